/*
 * Runs one hard stage of a brick-breaker game as an activity. onCreate reads saved settings and
 * the screen size from the "Data" SharedPreferences, wires the on-screen views, then puts a
 * GameView surface behind the inflated layout and starts the game. GameView.gameStart launches a
 * frame thread and three Timers: a once-per-second MP and item countdown, a sound-object rebuild
 * every ten seconds, and an arrow launcher. They all read and write the activity's fields, and
 * each frame runs while holding the activity's monitor. Each frame resolves collisions between the
 * ball, pad, a 10x10 grid of thorn blocks, ten UFOs and their shots, applies item and skill
 * effects, and then draws every object in mObjectList. Clearing every block and UFO saves progress
 * and fades in navigation buttons, while running out of life or HP stops the loop and opens a
 * revive, restart or home dialog.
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
import android.os.Process;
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
 * Besides running the stage, the activity receives the rewarded-video callbacks itself, because
 * onCreate registers it as the listener; onRewarded is what turns a watched video into a revive.
 */
public class HardStage1_5_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    /**
     * The three buttons are wired in setClearAfterButton and made visible only when the stage is
     * cleared. Their alpha then rises from mButtonAlphaSet frame by frame.
     */
    private Button mPreviousStageButton, mHomeButton, mNextStageButton;   // 클리어 후 나오는 버튼 표시

    private Context mContext;

    private final static int BLOCK_COUNT = 100;
    /**
     * Set in readyObject to screenWidth / 10 and screenHeight / 20, so ten rows of blocks fill the
     * top half of the screen; for a 1080x1920 screen each block is 108x96 px.
     */
    private float mBlockWidth, mBlockHeight;                      // 블록의 가로, 세로 길이
    // 블록
    private ArrayList<ThornBlock> mBlockList;                     //블록을 담는 ArrayList 선언
    //mBlockCount: 블록 카운터
    private int mBlockCount;                                      // 블록 카운트 저장

    private GameView mGameView;
    /**
     * Inflated from XML in onCreate and then re-attached on top of the GameView with
     * addContentView, so the HUD views draw over the game surface.
     */
    private RelativeLayout mScreen;         // XML로 그린 화면을 가져오기 위한 변수!
    /**
     * Both dimensions are -1, which is MATCH_PARENT, so the overlay layout covers the whole
     * screen.
     */
    private RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(-1, -1);
    //mSurfaceHolder: SurfaceHolder 접근
    private SurfaceHolder mSurfaceHolder; // SurfaceHolder 객체 선언. SurfaceView 가 제어되도록 정보를 담는 컨테이너 역할을 한다.
    //mCanvas: 그래픽 처리를 도와주는 객체
    private Canvas mCanvas; // Canvas 객체 선언. 캔버스는 뷰에 그림을 그릴 수 있는 도화지, 그림판의 역할을 한다.

    // 화면의 가로 세로 길이를 SharedPreferences에서 받아오기
    //화면 사이즈
    //mScreenWidth: 게임 화면의 Width
    //mScreenHeight: 게임 화면의 Height
    //mScreenWidth: 이 기기 화면의 가로 크기를 저장할 변수를 선언한다.
    //mScreenHeight: 이 기기 화면의 세로 크기를 저장할 변수를 선언한다.
    private int mScreenWidth, mScreenHeight;

    //기본적으로 사용할 추가 변수
    private SharedPreferences mSP;
    /**
     * Every write in this class calls commit() right after the put, so values reach storage
     * synchronously.
     */
    private SharedPreferences.Editor mEditor;
    // 블럭 (인덱스 = 열 + 행 * 10)
    ////////////////////////////////// 멤버변수 //////////////////////////////////

    private ArrayList<DrawObject> mObjectList;              //모든 객체들을 담고 그려주는 ArrayList

    //mPaint: 그래픽 관련 보조 객체
    private Paint mPaint; // Paint 객체 선언. 그림판에 색을 칠할 때 사용하는 물감의 역할이다.


    //---------------------
    // ★★★★★★★★★★★★★★★  변수 | 클래스 ★★★★★★★★★★★★★★★
    //---------------------
    //공 패드 유닛
    private Ball mBall;                                     //공 선언
    /**
     * Created in readyObject. Touch, the up and down buttons, LengthUp and skill 2 all move it
     * through setLeftRight and setTopBottom.
     */
    private Pad mPad;                         // 내가 조종하는 패드
    //패드사이즈
    private float mPadHalfWidth, mPadHalfHeight;// 패드의 절반 크기
    //mPadLeft,mPadRight,mPadTop: 패드의 L T R
    //mPadTop: 바 관련 변수 (바를 컨트롤 하거나 바 관련하여 처리시 사용하는 변수)
    private float mPadTop, mPadBottom;  // 패드의 상하 위치
    /**
     * These and the matching top and bottom values are copied from mPad by setPadLTRB at the start
     * of each frame, so every check in that frame sees the same edges.
     */
    private float mPadLeft, mPadRight;  // 패드의 좌우 위치

    //mBallRadius: 공의 반지름
    //mBallRadius: 블록 관련 변수 (블록의 크기나 블록 관련하여 처리시 사용하는 변수)
    private float mBallRadius;          // 볼의 반지름
    /**
     * Refreshed from mBall by setBallLTRB once per frame. Collision code changes the ball's speed
     * but never these cached edges mid-frame.
     */
    private float mBallBottom, mBallTop; // 볼의 상하 값 체크
    private float mBallRight, mBallLeft; // 볼의 좌우 값 체크
    /**
     * Loaded from "Life" with a default of 1 and decremented when the ball falls below the screen.
     * A revive reloads it from the preference.
     */
    private int mLife;                  // 남은 생명수

    //HP, MP 관련 데이터
    //mHP,mMP: HP MP 선언
    private int mHP;                    // 게임 안에서의 HP값
    /**
     * Raised during the one-second pause after a ball loss and while the game-over dialog is up.
     * onResume and the pause dialog read it to decide whether to restart the loop.
     */
    private boolean mDeathOrGameOverSwitch;  // ReadyStage or GameOver 판단

    //오브젝트 준비!
    private boolean mReadyObjectCheck = false;

    //처음 실행시 판단
    private boolean mFirstRunSwitch = true;

    /**
     * The frame thread keeps looping only while this is true. gameStop, ball loss and
     * gameOverDialog clear it, and gameStart sets it before starting a new thread.
     */
    private volatile boolean mIsRunnable;        // 현재 스레드가 실행중이라면 True / 아니면 False
    /**
     * Holds the newest frame thread; any older thread sees it is no longer this one and leaves its
     * loop.
     */
    private volatile Thread mGameThread;

    /**
     * Step counter for stageNumberShow. It goes from 0 to 18, one step per frame, with the title
     * text changing on each step.
     */
    private int mStageNumberShowCount;  // 스테이지 타이틀 보여줄 횟수 카운트
    //mStageNumberShowSwitch: 스테이지 숫자 보여주는 스위치
    private boolean mStageNumberShowSwitch = true;  // 현재 스테이지 타이틀 보여줄 것인지 판단 Switch

    /**
     * Cleared the first time the cleared-stage buttons reach half opacity, so at most one
     * interstitial show is tried per stage clear.
     */
    private boolean mInterstitialAdSwitch = true;
    /**
     * Stays null when the "remove_ad" preference is true; the show path checks that same
     * preference before touching it.
     */
    private InterstitialAd mInterstitialAd;     // 광고 삽입

    private AlertDialog.Builder mAlertDialogBuilder;    // 다이얼로그 생성
    private AlertDialog mAlertDialog;   // 다이얼로그 생성
    private RewardedVideoAd mRewardedVideoAd;   // 보상형 광고

    //mGameStopSwitch: Game멈추는 스위치
    private boolean mGameStopSwitch;    // 게임이 멈췄는지 판단하는 변수
    /**
     * Set while the pause or game-over dialog is open. onResume and the end of a ball loss both
     * check it so play does not restart behind an open dialog.
     */
    private boolean mDialogState;       // 다이얼로그가 떠있는지 판단하는 변수
    /**
     * Set to 2 in onCreate when "free_revive" is true and decremented by each free revive. At 0
     * the game-over dialog switches to the ad and coin options.
     */
    private int mFreeRevivalCount;      // 무료 부활권 사용 가능 횟수(2)
    private final int mCoinRevivalPrice = 400;       // 코인으로 부활 시 필요한 비용

    /**
     * Loaded from "Coin" and raised by coin pickups. It is written back in gameStop, in
     * activityEnd and on stage clear, so paid revives and pickups are kept only once one of those
     * runs.
     */
    private int mCoin;                  // 코인 사용할 수량 받아오기
    private ImageView mLifeImage;       // 생명(목숨) 이미지
    private TextView mLifeShowText;                       // 생명(목숨) 남은 횟수
    //mPadY_Location: 0: 없음, 1: 위 버튼, 2: 아래 버튼
    private int mPadY_Location;         // 패드의 Y좌표
    /**
     * Mirrors the "free_revive" preference for this session; the free-revive branch of the
     * game-over dialog needs both this flag and a count above zero.
     */
    private boolean mFreeRevivalSwitch; // 무료 부활권 상태 스위치

    /**
     * Target frame time in milliseconds. The loop sleeps whatever is left of it after each frame,
     * which gives roughly 60 frames per second.
     */
    private int mSleepTime = 16;                            //슬립타임 60fps
    //mTask: 타이머 태스크
    private TimerTask mTask; // TimerTask 객체 선언. 게임의 애니메이션을 위한 TimerTask 객체이다.
    private Timer mTimer; // Timer 객체 선언. TimerTask 를 컨트롤할 수 있다.
    /**
     * MP added per MP-timer tick: 2 when "double_mp" is set, else 1.
     */
    private int mMP_Plus;                                         //MP 증가
    /**
     * Period in milliseconds of mArrowFireTimer, read from "Arrow Fire Speed" with a default of
     * 1500. It applies only from the next gameStart.
     */
    private int mArrowFireSpeed;
    private TimerTask mArrowFireTask;
    private Timer mArrowFireTimer;

    //체력, 마나를 보여줄 ProgressBar
    private ProgressBar mHP_Bar;

    //아이템 레이블
    private TextView mItemImage_Meteor, mItemImage_Magnet, mItemImage_SizeUp, mItemImage_LengthUp, mItemImage_ArrowFire;
    private TextView mItemText_Meteor, mItemText_Magnet, mItemText_SizeUp, mItemText_LengthUp, mItemText_ArrowFire;
    /**
     * Seconds left for each item effect. Each pickup adds 10, and the MP timer subtracts one per
     * second unless skill 2 is active. itemState_ShowAndApply switches an effect on while its
     * count is 1 or more.
     */
    private int mItemTimer_Meteor, mItemTimer_Magnet, mItemTimer_SizeUp, mItemTimer_LengthUp, mItemTimer_ArrowFire;
    /**
     * Exclusive bound of the random roll in setItemPercent. It is 70 by default from "Item
     * Percent" and raised to 300 while Meteor is active, which makes drops rarer. It must stay
     * positive for Random.nextInt.
     */
    private int mItemPercent;           // 아이템 나올 확률(%)
    /**
     * Cycles 0 to 9 in boom2_1 so the meteor hit sound plays on one hit in ten.
     */
    private int mMeteorBoomCount;

    /**
     * Fixed pool of falling item sprites, reused through their draw-check flag. When all 50 are in
     * use, a new drop is skipped.
     */
    private ItemDraw[] mItemDraw = new ItemDraw[50];
    private ItemState mItemState = new ItemState();         //아이템 객체 생성
    private Random mRan = new Random();

    //UFO 관련 객체
    private UFO[] mUFO = new UFO[10];                                      //UFO

    //UFO의 공격 관련 객체
    private UFO_Attack[] mUFO_Attack = new UFO_Attack[20];                     //UFO 공격 (총알)

    //각종 이펙트 객체!
    private Boom1[] mBoom1 = new Boom1[150];
    //mBoom2: 공을 boom
    private Boom2[] mBoom2 = new Boom2[50];     // 공격아이템 터지는 모습
    //mBoom3: 바를 boom
    private Boom2[] mBoom3 = new Boom2[10];     // 2번 스킬 아이템들 터지는 모습
    //mBoom4_Pad: 조각
    private Boom1[] mBoom4_Pad = new Boom1[100], mBoom4_UFO = new Boom1[200];     // mBoom4_Pad : 패드가 터지는 모습, mBoom4_UFO : UFO 터지는 모습

    /**
     * Pool of arrows. Each tick, mArrowFireTask launches the first arrow that is not in flight, so
     * at most 15 fly at once.
     */
    private Arrow[] mArrow = new Arrow[15];                 //화살

    //스킬 객체!
    //mSkill1: 스킬1 선언
    private Skill1[] mSkill1 = new Skill1[15];           // 스킬1 격추
    //mSkill3: 스킬3 선언
    private Skill3[] mSkill3 = new Skill3[4];           // 스킬3 폭탄
    /**
     * Set to null in onCreate when no skill is equipped. Code that touches it runs only on paths
     * gated by mSkillState or a skill flag.
     */
    private Button mSkillUse;   // 스킬 발동하는 버튼
    /**
     * True when any of the three skills is equipped. It gates skillRunner, MP gain, the MP bar and
     * the creation of skill objects.
     */
    private boolean mSkillState;        // 스킬장착 여부 판단하는 boolean 객체
    /**
     * When several equip flags are true, skill 1 takes precedence over 2 and 2 over 3, in the
     * button image, skillUse, readyObject and skillRunner alike.
     */
    private boolean mSkill1_Equip;      // 스킬(격추창) 장착 여부 판단 / 아래 2줄은 스킬 2,3도 마찬가지
    private boolean mSkill2_Equip;
    private boolean mSkill3_Equip;

    private ProgressBar mMP_Bar;
    /**
     * Raised by the MP timer up to mMP_Bar's max. Skills 1 and 2 empty it on use, and skill 3
     * drains it by 3 per second while its bombs are out.
     */
    private int mMP;

    /**
     * May be null after soundRelease, so each playback call site checks it first. soundReset swaps
     * in a fresh instance every ten seconds.
     */
    private Sound mSound;
    /**
     * mStartBGM plays once at the start of the stage title, and mBGM loops after the title ends.
     * musicStop releases both.
     */
    private MediaPlayer mBGM, mStartBGM;          // MediaPlayer 객체 선언 / 배경음악(음악 파일이 2개로 나뉨)
    private boolean mMusic, mSoundEffect;
    /**
     * Runs soundReset every ten seconds while the game is running; gameStop cancels it.
     */
    private TimerTask mSoundResetTask;
    private Timer mSoundResetTimer;
    /**
     * Id of the finger that last pressed the up or down button. Lifting that finger stops vertical
     * pad movement in ACTION_POINTER_UP.
     */
    private int mPointerId;             // 멀티 터치 포인터 ID
    /**
     * Starts at 0 and rises by 0.01 each frame after a clear, so the clear buttons reach full
     * opacity after about 100 frames.
     */
    private float mButtonAlphaSet;                          //버튼 투명도

    //멀티터치 관련 변수
    private ImageView mMoveUpButton, mMoveDownButton;   //버튼영역
    //패드 기존의 상하 이동 값
    private float mPadBasicTop, mPadBasicBottom;
    /**
     * Resting pad top and bottom saved in readyObject; the end of LengthUp restores them.
     */
    private float mPadBasicTopBackup, mPadBasicBottomBackup;
    /**
     * Bounds for button-driven vertical movement: the top may rise six ball radii above the start
     * position, and the bottom may go down to the screen height.
     */
    private float mPadBasicTopLimit, mPadBasicBottomLimit;
    /**
     * Set by the back key so that choosing resume restarts the loop even when the back key
     * interrupted a ball-loss pause.
     */
    private boolean mBackPressed;

    //스킬2버튼 관련 변수
    //mSkill2_Switch,mSkill3_Switch: Skill2_Switch는 스킬2에서 사용.. Switch들...
    //mSkill2_Switch: True일 경우 Skill2 사용중
    private boolean mSkill2_Switch, mSkill2_UFO_CollisionSwitch;   // 얼음화 상태 스위치
    /**
     * Pixels per frame the pad rises during skill 2. It grows by one each frame until the pad hits
     * a UFO or the top of the screen, which resets it to 0.
     */
    private int mSkill2_Speed;          // 아이템 속도 감소

    /**
     * True while skill 3's bombs are active. It blocks a new skill use and makes the MP timer
     * drain MP.
     */
    private boolean mSkill3_Switch;

    /**
     * Set by onPause. The next frame of a running loop clears it; if the loop is not running, the
     * flag just lets the loop exit.
     */
    private boolean mHomeSwitch;                                //홈버튼 누르고 있는지 확인하는 스위치

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The XML layout is inflated first only so findViewById can reach the HUD views;
        // setContentView below replaces it with the game surface, and the layout is then layered
        // back on top.
        setContentView(R.layout.basic_activity2);

        mContext = this;
        setVolumeControlStream(AudioManager.STREAM_MUSIC);  // 기기의 볼륨 버튼 누를시 미디어음량 조절

        // Every setting, the screen size, coins and stage-clear flags live in this one "Data"
        // preference file.
        mSP = getSharedPreferences("Data", Context.MODE_PRIVATE);
        mEditor = mSP.edit();

        // The screen size is read from preferences rather than measured here; with the 0 defaults,
        // all layout math in readyObject would collapse to zero.
        mScreenWidth = mSP.getInt("Screen Width Size", 0);
        mScreenHeight = mSP.getInt("Screen Height Size", 0);

        mMusic = mSP.getBoolean("Music", true);              // 배경음악
        mSoundEffect = mSP.getBoolean("Sound Effect",true);  // 효과음

        mCoin = mSP.getInt("Coin", 0);
        // Life, HP, item chance and arrow rate come from saved upgrade values. The defaults apply
        // when nothing has been saved yet.
        mLife = mSP.getInt("Life", 1);
        mHP = mSP.getInt("HP", 3);
        mItemPercent = mSP.getInt("Item Percent", 70);      // 아이템 먹을 기본 %수치
        mArrowFireSpeed = mSP.getInt("Arrow Fire Speed",1500);

        if(mSP.getBoolean("double_mp",false)) mMP_Plus = 2;
        else mMP_Plus = 1;

        // A free-revive purchase grants two revives per attempt at this stage, counted in
        // mFreeRevivalCount.
        if(mSP.getBoolean("free_revive",false))
        {
            mFreeRevivalSwitch = true;
            mFreeRevivalCount = 2;
        }
        else
        {
            mFreeRevivalSwitch = false;
            mFreeRevivalCount = 0;
        }

        mScreen = (RelativeLayout) findViewById(R.id.basicStageScreen);

        mHP_Bar = (ProgressBar) findViewById(R.id.padHP_Basic);

        mLifeImage = (ImageView) findViewById(R.id.lifeImageView);            // 생명수(목숨) 이미지
        mLifeShowText = (TextView) findViewById(R.id.lifeShowTextView);
        // The life label is filled before the game starts; readyObject later reads its top edge to
        // place the pad.
        mLifeShowText.setText(getString(R.string.LifeShow, mLife));

        mItemImage_Meteor = (TextView) findViewById(R.id.itemMeteorImage);
        mItemImage_SizeUp = (TextView) findViewById(R.id.itemSizeUpImage);
        mItemImage_Magnet = (TextView) findViewById(R.id.itemMagnetImage);
        mItemImage_LengthUp = (TextView) findViewById(R.id.itemLengthUpImage);
        mItemImage_ArrowFire = (TextView) findViewById(R.id.itemArrowFireImage);

        mItemText_Meteor = (TextView) findViewById(R.id.itemMeteorText);
        mItemText_SizeUp = (TextView) findViewById(R.id.itemSizeUpText);
        mItemText_Magnet = (TextView) findViewById(R.id.itemMagnetText);
        mItemText_LengthUp = (TextView) findViewById(R.id.itemLengthUpText);
        mItemText_ArrowFire = (TextView) findViewById(R.id.itemArrowFireText);

        mSkill1_Equip = mSP.getBoolean("Skill 1 Equip", false);
        mSkill2_Equip = mSP.getBoolean("Skill 2 Equip", false);
        mSkill3_Equip = mSP.getBoolean("Skill 3 Equip", false);

        // 스킬장착 여부 boolean 객체값 넣어주기
        if (!mSkill1_Equip && !mSkill2_Equip && !mSkill3_Equip) mSkillState = false;
        else mSkillState = true;

        mMP_Bar = (ProgressBar) findViewById(R.id.padMP_Basic);
        mSkillUse = (Button) findViewById(R.id.bossFromSkillUse);

        // The click listener is attached only when a skill is equipped; without one, the button is
        // removed just below.
        if (mSkillState) skillUse();     // skillUse() : 스킬사용 실행(밑에 메소드 생성하였음)

        // 장착한 스킬에 따라 스킬버튼 이미지 변경
        if (mSkill1_Equip) mSkillUse.setBackgroundResource(R.drawable.easy_boss1);   // 격추창 스킬
        else if (mSkill2_Equip) mSkillUse.setBackgroundResource(R.drawable.easy_boss2);    // 얼음화 스킬
        else if (mSkill3_Equip) mSkillUse.setBackgroundResource(R.drawable.easy_boss3);    // 폭탄 스킬
        else     // 스킬을 장착하지 못한 경우 MP_Bar랑 스킬버튼은 없애주기
        {
            mMP_Bar.setVisibility(View.GONE);
            // The button is taken out of the layout and the field set to null, so later code must
            // not use mSkillUse unless mSkillState is true.
            mScreen.removeView(mSkillUse);
            mSkillUse = null;
        }

        mMoveUpButton = (ImageView) findViewById(R.id.padMoveUpButton_Basic);
        mMoveDownButton = (ImageView) findViewById(R.id.padMoveDownButton_Basic);

        // The clear buttons are wired now but stay hidden until the frame loop detects a cleared
        // stage.
        setClearAfterButton();      // 이전 스테이지, 홈, 다음 스테이지 버튼 이벤트처리

        // The interstitial is created and loaded up front only for players without the remove-ad
        // purchase. The close listener reloads it so the next show attempt has an ad ready.
        if(!mSP.getBoolean("remove_ad",false)) {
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

        // 보상형(리워드) 광고
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        // Registering the activity as listener routes onRewarded and the other callbacks below to
        // this class.
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();

        // The GameView constructor creates the Sound object and both MediaPlayers, so musicStart
        // and the sound calls have objects to work with from here on.
        mGameView = new GameView(this);
        setContentView(mGameView);
        // Re-attaches the inflated layout on top of the game surface with full-screen params, so
        // the HUD and buttons overlay the game.
        addContentView(mScreen, mParams);

        // Starts the loop right away. The frame thread waits one second and then builds the
        // objects in readyObject if surfaceCreated has not already done so.
        mGameView.gameStart();
    }

    // 스킬1,2,3 버튼 이벤트처리(OnClickListener)
    public void skillUse()
    {
        // A tap triggers the equipped skill only when MP is full and no bomb run is active;
        // otherwise it does nothing.
        mSkillUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /* MP가 가득 찼을 때만 스킬 발동
                   !mSkill3_Switch : 폭탄 스킬이 진행 중일 때는 작동하지 않도록! */
                if(mMP >= mMP_Bar.getMax() && !mSkill3_Switch)
                {
                    // Skill 3 keeps its MP because the MP timer drains it 3 per second as the
                    // bombs' fuel; skills 1 and 2 spend it all at once.
                    if(!mSkill3_Equip) mMP = 0;
                    // The button is dimmed while MP recharges. The MP timer restores full opacity
                    // through ViewAlpha once MP is full again.
                    mSkillUse.setAlpha(0.5f);     // 스킬버튼 상태변화(이미지 투명화)
                    if (mSkill1_Equip) {
                        if (mSound != null) mSound.alphaSound(mSoundEffect);    // 스킬격추창

                        // All fifteen lances are switched on together; skillRunner then moves them
                        // through checkBlockCollision_Skill1 and checkUFO_Collision_Skill1.
                        for(Skill1 skill : mSkill1)
                            skill.setSwitch(true);
                    }
                    else if(mSkill2_Equip)
                    {
                        if(mSound != null) mSound.skill2_SoundEffect(mSoundEffect);     // 얼음화

                        // Freezes the ball and items and sends the pad flying upward; skillRunner
                        // handles the flight, and skill2_End undoes the freeze.
                        skill2_Start();     // 얼음화 관련 메소드(밑에 생성)
                    }
                    else if(mSkill3_Equip)
                    {
                        if (mSound != null) mSound.alphaSound(mSoundEffect);    // 폭탄

                        for(int i = 0; i < mSkill3.length; i++)
                        {
                            Skill3 skill = mSkill3[i];
                            skill.setSwitch(true);
                            // setXY(i) puts each bomb back at its own starting slot before it
                            // launches.
                            skill.setXY(i);
                        }
                        // Setting this flag makes the MP timer drain MP and skillRunner run the
                        // bomb collisions until MP reaches zero.
                        mSkill3_Switch = true;      // 폭탄 스킬 진행 중
                    }
                }
            }
        });
    }

    // 게임 클리어 후 나오는 이전 스테이지, 홈, 다음 스테이지 버튼(OnClickListener)
    public void setClearAfterButton()
    {
        mPreviousStageButton = (Button) findViewById(R.id.previousStageButton);
        // All three clear buttons follow the same pattern: play the click sound, wait 300 ms so it
        // can be heard, release the audio, start the target activity, then end this one.
        mPreviousStageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mSound != null) mSound.pushSound(0, mSP.getBoolean("Sound Effect",true));

                try {
                    // This sleep runs on the UI thread, so the screen freezes for 300 ms before
                    // the stage switches.
                    Thread.sleep(300);
                }catch (InterruptedException e)
                {
                    e.printStackTrace();
                }
                // Sound and music are released before the next activity starts. After this, mSound
                // and both players are null for the rest of this activity's life.
                soundRelease();
                musicStop();
                // Previous stage in the hard sequence.
                Intent intent = new Intent(HardStage1_5_SurfaceView.this, HardStage1_4_SurfaceView.class);
                startActivity(intent);
                // 액티비티 전환 애니메이션 효과 지우기!(overridePendingTransition() : 액티비티 전환 애니메이션 설정)
                overridePendingTransition(0,0);
                activityEnd();      // finish() + System.exit(0)! 액티비티 종료 및 자원 해제하는 메소드!
            }
        });

        mHomeButton = (Button) findViewById(R.id.homeButton);
        mHomeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mSound != null) mSound.pushSound(0, mSP.getBoolean("Sound Effect",true));

                try {
                    Thread.sleep(300);
                }catch (InterruptedException e)
                {
                    e.printStackTrace();
                }
                soundRelease();
                musicStop();
                Intent intent1 = new Intent(HardStage1_5_SurfaceView.this, MainActivity.class);
                intent1.putExtra("Intro", false);
                // NEW_TASK with CLEAR_TASK makes the main screen the only activity left in the
                // task.
                intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent1);
                // 액티비티 전환 애니메이션 효과 지우기!(overridePendingTransition() : 액티비티 전환 애니메이션 설정)
                overridePendingTransition(0,0);
                activityEnd();      // finish() + System.exit(0)! 액티비티 종료 및 자원 해제하는 메소드!
            }
        });

        mNextStageButton = (Button) findViewById(R.id.nextStageButton);
        mNextStageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mSound != null) mSound.pushSound(0, mSP.getBoolean("Sound Effect",true));

                try {
                    Thread.sleep(300);
                }catch (InterruptedException e)
                {
                    e.printStackTrace();
                }
                soundRelease();
                musicStop();
                // The stage after this one is a boss stage.
                Intent intent2 = new Intent(HardStage1_5_SurfaceView.this, HardBossStage1_SurfaceView.class);
                startActivity(intent2);
                // 액티비티 전환 애니메이션 효과 지우기!(overridePendingTransition() : 액티비티 전환 애니메이션 설정)
                overridePendingTransition(0,0);
                activityEnd();      // finish() + System.exit(0)! 액티비티 종료 및 자원 해제하는 메소드!
            }
        });
    }

    // 2번 스킬(얼음화) 시작 : 볼과 아이템을 멈추고 속도를 백업
    public void skill2_Start() {
        // The ball's current velocity is stored in its backup fields and then zeroed; skill2_End
        // puts the backup back.
        mBall.setSpeedX_Backup(mBall.getSpeedX());
        mBall.setSpeedY_Backup(mBall.getSpeedY());
        mBall.setSpeedX(0);
        mBall.setSpeedY(0);

        // Every pooled item is frozen, including ones not currently drawn, because the loop does
        // not check the draw flag.
        for(ItemDraw itemDraw : mItemDraw)
        {
            itemDraw.setSpeedX_Backup(itemDraw.getSpeedX());
            itemDraw.setSpeedY_Backup(itemDraw.getSpeedY());
            itemDraw.setSpeedX(0);
            itemDraw.setSpeedY(0);
        }

        // 2번 스킬 후 세로 패드의 변화를 위해 만듦!
        mPad.setTopBackup(mPadTop);
        mPad.setBottomBackup(mPadBottom);

        mSkill2_Switch = true;
        // The pad gets its own flag so its drawing can reflect the skill, and onTouch ignores
        // input while mSkill2_Switch is set.
        mPad.setSkill2_Switch(true);
    }

    // 다시 2번 스킬 복귀(스킬 애니메이션 끝난후 실행)
    public void skill2_End()
    {
        // Only the ball gets its saved velocity back. Every item is set to the plain downward
        // drift of one third of a ball radius per frame, whatever its speed was before.
        mBall.setSpeedX(mBall.getSpeedX_Backup());
        mBall.setSpeedY(mBall.getSpeedY_Backup());

        for(ItemDraw itemDraw : mItemDraw)
            itemDraw.setSpeedXY(0, mBallRadius / 3);

        // This does not clear mSkill2_Switch; skillRunner clears it right before calling this
        // method.
        mPad.setSkill2_Switch(false);
    }

    /**
     * Saves the coin total and ends the activity and its process. Callers release sound and music
     * first and start the next activity before calling this.
     */
    public void activityEnd() {
        mEditor.putInt("Coin", mCoin).commit();
        System.gc();
        System.runFinalization();

        finish();
        System.exit(0);

        finishAffinity();
        ActivityCompat.finishAffinity(this);
        Process.killProcess(Process.myPid());
    }

    /**
     * Resumes the rewarded-ad object and restarts the frame loop after a pause, unless a dialog is
     * open or the loop is already running.
     */
    @Override
    protected void onResume() {
        mRewardedVideoAd.resume(this);
        super.onResume();

        // onPause calls gameStop, which sets mGameStopSwitch, so after a normal pause the
        // condition comes down to whether a dialog is open; for example, returning from the
        // rewarded video while the game-over dialog is showing does not restart play.
        if(mGameView != null && !mIsRunnable)
        {
            // 게임 중단된 상태(ex:광고 보러갔다 왔는데 아직 죽어있는 경우 등등)에서는 실행 X
            if((!mDeathOrGameOverSwitch || mGameStopSwitch) && !mDialogState) {
                mGameView.gameStart();
            }
        }

        // musicStart plays mBGM only after all blocks have been revealed, so resuming during the
        // intro leaves the music to stageNumberShow.
        musicStart();
    }

    /**
     * Stops the frame thread and all three timers, saves coins through gameStop, and pauses the
     * looping music.
     */
    @Override
    protected void onPause() {
        mRewardedVideoAd.pause(this);
        super.onPause();

        // Tells the frame loop, and a ball-loss pause in progress, that the app went to the
        // background.
        mHomeSwitch = true;
        if(mGameView != null) mGameView.gameStop();

        musicPause();
    }

    /**
     * Releases the rewarded-ad object before the activity is destroyed.
     */
    @Override
    public void onDestroy() {
        mRewardedVideoAd.destroy(this);
        super.onDestroy();
    }

    /**
     * Pauses play and shows a dialog that toggles music and sound effects, with resume, restart
     * and go-to-main choices.
     */
    @Override
    public void onBackPressed() {
        mDialogState = true;
        mBackPressed = true;
        // The field is copied to a local so the null check and the gameStop call use the same
        // reference.
        GameView gameView = this.mGameView;
        if (gameView != null) {
            gameView.gameStop();
        }
        // Builds and shows the dialog through runOnUiThread; when called on the UI thread, the
        // Runnable runs at once.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LinearLayout layout = new LinearLayout(HardStage1_5_SurfaceView.this.mContext);
                layout.setOrientation(LinearLayout.VERTICAL);
                layout.setGravity(Gravity.CENTER);
                LinearLayout checkBoxLayout = new LinearLayout(HardStage1_5_SurfaceView.this.mContext);
                checkBoxLayout.setOrientation(LinearLayout.HORIZONTAL);
                checkBoxLayout.setGravity(Gravity.CENTER);
                CheckBox musicBox = new CheckBox(HardStage1_5_SurfaceView.this.mContext);
                musicBox.setChecked(HardStage1_5_SurfaceView.this.mMusic);
                // Toggling music starts or pauses mBGM right away and saves the choice at once,
                // not when the dialog closes.
                musicBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                        HardStage1_5_SurfaceView.this.mMusic = isChecked;
                        if (isChecked) {
                            HardStage1_5_SurfaceView.this.musicStart();
                        } else {
                            HardStage1_5_SurfaceView.this.musicPause();
                        }
                        HardStage1_5_SurfaceView.this.mEditor.putBoolean("Music", isChecked).commit();
                    }
                });
                musicBox.setText(HardStage1_5_SurfaceView.this.getString(R.string.Music));
                musicBox.setTextSize(20.0F);
                musicBox.setGravity(Gravity.CENTER);
                CheckBox soundEffectBox = new CheckBox(HardStage1_5_SurfaceView.this.mContext);
                // Reads the saved preference rather than mSoundEffect; the listener below keeps
                // the two in step.
                soundEffectBox.setChecked(HardStage1_5_SurfaceView.this.mSP.getBoolean("Sound Effect", true));
                soundEffectBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                        HardStage1_5_SurfaceView.this.mSoundEffect = isChecked;
                        HardStage1_5_SurfaceView.this.mEditor.putBoolean("Sound Effect", isChecked).commit();
                    }
                });
                soundEffectBox.setText(HardStage1_5_SurfaceView.this.getString(R.string.SoundEffect));
                soundEffectBox.setTextSize(20.0F);
                soundEffectBox.setGravity(Gravity.CENTER);
                checkBoxLayout.addView(musicBox);
                checkBoxLayout.addView(soundEffectBox);
                // A RadioGroup lets only one of resume, restart and main be chosen. Resume is
                // preselected so that OK alone continues play.
                RadioGroup group = new RadioGroup(HardStage1_5_SurfaceView.this.mContext);
                RadioButton resumeButton = new RadioButton(HardStage1_5_SurfaceView.this.mContext);
                RadioButton restartButton = new RadioButton(HardStage1_5_SurfaceView.this.mContext);
                RadioButton mainButton = new RadioButton(HardStage1_5_SurfaceView.this.mContext);
                group.addView(resumeButton);
                group.addView(restartButton);
                group.addView(mainButton);
                group.setGravity(Gravity.CENTER);
                resumeButton.setChecked(true);
                resumeButton.setText(HardStage1_5_SurfaceView.this.getString(R.string.GameResume));
                resumeButton.setTextSize(20.0F);
                restartButton.setText(HardStage1_5_SurfaceView.this.getString(R.string.Restart));
                restartButton.setTextSize(20.0F);
                mainButton.setText(HardStage1_5_SurfaceView.this.getString(R.string.GoToMain));
                mainButton.setTextSize(20.0F);
                layout.addView(checkBoxLayout);
                layout.addView(group);
                AlertDialog.Builder builder = new AlertDialog.Builder(HardStage1_5_SurfaceView.this.mContext);
                builder.setView(layout);
                builder.setTitle(HardStage1_5_SurfaceView.this.getString(R.string.GamePauseTitle));
                builder.setMessage(HardStage1_5_SurfaceView.this.getString(R.string.GamePauseMessage));
                // Cancelable, so the back key dismisses the dialog through the OnCancelListener,
                // which resumes play the same way as choosing resume.
                builder.setCancelable(true)
                        .setPositiveButton(HardStage1_5_SurfaceView.this.getString(R.string.OK),
                        new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        if (resumeButton.isChecked()) {
                            HardStage1_5_SurfaceView.this.mDialogState = false;
                            // The loop restarts only if it is not already running, and only when
                            // the player is not in a death state or the back key caused the pause.
                            // Clearing mBackPressed keeps that exemption to a single use.
                            if (HardStage1_5_SurfaceView.this.mGameView != null
                                    && !HardStage1_5_SurfaceView.this.mIsRunnable
                                    && (!HardStage1_5_SurfaceView.this.mDeathOrGameOverSwitch
                                    || HardStage1_5_SurfaceView.this.mBackPressed)) {
                                HardStage1_5_SurfaceView.this.mBackPressed = false;
                                HardStage1_5_SurfaceView.this.mGameView.gameStart();
                            }
                        } else if (restartButton.isChecked()) {
                            HardStage1_5_SurfaceView.this.soundRelease();
                            HardStage1_5_SurfaceView.this.musicStop();
                            // Restart relaunches this same stage class as a new activity and ends
                            // the current one.
                            Intent intent = new Intent(HardStage1_5_SurfaceView.this, HardStage1_5_SurfaceView.class);
                            HardStage1_5_SurfaceView.this.startActivity(intent);
                            HardStage1_5_SurfaceView.this.overridePendingTransition(0, 0);
                            HardStage1_5_SurfaceView.this.activityEnd();
                        } else if (mainButton.isChecked()) {
                            HardStage1_5_SurfaceView.this.soundRelease();
                            HardStage1_5_SurfaceView.this.musicStop();
                            Intent intent = new Intent(HardStage1_5_SurfaceView.this, MainActivity.class);
                            intent.putExtra("Intro", false);
                            // Start the main screen on a fresh task, clearing the back stack
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            HardStage1_5_SurfaceView.this.startActivity(intent);
                            HardStage1_5_SurfaceView.this.overridePendingTransition(0, 0);
                            HardStage1_5_SurfaceView.this.activityEnd();
                        }
                    }
                });
                // Dismissing with the back key follows the same resume rules as the OK button with
                // resume chosen.
                builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        HardStage1_5_SurfaceView.this.mDialogState = false;
                        if (HardStage1_5_SurfaceView.this.mGameView != null
                                && !HardStage1_5_SurfaceView.this.mIsRunnable
                                && (!HardStage1_5_SurfaceView.this.mDeathOrGameOverSwitch
                                || HardStage1_5_SurfaceView.this.mBackPressed)) {
                            HardStage1_5_SurfaceView.this.mBackPressed = false;
                            HardStage1_5_SurfaceView.this.mGameView.gameStart();
                        }
                    }
                });
                AlertDialog dialog = builder.create();
                // Touching outside does not dismiss the dialog, so play cannot resume by accident.
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            }
        });
    }

    /**
     * Plays the looping track only when it exists, all 100 blocks have been revealed, music is
     * enabled and it is not already playing.
     */
    public void musicStart() {
        MediaPlayer bgm = this.mBGM;
        if (bgm != null && mBlockCount == 100 && mMusic && !bgm.isPlaying()) {
            this.mBGM.start();
        }
    }

    /**
     * Pausing keeps the player's position, so musicStart continues the track where it stopped.
     */
    public void musicPause() {
        MediaPlayer bgm = this.mBGM;
        if (bgm != null && bgm.isPlaying()) {
            this.mBGM.pause();
        }
    }

    /**
     * Stops and releases both players and sets them to null. After this, musicStart and musicPause
     * see null and do nothing.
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
     * Releases the sound pool and sets the field to null; every playback site checks for null
     * first.
     */
    public void soundRelease() {
        mSound.release();
        mSound = null;
    }

    /**
     * Builds the replacement outside the lock, then swaps it under the activity's monitor, the
     * same lock each frame holds, so the frame thread never sees the swap halfway through a frame.
     */
    public void soundReset() {
        Sound newSound = new Sound(this);
        synchronized (this) {
            Sound oldSound = mSound;
            mSound = newSound;
            oldSound.release();
        }
    }

    /**
     * Requests a new rewarded video. It runs at start, after each video closes, and when a revive
     * is tried before an ad has loaded.
     */
    public void loadRewardedVideoAd() {
        mRewardedVideoAd.loadAd("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", new AdRequest.Builder().build());
    }

    /**
     * Preloads the next video so another revive can be offered later.
     */
    @Override
    public void onRewardedVideoAdClosed() {
        loadRewardedVideoAd();
    }

    /**
     * A completed video closes the game-over dialog and opens a confirmation dialog whose OK
     * button performs the revive.
     */
    @Override
    public void onRewarded(RewardItem item) {
        mAlertDialog.cancel();
        adReviveDialog();
    }

    /**
     * Shows a non-cancelable confirmation. Its OK button clears the death flags, turns the ball
     * upward, reloads life and HP from preferences, and restarts the loop if it is stopped.
     */
    public void adReviveDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.AdReviveMessage);
        builder.setCancelable(false).setNegativeButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                HardStage1_5_SurfaceView.this.mDialogState = false;
                HardStage1_5_SurfaceView.this.mDeathOrGameOverSwitch = false;
                // Send the ball back upwards after reviving
                if (HardStage1_5_SurfaceView.this.mBall.getSpeedY() > 0.0F) {
                    HardStage1_5_SurfaceView.this.mBall.setSpeedY(-HardStage1_5_SurfaceView.this.mBall.getSpeedY());
                }
                HardStage1_5_SurfaceView.this.mLife = HardStage1_5_SurfaceView.this.mSP.getInt("Life", 1);
                HardStage1_5_SurfaceView.this.mLifeShowText.setText(HardStage1_5_SurfaceView.this.getString(
                        R.string.LifeShow, Integer.valueOf(HardStage1_5_SurfaceView.this.mLife)));
                HardStage1_5_SurfaceView.this.mHP = HardStage1_5_SurfaceView.this.mSP.getInt("HP", 3);
                // The loop was stopped by gameOverDialog through gameStop, so it is normally
                // restarted here.
                if (!HardStage1_5_SurfaceView.this.mIsRunnable) {
                    HardStage1_5_SurfaceView.this.mGameView.gameStart();
                }
                dialogInterface.cancel();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Load failures are not handled here; the game-over dialog calls loadRewardedVideoAd again
     * when a player asks for an ad and none is loaded.
     */
    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {}

    @Override
    public void onRewardedVideoAdLeftApplication() {}

    @Override
    public void onRewardedVideoAdLoaded() {}

    @Override
    public void onRewardedVideoAdOpened() {}

    @Override
    public void onRewardedVideoCompleted() {}

    @Override
    public void onRewardedVideoStarted() {}

    /**
     * The game surface. It owns the frame loop, the timers, the collision and effect logic and
     * touch input, and it works entirely on the outer activity's fields.
     */
    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, ABCDE {
        /**
         * Registers itself for surface callbacks and touches, and creates the sound pool and both
         * music players before any frame runs.
         */
        public GameView(Context context) {
            super(context);
            getHolder().addCallback(this);
            mSurfaceHolder = getHolder();

            setOnTouchListener(this);

            mSound = new Sound(getContext());
            mStartBGM = MediaPlayer.create(getContext(), R.raw.hard_start_bgm);
            mBGM = MediaPlayer.create(getContext(), R.raw.hard_bgm);
            // Only the main track loops; the start jingle plays once when the title begins.
            mBGM.setLooping(true);
        }


    //게임을 실행시킨다.
    public void gameStart(){
        // Clears the stop flag so onResume and dialogs can tell that the game is running again.
        mGameStopSwitch = false;
        // The frame thread. Each pass clears the canvas, runs collisions, skills and items, draws
        // all objects, checks for a clear or a loss, posts the frame, then sleeps out the rest of
        // mSleepTime.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Waits one second before the first frame, which gives surfaceCreated time to
                    // build the objects.
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Local to each thread, so every restarted loop can run the clear bookkeeping once
                // again.
                boolean stageClearSwitch = true;

                while (true) {
                    long start = System.currentTimeMillis();

                    // The frame body holds the activity's monitor, which soundReset also takes
                    // before swapping the sound object.
                    synchronized (HardStage1_5_SurfaceView.this) {
                        // When gameStart runs again, mGameThread points to the new thread, and any
                        // older thread still looping leaves here.
                        if (Thread.currentThread() != mGameThread) break;
                        // A running loop consumes the background flag. A loop that is not running
                        // leaves, which is what gameStop and gameOverDialog rely on.
                        if (mIsRunnable && mHomeSwitch) {
                            mHomeSwitch = false;
                        }else{
                            // Both sides together reduce to "not runnable", whatever mHomeSwitch
                            // holds.
                            if(!mIsRunnable && mHomeSwitch || !mIsRunnable && !mHomeSwitch){
                                break;
                            }
                        }

                        // Builds the world if surfaceCreated has not done so yet.
                        if(!mReadyObjectCheck) readyObject(mScreenWidth, mScreenHeight);
                        //위치를 잡아야 하는 생성자 실행

                        mCanvas = mSurfaceHolder.lockCanvas();

                        // lockCanvas returns null while the surface is not ready. The continue
                        // also skips the frame-pacing sleep, so the loop tries again at once.
                        if (mCanvas == null) continue;

                        //캔버스 초기화. (이거 안하면 잔상남음)
                        mCanvas.drawColor(Color.BLACK);

                        //스테이지 시작할 때 스테이지 넘버 보여주기
                        if(mStageNumberShowSwitch) stageNumberShow();

                        // The title steps post their own canvas, so the rest of the frame is
                        // skipped while the title plays. On the last title step stageNumberShow
                        // locks a fresh canvas and clears the switch, so drawing carries on in
                        // this same pass.
                        if(mStageNumberShowSwitch || mCanvas == null) continue;

                        //블록이 하나씩 나타나도록 그려주는 부분
                        if (mBlockCount != 100 && mIsRunnable) {
                            // The reveal draws one more block each frame and plays a tick on every
                            // third one. With 100 blocks at about 16 ms each, the reveal takes
                            // roughly 1.6 seconds.
                            if (mBlockCount % 3 == 0 && mSound != null) {
                                mSound.layA_BlockOrBossHP_Sound(mSoundEffect);
                            }
                            mBlockCount++;
                            for (int i = 0; i < mBlockCount; i++) {
                                mObjectList.get(i).draw(mCanvas, mPaint);
                            }
                        }

                        //위치 설정
                        setBallLTRB();
                        // Edges are cached before any collision check so that all checks in this
                        // frame agree.
                        setPadLTRB();

                        // While skill 2 is active, the ball, pad, items, UFO shots and thorns are
                        // not checked, which matches the frozen ball and items.
                        if(!mSkill2_Switch) {

                            //벽 충돌체크
                            checkWallCollision();

                            //패드 충돌체크
                            checkPadCollision();

                            //공과 블럭 충돌체크
                            if (mBlockCount == 100) checkBlockCollision_Ball();

                            //공과 UFO 충돌체크
                            checkUFO_Collision_Ball();

                            //총알과 UFO 충돌체크
                            checkUFO_Collision_Arrow();

                            //UFO공격과 패드 충돌체크
                            checkUFO_AttackCollision();

                            //아이템 충돌체크
                            checkItemCollision();

                            //가시와 패드 충돌체크
                            checkThornCollision();

                        }

                        //화살과 블럭 충돌체크
                        checkBlockCollision_Arrow();

                        // skillRunner runs even during skill 2, because it moves the flying pad.
                        if(mSkillState){
                            skillRunner();
                        }

                        // Switches item effects on or off to match the timers that the MP task
                        // counts down.
                        itemState_ShowAndApply();

                        //HP바 구현
                        mHP_Bar.setProgress(mHP);

                        // The MP bar exists only when a skill is equipped; otherwise it is hidden.
                        if(mSkillState) {
                            mMP_Bar.setProgress(mMP);
                        }

                        //블록이 모두 나타난 뒤 모든 객체 그리기
                        if (mBlockCount == 100) {
                            // Once the reveal is over, everything in mObjectList is drawn, blocks
                            // first; before that only the revealed blocks appear.
                            for (DrawObject ball : mObjectList) {
                                ball.draw(mCanvas, mPaint);
                            }
                        }

                        if(mSound != null){
                            // Only the first active UFO in array order plays the antenna and radar
                            // sounds, so several UFOs do not stack the same sound.
                            boolean windSound = true;
                            for (UFO rader : mUFO) {
                                if (rader.getSwitch() && windSound) {

                                    if(rader.getCount1() == 300) mSound.ufoAntennaSound(mSoundEffect);

                                    // Radar pings at counter values 32, 42 and so on up to 92,
                                    // seven in all, each matched exactly.
                                    if(rader.getCount2() == 32f || rader.getCount2() == 42.0f || rader.getCount2() == 52.0f || rader.getCount2() == 62f
                                            || rader.getCount2() == 72f || rader.getCount2() == 82f || rader.getCount2() == 92f)
                                        mSound.ufoRadarSound(mSoundEffect);

                                    windSound = false;
                                }

                                if(rader.getCount2() >= 92f){
                                    // Any active UFO whose counter has reached 92 triggers
                                    // ufoAttackAction, which fires the shot pair of every active
                                    // UFO.
                                    ufoAttackAction();
                                }
                            }
                        }

                        //UFO 죽는 모션
                        for (UFO ufo : mUFO) {

                            // Clearing the switch at HP 0 makes the death explosion play once and
                            // takes the UFO out of getUFO_Count.
                            if (ufo.getHP() <= 0 && ufo.getSwitch()) {
                                ufo.setSwitch(false);
                                boom3_UFO(ufo.getX(), ufo.getY());
                            }
                        }

                        //트랩 (가시)
                        for (ThornBlock block : mBlockList) {
                            // A destroyed block whose trap switch is still set drops a type-10
                            // item from its bottom centre. Type 10 is the hazard that costs HP in
                            // checkItemCollision, and clearing the switch keeps it to one drop per
                            // block.
                            if (block.getHard() <= 0) {
                                if (block.getTrapSwitch()) {
                                    itemLocationSet(block.getCenterX(), block.getBottom(), 10);
                                    block.setTrapSwitch(false);
                                }
                            }
                        }

                        //모든 블럭이 부서지고 UFO가 모두 죽으면
                        if (getBlockCount() <= 0 && getUFO_Count() <= 0) {
                            // stageClearSwitch limits the saving and button reveal to the first
                            // cleared frame, while the CLEAR text and the fade below repeat every
                            // frame.
                            if (stageClearSwitch) {
                                // Marks this stage as cleared and saves coins collected so far.
                                mEditor.putBoolean("Hard Stage 1-5 Clear", true).commit();

                                mEditor.putInt("Coin", mCoin).commit();

                                //복구 후 나머지 객체들 소멸
                                mLife = 10;
                                // Life and HP are set high so the game-over check at the end of
                                // the frame cannot fire after a clear.
                                mHP = 300;

                                // The ball, arrows, skill objects and UFO shots come out of the
                                // draw list only; the fields still reference them, and checks that
                                // read the fields keep running.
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

                                for (UFO_Attack ufo_attack : mUFO_Attack) {
                                    mObjectList.remove(ufo_attack);
                                }

                                // The buttons are made visible and enabled on the UI thread
                                // because the frame thread cannot touch views.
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

                                //한번만 나오도록 스위치 기능 안해주면 이 부분이 계속 실행됨
                                stageClearSwitch = false;
                            }

                            //모든 블럭을 부수었다는 그래픽효과
                            mPaint.setColor(Color.MAGENTA);
                            // Text size is six ball radii, the same as the stage title.
                            mPaint.setTextSize(mBallRadius * 6f);
                            mCanvas.drawText("C L E A R", mScreenWidth / 2, mScreenHeight * 0.2f, mPaint);
                            // Each frame posts the current button opacity to the UI thread, so the
                            // buttons fade in along with mButtonAlphaSet.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mPreviousStageButton.setAlpha(mButtonAlphaSet);
                                    mHomeButton.setAlpha(mButtonAlphaSet);
                                    mNextStageButton.setAlpha(mButtonAlphaSet);

                                    //버튼이 반쯤 보이면 전면 광고를 한 번 띄울 수 있다
                                    if(mButtonAlphaSet >= 0.5 && mInterstitialAdSwitch) {
                                        // The switch is cleared before the random draw, so a
                                        // failed one-in-three roll uses up the only chance for
                                        // this clear.
                                        mInterstitialAdSwitch = false;
                                        // nextInt(3) == 0 happens on average once in three clears,
                                        // and even then only when the ad has finished loading.
                                        if(mRan.nextInt(3) == 0) {
                                            if(!mSP.getBoolean("remove_ad", false)){
                                                if(mInterstitialAd.isLoaded())
                                                    mInterstitialAd.show();
                                            }
                                        }
                                    }
                                }
                            });
                            // Steps of 0.01 reach half opacity after about 50 frames and full
                            // opacity after about 100.
                            if(mButtonAlphaSet < 1f) mButtonAlphaSet = (float) (mButtonAlphaSet + 0.01);

                            //아이템 타이머 리셋
                            mItemTimer_Meteor = 0;
                            // Zeroed timers make itemState_ShowAndApply switch every effect off on
                            // the next frames.
                            mItemTimer_SizeUp = 0;
                            mItemTimer_Magnet = 0;
                            mItemTimer_LengthUp = 0;
                            mItemTimer_ArrowFire = 0;

                        }

                        // Runs every frame. gameOverDialog stops the loop, so this thread leaves
                        // at the top of its next pass.
                        if(mLife <= 0 || mHP <= 0) {
                            gameOverDialog();
                        }

                        // Posts the frame and releases the canvas that was locked at the start of
                        // the pass.
                        mSurfaceHolder.unlockCanvasAndPost(mCanvas);
                        //캔버스에 그린 내용 반영하기
                    }


                    // Sleeps only what is left of the 16 ms budget; for example, a frame that took
                    // 6 ms sleeps 10, and a frame over 16 ms does not sleep at all.
                    long sleep = mSleepTime - (System.currentTimeMillis() - start);

                    if (sleep > 0) {
                        try {
                            Thread.sleep(sleep);
                        } catch (InterruptedException e) {
                        }
                    }
                }
            }
        });

        // Both fields are set before start so that the new thread's first checks see itself as
        // current and runnable.
        mIsRunnable = true;
        mGameThread = thread;
        thread.start();

        //MP 오르기
        mTask = new TimerTask() {
            // Runs once per second: drains MP while bombs are active, charges MP, refreshes the
            // item labels, and counts down item timers.
            @Override
            public void run() {

                //Skill3 MP 잡아먹기
                if(mSkill3_Switch){
                    // Running out of MP ends the bomb run: the button is dimmed, the bombs are
                    // turned off and put back at their starting slots.
                    if(mMP <= 0){
                        ViewAlpha.setOnUiThread(HardStage1_5_SurfaceView.this, 0.5f, mSkillUse);
                        mSkill3_Switch = false;
                        for(int i = 0; i < mSkill3.length; i++){
                            mSkill3[i].setSwitch(false);
                            mSkill3[i].setXY(i);
                        }
                    }
                }
                // The drain is 3 per second, so a full MP bar of 60 keeps the bombs out for about
                // 20 seconds.
                if(mSkill3_Switch) mMP -= 3;

                // MP charges only after the reveal and only below the bar's max; for example, a
                // max of 30 with double MP fills in 15 seconds.
                if(mSkillState && mMP < mMP_Bar.getMax() && mBlockCount == 100) {
                    // No charging while bombs are active, otherwise the drain and the charge would
                    // offset each other.
                    if(!mSkill3_Switch) mMP += mMP_Plus;


                    // Full MP brings the skill button back to full opacity, which shows it can be
                    // used.
                    if(mMP >= mMP_Bar.getMax() && !mSkill3_Switch) {
                        ViewAlpha.setOnUiThread(HardStage1_5_SurfaceView.this, 1f, mSkillUse);
                    }
                }

                // The labels show the counts before this tick's decrement, so they lag the timers
                // by one second.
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

                // The countdown stops while skill 2 freezes play, so item effects do not run out
                // during the freeze.
                if(!mSkill2_Switch) {
                    if (mItemTimer_Meteor != 0) mItemTimer_Meteor--;
                    if (mItemTimer_SizeUp != 0) mItemTimer_SizeUp--;
                    if (mItemTimer_Magnet != 0) mItemTimer_Magnet--;
                    if (mItemTimer_LengthUp != 0) mItemTimer_LengthUp--;
                    if (mItemTimer_ArrowFire != 0) mItemTimer_ArrowFire--;
                }
            }
        };

        mTimer = new Timer();                                   //타이머를 이용한다.
        // First run after one second, then every second, until gameStop cancels the timer.
        mTimer.schedule(mTask, 1000, 1000);        //1초 후 1초마다 태스크를 실행한다.

        // Rebuilds the sound object every ten seconds while the game runs.
        mSoundResetTask = new TimerTask() {
            @Override
            public void run() {
                HardStage1_5_SurfaceView.this.soundReset();
            }
        };

        mSoundResetTimer = new Timer();
        mSoundResetTimer.schedule(mSoundResetTask, 10000, 10000);

        mArrowFireTask = new TimerTask() {
            @Override
            public void run() {
                // Does nothing unless the ArrowFire effect is active; itemState_ShowAndApply sets
                // that flag from the item timer.
                if(!mItemState.getItemState_ArrowFire()) return;

                // Launches at most one arrow per tick, the first one that is not already flying.
                // When all 15 are flying, the tick is skipped.
                for(Arrow arrow : mArrow){
                    if(!arrow.getItemState_ArrowFire()){
                        arrow.setItemState_ArrowFire(true);
                        // The arrow starts at the pad's horizontal centre, three ball radii above
                        // the pad's top edge.
                        arrow.setXY((mPadRight - mPadLeft) / 2 + mPadLeft, mPadTop - mBallRadius * 3);
                        if (mSound != null) {
                            mSound.arrowFireSound(mSoundEffect);
                        }
                        return;
                    }
                }
            }
        };

        mArrowFireTimer = new Timer();
        // The period is fixed when the timer is scheduled, so a changed arrow speed takes effect
        // only on the next gameStart.
        mArrowFireTimer.schedule(mArrowFireTask, 1000, mArrowFireSpeed);

    }


        /**
         * Saves coins, stops the frame loop at its next check, and cancels all three timers. A
         * cancelled Timer cannot be reused, which is why gameStart creates new ones.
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
        }

        // 스테이지 이름을 출력
        public void stageNumberShow() {
            // The start jingle begins on the first title step only.
            if (mStageNumberShowCount == 0) {
                if (mMusic) {
                    mStartBGM.start();
                }
            }

            // Paint 객체에 색을 칠할 마젠타색 물감을 선정한다.
            mPaint.setColor(Color.MAGENTA);
            mPaint.setTextSize(mBallRadius * 6f); // 평소보다 크게 텍스트를 표시하기 위해 공 반지름의 6배로 설정한다.

            // Each call draws one step of a title that spells out "HARD" above "STAGE 1-5" and
            // then erases it again. The 100 ms sleep per step, plus two 1.2 s holds, make the
            // title last a little over four seconds.
            try {
                Thread.sleep(100);
                switch (mStageNumberShowCount) {
                    case 0:
                        // The two lines sit 3.5 ball radii above and below the screen centre.
                        mCanvas.drawText("H", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("S", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 1:
                        mCanvas.drawText("HA", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint); // Canvas 객체의 메소드를 이용하여 글자를 표시한다.
                        mCanvas.drawText("ST", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 2:
                        mCanvas.drawText("HAR", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint); // Canvas 객체의 메소드를 이용하여 글자를 표시한다.
                        mCanvas.drawText("STA", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 3:
                        mCanvas.drawText("HARD", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint); // Canvas 객체의 메소드를 이용하여 글자를 표시한다.
                        mCanvas.drawText("STAG", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 4:
                        mCanvas.drawText("HARD", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint); // Canvas 객체의 메소드를 이용하여 글자를 표시한다.
                        mCanvas.drawText("STAGE", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 5:
                        mCanvas.drawText("HARD", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint); // Canvas 객체의 메소드를 이용하여 글자를 표시한다.
                        mCanvas.drawText("STAGE ", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 6:
                        mCanvas.drawText("HARD", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint); // Canvas 객체의 메소드를 이용하여 글자를 표시한다.
                        mCanvas.drawText("STAGE 1", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 7:
                        mCanvas.drawText("HARD", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint); // Canvas 객체의 메소드를 이용하여 글자를 표시한다.
                        mCanvas.drawText("STAGE 1-", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 8:
                        mCanvas.drawText("HARD", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint); // Canvas 객체의 메소드를 이용하여 글자를 표시한다.
                        mCanvas.drawText("STAGE 1-5", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 9:
                        mCanvas.drawText("HARD", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint); // Canvas 객체의 메소드를 이용하여 글자를 표시한다.
                        mCanvas.drawText("STAGE 1-", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 10:
                        mCanvas.drawText("HARD", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint); // Canvas 객체의 메소드를 이용하여 글자를 표시한다.
                        mCanvas.drawText("STAGE 1", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 11:
                        mCanvas.drawText("HARD", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint); // Canvas 객체의 메소드를 이용하여 글자를 표시한다.
                        mCanvas.drawText("STAGE ", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 12:
                        mCanvas.drawText("HARD", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint); // Canvas 객체의 메소드를 이용하여 글자를 표시한다.
                        mCanvas.drawText("STAGE", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 13:
                        mCanvas.drawText("HARD", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint); // Canvas 객체의 메소드를 이용하여 글자를 표시한다.
                        mCanvas.drawText("STAG", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 14:
                        mCanvas.drawText("HAR", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint); // Canvas 객체의 메소드를 이용하여 글자를 표시한다.
                        mCanvas.drawText("STA", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 15:
                        mCanvas.drawText("HA", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint); // Canvas 객체의 메소드를 이용하여 글자를 표시한다.
                        mCanvas.drawText("ST", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 16:
                        mCanvas.drawText("H", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("S", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 17:
                        // Step 17 draws an empty string, which leaves one blank frame before play
                        // starts.
                        mCanvas.drawText("", mScreenWidth / 2, mScreenHeight / 2, mPaint); // Canvas 객체의 메소드를 이용하여 글자를 표시한다.
                        break;
                    default:
                        break;

                }

                // The canvas is posted here, which is why the frame loop skips the rest of its
                // pass while the title is shown.
                mSurfaceHolder.unlockCanvasAndPost(mCanvas); // lockCanvas 에서 저장된 lock 을 풀어주고 캔버스에 화면을 그린다.

                // Step 8 shows the full "STAGE 1-5" text and holds it for an extra 1.2 seconds.
                if (mStageNumberShowCount == 8) {
                    Thread.sleep(1200);
                }

                mStageNumberShowCount++;

                // After 18 steps, the title is held briefly, the paint goes back to small white
                // text for play, and the looping music starts.
                if (mStageNumberShowCount >= 18) {
                    Thread.sleep(1200);
                    mStageNumberShowSwitch = false;

                    // Paint 객체에 색을 칠할 흰색 물감을 선정한다.
                    mPaint.setColor(Color.WHITE);
                    mPaint.setTextSize(mBallRadius * 2f);

                    if (mMusic) {
                        mBGM.start();
                    }

                    // The caller skips its continue once the switch is off, so the first game
                    // frame is drawn on this newly locked canvas.
                    mCanvas = mSurfaceHolder.lockCanvas(); // 도화지 Canvas 객체에 lockCanvas 함수를 호출하여 저장 공간을 제어할 수 있도록 한다.
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }


        /**
         * Copies the ball's bounds into fields for this frame's checks.
         */
        public void setBallLTRB() {
            mBallLeft = mBall.getLeft();
            mBallTop = mBall.getTop();
            mBallRight = mBall.getRight();
            mBallBottom = mBall.getBottom();
        }

        /**
         * Copies the pad's bounds, then moves the pad vertically while an up or down button is
         * held. Button movement is skipped under LengthUp, where the pad follows the finger in
         * both directions.
         */
        public void setPadLTRB() {
            mPadLeft = mPad.getLeft();
            mPadTop = mPad.getTop();
            mPadRight = mPad.getRight();
            mPadBottom = mPad.getBottom();

            if (!mItemState.getItemState_LengthUp()) {
                if (mPadY_Location == 1 && mPadTop > mPadBasicTopLimit) {
                    // The step is a third of a ball radius per frame, for example 9 px for a
                    // radius of 27. The limit is tested on the top cached before the move, so the
                    // last step can pass it by one step.
                    mPadBasicTop -= (mBallRadius / 3f);
                    mPadBasicBottom -= (mBallRadius / 3f);

                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                } else if (mPadY_Location == 2 && mPadBottom < mPadBasicBottomLimit) {
                    mPadBasicTop += (mBallRadius / 3f);
                    mPadBasicBottom += (mBallRadius / 3f);

                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                }
            }
        }

        public void checkWallCollision() {
            // A side wall flips the horizontal speed only while the ball moves toward that wall,
            // so a ball already past the edge does not flip back and forth each frame.
            if(mBallLeft <= 0 && mBall.getSpeedX() <= 0 || mBallRight >= mScreenWidth && mBall.getSpeedX() >= 0) {
            // Effect direction codes: 1 is the left wall, 2 the right wall, 3 the ceiling. No item
            // is rolled for wall hits.
            if(mBallLeft <=0 && mBall.getSpeedX() <= 0) {
                boom1(mBallLeft, mBall.getY(), 1, false);
            } else if (mBallRight >= mScreenWidth && mBall.getSpeedX() >= 0) {
                boom1(mBallRight, mBall.getY(), 2, false);
            }

            if (mSound != null)
                mSound.padOrWallCollisionSound(mSoundEffect);

            mBall.setSpeedX(-mBall.getSpeedX());
            }

            // The ceiling works the same way: only an upward-moving ball is sent back down.
            if(mBallTop <= 0 && mBall.getSpeedY() < 0) {
                boom1(mBall.getX(), mBallTop, 3, false);

                if(mSound != null)
                    mSound.padOrWallCollisionSound(mSoundEffect);

                mBall.setSpeedY(-mBall.getSpeedY());
            }

            // Ball fell below the screen: lose a life and respawn it
            if(mBallTop >= mScreenHeight + 100) {
                // The ball counts as lost only once its top is 100 px below the screen.
                mLife--;

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                    }
                });

                // Play pauses for one second while this thread sleeps holding the lock. If a
                // dialog or a trip to the background happens during that second, the flag stays
                // false and the loop leaves.
                mIsRunnable = false;

                mDeathOrGameOverSwitch = true;
                if(mSound != null)
                    mSound.ballDeathSound(mSoundEffect);

                try {
                    Thread.sleep(1000);
                } catch(InterruptedException e) {
                }

                if(!mDialogState && !mHomeSwitch) {
                    mIsRunnable = true;
                }

                // The death flag is cleared right after the pause, so onResume afterwards sees a
                // normal stopped game.
                mDeathOrGameOverSwitch = false;

                // The ball reappears at the same spot where readyObject first placed it.
                mBall.setX(mScreenWidth / 2);
                mBall.setY(mScreenHeight / 1.5f);

                // The ball was falling, so flipping both speeds sends it back up with its
                // horizontal direction reversed.
                mBall.setSpeedX(-mBall.getSpeedX());
                mBall.setSpeedY(-mBall.getSpeedY());
            }
        }

        /**
         * Runs on the frame thread when life or HP reaches zero: stops play, waits one second,
         * then builds the dialog on the UI thread.
         */
        public void gameOverDialog() {
            // Both flags are set before gameStop so onResume and the pause dialog do not restart
            // play behind this dialog.
            mDialogState = true;
            mDeathOrGameOverSwitch = true;

            gameStop();

            try {
                Thread.sleep(1000);
            } catch(InterruptedException e) {
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    final LinearLayout linear = new LinearLayout(getContext());
                    linear.setOrientation(LinearLayout.VERTICAL);
                    linear.setGravity(Gravity.CENTER);
                    final RadioGroup radioGroup = new RadioGroup(getContext());
                    RadioButton check1 = new RadioButton(getContext());
                    RadioButton check2 = new RadioButton(getContext());
                    RadioButton check3 = new RadioButton(getContext());
                    RadioButton check4 = new RadioButton(getContext());

                    // With free revives left, the dialog offers free revive, restart and main.
                    // Otherwise it offers ad revive, coin revive, restart and main, which is why
                    // the button indexes differ between the branches below.
                    if(mFreeRevivalSwitch && mFreeRevivalCount > 0) {
                        radioGroup.addView(check1);
                        radioGroup.addView(check2);
                        radioGroup.addView(check3);
                        radioGroup.setGravity(Gravity.CENTER);

                        check1.setChecked(true);
                        check1.setText(getString(R.string.FreeRevive, mFreeRevivalCount));
                        check1.setTextSize(20f);

                        check2.setText(getString(R.string.Restart));
                        check2.setTextSize(20f);

                        check3.setText(getString(R.string.GoToMain));
                        check3.setTextSize(20f);

                        linear.addView(radioGroup);
                    } else {
                        radioGroup.addView(check1);
                        radioGroup.addView(check2);
                        radioGroup.addView(check3);
                        radioGroup.addView(check4);
                        radioGroup.setGravity(Gravity.CENTER);

                        check1.setChecked(true);
                        check1.setText(getString(R.string.AdRevive));
                        check1.setGravity(Gravity.CENTER);
                        check1.setTextSize(20f);

                        // The format arguments are the 400-coin price and the player's current
                        // coins.
                        check2.setText(getString(R.string.CoinRevive, 400, mCoin));
                        check2.setGravity(Gravity.CENTER);
                        check2.setTextSize(20f);

                        check3.setText(getString(R.string.Restart));
                        check3.setTextSize(20f);

                        check4.setText(getString(R.string.GoToMain));
                        check4.setTextSize(20f);

                        linear.addView(radioGroup);
                    }

                    mAlertDialogBuilder = new AlertDialog.Builder(getContext());
                    mAlertDialogBuilder.setView(linear);
                    mAlertDialogBuilder.setTitle(getString(R.string.GameOverTitle));
                    mAlertDialogBuilder.setMessage(getString(R.string.GameOverMessage));

                    // The OK button gets a null listener here and its own listener after show(),
                    // so that a failed revive can keep the dialog open.
                    mAlertDialogBuilder.setCancelable(false)
                            .setPositiveButton(getString(R.string.OK),null);

                    // Stored in a field so onRewarded can close this dialog once the video has
                    // been watched.
                    mAlertDialog = mAlertDialogBuilder.create();
                    mAlertDialog.setCanceledOnTouchOutside(false);
                    mAlertDialog.show();

                    // Own listener so the dialog stays open when a revive option fails
                    Button button = mAlertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(mFreeRevivalSwitch && mFreeRevivalCount > 0) {
                                if(check1.isChecked()) {
                                    // Each free revive uses one of the two; when none are left,
                                    // the next game over offers the ad and coin options.
                                    mFreeRevivalCount--;

                                    mDialogState = false;
                                    mDeathOrGameOverSwitch = false;

                                    if(mBall.getSpeedY() > 0)
                                        mBall.setSpeedY(-mBall.getSpeedY());

                                    // A revive reloads life and HP from their saved values instead
                                    // of restoring what the player had at the start.
                                    mLife = mSP.getInt("Life",1);
                                    mLifeShowText.setText(getString(R.string.LifeShow, mLife));

                                    mHP = mSP.getInt("HP", 3);

                                    // gameOverDialog stopped the loop, so a revive starts a new
                                    // frame thread here.
                                    if(!mIsRunnable)
                                        gameStart();

                                    mAlertDialog.cancel();
                                } else if(check2.isChecked()) {
                                    // Restart and main release the audio, close the dialog, launch
                                    // the target and then end this activity, in the same order as
                                    // the clear buttons.
                                    soundRelease();
                                    musicStop();

                                    mAlertDialog.cancel();

                                    Intent intent = new Intent(HardStage1_5_SurfaceView.this, HardStage1_5_SurfaceView.class);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                } else if(check3.isChecked()) {
                                    soundRelease();
                                    musicStop();

                                    mAlertDialog.cancel();

                                    Intent intent = new Intent(HardStage1_5_SurfaceView.this, MainActivity.class);
                                    intent.putExtra("Intro", false);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                }
                            } else {
                                if(check1.isChecked()) {
                                    // A loaded video is shown, and the revive then happens through
                                    // onRewarded. Without one, the label changes to a failure
                                    // message and a new load is requested, while the dialog stays
                                    // open.
                                    if(mRewardedVideoAd.isLoaded()) {
                                        mRewardedVideoAd.show();
                                    } else {
                                        check1.setText(getString(R.string.AdReviveFailMessage));
                                        loadRewardedVideoAd();
                                    }
                                } else if(check2.isChecked()) {
                                    // The deduction happens only in memory; gameStop or
                                    // activityEnd writes mCoin later. With too few coins, the
                                    // label changes and the dialog stays open.
                                    if(mCoin >= 400) {
                                        mCoin = mCoin - 400;

                                        mDialogState = false;
                                        mDeathOrGameOverSwitch = false;

                                        if(mBall.getSpeedY() > 0)
                                            mBall.setSpeedY(-mBall.getSpeedY());

                                        mLife = mSP.getInt("Life",1);
                                        mLifeShowText.setText(getString(R.string.LifeShow, mLife));

                                        mHP = mSP.getInt("HP", 3);

                                        if(!mIsRunnable)
                                            gameStart();

                                        mAlertDialog.cancel();
                                    } else {
                                        check2.setText(getString(R.string.CoinReviveFail));
                                    }
                                } else if(check3.isChecked()) {
                                    soundRelease();
                                    musicStop();

                                    mAlertDialog.cancel();

                                    Intent intent = new Intent(HardStage1_5_SurfaceView.this, HardStage1_5_SurfaceView.class);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                } else if(check4.isChecked()) {
                                    soundRelease();
                                    musicStop();

                                    mAlertDialog.cancel();

                                    Intent intent = new Intent(HardStage1_5_SurfaceView.this, MainActivity.class);
                                    intent.putExtra("Intro", false);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                }
                            }
                        }
                    });
                }
            });
        }


        /**
         * Bounces the ball off the pad's top edge, makes sure it goes up at a useful speed, and
         * adds sideways speed when it lands on the pad's left or right hit zone.
         */
        public void checkPadCollision() {
            // Multiplier that widens the crossing test: 10 under LengthUp, 3 while a button moves
            // the pad, and 1 otherwise, so a pad moving vertically does not let the ball slip
            // through.
            int mBallSpeed = 3;
            // LengthUp 아이템 사용 중일 경우
            if (mItemState.getItemState_LengthUp()) {
                mBallSpeed += 7;
            } else if (mPadY_Location != 0) {
                mBallSpeed += 0;
            } else {
                mBallSpeed -= 2;
            }

            // pad, ball collision
            if (mBallBottom >= mPadTop &&
                    mBallBottom - mBall.getSpeedY() * mBallSpeed <= mPadTop &&
                    mPadLeft <= mBallRight &&
                    mPadRight >= mBallLeft) {
                // A hit needs the ball's bottom at or past the pad top now, and at or above it one
                // speed-times-multiplier step earlier, with overlapping sides. For example, speedY
                // 9, multiplier 1, bottom 505, top 500: 505 - 9 = 496 is not past 500, so it
                // counts as a hit.
                boom1(mBall.getX(), mBallBottom, 5, false);
                if (mSound != null) mSound.padOrWallCollisionSound(mSoundEffect);

                // After the flip, a slow upward speed gains (r - r/3) / 10 more. For a radius of
                // 30 that is 2, so -6 becomes -8, and the upward speed is capped at one radius.
                mBall.setSpeedY(-mBall.getSpeedY());
                if (mBall.getSpeedY() > -mBallRadius) {
                    mBall.setSpeedY(mBall.getSpeedY() - (mBallRadius - mBallRadius / 3) / 10);
                } else if (mBall.getSpeedY() < -mBallRadius) {
                    mBall.setSpeedY(-(mBallRadius));
                }
                // 패드 좌측에 ball 이 접촉했을경우 ball 을 좌측으로 이동한다.
                if (mPadLeft <= mBallRight && mPad.getLeftSpeedSet() >= mBall.getX()) {
                    // Landing left of the pad's left speed point pushes the ball left by r/3 per
                    // hit, up to 1.5 radii; for a radius of 30 that is 10 per hit, up to 45.
                    if (mBall.getSpeedX() > -mBallRadius * 1.5F) {
                        mBall.setSpeedX(mBall.getSpeedX() - (mBallRadius / 3.0F));
                    } else if (mBall.getSpeedX() < -mBallRadius * 1.5F) {
                        mBall.setSpeedX(-(mBallRadius * 1.5F));
                    }

                }
                // 패드 우측에 ball 이 접촉했을경우 ball 을 우측으로 이동한다.
                if (mPadRight >= mBallLeft && mPad.getRightSpeedSet() <= mBall.getX()) {
                    // The right hit zone does the same thing toward the right.
                    if (mBall.getSpeedX() < mBallRadius * 1.5F) {
                        mBall.setSpeedX(mBall.getSpeedX() + (mBallRadius / 3.0F));
                    } else if (mBall.getSpeedX() > mBallRadius * 1.5F) {
                        mBall.setSpeedX(mBallRadius * 1.5F);

                    }
                }
            }
        }


        /**
         * Looks for blocks at the midpoints of the ball's four sides. A normal ball bounces off
         * every side that touches a live block, while a Meteor ball breaks the first one found and
         * keeps its course.
         */
        public void checkBlockCollision_Ball() {

            ThornBlock l = getBlock(mBallLeft, mBall.getY());
            ThornBlock t = getBlock(mBall.getX(), mBallTop);
            ThornBlock r = getBlock(mBallRight, mBall.getY());
            ThornBlock bi = getBlock(mBall.getX(), mBallBottom);

            // In the normal mode each side is tested on its own, so a ball touching blocks on two
            // sides gets both flips in the same frame.
            if (!mItemState.getItemState_Meteor()) {
                // 좌측에 ball이 접촉했을 경우 ball을 우측으로 이동한다.
                if ((l != null && l.getHard() > 0)) {
                    mBall.setSpeedX(-mBall.getSpeedX());
                    l.setCollision();
                    // Passing true to boom1 plays the hit sound and rolls for an item drop at the
                    // contact point.
                    boom1(mBallLeft, mBall.getY(), 5, true);
                }

                // 위측에 ball이 접촉했을 경우 ball을 아래측으로 이동한다.
                if ((t != null && t.getHard() > 0)) {
                    mBall.setSpeedY(-mBall.getSpeedY());
                    t.setCollision();
                    boom1(mBall.getX(), mBallTop, 5, true);
                }

                // 우측에 ball이 접촉했을 경우 ball을 좌측으로 이동한다.
                if ((r != null && r.getHard() > 0)) {
                    mBall.setSpeedX(-mBall.getSpeedX());
                    r.setCollision();
                    boom1(mBallRight, mBall.getY(), 5, true);
                }

                // 아래측에 ball 이 접촉했을 경우 ball 을  위측으로 이동한다.
                if ((bi != null && bi.getHard() > 0)) {
                    mBall.setSpeedY(-mBall.getSpeedY());
                    bi.setCollision();
                    boom1(mBall.getX(), mBallBottom, 5, true);
                }
            } else {
                // Meteor 아이템 (관통공): 방향을 바꾸지 않고 블럭을 관통한다.
                if ((l != null && l.getHard() > 0)) {
                    // Meteor hits use the meteor effect, which also rolls for an item drop, and
                    // test the sides in order so that at most one block is hit per frame.
                    l.setCollision();
                    boom2_1(mBall.getX(), mBall.getY());
                } else if ((t != null && t.getHard() > 0)) {
                    t.setCollision();
                    boom2_1(mBall.getX(), mBall.getY());
                } else if ((r != null && r.getHard() > 0)) {
                    r.setCollision();
                    boom2_1(mBall.getX(), mBall.getY());
                } else if ((bi != null && bi.getHard() > 0)) {
                    bi.setCollision();
                    boom2_1(mBall.getX(), mBall.getY());
                }
            }
        }


        /**
         * An arrow that touches a live block on any side damages that block and stops flying.
         */
        public void checkBlockCollision_Arrow() {
            // 블럭에 닿은 화살은 사라진다.
            for (Arrow arrow : mArrow) {
                if (arrow.getItemState_ArrowFire()) {
                    ThornBlock l = getBlock(arrow.getLeft(), arrow.getY());
                    ThornBlock t = getBlock(arrow.getX(), arrow.getTop());
                    ThornBlock r = getBlock(arrow.getRight(), arrow.getY());
                    ThornBlock bi = getBlock(arrow.getX(), arrow.getBottom());

                    if ((l != null && l.getHard() > 0)) {
                        arrow.setItemState_ArrowFire(false);
                        l.setCollision();
                        boom1(arrow.getLeft(), arrow.getY(), 5, true);
                    }

                    if ((t != null && t.getHard() > 0)) {
                        arrow.setItemState_ArrowFire(false);
                        t.setCollision();
                        boom1(arrow.getX(), arrow.getTop(), 5, true);
                    }

                    if ((r != null && r.getHard() > 0)) {
                        arrow.setItemState_ArrowFire(false);
                        r.setCollision();
                        boom1(arrow.getRight(), arrow.getY(), 5, true);
                    }

                    if ((bi != null && bi.getHard() > 0)) {
                        arrow.setItemState_ArrowFire(false);
                        bi.setCollision();
                        boom1(arrow.getX(), arrow.getBottom(), 5, true);
                    }
                }
            }
        }


        /**
         * A lance that touches a live block stops flying and deals both the normal hit and an
         * extra minusHard, so it hits harder than the ball.
         */
        public void checkBlockCollision_Skill1() {
            // 블럭에 닿은 스킬은 사라지고 블럭의 강도를 추가로 낮춘다.
            for (Skill1 fire : mSkill1) {
                if (fire.getSwitch()) {
                    ThornBlock l = getBlock(fire.getLeft(), fire.getY());
                    ThornBlock t = getBlock(fire.getX(), fire.getTop());
                    ThornBlock r = getBlock(fire.getRight(), fire.getY());
                    ThornBlock bi = getBlock(fire.getX(), fire.getBottom());

                    if ((l != null && l.getHard() > 0)) {
                        fire.setSwitch(false);
                        l.setCollision();
                        l.minusHard();
                        boom1(fire.getLeft(), fire.getY(), 5, true);
                    }
                    if ((t != null && t.getHard() > 0)) {
                        fire.setSwitch(false);
                        t.setCollision();
                        t.minusHard();
                        boom1(fire.getX(), fire.getTop(), 5, true);
                    }
                    if ((r != null && r.getHard() > 0)) {
                        fire.setSwitch(false);
                        r.setCollision();
                        r.minusHard();
                        boom1(fire.getRight(), fire.getY(), 5, true);
                    }
                    if ((bi != null && bi.getHard() > 0)) {
                        fire.setSwitch(false);
                        bi.setCollision();
                        bi.minusHard();
                        boom1(fire.getX(), fire.getBottom(), 5, true);
                    }
                }
            }
        }


        /**
         * During skill 2, every live block that overlaps the rising pad takes a hit on each frame
         * of overlap, until the pad strikes a UFO.
         */
        public void checkBlockCollision_Skill2() {
            // 패드 영역과 겹치는 블럭에 충돌 처리
            if (!mSkill2_UFO_CollisionSwitch) {
                for (ThornBlock aBlockList : mBlockList) {
                    if (aBlockList.getIsExist()) {
                        if (aBlockList.getBottom() >= mPadTop && aBlockList.getRight() >= mPadLeft &&
                                aBlockList.getLeft() <= mPadRight && aBlockList.getTop() <= mPadBottom) {
                            aBlockList.setCollision();
                        }
                    }
                }
            }
        }


        /**
         * Turns a point into a grid index, column plus row times 10; for example, x=250 and y=130
         * with 108x96 blocks give column 2 and row 1, so index 12. Points off the screen
         * horizontally, outside rows 0 to 9, or on a block that no longer exists give null.
         */
        private ThornBlock getBlock(float x, float y) {
            int i = ((int) (x / mBlockWidth) + ((int) (y / mBlockHeight)) * 10);

            // The index reads mObjectList directly, which works because readyObject adds the 100
            // blocks first, so list positions 0 to 99 are the grid cells.
            if ((x >= mScreenWidth || (x <= 0)) || (i < 0 || i >= 100) || (mObjectList.size() <= i) || mObjectList.get(i) == null) {
                return null;
            } else {
                ThornBlock b = (ThornBlock) mObjectList.get(i);
                if (b.getIsExist())
                    return b;
                else
                    return null;
            }
        }


        /**
         * Counts blocks that still exist. The stage is cleared when this and getUFO_Count both
         * reach zero.
         */
        public int getBlockCount() {
            int blockCount = 0;
            for (ThornBlock b : mBlockList) {
                if (b.getIsExist()) blockCount++;
            }
            return blockCount;
        }


        /**
         * Counts UFOs whose switch is on; a UFO's switch goes off when it is destroyed.
         */
        public int getUFO_Count() {
            int mFire_level = 0;
            for (UFO f : mUFO) {
                if (f.getSwitch()) mFire_level++;
            }
            return mFire_level;
        }


        /**
         * Handles ball hits on each active UFO. A normal ball picks the face it crossed by looking
         * at its position three speed steps back and bounces on that axis; a Meteor ball does not
         * bounce and damages the UFO on every frame of overlap.
         */
        public void checkUFO_Collision_Ball() {
            for (UFO f : mUFO) {
                if (f.getSwitch()) {
                    if (!mItemState.getItemState_Meteor()) {
                        // UFO 아래쪽에 ball 이 접촉했을 때
                        if (mBallTop - (mBall.getSpeedY() * 3) > f.getBottom() &&
                                mBallRight > f.getLeft() && mBallLeft < f.getRight() &&
                                mBallTop < f.getBottom() && mBallBottom > f.getBottom()) {
                            // Only the first matching face applies to each UFO, so the ball flips
                            // at most one axis per UFO per frame.
                            mBall.setSpeedY(-mBall.getSpeedY());
                            boom1(mBall.getX(), mBallTop, 5, true);
                            f.minusHP();
                        } else if (mBallBottom - (mBall.getSpeedY() * 3) < f.getTop() &&
                                mBallRight > f.getLeft() && mBallLeft < f.getRight() &&
                                mBallTop < f.getTop() && mBallBottom > f.getTop()) {
                            mBall.setSpeedY(-mBall.getSpeedY());
                            boom1(mBall.getX(), mBallBottom, 5, true);
                            f.minusHP();
                        } else if (mBallRight - (mBall.getSpeedX() * 3) < f.getLeft() &&
                                mBallRight > f.getLeft() && mBallLeft < f.getLeft() &&
                                mBallTop < f.getBottom() && mBallBottom > f.getTop()) {
                            mBall.setSpeedX(-mBall.getSpeedX());
                            boom1(mBallRight, mBall.getY(), 5, true);
                            f.minusHP();
                        } else if (mBallLeft - (mBall.getSpeedX() * 3) > f.getRight() &&
                                mBallRight > f.getRight() && mBallLeft < f.getRight() &&
                                mBallTop < f.getBottom() && mBallBottom > f.getTop()) {
                            mBall.setSpeedX(-mBall.getSpeedX());
                            boom1(mBallLeft, mBall.getY(), 5, true);
                            f.minusHP();
                        }
                    } else {
                        // Meteor 아이템: 방향을 바꾸지 않고 UFO 를 관통한다.
                        if (mBall.getX() > f.getLeft() && mBall.getX() < f.getRight() &&
                                mBall.getY() > f.getTop() && mBall.getY() < f.getBottom()) {
                            // Meteor tests go from full containment to edge overlaps; each costs
                            // one HP and spawns a meteor burst.
                            boom2_1(mBall.getX(), mBall.getY());
                            f.minusHP();
                        }
                        else if (mBallRight > f.getLeft() && mBallLeft < f.getRight() &&
                                mBallTop < f.getBottom() && mBallBottom > f.getBottom()) {
                            boom2_1(mBall.getX(), mBall.getY());
                            f.minusHP();
                        }
                        else if (mBallRight > f.getLeft() && mBallLeft < f.getRight() &&
                                mBallTop < f.getTop() && mBallBottom > f.getTop()) {
                            boom2_1(mBall.getX(), mBall.getY());
                            f.minusHP();
                        }
                        else if (mBallRight > f.getLeft() && mBallLeft < f.getLeft() &&
                                mBallTop < f.getBottom() && mBallBottom > f.getTop()) {
                            boom2_1(mBall.getX(), mBall.getY());
                            f.minusHP();
                        }
                        else if (mBallRight > f.getRight() && mBallLeft < f.getRight() &&
                                mBallTop < f.getBottom() && mBallBottom > f.getTop()) {
                            boom2_1(mBall.getX(), mBall.getY());
                            f.minusHP();
                        }
                    }
                }
            }
        }


        /**
         * An arrow overlapping an active UFO's bottom, top, left or right edge costs that UFO one
         * HP and stops flying. Only the first matching edge counts for each UFO.
         */
        public void checkUFO_Collision_Arrow() {
            for(Arrow arrow : mArrow) {
                if(arrow.getItemState_ArrowFire()) {
                    for(UFO ufo : mUFO) {
                        if(ufo.getSwitch()) {
                            if(arrow.getRight() > ufo.getLeft() && arrow.getLeft() < ufo.getRight() && arrow.getTop() < ufo.getBottom() && arrow.getBottom() > ufo.getBottom()){
                                boom1(arrow.getX(),arrow.getTop(),5,true);
                                ufo.minusHP();
                                arrow.setItemState_ArrowFire(false);
                            }

                            else if(arrow.getRight() > ufo.getLeft() && arrow.getLeft() < ufo.getRight() && arrow.getTop() < ufo.getTop() && arrow.getBottom() > ufo.getTop()){
                                boom1(arrow.getX(),arrow.getBottom(),5,true);
                                ufo.minusHP();
                                arrow.setItemState_ArrowFire(false);
                            }

                            else if(arrow.getRight() > ufo.getLeft() && arrow.getLeft() < ufo.getLeft() && arrow.getTop() < ufo.getBottom() && arrow.getBottom() > ufo.getTop()){
                                boom1(arrow.getRight(),arrow.getY(),5,true);
                                ufo.minusHP();
                                arrow.setItemState_ArrowFire(false);
                            }
                            else if(arrow.getRight() > ufo.getRight() && arrow.getLeft() < ufo.getRight() && arrow.getTop() < ufo.getBottom() && arrow.getBottom() > ufo.getTop()){
                                boom1(arrow.getLeft(),arrow.getY(),5,true);
                                ufo.minusHP();
                                arrow.setItemState_ArrowFire(false);

                            }
                        }
                    }
                }
            }
        }

        /**
         * Lances hit UFOs the same way arrows do: one HP per hit, and the lance stops flying.
         */
        public void checkUFO_Collision_Skill1() {
            for(Skill1 skill : mSkill1) {
                if(skill.getSwitch()) {
                    for(UFO ufo : mUFO) {
                        if(ufo.getSwitch()) {
                            if(skill.getRight() > ufo.getLeft() && skill.getLeft() < ufo.getRight() && skill.getTop() < ufo.getBottom() && skill.getBottom() > ufo.getBottom()){
                                boom1(skill.getX(),skill.getTop(),5,true);
                                ufo.minusHP();
                                skill.setSwitch(false);
                            }

                            else if(skill.getRight() > ufo.getLeft() && skill.getLeft() < ufo.getRight() && skill.getTop() < ufo.getTop() && skill.getBottom() > ufo.getTop()){
                                boom1(skill.getX(),skill.getBottom(),5,true);
                                ufo.minusHP();
                                skill.setSwitch(false);
                            }

                            else if(skill.getRight() > ufo.getLeft() && skill.getLeft() < ufo.getLeft() && skill.getTop() < ufo.getBottom() && skill.getBottom() > ufo.getTop()){
                                boom1(skill.getRight(),skill.getY(),5,true);
                                ufo.minusHP();
                                skill.setSwitch(false);
                            }
                            else if(skill.getRight() > ufo.getRight() && skill.getLeft() < ufo.getRight() && skill.getTop() < ufo.getBottom() && skill.getBottom() > ufo.getTop()){
                                boom1(skill.getLeft(),skill.getY(),5,true);
                                ufo.minusHP();
                                skill.setSwitch(false);

                            }
                        }
                    }
                }
            }
        }



        /**
         * Detects the rising pad touching an active UFO, either by edge overlap or by the pad
         * centre being inside it. The first contact of each skill use plays a sound, scatters pad
         * fragments at the UFO, stops the rise and applies minusHP_10.
         */
        public void checkUFO_Collision_Skill2() {
            for(UFO ufo : mUFO) {
                if (ufo.getSwitch()) {
                    if (mPadRight > ufo.getLeft() && mPadLeft < ufo.getRight()
                            && mPadTop < ufo.getBottom() && mPadBottom > ufo.getBottom() ||
                            mPadRight > ufo.getLeft() && mPadLeft < ufo.getRight()
                                    && mPadTop < ufo.getTop() && mPadBottom > ufo.getTop() ||
                            mPadRight > ufo.getLeft() && mPadLeft < ufo.getLeft()
                                    && mPadTop < ufo.getBottom() && mPadBottom > ufo.getTop() ||
                            mPadRight > ufo.getRight() && mPadLeft < ufo.getRight()
                                    && mPadTop < ufo.getBottom() && mPadBottom > ufo.getTop() ||
                            mPad.getX() > ufo.getLeft() && mPad.getX() < ufo.getRight()
                                    && mPad.getY() > ufo.getTop() && mPad.getY() < ufo.getBottom()) {

                        // 한 번만 충돌 처리
                        if (!mSkill2_UFO_CollisionSwitch) {
                            if (mSound != null)
                                mSound.skill2_CollisionSound(mSoundEffect);
                            boom3_Pad(ufo.getX(), mPadTop);
                            // The rise speed goes to zero, and with the collision switch set,
                            // skillRunner stops speeding it up and waits for the fragments to
                            // finish.
                            mSkill2_Speed = 0;
                            ufo.minusHP_10();
                            mSkill2_UFO_CollisionSwitch = true;
                        }
                    }
                }
            }
        }

        /**
         * Bouncing bombs hit UFOs using the same three-steps-back face test as the ball; each hit
         * costs one HP and plays a random hit sound. A bomb whose getAlpha is true is skipped.
         */
        public void checkUFO_Collision_Skill3() {
            for(Skill3 skill : mSkill3) {
                for(UFO ufo : mUFO) {
                    if (ufo.getSwitch() && !skill.getAlpha()) {
                        // 이전 위치(속도 * 3)로 어느 면에 닿았는지 판정 후 반사

                        if (skill.getTop() - skill.getSpeedY() * 3 > ufo.getBottom() && skill.getRight() > ufo.getLeft() && skill.getLeft() < ufo.getRight() && skill.getTop() < ufo.getBottom() && skill.getBottom() > ufo.getBottom()) {
                            skill.setSpeedY(-skill.getSpeedY());
                            if (mSound != null)
                                mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                            ufo.minusHP();
                        } else if (skill.getBottom() - skill.getSpeedY() * 3 < ufo.getTop() && skill.getRight() > ufo.getLeft() && skill.getLeft() < ufo.getRight() && skill.getTop() < ufo.getTop() && skill.getBottom() > ufo.getTop()) {
                            skill.setSpeedY(-skill.getSpeedY());
                            if (mSound != null)
                                mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                            ufo.minusHP();
                        } else if (skill.getRight() - skill.getSpeedX() * 3 < ufo.getLeft() && skill.getRight() > ufo.getLeft() && skill.getLeft() < ufo.getLeft() && skill.getTop() < ufo.getBottom() && skill.getBottom() > ufo.getTop()) {
                            skill.setSpeedX(-skill.getSpeedX());
                            if (mSound != null)
                                mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                            ufo.minusHP();
                        } else if (skill.getLeft() - skill.getSpeedX() * 3 > ufo.getRight() && skill.getRight() > ufo.getRight() && skill.getLeft() < ufo.getRight() && skill.getTop() < ufo.getBottom() && skill.getBottom() > ufo.getTop()) {
                            skill.setSpeedX(-skill.getSpeedX());
                            if (mSound != null)
                                mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                            ufo.minusHP();
                        }
                    }
                }
            }
        }

        /**
         * For each active UFO k, advances its counter and places its two shots, slots 2k and 2k+1
         * in mUFO_Attack, at the UFO's x and radar top.
         */
        public void ufoAttackAction() {
            if(mUFO[0].getSwitch()) {
                mUFO[0].setCountAndXY();
                mUFO_Attack[0].setXY(mUFO[0].getX(),mUFO[0].getRadarTop());
                mUFO_Attack[1].setXY(mUFO[0].getX(),mUFO[0].getRadarTop());
            }
            if(mUFO[1].getSwitch()) {
                mUFO[1].setCountAndXY();
                mUFO_Attack[2].setXY(mUFO[1].getX(),mUFO[1].getRadarTop());
                mUFO_Attack[3].setXY(mUFO[1].getX(),mUFO[1].getRadarTop());
            }
            if(mUFO[2].getSwitch()) {
                mUFO[2].setCountAndXY();
                mUFO_Attack[4].setXY(mUFO[2].getX(),mUFO[2].getRadarTop());
                mUFO_Attack[5].setXY(mUFO[2].getX(),mUFO[2].getRadarTop());
            }
            if(mUFO[3].getSwitch()) {
                mUFO[3].setCountAndXY();
                mUFO_Attack[6].setXY(mUFO[3].getX(),mUFO[3].getRadarTop());
                mUFO_Attack[7].setXY(mUFO[3].getX(),mUFO[3].getRadarTop());
            }
            if(mUFO[4].getSwitch()) {
                mUFO[4].setCountAndXY();
                mUFO_Attack[8].setXY(mUFO[4].getX(),mUFO[4].getRadarTop());
                mUFO_Attack[9].setXY(mUFO[4].getX(),mUFO[4].getRadarTop());
            }
            if(mUFO[5].getSwitch()) {
                mUFO[5].setCountAndXY();
                mUFO_Attack[10].setXY(mUFO[5].getX(),mUFO[5].getRadarTop());
                mUFO_Attack[11].setXY(mUFO[5].getX(),mUFO[5].getRadarTop());
            }
            if(mUFO[6].getSwitch()) {
                mUFO[6].setCountAndXY();
                mUFO_Attack[12].setXY(mUFO[6].getX(),mUFO[6].getRadarTop());
                mUFO_Attack[13].setXY(mUFO[6].getX(),mUFO[6].getRadarTop());
            }
            if(mUFO[7].getSwitch()) {
                mUFO[7].setCountAndXY();
                mUFO_Attack[14].setXY(mUFO[7].getX(),mUFO[7].getRadarTop());
                mUFO_Attack[15].setXY(mUFO[7].getX(),mUFO[7].getRadarTop());
            }
            if(mUFO[8].getSwitch()) {
                mUFO[8].setCountAndXY();
                mUFO_Attack[16].setXY(mUFO[8].getX(),mUFO[8].getRadarTop());
                mUFO_Attack[17].setXY(mUFO[8].getX(),mUFO[8].getRadarTop());
            }
            if(mUFO[9].getSwitch()) {
                mUFO[9].setCountAndXY();
                mUFO_Attack[18].setXY(mUFO[9].getX(),mUFO[9].getRadarTop());
                mUFO_Attack[19].setXY(mUFO[9].getX(),mUFO[9].getRadarTop());
            }
        }

        /**
         * A UFO shot hits when it is active and its centre is within three ball radii of the pad
         * centre, which is 90 px for a radius of 30. Each hit costs 3 HP, makes the pad blink and
         * spawns a pad-hit burst.
         */
        public void checkUFO_AttackCollision() {
            mItemState.getItemState_LengthUp();
            for(UFO_Attack attack : mUFO_Attack) {
                float dx = mPad.getX() - attack.getX();
                float dy = mPad.getY() - attack.getY();
                float distance = (float) Math.sqrt(dx * dx + dy * dy);
                if (attack.getSwitch() && mBallRadius* 3 > distance) {
                    mHP-=3;
                    mPad.setAlphaSwitch(true);
                    mPad.setAlphaIndex123(0);
                    boom2_2(mPad.getX(),mPad.getY());
                    attack.setSwitch(false);
                }
            }
        }




        /**
         * Starts a burst of up to 15 small particles at a point, taken from idle particles in the
         * pool. With check true it also plays a hit sound and rolls for an item drop, which the
         * wall bounces skip.
         */
        public void boom1(float x, float y, int direction, boolean check) {
            if(check) {
                if (mSound != null)
                    mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                // 아이템표출
                setItemPercent(x,y);
            }

            int count = 0;
            for(Boom1 b : mBoom1) {
                if(!b.getCollisionCheck()) {
                    b.setLocationAndSpeedXY(x, y);
                    b.setDirection(direction);
                    b.setCollisionCheck(true);
                    ++count;
                }
                // Stops after 15 particles; if fewer are idle, the burst is smaller.
                if(count >= 5 * 3)
                    break;
            }
        }


        /**
         * Meteor hit effect: rolls for an item, starts one burst from the pool, and plays the
         * meteor sound on one hit in ten.
         */
        public void boom2_1(float x, float y) {
            if (mMeteorBoomCount == 0 && mSound != null)
                mSound.meteorHitSound(mRan.nextInt(2), mSoundEffect);
            setItemPercent(x, y);
            for (Boom2 imageDraw : mBoom2) {
                if (!imageDraw.getCollisionCheck()) {
                    imageDraw.setXY(x, y);
                    imageDraw.setCollisionCheck(true);
                    break;
                }
            }

            mMeteorBoomCount += 1;
            if (mMeteorBoomCount >= 10)
                mMeteorBoomCount = 0;
        }

        /**
         * Pad-damage effect: sound plus one burst from the 10-slot pool. All of its callers are HP
         * losses.
         */
        public void boom2_2(float x, float y) {
            if (mSound != null)
                mSound.padHitSound(mSoundEffect);
            for (Boom2 imageDraw : mBoom3) {
                if (!imageDraw.getCollisionCheck()) {
                    imageDraw.setXY(x, y);
                    imageDraw.setCollisionCheck(true);
                    break;
                }
            }
        }

        /**
         * Starts every idle pad fragment, up to 100, each with a random direction code from 1 to
         * 5.
         */
        public void boom3_Pad(float x, float y) {
            for (Boom1 imageDraw : mBoom4_Pad) {
                if (!imageDraw.getCollisionCheck()) {
                    imageDraw.setLocationAndSpeedXY(x, y);
                    imageDraw.setDirection(mRan.nextInt(5) + 1);
                    imageDraw.setCollisionCheck(true);
                }
            }
        }

        /**
         * Starts up to 20 idle UFO fragments, all with direction code 5.
         */
        public void boom3_UFO(float x, float y) {
            int boomCount = 0;
            for (Boom1 imageDraw : mBoom4_UFO) {
                if (!imageDraw.getCollisionCheck()) {
                    imageDraw.setLocationAndSpeedXY(x, y);
                    imageDraw.setDirection(5);
                    imageDraw.setCollisionCheck(true);
                    boomCount += 1;
                    if (boomCount >= 20)
                        break;

                }
            }
        }

        /**
         * Rolls for a drop at a hit point. Rolls 5, 10, 15, 20 and 25 give one power-up each;
         * rolls below 100 otherwise go to a coin roll; rolls of 100 or more give nothing.
         */
        public void setItemPercent(float x, float y) {
            // With the default 70, each power-up has a 1 in 70 chance. Under Meteor the bound is
            // 300, so each falls to 1 in 300, and 200 of those 300 rolls skip the coin roll.
            int itemRan = mRan.nextInt(mItemPercent);
            switch (itemRan) {
                case 5:
                    itemLocationSet(x, y, 4);        // 운석
                    break;
                case 10:
                    itemLocationSet(x, y, 5);        // 사이즈 업
                    break;
                case 15:
                    itemLocationSet(x, y, 6);        // 마그네틱
                    break;
                case 20:
                    itemLocationSet(x, y, 7);        // 길이 업
                    break;
                case 25:
                    itemLocationSet(x, y, 8);        // 불타는 화살
                    break;
                default:
                    if (itemRan >= 100)
                        return;
                    // The coin roll covers 0 to 29: 0 drops item 3, 1 to 3 drop item 1, 4 to 9
                    // drop item 2, and 10 to 29 drop nothing, so a third of these rolls give
                    // coins.
                    int coinRan = mRan.nextInt(30);
                    if (coinRan == 0) {
                        itemLocationSet(x, y, 3);    // 코인 10개
                    } else if (coinRan >= 1 && coinRan <= 3) {
                        itemLocationSet(x, y, 1);    // 코인 1개
                    } else if (coinRan >= 4 && coinRan <= 9) {
                        itemLocationSet(x, y, 2);    // 코인 5개
                    }
            }
        }

        /**
         * Puts the drop on the first idle sprite in the pool. With all 50 in use, nothing drops.
         */
        public void itemLocationSet(float x, float y, int itemNumber) {
            for (ItemDraw drawItem : mItemDraw) {
                if (!drawItem.getDrawCheck()) {
                    drawItem.setItemNumber(itemNumber);
                    drawItem.setXY(x, y);
                    drawItem.setDrawCheck(true);
                    break;
                }
            }
        }

        /**
         * Collects falling items with the pad. Type 10 is a hazard that costs 4 HP, the others
         * give coins or add ten seconds to an effect timer. With Magnet on, an item is collected
         * when its centre comes within three radii of the pad centre instead of landing on top.
         */
        public void checkItemCollision() {
            // Same crossing multiplier idea as checkPadCollision, with steps 10, 3 and 1.
            int glide = 1;
            if (mItemState.getItemState_LengthUp()) {
                glide = 10;
            } else if (mPadY_Location != 0) {
                glide = 3;
            }

            for (ItemDraw drawItem : mItemDraw) {
                // Hazards are tested against the pad's hit points rather than its full width, with
                // a multiplier of 1; that assignment also stays in effect for the items after it
                // in this loop.
                if (drawItem.getItemNumber() == 10) {
                    glide = 1;
                    if (drawItem.getDrawCheck() && drawItem.getBottom() >= mPadTop && (drawItem.getBottom() - (drawItem.getSpeedY() * glide)) <= mPadTop &&
                            drawItem.getRight() >= mPad.getLeftHitPoint() && drawItem.getLeft() <= mPad.getRightHitPoint()) {
                        mHP -= 4;
                        boom2_2(mPad.getX(), mPad.getY());
                        mPad.setAlphaSwitch(true);
                        mPad.setAlphaIndex123(0);
                        drawItem.setDrawCheck(false);
                    }
                } else {
                    if (!mItemState.getItemState_Magnet()) {
                        if (drawItem.getDrawCheck() && drawItem.getBottom() >= mPadTop && (drawItem.getBottom() - (drawItem.getSpeedY() * glide)) <= mPadTop &&
                                drawItem.getRight() >= mPadLeft && drawItem.getLeft() <= mPadRight) {
                            // Types 1 to 3 give 1, 5 or 10 coins. Types 4 to 8 add ten seconds to
                            // Meteor, SizeUp, Magnet, LengthUp or ArrowFire.
                            switch (drawItem.getItemNumber()) {
                                case 1:
                                    mCoin += 1;
                                    break;
                                case 2:
                                    mCoin += 5;
                                    break;
                                case 3:
                                    mCoin += 10;
                                    break;
                                case 4:
                                    mItemTimer_Meteor += 10;
                                    break;
                                case 5:
                                    mItemTimer_SizeUp += 10;
                                    // Picking up SizeUp also moves the ball up by three radii.
                                    mBall.setY(mBall.getY() - (mBallRadius * 3));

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

                            // The labels are refreshed right away instead of waiting for the next
                            // MP-timer tick.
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

                            drawItem.setDrawCheck(false);
                            if (mSound != null) {
                                // Coin pickups and power-up pickups play different sounds.
                                if (drawItem.getItemNumber() <= 3)
                                    mSound.itemEatSound(1, mSoundEffect);
                                else
                                    mSound.itemEatSound(0, mSoundEffect);
                            }
                        }
                    } else {

                        // Under Magnet, collection is a square test of plus or minus three ball
                        // radii around the item centre.
                        if (drawItem.getDrawCheck() && mPad.getX() <= drawItem.getX() + mBallRadius * 3 && mPad.getX() >= drawItem.getX() - mBallRadius * 3 &&
                                mPad.getY() <= drawItem.getY() + mBallRadius * 3 && mPad.getY() >= drawItem.getY() - mBallRadius * 3) {

                            switch (drawItem.getItemNumber()) {
                                case 1:
                                    mCoin += 1;
                                    break;
                                case 2:
                                    mCoin += 5;
                                    break;
                                case 3:
                                    mCoin += 10;
                                    break;
                                case 4:
                                    mItemTimer_Meteor += 10;
                                    break;
                                case 5:
                                    mItemTimer_SizeUp += 10;
                                    mBall.setY(mBall.getY() - (mBallRadius * 3));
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
                                public void run() {
                                    mItemText_Meteor.setText(String.valueOf(mItemTimer_Meteor));
                                    mItemText_SizeUp.setText(String.valueOf(mItemTimer_SizeUp));
                                    mItemText_Magnet.setText(String.valueOf(mItemTimer_Magnet));
                                    mItemText_LengthUp.setText(String.valueOf(mItemTimer_LengthUp));
                                    mItemText_ArrowFire.setText(String.valueOf(mItemTimer_ArrowFire));
                                }
                            });

                            drawItem.setDrawCheck(false);
                            if (mSound != null) {
                                if (drawItem.getItemNumber() <= 3)
                                    mSound.itemEatSound(1, mSoundEffect);
                                else
                                    mSound.itemEatSound(0, mSoundEffect);
                            }
                        }
                    }
                }
            }
        }

        /**
         * A block with no hardness left that still exists is a falling thorn. Touching the pad
         * between its hit points costs 3 HP and removes the thorn.
         */
        public void checkThornCollision() {
            // The crossing multiplier is 3 under LengthUp and 1 otherwise; button movement does
            // not change it here.
            int glide = 1;
            if (mItemState.getItemState_LengthUp())
                glide = 3;

            for (ThornBlock block : mBlockList) {
                // Intact blocks and removed ones are both skipped; only falling thorns reach the
                // hit test.
                if (block.getHard() > 0)
                    continue;
                if (!block.getIsExist())
                    continue;

                if (block.getThornBottom() >= mPadTop && (block.getThornBottom() - (block.getSpeedY() * glide)) <= mPadTop &&
                        block.getRight() >= mPad.getLeftHitPoint() && block.getLeft() <= mPad.getRightHitPoint()) {
                    mHP -= 3;
                    mPad.setAlphaSwitch(true);
                    mPad.setAlphaIndex123(0);
                    boom2_2(mPad.getX(), mPad.getY());
                    block.setIsExist(false);
                }
            }
        }



        /**
         * Turns each item effect on the first frame its timer is positive and off the first frame
         * it reaches zero, with the item state flags making each switch happen once.
         */
        public void itemState_ShowAndApply() {


            // 운석 탄환
            if (mItemTimer_Meteor >= 1) {
                if (!mItemState.getItemState_Meteor()) { // 보여지고 적용될 수 있게 한다.
                    ViewAlpha.setOnUiThread(HardStage1_5_SurfaceView.this, 1.0f, mItemImage_Meteor, mItemText_Meteor);
                    // While Meteor is on, the drop roll bound is 300 instead of the saved value,
                    // so drops come less often for the piercing ball; the saved value comes back
                    // when it ends.
                    mItemPercent = 300;
                    mBall.setItemState_Meteor(true);
                    mItemState.setItemState_Meteor(true);
                }
            } else if (mItemState.getItemState_Meteor()) { // 적용되지 않고 보이지 않게 한다.
                ViewAlpha.setOnUiThread(HardStage1_5_SurfaceView.this, 0.0f, mItemImage_Meteor, mItemText_Meteor);
                mItemPercent = mSP.getInt("Item Percent", 70);
                mBall.setItemState_Meteor(false);
                mItemState.setItemState_Meteor(false);
            }


            // 사이즈 업
            if (mItemTimer_SizeUp >= 1) {
                if (!mItemState.getItemState_SizeUp()) { // 보여지고 적용될 수 있게 한다.
                    ViewAlpha.setOnUiThread(HardStage1_5_SurfaceView.this, 1.0f, mItemImage_SizeUp, mItemText_SizeUp);
                    // SizeUp triples the ball's radius; when it ends, the radius returns to
                    // mBallRadius.
                    mBall.setRadius(mBallRadius * 3);
                    mBall.setItemState_SizeUp(true);
                    mItemState.setItemState_SizeUp(true);
                }
            } else if (mItemState.getItemState_SizeUp()) { // 적용되지 않고 보이지 않게 한다.
                ViewAlpha.setOnUiThread(HardStage1_5_SurfaceView.this, 0.0f, mItemImage_SizeUp, mItemText_SizeUp);
                mBall.setRadius(mBallRadius);
                mBall.setItemState_SizeUp(false);
                mItemState.setItemState_SizeUp(false);
            }


            // 마그넷 - 공은 빨려오지 않는다. 아이템만 바 쪽으로 끌려온다.
            if (mItemTimer_Magnet >= 1) {
                // Magnet first gives every pooled item a speed of one radius on each axis, then
                // steers each drawn item toward the pad on every frame.
                if (!mItemState.getItemState_Magnet()) { // 보여지고 적용될 수 있게 한다.
                    for (ItemDraw d : mItemDraw) {
                        d.setSpeedXY(mBallRadius, mBallRadius);
                    }
                    ViewAlpha.setOnUiThread(HardStage1_5_SurfaceView.this, 1.0f, mItemImage_Magnet, mItemText_Magnet);
                    mItemState.setItemState_Magnet(true);
                }

                for (ItemDraw d : mItemDraw) {
                    if (d.getDrawCheck()) {

                        // Hazard items are not pulled and keep falling at a third of a radius per
                        // frame.
                        if (d.getItemNumber() == 10) { // 10번 아이템은 끌려오지 않고 아래로만 떨어진다.
                            d.setSpeedXY(0, mBallRadius / 3);

                        } else {
                            if (mPad.getX() > d.getX()) { // 바의 x 방향으로 이동한다.
                                d.setSpeedX(mBallRadius);
                            } else if (mPad.getX() < d.getX()) {
                                d.setSpeedX(-mBallRadius);
                            }

                            // Within three radii of the pad on an axis, the item snaps onto the
                            // pad's coordinate so it does not overshoot and wobble.
                            if ((mPad.getX() <= d.getX() + mBallRadius * 3) && (mPad.getX() >= d.getX() - mBallRadius * 3)) {
                                d.setX(mPad.getX());
                            }


                            if (mPad.getY() > d.getY()) { // 바의 y 방향으로 이동한다.
                                d.setSpeedY(mBallRadius);
                            } else if (mPad.getY() < d.getY()) {
                                d.setSpeedY(-mBallRadius);
                            }

                            if ((mPad.getY() <= d.getY() + mBallRadius * 3) && (mPad.getY() >= d.getY() - mBallRadius * 3)) {
                                d.setY(mPad.getY());
                            }

                        }
                    }
                }
            } else if (mItemState.getItemState_Magnet()) { // 적용되지 않고 보이지 않게 한다.
                // When Magnet ends, every item goes back to a plain downward drift.
                for (ItemDraw d : mItemDraw) {
                    d.setSpeedXY(0, mBallRadius / 3);
                }
                ViewAlpha.setOnUiThread(HardStage1_5_SurfaceView.this, 0.0f, mItemImage_Magnet, mItemText_Magnet);
                mItemState.setItemState_Magnet(false);
            }


            // 길이업
            if (mItemTimer_LengthUp >= 1) {
                if (!mItemState.getItemState_LengthUp()) { // 보여지고 적용될 수 있게 한다.
                    // LengthUp triples the pad's half width and sets its edge parameter to 12
                    // instead of 4; touch then moves the pad freely in both directions.
                    mPad.setLeftRight(mPad.getX() - mPadHalfWidth * 3, mPad.getX() + mPadHalfWidth * 3, 12);
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                    ViewAlpha.setOnUiThread(HardStage1_5_SurfaceView.this, 1.0f, mItemImage_LengthUp, mItemText_LengthUp);
                    mItemState.setItemState_LengthUp(true);
                }
            } else if (mItemState.getItemState_LengthUp()) { // 적용되지 않고 보이지 않게 한다.
                mPad.setLeftRight(mPad.getX() - mPadHalfWidth, mPad.getX() + mPadHalfWidth, 4);
                // Restores the resting height saved in readyObject, so button-driven vertical
                // movement starts again from the original position.
                mPadBasicTop = mPadBasicTopBackup;
                mPadBasicBottom = mPadBasicBottomBackup;
                ViewAlpha.setOnUiThread(HardStage1_5_SurfaceView.this, 0.0f, mItemImage_LengthUp, mItemText_LengthUp);
                mItemState.setItemState_LengthUp(false);
            }


            // 화살발사
            if (mItemTimer_ArrowFire >= 1) {
                // This only raises the flag; mArrowFireTask reads it and launches arrows at its
                // own rate.
                if (!mItemState.getItemState_ArrowFire()) { // 보여지고 적용될 수 있게 한다.
                    ViewAlpha.setOnUiThread(HardStage1_5_SurfaceView.this, 1.0f, mItemImage_ArrowFire, mItemText_ArrowFire);
                    mItemState.setItemState_ArrowFire(true);
                }
            } else if (mItemState.getItemState_ArrowFire()) { // 적용되지 않고 보이지 않게 한다.
                ViewAlpha.setOnUiThread(HardStage1_5_SurfaceView.this, 0.0f, mItemImage_ArrowFire, mItemText_ArrowFire);
                mItemState.setItemState_ArrowFire(false);
            }

        }


        /**
         * Runs the equipped skill each frame: lance collisions for skill 1, the pad flight for
         * skill 2, and bomb collisions for skill 3 while bombs are out.
         */
        public void skillRunner() {

            if (mSkill1_Equip) {
                checkBlockCollision_Skill1();
                checkUFO_Collision_Skill1();


            } else if (mSkill2_Equip && mSkill2_Switch) {
                // While the pad is still below the top of the screen, it rises by the current
                // speed and hits blocks and UFOs along the way. Once pinned at 0, this branch is
                // skipped because the top equals 0.
                if (mPadTop > -1 && mPadTop != 0) {
                    mPad.setTopBottom(mPadTop - mSkill2_Speed, mPadBottom - mSkill2_Speed);
                    checkBlockCollision_Skill2();
                    checkUFO_Collision_Skill2();


                    // After a UFO hit, the skill ends only when every pad fragment has finished.
                    // Then the pad returns to the position saved at skill start and the ball and
                    // items are unfrozen.
                    if (mSkill2_UFO_CollisionSwitch) {
                        int tempCount = 0;

                        for (Boom1 b : mBoom4_Pad) {
                            if (b.getCollisionCheck()) { // collisionCheck가 됐다는 말은 표시중인 '폭파'가 있다는 말이다!
                                tempCount++;
                            }
                        }

                        if (tempCount == 0) { // tempCount가 0이면 모든 폭파가 사라진 것이다.
                            mSkill2_UFO_CollisionSwitch = false;
                            mSkill2_Switch = false; // 운동에너지 스위치를 끈다.
                            mPad.setTopBottom(mPad.getTopBackup(), mPad.getBottomBackup()); // 바의 위치를 원래대로 복원
                            skill2_End();
                        }

                    }


                    if (!mSkill2_UFO_CollisionSwitch) { // 광선을 쏘지 않는다면 올라가는 속도를 올린다.
                        // The speed grows by one each frame, so after n frames the pad has risen
                        // 0+1+...+(n-1) pixels; for example, 190 px after 20 frames.
                        mSkill2_Speed++;
                    }


                } else if (!mSkill2_UFO_CollisionSwitch) { // 광선을 쏘지 않는다면 감지 가능!
                    // A top below -1 means the pad has passed the top of the screen. It bursts
                    // there once and then stays pinned to the top edge.
                    if (mPadTop < -1 && mPadTop != 0) { // 여기는 '완전히 올라간후' 처리로직이다. 완전히 올라간 후 mPadTop가 음수가 된다.

                        if (mSound != null) {
                            mSound.skill2_CollisionSound(mSoundEffect);
                        }

                        boom3_Pad(mPad.getX(), 0);
                        mSkill2_Speed = 0;
                        mPad.setTop(0);
                        mPad.setBottom(0 + mPadHalfHeight * 2); // 바를 화면 맨 위에 붙인다.

                    }

                    // The pad stays pinned at the top on each frame until its fragments finish,
                    // then goes back to its saved position.
                    mPad.setTop(0);
                    mPad.setBottom(0 + mPadHalfHeight * 2);

                    int temp = 0;
                    for (Boom1 b : mBoom4_Pad) {
                        if (b.getCollisionCheck()) {
                            temp++;
                        }
                    }
                    if (temp == 0) {
                        mSkill2_Switch = false;
                        mPad.setTopBottom(mPad.getTopBackup(), mPad.getBottomBackup()); // 바의 위치를 원래대로 복원
                        skill2_End();
                    }

                }

            } else if (mSkill3_Equip) {
                // Bomb collisions run only while the bombs are out; the MP timer clears the switch
                // when MP runs out.
                if (mSkill3_Switch) {
                    checkWallCollision_Skill3();
                    checkPadCollision_Skill3();
                    checkBlockCollision_Skill3();
                    checkUFO_Collision_Skill3();
                }


            }

        }

        /**
         * Bombs bounce off all four screen edges, the bottom included, so unlike the ball they
         * cannot be lost. Each flip happens only while moving toward that edge.
         */
        public void checkWallCollision_Skill3() {
            for (Skill3 s : mSkill3) {
                if ((s.getLeft() <= 0 && s.getSpeedX() <= 0) || (s.getRight() >= mScreenWidth && s.getSpeedX() >= 0)) {
                    s.setSpeedX(-s.getSpeedX());
                }
                if ((s.getTop() <= 0 && s.getSpeedY() < 0) || (s.getBottom() >= mScreenHeight && s.getSpeedY() > 0)) {
                    s.setSpeedY(-s.getSpeedY());
                }
            }

        }


        /**
         * Bounces bombs off the pad's top edge with the same crossing multiplier, steering and
         * 1.5-radius speed cap that checkPadCollision uses for the ball, but without the boost to
         * upward speed.
         */
        public void checkPadCollision_Skill3() {
            for (Skill3 s : mSkill3) {
                int tempCheck;
                if (mItemState.getItemState_LengthUp()) {
                    tempCheck = 10;
                } else if (mPadY_Location != 0) {
                    tempCheck = 3;
                } else {
                    tempCheck = 1;
                }

                if ((s.getBottom() >= mPadTop) && (s.getBottom() - s.getSpeedY() * tempCheck <= mPadTop)
                        && (mPadLeft <= s.getRight()) && (mPadRight >= s.getLeft())) {
                    s.setSpeedY(-s.getSpeedY());

                    // 여기서부터 x의 반사각으로 공의 운동에너지 제어
                    if ((mPadLeft <= s.getRight()) && (mPad.getLeftSpeedSet() >= s.getX())) {
                        // 패드의 왼쪽 부분에 맞으면 왼쪽으로 가속한다 (최대 속도 제한)
                        if (s.getSpeedX() > -mBallRadius * 1.5f) {
                            s.setSpeedX(s.getSpeedX() - mBallRadius / 3);
                        } else if (s.getSpeedX() < -mBallRadius * 1.5f) {
                            s.setSpeedX(-mBallRadius * 1.5f);
                        }
                    }
                    if ((mPadRight >= s.getLeft()) && (mPad.getRightSpeedSet() <= s.getX())) {
                        if (s.getSpeedX() < mBallRadius * 1.5f) {
                            s.setSpeedX(s.getSpeedX() + mBallRadius / 3);
                        } else if (s.getSpeedX() > mBallRadius * 1.5f) {
                            s.setSpeedX(mBallRadius * 1.5f);
                        }
                    }
                }
            }
        }


        /**
         * Bombs bounce off blocks and damage them through setCollision, without effects, sounds or
         * item rolls.
         */
        public void checkBlockCollision_Skill3() {

            for (Skill3 s : mSkill3) {
                ThornBlock left = getBlock(s.getLeft(), s.getY());
                ThornBlock top = getBlock(s.getX(), s.getTop());
                ThornBlock right = getBlock(s.getRight(), s.getY());
                ThornBlock bottom = getBlock(s.getX(), s.getBottom());


                if ((left != null) && ((left.getHard()) > 0)) {
                    s.setSpeedX(-s.getSpeedX());
                    left.setCollision();
                }
                if ((top != null) && ((top.getHard()) > 0)) {
                    s.setSpeedY(-s.getSpeedY());
                    top.setCollision();
                }
                if ((right != null) && ((right.getHard()) > 0)) {
                    s.setSpeedX(-s.getSpeedX());
                    right.setCollision();
                }
                if ((bottom != null) && ((bottom.getHard()) > 0)) {
                    s.setSpeedY(-s.getSpeedY());
                    bottom.setCollision();
                }
            }
        }


        ///////////////////////////// 블록 브레이크 게임을 처리해주는 뷰.
        public void readyObject(int screenWidth, int screenHeight)
        {
            //화면 크기 확보!
            mObjectList = new ArrayList<>();
            // Called once before the first frames: creates every game object, sizes the HUD bars
            // and places the item labels. Every size derives from mBallRadius, which is the
            // shorter screen side divided by 40.
            mBlockList = new ArrayList<>();
            // Integer division, so for a 1080-wide portrait screen the radius is 27.
            mBallRadius = screenWidth < screenHeight ? screenWidth / 40 : screenHeight / 40;

            //이미지 로드!!
            ImageSetting imageSetting = new ImageSetting(getResources(), mBallRadius, 100, 100, 100, 100, "Hard Stage UFO");

            //도형을 그리기 위한 mPaint 객체!
            mPaint = new Paint();
            // Centred, anti-aliased text is what the title and CLEAR messages use, both drawn at
            // screen-centre x.
            mPaint.setAntiAlias(true);
            mPaint.setColor(Color.WHITE);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setTextSize(mBallRadius * 2);
            mPaint.setTextAlign(Paint.Align.CENTER);

            //공유객체 선언!!
            mBall = new Ball(imageSetting, mBallRadius, mSP.getInt("Ball Color", Color.WHITE), screenWidth / 2, screenHeight / 1.5f);

            //패드 선언!!
            mPadHalfWidth = screenWidth / 5;
            // The pad's half width is a fifth of the screen width, so the pad spans 40 percent of
            // it; its half height is 1.5 percent of the screen height.
            mPadHalfHeight = screenHeight * 0.015f;
            // The pad rests six ball radii above the top of the life label, which means the label
            // must already be laid out when this runs.
            mPadBasicTop = mLifeShowText.getTop() - mBallRadius * 6 - mPadHalfHeight;
            mPadBasicBottom = mLifeShowText.getTop() - mBallRadius * 6 + mPadHalfHeight;
            mPadBasicTopBackup = mPadBasicTop;
            mPadBasicBottomBackup = mPadBasicBottom;
            // Buttons can lift the pad up to six more radii above its resting top.
            mPadBasicTopLimit = mPadBasicTop - mBallRadius * 6;
            mPadBasicBottomLimit = screenHeight;

            // The pad starts centred horizontally at its resting height; the colour values come
            // from saved customisation.
            mPad = new Pad(imageSetting, (screenWidth / 2 - mPadHalfWidth), mPadBasicTop, (screenWidth / 2 + mPadHalfWidth),
                    mPadBasicBottom, mBallRadius, mSP.getInt("Pad Color", Color.WHITE),
                    mSP.getInt("Pad Hit Point Color", Color.BLUE), mSP.getInt("Pad Side Color", Color.RED));

            //블록 선언!!
            mBlockWidth = screenWidth / 10;
            mBlockHeight = screenHeight / 20;
            float left, top, right, bottom;
            {
                // Builds the 10x10 grid in row-major order, so block i is at column i % 10 and row
                // i / 10, which matches the index getBlock computes.
                for (int i = 0; i < 100; i++)
                {
                    left = mBlockWidth * (i % 10); //블록 가로 들어가는 개수가 10개
                    top = mBlockHeight * (i / 10); //블록 세로 들어가는 개수가 10개
                    right = left + mBlockWidth;
                    bottom = top + mBlockHeight;
                    // Every cell is a thorn block, all given the same arguments.
                    mBlockList.add(new ThornBlock(left, top, right, bottom, 1, mBallRadius, screenWidth, screenHeight, imageSetting.getThorn3_Image(), 3, 6));
                }
            }

            //오브젝트 리스트 객체들 삽입!
            mObjectList.addAll(mBlockList);
            // The 100 blocks were added first, so list positions 0 to 99 are grid cells. The pad,
            // the ball and everything after follow in drawing order.
            mObjectList.add(mPad);
            mObjectList.add(mBall);

            //UFO 등록!!
                for (int i = 0; i < mUFO.length; i++)
                {
                    // All ten UFOs are created with the same arguments; each UFO's own class
                    // decides where it actually goes.
                    mUFO[i] = new UFO(imageSetting, mBallRadius, mScreenWidth / 2, mScreenHeight / 2, mScreenWidth, mScreenHeight, 100);
                    mObjectList.add(mUFO[i]);
                }

            //UFO 탄알 등록!!
                for (int i = 0; i < mUFO_Attack.length; i++)
                {
                    // Twenty shots, two per UFO, matching the slot pairs in ufoAttackAction.
                    mUFO_Attack[i] = new UFO_Attack(mBallRadius, mBallRadius * 2, screenWidth, screenHeight);
                    mObjectList.add(mUFO_Attack[i]);
                }

            //각종 이펙트 등록!!
            //공 터지는 이펙트 등록!!
            for(int i=0;i<mBoom1.length;i++)
            {
                // Wall and hit sparks use the player's saved ball colour.
                mBoom1[i] = new Boom1(mBallRadius,mSP.getInt("Ball Color",Color.WHITE));
                mObjectList.add(mBoom1[i]);
            }

            //공 속성 스킬로 터지는 이펙트 등록! (붉은색 값)
            for(int i=0; i<mBoom2.length; i++)
            {
                mBoom2[i] = new Boom2(mBallRadius,Color.RED,Color.YELLOW);
                mObjectList.add(mBoom2[i]);
            }

            //공 속성 스킬로 터지는 이펙트 등록! (검정 값)
            for(int i=0; i<mBoom3.length; i++)
            {
                mBoom3[i] = new Boom2(mBallRadius,Color.BLACK,Color.WHITE);
                mObjectList.add(mBoom3[i]);
            }


            //패드의 움직임에 따른 이펙트 등록!!
            for(int i =0; i<mBoom4_Pad.length;i++) {
                // The pad fragments are split into thirds, white, gray and black, and their
                // speed-loss value is halved.
                if (i <= 32)    // 0~32
                {
                    mBoom4_Pad[i] = new Boom1(mBallRadius*2,Color.WHITE);
                } else if (i >= 33 && i <= 66)  // 33~66
                {
                    mBoom4_Pad[i] = new Boom1(mBallRadius*2,Color.GRAY);
                } else if (i >= 67 && i <= 99) // 67~99
                {
                    mBoom4_Pad[i] = new Boom1(mBallRadius*2,Color.BLACK);
                }

                //기본속도 변화
                mBoom4_Pad[i].setSpeedMinus(mBoom4_Pad[i].getSpeedMinus()/2f);
                mObjectList.add(mBoom4_Pad[i]);
            }

            //보스 적 이펙트 등록!!
            for(int i=0;i<mBoom4_UFO.length;i++)
            {
                // UFO fragments are created with colour 0 and then given a three-colour set
                // instead.
                mBoom4_UFO[i] = new Boom1(mBallRadius*3,0);
                mBoom4_UFO[i].setColor(Color.WHITE,Color.GRAY,Color.BLACK);
                mBoom4_UFO[i].setColorIndex(3);
                mObjectList.add(mBoom4_UFO[i]);
            }

            //공유아이템 등록!!
            for(int i=0; i<mItemDraw.length;i++)
            {
                // The item pool is added after the effects, so falling items draw on top of them.
                mItemDraw[i] = new ItemDraw(imageSetting,mBallRadius,screenHeight);
                mObjectList.add(mItemDraw[i]);
            }

            //화살 등록!!
            for(int i =0;i<mArrow.length;i++)
            {
                mArrow[i] = new Arrow(imageSetting,mBallRadius);
                mObjectList.add(mArrow[i]);
            }

            //스킬 등록!!
            if (mSkillState == true) {
                // Skill objects exist only when a skill is equipped. Skill 2 uses the pad itself,
                // so it gets no objects of its own.
                float leftStartX, rightStartX;

                //왼쪽, 오른쪽 스킬 이미지 생성위치 지정해주기!
                leftStartX = screenWidth / 2;
                rightStartX = screenWidth / 2;
                // Lances fan out from the centre in steps of a fifteenth of the screen width:
                // lance 0 at the centre, odd lances to the left, even ones to the right. For a
                // width of 1080 the step is 72, so lance 1 is at 468 and lance 2 at 612.
                float x = screenWidth / 15;


                if (mSkill1_Equip == true) {
                    for (int count = 0; count < mSkill1.length; count++) {
                        if (count == 0) {
                            mSkill1[count] = new Skill1(imageSetting.getSkill1_Image(), screenWidth / 2, screenHeight, mBallRadius);
                            mObjectList.add(mSkill1[count]);
                        } else {
                            if (count % 2 == 0) {
                                rightStartX += x;
                                mSkill1[count] = new Skill1(imageSetting.getSkill1_Image(), rightStartX, screenHeight, mBallRadius);
                            } else {
                                leftStartX -= x;
                                mSkill1[count] = new Skill1(imageSetting.getSkill1_Image(), leftStartX, screenHeight, mBallRadius);
                            }

                            mObjectList.add(mSkill1[count]);
                        }
                    }
                } else if (mSkill3_Equip == true) {
                    // The four bombs start on the corners of a square six radii wide around the
                    // ball's starting point, numbered 1 to 4.
                    mSkill3[0] = new Skill3(imageSetting.getSkill3_Image(), screenWidth / 2 - mBallRadius * 3, screenHeight / 1.5f - mBallRadius * 3, mBallRadius, 1);
                    mSkill3[1] = new Skill3(imageSetting.getSkill3_Image(), screenWidth / 2 - mBallRadius * 3, screenHeight / 1.5f + mBallRadius * 3, mBallRadius, 2);
                    mSkill3[2] = new Skill3(imageSetting.getSkill3_Image(), screenWidth / 2 + mBallRadius * 3, screenHeight / 1.5f - mBallRadius * 3, mBallRadius, 3);
                    mSkill3[3] = new Skill3(imageSetting.getSkill3_Image(), screenWidth / 2 + mBallRadius * 3, screenHeight / 1.5f + mBallRadius * 3, mBallRadius, 4);

                    for (int count = 0; count < mSkill3.length; count++) {
                        mObjectList.add(mSkill3[count]);
                    }
                }
            }

            //ProgressBar HP 설정!!
            mHP_Bar.setAlpha(1);
            // The bar's max is the starting HP, so it starts full and shrinks as HP drops.
            mHP_Bar.setMax(mHP);
            mHP_Bar.setProgress(mHP);
            // Both bars are 15 ball radii long and 2 ball radii high.
            mHP_Bar.getLayoutParams().width = (int) (mBallRadius * 15);
            mHP_Bar.getLayoutParams().height = (int) (mBallRadius * 2);
            mHP_Bar.requestLayout();

            //ProgressBar MP 설정!!
            if (mSkillState == true) {
                mMP_Bar.setAlpha(1);
                mMP_Bar.setProgress(mMP);
                mMP_Bar.getLayoutParams().width = (int) (mBallRadius * 15);
                mMP_Bar.getLayoutParams().height = (int) (mBallRadius * 2);
                mMP_Bar.requestLayout();

                //스킬 종류에 따라서 충전양을 달리해 줌.
                if (mSkill1_Equip == true) {
                    // The MP needed depends on the skill and its upgrade: 30 or 20 for skill 1, 50
                    // or 40 for skill 2, and 60 for skill 3, which uses MP as bomb fuel.
                    if (mSP.getBoolean("Skill 1 Upgrade", false) == true) {
                        //마나 충전 수치 20!
                        mMP_Bar.setMax(20);
                    } else {
                        //마나 충전 수치 30!
                        mMP_Bar.setMax(30);
                    }
                } else if (mSkill2_Equip == true) {
                    if (mSP.getBoolean("Skill 2 Upgrade", false) == true) {
                        //마나 충전 수치 40!
                        mMP_Bar.setMax(40);
                    } else {
                        //마나 충전 수치 50!
                        mMP_Bar.setMax(50);
                    }
                } else if (mSkill3_Equip == true) {
                    //마나 충전 수치 60!
                    mMP_Bar.setMax(60);
                }
            }

            //아이템 레이블 설정부!!
            mItemImage_Meteor.setY(screenHeight * 0.5f);
            // The item icons stack from 50 to 70 percent of the screen height, just left of
            // centre, with their countdown texts the same distance right of centre.
            mItemImage_Meteor.setX(screenWidth / 2 - mBallRadius * 3);
            mItemImage_Magnet.setY(screenHeight * 0.55f);
            mItemImage_Magnet.setX(screenWidth / 2 - mBallRadius * 3);
            mItemImage_SizeUp.setY(screenHeight * 0.6f);
            mItemImage_SizeUp.setX(screenWidth / 2 - mBallRadius * 3);
            mItemImage_LengthUp.setY(screenHeight * 0.65f);
            mItemImage_LengthUp.setX(screenWidth / 2 - mBallRadius * 3);
            mItemImage_ArrowFire.setY(screenHeight * 0.7f);
            mItemImage_ArrowFire.setX(screenWidth / 2 - mBallRadius * 3);

            mItemText_Meteor.setY(screenHeight * 0.5f);
            mItemText_Meteor.setX(screenWidth / 2 + mBallRadius * 3);
            mItemText_Magnet.setY(screenHeight * 0.55f);
            mItemText_Magnet.setX(screenWidth / 2 + mBallRadius * 3);
            mItemText_SizeUp.setY(screenHeight * 0.6f);
            mItemText_SizeUp.setX(screenWidth / 2 + mBallRadius * 3);
            mItemText_LengthUp.setY(screenHeight * 0.65f);
            mItemText_LengthUp.setX(screenWidth / 2 + mBallRadius * 3);
            mItemText_ArrowFire.setY(screenHeight * 0.7f);
            mItemText_ArrowFire.setX(screenWidth / 2 + mBallRadius * 3);

            // Marks the world as built so the frame loop does not rebuild it.
            mReadyObjectCheck = true;

        }



        /**
         * Builds the world the first time the surface appears. Later surface recreations after a
         * pause keep the existing game state.
         */
        @Override
        public void surfaceCreated(SurfaceHolder surfaceHolder) {

            if (mFirstRunSwitch) {
                readyObject(mScreenWidth, mScreenHeight);
                mFirstRunSwitch = false;
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {

        }

        @Override
        public void surfaceDestroyed(SurfaceHolder surfaceHolder) {

        }

        /**
         * Moves the pad with the finger and drives vertical movement through the up and down
         * buttons, with support for two fingers. Input is ignored during the skill 2 flight.
         */
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {

            if (!mSkill2_Switch) {

                // Under LengthUp the wide pad is centred on the finger in both directions, and the
                // early return skips the button handling.
                if (mItemState.getItemState_LengthUp()) {
                    mPad.setLeftRight(motionEvent.getX() - (mPadHalfWidth * 3), motionEvent.getX() + (mPadHalfWidth * 3), 12.0f);
                    mPad.setTopBottom(motionEvent.getY() - mPadHalfHeight, motionEvent.getY() + mPadHalfHeight);
                        return true;
                }


                int pointerNum = motionEvent.getPointerCount();
                // Only the first two pointers are looked at.
                if (pointerNum > 2) {
                    pointerNum = 2;
                }
                switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        // A press on a button area sets the vertical direction; anywhere else, the
                        // pad moves horizontally to the finger at its resting height and any
                        // vertical movement stops.
                        if (motionEvent.getX() >= mMoveUpButton.getLeft() && motionEvent.getX() <= mMoveUpButton.getRight() && motionEvent.getY() >= mMoveUpButton.getTop() && motionEvent.getY() <= mMoveUpButton.getBottom()) {
                            mPadY_Location = 1;
                        } else if (motionEvent.getX() >= mMoveDownButton.getLeft() && motionEvent.getX() <= mMoveDownButton.getRight() && motionEvent.getY() >= mMoveDownButton.getTop() && motionEvent.getY() <= mMoveDownButton.getBottom()) {
                            mPadY_Location = 2;
                        }
                        else {
                            if(mItemState.getItemState_LengthUp()){
                                mPad.setLeftRight(motionEvent.getX() - (mPadHalfWidth * 3), motionEvent.getX() + (mPadHalfWidth * 3), 12.0f);
                                mPad.setTopBottom(motionEvent.getY() - mPadHalfHeight, motionEvent.getY() + mPadHalfHeight);
                            }
                            else {
                                mPad.setLeftRight(motionEvent.getX() - mPadHalfWidth, motionEvent.getX() + mPadHalfWidth, 4.0f);
                                mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                            }
                            mPadY_Location = 0;

                        }
                        break;
                    // Lifting the last finger stops vertical movement.
                    case MotionEvent.ACTION_UP:
                        mPadY_Location = 0;
                        break;

                    case MotionEvent.ACTION_POINTER_DOWN:
                    case MotionEvent.ACTION_MOVE:
                        // Each pointer either sets a direction and records its id, or moves the
                        // pad. With a single pointer off the buttons, vertical movement stops too,
                        // so sliding off a button halts it.
                        for (int i = 0; i < pointerNum; i++) {
                            if (motionEvent.getX(i) >= mMoveUpButton.getLeft() && motionEvent.getX(i) <= mMoveUpButton.getRight() && motionEvent.getY(i) >= mMoveUpButton.getTop() && motionEvent.getY(i) <= mMoveUpButton.getBottom()) {
                                mPadY_Location = 1;
                                mPointerId = motionEvent.getPointerId(i);
                            }
                            else if (motionEvent.getX( i ) >= mMoveDownButton.getLeft() && motionEvent.getX(i) <= mMoveDownButton.getRight() && motionEvent.getY(i) >= mMoveDownButton.getTop() && motionEvent.getY(i) <= mMoveDownButton.getBottom()) {
                                mPadY_Location = 2;
                                mPointerId = motionEvent.getPointerId(i);
                            }
                            else {
                                if(mItemState.getItemState_LengthUp()){
                                    mPad.setLeftRight( motionEvent.getX( i ) - ( mPadHalfWidth * 3 ),  motionEvent.getX( i ) + ( mPadHalfWidth * 3 ), 12.0f);
                                    mPad.setTopBottom( motionEvent.getY( i ) - mPadHalfHeight,  motionEvent.getY( i ) + mPadHalfHeight);
                                }
                                else {
                                    mPad.setLeftRight( motionEvent.getX( i ) - mPadHalfWidth,  motionEvent.getX( i ) + mPadHalfWidth, 4.0f);
                                    mPad.setTopBottom( mPadBasicTop, mPadBasicBottom);
                                }
                                if (pointerNum == 1) {

                                    mPadY_Location = 0;
                                }
                            }
                        }

                        break;
                    case MotionEvent.ACTION_POINTER_UP: {
                        // Pulls out the index of the lifted pointer; only the finger that pressed
                        // a button stops vertical movement.
                        final int pointerIndex = (motionEvent.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                        if (mPointerId == motionEvent.getPointerId(pointerIndex)) {
                            mPadY_Location = 0;
                        }
                    }
                    break;
                }
            }

            // Returning true keeps the rest of each gesture coming to this listener.
            return true;
        }
    } // END GameView

}
