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

public class EasyStage3_3_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    private ItemState mItemState = new ItemState();
    private TextView mLifeShowText;
    private AlertDialog.Builder mAlertDialogBuilder;
    private AlertDialog mAlertDialog;
    private Ball mBall;
    private Pad mPad;
    private SharedPreferences mSP;
    private RewardedVideoAd mRewardedVideoAd;
    private boolean mNormalBoss2_ClearSwitch, mFreeRevivalSwitch;
    private boolean mDeathOrGameOverSwitch;
    private boolean mDialogState;
    private float mBallRadius, mPadBasicTop, mPadBasicBottom;
    private float mBallLeft, mBallTop, mBallRight, mBallBottom;
    private float mPadLeft, mPadTop, mPadRight, mPadBottom;
    private float mPadBasicTopLimit, mPadBasicBottomLimit;
    private int mLife, mHP, mFreeRevivalCount, mCoin, mPadY_Location;
    private volatile boolean mIsRunnable;

    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {

        /**
         * Stops the game and shows the game over dialog.
         * With free revivals left it offers free revive, restart and main menu;
         * otherwise it offers ad revive, coin revive, restart and main menu.
         */
        public void gameOverDialog() {
            // Both flags are set before gameStop() so that code checking them sees the game-over
            // state first.
            mDialogState = true;
            mDeathOrGameOverSwitch = true;
            gameStop();
            try {
                // Pauses the calling thread for one second before the dialog is posted. An
                // interrupt cuts the pause short and is otherwise ignored.
                Thread.sleep(1000);
            } catch (InterruptedException e) {
            }
            // The dialog and its views are built on the UI thread because Android views may only
            // be created and shown there.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LinearLayout linearLayout = new LinearLayout(getContext());
                    linearLayout.setOrientation(LinearLayout.VERTICAL);
                    linearLayout.setGravity(Gravity.CENTER);
                    RadioGroup radioGroup = new RadioGroup(getContext());
                    final RadioButton rb1 = new RadioButton(getContext());
                    final RadioButton rb2 = new RadioButton(getContext());
                    final RadioButton rb3 = new RadioButton(getContext());
                    final RadioButton rb4 = new RadioButton(getContext());
                    // The meaning of rb1 to rb4 depends on this branch. The click handler repeats
                    // the same test, so both places must stay in step.
                    if (mFreeRevivalSwitch && mFreeRevivalCount > 0) {
                        radioGroup.addView(rb1);
                        radioGroup.addView(rb2);
                        radioGroup.addView(rb3);
                        radioGroup.setGravity(Gravity.CENTER);
                        rb1.setChecked(true);
                        rb1.setText(getString(R.string.FreeRevive, mFreeRevivalCount));
                        rb1.setTextSize(20);
                        rb2.setText(getString(R.string.Restart));
                        rb2.setTextSize(20);
                        rb3.setText(getString(R.string.GoToMain));
                        rb3.setTextSize(20);
                        linearLayout.addView(radioGroup);
                    } else {
                        radioGroup.addView(rb1);
                        radioGroup.addView(rb2);
                        radioGroup.addView(rb3);
                        radioGroup.addView(rb4);
                        radioGroup.setGravity(Gravity.CENTER);
                        rb1.setChecked(true);
                        rb1.setText(getString(R.string.AdRevive));
                        rb1.setGravity(Gravity.CENTER);
                        rb1.setTextSize(20);
                        rb2.setText(getString(R.string.CoinRevive, 200, mCoin));
                        rb2.setGravity(Gravity.CENTER);
                        rb2.setTextSize(20);
                        rb3.setText(getString(R.string.Restart));
                        rb3.setTextSize(20);
                        rb4.setText(getString(R.string.GoToMain));
                        rb4.setTextSize(20);
                        linearLayout.addView(radioGroup);
                    }
                    mAlertDialogBuilder = new AlertDialog.Builder(getContext());
                    mAlertDialogBuilder.setView(linearLayout);
                    mAlertDialogBuilder.setTitle(getString(R.string.GameOverTitle));
                    mAlertDialogBuilder.setMessage(getString(R.string.GameOverMessage));
                    // The listener is null here and is replaced after show(), because getButton()
                    // returns null before show(). A listener set this way does not close the
                    // dialog on its own, so it stays open after a failed ad or coin revive.
                    mAlertDialogBuilder.setCancelable(false).setPositiveButton(getString(R.string.OK), null);
                    mAlertDialog = mAlertDialogBuilder.create();
                    mAlertDialog.setCanceledOnTouchOutside(false);
                    mAlertDialog.show();
                    mAlertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // This is the same test as the one that chose the buttons. It still
                            // matches, because nothing changes mFreeRevivalCount between showing
                            // the dialog and the click.
                            if (mFreeRevivalSwitch && mFreeRevivalCount > 0) {
                                if (rb1.isChecked()) {
                                    --mFreeRevivalCount;
                                    mDialogState = false;
                                    mDeathOrGameOverSwitch = false;
                                    // This makes the vertical speed negative, which is upward in
                                    // screen coordinates, so a revived ball never keeps heading
                                    // down.
                                    if (mBall.getSpeedY() > 0) {
                                        mBall.setSpeedY(-mBall.getSpeedY());
                                    }
                                    // Life and HP are reset from the saved values, which default
                                    // to 1 and 3 when nothing is stored.
                                    mLife = mSP.getInt("Life", 1);
                                    mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                                    mHP = mSP.getInt("HP", 3);
                                    // gameStart() is only called when mIsRunnable is false, so a
                                    // revive does not start the game a second time.
                                    if (!mIsRunnable) {
                                        gameStart();
                                    }
                                    mAlertDialog.cancel();
                                } else if (rb2.isChecked()) {
                                    soundRelease();
                                    musicStop();
                                    mAlertDialog.cancel();
                                    // Restart relaunches this same activity with no transition
                                    // animation, then ends the current one.
                                    Intent intent = new Intent(EasyStage3_3_SurfaceView.this, EasyStage3_3_SurfaceView.class);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                } else if (rb3.isChecked()) {
                                    soundRelease();
                                    musicStop();
                                    mAlertDialog.cancel();
                                    Intent intent = new Intent(EasyStage3_3_SurfaceView.this, MainActivity.class);
                                    intent.putExtra("Intro", false);
                                    // NEW_TASK with CLEAR_TASK empties the back stack, so Back
                                    // from the main menu cannot return to this stage.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                }
                            } else {
                                if (rb1.isChecked()) {
                                    // No revival happens in this handler, and the dialog stays
                                    // open. If no ad is loaded, the label changes and a new load
                                    // is requested so the player can try again.
                                    if (mRewardedVideoAd.isLoaded()) {
                                        mRewardedVideoAd.show();
                                    } else {
                                        rb1.setText(getString(R.string.AdReviveFailMessage));
                                        loadRewardedVideoAd();
                                    }
                                } else if (rb2.isChecked()) {
                                    if (mCoin >= 200) {
                                        mCoin = mCoin - 200;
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
                                    Intent intent = new Intent(EasyStage3_3_SurfaceView.this, EasyStage3_3_SurfaceView.class);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                } else if (rb4.isChecked()) {
                                    soundRelease();
                                    musicStop();
                                    mAlertDialog.cancel();
                                    Intent intent = new Intent(EasyStage3_3_SurfaceView.this, MainActivity.class);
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

        /**
         * Copies the ball's current bounds into fields so later checks can read them without
         * calling Ball again.
         */
        public void setBallLTRB() {
            mBallLeft = mBall.getLeft();
            mBallTop = mBall.getTop();
            mBallRight = mBall.getRight();
            mBallBottom = mBall.getBottom();
        }

        /**
         * Caches the pad's bounds. While the boss-cleared switch is on and the LengthUp item is
         * off, it also moves the pad one step vertically.
         */
        public void setPadLTRB() {
            mPadLeft = mPad.getLeft();
            mPadTop = mPad.getTop();
            mPadRight = mPad.getRight();
            mPadBottom = mPad.getBottom();
            // After the boss is cleared the pad drifts up or down, within its limits
            if (mNormalBoss2_ClearSwitch && !mItemState.getItemState_LengthUp()) {
                if (mPadY_Location == 1 && mPadTop > mPadBasicTopLimit) {
                    // Each call moves the pad by a third of the ball radius, for example 10 px
                    // when the radius is 30. The limit is checked before the move, so the pad can
                    // pass mPadBasicTopLimit by up to one step.
                    mPadBasicTop -= mBallRadius / 3.f;
                    mPadBasicBottom -= mBallRadius / 3.f;
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                } else if (mPadY_Location == 2 && mPadBottom < mPadBasicBottomLimit) {
                    // This is the same step downward. The pad can pass mPadBasicBottomLimit by up
                    // to one step.
                    mPadBasicTop += mBallRadius / 3.f;
                    mPadBasicBottom += mBallRadius / 3.f;
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                }
            }
        }
    }
}
