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

/**
 * Stage 1-1 activity. Its GameView runs the frame loop on its own thread, while Timer threads
 * handle the per-second MP and item countdowns, sound resets and arrow firing.
 */
public class NormalStage1_1_SurfaceView  extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    private InterstitialAd mInterstitialAd;
    private volatile boolean mIsRunnable; //게임 스레드 동작 스위치
    private boolean mHomeSwitch; //홈 버튼 스위치. 게임 스레드가 동작 중이면 false로 초기화된다
    private int mSleepTime = 16; //FPS 60
    private int mScreenWidth, mScreenHeight, mCoin, mHP, mMP, mLife, mMP_Plus, mArrowFireSpeed;
    private SharedPreferences mSP; private SharedPreferences.Editor mEditor;
    private SurfaceHolder mSurfaceHolder;private Canvas mCanvas;private Paint mPaint; private Sound mSound;
    private boolean mSoundEffect, mStageNumberShowSwitch = true, mReadyObjectCheck = false, mGameStopSwitch;
    private ProgressBar mHP_Bar, mMP_Bar;
    private Button mSkillUse, mHomeButton, mNextStageButton, mPreviousStageButton;
    private TextView mItemText_Meteor, mItemText_SizeUp, mItemText_Magnet, mItemText_LengthUp, mItemText_ArrowFire;
    private Ball mBall; private float mBallRadius, mPadLeft, mPadRight, mPadTop;
    private ArrayList<DrawObject> mObjectList; private Skill1[] mSkill1; private Skill3[] mSkill3;
    private boolean mSkill2_Switch, mSkill3_Switch, mSkillState;
    private ItemState mItemState = new ItemState();
    private Arrow[] mArrow = new Arrow[15];
    private Random mRan = new Random();
    private float mButtonAlphaSet;
    private int mBlockCount, mItemTimer_Meteor, mItemTimer_SizeUp, mItemTimer_Magnet, mItemTimer_LengthUp, mItemTimer_ArrowFire;
    private TimerTask mTask, mSoundResetTask, mArrowFireTask; private Timer mTimer, mSoundResetTimer, mArrowFireTimer;

    private boolean mInterstitialAdSwitch;

    /**
     * Surface that draws the stage. gameStart() launches the render thread and the three timers.
     */
    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {

        /**
         * Starts one render thread and three timers. All of them share the activity's fields.
         */
        public void gameStart() {

            mGameStopSwitch = false;
            Thread mainThread = new Thread(new Runnable() {
                                               @Override
                                               public void run() {

                                                   // Waits one second before the first frame.
                                                   try {Thread.sleep(1000);} catch (InterruptedException e) {e.printStackTrace();}

                                                   boolean firstClear = true;

                                                   while (true) {
                                                       long startTime = System.currentTimeMillis();

                                                       // Each frame runs while holding the activity's
                                                       // monitor, so other code that locks the same object
                                                       // waits until the frame is posted.
                                                       synchronized (NormalStage1_1_SurfaceView.this) {

                                                           // If the thread is running with the home flag set,
                                                           // the flag is cleared and the loop goes on. Both
                                                           // branches after it come down to stopping whenever
                                                           // mIsRunnable is false.
                                                           if (mIsRunnable && mHomeSwitch) {
                                                               mHomeSwitch = false;
                                                           } else if ((!mIsRunnable && mHomeSwitch) || (!mIsRunnable && !mHomeSwitch)) {
                                                               break; //게임 스레드 스위치가 꺼지면 게임 스레드를 멈춘다
                                                           }

                                                           if (!mReadyObjectCheck) {
                                                               readyObject(mScreenWidth, mScreenHeight);
                                                           }


                                                           // lockCanvas can return null while the surface is
                                                           // not ready. The frame is then retried at once,
                                                           // without the pacing sleep.
                                                           mCanvas = mSurfaceHolder.lockCanvas();
                                                           if (mCanvas == null)
                                                               continue;
                                                           mCanvas.drawColor(Color.BLACK);

                                                           if (mStageNumberShowSwitch) {
                                                               stageNumberShow();
                                                           }

                                                           if (mStageNumberShowSwitch)
                                                               continue;

                                                           // Intro ramp: each frame draws one more object until
                                                           // 20 are drawn. mObjectList must therefore hold at
                                                           // least 20 entries. The sound plays when the count
                                                           // is 0, 3, 6, ..., 18, so seven times in all.
                                                           if (mBlockCount != 20 && mIsRunnable) {
                                                               if (mBlockCount % 3 == 0) {
                                                                   if (mSound != null) {
                                                                       mSound.layA_BlockOrBossHP_Sound(mSoundEffect);
                                                                   }
                                                               }
                                                               mBlockCount++;
                                                               for (int a = 0; a < mBlockCount; a++) {
                                                                   mObjectList.get(a).draw(mCanvas, mPaint); //프레임마다 그리는 객체 수를 하나씩 늘린다
                                                               }

                                                           }

                                                           setBallLTRB();
                                                           setPadLTRB();

                                                           // While skill 2 is active, ball, pad, item and thorn
                                                           // collisions are skipped. Arrow hits are still
                                                           // checked.
                                                           if (!mSkill2_Switch) {
                                                               checkWallCollision();
                                                               checkPadCollision();
                                                               checkBlockCollision_Ball();
                                                               checkItemCollision();
                                                               checkThornCollision();
                                                           }

                                                           checkBlockCollision_Arrow();

                                                           if (mSkillState) {
                                                               skillRunner();
                                                           }

                                                           itemState_ShowAndApply();

                                                           //현재HP
                                                           mHP_Bar.setProgress(mHP);

                                                           if (mSkillState) {
                                                               mMP_Bar.setProgress(mMP);
                                                           }

                                                           // Once the ramp ends, every object in the list is
                                                           // drawn each frame, including objects added later.
                                                           if (mBlockCount == 20) { //객체 생성이 끝나면 모든 객체를 그린다
                                                               for (DrawObject drawObject : mObjectList) {
                                                                   drawObject.draw(mCanvas, mPaint);
                                                               }
                                                           }

                                                           // Stage clear. The block below runs only once, on
                                                           // the first cleared frame. The text, the fade and
                                                           // the timer reset that follow run on every frame
                                                           // after that.
                                                           if (getBlockCount() <= 0) {
                                                               if (firstClear) {
                                                                   // commit() writes each preference synchronously on
                                                                   // the render thread.
                                                                   mEditor.putBoolean("Normal Stage 1-1 Clear", true).commit();

                                                                   mEditor.putInt("Coin", mCoin).commit();
                                                                   // Life and HP are refilled, so the game-over check
                                                                   // below cannot fire after a clear.
                                                                   mLife = 10;
                                                                   mHP = 300;

                                                                   // Removes the ball, arrows and skill objects, so
                                                                   // only the remaining objects are drawn on the clear
                                                                   // screen.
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

                                                                   firstClear = false;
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

                                                                       // The interstitial gets at most one chance, once the
                                                                       // buttons reach half opacity. It is shown with a
                                                                       // one-in-three chance, unless "remove_ad" is set and
                                                                       // only if an ad is already loaded.
                                                                       if (mButtonAlphaSet >= 0.5) {
                                                                           if (mInterstitialAdSwitch) {
                                                                               mInterstitialAdSwitch = false;


                                                                               if ((mRan.nextInt(3) == 0) && !mSP.getBoolean("remove_ad", false)) {
                                                                                   if(mInterstitialAd.isLoaded()) {
                                                                                       mInterstitialAd.show();
                                                                                   }
                                                                               }
                                                                           }
                                                                       }
                                                                   }
                                                               });

                                                               // Fades the buttons in by 0.01 per frame. From 0
                                                               // this takes 50 frames (about 0.8 s at 16 ms) to
                                                               // reach 0.5, and 100 frames to reach 1.
                                                               if (mButtonAlphaSet < 1) {
                                                                   mButtonAlphaSet += 0.01;
                                                               }
                                                               // The item timers are held at zero on every frame
                                                               // after a clear.
                                                               mItemTimer_Meteor = 0;
                                                               mItemTimer_SizeUp = 0;
                                                               mItemTimer_Magnet = 0;
                                                               mItemTimer_LengthUp = 0;
                                                               mItemTimer_ArrowFire = 0;
                                                           }

                                                           if (mLife <= 0 || mHP <= 0) { //end Game
                                                               gameOverDialog();
                                                           }
                                                           mSurfaceHolder.unlockCanvasAndPost(mCanvas);
                                                       }

                                                       // Sleeps for whatever is left of the 16 ms frame
                                                       // budget. For example, a frame that took 10 ms
                                                       // sleeps 6 ms. A frame of 16 ms or longer does not
                                                       // sleep.
                                                       long GapTime = mSleepTime - System.currentTimeMillis() + startTime;

                                                       if (GapTime > 0) { //단말기마다 그림을 그리는 시간이 다 다르니, 그림을 시간 경과 시점부터 특정 시간 이후에 그리도록.
                                                           try {
                                                               Thread.sleep(GapTime);
                                                           } catch (InterruptedException e) {
                                                           }
                                                       }

                                                   }

                                               }
                                           }
            );

            // Set before start(), so the loop's first check sees the thread as running.
            mIsRunnable = true;
            mainThread.start();

            // Runs once per second, starting one second in, on the Timer thread.
            mTask = new TimerTask() {
                @Override
                public void run() {

                    // When MP runs out during skill 3, the skill ends, each Skill3 is reset to its
                    // slot position and the skill button is dimmed.
                    if (mSkill3_Switch && mMP <= 0) {
                        mSkillUse.setAlpha(0.5f);
                        mSkill3_Switch = false;
                        for (int a = 0; a < mSkill3.length; a++) {
                            mSkill3[a].setSwitch(false);
                            mSkill3[a].setXY(a);
                        }
                    }
                    // Skill 3 drains 3 MP per second.
                    if (mSkill3_Switch) {
                        mMP -= 3;
                    }

                    if (mSkillState) {
                        // MP regenerates by mMP_Plus per second, but only after the intro ramp and
                        // while skill 3 is off. The button lights up once MP reaches the bar
                        // maximum.
                        if (mMP < mMP_Bar.getMax() && mBlockCount == 20) {
                            if (!mSkill3_Switch) {
                                mMP += mMP_Plus;
                            }
                            if (mMP >= mMP_Bar.getMax()) {
                                if (!mSkill3_Switch) {
                                    mSkillUse.setAlpha(1.0f);
                                }
                            }
                        }
                    }

                    // Text views may only be changed on the UI thread.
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

                    // Item timers count down by one per second. They are frozen while skill 2 is
                    // active and never go below zero.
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

            // Calls soundReset() every 10 s, starting 10 s in.
            mSoundResetTask = new TimerTask() {
                @Override
                public void run() {

                    soundReset();

                }
            };
            mSoundResetTimer = new Timer();
            mSoundResetTimer.schedule(mSoundResetTask, 10000, 10000);

            // While the arrow-fire item is active, each tick fires at most one arrow: the first
            // idle one in the 15-slot array. If all 15 are in flight, nothing fires.
            mArrowFireTask = new TimerTask() {
                @Override
                public void run() {

                    if(mItemState.getItemState_ArrowFire()) {
                        for (Arrow arrow : mArrow) {
                            if (!arrow.getItemState_ArrowFire()) {
                                arrow.setItemState_ArrowFire(true);
                                // Launches from the pad's horizontal centre, three ball radii
                                // above the pad top. For example, a pad from 100 to 300 launches
                                // at x = 200.
                                arrow.setXY((mPadRight - mPadLeft) / 2 + mPadLeft, mPadTop - mBallRadius * 3);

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
            // The first arrow fires after one second, then one every mArrowFireSpeed milliseconds.
            mArrowFireTimer.schedule(mArrowFireTask, 1000, mArrowFireSpeed);

        }
    }
}
