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
 * Activity running Easy stage 3-5. The clear flag and coins are saved to SharedPreferences once
 * its last block is gone.
 */
public class EasyStage3_5_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    private boolean mHomeSwitch;
    private int mSleepTime = 16;
    private SurfaceHolder mSurfaceHolder;
    private Paint mPaint;
    private volatile boolean mIsRunnable;
    private ArrayList<DrawObject> mObjectList;
    private int mScreenWidth;
    private int mScreenHeight;
    private Ball mBall;
    private float mBallRadius;

    private float mPadLeft;
    private float mPadRight;
    private float mPadTop;
    private Canvas mCanvas;
    private boolean mStageNumberShowSwitch = true;
    private int mLife;
    private int mBlockCount;
    private Timer mTimer;
    private TimerTask mTask;
    private int mHP;
    private float mButtonAlphaSet;
    private int mCoin;
    private InterstitialAd mInterstitialAd;
    private boolean mInterstitialAdSwitch;
    private SharedPreferences mSP;
    private boolean mGameStopSwitch;
    private SharedPreferences.Editor mEditor;
    private Sound mSound;
    private boolean mSoundEffect;
    private Timer mSoundResetTimer;
    private TimerTask mSoundResetTask;
    private int mMP;
    private int mMP_Plus;
    private Button mSkillUse;
    private boolean mSkillState;
    private boolean mSkill2_Switch;
    private boolean mSkill3_Switch;
    private Skill1[] mSkill1;
    private Skill3[] mSkill3;
    private TextView mItemText_Meteor;
    private TextView mItemText_SizeUp;
    private TextView mItemText_Magnet;
    private TextView mItemText_LengthUp;
    private TextView mItemText_ArrowFire;
    private ProgressBar mMP_Bar;
    private Timer mArrowFireTimer;
    private TimerTask mArrowFireTask;
    private ArrayList<Block> mBlockList;
    private ProgressBar mHP_Bar;
    private int mItemTimer_Meteor;
    private int mItemTimer_SizeUp;
    private int mItemTimer_Magnet;
    private int mItemTimer_LengthUp;
    private int mItemTimer_ArrowFire;
    private ItemState mItemState = new ItemState();
    private Arrow[] mArrow = new Arrow[15];
    private int mArrowFireSpeed;
    private Random mRan = new Random();
    private Button mNextStageButton;
    private Button mHomeButton;
    private Button mPreviousStageButton;
    private boolean mReadyObjectCheck = false;

    /**
     * Surface view for the stage. gameStart drives the frame loop on its own thread plus three
     * timers.
     */
    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {
//------------------------------------------------------------------------------------------------------- Game Default Setting Method Start

        public void gameStart() {
            mGameStopSwitch = false;
            Thread gameThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The first frame is drawn no earlier than one second after gameStart.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    // 1 until the clear state has been saved once
                    int i = 1;

                    while (true) {
                        long startTime = System.currentTimeMillis();
                        // Each frame's update and drawing happen while holding the activity's
                        // monitor.
                        synchronized (EasyStage3_5_SurfaceView.this) {
                            // The loop keeps running only while mIsRunnable is true. A pending
                            // home switch is cleared while running and ignored once stopped.
                            if (mIsRunnable && mHomeSwitch) {
                                mHomeSwitch = false;
                            } else if (!mIsRunnable && mHomeSwitch) {
                                break;
                            } else if (!mIsRunnable && !mHomeSwitch) {
                                break;
                            }
//--------------------------------------------------------------------------------------------------- Object Create
                            if(!mReadyObjectCheck)
                            {
                                // readyObject runs on every frame until mReadyObjectCheck becomes
                                // true.
                                readyObject(mScreenWidth, mScreenHeight);
                            }
//---------------------------------------------------------------------------------------------------

                            mCanvas = mSurfaceHolder.lockCanvas();
                            // lockCanvas returns null when the surface is not available. continue
                            // retries at once, skipping the frame pacing below.
                            if (mCanvas == null) {
                                continue;
                            }

                            mCanvas.drawColor(Color.BLACK);
//--------------------------------------------------------------------------------------------------- Stage Number Show
                            if (mStageNumberShowSwitch) {
                                stageNumberShow();
                            }
//---------------------------------------------------------------------------------------------------

                            if (mStageNumberShowSwitch) {
                                continue;
                            }

//--------------------------------------------------------------------------------------------------- Block Create
                            if (mBlockCount != 1 && mIsRunnable) {
                                if (mBlockCount % 3 == 0 && mSound != null) {
                                    mSound.layA_BlockOrBossHP_Sound(mSoundEffect);
                                }
                                mBlockCount++;
                                for (int j = 0; j < mBlockCount; j++) {
                                    mObjectList.get(j).draw(mCanvas, mPaint);
                                }
                            }
//---------------------------------------------------------------------------------------------------

//--------------------------------------------------------------------------------------------------- Object Draw
                            setBallLTRB();
                            setPadLTRB();

                            // While skill 2 is active, ball, pad, block and item collisions are
                            // skipped and the item timers stop counting down. Arrow hits are still
                            // checked.
                            if (!mSkill2_Switch) {
                                checkWallCollision();
                                checkPadCollision();
                                checkBlockCollision_Ball();

                                // 블럭과 볼간 충돌을 먼저 검사하고. 그 다음에 아이템과 패드와의 충돌을 검사한다.
                                checkItemCollision();
                            }

                            checkBlockCollision_Arrow();

                            if (mSkillState) skillRunner();

                            itemState_ShowAndApply();

                            mHP_Bar.setProgress(mHP);

                            if (mSkillState) {
                                mMP_Bar.setProgress(mMP);
                            }
//---------------------------------------------------------------------------------------------------

//--------------------------------------------------------------------------------------------------- Draw Block
                            if (mBlockCount == 1) // Block Object
                            {
                                for (DrawObject obj : mObjectList) {
                                    obj.draw(mCanvas, mPaint);
                                }
                            }
//---------------------------------------------------------------------------------------------------

//--------------------------------------------------------------------------------------------------- Draw Item
                            for (Block item : mBlockList) {
                                // 아이템 특성 Set
                                if (item.getHard() <= 0) {
                                    if (item.getTrapSwitch()) {
                                        itemLocationSet(item.getCenterX(), item.getBottom(), 10);
                                        itemLocationSet(item.getCenterX() + (mBallRadius * 10), item.getBottom(), 10);
                                        itemLocationSet(item.getCenterX() - (mBallRadius * 10), item.getBottom(), 10);
                                        itemLocationSet(item.getCenterX() + (mBallRadius * 20), item.getBottom(), 10);
                                        itemLocationSet(item.getCenterX() - (mBallRadius * 20), item.getBottom(), 10);
                                        itemLocationSet(item.getCenterX(), item.getBottom() - (mBallRadius * 5), 10);
                                        itemLocationSet(item.getCenterX() + (mBallRadius * 10), item.getBottom() - (mBallRadius * 5), 10);
                                        itemLocationSet(item.getCenterX() - (mBallRadius * 10), item.getBottom() - (mBallRadius * 5), 10);
                                        itemLocationSet(item.getCenterX() + (mBallRadius * 20), item.getBottom() - (mBallRadius * 5), 10);
                                        itemLocationSet(item.getCenterX() - (mBallRadius * 20), item.getBottom() - (mBallRadius * 5), 10);
                                        itemLocationSet(item.getCenterX(), item.getBottom() - (mBallRadius * 10), 10);
                                        itemLocationSet(item.getCenterX() + (mBallRadius * 10), item.getBottom() - (mBallRadius * 10), 10);
                                        itemLocationSet(item.getCenterX() - (mBallRadius * 10), item.getBottom() - (mBallRadius * 10), 10);
                                        itemLocationSet(item.getCenterX() + (mBallRadius * 20), item.getBottom() - (mBallRadius * 10), 10);
                                        itemLocationSet(item.getCenterX() - (mBallRadius * 20), item.getBottom() - (mBallRadius * 10), 10);
                                        itemLocationSet(item.getCenterX(), item.getBottom() - (mBallRadius * 15), 10);
                                        itemLocationSet(item.getCenterX() + (mBallRadius * 10), item.getBottom() - (mBallRadius * 15), 10);
                                        itemLocationSet(item.getCenterX() - (mBallRadius * 10), item.getBottom() - (mBallRadius * 15), 10);
                                        itemLocationSet(item.getCenterX() + (mBallRadius * 20), item.getBottom() - (mBallRadius * 15), 10);
                                        itemLocationSet(item.getCenterX() - (mBallRadius * 20), item.getBottom() - (mBallRadius * 15), 10);
                                        itemLocationSet(item.getCenterX(), item.getBottom() - (mBallRadius * 20), 10);
                                        itemLocationSet(item.getCenterX() + (mBallRadius * 10), item.getBottom() - (mBallRadius * 20), 10);
                                        itemLocationSet(item.getCenterX() - (mBallRadius * 10), item.getBottom() - (mBallRadius * 20), 10);
                                        itemLocationSet(item.getCenterX() + (mBallRadius * 20), item.getBottom() - (mBallRadius * 20), 10);
                                        itemLocationSet(item.getCenterX() - (mBallRadius * 20), item.getBottom() - (mBallRadius * 20), 10);
                                        itemLocationSet(item.getCenterX(), item.getBottom() - (mBallRadius * 25), 10);
                                        itemLocationSet(item.getCenterX() + (mBallRadius * 10), item.getBottom() - (mBallRadius * 25), 10);
                                        itemLocationSet(item.getCenterX() - (mBallRadius * 10), item.getBottom() - (mBallRadius * 25), 10);
                                        itemLocationSet(item.getCenterX() + (mBallRadius * 20), item.getBottom() - (mBallRadius * 25), 10);
                                        itemLocationSet(item.getCenterX() - (mBallRadius * 20), item.getBottom() - (mBallRadius * 25), 10);
                                        // Clearing the switch makes the trap fire only once per
                                        // block.
                                        item.setTrapSwitch(false);
                                    }
                                }
                            }

                            // This branch runs on every frame once no blocks remain. The i guard
                            // limits saving, cleanup and button setup to the first such frame. The
                            // CLEAR text, button fade and timer reset below repeat on every frame.
                            if (getBlockCount() <= 0) {
                                if (i == 1) {
                                    // commit() writes synchronously, so the clear flag and coins
                                    // are stored before the frame continues.
                                    mEditor.putBoolean("Easy Stage 3-5 Clear", true).commit();
                                    mEditor.putInt("Coin", mCoin).commit();
                                    // Life and HP are refilled so the game over check further down
                                    // cannot fire on a cleared stage.
                                    mLife = 10;
                                    mHP = 300;
                                    // Removing the ball, arrows and skill objects from the object
                                    // list keeps them from being drawn with it after the clear.
                                    mObjectList.remove(mBall);

                                    for (Arrow obj : mArrow) {
                                        mObjectList.remove(obj);
                                    }

                                    for (Skill1 obj : mSkill1) {
                                        mObjectList.remove(obj);
                                    }

                                    for (Skill3 obj : mSkill3) {
                                        mObjectList.remove(obj);
                                    }

                                    i = 0;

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

                                mPaint.setColor(Color.GREEN);
                                mPaint.setTextSize(mBallRadius * 6);
                                mCanvas.drawText("C L E A R", mScreenWidth / 2, mScreenHeight * 0.2f, mPaint);

                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mPreviousStageButton.setAlpha(mButtonAlphaSet);
                                        mHomeButton.setAlpha(mButtonAlphaSet);
                                        mNextStageButton.setAlpha(mButtonAlphaSet);

                                        // The switch is cleared whether or not the one in three
                                        // roll succeeds, so a clear gets a single chance at an
                                        // interstitial. That chance comes only once the buttons
                                        // are at least half visible.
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

                                // Buttons fade in by 0.01 per frame. From 0 that is about 100
                                // frames, roughly 1.6 s at the 16 ms frame time.
                                if (mButtonAlphaSet < 1) {
                                    mButtonAlphaSet = (float) (mButtonAlphaSet + 0.01);
                                }

                                // These are zeroed on every frame after the clear so no item
                                // effect keeps running or counting.
                                mItemTimer_Meteor = 0;
                                mItemTimer_SizeUp = 0;
                                mItemTimer_Magnet = 0;
                                mItemTimer_LengthUp = 0;
                                mItemTimer_ArrowFire = 0;
                            }

                            if (mLife <= 0 || mHP <= 0) {
                                gameOverDialog();
                            }

                            // Posts the frame and releases the lock taken by lockCanvas.
                            mSurfaceHolder.unlockCanvasAndPost(mCanvas);
                        }

                        long endTime = System.currentTimeMillis();
                        // Sleeps whatever is left of the 16 ms frame budget. A frame taking 5 ms
                        // sleeps 11 ms, and one taking 16 ms or more does not sleep.
                        long dTime = mSleepTime - endTime + startTime;
                        try {
                            if (dTime > 0) {
                                Thread.sleep(dTime);
                            }
                        } catch (InterruptedException e) {
                        }
                    }
                }
            });
            // Set before start so the thread's first state check sees the game as running.
            mIsRunnable = true;
            gameThread.start();

            mTask = new TimerTask() {
                @Override
                public void run() {
                    // The MP check comes before the drain, so MP can drop below zero for one tick.
                    // For example, 2 becomes −1, and the skill ends on the next tick.
                    if (mSkill3_Switch) {
                        if (mMP <= 0) {
                            mSkillUse.setAlpha(0.5f);
                            mSkill3_Switch = false;

                            // Each skill 3 object is switched off and repositioned with its index.
                            for (int i = 0; i < mSkill3.length; i++) {
                                mSkill3[i].setSwitch(false);
                                mSkill3[i].setXY(i);
                            }
                        }
                    }

                    if (mSkill3_Switch) {
                        mMP = mMP - 3;
                    }

//-------------------------------------------------------------------------------------------------- MP management
                    if (mSkillState && mMP < mMP_Bar.getMax() && mBlockCount == 1) {
                        if (!mSkill3_Switch) {
                            mMP = mMP + mMP_Plus;
                        }

                        if (mMP >= mMP_Bar.getMax()) {
                            if (!mSkill3_Switch) mSkillUse.setAlpha(1.0f);
                        }
                    }
//-------------------------------------------------------------------------------------------------- MP management end

//-------------------------------------------------------------------------------------------------- Item Stiring Setting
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
//-------------------------------------------------------------------------------------------------- Item Stiring Setting

//-------------------------------------------------------------------------------------------------- Item Apply Setting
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
//-------------------------------------------------------------------------------------------------- Item Apply Setting
                }
            };

            mTimer = new Timer();
            // First tick after 1 s, then every 1 s. MP gain, the skill 3 drain and the item timers
            // all run at this rate.
            mTimer.schedule(mTask, 1000, 1000);

            mSoundResetTask = new TimerTask() {
                @Override
                public void run() {
                    soundReset();
                }
            };

            mSoundResetTimer = new Timer();
            // soundReset runs every 10 s, first after 10 s.
            mSoundResetTimer.schedule(mSoundResetTask, 10000, 10000);

            mArrowFireTask = new TimerTask() {
                @Override
                public void run() {
                    // While the arrow fire item is active, each tick launches at most one arrow.
                    // It is the first idle one of the 15, fired from the pad centre three ball
                    // radii above its top. No arrow fires while all are in flight.
                    if (mItemState.getItemState_ArrowFire()) {
                        for (Arrow obj : mArrow) {
                            if (!obj.getItemState_ArrowFire()) {
                                obj.setItemState_ArrowFire(true);
                                // Pad centre example: left 100 and right 300 give 100 + 100 = 200.
                                obj.setXY(((mPadRight - mPadLeft) / 2) + mPadLeft, mPadTop - (mBallRadius * 3));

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

//------------------------------------------------------------------------------------------------------- Game Default Setting Method End

    }
}
