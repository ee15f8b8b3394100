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

public class NormalStage2_4_TextureView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    private Sound mSound;
    private boolean mSoundEffect;
    private ProgressBar mHP_Bar, mMP_Bar;
    private Button mSkillUse, mPreviousStageButton, mNextStageButton, mHomeButton;
    private float mButtonAlphaSet;

    private Timer mTimer, mArrowFireTimer, mSoundResetTimer;
    private TimerTask mTask, mArrowFireTask, mSoundResetTask;

    private ArrayList<DrawObject> mObjectList;

    private SharedPreferences mSP;
    private SharedPreferences.Editor mEditor;
    private InterstitialAd mInterstitialAd;
    private boolean mInterstitialAdSwitch;

    private Paint mPaint;
    private Canvas mCanvas;

    private int mScreenWidth, mScreenHeight, mCoin;
    private float mBallRadius;
    private float mPadLeft, mPadRight, mPadTop;

    private Ball mBall;

    private volatile boolean mIsRunnable;
    private boolean mHomeSwitch;
    private boolean mGameStopSwitch;
    private boolean mReadyObjectCheck = false;
    private int mSleepTime = 16;
    private int mBlockCount;
    private int mLife;
    private int mHP;
    private int mMP;
    private int mMP_Plus;

    private boolean mStageNumberShowSwitch = true;

    private TextView mItemText_Meteor, mItemText_SizeUp, mItemText_Magnet, mItemText_LengthUp, mItemText_ArrowFire;
    private int mItemTimer_Meteor, mItemTimer_SizeUp, mItemTimer_Magnet, mItemTimer_LengthUp, mItemTimer_ArrowFire;
    private ItemState mItemState = new ItemState();

    private Arrow[] mArrow = new Arrow[15];
    private int mArrowFireSpeed;
    private Skill1[] mSkill1;
    private Skill3[] mSkill3;
    private boolean mSkillState;
    private boolean mSkill2_Switch, mSkill3_Switch;

    private Random mRan = new Random();

    class GameView extends TextureView implements TextureView.SurfaceTextureListener, View.OnTouchListener, methodZip {

        public void gameStart() {
            mGameStopSwitch = false;

            Thread mThread = new Thread(new Runnable() {

                @Override
                public void run() {
                    // Non-zero until the clear handling has run once
                    int countDown = 1;

                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException ie) {
                        ie.printStackTrace();
                    }

                    while(true) {
                        long oldTime = System.currentTimeMillis();

                        // The lock on the activity is held for the whole frame, so code that locks
                        // on the activity waits for a frame to finish. When mIsRunnable is false,
                        // this thread returns whatever mHomeSwitch is; when it is true, a set
                        // mHomeSwitch is only cleared.
                        synchronized (NormalStage2_4_TextureView.this) {
                            if(mIsRunnable && mHomeSwitch) {
                                mHomeSwitch = false;
                            } else if((!mIsRunnable && mHomeSwitch) || (!mIsRunnable && !mHomeSwitch)) {
                                return;
                            }

                            if (!mReadyObjectCheck) {
                                readyObject(mScreenWidth, mScreenHeight);
                            }

                            mCanvas = lockCanvas();

                            // When no canvas is available, the next attempt starts at once,
                            // without the frame delay.
                            if (mCanvas == null) {
                                continue;
                            }

                            mCanvas.drawColor(Color.BLACK);

                            if (mStageNumberShowSwitch) {
                                stageNumberShow();
                            }

                            if (mStageNumberShowSwitch) {
                                continue;
                            }

                            // mBlockCount doubles as a started flag. The first frame after the
                            // stage intro plays the sound and draws the first 20 objects. From
                            // then on, the value 20 turns on drawing of the full list and MP
                            // regeneration.
                            if (mBlockCount != 20 && mIsRunnable) {
                                mSound.layA_BlockOrBossHP_Sound(mSoundEffect);
                                mBlockCount = 20;

                                for (int i = 0; i < mBlockCount; i++) {
                                    DrawObject go = mObjectList.get(i);
                                    go.draw(mCanvas, mPaint);
                                }
                            }

                            setBallLTRB();
                            setPadLTRB();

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

                            if (mBlockCount == 20) {
                                for (DrawObject go : mObjectList) {
                                    go.draw(mCanvas, mPaint);
                                }
                            }

                            if (getBlockCount() <= 0) {
                                // countDown makes the save, the object removal and the button
                                // reveal happen on the first cleared frame only.
                                if (countDown != 0) {
                                    mEditor.putBoolean("Normal Stage 2-4 Clear", true).commit();
                                    mEditor.putInt("Coin", mCoin).commit();
                                    mLife = 10;
                                    mHP = 300;

                                    // The ball, arrows and skill objects are taken out so they
                                    // stop being drawn and checked once the stage is cleared.
                                    mObjectList.remove(mBall);

                                    for (Arrow a : mArrow) {
                                        mObjectList.remove(a);
                                    }

                                    for (Skill1 s : mSkill1) {
                                        mObjectList.remove(s);
                                    }

                                    for (Skill3 s : mSkill3) {
                                        mObjectList.remove(s);
                                    }

                                    runOnUiThread(new Runnable() {
                                        public void run() {
                                            mPreviousStageButton.setVisibility(View.VISIBLE);
                                            mHomeButton.setVisibility(View.VISIBLE);
                                            mNextStageButton.setVisibility(View.VISIBLE);

                                            mPreviousStageButton.setEnabled(true);
                                            mHomeButton.setEnabled(true);
                                            mNextStageButton.setEnabled(true);
                                        }
                                    });

                                    countDown = 0;
                                }

                                mPaint.setColor(Color.YELLOW);
                                mPaint.setTextSize(mBallRadius * 6);
                                mCanvas.drawText("C L E A R", mScreenWidth / 2, mScreenHeight * 0.2f, mPaint);

                                runOnUiThread(new Runnable() {
                                    public void run() {
                                        mPreviousStageButton.setAlpha(mButtonAlphaSet);
                                        mHomeButton.setAlpha(mButtonAlphaSet);
                                        mNextStageButton.setAlpha(mButtonAlphaSet);

                                        // mInterstitialAdSwitch lets this check pass once per
                                        // clear. nextInt(3) == 0 then gives a one in three chance
                                        // of showing the ad.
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
                                // Alpha rises by 0.01 per frame. A rise of 0.5 takes 50 frames,
                                // about 0.8 s at 16 ms per frame.
                                if (mButtonAlphaSet < 1) {
                                    mButtonAlphaSet += 0.01;
                                }
                                // These are zeroed on every cleared frame, so the one-second task
                                // can no longer count them down or show stale values.
                                mItemTimer_Meteor = 0;
                                mItemTimer_SizeUp = 0;
                                mItemTimer_Magnet = 0;
                                mItemTimer_LengthUp = 0;
                                mItemTimer_ArrowFire = 0;
                            }

                            if (mLife <= 0 || mHP <= 0) {
                                gameOverDialog();
                            }
                            unlockCanvasAndPost(mCanvas);
                        }
                        // Frame pacing: a frame that took 10 ms sleeps 16 - 10 = 6 ms, and one
                        // that took 20 ms does not sleep at all.
                        long sleepTime = mSleepTime - System.currentTimeMillis() + oldTime;

                        if(sleepTime > 0) {
                            try {
                                Thread.sleep(sleepTime);
                            } catch(InterruptedException e) {}
                        }
                    }
                }
            });
            // This must be set before start(), or the first pass of the loop would see false and
            // return.
            mIsRunnable = true;

            mThread.start();

            mTask = new TimerTask() {
                @Override
                public void run() {

                    // Skill 3 costs 3 MP per second. The stop is checked before the cost is taken,
                    // so it happens on the tick after MP reaches zero or below, and MP may end
                    // negative.
                    if(mSkill3_Switch && mMP <= 0) {
                        mSkillUse.setAlpha(0.5f);

                        mSkill3_Switch = false;

                        for(int i = 0; i < mSkill3.length; i++) {
                            mSkill3[i].setSwitch(false);
                            mSkill3[i].setXY(i);
                        }
                    }

                    if(mSkill3_Switch) {
                        mMP -= 3;
                    }

                    // MP only refills while skill 3 is off, the stage has started and MP is below
                    // the bar maximum. A single step of mMP_Plus can carry it past the maximum.
                    if (mSkillState && mMP < mMP_Bar.getMax() && mBlockCount == 20) {
                        if(!mSkill3_Switch) {
                            mMP += mMP_Plus;
                        }

                        if (mMP >= mMP_Bar.getMax()) {
                            if(!mSkill3_Switch) {
                                mSkillUse.setAlpha(1f);
                            }
                        }
                    }

                    // The TextViews are updated on the UI thread because this task runs on the
                    // Timer's own thread.
                    runOnUiThread(new Runnable() {
                        public void run() {

                            mItemText_Meteor.setText(String.valueOf(mItemTimer_Meteor));
                            mItemText_SizeUp.setText(String.valueOf(mItemTimer_SizeUp));
                            mItemText_Magnet.setText(String.valueOf(mItemTimer_Magnet));
                            mItemText_LengthUp.setText(String.valueOf(mItemTimer_LengthUp));
                            mItemText_ArrowFire.setText(String.valueOf(mItemTimer_ArrowFire));
                        }
                    });
                    // Item timers count down once per second, stop at zero, and pause while skill
                    // 2 is active.
                    if(!mSkill2_Switch) {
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
            // The first run is after one second, then one run every second.
            mTimer.schedule(mTask, 1000, 1000);

            mSoundResetTask = new TimerTask() {
                @Override
                public void run() {
                    soundReset();
                }
            };

            mSoundResetTimer = new Timer();
            // Sounds are reset every 10 seconds, starting 10 seconds in.
            mSoundResetTimer.schedule(mSoundResetTask, 10000, 10000);

            mArrowFireTask = new TimerTask() {
                @Override
                public void run() {
                    if(mItemState.getItemState_ArrowFire()) {

                        // Fire the first arrow that is not already in flight
                        for (Arrow a : mArrow) {
                            if (!a.getItemState_ArrowFire()) {
                                a.setItemState_ArrowFire(true);
                                // An arrow starts above the centre of the pad. With the pad at
                                // 100..200 and a top of 500, it starts at x = 150, y = 500 - 3 *
                                // radius.
                                a.setXY((mPadRight - mPadLeft) / 2 + mPadLeft, mPadTop - mBallRadius * 3);

                                if(mSound != null) {
                                    mSound.arrowFireSound(mSoundEffect);
                                }

                                // At most one arrow is fired per tick. When all 15 are in flight,
                                // none is fired.
                                break;
                            }
                        }

                    }
                }
            };

            mArrowFireTimer = new Timer();
            // mArrowFireSpeed is the period in milliseconds. Timer.schedule rejects a period of
            // zero or less.
            mArrowFireTimer.schedule(mArrowFireTask, 1000, mArrowFireSpeed);
        }

        public void gameStop() {
            // Coins are saved on every stop, not only when the stage is cleared.
            mEditor.putInt("Coin", mCoin).commit();

            // The render thread returns at its next check of mIsRunnable. A cancelled Timer cannot
            // be scheduled again, so gameStart builds new ones.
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
