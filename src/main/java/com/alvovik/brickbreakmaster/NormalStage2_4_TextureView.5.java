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

public class NormalStage2_4_TextureView extends AppCompatActivity implements methodZip, RewardedVideoAdListener
{
    private AlertDialog.Builder mAlertDialogBuilder;
    private AlertDialog mAlertDialog;
    private RewardedVideoAd mRewardedVideoAd;
    private ItemState mItemState = new ItemState();
    private Ball mBall;
    private Pad mPad;
    private Sound mSound;
    private SharedPreferences mSP;
    /**
     * Volatile because it is written from the game loop and read from dialog callbacks on the UI
     * thread.
     */
    private volatile boolean mIsRunnable;
    private boolean mDialogState,      //false一般 true顯示Dialog
                    mDeathOrGameOverSwitch,
                    mSoundEffect,
                    mFreeRevivalSwitch,
                    mHomeSwitch,
                    mNormalBoss2_ClearSwitch;
    private int mLife,
            mHP,
            mCoin,
            mFreeRevivalCount,
            mScreenWidth,
            mScreenHeight,
            mPadY_Location;
    private float mBallLeft,
            mBallTop,
            mBallRight,
            mBallBottom,
            mBallRadius,
            mPadTop,
            mPadLeft,
            mPadBottom,
            mPadRight,
            mPadBasicTop,
            mPadBasicBottom,
            mPadBasicTopLimit,
            mPadBasicBottomLimit;
    private TextView mLifeShowText;

