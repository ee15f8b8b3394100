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

public class NormalStage2_3_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    private SharedPreferences mSP;
    private SharedPreferences.Editor mEditor;

    private Canvas mCanvas;
    private Paint mPaint;

    private SurfaceHolder mSurfaceHolder;

    private Sound mSound;

    private Timer mTimer;
    private TimerTask mTask;

    private Timer mSoundResetTimer;
    private TimerTask mSoundResetTask;

    private Timer mArrowFireTimer;
    private TimerTask mArrowFireTask;

    private volatile boolean mIsRunnable;
    private int mSleepTime = 16;
    private boolean mStageNumberShowSwitch = true;
    private boolean mGameStopSwitch;
    private int mLife;
    private int mHP;
    private int mMP; // 포톤게이지
    private int mMP_Plus; // 마나 게이지 1초당 증가량
    private float mBallRadius;
    private float mPadTop;
    private float mPadLeft;
    private float mPadRight;
    private int mScreenWidth;
    private int mScreenHeight;
    private int mBlockCount;
    private int mCoin;
    private boolean mSoundEffect;
    private float mButtonAlphaSet; // 클리어 버튼들의 페이드인 시키기 위한 변수
    private boolean mInterstitialAdSwitch;

    private int mItemTimer_Meteor;
    private int mItemTimer_SizeUp;
    private int mItemTimer_Magnet;
    private int mItemTimer_LengthUp;
    private int mItemTimer_ArrowFire;

    private ArrayList<DrawObject> mObjectList;

    private Button mSkillUse;
    private ProgressBar mHP_Bar;
    private ProgressBar mMP_Bar;
    private TextView mItemText_Meteor;
    private TextView mItemText_SizeUp;
    private TextView mItemText_Magnet;
    private TextView mItemText_LengthUp;
    private TextView mItemText_ArrowFire;

    private Ball mBall;

    private ItemState mItemState = new ItemState();

    private Skill1[] mSkill1;

    private Skill3 [] mSkill3;

    private Button mPreviousStageButton;
    private Button mHomeButton;
    private Button mNextStageButton;

    private Arrow mArrow[] = new Arrow[15];
    private boolean mSkillState;
    private boolean mSkill2_Switch;
    private boolean mSkill3_Switch;
    private boolean mHomeSwitch;
    private int mArrowFireSpeed;

    private Random mRan = new Random();

    private InterstitialAd mInterstitialAd;


    private boolean mReadyObjectCheck = false;


    /**
     * The surface that runs the stage: a render thread plus timers for MP and item countdowns,
     * sound reset and arrow firing.
     */
    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {

        /**
         * Waits 1 s before rendering, then loops one frame per pass until mIsRunnable goes false.
         */
        public void gameStart() {

            mGameStopSwitch = false;
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(1000L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    boolean boolSwitch = true;
                    while (true) {
                        long t = System.currentTimeMillis();

                        // The whole frame holds the activity's monitor, so other code synchronized
                        // on the activity waits for a frame to finish.
                        synchronized (NormalStage2_3_SurfaceView.this) {
                            // Exits unless running: a running loop with the home flag set clears
                            // the flag and keeps going, and a stopped loop breaks whatever the
                            // home flag is.
                            if (mIsRunnable && mHomeSwitch) {
                                mHomeSwitch = false;
                            } else if (!mIsRunnable && mHomeSwitch) {
                                break;
                            } else if (!mIsRunnable && !mHomeSwitch) {
                                break;
                            }

                            // 객체 배치
                            if (!mReadyObjectCheck) {
                                readyObject(mScreenWidth, mScreenHeight);
                            }

                            // 캔버스 생성
                            mCanvas = mSurfaceHolder.lockCanvas();
                            // 캔버스 없으면 반복문 처음으로
                            if (mCanvas == null) {
                                continue;
                            }

                            // 배경 색 지정
                            mCanvas.drawColor(Color.BLACK);

                            if (mStageNumberShowSwitch) {
                                stageNumberShow();
                            }
                            // 스테이지 번호 표시 중이면 반복문 처음으로
                            if (mStageNumberShowSwitch) {
                                continue;
                            }

                            // 블럭 들 그리기
                            if (mBlockCount != 20 && mIsRunnable) {
                                mSound.layA_BlockOrBossHP_Sound(mSoundEffect);
                                mBlockCount = 20;
                                for (int i = 0; i < mBlockCount; i++) {
                                    mObjectList.get(i).draw(mCanvas, mPaint);
                                }
                            }

                            // 공 LTRB 설정, mPad 의 LTRB 설정
                            setBallLTRB();
                            setPadLTRB();

                            // 공 - 벽 충돌체크 / 공 - 패드 충돌체크 / 공 - 블럭 충돌체크
                            if (!mSkill2_Switch) {
                                checkWallCollision();
                                checkPadCollision();
                                checkBlockCollision_Ball();
                                checkItemCollision();
                            }
                            // 화살 - 블럭 충돌체크
                            checkBlockCollision_Arrow();

                            if (mSkillState) {
                                skillRunner();
                            }

                            // 아이템 대쉬보드 안내/ 아이템 적용
                            itemState_ShowAndApply();

                            // HP, MP 바 셋팅
                            mHP_Bar.setProgress(mHP);
                            // The MP bar is only refreshed once skills are available.
                            if (mSkillState) {
                                mMP_Bar.setProgress(mMP);
                            }


                            // 객체 전부 그리기
                            if (mBlockCount == 20) {
                                for (DrawObject x : mObjectList) {
                                    x.draw(mCanvas, mPaint);
                                }
                            }

                            // 블럭 전부 없애면
                            if (getBlockCount() <= 0) {
                                // boolSwitch makes the save, the object removal and the button
                                // reveal run only once, on the first cleared frame. The text and
                                // fade below repeat every frame.
                                if (boolSwitch) {
                                    mEditor.putBoolean("Normal Stage 2-3 Clear", true).commit();
                                    mEditor.putInt("Coin", mCoin).commit();
                                    // Restoring life and HP here keeps the game-over check further
                                    // down from firing on a cleared stage.
                                    mLife = 10;
                                    mHP = 300;
                                    mObjectList.remove(mBall);

                                    for (Arrow x : mArrow) {
                                        mObjectList.remove(x);
                                    }

                                    for (Skill1 x : mSkill1) {
                                        mObjectList.remove(x);
                                    }

                                    for (Skill3 x : mSkill3) {
                                        mObjectList.remove(x);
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
                                    boolSwitch = false;
                                }
                                mPaint.setColor(Color.YELLOW);
                                mPaint.setTextSize(mBallRadius * 6);
                                mCanvas.drawText("C L E A R", mScreenWidth / 2, mScreenHeight * 0.2f, mPaint);

                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mPreviousStageButton.setAlpha(mButtonAlphaSet);
                                        mHomeButton.setAlpha(mButtonAlphaSet);
                                        mNextStageButton.setAlpha(mButtonAlphaSet);
                                        if (mButtonAlphaSet >= 0.5 && mInterstitialAdSwitch) {
                                            mInterstitialAdSwitch = false;
                                            // One in three chance (nextInt(3) returns 0, 1 or 2),
                                            // and only if "remove_ad" is not stored as true.
                                            if (mRan.nextInt(3) == 0 && !mSP.getBoolean("remove_ad", false)) {
                                                if (mInterstitialAd.isLoaded())
                                                    mInterstitialAd.show();
                                            }
                                        }
                                    }
                                });
                                // The fade adds 0.01 per frame, so from 0 it reaches 1 in about
                                // 100 frames. At the 16 ms target that is roughly 1.6 s. The ad
                                // check above fires once, when the fade passes 0.5.
                                if (mButtonAlphaSet < 1f) {
                                    mButtonAlphaSet += 0.01;
                                }

                                // 아이템 타이머 리셋
                                mItemTimer_Meteor = 0;
                                mItemTimer_SizeUp = 0;
                                mItemTimer_Magnet = 0;
                                mItemTimer_LengthUp = 0;
                                mItemTimer_ArrowFire = 0;
                            }

                            // 게임오버
                            if (mLife <= 0 || mHP <= 0) {
                                gameOverDialog();
                            }

                            // 그린 캔버스를 올려줌
                            mSurfaceHolder.unlockCanvasAndPost(mCanvas);
                        }

                        // 프레임 간격을 맞추기 위해 남은 시간만큼 대기
                        long gap = mSleepTime - (System.currentTimeMillis() - t);
                        if (gap > 0) {
                            try {
                                Thread.sleep(gap);
                            } catch (InterruptedException e) {
                            }
                        }
                    }
                }
            });
            // 쓰레드 실행
            mIsRunnable = true;
            thread.start();

            // 타이머 시작
            mTask = new TimerTask() {
                @Override
                public void run() {
                    // While skill 3 is active it drains 3 MP per second. When MP runs out the
                    // skill ends, the button dims and each Skill3 object is reset by its index.
                    if (mSkill3_Switch && mMP <= 0) {
                        mSkillUse.setAlpha(0.5f);
                        mSkill3_Switch = false;

                        for (int i = 0; i < mSkill3.length; i++) {
                            mSkill3[i].setSwitch(false);
                            mSkill3[i].setXY(i);
                        }
                    }
                    if (mSkill3_Switch) {
                        mMP -= 3;
                    }
                    // MP refills by mMP_Plus each second, only while skill 3 is off and the blocks
                    // are placed. For example, 5 per second fills a 100 max in 20 s. The button
                    // lights up once the bar is full.
                    if (mSkillState && mMP < mMP_Bar.getMax() && mBlockCount == 20) {
                        if (!mSkill3_Switch) {
                            mMP += mMP_Plus;
                        }
                        if (mMP >= mMP_Bar.getMax()) {
                            if (!mSkill3_Switch) {
                                mSkillUse.setAlpha(1f);
                            }
                        }
                    }

                    // The labels show the counts before this tick's decrement.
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
                    // Item countdowns freeze while skill 2 is active and stop at zero.
                    if (!mSkill2_Switch) {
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
            // The once-per-second tick drives MP, skill 3 drain and item countdowns, starting 1 s
            // in.
            mTimer.schedule(mTask, 1000, 1000);

            // 사운드 10 초마다 리셋
            mSoundResetTask = new TimerTask() {
                @Override
                public void run() {
                    soundReset();
                }
            };
            mSoundResetTimer = new Timer();
            // Sound is reset every 10 s, starting 10 s after the game starts.
            mSoundResetTimer.schedule(mSoundResetTask, 10000, 10000);

            // 화살 발사...
            mArrowFireTask = new TimerTask() {

                @Override
                public void run() {
                    // Each tick launches at most one arrow, the first idle one in the pool of 15.
                    // It starts from the pad's horizontal center, three ball radii above the pad
                    // top. If all arrows are in flight, nothing fires.
                    if (!mItemState.getItemState_ArrowFire()) {
                        return;
                    }
                    for (Arrow x : mArrow) {
                        if (!x.getItemState_ArrowFire()) {
                            x.setItemState_ArrowFire(true);
                            x.setXY((mPadRight - mPadLeft) / 2 + mPadLeft, mPadTop - mBallRadius * 3);
                            if(mSound != null)
                                mSound.arrowFireSound(mSoundEffect);
                            return;
                        }
                    }
                }
            };
            mArrowFireTimer = new Timer();
            // The period comes from mArrowFireSpeed in milliseconds. Timer.schedule throws
            // IllegalArgumentException if it is not positive.
            mArrowFireTimer.schedule(mArrowFireTask, 1000, mArrowFireSpeed);
        }

        /**
         * Saves coins, then lets the render loop break on its next pass. Cancelled Timers cannot
         * be rescheduled, which is why gameStart builds new ones each time.
         */
        public void gameStop() {
            mEditor.putInt("Coin", mCoin).commit();
            mIsRunnable = false;
            mGameStopSwitch = true;
            mTask.cancel();
            mTimer.cancel();
            mSoundResetTask.cancel();
            mSoundResetTimer.cancel();
            mArrowFireTask.cancel();
            mArrowFireTimer.cancel();

        }

    }
}
