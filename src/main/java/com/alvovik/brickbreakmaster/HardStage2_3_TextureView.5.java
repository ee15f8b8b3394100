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
 * Activity for this hard stage. It holds the game state shared with the inner GameView, and it
 * owns the revive, restart and exit flow.
 */
public class HardStage2_3_TextureView extends AppCompatActivity implements RewardedVideoAdListener, methodZip{

    private SharedPreferences mSP;
    private int mHP, mLife;
    private int mCoin;
    private boolean mFreeRevivalSwitch;
    private int mFreeRevivalCount;
    private boolean mDeathOrGameOverSwitch; // 死亡或游戏结束期间为true
    private boolean mSoundEffect;

    private TextView mLifeShowText;

    private RewardedVideoAd mRewardedVideoAd;
    private AlertDialog.Builder mAlertDialogBuilder;
    private AlertDialog mAlertDialog;

    private int mScreenWidth, mScreenHeight;
    private Sound mSound;
    private ItemState mItemState = new ItemState();

    private Ball mBall;
    private float mBallRadius, mBallLeft, mBallTop, mBallRight, mBallBottom;

    private Pad mPad;
    private float mPadBasicTop, mPadBasicBottom, mPadBasicTopLimit, mPadBasicBottomLimit;
    private float mPadLeft, mPadTop, mPadRight, mPadBottom;
    private int mPadY_Location;


    private boolean mDialogState, mHomeSwitch;
    private volatile boolean mIsRunnable;

    /**
     * Drawing surface for the stage. Its collision checks read the ball and pad edges cached in
     * the outer activity's fields.
     */
    class GameView extends TextureView implements TextureView.SurfaceTextureListener, View.OnTouchListener, methodZip {

