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

public class NormalStage1_4_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    private float mBallRadius;
    private float mPadLeft;
    private float mPadRight;
    private float mPadTop;
    private SurfaceHolder mSurfaceHolder;
    private Canvas mCanvas;
    private Paint mPaint;
    private Ball mBall;
    private int mSleepTime = 16;
    private volatile boolean mIsRunnable;
    private boolean mGameStopSwitch;
    private boolean mStageNumberShowSwitch = true;
    private ArrayList<DrawObject> mObjectList;
    private int mBlockCount;
    private boolean mSoundEffect;
    private Sound mSound;
    private Button mPreviousStageButton, mHomeButton, mNextStageButton;
    private InterstitialAd mInterstitialAd;
    private boolean mHomeSwitch;
    private float mButtonAlphaSet;
    private boolean mInterstitialAdSwitch;
    private int mScreenWidth;
    private int mScreenHeight;
    private ProgressBar mHP_Bar, mMP_Bar;
    private int mLife, mHP, mMP, mMP_Plus;
    private int mCoin;
    private Timer mTimer;
    private TimerTask mTask;
    private TextView mItemText_Meteor, mItemText_SizeUp, mItemText_Magnet,
            mItemText_LengthUp, mItemText_ArrowFire;
    private int mItemTimer_Meteor, mItemTimer_SizeUp, mItemTimer_Magnet, mItemTimer_LengthUp, mItemTimer_ArrowFire;
    private ItemState mItemState = new ItemState();
    private Timer mSoundResetTimer, mArrowFireTimer;
    private TimerTask mSoundResetTask, mArrowFireTask;
    private int mArrowFireSpeed;
    private Arrow[] mArrow = new Arrow[15];
    private Random mRan = new Random();
    private boolean mReadyObjectCheck = false;

    private Button mSkillUse;
    private boolean mSkillState;
    private boolean mSkill2_Switch;
    private Skill1[] mSkill1;
    private boolean mSkill3_Switch;
    private Skill3[] mSkill3;

    private SharedPreferences mSP;
    private SharedPreferences.Editor mEditor;

    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {

        public void gameStart() {

            mGameStopSwitch = false;

            Thread gameThread = new Thread(new Runnable() {
                @Override
                public void run() {

                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    boolean clearCheck = true;

                    while (true) {

                        long startTime = System.currentTimeMillis();

                        // Every frame runs while holding the activity's monitor, so other code
                        // that synchronizes on the activity never sees a half-updated frame.
                        synchronized (NormalStage1_4_SurfaceView.this) {

                            // The thread exits whenever mIsRunnable is false, whatever mHomeSwitch
                            // holds. While it is running, a set mHomeSwitch is only cleared.
                            if (mIsRunnable && mHomeSwitch) {
                                mHomeSwitch = false;
                            } else if ((!mIsRunnable && mHomeSwitch) || (!mIsRunnable && !mHomeSwitch)) {
                                return;
                            }

                            if (!mReadyObjectCheck) {
                                readyObject(mScreenWidth, mScreenHeight);
                            }

                            mCanvas = mSurfaceHolder.lockCanvas();

                            // A null canvas means the surface is not ready. The continue also
                            // skips the frame-pacing sleep at the bottom, so the loop retries at
                            // once.
                            if (mCanvas == null) {
                                continue;
                            }

                            mCanvas.drawColor(Color.BLACK);

                            if (mStageNumberShowSwitch) {
                                stageNumberShow();
                            }

                            // While the stage number is shown, the rest of the frame and the sleep
                            // are skipped.
                            if (mStageNumberShowSwitch) {
                                continue;
                            }

                            // Blocks appear four at a time until all 200 are shown
                            if (mBlockCount != 200 && mIsRunnable) {

                                // The check runs before the increment, so the sound plays at
                                // counts 0, 12, 24 … 192, which is every third reveal step.
                                if (mBlockCount % 12 == 0 && mSound != null) {
                                    mSound.layA_BlockOrBossHP_Sound(mSoundEffect);
                                }

                                mBlockCount = mBlockCount + 4;
                                // mBlockCount must start at a multiple of 4 so it lands exactly on
                                // 200. Otherwise the reveal never stops and this index runs past
                                // the list. The first 200 list entries are drawn as blocks.
                                for (int i = 0; i < mBlockCount; i++) {
                                    mObjectList.get(i).draw(mCanvas, mPaint);
                                }
                            }

                            setBallLTRB();
                            setPadLTRB();

                            // While mSkill2_Switch is set, the ball and item collisions are
                            // skipped, and the item countdowns below are frozen too.
                            if (!mSkill2_Switch) {
                                checkWallCollision();
                                checkPadCollision();
                                if (mBlockCount == 200) {
                                    checkBlockCollision_Ball();
                                }
                                checkItemCollision();
                                checkThornCollision();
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

                            // During the reveal, only the first mBlockCount objects are drawn. The
                            // ball and the other objects appear only once all 200 are shown.
                            if (mBlockCount == 200) {
                                for (DrawObject drawObject : mObjectList) {
                                    drawObject.draw(mCanvas, mPaint);
                                }
                            }

                            if (getBlockCount() <= 0) {

                                // clearCheck makes the save, the object removal and the button
                                // setup run only once per game thread.
                                if (clearCheck) {

                                    // Each commit() writes synchronously, so the clear flag and
                                    // the coins are stored one after the other.
                                    mEditor.putBoolean("Normal Stage 1-4 Clear", true).commit();
                                    mEditor.putInt("Coin", mCoin).commit();

                                    // Restoring life and HP keeps the game-over check below from
                                    // firing after a clear.
                                    mLife = 10;
                                    mHP = 300;

                                    // The ball, arrows and skill objects are removed so only the
                                    // blocks remain drawn behind the clear text.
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

                                    clearCheck = false;

                                }

                                mPaint.setColor(Color.YELLOW);
                                mPaint.setTextSize(mBallRadius * 6);
                                mCanvas.drawText("C L E A R", mScreenWidth / 2, mScreenHeight * 0.2f, mPaint);

                                // The alpha rises by 0.01 per frame. From 0 it reaches 1 in 100
                                // frames, about 1.6 s at 16 ms each. Once it reaches 0.5, an
                                // interstitial is tried once, with a 1-in-3 chance, unless ads are
                                // removed or none is loaded.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mPreviousStageButton.setAlpha(mButtonAlphaSet);
                                        mHomeButton.setAlpha(mButtonAlphaSet);
                                        mNextStageButton.setAlpha(mButtonAlphaSet);

                                        if (mButtonAlphaSet >= 0.5 && mInterstitialAdSwitch) {
                                            mInterstitialAdSwitch = false;

                                            if (mRan.nextInt(3) == 0 &&
                                                    !mSP.getBoolean("remove_ad", false) && mInterstitialAd.isLoaded()) {
                                                mInterstitialAd.show();
                                            }
                                        }
                                    }
                                });

                                if (mButtonAlphaSet < 1) {
                                    try {
                                        mButtonAlphaSet = (float) (mButtonAlphaSet + 0.01);
                                    } catch (Throwable throwable) {
                                        throw new IllegalMonitorStateException();
                                    }
                                }

                                // The item timers are zeroed on every frame after a clear, so the
                                // countdown texts stay at 0.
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

                        // Frames are paced to 16 ms. A frame that took 5 ms sleeps 11 ms, and a
                        // frame over 16 ms does not sleep.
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

            mIsRunnable = true;
            gameThread.start();

            mTask = new TimerTask() {
                @Override
                public void run() {

                    // The empty-MP check runs before the drain, so MP can go negative for one
                    // tick. For example, with 2 MP it drops to -1, and the next tick turns skill 3
                    // off and resets its objects.
                    if (mSkill3_Switch && mMP <= 0) {
                        mSkillUse.setAlpha(0.5f);
                        mSkill3_Switch = false;
                        for (int i = 0; i < mSkill3.length; i++) {
                            mSkill3[i].setSwitch(false);
                            mSkill3[i].setXY(i);
                        }
                    }

                    if (mSkill3_Switch){
                        mMP = mMP - 3;
                    }

                    // MP regenerates only with the skill enabled, below max, after the reveal, and
                    // with skill 3 off. One step can pass the max: at max 100, MP 98 plus 5 gives
                    // 103.
                    if (mSkillState) {
                        if (mMP < mMP_Bar.getMax()) {
                            if (mBlockCount == 200) {
                                if (!mSkill3_Switch) {
                                    mMP = mMP + mMP_Plus;
                                }
                                if (mMP >= mMP_Bar.getMax() && !mSkill3_Switch) {
                                    mSkillUse.setAlpha(1f);
                                }
                            }
                        }
                    }

                    // The texts are posted before the decrement, so each shows the value from the
                    // start of this tick.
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
            // After a 1 s delay, this ticks once per second on the Timer's own thread, not the UI
            // thread.
            mTimer.schedule(mTask, 1000, 1000);

            mSoundResetTask = new TimerTask() {
                @Override
                public void run() {
                    NormalStage1_4_SurfaceView.this.soundReset();
                }
            };
            mSoundResetTimer = new Timer();
            // The sound reset runs every 10 s, starting 10 s after the game starts.
            mSoundResetTimer.schedule(mSoundResetTask, 10000, 10000);

            mArrowFireTask = new TimerTask() {
                @Override
                public void run() {
                    // Each tick fires at most one arrow: the first idle one, from the pad centre,
                    // three ball radii above the pad. If all 15 are in flight, nothing fires.
                    if (mItemState.getItemState_ArrowFire()) {
                        for (Arrow arrow : mArrow) {
                            if (!arrow.getItemState_ArrowFire()) {
                                arrow.setItemState_ArrowFire(true);
                                arrow.setXY(((mPadRight - mPadLeft) / 2) + mPadLeft,
                                        mPadTop - (mBallRadius * 3));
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
            // mArrowFireSpeed must be positive here, or Timer.schedule throws
            // IllegalArgumentException.
            mArrowFireTimer.schedule(mArrowFireTask, 1000, mArrowFireSpeed);

        }

    }

}
