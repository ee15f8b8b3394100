package com.alvovik.brickbreakmaster;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.TextureView;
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

public class NormalBossStage2_TextureView extends AppCompatActivity implements methodZip, RewardedVideoAdListener{
    private ArrayList<DrawObject> mObjectList;

    private Canvas mCanvas;
    private Paint mPaint;
    private TimerTask mBossAttackTask, mTask, mSoundResetTask, mArrowFireTask;
    private Timer mBossAttackTimer, mTimer, mSoundResetTimer, mArrowFireTimer;
    private Sound mSound;

    private int mItemTimer_Meteor, mItemTimer_SizeUp, mItemTimer_Magnet, mItemTimer_LengthUp, mItemTimer_ArrowFire,
            mBossAttackCount,
            mHP, mLife, mMP, mMP_Plus,
            mBossHP_Num, mArrowFireSpeed, mScreenWidth, mScreenHeight, mSleepTime = 16;
    private float mPadLeft, mPadRight, mPadTop, mBossBodyBottom,
            mBallRadius, mBackgroundScroll1, mBackgroundScroll2;
    private Bitmap mBackground;
    private int mBackgroundHeight;

    private NormalBoss2 mBoss;
    /**
     * These are fixed-size slot pools; a slot's switch marks it as active.
     */
    private NormalBoss2_Attack2[] mBossAttack2 = new NormalBoss2_Attack2[15];
    private NormalBoss2_Attack3[] mBossAttack3 = new NormalBoss2_Attack3[40];
    private Skill3[] mSkill3;
    private Arrow[] mArrow = new Arrow[15];
    private ItemState mItemState = new ItemState();

    private Random mRan = new Random();
    private TextView mItemText_Magnet, mItemText_SizeUp, mItemText_Meteor, mItemText_LengthUp, mItemText_ArrowFire;
    private boolean mReadyObjectCheck = false, mGameStopSwitch, mSoundEffect, mSkillState, mHomeSwitch, mSkill2_Switch, mSkill3_Switch;
    private volatile boolean mIsRunnable;
    private ProgressBar mHP_Bar, mBossHP_Bar, mMP_Bar;
    private Button mSkillUse;

