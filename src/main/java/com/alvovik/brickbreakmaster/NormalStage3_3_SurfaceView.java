/*
 * Runs one stage of a brick-breaker game as an activity. A SurfaceView is drawn by its own loop
 * thread at about 60 frames per second, while the inflated layout over it carries the HP and MP
 * bars, item timers, the skill button and the buttons shown after a clear. Four java.util.Timer
 * tasks run beside the loop: per-second skill and item countdowns, arrow launches,
 * pad-against-thorn checks and sound-pool rebuilding. They share plain fields with the loop and
 * the UI thread. gameStart builds the loop and timers, gameStop cancels them, and the lifecycle
 * callbacks and dialogs decide when each runs. Coins, clear state and settings live in
 * SharedPreferences.
 */
package com.alvovik.brickbreakmaster;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.util.ArrayList;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.SurfaceView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import com.google.android.gms.ads.reward.RewardItem;
import android.graphics.Color;
import android.view.MotionEvent;

/**
 * The lifecycle callbacks drive the loop. onPause stops it. onResume restarts it only when nothing
 * is running, no dialog is open and the stop was not a death. The rewarded-ad listener methods
 * implemented here carry the ad-revive path of the game-over dialog through to adReviveDialog.
 */
public class NormalStage3_3_SurfaceView extends AppCompatActivity implements methodZip,
        RewardedVideoAdListener{ // 보상형 광고 사용을 위한 인터페이스

    private Context mContext; // 컨텍스트

    private RelativeLayout mScreen; // 보여줄 화면 설정

    // 생명 체력 바
    private ProgressBar mHP_Bar; // 생명바
    private ProgressBar mMP_Bar; // 스킬 게이지 바
    private ImageView mLifeImage; // 생명 이미지
    private TextView mLifeShowText; // 생명 숫자 보여주는 텍스트

    // 아이템
    private TextView mItemImage_Meteor, mItemImage_SizeUp, mItemImage_Magnet, mItemImage_LengthUp, mItemImage_ArrowFire; // 아이템 그림
    private TextView mItemText_Meteor, mItemText_SizeUp, mItemText_Magnet, mItemText_LengthUp, mItemText_ArrowFire; // 아이템 텍스트

    // 보상형 광고 사용
    private final int mCoinRevivalPrice = 350; // 코인 부활 비용

    // 보상형 광고 사용을 위한 광고변수
    private RewardedVideoAd mRewardedVideoAd; // 보상형 광고 변수

    // 전면 광고 사용
    private InterstitialAd mInterstitialAd; // 전면 광고 변수
    /**
     * Cleared the first time the post-clear buttons reach half opacity, so the interstitial is
     * considered at most once per clear.
     */
    private boolean mInterstitialAdSwitch = true; // 전면광고 사용 스위치

    // 팝업
    private AlertDialog mAlertDialog;
    private AlertDialog.Builder mAlertDialogBuilder;

    // 화면 구성
    private GameView mGameView; // 게임 화면
    /**
     * Volatile because it is written on the UI thread and read by the loop and timer threads.
     *
     * This flag is volatile because the game loop and the UI thread both read it.
     */
    private volatile boolean mIsRunnable; // 러너블 상태 저장 스위치
    /**
     * Each gameStart stores its new thread here. A loop compares itself with this field under the
     * frame lock and leaves if it has been replaced, so an older loop stops at its next frame.
     */
    private volatile Thread mGameThread; // 현재 게임 루프 스레드
    /**
     * The canvas locked for the current frame. stageNumberShow posts it itself and, on its last
     * step, locks a fresh one that the rest of the same loop iteration draws into.
     */
    private Canvas mCanvas; // 캔버스
    private SurfaceHolder mSurfaceHolder; // 서페이스홀더 참조 변수
    private Sound mSound; // 사운드 풀 객체 참조 변수

    // 게임 화면 배치 관련 변수
    private int mStageNumberShowCount = 0; // 스테이지 번호 보여주기 카운트

    // 패드 관련 변수
    private float mPadHalfWidth, mPadHalfHeight;
    /**
     * Vertical pad direction from the touch handler: 0 still, 1 moving up, 2 moving down.
     * setPadLTRB moves the pad with it, and a non-zero value also widens the pad and item catch
     * windows threefold.
     */
    private int mPadY_Location; // 패드의 상태 참조 변수
    //부팅될때 Pad면 세로높이가 필요해서 쓰는 변수명
    //mPadTop, mPadLeft, mPadRight: Pad LocationValues
    private float mPadLeft, mPadTop, mPadRight, mPadBottom; // 패드의 left, top, right, bottom 좌표
    /**
     * Set in readyObject to six ball radii above the pad's starting top. The bottom limit is the
     * screen height, so the down button can push the pad until its bottom reaches the screen edge.
     */
    private float mPadBasicTopLimit; // 패드 기본 상단 한계선
    private float mPadBasicBottomLimit; // 패드 기본 하단 한계선
    // Pad Class
    private Pad mPad; // 패드 객체 참조 변수

    // 공 관련 변수
    //mBallLeft, mBallTop, mBallRight, mBallBottom, mPadLeft, mPadTop, mPadRight, mPadBottom: 볼,패드의 좌, 최상, 우, 최하단을 결정하기 위한 변수.
    private float mBallLeft, mBallTop, mBallRight, mBallBottom;
    //mBallRadius, mPadBasicTop, mPadBasicBottom, mPadBasicBottomLimit, mPadBasicTopLimit: 볼의 반지름과 패드 if문 임계값 최소,최대치 변수.
    private float mBallRadius;
    private Ball mBall;

    // 블럭 관련 변수
    private float mBlockWidth, mBlockHeight;
    /**
     * Holds the 25 grid blocks, which readyObject also adds first to mObjectList. getBlock indexes
     * mObjectList directly, so these blocks must stay at indices 0 to 24 and nothing may be
     * inserted before them.
     */
    private ArrayList<Block> mBlockList;

    // 기타
    private Paint mPaint;
    /**
     * mBackPressed marks a stop made through the pause dialog, letting its resume restart even
     * after a death. gameStop sets mGameStopSwitch and gameStart clears it; onResume uses it to
     * restart a loop that was stopped while the death flag was set.
     */
    private boolean mBackPressed, mGameStopSwitch, mMusic, mSoundEffect;
    /**
     * True while the pause or game-over dialog is open. onResume will not restart the loop, and a
     * death in progress keeps the game stopped, until a dialog action clears it.
     */
    private boolean mDialogState; // Dialog 상태 판단 스위치
    /**
     * 16 ms per step gives about 62 steps per second (1000 / 16).
     *
     * The target frame length is 16 ms, roughly 60 frames per second; the loop sleeps only for
     * whatever part of it is left.
     */
    //mSleepTime: 게임 스레드 루프의 sleep()
    private int mSleepTime = 16, mFreeRevivalCount;
    /**
     * Horizontal step per frame by which the ball is steered toward the pad's centre. It is a
     * third of the ball radius, so 9 px for a radius of 27.
     */
    private float mSpeedX; //OnTouch로 터치된 좌표로 패드가 연속적으로 움직이기 위해....
    //그리기
    private ArrayList<DrawObject> mObjectList; // 그리기 객체 리스트
    /**
     * Set last in readyObject. The loop checks it so the objects are not built a second time once
     * surfaceCreated has built them.
     */
    private boolean mReadyObjectCheck = false; // 객체를 다 생성했는지 확인 스위치 (초기값 false)

    // 배경음
    private MediaPlayer mBGM; // 배경음 넣기
    /**
     * The intro track starts on the first title step. mBGM starts after the title and loops.
     */
    private MediaPlayer mStartBGM; // 게임 시작 전 배경음 넣기

    // 쓰레드
    private Timer mTimer;
    private TimerTask mTask;

    // 충돌체크 쓰레드
    private Timer mCheckCollisionTimer;
    private TimerTask mCheckCollisionTask;

    // 사운드 (효과음) 리셋(초기화)
    private Timer mSoundResetTimer;
    private TimerTask mSoundResetTask;

    /**
     * surfaceCreated builds the objects only while this is true. A surface created again after
     * returning to the app keeps the current positions and state.
     */
    private boolean mFirstRunSwitch = true; // Surface view 첫 로드 판단 스위치

    // 게임 내 코인, 생명, 체력, 아이템 확률 변수
    private int mCoin;
    /**
     * Set by onPause. A running loop clears it at its next frame; a ball death in progress stays
     * stopped while it is set.
     */
    private boolean mHomeSwitch;
    /**
     * mMP grows by mMP_Plus each second: 1 normally, 2 when the double_mp flag is saved. mLife
     * counts balls that may still fall, and mHP is reduced by thorn hits. The game ends when
     * either reaches 0.
     */
    private int mLife, mMP, mMP_Plus;

    /**
     * The pad's normal row. The up and down buttons shift both values by a third of a radius per
     * frame. The backups keep the row from readyObject so the end of the length-up item can return
     * to it.
     */
    private float mPadBasicTop, mPadBasicBottom; // 패드의 정상적인 위치 초기화
    private float mPadBasicTopBackup, mPadBasicBottomBackup; // 패드의 정상적인 위치 처리 변수

    // Shared Preferences 설정
    private SharedPreferences mSP;
    private SharedPreferences.Editor mEditor;

    /**
     * Read from preferences in onCreate. All geometry in readyObject scales from these two values.
     */
    private int mScreenWidth, mScreenHeight; // 스크린 가로, 세로 길이

    /**
     * Upper bound of the item roll in setItemPercent: the saved value (default 70) normally, 300
     * while the meteor item is active.
     */
    private int mItemPercent; // 아이템 확률
    private Button mNextStageButton, mPreviousStageButton; // 클리어 버튼들
    private Button mHomeButton;
    private int mHP;
    private int mArrowFireSpeed;
    private RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT); // 화면 적용 설정
    /**
     * Set for the one-second pause after a ball is lost and while the game-over dialog is open. It
     * blocks onResume from restarting unless gameStop has run since.
     */
    private boolean mDeathOrGameOverSwitch;

    // 블럭 개수 설정
    private static final int BLOCK_COUNT = 25;
    /**
     * Stays 0 through the title animation and becomes 25 on the first game frame, never changing
     * after. musicStart and the MP charge use it as the "stage has started" test.
     */
    private int mBlockCount;
    /**
     * Id of the pointer that pressed the up or down button. When that pointer alone is lifted, the
     * vertical movement stops while another finger keeps steering.
     */
    private int mPointerId;

    // 스킬 1 관련
    private boolean mSkill1_Equip, mSkill2_Equip, mSkill3_Equip;
    /**
     * Fifteen skill-1 projectiles. readyObject places them along the bottom edge, and one button
     * press switches them all on.
     */
    private Skill1[] mSkill1 = new Skill1[15];

    // 스킬 3 관련
    private Skill3[] mSkill3 = new Skill3[4]; // 스킬 3 객체
    /**
     * Stays null when no skill is equipped, because onCreate removes the button. Every use is
     * behind mSkillState or a skill flag.
     */
    private Button mSkillUse;
    /**
     * mSkillState is true when any skill is equipped. mSkill3_Switch is true while the skill-3
     * orbs are active; it blocks further presses and pauses MP charging.
     */
    private boolean mSkillState, mSkill3_Switch; // 스킬 사용 구분(true = 켜짐 / false = 꺼짐)

    private boolean mSkill2_Switch; // 스킬 2 사용 스위치
    /**
     * How far the pad rises on the next skill-2 frame. It grows by 1 per frame, so the rise runs
     * 0, 1, 2, 3 px and so on, and it resets to 0 once the pad reaches the top.
     */
    private int mSkill2_Speed; // 스킬 2 시 공 스피드용 변수

    private ImageView mMoveUpButton, mMoveDownButton;

    // 보스 패턴 화살 발사시 필요 변수
    private Arrow[] mArrow = new Arrow[15];
    /**
     * Cycles 0 to 9, so the meteor hit sound plays only on the first of every ten meteor hits.
     */
    private int mMeteorBoomCount;
    private Timer mArrowFireTimer;
    private TimerTask mArrowFireTask;
    //mItemTimer_Meteor, mItemTimer_SizeUp, mItemTimer_Magnet, mItemTimer_LengthUp: 아이템미션 타이머
    private int mItemTimer_Meteor, mItemTimer_SizeUp, mItemTimer_Magnet, mItemTimer_LengthUp; // 아이템 별 타이머
    /**
     * These five item timers count whole seconds. Each pickup adds 10, the one-second task
     * subtracts 1, and itemState_ShowAndApply switches an item on while its timer is at least 1.
     */
    private int mItemTimer_ArrowFire; //아이템미션 타이머

    private Random mRan = new Random(); // random
    /**
     * Fifty falling-item slots. A drop rolled while every slot is busy is discarded.
     */
    private ItemDraw[] mItemDraw = new ItemDraw[50];
    private ItemState mItemState = new ItemState();

    /**
     * Opacity of the three post-clear buttons. It rises by 0.01 per clear frame from 0 and stops
     * at 1, taking about 100 frames.
     */
    private float mButtonAlphaSet; //LC 애니메이션 제어를 위한 변수 ***중요함***

    /**
     * mBoom3 holds the 10 pad-hit effects used by boom2_2. mBoom4 holds the 100 skill-2 burst
     * particles fired by boom3.
     */
    private Boom2[] mBoom3 = new Boom2[10];
    private Boom1[] mBoom4 = new Boom1[100];

    /**
     * Two moving thorn blocks. The pad overlapping either one costs HP through the collision
     * timer.
     */
    private ThornMovingBlock2[] mThornMovingBlocks = new ThornMovingBlock2[2];

    /**
     * mBoom1 holds 150 small particles handed out up to 15 per burst by boom1. mBoom2 holds 50
     * meteor hit effects used by boom2_1.
     */
    private Boom1[] mBoom1 = new Boom1[150];
    private Boom2[] mBoom2 = new Boom2[50];

    /**
     * While true, each loop frame draws only the next title step and skips the game.
     */
    private boolean mStageNumberShowSwitch = true; //NumberRunningTime과 연계 스테이지 진입때 한번만 표시를 위한 플래그

    /**
     * Set from the free_revive flag, which also gives two free revives for this run of the stage.
     */
    private boolean mFreeRevivalSwitch; // 무료 부활 사용 스위치

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.basic_activity2);
        mContext = this; // 컨텍스트 설정
        // Lets the volume keys control the music stream that the MediaPlayers and the sound
        // effects use.
        setVolumeControlStream(AudioManager.STREAM_MUSIC); // 장치 음량 조절 버튼으로만 음량 조절 가능

        // 저장된 설정 불러오기
        mSP = getSharedPreferences("Data", MODE_PRIVATE);
        mEditor = mSP.edit();
        mScreenWidth = mSP.getInt("Screen Width Size", 0);
        mScreenHeight = mSP.getInt("Screen Height Size", 0);
        mMusic = mSP.getBoolean("Music", true);
        mSoundEffect = mSP.getBoolean("Sound Effect", true);
        mCoin = mSP.getInt("Coin", 0);
        mLife = mSP.getInt("Life", 1);
        mHP = mSP.getInt("HP", 3);
        mItemPercent = mSP.getInt("Item Percent", 70);
        mArrowFireSpeed = mSP.getInt("Arrow Fire Speed", 1500);

        // A saved double_mp flag doubles the MP gained per second, halving the time to fill the
        // bar.
        if (mSP.getBoolean("double_mp", false)) {
            mMP_Plus = 2;
        } else {
            mMP_Plus = 1;
        }

        // A saved free_revive flag gives two free revives per run of this activity. They are used
        // up in gameOverDialog before the ad and coin options appear.
        if (mSP.getBoolean("free_revive", false)) {
            mFreeRevivalSwitch = true;
            mFreeRevivalCount = 2;
        } else {
            mFreeRevivalSwitch = false;
            mFreeRevivalCount = 0;
        }

        mScreen = findViewById(R.id.basicStageScreen);
        mHP_Bar = findViewById(R.id.padHP_Basic);
        mLifeImage = findViewById(R.id.lifeImageView);
        mLifeShowText = findViewById(R.id.lifeShowTextView);
        mLifeShowText.setText(getString(R.string.LifeShow, mLife));

        // 아이템 설정
        mItemImage_Meteor = findViewById(R.id.itemMeteorImage);
        mItemImage_SizeUp = findViewById(R.id.itemSizeUpImage);
        mItemImage_Magnet = findViewById(R.id.itemMagnetImage);
        mItemImage_LengthUp = findViewById(R.id.itemLengthUpImage);
        mItemImage_ArrowFire = findViewById(R.id.itemArrowFireImage);
        mItemText_Meteor = findViewById(R.id.itemMeteorText);
        mItemText_SizeUp = findViewById(R.id.itemSizeUpText);
        mItemText_Magnet = findViewById(R.id.itemMagnetText);
        mItemText_LengthUp = findViewById(R.id.itemLengthUpText);
        mItemText_ArrowFire = findViewById(R.id.itemArrowFireText);

        // 스킬 설정
        mSkill1_Equip = mSP.getBoolean("Skill 1 Equip", false);
        mSkill2_Equip = mSP.getBoolean("Skill 2 Equip", false);
        mSkill3_Equip = mSP.getBoolean("Skill 3 Equip", false);

        if (!mSkill1_Equip && !mSkill2_Equip && !mSkill3_Equip) {
            mSkillState = false;
        } else {
            mSkillState = true;
        }

        mMP_Bar = findViewById(R.id.padMP_Basic);
        mSkillUse = findViewById(R.id.bossFromSkillUse);

        // skillUse needs mSkillUse to be non-null, so it is wired before the branch below may
        // remove the button.
        if (mSkillState) {
            skillUse();
        }

        // Only one skill is used even if several equip flags are saved. The first in the order 1,
        // 2, 3 wins here, and skillUse, skillRunner, readyObject and the MP maximum follow the
        // same order.
        if (mSkill1_Equip) {
            mSkillUse.setBackgroundResource(R.drawable.easy_boss1);
        } else if (mSkill2_Equip) {
            mSkillUse.setBackgroundResource(R.drawable.easy_boss2);
        } else if (mSkill3_Equip) {
            mSkillUse.setBackgroundResource(R.drawable.easy_boss3);
        } else { // 장착한 스킬이 없으면 스킬 버튼과 게이지 제거
            // With nothing equipped the MP bar is hidden and the skill button is detached and
            // dropped. mSkillState is false then, which keeps the MP and skill code from running.
            mMP_Bar.setVisibility(View.GONE);
            mScreen.removeView(mSkillUse);
            mSkillUse = null;
        }

        mMoveUpButton = findViewById(R.id.padMoveUpButton_Basic);
        mMoveDownButton = findViewById(R.id.padMoveDownButton_Basic);

        setClearAfterButton();

        // 전면 광고 설정
        if (!mSP.getBoolean("remove_ad", false)) {
            mInterstitialAd = new InterstitialAd(this);

            mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

            mInterstitialAd.loadAd(new AdRequest.Builder().build());
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    // Loads the next interstitial as soon as one closes, so a later clear can show
                    // it without waiting.
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                }
            });
        }

        // 보상형 광고 설정
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);

        loadRewardedVideoAd();

        mGameView = new GameView(this);

        // setContentView puts the surface in place. addContentView then adds mScreen, the root of
        // the inflated layout, on top, so the HUD views found above draw over the game.
        setContentView(mGameView);

        addContentView(mScreen, mParams);

        // Starting here sets mIsRunnable, so the onResume that follows does not start a second
        // loop.
        mGameView.gameStart();
    }

    /**
     * Installs the skill button handler. A press works only when the MP bar is full and skill 3 is
     * not already running. Skills 1 and 2 spend all MP at once. Skill 3 keeps its MP, and the
     * one-second task drains it by 3 per tick, so a full 60-point bar lasts about 20 seconds.
     */
    public void skillUse() {
        mSkillUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mMP >= mMP_Bar.getMax() && !mSkill3_Switch) {

                    if (!mSkill3_Equip) {
                        mMP = 0;
                    }

                    // The button stays dimmed until the one-second task sees a full bar again and
                    // raises it back to full opacity.
                    mSkillUse.setAlpha(0.5f);

                    if (mSkill1_Equip) {

                        if (mSound != null) {
                            mSound.alphaSound(mSoundEffect);
                        }

                        // Switches on all 15 projectiles readyObject built. From then on
                        // skillRunner tests each one against the blocks every frame.
                        for (Skill1 s1 : mSkill1) {
                            s1.setSwitch(true);
                        }

                    } else if (mSkill2_Equip) {

                        if (mSound != null) {
                            mSound.skill2_SoundEffect(mSoundEffect);
                        }

                        // Freezes the ball and items and starts the pad's rise; skillRunner
                        // carries it out frame by frame.
                        skill2_Start();
                    } else if (mSkill3_Equip) {

                        if (mSound != null) {
                            mSound.alphaSound(mSoundEffect);
                        }

                        // Each orb is switched on and placed back at its start position by index
                        // before mSkill3_Switch turns on the orb collision checks in skillRunner.
                        for (int I = 0; I < mSkill3.length; I++) {
                            mSkill3[I].setSwitch(true);
                            mSkill3[I].setXY(I);
                        }

                        mSkill3_Switch = true;
                    }
                }
            }
        });
    }

    /**
     * Wires the three buttons revealed after a clear: previous stage, main menu and next stage.
     * Each plays the click, blocks the UI thread for 300 ms so the click can be heard, releases
     * sound and music, starts the target activity without a transition and calls activityEnd.
     */
    public void setClearAfterButton() {
        mPreviousStageButton = findViewById(R.id.previousStageButton);
        mPreviousStageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 클릭 사운드 설정
                if (mSound != null) {
                    // The effect setting is read from preferences here, which the pause dialog's
                    // checkbox keeps equal to mSoundEffect.
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
                }
                try {
                    Thread.sleep(300); // 타이머 사용
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                soundRelease();
                musicStop();

                Intent intent = new Intent(NormalStage3_3_SurfaceView.this, NormalStage3_2_SurfaceView.class);
                startActivity(intent);

                overridePendingTransition(0, 0); // 화면효과 제거
                activityEnd();
            }
        });

        mHomeButton = findViewById(R.id.homeButton);
        mHomeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 클릭 사운드 설정
                if (mSound != null) {
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
                }
                try {
                    Thread.sleep(300); // 타이머 사용
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                soundRelease();
                musicStop();

                Intent intent = new Intent(NormalStage3_3_SurfaceView.this, MainActivity.class);
                intent.putExtra("Intro", false);
                // NEW_TASK with CLEAR_TASK empties the back stack, so the main screen starts as
                // the only activity and Back from it does not return to this stage.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);

                overridePendingTransition(0, 0); // 화면효과 제거
                activityEnd();
            }
        });

        mNextStageButton = findViewById(R.id.nextStageButton);
        mNextStageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 클릭 사운드 설정
                if (mSound != null) {
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
                }
                try {
                    Thread.sleep(300); // 타이머 사용
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                soundRelease();
                musicStop();

                Intent intent = new Intent(NormalStage3_3_SurfaceView.this, NormalStage3_4_SurfaceView.class);
                startActivity(intent);

                overridePendingTransition(0, 0); // 화면효과 제거
                activityEnd();
            }
        });
    }

    /**
     * Saves the ball's and every item's velocity and zeroes them, and records the pad's cached
     * edges for skillRunner to restore. While mSkill2_Switch is true the loop skips ball, wall,
     * pad and item checks, the item timers stop, touches are ignored and thorn hits are not
     * tested.
     */
    public void skill2_Start() {

        mBall.setSpeedX_Backup(mBall.getSpeedX());
        mBall.setSpeedY_Backup(mBall.getSpeedY());

        mBall.setSpeedX(0);
        mBall.setSpeedY(0);

        // Walks all 50 slots, idle ones too. Idle items are saved and stopped as well.
        for (ItemDraw i : mItemDraw) {
            i.setSpeedX_Backup(i.getSpeedX());
            i.setSpeedY_Backup(i.getSpeedY());

            i.setSpeedX(0);
            i.setSpeedY(0);
        }

        mPad.setTopBackup(mPadTop);
        mPad.setBottomBackup(mPadBottom);

        mSkill2_Switch = true;

        mPad.setSkill2_Switch(mSkill2_Switch);
    }

    /**
     * Called from skillRunner after it has cleared mSkill2_Switch and put the pad back. The ball
     * gets its saved velocity again. Items are set to fall straight down at a third of the ball
     * radius instead (9 px per frame for a radius of 27), the same speed the magnet's end uses.
     */
    public void skill2_End() {
        mBall.setSpeedX(mBall.getSpeedX_Backup());
        mBall.setSpeedY(mBall.getSpeedY_Backup());

        for (ItemDraw i : mItemDraw) {
            i.setSpeedXY(0, mBallRadius / 3.0f);
        }

        mPad.setSkill2_Switch(false);
    }

    /**
     * Commits the coin total synchronously, then finishes the activity and ends the process. Every
     * caller releases sound and music and starts the next activity first.
     */
    public void activityEnd() {
        mEditor.putInt("Coin", mCoin).commit();
        System.gc();
        System.runFinalization();
        finish();
        System.exit(0);
        finishAffinity();
        ActivityCompat.finishAffinity(this);
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    protected void onResume() {
        mRewardedVideoAd.resume(this);
        super.onResume();

        // Restarts only when the loop is not running and no dialog is open, and the stop was not a
        // death unless gameStop has run since, as onPause does. After onCreate, mIsRunnable is
        // already true, so the first onResume skips this.
        if (mGameView != null && (!mIsRunnable && (!mDeathOrGameOverSwitch || mGameStopSwitch) && !mDialogState)) {
            mGameView.gameStart();
        }

        // 제거한 배경음을 다시 재생
        musicStart();
    }

    @Override
    protected void onPause() { // 액티비티가 더 이상 상태유지를 못해서 수행되는 이벤트 (다른 어플리케이션이 시작되는 경우)
        mRewardedVideoAd.pause(this);
        super.onPause();
        // The loop reads this together with mIsRunnable. The gameStop below clears mIsRunnable, so
        // the loop exits at its next frame, and a ball death in progress stays stopped.
        mHomeSwitch = true;

        if (mGameView != null) {
            mGameView.gameStop();
        }

        musicPause();
    }

    @Override
    public void onDestroy() {
        mRewardedVideoAd.destroy(this);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        mDialogState = true;
        mBackPressed = true;

        if (mGameView != null) mGameView.gameStop();

        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                LinearLayout LLPauseDialog = new LinearLayout(mContext);
                LLPauseDialog.setOrientation(LinearLayout.VERTICAL);
                LLPauseDialog.setGravity(Gravity.CENTER);

                LinearLayout LLPauseDialogSub = new LinearLayout(mContext);
                LLPauseDialogSub.setOrientation(LinearLayout.HORIZONTAL);
                LLPauseDialogSub.setGravity(Gravity.CENTER);

                CheckBox dialogPauseMusic = new CheckBox(mContext);
                dialogPauseMusic.setChecked(mMusic);
                dialogPauseMusic.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        // Music starts or pauses at once and the choice is saved. musicStart still
                        // waits for the stage to have started.
                        mMusic = b;
                        if (b) musicStart();
                        else musicPause();
                        mEditor.putBoolean("Music", b).commit();
                    }
                });
                dialogPauseMusic.setText(getString(R.string.Music));
                dialogPauseMusic.setTextSize(20);
                dialogPauseMusic.setGravity(Gravity.CENTER);

                CheckBox dialogPauseSoundEffect = new CheckBox(mContext);
                // Shows the saved effect setting, the same value mSoundEffect was loaded from.
                dialogPauseSoundEffect.setChecked(mSP.getBoolean("Sound Effect", true));
                dialogPauseSoundEffect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        mSoundEffect = b;
                        mEditor.putBoolean("Sound Effect", b).commit();
                    }
                });
                dialogPauseSoundEffect.setText(getString(R.string.SoundEffect));
                dialogPauseSoundEffect.setTextSize(20);
                dialogPauseSoundEffect.setGravity(Gravity.CENTER);

                LLPauseDialogSub.addView(dialogPauseMusic);
                LLPauseDialogSub.addView(dialogPauseSoundEffect);


                RadioGroup pauseSelectGroup = new RadioGroup(mContext);
                final RadioButton pauseSelectResume = new RadioButton(mContext);
                final RadioButton pauseSelectRetry = new RadioButton(mContext);
                final RadioButton pauseSelectMain = new RadioButton(mContext);
                pauseSelectGroup.addView(pauseSelectResume);
                pauseSelectGroup.addView(pauseSelectRetry);
                pauseSelectGroup.addView(pauseSelectMain);
                pauseSelectGroup.setGravity(Gravity.CENTER);

                // Resume is preselected, so pressing OK without a choice continues the game.
                pauseSelectResume.setChecked(true);
                pauseSelectResume.setText(getString(R.string.GameResume));
                pauseSelectResume.setTextSize(20);

                pauseSelectRetry.setText(getString(R.string.Restart));
                pauseSelectRetry.setTextSize(20);

                pauseSelectMain.setText(getString(R.string.GoToMain));
                pauseSelectMain.setTextSize(20);

                LLPauseDialog.addView(LLPauseDialogSub);
                LLPauseDialog.addView(pauseSelectGroup);

                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setView(LLPauseDialog);

                builder.setTitle(getString(R.string.GamePauseTitle));
                builder.setMessage(getString(R.string.GamePauseMessage));
                builder.setCancelable(true).setPositiveButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (pauseSelectResume.isChecked()) {

                            // The restart needs the loop to be stopped. mBackPressed, set when
                            // this dialog opened, lets it restart even after a death and is
                            // cleared so that permission counts once.
                            mDialogState = false;

                            if (mGameView != null && mIsRunnable == false) {
                                if (mDeathOrGameOverSwitch == false || mBackPressed) {
                                    mBackPressed = false;
                                    mGameView.gameStart();
                                }
                            }

                        } else if (pauseSelectRetry.isChecked()) {
                            soundRelease();
                            musicStop();

                            // Relaunches this same stage as a fresh activity, then ends the
                            // current process through activityEnd.
                            Intent intent = new Intent(NormalStage3_3_SurfaceView.this, NormalStage3_3_SurfaceView.class);
                            startActivity(intent);
                            overridePendingTransition(0, 0);
                            activityEnd();

                        } else if (pauseSelectMain.isChecked()) {
                            soundRelease();
                            musicStop();

                            Intent intent = new Intent(NormalStage3_3_SurfaceView.this, MainActivity.class);
                            intent.putExtra("Intro", false);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);

                            overridePendingTransition(0, 0);
                            activityEnd();

                        }
                    }
                }).setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {

                        mDialogState = false;

                        if (mGameView != null && mIsRunnable == false) {
                            if (mDeathOrGameOverSwitch == false || mBackPressed) {
                                mBackPressed = false;
                                mGameView.gameStart();
                            }
                        }
                    }
                });

                AlertDialog pauseDialog = builder.create();
                // Only OK or Back can close the dialog, so each of its paths clears mDialogState.
                pauseDialog.setCanceledOnTouchOutside(false);
                pauseDialog.show();

            }
        });
    }

    public void musicStart() {
        // The count is 25 only after the first game frame past the title, so this stays silent
        // during the title animation, which starts the tracks itself.
        if (mBGM != null && mBlockCount == 25) {
            if (mMusic && !mBGM.isPlaying()) {
                mBGM.start();
            }
        }
    }

    public void musicPause() {
        if (mBGM != null) {
            if (mBGM.isPlaying()) {
                mBGM.pause();
            }
        }
    }

    /**
     * Stops and releases both players and nulls them. musicStart and musicPause check for null and
     * do nothing afterwards.
     */
    public void musicStop() {
        mStartBGM.stop();
        mStartBGM.release();
        mStartBGM = null;

        mBGM.stop();
        mBGM.release();
        mBGM = null;
    }

    public void soundRelease() {
        // mSound is nulled after release. Every effect call in the loop and timers checks for
        // null, so any frame that runs after this plays no sound.
        mSound.release();
        mSound = null;
    }

    /**
     * The new Sound is built before the old one is released, so the field is never null meanwhile.
     */
    public synchronized void soundReset() {
        // Synchronized on the activity, the same monitor the loop holds for each frame, so the
        // swap never lands halfway through a frame.
        Sound oldSound = mSound;
        mSound = new Sound(this);
        oldSound.release();
    }

    public void loadRewardedVideoAd() {
        // Requests the next rewarded ad. The game-over dialog checks isLoaded before showing one
        // and calls this again when none is ready.
        mRewardedVideoAd.loadAd("ca-app-pub-0000000000000000/0000000000", new AdRequest.Builder().build());
    }

    @Override
    public void onRewardedVideoAdLoaded() {

    }

    @Override
    public void onRewardedVideoAdOpened() {
    }

    @Override
    public void onRewardedVideoStarted() {

    }

    @Override
    public void onRewardedVideoAdClosed() {
        // Requests a fresh ad once one closes, so another revive can use it.
        loadRewardedVideoAd();
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        // The reward closes the game-over dialog and shows a confirmation whose OK performs the
        // revive.
        mAlertDialog.cancel();
        adReviveDialog();
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {

    }

    @Override
    public void onRewardedVideoCompleted() {

    }

    /**
     * Its OK applies the same revive as the free and coin options of gameOverDialog. It clears the
     * dialog and death flags, turns a falling ball upward, reloads life and HP from their saved
     * starting values and restarts a stopped loop. The dialog cannot be cancelled, so OK is the
     * only way on.
     */
    public void adReviveDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.AdReviveMessage);

        builder.setCancelable(false).setNegativeButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                mDialogState = false;
                mDeathOrGameOverSwitch = false;

                if (mBall.getSpeedY() > 0) mBall.setSpeedY(-mBall.getSpeedY());

                mLife = mSP.getInt("Life", 1);
                mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                mHP = mSP.getInt("HP", 3);

                if (mIsRunnable == false) mGameView.gameStart();

                dialog.cancel();
            }
        });
        AlertDialog adReviveDialog = builder.create();
        adReviveDialog.setCanceledOnTouchOutside(false);
        adReviveDialog.show();
    }

    //게임창 - 서피스뷰
    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {

        /**
         * Creates the sound pool and both music players. They live until soundRelease and
         * musicStop. The main track is set to loop while the intro track plays once.
         */
        public GameView(Context context) {
            super(context);

            getHolder().addCallback(this);

            mSurfaceHolder = getHolder();

            setOnTouchListener(this);

            mSound = new Sound(getContext());

            mStartBGM = MediaPlayer.create(getContext(), R.raw.normal_start_bgm);

            mBGM = MediaPlayer.create(getContext(), R.raw.normal_bgm);
            mBGM.setLooping(true);
        }

        /**
         * Builds a new loop thread and four new timers on every call, since gameStop cancels the
         * previous ones and a cancelled Timer cannot be scheduled again. mIsRunnable and
         * mGameThread are set before the thread starts, so its first frame sees itself as the
         * current, running loop.
         */
        public void gameStart()
        {
            mGameStopSwitch = false; //게임 중단 스위치는 게임 시작때부터 무조건 false로 변환켜야한다,(안하면 잠자는 쓰레드 안깨어남)

            Thread gameThread = new Thread(new Runnable()
            {

                @Override
                public void run()
                {
                    //게임 루프 -> 시작
                    try
                    {
                        // Every start, including a restart after a revive or resume, waits one
                        // second before the first frame.
                        Thread.sleep(1000);
                    }
                    catch (InterruptedException e)
                    {
                        e.printStackTrace();
                    }


                    // Local to this loop, so the one-time clear work runs once per loop thread.
                    int clearCheck = 1;

                    while (true)
                    {
                        long prevTime = System.currentTimeMillis();

                        // The whole frame, from the checks to posting the canvas, runs under the
                        // activity's monitor, which soundReset also takes.
                        synchronized (NormalStage3_3_SurfaceView.this)
                        {
                            // A loop that is no longer mGameThread has been replaced by a newer
                            // gameStart and leaves at once, so two loops never keep drawing side
                            // by side.
                            if(mGameThread != Thread.currentThread())
                            {
                                break;
                            }
                            //홈버튼 탈출 핵심 3줄
                            if(mIsRunnable&&mHomeSwitch)
                            {
                                // A running loop only clears the flag left by onPause. A stopped
                                // loop ends here whatever the flag says, and this is how gameStop
                                // ends the thread.
                                mHomeSwitch = false;
                            }
                            else if((!mIsRunnable&&mHomeSwitch)||(!mIsRunnable&&!mHomeSwitch))
                            {
                                break;
                            }

                            if(!mReadyObjectCheck)
                            {
                                // Normally surfaceCreated has already built the objects; this
                                // covers the case where it has not.
                                readyObject(mScreenWidth, mScreenHeight);
                            }

                            mCanvas = mSurfaceHolder.lockCanvas();
                            // lockCanvas returns null while no surface is available. The iteration
                            // is retried at once, without the frame sleep below.
                            if(mCanvas == null)
                            {
                                continue;
                            }
                            mCanvas.drawColor(Color.BLACK);

                            // Each title step draws and posts its own canvas, so the rest of the
                            // frame is skipped while the title runs. On the last step a new canvas
                            // is locked and the switch turns false, so that frame goes on into the
                            // game.
                            if(mStageNumberShowSwitch) {
                                stageNumberShow();
                            }
                            //숫자 스타트가 끝난 후에 나머지 진행(박스, 패드, 볼) 하도록 제어해주는 핵심 플래그!!
                            if(mStageNumberShowSwitch || mCanvas == null)
                            {
                                continue;
                            }

                            // First game frame after the title. mBlockCount is still 0 here, and 0
                            // % 3 is 0, so the stage sound plays. Setting the count to 25 marks
                            // the stage as started, and the 25 blocks are drawn.
                            if(mBlockCount != 25&&mIsRunnable) //모든 벽돌 오브젝트 그려라
                            {
                                if(mBlockCount%3==0&&mSound!=null) //블록 카운트가 아니라 보스 HP로 바꾸어도 될듯
                                {
                                    mSound.layA_BlockOrBossHP_Sound(mSoundEffect);
                                }
                                mBlockCount = 25;

                                for(int i = 0; i < mBlockCount; i++)
                                {
                                    mObjectList.get(i).draw(mCanvas, mPaint);
                                }
                            }
                            // The ball does not keep its own horizontal speed. It is zeroed every
                            // frame and x is steered toward the pad instead, so speed changes made
                            // by collisions are cleared again on the next frame. For example, with
                            // a radius of 27 the step is 9: pad at 500 and ball at 530 gives 521
                            // after the move.
                            mBall.setSpeedX(0); //이렇게 함으로써 setXY 기능이 패드좌표추적 기능이 추가될 수 있는 발판이 됨.
                            if(mBall.getX() > mPad.getX())
                            {
                                mBall.setX(mBall.getX()-mSpeedX);
                            }
                            else if (mBall.getX() < mPad.getX())
                            {
                                mBall.setX(mBall.getX()+mSpeedX);
                            }
                            // Within three steps of the pad's centre the ball snaps onto it. In
                            // the example, 521 lies between 473 and 527, so x becomes 500.
                            if(((mBall.getX() < mPad.getX()+mSpeedX*3))&&(mBall.getX()>mPad.getX()-mSpeedX*3))
                            {
                                mBall.setX(mPad.getX());
                            }
                            // The edges are cached after steering and before any collision check,
                            // and every check below compares these cached values.
                            setBallLTRB(); //****순서 중요 움직인 객체 위치 최신화
                            setPadLTRB();
                            // Skill 2 freezes the ball, so ball, wall, pad and item checks pause.
                            // Arrows and skills still run.
                            if(!mSkill2_Switch)
                            {
                                checkWallCollision(); //볼 벽 충돌 -> 방향 전환
                                checkPadCollision(); //볼 바 충돌 -> 반사각
                                checkBlockCollision_Ball(); //볼 박스 충돌 -> 위치 보정, 방향 전환
                                checkItemCollision(); //아이템-패드 충돌
                            }
                            checkBlockCollision_Arrow(); //화살 박스 충돌
                            if(mSkillState)
                            {
                                skillRunner();
                            }


                            // Switches items on or off as their timers cross zero, and runs the
                            // magnet's per-frame pull.
                            itemState_ShowAndApply(); //***핵심
                            // The bars are updated from this thread every frame. Their maximums
                            // come from readyObject.
                            mHP_Bar.setProgress(mHP);
                            if(mSkillState)
                            {
                                mMP_Bar.setProgress(mMP);
                            }
                            // Draws the whole list in order, so later entries such as effects,
                            // items and arrows appear on top of blocks, thorns, pad and ball.
                            if(mBlockCount == 25) //모든 오브젝트 그리기
                            {
                                for(DrawObject object : mObjectList)
                                {
                                    object.draw(mCanvas, mPaint);
                                }
                            }

                            //클리어
                            if(getBlockCount() <= 0)
                            {

                                // Runs once per clear. It saves the clear flag and coins, sets
                                // life and HP to 10 and 300 so the game-over check below stays
                                // false, and removes the ball, arrows, skill objects and thorn
                                // blocks from drawing. The thorn timer's own block-count test
                                // stops further HP loss.
                                if(clearCheck == 1)
                                {
                                    mEditor.putBoolean("Normal Stage 3-3 Clear",true).commit();

                                    mEditor.putInt("Coin",mCoin).commit();
                                    mLife = 10;
                                    mHP = 300;
                                    mObjectList.remove(mBall); //볼 파훼
                                    for(Arrow a:mArrow) //화살 파훼
                                    {
                                        mObjectList.remove(a);
                                    }
                                    for(Skill1 a:mSkill1)
                                    {
                                        mObjectList.remove(a);
                                    }
                                    for(Skill3 a:mSkill3)
                                    {
                                        mObjectList.remove(a);
                                    }
                                    for(int o = 0; o < mThornMovingBlocks.length; o++)
                                    {
                                        mObjectList.remove(mThornMovingBlocks[o]);
                                    }
                                    runOnUiThread(new Runnable()
                                    {
                                        @Override
                                        public void run()
                                        {
                                            mPreviousStageButton.setVisibility(View.VISIBLE);
                                            mHomeButton.setVisibility(View.VISIBLE);
                                            mNextStageButton.setVisibility(View.VISIBLE);

                                            mPreviousStageButton.setEnabled(true);
                                            mHomeButton.setEnabled(true);
                                            mNextStageButton.setEnabled(true);

                                        }
                                    });
                                    clearCheck = 0;

                                }

                                // Drawn on every clear frame, centred at one fifth of the screen
                                // height.
                                mPaint.setColor(Color.YELLOW);
                                mPaint.setTextSize(mBallRadius*6);
                                mCanvas.drawText("C L E A R", mScreenWidth/2, mScreenHeight*0.2f, mPaint);

                                // Fades the buttons in every frame. Opacity reaches 0.5 after
                                // about 50 frames; at that point a one-in-three roll shows a
                                // loaded interstitial unless the remove_ad flag is saved.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run()
                                    {
                                        mPreviousStageButton.setAlpha(mButtonAlphaSet);
                                        mHomeButton.setAlpha(mButtonAlphaSet);
                                        mNextStageButton.setAlpha(mButtonAlphaSet);
                                        if(mButtonAlphaSet >= 0.5&&mInterstitialAdSwitch==true)
                                        {
                                            mInterstitialAdSwitch=false;
                                            if(mRan.nextInt(3)==0&&mSP.getBoolean("remove_ad",false)==false&&mInterstitialAd.isLoaded())
                                            {
                                                mInterstitialAd.show();
                                            }
                                        }
                                    }
                                });

                                // Steps of 0.01 reach full opacity after about 100 frames, roughly
                                // 1.6 s at 16 ms per frame.
                                if(mButtonAlphaSet < 1)
                                {
                                    mButtonAlphaSet = (float)(mButtonAlphaSet + 0.01);
                                }

                                // Zeroing the timers every clear frame lets itemState_ShowAndApply
                                // switch active items off and fade their indicators.
                                mItemTimer_Meteor=0;
                                mItemTimer_SizeUp=0;
                                mItemTimer_Magnet=0;
                                mItemTimer_LengthUp=0;
                                mItemTimer_ArrowFire=0;
                            }
                            //게임 오버
                            if(mLife <= 0|| mHP <= 0)
                            {
                                // Runs on this thread: gameOverDialog stops the game and sleeps a
                                // second inside this frame. The loop then exits at the next
                                // frame's running check.
                                gameOverDialog();
                            }

                            // Posts the frame, including one that opened the game-over dialog.
                            mSurfaceHolder.unlockCanvasAndPost(mCanvas);
                        } // synchronized 블록 끝나는 부분
                        //game sleep(대기모드) FPS를 조정한다..
                        long sleepTime = mSleepTime - System.currentTimeMillis() + prevTime;
                        // For example, a frame that took 5 ms sleeps 11 ms. One that took 16 ms or
                        // more does not sleep at all, so slow frames lower the frame rate rather
                        // than piling up.
                        if(sleepTime > 0)
                        {
                            try
                            {
                                Thread.sleep(sleepTime);
                            }
                            catch (InterruptedException e)
                            {
                                ;
                            }
                        }
                    }//while이 끝나는 부분
                }
            });
            mIsRunnable = true;
            mGameThread = gameThread;
            gameThread.start();

            // Runs once per second after a one-second delay. It handles the skill-3 drain and end,
            // MP charging, the item labels and the item countdowns.
            mTask = new TimerTask()
            {
                @Override
                public void run()
                {
                    // The end check comes before the drain, so MP falls to 0 on one tick and the
                    // skill ends on the next. Starting at 60, twenty ticks of 3 reach 0 and the
                    // twenty-first switches the orbs off and puts them back.
                    if(mSkill3_Switch&&mMP<=0) //스킬3, 마나 포션먹으면 MP가 0이하일때 resturn해버려서 이게 중요함
                    {
                        ViewAlpha.setOnUiThread(NormalStage3_3_SurfaceView.this, 0.5f, mSkillUse);

                        mSkill3_Switch = false;
                        for(int i = 0; i < mSkill3.length; i++)
                        {
                            mSkill3[i].setSwitch(false);
                            mSkill3[i].setXY(i);
                        }
                    }

                    if(mSkill3_Switch == true)
                    {
                        mMP = mMP-3;
                    }

                    // Charges only once the stage has started. For example, a 30-point bar fills
                    // in 30 seconds at 1 per second, or in 15 seconds with double_mp.
                    if(mSkillState==true&&mMP<mMP_Bar.getMax()&&mBlockCount==25) //mSkillState값이 스킬장착여부서 스킬실행여부로 바꿔도 됨.
                    {
                        if(mSkill3_Switch != true) // 스킬3 차징 안되용~~
                        {
                            mMP = mMP + mMP_Plus;
                        }

                        if(mMP >= mMP_Bar.getMax()&&mSkill3_Switch==false)
                        {
                            ViewAlpha.setOnUiThread(NormalStage3_3_SurfaceView.this, 1.0f, mSkillUse);
                        }
                    }
                    // The labels show the value before this tick's decrement below.
                    runOnUiThread(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            mItemText_Meteor.setText(String.valueOf(mItemTimer_Meteor));
                            mItemText_SizeUp.setText(String.valueOf(mItemTimer_SizeUp));
                            mItemText_Magnet.setText(String.valueOf(mItemTimer_Magnet));
                            mItemText_LengthUp.setText(String.valueOf(mItemTimer_LengthUp));
                            mItemText_ArrowFire.setText(String.valueOf(mItemTimer_ArrowFire));
                        }
                    });

                    // Skill 2 freezes item time as well as movement.
                    if(!mSkill2_Switch) {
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
            mTimer.schedule(mTask,1000, 1000);

            mSoundResetTask = new TimerTask()
            {
                @Override
                public void run()
                {
                    soundReset();
                }
            };
            mSoundResetTimer = new Timer();
            // Rebuilds the sound pool every 10 s after a 10 s delay. soundReset's lock keeps it
            // from landing mid-frame.
            mSoundResetTimer.schedule(mSoundResetTask,10000, 10000); //사운드 리셋(10초마다)

            //화살 발사
            mArrowFireTask = new TimerTask()
            {
                @Override
                public void run()
                {

                    // Launches at most one arrow per tick: the first idle one of the 15, placed at
                    // the pad's horizontal centre three ball radii above its top. With the default
                    // 1500 ms period that is one arrow every 1.5 s while the arrow item lasts.
                    if(mItemState.getItemState_ArrowFire())
                    {
                        for(Arrow a:mArrow)
                        {
                            if(!a.getItemState_ArrowFire())
                            {
                                a.setItemState_ArrowFire(true);
                                a.setXY((mPadRight-mPadLeft)/2+mPadLeft,mPadTop-(mBallRadius*3));
                                if(mSound!=null)
                                {
                                    mSound.arrowFireSound(mSoundEffect);
                                }
                                break;
                            }
                        }
                    }



                }
            };
            mArrowFireTimer = new Timer();
            // The arrow period comes from preferences, default 1500 ms.
            mArrowFireTimer.schedule(mArrowFireTask,1000, mArrowFireSpeed);

            //게이트와 패드 충돌
            mCheckCollisionTask = new TimerTask()
            {
                @Override
                public void run()
                {
                    // Checks the pad against both thorn blocks ten times a second, except during
                    // skill 2. A hit is the pad's centre inside a block, or the pad's hit-point
                    // span overlapping the block with the pad straddling its bottom edge or top
                    // edge, or reaching past its left or right side.
                    if(!mSkill2_Switch)
                    {
                        for(ThornMovingBlock2 a100:mThornMovingBlocks) // 패드 : 박스2개중 하나라도 부딪힘
                        {
                            if(((mPad.getX() > a100.getLeft() //패드 중앙이 꼭지점에 부딪혔을때
                                    && mPad.getX() < a100.getRight()
                                    && mPad.getY() > a100.getTop()
                                    && mPad.getY() < a100.getBottom())
                                    || (mPad.getRightHitPoint() > a100.getLeft() //패드 좌표중 센터가 아닌 좌표가 부딪혔을 때 **|>|
                                    && mPad.getLeftHitPoint() < a100.getRight()
                                    && mPadTop < a100.getBottom()
                                    && mPadBottom > a100.getBottom())
                                    || (mPad.getRightHitPoint() > a100.getLeft() //패드 좌표중 센터가 아닌 좌표가 부딪혔을 때 **|<|
                                    && mPad.getLeftHitPoint() < a100.getRight()
                                    && mPadTop < a100.getTop()
                                    && mPadBottom > a100.getTop())
                                    || (mPad.getRightHitPoint() > a100.getLeft() //패드 좌표중 센터가 아닌 좌표가 부딪혔을 때 **<-|
                                    && mPad.getLeftHitPoint() < a100.getLeft()
                                    && mPadTop < a100.getBottom()
                                    && mPadBottom > a100.getTop())
                                    || (mPad.getRightHitPoint() > a100.getRight() //패드 좌표중 센터가 아닌 좌표가 부딪혔을 때 **|->
                                    && mPad.getLeftHitPoint() < a100.getRight()
                                    && mPadTop < a100.getBottom()
                                    && mPadBottom > a100.getTop())) //()안에 ()가 연결되어있는 로직은 or( || )로 돌아감 연결안되어있으면 and(&&)로...;;;;
                                    && getBlockCount() > 0) //이 조건은 없어도 실행은 되지만 갯수가 0개일때 이펙트 재생하지않게 하기위함
                            {
                                // Each 100 ms tick of overlap costs 3 HP, so a pad resting on a
                                // thorn loses 30 HP per second; the default HP of 3 lasts one
                                // tick. The pad flashes and a pad-hit effect plays at its centre.
                                mHP = mHP-3;
                                mPad.setAlphaSwitch(true);
                                mPad.setAlphaIndex123(0);
                                boom2_2(mPad.getX(), mPad.getY());

                            }
                        }

                    }
                }
            };
            mCheckCollisionTimer = new Timer();
            // The thorn check starts after one second and repeats every 100 ms.
            mCheckCollisionTimer.schedule(mCheckCollisionTask,1000, 100);
        }





        /**
         * Saves coins, marks the game stopped so the loop exits at its next frame check, and
         * cancels every task and timer. It needs a prior gameStart, which created them; the next
         * gameStart makes new ones.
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
            mCheckCollisionTask.cancel();
            mCheckCollisionTimer.cancel();
        }


        // Draws one frame of the stage title animation per call; the text grows, pauses, then shrinks away.
        public void stageNumberShow() {
            // The intro track starts on the first step only, when music is on.
            if (mStageNumberShowCount == 0) {
                if(mMusic == true){
                    mStartBGM.start();
                }
            }
            mPaint.setColor(Color.YELLOW);
            mPaint.setTextSize(mBallRadius * 6);


            // Each step sleeps 100 ms on the loop thread while it holds the frame lock, so the
            // title moves at ten steps per second rather than at the frame rate. Adding the 1.2 s
            // hold at step 8 and the 1.2 s pause after the last of the 18 steps, it lasts about
            // 4.2 s.
            try {
                Thread.sleep(100);
                switch (mStageNumberShowCount) {
                    case 0: mCanvas.drawText("N", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("S", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 1: mCanvas.drawText("NO", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("ST", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 2: mCanvas.drawText("NOR", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STA", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius*3.5f), mPaint);
                        break;
                    case 3: mCanvas.drawText("NORM", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius*3.5f), mPaint);
                        mCanvas.drawText("STAG", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius*3.5f), mPaint);
                        break;
                    case 4: mCanvas.drawText("NORMA", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius*3.5f), mPaint);
                        mCanvas.drawText("STAGE", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius*3.5f), mPaint);
                        break;
                    case 5: mCanvas.drawText("NORMAL", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius*3.5f), mPaint);
                        mCanvas.drawText("STAGE ", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius*3.5f), mPaint);
                        break;
                    case 6: mCanvas.drawText("NORMAL", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius*3.5f), mPaint);
                        mCanvas.drawText("STAGE 3", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius*3.5f), mPaint);
                        break;

                    case 7: mCanvas.drawText("NORMAL", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius*3.5f), mPaint);
                        mCanvas.drawText("STAGE 3-", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius*3.5f), mPaint);
                        break;
                    case 8: mCanvas.drawText("NORMAL", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius*3.5f), mPaint);
                        mCanvas.drawText("STAGE 3-3", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius*3.5f), mPaint);
                        break;
                    case 9: mCanvas.drawText("NORMAL", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius*3.5f), mPaint);
                        mCanvas.drawText("STAGE 3-", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius*3.5f), mPaint);
                        break;
                    case 10: mCanvas.drawText("NORMAL", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius*3.5f), mPaint);
                        mCanvas.drawText("STAGE 3", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius*3.5f), mPaint);
                        break;

                    case 11: mCanvas.drawText("NORMAL", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius*3.5f), mPaint);
                        mCanvas.drawText("STAGE ", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius*3.5f), mPaint);
                        break;
                    case 12: mCanvas.drawText("NORMA", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius*3.5f), mPaint);
                        mCanvas.drawText("STAGE", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius*3.5f), mPaint);
                        break;
                    case 13: mCanvas.drawText("NORM", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius*3.5f), mPaint);
                        mCanvas.drawText("STAG", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius*3.5f), mPaint);
                        break;
                    case 14: mCanvas.drawText("NOR", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius*3.5f), mPaint);
                        mCanvas.drawText("STA", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius*3.5f), mPaint);
                        break;
                    case 15: mCanvas.drawText("NO", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius*3.5f), mPaint);
                        mCanvas.drawText("ST", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius*3.5f), mPaint);
                        break;
                    case 16: mCanvas.drawText("N", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius*3.5f), mPaint);
                        mCanvas.drawText("S", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius*3.5f), mPaint);
                        break;
                    // The final step draws nothing, leaving a black frame before the game starts.
                    case 17: mCanvas.drawText("", mScreenWidth / 2, (mScreenHeight / 2), mPaint);
                        break;
                }
                // The step posts the canvas here, so the loop must not post it again; its title
                // check skips the rest of the frame.
                mSurfaceHolder.unlockCanvasAndPost(mCanvas);
                if(mStageNumberShowCount == 8){
                    Thread.sleep(1200);
                }

                mStageNumberShowCount++;

                // After the last step the paint goes back to white game text at two radii and the
                // looping track starts. A fresh canvas is locked because the one above was already
                // posted, and the loop draws the first game frame into it.
                if (mStageNumberShowCount >= 18) {
                    Thread.sleep(1200);
                    mStageNumberShowSwitch = false;
                    mPaint.setColor(Color.WHITE);
                    mPaint.setTextSize(mBallRadius * 2f);
                    if (mMusic == true) {
                        mBGM.start();
                    }
                    mCanvas = mSurfaceHolder.lockCanvas();
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }


        /**
         * Called on the loop thread when life or HP runs out. It flags the dialog and the
         * game-over state, stops the game, waits a second, then builds the dialog on the UI
         * thread. With a free revive left it offers free revive, restart and main menu; otherwise
         * it offers ad revive, coin revive, restart and main menu.
         */
        public void gameOverDialog() {

            mDialogState = true; // 다이얼로그가 띄워져있는 상태임을 기록해둠.

            mDeathOrGameOverSwitch = true;

            gameStop();


            try {
                Thread.sleep(1000); //게임이 멈춘 후 1초 슬립 준 후 다이얼로그 띄움.
            } catch (InterruptedException e) {
            }

            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    LinearLayout ll = new LinearLayout(getContext());
                    ll.setOrientation(LinearLayout.VERTICAL);
                    ll.setGravity(Gravity.CENTER);

                    RadioGroup rg = new RadioGroup(getContext());
                    RadioButton rb1 = new RadioButton(getContext());
                    RadioButton rb2 = new RadioButton(getContext());
                    RadioButton rb3 = new RadioButton(getContext());
                    RadioButton rb4 = new RadioButton(getContext());

                    // The same four buttons serve both layouts. Their meaning is chosen by the
                    // same free-revive test in the click handler, which must stay in step with
                    // this one.
                    if (mFreeRevivalSwitch && mFreeRevivalCount > 0) {

                        rg.addView(rb1);
                        rg.addView(rb2);
                        rg.addView(rb3);

                        rg.setGravity(Gravity.CENTER);

                        rb1.setChecked(true);
                        rb1.setText(getString(R.string.FreeRevive, mFreeRevivalCount));
                        rb1.setTextSize(20f);

                        rb2.setText(getString(R.string.Restart));
                        rb2.setTextSize(20f);

                        rb3.setText(getString(R.string.GoToMain));
                        rb3.setTextSize(20f);

                        ll.addView(rg);
                    } else {

                        rg.addView(rb1);
                        rg.addView(rb2);
                        rg.addView(rb3);
                        rg.addView(rb4);

                        rg.setGravity(Gravity.CENTER);


                        rb1.setChecked(true);
                        rb1.setText(getString(R.string.AdRevive));
                        rb1.setGravity(Gravity.CENTER);
                        rb1.setTextSize(20f);

                        // The label receives the 350-coin price and the current balance.
                        rb2.setText(getString(R.string.CoinRevive, 350, mCoin));
                        rb2.setGravity(Gravity.CENTER);
                        rb2.setTextSize(20f);


                        rb3.setText(getString(R.string.Restart));
                        rb3.setTextSize(20f);

                        rb4.setText(getString(R.string.GoToMain));
                        rb4.setTextSize(20f);

                        ll.addView(rg);
                    }

                    mAlertDialogBuilder = new AlertDialog.Builder(getContext());

                    mAlertDialogBuilder.setView(ll);

                    mAlertDialogBuilder.setTitle(getString(R.string.GameOverTitle));

                    mAlertDialogBuilder.setMessage(getString(R.string.GameOverMessage));

                    // The OK button is created with no listener and its real handler is attached
                    // after show. This replaces the default close-on-click, so the dialog stays
                    // open when an option fails (no ad loaded, too few coins) and closes only
                    // through the explicit cancel calls.
                    mAlertDialogBuilder.setCancelable(false)
                            .setPositiveButton(getString(R.string.OK), null);

                    mAlertDialog = mAlertDialogBuilder.create();

                    mAlertDialog.setCanceledOnTouchOutside(false);

                    mAlertDialog.show();

                    mAlertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    if (mFreeRevivalSwitch && mFreeRevivalCount > 0) {

                                        if (rb1.isChecked()) {

                                            // Uses up one free revive and applies the same revive
                                            // steps as the ad and coin options. The flags are
                                            // cleared, a falling ball is turned upward, life and
                                            // HP are reloaded from the saved starting values, and
                                            // a stopped loop is restarted from this UI thread.
                                            mFreeRevivalCount--;

                                            mDialogState = false;


                                            mDeathOrGameOverSwitch = false;

                                            if (mBall.getSpeedY() > 0) {
                                                mBall.setSpeedY(-mBall.getSpeedY()); //볼이 항상 위로 올라가게 함.
                                            }

                                            mLife = mSP.getInt("Life", 1);
                                            mLifeShowText.setText(getString(R.string.LifeShow, mLife)); // 저장된 생명을 다시 읽어 view에도 적용시킨다.
                                            mHP = mSP.getInt("HP", 3);

                                            if (!mIsRunnable) {
                                                gameStart();
                                            }

                                            mAlertDialog.cancel();

                                        } else if (rb2.isChecked()) {

                                            NormalStage3_3_SurfaceView.this.soundRelease();
                                            NormalStage3_3_SurfaceView.this.musicStop();

                                            mAlertDialog.cancel();

                                            Intent intent = new Intent(NormalStage3_3_SurfaceView.this, NormalStage3_3_SurfaceView.class);
                                            startActivity(intent);
                                            overridePendingTransition(0, 0); //인텐트 애니메이션 없애기.
                                            NormalStage3_3_SurfaceView.this.activityEnd();

                                        } else if (rb3.isChecked()) {

                                            NormalStage3_3_SurfaceView.this.soundRelease();
                                            NormalStage3_3_SurfaceView.this.musicStop();

                                            mAlertDialog.cancel();

                                            Intent intent = new Intent(NormalStage3_3_SurfaceView.this, MainActivity.class);
                                            intent.putExtra("Intro", false);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            //해당하는 스택의 다른 액티비티를 모두 없앰.
                                            startActivity(intent);
                                            overridePendingTransition(0, 0);

                                            NormalStage3_3_SurfaceView.this.activityEnd();

                                        }

                                    } else {

                                        if (rb1.isChecked()) {

                                            // The revive continues in onRewarded once the ad
                                            // grants its reward. With no ad ready, the label
                                            // changes, another load starts and the dialog stays
                                            // open.
                                            if (mRewardedVideoAd.isLoaded()) {

                                                mRewardedVideoAd.show();

                                            } else {
                                                rb1.setText(getString(R.string.AdReviveFailMessage));
                                                NormalStage3_3_SurfaceView.this.loadRewardedVideoAd();
                                            }

                                        } else if (rb2.isChecked()) {

                                            // Costs 350 coins; a balance of 400 leaves 50. The new
                                            // balance is saved by the next gameStop or
                                            // activityEnd.
                                            if (mCoin >= 350) {

                                                mCoin = mCoin - 350;

                                                mDialogState = false;

                                                mDeathOrGameOverSwitch = false;

                                                if (mBall.getSpeedY() > 0) {
                                                    mBall.setSpeedY(-mBall.getSpeedY()); //볼이 항상 위로 올라가게 함.
                                                }

                                                mLife = mSP.getInt("Life", 1);
                                                mLifeShowText.setText(getString(R.string.LifeShow, mLife)); // 저장된 생명을 다시 읽어 view에도 적용시킨다.
                                                mHP = mSP.getInt("HP", 3);

                                                if (!mIsRunnable) {
                                                    gameStart();
                                                }

                                                mAlertDialog.cancel();

                                            } else {
                                                // Not enough coins: the label changes and the dialog
                                                // stays open.
                                                rb2.setText(getString(R.string.CoinReviveFail));
                                            }

                                        } else if (rb3.isChecked()) {

                                            NormalStage3_3_SurfaceView.this.soundRelease();
                                            NormalStage3_3_SurfaceView.this.musicStop();

                                            mAlertDialog.cancel();

                                            // Restart relaunches this stage as a new activity
                                            // before ending the current process.
                                            Intent intent = new Intent(NormalStage3_3_SurfaceView.this, NormalStage3_3_SurfaceView.class);
                                            startActivity(intent);
                                            overridePendingTransition(0, 0);

                                            NormalStage3_3_SurfaceView.this.activityEnd();

                                        } else if (rb4.isChecked()) {

                                            NormalStage3_3_SurfaceView.this.soundRelease();
                                            NormalStage3_3_SurfaceView.this.musicStop();

                                            mAlertDialog.cancel();

                                            Intent intent = new Intent(NormalStage3_3_SurfaceView.this, MainActivity.class);
                                            intent.putExtra("Intro", false);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            //해당하는 스택의 다른 액티비티를 모두 없앰.
                                            startActivity(intent);
                                            overridePendingTransition(0, 0);

                                            NormalStage3_3_SurfaceView.this.activityEnd();

                                        }
                                    }
                                }
                            });
                }
            });
        }



        /**
         * Caches the ball's edges once per frame. Every collision check reads these fields rather
         * than calling the ball again.
         */
        public void setBallLTRB() { //볼의 LTRB 좌표 갱신하는 메소드.
            mBallLeft = mBall.getLeft();
            mBallTop = mBall.getTop();
            mBallRight = mBall.getRight();
            mBallBottom = mBall.getBottom();
        }

        /**
         * Caches the pad's edges first, then applies any up or down movement to the pad. The
         * cached values therefore trail that move by one frame.
         */
        public void setPadLTRB() { //패드의 LTRB 좌표 갱신하는 메소드.
            mPadLeft = mPad.getLeft();
            mPadTop = mPad.getTop();
            mPadRight = mPad.getRight();
            mPadBottom = mPad.getBottom();

            if (!mItemState.getItemState_LengthUp()) { // 길이업 아이템 상태가 아닐 때만 패드를 위아래로 이동시킴.

                // Moves a third of a radius per frame (9 px at radius 27). Up stops once the top
                // passes six radii above the starting row; down stops once the bottom reaches the
                // screen height. Length-up skips this because the pad then follows the finger on
                // both axes.
                if (mPadY_Location == 1 && mPadTop > mPadBasicTopLimit) {
                    mPadBasicTop -= mBallRadius / 3f;
                    mPadBasicBottom -= mBallRadius / 3f;
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                } else if (mPadY_Location == 2 && mPadBottom < mPadBasicBottomLimit) {
                    mPadBasicTop += mBallRadius / 3f;
                    mPadBasicBottom += mBallRadius / 3f;
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                }
            }
        }


        /**
         * The side and top walls reflect the ball only while it moves into them, so a ball still
         * overlapping a wall after reversing is not flipped back on the next frame. Wall effects
         * pass false to boom1: no hit sound and no item roll.
         */
        public void checkWallCollision() {
            if (mBallLeft<= 0 && mBall.getSpeedX()<=0||mBallRight >= mScreenWidth && mBall.getSpeedX()>=0) {
                if(mBallLeft <= 0 && mBall.getSpeedX()<=0) {
                    boom1(mBallLeft, mBall.getY(), 1, false);
                }else if(mBallRight >= mScreenWidth && mBall.getSpeedX()>=0){
                    boom1(mBallRight, mBall.getY(), 2, false);
                }

                if (mSound != null) {
                    mSound.padOrWallCollisionSound(mSoundEffect);
                }

                mBall.setSpeedX(-mBall.getSpeedX());
            }

            if (mBallTop<= 0 && mBall.getSpeedY()<0) {
                boom1(mBall.getX(), mBallTop, 3, false);
                if (mSound != null) {
                    mSound.padOrWallCollisionSound(mSoundEffect);
                }

                mBall.setSpeedY(mBall.getSpeedY() * -1);
            }

            // Ball fell below the screen: lose a life and respawn
            if (mBallTop>= mScreenHeight + 100) {

                // The ball must be a full 100 px below the bottom edge. The loop is marked stopped
                // for a one-second pause that holds the frame lock. Afterwards play continues
                // unless a dialog opened or onPause ran meanwhile; in that case the loop exits at
                // its next check. With no life left, the game-over check at the end of this frame
                // fires.
                mLife--;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                    }
                });
                mIsRunnable = false;
                mDeathOrGameOverSwitch = true;


                if (mSound != null) {
                    mSound.ballDeathSound(mSoundEffect);
                }

                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                }


                if (mDialogState || mHomeSwitch) {
                    //정지
                } else {
                    mIsRunnable = true;
                }
                mDeathOrGameOverSwitch = false;
                // Respawns at the centre, two thirds of the way down. Both speeds are reversed, so
                // the ball that was falling now rises.
                mBall.setX(mScreenWidth / 2);
                mBall.setY(mScreenHeight / 1.5f);
                mBall.setSpeedX(mBall.getSpeedX() * -1);
                mBall.setSpeedY(mBall.getSpeedY() * -1);
            }
        }

        /**
         * Counts a pad hit only when the ball's bottom is at or below the pad's top and was above
         * it one step earlier. The step is multiplied by 3 while the pad moves vertically and by
         * 10 with length-up, because the pad itself may jump toward the ball then.
         */
        public void checkPadCollision() {

            int calculate = 1;

            if (mItemState.getItemState_LengthUp()) {
                calculate = 10;
            } else if (mPadY_Location != 0) {
                calculate = 3;
            }

            // Example with speedY 9 and a multiplier of 1: bottom 1010 and pad top 1005 give 1010
            // − 9 = 1001 ≤ 1005, a hit. With bottom 1020, 1011 > 1005 means the ball was already
            // below the top, so no bounce.
            if ((mBallBottom>=mPadTop && mBallBottom-(mBall.getSpeedY()*calculate)<=mPadTop && mPadLeft<=mBallRight && mPadRight>=mBallLeft)) {

                boom1(mBall.getX(), mBallBottom, 5, false);

                if (mSound != null) {
                    mSound.padOrWallCollisionSound(mSoundEffect);
                }
                mBall.setSpeedY((-mBall.getSpeedY()));

                // Each bounce speeds the rise by (radius − radius/3)/10, which is 1.8 at radius
                // 27, so −9 becomes −10.8. The upward speed is capped at one radius, −27.
                if (mBall.getSpeedY() > -mBallRadius) {
                    mBall.setSpeedY((float) (mBall.getSpeedY() - ((mBallRadius - (mBallRadius / 3f)) / 10f)));
                } else if (mBall.getSpeedY() < -mBallRadius) {
                    mBall.setSpeedY(-mBallRadius);
                }

                // A ball landing left of the pad's left speed point is pushed left by a third of a
                // radius, and one right of the right speed point is pushed right. Horizontal speed
                // is capped at 1.5 radii, 40.5 px at radius 27.
                if (mPadLeft <= mBallRight && mPad.getLeftSpeedSet() >= mBall.getX()) {
                    if (mBall.getSpeedX() > -mBallRadius * 1.5f) {
                        mBall.setSpeedX((float) (mBall.getSpeedX() - (mBallRadius / 3f)));
                    } else if (mBall.getSpeedX() < -mBallRadius * 1.5f) {
                        mBall.setSpeedX(-mBallRadius * 1.5f);
                    }
                }
                if (mPadRight >= mBallLeft && mPad.getRightSpeedSet() <= mBall.getX()) {
                    if (mBall.getSpeedX() < mBallRadius * 1.5f) {
                        mBall.setSpeedX((float) (mBall.getSpeedX() + (mBallRadius / 3f)));
                    } else if (mBall.getSpeedX() > mBallRadius * 1.5f) {
                        mBall.setSpeedX(mBallRadius * 1.5f);
                    }
                }
            }
        }

        /**
         * Samples the four edge midpoints of the ball against the block grid.
         */
        public void checkBlockCollision_Ball() {
            Block leftWall = getBlock(mBallLeft, mBall.getY());
            Block topWall = getBlock(mBall.getX(), mBallTop);
            Block rightWall = getBlock(mBallRight, mBall.getY());
            Block bottomWall = getBlock(mBall.getX(), mBallBottom);

            // A meteor ball does not bounce. It hits only the first block found in the order left,
            // top, right, bottom, and each hit plays a meteor effect and rolls for an item.
            if ((mItemState.getItemState_Meteor())) {
                if (leftWall != null) {
                    leftWall.setCollision();
                    boom2_1(mBall.getX(), mBall.getY());
                } else if (topWall != null) {
                    topWall.setCollision();
                    boom2_1(mBall.getX(), mBall.getY());
                } else if (rightWall != null) {
                    rightWall.setCollision();
                    boom2_1(mBall.getX(), mBall.getY());
                } else if (bottomWall != null) {
                    bottomWall.setCollision();
                    boom2_1(mBall.getX(), mBall.getY());
                }
            } else {
                // A normal ball reverses the axis of each side that touches a block and hits that
                // block. Blocks on both left and right flip the horizontal speed twice, leaving it
                // unchanged. Each hit plays a hit sound and rolls for an item.
                if(leftWall!=null) {
                    mBall.setSpeedX(-mBall.getSpeedX());
                    leftWall.setCollision();
                    boom1(mBallLeft, mBall.getY(), 5, true);
                }
                if(topWall!=null) {
                    mBall.setSpeedY(-mBall.getSpeedY());
                    topWall.setCollision();
                    boom1(mBall.getX(), mBallTop, 5, true);
                }
                if(rightWall!=null) {
                    mBall.setSpeedX(-mBall.getSpeedX());
                    rightWall.setCollision();
                    boom1(mBallRight, mBall.getY(), 5, true);
                }
                if(bottomWall!=null) {
                    mBall.setSpeedY(-mBall.getSpeedY());
                    bottomWall.setCollision();
                    boom1(mBall.getX(), mBallBottom, 5, true);
                }
            }
        }

        public void checkBlockCollision_Arrow() {
            // Each flying arrow is tested at its four edge midpoints. The first touch stops it,
            // but all four points are still checked in that frame, so one arrow can hit up to four
            // different blocks.
            for (Arrow arrow : mArrow) {
                if (arrow.getItemState_ArrowFire()) {
                    Block upperLeft = getBlock(arrow.getLeft(), arrow.getY());
                    Block upperRight = getBlock(arrow.getX(), arrow.getTop());
                    Block bottomRight = getBlock(arrow.getRight(), arrow.getY());
                    Block bottomLeft = getBlock(arrow.getX(), arrow.getBottom());
                    if(upperLeft!=null) {
                        arrow.setItemState_ArrowFire(false);
                        upperLeft.setCollision();
                        boom1(arrow.getLeft(), arrow.getY(), 5, true);
                    }
                    if(upperRight!=null) {
                        arrow.setItemState_ArrowFire(false);
                        upperRight.setCollision();
                        boom1(arrow.getX(), arrow.getTop(), 5, true);
                    }
                    if(bottomRight!=null) {
                        arrow.setItemState_ArrowFire(false);
                        bottomRight.setCollision();
                        boom1(arrow.getRight(), arrow.getY(), 5, true);
                    }
                    if(bottomLeft!=null) {
                        arrow.setItemState_ArrowFire(false);
                        bottomLeft.setCollision();
                        boom1(arrow.getX(), arrow.getBottom(), 5, true);
                    }
                }
            }
        }

        /**
         * Same four-point test as the arrows. Each projectile can hit several blocks in the frame
         * it stops.
         */
        public void checkBlockCollision_Skill1() {
            for (Skill1 skill : mSkill1) {
                if (skill.getSwitch()) {

                    Block upperLeft = getBlock(skill.getLeft(), skill.getY());
                    Block upperRight = getBlock(skill.getX(), skill.getTop());
                    Block bottomRight = getBlock(skill.getRight(), skill.getY());
                    Block bottomLeft = getBlock(skill.getX(), skill.getBottom());
                    if (upperLeft!=null) {
                        skill.setSwitch(false);
                        upperLeft.setCollision();
                        boom1(skill.getLeft(), skill.getY(), 5, true);
                    }if (upperRight!=null) {
                        skill.setSwitch(false);
                        upperRight.setCollision();
                        boom1(skill.getX(), skill.getTop(), 5, true);
                    }if (bottomRight!=null) {
                        skill.setSwitch(false);
                        bottomRight.setCollision();
                        boom1(skill.getRight(), skill.getY(), 5, true);
                    }if (bottomLeft!=null) {
                        skill.setSwitch(false);
                        bottomLeft.setCollision();
                        boom1(skill.getX(), skill.getBottom(), 5, true);
                    }
                }
            }
        }

        /**
         * Every existing block overlapping the rising pad's rectangle is hit, with no effect,
         * sound or item roll.
         */
        public void checkBlockCollision_Skill2() {
            for (Block b : mBlockList) {
                if (b.getIsExist() && b.getBottom() >= mPadTop) {
                    if (b.getRight() >= mPadLeft && b.getLeft() <= mPadRight) {
                        if (b.getTop() <= mPadBottom) {
                            b.setCollision();
                        }
                    }
                }
            }
        }

        // Blocks are laid out in a grid of 5 columns; maps a point to its grid slot
        private Block getBlock(float x, float y) {

            // Column plus row times five. With a 1080×1920 screen, blocks are 216×192, so the
            // point (500, 300) falls in column 2, row 1, index 7. Rows 0 to 4 cover the top 960
            // px; a point lower down gives an index of 25 or more.
            int index = (int) (x / mBlockWidth) + (int) (y / mBlockHeight) * 5;

            // Without this, x = −5 would truncate to column 0, and x = 1080 would give column 5,
            // which lands on column 0 of the next row.
            if(x >= mScreenWidth || x <= 0){
                return null;
            }

            // Only the first 25 list entries are blocks, so the index is limited to them.
            if (index >= 0 && 25 > index && mObjectList.size() > index) {
                if (mObjectList.get(index) != null) {
                    Block temp = (Block) mObjectList.get(index);
                    if (temp.getIsExist()) {
                        return temp;
                    }
                }
            }
            return null;
        }

        public int getBlockCount() {
            // Counts the 25 blocks on every call. The loop calls it every frame for the clear
            // test, and the thorn timer calls it on every tick.
            int count = 0;
            for (Block b : mBlockList) {
                if (b.getIsExist()) {
                    count++;
                }
            }
            return count;
        }

        public void boom1(float ballX, float ballY, int i, boolean check) {
            // Only block hits pass true, which adds a random one of three hit sounds and an item
            // roll at the hit point.
            if (check) {
                if (mSound != null) {
                    mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                }

                setItemPercent(ballX, ballY);
            }
            // Activates up to 15 idle explosion particles
            int num = 0;
            // Fewer than 15 idle particles give a smaller burst; none gives no effect. The
            // 150-particle pool holds ten full bursts at once.
            for (Boom1 boom : mBoom1) {
                if (!boom.getCollisionCheck()) {
                    boom.setLocationAndSpeedXY(ballX, ballY);
                    boom.setDirection(i);
                    boom.setCollisionCheck(true);
                    num += 1;
                }
                if (num >= 15) {
                    break;
                }
            }
        }


        //Meteor Boom, Bounce Boom
        public void boom2_1(float boomX, float boomY){

            // Played only when the counter is 0, so once per ten meteor hits.
            if(mMeteorBoomCount==0 && mSound != null){
                mSound.meteorHitSound(mRan.nextInt(2),mSoundEffect); //0 or 1
            }

            // Every meteor hit rolls for an item, even when the sound was skipped.
            setItemPercent(boomX, boomY);
            // Uses the first idle effect of the 50. When all are busy, the hit shows no effect.
            for (Boom2 aMBoom2 : mBoom2) {
                if (!aMBoom2.getCollisionCheck()) {
                    aMBoom2.setXY(boomX, boomY);
                    aMBoom2.setCollisionCheck(true);
                    break;
                }
            }

            mMeteorBoomCount++;
            if(mMeteorBoomCount>=10){ mMeteorBoomCount=0; }

        }
        public void boom2_2(float boomX, float boomY){

            // Also called from the thorn timer's thread, not only from the loop.
            if(mSound != null){
                mSound.padHitSound(mSoundEffect);
            }

            for (Boom2 aMBoom2 : mBoom3) {
                if (!aMBoom2.getCollisionCheck()) {
                    aMBoom2.setXY(boomX, boomY);
                    aMBoom2.setCollisionCheck(true);
                    break;
                }
            }
        }
        //Collision Boom

        public void boom3(float boomX, float boomY){
            // Fires every idle particle in the 100-particle pool, each in a random direction from
            // 1 to 5. skillRunner waits until none is active before ending skill 2.
            for (Boom1 aMBoom4 : mBoom4) {
                if (!aMBoom4.getCollisionCheck()) {
                    aMBoom4.setLocationAndSpeedXY(boomX, boomY);
                    aMBoom4.setDirection(mRan.nextInt(5) + 1);
                    aMBoom4.setCollisionCheck(true);
                }
            }
        }


        /**
         * Rolls from 0 up to mItemPercent. At the default 70, the values 5, 10, 15, 20 and 25 drop
         * power-ups 4 to 8, each with 1/70. The other 65 values go to a second roll of 30, giving
         * coin items overall about 3.1% (item 3), 9.3% (item 1) and 18.6% (item 2).
         */
        public void setItemPercent(float boomX, float boomY){

            int itemPercent = mRan.nextInt(mItemPercent);

            switch (itemPercent) {
                case 5:
                    itemLocationSet(boomX,boomY,4);
                    break;
                case 10:
                    itemLocationSet(boomX,boomY,5);
                    break;
                case 15:
                    itemLocationSet(boomX,boomY,6);
                    break;
                case 20:
                    itemLocationSet(boomX,boomY,7);
                    break;
                case 25:
                    itemLocationSet(boomX,boomY,8);
                    break;
                default:

                    // With the meteor's bound of 300, values from 100 upward drop nothing. That
                    // leaves each power-up at 1/300 and coins at about 95/300 × 10/30, near 10.6%.
                    if(itemPercent>=100) break;

                    itemPercent = mRan.nextInt(30); //item 3: 1/30, item 1: 3/30, item 2: 6/30

                    if(itemPercent==0) itemLocationSet(boomX,boomY,3);
                    else if(itemPercent>=1 && itemPercent<=3) itemLocationSet(boomX,boomY,1);
                    else if(itemPercent>=4 && itemPercent<=9) itemLocationSet(boomX,boomY,2);

                    break;

            }

        }

        /**
         * Takes the first idle slot of the 50. If every slot is busy, the item is not dropped.
         */
        public void itemLocationSet(float boomX, float boomY,int itemNumber){
            for (ItemDraw aMItemDraw : mItemDraw) {
                if (!aMItemDraw.getDrawCheck()) {
                    aMItemDraw.setItemNumber(itemNumber);
                    aMItemDraw.setXY(boomX, boomY);
                    aMItemDraw.setDrawCheck(true);
                    break;
                }
            }
        }


        /**
         * Catches falling items with the pad. Coin items 1, 2 and 3 add 1, 5 and 10 coins; items 4
         * to 8 add 10 seconds to the meteor, size-up, magnet, length-up and arrow timers.
         */
        public void checkItemCollision(){
            int itemTopCheckRange = 1;
            if(mItemState.getItemState_LengthUp()) itemTopCheckRange=10;
            else if(mPadY_Location != 0) itemTopCheckRange = 3;

            for(ItemDraw aMItemDraw : mItemDraw){

                if(!mItemState.getItemState_Magnet()){

                    if(aMItemDraw.getDrawCheck()) {
                        // The same crossing test as the ball's pad check: the item's bottom
                        // reaches the pad's top after being above it one step earlier, widened by
                        // the same multipliers.
                        if (aMItemDraw.getBottom() >= mPadTop && aMItemDraw.getBottom() - (aMItemDraw.getSpeedY() * itemTopCheckRange) <= mPadTop
                                && aMItemDraw.getRight() >= mPadLeft && aMItemDraw.getLeft() <= mPadRight) {
                            switch (aMItemDraw.getItemNumber()) {
                                case 1:
                                    mCoin +=1;
                                    break;
                                case 2:
                                    mCoin +=5;
                                    break;
                                case 3:
                                    mCoin +=10;
                                    break;
                                case 4:
                                    mItemTimer_Meteor += 10;
                                    break;
                                case 5:
                                    mItemTimer_SizeUp += 10;
                                    // A size-up pickup also lifts the ball by three radii as the
                                    // item begins.
                                    mBall.setY(mBall.getY()- mBallRadius*3);
                                    break;
                                case 6:
                                    mItemTimer_Magnet += 10;
                                    break;
                                case 7:
                                    mItemTimer_LengthUp += 10;
                                    break;
                                case 8:
                                    mItemTimer_ArrowFire += 10;
                                    break;
                            }

                            // Posted to the UI thread because the labels are views and this runs
                            // on the loop thread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run(){
                                    mItemText_Meteor.setText(String.valueOf(mItemTimer_Meteor));
                                    mItemText_SizeUp.setText(String.valueOf(mItemTimer_SizeUp));
                                    mItemText_Magnet.setText(String.valueOf(mItemTimer_Magnet));
                                    mItemText_LengthUp.setText(String.valueOf(mItemTimer_LengthUp));
                                    mItemText_ArrowFire.setText(String.valueOf(mItemTimer_ArrowFire));
                                }
                            });

                            // Frees the slot for itemLocationSet to reuse.
                            aMItemDraw.setDrawCheck(false);
                            if(mSound != null){
                                if(aMItemDraw.getItemNumber()<=3)
                                    mSound.itemEatSound(1,mSoundEffect);
                                else
                                    mSound.itemEatSound(0,mSoundEffect);
                            }
                        }
                    }
                }
                else{

                    if(aMItemDraw.getDrawCheck()){

                        // With the magnet active, an item is caught once the pad's centre is
                        // within three radii of it on both axes, from any direction.
                        if(mPad.getX() <= aMItemDraw.getX() + mBallRadius*3 && mPad.getX() >= aMItemDraw.getX() - mBallRadius*3 &&
                                mPad.getY() <= aMItemDraw.getY() + mBallRadius*3 && mPad.getY() >= aMItemDraw.getY() - mBallRadius*3){

                            switch (aMItemDraw.getItemNumber()) {
                                case 1:
                                    mCoin +=1;
                                    break;
                                case 2:
                                    mCoin +=5;
                                    break;
                                case 3:
                                    mCoin +=10;
                                    break;
                                case 4:
                                    mItemTimer_Meteor += 10;
                                    break;
                                case 5:
                                    mItemTimer_SizeUp += 10;
                                    mBall.setY(mBall.getY()- mBallRadius*3);
                                    break;
                                case 6:
                                    mItemTimer_Magnet += 10;
                                    break;
                                case 7:
                                    mItemTimer_LengthUp += 10;
                                    break;
                                case 8:
                                    mItemTimer_ArrowFire += 10;
                                    break;
                            }

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run(){
                                    mItemText_Meteor.setText(String.valueOf(mItemTimer_Meteor));
                                    mItemText_SizeUp.setText(String.valueOf(mItemTimer_SizeUp));
                                    mItemText_Magnet.setText(String.valueOf(mItemTimer_Magnet));
                                    mItemText_LengthUp.setText(String.valueOf(mItemTimer_LengthUp));
                                    mItemText_ArrowFire.setText(String.valueOf(mItemTimer_ArrowFire));
                                }
                            });

                            aMItemDraw.setDrawCheck(false);

                            if(mSound != null){
                                if(aMItemDraw.getItemNumber()<=3)
                                    mSound.itemEatSound(1,mSoundEffect);
                                else
                                    mSound.itemEatSound(0,mSoundEffect);
                            }

                        }
                    }
                }
            }
        }

