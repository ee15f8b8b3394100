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

/**
 * Activity that runs stage 3-4. GameView's gameStart drives play through one render thread and
 * three Timers that share these fields.
 */
public class EasyStage3_4_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    private int mScreenWidth;
    private int mScreenHeight;
    private float mBallRadius;

    private SurfaceHolder mSurfaceHolder;
    private Canvas mCanvas;
    private Paint mPaint;
    /**
     * Volatile because the render thread reads it to decide whether to keep looping.
     */
    private volatile boolean mIsRunnable;
    /**
     * Frame budget in milliseconds. 16 ms gives roughly 60 frames per second.
     */
    private int mSleepTime = 16;
    private boolean mReadyObjectCheck = false;

    private Ball mBall;
    private boolean mStageNumberShowSwitch = true;
    private float mPadLeft, mPadTop, mPadRight;

    private ArrayList<DrawObject> mObjectList;
    /**
     * Fixed pool of 15 arrows. Arrow fire reuses idle ones, so no more than 15 can be in flight.
     */
    private Arrow[] mArrow = new Arrow[15];

    private boolean mSoundEffect;
    private Sound mSound;
    private SharedPreferences mSP;
    private SharedPreferences.Editor mEditor;

    private int mHP, mMP, mMP_Plus, mLife;
    private ProgressBar mHP_Bar;
    private ProgressBar mMP_Bar;
    private int mCoin;

    private int mBlockCount;
    private ArrayList<Block> mBlockList;

    private Random mRan = new Random();
    private boolean mGameStopSwitch;

    private int mItemTimer_Meteor, mItemTimer_SizeUp, mItemTimer_Magnet, mItemTimer_LengthUp, mItemTimer_ArrowFire;

    private TextView mItemText_Meteor, mItemText_SizeUp, mItemText_Magnet, mItemText_LengthUp, mItemText_ArrowFire;
    private ItemState mItemState = new ItemState();

    private Timer mTimer;
    private TimerTask mTask, mSoundResetTask;

    private int mArrowFireSpeed;
    private Timer mArrowFireTimer;
    private TimerTask mArrowFireTask;
    private Timer mSoundResetTimer;
    private boolean mHomeSwitch;

    private float mButtonAlphaSet;
    private boolean mInterstitialAdSwitch;
    private InterstitialAd mInterstitialAd;

    private Button mSkillUse;
    private Skill1[] mSkill1;
    private boolean mSkill2_Switch;
    private Skill3[] mSkill3;
    private boolean mSkill3_Switch;
    private boolean mSkillState;

    private Button mPreviousStageButton;
    private Button mHomeButton;
    private Button mNextStageButton;

    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {

        /**
         * Starts the render loop, a 1 s tick for MP and item timers, a 10 s sound reset and the
         * arrow-fire timer.
         */
        public void gameStart(){

            mGameStopSwitch = false;

            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {

                    boolean clearSwitch;
                    clearSwitch = true;

                    try {
                        // One-second pause before the first frame is drawn.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    while (true) {
                        long start = System.currentTimeMillis();

                        // Each frame runs under the activity's lock. A continue inside this block
                        // releases the lock but skips the frame-pacing sleep below.
                        synchronized (EasyStage3_4_SurfaceView.this) {

                            // Both else branches reduce to !mIsRunnable: the loop ends whenever
                            // running stops, whatever mHomeSwitch holds.
                            if (mIsRunnable && mHomeSwitch) {
                                mHomeSwitch = false;
                            } else if (!mIsRunnable && mHomeSwitch || !mIsRunnable && !mHomeSwitch) {
                                break;
                            }
                            if (!mReadyObjectCheck){
                                readyObject(mScreenWidth, mScreenHeight);
                            }
                            // lockCanvas can return null while the surface is not ready. The frame
                            // is then retried at once, without sleeping.
                            mCanvas = mSurfaceHolder.lockCanvas();
                            if (mCanvas == null) {
                                continue;
                            }

                            mCanvas.drawColor(Color.BLACK);

                            if (mStageNumberShowSwitch) {
                                stageNumberShow();
                            }
                            // Re-checked because stageNumberShow may clear the switch. While it
                            // stays set, nothing past this point runs.
                            if (mStageNumberShowSwitch) {
                                continue;
                            }

                            // Intro reveal. Each frame adds one to mBlockCount and draws only the
                            // first mBlockCount objects, until it reaches 35. From 0 that takes 35
                            // frames, about 0.56 s. The sound plays when the pre-increment count
                            // is 0, 3, 6 and so on. mObjectList must hold at least 35 entries.
                            if (mBlockCount != 35) {
                                if (mIsRunnable) {
                                    if (mBlockCount % 3 == 0) {
                                        if (mSound != null) {
                                            mSound.layA_BlockOrBossHP_Sound(mSoundEffect);
                                        }
                                    }
                                    mBlockCount++;
                                    for (int i = 0; i < mBlockCount; i++) {
                                        mObjectList.get(i).draw(mCanvas, mPaint);
                                    }
                                }
                            }

                            setBallLTRB();
                            setPadLTRB();

                            // While skill 2 is active, ball and item collisions are skipped.
                            // Arrows still hit blocks.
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

                            // The full object list is drawn only once the reveal has finished.
                            if (mBlockCount == 35) {
                                for (DrawObject o : mObjectList) {
                                    o.draw(mCanvas, mPaint);
                                }
                            }

                            for (Block block : mBlockList) {
                                // A destroyed trap block drops an item once. Clearing the flag
                                // keeps it from dropping again on later frames.
                                if (block.getHard() <= 0 && block.getTrapSwitch()) {
                                    itemLocationSet(block.getCenterX(), block.getBottom(), 10);
                                    block.setTrapSwitch(false);
                                }
                            }

                            // Uses getBlockCount(), not the mBlockCount reveal counter.
                            if (getBlockCount() <= 0) {

                                // Saves the clear and shows the stage buttons only once
                                if (clearSwitch){
                                    // clearSwitch is local to this thread run, so the save and
                                    // button setup happen once per run.
                                    mEditor.putBoolean("Easy Stage 3-4 Clear", true).commit();
                                    mEditor.putInt("Coin", mCoin).commit();

                                    // Refilling life and HP keeps the game-over check below from
                                    // firing after a clear.
                                    mLife = 10;
                                    mHP = 300;

                                    // Taking out the ball, arrows and skill objects leaves them
                                    // off the clear screen.
                                    mObjectList.remove(mBall);

                                    for (Arrow arrow : mArrow){
                                        mObjectList.remove(arrow);
                                    }
                                    for (Skill1 skill1 : mSkill1){
                                        mObjectList.remove(skill1);
                                    }
                                    for (Skill3 skill3 : mSkill3){
                                        mObjectList.remove(skill3);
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

                                    clearSwitch = false;
                                }

                                // The clear text and the button fade run on every frame after the
                                // clear.
                                mPaint.setColor(Color.GREEN);
                                mPaint.setTextSize(6 * mBallRadius);
                                mCanvas.drawText("C L E A R", mScreenWidth / 2, mScreenHeight * 0.2f, mPaint);

                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mPreviousStageButton.setAlpha(mButtonAlphaSet);
                                        mHomeButton.setAlpha(mButtonAlphaSet);
                                        mNextStageButton.setAlpha(mButtonAlphaSet);

                                        // The ad roll happens once, when the fade reaches 0.5. The
                                        // switch is cleared before the one-in-three roll, so a
                                        // miss is not retried. The ad also needs remove_ad unset
                                        // and a loaded ad.
                                        if (mButtonAlphaSet >= 0.5) {
                                            if (mInterstitialAdSwitch) {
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
                                    }
                                });

                                // Fades in 0.01 per frame: from 0 to 1 takes about 100 frames,
                                // roughly 1.6 s.
                                if (mButtonAlphaSet < 1) {
                                    mButtonAlphaSet += 0.01;
                                }

                                // Zeroing every frame keeps item effects and countdowns stopped
                                // after the clear.
                                mItemTimer_Meteor = 0;
                                mItemTimer_SizeUp  = 0;
                                mItemTimer_Magnet  = 0;
                                mItemTimer_LengthUp  = 0;
                                mItemTimer_ArrowFire = 0;
                            }

                            if (mLife <= 0 || mHP <= 0) {
                                gameOverDialog();
                            }

                            mSurfaceHolder.unlockCanvasAndPost(mCanvas);
                        }
                        long end = System.currentTimeMillis();
                        // Sleeps only for what is left of the budget. A 5 ms frame sleeps 11 ms,
                        // and a frame over 16 ms does not sleep.
                        long sleepTime = (mSleepTime - (end - start));
                        if (sleepTime > 0) {
                            try {
                                Thread.sleep(sleepTime);
                            } catch (InterruptedException e) {
                            }
                        }

                    }

                }
            });
            // Set before start so the loop's first check does not break out at once.
            mIsRunnable = true;
            thread.start();

            mTask = new TimerTask() {
                @Override
                public void run() {

                    // The check comes before the drain, so MP can end a tick below zero. For
                    // example, 2 becomes -1, and skill 3 then stops on the next tick.
                    if (mSkill3_Switch) {
                        if (mMP <= 0) {
                            mSkillUse.setAlpha(0.5f);

                            mSkill3_Switch = false;
                            for (int i = 0; i < mSkill3.length; i++) {
                                mSkill3[i].setSwitch(false);
                                mSkill3[i].setXY(i);
                            }
                        }
                    }


                    if (mSkill3_Switch) {
                        mMP -= 3;
                    }

                    // MP regenerates only after the reveal and while skill 3 is off. A single add
                    // can overshoot the bar maximum by up to mMP_Plus - 1.
                    if (mSkillState) {
                        if (mMP < mMP_Bar.getMax() && mBlockCount == 35) {
                            if (!mSkill3_Switch) {
                                mMP += mMP_Plus;
                            }

                            if (mMP >= mMP_Bar.getMax()) {
                                if (!mSkill3_Switch) {
                                    mSkillUse.setAlpha(1.0f);
                                }
                            }

                        }
                    }



                    // The labels show the values from before this tick's decrement.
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
                    // Item timers fall by one per second, stop at zero and freeze while skill 2 is
                    // active.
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
                        if (mItemTimer_ArrowFire != 0){
                            mItemTimer_ArrowFire--;
                        }
                    }

                }
            };
            mTimer = new Timer();
            // First run after 1 s, then every second.
            mTimer.schedule(mTask, 1000, 1000);

            mSoundResetTask = new TimerTask() {
                @Override
                public void run() {

                    EasyStage3_4_SurfaceView.this.soundReset();

                }
            };
            mSoundResetTimer = new Timer();
            mSoundResetTimer.schedule(mSoundResetTask, 10000, 10000);

            mArrowFireTask = new TimerTask() {
                @Override
                public void run() {
                    // Each tick launches at most one arrow: the first idle one, from the pad's
                    // centre, three ball radii above the pad top. If all 15 are busy, nothing
                    // fires.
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
            // mArrowFireSpeed is the period in milliseconds. Timer.schedule throws
            // IllegalArgumentException if it is not positive.
            mArrowFireTimer.schedule(mArrowFireTask, 1000, mArrowFireSpeed);

        }

    }



}
