package com.alvovik.brickbreakmaster;

import android.app.AlertDialog;
import android.content.DialogInterface;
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

public class HardStage1_5_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    private int mScreenWidth;
    private int mScreenHeight;
    private Ball mBall;
    private Pad mPad;
    private SharedPreferences mSP;
    private Sound mSound;
    private boolean mHomeSwitch;
    private volatile boolean mIsRunnable;
    private boolean mDeathOrGameOverSwitch;
    private boolean mSoundEffect;
    private float mPadBasicTop;
    private float mPadBasicBottom;
    private float mPadBasicTopLimit;
    private float mPadBasicBottomLimit;
    private float mPadLeft;
    private float mPadTop;
    private float mPadRight;
    private float mPadBottom;
    private int mPadY_Location;
    private int mCoin;
    private int mHP;
    private int mFreeRevivalCount;
    private boolean mFreeRevivalSwitch;
    private boolean mDialogState;
    private AlertDialog.Builder mAlertDialogBuilder;
    private AlertDialog mAlertDialog;
    private RewardedVideoAd mRewardedVideoAd;
    private ItemState mItemState = new ItemState();
    private TextView mLifeShowText;
    private int mLife;
    private float mBallRadius;
    private float mBallLeft;
    private float mBallTop;
    private float mBallRight;
    private float mBallBottom;

    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, ABCDE {

        /**
         * Caches the ball bounds so all checks in one pass use the same snapshot.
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

            // The pad drifts vertically only while the length-up item is off. Top and bottom move
            // together, so the pad height stays the same. Each call moves it a third of the ball
            // radius, e.g. 10 px for a radius of 30.
            if (!mItemState.getItemState_LengthUp()) {
                if (mPadY_Location == 1 && mPadTop > mPadBasicTopLimit) {
                    mPadBasicTop -= (mBallRadius / 3f);
                    mPadBasicBottom -= (mBallRadius / 3f);

                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                } else if (mPadY_Location == 2 && mPadBottom < mPadBasicBottomLimit) {
                    mPadBasicTop += (mBallRadius / 3f);
                    mPadBasicBottom += (mBallRadius / 3f);

                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                }
            }
        }

        public void checkWallCollision() {
            // Each side reflects only while the ball moves toward that wall. A ball still
            // overlapping the edge after a bounce is then not flipped back on the next frame. A
            // speed of 0 also counts as moving toward the wall.
            if(mBallLeft <= 0 && mBall.getSpeedX() <= 0 || mBallRight >= mScreenWidth && mBall.getSpeedX() >= 0) {
            if(mBallLeft <=0 && mBall.getSpeedX() <= 0) {
                boom1(mBallLeft, mBall.getY(), 1, false);
            } else if (mBallRight >= mScreenWidth && mBall.getSpeedX() >= 0) {
                boom1(mBallRight, mBall.getY(), 2, false);
            }

            if (mSound != null)
                mSound.padOrWallCollisionSound(mSoundEffect);

            mBall.setSpeedX(-mBall.getSpeedX());
            }

            // The top uses a strict < 0, unlike the sides, so a ball with zero vertical speed is
            // not reflected here.
            if(mBallTop <= 0 && mBall.getSpeedY() < 0) {
                boom1(mBall.getX(), mBallTop, 3, false);

                if(mSound != null)
                    mSound.padOrWallCollisionSound(mSoundEffect);

                mBall.setSpeedY(-mBall.getSpeedY());
            }

            // Ball fell below the screen: lose a life and respawn it
            if(mBallTop >= mScreenHeight + 100) {
                mLife--;

                // Views may only be changed on the UI thread, so the life text update is posted
                // there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                    }
                });

                // Pauses the loop and marks the death pause while the calling thread sleeps for
                // one second below.
                mIsRunnable = false;

                mDeathOrGameOverSwitch = true;
                if(mSound != null)
                    mSound.ballDeathSound(mSoundEffect);

                try {
                    Thread.sleep(1000);
                } catch(InterruptedException e) {
                }

                // Resume only when no game-over dialog is up and the home switch is off. Otherwise
                // resuming is left to the dialog's revive branches or the return path.
                if(!mDialogState && !mHomeSwitch) {
                    mIsRunnable = true;
                }

                mDeathOrGameOverSwitch = false;

                // Respawns at the horizontal centre, two thirds of the way down. For example, a
                // 1080x1920 screen gives x 540 and y 1280.
                mBall.setX(mScreenWidth / 2);
                mBall.setY(mScreenHeight / 1.5f);

                // Both speeds are negated. The ball was falling when it died, so it heads upward
                // after respawning.
                mBall.setSpeedX(-mBall.getSpeedX());
                mBall.setSpeedY(-mBall.getSpeedY());
            }
        }

        /**
         * The dialog flag is set before stopping the game. This keeps the death path in
         * checkWallCollision from resuming the loop while the dialog is pending.
         */
        public void gameOverDialog() {
            mDialogState = true;
            mDeathOrGameOverSwitch = true;

            gameStop();

            try {
                Thread.sleep(1000);
            } catch(InterruptedException e) {
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    final LinearLayout linear = new LinearLayout(getContext());
                    linear.setOrientation(LinearLayout.VERTICAL);
                    linear.setGravity(Gravity.CENTER);
                    final RadioGroup radioGroup = new RadioGroup(getContext());
                    RadioButton check1 = new RadioButton(getContext());
                    RadioButton check2 = new RadioButton(getContext());
                    RadioButton check3 = new RadioButton(getContext());
                    RadioButton check4 = new RadioButton(getContext());

                    // There are two layouts. With free revives left, check1 to check3 are free
                    // revive, restart and main. Otherwise check1 to check4 are ad revive, coin
                    // revive, restart and main.
                    if(mFreeRevivalSwitch && mFreeRevivalCount > 0) {
                        radioGroup.addView(check1);
                        radioGroup.addView(check2);
                        radioGroup.addView(check3);
                        radioGroup.setGravity(Gravity.CENTER);

                        check1.setChecked(true);
                        check1.setText(getString(R.string.FreeRevive, mFreeRevivalCount));
                        check1.setTextSize(20f);

                        check2.setText(getString(R.string.Restart));
                        check2.setTextSize(20f);

                        check3.setText(getString(R.string.GoToMain));
                        check3.setTextSize(20f);

                        linear.addView(radioGroup);
                    } else {
                        radioGroup.addView(check1);
                        radioGroup.addView(check2);
                        radioGroup.addView(check3);
                        radioGroup.addView(check4);
                        radioGroup.setGravity(Gravity.CENTER);

                        check1.setChecked(true);
                        check1.setText(getString(R.string.AdRevive));
                        check1.setGravity(Gravity.CENTER);
                        check1.setTextSize(20f);

                        // A coin revive costs 400. The text shows the price and the current coin
                        // count.
                        check2.setText(getString(R.string.CoinRevive, 400, mCoin));
                        check2.setGravity(Gravity.CENTER);
                        check2.setTextSize(20f);

                        check3.setText(getString(R.string.Restart));
                        check3.setTextSize(20f);

                        check4.setText(getString(R.string.GoToMain));
                        check4.setTextSize(20f);

                        linear.addView(radioGroup);
                    }

                    mAlertDialogBuilder = new AlertDialog.Builder(getContext());
                    mAlertDialogBuilder.setView(linear);
                    mAlertDialogBuilder.setTitle(getString(R.string.GameOverTitle));
                    mAlertDialogBuilder.setMessage(getString(R.string.GameOverMessage));

                    // The dialog cannot be dismissed by back or by an outside touch, so the player
                    // must pick an option.
                    mAlertDialogBuilder.setCancelable(false)
                            .setPositiveButton(getString(R.string.OK),null);

                    mAlertDialog = mAlertDialogBuilder.create();
                    mAlertDialog.setCanceledOnTouchOutside(false);
                    mAlertDialog.show();

                    // Own listener so the dialog stays open when a revive option fails
                    Button button = mAlertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // This must match the condition used to build the layout, because
                            // check1 to check3 mean different options in each one.
                            if(mFreeRevivalSwitch && mFreeRevivalCount > 0) {
                                if(check1.isChecked()) {
                                    mFreeRevivalCount--;

                                    mDialogState = false;
                                    mDeathOrGameOverSwitch = false;

                                    // Makes sure the revived ball moves upward.
                                    if(mBall.getSpeedY() > 0)
                                        mBall.setSpeedY(-mBall.getSpeedY());

                                    // Life and HP are reset from preferences, defaulting to 1 and
                                    // 3.
                                    mLife = mSP.getInt("Life",1);
                                    mLifeShowText.setText(getString(R.string.LifeShow, mLife));

                                    mHP = mSP.getInt("HP", 3);

                                    // Start only if the loop is stopped, so it is never started
                                    // twice.
                                    if(!mIsRunnable)
                                        gameStart();

                                    mAlertDialog.cancel();
                                } else if(check2.isChecked()) {
                                    // Sound and music are released before this activity is
                                    // replaced.
                                    soundRelease();
                                    musicStop();

                                    mAlertDialog.cancel();

                                    // Restart relaunches this same activity with no transition
                                    // animation.
                                    Intent intent = new Intent(HardStage1_5_SurfaceView.this, HardStage1_5_SurfaceView.class);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                } else if(check3.isChecked()) {
                                    soundRelease();
                                    musicStop();

                                    mAlertDialog.cancel();

                                    Intent intent = new Intent(HardStage1_5_SurfaceView.this, MainActivity.class);
                                    intent.putExtra("Intro", false);
                                    // Clears the task, so MainActivity starts as its only
                                    // activity. It is told not to show the intro.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                }
                            } else {
                                if(check1.isChecked()) {
                                    // This branch only shows the ad and changes no game state
                                    // here. If the ad is not loaded yet, the dialog stays open,
                                    // shows a failure text and requests another load.
                                    if(mRewardedVideoAd.isLoaded()) {
                                        mRewardedVideoAd.show();
                                    } else {
                                        check1.setText(getString(R.string.AdReviveFailMessage));
                                        loadRewardedVideoAd();
                                    }
                                } else if(check2.isChecked()) {
                                    // Exactly 400 coins is enough. With fewer, the dialog stays
                                    // open and only the option text changes.
                                    if(mCoin >= 400) {
                                        mCoin = mCoin - 400;

                                        mDialogState = false;
                                        mDeathOrGameOverSwitch = false;

                                        if(mBall.getSpeedY() > 0)
                                            mBall.setSpeedY(-mBall.getSpeedY());

                                        mLife = mSP.getInt("Life",1);
                                        mLifeShowText.setText(getString(R.string.LifeShow, mLife));

                                        mHP = mSP.getInt("HP", 3);

                                        if(!mIsRunnable)
                                            gameStart();

                                        mAlertDialog.cancel();
                                    } else {
                                        check2.setText(getString(R.string.CoinReviveFail));
                                    }
                                } else if(check3.isChecked()) {
                                    soundRelease();
                                    musicStop();

                                    mAlertDialog.cancel();

                                    Intent intent = new Intent(HardStage1_5_SurfaceView.this, HardStage1_5_SurfaceView.class);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                } else if(check4.isChecked()) {
                                    soundRelease();
                                    musicStop();

                                    mAlertDialog.cancel();

                                    Intent intent = new Intent(HardStage1_5_SurfaceView.this, MainActivity.class);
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
    }
}
