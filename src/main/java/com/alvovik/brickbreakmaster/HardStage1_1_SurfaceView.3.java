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

public class HardStage1_1_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, ABCDE {
        /*
         * Starts the game loop thread and the timers for item countdowns and MP,
         * sound reset and arrow firing.
         */
        public void gameStart() {
            mGameStopSwitch = false;

            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    // The first frame is delayed by one second.
                    try{ Thread.sleep(1000); }
                    catch(InterruptedException e){ e.printStackTrace(); }

                    // the stage-clear rewards and button setup run only once
                    boolean lock = true;
                    while(true) {
                        long time = System.currentTimeMillis();

                        synchronized(HardStage1_1_SurfaceView.this){
                            // A pending home request is cleared while running. Whenever
                            // mIsRunnable is false, the loop ends whatever mHomeSwitch holds.
                            if(mIsRunnable && mHomeSwitch) {
                                mHomeSwitch = false;
                            }
                            else if((!mIsRunnable && mHomeSwitch) || (!mIsRunnable && !mHomeSwitch)) {
                                break;
                            }

                            if(!mReadyObjectCheck) {
                                readyObject(mScreenWidth, mScreenHeight);
                            }

                            mCanvas = mSurfaceHolder.lockCanvas();

                            if(mCanvas == null) {
                                // The continue skips the pacing sleep below, so the loop retries
                                // at once until a canvas is available.
                                continue;
                            }

                            mCanvas.drawColor(Color.BLACK);

                            if(mStageNumberShowSwitch) {
                                stageNumberShow();
                            }

                            // while the stage number is shown the rest of the frame is skipped
                            if(mStageNumberShowSwitch) {
                                continue;
                            }

                            // Reveal animation: one more object is drawn each frame until 100,
                            // with a sound every third frame. At 16 ms per frame this takes about
                            // 1.6 s, and mObjectList must hold at least mBlockCount entries.
                            if(mBlockCount != 100 && mIsRunnable) {
                                if(mBlockCount % 3 == 0) {
                                    if(mSound != null) {
                                        mSound.layA_BlockOrBossHP_Sound(mSoundEffect);
                                    }
                                }
                                mBlockCount++;

                                for(int i=0; i<mBlockCount; i++) {
                                    mObjectList.get(i).draw(mCanvas, mPaint);
                                }
                            }

                            setBallLTRB();
                            setPadLTRB();

                            // While skill 2 is active, ball, pad, UFO, item and thorn collisions
                            // are frozen, but arrows still hit blocks.
                            if(!mSkill2_Switch) {
                                checkWallCollision();
                                checkPadCollision();
                                checkBlockCollision_Ball();

                                if (mUFO.getSwitch()) {
                                    checkUFO_Collision_Ball();
                                    checkUFO_Collision_Arrow();
                                }

                                checkUFO_AttackCollision();
                                checkItemCollision();
                                checkThornCollision();
                            }
                            checkBlockCollision_Arrow();

                            if(mSkillState) {
                                skillRunner();
                            }

                            itemState_ShowAndApply();

                            mHP_Bar.setProgress(mHP);

                            if(mSkillState) {
                                mMP_Bar.setProgress(mMP);
                            }

                            // Once the reveal count reaches 100, every object in the list is
                            // drawn, not only the first 100.
                            if(mBlockCount == 100) {
                                for(DrawObject object : mObjectList) {
                                    object.draw(mCanvas, mPaint);
                                }
                            }

                            if(mSound != null) {
                                if(mUFO.getSwitch()) {
                                    if (mUFO.getCount1() == 300) {
                                        mSound.ufoAntennaSound(mSoundEffect);
                                    }

                                    // Radar sound plays at counter values 32 through 92 in steps
                                    // of 10. From 92 onward the attack action runs on every frame.
                                    if (mUFO.getCount2() == 32 || mUFO.getCount2() == 42 || mUFO.getCount2() == 52
                                            || mUFO.getCount2() == 62 || mUFO.getCount2() == 72 || mUFO.getCount2() == 82
                                            || mUFO.getCount2() == 92) {
                                        mSound.ufoRadarSound(mSoundEffect);
                                    }

                                    if (mUFO.getCount2() >= 92) {
                                        ufoAttackAction();
                                    }
                                }
                            }

                            // Clearing the switch makes the UFO explosion happen once.
                            if(mUFO.getHP() <= 0 && mUFO.getSwitch()) {
                                mUFO.setSwitch(false);

                                boom3_UFO(mUFO.getX(), mUFO.getY());
                            }

                            for(ThornBlock block : mBlockList) {
                                // A broken trap block drops its item once, because its trap switch
                                // is then cleared.
                                if(block.getHard() <= 0 && block.getTrapSwitch()) {
                                    itemLocationSet(block.getCenterX(), block.getBottom(), 10);
                                    block.setTrapSwitch(false);
                                }
                            }

                            if(getBlockCount() <= 0 && !mUFO.getSwitch()) {
                                if (lock) {
                                    lock = false;
                                    // commit() writes synchronously and is called under the
                                    // game-view lock, so the frame waits for the disk write.
                                    mEditor.putBoolean("Hard Stage 1-1 Clear", true).commit();
                                    mEditor.putInt("Coin", mCoin).commit();

                                    // Positive life and HP keep the game-over check below from
                                    // firing on a cleared stage.
                                    mLife = 10;
                                    mHP = 300;

                                    // Moving pieces leave the draw list so only the cleared field
                                    // is drawn behind the clear text.
                                    mObjectList.remove(mBall);
                                    for (Arrow arrow : mArrow) {
                                        mObjectList.remove(arrow);
                                    }
                                    for (Skill1 skill : mSkill1) {
                                        mObjectList.remove(skill);
                                    }
                                    for (Skill3 skill : mSkill3) {
                                        mObjectList.remove(skill);
                                    }
                                    for (UFO_Attack attack : mUFO_Attack) {
                                        mObjectList.remove(attack);
                                    }

                                    // Button changes are posted to the UI thread because views may
                                    // only be touched there.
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
                                }
                                mPaint.setColor(Color.MAGENTA);
                                mPaint.setTextSize(mBallRadius * 6);
                                mCanvas.drawText("C L E A R", mScreenWidth / 2, mScreenHeight * 0.20f, mPaint);

                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mPreviousStageButton.setAlpha(mButtonAlphaSet);
                                        mHomeButton.setAlpha(mButtonAlphaSet);
                                        mNextStageButton.setAlpha(mButtonAlphaSet);

                                        // mInterstitialAdSwitch makes this a single attempt, and
                                        // the ad then shows with a one-in-three chance.
                                        if(mButtonAlphaSet >= 0.50f && mInterstitialAdSwitch) {
                                            mInterstitialAdSwitch = false;
                                            if(mRan.nextInt(3) == 0) {
                                                if(!mSP.getBoolean("remove_ad", false)) {
                                                    if(mInterstitialAd.isLoaded()) {
                                                        mInterstitialAd.show();
                                                    }
                                                }
                                            }
                                        }
                                    }
                                });

                                // Buttons fade in by 0.01 per frame, so they reach full opacity
                                // about 100 frames after clear. The ad check above first passes
                                // after about 50 frames.
                                if(mButtonAlphaSet < 1.00f) {
                                    mButtonAlphaSet += 0.01;
                                }

                                // Zeroing the item timers on every clear frame keeps the countdown
                                // texts at 0 and stops item effects.
                                mItemTimer_Meteor = 0;
                                mItemTimer_SizeUp = 0;
                                mItemTimer_Magnet = 0;
                                mItemTimer_LengthUp = 0;
                                mItemTimer_ArrowFire = 0;
                            }

