package com.alvovik.brickbreakmaster;

import android.content.SharedPreferences;
import android.graphics.Canvas;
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

public class HardBossStage2_SurfaceView extends AppCompatActivity implements methodZip,
        RewardedVideoAdListener {
    private int mCoin;
    private int mLife, mHP;
    private boolean mGameStopSwitch, mMusic, mSoundEffect;
    private volatile boolean mIsRunnable; // 쓰레드 멈춤 여부를 확인하는 변수
    private SharedPreferences.Editor mEditor;

    private Timer mTimer;
    private TimerTask mTask;
    private Timer mSoundResetTimer;
    private TimerTask mSoundResetTask;
    private Timer mArrowFireTimer;
    private TimerTask mArrowFireTask;
    private Timer mBossAttackTimer;
    private TimerTask mBossAttackTask;

    private int mItemTimer_Meteor, mItemTimer_SizeUp, mItemTimer_Magnet, mItemTimer_LengthUp, mItemTimer_ArrowFire;

    private float mSetScreenAlpha = 1.0F;
    private float mButtonAlphaSet;

    private Canvas mCanvas;
    private Paint mPaint;

    private RelativeLayout mBossScreen;

    private ProgressBar mBossHP_Bar;
    private int mBossHP_Num;

    private ProgressBar mHP_Bar;

    private float mBallRadius;
    private int mScreenWidth, mScreenHeight;
    private float mBossLeft, mBossRight, mBossTop, mBossBottom;

    private Ball mBall;
    private HardBoss2 mBoss;
    private HardBoss2_Attack1[] mBossAttack1 = new HardBoss2_Attack1[40];
    private HardBoss2_Attack2[] mBossAttack2_Left = new HardBoss2_Attack2[20], mBossAttack2_Right = new HardBoss2_Attack2[20];
    private HardBoss2_Attack3 mBossAttack3_Left, mBossAttack3_Right;
    private ArrayList<DrawObject> mObjectList;
    private Skill1[] mSkill1;
    private Skill3[] mSkill3;
    private Arrow[] mArrow = new Arrow[15];
    private Random mRan = new Random();

    private Button mPreviousStageButton, mHomeButton, mNextStageButton;

    private MediaPlayer mBGM;
    private Sound mSound;

    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener,
            methodZip {

        /**
         * Saves coins first, then stops the loop and every timer. A cancelled java.util.Timer
         * cannot take new tasks, so a restart needs new Timer objects. All eight timer and task
         * fields must be set before this is called.
         */
        public void gameStop() {
            mEditor.putInt("Coin", mCoin).commit(); // 종료 시 보유 코인 저장
            mIsRunnable = false;
            mGameStopSwitch = true;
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
         * Runs one step of the boss event for the current state number. States 1, 5, 6 and 8
         * repeat on every call until something changes the state, while 2, 4 and 7 run once and
         * then advance. No case handles state 3.
         */
        public void eventAnime() {
            switch (mBoss.getStateNumber()) {
                case 1: // 보스 등장
                    // The fade drops alpha by 0.01 per call, so it takes about 100 calls to go
                    // from 1.0 to below 0. Only the first call sees exactly 1, so the start sound
                    // plays once.
                    if (mSetScreenAlpha >= 0) {
                        if (mSetScreenAlpha == 1) {
                            if (mSound != null)
                                mSound.bossStageStartSound(mSoundEffect);
                        }
                        mBossScreen.setAlpha(mSetScreenAlpha);
                        mSetScreenAlpha -= 0.01;
                        break;
                    }

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mBossScreen.setBackgroundColor(0x00000000);
                        }
                    });
                    mBossScreen.setAlpha(1f);
                    mBossHP_Bar.setAlpha(1f);
                    mHP_Bar.setAlpha(1f);

                    // After the fade, the boss HP fills by 2000 per call, taking 100 calls to
                    // reach 200000. The sound plays when the count is a multiple of 10000, which
                    // is every fifth step if it starts on such a multiple.
                    if (mBossHP_Num < 200000) {
                        if (mBossHP_Num % 10000 == 0)
                            if (mSound != null)
                                mSound.layA_BlockOrBossHP_Sound(mSoundEffect);
                        mBossHP_Num += 2000;
                    } else if (mBossHP_Num >= 200000) // 보스 HP 최대로 도달할 경우
                        mBoss.setStateNumber(2);
                    break;
                case 2: // 전투 준비
                    if (mMusic) {
                        mBGM.start();
                    }
                    readyObject2();
                    mBoss.setStateNumber(3);
                    break;
                case 4: // 클리어
                    mEditor.putBoolean("Boss Clear", true).commit(); // 보스 클리어 정보 저장
                    mEditor.putBoolean("Hard Boss 2 Clear", true).commit(); // 보스 클리어 정보 저장
                    // Every element of the attack arrays must be non-null, because setSwitch would
                    // throw on a null entry. mSkill1 and mSkill3 must be non-null arrays.
                    mLife = 10;
                    mHP = 300;
                    mObjectList.remove(mBall); // 공 리스트에서 삭제
                    for (Arrow arrow : mArrow)
                        mObjectList.remove(arrow);
                    for (Skill1 skill : mSkill1)
                        mObjectList.remove(skill);
                    for (Skill3 skill : mSkill3)
                        mObjectList.remove(skill);
                    for (HardBoss2_Attack1 attack : mBossAttack1) {
                        attack.setSwitch(false);
                        mObjectList.remove(attack);
                    }
                    for (HardBoss2_Attack2 attack : mBossAttack2_Left) {
                        attack.setSwitch(false);
                        mObjectList.remove(attack);
                    }
                    for (HardBoss2_Attack2 attack : mBossAttack2_Right) {
                        attack.setSwitch(false);
                        mObjectList.remove(attack);
                    }
                    mBossAttack3_Left.setSwitch(false);
                    mObjectList.remove(mBossAttack3_Left);
                    mBossAttack3_Right.setSwitch(false);
                    mObjectList.remove(mBossAttack3_Right);
                    mBoss.setStateNumber(5);
                    break;
                case 5:
                case 6:
                    // nextInt needs a positive bound, so the boss must be at least 1 pixel wide
                    // and tall after the int cast. On average, one call in three places an
                    // explosion inside the boss rectangle, and one in ten plays a death sound.
                    if (mRan.nextInt(3) == 1)
                        boom2_3((float) mRan.nextInt((int) (mBossRight - mBossLeft)) + mBossLeft, (float) mRan.nextInt((int) (mBossBottom - mBossTop)) + mBossTop);
                    if (mRan.nextInt(10) == 5)
                        if (mSound != null)
                            mSound.bossDeathSound(mRan.nextInt(3), mSoundEffect);
                    // Item timers are zeroed on every call, so no item effect outlasts the death
                    // sequence.
                    mItemTimer_Meteor = 0;
                    mItemTimer_SizeUp = 0;
                    mItemTimer_Magnet = 0;
                    mItemTimer_LengthUp = 0;
                    mItemTimer_ArrowFire = 0;
                    break;
                case 7: // 보스 사라짐 연출
                    // Buttons are changed through runOnUiThread because views must be touched on
                    // the UI thread.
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
                    mBoss.setStateNumber(8);
                    break;
                case 8: // 다 끝났을 때 화면 텍스트
                    // mCanvas must be a usable canvas here, since the text is redrawn on every
                    // call.
                    mPaint.setColor(0xFFFF00FF);
                    mPaint.setTextSize(mBallRadius * 6f);
                    mCanvas.drawText("C L E A R", mScreenWidth / 2, mScreenHeight * 0.2f, mPaint);


                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mPreviousStageButton.setAlpha(mButtonAlphaSet);
                            mHomeButton.setAlpha(mButtonAlphaSet);
                            mNextStageButton.setAlpha(mButtonAlphaSet);
                        }
                    });

                    // Button alpha climbs 0.01 per call and stops at about 1. The posted runnable
                    // reads the field when it runs, not when it is posted.
                    if (mButtonAlphaSet < 1) {
                        mButtonAlphaSet += 0.01;
                    }
                    break;
            }
        }
    }
}
