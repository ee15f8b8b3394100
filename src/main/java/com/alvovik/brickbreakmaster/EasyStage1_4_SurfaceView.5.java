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

public class EasyStage1_4_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {

        /**
         * Stops the game and shows the revive or exit choices. Both flags are set before
         * gameStop() so other code sees the game-over state.
         */
        public void gameOverDialog(){
            mDialogState = true;
            mDeathOrGameOverSwitch = true;
            gameStop();
            try {
                // Pauses the calling thread for one second before the dialog appears. An interrupt
                // just ends the pause early.
                Thread.sleep(1000);
            } catch (InterruptedException e) {}
            // The dialog and its views are built on the UI thread, because this method may be
            // called from another thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LinearLayout mLinearLayoutByAlertDialog = new LinearLayout(getContext());
                    mLinearLayoutByAlertDialog.setOrientation(LinearLayout.VERTICAL);
                    mLinearLayoutByAlertDialog.setGravity(Gravity.CENTER);

                    RadioGroup mRadioGroup = new RadioGroup(getContext());
                    final RadioButton rb1 = new RadioButton(getContext());
                    final RadioButton rb2 = new RadioButton(getContext());
                    final RadioButton rb3 = new RadioButton(getContext());
                    final RadioButton rb4 = new RadioButton(getContext());

                    // With free revivals left, the choices are free revive, restart and main menu.
                    // Otherwise there are four: ad revive, coin revive, restart and main menu. The
                    // same button, such as rb2, means a different action in each layout.
                    if(mFreeRevivalSwitch && mFreeRevivalCount > 0) {

                        mRadioGroup.addView(rb1);
                        mRadioGroup.addView(rb2);
                        mRadioGroup.addView(rb3);
                        mRadioGroup.setGravity(Gravity.CENTER);
                        rb1.setChecked(true);
                        rb1.setText(getString(R.string.FreeRevive,mFreeRevivalCount));
                        rb1.setTextSize(20);
                        rb2.setText(getString(R.string.Restart));
                        rb2.setTextSize(20);
                        rb3.setText(getString(R.string.GoToMain));
                        rb3.setTextSize(20);
                        mLinearLayoutByAlertDialog.addView(mRadioGroup);
                    } else {

                        mRadioGroup.addView(rb1);
                        mRadioGroup.addView(rb2);
                        mRadioGroup.addView(rb3);
                        mRadioGroup.addView(rb4);
                        mRadioGroup.setGravity(Gravity.CENTER);
                        rb1.setChecked(true);
                        rb1.setText(getString(R.string.AdRevive));
                        rb1.setGravity(Gravity.CENTER);
                        rb1.setTextSize(20);
                        rb2.setText(getString(R.string.CoinRevive,100,mCoin));
                        rb2.setGravity(Gravity.CENTER);
                        rb2.setTextSize(20);
                        rb3.setText(getString(R.string.Restart));
                        rb3.setTextSize(20);
                        rb4.setText(getString(R.string.GoToMain));
                        rb4.setTextSize(20);
                        mLinearLayoutByAlertDialog.addView(mRadioGroup);
                    }
                    mAlertDialogBuilder = new AlertDialog.Builder(getContext());
                    mAlertDialogBuilder.setView(mLinearLayoutByAlertDialog);
                    mAlertDialogBuilder.setTitle(getString(R.string.GameOverTitle));
                    mAlertDialogBuilder.setMessage(getString(R.string.GameOverMessage));

                    mAlertDialogBuilder.setCancelable(false)
                            .setPositiveButton(getString(R.string.OK), null);
                    mAlertDialog = mAlertDialogBuilder.create();
                    mAlertDialog.setCanceledOnTouchOutside(false);
                    mAlertDialog.show();
                    // The click listener is attached only after show(), because getButton returns
                    // null before then. Attaching it here instead of passing it to
                    // setPositiveButton keeps the dialog open when a choice fails, such as too few
                    // coins or no ad loaded.
                    Button positiveButton = mAlertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                    positiveButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Repeats the test from the layout so the radio buttons mean the same
                            // choices. The free revival count only drops inside this branch, right
                            // before the dialog closes.
                            if(mFreeRevivalSwitch && mFreeRevivalCount > 0) {
                                if (rb1.isChecked()) {
                                    mFreeRevivalCount -= 1;
                                    mDialogState = false;
                                    mDeathOrGameOverSwitch = false;
                                    // A positive Y speed means the ball is moving down the screen.
                                    // Flipping it sends the ball back up when play resumes.
                                    if(mBall.getSpeedY() > 0){
                                        mBall.setSpeedY(-mBall.getSpeedY());
                                    }
                                    // Life and HP are reset to their saved starting values, with
                                    // defaults of 1 and 3.
                                    mLife = mSP.getInt("Life", 1);
                                    mLifeShowText.setText(getString(R.string.LifeShow,mLife));
                                    mHP = mSP.getInt("HP", 3);
                                    // The game is restarted only when it is not already running.
                                    if(!mIsRunnable){
                                        gameStart();
                                    }
                                    mAlertDialog.cancel();
                                } else if (rb2.isChecked()) {
                                    // Sound and music are stopped before leaving, because this
                                    // activity is about to end.
                                    soundRelease();
                                    musicStop();
                                    mAlertDialog.cancel();
                                    // Restarting opens a fresh copy of this activity with no
                                    // transition animation, then ends this one.
                                    Intent gameStart = new Intent(EasyStage1_4_SurfaceView.this, EasyStage1_4_SurfaceView.class);
                                    startActivity(gameStart);
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                } else if (rb3.isChecked()) {
                                    soundRelease();
                                    musicStop();
                                    mAlertDialog.cancel();
                                    Intent gameStart = new Intent(EasyStage1_4_SurfaceView.this, MainActivity.class);
                                    gameStart.putExtra("Intro", false);
                                    // CLEAR_TASK together with NEW_TASK empties the back stack, so
                                    // Back from the main screen does not return to this stage.
                                    gameStart.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(gameStart);
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                }
                            } else {
                                if (rb1.isChecked()) {
                                    if (mRewardedVideoAd.isLoaded()) {
                                        mRewardedVideoAd.show();
                                    }else {
                                        rb1.setText(getString(R.string.AdReviveFailMessage));
                                        loadRewardedVideoAd();
                                    }
                                } else if (rb2.isChecked()) {
                                    // A coin revival costs 100. With fewer coins the dialog stays
                                    // open and the coins are left unchanged.
                                    if(mCoin >= 100) {
                                        mCoin -= 100;
                                        mDialogState = false;
                                        mDeathOrGameOverSwitch = false;
                                        if(mBall.getSpeedY() > 0){
                                            mBall.setSpeedY(-mBall.getSpeedY());
                                        }
                                        mLife = mSP.getInt("Life", 1);
                                        mLifeShowText.setText(getString(R.string.LifeShow,mLife));
                                        mHP = mSP.getInt("HP", 3);
                                        if(!mIsRunnable){
                                            gameStart();
                                        }
                                        mAlertDialog.cancel();
                                    }else {
                                        rb2.setText(getString(R.string.CoinReviveFail));
                                    }
                                } else if (rb3.isChecked()) {
                                    soundRelease();
                                    musicStop();
                                    mAlertDialog.cancel();
                                    Intent gameStart = new Intent(EasyStage1_4_SurfaceView.this, EasyStage1_4_SurfaceView.class);
                                    startActivity(gameStart);
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                } else if (rb4.isChecked()) {
                                    soundRelease();
                                    musicStop();
                                    mAlertDialog.cancel();
                                    Intent gameStart = new Intent(EasyStage1_4_SurfaceView.this, MainActivity.class);
                                    gameStart.putExtra("Intro", false);
                                    gameStart.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(gameStart);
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
         * Copies the ball's current bounds into activity fields, where other code reads them.
         */
        public void setBallLTRB(){
            mBallLeft = mBall.getLeft();
            mBallTop = mBall.getTop();
            mBallRight = mBall.getRight();
            mBallBottom = mBall.getBottom();
        }

        /**
         * Copies the pad's bounds, then may shift the pad vertically by one step.
         */
        public void setPadLTRB(){
            mPadLeft = mPad.getLeft();
            mPadTop = mPad.getTop();
            mPadRight = mPad.getRight();
            mPadBottom = mPad.getBottom();
            // Vertical pad movement only happens after mNormalBoss2_ClearSwitch is set and while
            // the LengthUp item is not active.
            if(mNormalBoss2_ClearSwitch && !mItemState.getItemState_LengthUp()) {
                if (mPadY_Location == 1 && mPadTop > mPadBasicTopLimit) {
                    // Each call moves the pad a third of the ball radius. For example, a radius of
                    // 30 moves it 10 per call. mPadY_Location 1 moves it up toward
                    // mPadBasicTopLimit and 2 moves it down toward mPadBasicBottomLimit.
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
    }

    private SharedPreferences mSP;
    private int mLife;
    private TextView mLifeShowText;
    private int mHP;
    private int mCoin;
    private RewardedVideoAd mRewardedVideoAd;
    private float mBallLeft;
    private float mBallTop;
    private float mBallRight;
    private float mBallBottom;
    private float mBallRadius;
    private float mPadLeft;
    private float mPadTop;
    private float mPadRight;
    private float mPadBottom;
    private Ball mBall;
    private Pad mPad;
    private boolean mNormalBoss2_ClearSwitch;
    private float mPadBasicTop;
    private float mPadBasicBottom;
    private float mPadBasicTopLimit;
    private float mPadBasicBottomLimit;
    private int mPadY_Location;
    private ItemState mItemState = new ItemState();
    private boolean mDeathOrGameOverSwitch;
    private int mFreeRevivalCount;
    private boolean mFreeRevivalSwitch;
    private AlertDialog mAlertDialog;
    private AlertDialog.Builder mAlertDialogBuilder;
    private boolean mDialogState;
    private volatile boolean mIsRunnable;

}
