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

public class HardStage1_5_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    private SurfaceHolder mSurfaceHolder;                   //SurfaceHolder 접근
    private Canvas mCanvas;                                 //그래픽 처리를 도와주는 객체
    private Paint mPaint;                                   //그래픽 관련 보조 객체

    private SharedPreferences mSP;
    private SharedPreferences.Editor mEditor;
    private Sound mSound;
    private boolean mSoundEffect;

    private volatile boolean mIsRunnable;                   //Runnable
    private boolean mGameStopSwitch;                        //Game멈추는 스위치

    private int mScreenWidth;                               //게임 화면의 Width
    private int mScreenHeight;                              //게임 화면의 Height

    private boolean mStageNumberShowSwitch = true;          //스테이지 숫자 보여주는 스위치
    private float mButtonAlphaSet;                          //버튼 투명도

    private TextView mItemText_Meteor, mItemText_SizeUp, mItemText_Magnet, mItemText_LengthUp, mItemText_ArrowFire;

    private float mBallRadius;                              //공의 반지름

    private Ball mBall;                                     //공 선언
    private int mHP, mMP;                                   //HP MP 선언
    private int mMP_Plus;                                         //MP 증가
    private Skill1[] mSkill1;                               //스킬1 선언
    private Skill3[] mSkill3;                                    //스킬3 선언

    private float mPadLeft, mPadRight, mPadTop;             //패드의 L T R

    private ArrayList<ThornBlock> mBlockList;                     //블록을 담는 ArrayList 선언
    private int mBlockCount;                                //블록 카운터

    private UFO[] mUFO = new UFO[10];                                      //UFO
    private UFO_Attack[] mUFO_Attack = new UFO_Attack[20];                     //UFO 공격 (총알)
    private int mItemTimer_Meteor, mItemTimer_SizeUp, mItemTimer_Magnet, mItemTimer_LengthUp, mItemTimer_ArrowFire;                //아이템 타이머
    private int mCoin;
    private int mLife;                                      //생명

    private ItemState mItemState = new ItemState();         //아이템 객체 생성

    private ArrayList<DrawObject> mObjectList;              //모든 객체들을 담고 그려주는 ArrayList
    private Arrow[] mArrow = new Arrow[15];                 //화살

    private Timer mTimer;                                   //타이머
    private TimerTask mTask;                                //타이머 태스크

    private int mSleepTime = 16;                            //슬립타임 60fps

    private Random mRan = new Random();

    private Timer mSoundResetTimer;
    private TimerTask mSoundResetTask;

    private Timer mArrowFireTimer;
    private TimerTask mArrowFireTask;
    private int mArrowFireSpeed;

    private Button mPreviousStageButton, mHomeButton, mNextStageButton, mSkillUse;

    private ProgressBar mHP_Bar, mMP_Bar;

    private boolean mSkillState;
    private boolean mSkill2_Switch, mSkill3_Switch;             //Skill2_Switch는 스킬2에서 사용.. Switch들...
    private boolean mHomeSwitch;                                //홈버튼 누르고 있는지 확인하는 스위치

    private boolean mReadyObjectCheck = false;

    private InterstitialAd mInterstitialAd;
    private boolean mInterstitialAdSwitch;

    class GameView extends SurfaceView implements
            SurfaceHolder.Callback, View.OnTouchListener, ABCDE{

    //게임을 실행시킨다.
    public void gameStart(){
        // Starts the frame loop thread and the MP, sound reset and arrow timers.
        mGameStopSwitch = false;
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // There is a one-second pause before the first frame.
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                boolean stageClearSwitch = true;

                while (true) {
                    long start = System.currentTimeMillis();

                    synchronized (HardStage1_5_SurfaceView.this) {
                        // A stopped flag always ends the loop, whatever mHomeSwitch holds. The
                        // home flag only matters while running: it is cleared and the frame goes
                        // on.
                        if (mIsRunnable && mHomeSwitch) {
                            mHomeSwitch = false;
                        }else{
                            if(!mIsRunnable && mHomeSwitch || !mIsRunnable && !mHomeSwitch){
                                break;
                            }
                        }

                        // Object placement needs the screen size and repeats each frame while
                        // mReadyObjectCheck is false.
                        if(!mReadyObjectCheck) readyObject(mScreenWidth, mScreenHeight);
                        //위치를 잡아야 하는 생성자 실행

                        mCanvas = mSurfaceHolder.lockCanvas();

                        // No canvas was locked, so the unlock is skipped. This path also skips the
                        // frame sleep and retries at once.
                        if (mCanvas == null) continue;

                        //캔버스 초기화. (이거 안하면 잔상남음)
                        mCanvas.drawColor(Color.BLACK);

                        //스테이지 시작할 때 스테이지 넘버 보여주기
                        if(mStageNumberShowSwitch) stageNumberShow();

                        if(mStageNumberShowSwitch) continue;

                        //블록이 하나씩 나타나도록 그려주는 부분
                        if (mBlockCount != 100 && mIsRunnable) {
                            // The reveal sound plays on every third step only, when mBlockCount is
                            // 0, 3, 6 and so on.
                            if (mBlockCount % 3 == 0 && mSound != null) {
                                mSound.layA_BlockOrBossHP_Sound(mSoundEffect);
                            }
                            // The reveal adds one object per frame, so mObjectList must hold at
                            // least 100 entries with the blocks first. At 16 ms per frame the
                            // reveal takes about 1.6 s.
                            mBlockCount++;
                            for (int i = 0; i < mBlockCount; i++) {
                                mObjectList.get(i).draw(mCanvas, mPaint);
                            }
                        }

                        //위치 설정
                        setBallLTRB();
                        setPadLTRB();

                        // While skill 2 is on, these collisions are skipped, but arrow-block hits
                        // below still run.
                        if(!mSkill2_Switch) {

                            //벽 충돌체크
                            checkWallCollision();

                            //패드 충돌체크
                            checkPadCollision();

                            //공과 블럭 충돌체크
                            if (mBlockCount == 100) checkBlockCollision_Ball();

                            //공과 UFO 충돌체크
                            checkUFO_Collision_Ball();

                            //총알과 UFO 충돌체크
                            checkUFO_Collision_Arrow();

                            //UFO공격과 패드 충돌체크
                            checkUFO_AttackCollision();

                            //아이템 충돌체크
                            checkItemCollision();

                            //가시와 패드 충돌체크
                            checkThornCollision();

                        }

                        //화살과 블럭 충돌체크
                        checkBlockCollision_Arrow();

                        if(mSkillState){
                            skillRunner();
                        }

                        itemState_ShowAndApply();

                        //HP바 구현
                        mHP_Bar.setProgress(mHP);

                        if(mSkillState) {
                            mMP_Bar.setProgress(mMP);
                        }

                        //블록이 모두 나타난 뒤 모든 객체 그리기
                        if (mBlockCount == 100) {
                            for (DrawObject ball : mObjectList) {
                                ball.draw(mCanvas, mPaint);
                            }
                        }

                        if(mSound != null){
                            // Antenna and radar sounds play for the first active UFO only, so they
                            // do not stack. The attack check below runs for every UFO, active or
                            // not.
                            boolean windSound = true;
                            for (UFO rader : mUFO) {
                                if (rader.getSwitch() && windSound) {

                                    if(rader.getCount1() == 300) mSound.ufoAntennaSound(mSoundEffect);

                                    // These are exact float matches, so getCount2() must land
                                    // exactly on one of these values for the radar sound to play.
                                    if(rader.getCount2() == 32f || rader.getCount2() == 42.0f || rader.getCount2() == 52.0f || rader.getCount2() == 62f
                                            || rader.getCount2() == 72f || rader.getCount2() == 82f || rader.getCount2() == 92f)
                                        mSound.ufoRadarSound(mSoundEffect);

                                    windSound = false;
                                }

                                if(rader.getCount2() >= 92f){
                                    ufoAttackAction();
                                }
                            }
                        }

                        //UFO 죽는 모션
                        for (UFO ufo : mUFO) {

                            if (ufo.getHP() <= 0 && ufo.getSwitch()) {
                                // The switch is turned off before the explosion so it is triggered
                                // once per UFO.
                                ufo.setSwitch(false);
                                boom3_UFO(ufo.getX(), ufo.getY());
                            }
                        }

                        //트랩 (가시)
                        for (ThornBlock block : mBlockList) {
                            if (block.getHard() <= 0) {
                                // The trap switch is cleared so each broken thorn block drops its
                                // item only once.
                                if (block.getTrapSwitch()) {
                                    itemLocationSet(block.getCenterX(), block.getBottom(), 10);
                                    block.setTrapSwitch(false);
                                }
                            }
                        }

                        //모든 블럭이 부서지고 UFO가 모두 죽으면
                        if (getBlockCount() <= 0 && getUFO_Count() <= 0) {
                            // This is a local flag, so saving progress and showing the buttons
                            // happen once per game thread.
                            if (stageClearSwitch) {
                                mEditor.putBoolean("Hard Stage 1-5 Clear", true).commit();

                                mEditor.putInt("Coin", mCoin).commit();

                                //복구 후 나머지 객체들 소멸
                                mLife = 10;
                                mHP = 300;

                                // Removing these from the draw list stops them from being drawn or
                                // moving after the clear.
                                mObjectList.remove(mBall);
                                for (Arrow arrow : mArrow) {
                                    mObjectList.remove(arrow);
                                }

                                for (Skill1 skill1 : mSkill1) {
                                    mObjectList.remove(skill1);
                                }

                                for (Skill3 skill3 : mSkill3) {
                                    mObjectList.remove(skill3);
                                }

                                for (UFO_Attack ufo_attack : mUFO_Attack) {
                                    mObjectList.remove(ufo_attack);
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

                                //한번만 나오도록 스위치 기능 안해주면 이 부분이 계속 실행됨
                                stageClearSwitch = false;
                            }

                            //모든 블럭을 부수었다는 그래픽효과
                            mPaint.setColor(Color.MAGENTA);
                            // Text size follows the ball radius so it scales with the screen.
                            mPaint.setTextSize(mBallRadius * 6f);
                            mCanvas.drawText("C L E A R", mScreenWidth / 2, mScreenHeight * 0.2f, mPaint);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mPreviousStageButton.setAlpha(mButtonAlphaSet);
                                    mHomeButton.setAlpha(mButtonAlphaSet);
                                    mNextStageButton.setAlpha(mButtonAlphaSet);

                                    //버튼이 반쯤 보이면 전면 광고를 한 번 띄울 수 있다
                                    if(mButtonAlphaSet >= 0.5 && mInterstitialAdSwitch) {
                                        // The ad switch is turned off before the one-in-three
                                        // roll, so only one chance is taken per clear.
                                        mInterstitialAdSwitch = false;
                                        if(mRan.nextInt(3) == 0) {
                                            if(!mSP.getBoolean("remove_ad", false)){
                                                if(mInterstitialAd.isLoaded())
                                                    mInterstitialAd.show();
                                            }
                                        }
                                    }
                                }
                            });
                            // Alpha rises by 0.01 per frame. From 0 it reaches the 0.5 ad
                            // threshold after about 50 frames, which is about 0.8 s.
                            if(mButtonAlphaSet < 1f) mButtonAlphaSet = (float) (mButtonAlphaSet + 0.01);

                            //아이템 타이머 리셋
                            mItemTimer_Meteor = 0;
                            mItemTimer_SizeUp = 0;
                            mItemTimer_Magnet = 0;
                            mItemTimer_LengthUp = 0;
                            mItemTimer_ArrowFire = 0;

                        }

                        if(mLife <= 0 || mHP <= 0) {
                            gameOverDialog();
                        }

                        mSurfaceHolder.unlockCanvasAndPost(mCanvas);
                        //캔버스에 그린 내용 반영하기
                    }


                    // This holds the frame at 16 ms. If the work took 5 ms, the thread sleeps 11
                    // ms. If it took 16 ms or more, there is no sleep.
                    long sleep = mSleepTime - (System.currentTimeMillis() - start);

                    if (sleep > 0) {
                        try {
                            Thread.sleep(sleep);
                        } catch (InterruptedException e) {
                        }
                    }
                }
            }
        });

        // The flag is set before start, otherwise the first pass would break out of the loop.
        mIsRunnable = true;
        thread.start();

        //MP 오르기
        mTask = new TimerTask() {
            @Override
            public void run() {

                //Skill3 MP 잡아먹기
                if(mSkill3_Switch){
                    // Skill 3 drains 3 MP per tick. MP is tested before the subtraction, so it can
                    // go below 0. For example, 2 becomes -1, and the skill stops on the next tick.
                    if(mMP <= 0){
                        mSkillUse.setAlpha(0.5f);
                        mSkill3_Switch = false;
                        for(int i = 0; i < mSkill3.length; i++){
                            mSkill3[i].setSwitch(false);
                            // Each Skill3 is sent back to the position given by its index.
                            mSkill3[i].setXY(i);
                        }
                    }
                }
                if(mSkill3_Switch) mMP -= 3;

                // MP grows only after the reveal is done and while below max. The test comes
                // before the add, so mMP can end above max.
                if(mSkillState && mMP < mMP_Bar.getMax() && mBlockCount == 100) {
                    if(!mSkill3_Switch) mMP += mMP_Plus;


                    // Full alpha marks the skill button as ready.
                    if(mMP >= mMP_Bar.getMax() && !mSkill3_Switch) {
                        mSkillUse.setAlpha(1f);
                    }
                }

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

                // Item timers are paused while skill 2 is on.
                if(!mSkill2_Switch) {
                    if (mItemTimer_Meteor != 0) mItemTimer_Meteor--;
                    if (mItemTimer_SizeUp != 0) mItemTimer_SizeUp--;
                    if (mItemTimer_Magnet != 0) mItemTimer_Magnet--;
                    if (mItemTimer_LengthUp != 0) mItemTimer_LengthUp--;
                    if (mItemTimer_ArrowFire != 0) mItemTimer_ArrowFire--;
                }
            }
        };

        mTimer = new Timer();                                   //타이머를 이용한다.
        mTimer.schedule(mTask, 1000, 1000);        //1초 후 1초마다 태스크를 실행한다.

        mSoundResetTask = new TimerTask() {
            @Override
            public void run() {
                HardStage1_5_SurfaceView.this.soundReset();
            }
        };

        mSoundResetTimer = new Timer();
        // Sounds are reset every 10 s, first after 10 s.
        mSoundResetTimer.schedule(mSoundResetTask, 10000, 10000);

        mArrowFireTask = new TimerTask() {
            @Override
            public void run() {
                // Arrows fire only while the arrow-fire item is active.
                if(!mItemState.getItemState_ArrowFire()) return;

                // At most one arrow is fired per tick, using the first idle one of the 15. If all
                // are in flight, this tick fires nothing.
                for(Arrow arrow : mArrow){
                    if(!arrow.getItemState_ArrowFire()){
                        arrow.setItemState_ArrowFire(true);
                        // The arrow is centred on the pad, three ball radii above its top.
                        arrow.setXY((mPadRight - mPadLeft) / 2 + mPadLeft, mPadTop - mBallRadius * 3);
                        if (mSound != null) {
                            mSound.arrowFireSound(mSoundEffect);
                        }
                        return;
                    }
                }
            }
        };

        mArrowFireTimer = new Timer();
        // mArrowFireSpeed is the period in ms. It must be above 0, or Timer.schedule throws
        // IllegalArgumentException.
        mArrowFireTimer.schedule(mArrowFireTask, 1000, mArrowFireSpeed);

    }

}

}