    class GameView extends TextureView implements TextureView.SurfaceTextureListener,
            View.OnTouchListener, methodZip{

        @Override
        public void gameStart() {
            mGameStopSwitch = false;
            Thread gameThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    // The one-second start delay matches the one-second initial delay of the
                    // timers below.
                    try {Thread.sleep(1000);} catch (InterruptedException e) {e.printStackTrace();}
                    while(true) {
                        long time = System.currentTimeMillis();
                        synchronized (NormalBossStage2_TextureView.this) {
                            // The loop runs only while mIsRunnable is true. A set mHomeSwitch is
                            // cleared when running, and once mIsRunnable is false the loop ends
                            // whatever mHomeSwitch holds.
                            if(mIsRunnable && mHomeSwitch){
                                mHomeSwitch = false;
                            }else if(!mIsRunnable && mHomeSwitch || !mIsRunnable && !mHomeSwitch ){
                                break;
                            }

                            if (!mReadyObjectCheck) {
                                readyObject1(mScreenWidth, mScreenHeight);
                            }

                            // When no canvas is available the frame is dropped. The continue also
                            // jumps past the end-of-frame sleep.
                            mCanvas = lockCanvas();
                            if (mCanvas == null) {
                                continue;
                            }

                            if (mBackgroundScroll1 <= mScreenHeight) {
                                mCanvas.drawBitmap(mBackground, 0, mBackgroundScroll1, null);
                            } else {
                                mBackgroundScroll1 = 0;
                            }
                            if (mBackgroundScroll2 <= mScreenHeight) {
                                mCanvas.drawBitmap(mBackground, 0, mBackgroundScroll2, null);
                            }
                            mBackgroundScroll1 += 3;
                            // The second copy is drawn one bitmap height above the first, so the
                            // two tile the scroll. Both move 3 px per frame, and the first wraps
                            // to 0 once it passes the screen bottom.
                            mBackgroundScroll2 = mBackgroundScroll1 - mBackgroundHeight;

                            setBallLTRB();
                            setPadLTRB();
                            setBossLTRB();

                            // While skill 2 is on, ball, pad, boss-attack and item collisions are
                            // skipped, but arrows still hit the boss.
                            if (!mSkill2_Switch) {

                                checkWallCollision();
                                checkPadCollision();
                                checkBossCollision_Ball();

                                // Attack phases follow the 100 ms tick counter: below 60 is attack
                                // 1, 60 to 179 attack 2, 180 to 209 a pause, and 210 and above
                                // attack 3.
                                if (mBossAttackCount < 60) {
                                    checkBossAttack1_Collision();
                                } else if (mBossAttackCount < 180) {
                                    checkBossAttack2_Collision();
                                } else if (mBossAttackCount >= 210) {
                                    checkBossAttack3_Collision();
                                }
                                checkItemCollision();
                            }
                            checkBossCollision_Arrow();
                            if (mSkillState) {
                                skillRunner();
                            }

                            itemState_ShowAndApply();

                            // Boss HP is copied to the boss and both bars every frame.
                            mBoss.setHP(mBossHP_Num);
                            mBossHP_Bar.setProgress(mBossHP_Num);
                            mHP_Bar.setProgress(mHP);
                            if (mSkillState) {
                                mMP_Bar.setProgress(mMP);
                            }
                            eventAnime();

                            // Objects draw in list order, so later entries appear on top.
                            for (DrawObject obj : mObjectList) {
                                obj.draw(mCanvas, mPaint);
                            }

                            if(mLife <= 0 || mHP <= 0){
                                gameOverDialog();
                            }

                            unlockCanvasAndPost(mCanvas);
                        }
                        // This turns elapsed time into the remaining frame budget. With mSleepTime
                        // 16 and a 10 ms frame, it sleeps 6 ms; a frame longer than 16 ms gets no
                        // sleep.
                        time = mSleepTime - System.currentTimeMillis() + time;
                        if (time > 0) {//딜레이 주기
                            try {
                                Thread.sleep(time);
                            } catch (InterruptedException e) {
                            }
                        }
                    }
                }
            });
            // This is set before start() so the new thread sees true on its first check.
            mIsRunnable = true;
            gameThread.start();
            mTask = new TimerTask() {
                @Override
                public void run() {
                    // Skill 3 drains 3 MP per second and ends at 0 or below, dimming the button
                    // and resetting every skill 3 object.
                    if(mSkill3_Switch && mMP <= 0){
                        mSkillUse.setAlpha((float) 0.5);
                        mSkill3_Switch = false;
                        for (int i = 0; i < mSkill3.length; i++) {//패드 설정으로 넘어가기 이전에 위치를 리셋해줌
                            mSkill3[i].setSwitch(false);
                            mSkill3[i].setXY(i);
                        }
                    }
                    if(mSkill3_Switch){
                        mMP = mMP - 3;
                    }
                    // Regeneration only runs below the maximum and can overshoot it. With a max of
                    // 100, MP 95 and mMP_Plus 10, MP becomes 105.
                    if(mSkillState && mMP < mMP_Bar.getMax()){
                        if(!mSkill3_Switch) {
                            mMP = mMP + mMP_Plus;
                        }
                        if(mMP >= mMP_Bar.getMax() && !mSkill3_Switch){
                            mSkillUse.setAlpha((float) 1.0);
                        }
                    }
                    // TextViews may only be changed on the UI thread. The values shown are read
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
                    // Item countdowns freeze while skill 2 is on and stop at 0.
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
            // First run after 1 s, then once per second.
            mTimer.schedule(mTask, 1000, 1000);
            mSoundResetTask = new TimerTask() {
                @Override
                public void run() {
                    NormalBossStage2_TextureView.this.soundReset();
                }
            };
            mSoundResetTimer = new Timer();
            // Sound reset runs every 10 s, starting 10 s in.
            mSoundResetTimer.schedule(mSoundResetTask, 10000, 10000);
            mArrowFireTask = new TimerTask() {
                @Override
                public void run() {
                    if(mItemState.getItemState_ArrowFire()) {
                        // At most one arrow fires per tick, from the first idle slot above the pad
                        // centre. If all 15 are in flight, nothing fires.
                        for (Arrow arrow : mArrow) {
                            if (!arrow.getItemState_ArrowFire()) {
                                arrow.setItemState_ArrowFire(true);
                                arrow.setXY((mPadRight - mPadLeft) / 2 + mPadLeft,
                                        mPadTop - (mBallRadius * 3));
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
            // Timer.schedule throws.
            mArrowFireTimer.schedule(mArrowFireTask, 1000, mArrowFireSpeed);
            mBossAttackTask = new TimerTask() {
                @Override
                public void run() {
                    if(mBoss.getStateNumber() >= 3) {//3이상이여야 공격가능
                        if(mBossHP_Num > 0) {
                            // Ticks 10, 20 and 30 trigger attack 1 at 1 s, 2 s and 3 s into the
                            // cycle.
                            if (mBossAttackCount == 10 || mBossAttackCount == 20 || mBossAttackCount == 30) {
                                mBoss.setStateNumber(10);
                            }
                            else if(mBossAttackCount >= 60 && mBossAttackCount < 180){
                                // Above 50000 HP, three shots fire at ticks 60, 70 and 80. From
                                // tick 110 the phase waits until every shot is gone, then skips to
                                // 180.
                                if(mBossHP_Num > 50000) {
                                    if(mBossAttackCount == 60 || mBossAttackCount == 70 || mBossAttackCount == 80) {
                                        mBoss.setStateNumber(11);
                                        for (NormalBoss2_Attack2 attack : mBossAttack2) {
                                            if (!attack.getSwitch()) {
                                                if (mSound != null) {
                                                    mSound.boss_missileFireSound(mSoundEffect);
                                                }
                                                attack.setXY(mBoss.getX(), mBossBodyBottom);
                                                attack.setSwitch(true);
                                                break;
                                            }
                                        }
                                    }
                                    else if(mBossAttackCount >= 110){
                                        int count1 = 0;
                                        for (NormalBoss2_Attack2 attack : mBossAttack2) {
                                            if (attack.getSwitch()) {
                                                count1++;
                                            }
                                        }
                                        if (count1 == 0) {
                                            mBossAttackCount = 180;
                                        }
                                    }
                                }else{
                                    // At 50000 HP or less, a larger shot fires every third tick
                                    // (300 ms) until tick 120. If no slot is free, the count jumps
                                    // to 120 and the phase waits.
                                    if(mBossAttackCount < 120) {
                                        if (mBossAttackCount % 3 == 0) {
                                            mBoss.setStateNumber(11);
                                            boolean check1 = false;
                                            for (NormalBoss2_Attack2 attack : mBossAttack2) {
                                                if (!attack.getSwitch()) {
                                                    if (mSound != null) {
                                                        mSound.boss_missileFireSound(mSoundEffect);
                                                    }
                                                    attack.setRadius(mBallRadius * 1.5f);
                                                    attack.setSpeedY( -(mBallRadius * 1.5f) );
                                                    attack.setXY(mBoss.getX(), mBossBodyBottom);
                                                    attack.setSwitch(true);
                                                    check1 = true;
                                                    break;
                                                }
                                            }

                                            if(!check1){
                                                mBossAttackCount = 120;
                                            }
                                        }
                                    }else{
                                        int count1 = 0;
                                        for (NormalBoss2_Attack2 attack : mBossAttack2) {
                                            if (attack.getSwitch()) {
                                                count1++;
                                            }
                                        }
                                        if (count1 == 0) {
                                            mBossAttackCount = 180;
                                        }
                                    }
                                }
                            }
                            else if(mBossAttackCount >= 210 && mBossAttackCount < 260){
                                // fires a left and a right shot per tick; check1 stays true when nothing was fired
                                boolean check1 = true;
                                for (NormalBoss2_Attack3 attack : mBossAttack3) {
                                    if (!attack.getSwitch()) {
                                        if (mSound != null) {
                                            mSound.boss5_attackSound(mRan.nextInt(3), mSoundEffect);
                                        }
                                        if (check1) {
                                            attack.setXY(mBoss.getAttack3_X_Left(), mBoss.getAttack3_Y());
                                            attack.setSwitch(true);
                                            check1 = false;
                                        } else {
                                            attack.setXY(mBoss.getAttack3_X_Right(), mBoss.getAttack3_Y());
                                            attack.setSwitch(true);
                                            break;
                                        }
                                    }
                                }
                                // check1 still true means no idle slot was found among the 40. The
                                // volley ends early and the boss returns to state 3.
                                if(check1){
                                    mBossAttackCount = 260;
                                    mBoss.setStateNumber(3);
                                }else{
                                    if(mBoss.getStateNumber() == 13){//12는 발사중, 13 휴식중
                                        mBoss.setStateNumber(12);
                                    }else{
                                        mBoss.setStateNumber(13);
                                    }
                                }
                            }
                            else if(mBossAttackCount >= 260 && mBossAttackCount < 360){
                                // The first tick of the wait resets the boss state. The phase then
                                // waits for all attack 3 shots to clear before jumping to 360.
                                if(mBossAttackCount == 260){
                                    mBoss.setStateNumber(3);
                                }
                                int count1 = 0;
                                for (NormalBoss2_Attack3 attack : mBossAttack3) {
                                    if (attack.getSwitch()) {
                                        count1++;
                                    }
                                }
                                if (count1 == 0) {
                                    mBossAttackCount = 360;
                                }
                            }
                            else if(mBossAttackCount >= 390 && mBossAttackCount < 440){
                                // A roll matching the current location changes nothing, and the
                                // next tick rolls again. Without a change by tick 440 the move is
                                // skipped.
                                int tmp_Random = mRan.nextInt(6);//0~5
                                if(mBoss.getLocationNumber() != tmp_Random){
                                    if(mSound != null) {
                                        mSound.boss5_movingSound(mSoundEffect);
                                    }
                                    mBoss.setLocationNumber(tmp_Random);
                                    mBossAttackCount = 440;
                                }
                            }
                            else if(mBossAttackCount >= 470){
                                mBossAttackCount = 0;
                            }
                        }
                        // The counter advances only while the boss state is 3 or higher, even once
                        // boss HP reaches 0. Every jump below (180, 120, 260, 360, 440, 0) is
                        // followed by this increment, so after the reset to 0 the next cycle
                        // starts at 1.
                        mBossAttackCount++;
                    }
                }
            };
            mBossAttackTimer = new Timer();
            mBossAttackTimer.schedule(mBossAttackTask, 1000, 100);
        }
    }
}
