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

public class EasyStage3_1_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    private Sound mSound;
    private boolean mSoundEffect;

    private Paint mPaint;

    private int mScreenWidth;
    private int mScreenHeight;

    private Button mSkillUse;
    private int mLife;
    private int mHP;
    private int mMP;

    private int mCoin;
    private int mMP_Plus;

    private ProgressBar mHP_Bar;
    private ProgressBar mMP_Bar;

    private float mBallRadius;
    private float mPadLeft;
    private float mPadRight;
    private float mPadTop;
    private Ball mBall;

    /**
     * This caps the number of arrows in flight at once.
     */
    private Arrow[] mArrow = new Arrow[15];

    private Skill1[] mSkill1;

    private boolean mSkill2_Switch;

    private Skill3[] mSkill3;
    private boolean mSkill3_Switch;

    private boolean mSkillState;

    private boolean mStageNumberShowSwitch = true;

    private Button mPreviousStageButton;
    private Button mHomeButton;
    private Button mNextStageButton;

    private float mButtonAlphaSet;

    private boolean mHomeSwitch;
    private boolean mGameStopSwitch;
    private volatile boolean mIsRunnable; // 동기화 문제의 혼선을 이 키워드가 대신 해결.
    private Canvas mCanvas;                        // Canvas 인스턴스 선언
    private SurfaceHolder mSurfaceHolder;          // SurfaceHolder 인스턴스 선언

    private SharedPreferences mSP;                         // SharedPreference 인스턴스 선언
    private SharedPreferences.Editor mEditor;              // SharedPreferences.editor 인스턴스 선언
    private boolean mInterstitialAdSwitch; // 전면 광고 스위치
    private InterstitialAd mInterstitialAd; // 전면 광고

    private ItemState mItemState = new ItemState();
    private TextView mItemText_Meteor;
    private TextView mItemText_SizeUp;
    private TextView mItemText_Magnet;
    private TextView mItemText_LengthUp;
    private TextView mItemText_ArrowFire;
    private int mItemTimer_Meteor, mItemTimer_SizeUp, mItemTimer_Magnet, mItemTimer_LengthUp, mItemTimer_ArrowFire;

    /**
     * The target frame time is 16 ms, about 60 frames per second.
     */
    private int mSleepTime = 16;

    private Timer mTimer;
    private TimerTask mTask;

    private Timer mSoundResetTimer;
    private TimerTask mSoundResetTask;

    private Timer mArrowFireTimer;
    private TimerTask mArrowFireTask;
    private int mArrowFireSpeed;

    private int mBlockCount;

    private ArrayList<Block> mBlockList;
    private ArrayList<DrawObject> mObjectList;

    private Random mRan = new Random();
    private boolean mReadyObjectCheck = false;

    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {
        // extends SurfaceView 를 상속받아서 좌표를 그리거나
        // implements SurfaceHolder.Callback 를 상속받아 surface play, change, destroy 함수를 만들고,
        // implements OnTouchListener 터치 이벤트를 만들고,

        public void gameStart() {


            mGameStopSwitch = false;
            final Thread th = new Thread(new Runnable() {
                // 새로운 스레드를 생성해서 게임 루프를 스레드 안에서 실행.

                @Override
                public void run() {

                    // 1 means the clear has not been handled yet, and 0 means it has.
                    int status = 1; // 클리어 처리를 한 번만 수행하기 위한 플래그.

                    try {
                        // 1초 정도 기다린 뒤 루프 시작.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    while (true) { // 어떤 조건 없이 무한 실행하는 반복문.

                        long startTime = System.currentTimeMillis();

                        // A whole frame runs while holding the activity's monitor, so other code
                        // that synchronizes on the activity waits for the frame to end.
                        synchronized (EasyStage3_1_SurfaceView.this) {
                            // 액티비티 객체를 기준으로 동기화.

                            if (mIsRunnable && mHomeSwitch) {
                                mHomeSwitch = false;
                            } else if ((!mIsRunnable && mHomeSwitch)
                                    || (!mIsRunnable && !mHomeSwitch)) {
                                // 실행 중이 아니면 게임 스레드 종료.
                                break;
                            }

                            if (!mReadyObjectCheck) {
                                // 만약 readyObject 가 아직 수행되지 않았다면 수행.
                                readyObject(mScreenWidth, mScreenHeight);
                            }

                            mCanvas = mSurfaceHolder.lockCanvas();
                            // lockCanvas() 화면을 갱신하기 위한 잠금장치. Canvas 값을 줌.

                            if (mCanvas == null) {
                                // A null canvas skips the rest of the frame and the frame sleep,
                                // so the lock is retried at once.
                                continue;
                            } /*캔버스간 lock 값이 제대로 오지 않을시, 반복문 처음으로 돌아감.*/


                            mCanvas.drawColor(Color.BLACK); // Canvas 의 색 변경.

                            if (mStageNumberShowSwitch) {
                                stageNumberShow();
                            } // 스테이지 번호를 보여줌.

                            // While the stage number is showing, nothing below runs: no
                            // collisions, no unlockCanvasAndPost and no frame sleep.
                            if (mStageNumberShowSwitch) {
                                continue;
                            }

                            // Blocks appear one per frame until mBlockCount reaches 3. From 0,
                            // frame one plays the sound (0 % 3 == 0) and draws one object, frame
                            // two draws two, and frame three draws three. mObjectList must
                            // therefore hold at least three entries.
                            if (mBlockCount != 3 && mIsRunnable) {
                                if (mBlockCount % 3 == 0) {
                                    if (mSound != null) {
                                        mSound.layA_BlockOrBossHP_Sound(mSoundEffect);
                                    }
                                }
                                mBlockCount++;
                                for (int i = 0; i < mBlockCount; i++) {
                                    mObjectList.get(i).draw(mCanvas, mPaint);
                                }
                            }

                            setBallLTRB();
                            setPadLTRB();

                            // While skill 2 is active, the ball and item checks are paused, but
                            // arrows still hit blocks.
                            if (!mSkill2_Switch) {
                                checkWallCollision();
                                checkPadCollision();
                                checkBlockCollision_Ball();
                                checkItemCollision();
                            }

                            checkBlockCollision_Arrow();

                            if (mSkillState) {
                                skillRunner();
                            }

                            itemState_ShowAndApply();

                            mHP_Bar.setProgress(mHP);
                            if (mSkillState) {
                                mMP_Bar.setProgress(mMP);
                            }

                            // Once the build-up is done, every object is drawn each frame. This is
                            // also the condition for MP regeneration in the timer task.
                            if (mBlockCount == 3) {
                                for (DrawObject oj : mObjectList) {
                                    oj.draw(mCanvas, mPaint);
                                }
                            }

                            // A broken trap block drops seven items in a V above its bottom edge.
                            // With a radius of 10, they sit at x offsets 0, ±50, ±100 and ±150,
                            // raised by the same amounts. Clearing the trap switch keeps the burst
                            // from repeating on later frames.
                            for (Block b : mBlockList) {
                                if (b.getHard() <= 0 && b.getTrapSwitch()) {
                                    itemLocationSet(b.getCenterX(), b.getBottom(), 10);
                                    itemLocationSet(b.getCenterX() + (mBallRadius * 5), b.getBottom() - (mBallRadius * 5), 10);
                                    itemLocationSet(b.getCenterX() - (mBallRadius * 5), b.getBottom() - (mBallRadius * 5), 10);
                                    itemLocationSet(b.getCenterX() + (mBallRadius * 10), b.getBottom() - (mBallRadius * 10), 10);
                                    itemLocationSet(b.getCenterX() - (mBallRadius * 10), b.getBottom() - (mBallRadius * 10), 10);
                                    itemLocationSet(b.getCenterX() + (mBallRadius * 15), b.getBottom() - (mBallRadius * 15), 10);
                                    itemLocationSet(b.getCenterX() - (mBallRadius * 15), b.getBottom() - (mBallRadius * 15), 10);
                                    b.setTrapSwitch(false);
                                }
                            }

                            if (getBlockCount() <= 0) {
                                // status makes the save, the object removal and the button reveal
                                // happen once. The CLEAR text, the button fade and the item timer
                                // reset below run on every frame after the clear.
                                if (status != 0) {
                                    mEditor.putBoolean("Easy Stage 3-1 Clear", true).commit();
                                    mEditor.putInt("Coin", mCoin).commit();
                                    // Life and HP are refilled before the game-over check further
                                    // down, so that check cannot fire after a clear.
                                    mLife = 10;
                                    mHP = 300;
                                    mObjectList.remove(mBall);

                                    for (Arrow c : mArrow) {
                                        mObjectList.remove(c);
                                    }

                                    for (Skill1 s : mSkill1) {
                                        mObjectList.remove(s);
                                    }

                                    for (Skill3 s : mSkill3) {
                                        mObjectList.remove(s);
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

                                mPaint.setColor(Color.GREEN);
                                mPaint.setTextSize(mBallRadius * 6);
                                mCanvas.drawText("C L E A R", mScreenWidth / 2, mScreenHeight * 0.2F, mPaint);

                                runOnUiThread(new Runnable() {

                                    @Override
                                    public void run() {
                                        mPreviousStageButton.setAlpha(mButtonAlphaSet);
                                        mHomeButton.setAlpha(mButtonAlphaSet);
                                        mNextStageButton.setAlpha(mButtonAlphaSet);

                                        // The interstitial gets one try, at half opacity. It shows
                                        // with a one in three chance, and only if ads were not
                                        // removed and one is loaded.
                                        if (mButtonAlphaSet >= 0.5 && mInterstitialAdSwitch) {
                                            mInterstitialAdSwitch = false;

                                            if (mRan.nextInt(3) == 0) {
                                                if (!mSP.getBoolean("remove_ad", false)) {
                                                    if (mInterstitialAd.isLoaded()) {
                                                        mInterstitialAd.show();
                                                    }
                                                }
                                            }
                                        }
                                    }
                                });

                                // Fading by 0.01 per frame at about 16 ms per frame, half opacity
                                // comes after 50 frames (about 0.8 s) and full opacity after about
                                // 1.6 s.
                                if (mButtonAlphaSet < 1) {
                                    mButtonAlphaSet += 0.01;
                                }

                                mItemTimer_Meteor = 0;
                                mItemTimer_SizeUp = 0;
                                mItemTimer_Magnet = 0;
                                mItemTimer_LengthUp = 0;
                                mItemTimer_ArrowFire = 0;

                                status = 0;
                            }

                            if (mLife <= 0 || mHP <= 0) {
                                gameOverDialog();
                            }

                            mSurfaceHolder.unlockCanvasAndPost(mCanvas);
                            // 캔버스 잠금을 해제하고 그린 내용을 화면에 출력.
                        }
                        // This holds each frame near mSleepTime. A 5 ms frame sleeps 11 ms, and a
                        // frame of 16 ms or more does not sleep at all.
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

            // The flag is set before start so the loop's first check sees it as running.
            mIsRunnable = true; // 스레드 실행
            th.start();         // 해당 스레드 시작.


            mTask = new TimerTask() {
                // 1초마다 MP 와 아이템 타이머를 갱신.

                @Override
                public void run() {

                    // Skill 3 ends when MP is no longer positive, and its objects are switched off
                    // and put back in their slots.
                    if (mSkill3_Switch && !(mMP > 0)) {
                        mSkillUse.setAlpha(0.5F);
                        mSkill3_Switch = false;
                        for (int i = 0; i < mSkill3.length; i++) {
                            mSkill3[i].setSwitch(false);
                            mSkill3[i].setXY(i);
                        }
                    }

                    if (mSkill3_Switch) {
                        // The drain comes after the check, so MP can go below zero, for example
                        // from 2 to -1. The next tick then ends the skill.
                        mMP -= 3;
                    }// 스킬 사용시 3 씩 감소.

                    // MP refills only after the blocks are fully shown and only while skill 3 is
                    // off. A single step can pass the bar maximum, for example 95 + 10 = 105
                    // against a maximum of 100.
                    if (mSkillState && mMP < mMP_Bar.getMax() && mBlockCount == 3) {
                        if (!mSkill3_Switch) {
                            mMP += mMP_Plus;
                        }
                        if (mMP >= mMP_Bar.getMax() && !mSkill3_Switch) {
                            mSkillUse.setAlpha(1);
                        }
                    }

                    // TextViews are changed only on the UI thread. They show the timer values from
                    // before this tick's decrement.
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

                    // Item timers freeze while skill 2 is active. They count down by one per
                    // second and stop at zero.
                    if (!mSkill2_Switch) {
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
            // The first tick comes after one second, then one every second.
            mTimer.schedule(mTask, 1000, 1000); // 1초 마다 갱신.


            mSoundResetTask = new TimerTask() {
                // 10초마다 사운드 재설정.

                @Override
                public void run() {
                    soundReset();
                }
            };

            mSoundResetTimer = new Timer();
            // The sound is reset every 10 seconds, starting 10 seconds in.
            mSoundResetTimer.schedule(mSoundResetTask, 10000, 10000);

            mArrowFireTask = new TimerTask() {
                // 화살 발사 아이템 적용 중이면 대기 중인 화살 하나를 패드 위에서 발사.

                @Override
                public void run() {
                    // At most one arrow is launched per tick: the first idle one in mArrow. If all
                    // 15 are in flight, the tick does nothing.
                    if (mItemState.getItemState_ArrowFire()) {
                        for (Arrow a : mArrow) {
                            if (!a.getItemState_ArrowFire()) {
                                a.setItemState_ArrowFire(true);
                                // The arrow starts at the pad's horizontal centre, three ball
                                // radii above the pad. With a pad from 100 to 300, a top of 800
                                // and a radius of 10, that is (200, 770).
                                a.setXY((mPadRight - mPadLeft) / 2 + mPadLeft, mPadTop - (mBallRadius * 3));
                                if (mSound != null) {
                                    mSound.arrowFireSound(mSoundEffect);
                                }
                                break;
                            }
                        }
                    }
                }
            };

            mArrowFireTimer = new Timer();
            // mArrowFireSpeed is the firing period in milliseconds. It must be positive before
            // gameStart, because Timer.schedule rejects a period of zero or less.
            mArrowFireTimer.schedule(mArrowFireTask,1000,mArrowFireSpeed);
        }
    }
}
