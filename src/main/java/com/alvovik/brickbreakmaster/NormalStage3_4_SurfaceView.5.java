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

/**
 * Activity for stage 3-4 that hosts the game view and receives rewarded video ad callbacks.
 */
public class NormalStage3_4_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    private ItemState mItemState = new ItemState();

    /**
     * Volatile so a change made on one thread is visible to the other. The dialog's click handler
     * reads it on the UI thread to avoid starting the loop twice.
     */
    private volatile boolean mIsRunnable;

    private SharedPreferences mSP;

    private Ball mBall;
    private float mBallLeft;
    private float mBallTop;
    private float mBallRight;
    private float mBallBottom;
    private float mBallRadius;

    private Pad mPad;
    private float mPadLeft;
    private float mPadTop;
    private float mPadRight;
    private float mPadBottom;
    private int mPadY_Location;
    private float mPadBasicTop;
    private float mPadBasicBottom;
    private float mPadBasicTopLimit;
    private float mPadBasicBottomLimit;

    private boolean mDeathOrGameOverSwitch;

    private boolean mDialogState;

    private AlertDialog.Builder mAlertDialogBuilder;
    private AlertDialog mAlertDialog;

    private boolean mFreeRevivalSwitch;
    private int mFreeRevivalCount;

    private int mCoin;

    private RewardedVideoAd mRewardedVideoAd;

    private int mLife;
    private TextView mLifeShowText;

    private int mHP;

    /**
     * Surface that draws the game and takes touch input. It also holds the game-over dialog logic.
     */
    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {

        //게임오버에 도달했을 때 로직 처리
        public void gameOverDialog() {

            // Both flags are set before gameStop() so anything checking them already sees the
            // game-over state.
            mDialogState = true;
            mDeathOrGameOverSwitch = true;

            //한박자 쉬고간다
            gameStop();

            // Blocks the calling thread for 1 s. If interrupted, the pause just ends early.
            try{
                Thread.sleep(1000);
            }catch(InterruptedException e){

            }

            // Dialog views must be built and shown on the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    LinearLayout mLinearLayout = new LinearLayout(getContext());
                    mLinearLayout.setOrientation(LinearLayout.VERTICAL);
                    mLinearLayout.setGravity(Gravity.CENTER);
                    RadioGroup mRadioGroup = new RadioGroup(getContext());

                    RadioButton rb1;
                    RadioButton rb2;
                    RadioButton rb3;
                    RadioButton rb4;
                    rb1 = new RadioButton(getContext());
                    rb2 = new RadioButton(getContext());
                    rb3 = new RadioButton(getContext());
                    rb4 = new RadioButton(getContext());

                    // This condition picks the 3-option or the 4-option layout. The click handler
                    // tests the same condition to decide which button means what, so the two must
                    // stay in sync.
                    if(mFreeRevivalSwitch && mFreeRevivalCount > 0){
                        mRadioGroup.addView(rb1);
                        mRadioGroup.addView(rb2);
                        mRadioGroup.addView(rb3);
                        mRadioGroup.setGravity(Gravity.CENTER);

                        // The first option starts checked, so pressing OK with no change picks it.
                        rb1.setChecked(true);
                        rb1.setText(getString(R.string.FreeRevive, mFreeRevivalCount));
                        rb1.setTextSize(20.0f);
                        rb2.setText(getString(R.string.Restart));
                        rb2.setTextSize(20.0f);
                        rb3.setText(getString(R.string.GoToMain));
                        rb3.setTextSize(20.0f);

                        mLinearLayout.addView(mRadioGroup);
                    }else {
                        mRadioGroup.addView(rb1);
                        mRadioGroup.addView(rb2);
                        mRadioGroup.addView(rb3);
                        mRadioGroup.addView(rb4);
                        mRadioGroup.setGravity(Gravity.CENTER);

                        rb1.setChecked(true);
                        rb1.setText(getString(R.string.AdRevive));
                        rb1.setGravity(Gravity.CENTER);
                        rb1.setTextSize(20.0f);
                        // The 350 cost shown here must match the amount checked and deducted in
                        // the click handler.
                        rb2.setText(getString(R.string.CoinRevive, 350, mCoin));
                        rb2.setGravity(Gravity.CENTER);
                        rb2.setTextSize(20.0f);
                        rb3.setText(getString(R.string.Restart));
                        rb3.setTextSize(20.0f);
                        rb4.setText(getString(R.string.GoToMain));
                        rb4.setTextSize(20.0f);

                        mLinearLayout.addView(mRadioGroup);
                    }

                    mAlertDialogBuilder = new AlertDialog.Builder(getContext());
                    mAlertDialogBuilder.setView(mLinearLayout);
                    mAlertDialogBuilder.setTitle(getString(R.string.GameOverTitle));
                    mAlertDialogBuilder.setMessage(getString(R.string.GameOverMessage));
                    // The dialog can't be cancelled, so the OK button is the only way out.
                    mAlertDialogBuilder.setCancelable(false)
                            .setPositiveButton(getString(R.string.OK), null);

                    mAlertDialog = mAlertDialogBuilder.create();
                    mAlertDialog.setCanceledOnTouchOutside(false);

                    mAlertDialog.show();

                    // The listener is attached after show() because getButton() returns null
                    // before then. Replacing the default handler keeps the dialog open after a
                    // click, so failure messages stay visible. Every success path must call
                    // cancel() itself.
                    mAlertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // mFreeRevivalCount only drops on a successful free revive, which also
                            // closes the dialog. So this still matches the layout chosen when the
                            // dialog was built.
                            if(mFreeRevivalSwitch && mFreeRevivalCount > 0) {
                                if (rb1.isChecked()) {
                                    mFreeRevivalCount -= 1;
                                    mDialogState = false;
                                    mDeathOrGameOverSwitch = false;
                                    // Only a downward ball is flipped, so the revived ball always
                                    // heads up. A ball already moving up is left alone.
                                    if (mBall.getSpeedY() > 0) {
                                        mBall.setSpeedY(-mBall.getSpeedY());
                                    }
                                    // Life and HP are reset from saved settings. If a key is
                                    // missing, the defaults are 1 life and 3 HP.
                                    mLife = mSP.getInt("Life", 1);
                                    mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                                    mHP = mSP.getInt("HP", 3);
                                    // Skips gameStart() if the loop is already running, so a
                                    // second loop isn't started.
                                    if (!mIsRunnable) {
                                        gameStart();
                                    }
                                    mAlertDialog.cancel();
                                } else if (rb2.isChecked()) {
                                    // Audio is released before this activity is replaced.
                                    soundRelease();
                                    musicStop();
                                    mAlertDialog.cancel();
                                    // Restarts the stage by launching a fresh instance of this
                                    // activity with no transition animation.
                                    Intent mIntent = new Intent(NormalStage3_4_SurfaceView.this, NormalStage3_4_SurfaceView.class);
                                    startActivity(mIntent);
                                    overridePendingTransition(0,0);
                                    activityEnd();
                                } else if (rb3.isChecked()) {
                                    soundRelease();
                                    musicStop();
                                    mAlertDialog.cancel();
                                    Intent mIntent = new Intent(NormalStage3_4_SurfaceView.this, MainActivity.class);
                                    mIntent.putExtra("Intro", false);
                                    // NEW_TASK with CLEAR_TASK empties the back stack, so Back
                                    // can't return to this stage.
                                    mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(mIntent);
                                    overridePendingTransition(0,0);
                                    activityEnd();
                                }
                            }else {
                                if (rb1.isChecked()) {
                                    // If the ad isn't loaded, the dialog stays open with a failure
                                    // message and a new load starts. The player can press OK
                                    // again.
                                    if (mRewardedVideoAd.isLoaded()) {
                                        mRewardedVideoAd.show();
                                    } else {
                                        rb1.setText(getString(R.string.AdReviveFailMessage));
                                        loadRewardedVideoAd();
                                    }
                                } else if (rb2.isChecked()) {
                                    // On too few coins nothing is deducted. Only the label changes
                                    // and the dialog stays open.
                                    if (mCoin >= 350) {
                                        mCoin -= 350;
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
                                        rb2.setText(getString(R.string.CoinReviveFail));
                                    }
                                } else if (rb3.isChecked()) {
                                    soundRelease();
                                    musicStop();
                                    mAlertDialog.cancel();
                                    Intent mIntent = new Intent(NormalStage3_4_SurfaceView.this, NormalStage3_4_SurfaceView.class);
                                    startActivity(mIntent);
                                    overridePendingTransition(0,0);
                                    activityEnd();
                                } else if (rb4.isChecked()) {
                                    soundRelease();
                                    musicStop();
                                    mAlertDialog.cancel();
                                    Intent mIntent = new Intent(NormalStage3_4_SurfaceView.this, MainActivity.class);
                                    mIntent.putExtra("Intro", false);
                                    mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(mIntent);
                                    overridePendingTransition(0,0);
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
         * Caches the pad bounds, then steps the pad vertically toward its limit.
         */
        public void setPadLTRB(){
            mPadLeft = mPad.getLeft();
            mPadTop = mPad.getTop();
            mPadRight = mPad.getRight();
            mPadBottom = mPad.getBottom();

            // Vertical movement is skipped while the length-up item is active.
            if(!mItemState.getItemState_LengthUp()) {
                // Each call moves the pad by a third of the ball radius, e.g. radius 30 gives 10
                // px per step. The limit is checked before stepping, so the pad can pass it by up
                // to one step.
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
    }
}
