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

/**
 * Activity for the first normal boss stage; the inner GameView drives a render thread plus four
 * Timers that share these fields.
 */
public class NormalBossStage1_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    private Bitmap mBackground;
    private float mBackgroundScroll1, mBackgroundScroll2;
    private boolean mHomeSwitch, mGameStopSwitch;
    /**
     * mSleepTime is the target frame length in ms; 16 gives roughly 60 frames per second.
     */
    private int mScreenHeight = 0, mScreenWidth = 0, mSleepTime = 16;
    private boolean mSoundEffect, mSkillState, mSkill2_Switch, mSkill3_Switch;
    private volatile boolean mIsRunnable;
    private ProgressBar mHP_Bar, mMP_Bar, mBossHP_Bar;
    private int mHP, mMP, mLife, mMP_Plus, mCoin, mBossHP_Num, mBossMoveDelay;
    private int mItemTimer_Meteor, mItemTimer_SizeUp, mItemTimer_Magnet, mArrowFireSpeed, mItemTimer_LengthUp, mItemTimer_ArrowFire;
    private TextView mItemText_Meteor, mItemText_SizeUp, mItemText_Magnet, mItemText_LengthUp, mItemText_ArrowFire;
    private Skill3[] mSkill3;
    private SurfaceHolder mSurfaceHolder;
    private Canvas mCanvas;
    private NormalBoss1 mBoss;
    private Timer mTimer, mSoundResetTimer, mArrowFireTimer, mBossAttackTimer;
    private TimerTask mTask, mSoundResetTask, mArrowFireTask, mBossAttackTask;
    private ArrayList<DrawObject> mObjectList;
    /**
     * Boss attack threshold in 100 ms ticks of mBossAttackTask; it is compared against
     * mBossAttackDelayCount2.
     */
    private int mBossAttackDelayCount1 = 10;
    /**
     * Fixed pool of boss shots; when all ten are active, a new attack spawns no shot.
     */
    private NormalBoss1_Attack mBossAttack[] = new NormalBoss1_Attack[10];
    private float mPadTop, mPadLeft, mPadRight, mBallRadius;
    private int mBossAttackDelayCount2;
    private Button mSkillUse;
    private ItemState mItemState = new ItemState();
    /**
     * Fixed pool of arrows; at most 15 can be in flight at once.
     */
    private Arrow mArrow[] = new Arrow[15];
    private Sound mSound;
    private Random mRan = new Random();
    private boolean mReadyObjectCheck = false;
    private SharedPreferences.Editor mEditor;
    private Paint mPaint;

class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener,methodZip{


