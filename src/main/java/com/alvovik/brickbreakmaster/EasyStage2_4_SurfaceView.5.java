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

/**
 * Hosts the game view for this stage and handles rewarded-ad callbacks.
 */
public class EasyStage2_4_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    /**
     * Surface-backed game view that also receives touch input.
     */
    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {

        /**
         * Flags the dialog state before stopping the game, waits one second on the calling thread,
         * then builds the dialog on the UI thread, where views must be created.
         */
        public void gameOverDialog() {
            mDialogState = true;
            mDeathOrGameOverSwitch = true;
            gameStop();
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
            }
            EasyStage2_4_SurfaceView.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    final LinearLayout ll = new LinearLayout(GameView.this.getContext());
                    ll.setOrientation(LinearLayout.VERTICAL);
                    ll.setGravity(Gravity.CENTER);
                    final RadioGroup group = new RadioGroup(GameView.this.getContext());
                    final RadioButton rb1 = new RadioButton(GameView.this.getContext());
                    final RadioButton rb2 = new RadioButton(GameView.this.getContext());
                    final RadioButton rb3 = new RadioButton(GameView.this.getContext());
                    final RadioButton rb4 = new RadioButton(GameView.this.getContext());

                    // With no free revival available the dialog offers four choices (ad, coins,
                    // restart, main), otherwise three (free revival, restart, main).
                    if (!mFreeRevivalSwitch || mFreeRevivalCount <= 0) {

                        group.addView(rb1);
                        group.addView(rb2);
                        group.addView(rb3);
                        group.addView(rb4);
                        group.setGravity(Gravity.CENTER);

                        rb1.setChecked(true);
                        rb1.setText(getString(R.string.AdRevive));
                        rb1.setGravity(Gravity.CENTER);
                        rb1.setTextSize(20);
                        rb2.setText(getString(R.string.CoinRevive, 150, mCoin));
                        rb2.setGravity(Gravity.CENTER);
                        rb2.setTextSize(20);
                        rb3.setText(getString(R.string.Restart));
                        rb3.setTextSize(20);
                        rb4.setText(getString(R.string.GoToMain));
                        rb4.setTextSize(20);

                        ll.addView(group);
                    } else {

                        group.addView(rb1);
                        group.addView(rb2);
                        group.addView(rb3);
                        group.setGravity(Gravity.CENTER);

                        rb1.setChecked(true);
                        rb1.setText(getString(R.string.FreeRevive, mFreeRevivalCount));
                        rb1.setTextSize(20);
                        rb2.setText(getString(R.string.Restart));
                        rb2.setTextSize(20);
                        rb3.setText(getString(R.string.GoToMain));
                        rb3.setTextSize(20);

                        ll.addView(group);
                    }

                    mAlertDialogBuilder = new AlertDialog.Builder(GameView.this.getContext()).setView(ll);
                    mAlertDialogBuilder.setTitle(getString(R.string.GameOverTitle));
                    mAlertDialogBuilder.setMessage(getString(R.string.GameOverMessage));
                    // Back and outside touches cannot close the dialog, so only the OK button
                    // decides what happens next.
                    mAlertDialogBuilder.setCancelable(false)
                            .setPositiveButton(getString(R.string.OK), null);

                    mAlertDialog = mAlertDialogBuilder.create();
                    mAlertDialog.setCanceledOnTouchOutside(false);
                    mAlertDialog.show();
                    // The listener is replaced after show() because getButton() returns null
                    // before then, and because the default positive handler would dismiss the
                    // dialog; with this one, a failed ad or coin revival rewrites the option text
                    // and the dialog stays open.
                    mAlertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Repeats the layout test so rb1..rb3 keep the meanings given above;
                            // with free revivals left rb1 is free revival, rb2 restart and rb3
                            // main, otherwise a slot is shifted for the extra ad option.
                            if (!mFreeRevivalSwitch || mFreeRevivalCount <= 0) {
                                if (rb1.isChecked()) {
                                    if (mRewardedVideoAd.isLoaded()) {
                                        mRewardedVideoAd.show();
                                    } else {
                                        rb1.setText(getString(R.string.AdReviveFailMessage));
                                        EasyStage2_4_SurfaceView.this.loadRewardedVideoAd();
                                    }
                                } else if (rb2.isChecked()) {
                                    // Cost is fixed at 150, matching the number shown in rb2: 200
                                    // coins leaves 50, while 120 coins shows the failure text and
                                    // changes nothing.
                                    if (mCoin >= 150) {
                                        mCoin = mCoin - 150;
                                        mDialogState = false;
                                        mDeathOrGameOverSwitch = false;
                                        // Forces a non-positive vertical speed; with screen Y
                                        // growing downward, the revived ball heads up instead of
                                        // back toward the bottom.
                                        if (mBall.getSpeedY() > 0) {
                                            mBall.setSpeedY(-mBall.getSpeedY());
                                        }
                                        // Life and HP come back from preferences, falling back to
                                        // 1 life and 3 HP when unset.
                                        mLife = mSP.getInt("Life", 1);
                                        mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                                        mHP = mSP.getInt("HP", 3);
                                        // Starts the loop only if it is not running, so a revival
                                        // never launches a second game loop.
                                        if (!mIsRunnable) {
                                            GameView.this.gameStart();
                                        }
                                        mAlertDialog.cancel();
                                    } else {
                                        rb2.setText(getString(R.string.CoinReviveFail));
                                    }
                                } else if (rb3.isChecked()) {
                                    EasyStage2_4_SurfaceView.this.soundRelease();
                                    EasyStage2_4_SurfaceView.this.musicStop();
                                    mAlertDialog.cancel();
                                    // Restart opens a fresh instance of this same activity with no
                                    // transition animation, after sound and music are released.
                                    Intent intent = new Intent(EasyStage2_4_SurfaceView.this, EasyStage2_4_SurfaceView.class);
                                    startActivity(intent);
                                    EasyStage2_4_SurfaceView.this.overridePendingTransition(0, 0);
                                    EasyStage2_4_SurfaceView.this.activityEnd();
                                } else if (rb4.isChecked()) {
                                    EasyStage2_4_SurfaceView.this.soundRelease();
                                    EasyStage2_4_SurfaceView.this.musicStop();
                                    mAlertDialog.cancel();
                                    final Intent goStart = new Intent(EasyStage2_4_SurfaceView.this, MainActivity.class);
                                    goStart.putExtra("Intro", false);
                                    // NEW_TASK with CLEAR_TASK empties the back stack, so Back
                                    // from the main screen cannot return to this finished stage.
                                    goStart.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(goStart);
                                    EasyStage2_4_SurfaceView.this.overridePendingTransition(0, 0);
                                    EasyStage2_4_SurfaceView.this.activityEnd();
                                }
                            } else {
                                if (rb1.isChecked()) {
                                    // Each free revival uses one count; once it reaches 0 the next
                                    // game over shows the ad and coin options instead.
                                    mFreeRevivalCount--;
                                    mDialogState = false;
                                    mDeathOrGameOverSwitch = false;
                                    if (mBall.getSpeedY() > 0) {
                                        mBall.setSpeedY(-mBall.getSpeedY());
                                    }
                                    mLife = mSP.getInt("Life", 1);
                                    mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                                    mHP = mSP.getInt("HP", 3);
                                    if (!mIsRunnable) {
                                        GameView.this.gameStart();
                                    }
                                    mAlertDialog.cancel();
                                } else if (rb2.isChecked()) {
                                    EasyStage2_4_SurfaceView.this.soundRelease();
                                    EasyStage2_4_SurfaceView.this.musicStop();
                                    mAlertDialog.cancel();
                                    final Intent intent = new Intent(EasyStage2_4_SurfaceView.this, EasyStage2_4_SurfaceView.class);
                                    startActivity(intent);
                                    EasyStage2_4_SurfaceView.this.overridePendingTransition(0, 0);
                                    EasyStage2_4_SurfaceView.this.activityEnd();
                                } else if (rb3.isChecked()) {
                                    EasyStage2_4_SurfaceView.this.soundRelease();
                                    EasyStage2_4_SurfaceView.this.musicStop();
                                    mAlertDialog.cancel();
                                    final Intent goStart = new Intent(EasyStage2_4_SurfaceView.this, MainActivity.class);
                                    goStart.putExtra("Intro", false);
                                    goStart.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(goStart);
                                    EasyStage2_4_SurfaceView.this.overridePendingTransition(0, 0);
                                    EasyStage2_4_SurfaceView.this.activityEnd();
                                }
                            }
                        }
                    });
                }
            });
        }

        /**
         * Snapshots the ball's edges into fields so later checks read one consistent set of
         * values.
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

            // Move the pad up or down by a third of the ball radius per call, within its limits
            if (mNormalBoss2_ClearSwitch && !mItemState.getItemState_LengthUp()) {
                // Limits are tested against the edge cached before the step, so the pad can end up
                // to one step past a limit. mPadY_Location 1 moves up, 2 moves down, any other
                // value leaves it in place.
                if (mPadY_Location == 1 && mPadTop > mPadBasicTopLimit) {
                    // Top and bottom shift by the same amount, so pad height is kept; with a ball
                    // radius of 30 each call moves 10 pixels.
                    mPadBasicTop = mPadBasicTop - mBallRadius / 3.0F;
                    mPadBasicBottom = mPadBasicBottom - mBallRadius / 3.0F;
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                } else if (mPadY_Location == 2 && mPadBottom < mPadBasicBottomLimit) {
                    mPadBasicTop = mPadBasicTop + mBallRadius / 3.0F;
                    mPadBasicBottom = mPadBasicBottom + mBallRadius / 3.0F;
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                }
            }
        }
    }

    private SharedPreferences mSP;

    private AlertDialog mAlertDialog;
    private AlertDialog.Builder mAlertDialogBuilder;

    private int mHP;
    private int mLife;
    private int mCoin;

    private boolean mDialogState;
    private boolean mDeathOrGameOverSwitch;
    private boolean mFreeRevivalSwitch;
    private boolean mNormalBoss2_ClearSwitch;

    private RewardedVideoAd mRewardedVideoAd;

    /**
     * Read from both the game thread and UI click handlers, hence volatile.
     */
    private volatile boolean mIsRunnable;

    private float mPadBasicTop, mPadBasicBottom;
    private float mPadBasicTopLimit, mPadBasicBottomLimit;
    private float mBallLeft, mBallTop, mBallRight, mBallBottom;
    private float mPadLeft, mPadTop, mPadRight, mPadBottom;
    private float mBallRadius;
    private int mPadY_Location;
    private int mFreeRevivalCount;

    private Ball mBall;
    private Pad mPad;
    private TextView mLifeShowText;
    private ItemState mItemState = new ItemState();
}
