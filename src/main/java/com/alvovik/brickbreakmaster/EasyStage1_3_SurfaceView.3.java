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

public class EasyStage1_3_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    private Canvas mCanvas;
    private SurfaceHolder mSurfaceHolder;
    /**
     * Written outside the game thread and read by it each frame.
     */
    private volatile boolean mIsRunnable;
    private Paint mPaint;

    private int mCoin;

    private int mScreenHeight, mScreenWidth;

    private int mSleepTime = 16;

    private boolean mStageNumberShowSwitch = true;

    private boolean mHomeSwitch;

    private ArrayList<DrawObject> mObjectList;

    private Ball mBall;
    private float mBallRadius;

    private float mPadLeft;
    private float mPadRight;
    private float mPadTop;

    private int mLife;
    private int mMP, mMP_Plus;
    private int mHP;
    private boolean mBossClearState;
    private int mBlockCount;

    private Timer mTimer;
    private TimerTask mTask;

    private SharedPreferences mSP;
    private SharedPreferences.Editor mEditor;

    private Button mSkillUse;
    private Button mHomeButton, mPreviousStageButton, mNextStageButton;
    private float mButtonAlphaSet = 0;

    private boolean mSkillState;

    private Skill1[] mSkill1;

    private Skill3[] mSkill3;
    private boolean mSkill2_Switch, mSkill3_Switch;

    private ProgressBar mHP_Bar, mMP_Bar;

    private boolean mGameStopSwitch;

    private Timer mSoundResetTimer;
    private TimerTask mSoundResetTask;

    private ItemState mItemState = new ItemState();

    private TextView mItemText_Meteor, mItemText_SizeUp, mItemText_Magnet, mItemText_LengthUp, mItemText_ArrowFire;

    private int mItemTimer_Meteor, mItemTimer_SizeUp, mItemTimer_Magnet, mItemTimer_LengthUp, mItemTimer_ArrowFire;

    /**
     * At most 15 arrows can be in flight at once, because the fire task only reuses an arrow that
     * is not already firing.
     */
    private Arrow[] mArrow = new Arrow[15];
    private int mArrowFireSpeed;
    private Timer mArrowFireTimer;
    private TimerTask mArrowFireTask;

    private Random mRan = new Random();

    private boolean mReadyObjectCheck = false;

    private Sound mSound;
    private boolean mSoundEffect;

    private InterstitialAd mInterstitialAd;
    private boolean mInterstitialAdSwitch;

    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip{

        public void gameStart(){

            mGameStopSwitch = false;

    	    Thread gameThread = new Thread(new Runnable() {
                @Override
                public void run() {

                    try {
                        // The first frame waits one second after start.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // Guards the one-time work on clear: saving progress, removing moving objects
                    // and showing the buttons. Later frames only redraw the clear text and fade
                    // the buttons in.
                    boolean gameOver = true;
                    while (true){

                        long loopStart_Ms = System.currentTimeMillis();

                        // All frame work runs under the activity's monitor. The timer tasks below
                        // run on their own threads without taking it.
                        synchronized (EasyStage1_3_SurfaceView.this) {

                            // With the game running, a pending home flag is cleared once and the
                            // frame continues. Whenever mIsRunnable is false, the thread returns,
                            // whatever mHomeSwitch holds.
                            if (mIsRunnable && mHomeSwitch) {

                                mHomeSwitch = false;
                            } else if (!mIsRunnable && mHomeSwitch || !mIsRunnable && !mHomeSwitch) {

        				        return;
                            }

                            if(!mReadyObjectCheck){
                                readyObject(mScreenWidth, mScreenHeight);
                            }

                            mCanvas = mSurfaceHolder.lockCanvas();
        				    // lockCanvas gives null while the surface is not ready. Nothing is
        				    // locked then, so the frame is skipped without unlocking.
        				    if (mCanvas == null){
        					    continue;
        				    }
        				    mCanvas.drawColor(Color.BLACK);

                            if(mStageNumberShowSwitch){
                                stageNumberShow();
                            }

                            // While the stage number is shown, the rest of the frame is skipped
                            if(mStageNumberShowSwitch){
                                continue;
                            }

                            // Blocks appear one per frame until all 50 are shown
                            if(mBlockCount != 50 && mIsRunnable){
                                // A sound plays on every third block, at counts 0, 3, ..., 48,
                                // which gives 17 sounds while the blocks appear.
                                if(mBlockCount % 3 == 0){
                                    if(mSound != null) {

                                        mSound.layA_BlockOrBossHP_Sound(mSoundEffect);
                                    }
                                }
                                mBlockCount++;

                                // Only the first mBlockCount objects are drawn until the count
                                // reaches 50. After that, the full list is drawn further down.
                                for(int i = 0; i < mBlockCount; i++){
                                    DrawObject object = mObjectList.get(i);
                                    object.draw(mCanvas, mPaint);
                                }
                            }

                            setBallLTRB();
                            setPadLTRB();

                            // While skill 2 is active, the ball, pad, block and item collisions
                            // are paused, but arrows still hit blocks.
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

                            if(mBossClearState){
                                mHP_Bar.setProgress(mHP);
                            }
                            if(mSkillState) {
                                mMP_Bar.setProgress(mMP);
                            }

                            if(mBlockCount == 50){
                                Iterator iterator = mObjectList.iterator();
                                while (iterator.hasNext()){
                                    DrawObject next = (DrawObject)iterator.next();
                                    next.draw(mCanvas, mPaint);
                                }
                            }
                            if(getBlockCount() <= 0){
                                if(gameOver){

                                    mEditor.putBoolean("Easy Stage 1-3 Clear", true).commit();
                                    mEditor.putInt("Coin", mCoin).commit();

                                    // Refills life and HP so the game-over check below cannot fire
                                    // once the stage is cleared.
                                    mLife = 10;

                                    mHP = 300;
                                    // Takes the ball, arrows and skill objects out of the draw
                                    // list so they stop moving and drawing behind the clear
                                    // screen.
                                    mObjectList.remove(mBall);
                                    for(Arrow arr: mArrow){
                                        mObjectList.remove(arr);
                                    }

                                    for(Skill1 skill1 : mSkill1){
                                        mObjectList.remove(skill1);
                                    }

                                    for(Skill3 skill3 : mSkill3){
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
                                    gameOver = false;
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

                                        // The alpha rises by 0.01 per frame, so it reaches 0.5
                                        // after roughly 50 frames, about 0.8 s at 16 ms. The
                                        // switch makes this a single check, and an ad then shows
                                        // with a one-in-three chance.
                                        if(mButtonAlphaSet >= 0.5 && mInterstitialAdSwitch){

                                            mInterstitialAdSwitch = false;

                                            int ad = mRan.nextInt(3);
                                            if(ad == 0){
                                                if(!mSP.getBoolean("remove_ad", false)) {
                                                    if(mInterstitialAd.isLoaded()) {
                                                        mInterstitialAd.show();
                                                    }
                                                }
                                            }
                                        }
                                    }
                                });
                                if(mButtonAlphaSet < 1){
                                    mButtonAlphaSet += 0.01;
                                }

                                // Item timers are zeroed every frame after clear, so the 1 s task
                                // shows zeros.
                                mItemTimer_Meteor = 0;
                                mItemTimer_SizeUp = 0;
                                mItemTimer_Magnet = 0;
                                mItemTimer_LengthUp = 0;
                                mItemTimer_ArrowFire = 0;
                            }
                            if(mLife <= 0 || mHP <= 0){
                                gameOverDialog();
                            }

                            mSurfaceHolder.unlockCanvasAndPost(mCanvas);
                        }
                        // Frame pacing: a frame that took 5 ms sleeps for 11 ms, and a frame of 16
                        // ms or more does not sleep.
                        long loopEnd_Ms = System.currentTimeMillis();
                        long loopProcessTime = loopEnd_Ms - loopStart_Ms;
                        if(loopProcessTime < mSleepTime){
                            try{
                                Thread.sleep(mSleepTime - loopProcessTime);
                            } catch (InterruptedException e){

                            }
                        }
                    }
                }
            });
            // Set before start so the thread's first check sees the game as running.
            mIsRunnable = true;
            gameThread.start();

            // A 1 s tick handles MP drain and regeneration, the item label text and the item
            // countdowns.
            mTask = new TimerTask() {
                @Override
                public void run() {
                    if (mSkill3_Switch) {
                        // Running out of MP ends skill 3 and resets each Skill3 by its index. The
                        // check comes before the drain, so MP can go negative and the skill stops
                        // one tick later: MP 2 becomes -1, and the next tick switches it off.
                        if (mMP <= 0) {
                            mSkillUse.setAlpha(0.5f);
                            mSkill3_Switch = false;
                            for (int i = 0; i < mSkill3.length; i++) {
                                mSkill3[i].setSwitch(false);
                                mSkill3[i].setXY(i);
                            }
                        }
                    }
                    if (mSkill3_Switch){
                        mMP -= 3;
                    }

                    if(mSkillState) {
                        // MP regenerates only after all 50 blocks have appeared and while skill 3
                        // is off. The cap check runs before adding, so MP can pass the maximum:
                        // with max 100, MP 98 and mMP_Plus 5, MP becomes 103.
                        if (mMP < mMP_Bar.getMax() && mBlockCount == 50) {
                            if(!mSkill3_Switch) {
                                mMP += mMP_Plus;
                            }
                            if (mMP >= mMP_Bar.getMax()) {
                                if (!mSkill3_Switch) {
                                    mSkillUse.setAlpha(1f);
                                }
                            }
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

                    // Item countdowns also freeze while skill 2 is active.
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
            mTimer.schedule(mTask, 1000, 1000);

            mSoundResetTask = new TimerTask() {
                @Override
                public void run() {
                    EasyStage1_3_SurfaceView.this.soundReset();
                }
            };
            mSoundResetTimer = new Timer();
            // soundReset runs every 10 s, starting 10 s after game start.
            mSoundResetTimer.schedule(mSoundResetTask, 10000, 10000);

            mArrowFireTask = new TimerTask() {
                @Override
                public void run() {
                    if(mItemState.getItemState_ArrowFire()){
                        // The labeled break launches at most one arrow per tick: the first idle
                        // one. When all 15 are in flight, the tick does nothing.
                        run:
                        for(Arrow arrow : mArrow){
                            if(!arrow.getItemState_ArrowFire()){
                                arrow.setItemState_ArrowFire(true);
                                // Spawns the arrow at the pad's horizontal centre, three ball
                                // radii above the pad. With the pad from 100 to 300, x is 200.
                                arrow.setXY(((mPadRight - mPadLeft)/2) + mPadLeft, mPadTop - (mBallRadius * 3));
                                if(mSound != null){
                                    mSound.arrowFireSound(mSoundEffect);
                                }
                                break run;
                            }
                        }
                    }
                }
            };
            mArrowFireTimer = new Timer();
            // mArrowFireSpeed is the period in milliseconds and must already be positive here,
            // because Timer.schedule throws IllegalArgumentException for a period of zero or less.
            mArrowFireTimer.schedule(mArrowFireTask, 1000, mArrowFireSpeed);
    	}
    }
}
