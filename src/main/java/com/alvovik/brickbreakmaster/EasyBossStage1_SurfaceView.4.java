package com.alvovik.brickbreakmaster;

import android.app.AlertDialog;
import android.content.DialogInterface;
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

public class EasyBossStage1_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    //화면
    private RelativeLayout mScreen;

    private Button mPreviousStageButton, mHomeButton, mNextStageButton;
    /**
     * Raised by 0.01 per tick in state 8 until it reaches 1.
     */
    private float mButtonAlphaSet;

    private Paint mPaint;

    //쓰레드
    private Timer mTimer;
    private TimerTask mTask;

    //보스 쓰레드
    private Timer mBossAttackTimer;
    private TimerTask mBossAttackTask;

    //스킬3(화살 발사용) 쓰레드
    private Timer mArrowFireTimer;
    private TimerTask mArrowFireTask;

    //사운드 쓰레드
    private Timer mSoundResetTimer;
    private TimerTask mSoundResetTask;


    //아이템, 스킬
    private int mItemTimer_Meteor, mItemTimer_SizeUp, mItemTimer_Magnet, mItemTimer_LengthUp, mItemTimer_ArrowFire;


    //BGM
    private MediaPlayer mBGM;

    //보스
    private EasyBoss1 mBoss;
    private EasyBoss1_Attack[] mBossAttack = new EasyBoss1_Attack[15];
    private EasyBoss1_AngryAttack[] mBossAngryAttack = new EasyBoss1_AngryAttack[10];

    //스킬
    private Skill1[] mSkill1;
    private Skill3[] mSkill3;

    //화살 분사용
    private Arrow[] mArrow = new Arrow[15];

    //오브젝트들
    private ArrayList<DrawObject> mObjectList;
    private Ball mBall;

    //그리기용 캔버스
    private Canvas mCanvas;

    //실행중?
    private volatile boolean mIsRunnable;

    //랜덤
    private Random mRan = new Random();

    //크기 관련
    private float mBallRadius, mBossTop, mBossLeft, mBossRight, mBossBottom;
    private int mScreenWidth, mScreenHeight;

    //전면
    private float mSetScreenAlpha = 1.0f;

    //게임 관련 설정
    private ProgressBar mHP_Bar, mBossHP_Bar;
    /**
     * mBossHP_Num counts up to 10000 in steps of 100 during the intro.
     */
    private int mLife, mHP, mBossHP_Num;

    //사운드
    private boolean mMusic;
    private boolean mSoundEffect;
    private Sound mSound;

    //환경설정 저장용
    private SharedPreferences mSP;
    private SharedPreferences.Editor mEditor;

    //화폐
    private int mCoin;

    //게임 중단 판별
    private boolean mDialogState, mGameStopSwitch;


    //게임 화면
    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip{

        //게임 중단
        public void gameStop(){

            // Coins are committed before anything is stopped so the count is kept.
            mEditor.putInt("Coin", mCoin).commit();

            //실행 중단
            mIsRunnable = false;
            mGameStopSwitch = true;

            //쓰레드 중단
            mTask.cancel();
            // A cancelled java.util.Timer cannot schedule again, so running these tasks after this
            // needs new Timer instances.
            mTimer.cancel();

            mSoundResetTask.cancel();
            mSoundResetTimer.cancel();

            mArrowFireTask.cancel();
            mArrowFireTimer.cancel();

            mBossAttackTask.cancel();
            mBossAttackTimer.cancel();
        }

        //이벤트 애니메이션
        public void eventAnime(){

            // Driven once per tick by the boss state; each case either advances the state itself
            // or repeats until other code moves it on.
            switch (mBoss.getStateNumber()){

                case 1:
                    //처음 시작시
                    if (mSetScreenAlpha >= 0){

                        //최초 플레이
                        if (mSetScreenAlpha == 1.0f && mSP.getBoolean("Easy Boss 1 First Run", true)){
                            // The alpha equals exactly 1.0f only before the first decrement, so
                            // the first-run check and the start sound happen once per fade.
                            firstRun();
                        }

                        //보스 스테이지 시작 사운드
                        if (mSetScreenAlpha == 1.0f && mSound != null){
                            mSound.bossStageStartSound(mSoundEffect);
                        }

                        mScreen.setAlpha(mSetScreenAlpha);
                        // Starting from 1.0, the fade takes about 101 ticks to drop below zero.
                        mSetScreenAlpha -= 0.01;
                    }

                    else if (!mSP.getBoolean("Easy Boss 1 First Run", true)){

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mScreen.setBackgroundColor(Color.TRANSPARENT);
                            }
                        });

                        mScreen.setAlpha(1);
                        mBossHP_Bar.setAlpha(1);
                        mHP_Bar.setAlpha(1);

                        //최대치 - 1만 - 까지 보스 HP 채우기
                        if (mBossHP_Num < 10000) {

                            // With steps of 100, this fires every fifth step: 20 sounds over the
                            // fill (0, 500, ... 9500).
                            if(mBossHP_Num % 500 == 0 && mSound != null){
                                mSound.layA_BlockOrBossHP_Sound(mSoundEffect);
                            }

                            mBossHP_Num += 100;
                        }
                        //최대치 도달 시
                        else if (mBossHP_Num >= 10000){
                            // Reached after 100 steps of 100.
                            mBoss.setStateNumber(2);
                        }
                    }
                    break;

                case 2://---------------------------(2)--------오브젝트 준비
                    //브금이 켜져 있으면 재생
                    if (mMusic){
                        mBGM.start();
                    }

                    readyObject2();

                    mBoss.setStateNumber(3);
                    break;

                case 4://now---------------------(4)---------보스 사망 부분

                    // Read before the clear flag is written below, so the skill unlock, stop and
                    // dialog happen only on the first clear.
                    if (!mSP.getBoolean("Easy Boss 1 Clear", false)){

                        mEditor.putBoolean("Skill 1 Equip", true).commit();

                        // The rest of this case still runs on this tick after the stop.
                        gameStop();
                        clearDialog();
                    }

                    mEditor.putBoolean("Boss Clear", true).commit();
                    mEditor.putBoolean("Easy Boss 1 Clear", true).commit();

                    mLife = 10;

                    //최대치로 복구
                    mHP = 300;

                    mObjectList.remove(mBall);

                    //화살 제거
                    for (Arrow arrow : mArrow) {
                        mObjectList.remove(arrow);
                    }

                    //스킬 제거
                    for (Skill1 skill : mSkill1) {
                        mObjectList.remove(skill);
                    }
                    for (Skill3 skill : mSkill3) {
                        mObjectList.remove(skill);
                    }

                    //보스 공격 제거 & 스위치 오프
                    for (EasyBoss1_Attack bossAttack : mBossAttack) {
                        // Every slot of both attack arrays, and the skill arrays, must be filled
                        // by now, or these loops throw.
                        bossAttack.setSwitch(false);
                        mObjectList.remove(bossAttack);
                    }
                    for (EasyBoss1_AngryAttack bossAngryAttack : mBossAngryAttack) {
                        bossAngryAttack.setSwitch(false);
                        mObjectList.remove(bossAngryAttack);
                    }

                    mBoss.setStateNumber(5);

                    break;

                // Deliberate fall-through: states 5 and 6 share the explosions and differ only in
                // the last flag passed to boom2_3.
                case 5://now------------------(5)-------보스 사망 후 실행되는 부분

                case 6://now------------------(6)-------보스 사망 후 실행되는 부분

                    // One chance in three per tick.
                    if (mRan.nextInt(3) == 1){

                        if(mBoss.getStateNumber() == 5){
                            // Random.nextInt needs a positive bound, so the boss width and height
                            // must be at least 1 after truncating to int.
                            boom2_3(mRan.nextInt((int) (mBossRight - mBossLeft)) + mBossLeft,
                                    mRan.nextInt((int) (mBossBottom - mBossTop)) + mBossTop, false);
                        }
                        else {
                            boom2_3(mRan.nextInt((int) (mBossRight - mBossLeft)) + mBossLeft,
                                    mRan.nextInt((int) (mBossBottom - mBossTop)) + mBossTop, true);
                        }
                    }

                    // One chance in ten per tick; nextInt(3) picks one of three sounds, 0 to 2.
                    if (mRan.nextInt(10) == 5 && mSound != null){
                        mSound.bossDeathSound(mRan.nextInt(3), mSoundEffect);
                    }

                    mItemTimer_Meteor = 0;
                    mItemTimer_SizeUp = 0;
                    mItemTimer_Magnet = 0;
                    mItemTimer_LengthUp = 0;
                    mItemTimer_ArrowFire = 0;
                    break;

                case 7://now------------------(7)-------보스 사망 후 실행되는 부분------나가기 버튼 표시

                    //보스 제거
                    mObjectList.remove(mBoss);

                    //나가기 버튼 실행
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

                    // Moving straight to 8 makes the boss removal and the button reveal run only
                    // once.
                    mBoss.setStateNumber(8);
                    break;

                case 8://now------------------(8)-------보스 사망 후 실행되는 부분------결과 화면 표시 및 버튼 투명도

                    //결과값 실행
                    mPaint.setColor(Color.GREEN);
                    mPaint.setTextSize(mBallRadius * 6);
                    // Integer division: a width of 1081 gives 540.
                    mCanvas.drawText("C L E A R", mScreenWidth / 2, mScreenHeight * 0.2f, mPaint);

                    //버튼 투명도
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mPreviousStageButton.setAlpha(mButtonAlphaSet);
                            mHomeButton.setAlpha(mButtonAlphaSet);
                            mNextStageButton.setAlpha(mButtonAlphaSet);
                        }
                    });
                    // Rises by 0.01 per tick and stops once it reaches 1, about 100 ticks from 0.
                    if (mButtonAlphaSet < 1){
                        mButtonAlphaSet += 0.01;
                    }
                    break;
            }
            }

        //클리어 다이얼로그------------------
        public void clearDialog() {

            // Set before posting so the flag is already true while the dialog waits on the UI
            // thread.
            mDialogState = true;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext());

                    alertDialog.setTitle(R.string.EasyBoss1_ClearDialogTitle);
                    alertDialog.setMessage(R.string.EasyBoss1_ClearDialogMessage);

                    // Not cancelable and not closable by an outside touch, so OK is the only way
                    // out and the only place here that calls gameStart.
                    alertDialog.setCancelable(false)
                            .setNegativeButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {

                                    mDialogState = false;

                                    //게임 재시작
                                    gameStart();

                                    //대화창 끄기
                                    dialog.cancel();
                                }
                            });

                    AlertDialog alert = alertDialog.create();
                    alert.setCanceledOnTouchOutside(false);
                    alert.show();
                }
            });
        }
    }
}
