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

public class NormalStage2_3_TextureView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    private int mScreenWidth, mScreenHeight, mSleepTime = 16;
    private int mHP, mLife,mMP, mMP_Plus, mBlockCount, mArrowFireSpeed, mCoin;
    private boolean mSkill2_Switch, mHomeSwitch, mGameStopSwitch, mStageNumberShowSwitch = true;
    private boolean mInterstitialAdSwitch;
    private volatile boolean mIsRunnable;

    private float mBallRadius, mPadLeft, mPadTop, mPadRight, mButtonAlphaSet;

    private ProgressBar mHP_Bar, mMP_Bar;
    private Paint mPaint;
    private TextView mItemText_Meteor, mItemText_SizeUp, mItemText_Magnet, mItemText_LengthUp, mItemText_ArrowFire;
    private Button mSkillUse, mHomeButton, mPreviousStageButton, mNextStageButton;
    private Canvas mCanvas;
    private ItemState mItemState = new ItemState();

    //객체
    private ArrayList<DrawObject> mObjectList;
    private Ball mBall;
    private Skill1 mSkill1[];
    private Skill3 mSkill3[];
    private Arrow mArrow[] = new Arrow[15];
    private Sound mSound;
    private Random mRan = new Random();
    private boolean mReadyObjectCheck = false;

    private InterstitialAd mInterstitialAd;
    private SharedPreferences mSP;
    private SharedPreferences.Editor mEditor;
    private TimerTask mArrowFireTask, mSoundResetTask, mTask;
    private Timer mArrowFireTimer, mSoundResetTimer, mTimer;
    private boolean mSoundEffect, mSkillState, mSkill3_Switch;
    private int mItemTimer_Meteor, mItemTimer_SizeUp, mItemTimer_Magnet, mItemTimer_LengthUp, mItemTimer_ArrowFire;

    class GameView extends TextureView implements TextureView.SurfaceTextureListener, View.OnTouchListener, methodZip {
        public void gameStart() {
            mGameStopSwitch = false;
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try{ Thread.sleep(1000); } catch (InterruptedException e) {e.printStackTrace();}
                    boolean clearCheck = true;
                    while (true) {
                        long start = System.currentTimeMillis();
                        // Every frame runs while holding the activity's monitor, so all game-state
                        // reads and writes in one frame happen as a single block with respect to
                        // anything else that locks the same object.
                        synchronized (NormalStage2_3_TextureView.this) {

                            // A set home flag is cleared and the loop goes on only while the game
                            // is running. Once mIsRunnable is false the thread returns whatever
                            // the flag says, and that is the only way this loop ends.
                            if(mIsRunnable && mHomeSwitch) { mHomeSwitch = false;}
                            else if(!mIsRunnable && mHomeSwitch || !mIsRunnable && !mHomeSwitch) { return;}

                            // Objects are built on the first frame that has a screen size, not in
                            // the constructor.
                            if(!mReadyObjectCheck) { readyObject(mScreenWidth, mScreenHeight);}
                            mCanvas = lockCanvas();

                            // lockCanvas gives null while the surface is unavailable. The continue
                            // also skips the frame sleep below, so the loop retries at once.
                            if (mCanvas == null) { continue;}
                            mCanvas.drawColor(Color.BLACK);

                            if(mStageNumberShowSwitch) {stageNumberShow();}

                            // While the stage number is shown, the frame is skipped without posting the canvas
                            if(mStageNumberShowSwitch) { continue;}

                            // Whenever the count differs from 20 it is forced back to 20 and the
                            // first 20 list entries are drawn. Entries past 20 are drawn only by
                            // the full pass below.
                            if (mBlockCount != 20 && mIsRunnable) {
                                mSound.layA_BlockOrBossHP_Sound(mSoundEffect);
                                mBlockCount = 20;
                                for(int i=0; i<mBlockCount; i++) { mObjectList.get(i).draw(mCanvas, mPaint);}
                            }

                            setBallLTRB();
                            setPadLTRB();

                            // While skill 2 is active the ball does not collide with anything. The
                            // item timers are frozen in the one-second task as well.
                            if (!mSkill2_Switch) {
                                checkWallCollision();
                                checkPadCollision();
                                checkBlockCollision_Ball();
                                checkItemCollision();
                            }

                            checkBlockCollision_Arrow();

                            if (mSkillState) skillRunner();

                            itemState_ShowAndApply();

                            mHP_Bar.setProgress(mHP);
                            if (mSkillState) mMP_Bar.setProgress(mMP);

                            if (mBlockCount == 20) { for (DrawObject o : mObjectList) { o.draw(mCanvas, mPaint); }}
                            // clearCheck makes saving, removing moving objects and showing buttons
                            // happen once per clear. The text and the button fade repeat every
                            // frame.
                            if(getBlockCount() <= 0) {
                                if(clearCheck) {
                                    // commit writes to disk synchronously on this render thread.
                                    mEditor.putBoolean("Normal Stage 2-3 Clear", true).commit();
                                    mEditor.putInt("Coin", mCoin).commit();

                                    mLife = 10;
                                    mHP = 300;

                                    // Only the ball, arrows and skill objects are removed, so they
                                    // stop being drawn and checked. The blocks stay in the list.
                                    mObjectList.remove(mBall);
                                    for(Arrow a : mArrow) { mObjectList.remove(a);}
                                    for(Skill1 s : mSkill1) { mObjectList.remove(s);}
                                    for(Skill3 s : mSkill3) {mObjectList.remove(s);}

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

                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mPreviousStageButton.setAlpha(mButtonAlphaSet);
                                        mHomeButton.setAlpha(mButtonAlphaSet);
                                        mNextStageButton.setAlpha(mButtonAlphaSet);

                                        // The interstitial gets one chance per clear, when the
                                        // fade reaches half, with a 1 in 3 roll. It is skipped if
                                        // remove_ad is stored as true.
                                        if(mButtonAlphaSet >= 0.5 && mInterstitialAdSwitch) {
                                            mInterstitialAdSwitch = false;
                                            if(mRan.nextInt(3) == 0 && !mSP.getBoolean("remove_ad", false)) {
                                                if(mInterstitialAd.isLoaded()) {
                                                    mInterstitialAd.show();
                                                }
                                            }
                                        }
                                    }
                                });
                                // The fade rises 0.01 per frame, so going from 0 to 0.5 takes 50
                                // frames, about 0.8 s at 16 ms each.
                                if(mButtonAlphaSet < 1) { mButtonAlphaSet += 0.01d;}

                                mItemTimer_Meteor = 0;
                                mItemTimer_SizeUp = 0;
                                mItemTimer_Magnet = 0;
                                mItemTimer_LengthUp = 0;
                                mItemTimer_ArrowFire = 0;
                            }

                            if (mLife <= 0 || mHP <= 0) { gameOverDialog();}
                            unlockCanvasAndPost(mCanvas);
                        }
                        // This paces frames to mSleepTime. A frame that took 10 ms sleeps 6 ms,
                        // and one that took 16 ms or more does not sleep.
                        long sleep = mSleepTime - (System.currentTimeMillis() - start);
                        if (sleep > 0) { try { Thread.sleep(sleep); } catch (InterruptedException e) {} }
                    }
                }
            });
            // This is set before start so the thread's first check sees the game as running.
            mIsRunnable = true;
            thread.start();

            // This runs on the Timer thread once a second after a 1 s delay. The text updates are
            // posted to the UI thread.
            mTask = new TimerTask() {
                @Override
                public void run() {
                    // When skill 3 runs out of MP it switches off and each skill 3 object is reset
                    // by its index.
                    if (mSkill3_Switch && mMP <= 0) {
                        mSkillUse.setAlpha(0.5f);
                        mSkill3_Switch = false;
                        for (int i = 0; i < mSkill3.length; i++) {
                            mSkill3[i].setSwitch(false);
                            mSkill3[i].setXY(i);
                        }
                    }

                    // Skill 3 drains 3 MP per second. MP regenerates by mMP_Plus per second only
                    // while skill 3 is off and the count is 20.
                    if (mSkill3_Switch) mMP -= 3;
                    if (mSkillState && mMP < mMP_Bar.getMax() && mBlockCount == 20) {
                        if (!mSkill3_Switch) { mMP += mMP_Plus;}
                        if (mMP >= mMP_Bar.getMax() && !mSkill3_Switch) {mSkillUse.setAlpha(1f);}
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

                    if (!mSkill2_Switch) {
                        if (mItemTimer_Meteor != 0) {mItemTimer_Meteor--;}
                        if (mItemTimer_SizeUp != 0) {mItemTimer_SizeUp--;}
                        if (mItemTimer_Magnet != 0) {mItemTimer_Magnet--;}
                        if (mItemTimer_LengthUp != 0) {mItemTimer_LengthUp--;}
                        if (mItemTimer_ArrowFire != 0) {mItemTimer_ArrowFire--;}
                    }
                }
            };
            mTimer = new Timer();
            mTimer.schedule(mTask, 1000, 1000);

            mSoundResetTask = new TimerTask() {
                @Override
                public void run() { NormalStage2_3_TextureView.this.soundReset();}
            };
            mSoundResetTimer = new Timer();
            // Sounds are reset every 10 s.
            mSoundResetTimer.schedule(mSoundResetTask, 10000, 10000);

            mArrowFireTask = new TimerTask() {
                @Override
                public void run() {
                    // Each tick launches at most one idle arrow. If all 15 are in flight, that
                    // tick fires nothing.
                    if(mItemState.getItemState_ArrowFire()) {
                        for (int i=0; i<mArrow.length; i++) {
                            Arrow arrow = mArrow[i];
                            if(!arrow.getItemState_ArrowFire()) {
                                arrow.setItemState_ArrowFire(true);
                                // Arrows start at the pad centre, three radii above its top. A pad
                                // from 100 to 300 gives x = 200.
                                arrow.setXY((mPadRight - mPadLeft) / 2 + mPadLeft, mPadTop - mBallRadius * 3);
                                if(mSound != null) {mSound.arrowFireSound(mSoundEffect);}
                                break;
                            }
                        }
                    }
                }
            };
            mArrowFireTimer = new Timer();
            // Timer.schedule throws IllegalArgumentException unless mArrowFireSpeed is positive.
            mArrowFireTimer.schedule(mArrowFireTask, 1000, mArrowFireSpeed);
        }

        /**
         * A cancelled Timer cannot be scheduled again, so gameStart always creates new timers.
         * Clearing mIsRunnable makes the render thread return on its next frame.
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
