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

/**
 * Game activity for this stage. The render thread, the timer threads and the UI thread all read
 * and write the fields below.
 */
public class NormalStage3_4_TextureView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    private Canvas mCanvas;

    private SharedPreferences mSP;
    private SharedPreferences.Editor mEditor;

    private Paint mPaint;

    private boolean mGameStopSwitch;

    private boolean mSoundEffect;

    private boolean mHomeSwitch;
    /**
     * Volatile because the render thread reads it in its loop while other code sets it.
     */
    private volatile boolean mIsRunnable;

    private Button mPreviousStageButton;
    private Button mHomeButton;
    private Button mNextStageButton;

    private boolean mStageNumberShowSwitch = true;

    private boolean mInterstitialAdSwitch;

    private int mScreenWidth;
    private int mScreenHeight;

    private float mButtonAlphaSet = 0;

    private int mBlockCount;
    private int mLife;
    private int mHP;
    private int mMP;
    private int mMP_Plus;
    private int mCoin;

    private float mSpeedX;

    private boolean mSkillState;        // class GameView 메소드로 공유 중.

    private boolean mSkill3_Switch;

    private boolean mSkill2_Switch;

    private int mItemTimer_Meteor;      // 아이템 타이머 -> 텍스트 표시
    private int mItemTimer_SizeUp;
    private int mItemTimer_Magnet;
    private int mItemTimer_LengthUp;
    private int mItemTimer_ArrowFire;

    private TextView mItemText_Meteor;
    private TextView mItemText_SizeUp;
    private TextView mItemText_Magnet;
    private TextView mItemText_LengthUp;
    private TextView mItemText_ArrowFire;

    private ProgressBar mHP_Bar;
    private ProgressBar mMP_Bar;

    private Button mSkillUse;

    private Ball mBall;
    private float mBallRadius;

    private Pad mPad;
    private float mPadLeft;
    private float mPadTop;
    private float mPadRight;
    private float mPadBottom;

    private Timer mTimer;
    private TimerTask mTask;

    private Timer mSoundResetTimer;
    private TimerTask mSoundResetTask;

    private Timer mArrowFireTimer;
    private TimerTask mArrowFireTask;
    private int mArrowFireSpeed;

    private Timer mCheckCollisionTimer;
    private TimerTask mCheckCollisionTask;

    /**
     * Target frame length in ms. At 16 ms this is about 60 frames per second.
     */
    private int mSleepTime = 16;

    /**
     * Seven thorn blocks. Each one is chained to the block before it in the render loop.
     */
    private ThornMovingBlock2[] mThornMovingBlocks = new ThornMovingBlock2[7];

    private ArrayList<DrawObject> mObjectList;

    private ItemState mItemState = new ItemState();

    /**
     * Pool of 15 arrows. An arrow can only be fired while it is not already in flight.
     */
    private Arrow[] mArrow = new Arrow[15];

    private Skill1[] mSkill1;
    private Skill3[] mSkill3;

    private Sound mSound;

    private Random mRan = new Random();  // 전면 광고 랜덤 발생

    private InterstitialAd mInterstitialAd;     // 전면 광고

    private boolean mReadyObjectCheck = false;  // 오브젝트 생성 단번에 했는지 체크 변수(중간에 끊기는 경우)

    /**
     * Surface that runs the game: a render loop plus four timers, all started by gameStart.
     */
    class GameView extends TextureView implements TextureView.SurfaceTextureListener, View.OnTouchListener, methodZip {

        /**
         * Starts the render thread, then the item/MP timer, the sound reset timer, the arrow timer
         * and the thorn collision timer. Each timer's first run is delayed 1 s (10 s for sound),
         * in step with the render thread's opening sleep.
         */
        public void gameStart() {
            mGameStopSwitch = false;

            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The first frame is drawn only after 1 s.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    // Makes the stage-clear save and the button setup run on the first cleared
                    // frame only, once per thread started.
                    boolean onlyOnce = true;

                    while (true) {
                        long oldTime = System.currentTimeMillis();

                        // Every frame is built while holding the activity's lock.
                        synchronized (NormalStage3_4_TextureView.this) {
                            // Runnable with home set means resume, so the flag is cleared and the
                            // frame goes on. Not runnable ends the thread, whether it is a pause
                            // (home set) or a termination (home clear).
                            if (mIsRunnable && mHomeSwitch) {
                                mHomeSwitch = false;
                            } else if (!mIsRunnable && mHomeSwitch) {
                                // pause
                                break;
                            } else if (!mIsRunnable && !mHomeSwitch) {
                                // terminate
                                break;
                            }

                            // 오브젝트 생성 단번에 했는지 체크
                            if (!mReadyObjectCheck) {
                                // 벽돌 만들기
                                readyObject(mScreenWidth, mScreenHeight);
                            }

                            // lockCanvas can return null while the surface is not ready.
                            mCanvas = lockCanvas();

                            if (mCanvas == null) {
                                // Retries at once. This skips the frame sleep at the end of the
                                // loop.
                                continue;
                            }

                            // draw
                            mCanvas.drawColor(Color.BLACK);

                            if (mStageNumberShowSwitch) {
                                // Draws the stage number, then ends the frame before any game
                                // update.
                                stageNumberShow();
                            }

                            // Collisions, timers shown on screen and the frame sleep are all
                            // skipped while the stage number is up.
                            if (mStageNumberShowSwitch) {
                                continue;
                            }

                            // ObjectList 그리기
                            if (mBlockCount != 50) {
                                // mBlockCount works as a sentinel. Any value other than 50 draws
                                // the object list once (with a sound when the value is a multiple
                                // of 3), then it is set to 50. The one-second timer only adds MP
                                // once it reads 50.
                                if (mIsRunnable) {
                                    if (mBlockCount % 3 == 0) {
                                        if (mSound != null) {
                                            mSound.layA_BlockOrBossHP_Sound(mSoundEffect);
                                        }
                                    }

                                    mBlockCount = 50;

                                    for (int i = 0; i < mBlockCount; i++) {
                                        // Draws mBlockCount objects, which is 50 by now, so the
                                        // list must hold at least 50 entries.
                                        mObjectList.get(i).draw(mCanvas, mPaint);
                                    }
                                }
                            }

                            // Ball Speed 0
                            mBall.setSpeedX(0f);

                            // Pad와 Ball 동기화
                            if (mBall.getX() > mPad.getX()) {
                                // The ball's own X speed is zeroed each frame. Instead it steps
                                // mSpeedX toward the pad's X.
                                mBall.setX(mBall.getX() - mSpeedX);
                            } else if (mBall.getX() < mPad.getX()) {
                                mBall.setX(mBall.getX() + mSpeedX);
                            }

                            // Within 3 steps of the pad it snaps onto it. Example: with mSpeedX 5,
                            // ball at 100 and pad at 112, the ball steps to 105. That is within
                            // 15, so it snaps to 112.
                            if (mBall.getX() < mPad.getX() + mSpeedX * 3 && mBall.getX() > mPad.getX() - mSpeedX * 3) {
                                mBall.setX(mPad.getX());
                            }

                            // Edges are refreshed after moving, so this frame's collision checks
                            // use current positions.
                            setBallLTRB();
                            setPadLTRB();

                            // mSkill2_Switch == true 시 충돌 체크 정지
                            if (!mSkill2_Switch) {
                                checkWallCollision();       // Ball&Wall 충돌
                                checkPadCollision();        // Ball&Pad 충돌
                                checkBlockCollision_Ball(); // Ball&Block 충돌
                                checkItemCollision();       // Pad&Item 충돌
                            }

                            // Arrows still hit blocks while skill 2 stops the other collisions.
                            checkBlockCollision_Arrow(); // Arrow&Block 충돌

                            if (mSkillState) {
                                skillRunner();
                            }

                            // Item 활성화 및 적용
                            itemState_ShowAndApply();

                            // 가시벽 제어
                            for (int i = 0; i < mThornMovingBlocks.length; i++) {
                                // Chains each thorn block to the one after it. When both move the
                                // same way, the next block is placed one seventh of the screen
                                // height away: below when moving down, above when moving up.
                                // Example: height 1400 gives 200 px. Opposite or zero speeds leave
                                // positions alone. Index 6 has no case, since it has no next
                                // block. Going in index order lets block 0's position carry down
                                // the whole chain in one frame.
                                switch (i) {
                                    case 0:

                                        if (mThornMovingBlocks[0].getSpeedY() > 0 &&
                                                mThornMovingBlocks[1].getSpeedY() > 0) {
                                            mThornMovingBlocks[1].setY
                                                    (mThornMovingBlocks[0].getY()
                                                            + mScreenHeight / 7);
                                        } else if (mThornMovingBlocks[0].getSpeedY() < 0 &&
                                                mThornMovingBlocks[1].getSpeedY() < 0) {
                                            mThornMovingBlocks[1].setY
                                                    (mThornMovingBlocks[0].getY()
                                                            - mScreenHeight / 7);
                                        }

                                        break;

                                    case 1:

                                        if (mThornMovingBlocks[1].getSpeedY() > 0 &&
                                                mThornMovingBlocks[2].getSpeedY() > 0) {
                                            mThornMovingBlocks[2].setY
                                                    (mThornMovingBlocks[1].getY()
                                                            + mScreenHeight / 7);
                                        } else if (mThornMovingBlocks[1].getSpeedY() < 0 &&
                                                mThornMovingBlocks[2].getSpeedY() < 0) {
                                            mThornMovingBlocks[2].setY
                                                    (mThornMovingBlocks[1].getY()
                                                            - mScreenHeight / 7);
                                        }

                                        break;

                                    case 2:

                                        if (mThornMovingBlocks[2].getSpeedY() > 0 && mThornMovingBlocks[3].getSpeedY() > 0) {
                                            mThornMovingBlocks[3].setY(mThornMovingBlocks[2].getY()
                                                    + mScreenHeight / 7);
                                        } else if (mThornMovingBlocks[2].getSpeedY() < 0 && mThornMovingBlocks[3].getSpeedY() < 0) {
                                            mThornMovingBlocks[3].setY
                                                    (mThornMovingBlocks[2].getY()
                                                            - mScreenHeight / 7);
                                        }

                                        break;

                                    case 3:

                                        if (mThornMovingBlocks[3].getSpeedY() > 0 && mThornMovingBlocks[4].getSpeedY() > 0) {
                                            mThornMovingBlocks[4].setY
                                                    (mThornMovingBlocks[3].getY()
                                                            + mScreenHeight / 7);
                                        } else if (mThornMovingBlocks[3].getSpeedY() < 0 && mThornMovingBlocks[4].getSpeedY() < 0) {
                                            mThornMovingBlocks[4].setY
                                                    (mThornMovingBlocks[3].getY()
                                                            - mScreenHeight / 7);
                                        }

                                        break;

                                    case 4:

                                        if (mThornMovingBlocks[4].getSpeedY() > 0 && mThornMovingBlocks[5].getSpeedY() > 0) {
                                            mThornMovingBlocks[5].setY
                                                    (mThornMovingBlocks[4].getY()
                                                            + mScreenHeight / 7);
                                        } else if (mThornMovingBlocks[4].getSpeedY() < 0 && mThornMovingBlocks[5].getSpeedY() < 0) {
                                            mThornMovingBlocks[5].setY
                                                    (mThornMovingBlocks[4].getY()
                                                            - mScreenHeight / 7);
                                        }

                                        break;

                                    case 5:

                                        if (mThornMovingBlocks[5].getSpeedY() > 0 && mThornMovingBlocks[6].getSpeedY() > 0) {
                                            mThornMovingBlocks[6].setY
                                                    (mThornMovingBlocks[5].getY()
                                                            + mScreenHeight / 7);
                                        } else if (mThornMovingBlocks[5].getSpeedY() < 0 && mThornMovingBlocks[6].getSpeedY() < 0) {
                                            mThornMovingBlocks[6].setY
                                                    (mThornMovingBlocks[5].getY()
                                                            - mScreenHeight / 7);
                                        }

                                        break;
                                }
                            }

                            // Hp, Mp Bar
                            mHP_Bar.setProgress(mHP);
                            // The MP bar only changes while the skill state is on.
                            if (mSkillState) {
                                mMP_Bar.setProgress(mMP);
                            }

                            // Block Item 표시
                            if (mBlockCount == 50) {
                                // After the sentinel is set, every object is drawn each frame.
                                for (DrawObject dO : mObjectList) {
                                    dO.draw(mCanvas, mPaint);
                                }
                            }

                            // Stage clear. The save, the object removal and the button setup run
                            // once. The CLEAR text, the button fade and the timer reset below
                            // repeat every frame.
                            if (getBlockCount() <= 0) {
                                // StageClear

                                if (onlyOnce) {
                                    // commit() writes each value synchronously on the render
                                    // thread, while the lock is held.
                                    mEditor.putBoolean("Normal Stage 3-4 Clear", true).commit();
                                    mEditor.putInt("Coin", mCoin).commit();

                                    // Life and HP are set above zero, so the game-over check below
                                    // does not fire once the stage is cleared.
                                    mLife = 10;
                                    mHP = 300;

                                    // Takes the ball, arrows, skill effects and thorn blocks off
                                    // the list, so only the remaining objects keep being drawn.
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
                                    for (int i = 0; i < mThornMovingBlocks.length; i++) {
                                        mObjectList.remove(mThornMovingBlocks[i]);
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

                                mPaint.setColor(Color.YELLOW);
                                mPaint.setTextSize(mBallRadius * 6);

                                mCanvas.drawText("C L E A R", mScreenWidth / 2, mScreenHeight * 0.2f, mPaint);

                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Fades the buttons in. The alpha rises by 0.01 per frame
                                        // until it reaches 1, about 100 frames or 1.6 s at 16 ms.
                                        mPreviousStageButton.setAlpha(mButtonAlphaSet);
                                        mHomeButton.setAlpha(mButtonAlphaSet);
                                        mNextStageButton.setAlpha(mButtonAlphaSet);

                                        if (mButtonAlphaSet >= 0.5) {
                                            // Once the fade passes 0.5, the ad is tried once. It
                                            // shows with 1 chance in 3, and only if remove_ad is
                                            // not set and the ad has loaded.
                                            if (mInterstitialAdSwitch) {
                                                mInterstitialAdSwitch = false;

                                                // 전면 광고 표시
                                                if (mRan.nextInt(3) == 0) {
                                                    if (!mSP.getBoolean("remove_ad", false)) {
                                                        if (mInterstitialAd.isLoaded()) {
                                                            mInterstitialAd.show();
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                });

                                if (mButtonAlphaSet < 1.0f) {
                                    // The double 0.01 is narrowed to float by the compound
                                    // assignment.
                                    mButtonAlphaSet += 0.01;
                                }

                                // Zeroed every frame after clear, so the timer texts show 0.
                                mItemTimer_Meteor = 0;
                                mItemTimer_SizeUp = 0;
                                mItemTimer_Magnet = 0;
                                mItemTimer_LengthUp = 0;
                                mItemTimer_ArrowFire = 0;

                                onlyOnce = false;
                            }

                            if (mLife <= 0 || mHP <= 0) {
                                gameOverDialog();
                            }
                            unlockCanvasAndPost(mCanvas);
                        }

                        // Sleeps for what remains of the frame. Example: a 10 ms frame sleeps 6
                        // ms. A frame of 16 ms or more does not sleep at all.
                        long sleepTime = mSleepTime - System.currentTimeMillis() + oldTime;
                        try {
                            if (sleepTime > 0) {
                                Thread.sleep(sleepTime);
                            }
                        } catch (InterruptedException e) {
                        }
                    }
                }
            });

            // Set before start so the first loop pass does not end the thread.
            mIsRunnable = true;
            thread.start();

            // 1000ms 타이머
            mTask = new TimerTask() {
                @Override
                public void run() {
                    // MP is checked before the drain. This lets MP go as low as -2 before skill 3
                    // stops on the next tick. On stop, each Skill3 is reset to its slot position.
                    if (mSkill3_Switch) {
                        if (mMP <= 0) {
                            mSkillUse.setAlpha(0.5f);
                            mSkill3_Switch = false;
                            for (int i = 0; i < mSkill3.length; i++) {
                                mSkill3[i].setSwitch(mSkill3_Switch);
                                mSkill3[i].setXY(i);
                            }
                        }
                    }

                    if (mSkill3_Switch) {
                        // Skill 3 costs 3 MP per second.
                        mMP = mMP - 3;
                    }

                    if (mSkillState) {
                        // MP only regenerates when the skill state is on, MP is below the bar
                        // maximum, the objects are shown and skill 3 is off. One step can
                        // overshoot the maximum.
                        if (mMP < mMP_Bar.getMax()) {
                            if (mBlockCount == 50) {
                                if (!mSkill3_Switch) {
                                    mMP = mMP + mMP_Plus;
                                }
                                if (mMP >= mMP_Bar.getMax()) {
                                    if (!mSkill3_Switch) {
                                        mSkillUse.setAlpha(1.0f);
                                    }
                                }
                            }
                        }
                    }

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The texts show the values from before this tick's countdown.
                            mItemText_Meteor.setText(String.valueOf(mItemTimer_Meteor));
                            mItemText_SizeUp.setText(String.valueOf(mItemTimer_SizeUp));
                            mItemText_Magnet.setText(String.valueOf(mItemTimer_Magnet));
                            mItemText_LengthUp.setText(String.valueOf(mItemTimer_LengthUp));
                            mItemText_ArrowFire.setText(String.valueOf(mItemTimer_ArrowFire));
                        }
                    });

                    // Item timers pause while skill 2 is active and stop at 0.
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
            // First run after 1 s, then once every second.
            mTimer.schedule(mTask, 1000L, 1000L);

            // 10초 마다 SoundReset
            mSoundResetTask = new TimerTask() {
                @Override
                public void run() {
                    NormalStage3_4_TextureView.this.soundReset();
                }
            };

            mSoundResetTimer = new Timer();
            mSoundResetTimer.schedule(mSoundResetTask, 10000L, 10000L);

            // Arrow Fire timer
            mArrowFireTask = new TimerTask() {
                @Override
                public void run() {
                    // Fires at most one arrow per tick, into the first free slot. Nothing fires if
                    // all 15 are in flight.
                    if (mItemState.getItemState_ArrowFire()) {
                        for (Arrow arrow : mArrow) {
                            if (!arrow.getItemState_ArrowFire()) {
                                arrow.setItemState_ArrowFire(true);
                                // Spawns at the pad's center X, 3 ball radii above the pad top.
                                // Example: pad from 100 to 300 gives X 200.
                                arrow.setXY(
                                        (mPadRight - mPadLeft) / 2f + mPadLeft,
                                        mPadTop - mBallRadius * 3);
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
            // Timer.schedule throws IllegalArgumentException if mArrowFireSpeed is not positive.
            mArrowFireTimer.schedule(mArrowFireTask, 1000L, mArrowFireSpeed);

            // Check Collision Timer
            mCheckCollisionTask = new TimerTask() {
                @Override
                public void run() {
                    // mSkill2_Switch == false 시
                    if (!mSkill2_Switch) {
                        // 가시벽과 충돌 판단
                        for (ThornMovingBlock2 thornMovingBlock2 : mThornMovingBlocks) {
                            // A hit is any of these: the pad center lies inside the block, the pad
                            // spans the block's bottom or top edge while overlapping it
                            // horizontally, or the pad straddles its left or right edge while
                            // overlapping it vertically.
                            if ((mPad.getX() > thornMovingBlock2.getLeft() && mPad.getX() < thornMovingBlock2.getRight() &&
                                    mPad.getY() > thornMovingBlock2.getTop() && mPad.getY() < thornMovingBlock2.getBottom())
                                    || (mPad.getRightHitPoint() > thornMovingBlock2.getLeft() && mPad.getLeftHitPoint() < thornMovingBlock2.getRight() &&
                                    mPadTop < thornMovingBlock2.getBottom() && mPadBottom > thornMovingBlock2.getBottom())
                                    || (mPad.getRightHitPoint() > thornMovingBlock2.getLeft() && mPad.getLeftHitPoint() < thornMovingBlock2.getRight() &&
                                    mPadTop < thornMovingBlock2.getTop() && mPadBottom > thornMovingBlock2.getTop())
                                    || (mPad.getRightHitPoint() > thornMovingBlock2.getLeft() && mPad.getLeftHitPoint() < thornMovingBlock2.getLeft() &&
                                    mPadTop < thornMovingBlock2.getBottom() && mPadBottom > thornMovingBlock2.getTop())
                                    || (mPad.getRightHitPoint() > thornMovingBlock2.getRight() && mPad.getLeftHitPoint() < thornMovingBlock2.getRight() &&
                                    mPadTop < thornMovingBlock2.getBottom() && mPadBottom > thornMovingBlock2.getTop())) {
                                // 블록이 남아 있을 시에만 체크
                                if (getBlockCount() > 0) {
                                    // Each block touching the pad costs 3 HP per 100 ms tick, so
                                    // up to 30 HP per second per block. There is no damage after
                                    // clear or while skill 2 is active.
                                    mHP = mHP - 3;

                                    mPad.setAlphaSwitch(true);
                                    mPad.setAlphaIndex123(0);
                                    boom2_2(mPad.getX(), mPad.getY());
                                }
                            }
                        }
                    }
                }
            };
            mCheckCollisionTimer = new Timer();
            // Thorn contact is checked every 100 ms, apart from the render loop.
            mCheckCollisionTimer.schedule(mCheckCollisionTask, 1000L, 100L);
        }
    }
}
