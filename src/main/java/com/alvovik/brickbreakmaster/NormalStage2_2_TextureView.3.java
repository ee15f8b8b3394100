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

/**
 * Activity for normal stage 2-2. The game loop runs on its own thread and three Timers run on
 * theirs, all sharing the fields below.
 */
public class NormalStage2_2_TextureView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    private Canvas mCanvas;

    /**
     * Frame budget in milliseconds. A frame that takes 10 ms sleeps 6 more, giving about 60 frames
     * per second.
     */
    private int mSleepTime = 16;
    private int mLife;
    private int mScreenWidth;
    private int mScreenHeight;

    private ArrayList<DrawObject> mObjectList;

    private Paint mPaint;

    private Button mSkillUse;
    private float mButtonAlphaSet;
    private TextView mItemText_Meteor;
    private TextView mItemText_SizeUp;
    private TextView mItemText_Magnet;
    private TextView mItemText_LengthUp;
    private TextView mItemText_ArrowFire;

    private ProgressBar mHP_Bar;
    private int mHP;
    private boolean mStageNumberShowSwitch = true;
    private int mMP;
    private ProgressBar mMP_Bar;
    private int mMP_Plus;

    private boolean mSkill2_Switch;

    private int mItemTimer_Meteor;
    private int mItemTimer_SizeUp;
    private int mItemTimer_Magnet;
    private int mItemTimer_LengthUp;
    private int mItemTimer_ArrowFire;
    private ItemState mItemState = new ItemState();

    private float mBallRadius;
    private Ball mBall;

    private float mPadTop;
    private float mPadLeft;
    private float mPadRight;

    /**
     * Fixed pool of 15 arrows. A fire tick only reuses an idle one, so at most 15 are in flight.
     */
    private Arrow[] mArrow = new Arrow[15];
    private int mArrowFireSpeed;

    private Skill1[] mSkill1;
    private boolean mSkillState;
    private Skill3[] mSkill3;
    private boolean mSkill3_Switch;

    /**
     * Written by gameStop on another thread and read every frame by the loop, so it must be
     * volatile for the loop to see the stop.
     */
    private volatile boolean mIsRunnable;
    private TimerTask mTask;
    private TimerTask mSoundResetTask;
    private TimerTask mArrowFireTask;
    private Timer mTimer;
    private Timer mSoundResetTimer;
    private Timer mArrowFireTimer;

    private Sound mSound;

    private int mBlockCount;
    private boolean mSoundEffect;
    private Random mRan = new Random();
    private SharedPreferences mSP;
    private int mCoin;
    private boolean mReadyObjectCheck = false;

    private Button mPreviousStageButton;
    private Button mHomeButton;
    private Button mNextStageButton;

    private boolean mHomeSwitch;

    private SharedPreferences.Editor mEditor;
    private InterstitialAd mInterstitialAd;
    private boolean mInterstitialAdSwitch;
    private boolean mGameStopSwitch;

    class GameView extends TextureView implements TextureView.SurfaceTextureListener, View.OnTouchListener, methodZip{

        /**
         * Starts the render loop and three timers. gameStop cancels the timers, and a cancelled
         * Timer cannot be rescheduled, so each start builds new ones.
         */
        public void gameStart() {

            mGameStopSwitch = false;

            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Gives the view one second before the first frame is drawn.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    // true until the clear state has been saved once
                    boolean Runnable = true;
                    while(true) {

                        long start = System.currentTimeMillis();

                        // The whole frame is built under the activity lock. The loop ends as soon
                        // as mIsRunnable is false, whatever mHomeSwitch holds.
                        synchronized (NormalStage2_2_TextureView.this) {
                            if (mIsRunnable && mHomeSwitch) {
                                mHomeSwitch = false;
                            } else if ((!mIsRunnable && mHomeSwitch) || (!mIsRunnable && !mHomeSwitch)) {
                                break;
                            }

                            if (!mReadyObjectCheck) {
                                readyObject(mScreenWidth, mScreenHeight);
                            }

                            mCanvas = lockCanvas();

                            if (mCanvas != null) {

                                mCanvas.drawColor(Color.BLACK);

                                if (mStageNumberShowSwitch) {
                                    stageNumberShow();
                                }

                                if (!mStageNumberShowSwitch) {

                                    // First frame after the stage number hides. It plays the start
                                    // sound once and sets mBlockCount to 20, which also gates MP
                                    // regeneration in mTask.
                                    if (mBlockCount != 20 && mIsRunnable) {
                                        mSound.layA_BlockOrBossHP_Sound(mSoundEffect);
                                        mBlockCount = 20;

                                        for (int d = 0; d < mBlockCount; d++) {
                                            mObjectList.get(d).draw(mCanvas, mPaint);
                                        }
                                    }

                                    setBallLTRB();
                                    setPadLTRB();

                                    // While skill 2 is active, ball and item collisions are
                                    // skipped and the item timers in mTask stop counting down.
                                    // Arrow collisions still run.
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
                                        for (DrawObject object : mObjectList) {
                                            object.draw(mCanvas, mPaint);
                                        }
                                    }

                                    // Runs on every frame once no blocks remain. Only the first
                                    // pass, guarded by Runnable, saves progress and shows the
                                    // buttons.
                                    if (getBlockCount() <= 0) {
                                        if (Runnable) {
                                            Runnable = false;
                                            mEditor.putBoolean("Normal Stage 2-2 Clear", true).commit();
                                            mEditor.putInt("Coin", mCoin).commit();
                                            // Refilling life and HP keeps the game-over check
                                            // below from firing after the stage is cleared.
                                            mLife = 10;
                                            mHP = 300;
                                            // Pulls the ball, arrows and skill objects out of the
                                            // draw list so only blocks and static objects are
                                            // drawn under the clear text.
                                            mObjectList.remove(mBall);
                                            for (Arrow arrow : mArrow) {
                                                mObjectList.remove(arrow);
                                            }
                                            for(Skill1 skill1 : mSkill1) {
                                                mObjectList.remove(skill1);
                                            }
                                            for(Skill3 skill3 : mSkill3) {
                                                mObjectList.remove(skill3);
                                            }

                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    mPreviousStageButton.setVisibility(VISIBLE);
                                                    mHomeButton.setVisibility(VISIBLE);
                                                    mNextStageButton.setVisibility(VISIBLE);
                                                    mPreviousStageButton.setEnabled(true);
                                                    mHomeButton.setEnabled(true);
                                                    mNextStageButton.setEnabled(true);
                                                }
                                            });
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

                                                // mInterstitialAdSwitch is cleared before the roll,
                                                // so there is at most one attempt per clear. The ad
                                                // then shows with a 1 in 3 chance, only without
                                                // remove_ad and only if loaded.
                                                if (mButtonAlphaSet >= 0.5 && mInterstitialAdSwitch) {
                                                    mInterstitialAdSwitch = false;
                                                    if (mRan.nextInt(3) == 0) {
                                                        if (!mSP.getBoolean("remove_ad", false)) {
                                                            if (mInterstitialAd.isLoaded()) {
                                                                mInterstitialAd.show();
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        });

                                        // The buttons fade in by 0.01 per frame. Starting from 0,
                                        // alpha reaches 0.5 after 50 frames (about 0.8 s at 16 ms)
                                        // and 1 after about 100.
                                        if (mButtonAlphaSet < 1) {
                                            mButtonAlphaSet += 0.01;
                                        }

                                        // Zeroing every frame keeps the item counters on the HUD
                                        // at 0 after the clear.
                                        mItemTimer_Meteor = 0;
                                        mItemTimer_SizeUp = 0;
                                        mItemTimer_Magnet = 0;
                                        mItemTimer_LengthUp = 0;
                                        mItemTimer_ArrowFire = 0;
                                    }

                                    if (mLife <= 0 || mHP <= 0) {
                                        gameOverDialog();
                                    }
                                } else {
                                    continue;
                                }
                            } else {
                                // No canvas was available. The loop retries at once, without
                                // posting or sleeping.
                                continue;
                            }
                            unlockCanvasAndPost(mCanvas);
                        }
                        // Subtracts the frame's own cost. A frame slower than mSleepTime gets no
                        // sleep at all.
                        long sleep = mSleepTime - (System.currentTimeMillis() - start);
                        if (sleep > 0) {
                            try {
                                Thread.sleep(sleep);
                            } catch (InterruptedException e) {}
                        }
                    }
                }
            });
            // Set before start so the loop does not break on its first check.
            mIsRunnable = true;
            thread.start();


            // Runs once per second on the Timer thread, outside the activity lock.
            mTask = new TimerTask() {
                @Override
                public void run() {
                    // Skill 3 ends when MP runs out. Each Skill3 is switched off and moved back to
                    // its slot position by index.
                    if (mSkill3_Switch && mMP <= 0) {
                        mSkillUse.setAlpha(0.5f);
                        mSkill3_Switch = false;
                        for (int i = 0; i < mSkill3.length; i++) {
                            mSkill3[i].setSwitch(false);
                            mSkill3[i].setXY(i);
                        }
                    }

                    if (mSkill3_Switch) {
                        // Skill 3 drains 3 MP per second while active.
                        mMP = mMP - 3;
                    }

                    // MP regenerates by mMP_Plus per second only after the stage has started and
                    // while skill 3 is off. The skill button turns opaque once MP reaches the
                    // bar's max.
                    if (mSkillState && mMP < mMP_Bar.getMax() && mBlockCount == 20) {
                        if (!mSkill3_Switch) {
                            mMP = mMP + mMP_Plus;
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
                    soundReset();
                }
            };
            mSoundResetTimer = new Timer();
            mSoundResetTimer.schedule(mSoundResetTask, 10000, 10000);

            // Each tick launches at most one arrow: the first idle one, placed at the pad's
            // horizontal center, 3 ball radii above the pad top.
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
            // mArrowFireSpeed is the period in milliseconds and must be positive, or
            // Timer.schedule throws IllegalArgumentException.
            mArrowFireTimer.schedule(mArrowFireTask, 1000, mArrowFireSpeed);
        }

        /**
         * Saves coins, then lets the loop exit on its next check. Cancelling a TimerTask does not
         * interrupt a run already in progress.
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
