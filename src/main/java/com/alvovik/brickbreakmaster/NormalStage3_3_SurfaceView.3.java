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
 * Stage activity: the frame loop runs on its own thread, and four java.util.Timer threads handle
 * the per-second ticks, sound resets, arrow launches and thorn-block hits.
 */
public class NormalStage3_3_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener
{


    private SurfaceHolder mSurfaceHolder;
    private Canvas mCanvas;
    /**
     * The target frame length is 16 ms, roughly 60 frames per second; the loop sleeps only for
     * whatever part of it is left.
     */
    private int mSleepTime = 16; //게임 스레드 루프의 sleep()
    private Paint mPaint;

    private float mSpeedX; //OnTouch로 터치된 좌표로 패드가 연속적으로 움직이기 위해....
    private float mButtonAlphaSet; //LC 애니메이션 제어를 위한 변수 ***중요함***

    private volatile boolean mIsRunnable;
    private boolean mGameStopSwitch;
    private boolean mHomeSwitch;
    private boolean mStageNumberShowSwitch = true ; //NumberRunningTime과 연계 스테이지 진입때 한번만 표시를 위한 플래그
    private boolean mSkill2_Switch;
    private boolean mSkill3_Switch;
    private Button mSkillUse;
    private boolean mSkillState;
    private Button mPreviousStageButton;
    private Button mNextStageButton;
    private Button mHomeButton;
    private ArrayList<DrawObject> mObjectList; //그리기
    private int mItemTimer_Meteor;   //아이템미션 타이머
    private int mItemTimer_SizeUp;  //아이템미션 타이머
    private int mItemTimer_Magnet;   //아이템미션 타이머
    private int mItemTimer_ArrowFire; //아이템미션 타이머
    private int mItemTimer_LengthUp; //아이템미션 타이머
    private int mHP;
    private int mMP;
    private int mMP_Plus;
    private int mLife;
    private int mCoin;
    private ProgressBar mHP_Bar;
    private ProgressBar mMP_Bar;
    private SharedPreferences mSP;
    private SharedPreferences.Editor mEditor;
    private float mPadLeft, mPadRight, mPadTop, mPadBottom; //부팅될때 Pad면 세로높이가 필요해서 쓰는 변수명
    /**
     * The value 25 marks that the object list is ready: the draw-all pass and MP regeneration both
     * wait for it.
     */
    private int mBlockCount;
    private TextView mItemText_Meteor;
    private TextView mItemText_SizeUp;
    private TextView mItemText_Magnet;
    private TextView mItemText_LengthUp;
    private TextView mItemText_ArrowFire;
    private InterstitialAd mInterstitialAd;
    private boolean mInterstitialAdSwitch;
    private boolean mSoundEffect;
    private Timer mSoundResetTimer;
    private TimerTask mSoundResetTask;
    private Timer mTimer;
    private TimerTask mTask;
    private Timer mArrowFireTimer;
    private TimerTask mArrowFireTask;
    private int mArrowFireSpeed;
    private Timer mCheckCollisionTimer;
    private TimerTask mCheckCollisionTask;
    private Ball mBall;
    private float mBallRadius;
    private Pad mPad;
    private int mScreenWidth;
    private int mScreenHeight;
    private Sound mSound;
    /**
     * These two thorn blocks are tested against the pad every 100 ms.
     */
    private ThornMovingBlock2[] mThornMovingBlocks = new ThornMovingBlock2[2];
    private ItemState mItemState = new ItemState();
    /**
     * This is a fixed pool of 15 arrows, and a launch reuses the first idle one.
     */
    private Arrow[] mArrow = new Arrow[15];
    private Random mRan = new Random();
    private boolean mReadyObjectCheck = false;
    private Skill1[] mSkill1;
    private Skill3[] mSkill3;

