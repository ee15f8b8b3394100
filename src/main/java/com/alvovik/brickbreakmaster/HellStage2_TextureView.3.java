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

/**
 * Activity for this hell stage. The GameView below runs a render thread plus four Timers that
 * share this activity's fields.
 */
public class HellStage2_TextureView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    private Bitmap mBackground;
    private Canvas mCanvas;
    private Paint mPaint;
    private ArrayList<DrawObject> mObjectList;
    private Sound mSound;

    private float mBallRadius;

    private ProgressBar mHP_Bar;
    private int mHP;
    private ProgressBar mMP_Bar;
    private int mMP;
    private int mMP_Plus;
    private int mLife;
    private int mStateNumber;

    private Skill3[] mSkill3;
    private boolean mSkill2_Switch;
    private boolean mSkill3_Switch;
    private boolean mSkillState;
    private Button mSkillUse;

    private HellStageEasyBoss mEasyBoss123;
    private Arrow[] mArrow = new Arrow[15];

    private Random mRan = new Random();

    private HellStageEasyBossAttack[] mEasyBossAttack123 = new HellStageEasyBossAttack[30];

    private boolean mGameStopSwitch;

    private boolean mHomeSwitch;

    private volatile boolean mIsRunnable;

    private int mCoin;
    private SharedPreferences.Editor mEditor;

    private boolean mStageNumberShowSwitch = true;

    private int mCount;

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

    private int mScreenWidth;
    private int mScreenHeight;
    private float mPadLeft;
    private float mPadRight;
    private float mPadTop;

    private boolean mSoundEffect;

    private int mArrowFireSpeed;

    private TimerTask mEasyBoss123_Task;
    private Timer mEasyBoss123_Timer;

    private int mSleepTime = 16;

    private int mBackgroundHeight;//한장 배경 세로길이

    private float mBackgroundScroll1;
    private float mBackgroundScroll2;

    private TimerTask mTask;
    private Timer mTimer;
    private TimerTask mSoundResetTask;
    private Timer mSoundResetTimer;
    private TimerTask mArrowFireTask;
    private Timer mArrowFireTimer;

    private boolean mReadyObjectCheck = false;

    /**
     * Game surface. gameStart launches the frame loop and the timers, and gameStop ends both.
     */
    class GameView extends TextureView implements TextureView.SurfaceTextureListener, View.OnTouchListener, methodZip {

        /**
         * Each call creates fresh Timers, because a cancelled java.util.Timer cannot be scheduled
         * again.
         */
        public void gameStart() {
            mGameStopSwitch = false;
            Thread gameThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The first frame is drawn one second after start, lining up with the
                        // one-second delay of the timers.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    while (true) {
                        long time = System.currentTimeMillis();
                        // A whole frame runs while holding the activity's monitor. The pacing
                        // sleep happens after the lock is released.
                        synchronized (HellStage2_TextureView.this) {
                            if (mIsRunnable && mHomeSwitch) {
                                mHomeSwitch = false;
                            }
                            // This reduces to !mIsRunnable. Once gameStop clears the flag, the
                            // loop ends on its next pass whatever mHomeSwitch holds.
                            if (mIsRunnable == false && mHomeSwitch || mIsRunnable == false && mHomeSwitch == false) {
                                break;
                            }
                            // Repeated every frame for as long as mReadyObjectCheck stays false.
                            if (!mReadyObjectCheck) {
                                readyObject(mScreenWidth, mScreenHeight);
                            }

                            mCanvas = lockCanvas();
                            if (null == mCanvas) {
                                // Going back to the top here also skips the pacing sleep, so the
                                // loop retries at once.
                                continue;
                            }

                            // Two copies of the background tile the screen. Copy 2 always sits one
                            // background height above copy 1, so with a height of 2000 and scroll1
                            // at 500, scroll2 is -1500. Once copy 1 passes the bottom it wraps to
                            // 0 and is not drawn that frame.
                            if (mBackgroundScroll1 <= mScreenHeight)
                                mCanvas.drawBitmap(mBackground, 0, mBackgroundScroll1, null);//배경
                            else
                                mBackgroundScroll1 = 0;
                            if (mBackgroundScroll2 <= mScreenHeight)
                                mCanvas.drawBitmap(mBackground, 0, mBackgroundScroll2, null);//배경

                            // Scrolls 3 px per frame, about 180 px per second at the 16 ms target.
                            mBackgroundScroll1 += 3;
                            mBackgroundScroll2 = mBackgroundScroll1 - mBackgroundHeight;

                            if (mStageNumberShowSwitch) {
                                stageNumberShow();
                            }
                            // While the stage number is shown, the rest of the frame is skipped
                            if (mStageNumberShowSwitch) {
                                continue;
                            }
                            setBallLTRB();
                            setPadLTRB();
                            setBossLTRB();

                            mStateNumber = mEasyBoss123.getStateNumber();


                            // While skill 2 is on, the ball, pad, boss-attack and item collisions
                            // are frozen. Arrow hits still count.
                            if (!mSkill2_Switch) {
                                checkWallCollision();
                                checkPadCollision();
                                checkBossCollision_Ball();
                                checkBossAttack_Collision();
                                checkItemCollision();
                            }

                            checkBossCollision_Arrow();

                            if (mSkillState) {
                                skillRunner();//스킬러너
                            }

                            itemState_ShowAndApply();

                            mHP_Bar.setProgress(mHP);
                            if (mSkillState) {
                                mMP_Bar.setProgress(mMP);
                            }


                            event();

                            for (DrawObject drawObj : mObjectList) {
                                drawObj.draw(mCanvas, mPaint);
                            }

                            // Checked every frame, so gameOverDialog is called again on each frame
                            // while the condition holds.
                            if (mLife <= 0 || mHP <= 0) {
                                gameOverDialog();
                            }
                            unlockCanvasAndPost(mCanvas);
                        }
                        // Pads each frame to mSleepTime. A 10 ms frame sleeps 6 ms, and a frame
                        // over 16 ms does not sleep.
                        long sleep = mSleepTime - (System.currentTimeMillis() - time);
                        if (sleep > 0) {
                            try {
                                Thread.sleep(sleep);
                            } catch (InterruptedException e) {
                            }
                        }
                    }
                }
            });
            mIsRunnable = true;
            gameThread.start();
            // Ticks once per second on the timer thread. It drains or refills MP and counts down
            // the item timers.
            mTask = new TimerTask() {
                @Override
                public void run() {
                    if (mSkill3_Switch == true) {
                        // When MP runs out, skill 3 turns off, the button is dimmed, and every
                        // Skill3 is reset by its index.
                        if (mMP <= 0) {
                            mSkillUse.setAlpha(0.5f);
                            mSkill3_Switch = false;
                            for (int i = 0; i < mSkill3.length; i++) {
                                mSkill3[i].setSwitch(mSkill3_Switch);
                                mSkill3[i].setXY(i);
                            }
                        }
                    }

                    if (mSkill3_Switch)
                        mMP -= 3;

                    // MP refills only while skill 3 is off and MP is below max. It can overshoot:
                    // max 100, MP 98 and plus 5 give 103.
                    if (mSkillState && mMP < mMP_Bar.getMax()) {
                        if (!mSkill3_Switch) {
                            mMP += mMP_Plus;
                        }
                        if (mMP >= mMP_Bar.getMax() && mSkill3_Switch == false)
                            mSkillUse.setAlpha(1f);
                    }

                    // Views may only be touched on the UI thread. The posted texts show the values
                    // from before this tick's decrement.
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

                    // Item countdowns pause during skill 2 and stop at zero.
                    if (mSkill2_Switch == false) {
                        if (mItemTimer_Meteor != 0)
                            mItemTimer_Meteor--;
                        if (mItemTimer_SizeUp != 0)
                            mItemTimer_SizeUp--;
                        if (mItemTimer_Magnet != 0)
                            mItemTimer_Magnet--;
                        if (mItemTimer_LengthUp != 0)
                            mItemTimer_LengthUp--;
                        if (mItemTimer_ArrowFire != 0)
                            mItemTimer_ArrowFire--;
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
            // Sound state is reset every 10 seconds.
            mSoundResetTimer.schedule(mSoundResetTask, 10000, 10000);

            // Each period launches at most one idle arrow from the pad centre, three ball radii
            // above the pad top. When all 15 arrows are in flight, the tick does nothing.
            mArrowFireTask = new TimerTask() {
                @Override
                public void run() {
                    if (mItemState.getItemState_ArrowFire()) {
                        for (Arrow arrow : mArrow) {
                            if (!arrow.getItemState_ArrowFire()) {
                                arrow.setItemState_ArrowFire(true);
                                arrow.setXY((mPadRight - mPadLeft) / 2 + mPadLeft, mPadTop - mBallRadius * 3);
                                if (mSound != null)
                                    mSound.arrowFireSound(mSoundEffect);//음원재생
                                break;
                            }
                        }
                    }
                    return;
                }
            };
            mArrowFireTimer = new Timer();
            // mArrowFireSpeed must be positive, or Timer.schedule throws IllegalArgumentException.
            mArrowFireTimer.schedule(mArrowFireTask, 1000, mArrowFireSpeed);


            // Spawns boss attacks above the screen once per second, but only after the stage
            // number is hidden. mCount counts only those ticks.
            mEasyBoss123_Task = new TimerTask() {
                @Override
                public void run() {
                    if (!mStageNumberShowSwitch) {
                        if (mStateNumber == 1 || mStateNumber == 5) {
                            // States 1 and 5 launch up to 10 idle attacks on every third tick
                            // (mCount 0, 3, 6 ...).
                            if (mCount % 3 == 0) {//카운터 3초일때
                                int counterAttack = 0;
                                for (HellStageEasyBossAttack easyBossAttack : mEasyBossAttack123) {//보스공격 오브젝트 배열만큼 반복
                                    if (easyBossAttack.getSwitch() == false) { //배열의 인덱스 중 스위치가 false 일때
                                        if (mStateNumber == 1) {
                                            // Random.nextInt needs a positive bound, so
                                            // mScreenWidth and (int)(mBallRadius * 10) must be
                                            // above zero. Starting y falls between -5r and about
                                            // -15r in state 1, and down to about -25r in state 5.
                                            easyBossAttack.setXY(mRan.nextInt(mScreenWidth), -mRan.nextInt((int) (mBallRadius * 10)) - mBallRadius * 5);
                                        } else if (mStateNumber == 5) {
                                            easyBossAttack.setXY(mRan.nextInt(mScreenWidth), -mRan.nextInt((int) (mBallRadius * 20)) - mBallRadius * 5);
                                        }

                                        easyBossAttack.setSwitch(true);
                                        counterAttack++;
                                    }
                                    if (counterAttack >= 10) {
                                        break;
                                    }
                                }
                            }
                        } else if (mStateNumber == 9) {
                            int counterAttack = 0;
                            for (HellStageEasyBossAttack easyBossAttack : mEasyBossAttack123) {
                                if (easyBossAttack.getSwitch() == false) {
                                    easyBossAttack.setXY(mRan.nextInt(mScreenWidth), -mRan.nextInt((int) (mBallRadius * 30)) - mBallRadius * 5);
                                    easyBossAttack.setSwitch(true);
                                    counterAttack++;
                                }
                                if (counterAttack >= 4) {
                                    break;
                                }
                            }
                        }
                        mCount++;
                    }
                }
            };

            mEasyBoss123_Timer = new Timer();
            mEasyBoss123_Timer.schedule(mEasyBoss123_Task, 1000, 1000);
        }
        public void gameStop() {
            // commit writes the coins synchronously before the timers are stopped.
            mEditor.putInt("Coin", mCoin).commit();

            // Clearing this ends the render loop on its next pass. The timers are cancelled here
            // directly.
            mIsRunnable = false;
            mGameStopSwitch = true;
            mTask.cancel();
            mTimer.cancel();
            mSoundResetTask.cancel();
            mSoundResetTimer.cancel();
            mArrowFireTask.cancel();
            mArrowFireTimer.cancel();
            mEasyBoss123_Task.cancel();
            mEasyBoss123_Timer.cancel();
        }
    }


}
