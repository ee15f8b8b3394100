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

public class NormalStage3_1_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener{

    private ArrayList<DrawObject> mObjectList;
    private int mScreenWidth, mScreenHeight, mSleepTime = 16;
    private float mBallRadius, mPadLeft, mPadRight, mPadTop, mPadBottom ;
    private Paint mPaint;
    private Timer mTimer, mSoundResetTimer, mArrowFireTimer, mCheckCollisionTimer;
    private TimerTask mTask, mSoundResetTask, mArrowFireTask, mCheckCollisionTask;
    private int mHP, mLife, mBlockCount, mItemTimer_Meteor,mItemTimer_SizeUp, mItemTimer_Magnet, mItemTimer_LengthUp, mItemTimer_ArrowFire, mMP, mMP_Plus, mCoin;
    private ProgressBar mHP_Bar, mMP_Bar;
    private SurfaceHolder mSurfaceHolder;
    private volatile boolean mIsRunnable;
    private ThornMovingBlock1 [] mBlocks = new ThornMovingBlock1[5];
    private Ball mBall;
    private Pad mPad;
    private Sound mSound;
    private boolean mSoundEffect, mGameStopSwitch, mSkill2_Switch, mSkill3_Switch, mSkillState, mHomeSwitch;
    private SharedPreferences mSP;
    private SharedPreferences.Editor mEditor;
    private Button mPreviousStageButton, mHomeButton, mNextStageButton, mSkillUse;
    private float mButtonAlphaSet;
    private boolean mStageNumberShowSwitch = true;
    private ItemState mItemState = new ItemState();
    private Arrow [] mArrow =  new Arrow[15];
    private Skill1 [] mSkill1;
    private Skill3 [] mSkill3;
    private TextView mItemText_Meteor, mItemText_SizeUp, mItemText_Magnet, mItemText_LengthUp, mItemText_ArrowFire;
    private Random mRan = new Random();
    private boolean mInterstitialAdSwitch;
    private InterstitialAd mInterstitialAd;
    private int mArrowFireSpeed;
    private Canvas mCanvas;
    private boolean mReadyObjectCheck = false;