    class GameView extends SurfaceView implements SurfaceHolder.Callback,  View.OnTouchListener, methodZip
    {
        /**
         * Starts the frame thread, then schedules the 1 s tick, the 10 s sound reset, the arrow
         * launcher and the 100 ms thorn check.
         */
        public void gameStart()
        {
            mGameStopSwitch = false; //게임 중단 스위치는 게임 시작때부터 무조건 false로 변환켜야한다,(안하면 잠자는 쓰레드 안깨어남)

            Thread gameThread = new Thread(new Runnable()
            {

                @Override
                public void run()
                {
                    //게임 루프 -> 시작
                    try
                    {
                        // The first frame comes one second after start; an interrupt here only
                        // skips the wait.
                        Thread.sleep(1000);
                    }
                    catch (InterruptedException e)
                    {
                        e.printStackTrace();
                    }


                    // The clear bookkeeping (saving, object removal, showing the buttons) must run
                    // only once, while the CLEAR text and fade run on every later frame.
                    int clearCheck = 1;

                    while (true)
                    {
                        long prevTime = System.currentTimeMillis();

                        // The frame holds the activity's monitor, so any code locking the same
                        // object waits until the canvas is posted.
                        synchronized (NormalStage3_3_SurfaceView.this)
                        {
                            //홈버튼 탈출 핵심 3줄
                            if(mIsRunnable&&mHomeSwitch)
                            {
                                mHomeSwitch = false;
                            }
                            else if((!mIsRunnable&&mHomeSwitch)||(!mIsRunnable&&!mHomeSwitch))
                            {
                                break;
                            }

                            // This runs on every frame for as long as mReadyObjectCheck stays
                            // false.
                            if(!mReadyObjectCheck)
                            {
                                readyObject(mScreenWidth, mScreenHeight);
                            }

                            mCanvas = mSurfaceHolder.lockCanvas();
                            // The surface is not available yet, so the frame is retried without
                            // drawing.
                            if(mCanvas == null)
                            {
                                continue;
                            }
                            mCanvas.drawColor(Color.BLACK);

                            if(mStageNumberShowSwitch) {
                                stageNumberShow();
                            }
                            //숫자 스타트가 끝난 후에 나머지 진행(박스, 패드, 볼) 하도록 제어해주는 핵심 플래그!!
                            if(mStageNumberShowSwitch)
                            {
                                continue;
                            }

                            // This runs the first time the count is not 25. It then forces the
                            // count to 25, which needs at least 25 entries in mObjectList.
                            if(mBlockCount != 25&&mIsRunnable) //모든 벽돌 오브젝트 그려라
                            {
                                if(mBlockCount%3==0&&mSound!=null) //블록 카운트가 아니라 보스 HP로 바꾸어도 될듯
                                {
                                    mSound.layA_BlockOrBossHP_Sound(mSoundEffect);
                                }
                                mBlockCount = 25;

                                for(int i = 0; i < mBlockCount; i++)
                                {
                                    mObjectList.get(i).draw(mCanvas, mPaint);
                                }
                            }
                            // The ball follows the pad horizontally by mSpeedX per frame and snaps
                            // to the pad within 3*mSpeedX. With mSpeedX 4 and pad x 100, a ball at
                            // 80 moves to 84, 88 and 92, then snaps to 100 because 92 lies inside
                            // (88, 112).
                            mBall.setSpeedX(0); //이렇게 함으로써 setXY 기능이 패드좌표추적 기능이 추가될 수 있는 발판이 됨.
                            if(mBall.getX() > mPad.getX())
                            {
                                mBall.setX(mBall.getX()-mSpeedX);
                            }
                            else if (mBall.getX() < mPad.getX())
                            {
                                mBall.setX(mBall.getX()+mSpeedX);
                            }
                            if(((mBall.getX() < mPad.getX()+mSpeedX*3))&&(mBall.getX()>mPad.getX()-mSpeedX*3))
                            {
                                mBall.setX(mPad.getX());
                            }
                            // Bounds must be refreshed after the move and before the collision
                            // checks, or the hits are tested against last frame's positions.
                            setBallLTRB(); //****순서 중요 움직인 객체 위치 최신화
                            setPadLTRB();
                            // While skill 2 is on, ball, pad and item collisions stop, but arrows
                            // still hit blocks.
                            if(!mSkill2_Switch)
                            {
                                checkWallCollision(); //볼 벽 충돌 -> 방향 전환
                                checkPadCollision(); //볼 바 충돌 -> 반사각
                                checkBlockCollision_Ball(); //볼 박스 충돌 -> 위치 보정, 방향 전환
                                checkItemCollision(); //아이템-패드 충돌
                            }
                            checkBlockCollision_Arrow(); //화살 박스 충돌
                            if(mSkillState)
                            {
                                skillRunner();
                            }


                            itemState_ShowAndApply(); //***핵심
                            mHP_Bar.setProgress(mHP);
                            if(mSkillState)
                            {
                                mMP_Bar.setProgress(mMP);
                            }
                            if(mBlockCount == 25) //모든 오브젝트 그리기
                            {
                                for(DrawObject object : mObjectList)
                                {
                                    object.draw(mCanvas, mPaint);
                                }
                            }

                            //클리어
                            if(getBlockCount() <= 0)
                            {

                                if(clearCheck == 1)
                                {
                                    // commit() writes synchronously, so both values are stored
                                    // before the buttons appear.
                                    mEditor.putBoolean("Normal Stage 3-3 Clear",true).commit();

                                    mEditor.putInt("Coin",mCoin).commit();
                                    // Life and HP are refilled so the game-over check below cannot
                                    // fire once the stage is cleared.
                                    mLife = 10;
                                    mHP = 300;
                                    // The moving objects are taken out of the draw list so that
                                    // only blocks and static parts stay on screen.
                                    mObjectList.remove(mBall); //볼 파훼
                                    for(Arrow a:mArrow) //화살 파훼
                                    {
                                        mObjectList.remove(a);
                                    }
                                    for(Skill1 a:mSkill1)
                                    {
                                        mObjectList.remove(a);
                                    }
                                    for(Skill3 a:mSkill3)
                                    {
                                        mObjectList.remove(a);
                                    }
                                    for(int o = 0; o < mThornMovingBlocks.length; o++)
                                    {
                                        mObjectList.remove(mThornMovingBlocks[o]);
                                    }
                                    runOnUiThread(new Runnable()
                                    {
                                        @Override
                                        public void run()
                                        {
                                            mPreviousStageButton.setVisibility(View.VISIBLE);
                                            mHomeButton.setVisibility(View.VISIBLE);
                                            mNextStageButton.setVisibility(View.VISIBLE);

                                            mPreviousStageButton.setEnabled(true);
                                            mHomeButton.setEnabled(true);
                                            mNextStageButton.setEnabled(true);

                                        }
                                    });
                                    clearCheck = 0;

                                }

                                mPaint.setColor(Color.YELLOW);
                                mPaint.setTextSize(mBallRadius*6);
                                mCanvas.drawText("C L E A R", mScreenWidth/2, mScreenHeight*0.2f, mPaint);

                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run()
                                    {
                                        mPreviousStageButton.setAlpha(mButtonAlphaSet);
                                        mHomeButton.setAlpha(mButtonAlphaSet);
                                        mNextStageButton.setAlpha(mButtonAlphaSet);
                                        // The interstitial is decided at most once, when the fade
                                        // reaches 0.5. The flag is cleared before the one-in-three
                                        // roll, so a miss is never retried. It is skipped if
                                        // "remove_ad" is set or no ad is loaded.
                                        if(mButtonAlphaSet >= 0.5&&mInterstitialAdSwitch==true)
                                        {
                                            mInterstitialAdSwitch=false;
                                            if(mRan.nextInt(3)==0&&mSP.getBoolean("remove_ad",false)==false&&mInterstitialAd.isLoaded())
                                            {
                                                mInterstitialAd.show();
                                            }
                                        }
                                    }
                                });

                                // The alpha grows 0.01 per frame; starting from 0, it takes 50
                                // frames (about 0.8 s at 16 ms) to reach 0.5.
                                if(mButtonAlphaSet < 1)
                                {
                                    mButtonAlphaSet = (float)(mButtonAlphaSet + 0.01);
                                }

                                // The timers are zeroed on every frame after the clear, so the
                                // item counters read 0 and the effects stay off.
                                mItemTimer_Meteor=0;
                                mItemTimer_SizeUp=0;
                                mItemTimer_Magnet=0;
                                mItemTimer_LengthUp=0;
                                mItemTimer_ArrowFire=0;
                            }
                            //게임 오버
                            if(mLife <= 0|| mHP <= 0)
                            {
                                gameOverDialog();
                            }

                            mSurfaceHolder.unlockCanvasAndPost(mCanvas);
                        } // synchronized 블록 끝나는 부분
                        //game sleep(대기모드) FPS를 조정한다..
                        long sleepTime = mSleepTime - System.currentTimeMillis() + prevTime;
                        if(sleepTime > 0)
                        {
                            try
                            {
                                Thread.sleep(sleepTime);
                            }
                            catch (InterruptedException e)
                            {
                                ;
                            }
                        }
                    }//while이 끝나는 부분
                }
            });
            // This is set before start so the loop's first exit check sees it true.
            mIsRunnable = true;
            gameThread.start();

