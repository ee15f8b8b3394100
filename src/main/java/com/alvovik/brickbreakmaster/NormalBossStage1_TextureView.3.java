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

public class NormalBossStage1_TextureView extends AppCompatActivity implements RewardedVideoAdListener, methodZip {
    private int mCoin, mScreenWidth, mScreenHeight, mLife, mHP, mBossHP_Num, mItemTimer_Meteor, mItemTimer_SizeUp, mItemTimer_Magnet, mItemTimer_LengthUp, mItemTimer_ArrowFire,
            mBossMoveDelay;
    private SharedPreferences.Editor mEditor;
    private Canvas mCanvas;
    private volatile boolean mIsRunnable;
    private Paint mPaint;
    private Timer mTimer, mSoundResetTimer, mArrowFireTimer, mBossAttackTimer;
    private TimerTask mTask, mSoundResetTask, mArrowFireTask, mBossAttackTask;
    private Bitmap mBackground;
    private float mBackgroundScroll1, mBackgroundScroll2, mPadLeft, mPadTop, mPadRight, mBallRadius;
    private NormalBoss1 mBoss;
    private ProgressBar mBossHP_Bar;
    private Sound mSound;
    private TextView mItemText_Meteor, mItemText_SizeUp, mItemText_Magnet, mItemText_LengthUp, mItemText_ArrowFire;

    class GameView extends TextureView implements TextureView.SurfaceTextureListener, View.OnTouchListener, methodZip {

        //게임시작
        public void gameStart() {
            mGameStopSwitch = false;

            Thread gameThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    // The one-second delay matches the first run of the timers started below.
                    try { Thread.sleep(1000); } catch (InterruptedException e) { e.printStackTrace(); }
                    while (true) {
                        long startTime = System.currentTimeMillis();
                        // The whole frame, drawing included, holds the activity's monitor. The
                        // sleep happens outside it.
                        synchronized (NormalBossStage1_TextureView.this) {
                            // The loop keeps running only while mIsRunnable is true. mHomeSwitch
                            // is cleared on the first frame after a restart, and any frame that
                            // finds mIsRunnable false ends the thread.
                            if (!mIsRunnable && mHomeSwitch) {
                                return;
                            } else if (mIsRunnable && mHomeSwitch) {
                                    mHomeSwitch = false;
                            } else if (!mIsRunnable && !mHomeSwitch) {
                                return;
                            }
                            // This runs every frame until mReadyObjectCheck becomes true.
                            if (!mReadyObjectCheck) {
                                readyObject1(mScreenWidth, mScreenHeight);
                            }
                            mCanvas = lockCanvas();
                            if (mCanvas == null) {
                                // This retries at once without the frame sleep below, so a surface
                                // that is not ready is polled as fast as the loop can spin.
                                continue;
                            }
                            // The first copy is drawn only while its bottom edge is still on
                            // screen.
                            if (mBackground.getHeight() + mBackgroundScroll1 > 0) {
                                mCanvas.drawBitmap(mBackground, 0, mBackgroundScroll1, null);
                            }
                            // The second copy fills the gap once the first copy's bottom rises
                            // above the canvas bottom.
                            if (mBackground.getHeight() + mBackgroundScroll1 <= mCanvas.getHeight()) {
                                mCanvas.drawBitmap(mBackground, 0, mBackgroundScroll2, null);
                            }
                            mBackgroundScroll1 = mBackgroundScroll1 - 3;
                            mBackgroundScroll2 = mBackgroundScroll1 + mBackground.getHeight();

                            // Swapping shifts the first copy down one image height so the scroll
                            // wraps without a gap. With a 2000 px image on a 1920 px canvas, this
                            // fires when mBackgroundScroll1 reaches -2080 and sets it to -80.
                            if (mBackground.getHeight() + mBackgroundScroll2 <= mCanvas.getHeight()) {
                                float backgroundTempScroll;
                                backgroundTempScroll = mBackgroundScroll1;
                                mBackgroundScroll1 = mBackgroundScroll2;
                                mBackgroundScroll2 = backgroundTempScroll + mBackground.getHeight();
                            }

                            setBallLTRB();
                            setPadLTRB();
                            setBossLTRB();

                            if (!mSkill2_Switch) {
                                checkWallCollision();
                                checkPadCollision();
                                checkBossCollision_Ball();
                                checkBossAttackCollision();
                                checkItemCollision();
                            }
                            checkBossCollision_Arrow();

                            if (mSkillState) { //mSkillState 가 true로 바뀌었는지 여기서 판단하는 부분이 있습니다.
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

                            for(DrawObject i: mObjectList) {
                                i.draw(mCanvas, mPaint);
                            }

                            if (mLife <= 0 || mHP <= 0) {
                                gameOverDialog();
                            }

                            unlockCanvasAndPost(mCanvas);
                        }
                        long endTime = System.currentTimeMillis();
                        // This pads each frame to the mSleepTime budget. A 10 ms frame sleeps 6
                        // ms, and frames of 16 ms or more do not sleep.
                        long diffTime = mSleepTime - (endTime - startTime);
                        if (diffTime > 0) {
                            try {
                                Thread.sleep(diffTime);
                            } catch (InterruptedException e) {
                            }
                        }
                    }
                }
            });

