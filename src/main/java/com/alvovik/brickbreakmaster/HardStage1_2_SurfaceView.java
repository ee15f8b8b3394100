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
 * Besides being the stage screen, the activity is the rewarded-ad listener: onRewarded is the only
 * path that turns a watched ad into a revive, and onRewardedVideoAdClosed queues the next ad.
 */
public class HardStage1_2_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    //변수 선언부--------------------------------------------------------------------------------------------------------------------

    //Context 변수
    private Context mContext;

    /**
     * The blocks form a grid of 10 columns by 10 rows, built in readyObject and indexed as row *
     * 10 + column by getBlock.
     */
    private static final int BLOCK_COUNT = 100; //블록 갯수
    /**
     * Starts at 0, and the loop adds one per frame until it reaches 100. Ball-block collisions,
     * the full draw pass, MP gain and musicStart all wait for 100, so nothing but the block reveal
     * happens before the grid is complete.
     */
    private int mBlockCount; //블록카운트

    /**
     * Set true at the end of readyObject. The loop builds the objects itself when this is still
     * false, so play starts whether or not surfaceCreated has run first.
     */
    private boolean mReadyObjectCheck = false; //출력오브젝트들이 초기화 되었는지 아닌지를 판별하는 부분

    /**
     * Fragment pool for ball, arrow and sword hits. boom1 claims up to 15 idle slots per hit, so
     * ten bursts alive at once fill all 150.
     */
    private Boom1[] mBoom1 = new Boom1[150]; //사각데미지이펙트 변수
    /**
     * Explosion pool for meteor hits; boom2_1 claims one idle slot per hit.
     */
    private Boom2[] mBoom2 = new Boom2[50]; //사각데미지이펙트 변수
    /**
     * Flash pool for damage to the pad, drawn in black and white; boom2_2 claims one idle slot per
     * hit.
     */
    private Boom2[] mBoom3 = new Boom2[10]; //사각데미지이펙트 변수

    /**
     * Fragments for the skill 2 pad impact. skillRunner keeps skill 2 open until none of these 100
     * is still active.
     */
    private Boom1[] mBoom4_Pad = new Boom1[100]; //패드 데미지 이펙트 변수
    /**
     * Shards for a destroyed UFO. boom3_UFO claims up to 20, so three UFOs dying together use all
     * 60.
     */
    private Boom1[] mBoom4_UFO = new Boom1[60]; //UFO 데미지 이펙트 변수

    /* 아이템 */
    private ItemDraw[] mItemDraw = new ItemDraw[50]; //아이템 생성 클래스의 변수
    //Coin/////////////////////////////////////////////

    //ItemState/////////////////////////////////////////////
    //플레이어 아이템사용 상태확인
    //구조체 인스턴스 - 아이템 상태
    private ItemState mItemState = new ItemState(); //아이템 상태 클래스의 참조 변수

    //SkillArrow (플레이어 화살)
    private Arrow[] mArrow = new Arrow[15]; //화살 변수

    //mObjectList (mBlockList삽입)
    private ArrayList<DrawObject> mObjectList; //출력할 이차원 객체목록

    //mBlockList (매개변수 삽입)
    private ArrayList<ThornBlock> mBlockList; //블록 객체 목록


    /**
     * Exactly three UFOs. ufoAttackAction pairs UFO k with attack slots 2k and 2k+1, so both array
     * sizes must change together.
     */
    private UFO[] mUFO = new UFO[3]; //UFO 오브젝트 참조변수
    private UFO_Attack[] mUFO_Attack = new UFO_Attack[6];

    /**
     * One shared random source for hit sounds, item rolls, fragment directions and the
     * one-in-three interstitial chance.
     */
    private Random mRan = new Random(); //랜덤 변수

    //GamePlay Action/////////////////////////////////////////////
    //플레이어볼
    private Ball mBall; //볼을 조절할 참조변수

    //플레이어패드
    /* 패드(Pad) */
    //패드 인스턴스
    private Pad mPad; //패드를 조절할 참조변수

    /**
     * One-second tick that drains or fills MP, refreshes the item labels and counts down the item
     * timers. Every gameStart creates a new one and gameStop cancels it.
     */
    private TimerTask mTask; //타이머의 기능을 수행하기 위한 변수
    private Timer mTimer; //타이머 설정

    /**
     * Lets surfaceCreated build the objects only the first time the surface appears, so coming
     * back from the background keeps the current game.
     */
    private boolean mFirstRunSwitch = true; //처음 실행 여부 스위치

    private SurfaceHolder mSurfaceHolder; //서피스 홀더 변수
    //GamePlay Action/////////////////////////////////////////////

    //Recovery of Activity/////////////////////////////////////////////
    private SharedPreferences mSP;
    /**
     * Shared editor. Coins, the clear flag and the sound settings are written with commit, which
     * blocks until the write is saved.
     */
    private SharedPreferences.Editor mEditor;
    //MultiTouch Pad Locking/////////////////////////////////////////////

    //Screen Size/////////////////////////////////////////////
    /* 특정 오브젝트의 크기값 */
    //화면 크기 변수
    private int mScreenWidth;  //스크린 너비
    /**
     * Both sizes come from the "Screen Width Size" and "Screen Height Size" preferences rather
     * than from the view, with 0 as the fallback, and all layout math in readyObject scales from
     * them.
     */
    private int mScreenHeight;  //스크린 높이

    /**
     * Set in readyObject to a tenth of the width and a twentieth of the height, so the ten block
     * rows cover the top half of the screen.
     */
    private float mBlockWidth; //블록 너비 사이즈
    private float mBlockHeight; //블록 높이 사이즈

    /**
     * Id of the pointer last seen on the up or down button. ACTION_POINTER_UP clears vertical
     * movement only when this pointer is the one lifted, so lifting the steering finger leaves the
     * button held.
     */
    private int mPointerId; //멀티터치 id 저장변수
    //Life Display/////////////////////////////////////////////

    //Set Ball's '_TopBottomLeftRight'/////////////////////////////////////////////
    private float mBallLeft; //공의 왼쪽 부분
    private float mBallRight; //공의 오른쪽 부분
    private float mBallTop; //공의 위 부분
    private float mBallBottom; //공의 아래쪽 부분


    /**
     * 0 when no button is held, 1 while the up button is held, 2 while the down button is held.
     * setPadLTRB moves the pad by a third of the ball radius per frame in that direction, and the
     * pad and item checks widen their crossing window when this is not 0.
     */
    private int mPadY_Location; //패드의 y축 위치를 담기위한 변수
    /**
     * Cycles from 0 to 9 in boom2_1. The meteor sound plays only when it is 0, so one sound covers
     * ten meteor hits.
     */
    private int mMeteorBoomCount; //메테오가 얼마만큼 반복할것인가
    /**
     * Step of the title animation. stageNumberShow draws steps 0 to 17 and ends the title once the
     * count reaches 18.
     */
    private int mStageNumberShowCount; //스테이지의 숫자가 나오는 시간을 셀 변수
    //Set Ball's '_TopBottomLeftRight'/////////////////////////////////////////////

    //Set Pad's '_TopBottomLeftRight'/////////////////////////////////////////////
    private float mPadLeft; //패드의 왼쪽 부분
    private float mPadRight; //패드의 오른쪽 부분
    private float mPadTop; //패드의 위 부분
    private float mPadBottom; //패드의 아래쪽 부분

    /**
     * Half the pad thickness, 1.5% of the screen height: 28.8 px on a 1920 px tall screen.
     */
    private float mPadHalfHeight;

    //패드
    private float mPadHalfWidth;

    /**
     * Set in readyObject to a fortieth of the shorter screen side, e.g. 27 px on a 1080 x 1920
     * screen. Sizes, speed caps, pad steps and pickup ranges all scale from it.
     */
    private float mBallRadius; //볼의 반지름


    private Paint mPaint; //페인트
    //멤버 Canvas는 어차피 surface view와 연결되므로 멤버로 놔둡니다.
    private Canvas mCanvas; //캔버스

    /**
     * Target frame time in ms. The loop sleeps only the remainder, so a frame that took 5 ms
     * sleeps 11 ms and one that took 20 ms does not sleep at all.
     */
    private int mSleepTime = 16; // ( 1 / 60 * 1000 )
    //Screen Size/////////////////////////////////////////////

    //Sound/////////////////////////////////////////////
    /* 사운드 */
    private Sound mSound; //소리를 위한 변수
    /**
     * Fires every 10 s to rebuild the Sound object through soundReset.
     */
    private TimerTask mSoundResetTask; //사운드 리셋용 TimerTask
    private Timer mSoundResetTimer; //사운드 리셋용 Timer
    /**
     * The looping stage music. It starts when the title finishes, and musicStart only resumes it
     * after all blocks are revealed.
     */
    private MediaPlayer mBGM; //배경음 변수
    /**
     * One-shot jingle started at the first title step.
     */
    private MediaPlayer mStartBGM; //스타트 전 나오는 브금변수
    private TimerTask mArrowFireTask; //화살 발사에 사용할 TimerTask
    private Timer mArrowFireTimer; //화살 발사에 사용할 Timer

    /**
     * Period in ms between arrow launches, from the "Arrow Fire Speed" preference with 1500 as the
     * default. It is read only when the arrow timer is scheduled.
     */
    private int mArrowFireSpeed; //화살발사 속도

    /**
     * While true, the loop only draws title frames; stageNumberShow turns it off after its last
     * step.
     */
    private boolean mStageNumberShowSwitch = true; //스테이지가 시작됨과 동시에 스위치는 ON
    /**
     * Set when the pause dialog opens. It lets the dialog resume play even if a ball death had set
     * mDeathOrGameOverSwitch.
     */
    private boolean mBackPressed; //뒤로가기 버튼이 눌렸는지 안눌렸는지

    private boolean mMusic; //배경음 변수
    private boolean mSoundEffect; //사운드 이펙트 변수

    /**
     * Item HUD icons. itemState_ShowAndApply hands alpha 1 for an icon and its label while its
     * power-up runs, and 0 when it ends.
     */
    private TextView mItemImage_Meteor; //아이템 메테오 이미지 변수
    private TextView mItemImage_SizeUp; //아이템 패드 크기업 변수
    private TextView mItemImage_Magnet; //아이템 자석 변수
    private TextView mItemImage_LengthUp; //아이템 길이업 변수
    private TextView mItemImage_ArrowFire; //아이템 화살 변수
    //mItemText_Meteor,mItemText_SizeUp,mItemText_Magnet,mItemText_LengthUp,mItemText_ArrowFire: 아이템텍스트 표시
    private TextView mItemText_Meteor; //아이템 설명 변수
    private TextView mItemText_SizeUp; //아이템 설명 변수
    private TextView mItemText_Magnet; //아이템 설명 변수
    private TextView mItemText_LengthUp; //아이템 설명 변수
    private TextView mItemText_ArrowFire; //아이템 설명 변수

    /**
     * Exclusive bound of the random roll in setItemPercent, so a larger value makes power-ups
     * rarer. Defaults to 70 from preferences and is raised to 300 while Meteor runs.
     */
    private int mItemPercent; //아이템의 기본 확률
    //AdMob/////////////////////////////////////////////

    //Coin/////////////////////////////////////////////
    private int mCoin; //코인 변수
    /**
     * Balls left. A ball lost below the screen takes one, and 0 opens the game-over dialog.
     */
    private int mLife; //생명 변수
    /**
     * Pad health. UFO attacks and thorns take 3, missiles take 4, and 0 opens the game-over
     * dialog.
     */
    private int mHP; //패드 HP 변수

    /**
     * Its maximum is set in readyObject to the starting HP, so the bar begins full; the loop then
     * redraws it from mHP on each frame.
     */
    private ProgressBar mHP_Bar; //HP 바 변수
    private ImageView mLifeImage; //생명 이미지 변수
    //Dialog/////////////////////////////////////////////

    //Life Display/////////////////////////////////////////////
    private TextView mLifeShowText; //생명 표시 텍스트 변수

    /**
     * Set by onPause. A loop that is still runnable clears it once; otherwise the loop returns.
     * checkWallCollision will not resume play after a death while it is set.
     */
    private boolean mHomeSwitch; //홈으로 버튼을 눌렀는지 확인
    //Set Pad's '_TopBottomLeftRight'/////////////////////////////////////////////

    //MultiTouch Pad Locking/////////////////////////////////////////////
    private float mPadBasicTop; //패드를 초기화 시킬때 쓸 탑
    private float mPadBasicBottom; //패드를 초기화 시킬때 쓸 바텀

    /**
     * Copies of the starting pad height. When the LengthUp power-up ends, itemState_ShowAndApply
     * restores the base top and bottom from these.
     */
    private float mPadBasicTopBackup; //패드를 초기화 시킬때 쓸 탑 백업
    private float mPadBasicBottomBackup; //패드를 초기화 시킬때 쓸 바텀 백업
    /**
     * The pad may move down until its bottom reaches this line, set to the screen height.
     */
    private float mPadBasicBottomLimit; //아래쪽 한계선
    /**
     * The pad may move up until its top reaches this line, six ball radii above its starting top.
     */
    private float mPadBasicTopLimit; //위쪽 한계선

    /**
     * True while the pause, game-over or revive flow is open; onResume will not restart the loop
     * while it is set.
     */
    private boolean mDialogState; //다이얼로그가 켜졌을때 켜지는 스위치(다이얼로그가 켜진상태에서 또다시 다이얼로그가 안켜지게 하기위해)
    /**
     * Set by gameStop and cleared by gameStart. onResume uses it to restart a loop that was
     * stopped from outside, even when mDeathOrGameOverSwitch is set.
     */
    private boolean mGameStopSwitch; //게임이 멈추는것 체크하는 스위치

    /**
     * Seconds left on each power-up. A pickup adds 10, and the one-second tick subtracts 1 down to
     * 0, except during skill 2. A value of at least 1 keeps the power-up on.
     */
    private int mItemTimer_Meteor; //메테오 아이템 타이머
    private int mItemTimer_SizeUp; //아이템 패드 크기 업 시간
    private int mItemTimer_Magnet; //자석
    private int mItemTimer_LengthUp; //길이업
    private int mItemTimer_ArrowFire; //화살

    /**
     * Skill meter. The tick adds mMP_Plus per second once the grid is revealed, up to the bar
     * maximum, and skill 3 drains 3 per second while it runs.
     */
    private int mMP; //스킬 MP 변수
    /**
     * 2 with the "double_mp" purchase, otherwise 1. With a maximum of 30, a full bar takes 15 or
     * 30 seconds.
     */
    private int mMP_Plus; //MP가 플러스되는 배율
    private ProgressBar mMP_Bar; //MP 바 변수

    //조작버튼
    private ImageView mMoveUpButton; //패드를 위로 올리기 위한 변수
    /**
     * The bounds of the two arrow buttons are compared against raw touch coordinates in onTouch;
     * the pad moves vertically only while one of them is held.
     */
    private ImageView mMoveDownButton; //패드를 아래로 내리기 위한 변수

    /**
     * Volatile so that a write from one thread is seen by other threads without locking.
     */
    //Recovery of Activity/////////////////////////////////////////////

    //Restart Thread/////////////////////////////////////////////
    private volatile boolean mIsRunnable; //스레드 끄는부분에 쓰는 변수
    /**
     * The thread that owns the game loop. Each gameStart writes a new one here, and any older loop
     * thread returns once it sees it is no longer current.
     */
    private volatile Thread mGameThread; //현재 실행중인 게임 루프 스레드
    /**
     * True when any skill is equipped. It gates skillRunner, the MP bar and MP gain, and it keeps
     * code away from the skill button when onCreate has removed it.
     */
    private boolean mSkillState; //스킬이 장착 되었는지 확인하는 변수

    /* 스킬1 */
    private boolean mSkill1_Equip; //스킬1( 세라핌 소드 ) 장착되었는지 확인하는 변수

    /* 스킬2 */
    private boolean mSkill2_Equip; //스킬2( UFO ) 장착되었는지 확인하는 변수
    /**
     * Skill 3 is the only skill that leaves MP in place when used, because the timer drains it
     * instead.
     */
    private boolean mSkill3_Equip; //스킬3( 공 두배 ) 장착되었는지 확인하는 변수

    //SkillBean (플레이어 콩)
    private Skill1[] mSkill1 = new Skill1[15]; //세라핌 소드 클래스
    /**
     * Set when the rising skill 2 pad first hits a UFO. It limits the hit to one per use and stops
     * the pad from rising while the fragments play out.
     */
    private boolean mSkill2_UFO_CollisionSwitch; //공이 UFO가 맞았을때를 체크하기위한 스위치
    /**
     * Upward step of the pad during skill 2. It grows by one per frame, so the pad accelerates,
     * and it is reset to 0 on impact.
     */
    private int mSkill2_Speed; //스킬2 속도 변수

    //플래그
    private boolean mSkill2_Switch; //스킬2 스위치


    /* 스킬3 */
    private Skill3[] mSkill3 = new Skill3[4]; //공 두배 클래스
    /**
     * True while the four skill 3 balls are in play. It blocks reusing the skill and switches the
     * timer from gaining MP to draining it.
     */
    private boolean mSkill3_Switch; //스킬3 스위치

    /**
     * Free revives left in this run: 2 with the "free_revive" purchase, otherwise 0. Each free
     * revive uses one.
     */
    private int mFreeRevivalCount; //광고를 보고 부활할 수 있는 횟수
    private boolean mFreeRevivalSwitch; //무료부활효과가 있는지 없는지 판별하는 스위치
    /**
     * Coin price of a revive; the game-over dialog shows and charges 400 coins.
     */
    private final int mCoinRevivalPrice = 400; //코인으로 부활할때 가격

    /**
     * Root of the XML layout. onCreate adds it again on top of the game surface after the game
     * view becomes the content.
     */
    private RelativeLayout mScreen; //게임 화면 변수

    private Button mSkillUse; //스킬 사용 버튼변수

    private Button mHomeButton; //홈 버튼 변수
    private Button mPreviousStageButton; //이전 스테이지로 돌아가는 변수
    private Button mNextStageButton; //다음 스테이지로 넘어가는 변수

    /**
     * Alpha of the three clear buttons. It starts at 0 and grows by 0.01 on each cleared frame up
     * to 1, so the buttons fade in over about 100 frames, and the interstitial check fires once it
     * reaches 0.5.
     */
    private float mButtonAlphaSet; //스킬 버튼 눌렀을때 알파값 변경을 해주기 위해
    //Restart Thread/////////////////////////////////////////////

    //Dialog/////////////////////////////////////////////
    private AlertDialog.Builder mAlertDialogBuilder; //제작할 다이얼로그 설정변수
    /**
     * The game-over dialog; onRewarded cancels it before showing the revive confirmation.
     */
    private AlertDialog mAlertDialog; //제작할 다이얼로그의 참조변수

    private GameView mGameView;
    /**
     * Stays null when the "remove_ad" purchase exists; the clear screen checks the same preference
     * before it touches this field.
     */
    private InterstitialAd mInterstitialAd;

    /**
     * True while play is halted by a ball death or a game over. It keeps onResume and the pause
     * dialog from restarting the loop in that state, and every revive clears it.
     */
    private boolean mDeathOrGameOverSwitch; //죽거나 게임오버가 되었을때 끄는 부분
    /**
     * Lets the clear screen roll for an interstitial only once per stage.
     */
    private boolean mInterstitialAdSwitch = true; //게임오버가 되고 광고가 한번만 보이게 하기 위한 변수
    //Sound/////////////////////////////////////////////

    //AdMob/////////////////////////////////////////////
    private RewardedVideoAd mRewardedVideoAd; //보상형 광고 변수

    /**
     * Full-screen params for placing the UI layout over the game surface, so both fill the same
     * area.
     */
    private RelativeLayout.LayoutParams mParams //메인 레이아웃과 게임뷰 레이아웃과의 겹치는 문제를 해결하는 부분
            = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT);

    /**
     * Reads every run setting before building views, then swaps the content. The XML layout is
     * inflated first so findViewById can resolve its controls, and only then does the game view
     * become the content with the layout laid on top.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.basic_activity2);

        mContext = this;

        //스트림 볼륨 조절
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // Every setting and saved value of the stage comes from the "Data" preferences file,
        // opened in private mode.
        mSP = getSharedPreferences("Data", MODE_PRIVATE);
        mEditor = mSP.edit();

        //스크린사이즈 가져오기
        mScreenWidth = mSP.getInt("Screen Width Size", 0);
        mScreenHeight = mSP.getInt("Screen Height Size", 0);

        mMusic = mSP.getBoolean("Music", true);
        mSoundEffect = mSP.getBoolean("Sound Effect", true);

        mCoin = mSP.getInt("Coin", 0);

        // Starting lives and HP come from upgrade preferences with defaults of 1 and 3. The revive
        // paths read the same keys to refill them.
        mLife = mSP.getInt("Life", 1); //유닛 마스터 라이프

        mHP = mSP.getInt("HP", 3); //유닛 마스터 HP

        mItemPercent = mSP.getInt("Item Percent", 70);

        mArrowFireSpeed = mSP.getInt("Arrow Fire Speed", 1500);

        // The "double_mp" purchase doubles the MP added on each one-second tick.
        if (mSP.getBoolean("double_mp", false)) mMP_Plus = 2;
        else mMP_Plus = 1;

        // With "free_revive", the game-over dialog offers two free revives before it falls back to
        // ad and coin revives.
        if (mSP.getBoolean("free_revive", false)) {
            mFreeRevivalSwitch = true;
            mFreeRevivalCount = 2;
        } else {
            mFreeRevivalSwitch = false;
            mFreeRevivalCount = 0;
        }

        //액티비티의 최상위 변수
        mScreen = (RelativeLayout) findViewById(R.id.basicStageScreen);

        mHP_Bar = (ProgressBar) findViewById(R.id.padHP_Basic);

        mLifeImage = (ImageView) findViewById(R.id.lifeImageView);
        mLifeShowText = (TextView) findViewById(R.id.lifeShowTextView);
        // Shows the starting lives in the format of the LifeShow string.
        mLifeShowText.setText(getString(R.string.LifeShow, mLife));

        //아이템 관련 이미지와 텍스트 변수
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

        //장착했는지 여부 체크 변수
        mSkill1_Equip = mSP.getBoolean("Skill 1 Equip", false);
        mSkill2_Equip = mSP.getBoolean("Skill 2 Equip", false);
        mSkill3_Equip = mSP.getBoolean("Skill 3 Equip", false);

        if (mSkill1_Equip || mSkill2_Equip || mSkill3_Equip) mSkillState = true;
        else mSkillState = false;

        mMP_Bar = (ProgressBar) findViewById(R.id.padMP_Basic);

        mSkillUse = (Button) findViewById(R.id.bossFromSkillUse);

        //스킬 버튼 설정
        if (mSkillState) {
            // The click listener is attached only when a skill is equipped; without one, the
            // button is removed below.
            skillUse();
        }

        //버튼의 이미지 설정
        if (mSkill1_Equip)
            mSkillUse.setBackgroundResource(R.drawable.easy_boss1);
        else if (mSkill2_Equip)
            mSkillUse.setBackgroundResource(R.drawable.easy_boss2);
        else if (mSkill3_Equip)
            mSkillUse.setBackgroundResource(R.drawable.easy_boss3);

        else //스킬이 없으면 버튼 삭제
        {
            // With no skill, the MP bar is hidden and the button is removed and set to null. Later
            // code reaches the button only behind mSkillState or mSkill3_Switch, and both stay
            // false in this case.
            mMP_Bar.setVisibility(View.GONE);
            mScreen.removeView(mSkillUse);
            mSkillUse = null;
        }

        mMoveUpButton = (ImageView) findViewById(R.id.padMoveUpButton_Basic);
        mMoveDownButton = (ImageView) findViewById(R.id.padMoveDownButton_Basic);

        // Wires the previous, home and next buttons that appear after a clear.
        setClearAfterButton(); //클리어후 나오는 버튼들 설정

        // Interstitials exist only without the "remove_ad" purchase. The ad is loaded now so it
        // can be ready by the time the stage is cleared.
        if (!mSP.getBoolean("remove_ad", false)) // 광고 제거를 구매하지 않았으면 광고가 나온다,
        {
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000"); //광고 유닛 아이디
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    mInterstitialAd.loadAd(new AdRequest.Builder().build()); //광고가 닫히면 다음 광고를 다시 로드한다
                }
            });
        }

        //mRewardedVideoAd 초기화
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        // The activity receives the rewarded-ad callbacks, and the first ad is requested right
        // away so a revive can be offered later.
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();

        // The GameView constructor creates the Sound object and both music players, so they exist
        // before gameStart runs.
        mGameView = new GameView(this);
        setContentView(mGameView); //게임 뷰를 화면으로 설정
        // This runs after setContentView(mGameView) has replaced the XML content, so the layout
        // sits above the surface and its buttons are drawn over the game.
        this.addContentView(mScreen, mParams); //게임 뷰 위에 UI 레이아웃을 덧붙임

        // The loop thread waits one second before its first frame and skips frames while
        // lockCanvas has no surface, so frames begin once the surface is ready.
        mGameView.gameStart();
    }

    /**
     * Attaches the skill button's click handler. A use needs a full MP bar and no skill 3 already
     * running.
     */
    public void skillUse() {
        mSkillUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMP >= mMP_Bar.getMax() && !mSkill3_Switch) //MP가 충분하고 3번스킬이 진행되고 있지 않을경우에만
                {
                    // Skills 1 and 2 spend the whole bar at once. Skill 3 keeps it because the
                    // one-second tick drains 3 MP per second while its balls are out, so a full
                    // bar of 60 lasts 20 seconds.
                    if (!mSkill3_Equip) //스킬3을 장착 안했을때만 MP 0으로 초기화
                        mMP = 0;

                    // Dims the button on use; the tick hands 1.0f for it to
                    // ViewAlpha.setOnUiThread once MP is full again.
                    mSkillUse.setAlpha(0.5f);

                    //세라핌 소드 공격( 스킬 1 )
                    if (mSkill1_Equip) {
                        if (mSound != null)
                            mSound.alphaSound(mSoundEffect); //알파 사운드
                        // All 15 swords switch on at once, and skillRunner then checks them
                        // against blocks and UFOs on each frame.
                        for (Skill1 skill1 : mSkill1)
                            skill1.setSwitch(true);
                    }

                    //UFO 공격( 스킬 2 )
                    else if (mSkill2_Equip) {
                        if (mSound != null)
                            mSound.skill2_SoundEffect(mSoundEffect); //스킬2 사운드
                        // Skill 2 freezes the ball and items and launches the pad upward;
                        // skillRunner drives it from here.
                        skill2_Start();
                    }

                    //공 두배 사용( 스킬 3 )
                    else if (mSkill3_Equip) {
                        if (mSound != null)
                            mSound.alphaSound(mSoundEffect); //알파 사운드

                        // Each ball is switched on and placed by its index. The tick switches them
                        // off and places them again when MP runs out.
                        for (int i = 0; i < mSkill3.length; i++) //공 4개를 각자의 위치에 배치
                        {
                            mSkill3[i].setSwitch(true);
                            mSkill3[i].setXY(i);
                        }

                        mSkill3_Switch = true;
                    }
                }
            }
        });
    }

    /**
     * Wires the three clear-screen buttons. Each plays the push sound, waits 300 ms on the UI
     * thread, releases sound and music, opens its target screen without a transition, and then
     * ends this one through activityEnd.
     */
    public void setClearAfterButton() {
        mPreviousStageButton = (Button) findViewById(R.id.previousStageButton);
        mPreviousStageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { //이전 스테이지로 돌아가기

                if (mSound != null)
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));

                // Holds the UI thread briefly so the click sound can play before soundRelease
                // frees it.
                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                soundRelease();
                musicStop();

                // The previous stage is hard stage 1-1.
                Intent intent = new Intent(HardStage1_2_SurfaceView.this, HardStage1_1_SurfaceView.class);
                startActivity(intent);
                overridePendingTransition(0, 0);

                activityEnd();
            }
        });

        mHomeButton = (Button) findViewById(R.id.homeButton);
        mHomeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { //홈으로 돌아가기

                if (mSound != null)
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));

                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                soundRelease();
                musicStop();

                Intent intent = new Intent(HardStage1_2_SurfaceView.this, MainActivity.class);
                intent.putExtra("Intro", false); //인트로를 보이지 않게 한다

                //새 태스크로 시작하면서 기존 태스크의 액티비티들을 비운다
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                startActivity(intent);
                overridePendingTransition(0, 0);

                activityEnd();
            }
        });

        mNextStageButton = (Button) findViewById(R.id.nextStageButton);
        mNextStageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSound != null)
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));

                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                soundRelease();
                musicStop();

                // The next stage is hard stage 1-3.
                Intent intent = new Intent(HardStage1_2_SurfaceView.this, HardStage1_3_SurfaceView.class);
                startActivity(intent);
                overridePendingTransition(0, 0);

                activityEnd();
            }
        });
    }

    //UFO 스킬 설정하기
    public void skill2_Start() {
        // Saves the ball's speed before zeroing it so skill2_End can restore the same motion.
        // While mSkill2_Switch is on, the game loop skips every ball and item collision and the
        // tick stops counting the item timers.
        mBall.setSpeedX_Backup(mBall.getSpeedX()); //x축 백업
        mBall.setSpeedY_Backup(mBall.getSpeedY()); //y축 백업
        mBall.setSpeedX(0); //x축 0 (멈추라는 소리)
        mBall.setSpeedY(0); //y축 0 (멈추라는 소리)

        // Every item slot is frozen too, idle or not, with its speed kept in the backup fields.
        for (ItemDraw iD : mItemDraw)
        {
            iD.setSpeedX_Backup( iD.getSpeedX() );
            iD.setSpeedY_Backup( iD.getSpeedY() );
            iD.setSpeedX( 0 );
            iD.setSpeedY( 0 );
        }

        // The pad's height before launch, which skillRunner restores when the skill ends.
        mPad.setTopBackup(mPadTop); //패드 top 백업
        mPad.setBottomBackup(mPadBottom); //패드 bottom 백업

        mSkill2_Switch = true; //스킬2 스위치 온
        // Set last, once the backups are in place.
        mPad.setSkill2_Switch(true); //Pad에서 스킬2 기능이 작동해야된다고 알려줌
    }

    //UFO 스킬 벗어나기
    public void skill2_End() {
        // Restores the ball's saved speed. The caller has already cleared mSkill2_Switch and put
        // the pad back.
        mBall.setSpeedX(mBall.getSpeedX_Backup());
        mBall.setSpeedY(mBall.getSpeedY_Backup());

        // Items do not get their saved speeds back. Every slot is set to fall straight down at a
        // third of the ball radius, e.g. 9 px per frame with a radius of 27.
        for (ItemDraw iD : mItemDraw)
            iD.setSpeedXY(0, mBallRadius / 3);

        mPad.setSkill2_Switch(false); //Pad에서 스킬2기능 끄는것
    }

    //액티비티와 앱 프로세스를 종료한다
    public void activityEnd() {
        // Coins are committed first, because nothing later in this path saves them. The following
        // calls finish the activity and end the process through System.exit.
        mEditor.putInt("Coin", mCoin).commit();
        System.gc(); //쓰레기 컬렉션
        System.runFinalization(); //액티비티 파이널 라이징
        finish(); //현재액티비티 끝낸다
        System.exit(0); //이 액티비티가 속해있는 앱의 프로세스를 종료한다
        finishAffinity(); //같은 태스크의 액티비티들을 종료
        ActivityCompat.finishAffinity(this); //같은 태스크의 액티비티들을 종료
        android.os.Process.killProcess(android.os.Process.myPid()); //프로세스를 kill한다.
    }

    //다시 돌아왔을 때 게임과 배경음악을 재개한다
    @Override
    protected void onResume() {
        // The loop restarts only when it is not running, no dialog is open, and play was not
        // halted by a death or game over unless gameStop stopped it. Coming back to the app during
        // the game-over dialog therefore does not resume play behind it.
        mRewardedVideoAd.resume(this);
        super.onResume();
        if (mGameView != null)
            if (!mIsRunnable && (!mDeathOrGameOverSwitch || mGameStopSwitch))
                if (!mDialogState)
                    mGameView.gameStart();

        // musicStart waits for the full block grid itself, so resuming during the title does not
        // start the stage music early.
        musicStart(); //뮤직 스타트 메서드 만든거 가져옴
    }

    //핸드폰에서 홈으로 돌리거나 게임을 껐을때 바로 멈추게 하기위해서 (배경음악도 같이 멈춰야되구)
    @Override
    protected void onPause() {
        // Pauses the rewarded ad first, then stops the loop and timers. mHomeSwitch tells a loop
        // that is still running that a pause happened.
        mRewardedVideoAd.pause(this);
        super.onPause();
        mHomeSwitch = true; //--> 스레드 상태 확인
        if (mGameView != null)
            mGameView.gameStop();

        musicPause(); //뮤직 스톱 메서드 만든거 가져옴
    }

    //보상형 광고 해제
    @Override
    public void onDestroy() {
        mRewardedVideoAd.destroy(this);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Both flags are set before the dialog exists, so an onResume in between will not restart
        // play, and the chosen action can still resume after a ball death.
        mDialogState = true;
        mBackPressed = true;
        if (mGameView != null) {
            mGameView.gameStop();
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LinearLayout vLinearMain = new LinearLayout(mContext);
                vLinearMain.setOrientation(LinearLayout.VERTICAL);
                vLinearMain.setGravity(Gravity.CENTER);
                LinearLayout vLinearSetting = new LinearLayout(mContext);
                vLinearSetting.setOrientation(LinearLayout.HORIZONTAL);
                vLinearSetting.setGravity(Gravity.CENTER);

                // The music box acts at once: it starts or pauses the music and commits the
                // choice.
                final CheckBox vMusic = new CheckBox(mContext);
                vMusic.setChecked(mMusic);
                CompoundButton.OnCheckedChangeListener l = new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
                        mMusic = isChecked;
                        if (isChecked) {
                            musicStart();
                        } else {
                            musicPause();
                        }
                        mEditor.putBoolean("Music", isChecked).commit();
                    }
                };
                vMusic.setOnCheckedChangeListener(l);
                vMusic.setText(getString(R.string.Music));
                vMusic.setTextSize(20);
                vMusic.setGravity(Gravity.CENTER);

                final CheckBox vSoundEffect = new CheckBox(mContext);
                // The sound-effect box is seeded from preferences rather than from mSoundEffect.
                boolean soundEffect = mSP.getBoolean("Sound Effect", true);
                vSoundEffect.setChecked(soundEffect);
                CompoundButton.OnCheckedChangeListener sE = new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
                        mSoundEffect = isChecked;
                        mEditor.putBoolean("Sound Effect", isChecked).commit();
                    }
                };
                vSoundEffect.setOnCheckedChangeListener(sE);
                vSoundEffect.setText(getString(R.string.SoundEffect));
                vSoundEffect.setTextSize(20);
                vSoundEffect.setGravity(Gravity.CENTER);

                vLinearSetting.addView(vMusic);
                vLinearSetting.addView(vSoundEffect);

                RadioGroup vRadioGroup = new RadioGroup(mContext);
                RadioButton vGameResume = new RadioButton(mContext);
                RadioButton vRestart = new RadioButton(mContext);
                RadioButton vBackToMain = new RadioButton(mContext);
                vRadioGroup.addView(vGameResume);
                vRadioGroup.addView(vRestart);
                vRadioGroup.addView(vBackToMain);
                vRadioGroup.setGravity(Gravity.CENTER);
                // Resume is preselected, so pressing OK without making a choice continues the
                // game.
                vGameResume.setChecked(true);
                vGameResume.setText(getString(R.string.GameResume));
                vGameResume.setTextSize(20);
                vRestart.setText(getString(R.string.Restart));
                vRestart.setTextSize(20);
                vBackToMain.setText(getString(R.string.GoToMain));
                vBackToMain.setTextSize(20);

                vLinearMain.addView(vLinearSetting);
                vLinearMain.addView(vRadioGroup);

                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);
                alertDialogBuilder.setView(vLinearMain);
                alertDialogBuilder.setTitle(getString(R.string.GamePauseTitle));
                alertDialogBuilder.setMessage(getString(R.string.GamePauseMessage));
                alertDialogBuilder.setCancelable(true)
                        .setPositiveButton(getString(R.string.OK),
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        // Resume restarts play only if the loop is stopped and
                                        // either no death or game over halted it, or the halt came
                                        // with this back press.
                                        if (vGameResume.isChecked()) {
                                            mDialogState = false;
                                            if (mGameView != null && !mIsRunnable && (!mDeathOrGameOverSwitch || mBackPressed)) {
                                                mBackPressed = false;
                                                mGameView.gameStart();
                                            }
                                        } else if (vRestart.isChecked()) {
                                            // Restart opens a new copy of this stage and then ends
                                            // the current process.
                                            soundRelease();
                                            musicStop();
                                            Intent restart = new Intent(HardStage1_2_SurfaceView.this, HardStage1_2_SurfaceView.class);
                                            startActivity(restart);
                                            (HardStage1_2_SurfaceView.this).overridePendingTransition(0, 0);
                                            activityEnd();
                                        } else if (vBackToMain.isChecked()) {
                                            soundRelease();
                                            musicStop();
                                            Intent goToMain = new Intent(HardStage1_2_SurfaceView.this, MainActivity.class);
                                            goToMain.putExtra("Intro", false);
                                            goToMain.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            startActivity(goToMain);
                                            (HardStage1_2_SurfaceView.this).overridePendingTransition(0, 0);
                                            activityEnd();
                                        }
                                    }
                                });
                // Cancelling the dialog with the back key behaves like choosing resume.
                alertDialogBuilder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        mDialogState = false;
                        if (mGameView != null && !mIsRunnable && (!mDeathOrGameOverSwitch || mBackPressed)) {
                            mBackPressed = false;
                            mGameView.gameStart();
                        }
                    }
                });

                AlertDialog alertDialog = alertDialogBuilder.create();
                // Touches outside the dialog do not close it; only OK or back do.
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.show();
            }
        });
    }

    public void musicStart() {
        // Resumes the looping music only when the whole grid is shown, music is on, and it is not
        // already playing. mBGM can be null after musicStop.
        if (mBGM != null && mBlockCount == 100 && mMusic && !mBGM.isPlaying()) {
            mBGM.start();
        }
    }

    public void musicPause() {
        // Does nothing when the player is missing or already paused.
        if (mBGM != null && mBGM.isPlaying()) {
            mBGM.pause();
        }
    }

    public void musicStop() {
        // Stops, frees and drops both players. The callers leave the stage right afterward, since
        // musicStart would find nothing left to start.
        mStartBGM.stop();
        mStartBGM.release();
        mStartBGM = null;
        mBGM.stop();
        mBGM.release();
        mBGM = null;
    }

    public void soundRelease() {
        // Frees the sound object and drops it; game code checks mSound for null before each sound.
        mSound.release();
        mSound = null;
    }

    public void soundReset() {
        // Runs every 10 s from its own timer. It locks the same activity monitor as a game frame,
        // so it never swaps the Sound object in the middle of a frame.
        synchronized (this) {
            mSound.release();
            mSound = null;
            mSound = new Sound(this);
        }
    }

    public void loadRewardedVideoAd() {
        // Requests the next rewarded ad. It is called at start, after an ad closes, and when a
        // revive finds no ad loaded.
        mRewardedVideoAd.loadAd("YOUR_AD_UNIT_ID", new AdRequest.Builder().build());
    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoStarted() {

    }

    @Override
    public void onRewardedVideoAdClosed() {
        loadRewardedVideoAd();
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        // The reward arrives while the game-over dialog is still open. That dialog is cancelled
        // and a confirmation takes over, and play restarts only when the confirmation is
        // acknowledged.
        mAlertDialog.cancel();
        adReviveDialog();
    }

    public void adReviveDialog() {
        // Builds the confirmation shown after a rewarded ad. It cannot be cancelled, and its OK
        // button performs the revive.
        AlertDialog.Builder reviveDialog = new AlertDialog.Builder(this);
        reviveDialog.setTitle(R.string.AdReviveMessage);
        reviveDialog.setCancelable(false)
                .setNegativeButton(getString(R.string.OK),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                mDialogState = false;
                                mDeathOrGameOverSwitch = false;
                                // A ball still moving down is turned upward, e.g. speed 12 becomes
                                // -12, so the revived game does not open with the same fall.
                                if (mBall.getSpeedY() > 0) {
                                    mBall.setSpeedY(-mBall.getSpeedY());
                                }
                                // Lives and HP go back to their starting values from preferences
                                // rather than to a fixed number.
                                mLife = mSP.getInt("Life", 1);
                                mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                                mHP = mSP.getInt("HP", 3);
                                // gameStart runs only when no loop is running, so a revive never
                                // starts a second loop.
                                if (!mIsRunnable) {
                                    mGameView.gameStart();
                                }
                                dialog.cancel();
                            }
                        });
        AlertDialog alertDialog = reviveDialog.create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdLoaded() {

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {

    }

    @Override
    public void onRewardedVideoCompleted() {

    }

    /**
     * The inner surface view hosts the game loop, the frame steps it calls and touch handling. It
     * has no state of its own and works entirely on the activity's fields.
     */
    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, ABCDE {

        public GameView(Context context) {
            super(context);
            // Surface callbacks come to this view, and its holder is stored for the loop's
            // lockCanvas and unlockCanvasAndPost calls.
            getHolder().addCallback(this);
            mSurfaceHolder = getHolder();

            GameView.this.setOnTouchListener(this);
            // Sound and both music players are created with the view, before gameStart, because
            // the title animation starts the jingle and then the stage music.
            mSound = new Sound(this.getContext());
            mStartBGM = MediaPlayer.create(this.getContext(), R.raw.hard_start_bgm);
            mBGM = MediaPlayer.create(this.getContext(), R.raw.hard_bgm);
            mBGM.setLooping(true);
        }

        /**
         * Each call creates a new loop thread and three new Timers. gameStop is what cancels them,
         * and every restart in this class comes after a gameStop.
         */
        public void gameStart() {
            mGameStopSwitch = false;

            final Runnable r = new Runnable() {
                @Override
                public void run() {
                    try {
                        // The first frame waits a second, leaving time for the surface and the
                        // layout that readyObject reads.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    // Makes the clear bookkeeping (saving, stat changes, list removals, showing
                    // the buttons) run on the first cleared frame only.
                    boolean buttonSetState = true;
                    while (true) {
                        long startTime = System.currentTimeMillis();

                        // The whole frame runs under the activity's monitor, which soundReset also
                        // takes, so the Sound object is never replaced mid-frame.
                        synchronized (HardStage1_2_SurfaceView.this) {
                            // A newer gameStart has replaced mGameThread, so this older thread
                            // quits and only one loop draws.
                            if (Thread.currentThread() != mGameThread) {
                                return;
                            }
                            // A pause that did not stop the loop leaves mHomeSwitch set, and the
                            // first frame afterward clears it. When the loop is no longer
                            // runnable, it returns whatever mHomeSwitch holds.
                            if (mIsRunnable && mHomeSwitch) { // 1회만 작동
                                mHomeSwitch = false;
                            } else if (!mIsRunnable && mHomeSwitch) {
                                return;
                            } else if (!mIsRunnable && !mHomeSwitch) {
                                return;
                            }

                            // Builds the objects on the loop thread when surfaceCreated has not
                            // done so yet.
                            if (!mReadyObjectCheck) {
                                readyObject(mScreenWidth, mScreenHeight);
                            }

                            // lockCanvas gives null while the surface is not ready; the frame is
                            // skipped and tried again.
                            mCanvas = mSurfaceHolder.lockCanvas();
                            if (mCanvas == null) {
                                continue;
                            }
                            mCanvas.drawColor(Color.BLACK);

                            /* stage number show */
                            if (mStageNumberShowSwitch) {
                                // stageNumberShow posts its own canvas and, on its final step,
                                // locks a new one.
                                stageNumberShow();
                            }
                            // Title frames end here. On the title's last step the switch is
                            // already off, so that frame goes on to draw the game on the canvas
                            // stageNumberShow locked again.
                            if (mStageNumberShowSwitch || mCanvas == null) {
                                continue;
                            }

                            // blocks appear one by one until all 100 are shown
                            if (mBlockCount != 100 && mIsRunnable) {
                                if (mBlockCount % 3 == 0) {
                                    if (mSound != null) {
                                        mSound.layA_BlockOrBossHP_Sound(mSoundEffect);
                                    }
                                }
                                mBlockCount++;
                                // draw
                                for (int i = 0; i < mBlockCount; i++) {
                                    mObjectList.get(i).draw(mCanvas, mPaint); // draw
                                }
                            }
                            // Bounds are cached once per frame so every check sees the same ball
                            // and pad position, even after a check changes a speed.
                            setBallLTRB();
                            setPadLTRB();

                            // While skill 2 runs, the ball, items and thorns are frozen, so none
                            // of their collisions are checked. Arrows, skills and item timers
                            // still run.
                            if (!mSkill2_Switch) { //  tiem stop 에 의한 멈춤.
                                checkWallCollision();
                                checkPadCollision();
                                // The ball cannot hit blocks until all 100 are shown.
                                if (mBlockCount == 100) {
                                    checkBlockCollision_Ball();
                                }
                                checkUFO_Collision_Ball();
                                checkUFO_Collision_Arrow();
                                checkUFO_AttackCollision();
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
                            // After the reveal, every object, including the ball, pad, UFOs and
                            // effects, is drawn in list order.
                            if (mBlockCount == 100) {
                                for (DrawObject object : mObjectList) {
                                    object.draw(mCanvas, mPaint);
                                }
                            }

                            // Sounds follow the counters of the first active UFO only, through
                            // uSwitch, while every UFO whose count2 is at or past 92 triggers
                            // ufoAttackAction. This whole block runs only when mSound exists.
                            if (mSound != null) {
                                boolean uSwitch = true;
                                for (UFO ufo : mUFO) {
                                    if ((ufo.getSwitch()) && uSwitch) {
                                        uSwitch = false;
                                        // The antenna sound plays when count1 equals 300, and the
                                        // radar sound plays when count2 equals 32, 42, 52, 62, 72,
                                        // 82 or 92.
                                        if (ufo.getCount1() == 300.0f) {
                                            mSound.ufoAntennaSound(mSoundEffect);
                                        }
                                        if (ufo.getCount2() == 32.0f || ufo.getCount2() == 42.0f
                                                || ufo.getCount2() == 52.0f || ufo.getCount2() == 62.0f
                                                || ufo.getCount2() == 72.0f || ufo.getCount2() == 82.0f
                                                || ufo.getCount2() == 92.0f) {
                                            mSound.ufoRadarSound(mSoundEffect);
                                        }
                                    }
                                    if (ufo.getCount2() >= 92.0f) {
                                        ufoAttackAction();
                                    }
                                }
                            }

                            // A UFO whose HP has reached 0 is switched off once and bursts into
                            // shards at its position.
                            for (UFO ufo : mUFO) { // ufo hp <= 0 ufo switch = false, boom3
                                if ((ufo.getHP() <= 0) && ufo.getSwitch()) {
                                    ufo.setSwitch(false);
                                    boom3_UFO(ufo.getX(), ufo.getY());
                                }
                            }
                            // A block whose hardness has reached 0 while its trap switch is on
                            // drops one missile, item 10, from its bottom centre. Turning the
                            // switch off limits it to one drop.
                            for (ThornBlock block : mBlockList) { // block thorn done
                                if ((block.getHard() <= 0) && block.getTrapSwitch()) {
                                    itemLocationSet(block.getCenterX(), block.getBottom(), 10);
                                    block.setTrapSwitch(false);
                                }
                            }

                            // Clear needs no existing block and no active UFO. Blocks at zero
                            // hardness still count until their existence flag is cleared, as
                            // checkThornCollision does on pad contact.
                            if ((getBlockCount() <= 0) && (getUFO_Count() <= 0)) {
                                if (buttonSetState) {
                                    // The clear flag and the coins are saved on the first cleared
                                    // frame.
                                    mEditor.putBoolean("Hard Stage 1-2 Clear", true).commit();
                                    mEditor.putInt("Coin", mCoin).commit();
                                    // Lives and HP are raised so the game-over check below cannot
                                    // fire after a clear. The ball and all projectiles leave the
                                    // draw list, so nothing moves or hits on the clear screen.
                                    mLife = 10;
                                    mHP = 300;
                                    mObjectList.remove(mBall);
                                    for (Arrow arrow : mArrow) {
                                        mObjectList.remove(arrow);
                                    }
                                    for (Skill1 skill : mSkill1) {
                                        mObjectList.remove(skill);
                                    }
                                    for (Skill3 skill : mSkill3) {
                                        mObjectList.remove(skill);
                                    }
                                    for (UFO_Attack attack : mUFO_Attack) {
                                        mObjectList.remove(attack);
                                    }

                                    // Shows and enables the three buttons; they fade in through
                                    // mButtonAlphaSet below.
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

                                mPaint.setColor(Color.MAGENTA);
                                mPaint.setTextSize(mBallRadius * 6);
                                // The CLEAR text is redrawn on every frame after the clear.
                                mCanvas.drawText("C L E A R", mScreenWidth / 2, mScreenHeight * 0.2f, mPaint);

                                // Applies the current fade alpha. Once it reaches 0.5, the
                                // interstitial is rolled once and shown with a one-in-three
                                // chance, if the "remove_ad" purchase is absent and an ad has
                                // loaded.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mPreviousStageButton.setAlpha(mButtonAlphaSet);
                                        mHomeButton.setAlpha(mButtonAlphaSet);
                                        mNextStageButton.setAlpha(mButtonAlphaSet);

                                        if (mButtonAlphaSet >= 0.5) {
                                            if (mInterstitialAdSwitch) {
                                                mInterstitialAdSwitch = false;
                                                // show the interstitial ad with a 1 in 3 chance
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
                                    mButtonAlphaSet += 0.01;
                                }

                                // 타이머 index 모두 0으로
                                mItemTimer_Meteor = 0;
                                mItemTimer_SizeUp = 0;
                                mItemTimer_Magnet = 0;
                                mItemTimer_LengthUp = 0;
                                mItemTimer_ArrowFire = 0;

                                buttonSetState = false;
                            }

                            // This runs on the loop thread inside the lock. gameOverDialog stops
                            // the loop and posts the dialog to the UI thread.
                            if (mLife <= 0 || mHP <= 0) {
                                gameOverDialog();
                            }

                            // Posts the frame; during title frames stageNumberShow has already
                            // posted its own.
                            mSurfaceHolder.unlockCanvasAndPost(mCanvas);
                        } // synchronized

                        // Sleeps the rest of the 16 ms budget: a frame that started at t and ended
                        // at t+5 sleeps 11 ms.
                        long sleepTime = (mSleepTime - System.currentTimeMillis()) + startTime;
                        if (sleepTime > 0) {
                            try {
                                Thread.sleep(sleepTime);
                            } catch (InterruptedException e) {
                            }
                        }
                    }
                }
            };

            final Thread thread = new Thread(r);
            // The thread is recorded before it starts and before mIsRunnable is set, so its first
            // check finds itself current.
            mGameThread = thread;
            mIsRunnable = true;
            thread.start();

            /* timer */
            mTask = new TimerTask() {
                @Override
                public void run() {
                    // Skill 3 ends when its drain has used up all MP. The skill button and 0.5f go
                    // to ViewAlpha.setOnUiThread, the switch is cleared, and the four balls are
                    // switched off and put back in place.
                    if (mSkill3_Switch && mMP <= 0) {
                        ViewAlpha.setOnUiThread(HardStage1_2_SurfaceView.this, 0.5f, mSkillUse);
                        mSkill3_Switch = false;
                        for (int i = 0; i < mSkill3.length; i++) {
                            mSkill3[i].setSwitch(false);
                            mSkill3[i].setXY(i);
                        }
                    }

                    // Skill 3 drains 3 MP per tick, so a full bar of 60 lasts 20 ticks.
                    if (mSkill3_Switch) {
                        mMP -= 3;
                    }
                    if (mSkillState) {
                        // MP grows only after the block reveal, only while below the bar maximum,
                        // and not while skill 3 is draining.
                        if (mMP < mMP_Bar.getMax() && mBlockCount == 100) {
                            if (!mSkill3_Switch) {
                                mMP += mMP_Plus;
                            }
                            // When the bar fills, the button gets 1.0f through ViewAlpha, except
                            // during skill 3.
                            if (mMP >= mMP_Bar.getMax()) {
                                if (!mSkill3_Switch) {
                                    ViewAlpha.setOnUiThread(HardStage1_2_SurfaceView.this, 1.0f, mSkillUse);
                                }
                            }
                        }
                    }

                    // The labels are set on the UI thread because this task runs on the timer
                    // thread.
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

                    // Power-up timers pause during skill 2 and never go below 0.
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
            // First tick after 1 s, then every 1 s.
            mTimer.schedule(mTask, 1000, 1000);

            /* soundResetTimer */
            mSoundResetTask = new TimerTask() {
                @Override
                public void run() {
                    soundReset();
                }
            };

            mSoundResetTimer = new Timer();
            // First rebuild after 10 s, then every 10 s.
            mSoundResetTimer.schedule(mSoundResetTask, 10000, 10000);

            /* arrowFireTimer */
            mArrowFireTask = new TimerTask() {
                @Override
                public void run() {
                    // Each tick launches at most one arrow: the first idle one, placed at the
                    // pad's centre three ball radii above its top. With the default 1500 ms
                    // period, that is one arrow every 1.5 s.
                    if (mItemState.getItemState_ArrowFire()) {
                        for (Arrow arrow : mArrow) {
                            if (!arrow.getItemState_ArrowFire()) { // first arrow not yet fired
                                arrow.setItemState_ArrowFire(true);
                                arrow.setXY(((mPadRight - mPadLeft) / 2) + mPadLeft, mPadTop - (mBallRadius * 3));
                                if (mSound != null) {
                                    mSound.arrowFireSound(mSoundEffect);
                                }
                                return;
                            }
                        }
                    }
                }
            };

            mArrowFireTimer = new Timer();
            // The period is mArrowFireSpeed as read when gameStart runs.
            mArrowFireTimer.schedule(mArrowFireTask, 1000, mArrowFireSpeed);
        }


        /**
         * Saves coins, marks the loop as not runnable so its thread returns at the next frame, and
         * cancels all three timers and their tasks. gameStart must already have run, since the
         * tasks cancelled here are created there.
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

        //스테이지 제목을 한 글자씩 나타냈다가 지우는 애니메이션의 한 프레임을 그린다.
        public void stageNumberShow() {
            // The jingle starts only on the first step, and only with music on.
            if (mStageNumberShowCount == 0 && mMusic) mStartBGM.start();
            mPaint.setColor(Color.MAGENTA);
            mPaint.setTextSize(mBallRadius * 6);
            try {
                // Each title step holds the lock and the loop thread for 100 ms.
                Thread.sleep(100);
                // Steps 0 to 8 spell out the two title lines letter by letter, steps 9 to 16 take
                // them back letter by letter in reverse, and step 17 draws an empty string.
                switch (mStageNumberShowCount) {
                    case 0:
                        mCanvas.drawText("H", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("S", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 1:
                        mCanvas.drawText("HA", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("ST", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 2:
                        mCanvas.drawText("HAR", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STA", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 3:
                        mCanvas.drawText("HARD", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAG", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 4:
                        mCanvas.drawText("HARD", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 5:
                        mCanvas.drawText("HARD", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE ", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 6:
                        mCanvas.drawText("HARD", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 1", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 7:
                        mCanvas.drawText("HARD", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 1-", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 8:
                        mCanvas.drawText("HARD", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 1-2", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 9:
                        mCanvas.drawText("HARD", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 1-", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 10:
                        mCanvas.drawText("HARD", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 1", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 11:
                        mCanvas.drawText("HARD", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE ", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 12:
                        mCanvas.drawText("HARD", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 13:
                        mCanvas.drawText("HARD", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAG", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 14:
                        mCanvas.drawText("HAR", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STA", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 15:
                        mCanvas.drawText("HA", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("ST", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 16:
                        mCanvas.drawText("H", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("S", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 17:
                        mCanvas.drawText("", mScreenWidth / 2, mScreenHeight / 2, mPaint);
                        break;
                }
                // Posts this step's frame itself; the loop's continue then skips its own post.
                mSurfaceHolder.unlockCanvasAndPost(mCanvas); //lockCanvas를 해제해주고 그려준다
                // The full title stays on screen for an extra 1.2 s at step 8.
                if (mStageNumberShowCount == 8) Thread.sleep(1200);
                mStageNumberShowCount++;
                // After step 17, the title waits 1.2 s and ends: the play paint is restored, the
                // looping music starts, and a new canvas is locked so the rest of the current
                // frame can draw the game. The whole title takes 18 × 100 ms plus two 1.2 s holds,
                // about 4.2 s, plus frame time.
                if (mStageNumberShowCount >= 18) {
                    Thread.sleep(1200);
                    mStageNumberShowSwitch = false;
                    mPaint.setColor(Color.WHITE);
                    mPaint.setTextSize(mBallRadius * 2);
                    if (mMusic) mBGM.start();
                    mCanvas = mSurfaceHolder.lockCanvas(); //다시 락 걸어준다.
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }


        /**
         * Runs on the loop thread. It marks the dialog as open and play as halted, stops the loop
         * and timers, waits a second, and then builds the game-over dialog on the UI thread.
         */
        public void gameOverDialog() {
            mDialogState = true;
            mDeathOrGameOverSwitch = true;
            gameStop();
            try {Thread.sleep(1000);}
            catch (InterruptedException e) {}

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LinearLayout dialogView = new LinearLayout(getContext());
                    dialogView.setOrientation(LinearLayout.VERTICAL);
                    dialogView.setGravity(Gravity.CENTER);

                    RadioGroup group = new RadioGroup(getContext());
                    final RadioButton rb1 = new RadioButton(getContext());
                    final RadioButton rb2 = new RadioButton(getContext());
                    final RadioButton rb3 = new RadioButton(getContext());
                    final RadioButton rb4 = new RadioButton(getContext());

                    // With free revives left, the options are free revive, restart and main menu;
                    // otherwise they are ad revive, coin revive, restart and main menu.
                    if (mFreeRevivalSwitch && mFreeRevivalCount > 0) {
                        group.addView(rb1);
                        group.addView(rb2);
                        group.addView(rb3);
                        group.setGravity(Gravity.CENTER);

                        rb1.setChecked(true);
                        rb1.setText(getString(R.string.FreeRevive, mFreeRevivalCount));
                        rb1.setTextSize(20);
                        rb2.setText(getString(R.string.Restart));
                        rb2.setTextSize(20);
                        rb3.setText(getString(R.string.GoToMain));
                        rb3.setTextSize(20);

                        dialogView.addView(group);
                    } else {
                        group.addView(rb1);
                        group.addView(rb2);
                        group.addView(rb3);
                        group.addView(rb4);
                        group.setGravity(Gravity.CENTER);

                        rb1.setChecked(true);
                        rb1.setText(getString(R.string.AdRevive));
                        rb1.setGravity(Gravity.CENTER);
                        rb1.setTextSize(20);
                        rb2.setText(getString(R.string.CoinRevive, 400, mCoin));
                        rb2.setGravity(Gravity.CENTER);
                        rb2.setTextSize(20);
                        rb3.setText(getString(R.string.Restart));
                        rb3.setTextSize(20);
                        rb4.setText(getString(R.string.GoToMain));
                        rb4.setTextSize(20);

                        dialogView.addView(group);
                    }

                    mAlertDialogBuilder = new AlertDialog.Builder(getContext());
                    mAlertDialogBuilder.setView(dialogView);
                    mAlertDialogBuilder.setTitle(getString(R.string.GameOverTitle));
                    mAlertDialogBuilder.setMessage(getString(R.string.GameOverMessage));
                    // The dialog cannot be cancelled, and OK gets a null listener here because its
                    // real listener is set after show.
                    mAlertDialogBuilder.setCancelable(false)
                            .setPositiveButton(getString(R.string.OK), null);

                    mAlertDialog = mAlertDialogBuilder.create();
                    mAlertDialog.setCanceledOnTouchOutside(false);
                    mAlertDialog.show();

                    // A listener set on the shown dialog's button replaces the default one that
                    // dismisses the dialog. A failed ad or coin revive therefore leaves the dialog
                    // open with an updated label.
                    Button launchButton = mAlertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                    launchButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mFreeRevivalSwitch && mFreeRevivalCount > 0) {
                                if (rb1.isChecked()) {
                                    // Uses one free revive, e.g. 2 left becomes 1. At 0, the next
                                    // game over shows the ad and coin options instead.
                                    mFreeRevivalCount--;
                                    mDialogState = false;
                                    mDeathOrGameOverSwitch = false;
                                    if (mBall.getSpeedY() > 0) mBall.setSpeedY(-mBall.getSpeedY());
                                    mLife = mSP.getInt("Life", 1);
                                    mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                                    mHP = mSP.getInt("HP", 3);
                                    // Restores lives and HP, turns a falling ball upward, and
                                    // restarts the loop only if none is running.
                                    if (!mIsRunnable) gameStart();
                                    mAlertDialog.cancel();
                                }
                                else if (rb2.isChecked()) {
                                    soundRelease();
                                    musicStop();
                                    mAlertDialog.cancel();
                                    Intent intent = new Intent(HardStage1_2_SurfaceView.this,
                                            HardStage1_2_SurfaceView.class);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                }
                                else if (rb3.isChecked()) {
                                    soundRelease();
                                    musicStop();
                                    mAlertDialog.cancel();
                                    Intent intent = new Intent(HardStage1_2_SurfaceView.this,
                                            MainActivity.class);
                                    intent.putExtra("Intro", false);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                            Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                }
                            }
                            else {
                                if (rb1.isChecked()) {
                                    // A loaded ad is shown, and the revive then comes through
                                    // onRewarded. Otherwise the label says so, a new ad is
                                    // requested, and the dialog stays open.
                                    if (mRewardedVideoAd.isLoaded()) mRewardedVideoAd.show();
                                    else {
                                        rb1.setText(getString(R.string.AdReviveFailMessage));
                                        loadRewardedVideoAd();
                                    }
                                }
                                else if (rb2.isChecked()) {
                                    // Costs 400 coins, e.g. 523 becomes 123; with too few coins,
                                    // only the label changes.
                                    if (mCoin >= 400) {
                                        mCoin -= 400;
                                        mDialogState = false;
                                        mDeathOrGameOverSwitch = false;
                                        if (mBall.getSpeedY() > 0) mBall.setSpeedY(-mBall.getSpeedY());
                                        mLife = mSP.getInt("Life", 1);
                                        mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                                        mHP = mSP.getInt("HP", 3);
                                        if (!mIsRunnable) gameStart();
                                        mAlertDialog.cancel();
                                    }
                                    else rb2.setText(getString(R.string.CoinReviveFail));
                                }
                                else if (rb3.isChecked()) {
                                    soundRelease();
                                    musicStop();
                                    mAlertDialog.cancel();
                                    Intent intent = new Intent(HardStage1_2_SurfaceView.this,
                                            HardStage1_2_SurfaceView.class);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                }
                                else if (rb4.isChecked()) {
                                    soundRelease();
                                    musicStop();
                                    mAlertDialog.cancel();
                                    Intent intent = new Intent(HardStage1_2_SurfaceView.this,
                                            MainActivity.class);
                                    intent.putExtra("Intro", false);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                            Intent.FLAG_ACTIVITY_CLEAR_TASK);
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

        public void setBallLTRB() {
            mBallLeft = mBall.getLeft();
            mBallTop = mBall.getTop();
            mBallRight = mBall.getRight();
            mBallBottom = mBall.getBottom();
        }

        public void setPadLTRB() {
            mPadLeft = mPad.getLeft();
            mPadTop = mPad.getTop();
            mPadRight = mPad.getRight();
            mPadBottom = mPad.getBottom();

            // Held up/down buttons move the pad by a third of the ball radius per frame, e.g. 9 px
            // with a radius of 27. The move shifts mPadBasicTop and mPadBasicBottom, so touch
            // steering keeps the new height. Upward movement stops once the top is at or above
            // mPadBasicTopLimit, downward once the bottom reaches the screen height. LengthUp
            // skips this because the pad then follows the finger on both axes.
            if (!mItemState.getItemState_LengthUp()) {
                if (mPadY_Location == 1 && mPadTop > mPadBasicTopLimit) {
                    mPadBasicTop -= mBallRadius / 3;
                    mPadBasicBottom -= mBallRadius / 3;
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                }
                else if (mPadY_Location == 2 && mPadBottom < mPadBasicBottomLimit) {
                    mPadBasicTop += mBallRadius / 3;
                    mPadBasicBottom += mBallRadius / 3;
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                }
            }
        }

        /**
         * Each wall reverses only a ball moving toward it, so a ball still overlapping a wall
         * after bouncing is not flipped back. The direction code 1, 2 or 3 tells boom1 which way
         * to spray the fragments, and false keeps wall hits from dropping items.
         */
        public void checkWallCollision() {
            if ((mBallLeft <= 0 && mBall.getSpeedX() <= 0) ||
                    (mBallRight >= mScreenWidth && mBall.getSpeedX() >= 0)) {
                if (mBallLeft <= 0 && mBall.getSpeedX() <= 0) {
                    boom1(mBallLeft, mBall.getY(), 1, false);
                }
                else if (mBallRight >= mScreenWidth && mBall.getSpeedX() >= 0) {
                    boom1(mBallRight, mBall.getY(), 2, false);
                }
                if (mSound != null) {
                    mSound.padOrWallCollisionSound(mSoundEffect);
                }
                mBall.setSpeedX(-mBall.getSpeedX());
            }
            if (mBallTop <= 0 && mBall.getSpeedY() < 0) {
                boom1(mBall.getX(), mBallTop, 3, false);
                if (mSound != null) {
                    mSound.padOrWallCollisionSound(mSoundEffect);
                }
                mBall.setSpeedY(-mBall.getSpeedY());
            }
            // A ball whose top is more than 100 px below the screen is lost.
            if (mBallTop >= mScreenHeight + 100) {
                // Takes a life, updates the label on the UI thread, then halts play for a second
                // while still holding the frame lock.
                --mLife;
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
                try {Thread.sleep(1000);}
                catch (InterruptedException e) {}
                // Play resumes after the pause unless a dialog opened or the app was paused in the
                // meantime.
                if (!mDialogState && !mHomeSwitch) {
                    mIsRunnable = true;
                }
                mDeathOrGameOverSwitch = false;
                // The ball respawns at the centre, two thirds of the way down, with both speeds
                // reversed: a ball that fell with speed (6, 12) comes back at (-6, -12), moving
                // up.
                mBall.setX(mScreenWidth/2);
                mBall.setY(mScreenHeight/1.5f);
                mBall.setSpeedX(-mBall.getSpeedX());
                mBall.setSpeedY(-mBall.getSpeedY());
            }
        }


        public void checkPadCollision() {
            // Widens the pass-through window so a fast ball isn't missed by the pad
            int indexMagnifier = 1;
            // The crossing test needs the ball's bottom at or below the pad top now and at or
            // above it one step back. The step is scaled by indexMagnifier because a pad that
            // moves vertically or follows the finger can jump past the ball. With speed 10, bottom
            // 505 and pad top 480, a magnifier of 3 gives 475 and a hit, while 1 gives 495 and a
            // miss.
            if (mItemState.getItemState_LengthUp()) {
                indexMagnifier = 10;
            } else if (HardStage1_2_SurfaceView.this.mPadY_Location != 0) {
                indexMagnifier = 3;
            }
            if (mBallBottom >= mPadTop && mBallBottom - mBall.getSpeedY() * indexMagnifier <= mPadTop && mPadLeft <= mBallRight && mPadRight >= mBallLeft) {
                boom1(mBall.getX(), mBallBottom, 5, false);
                if (mSound != null) {
                    mSound.padOrWallCollisionSound(mSoundEffect);
                }
                // After the bounce, a ball slower than one radius upward gains a tenth of two
                // thirds of the radius, so with radius 27 a speed of -10 becomes -11.8. Anything
                // faster is capped at -27.
                mBall.setSpeedY(-mBall.getSpeedY());
                if (mBall.getSpeedY() > (-mBallRadius)) {
                    mBall.setSpeedY(mBall.getSpeedY() - ((mBallRadius - (mBallRadius / 3)) / 10));
                } else if (mBall.getSpeedY() < (-mBallRadius)) {
                    mBall.setSpeedY(-mBallRadius);
                }
                // Hits left of the pad's left speed point push the ball left by a third of the
                // radius, and hits right of its right speed point push it right. Horizontal speed
                // is kept within 1.5 radii, e.g. 40.5 px per frame with a radius of 27.
                if (mPadLeft <= mBallRight && mPad.getLeftSpeedSet() >= mBall.getX()) {
                    if (mBall.getSpeedX() > (-mBallRadius) * 1.5f) {
                        mBall.setSpeedX(mBall.getSpeedX() - (mBallRadius / 3));
                    } else if (mBall.getSpeedX() < (-mBallRadius) * 1.5f) {
                        mBall.setSpeedX((-mBallRadius) * 1.5f);
                    }
                }
                if (mPadRight >= mBallLeft && mPad.getRightSpeedSet() <= mBall.getX()) {
                    if (mBall.getSpeedX() < mBallRadius * 1.5f) {
                        mBall.setSpeedX(mBall.getSpeedX() + (mBallRadius / 3));
                    } else if (mBall.getSpeedX() > mBallRadius * 1.5f) {
                        mBall.setSpeedX(mBallRadius * 1.5f);
                    }
                }
            }
        }

        /**
         * Probes the block under each of the ball's four edge midpoints. Normally each face that
         * touches a block reverses the matching speed, calls setCollision on that block, and
         * sprays fragments that may drop an item. With Meteor, the ball keeps its course and only
         * the first face found (left, top, right, bottom) hits, with a meteor explosion.
         */
        public void checkBlockCollision_Ball() {
            ThornBlock blockLeft = getBlock(mBallLeft, mBall.getY());
            ThornBlock blockTop = getBlock(mBall.getX(), mBallTop);
            ThornBlock blockRight = getBlock(mBallRight, mBall.getY());
            ThornBlock blockBottom = getBlock(mBall.getX(), mBallBottom);

            if (!mItemState.getItemState_Meteor()) {
                if (blockLeft != null && blockLeft.getHard() > 0) {
                    mBall.setSpeedX(-mBall.getSpeedX());
                    blockLeft.setCollision();
                    boom1(mBallLeft, mBall.getY(), 5, true);
                }
                if (blockTop != null && blockTop.getHard() > 0) {
                    mBall.setSpeedY(-mBall.getSpeedY());
                    blockTop.setCollision();
                    boom1(mBall.getX(), mBallTop, 5, true);
                }
                if (blockRight != null && blockRight.getHard() > 0) {
                    mBall.setSpeedX(-mBall.getSpeedX());
                    blockRight.setCollision();
                    boom1(mBallRight, mBall.getY(), 5, true);
                }
                if (blockBottom != null && blockBottom.getHard() > 0) {
                    mBall.setSpeedY(-mBall.getSpeedY());
                    blockBottom.setCollision();
                    boom1(mBall.getX(), mBallBottom, 5, true);
                }
            } else {
                if (blockLeft != null && blockLeft.getHard() > 0) {
                    blockLeft.setCollision();
                    boom2_1(mBall.getX(), mBall.getY());
                } else if (blockTop != null && blockTop.getHard() > 0) {
                    blockTop.setCollision();
                    boom2_1(mBall.getX(), mBall.getY());
                } else if (blockRight != null && blockRight.getHard() > 0) {
                    blockRight.setCollision();
                    boom2_1(mBall.getX(), mBall.getY());
                } else if (blockBottom != null && blockBottom.getHard() > 0) {
                    blockBottom.setCollision();
                    boom2_1(mBall.getX(), mBall.getY());
                }
            }
        }

        /**
         * Runs the same four-point probe for every flying arrow. A hit grounds the arrow, calls
         * setCollision on the block and sprays fragments. This check runs even during skill 2.
         */
        public void checkBlockCollision_Arrow() {
            for (Arrow arrow : mArrow) {
                if (arrow.getItemState_ArrowFire()) {
                    ThornBlock blockLeft = getBlock(arrow.getLeft(), arrow.getY());
                    ThornBlock blockTop = getBlock(arrow.getX(), arrow.getTop());
                    ThornBlock blockRight = getBlock(arrow.getRight(), arrow.getY());
                    ThornBlock blockBottom = getBlock(arrow.getX(), arrow.getBottom());
                    if (blockLeft != null && blockLeft.getHard() > 0) {
                        arrow.setItemState_ArrowFire(false);
                        blockLeft.setCollision();
                        boom1(arrow.getLeft(), arrow.getY(), 5, true);
                    }
                    if (blockTop != null && blockTop.getHard() > 0) {
                        arrow.setItemState_ArrowFire(false);
                        blockTop.setCollision();
                        boom1(arrow.getX(), arrow.getTop(), 5, true);
                    }
                    if (blockRight != null && blockRight.getHard() > 0) {
                        arrow.setItemState_ArrowFire(false);
                        blockRight.setCollision();
                        boom1(arrow.getRight(), arrow.getY(), 5, true);
                    }
                    if (blockBottom != null && blockBottom.getHard() > 0) {
                        arrow.setItemState_ArrowFire(false);
                        blockBottom.setCollision();
                        boom1(arrow.getX(), arrow.getBottom(), 5, true);
                    }
                }
            }
        }

        /**
         * Sword hits call minusHard on top of setCollision and ground the sword.
         */
        public void checkBlockCollision_Skill1() {
            for (Skill1 skill : mSkill1) {
                if (skill.getSwitch()) {
                    ThornBlock blockLeft = getBlock(skill.getLeft(), skill.getY());
                    ThornBlock blockTop = getBlock(skill.getX(), skill.getTop());
                    ThornBlock blockRight = getBlock(skill.getRight(), skill.getY());
                    ThornBlock blockBottom = getBlock(skill.getX(), skill.getBottom());
                    if (blockLeft != null && blockLeft.getHard() > 0) {
                        skill.setSwitch(false);
                        blockLeft.setCollision();
                        blockLeft.minusHard();
                        boom1(skill.getLeft(), skill.getY(), 5, true);
                    }
                    if (blockTop != null && blockTop.getHard() > 0) {
                        skill.setSwitch(false);
                        blockTop.setCollision();
                        blockTop.minusHard();
                        boom1(skill.getX(), skill.getTop(), 5, true);
                    }
                    if (blockRight != null && blockRight.getHard() > 0) {
                        skill.setSwitch(false);
                        blockRight.setCollision();
                        blockRight.minusHard();
                        boom1(skill.getRight(), skill.getY(), 5, true);
                    }
                    if (blockBottom != null && blockBottom.getHard() > 0) {
                        skill.setSwitch(false);
                        blockBottom.setCollision();
                        blockBottom.minusHard();
                        boom1(skill.getX(), skill.getBottom(), 5, true);
                    }
                }
            }
        }

        /**
         * While the skill 2 pad rises and before it has hit a UFO, every existing block that
         * overlaps the pad rectangle gets setCollision on each frame.
         */
        public void checkBlockCollision_Skill2() {
            if (!mSkill2_UFO_CollisionSwitch) {
                for (ThornBlock block : mBlockList) {
                    if (block.getIsExist()) {
                        if (block.getBottom() >= mPadTop && block.getRight() >= mPadLeft && block.getLeft() <= mPadRight && block.getTop() <= mPadBottom) {
                            block.setCollision();
                        }
                    }
                }
            }
        }

        // Maps a screen point to its cell in the 10-column block grid
        private ThornBlock getBlock(float x, float y) {
            // On a 1080 x 1920 screen the cells are 108 x 96, so point (250, 300) is column 2, row
            // 3, index 32. Points on or past the side edges, or below row 9 (index 100 and up),
            // give null, as does a block that no longer exists.
            int indexBlock = (int) (x / mBlockWidth) + ((int) (y / mBlockHeight) * 10);
            if ((x >= mScreenWidth) || (x <= 0) || indexBlock < 0 || indexBlock >= 100) {
                return null;
            }
            // Treats entries 0 to 99 of mObjectList as the blocks, since readyObject adds them
            // first.
            if (mObjectList.size() > indexBlock && mObjectList.get(indexBlock) != null) {
                ThornBlock block = (ThornBlock) mObjectList.get(indexBlock);
                if (block.getIsExist()) {
                    return block;
                }
                return null;
            }
            return null;
        }

        /**
         * Counts the blocks that still exist, including those at zero hardness whose thorn has not
         * yet been removed.
         */
        public int getBlockCount() {
            int blockCount = 0;
            for (ThornBlock block : mBlockList) {
                if (block.getIsExist()) {
                    blockCount += 1;
                }
            }
            return blockCount;
        }

        public int getUFO_Count() {
            int ufoCount = 0;
            for (UFO ufo : mUFO) {
                if (ufo.getSwitch()) {
                    ufoCount += 1;
                }
            }
            return ufoCount;
        }


        /**
         * This inner view reads and writes the activity's fields directly, so all checks share one
         * ball, pad and UFO state.
         */
        // Handles the ball collisions; the side is chosen by looking back three speed steps
        public void checkUFO_Collision_Ball() {
            // The ball's edge three speed steps back shows which UFO face it came through: a top
            // that was below the UFO's bottom three steps ago means the ball came from below, so
            // it bounces back down. Only one face is taken per UFO per frame. With Meteor, the
            // ball does not bounce and damages the UFO on every frame of overlap.
            for (UFO ufo : mUFO) {
                if (ufo.getSwitch()) {
                    if (!mItemState.getItemState_Meteor()) { /* when no meteor item */
                        if (mBallTop - mBall.getSpeedY() * 3.0F > ufo.getBottom() && mBallRight > ufo.getLeft() && mBallLeft <
                            ufo.getRight() && mBallTop < ufo.getBottom() && mBallBottom > ufo.getBottom()) {
                            mBall.setSpeedY(-mBall.getSpeedY());
                            boom1(mBall.getX(), mBallTop, 5, true);
                            ufo.minusHP();
                        } else if (mBallBottom - mBall.getSpeedY() * 3.0F < ufo.getTop() && mBallRight > ufo.getLeft() && mBallLeft <
                            ufo.getRight() && mBallTop < ufo.getTop() && mBallBottom > ufo.getTop()) {
                            mBall.setSpeedY(-mBall.getSpeedY());
                            boom1(mBall.getX(), mBallBottom, 5, true);
                            ufo.minusHP();
                        } else if (mBallRight - mBall.getSpeedX() * 3.0F < ufo.getLeft() && mBallRight > ufo.getLeft() && mBallLeft <
                            ufo.getLeft() && mBallTop < ufo.getBottom() && mBallBottom > ufo.getTop()) {
                            mBall.setSpeedX(-mBall.getSpeedX());
                            boom1(mBallRight, mBall.getY(), 5, true);
                            ufo.minusHP();
                        } else if (mBallLeft - mBall.getSpeedX() * 3.0F > ufo.getRight() && mBallRight > ufo.getRight() && mBallLeft <
                            ufo.getRight() && mBallTop < ufo.getBottom() && mBallBottom > ufo.getTop()) {
                            mBall.setSpeedX(-mBall.getSpeedX());
                            boom1(mBallLeft, mBall.getY(), 5, true);
                            ufo.minusHP();
                        }
                    } else { /* when meteor item is applied*/
                        if (mBall.getX() > ufo.getLeft() && mBall.getX() < ufo.getRight() && mBall.getY() > ufo.getTop() &&
                            mBall.getY() < ufo.getBottom()) { // ball centre inside the UFO
                            boom2_1(mBall.getX(), mBall.getY());
                            ufo.minusHP();
                        } else if (mBallRight > ufo.getLeft() && mBallLeft < ufo.getRight() && mBallTop < ufo.getBottom() &&
                            mBallBottom > ufo.getBottom()) { // overlaps the bottom edge
                            boom2_1(mBall.getX(), mBall.getY());
                            ufo.minusHP();
                        } else if (mBallRight > ufo.getLeft() && mBallLeft < ufo.getRight() && mBallTop < ufo.getTop() && mBallBottom > ufo.getTop()) {
                            // overlaps the top edge
                            boom2_1(mBall.getX(), mBall.getY());
                            ufo.minusHP();
                        } else if (mBallRight > ufo.getLeft() && mBallLeft < ufo.getLeft() && mBallTop < ufo.getBottom() && mBallBottom > ufo.getTop()) {
                            // overlaps the left edge
                            boom2_1(mBall.getX(), mBall.getY());
                            ufo.minusHP();
                        } else if (mBallRight > ufo.getRight() && mBallLeft < ufo.getRight() && mBallTop < ufo.getBottom() && mBallBottom > ufo.getTop()) {
                            // overlaps the right edge
                            boom2_1(mBall.getX(), mBall.getY());
                            ufo.minusHP();
                        }
                    }
                }
            }
        }

        // Handles arrow collisions, when arrow items are applied...
        public void checkUFO_Collision_Arrow() {
            // Arrows have no look-back. The first overlapping UFO edge, tested in the order
            // bottom, top, left, right, takes one HP and grounds the arrow.
            for (Arrow arrow : mArrow) {
                if (arrow.getItemState_ArrowFire()) {
                    for (UFO ufo : mUFO) {
                        if (ufo.getSwitch()) {
                            if (arrow.getRight() > ufo.getLeft() && arrow.getLeft() < ufo.getRight() && arrow.getTop() <
                                ufo.getBottom() && arrow.getBottom() > ufo.getBottom()) {
                                boom1(arrow.getX(), arrow.getTop(), 5, true);
                                ufo.minusHP();
                                arrow.setItemState_ArrowFire(false);
                            } else if (arrow.getRight() > ufo.getLeft() && arrow.getLeft() < ufo.getRight() && arrow.getTop() <
                                ufo.getTop() && arrow.getBottom() > ufo.getTop()) {
                                boom1(arrow.getX(), arrow.getBottom(), 5, true);
                                ufo.minusHP();
                                arrow.setItemState_ArrowFire(false);
                            } else if (arrow.getRight() > ufo.getLeft() && arrow.getLeft() < ufo.getLeft() && arrow.getTop() <
                                ufo.getBottom() && arrow.getBottom() > ufo.getTop()) {
                                boom1(arrow.getRight(), arrow.getY(), 5, true);
                                ufo.minusHP();
                                arrow.setItemState_ArrowFire(false);
                            } else if (arrow.getRight() > ufo.getRight() && arrow.getLeft() < ufo.getRight() && arrow.getTop() <
                                ufo.getBottom() && arrow.getBottom() > ufo.getTop()) {
                                boom1(arrow.getLeft(), arrow.getY(), 5, true);
                                ufo.minusHP();
                                arrow.setItemState_ArrowFire(false);
                            }
                        }
                    }
                }
            }
        }

        // Handles the monster collisions, when a skill 1 is applied...
        public void checkUFO_Collision_Skill1() {
            // Swords follow the same edge order as arrows and are grounded on a hit.
            for (Skill1 skill : mSkill1) {
                if (skill.getSwitch()) {
                    for (UFO ufo : mUFO) {
                        if (ufo.getSwitch()) {
                            if (skill.getRight() > ufo.getLeft() && skill.getLeft() < ufo.getRight() && skill.getTop() <
                                ufo.getBottom() && skill.getBottom() > ufo.getBottom()) {
                                boom1(skill.getX(), skill.getTop(), 5, true);
                                ufo.minusHP();
                                skill.setSwitch(false);
                            } else if (skill.getRight() > ufo.getLeft() && skill.getLeft() < ufo.getRight() && skill.getTop() <
                                ufo.getTop() && skill.getBottom() > ufo.getTop()) {
                                boom1(skill.getX(), skill.getBottom(), 5, true);
                                ufo.minusHP();
                                skill.setSwitch(false);
                            } else if (skill.getRight() > ufo.getLeft() && skill.getLeft() < ufo.getLeft() && skill.getTop() <
                                ufo.getBottom() && skill.getBottom() > ufo.getTop()) {
                                boom1(skill.getRight(), skill.getY(), 5, true);
                                ufo.minusHP();
                                skill.setSwitch(false);
                            } else if (skill.getRight() > ufo.getRight() && skill.getLeft() < ufo.getRight() && skill.getTop() <
                                ufo.getBottom() && skill.getBottom() > ufo.getTop()) {
                                boom1(skill.getLeft(), skill.getY(), 5, true);
                                ufo.minusHP();
                                skill.setSwitch(false);
                            }
                        }
                    }
                }
            }
        }

        /* The pad, charged by skill 2, hits a monster: 10 damage is given and the skill 2 speed is set to 0. */
        public void checkUFO_Collision_Skill2() {
            for (UFO ufo : mUFO) {
                if (ufo.getSwitch()) {
                    // The pad counts as hitting when it overlaps any UFO edge or its centre is
                    // inside the UFO. After the first hit, skillRunner waits for the pad fragments
                    // before ending the skill.
                    if (mPadRight > ufo.getLeft() && mPadLeft < ufo.getRight() && mPadTop < ufo.getBottom() && mPadBottom > ufo.getBottom() ||
                        mPadRight > ufo.getLeft() && mPadLeft < ufo.getRight() && mPadTop < ufo.getTop() && mPadBottom > ufo.getTop() ||
                        mPadRight > ufo.getLeft() && mPadLeft < ufo.getLeft() && mPadTop < ufo.getBottom() && mPadBottom > ufo.getTop() ||
                        mPadRight > ufo.getRight() && mPadLeft < ufo.getRight() && mPadTop < ufo.getBottom() && mPadBottom > ufo.getTop() ||
                        mPad.getX() > ufo.getLeft() && mPad.getX() < ufo.getRight() && mPad.getY() > ufo.getTop() && mPad.getY() <
                            ufo.getBottom()) {
                        if (!mSkill2_UFO_CollisionSwitch) { // It only hits once
                            if (mSound != null) mSound.skill2_CollisionSound(mSoundEffect);
                            boom3_Pad(ufo.getX(), mPadTop);
                            mSkill2_Speed = 0;
                            ufo.minusHP_10();
                            mSkill2_UFO_CollisionSwitch = true; // this makes it hit only once
                        }
                    }
                }
            }
        }

        // Skill 3 balls bounce off the UFOs and damage them
        public void checkUFO_Collision_Skill3() {
            // Each of the four balls uses the same three-step look-back as the main ball against
            // every active UFO. Balls whose getAlpha() is true are ignored.
            for (Skill3 skill : mSkill3) {
                for (UFO ufo : mUFO) {
                    if (ufo.getSwitch() && !skill.getAlpha()) {
                        if (skill.getTop() - skill.getSpeedY() * 3.0F > ufo.getBottom() && skill.getRight() > ufo.getLeft() &&
                            skill.getLeft() < ufo.getRight() && skill.getTop() < ufo.getBottom() && skill.getBottom() > ufo.getBottom()) {
                            skill.setSpeedY(-skill.getSpeedY());
                            if (mSound != null) mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                            ufo.minusHP();
                        } else if (skill.getBottom() - skill.getSpeedY() * 3.0F < ufo.getTop() && skill.getRight() > ufo.getLeft() &&
                            skill.getLeft() < ufo.getRight() && skill.getTop() < ufo.getTop() && skill.getBottom() > ufo.getTop()) {
                            skill.setSpeedY(-skill.getSpeedY());
                            if (mSound != null) mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                            ufo.minusHP();
                        } else if (skill.getRight() - skill.getSpeedX() * 3.0F < ufo.getLeft() && skill.getRight() > ufo.getLeft() &&
                            skill.getLeft() < ufo.getLeft() && skill.getTop() < ufo.getBottom() && skill.getBottom() > ufo.getTop()) {
                            skill.setSpeedX(-skill.getSpeedX());
                            if (mSound != null) mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                            ufo.minusHP();
                        } else if (skill.getLeft() - skill.getSpeedX() * 3.0F > ufo.getRight() && skill.getRight() > ufo.getRight() &&
                            skill.getLeft() < ufo.getRight() && skill.getTop() < ufo.getBottom() && skill.getBottom() > ufo.getTop()) {
                            skill.setSpeedX(-skill.getSpeedX());
                            if (mSound != null) mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                            ufo.minusHP();
                        }
                    }
                }
            }
        }

        /**
         * Slot pairs are fixed per UFO: UFO 0 uses attacks 0 and 1, UFO 1 uses 2 and 3, and UFO 2
         * uses 4 and 5. Both attacks start at the UFO's centre x and radar top.
         */
        public void ufoAttackAction() {
            // each active UFO moves and places its two attacks at its radar
            if (mUFO[0].getSwitch()) {
                mUFO[0].setCountAndXY();
                mUFO_Attack[0].setXY(mUFO[0].getX(), mUFO[0].getRadarTop());
                mUFO_Attack[1].setXY(mUFO[0].getX(), mUFO[0].getRadarTop());
            }
            if (mUFO[1].getSwitch()) {
                mUFO[1].setCountAndXY();
                mUFO_Attack[2].setXY(mUFO[1].getX(), mUFO[1].getRadarTop());
                mUFO_Attack[3].setXY(mUFO[1].getX(), mUFO[1].getRadarTop());
            }
            if (mUFO[2].getSwitch()) {
                mUFO[2].setCountAndXY();
                mUFO_Attack[4].setXY(mUFO[2].getX(), mUFO[2].getRadarTop());
                mUFO_Attack[5].setXY(mUFO[2].getX(), mUFO[2].getRadarTop());
            }
        }


        /**
         * Activity for this hard stage. The effect and item arrays are fixed-size pools: a slot is in use
         * while its check flag is true, and a spawn that finds no free slot is simply dropped.
         */
        // UFO공격과 패드 충돌 체크
        public void checkUFO_AttackCollision (){

            boolean lengthUpItem = mItemState.getItemState_LengthUp();

            for (UFO_Attack attack: mUFO_Attack){

                // An attack hits when its centre is within four ball radii of the pad centre, e.g.
                // 108 px with a radius of 27. A hit takes 3 HP, flashes the pad and removes the
                // attack.
                float distX = mPad.getX() - attack.getX();
                float distY = mPad.getY() - attack.getY();
                float distVector = (float) Math.sqrt(distX*distX + distY*distY);

                if (attack.getSwitch() == true && mBallRadius * 4 > distVector){
                    mHP = mHP - 3;
                    mPad.setAlphaSwitch(true);
                    mPad.setAlphaIndex123(0);
                    boom2_2(mPad.getX(), mPad.getY());
                    attack.setSwitch(false);
                }
            }
        }

        // 벽돌 파편을 날리는 메소드
        public void boom1(float x, float y, int direction, boolean bool) {
            // 1. boolean bool -> true를 받았을 경우에만 소리와 아이템 출력!

            if (bool == true){

                // Only callers passing true get a hit sound and an item roll; wall and pad bounces
                // pass false.
                if (mSound != null) {
                    mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                }
                // 1. 아이템 확률부터 계산한다.
                setItemPercent(x, y);
            }


            // 2. 여기는 벽돌 파편 날리는 부분. 박살이 난 부분임.
            int i = 0;
            // Claims idle fragments in array order, and each one gets the hit point and the
            // direction code.
            for (Boom1 boom1 : mBoom1) {
                // 사용하지 않는 객체 찾기
                if (boom1.getCollisionCheck() == false) {
                    boom1.setLocationAndSpeedXY(x, y);
                    boom1.setDirection(direction);
                    boom1.setCollisionCheck(true);
                    i++;
                }

                //한번에 15개만 객체생성후 빠져나옴
                if (i >= 15) {
                    break;
                }
            }
        }

        public void boom2_1(float x, float y) {

            // Plays one meteor sound per ten calls, rolls for an item on every call, and claims
            // one explosion slot.
            if (mMeteorBoomCount == 0 && mSound != null) {
                mSound.meteorHitSound(mRan.nextInt(2), mSoundEffect);
            }

            // 벽돌이 부셔지는 것과 같이, 미사일도 아이템을 낳는다. 따라서 아래 해당구문 필요.
            setItemPercent(x, y);
            for (Boom2 boom2 : mBoom2) {
                if (boom2.getCollisionCheck() == false) {
                    boom2.setXY(x, y);
                    boom2.setCollisionCheck(true);
                    break;
                }
            }
            mMeteorBoomCount++;
            if (mMeteorBoomCount >= 10) {
                mMeteorBoomCount = 0;
            }
        }

        // 패드 피격 효과와 소리
        public void boom2_2(float x, float y) {

            if (mSound != null) {
                mSound.padHitSound(mSoundEffect);
            }

            for (Boom2 boom2 : mBoom3) {
                if (boom2.getCollisionCheck() == false) {
                    boom2.setXY(x, y);
                    boom2.setCollisionCheck(true);
                    break;
                }
            }
        }

        // 패드 파편을 날리는 메소드
        public void boom3_Pad(float x, float y) {
            // 아이템 부분은 패스한다. 파편만 날린다.
            for (Boom1 boom4_pad : mBoom4_Pad) {
                // 사용하지 않는 객체 찾기
                if (boom4_pad.getCollisionCheck() == false) {
                    // 1. 함수 지정한 좌표로 파편 생성한다.
                    boom4_pad.setLocationAndSpeedXY(x, y);
                    // 2. 위 객체의 이동 방향을 랜덤으로 이동시킨다.
                    boom4_pad.setDirection((mRan.nextInt(5)+1));
                    // Unlike boom1 and boom3_UFO, this has no per-call cap, so one impact claims
                    // every idle slot of the 100, each with a random direction code from 1 to 5.
                    boom4_pad.setCollisionCheck(true);
                }
            }
        }

        public void boom3_UFO(float x, float y) {
            // 아이템 부분은 패스한다. 파편만 날린다.
            int i = 0;
            for (Boom1 boom4_ufo : mBoom4_UFO) {
                // 사용하지 않는 객체 찾기
                if (boom4_ufo.getCollisionCheck() == false) {
                    boom4_ufo.setLocationAndSpeedXY(x, y);
                    // UFO shards all use direction code 5.
                    boom4_ufo.setDirection(5);
                    boom4_ufo.setCollisionCheck(true);
                    i++;
                }

                //한번에 20개만 객체생성후 빠져나옴
                if (i >= 20) {
                    break;
                }
            }
        }

        // 아이템확률
        public void setItemPercent(float x, float y) {
            // 1. mItemPercent 값에 따라서, 등장 확률이 달라진다.
            // 2. 아이템 등장 시, 저 x,y좌표를 중심으로 생겨나야 한다.

            int i = mRan.nextInt(mItemPercent);
            // The roll runs from 0 to mItemPercent - 1. At 70, rolls 5, 10, 15, 20 and 25 each
            // give one power-up (1 in 70), and the other 65 rolls go on to a coin roll: 1 in 30
            // for +10, 3 in 30 for +1, 6 in 30 for +5, and nothing otherwise. At 300 under Meteor,
            // each power-up is 1 in 300, and only the 95 other rolls below 100 reach the coin
            // roll.
            switch (i) {
                case 5:
                    // 메테오
                    itemLocationSet(x, y, 4);
                    break;
                case 10:
                    // 공 확대
                    itemLocationSet(x, y, 5);
                    break;
                case 15:
                    // 자석
                    itemLocationSet(x, y, 6);
                    break;
                case 20:
                    // 패드 길이 업
                    itemLocationSet(x, y, 7);
                    break;
                case 25:
                    // 애로우파이어
                    itemLocationSet(x, y, 8);
                    break;
                default:
                    if (i < 100) {
                        int coinType = mRan.nextInt(30);
                        if (coinType == 0) {
                            // 코인 +10
                            itemLocationSet(x, y, 3);
                        } else if (coinType >= 1 && coinType <= 3) {
                            // 코인 +1
                            itemLocationSet(x, y, 1);
                        } else if (coinType >= 4 && coinType <= 9) {
                            // 코인 +5
                            itemLocationSet(x, y, 2);
                        }
                    }
            }
        }

        // 아이템 생성
        public void itemLocationSet(float x, float y, int itemNumber) {
            // Takes the first idle item slot in array order.
            for (final ItemDraw eachItem : mItemDraw) {
                if (eachItem.getDrawCheck() == false) {
                    // 사용하지 않는 아이템 객체에 번호와 좌표를 설정하고 그리기를 켠다.
                    eachItem.setItemNumber(itemNumber);
                    eachItem.setXY(x, y);
                    eachItem.setDrawCheck(true);
                    break;
                }
            }

        }

        // 아이템과 패드의 충돌 체크. 번호 10은 패드에 피해를 주는 미사일.
        public void checkItemCollision() {

            // 스피드 변수. 충돌 판정 때 이전 위치를 계산하는 배수.
            int speedCorrection = 1;

            // LengthUp 아이템 발동중일때는 10, PadY가 올라가 있으면 3.
            if (mItemState.getItemState_LengthUp() == true) {
                speedCorrection = 10;
            } else {
                if (mPadY_Location != 0) {
                    speedCorrection = 3;
                }
            }

            // 1. 자석 아이템 유무에 따라서 메소드 진입이 달라져야 한다.
            for (final ItemDraw eachItem : mItemDraw) {

                // A missile takes 4 HP when it crosses the pad top between the pad's left and
                // right hit points, and the magnet never pulls it.
                if (eachItem.getItemNumber() == 10) { // == 10 은 미사일
                    // 미사일은 보정 없이 판정하고, 이후 항목들도 보정값 1로 판정한다.
                    speedCorrection = 1;
                    if (eachItem.getDrawCheck() == true) {
                        // Top 체크. 최초의 닿음 좌표를 제공하는 항목.
                        if (eachItem.getBottom() >= mPadTop) {
                            // 이전 위치가 패드 위에 있었다면, 닿았다고 판단.
                            if (eachItem.getBottom() - (eachItem.getSpeedY() * speedCorrection) <= mPadTop) {
                                if (eachItem.getRight() >= mPad.getLeftHitPoint()) {
                                    if (eachItem.getLeft() <= mPad.getRightHitPoint()) {
                                        mHP = mHP - 4;
                                        boom2_2(mPad.getX(), mPad.getY());
                                        mPad.setAlphaSwitch(true);
                                        mPad.setAlphaIndex123(0);
                                        eachItem.setDrawCheck(false);
                                    }
                                }
                            }
                        }
                    }
                } else { // 나머지 항목들에 대한 접촉 처리
                    // Without the magnet, an item is caught when its bottom crosses the pad top
                    // within the pad's left and right edges, using the crossing window set above.
                    if (mItemState.getItemState_Magnet() == false) { // 자석이 없을 때: 패드 윗면에 닿았는지 판정
                        if (eachItem.getDrawCheck() == true) {
                            // Top 체크. 최초의 닿음 좌표를 제공하는 항목.
                            if (eachItem.getBottom() >= mPadTop) {
                                // 이전 위치가 패드 위에 있었다면, 닿았다고 판단.
                                if (eachItem.getBottom() - (eachItem.getSpeedY() * speedCorrection) <= mPadTop) {
                                    if (eachItem.getRight() >= mPadLeft) {
                                        if (eachItem.getLeft() <= mPadRight) {
                                            // Coins add 1, 5 or 10. Power-ups add 10 seconds each,
                                            // so two Meteor pickups give 20. SizeUp also lifts the
                                            // ball by three radii.
                                            switch (eachItem.getItemNumber()) {
                                                case 1:
                                                    mCoin++;
                                                    break;
                                                case 2:
                                                    mCoin = mCoin + 5;
                                                    break;
                                                case 3:
                                                    mCoin = mCoin + 10;
                                                    break;
                                                case 4:
                                                    mItemTimer_Meteor = mItemTimer_Meteor + 10;
                                                    break;
                                                case 5:
                                                    mItemTimer_SizeUp = mItemTimer_SizeUp + 10;
                                                    mBall.setY(mBall.getY() - (3 * mBallRadius));
                                                    break;
                                                case 6:
                                                    mItemTimer_Magnet = mItemTimer_Magnet + 10;
                                                    break;
                                                case 7:
                                                    mItemTimer_LengthUp = mItemTimer_LengthUp + 10;
                                                    break;
                                                case 8:
                                                    mItemTimer_ArrowFire = mItemTimer_ArrowFire + 10;
                                                    break;
                                            }
                                            // The labels update at once on the UI thread rather
                                            // than waiting for the next tick.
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
                                            eachItem.setDrawCheck(false);
                                            if (mSound != null) {
                                                // Items 1 to 3 are coins and use eat sound 1;
                                                // power-ups use sound 0.
                                                if (eachItem.getItemNumber() <= 3) {
                                                    mSound.itemEatSound(1, mSoundEffect);
                                                } else {
                                                    mSound.itemEatSound(0, mSoundEffect);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }

                    } else { // Magnet
                        // With the magnet, an item is caught when the pad centre is within three
                        // ball radii of the item centre on both axes, e.g. 81 px each way with a
                        // radius of 27.
                        if (eachItem.getDrawCheck() == true) {
                            // 한 좌표에서 X,Y 모두 범위 안에 있어야 획득.
                            // Left, Right 체크
                            if (mPad.getX() <= eachItem.getX() + (3 * mBallRadius)) {
                                if (mPad.getX() >= eachItem.getX() - (3 * mBallRadius)) {
                                    // Top, Bottom 체크
                                    if (mPad.getY() <= eachItem.getY() + (3 * mBallRadius)) {
                                        if (mPad.getY() >= eachItem.getY() - (3 * mBallRadius)) {
                                            switch (eachItem.getItemNumber()) {
                                                case 1:
                                                    mCoin++;
                                                    break;
                                                case 2:
                                                    mCoin = mCoin + 5;
                                                    break;
                                                case 3:
                                                    mCoin = mCoin + 10;
                                                    break;
                                                case 4:
                                                    mItemTimer_Meteor = mItemTimer_Meteor + 10;
                                                    break;
                                                case 5:
                                                    mItemTimer_SizeUp = mItemTimer_SizeUp + 10;
                                                    mBall.setY(mBall.getY() - (3 * mBallRadius));
                                                    break;
                                                case 6:
                                                    mItemTimer_Magnet = mItemTimer_Magnet + 10;
                                                    break;
                                                case 7:
                                                    mItemTimer_LengthUp = mItemTimer_LengthUp + 10;
                                                    break;
                                                case 8:
                                                    mItemTimer_ArrowFire = mItemTimer_ArrowFire + 10;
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
                                            eachItem.setDrawCheck(false);
                                            if (mSound != null) {
                                                if (eachItem.getItemNumber() <= 3) {
                                                    mSound.itemEatSound(1, mSoundEffect);
                                                } else {
                                                    mSound.itemEatSound(0, mSoundEffect);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

        }

        public void checkThornCollision() {

            // 스피드 변수. 충돌 판정 때 이전 위치를 계산하는 배수.
            int speedCorrection = 1;

            // LengthUp 아이템 발동중일때만 3을 쓴다.
            if (mItemState.getItemState_LengthUp() == true) {
                speedCorrection = 3;
            } else {
                speedCorrection = 1;
            }

            for (final ThornBlock eachBlock : mBlockList) {
                // Only blocks with hardness 0 that still exist are checked. Their thorn hits when
                // its bottom crosses the pad top between the pad's hit points; a hit takes 3 HP
                // and removes the block, which brings getBlockCount toward a clear.
                if (eachBlock.getHard() <= 0) {
                    if (eachBlock.getIsExist() == true) {
                        // Top 체크. 최초의 닿음 좌표를 제공하는 항목.
                        if (eachBlock.getThornBottom() >= mPadTop) {
                            // 이전 위치가 패드 위에 있었다면, 닿았다고 판단.
                            if (eachBlock.getThornBottom() - (eachBlock.getSpeedY() * speedCorrection) <= mPadTop) {
                                if (eachBlock.getRight() >= mPad.getLeftHitPoint()) {
                                    if (eachBlock.getLeft() <= mPad.getRightHitPoint()) {
                                        mHP = mHP - 3;
                                        mPad.setAlphaSwitch(true);
                                        mPad.setAlphaIndex123(0);
                                        boom2_2(mPad.getX(), mPad.getY());
                                        eachBlock.setIsExist(false);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }


        /* 아이템 활용 */
        public void itemState_ShowAndApply() {

            // Each power-up is switched on only on the frame its timer first reads 1 or more, and
            // off on the first frame it reads 0, so each change is applied once. While a power-up
            // is on, only the magnet does work on every frame.
            if (mItemTimer_Meteor >= 1) {
                // 아이템이 활용중일 때
                if (!mItemState.getItemState_Meteor()) {
                    // 처음에 아이템을 먹었을 때 실행
                    ViewAlpha.setOnUiThread(HardStage1_2_SurfaceView.this, 1f, mItemImage_Meteor, mItemText_Meteor);
                    // Meteor raises the roll bound to 300, making each power-up rarer, and the
                    // bound is read back from preferences when Meteor ends.
                    mItemPercent = 300;
                    mBall.setItemState_Meteor(true);
                    mItemState.setItemState_Meteor(true);
                }
            } else {
                // 아이템 타이머가 종료일 때
                if (mItemState.getItemState_Meteor()) {
                    ViewAlpha.setOnUiThread(HardStage1_2_SurfaceView.this, 0f, mItemImage_Meteor, mItemText_Meteor);
                    mItemPercent = mSP.getInt("Item Percent", 70);
                    mBall.setItemState_Meteor(false);
                    mItemState.setItemState_Meteor(false);
                }
            }


            if (mItemTimer_SizeUp >= 1) {
                if (!mItemState.getItemState_SizeUp()) {
                    ViewAlpha.setOnUiThread(HardStage1_2_SurfaceView.this, 1f, mItemImage_SizeUp, mItemText_SizeUp);
                    // SizeUp triples the ball radius, e.g. 27 to 81, and restores it when the
                    // timer runs out.
                    mBall.setRadius(mBallRadius * 3);
                    mBall.setItemState_SizeUp(true);
                    mItemState.setItemState_SizeUp(true);
                }
            } else {
                if (mItemState.getItemState_SizeUp()) {
                    ViewAlpha.setOnUiThread(HardStage1_2_SurfaceView.this, 0f, mItemImage_SizeUp, mItemText_SizeUp);
                    mBall.setRadius(mBallRadius);
                    mBall.setItemState_SizeUp(false);
                    mItemState.setItemState_SizeUp(false);
                }
            }

            if (mItemTimer_Magnet >= 1) {
                if (!mItemState.getItemState_Magnet()) {
                    // When the magnet starts, every slot's speed is set to one radius per frame on
                    // both axes.
                    for (ItemDraw c : mItemDraw) {
                        c.setSpeedXY(mBallRadius, mBallRadius);
                    }

                    ViewAlpha.setOnUiThread(HardStage1_2_SurfaceView.this, 1f, mItemImage_Magnet, mItemText_Magnet);
                    mItemState.setItemState_Magnet(true);
                }

                // On each frame, every falling item except missiles moves one radius toward the
                // pad on each axis and snaps onto the pad's x or y once within three radii.
                // Missiles keep falling straight at a third of the radius.
                for (ItemDraw c : mItemDraw) {
                    if (c.getDrawCheck()) {
                        if (c.getItemNumber() == 10) {
                            c.setSpeedXY(0, mBallRadius / 3);
                        } else {
                            if (mPad.getX() > c.getX()) {
                                c.setSpeedX(mBallRadius);
                            } else if (mPad.getX() < c.getX()) {
                                c.setSpeedX(0 - mBallRadius);
                            }

                            if (mPad.getX() <= c.getX() + mBallRadius * 3
                                    && mPad.getX() >= c.getX() - mBallRadius * 3) {
                                c.setX(mPad.getX());
                            }

                            if (mPad.getY() > c.getY()) {
                                c.setSpeedY(mBallRadius);
                            } else if (mPad.getY() < c.getY()) {
                                c.setSpeedY(0 - mBallRadius);
                            }

                            if (mPad.getY() <= c.getY() + mBallRadius * 3
                                    && mPad.getY() >= c.getY() - mBallRadius * 3) {
                                c.setY(mPad.getY());
                            }
                        } // if, else end
                    } // 드로우 체크 end
                } // for(아이템 드로우 끝)
            } else {
                if (mItemState.getItemState_Magnet()) {
                    // When the magnet ends, every slot falls straight again at a third of the
                    // radius.
                    for (ItemDraw c : mItemDraw) {
                        c.setSpeedXY(0, mBallRadius / 3);
                    }

                    ViewAlpha.setOnUiThread(HardStage1_2_SurfaceView.this, 0f, mItemImage_Magnet, mItemText_Magnet);
                    mItemState.setItemState_Magnet(false);
                }
            }

            if (mItemTimer_LengthUp >= 1) {
                if (!mItemState.getItemState_LengthUp()) {
                    // LengthUp triples the half width, so on a 1080 px screen the pad grows from
                    // 432 to 1296 px wide, and the pad goes back to its base height. When the
                    // timer runs out, the width returns and the base height is restored from the
                    // backups.
                    mPad.setLeftRight(mPad.getX() - mPadHalfWidth * 3, mPad.getX() + mPadHalfWidth * 3, 12f);
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                    ViewAlpha.setOnUiThread(HardStage1_2_SurfaceView.this, 1f, mItemImage_LengthUp, mItemText_LengthUp);
                    mItemState.setItemState_LengthUp(true);
                }
            } else {
                if (mItemState.getItemState_LengthUp()) {
                    mPad.setLeftRight(mPad.getX() - mPadHalfWidth, mPad.getX() + mPadHalfWidth, 4f);
                    mPadBasicTop = mPadBasicTopBackup;
                    mPadBasicBottom = mPadBasicBottomBackup;
                    ViewAlpha.setOnUiThread(HardStage1_2_SurfaceView.this, 0f, mItemImage_LengthUp, mItemText_LengthUp);
                    mItemState.setItemState_LengthUp(false);
                }
            }

            if (mItemTimer_ArrowFire >= 1) {
                if (!mItemState.getItemState_ArrowFire()) {
                    ViewAlpha.setOnUiThread(HardStage1_2_SurfaceView.this, 1f, mItemImage_ArrowFire, mItemText_ArrowFire);
                    // The arrow timer fires only while this flag is on.
                    mItemState.setItemState_ArrowFire(true);
                }
            } else {
                if (mItemState.getItemState_ArrowFire()) {
                    ViewAlpha.setOnUiThread(HardStage1_2_SurfaceView.this, 0f, mItemImage_ArrowFire, mItemText_ArrowFire);
                    mItemState.setItemState_ArrowFire(false);
                }
            }
        }

        /**
         * Runs the equipped skill's work for each frame: sword collisions for skill 1, the rising
         * pad for skill 2, and the four balls for skill 3.
         */
        public void skillRunner() {

            if (mSkill1_Equip) {
                checkBlockCollision_Skill1();
                checkUFO_Collision_Skill1();
            } else if (mSkill2_Equip && mSkill2_Switch) {


                // While the pad is still on screen, it rises by mSkill2_Speed, which grows by one
                // on each frame until a UFO hit. Starting from 0, it has risen n(n-1)/2 px after n
                // frames, e.g. 45 px after 10 frames.
                if (mPadTop > -1 && mPadTop != 0) {

                    mPad.setTopBottom(mPadTop - mSkill2_Speed, mPadBottom - mSkill2_Speed);

                    checkBlockCollision_Skill2();
                    checkUFO_Collision_Skill2();

                    // UFO 충돌 후 폭발이 모두 끝나면 스킬2 종료
                    if (mSkill2_UFO_CollisionSwitch) {
                        // After a UFO hit, the skill ends once all pad fragments are done: the pad
                        // returns to its saved height and the ball resumes.
                        int check = 0;
                        for (Boom1 b : mBoom4_Pad) {
                            if (b.getCollisionCheck()) {
                                check++;
                            }
                        }

                        if (check == 0) {
                            mSkill2_UFO_CollisionSwitch = false;
                            mSkill2_Switch = false;
                            mPad.setTopBottom(mPad.getTopBackup(), mPad.getBottomBackup());
                            skill2_End();
                        }
                    }
                    if (!mSkill2_UFO_CollisionSwitch) {
                        mSkill2_Speed = mSkill2_Speed + 1;
                    }
                } else if (!mSkill2_UFO_CollisionSwitch) {
                    // 패드가 화면 위쪽 끝에 도달했을 때
                    if (mPadTop < -1 && mPadTop != 0) {
                        // Reaching the top without a UFO hit: a pad more than a pixel past the top
                        // bursts once at the top edge and is clamped there.
                        if (mSound != null) {
                            mSound.skill2_CollisionSound(mSoundEffect);
                        }
                        boom3_Pad(mPad.getX(), 0);
                        mSkill2_Speed = 0;
                        mPad.setTop(0);
                        mPad.setBottom(0 + (mPadHalfHeight * 2));
                    }

                    // The pad stays pinned at the top until the fragments finish, and then the
                    // skill ends the same way.
                    mPad.setTop(0);
                    mPad.setBottom(0 + (mPadHalfHeight * 2));

                    int check = 0;
                    for (Boom1 b : mBoom4_Pad) {
                        if (b.getCollisionCheck()) {
                            check++;
                        }
                    }

                    if (check == 0) {
                        mSkill2_Switch = false;
                        mPad.setTopBottom(mPad.getTopBackup(), mPad.getBottomBackup());
                        skill2_End();
                    }
                } // if, else end
            } // 스킬2 if end

            else if (mSkill3_Equip && mSkill3_Switch) {
                checkWallCollision_Skill3();
                checkPadCollision_Skill3();
                checkBlockCollision_Skill3();
                checkUFO_Collision_Skill3();
            }
        } // skillRunner() end

        // 스킬3 벽 충돌
        public void checkWallCollision_Skill3() {
            // Skill 3 balls bounce off all four walls, the bottom included, so they stay in play
            // until MP runs out.
            for (Skill3 s3 : mSkill3) {
                if (s3.getLeft() <= 0 && s3.getSpeedX() <= 0
                        || s3.getRight() >= mScreenWidth && s3.getSpeedX() >= 0) {
                    s3.setSpeedX(-s3.getSpeedX());
                }
                if (s3.getTop() <= 0 && s3.getSpeedY() < 0
                        || s3.getBottom() >= mScreenHeight && s3.getSpeedY() > 0) {
                    s3.setSpeedY(-s3.getSpeedY());
                }
            }
        }

        // 스킬3 패드 충돌
        public void checkPadCollision_Skill3() {
            // Uses the same crossing window and side push as the main ball, but without the upward
            // speed gain.
            for (Skill3 s3 : mSkill3) {

                int speedY = 1;
                // 아이템 LengthUp을 먹지 않았을 때
                if (!mItemState.getItemState_LengthUp()) {
                    if (mPadY_Location != 0) {
                        speedY = 3;
                    }
                } else {
                    // 아이템 LengthUp을 먹었을 때 다르게 처리
                    speedY = 10;
                }

                if (s3.getBottom() >= mPadTop && s3.getBottom() - (s3.getSpeedY() * speedY) <= mPadTop) {
                    if (mPadLeft <= s3.getRight() && mPadRight >= s3.getLeft()) {
                        s3.setSpeedY(-s3.getSpeedY());

                        if (mPadLeft <= s3.getRight()) {
                            if (mPad.getLeftSpeedSet() >= s3.getX()) {

                                if (s3.getSpeedX() > -mBallRadius * 1.5f) {
                                    s3.setSpeedX(s3.getSpeedX() - mBallRadius / 3);
                                } else if (s3.getSpeedX() < -mBallRadius * 1.5f) {
                                    s3.setSpeedX(-mBallRadius * 1.5f);
                                }
                            }
                        }

                        if (mPadRight >= s3.getLeft()) {
                            if (mPad.getRightSpeedSet() <= s3.getX()) {

                                if (s3.getSpeedX() < mBallRadius * 1.5f) {
                                    s3.setSpeedX(s3.getSpeedX() + mBallRadius / 3);
                                } else if (s3.getSpeedX() > mBallRadius * 1.5f) {
                                    s3.setSpeedX(mBallRadius * 1.5f);
                                }
                            }
                        }
                    }
                }
            }
        }

        // 스킬3 블록 충돌
        public void checkBlockCollision_Skill3() {
            // Skill 3 balls bounce off blocks and call setCollision, with no sound, fragments or
            // item roll.
            for (Skill3 s3 : mSkill3) {
                // 왼쪽면
                ThornBlock left = getBlock(s3.getLeft(), s3.getY());
                // 위쪽면
                ThornBlock top = getBlock(s3.getX(), s3.getTop());
                // 오른쪽면
                ThornBlock right = getBlock(s3.getRight(), s3.getY());
                // 아래쪽면
                ThornBlock bottom = getBlock(s3.getX(), s3.getBottom());

                if (left != null) {
                    if (left.getHard() > 0) {
                        s3.setSpeedX(-s3.getSpeedX());
                        left.setCollision();
                    }
                }

                if (top != null) {
                    if (top.getHard() > 0) {
                        s3.setSpeedY(-s3.getSpeedY());
                        top.setCollision();
                    }
                }

                if (right != null) {
                    if (right.getHard() > 0) {
                        s3.setSpeedX(-s3.getSpeedX());
                        right.setCollision();
                    }
                }

                if (bottom != null) {
                    if (bottom.getHard() > 0) {
                        s3.setSpeedY(-s3.getSpeedY());
                        bottom.setCollision();
                    }
                }
            }
        }


        // Builds every game object for the given screen size and lays out the HP/MP bars and item labels.
        public void readyObject(int screenWidth, int screenHeight) {
            // Rebuilds both lists from scratch, so calling this again replaces every object.
            mObjectList = new ArrayList<>();
            mBlockList = new ArrayList<>();

            // Integer division gives whole pixels: 1080 x 1920 yields 1080 / 40 = 27.
            mBallRadius = (screenWidth < screenHeight) ? screenWidth / 40 : screenHeight / 40;
            ImageSetting imageSetting = new ImageSetting(getResources(), mBallRadius, 100, 100, 100, 100, "Hard Stage UFO");

            mPaint = new Paint();
            mPaint.setAntiAlias(true);
            mPaint.setColor(Color.WHITE);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setTextSize(mBallRadius * 2);
            mPaint.setTextAlign(Paint.Align.CENTER);

            // The ball starts at the centre, two thirds of the way down.
            mBall = new Ball(imageSetting, mBallRadius, mSP.getInt("Ball Color", -1), screenWidth / 2, screenHeight / 1.5f);

            // The pad is two fifths of the screen wide: 432 px on a 1080 px screen.
            mPadHalfWidth = screenWidth / 5;
            mPadHalfHeight = screenHeight * 0.015f;
            // The pad's top sits six ball radii above the top of the life label, so the label must
            // already be laid out for this to place the pad.
            mPadBasicTop = mLifeShowText.getTop() - (mBallRadius * 6) - mPadHalfHeight;
            mPadBasicBottom = mLifeShowText.getTop() - (mBallRadius * 6) + mPadHalfHeight;
            mPadBasicTopBackup = mPadBasicTop;
            mPadBasicBottomBackup = mPadBasicBottom;
            mPadBasicTopLimit = mPadBasicTop - (mBallRadius * 6);
            mPadBasicBottomLimit = screenHeight;
            mPad = new Pad(imageSetting, screenWidth / 2 - mPadHalfWidth, mPadBasicTop, screenWidth / 2 + mPadHalfWidth, mPadBasicBottom, mBallRadius, mSP.getInt("Pad Color", -1), mSP.getInt("Pad Hit Point Color", Color.BLUE), mSP.getInt("Pad Side Color", Color.RED));

            mBlockWidth = screenWidth / 10;
            mBlockHeight = screenHeight / 20;

            // Block i sits at column i % 10 and row i / 10. On a 1080 x 1920 screen, block 37
            // spans x 756 to 864 and y 288 to 384.
            for (int i = 0; i < 100; i++) {
                mBlockList.add(new ThornBlock(mBlockWidth * (i % 10), mBlockHeight * (i / 10), mBlockWidth * (i % 10) + mBlockWidth, mBlockHeight * (i / 10) + mBlockHeight, 3, mBallRadius, screenWidth, screenHeight, imageSetting.getThorn3_Image(), 3, 3));
            }

            // This order is the draw order, later objects over earlier ones, and it keeps the
            // blocks at indexes 0 to 99 for getBlock.
            mObjectList.addAll(mBlockList);
            mObjectList.add(mPad);
            mObjectList.add(mBall);

            for (int i = 0; i < mUFO.length; i++) {
                // All three UFOs are created at the screen centre.
                mUFO[i] = new UFO(imageSetting, mBallRadius, mScreenWidth / 2, mScreenHeight / 2, mScreenWidth, mScreenHeight, 50);
                mObjectList.add(mUFO[i]);
            }

            for (int i = 0; i < mUFO_Attack.length; i++) {
                mUFO_Attack[i] = new UFO_Attack(mBallRadius, mBallRadius * 3, screenWidth, screenHeight);
                mObjectList.add(mUFO_Attack[i]);
            }

            for (int i = 0; i < mBoom1.length; i++) {
                mBoom1[i] = new Boom1(mBallRadius, mSP.getInt("Ball Color", -1));
                mObjectList.add(mBoom1[i]);
            }

            for (int i = 0; i < mBoom2.length; i++) {
                mBoom2[i] = new Boom2(mBallRadius, Color.RED, Color.YELLOW);
                mObjectList.add(mBoom2[i]);
            }

            for (int i = 0; i < mBoom3.length; i++) {
                mBoom3[i] = new Boom2(mBallRadius, Color.BLACK, Color.WHITE);
                mObjectList.add(mBoom3[i]);
            }

            for (int i = 0; i < mBoom4_Pad.length; i++) {
                // Pad fragments come in thirds: white for slots 0 to 32, gray for 33 to 66 and
                // black for 67 to 99, each with its getSpeedMinus value halved.
                if (i <= 32) {
                    mBoom4_Pad[i] = new Boom1(mBallRadius * 2, Color.WHITE);
                } else if (i >= 33 && i <= 66) {
                    mBoom4_Pad[i] = new Boom1(mBallRadius * 2, Color.GRAY);
                } else if (i >= 67 && i <= 99) {
                    mBoom4_Pad[i] = new Boom1(mBallRadius * 2, Color.BLACK);
                }
                mBoom4_Pad[i].setSpeedMinus(mBoom4_Pad[i].getSpeedMinus() / 2);
                mObjectList.add(mBoom4_Pad[i]);
            }

            for (int i = 0; i < mBoom4_UFO.length; i++) {
                // UFO shards start transparent and are given white, gray and black.
                mBoom4_UFO[i] = new Boom1(mBallRadius * 3, Color.TRANSPARENT);
                mBoom4_UFO[i].setColor(Color.WHITE, Color.GRAY, Color.BLACK);
                mBoom4_UFO[i].setColorIndex(3);
                mObjectList.add(mBoom4_UFO[i]);
            }

            for (int i = 0; i < mItemDraw.length; i++) {
                mItemDraw[i] = new ItemDraw(imageSetting, mBallRadius, screenHeight);
                mObjectList.add(mItemDraw[i]);
            }

            for (int i = 0; i < mArrow.length; i++) {
                mArrow[i] = new Arrow(imageSetting, mBallRadius);
                mObjectList.add(mArrow[i]);
            }

            if (mSkillState) {
                if (mSkill1_Equip) {
                    // Sword 0 sits at the centre and the others fan out by a fifteenth of the
                    // width, even ones to the right and odd ones to the left. On a 1080 px screen,
                    // sword 1 is at 468, sword 2 at 612, and swords 13 and 14 reach 36 and 1044.
                    float temp1 = screenWidth / 15;
                    float temp2 = screenWidth / 2, temp3 = screenWidth / 2;

                    for (int i = 0; i < mSkill1.length; i++) {
                        if (i == 0) {
                            mSkill1[i] = new Skill1(imageSetting.getSkill1_Image(), screenWidth / 2, screenHeight, mBallRadius);
                            mObjectList.add(mSkill1[i]);
                        } else {
                            if (i % 2 == 0) {
                                temp2 += temp1;
                                mSkill1[i] = new Skill1(imageSetting.getSkill1_Image(), temp2, screenHeight, mBallRadius);
                            } else {
                                temp3 -= temp1;
                                mSkill1[i] = new Skill1(imageSetting.getSkill1_Image(), temp3, screenHeight, mBallRadius);
                            }
                            mObjectList.add(mSkill1[i]);
                        }
                    }
                } else if (mSkill3_Equip) {
                    // The four skill 3 balls sit three radii off the ball's start in each diagonal
                    // direction and are numbered 1 to 4.
                    mSkill3[0] = new Skill3(imageSetting.getSkill3_Image(), screenWidth / 2 - (mBallRadius * 3), screenHeight / 1.5f - (mBallRadius * 3), mBallRadius, 1);
                    mSkill3[1] = new Skill3(imageSetting.getSkill3_Image(), screenWidth / 2 - (mBallRadius * 3), screenHeight / 1.5f + (mBallRadius * 3), mBallRadius, 2);
                    mSkill3[2] = new Skill3(imageSetting.getSkill3_Image(), screenWidth / 2 + (mBallRadius * 3), screenHeight / 1.5f - (mBallRadius * 3), mBallRadius, 3);
                    mSkill3[3] = new Skill3(imageSetting.getSkill3_Image(), screenWidth / 2 + (mBallRadius * 3), screenHeight / 1.5f + (mBallRadius * 3), mBallRadius, 4);

                    for (int i = 0; i < mSkill3.length; i++) {
                        mObjectList.add(mSkill3[i]);
                    }
                }
            }

            mHP_Bar.setAlpha(1);
            // The HP bar's maximum is the starting HP, so the bar starts full.
            mHP_Bar.setMax(mHP);
            mHP_Bar.setProgress(mHP);
            mHP_Bar.getLayoutParams().width = (int) (mBallRadius * 15);
            mHP_Bar.getLayoutParams().height = (int) (mBallRadius * 2);
            mHP_Bar.requestLayout();

            if (mSkillState) {
                mMP_Bar.setAlpha(1);
                mMP_Bar.setProgress(mMP);
                mMP_Bar.getLayoutParams().width = (int) (mBallRadius * 15);
                mMP_Bar.getLayoutParams().height = (int) (mBallRadius * 2);
                mMP_Bar.requestLayout();

                // MP needed: 20 or 30 for skill 1 with or without its upgrade, 40 or 50 for skill
                // 2, and 60 for skill 3.
                if (mSkill1_Equip) {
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

            // The item icons stack at 50 to 70 percent of the height, three radii left of centre,
            // with each timer label three radii right of centre on the same row.
            mItemImage_Meteor.setY(screenHeight * 0.5f);
            mItemImage_Meteor.setX(screenWidth / 2 - (mBallRadius * 3));
            mItemImage_Magnet.setY(screenHeight * 0.55f);
            mItemImage_Magnet.setX(screenWidth / 2 - (mBallRadius * 3));
            mItemImage_SizeUp.setY(screenHeight * 0.6f);
            mItemImage_SizeUp.setX(screenWidth / 2 - (mBallRadius * 3));
            mItemImage_LengthUp.setY(screenHeight * 0.65f);
            mItemImage_LengthUp.setX(screenWidth / 2 - (mBallRadius * 3));
            mItemImage_ArrowFire.setY(screenHeight * 0.7f);
            mItemImage_ArrowFire.setX(screenWidth / 2 - (mBallRadius * 3));

            mItemText_Meteor.setY(screenHeight * 0.5f);
            mItemText_Meteor.setX(screenWidth / 2 + (mBallRadius * 3));
            mItemText_Magnet.setY(screenHeight * 0.55f);
            mItemText_Magnet.setX(screenWidth / 2 + (mBallRadius * 3));
            mItemText_SizeUp.setY(screenHeight * 0.6f);
            mItemText_SizeUp.setX(screenWidth / 2 + (mBallRadius * 3));
            mItemText_LengthUp.setY(screenHeight * 0.65f);
            mItemText_LengthUp.setX(screenWidth / 2 + (mBallRadius * 3));
            mItemText_ArrowFire.setY(screenHeight * 0.7f);
            mItemText_ArrowFire.setX(screenWidth / 2 + (mBallRadius * 3));

            mReadyObjectCheck = true;
        }


        /**
         * Holds the screen, pad and button state that the inner GameView reads and writes while handling
         * touches.
         */
        //게임화면 뷰
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            //스킬2가 발동 중이 아닐 때만 터치 처리
            if(!mSkill2_Switch){

                //패드 길어지는 아이템이 적용되었다면,
                if(mItemState.getItemState_LengthUp()){
                    // With LengthUp, the pad centres on the finger on both axes, and touches on
                    // the buttons are ignored.
                    mPad.setLeftRight(motionEvent.getX() - (mPadHalfWidth*3), motionEvent.getX() + (mPadHalfWidth*3), 12);
                    mPad.setTopBottom(motionEvent.getY() - mPadHalfHeight, motionEvent.getY() + mPadHalfHeight);
                    return true;
                }

                //손가락이 눌려있는 갯수 파악 (최대 2개)
                int pointerCount = motionEvent.getPointerCount();
                // Only the first two pointers are read.
                if(pointerCount > 2){
                    pointerCount = 2;
                }

                //터치 동작에 따라 분기
                switch(motionEvent.getAction() & MotionEvent.ACTION_MASK){
                    case MotionEvent.ACTION_DOWN:
                        // A first touch on the up or down button starts vertical movement. A touch
                        // anywhere else centres the pad on the finger at its base height and stops
                        // vertical movement.
                        if(motionEvent.getX() >= mMoveUpButton.getLeft() && motionEvent.getX() <= mMoveUpButton.getRight() && motionEvent.getY() >= mMoveUpButton.getTop() && motionEvent.getY() <= mMoveUpButton.getBottom()){
                            mPadY_Location = 1;
                        }
                        else if(motionEvent.getX() >= mMoveDownButton.getLeft() && motionEvent.getX() <= mMoveDownButton.getRight() && motionEvent.getY() >= mMoveDownButton.getTop() && motionEvent.getY() <= mMoveDownButton.getBottom()){
                            mPadY_Location = 2;
                        }
                        else{
                            //패드 길어지는 아이템이 적용되었다면,
                            if(mItemState.getItemState_LengthUp()){
                                mPad.setLeftRight(motionEvent.getX() - (mPadHalfWidth*3), motionEvent.getX() + (mPadHalfWidth*3), 12);
                                mPad.setTopBottom(motionEvent.getY() - mPadHalfHeight, motionEvent.getY() + mPadHalfHeight);
                            }else{
                                mPad.setLeftRight(motionEvent.getX() - mPadHalfWidth, motionEvent.getX() + mPadHalfWidth, 4);
                                mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                            }
                            mPadY_Location = 0;
                        }
                        break;
                    case MotionEvent.ACTION_POINTER_DOWN:
                    case MotionEvent.ACTION_MOVE:
                        // A pointer on a button records its id and direction, and a pointer
                        // elsewhere steers the pad. With only one finger down, steering also ends
                        // vertical movement.
                        for(int i=0;i<pointerCount;i++){
                            if(motionEvent.getX(i) >= mMoveUpButton.getLeft() && motionEvent.getX(i) <= mMoveUpButton.getRight() && motionEvent.getY(i) >= mMoveUpButton.getTop() && motionEvent.getY(i) <= mMoveUpButton.getBottom()){
                                mPadY_Location = 1;
                                mPointerId = motionEvent.getPointerId(i);
                            }
                            else if(motionEvent.getX(i) >= mMoveDownButton.getLeft() && motionEvent.getX(i) <= mMoveDownButton.getRight() && motionEvent.getY(i) >= mMoveDownButton.getTop() && motionEvent.getY(i) <= mMoveDownButton.getBottom()){
                                mPadY_Location = 2;
                                mPointerId = motionEvent.getPointerId(i);
                            }
                            else{
                                if(mItemState.getItemState_LengthUp()){
                                    mPad.setLeftRight(motionEvent.getX(i) - (mPadHalfWidth*3), motionEvent.getX(i) + (mPadHalfWidth*3), 12);
                                    mPad.setTopBottom(motionEvent.getY(i) - mPadHalfHeight, motionEvent.getY(i) + mPadHalfHeight);
                                }else{
                                    mPad.setLeftRight(motionEvent.getX(i) - mPadHalfWidth, motionEvent.getX(i) + mPadHalfWidth, 4);
                                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                }
                                if(pointerCount == 1){
                                    mPadY_Location = 0;
                                }
                            }
                        }
                        break;
                    case MotionEvent.ACTION_POINTER_UP:
                        // Extracts the index of the lifted pointer; vertical movement ends only if
                        // that pointer is the one on the button.
                        int pointerIndex = (motionEvent.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                        if(mPointerId == motionEvent.getPointerId(pointerIndex)) {
                            mPadY_Location = 0;
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        // Lifting the last finger always ends vertical movement.
                        mPadY_Location = 0;
                        break;
                    default:

                }

            }
            return true;
        }

        //서피스 최초 생성 시
        @Override
        public void surfaceCreated(SurfaceHolder surfaceHolder) {
            //게임 화면이 처음 켜졌을 때만 오브젝트 준비
            if(mFirstRunSwitch){
                // Builds the objects on the UI thread when the surface is first created, and
                // mReadyObjectCheck keeps the loop from building them a second time.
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
    } // class GameView end
} // end of class
