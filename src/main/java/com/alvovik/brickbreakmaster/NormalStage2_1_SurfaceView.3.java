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
 * Activity for normal stage 2-1: a frame loop draws on a SurfaceView, while three java.util.Timer
 * tasks drive MP, item countdowns, sound resets and arrow firing.
 */
public class NormalStage2_1_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    private Canvas mCanvas;
    private int mSleepTime = 16;
    private ArrayList<DrawObject> mObjectList;
    private volatile boolean mIsRunnable;
    private boolean mGameStopSwitch;
    private boolean mStageNumberShowSwitch=true;
    private boolean mSoundEffect;
    private int mBlockCount;
    private Sound mSound;
    private Paint mPaint;
    private TimerTask mTask;
    private Timer mTimer;
    private TimerTask mSoundResetTask;
    private Timer mSoundResetTimer;
    private float mPadTop;
    private float mPadLeft;
    private float mPadRight;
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
    private ProgressBar mHP_Bar;
    private int mHP;
    private ProgressBar mMP_Bar;
    private int mMP;
    private int mMP_Plus;
    private Arrow[] mArrow=new Arrow[15];
    private float mBallRadius;
    private Skill1[] mSkill1;
    private Skill3[] mSkill3;
    private boolean mSkillState;
    private boolean mSkill2_Switch;
    private boolean mSkill3_Switch;
    private Ball mBall;
    private int mArrowFireSpeed;
    private int mScreenWidth;
    private int mScreenHeight;
    private Random mRan=new Random();
    private TimerTask mArrowFireTask;
    private Timer mArrowFireTimer;
    private Button mPreviousStageButton;
    private Button mHomeButton;
    private Button mNextStageButton;
    private Button mSkillUse;
    private float mButtonAlphaSet;
    private int mCoin;
    private SharedPreferences mSP;
    private SharedPreferences.Editor mEditor;
    private boolean mReadyObjectCheck=false;
    private boolean mHomeSwitch;
    private int mLife;
    private SurfaceHolder mSurfaceHolder;
    private InterstitialAd mInterstitialAd;
    private boolean mInterstitialAdSwitch;

    /**
     * Drawing surface for the stage; gameStart and gameStop own the frame thread and all three
     * timers.
     */
    class GameView extends SurfaceView
            implements SurfaceHolder.Callback,
                       View.OnTouchListener,
                       methodZip{

        /**
         * Starts the frame thread and schedules the timers; mIsRunnable is set to true before the
         * thread starts, so the loop does not exit on its first check.
         */
        public void gameStart()
        {
            mGameStopSwitch =false;
            Thread day = new Thread( new Runnable()
            {
                @Override
                public void run()
                {
                    try {
                        // The loop waits one second before its first frame.
                        Thread.sleep( 1000 );
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    boolean flag = true;
                    while (true){
                        long start = System.currentTimeMillis();
                        // Each frame runs while holding the activity's lock.
                        synchronized ( NormalStage2_1_SurfaceView.this ) {
                            // A frame runs only while mIsRunnable is true; once gameStop clears
                            // it, the loop exits whatever mHomeSwitch holds.
                            if (mIsRunnable && mHomeSwitch) {
                                mHomeSwitch=false;
                            } else if (!mIsRunnable && mHomeSwitch) {
                                break;
                            } else if (!mIsRunnable && !mHomeSwitch) {
                                break;
                            }

                            //오브젝트 준비
                            if (!mReadyObjectCheck) {
                                readyObject(mScreenWidth,mScreenHeight);
                            }

                            //SurfaceView Draw
                            mCanvas = mSurfaceHolder.lockCanvas();
                            // If no canvas is available, the loop retries at once without the
                            // frame delay.
                            if (mCanvas == null) continue;
                            mCanvas.drawColor(Color.BLACK);

                            //스테이지 넘버 보여주기
                            if (mStageNumberShowSwitch)
                                stageNumberShow();
                            if (mStageNumberShowSwitch) continue;

                            //오브젝트 생성 & 그리기
                            if (mBlockCount != 9 && mIsRunnable) {
                                mSound.layA_BlockOrBossHP_Sound(mSoundEffect);

                                mBlockCount = 9;
                                for (int i = 0; i < mBlockCount; i++) {
                                    mObjectList.get(i).draw(mCanvas,mPaint);
                                }
                            }

                            setBallLTRB();
                            setPadLTRB();

                            //충돌 판정
                            if (!mSkill2_Switch) {
                                checkWallCollision();
                                checkPadCollision();
                                checkBlockCollision_Ball();
                                checkItemCollision();
                            }
                            checkBlockCollision_Arrow();

                            //스킬 실행
                            if (mSkillState)
                                skillRunner();

                            itemState_ShowAndApply();
                            mHP_Bar.setProgress(mHP); //체력바 변화 적용
                            if (mSkillState)
                                mMP_Bar.setProgress(mMP); //마나바 변화 적용

                            // The whole object list is drawn only after the block setup above has
                            // run.
                            if (mBlockCount == 9) {
                                for (DrawObject obj : mObjectList) {
                                    obj.draw(mCanvas,mPaint);
                                }
                            }

                            if (getBlockCount() <= 0) {
                                // flag limits the save and the button reveal to the first cleared
                                // frame; the text and the fade below repeat every frame.
                                if (flag) {
                                    // commit() writes synchronously, so the clear and the coin
                                    // count are stored before the buttons appear.
                                    mEditor.putBoolean("Normal Stage 2-1 Clear",true).commit();
                                    mEditor.putInt("Coin",mCoin).commit();
                                    // Life and HP are reset so the game-over check below cannot
                                    // fire after a clear.
                                    mLife = 10;
                                    mHP = 300;

                                    // Ball, arrows and skill objects are removed so that only the
                                    // rest of the list is drawn after the clear.
                                    mObjectList.remove(mBall);
                                    for(Arrow a:mArrow){mObjectList.remove(a);}
                                    for(Skill1 s:mSkill1){mObjectList.remove(s);}
                                    for(Skill3 s:mSkill3){mObjectList.remove(s);}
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
                                mPaint.setTextSize(mBallRadius*6);

                                mCanvas.drawText("C L E A R",mScreenWidth/2, mScreenHeight*0.2f,mPaint);

                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mPreviousStageButton.setAlpha(mButtonAlphaSet);
                                        mHomeButton.setAlpha(mButtonAlphaSet);
                                        mNextStageButton.setAlpha(mButtonAlphaSet);
                                        // At most one interstitial per clear: a 1-in-3 roll,
                                        // skipped when "remove_ad" is set or no ad is loaded.
                                        if (mButtonAlphaSet >= 0.5 && mInterstitialAdSwitch) {
                                            mInterstitialAdSwitch=false;
                                            if (mRan.nextInt(3) == 0 && !mSP.getBoolean("remove_ad",false))
                                                if (mInterstitialAd.isLoaded())
                                                    mInterstitialAd.show();
                                        }
                                    }
                                });
                                // The alpha rises 0.01 per frame; from 0 it passes 0.5 after 50
                                // frames, about 0.8 s at 16 ms per frame.
                                if (mButtonAlphaSet <1)
                                    mButtonAlphaSet = (float) (mButtonAlphaSet+0.01);
                                flag=false;
                                // Item timers are held at zero on every frame after the clear.
                                mItemTimer_Meteor=0;
                                mItemTimer_SizeUp=0;
                                mItemTimer_Magnet=0;
                                mItemTimer_LengthUp=0;
                                mItemTimer_ArrowFire=0;
                            }

                            if (mLife <= 0 || mHP <= 0){
                                gameOverDialog();
                            }
                            mSurfaceHolder.unlockCanvasAndPost(mCanvas);

                        }
                        // Frame pacing: a frame that took 5 ms sleeps 11 ms to fill the 16 ms
                        // budget; a frame over 16 ms does not sleep.
                        long sleep = mSleepTime -(System.currentTimeMillis()-start );
                        if(sleep >0){
                            try {
                                Thread.sleep(sleep);
                            } catch (InterruptedException e) {}
                        }
                    }
                }
            });
            mIsRunnable = true;
            day.start();


            // Runs every second after a one-second delay, on the Timer thread rather than the UI
            // thread.
            mTask=new TimerTask() {
                @Override
                public void run() {
                    // Skill 3 drains 3 MP per second; once MP reaches 0 or below, it is switched
                    // off and its objects are reset.
                    if (mSkill3_Switch && mMP<=0) {
                        mSkillUse.setAlpha(0.5f);
                        mSkill3_Switch = false;
                        for (int i = 0; i < mSkill3.length; i++) {
                            mSkill3[i].setSwitch(mSkill3_Switch);
                            mSkill3[i].setXY(i);
                        }
                    }

                    if (mSkill3_Switch) {
                        mMP=mMP-3;
                    }

                    // MP regenerates only when skills are enabled, MP is below the bar's maximum,
                    // the blocks are set up and skill 3 is off.
                    if (mSkillState && mMP < mMP_Bar.getMax() && mBlockCount == 9) {
                        if (!mSkill3_Switch) {
                            mMP=mMP+mMP_Plus;
                        }
                        if (mMP >= mMP_Bar.getMax() && !mSkill3_Switch) {
                            mSkillUse.setAlpha(1f);
                        }
                    }

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The labels show each timer's value before this tick's decrement.
                            mItemText_Meteor.setText(String.valueOf(mItemTimer_Meteor));
                            mItemText_SizeUp.setText(String.valueOf(mItemTimer_SizeUp));
                            mItemText_Magnet.setText(String.valueOf(mItemTimer_Magnet));
                            mItemText_LengthUp.setText(String.valueOf(mItemTimer_LengthUp));
                            mItemText_ArrowFire.setText(String.valueOf(mItemTimer_ArrowFire));
                        }
                    });
                    // Item countdowns pause while skill 2 is active and stop at zero.
                    if (!mSkill2_Switch) {
                        if (mItemTimer_Meteor!=0)mItemTimer_Meteor--;
                        if (mItemTimer_SizeUp!=0)mItemTimer_SizeUp--;
                        if (mItemTimer_Magnet!=0)mItemTimer_Magnet--;
                        if (mItemTimer_LengthUp!=0)mItemTimer_LengthUp--;
                        if (mItemTimer_ArrowFire!=0)mItemTimer_ArrowFire--;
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
            mSoundResetTimer.schedule(mSoundResetTask,10000,10000);

            // Each tick launches the first idle arrow from the pool of 15, at the pad's centre and
            // three ball radii above the pad's top. Nothing fires while all 15 are in use.
            mArrowFireTask=new TimerTask() {
                @Override
                public void run() {
                    if(mItemState.getItemState_ArrowFire()) {
                        for (Arrow arrow : mArrow) {
                            if (!arrow.getItemState_ArrowFire()) {
                                arrow.setItemState_ArrowFire(true);
                                arrow.setXY((mPadRight-mPadLeft)/2+mPadLeft,mPadTop-(mBallRadius*3));
                                if(mSound!=null)mSound.arrowFireSound(mSoundEffect);
                                break;
                            }
                        }
                    }
                }
            };
            mArrowFireTimer = new Timer();
            mArrowFireTimer.schedule(mArrowFireTask,1000,mArrowFireSpeed);
        }

        /**
         * Saves coins, makes the frame loop exit on its next check, and cancels every task and
         * timer. A cancelled Timer cannot be reused, so gameStart builds new ones.
         */
        public void gameStop()
        {
            mEditor.putInt("Coin",mCoin).commit();
            mIsRunnable =false;
            mGameStopSwitch =true;
            mTask.cancel();
            mTimer.cancel();
            mSoundResetTask.cancel();
            mSoundResetTimer.cancel();
            mArrowFireTask.cancel();
            mArrowFireTimer.cancel();
        }
    }

}
