package com.alvovik.brickbreakmaster;

import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.TextureView;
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

public class HardStage2_4_TextureView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    private int mScreenWidth,mScreenHeight,mLife,mMP,mMP_Plus,mHP,mBlockCount,mCoin;
    private boolean mIsRunnable,mInterstitialAdSwitch;
    private Ball mBall;
    private Pad mPad;
    private float mBallRadius;
    private Paint mPaint;
    private ProgressBar mMP_Bar,mHP_Bar;
    private TextView mItemText_Meteor,mItemText_SizeUp,mItemText_Magnet,mItemText_LengthUp,mItemText_ArrowFire;
    private Button mHomeButton,mNextStageButton,mPreviousStageButton,mSkillUse;
    private float mPadTop,mPadBottom,mPadLeft,mPadRight,mButtonAlphaSet;
    private ItemState mItemState = new ItemState();
    private SharedPreferences mSP;
    private SharedPreferences.Editor mEditor;
    private TimerTask mTask,mSoundResetTask,mCheckCollisionTask;
    private Timer mTimer,mSoundResetTimer,mCheckCollisionTimer;
    private Skill1[] mSkill1;
    private Sound mSound;
    private Skill3[] mSkill3;
    private ArrayList<DrawObject> mObjectList;
    private boolean mGameStopSwitch,mSkillState,mSkill2_Switch,mSkill3_Switch,mHomeSwitch,mSoundEffect;
    private int mSleepTime=16,mItemTimer_ArrowFire,mItemTimer_Magnet,mItemTimer_LengthUp,mItemTimer_SizeUp,mItemTimer_Meteor;
    private Canvas mCanvas;
    private boolean mStageNumberShowSwitch=true;
    private ThornMovingBlock3[] mBlocks = new ThornMovingBlock3[12];
    private Arrow[] mArrow = new Arrow[15];
    private Random mRan = new Random();
    private Timer mArrowFireTimer;
    private TimerTask mArrowFireTask;
    private int mArrowFireSpeed;
    private boolean mReadyObjectCheck = false;
    private InterstitialAd mInterstitialAd;

    class GameView extends TextureView implements TextureView.SurfaceTextureListener, View.OnTouchListener, methodZip{

        // mIsRunnable값이 true면 SurfaceTexture이 사용가능할때 까지 대기하다가 Canvas객체를 반환한다.
        // null이면 밑의 과정을 생략하고 다시 루프가 처음부터 실행되고 , null이 아니면 Canvas java파일에 그려주면 된다.
        // 그린 후에 canvasunlockCanvasAndPost(mCanvas)메소드로 사용한 Canvas객체 자원을 풀어준다.
        // 이렇게 하면 SurfaceTexture 내부 버퍼 대기열이 최신상태로 업데이트된다.
        public void gameStart() {
            mGameStopSwitch=false;

            // The thread waits 1 s before drawing its first frame.
            Thread mLoofThread=new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    boolean clearSwitch=true;

                    while (true){
                        long time = System.currentTimeMillis();//루프 시작 시간
                        // synchronized(){};구문은 여기 객체 공유자원에 쓰레드가 한번에 한개만 접근 할 수 있도록 해준다.
                        synchronized (HardStage2_4_TextureView.this){
                            //홈 버튼을눌러 백그라운드 상태일때 캔버스 터치금지및 반응 안하게 홈버튼 다시누를때 까지 SurfaceTextureView 를 일시정지 시킴
                            if (mIsRunnable && mHomeSwitch) {
                                mHomeSwitch=false;
                            }else if(!mIsRunnable && mHomeSwitch||!mIsRunnable && !mHomeSwitch){
                                // This condition reduces to !mIsRunnable. The return ends this
                                // thread for good, so drawing only resumes if gameStart() starts a
                                // new one.
                                return;
                            }

                            // readyObject is called on every pass while mReadyObjectCheck is
                            // false.
                            if(!mReadyObjectCheck) readyObject(mScreenWidth,mScreenHeight);

                            //Textureview에서는 스레드를 별도로 만들고 캔버스를 사용하기 위해서 잠그고 풀고를 해 줘야한다.
                            mCanvas =lockCanvas();//이 메소드를 이용해서 SurfaceTexture가 사용되기 까지 대기상태로 전환되고 사용할수있는 상태
                            // 가 되면 Canvas객체를 사용할 수 있도록 넘겨준다.
                            if (mCanvas==null) continue;//null이면 밑의 과정을 생략하고 다시 루프가 처음부터 실행된다.

                            // SurfaceTexture 에 적용된 Canvas를 Collor 를 이용해서 채워준다. 여기에는 Paint객체를 사용하지 않아도 되는 면 색을 넣어준다.
                            mCanvas.drawColor(Color.BLACK);

                            if(mStageNumberShowSwitch){
                                stageNumberShow();
                            }

                            // 스테이지 번호를 보여주는 동안은 아래 과정을 건너뛴다.
                            if (mStageNumberShowSwitch) continue;

                            // 보스블럭이 아닌 블럭들을 그려준다.
                            if (mBlockCount != mBlocks.length && mIsRunnable) {
                                if (mSound!=null)mSound.layA_BlockOrBossHP_Sound(mSoundEffect);

                                // This runs once, on the first frame after the stage number is
                                // gone. mBlockCount then equals mBlocks.length, which unlocks the
                                // full draw below and MP regeneration in mTask. mObjectList must
                                // hold at least 12 entries, because the first mBlocks.length
                                // entries are drawn here by index.
                                mBlockCount = mBlocks.length;
                                for (int i = 0; i < mBlockCount; i++) {
                                    mObjectList.get(i).draw(mCanvas, mPaint);
                                }
                            }

                            //실제 공의 위치값을 가져와서 변수에 넣는다.
                            setBallLTRB();
                            setPadLTRB();

                            // While mSkill2_Switch is on, ball, pad and item collisions are
                            // skipped, but arrows still hit blocks. Item timers and thorn damage
                            // are frozen in the same state.
                            if(!mSkill2_Switch){
                                checkWallCollision();//벽 충돌 확인
                                checkPadCollision();//패드하고 충돌 확인
                                checkBlockCollision_Ball();//블럭하고 충돌확인
                                checkItemCollision();//아이템 먹었는지 충돌 확인
                            }

                            checkBlockCollision_Arrow();//화살하고 블럭충돌 확인
                            if(mSkillState)skillRunner();
                            itemState_ShowAndApply();

                            //패드 체력,마법 게이지바 업데이트
                            mHP_Bar.setProgress(mHP);
                            // The MP bar is refreshed only while skills are enabled.
                            if(mSkillState)mMP_Bar.setProgress(mMP);
                            if (mBlockCount == mBlocks.length) {
                                //물체들을 그려준다.
                                for (DrawObject drawObject : mObjectList) {
                                    drawObject.draw(mCanvas,mPaint);
                                }
                            }

                            //블럭수가 0이 되면 다 깼다고 처리한다.
                            if(getBlockCount()<=0){
                                // clearSwitch is local to this thread. Saving progress and showing
                                // the buttons happen once per thread, while the CLEAR text and the
                                // fade-in repeat every frame.
                                if(clearSwitch){
                                    mEditor.putBoolean("Hard Stage 2-4 Clear",true).commit();
                                    mEditor.putInt("Coin",mCoin).commit();
                                    // Life and HP are refilled here so the game-over check further
                                    // down cannot fire on a stage that has already been cleared.
                                    mLife=10;mHP=300;
                                    mObjectList.remove(mBall);
                                    for (Arrow arrow:mArrow ) {
                                        mObjectList.remove(arrow);
                                    }
                                    for (Skill1 skill1:mSkill1) {
                                        mObjectList.remove(skill1);
                                    }
                                    for (Skill3 skill3:mSkill3) {
                                        mObjectList.remove(skill3);
                                    }
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            mPreviousStageButton.setVisibility(VISIBLE);
                                            mHomeButton.setVisibility(VISIBLE);
                                            mNextStageButton.setVisibility(VISIBLE);
                                            mPreviousStageButton.setEnabled(true);
                                            mHomeButton.setEnabled(true);
                                            mNextStageButton.setEnabled(true);
                                        }
                                    });
                                    clearSwitch=false;
                                }
                                mPaint.setColor(Color.MAGENTA);
                                mPaint.setTextSize(mBallRadius*6);
                                mCanvas.drawText("C L E A R",mScreenWidth/2, mScreenHeight*0.2f,mPaint);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mPreviousStageButton.setAlpha(mButtonAlphaSet);
                                        mHomeButton.setAlpha(mButtonAlphaSet);
                                        mNextStageButton.setAlpha(mButtonAlphaSet);
                                        if(mButtonAlphaSet>=0.5&&mInterstitialAdSwitch){
                                            mInterstitialAdSwitch=false;
                                            if(mRan.nextInt(3)==0&&!mSP.getBoolean("remove_ad",false)&&mInterstitialAd.isLoaded()){
                                                mInterstitialAd.show();
                                            }


                                        }
                                    }
                                });
                                // The alpha rises by 0.01 per frame. Starting from 0, that is
                                // about 100 frames, roughly 1.6 s at 16 ms per frame. The
                                // interstitial chance, 1 in 3, is taken once, when the alpha
                                // passes 0.5.
                                if(mButtonAlphaSet<1)mButtonAlphaSet+=0.01;

                                // Item timers are forced to zero on every frame after a clear, so
                                // the item displays count nothing down.
                                mItemTimer_Meteor=0;mItemTimer_SizeUp=0;mItemTimer_Magnet=0;mItemTimer_LengthUp=0;mItemTimer_ArrowFire=0;
                            }



                            if(mLife<=0||mHP<=0){
                                gameOverDialog();
                            }

                            unlockCanvasAndPost(mCanvas);
                        }

                        // TextureView 의 루프를 설정해준다.
                        // 텍스쳐 뷰는 SurfaceView 방식과는 달리 Thread 를 따로 사용해야 한다.
                        // 루프를 설정해주고 루프의 내용으로 unlockCanvasAndPost(mCanvas)메소드로
                        // 사용한 Canvas객체 자원을 풀어준다.
                        // 이렇게 하면 SurfaceTexture 내부 버퍼 대기열 최신상태로 업데이트 된다.
                        long nextTime = mSleepTime - System.currentTimeMillis() + time;// mSleepTime(16)값에서 루프 한번 도는데 걸린 시간을 빼서
                        if ( nextTime > 0 ) {// 0보다 크면
                            try {
                                Thread.sleep(nextTime);//최대 대기시간은 mSleepTime이고 더 적게 자고 일어날 수 있다는것.
                            } catch (InterruptedException e) {

                            }
                        }
                    }
                }
            });

            // This must be set before start(), or the first pass of the loop would return at once.
            mIsRunnable = true;
            mLoofThread.start();

            // 1초마다 마법 게이지와 아이템 남은 시간을 갱신한다.
            mTask=new TimerTask() {
                @Override
                public void run() {
                    // Once the skill3 drain has pushed MP to 0 or below, skill3 is switched off
                    // and each Skill3 is reset by its index. MP can go negative first: for
                    // example, 2 becomes -1 on one tick and is caught on the next.
                    if (mSkill3_Switch&&mMP<=0){
                        mSkillUse.setAlpha(0.5f);
                        mSkill3_Switch =false;
                        for (int i = 0; i <mSkill3.length ; i++) {
                            mSkill3[i].setSwitch(false);
                            mSkill3[i].setXY(i);
                        }
                    }
                    // Skill3 drains 3 MP per second, so 30 MP lasts 10 ticks.
                    if(mSkill3_Switch)mMP=mMP-3;
                    // MP regenerates only while skills are enabled, MP is below the bar maximum,
                    // skill3 is off and the blocks are shown.
                    if(mSkillState&&mMP<mMP_Bar.getMax()&&mBlockCount==mBlocks.length){
                        if (!mSkill3_Switch)mMP=mMP+mMP_Plus;
                        if(mMP>=mMP_Bar.getMax()){
                            if (!mSkill3_Switch)mSkillUse.setAlpha(1f);
                        }

                    }
                    // The texts show the value before this tick's decrement, so a timer of 5 shows
                    // 5 and then becomes 4.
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
                    if(!mSkill2_Switch){
                        // Each timer stops at 0 and never goes negative.
                        if(mItemTimer_Meteor!=0)mItemTimer_Meteor--;
                        if(mItemTimer_SizeUp!=0)mItemTimer_SizeUp--;
                        if(mItemTimer_Magnet!=0)mItemTimer_Magnet--;
                        if(mItemTimer_LengthUp!=0)mItemTimer_LengthUp--;
                        if(mItemTimer_ArrowFire!=0)mItemTimer_ArrowFire--;


                    }
                }
            };
            mTimer=new Timer();
            // Runs every second, starting after a 1 s delay.
            mTimer.schedule(mTask,1000,1000);

            mSoundResetTask=new TimerTask() {
                @Override
                public void run() {
                    HardStage2_4_TextureView.this.soundReset();
                }
            };
            mSoundResetTimer=new Timer();
            // soundReset runs every 10 s.
            mSoundResetTimer.schedule(mSoundResetTask,10000,10000);


            mArrowFireTask=new TimerTask() {
                @Override
                public void run() {
                    // Each tick launches at most one arrow, the first idle one in the pool of 15.
                    // When all 15 are in flight, nothing fires.
                    if(mItemState.getItemState_ArrowFire()){
                        for (Arrow arrow:mArrow) {
                            if(arrow.getItemState_ArrowFire()){
                                continue;
                            } else {
                                arrow.setItemState_ArrowFire(true);
                                // The arrow starts at the pad's horizontal centre, 3 ball radii
                                // above the pad. For example, left 100 and right 300 give x = 200.
                                arrow.setXY((mPadRight-mPadLeft)/2+mPadLeft,mPadTop-mBallRadius*3);
                                if(mSound!=null)mSound.arrowFireSound(mSoundEffect);
                                return;
                            }
                        }
                    }
                }
            };
            mArrowFireTimer=new Timer();
            // mArrowFireSpeed is the period. Timer.schedule throws IllegalArgumentException if it
            // is not positive, so it must be set before gameStart().
            mArrowFireTimer.schedule(mArrowFireTask,1000,mArrowFireSpeed);

            // Thorn damage is checked every 100 ms. Each block with hard >= 1 touching the pad
            // costs 2 HP, so one block in contact costs 20 HP per second, and contacts with
            // several blocks add up.
            mCheckCollisionTask=new TimerTask() {
                @Override
                public void run() {
                    if(!mSkill2_Switch){
                        for (ThornMovingBlock3 mBlock:mBlocks) {
                            //가시나무 공격 관련
                            if(mBlock.getHard()>=1&&(mPad.getX()>mBlock.getLeft()&&mPad.getX()<mBlock.getRight()&&mPad.getY()>mBlock.getTop()&&mPad.getY()<mBlock.getBottom()||//포인트
                                    mPad.getRightHitPoint()>mBlock.getLeft()&&mPad.getLeftHitPoint()<mBlock.getRight()&&mPadTop<mBlock.getBottom()&&mPadBottom>mBlock.getBottom()||//위아래
                                    mPad.getRightHitPoint()>mBlock.getLeft()&&mPad.getLeftHitPoint()<mBlock.getRight()&&mPadTop<mBlock.getTop()&&mPadBottom>mBlock.getTop()||//아래위
                                    mPad.getRightHitPoint()>mBlock.getLeft()&&mPad.getLeftHitPoint()<mBlock.getLeft()&&mPadTop<mBlock.getBottom()&&mPadBottom>mBlock.getTop()||//오른쪽
                                    mPad.getRightHitPoint()>mBlock.getRight()&&mPad.getLeftHitPoint()<mBlock.getRight()&&mPadTop<mBlock.getBottom()&&mPadBottom>mBlock.getTop())
                                    ){//왼쪽
                                mHP=mHP-2;
                                mPad.setAlphaSwitch(true);
                                mPad.setAlphaIndex123(0);
                                boom2_2(outer$0$().mPad.getX(),mPad.getY());
                            }
                        }
                    }
                }
            };
            mCheckCollisionTimer=new Timer();
            mCheckCollisionTimer.schedule(mCheckCollisionTask,1000,100);
        }

    }
}
