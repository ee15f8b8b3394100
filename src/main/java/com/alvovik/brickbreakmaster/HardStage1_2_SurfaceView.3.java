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

public class HardStage1_2_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    /**
     * The frame budget is about 1000 ms / 60 fps.
     */
    private int mSleepTime = 16; // ( 1 / 60 * 1000 )
    private SurfaceHolder mSurfaceHolder;
    private Canvas mCanvas;
    private volatile boolean mIsRunnable;
    private Paint mPaint;

    private int mScreenWidth;
    private int mScreenHeight;
    private float mBallRadius;
    private float mPadTop;
    private float mPadLeft;
    private float mPadRight;

    private int mMP_Plus;

    private boolean mStageNumberShowSwitch = true;
    private int mBlockCount;
    private float mButtonAlphaSet;
    private ArrayList<DrawObject> mObjectList;
    private ArrayList<ThornBlock> mBlockList;
    private Button mHomeButton, mNextStageButton, mPreviousStageButton;
    private Sound mSound;
    private boolean mSoundEffect;
    private boolean mHomeSwitch;
    private UFO[] mUFO = new UFO[3];
    private UFO_Attack[] mUFO_Attack = new UFO_Attack[6];
    private boolean mSkill2_Switch;
    private ItemState mItemState = new ItemState();
    private Arrow[] mArrow = new Arrow[15];
    private int mArrowFireSpeed;
    private boolean mReadyObjectCheck = false;

    private Ball mBall;
    private Skill1[] mSkill1;
    private Skill3[] mSkill3;
    private boolean mSkill3_Switch;
    private boolean mSkillState;
    private ProgressBar mHP_Bar, mMP_Bar;
    private Button mSkillUse;

    private int mHP, mMP, mLife;
    private boolean mGameStopSwitch;
    private Timer mTimer, mSoundResetTimer, mArrowFireTimer;
    private TimerTask mTask, mSoundResetTask, mArrowFireTask;
    private int mItemTimer_Meteor, mItemTimer_SizeUp, mItemTimer_Magnet, mItemTimer_LengthUp, mItemTimer_ArrowFire;
    private TextView mItemText_Meteor, mItemText_SizeUp, mItemText_Magnet, mItemText_LengthUp, mItemText_ArrowFire;

    private SharedPreferences mSP;
    private SharedPreferences.Editor mEditor;
    private int mCoin;
    private InterstitialAd mInterstitialAd;
    private boolean mInterstitialAdSwitch;
    private Random mRan = new Random();

    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, ABCDE {
        /**
         * This starts the render loop thread plus three timers: a once-a-second tick for MP and
         * item times, a 10 s sound reset and the arrow firing timer.
         */
        public void gameStart() {
            mGameStopSwitch = false;

            final Runnable r = new Runnable() {
                @Override
                public void run() {
                    try {
                        // A 1 s wait comes before the first frame.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    boolean buttonSetState = true;
                    while (true) {
                        long startTime = System.currentTimeMillis();

                        synchronized (HardStage1_2_SurfaceView.this) {
                            // A running loop clears mHomeSwitch once. Whenever mIsRunnable is
                            // false the thread exits, whatever mHomeSwitch is.
                            if (mIsRunnable && mHomeSwitch) { // 1회만 작동
                                mHomeSwitch = false;
                            } else if (!mIsRunnable && mHomeSwitch) {
                                return;
                            } else if (!mIsRunnable && !mHomeSwitch) {
                                return;
                            }

                            if (!mReadyObjectCheck) {
                                readyObject(mScreenWidth, mScreenHeight);
                            }

                            mCanvas = mSurfaceHolder.lockCanvas();
                            if (mCanvas == null) {
                                // No canvas is locked here, so nothing has to be unlocked. The
                                // loop retries at once and skips the frame sleep at the bottom.
                                continue;
                            }
                            mCanvas.drawColor(Color.BLACK);

                            /* stage number show */
                            if (mStageNumberShowSwitch) {
                                stageNumberShow();
                            }
                            if (mStageNumberShowSwitch) {
                                continue;
                            }

                            // blocks appear one by one until all 100 are shown
                            if (mBlockCount != 100 && mIsRunnable) {
                                if (mBlockCount % 3 == 0) {
                                    if (mSound != null) {
                                        mSound.layA_BlockOrBossHP_Sound(mSoundEffect);
                                    }
                                }
                                mBlockCount++;
                                // draw
                                for (int i = 0; i < mBlockCount; i++) {
                                    mObjectList.get(i).draw(mCanvas, mPaint); // draw
                                }
                            }
                            setBallLTRB();
                            setPadLTRB();

                            // Time stop freezes these checks. Arrow-block hits below still run.
                            if (!mSkill2_Switch) { //  tiem stop 에 의한 멈춤.
                                checkWallCollision();
                                checkPadCollision();
                                if (mBlockCount == 100) {
                                    // Ball-block hits are checked only once all 100 blocks are on
                                    // screen.
                                    checkBlockCollision_Ball();
                                }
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
                            // From 100 blocks on, the whole list is drawn here, so the drawing
                            // loop above stops running.
                            if (mBlockCount == 100) {
                                for (DrawObject object : mObjectList) {
                                    object.draw(mCanvas, mPaint);
                                }
                            }

                            if (mSound != null) {
                                boolean uSwitch = true;
                                for (UFO ufo : mUFO) {
                                    // Only the first active UFO plays sounds, so several UFOs do
                                    // not stack the same sound. The radar sound plays when count2
                                    // is 32, 42, and so on up to 92.
                                    if ((ufo.getSwitch()) && uSwitch) {
                                        uSwitch = false;
                                        if (ufo.getCount1() == 300.0f) {
                                            mSound.ufoAntennaSound(mSoundEffect);
                                        }
                                        if (ufo.getCount2() == 32.0f || ufo.getCount2() == 42.0f
                                                || ufo.getCount2() == 52.0f || ufo.getCount2() == 62.0f
                                                || ufo.getCount2() == 72.0f || ufo.getCount2() == 82.0f
                                                || ufo.getCount2() == 92.0f) {
                                            mSound.ufoRadarSound(mSoundEffect);
                                        }
                                    }
                                    // Every UFO whose count2 has reached 92 attacks, not just the
                                    // one that played the sound.
                                    if (ufo.getCount2() >= 92.0f) {
                                        ufoAttackAction();
                                    }
                                }
                            }

                            for (UFO ufo : mUFO) { // ufo hp <= 0 ufo switch = false, boom3
                                // Clearing the switch makes the explosion play only once per UFO.
                                if ((ufo.getHP() <= 0) && ufo.getSwitch()) {
                                    ufo.setSwitch(false);
                                    boom3_UFO(ufo.getX(), ufo.getY());
                                }
                            }
                            for (ThornBlock block : mBlockList) { // block thorn done
                                // Clearing the trap switch makes each broken thorn block drop its
                                // item only once.
                                if ((block.getHard() <= 0) && block.getTrapSwitch()) {
                                    itemLocationSet(block.getCenterX(), block.getBottom(), 10);
                                    block.setTrapSwitch(false);
                                }
                            }

                            if ((getBlockCount() <= 0) && (getUFO_Count() <= 0)) {
                                // buttonSetState is true only on the first cleared frame. Saving
                                // progress, removing moving objects and showing the buttons
                                // therefore happen once, while the text and fade run every frame
                                // after that.
                                if (buttonSetState) {
                                    mEditor.putBoolean("Hard Stage 1-2 Clear", true).commit();
                                    mEditor.putInt("Coin", mCoin).commit();
                                    // Life and HP are refilled at the moment of clearing, so the
                                    // game-over check below cannot fire on the frames that keep
                                    // drawing CLEAR.
                                    mLife = 10;
                                    mHP = 300;
                                    // Moving objects are taken out of the list, so after the clear
                                    // they are no longer drawn.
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

                                    // Button visibility and state are changed on the UI thread
                                    // because this loop runs on its own thread.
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
                                mCanvas.drawText("C L E A R", mScreenWidth / 2, mScreenHeight * 0.2f, mPaint);

                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mPreviousStageButton.setAlpha(mButtonAlphaSet);
                                        mHomeButton.setAlpha(mButtonAlphaSet);
                                        mNextStageButton.setAlpha(mButtonAlphaSet);

                                        if (mButtonAlphaSet >= 0.5) {
                                            if (mInterstitialAdSwitch) {
                                                // The switch is cleared before the roll, so the ad
                                                // gets a single 1 in 3 chance per clear rather than
                                                // one chance per frame.
                                                mInterstitialAdSwitch = false;
                                                // show the interstitial ad with a 1 in 3 chance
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

                                if (mButtonAlphaSet < 1.0f) {
                                    // The alpha rises by 0.01 per frame, so raising it by 0.5
                                    // takes 50 frames, about 0.8 s at 16 ms per frame.
                                    mButtonAlphaSet += 0.01;
                                }

                                // 타이머 index 모두 0으로
                                mItemTimer_Meteor = 0;
                                mItemTimer_SizeUp = 0;
                                mItemTimer_Magnet = 0;
                                mItemTimer_LengthUp = 0;
                                mItemTimer_ArrowFire = 0;

                                buttonSetState = false;
                            }

                            if (mLife <= 0 || mHP <= 0) {
                                gameOverDialog();
                            }

                            mSurfaceHolder.unlockCanvasAndPost(mCanvas);
                        } // synchronized

                        // Sleep whatever remains of the 16 ms frame budget. For example, a frame
                        // that took 5 ms sleeps 11 ms, and a frame that took 20 ms gives a
                        // negative value and does not sleep at all.
                        long sleepTime = (mSleepTime - System.currentTimeMillis()) + startTime;
                        if (sleepTime > 0) {
                            try {
                                Thread.sleep(sleepTime);
                            } catch (InterruptedException e) {
                            }
                        }
                    }
                }
            };

            final Thread thread = new Thread(r);
            // The flag is set before the thread starts, so the loop's first check after its 1 s
            // wait finds it running.
            mIsRunnable = true;
            thread.start();

            /* timer */
            mTask = new TimerTask() {
                @Override
                public void run() {
                    // MP at or below zero ends skill 3, dims the skill button and puts every skill
                    // 3 object back to its index position.
                    if (mSkill3_Switch && mMP <= 0) {
                        mSkillUse.setAlpha(0.5f);
                        mSkill3_Switch = false;
                        for (int i = 0; i < mSkill3.length; i++) {
                            mSkill3[i].setSwitch(false);
                            mSkill3[i].setXY(i);
                        }
                    }

                    // Skill 3 drains 3 MP per tick, once a second.
                    if (mSkill3_Switch) {
                        mMP -= 3;
                    }
                    if (mSkillState) {
                        // MP refills by mMP_Plus per second only after all blocks are shown and
                        // while skill 3 is off. The button turns fully opaque once MP reaches the
                        // bar's max.
                        if (mMP < mMP_Bar.getMax() && mBlockCount == 100) {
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

                    // TextViews may only be changed on the UI thread. Timer tasks run on the
                    // Timer's own thread.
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

                    // Item timers count whole seconds and do not run down during time stop.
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
            // The first tick comes 1 s after start, then one tick per second.
            mTimer.schedule(mTask, 1000, 1000);

            /* soundResetTimer */
            mSoundResetTask = new TimerTask() {
                @Override
                public void run() {
                    soundReset();
                }
            };

            mSoundResetTimer = new Timer();
            // Sounds are reset every 10 s, starting 10 s after the game starts.
            mSoundResetTimer.schedule(mSoundResetTask, 10000, 10000);

            /* arrowFireTimer */
            mArrowFireTask = new TimerTask() {
                @Override
                public void run() {
                    if (mItemState.getItemState_ArrowFire()) {
                        // Each tick fires at most one arrow: the first arrow in the pool of 15
                        // that is not yet in flight. When all of them are flying, the tick does
                        // nothing.
                        for (Arrow arrow : mArrow) {
                            if (!arrow.getItemState_ArrowFire()) { // first arrow not yet fired
                                arrow.setItemState_ArrowFire(true);
                                // The arrow starts at the pad's centre, three ball radii above its
                                // top. With a pad from 100 to 300, x is 200.
                                arrow.setXY(((mPadRight - mPadLeft) / 2) + mPadLeft, mPadTop - (mBallRadius * 3));
                                if (mSound != null) {
                                    mSound.arrowFireSound(mSoundEffect);
                                }
                                return;
                            }
                        }
                    }
                }
            };

            mArrowFireTimer = new Timer();
            mArrowFireTimer.schedule(mArrowFireTask, 1000, mArrowFireSpeed);
        }

    } // gameView

} // end of class