//        아이템상태체크&아이템적용
        public void itemState_ShowAndApply() {
//        운석
            if (mItemTimer_Meteor >= 1) {
                // Each item is applied only on the frame its timer crosses between zero and
                // non-zero, using mItemState as the record. This keeps the per-frame call cheap
                // and prevents an effect from being applied twice.
                if (!mItemState.getItemState_Meteor()) {
                    ViewAlpha.setOnUiThread(NormalStage3_3_SurfaceView.this, 1.0f, mItemImage_Meteor, mItemText_Meteor);
                    // The roll bound rises to 300 and is restored from preferences when the meteor
                    // ends.
                    mItemPercent = 300;
                    mBall.setItemState_Meteor(true);
                    mItemState.setItemState_Meteor(true);
                }
            } else {
                if (mItemState.getItemState_Meteor()) {
                    ViewAlpha.setOnUiThread(NormalStage3_3_SurfaceView.this, 0.0f, mItemImage_Meteor, mItemText_Meteor);
                    mItemPercent = mSP.getInt("Item Percent",70);
                    mBall.setItemState_Meteor(false);
                    mItemState.setItemState_Meteor(false);
                }
            }
//        업사이즈
            if (mItemTimer_SizeUp >= 1) {
                if (!mItemState.getItemState_SizeUp()) {
                    ViewAlpha.setOnUiThread(NormalStage3_3_SurfaceView.this, 1.0f, mItemImage_SizeUp, mItemText_SizeUp);
                    // The radius is always derived from the base mBallRadius, so it is 81 px at a
                    // base of 27 and never grows further.
                    mBall.setRadius(mBallRadius * 3);
                    mBall.setItemState_SizeUp(true);
                    mItemState.setItemState_SizeUp(true);
                }
            } else {
                if (mItemState.getItemState_SizeUp()) {
                    ViewAlpha.setOnUiThread(NormalStage3_3_SurfaceView.this, 0.0f, mItemImage_SizeUp, mItemText_SizeUp);
                    mBall.setRadius(mBallRadius);
                    mBall.setItemState_SizeUp(false);
                    mItemState.setItemState_SizeUp(false);
                }
            }
//        마그넷
            if (mItemTimer_Magnet >= 1) {
                if (!mItemState.getItemState_Magnet()) {
                    // On start the items' speeds are set to one radius on both axes; the steering
                    // below then picks their signs.
                    for (ItemDraw itemDraw : mItemDraw) {
                        itemDraw.setSpeedXY(mBallRadius, mBallRadius);
                    }
                    ViewAlpha.setOnUiThread(NormalStage3_3_SurfaceView.this, 1.0f, mItemImage_Magnet, mItemText_Magnet);
                    mItemState.setItemState_Magnet(true);
                }
                // Each frame, every falling item moves one radius toward the pad's centre on each
                // axis. It snaps to the pad's coordinate once within three radii, so it cannot
                // overshoot back and forth.
                for (ItemDraw itemDraw : mItemDraw) {
                    if (itemDraw.getDrawCheck()) {
                        if (mPad.getX() > itemDraw.getX()) {
                            itemDraw.setSpeedX(mBallRadius);
                        } else if (mPad.getX() < itemDraw.getX()) {
                            itemDraw.setSpeedX(-mBallRadius);
                        }
                        if (mPad.getX() <= (itemDraw.getX() + (mBallRadius * 3)) && mPad.getX() >= (itemDraw.getX() - (mBallRadius * 3))) {
                            itemDraw.setX(mPad.getX());
                        }
                        if (mPad.getY() > itemDraw.getY()) {
                            itemDraw.setSpeedY(mBallRadius);
                        } else if (mPad.getY() < itemDraw.getY()) {
                            itemDraw.setSpeedY(-mBallRadius);
                        }
                        if (mPad.getY() <= (itemDraw.getY() + (mBallRadius * 3)) && mPad.getY() >= (itemDraw.getY() - (mBallRadius * 3))) {
                            itemDraw.setY(mPad.getY());
                        }
                    }
                }
            } else {
                if (mItemState.getItemState_Magnet()) {
                    for (ItemDraw itemDraw : mItemDraw) {
                        itemDraw.setSpeedXY(0, (mBallRadius / 3));
                    }
                    ViewAlpha.setOnUiThread(NormalStage3_3_SurfaceView.this, 0.0f, mItemImage_Magnet, mItemText_Magnet);
                    mItemState.setItemState_Magnet(false);
                }
            }
//        길이업
            if (mItemTimer_LengthUp >= 1) {
                if (!mItemState.getItemState_LengthUp()) {
                    // Triples the pad's half-width: 216 becomes 648, wider than a 1080 px screen.
                    // The touch handler then lets it follow the finger vertically too.
                    mPad.setLeftRight((mPad.getX() - (mPadHalfWidth * 3)), (mPad.getX() + (mPadHalfWidth * 3)), 12);
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                    ViewAlpha.setOnUiThread(NormalStage3_3_SurfaceView.this, 1.0f, mItemImage_LengthUp, mItemText_LengthUp);
                    mItemState.setItemState_LengthUp(true);
                }
            } else {
                if (mItemState.getItemState_LengthUp()) {
                    // The pad returns to its normal width around its current centre. The row is
                    // restored from the readyObject backups, undoing any up or down shifting.
                    mPad.setLeftRight((mPad.getX() - mPadHalfWidth), (mPad.getX() + mPadHalfWidth), 4);
                    mPadBasicTop = mPadBasicTopBackup;
                    mPadBasicBottom = mPadBasicBottomBackup;
                    ViewAlpha.setOnUiThread(NormalStage3_3_SurfaceView.this, 0.0f, mItemImage_LengthUp, mItemText_LengthUp);
                    mItemState.setItemState_LengthUp(false);
                }
            }
//        화살
            if (mItemTimer_ArrowFire >= 1) {
                // The arrow timer reads this flag on each tick.
                if (!mItemState.getItemState_ArrowFire()) {
                    ViewAlpha.setOnUiThread(NormalStage3_3_SurfaceView.this, 1.0f, mItemImage_ArrowFire, mItemText_ArrowFire);
                    mItemState.setItemState_ArrowFire(true);
                }
            } else {
                if (mItemState.getItemState_ArrowFire()) {
                    ViewAlpha.setOnUiThread(NormalStage3_3_SurfaceView.this, 0.0f, mItemImage_ArrowFire, mItemText_ArrowFire);
                    mItemState.setItemState_ArrowFire(false);
                }
            }
        }
