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

public class EasyStage1_4_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    /**
     * Runs the game loop and its timers for this stage.
     */
    class GameView extends SurfaceView
            implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {

        //게임시작 메소드
        public void gameStart() {
            mGameStopSwitch = false;

            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    //게임 루프 시작 전에 1초 대기
                    try {
                        // This matches the 1 s initial delay of the item and arrow timers, so the
                        // loop and the timers begin together.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    boolean b = true;

                    while (true) {
                        long startTime = System.currentTimeMillis();
                        // The whole frame, from lockCanvas to unlockCanvasAndPost, runs while
                        // holding the activity's monitor, so any code that synchronizes on the
                        // activity waits up to a full frame.
                        synchronized (EasyStage1_4_SurfaceView.this) {
                            //만일 스레드가 계속돌고있다면, 그리고 변수 mHome Switch 가 true 라면
                            if (mIsRunnable && mHomeSwitch) {
                                //그렇다면 이제 쓸모없으니 mHome Switch를 false로 바꾼다.
                                mHomeSwitch = false;
                            }

                            //만일 스레드가 계속돌고있지 않다면, 그리고 변수 mHome Switch가 true라면
                            else if (!mIsRunnable && mHomeSwitch) {
                                //그렇다면, 스레드가 꺼진 이유는 HOME 버튼을 눌렀기 때문이라는 것이다.
                                //thread를 종료시킨다.

                                return;
                            }

                            //만일 스레드가 계속돌고있지 않고, 그리고 변수 mHome Switch가 false라면
                            else if (!mIsRunnable && !mHomeSwitch) {
                                //그렇다면, 스레드가 꺼진 이유는 일반적인 destroyed 때문이라는 것이다.
                                //그렇기에 thread를 종료시킨다.

                                return;
                            }

                            // Objects are set up on the game thread from the screen size. This
                            // repeats on every frame while mReadyObjectCheck stays false.
                            if (!mReadyObjectCheck) {
                                readyObject(mScreenWidth, mScreenHeight);
                            }

                            mCanvas = mSurfaceHolder.lockCanvas();

                            if (mCanvas == null) {
                                // No canvas was locked, so nothing needs unlocking. The continue
                                // also skips the frame sleep, so the loop retries at once until
                                // the surface yields a canvas.
                                continue;
                            }

                            mCanvas.drawColor(Color.BLACK);

                            //만일 스테이지 넘버 보여주기 변수가 true라면,
                            if (mStageNumberShowSwitch) {
                                stageNumberShow();
                            }

                            //스테이지 넘버를 보여주는 동안에는 아래 게임 처리를 하지 않는다.
                            if (mStageNumberShowSwitch) {
                                continue;
                            }

                            //만일 아직 블록이 다 나타나지 않았고, 그리고 게임이 돌고 있다면
                            if (mBlockCount != 80 && mIsRunnable) {
                                //블록을 한 프레임에 하나씩 늘려가며 그려서 차례로 나타나게 한다.
                                //블록 3개마다 효과음을 낸다.
                                if (mBlockCount % 3 == 0 && mSound != null) {
                                    mSound.layA_BlockOrBossHP_Sound(mSoundEffect);
                                }

                                mBlockCount++;

                                // Draws the first mBlockCount entries of mObjectList, so the 80
                                // blocks must be the first 80 entries of the list.
                                for (int i = 0; i < mBlockCount; i++) {
                                    mObjectList.get(i).draw(mCanvas, mPaint);
                                }
                            }

                            setBallLTRB();
                            setPadLTRB();

                            //만일 스킬2가 사용될 때는 아래기능들이 사용되지 않아야 한다.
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

                            // The HP bar follows mHP only when mBossClearState is set. The MP bar
                            // follows mMP only when mSkillState is set.
                            if (mBossClearState) {
                                mHP_Bar.setProgress(mHP);
                            }

                            if (mSkillState) {
                                mMP_Bar.setProgress(mMP);
                            }

                            //블록이 다 나타난 뒤에는 리스트의 모든 객체를 그린다.
                            if (mBlockCount == 80) {
                                for (DrawObject dObj : mObjectList) {
                                    dObj.draw(mCanvas, mPaint);
                                }
                            }

                            //남은 블록이 없다면 스테이지 클리어.
                            if (getBlockCount() <= 0) {
                                // b is local to this thread, so saving, refilling and showing the
                                // buttons happen once per gameStart. The clear text, fade and
                                // timer reset below run on every later frame.
                                if (b) {
                                    //클리어유무를 true로 저장.
                                    mEditor.putBoolean("Easy Stage 1-4 Clear", true).commit();
                                    mEditor.putInt("Coin",mCoin).commit();
                                    //클리어 뒤 게임오버 조건에 걸리지 않도록 라이프와 HP를 채운다.
                                    mLife = 10;
                                    mHP = 300;

                                    //볼, 화살, 스킬 객체를 그리기 리스트에서 지운다.
                                    mObjectList.remove(mBall);
                                    for (Arrow a : mArrow) {
                                        mObjectList.remove(a);
                                    }
                                    for (Skill1 sA : mSkill1) {
                                        mObjectList.remove(sA);
                                    }
                                    for (Skill3 sC : mSkill3) {
                                        mObjectList.remove(sC);
                                    }

                                    //클리어 처리가 한 번만 실행되도록 false로 바꾼다.
                                    b = false;

                                    //UI 쓰레드 이용할 때
                                    EasyStage1_4_SurfaceView.this.runOnUiThread(new Runnable() {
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
                                mPaint.setTextSize(mBallRadius * 6);
                                mCanvas.drawText("C L E A R", mScreenWidth / 2, mScreenHeight * 0.2F, mPaint);

                                //버튼 애니메이션 효과 주는 코드들
                                EasyStage1_4_SurfaceView.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mPreviousStageButton.setAlpha(mButtonAlphaSet);
                                        mHomeButton.setAlpha(mButtonAlphaSet);
                                        mNextStageButton.setAlpha(mButtonAlphaSet);

                                        if (mButtonAlphaSet >= 0.5) {
                                            //만일 인터스티셜광고 on 상태라면.
                                            if (mInterstitialAdSwitch) {
                                                //광고on 상태 스위치를 off 해주고.
                                                mInterstitialAdSwitch = false;

                                                //3분의 1 확률에 걸렸다면,
                                                if (mRan.nextInt(3) == 0) {
                                                    //광고제거 결제를 하지 않았다면
                                                    if (!mSP.getBoolean("remove_ad", false)) {
                                                        //그리고 제대로 광고가 로드되었다면.
                                                        if (mInterstitialAd.isLoaded()) {
                                                            //이제 광고를 보여준다.
                                                            mInterstitialAd.show();
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                });

                                // Fades by 0.01 per frame. From 0 it reaches 0.5 after 50 frames
                                // (about 0.8 s) and 1 after about 100 frames. Float steps can end
                                // slightly above 1.
                                if (mButtonAlphaSet < 1) {
                                    mButtonAlphaSet += 0.01;
                                }

                                //아이템 타이머를 다 0으로 해주는 역할.
                                mItemTimer_Meteor = 0;
                                mItemTimer_SizeUp = 0;
                                mItemTimer_Magnet = 0;
                                mItemTimer_LengthUp = 0;
                                mItemTimer_ArrowFire = 0;
                            }

                            //라이프나 HP가 다 떨어지면 게임오버.
                            if (mLife <= 0 || mHP <= 0) {
                                gameOverDialog();
                            }

                            mSurfaceHolder.unlockCanvasAndPost(mCanvas);
                        }

                        long endTime = System.currentTimeMillis();

                        //한 프레임이 mSleepTime 보다 일찍 끝났다면 남은 시간만큼 대기한다.
                        long newSleepTime = mSleepTime - endTime + startTime;

                        if (newSleepTime > 0) {
                            try {
                                Thread.sleep(newSleepTime);
                            } catch (InterruptedException e) {
                            }
                        }
                    }
                }
            });

            // The flag is set before the thread starts, so the first loop pass does not exit. The
            // loop exits whenever mIsRunnable is false, whatever mHomeSwitch holds.
            mIsRunnable = true;
            thread.start();

            // Runs once per second on the Timer's own thread, without the activity monitor the
            // game loop holds.
            mTask = new TimerTask() {

                @Override
                public void run() {

                    //만일 스킬3가 사용되고 있는중인데, mMP가 0이면,
                    if (mSkill3_Switch && mMP <= 0) {

                        //버튼을 50%의 alpha값으로 돌려놓고,
                        mSkillUse.setAlpha(0.5F);

                        //스킬3 스위치를 꺼주고,
                        mSkill3_Switch = false;

                        //그리고 모든 mSkill3 객체를 OFF 해주고
                        //해당 객체의 위치를 다시 정해둔다.
                        for (int i = 0; i < mSkill3.length; i++) {
                            mSkill3[i].setSwitch(false);
                            mSkill3[i].setXY(i);
                        }
                    }

                    //스킬3가 사용되고 있는 상황이면,
                    if (mSkill3_Switch) {
                        //mMP를 3씩 깍는다.
                        mMP = mMP - 3;
                    }

                    //만일 스킬을 쓸 수 있는 상태이고, MP가 아직 다 차지 않았으며, 블록이 다 나타났을 때,
                    if (mSkillState && mMP < mMP_Bar.getMax() && mBlockCount == 80) {
                        //스킬3를 사용하지 않을 때만
                        if (!mSkill3_Switch) {
                            mMP = mMP + mMP_Plus;
                        }

                        //...그 값이 만일 mMP_Bar의 MAX 값이라면,
                        if (mMP >= mMP_Bar.getMax()) {
                            //만일 mSkill3를 사용하고 있지 않다면,
                            if (!mSkill3_Switch) {
                                //버튼을 클릭할 수 있도록 보여준다.
                                mSkillUse.setAlpha(1);
                            }
                        }
                    }

                    //UI Thread를 이용하는 방법!!
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            //itemText에 아이템 타이머를 표시한다.
                            mItemText_Meteor.setText(String.valueOf(mItemTimer_Meteor));
                            mItemText_SizeUp.setText(String.valueOf(mItemTimer_SizeUp));
                            mItemText_Magnet.setText(String.valueOf(mItemTimer_Magnet));
                            mItemText_LengthUp.setText(String.valueOf(mItemTimer_LengthUp));
                            mItemText_ArrowFire.setText(String.valueOf(mItemTimer_ArrowFire));
                        }
                    });

                    // Item timers freeze while skill 2 is active. Otherwise each counts down one
                    // per second and stops at 0.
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
            // Timer.schedule repeats with a fixed delay. Like the other timers, it starts after
            // the game thread's 1 s wait.
            mTimer.schedule(mTask, 1000, 1000);

            mSoundResetTask = new TimerTask() {
                @Override
                public void run() {
                    EasyStage1_4_SurfaceView.this.soundReset();
                }
            };

            mSoundResetTimer = new Timer();
            // Calls soundReset every 10 s, the first call 10 s after start.
            mSoundResetTimer.schedule(mSoundResetTask, 10000, 10000);

            //아이템 발사체 화살 타이머
            mArrowFireTask = new TimerTask() {
                @Override
                public void run() {
                    // Each tick launches at most one arrow: the first idle one of the 15. If all
                    // 15 are in flight, the tick fires nothing.
                    if (mItemState.getItemState_ArrowFire()) {
                        for (Arrow a : mArrow) {
                            if (!a.getItemState_ArrowFire()) {
                                a.setItemState_ArrowFire(true);
                                // The arrow starts centred on the pad, three ball radii above its
                                // top edge.
                                a.setXY(mPadLeft + ((mPadRight - mPadLeft) / 2), mPadTop - (mBallRadius * 3));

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
            // mArrowFireSpeed is the period in ms. Timer.schedule throws IllegalArgumentException
            // if it is zero or negative.
            mArrowFireTimer.schedule(mArrowFireTask, 1000, mArrowFireSpeed);
        }
    }

    /**
     * Written outside the game thread and read by it every frame, hence volatile.
     */
    private volatile boolean mIsRunnable;
    private SurfaceHolder mSurfaceHolder;
    private Canvas mCanvas;
    private Paint mPaint;
    /**
     * Frame budget in ms, about 62 frames per second.
     */
    private int mSleepTime = 16;
    private boolean mStageNumberShowSwitch = true;
    private TimerTask mTask;
    private Timer mTimer;
    private int mBlockCount;
    private ArrayList<DrawObject> mObjectList;
    private int mScreenWidth;
    private int mScreenHeight;
    private int mLife;
    private int mHP;

    private ProgressBar mHP_Bar;
    private ProgressBar mMP_Bar;
    private Button mNextStageButton;
    private Button mPreviousStageButton;
    private Button mHomeButton;

    private boolean mBossClearState;
    private float mBallRadius;

    private Ball mBall;

    private float mPadLeft;
    private float mPadTop;
    private float mPadRight;

    private int mMP;
    private int mMP_Plus;
    private Button mSkillUse;

    private ItemState mItemState = new ItemState();
    private int mItemTimer_Meteor;
    private TextView mItemText_Meteor;
    private int mItemTimer_SizeUp;
    private TextView mItemText_SizeUp;
    private int mItemTimer_Magnet;
    private TextView mItemText_Magnet;
    private int mItemTimer_LengthUp;
    private int mArrowFireSpeed;
    private TextView mItemText_LengthUp;

    /**
     * Caps the number of arrows in flight at once at 15.
     */
    private Arrow[] mArrow = new Arrow[15];

    private int mItemTimer_ArrowFire;
    private TextView mItemText_ArrowFire;

    private TimerTask mArrowFireTask;
    private Timer mArrowFireTimer;

    private Random mRan = new Random();
    private boolean mSkillState;
    private Skill1[] mSkill1;
    private Skill3[] mSkill3;

    private TimerTask mSoundResetTask;
    private Timer mSoundResetTimer;

    private float mButtonAlphaSet;

    private Sound mSound;

    private boolean mSkill2_Switch;
    private boolean mSkill3_Switch;

    private InterstitialAd mInterstitialAd;
    private boolean mInterstitialAdSwitch;

    private boolean mGameStopSwitch;
    private boolean mHomeSwitch;

    private SharedPreferences mSP;
    private SharedPreferences.Editor mEditor;

    private boolean mReadyObjectCheck = false;

    private boolean mSoundEffect;

    private int mCoin;
}
