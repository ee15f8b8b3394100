package com.alvovik.brickbreakmaster;

import android.annotation.SuppressLint;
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

public class EasyStage1_5_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    private int mBlockCount;
    private boolean mBossClearState;
    private int mCoin;
    private Canvas mCanvas;
    private SurfaceHolder mSurfaceHolder;

    /**
     * volatile so the game thread sees changes to this flag made on other threads.
     */
    private volatile boolean mIsRunnable;

    private InterstitialAd mInterstitialAd;
    private boolean mInterstitialAdSwitch;

    private Ball mBall;
    private float mBallRadius;

    private float mPadLeft, mPadTop, mPadRight;

    private boolean mGameStopSwitch;

    private int mLife;
    private int mHP, mMP, mMP_Plus;    // mHP는 HP, mMP는 스킬 사용 가능여부 확인용, mMP_Plus는 1초마다 더해지는 MP 증가량.

    private SharedPreferences mSP;
    private SharedPreferences.Editor mEditor;

    private ItemState mItemState = new ItemState();
    private Arrow mArrow[] = new Arrow[15];

    private Skill1 mSkill1[];
    private boolean mSkillState;
    private boolean mSkill3_Switch;
    private Skill3 mSkill3[];
    private boolean mSkill2_Switch;

    private int mScreenWidth;
    private int mScreenHeight;

    private boolean mReadyObjectCheck = false;
    private int mItemTimer_Meteor = 0;
    private int mItemTimer_SizeUp = 0;
    private int mItemTimer_Magnet = 0;
    private int mItemTimer_LengthUp = 0;
    private int mItemTimer_ArrowFire = 0;
    private int mArrowFireSpeed;

    private ArrayList<DrawObject> mObjectList;
    private Paint mPaint;

    private Random mRan = new Random();

    private boolean mHomeSwitch;
    private float mButtonAlphaSet;

    private Button mSkillUse;
    private Button mNextStageButton;
    private Button mPreviousStageButton;
    private Button mHomeButton;

    private Sound mSound;
    private boolean mSoundEffect;

    private Timer mTimer;
    private TimerTask mTask;

    /**
     * 16 ms per frame caps the loop at about 60 frames per second.
     */
    private int mSleepTime = 16; // 단위는 mSec
    private ProgressBar mHP_Bar;
    private ProgressBar mMP_Bar;

    private TextView mItemText_Meteor;
    private TextView mItemText_SizeUp;
    private TextView mItemText_Magnet;
    private TextView mItemText_LengthUp;
    private TextView mItemText_ArrowFire;

    private Timer mSoundResetTimer;
    private TimerTask mSoundResetTask;

    private Timer mArrowFireTimer;
    private TimerTask mArrowFireTask;

    private boolean mStageNumberShowSwitch = true;

    @SuppressLint("ClickableViewAccessibility")
    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {

        /**
         * This starts the render thread and three timers: one-second game ticks, a 10-second sound
         * reset, and arrow fire at mArrowFireSpeed.
         */
        public void gameStart() {

            mGameStopSwitch = false;

            // 메인 게임 스레드 관리
            Thread mainGameThread;
            mainGameThread = new Thread(new Runnable() {
                @Override
                public void run() {

                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    boolean ResetCheck = true;
                    while (true) {
                        long oldTime = System.currentTimeMillis();
                        // The whole frame, from update to canvas post, is built while holding the
                        // activity's monitor.
                        synchronized (EasyStage1_5_SurfaceView.this) {

                            // The loop runs only while mIsRunnable is true. A pending mHomeSwitch
                            // is consumed here, and the thread exits as soon as mIsRunnable is
                            // false, whatever mHomeSwitch holds.
                            if (mIsRunnable && mHomeSwitch) {
                                mHomeSwitch = false;
                            } else if ((!mIsRunnable && mHomeSwitch) || (!mIsRunnable && !mHomeSwitch)) {
                                break;
                            }

                            if (!mReadyObjectCheck) {
                                readyObject(mScreenWidth, mScreenHeight);
                            }

                            mCanvas = mSurfaceHolder.lockCanvas();

                            // lockCanvas gives null while the surface is not ready. The frame is
                            // dropped, and the pacing sleep below is skipped too.
                            if (mCanvas == null) {
                                continue;
                            }

                            mCanvas.drawColor(Color.BLACK);

                            if (mStageNumberShowSwitch) {
                                stageNumberShow();
                            }

                            // 스테이지 번호 표시 중에는 이번 프레임의 나머지를 건너뜁니다.
                            if (mStageNumberShowSwitch) {
                                continue;
                            }

                            // Blocks are revealed one per frame: mBlockCount climbs to 100 and
                            // only the first mBlockCount objects are drawn, so at 16 ms per frame
                            // the reveal takes about 1.6 s. mObjectList must hold at least 100
                            // entries.
                            if (mBlockCount != 100 && mIsRunnable) {
                                if (mBlockCount % 3 == 0) {
                                    // 블록 수가 3의 배수일 때마다 소리를 냅니다.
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
                            // While skill 2 is active, ball collisions are not checked. The item
                            // countdowns in the one-second task are frozen as well.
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

                            if (mBossClearState) {
                                mHP_Bar.setProgress(mHP);
                            }
                            if (mSkillState) {
                                mMP_Bar.setProgress(mMP);
                            }

                            if (mBlockCount == 100) {
                                for (DrawObject o : mObjectList) {
                                    o.draw(mCanvas, mPaint);
                                }
                            }

                            if (getBlockCount() <= 0) {
                                if (ResetCheck) {
                                    mEditor.putBoolean("Easy Stage 1-5 Clear", true).commit();
                                    mEditor.putInt("Coin", mCoin).commit();
                                    // Life and HP are refilled here so the game-over check below
                                    // cannot fire after the stage is cleared; ResetCheck makes
                                    // this save-and-cleanup block run only once per game thread.
                                    mLife = 10;
                                    mHP = 300;
                                    // The ball, arrows and skill objects are taken out of the list
                                    // so the cleared stage draws only what is left.
                                    mObjectList.remove(mBall);
                                    for (Arrow o : mArrow) {
                                        mObjectList.remove(o);
                                    }
                                    for (Skill1 o : mSkill1) {
                                        mObjectList.remove(o);
                                    }
                                    for (Skill3 o : mSkill3) {
                                        mObjectList.remove(o);
                                    }
                                    ResetCheck = false;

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
                                // The clear banner is redrawn every frame while no blocks remain.
                                mPaint.setTextSize(mBallRadius * 6);
                                mCanvas.drawText("C L E A R", mScreenWidth / 2, mScreenHeight * 0.2f, mPaint);

                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mPreviousStageButton.setAlpha(mButtonAlphaSet);
                                        mHomeButton.setAlpha(mButtonAlphaSet);
                                        mNextStageButton.setAlpha(mButtonAlphaSet);

                                        // mInterstitialAdSwitch is cleared before the roll, so the
                                        // ad gets at most one 1-in-3 chance per clear, and none
                                        // when the "remove_ad" preference is true.
                                        if (mButtonAlphaSet >= 0.5 && mInterstitialAdSwitch == true) {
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
                                // Each cleared frame adds 0.01 to the button alpha. Starting from
                                // 0, it passes 0.5 after about 50 frames (about 0.8 s), which is
                                // when the ad check above runs.
                                if (mButtonAlphaSet < 1) {
                                    try {
                                        mButtonAlphaSet += .01;
                                    } catch (Throwable t) {
                                        throw new IllegalMonitorStateException();
                                    }

                                }

                                // Item timers are zeroed on every cleared frame, so no item effect
                                // outlasts the clear.
                                mItemTimer_Meteor = 0;
                                mItemTimer_SizeUp = 0;
                                mItemTimer_Magnet = 0;
                                mItemTimer_LengthUp = 0;
                                mItemTimer_ArrowFire = 0;

                            }

                            // game over
                            if (mLife <= 0 || mHP <= 0) {

                                gameOverDialog();

                            }

                            mSurfaceHolder.unlockCanvasAndPost(mCanvas);
                        }

                        // This paces the frame to mSleepTime. If the frame took 5 ms, it sleeps 11
                        // ms; if it took 16 ms or more, it does not sleep at all.
                        long sleepTime = mSleepTime - System.currentTimeMillis() + oldTime;
                        if (sleepTime > 0) {
                            try {
                                Thread.sleep(sleepTime);
                            } catch (InterruptedException ignored) {

                            }
                        }
                    }
                }
            });
            // The flag is set before the thread starts so its first loop check passes.
            mIsRunnable = true;
            mainGameThread.start();

            mTask = new TimerTask() {
                @Override
                public void run() {

                    // Skill 3 drains 3 MP per second. When MP reaches 0 it switches off, the skill
                    // button is dimmed, and each Skill3 object is reset by its index.
                    if (mSkill3_Switch && mMP <= 0) {
                        mSkillUse.setAlpha(0.5f);
                        mSkill3_Switch = false;

                        for (int i = 0; i < mSkill3.length; i++) {
                            mSkill3[i].setSwitch(mSkill3_Switch);
                            mSkill3[i].setXY(i);
                        }
                    }

                    if (mSkill3_Switch) {
                        mMP -= 3;
                    }

                    // MP regenerates only when the skill is enabled, MP is below the bar maximum,
                    // every block has been revealed, and skill 3 is not running.
                    if (mSkillState && mMP < mMP_Bar.getMax() && mBlockCount == 100) {

                        if (!mSkill3_Switch) {
                            mMP += mMP_Plus;
                        }

                        if (mMP >= mMP_Bar.getMax() && !mSkill3_Switch) {
                            mSkillUse.setAlpha(1.0f);
                        }
                    }

                    // Text views may only be changed on the UI thread, so the countdown labels are
                    // posted there.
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

                    if (!mSkill2_Switch) {
                        // Each item countdown drops by one per second and stops at 0.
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
            // The one-second task starts after 1 s, matching the game thread's initial delay.
            mTimer.schedule(mTask, 1000, 1000);

            mSoundResetTask = new TimerTask() {
                @Override
                public void run() {
                    EasyStage1_5_SurfaceView.this.soundReset();
                }
            };

            mSoundResetTimer = new Timer();
            // Sounds are reset every 10 s, starting 10 s after the game starts.
            mSoundResetTimer.schedule(mSoundResetTask, 10000, 10000);

            mArrowFireTask = new TimerTask() {
                @Override
                public void run() {
                    // Each tick launches at most one idle arrow. It starts at the pad's centre, 3
                    // ball radii above the pad top. For example, with the pad from 100 to 300, x
                    // is 200.
                    if (mItemState.getItemState_ArrowFire()) {
                        for (Arrow a : mArrow) {
                            if (!a.getItemState_ArrowFire()) {
                                a.setItemState_ArrowFire(true);
                                a.setXY(((mPadRight - mPadLeft)/2) + mPadLeft, mPadTop - (mBallRadius * 3));
                                if (mSound != null) {
                                    mSound.arrowFireSound(mSoundEffect);
                                }
                                return;
                            }
                        }
                    }
                }
            };
            mArrowFireTimer = new Timer();
            // mArrowFireSpeed is the period in ms and must be positive, or Timer.schedule throws
            // IllegalArgumentException.
            mArrowFireTimer.schedule(mArrowFireTask, 1000, mArrowFireSpeed);
        }
    }
}