//      스킬러너
        public void skillRunner() {
            // Only one branch runs. Skill 1 tests its projectiles against blocks; skill 2 runs the
            // pad's rise once started; skill 3 bounces its four orbs.
            if (mSkill1_Equip) {
                checkBlockCollision_Skill1();
            } else if (mSkill2_Equip && mSkill2_Switch) {
                // The pad rises by an amount that grows by 1 every frame and breaks every block it
                // overlaps. From a top of 100 the top goes 100, 100, 99, 97, 94 and so on.
                if (mPadTop > -1 && mPadTop != 0) {
                    mPad.setTopBottom(mPadTop - mSkill2_Speed, mPadBottom - mSkill2_Speed);
                    checkBlockCollision_Skill2();
                    mSkill2_Speed += 1;
                } else {
                    // Once the top passes above −1, a burst fires at the top edge, the rise speed
                    // resets and the pad is pinned to the top of the screen.
                    if (mPadTop < -1 && mPadTop != 0) {
                        if (mSound != null) mSound.skill2_CollisionSound(mSoundEffect);
                        boom3(mPad.getX(), 0);
                        mSkill2_Speed = 0;
                        mPad.setTop(0);
                        mPad.setBottom(0 + (mPadHalfHeight * 2));
                    }
                    mPad.setTop(0);
                    mPad.setBottom(0 + (mPadHalfHeight * 2));
                    // The pad stays pinned until every burst particle has finished. Then the
                    // switch is cleared, the pad returns to its saved position and skill2_End
                    // restores the ball and items.
                    int booleanCount = 0;
                    for(Boom1 b : mBoom4){
                        if(b.getCollisionCheck()) booleanCount++;
                    }
                    if (booleanCount == 0) {
                        mSkill2_Switch = false;
                        mPad.setTopBottom(mPad.getTopBackup(), mPad.getBottomBackup());
                        skill2_End();
                    }
                }
            } else if (mSkill3_Equip && mSkill3_Switch) {
                checkWallCollision_Skill3();
                checkPadCollision_Skill3();
                checkBlockCollision_Skill3();
            }
        }