            // The task runs once per second after a 1 s delay, on the Timer thread.
            mTask = new TimerTask()
            {
                @Override
                public void run()
                {
                    // The shut-off check runs before the drain, so MP can go negative by one
                    // drain: at MP 2 it drops to -1, and skill 3 stops on the next tick.
                    if(mSkill3_Switch&&mMP<=0) //스킬3, 마나 포션먹으면 MP가 0이하일때 resturn해버려서 이게 중요함
                    {
                        mSkillUse.setAlpha(0.5f);

                        mSkill3_Switch = false;
                        for(int i = 0; i < mSkill3.length; i++)
                        {
                            mSkill3[i].setSwitch(false);
                            // Each skill-3 object is reset to the position derived from its index.
                            mSkill3[i].setXY(i);
                        }
                    }

                    if(mSkill3_Switch == true)
                    {
                        mMP = mMP-3;
                    }

                    // MP regenerates only with a skill equipped, below the bar maximum, after the
                    // objects are ready, and never while skill 3 drains.
                    if(mSkillState==true&&mMP<mMP_Bar.getMax()&&mBlockCount==25) //mSkillState값이 스킬장착여부서 스킬실행여부로 바꿔도 됨.
                    {
                        if(mSkill3_Switch != true) // 스킬3 차징 안되용~~
                        {
                            mMP = mMP + mMP_Plus;
                        }

                        if(mMP >= mMP_Bar.getMax()&&mSkill3_Switch==false)
                        {
                            mSkillUse.setAlpha(1.0f);
                        }
                    }
                    // The labels are posted to the UI thread before this tick's decrement.
                    runOnUiThread(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            mItemText_Meteor.setText(String.valueOf(mItemTimer_Meteor));
                            mItemText_SizeUp.setText(String.valueOf(mItemTimer_SizeUp));
                            mItemText_Magnet.setText(String.valueOf(mItemTimer_Magnet));
                            mItemText_LengthUp.setText(String.valueOf(mItemTimer_LengthUp));
                            mItemText_ArrowFire.setText(String.valueOf(mItemTimer_ArrowFire));
                        }
                    });

