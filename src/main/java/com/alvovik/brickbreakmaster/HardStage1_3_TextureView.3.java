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

@SuppressWarnings("deprecation")
public class HardStage1_3_TextureView extends AppCompatActivity
        implements methodZip, RewardedVideoAdListener {

    private Paint mPaint;

    // 프레임마다 그림을 그리는 캔버스
    private Canvas mCanvas;

    // 전체 실행 플래그, Thread 와 TimerTask 에서 공통으로 사용합니다.
    private volatile boolean mIsRunnable;

    /**
     * Frame budget in milliseconds. 16 gives about 62 frames per second.
     */
    private int mSleepTime = 16;

    private InterstitialAd mInterstitialAd;
    private boolean mInterstitialAdSwitch;
    private Random mRan = new Random();
    private float mButtonAlphaSet;

    private SharedPreferences mSP;
    private SharedPreferences.Editor mEditor;

    private Sound mSound;
    private TimerTask mSoundResetTask;
    private Timer mSoundResetTimer;
    private boolean mSoundEffect;

    // 게임 정지 상태 스위치
    private boolean mGameStopSwitch;

    // home 버튼에 의한 정지, 실행에 관련된 스위치
    private boolean mHomeSwitch;

    private int mLife;
    private int mHP;
    private int mBlockCount;

    private float mPadLeft;
    private float mPadTop;
    private float mPadRight;

    private Ball mBall;

    private ArrayList<DrawObject> mObjectList;

    private TimerTask mTask;
    private Timer mTimer;

    private int mMP;
    private int mMP_Plus;

    private boolean mSkillState;
    private boolean mSkill2_Switch;

    private boolean mSkill3_Switch;
    private Skill3[] mSkill3;

    private TimerTask mArrowFireTask;
    private Timer mArrowFireTimer;
    // 화살 연사 간격 (밀리초)
    private int mArrowFireSpeed;

    private int mItemTimer_Meteor;
    private int mItemTimer_SizeUp;
    private int mItemTimer_Magnet;
    private int mItemTimer_LengthUp;
    private int mItemTimer_ArrowFire;

    private int mCoin;

    private boolean mStageNumberShowSwitch = true;

    private int mScreenWidth;
    private int mScreenHeight;

    private ArrayList<ThornBlock> mBlockList;

    /**
     * Five UFO slots. Each one is switched on or off instead of being removed.
     */
    private UFO[] mUFO = new UFO[5];

    private UFO_Attack[] mUFO_Attack = new UFO_Attack[10];
    private ProgressBar mHP_Bar;
    private ProgressBar mMP_Bar;
    private Skill1[] mSkill1;
    private Button mSkillUse;
    private Button mPreviousStageButton;
    private Button mNextStageButton;
    private Button mHomeButton;
    private ItemState mItemState = new ItemState();
    private float mBallRadius;
    private TextView mItemText_Meteor;

    private TextView mItemText_ArrowFire;
    private TextView mItemText_LengthUp;
    private TextView mItemText_Magnet;

    private TextView mItemText_SizeUp;
    /**
     * Fixed pool of 15 arrows that the fire timer reuses.
     */
    private Arrow[] mArrow = new Arrow[15];

    private boolean mReadyObjectCheck = false;

    /**
     * This view drives the frame thread and the timers for one play session. gameStart and
     * gameStop are meant to alternate.
     */
    class GameView extends TextureView implements TextureView.SurfaceTextureListener, View.OnTouchListener, methodZip {

        public void gameStart() {

            mGameStopSwitch = false;

            // 배경(블럭과 하단의 이동) 스레드 생성과 실행
            Thread GameThread = new Thread(new Runnable() {
                @Override
                public void run() {

                    int BlockSoundLimit = 1;

                    // 구동이 되자마자 시작하지 않도록 1초 지연.
                    try {
                        // This one-second delay happens before the first run check.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    while (true) {
                        // 배경스레드의 프레임 체크 시작 (시작 지점)
                        long startTime = System.currentTimeMillis();

                        // The whole frame body runs while holding the activity's monitor, so any
                        // other code that synchronizes on the activity waits until the current
                        // frame has been drawn.
                        synchronized (HardStage1_3_TextureView.this) {

                            // Any frame that starts with mIsRunnable false ends the thread,
                            // whatever mHomeSwitch holds. A running frame only clears mHomeSwitch.
                            if (mIsRunnable && mHomeSwitch) {

                                mHomeSwitch = false;

                            } else if (!mIsRunnable && mHomeSwitch) {

                                return;

                            } else if (!mIsRunnable && !mHomeSwitch) {

                                return;
                            }

                            // 객체의 둥지를 생성합니다.
                            if (!mReadyObjectCheck) {
                                readyObject(mScreenWidth, mScreenHeight);
                            }

                            // 잠금을 하고 캔버스를 얻습니다.
                            mCanvas = lockCanvas();

                            if (mCanvas == null) {
                                continue;
                            }

                            // 캔버스에 검은색을 칠해 이전에 출력했던 그림이 지워지게 합니다.
                            mCanvas.drawColor(Color.BLACK);

                            if (mStageNumberShowSwitch) {

                                stageNumberShow();
                            }

                            // 스테이지 번호를 출력하는 동안에는 나머지를 건너뜁니다.
                            if (mStageNumberShowSwitch) {

                                continue;
                            }

                            // ThornBlock 을 출력
                            if (mBlockCount != 100) {

                                if (mIsRunnable) {

                                    // The sound plays at counts 0, 3, 6, … 99, which is 34 times
                                    // during the reveal.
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
                            }

                            // 공의 LTRB 를 지정합니다.
                            setBallLTRB();

                            // 바의 LTRB를 지정합니다.
                            setPadLTRB();

                            // 충돌 체크 시작
                            if (!mSkill2_Switch) {

                                // +++++ 벽 충돌 체크 +++++
                                checkWallCollision();

                                // +++++ 바 충돌 체크 +++++
                                checkPadCollision();

                                // +++++ 모든 블럭 생성 후 블럭 충돌 체크 +++++
                                if (mBlockCount == 100) {

                                    // Ball 과 ThornBlock 과의 충돌체크
                                    checkBlockCollision_Ball();
                                }

                                // +++++ UFO 충돌 체크 +++++
                                checkUFO_Collision_Ball();
                                checkUFO_Collision_Arrow();
                                checkUFO_AttackCollision();
                                checkItemCollision();
                                checkThornCollision();
                            }

                            // +++++ 화살 충돌 체크 +++++
                            checkBlockCollision_Arrow();

                            // Skill run
                            if (mSkillState) {

                                skillRunner();
                            }

                            // +++++ 아이템 시작 -> 보유확인 & 적용 +++++
                            itemState_ShowAndApply();

                            mHP_Bar.setProgress(mHP);

                            if (mSkillState) {

                                mMP_Bar.setProgress(mMP);
                            }

                            // 모든 블럭이 출현하고 난 이후 전체 객체 출력
                            if (mBlockCount == 100) {

                                for (DrawObject image : mObjectList) {

                                    image.draw(mCanvas, mPaint);
                                }
                            }

                            if (mSound != null) {

                                // 프레임마다 켜진 첫 UFO 하나만 사운드를 냅니다.
                                int AlermSwitch = 1;

                                for (UFO ufo : mUFO) {

                                    // Only the first UFO that is switched on in array order makes
                                    // antenna or radar sounds in a frame. The radar sounds at
                                    // count2 32, 42, … 92, seven beeps in all.
                                    if (ufo.getSwitch() && AlermSwitch == 1) {

                                        if (ufo.getCount1() == 300) {
                                            mSound.ufoAntennaSound(mSoundEffect);
                                        }
                                        if (ufo.getCount2() == 32 || ufo.getCount2() == 42 || ufo.getCount2() == 52 || ufo.getCount2() == 62 || ufo.getCount2() == 72 || ufo.getCount2() == 82 || ufo.getCount2() == 92) {
                                            mSound.ufoRadarSound(mSoundEffect);
                                        }

                                        AlermSwitch--;
                                    }

                                    // This is checked for every UFO in the array, whether it is
                                    // switched on or not.
                                    if (ufo.getCount2() >= 92) {

                                        ufoAttackAction();
                                    }
                                }
                            }

                            // UFO 체력이 다 닳아서 터질 때 일어나는 일들
                            for (UFO ufo : mUFO) {

                                // The switch is turned off together with the explosion, so each
                                // UFO explodes only once.
                                if (ufo.getHP() <= 0 && ufo.getSwitch()) {

                                    ufo.setSwitch(false);
                                    boom3_UFO(ufo.getX(), ufo.getY());
                                }
                            }


                            for (ThornBlock image : mBlockList) {

                                // A broken trap block drops an item at its bottom centre only
                                // once, because its trap switch is cleared.
                                if (image.getHard() <= 0 && image.getTrapSwitch()) {

                                    itemLocationSet(image.getCenterX(), image.getBottom(), 10);
                                    image.setTrapSwitch(false);
                                }
                            }

                            // 블럭과 UFO 가 모두 없어지면 작업이 실행됩니다.
                            if (getBlockCount() <= 0 && getUFO_Count() <= 0) {

                                // 처음 한번만 실행
                                if (BlockSoundLimit == 1) {

                                    mEditor.putBoolean("Hard Stage 1-3 Clear", true).commit();
                                    mEditor.putInt("Coin", mCoin).commit();

                                    // Positive life and HP keep the game-over check below from
                                    // firing once the stage is cleared.
                                    mLife = 10;
                                    mHP = 300;

                                    // 공, 화살, 스킬, UFO 공격 객체를 목록에서 제거
                                    mObjectList.remove(mBall);
                                    for (Arrow image : mArrow) {
                                        mObjectList.remove(image);
                                    }
                                    for (Skill1 image : mSkill1) {
                                        mObjectList.remove(image);
                                    }
                                    for (Skill3 image : mSkill3) {
                                        mObjectList.remove(image);
                                    }
                                    for (UFO_Attack image : mUFO_Attack) {
                                        mObjectList.remove(image);
                                    }

                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {

                                            // 다시 visible
                                            mPreviousStageButton.setVisibility(View.VISIBLE);
                                            mHomeButton.setVisibility(View.VISIBLE);
                                            mNextStageButton.setVisibility(View.VISIBLE);
                                            // 터치 할수 있음.
                                            mPreviousStageButton.setEnabled(true);
                                            mHomeButton.setEnabled(true);
                                            mNextStageButton.setEnabled(true);
                                        }
                                    });
                                }

                                mPaint.setColor(Color.MAGENTA);
                                mPaint.setTextSize(mBallRadius * 6);
                                mCanvas.drawText("C L E A R", mScreenWidth / 2, mScreenHeight * 0.2F, mPaint);

                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {

                                        // 각 버튼을 투명도에 맞춰 나타나도록 구현
                                        mPreviousStageButton.setAlpha(mButtonAlphaSet);
                                        mHomeButton.setAlpha(mButtonAlphaSet);
                                        mNextStageButton.setAlpha(mButtonAlphaSet);
                                        // The ad check passes only once, when alpha first reaches
                                        // 0.5, because the switch is cleared here. It shows an ad
                                        // one time in three, and not when "remove_ad" is set.
                                        if (mButtonAlphaSet >= 0.5 && mInterstitialAdSwitch) {

                                            mInterstitialAdSwitch = false;
                                            int ADs = mRan.nextInt(3);
                                            if (ADs == 0 && !mSP.getBoolean("remove_ad", false)) {

                                                if (mInterstitialAd.isLoaded()) {
                                                    mInterstitialAd.show();
                                                }
                                            }
                                        }
                                    }
                                });

                                // 자연스럽게 0.01씩 투명도가 증가하도록 구현
                                if (mButtonAlphaSet < 1) {

                                    // Alpha goes from 0 to 1 in 100 frames, about 1.6 s at 16 ms
                                    // per frame, and then stays there.
                                    mButtonAlphaSet += 0.01;
                                }

                                // While cleared, the item timers are forced back to zero on every
                                // frame.
                                mItemTimer_Meteor = 0;
                                mItemTimer_SizeUp = 0;
                                mItemTimer_Magnet = 0;
                                mItemTimer_LengthUp = 0;
                                mItemTimer_ArrowFire = 0;

                                BlockSoundLimit = 0;
                            }


                            // +++++ GameOver 시작 +++++
                            // Life 또는 HP 가 0 이하가 되면 게임오버 다이얼로그를 띄웁니다.
                            if (mLife <= 0 || mHP <= 0) {

                                gameOverDialog();
                            }

                            // +++++ End GameOver +++++

                            // 완성한 그림을 보여줍니다.
                            unlockCanvasAndPost(mCanvas);

                        }

                        // 남은 프레임 시간만큼 대기해서 fps 를 맞춥니다.
                        long deltaTime = mSleepTime - System.currentTimeMillis() + startTime;
                        if (deltaTime > 0) {
                            try {
                                Thread.sleep(deltaTime);
                            } catch (InterruptedException e) {
                            }

                        }
                    }
                }
            });

            // 프레임 스레드의 실행 플래그를 설정합니다.(전체 플래그)
            mIsRunnable = true;
            // 스레드를 실행합니다.
            GameThread.start();

            // 카운트 다운 타이머는 일종의 독립적인 스레드입니다.
            mTask = new TimerTask() {
                @Override
                public void run() {

                    // The MP check comes before the drain, so MP can go below zero for one tick.
                    // For example, MP 1 drains to -2, and the next tick turns Skill3 off and puts
                    // every Skill3 back at its index position.
                    if (mSkill3_Switch && mMP <= 0) {

                        mSkillUse.setAlpha(0.5f);
                        mSkill3_Switch = false;

                        for (int i = 0; i < mSkill3.length; i++) {

                            mSkill3[i].setSwitch(false);

                            mSkill3[i].setXY(i);
                        }
                    }

                    if (mSkill3_Switch) {

                        mMP = mMP - 3;
                    }

                    if (mSkillState) {

                        // MP only refills after all 100 blocks are out, and never while Skill3
                        // drains it. One step can pass the bar's max by up to mMP_Plus - 1.
                        if (mMP < mMP_Bar.getMax() && mBlockCount == 100) {

                            if (!mSkill3_Switch) {

                                mMP = mMP + mMP_Plus;
                            }

                            if (mMP >= mMP_Bar.getMax()) {

                                // skillUse 에 스킬 MP 가 다 찼을 때 눈으로 확인할 수 있도록 수정합니다.
                                if (!mSkill3_Switch) {

                                    mSkillUse.setAlpha(1f);
                                }
                            }
                        }
                    }

                    // UI 작업은 메인 스레드 (UI Thread) 에서 수행해야 합니다.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            // The text shows each timer's value before this tick's decrement.
                            mItemText_Meteor.setText(String.valueOf(mItemTimer_Meteor));
                            mItemText_SizeUp.setText(String.valueOf(mItemTimer_SizeUp));
                            mItemText_Magnet.setText(String.valueOf(mItemTimer_Magnet));
                            mItemText_LengthUp.setText(String.valueOf(mItemTimer_LengthUp));
                            mItemText_ArrowFire.setText(String.valueOf(mItemTimer_ArrowFire));
                        }
                    });


                    // Item timers are frozen while Skill2 is active.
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

            // A cancelled Timer cannot schedule again, so every gameStart builds new timers and
            // tasks.
            mTimer = new Timer();
            // This fires once per second after a one-second delay. It updates MP and Skill3 and
            // counts each item timer down to zero.
            mTimer.schedule(mTask, 1000, 1000);

            // 10초에 한번 작동, soundReset
            mSoundResetTask = new TimerTask() {
                @Override
                public void run() {

                    soundReset();
                }
            };

            mSoundResetTimer = new Timer();
            // The first sound reset comes 10 s after start, and then one every 10 s.
            mSoundResetTimer.schedule(mSoundResetTask, 10000, 10000);

            // 연사 모드
            mArrowFireTask = new TimerTask() {
                @Override
                public void run() {

                    // Each tick fires at most one arrow, and it uses the first of the 15 that is
                    // idle. If all 15 are in flight, nothing fires. The arrow starts at the pad's
                    // centre, three ball radii above the pad top.
                    if (mItemState.getItemState_ArrowFire()) {

                        for (Arrow image : mArrow) {

                            if (!image.getItemState_ArrowFire()) {

                                image.setItemState_ArrowFire(true);

                                image.setXY((mPadRight - mPadLeft) / 2 + mPadLeft, mPadTop - mBallRadius * 3);

                                // 화살 발사 사운드를 재생합니다.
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
            // mArrowFireSpeed must be positive, because Timer.schedule rejects a period of zero or
            // less.
            mArrowFireTimer.schedule(mArrowFireTask, 1000, mArrowFireSpeed);
        }

        public void gameStop() {

            // Coins are saved on every stop, not only when the stage is cleared.
            mEditor.putInt("Coin", mCoin).commit();

            // 프레임 스레드의 실행 플래그를 중단요청 상태로 바꿉니다. (전체 스레드)
            mIsRunnable = false;
            mGameStopSwitch = true;

            // 타이머를 멈춥니다.
            mTask.cancel();
            mTimer.cancel();

            mSoundResetTask.cancel();
            mSoundResetTimer.cancel();

            mArrowFireTask.cancel();
            mArrowFireTimer.cancel();
        }

    } // End GameView

} // End Activity
