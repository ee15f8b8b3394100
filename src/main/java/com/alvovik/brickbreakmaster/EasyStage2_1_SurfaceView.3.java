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

public class EasyStage2_1_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {
            public void gameStart() {
            mGameStopSwitch = false;
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    boolean first = true;
                    try {
                        Thread.sleep(1000L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    while (true) {
                        long t1 = System.currentTimeMillis();
                        // The whole frame runs while holding the activity's lock. The pacing sleep
                        // stays outside it so other threads can take the lock between frames.
                        synchronized (EasyStage2_1_SurfaceView.this) {
                            // Only a cleared mIsRunnable ends the loop; the second test reduces to
                            // that. A pending home request while running is just consumed and the
                            // frame goes on.
                            if (mIsRunnable && mHomeSwitch) {
                                mHomeSwitch = false;
                            } else if (mIsRunnable != true && mHomeSwitch ||
                                    mIsRunnable != true && mHomeSwitch != true) {
                                break;
                            }
                            if (mReadyObjectCheck != true) {
                                readyObject(mScreenWidth, mScreenHeight);
                            }
                            mCanvas = mSurfaceHolder.lockCanvas();
                            // This continue skips the pacing sleep, so the loop retries at once
                            // until a canvas is available.
                            if (mCanvas == null) continue;
                            mCanvas.drawColor(Color.BLACK);
                            if (mStageNumberShowSwitch) {
                                stageNumberShow();
                            }
                            // While the stage number is shown, the loop restarts without waiting
                            if (mStageNumberShowSwitch) continue;
                            // Entrance animation: each frame reveals 9 more blocks until all 108
                            // are shown, which takes 12 frames. mBlockCount must start at a
                            // multiple of 9 no greater than 108, or it never equals 108 exactly.
                            if (!(mBlockCount == 108 ||
                                    mIsRunnable != true)) {
                                // The sound plays on the frames that start at 0, 27, 54 and 81
                                // blocks, four times in all.
                                if (mBlockCount % 27 == 0) {
                                    if (mSound != null) {
                                        mSound.layA_BlockOrBossHP_Sound(mSoundEffect);
                                    }
                                }
                                mBlockCount += 9;
                                for (int j = 0; j < mBlockCount; j++) {
                                    mBlockList.get(j).draw(mCanvas, mPaint);
                                }
                            }
                            // The one-time first-run step waits until every block is on screen.
                            if (mBlockCount == 108 &&
                                    mSP.getBoolean("Easy Stage 2-1 First Run", true)) {
                                gameStop();
                                if (mSound != null) {
                                    mSound.firstRunSound(mSoundEffect);
                                }
                                firstRun2();
                            }
                            setBallLTRB();
                            setPadLTRB();
                            // While skill 2 is active, ball, pad and item collisions are frozen.
                            // The item timers pause in the TimerTask below as well.
                            if (!mSkill2_Switch) {
                                checkWallCollision();
                                checkPadCollision();
                                // The ball can hit blocks only once the entrance animation is
                                // done.
                                if (mBlockCount == 108) {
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
                            if (mSkillState) {
                                mMP_Bar.setProgress(mMP);
                            }
                            if (mBlockCount == 108) {
                                for (DrawObject d : mObjectList) {
                                    d.draw(mCanvas, mPaint);
                                }
                            }
                            if (getBlockCount() <= 0) {
                                // first is local to this thread, so saving, cleanup and button
                                // setup happen once per gameStart, not on every cleared frame.
                                if (first) {
                                    mEditor.putBoolean("Easy Stage 2-1 Clear", true).commit();
                                    mEditor.putInt("Coin", mCoin).commit();
                                    // Life and HP are refilled so the game-over check below cannot
                                    // fire after a clear.
                                    mLife = 10;
                                    mHP = 300;
                                    mObjectList.remove(mBall);
                                    for (Arrow a : mArrow) {
                                        mObjectList.remove(a);
                                    }
                                    for (Skill1 s1 : mSkill1) {
                                        mObjectList.remove(s1);
                                    }
                                    for (Skill3 s3 : mSkill3) {
                                        mObjectList.remove(s3);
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
                                    first = false;
                                }
                                mPaint.setColor(Color.GREEN);
                                mPaint.setTextSize(mBallRadius * 6);
                                mCanvas.drawText("C L E A R",
                                        mScreenWidth / 2, mScreenHeight * 0.2f, mPaint);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mPreviousStageButton.setAlpha(mButtonAlphaSet);
                                        mHomeButton.setAlpha(mButtonAlphaSet);
                                        mNextStageButton.setAlpha(mButtonAlphaSet);
                                        // The ad roll happens once, when the buttons are at least
                                        // half faded in. It has a 1 in 3 chance and is skipped if
                                        // remove_ad is set or no ad has loaded.
                                        if (mButtonAlphaSet >= 0.5) {
                                            if (mInterstitialAdSwitch) {
                                                mInterstitialAdSwitch = false;
                                                if (mRan.nextInt(3) == 0 &&
                                                        mSP.getBoolean("remove_ad", false) != true &&
                                                        mInterstitialAd.isLoaded()) {
                                                    mInterstitialAd.show();
                                                }
                                            }
                                        }
                                    }
                                });
                                // Fade-in grows by 0.01 per frame. Starting from 0, it reaches 0.5
                                // after about 50 frames, roughly 0.8 s at 16 ms per frame.
                                if (mButtonAlphaSet < 1) {
                                    mButtonAlphaSet += 0.01;
                                }
                                // These are zeroed on every cleared frame so no item effect keeps
                                // running after the clear.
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
                        // Sleep for whatever is left of the frame budget. For example, a 5 ms
                        // frame with mSleepTime 16 sleeps 11 ms. A frame of 16 ms or more does not
                        // sleep.
                        long t2 = mSleepTime - System.currentTimeMillis() + t1;
                        if (t2 > 0) {
                            try {
                                Thread.sleep(t2);
                            } catch (InterruptedException e) {
                                // InterruptedException을 catch해도 아무 작업도 하지 않는다..
                            }
                        }
                    }
                }
            });
            // This is set before start so the loop's first check does not break out.
            mIsRunnable = true;
            thread.start();

            mTask = new TimerTask() {
                @Override
                public void run() {
                    // This runs once per second. Skill 3 drains 3 MP per tick. When MP runs out,
                    // the skill is switched off and every Skill3 object is reset to its slot
                    // index.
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
                    // MP regenerates by mMP_Plus per second only with skills enabled, MP below the
                    // bar's max, all blocks shown and skill 3 off. The button turns fully opaque
                    // once MP reaches max.
                    if (mSkillState && (mMP < mMP_Bar.getMax()) && mBlockCount == 108) {
                        if (!mSkill3_Switch) {
                            mMP += mMP_Plus;
                        }
                        if (mMP >= mMP_Bar.getMax() && !mSkill3_Switch) {
                            mSkillUse.setAlpha(1f);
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
                    // Item timers count down one per second and stop at 0.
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
            // The first tick comes after 1 s, then one every 1 s.
            mTimer.schedule(mTask, 1000, 1000);

            mSoundResetTask = new TimerTask() {
                @Override
                public void run() {
                    EasyStage2_1_SurfaceView.this.soundReset();
                }
            };
            mSoundResetTimer = new Timer();
            mSoundResetTimer.schedule(mSoundResetTask, 10000, 10000);

            mArrowFireTask = new TimerTask() {
                @Override
                public void run() {
                    // Each tick launches at most one idle arrow, so no more than the 15 pooled
                    // arrows can be in flight.
                    if (mItemState.getItemState_ArrowFire()) {
                        for (Arrow a : mArrow) {
                            if (!a.getItemState_ArrowFire()) {
                                a.setItemState_ArrowFire(true);
                                // The arrow starts at the pad's horizontal centre, 3 ball radii
                                // above its top. For example, a pad from 100 to 300 gives x = 200.
                                a.setXY((mPadRight - mPadLeft) / 2 + mPadLeft, mPadTop - mBallRadius * 3);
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
            // mArrowFireSpeed is the period in ms and must be positive, or Timer.schedule throws.
            mArrowFireTimer.schedule(mArrowFireTask, 1000, mArrowFireSpeed);
        }






    }

    private Canvas mCanvas;
    private Paint mPaint;
    private SharedPreferences mSP;
    private SharedPreferences.Editor mEditor;
    /**
     * volatile because the render thread reads this flag while another thread writes it.
     */
    private volatile boolean mIsRunnable;
    /**
     * A 16 ms frame budget gives about 60 frames per second.
     */
    private int mSleepTime = 16;
    private ProgressBar mHP_Bar, mMP_Bar;
    private boolean mSoundEffect;
    private Timer mTimer, mSoundResetTimer, mArrowFireTimer;
    private TimerTask mTask, mSoundResetTask, mArrowFireTask;
    private Sound mSound;
    private Button mHomeButton, mPreviousStageButton, mNextStageButton, mSkillUse;
    private boolean mHomeSwitch, mGameStopSwitch;
    private boolean mStageNumberShowSwitch = true;
    private ArrayList<DrawObject> mObjectList;
    private ArrayList<Block> mBlockList;
    private int mLife, mHP, mBlockCount, mCoin, mItemTimer_Meteor, mItemTimer_SizeUp, mItemTimer_Magnet,
            mItemTimer_LengthUp, mItemTimer_ArrowFire, mMP, mMP_Plus;
    private TextView mItemText_Meteor, mItemText_SizeUp, mItemText_Magnet,
            mItemText_LengthUp, mItemText_ArrowFire;
    private float mBallRadius, mPadLeft, mPadTop, mPadRight, mButtonAlphaSet;
    private int mScreenWidth, mScreenHeight, mArrowFireSpeed;
    /**
     * Fixed pool of arrows reused by the arrow-fire timer.
     */
    private Arrow[] mArrow = new Arrow[15];
    private Skill1[] mSkill1;
    private Skill3[] mSkill3;
    private Random mRan = new Random();
    private InterstitialAd mInterstitialAd;
    private boolean mInterstitialAdSwitch, mSkill2_Switch, mSkillState, mSkill3_Switch;
    private SurfaceHolder mSurfaceHolder;
    private ItemState mItemState = new ItemState();




    private Ball mBall;

    private boolean mReadyObjectCheck = false;

}
