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
import java.util.Iterator;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Activity for easy stage 2-4. A clear is saved under "Easy Stage 2-4 Clear" together with the
 * coin count.
 */
public class EasyStage2_4_SurfaceView extends AppCompatActivity implements methodZip,
        RewardedVideoAdListener {

    private SurfaceHolder mSurfaceHolder;
    private Canvas mCanvas;
    private Paint mPaint;

    private volatile boolean mIsRunnable;
    private boolean mGameStopSwitch;
    private boolean mHomeSwitch;

    private int mScreenWidth, mScreenHeight;

    private int mSleepTime = 16;

    private float mBallRadius;
    private Ball mBall;

    private boolean mReadyObjectCheck = false;

    private boolean mStageNumberShowSwitch = true;

    private float mPadLeft, mPadTop, mPadRight;

    private int mBlockCount;
    private ArrayList<Block> mBlockList;
    private ArrayList<DrawObject> mObjectList;

    private int mLife;
    private int mHP;
    private ProgressBar mHP_Bar;
    private int mMP;
    private ProgressBar mMP_Bar;
    private int mMP_Plus;

    private boolean mSkillState;
    private boolean mSkill2_Switch;
    private boolean mSkill3_Switch;
    private Skill1[] mSkill1;
    private Skill3[] mSkill3;

    private Button mPreviousStageButton, mHomeButton, mNextStageButton, mSkillUse;
    private float mButtonAlphaSet;

    private TextView mItemText_Meteor, mItemText_SizeUp, mItemText_Magnet, mItemText_LengthUp, mItemText_ArrowFire;
    private int mItemTimer_Meteor, mItemTimer_SizeUp, mItemTimer_Magnet, mItemTimer_LengthUp, mItemTimer_ArrowFire;

    private ItemState mItemState = new ItemState();

    private Timer mTimer, mSoundResetTimer, mArrowFireTimer;
    private TimerTask mTask, mSoundResetTask, mArrowFireTask;

    private Sound mSound;
    private boolean mSoundEffect;

    private SharedPreferences mSP;
    private SharedPreferences.Editor mEditor;

    private int mCoin;

    private Arrow[] mArrow = new Arrow[15];
    private int mArrowFireSpeed;

    private InterstitialAd mInterstitialAd;
    private boolean mInterstitialAdSwitch;

    private Random mRan = new Random();

    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip{

        /**
         * Starts the render thread and the three timers: item clock, sound reset and arrow firing.
         * All of them read and write the activity's game fields.
         */
        public void gameStart() {
            mGameStopSwitch = false;

            Thread gameThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The first frame is delayed by one second.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    boolean onceBool = true;

                    while (true) {
                        long loopStartTime = System.currentTimeMillis();

                        // Each frame's state changes and canvas drawing happen while holding the
                        // activity's lock.
                        synchronized (EasyStage2_4_SurfaceView.this) {

                            // The loop runs only while mIsRunnable is true. A pending home flag is
                            // cleared if the game is still running, and otherwise the thread exits
                            // whatever the flag says.
                            if (mIsRunnable && mHomeSwitch) {
                                mHomeSwitch = false;

                            } else if (!mIsRunnable && mHomeSwitch) {
                                break;

                            } else if (!mIsRunnable && !mHomeSwitch) {
                                break;
                            }

                            if (!mReadyObjectCheck) {
                                readyObject(mScreenWidth, mScreenHeight);
                            }

                            mCanvas = mSurfaceHolder.lockCanvas();

                            // When no canvas is available, the loop retries right away without the
                            // frame sleep.
                            if (mCanvas == null) {
                                continue;
                            }
                            mCanvas.drawColor(Color.BLACK);
                            // 스테이지 넘버 보여주기
                            if (mStageNumberShowSwitch) {
                                stageNumberShow();
                            }

                            if (mStageNumberShowSwitch) {
                                continue;
                            }

                            // Reveal animation: each frame adds 10 blocks until 200 are shown, so
                            // it takes 20 frames. The list must hold at least 200 blocks. The
                            // sound plays when the count is a multiple of 30 (0, 30, 60 … 180),
                            // which is 7 times in all.
                            if (mBlockCount != 200 && mIsRunnable) {
                                if (mBlockCount % 30 == 0) {
                                    if (mSound != null)
                                        mSound.layA_BlockOrBossHP_Sound(mSoundEffect);
                                }
                                mBlockCount += 10;
                                for (int layA_I = 0; layA_I < mBlockCount; layA_I++) {
                                    mBlockList.get(layA_I).draw(mCanvas, mPaint);
                                }
                            }
                            setBallLTRB();
                            setPadLTRB();
                            // While skill 2 is active, ball, pad, block and item collisions are
                            // skipped, but arrows still hit blocks.
                            if (!mSkill2_Switch) {

                                checkWallCollision();
                                checkPadCollision();
                                // Ball-to-block collisions, MP refill and object drawing all wait
                                // until every block has been revealed (mBlockCount == 200).
                                if (mBlockCount == 200) {
                                    checkBlockCollision_Ball();
                                }
                                checkItemCollision();
                            }
                            checkBlockCollision_Arrow();

                            if (mSkillState) {
                                skillRunner();
                            }


                            itemState_ShowAndApply();

                            mHP_Bar.setProgress(mHP);
                            if (mSkillState)
                                mMP_Bar.setProgress(mMP);

                            // 스킬 렌더링 및 객체 그리기
                            if (mBlockCount == 200) {
                                Iterator<DrawObject> iterator = mObjectList.iterator();
                                while (iterator.hasNext()) {
                                    DrawObject object = iterator.next();

                                    object.draw(mCanvas, mPaint);
                                }
                            }
                            //스테이지 클리어, 게임 오버 시 수행되는 작업
                            if (!(getBlockCount() > 0)) {
                                // 클리어 저장 후 볼, 화살, 스킬 객체 제거
                                if (onceBool) {
                                    onceBool = false;
                                    mEditor.putBoolean("Easy Stage 2-4 Clear", true).commit();
                                    mEditor.putInt("Coin", mCoin).commit();
                                    // Refilling life and HP after a clear keeps the game-over
                                    // check below from firing on a finished stage.
                                    mLife = 10;
                                    mHP = 300;
                                    // Ball, arrows and skill objects are removed so that only the
                                    // remaining objects are drawn after the clear.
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

                                // 스테이지 클리어 메시지 띄우기
                                mPaint.setColor(Color.GREEN);
                                mPaint.setTextSize(mBallRadius * 6);
                                mCanvas.drawText("C L E A R", mScreenWidth / 2, mScreenHeight * 0.2f, mPaint);

                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mPreviousStageButton.setAlpha(mButtonAlphaSet);
                                        mHomeButton.setAlpha(mButtonAlphaSet);
                                        mNextStageButton.setAlpha(mButtonAlphaSet);
                                        // The ad is tried only once, when the buttons are half
                                        // visible. It is shown one time in three, and never when
                                        // "remove_ad" is set.
                                        if (mButtonAlphaSet >= 0.5 && mInterstitialAdSwitch) { // 버튼이 반쯤 나타나면 광고 표시
                                            mInterstitialAdSwitch = false;
                                            if (mRan.nextInt(3) == 0 && !mSP.getBoolean("remove_ad", false)) {
                                                if (mInterstitialAd.isLoaded())
                                                    mInterstitialAd.show();
                                            }
                                        }
                                    }
                                });

                                // Fades by 0.01 per frame, so going from 0 to 1 takes 100 frames,
                                // about 1.6 s at 16 ms per frame.
                                if (mButtonAlphaSet < 1)
                                    mButtonAlphaSet = (float) (mButtonAlphaSet + 0.01);

                                // 아이템 시간 초기화
                                mItemTimer_Meteor = 0;
                                mItemTimer_SizeUp = 0;
                                mItemTimer_Magnet = 0;
                                mItemTimer_LengthUp = 0;
                                mItemTimer_ArrowFire = 0;
                            }
                            if (mLife <= 0 || mHP <= 0) {
                                gameOverDialog();
                            }
                            mSurfaceHolder.unlockCanvasAndPost(mCanvas);
                        }
                        // Frame pacing. If a frame took 10 ms of the 16 ms budget, the loop sleeps
                        // 6 ms. A frame that overruns the budget gets no sleep.
                        long sleepTime = mSleepTime - System.currentTimeMillis() + loopStartTime;
                        if (sleepTime > 0) {
                            try {
                                Thread.sleep(sleepTime);
                            } catch (InterruptedException e) {
                            }
                        }
                    }
                }
            });
            // The flag is set before start() so that the thread's first loop check sees the game
            // as running.
            mIsRunnable = true;
            gameThread.start();

            // 아이템 초시계 TimerTask
            mTask = new TimerTask() {
                @Override
                public void run() {
                    // 스킬 3 유지 시간 끝나면 다시 회색 버튼으로 전환
                    if (mSkill3_Switch && mMP <= 0){
                        mSkillUse.setAlpha(0.5f);
                        mSkill3_Switch = false;
                        for (int i = 0; i < mSkill3.length; i++){
                            mSkill3[i].setSwitch(false);
                            mSkill3[i].setXY(i);
                        }
                    }

                    // 스킬 3 사용 중에는 MP 소모
                    if (mSkill3_Switch)
                        mMP -= 3;

                    // MP 채워주기
                    if (mSkillState && mMP < mMP_Bar.getMax() && mBlockCount == 200){
                        // MP is gained only while skill 3 is off. The button turns fully opaque
                        // once MP reaches the bar's maximum.
                        if (!mSkill3_Switch)
                            mMP += mMP_Plus;
                        if (mMP >= mMP_Bar.getMax() && !mSkill3_Switch)
                            mSkillUse.setAlpha(1f);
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

                    if (!mSkill2_Switch){
                        if (mItemTimer_Meteor != 0){
                            mItemTimer_Meteor--;
                        }
                        if (mItemTimer_SizeUp != 0){
                            mItemTimer_SizeUp--;
                        }
                        if (mItemTimer_Magnet != 0){
                            mItemTimer_Magnet--;
                        }
                        if (mItemTimer_LengthUp != 0){
                            mItemTimer_LengthUp--;
                        }
                        if (mItemTimer_ArrowFire != 0){
                            mItemTimer_ArrowFire--;
                        }
                    }
                }
            };
            mTimer = new Timer();
            // Ticks once per second after a one-second delay. Item timers count down by 1 per tick
            // and stop at 0, and they pause while skill 2 is active.
            mTimer.schedule(mTask, 1000, 1000);

            // 10초마다 사운드를 초기화하는 TimerTask
            mSoundResetTask = new TimerTask() {
                @Override
                public void run() {
                    EasyStage2_4_SurfaceView.this.soundReset();
                }
            };
            mSoundResetTimer = new Timer();
            // Sounds are reset every 10 seconds, starting 10 seconds after the game begins.
            mSoundResetTimer.schedule(mSoundResetTask, 10000, 10000);

            // 화살 발사 TimerTask
            mArrowFireTask = new TimerTask() {
                @Override
                public void run() {
                    // 발사 상태가 되면 실행
                    if (mItemState.getItemState_ArrowFire()) {
                        // 화살 배열 순서대로 비활성상태 인 것 찾아서 루프 탈출
                        for (Arrow arrow : mArrow) {
                            if (!arrow.getItemState_ArrowFire()) {
                                // 화살 활성화로 변경
                                arrow.setItemState_ArrowFire(true);
                                // 화살의 X, Y 좌표를 설정
                                arrow.setXY((mPadRight - mPadLeft) / 2 + mPadLeft, mPadTop - mBallRadius * 3);

                                // 화살 발사 사운드 재생
                                if (mSound != null)
                                    mSound.arrowFireSound(mSoundEffect);
                                return;
                            }
                            // 사용가능한 객체 없으면 그냥 지나감
                        }
                    }
                }
            };
            mArrowFireTimer = new Timer();
            // mArrowFireSpeed is the firing period in ms. Timer.schedule rejects a period that is
            // not positive.
            mArrowFireTimer.schedule(mArrowFireTask, 1000, mArrowFireSpeed);
        }
    }

}
