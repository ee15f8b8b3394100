package com.alvovik.brickbreakmaster;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.util.ArrayList;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Activity that runs the third normal boss stage. A render thread draws each frame, and four
 * java.util.Timer tasks drive MP and item countdowns, sound resets, arrow firing and the boss
 * attack schedule.
 */
public class NormalBossStage3_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    private SurfaceHolder mSurfaceHolder;
    private Canvas mCanvas;
    private Paint mPaint;
    private Sound mSound;
    private int mScreenWidth, mScreenHeight, mBackgroundHeight;
    private boolean mSoundEffect;
    private boolean mGameStopSwitch, mHomeSwitch;
    private int mHP, mLife, mBossHP_Num;

    private boolean mSkill2_Switch,mSkill3_Switch;
    private int mMP, mMP_Plus;
    private ProgressBar mHP_Bar, mBossHP_Bar, mMP_Bar;

    private Skill3[] mSkill3;
    private Button mSkillUse;

    private TextView mItemText_Meteor,mItemText_SizeUp,mItemText_Magnet,mItemText_LengthUp,mItemText_ArrowFire;
    private TimerTask mTask,mSoundResetTask,mArrowFireTask,mBossAttackTask;
    private Timer mTimer,mSoundResetTimer,mArrowFireTimer,mBossAttackTimer;
    private float mBackgroundScroll1, mBackgroundScroll2;
    private int mItemTimer_Meteor,mItemTimer_SizeUp,mItemTimer_Magnet,mItemTimer_LengthUp,mItemTimer_ArrowFire;
    private float mPadLeft,mPadRight,mPadTop,mBallRadius,mBossBodyTop;
    private float mScreenHeight2,mScreenHeight3;
    private int mBossAttackCount1,mBossAttackCount2,mArrowFireSpeed;
    private int mSleepTime = 16;
    private int mBossAttackDelay = 3000;

    private Bitmap mBackground;
    private ArrayList<DrawObject>  mObjectList;
    private NormalBoss3 mBoss;
    private NormalBoss3_Attack2[] mBossAttack2 = new NormalBoss3_Attack2[20];
    private NormalBoss3_Attack3_1[] mBossAttack3_1 = new NormalBoss3_Attack3_1[120];
    private NormalBoss3_Attack3_2[] mBossAttack3_2 = new NormalBoss3_Attack3_2[15];
    private ItemState mItemState = new ItemState();
    private Arrow[] mArrow = new Arrow[15];
    private boolean mSkillState;

    private Random mRan = new Random();

    private boolean mReadyObjectCheck = false;
    private volatile boolean mIsRunnable;
    //sub class
    class GameView extends SurfaceView implements SurfaceHolder.Callback,View.OnTouchListener, methodZip {
        /**
         * Starts the render loop and all four timers. Each call creates a new thread and new Timer
         * objects.
         */
        public void gameStart(){
            mGameStopSwitch = false;
            Thread mainLoop = new Thread(new Runnable() {
                public void run() {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    while(true){
                        long start = System.currentTimeMillis();
                        synchronized(NormalBossStage3_SurfaceView.this){
                            // The loop ends whenever mIsRunnable is false, whatever mHomeSwitch
                            // holds. While it is still running, a set mHomeSwitch is simply
                            // cleared.
                            if(mIsRunnable && mHomeSwitch){
                                mHomeSwitch = false;
                            }else if(!mIsRunnable && mHomeSwitch){
                                break;
                            }else if(!mIsRunnable && !mHomeSwitch){
                                break;
                            }
                            // Runs every frame until mReadyObjectCheck becomes true, so it is
                            // called again before each frame that draws.
                            if(!mReadyObjectCheck){
                                readyObject1(mScreenWidth, mScreenHeight);
                            }

                            mCanvas = mSurfaceHolder.lockCanvas();
                            // A null canvas jumps straight to the next iteration, skipping the
                            // frame-pacing sleep at the bottom, so it retries at once.
                            if(mCanvas == null) continue;

                            // Two copies of the background are drawn one background height apart
                            // so the scroll tiles. Example: scroll1 = 600 with height 1920 puts
                            // scroll2 at -1320.
                            if(mBackgroundScroll1 <= mScreenHeight){
                                mCanvas.drawBitmap(mBackground, 0, mBackgroundScroll1, null);
                            }else {
                                mBackgroundScroll1 = 0;
                            }
                            if(mBackgroundScroll2 <= mScreenHeight){
                                mCanvas.drawBitmap(mBackground, 0,mBackgroundScroll2, null);
                            }
                            // Moves 30 px per frame. Once past the screen height, scroll1 restarts
                            // at 0 and then steps to 30.
                            mBackgroundScroll1 += 30f;
                            mBackgroundScroll2 = mBackgroundScroll1 - mBackgroundHeight;

                            // Bounds are refreshed before the attack triggers and collision checks
                            // below, so both use this frame's positions.
                            setBallLTRB();
                            setPadLTRB();
                            setBossLTRB();
                            if(mBoss.getStateNumber() == 5 || mBoss.getStateNumber() == 6){
                                // Fires on every fourth frame of states 5 and 6, at counter values
                                // 0, 4, 8 and so on.
                                if(mBossAttackCount2 % 4 == 0){
                                    bossAttack1();
                                }
                                mBossAttackCount2++;
                            }else if(mBoss.getStateNumber() == 10 || mBoss.getStateNumber() == 11){
                                for(int i = 0; i < mBossAttack2.length; i++){
                                    //sound
                                    if(mBossAttack2[i].getFireCount() == 300){
                                        if(mSound != null && i % 3 == 0){
                                            mSound.normalBoss3_MissileFireSound(mSoundEffect);
                                        }
                                    }
                                }
                            }else if(mBoss.getStateNumber() == 12) {
                                // Twelve volleys, one each time the missile Y passes
                                // mScreenHeight2 + 6·radius·k for k = 0..11. With radius 20 the
                                // steps are 120 px apart. The first step needs an exact match with
                                // mScreenHeight2. The else-if chain advances at most one step per
                                // frame.
                                if(mBoss.getMissileY() <= mScreenHeight) {
                                    if (mBoss.getLocationControl() == 0 && mBoss.getMissileY() == mScreenHeight2) {
                                        mBoss.setLocationControl(1);
                                        bossAttack3_1();
                                    }else if(mBoss.getLocationControl() == 1 && mBoss.getMissileY() >= mScreenHeight2 + (mBallRadius * 6)) {
                                        mBoss.setLocationControl(2);
                                        bossAttack3_1();
                                    }else if(mBoss.getLocationControl() == 2 && mBoss.getMissileY() >= mScreenHeight2 + (mBallRadius * 12)) {
                                        mBoss.setLocationControl(3);
                                        bossAttack3_1();
                                    }else if(mBoss.getLocationControl() == 3 && mBoss.getMissileY() >= mScreenHeight2 + (mBallRadius * 18)) {
                                        mBoss.setLocationControl(4);
                                        bossAttack3_1();
                                    }else if(mBoss.getLocationControl() == 4 && mBoss.getMissileY() >= mScreenHeight2 + (mBallRadius * 24)) {
                                        mBoss.setLocationControl(5);
                                        bossAttack3_1();
                                    }else if(mBoss.getLocationControl() == 5 && mBoss.getMissileY() >= mScreenHeight2 + (mBallRadius * 30)) {
                                        mBoss.setLocationControl(6);
                                        bossAttack3_1();
                                    }else if(mBoss.getLocationControl() == 6 && mBoss.getMissileY() >= mScreenHeight2 + (mBallRadius * 36)) {
                                        mBoss.setLocationControl(7);
                                        bossAttack3_1();
                                    }else if(mBoss.getLocationControl() == 7 && mBoss.getMissileY() >= mScreenHeight2 + (mBallRadius * 42)) {
                                        mBoss.setLocationControl(8);
                                        bossAttack3_1();
                                    }else if(mBoss.getLocationControl() == 8 && mBoss.getMissileY() >= mScreenHeight2 + (mBallRadius * 48)) {
                                        mBoss.setLocationControl(9);
                                        bossAttack3_1();
                                    }else if(mBoss.getLocationControl() == 9 && mBoss.getMissileY() >= mScreenHeight2 + (mBallRadius * 54)) {
                                        mBoss.setLocationControl(10);
                                        bossAttack3_1();
                                    }else if(mBoss.getLocationControl() == 10 && mBoss.getMissileY() >= mScreenHeight2 + (mBallRadius * 60)) {
                                        mBoss.setLocationControl(11);
                                        bossAttack3_1();
                                    }else if(mBoss.getLocationControl() == 11 && mBoss.getMissileY() >= mScreenHeight2 + (mBallRadius * 66)) {
                                        mBoss.setLocationControl(12);
                                        bossAttack3_1();
                                    }
                                }
                            }else if(mBoss.getStateNumber() == 15){
                                // Sixteen bomb drops, spaced 4 radii apart on the boss body top.
                                // The first needs mBossBodyTop to equal mScreenHeight3 exactly.
                                // Reaching location 16 is what lets the attack timer leave state
                                // 15.
                                if(mBossBodyTop <= mScreenHeight){
                                    if (mBoss.getLocationControl() == 0 && mBossBodyTop == mScreenHeight3) {
                                        mBoss.setLocationControl(1);
                                        bossAttack3_2();
                                    }else if(mBoss.getLocationControl() == 1 && mBossBodyTop >= mScreenHeight3 + (mBallRadius * 4)) {
                                        mBoss.setLocationControl(2);
                                        bossAttack3_2();
                                    }else if(mBoss.getLocationControl() == 2 && mBossBodyTop >= mScreenHeight3 + (mBallRadius * 8)) {
                                        mBoss.setLocationControl(3);
                                        bossAttack3_2();
                                    }else if(mBoss.getLocationControl() == 3 && mBossBodyTop >= mScreenHeight3 + (mBallRadius * 12)) {
                                        mBoss.setLocationControl(4);
                                        bossAttack3_2();
                                    }else if(mBoss.getLocationControl() == 4 && mBossBodyTop >= mScreenHeight3 + (mBallRadius * 16)) {
                                        mBoss.setLocationControl(5);
                                        bossAttack3_2();
                                    }else if(mBoss.getLocationControl() == 5 && mBossBodyTop >= mScreenHeight3 + (mBallRadius * 20)) {
                                        mBoss.setLocationControl(6);
                                        bossAttack3_2();
                                    }else if(mBoss.getLocationControl() == 6 && mBossBodyTop >= mScreenHeight3 + (mBallRadius * 24)) {
                                        mBoss.setLocationControl(7);
                                        bossAttack3_2();
                                    }else if(mBoss.getLocationControl() == 7 && mBossBodyTop >= mScreenHeight3 + (mBallRadius * 28)) {
                                        mBoss.setLocationControl(8);
                                        bossAttack3_2();
                                    }else if(mBoss.getLocationControl() == 8 && mBossBodyTop >= mScreenHeight3 + (mBallRadius * 32)) {
                                        mBoss.setLocationControl(9);
                                        bossAttack3_2();
                                    }else if(mBoss.getLocationControl() == 9 && mBossBodyTop >= mScreenHeight3 + (mBallRadius * 36)) {
                                        mBoss.setLocationControl(10);
                                        bossAttack3_2();
                                    }else if(mBoss.getLocationControl() == 10 && mBossBodyTop >= mScreenHeight3 + (mBallRadius * 40)) {
                                        mBoss.setLocationControl(11);
                                        bossAttack3_2();
                                    }else if(mBoss.getLocationControl() == 11 && mBossBodyTop >= mScreenHeight3 + (mBallRadius * 44)) {
                                        mBoss.setLocationControl(12);
                                        bossAttack3_2();
                                    }else if(mBoss.getLocationControl() == 12 && mBossBodyTop >= mScreenHeight3 + (mBallRadius * 48)) {
                                        mBoss.setLocationControl(13);
                                        bossAttack3_2();
                                    }else if(mBoss.getLocationControl() == 13 && mBossBodyTop >= mScreenHeight3 + (mBallRadius * 52)) {
                                        mBoss.setLocationControl(14);
                                        bossAttack3_2();
                                    }else if(mBoss.getLocationControl() == 14 && mBossBodyTop >= mScreenHeight3 + (mBallRadius * 56)) {
                                        mBoss.setLocationControl(15);
                                        bossAttack3_2();
                                    }else if(mBoss.getLocationControl() == 15 && mBossBodyTop >= mScreenHeight3 + (mBallRadius * 60)) {
                                        mBoss.setLocationControl(16);
                                        bossAttack3_2();
                                    }
                                }
                            }if(!mSkill2_Switch) {
                                checkWallCollision();
                                checkPadCollision();
                                checkBossCollision_Ball();
                                checkBossAttack1_Collision();
                                // Missile collisions only matter while missiles exist, in states
                                // 10 and 11.
                                if(mBoss.getStateNumber() == 10 || mBoss.getStateNumber() == 11) {
                                    checkBossAttack2_Collision();
                                }
                                checkBossAttack3_1_Collision();
                                for (NormalBoss3_Attack3_2 bossAttack3_2 : mBossAttack3_2) {
                                    if (bossAttack3_2.getSwitch()) {
                                        // A bomb detonates only on the frame where its count
                                        // equals exactly 200. The sound, explosion and damage
                                        // check all use its position at that moment.
                                        if (bossAttack3_2.getCount() == 200) {
                                            //sound
                                            if (mSound != null) {
                                                mSound.normalBoss3_BoomSound(mSoundEffect);
                                            }
                                            boom3_Boss(bossAttack3_2.getX(), bossAttack3_2.getY());
                                            checkBossAttack3_2_Collision(bossAttack3_2.getX(), bossAttack3_2.getY());
                                        }
                                    }
                                }
                                checkItemCollision();
                            }
                            checkBossCollision_Arrow();

                            if(mSkillState){
                                skillRunner();
                            }
                            itemState_ShowAndApply();

                            // mBossHP_Num is the value shown by both the boss and its bar. It is
                            // copied into both every frame.
                            mBoss.setHP(mBossHP_Num);
                            mBossHP_Bar.setProgress(mBossHP_Num);

                            mHP_Bar.setProgress(mHP);

                            // The MP bar refreshes only while the skill state is on.
                            if(mSkillState) {
                                mMP_Bar.setProgress(mMP);
                            }
                            eventAnime();

                            // Objects are drawn in list order, so later entries appear on top.
                            for(DrawObject d : mObjectList){
                                d.draw(mCanvas, mPaint);
                            }
                            // Called on every frame while life or HP is at or below zero, for as
                            // long as the loop keeps running.
                            if (mLife <= 0 || mHP <= 0) {
                                gameOverDialog();
                            }
                            mSurfaceHolder.unlockCanvasAndPost(mCanvas);
                        }
                        long end = System.currentTimeMillis();
                        // Caps the loop at about 60 fps. A 10 ms frame sleeps 6 ms, and a frame of
                        // 16 ms or more does not sleep.
                        long delay = mSleepTime - end + start;
                        if(delay > 0){
                            try {
                                Thread.sleep(delay);
                            } catch (InterruptedException e) {}
                        }
                    }
                }
            });
            // Set before start(). The thread's first check still waits behind its 1 s sleep.
            mIsRunnable = true;
            mainLoop.start();

            // One-second tick, on the timer thread and outside the render lock.
            mTask = new TimerTask() {
                @Override
                public void run() {
                    // The skill turns off only on the tick after MP reaches zero or less. MP can
                    // end below zero: 2 becomes -1 and is caught the next second. Each Skill3 is
                    // reset by its index.
                    if(mSkill3_Switch && mMP <= 0){
                        mSkillUse.setAlpha(0.5f);
                        mSkill3_Switch = false;
                        for(int i = 0; i < mSkill3.length; i++){
                            mSkill3[i].setSwitch(false);
                            mSkill3[i].setXY(i);
                        }
                    }
                    if(mSkill3_Switch) {
                        mMP -= 3;
                    }
                    // Regeneration only happens while skill 3 is off. It can overshoot the bar
                    // maximum: 95 + 10 with max 100 gives 105.
                    if(mSkillState && mMP < mMP_Bar.getMax()){
                        if (!mSkill3_Switch) {
                            mMP += mMP_Plus;
                        }
                        if(mMP >= mMP_Bar.getMax()){
                            if(!mSkill3_Switch){
                                mSkillUse.setAlpha(1f);
                            }
                        }
                    }

                    // TextViews must be updated on the UI thread. The texts show the values from
                    // before this tick's decrement.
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
                    // Item timers drop by 1 per second and stop at 0. They freeze while
                    // mSkill2_Switch is set.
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
                    soundReset();
                }
            };
            mSoundResetTimer = new Timer();
            // First run after 10 s, then every 10 s.
            mSoundResetTimer.schedule(mSoundResetTask, 10000, 10000);

            mArrowFireTask = new TimerTask() {
                @Override
                public void run() {
                    if(mItemState.getItemState_ArrowFire()) {
                        for (Arrow arrow : mArrow) {
                            // Launches at most one idle arrow per tick, from the pad centre and 3
                            // radii above the pad top. Example: a pad spanning 100–300 gives x =
                            // 200. If all 15 arrows are in flight, the tick fires nothing.
                            if (!arrow.getItemState_ArrowFire()) {
                                arrow.setItemState_ArrowFire(true);
                                arrow.setXY((mPadRight - mPadLeft) / 2 + mPadLeft, mPadTop - (mBallRadius * 3));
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
            // mArrowFireSpeed is the period in ms and must be positive, or Timer.schedule throws
            // IllegalArgumentException.
            mArrowFireTimer.schedule(mArrowFireTask, 1000,mArrowFireSpeed);

            // 100 ms tick, so mBossAttackCount1 counts tenths of a second. 30–199 is the gun
            // phase, 230–399 the missile phase, and 420 onward the third phase. 200–229 and
            // 400–419 are idle gaps.
            mBossAttackTask = new TimerTask() {
                @Override
                public void run() {
                    if(mBoss.getStateNumber() >= 3) {
                        if (mBossAttackCount1 >= 30 && mBossAttackCount1 < 200) {
                            if (mBossAttackCount1 >= 30 && mBoss.getStateNumber() == 3) {
                                //sound
                                if(mSound != null){
                                    mSound.normalBoss3_GunReadySound(mSoundEffect);
                                }
                                mBoss.setStateNumber(4);
                            }
                            if (mBoss.getStateNumber() == 5 || mBoss.getStateNumber() == 6) {
                                //sound
                                if(mSound != null){
                                    // The boss uses fire sounds above 66666 HP and laser sounds at
                                    // or below it.
                                    if(mBossHP_Num > 66666){
                                        mSound.normalBoss3_FireSound(mSoundEffect);
                                    }else {
                                        mSound.normalBoss3_LaserSound(mSoundEffect);
                                    }
                                }
                                if (mBossAttackCount1 >= 45 && mBoss.getDirection() == 0 && mBoss.getStateNumber() == 5) {
                                    // Picks a direction from 1 to 6 once, from 4.5 s in, while the
                                    // boss is in state 5 with no direction.
                                    mBoss.setDirection(mRan.nextInt(6) + 1);
                                }
                            }
                            if (mBoss.getStateNumber() == 7) {
                                //sound
                                if(mSound != null){
                                    mSound.normalBoss3_GunReadySound(mSoundEffect);
                                }
                                mBoss.setStateNumber(8);
                            }if (mBoss.getStateNumber() == 8 && mBoss.getDirection() == 0) {
                                mBoss.setStateNumber(3);
                                // Jumping to 200 makes the missile phase begin 3 s later, at 230.
                                mBossAttackCount1 = 200;
                            }
                        } else if (mBossAttackCount1 >= 230 && mBossAttackCount1 < 400) {
                            if (mBossAttackCount1 >= 230 && mBoss.getStateNumber() == 3) {
                                //sound
                                if(mSound != null){
                                    mSound.normalBoss3_MissileReadySound(mSoundEffect);
                                }
                                mBoss.setStateNumber(9);
                            }
                            if (mBoss.getStateNumber() == 10) {
                                // Called every tick until no missile is idle, then state 11 waits
                                // for all 20 to finish.
                                bossAttack2();
                                int count = 0;
                                for (NormalBoss3_Attack2 bossAttack2 : mBossAttack2) {
                                    if (!bossAttack2.getSwitch()) {
                                        count++;
                                    }
                                }
                                if (count == 0) {
                                    mBoss.setStateNumber(11);
                                }
                            } else if (mBoss.getStateNumber() == 11) {
                                int count = 0;
                                for (NormalBoss3_Attack2 bossAttack2 : mBossAttack2) {
                                    if (bossAttack2.getSwitch()) {
                                        count++;
                                    }
                                }
                                if (count == 0) {
                                    // Jumping to 400 starts the third phase 2 s later, at 420.
                                    mBossAttackCount1 = 400;
                                }
                            }
                        } else if (mBossAttackCount1 >= 420) {
                            // The appear sound plays only on the single tick at 420, and only when
                            // the attack switch is on.
                            if (mSound != null &&  mBossAttackCount1 == 420) {
                                if(mBoss.getAttackSwitch()) {
                                    mSound.normalBoss3_AppearSound(mSoundEffect);
                                }
                            }
                            if (mBossAttackCount1 >= 430 && mBoss.getStateNumber() == 11) {
                                // The attack switch flips each cycle, so the third phase
                                // alternates between state 12 and state 14.
                                if(mBoss.getAttackSwitch()){
                                    mBoss.setAttackSwitch(false);
                                    mBoss.setStateNumber(12);
                                }else {
                                    //sound
                                    if(mSound != null){
                                        mSound.normalBoss3_MissileReadySound(mSoundEffect);
                                    }
                                    mBoss.setAttackSwitch(true);
                                    mBoss.setStateNumber(14);
                                }
                            }else if(mBoss.getStateNumber() == 12) {
                                int count = 0;
                                for (NormalBoss3_Attack3_1 bossAttack3_1 : mBossAttack3_1) {
                                    if (bossAttack3_1.getSwitch()) {
                                        count++;
                                    }
                                }
                                if (count == 0) {
                                    mBoss.setStateNumber(13);
                                }
                            }else if(mBoss.getStateNumber() == 15) {
                                // Leaves state 15 only after all 16 drops have happened and no
                                // bomb is still active.
                                if (mBoss.getLocationControl() == 16) {
                                    int count = 0;
                                    for (NormalBoss3_Attack3_2 bossAttack3_2 : mBossAttack3_2) {
                                        if (bossAttack3_2.getSwitch()) {
                                            count++;
                                        }
                                    }
                                    if (count == 0) {
                                        mBoss.setStateNumber(16);
                                    }
                                }
                            }else if (mBoss.getStateNumber() == 3) {
                                // Becomes 1 after the increment below, so the next gun phase
                                // starts 2.9 s later.
                                mBossAttackCount1 = 0;
                            }
                        }
                        mBossAttackCount1++;
                    }
                }
            };
            mBossAttackTimer = new Timer();
            // First tick comes mBossAttackDelay ms (3 s) after the game starts.
            mBossAttackTimer.schedule(mBossAttackTask, mBossAttackDelay, 100);
        }
    }
}
