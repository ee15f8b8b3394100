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
import java.util.Timer;
import java.util.TimerTask;

public class HardBossStage2_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    private float mBackgroundScroll1;
    private float mBackgroundScroll2;
    private Canvas mCanvas;
    private Bitmap mBackground;
    private int mBackgroundHeight;
    private volatile boolean mIsRunnable;
    private Timer mTimer;
    private SurfaceHolder mSurfaceHolder;
    private Paint mPaint;
    private TimerTask mTask;
    private Sound mSound;
    private TimerTask mSoundResetTask;
    private Timer mSoundResetTimer;
    private Timer mArrowFireTimer;
    private TimerTask mArrowFireTask;
    private int mArrowFireSpeed;
    private int mScreenWidth;
    private int mScreenHeight;
    private int mSleepTime = 16;
    private boolean mReadyObjectCheck = false;
    private float mBallRadius;
    private int mHP;
    private int mLife;
    private int mMP;
    private ProgressBar mHP_Bar;
    private ProgressBar mMP_Bar;
    private ProgressBar mBossHP_Bar;
    private boolean mSoundEffect;
    private boolean mGameStopSwitch;
    private float mPadLeft;
    private float mPadRight;
    private float mPadTop;
    private int mMP_Plus;
    private boolean mSkill2_Switch = false;
    private HardBoss2_Attack2[] mBossAttack2_Left = new HardBoss2_Attack2[20];
    private HardBoss2_Attack2[] mBossAttack2_Right = new HardBoss2_Attack2[20];
    private boolean mSkill3_Switch = false;
    private HardBoss2_Attack3 mBossAttack3_Left;
    private HardBoss2_Attack3 mBossAttack3_Right;
    private Skill3[] mSkill3;
    private boolean mHomeSwitch;
    private TextView mItemText_Meteor;
    private TextView mItemText_SizeUp;
    private TextView mItemText_Magnet;
    private TextView mItemText_LengthUp;
    private TextView mItemText_ArrowFire;
    private int mItemTimer_Meteor;
    private int mItemTimer_SizeUp;
    private int mItemTimer_Magnet;
    private int mItemTimer_LengthUp;
    private int mItemTimer_ArrowFire;
    private ItemState mItemState = new ItemState();
    private Arrow[] mArrow = new Arrow[15];
    private boolean mSkillState;
    private Button mSkillUse;
    private ArrayList<DrawObject> mObjectList;
    private Timer mBossAttackTimer;
    private TimerTask mBossAttackTask;
    private HardBoss2 mBoss;
    private int mBossHP_Num;
    private HardBoss2_Attack1[] mBossAttack1 = new HardBoss2_Attack1[40];
    private int mBossAttackCount;
    private int mBossAttack2_Count1;
    private int mBossAttack2_Count2 = 10;

    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip{

        public void gameStart() {
            mGameStopSwitch = false;
            Thread gameThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The first frame waits one second, matching the 1000 ms initial delay of
                        // the timers.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    while (true) {
                        long startTime = System.currentTimeMillis();// 시작시간
                        synchronized (HardBossStage2_SurfaceView.this) {
                            // A set mHomeSwitch is cleared while the loop is still runnable. When
                            // mIsRunnable is false, the thread exits whatever mHomeSwitch holds.
                            if (mIsRunnable && mHomeSwitch) {
                                mHomeSwitch = false;
                            } else if (!mIsRunnable && mHomeSwitch
                                    || !mIsRunnable && !mHomeSwitch) {
                                break;
                            }

                            if (!mReadyObjectCheck) {
                                readyObject1(mScreenWidth, mScreenHeight);
                            }

                            mCanvas = mSurfaceHolder.lockCanvas();

                            // lockCanvas returns null while the surface is unavailable. The loop
                            // then retries at once, without the frame sleep.
                            if (mCanvas == null) {
                                continue;
                            }

                            // Two copies of the background scroll down 3 px per frame, the second
                            // placed one background height above the first. With a 1000 px screen
                            // and a 2000 px image, copy 2 enters from y = -2000 and copy 1 wraps
                            // back to 0 once past y = 2000.
                            if (mBackgroundScroll1 <=
                                    mScreenHeight * 2) {
                                mCanvas.drawBitmap(
                                        mBackground,
                                        0,
                                        mBackgroundScroll1,
                                        null);
                            } else {
                                mBackgroundScroll1 = 0;
                            }
                            if (mBackgroundScroll2 <=
                                    mScreenHeight * 2) {
                                mCanvas.drawBitmap(
                                        mBackground,
                                        0,
                                        mBackgroundScroll2,
                                        null);
                            }

                            mBackgroundScroll1 += 3;
                            mBackgroundScroll2 = mBackgroundScroll1 - mBackgroundHeight;


                            setBallLTRB();
                            setPadLTRB();
                            setBossLTRB();
                            // While mSkill2_Switch is set, ball, pad, boss, attack and item
                            // collisions are skipped. Arrow hits on the boss still count.
                            if (!mSkill2_Switch) {
                                checkWallCollision();
                                checkPadCollision();
                                checkBossCollision_Ball();
                                // Each attack is checked for hits only inside its own tick window,
                                // so a shot still active after the window closes no longer hits.
                                if(mBossAttackCount >= 30 && mBossAttackCount < 400){
                                    checkBossAttack1_Collision();
                                }else if(mBossAttackCount >= 560 && mBossAttackCount < 780){
                                    checkBossAttack2_Collision();
                                }else if(mBossAttackCount >= 810){
                                    checkBossAttack3_LeftCollision();
                                    checkBossAttack3_RightCollision();
                                }
                                checkItemCollision();
                            }
                            checkBossCollision_Arrow();

                            if(mSkillState){
                                skillRunner();
                            }
                            itemState_ShowAndApply();

                            mBoss.setHP(mBossHP_Num);
                            mBossHP_Bar.setProgress(mBossHP_Num);

                            mHP_Bar.setProgress(mHP);
                            if(mSkillState){
                                mMP_Bar.setProgress(mMP);
                            }

                            eventAnime();

                            // Objects draw in list order, so later entries appear on top.
                            for (DrawObject object : mObjectList) {
                                object.draw(mCanvas, mPaint);
                            }

                            if (mLife <= 0 || mHP <= 0) {
                                gameOverDialog();
                            }

                            mSurfaceHolder.unlockCanvasAndPost(mCanvas);
                        }
                        long endTime = System.currentTimeMillis();
                        // Each frame aims for 16 ms, about 60 fps. A frame that took longer is
                        // followed by the next one at once.
                        long diffTime = mSleepTime - (endTime - startTime);
                        if (diffTime > 0)
                            try {
                                Thread.sleep(diffTime);
                            } catch (InterruptedException e) {
                            }
                    }
                }
            });
            // mIsRunnable is set before start so the thread's first check does not exit.
            mIsRunnable = true;
            gameThread.start();
            mTask = new TimerTask() {
                @Override
                public void run() {
                    // MP drains 3 per second while skill three is on. At zero or below, the skill
                    // turns off, the button dims and each Skill3 is reset by its index.
                    if(mSkill3_Switch && mMP <= 0){
                        mSkillUse.setAlpha(0.50f);
                        mSkill3_Switch = false;
                        for(int i = 0; i < mSkill3.length; i++) {
                            mSkill3[i].setSwitch(false);
                            mSkill3[i].setXY(i);
                        }
                    }
                    if(mSkill3_Switch){
                        mMP -= 3;
                    }
                    // Regeneration adds mMP_Plus per second without clamping, so MP can end above
                    // the bar maximum. The button returns to full opacity once the maximum is
                    // reached.
                    if(mSkillState && mMP < mMP_Bar.getMax()){
                        if(!mSkill3_Switch){
                            mMP += mMP_Plus;
                        }
                        if(mMP >= mMP_Bar.getMax() && !mSkill3_Switch){
                            mSkillUse.setAlpha(1.0f);
                        }
                    }
                    // TextViews may only be changed on the main thread, so the texts are posted
                    // there.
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
                    // Item timers count down once a second, stop at zero and freeze while
                    // mSkill2_Switch is set.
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
                    HardBossStage2_SurfaceView.this.soundReset();
                }
            };
            mSoundResetTimer = new Timer();
            mSoundResetTimer.schedule(mSoundResetTask, 10000, 10000);

            mArrowFireTask = new TimerTask() {
                @Override
                public void run() {
                    // Each tick fires at most one arrow, from the first free slot of 15, centred
                    // on the pad and three ball radii above its top. With all 15 in flight, the
                    // tick does nothing.
                    if (mItemState.getItemState_ArrowFire()) {
                        for (Arrow arrow : mArrow) {
                            if (!arrow.getItemState_ArrowFire()) {
                                arrow.setItemState_ArrowFire(true);
                                arrow.setXY(((mPadRight - mPadLeft) / 2) + mPadLeft,
                                        mPadTop - mBallRadius * 3);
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
            // Timer.schedule rejects a period of zero or less, so mArrowFireSpeed must be
            // positive. It sets the milliseconds between shots.
            mArrowFireTimer.schedule(mArrowFireTask, 1000, mArrowFireSpeed);


            // Boss schedule, one tick every 100 ms, advancing only while the boss state number is
            // 3. mBossAttackCount selects the phase: 30-70 volleys, 100-399 wait, 440-539 wind-up,
            // 550-559 pose, 560 eye shots, 580-779 wait, 810 attack three, 820 and up wait. Gaps
            // between phases are idle pauses.
            mBossAttackTask = new TimerTask() {
                @Override
                public void run() {
                    if(mBoss.getStateNumber() == 3) {
                        if (mBossAttackCount >= 30 && mBossAttackCount <= 70) {
                            mBoss.setImageIndex1();
                            // Ticks 30 to 70 cover four seconds, with one volley each second at
                            // every multiple of 10.
                            if (mBossAttackCount == 30 || mBossAttackCount == 40 || mBossAttackCount == 50 ||
                                    mBossAttackCount == 60 || mBossAttackCount == 70) {
                                if (mSound != null) {
                                    mSound.hardBoss2_Attack1_Sound(mSoundEffect);
                                }
                                // Shot speed scales with ball radius. With a radius of 25, mXY is
                                // 5 and the eight shots move by (±2.5, ±5) and (±5, ±2.5) per
                                // step, one in each of eight directions.
                                float mXY = mBallRadius / 5;
                                int i = 0;
                                // Only inactive slots of the 40-slot pool are reused. i counts
                                // shots placed, so a volley stops at 8 and is smaller if fewer
                                // slots are free.
                                for (HardBoss2_Attack1 mBossAttack : mBossAttack1) {
                                    if (!mBossAttack.getSwitch()) {
                                        switch (i) {
                                            case 0:
                                                mBossAttack.setXY(mBoss.getX(), mBoss.getStarLocation(),
                                                        -(mXY / 2), -mXY);
                                                mBossAttack.setSwitch(true);
                                                i++;
                                                break;
                                            case 1:
                                                mBossAttack.setXY(mBoss.getX(), mBoss.getStarLocation(),
                                                        mXY / 2, -mXY);
                                                mBossAttack.setSwitch(true);
                                                i++;
                                                break;
                                            case 2:
                                                mBossAttack.setXY(mBoss.getX(), mBoss.getStarLocation(),
                                                        mXY, -(mXY / 2));
                                                mBossAttack.setSwitch(true);
                                                i++;
                                                break;
                                            case 3:
                                                mBossAttack.setXY(mBoss.getX(), mBoss.getStarLocation(),
                                                        mXY, mXY / 2);
                                                mBossAttack.setSwitch(true);
                                                i++;
                                                break;
                                            case 4:
                                                mBossAttack.setXY(mBoss.getX(), mBoss.getStarLocation(),
                                                        mXY / 2, mXY);
                                                mBossAttack.setSwitch(true);
                                                i++;
                                                break;
                                            case 5:
                                                mBossAttack.setXY(mBoss.getX(), mBoss.getStarLocation(),
                                                        -(mXY / 2), mXY);
                                                mBossAttack.setSwitch(true);
                                                i++;
                                                break;
                                            case 6:
                                                mBossAttack.setXY(mBoss.getX(), mBoss.getStarLocation(),
                                                        -mXY, (mXY / 2));
                                                mBossAttack.setSwitch(true);
                                                i++;
                                                break;
                                            case 7:
                                                mBossAttack.setXY(mBoss.getX(), mBoss.getStarLocation(),
                                                        -mXY, -(mXY / 2));
                                                mBossAttack.setSwitch(true);
                                                i++;
                                                break;
                                        }
                                    }
                                    if (i >= 8) {
                                        break;
                                    }
                                }
                            }
                            if (mBossAttackCount == 70) {
                                // The count becomes 101 after the increment and starts waiting for
                                // the volleys to clear.
                                mBossAttackCount = 100;
                            }
                        } else if (mBossAttackCount >= 100 && mBossAttackCount < 400) {
                            int i = 0;
                            for (HardBoss2_Attack1 mBossAttack : mBossAttack1) {
                                if (mBossAttack.getSwitch()) i += 1;
                            }
                            // Once every shot is inactive the count skips ahead to 411. If shots
                            // are still active at 400, this check stops and the count simply runs
                            // on toward 440.
                            if (i == 0) {
                                mBossAttackCount = 410;
                            }
                        } else if (mBossAttackCount >= 440 && mBossAttackCount < 540) {
                            // mBossAttack2_Count2 starts at 10 and drops by one every 10 ticks, so
                            // the image toggles every 10, 9, ... 1 ticks and the wind-up speeds
                            // up. It is reset to 10 in the same tick it reaches 0, so it is never
                            // 0 when used as a divisor.
                            if (mBossAttackCount % mBossAttack2_Count2 == 0) {
                                mBoss.setImageIndex2();
                            }
                            // Count1 starts at 0, advances only in this phase and does exactly 100
                            // steps per pass, so its multiples of 10 stay aligned from one cycle
                            // to the next.
                            mBossAttack2_Count1++;
                            if (mBossAttack2_Count1 % 10 == 0) {
                                mBossAttack2_Count2--;
                            }
                            if (mBossAttack2_Count2 <= 0) {
                                mBossAttack2_Count2 = 10;
                                mBossAttackCount = 550;
                            }
                        } else if (mBossAttackCount >= 550 && mBossAttackCount < 560) {
                            mBoss.setImageIndex2();
                        } else if (mBossAttackCount >= 560 && mBossAttackCount < 570) {
                            if (mSound != null) {
                                mSound.hardBoss1_Attack1_Sound(mSoundEffect);
                            }
                            // Every slot of both 20-slot pools is fired at once from the eye
                            // positions, whether active or not.
                            for (HardBoss2_Attack2 mAttack2_Left : mBossAttack2_Left) {
                                mAttack2_Left.setXY(mBoss.getLeftEyes(), mBoss.getY());
                                mAttack2_Left.setSwitch(true);
                            }
                            for (HardBoss2_Attack2 mAttack2_Right : mBossAttack2_Right) {
                                mAttack2_Right.setXY(mBoss.getRightEyes(), mBoss.getY());
                                mAttack2_Right.setSwitch(true);
                            }
                            // Firing takes a single tick. Moving to 580 keeps the next tick from
                            // resetting the shots again.
                            mBossAttackCount = 580;
                        } else if (mBossAttackCount >= 580 && mBossAttackCount < 780) {
                            int i = 0;
                            for (HardBoss2_Attack2 mAttack2_Left : mBossAttack2_Left) {
                                if (mAttack2_Left.getSwitch()) i += 1;
                            }
                            for (HardBoss2_Attack2 mAttack2_Right : mBossAttack2_Right) {
                                if (mAttack2_Right.getSwitch()) i += 1;
                            }
                            if (i == 0) {
                                // The count becomes 781, then idles about three seconds until 810.
                                mBossAttackCount = 780;
                            }
                        } else if (mBossAttackCount >= 810 && mBossAttackCount < 820) {
                            if (mSound != null) {
                                mSound.hardBoss1_Attack1_Sound(mSoundEffect);
                            }
                            // The boss is hidden while both attack-three objects run. If its HP is
                            // already zero, it stays visible and the attack is cancelled.
                            mBoss.setSwitch(false);
                            mBossAttack3_Left.setSwitch(true);
                            mBossAttack3_Right.setSwitch(true);
                            if (mBossHP_Num <= 0) {
                                mBoss.setSwitch(true);
                                mBossAttack3_Left.setSwitch(false);
                                mBossAttack3_Right.setSwitch(false);
                            }
                            mBossAttackCount = 820;
                        } else if (mBossAttackCount >= 820) {
                            if (mBossHP_Num <= 0) {
                                mBoss.setSwitch(true);
                                mBossAttack3_Left.setSwitch(false);
                                mBossAttack3_Right.setSwitch(false);
                            }
                            if (!mBossAttack3_Left.getSwitch() && !mBossAttack3_Right.getSwitch()) {
                                mBoss.setSwitch(true);
                                mBossAttackCount = 0;
                            }
                        }
                        // Every branch that sets the count is followed by this increment, so the
                        // next tick sees the set value plus one.
                        mBossAttackCount++;
                    }
                }
            };
            mBossAttackTimer = new Timer();
            mBossAttackTimer.schedule(mBossAttackTask, 1000,100);
        }
    }
}
