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

public class HardStage2_5_SurfaceView extends AppCompatActivity
        implements methodZip, RewardedVideoAdListener {

    private int mScreenWidth,mScreenHeight;
    private float mPadLeft,mPadTop,mPadRight,mPadBottom,mBallRadius;
    private float mButtonAlphaSet;
    /**
     * This is the frame period in ms, about 60 frames a second.
     */
    private int mSleepTime=16;
    private Paint mPaint;
    private Canvas mCanvas;
    private SurfaceHolder mSurfaceHolder;
    private boolean mHomeSwitch, mStageNumberShowSwitch=true,mReadyObjectCheck=false;
    private ProgressBar mHP_Bar,mMP_Bar;
    private Ball mBall;
    private Pad mPad;
    private ThornMovingBlock3[]mBlocks=new ThornMovingBlock3[20];

    private ArrayList<DrawObject>mObjectList;
    private Random mRan=new Random();
    private TextView mItemText_Meteor,mItemText_SizeUp,mItemText_Magnet,mItemText_LengthUp,mItemText_ArrowFire;
    private int mLife,mHP,mCoin,mBlockCount,mMP,mMP_Plus;


    private volatile boolean mIsRunnable;
    private boolean mGameStopSwitch,mSoundEffect;
    private Sound mSound;
    private Skill1[] mSkill1;
    private Skill3[] mSkill3;
    private int mItemTimer_Meteor,mItemTimer_SizeUp,mItemTimer_Magnet,mItemTimer_LengthUp=999,mItemTimer_ArrowFire;

    private ItemState mItemState=new ItemState();
    private Arrow[]mArrow=new Arrow[15];
    private int mArrowFireSpeed;
    private boolean mSkillState,mSkill2_Switch,mSkill3_Switch;

    private Button mNextStageButton, mPreviousStageButton,mHomeButton,mSkillUse;


    private SharedPreferences mSP;
    private SharedPreferences.Editor mEditor;



    private InterstitialAd mInterstitialAd;
    private boolean mInterstitialAdSwitch;


    private TimerTask mTask,mCheckCollisionTask,mSoundResetTask,mArrowFireTask;
    private Timer mTimer,mCheckCollisionTimer,mSoundResetTimer,mArrowFireTimer;


    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener,methodZip {

        /**
         * Starts the render thread and four timers: item and MP every second, sound reset every 10
         * s, arrow firing, and pad damage every 100 ms.
         */
        public void gameStart() {
            mGameStopSwitch=false;
            mIsRunnable =true;
            new Thread(new Runnable() {
                int index = 1;
                public void run() {
                    // The render loop and all timers begin one second after gameStart.
                    try {Thread.sleep(1000);} catch (InterruptedException e) {e.printStackTrace();}

                    while (true) {
                        long startTime = System.currentTimeMillis();

                        synchronized (HardStage2_5_SurfaceView.this) {
                            // 홈에서 돌아온 경우는 계속, 멈춘 상태면 스레드 종료
                            if (mIsRunnable && mHomeSwitch) {
                                mHomeSwitch=false;
                            } else if (!mIsRunnable && mHomeSwitch || !mIsRunnable && !mHomeSwitch){
                                return;
                            }
                            if(!mReadyObjectCheck)  readyObject(mScreenWidth, mScreenHeight);

                            mCanvas = mSurfaceHolder.lockCanvas();
                            // The next iteration starts at once, without the frame sleep, until a
                            // canvas is available.
                            if (mCanvas == null) continue;
                            mCanvas.drawColor(Color.BLACK);

                            // While the stage number shows, only it is posted and the rest of the
                            // frame is skipped, again without the frame sleep.
                            if(mStageNumberShowSwitch)stageNumberShow();
                            if(mStageNumberShowSwitch) {
                                mSurfaceHolder.unlockCanvasAndPost(mCanvas);
                                continue;
                            }
                            // mBlockCount doubles as a ready flag. It becomes 20 on the first game
                            // frame, which plays the sound once and draws the first 20 list
                            // entries, so the list must hold at least 20. The final drawing pass
                            // and MP regeneration wait for it.
                            if(mBlockCount != 20&&mIsRunnable) {
                                if (mSound != null)mSound.layA_BlockOrBossHP_Sound(mSoundEffect);
                                mBlockCount=20;
                                for (int i1 = 0; i1 < mBlockCount; i1++) mObjectList.get(i1).draw(mCanvas, mPaint);
                            }
                            setBallLTRB();
                            setPadLTRB();

                            // mSkill2_Switch freezes ball, pad and item collisions, item
                            // countdowns and pad damage from blocks. Arrows still hit blocks.
                            if(!mSkill2_Switch) {
                                checkWallCollision();
                                checkPadCollision();
                                checkBlockCollision_Ball();
                                checkItemCollision();
                            }
                            checkBlockCollision_Arrow();


                            if(mSkillState) {
                                skillRunner();
                            }

                            itemState_ShowAndApply();

                            mHP_Bar.setProgress(mHP);
                            if (mSkillState) {

                                mMP_Bar.setProgress(mMP);
                            }

                            if(mBlockCount==20)for (DrawObject drawObject : mObjectList)drawObject.draw(mCanvas, mPaint);//블럭그림은 마지막 순서로
                            if (getBlockCount() <= 0) {
                                // index makes saving the clear, resetting life and HP and showing
                                // the buttons happen once. Later frames only redraw CLEAR and fade
                                // the buttons in.
                                if (index == 1) {
                                    mEditor.putBoolean("Hard Stage 2-5 Clear", true).commit();
                                    mEditor.putInt("Coin", mCoin).commit();
                                    // Resetting life and HP here also keeps the game-over check
                                    // below from firing on the clearing frame.
                                    mLife = 10;
                                    mHP = 300;//플레이어 상태도 초기화

                                    // Removing these from the list stops them being drawn after
                                    // the clear.
                                    mObjectList.remove(mBall);
                                    for (Arrow anArrow : mArrow) mObjectList.remove(anArrow);
                                    for (Skill1 skill1 : mSkill1) mObjectList.remove(skill1);
                                    for (Skill3 skill3 : mSkill3) mObjectList.remove(skill3);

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
                                    index = 0;
                                }
                                mPaint.setColor(Color.MAGENTA);
                                mPaint.setTextSize(mBallRadius * 6f);
                                mCanvas.drawText("C L E A R", mScreenWidth / 2,
                                        mScreenHeight*0.2f, mPaint);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mPreviousStageButton.setAlpha(mButtonAlphaSet);
                                        mHomeButton.setAlpha(mButtonAlphaSet);
                                        mNextStageButton.setAlpha(mButtonAlphaSet);
                                        // The flag is cleared before the roll, so the ad gets one
                                        // chance per clear, when the buttons reach half opacity.
                                        if(mButtonAlphaSet>=0.5&&mInterstitialAdSwitch) {
                                            mInterstitialAdSwitch=false;
                                            if(mRan.nextInt(3)==0 //1/3 확률로
                                                && !mSP.getBoolean("remove_ad",false)
                                                && mInterstitialAd.isLoaded())mInterstitialAd.show();
                                        }
                                    }
                                });
                                // The alpha rises 0.01 per frame. At 16 ms frames, going from 0 to
                                // 0.5 takes 50 frames, about 0.8 s.
                                if(mButtonAlphaSet<1f)mButtonAlphaSet=(float)(mButtonAlphaSet+0.01);
                                // This runs every frame after the clear, so no item timer counts
                                // again. Before the clear, LengthUp is held at 999 by the
                                // one-second task.
                                mItemTimer_Meteor = 0;
                                mItemTimer_SizeUp=0;
                                mItemTimer_Magnet=0;
                                mItemTimer_LengthUp=0;
                                mItemTimer_ArrowFire=0;

                            }
                            if ( mLife <= 0|| mHP<= 0)gameOverDialog();

                            mSurfaceHolder.unlockCanvasAndPost(mCanvas);

                        }

                        long endTime = System.currentTimeMillis();
                        // The frame target is mSleepTime ms. For example, a 5 ms frame sleeps 11
                        // ms, and a frame of 16 ms or more does not sleep. The sleep is outside
                        // the lock, so other code locking the activity can run between frames.
                        long restTime = mSleepTime - endTime + startTime;
                        if (restTime > 0) {
                            try {
                                Thread.sleep(restTime);
                            } catch (InterruptedException e) { }
                        }
                    }
                }
            }).start();

            mTask = new TimerTask() {
                @Override
                public void run() {
                    // This check comes before the drain. With MP at 2, a tick drains it to -1, and
                    // the next tick turns skill 3 off and repositions each Skill3 by its index.
                    if(mSkill3_Switch&&mMP<=0) {
                        mSkillUse.setAlpha(0.5f);
                        mSkill3_Switch=false;
                        for(int i=0;i<mSkill3.length;i++) {
                            mSkill3[i].setSwitch(mSkill3_Switch);
                            mSkill3[i].setXY(i);
                        }
                    }
                    if(mSkill3_Switch)mMP=mMP-3;
                    // MP regenerates by mMP_Plus per second only while the skill is available, MP
                    // is under the bar's max, blocks are ready and skill 3 is off.
                    if(mSkillState&&mMP<mMP_Bar.getMax()&&mBlockCount==20) {
                        if(!mSkill3_Switch)mMP=mMP+mMP_Plus;
                        if(mMP>=mMP_Bar.getMax()&&!mSkill3_Switch)mSkillUse.setAlpha(1f);
                    }

                    // The labels show the values from before this tick's countdown.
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
                    if(!mSkill2_Switch) {
                        if (mItemTimer_Meteor != 0) mItemTimer_Meteor--;
                        if (mItemTimer_SizeUp != 0) mItemTimer_SizeUp--;
                        if (mItemTimer_Magnet != 0) mItemTimer_Magnet--;
                        // LengthUp never counts down; it stays at 999 while blocks remain.
                        if (getBlockCount() > 0) mItemTimer_LengthUp=999;
                        if (mItemTimer_ArrowFire!=0) mItemTimer_ArrowFire--;
                    }
                }
            };
            mTimer = new Timer();
            mTimer.schedule(mTask, 1000, 1000);

            mSoundResetTask = new TimerTask(){@Override public void run(){HardStage2_5_SurfaceView.this.soundReset();}};
            mSoundResetTimer=new Timer();
            mSoundResetTimer.schedule(mSoundResetTask,10000,10000);


            mArrowFireTask = new TimerTask() {
                @Override
                public void run() {
                    // At most one arrow fires per tick: the first idle one, launched from the pad
                    // centre three ball radii above its top. With all 15 in flight, none fires.
                    if(mItemState.getItemState_ArrowFire()) {
                        for (Arrow anArrow : mArrow) {
                            if (!anArrow.getItemState_ArrowFire()) {
                                anArrow.setItemState_ArrowFire(true);
                                anArrow.setXY(((mPadRight-mPadLeft)/2f)+mPadLeft,mPadTop-(mBallRadius*3f));
                                if (mSound != null) mSound.arrowFireSound(mSoundEffect);
                                break;
                            }
                        }
                    }
                }
            };
            mArrowFireTimer = new Timer();
            // Timer.schedule rejects a period of zero or less, so mArrowFireSpeed must be positive
            // by now.
            mArrowFireTimer.schedule(mArrowFireTask, 1000, mArrowFireSpeed);

            // Every 100 ms, each block with getHard() of 1 or more that touches the pad costs 2
            // HP. For example, one block touching for a second costs 20. A touch is the pad centre
            // inside the block, or the pad overlapping it across its bottom, top, left or right
            // edge.
            mCheckCollisionTask=new TimerTask() {
                @Override
                public void run() {
                    if(!mSkill2_Switch) {
                        for (ThornMovingBlock3 block : mBlocks) {
                            if (block.getHard() >= 1) {
                                if ((mPad.getX() > block.getLeft() && mPad.getX() < block.getRight()
                                        && mPad.getY() > block.getTop() && mPad.getY() < block.getBottom())
                                        || (mPad.getRightHitPoint() > block.getLeft() && mPad.getLeftHitPoint() < block.getRight()
                                        && mPadTop < block.getBottom() && mPadBottom > block.getBottom())
                                        || (mPad.getRightHitPoint() > block.getLeft() && mPad.getLeftHitPoint() < block.getRight()
                                        && mPadTop < block.getTop() && mPadBottom > block.getTop())
                                        || (mPad.getRightHitPoint() > block.getLeft() && mPad.getLeftHitPoint() < block.getLeft()
                                        && mPadTop < block.getBottom() && mPadBottom > block.getTop())
                                        || (mPad.getRightHitPoint() > block.getRight() && mPad.getLeftHitPoint() < block.getRight()
                                        && mPadTop < block.getBottom() && mPadBottom > block.getTop())) {

                                    mHP = mHP - 2;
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
            mCheckCollisionTimer.schedule(mCheckCollisionTask,1000,100);
        }
    }
}
