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

/**
 * Activity for normal boss stage 3. It runs the game loop on a TextureView and drives boss phases,
 * skills, items and arrows from timers.
 */
public class NormalBossStage3_TextureView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    private Bitmap mBackground;
    private int mScreenHeight, mScreenWidth, mBackgroundHeight;
    private float mBackgroundScroll1, mBackgroundScroll2, mScreenHeight2, mScreenHeight3;
    private int mHP, mBossHP_Num, mLife, mMP, mMP_Plus;
    private float mBossBodyTop, mPadTop, mPadLeft, mPadRight;
    private int mSleep = 2000, mSleepTime = 16;
    private int mBossAttackCount1, mBossAttackCount2, mBossAttackDelay = 3000;
    private float mBallRadius;
    private int mArrowFireSpeed;
    private boolean mSkillState, mSoundEffect, mHomeSwitch;
    private boolean mSkill2_Switch;
    private boolean mSkill3_Switch;
    private Skill3[] mSkill3;
    private boolean mGameStopSwitch;
    private ArrayList<DrawObject> mObjectList;
    private TextView mItemText_Meteor, mItemText_SizeUp, mItemText_Magnet, mItemText_LengthUp, mItemText_ArrowFire;
    private int mItemTimer_Meteor, mItemTimer_SizeUp, mItemTimer_Magnet, mItemTimer_LengthUp, mItemTimer_ArrowFire;
    private ProgressBar mHP_Bar, mMP_Bar, mBossHP_Bar;
    private Button mSkillUse;

    private NormalBoss3 mBoss;

    private TimerTask mTask, mArrowFireTask, mBossAttackTask, mSoundResetTask;
    private Timer mTimer, mArrowFireTimer, mBossAttackTimer, mSoundResetTimer;

    private Paint mPaint;
    private NormalBoss3_Attack2[] mBossAttack2 = new NormalBoss3_Attack2[20];
    private NormalBoss3_Attack3_1[] mBossAttack3_1 = new NormalBoss3_Attack3_1[120];
    private NormalBoss3_Attack3_2[] mBossAttack3_2 = new NormalBoss3_Attack3_2[15];
    private ItemState mItemState = new ItemState();
    private Arrow[] mArrow = new Arrow[15];
    private Random mRan = new Random();
    private Sound mSound;
    private volatile boolean mIsRunnable;
    private boolean mReadyObjectCheck = false;
    private Canvas mCanvas;

    class GameView extends TextureView implements TextureView.SurfaceTextureListener, View.OnTouchListener, methodZip{

        /**
         * Starts the render thread and the four timers: a one-second tick, sound reset, arrow fire
         * and boss attack.
         */
        public void gameStart() {

            mGameStopSwitch = false;

            final Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {

                    try {
                        // Waits before the first frame, 2000 ms on the first start. Later starts
                        // wait 1000 ms because of the line below.
                        Thread.sleep(mSleep);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    mSleep = 1000;

                    while (true) {

                        long startTime = System.currentTimeMillis();

                        synchronized (NormalBossStage3_TextureView.this) {

                            // When not runnable the thread returns whatever mHomeSwitch holds.
                            // When runnable, a pending mHomeSwitch is cleared and the frame goes
                            // on.
                            if (mIsRunnable && mHomeSwitch) {
                                mHomeSwitch = false;
                            }else if ((!mIsRunnable && mHomeSwitch) || (!mIsRunnable && !mHomeSwitch)) {
                                return;
                            }

                            // Repeats on each frame until mReadyObjectCheck becomes true.
                            if (!mReadyObjectCheck) {
                                readyObject1(mScreenWidth, mScreenHeight);
                            }

                            mCanvas = lockCanvas();

                            // With no surface to draw on, the frame is skipped. The pacing sleep
                            // below is skipped too, so the loop retries at once.
                            if (mCanvas == null) {
                                continue;
                            }

                            //배경스크롤
                            if (mBackgroundScroll1 <= mScreenHeight) {
                                mCanvas.drawBitmap(mBackground, 0, mBackgroundScroll1, null);
                            } else {
                                mBackgroundScroll1 = 0;
                            }

                            if (mBackgroundScroll2 <= mScreenHeight) {
                                mCanvas.drawBitmap(mBackground, 0, mBackgroundScroll2, null);
                            }

                            mBackgroundScroll1 += 30;
                            mBackgroundScroll2 = mBackgroundScroll1 - mBackgroundHeight;

                            //객체 위치이동
                            setBallLTRB();
                            setPadLTRB();
                            setBossLTRB();

                            //물리상태, 충돌처리

                            if (mBoss.getStateNumber() == 5 || mBoss.getStateNumber() == 6) {
                                if (mBossAttackCount2 % 4 == 0) {
                                    bossAttack1();
                                }
                                mBossAttackCount2++;
                            } else if (mBoss.getStateNumber() == 10 || mBoss.getStateNumber() == 11) {
                                for (int i = 0; i < mBossAttack2.length; i++) {
                                    // The sound plays only on the frame a missile's count reaches
                                    // exactly 300. It plays only for indices 0, 3, 6 and so on,
                                    // which is 7 of the 20 missiles, to thin out the overlapping
                                    // sounds.
                                    if (mBossAttack2[i].getFireCount() == 300) {
                                        if (mSound != null) {
                                            if (i % 3 == 0) {
                                                mSound.normalBoss3_MissileFireSound(mSoundEffect);
                                            }
                                        }
                                    }
                                }
                            } else if (mBoss.getStateNumber() == 12) {
                                // Each frame moves at most one step of the else-if chain, so one
                                // wave fires per frame at most. The first wave needs the missile Y
                                // to equal mScreenHeight2 exactly. After that a wave fires every 6
                                // ball radii, up to locationControl 12. Example: mScreenHeight2
                                // 200 and radius 10 fire at 200, 260, 320 and so on up to 860.
                                if (mBoss.getMissileY() <= mScreenHeight) {

                                    if ((mBoss.getLocationControl() == 0) && (mBoss.getMissileY() == mScreenHeight2)) {
                                        mBoss.setLocationControl(1);
                                        bossAttack3_1();
                                    } else if ((mBoss.getLocationControl() == 1) && (mBoss.getMissileY() >= mScreenHeight2 + mBallRadius * 6)) {
                                        mBoss.setLocationControl(2);
                                        bossAttack3_1();
                                    } else if ((mBoss.getLocationControl() == 2) && (mBoss.getMissileY() >= mScreenHeight2 + mBallRadius * 12)) {
                                        mBoss.setLocationControl(3);
                                        bossAttack3_1();
                                    } else if ((mBoss.getLocationControl() == 3) && (mBoss.getMissileY() >= mScreenHeight2 + mBallRadius * 18)) {
                                        mBoss.setLocationControl(4);
                                        bossAttack3_1();
                                    } else if ((mBoss.getLocationControl() == 4) && (mBoss.getMissileY() >= mScreenHeight2 + mBallRadius * 24)) {
                                        mBoss.setLocationControl(5);
                                        bossAttack3_1();
                                    } else if ((mBoss.getLocationControl() == 5) && (mBoss.getMissileY() >= mScreenHeight2 + mBallRadius * 30)) {
                                        mBoss.setLocationControl(6);
                                        bossAttack3_1();
                                    } else if ((mBoss.getLocationControl() == 6) && (mBoss.getMissileY() >= mScreenHeight2 + mBallRadius * 36)) {
                                        mBoss.setLocationControl(7);
                                        bossAttack3_1();
                                    } else if ((mBoss.getLocationControl() == 7) && (mBoss.getMissileY() >= mScreenHeight2 + mBallRadius * 42)) {
                                        mBoss.setLocationControl(8);
                                        bossAttack3_1();
                                    } else if ((mBoss.getLocationControl() == 8) && (mBoss.getMissileY() >= mScreenHeight2 + mBallRadius * 48)) {
                                        mBoss.setLocationControl(9);
                                        bossAttack3_1();
                                    } else if ((mBoss.getLocationControl() == 9) && (mBoss.getMissileY() >= mScreenHeight2 + mBallRadius * 54)) {
                                        mBoss.setLocationControl(10);
                                        bossAttack3_1();
                                    } else if ((mBoss.getLocationControl() == 10) && (mBoss.getMissileY() >= mScreenHeight2 + mBallRadius * 60)) {
                                        mBoss.setLocationControl(11);
                                        bossAttack3_1();
                                    } else if ((mBoss.getLocationControl() == 11) && (mBoss.getMissileY() >= mScreenHeight2 + mBallRadius * 66)) {
                                        mBoss.setLocationControl(12);
                                        bossAttack3_1();
                                    }
                                }
                            } else if (mBoss.getStateNumber() == 15) {
                                // This works like state 12 but follows the boss body top from
                                // mScreenHeight3. It steps every 4 ball radii and fires 16 waves,
                                // leaving locationControl at 16, which the boss attack timer waits
                                // for.
                                if (mBossBodyTop <= mScreenHeight) {

                                    if ((mBoss.getLocationControl() == 0) && (mBossBodyTop == mScreenHeight3)) {
                                        mBoss.setLocationControl(1);
                                        bossAttack3_2();
                                    } else if ((mBoss.getLocationControl() == 1) && (mBossBodyTop >= mScreenHeight3 + mBallRadius * 4)) {
                                        mBoss.setLocationControl(2);
                                        bossAttack3_2();
                                    } else if ((mBoss.getLocationControl() == 2) && (mBossBodyTop >= mScreenHeight3 + mBallRadius * 8)) {
                                        mBoss.setLocationControl(3);
                                        bossAttack3_2();
                                    } else if ((mBoss.getLocationControl() == 3) && (mBossBodyTop >= mScreenHeight3 + mBallRadius * 12)) {
                                        mBoss.setLocationControl(4);
                                        bossAttack3_2();
                                    } else if ((mBoss.getLocationControl() == 4) && (mBossBodyTop >= mScreenHeight3 + mBallRadius * 16)) {
                                        mBoss.setLocationControl(5);
                                        bossAttack3_2();
                                    } else if ((mBoss.getLocationControl() == 5) && (mBossBodyTop >= mScreenHeight3 + mBallRadius * 20)) {
                                        mBoss.setLocationControl(6);
                                        bossAttack3_2();
                                    } else if ((mBoss.getLocationControl() == 6) && (mBossBodyTop >= mScreenHeight3 + mBallRadius * 24)) {
                                        mBoss.setLocationControl(7);
                                        bossAttack3_2();
                                    } else if ((mBoss.getLocationControl() == 7) && (mBossBodyTop >= mScreenHeight3 + mBallRadius * 28)) {
                                        mBoss.setLocationControl(8);
                                        bossAttack3_2();
                                    } else if ((mBoss.getLocationControl() == 8) && (mBossBodyTop >= mScreenHeight3 + mBallRadius * 32)) {
                                        mBoss.setLocationControl(9);
                                        bossAttack3_2();
                                    } else if ((mBoss.getLocationControl() == 9) && (mBossBodyTop >= mScreenHeight3 + mBallRadius * 36)) {
                                        mBoss.setLocationControl(10);
                                        bossAttack3_2();
                                    } else if ((mBoss.getLocationControl() == 10) && (mBossBodyTop >= mScreenHeight3 + mBallRadius * 40)) {
                                        mBoss.setLocationControl(11);
                                        bossAttack3_2();
                                    } else if ((mBoss.getLocationControl() == 11) && (mBossBodyTop >= mScreenHeight3 + mBallRadius * 44)) {
                                        mBoss.setLocationControl(12);
                                        bossAttack3_2();
                                    } else if ((mBoss.getLocationControl() == 12) && (mBossBodyTop >= mScreenHeight3 + mBallRadius * 48)) {
                                        mBoss.setLocationControl(13);
                                        bossAttack3_2();
                                    } else if ((mBoss.getLocationControl() == 13) && (mBossBodyTop >= mScreenHeight3 + mBallRadius * 52)) {
                                        mBoss.setLocationControl(14);
                                        bossAttack3_2();
                                    } else if ((mBoss.getLocationControl() == 14) && (mBossBodyTop >= mScreenHeight3 + mBallRadius * 56)) {
                                        mBoss.setLocationControl(15);
                                        bossAttack3_2();
                                    } else if ((mBoss.getLocationControl() == 15) && (mBossBodyTop >= mScreenHeight3 + mBallRadius * 60)) {
                                        mBoss.setLocationControl(16);
                                        bossAttack3_2();
                                    }
                                }
                            }

                            // While mSkill2_Switch is set, ball, pad, boss attack and item
                            // collisions are all skipped. Arrow hits below still count, and the
                            // one-second timer also freezes item countdowns.
                            if (!mSkill2_Switch) {

                                checkWallCollision();

                                checkPadCollision();

                                checkBossCollision_Ball();

                                checkBossAttack1_Collision();

                                if (mBoss.getStateNumber() == 10 || mBoss.getStateNumber() == 11) {
                                    checkBossAttack2_Collision();
                                }

                                checkBossAttack3_1_Collision();

                                for (NormalBoss3_Attack3_2 normalBoss3_attack3_2 : mBossAttack3_2) {
                                    // Each attack3_2 explodes once, on the frame its count reaches
                                    // exactly 200. The blast and its hit check use the same point.
                                    if (normalBoss3_attack3_2.getSwitch() && normalBoss3_attack3_2.getCount() == 200) {
                                        if (mSound != null) {
                                            mSound.normalBoss3_BoomSound(mSoundEffect);
                                        }
                                        boom3_Boss(normalBoss3_attack3_2.getX(), normalBoss3_attack3_2.getY());
                                        checkBossAttack3_2_Collision(normalBoss3_attack3_2.getX(), normalBoss3_attack3_2.getY());
                                    }
                                }

                                checkItemCollision();
                            }

                            checkBossCollision_Arrow();

                            //아이템,스킬 상태,기능적용
                            if (mSkillState) {
                                skillRunner();
                            }

                            itemState_ShowAndApply();

                            mBoss.setHP(mBossHP_Num);
                            mBossHP_Bar.setProgress(mBossHP_Num);
                            mHP_Bar.setProgress(mHP);

                            if (mSkillState) {
                                mMP_Bar.setProgress(mMP);
                            }

                            eventAnime();

                            for (DrawObject drawObject : mObjectList) {
                                drawObject.draw(mCanvas, mPaint);
                            }

                            if (mLife <= 0 || mHP <= 0) {
                                gameOverDialog();
                            }

                            // Must pair every successful lockCanvas. It stays inside the lock so
                            // the timers' state changes don't land mid-frame.
                            unlockCanvasAndPost(mCanvas);
                        }

                        // Aims for one frame per mSleepTime ms. A 10 ms frame sleeps 6 ms, and a
                        // frame over 16 ms doesn't sleep.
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

            // Set before start so the first check in the loop sees true.
            mIsRunnable = true;
            thread.start();

            // Runs once a second: MP drain and regeneration, item timer labels and item
            // countdowns.
            mTask = new TimerTask() {
                @Override
                public void run() {

                    // Once MP runs out, skill 3 ends. The button is dimmed and every Skill3 is
                    // switched off and placed again by its index.
                    if (mSkill3_Switch && mMP <= 0) {
                        mSkillUse.setAlpha(0.5f);
                        mSkill3_Switch = false;
                        for (int i = 0; i < mSkill3.length; i++) {
                            mSkill3[i].setSwitch(false);
                            mSkill3[i].setXY(i);
                        }
                    }

                    if (mSkill3_Switch) {
                        // Drains 3 MP per second while skill 3 is active. Regeneration below
                        // pauses meanwhile.
                        mMP = mMP - 3;
                    }

                    // Adds mMP_Plus only while below the bar's max, so mMP can end above max.
                    // Example: max 100, mMP 98 and plus 5 give 103. The button is fully shown once
                    // max is reached.
                    if (mSkillState && mMP < mMP_Bar.getMax()) {

                        if (!mSkill3_Switch) {
                            mMP = mMP + mMP_Plus;
                        }

                        if (mMP >= mMP_Bar.getMax()) {
                            if (!mSkill3_Switch) {
                                mSkillUse.setAlpha(1f);
                            }
                        }
                    }

                    // TextViews may only be touched on the UI thread, not the timer thread. The
                    // labels show the values from before this tick's decrement.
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

                    // Countdowns stop at 0 and pause while skill 2 is active.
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
            mTimer.schedule(mTask, 1000, 1000);

            mSoundResetTask = new TimerTask() {
                @Override
                public void run() {
                    NormalBossStage3_TextureView.this.soundReset();
                }
            };

            mSoundResetTimer = new Timer();
            // Calls soundReset every 10 s, starting 10 s after the game starts.
            mSoundResetTimer.schedule(mSoundResetTask, 10000, 10000);

            // Fires at most one arrow per tick, taking the first idle slot of 15. With all 15 in
            // flight nothing fires. The arrow starts at the pad's centre, 3 ball radii above its
            // top. For example, a pad from 100 to 300 gives x 200.
            mArrowFireTask = new TimerTask() {
                @Override
                public void run() {

                    if (mItemState.getItemState_ArrowFire()) {
                        for (Arrow arrow : mArrow) {
                            if (!arrow.getItemState_ArrowFire()) {
                                arrow.setItemState_ArrowFire(true);
                                arrow.setXY(((mPadRight - mPadLeft) / 2) + mPadLeft, mPadTop - (mBallRadius * 3));
                                if (mSound != null) {
                                    mSound.arrowFireSound(mSoundEffect);
                                }
                                return;
                            }
                        }
                    } else {
                        return;
                    }
                }
            };

            mArrowFireTimer = new Timer();
            // Timer.schedule throws IllegalArgumentException if mArrowFireSpeed is not positive.
            mArrowFireTimer.schedule(mArrowFireTask, 1000, mArrowFireSpeed);

            // Runs every 100 ms once mBossAttackDelay has passed. mBossAttackCount1 counts these
            // ticks and picks the phase: 30 to 199 is the gun, 230 to 399 the missiles, 420 and up
            // the third attack. The gaps in between are idle, so 30 ticks equal 3 seconds.
            mBossAttackTask = new TimerTask() {
                @Override
                public void run() {

                    if (mBoss.getStateNumber() >= 3) {

                        if (mBossAttackCount1 >= 30 && mBossAttackCount1 < 200) {

                            if (mBossAttackCount1 >= 30 && mBoss.getStateNumber() == 3) {
                                if (mSound != null) {
                                    mSound.normalBoss3_GunReadySound(mSoundEffect);
                                }
                                mBoss.setStateNumber(4); //총 발사준비
                            }
                            if (mBoss.getStateNumber() == 5 || mBoss.getStateNumber() == 6) {

                                if (mSound != null) {
                                    // Boss HP above 66666 picks the fire sound, and 66666 or less
                                    // the laser sound.
                                    if (mBossHP_Num > 66666) {
                                        mSound.normalBoss3_FireSound(mSoundEffect);
                                    } else {
                                        mSound.normalBoss3_LaserSound(mSoundEffect);
                                    }
                                }

                                // A random direction from 1 to 6 is chosen once, from tick 45,
                                // while the boss is in state 5 with direction 0.
                                if (mBossAttackCount1 >= 45 && mBoss.getDirection() == 0 && mBoss.getStateNumber() == 5) {
                                    mBoss.setDirection(mRan.nextInt(6) + 1);
                                }
                            }

                            if (mBoss.getStateNumber() == 7) {
                                if (mSound != null) {
                                    mSound.normalBoss3_GunReadySound(mSoundEffect);
                                }
                                mBoss.setStateNumber(8);
                            }

                            // The gun phase ends when the boss is back in state 8 with direction
                            // 0. Jumping to 200 and then adding 1 gives 201, so the missile phase
                            // starts 29 ticks later, at 230.
                            if (mBoss.getStateNumber() == 8 && mBoss.getDirection() == 0) {
                                mBoss.setStateNumber(3);
                                mBossAttackCount1 = 200;
                            }

                        } else if (mBossAttackCount1 >= 230 && mBossAttackCount1 < 400) {

                            if (mBossAttackCount1 >= 230 && mBoss.getStateNumber() == 3) {

                                if (mSound != null) {
                                    mSound.normalBoss3_MissileReadySound(mSoundEffect);
                                }

                                mBoss.setStateNumber(9); //미사일 발사준비
                            }

                            // State 10 keeps launching until every one of the 20 mBossAttack2
                            // slots is switched on. Only then does it move to 11, which waits for
                            // all of them to switch off.
                            if (mBoss.getStateNumber() == 10) {
                                bossAttack2();

                                int count = 0;

                                for (NormalBoss3_Attack2 normalBoss3_attack2 : mBossAttack2) {
                                    if (!normalBoss3_attack2.getSwitch()) {
                                        count++;
                                    }
                                }

                                if (count == 0) {
                                    mBoss.setStateNumber(11);
                                }
                            } else if (mBoss.getStateNumber() == 11) {

                                int count = 0;
                                for (NormalBoss3_Attack2 normalBoss3_attack2 : mBossAttack2) {
                                    if (normalBoss3_attack2.getSwitch()) {
                                        count++;
                                    }
                                }

                                // Setting 400, plus the increment below, gives 401. The third
                                // attack then starts 19 ticks later, at 420.
                                if (count == 0) {
                                    mBossAttackCount1 = 400; //미사일 발사종료
                                }
                            }
                        } else if (mBossAttackCount1 >= 420) {

                            if (mSound != null) {
                                // Plays only on tick 420 exactly, and only in cycles whose attack
                                // switch is on.
                                if (mBossAttackCount1 == 420 && mBoss.getAttackSwitch()) {
                                    mSound.normalBoss3_AppearSound(mSoundEffect);
                                }
                            }

                            // The attack switch flips on every pass. One cycle goes to state 12
                            // (the attack3_1 waves), the next to state 14, then back again.
                            if (mBossAttackCount1 >= 430 && mBoss.getStateNumber() == 11) {

                                if (mBoss.getAttackSwitch()) {
                                    mBoss.setAttackSwitch(false);
                                    mBoss.setStateNumber(12);
                                } else {
                                    if (mSound != null) {
                                        mSound.normalBoss3_MissileReadySound(mSoundEffect);
                                    }
                                    mBoss.setAttackSwitch(true);
                                    mBoss.setStateNumber(14);
                                }
                            } else if (mBoss.getStateNumber() == 12) {

                                int count = 0;

                                // State 12 ends once all 120 attack3_1 slots are switched off.
                                for (NormalBoss3_Attack3_1 normalBoss3_attack3_1 : mBossAttack3_1) {
                                    if (normalBoss3_attack3_1.getSwitch()) {
                                        count++;
                                    }
                                }

                                if (count == 0) {
                                    mBoss.setStateNumber(13);
                                }

                            } else if (mBoss.getStateNumber() == 15) {

                                // State 15 ends only after all 16 waves have fired
                                // (locationControl 16) and every attack3_2 slot is switched off.
                                if (mBoss.getLocationControl() == 16) {

                                    int count = 0;

                                    for (NormalBoss3_Attack3_2 normalBoss3_attack3_2 : mBossAttack3_2) {
                                        if (normalBoss3_attack3_2.getSwitch()) {
                                            count++;
                                        }
                                    }

                                    if (count == 0) {
                                        mBoss.setStateNumber(16);
                                    }
                                }
                            } else if (mBoss.getStateNumber() == 3) {
                                mBossAttackCount1 = 0;
                            }
                        }
                        // Advances on every tick once the state is 3 or higher, including right
                        // after the jumps above. Before state 3 the counter stays put.
                        mBossAttackCount1++;
                    }
                }
            };

            mBossAttackTimer = new Timer();
            mBossAttackTimer.schedule(mBossAttackTask, mBossAttackDelay, 100);
        }
    }
}
