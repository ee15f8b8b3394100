package com.alvovik.brickbreakmaster;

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

//일반 보스

public class NormalBossStage3_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    
    private int mItemTimer_Magnet, mItemTimer_ArrowFire, mItemTimer_SizeUp, mItemTimer_Meteor, mItemTimer_LengthUp;
    
    private float mButtonAlphaSet;
    
    private Ball mBall;
    private float mBallRadius;
    
    private volatile boolean mIsRunnable;
    private Canvas mCanvas;
    private Paint mPaint;
    private int mScreenWidth, mScreenHeight;
    
    private Button mPreviousStageButton, mNextStageButton,mHomeButton;
    
    private ArrayList<DrawObject> mObjectList;
    
    private Timer mBossAttackTimer, mArrowFireTimer, mTimer,mSoundResetTimer;
    private TimerTask mBossAttackTask, mArrowFireTask, mTask,mSoundResetTask;

    private int mLife, mHP, mCoin;

    private RelativeLayout mBossScreen;
    private float mScreenHeight2,mScreenHeight3;

    private Skill1[] mSkill1;
    private Skill3[] mSkill3;
    
    private Arrow[] mArrow = new Arrow[15];
    private Random mRan = new Random();

    private boolean mSoundEffect, mMusic, mGameStopSwitch;
    private MediaPlayer mBGM;
    private Sound mSound;
    private float mSetScreenAlpha = 1;

    private NormalBoss3 mBoss;
    private ProgressBar mBossHP_Bar, mHP_Bar;
    private SharedPreferences.Editor mEditor;

    private float mBossBodyTop, mBossBodyLeft, mBossBodyRight,mBossHeadBottom;
    private int mBossHP_Num;

    private int mBossAttackDelay = 3000;//공격 후 다시 공격까지의 대기 시간
    private NormalBoss3_Attack1[] mBossAttack1 = new NormalBoss3_Attack1[30];
    private NormalBoss3_Attack2[] mBossAttack2 = new NormalBoss3_Attack2[20];
    private NormalBoss3_Attack3_1[] mBossAttack3_1 = new NormalBoss3_Attack3_1[5*24];
    private NormalBoss3_Attack3_2[] mBossAttack3_2 = new NormalBoss3_Attack3_2[15];

    
    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {

        /**
         * The coins are saved before stopping. Every timer and task must already exist, or this
         * throws. A cancelled Timer cannot be scheduled again.
         */
        public void gameStop() {
            mEditor.putInt("Coin", mCoin).commit();
            // Volatile, so the drawing thread sees the stop on its next loop check.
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

        public void eventAnime() {
            switch (mBoss.getStateNumber()) {
                case -2://보스의 등장
                    if (mSetScreenAlpha >= 0) {
                        if (mSetScreenAlpha == 1 && mSound != null) mSound.bossStageStartSound(mSoundEffect);
                        mBossScreen.setAlpha(mSetScreenAlpha);
                        // Fades the cover by 0.01 per call, so it clears after about 100 calls.
                        // After the first subtraction the value never equals 1 again, so the start
                        // sound plays only once.
                        mSetScreenAlpha -= 0.01;
                    } else {
                        if(mSound != null){
                            mSound.normalBoss3_AppearSound(mSoundEffect);
                        }
                        mBoss.setStateNumber(-1);
                    }
                    break;
                case 1://보스 체력 바 채우기
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mBossScreen.setBackgroundColor(Color.TRANSPARENT);
                        }
                    });
                    mBossScreen.setAlpha(1);
                    mBossHP_Bar.setAlpha(1);
                    mHP_Bar.setAlpha(1);
                    // The bar fills from 0 to 200,000 in steps of 2,000, which takes 100 calls.
                    // Starting from a multiple of 10,000, every fifth step lands on a multiple
                    // again and plays the fill sound.
                    if(mBossHP_Num <200_000){
                        if(mBossHP_Num%10_000 == 0) {
                            if(mSound != null) mSound.layA_BlockOrBossHP_Sound(mSoundEffect);
                        }
                        mBossHP_Num +=2_000;
                    }else if(mBossHP_Num >=200_000){
                        mBoss.setStateNumber(2);
                    }
                    break;
                case 2://보스 전투 시작
                    mBossAttackDelay = 1000;//첫 공격까지의 대기 시간 단축
                    if (mMusic) mBGM.start();
                    readyObject2();
                    mScreenHeight2 = mBoss.getMissileY();
                    mScreenHeight3 = mBoss.getBodyTop();
                    // Setting state 3 last makes this setup run exactly once.
                    mBoss.setStateNumber(3);
                    break;
                // This runs for one frame only, because it moves to state 18. Each attack is
                // switched off as well as removed, so anything still holding it stops acting on
                // it.
                case 17://보스 클리어
                    mEditor.putBoolean("Boss Clear", true).commit();
                    mEditor.putBoolean("Normal Boss 3 Clear", true).commit();
                    mLife = 10;
                    // With mLife at 10, this gives 300.
                    mHP = mLife * 30;
                    mObjectList.remove(mBall);
                    for(Arrow arrow: mArrow) mObjectList.remove(arrow);
                    for(Skill1 skill1 : mSkill1) mObjectList.remove(skill1);
                    for(Skill3 skill3 : mSkill3) mObjectList.remove(skill3);
                    for(NormalBoss3_Attack1 attack1: mBossAttack1){
                        attack1.setSwitch(false);
                        mObjectList.remove(attack1);
                    }
                    for(NormalBoss3_Attack2 attack2: mBossAttack2){
                        attack2.setSwitch(false);
                        mObjectList.remove(attack2);
                    }
                    for(NormalBoss3_Attack3_1 attack3_1: mBossAttack3_1){
                        attack3_1.setSwitch(false);
                        mObjectList.remove(attack3_1);
                    }
                    for(NormalBoss3_Attack3_2 attack3_2: mBossAttack3_2){
                        attack3_2.setSwitch(false);
                        mObjectList.remove(attack3_2);
                    }
                    mBoss.setStateNumber(18);
                    break;
                case 18://보스 몸통 폭발
                case 19:
                    if(mRan.nextInt(3) == 1){
                        // Both bounds passed to nextInt must be at least 1 after the int cast, so
                        // the body must be wider than its left edge and the head bottom must sit
                        // below the body top; otherwise nextInt throws. There is a one-in-three
                        // chance of an explosion each frame.
                        boom2_3(mRan.nextInt((int)(mBossBodyRight - mBossBodyLeft))+ mBossBodyLeft, mRan.nextInt((int)(mBossHeadBottom - mBossBodyTop))+ mBossBodyTop);
                    }
                    // There is a one-in-ten chance per frame of a death sound, picked from three.
                    if(mRan.nextInt(10) == 5){
                        if(mSound != null) mSound.bossDeathSound(mRan.nextInt(3), mSoundEffect);
                    }
                    // The timers are zeroed on every explosion frame, so no item effect survives
                    // the fight.
                    mItemTimer_Meteor = 0;
                    mItemTimer_SizeUp = 0;
                    mItemTimer_Magnet = 0;
                    mItemTimer_LengthUp = 0;
                    mItemTimer_ArrowFire = 0;
                    break;
                case 20://보스 클리어 표시
                    // The buttons are revealed only once, because the state moves straight to 21.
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
                    mBoss.setStateNumber(21);
                    break;
                case 21:
                    mPaint.setColor(Color.YELLOW);
                    mPaint.setTextSize(mBallRadius * 6);
                    // mCanvas must be the canvas locked for the current frame, because this text
                    // is redrawn every frame in state 21.
                    mCanvas.drawText("C L E A R", mScreenWidth / 2, mScreenHeight * 0.2f, mPaint);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mPreviousStageButton.setAlpha(mButtonAlphaSet);
                            mHomeButton.setAlpha(mButtonAlphaSet);
                            mNextStageButton.setAlpha(mButtonAlphaSet);
                        }
                    });
                    // The buttons fade in by 0.01 per frame and stop at full opacity after about
                    // 100 frames.
                    if(mButtonAlphaSet < 1){
                        mButtonAlphaSet +=0.01;
                    }
                break;
            }
        }
    }
}
