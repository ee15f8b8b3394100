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

/*
 * Boss stage screen. The game view handles the game-over dialog (revive,
 * restart and return-to-menu choices), records the ball, pad and boss bounds,
 * and handles wall and floor collisions of the ball.
 */
public class NormalBossStage3_TextureView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    // variable
    private int mPadY_Location;
    /**
     * Written by the game loop and read from the UI thread's dialog handler, so it is volatile.
     */
    private volatile boolean mIsRunnable;
    private boolean mSoundEffect, mHomeSwitch;

    private int mLife, mCoin, mHP, mFreeRevivalCount;
    private float mBallLeft, mBallRight, mBallTop, mBallBottom, mBallRadius;
    private float mPadLeft, mPadRight, mPadTop, mPadBottom;
    private float mBossHeadLeft, mBossHeadRight, mBossHeadTop, mBossHeadBottom;
    private float mBossBodyLeft, mBossBodyRight, mBossBodyTop, mBossBodyBottom;
    private float mPadBasicTop, mPadBasicTopLimit, mPadBasicBottom, mPadBasicBottomLimit;
    private int mScreenWidth, mScreenHeight;
    private boolean mDeathOrGameOverSwitch, mDialogState;
    private boolean mFreeRevivalSwitch;

    // object
    private Ball mBall;
    private Pad mPad;
    private NormalBoss3 mBoss;
    private ItemState mItemState = new ItemState();
    private Sound mSound;
    private SharedPreferences mSP;

    // widget
    private TextView mLifeShowText;

    // dialog
    private AlertDialog mAlertDialog;
    private AlertDialog.Builder mAlertDialogBuilder;
    // ad
    private RewardedVideoAd mRewardedVideoAd;
    // gameView
    class GameView extends TextureView implements TextureView.SurfaceTextureListener, View.OnTouchListener, methodZip {
        public void gameOverDialog() {
            // true = dialog on, stop game start only dialog
            mDialogState = true;
            mDeathOrGameOverSwitch = true;
            gameStop();
            try {
                // Blocks the calling thread for one second before the dialog is posted; calling
                // this on the UI thread would freeze the screen for that second.
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                // ignored
            }
            //dialog
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LinearLayout v = new LinearLayout(getContext());
                    v.setOrientation(LinearLayout.VERTICAL);
                    v.setGravity(Gravity.CENTER);
                    final RadioGroup group = new RadioGroup(getContext());
                    final RadioButton rb1 = new RadioButton(getContext());
                    final RadioButton rb2 = new RadioButton(getContext());
                    final RadioButton rb3 = new RadioButton(getContext());
                    final RadioButton rb4 = new RadioButton(getContext());

                    if (mFreeRevivalSwitch && mFreeRevivalCount > 0) {
                        //revival counter
                        //option number 3
                        group.addView(rb1);
                        group.addView(rb2);
                        group.addView(rb3);
                        group.setGravity(Gravity.CENTER);

                        rb1.setChecked(true);
                        rb1.setText(getString(R.string.FreeRevive, mFreeRevivalCount));
                        rb1.setTextSize(20f);

                        rb2.setText(getString(R.string.Restart));
                        rb2.setTextSize(20f);

                        rb3.setText(getString(R.string.GoToMain));
                        rb3.setTextSize(20f);

                        v.addView(group);
                    } else {
                        //option number 4
                        group.addView(rb1);
                        group.addView(rb2);
                        group.addView(rb3);
                        group.addView(rb4);
                        group.setGravity(Gravity.CENTER);

                        rb1.setChecked(true);
                        rb1.setText(getString(R.string.AdRevive));
                        rb1.setGravity(Gravity.CENTER);
                        rb1.setTextSize(20f);

                        rb2.setText(getString(R.string.CoinRevive, 350, mCoin));
                        rb2.setGravity(Gravity.CENTER);
                        rb2.setTextSize(20f);

                        rb3.setText(getString(R.string.Restart));
                        rb3.setTextSize(20f);

                        rb4.setText(getString(R.string.GoToMain));
                        rb4.setTextSize(20f);

                        v.addView(group);
                    }

                    mAlertDialogBuilder = new AlertDialog.Builder(getContext());

                    mAlertDialogBuilder.setView(v);
                    // Title, message in dialog
                    mAlertDialogBuilder.setTitle(getString(R.string.GameOverTitle));
                    mAlertDialogBuilder.setMessage(getString(R.string.GameOverMessage));

                    // The null listener is replaced below; setCancelable(false) and the
                    // outside-touch setting leave the OK button as the only way out.
                    mAlertDialogBuilder.setCancelable(false).setPositiveButton(getString(R.string.OK), null);

                    //create dialog
                    mAlertDialog = mAlertDialogBuilder.create();
                    mAlertDialog.setCanceledOnTouchOutside(false);// dialog out click return

                    //show dialog
                    mAlertDialog.show();

                    //check radioButton and input value
                    final Button positiveBtn =  mAlertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                    // Replacing the positive button's listener after show() stops the dialog from
                    // closing on its own, so a failed coin or ad revive can keep it open with
                    // updated text. Every other branch closes it with cancel().
                    positiveBtn.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // This must stay the same test as the one that built the buttons,
                            // because rb1 to rb3 mean different choices in the two layouts.
                            if (mFreeRevivalSwitch && mFreeRevivalCount > 0) {
                                if (rb1.isChecked()) {
                                    mFreeRevivalCount--;

                                    mDialogState = false;
                                    mDeathOrGameOverSwitch = false;

                                    // Sends the ball upward again if it was still falling when the
                                    // player died.
                                    if (mBall.getSpeedY() > 0) {
                                        mBall.setSpeedY(-mBall.getSpeedY());
                                    }

                                    // Life and HP come back from saved preferences, 1 and 3 when
                                    // the keys are missing.
                                    mLife = mSP.getInt("Life", 1);
                                    mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                                    mHP = mSP.getInt("HP", 3);

                                    // Starts the loop only if it is stopped, so a revive never
                                    // launches a second one.
                                    if (!mIsRunnable) gameStart();
                                    mAlertDialog.cancel();

                                } else if (rb2.isChecked()) {
                                    soundRelease();
                                    musicStop();

                                    mAlertDialog.cancel();

                                    // Restart opens a fresh copy of this activity and then ends
                                    // this one; the zero transition hides the switch.
                                    Intent intent = new Intent(NormalBossStage3_TextureView.this, NormalBossStage3_TextureView.class);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                } else if (rb3.isChecked()) {
                                    soundRelease();
                                    musicStop();

                                    mAlertDialog.cancel();

                                    Intent intent = new Intent(NormalBossStage3_TextureView.this, MainActivity.class);
                                    intent.putExtra("Intro", false);
                                    // Clearing the task leaves the stage out of the back stack, so
                                    // Back does not return here.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                }
                            } else {
                                if (rb1.isChecked()) {
                                    if (mRewardedVideoAd.isLoaded()) {
                                        mRewardedVideoAd.show();
                                    } else {
                                        // The dialog stays open; the label changes and a new ad
                                        // load is requested so a later tap can retry.
                                        rb1.setText(getString(R.string.AdReviveFailMessage));
                                        loadRewardedVideoAd();
                                    }
                                } else if (rb2.isChecked()) {
                                    // The revive costs 350 coins, the same amount shown on the rb2
                                    // label, so change both together. Too few coins leaves the
                                    // dialog open with a failure label.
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

                                        if (!mIsRunnable) gameStart();
                                        mAlertDialog.cancel();
                                    } else {
                                        rb2.setText(getString(R.string.CoinReviveFail));
                                    }
                                } else if (rb3.isChecked()) {
                                    soundRelease();
                                    musicStop();

                                    mAlertDialog.cancel();

                                    Intent intent = new Intent(NormalBossStage3_TextureView.this, NormalBossStage3_TextureView.class);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                } else if (rb4.isChecked()) {
                                    soundRelease();
                                    musicStop();

                                    mAlertDialog.cancel();

                                    Intent intent = new Intent(NormalBossStage3_TextureView.this, MainActivity.class);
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

        // set ball edge
        public void setBallLTRB() {
            mBallLeft = mBall.getLeft();
            mBallTop = mBall.getTop();
            mBallRight = mBall.getRight();
            mBallBottom = mBall.getBottom();
        }

        //set pad edge and pad move area
        public void setPadLTRB() {
            mPadLeft = mPad.getLeft();
            mPadTop = mPad.getTop();
            mPadRight = mPad.getRight();
            mPadBottom = mPad.getBottom();

            //pad's y location restriction and move
            if (!(mItemState.getItemState_LengthUp())) {
                // up move
                if (mPadY_Location == 1 && mPadTop > mPadBasicTopLimit) {
                    // Each call moves the pad a third of the ball radius, e.g. radius 30 gives 10
                    // px. With a top limit of 500 and top at 505 it still moves to 495, so it can
                    // pass the limit by up to one step.
                    mPadBasicTop -= mBallRadius / 3;
                    mPadBasicBottom -= mBallRadius / 3;

                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                } else if (mPadY_Location == 2 && mPadBottom < mPadBasicBottomLimit) {
                    // down move
                    mPadBasicTop += mBallRadius / 3;
                    mPadBasicBottom += mBallRadius / 3;

                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                }
            }
        }

        // set boss edge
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

        //check ball collision wall
        public void checkWallCollision() {
            // sides wall collision
            // if the left or right of the canvas
            if ((mBallLeft <= 0 && mBall.getSpeedX() <= 0) ||
                    (mBallRight >= mScreenWidth && mBall.getSpeedX() >= 0)) {
                mBall.setSpeedX(-mBall.getSpeedX());
            }

            // up wall collision
            // if the top of the canvas
            if (mBallTop <= 0 && mBall.getSpeedY() < 0) {
                mBall.setSpeedY(-mBall.getSpeedY());
            }

            // miss and minus life
            // if the bottom of the canvas
            if (mBallTop >= mScreenHeight + 100) {
                mLife--;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                    }
                });

                // Stops the loop during the one-second pause that follows.
                mIsRunnable = false; //thread do not work

                mDeathOrGameOverSwitch = true;

                if (mSound != null) mSound.ballDeathSound(mSoundEffect);

                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    // ignored
                }

                //if dialog didn't turn on then game started
                if (!mDialogState && !mHomeSwitch) mIsRunnable = true;

                mDeathOrGameOverSwitch = false;

                // Respawn point, e.g. width 1081 and height 1920 give x 540 (integer division) and
                // y 1280.
                mBall.setX(mScreenWidth / 2);
                mBall.setY((float) mScreenHeight / 1.5f);

                // The ball was falling, so negating speedY relaunches it upward; speedX is
                // mirrored as well.
                mBall.setSpeedX(-mBall.getSpeedX());
                mBall.setSpeedY(-mBall.getSpeedY());
            }
        }
    }
}
