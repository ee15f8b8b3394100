/*
 * Runs one brick-breaker stage: a SurfaceView draws the game while an XML overlay shows HP and MP
 * bars, item timers, pad buttons and stage-change buttons, all seeded from the "Data" preferences.
 * GameView.gameStart starts a render thread that, under the activity's lock, builds the objects,
 * plays the stage title, then per frame runs collisions, skills and item effects and draws
 * mObjectList. Four Timers run beside it to tick MP and item time, rebuild the Sound, fire arrows
 * and apply thorn damage. gameStop halts all of them; pause, the back key and the dialogs restart
 * play through shared flags, and activityEnd saves coins and ends the process.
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
import android.view.ViewGroup;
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
 * Stage activity that hosts the game surface, the pause dialog opened by the back key, and a
 * rewarded video whose reward revives the player.
 *
 * Activity for normal stage 3-4. Its fields are shared by the render thread and four Timer
 * threads, and only the render loop takes the activity's lock.
 *
 * Activity for stage 3-4 that hosts the game view and receives rewarded video ad callbacks.
 */
public class NormalStage3_4_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    private Context mContext;
    private AlertDialog mAlertDialog;
    private AlertDialog.Builder mAlertDialogBuilder;

    // 설정.
    private SharedPreferences mSP;
    // 게임 코인 정보 불러오기
    private SharedPreferences.Editor mEditor;
    /**
     * Volatile because the game loop and the UI thread both read this flag to decide whether the
     * loop should run.
     */
    // 게임 상태.
    /**
     * Volatile so that a write from gameStop is seen by any thread that reads this flag.
     *
     * Volatile so a change made on one thread is visible to the other. The dialog's click handler
     * reads it on the UI thread to avoid starting the loop twice.
     */
    //동기화 스레드 작동 유무
    private volatile boolean mIsRunnable;
    private volatile Thread mGameThread;
    /**
     * Lets surfaceCreated build the game objects only for the first surface; a surface created
     * again after the app returns from the background keeps the existing objects and their state.
     */
    private boolean mFirstRunSwitch = true;

    ////////////////////logic switch////////////////////
    //볼 관련
    //볼 죽음 유무 변수
    private boolean mDeathOrGameOverSwitch;
    /**
     * Timer for the one-second MP and item-countdown task. gameStart makes a fresh Timer on each
     * run because gameStop cancels it, and a cancelled java.util.Timer cannot schedule again; the
     * same holds for the three timers below.
     */
    private Timer mTimer;
    private TimerTask mTask;
    /**
     * Launches at most one arrow per period while the ArrowFire item is active; the period is
     * mArrowFireSpeed as it stands when gameStart runs.
     */
    private Timer mArrowFireTimer;
    private TimerTask mArrowFireTask;
    /**
     * Replaces the Sound object every ten seconds through soundReset.
     */
    private Timer mSoundResetTimer;
    private TimerTask mSoundResetTask;
    /**
     * Tests pad contact with the thorn blocks every 100 ms, on its own thread and independent of
     * the frame rate.
     */
    private Timer mCheckCollisionTimer;
    private TimerTask mCheckCollisionTask;
    /**
     * True when at least one of the three skills is equipped; it gates the skill button, MP
     * regeneration, the MP bar updates and skillRunner.
     */
    private boolean mSkillState;

    //다이어로그 작동 상태
    private boolean mDialogState;

    //Objects
    //////////판자 객체//////////
    //판자 객체 생성
    private Pad mPad;                                    //패드 클래스의 인스턴스

    // 광고.
    private RewardedVideoAd mRewardedVideoAd;

    private Button mPreviousStageButton;
    private Button mNextStageButton;

    //ETC
    private Button mHomeButton;
    private ImageView mMoveUpButton;
    private ImageView mMoveDownButton;

    // 클래스.
    private GameView mGameView;

    //Draw
    private Canvas mCanvas;
    // 게임 스탭을 쓰는 데 필욜한 elements
    private Paint mPaint;

    // 서피스 홀더.
    private SurfaceHolder mSurfaceHolder;

    private RelativeLayout mScreen;
    /**
     * Horizontal step, in pixels per frame, by which the render loop pulls the ball toward the
     * pad's x; readyObject sets it to a third of the ball radius.
     */
    private float mSpeedX;

    // 게임화면 사이즈 저장
    //////////////변수 시작//////////////
    //연산 X
    //////////기기별 변수////////
    private int mScreenWidth;         //가로 사이즈 저장
    private int mScreenHeight;        //세로 사이즈

    //연산 O
    ////////////////////float////////////////////
    //판자 관련
    private float mPadLeft;                              //패드의 바운딩 박스(좌)
    private float mPadRight;                             //패드의 바운딩 박스(우)
    private float mPadTop;                               //패드의 바운딩 박스(위)
    private float mPadBottom;
    /**
     * Half of the pad's normal width and height, set by readyObject; LengthUp and the touch
     * handlers widen the pad to three times this half width.
     */
    private float mPadHalfWidth;
    private float mPadHalfHeight;
    /**
     * Current resting top and bottom of the pad. setPadLTRB shifts them while an up or down button
     * is held, and the touch handlers place the pad at this height when they move it sideways.
     */
    private float mPadBasicTop;
    private float mPadBasicBottom;
    /**
     * Limits for that shift: the top may rise six ball radii above its starting height and the
     * bottom may sink until it reaches the screen height.
     */
    private float mPadBasicTopLimit;
    private float mPadBasicBottomLimit;
    /**
     * Starting resting height, copied back when LengthUp ends so any button-driven shift is
     * discarded.
     */
    private float mPadBasicTopBackup;
    private float mPadBasicBottomBackup;
    //판자의 위치좌표
    private int mPadY_Location;                          //Pad의 Y축 상태
    /**
     * mPadY_Location is 0 at rest, 1 while the up button is held and 2 while the down button is
     * held. This field keeps the id of the pointer that last touched one of those buttons, so
     * lifting a second finger stops vertical movement only when it was that finger.
     */
    private int mPointerId;

    //볼 관련
    private float mBallLeft;
    private float mBallRight;
    private float mBallTop;
    private float mBallBottom;
    //공의 반지름
    private float mBallRadius;          //볼 반지름 저장(부분 길이)

    //////////블럭 관련////////
    private float mBlockWidth;              //블럭 너비 저장
    private float mBlockHeight;             //블럭 높이 저장

    //////////볼 객체////////
    //공 인스턴스
    private Ball mBall;                 //볼 객체 생성
    private int mCoin;                                   //동전의 개수를 저장하고 있는 변수

    //////////카운트 변수////////
    private int mLife;                      //생명
    /**
     * Pad HP, read from preferences with a default of 3. Each thorn hit takes 3, reaching zero
     * opens the game-over dialog, and every revive resets it from preferences.
     */
    private int mHP;
    /**
     * Skill points: raised by mMP_Plus once a second up to the MP bar's maximum and drained by 3
     * per second while skill 3 runs.
     */
    private int mMP;
    /**
     * MP gained per timer tick: 2 when the double_mp preference is set, otherwise 1.
     */
    private int mMP_Plus;
    private int mItemPercent;                            //아이템 생성 확률을 관리하는 변수
    private int mArrowFireSpeed;
    private int mMeteorBoomCount;                        //운석의 폭발을 구현할 때 사용하는 변수

    // 사운드.
    private boolean mMusic;
    //효과음 변수
    private boolean mSoundEffect;                        //게임의 음향여부를 저장하고 있는 변수
    // 게임 BGM
    private MediaPlayer mBGM;
    // 게임 시작 BGM
    private MediaPlayer mStartBGM;

    //사운드 클래스
    private Sound mSound;                                //사운드 클래스의 인스턴스

    /**
     * Frame index of the stage-title animation, 0 through 17; stageNumberShow ends the intro once
     * it reaches 18.
     */
    private int mStageNumberShowCount;

    //Stage Number Show
    // 게임 스탭이 보여졌는지 확인하는 카운터
    private boolean mStageNumberShowSwitch = true;

    private static final int BLOCK_COUNT = 50;

    // 기타.
    private int mBlockCount;
    /**
     * The 50 blocks in grid order. readyObject also places them first in mObjectList, which
     * getBlock relies on when it indexes that list. mBlockCount, above, stays 0 until the first
     * game frame and then holds 50; music and MP gain wait on that value.
     */
    private ArrayList<Block> mBlockList;            //엑셀블럭 체크 리스트
    /**
     * Everything drawn each frame, in draw order: blocks, thorn blocks, pad, ball, the explosion
     * pools, items, arrows, then the equipped skill's objects.
     */
    private ArrayList<DrawObject> mObjectList;      //블럭 배열

    /**
     * Fixed-size pools. Loops such as skill2_Start walk every slot, so each slot must be filled
     * before those loops run.
     */
    //ThornMovingBlock
    private ThornMovingBlock2[] mThornMovingBlocks = new ThornMovingBlock2[7];
    //기본 공 폭발 객체 생성
    private Boom1[] mBoom1 = new Boom1[150];

    /**
     * Explosion pools. A slot is free while getCollisionCheck is false; the spawning methods claim
     * free slots and spawn nothing when none is left.
     */
    private Boom2[] mBoom2 = new Boom2[50];              //운석의 폭발
    private Boom2[] mBoom3 = new Boom2[10];              //패드의 폭발
    private Boom1[] mBoom4 = new Boom1[100];             //보스 vs 운석 보스의 폭발
    private ItemDraw[] mItemDraw = new ItemDraw[50];     //떨어지는 아이템 인스턴스 배열

    //Item, Skill 관련
    //////////아이템 객체////////
    //아이템 상태 클래스의 인스턴스
    private ItemState mItemState = new ItemState();        //아이템 작동 상태 클래스 객체 생성

    //Arrow
    ////////////아이템 객체////////
    //화살 객체 생성
    private Arrow[] mArrow = new Arrow[15];     //최대 15피스

    private TextView mItemImage_Meteor;
    private TextView mItemImage_SizeUp;
    private TextView mItemImage_Magnet;
    private TextView mItemImage_LengthUp;
    private TextView mItemImage_ArrowFire;
    private TextView mItemText_Meteor;                   //1회 미사일
    private TextView mItemText_SizeUp;                   //2회 공확대
    private TextView mItemText_Magnet;                   //3회 자석
    private TextView mItemText_LengthUp;                 //4회 패드확대
    private TextView mItemText_ArrowFire;                //5회 화살사격
    private int mItemTimer_Meteor;                       //1회 아이템의 사용시간 변수
    private int mItemTimer_SizeUp;                       //2회 아이템의 사용시간 변수
    private int mItemTimer_Magnet;                       //3회 아이템의 사용시간 변수
    private int mItemTimer_LengthUp;                     //4회 아이템의 사용시간 변수
    private int mItemTimer_ArrowFire;                    //5회 아이템의 사용시간 변수

    private boolean mSkill1_Equip;
    private boolean mSkill2_Equip;
    private boolean mSkill3_Equip;
    private boolean mSkill2_Switch;
    private boolean mSkill3_Switch;
    private int mSkill2_Speed;

    /////////아이템 객체////////
    //스킬 객체 생성
    private Skill1[] mSkill1 = new Skill1[15];
    private Skill3[] mSkill3 = new Skill3[4];

    /**
     * Target frame time in milliseconds; the render loop sleeps whatever is left of it after a
     * frame, so a frame that took 5 ms sleeps 11 ms.
     */
    private int mSleepTime = 16;                            //60프레임

    ////////////객체////////////
    //////////난수 객체////////
    private Random mRan = new Random();                //기본 난수 생성기
    /**
     * Set by gameStop and cleared by gameStart; lets onResume restart a stopped stage even while
     * mDeathOrGameOverSwitch is set.
     */
    private boolean mGameStopSwitch;
    /**
     * Becomes true once readyObject has built the objects; the render loop builds them itself if
     * the surface callback has not done so yet.
     */
    private boolean mReadyObjectCheck = false;
    /**
     * Set by the back key so the pause dialog can resume play even while a ball-loss pause holds
     * mDeathOrGameOverSwitch.
     */
    private boolean mBackPressed;

    //보조주에서 메인으로 전환
    private boolean mHomeSwitch;
    /**
     * Lets the clear screen try an interstitial ad at most once.
     */
    private boolean mInterstitialAdSwitch = true;

    /**
     * Full-screen parameters used to lay the XML overlay back over the game surface.
     */
    private RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    /**
     * Alpha of the stage-change buttons, raised by 0.01 on each cleared frame up to 1, so the
     * buttons reach half opacity after about 50 frames.
     */
    private float mButtonAlphaSet;
    private Button mSkillUse;
    private ProgressBar mHP_Bar;
    private ProgressBar mMP_Bar;
    private ImageView mLifeImage;

    //////////Text 객체//////////
    private TextView mLifeShowText;     //생명 표시 객체 생성
    private InterstitialAd mInterstitialAd;

    private final int mCoinRevivalPrice = 350;
    /**
     * Free revives left in this run: 2 with the free_revive preference, otherwise 0. While above
     * zero the game-over dialog offers a free revive in place of the ad and coin options.
     */
    private int mFreeRevivalCount;
    private boolean mFreeRevivalSwitch;

    /**
     * Reads settings into fields, wires the overlay views and buttons, loads ads, then puts
     * GameView under the overlay and calls gameStart, so the render thread and timers run from the
     * activity's first moments.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated first only so findViewById can reach the overlay views; the
        // content is replaced by GameView further down.
        setContentView(R.layout.basic_activity2);

        mContext = this;

        // Volume keys then adjust the music stream that the BGM players use.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        mSP = getSharedPreferences("Data", MODE_PRIVATE);
        mEditor = mSP.edit();
        // Screen size comes from preferences with a default of 0; readyObject derives the ball
        // radius, pad size, block grid and thorn layout from these two values.
        mScreenWidth = mSP.getInt("Screen Width Size", 0);
        mScreenHeight = mSP.getInt("Screen Height Size", 0);
        mMusic = mSP.getBoolean("Music", true);
        mSoundEffect = mSP.getBoolean("Sound Effect", true);
        mCoin = mSP.getInt("Coin", 0);
        mLife = mSP.getInt("Life", 1);
        mHP = mSP.getInt("HP", 3);
        mItemPercent = mSP.getInt("Item Percent", 70);
        mArrowFireSpeed = mSP.getInt("Arrow Fire Speed", 1500);
        // double_mp doubles the MP gained on each one-second tick.
        if (mSP.getBoolean("double_mp", false)) {
            mMP_Plus = 2;
        } else {
            mMP_Plus = 1;
        }
        // free_revive grants two free revives per run; the count lives only in this activity, so a
        // restarted stage begins again at two.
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
        if (mSkillState) {
            skillUse();
        }

        // If several skills are flagged, the first of skill 1, 2 and 3 picks the button image, and
        // skillUse and readyObject test them in the same order. With none, the MP bar is hidden
        // and the button is removed and nulled, so later code reaches mSkillUse only behind
        // mSkillState or a skill 3 check.
        if (mSkill1_Equip) {
            mSkillUse.setBackgroundResource(R.drawable.easy_boss1);
        } else if (mSkill2_Equip) {
            mSkillUse.setBackgroundResource(R.drawable.easy_boss2);
        } else if (mSkill3_Equip) {
            mSkillUse.setBackgroundResource(R.drawable.easy_boss3);
        } else {
            // 장착한 스킬이 없으면 MP Bar 숨김
            mMP_Bar.setVisibility(View.GONE);
            // SkillUse 버튼도 삭제
            mScreen.removeView(mSkillUse);
            mSkillUse = null;
        }

        mMoveUpButton = findViewById(R.id.padMoveUpButton_Basic);
        mMoveDownButton = findViewById(R.id.padMoveDownButton_Basic);

        // Wires the previous, home and next buttons that appear after a clear.
        setClearAfterButton();

        // Interstitial ads load only when the remove_ad preference is false; after each close a
        // new ad is requested so a later clear can have one ready.
        if (!mSP.getBoolean("remove_ad", false)) {
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                }
            });
        }

        // The rewarded video reports to this activity's callbacks; its first ad is requested now
        // so a revive can be offered at game over.
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();

        mGameView = new GameView(this);
        // setContentView replaces the inflated layout with GameView, detaching mScreen;
        // addContentView then lays mScreen back on top, so the overlay views found above stay live
        // over the surface.
        setContentView(mGameView);
        addContentView(mScreen, mParams);

        // Starts the render thread and timers at once; the following onResume sees mIsRunnable
        // already true and does not start a second loop.
        mGameView.gameStart();
    }

    /**
     * Installs the skill button's handler. A press acts only when MP is full and skill 3 is not
     * already running; skills 1 and 2 spend all MP at once, while skill 3 keeps it and the
     * one-second timer drains it.
     */
    public void skillUse() {

        mSkillUse.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (mMP >= mMP_Bar.getMax() && !mSkill3_Switch) {
                    if (!mSkill3_Equip) {
                        mMP = 0;
                    }
                    // The button dims to half alpha until MP refills; the timer task restores full
                    // alpha when the bar is full again.
                    mSkillUse.setAlpha(0.5f);
                    if (mSkill1_Equip) {
                        if (mSound != null) {
                            mSound.alphaSound(mSoundEffect);
                        }
                        for (Skill1 skill : mSkill1) {
                            skill.setSwitch(true);
                        }
                    } else if (mSkill2_Equip) {
                        if (mSound != null) {
                            mSound.skill2_SoundEffect(mSoundEffect);
                        }
                        skill2_Start();
                    } else if (mSkill3_Equip) {
                        if (mSound != null) {
                            mSound.alphaSound(mSoundEffect);
                        }
                        // Switches on all four skill 3 objects, passing each its index through
                        // setXY; readyObject creates them only when skill 3 is equipped.
                        for (int skill = 0; skill < mSkill3.length; skill++) {
                            mSkill3[skill].setSwitch(true);
                            mSkill3[skill].setXY(skill);
                        }
                        mSkill3_Switch = true;
                    }
                }
            }
        });
    }

    /**
     * Each of the three buttons plays a click, waits 300 ms on the UI thread so the sound can be
     * heard, frees the sound and music players, opens its target screen without animation and ends
     * this activity through activityEnd.
     */
    public void setClearAfterButton() {

        mPreviousStageButton = findViewById(R.id.previousStageButton);
        mPreviousStageButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (mSound != null) {
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
                }
                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                soundRelease();
                musicStop();
                Intent intent = new Intent(NormalStage3_4_SurfaceView.this, NormalStage3_3_SurfaceView.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                activityEnd();
            }
        });

        mHomeButton = findViewById(R.id.homeButton);
        mHomeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (mSound != null) {
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
                }
                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                soundRelease();
                musicStop();
                Intent intent = new Intent(NormalStage3_4_SurfaceView.this, MainActivity.class);
                intent.putExtra("Intro", false);
                // The home screen starts in a fresh task with the old task cleared, and its Intro
                // extra set to false.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                overridePendingTransition(0, 0);
                activityEnd();
            }
        });

        mNextStageButton = findViewById(R.id.nextStageButton);
        mNextStageButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (mSound != null) {
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
                }
                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                soundRelease();
                musicStop();
                Intent intent = new Intent(NormalStage3_4_SurfaceView.this, NormalStage3_5_SurfaceView.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                activityEnd();
            }
        });
    }

    /**
     * Freezes the ball and every falling item, keeping their speeds in backup fields, and records
     * the pad's top and bottom so skillRunner can return the pad after its launch. While
     * mSkill2_Switch is set, the render loop skips ball, wall, pad and item checks, touches are
     * ignored, item timers hold still and thorn damage stops.
     */
    public void skill2_Start() {

        mBall.setSpeedX_Backup(mBall.getSpeedX());
        mBall.setSpeedY_Backup(mBall.getSpeedY());
        mBall.setSpeedX(0);
        mBall.setSpeedY(0);

        // Walks all 50 item slots, drawn or not, so readyObject must have filled the pool first.
        for (ItemDraw item : mItemDraw) {
            item.setSpeedX_Backup(item.getSpeedX());
            item.setSpeedY_Backup(item.getSpeedY());
            item.setSpeedX(0);
            item.setSpeedY(0);
        }

        mPad.setTopBackup(mPadTop);
        mPad.setBottomBackup(mPadBottom);
        mSkill2_Switch = true;
        mPad.setSkill2_Switch(true);
    }

    /**
     * Restores the ball's stored speed, but items get a fresh straight-down speed of a third of
     * the ball radius instead of their backups. skillRunner clears mSkill2_Switch before calling
     * this.
     */
    public void skill2_End() {

        mBall.setSpeedX(mBall.getSpeedX_Backup());
        mBall.setSpeedY(mBall.getSpeedY_Backup());

        for (ItemDraw item : mItemDraw) {
            item.setSpeedXY(0, mBallRadius / 3f);
        }
        mPad.setSkill2_Switch(false);
    }

    /**
     * Saves coins with commit, which writes synchronously, then finishes. System.exit does not
     * return, so the save has to come before it.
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

    /**
     * Restarts the loop only when GameView exists, no loop is running, play was not ended by a
     * death or was halted by gameStop, and no pause or game-over dialog is open (mDialogState).
     * Music resumes too, once the first game frame has passed.
     */
    @Override
    protected void onResume() {
        mRewardedVideoAd.resume(this);
        super.onResume();
        if (mGameView != null && !mIsRunnable) {
            if (!mDeathOrGameOverSwitch || mGameStopSwitch) {
                if (!mDialogState) {
                    mGameView.gameStart();
                }
            }
        }
        musicStart();
    }

    /**
     * mHomeSwitch is raised before gameStop so a ball-loss pause in progress on the render thread
     * does not switch mIsRunnable back on; the resumed loop clears it on its first frame.
     */
    @Override
    protected void onPause() {
        mRewardedVideoAd.pause(this);
        super.onPause();
        mHomeSwitch = true;
        if (mGameView != null) {
            mGameView.gameStop();
        }
        musicPause();
    }

    //게임을 구현해놓은 SurfaceView
    /*
     * Handles touch input for the pad and the move buttons, and sets up the game
     * objects once the drawing surface exists for the first time.
     */
    /**
     * Surface that draws and handles touch for this stage. It registers itself for its own holder
     * callbacks and touches, and it creates the sound objects and both music players that the
     * activity later releases.
     *
     * Surface view that runs the stage. gameStart() starts one render thread and four timers, each
     * reading and writing the outer activity's fields.
     *
     * Surface that draws the game and takes touch input. It also holds the game-over dialog logic.
     */
    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {

        /**
         * Registers for surface callbacks and touches and creates the Sound and both MediaPlayers;
         * the in-game BGM loops, while the start jingle plays once from stageNumberShow.
         */
        public GameView(Context context) {
            super(context);
            getHolder().addCallback(this);
            mSurfaceHolder = getHolder();
            setOnTouchListener(this);
            mSound = new Sound(getContext());
            mStartBGM = MediaPlayer.create(getContext(), R.raw.normal_start_bgm);
            mBGM = MediaPlayer.create(getContext(), R.raw.normal_bgm);
            mBGM.setLooping(true); // 무한 재생.
        }


        /**
         * Starts one render thread and four fresh Timers. Callers check mIsRunnable first; a
         * thread left from an earlier call stops itself on its next frame because mGameThread then
         * names the new thread.
         */
        public void gameStart() {
            mGameStopSwitch = false;
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Each start or resume waits one second before the first frame.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // Guards the one-time clear actions within this thread's run; it is reset with
                    // each new thread.
                    boolean clearEffectSwitch = true;
                    long startTime;
                    long sleepTime;

                    while (true) {
                        // The frame start time feeds the sleep at the bottom of the loop. The
                        // frame then runs under the activity lock, which soundReset also takes, so
                        // the Sound is not swapped in the middle of a frame.
                        startTime = System.currentTimeMillis();
                        synchronized (NormalStage3_4_SurfaceView.this) {
                            // A thread superseded by a later gameStart exits here instead of
                            // drawing alongside the new one.
                            if (Thread.currentThread() != mGameThread) break;
                            // The loop ends when mIsRunnable is false. A home request made
                            // while still running is cleared once and the frame goes on.
                            if (mIsRunnable && mHomeSwitch) {
                                mHomeSwitch = false;
                            } else if ((!mIsRunnable && mHomeSwitch) || (!mIsRunnable && !mHomeSwitch)) {
                                break;
                            }
                            // Fallback for a render thread that reaches its first frame before
                            // surfaceCreated has built the objects.
                            if (!mReadyObjectCheck) {
                                readyObject(mScreenWidth, mScreenHeight);
                            }

                            mCanvas = mSurfaceHolder.lockCanvas(); /// 그림 그릴 준비가 완료될때까지 대기한 뒤, 그림 그릴 화면 변수에 준비된 캔버스 넣기
                            // lockCanvas returns null when no surface is ready; the loop then
                            // retries at once, skipping the frame sleep.
                            if (null == mCanvas) {
                                continue;
                            }
                            mCanvas.drawColor(Color.BLACK);
                            //---------------------- ▲ 캔버스 처리 / ▼ 게임 처리 ----------------------
                            if (mStageNumberShowSwitch) {
                                stageNumberShow();
                            }
                            // While the stage number is shown, the frame is neither posted nor throttled
                            if (mStageNumberShowSwitch || mCanvas == null) {
                                continue;
                            }
                            // mBlockCount starts at 0, so this runs only on the first game frame
                            // after the title: it plays a sound (0 % 3 is 0), draws the 50 blocks
                            // and sets mBlockCount to 50, which from then on enables music, MP
                            // gain and the full draw below.
                            if (mBlockCount != 50 && mIsRunnable) {
                                //블럭 부셔진 소리
                                if ((mBlockCount % 3) == 0) {
                                    if (mSound != null) {
                                        mSound.layA_BlockOrBossHP_Sound(mSoundEffect);
                                    }
                                }

                                //Block Check=======================================================================
                                mBlockCount = 50;
                                for (int i = 0; i < mBlockCount; i++) {
                                    mObjectList.get(i).draw(mCanvas, mPaint);
                                }
                            }

                            // The ball's horizontal speed is cleared each frame and its x is
                            // instead stepped by mSpeedX toward the pad's x, snapping once within
                            // three steps. With a radius of 27, mSpeedX is 9 and the snap window
                            // is 27 pixels on either side.
                            mBall.setSpeedX(0);
                            if (mBall.getX() > mPad.getX()) {
                                mBall.setX(mBall.getX() - mSpeedX);
                            } else if (mBall.getX() < mPad.getX()) {
                                mBall.setX(mBall.getX() + mSpeedX);
                            }
                            // Snap the ball onto the pad's x once it is close enough
                            if (mBall.getX() < mPad.getX() + (mSpeedX * 3) && mBall.getX() > mPad.getX() - (mSpeedX * 3)) {
                                mBall.setX(mPad.getX());
                            }


                            // Ball and pad bounds are cached into fields for the checks below;
                            // setPadLTRB also applies any held up or down button movement.
                            setBallLTRB();
                            setPadLTRB();
                            //모든 Collision Checks (LT,RT,LB,RB)-----------------------------
                            if (!mSkill2_Switch) {
                                checkWallCollision();
                                checkPadCollision();
                                checkBlockCollision_Ball();
                                checkItemCollision();
                            }
                            // Arrows keep breaking blocks even during skill 2, when the other
                            // checks are skipped.
                            checkBlockCollision_Arrow();


                            //------------------------------------------------------------------
                            if (mSkillState) {
                                skillRunner();
                            }

                            // Switches item effects on or off to match their countdowns before the
                            // frame is drawn.
                            itemState_ShowAndApply();


                            //ThornMovingBlocks 상하 Speed 값 연동
                            for (int link = 0; link < mThornMovingBlocks.length; link++) {
                                // Links thorn block i+1 to block i: when both move down, i+1 is
                                // placed a seventh of the screen height below i; when both move
                                // up, a seventh above. On a 1920 px screen that gap is 274 px.
                                // Blocks moving in opposite directions are left alone, and index 6
                                // has no follower.
                                switch (link) {
                                    case 0:
                                        if (mThornMovingBlocks[0].getSpeedY() > 0 && mThornMovingBlocks[1].getSpeedY() > 0) {
                                            mThornMovingBlocks[1].setY(mThornMovingBlocks[0].getY() + (mScreenHeight / 7));
                                        } else if (mThornMovingBlocks[0].getSpeedY() < 0 && mThornMovingBlocks[1].getSpeedY() < 0) {
                                            mThornMovingBlocks[1].setY(mThornMovingBlocks[0].getY() - (mScreenHeight / 7));
                                        }
                                        break;

                                    case 1:
                                        if (mThornMovingBlocks[1].getSpeedY() > 0 && mThornMovingBlocks[2].getSpeedY() > 0) {
                                            mThornMovingBlocks[2].setY(mThornMovingBlocks[1].getY() + (mScreenHeight / 7));
                                        } else if (mThornMovingBlocks[1].getSpeedY() < 0 && mThornMovingBlocks[2].getSpeedY() < 0) {
                                            mThornMovingBlocks[2].setY(mThornMovingBlocks[1].getY() - (mScreenHeight / 7));
                                        }
                                        break;

                                    case 2:
                                        if (mThornMovingBlocks[2].getSpeedY() > 0 && mThornMovingBlocks[3].getSpeedY() > 0) {
                                            mThornMovingBlocks[3].setY(mThornMovingBlocks[2].getY() + (mScreenHeight / 7));
                                        } else if (mThornMovingBlocks[2].getSpeedY() < 0 && mThornMovingBlocks[3].getSpeedY() < 0) {
                                            mThornMovingBlocks[3].setY(mThornMovingBlocks[2].getY() - (mScreenHeight / 7));
                                        }
                                        break;

                                    case 3:
                                        if (mThornMovingBlocks[3].getSpeedY() > 0 && mThornMovingBlocks[4].getSpeedY() > 0) {
                                            mThornMovingBlocks[4].setY(mThornMovingBlocks[3].getY() + (mScreenHeight / 7));
                                        } else if (mThornMovingBlocks[3].getSpeedY() < 0 && mThornMovingBlocks[4].getSpeedY() < 0) {
                                            mThornMovingBlocks[4].setY(mThornMovingBlocks[3].getY() - (mScreenHeight / 7));
                                        }
                                        break;

                                    case 4:
                                        if (mThornMovingBlocks[4].getSpeedY() > 0 && mThornMovingBlocks[5].getSpeedY() > 0) {
                                            mThornMovingBlocks[5].setY(mThornMovingBlocks[4].getY() + (mScreenHeight / 7));
                                        } else if (mThornMovingBlocks[4].getSpeedY() < 0 && mThornMovingBlocks[5].getSpeedY() < 0) {
                                            mThornMovingBlocks[5].setY(mThornMovingBlocks[4].getY() - (mScreenHeight / 7));
                                        }
                                        break;

                                    case 5:
                                        if (mThornMovingBlocks[5].getSpeedY() > 0 && mThornMovingBlocks[6].getSpeedY() > 0) {
                                            mThornMovingBlocks[6].setY(mThornMovingBlocks[5].getY() + (mScreenHeight / 7));
                                        } else if (mThornMovingBlocks[5].getSpeedY() < 0 && mThornMovingBlocks[6].getSpeedY() < 0) {
                                            mThornMovingBlocks[6].setY(mThornMovingBlocks[5].getY() - (mScreenHeight / 7));
                                        }
                                        break;
                                    case 6:
                                        //Nothing//
                                        break;
                                }
                            }

                            // Both bars are updated from the render thread on each frame.
                            mHP_Bar.setProgress(mHP);
                            if (mSkillState) {
                                mMP_Bar.setProgress(mMP);
                            }

                            // After the first game frame every object in mObjectList is drawn in
                            // list order, so later entries paint over earlier ones.
                            if (mBlockCount == 50) {
                                for (DrawObject x : mObjectList) {
                                    x.draw(mCanvas, mPaint);
                                }
                            }

                            //=======================================================
                            if (getBlockCount() <= 0) {
                                // Runs once per thread when the last block breaks: the clear flag
                                // and coins are saved, life and HP jump to 10 and 300, far above
                                // the game-over check, and the ball, arrows, skill objects and
                                // thorn blocks leave the draw list.
                                if (clearEffectSwitch) {
                                    //Clear Dialog
                                    mEditor.putBoolean("Normal Stage 3-4 Clear", true).commit();
                                    mEditor.putInt("Coin", mCoin).commit();

                                    //메모리 해제
                                    mLife = 10;
                                    mHP = 300;
                                    mObjectList.remove(mBall);
                                    for (Arrow x : mArrow) {
                                        mObjectList.remove(x);
                                    }
                                    for (Skill1 x : mSkill1) {
                                        mObjectList.remove(x);
                                    }
                                    for (Skill3 x : mSkill3) {
                                        mObjectList.remove(x);
                                    }
                                    for (int i = 0; i < mThornMovingBlocks.length; i++) {
                                        mObjectList.remove(mThornMovingBlocks[i]);
                                    }

                                    // The buttons become visible and clickable on the UI thread.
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
                                // The CLEAR text and the button fade repeat on every frame after
                                // the clear.
                                mPaint.setColor(Color.YELLOW);
                                mPaint.setTextSize(mBallRadius * 6);
                                mCanvas.drawText("C L E A R", mScreenWidth / 2, mScreenHeight * 0.2f, mPaint);

                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mPreviousStageButton.setAlpha(mButtonAlphaSet);
                                        mHomeButton.setAlpha(mButtonAlphaSet);
                                        mNextStageButton.setAlpha(mButtonAlphaSet);

                                        // Once the buttons reach half opacity, a single roll picks
                                        // the interstitial with one chance in three, shown only if
                                        // the ad has loaded.
                                        if (mButtonAlphaSet >= 0.5 && mInterstitialAdSwitch) {
                                            mInterstitialAdSwitch = false;

                                            int rn = mRan.nextInt(3);
                                            if (rn == 0 && !mSP.getBoolean("remove_ad", false)) {
                                                if (mInterstitialAd.isLoaded()) {
                                                    mInterstitialAd.show();
                                                }
                                            }
                                        }
                                    }
                                });

                                // At 0.01 per frame and about 16 ms per frame, the alpha goes from
                                // 0 to 1 in roughly 1.6 seconds.
                                if (mButtonAlphaSet < 1) {
                                    mButtonAlphaSet = (float) (mButtonAlphaSet + 0.01);
                                }

                                //Timers 플래그 해제
                                mItemTimer_Meteor = 0;
                                // Zeroing the item timers, the meteor one included, lets
                                // itemState_ShowAndApply switch every item effect off on the next
                                // frame.
                                mItemTimer_SizeUp = 0;
                                mItemTimer_Magnet = 0;
                                mItemTimer_LengthUp = 0;
                                mItemTimer_ArrowFire = 0;

                                // Later clear frames skip the one-time block above but still draw
                                // the text and the fade.
                                clearEffectSwitch = false;
                            }

                            //Check GameOver
                            if (mLife <= 0 || mHP <= 0) {
                                gameOverDialog();
                            }
                            // Posting happens inside the lock; the sleep below runs outside it, so
                            // soundReset can take the lock between frames.
                            mSurfaceHolder.unlockCanvasAndPost(mCanvas);  // 캔버스에 그린 그림을 표면(스레드?)에 그림
                        }
                        //sleep
                        sleepTime = (mSleepTime - System.currentTimeMillis()) + startTime;
                        // A frame that took longer than mSleepTime gets no sleep at all.
                        if (sleepTime > 0) {
                            try {
                                Thread.sleep(sleepTime);            //그만큼 sleep
                            } catch (InterruptedException e) {
                            }
                        }
                    }
                }
            });

            // mIsRunnable and mGameThread are set before start, so the new thread finds itself
            // current and running on its first check, and any older loop now sees a different
            // mGameThread and exits.
            mIsRunnable = true;
            mGameThread = thread;
            thread.start();


            // One-second tick. It first ends skill 3 if MP ran out, then drains 3 MP while skill 3
            // runs or adds mMP_Plus while MP is below the maximum after the first game frame;
            // finally it shows the five item timers and counts each nonzero one down, except
            // during skill 2.
            mTask = new TimerTask() {
                @Override
                public void run() {
                    // With the skill 3 maximum of 60, a full bar drains to 0 in 20 ticks and the
                    // skill ends on the 21st, dimming the button and passing each object its index
                    // through setXY.
                    if (mSkill3_Switch && mMP <= 0) {
                        ViewAlpha.setOnUiThread(NormalStage3_4_SurfaceView.this, 0.5f, mSkillUse);
                        mSkill3_Switch = false;
                        for (int i = 0; i < mSkill3.length; i++) {
                            mSkill3[i].setSwitch(false);
                            mSkill3[i].setXY(i);
                        }
                    }

                    if (mSkill3_Switch) {
                        mMP = mMP - 3;
                    }

                    // Example: skill 1 without its upgrade needs 30 MP, so the bar fills in 30
                    // seconds, or 15 with double_mp.
                    if (mSkillState) {
                        if (mMP < mMP_Bar.getMax()) {
                            if (mBlockCount == 50) {
                                if (!mSkill3_Switch) {
                                    mMP = mMP + mMP_Plus;
                                }
                                if (mMP >= mMP_Bar.getMax() && !mSkill3_Switch) {
                                    ViewAlpha.setOnUiThread(NormalStage3_4_SurfaceView.this, 1.0f, mSkillUse);
                                }
                            }
                        }
                    }
                    // The labels are refreshed on the UI thread before this tick's countdown, so
                    // they show the value from the start of the second.
                    runOnUiThread(new Runnable() {
                        public void run() {
                            mItemText_Meteor.setText(String.valueOf(mItemTimer_Meteor));
                            mItemText_SizeUp.setText(String.valueOf(mItemTimer_SizeUp));
                            mItemText_Magnet.setText(String.valueOf(mItemTimer_Magnet));
                            mItemText_LengthUp.setText(String.valueOf(mItemTimer_LengthUp));
                            mItemText_ArrowFire.setText(String.valueOf(mItemTimer_ArrowFire));
                        }
                    });

                    // Item timers count seconds; while skill 2 runs they hold still.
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

            // First tick after one second, then once a second.
            mTimer = new Timer();
            mTimer.schedule(mTask, 1000, 1000);

            mSoundResetTask = new TimerTask() {
                @Override
                public void run() {
                    NormalStage3_4_SurfaceView.this.soundReset();
                }
            };

            mSoundResetTimer = new Timer();
            // Every ten seconds the Sound instance is replaced; see soundReset.
            mSoundResetTimer.schedule(mSoundResetTask, 10000, 10000);

            mArrowFireTask = new TimerTask() {
                @Override
                public void run() {
                    // At most one arrow leaves per period, taken from the first idle slot of 15;
                    // with all 15 in flight the tick does nothing.
                    if (mItemState.getItemState_ArrowFire()) {
                        for (Arrow arrow : mArrow) {
                            if (!arrow.getItemState_ArrowFire()) {
                                arrow.setItemState_ArrowFire(true);
                                // Arrows start at the pad's horizontal center, three ball radii
                                // above its top.
                                arrow.setXY(((mPadRight - mPadLeft) / 2) + mPadLeft, (mPadTop - (mBallRadius * 3)));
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
            // The period is read when gameStart runs, 1500 ms by default from preferences.
            mArrowFireTimer.schedule(mArrowFireTask, 1000, mArrowFireSpeed);


            // Runs every 100 ms off the render thread; while skill 2 runs the pad takes no thorn
            // damage.
            mCheckCollisionTask = new TimerTask() {
                @Override
                public void run() {
                    if (!mSkill2_Switch) {
                        for (ThornMovingBlock2 thornMovingBlock2 : mThornMovingBlocks) {
                            // A hit is any of five overlaps: the pad's center inside the thorn
                            // block; the pad spanning the block horizontally while straddling its
                            // bottom edge; the same for its top edge; or the pad straddling its
                            // left or right edge while overlapping it vertically. The horizontal
                            // tests use the pad's hit points rather than its left and right.
                            if ((mPad.getX() > thornMovingBlock2.getLeft() && mPad.getX() < thornMovingBlock2.getRight()
                                    && mPad.getY() > thornMovingBlock2.getTop() && mPad.getY() < thornMovingBlock2.getBottom())

                                    || (mPad.getRightHitPoint() > thornMovingBlock2.getLeft() && mPad.getLeftHitPoint() < thornMovingBlock2.getRight()
                                    && mPadTop < thornMovingBlock2.getBottom() && mPadBottom > thornMovingBlock2.getBottom())

                                    || (mPad.getRightHitPoint() > thornMovingBlock2.getLeft() && mPad.getLeftHitPoint() < thornMovingBlock2.getRight()
                                    && mPadTop < thornMovingBlock2.getTop() && mPadBottom > thornMovingBlock2.getTop())

                                    || (mPad.getRightHitPoint() > thornMovingBlock2.getLeft() && mPad.getLeftHitPoint() < thornMovingBlock2.getLeft()
                                    && mPadTop < thornMovingBlock2.getBottom() && mPadBottom > thornMovingBlock2.getTop())

                                    || (mPad.getRightHitPoint() > thornMovingBlock2.getRight() && mPad.getLeftHitPoint() < thornMovingBlock2.getRight()
                                    && mPadTop < thornMovingBlock2.getBottom() && mPadBottom > thornMovingBlock2.getTop())
                            ) {
                                // Each hit costs 3 HP and flashes and explodes the pad, but only
                                // while blocks remain. With the default HP of 3 one hit ends the
                                // run, and a second of contact with one block costs 30 HP.
                                if (getBlockCount() > 0) {
                                    //Action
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
            // First check after one second, then every 100 ms.
            mCheckCollisionTimer.schedule(mCheckCollisionTask, 1000, 100);
        }


        /**
         * Saves coins, clears mIsRunnable so the render thread leaves its loop at its next frame
         * check, marks the stop for onResume and cancels all four timers. It must follow a
         * gameStart, since it dereferences the tasks and timers that gameStart creates.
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

        /**
         * Draws one frame of the title animation per call and posts it itself, sleeping 100 ms
         * first so the 18 frames take about 1.8 s. The words grow to NORMAL and STAGE 3-4 at frame
         * 8, hold 1.2 s, shrink back and end blank at frame 17, followed by another 1.2 s hold.
         */
        public void stageNumberShow() {
            // The start jingle plays once, on frame 0, when music is on.
            if (mStageNumberShowCount == 0 && mMusic) {
                mStartBGM.start();
            }
            mPaint.setColor(Color.YELLOW);
            mPaint.setTextSize(mBallRadius * 6);
            try {
                Thread.sleep(100);
                switch (mStageNumberShowCount) {
                    case 0:
                        mCanvas.drawText("N", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("S", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 1:
                        mCanvas.drawText("NO", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("ST", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 2:
                        mCanvas.drawText("NOR", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STA", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 3:
                        mCanvas.drawText("NORM", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAG", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 4:
                        mCanvas.drawText("NORMA", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 5:
                        mCanvas.drawText("NORMAL", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE ", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 6:
                        mCanvas.drawText("NORMAL", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 3", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 7:
                        mCanvas.drawText("NORMAL", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 3-", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 8:
                        mCanvas.drawText("NORMAL", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 3-4", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 9:
                        mCanvas.drawText("NORMAL", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 3-", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 10:
                        mCanvas.drawText("NORMAL", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 3", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 11:
                        mCanvas.drawText("NORMAL", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE ", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 12:
                        mCanvas.drawText("NORMA", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 13:
                        mCanvas.drawText("NORM", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAG", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 14:
                        mCanvas.drawText("NOR", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STA", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 15:
                        mCanvas.drawText("NO", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("ST", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 16:
                        mCanvas.drawText("N", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("S", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 17:
                        mCanvas.drawText("", mScreenWidth / 2, mScreenHeight / 2, mPaint);
                        break;
                    default:
                        break;
                }

                // Posting here is why the render loop skips its own post while the title shows.
                mSurfaceHolder.unlockCanvasAndPost(mCanvas);

                if (mStageNumberShowCount == 8) {
                    Thread.sleep(1200);
                }
                ++mStageNumberShowCount;
                // After frame 17 the intro ends: the paint returns to white and the normal text
                // size, the looping BGM starts, and a fresh canvas is locked because the one just
                // posted can no longer be drawn on; the render loop draws this frame's game onto
                // it.
                if (mStageNumberShowCount >= 18) {
                    Thread.sleep(1200);
                    mStageNumberShowSwitch = false;
                    mPaint.setColor(Color.WHITE);
                    mPaint.setTextSize(mBallRadius * 2);
                    if (mMusic) {
                        mBGM.start();
                    }
                    mCanvas = mSurfaceHolder.lockCanvas();
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }


        //게임오버에 도달했을 때 로직 처리
        public void gameOverDialog() {

            // Runs on the render thread inside a frame. mDialogState keeps onResume from
            // restarting play under the dialog and mDeathOrGameOverSwitch marks the run as ended;
            // gameStop then makes this the loop's last frame.
            mDialogState = true;
            mDeathOrGameOverSwitch = true;

            //한박자 쉬고간다
            gameStop();

            // The one-second sleep holds the frame, and the lock, before the dialog is built on
            // the UI thread.
            try{
                Thread.sleep(1000);
            }catch(InterruptedException e){

            }

            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    LinearLayout mLinearLayout = new LinearLayout(getContext());
                    mLinearLayout.setOrientation(LinearLayout.VERTICAL);
                    mLinearLayout.setGravity(Gravity.CENTER);
                    RadioGroup mRadioGroup = new RadioGroup(getContext());

                    RadioButton rb1;
                    RadioButton rb2;
                    RadioButton rb3;
                    RadioButton rb4;
                    rb1 = new RadioButton(getContext());
                    rb2 = new RadioButton(getContext());
                    rb3 = new RadioButton(getContext());
                    rb4 = new RadioButton(getContext());

                    // With free revives left the dialog offers free revive, restart and main menu;
                    // otherwise it offers ad revive, coin revive (a label formatted with the price
                    // 350 and the current coins), restart and main menu. The first option starts
                    // checked.
                    if(mFreeRevivalSwitch && mFreeRevivalCount > 0){
                        mRadioGroup.addView(rb1);
                        mRadioGroup.addView(rb2);
                        mRadioGroup.addView(rb3);
                        mRadioGroup.setGravity(Gravity.CENTER);

                        rb1.setChecked(true);
                        rb1.setText(getString(R.string.FreeRevive, mFreeRevivalCount));
                        rb1.setTextSize(20.0f);
                        rb2.setText(getString(R.string.Restart));
                        rb2.setTextSize(20.0f);
                        rb3.setText(getString(R.string.GoToMain));
                        rb3.setTextSize(20.0f);

                        mLinearLayout.addView(mRadioGroup);
                    }else {
                        mRadioGroup.addView(rb1);
                        mRadioGroup.addView(rb2);
                        mRadioGroup.addView(rb3);
                        mRadioGroup.addView(rb4);
                        mRadioGroup.setGravity(Gravity.CENTER);

                        rb1.setChecked(true);
                        rb1.setText(getString(R.string.AdRevive));
                        rb1.setGravity(Gravity.CENTER);
                        rb1.setTextSize(20.0f);
                        rb2.setText(getString(R.string.CoinRevive, 350, mCoin));
                        rb2.setGravity(Gravity.CENTER);
                        rb2.setTextSize(20.0f);
                        rb3.setText(getString(R.string.Restart));
                        rb3.setTextSize(20.0f);
                        rb4.setText(getString(R.string.GoToMain));
                        rb4.setTextSize(20.0f);

                        mLinearLayout.addView(mRadioGroup);
                    }

                    // The dialog cannot be cancelled or closed by an outside touch, so a choice is
                    // required.
                    mAlertDialogBuilder = new AlertDialog.Builder(getContext());
                    mAlertDialogBuilder.setView(mLinearLayout);
                    mAlertDialogBuilder.setTitle(getString(R.string.GameOverTitle));
                    mAlertDialogBuilder.setMessage(getString(R.string.GameOverMessage));
                    mAlertDialogBuilder.setCancelable(false)
                            .setPositiveButton(getString(R.string.OK), null);

                    mAlertDialog = mAlertDialogBuilder.create();
                    mAlertDialog.setCanceledOnTouchOutside(false);

                    mAlertDialog.show();

                    // The OK listener is replaced after show(), so a click no longer dismisses the
                    // dialog by itself; each branch cancels it explicitly, which lets failed ad or
                    // coin revives keep it open with an updated label.
                    mAlertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // A free revive spends one of the remaining count, turns the ball
                            // upward if it was falling, restores life and HP from preferences and
                            // restarts the loop. After two uses the next game over shows the paid
                            // options.
                            if(mFreeRevivalSwitch && mFreeRevivalCount > 0) {
                                if (rb1.isChecked()) {
                                    mFreeRevivalCount -= 1;
                                    mDialogState = false;
                                    mDeathOrGameOverSwitch = false;
                                    if (mBall.getSpeedY() > 0) {
                                        mBall.setSpeedY(-mBall.getSpeedY());
                                    }
                                    mLife = mSP.getInt("Life", 1);
                                    mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                                    mHP = mSP.getInt("HP", 3);
                                    // Guarded by mIsRunnable so a second loop is not started.
                                    if (!mIsRunnable) {
                                        gameStart();
                                    }
                                    mAlertDialog.cancel();
                                } else if (rb2.isChecked()) {
                                    soundRelease();
                                    musicStop();
                                    mAlertDialog.cancel();
                                    Intent mIntent = new Intent(NormalStage3_4_SurfaceView.this, NormalStage3_4_SurfaceView.class);
                                    startActivity(mIntent);
                                    overridePendingTransition(0,0);
                                    activityEnd();
                                } else if (rb3.isChecked()) {
                                    soundRelease();
                                    musicStop();
                                    mAlertDialog.cancel();
                                    Intent mIntent = new Intent(NormalStage3_4_SurfaceView.this, MainActivity.class);
                                    mIntent.putExtra("Intro", false);
                                    mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(mIntent);
                                    overridePendingTransition(0,0);
                                    activityEnd();
                                }
                            }else {
                                // Ad revive: the rest happens in onRewarded and adReviveDialog. If
                                // no ad is loaded the label changes and a new load starts, leaving
                                // the dialog open for another try.
                                if (rb1.isChecked()) {
                                    if (mRewardedVideoAd.isLoaded()) {
                                        mRewardedVideoAd.show();
                                    } else {
                                        rb1.setText(getString(R.string.AdReviveFailMessage));
                                        loadRewardedVideoAd();
                                    }
                                } else if (rb2.isChecked()) {
                                    // Coin revive costs 350, so 500 coins leave 150; the new
                                    // balance reaches preferences at the next gameStop or
                                    // activityEnd. Too few coins only changes the label.
                                    if (mCoin >= 350) {
                                        mCoin -= 350;
                                        mDialogState = false;
                                        mDeathOrGameOverSwitch = false;
                                        if (mBall.getSpeedY() > 0) {
                                            mBall.setSpeedY(-mBall.getSpeedY());
                                        }
                                        mLife = mSP.getInt("Life", 1);
                                        mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                                        mHP = mSP.getInt("HP", 3);
                                        if (!mIsRunnable) {
                                            gameStart();
                                        }
                                        mAlertDialog.cancel();
                                    } else {
                                        rb2.setText(getString(R.string.CoinReviveFail));
                                    }
                                } else if (rb3.isChecked()) {
                                    soundRelease();
                                    musicStop();
                                    mAlertDialog.cancel();
                                    Intent mIntent = new Intent(NormalStage3_4_SurfaceView.this, NormalStage3_4_SurfaceView.class);
                                    startActivity(mIntent);
                                    overridePendingTransition(0,0);
                                    activityEnd();
                                } else if (rb4.isChecked()) {
                                    soundRelease();
                                    musicStop();
                                    mAlertDialog.cancel();
                                    Intent mIntent = new Intent(NormalStage3_4_SurfaceView.this, MainActivity.class);
                                    mIntent.putExtra("Intro", false);
                                    mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(mIntent);
                                    overridePendingTransition(0,0);
                                    activityEnd();
                                }
                            }
                        }
                    });
                }
            });
        }

        /**
         * Caches the ball's bounds for this frame's checks.
         */
        public void setBallLTRB(){
            mBallLeft = mBall.getLeft();
            mBallTop = mBall.getTop();
            mBallRight = mBall.getRight();
            mBallBottom = mBall.getBottom();
        }

        /**
         * Caches the pad's bounds, then, unless LengthUp is active, moves the resting height by a
         * third of the ball radius per frame while an up or down button is held, within the limits
         * from readyObject. With a radius of 27 the step is 9 px, so the full six-radius rise of
         * 162 px takes 18 frames.
         */
        public void setPadLTRB(){
            mPadLeft = mPad.getLeft();
            mPadTop = mPad.getTop();
            mPadRight = mPad.getRight();
            mPadBottom = mPad.getBottom();

            if(!mItemState.getItemState_LengthUp()) {
                if (mPadY_Location == 1 && mPadTop > mPadBasicTopLimit) {
                    mPadBasicTop -= mBallRadius / 3;
                    mPadBasicBottom -= mBallRadius / 3;
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                } else if (mPadY_Location == 2 && mPadBottom < mPadBasicBottomLimit) {
                    mPadBasicTop += mBallRadius / 3;
                    mPadBasicBottom += mBallRadius / 3;
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                }
            }
        }

        /**
         * Bounces the ball off the left, right and top edges only while it is moving toward that
         * edge, so a ball still outside after a bounce is not flipped back. A ball whose top
         * passes 100 px below the screen costs a life and restarts from the middle after a
         * one-second pause.
         */
        public void checkWallCollision() {  //벽과의 충돌을 체크하는 함수
            if (mBallLeft <= 0 && mBall.getSpeedX() <= 0 || mBallRight >= mScreenWidth && mBall.getSpeedX() >= 0) {
                if (mBallLeft <= 0 && mBall.getSpeedX() <= 0) {
                    boom1(mBallLeft, mBall.getY(), 1, false);
                } else if (mBallRight >= mScreenWidth && mBall.getSpeedX() >= 0) {
                    boom1(mBallRight, mBall.getY(), 2, false);
                }

                if (mSound != null)
                    mSound.padOrWallCollisionSound(mSoundEffect);        //벽 또는 판자 충돌시 소환되는 공폭발 타격음

                mBall.setSpeedX(-mBall.getSpeedX());
            }//if

            if (mBallTop <= 0 && mBall.getSpeedY() < 0) {
                boom1(mBall.getX(), mBallTop, 3, false);

                if (mSound != null)
                    mSound.padOrWallCollisionSound(mSoundEffect);        //벽 또는 판자 충돌시 소환되는 공폭발 타격음

                mBall.setSpeedY(-mBall.getSpeedY());
            }//if

            // Loss: mIsRunnable is cleared for the one-second pause and set again only if neither
            // a dialog nor a pause request arrived meanwhile. The loop reads the flag only at the
            // top of a frame, so the pause ends the loop only when the flag stays false.
            if (mBallTop >= mScreenHeight + 100) {       //볼이 맨아래 도달시
                //////생명감소///////
                mLife--;
                // The life label must be changed on the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                    }
                });

                ////////볼 초기화///////
                mIsRunnable = false;        //스레드 중단
                // If this was the last life, the game-over check at the end of this same frame
                // opens the dialog.
                mDeathOrGameOverSwitch = true;

                if (mSound != null)
                    mSound.ballDeathSound(mSoundEffect);  //볼죽음 타격음

                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                }

                if (!mDialogState && !mHomeSwitch) {     /////다이어로그나 보조주 초기화 상태가 아닐때/////
                    mIsRunnable = true;         //스레드 작동
                }//if

                mDeathOrGameOverSwitch = false;

                // The ball restarts at mid-width, two thirds of the way down; negating both speeds
                // sends a falling ball back upward.
                mBall.setX(mScreenWidth / 2);
                mBall.setY(mScreenHeight / 1.5f);
                mBall.setSpeedX(-mBall.getSpeedX());
                mBall.setSpeedY(-mBall.getSpeedY());
            }//if
        }   //checkWall

        /**
         * Detects the ball crossing the pad's top edge this frame: its bottom is at or past the
         * top, and stepping back by speedY times range would put it above. range widens that
         * window when the pad itself moves: 10 with LengthUp, 3 while an up or down button moves
         * it, else 1. With speedY 6 and range 3, a ball up to 18 px past the top still counts.
         */
        public void checkPadCollision() {         //판자와의 충돌을 체크하는 함수
            int range = 1;
            if (mItemState.getItemState_LengthUp()) {
                range = 10;
            } else {      //아이템 판자 길어짐 작동 상태가 아닐때
                if (mPadY_Location != 0) {       //일반적 판자의 y좌표 위치가 아닐때
                    range = 3;
                }//
            }//else

            if (mBallBottom >= mPadTop && mBallBottom - (mBall.getSpeedY() * range) <= mPadTop && mPadLeft <= mBallRight && mPadRight >= mBallLeft) {       //판자의 좌표 y와 볼 좌표 y가 일치 혹은 넘었을 때
                boom1(mBall.getX(), mBallBottom, 5, false);       //판자 충돌시 소환되는 공폭발

                if (mSound != null)
                    mSound.padOrWallCollisionSound(mSoundEffect);        //벽 또는 판자 충돌시 소환되는 공폭발 타격음

                // After the flip, an upward speed slower than one radius gains (r - r/3)/10 per
                // hit and a faster one is clamped to one radius. With r at 27 that is 1.8 px per
                // hit, so -6 becomes -7.8.
                mBall.setSpeedY(-mBall.getSpeedY());

                ////////Y////////
                if (mBall.getSpeedY() > -mBallRadius) {    //볼이 판자에 맞았을 때 Y축 속도가 일정 속도 미만이면
                    mBall.setSpeedY(mBall.getSpeedY() - ((mBallRadius - mBallRadius / 3.0f) / 10.0f));    //볼의 Y축 속도 조정
                } else if (mBall.getSpeedY() < -mBallRadius) {  //볼이 판자에 맞았을 때 Y축 속도가 일정 속도 이상일때 속도 제한
                    mBall.setSpeedY(-mBallRadius);
                }

                ////////X////////
                //왼쪽
                if (mPadLeft <= mBallRight && mPad.getLeftSpeedSet() >= mBall.getX()) {
                    // Hits left of getLeftSpeedSet push the ball left by r/3 per hit toward a cap
                    // of 1.5 r; the step may pass the cap once before a later hit clamps it. With
                    // r at 27, -36 becomes -45, and the next such hit sets -40.5.
                    if (mBall.getSpeedX() > -mBallRadius * 1.5f) {        //볼이 판자 왼쪽에 맞았을때 X축 속도가 일정 속도 미만이면
                        mBall.setSpeedX(mBall.getSpeedX() - mBallRadius / 3.0f);
                    } else if (mBall.getSpeedX() < -mBallRadius * 1.5f) {    //볼이 판자 왼쪽에 맞았을때 X축 속도가 일정 속도 이상일때 속도 제한
                        mBall.setSpeedX(-mBallRadius * 1.5f);
                    }
                }
                //오른쪽
                if (mPadRight >= mBallLeft && mPad.getRightSpeedSet() <= mBall.getX()) {
                    // Mirror rule for hits right of getRightSpeedSet, pushing the ball right
                    // toward 1.5 r.
                    if (mBall.getSpeedX() < mBallRadius * 1.5f) {        //볼이 판자 오른쪽에 맞았을때 X축 속도가 일정 속도 미만이면
                        mBall.setSpeedX(mBall.getSpeedX() + mBallRadius / 3.0f);
                    } else if (mBall.getSpeedX() > mBallRadius * 1.5f) {    //볼이 판자 오른쪽에 맞았을때 X축 속도가 일정 속도 이상일때 속도 제한
                        mBall.setSpeedX(mBallRadius * 1.5f);
                    }
                }
            }
        }   //checkPad

        /**
         * Samples the midpoints of the ball's four sides against the block grid. Normally each
         * side that touches a block flips the matching speed, breaks the block and spawns a burst
         * with an item roll, so hits on opposite sides flip twice and cancel out. In meteor mode
         * the ball does not bounce, and only the first hit in left, top, right, bottom order
         * breaks, with a meteor explosion.
         */
        public void checkBlockCollision_Ball() {  //볼과 블럭의 충돌을 확인하는 함수
            Block left = getBlock(mBallLeft, mBall.getY());
            Block top = getBlock(mBall.getX(), mBallTop);
            Block right = getBlock(mBallRight, mBall.getY());
            Block bottom = getBlock(mBall.getX(), mBallBottom);

            if (!mItemState.getItemState_Meteor()) {  /////아이템 메테오 상태 아닐때////
                if (left != null) {
                    mBall.setSpeedX(-mBall.getSpeedX());

                    left.setCollision();

                    boom1(mBallLeft, mBall.getY(), 5, true);
                }//if

                if (top != null) {
                    mBall.setSpeedY(-mBall.getSpeedY());

                    top.setCollision();

                    boom1(mBall.getX(), mBallTop, 5, true);
                }//if

                if (right != null) {
                    mBall.setSpeedX(-mBall.getSpeedX());

                    right.setCollision();

                    boom1(mBallRight, mBall.getY(), 5, true);
                }//if

                if (bottom != null) {
                    mBall.setSpeedY(-mBall.getSpeedY());

                    bottom.setCollision();

                    boom1(mBall.getX(), mBallBottom, 5, true);
                }//if
            } else {        /////아이템 메테오 상태 일때, 한 블럭만 처리////
                if (left != null) {
                    left.setCollision();
                    boom2_1(mBall.getX(), mBall.getY());
                } else if (top != null) {
                    top.setCollision();
                    boom2_1(mBall.getX(), mBall.getY());
                } else if (right != null) {
                    right.setCollision();
                    boom2_1(mBall.getX(), mBall.getY());
                } else if (bottom != null) {
                    bottom.setCollision();
                    boom2_1(mBall.getX(), mBall.getY());
                }//if
            }//else
        }

        /**
         * Each flying arrow is tested at its four side midpoints; any hit ends the arrow, but
         * every touching side still breaks its block in that frame, so one arrow can break up to
         * four blocks.
         */
        public void checkBlockCollision_Arrow() {  //화살과 블럭의 충돌을 확인하는 함수
            for (Arrow m : mArrow) {
                if (m.getItemState_ArrowFire()) {
                    Block left = getBlock(m.getLeft(), m.getY());
                    Block top = getBlock(m.getX(), m.getTop());
                    Block right = getBlock(m.getRight(), m.getY());
                    Block bottom = getBlock(m.getX(), m.getBottom());

                    if (left != null) {
                        m.setItemState_ArrowFire(false);

                        left.setCollision();

                        boom1(m.getLeft(), m.getY(), 5, true);
                    }

                    if (top != null) {
                        m.setItemState_ArrowFire(false);

                        top.setCollision();

                        boom1(m.getX(), m.getTop(), 5, true);
                    }

                    if (right != null) {
                        m.setItemState_ArrowFire(false);

                        right.setCollision();

                        boom1(m.getRight(), m.getY(), 5, true);
                    }

                    if (bottom != null) {
                        m.setItemState_ArrowFire(false);

                        bottom.setCollision();

                        boom1(m.getX(), m.getBottom(), 5, true);
                    }//if
                }//if
            }   //for
        }//checkBlock

        /**
         * Same rule for skill 1 objects: a hit switches the object off and can break up to four
         * blocks in one frame.
         */
        public void checkBlockCollision_Skill1() {  //스킬과 블럭의 충돌을 확인하는 함수
            for (Skill1 m : mSkill1) {
                if (m.getSwitch()) {                  //스킬의 오브젝트가 작동 중일 때
                    Block left = getBlock(m.getLeft(), m.getY());
                    Block top = getBlock(m.getX(), m.getTop());
                    Block right = getBlock(m.getRight(), m.getY());
                    Block bottom = getBlock(m.getX(), m.getBottom());

                    if (left != null) {
                        m.setSwitch(false);

                        left.setCollision();

                        boom1(m.getLeft(), m.getY(), 5, true);
                    }

                    if (top != null) {
                        m.setSwitch(false);

                        top.setCollision();

                        boom1(m.getX(), m.getTop(), 5, true);
                    }

                    if (right != null) {
                        m.setSwitch(false);

                        right.setCollision();

                        boom1(m.getRight(), m.getY(), 5, true);
                    }

                    if (bottom != null) {
                        m.setSwitch(false);

                        bottom.setCollision();

                        boom1(m.getX(), m.getBottom(), 5, true);
                    }//if
                }//if
            }   //for
        }//checkBlock

        /**
         * Used while skill 2 raises the pad: every standing block whose rectangle overlaps the
         * pad's breaks, with no explosion or item roll.
         */
        public void checkBlockCollision_Skill2() {  //판자 영역과 겹치는 블럭의 충돌을 확인하는 함수
            for (Block b : mBlockList) {
                if (b.getIsExist()) {
                    if (b.getBottom() >= mPadTop && b.getRight() >= mPadLeft && b.getLeft() <= mPadRight && b.getTop() <= mPadBottom) {
                        b.setCollision();
                    }//if
                }//if
            }//for
        }//checkBlock

        /**
         * Maps a point to its grid cell, five columns across: index = column + row * 5. With 216 x
         * 96 blocks, the point (500, 200) is column 2, row 2, index 12. Points in row 10 or below
         * give an index of 50 or more and return null.
         */
        private Block getBlock(float x, float y) {   //해당 좌표에 있는 블럭을 찾아서 블럭객체 리턴 함수
            int index = (int) (x / mBlockWidth) + ((int) (y / mBlockHeight) * 5);    //해당 좌표 배열의 인덱스

            // The x checks matter because the int cast truncates toward zero: x = -100 would land
            // in column 0, and x = 1080 on a 1080 px screen would give column 5 and wrap into the
            // first cell of the next row.
            if (index < 0 || index >= 50 || x >= mScreenWidth || x <= 0) {     //인덱스가 범위를 벗어나거나 x좌표가 화면 밖이면 객체 리턴하지 않음
                return null;
            }//if

            // The first 50 entries of mObjectList are the blocks in grid order, which keeps the
            // index and the Block cast valid; broken blocks stay in place and return null here.
            if (mObjectList.size() > index && mObjectList.get(index) != null) {
                Block bl = (Block) mObjectList.get(index);

                if (bl.getIsExist()) {  //블럭이 있을때
                    return bl;
                }//if
            }//if

            return null;
        }//getBlock

        /**
         * Counts blocks still standing by scanning all 50; zero triggers the clear and stops thorn
         * damage.
         */
        public int getBlockCount() {
            int count = 0;

            for (Block b : mBlockList) {
                if (b.getIsExist()) {  //블럭이 있을때
                    count++;
                }//if
            }//for
            return count;
        }//getCount

        /**
         * Spawns a burst of up to 15 particles from free slots of the 150-slot pool, so about ten
         * bursts can run at once, and a full pool spawns nothing. Block hits (blockOrMoveObject
         * true) also play a random hit sound and roll for an item. direction is 1 and 2 for the
         * left and right walls, 3 for the top, 5 for the pad and blocks.
         */
        public void boom1(float x, float y, int direction, boolean blockOrMoveObject) {      //기본볼 터짐
            if (blockOrMoveObject) {         //블럭에 맞았을때
                //////볼 터짐 타격음////////
                if (mSound != null)
                    mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);      //블럭 충돌음

                //////아이템 퍼센트////////
                setItemPercent(x, y);       //아이템 퍼센트 계산 소환
            }//if

            //////볼 폭발////////
            int state = 0;      //동시최대 터짐 수에 대한 반복탈출변수
            for (Boom1 b : mBoom1) {
                if (!b.getCollisionCheck()) {
                    //////초기화////////
                    b.setLocationAndSpeedXY(x, y);
                    b.setDirection(direction);      //볼이 부딪힌 방향별 터짐
                    b.setCollisionCheck(true);
                    state++;
                }//if

                // Stops the scan once 15 slots are claimed.
                if (state >= 15) break;
            }//for
        }


        //메테오 폭발
        public void boom2_1(float Xlocation, float Ylocation) {
            //운석이 폭발하면서 나는 효과음
            if (mMeteorBoomCount == 0) {
                if (mSound != null) mSound.meteorHitSound(mRan.nextInt(2), mSoundEffect);
            }
            //아이템 확률 설정
            setItemPercent(Xlocation, Ylocation);
            //운석 폭발
            for (Boom2 aBoom2 : mBoom2) {
                if (!aBoom2.getCollisionCheck()) {
                    aBoom2.setXY(Xlocation, Ylocation);
                    aBoom2.setCollisionCheck(true);
                    break;
                }
            }
            // mMeteorBoomCount cycles 0 to 9, so the meteor sound plays on the first of every ten
            // explosions, while the item roll and one explosion slot happen on each call.
            mMeteorBoomCount++;
            if (mMeteorBoomCount >= 10) {
                mMeteorBoomCount = 0;
            }
        }
        //패드 폭발 애니메이션
        public void boom2_2(float Xlocation, float Ylocation) {
            //패드가 폭발하면서 나는 효과음
            if (mSound != null) mSound.padHitSound(mSoundEffect);
            // Plays the pad-hit sound and claims one free slot of ten; with all ten busy only the
            // sound plays.
            for (Boom2 aBoom3 : mBoom3) {
                if (!aBoom3.getCollisionCheck()) {
                    aBoom3.setXY(Xlocation, Ylocation);
                    aBoom3.setCollisionCheck(true);
                    break;
                }
            }
        }
        //보스 vs 메테오 보스의 폭발 애니메이션
        public void boom3(float Xlocation, float Ylocation) {
            // Claims every free slot of the 100, each with a random direction from 1 to 5, rather
            // than stopping after one; skillRunner waits for all of them to finish.
            for (Boom1 m_Boom4 : mBoom4) {
                if (!m_Boom4.getCollisionCheck()) {
                    m_Boom4.setLocationAndSpeedXY(Xlocation, Ylocation);
                    m_Boom4.setDirection(mRan.nextInt(5) + 1);
                    m_Boom4.setCollisionCheck(true);
                }
            }
        }

        //아이템이 생성될 Percent 확률 설정
        public void setItemPercent (float Xlocation, float Ylocation) {
            // a is uniform over 0 to mItemPercent - 1, so mItemPercent must be positive for
            // Random.nextInt. Values 5, 10, 15, 20 and 25 drop power items 4 to 8; any other value
            // below 100 rolls 1 in 30 for a 10-coin, 3 in 30 for a 1-coin and 6 in 30 for a
            // 5-coin, else nothing.
            int a = mRan.nextInt(mItemPercent);
            switch (a) {
                case 5: itemLocationSet(Xlocation, Ylocation, 4); break;
                case 10: itemLocationSet(Xlocation, Ylocation, 5); break;
                case 15: itemLocationSet(Xlocation, Ylocation, 6); break;
                case 20: itemLocationSet(Xlocation, Ylocation, 7); break;
                case 25: itemLocationSet(Xlocation, Ylocation, 8); break;
                // With the default 70, a power item drops on 5/70 of rolls (about 7%) and a coin
                // on 65/70 x 10/30 (about 31%). Meteor raises mItemPercent to 300, so values of
                // 100 and above give nothing: power items fall to 5/300 and coins to about 11%.
                default: if (a < 100) {
                    int b = mRan.nextInt(30);
                    if(b ==0) itemLocationSet(Xlocation, Ylocation, 3);     //10점짜리 동전
                    else if (b >=1 && b<=3) itemLocationSet(Xlocation, Ylocation, 1);     //1점짜리 동전
                    else if (b >=4 && b<=9) itemLocationSet(Xlocation, Ylocation, 2);     //5점짜리 동전
                }
                    break;
            }
        }
        //아이템이 생성될 좌표 설정
        public void itemLocationSet(float Xlocation, float Ylocation, int itemNumber) {
            // Puts the item in the first free slot of 50; with every slot busy the drop is lost.
            for (ItemDraw aItemDraw : mItemDraw) {
                if (!aItemDraw.getDrawCheck()) {
                    aItemDraw.setItemNumber(itemNumber);
                    aItemDraw.setXY(Xlocation, Ylocation);
                    aItemDraw.setDrawCheck(true);
                    break;
                }
            }
        }

        //아이템이 패드와 충돌하는지 알아보고 충돌하면 그 번호의 아이템이 적용된다.
        public void checkItemCollision() {
            //패드 상태에 따른 충돌 판정 배율
            int mPatern2OffSet;
            // Uses the same crossing window as checkPadCollision: 10 with LengthUp, 3 while the
            // pad moves vertically, else 1.
            if(mItemState.getItemState_LengthUp()){
                mPatern2OffSet = 10;
            }else if(mPadY_Location !=0){
                mPatern2OffSet = 3;
            }else mPatern2OffSet = 1;

            // Without Magnet an item is caught when its bottom crosses the pad's top this frame
            // within the pad's horizontal span; with Magnet it is caught when the pad's center
            // lies within three ball radii of the item's center on both axes.
            for (ItemDraw aItemDraw : mItemDraw) {
                //Magnet 없음
                if(!mItemState.getItemState_Magnet()) {
                    //Magnet X (기본상태)
                    if (aItemDraw.getDrawCheck() && aItemDraw.getBottom() >= mPadTop && aItemDraw.getBottom() - aItemDraw.getSpeedY() * mPatern2OffSet <= mPadTop && aItemDraw.getRight() >= mPadLeft && aItemDraw.getLeft() <= mPadRight) {

                    // Coins add 1, 5 or 10; power items add ten seconds to their timer, so two
                    // meteors caught together give 20. SizeUp also lifts the ball by three radii.
                    switch (aItemDraw.getItemNumber()){
                        //1점
                        case 1: mCoin += 1; break;
                        //5점
                        case 2: mCoin += 5; break;
                        //10점
                        case 3: mCoin += 10; break;
                        case 4: mItemTimer_Meteor += 10; break;
                        case 5: mItemTimer_SizeUp += 10;
                            mBall.setY(mBall.getY()-mBallRadius*3);break;
                        case 6:mItemTimer_Magnet += 10; break;
                        case 7: mItemTimer_LengthUp +=10; break;
                        case 8: mItemTimer_ArrowFire += 10; break;
                        default: break;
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
                    // The slot is freed before the sound is chosen; getItemNumber still reads the
                    // caught item, 1 to 3 being coins.
                    aItemDraw.setDrawCheck(false);
                    if(mSound!=null) {
                        //동전 획득시
                        if (aItemDraw.getItemNumber() <= 3){
                            mSound.itemEatSound(1, mSoundEffect);
                        }
                        //아이템 획득시
                        else{
                            mSound.itemEatSound(0, mSoundEffect);
                        }
                    }
                }
            }else{
                //자석이 있을 때는 패드와 아이템 사이의 거리로 충돌을 판정한다.
                if(aItemDraw.getDrawCheck() && mPad.getX() <= aItemDraw.getX()+mBallRadius*3 && mPad.getX() >= aItemDraw.getX()-mBallRadius*3  &&
                        mPad.getY() <= aItemDraw.getY()+mBallRadius*3 && mPad.getY() >= aItemDraw.getY()-mBallRadius*3) {
                    // Same effects as the branch without Magnet.
                    switch (aItemDraw.getItemNumber()){
                        //1점
                        case 1: mCoin += 1; break;
                        //5점
                        case 2: mCoin += 5; break;
                        //10점
                        case 3: mCoin += 10; break;
                        case 4: mItemTimer_Meteor += 10; break;
                        case 5: mItemTimer_SizeUp += 10;
                            mBall.setY(mBall.getY()-mBallRadius*3);break;
                        case 6: mItemTimer_Magnet += 10; break;
                        case 7: mItemTimer_LengthUp +=10; break;
                        case 8: mItemTimer_ArrowFire += 10; break;
                        default: break;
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
                    aItemDraw.setDrawCheck(false);
                    if(mSound!=null) {
                        //동전 획득시
                        if (aItemDraw.getItemNumber() <= 3){
                            mSound.itemEatSound(1, mSoundEffect);
                        }
                        //아이템 획득시
                        else{
                            mSound.itemEatSound(0, mSoundEffect);
                        }
                    }
                }
                }
            }
        }


		/**
		 * Edge-triggered: an effect switches on in the first frame its timer is above zero and off
		 * in the first frame it is zero, tracked by mItemState, so the setup code runs once per
		 * activation. Magnet also steers items on every frame while it is active.
		 */
		public void itemState_ShowAndApply(){
			if (mItemTimer_Meteor >= 1) {
				if (!mItemState.getItemState_Meteor()) {
					ViewAlpha.setOnUiThread(NormalStage3_4_SurfaceView.this, 1.0f, mItemImage_Meteor, mItemText_Meteor);
					// Meteor widens the item roll to 300, making drops rarer, and restores the
					// preference value when it ends.
					mItemPercent = 300;
					mBall.setItemState_Meteor(true);
					mItemState.setItemState_Meteor(true);
				}
			} else if (mItemState.getItemState_Meteor()) {
				ViewAlpha.setOnUiThread(NormalStage3_4_SurfaceView.this, 0.0f, mItemImage_Meteor, mItemText_Meteor);
				mItemPercent = mSP.getInt("Item Percent", 70);
				mBall.setItemState_Meteor(false);
				mItemState.setItemState_Meteor(false);
			}
			if (mItemTimer_SizeUp >= 1) {
				if (!mItemState.getItemState_SizeUp()) {
					ViewAlpha.setOnUiThread(NormalStage3_4_SurfaceView.this, 1.0f, mItemImage_SizeUp, mItemText_SizeUp);
					// SizeUp triples the ball radius; ending it returns to the base mBallRadius.
					mBall.setRadius(mBallRadius*3);
					mBall.setItemState_SizeUp(true);
					mItemState.setItemState_SizeUp(true);
				}
			} else if (mItemState.getItemState_SizeUp()) {
				ViewAlpha.setOnUiThread(NormalStage3_4_SurfaceView.this, 0.0f, mItemImage_SizeUp, mItemText_SizeUp);
				mBall.setRadius(mBallRadius);
				mBall.setItemState_SizeUp(false);
				mItemState.setItemState_SizeUp(false);
			}
			if (mItemTimer_Magnet >= 1){
				if (!mItemState.getItemState_Magnet()){
					// On activation every item gets speed r on both axes; then on each frame each
					// drawn item heads toward the pad's center at r per axis and snaps onto it
					// within three radii, which lets the magnet catch test in checkItemCollision
					// succeed.
					for (ItemDraw item : mItemDraw) {
						item.setSpeedXY(mBallRadius, mBallRadius);
					}
					ViewAlpha.setOnUiThread(NormalStage3_4_SurfaceView.this, 1.0f, mItemImage_Magnet, mItemText_Magnet);
					mItemState.setItemState_Magnet(true);
				}
				for (ItemDraw item : mItemDraw){
					if (item.getDrawCheck()) {
						if (mPad.getX() > item.getX()) {
							item.setSpeedX(mBallRadius);
						} else if (mPad.getX() < item.getX()) {
							item.setSpeedX(0 - mBallRadius);
						}
						if (mPad.getX() <= item.getX() + mBallRadius * 3
								&& mPad.getX() >= item.getX() - mBallRadius * 3) {
							item.setX(mPad.getX());
						}
						if (mPad.getY() > item.getY()) {
							item.setSpeedY(mBallRadius);
						} else if (mPad.getY() < item.getY()) {
							item.setSpeedY(0 - mBallRadius);
						}
						if (mPad.getY() <= item.getY() + mBallRadius * 3
								&& mPad.getY() >= item.getY() - mBallRadius * 3) {
							item.setY(mPad.getY());
						}
					}
				}
			} else if (mItemState.getItemState_Magnet()){
				// When Magnet ends, all items fall straight down at r/3.
				for (ItemDraw item : mItemDraw) {
					item.setSpeedXY(0, mBallRadius / 3);
				}
				ViewAlpha.setOnUiThread(NormalStage3_4_SurfaceView.this, 0.0f, mItemImage_Magnet, mItemText_Magnet);
				mItemState.setItemState_Magnet(false);
			}
			if (mItemTimer_LengthUp >= 1){
				if (!mItemState.getItemState_LengthUp()) {
					// LengthUp triples the pad's width around its center and puts it at the
					// resting height; while it lasts, touches move the pad freely on both axes.
					// Ending it returns the normal width and restores the starting resting height,
					// discarding button shifts.
					mPad.setLeftRight(mPad.getX() - mPadHalfWidth * 3,
							mPad.getX() + mPadHalfWidth * 3, 12);
					mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
					ViewAlpha.setOnUiThread(NormalStage3_4_SurfaceView.this, 1.0f, mItemImage_LengthUp, mItemText_LengthUp);
					mItemState.setItemState_LengthUp(true);
				}
			} else if (mItemState.getItemState_LengthUp()){
				mPad.setLeftRight(mPad.getX() - mPadHalfWidth,
						mPad.getX() + mPadHalfWidth, 4);
				mPadBasicTop = mPadBasicTopBackup;
				mPadBasicBottom = mPadBasicBottomBackup;
				ViewAlpha.setOnUiThread(NormalStage3_4_SurfaceView.this, 0.0f, mItemImage_LengthUp, mItemText_LengthUp);
				mItemState.setItemState_LengthUp(false);
			}
			// ArrowFire only raises the flag that the arrow timer reads.
			if (mItemTimer_ArrowFire >= 1){
				if (!mItemState.getItemState_ArrowFire()) {
					ViewAlpha.setOnUiThread(NormalStage3_4_SurfaceView.this, 1.0f, mItemImage_ArrowFire, mItemText_ArrowFire);
					mItemState.setItemState_ArrowFire(true);
				}
			} else if (mItemState.getItemState_ArrowFire()){
				ViewAlpha.setOnUiThread(NormalStage3_4_SurfaceView.this, 0.0f, mItemImage_ArrowFire, mItemText_ArrowFire);
				mItemState.setItemState_ArrowFire(false);
			}
		}

		/**
		 * Runs the equipped skill on each frame: skill 1 needs only block checks for its objects,
		 * skill 2 launches the pad upward, and skill 3 bounces four objects around the screen.
		 */
		public void skillRunner(){
			if (mSkill1_Equip) {
				checkBlockCollision_Skill1();
			} else if (mSkill2_Equip && mSkill2_Switch) {
				// The pad rises while its top is above -1 and not 0, moving further each frame as
				// mSkill2_Speed grows by 1: after n frames it has climbed n(n-1)/2 px, so a pad
				// starting 1500 px down needs about 56 frames.
				if (mPadTop > -1 && mPadTop != 0) {
					mPad.setTopBottom(mPadTop - mSkill2_Speed,
							mPadBottom - mSkill2_Speed);

					checkBlockCollision_Skill2();

					mSkill2_Speed++;
				} else {
					// Passing -1 fires the impact: a sound, a full boom3 burst at the top and a
					// speed reset. The pad is then pinned at top 0, which keeps later frames in
					// this branch.
					if (mPadTop < -1 && mPadTop != 0) {
						if (mSound != null) mSound.skill2_CollisionSound(mSoundEffect);
						boom3(mPad.getX(), 0);
						mSkill2_Speed = 0;
						mPad.setTop(0);
						mPad.setBottom(0 + mPadHalfHeight * 2);
					}
					mPad.setTop(0);
					mPad.setBottom(0 + mPadHalfHeight * 2);

					// the skill ends once no explosion is still running
					int boom4count = 0;
					// The skill finishes only after every boom3 particle has ended: the pad
					// returns to its backed-up height and skill2_End restores the ball.
					for (Boom1 boom : mBoom4) {
						if (boom.getCollisionCheck()) boom4count++;
					}
					if (boom4count == 0){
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

		/**
		 * Skill 3 objects bounce off all four edges, the bottom included, so unlike the ball they
		 * are not lost.
		 */
		public void checkWallCollision_Skill3(){
			for (Skill3 skill : mSkill3){
				if ((skill.getLeft() <= 0 && skill.getSpeedX() <= 0)
						|| (skill.getRight() >= mScreenWidth && skill.getSpeedX() >= 0)){
					skill.setSpeedX(-skill.getSpeedX());
				}
				if ((skill.getTop() <= 0 && skill.getSpeedY() < 0)
						|| (skill.getBottom() >= mScreenHeight && skill.getSpeedY() > 0)){
					skill.setSpeedY(-skill.getSpeedY());
				}
			}
		}

		/**
		 * Same pad bounce and sideways push as checkPadCollision, without the vertical speed
		 * change.
		 */
		public void checkPadCollision_Skill3(){
			for (Skill3 skill : mSkill3){
				int tempCount;
				if (mItemState.getItemState_LengthUp()){
					tempCount = 10;
				} else if (mPadY_Location != 0){
					tempCount = 3;
				} else {
					tempCount = 1;
				}
				if ((skill.getBottom() >= mPadTop)
						&& (skill.getBottom() - skill.getSpeedY()*tempCount) <= mPadTop
						&& mPadLeft <= skill.getRight() && mPadRight >= skill.getLeft()) {
					skill.setSpeedY(-skill.getSpeedY());
					if (mPadLeft <= skill.getRight() && mPad.getLeftSpeedSet() >= skill.getX()) {
						if (skill.getSpeedX() > -mBallRadius * 1.5F) {
							skill.setSpeedX(skill.getSpeedX() - mBallRadius / 3);
						} else if (skill.getSpeedX() < -mBallRadius * 1.5F){
							skill.setSpeedX(-mBallRadius * 1.5F);
						}
					}
					if (mPadRight >= skill.getLeft() && mPad.getRightSpeedSet() <= skill.getX()){
						if (skill.getSpeedX() < mBallRadius * 1.5F) {
							skill.setSpeedX(skill.getSpeedX() + mBallRadius / 3);
						} else if (skill.getSpeedX() > mBallRadius * 1.5F){
							skill.setSpeedX(mBallRadius * 1.5F);
						}
					}
				}
			}
		}

		/**
		 * A block touched by any side reverses the matching speed and breaks; no explosion or item
		 * roll follows.
		 */
		public void checkBlockCollision_Skill3(){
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


        /**
         * Builds every game object from the screen size, in mObjectList's draw order, and sizes
         * and places the overlay bars and item labels. It runs once, from surfaceCreated or the
         * render loop, and must finish before any frame logic, since nearly every method reads
         * what it creates.
         */
        public void readyObject(int width, int height) {
            mObjectList = new ArrayList<>();
            mBlockList = new ArrayList<>();
            // The ball radius is a fortieth of the shorter side, by integer division: 1080 x 1920
            // gives 27. Pad, block and text sizes below derive from it or from the screen size.
            mBallRadius = width < height ? width / 40 : height / 40;
            mSpeedX = mBallRadius / 3.0F;
            // One ImageSetting is built and shared by the objects that take images.
            ImageSetting imageSetting = new ImageSetting(getResources(), mBallRadius, 100, 100, 100, 100, "");

            mPaint = new Paint();
            mPaint.setAntiAlias(true);
            mPaint.setColor(-1);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setTextSize(mBallRadius * 2.0F);
            mPaint.setTextAlign(Paint.Align.CENTER);

            float centerX = width / 2;
            float screenHeight = height;
            float ballStartY = screenHeight / 1.5F;
            // The ball starts at mid-width, two thirds of the way down, the same spot
            // checkWallCollision resets it to.
            mBall = new Ball(imageSetting, mBallRadius, mSP.getInt("Ball Color", -1), centerX, ballStartY);

            // Pad sits a few ball radii above the life text
            float padHalfWidth = width / 5;
            mPadHalfWidth = padHalfWidth;
            // Pad half width is a fifth of the width (216 px on a 1080 px screen), so the pad
            // spans two fifths; half height is 1.5% of the height. The resting height sits six
            // ball radii above the top of the life label.
            float padHalfHeight = screenHeight * 0.015F;
            mPadHalfHeight = padHalfHeight;
            mPadBasicTop = mLifeShowText.getTop() - mBallRadius * 6.0F - padHalfHeight;
            mPadBasicBottom = mLifeShowText.getTop() - mBallRadius * 6.0F + padHalfHeight;
            mPadBasicTopBackup = mPadBasicTop;
            mPadBasicBottomBackup = mPadBasicBottom;
            mPadBasicTopLimit = mPadBasicTop - mBallRadius * 6.0F;
            mPadBasicBottomLimit = screenHeight;
            mPad = new Pad(imageSetting, centerX - mPadHalfWidth, mPadBasicTop, centerX + mPadHalfWidth, mPadBasicBottom,
                    mBallRadius, mSP.getInt("Pad Color", -1), mSP.getInt("Pad Hit Point Color", -16776961),
                    mSP.getInt("Pad Side Color", -65536));

            // 5 x 10 grid of blocks
            mBlockWidth = padHalfWidth;
            // Blocks are a fifth of the width and a twentieth of the height, so the 5 x 10 grid
            // covers the top half of the screen; index i sits at column i % 5, row i / 5, the
            // layout getBlock inverts.
            mBlockHeight = height / 20;
            for (int i = 0; i < 50; i++) {
                float left = i % 5 * mBlockWidth;
                float top = i / 5 * mBlockHeight;
                float right = left + mBlockWidth;
                float bottom = top + mBlockHeight;
                mBlockList.add(new Block(left, top, right, bottom, 20, mBallRadius * 2.0F));
            }
            // Blocks go in first so their mObjectList indexes match getBlock.
            mObjectList.addAll(mBlockList);

            // Thorn blocks placed diagonally, spreading out from the center one
            int thornSize = width / 7;
            // Thorn block i starts on row i of seven, each row a seventh of the height; index 3 is
            // centered and each step away shifts one block width, rightward for lower indexes and
            // leftward for higher, forming a diagonal. On a 1080 px screen the x values run from
            // 1002 for index 0 to 78 for index 6.
            int rowHeight = height / 7;
            float thornStep = thornSize;
            mThornMovingBlocks[3] = new ThornMovingBlock2(imageSetting, centerX, rowHeight * 3, thornSize, thornSize, mBallRadius / 3.0F, false, width, height);
            mObjectList.add(mThornMovingBlocks[3]);
            float rightX = centerX + thornStep;
            mThornMovingBlocks[2] = new ThornMovingBlock2(imageSetting, rightX, rowHeight * 2, thornSize, thornSize, mBallRadius / 3.0F, false, width, height);
            float leftX = centerX - thornStep;
            mThornMovingBlocks[4] = new ThornMovingBlock2(imageSetting, leftX, rowHeight * 4, thornSize, thornSize, mBallRadius / 3.0F, false, width, height);
            mObjectList.add(mThornMovingBlocks[2]);
            mObjectList.add(mThornMovingBlocks[4]);
            rightX = rightX + thornStep;
            mThornMovingBlocks[1] = new ThornMovingBlock2(imageSetting, rightX, rowHeight, thornSize, thornSize, mBallRadius / 3.0F, false, width, height);
            leftX = leftX - thornStep;
            mThornMovingBlocks[5] = new ThornMovingBlock2(imageSetting, leftX, rowHeight * 5, thornSize, thornSize, mBallRadius / 3.0F, false, width, height);
            mObjectList.add(mThornMovingBlocks[1]);
            mObjectList.add(mThornMovingBlocks[5]);
            mThornMovingBlocks[0] = new ThornMovingBlock2(imageSetting, rightX + thornStep, 0.0F, thornSize, thornSize, mBallRadius / 3.0F, false, width, height);
            mThornMovingBlocks[6] = new ThornMovingBlock2(imageSetting, leftX - thornStep, rowHeight * 6, thornSize, thornSize, mBallRadius / 3.0F, false, width, height);
            mObjectList.add(mThornMovingBlocks[0]);
            mObjectList.add(mThornMovingBlocks[6]);
            // Pad and ball follow the thorn blocks, so they draw over them.
            mObjectList.add(mPad);
            mObjectList.add(mBall);

            // Every pool slot is filled here; loops elsewhere walk whole arrays and need each slot
            // present.
            for (int i = 0; i < mBoom1.length; i++) {
                mBoom1[i] = new Boom1(mBallRadius, mSP.getInt("Ball Color", -1));
                mObjectList.add(mBoom1[i]);
            }
            for (int i = 0; i < mBoom2.length; i++) {
                mBoom2[i] = new Boom2(mBallRadius, -65536, -256);
                mObjectList.add(mBoom2[i]);
            }
            for (int i = 0; i < mBoom3.length; i++) {
                mBoom3[i] = new Boom2(mBallRadius, -16777216, -1);
                mObjectList.add(mBoom3[i]);
            }
            // White, gray and black thirds
            for (int i = 0; i < mBoom4.length; i++) {
                if (i <= 32) {
                    mBoom4[i] = new Boom1(mBallRadius * 2.0F, -1);
                } else if (i >= 33 && i <= 66) {
                    mBoom4[i] = new Boom1(mBallRadius * 2.0F, -7829368);
                } else if (i >= 67 && i <= 99) {
                    mBoom4[i] = new Boom1(mBallRadius * 2.0F, -16777216);
                }
                // Boss explosion particles are twice the ball's size, and their getSpeedMinus
                // value is halved.
                mBoom4[i].setSpeedMinus(mBoom4[i].getSpeedMinus() / 2.0F);
                mObjectList.add(mBoom4[i]);
            }
            for (int i = 0; i < mItemDraw.length; i++) {
                mItemDraw[i] = new ItemDraw(imageSetting, mBallRadius, height);
                mObjectList.add(mItemDraw[i]);
            }
            for (int i = 0; i < mArrow.length; i++) {
                mArrow[i] = new Arrow(imageSetting, mBallRadius);
                mObjectList.add(mArrow[i]);
            }

            if (mSkillState) {
                if (mSkill1_Equip) {
                    // Spread skill objects alternately to the right and left of the center
                    float spacing = width / 15;
                    // Skill 1 objects start at the screen's bottom edge: index 0 at center, then
                    // odd indexes step left and even indexes step right by a fifteenth of the
                    // width, so the 15 objects reach seven spacings each side, 504 px on a 1080 px
                    // screen.
                    float leftSideX = centerX;
                    float rightSideX = leftSideX;
                    for (int i = 0; i < mSkill1.length; i++) {
                        if (i == 0) {
                            mSkill1[i] = new Skill1(imageSetting.getSkill1_Image(), centerX, screenHeight, mBallRadius);
                            mObjectList.add(mSkill1[i]);
                        } else {
                            if (i % 2 == 0) {
                                rightSideX += spacing;
                                mSkill1[i] = new Skill1(imageSetting.getSkill1_Image(), rightSideX, screenHeight, mBallRadius);
                            } else {
                                leftSideX -= spacing;
                                mSkill1[i] = new Skill1(imageSetting.getSkill1_Image(), leftSideX, screenHeight, mBallRadius);
                            }
                            mObjectList.add(mSkill1[i]);
                        }
                    }
                } else if (mSkill3_Equip) {
                    // Skill 3 objects sit at the four corners of a square six radii wide around
                    // the ball's start, each given an id from 1 to 4.
                    mSkill3[0] = new Skill3(imageSetting.getSkill3_Image(), centerX - mBallRadius * 3.0F, ballStartY - mBallRadius * 3.0F, mBallRadius, 1);
                    mSkill3[1] = new Skill3(imageSetting.getSkill3_Image(), centerX - mBallRadius * 3.0F, ballStartY + mBallRadius * 3.0F, mBallRadius, 2);
                    mSkill3[2] = new Skill3(imageSetting.getSkill3_Image(), centerX + mBallRadius * 3.0F, ballStartY - mBallRadius * 3.0F, mBallRadius, 3);
                    mSkill3[3] = new Skill3(imageSetting.getSkill3_Image(), centerX + mBallRadius * 3.0F, ballStartY + mBallRadius * 3.0F, mBallRadius, 4);
                    for (int i = 0; i < mSkill3.length; i++) {
                        mObjectList.add(mSkill3[i]);
                    }
                }
            }

            mHP_Bar.setAlpha(1.0F);
            // The HP bar's maximum is the starting HP, so a revive, which reloads HP from
            // preferences, refills it; both bars are sized from the ball radius.
            mHP_Bar.setMax(mHP);
            mHP_Bar.setProgress(mHP);
            mHP_Bar.getLayoutParams().width = (int) (mBallRadius * 15.0F);
            mHP_Bar.getLayoutParams().height = (int) (mBallRadius * 2.0F);
            mHP_Bar.requestLayout();
            if (mSkillState) {
                mMP_Bar.setAlpha(1.0F);
                mMP_Bar.setProgress(mMP);
                mMP_Bar.getLayoutParams().width = (int) (mBallRadius * 15.0F);
                mMP_Bar.getLayoutParams().height = (int) (mBallRadius * 2.0F);
                mMP_Bar.requestLayout();
                // Required MP depends on the equipped skill and its upgrade
                if (mSkill1_Equip) {
                    // MP needed: skill 1 needs 30, or 20 upgraded; skill 2 needs 50, or 40
                    // upgraded; skill 3 needs 60.
                    if (mSP.getBoolean("Skill 1 Upgrade", false)) {
                        mMP_Bar.setMax(20);
                    } else {
                        mMP_Bar.setMax(30);
                    }
                } else if (mSkill2_Equip) {
                    if (mSP.getBoolean("Skill 2 Upgrade", false)) {
                        mMP_Bar.setMax(40);
                    } else {
                        mMP_Bar.setMax(50);
                    }
                } else if (mSkill3_Equip) {
                    mMP_Bar.setMax(60);
                }
            }

            // Item icons and their countdown labels form a column at 50%, 55%, 60%, 65% and 70% of
            // the height, icons three radii left of center and labels three radii right.
            float meteorY = screenHeight * 0.5F;
            mItemImage_Meteor.setY(meteorY);
            mItemImage_Meteor.setX(centerX - mBallRadius * 3.0F);
            float sizeUpY = 0.55F * screenHeight;
            mItemImage_SizeUp.setY(sizeUpY);
            mItemImage_SizeUp.setX(centerX - mBallRadius * 3.0F);
            float magnetY = 0.6F * screenHeight;
            mItemImage_Magnet.setY(magnetY);
            mItemImage_Magnet.setX(centerX - mBallRadius * 3.0F);
            float lengthUpY = 0.65F * screenHeight;
            mItemImage_LengthUp.setY(lengthUpY);
            mItemImage_LengthUp.setX(centerX - mBallRadius * 3.0F);
            float arrowFireY = 0.7F * screenHeight;
            mItemImage_ArrowFire.setY(arrowFireY);
            mItemImage_ArrowFire.setX(centerX - mBallRadius * 3.0F);
            mItemText_Meteor.setY(meteorY);
            mItemText_Meteor.setX(centerX + mBallRadius * 3.0F);
            mItemText_SizeUp.setY(sizeUpY);
            mItemText_SizeUp.setX(centerX + mBallRadius * 3.0F);
            mItemText_Magnet.setY(magnetY);
            mItemText_Magnet.setX(centerX + mBallRadius * 3.0F);
            mItemText_LengthUp.setY(lengthUpY);
            mItemText_LengthUp.setX(centerX + mBallRadius * 3.0F);
            mItemText_ArrowFire.setY(arrowFireY);
            mItemText_ArrowFire.setX(centerX + mBallRadius * 3.0F);
            mReadyObjectCheck = true;
        }


        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            // Runs readyObject only for the first surface; later surfaces reuse the objects.
            if (mFirstRunSwitch) {
                readyObject(mScreenWidth,mScreenHeight);
                mFirstRunSwitch = false;
            }
        }

        /**
         * Size changes are ignored; objects keep the size read from preferences.
         */
        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
        }

        /**
         * Consumes every touch. During skill 2 it does nothing. With LengthUp the pad follows the
         * finger on both axes; otherwise a touch on the up or down button sets mPadY_Location for
         * setPadLTRB, and any other touch centers the pad on the finger at its resting height.
         */
        @Override
        public boolean onTouch(View v, MotionEvent event) {
        if(!mSkill2_Switch){
            if(mItemState.getItemState_LengthUp()){
                mPad.setLeftRight(event.getX() - mPadHalfWidth*3, event.getX() + mPadHalfWidth*3,12);
                mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
            }else{
                int fingerCounts = event.getPointerCount();
                // Only the first two pointers are examined.
                if(fingerCounts>2) fingerCounts=2;

                switch (event.getAction() & MotionEvent.ACTION_MASK){
                    case MotionEvent.ACTION_DOWN:

                        // The buttons are tested by their layout bounds against the touch
                        // position.
                        if(event.getX()>=mMoveUpButton.getLeft() && event.getX()<=mMoveUpButton.getRight()
                                && event.getY()>=mMoveUpButton.getTop() && event.getY()<=mMoveUpButton.getBottom()){
                            mPadY_Location=1;
                        }else if(event.getX()>=mMoveDownButton.getLeft() && event.getX()<=mMoveDownButton.getRight()
                                && event.getY()>=mMoveDownButton.getTop() && event.getY()<=mMoveDownButton.getBottom()){
                            mPadY_Location=2;
                        }else{
                            if(mItemState.getItemState_LengthUp()){
                                mPad.setLeftRight(event.getX() - mPadHalfWidth*3, event.getX() + mPadHalfWidth*3,12);
                                mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                            }else {
                                mPad.setLeftRight(event.getX() - mPadHalfWidth, event.getX() + mPadHalfWidth,4);
                                mPad.setTopBottom(mPadBasicTop,mPadBasicBottom);
                            }
                            // Moving the pad by touch cancels any up or down movement.
                            mPadY_Location=0;
                        }
                        break;


                    // A second finger: each of the two pointers either claims a button,
                    // remembering its pointer id, or steers the pad, so one finger can steer while
                    // the other holds a button.
                    case MotionEvent.ACTION_POINTER_DOWN:
                        for(int i=0;i<fingerCounts;i++){
                            if(event.getX(i)>=mMoveUpButton.getLeft() && event.getX(i)<=mMoveUpButton.getRight()
                                    && event.getY(i)>=mMoveUpButton.getTop() && event.getY(i)<=mMoveUpButton.getBottom()){
                                mPadY_Location=1;
                                mPointerId = event.getPointerId(i);
                            }else if(event.getX(i)>=mMoveDownButton.getLeft() && event.getX(i)<=mMoveDownButton.getRight()
                                    && event.getY(i)>=mMoveDownButton.getTop() && event.getY(i)<=mMoveDownButton.getBottom()){
                                mPadY_Location=2;
                                mPointerId = event.getPointerId(i);
                            }else{
                                if(mItemState.getItemState_LengthUp()){
                                    mPad.setLeftRight(event.getX(i) - mPadHalfWidth*3, event.getX(i) + mPadHalfWidth*3,12);
                                    mPad.setTopBottom(event.getY(i) - mPadHalfHeight, event.getY(i) + mPadHalfHeight);
                                }else {
                                    mPad.setLeftRight(event.getX(i) - mPadHalfWidth, event.getX(i) + mPadHalfWidth,4);
                                    mPad.setTopBottom(mPadBasicTop,mPadBasicBottom);
                                }
                                if (fingerCounts==1){
                                    mPadY_Location=0;
                                }
                            }
                        }
                        break;

                    case MotionEvent.ACTION_POINTER_UP:
                        // The lifted pointer's index sits in the action's upper byte: an action of
                        // 0x0106 is ACTION_POINTER_UP for index 1.
                        int pointerIndex = (event.getAction()&MotionEvent.ACTION_POINTER_INDEX_MASK)>>MotionEvent.ACTION_POINTER_INDEX_SHIFT;

                        // Vertical movement stops only if the lifted finger is the one last seen
                        // on a button.
                        if(mPointerId==event.getPointerId(pointerIndex)){
                            mPadY_Location=0;
                        }

                        break;


                    // The last finger is up, so vertical movement stops.
                    case MotionEvent.ACTION_UP:
                        mPadY_Location=0;
                        break;

                    case MotionEvent.ACTION_MOVE:
                        for(int i=0;i<fingerCounts;i++){
                            if(event.getX(i)>=mMoveUpButton.getLeft() && event.getX(i)<=mMoveUpButton.getRight()
                                    && event.getY(i)>=mMoveUpButton.getTop() && event.getY(i)<=mMoveUpButton.getBottom()){
                                mPadY_Location=1;
                                mPointerId = event.getPointerId(i);
                            }else if(event.getX(i)>=mMoveDownButton.getLeft() && event.getX(i)<=mMoveDownButton.getRight()
                                    && event.getY(i)>=mMoveDownButton.getTop() && event.getY(i)<=mMoveDownButton.getBottom()){
                                mPadY_Location=2;
                                mPointerId = event.getPointerId(i);
                            }else{

                                if(mItemState.getItemState_LengthUp()){
                                    mPad.setLeftRight(event.getX(i) - mPadHalfWidth*3, event.getX(i) + mPadHalfWidth*3,12);
                                    mPad.setTopBottom(event.getY(i) - mPadHalfHeight, event.getY(i) + mPadHalfHeight);
                                }else {
                                    mPad.setLeftRight(event.getX(i) - mPadHalfWidth, event.getX(i) + mPadHalfWidth,4);
                                    mPad.setTopBottom(mPadBasicTop,mPadBasicBottom);
                                }
                                // With one finger, sliding off a button onto the field stops
                                // vertical movement.
                                if (fingerCounts==1){
                                    mPadY_Location=0;
                                }
                            }
                        }
                        break;
                }

            }
        }

        return true;
        }

    }

    /**
     * Releases the rewarded video ad along with the activity.
     */
    @Override
    public void onDestroy() {
        mRewardedVideoAd.destroy(this);

        super.onDestroy();
    }

    /**
     * Stops play and shows a pause dialog with music and sound toggles and resume, restart or main
     * menu choices. mDialogState holds off onResume while it is open, and mBackPressed lets resume
     * work even during a ball-loss pause.
     */
    @Override
    public void onBackPressed() {
        mDialogState = true;
        mBackPressed = true;

        if (mGameView != null) {
            // 게임을 멈춤.
            mGameView.gameStop();
        }

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 전체 레이아웃 설정.
                final LinearLayout LL_MAIN_OPTION = new LinearLayout(mContext);
                LL_MAIN_OPTION.setOrientation(LinearLayout.VERTICAL);
                LL_MAIN_OPTION.setGravity(Gravity.CENTER);

                // 설정 레이아웃 설정.
                LinearLayout LL_OPTION = new LinearLayout(mContext);
                LL_OPTION.setOrientation(LinearLayout.HORIZONTAL);
                LL_OPTION.setGravity(Gravity.CENTER);

                // 음악 설정 체크.
                CheckBox CHECK_MUSIC = new CheckBox(mContext);
                // The music box starts from the live field and the sound box from preferences;
                // each change is saved at once, and turning music on resumes the BGM only after
                // the first game frame.
                CHECK_MUSIC.setChecked(mMusic);
                CHECK_MUSIC.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        mMusic = isChecked;

                        // 음악 재생 or 음악 멈춤.
                        if (mMusic) {
                            musicStart();
                        } else {
                            musicPause();
                        }

                        // SharedPreferences 갱신.
                        mEditor.putBoolean("Music", isChecked).commit();
                    }
                });
                CHECK_MUSIC.setText(getString(R.string.Music));
                CHECK_MUSIC.setTextSize(20);
                CHECK_MUSIC.setGravity(Gravity.CENTER);

                // 사운드 효과 설정 체크.
                CheckBox CHECK_SOUND_EFFECT = new CheckBox(mContext);
                CHECK_SOUND_EFFECT.setChecked(mSP.getBoolean("Sound Effect", true));
                CHECK_SOUND_EFFECT.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        mSoundEffect = isChecked;

                        // SharedPreferences 갱신.
                        mEditor.putBoolean("Sound Effect", isChecked).commit();
                    }
                });
                CHECK_SOUND_EFFECT.setText(getString(R.string.SoundEffect));
                CHECK_SOUND_EFFECT.setTextSize(20);
                CHECK_SOUND_EFFECT.setGravity(Gravity.CENTER);

                // 설정 레이아웃에 추가.
                LL_OPTION.addView(CHECK_MUSIC);
                LL_OPTION.addView(CHECK_SOUND_EFFECT);

                // 라디오 버튼 생성 및 레이아웃에 추가.
                final RadioGroup RG = new RadioGroup(mContext);
                final RadioButton RB_GAME_RESUME = new RadioButton(mContext);
                final RadioButton RB_RESTART = new RadioButton(mContext);
                final RadioButton RB_GO_TO_MAIN = new RadioButton(mContext);
                RG.addView(RB_GAME_RESUME);
                RG.addView(RB_RESTART);
                RG.addView(RB_GO_TO_MAIN);
                RG.setGravity(Gravity.CENTER);

                RB_GAME_RESUME.setChecked(true);
                RB_GAME_RESUME.setText(getString(R.string.GameResume));
                RB_GAME_RESUME.setTextSize(20);
                RB_RESTART.setText(getString(R.string.Restart));
                RB_RESTART.setTextSize(20);
                RB_GO_TO_MAIN.setText(getString(R.string.GoToMain));
                RB_GO_TO_MAIN.setTextSize(20);

                // 전체 레이아웃에 설정 레이아웃과 라디오 그룹 추가.
                LL_MAIN_OPTION.addView(LL_OPTION);
                LL_MAIN_OPTION.addView(RG);

                // 다이얼로그 설정.
                AlertDialog.Builder ALERTDIALOG_BUILDER = new AlertDialog.Builder(mContext);
                ALERTDIALOG_BUILDER.setView(LL_MAIN_OPTION);
                ALERTDIALOG_BUILDER.setTitle(getString(R.string.GamePauseTitle));
                ALERTDIALOG_BUILDER.setMessage(getString(R.string.GamePauseMessage));
                // OK with Resume checked and cancelling with the back key both restart the loop
                // under the same guard; restart and main menu free sound and music before leaving
                // through activityEnd.
                ALERTDIALOG_BUILDER.setCancelable(true)
                        .setPositiveButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (RB_GAME_RESUME.isChecked()) {
                                    mDialogState = false;

                                    // 게임 시작.
                                    if (mGameView != null && !mIsRunnable && (!mDeathOrGameOverSwitch || mBackPressed)) {
                                        mBackPressed = false;

                                        mGameView.gameStart();
                                    }
                                } else if (RB_RESTART.isChecked()) {
                                    // 클래스 해제.
                                    soundRelease();

                                    // 음악 정지.
                                    musicStop();

                                    // 액티비티를 다시 시작하고 현재 액티비티를 종료.
                                    Intent RESTART_GAME = new Intent(NormalStage3_4_SurfaceView.this, NormalStage3_4_SurfaceView.class);
                                    startActivity(RESTART_GAME);
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                } else if (RB_GO_TO_MAIN.isChecked()) {
                                    // 클래스 해제.
                                    soundRelease();

                                    // 음악 정지.
                                    musicStop();

                                    // 메인화면으로 이동.
                                    // 새 태스크로 시작하고 기존 태스크 클리어.
                                    Intent RESTART_GAME = new Intent(NormalStage3_4_SurfaceView.this, MainActivity.class);
                                    RESTART_GAME.putExtra("Intro", false);
                                    RESTART_GAME.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(RESTART_GAME);
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                }
                            }
                        });
                ALERTDIALOG_BUILDER.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        mDialogState = false;

                        // 게임 시작.
                        if (mGameView != null && !mIsRunnable && (!mDeathOrGameOverSwitch || mBackPressed)) {
                            mBackPressed = false;

                            mGameView.gameStart();
                        }
                    }
                });
                final AlertDialog ALERTDIALOG = ALERTDIALOG_BUILDER.create();
                // Outside touches are ignored, so only OK or the back key close the dialog.
                ALERTDIALOG.setCanceledOnTouchOutside(false);
                ALERTDIALOG.show();
            }
        });
    }

    /**
     * Starts the looping BGM if music is on, the player still exists and the first game frame has
     * passed, so an early onResume does not play it over the intro jingle.
     */
    public void musicStart() {
        // 음악 재생.
        if (mBGM != null && mBlockCount == 50 && mMusic) {
            if (!mBGM.isPlaying()) {
                mBGM.start();
            }
        }
    }

    public void musicPause() {
        // 음악 멈춤.
        if (mBGM != null && mBGM.isPlaying()) {
            mBGM.pause();
        }
    }

    /**
     * Frees both players for good; musicStart and musicPause check for null afterward, but this
     * method dereferences both players and must not run twice.
     */
    public void musicStop() {
        mStartBGM.stop();
        mStartBGM.release();
        mStartBGM = null;

        mBGM.stop();
        mBGM.release();
        mBGM = null;
    }

    /**
     * Frees the Sound and nulls it; users of mSound check for null, so effects simply stop.
     */
    public void soundRelease() {
        mSound.release();
        mSound = null;
    }

    /**
     * Called every ten seconds from a Timer thread. The new instance is built outside the lock so
     * a frame waits only for the swap and release; holding the activity lock keeps the render
     * thread from playing through the old Sound as it is released.
     */
    public void soundReset() { // 소리 리셋.
        Sound newSound = new Sound(this);

        synchronized (this) {
            Sound oldSound = mSound;
            mSound = newSound;
            oldSound.release();
        }
    }

    /**
     * Requests the next rewarded video; called at start, after each ad closes and after a show
     * attempt finds no ad loaded.
     */
    public void loadRewardedVideoAd() {
        mRewardedVideoAd.loadAd("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", new AdRequest.Builder().build());
    }

    @Override
    public void onRewardedVideoAdOpened() {
    }

    @Override
    public void onRewardedVideoStarted() {
    }

    /**
     * A closed ad, rewarded or not, is followed by a new request.
     */
    @Override
    public void onRewardedVideoAdClosed() {
        loadRewardedVideoAd();
    }

    /**
     * Only a granted reward revives: the game-over dialog is closed and a confirmation dialog
     * completes the revive when its OK is pressed.
     */
    @Override
    public void onRewarded(RewardItem rewardItem) {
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
    public void onRewardedVideoAdLoaded() {
    }

    @Override
    public void onRewardedVideoCompleted() {
    }

    /**
     * Its OK performs the same revive as the free and coin options: it clears the dialog and death
     * flags, sends a falling ball upward, resets life and HP from preferences and restarts the
     * loop if stopped. It cannot be cancelled, so OK is the only way out.
     */
    public void adReviveDialog() {
        // 다이얼로그 설정.
        AlertDialog.Builder ALERTDIALOG_BUILDER = new AlertDialog.Builder(this);
        ALERTDIALOG_BUILDER.setTitle(R.string.AdReviveMessage);
        ALERTDIALOG_BUILDER.setCancelable(false)
                .setNegativeButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mDialogState = false;
                        mDeathOrGameOverSwitch = false;
                        if (mBall.getSpeedY() > 0) {
                            mBall.setSpeedY(-mBall.getSpeedY());
                        }

                        mLife = mSP.getInt("Life", 1);
                        mLifeShowText.setText(getString(R.string.LifeShow, mLife));

                        mHP = mSP.getInt("HP", 3);

                        // 게임 시작.
                        if (!mIsRunnable) {
                            mGameView.gameStart();
                        }

                        dialog.cancel();
                    }
                });
        final AlertDialog ALERTDIALOG = ALERTDIALOG_BUILDER.create();
        ALERTDIALOG.setCanceledOnTouchOutside(false);
        ALERTDIALOG.show();
    }

}
