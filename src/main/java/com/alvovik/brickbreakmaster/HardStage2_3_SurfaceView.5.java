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

public class HardStage2_3_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    private RewardedVideoAd mRewardedVideoAd;
    private SharedPreferences mSP;
    private int mScreenWidth;
    private int mScreenHeight;
    private AlertDialog mAlertDialog;
    private AlertDialog.Builder mAlertDialogBuilder;
    private boolean mDialogState;
    private TextView mLifeShowText;
    private ItemState mItemState = new ItemState();
    private int mCoin;
    private int mFreeRevivalCount;
    private Ball mBall;
    private float mBallBottom;
    private float mBallLeft;
    private float mBallRadius;
    private float mBallRight;
    private float mBallTop;
    private boolean mDeathOrGameOverSwitch;
    private boolean mFreeRevivalSwitch;
    private int mHP;
    private boolean mHomeSwitch;
    /**
     * This flag is volatile because the UI thread and the game thread both read and write it.
     */
    private volatile boolean mIsRunnable;
    private int mLife;
    private Pad mPad;
    private float mPadBasicBottom;
    private float mPadBasicBottomLimit;
    private float mPadBasicTop;
    private float mPadBasicTopLimit;
    private float mPadBottom;
    private float mPadLeft;
    private float mPadRight;
    private float mPadTop;
    private int mPadY_Location;
    private Sound mSound;
    private boolean mSoundEffect;

    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {

        /**
         * Flags are set before gameStop() so the death handling in checkWallCollision does not
         * resume the loop, and the one-second pause runs on the calling thread before the dialog
         * appears.
         */
        public void gameOverDialog() {
            mDialogState = true;
            mDeathOrGameOverSwitch = true;
            gameStop();
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
            }

            // Views and the dialog must be created on the UI thread, while this method may be
            // called from the game thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    final RadioButton rb1 = new RadioButton(getContext());
                    final RadioButton rb2 = new RadioButton(getContext());
                    final RadioButton rb3 = new RadioButton(getContext());
                    final RadioButton rb4 = new RadioButton(getContext());

                    LinearLayout layout = new LinearLayout(getContext());
                    layout.setOrientation(LinearLayout.VERTICAL);
                    layout.setGravity(Gravity.CENTER);
                    final RadioGroup group = new RadioGroup(getContext());
                    // With free revivals left there are three options and rb4 is never added;
                    // otherwise an ad revive and a coin revive take its place.
                    if (mFreeRevivalSwitch && mFreeRevivalCount > 0) {
                        group.addView(rb1);  //부활 버튼
                        group.addView(rb2);  //처음부터 버튼
                        group.addView(rb3);  //메인화면 버튼
                        group.setGravity(Gravity.CENTER);
                        rb1.setChecked(true);
                        rb1.setText(getString(R.string.FreeRevive, mFreeRevivalCount));
                        rb1.setTextSize(20);

                        rb2.setText(getString(R.string.Restart));
                        rb2.setTextSize(20);

                        rb3.setText(getString(R.string.GoToMain));
                        rb3.setTextSize(20);
                        layout.addView(group);
                    } else {
                        group.addView(rb1);  //광고 부활 버튼
                        group.addView(rb2);  //코인 부활 버튼
                        group.addView(rb3);  //처음부터 버튼
                        group.addView(rb4);  //메인화면 버튼
                        group.setGravity(Gravity.CENTER);
                        rb1.setChecked(true);
                        rb1.setText(getString(R.string.AdRevive));
                        rb1.setGravity(Gravity.CENTER);
                        rb1.setTextSize(20);

                        rb2.setText(getString(R.string.CoinRevive, 450, mCoin));
                        rb2.setGravity(Gravity.CENTER);
                        rb2.setTextSize(20);

                        rb3.setText(getString(R.string.Restart));
                        rb3.setTextSize(20);

                        rb4.setText(getString(R.string.GoToMain));
                        rb4.setTextSize(20);
                        layout.addView(group);
                    }

                    mAlertDialogBuilder = new AlertDialog.Builder(getContext());
                    mAlertDialogBuilder.setView(layout);
                    mAlertDialogBuilder.setTitle(getString(R.string.GameOverTitle));
                    mAlertDialogBuilder.setMessage(getString(R.string.GameOverMessage));
                    mAlertDialogBuilder.setCancelable(false).setPositiveButton(getString(R.string.OK), null);
                    mAlertDialog = mAlertDialogBuilder.create();
                    mAlertDialog.setCanceledOnTouchOutside(false);
                    mAlertDialog.show();

                    // The listener is attached after show() so that it replaces the default
                    // dismiss; the dialog then stays open when an ad revive or coin revive fails,
                    // and closes only through the cancel() calls below.
                    mAlertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // This must repeat the condition used to build the group, because rb1
                            // to rb3 mean different actions in the two layouts.
                            if (mFreeRevivalSwitch && mFreeRevivalCount > 0) {
                                if (rb1.isChecked()) {
                                    mFreeRevivalCount--;
                                    mDialogState = false;
                                    mDeathOrGameOverSwitch = false;
                                    // A downward ball would fall straight out again, so revival
                                    // always sends it upward.
                                    if (mBall.getSpeedY() > 0)
                                        mBall.setSpeedY(-mBall.getSpeedY());
                                    // Life and HP go back to the stored starting values, with
                                    // defaults 1 and 3 when none are saved.
                                    mLife = mSP.getInt("Life", 1);
                                    mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                                    mHP = mSP.getInt("HP", 3);
                                    // The loop is restarted only if it stopped, so a revive never
                                    // starts a second game thread.
                                    if (!mIsRunnable)
                                        gameStart();
                                    mAlertDialog.cancel();
                                } else if (rb2.isChecked()) {
                                    HardStage2_3_SurfaceView.this.soundRelease();
                                    HardStage2_3_SurfaceView.this.musicStop();
                                    mAlertDialog.cancel();  //현재 AlertDialog 종료
                                    Intent intent = new Intent(HardStage2_3_SurfaceView.this, HardStage2_3_SurfaceView.class);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    HardStage2_3_SurfaceView.this.activityEnd();
                                } else if (rb3.isChecked()) {
                                    HardStage2_3_SurfaceView.this.soundRelease();
                                    HardStage2_3_SurfaceView.this.musicStop();
                                    mAlertDialog.cancel();  //현재 AlertDialog 종료
                                    Intent intent = new Intent(HardStage2_3_SurfaceView.this, MainActivity.class);
                                    intent.putExtra("Intro", false);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    HardStage2_3_SurfaceView.this.activityEnd();
                                }
                            } else {
                                if (rb1.isChecked()) {
                                    // If no ad is loaded, the option's text changes and a new load
                                    // is requested while the dialog stays open for another try.
                                    if (mRewardedVideoAd.isLoaded()) {
                                        mRewardedVideoAd.show();
                                    } else {
                                        rb1.setText(getString(R.string.AdReviveFailMessage));
                                        HardStage2_3_SurfaceView.this.loadRewardedVideoAd();
                                    }
                                } else if (rb2.isChecked()) {
                                    // The cost of 450 must match the figure shown in the rb2 text.
                                    if (mCoin >= 450) {
                                        mCoin = mCoin - 450;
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
                                    } else
                                        rb2.setText(getString(R.string.CoinReviveFail));
                                } else if (rb3.isChecked()) {
                                    HardStage2_3_SurfaceView.this.soundRelease();
                                    HardStage2_3_SurfaceView.this.musicStop();
                                    mAlertDialog.cancel();  //현재 AlertDialog 종료
                                    Intent intent = new Intent(HardStage2_3_SurfaceView.this, HardStage2_3_SurfaceView.class);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    HardStage2_3_SurfaceView.this.activityEnd();
                                } else if (rb4.isChecked()) {
                                    HardStage2_3_SurfaceView.this.soundRelease();
                                    HardStage2_3_SurfaceView.this.musicStop();
                                    mAlertDialog.cancel();  //현재 AlertDialog 종료
                                    Intent intent = new Intent(HardStage2_3_SurfaceView.this, MainActivity.class);
                                    intent.putExtra("Intro", false);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    HardStage2_3_SurfaceView.this.activityEnd();
                                }
                            }
                        }
                    });
                }
            });
        }

        //공의 左위치, 上위치, 右위치, 下위치 판별
        public void setBallLTRB() {
            mBallLeft = mBall.getLeft();
            mBallTop = mBall.getTop();
            mBallRight = mBall.getRight();
            mBallBottom = mBall.getBottom();
        }

        //패드의 左위치, 上위치, 右위치, 下위치 판별
        public void setPadLTRB() {
            mPadLeft = mPad.getLeft();
            mPadTop = mPad.getTop();
            mPadRight = mPad.getRight();
            mPadBottom = mPad.getBottom();

            // While the length-up item is active the pad's vertical position is left unchanged.
            if (!mItemState.getItemState_LengthUp()) {
                // Each call moves the pad by a third of the ball radius, for example 10 px for a
                // radius of 30. The limit is tested before the move, so the pad can end up to one
                // step past it.
                if (mPadY_Location == 1 && mPadTop > mPadBasicTopLimit) {
                    mPadBasicTop = mPadBasicTop - (mBallRadius / 3);
                    mPadBasicBottom = mPadBasicBottom - (mBallRadius / 3);
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                } else if (mPadY_Location == 2 && mPadBottom < mPadBasicBottomLimit) {
                    mPadBasicTop = mPadBasicTop + (mBallRadius / 3);
                    mPadBasicBottom = mPadBasicBottom + (mBallRadius / 3);
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                }
            }
        }

        //벽 충돌 판별
        public void checkWallCollision() {

            // The speed-sign tests stop a ball that still overlaps a wall on the next frame from
            // being reversed again and stuck there.
            if ((mBallLeft <= 0 && mBall.getSpeedX() <= 0) || (mBallRight >= mScreenWidth && mBall.getSpeedX() >= 0)) {
                if (mBallLeft <= 0 && mBall.getSpeedX() <= 0)
                    boom1(mBallLeft, mBall.getY(), 1, false);
                else if (mBallRight >= mScreenWidth && mBall.getSpeedX() >= 0)
                    boom1(mBallRight, mBall.getY(), 2, false);
                if (mSound != null)
                    mSound.padOrWallCollisionSound(mSoundEffect);
                mBall.setSpeedX(-mBall.getSpeedX());
            }
            // A strict < 0 check means only a ball that is still rising bounces off the top.
            if (mBallTop <= 0 && mBall.getSpeedY() < 0) {
                boom1(mBall.getX(), mBallTop, 3, false);

                if (mSound != null)
                    mSound.padOrWallCollisionSound(mSoundEffect);
                mBall.setSpeedY(-mBall.getSpeedY());
            }

            // The ball counts as lost only once its top is 100 px below the screen, which lets it
            // leave the view fully first.
            if (mBallTop >= mScreenHeight + 100) {
                mLife--;
                // The text view can only be changed on the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                    }
                });
                // The loop pauses for one second after a death.
                mIsRunnable = false;
                mDeathOrGameOverSwitch = true;
                if (mSound != null)
                    mSound.ballDeathSound(mSoundEffect);

                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                }
                // The loop resumes only if no game-over dialog is open and the player has not left
                // for home.
                if (!mDialogState && !mHomeSwitch)
                    mIsRunnable = true;
                mDeathOrGameOverSwitch = false;

                // The ball restarts at the horizontal centre, using integer division, and at two
                // thirds of the height; for example a height of 1920 gives 1280.
                mBall.setX(mScreenWidth / 2);
                mBall.setY(mScreenHeight / 1.5F);
                mBall.setSpeedX(-mBall.getSpeedX());
                // The ball was falling when it was lost, so flipping its vertical speed sends it
                // upward from the restart point.
                mBall.setSpeedY(-mBall.getSpeedY());
            }
        }
    }
}
