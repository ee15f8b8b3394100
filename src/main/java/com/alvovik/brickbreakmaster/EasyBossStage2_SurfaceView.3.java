package com.alvovik.brickbreakmaster;

import android.content.SharedPreferences;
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
import java.util.Iterator;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class EasyBossStage2_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    // variables for animation
    private volatile boolean mIsRunnable;
    private boolean mHomeSwitch;
    private Timer mTimer, mSoundResetTimer, mArrowFireTimer, mBossAttackTimer;
    private TimerTask mTask, mSoundResetTask, mArrowFireTask, mBossAttackTask;
    private ArrayList<DrawObject> mObjectList;
    private Bitmap mBackground;
    private SurfaceHolder mSurfaceHolder;
    private Canvas mCanvas;
    private Paint mPaint;
    private float mBackgroundScroll1, mBackgroundScroll2;
    private int mSleepTime = 16, mScreenWidth, mScreenHeight;
    private float mBallRadius, mPadLeft, mPadRight, mPadTop;

    // main object declare
    private Button mSkillUseButton;
    private TextView mItemText_Meteor, mItemText_SizeUp, mItemText_Magnet;
    private TextView mItemText_LengthUp, mItemText_ArrowFire;
    private ProgressBar mHP_Bar, mMP_Bar, mBossHP_Bar;
    private EasyBoss2 mBoss;
    private EasyBoss2_Attack[] mBossAttack = new EasyBoss2_Attack[30];
    private ItemState mItemState = new ItemState();
    private Arrow[] mArrow = new Arrow[15];
    private Skill3[] mSkill3;
    private Random mRan = new Random();
    private Sound mSound;

    // other variables
    private SharedPreferences.Editor mEditor;
    private boolean mSoundEffect, mGameStopSwitch, mSkillState, mSkill3_Switch, mSkill2_Switch;
    private int mLife, mCoin, mItemTimer_Meteor, mItemTimer_SizeUp;
    private int mItemTimer_Magnet, mItemTimer_LengthUp, mItemTimer_ArrowFire;
    private int mHP, mMP, mMP_Plus;
    private int mBossHP_Num, mArrowFireSpeed, mBossAttackCount;
    private boolean mReadyObjectCheck = false;

    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {

        public void gameStart() {
            mGameStopSwitch = false;

            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Gives the surface and layout a second before the first frame.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    long startTime;
                    long sleepTime;

                    while(true) {
                        startTime = System.currentTimeMillis();

                        synchronized (EasyBossStage2_SurfaceView.this) {

                            // Coming back from home: clear the flag and keep drawing
                            if(mIsRunnable && mHomeSwitch) {
                                mHomeSwitch = false;
                            } else if (!mIsRunnable && mHomeSwitch) {
                                break;
                            } else if (!mIsRunnable && !mHomeSwitch) {
                                break;
                            }

                            // readyObject1 runs on every frame until mReadyObjectCheck is set,
                            // under the same lock as the drawing.
                            if(!mReadyObjectCheck) {
                                readyObject1(mScreenWidth, mScreenHeight);
                            }

                            mCanvas = mSurfaceHolder.lockCanvas();

                            if (mCanvas == null) {
                                // Skipping here also skips the frame-rate sleep below, so the loop
                                // retries straight away until the surface can hand out a canvas.
                                continue;
                            }

                            // Draw background
                            if(mBackground.getHeight() + mBackgroundScroll1 > 0) {
                                mCanvas.drawBitmap(mBackground, 0, mBackgroundScroll1, null);
                            }
                            if(mBackground.getHeight() + mBackgroundScroll1 <= mCanvas.getHeight()) {
                                mCanvas.drawBitmap(mBackground, 0, mBackgroundScroll2, null);
                            }

                            mBackgroundScroll1 -= 3f;
                            mBackgroundScroll2 = mBackgroundScroll1 + mBackground.getHeight();

                            // Once the lower copy's bottom edge reaches the canvas bottom, this
                            // swap in effect moves scroll1 down by one bitmap height, and the next
                            // frame re-derives scroll2. For example, with a bitmap height of 2000
                            // and a canvas height of 1800, the swap fires at scroll1 <= -2200 and
                            // scroll1 becomes about -200.
                            if(mBackground.getHeight() + mBackgroundScroll2 <= mCanvas.getHeight()) {
                                float temp = mBackgroundScroll1;
                                mBackgroundScroll1 = mBackgroundScroll2;
                                mBackgroundScroll2 = temp + mBackground.getHeight();
                            }

                            // Bounds are refreshed before any collision check so that every check
                            // in this frame sees the same positions.
                            setBallLTRB();
                            setPadLTRB();
                            setBossLTRB();

                            // While skill 2 is active, ball, pad, boss-attack and item collisions
                            // are paused, but arrow and dash collisions still run.
                            if(!mSkill2_Switch) {
                                checkWallCollision();
                                checkPadCollision();
                                checkBossCollision_Ball();
                                checkBossAttackCollision();
                                checkItemCollision();
                            }

                            checkBossCollision_Arrow();

                            if(mSkillState) {
                                skillRunner();
                            }

                            checkBossDashCollision();

                            itemState_ShowAndApply();

                            mBoss.setHP(mBossHP_Num);
                            mBossHP_Bar.setProgress(mBossHP_Num);

                            if(mBossHP_Num <= 10000) {
                                // The switch makes the angry sound play once when HP first drops
                                // to 10000 or below.
                                if(mBoss.getBossAngrySoundSwitch()) {
                                    if(mSound != null) {
                                        mSound.easyBossAngrySoundEffect(mSoundEffect);
                                    }
                                    mBoss.setBossAngrySoundSwitch(false);
                                }
                            }

                            mHP_Bar.setProgress(mHP);
                            if(mSkillState) {
                                mMP_Bar.setProgress(mMP);
                            }

                            eventAnime();

                            // List order is draw order: later objects are drawn on top.
                            Iterator<DrawObject> iter1 = mObjectList.iterator();
                            DrawObject temp;
                            while(iter1.hasNext()) {
                                temp = iter1.next();
                                temp.draw(mCanvas, mPaint);
                            }

                            // The dialog is raised while the lock is held and before this frame is
                            // posted.
                            if(mLife <= 0 || mHP <= 0) {
                                gameOverDialog();
                            }

                            mSurfaceHolder.unlockCanvasAndPost(mCanvas);
                        }

                        // The target frame is 16 ms, about 60 fps. A frame that took 20 ms gets no
                        // sleep.
                        sleepTime = mSleepTime - (System.currentTimeMillis() - startTime);
                        if(sleepTime > 0) {
                            try {
                                Thread.sleep(sleepTime);
                            }catch(InterruptedException e) {}
                        }
                    }
                }
            });

            // Set before the thread starts so the first loop check sees it.
            mIsRunnable = true;
            thread.start();

            // Main Timer
            mTask = new TimerTask() {
                @Override
                public void run() {

                    // Stop skill 3 when mp runs out
                    if (mSkill3_Switch) {
                        // When MP runs out, skill 3 ends, the button is dimmed and each Skill3 is
                        // reset to its index position.
                        if (mMP <= 0) {
                            mSkillUseButton.setAlpha(0.5f);
                            mSkill3_Switch = false;
                            for(int i = 0; i < mSkill3.length; i++) {
                                mSkill3[i].setSwitch(false);
                                mSkill3[i].setXY(i);
                            }
                        }
                    }

                    // Decrease mp to use skill 3
                    if(mSkill3_Switch) {
                        // Skill 3 drains 3 MP per second.
                        mMP = mMP - 3;
                    }

                    // Increase mp
                    if (mSkillState && mMP < mMP_Bar.getMax()) {
                        // MP is regained only while skill 3 is off. The button returns to full
                        // opacity once MP reaches the bar's max.
                        if(!mSkill3_Switch) {
                            mMP = mMP + mMP_Plus;
                        }
                        if(mMP >= mMP_Bar.getMax()) {
                            if(!mSkill3_Switch) {
                                mSkillUseButton.setAlpha(1.0f);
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

                    // Item timers count down by 1 per second to 0 and are frozen while skill 2 is
                    // active.
                    if(!mSkill2_Switch) {
                        if(mItemTimer_Meteor != 0) {
                            mItemTimer_Meteor--;
                        }
                        if(mItemTimer_SizeUp != 0) {
                            mItemTimer_SizeUp--;
                        }
                        if(mItemTimer_Magnet != 0) {
                            mItemTimer_Magnet--;
                        }
                        if(mItemTimer_LengthUp != 0) {
                            mItemTimer_LengthUp--;
                        }
                        if(mItemTimer_ArrowFire != 0) {
                            mItemTimer_ArrowFire--;
                        }
                    }
                }
            };
            mTimer = new Timer();
            mTimer.schedule(mTask, 1000, 1000);

            // For reset sound that invalid play sound
            mSoundResetTask = new TimerTask() {
                @Override
                public void run() {
                    EasyBossStage2_SurfaceView.this.soundReset();
                }
            };
            mSoundResetTimer = new Timer();
            // Runs every 10 s, starting after 10 s.
            mSoundResetTimer.schedule(mSoundResetTask, 10000, 10000);

            // to shoot arrow when arrow-fire item state is true
            mArrowFireTask = new TimerTask() {
                @Override
                public void run() {
                    if(mItemState.getItemState_ArrowFire()) {
                        for(Arrow arrow : mArrow) {
                            // Launches at most one idle arrow per tick, from the pad's centre,
                            // three ball radii above the pad top. If all 15 arrows are in flight,
                            // the tick does nothing.
                            if(!arrow.getItemState_ArrowFire()) {
                                arrow.setItemState_ArrowFire(true);
                                arrow.setXY(((mPadRight - mPadLeft)/2f) + mPadLeft,
                                        mPadTop - (mBallRadius * 3f));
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
            // Timer.schedule throws if mArrowFireSpeed is not positive.
            mArrowFireTimer.schedule(mArrowFireTask, 1000, mArrowFireSpeed);

            // to shoot boss attack
            mBossAttackTask = new TimerTask() {
                @Override
                public void run() {
                    // Boss attacks begin only once the boss state number is 5 or more.
                    if(mBoss.getStateNumber() >= 5) {
                        if(mBossHP_Num > 10000) {
                            // At high boss HP a volley fires every 5th tick (every 5 s) into only
                            // the first 20 of the 30 slots. Because the count is reset to 0 and
                            // then incremented to 1, the next volley comes when it reaches 5
                            // again.
                            if(mBossAttackCount >= 5) {
                                for(int i = 0; i < mBossAttack.length; i++) {
                                    if(i >= 20) {
                                        break;
                                    }
                                    // Slots are filled only while the attack timer is under 3. At
                                    // exactly 3 the appear sound plays instead, and the timer
                                    // advances only in state 5.
                                    if(mBoss.getAttackTimer() < 3) {
                                        if (!mBossAttack[i].getSwitch()) {
                                            // Spawns above the top edge at a random x in [0,
                                            // width); nextInt needs mScreenWidth > 0.
                                            mBossAttack[i].setXY(mRan.nextInt(mScreenWidth), -(mBallRadius * 10f));
                                            mBossAttack[i].setSwitch(true);
                                        }
                                    }
                                }
                                if(mBoss.getAttackTimer() == 3) {
                                    EasyBossStage2_SurfaceView.this.bossAppearSoundPlay();
                                }
                                if(mBoss.getStateNumber() == 5) {
                                    mBoss.addAttackTimer(1);
                                }
                                mBossAttackCount = 0;
                            }
                        }else {
                            // At or below 10000 HP a volley fires every 2nd tick into all 30
                            // slots.
                            if(mBossAttackCount >= 2) {
                                for (EasyBoss2_Attack easyBossAttack : mBossAttack) {
                                    if (mBoss.getAttackTimer() < 3) {
                                        if (!easyBossAttack.getSwitch()) {
                                            easyBossAttack.setXY(mRan.nextInt(mScreenWidth), -(mBallRadius * 10f));
                                            easyBossAttack.setSwitch(true);
                                        }
                                    }
                                }
                                if(mBoss.getAttackTimer() == 3) {
                                    EasyBossStage2_SurfaceView.this.bossAppearSoundPlay();
                                }
                                if(mBoss.getStateNumber() == 5) {
                                    mBoss.addAttackTimer(1);
                                }
                                mBossAttackCount = 0;
                            }
                        }
                        mBossAttackCount++;
                    }
                }
            };
            mBossAttackTimer = new Timer();
            mBossAttackTimer.schedule(mBossAttackTask, 1000, 1000);
        }

        public void gameStop() {
            // Coins are written out first. commit writes synchronously.
            mEditor.putInt("Coin", mCoin).commit();
            // The render loop sees this and exits on its next frame.
            mIsRunnable = false;
            mGameStopSwitch = true;

            // A cancelled Timer cannot be rescheduled, which is why gameStart builds new ones. A
            // task already running when cancel is called still finishes.
            mTask.cancel();
            mTimer.cancel();

            mSoundResetTask.cancel();
            mSoundResetTimer.cancel();

            mArrowFireTask.cancel();
            mArrowFireTimer.cancel();

            mBossAttackTask.cancel();
            mBossAttackTimer.cancel();
        }

    }

}
