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

public class NormalStage2_2_SurfaceView extends AppCompatActivity
        implements methodZip, RewardedVideoAdListener{

    private RewardedVideoAd mRewardedVideoAd;
    private Ball mBall;
    private Pad mPad;
    private AlertDialog mAlertDialog;
    private AlertDialog.Builder mAlertDialogBuilder;

    private TextView mLifeShowText;
    private int mCoin;
    private int mLife;
    private int mHP;
    private boolean mFreeRevivalSwitch;
    private int mFreeRevivalCount;
    private int mPadY_Location;
    private float mBallLeft, mBallTop, mBallRight, mBallBottom, mBallRadius;
    private float mPadLeft, mPadTop, mPadRight, mPadBottom;
    private float mPadBasicTop, mPadBasicBottom;
    private float mPadBasicTopLimit, mPadBasicBottomLimit;
    private boolean mDeathOrGameOverSwitch;
    private boolean mDialogState;
    private volatile boolean mIsRunnable;
    private boolean mNormalBoss2_ClearSwitch;

    private SharedPreferences mSP;

    private ItemState mItemState = new ItemState();





    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip{

        /**
         * Ends the round and asks the player how to continue. Both flags are set before the game
         * stops and stay true until a revive clears them, so a second death can't stack another
         * dialog.
         */
        public void gameOverDialog(){
            mDialogState = true;
            mDeathOrGameOverSwitch = true;

            gameStop();
            // Pauses the calling thread for one second before the dialog appears, so this blocks
            // whichever thread invokes it.
            try {
                Thread.sleep(1000);
            }catch (InterruptedException e){}

            // The dialog and its views are built on the UI thread, since they can't be created or
            // shown from any other thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LinearLayout ll = new LinearLayout(getContext());
                    ll.setOrientation(LinearLayout.VERTICAL);
                    ll.setGravity(Gravity.CENTER);

                    RadioGroup rg = new RadioGroup(getContext());
                    RadioButton rb1 = new RadioButton(getContext());
                    RadioButton rb2 = new RadioButton(getContext());
                    RadioButton rb3 = new RadioButton(getContext());
                    RadioButton rb4 = new RadioButton(getContext());

                    // The two layouts give the buttons different meanings. With a free revive rb2
                    // is Restart and rb3 is Go to main, and rb4 is never added. Otherwise rb2 is
                    // the coin revive. Any change to the options must keep the click handler's
                    // branches in step.
                    if(mFreeRevivalSwitch && mFreeRevivalCount > 0){
                        rg.addView(rb1);
                        rg.addView(rb2);
                        rg.addView(rb3);
                        rg.setGravity(Gravity.CENTER);
                        rb1.setChecked(true);
                        rb1.setText(getString(R.string.FreeRevive, mFreeRevivalCount));
                        rb1.setTextSize(20);
                        rb2.setText(getString(R.string.Restart));
                        rb2.setTextSize(20);
                        rb3.setText(getString(R.string.GoToMain));
                        rb3.setTextSize(20);
                        ll.addView(rg);
                    }
                    else {
                        rg.addView(rb1);
                        rg.addView(rb2);
                        rg.addView(rb3);
                        rg.addView(rb4);
                        rg.setGravity(Gravity.CENTER);
                        rb1.setChecked(true);
                        rb1.setText(getString(R.string.AdRevive));
                        rb1.setGravity(Gravity.CENTER);
                        rb1.setTextSize(20);
                        rb2.setText(getString(R.string.CoinRevive, 300, mCoin));
                        rb2.setGravity(Gravity.CENTER);
                        rb2.setTextSize(20);
                        rb3.setText(getString(R.string.Restart));
                        rb3.setTextSize(20);
                        rb4.setText(getString(R.string.GoToMain));
                        rb4.setTextSize(20);
                        ll.addView(rg);
                    }

                    mAlertDialogBuilder = new AlertDialog.Builder(getContext());
                    mAlertDialogBuilder.setView(ll);
                    mAlertDialogBuilder.setTitle(getString(R.string.GameOverTitle));
                    mAlertDialogBuilder.setMessage(getString(R.string.GameOverMessage));
                    // With cancel and outside-touch off, the dialog can only close through the
                    // positive button.
                    mAlertDialogBuilder.setCancelable(false)
                            .setPositiveButton(getString(R.string.OK), null);

                    mAlertDialog = mAlertDialogBuilder.create();
                    mAlertDialog.setCanceledOnTouchOutside(false);
                    mAlertDialog.show();

                    // The button exists only after show(). Replacing its listener keeps the dialog
                    // open when a choice fails, such as too few coins or an ad not loaded, so the
                    // player can pick again.
                    mAlertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mFreeRevivalSwitch && mFreeRevivalCount > 0) {
                                if (rb1.isChecked()) {
                                    // Each use spends one free revive. At zero the next game over
                                    // falls through to the ad and coin options.
                                    mFreeRevivalCount--;
                                    mDialogState = false;
                                    mDeathOrGameOverSwitch = false;

                                    // Screen Y grows downward, so a positive speed means the ball
                                    // is falling. Flipping it sends the revived ball upward
                                    // instead of straight back out.
                                    if (mBall.getSpeedY() > 0)
                                        mBall.setSpeedY(-mBall.getSpeedY());

                                    // Life and HP are reset from the stored values, defaulting to
                                    // 1 and 3 when nothing is saved.
                                    mLife = mSP.getInt("Life", 1);
                                    mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                                    mHP = mSP.getInt("HP", 3);

                                    // Starts the loop only when it isn't already running, so a
                                    // second game thread is never started.
                                    if (!mIsRunnable)
                                        gameStart();

                                    mAlertDialog.cancel();
                                }
                                else if (rb2.isChecked()) {
                                    // Sound and music are released before the activity restarts,
                                    // so the new instance doesn't play over them.
                                    soundRelease();
                                    musicStop();
                                    mAlertDialog.cancel();
                                    Intent intent = new Intent(NormalStage2_2_SurfaceView.this, NormalStage2_2_SurfaceView.class);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                }
                                else if (rb3.isChecked()) {
                                    soundRelease();
                                    musicStop();
                                    mAlertDialog.cancel();
                                    Intent intent = new Intent(NormalStage2_2_SurfaceView.this, MainActivity.class);
                                    intent.putExtra("Intro", false);
                                    // Clearing the task makes the main screen the only activity,
                                    // so Back can't return to this stage.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                }
                            }
                            else {
                                if (rb1.isChecked()) {
                                    // When no ad is loaded, the label changes and a new load is
                                    // requested. The dialog stays open for a retry.
                                    if (mRewardedVideoAd.isLoaded())
                                        mRewardedVideoAd.show();
                                    else {
                                        rb1.setText(getString(R.string.AdReviveFailMessage));
                                        loadRewardedVideoAd();
                                    }
                                }
                                else if (rb2.isChecked()) {
                                    // A coin revive costs 300. Below that only the label changes
                                    // and the game stays stopped.
                                    if (mCoin >= 300) {
                                        mCoin = mCoin - 300;
                                        mDialogState = false;
                                        mDeathOrGameOverSwitch = false;


                                        if (mBall.getSpeedY() > 0)
                                            mBall.setSpeedY(-mBall.getSpeedY());

                                        mLife = mSP.getInt("Life", 1);
                                        mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                                        mHP = mSP.getInt("HP", 3);

                                        if (!mIsRunnable)
                                            gameStart();

                                        mAlertDialog.cancel();
                                    }
                                    else {
                                        rb2.setText(getString(R.string.CoinReviveFail));
                                    }
                                }
                                else if (rb3.isChecked()) {
                                    soundRelease();
                                    musicStop();
                                    mAlertDialog.cancel();
                                    Intent intent = new Intent(NormalStage2_2_SurfaceView.this, NormalStage2_2_SurfaceView.class);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                }
                                else if (rb4.isChecked()) {
                                    soundRelease();
                                    musicStop();
                                    mAlertDialog.cancel();
                                    Intent intent = new Intent(NormalStage2_2_SurfaceView.this, MainActivity.class);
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



        public void setBallLTRB(){
            mBallLeft = mBall.getLeft();
            mBallTop = mBall.getTop();
            mBallRight = mBall.getRight();
            mBallBottom = mBall.getBottom();
        }

        /**
         * Caches the paddle bounds and, after the boss is cleared, moves the paddle one step
         * toward its limit on each call.
         */
        public void setPadLTRB(){
            mPadLeft = mPad.getLeft();
            mPadTop = mPad.getTop();
            mPadRight = mPad.getRight();
            mPadBottom = mPad.getBottom();

            // After the boss is cleared, step the paddle up or down until it reaches its limit
            if(mNormalBoss2_ClearSwitch && !mItemState.getItemState_LengthUp()) {
                if (mPadY_Location == 1) {
                    if (mPadTop > mPadBasicTopLimit) {
                        // Each step is a third of the ball radius, e.g. radius 30 gives 10 per
                        // call. The limit is checked before the step, so the last step can pass it
                        // by up to one step.
                        mPadBasicTop = mPadBasicTop - (mBallRadius / 3);
                        mPadBasicBottom = mPadBasicBottom - (mBallRadius / 3);
                        mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                    }
                } else if (mPadY_Location == 2) {
                    // Location 2 moves the paddle down until its bottom reaches the lower limit.
                    if (mPadBottom < mPadBasicBottomLimit) {
                        mPadBasicTop = mPadBasicTop + (mBallRadius / 3);
                        mPadBasicBottom = mPadBasicBottom + (mBallRadius / 3);
                        mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                    }
                }
            }
        }

    }







}
