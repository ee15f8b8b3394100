package com.alvovik.brickbreakmaster;
import android.content.SharedPreferences;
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

public class EasyBossStage2_TextureView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    private EasyBoss2 mBoss;
    private TimerTask mTask, mSoundResetTask, mBossAttackTask, mArrowFireTask;
    private Timer mTimer, mSoundResetTimer, mBossAttackTimer, mArrowFireTimer;

    private Bitmap mBackground;
    private Paint mPaint;
    private Canvas mCanvas;

    private TextView mItemText_Meteor, mItemText_SizeUp, mItemText_Magnet, mItemText_LengthUp, mItemText_ArrowFire;

    private ProgressBar mBossHP_Bar, mHP_Bar, mMP_Bar;

    private Random mRan = new Random();

    private float mBackgroundScroll1, mBackgroundScroll2;

    private float mBallRadius, mPadLeft, mPadTop, mPadRight;

    private Skill3[] mSkill3;

    private ArrayList<DrawObject> mObjectList;


    private boolean mReadyObjectCheck, mSkillState, mSkill2_Switch, mSkill3_Switch, mGameStopSwitch, mHomeSwitch, mSoundEffect;

    private volatile boolean mIsRunnable;

    private int mScreenWidth, mScreenHeight, mMP, mMP_Plus, mLife, mHP, mBossHP_Num, mBossAttackCount, mItemTimer_Meteor, mItemTimer_SizeUp, mItemTimer_Magnet, mItemTimer_LengthUp, mItemTimer_ArrowFire, mCoin, mArrowFireSpeed;

    private int mSleepTime = 16;

    private EasyBoss2_Attack[] mBossAttack = new EasyBoss2_Attack[30];

    private SharedPreferences.Editor mEditor;

    private ItemState mItemState = new ItemState();

    private Arrow[] mArrow = new Arrow[15];

    private Button mSkillUseButton;

    private Sound mSound;

    class GameView extends TextureView implements TextureView.SurfaceTextureListener, View.OnTouchListener, methodZip {

        public void gameStart() {
            mGameStopSwitch = false;

            Thread gameThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    while (true) {
                        long startTime = System.currentTimeMillis();

                        // Holding the activity's lock for the whole frame keeps other code that
                        // locks the activity out while objects move and draw. Any stop
                        // (mIsRunnable false) ends the thread whatever mHomeSwitch holds. A
                        // running thread only clears mHomeSwitch.
                        synchronized (EasyBossStage2_TextureView.this) {
                            if (mIsRunnable && mHomeSwitch) {
                                mHomeSwitch = false;
                            } else if ((!mIsRunnable && mHomeSwitch) || (!mIsRunnable && !mHomeSwitch)) {
                                return;
                            }

                            if (!mReadyObjectCheck) {
                                readyObject1(mScreenWidth, mScreenHeight);
                            }

                            mCanvas = lockCanvas();

                            // This continue also skips the frame-pacing sleep below, so a null
                            // canvas is retried at once.
                            if (mCanvas == null) {
                                continue;
                            }

                            // The background is drawn twice, stacked, to loop the scroll. The
                            // upper copy is skipped once it has scrolled fully above the top.
                            if (mBackground.getHeight() + mBackgroundScroll1 > 0) {
                                mCanvas.drawBitmap(mBackground, 0, mBackgroundScroll1, null);
                            }

                            if (mBackground.getHeight() + mBackgroundScroll1 <= mCanvas.getHeight()) {
                                mCanvas.drawBitmap(mBackground, 0, mBackgroundScroll2, null);
                            }

                            mBackgroundScroll1 -= 3;
                            mBackgroundScroll2 = mBackgroundScroll1 + mBackground.getHeight();

                            // When the lower copy's bottom reaches the canvas bottom, the copies
                            // swap. With height 2000 and canvas 1800, this happens at scroll1 =
                            // -2200, and scroll1 becomes -200.
                            if (mBackground.getHeight() + mBackgroundScroll2 <= mCanvas.getHeight()) {
                                float temp = mBackgroundScroll1;
                                mBackgroundScroll1 = mBackgroundScroll2;
                                mBackgroundScroll2 = temp + mBackground.getHeight();
                            }

                            setBallLTRB();

                            setPadLTRB();

                            setBossLTRB();

                            // While skill 2 is on, the ball, pad, boss-attack and item collisions
                            // are all skipped. Arrows, skill and dash checks still run.
                            if (!mSkill2_Switch) {
                                checkWallCollision();
                                checkPadCollision();
                                checkBossCollision_Ball();
                                checkBossAttackCollision();
                                checkItemCollision();
                            }

                            checkBossCollision_Arrow();

                            if (mSkillState) {
                                skillRunner();
                            }

                            checkBossDashCollision();

                            itemState_ShowAndApply();

                            mBoss.setHP(mBossHP_Num);
                            mBossHP_Bar.setProgress(mBossHP_Num);
                            // The angry sound plays only once, the first frame boss HP is at or
                            // below 10000, because the boss switch is cleared right after.
                            if (mBossHP_Num <= 10000 && mBoss.getBossAngrySoundSwitch()) {
                                if (mSound != null) {
                                    mSound.easyBossAngrySoundEffect(mSoundEffect);
                                }
                                mBoss.setBossAngrySoundSwitch(false);
                            }

                            mHP_Bar.setProgress(mHP);

                            if (mSkillState) {
                                mMP_Bar.setProgress(mMP);
                            }

                            eventAnime();

                            for (DrawObject object : mObjectList) {
                                object.draw(mCanvas, mPaint);
                            }

                            if (mLife <= 0 || mHP <= 0) {
                                gameOverDialog();
                            }

                            unlockCanvasAndPost(mCanvas);
                        }
                        // Each frame aims for mSleepTime (16 ms). A 5 ms frame sleeps 11 ms, and
                        // an overrunning frame does not sleep.
                        long sleepTime = mSleepTime - System.currentTimeMillis() + startTime;
                        if (sleepTime > 0)  {
                            try {
                                Thread.sleep(sleepTime);
                            } catch (InterruptedException e) {
                            }
                        }
                    }
                }
            });

            mIsRunnable = true;
            gameThread.start();

            // This runs once a second. Skill 3 drains 3 MP per tick and turns itself off at 0 MP.
            // MP only regenerates while skill 3 is off, and the button goes fully opaque at max
            // MP.
            mTask = new TimerTask() {
                @Override
                public void run() {
                    if (mSkill3_Switch && mMP <= 0) {
                        mSkillUseButton.setAlpha(0.5f);
                        mSkill3_Switch = false;

                        for (int i = 0; i < mSkill3.length; i++) {
                            mSkill3[i].setSwitch(false);
                            mSkill3[i].setXY(i);
                        }
                    }

                    if (mSkill3_Switch) {
                        mMP -= 3;
                    }

                    if (mSkillState && mMP < mMP_Bar.getMax()) {
                        if (!mSkill3_Switch) {
                            mMP += mMP_Plus;
                        }

                        if (mMP >= mMP_Bar.getMax() && !mSkill3_Switch) {
                            mSkillUseButton.setAlpha(1f);
                        }
                    }

                    // TextViews may only be touched on the UI thread, and this runs on the Timer's
                    // thread.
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

                    // Item timers count down to 0 and stay there. They are paused while skill 2 is
                    // on.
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

            // Timers and TimerTasks cannot be rescheduled after cancel, so each gameStart builds
            // new ones.
            mTimer = new Timer();
            mTimer.schedule(mTask, 1000, 1000);

            mSoundResetTask = new TimerTask() {
                @Override
                public void run() {
                    EasyBossStage2_TextureView.this.soundReset();
                }
            };

            mSoundResetTimer = new Timer();
            mSoundResetTimer.schedule(mSoundResetTask, 10000, 10000);

            mArrowFireTask = new TimerTask() {
                @Override
                public void run() {
                    // At most one arrow fires per tick, taken from the first idle slot of the 15.
                    // If all 15 are in flight, nothing fires. The arrow starts at the pad's
                    // center, three ball radii above its top.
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
                    }
                }
            };

            mArrowFireTimer = new Timer();
            // Timer.schedule throws IllegalArgumentException unless mArrowFireSpeed is positive.
            mArrowFireTimer.schedule(mArrowFireTask, 1000, mArrowFireSpeed);

            mBossAttackTask = new TimerTask() {
                @Override
                public void run() {
                    // Boss attacks start at state 5. Above 10000 HP, a volley comes every 5 ticks
                    // and uses only the first 20 of the 30 slots. At or below 10000 HP, a volley
                    // comes every 2 ticks and uses all 30.
                    if (mBoss.getStateNumber() >= 5) {
                        if (mBossHP_Num > 10000) {
                            if (mBossAttackCount >= 5) {
                                for (int i = 0; i < mBossAttack.length && i < 20; i++) {
                                    if (mBoss.getAttackTimer() < 3  && !mBossAttack[i].getSwitch()) {
                                        // nextInt throws if mScreenWidth is not positive. Attacks
                                        // spawn 10 ball radii above the top edge.
                                        mBossAttack[i].setXY(mRan.nextInt(mScreenWidth), (0 - mBallRadius) * 10);
                                        mBossAttack[i].setSwitch(true);
                                    }
                                }

                                // Volleys stop once the attack timer reaches 3. The appear sound
                                // plays on each volley tick while it equals 3.
                                if (mBoss.getAttackTimer() == 3) {
                                    EasyBossStage2_TextureView.this.bossAppearSoundPlay();
                                }

                                if (mBoss.getStateNumber() == 5) {
                                    mBoss.addAttackTimer(1);
                                }

                                // The count resets to 0 and is then incremented below, so the next
                                // volley waits the full interval.
                                mBossAttackCount = 0;
                            }
                        }
                        else {
                            if (mBossAttackCount >= 2) {
                                for (EasyBoss2_Attack easyBoss2_attack : mBossAttack) {
                                    if (mBoss.getAttackTimer() < 3 && !easyBoss2_attack.getSwitch()) {
                                        easyBoss2_attack.setXY(mRan.nextInt(mScreenWidth), (0 - mBallRadius) * 10);
                                        easyBoss2_attack.setSwitch(true);
                                    }
                                }

                                if (mBoss.getAttackTimer() == 3) {
                                    EasyBossStage2_TextureView.this.bossAppearSoundPlay();
                                }

                                if (mBoss.getStateNumber() == 5) {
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
            // commit writes synchronously, so the coins are saved before the loop and timers stop.
            mEditor.putInt("Coin", mCoin).commit();

            // The render loop sees this on its next pass and returns.
            mIsRunnable = false;

            mGameStopSwitch = true;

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