    /* ==================================================== [ GAME VIEW CLASS ] ==================================================== */
    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {

        public void gameStart() {

            mGameStopSwitch = false;

            //----------------------------------- 그림을 그려줄 캔버스 역할을 할 스레드를 시작합니다. -----------------------------------//
            Thread gameThread = new Thread(new Runnable() {
                @Override
                public void run() {

                    // 최초 시작시 1초 지연시킵니다.
                    try {Thread.sleep(1000);}catch (InterruptedException e){e.printStackTrace();}

                    // Local to this thread, so the clear handling below (saving, removing objects,
                    // showing buttons) runs at most once per game thread.
                    boolean GameClear = true;

                    while (true) {
                        long startTime = System.currentTimeMillis();

                        // Each frame body runs while holding the activity's lock; anything else
                        // synchronized on the activity waits for a whole frame.
                        synchronized (NormalStage3_1_SurfaceView.this) {

                            // The loop ends only when mIsRunnable is false; mHomeSwitch is just
                            // cleared while the game is running.
                            if (mIsRunnable && mHomeSwitch) {
                                mHomeSwitch = false;
                            } else if (!mIsRunnable && mHomeSwitch || !mIsRunnable && !mHomeSwitch) {
                                return;
                            }

                            // 오브젝트가 아직 준비되지 않았으면 초기 설정을 한다.
                            if (!mReadyObjectCheck) {
                                // Objects are built lazily on the first frame, so the screen size
                                // must already be set.
                                readyObject(mScreenWidth, mScreenHeight);
                            }

                            mCanvas = mSurfaceHolder.lockCanvas();

                            // 캔버스를 얻지 못하면 다음 반복에서 다시 시도한다.
                            if (mCanvas == null) {
                                // This retry skips the frame-pacing sleep at the bottom, so a
                                // missing canvas is retried at once.
                                continue;
                            }

                            // [NOTE] 캔버스 "색"은 배경색 이다
                            mCanvas.drawColor(Color.BLACK);

                            // 스테이지 시작 문구
                            if (mStageNumberShowSwitch) {
                                stageNumberShow();
                            }

                            if (!mStageNumberShowSwitch) {

                                // 블록 수가 5가 아니면 효과음을 내고 블록 수를 5로 맞춘 뒤 블록을 그린다.
                                if (mBlockCount != 5 && mIsRunnable) {
                                    // Plays the sound, forces the count to 5, then draws the first
                                    // five entries of mObjectList.
                                    mSound.layA_BlockOrBossHP_Sound(mSoundEffect);
                                    mBlockCount = 5;
                                    for (int i = 0; i < mBlockCount; i++) {
                                        mObjectList.get(i).draw(mCanvas,mPaint);
                                    }
                                }

                                // 공과 패드의 좌표를 갱신하고 충돌을 검사한다.
                                setBallLTRB();
                                setPadLTRB();

                                // While skill 2 is active, the ball, pad, item and thorn checks
                                // are skipped, but arrows still hit blocks.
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

                                mHP_Bar.setProgress(mHP);

                                if (mSkillState) {
                                    mMP_Bar.setProgress(mMP);
                                }

                                if (mBlockCount == 5) {
                                    for (DrawObject o : mObjectList) {
                                        o.draw(mCanvas, mPaint);
                                    }

                                }

                                // Clearing depends on getBlockCount(), not on mBlockCount, which
                                // is held at 5 above.
                                if (getBlockCount() <= 0) {

                                    // 단 1회만 실행하기 위한 조건.
                                    if (GameClear) {

                                        // [Normal Stage 3-1 클리어 스위치를 true 로]
                                        mEditor.putBoolean("Normal Stage 3-1 Clear", true).commit();
                                        mEditor.putInt("Coin", mCoin).commit();

                                        // Positive life and HP keep the game-over check below from
                                        // firing on the frame the stage is cleared.
                                        mLife = 10;
                                        mHP = 300;

                                        // 공
                                        mObjectList.remove(mBall);

                                        // 화살
                                        for (Arrow ar : mArrow) {
                                            mObjectList.remove(ar);
                                        }

                                        // 스킬 1
                                        for (Skill1 s : mSkill1) {
                                            mObjectList.remove(s);
                                        }

                                        // 스킬 3
                                        for (Skill3 s : mSkill3) {
                                            mObjectList.remove(s);
                                        }

                                        // 이전/ 홈/ 다음 스테이지 버튼 가시화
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

                                        GameClear = false;
                                    }

                                    // 게임 클리어 문구
                                    mPaint.setColor(Color.YELLOW);
                                    // Text size scales with the ball: a radius of 10 px gives 60
                                    // px text.
                                    mPaint.setTextSize(mBallRadius * 6);
                                    mCanvas.drawText("C L E A R",
                                            (mScreenWidth / 2), (mScreenHeight * 0.2f), mPaint);

                                    // This is posted on every cleared frame, so the fade and the
                                    // ad check repeat until the switch is cleared.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {

                                            mPreviousStageButton.setAlpha(mButtonAlphaSet);
                                            mHomeButton.setAlpha(mButtonAlphaSet);
                                            mNextStageButton.setAlpha(mButtonAlphaSet);

                                            // mInterstitialAdSwitch is cleared on the first run
                                            // past half opacity, so at most one ad attempt happens
                                            // per clear.
                                            if (mButtonAlphaSet >= 0.5 && mInterstitialAdSwitch) {
                                                mInterstitialAdSwitch = false;
                                                // 3분의 1의 확률로 광고 출력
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

                                    // At 0.01 per frame and 16 ms frames, a fade from 0 to 1 takes
                                    // about 100 frames, or 1.6 s.
                                    if (mButtonAlphaSet < 1) {
                                        mButtonAlphaSet += 0.01;
                                    }

                                    // 아이템 관련 텍스트뷰 타이머 초기화
                                    mItemTimer_Meteor = 0;
                                    mItemTimer_SizeUp = 0;
                                    mItemTimer_Magnet = 0;
                                    mItemTimer_LengthUp = 0;
                                    mItemTimer_ArrowFire = 0;

                                }

                                if (mLife <= 0 || mHP <= 0) {
                                    // Runs on every frame while life or HP is at or below zero.
                                    gameOverDialog();
                                }

                                mSurfaceHolder.unlockCanvasAndPost(mCanvas);
                            } else {
                                continue;
                            }
                        }
                        long endTime = System.currentTimeMillis();
                        long diffTime = (endTime - startTime);
                        // This keeps a 16 ms frame: a 5 ms frame sleeps 11 ms, and a frame over 16
                        // ms does not sleep.
                        diffTime = mSleepTime - diffTime;
                        if (diffTime > 0) {
                            try {Thread.sleep(diffTime);} catch (InterruptedException e) {}
                        }
                    }
                }
            });
            // Set before start(); the thread first reads it after its 1 s delay.
            mIsRunnable = true;
            gameThread.start();


            //----------------------------------- 아이템 관련 텍스트뷰 타이머 기능 -----------------------------------//

            mTask = new TimerTask() {
                @Override
                public void run() {

                    // 스킬3에서 백그라운드에서 MP가 음수값이 될때의 예외처리 코드
                    if (mSkill3_Switch) {
                        // When MP runs out in the background, skill 3 is switched off and each
                        // Skill3 object is reset to its index position.
                        if (mMP <= 0) {
                            mSkillUse.setAlpha(0.5f);
                            mSkill3_Switch = false;

                            for (int i = 0; i < mSkill3.length; i++) {
                                mSkill3[i].setSwitch(false);
                                mSkill3[i].setXY(i);
                            }
                        }
                    }

                    if (mSkill3_Switch) {
                        // This task runs once a second, so skill 3 costs 3 MP per second.
                        mMP = mMP - 3;
                    }

                    if (mSkillState) {
                        // MP refills only below the bar's max and while skill 3 is off. A single
                        // step can overshoot the max by less than mMP_Plus.
                        if (mMP < mMP_Bar.getMax()) {
                            if (mBlockCount == 5) {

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

                    // UpdateUI
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // 아이템 텍스트뷰 업로드
                            mItemText_Meteor.setText(String.valueOf(mItemTimer_Meteor));
                            mItemText_SizeUp.setText(String.valueOf(mItemTimer_SizeUp));
                            mItemText_Magnet.setText(String.valueOf(mItemTimer_Magnet));
                            mItemText_LengthUp.setText(String.valueOf(mItemTimer_LengthUp));
                            mItemText_ArrowFire.setText(String.valueOf(mItemTimer_ArrowFire));

                        }
                    });

                    // 아이템 발동 ( 초 ) 카운트다운
                    if (!mSkill2_Switch) {
                        if (mItemTimer_Meteor != 0) {
                            mItemTimer_Meteor --;
                        }
                        if (mItemTimer_SizeUp != 0) {
                            mItemTimer_SizeUp --;
                        }
                        if (mItemTimer_Magnet != 0) {
                            mItemTimer_Magnet --;
                        }

                        if (mItemTimer_LengthUp != 0) {
                            mItemTimer_LengthUp --;
                        }
                        if (mItemTimer_ArrowFire != 0) {
                            mItemTimer_ArrowFire --;
                        }
                    }
                }
            };
            mTimer = new Timer();

            // ( 마지막 숫자는 반복 주기를 결정함 )
            mTimer.schedule(mTask, 1000, 1000);

            //----------------------------------- 사운드 초기화 기능 -----------------------------------//

            mSoundResetTask = new TimerTask() {
                @Override
                public void run() {
                    NormalStage3_1_SurfaceView.this.soundReset();
                }
            };
            mSoundResetTimer = new Timer();
            // ( 마지막 숫자는 반복 주기를 결정함 )
            mSoundResetTimer.schedule(mSoundResetTask, 10000, 10000);

            //----------------------------------- 아이템 발동에 따른 미사일 발사 기능 -----------------------------------//
            mArrowFireTask = new TimerTask() {
                @Override
                public void run() {
                    // Fires at most one idle arrow per tick. If all 15 are in flight, the tick
                    // does nothing.
                    if (mItemState.getItemState_ArrowFire()) {
                        for (Arrow item: mArrow) {
                            if (!item.getItemState_ArrowFire()) {

                                item.setItemState_ArrowFire(true);
                                // The arrow starts at the pad's center, three ball radii above the
                                // pad top. For a pad from 100 to 300, x = 200.
                                item.setXY((((mPadRight - mPadLeft) / 2) + mPadLeft), mPadTop - (mBallRadius * 3));
                                if (mSound != null) {
                                    mSound.arrowFireSound(mSoundEffect);
                                }
                                break;
                            }
                        }
                    } else {
                        return;
                    }
                }
            };
            mArrowFireTimer = new Timer();
            // Timer.schedule throws IllegalArgumentException unless mArrowFireSpeed is greater
            // than 0.
            mArrowFireTimer.schedule(mArrowFireTask, 1000, mArrowFireSpeed);

            //----------------------------------- 가시 블럭 충돌 체킹 기능 -----------------------------------//
            mCheckCollisionTask = new TimerTask() {
                @Override
                public void run() {

                    // 2번 스킬 발동 시, 아무 충돌 없음.
                    if (!mSkill2_Switch) {
                        for (ThornMovingBlock1 item: mBlocks) {
                            if (item.getIsExist() && item.getHard() >= 1) {
                                // A hit is one of these: the pad center is inside the thorn box,
                                // or the pad overlaps the box horizontally while straddling its
                                // top or bottom edge, or the pad straddles its left or right edge
                                // while overlapping vertically. Comparisons are strict, so
                                // touching edges do not count.
                                if (mPad.getX() > item.getThornLeft() && mPad.getX() < item.getThornRight() && mPad.getY() > item.getThornTop() && mPad.getY() < item.getThornBottom() ||
                                        mPad.getRightHitPoint() > item.getThornLeft() && mPad.getLeftHitPoint() < item.getThornRight() && mPadTop < item.getThornBottom() && mPadBottom > item.getThornBottom() ||
                                        mPad.getRightHitPoint() > item.getThornLeft() && mPad.getLeftHitPoint() < item.getThornRight() && mPadTop < item.getThornTop() && mPadBottom > item.getThornTop() ||
                                        mPad.getRightHitPoint() > item.getThornLeft() && mPad.getLeftHitPoint() < item.getThornLeft() && mPadTop < item.getThornBottom() && mPadBottom > item.getThornTop() ||
                                        mPad.getRightHitPoint() > item.getThornRight() && mPad.getLeftHitPoint() < item.getThornRight() && mPadTop < item.getThornBottom() && mPadBottom > item.getThornTop())
                                {
                                    // Checked every 100 ms, so each overlapping block can take up
                                    // to 10 HP per second.
                                    mHP--;
                                    // Restarts the pad's hit flash from index 0.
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
            // Thorn checks run on their own 100 ms period, independent of the frame rate.
            mCheckCollisionTimer.schedule(mCheckCollisionTask, 1000, 100);
        }
    }
}
