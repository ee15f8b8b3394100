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
 * Activity hosting brick stage 1-2: a surface-drawing game thread plus three Timers for MP and
 * item countdowns, sound reset and arrow firing.
 */
public class EasyStage1_2_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    //================= Default =================

    private Canvas mCanvas;
    private SurfaceHolder mSurfaceHolder;

    private Paint mPaint;
    private int mScreenWidth, mScreenHeight;
    private float mBallRadius, mPadTop, mPadLeft, mPadRight;
    /**
     * Frame budget in milliseconds; 16 ms gives about 62 frames per second.
     */
    private int mSleepTime = 16;

    private ArrayList<DrawObject> mObjectList;
    /**
     * Volatile because the game thread reads it while other threads set it.
     */
    private volatile boolean mIsRunnable;
    private boolean mGameStopSwitch, mHomeSwitch, mSoundEffect, mBossClearState,
            mSkill2_Switch, mSkill3_Switch, mSkillState, mInterstitialAdSwitch;
    private boolean mStageNumberShowSwitch = true;
    private int mHP, mMP, mMP_Plus, mArrowFireSpeed, mLife, mCoin;
    private int mBlockCount;
    private float mButtonAlphaSet;

    private ItemState mItemState = new ItemState();

    //============ ItemTimer ============

    private Timer mTimer, mSoundResetTimer, mArrowFireTimer;
    private TimerTask mTask, mSoundResetTask, mArrowFireTask;

    //============ Item TextView ============

    private TextView mItemText_Meteor, mItemText_SizeUp, mItemText_Magnet, mItemText_LengthUp, mItemText_ArrowFire;
    private int mItemTimer_Meteor, mItemTimer_SizeUp, mItemTimer_Magnet, mItemTimer_LengthUp, mItemTimer_ArrowFire;

    //============ Hp, Mp ============

    private ProgressBar mHP_Bar, mMP_Bar;

    //================= Object =================

    private Ball mBall;
    /**
     * Fixed pool of 15 arrows, reused rather than created per shot.
     */
    private Arrow[] mArrow = new Arrow[15];
    private Skill1[] mSkill1;
    private Skill3[] mSkill3;

    //================= Button Set =================

    private Button mPreviousStageButton, mHomeButton, mNextStageButton, mSkillUseButton;

    //================= Use Set =================

    private Random mRan = new Random();

    //================= Ready Set =================

    private boolean mReadyObjectCheck = false;

    //================= Sound Set =================

    private Sound mSound;

    //================= SharedPreferences.Editor =================

    private SharedPreferences mSP;
    private SharedPreferences.Editor mEditor;

    //================= Admob Interstitial =================

    private InterstitialAd mInterstitialAd;

