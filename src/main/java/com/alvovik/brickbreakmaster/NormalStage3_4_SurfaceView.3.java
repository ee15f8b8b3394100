package com.alvovik.brickbreakmaster;

import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.util.ArrayList;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Activity for normal stage 3-4. Its fields are shared by the render thread and four Timer
 * threads, and only the render loop takes the activity's lock.
 */
public class NormalStage3_4_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    private int mScreenWidth, mScreenHeight;
    private float mBallRadius;
    private float mPadLeft, mPadRight, mPadTop, mPadBottom;
    private int mBlockCount;
    private float mSpeedX;
    private int mMP, mHP;
    private boolean mSoundEffect;

    //Objects
    private Pad mPad;
    private Ball mBall;

    private ArrayList<DrawObject> mObjectList;

    //Draw
    private Canvas mCanvas;
    private TextView mItemText_Meteor, mItemText_SizeUp, mItemText_Magnet, mItemText_LengthUp, mItemText_ArrowFire;
    private SurfaceHolder mSurfaceHolder;
    private Paint mPaint;
    private volatile boolean mIsRunnable;
    private int mSleepTime = 16;                            //60프레임

    //Stage Number Show
    private boolean mStageNumberShowSwitch = true;

    //ThornMovingBlock
    private ThornMovingBlock2[] mThornMovingBlocks = new ThornMovingBlock2[7];

    //Item, Skill 관련
    private ItemState mItemState = new ItemState();

    //Arrow
    private Arrow[] mArrow = new Arrow[15];     //최대 15피스
    private Skill1[] mSkill1;
    private Skill3[] mSkill3;

    //ETC
    private Button mHomeButton, mPreviousStageButton, mNextStageButton;
    private float mButtonAlphaSet;
    private ProgressBar mHP_Bar, mMP_Bar;
    private Button mSkillUse;
    private boolean mSkill2_Switch, mSkill3_Switch;
    private int mMP_Plus;
    private boolean mSkillState;

    private int mItemTimer_Meteor, mItemTimer_SizeUp, mItemTimer_Magnet, mItemTimer_LengthUp, mItemTimer_ArrowFire;
    private int mArrowFireSpeed;
    private Sound mSound;
    private TimerTask mTask, mSoundResetTask, mArrowFireTask, mCheckCollisionTask;
    private Timer mTimer, mSoundResetTimer, mArrowFireTimer, mCheckCollisionTimer;
    private SharedPreferences mSP;
    private SharedPreferences.Editor mEditor;
    private int mCoin;
    private int mLife;
    private Random mRan = new Random();

    private boolean mHomeSwitch;
    private boolean mGameStopSwitch;
    private InterstitialAd mInterstitialAd;
    private boolean mInterstitialAdSwitch;

    private boolean mReadyObjectCheck = false;

    /**
     * Surface view that runs the stage. gameStart() starts one render thread and four timers, each
     * reading and writing the outer activity's fields.
     */
    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {

        /**
         * Raises mIsRunnable before starting the thread, so the loop's first check after the 1 s
         * delay sees it true.
         */
        public void gameStart() {
            mGameStopSwitch = false;
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    boolean clearEffectSwitch = true;
                    long startTime;
                    long sleepTime;

                    while (true) {
                        startTime = System.currentTimeMillis();
                        synchronized (NormalStage3_4_SurfaceView.this) {
                            // The loop ends only when mIsRunnable is false. A home request made
                            // while still running is cleared once and the frame goes on.
                            if (mIsRunnable && mHomeSwitch) {
                                mHomeSwitch = false;
                            } else if ((!mIsRunnable && mHomeSwitch) || (!mIsRunnable && !mHomeSwitch)) {
                                break;
                            }
                            // Objects are built inside the lock on any frame where
                            // mReadyObjectCheck is still false, so timers never see a half-built
                            // list from this path.
                            if (!mReadyObjectCheck) {
                                readyObject(mScreenWidth, mScreenHeight);
                            }

                            mCanvas = mSurfaceHolder.lockCanvas(); /// 그림 그릴 준비가 완료될때까지 대기한 뒤, 그림 그릴 화면 변수에 준비된 캔버스 넣기
                            // No surface yet, so the frame is skipped. continue also skips the
                            // sleep, so the retry comes at once.
                            if (null == mCanvas) {
                                continue;
                            }
                            mCanvas.drawColor(Color.BLACK);
                            //---------------------- ▲ 캔버스 처리 / ▼ 게임 처리 ----------------------
                            if (mStageNumberShowSwitch) {
                                stageNumberShow();
                            }
                            // While the stage number is shown, the frame is neither posted nor throttled
                            if (mStageNumberShowSwitch) {
                                continue;
                            }
                            // mObjectList must hold at least 50 entries here. A sound plays when
                            // the old count is a multiple of 3 (48 plays, 49 does not). The count
                            // is then forced back to 50, so this branch runs once per change.
                            if (mBlockCount != 50 && mIsRunnable) {
                                //블럭 부셔진 소리
                                if ((mBlockCount % 3) == 0) {
                                    if (mSound != null) {
                                        mSound.layA_BlockOrBossHP_Sound(mSoundEffect);
                                    }
                                }

                                //Block Check=======================================================================
                                mBlockCount = 50;
                                for (int i = 0; i < mBlockCount; i++) {
                                    mObjectList.get(i).draw(mCanvas, mPaint);
                                }
                            }

                            // Horizontal speed is zeroed and the ball walks toward the pad by
                            // mSpeedX per frame. With pad x 500, ball x 520 and mSpeedX 4, it goes
                            // 516, 512, 508, then snaps to 500 because it is inside 488 to 512.
                            mBall.setSpeedX(0);
                            if (mBall.getX() > mPad.getX()) {
                                mBall.setX(mBall.getX() - mSpeedX);
                            } else if (mBall.getX() < mPad.getX()) {
                                mBall.setX(mBall.getX() + mSpeedX);
                            }
                            // Snap the ball onto the pad's x once it is close enough
                            if (mBall.getX() < mPad.getX() + (mSpeedX * 3) && mBall.getX() > mPad.getX() - (mSpeedX * 3)) {
                                mBall.setX(mPad.getX());
                            }


                            // Bounds are recomputed after the ball moves and before any collision
                            // check below reads them.
                            setBallLTRB();
                            setPadLTRB();
                            //모든 Collision Checks (LT,RT,LB,RB)-----------------------------
                            if (!mSkill2_Switch) {
                                checkWallCollision();
                                checkPadCollision();
                                checkBlockCollision_Ball();
                                checkItemCollision();
                            }
                            checkBlockCollision_Arrow();


                            //------------------------------------------------------------------
                            if (mSkillState) {
                                skillRunner();
                            }

                            itemState_ShowAndApply();


                            //ThornMovingBlocks 상하 Speed 값 연동
                            for (int link = 0; link < mThornMovingBlocks.length; link++) {
                                switch (link) {
                                    case 0:
                                        if (mThornMovingBlocks[0].getSpeedY() > 0 && mThornMovingBlocks[1].getSpeedY() > 0) {
                                            mThornMovingBlocks[1].setY(mThornMovingBlocks[0].getY() + (mScreenHeight / 7));
                                        } else if (mThornMovingBlocks[0].getSpeedY() < 0 && mThornMovingBlocks[1].getSpeedY() < 0) {
                                            mThornMovingBlocks[1].setY(mThornMovingBlocks[0].getY() - (mScreenHeight / 7));
                                        }
                                        break;

                                    case 1:
                                        if (mThornMovingBlocks[1].getSpeedY() > 0 && mThornMovingBlocks[2].getSpeedY() > 0) {
                                            mThornMovingBlocks[2].setY(mThornMovingBlocks[1].getY() + (mScreenHeight / 7));
                                        } else if (mThornMovingBlocks[1].getSpeedY() < 0 && mThornMovingBlocks[2].getSpeedY() < 0) {
                                            mThornMovingBlocks[2].setY(mThornMovingBlocks[1].getY() - (mScreenHeight / 7));
                                        }
                                        break;

                                    case 2:
                                        if (mThornMovingBlocks[2].getSpeedY() > 0 && mThornMovingBlocks[3].getSpeedY() > 0) {
                                            mThornMovingBlocks[3].setY(mThornMovingBlocks[2].getY() + (mScreenHeight / 7));
                                        } else if (mThornMovingBlocks[2].getSpeedY() < 0 && mThornMovingBlocks[3].getSpeedY() < 0) {
                                            mThornMovingBlocks[3].setY(mThornMovingBlocks[2].getY() - (mScreenHeight / 7));
                                        }
                                        break;

                                    case 3:
                                        if (mThornMovingBlocks[3].getSpeedY() > 0 && mThornMovingBlocks[4].getSpeedY() > 0) {
                                            mThornMovingBlocks[4].setY(mThornMovingBlocks[3].getY() + (mScreenHeight / 7));
                                        } else if (mThornMovingBlocks[3].getSpeedY() < 0 && mThornMovingBlocks[4].getSpeedY() < 0) {
                                            mThornMovingBlocks[4].setY(mThornMovingBlocks[3].getY() - (mScreenHeight / 7));
                                        }
                                        break;

                                    case 4:
                                        if (mThornMovingBlocks[4].getSpeedY() > 0 && mThornMovingBlocks[5].getSpeedY() > 0) {
                                            mThornMovingBlocks[5].setY(mThornMovingBlocks[4].getY() + (mScreenHeight / 7));
                                        } else if (mThornMovingBlocks[4].getSpeedY() < 0 && mThornMovingBlocks[5].getSpeedY() < 0) {
                                            mThornMovingBlocks[5].setY(mThornMovingBlocks[4].getY() - (mScreenHeight / 7));
                                        }
                                        break;

                                    case 5:
                                        if (mThornMovingBlocks[5].getSpeedY() > 0 && mThornMovingBlocks[6].getSpeedY() > 0) {
                                            mThornMovingBlocks[6].setY(mThornMovingBlocks[5].getY() + (mScreenHeight / 7));
                                        } else if (mThornMovingBlocks[5].getSpeedY() < 0 && mThornMovingBlocks[6].getSpeedY() < 0) {
                                            mThornMovingBlocks[6].setY(mThornMovingBlocks[5].getY() - (mScreenHeight / 7));
                                        }
                                        break;
                                    case 6:
                                        //Nothing//
                                        break;
                                }
                            }

                            // Bars are updated every frame. The MP bar only moves while the skill
                            // state is on.
                            mHP_Bar.setProgress(mHP);
                            if (mSkillState) {
                                mMP_Bar.setProgress(mMP);
                            }

                            if (mBlockCount == 50) {
                                for (DrawObject x : mObjectList) {
                                    x.draw(mCanvas, mPaint);
                                }
                            }

                            //=======================================================
                            if (getBlockCount() <= 0) {
                                if (clearEffectSwitch) {
                                    //Clear Dialog
                                    mEditor.putBoolean("Normal Stage 3-4 Clear", true).commit();
                                    mEditor.putInt("Coin", mCoin).commit();

                                    //메모리 해제
                                    mLife = 10;
                                    mHP = 300;
                                    // Moving pieces are taken out of the list, so the draw-all
                                    // pass below shows only what is left.
                                    mObjectList.remove(mBall);
                                    for (Arrow x : mArrow) {
                                        mObjectList.remove(x);
                                    }
                                    for (Skill1 x : mSkill1) {
                                        mObjectList.remove(x);
                                    }
                                    for (Skill3 x : mSkill3) {
                                        mObjectList.remove(x);
                                    }
                                    for (int i = 0; i < mThornMovingBlocks.length; i++) {
                                        mObjectList.remove(mThornMovingBlocks[i]);
                                    }

                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            mPreviousStageButton.setVisibility(View.VISIBLE);
                                            mHomeButton.setVisibility(View.VISIBLE);
                                            mNextStageButton.setVisibility(View.VISIBLE);
                                            mPreviousStageButton.setEnabled(true);
                                            mHomeButton.setEnabled(true);
                                            mNextStageButton.setEnabled(true);
                                        }
                                    });
                                }
                                mPaint.setColor(Color.YELLOW);
                                mPaint.setTextSize(mBallRadius * 6);
                                mCanvas.drawText("C L E A R", mScreenWidth / 2, mScreenHeight * 0.2f, mPaint);

                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mPreviousStageButton.setAlpha(mButtonAlphaSet);
                                        mHomeButton.setAlpha(mButtonAlphaSet);
                                        mNextStageButton.setAlpha(mButtonAlphaSet);

                                        // The ad is tried once, when the fade reaches 0.5. It
                                        // shows with a 1 in 3 chance, only when "remove_ad" is
                                        // false and the ad has loaded.
                                        if (mButtonAlphaSet >= 0.5 && mInterstitialAdSwitch) {
                                            mInterstitialAdSwitch = false;

                                            int rn = mRan.nextInt(3);
                                            if (rn == 0 && !mSP.getBoolean("remove_ad", false)) {
                                                if (mInterstitialAd.isLoaded()) {
                                                    mInterstitialAd.show();
                                                }
                                            }
                                        }
                                    }
                                });

                                // Fades by 0.01 per frame. From 0 to 1 takes 100 frames, about 1.6
                                // s at 16 ms per frame.
                                if (mButtonAlphaSet < 1) {
                                    mButtonAlphaSet = (float) (mButtonAlphaSet + 0.01);
                                }

                                //Timers 플래그 해제
                                mItemTimer_Meteor = 0;
                                mItemTimer_SizeUp = 0;
                                mItemTimer_Magnet = 0;
                                mItemTimer_LengthUp = 0;
                                mItemTimer_ArrowFire = 0;

                                clearEffectSwitch = false;
                            }

                            //Check GameOver
                            if (mLife <= 0 || mHP <= 0) {
                                gameOverDialog();
                            }
                            mSurfaceHolder.unlockCanvasAndPost(mCanvas);  // 캔버스에 그린 그림을 표면(스레드?)에 그림
                        }
                        //sleep
                        sleepTime = (mSleepTime - System.currentTimeMillis()) + startTime;
                        if (sleepTime > 0) {
                            try {
                                Thread.sleep(sleepTime);            //그만큼 sleep
                            } catch (InterruptedException e) {
                            }
                        }
                    }
                }
            });

            mIsRunnable = true;
            thread.start();


            // One-second tick. The shutdown check runs before the drain, so MP can go below zero
            // once. With MP 5 it goes 2, then -1, then skill 3 ends on the third tick.
            mTask = new TimerTask() {
                @Override
                public void run() {
                    if (mSkill3_Switch && mMP <= 0) {
                        mSkillUse.setAlpha(0.5f);
                        mSkill3_Switch = false;
                        for (int i = 0; i < mSkill3.length; i++) {
                            mSkill3[i].setSwitch(false);
                            mSkill3[i].setXY(i);
                        }
                    }

                    if (mSkill3_Switch) {
                        mMP = mMP - 3;
                    }

                    // MP regains mMP_Plus per second only below the bar's max and only while skill
                    // 3 is off. The skill button brightens when the max is reached.
                    if (mSkillState) {
                        if (mMP < mMP_Bar.getMax()) {
                            if (mBlockCount == 50) {
                                if (!mSkill3_Switch) {
                                    mMP = mMP + mMP_Plus;
                                }
                                if (mMP >= mMP_Bar.getMax() && !mSkill3_Switch) {
                                    mSkillUse.setAlpha(1.0f);
                                }
                            }
                        }
                    }
                    runOnUiThread(new Runnable() {
                        public void run() {
                            mItemText_Meteor.setText(String.valueOf(mItemTimer_Meteor));
                            mItemText_SizeUp.setText(String.valueOf(mItemTimer_SizeUp));
                            mItemText_Magnet.setText(String.valueOf(mItemTimer_Magnet));
                            mItemText_LengthUp.setText(String.valueOf(mItemTimer_LengthUp));
                            mItemText_ArrowFire.setText(String.valueOf(mItemTimer_ArrowFire));
                        }
                    });

                    // Item timers count down one per second and freeze while skill 2 is on.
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
            // First run after 1 s, then every 1 s.
            mTimer.schedule(mTask, 1000, 1000);

            mSoundResetTask = new TimerTask() {
                @Override
                public void run() {
                    NormalStage3_4_SurfaceView.this.soundReset();
                }
            };

            mSoundResetTimer = new Timer();
            // soundReset runs every 10 s, first after 10 s.
            mSoundResetTimer.schedule(mSoundResetTask, 10000, 10000);

            // Each tick fires at most one idle arrow, from the pad's center and three ball radii
            // above its top. With all 15 arrows in flight, none is fired.
            mArrowFireTask = new TimerTask() {
                @Override
                public void run() {
                    if (mItemState.getItemState_ArrowFire()) {
                        for (Arrow arrow : mArrow) {
                            if (!arrow.getItemState_ArrowFire()) {
                                arrow.setItemState_ArrowFire(true);
                                arrow.setXY(((mPadRight - mPadLeft) / 2) + mPadLeft, (mPadTop - (mBallRadius * 3)));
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
            // mArrowFireSpeed is the period in ms. Timer.schedule throws IllegalArgumentException
            // if it is not positive.
            mArrowFireTimer.schedule(mArrowFireTask, 1000, mArrowFireSpeed);


            // Thorn contact is checked every 100 ms. Each overlapping thorn costs 3 HP per tick,
            // about 30 HP a second, and only while blocks remain and skill 2 is off.
            mCheckCollisionTask = new TimerTask() {
                @Override
                public void run() {
                    if (!mSkill2_Switch) {
                        for (ThornMovingBlock2 thornMovingBlock2 : mThornMovingBlocks) {
                            // Hit if the pad's center is inside the thorn, or the pad spans the
                            // thorn's bottom, top, left or right edge.
                            if ((mPad.getX() > thornMovingBlock2.getLeft() && mPad.getX() < thornMovingBlock2.getRight()
                                    && mPad.getY() > thornMovingBlock2.getTop() && mPad.getY() < thornMovingBlock2.getBottom())

                                    || (mPad.getRightHitPoint() > thornMovingBlock2.getLeft() && mPad.getLeftHitPoint() < thornMovingBlock2.getRight()
                                    && mPadTop < thornMovingBlock2.getBottom() && mPadBottom > thornMovingBlock2.getBottom())

                                    || (mPad.getRightHitPoint() > thornMovingBlock2.getLeft() && mPad.getLeftHitPoint() < thornMovingBlock2.getRight()
                                    && mPadTop < thornMovingBlock2.getTop() && mPadBottom > thornMovingBlock2.getTop())

                                    || (mPad.getRightHitPoint() > thornMovingBlock2.getLeft() && mPad.getLeftHitPoint() < thornMovingBlock2.getLeft()
                                    && mPadTop < thornMovingBlock2.getBottom() && mPadBottom > thornMovingBlock2.getTop())

                                    || (mPad.getRightHitPoint() > thornMovingBlock2.getRight() && mPad.getLeftHitPoint() < thornMovingBlock2.getRight()
                                    && mPadTop < thornMovingBlock2.getBottom() && mPadBottom > thornMovingBlock2.getTop())
                            ) {
                                if (getBlockCount() > 0) {
                                    //Action
                                    mHP = mHP - 3;
                                    mPad.setAlphaSwitch(true);
                                    mPad.setAlphaIndex123(0);
                                    boom2_2(outer$0$().mPad.getX(), mPad.getY());
                                }
                            }
                        }
                    }
                }
            };

            mCheckCollisionTimer = new Timer();
            mCheckCollisionTimer.schedule(mCheckCollisionTask, 1000, 100);
        }
    }
}
