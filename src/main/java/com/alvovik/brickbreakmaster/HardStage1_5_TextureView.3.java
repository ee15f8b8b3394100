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
 * Stage activity for Hard Stage 1-5. A render thread draws and checks collisions each frame, and
 * three timers drive the item and MP clock, sound reset and arrow firing.
 */
public class HardStage1_5_TextureView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    private volatile boolean mIsRunnable;
    private boolean mHomeSwitch;
    private boolean mGameStopSwitch;

    private int mItemTimer_Meteor;
    private int mItemTimer_SizeUp;
    private int mItemTimer_Magnet;
    private int mItemTimer_LengthUp;
    private int mItemTimer_ArrowFire;

    private TextView mItemText_Meteor;
    private TextView mItemText_SizeUp;
    private TextView mItemText_Magnet;
    private TextView mItemText_LengthUp;
    private TextView mItemText_ArrowFire;
    private Button mSkillUse;
    private Button mPreviousStageButton;
    private Button mHomeButton;
    private Button mNextStageButton;
    private float mButtonAlphaSet;
    private ProgressBar mHP_Bar;
    private ProgressBar mMP_Bar;
    private int mHP;
    private int mMP;

    private int mMP_Plus;
    private boolean mSkillState;


    private int mBlockCount;
    private float mBallRadius;

    private int mScreenWidth;
    private int mScreenHeight;


    private SharedPreferences mSP;

    private Sound mSound;
    private boolean mSoundEffect;

    private InterstitialAd mInterstitialAd;
    private boolean mInterstitialAdSwitch;


    private float mPadLeft, mPadTop, mPadRight;


    private Timer mTimer;
    private TimerTask mTask;

    private Timer mSoundResetTimer;
    private TimerTask mSoundResetTask;

    private Timer mArrowFireTimer;
    private TimerTask mArrowFireTask;
    private int mArrowFireSpeed;

    private Canvas mCanvas;
    private Paint mPaint;
    /**
     * Target frame length in milliseconds. 16 ms gives roughly 60 frames per second.
     */
    private int mSleepTime = 16;

    private ArrayList<DrawObject> mObjectList;


    private int mLife;
    private int mCoin;



    private SharedPreferences.Editor mEditor;
    private boolean mStageNumberShowSwitch = true;


    private Ball mBall;
    private ArrayList<ThornBlock> mBlockList;


    /**
     * Every slot is read by for-each loops in the frame without a null check, so all 10 UFOs and
     * 20 attacks must be filled before the loop reaches them.
     */
    private UFO[] mUFO = new UFO[10];
    private UFO_Attack[] mUFO_Attack = new UFO_Attack[20];


    private ItemState mItemState = new ItemState();
    private boolean mSkill2_Switch;
    private boolean mSkill3_Switch;
    private Skill1[] mSkill1;
    private Skill3[] mSkill3;
    /**
     * All 15 arrows must be non-null. The fire task reuses the first one not in flight.
     */
    private Arrow[] mArrow = new Arrow[15];


    private Random mRan = new Random();

    private boolean mReadyObjectCheck = false;

    class GameView extends TextureView implements TextureView.SurfaceTextureListener, View.OnTouchListener, methodZip {

        /**
         * Starts the render thread and the three timers. Calling it again while they run adds a
         * second render thread and more timers.
         */
        public void gameStart() {
            mGameStopSwitch = false;
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The thread waits one second before the first frame.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    long startTime;
                    boolean check = true;

                    while (true) {
                        startTime = System.currentTimeMillis();

                        // Each frame holds the activity's lock, so code locking the same object
                        // cannot run in the middle of a frame.
                        synchronized (HardStage1_5_TextureView.this) {
                            // While running, a pending home request is cleared once and the frame
                            // continues. Once mIsRunnable is false the thread ends, whatever
                            // mHomeSwitch holds.
                            if (mIsRunnable && mHomeSwitch) {
                                mHomeSwitch = false;
                            } else if (!mIsRunnable && mHomeSwitch || !mIsRunnable && !mHomeSwitch) {
                                break;
                            }
                            if (!mReadyObjectCheck) {
                                // Called on every frame until mReadyObjectCheck becomes true.
                                readyObject(mScreenWidth, mScreenHeight);
                            }


                            mCanvas = lockCanvas();
                            if (mCanvas == null) {
                                // Retries at once, because continue also skips the frame sleep at
                                // the bottom.
                                continue;
                            }
                            //화면 지우기
                            mCanvas.drawColor(Color.BLACK);

                            if (mStageNumberShowSwitch) {
                                stageNumberShow();
                            }

                            // while the stage number is shown, the rest of the frame is skipped
                            if (mStageNumberShowSwitch) {
                                continue;
                            }

                            // Intro animation that reveals one more object per frame until 100 are
                            // shown. It needs at least 100 entries in mObjectList. At 16 ms a
                            // frame it lasts about 1.6 s or more, with a sound on every third
                            // step.
                            if (mBlockCount != 100) {
                                if (mIsRunnable) {
                                    if (mBlockCount % 3 == 0) {
                                        if(mSound != null) {
                                            mSound.layA_BlockOrBossHP_Sound(mSoundEffect);
                                        }
                                    }
                                    mBlockCount++;
                                    for (int i = 0; i < mBlockCount; i++) {
                                        mObjectList.get(i).draw(mCanvas, mPaint);
                                    } //for
                                }
                            }
                            setBallLTRB();
                            setPadLTRB();

                            // While skill 2 is active, ball, pad, UFO, item and thorn collisions
                            // are skipped. Item timers also freeze in the one-second task.
                            if (!mSkill2_Switch) {
                                checkWallCollision();
                                checkPadCollision();

                                // Ball-to-block hits count only after the intro has shown all 100
                                // objects.
                                if (mBlockCount == 100)
                                    checkBlockCollision_Ball();

                                checkUFO_Collision_Ball();

                                checkUFO_Collision_Arrow();

                                checkUFO_AttackCollision();

                                checkItemCollision();

                                checkThornCollision();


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
                            if (mBlockCount == 100) {
                                for (DrawObject e : mObjectList) {
                                    e.draw(mCanvas, mPaint);
                                } //for
                            }


                            if(mSound != null) {
                                // Only the first active UFO plays antenna and radar sounds, so
                                // several UFOs do not stack the same sound. Radar plays when
                                // count2 is 32, 42 and so on up to 92.
                                boolean isOne = true;
                                //UFO 사운드
                                for (UFO sound : mUFO) {
                                    if (sound.getSwitch() && isOne) {
                                        if (sound.getCount1() == 300)
                                            mSound.ufoAntennaSound(mSoundEffect);
                                        if (sound.getCount2() == 32 ||
                                                sound.getCount2() == 42 ||
                                                sound.getCount2() == 52 ||
                                                sound.getCount2() == 62 ||
                                                sound.getCount2() == 72 ||
                                                sound.getCount2() == 82 ||
                                                sound.getCount2() == 92) {
                                            mSound.ufoRadarSound(mSoundEffect);
                                        }
                                        isOne = false;
                                    }

                                    // This check also covers UFOs whose switch is off, and it
                                    // repeats on every frame while count2 stays at or above 92.
                                    if (sound.getCount2() >= 92) {
                                        ufoAttackAction();
                                    }
                                }//for
                            }

                            for (UFO e : mUFO) {
                                if (e.getHP() <= 0 && e.getSwitch()) {
                                    // The switch is turned off before the explosion, so each UFO
                                    // explodes only once.
                                    e.setSwitch(false);
                                    boom3_UFO(e.getX(), e.getY());
                                }
                            }

                            for (ThornBlock e : mBlockList) {
                                if (e.getHard() <= 0 && e.getTrapSwitch()) {
                                    itemLocationSet(e.getCenterX(), e.getBottom(), 10);
                                    // Clearing the trap switch means a destroyed thorn block drops
                                    // its item only once.
                                    e.setTrapSwitch(false);
                                }

                            }

                            if (getBlockCount() <= 0 && getUFO_Count() <= 0) {
                                // The check flag limits saving, the reset and object removal to
                                // one time per thread run. The CLEAR text and button fade still
                                // run every frame after that.
                                if (check) {
                                    check = false;
                                    mEditor.putBoolean("Hard Stage 1-5 Clear",true).commit();
                                    mEditor.putInt("Coin", mCoin).commit();
                                    // Life and HP are reset here so the game-over check below
                                    // cannot fire after a clear.
                                    mLife = 10;
                                    mHP = 300;

                                    mObjectList.remove(mBall);
                                    for (Arrow e : mArrow) {
                                        mObjectList.remove(e);
                                    }
                                    for (Skill1 e : mSkill1) {
                                        mObjectList.remove(e);
                                    }
                                    for (Skill3 e : mSkill3) {
                                        mObjectList.remove(e);
                                    }
                                    for (UFO_Attack e : mUFO_Attack) {
                                        mObjectList.remove(e);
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
                                }

                                mPaint.setColor(Color.MAGENTA);
                                mPaint.setTextSize(mBallRadius * 6f);
                                mCanvas.drawText("C L E A R", mScreenWidth / 2, mScreenHeight * 0.2f, mPaint);

                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mPreviousStageButton.setAlpha(mButtonAlphaSet);
                                        mHomeButton.setAlpha(mButtonAlphaSet);
                                        mNextStageButton.setAlpha(mButtonAlphaSet);
                                        // The ad is considered once the buttons reach half
                                        // opacity. It shows with a one-in-three chance, unless
                                        // remove_ad is set, and mInterstitialAdSwitch allows only
                                        // one try.
                                        if (mButtonAlphaSet >= 0.5) {
                                            if (mInterstitialAdSwitch) {
                                                mInterstitialAdSwitch = false;
                                                int resultInter = mRan.nextInt(3);
                                                if (resultInter == 0) {
                                                    if (!mSP.getBoolean("remove_ad", false)) {
                                                        if (mInterstitialAd.isLoaded()) {
                                                            mInterstitialAd.show();
                                                        }
                                                    } //if
                                                } //if

                                            } //if
                                        } //if
                                    } //run
                                });

                                if (mButtonAlphaSet < 1.0) {
                                    // The alpha grows by 0.01 per frame, so going from 0 to 0.5
                                    // takes about 50 frames, which is about 0.8 s.
                                    mButtonAlphaSet += 0.01;
                                }

                                // Item timers are held at zero for every frame after a clear.
                                mItemTimer_Meteor = 0;
                                mItemTimer_SizeUp = 0;
                                mItemTimer_Magnet = 0;
                                mItemTimer_LengthUp = 0;
                                mItemTimer_ArrowFire = 0;

                            }

                            if (mLife <= 0 || mHP <= 0) {
                                // Runs on every frame while life or HP is at or below zero.
                                gameOverDialog();
                            }

                            unlockCanvasAndPost(mCanvas);
                        } //synchronized end

                        // Sleeps for whatever is left of the frame budget. A 5 ms frame sleeps 11
                        // ms, and a frame over 16 ms does not sleep.
                        long sleepTime = mSleepTime - System.currentTimeMillis() + startTime;
                        if (sleepTime > 0) {
                            try {
                                Thread.sleep(sleepTime);
                            } catch (InterruptedException e) {

                            } //try end
                        }
                    } //while
                } //run
            }); //Thread end

            // Set before start so the loop does not exit on its first check.
            mIsRunnable = true;
            thread.start();

            mTask = new TimerTask() {
                @Override
                public void run() {

                    // Skill 3 drains 3 MP per second. When MP reaches 0 or below, the skill ends
                    // and every Skill3 object is turned off and reset by its index.
                    if (mSkill3_Switch && mMP <= 0) {
                        mSkillUse.setAlpha(0.5f);
                        mSkill3_Switch = false;
                        for (int i = 0; i < mSkill3.length; i++) {
                            mSkill3[i].setSwitch(false);
                            mSkill3[i].setXY(i);
                        } //for
                    }
                    if(mSkill3_Switch) {
                        mMP = mMP - 3;
                    }

                    // MP regenerates by mMP_Plus each second, only after the intro and never while
                    // skill 3 runs. The skill button becomes fully opaque once MP reaches the
                    // bar's maximum.
                    if (mSkillState && mMP < mMP_Bar.getMax() && mBlockCount == 100) {
                        if(!mSkill3_Switch)
                            mMP += mMP_Plus;
                        if (mMP >= mMP_Bar.getMax() && !mSkill3_Switch) {
                            mSkillUse.setAlpha(1f);

                        }
                    }


                    // The labels show the values from before this tick's decrement.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String meteor = String.valueOf(mItemTimer_Meteor);
                            mItemText_Meteor.setText(meteor);

                            String sizeUp = String.valueOf(mItemTimer_SizeUp);
                            mItemText_SizeUp.setText(sizeUp);

                            String magnet = String.valueOf(mItemTimer_Magnet);
                            mItemText_Magnet.setText(magnet);

                            String lengthUp = String.valueOf(mItemTimer_LengthUp);
                            mItemText_LengthUp.setText(lengthUp);

                            String arrowFire = String.valueOf(mItemTimer_ArrowFire);
                            mItemText_ArrowFire.setText(arrowFire);
                        }
                    });

                    if (!mSkill2_Switch) {
                        // Each timer counts down by one per second and stops at 0.
                        if (mItemTimer_Meteor != 0) {
                            mItemTimer_Meteor -= 1;
                        }
                        if (mItemTimer_SizeUp != 0) {
                            mItemTimer_SizeUp -= 1;
                        }
                        if (mItemTimer_Magnet != 0) {
                            mItemTimer_Magnet -= 1;
                        }
                        if (mItemTimer_LengthUp != 0) {
                            mItemTimer_LengthUp -= 1;
                        }
                        if (mItemTimer_ArrowFire != 0) {
                            mItemTimer_ArrowFire -= 1;
                        }
                    } //if
                } //run
            }; //TimerTask end

            mTimer = new Timer();
            // First run after one second, then once every second.
            mTimer.schedule(mTask, 1000, 1000);

            mSoundResetTask = new TimerTask() {
                @Override
                public void run() {
                    HardStage1_5_TextureView.this.soundReset();
                }
            };
            mSoundResetTimer = new Timer();
            // Sound reset runs every 10 seconds, starting after 10 seconds.
            mSoundResetTimer.schedule(mSoundResetTask, 10000, 10000);

            mArrowFireTask = new TimerTask() {
                @Override
                public void run() {
                    if (mItemState.getItemState_ArrowFire()) {
                        // Fires at most one arrow per tick, using the first idle arrow. If all 15
                        // are in flight, nothing fires. The arrow starts at the pad's center,
                        // three ball radii above its top.
                        for (Arrow e : mArrow) {
                            if (!e.getItemState_ArrowFire()) {
                                e.setItemState_ArrowFire(true);
                                e.setXY(((mPadRight - mPadLeft) / 2) + mPadLeft, mPadTop - (mBallRadius * 3));
                                if(mSound != null) {
                                    mSound.arrowFireSound(mSoundEffect);
                                }
                                break;
                            } //if
                        } //for
                    } //if
                } //run
            }; //TimerTask end

            mArrowFireTimer = new Timer();
            // mArrowFireSpeed is the firing period in milliseconds. Timer.schedule throws if it is
            // zero or negative.
            mArrowFireTimer.schedule(mArrowFireTask, 1000, mArrowFireSpeed);

        }



    }//GameView class end

}//main class end
