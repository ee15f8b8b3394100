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

public class EasyStage3_3_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    //Object들이 담길 ArrayList
    private ArrayList<DrawObject> mObjectList;

    //blockList가 담길 ArrayList
    private ArrayList<Block> mBlockList;

    private Ball mBall;
    private Sound mSound;
    private int mScreenHeight;
    private int mBlockCount, mScreenWidth, mCoin, mSleepTime = 16;
    private boolean mSoundEffect;
    private volatile boolean mIsRunnable;
    private int mLife, mHP, mMP, mMP_Plus;

    //스레드 컨트롤 변수들
    private boolean mHomeSwitch;

    //스테이지 번호 표시 여부
    private boolean mStageNumberShowSwitch = true;

    //각각의 아이템들 상태변화를 담을 객체
    private ItemState mItemState = new ItemState();

    //화살 발사 간격(ms)
    private int mArrowFireSpeed;

    //스킬 객체
    private Skill1[] mSkill1;
    private Skill3[] mSkill3;

    private float mPadLeft, mPadRight, mPadTop, mBallRadius, mButtonAlphaSet;
    private boolean mSkillState, mInterstitialAdSwitch;
    private boolean mSkill2_Switch, mSkill3_Switch, mGameStopSwitch;

    //TimerTask 및 Timer
    private TimerTask mTask, mSoundResetTask, mArrowFireTask;
    private Timer mTimer, mSoundResetTimer, mArrowFireTimer;

    private Paint mPaint;
    private Canvas mCanvas;
    private SurfaceHolder mSurfaceHolder;

    /*아이템 남은 시간을 표시할 TextView */
    private TextView mItemText_Meteor, mItemText_SizeUp, mItemText_Magnet, mItemText_LengthUp,
    mItemText_ArrowFire;

    //아이템 지속시간 담을 변수들(초 단위)
    private int mItemTimer_Meteor, mItemTimer_SizeUp, mItemTimer_Magnet, mItemTimer_LengthUp,
    mItemTimer_ArrowFire;

    /*SP 및 Editor*/
    private SharedPreferences mSP;
    private SharedPreferences.Editor mEditor;

    //화살 클래스를 담은 배열
    private Arrow[] mArrow = new Arrow[15];

    private ProgressBar mHP_Bar, mMP_Bar;
    private Button mPreviousStageButton, mHomeButton, mNextStageButton, mSkillUse;
    private Random mRan = new Random();
    private boolean mReadyObjectCheck = false;

    //인터스티셜(전면) 광고변수
    private InterstitialAd mInterstitialAd;

    //SurfacveView 에 게임 뷰를 넣고, Ball, Pad 등을 직접 그려주겠다
    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener,methodZip {

        /**
         * Starts the frame thread and three timers: a 1 s tick for MP, skills and item times, a 10
         * s sound reset, and arrow firing.
         */
        public void gameStart() {
            mGameStopSwitch=false;
            Thread gameThread = (new Thread(new Runnable() {
                @Override
                public void run() {

                    //시작 전 1초 딜레이를 준다
                    try {
                        // The 1 s start delay matches the 1000 ms first delay of the stat and
                        // arrow timers, so all of them begin together.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    boolean lGameEnd = true;

                    // The loop has no exit condition; the thread ends only through the two returns
                    // below.
                    while (true) {
                        //time을 변수에 대입함으로써 실행시간 + 대기시간이 logic에 의존하지 않도록
                        long lTime = System.currentTimeMillis();

                        //기본 엔진
                        synchronized (EasyStage3_3_SurfaceView.this) {

                            /*
                            HomeButton 눌렀다 되돌아왔을 때
                            */
                            if (mIsRunnable && mHomeSwitch) {

                                //다시 사용가능하게 끔 스위치 OFF!
                                mHomeSwitch = false;
                            }
                            //강제 종료
                            else if (!mIsRunnable && mHomeSwitch) {
                                // Leaving after Home without being resumed ends this thread, so a
                                // new gameStart is needed to run again.
                                return;
                            }
                            //강제 종료
                            else if (!(mIsRunnable && !mHomeSwitch)) return;

                            //객체가 아직 준비되지 않았으면 준비한다
                            if (!mReadyObjectCheck){
                                readyObject(mScreenWidth, mScreenHeight);
                            }

                            //캔버스 생성해서 가져오기
                            mCanvas = mSurfaceHolder.lockCanvas();
                            // A null canvas restarts the loop at once, skipping the frame sleep
                            // below, so the thread retries without the usual 16 ms pause until the
                            // surface can be locked.
                            if (mCanvas == null) continue;

                            mCanvas.drawColor(Color.BLACK);

                            //스테이지 번호 표시
                            if (mStageNumberShowSwitch) {
                                stageNumberShow();
                            }

                            //스테이지 번호 표시 중에는 나머지를 건너뜀
                            if (mStageNumberShowSwitch) {
                                continue;
                            }

                            /*
                            block이 25개가 될 때까지
                            IsRunnable 상태일 경우에만
                            프레임마다 하나씩 더 그린다
                            */
                            if (mBlockCount !=25 && mIsRunnable){

                                //3의 배수 개수의 block마다 소리남
                                if (mBlockCount % 3 == 0 && mSound!=null){
                                    mSound.layA_BlockOrBossHP_Sound(mSoundEffect);
                                }

                                mBlockCount++;
                                // Only the first mBlockCount entries of mObjectList are drawn, so
                                // the list must hold at least 25 objects, or get(i) throws.
                                for (int i = 0; i < mBlockCount; i++) {
                                    mObjectList.get(i).draw(mCanvas, mPaint);
                                }
                            }

                            setBallLTRB(); //공 위치 지정해주는 메소드

                            setPadLTRB(); //패드 위치 지정해주는 메소드

                            if (!mSkill2_Switch){//발동 중에는 정지
                                //벽면과의 충돌을 보기 위함
                                checkWallCollision();

                                //패들과 공의 충돌을 보기 위함
                                checkPadCollision();

                                //벽돌과 공의 충돌을 보기 위함
                                checkBlockCollision_Ball();

                                //패들과 아이템의 충돌을 보기 위함
                                checkItemCollision();
                            }

                            //벽돌과 화살의 충돌을 보기 위함
                            checkBlockCollision_Arrow();

                            //스킬 활성화시 작동
                            if (mSkillState){
                                skillRunner();
                            }

                            //아이템 발동상태 보여주기 및 아이템 효과 Apply
                            itemState_ShowAndApply();

                            //HP 바 갱신
                            mHP_Bar.setProgress(mHP);

                            //if switch on, mMP gage fill
                            if (mSkillState)mMP_Bar.setProgress(mMP);

                            // Everything is drawn only after the reveal is done, so during the
                            // reveal frames the ball, pad and items are updated but not drawn.
                            if (mBlockCount == 25){
                                //모든 객체 그리기
                                for (DrawObject object:mObjectList){
                                    object.draw(mCanvas,mPaint);
                                }
                            }

                            //부서진 트랩 블록에서 아이템 생성
                            for (Block block:mBlockList){
                                // A broken trap block drops its item once; clearing the trap
                                // switch keeps later frames from spawning it again.
                                if (block.getHard()<=0 && block.getTrapSwitch()){
                                    //블록 Trap 아이템 생성!
                                    itemLocationSet(block.getCenterX(),block.getBottom(),10);

                                    //아이템 1회성 사용을 위함
                                    block.setTrapSwitch(false);

                                }
                            }

                            //Game Clear
                            int lBlockSize = getBlockCount();
                            if (lBlockSize<=0){

                                // lGameEnd makes the save, reset and button setup run only once
                                // per game thread, while the CLEAR text and fade repeat every
                                // frame.
                                if (lGameEnd) {
                                    // commit() writes synchronously on the game thread, and the
                                    // coins are saved only when the stage is cleared.
                                    mEditor.putBoolean("Easy Stage 3-3 Clear", true)
                                            .commit();
                                    //스테이지가 클리어되면 그 때 까지 습득한 코인들은 저장된다.
                                    mEditor.putInt("Coin", mCoin)
                                            .commit();
                                    mLife = 10;
                                    mHP = 300;
                                    // The ball, arrows and skill objects are removed so the
                                    // draw-all loop stops showing them after the clear.
                                    mObjectList.remove(mBall);
                                    for (Arrow arrow:mArrow){
                                        mObjectList.remove(arrow);
                                    }
                                    for (Skill1 skill1:mSkill1){
                                        mObjectList.remove(skill1);
                                    }
                                    for (Skill3 skill3:mSkill3){
                                        mObjectList.remove(skill3);
                                    }
                                    // Views are changed through runOnUiThread because the Android
                                    // UI may only be touched from the main thread.
                                    EasyStage3_3_SurfaceView.this.runOnUiThread(new Runnable() {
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
                                    lGameEnd = false;
                                }

                                mPaint.setColor(Color.GREEN);
                                mPaint.setTextSize(mBallRadius * 6);
                                mCanvas.drawText("C L E A R", mScreenWidth / 2, mScreenHeight * 0.2f, mPaint);

                                EasyStage3_3_SurfaceView.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mPreviousStageButton.setAlpha(mButtonAlphaSet);
                                        mHomeButton.setAlpha(mButtonAlphaSet);
                                        mNextStageButton.setAlpha(mButtonAlphaSet);
                                        // mInterstitialAdSwitch is cleared before the chance roll,
                                        // so the ad gets at most one 1-in-3 chance per clear.
                                        if (mButtonAlphaSet>=0.5 && mInterstitialAdSwitch){

                                            mInterstitialAdSwitch=false;
                                            //1/3 확률로, 인터스티셜 광고가 로드되어있다면 띄워준다
                                            if (mRan.nextInt(3)==0 && !mSP.getBoolean("remove_ad", false)
                                                    && mInterstitialAd.isLoaded()) {
                                            mInterstitialAd.show();
                                        }
                                        }
                                    }
                                });

                                if (mButtonAlphaSet<1){
                                    // The buttons fade in by 0.01 per frame from the field's
                                    // default 0, reaching 0.5 after 50 frames (about 0.8 s) and 1
                                    // after about 100 frames.
                                    mButtonAlphaSet = (float) (mButtonAlphaSet + 0.01);
                                }

                                //모든 아이템 효과 초기화
                                mItemTimer_Meteor=0;
                                mItemTimer_SizeUp=0;
                                mItemTimer_Magnet=0;
                                mItemTimer_LengthUp=0;
                                mItemTimer_ArrowFire=0;
                            }

                            if (mLife <= 0 || mHP<=0) gameOverDialog();

                            mSurfaceHolder.unlockCanvasAndPost(mCanvas);
                        }
                        // Frame pacing subtracts the time this frame took from mSleepTime; a 5 ms
                        // frame sleeps 11 ms, and a frame over 16 ms does not sleep at all. The
                        // sleep runs outside the synchronized block so other threads can take the
                        // activity lock in between.
                        lTime = mSleepTime - System.currentTimeMillis() + lTime; //실행 시간을 뺀다
                        if (lTime > 0) {
                            try {
                                Thread.sleep(lTime);
                            } catch (InterruptedException e) {
                            }
                        }
                    }
                }
            }));
            // mIsRunnable is set before start so the thread's first check after its 1 s delay
            // passes.
            mIsRunnable = true;
            gameThread.start();

            //인게임 안에서 1초마다 스킬, MP, 아이템 시간 업데이트 논리
            mTask = new TimerTask() {
                @Override
                public void run() {

                    //스킬어택이 다 됬으면 스킬 OFF
                    if (mSkill3_Switch && mMP<=0){
                        mSkillUse.setAlpha(0.5f);
                        mSkill3_Switch=false;
                        for (int i=0;i<mSkill3.length;i++) {
                            mSkill3[i].setSwitch(false);
                            mSkill3[i].setXY(i);
                        }
                    }

                    //Skill 작동시 MP 감소
                    if (mSkill3_Switch){
                        // Skill3 drains 3 MP per second, so 90 MP lasts 30 ticks before the check
                        // above switches it off.
                        mMP = mMP - 3;
                    }

                    //skillState가 참이고, mMP값이 정해놓은 값보다 작을 때 작동
                    if (mSkillState && mMP<mMP_Bar.getMax() && mBlockCount ==25) {
                        //스킬 발동중에는 MP회복이 되지 않음
                        if (!mSkill3_Switch) {
                            mMP = mMP + mMP_Plus;
                        }
                        if (mMP >= mMP_Bar.getMax() && !mSkill3_Switch) {
                            mSkillUse.setAlpha(1.0f);
                        }
                    }

                    //현재 시간에 따른 아이템 발동 텍스트 표시
                    EasyStage3_3_SurfaceView.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mItemText_Meteor.setText(String.valueOf(mItemTimer_Meteor));
                            mItemText_SizeUp.setText(String.valueOf(mItemTimer_SizeUp));
                            mItemText_Magnet.setText(String.valueOf(mItemTimer_Magnet));
                            mItemText_LengthUp.setText(String.valueOf(mItemTimer_LengthUp));
                            mItemText_ArrowFire.setText(String.valueOf(mItemTimer_ArrowFire));
                        }
                    });

                    // Item countdowns stop at zero and pause while Skill2 is active, in line with
                    // the frame loop pausing collisions.
                    if (!mSkill2_Switch){//발동 중에는 정지
                        if (mItemTimer_Meteor!=0){
                            mItemTimer_Meteor-=1;
                        }
                        if (mItemTimer_SizeUp!=0){
                            mItemTimer_SizeUp-=1;
                        }
                        if (mItemTimer_Magnet!=0){
                            mItemTimer_Magnet-=1;
                        }
                        if (mItemTimer_LengthUp!=0){
                            mItemTimer_LengthUp-=1;
                        }
                        if (mItemTimer_ArrowFire!=0){
                            mItemTimer_ArrowFire-=1;
                        }
                    }
                }
            };

            mTimer = new Timer();

            //처음 시작시 1초 후 진입
            mTimer.schedule(mTask, 1000, 1000);

            mSoundResetTask = new TimerTask() {
                @Override
                public void run() {
                    EasyStage3_3_SurfaceView.this.soundReset();
                }
            };
            mSoundResetTimer = new Timer();

            //10초마다 사운드 초기화
            mSoundResetTimer.schedule(mSoundResetTask,10000,10000);

            //ArrowFire(화살 발사)
            mArrowFireTask = new TimerTask() {
                @Override
                public void run() {
                    // At most one arrow leaves per tick: the first idle one of the 15 in mArrow.
                    // If all 15 are in flight, nothing fires. It starts at the pad's centre x,
                    // three ball radii above the pad top; a pad from 100 to 300 gives x = 200.
                    if (mItemState.getItemState_ArrowFire()){
                        for (Arrow arrow:mArrow){
                            if (!arrow.getItemState_ArrowFire()){
                                arrow.setItemState_ArrowFire(true);
                                arrow.setXY((mPadRight-mPadLeft)/2+mPadLeft,mPadTop-mBallRadius*3);
                                if (mSound!=null){
                                    mSound.arrowFireSound(mSoundEffect);
                                }
                                return;
                            }
                        }
                    }
                }
            };

            //첫 발사는 1초 후에 한다.
            mArrowFireTimer = new Timer();
            // The period is read once here, so later changes to mArrowFireSpeed do not change the
            // firing rate, and Timer.schedule throws IllegalArgumentException unless it is greater
            // than zero.
            mArrowFireTimer.schedule(mArrowFireTask,1000,mArrowFireSpeed);
        }
    }
}