//  ==================================================================================================================
//  ==================================================================================================================
//  ==================================================================================================================

    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {

        //========================== Method Set ==========================

        public void gameStart(){

            // Starts the render loop and the three timers; each call creates a new thread and new
            // Timers.
            mGameStopSwitch = false;

            Thread gameRunnable = new Thread(new Runnable() {

                @Override
                public void run() {

                    // One second pause before the first frame is drawn.
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    // One-shot flag: the clear bookkeeping below runs on the first cleared frame
                    // only, then this drops to 0.
                    int mZero_one = 1;

                    while (true){

                        long start = System.currentTimeMillis();

                        // Frame work holds the activity lock, so code synchronizing on the
                        // activity never sees a half-updated frame.
                        synchronized (EasyStage1_2_SurfaceView.this){
                            // Any state with mIsRunnable false ends the thread; when running, a
                            // pending home flag is only cleared.
                            if (mIsRunnable && mHomeSwitch){
                                mHomeSwitch = false;
                            }else if (!mIsRunnable && mHomeSwitch || !mIsRunnable && !mHomeSwitch){
                                return;
                            }

                            if (!mReadyObjectCheck){
                                readyObject(mScreenWidth, mScreenHeight);
                            }

                                mCanvas = mSurfaceHolder.lockCanvas();

                                // lockCanvas gives null while the surface is unavailable; the
                                // frame is skipped without sleeping, so it retries at once.
                                if (mCanvas == null){
                                    continue;
                                }

                                mCanvas.drawColor(Color.BLACK);

                            //====================  Stage Name Show ====================

                            if (mStageNumberShowSwitch){
                                stageNumberShow();
                            }
                            if (mStageNumberShowSwitch){
                                continue;
                            }

                                //====================  Object Create Injection ====================

                                if (mBlockCount != 30 && mIsRunnable) {

                                    // During the reveal a sound plays on every third step (counts
                                    // 0, 3, ..., 27).
                                    if (mBlockCount % 3 == 0) {

                                        if (mSound != null)
                                            mSound.layA_BlockOrBossHP_Sound(mSoundEffect);
                                    }

                                    // Reveal grows by one object per frame, so mObjectList must
                                    // hold at least 30 entries; after 30 frames the full list is
                                    // drawn below instead.
                                    mBlockCount++;

                                    for (int i = 0; i < mBlockCount; i++) {
                                        mObjectList.get(i).draw(mCanvas, mPaint);
                                    }
                                }

                                setBallLTRB();
                                setPadLTRB();
                                // While skill 2 is active, ball, pad, block and item collisions
                                // are paused; arrows still hit blocks.
                                if (!mSkill2_Switch){
                                    checkWallCollision();
                                    checkPadCollision();
                                    checkBlockCollision_Ball();
                                    checkItemCollision();
                                }
                                checkBlockCollision_Arrow();

                            //======================= Skill Call ======================

                            if (mSkillState){
                                skillRunner();
                            }

                            //====================== Item Run ======================

                            itemState_ShowAndApply();

                            //====================== HP, MP Bar Set ======================

                            if (mBossClearState){
                                mHP_Bar.setProgress(mHP);
                            }
                            if (mSkillState){
                                mMP_Bar.setProgress(mMP);
                            }
                            //====================  Object Draw ====================

                            if (mBlockCount == 30) {

                                for (DrawObject drawObject : mObjectList) {
                                    drawObject.draw(mCanvas, mPaint);
                                }
                            }

                            //======================= Game Clear =======================

                            if (getBlockCount() <= 0){

                                //====================  Stage Clear ====================

                                if (mZero_one != 0){

                                    // Each write is committed at once so the clear and coin total
                                    // persist even if the activity dies right after.
                                    mEditor.putBoolean("Easy Stage 1-2 Clear", true).commit();
                                    mEditor.putInt("Coin", mCoin).commit();
                                    mLife = 10;
                                    mHP = 300;

                                    // Leaves only the remaining objects in the draw list. mSkill1
                                    // and mSkill3 must be non-null here, or the for-each loops
                                    // throw NullPointerException.
                                    mObjectList.remove(mBall);

                                    for (Arrow arrow : mArrow){
                                        mObjectList.remove(arrow);
                                    }

                                    for (Skill1 skill1Object : mSkill1){
                                        mObjectList.remove(skill1Object);
                                    }
                                    for (Skill3 skill3Object : mSkill3){
                                        mObjectList.remove(skill3Object);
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

                                // Drawn on every frame after the clear, not only the first.
                                mPaint.setColor(Color.GREEN);
                                mPaint.setTextSize(mBallRadius * 6);
                                mCanvas.drawText("C L E A R", mScreenWidth / 2, mScreenHeight * 0.2f, mPaint);

                                runOnUiThread(new Runnable() {

                                    @Override
                                    public void run() {

                                        mPreviousStageButton.setAlpha(mButtonAlphaSet);
                                        mHomeButton.setAlpha(mButtonAlphaSet);
                                        mNextStageButton.setAlpha(mButtonAlphaSet);

                                    // The ad is considered once, when the buttons are half faded
                                    // in: a 1 in 3 chance, skipped if "remove_ad" is set or no ad
                                    // is loaded.
                                    if (mButtonAlphaSet >= 0.5 && mInterstitialAdSwitch){
                                        mInterstitialAdSwitch = false;

                                            if (mRan.nextInt(3) == 0){
                                                if (!mSP.getBoolean("remove_ad", false)){
                                                    if (mInterstitialAd.isLoaded()){
                                                        mInterstitialAd.show();
                                                    }
                                                }
                                            }
                                        }
                                    }
                                });

                                // Fade-in of 0.01 per frame: from 0, alpha reaches 0.5 after about
                                // 50 frames (0.8 s) and 1 after about 100 (1.6 s).
                                if (mButtonAlphaSet < 1){
                                    mButtonAlphaSet += 0.01;
                                }
                                // Zeroed every cleared frame so the item counters shown on screen
                                // stay at 0.
                                mItemTimer_Meteor = 0;
                                mItemTimer_SizeUp = 0;
                                mItemTimer_Magnet = 0;
                                mItemTimer_LengthUp = 0;
                                mItemTimer_ArrowFire = 0;
                                mZero_one = 0;
                            }
                            //======================= Game Fail =======================

                            if (mLife <= 0 || mHP <= 0){
                                // Checked every frame, so the call repeats for as long as life or
                                // HP stays at or below 0.
                                gameOverDialog();
                            }

                            // 끝나면 보여준다.
                            mSurfaceHolder.unlockCanvasAndPost(mCanvas);
                        }

                        // Sleep for the rest of the frame time (milliseconds)
                        long diff = mSleepTime - (System.currentTimeMillis() - start);

                        // Only sleeps the part of the budget left, e.g. a 5 ms frame sleeps 11 ms;
                        // a frame over 16 ms starts the next at once.
                        if (diff > 0){

                            try{
                                Thread.sleep(diff);

                            }catch(InterruptedException e){
                            }
                        }
                    }
                }
            });

            // Set before start so the loop's first check sees the game as running.
            mIsRunnable = true;
            gameRunnable.start();

            //================== Skill3 Reduction & Recover ==================

            mTask = new TimerTask() {

                @Override
                public void run() {

                    // When skill 3 has drained MP to 0 or below, it is switched off and each
                    // Skill3 object is reset by its index.
                    if (mSkill3_Switch && mMP <= 0){

                        mSkillUseButton.setAlpha(0.5f);
                        mSkill3_Switch = false;

                        for (int i = 0; i < mSkill3.length; i++){
                            mSkill3[i].setSwitch(false);
                            mSkill3[i].setXY(i);
                        }
                    }

                    if (mSkill3_Switch){

                        // Skill 3 costs 3 MP per one-second tick.
                        mMP = mMP - 3;
                    }

                    // MP regenerates only after all 30 objects are revealed and while skill 3 is
                    // off; the gain stops once MP reaches the bar maximum, so the last step can
                    // pass it.
                    if (mSkillState){
                        if (mMP < mMP_Bar.getMax()){
                            if (mBlockCount == 30) {

                                if (!mSkill3_Switch){
                                    mMP = mMP + mMP_Plus;
                                }

                                if (mMP >= mMP_Bar.getMax()){
                                    if (!mSkill3_Switch)
                                        mSkillUseButton.setAlpha(1f);
                                }
                            }
                        }
                    }

                    // TextViews are updated on the UI thread because this task runs on the Timer's
                    // own thread.
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {

                            //====================  Item TimerSet ====================

                            mItemText_Meteor.setText(String.valueOf(mItemTimer_Meteor));
                            mItemText_SizeUp.setText(String.valueOf(mItemTimer_SizeUp));
                            mItemText_Magnet.setText(String.valueOf(mItemTimer_Magnet));
                            mItemText_LengthUp.setText(String.valueOf(mItemTimer_LengthUp));
                            mItemText_ArrowFire.setText(String.valueOf(mItemTimer_ArrowFire));
                        }
                    });

                    // Item countdowns drop one per second, stop at 0, and are frozen while skill 2
                    // is active.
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
            // First tick after 1 s, then every 1 s.
            mTimer.schedule(mTask, 1000, 1000);

            //================== Object Sound Reset ==================

            mSoundResetTask = new TimerTask() {
                @Override
                public void run() {
                    EasyStage1_2_SurfaceView.this.soundReset();
                }
            };
            mSoundResetTimer = new Timer();
            // Sound state is reset every 10 s, starting 10 s in.
            mSoundResetTimer.schedule(mSoundResetTask, 10000, 10000);

            //================== Arrow Fire ==================

            mArrowFireTask = new TimerTask() {
                @Override
                public void run() {

                    // At most one arrow per tick: the first idle one in the pool fires; if all 15
                    // are in flight nothing fires.
                    if (mItemState.getItemState_ArrowFire()){
                        for (Arrow arrow : mArrow){
                            if (!arrow.getItemState_ArrowFire()){

                                arrow.setItemState_ArrowFire(true);
                                // Spawns at the pad's horizontal centre, three ball radii above
                                // its top, e.g. pad 100 to 300 gives x = 200.
                                arrow.setXY((mPadRight - mPadLeft) / 2 + mPadLeft, mPadTop - mBallRadius * 3);

                                if (mSound != null){
                                    mSound.arrowFireSound(mSoundEffect);
                                }
                                break;
                            }
                        }
                    }
                }
            };
            mArrowFireTimer = new Timer();
            // mArrowFireSpeed is the period in ms; Timer.schedule throws IllegalArgumentException
            // if it is 0 or less.
            mArrowFireTimer.schedule(mArrowFireTask, 1000, mArrowFireSpeed);
        }
    }
}
