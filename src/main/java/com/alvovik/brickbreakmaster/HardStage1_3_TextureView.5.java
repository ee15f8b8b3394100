package com.alvovik.brickbreakmaster;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.TextureView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class HardStage1_3_TextureView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    private AlertDialog mAlertDialog;
    private AlertDialog.Builder mAlertDialogBuilder;
    private Ball mBall;
    private float mBallBottom;
    private float mBallLeft;
    private float mBallRadius;
    private float mBallRight;
    private float mBallTop;
    private int mCoin;
    private boolean mDeathOrGameOverSwitch;
    private boolean mDialogState;
    private int mFreeRevivalCount;
    private boolean mFreeRevivalSwitch;
    private int mHP;
    private boolean mHomeSwitch;
    private volatile boolean mIsRunnable;
    private int mLife;
    private TextView mLifeShowText;
    private Pad mPad;
    private float mPadBasicBottom;
    private float mPadBasicBottomLimit;
    private float mPadBasicTop;
    private float mPadBasicTopLimit;
    private float mPadBottom;
    private float mPadLeft;
    private float mPadRight;
    private float mPadTop;
    private int mPadY_Location;
    private RewardedVideoAd mRewardedVideoAd;
    private SharedPreferences mSP;
    private int mScreenHeight;
    private int mScreenWidth;
    private Sound mSound;
    private boolean mSoundEffect;
    private ItemState mItemState = new ItemState();

    class GameView extends TextureView implements TextureView.SurfaceTextureListener, View.OnTouchListener, methodZip {
        
                //게임오버 알림창
        //gameStop()메소드 실행 후 잠시 쉬었다가 UI스레드에서 알림창을 만듦
        public void gameOverDialog(){
            // Both flags are set before gameStop so that a concurrent ball death in
            // checkWallCollision does not set mIsRunnable back to true.
            mDialogState = true;
            mDeathOrGameOverSwitch = true;
            gameStop();
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LinearLayout linearLayoutMain = new LinearLayout(getContext());
                    linearLayoutMain.setOrientation(LinearLayout.VERTICAL);
                    linearLayoutMain.setGravity(Gravity.CENTER);
                    RadioGroup radioGroupM = new RadioGroup(getContext());
                    final RadioButton radioButton1 = new RadioButton(getContext());
                    final RadioButton radioButton2 = new RadioButton(getContext());
                    final RadioButton radioButton3 = new RadioButton(getContext());
                    final RadioButton radioButton4 = new RadioButton(getContext());
                    // With free revivals left the dialog has three choices (free revive, restart,
                    // main). Otherwise it has four (ad, coins, restart, main), so radioButton
                    // indexes mean different actions in the two branches.
                    if(mFreeRevivalSwitch && mFreeRevivalCount>0){
                        radioGroupM.addView(radioButton1);
                        radioGroupM.addView(radioButton2);
                        radioGroupM.addView(radioButton3);
                        radioGroupM.setGravity(Gravity.CENTER);
                        radioButton1.setChecked(true);
                        radioButton1.setText(getString(R.string.FreeRevive,mFreeRevivalCount));
                        radioButton1.setTextSize(20);
                        radioButton2.setText(getString(R.string.Restart));
                        radioButton2.setTextSize(20);
                        radioButton3.setText(getString(R.string.GoToMain));
                        radioButton3.setTextSize(20);
                        linearLayoutMain.addView(radioGroupM);
                    }
                    else{
                        radioGroupM.addView(radioButton1);
                        radioGroupM.addView(radioButton2);
                        radioGroupM.addView(radioButton3);
                        radioGroupM.addView(radioButton4);
                        radioGroupM.setGravity(Gravity.CENTER);
                        radioButton1.setChecked(true);
                        radioButton1.setText(getString(R.string.AdRevive));
                        radioButton1.setGravity(Gravity.CENTER);
                        radioButton1.setTextSize(20);
                        radioButton2.setText(getString(R.string.CoinRevive, 400, mCoin));
                        radioButton2.setGravity(Gravity.CENTER);
                        radioButton2.setTextSize(20);
                        radioButton3.setText(getString(R.string.Restart));
                        radioButton3.setTextSize(20);
                        radioButton4.setText(getString(R.string.GoToMain));
                        radioButton4.setTextSize(20);
                        linearLayoutMain.addView(radioGroupM);
                    }
                    mAlertDialogBuilder = new AlertDialog.Builder(getContext());
                    mAlertDialogBuilder.setView(linearLayoutMain);
                    mAlertDialogBuilder.setTitle(getString(R.string.GameOverTitle));
                    mAlertDialogBuilder.setMessage(getString(R.string.GameOverMessage));
                    mAlertDialogBuilder.setCancelable(false).setPositiveButton(getString(R.string.OK), null);
                    mAlertDialog = mAlertDialogBuilder.create();
                    mAlertDialog.setCanceledOnTouchOutside(false);
                    mAlertDialog.show();
                    // The listener is attached after show() because getButton returns null before
                    // then. Replacing the default handler keeps the dialog open on failed choices,
                    // such as no loaded ad or too few coins.
                    mAlertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(mFreeRevivalSwitch && mFreeRevivalCount>0){
                                if (radioButton1.isChecked()) {
                                    // Revival refills life and HP from preferences, with defaults
                                    // 1 and 3. It restarts the loop only if it is not already
                                    // running.
                                    mFreeRevivalCount--;
                                    mDialogState = false;
                                    mDeathOrGameOverSwitch = false;
                                    //공의 속도가 아래로 하강하고 있다면 상승하도록 고쳐줌
                                    if (mBall.getSpeedY() > 0) {
                                        mBall.setSpeedY(-mBall.getSpeedY());
                                    }
                                    mLife = mSP.getInt("Life",1);
                                    mLifeShowText.setText(getString(R.string.LifeShow,mLife));
                                    mHP = mSP.getInt("HP",3);
                                    if (!mIsRunnable) {
                                        gameStart();
                                    }
                                    mAlertDialog.cancel();
                                } else if (radioButton2.isChecked()) {
                                    soundRelease();
                                    musicStop();
                                    mAlertDialog.cancel();
                                    // Restart relaunches this same activity without animation and
                                    // then ends the current one.
                                    Intent intent = new Intent(HardStage1_3_TextureView.this, HardStage1_3_TextureView.class);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                } else if (radioButton3.isChecked()) {
                                    soundRelease();
                                    musicStop();
                                    mAlertDialog.cancel();
                                    Intent intent = new Intent(HardStage1_3_TextureView.this, MainActivity.class);
                                    intent.putExtra("Intro", false);
                                    // Clearing the task leaves MainActivity as the only activity,
                                    // so back does not return to the stage.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                }
                            }
                            else{
                                if (radioButton1.isChecked()) {
                                    if (mRewardedVideoAd.isLoaded()) {
                                        mRewardedVideoAd.show();
                                    } else {
                                        // The dialog stays open. The label shows the failure and a
                                        // new ad load is requested.
                                        radioButton1.setText(getString(R.string.AdReviveFailMessage));
                                        loadRewardedVideoAd();
                                    }
                                } else if (radioButton2.isChecked()) {
                                    // The cost here must match the 400 shown in the coin revive
                                    // label.
                                    if (mCoin >= 400) {
                                        mCoin -= 400;
                                        mDialogState = false;
                                        mDeathOrGameOverSwitch = false;
                                        //공의 속도가 아래로 하강하고 있다면 상승하도록 고쳐줌
                                        if (mBall.getSpeedY() > 0) {
                                            mBall.setSpeedY(-mBall.getSpeedY());
                                        }
                                        mLife = mSP.getInt("Life",1);
                                        mLifeShowText.setText(getString(R.string.LifeShow,mLife));
                                        mHP = mSP.getInt("HP",3);
                                        if (!mIsRunnable) {
                                            gameStart();
                                        }
                                        mAlertDialog.cancel();
                                    } else {
                                        radioButton2.setText(getString(R.string.CoinReviveFail));
                                    }
                                } else if (radioButton3.isChecked()) {
                                    soundRelease();
                                    musicStop();
                                    mAlertDialog.cancel();
                                    Intent intent = new Intent(HardStage1_3_TextureView.this, HardStage1_3_TextureView.class);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                } else if (radioButton4.isChecked()) {
                                    soundRelease();
                                    musicStop();
                                    mAlertDialog.cancel();
                                    Intent intent = new Intent(HardStage1_3_TextureView.this, MainActivity.class);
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
        
                //공 데이터 배치
        public void setBallLTRB(){
            // The collision checks read these cached fields, so they hold the bounds from the most
            // recent call.
            mBallLeft = mBall.getLeft();
            mBallTop = mBall.getTop();
            mBallRight = mBall.getRight();
            mBallBottom = mBall.getBottom();
        }

                //패드 데이터 배치
        public void setPadLTRB(){
            mPadLeft = mPad.getLeft();
            mPadTop = mPad.getTop();
            mPadRight = mPad.getRight();
            mPadBottom = mPad.getBottom();
            //위치이동 기능은 패드크기조절이 활성화되있지 않은상태에서 가능
            if (!mItemState.getItemState_LengthUp()) {
                // Location 1 moves the pad up and 2 moves it down by r/3 per call, until the limit
                // is passed. With r = 30 that is 10 per frame. Moving is skipped while the length
                // item is active.
                if (mPadY_Location == 1 && mPadTop > mPadBasicTopLimit) {
                    mPadBasicTop -= mBallRadius / 3;
                    mPadBasicBottom -= mBallRadius / 3;
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                } else if (mPadY_Location == 2 && mPadBottom < mPadBasicBottomLimit) {
                    mPadBasicTop += mBallRadius / 3;
                    mPadBasicBottom += mBallRadius / 3;
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                }
            }
        }
        
                //스레드레드내에서 벽면과 공과의 충돌검사하는 메소드
        public void checkWallCollision() {
            //좌, 우 측벽 충돌시
            if ((mBallLeft <= 0 && mBall.getSpeedX() <= 0) || (mBallRight >= mScreenWidth && mBall.getSpeedX() >= 0)) {
                if (mBallLeft <= 0 && mBall.getSpeedX() <= 0) {
                    boom1(mBallLeft, mBall.getY(), 1, false);
                } else if (mBallRight >= mScreenWidth && mBall.getSpeedX() >= 0) {
                    boom1(mBallRight, mBall.getY(), 2, false);
                }
                if (mSound != null) {
                    mSound.padOrWallCollisionSound(mSoundEffect);
                }
                mBall.setSpeedX(-mBall.getSpeedX());
            }
            //상단 측면 충돌시
            if (mBallTop <= 0 && mBall.getSpeedY() < 0) {
                boom1(mBall.getX(), mBallTop, 3, false);
                if (mSound != null) {
                    mSound.padOrWallCollisionSound(mSoundEffect);
                }
                mBall.setSpeedY(-mBall.getSpeedY());
            }
            //공이 화면 아래로 내려간 경우
            if (mBallTop >= mScreenHeight + 100) {
                //생명 감소
                mLife--;
                // mLife is read when the UI thread runs this, not when it is posted.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                    }
                });
                // This stops the game loop while the death pause runs. The one-second sleep blocks
                // the calling game thread.
                mIsRunnable = false;
                mDeathOrGameOverSwitch = true;
                if (mSound != null) {
                    mSound.ballDeathSound(mSoundEffect);
                }
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                }
                //홈버튼등 다른 이유없이 다시 시작해야 하는 경우 스레드 실행
                if (!mDialogState && !mHomeSwitch) {
                    mIsRunnable = true;
                }
                mDeathOrGameOverSwitch = false;
                // The ball restarts at mid width and two thirds of the height, for example y 1280
                // on a 1920 screen. Negating speedY turns the falling ball upward.
                mBall.setX(mScreenWidth / 2);
                mBall.setY(mScreenHeight / 1.5f);
                mBall.setSpeedX(-mBall.getSpeedX());
                mBall.setSpeedY(-mBall.getSpeedY());
            }
        }

                //공과 패드와의 충돌검사하는 메소드
        public void checkPadCollision() {
                    /*
                        패드의 위치이동과 패드크기조절 활성화 여부는 충돌검사에 영향을 주기때문에
                        각각의 값을 넣어주어 알맞은 충돌거리를 설정해 주어야한다.
                    */
            int speedPlus;
            // A lengthened or moving pad needs a wider look-back window, otherwise a fast ball can
            // pass the pad top between frames without matching the test below.
            if (mItemState.getItemState_LengthUp()) {
                speedPlus = 10;
            } else if (mPadY_Location != 0) {
                speedPlus = 3;
            } else {
                speedPlus = 1;
            }
            // 공과 패드의 충돌검사 및 충돌에 따른 공 이동 및 사운드 결정
            if ((mBallBottom >= mPadTop) && (mBallBottom - (mBall.getSpeedY()) * speedPlus <= mPadTop) && (mPadLeft <= mBallRight) && (mPadRight >= mBallLeft)) {
                boom1(mBall.getX(), mBallBottom, 5, false);
                if (mSound != null) {
                    mSound.padOrWallCollisionSound(mSoundEffect);
                }
                mBall.setSpeedY(-mBall.getSpeedY());
                // After the flip speedY is negative. Each hit adds (r - r/3)/10 of upward speed,
                // so r = 30 gives 2 per hit. The cap of -r applies only on a later hit, so one
                // step can briefly overshoot it.
                if (mBall.getSpeedY() > -mBallRadius) {
                    mBall.setSpeedY(mBall.getSpeedY() - (mBallRadius - (mBallRadius / 3)) / 10);
                } else if (mBall.getSpeedY() < -mBallRadius) {
                    mBall.setSpeedY(-mBallRadius);
                }
                //패드의 왼쪽 이동셋이 공의 x축 위치보다 크거나 같은 경우 x축 속도 감소
                if ((mPadLeft <= mBallRight) && (mPad.getLeftSpeedSet() >= mBall.getX())) {
                    if (mBall.getSpeedX() > -mBallRadius * 1.5f) {
                        mBall.setSpeedX(mBall.getSpeedX() - mBallRadius / 3);
                    } else if (mBall.getSpeedX() < -mBallRadius * 1.5f) {
                        mBall.setSpeedX(-mBallRadius * 1.5f);
                    }
                }
                //패드의 오른쪽 이동셋이 공의 x축 위치보다 작거나 같은 경우 x축 속도 증가
                if ((mPadRight >= mBallLeft) && (mPad.getRightSpeedSet() <= mBall.getX())) {
                    if (mBall.getSpeedX() < mBallRadius * 1.5f) {
                        mBall.setSpeedX(mBall.getSpeedX() + mBallRadius / 3);
                    } else if (mBall.getSpeedX() > mBallRadius * 1.5f) {
                        mBall.setSpeedX(mBallRadius * 1.5f);
                    }
                }
            }
        }
        
            }
}
