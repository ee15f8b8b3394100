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

/**
 * Activity for this stage. It hosts the game view and implements the rewarded-ad listener used by
 * the ad-revive option in the game-over dialog.
 */
public class NormalStage2_2_TextureView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    private Ball mBall;
    private Pad mPad;
    private ItemState mItemState = new ItemState();
    private Sound mSound;
    private RewardedVideoAd mRewardedVideoAd;

    private AlertDialog.Builder mAlertDialogBuilder;
    private AlertDialog mAlertDialog;

    private TextView mLifeShowText;

    private SharedPreferences mSP;

    /**
     * Volatile because the game thread reads this flag while other threads (the dialog click
     * handler, the death handler) write it.
     */
    private volatile boolean mIsRunnable;
    private boolean mDialogState, mHomeSwitch;
    private boolean mSoundEffect;
    private boolean mDeathOrGameOverSwitch;

    private int mScreenWidth, mScreenHeight, mPadY_Location;
    private int mLife, mHP, mFreeRevivalCount, mCoin;
    private float mPadTop, mPadRight, mPadLeft, mPadBottom;
    private float mBallTop, mBallRight, mBallLeft, mBallBottom;
    private float mPadBasicTop, mPadBasicBottom, mPadBasicTopLimit, mPadBasicBottomLimit;
    private float mBallRadius;

    private boolean mNormalBoss2_ClearSwitch, mFreeRevivalSwitch;

    class GameView extends TextureView implements TextureView.SurfaceTextureListener, View.OnTouchListener, methodZip {
        /**
         * Must run off the UI thread. It sleeps one second and then posts the dialog to the UI
         * thread. mDialogState is set before gameStop() so that the death handler in
         * checkWallCollision does not turn mIsRunnable back on while the dialog is open.
         */
        public void gameOverDialog() {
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
                    LinearLayout linearLayout = new LinearLayout(getContext());
                    linearLayout.setOrientation(LinearLayout.VERTICAL);
                    linearLayout.setGravity(Gravity.CENTER);
                    final RadioGroup radioGroup = new RadioGroup(getContext());
                    final RadioButton radioButton0 = new RadioButton(getContext());
                    final RadioButton radioButton1 = new RadioButton(getContext());
                    final RadioButton radioButton2 = new RadioButton(getContext());
                    final RadioButton radioButton3 = new RadioButton(getContext());

                    // The option set depends on this check. With free revivals there are 3 buttons
                    // (free revive, restart, main). Without them there are 4 (ad, coins, restart,
                    // main). The click handler repeats the same check to map buttons to actions,
                    // so both places must stay in sync.
                    if (mFreeRevivalSwitch && mFreeRevivalCount > 0) {
                        radioGroup.addView(radioButton0);
                        radioGroup.addView(radioButton1);
                        radioGroup.addView(radioButton2);
                        radioGroup.setGravity(Gravity.CENTER);
                        radioButton0.setChecked(true);
                        radioButton0.setText(getString(R.string.FreeRevive, mFreeRevivalCount));
                        radioButton0.setTextSize(20);
                        radioButton1.setText(getString(R.string.Restart));
                        radioButton1.setTextSize(20);
                        radioButton2.setText(getString(R.string.GoToMain));
                        radioButton2.setTextSize(20);
                        linearLayout.addView(radioGroup);
                    } else {
                        radioGroup.addView(radioButton0);
                        radioGroup.addView(radioButton1);
                        radioGroup.addView(radioButton2);
                        radioGroup.addView(radioButton3);
                        radioGroup.setGravity(Gravity.CENTER);
                        radioButton0.setChecked(true);
                        radioButton0.setText(getString(R.string.AdRevive));
                        radioButton0.setGravity(Gravity.CENTER);
                        radioButton0.setTextSize(20);
                        radioButton1.setText(getString(R.string.CoinRevive, 300, mCoin));
                        radioButton1.setGravity(Gravity.CENTER);
                        radioButton1.setTextSize(20);
                        radioButton2.setText(getString(R.string.Restart));
                        radioButton2.setTextSize(20);
                        radioButton3.setText(getString(R.string.GoToMain));
                        radioButton3.setTextSize(20);
                        linearLayout.addView(radioGroup);
                    }

                    mAlertDialogBuilder = new AlertDialog.Builder(getContext());
                    mAlertDialogBuilder.setView(linearLayout);
                    mAlertDialogBuilder.setTitle(getString(R.string.GameOverTitle));
                    mAlertDialogBuilder.setMessage(getString(R.string.GameOverMessage));
                    // A null listener here, replaced after show(), keeps the dialog open on OK.
                    // That lets a failed ad or coin revive just relabel its button. getButton()
                    // only returns the button once show() has run.
                    mAlertDialogBuilder.setCancelable(false).setPositiveButton(getString(R.string.OK), null);
                    mAlertDialog = mAlertDialogBuilder.create();
                    mAlertDialog.setCanceledOnTouchOutside(false);
                    mAlertDialog.show();
                    mAlertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mFreeRevivalSwitch && mFreeRevivalCount > 0) {
                                if (radioButton0.isChecked()) {
                                    mFreeRevivalCount--;
                                    mDialogState = false;
                                    mDeathOrGameOverSwitch = false;
                                    // Only a ball that is moving down gets its vertical speed
                                    // inverted, so the revived ball always heads upward.
                                    if (mBall.getSpeedY() > 0) {
                                        mBall.setSpeedY(-mBall.getSpeedY());
                                    }
                                    // Life and HP are restored from preferences, defaulting to 1
                                    // and 3 when unset.
                                    mLife = mSP.getInt("Life", 1);
                                    mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                                    mHP = mSP.getInt("HP", 3);
                                    // This guard avoids starting a second game loop if one is
                                    // still running.
                                    if (!mIsRunnable) {
                                        gameStart();
                                    }
                                    mAlertDialog.cancel();
                                } else if (radioButton1.isChecked()) {
                                    NormalStage2_2_TextureView.this.soundRelease();
                                    NormalStage2_2_TextureView.this.musicStop();
                                    mAlertDialog.cancel();
                                    // Restart relaunches this same activity with no transition
                                    // animation, then ends the current one.
                                    Intent intent = new Intent(NormalStage2_2_TextureView.this, NormalStage2_2_TextureView.class);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    NormalStage2_2_TextureView.this.activityEnd();
                                } else if (radioButton2.isChecked()) {
                                    NormalStage2_2_TextureView.this.soundRelease();
                                    NormalStage2_2_TextureView.this.musicStop();
                                    mAlertDialog.cancel();
                                    Intent intent = new Intent(NormalStage2_2_TextureView.this, MainActivity.class);
                                    intent.putExtra("Intro", false);
                                    // NEW_TASK together with CLEAR_TASK drops this stage and
                                    // everything under it from the back stack.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    NormalStage2_2_TextureView.this.activityEnd();
                                }
                            } else {
                                if (radioButton0.isChecked()) {
                                    if (mRewardedVideoAd.isLoaded()) {
                                        mRewardedVideoAd.show();
                                    } else {
                                        // When no ad is loaded, the dialog stays open with a
                                        // failure label and a new load is requested, so the player
                                        // can press OK again.
                                        radioButton0.setText(getString(R.string.AdReviveFailMessage));
                                        NormalStage2_2_TextureView.this.loadRewardedVideoAd();
                                    }
                                } else if (radioButton1.isChecked()) {
                                    // A coin revive costs 300. Below that, nothing is deducted and
                                    // only the label changes.
                                    if (mCoin >= 300) {
                                        mCoin = mCoin - 300;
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
                                        radioButton1.setText(getString(R.string.CoinReviveFail));
                                    }
                                } else if (radioButton2.isChecked()) {
                                    NormalStage2_2_TextureView.this.soundRelease();
                                    NormalStage2_2_TextureView.this.musicStop();
                                    mAlertDialog.cancel();
                                    Intent intent = new Intent(NormalStage2_2_TextureView.this, NormalStage2_2_TextureView.class);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    NormalStage2_2_TextureView.this.activityEnd();
                                } else if (radioButton3.isChecked()) {
                                    NormalStage2_2_TextureView.this.soundRelease();
                                    NormalStage2_2_TextureView.this.musicStop();
                                    mAlertDialog.cancel();
                                    Intent intent = new Intent(NormalStage2_2_TextureView.this, MainActivity.class);
                                    intent.putExtra("Intro", false);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    NormalStage2_2_TextureView.this.activityEnd();
                                }
                            }
                        }
                    });
                }
            });
        }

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
            //普通模式第二关的boss游戏过关后挡板能上下上移动
            if (mNormalBoss2_ClearSwitch && !mItemState.getItemState_LengthUp()) {
                // The limit is checked against the position before the step, so the pad can pass
                // the limit by up to one step.
                if (mPadY_Location == 1 && mPadTop > mPadBasicTopLimit) {
                    mPadBasicTop = mPadBasicTop - mBallRadius / 3;
                    mPadBasicBottom = mPadBasicBottom - mBallRadius / 3;
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                } else if (mPadY_Location == 2 && mPadBottom < mPadBasicBottomLimit) {
                    mPadBasicTop = mPadBasicTop + mBallRadius / 3;
                    mPadBasicBottom = mPadBasicBottom + mBallRadius / 3;
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                }
            }
        }

        public void checkWallCollision() {
            // Requiring the speed to point into the wall keeps a ball that still overlaps the wall
            // on the next frame from flipping back and sticking. The third argument of boom1 is 1
            // for the left wall, 2 for the right and 3 for the top.
            if ((mBallLeft <= 0 && mBall.getSpeedX() <= 0) || (mBallRight >= mScreenWidth && mBall.getSpeedX() >= 0)) {//反弹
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
            if ((mBallTop <= 0 && mBall.getSpeedY() < 0)) {//反弹
                boom1(mBall.getX(), mBallTop, 3, false);
                if (mSound != null) {
                    mSound.padOrWallCollisionSound(mSoundEffect);
                }
                mBall.setSpeedY(-mBall.getSpeedY());
            }
            //球死亡
            if (mBallTop >= mScreenHeight + 100) {
                mLife--;
                // mLife is changed on this thread, but the label may only be set on the UI thread.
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
                // This pause blocks the calling thread for one second while mIsRunnable is false.
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                }
                //对话框弹出时mIsRunnable不被改变
                if (!mDialogState && !mHomeSwitch) {
                    mIsRunnable = true;
                }
                mDeathOrGameOverSwitch = false;
                // The ball respawns at the horizontal center and two thirds down the screen
                // (height 1920 gives y = 1280). Both speed components are reversed.
                mBall.setX((mScreenWidth / 2));
                mBall.setY(mScreenHeight / 1.5f);
                mBall.setSpeedX(-mBall.getSpeedX());
                mBall.setSpeedY(-mBall.getSpeedY());
            }
        }
    }
}
