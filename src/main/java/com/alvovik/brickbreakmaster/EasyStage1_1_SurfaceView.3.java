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

public class EasyStage1_1_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    private SurfaceHolder mSurfaceHolder;
    private Canvas mCanvas;
    private Paint mPaint;
    private Timer mTimer;
    private TimerTask mTask;
    private Ball mBall;

    private int mSleepTime = 16;
    private volatile boolean mIsRunnable;

    private ArrayList<DrawObject> mObjectList;
    private int mBlockCount;
    private int mScreenWidth, mScreenHeight;

    private float mPadLeft, mPadTop, mPadRight;
    private float mBallRadius;
    private int mLife, mCoin, mHP, mMP, mMP_Plus;
    private ProgressBar mHP_Bar, mMP_Bar;
    private boolean mSkillState;
    private boolean mBossClearState;

    private boolean mStageNumberShowSwitch = true;

    private boolean mGameStopSwitch;
    private boolean mSoundEffect;

    private Sound mSound;
    private TimerTask mSoundResetTask;
    private Timer mSoundResetTimer;
    private boolean mHomeSwitch;
    private Button mHomeButton;
    private Button mPreviousStageButton;
    private Button mNextStageButton;
    private Button mSkillUseButton;
    private int mItemTimer_Meteor, mItemTimer_SizeUp, mItemTimer_Magnet, mItemTimer_LengthUp, mItemTimer_ArrowFire;
    private TextView mItemText_Meteor, mItemText_SizeUp, mItemText_Magnet, mItemText_LengthUp, mItemText_ArrowFire;
    private ItemState mItemState = new ItemState();
    private Arrow[] mArrow = new Arrow[15];
    private Timer mArrowFireTimer;
    private TimerTask mArrowFireTask;
    private int mArrowFireSpeed;
    private Random mRan = new Random();
    private boolean mReadyObjectCheck = false;


    private float mButtonAlphaSet;
    private boolean mSkill2_Switch, mSkill3_Switch;
    private InterstitialAd mInterstitialAd;
    private boolean mInterstitialAdSwitch;
    private Skill1[] mSkill1;
    private Skill3[] mSkill3;
    private SharedPreferences mSP;
    private SharedPreferences.Editor mEditor;

    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {

        /**
         * Starts the frame loop and the three timers. Item timers, MP and sound reset each run on
         * their own Timer thread, apart from the frame loop.
         */
        public void gameStart() {
            mGameStopSwitch = false;

            Thread gameThread = new Thread(new Runnable() {

                @Override
                public void run() {
                    // The one-second delay before the first frame matches the one-second initial
                    // delay of the timers scheduled below.
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    boolean firstClear = true;

                    while (true) {
                        long tick = System.currentTimeMillis();

                        // Each frame runs while holding the activity's monitor. If mIsRunnable is
                        // false the loop ends whatever mHomeSwitch holds. If both are true,
                        // mHomeSwitch is only cleared and the frame goes on.
                        synchronized (EasyStage1_1_SurfaceView.this) {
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
                            // When no canvas is available the frame is retried at once, skipping
                            // the frame-rate sleep at the end of the loop.
                            if (mCanvas == null) continue;
                            mCanvas.drawColor(Color.BLACK);

                            if (mStageNumberShowSwitch) {
                                stageNumberShow();
                            }

                            // While the stage number is shown, the rest of the frame is skipped
                            if (mStageNumberShowSwitch) {
                                continue;
                            }

                            // Blocks appear one per frame: mBlockCount rises from its current
                            // value to 10, and the sound plays on counts 0, 3, 6 and 9.
                            // mObjectList must hold at least 10 entries, because the first
                            // mBlockCount of them are drawn here.
                            if (mBlockCount != 10 && mIsRunnable) {
                                if (mBlockCount % 3 == 0 && mSound != null) {
                                    mSound.layA_BlockOrBossHP_Sound(mSoundEffect);
                                }
                                mBlockCount++;
                                for (int i = 0; i < mBlockCount; i++) {
                                    mObjectList.get(i).draw(mCanvas, mPaint);
                                }
                            }

                            setBallLTRB();
                            setPadLTRB();
                            // While skill 2 is active, ball, pad, block and item collisions are
                            // not checked, and the item timers are also held.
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

                            // Once all 10 are shown, the full list is drawn after collisions and
                            // skills have moved the objects.
                            if (mBlockCount == 10) {
                                for (DrawObject blockdraw : mObjectList) {
                                    blockdraw.draw(mCanvas, mPaint);
                                }
                            }

                            if (getBlockCount() <= 0) {
                                // firstClear limits the save and cleanup to the first cleared
                                // frame. Later frames only redraw the text and fade in the
                                // buttons.
                                if (firstClear) {
                                    mEditor.putBoolean("Easy Stage 1-1 Clear", firstClear).commit();
                                    mEditor.putInt("Coin", mCoin).commit();
                                    // Life and HP are set above zero so that the game-over check
                                    // below cannot fire once the stage is cleared.
                                    mLife = 10;
                                    mHP = 300;
                                    // The ball, arrows and skill objects leave the list, so the
                                    // draw loop above no longer draws them after the clear.
                                    mObjectList.remove(mBall);
                                    for (Arrow arrow : mArrow) {
                                        mObjectList.remove(arrow);
                                    }
                                    for (Skill1 skill : mSkill1) {
                                        mObjectList.remove(skill);
                                    }
                                    for (Skill3 skill : mSkill3) {
                                        mObjectList.remove(skill);
                                    }

                                    firstClear = false;
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            mPreviousStageButton.setVisibility(Button.VISIBLE);
                                            mHomeButton.setVisibility(Button.VISIBLE);
                                            mNextStageButton.setVisibility(Button.VISIBLE);

                                            mPreviousStageButton.setEnabled(true);
                                            mHomeButton.setEnabled(true);
                                            mNextStageButton.setEnabled(true);
                                        }
                                    });
                                }

                                mPaint.setColor(Color.GREEN);
                                mPaint.setTextSize(mBallRadius * 6);
                                mCanvas.drawText("C L E A R", mScreenWidth / 2, mScreenHeight * 0.2f, mPaint);

                                // Each frame adds 0.01 to the button alpha until it reaches 1,
                                // fading the buttons in. Starting from 0, that takes about 100
                                // frames, about 1.6 s at 16 ms each.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mPreviousStageButton.setAlpha(mButtonAlphaSet);
                                        mHomeButton.setAlpha(mButtonAlphaSet);
                                        mNextStageButton.setAlpha(mButtonAlphaSet);
                                        // The interstitial is tried once, when alpha first reaches
                                        // 0.5. It shows with a one-in-three chance, unless
                                        // "remove_ad" is set or no ad has loaded.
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
                                if (mButtonAlphaSet < 1) {
                                    mButtonAlphaSet += 0.01;
                                }

                                // Every frame after the clear, item timers are forced to 0 so no
                                // item effect stays active. The one-second task then shows zeros.
                                mItemTimer_Meteor = mItemTimer_SizeUp
                                        = mItemTimer_Magnet
                                        = mItemTimer_LengthUp
                                        = mItemTimer_ArrowFire
                                        = 0;
                            }

                            if ((mLife <= 0) || (mHP <= 0)) {
                                gameOverDialog();
                            }
                            mSurfaceHolder.unlockCanvasAndPost(mCanvas);
                        }

                        // tick becomes the time left in a 16 ms frame. A frame that took 5 ms
                        // sleeps 11 ms. A frame over 16 ms does not sleep.
                        tick += mSleepTime - System.currentTimeMillis();
                        if (tick > 0) {
                            try {
                                Thread.sleep(tick);
                            } catch (InterruptedException e) {
                            }
                        }
                    }
                }
            });
            mIsRunnable = true;
            gameThread.start();
            // Runs once per second. Skill 3 costs 3 MP per second and ends once MP is at or below
            // 0, resetting each Skill3 object by its index.
            mTask = new TimerTask() {
                @Override
                public void run() {
                    if (mSkill3_Switch && mMP <= 0) {
                        mSkillUseButton.setAlpha(0.5f);
                        mSkill3_Switch = false;
                        for (int i = 0; i < mSkill3.length; i++) {
                            mSkill3[i].setSwitch(false);
                            mSkill3[i].setXY(i);
                        }
                    }

                    if (mSkill3_Switch) {
                        mMP -= 3;
                    }
                    // MP regenerates only while skill 3 is off, MP is below the bar's maximum and
                    // all 10 blocks are shown. Full alpha on the skill button marks full MP.
                    if (mSkillState && (mMP < mMP_Bar.getMax()) && (mBlockCount == 10)) {
                        if (!mSkill3_Switch) {
                            mMP += mMP_Plus;
                        }
                        if ((mMP >= mMP_Bar.getMax())) {
                            if (!mSkill3_Switch) {
                                mSkillUseButton.setAlpha(1f);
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

                    // Item timers count whole seconds down to 0 and never go below it.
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
            mTimer.schedule(mTask, 1000, 1000);

            mSoundResetTask = new TimerTask() {
                @Override
                public void run() {
                    EasyStage1_1_SurfaceView.this.soundReset();
                }
            };
            mSoundResetTimer = new Timer();
            mSoundResetTimer.schedule(mSoundResetTask, 10000, 10000);

            // While the arrow-fire item is active, each tick launches the first idle arrow from
            // the pad's centre, three ball radii above its top. At most one arrow launches per
            // tick, and none while all 15 are in flight.
            mArrowFireTask = new TimerTask() {
                @Override
                public void run() {
                    if (!mItemState.getItemState_ArrowFire()) {
                        return;
                    }
                    for (Arrow arrow : mArrow) {
                        if (!arrow.getItemState_ArrowFire()) {
                            arrow.setItemState_ArrowFire(true);
                            arrow.setXY(((mPadRight - mPadLeft) / 2) + mPadLeft, mPadTop - (mBallRadius * 3));
                            if (mSound != null) {
                                mSound.arrowFireSound(mSoundEffect);
                            }
                            break;
                        }
                    }
                }
            };
            mArrowFireTimer = new Timer();
            // mArrowFireSpeed is the period in milliseconds. Timer.schedule throws if it is not
            // positive.
            mArrowFireTimer.schedule(mArrowFireTask, 1000, mArrowFireSpeed);
        }

    }
}
