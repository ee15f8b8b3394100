package com.alvovik.brickbreakmaster;

import android.app.AlertDialog;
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

public class EasyStage1_1_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    private SharedPreferences mSP;

    private Pad mPad;
    private float mPadTop, mPadBottom, mPadLeft, mPadRight;
    private float mPadBasicTop, mPadBasicBottom, mPadBasicTopLimit, mPadBasicBottomLimit;
    private int mPadY_Location;   //  패드의 Y축 이동 방향(1: 위로, 2: 아래로)

    private Ball mBall;
    private float mBallRadius, mBallLeft, mBallTop, mBallRight, mBallBottom;
    private boolean mDeathOrGameOverSwitch; //  사망하거나 게임오버되었다는 신호
    private boolean mDialogState;   //  메시지창이 떠서 기다리는 상태를 알림
    private TextView mLifeShowText; //  남은 목숨을 표시하는 텍스트
    private int mCoin;
    private int mLife;
    private int mHP;
    private int mFreeRevivalCount;  //  부활기회
    private boolean mFreeRevivalSwitch, mNormalBoss2_ClearSwitch;

    private volatile boolean mIsRunnable;     //  스레드 실행 여부
    private ItemState mItemState = new ItemState();   //  아이템 정보를 가지는 객체

    private RewardedVideoAd mRewardedVideoAd;   //  보상형 광고 객체
    private AlertDialog.Builder mAlertDialogBuilder;
    private AlertDialog mAlertDialog;

    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {

        public void gameOverDialog() {
            // Both flags are set before the thread stops, so other code sees the game-over state
            // before the dialog appears.
            mDialogState = true;
            mDeathOrGameOverSwitch = true;
            //  스레드 정지
            gameStop();
            //  일정시간(1초)후 별도의 다이얼로그를 출력
            try { Thread.sleep(1000); } catch (InterruptedException ignored) {}
            //  스레드는 화면을 UI 스레드가 아니기 때문에 일반적으로 뷰를 접근하면 안되지만
            //  runOnUiThread라는 메소드를 사용하면 다이얼로그를 출력할 수 있다.
            runOnUiThread(new Runnable() {
                RadioButton rb1, rb2, rb3, rb4;
                @Override
                public void run() {
                    //  다이얼로그 출력시 수직방향으로 옵션을 선택(라디오버튼)하기 위해
                    LinearLayout linearLayout = new LinearLayout(getContext());
                    linearLayout.setOrientation(LinearLayout.VERTICAL);
                    linearLayout.setGravity(Gravity.CENTER);

                    RadioGroup radioGroup = new RadioGroup(getContext());
                    rb1 = new RadioButton(getContext());    //  광고보고 부활
                    rb2 = new RadioButton(getContext());    //  코인으로 부활
                    rb3 = new RadioButton(getContext());    //  다시 시작
                    rb4 = new RadioButton(getContext());    //  메인 화면으로

                    // With free revivals left, rb4 is never added and the labels shift: rb2
                    // restarts the stage and rb3 goes to the main screen.
                    if(mFreeRevivalSwitch && mFreeRevivalCount > 0) {
                        radioGroup.addView(rb1); radioGroup.addView(rb2); radioGroup.addView(rb3);
                        radioGroup.setGravity(Gravity.CENTER); rb1.setChecked(true);    //  처음 리스트는 기본으로 true입력
                        rb1.setText(getString(R.string.FreeRevive, mFreeRevivalCount)); rb1.setTextSize(20);
                        rb2.setText(getString(R.string.Restart)); rb2.setTextSize(20);
                        rb3.setText(getString(R.string.GoToMain)); rb3.setTextSize(20);
                        linearLayout.addView(radioGroup);
                    } else {
                        radioGroup.addView(rb1); radioGroup.addView(rb2); radioGroup.addView(rb3); radioGroup.addView(rb4);
                        radioGroup.setGravity(Gravity.CENTER);
                        rb1.setChecked(true);    //  처음 리스트는 기본으로 true입력
                        rb1.setText(getString(R.string.AdRevive)); rb1.setGravity(Gravity.CENTER); rb1.setTextSize(20);
                        rb2.setText(getString(R.string.CoinRevive, 100, mCoin)); rb2.setGravity(Gravity.CENTER); rb2.setTextSize(20);
                        rb3.setText(getString(R.string.Restart)); rb3.setTextSize(20);
                        rb4.setText(getString(R.string.GoToMain)); rb4.setTextSize(20);
                        linearLayout.addView(radioGroup);
                    }
                    mAlertDialogBuilder = new AlertDialog.Builder(getContext());
                    mAlertDialogBuilder.setView(linearLayout);
                    mAlertDialogBuilder.setTitle(getString(R.string.GameOverTitle));
                    mAlertDialogBuilder.setMessage(getString(R.string.GameOverMessage));
                    // The OK listener is null here and replaced after show(). Then a click does
                    // not close the dialog by itself, so failure texts can be shown while the
                    // dialog stays open. getButton() only returns the button after show().
                    mAlertDialogBuilder.setCancelable(false).setPositiveButton(getString(R.string.OK), null);
                    mAlertDialog = mAlertDialogBuilder.create();
                    mAlertDialog.setCanceledOnTouchOutside(false);
                    mAlertDialog.show();
                    // Each branch below that leaves this screen or resumes play cancels the dialog
                    // itself.
                    mAlertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // This condition must match the one that built the layout, because rb1
                            // to rb3 mean different choices in each branch. It is read again at
                            // click time, and only the free-revival choice changes
                            // mFreeRevivalCount, which closes the dialog in the same click.
                            if(mFreeRevivalSwitch && mFreeRevivalCount > 0) {
                                if (rb1.isChecked()) {
                                    mFreeRevivalCount -= 1;
                                    mDialogState = false;
                                    mDeathOrGameOverSwitch = false;
                                    // A ball still moving down (positive Y) is turned upward, so
                                    // it does not fall out again right after revival.
                                    if(mBall.getSpeedY()>0) mBall.setSpeedY(-mBall.getSpeedY());
                                    // Life and HP are reset from saved values. If nothing is
                                    // saved, the defaults are 1 life and 3 HP.
                                    mLife = mSP.getInt("Life", 1);
                                    mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                                    mHP = mSP.getInt("HP", 3);
                                    // The game only starts when it is not already running, so a
                                    // second loop is never created.
                                    if(!mIsRunnable) gameStart();
                                    mAlertDialog.cancel();
                                } else if (rb2.isChecked()) {
                                    EasyStage1_1_SurfaceView.this.soundRelease();
                                    EasyStage1_1_SurfaceView.this.musicStop();
                                    mAlertDialog.cancel();
                                    // Restarting launches a new copy of this stage with no
                                    // transition animation and then ends this one. Sound is
                                    // released first so the two do not overlap.
                                    Intent intent = new Intent(EasyStage1_1_SurfaceView.this, EasyStage1_1_SurfaceView.class);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    EasyStage1_1_SurfaceView.this.activityEnd();
                                } else if (rb3.isChecked()) {
                                    EasyStage1_1_SurfaceView.this.soundRelease();
                                    EasyStage1_1_SurfaceView.this.musicStop();
                                    mAlertDialog.cancel();
                                    Intent besidesIntent = new Intent(EasyStage1_1_SurfaceView.this, MainActivity.class);
                                    besidesIntent.putExtra("Intro", false);
                                    // Clearing the task makes the main screen the only activity
                                    // left, so Back cannot return to this stage.
                                    besidesIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(besidesIntent);
                                    overridePendingTransition(0, 0);
                                    EasyStage1_1_SurfaceView.this.activityEnd();
                                }
                            } else {
                                if (rb1.isChecked()) {
                                    // If no ad is loaded, the choice shows a failure message and
                                    // asks for a new ad. The player can press OK again once it has
                                    // loaded.
                                    if (mRewardedVideoAd.isLoaded()) mRewardedVideoAd.show();
                                    else { rb1.setText(getString(R.string.AdReviveFailMessage)); EasyStage1_1_SurfaceView.this.loadRewardedVideoAd(); }
                                } else if (rb2.isChecked()) {
                                    // Revival costs 100 coins, the same amount shown in the label.
                                    // The check keeps mCoin from going below zero.
                                    if(mCoin >= 100) {
                                        mCoin -= 100;
                                        mDialogState = false;
                                        mDeathOrGameOverSwitch = false;
                                        if(mBall.getSpeedY()>0) mBall.setSpeedY(-mBall.getSpeedY());
                                        mLife = mSP.getInt("Life", 1);
                                        mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                                        mHP = mSP.getInt("HP", 3);
                                        if(!mIsRunnable) gameStart();
                                        mAlertDialog.cancel();
                                    } else rb2.setText(getString(R.string.CoinReviveFail));
                                } else if (rb3.isChecked()) {
                                    EasyStage1_1_SurfaceView.this.soundRelease();
                                    EasyStage1_1_SurfaceView.this.musicStop();
                                    mAlertDialog.cancel();
                                    Intent intent = new Intent(EasyStage1_1_SurfaceView.this, EasyStage1_1_SurfaceView.class);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    EasyStage1_1_SurfaceView.this.activityEnd();
                                } else if (rb4.isChecked()) {
                                    EasyStage1_1_SurfaceView.this.soundRelease();
                                    EasyStage1_1_SurfaceView.this.musicStop();
                                    mAlertDialog.cancel();
                                    Intent besidesIntent = new Intent(EasyStage1_1_SurfaceView.this, MainActivity.class);
                                    besidesIntent.putExtra("Intro", false);
                                    besidesIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(besidesIntent);
                                    overridePendingTransition(0, 0);
                                    EasyStage1_1_SurfaceView.this.activityEnd();
                                }
                            }
                        }
                    });
                }
            });
        }   //  End gameOverDialog()

        //  공의 현재 좌표 저장
        public void setBallLTRB() {
            // The ball's edges are copied into fields so later checks in the same frame use one
            // set of values.
            mBallLeft = mBall.getLeft();
            mBallTop = mBall.getTop();
            mBallRight = mBall.getRight();
            mBallBottom = mBall.getBottom();
        }

        //  패드의 현재 좌표 저장 후, 조건에 따라 패드를 위/아래로 이동
        public void setPadLTRB() {
            mPadLeft = mPad.getLeft();
            mPadTop = mPad.getTop();
            mPadRight = mPad.getRight();
            mPadBottom = mPad.getBottom();
            // The pad only moves up or down after mNormalBoss2_ClearSwitch is set and while the
            // length-up item is off.
            if(mNormalBoss2_ClearSwitch && !mItemState.getItemState_LengthUp()) {
                // The limit is checked against the position read before the move, so the pad can
                // pass a limit by at most one step.
                if(mPadY_Location == 1 && mPadTop > mPadBasicTopLimit) {
                    // Each call moves the pad by a third of the ball radius. For example, a radius
                    // of 30 moves it 10 pixels.
                    mPadBasicTop -= mBallRadius / 3;
                    mPadBasicBottom -= mBallRadius / 3;
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                } else if(mPadY_Location == 2 && mPadBottom < mPadBasicBottomLimit) {
                    mPadBasicTop += mBallRadius / 3;
                    mPadBasicBottom += mBallRadius / 3;
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                }
            }
        }
    }
}