        /**
         * Sets mDialogState before stopping the game, so the death handling in checkWallCollision
         * cannot set mIsRunnable back to true while the dialog is up. The sleep holds the calling
         * thread for one second before the dialog is posted to the UI thread.
         */
        public void gameOverDialog() {
            mDialogState = true;
            mDeathOrGameOverSwitch = true;

            gameStop();
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {}
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LinearLayout mLayout = new LinearLayout(getContext());
                    mLayout.setOrientation(LinearLayout.VERTICAL);
                    mLayout.setGravity(Gravity.CENTER);

                    RadioGroup mRadioGroup = new RadioGroup(getContext());
                    final RadioButton mRadioButton = new RadioButton(getContext());
                    final RadioButton mRadioButton_1 = new RadioButton(getContext());
                    final RadioButton mRadioButton_2 = new RadioButton(getContext());
                    final RadioButton mRadioButton_3 = new RadioButton(getContext());

                    // There are two button layouts. With free revives left it shows free revive,
                    // restart and main. Otherwise it shows ad revive, coin revive, restart and
                    // main. The click handler must keep the same order.
                    if (mFreeRevivalSwitch && mFreeRevivalCount > 0) {
                        mRadioGroup.addView(mRadioButton);
                        mRadioGroup.addView(mRadioButton_1);
                        mRadioGroup.addView(mRadioButton_2);
                        mRadioGroup.setGravity(Gravity.CENTER);
                        mRadioButton.setChecked(true);
                        mRadioButton.setText(getString(R.string.FreeRevive, mFreeRevivalCount));
                        mRadioButton.setTextSize(20);
                        mRadioButton_1.setText(getString(R.string.Restart));
                        mRadioButton_1.setTextSize(20);
                        mRadioButton_2.setText(getString(R.string.GoToMain));
                        mRadioButton_2.setTextSize(20);
                        mLayout.addView(mRadioGroup);
                    } else {
                        mRadioGroup.addView(mRadioButton);
                        mRadioGroup.addView(mRadioButton_1);
                        mRadioGroup.addView(mRadioButton_2);
                        mRadioGroup.addView(mRadioButton_3);
                        mRadioGroup.setGravity(Gravity.CENTER);
                        mRadioButton.setChecked(true);
                        mRadioButton.setText(getString(R.string.AdRevive));
                        mRadioButton.setGravity(Gravity.CENTER);
                        mRadioButton.setTextSize(20);
                        mRadioButton_1.setText(getString(R.string.CoinRevive, 450, mCoin));
                        mRadioButton_1.setGravity(Gravity.CENTER);
                        mRadioButton_1.setTextSize(20);
                        mRadioButton_2.setText(getString(R.string.Restart));
                        mRadioButton_2.setTextSize(20);
                        mRadioButton_3.setText(getString(R.string.GoToMain));
                        mRadioButton_3.setTextSize(20);
                        mLayout.addView(mRadioGroup);
                    }

                    mAlertDialogBuilder = new AlertDialog.Builder(getContext());
                    mAlertDialogBuilder.setView(mLayout);
                    mAlertDialogBuilder.setTitle(getString(R.string.GameOverTitle));
                    mAlertDialogBuilder.setMessage(getString(R.string.GameOverMessage));
                    // Not cancelable, so the back key cannot close the dialog without a choice
                    // being made.
                    mAlertDialogBuilder.setCancelable(false).setPositiveButton(getString(R.string.OK), null);
                    mAlertDialog = mAlertDialogBuilder.create();
                    mAlertDialog.setCanceledOnTouchOutside(false); // 防止意外关闭对话框
                    mAlertDialog.show();
                    // The listener is replaced after show() so the button no longer closes the
                    // dialog by itself. This lets a failed ad or coin revive keep the dialog open
                    // with an updated label.
                    mAlertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The same condition as at build time picks which mapping of buttons
                            // to actions applies. The count only drops inside this branch, and the
                            // dialog closes right after.
                            if (mFreeRevivalSwitch && mFreeRevivalCount > 0) {
                                if (mRadioButton.isChecked()) {
                                    mFreeRevivalCount--; // 免费复活次数减1
                                    mDialogState = false;
                                    mDeathOrGameOverSwitch = false;

                                    // Forces the ball upward after a revive, so it does not keep
                                    // falling out of the screen.
                                    if (mBall.getSpeedY() > 0) mBall.setSpeedY(- mBall.getSpeedY());
                                    // Life and HP come back from preferences, with defaults of 1
                                    // and 3.
                                    mLife = mSP.getInt("Life", 1);
                                    mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                                    mHP = mSP.getInt("HP", 3);

                                    // Starts the loop only if it is stopped, so a second loop is
                                    // never started.
                                    if (!mIsRunnable) gameStart();
                                    mAlertDialog.cancel();
                                } else if (mRadioButton_1.isChecked()) {
                                    HardStage2_3_TextureView.this.soundRelease();
                                    HardStage2_3_TextureView.this.musicStop();
                                    mAlertDialog.cancel();
                                    // Restart relaunches this same activity with no transition
                                    // animation, after releasing sound and ending the current one.
                                    Intent intent = new Intent(HardStage2_3_TextureView.this, HardStage2_3_TextureView.class);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    HardStage2_3_TextureView.this.activityEnd();
                                } else if (mRadioButton_2.isChecked()) {
                                    HardStage2_3_TextureView.this.soundRelease();
                                    HardStage2_3_TextureView.this.musicStop();
                                    mAlertDialog.cancel();
                                    Intent intent = new Intent(HardStage2_3_TextureView.this, MainActivity.class);
                                    intent.putExtra("Intro", false);
                                    // Clears the task so the main screen becomes its only
                                    // activity.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    HardStage2_3_TextureView.this.activityEnd();
                                }
                            } // 免费复活不可用时才可以用广告或金币复活
                            else if (mRadioButton.isChecked()) {
                                // 有缓存时进行广告展示，无缓存时提示出错并进行广告加载
                                if (mRewardedVideoAd.isLoaded()) {
                                    mRewardedVideoAd.show();
                                } else {
                                    mRadioButton.setText(getString(R.string.AdReviveFailMessage));
                                    HardStage2_3_TextureView.this.loadRewardedVideoAd();
                                }
                            } else if (mRadioButton_1.isChecked()) {
                                // The cost of 450 must match the amount shown in the coin revive
                                // label. The coin total is only changed in this field here.
                                if (mCoin >= 450) {
                                    mCoin = mCoin - 450;
                                    mDialogState = false;
                                    mDeathOrGameOverSwitch = false;

                                    if (mBall.getSpeedY() > 0) mBall.setSpeedY(- mBall.getSpeedY());
                                    mLife = mSP.getInt("Life", 1);
                                    mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                                    mHP = mSP.getInt("HP", 3);

                                    if (!mIsRunnable) gameStart();
                                    mAlertDialog.cancel();
                                } else {
                                    mRadioButton_1.setText(getString(R.string.CoinReviveFail));
                                }
                            } else if (mRadioButton_2.isChecked()) {
                                HardStage2_3_TextureView.this.soundRelease();
                                HardStage2_3_TextureView.this.musicStop();
                                mAlertDialog.cancel();
                                Intent intent = new Intent(HardStage2_3_TextureView.this, HardStage2_3_TextureView.class);
                                startActivity(intent);
                                overridePendingTransition(0, 0);
                                HardStage2_3_TextureView.this.activityEnd();
                            } else if (mRadioButton_3.isChecked()) {
                                HardStage2_3_TextureView.this.soundRelease();
                                HardStage2_3_TextureView.this.musicStop();
                                mAlertDialog.cancel();
                                Intent intent = new Intent(HardStage2_3_TextureView.this, MainActivity.class);
                                intent.putExtra("Intro", false);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                                overridePendingTransition(0, 0);
                                HardStage2_3_TextureView.this.activityEnd();
                            }
                        }
                    });
                }
            });
        }

        /**
         * Caches the ball edges used by checkWallCollision. Call it each frame before the checks,
         * or they test stale positions.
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

            // Vertical pad movement is skipped while the LengthUp item is active. Each call moves
            // the pad by a third of the ball radius, for example 10 px when the radius is 30. The
            // limit is tested before the step, so the pad can pass it by up to one step.
            if (!mItemState.getItemState_LengthUp()) {
                if (mPadY_Location == 1 && mPadTop > mPadBasicTopLimit) {
                    mPadBasicTop = mPadBasicTop - mBallRadius/3;
                    mPadBasicBottom = mPadBasicBottom - mBallRadius/3;
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                } else if (mPadY_Location == 2 && mPadBottom < mPadBasicBottomLimit) {
                    mPadBasicTop = mPadBasicTop + mBallRadius / 3;
                    mPadBasicBottom = mPadBasicBottom + mBallRadius / 3;
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                }
            }
        }

        public void checkWallCollision() {
            // 左右墙反弹
            if ((mBallLeft <= 0 && mBall.getSpeedX() <= 0) || (mBallRight >= mScreenWidth && mBall.getSpeedX() >= 0)) {
                if (mBallLeft <= 0 && mBall.getSpeedX() <= 0) {
                    boom1(mBallLeft, mBall.getY(), 1, false);
                } else if (mBallRight >= mScreenWidth && mBall.getSpeedX() >= 0) {
                    boom1(mBallRight, mBall.getY(), 2, false);
                }
                if (mSound != null) mSound.padOrWallCollisionSound(mSoundEffect);
                mBall.setSpeedX(- mBall.getSpeedX());
            }

            if (mBallTop <= 0 && mBall.getSpeedY() < 0) {
                boom1(mBall.getX(), mBallTop, 3, false);
                if (mSound != null) mSound.padOrWallCollisionSound(mSoundEffect);
                mBall.setSpeedY(- mBall.getSpeedY());
            }
            // The ball counts as lost only 100 px below the bottom edge, so it has fully left the
            // screen first.
            if (mBallTop >= mScreenHeight + 100) {
                mLife--;
                // The label is updated on the UI thread, because views may only be changed there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                    }
                });
                // Pauses the loop and blocks for one second for the death sound. The loop resumes
                // only if no dialog has opened and the activity is not at home.
                mIsRunnable = false;
                mDeathOrGameOverSwitch = true;
                if (mSound != null) mSound.ballDeathSound(mSoundEffect);
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {}

                if (!mDialogState && !mHomeSwitch) mIsRunnable = true;
                mDeathOrGameOverSwitch = false;

                // The ball respawns at the horizontal center, two thirds down the screen. It was
                // falling, so flipping the vertical speed sends it upward. The horizontal
                // direction is flipped as well.
                mBall.setX(mScreenWidth / 2);
                mBall.setY(mScreenHeight / 1.5f);
                mBall.setSpeedX(-mBall.getSpeedX());
                mBall.setSpeedY(-mBall.getSpeedY());
            }
        }
    }
}
