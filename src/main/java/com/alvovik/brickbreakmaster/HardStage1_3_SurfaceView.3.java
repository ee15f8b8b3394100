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

public class HardStage1_3_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    //Ads:
    private InterstitialAd mInterstitialAd;
    private boolean mInterstitialAdSwitch;

    //surfaceView:
    private int mSleepTime = 16; //60fps
    private Paint mPaint;
    private Canvas mCanvas;
    private SurfaceHolder mSurfaceHolder;
    private float mBallRadius;
    private float mPadTop;
    private int mBlockCount;
    private ArrayList<DrawObject> mObjectList;
    private int mScreenWidth;
    private int mScreenHeight;
    private volatile boolean mIsRunnable;
    private boolean mGameStopSwitch;
    private boolean mHomeSwitch;
    private Timer mTimer;
    private TimerTask mTask;
    private Timer mSoundResetTimer;
    private TimerTask mSoundResetTask;
    private boolean mStageNumberShowSwitch = true;

    //Sound effect setting:
    private boolean mSoundEffect;

    //coin:
    private int mCoin;

    //life:
    private int mLife;

    //HP:
    private int mHP;
    private ProgressBar mHP_Bar;

    //Pad:
    private float mPadLeft;
    private float mPadRight;

    //Ball:
    private Ball mBall;
    private ArrayList<ThornBlock> mBlockList;

    //Sound:
    private Sound mSound;

    //UFO:
    private UFO [] mUFO = new UFO[5];
    private UFO_Attack[] mUFO_Attack = new UFO_Attack[10];

    //Item:
    private ItemState mItemState = new ItemState();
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

    //Arrow:
    private Arrow [] mArrow = new Arrow[15];
    private int mArrowFireSpeed;
    private TimerTask mArrowFireTask;
    private Timer mArrowFireTimer;

    //Skill:
    private boolean mSkillState;
    private Skill1[] mSkill1;
    private Skill3[] mSkill3;
    private boolean mSkill2_Switch;
    private boolean mSkill3_Switch;
    private ProgressBar mMP_Bar;
    private int mMP_Plus;
    private int mMP;
    private Button mSkillUse;

    //SharedPreferences
    private SharedPreferences mSP;
    private SharedPreferences.Editor mEditor;

    //Buttons
    private Button mPreviousStageButton;
    private Button mHomeButton;
    private Button mNextStageButton;

    //Ran
    private Random mRan = new Random();

    //ReadyObject
    private boolean mReadyObjectCheck = false;

    //Button alpha
    private float mButtonAlphaSet;

    class GameView extends SurfaceView
            implements SurfaceHolder.Callback, View.OnTouchListener, ABCDE{

        public void gameStart() {
            mGameStopSwitch = false;
            Thread mThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try { Thread.sleep(1000);
                    } catch (InterruptedException e) { e.printStackTrace(); }
                    boolean mLoad = true;
                    while (true) {
                        long start = System.currentTimeMillis();
                        // Each frame runs with the activity's monitor held, from the run-state
                        // check to unlockCanvasAndPost, so anything else synchronized on the
                        // activity waits for the whole frame.
                        synchronized (HardStage1_3_SurfaceView.this) {
                            // Running with mHomeSwitch set clears the flag and carries on;
                            // whenever mIsRunnable is false the loop exits, whatever mHomeSwitch
                            // holds.
                            if (mIsRunnable && mHomeSwitch) {     //when phone go home
                                mHomeSwitch = false;
                            } else if (!mIsRunnable && mHomeSwitch) {
                                break;
                            } else if (!mIsRunnable && !mHomeSwitch) {
                                break;
                            }

                            // Called on every frame for as long as mReadyObjectCheck stays false.
                            if(!mReadyObjectCheck){
                                readyObject(mScreenWidth,mScreenHeight);
                            }

                            // A null canvas jumps straight to the next iteration, skipping both
                            // the unlock and the sleep, so the loop retries at once until the
                            // surface is available.
                            mCanvas = mSurfaceHolder.lockCanvas();
                            if (mCanvas == null) {
                                continue;
                            }

                            mCanvas.drawColor(Color.BLACK);

                            // While the stage number is showing, nothing but stageNumberShow runs:
                            // no reveal, collisions or timers on this thread.
                            if(mStageNumberShowSwitch){
                                stageNumberShow();
                            }

                            if(!mStageNumberShowSwitch){
                                //draws the blocks one more per frame until all 100 are shown
                                if (mBlockCount != 100 && mIsRunnable) {
                                    // The sound plays at counts 0, 3, 6 … 99, so 34 times over the
                                    // reveal.
                                    if(mBlockCount %3 == 0){
                                        if(mSound != null){
                                            mSound.layA_BlockOrBossHP_Sound(mSoundEffect);
                                        }
                                    }
                                    mBlockCount += 1;
                                    // Draws only the first mBlockCount entries of mObjectList, so
                                    // mObjectList needs at least 100 entries. The reveal takes 100
                                    // frames, about 1.6 s at 16 ms per frame.
                                    for (int i = 0; i < mBlockCount; i++) {
                                        mObjectList.get(i).draw(mCanvas, mPaint);
                                    }
                                }

                                setBallLTRB();
                                setPadLTRB();

                                // While skill 2 is on, ball, pad, UFO, item and thorn collisions
                                // are skipped, but arrows still hit blocks.
                                if(!mSkill2_Switch){
                                    checkWallCollision();
                                    checkPadCollision();
                                    // Ball hits on blocks count only once the reveal has finished.
                                    if(mBlockCount == 100){
                                        checkBlockCollision_Ball();
                                    }
                                    checkUFO_Collision_Ball();
                                    checkUFO_Collision_Arrow();
                                    checkUFO_AttackCollision();
                                    checkItemCollision();
                                    checkThornCollision();
                                }

                                checkBlockCollision_Arrow();

                                if(mSkillState){
                                    skillRunner();
                                }

                                itemState_ShowAndApply();

                                mHP_Bar.setProgress(mHP);      //Bar setting ProgressBar
                                if(mSkillState){
                                    mMP_Bar.setProgress(mMP);      //Bar setting ProgressBar
                                }

                                // On the frame the count reaches 100, the first 100 entries are
                                // drawn twice: once above and again here.
                                if(mBlockCount == 100){
                                    for (DrawObject d : mObjectList) {
                                        d.draw(mCanvas, mPaint);
                                    }
                                }
                                if (mSound != null) {
                                    //only the first active UFO plays its sounds
                                    boolean checkUFO_CollisionSound = true;
                                    for (UFO u : mUFO) {
                                        if ((u.getSwitch()) && checkUFO_CollisionSound) {
                                            if (u.getCount1() == 300) {
                                                mSound.ufoAntennaSound(mSoundEffect);
                                            }
                                            // Radar pings at 32, 42 … 92: seven pings, ten ticks
                                            // apart.
                                            if ((u.getCount2() == 32) || (u.getCount2() == 42) || (u.getCount2() == 52) || (u.getCount2() == 62) || (u.getCount2() == 72) || (u.getCount2() == 82) || (u.getCount2() == 92)) {
                                                mSound.ufoRadarSound(mSoundEffect);
                                            }
                                            checkUFO_CollisionSound = false;
                                        }
                                        // Runs for every UFO whose count2 is at least 92, whether
                                        // or not its switch is on, and only inside the mSound null
                                        // check.
                                        if (u.getCount2() >= 92) {
                                            ufoAttackAction();
                                        }
                                    }
                                }
                                for (UFO u : mUFO) {
                                    if ((u.getHP() <= 0)) {
                                        // Turning the switch off means each UFO explodes only
                                        // once, even though its HP stays at or below zero.
                                        if (u.getSwitch()) {
                                            u.setSwitch(false);
                                            boom3_UFO(u.getX(), u.getY());
                                        }
                                    }
                                }
                                for(ThornBlock b : mBlockList){
                                    // Clearing the trap switch makes a destroyed thorn block drop
                                    // its item only once.
                                    if(b.getHard() <= 0 && b.getTrapSwitch()){
                                        itemLocationSet(b.getCenterX(),b.getBottom(),10);
                                        b.setTrapSwitch(false);
                                    }
                                }

                                if (getBlockCount() <= 0 && getUFO_Count() <= 0) {
                                    // mLoad makes the save, object removal and button setup run
                                    // once; the text, fade and timer reset below repeat every
                                    // frame.
                                    if(mLoad){
                                        mEditor.putBoolean("Hard Stage 1-3 Clear",true).commit();
                                        mEditor.putInt("Coin",mCoin).commit();
                                        // Resetting life and HP keeps the game-over check below
                                        // from firing after the stage is cleared.
                                        mLife = 10;
                                        mHP = 300;

                                        // Removing the ball, arrows, skills and UFO attacks from
                                        // the draw list keeps them off the clear screen.
                                        mObjectList.remove(mBall);
                                        for(Arrow a : mArrow){
                                            mObjectList.remove(a);
                                        }
                                        for (Skill1 s1 : mSkill1) {
                                            mObjectList.remove(s1);
                                        }
                                        for (Skill3 s3 : mSkill3) {
                                            mObjectList.remove(s3);
                                        }
                                        for(UFO_Attack u : mUFO_Attack){
                                            mObjectList.remove(u);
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
                                        mLoad = false;
                                    }
                                    mPaint.setColor(Color.MAGENTA);
                                    mPaint.setTextSize(mBallRadius * 6);
                                    mCanvas.drawText("C L E A R", mScreenWidth / 2,mScreenHeight*0.2f,mPaint);
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            mPreviousStageButton.setAlpha(mButtonAlphaSet);
                                            mHomeButton.setAlpha(mButtonAlphaSet);
                                            mNextStageButton.setAlpha(mButtonAlphaSet);
                                            if(mButtonAlphaSet >= 0.5){
                                                if(mInterstitialAdSwitch){
                                                    mInterstitialAdSwitch = false;
                                                    // The ad is considered once, when alpha first
                                                    // reaches 0.5, and shown with a one-in-three chance.
                                                    if(mRan.nextInt(3) == 0){
                                                        if(!(mSP.getBoolean("remove_ad",false))){
                                                            if(mInterstitialAd.isLoaded()){
                                                                mInterstitialAd.show();
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    });
                                    // Each frame adds 0.01, so going from 0 to 1 takes about 100
                                    // frames.
                                    if(mButtonAlphaSet < 1.f){
                                        mButtonAlphaSet = (float) (mButtonAlphaSet + 0.01);
                                    }
                                    // Zeroed every frame so no item effect stays active on the
                                    // clear screen.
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
                        // Sleeps for what remains of the frame budget: a 5 ms frame sleeps 11 ms,
                        // and a frame over 16 ms doesn't sleep.
                        long sleepTime = mSleepTime - System.currentTimeMillis() + start;
                        if (sleepTime > 0) {
                            try {
                                Thread.sleep(sleepTime);
                            } catch (InterruptedException e) {
                            }
                        }
                    }
                }
            });
            // Set before start so the first check on the thread doesn't end the loop.
            mIsRunnable = true;    //when game first start, mIsRunnable == TRUE
            mThread.start();
            // One-second tick that drains and refills MP and counts down the item timers.
            mTask = new TimerTask() {
                @Override
                public void run() {
                    //stop skill 3 when MP runs out:
                    if(mSkill3_Switch && mMP <= 0){
                        mSkillUse.setAlpha(0.5f);
                        mSkill3_Switch = false;
                        for(int i=0; i< mSkill3.length; i++){
                            mSkill3[i].setSwitch(false);
                            mSkill3[i].setXY(i);
                        }
                    }
                    if(mSkill3_Switch){
                        mMP = mMP-3;
                    }
                    // MP refills only below the maximum, so one refill can overshoot it by up to
                    // mMP_Plus - 1, for example 98 + 5 = 103 with a maximum of 100.
                    if(mSkillState && (mMP < mMP_Bar.getMax()) && mBlockCount == 100){
                        if(!mSkill3_Switch){
                            mMP = mMP + mMP_Plus;
                        }
                        if((mMP >= mMP_Bar.getMax()) && !mSkill3_Switch){
                            mSkillUse.setAlpha(1.f);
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
                    // Item timers drop by one per second, stop at zero and freeze while skill 2 is
                    // on.
                    if(!mSkill2_Switch){
                        if(mItemTimer_Meteor != 0){ mItemTimer_Meteor -= 1; }
                        if(mItemTimer_SizeUp != 0){ mItemTimer_SizeUp -= 1; }
                        if(mItemTimer_Magnet != 0){ mItemTimer_Magnet -= 1; }
                        if(mItemTimer_LengthUp != 0){ mItemTimer_LengthUp -= 1; }
                        if(mItemTimer_ArrowFire != 0){ mItemTimer_ArrowFire -= 1; }
                    }
                }
            };
            mTimer = new Timer();
            // First tick after one second, then every second, on the Timer's own thread.
            mTimer.schedule(mTask, 1000, 1000);

            mSoundResetTask = new TimerTask() {
                @Override
                public void run() {
                    soundReset();
                }
            };
            mSoundResetTimer = new Timer();
            // soundReset runs every ten seconds.
            mSoundResetTimer.schedule(mSoundResetTask,10000,10000);

            mArrowFireTask = new TimerTask() {
                @Override
                public void run() {
                    if(mItemState.getItemState_ArrowFire()){
                        // Fires at most one arrow per tick, taking the first free one of the 15;
                        // with all 15 in flight, nothing fires.
                        for(Arrow a : mArrow){
                            if(!a.getItemState_ArrowFire()){
                                a.setItemState_ArrowFire(true);
                                // X is the pad centre, so left 100 and right 300 give 200; Y
                                // starts three ball radii above the pad top.
                                a.setXY((mPadRight-mPadLeft)/2+mPadLeft,mPadTop-mBallRadius*3);
                                if(mSound != null){
                                    mSound.arrowFireSound(mSoundEffect);
                                }
                                break;
                            }
                        }
                    } else {
                        return;
                    }
                }
            };
            mArrowFireTimer = new Timer();
            // Timer.schedule rejects a period that isn't positive, so mArrowFireSpeed must be
            // above zero by now.
            mArrowFireTimer.schedule(mArrowFireTask,1000,mArrowFireSpeed);
        }
    }
}
