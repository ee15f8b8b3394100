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
 * Boss stage 1 screen. GameView drives one render thread plus four timers: a 1 s game tick, a 10 s
 * sound reset, arrow firing and a 333 ms boss attack.
 */
public class EasyBossStage1_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    private SurfaceHolder mSurfaceHolder;
    private TimerTask mTask, mArrowFireTask, mSoundResetTask, mBossAttackTask;
    private Timer mTimer, mArrowFireTimer, mSoundResetTimer, mBossAttackTimer;

    private Paint mPaint;
    /**
     * Read by the render thread every frame; volatile makes a change written on another thread
     * visible to it.
     */
    private volatile boolean mIsRunnable;
    private Canvas mCanvas;
    /**
     * Frame budget in ms, about 60 frames per second.
     */
    private int mSleepTime = 16;
    private Bitmap mBackground;
    private float mBackgroundScroll1, mBackgroundScroll2;
    private int mScreenWidth, mScreenHeight;

    private EasyBoss1 mBoss;
    /**
     * Pool of 15 regular boss attacks; every slot must be filled before the timers run, because
     * the loops dereference each one.
     */
    private EasyBoss1_Attack[] mBossAttack = new EasyBoss1_Attack[15];
    /**
     * Pool of 10 angry attacks, placed strictly in index order through mBossAngryAttackCount.
     */
    private EasyBoss1_AngryAttack[] mBossAngryAttack = new EasyBoss1_AngryAttack[10];
    private int mBossAngryAttackCount;
    private ItemState mItemState = new ItemState();
    private int mItemTimer_Meteor, mItemTimer_ArrowFire, mItemTimer_SizeUp, mItemTimer_Magnet, mItemTimer_LengthUp;
    // 애로우 필드////////////////////////////////////////////////////
    private int mArrowFireSpeed;
    /**
     * Pool of 15 arrows; an arrow whose fire flag is off is free to be fired again.
     */
    private Arrow[] mArrow = new Arrow[15];
    /////////////////////////////////////////////////////////////////
    private float mBallRadius;
    private float mPadLeft, mPadRight, mPadTop;
    private float mBossTop, mBossBottom;

    private Random mRan = new Random();
    private boolean mReadyObjectCheck = false;
    private int mHP;
    private int mLife, mMP, mMP_Plus;
    private int mBossHP_Num;
    private ProgressBar mHP_Bar, mBossHP_Bar, mMP_Bar;


    private boolean mSoundEffect;
    private Sound mSound;

    private TextView mItemText_Meteor, mItemText_SizeUp, mItemText_Magnet, mItemText_LengthUp, mItemText_ArrowFire;
    private boolean mGameStopSwitch, mHomeSwitch;
    private Skill3[] mSkill3;
    private boolean mSkillState, mSkill2_Switch, mSkill3_Switch;
    private Button mSkillUseButton;

    private ArrayList<DrawObject> mObjectList;

    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {

        /**
         * Starts the render loop and all four timers. Each call creates a new thread and new
         * Timers.
         */
        public void gameStart() {
            mGameStopSwitch = false;
            final Thread mThread = new Thread(new Runnable() {

                @Override
                public void run() {
                    try {
                        // This first-frame delay of 1 s matches the initial delay of every timer
                        // below.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    while (true) {
                        long beginTime = System.currentTimeMillis();
                        // 게임멈추기 구현 ///////////////////////////////////////
                        synchronized (EasyBossStage1_SurfaceView.this) {
                            // A home return while running only clears the flag. Whenever
                            // mIsRunnable is false the loop exits, whatever mHomeSwitch holds, and
                            // the thread ends.
                            if (mIsRunnable && mHomeSwitch) {
                                mHomeSwitch = false;
                            } else if ((!mIsRunnable && mHomeSwitch) || (!mIsRunnable && !mHomeSwitch)) {
                                break; // 루프 빠져나와 Thread 종료
                            }

                            // Runs every frame until mReadyObjectCheck becomes true. It runs under
                            // the same lock as the drawing.
                            if (!mReadyObjectCheck) {
                                readyObject1(mScreenWidth, mScreenHeight);
                            }

                            mCanvas = mSurfaceHolder.lockCanvas();
                            if (mCanvas == null) {
                                // Continuing skips the frame sleep, so a missing surface is
                                // retried at once and without end until lockCanvas returns a
                                // canvas.
                                continue; // 재시도 때려서 캔버스 확보될 때까지 시도하기를 무한반복
                            }


                            // 배경 그림 2개로 루프형태------------------------
                            if (mBackground.getHeight() + mBackgroundScroll1 > 0.0f) {
                                mCanvas.drawBitmap(mBackground, 0.0f, mBackgroundScroll1, null);
                            }
                            if (mBackground.getHeight() + mBackgroundScroll1 <= mCanvas.getHeight()) {
                                mCanvas.drawBitmap(mBackground, 0.0f, mBackgroundScroll2, null);
                            }
                            mBackgroundScroll1 = mBackgroundScroll1 - 3.0f;
                            mBackgroundScroll2 = mBackgroundScroll1 + mBackground.getHeight();
                            // Swap once the second copy's bottom reaches the canvas bottom. With a
                            // height of 2000 and a canvas of 1600, this happens at scroll1 =
                            // -2400, when the first copy is fully off-screen. scroll1 then becomes
                            // -400, where the second copy already sits, so there is no visible
                            // jump.
                            if (mBackground.getHeight() + mBackgroundScroll2 <= mCanvas.getHeight()) {
                                float temp = mBackgroundScroll1;
                                mBackgroundScroll1 = mBackgroundScroll2;
                                mBackgroundScroll2 = temp + mBackground.getHeight();
                            }
                            //-----------------------------------------

                            setBallLTRB();
                            // Bounds are refreshed before the collision checks, so every check
                            // uses this frame's positions.
                            setPadLTRB();
                            setBossLTRB();

                            if (!mSkill2_Switch) {
                                checkWallCollision();
                                checkPadCollision();
                                checkBossCollision_Ball();
                                checkBossAttackCollision();

                                // 3333 is the angry-phase threshold. At or below it, angry attacks
                                // are hit-tested, the 1 s task spawns them, and the 333 ms task
                                // stops spawning.
                                if (mBossHP_Num <= 3333)
                                    checkBossAngryAttackCollision();

                                checkItemCollision();
                            }
                            checkBossCollision_Arrow();
                            if (mSkillState) {
                                skillRunner();
                            }
                            itemState_ShowAndApply();

                            // Boss HP is pushed after the collisions, so this frame's hits show on
                            // the bar.
                            mBoss.setHP(mBossHP_Num);
                            mBossHP_Bar.setProgress(mBossHP_Num);
                            if (mBossHP_Num <= 3333) {
                                // The angry sound plays once: the boss's switch is cleared right
                                // after the first play.
                                if (mBoss.getBossAngrySoundSwitch()) {
                                    if (mSound != null) {
                                        mSound.easyBossAngrySoundEffect(mSoundEffect);
                                    }
                                    mBoss.setBossAngrySoundSwitch(false);
                                }
                            }
                            mHP_Bar.setProgress(mHP);
                            if (mSkillState) {
                                mMP_Bar.setProgress(mMP);
                            }
                            eventAnime();

                            // List order is draw order; later objects are painted over earlier
                            // ones.
                            for (DrawObject object : mObjectList) {
                                object.draw(mCanvas, mPaint);
                            }
                            if (mLife <= 0 || mHP <= 0) {
                                gameOverDialog();
                            }
                            mSurfaceHolder.unlockCanvasAndPost(mCanvas);
                        }
                        ///////////////////////////////////////////////////////
                        long sleepTime = mSleepTime - System.currentTimeMillis() + beginTime;
                        if (sleepTime > 0) {
                            try {
                                Thread.sleep(sleepTime);
                            } catch (InterruptedException e) {
                            }
                        }
                    }
                }
            });
            // Set before start(), so the first loop pass does not see a stopped game.
            mIsRunnable = true;
            mThread.start();

            mTask = new TimerTask() {

                @Override
                public void run() {

                    // Skill 3 ends when MP runs out: the button is dimmed and every Skill3 is
                    // switched off and reset to its own index.
                    if (mSkill3_Switch && mMP <= 0) {
                        mSkillUseButton.setAlpha(0.5f);
                        mSkill3_Switch = false;
                        for (int i = 0; i < mSkill3.length; i++) {
                            mSkill3[i].setSwitch(false);
                            mSkill3[i].setXY(i);
                        }
                    }


                    // Skill 3 drains 3 MP per second. Otherwise MP grows by mMP_Plus per second
                    // while below the bar max, and the skill button is lit once it reaches the
                    // max.
                    if (mSkill3_Switch)
                        mMP = mMP - 3;
                    if (mSkillState && mMP < mMP_Bar.getMax()) {
                        if (!mSkill3_Switch)
                            mMP = mMP + mMP_Plus;
                        if (mMP >= mMP_Bar.getMax()) {
                            if (!mSkill3_Switch)
                                mSkillUseButton.setAlpha(1.0f);
                        }
                    }

                    // TimerTask runs on a timer thread, so the TextViews are updated on the UI
                    // thread. They show the counts from before this tick's decrement.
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
                    // Item counters drop by one per second and stop at 0.
                    if (!mSkill2_Switch) {
                        if (mItemTimer_Meteor != 0)
                            --mItemTimer_Meteor;
                        if (mItemTimer_SizeUp != 0)
                            --mItemTimer_SizeUp;
                        if (mItemTimer_Magnet != 0)
                            --mItemTimer_Magnet;
                        if (mItemTimer_LengthUp != 0)
                            --mItemTimer_LengthUp;
                        if (mItemTimer_ArrowFire != 0)
                            --mItemTimer_ArrowFire;
                    }


                    // In the angry phase, regular attacks come from here instead, up to three per
                    // second into free slots, for any state number of 3 or more.
                    if (mBoss.getStateNumber() >= 3 && mBossHP_Num <= 3333) {
                        int check = 0;

                        for (EasyBoss1_Attack aBossAttack : mBossAttack) {
                            if (!aBossAttack.getSwitch()) { // 스위치 꺼져있으면 보스 공격 실행
                                aBossAttack.setXY(mRan.nextInt(mScreenWidth),
                                        mRan.nextInt((int) (mBossBottom - mBossTop)) + mBossTop);
                                aBossAttack.setSwitch(true);
                                ++check;
                                if (check >= 3) {
                                    break;
                                }
                            }
                        }

                        // Angry attacks drop alternately right and left of the center, one column further out each pair;
                        // waits until the next attack in turn is free.
                        check = 0;
                        // Each pass places two angry attacks and then stops. If the attack at
                        // mBossAngryAttackCount is still active, this loop spins on the timer
                        // thread until it turns off, which also holds back later ticks of this
                        // timer.
                        while (mBossAngryAttackCount < mBossAngryAttack.length) {
                            if (!mBossAngryAttack[mBossAngryAttackCount].getSwitch()) { // 스위치 꺼져있으면 보스 공격 실행
                                switch (mBossAngryAttackCount) {
                                    case 0:
                                        mBossAngryAttack[mBossAngryAttackCount].setXY(
                                                (mScreenWidth / 2) + (mScreenWidth / 10 / 2), -100.0f);
                                        mBossAngryAttack[mBossAngryAttackCount].setSwitch(true);
                                        mBossAngryAttackCount = 1;
                                        ++check;
                                        break;
                                    case 1:
                                        mBossAngryAttack[mBossAngryAttackCount].setXY(
                                                (mScreenWidth / 2) - (mScreenWidth / 10 / 2), -100.0f);
                                        mBossAngryAttack[mBossAngryAttackCount].setSwitch(true);
                                        mBossAngryAttackCount = 2;
                                        ++check;
                                        break;
                                    case 2:
                                        mBossAngryAttack[mBossAngryAttackCount].setXY(
                                                (mScreenWidth / 2 + mScreenWidth / 10 / 2 + mScreenWidth / 10), -100.0f);
                                        mBossAngryAttack[mBossAngryAttackCount].setSwitch(true);
                                        mBossAngryAttackCount = 3;
                                        ++check;
                                        break;
                                    case 3:
                                        mBossAngryAttack[mBossAngryAttackCount].setXY(
                                                (mScreenWidth / 2) - (mScreenWidth / 10 / 2) - mScreenWidth / 10, -100.0f);
                                        mBossAngryAttack[mBossAngryAttackCount].setSwitch(true);
                                        mBossAngryAttackCount = 4;
                                        ++check;
                                        break;
                                    case 4:
                                        mBossAngryAttack[mBossAngryAttackCount].setXY(
                                                (mScreenWidth / 2) + (mScreenWidth / 10 / 2) + mScreenWidth / 10 * 2, -100.0f);
                                        mBossAngryAttack[mBossAngryAttackCount].setSwitch(true);
                                        mBossAngryAttackCount = 5;
                                        ++check;
                                        break;
                                    case 5:
                                        mBossAngryAttack[mBossAngryAttackCount].setXY(
                                                (mScreenWidth / 2) - (mScreenWidth / 10 / 2) - mScreenWidth / 10 * 2, -100.0f);
                                        mBossAngryAttack[mBossAngryAttackCount].setSwitch(true);
                                        mBossAngryAttackCount = 6;
                                        ++check;
                                        break;
                                    case 6:
                                        mBossAngryAttack[mBossAngryAttackCount].setXY(
                                                (mScreenWidth / 2) + (mScreenWidth / 10 / 2) + mScreenWidth / 10 * 3, -100.0f);
                                        mBossAngryAttack[mBossAngryAttackCount].setSwitch(true);
                                        mBossAngryAttackCount = 7;
                                        ++check;
                                        break;
                                    case 7:
                                        mBossAngryAttack[mBossAngryAttackCount].setXY(
                                                (mScreenWidth / 2) - (mScreenWidth / 10 / 2) - mScreenWidth / 10 * 3, -100.0f);
                                        mBossAngryAttack[mBossAngryAttackCount].setSwitch(true);
                                        mBossAngryAttackCount = 8;
                                        ++check;
                                        break;
                                    case 8:
                                        mBossAngryAttack[mBossAngryAttackCount].setXY(
                                                (mScreenWidth / 2) + (mScreenWidth / 10 / 2) + mScreenWidth / 10 * 4, -100.0f);
                                        mBossAngryAttack[mBossAngryAttackCount].setSwitch(true);
                                        mBossAngryAttackCount = 9;
                                        ++check;
                                        break;
                                    case 9:
                                        mBossAngryAttack[mBossAngryAttackCount].setXY(
                                                (mScreenWidth / 2) - (mScreenWidth / 10 / 2) - mScreenWidth / 10 * 4, -100.0f);
                                        mBossAngryAttack[mBossAngryAttackCount].setSwitch(true);
                                        mBossAngryAttackCount = 0;
                                        // Slot 9 wraps the index back to 0 and forces check to 2,
                                        // so the pass ends here and the next tick starts a new fan
                                        // from the centre.
                                        check = 2;
                                        break;
                                    default:
                                        break;
                                }
                                if (check >= 2) {
                                    break;
                                }
                            }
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
            // soundReset runs every 10 s, starting 10 s after the game starts.
            mSoundResetTimer.schedule(mSoundResetTask, 10000, 10000);
            mArrowFireTask = new TimerTask() {
                @Override
                public void run() {
                    // While the arrow item is active, each period fires one arrow from the first
                    // idle slot. It starts at the pad's centre, three ball radii above the pad
                    // top.
                    if (mItemState.getItemState_ArrowFire()) {
                        for (Arrow anArrow : mArrow) {
                            if (!anArrow.getItemState_ArrowFire()) { // 꺼져있으면 발사된적 없으니 실행
                                anArrow.setItemState_ArrowFire(true);
                                anArrow.setXY((mPadRight - mPadLeft) / 2.0f + mPadLeft, (mPadTop - (mBallRadius * 3)));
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
            // mArrowFireSpeed is the period in ms and is read only here. Timer.schedule rejects a
            // period of 0 or less with IllegalArgumentException.
            mArrowFireTimer.schedule(mArrowFireTask, 1000, mArrowFireSpeed);

            mBossAttackTask = new TimerTask() {
                @Override
                public void run() {
                    // Outside the angry phase this task adds at most one regular attack per 333 ms
                    // tick, and only while the state number is exactly 3.
                    if (mBoss.getStateNumber() == 3 && mBossHP_Num > 3333) {
                        for (EasyBoss1_Attack aBossAttack : mBossAttack) {
                            if (!aBossAttack.getSwitch()) { // 스위치 꺼져있으면 보스 공격 실행
                                aBossAttack.setXY(mRan.nextInt(mScreenWidth),
                                        mRan.nextInt((int) (mBossBottom - mBossTop)) + mBossTop);
                                aBossAttack.setSwitch(true);
                                break;
                            }
                        }
                    }
                }
            };
            mBossAttackTimer = new Timer();
            mBossAttackTimer.schedule(mBossAttackTask, 1000, 333);

        }
    }
}