    class GameView extends TextureView implements TextureView.SurfaceTextureListener,
            View.OnTouchListener,
            methodZip {

        // 死亡Dialog
        public void gameOverDialog() {
            // Setting this first keeps the death handling in checkWallCollision from resuming the
            // loop while the dialog is up.
            mDialogState = true;
            mDeathOrGameOverSwitch = true;
            gameStop();
            // Sleeps the calling thread for one second before the dialog appears. The dialog
            // itself has to be built on the UI thread.
            try {
                Thread.sleep(1000);
            } catch (InterruptedException ignored) {
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    final LinearLayout linearLayout = new LinearLayout(getContext());
                    linearLayout.setOrientation(LinearLayout.VERTICAL);
                    linearLayout.setGravity(Gravity.CENTER);
                    final RadioGroup radioGroup = new RadioGroup(getContext());
                    final RadioButton radioButton1 = new RadioButton(getContext());
                    final RadioButton radioButton2 = new RadioButton(getContext());
                    final RadioButton radioButton3 = new RadioButton(getContext());
                    final RadioButton radioButton4 = new RadioButton(getContext());
                    if (mFreeRevivalSwitch && mFreeRevivalCount > 0) {
                        radioGroup.addView(radioButton1);
                        radioGroup.addView(radioButton2);
                        radioGroup.addView(radioButton3);
                        radioGroup.setGravity(Gravity.CENTER);
                        radioButton1.setChecked(true);
                        radioButton1.setText(getString(R.string.FreeRevive, mFreeRevivalCount));
                        radioButton1.setTextSize(20);
                        radioButton2.setText(getString(R.string.Restart));
                        radioButton2.setTextSize(20);
                        radioButton3.setText(getString(R.string.GoToMain));
                        radioButton3.setTextSize(20);
                        linearLayout.addView(radioGroup);
                    } else {
                        radioGroup.addView(radioButton1);
                        radioGroup.addView(radioButton2);
                        radioGroup.addView(radioButton3);
                        radioGroup.addView(radioButton4);
                        radioGroup.setGravity(Gravity.CENTER);
                        radioButton1.setChecked(true);
                        radioButton1.setText(getString(R.string.AdRevive));
                        radioButton1.setGravity(Gravity.CENTER);
                        radioButton1.setTextSize(20);
                        radioButton2.setText(getString(R.string.CoinRevive, 300, mCoin));
                        radioButton2.setGravity(Gravity.CENTER);
                        radioButton2.setTextSize(20);
                        radioButton3.setText(getString(R.string.Restart));
                        radioButton3.setTextSize(20);
                        radioButton4.setText(getString(R.string.GoToMain));
                        radioButton4.setTextSize(20);
                        linearLayout.addView(radioGroup);
                    }
                    mAlertDialogBuilder = new AlertDialog.Builder(getContext());
                    mAlertDialogBuilder.setView(linearLayout);
                    mAlertDialogBuilder.setTitle(getString(R.string.GameOverTitle));
                    mAlertDialogBuilder.setMessage(getString(R.string.GameOverMessage));
                    mAlertDialogBuilder.setCancelable(false).setPositiveButton(getString(R.string.OK), null);
                    mAlertDialog = mAlertDialogBuilder.create();
                    mAlertDialog.setCanceledOnTouchOutside(false);
                    mAlertDialog.show();
                    // The click listener is attached after show() because getButton() returns null
                    // before that, and replacing it stops the dialog closing on its own, so failed
                    // ad or coin revivals leave it open.
                    mAlertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new android.view.View.OnClickListener() {
                        public void onClick(View v) {
                            // This must repeat the test used to build the layout: with free
                            // revivals there are three buttons, so radioButton2 means restart, not
                            // coin revival.
                            if (mFreeRevivalSwitch && mFreeRevivalCount > 0) {
                                if (radioButton1.isChecked()) {
                                    mFreeRevivalCount--;
                                    mDialogState = false;
                                    mDeathOrGameOverSwitch = false;
                                    // Point the ball upward so it does not keep falling off the
                                    // bottom straight after a revival.
                                    if (mBall.getSpeedY() > 0) {
                                        mBall.setSpeedY(-mBall.getSpeedY());
                                    }
                                    // Life and HP return to the stored values, with defaults of 1
                                    // and 3.
                                    mLife = mSP.getInt("Life", 1);
                                    mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                                    mHP = mSP.getInt("HP", 3);
                                    // Start the loop only if it is stopped, so no second loop is
                                    // started.
                                    if (!mIsRunnable) {
                                        gameStart();
                                    }
                                    mAlertDialog.cancel();
                                } else if (radioButton2.isChecked()) {
                                    NormalStage2_4_TextureView.this.soundRelease();
                                    NormalStage2_4_TextureView.this.musicStop();
                                    mAlertDialog.cancel();
                                    // Restart opens a new copy of this stage and ends this one.
                                    // The zero transition hides the activity animation.
                                    final Intent intent = new Intent(NormalStage2_4_TextureView.this, NormalStage2_4_TextureView.class);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    NormalStage2_4_TextureView.this.activityEnd();
                                } else if (radioButton3.isChecked()) {
                                    NormalStage2_4_TextureView.this.soundRelease();
                                    NormalStage2_4_TextureView.this.musicStop();
                                    mAlertDialog.cancel();
                                    final Intent intent = new Intent(NormalStage2_4_TextureView.this, MainActivity.class);
                                    intent.putExtra("Intro", false);
                                    // Clearing the task means Back from the main screen cannot
                                    // return to this stage.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    NormalStage2_4_TextureView.this.activityEnd();
                                }
                            } else if (radioButton1.isChecked()) {
                                // 廣告復活
                                if (mRewardedVideoAd.isLoaded()) {
                                    mRewardedVideoAd.show();
                                } else {
                                    // The dialog stays open and a new ad load starts, so the
                                    // player can press OK again.
                                    radioButton1.setText(getString(R.string.AdReviveFailMessage));
                                    NormalStage2_4_TextureView.this.loadRewardedVideoAd();
                                }
                            } else if (radioButton2.isChecked()) {
                                //金幣復活
                                if (mCoin >= 300) {
                                    // Coin revival costs 300, the same amount shown in the option
                                    // text.
                                    mCoin -= 300;
                                    mDialogState = false;
                                    mDeathOrGameOverSwitch = false;
                                    if (mBall.getSpeedY() > 0) {
                                        mBall.setSpeedY(-mBall.getSpeedY());
                                    }
                                    mLife = mSP.getInt("Life", 1);
                                    mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                                    mHP = mSP.getInt("HP", 3);
                                    if (!mIsRunnable) {
                                        gameStart();
                                    }
                                    mAlertDialog.cancel();
                                } else {
                                    // Too few coins: only the label changes and the dialog stays
                                    // open.
                                    radioButton2.setText(getString(R.string.CoinReviveFail));
                                }
                            } else if (radioButton3.isChecked()) {
                                NormalStage2_4_TextureView.this.soundRelease();
                                NormalStage2_4_TextureView.this.musicStop();
                                mAlertDialog.cancel();
                                final Intent intent = new Intent(NormalStage2_4_TextureView.this, NormalStage2_4_TextureView.class);
                                startActivity(intent);
                                overridePendingTransition(0, 0);
                                NormalStage2_4_TextureView.this.activityEnd();
                            } else if (radioButton4.isChecked()) {
                                NormalStage2_4_TextureView.this.soundRelease();
                                NormalStage2_4_TextureView.this.musicStop();
                                mAlertDialog.cancel();
                                final Intent intent = new Intent(NormalStage2_4_TextureView.this, MainActivity.class);
                                intent.putExtra("Intro", false);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                                overridePendingTransition(0, 0);
                                NormalStage2_4_TextureView.this.activityEnd();
                            }
                        }
                    });
                }
            });
        }

        /**
         * Caches the ball edges so the collision checks read one set of values per frame.
         */
        public void setBallLTRB() {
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

            // 升降效果
            if (mNormalBoss2_ClearSwitch && !mItemState.getItemState_LengthUp()) {
                // The pad moves by a third of the ball radius per call, e.g. radius 30 gives 10 px
                // per frame. It only rises while its top is still below the top limit, and only
                // sinks while its bottom is still above the bottom limit. The test uses the edge
                // read before the move, so it can pass the limit by up to one step.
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

        // 牆體碰觸
        public void checkWallCollision() {
            //調整X軸速度 並播碰牆音效
            if (mBallLeft <= 0 && mBall.getSpeedX() <= 0 || mBallRight >= mScreenWidth && mBall.getSpeedX() >= 0) {
                // Each wall test also checks the speed sign, so a ball still overlapping the wall
                // after bouncing is not flipped back into it.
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
            //調整Y軸速度 並播碰牆音效
            if (mBallTop <= 0 && mBall.getSpeedY() < 0) {
                // The ceiling only bounces a ball that is moving up.
                boom1(mBall.getX(), mBallTop, 3, false);
                if (mSound != null) {
                    mSound.padOrWallCollisionSound(mSoundEffect);
                }
                mBall.setSpeedY(-mBall.getSpeedY());
            }
            //死亡
            if (mBallTop >= mScreenHeight + 100) {
                //命數-1
                mLife -= 1;
                // The TextView can only be changed on the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                    }
                });
                //停止執行緒
                mIsRunnable = false;
                mDeathOrGameOverSwitch = true;
                if (mSound != null) {
                    mSound.ballDeathSound(mSoundEffect);
                }
                // Sleeps the game thread for one second as the death pause.
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException ignored) {
                }
                // Resume only when no game-over dialog is up and the home switch is off; otherwise
                // the loop stays stopped until something restarts it.
                if (!mDialogState && !mHomeSwitch) {
                    //恢復執行緒
                    mIsRunnable = true;
                }
                mDeathOrGameOverSwitch = false;
                // Respawn at the horizontal centre, two thirds down the screen. Width uses integer
                // division, e.g. 1081 gives 540, and a height of 1920 gives 1280.
                mBall.setX(mScreenWidth / 2);
                mBall.setY(mScreenHeight / 1.5f);
                // Both speeds flip. The ball died moving down, so it now moves up.
                mBall.setSpeedX(-mBall.getSpeedX());
                mBall.setSpeedY(-mBall.getSpeedY());
            }
        }
    }

}
