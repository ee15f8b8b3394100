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
import java.util.Iterator;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Game screen of hard stage 2-3. The GameView inner class's gameStart method
 * starts the game loop and the timers for items, skills, arrows and collisions.
 */
public class HardStage2_3_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    private SurfaceHolder mSurfaceHolder;
    private Canvas mCanvas;

    private Paint mPaint;
    private int mSleepTime = 16;

    private volatile boolean mIsRunnable;
    private boolean mHomeSwitch;
    private boolean mGameStopSwitch;

    private int mScreenWidth;
    private int mScreenHeight;

    private boolean mReadyObjectCheck = false;
    private boolean mStageNumberShowSwitch = true;

    private Sound mSound;
    private boolean mSoundEffect;

    private SharedPreferences mSP;
    private SharedPreferences.Editor mEditor;

    private int mCoin;

    private boolean mSkillState;

    private ArrayList<DrawObject> mObjectList;

    private Pad mPad;
    private float mPadLeft;
    private float mPadTop;
    private float mPadRight;
    private float mPadBottom;

    private ThornMovingBlock3[] mBlocks = new ThornMovingBlock3[10];
    private int mBlockCount;

    private int mHP;
    private int mMP;
    private int mMP_Plus;

    private int mLife;

    private ProgressBar mHP_Bar;
    private ProgressBar mMP_Bar;

    private Ball mBall;
    private float mBallRadius;

    private ItemState mItemState = new ItemState();

    private TextView mItemText_Meteor;
    private int mItemTimer_Meteor;

    private TextView mItemText_SizeUp;
    private int mItemTimer_SizeUp;

    private TextView mItemText_Magnet;
    private int mItemTimer_Magnet;

    private TextView mItemText_LengthUp;
    private int mItemTimer_LengthUp;

    private TextView mItemText_ArrowFire;
    private int mItemTimer_ArrowFire;

    private Arrow[] mArrow = new Arrow[15];

    private Random mRan = new Random();

    private Button mSkillUse;
    private boolean mSkill3_Switch;
    private boolean mSkill2_Switch;

    private Skill1[] mSkill1;

    private Skill3[] mSkill3;

    private int mArrowFireSpeed;

    private Button mPreviousStageButton;
    private Button mHomeButton;
    private Button mNextStageButton;
    private float mButtonAlphaSet;

    private InterstitialAd mInterstitialAd;
    private boolean mInterstitialAdSwitch;

    private Timer mCheckCollisionTimer;
    private TimerTask mCheckCollisionTask;

    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {

        /**
         * Starts the render thread and four timers: item/MP ticks every second, sound reset every
         * 10 s, arrow firing every mArrowFireSpeed ms, and pad-versus-thorn checks every 100 ms.
         * They all share this activity's fields.
         */
        public void gameStart(){
            mGameStopSwitch = false;
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    // Local to this thread, so the one-time clear work (saving progress and
                    // revealing the buttons) runs on the first clear frame only, while the "C L E
                    // A R" text keeps drawing on every later frame.
                    boolean life = true;
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    while(true){
                        long time = System.currentTimeMillis();
                        // One frame's state changes and drawing happen while holding the
                        // activity's lock.
                        synchronized (HardStage2_3_SurfaceView.this){
                            // If mIsRunnable is false the loop ends whatever mHomeSwitch says. If
                            // the game is running and mHomeSwitch is set, the flag is only cleared
                            // and the frame goes on.
                            if(mIsRunnable && mHomeSwitch){
                                mHomeSwitch = false;
                            } else if(!mIsRunnable && mHomeSwitch){
                                break;
                            } else if(!mIsRunnable && !mHomeSwitch) {
                                break;
                            }
                            if (!mReadyObjectCheck) {
                                readyObject(mScreenWidth, mScreenHeight);
                            }
                            mCanvas = mSurfaceHolder.lockCanvas();
                            // With no canvas there is nothing to unlock, so the frame is skipped
                            // and retried at once, without the frame sleep.
                            if (mCanvas == null) { continue; }
                            mCanvas.drawColor(Color.BLACK);

                            if (mStageNumberShowSwitch) {
                                stageNumberShow();
                            }
                            if(!mStageNumberShowSwitch) {
                                // Runs once, on the first frame after the stage number: it plays
                                // the sound and draws indices 0 to 9. This relies on mObjectList
                                // holding at least 10 objects, which this line takes to be the
                                // blocks. Setting mBlockCount to 10 also turns on MP gain in the
                                // timer and full drawing below.
                                if (mBlockCount != 10 && mIsRunnable) {
                                    {
                                        if (mSound != null) {
                                            mSound.layA_BlockOrBossHP_Sound(mSoundEffect);
                                        }
                                    }
                                    mBlockCount = 10;
                                    for (int i = 0; i < mBlockCount; i++) {
                                        mObjectList.get(i).draw(mCanvas, mPaint);
                                    }
                                }

                                // The collision checks below and the thorn timer read these
                                // bounds, so they are refreshed before any check.
                                setBallLTRB();
                                setPadLTRB();
                                // While mSkill2_Switch is on, the ball and item checks pause,
                                // along with item countdowns and thorn damage. Arrows still hit
                                // blocks.
                                if(!mSkill2_Switch) {
                                    checkWallCollision();
                                    checkPadCollision();
                                    checkBlockCollision_Ball();
                                    checkItemCollision();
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

                                if (mBlockCount == 10) {
                                    Iterator<DrawObject> iterator = mObjectList.iterator();
                                    while (iterator.hasNext()) {
                                        DrawObject dt = iterator.next();
                                        dt.draw(mCanvas, mPaint);
                                    }
                                }

                                if (getBlockCount() <= 0) {

                                    if (life) {
                                        // Each put is committed on its own, so the clear flag is
                                        // stored even if the coin write does not follow.
                                        mEditor.putBoolean("Hard Stage 2-3 Clear", true).commit();
                                        mEditor.putInt("Coin", mCoin).commit();
                                        mLife = 10;
                                        mHP = 300;
                                        // The ball, arrows and skill objects are taken out of the
                                        // draw list so the clear screen shows only what remains.
                                        mObjectList.remove(mBall);

                                        for (int i = 0; i < mArrow.length; i++) {
                                            mObjectList.remove(mArrow[i]);
                                        }

                                        for(int i = 0; i < mSkill1.length; i++) {
                                            mObjectList.remove(mSkill1[i]);
                                        }

                                        for(int i = 0; i < mSkill3.length; i++) {
                                            mObjectList.remove(mSkill3[i]);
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
                                        life = false;
                                    }

                                    mPaint.setColor(Color.MAGENTA);
                                    mPaint.setTextSize(mBallRadius * 6);
                                    mCanvas.drawText("C L E A R", mScreenWidth / 2, mScreenHeight * .2f, mPaint);

                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            mPreviousStageButton.setAlpha(mButtonAlphaSet);
                                            mHomeButton.setAlpha(mButtonAlphaSet);
                                            mNextStageButton.setAlpha(mButtonAlphaSet);

                                            // The ad check runs at most once, because the switch
                                            // is cleared. It shows an ad one time in three, and
                                            // never when "remove_ad" is stored as true.
                                            if (mButtonAlphaSet >= .5 && mInterstitialAdSwitch) {
                                                mInterstitialAdSwitch = false;
                                                if (mRan.nextInt(3) == 0 && mSP.getBoolean("remove_ad", false) == false) {
                                                    if (mInterstitialAd.isLoaded()) {
                                                        mInterstitialAd.show();
                                                    }
                                                }
                                            }
                                        }
                                    });

                                    if (mButtonAlphaSet < 1) {
                                        // The buttons fade in by .01 per frame. At 16 ms a frame
                                        // they reach .5, which triggers the ad check, after about
                                        // 50 frames (about 0.8 s) and full opacity after about 100
                                        // frames (about 1.6 s).
                                        mButtonAlphaSet += .01;
                                    }
                                    // Item timers are zeroed on every clear frame so the item
                                    // labels read 0 and no item stays active.
                                    mItemTimer_Meteor = 0;
                                    mItemTimer_SizeUp = 0;
                                    mItemTimer_Magnet = 0;
                                    mItemTimer_LengthUp = 0;
                                    mItemTimer_ArrowFire = 0;
                                }

                                if (mLife <= 0 || mHP <= 0) {
                                    gameOverDialog();
                                }

                                mSurfaceHolder.unlockCanvasAndPost(mCanvas);
                            } else {
                                // while the stage number is shown, the next frame starts without waiting
                                continue;
                            }
                        }

                        // Sleeps only for what is left of the 16 ms budget. A frame that took 5 ms
                        // sleeps 11 ms. One that took 16 ms or more does not sleep.
                        time = mSleepTime - System.currentTimeMillis() + time;

                        if (time > 0) {
                            try {
                                Thread.sleep(time);
                            } catch (InterruptedException e) {
                            };
                        }
                    }
                }
            });
            // Set before the thread starts so its first loop check does not end the loop.
            mIsRunnable = true;
            thread.start();

            mTask = new TimerTask() {
                @Override
                public void run() {

                    // Skill 3 ends once MP drops to 0 or below. Each Skill3 object is switched off
                    // and put back at the position for its index.
                    if(mSkill3_Switch && mMP <= 0) {
                        mSkillUse.setAlpha(.5f);
                        mSkill3_Switch = false;

                        for (int i = 0; i < mSkill3.length; i++) {
                            mSkill3[i].setSwitch(false);
                            mSkill3[i].setXY(i);
                        }
                    }

                    if(mSkill3_Switch) {
                        // Skill 3 drains 3 MP a second. From 100 MP it runs for about 34 ticks.
                        mMP -= 3;
                    }

                    // MP refills only while skills are on, MP is below the bar's max, the blocks
                    // are in play and skill 3 is not running. The button goes fully opaque once MP
                    // reaches the max.
                    if (mSkillState && mMP < mMP_Bar.getMax() && mBlockCount == 10) {
                        if(!mSkill3_Switch) {
                            mMP += mMP_Plus;
                        }
                        if(mMP >= mMP_Bar.getMax() && !mSkill3_Switch) {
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

                    // Item timers count down by one a second and stop at 0. The labels show each
                    // value from before that tick's decrement.
                    if(!mSkill2_Switch) {
                        if (mItemTimer_Meteor != 0)
                            mItemTimer_Meteor--;
                        if (mItemTimer_SizeUp != 0)
                            mItemTimer_SizeUp--;
                        if (mItemTimer_Magnet != 0)
                            mItemTimer_Magnet--;
                        if (mItemTimer_LengthUp != 0)
                            mItemTimer_LengthUp--;
                        if (mItemTimer_ArrowFire != 0)
                            mItemTimer_ArrowFire--;
                    }
                }
            };

            mTimer = new Timer();
            // First tick after 1 s, then every second.
            mTimer.schedule(mTask, 1000, 1000);


            mSoundResetTask = new TimerTask() {
                @Override
                public void run() {

                    HardStage2_3_SurfaceView.this.soundReset();
                }
            };

            mSoundResetTimer = new Timer();
            mSoundResetTimer.schedule(mSoundResetTask, 10000, 10000);

            mArrowFireTask = new TimerTask() {
                @Override
                public void run() {
                    // Each tick fires at most one arrow, from the first idle slot of the 15. If
                    // all slots are busy, nothing fires. The arrow starts at the pad's horizontal
                    // center, 3 ball radii above its top. A pad from 100 to 300 gives x = 200.
                    if(mItemState.getItemState_ArrowFire()) {
                        for(int i = 0; i < mArrow.length; i++) {
                            if(!mArrow[i].getItemState_ArrowFire()) {
                                mArrow[i].setItemState_ArrowFire(true);
                                mArrow[i].setXY((mPadRight - mPadLeft) / 2 + mPadLeft,
                                                mPadTop - (mBallRadius * 3));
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
            // java.util.Timer rejects a period of 0 or less, so mArrowFireSpeed must be positive
            // before gameStart runs.
            mArrowFireTimer.schedule(mArrowFireTask, 1000, mArrowFireSpeed);

            mCheckCollisionTask = new TimerTask() {
                @Override
                public void run() {
                    // A block with hard of 1 or more hurts the pad when the pad's center is inside
                    // it, or when the pad's hit span crosses the block's top or bottom edge, or
                    // its left or right edge. Each touching block costs 2 HP per 100 ms check,
                    // about 20 HP a second.
                    if(!mSkill2_Switch) {
                        for (ThornMovingBlock3 block : mBlocks) {
                            if (block.getHard() >= 1) {
                                if ((mPad.getX() > block.getLeft() && mPad.getX() < block.getRight() && mPad.getY() > block.getTop() && mPad.getY() < block.getBottom()) ||
                                        ((mPad.getRightHitPoint() > block.getLeft() && mPad.getLeftHitPoint() < block.getRight()) && (mPadTop < block.getBottom()) && (mPadBottom > block.getBottom())) ||
                                        ((mPad.getRightHitPoint() > block.getLeft() && mPad.getLeftHitPoint() < block.getRight()) && (mPadTop < block.getTop()) && (mPadBottom > block.getTop())) ||
                                        ((mPad.getRightHitPoint() > block.getLeft() && mPad.getLeftHitPoint() < block.getLeft()) && (mPadTop < block.getBottom()) && (mPadBottom > block.getTop())) ||
                                        ((mPad.getRightHitPoint() > block.getRight() && mPad.getLeftHitPoint() < block.getRight()) && (mPadTop < block.getBottom()) && (mPadBottom > block.getTop()))) {
                                    mHP -= 2;
                                    // Starts the pad's hit flash from index 0 on every hit.
                                    mPad.setAlphaSwitch(true);
                                    mPad.setAlphaIndex123(0);
                                    boom2_2(mPad.getX(), mPad.getY());
                                }
                            }
                        }
                    }
                }
            };

            mCheckCollisionTimer = new Timer();
            mCheckCollisionTimer.schedule(mCheckCollisionTask, 1000, 100);
        }
    }

    private Timer mTimer;
    private TimerTask mTask;

    private TimerTask mSoundResetTask;
    private Timer mSoundResetTimer;

    private Timer mArrowFireTimer;
    private TimerTask mArrowFireTask;

}
