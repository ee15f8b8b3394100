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
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class HellStage2_SurfaceView extends AppCompatActivity implements methodZip,RewardedVideoAdListener{
    private Button mSkillUse;
    private TextView mItemText_Meteor,mItemText_SizeUp,mItemText_Magnet,mItemText_LengthUp,mItemText_ArrowFire;
    private ProgressBar mHP_Bar,mMP_Bar;
    private int mCoin,mHP,mMP,mScreenWidth,mScreenHeight,mItemTimer_Meteor,mItemTimer_SizeUp,mItemTimer_Magnet,mItemTimer_LengthUp,mItemTimer_ArrowFire,mCount,mMP_Plus,mSleepTime=16,mArrowFireSpeed,mBackgroundHeight;
    private boolean mSkill2_Switch,mSkill3_Switch,mGameStopSwitch,mHomeSwitch,mSkillState;
    private float mBallRadius,mPadLeft,mPadRight,mPadTop,mBackgroundScroll1,mBackgroundScroll2;
    private Bitmap mBackground;
    private Paint mPaint;
    private SurfaceHolder mSurfaceHolder;
    private Canvas mCanvas;
    private volatile boolean mIsRunnable;
    private boolean mSoundEffect;
    private boolean mStageNumberShowSwitch=true;
    private HellStageEasyBoss mEasyBoss123;
    private HellStageEasyBossAttack mEasyBossAttack123[]=new HellStageEasyBossAttack[30];
    private int mStateNumber;
    private Timer mTimer,mSoundResetTimer,mArrowFireTimer,mEasyBoss123_Timer;
    private TimerTask mTask,mSoundResetTask,mArrowFireTask,mEasyBoss123_Task;
    private SharedPreferences.Editor mEditor;
    private Sound mSound;
    private ItemState mItemState=new ItemState();
    private Arrow mArrow[]=new Arrow[15];
    private ArrayList<DrawObject> mObjectList;
    private int mLife;
    private Random mRan=new Random();
    private boolean mReadyObjectCheck=false;

    private Skill3 mSkill3[];

    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener,methodZip {

        // Starts the drawing loop and the per-second, sound-reset, arrow and boss-attack timers
        public void gameStart() {
            mGameStopSwitch=false;
            Thread mThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The first frame is drawn one second after start.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    while (true) {
                        long startTime = System.currentTimeMillis();
                        // Each frame's state updates and drawing run while holding the activity's
                        // lock. The timer tasks below do not take this lock.
                        synchronized (HellStage2_SurfaceView.this) {
                            if (mIsRunnable && mHomeSwitch) {
                                mHomeSwitch=false;
                            }
                            else if(!mIsRunnable && mHomeSwitch || !mIsRunnable && !mHomeSwitch){
                                return;
                            }
                            if(!mReadyObjectCheck){
                                readyObject(mScreenWidth, mScreenHeight);
                            }

                            mCanvas = mSurfaceHolder.lockCanvas();
                            if (mCanvas == null) {
                                // A null canvas skips the frame. Because the sleep is also
                                // skipped, the loop retries immediately.
                                continue;
                            }
                            //백그라운드 그림 그리기
                            if (mBackgroundScroll1 <= mScreenHeight) {
                                mCanvas.drawBitmap(mBackground, 0, mBackgroundScroll1, null);
                            }
                            else{
                                // When the first copy passes the bottom of the screen it restarts
                                // at 0, and the second copy follows it.
                                mBackgroundScroll1 =0;
                            }
                            if (mBackgroundScroll2 <= mScreenHeight) {
                                mCanvas.drawBitmap(mBackground, 0, mBackgroundScroll2, null);
                            }
                            mBackgroundScroll1 +=3f;
                            // The second copy always sits exactly one bitmap height above the
                            // first, so the two tile the background. For example, with a height of
                            // 2000 and scroll1 at 1000, scroll2 is -1000.
                            mBackgroundScroll2 = mBackgroundScroll1 - mBackgroundHeight;
                            //countDown 그리는거
                            if(mStageNumberShowSwitch){
                                stageNumberShow();
                            }
                            if (!mStageNumberShowSwitch) {
                                setBallLTRB();
                                setPadLTRB();
                                setBossLTRB();
                                mStateNumber=mEasyBoss123.getStateNumber();
                                //충돌체크,공,패들,아이템
                                if(!mSkill2_Switch){
                                    checkWallCollision();
                                    checkPadCollision();

                                    checkBossCollision_Ball();
                                    checkBossAttack_Collision();
                                    checkItemCollision();
                                }
                                checkBossCollision_Arrow();

                                if (mSkillState) {
                                    skillRunner();
                                }
                                //시간으로 사라지는 아이템 progressbar와 스태이블 변경
                                itemState_ShowAndApply();

                                mHP_Bar.setProgress(mHP);
                                if(mSkillState)
                                mMP_Bar.setProgress(mMP);
                                event();
                                for (DrawObject pt : mObjectList) {
                                    pt.draw(mCanvas, mPaint);
                                }


                                if(mLife<=0 || mHP<=0){
                                    gameOverDialog();
                                }

                            }

                            mSurfaceHolder.unlockCanvasAndPost(mCanvas);
                        }
                        // The loop paces frames to mSleepTime milliseconds. If a frame took 10 ms
                        // of the 16, it sleeps 6 ms. A frame of 16 ms or more does not sleep.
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
            // This is set before the thread starts so that the first pass of the loop does not
            // return at once.
            mIsRunnable=true;
            mThread.start();
            mTask = new TimerTask() {
                @Override
                public void run() {
                    // When skill 3 runs out of MP, the button is dimmed and each Skill3 is
                    // switched off and reset to its slot k.
                    if(mSkill3_Switch && mMP<=0){
                        mSkillUse.setAlpha(0.5f);
                        mSkill3_Switch=false;
                        for (int k=0;k<mSkill3.length;k++){
                            mSkill3[k].setSwitch(false);
                            mSkill3[k].setXY(k);
                        }
                    }
                    // Skill 3 drains 3 MP per second. Regeneration of mMP_Plus happens only while
                    // skill 3 is off and MP is below the bar's maximum.
                    if (mSkill3_Switch){
                        mMP-=3;
                    }
                    if(mSkillState){
                        if(mMP<mMP_Bar.getMax()) {
                            if(!mSkill3_Switch)
                            mMP += mMP_Plus;
                            if(mMP>=mMP_Bar.getMax()){
                                if(!mSkill3_Switch)
                                    mSkillUse.setAlpha(1.0f);
                            }
                        }
                    }

                    // The timer runs off the UI thread, so the TextViews are updated through
                    // runOnUiThread. They show the values from before this tick's decrement.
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

                    // Item timers count down once per second and stop at 0. They are frozen while
                    // skill 2 is active.
                    if(!mSkill2_Switch) {
                        if (mItemTimer_Meteor != 0) {
                            --mItemTimer_Meteor;
                        }
                        if (mItemTimer_SizeUp != 0) {
                            --mItemTimer_SizeUp;
                        }
                        if (mItemTimer_Magnet != 0) {
                            --mItemTimer_Magnet;
                        }
                        if (mItemTimer_LengthUp != 0) {
                            --mItemTimer_LengthUp;
                        }
                        if (mItemTimer_ArrowFire != 0) {
                            --mItemTimer_ArrowFire;
                        }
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
                    // At most one arrow is launched per tick, taken from the first idle entry of
                    // the pool of 15. It starts at the pad's center, three ball radii above the
                    // pad top.
                    if (mItemState.getItemState_ArrowFire()) {
                        for (Arrow arrow: mArrow) {
                            if (!arrow.getItemState_ArrowFire()) {
                                arrow.setItemState_ArrowFire(true);
                                arrow.setXY((mPadRight - mPadLeft) / 2 + mPadLeft, mPadTop - mBallRadius * 3);
                                if(mSound!=null)
                                    mSound.arrowFireSound(mSoundEffect);
                                break;
                            }
                        }
                    }
                }
            };
            mArrowFireTimer = new Timer();
            // Timer.schedule requires mArrowFireSpeed to be positive, or it throws.
            mArrowFireTimer.schedule(mArrowFireTask, 1000, mArrowFireSpeed);
            mEasyBoss123_Task = new TimerTask() {
                @Override
                public void run() {
                    // Boss attacks begin only after the stage number display ends. mCount also
                    // advances only from then on.
                    if(!mStageNumberShowSwitch) {
                        if(mStateNumber==1 || mStateNumber==5){
                            // In states 1 and 5, a wave fires every third second and activates up
                            // to 10 idle attacks out of the pool of 30.
                            if(mCount%3==0) {
                                int j = 0;
                                for (HellStageEasyBossAttack attack : mEasyBossAttack123) {
                                    if (!attack.getSwitch()) {
                                        if(mStateNumber==1){
                                            // Attacks spawn at a random x above the top edge. In
                                            // state 1 this is between 5 and 15 ball radii up.
                                            // State 5 spreads them up to 25 radii.
                                            attack.setXY(mRan.nextInt(mScreenWidth), -mRan.nextInt((int) (mBallRadius * 10)) - mBallRadius * 5);
                                        }
                                        else if(mStateNumber==5){
                                            attack.setXY(mRan.nextInt(mScreenWidth), -mRan.nextInt((int) (mBallRadius * 20)) - mBallRadius * 5);
                                        }
                                        attack.setSwitch(true);
                                        j++;
                                    }
                                    if (j >= 10) {
                                        break;
                                    }
                                }
                            }
                        }
                        else if(mStateNumber==9){
                            int j = 0;
                            for (HellStageEasyBossAttack attack : mEasyBossAttack123) {
                                if (!attack.getSwitch()) {
                                    attack.setXY(mRan.nextInt(mScreenWidth), -mRan.nextInt((int) (mBallRadius * 30)) - mBallRadius * 5);
                                    attack.setSwitch(true);
                                    j++;
                                }
                                if (j >= 4) {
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

        /**
         * The coin count is written with commit before the loop and timers stop. A cancelled Timer
         * cannot be scheduled again, which is why gameStart creates new ones.
         */
        public void gameStop() {
            mEditor.putInt("Coin", mCoin)
                    .commit();
            mIsRunnable = false;
            mGameStopSwitch=true;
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