                    // Item timers lose 1 per second and stop at 0. They pause while skill 2 is on.
                    if(!mSkill2_Switch) {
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
            mTimer.schedule(mTask,1000, 1000);

            mSoundResetTask = new TimerTask()
            {
                @Override
                public void run()
                {
                    soundReset();
                }
            };
            mSoundResetTimer = new Timer();
            mSoundResetTimer.schedule(mSoundResetTask,10000, 10000); //사운드 리셋(10초마다)

            //화살 발사
            mArrowFireTask = new TimerTask()
            {
                @Override
                public void run()
                {

                    // Each period launches one idle arrow; with all 15 in flight, nothing is
                    // fired.
                    if(mItemState.getItemState_ArrowFire())
                    {
                        for(Arrow a:mArrow)
                        {
                            if(!a.getItemState_ArrowFire())
                            {
                                a.setItemState_ArrowFire(true);
                                // The launch point is centred on the pad, three ball radii above
                                // its top edge.
                                a.setXY((mPadRight-mPadLeft)/2+mPadLeft,mPadTop-(mBallRadius*3));
                                if(mSound!=null)
                                {
                                    mSound.arrowFireSound(mSoundEffect);
                                }
                                break;
                            }
                        }
                    }



                }
            };
            mArrowFireTimer = new Timer();
            // mArrowFireSpeed is the period in ms and must be above 0, or Timer.schedule throws
            // IllegalArgumentException.
            mArrowFireTimer.schedule(mArrowFireTask,1000, mArrowFireSpeed);

            //게이트와 패드 충돌
            mCheckCollisionTask = new TimerTask()
            {
                @Override
                public void run()
                {
                    if(!mSkill2_Switch)
                    {
                        for(ThornMovingBlock2 a100:mThornMovingBlocks) // 패드 : 박스2개중 하나라도 부딪힘
                        {
                            // A hit is any of five cases: the pad centre lies inside the block;
                            // the pad's span overlaps the block horizontally while its vertical
                            // span crosses the block's bottom edge or top edge; or it overlaps the
                            // block vertically while its span crosses the block's left edge or
                            // right edge.
                            if(((mPad.getX() > a100.getLeft() //패드 중앙이 꼭지점에 부딪혔을때
                                    && mPad.getX() < a100.getRight()
                                    && mPad.getY() > a100.getTop()
                                    && mPad.getY() < a100.getBottom())
                                    || (mPad.getRightHitPoint() > a100.getLeft() //패드 좌표중 센터가 아닌 좌표가 부딪혔을 때 **|>|
                                    && mPad.getLeftHitPoint() < a100.getRight()
                                    && mPadTop < a100.getBottom()
                                    && mPadBottom > a100.getBottom())
                                    || (mPad.getRightHitPoint() > a100.getLeft() //패드 좌표중 센터가 아닌 좌표가 부딪혔을 때 **|<|
                                    && mPad.getLeftHitPoint() < a100.getRight()
                                    && mPadTop < a100.getTop()
                                    && mPadBottom > a100.getTop())
                                    || (mPad.getRightHitPoint() > a100.getLeft() //패드 좌표중 센터가 아닌 좌표가 부딪혔을 때 **<-|
                                    && mPad.getLeftHitPoint() < a100.getLeft()
                                    && mPadTop < a100.getBottom()
                                    && mPadBottom > a100.getTop())
                                    || (mPad.getRightHitPoint() > a100.getRight() //패드 좌표중 센터가 아닌 좌표가 부딪혔을 때 **|->
                                    && mPad.getLeftHitPoint() < a100.getRight()
                                    && mPadTop < a100.getBottom()
                                    && mPadBottom > a100.getTop())) //()안에 ()가 연결되어있는 로직은 or( || )로 돌아감 연결안되어있으면 and(&&)로...;;;;
                                    && getBlockCount() > 0) //이 조건은 없어도 실행은 되지만 갯수가 0개일때 이펙트 재생하지않게 하기위함
                            {
                                // The check runs every 100 ms for each block, so staying on one
                                // block costs 30 HP per second, and overlapping both costs 60.
                                mHP = mHP-3;
                                mPad.setAlphaSwitch(true);
                                mPad.setAlphaIndex123(0);
                                boom2_2(mPad.getX(), mPad.getY());

                            }
                        }

                    }
                }
            };
            mCheckCollisionTimer = new Timer();
            mCheckCollisionTimer.schedule(mCheckCollisionTask,1000, 100);
        }

    }
}