//    스킬3용 벽 충돌 검사
        public void checkWallCollision_Skill3() {
            // Unlike the ball, the orbs bounce off the bottom edge too, so they never leave the
            // screen.
            for (Skill3 skill : mSkill3) {
                if ((skill.getLeft() <= 0 && skill.getSpeedX() <= 0) || (skill.getRight() >= mScreenWidth && skill.getSpeedX() >= 0)) {
                    skill.setSpeedX(-skill.getSpeedX());
                }
                if ((skill.getTop() <= 0 && skill.getSpeedY() < 0) || (skill.getBottom() >= mScreenHeight && skill.getSpeedY() > 0)) {
                    skill.setSpeedY(-skill.getSpeedY());
                }
            }
        }
//    스킬3용 패드 충돌 검사
        public void checkPadCollision_Skill3() {
            // The same crossing test and side pushes as the ball's pad check, without the extra
            // upward speed.
            for (Skill3 skill : mSkill3) {
                int colPercent = 1;
                if (mItemState.getItemState_LengthUp()) {
                    colPercent = 10;
                }else if(mPadY_Location != 0){
                    colPercent = 3;
                }
                if (skill.getBottom() >= mPadTop && skill.getBottom() - skill.getSpeedY() * colPercent <= mPadTop
                        && mPadLeft <= skill.getRight() && mPadRight >= skill.getLeft()) {
                    skill.setSpeedY(-skill.getSpeedY());
                    if (mPadLeft <= skill.getRight() && mPad.getLeftSpeedSet() >= skill.getX()) {
                        if (skill.getSpeedX() > -mBallRadius * 1.5f) {
                            skill.setSpeedX(skill.getSpeedX() - (mBallRadius / 3));
                        } else if (skill.getSpeedX() < -mBallRadius * 1.5f) {
                            skill.setSpeedX(-mBallRadius * 1.5f);
                        }
                    }
                    if (mPadRight >= skill.getLeft() && mPad.getRightSpeedSet() <= skill.getX()) {
                        if (skill.getSpeedX() < mBallRadius * 1.5f) {
                            skill.setSpeedX(skill.getSpeedX() + (mBallRadius / 3));
                        } else if (skill.getSpeedX() > mBallRadius * 1.5f) {
                            skill.setSpeedX(mBallRadius * 1.5f);
                        }
                    }
                }
            }
        }