                            // This is called on every frame while life or HP is at zero or below.
                            if(mLife <= 0 || mHP <= 0) {
                                gameOverDialog();
                            }

                            mSurfaceHolder.unlockCanvasAndPost(mCanvas);
                        }

                        // Frame pacing: sleep whatever is left of mSleepTime. If a frame took 5 ms
                        // with mSleepTime 16, the thread sleeps 11 ms; a frame of 16 ms or more
                        // gets no sleep.
                        time = mSleepTime - System.currentTimeMillis() + time;
                        if(time > 0) {
                            try{ Thread.sleep(time);}
                            catch(InterruptedException e){}
                        }
                    }
                }
            });
            // Set before start so the loop's first check does not end the thread.
            mIsRunnable = true;
            thread.start();

            mTask = new TimerTask() {
                @Override
                public void run() {
                    // Skill 3 drains 3 MP per second. MP is checked before the drain, so it can
                    // fall to at most 2 below zero for one tick before the skill turns off. Each
                    // Skill3 object is then reset to its indexed position.
                    if(mSkill3_Switch) {
                        if(mMP <= 0) {
                            mSkillUse.setAlpha(0.5f);

                            mSkill3_Switch = false;

                            for(int i=0; i<mSkill3.length; i++) {
                                mSkill3[i].setSwitch(false);
                                mSkill3[i].setXY(i);
                            }
                        }
                    }

                    if(mSkill3_Switch) {
                        mMP = mMP - 3;
                    }

                    if(mSkillState) {
                        // MP regenerates by mMP_Plus each second only after the reveal is done,
                        // while below the bar maximum and while skill 3 is off.
                        if (mMP < mMP_Bar.getMax() && mBlockCount == 100) {
                            if (!mSkill3_Switch) {
                                mMP = mMP + mMP_Plus;
                            }

                            if (mMP >= mMP_Bar.getMax() && !mSkill3_Switch) {
                                mSkillUse.setAlpha(1f);
                            }
                        }
                    }

                    // The texts show the values from before this tick's decrement. Views are
                    // updated on the UI thread because this task runs on the timer thread.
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

                    // Item timers count down once per second, stop at zero and pause while skill 2
                    // is active.
                    if(!mSkill2_Switch) {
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
            // First run after 1 s, then every 1 s.
            mTimer.schedule(mTask, 1000, 1000);

            mSoundResetTask = new TimerTask() {
                @Override
                public void run() {
                    soundReset();
                }
            };
            mSoundResetTimer = new Timer();
            // Sounds are reset every 10 s, starting after 10 s.
            mSoundResetTimer.schedule(mSoundResetTask, 10000, 10000);

            mArrowFireTask = new TimerTask() {
                @Override
                public void run() {
                    // Only one idle arrow is launched per tick, from the pad centre three ball
                    // radii above the pad top.
                    if(mItemState.getItemState_ArrowFire()) {
                        for (Arrow arrow : mArrow) {
                            if (!arrow.getItemState_ArrowFire()) {
                                arrow.setItemState_ArrowFire(true);
                                arrow.setXY((mPadRight - mPadLeft) / 2 + mPadLeft, mPadTop - mBallRadius * 3);

                                if(mSound != null) {
                                    mSound.arrowFireSound(mSoundEffect);
                                }
                                break;
                            }
                        }
                    }
                }
            };
            mArrowFireTimer = new Timer();
            // mArrowFireSpeed is the firing period in milliseconds and must be positive, or
            // Timer.schedule throws IllegalArgumentException.
            mArrowFireTimer.schedule(mArrowFireTask, 1000, mArrowFireSpeed);
        }
    }

    private SharedPreferences mSP;
    private SharedPreferences.Editor mEditor;
    private Sound mSound;
    private boolean mSoundEffect;
    /**
     * Target frame time in milliseconds, about 60 frames per second.
     */
    private int mSleepTime = 16;
    /**
     * Volatile because the game thread reads it while other threads write it.
     */
    private volatile boolean mIsRunnable;
    private boolean mStageNumberShowSwitch = true;
    private boolean mGameStopSwitch;
    private TimerTask mSoundResetTask;
    private Timer mSoundResetTimer;
    private TimerTask mTask;
    private Timer mTimer;
    private int mItemTimer_Meteor;
    private int mItemTimer_SizeUp;
    private int mItemTimer_Magnet;
    private int mItemTimer_LengthUp;
    private int mItemTimer_ArrowFire;
    private boolean mSkillState;
    private int mMP;
    private int mMP_Plus;
    private Skill1[] mSkill1;
    private Button mSkillUse;
    private boolean mSkill2_Switch;
    private boolean mSkill3_Switch;
    private Skill3[] mSkill3;
    private InterstitialAd mInterstitialAd;
    private TimerTask mArrowFireTask;
    private Timer mArrowFireTimer;
    private boolean mInterstitialAdSwitch;
    private Paint mPaint;
    private Canvas mCanvas;
    private SurfaceHolder mSurfaceHolder;
    private int mScreenWidth;
    private int mScreenHeight;
    private float mBallRadius;
    private ArrayList<DrawObject> mObjectList;
    private Random mRan = new Random();
    private Ball mBall;
    private ArrayList<ThornBlock> mBlockList;
    private UFO mUFO;
    /**
     * Up to three UFO attacks exist at a time.
     */
    private UFO_Attack[] mUFO_Attack = new UFO_Attack[3];
    private ItemState mItemState = new ItemState();
    /**
     * At most 15 arrows can be in flight at once.
     */
    private Arrow[] mArrow = new Arrow[15];
    private int mArrowFireSpeed;
    private int mHP;
    private int mLife;
    private ProgressBar mHP_Bar;
    private ProgressBar mMP_Bar;
    private int mCoin;
    private int mBlockCount;
    private float mPadLeft;
    private float mPadRight;
    private float mPadTop;
    private float mButtonAlphaSet;
    private boolean mHomeSwitch;
    private boolean mReadyObjectCheck = false;
    private Button mPreviousStageButton;
    private Button mHomeButton;
    private Button mNextStageButton;
    private TextView mItemText_Meteor;
    private TextView mItemText_SizeUp;
    private TextView mItemText_Magnet;
    private TextView mItemText_LengthUp;
    private TextView mItemText_ArrowFire;
}