    //게임 시작시 호출!
    public void gameStart(){

        mGameStopSwitch=false;//게임 정지버튼이 눌리지 않았음을 명시
        //1번쓰레드 게임 화면 동작을 제어하기 위함
        Thread thread= new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // A 1 second delay before the first frame, the same as the initial delay of
                    // every Timer scheduled below.
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                while(true){
                    long startTime = System.currentTimeMillis();

                    // The lock is held for the whole frame, so other code synchronized on the
                    // activity waits until the canvas is posted.
                    synchronized (NormalBossStage1_SurfaceView.this) {
                        //게임 시작시 홈버튼 클릭시 정지 관련 명령어, game_Stop버튼이 눌렸을때 아래 if문 동작 안함!
                        if(mIsRunnable){
                            if(mHomeSwitch)mHomeSwitch=false;
                        }else{
                            // Whenever mIsRunnable is false, the loop ends whatever the value of
                            // mHomeSwitch.
                            if((!mIsRunnable&&mHomeSwitch)||(!mIsRunnable&&!mHomeSwitch)){
                                //이함수 종료
                                break;}
                        }

                        //장애물과 공 등 각종 변수들을 ready해주는 함수!
                        if(!mReadyObjectCheck){ //한번만 동작을 해서, 한번만 ready해줌
                            readyObject1(mScreenWidth,mScreenHeight);}

                        // lockCanvas must be paired with unlockCanvasAndPost at the end of this
                        // block.
                        mCanvas = mSurfaceHolder.lockCanvas();
                        //background bitmap scrolling
                        if(mCanvas==null)continue;
                        // Two copies of the background scroll upward 3 px per frame, and the
                        // second copy sits directly below the first. For example, with a 2000 px
                        // bitmap on an 1800 px canvas, the copies swap when mBackgroundScroll1
                        // reaches -2200.
                        if(mBackground.getHeight() + mBackgroundScroll1 > 0){
                            mCanvas.drawBitmap(mBackground, 0, mBackgroundScroll1, null);}

                        if(mBackground.getHeight() + mBackgroundScroll1 <= mCanvas.getHeight()){
                            mCanvas.drawBitmap(mBackground, 0, mBackgroundScroll2, null);}

                        mBackgroundScroll1 = mBackgroundScroll1 - 3 ;
                        mBackgroundScroll2 = mBackgroundScroll1 + mBackground.getHeight();
                        if(mBackground.getHeight() + mBackgroundScroll2 <= mCanvas.getHeight()) {
                            float Back1 = mBackgroundScroll1;
                            mBackgroundScroll1 = mBackgroundScroll2;
                            mBackgroundScroll2 = Back1 + mBackground.getHeight();
                        }

                        //게임 로직 처리!
                        setBallLTRB();
                        setPadLTRB();
                        setBossLTRB();
                        // While skill 2 runs, ball, boss-attack and item collisions are suspended,
                        // but arrows can still hit the boss.
                        if(!mSkill2_Switch) {
                            checkWallCollision();//공이 천장 벽에 부딪혔는지 여부검사
                            checkPadCollision();//공이 패드에 부딪혔는지 여부 검사
                            checkBossCollision_Ball();
                            checkBossAttackCollision();
                            checkItemCollision();
                        }
                        checkBossCollision_Arrow();
                        if(mSkillState)skillRunner();
                        itemState_ShowAndApply();//아이템 먹은거 알려주고 적용
                        mBoss.setHP(mBossHP_Num);
                        mBossHP_Bar.setProgress(mBossHP_Num);
                        mHP_Bar.setProgress(mHP);
                        if(mSkillState)mMP_Bar.setProgress(mMP);
                        eventAnime();

                        for(DrawObject object : mObjectList){ //오브젝들들 다 그려줌!
                            object.draw(mCanvas,mPaint);}

                        if(mLife<=0||mHP<=0){
                            //목숨이 0개면 게임오버
                            gameOverDialog();}

                        mSurfaceHolder.unlockCanvasAndPost(mCanvas);}
                    // Sleep only for what is left of the frame: a 10 ms frame sleeps 6 ms, and a
                    // frame of 16 ms or more does not sleep.
                    long sleepTime = mSleepTime - System.currentTimeMillis() + startTime;
                    try {
                        if(sleepTime>0)Thread.sleep(sleepTime);
                    } catch (InterruptedException e) {
                    }
                } }
        });
        // Set before start so that the loop's first check does not exit at once.
        mIsRunnable=true;
        thread.start();
        //타이머 처리를 위한 2번쓰레드

            mTask = new TimerTask() {
            //게임 런
            @Override
            public void run() {

                // Skill 3 drains 3 MP per second. MP can dip below zero for one tick before the
                // skill is switched off and its objects are reset.
                if(mSkill3_Switch){
                    if(mMP<=0){
                        mSkillUse.setAlpha(0.5f);
                        mSkill3_Switch=false;
                        for(int i=0; i<mSkill3.length;i++){
                            mSkill3[i].setSwitch(false);
                            mSkill3[i].setXY(i);
                        }
                    }
                }
                if(mSkill3_Switch){
                    mMP=mMP-3;
                }
                if(mSkillState){
                    if(mMP<mMP_Bar.getMax()) {
                    // Only the MP gain depends on skill 3 being off; the check for a full bar
                    // below runs either way.
                    if(!mSkill3_Switch)
                        mMP += mMP_Plus;
                        if(mMP>=mMP_Bar.getMax()){
                            //skill사용 준비완료
                            if(!mSkill3_Switch)mSkillUse.setAlpha(1f);
                        }
                    }
                }

                // This TimerTask runs on the Timer's thread, so the TextViews are updated on the
                // UI thread. They show the values from before this tick's decrement.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mItemText_Meteor.setText( String.valueOf(mItemTimer_Meteor) );
                        mItemText_SizeUp.setText( String.valueOf(mItemTimer_SizeUp) );
                        mItemText_Magnet.setText( String.valueOf(mItemTimer_Magnet) );
                        mItemText_LengthUp.setText( String.valueOf(mItemTimer_LengthUp) );
                        mItemText_ArrowFire.setText( String.valueOf(mItemTimer_ArrowFire) );
                    }
                });
                // Item timers count down once per second and stop at zero.
                if(!mSkill2_Switch){//스킬 2번쓰는중엔 아이템 시간 감소안함
                    //아이템 s 타이머 처리
                    if(mItemTimer_Meteor!=0)mItemTimer_Meteor--;

                    if(mItemTimer_SizeUp!=0)mItemTimer_SizeUp--;

                    if(mItemTimer_Magnet!=0)mItemTimer_Magnet--;

                    if(mItemTimer_LengthUp!=0)mItemTimer_LengthUp--;

                    if(mItemTimer_ArrowFire!=0)mItemTimer_ArrowFire--;
                    //아이템 e 타이머 처리
                }
            }
        };
        mTimer = new Timer();
        mTimer.schedule(mTask,1000,1000);
            mSoundResetTask=new TimerTask(){
                @Override
                public void run() {
                    NormalBossStage1_SurfaceView.this.soundReset();
                }
            };
            mSoundResetTimer= new Timer();
            // soundReset runs every 10 seconds.
            mSoundResetTimer.schedule(mSoundResetTask, 10000, 10000);

            mArrowFireTask= new TimerTask() {
                @Override
                public void run() {
                    // At most one idle arrow is launched per tick, from the pad's centre and 3
                    // ball radii above it. For example, a pad spanning 100 to 300 launches from x
                    // = 200.
                    if(mItemState.getItemState_ArrowFire()){
                        for(Arrow arrow : mArrow){
                            if(arrow.getItemState_ArrowFire()){continue; //이미 발사중인 화살은 건너뜀
                            }else{
                                arrow.setItemState_ArrowFire(true);
                                arrow.setXY((mPadRight-mPadLeft)/2 + mPadLeft, mPadTop-mBallRadius*3);
                                if(mSound != null)mSound.arrowFireSound(mSoundEffect);
                                break;
                            }
                        }
                    }
                }
            };
            mArrowFireTimer= new Timer();
            // The period is read once here. Timer.schedule throws IllegalArgumentException unless
            // mArrowFireSpeed is positive.
            mArrowFireTimer.schedule(mArrowFireTask, 1000, mArrowFireSpeed);

            mBossAttackTask = new TimerTask() {
                @Override
                public void run() {
            // The boss attacks and moves only in state 3. At 100 ms per tick, it fires every 10
            // ticks (1 s) while idle and every 2 ticks while moving; at or below 33333 HP these
            // become 5 and 1.
            if(mBoss.getStateNumber()==3){
                mBossAttackDelayCount2++;
                if(mBossAttackDelayCount1<=mBossAttackDelayCount2){
                    if(!mBoss.getMoveSwitch()){
                        boom3_Boss(mBoss.getX(),mBoss.getCannonBottom());
                        //Boss 공격 시작
                        mBoss.setCannonSwitch(true);//대포커지게하기
                        if(mSound != null)mSound.boss4_attackSound(
                                mRan.nextInt(2),mSoundEffect);
                        for(NormalBoss1_Attack attack : mBossAttack){
                            if(attack.getSwitch()){
                                continue;
                            }else{
                                attack.setXY(mBoss.getX(), mBoss.getY());
                                attack.setSwitch(true);
                            break;
                            }
                        }
                    }else{//이동중이면 대포 크기 변경
                        boom3_Boss(mBoss.getX(),mBoss.getCannonBottom());
                        //Boss 공격 시작
                        mBoss.setCannonSwitch(true);//대포커지게하기
                        mBoss.setCannonSizeIndex();//빠른 이동중엔 대포 큰거로 바꿈
                        if(mSound != null)mSound.boss4_attackSound(
                                mRan.nextInt(2),mSoundEffect);
                        for(NormalBoss1_Attack attack : mBossAttack){
                            if(attack.getSwitch()){
                                continue;
                            }else{
                                attack.setXY(mBoss.getX(), mBoss.getY());
                                attack.setSwitch(true);
                            break;
                            }
                        }
                    }
                }

                if(!mBoss.getMoveSwitch()){
                    if(mBossMoveDelay<100){//100ms*100 이므로 10초후 이동이 시작 됨
                        mBossMoveDelay++;
                    }else{//이동 시작
                        mBoss.setMoveSwitch(true);
                        if(mBossHP_Num>33333){
                            mBossAttackDelayCount1 = 2;
                        }else{
                            mBossAttackDelayCount1 = 1;
                        }
                        mBoss.setMoveIndexSwitch(mRan.nextInt(2)+1);
                    }
                }else{
                    // Index 7 ends a move. The idle delay restarts and the slower attack cadence
                    // returns.
                    if(mBoss.getMoveIndexSwitch()==7){//지금이 마지막 인덱스
                        mBossMoveDelay=0;
                        if(mBossHP_Num>33333){
                            mBossAttackDelayCount1 = 10;
                        }else{
                            mBossAttackDelayCount1 = 5;
                        }
                        //idle상태로 바꿔주기
                        mBoss.resetMoveData();
                    }
                }
                // The counter is reset after the threshold may have changed above, so the new
                // cadence takes effect from this tick.
                if(mBossAttackDelayCount1<=mBossAttackDelayCount2){
                    mBossAttackDelayCount2 = 0;
                }
            }
                }
            };
            mBossAttackTimer=new Timer();
            // A 100 ms period, which the tick counts in mBossMoveDelay and
            // mBossAttackDelayCount1/2 are based on.
            mBossAttackTimer.schedule(mBossAttackTask,1000,100);

    }//start 함수


    //게임 일시정지!
    public void gameStop(){

        //코인 저장 후 타이머들 cancel과 쓰레드 멈춤처리
        mEditor.putInt("Coin",mCoin).commit();
        // mIsRunnable is volatile, so the render thread sees the change and leaves its loop at its
        // next check.
        mIsRunnable=false;
        mGameStopSwitch=true;
        // A cancelled Timer cannot be scheduled again; this is why gameStart builds new Timers and
        // tasks each time.
        mTask.cancel();
        mTimer.cancel();
        mSoundResetTask.cancel();
        mSoundResetTimer.cancel();
        mArrowFireTask.cancel();
        mArrowFireTimer.cancel();
        mBossAttackTask.cancel();
        mBossAttackTimer.cancel();
    }


    }



}
