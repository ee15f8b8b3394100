package com.alvovik.brickbreakmaster;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.util.ArrayList;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class HellStage3_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    /**
     * 변수
     */
    //장면 설정 및 클릭 확인
    private boolean mGameStopSwitch;//설정 클릭여부 확인 스위치
    private MediaPlayer mBGM;//음악재생 제어
    /**
     * Volatile so a stop written by one thread is seen by the thread that loops on this flag.
     */
    private volatile boolean mIsRunnable;
    private ArrayList<DrawObject> mObjectList;
    private Timer mTimer;//setTimer제어
    private TimerTask mTask;//정기적으로 캔버스에다 그림
    private Canvas mCanvas;
    //화면 비율
    private int mScreenWidth;
    private int mScreenHeight;
    //코인 획득&저장
    private int mCoin;
    private float mBallRadius;
    //SharedPreferences Editor객체
    private SharedPreferences mSP;//데이터 저장
    private SharedPreferences.Editor mEditor;
    //스테이지 버튼 모음
    private Button mHomeButton;
    private Button mPreviousStageButton;
    private Button mNextStageButton;
    //클리어 화면 버튼 알파
    private float mButtonAlphaSet;
    //음향효과 제어
    private Sound mSound;
    private boolean mSoundEffect;
    private boolean mMusic;
    //사운드 시작 재설정
    private Timer mSoundResetTimer;
    private TimerTask mSoundResetTask;
    private Ball mBall;
    private Arrow[] mArrow = new Arrow[15];
    private Timer mArrowFireTimer;
    private TimerTask mArrowFireTask;
    //아이템 지속시간 관련
    private int mItemTimer_Meteor;
    private int mItemTimer_SizeUp;
    private int mItemTimer_Magnet;
    private int mItemTimer_LengthUp;
    private int mItemTimer_ArrowFire;
    private Random mRan = new Random();
    //보스 및 보스 공격 변수 제작
    private HellBoss mBoss;
    private float mBossLeft;//보스의 좌표
    private float mBossRight;
    private float mBossTop;
    private float mBossBottom;
    private int mBossHP_Num;
    private HellBossAttack1[] mBossAttack1 = new HellBossAttack1[30];
    private HellBossAttack2[] mBossAttack2 = new HellBossAttack2[60];
    private HellBossAttack3[] mBossAttack3 = new HellBossAttack3[10];
    private HellBossAttack4[] mBossAttack4 = new HellBossAttack4[17];
    private HellBossAttack5[] mBossAttack5 = new HellBossAttack5[40];
    private HellBossAttack6 mBossAttack6;
    private Timer mBossAttackTimer;
    private TimerTask mBossAttackTask;
    private int mBossAttackCount;
    private ProgressBar mBossHP_Bar;
    private ProgressBar mHP_Bar;
    //애니가 실행되는 동안 백그라운드 준비
    private RelativeLayout mBossScreen;
    private float mSetScreenAlpha = 1.0F;
    //Dialog 선언.
    private AlertDialog mAlertDialog1;
    private AlertDialog.Builder mAlertDialogBuilder1;
    //스킬 변수 선언
    private Skill1[] mSkill1;
    private Skill3[] mSkill3;
    private Paint mPaint;
    //나의 HP
    private int mLife;
    private int mHP;


    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {
        /**
         * 내부 클래스 : 게임 스레드 정지
         */
        public void gameStop() {
            //일단 코인 먼저. 갯수 저장
            mEditor.putInt("Coin", mCoin).commit();
            // Coins are committed before anything is stopped, so the count is on disk even if
            // later teardown steps throw.
            mIsRunnable = false;
            mGameStopSwitch = true;
            // A cancelled java.util.Timer cannot schedule again, so resuming needs new Timer and
            // TimerTask objects for all four pairs.
            mTask.cancel();
            mTimer.cancel();
            mSoundResetTask.cancel();
            mSoundResetTimer.cancel();
            mArrowFireTask.cancel();
            mArrowFireTimer.cancel();
            mBossAttackTask.cancel();
            mBossAttackTimer.cancel();
        }

        /**
         * The dialog cannot be dismissed with back or by touching outside, and it is built on the
         * UI thread.
         */
        public void firstRun() {
            runOnUiThread(new Runnable() {
                //보스 클리어
                @Override
                public void run() {

                    mAlertDialogBuilder1 = new AlertDialog.Builder(getContext());

                    // 제목셋팅
                    mAlertDialogBuilder1.setTitle(R.string.HellBossClearFirstRunTitle);

                    // AlertDialog 셋팅
                    mAlertDialogBuilder1
                            .setMessage(R.string.HellBossClearFirstRunMessage)
                            .setCancelable(false);

                    // 다이얼로그 생성
                    mAlertDialog1 = mAlertDialogBuilder1.create();
                    // 다이얼로그 보여주기
                    mAlertDialog1.setCancelable(false);
                    mAlertDialog1.setCanceledOnTouchOutside(false);
                    mAlertDialog1.show();
                }
            });
        }

        /**
         * A per-frame state machine keyed on the boss state number; each case either repeats every
         * frame or moves the state on so that it runs once.
         */
        public void eventAnime() {
            switch (mBoss.getStateNumber()) {
                case 1://페이드아웃
                    if (mSetScreenAlpha >= 0) {
                        // Exact equality holds only before the first 0.01 step, so the start sound
                        // plays once per fade.
                        if (mSetScreenAlpha == 1.0) {
                            if (mSound != null) {
                                mSound.bossStageStartSound( mSoundEffect);
                            }
                        }
                        mBossScreen.setAlpha(mSetScreenAlpha);
                        // From 1.0, about 100 frames pass before the alpha drops below zero and
                        // the HP bar starts filling.
                        mSetScreenAlpha = (float) (mSetScreenAlpha - 0.01);
                    } else {
                        // The background change is posted to the UI thread, so it may land after
                        // the alpha reset below.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mBossScreen.setBackgroundColor(0);
                            }
                        });
                        mBossScreen.setAlpha(1);
                        mBossHP_Bar.setAlpha(1);
                        mHP_Bar.setAlpha(1);
                        if (mBossHP_Num < 300_000) {
                            // With 3,000 per frame, this is true every fifth frame when the count
                            // starts on a multiple of 15,000, so at most 20 ticks play.
                            if (mBossHP_Num % 15_000 == 0) {
                                if (mSound != null) {
                                    mSound.layA_BlockOrBossHP_Sound(mSoundEffect);
                                }
                            }
                            // 300,000 / 3,000 = 100 frames to fill the boss HP bar before the
                            // state moves to 2.
                            mBossHP_Num += 3_000;
                        } else if (mBossHP_Num >= 300_000) {
                            mBoss.setStateNumber(2);
                        }
                    }
                    break;
                case 2:
                    if (mMusic) {
                        mBGM.start();//노래 실행시작
                    }
                    readyObject2();
                    // Moving straight to 3 makes the music start and readyObject2 run only once.
                    mBoss.setStateNumber(3);
                    break;
                case 9://소멸
                case 10:
                    // One frame in three, on average, spawns an explosion at a random point inside
                    // the boss rectangle.
                    if (mRan.nextInt(3) == 1) {
                        // nextInt needs a positive bound, so the boss must be at least 1 pixel
                        // wide and tall here or this throws.
                        boom2_3(mRan.nextInt((int) (mBossRight - mBossLeft)) + mBossLeft,
                                mRan.nextInt((int) (mBossBottom - mBossTop)) + mBossTop);
                    }
                    // One frame in ten, on average, plays one of three death sounds.
                    if (mRan.nextInt(10) == 5) {
                        //보스 사망 소리
                        if (mSound != null) {
                            mSound.bossDeathSound(mRan.nextInt(3),mSoundEffect);
                        }

                    }
                    //아이템 지속시간 초기화
                    mItemTimer_Meteor = 0;
                    // Item timers are zeroed on every frame of states 9 and 10, not just once.
                    mItemTimer_SizeUp = 0;
                    mItemTimer_Magnet = 0;
                    mItemTimer_LengthUp = 0;
                    mItemTimer_ArrowFire = 0;
                    break;
                case 11:
                    mObjectList.remove(mBoss);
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
                    // Going to 12 at once means the buttons are shown and enabled only once.
                    mBoss.setStateNumber(12);
                    break;
                case 12:
                    mPaint.setColor(Color.RED);
                    mPaint.setTextSize(mBallRadius * 6);
                    // Drawn on every frame while in state 12, so the text stays on screen.
                    mCanvas.drawText("C L E A R", mScreenWidth / 2, mScreenHeight * 0.2f, mPaint);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mPreviousStageButton.setAlpha(mButtonAlphaSet);
                            mHomeButton.setAlpha(mButtonAlphaSet);
                            mNextStageButton.setAlpha(mButtonAlphaSet);
                        }
                    });
                    // Alpha rises by 0.01 per frame and stops once it reaches 1; the buttons get
                    // the value from before this step.
                    if (mButtonAlphaSet < 1) {
                        mButtonAlphaSet = (float) (mButtonAlphaSet + 0.01);
                    }
                    break;
                case 7://보스 클리어 후 사망
                    // Both clear flags are committed before the in-memory reset, so progress is
                    // saved even if the teardown below fails.
                    mEditor.putBoolean("Boss Clear", true).commit();
                    mEditor.putBoolean("Hell Stage 3 Clear", true).commit();
                    mLife = 10;
                    mHP = 300;
                    mItemTimer_Meteor = 0;
                    mItemTimer_SizeUp = 0;
                    mItemTimer_Magnet = 0;
                    mItemTimer_LengthUp = 0;
                    mItemTimer_ArrowFire = 0;

                    mObjectList.remove(mBall);
                    for (Arrow arrow : mArrow) {
                        mObjectList.remove(arrow);
                    }
                    for (Skill1 skill1_1 : mSkill1) {
                        mObjectList.remove(skill1_1);
                    }
                    for (Skill3 skill3_1 : mSkill3) {
                        mObjectList.remove(skill3_1);
                    }
                    //모든 보스 공격 정지
                    mBossAttackCount = 0;
                    // Every slot in each attack array must be filled, or setSwitch throws on a
                    // null element.
                    for (HellBossAttack1 attack : mBossAttack1) {
                        attack.setSwitch(false);
                        mObjectList.remove(attack);
                    }
                    for (HellBossAttack2 attack : mBossAttack2) {
                        attack.setSwitch(false);
                        mObjectList.remove(attack);
                    }
                    for (HellBossAttack3 attack : mBossAttack3) {
                        attack.setSwitch(false);
                        mObjectList.remove(attack);
                    }
                    for (HellBossAttack4 attack : mBossAttack4) {
                        attack.setSwitch(false);
                        mObjectList.remove(attack);
                    }
                    for (HellBossAttack5 attack : mBossAttack5) {
                        attack.setSwitch(false);
                        mObjectList.remove(attack);
                    }
                    mBossAttack6.setSwitch(false);
                    mBossAttack6.setSwitch2(false);
                    mObjectList.remove(mBossAttack6);
                    // With true as the default, the dialog shows whenever the key has never been
                    // written.
                    if (mSP.getBoolean("Hell Boss Clear First Run",true)) {
                        firstRun();
                    }
                    //이벤트애니메이션 실행을 대기한다.
                    mBoss.setStateNumber(8);
                    break;
            }
        }
    }
}
