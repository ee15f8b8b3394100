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
 * This is the game activity for hard stage 1-3. It holds the ball, pad, lives, coins and revival
 * state shared by the game view and the game-over dialog.
 */
public class HardStage1_3_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    private boolean mSoundEffect;
    private int mScreenWidth, mScreenHeight;
    private int mPadY_Location;//挡板回归方向：1为逐步上移，2为逐步下移
    private TextView mLifeShowText;
    private int mLife;
    private SharedPreferences mSP;
    private int mFreeRevivalCount;
    private int mCoin;
    private Ball mBall;
    private Pad mPad;
    private Sound mSound;
    private float mBallLeft, mBallTop, mBallRight, mBallBottom;
    private float mBallRadius;
    private float mPadLeft, mPadTop, mPadRight, mPadBottom;
    private boolean mFreeRevivalSwitch;
    private int mHP;
    private RewardedVideoAd mRewardedVideoAd;
    private AlertDialog.Builder mAlertDialogBuilder;
    private AlertDialog mAlertDialog;
    private boolean mDialogState, mDeathOrGameOverSwitch;
    private float mPadBasicTop, mPadBasicBottom, mPadBasicTopLimit, mPadBasicBottomLimit;
    /**
     * This is volatile because the game loop reads it while the UI thread's dialog handlers write
     * it.
     */
    private volatile boolean mIsRunnable;
    private boolean mHomeSwitch;
    private ItemState mItemState = new ItemState();

    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, ABCDE {

        public void gameOverDialog() {
            mDialogState = true;
            mDeathOrGameOverSwitch = true;
            gameStop();
            // This blocks the calling thread for one second before the dialog is built. The dialog
            // itself is created on the UI thread.
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
            }

            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    LinearLayout ll = new LinearLayout(getContext());
                    ll.setOrientation(LinearLayout.VERTICAL);
                    ll.setGravity(Gravity.CENTER);
                    RadioGroup rg = new RadioGroup(getContext());
                    final RadioButton rb1 = new RadioButton(getContext());
                    final RadioButton rb2 = new RadioButton(getContext());
                    final RadioButton rb3 = new RadioButton(getContext());
                    final RadioButton rb4 = new RadioButton(getContext());


                    //建立两个Dialog，有否免费复活
                    if (mFreeRevivalSwitch && mFreeRevivalCount > 0) {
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

                    } else {

                        rg.addView(rb1);
                        rg.addView(rb2);
                        rg.addView(rb3);
                        rg.addView(rb4);
                        rg.setGravity(Gravity.CENTER);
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
                        ll.addView(rg);

                    }
                    mAlertDialogBuilder = new AlertDialog.Builder(getContext());
                    mAlertDialogBuilder.setView(ll);
                    mAlertDialogBuilder.setTitle(getString(R.string.GameOverTitle));
                    mAlertDialogBuilder.setMessage(getString(R.string.GameOverMessage));
                    mAlertDialogBuilder.setCancelable(false)
                            .setPositiveButton(getString(R.string.OK), null);

                    mAlertDialog = mAlertDialogBuilder.create();
                    //点击其余部分，失效防止Dialog消失
                    mAlertDialog.setCanceledOnTouchOutside(false);
                    mAlertDialog.show();

                    //手动设置确认按钮监听，按选项处理后再关闭对话框
                    mAlertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // This must test the same condition used to build the layout. The
                            // meaning of rb2 and rb3 differs between the three-option and
                            // four-option layouts.
                            if (mFreeRevivalSwitch && mFreeRevivalCount > 0) {
                                if (rb1.isChecked()) {
                                    // Each free revival uses one from the count. Once it reaches
                                    // 0, the next game over shows the paid layout.
                                    mFreeRevivalCount--;
                                    mDialogState = false;
                                    mDeathOrGameOverSwitch = false;
                                    // The revived ball is forced upward so it does not fall
                                    // straight out again.
                                    if (mBall.getSpeedY() > 0) {
                                        mBall.setSpeedY(-mBall.getSpeedY());
                                    }
                                    // Life and HP are reset to the stored starting values, which
                                    // default to 1 and 3 when absent.
                                    mLife = mSP.getInt("Life", 1);
                                    mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                                    mHP = mSP.getInt("HP", 3);
                                    // gameStart is only called when the loop is stopped, so a
                                    // second start cannot happen.
                                    if (!mIsRunnable) {
                                        gameStart();
                                    }
                                    mAlertDialog.cancel();
                                } else if (rb2.isChecked()) {
                                    soundRelease();
                                    musicStop();
                                    mAlertDialog.cancel();

                                    //从头开始重新开始
                                    Intent intent = new Intent(HardStage1_3_SurfaceView.this, HardStage1_3_SurfaceView.class);
                                    HardStage1_3_SurfaceView.this.startActivity(intent);
                                    HardStage1_3_SurfaceView.this.overridePendingTransition(0, 0);
                                    HardStage1_3_SurfaceView.this.activityEnd();
                                } else if (rb3.isChecked()) {
                                    soundRelease();
                                    musicStop();
                                    mAlertDialog.cancel();

                                    Intent intent = new Intent(HardStage1_3_SurfaceView.this, MainActivity.class);
                                    intent.putExtra("Intro", false);
                                    // NEW_TASK with CLEAR_TASK drops this stage from the back
                                    // stack, so Back cannot return to it.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    HardStage1_3_SurfaceView.this.startActivity(intent);
                                    HardStage1_3_SurfaceView.this.overridePendingTransition(0, 0);//执行终止动画效果,两个0表示没有动画
                                    HardStage1_3_SurfaceView.this.activityEnd();
                                }

                            } else {

                                if (rb1.isChecked()) {

                                    //添加广告复活
                                    if (mRewardedVideoAd.isLoaded()) {
                                        mRewardedVideoAd.show();
                                    } else {
                                        rb1.setText(getString(R.string.AdReviveFailMessage));//没有加载成功
                                        loadRewardedVideoAd();
                                    }

                                } else if (rb2.isChecked()) {

                                    // A coin revival costs 400, the same figure shown in the
                                    // option text. Below 400 the dialog stays open and only the
                                    // label changes.
                                    if (mCoin >= 400) {

                                        mCoin = mCoin - 400;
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
                                        rb2.setText(getString(R.string.CoinReviveFail));//没有足够金币复活
                                    }

                                } else if (rb3.isChecked()) {

                                    soundRelease();
                                    musicStop();
                                    mAlertDialog.cancel();

                                    Intent intent = new Intent(HardStage1_3_SurfaceView.this, HardStage1_3_SurfaceView.class);
                                    HardStage1_3_SurfaceView.this.startActivity(intent);
                                    HardStage1_3_SurfaceView.this.overridePendingTransition(0, 0);
                                    HardStage1_3_SurfaceView.this.activityEnd();

                                } else if (rb4.isChecked()) {

                                    soundRelease();
                                    musicStop();
                                    mAlertDialog.cancel();

                                    Intent intent = new Intent(HardStage1_3_SurfaceView.this, MainActivity.class);
                                    intent.putExtra("Intro", false);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    HardStage1_3_SurfaceView.this.startActivity(intent);
                                    HardStage1_3_SurfaceView.this.overridePendingTransition(0, 0);//执行终止动画效果,两个0表示没有动画
                                    HardStage1_3_SurfaceView.this.activityEnd();
                                }
                            }

                        }
                    });
                }
            });
        }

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

            // The pad only drifts back toward its limits while the length-up item is inactive.
            if (!mItemState.getItemState_LengthUp()) {//如果无延长道具，Pad上下自主回归
                if (mPadY_Location == 1 && mPadTop > mPadBasicTopLimit) {
                    //挡板逐步上移
                    mPadBasicTop = mPadBasicTop - mBallRadius / 3;
                    mPadBasicBottom = mPadBasicBottom - mBallRadius / 3;
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                } else if (mPadY_Location == 2 && mPadBottom < mPadBasicBottomLimit) {
                    //挡板逐步下移
                    mPadBasicTop = mPadBasicTop + mBallRadius / 3;
                    mPadBasicBottom = mPadBasicBottom + mBallRadius / 3;
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                }
            }
        }

        public void checkWallCollision() {
            // Each wall only counts when the ball is still moving toward it. A ball that is
            // already past the edge and bouncing back is not flipped again, so it cannot jitter
            // against the wall.
            if ((mBallLeft <= 0 && mBall.getSpeedX() <= 0)
                    || (mBallRight >= mScreenWidth && mBall.getSpeedX() >= 0)) {

                if ((mBallLeft <= 0 && mBall.getSpeedX() <= 0)) {
                    boom1(mBallLeft, mBall.getY(), 1, false);
                } else if (mBallRight >= mScreenWidth && mBall.getSpeedX() >= 0) {
                    boom1(mBallRight, mBall.getY(), 2, false);
                }

                if (mSound != null) {
                    mSound.padOrWallCollisionSound(mSoundEffect);
                }
                mBall.setSpeedX(-mBall.getSpeedX());
            }
            if (mBallTop <= 0 && mBall.getSpeedY() < 0) {

                boom1(mBall.getX(), mBallTop, 3, false);

                if (mSound != null) {
                    mSound.padOrWallCollisionSound(mSoundEffect);
                }
                mBall.setSpeedY(-mBall.getSpeedY());
            }

            // The ball must fall 100 px below the bottom edge before a life is lost. On a 1920 px
            // screen that is a top of 1940 or more.
            if (mBallTop >= mScreenHeight + 100) {//小球掉出屏幕下方时
                mLife--;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The TextView is updated on the UI thread because this method changes
                        // mLife off it.
                        mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                    }
                });


                // This pauses the loop for the death sound and a one-second wait.
                mIsRunnable = false;
                mDeathOrGameOverSwitch = true;
                if (mSound != null) {
                    mSound.ballDeathSound(mSoundEffect);
                }
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                }

                // The loop only resumes if no game-over dialog is open and the home switch is off.
                // Otherwise it stays stopped until the dialog or the return path restarts it.
                if (!mDialogState && !mHomeSwitch) {
                    mIsRunnable = true;
                }
                mDeathOrGameOverSwitch = false;

                // The ball respawns at half the width and two thirds of the height, for example y
                // = 1280 on a 1920 px screen.
                mBall.setX(mScreenWidth / 2);
                mBall.setY(mScreenHeight / 1.5f);
                mBall.setSpeedX(-mBall.getSpeedX());
                // Before the reset the ball was falling (speed Y above 0). Negating it sends the
                // respawned ball upward.
                mBall.setSpeedY(-mBall.getSpeedY());

            }
        }

    }
}
