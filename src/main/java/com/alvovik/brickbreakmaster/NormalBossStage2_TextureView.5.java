package com.alvovik.brickbreakmaster;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.TextureView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class NormalBossStage2_TextureView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    private AlertDialog mAlertDialog;
    private AlertDialog.Builder mAlertDialogBuilder;
    private Ball mBall;
    private float mBallBottom;
    private float mBallLeft;
    private float mBallRadius;
    private float mBallRight;
    private float mBallTop;
    private NormalBoss2 mBoss;
    private float mBossBodyBottom;
    private float mBossBodyLeft;
    private float mBossBodyRight;
    private float mBossBodyTop;
    private float mBossHeadBottom;
    private float mBossHeadLeft;
    private float mBossHeadRight;
    private float mBossHeadTop;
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

        public void gameOverDialog() {
            // mDialogState is set before stopping so that the wall check won't set mIsRunnable
            // back to true after its own sleep.
            mDialogState = true;
            mDeathOrGameOverSwitch = true;
            gameStop();
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
            }
            // The sleep runs on the calling thread. Views and the dialog must be built on the UI
            // thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LinearLayout linearLayout = new LinearLayout(getContext());
                    linearLayout.setOrientation(LinearLayout.VERTICAL);
                    linearLayout.setGravity(Gravity.CENTER);

                    final RadioGroup radioGroup = new RadioGroup(getContext());
                    final RadioButton radioButton1 = new RadioButton(getContext());
                    final RadioButton radioButton2 = new RadioButton(getContext());
                    final RadioButton radioButton3 = new RadioButton(getContext());
                    final RadioButton radioButton4 = new RadioButton(getContext());

                    // Free revival replaces the ad and coin options, so the radio indices shift.
                    // The click handler must test the same condition to map buttons to actions.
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
                    mAlertDialogBuilder.setCancelable(false)
                            .setPositiveButton(getString(R.string.OK), null);
                    mAlertDialog = mAlertDialogBuilder.create();
                    mAlertDialog.setCanceledOnTouchOutside(false);
                    mAlertDialog.show();

                    // The listener is set on the button after show(), not through
                    // setPositiveButton, so a click that doesn't call cancel() leaves the dialog
                    // open. This happens when the ad isn't loaded or coins are short. getButton
                    // returns null before show().
                    Button button = mAlertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (mFreeRevivalSwitch && mFreeRevivalCount > 0) {
                                if (radioButton1.isChecked()) {
                                    mFreeRevivalCount--;
                                    mDialogState = false;
                                    mDeathOrGameOverSwitch = false;
                                    // On revival the ball is forced upward, whatever its direction
                                    // was.
                                    if (mBall.getSpeedY() > 0) {
                                        mBall.setSpeedY(-mBall.getSpeedY());
                                    }
                                    // Life and HP are reloaded from preferences, with defaults 1
                                    // and 3.
                                    mLife = mSP.getInt("Life", 1);
                                    mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                                    mHP = mSP.getInt("HP", 3);
                                    // gameStart is called only when the loop flag is off.
                                    if (!mIsRunnable) {
                                        gameStart();
                                    }
                                    mAlertDialog.cancel();
                                } else if (radioButton2.isChecked()) {
                                    NormalBossStage2_TextureView.this.soundRelease();
                                    NormalBossStage2_TextureView.this.musicStop();
                                    mAlertDialog.cancel();
                                    // Restart relaunches this same activity with no transition
                                    // animation, then ends the current one.
                                    Intent intent = new Intent(NormalBossStage2_TextureView.this, NormalBossStage2_TextureView.class);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    NormalBossStage2_TextureView.this.activityEnd();
                                } else if (radioButton3.isChecked()) {
                                    NormalBossStage2_TextureView.this.soundRelease();
                                    NormalBossStage2_TextureView.this.musicStop();
                                    mAlertDialog.cancel();
                                    Intent intent = new Intent(NormalBossStage2_TextureView.this, MainActivity.class);
                                    intent.putExtra("Intro", false);
                                    // The task is cleared so that MainActivity becomes the only
                                    // activity left.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    NormalBossStage2_TextureView.this.activityEnd();
                                }
                            } else {
                                if (radioButton1.isChecked()) {
                                    // This branch doesn't revive. If the ad isn't ready, a reload
                                    // is requested and the dialog stays open.
                                    if (mRewardedVideoAd.isLoaded()) {
                                        mRewardedVideoAd.show();
                                    } else {
                                        radioButton1.setText(getString(R.string.AdReviveFailMessage));
                                        NormalBossStage2_TextureView.this.loadRewardedVideoAd();
                                    }
                                } else if (radioButton2.isChecked()) {
                                    // The 300-coin price must match the amount shown in the
                                    // CoinRevive label.
                                    if (mCoin >= 300) {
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
                                        radioButton2.setText(getString(R.string.CoinReviveFail));
                                    }
                                } else if (radioButton3.isChecked()) {
                                    NormalBossStage2_TextureView.this.soundRelease();
                                    NormalBossStage2_TextureView.this.musicStop();
                                    mAlertDialog.cancel();
                                    Intent intent = new Intent(NormalBossStage2_TextureView.this, NormalBossStage2_TextureView.class);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    NormalBossStage2_TextureView.this.activityEnd();
                                } else if (radioButton4.isChecked()) {
                                    NormalBossStage2_TextureView.this.soundRelease();
                                    NormalBossStage2_TextureView.this.musicStop();
                                    mAlertDialog.cancel();
                                    Intent intent = new Intent(NormalBossStage2_TextureView.this, MainActivity.class);
                                    intent.putExtra("Intro", false);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    NormalBossStage2_TextureView.this.activityEnd();
                                }
                            }
                        }
                    });
                }
            });
        }

        /**
         * Edges are cached once so that all collision checks in a frame see the same values.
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

            // Vertical drift applies only without LengthUp. Location 1 moves the pad up and 2
            // moves it down, each by r/3 per call, until the limit is passed. The limit is checked
            // before the step, so the last step can go past it.
            if (!mItemState.getItemState_LengthUp()) {
                if (mPadY_Location == 1 && mPadTop > mPadBasicTopLimit) {
                    mPadBasicTop -= mBallRadius / 3f;
                    mPadBasicBottom -= mBallRadius / 3f;
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                } else if (mPadY_Location == 2 && mPadBottom < mPadBasicBottomLimit) {
                    mPadBasicTop += mBallRadius / 3f;
                    mPadBasicBottom += mBallRadius / 3f;
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                }
            }
        }

        public void setBossLTRB() {
            mBossHeadLeft = mBoss.getHeadLeft();
            mBossHeadTop = mBoss.getHeadTop();
            mBossHeadRight = mBoss.getHeadRight();
            mBossHeadBottom = mBoss.getHeadBottom();

            mBossBodyLeft = mBoss.getBodyLeft();
            mBossBodyTop = mBoss.getBodyTop();
            mBossBodyRight = mBoss.getBodyRight();
            mBossBodyBottom = mBoss.getBodyBottom();
        }

        public void checkWallCollision() {
            // The speed-sign test stops the ball flipping every frame while it still overlaps the
            // edge.
            if (mBallLeft <= 0 && mBall.getSpeedX() <= 0 || mBallRight >= mScreenWidth && mBall.getSpeedX() >= 0) {
                mBall.setSpeedX(-mBall.getSpeedX());
            }

            if (mBallTop <= 0 && mBall.getSpeedY() < 0) {
                mBall.setSpeedY(-mBall.getSpeedY());
            }

            // The ball is lost only once its top is 100 px below the screen, so it leaves view
            // fully first.
            if (mBallTop >= mScreenHeight + 100) {
                mLife--;
                // This runs off the UI thread, so the life label must be updated through
                // runOnUiThread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                    }
                });
                // The loop pauses for 1 s after a loss. It resumes only if no game-over dialog is
                // up and mHomeSwitch is off.
                mIsRunnable = false;
                mDeathOrGameOverSwitch = true;
                if (mSound != null) {
                    mSound.ballDeathSound(mSoundEffect);
                }
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                }
                if (!mDialogState && !mHomeSwitch) {
                    mIsRunnable = true;
                }
                mDeathOrGameOverSwitch = false;
                mBall.setX(mScreenWidth / 2);
                mBall.setY(mScreenHeight / 1.5f);
                // The ball was falling when lost, so flipping speedY sends it upward from two
                // thirds of the screen height.
                mBall.setSpeedX(-mBall.getSpeedX());
                mBall.setSpeedY(-mBall.getSpeedY());
            }
        }

        public void checkPadCollision() {
            // The look-back window is widest (10) while LengthUp is active, 1 when mPadY_Location
            // is 0, and 3 while the pad is drifting vertically.
            float yInt;
            if (mItemState.getItemState_LengthUp()) {
                yInt = 10;
            } else if (mPadY_Location == 0) {
                yInt = 1;
            }else {
                yInt = 3;
            }

            // The ball counts as landing only when its bottom is at or below the pad top now and,
            // looking back yInt steps of speedY, was at or above it. For example, with speedY 8
            // and yInt 3, the bottom may be up to 24 px past the pad top. This keeps a fast ball
            // from passing through the pad between frames.
            if (mBallBottom >= mPadTop && mBallBottom - mBall.getSpeedY() * yInt <= mPadTop) {
                if (mPadLeft <= mBallRight && mPadRight >= mBallLeft) {
                    boom1(mBall.getX(), mBallBottom, 5, 0, false);
                    if (mSound != null) {
                        mSound.padOrWallCollisionSound(mSoundEffect);
                    }
                    mBall.setSpeedY(-mBall.getSpeedY());//공 y속도를 반전한다.

                    // Speed up the upward bounce, capped at the ball radius.
                    if (mBall.getSpeedY() > -mBallRadius) {
                        // Each bounce adds (r - r/3)/10 = r/15 of upward speed. With r = 30 that
                        // is 2 px per bounce. A speed just under -r can overshoot by up to r/15,
                        // and the next bounce clamps it to -r.
                        mBall.setSpeedY(mBall.getSpeedY() - ((mBallRadius - mBallRadius / 3f) / 10f));
                    }else if (mBall.getSpeedY() < -mBallRadius) {
                        mBall.setSpeedY(-mBallRadius);
                    }

                    // A hit left of the pad's left speed mark pushes the ball left by r/3 per
                    // bounce, down to -1.5r. With r = 30 that is 10 px per bounce, limited to -45.
                    if (mPadLeft <= mBallRight && mPad.getLeftSpeedSet() >= mBall.getX()) {
                        if (mBall.getSpeedX() > -mBallRadius * 1.5f) {
                            mBall.setSpeedX(mBall.getSpeedX() - mBallRadius / 3f);
                        }else if (mBall.getSpeedX() < -mBallRadius * 1.5f){
                            mBall.setSpeedX(-mBallRadius * 1.5f);
                        }
                    }

                    // This mirrors the left side: a hit right of the right speed mark adds r/3, up
                    // to +1.5r.
                    if (mPadRight >= mBallLeft && mPad.getRightSpeedSet() <= mBall.getX()) {
                        if (mBall.getSpeedX() < mBallRadius * 1.5f) {
                            mBall.setSpeedX(mBall.getSpeedX() + mBallRadius / 3f);
                        }else if (mBall.getSpeedX() > mBallRadius * 1.5f) {
                            mBall.setSpeedX(mBallRadius * 1.5f);
                        }
                    }
                }
            }
        }
    }
}