            mIsRunnable = true;
            gameThread.start();

            mTask = new TimerTask() {
                @Override
                public void run() {
                    // The off-check runs before this tick's drain. MP can go to 0 or below (for
                    // example 2 - 3 = -1) and skill 3 stays on until the next tick.
                    if (mSkill3_Switch && mMP <= 0) {
                        mSkillUse.setAlpha(0.5f);
                        mSkill3_Switch = false;
                        for (int i = 0; i < mSkill3.length; i++) {
                            mSkill3[i].setSwitch(false);
                            mSkill3[i].setXY(i);
                        }
                    }
                    if (mSkill3_Switch) { mMP = mMP - 3; }
                    if (mSkillState && mMP < mMP_Bar.getMax()) {
                        // MP regenerates only while skill 3 is off. It can overshoot the bar
                        // maximum by up to mMP_Plus - 1.
                        if (!mSkill3_Switch) { mMP += mMP_Plus; }
                        if (mMP >= mMP_Bar.getMax() && !mSkill3_Switch) { mSkillUse.setAlpha(1f); }
                    }
                    // The labels show the values from before this tick's decrement. The timers
                    // below count down whole seconds and stop at 0.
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
                    // Item timers freeze while skill 2 is active, as do the collision checks in
                    // the frame loop.
                    if (!mSkill2_Switch) {
                        mItemTimer_Meteor = mItemTimer_Meteor != 0 ? mItemTimer_Meteor - 1 : 0;
                        mItemTimer_SizeUp = mItemTimer_SizeUp != 0 ? mItemTimer_SizeUp - 1 : 0;
                        mItemTimer_Magnet = mItemTimer_Magnet != 0 ? mItemTimer_Magnet - 1 : 0;
                        mItemTimer_LengthUp = mItemTimer_LengthUp != 0 ? mItemTimer_LengthUp - 1 : 0;
                        mItemTimer_ArrowFire = mItemTimer_ArrowFire != 0 ? mItemTimer_ArrowFire - 1 : 0;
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
            mSoundResetTimer.schedule(mSoundResetTask, 10000, 10000);

            mArrowFireTask = new TimerTask() {
                @Override
                public void run() {
                    if (mItemState.getItemState_ArrowFire()) { //화살 아이템 작동여부
                        // Each tick fires at most one arrow, taken from the first idle slot of the
                        // 15. It starts at the pad's centre, three ball radii above the pad top.
                        for (Arrow i : mArrow) { //배열로 선언이 되어있으니 선언해놓은 길이만큼 순차적으로 돌아가면서
                            if (!i.getItemState_ArrowFire()) {
                                i.setItemState_ArrowFire(true);
                                i.setXY(((mPadRight - mPadLeft) / 2) + mPadLeft, mPadTop - (mBallRadius * 3));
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
            // mArrowFireSpeed is read once here and must be positive, because Timer.schedule
            // rejects a period of zero or less.
            mArrowFireTimer.schedule(mArrowFireTask, 1000, mArrowFireSpeed);

            mBossAttackTask = new TimerTask() {
                @Override
                public void run() {
                // Nothing in this task runs unless the boss is in state 3. That includes the move
                // countdown and the attack-interval changes below.
                if (mBoss.getStateNumber() == 3) {
                    mBossAttackDelayCount2++;
                    if (mBossAttackDelayCount1 <= mBossAttackDelayCount2) {
                            if (!mBoss.getMoveSwitch()) {
                                boom3_Boss(mBoss.getX(), mBoss.getCannonBottom()); //기모아주고
                                mBoss.setCannonSwitch(true); //발사
                                if (mSound != null) {
                                    mSound.boss4_attackSound(mRan.nextInt(2), mSoundEffect);
                                }
                                // Only the first idle slot of the 10 attack slots is used. If all
                                // are active, the cannon still fires but no projectile spawns.
                                for (NormalBoss1_Attack i : mBossAttack) {
                                    if (!i.getSwitch()) {
                                        i.setXY(mBoss.getX(), mBoss.getY());
                                        i.setSwitch(true);
                                        break;
                                    }
                                }
                            } else {
                                boom3_Boss(mBoss.getX(), mBoss.getCannonBottom()); //기모아주고
                                mBoss.setCannonSwitch(true); //발사
                                mBoss.setCannonSizeIndex();
                                if (mSound != null) {
                                    mSound.boss4_attackSound(mRan.nextInt(2), mSoundEffect);
                                }
                                for (NormalBoss1_Attack i : mBossAttack) {
                                    if (!i.getSwitch()) {
                                        i.setXY(mBoss.getX(), mBoss.getY());
                                        i.setSwitch(true);
                                        break;
                                    }
                                }
                            }
                    }

                    if (!mBoss.getMoveSwitch() ) {
                        // At 100 ms per tick, 100 ticks keep the boss still for about 10 seconds
                        // before it starts pattern 1 or 2.
                        if (mBossMoveDelay < 100) {
                            mBossMoveDelay++;
                        } else {
                            mBoss.setMoveSwitch(true);
                            if (mBossHP_Num > 33333) {
                                // While moving, the boss fires every 2 ticks (0.2 s), or every
                                // tick once its HP is at or below 33333.
                                mBossAttackDelayCount1 = 2;
                            } else if (mBossHP_Num <= 33333) {
                                mBossAttackDelayCount1 = 1;
                            }
                            mBoss.setMoveIndexSwitch((mRan.nextInt(2)) + 1);
                        }
                    } else if (mBoss.getMoveIndexSwitch() == 7) {
                        mBossMoveDelay = 0;
                        if (mBossHP_Num > 33333) {
                            // When the move pattern reaches index 7, the boss is back at rest and
                            // fires every 10 ticks (1 s), or every 5 ticks at low HP.
                            mBossAttackDelayCount1 = 10;
                        } else if (mBossHP_Num <= 33333) {
                            mBossAttackDelayCount1 = 5;
                        }
                        mBoss.resetMoveData();
                    }
                    // The counter is reset after the move logic runs, so a lowered attack interval
                    // also resets a count that already passes it.
                    if (mBossAttackDelayCount1 <= mBossAttackDelayCount2) {
                        mBossAttackDelayCount2 = 0;
                    }
                }
            }
            };
            mBossAttackTimer = new Timer();
            mBossAttackTimer.schedule(mBossAttackTask, 1000, 100);
        } //gameStart() 끝


        //게임스톱
        public void gameStop() {
            // The coin total is written synchronously before the loop and timers are stopped.
            mEditor.putInt("Coin", mCoin).commit();
            // The game thread sees this at its next frame and returns.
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
    } //TextureView 끝

     /**
      * A 16 ms frame budget gives about 60 frames per second.
      */
     private int mSleepTime = 16;
    private boolean mHomeSwitch, mGameStopSwitch, mSoundEffect;
    private int mMP, mMP_Plus, mArrowFireSpeed, mBossAttackDelayCount1 = 10, mBossAttackDelayCount2;
    private Skill3[] mSkill3;
    private boolean mSkillState, mSkill2_Switch , mSkill3_Switch; private Button mSkillUse;
    private ProgressBar mHP_Bar, mMP_Bar;
    private ArrayList<DrawObject> mObjectList;

    /**
     * These are fixed pools, and slots are reused by their on/off switch.
     */
    private NormalBoss1_Attack[] mBossAttack = new NormalBoss1_Attack[10];
    private ItemState mItemState = new ItemState();
    private Arrow[] mArrow = new Arrow[15];
    private Random mRan = new Random();
    private boolean mReadyObjectCheck = false;
} //클래스 끝
