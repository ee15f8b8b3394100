package com.alvovik.brickbreakmaster;

import android.app.AlertDialog;
import android.content.DialogInterface;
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

public class HardStage1_5_TextureView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    private SharedPreferences mSP;

    private RewardedVideoAd mRewardedVideoAd;

    private Sound mSound;

    private AlertDialog.Builder mAlertDialogBuilder;
    private AlertDialog mAlertDialog;

    private TextView mLifeShowText;

    private ItemState mItemState = new ItemState();

    private Ball mBall;
    private float mBallLeft;
    private float mBallTop;
    private float mBallRight;
    private float mBallBottom;

    private Pad mPad;
    private float mPadLeft;
    private float mPadTop;
    private float mPadRight;
    private float mPadBottom;

    private float mBallRadius;
    private float mPadBasicTop;
    private float mPadBasicBottom;
    private float mPadBasicTopLimit;
    private float mPadBasicBottomLimit;
    private int mPadY_Location;

    private boolean mDeathOrGameOverSwitch;
    private boolean mDialogState;
    private boolean mHomeSwitch;
    private int mFreeRevivalCount;

    private boolean mSoundEffect;
    private boolean mFreeRevivalSwitch;

    /**
     * Volatile, because the flag is written from the game loop and read from the dialog handler on
     * the UI thread.
     */
    private volatile boolean mIsRunnable;

    private int mScreenWidth;
    private int mScreenHeight;

    private int mLife;
    private int mHP;
    private int mCoin;

    class GameView extends TextureView implements TextureView.SurfaceTextureListener, View.OnTouchListener, methodZip {

        /**
         * Both flags are set before gameStop() so that a death pause running in checkWallCollision
         * sees mDialogState and does not set mIsRunnable back to true.
         */
        public void gameOverDialog() {
            mDialogState = true;
            mDeathOrGameOverSwitch = true;

            gameStop();

            try {
                Thread.sleep(1000);
            }catch (InterruptedException e) {
            }

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LinearLayout linearLayout = new LinearLayout(getContext());
                    linearLayout.setOrientation(LinearLayout.VERTICAL);
                    linearLayout.setGravity(Gravity.CENTER);

                    final RadioGroup radioGroup = new RadioGroup(getContext());
                    final RadioButton rb1 = new RadioButton(getContext());
                    final RadioButton rb2 = new RadioButton(getContext());
                    final RadioButton rb3 = new RadioButton(getContext());
                    final RadioButton rb4 = new RadioButton(getContext());

                    // This branch shows three options (free revive, restart, main). The other
                    // shows four (ad, coins, restart, main). The click handler tests the same
                    // condition to map rb1 to rb4 to actions, so both tests must stay identical.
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
                    }else {
                        radioGroup.addView(rb1);
                        radioGroup.addView(rb2);
                        radioGroup.addView(rb3);
                        radioGroup.addView(rb4);
                        radioGroup.setGravity(Gravity.CENTER);

                        rb1.setChecked(true);
                        rb1.setText(getString(R.string.AdRevive));
                        rb1.setGravity(Gravity.CENTER);
                        rb1.setTextSize(20);

                        rb2.setText(getString(R.string.CoinRevive, 400, mCoin));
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

                    // The OK button gets a null listener here and a real one after show(), so a
                    // click does not close the dialog by itself. Failed revives can then relabel
                    // their option and keep the dialog open.
                    mAlertDialogBuilder.setCancelable(false).setPositiveButton(getString(R.string.OK),null);

                    mAlertDialog = mAlertDialogBuilder.create();

                    mAlertDialog.setCanceledOnTouchOutside(false);

                    mAlertDialog.show();

                    // getButton returns null until the dialog is shown, so this must stay after
                    // show().
                    mAlertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // This must match the layout test above, or the checked button maps to
                            // the wrong action.
                            if (mFreeRevivalSwitch && mFreeRevivalCount > 0) {
                                if (rb1.isChecked()) {
                                    mFreeRevivalCount--;

                                    mDialogState = false;
                                    mDeathOrGameOverSwitch = false;

                                    // Only a downward speed is negated, so the revived ball always
                                    // leaves moving up and an upward ball is not reversed into the
                                    // bottom.
                                    if (mBall.getSpeedY() > 0) {
                                        mBall.setSpeedY(-mBall.getSpeedY());
                                    }

                                    // Life and HP are reset from stored values, with 1 and 3 as
                                    // defaults when none are saved.
                                    mLife = mSP.getInt("Life", 1);
                                    mLifeShowText.setText(getString(R.string.LifeShow, mLife));

                                    mHP = mSP.getInt("HP", 3);

                                    // The game is started only if it is not already running, so a
                                    // second loop is never started.
                                    if (!mIsRunnable) {
                                        GameView.this.gameStart();
                                    }

                                    mAlertDialog.cancel();
                                } else if (rb2.isChecked()) {
                                    HardStage1_5_TextureView.this.soundRelease();
                                    HardStage1_5_TextureView.this.musicStop();

                                    mAlertDialog.cancel();

                                    // Restart relaunches this same activity without a transition
                                    // animation, then ends the current one.
                                    Intent intent = new Intent(HardStage1_5_TextureView.this, HardStage1_5_TextureView.class);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    HardStage1_5_TextureView.this.activityEnd();
                                } else if (rb3.isChecked()) {
                                    HardStage1_5_TextureView.this.soundRelease();
                                    HardStage1_5_TextureView.this.musicStop();

                                    mAlertDialog.cancel();

                                    Intent intent = new Intent(HardStage1_5_TextureView.this, MainActivity.class);
                                    intent.putExtra("Intro", false);
                                    // NEW_TASK with CLEAR_TASK empties the back stack, so Back
                                    // cannot return to this stage.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    HardStage1_5_TextureView.this.activityEnd();
                                }
                            } else {
                                if (rb1.isChecked()) {
                                    if (mRewardedVideoAd.isLoaded()) {
                                        mRewardedVideoAd.show();
                                    } else {
                                        // When no ad is loaded, the label shows the failure text
                                        // and a new load is requested. The dialog stays open for
                                        // another try.
                                        rb1.setText(getString(R.string.AdReviveFailMessage));
                                        HardStage1_5_TextureView.this.loadRewardedVideoAd();
                                    }
                                } else if (rb2.isChecked()) {
                                    // The 400 coin price must match the amount shown in the
                                    // CoinRevive label.
                                    if (mCoin >= 400) {
                                        mCoin -= 400;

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
                                    } else {
                                        rb2.setText(getString(R.string.CoinReviveFail));
                                    }
                                } else if (rb3.isChecked()) {
                                    HardStage1_5_TextureView.this.soundRelease();
                                    HardStage1_5_TextureView.this.musicStop();

                                    mAlertDialog.cancel();

                                    Intent intent = new Intent(HardStage1_5_TextureView.this, HardStage1_5_TextureView.class);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    HardStage1_5_TextureView.this.activityEnd();
                                } else if (rb4.isChecked()) {
                                    HardStage1_5_TextureView.this.soundRelease();
                                    HardStage1_5_TextureView.this.musicStop();

                                    mAlertDialog.cancel();

                                    Intent intent = new Intent(HardStage1_5_TextureView.this, MainActivity.class);
                                    intent.putExtra("Intro", false);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    HardStage1_5_TextureView.this.activityEnd();
                                }
                            }
                        }
                    });
                }
            });
        }

        /**
         * Caches the ball edges that checkWallCollision reads. Call this before each collision
         * check.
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

            //(1.5 스테이지에서 Pad 위치 조정하는 부분)

            if (!mItemState.getItemState_LengthUp()) {
                // The pad moves vertically only while the length-up item is inactive. Location 1
                // moves it up until its top reaches mPadBasicTopLimit, and 2 moves it down until
                // its bottom reaches mPadBasicBottomLimit.
                if (mPadY_Location == 1 && mPadTop > mPadBasicTopLimit) {
                    // Each step is a third of the ball radius, e.g. radius 30 moves the pad 10 px
                    // per call.
                    float mNewplace = mBallRadius/3;

                    mPadBasicTop = mPadBasicTop - mNewplace;
                    mPadBasicBottom = mPadBasicBottom - mNewplace;

                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                } else if (mPadY_Location == 2 && mPadBottom < mPadBasicBottomLimit) {
                    float mNewplace = mBallRadius/3;

                    mPadBasicTop = mPadBasicTop + mNewplace;
                    mPadBasicBottom = mPadBasicBottom + mNewplace;

                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                }
            }
        }

        /**
         * Each bounce also requires the speed to point into the wall, so a ball still past an edge
         * on the next frame is not flipped back outward.
         */
        public void checkWallCollision() {
            // check if the ball is out of window region after move.
            if ((mBallLeft <= 0 && mBall.getSpeedX() <= 0)
                    || (mBallRight >= mScreenWidth && mBall.getSpeedX() >= 0)) {

                // show the hit effect on the side wall that was hit.
                if (mBallLeft <= 0 && mBall.getSpeedX() <= 0) {
                    // The side code passed is 1 for left, 2 for right and 3 for top.
                    boom1(mBallLeft, mBall.getY(), 1, false);
                } else if (mBallRight >= mScreenWidth && mBall.getSpeedX() >= 0) {
                    boom1(mBallRight, mBall.getY(), 2, false);
                }

                if (mSound != null) {
                    mSound.padOrWallCollisionSound(mSoundEffect);
                }

                mBall.setSpeedX(-mBall.getSpeedX());
            }

            // There is no bottom wall; a ball going down is handled by the life-loss check below.
            if (mBallTop <= 0 && mBall.getSpeedY() < 0) {
                boom1(mBall.getX(), mBallTop, 3, false);

                if (mSound != null) {
                    mSound.padOrWallCollisionSound(mSoundEffect);
                }

                mBall.setSpeedY(-mBall.getSpeedY());
            }

            // ball fell below the screen: lose a life.
            if (mBallTop >= mScreenHeight + 100) {

                // The ball counts as lost only once its top is 100 px below the screen bottom.
                mLife--;

                // The label is a view, so it is updated on the UI thread.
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

                try {
                    // This pauses for a second on the calling thread, with the loop flagged not
                    // runnable.
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                }

                // The loop resumes only if no game-over dialog opened and the home pause is not
                // set. Otherwise the dialog's revive path restarts it.
                if (!mDialogState && !mHomeSwitch){
                    mIsRunnable = true;
                }

                mDeathOrGameOverSwitch = false;

                // move back to the start position.
                mBall.setX(mScreenWidth / 2);
                // The ball respawns at the horizontal centre, two thirds down. On 1080x1920 that
                // is x 540, y 1280.
                mBall.setY(mScreenHeight / 1.5f);

                mBall.setSpeedX(-mBall.getSpeedX());
                // The ball was falling with positive Y speed, so negating sends it upward from the
                // respawn point.
                mBall.setSpeedY(-mBall.getSpeedY());
            }
        }
    }
}
