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

public class NormalStage1_5_SurfaceView extends AppCompatActivity
        implements methodZip, RewardedVideoAdListener{
    private Sound mSound;
    private boolean mSoundEffect;
    private Timer mSoundResetTimer;
    private TimerTask mSoundResetTask;
    private InterstitialAd mInterstitialAd;
    private boolean mInterstitialAdSwitch;

    /**
     * Target frame time in milliseconds, about 60 frames per second.
     */
    private int mSleepTime = 16; // 게임 루프 속도
    private int mScreenWidth;
    private int mScreenHeight;
    private Canvas mCanvas;
    private Paint mPaint;
    private boolean mGameStopSwitch;
    private SurfaceHolder mSurfaceHolder;
    private volatile boolean mIsRunnable;
    private ArrayList<DrawObject> mObjectList;
    private Timer mTimer;
    private TimerTask mTask;
    private boolean mReadyObjectCheck = false;
    private Ball mBall;
    private float mBallRadius;
    private int mBlockCount;
    private float mPadTop;
    private float mPadLeft;
    private float mPadRight;
    private int mLife;
    private boolean mHomeSwitch;
    private boolean mStageNumberShowSwitch = true;
    private ProgressBar mHP_Bar;
    private int mHP;
    private ProgressBar mMP_Bar;
    private boolean mSkillState; // 1-5 스테이지에 스킬상태가 활성화되었는지 아닌지
    private int mMP;
    private int mMP_Plus;
    private ItemState mItemState = new ItemState();
    private int mItemTimer_Meteor;
    private int mItemTimer_SizeUp;
    private int mItemTimer_Magnet;
    /**
     * Starts at 100, so the length-up counter runs for 100 seconds from the first tick.
     */
    private int mItemTimer_LengthUp = 100;
    private TextView mItemText_Meteor;
    private TextView mItemText_SizeUp;
    private TextView mItemText_Magnet;
    private TextView mItemText_LengthUp;
    private TextView mItemText_ArrowFire;
    private int mItemTimer_ArrowFire;
    private boolean mSkill2_Switch;
    private boolean mSkill3_Switch;
    private Skill1[] mSkill1;
    private Skill3[] mSkill3;
    private Button mSkillUse;
    private Button mPreviousStageButton;
    private Button mHomeButton;
    private Button mNextStageButton;
    private float mButtonAlphaSet;
    private int mCoin;
    private SharedPreferences mSP;
    private SharedPreferences.Editor mEditor;

    // 화살 관련 변수
    private Timer mArrowFireTimer;
    private TimerTask mArrowFireTask;
    /**
     * Every slot must hold an Arrow before arrow firing or clear handling runs, because both loops
     * call methods on each element.
     */
    private Arrow[] mArrow = new Arrow[15];
    private int mArrowFireSpeed;

    private Random mRan = new Random();

    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {
        public void gameStart(){
            mGameStopSwitch = false;
            Thread th = new Thread(new Runnable() {
                @Override
                public void run() {

                    try {
                        // Waits one second before the first frame.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    boolean blockIsPresent = true;

                    while(true){
                        long start = System.currentTimeMillis();

                        // Update and drawing for one frame run while holding the activity's lock.
                        synchronized (NormalStage1_5_SurfaceView.this){

                            // The first frame after a return to the game clears the home flag.
                            // Once mIsRunnable is false, the thread ends.
                            if(mIsRunnable && mHomeSwitch){
                                mHomeSwitch = false;
                            }else if(!mIsRunnable){ // 실행 중이 아니면 스레드 종료
                                return;
                            }

                            if(!mReadyObjectCheck){
                                readyObject(mScreenWidth, mScreenHeight);
                            }

                            mCanvas = mSurfaceHolder.lockCanvas();
                            if(mCanvas == null){
                                // Leaving the synchronized block here skips the pacing sleep, so
                                // the loop retries at once until the surface can be locked.
                                continue;
                            }

                            mCanvas.drawColor(Color.BLACK); // canvas 색 지정

                            if(mStageNumberShowSwitch){
                                stageNumberShow();
                            }

                            if(!mStageNumberShowSwitch){
                                // Blocks appear one per frame until 30 are shown, with a sound on
                                // every third one. This expects the first 30 entries of
                                // mObjectList to be the blocks.
                                if(mBlockCount != 30 && mIsRunnable){ // 블록이 하나씩 나타나는 애니메이션
                                    if(mBlockCount % 3 == 0 && mSound != null){ // 3개정도 블록이 생성될 때마다
                                        mSound.layA_BlockOrBossHP_Sound(mSoundEffect);
                                    }
                                    mBlockCount++;
                                    for(int i = 0; i < mBlockCount; i++){ // 블록개수가 한개씩 증가될 때마다(화면에 블록이 한개씩 나오게 하는 애니메이션 처럼 보이도록)
                                        mObjectList.get(i).draw(mCanvas, mPaint);
                                    }
                                }
                                setBallLTRB(); // 공의 Top, Right, Bottom, Left 값 구하는 함수
                                setPadLTRB();

                                // While skill 2 is in use the ball is not checked for collisions,
                                // but arrows still hit blocks.
                                if(!mSkill2_Switch){ // 스킬2 사용 중에는 공 충돌 검사를 하지 않는다
                                    checkWallCollision();
                                    checkPadCollision();
                                    checkBlockCollision_Ball();
                                    checkItemCollision();
                                    checkThornCollision();
                                }

                                checkBlockCollision_Arrow();

                                if(mSkillState){
                                    skillRunner();
                                }

                                itemState_ShowAndApply();

                                mHP_Bar.setProgress(mHP);
                                if(mSkillState){
                                    mMP_Bar.setProgress(mMP);
                                }

                                // Once all 30 blocks are shown, every object is drawn, not just
                                // the blocks.
                                if(mBlockCount == 30){ // 블록이 모두 나타난 뒤에는 모든 오브젝트를 그린다
                                    for(DrawObject object : mObjectList){
                                        object.draw(mCanvas, mPaint);
                                    }
                                }

                                if(getBlockCount() <= 0){
                                    // Only the first frame with no blocks left saves the clear
                                    // flag and coins, removes the moving objects and shows the
                                    // buttons; later frames only redraw the text and fade the
                                    // buttons.
                                    if(blockIsPresent){
                                        mEditor.putBoolean("Normal Stage 1-5 Clear", true).commit();
                                        mEditor.putInt("Coin", mCoin).commit();

                                        // Life and HP are reset so the game-over check below
                                        // cannot fire after a clear.
                                        mLife = 10;
                                        mHP = 300;

                                        mObjectList.remove(mBall); // 클리어 후부터는 배경 외에는 모두 지우기
                                        for(Arrow arrow : mArrow){
                                            mObjectList.remove(arrow);
                                        }
                                        for(Skill1 skill1 : mSkill1){
                                            mObjectList.remove(skill1);
                                        }
                                        for(Skill3 skill3 : mSkill3){
                                            mObjectList.remove(skill3);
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

                                        blockIsPresent = false;
                                    }

                                    mPaint.setColor(Color.YELLOW);
                                    mPaint.setTextSize(mBallRadius*6);
                                    mCanvas.drawText("C L E A R", mScreenWidth/2, mScreenHeight*0.2f, mPaint);
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            mPreviousStageButton.setAlpha(mButtonAlphaSet);
                                            mHomeButton.setAlpha(mButtonAlphaSet);
                                            mNextStageButton.setAlpha(mButtonAlphaSet);

                                            if(mButtonAlphaSet >= 0.5 && mInterstitialAdSwitch){ // 전면광고 활성화 및 비활성화
                                                // Cleared before the roll so the interstitial is
                                                // tried at most once per clear, with a one-in-three
                                                // chance when ads are not removed and the ad is
                                                // loaded.
                                                mInterstitialAdSwitch = false;
                                                int randomNum_InterstitialAd = mRan.nextInt(3); // 3번의 기회가 있고, 0, 1, 2를 받는다. 조건을 0으로 설정해서 평균 3번 당 한번 광고가 보여질 수 있도록 한다
                                                if(randomNum_InterstitialAd == 0 && !mSP.getBoolean("remove_ad", false)){
                                                    if(mInterstitialAd.isLoaded()){
                                                        mInterstitialAd.show();
                                                    }
                                                }
                                            }
                                        }
                                    });

                                    if(mButtonAlphaSet < 1.0f){ // 버튼이 서서히 나타나도록
                                        // The value grows by 0.01 per frame, so at about 16 ms per
                                        // frame the buttons reach 0.5 after about 50 frames and
                                        // full opacity after about 100 frames, roughly 1.6
                                        // seconds.
                                        mButtonAlphaSet += 0.01;
                                    }

                                    // 아이템 타이머 초기화
                                    mItemTimer_Meteor = 0;
                                    mItemTimer_SizeUp = 0;
                                    mItemTimer_Magnet = 0;
                                    mItemTimer_LengthUp = 0;
                                    mItemTimer_ArrowFire = 0;
                                }

                                if(mLife <= 0 || mHP <= 0){
                                    gameOverDialog();
                                }
                                mSurfaceHolder.unlockCanvasAndPost(mCanvas);
                            }else{
                                continue;
                            }
                        }
                        long end = System.currentTimeMillis(); // 그림을 그린 시간
                        // Remaining frame budget: a frame that took 10 ms sleeps 6 ms, and one
                        // that took 20 ms does not sleep, so the loop is capped near 60 frames per
                        // second but never slowed further.
                        long sleepTime = mSleepTime - end + start; // Sleep 해야할 시간

                        if(sleepTime > 0){ // Sleep 해야할 시간이 0보다 커야지
                            try {
                                Thread.sleep(sleepTime);
                            } catch (InterruptedException e) { }
                        }
                    }
                }
            });
            // Set before the thread starts, because the loop returns as soon as it reads this flag
            // as false.
            mIsRunnable = true;

            th.start(); // run() 실행

            mTask = new TimerTask() {
                @Override
                public void run() {
                    // Runs once a second. Skill 3 drains 3 MP per tick, and when MP runs out the
                    // skill is switched off and every Skill3 object is reset to its slot position.
                    if(mSkill3_Switch && mMP <= 0){
                        mSkillUse.setAlpha(0.5f);
                        mSkill3_Switch = false;
                        for(int skill3cnt = 0; skill3cnt < mSkill3.length; skill3cnt++){
                            mSkill3[skill3cnt].setSwitch(false);
                            mSkill3[skill3cnt].setXY(skill3cnt);
                        }
                    }
                    if(mSkill3_Switch){
                        mMP -= 3;
                    }

                    if(mSkillState){
                        if(mMP < mMP_Bar.getMax()){
                            if(mBlockCount == 30){
                                // MP recovers only after all 30 blocks are shown, and never while
                                // skill 3 is active.
                                if(!mSkill3_Switch){ // 스킬3 사용 중에는 MP가 회복되지 않는다
                                    mMP += mMP_Plus;
                                }
                                if(mMP >= mMP_Bar.getMax() && !mSkill3_Switch){ // 스킬3 사용 중이 아닐 때만 버튼 알파값을 바꾼다
                                    mSkillUse.setAlpha(1.0f);
                                }
                            }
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

                    // Item timers count down one per second and stop at zero. All of them freeze
                    // while skill 2 is in use.
                    if(!mSkill2_Switch){
                        if(mItemTimer_Meteor != 0){
                            mItemTimer_Meteor--;
                        }
                        if(mItemTimer_SizeUp != 0){
                            mItemTimer_SizeUp--;
                        }
                        if(mItemTimer_Magnet != 0){
                            mItemTimer_Magnet--;
                        }
                        if(mItemTimer_LengthUp != 0){
                            mItemTimer_LengthUp--;
                        }
                        if(mItemTimer_ArrowFire != 0){
                            mItemTimer_ArrowFire--;
                        }
                    }
                }
            };
            mTimer = new Timer();
            mTimer.schedule(mTask,1000,1000);

            mSoundResetTask = new TimerTask() {
                @Override
                public void run() {
                    soundReset();
                }
            };
            mSoundResetTimer = new Timer();
            // Sound state is reset every 10 seconds, after a 10 second delay.
            mSoundResetTimer.schedule(mSoundResetTask,10000,10000);

            mArrowFireTask = new TimerTask() {
                @Override
                public void run() {
                    if(mItemState.getItemState_ArrowFire()){
                        // Each tick launches at most one arrow, taking the first of the 15 that is
                        // not in flight. When all 15 are in flight, nothing is fired.
                        for(Arrow array : mArrow){
                            if(!array.getItemState_ArrowFire()){
                                array.setItemState_ArrowFire(true);
                                // Launch point is the pad's horizontal centre, three ball radii
                                // above its top. For example, a pad from 200 to 400 fires at x =
                                // 300.
                                array.setXY(((mPadRight - mPadLeft)/2) + mPadLeft, mPadTop - mBallRadius*3);
                                if(mSound != null){
                                    mSound.arrowFireSound(mSoundEffect);
                                }
                                break;
                            }
                        }
                    }
                }
            };
            mArrowFireTimer = new Timer();
            // The period is mArrowFireSpeed milliseconds. Timer.schedule throws if it is not
            // positive.
            mArrowFireTimer.schedule(mArrowFireTask,1000,mArrowFireSpeed);
        }
    }
}
