package com.alvovik.brickbreakmaster;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class HardStage1_1_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    private float mBallLeft;
    private float mBallTop;
    private float mBallRight;
    private float mBallBottom;
    private float mBallRadius;
    private Ball mBall;
    private float mPadLeft;
    private float mPadTop;
    private float mPadRight;
    private float mPadBottom;
    private float mPadBasicTop; // 기존의 패드 자리.
    private float mPadBasicBottom;
    private float mPadBasicTopLimit; // 패드 자리 한계치.
    private float mPadBasicBottomLimit;
    private Pad mPad;
    private int mPadY_Location;
    private int mScreenWidth;
    private int mScreenHeight;
    private boolean mSoundEffect;
    private int mHP;
    private boolean mDeathOrGameOverSwitch;
    private int mFreeRevivalCount;
    private boolean mFreeRevivalSwitch;
    private TextView mLifeShowText;
    private int mLife;
    private SharedPreferences mSP;
    private Sound mSound;
    private volatile boolean mIsRunnable;
    private AlertDialog.Builder mAlertDialogBuilder;
    private AlertDialog mAlertDialog;
    private boolean mDialogState;
    private int mCoin;
    private boolean mHomeSwitch;
    private RewardedVideoAd mRewardedVideoAd;
    private ItemState mItemState = new ItemState();

    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, ABCDE {
        public void gameOverDialog() {
            // Set before the game stops so the death handler in checkWallCollision sees an open
            // dialog and leaves mIsRunnable false after its one-second wait.
            mDialogState = true; // 현재 다이얼로그가 화면에 뜨고 사용자선택을 기다리는 중이다.
            mDeathOrGameOverSwitch = true;
            gameStop();
            try {
                Thread.sleep(1000); // 다이얼로그를 딜레이 해서 표시
            } catch (InterruptedException ie) {
            }

            // Views and dialogs must be created on the UI thread, and this method may be called
            // from the game thread.
            runOnUiThread(new Runnable() { // UI 쓰레드에서 다이얼로그 생성
                @Override
                public void run() {

                    LinearLayout linearLayout = new LinearLayout(getContext());
                    linearLayout.setOrientation(LinearLayout.VERTICAL);
                    linearLayout.setGravity(Gravity.CENTER);

                    RadioGroup radioGroup = new RadioGroup(getContext());
                    final RadioButton mRB1 = new RadioButton(getContext());
                    final RadioButton mRB2 = new RadioButton(getContext());
                    final RadioButton mRB3 = new RadioButton(getContext());
                    final RadioButton mRB4 = new RadioButton(getContext());

                    if (mFreeRevivalSwitch && mFreeRevivalCount > 0) { // 무료 부활 카운트가 활성화 되어 있을 때
                        radioGroup.addView(mRB1);
                        radioGroup.addView(mRB2);
                        radioGroup.addView(mRB3);
                        radioGroup.setGravity(Gravity.CENTER);

                        mRB1.setChecked(true);
                        mRB1.setText(getString(R.string.FreeRevive, mFreeRevivalCount));
                        mRB1.setTextSize(20);
                        mRB2.setText(getString(R.string.Restart));
                        mRB2.setTextSize(20);
                        mRB3.setText(getString(R.string.GoToMain));
                        mRB3.setTextSize(20);
                        linearLayout.addView(radioGroup);
                    } else { // 무료 부활 카운트가 비활성화 되어 있을 때

                        radioGroup.addView(mRB1);
                        radioGroup.addView(mRB2);
                        radioGroup.addView(mRB3);
                        radioGroup.addView(mRB4);
                        radioGroup.setGravity(Gravity.CENTER);

                        mRB1.setChecked(true);
                        mRB1.setText(getString(R.string.AdRevive));
                        mRB1.setGravity(Gravity.CENTER);
                        mRB1.setTextSize(20);
                        mRB2.setText(getString(R.string.CoinRevive, 400, mCoin));
                        mRB2.setGravity(Gravity.CENTER);
                        mRB2.setTextSize(20);
                        mRB3.setText(getString(R.string.Restart));
                        mRB3.setTextSize(20);
                        mRB4.setText(getString(R.string.GoToMain));
                        mRB4.setTextSize(20);
                        linearLayout.addView(radioGroup);
                    }


                    mAlertDialogBuilder = new AlertDialog.Builder(getContext());
                    mAlertDialogBuilder.setView(linearLayout); // 새로 제작한 layout을 적용시킴.
                    mAlertDialogBuilder.setTitle(getString(R.string.GameOverTitle)); // 제목 text 설정
                    mAlertDialogBuilder.setMessage(getString(R.string.GameOverMessage)); // 내용 text 설정

                    // Back 버튼으로 다이얼로그가 닫히지 않게 함.
                    mAlertDialogBuilder.setCancelable(false)
                            // '확인' 버튼의 이벤트는 아래에서 직접 설정하므로 null을 입력
                            .setPositiveButton(getString(R.string.OK), null);

                    mAlertDialog = mAlertDialogBuilder.create();
                    mAlertDialog.setCanceledOnTouchOutside(false); // 다이얼로그 바깥 터치 무시.
                    mAlertDialog.show();

                    // 확인 버튼 클릭 이벤트 설정 (버튼을 눌러도 다이얼로그가 자동으로 닫히지 않음)
                    Button pButton = mAlertDialog.getButton(AlertDialog.BUTTON_POSITIVE); // 확인버튼
                    // The listener is attached after show() because getButton returns null until
                    // the dialog is shown. Replacing the default handler keeps the dialog open, so
                    // a failed ad or coin revive can update its text and let the player choose
                    // again.
                    pButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // This test must match the one used to build the buttons. mRB2 and
                            // mRB3 mean different choices in each branch, and the wrong branch
                            // would map a choice to the wrong action.
                            if (mFreeRevivalSwitch && mFreeRevivalCount > 0) { // 무료 부활 카운트가 활성화 되어 있을 때

                                if (mRB1.isChecked()) { // 무료 부활 1개를 사용할 경우.
                                    // Once the count reaches 0, the next game over shows the ad
                                    // and coin options instead.
                                    mFreeRevivalCount--;

                                    mDialogState = false;
                                    mDeathOrGameOverSwitch = false;
                                    // Only downward speed is flipped, so the revived ball heads up
                                    // instead of falling out again at once.
                                    if (mBall.getSpeedY() > 0) {
                                        mBall.setSpeedY(-mBall.getSpeedY());
                                    } // 공의 수직속도가 아래로 향해 있다면 위로 되돌린다.

                                    // Life and HP are reloaded from preferences, with defaults of
                                    // 1 and 3 when they are unset.
                                    mLife = mSP.getInt("Life", 1);
                                    mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                                    mHP = mSP.getInt("HP", 3);
                                    // gameStart is guarded by mIsRunnable, so it is only called
                                    // when the game is stopped.
                                    if (!mIsRunnable) {
                                        gameStart();
                                    }
                                    mAlertDialog.cancel();
                                } else if (mRB2.isChecked()) { // '게임 재시작' 버튼 클릭
                                    soundRelease();
                                    musicStop();
                                    mAlertDialog.cancel(); // 다이얼로그를 끈다..
                                    // Restarting relaunches this activity and then ends the
                                    // current one. Sound is released first so the old instance
                                    // does not keep playing.
                                    Intent intent = new Intent(HardStage1_1_SurfaceView.this, HardStage1_1_SurfaceView.class);
                                    startActivity(intent); // 엑티비티를 재실행시켜서 재시작.
                                    overridePendingTransition(0, 0); // 엑티비티 끼리 전환 시 애니메이션 제거코드
                                    activityEnd();
                                } else if (mRB3.isChecked()) { // 포기하고 직접 메인화면(MainActivity)으로 이동하는 버튼 클릭

                                    soundRelease();
                                    musicStop();
                                    mAlertDialog.cancel(); // 다이얼로그를 끈다..

                                    Intent intent = new Intent(HardStage1_1_SurfaceView.this, MainActivity.class);
                                    intent.putExtra("Intro", false);
                                    // NEW_TASK with CLEAR_TASK empties the task, so Back cannot
                                    // return to this stage.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                }

                            } else {
                                if (mRB1.isChecked()) {
                                    // If the ad is not loaded yet, a reload is requested and the
                                    // dialog stays open so the player can retry.
                                    if (mRewardedVideoAd.isLoaded()) {
                                        mRewardedVideoAd.show(); // 영상 보여줌.
                                    } else {
                                        mRB1.setText(getString(R.string.AdReviveFailMessage));
                                        loadRewardedVideoAd(); // 광고 보여주기 실패로 광고 로드 메소드 실행
                                    }
                                } else if (mRB2.isChecked()) { // 코인 사용 부활 선택
                                    // Exactly 400 coins are deducted whatever the balance, for
                                    // example 550 becomes 150. With fewer than 400, only the
                                    // button text changes and the dialog stays open.
                                    if (mCoin >= 400) { // Coin 비축량이 400이면 사용. 초과해도 Coin 차감은 400만 한다.
                                        mCoin = mCoin - 400; // 보유 코인 감소.
                                        mDialogState = false;
                                        mDeathOrGameOverSwitch = false;
                                        if (mBall.getSpeedY() > 0) {
                                            mBall.setSpeedY(-mBall.getSpeedY());
                                        } // 공의 수직속도가 아래로 향해 있다면 위로 되돌린다.

                                        mLife = mSP.getInt("Life", 1);
                                        mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                                        mHP = mSP.getInt("HP", 3);
                                        if (!mIsRunnable) {
                                            gameStart();
                                        }
                                        mAlertDialog.cancel();
                                    } else {
                                        mRB2.setText(getString(R.string.CoinReviveFail));
                                    }
                                } else if (mRB3.isChecked()) { // '게임 재시작' 버튼 클릭
                                    soundRelease();
                                    musicStop();
                                    mAlertDialog.cancel(); // 다이얼로그를 끈다..
                                    Intent intent = new Intent(HardStage1_1_SurfaceView.this, HardStage1_1_SurfaceView.class);
                                    startActivity(intent); // 엑티비티를 재실행시켜서 재시작.
                                    overridePendingTransition(0, 0); // 엑티비티 끼리 전환 시 애니메이션 제거코드
                                    activityEnd();
                                } else if (mRB4.isChecked()) { // 포기하고 직접 메인화면(MainActivity)으로 이동하는 버튼 클릭

                                    soundRelease();
                                    musicStop();
                                    mAlertDialog.cancel(); // 다이얼로그를 끈다..

                                    Intent intent = new Intent(HardStage1_1_SurfaceView.this, MainActivity.class);
                                    intent.putExtra("Intro", false);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                }

                            }


                        }
                    });

                }
            });
        }




        /**
         * The collision checks read these cached edges, so this must run after the ball moves and
         * before checkWallCollision.
         */
        public void setBallLTRB() { // 공의 위치에 따라 동적으로 변하므로 따로 공의 위치를 갱신시켜줘야한다.
            mBallLeft = mBall.getLeft();
            mBallTop = mBall.getTop();
            mBallRight = mBall.getRight();
            mBallBottom = mBall.getBottom();
        }



        public void setPadLTRB() {
            mPadLeft = mPad.getLeft();
            mPadTop = mPad.getTop();
            mPadRight = mPad.getRight();
            mPadBottom = mPad.getBottom();

            // The pad drifts only while the LengthUp item is off. It moves by mBallRadius / 3 per
            // call, for example 10 px for a radius of 30. The last step can pass the limit by up
            // to that amount.
            if (!mItemState.getItemState_LengthUp()) {
                // mPadY_Location 1 is the pad at the bottom, which moves up. Value 2 is the pad at
                // the top, which moves down.
                if (mPadY_Location == 1 && mPadTop > mPadBasicTopLimit) {
                    // 화면 밑에 있는 패드를 위로 올림.
                    mPadBasicTop = mPadBasicTop - mBallRadius / 3;
                    mPadBasicBottom = mPadBasicBottom - mBallRadius / 3;
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                } else if (mPadY_Location == 2 && mPadBottom < mPadBasicBottomLimit) {
                    // 화면 위에 있는 패드를 아래로 내림.
                    mPadBasicTop = mPadBasicTop + mBallRadius / 3;
                    mPadBasicBottom = mPadBasicBottom + mBallRadius / 3;
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                }
            }
        }


        // 벽과 충돌 시 공팅기기 메소드
        public void checkWallCollision() {
            // The speed-sign checks make a bounce fire only while the ball moves toward the wall.
            // A ball still past the edge on the next frame is therefore not flipped back into it.
            if ((mBallLeft <= 0 && mBall.getSpeedX() <= 0) || (mBallRight >= mScreenWidth && mBall.getSpeedX() >= 0)) {
                // (공이 왼쪽으로 이동하며 왼쪽 벽과 충돌하는 경우) 또는 (공이 오른쪽으로 이동하며 오른쪽 벽과 충돌하는 경우)

                if (mBallLeft <= 0 && mBall.getSpeedX() <= 0) {
                    boom1(mBallLeft, mBall.getY(), 1, false);
                } else if (mBallRight >= mScreenWidth && mBall.getSpeedX() >= 0) {
                    boom1(mBallRight, mBall.getY(), 2, false);
                }

                if (mSound != null) {
                    mSound.padOrWallCollisionSound(mSoundEffect);// 벽 충돌 사운드 재생
                }


                mBall.setSpeedX(-mBall.getSpeedX());// 좌우 반전 시켜 튕겨냄
            }


            // 공이 위쪽 벽과 충돌할 경우
            if (mBallTop <= 0 && mBall.getSpeedY() < 0) {
                boom1(mBall.getX(), mBallTop, 3, false);

                if (mSound != null) {
                    mSound.padOrWallCollisionSound(mSoundEffect);// 벽 충돌 사운드 재생
                }

                mBall.setSpeedY(-mBall.getSpeedY());//  위 아래 반전 시켜 튕겨냄
            }

            // 공이 밑으로 떨어질 경우. 즉, 죽으면..
            if (mBallTop >= mScreenHeight + 100) { // 공이 화면 아래로 충분히 벗어난 경우
                // mLife changes on the calling thread, but the TextView may only be touched on the
                // UI thread. That is why the text update is posted.
                mLife--;

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                    }
                });

                mIsRunnable = false;
                mDeathOrGameOverSwitch = true;
                if (mSound != null) {
                    mSound.ballDeathSound(mSoundEffect);
                }


                // This blocks the calling thread for one second while mIsRunnable is false, giving
                // a pause before play continues.
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException ie) {
                }// 목숨 살아있는 상태로 다시 놀기 위한 기다림 시간.

                // The loop resumes only when no game-over dialog is pending and the home switch is
                // off. Otherwise the dialog or the return from home decides when play restarts.
                if (!mDialogState && !mHomeSwitch) {
                    mIsRunnable = true;
                }
                mDeathOrGameOverSwitch = false;
                mBall.setX(mScreenWidth / 2);
                // The ball restarts at the horizontal centre and two thirds down. For a 1080x1920
                // screen that is x 540, y 1280. Integer division truncates an odd width, so 1081
                // gives 540.
                mBall.setY(mScreenHeight / 1.5f);

                // A falling ball has positive speedY, so negating it sends the reset ball upward.
                mBall.setSpeedX(-mBall.getSpeedX());// 좌우, 위 아래 반전
                mBall.setSpeedY(-mBall.getSpeedY());
            }

        }





    }












}
