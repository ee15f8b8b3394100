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

public class NormalStage3_5_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    /**
     * Volatile because the render thread reads it while another thread sets it.
     */
    private volatile boolean mIsRunnable;
    private SurfaceHolder mSurfaceHolder;
    private Canvas mCanvas;
    private Paint mPaint;
    private int mSleepTime = 16;
    private ArrayList<DrawObject> mObjectList;
    private int mScreenWidth, mScreenHeight;
    private float mBallRadius;
    private int mHP, mMP, mMP_Plus, mArrowFireSpeed, mCoin;
    private float mButtonAlphaSet;
    private ProgressBar mHP_Bar, mMP_Bar;
    private Button mPreviousStageButton, mSkillUse, mHomeButton, mNextStageButton;
    private boolean mHomeSwitch, mGameStopSwitch, mSkillState;
    private TextView mItemText_Meteor, mItemText_SizeUp, mItemText_Magnet, mItemText_LengthUp, mItemText_ArrowFire;
    private Ball mBall;
    private Pad mPad;
    private Skill1[] mSkill1;
    private Skill3[] mSkill3;
    private boolean mSkill2_Switch;
    private boolean mSkill3_Switch;
    private boolean mStageNumberShowSwitch = true;
    private ThornMovingBlock1 mThornMovingBlocks1;
    private ThornMovingBlock2[] mThornMovingBlocks2 = new ThornMovingBlock2[4];
    private Timer mTimer, mSoundResetTimer, mArrowFireTimer, mCheckCollisionTimer;
    private TimerTask mTask, mSoundResetTask, mArrowFireTask, mCheckCollisionTask;
    private ItemState mItemState = new ItemState();
    /**
     * mItemTimer_LengthUp starts at 100, so it counts down for 100 unpaused seconds; the other
     * item timers start at 0.
     */
    private int mItemTimer_Meteor, mItemTimer_SizeUp, mItemTimer_Magnet, mItemTimer_LengthUp = 100, mItemTimer_ArrowFire;
    private Arrow mArrow[] = new Arrow[15];
    private Sound mSound;
    private boolean mSoundEffect;
    private float mPadLeft, mPadTop, mPadRight, mPadBottom;
    private int mBlockCount;
    private Random mRan = new Random();
    private SharedPreferences mSP;
    private SharedPreferences.Editor mEditor;
    private int mLife;
    private InterstitialAd mInterstitialAd;
    private boolean mInterstitialAdSwitch;
    private boolean mReadyObjectCheck = false;


    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip{

        /**
         * Starts the render thread plus four timers: per-second state, sound reset, arrow firing
         * and 100 ms thorn checks.
         */
        public void gameStart() {

            mGameStopSwitch = false;

            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {

                    boolean gameClearSwitch = true;

                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    while (true) {

                        long startTime = System.currentTimeMillis();

                        // The whole frame, including drawing, runs while holding the activity's
                        // monitor.
                        synchronized (NormalStage3_5_SurfaceView.this) {
                            // A pending home switch is consumed while running. Once mIsRunnable is
                            // false, the loop exits whatever the home switch holds.
                            if (mIsRunnable && mHomeSwitch) {
                                mHomeSwitch = !mHomeSwitch;
                            } else if (!mIsRunnable && mHomeSwitch || !mIsRunnable && !mHomeSwitch) {
                                break;
                            }

                            // readyObject is called on every frame for as long as
                            // mReadyObjectCheck stays false.
                            if (mReadyObjectCheck == false) {
                                readyObject(mScreenWidth, mScreenHeight);
                            }


                            mCanvas = mSurfaceHolder.lockCanvas();
                            // With no surface available, continue also skips the frame sleep, so
                            // the retry is immediate.
                            if (mCanvas == null) continue;
                            mCanvas.drawColor(Color.BLACK);

                            if (mStageNumberShowSwitch) stageNumberShow();
                            // While the stage number is showing, no collision, skill, item or
                            // clear logic runs.
                            if (mStageNumberShowSwitch) continue;

                            // mBlockCount becomes 1 on the first frame after the stage number is
                            // gone. The same value gates MP regeneration in the one-second task
                            // and the full draw below, so it acts as the "stage has started"
                            // marker. The start sound plays once.
                            if (mBlockCount != 1 && mIsRunnable) {
                                mSound.layA_BlockOrBossHP_Sound(mSoundEffect);
                                mBlockCount = 1;

                                for (int i = 0; i < mBlockCount; i++) {
                                    mObjectList.get(i).draw(mCanvas, mPaint);
                                }
                            }

                            // Pad bounds are cached here; the 100 ms collision task reads mPadTop
                            // and mPadBottom from these fields.
                            setBallLTRB();
                            setPadLTRB();

                            // Skill 2 suspends every ball and pad collision, but arrows keep
                            // hitting blocks.
                            if (!mSkill2_Switch) {
                                checkWallCollision();
                                checkPadCollision();
                                checkBlockCollision_Ball();
                                checkItemCollision();
                                checkThornCollision();
                            }
                            checkBlockCollision_Arrow();

                            if (mSkillState) skillRunner();
                            itemState_ShowAndApply();

                            mHP_Bar.setProgress(mHP);
                            if (mSkillState) mMP_Bar.setProgress(mMP);


                            if (mBlockCount == 1) {
                                for (DrawObject drawObject : mObjectList) {
                                    drawObject.draw(mCanvas, mPaint);
                                }
                            }


                            // gameClearSwitch makes the save, the life and HP reset, the object
                            // removal and the button reveal happen once. Everything after it in
                            // this block repeats every frame.
                            if (getBlockCount() <= 0) {
                                if (gameClearSwitch) {
                                    mEditor.putBoolean("Normal Stage 3-5 Clear", true).commit();
                                    mEditor.putInt("Coin", mCoin).commit();
                                    // Life and HP are refilled so the game-over check further down
                                    // cannot fire after a clear.
                                    mLife = 10;
                                    mHP = 300;

                                    // Removing these objects from mObjectList stops them being
                                    // drawn after the clear.
                                    mObjectList.remove(mBall);
                                    for (Arrow arrow : mArrow) mObjectList.remove(arrow);
                                    for (Skill1 skill1 : mSkill1) mObjectList.remove(skill1);
                                    for (Skill3 skill3 : mSkill3) mObjectList.remove(skill3);
                                    for (int i = 0; i < mThornMovingBlocks2.length; i++) mObjectList.remove(mThornMovingBlocks2[i]);

                                    // View changes must run on the UI thread, not the render
                                    // thread.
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

                                    gameClearSwitch = false;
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


                                        // The interstitial gets one chance per clear, when the
                                        // fade passes 0.5. It then shows one time in three, and
                                        // only if the "remove_ad" preference is unset and the ad
                                        // has loaded.
                                        if (mButtonAlphaSet >= 0.5 && mInterstitialAdSwitch) {
                                            mInterstitialAdSwitch = false;

                                            if (mRan.nextInt(3) == 0) {
                                                if (!mSP.getBoolean("remove_ad", false) && mInterstitialAd.isLoaded()) {
                                                    mInterstitialAd.show();
                                                }
                                            }
                                        }
                                    }
                                });



                                // The buttons fade in by 0.01 per frame. Starting from 0, they
                                // reach 0.5 after 50 frames, about 0.8 s at 16 ms per frame.
                                if (mButtonAlphaSet < 1) {
                                    mButtonAlphaSet = (float) (mButtonAlphaSet + 0.01);
                                }


                                // Item timers are held at zero every frame after a clear, so no
                                // item effect stays active and the counters read 0.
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
                        }

                        // Frame pacing targets mSleepTime per frame: if the work took 5 ms, the
                        // thread sleeps 16 - 5 = 11 ms; a frame that overruns gets no sleep at
                        // all.
                        long sleepTime = mSleepTime - System.currentTimeMillis() + startTime;

                        if (sleepTime > 0) {
                            try {
                                Thread.sleep(sleepTime);
                            } catch (InterruptedException e) {
                            }
                        }
                    }
                }
            });

            // mIsRunnable is set before the thread starts, so its first check sees true.
            mIsRunnable = true;
            thread.start();



            mTask = new TimerTask() {
                @Override
                public void run() {

                    // Skill 3 drains 3 MP per second. The check runs before the drain, so MP can
                    // go below zero for up to one tick. Skill 3 then ends, the button dims and
                    // each Skill3 is moved back to its slot i.
                    if (mSkill3_Switch == true && mMP <= 0) {
                        mSkillUse.setAlpha(0.5f);
                        mSkill3_Switch = false;
                        for (int i = 0; i < mSkill3.length; i++) {
                            mSkill3[i].setSwitch(false);
                            mSkill3[i].setXY(i);
                        }
                    }
                    if (mSkill3_Switch) mMP = mMP - 3;

                    // MP only regenerates once the stage has started and while skill 3 is off. A
                    // gain can take MP past the bar maximum by up to mMP_Plus - 1.
                    if (mSkillState && mMP < mMP_Bar.getMax()) {
                        if (mBlockCount == 1) {
                            if (!mSkill3_Switch) mMP = mMP + mMP_Plus;

                            if (mMP >= mMP_Bar.getMax() && mSkill3_Switch == false) {
                                mSkillUse.setAlpha(1f);
                            }
                        }
                    }

                    // The TimerTask runs on the Timer's own thread, so the TextViews are updated
                    // through runOnUiThread.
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


                    // While skill 2 is active, item countdowns pause along with the ball
                    // collisions in the render loop. Each counter drops by 1 per second and stops
                    // at 0.
                    if (!mSkill2_Switch) {
                        if (mItemTimer_Meteor != 0) mItemTimer_Meteor--;
                        if (mItemTimer_SizeUp != 0) mItemTimer_SizeUp--;
                        if (mItemTimer_Magnet != 0) mItemTimer_Magnet--;
                        if (mItemTimer_LengthUp != 0) mItemTimer_LengthUp--;
                        if (mItemTimer_ArrowFire != 0) mItemTimer_ArrowFire--;
                    }
                }
            };
            mTimer = new Timer();
            // This task handles per-second MP, skill 3 and item counters, starting after one
            // second.
            mTimer.schedule(mTask, 1000, 1000);


            mSoundResetTask = new TimerTask() {
                @Override
                public void run() { NormalStage3_5_SurfaceView.this.soundReset();
                }
            };
            mSoundResetTimer = new Timer();
            // soundReset runs every 10 seconds.
            mSoundResetTimer.schedule(mSoundResetTask, 10000, 10000);



            mArrowFireTask = new TimerTask() {
                @Override
                public void run() {

                    // At most one arrow fires per tick: the first idle one of the 15. It starts at
                    // the pad centre, three ball radii above the pad top. If all arrows are in
                    // flight, nothing fires.
                    if (mItemState.getItemState_ArrowFire() == false) {
                        return;
                    }
                    for (Arrow arrow : mArrow) {
                        if (arrow.getItemState_ArrowFire() == false) {
                            arrow.setItemState_ArrowFire(true);
                            arrow.setXY((mPadRight - mPadLeft) / 2 + mPadLeft, mPadTop - mBallRadius * 3);
                            if (mSound != null) mSound.arrowFireSound(mSoundEffect);
                            break;
                        }
                    }
                }
            };
            mArrowFireTimer = new Timer();
            // Timer.schedule throws IllegalArgumentException unless mArrowFireSpeed is positive.
            mArrowFireTimer.schedule(mArrowFireTask, 1000, mArrowFireSpeed);


            mCheckCollisionTask = new TimerTask() {
                @Override
                public void run() {

                    if (!mSkill2_Switch) {
                        // Thorn contact is tested every 100 ms, so staying in contact costs 10 HP
                        // per second per thorn. A hit is the pad centre inside the thorn box, or
                        // the pad straddling its bottom, top, left or right edge while overlapping
                        // on the other axis.
                        if (mThornMovingBlocks1.getIsExist() && mThornMovingBlocks1.getHard() >= 1) {
                            if ((mPad.getX() > mThornMovingBlocks1.getThornLeft() && mPad.getX() < mThornMovingBlocks1.getThornRight() && mPad.getY() > mThornMovingBlocks1.getThornTop() && mPad.getY() < mThornMovingBlocks1.getThornBottom()) ||
                                    ((mPad.getRightHitPoint() > mThornMovingBlocks1.getThornLeft()) && (mPad.getLeftHitPoint() < mThornMovingBlocks1.getThornRight()) && (mPadTop < mThornMovingBlocks1.getThornBottom()) && (mPadBottom > mThornMovingBlocks1.getThornBottom())) ||
                                    ((mPad.getRightHitPoint() > mThornMovingBlocks1.getThornLeft()) && (mPad.getLeftHitPoint() < mThornMovingBlocks1.getThornRight()) && (mPadTop < mThornMovingBlocks1.getThornTop()) && (mPadBottom > mThornMovingBlocks1.getThornTop())) ||
                                    ((mPad.getRightHitPoint() > mThornMovingBlocks1.getThornLeft()) && (mPad.getLeftHitPoint() < mThornMovingBlocks1.getThornLeft()) && (mPadTop < mThornMovingBlocks1.getThornBottom()) && (mPadBottom > mThornMovingBlocks1.getThornTop())) ||
                                    ((mPad.getRightHitPoint() > mThornMovingBlocks1.getThornRight()) && (mPad.getLeftHitPoint() < mThornMovingBlocks1.getThornRight()) && (mPadTop < mThornMovingBlocks1.getThornBottom()) && (mPadBottom > mThornMovingBlocks1.getThornTop()))) {
                                mHP--;
                                mPad.setAlphaSwitch(true);
                                mPad.setAlphaIndex123(0);
                                boom2_2(mPad.getX(), mPad.getY());
                            }
                        }

                        // The four ThornMovingBlock2 use the same test without an existence or
                        // hardness check.
                        for (ThornMovingBlock2 thornMovingBlock2 : mThornMovingBlocks2) {
                            if ((mPad.getX() > thornMovingBlock2.getLeft() && mPad.getX() < thornMovingBlock2.getRight() && mPad.getY() > thornMovingBlock2.getTop() && mPad.getY() < thornMovingBlock2.getBottom()) ||
                                    ((mPad.getRightHitPoint() > thornMovingBlock2.getLeft()) && (mPad.getLeftHitPoint() < thornMovingBlock2.getRight()) && (mPadTop < thornMovingBlock2.getBottom()) && (mPadBottom > thornMovingBlock2.getBottom())) ||
                                    ((mPad.getRightHitPoint() > thornMovingBlock2.getLeft()) && (mPad.getLeftHitPoint() < thornMovingBlock2.getRight()) && (mPadTop < thornMovingBlock2.getTop()) && (mPadBottom > thornMovingBlock2.getTop())) ||
                                    ((mPad.getRightHitPoint() > thornMovingBlock2.getLeft()) && (mPad.getLeftHitPoint() < thornMovingBlock2.getLeft()) && (mPadTop < thornMovingBlock2.getBottom()) && (mPadBottom > thornMovingBlock2.getTop())) ||
                                    ((mPad.getRightHitPoint() > thornMovingBlock2.getRight()) && (mPad.getLeftHitPoint() < thornMovingBlock2.getRight()) && (mPadTop < thornMovingBlock2.getBottom()) && (mPadBottom > thornMovingBlock2.getTop()))) {
                                mHP--;
                                mPad.setAlphaSwitch(true);
                                mPad.setAlphaIndex123(0);
                                boom2_2(mPad.getX(), mPad.getY());
                            }
                        }
                    }
                }
            };
            mCheckCollisionTimer = new Timer();
            mCheckCollisionTimer.schedule(mCheckCollisionTask, 1000, 100);
        }

    }
}
