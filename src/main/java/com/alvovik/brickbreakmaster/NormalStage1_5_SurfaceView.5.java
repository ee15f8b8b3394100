package com.alvovik.brickbreakmaster;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class NormalStage1_5_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    private int mPadY_Location;

    private float mPadLeft;
    private float mPadTop;
    private float mPadRight;
    private float mPadBottom;
    private float mBallLeft;
    private float mBallTop;
    private float mBallRight;
    private float mBallBottom;
    private float mBallRadius;  // 공 반지름

    //엑스트라시 필요한 변수들
    private float mPadBasicTop; // 패드의 기본 top값
    private float mPadBasicBottom; // 패드의 기본 Bottom값
    private float mPadBasicTopLimit;
    private float mPadBasicBottomLimit;

    private int mCoin; // 코인 개수를 저장하기 위한 변수
    private int mLife;    //라이프를 저장
    private int mHP;      //체력

    private boolean mFreeRevivalSwitch;

    // 다이얼로그 관련 필드
    private AlertDialog mAlertDialog;
    private AlertDialog.Builder mAlertDialogBuilder;


    private Ball mBall;
    private Pad mPad;

    // 보상형 동영상 광고
    private RewardedVideoAd mRewardedVideoAd;

    // 라이프 표시 텍스트
    private TextView mLifeShowText;

    //SharedPreferences 객체 선언
    private SharedPreferences mSP;

    //아이템 상태를 저장하는 객체
    private ItemState mItemState = new ItemState();


    /**
     * This is volatile so a change made on one thread is seen by other threads without locking.
     */
    private volatile boolean mIsRunnable = false;

    // 노멀 보스2 클리어 상태일 경우 패드가 움직이게 하는 변수
    private boolean mNormalBoss2_ClearSwitch;
    private boolean mDeathOrGameOverSwitch = false;
    private boolean mDialogState = false; // 다이얼로그가 화면에 보여지고 있다면 true

    private int mFreeRevivalCount;


    /**
     * GameView writes the outer activity's fields directly, so these values are shared with the
     * activity.
     */
    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {

        //============================= Ball 구역 =============================//
        public void setBallLTRB() {

            // 공의 위치값을 실시간으로 받아오는 메소드
            mBallLeft = mBall.getLeft();
            mBallTop = mBall.getTop();
            mBallRight = mBall.getRight();
            mBallBottom = mBall.getBottom();

        }


        //============================= Pad 구역 =============================//
        public void setPadLTRB() {

            // 패드의 위치값을 실시간으로 받아오는 메소드
            mPadLeft = mPad.getLeft();
            mPadTop = mPad.getTop();
            mPadRight = mPad.getRight();
            mPadBottom = mPad.getBottom();

            // 노말 보스2 클리어 시 작동하는 엑스트라
            if (mNormalBoss2_ClearSwitch && !mItemState.getItemState_LengthUp()) {
                // Only 1 (up) and 2 (down) move the pad. Any other value leaves it in place.
                if (mPadY_Location == 1 && mPadTop > mPadBasicTopLimit) { // 패드를 위로 이동
                    // The pad moves a third of the ball radius per call. With a radius of 30, each
                    // call shifts top and bottom by 10. The limit is checked against the top read
                    // before the move, so the pad can pass the limit by up to one step.
                    mPadBasicTop = mPadBasicTop - mBallRadius / 3;
                    mPadBasicBottom = mPadBasicBottom - mBallRadius / 3;
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                } else if (mPadY_Location == 2 && mPadBottom < mPadBasicBottomLimit) { // 패드를 아래로 이동
                    mPadBasicTop = mPadBasicTop + mBallRadius / 3;
                    mPadBasicBottom = mPadBasicBottom + mBallRadius / 3;
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                }
            }
        }


        //============================= 데미지 주는 구역(데스, 게임오버) =============================//
        public void gameOverDialog() {

            // Both flags are set before the game stops, marking the player as dead with a dialog
            // pending.
            mDialogState = true;
            mDeathOrGameOverSwitch = true;
            // 게임을 멈추고 1초간 대기
            gameStop();
            try {
                // This blocks the calling thread for one second before the dialog is queued.
                Thread.sleep(1000);
            } catch (InterruptedException e) {
            }

            // AlertDialog는 메인 스레드에서 띄워야 하므로 runOnUiThread 사용
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    LinearLayout ll = new LinearLayout(getContext());
                    ll.setOrientation(LinearLayout.VERTICAL);
                    ll.setGravity(Gravity.CENTER);
                    // SurfaceView 안이므로 getContext() 사용
                    RadioGroup radioGroup = new RadioGroup(getContext());
                    final RadioButton radioButton1 = new RadioButton(getContext());
                    final RadioButton radioButton2 = new RadioButton(getContext());
                    final RadioButton radioButton3 = new RadioButton(getContext());
                    final RadioButton radioButton4 = new RadioButton(getContext());
                    // A free revive replaces both the ad and coin options, leaving three buttons
                    // instead of four.
                    if (mFreeRevivalSwitch && mFreeRevivalCount > 0) {
                        radioGroup.addView(radioButton1);
                        radioGroup.addView(radioButton2);
                        radioGroup.addView(radioButton3);
                        radioGroup.setGravity(Gravity.CENTER);
                        radioButton1.setChecked(true);
                        radioButton1.setText(getString(R.string.FreeRevive, mFreeRevivalCount));
                        radioButton1.setTextSize(20f);
                        radioButton2.setText(getString(R.string.Restart));
                        radioButton2.setTextSize(20f);
                        radioButton3.setText(getString(R.string.GoToMain));
                        radioButton3.setTextSize(20f);
                        ll.addView(radioGroup);
                    } else {
                        radioGroup.addView(radioButton1);
                        radioGroup.addView(radioButton2);
                        radioGroup.addView(radioButton3);
                        radioGroup.addView(radioButton4);
                        radioGroup.setGravity(Gravity.CENTER);
                        radioButton1.setChecked(true);
                        radioButton1.setText(getString(R.string.AdRevive));
                        radioButton1.setGravity(Gravity.CENTER);
                        radioButton1.setTextSize(20f);
                        // 250 is the revive price and must match the check and deduction in the
                        // coin branch.
                        radioButton2.setText(getString(R.string.CoinRevive, 250, mCoin));
                        radioButton2.setGravity(Gravity.CENTER);
                        radioButton2.setTextSize(20f);
                        radioButton3.setText(getString(R.string.Restart));
                        radioButton3.setTextSize(20f);
                        radioButton4.setText(getString(R.string.GoToMain));
                        radioButton4.setTextSize(20f);
                        ll.addView(radioGroup);
                    }

                    mAlertDialogBuilder = new AlertDialog.Builder(getContext());
                    mAlertDialogBuilder.setView(ll);
                    mAlertDialogBuilder.setTitle(getString(R.string.GameOverTitle));
                    mAlertDialogBuilder.setMessage(getString(R.string.GameOverMessage));
                    mAlertDialogBuilder.setCancelable(false)
                            .setPositiveButton(getString(R.string.OK), null);
                    mAlertDialog = mAlertDialogBuilder.create();
                    mAlertDialog.setCanceledOnTouchOutside(false);
                    mAlertDialog.show();

                    // The listener is replaced on the button itself, after show(), because
                    // getButton returns null before the dialog is shown. A click then runs this
                    // code without the dialog closing on its own, so the failure texts below stay
                    // visible and the player can pick again.
                    mAlertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            if (mFreeRevivalSwitch && mFreeRevivalCount > 0) {
                                if (radioButton1.isChecked()) { // 무료 부활 라디오버튼

                                    mFreeRevivalCount--;

                                    // 죽은 상태 해제
                                    mDialogState = false;
                                    mDeathOrGameOverSwitch = false;

                                    // 공이 위로 향하도록 음수값으로 변환
                                    if (mBall.getSpeedY() > 0) {
                                        mBall.setSpeedY(-mBall.getSpeedY());
                                    }
                                    // Life and HP are reloaded from preferences and fall back to 1
                                    // and 3 when nothing is stored.
                                    mLife = mSP.getInt("Life", 1);
                                    mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                                    mHP = mSP.getInt("HP", 3);

                                    // 해당 메소드를 이용해서 게임 다시 시작
                                    if (!mIsRunnable) {
                                        gameStart();
                                    }

                                    // 알림창 종료
                                    mAlertDialog.cancel();
                                } else if (radioButton2.isChecked()) { // 재시작 라디오버튼

                                    NormalStage1_5_SurfaceView.this.soundRelease();
                                    NormalStage1_5_SurfaceView.this.musicStop();
                                    // 알림창 종료
                                    mAlertDialog.cancel();
                                    // Restart launches a fresh instance of this same activity
                                    // after the sound is released and the music stopped. Passing
                                    // 0, 0 to overridePendingTransition turns off the transition
                                    // animation.
                                    Intent si = new Intent(NormalStage1_5_SurfaceView.this, NormalStage1_5_SurfaceView.class);
                                    startActivity(si);
                                    overridePendingTransition(0, 0);
                                    NormalStage1_5_SurfaceView.this.activityEnd();
                                } else if (radioButton3.isChecked()) { // 메인 라디오버튼
                                    NormalStage1_5_SurfaceView.this.soundRelease();
                                    NormalStage1_5_SurfaceView.this.musicStop();

                                    // 알림창 종료
                                    mAlertDialog.cancel();

                                    // 메인 액티비티로 이동
                                    Intent i = new Intent(NormalStage1_5_SurfaceView.this, MainActivity.class);
                                    i.putExtra("Intro", false);

                                    // The combined flags clear the back stack, so the main
                                    // activity becomes the only activity in the task.
                                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(i);
                                    overridePendingTransition(0, 0);
                                    NormalStage1_5_SurfaceView.this.activityEnd();
                                }
                            } else {
                                if (radioButton1.isChecked()) { // 광고 라디오버튼
                                    if (mRewardedVideoAd.isLoaded()) {
                                        mRewardedVideoAd.show();
                                    } else { // 광고가 로드되지 않은 경우
                                        radioButton1.setText(getString(R.string.AdReviveFailMessage));
                                        NormalStage1_5_SurfaceView.this.loadRewardedVideoAd();
                                    }
                                } else if (radioButton2.isChecked()) { // 코인 소비 라디오버튼
                                    if (mCoin >= 250) {
                                        mCoin -= 250; // 250코인만큼 줄임

                                        // 코인을 소비하고 죽은 상태 해제
                                        mDialogState = false;
                                        mDeathOrGameOverSwitch = false;

                                        // 공이 위로 향하도록 음수값으로 변환
                                        if (mBall.getSpeedY() > 0) {
                                            mBall.setSpeedY(-mBall.getSpeedY());
                                        }
                                        mLife = mSP.getInt("Life", 1);
                                        mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                                        mHP = mSP.getInt("HP", 3);

                                        // 해당 메소드를 이용해서 게임 다시 시작
                                        if (!mIsRunnable) {
                                            gameStart();
                                        }

                                        // 알림창 종료
                                        mAlertDialog.cancel();
                                    } else {
                                        radioButton2.setText(getString(R.string.CoinReviveFail));
                                    }
                                } else if (radioButton3.isChecked()) { // 재시작 라디오버튼
                                    NormalStage1_5_SurfaceView.this.soundRelease();
                                    NormalStage1_5_SurfaceView.this.musicStop();
                                    // 알림창 종료
                                    mAlertDialog.cancel();

                                    // 같은 액티비티를 새로 시작
                                    Intent si = new Intent(NormalStage1_5_SurfaceView.this, NormalStage1_5_SurfaceView.class);
                                    startActivity(si);
                                    overridePendingTransition(0, 0);
                                    NormalStage1_5_SurfaceView.this.activityEnd();
                                } else if (radioButton4.isChecked()) { // 메인 라디오버튼
                                    NormalStage1_5_SurfaceView.this.soundRelease();
                                    NormalStage1_5_SurfaceView.this.musicStop();
                                    // 알림창 종료
                                    mAlertDialog.cancel();

                                    // 메인 액티비티로 이동
                                    Intent i = new Intent(NormalStage1_5_SurfaceView.this, MainActivity.class);
                                    i.putExtra("Intro", false);

                                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(i);
                                    overridePendingTransition(0, 0);
                                    NormalStage1_5_SurfaceView.this.activityEnd();
                                }
                            }
                        }
                    });

                }
            });

        }
    }

}
