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

/**
 * Activity for hard stage 2-5. Game state lives in these fields and is shared by the inner
 * GameView and the game-over dialog callbacks.
 */
public class HardStage2_5_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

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
    /**
     * Volatile because it is written both from the UI-thread dialog callbacks and from
     * checkWallCollision, and each side must see the other's writes.
     */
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

    /**
     * Surface view that holds the collision checks and the game-over dialog for this stage.
     */
    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip{

        /**
         * Pauses play and shows a game-over dialog that cannot be dismissed. Its options depend on
         * whether free revivals remain.
         */
        public void gameOverDialog() {

            // Set before the pause so that a death already in progress in checkWallCollision does
            // not set mIsRunnable back to true while the dialog is up.
            mDialogState = true;

            // 죽음 및 게임오버 스위치가 켜진 상태
            mDeathOrGameOverSwitch = true;

            gameStop();

            // 다이얼로그 사용에 맞게 대기시간을 조절
            try {
                // Blocks the calling thread for one second before the dialog is built. An
                // interrupt only ends the wait early.
                Thread.sleep(1000);
            } catch (InterruptedException e) {}

            // Dialog views must be created on the UI thread.
            runOnUiThread(new Runnable() {

                @Override
                public void run() {

                    // Create a LinearLayout in which to add radio buttons
                    LinearLayout linearLayout = new LinearLayout(getContext());
                    linearLayout.setOrientation(LinearLayout.VERTICAL);
                    linearLayout.setGravity(Gravity.CENTER);

                    // Create the RadioGroup
                    RadioGroup radioGroup = new RadioGroup(getContext());

                    /*
                    Add four radio buttons
                    */
                    final RadioButton rb1 = new RadioButton(getContext());
                    final RadioButton rb2 = new RadioButton(getContext());
                    final RadioButton rb3 = new RadioButton(getContext());
                    final RadioButton rb4 = new RadioButton(getContext());

                    // 무료 부활이 남아 있으면 무료 부활 선택지를, 아니면 광고/코인 부활 선택지를 보여준다.
                    if (mFreeRevivalSwitch && mFreeRevivalCount > 0) {

                        radioGroup.addView(rb1);
                        radioGroup.addView(rb2);
                        radioGroup.addView(rb3);
                        radioGroup.setGravity(Gravity.CENTER);

                        // Select the first option by default
                        rb1.setChecked(true);

                        /*
                        Set the radio button texts
                        */
                        rb1.setText(getString(R.string.FreeRevive, mFreeRevivalCount));
                        rb1.setTextSize(20);

                        rb2.setText(getString(R.string.Restart));
                        rb2.setTextSize(20);

                        rb3.setText(getString(R.string.GoToMain));
                        rb3.setTextSize(20);

                        // Add the RadioGroup to the LinearLayout
                        linearLayout.addView(radioGroup);

                    } else {

                        radioGroup.addView(rb1);
                        radioGroup.addView(rb2);
                        radioGroup.addView(rb3);
                        radioGroup.addView(rb4);
                        radioGroup.setGravity(Gravity.CENTER);

                        // Select the first option by default
                        rb1.setChecked(true);

                        /*
                        Set the radio button texts
                        */
                        rb1.setText(getString(R.string.AdRevive));
                        rb1.setGravity(Gravity.CENTER);
                        rb1.setTextSize(20);

                        // The coin revive price is 10 * 45 = 450. The same figure is used in the
                        // check and the deduction in onClick, so change all three together.
                        rb2.setText(getString(R.string.CoinRevive, 10 * 45, mCoin));
                        rb2.setGravity(Gravity.CENTER);
                        rb2.setTextSize(20);

                        rb3.setText(getString(R.string.Restart));
                        rb3.setTextSize(20);

                        rb4.setText(getString(R.string.GoToMain));
                        rb4.setTextSize(20);

                        // Add the RadioGroup to the LinearLayout
                        linearLayout.addView(radioGroup);
                    }

                    // AlertDialog.Builder 클래스의 인스턴스 생성
                    mAlertDialogBuilder = new AlertDialog.Builder(getContext());

                    mAlertDialogBuilder.setView(linearLayout);

                    // AlertDialog.Builder 클래스를 이용하여 AlertDialog에 표시할 정보들을 입력함
                    mAlertDialogBuilder.setTitle(getString(R.string.GameOverTitle));
                    mAlertDialogBuilder.setMessage(getString(R.string.GameOverMessage));

                    // AlertDialog.Builder 클래스의 setCancelable()함수 이용하여 대화상자를 취소할 수 없게 함
                    mAlertDialogBuilder.setCancelable(false).setPositiveButton(getString(R.string.OK), null);

                    // AlertDialog.Builder 클래스의 create()함수 이용하여 대화창 생성
                    mAlertDialog = mAlertDialogBuilder.create();
                    mAlertDialog.setCanceledOnTouchOutside(false);      // 다이얼로그 바깥쪽 터치해도 다이얼로그 꺼지지 말라는 코드

                    // AlertDialog.show() 이용하여 대화창 보이기
                    mAlertDialog.show();

                    // The listener is replaced after show(), because getButton returns null before
                    // that. Replacing it also stops the button from closing the dialog on its own.
                    // Every successful branch therefore calls cancel() itself, and a failed ad or
                    // coin revive leaves the dialog open.
                    Button btnPositive = mAlertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                    btnPositive.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            // 무료 부활
                            if (mFreeRevivalSwitch && mFreeRevivalCount > 0) {

                                if (rb1.isChecked() == true) {
                                    // Decremented only here, after the branch test, so the count
                                    // stays above zero while the free options are on screen.
                                    mFreeRevivalCount--;

                                    mDialogState = false;
                                    mDeathOrGameOverSwitch = false;

                                    // Points the ball upward so that it does not fall out again as
                                    // soon as play resumes.
                                    if (mBall.getSpeedY() > 0) {
                                        mBall.setSpeedY(-mBall.getSpeedY());
                                    }

                                    // Life and HP are reset from preferences, defaulting to 1 and
                                    // 3.
                                    mLife = mSP.getInt("Life", 1);
                                    mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                                    mHP = mSP.getInt("HP", 3);

                                    // Starts the loop only when it is not already running.
                                    if (!mIsRunnable) {
                                        gameStart();
                                    }

                                    mAlertDialog.cancel();

                                } else if (rb2.isChecked() == true) {

                                    // Sound is released before this activity is relaunched without
                                    // a transition and then ended.
                                    HardStage2_5_SurfaceView.this.soundRelease();
                                    HardStage2_5_SurfaceView.this.musicStop();

                                    mAlertDialog.cancel();
                                    Intent intent = new Intent(HardStage2_5_SurfaceView.this, HardStage2_5_SurfaceView.class);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    HardStage2_5_SurfaceView.this.activityEnd();

                                } else if (rb3.isChecked() == true) {

                                    HardStage2_5_SurfaceView.this.soundRelease();
                                    HardStage2_5_SurfaceView.this.musicStop();

                                    mAlertDialog.cancel();

                                    Intent intent = new Intent(HardStage2_5_SurfaceView.this, MainActivity.class);
                                    intent.putExtra("Intro", false);
                                    // NEW_TASK with CLEAR_TASK clears the back stack, so Back
                                    // cannot return to this stage.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    HardStage2_5_SurfaceView.this.activityEnd();

                                }

                            } else {

                                // 게임오버 시 광고 부활
                                if (rb1.isChecked() == true) {

                                    if (mRewardedVideoAd.isLoaded()) {

                                        mRewardedVideoAd.show();

                                    } else {

                                        // The dialog stays open. The label tells the player, and
                                        // another ad load is requested so the option can be tried
                                        // again.
                                        rb1.setText(getString(R.string.AdReviveFailMessage));
                                        HardStage2_5_SurfaceView.this.loadRewardedVideoAd();

                                    }

                                // 게임오버 시 코인 부활
                                } else if (rb2.isChecked() == true) {

                                    // Revives only with at least 450 coins. Otherwise the label
                                    // changes and the dialog stays open.
                                    if (mCoin >= 10 * 45) {

                                        mCoin -= 10 * 45;

                                        // 코인 부활 시작
                                        mDialogState = false;
                                        mDeathOrGameOverSwitch = false;

                                        if (mBall.getSpeedY() > 0) {
                                            mBall.setSpeedY(-mBall.getSpeedY());
                                        }

                                        mLife = mSP.getInt("Life", 1);
                                        mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                                        mHP = mSP.getInt("HP", 3);
                                        // 코인 부활 끝

                                        if (!mIsRunnable) {
                                            gameStart();
                                        }

                                        mAlertDialog.cancel();

                                    } else {

                                        rb2.setText(getString(R.string.CoinReviveFail));

                                    }

                                } else if (rb3.isChecked() == true) {

                                    HardStage2_5_SurfaceView.this.soundRelease();
                                    HardStage2_5_SurfaceView.this.musicStop();

                                    mAlertDialog.cancel();

                                    Intent intent = new Intent(HardStage2_5_SurfaceView.this, HardStage2_5_SurfaceView.class);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    HardStage2_5_SurfaceView.this.activityEnd();

                                } else if (rb4.isChecked() == true) {

                                    HardStage2_5_SurfaceView.this.soundRelease();
                                    HardStage2_5_SurfaceView.this.musicStop();

                                    mAlertDialog.cancel();

                                    Intent intent = new Intent(HardStage2_5_SurfaceView.this, MainActivity.class);
                                    intent.putExtra("Intro", false);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    HardStage2_5_SurfaceView.this.activityEnd();

                                }

                            }

                        }

                    });

                }

            });

        }

        /**
         * Caches the ball edges for the collision checks that follow.
         */
        public void setBallLTRB(){

            mBallLeft = mBall.getLeft();
            mBallTop = mBall.getTop();
            mBallRight = mBall.getRight();
            mBallBottom = mBall.getBottom();

        }

        /**
         * Caches the pad edges. Unless the length-up item is active, it also moves the pad
         * vertically by a third of the ball radius per call.
         */
        public void setPadLTRB(){

            mPadLeft = mPad.getLeft();
            mPadTop = mPad.getTop();
            mPadRight = mPad.getRight();
            mPadBottom = mPad.getBottom();

            if (!mItemState.getItemState_LengthUp()) {

                // Location 1 moves the pad up and location 2 moves it down. With a radius of 30
                // that is 10 px per call. The limit is tested before the move, so the pad can end
                // up to one step past it.
                if ((mPadY_Location == 1) && (mPadTop > mPadBasicTopLimit)) {

                    mPadBasicTop = mPadBasicTop - ((float) mBallRadius / 3);
                    mPadBasicBottom = mPadBasicBottom - ((float) mBallRadius / 3);

                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);

                } else if ((mPadY_Location == 2) && (mPadBottom < mPadBasicBottomLimit)) {

                    mPadBasicTop = mPadBasicTop + ((float) mBallRadius / 3);
                    mPadBasicBottom = mPadBasicBottom + ((float) mBallRadius / 3);

                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);

                }

            }

        }

        /**
         * Bounces the ball off the side and top walls and handles a ball lost off the bottom.
         */
        public void checkWallCollision(){

            // 벽면 충돌(좌우) 검사
            if (((mBallLeft <= 0) && mBall.getSpeedX() <= 0) || ((mBallRight >= mScreenWidth) && mBall.getSpeedX() >= 0)) {

                if ((mBallLeft <= 0) && mBall.getSpeedX() <= 0) {

                    boom1(mBallLeft, mBall.getY(), 1, false);

                } else if ((mBallRight >= mScreenWidth) && mBall.getSpeedX() >= 0) {

                    boom1(mBallRight, mBall.getY(), 2, false);

                }

                if (mSound != null) {
                    mSound.padOrWallCollisionSound(mSoundEffect);
                }

                mBall.setSpeedX(-mBall.getSpeedX());

            }

            // Strictly upward speed only, for the same reason as the side walls.
            if (mBallTop <= 0 && mBall.getSpeedY() < 0){

                boom1(mBall.getX(), mBallTop, 3, false);

                if (mSound != null) {
                    mSound.padOrWallCollisionSound(mSoundEffect);
                }

                mBall.setSpeedY(-mBall.getSpeedY());

            }

            // 공이 바닥에 닿았는지 위치 검사 [Y축 + 100 만큼 오프셋]

            if (mBallTop >= (mScreenHeight + 100)) {

                mLife -= 1;
                // The label is a view, so it is updated on the UI thread.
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

                // 다이얼로그 사용에 맞게 대기시간을 조절
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {}

                // Play resumes only if no game-over dialog was opened and mHomeSwitch is off.
                if (!mDialogState) {
                    if (!mHomeSwitch) {
                        mIsRunnable = true;
                    }
                }

                mDeathOrGameOverSwitch = false;

                // Respawns the ball at half the width (integer division) and two thirds of the
                // height. For example, on 1080x1920 that is 540, 1280. The falling speed is then
                // reversed so the ball moves upward.
                mBall.setX(mScreenWidth / 2);
                mBall.setY((float) mScreenHeight / (float) 1.5);
                mBall.setSpeedX(-mBall.getSpeedX());
                mBall.setSpeedY(-mBall.getSpeedY());

            }

        }

    }
}
