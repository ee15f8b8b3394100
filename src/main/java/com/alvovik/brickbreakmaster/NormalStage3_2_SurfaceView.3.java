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
 * Activity for normal stage 3-2. It runs the render loop and the game timers.
 */
public class NormalStage3_2_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener
{
    private int mArrowFireSpeed;
    private TimerTask mArrowFireTask;
    private Timer mArrowFireTimer;
    private Ball mBall;
    private float mBallRadius;
    private int mBlockCount;
    private float mButtonAlphaSet;
    private Canvas mCanvas;
    private TimerTask mCheckCollisionTask;
    private Timer mCheckCollisionTimer;
    private int mCoin;
    private SharedPreferences.Editor mEditor;
    private boolean mGameStopSwitch;
    private int mHP;
    private ProgressBar mHP_Bar;
    private Button mHomeButton;
    private boolean mHomeSwitch;
    private InterstitialAd mInterstitialAd;
    private volatile boolean mIsRunnable;
    private TextView mItemText_ArrowFire;
    private TextView mItemText_LengthUp;
    private TextView mItemText_Magnet;
    private TextView mItemText_Meteor;
    private TextView mItemText_SizeUp;
    private int mItemTimer_ArrowFire;
    private int mItemTimer_LengthUp;
    private int mItemTimer_Magnet;
    private int mItemTimer_Meteor;
    private int mItemTimer_SizeUp;
    private int mLife;
    private int mMP;
    private ProgressBar mMP_Bar;
    private int mMP_Plus;
    private Button mNextStageButton;
    private ArrayList<DrawObject> mObjectList;
    private Pad mPad;
    private float mPadBottom;
    private float mPadLeft;
    private float mPadRight;
    private float mPadTop;
    private Paint mPaint;
    private Button mPreviousStageButton;
    private SharedPreferences mSP;
    private int mScreenHeight;
    private int mScreenWidth;
    private boolean mSkill2_Switch;
    private boolean mSkill3_Switch;
    private boolean mSkillState;
    private Button mSkillUse;
    private Sound mSound;
    private boolean mSoundEffect;
    private TimerTask mSoundResetTask;
    private Timer mSoundResetTimer;
    private SurfaceHolder mSurfaceHolder;
    private TimerTask mTask;
    private Timer mTimer;
    private int mSleepTime = 16; // 16 = 약 60fps
    private boolean mStageNumberShowSwitch = true;
    private ThornMovingBlock2[] mThornMovingBlocks = new ThornMovingBlock2[6];
    private ItemState mItemState = new ItemState();
    private Arrow[] mArrow = new Arrow[15];
    private Random mRan = new Random();
    private boolean mReadyObjectCheck = false;
    private Skill1[] mSkill1;
    private Skill3[] mSkill3;
    private boolean mInterstitialAdSwitch;


    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip
    {
        /**
         * Starts the render thread plus the item/MP, sound reset, arrow fire and thorn collision
         * timers.
         */
        public void gameStart()
        {
            mGameStopSwitch = false;

            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    long startTime;

                    try {
                        // The first frame comes one second after start, matching the timers' 1000
                        // ms initial delays.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    boolean clearSwitch = true;

                    while (true) {
                        startTime = System.currentTimeMillis();

                        // Game state and drawing are updated under the activity lock.
                        synchronized (NormalStage3_2_SurfaceView.this) {
                            // The home flag is cleared while running. Once mIsRunnable is false,
                            // the render thread exits.
                            if (mIsRunnable && mHomeSwitch) mHomeSwitch = false;
                            else if (!mIsRunnable) return;

                            if (!mReadyObjectCheck) {
                                readyObject(mScreenWidth, mScreenHeight);
                            }

                            mCanvas = mSurfaceHolder.lockCanvas();

                            // 캔버스를 얻지 못하면 대기 없이 다시 시도
                            if (mCanvas == null) continue;

                            mCanvas.drawColor(Color.BLACK);

                            if (mStageNumberShowSwitch) stageNumberShow();

                            // While the stage number is shown, nothing else is drawn or updated
                            // this frame.
                            if (mStageNumberShowSwitch) continue;

                            // 벽돌 그림판
                            if (mBlockCount != 100 && mIsRunnable) {
                                if (mBlockCount % 3 == 0) {
                                    if (mSound != null) mSound.layA_BlockOrBossHP_Sound(mSoundEffect);
                                }

                                // Blocks are revealed 10 more per frame until 100, so mObjectList
                                // must hold at least 100 objects. From 0 this takes 10 frames,
                                // about 160 ms, and the sound plays at 0, 30, 60 and 90.
                                mBlockCount = mBlockCount + 10;

                                for (int i = 0; i < mBlockCount; i++) {
                                    mObjectList.get(i).draw(mCanvas, mPaint);
                                }
                            }

                            // Ball and pad bounds must be refreshed before the collision checks
                            // that read them.
                            setBallLTRB();
                            setPadLTRB();

                            // While skill 2 is active, ball and item collisions are suspended, but
                            // arrows still hit blocks.
                            if (!mSkill2_Switch) {
                                checkWallCollision();
                                checkPadCollision();
                                checkBlockCollision_Ball();
                                checkItemCollision();
                            }

                            checkBlockCollision_Arrow();

                            if (mSkillState)
                                skillRunner();

                            itemState_ShowAndApply();

                            mHP_Bar.setProgress(mHP);

                            if (mSkillState)
                                mMP_Bar.setProgress(mMP);

                            // The full object list is drawn only after the reveal has finished.
                            if (mBlockCount == 100) {
                                for (DrawObject draw : mObjectList) {
                                    draw.draw(mCanvas, mPaint);
                                }
                            }

                            // 블럭 0개 = 스테이지 클리어 판
                            if (getBlockCount() <= 0) {
                                // clearSwitch is local to this thread, so saving, removing objects
                                // and showing the buttons happen once per gameStart.
                                if (clearSwitch) {
                                    mEditor.putBoolean("Normal Stage 3-2 Clear", true).commit();
                                    mEditor.putInt("Coin", mCoin).commit();

                                    // Life and HP are reset so the game-over check below cannot
                                    // fire once the stage is cleared.
                                    mLife = 10;
                                    mHP = 300;

                                    // Moving objects are taken out of the list so they are no
                                    // longer drawn after the clear.
                                    mObjectList.remove(mBall);

                                    for (Arrow arrow : mArrow) mObjectList.remove(arrow);
                                    for (Skill1 skill1 : mSkill1) mObjectList.remove(skill1);
                                    for (Skill3 skill3 : mSkill3) mObjectList.remove(skill3);
                                    for (int i = 0; i < mThornMovingBlocks.length; i++)
                                        mObjectList.remove(mThornMovingBlocks[i]);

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

                                    clearSwitch = false;
                                }

                                mPaint.setColor(Color.YELLOW);
                                mPaint.setTextSize(mBallRadius * 6.0f);
                                mCanvas.drawText("C L E A R", mScreenWidth / 2, mScreenHeight * 0.2f, mPaint);

                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mPreviousStageButton.setAlpha(mButtonAlphaSet);
                                        mHomeButton.setAlpha(mButtonAlphaSet);
                                        mNextStageButton.setAlpha(mButtonAlphaSet);

                                        // The ad is tried once, when alpha reaches 0.5. It shows
                                        // with a 1 in 3 chance, only if remove_ad is not set and
                                        // the ad has loaded.
                                        if (mButtonAlphaSet >= 0.5) {
                                            if (mInterstitialAdSwitch) {
                                                mInterstitialAdSwitch = false;

                                                if (mRan.nextInt(3) == 0) {
                                                    if (!mSP.getBoolean("remove_ad", false)) {
                                                        if (mInterstitialAd.isLoaded()) mInterstitialAd.show();
                                                    }
                                                }
                                            }
                                        }
                                    }
                                });

                                // The buttons fade in by 0.01 per frame, so going from 0 to 1.0
                                // takes about 100 frames, roughly 1.6 s.
                                if (mButtonAlphaSet < 1.0f)
                                    mButtonAlphaSet = (float) (mButtonAlphaSet + 0.01);

                                // Item timers are held at 0 on every frame after the clear.
                                mItemTimer_Meteor = 0;
                                mItemTimer_SizeUp = 0;
                                mItemTimer_Magnet = 0;
                                mItemTimer_LengthUp = 0;
                                mItemTimer_ArrowFire = 0;
                            }

                            // 목숨 또는 HP 0 = 게임 오버 판
                            if (mLife > 0 && mHP > 0) {

                            } else gameOverDialog();

                            mSurfaceHolder.unlockCanvasAndPost(mCanvas);
                        }

                        // This paces frames to mSleepTime. For example, a 5 ms frame sleeps 11 ms,
                        // and a frame over 16 ms does not sleep.
                        long diff = mSleepTime - (System.currentTimeMillis() - startTime);

                        try {
                            if (diff > 0) Thread.sleep(diff);
                        } catch (InterruptedException e) {
                        }

                    }
                }
            });

            // This must be set before start, or the loop returns on its first pass.
            mIsRunnable = true;
            thread.start();


            // 텍스트 타이머 시작
            mTask = new TimerTask() {
                @Override
                public void run() {
                    if(mSkill3_Switch)
                    {
                        // MP is checked before it is drained, so it can fall below 0 for one tick.
                        // For example, 2 becomes -1, and skill 3 ends on the next tick.
                        if(mMP <= 0)
                        {
                            mSkillUse.setAlpha(0.5f);
                            mSkill3_Switch = false;
                            for(int i = 0; i < mSkill3.length; i++)
                            {
                                mSkill3[i].setSwitch(false);
                                mSkill3[i].setXY(i);
                            }
                        }
                    }

                    // Skill 3 costs 3 MP per second.
                    if(mSkill3_Switch) mMP = mMP - 3;

                    if(mSkillState)
                    {
                        if(mMP < mMP_Bar.getMax())
                        {
                            // MP regenerates by mMP_Plus per second, only after the block reveal
                            // is done and not while skill 3 is active.
                            if(mBlockCount == 100)
                            {
                                if(!mSkill3_Switch) mMP = mMP + mMP_Plus;

                                if(mMP >= mMP_Bar.getMax())
                                {
                                    if(!mSkill3_Switch) mSkillUse.setAlpha(1.0f);
                                }
                            }
                        }
                    }

                    // Item texts show each timer's value before this tick's decrement.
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

                    // Item timers count down once per second, stop at 0, and pause during skill 2.
                    if(!mSkill2_Switch)
                    {
                        if(mItemTimer_Meteor != 0) mItemTimer_Meteor--;
                        if(mItemTimer_SizeUp != 0) mItemTimer_SizeUp--;
                        if(mItemTimer_Magnet != 0) mItemTimer_Magnet--;
                        if(mItemTimer_LengthUp != 0) mItemTimer_LengthUp--;
                        if(mItemTimer_ArrowFire != 0) mItemTimer_ArrowFire--;
                    }
                }
            };

            mTimer = new Timer();
            mTimer.schedule(mTask, 1000, 1000); // 1초 인터벌로 반복

            // 사운드 리셋 타이머 시작
            mSoundResetTask = new TimerTask() {
                @Override
                public void run() {
                    soundReset();
                }
            };
            mSoundResetTimer = new Timer();
            // soundReset runs every 10 seconds.
            mSoundResetTimer.schedule(mSoundResetTask, 10000, 10000); // 10초 인터벌로 반복

            // 화살 발사 타이머
            mArrowFireTask = new TimerTask() {
                @Override
                public void run() {
                    if(mItemState.getItemState_ArrowFire()) {
                        for (Arrow arrow : mArrow) {
                            // At most one arrow fires per tick: the first inactive one, from the
                            // pad centre, 3 radii above the pad top. If all 15 are active, none
                            // fires.
                            if (!arrow.getItemState_ArrowFire()) {
                                arrow.setItemState_ArrowFire(true);
                                arrow.setXY(((mPadRight - mPadLeft) / 2.0f) + mPadLeft, mPadTop - (mBallRadius * 3.0f));
                                if(mSound != null) mSound.arrowFireSound(mSoundEffect);
                                break;
                            }
                        }
                    }
                }
            };

            mArrowFireTimer = new Timer();
            // mArrowFireSpeed must be above 0, because Timer.schedule rejects a period of 0 or
            // less.
            mArrowFireTimer.schedule(mArrowFireTask, 1000, mArrowFireSpeed);

            // 가시 블럭과 충돌 판정 검사
            mCheckCollisionTask = new TimerTask() {
                @Override
                public void run() {
                    if (!mSkill2_Switch) {
                        for (ThornMovingBlock2 thornBlock : mThornMovingBlocks)
                        {
                            // The pad is hit if its centre lies inside the thorn block, if it
                            // spans the block and crosses the block's top or bottom edge, or if it
                            // straddles the block's left or right edge while overlapping it
                            // vertically.
                            if (mPad.getX() > thornBlock.getLeft() && mPad.getX() < thornBlock.getRight() && mPad.getY() > thornBlock.getTop() && mPad.getY() < thornBlock.getBottom() // x, y
                                    || mPad.getRightHitPoint() > thornBlock.getLeft() && mPad.getLeftHitPoint() < thornBlock.getRight() && mPadTop < thornBlock.getBottom() && mPadBottom > thornBlock.getBottom() // 좌-우관통/하단
                                    || mPad.getRightHitPoint() > thornBlock.getLeft() && mPad.getLeftHitPoint() < thornBlock.getRight() && mPadTop < thornBlock.getTop() && mPadBottom > thornBlock.getTop() // 좌-우관통/상단
                                    || mPad.getRightHitPoint() > thornBlock.getLeft() && mPad.getLeftHitPoint() < thornBlock.getLeft() && mPadTop < thornBlock.getBottom() && mPadBottom > thornBlock.getTop()
                                    || mPad.getRightHitPoint() > thornBlock.getRight() && mPad.getLeftHitPoint() < thornBlock.getRight() && mPadTop < thornBlock.getBottom() && mPadBottom > thornBlock.getTop()) {
                                // Damage only applies while blocks remain. Each overlapping block
                                // costs 1 HP per 100 ms tick, which is 10 HP per second.
                                if (getBlockCount() > 0) {
                                    mHP--;
                                    mPad.setAlphaSwitch(true);
                                    mPad.setAlphaIndex123(0);
                                    boom2_2(mPad.getX(), mPad.getY());
                                }
                            }
                        }
                    }
                }
            };

            mCheckCollisionTimer = new Timer();
            // Pad and thorn block contact is checked every 100 ms.
            mCheckCollisionTimer.schedule(mCheckCollisionTask, 1000, 100);
        }

    }
}
