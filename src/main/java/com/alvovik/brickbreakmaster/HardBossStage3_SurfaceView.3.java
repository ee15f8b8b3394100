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
import java.util.Timer;
import java.util.TimerTask;

public class HardBossStage3_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {

        public void gameStart() {
            mGameStopSwitch = false;
            Thread mThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Waits one second before the first frame; an interrupt only logs and
                        // starts the loop early.
                        Thread.sleep(1000); //게임 시작 딜레이 설정
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    while (true) {
                        long startTime = System.currentTimeMillis();

                        // Each frame, from canvas lock to post, runs while holding the activity's
                        // monitor.
                        synchronized (HardBossStage3_SurfaceView.this) {
                            // This is the loop's only exit; gameStop clears mIsRunnable, and the
                            // next pass ends the thread.
                            if (!mIsRunnable) {
                                break;
                            } else if (mIsRunnable && mHomeSwitch == true) {
                                mHomeSwitch = false;
                            }

                            if (!mReadyObjectCheck) {
                                readyObject1(mScreenWidth, mScreenHeight);
                            }
                            // lockCanvas returns null while the surface is unavailable.
                            mCanvas = mSurfaceHolder.lockCanvas();
                            if (mCanvas != null) {

                                // Past twice the screen height the first copy is reset to 0 and
                                // skipped for this frame.
                                if (mBackgroundScroll1 <= mScreenHeight * 2) { // 스크롤해서 넘어가는 배경
                                    mCanvas.drawBitmap(mBackground, 0, mBackgroundScroll1, null);
                                } else {
                                    mBackgroundScroll1 = 0;
                                }
                                if (mBackgroundScroll2 <= mScreenHeight * 2) {
                                    mCanvas.drawBitmap(mBackground, 0, mBackgroundScroll2, null);
                                }
                                mBackgroundScroll1 = mBackgroundScroll1 + 3;
                                // The second copy sits one bitmap height above the first, so the
                                // two tile without a gap. With height 2000 and scroll1 500,
                                // scroll2 is -1500.
                                mBackgroundScroll2 = mBackgroundScroll1 - mBackgroundHeight;

                                setBallLTRB();
                                setPadLTRB();
                                setBossLTRB();
                                // While skill 2 is active, ball, pad, item and ball-to-boss
                                // collisions are frozen, but arrows still hit the boss.
                                if (!mSkill2_Switch) {
                                    checkWallCollision();
                                    checkPadCollision();
                                    checkBossCollision_Ball();
                                    checkItemCollision();
                                }
                                checkBossCollision_Arrow();

                                if (mSkillState) {
                                    skillRunner();
                                }

                                itemState_ShowAndApply();

                                mBoss.setHP(mBossHP_Num);
                                mBossHP_Bar.setProgress(mBossHP_Num);
                                mHP_Bar.setProgress(mHP);
                                if (mSkillState)
                                    mMP_Bar.setProgress(mMP);
                                eventAnime();
                                for (DrawObject object : mObjectList) {
                                    object.draw(mCanvas, mPaint);
                                }

                                if (mLife <= 0 || mHP <= 0) {
                                    gameOverDialog();
                                }

                                // Posting only happens after a successful lock, as the two calls
                                // must pair.
                                mSurfaceHolder.unlockCanvasAndPost(mCanvas);
                            } else {
                                // No surface yet: retry right away without sleeping
                                continue;
                            }
                        }

                        // The frame budget minus the time already spent. With mSleepTime 16 and a
                        // 10 ms frame it sleeps 6 ms; an over-budget frame does not sleep.
                        long sleepTime = mSleepTime - System.currentTimeMillis() + startTime;

                        try {
                            if (sleepTime > 0)
                                Thread.sleep(sleepTime);
                        } catch (InterruptedException e) {
                        }
                    }
                }
            });

            // Set before start so the loop's first check does not exit at once.
            mIsRunnable = true;
            mThread.start();

            mTask = new TimerTask() {
                @Override
                public void run() {
                    // The end check runs before the drain. With MP 5, ticks go 5 to 2, then 2 to
                    // -1, and the third tick ends skill 3.
                    if (mSkill3_Switch == true) {
                        if (mMP <= 0) {
                            mSkillUse.setAlpha(0.5f);
                            mSkill3_Switch = false;
                            for (int i = 0; i < mSkill3.length; i++) {
                                mSkill3[i].setSwitch(false);
                                mSkill3[i].setXY(i);
                            }
                        }
                    }
                    if (mSkill3_Switch == true) {
                        mMP = mMP - 3;
                    }
                    if (mSkillState == true) {
                        // MP regenerates only below the max and with skill 3 off. One step can
                        // pass the max, for example 95 plus 10 gives 105.
                        if (mMP < mMP_Bar.getMax()) {
                            if (mSkill3_Switch == false)
                                mMP = mMP + mMP_Plus;
                            if (mMP >= mMP_Bar.getMax() && mSkill3_Switch == false) {
                                mSkillUse.setAlpha(1.0f);
                            }
                        }
                    }
                    // Views may only be changed on the UI thread, not this timer's thread.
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

                    // Item countdowns pause during skill 2 and stop at 0.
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
            // A cancelled Timer cannot be reused, so every start builds new timers.
            mTimer = new Timer();
            // Runs first after 1 s, then every 1 s.
            mTimer.schedule(mTask, 1000, 1000);

            mSoundResetTask = new TimerTask() {
                @Override
                public void run() {
                    soundReset();
                }
            };
            mSoundResetTimer = new Timer();
            mSoundResetTimer.schedule(mSoundResetTask, 10000, 10000);

            mArrowFireTask = new TimerTask() {
                @Override
                public void run() {
                    // At most one arrow fires per tick, the first idle one in the pool. If all 15
                    // are flying, nothing fires.
                    if (mItemState.getItemState_ArrowFire() == true) {
                        for (Arrow arrow : mArrow) {
                            if (arrow.getItemState_ArrowFire() == false) {
                                arrow.setItemState_ArrowFire(true);
                                // Centred on the pad, three ball radii above it. A pad from 100 to
                                // 300 gives x 200.
                                arrow.setXY((mPadRight - mPadLeft) / 2.0f + mPadLeft, mPadTop - mBallRadius * 3);
                                if (mSound != null)
                                    mSound.arrowFireSound(mSoundEffect);
                                break;
                            }
                        }
                    }
                }
            };
            mArrowFireTimer = new Timer();
            // mArrowFireSpeed is the period in ms and must be above 0, or schedule throws
            // IllegalArgumentException.
            mArrowFireTimer.schedule(mArrowFireTask, 1000, mArrowFireSpeed);

            mBossAttackTask = new TimerTask() {
                @Override
                public void run() {
                    if (!mSkill2_Switch) {
                        // The boss attacks only in state 3, and attacks pause during skill 2.
                        if (mBoss.getStateNumber() == 3) {
                            bossAttack(HardBossStage3_SurfaceView.this.mBoss.getX(), mBoss.getTop());
                            checkBossAttackCollision();
                        }
                        // Once the boss top reaches the screen bottom, the sound plays and setXY()
                        // repositions the boss.
                        if (mBossTop >= mScreenHeight) {
                            if (mSound != null)
                                mSound.hardBoss3_AttackSound(mSoundEffect);
                            mBoss.setXY();
                        }
                    }
                }
            };
            mBossAttackTimer = new Timer();
            mBossAttackTimer.schedule(mBossAttackTask, 1000, 75);

        }

        public void gameStop() {
            // Coins are written synchronously before the timers stop.
            mEditor.putInt("Coin", mCoin).commit();
            mIsRunnable = false;
            mGameStopSwitch = true;
            // Cancelling each Timer ends its background thread as well as its task.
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

	private Sound mSound;
    private TimerTask mSoundResetTask;
    private Timer mSoundResetTimer;
    private boolean mSoundEffect;

    private SharedPreferences.Editor mEditor;

    private Button mSkillUse;
    private boolean mSkillState;

    private Timer mTimer;
    private TimerTask mTask;

    private int mScreenWidth;
    private int mScreenHeight;

    private float mBallRadius;
    /**
     * Volatile because it is cleared outside the loop thread that reads it.
     */
    private volatile boolean mIsRunnable;
    private boolean mHomeSwitch;
    private boolean mGameStopSwitch;

    private Paint mPaint;
    private Canvas mCanvas;
    private SurfaceHolder mSurfaceHolder;
    private ArrayList<DrawObject> mObjectList;
    /**
     * A frame budget of 16 ms, about 60 frames per second.
     */
    private int mSleepTime = 16;

    private float mPadLeft, mPadTop, mPadRight;

    private Bitmap mBackground;
    private int mBackgroundHeight;
    private float mBackgroundScroll1, mBackgroundScroll2;

    private HardBoss3 mBoss;
    private float mBossTop;
    private int mBossHP_Num;
    private int mLife;
    private int mHP;
    private int mMP;
    private int mMP_Plus;
    private ProgressBar mBossHP_Bar;
    private ProgressBar mHP_Bar;
    private ProgressBar mMP_Bar;

    private TextView mItemText_Meteor, mItemText_SizeUp, mItemText_Magnet, mItemText_LengthUp, mItemText_ArrowFire;
    private int mItemTimer_Meteor, mItemTimer_SizeUp, mItemTimer_Magnet, mItemTimer_LengthUp, mItemTimer_ArrowFire;
    private ItemState mItemState = new ItemState();


    private Skill3[] mSkill3;
    private boolean mSkill2_Switch;
    private boolean mSkill3_Switch;

    /**
     * A fixed pool of 15 arrows, reused rather than created per shot.
     */
    private Arrow[] mArrow = new Arrow[15];
    private TimerTask mArrowFireTask;
    private Timer mArrowFireTimer;
    private int mArrowFireSpeed;

	private TimerTask mBossAttackTask;
    private Timer mBossAttackTimer;

    private boolean mReadyObjectCheck = false;

    private int mCoin;
}