//    스킬3용 블럭 충돌 검사
        public void checkBlockCollision_Skill3() {
            // Each orb reverses the axis of every touching side and hits that block, with no
            // effect, sound or item roll.
            for (Skill3 skill : mSkill3) {
                Block left = getBlock(skill.getLeft(), skill.getY());
                Block top = getBlock(skill.getX(), skill.getTop());
                Block right = getBlock(skill.getRight(), skill.getY());
                Block bottom = getBlock(skill.getX(), skill.getBottom());
                if (left != null) {
                    skill.setSpeedX(-skill.getSpeedX());
                    left.setCollision();
                }
                if (top != null) {
                    skill.setSpeedY(-skill.getSpeedY());
                    top.setCollision();
                }
                if (right != null) {
                    skill.setSpeedX(-skill.getSpeedX());
                    right.setCollision();
                }
                if (bottom != null) {
                    skill.setSpeedY(-skill.getSpeedY());
                    bottom.setCollision();
                }
            }
        }


        //객체 초기화========================
        public void readyObject(int width, int height) {
            // Builds every game object from the screen size and fills mObjectList in draw order,
            // with the 25 blocks first as getBlock needs. It also sizes the HUD bars and item
            // indicators. It is called from surfaceCreated or from the loop, and the flag set at
            // the end keeps it from running twice.
            mObjectList = new ArrayList<DrawObject>();
            mBlockList = new ArrayList<Block>();

            //공의 반지름 결정
            mBallRadius = width < height ? width / 40 : height / 40;

            // The radius is the shorter side divided by 40 in integer arithmetic: 1080×1920 gives
            // 27. Most other sizes and speeds here are multiples of it, and this step is a third
            // of it, 9.
            mSpeedX = mBallRadius / 3;
            ImageSetting ImageSetting = new ImageSetting(getResources(), mBallRadius, 100, 100, 100, 100, "");

            mPaint = new Paint();
            mPaint.setAntiAlias(true);
            mPaint.setColor(Color.WHITE);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setTextSize(mBallRadius * 2);
            mPaint.setTextAlign(Paint.Align.CENTER);

            //공
            mBall = new Ball(ImageSetting, mBallRadius, mSP.getInt("Ball Color", Color.WHITE), width / 2,height / 1.5f);

            //바
            mPadHalfWidth = width / 5;
            // The pad's half-width is a fifth of the width (216 px, so the pad is 432 wide). Its
            // half-height is 1.5% of the height (28.8 px).
            mPadHalfHeight = height * 0.015f;
            // The pad's normal row is centred six radii (162 px) above the top of the life text.
            mPadBasicTop = mLifeShowText.getTop() - mBallRadius * 6 - mPadHalfHeight;
            mPadBasicBottom = mLifeShowText.getTop() - mBallRadius * 6 + mPadHalfHeight;
            mPadBasicTopBackup = mPadBasicTop;
            mPadBasicBottomBackup = mPadBasicBottom;
            // The pad may be raised six more radii above its start, and lowered until its bottom
            // reaches the screen height.
            mPadBasicTopLimit = mPadBasicTop - mBallRadius * 6;
            mPadBasicBottomLimit = height;
            mPad = new Pad(ImageSetting,
                    width / 2 - mPadHalfWidth, mPadBasicTop,
                    width / 2 + mPadHalfWidth, mPadBasicBottom,
                    mBallRadius, mSP.getInt("Pad Color", Color.WHITE), mSP.getInt("Pad Hit Point Color", Color.BLUE), mSP.getInt("Pad Side Color", Color.RED));

            // A 5×5 grid of blocks, each a fifth of the width and a tenth of the height, filling
            // the top half of the screen. Block i is in column i % 5 and row i / 5, matching
            // getBlock's index.
            mBlockWidth = width / 5;
            mBlockHeight = height / 10;
            for (int i = 0; i < 5 * 5; i++) {
                mBlockList.add(new Block(mBlockWidth * (i % 5), mBlockHeight * (i / 5), mBlockWidth * (i % 5) + mBlockWidth, mBlockHeight * (i / 5) + mBlockHeight, 20, 2 * mBallRadius));
            }

            //블럭들을 객체리스트에 등록
            mObjectList.addAll(mBlockList);



            // The thorn blocks start at a quarter and three quarters of the width, halfway down.
            // Only the first is given an upward speed.
            mThornMovingBlocks[0] = new ThornMovingBlock2(ImageSetting, width / 4, height / 2,
                    width / 2, width / 2, mBallRadius / 3, false, width, height);
            mThornMovingBlocks[0].setSpeedY(-mBallRadius / 3);
            mObjectList.add(mThornMovingBlocks[0]);

            mThornMovingBlocks[1] = new ThornMovingBlock2(ImageSetting, width - (width / 4), height / 2,
                    width / 2, width / 2, mBallRadius / 3, false, width, height);
            mObjectList.add(mThornMovingBlocks[1]);


            //각 객체들을 객체 리스트에 등록
            mObjectList.add(mPad);
            // The pad and ball come after the blocks and thorns, so they are drawn over them, and
            // the effect pools, items and arrows added next are drawn over everything.
            mObjectList.add(mBall);

            for(int i = 0; i < mBoom1.length; i++) {
                mBoom1[i] = new Boom1(mBallRadius, mSP.getInt("Ball Color", Color.WHITE));
                mObjectList.add(mBoom1[i]);
            }

            for(int i = 0; i < mBoom2.length; i++) {
                mBoom2[i] = new Boom2(mBallRadius, Color.RED, Color.YELLOW);
                mObjectList.add(mBoom2[i]);
            }

            for(int i = 0; i < mBoom3.length; i++) {
                mBoom3[i] = new Boom2(mBallRadius, Color.BLACK, Color.WHITE);
                mObjectList.add(mBoom3[i]);
            }

            // The 100 burst particles are split by index: 0–32 white (33), 33–66 grey (34), 67–99
            // black (33).
            for(int i = 0; i < mBoom4.length; i++) {
                if(i <= 32) {
                    mBoom4[i] = new Boom1(mBallRadius * 2, Color.WHITE);
                }else if(i >= 33 && i <= 66){
                    mBoom4[i] = new Boom1(mBallRadius * 2, Color.GRAY);
                }else if(i >= 67 && i <= 99){
                    mBoom4[i] = new Boom1(mBallRadius * 2, Color.BLACK);
                }
                mBoom4[i].setSpeedMinus(mBoom4[i].getSpeedMinus() / 2);
                mObjectList.add(mBoom4[i]);
            }

            for(int i = 0; i < mItemDraw.length; i++) {
                mItemDraw[i] = new ItemDraw(ImageSetting, mBallRadius, height);
                mObjectList.add(mItemDraw[i]);
            }

            for(int i = 0; i < mArrow.length; i++) {
                mArrow[i] = new Arrow(ImageSetting, mBallRadius);
                mObjectList.add(mArrow[i]);
            }

            if(mSkillState){
                if(mSkill1_Equip) {
                    //가운데부터 오른쪽(짝수)과 왼쪽(홀수)으로 번갈아 배치
                    float mSkill1Sub = width / 15;
                    float mSkill1Plus = width / 2;
                    float mSkill1Minus = width / 2;

                    // Projectile 0 sits at the centre; even ones step right and odd ones step left
                    // by a fifteenth of the width. With width 1080 the step is 72: 1 at 468, 2 at
                    // 612, and up to 13 at 36 and 14 at 1044. All start at the bottom edge.
                    for (int i = 0; i < mSkill1.length; i++) {
                        if (i == 0) {
                            mSkill1[i] = new Skill1(ImageSetting.getSkill1_Image(), width / 2, height, mBallRadius);
                            mObjectList.add(mSkill1[i]);
                        } else {
                            if (i % 2 == 0) {
                                mSkill1Plus += mSkill1Sub;
                                mSkill1[i] = new Skill1(ImageSetting.getSkill1_Image(), mSkill1Plus, height, mBallRadius);
                            } else {
                                mSkill1Minus -= mSkill1Sub;
                                mSkill1[i] = new Skill1(ImageSetting.getSkill1_Image(), mSkill1Minus, height, mBallRadius);
                            }
                            mObjectList.add(mSkill1[i]);
                        }
                    }
                }else if(mSkill3_Equip){
                    // The four orbs sit at the corners of a square six radii wide around the
                    // ball's start point, 81 px each way at radius 27. Their ids 1 to 4 let setXY
                    // put them back later.
                    mSkill3[0] = new Skill3(ImageSetting.getSkill3_Image(), width / 2 - mBallRadius * 3, height / 1.5f - mBallRadius * 3, mBallRadius, 1);
                    mSkill3[1] = new Skill3(ImageSetting.getSkill3_Image(), width / 2 - mBallRadius * 3, height / 1.5f + mBallRadius * 3, mBallRadius, 2);
                    mSkill3[2] = new Skill3(ImageSetting.getSkill3_Image(), width / 2 + mBallRadius * 3, height / 1.5f - mBallRadius * 3, mBallRadius, 3);
                    mSkill3[3] = new Skill3(ImageSetting.getSkill3_Image(), width / 2 + mBallRadius * 3, height / 1.5f + mBallRadius * 3, mBallRadius, 4);

                    for(int i = 0; i < mSkill3.length; i++) {
                        mObjectList.add(mSkill3[i]);
                    }
                }
            }

            mHP_Bar.setAlpha(1);
            // The maximum is the HP at the time of building, so a full bar means the starting HP.
            mHP_Bar.setMax(mHP);
            mHP_Bar.setProgress(mHP);
            mHP_Bar.getLayoutParams().width = (int)(mBallRadius * 15);
            mHP_Bar.getLayoutParams().height = (int)(mBallRadius * 2);
            mHP_Bar.requestLayout();

            if(mSkillState) {
                mMP_Bar.setAlpha(1);
                mMP_Bar.setProgress(mMP);
                mMP_Bar.getLayoutParams().width = (int) (mBallRadius * 15);
                mMP_Bar.getLayoutParams().height = (int) (mBallRadius * 2);
                mMP_Bar.requestLayout();

                // MP needed per use: skill 1 needs 30, or 20 upgraded; skill 2 needs 50, or 40
                // upgraded; skill 3 needs 60.
                if(mSkill1_Equip){
                    if(mSP.getBoolean("Skill 1 Upgrade", false)){
                        mMP_Bar.setMax(20);
                    }else{
                        mMP_Bar.setMax(30);
                    }
                }else if(mSkill2_Equip){
                    if(mSP.getBoolean("Skill 2 Upgrade", false)){
                        mMP_Bar.setMax(40);
                    }else{
                        mMP_Bar.setMax(50);
                    }
                }else if(mSkill3_Equip){
                    mMP_Bar.setMax(60);
                }
            }

            //아이템 리스트 설정
            mItemImage_Meteor.setY(height * 0.5f);
            // The five item indicators form rows from 50% to 70% of the height in 5% steps (960 to
            // 1344 px at a height of 1920). Icons sit three radii left of centre and their timer
            // labels three radii right.
            mItemImage_Meteor.setX(width / 2 - mBallRadius * 3);

            mItemImage_SizeUp.setY(height * 0.55f);
            mItemImage_SizeUp.setX(width / 2 - mBallRadius * 3);

            mItemImage_Magnet.setY(height * 0.6f);
            mItemImage_Magnet.setX(width / 2 - mBallRadius * 3);

            mItemImage_LengthUp.setY(height * 0.65f);
            mItemImage_LengthUp.setX(width / 2 - mBallRadius * 3);

            mItemImage_ArrowFire.setY(height * 0.7f);
            mItemImage_ArrowFire.setX(width / 2 - mBallRadius * 3);

            mItemText_Meteor.setY(height * 0.5f);
            mItemText_Meteor.setX(width / 2 + mBallRadius * 3);

            mItemText_SizeUp.setY(height * 0.55f);
            mItemText_SizeUp.setX(width / 2 + mBallRadius * 3);

            mItemText_Magnet.setY(height * 0.6f);
            mItemText_Magnet.setX(width / 2 + mBallRadius * 3);

            mItemText_LengthUp.setY(height * 0.65f);
            mItemText_LengthUp.setX(width / 2 + mBallRadius * 3);

            mItemText_ArrowFire.setY(height * 0.7f);
            mItemText_ArrowFire.setX(width / 2 + mBallRadius * 3);

            // Set last, so the loop builds the objects itself only if this method has not
            // finished.
            mReadyObjectCheck = true;
        }


        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Skill 2 controls the pad by itself, so touches are consumed without effect.
            if (mSkill2_Switch) {
                return true;
            }
            // With length-up the pad centres on the first pointer on both axes for every touch
            // action, and the up and down buttons are not checked.
            if (mItemState.getItemState_LengthUp()) {
                mPad.setLeftRight(event.getX() - mPadHalfWidth*3f, event.getX() + mPadHalfWidth*3f, 12f);
                mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                return true;
            }
            // Only the first two pointers are read. 0xff keeps just the action code, dropping the
            // pointer index.
            int no = event.getPointerCount();
            if (no > 2) no = 2;
            switch (0xff & event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // A press on the up or down button starts vertical movement. A press anywhere
                    // else centres the pad horizontally under the finger, keeps it on its normal
                    // row and stops vertical movement.
                    if (event.getX() >= mMoveUpButton.getLeft() && event.getX() <= mMoveUpButton.getRight() && event.getY() >= mMoveUpButton.getTop() && event.getY() <= mMoveUpButton.getBottom()) {
                        mPadY_Location = 1;
                    } else if (event.getX() >= mMoveDownButton.getLeft() && event.getX() <= mMoveDownButton.getRight() && event.getY() >= mMoveDownButton.getTop() && event.getY() <= mMoveDownButton.getBottom()) {
                        mPadY_Location = 2;
                    } else {
                        if (mItemState.getItemState_LengthUp()) {
                            mPad.setLeftRight(event.getX() - mPadHalfWidth*3f, event.getX() + mPadHalfWidth*3f, 12f);
                            mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                        } else {
                            mPad.setLeftRight(event.getX() - mPadHalfWidth, event.getX() + mPadHalfWidth, 4f);
                            mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                        }
                        mPadY_Location = 0;
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                case MotionEvent.ACTION_POINTER_DOWN:
                    // Each of up to two pointers is checked. A pointer on a button sets the
                    // direction and is remembered; any other pointer steers the pad. With two
                    // fingers, one can hold a button while the other steers; with one finger,
                    // steering stops vertical movement.
                    for (int i = 0; i < no; i++) {
                        if (event.getX(i) >= mMoveUpButton.getLeft() && event.getX(i) <= mMoveUpButton.getRight() && event.getY(i) >= mMoveUpButton.getTop() && event.getY(i) <= mMoveUpButton.getBottom()) {
                            mPadY_Location = 1;
                            mPointerId = event.getPointerId(i);
                        } else if (event.getX(i) >= mMoveDownButton.getLeft() && event.getX(i) <= mMoveDownButton.getRight() && event.getY(i) >= mMoveDownButton.getTop() && event.getY(i) <= mMoveDownButton.getBottom()) {
                            mPadY_Location = 2;
                            mPointerId = event.getPointerId(i);
                        } else {
                            if (mItemState.getItemState_LengthUp()) {
                                mPad.setLeftRight(event.getX(i) - mPadHalfWidth*3f, event.getX(i) + mPadHalfWidth*3f, 12f);
                                mPad.setTopBottom(event.getY(i) - mPadHalfHeight, event.getY(i) + mPadHalfHeight);
                            } else {
                                mPad.setLeftRight(event.getX(i) - mPadHalfWidth, event.getX(i) + mPadHalfWidth, 4f);
                                mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                            }
                            if (no == 1) {
                                mPadY_Location = 0;
                            }
                        }
                    }
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    // Extracts the index of the lifted pointer. The vertical movement stops only
                    // when that pointer was the one on the button.
                    final int pointerIndex = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                    if (mPointerId == event.getPointerId(pointerIndex)) {
                        mPadY_Location = 0;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // The last finger lifting always stops vertical movement.
                    mPadY_Location = 0;
                    break;
            }
            return true;
        }

        public void surfaceCreated(SurfaceHolder holder) {
            // Builds the objects only on the first surface. A later surface reuses them, so the
            // game continues where it was.
            if (mFirstRunSwitch) {
                readyObject(mScreenWidth, mScreenHeight);
                mFirstRunSwitch = false;
            }
        }

        /**
         * Size changes are ignored; the geometry comes from the saved screen size.
         */
        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        /**
         * The loop copes with a missing surface through its null check on lockCanvas.
         */
        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
        }
    }
}
