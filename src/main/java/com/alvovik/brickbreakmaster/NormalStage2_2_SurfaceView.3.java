package com.alvovik.brickbreakmaster;

import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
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

/*
 * Normal stage 2-2. The game view runs the game loop thread and the timers for
 * HUD text, item and skill timing, sound reset and arrow firing.
 */
public class NormalStage2_2_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    private Ball mBall;
    private Skill1[] mSkill1;
    private Skill3[] mSkill3;
    /**
     * Fifteen is the most arrows that can be in flight at once.
     */
    private Arrow[] mArrow = new Arrow[15];
    private int mBlockCount;
    private ArrayList<DrawObject> mObjectList;
    private float mBallRadius;
    private SharedPreferences mSP;
    private SharedPreferences.Editor mEditor;
    private int mCoin;
    private ProgressBar mHP_Bar, mMP_Bar;
    private int mHP, mMP, mMP_Plus;
    private int mItemTimer_Meteor, mItemTimer_SizeUp, mItemTimer_Magnet, mItemTimer_LengthUp, mItemTimer_ArrowFire;
    private TextView mItemText_Meteor, mItemText_SizeUp, mItemText_Magnet, mItemText_LengthUp, mItemText_ArrowFire;
    private float mPadLeft, mPadRight, mPadTop;
    private boolean mSkillState, mSkill2_Switch, mSkill3_Switch;
    private Button mSkillUse;
    private int mScreenWidth, mScreenHeight;
    private boolean mReadyObjectCheck = false;
    private boolean mGameStopSwitch;
    private TimerTask mArrowFireTask;
    private Timer mArrowFireTimer;
    private int mArrowFireSpeed;
    private int mLife;
    private Button mPreviousStageButton, mHomeButton, mNextStageButton;
    private boolean mInterstitialAdSwitch;
    private float mButtonAlphaSet;
    private Random mRan = new Random();
    private InterstitialAd mInterstitialAd;
    private TimerTask mSoundResetTask;
    private Timer mSoundResetTimer;
    private boolean mHomeSwitch;

    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {

        public void gameStart() {

            mGameStopSwitch = false;

            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {

                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    // True until the stage clear has been saved once
                    boolean clear = true;

                    while (true) {

                        long startTime = System.currentTimeMillis();

                        // The whole frame step holds the activity's lock, so any other code that
                        // synchronizes on the activity waits until the current frame has been
                        // posted.
                        synchronized (NormalStage2_2_SurfaceView.this) {

                            // The loop ends whenever mIsRunnable is false, whatever mHomeSwitch
                            // holds. While it is running, a set mHomeSwitch is only cleared.
                            if (mIsRunnable && mHomeSwitch) {

                                mHomeSwitch = false;

                            } else if (!mIsRunnable && mHomeSwitch) {

                                break;
                            } else if (!mIsRunnable && !mHomeSwitch) {

                                break;
                            }

                            if (!mReadyObjectCheck) {
                                readyObject(mScreenWidth, mScreenHeight);
                            }

                            // lockCanvas can return null when the surface is not ready. The
                            // continue then skips both the unlock and the frame sleep, so the loop
                            // retries at once.
                            mCanvas = mSurfaceHolder.lockCanvas();

                            if (mCanvas == null) {
                                continue;
                            }

                            mCanvas.drawColor(Color.BLACK);

                            if (mStageNumberShowSwitch) {

                                stageNumberShow();
                            }

                            if (!mStageNumberShowSwitch) {

                                // mBlockCount doubles as a started flag. The first frame after the
                                // stage number is shown plays the sound, sets it to 20 and draws
                                // entries 0 to 19, so mObjectList must hold at least 20 objects.
                                // The drawing pass below and MP regeneration both wait for the
                                // value 20.
                                if (mBlockCount != 20 && mIsRunnable) {

                                    mSound.layA_BlockOrBossHP_Sound(mSoundEffect);

                                    mBlockCount = 20;
                                    for (int i = 0; i < mBlockCount; i++) {
                                        mObjectList.get(i).draw(mCanvas, mPaint);
                                    }
                                }

                                setBallLTRB();
                                setPadLTRB();

                                // While mSkill2_Switch is on, ball, pad, block and item collisions
                                // are skipped, and the item timers stop counting down.
                                if (!mSkill2_Switch) {

                                    checkWallCollision();

                                    checkPadCollision();

                                    checkBlockCollision_Ball();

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

                                if (mBlockCount == 20) {

                                    for (DrawObject obj : mObjectList) {
                                        obj.draw(mCanvas, mPaint);
                                    }
                                }

                                if (getBlockCount() <= 0) {

                                    // clear makes the save, the object removal and the button
                                    // reveal happen only on the first cleared frame. Every later
                                    // frame only redraws the text and fades the buttons.
                                    if (clear) {

                                        mEditor.putBoolean("Normal Stage 2-2 Clear", true).commit();
                                        mEditor.putInt("Coin", mCoin).commit();

                                        // Refilling life and HP keeps the game-over check below
                                        // from firing after a clear.
                                        mLife = 10;
                                        mHP = 300;

                                        // Removing these from mObjectList stops them being drawn
                                        // or moved once the stage is cleared.
                                        mObjectList.remove(mBall);
                                        for (Arrow a : mArrow) {
                                            mObjectList.remove(a);
                                        }
                                        for (Skill1 a : mSkill1) {
                                            mObjectList.remove(a);
                                        }
                                        for (Skill3 a : mSkill3) {
                                            mObjectList.remove(a);
                                        }

                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                mPreviousStageButton.setVisibility(View.VISIBLE);
                                                mHomeButton.setVisibility(View.VISIBLE);
                                                mNextStageButton.setVisibility(View.VISIBLE);

                                                mPreviousStageButton.setEnabled(true);
                                                mHomeButton.setEnabled(true);
                                                mNextStageButton.setEnabled(true);
                                            }
                                        });

                                        clear = false;
                                    }
                                    mPaint.setColor(Color.YELLOW);
                                    mPaint.setTextSize(mBallRadius * 6);
                                    mCanvas.drawText("C L E A R", mScreenWidth / 2, mScreenHeight * 0.2f, mPaint);
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {

                                            mPreviousStageButton.setAlpha(mButtonAlphaSet);
                                            mHomeButton.setAlpha(mButtonAlphaSet);
                                            mNextStageButton.setAlpha(mButtonAlphaSet);


                                            // mInterstitialAdSwitch limits this to one attempt.
                                            // The ad shows on a 1 in 3 roll, only if ads are not
                                            // removed and one is loaded.
                                            if (mButtonAlphaSet >= 0.5) {

                                                if (mInterstitialAdSwitch) {

                                                    mInterstitialAdSwitch = false;

                                                    int ran = mRan.nextInt(3);

                                                    if (ran == 0 && !mSP.getBoolean("remove_ad", false) && mInterstitialAd.isLoaded()) {
                                                        mInterstitialAd.show();
                                                    }
                                                }
                                            }
                                        }
                                    });

                                    if (mButtonAlphaSet < 1) {

                                        // Alpha grows by 0.01 per frame. For example, starting at
                                        // 0 with 16 ms frames, it passes 0.5 after about 50
                                        // frames, roughly 0.8 s.
                                        mButtonAlphaSet += 0.01;
                                    }

                                    // The item timers are held at 0 on every frame after a clear.
                                    mItemTimer_Meteor = 0;
                                    mItemTimer_SizeUp = 0;
                                    mItemTimer_Magnet = 0;
                                    mItemTimer_LengthUp = 0;
                                    mItemTimer_ArrowFire = 0;

                                }

                                if (mLife <= 0 || mHP <= 0) {

                                    gameOverDialog();
                                }
                            }
                            mSurfaceHolder.unlockCanvasAndPost(mCanvas);
                        }

                        long endTime = System.currentTimeMillis();
                        long diffTime = endTime - startTime;
                        // Frames are paced to mSleepTime. A 10 ms frame sleeps 6 ms, and a frame
                        // of 16 ms or more does not sleep at all.
                        long sleepTime = mSleepTime - diffTime;

                        if (sleepTime > 0) {
                            try {
                                Thread.sleep(sleepTime);
                            } catch (InterruptedException e) {

                            }
                        }
                    }
                }
            });

            // The flag is set before start so that the loop does not exit on its first check.
            mIsRunnable = true;
            thread.start();


            mTask = new TimerTask() {
                @Override
                public void run() {

                    // Skill 3 drains 3 MP per tick. Once MP is 0 or less, it switches off and each
                    // Skill3 object is placed back by its index.
                    if (mSkill3_Switch && mMP <= 0) {

                        mSkillUse.setAlpha(0.5f);
                        mSkill3_Switch = false;

                        for (int i = 0; i < mSkill3.length; i++) {

                            mSkill3[i].setSwitch(false);
                            mSkill3[i].setXY(i);
                        }
                    }

                    if (mSkill3_Switch) {

                        mMP -= 3;
                    }

                    // MP regenerates only with skills enabled, below the bar maximum, after the
                    // stage has started, and never while skill 3 runs. The skill button turns
                    // fully opaque once the maximum is reached.
                    if (mSkillState && mMP < mMP_Bar.getMax() && mBlockCount == 20) {

                        if (!mSkill3_Switch) {

                            mMP += mMP_Plus;
                        }
                        if (mMP >= mMP_Bar.getMax() && !mSkill3_Switch) {

                            mSkillUse.setAlpha(1f);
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

                    if (!mSkill2_Switch) {

                        // Each item timer counts down once per second and stops at 0.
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
            // The first tick comes after 1 s, then one every 1 s, which matches the game thread's
            // initial sleep.
            mTimer.schedule(mTask, 1000, 1000);

            mSoundResetTask = new TimerTask() {
                @Override
                public void run() {

                    NormalStage2_2_SurfaceView.this.soundReset();
                }
            };
            mSoundResetTimer = new Timer();
            // Sound is reset every 10 s.
            mSoundResetTimer.schedule(mSoundResetTask, 10000, 10000);

            mArrowFireTask = new TimerTask() {
                @Override
                public void run() {
                    if (!mItemState.getItemState_ArrowFire()) {

                        return;
                    }
                    // Each tick launches at most one idle arrow, the first one found. With all 15
                    // busy, nothing fires. The arrow starts at the pad centre, 3 ball radii above
                    // the pad top; for example, pad 100..300 gives x = 200.
                    for (Arrow a : mArrow) {

                        if (!a.getItemState_ArrowFire()) {

                            a.setItemState_ArrowFire(true);
                            a.setXY((mPadRight - mPadLeft) / 2 + mPadLeft, mPadTop - mBallRadius * 3);

                            if (mSound != null) {
                                mSound.arrowFireSound(mSoundEffect);
                            }
                            return;
                        }
                    }
                }
            };
            mArrowFireTimer = new Timer();
            // Timer.schedule throws IllegalArgumentException if mArrowFireSpeed is 0 or negative.
            mArrowFireTimer.schedule(mArrowFireTask, 1000, mArrowFireSpeed);
        }

        /**
         * A cancelled Timer cannot be rescheduled, which is why gameStart builds new tasks and
         * timers on every call.
         */
        public void gameStop() {

            // Coins are committed on every stop, not only on a clear.
            mEditor.putInt("Coin", mCoin).commit();

            // The game thread sees this at its next frame and leaves its loop.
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

    /**
     * A 16 ms frame budget is roughly 60 frames per second.
     */
    private int mSleepTime = 16;
    private boolean mStageNumberShowSwitch = true;

    private TimerTask mTask;
    private Timer mTimer;
    private Paint mPaint;
    private SurfaceHolder mSurfaceHolder;
    private Canvas mCanvas;
    /**
     * Written from the UI side and read by the game thread on every frame.
     */
    private volatile boolean mIsRunnable;
    private Sound mSound;
    private boolean mSoundEffect;
    private ItemState mItemState = new ItemState();

}
