package com.alvovik.brickbreakmaster;

import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.TextureView;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.util.ArrayList;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

@SuppressWarnings("deprecation")
public class EasyStage2_1_TextureView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    private Timer mTimer, mSoundResetTimer, mArrowFireTimer;
    private TimerTask mTask, mSoundResetTask, mArrowFireTask;

    private int mCoin, mMP, mItemTimer_Meteor, mItemTimer_SizeUp, mItemTimer_Magnet, mItemTimer_LengthUp,
            mItemTimer_ArrowFire, mMP_Plus;
    private TextView mItemText_Meteor, mItemText_SizeUp, mItemText_Magnet, mItemText_LengthUp, mItemText_ArrowFire;
    private boolean mSoundEffect;
    private Sound mSound;
    private Random mRan = new Random();
    private Button mPreviousStageButton, mHomeButton, mNextStageButton;


    private Canvas mCanvas;
    private int mScreenWidth, mScreenHeight;
    private Paint mPaint;
    private int mSleepTime = 16;


    private Ball mBall;
    private ArrayList<Block> mBlockList;
    private ArrayList<DrawObject> mObjectList;
    /**
     * This length limits how many arrows can be in flight together.
     */
    private Arrow[] mArrow = new Arrow[15];
    private ItemState mItemState = new ItemState();

    private Skill1[] mSkill1;
    private Skill3[] mSkill3;

    private int mLife, mHP, mArrowFireSpeed, mBlockCount;
    private float mBallRadius;
    private float mPadLeft, mPadRight, mPadTop;
    private boolean mSkillState, mSkill2_Switch, mSkill3_Switch;
    private Button mSkillUse;
    private ProgressBar mHP_Bar, mMP_Bar;

    /**
     * Written by other threads and read by the game loop on each frame.
     */
    private volatile boolean mIsRunnable;
    private boolean mHomeSwitch, mGameStopSwitch;
    private boolean mStageNumberShowSwitch = true;
    private boolean mReadyObjectCheck = false;

    private SharedPreferences mSP;
    private SharedPreferences.Editor mEditor;
    private float mButtonAlphaSet;
    private InterstitialAd mInterstitialAd;
    private boolean mInterstitialAdSwitch;

    class GameView extends TextureView implements TextureView.SurfaceTextureListener, View.OnTouchListener, methodZip {

        public void gameStart() {
            mGameStopSwitch = false;
            Thread gamerunner = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The first frame comes one second after start.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    boolean gameClear = true;
                    while (true) {
                        long startTime = System.currentTimeMillis();

                        // Each frame runs while holding the activity's monitor, so code that locks
                        // on the same object waits until the frame has been posted.
                        synchronized (EasyStage2_1_TextureView.this) {

                            // The thread exits on its next check whenever mIsRunnable is false,
                            // whatever mHomeSwitch is. When running, a set mHomeSwitch is only
                            // cleared.
                            if (mIsRunnable && mHomeSwitch) {
                                mHomeSwitch = false;
                            } else if (!mIsRunnable && mHomeSwitch) {
                                return;
                            } else if (!mIsRunnable && !mHomeSwitch) {
                                return;
                            }

                            if (!mReadyObjectCheck) {
                                readyObject(mScreenWidth, mScreenHeight);
                            }

                            mCanvas = lockCanvas();
                            if (mCanvas == null) {
                                // With no canvas the frame is retried at once, without the frame
                                // delay.
                                continue;
                            }

                            mCanvas.drawColor(Color.BLACK);

                            if (mStageNumberShowSwitch) {
                                stageNumberShow();
                            }

                            if (!mStageNumberShowSwitch) {
                                // Block intro: 9 more blocks appear per frame until all 108 are
                                // shown, so 12 frames. Starting from 0, the sound plays at 0, 27,
                                // 54 and 81, four times. 108 must stay a multiple of 9 and
                                // mBlockList must hold at least 108 blocks, or get(i) goes past
                                // the end.
                                if (mBlockCount != 108 && mIsRunnable) {
                                    if (mBlockCount % 27 == 0 && mSound != null) {
                                        mSound.layA_BlockOrBossHP_Sound(mSoundEffect);
                                    }
                                    mBlockCount = mBlockCount + 9;

                                    for (int i = 0; i < mBlockCount; i++) {
                                        mBlockList.get(i).draw(mCanvas, mPaint);
                                    }
                                }

                                // On the first run, gameStop() clears mIsRunnable, so the loop
                                // returns at its next check after this frame is posted.
                                if (mBlockCount == 108 &&
                                        mSP.getBoolean("Easy Stage 2-1 First Run", true)) {
                                    gameStop();
                                    if (mSound != null) {
                                        mSound.firstRunSound(mSoundEffect);
                                    }
                                    firstRun2();
                                }

                                setBallLTRB();
                                setPadLTRB();

                                // While skill 2 is on, ball and item collisions are paused, but
                                // arrows still hit blocks.
                                if (!mSkill2_Switch) {
                                    checkWallCollision();
                                    checkPadCollision();
                                    // The ball can only break blocks once the intro has shown all
                                    // 108.
                                    if (mBlockCount == 108) {
                                        checkBlockCollision_Ball();
                                    }
                                    checkItemCollision();
                                }

                                checkBlockCollision_Arrow();

                                if (mSkillState) {
                                    skillRunner();
                                }

                                itemState_ShowAndApply();

                                mHP_Bar.setProgress(mHP);
                                if (mSkillState) {
                                    mMP_Bar.setProgress(mMP);
                                }

                                if (mBlockCount == 108) {
                                    for (DrawObject drawObject : mObjectList) {
                                        drawObject.draw(mCanvas, mPaint);
                                    }
                                }

                                if (getBlockCount() <= 0) {

                                    // gameClear makes the save, the object removal and the button
                                    // setup happen on the first cleared frame only. The text and
                                    // fade below repeat on every later frame.
                                    if (gameClear) {
                                        mEditor.putBoolean("Easy Stage 2-1 Clear", true).commit();
                                        mEditor.putInt("Coin", mCoin).commit();
                                        // Life and HP are refilled so the game-over check below
                                        // does not fire right after a clear.
                                        mLife = 10;
                                        mHP = 300;

                                        mObjectList.remove(mBall);

                                        for (Arrow arrow : mArrow) {
                                            mObjectList.remove(arrow);
                                        }
                                        for (Skill1 skill1 : mSkill1) {
                                            mObjectList.remove(skill1);
                                        }
                                        for (Skill3 skill3 : mSkill3) {
                                            mObjectList.remove(skill3);
                                        }

                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                mPreviousStageButton.setVisibility(Button.VISIBLE);
                                                mHomeButton.setVisibility(Button.VISIBLE);
                                                mNextStageButton.setVisibility(Button.VISIBLE);

                                                mPreviousStageButton.setEnabled(true);
                                                mHomeButton.setEnabled(true);
                                                mNextStageButton.setEnabled(true);
                                            }
                                        });
                                    }

                                    mPaint.setColor(Color.GREEN);
                                    mPaint.setTextSize(mBallRadius * 6);
                                    mCanvas.drawText("C L E A R", mScreenWidth / 2, mScreenHeight * 0.2f, mPaint);

                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            mPreviousStageButton.setAlpha(mButtonAlphaSet);
                                            mHomeButton.setAlpha(mButtonAlphaSet);
                                            mNextStageButton.setAlpha(mButtonAlphaSet);

                                            // The alpha rises by 0.01 per frame. From 0 it passes
                                            // 0.5 after about 50 frames, near 0.8 s at 16 ms.
                                            // Clearing the switch allows at most one ad attempt,
                                            // shown with a 1 in 3 chance unless "remove_ad" is set
                                            // or no ad is loaded.
                                            if (mButtonAlphaSet >= 0.5 && mInterstitialAdSwitch) {
                                                mInterstitialAdSwitch = false;
                                                if (mRan.nextInt(3) == 0 &&
                                                        !mSP.getBoolean("remove_ad", false) &&
                                                        mInterstitialAd.isLoaded()) {
                                                    mInterstitialAd.show();
                                                }
                                            }
                                        }
                                    });
                                    if (mButtonAlphaSet < 1) {
                                        mButtonAlphaSet = (float) (mButtonAlphaSet + 0.01);
                                    }

                                    // The item timers are held at 0 on every cleared frame.
                                    mItemTimer_Meteor = 0;
                                    mItemTimer_SizeUp = 0;
                                    mItemTimer_Magnet = 0;
                                    mItemTimer_LengthUp = 0;
                                    mItemTimer_ArrowFire = 0;

                                    gameClear = false;
                                }

                                if (mLife <= 0 || mHP <= 0) {
                                    gameOverDialog();
                                }

                                unlockCanvasAndPost(mCanvas);
                            } else {
                                // While the stage number is shown, loop again without the frame delay.
                                continue;
                            }
                        }
                        long endTime = System.currentTimeMillis();
                        // Pads each frame to mSleepTime. Example: a 5 ms frame sleeps 11 ms. A
                        // frame of 16 ms or more does not sleep.
                        long diffTime = mSleepTime - (endTime - startTime);
                        if (diffTime > 0) {
                            try {
                                Thread.sleep(diffTime);
                            } catch (InterruptedException e) {
                            }
                        }
                    }
                }
            });

            // Set before start() so the thread's first check sees the game running.
            mIsRunnable = true;
            gamerunner.start();

            // Runs once a second. Skill 3 drains 3 MP per tick and switches itself off, resetting
            // its objects, once MP reaches 0. MP only regenerates while skill 3 is off and all 108
            // blocks are shown.
            mTask = new TimerTask() {
                @Override
                public void run() {
                    if (mSkill3_Switch && mMP <= 0) {
                        mSkillUse.setAlpha(0.5f);
                        mSkill3_Switch = false;
                        for (int i = 0; i < mSkill3.length; i++) {
                            mSkill3[i].setSwitch(false);
                            mSkill3[i].setXY(i);
                        }
                    }

                    if (mSkill3_Switch) {
                        mMP = mMP - 3;
                    }

                    if (mSkillState && mMP < mMP_Bar.getMax() && mBlockCount == 108) {
                        if (!mSkill3_Switch) {
                            mMP = mMP + mMP_Plus;
                        }
                        if (mMP >= mMP_Bar.getMax() && !mSkill3_Switch) {
                            mSkillUse.setAlpha(1);
                        }
                    }

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mItemText_Meteor.setText(String.valueOf(mItemTimer_Meteor));
                            mItemText_SizeUp.setText(String.valueOf(mItemTimer_SizeUp));
                            mItemText_Magnet.setText(String.valueOf(mItemTimer_Magnet));
                            mItemText_LengthUp.setText(String.valueOf(mItemTimer_LengthUp));
                            mItemText_ArrowFire.setText(String.valueOf(mItemTimer_ArrowFire));
                        }
                    });

                    // The item countdowns stop at 0 and are frozen while skill 2 is on.
                    if (!mSkill2_Switch) {
                        if (mItemTimer_Meteor != 0) {
                            mItemTimer_Meteor--;
                        }
                        if (mItemTimer_SizeUp != 0) {
                            mItemTimer_SizeUp--;
                        }
                        if (mItemTimer_Magnet != 0) {
                            mItemTimer_Magnet--;
                        }
                        if (mItemTimer_LengthUp != 0) {
                            mItemTimer_LengthUp--;
                        }
                        if (mItemTimer_ArrowFire != 0) {
                            mItemTimer_ArrowFire--;
                        }
                    }
                }
            };
            mTimer = new Timer();
            mTimer.schedule(mTask, 1000, 1000);

            mSoundResetTask = new TimerTask() {
                @Override
                public void run() {
                    EasyStage2_1_TextureView.this.soundReset();
                }
            };
            mSoundResetTimer = new Timer();
            mSoundResetTimer.schedule(mSoundResetTask, 10000, 10000);

            // Each tick launches at most one idle arrow from the pad's centre, 3 ball radii above
            // its top. Since mArrow holds 15, no more than 15 fly at once.
            mArrowFireTask = new TimerTask() {
                @Override
                public void run() {
                    if (mItemState.getItemState_ArrowFire()) {
                        for (Arrow arrow : mArrow) {
                            if (!arrow.getItemState_ArrowFire()) {
                                arrow.setItemState_ArrowFire(true);
                                arrow.setXY((mPadRight - mPadLeft) / 2 + mPadLeft, mPadTop - mBallRadius * 3);

                                if (mSound != null) {
                                    mSound.arrowFireSound(mSoundEffect);
                                }
                                break;
                            }
                        }
                    }
                }
            };
            mArrowFireTimer = new Timer();
            // Timer.schedule throws IllegalArgumentException if mArrowFireSpeed is not positive.
            mArrowFireTimer.schedule(mArrowFireTask, 1000, mArrowFireSpeed);

        }

        /**
         * Call this only after gameStart(), which creates the tasks and timers. A cancelled Timer
         * cannot take new tasks, so each gameStart() builds new ones.
         */
        public void gameStop() {
            mEditor.putInt("Coin", mCoin).commit();
            mIsRunnable = false;
            mGameStopSwitch = true;
            mTask.cancel();
            mTimer.cancel();
            mSoundResetTask.cancel();
            mSoundResetTimer.cancel();
            mArrowFireTask.cancel();
            mArrowFireTimer.cancel();
        }
    }
}
