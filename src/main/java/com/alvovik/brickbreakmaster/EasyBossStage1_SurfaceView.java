/*
 * Runs one boss stage. The activity reads settings and upgrades from the "Data" preferences and
 * lays the inflated HUD over a SurfaceView. GameView drives a render thread and four Timers. Each
 * frame, under a lock on the activity, the loop scrolls the background, takes the ball, pad and
 * boss bounds, and runs collision checks that lower mBossHP_Num and spawn booms and item drops. It
 * then steps the boss state machine in eventAnime and draws every object in mObjectList. The
 * Timers tick item and MP counters, spawn boss attacks and fire arrows, and gameStart and gameStop
 * must alternate.
 */
package com.alvovik.brickbreakmaster;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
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
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.reward.RewardItem;
import android.graphics.Color;
import android.view.MotionEvent;

// Easy boss stage 1 screen.

/**
 * Boss stage activity: a GameView draws the play field and the inflated layout (mScreen) is laid
 * over it as a full-screen overlay. The layout, and whether the pad up/down buttons exist, depend
 * on the stored "Normal Boss 2 Clear" flag.
 * Boss stage 1 screen. GameView drives one render thread plus four timers: a 1 s game tick, a 10 s
 * sound reset, arrow firing and a 333 ms boss attack.
 * 쉬운 보스 첫번째 스테이지
 */
public class EasyBossStage1_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    //---廣告---------------------------------------------------
    private RewardedVideoAd mRewardedVideoAd;  // 광고
    //---外部類別成員----------------------------------------------------
    private Context mContext;
    /**
     * surfaceCreated clears this after its first call, so readyObject1 builds the objects for the
     * first surface only. A later surface reuses them, and the render loop's mReadyObjectCheck
     * guard covers a loop that starts drawing first.
     */
    private boolean mFirstRunSwitch = true;           // 플레이 액티비티가 시작됐는지 체크 하는 변수(true만 있으면 됨)
    /**
     * onPause sets this. A running render loop clears it on its next frame. The ball-loss delay in
     * checkWallCollision reads it and keeps mIsRunnable false when the screen was left during the
     * delay.
     */
    private boolean mHomeSwitch;    // Home 버튼 터치여부
    /**
     * Set during the one-second ball-loss delay and on game over. onResume and the pause dialog
     * only restart the loop when this is false, unless gameStop or the back key also stopped the
     * game.
     */
    private boolean mDeathOrGameOverSwitch; // 죽음 혹은 게임오버
    /**
     * True from gameStop until the next gameStart. It lets onResume restart a game that gameStop
     * halted even while mDeathOrGameOverSwitch is still set.
     */
    private boolean mGameStopSwitch;
    /**
     * Lets the pause dialog resume the loop even when mDeathOrGameOverSwitch is set. It is cleared
     * once that resume happens.
     */
    private boolean mBackPressed;

    //게임 중단 판별
    private boolean mDialogState;   // Dialog 상태


    //화면
    private RelativeLayout mScreen;

    //전면
    private float mSetScreenAlpha = 1f;
    /**
     * Alpha of the three clear-screen buttons in boss state 8. It starts at 0 and rises by 0.01
     * per frame until it reaches 1, which takes about 100 frames.
     */
    private float mButtonAlphaSet;
    /**
     * These three buttons are shown and enabled only when the boss reaches state 7. Their
     * listeners are attached in setClearAfterButton.
     */
    private Button mNextStageButton;
    private Button mPreviousStageButton;
    private Button mHomeButton;
    /**
     * Full-screen parameters used to add the inflated layout as an overlay on top of the GameView
     * after it becomes the content view.
     */
    private RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    /**
     * gameOverDialog rebuilds these each time. onRewarded cancels mAlertDialog before it shows the
     * revive confirmation.
     */
    private AlertDialog.Builder mAlertDialogBuilder;  // 대화상자 빌더
    private AlertDialog mAlertDialog;                 // 대화상자 create

    //화폐
    private int mCoin;        // 코인 개수
    //---遊戲數值---------------------------------------------------------
    private int mLife;                      // 남은 목숨
    /**
     * Pad hit points. Each boss attack that reaches the pad takes one. The frame ends in
     * gameOverDialog at 0, and every revival reloads the stored value.
     */
    private int mHP;


    // [[[ Variable Initialization ]]]-------------------\
    private int mItemPercent;
    /**
     * Subtracted from the boss HP by boom2_1. During Meteor this happens on every frame the ball
     * overlaps the boss, not once per bounce.
     */
    private int mMeteorDamage;
    /**
     * Damage of a bounce while Size Up is active. Its default falls back to the stored Ball
     * Damage, so it matches normal damage until it is set separately.
     */
    private int mSizeUpDamage;
    //---聲音---------------------------------------------------
    //사운드
    private boolean mMusic;
    //-----------------------------------------------------/

    // [[[ Stage Controls, Counters ]]]------------------\
    private boolean mSoundEffect;   // 효과음 설정여부
    /**
     * Created in readyObject1 and passed to every draw call. State 8 switches it to green and a
     * larger text size to draw the clear text.
     */
    private Paint mPaint;

    /**
     * Set at the end of readyObject1, so the render loop's fallback call builds the objects only
     * once.
     */
    private boolean mReadyObjectCheck = false;        // ball이랑 pad 생성할 때 기능 스위치

    //---GameView-------------------------------------------------------
    private GameView mGameView;

    //오브젝트들
    private ArrayList<DrawObject> mObjectList;        // 객체들의 정보를 가지고있는 리스트를 선언하는 변수
    /**
     * Two copies of this bitmap are drawn at the two scroll offsets, giving the looping background
     * scrolled in the render loop.
     */
    private Bitmap mBackground;
    private float mBackgroundScroll1, mBackgroundScroll2;

    //-SetupScreenSize---------------------------------------------------------------------------------------------------------------------

    private int mScreenWidth, mScreenHeight;     // 화면 크기

    //-setLocation_Pad---------------------------------------------------------------------------------------------------------------------

    private int mPadY_Location;                                  // 0: 아무것도 선택되지 않음, 1: 위로 선택, 2: 아래로 선택

    /**
     * The pad. skill 2 also uses it as the projectile that rises into the boss.
     */
    private Pad mPad;               // pad class
    //---------------------------------------------------/

    // [[[ Pad Coordinate Initialization ]]]-------------\
    private float mPadLeft, mPadTop, mPadRight, mPadBottom;
    /**
     * mPadHalfWidth is a fifth of the screen width, and Length Up triples it on each side.
     * mPadHalfHeight is 1.5% of the screen height.
     */
    private float mPadHalfWidth, mPadHalfHeight;
    //---小球-----------------------------------------------------
    private Ball mBall;             // ball class
    /**
     * Copied from mBall at the start of every frame, so all checks in one frame compare the same
     * ball position.
     */
    private float mBallLeft, mBallTop, mBallRight, mBallBottom;
    /////////////////////////////////////////////////////////////////
    //크기 관련
    //-ETC---------------------------------------------------------------------------------------------------------------------------------

    private float mBallRadius;
    /**
     * Boss HP removed per normal ball bounce off the boss. It is passed to boom1 as its hitColor
     * argument.
     */
    private int mBallDamage;

    //보스
    //게임 오브젝트 이동 및 생성 관련 변수들
    private EasyBoss1 mBoss;
    //---------------------------------------------------/

    // [[[ Boss Coordinate Initialization ]]]-------------------------------\
    //-Easy_Boss_Stage1--------------------------------------------------------------------------------------------------------------------

    private float mBossLeft, mBossTop, mBossRight, mBossBottom;

    /**
     * True when any of the three skills is equipped. It gates skillUse, skillRunner, MP growth and
     * the MP bar updates.
     */
    private boolean mSkillState;                 // ItemState에 있는 스킬상태를 갖고오기 위해 추가한 변수
    /**
     * Id of the pointer that pressed the up or down button. Lifting that pointer alone stops
     * vertical pad movement.
     */
    private int mPointerId;

    //-ItemState-Skill---------------------------------------------------------------------------------------------------------------------

    private boolean mSkill1_Equip;
    /**
     * At most one skill is acted on. The else-if chains in onCreate, skillUse, skillRunner and
     * readyObject1 test skill 1, then skill 2, then skill 3.
     */
    private boolean mSkill2_Equip;
    private boolean mSkill3_Equip;
    /**
     * Skill charge. The one-second tick adds mMP_Plus until it reaches the MP bar maximum. While
     * skill 3 runs, the tick instead removes 3 per second.
     */
    private int mMP;
    /**
     * 2 when "double_mp" is stored, else 1. Doubling it halves the number of seconds needed to
     * fill the MP bar.
     */
    private int mMP_Plus;
    /**
     * Free revivals left. It starts at 2 only when "free_revive" is stored, and each free revival
     * in gameOverDialog takes one.
     */
    private int mFreeRevivalCount;
    private boolean mFreeRevivalSwitch;         // 무료 부활 사용 여부

    /**
     * Counts boom2_1 calls from 0 to 9 and wraps. The meteor hit sound plays only when it is 0, on
     * the 1st, 11th, 21st call and so on.
     */
    private int mMeteorBoomCount;
    /**
     * Index of the next angry attack to drop, cycling 0 to 9. It picks the x column in the
     * 1-second tick.
     */
    private int mBossAngryAttackCount;

    /**
     * While true, skill 2 is in flight. Ball and items are frozen, normal collision checks and
     * item timers pause, and touches do not move the pad.
     */
    private boolean mSkill2_Switch;
    /**
     * True while skill 3's orbs are active. The 1-second tick drains MP while it is set and clears
     * it when MP reaches 0.
     */
    private boolean mSkill3_Switch;
    private int mSkill1_Damage;
    private int mSkill2_Damage;
    /**
     * Pixels the pad rises per frame during skill 2. It grows by one each frame until the boss is
     * hit, so the pad accelerates.
     */
    private int mSkill2_Speed;
    private int mSkill3_Damage;
    /**
     * Set on the first frame the rising pad touches the boss, so the skill 2 damage and burst
     * apply once per use.
     */
    private boolean mSkill2_BossCollisionSwitch;

    /**
     * Looked up only when Normal Boss 2 is cleared, so these stay null in the first layout.
     * onTouch reads them only in that same case.
     */
    private ImageView mMoveUpButton;
    private ImageView mMoveDownButton;
    /**
     * Pad top and bottom when it is not following the finger vertically. setPadLTRB moves them for
     * the up and down buttons, and the backups restore them when Length Up ends.
     */
    private float mPadBasicTop;         // For control
    private float mPadBasicBottom;         // For control
    private float mPadBasicTopBackup;
    private float mPadBasicBottomBackup;
    /**
     * The highest and lowest the up and down buttons may take the pad. The top limit is six ball
     * radii above the start, and the bottom limit is the screen bottom.
     */
    private float mPadBasicTopLimit;    // For control
    private float mPadBasicBottomLimit; // For control

    /**
     * Set to null and removed from the layout when no skill is equipped.
     */
    private Button mSkillUseButton;
    private ProgressBar mMP_Bar;

    //그리기용 캔버스
    private Canvas mCanvas;    // 활성화시켜서 보여줌 canvas
    /**
     * Holder of the GameView surface. The render loop locks its canvas each frame and posts it
     * back.
     */
    private SurfaceHolder mSurfaceHolder;

    /**
     * The life counter's top edge also places the pad, six ball radii above it, in readyObject1.
     */
    private ImageView mLifeImage;        // 목숨 보여주는 이미지
    private TextView mLifeShowText;         // life text view

    //게임 관련 설정
    private ProgressBar mHP_Bar;

    /**
     * Boss HP bar. readyObject1 sets its range to 0 to 10000, and each frame copies mBossHP_Num
     * into it.
     */
    private ProgressBar mBossHP_Bar;

    //-levelState--------------------------------------------------------------------------------------------------------------------------

    private int mBossHP_Num;

    /**
     * Pool of 15 regular boss attacks; every slot must be filled before the timers run, because
     * the loops dereference each one.
     */
    //-----------------------------------------------------------------------/

    // [[[ Boss Class Creation ]]]---------------------------------------------------------------\
    private EasyBoss1_Attack mBossAttack[] = new EasyBoss1_Attack[15];
    /**
     * Pools of fixed size for angry attacks and the four kinds of explosion particles. An object
     * whose switch or collision flag is off is free to be reused, and a request is dropped when
     * none is free.
     */
    private EasyBoss1_AngryAttack mBossAngryAttack[] = new EasyBoss1_AngryAttack[10];
    private Boom1 mBoom1[] = new Boom1[150];
    private Boom2 mBoom2[] = new Boom2[50];
    private Boom2 mBoom3[] = new Boom2[10];
    private Boom1 mBoom4[] = new Boom1[100];

    // 아이템
    private ItemDraw mItemDraw[] = new ItemDraw[50];

    //-ItemState---------------------------------------------------------------------------------------------------------------------------

    private ItemState mItemState = new ItemState(); // Item 상태 객체
    /**
     * Icons and counters of the five timed items. itemState_ShowAndApply fades each pair in or out
     * when its item turns on or off.
     */
    private TextView mItemImage_Meteor;
    private TextView mItemText_Meteor;
    private TextView mItemImage_SizeUp;
    private TextView mItemText_SizeUp;
    private TextView mItemImage_Magnet;
    private TextView mItemText_Magnet;
    private TextView mItemImage_LengthUp;
    private TextView mItemText_LengthUp;
    private TextView mItemImage_ArrowFire;
    private TextView mItemText_ArrowFire;


    //아이템, 스킬
    private int mItemTimer_Meteor;
    /**
     * Seconds left for each timed item. Each pickup adds 10, and the 1-second tick counts them
     * down to 0 except during skill 2.
     */
    private int mItemTimer_SizeUp;
    private int mItemTimer_Magnet;
    private int mItemTimer_LengthUp;
    private int mItemTimer_ArrowFire;
    /**
     * Pool of 15 arrows; an arrow whose fire flag is off is free to be fired again.
     */
    //화살 분사용
    private Arrow mArrow[] = new Arrow[15];
    // 애로우 필드////////////////////////////////////////////////////
    private int mArrowFireSpeed;
    /**
     * Boss HP removed by one arrow hit. mArrowFireSpeed is the arrow timer period in milliseconds,
     * read when gameStart schedules it.
     */
    private int mArrowDamage;

    //스킬3(화살 발사용) 쓰레드
    private Timer mArrowFireTimer;
    /**
     * The timer and task that fire arrows while Arrow Fire is active. gameStart creates new ones
     * on each start, and gameStop cancels them.
     */
    private TimerTask mArrowFireTask;

    //스킬
    private Skill1 mSkill1[] = new Skill1[15];
    /**
     * Skill 1 launches fifteen shots at once. Skill 3 keeps four bouncing orbs in play.
     */
    private Skill3 mSkill3[] = new Skill3[4];

    private final int mCoinRevivalPrice = 100;

    // 사운드 클래스 선언
    //---------------------------------------------------------------------------------------------/

    // [[[ Sound Class Creation ]]]------------------------/
    //-Sound-------------------------------------------------------------------------------------------------------------------------------
    private Sound mSound;
    //---SharedPreferences-------------------------------------------------------
    //환경설정 저장용
    private SharedPreferences mSP;
    /**
     * Every write below uses commit, which writes to storage before it returns.
     */
    private SharedPreferences.Editor mEditor;

    //쓰레드
    private Timer mTimer;

    //보스 쓰레드
    private Timer mBossAttackTimer;
    /**
     * mBossAttackTask spawns normal attacks every 333 ms. mTask is the 1-second game tick.
     */
    private TimerTask mBossAttackTask;
    private TimerTask mTask;


    //BGM
    private MediaPlayer mBGM;

    //사운드 쓰레드
    private Timer mSoundResetTimer;
    /**
     * Recreates the Sound object every 10 seconds through soundReset.
     */
    private TimerTask mSoundResetTask;

    //랜덤
    private Random mRan = new Random();        // 랜덤변수
    /**
     * Read by the render thread every frame; volatile makes a change written on another thread
     * visible to it.
     */
    //실행중?
    private volatile boolean mIsRunnable;    // 스레드 구동 시키기 위해 쓰는 것
    /**
     * The render loop leaves as soon as it is not the thread stored here. A new gameStart
     * therefore retires any older loop at its next frame.
     */
    private volatile Thread mGameThread;

    /**
     * Target frame time. The loop sleeps whatever is left of 16 ms after each frame.
     */
    private int mSleepTime = 16; // 스레드 대기 시간(밀리초)

    /**
     * Read once from "Normal Boss 2 Clear". It selects the layout, the pad's up and down control
     * and the MP bar's orientation.
     */
    private boolean mNormalBoss2_ClearSwitch;    // 2페이지 클리어 조건 달성하면 True로 변경됨.

    /**
     * Reads all settings before any view or object is built. readyObject1 and the listeners read
     * these fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 데이터 보관함 오픈
        mSP = getSharedPreferences("Data", MODE_PRIVATE);

        // One editor is kept and reused for every later commit.
        mEditor = mSP.edit();

        // normal_boss2만 클리어 했는지 여부 판단
        mNormalBoss2_ClearSwitch = mSP.getBoolean("Normal Boss 2 Clear", false);

        // The second layout is the one whose up and down buttons are looked up below.
        if (!mNormalBoss2_ClearSwitch) {
            setContentView(R.layout.boss_activity1);
        } else {
            setContentView(R.layout.boss_activity2);
        }

        // Kept so that Runnables and listeners can build views and dialogs against this activity.
        mContext = this;

        setVolumeControlStream(AudioManager.STREAM_MUSIC);        // 볼륨버튼 눌렀을 때 음악 볼륨 조절로 설정해주는 것

        // 데이터 보관함에서 데이터 받아오기
        mScreenWidth = mSP.getInt("Screen Width Size", 0);
        // The screen size is read from stored values, not measured here. A missing value leaves 0,
        // which readyObject1 would turn into a zero ball radius and empty random ranges.
        mScreenHeight = mSP.getInt("Screen Height Size", 0);

        mMusic = mSP.getBoolean("Music", true);
        mSoundEffect = mSP.getBoolean("Sound Effect", true);

        mCoin = mSP.getInt("Coin", 0);
        mLife = mSP.getInt("Life", 1);
        mHP = mSP.getInt("HP", 3);
        mBallDamage = mSP.getInt("Ball Damage", 10);
        mItemPercent = mSP.getInt("Item Percent", 70);
        mMeteorDamage = mSP.getInt("Meteor Damage", 5);
        // Size Up damage falls back to the stored Ball Damage, then to 10.
        mSizeUpDamage = mSP.getInt("Size Up Damage", mSP.getInt("Ball Damage", 10));
        mArrowDamage = mSP.getInt("Arrow Damage", 50);
        mArrowFireSpeed = mSP.getInt("Arrow Fire Speed", 1500);

        // The double MP upgrade doubles the MP gained per second.
        if (mSP.getBoolean("double_mp", false))
            mMP_Plus = 2;
        else
            mMP_Plus = 1;

        // The free revive upgrade gives two free revivals per run of this activity.
        if (mSP.getBoolean("free_revive", false)) {
            mFreeRevivalSwitch = true;
            mFreeRevivalCount = 2;
        } else {
            mFreeRevivalSwitch = false;
            mFreeRevivalCount = 0;
        }

        mLifeImage = (ImageView) findViewById(R.id.lifeImageView_Boss);
        mLifeShowText = (TextView) findViewById(R.id.lifeShowTextView_Boss);
        // The life count is formatted into the LifeShow string. checkWallCollision and the revive
        // paths refresh it the same way.
        mLifeShowText.setText(getString(R.string.LifeShow, mLife)); /* 목숨 보여주기 */

        mHP_Bar = (ProgressBar) findViewById(R.id.padHP_Boss);

        // Root of the inflated layout. It is found here before setContentView swaps in the
        // GameView, and is then added back as an overlay.
        mScreen = (RelativeLayout) findViewById(R.id.bossStageScreen);

        mBossHP_Bar = (ProgressBar) findViewById(R.id.bossHP);

        mItemImage_Meteor = findViewById(R.id.itemMeteorImage_Boss);
        mItemImage_SizeUp = findViewById(R.id.itemSizeUpImage_Boss);
        mItemImage_Magnet = findViewById(R.id.itemMagnetImage_Boss);
        mItemImage_LengthUp = findViewById(R.id.itemLengthUpImage_Boss);
        mItemImage_ArrowFire = findViewById(R.id.itemArrowFireImage_Boss);

        mItemText_Meteor = findViewById(R.id.itemMeteorText_Boss);
        mItemText_SizeUp = findViewById(R.id.itemSizeUpText_Boss);
        mItemText_Magnet = findViewById(R.id.itemMagnetText_Boss);
        mItemText_LengthUp = findViewById(R.id.itemLengthUpText_Boss);
        mItemText_ArrowFire = findViewById(R.id.itemArrowFireText_Boss);

        mSkill1_Equip = mSP.getBoolean("Skill 1 Equip", false);
        mSkill2_Equip = mSP.getBoolean("Skill 2 Equip", false);
        mSkill3_Equip = mSP.getBoolean("Skill 3 Equip", false);

        // Any one equipped skill turns on the skill button, the MP bar and skillRunner.
        if (mSkill1_Equip || mSkill2_Equip || mSkill3_Equip) {
            mSkillState = true;
        } else {
            mSkillState = false;
        }

        mMP_Bar = (ProgressBar) findViewById(R.id.padMP_Boss);
        mSkillUseButton = (Button) findViewById(R.id.bossFromSkillUse_Boss);

        // The listener is attached only when there is a skill button to use.
        if (mSkillState) {
            skillUse();
        }

        // 장착한 스킬에 맞게 스킬 버튼 이미지 설정, 스킬이 없으면 버튼 제거
        if (mSkill1_Equip)
            mSkillUseButton.setBackgroundResource(R.drawable.easy_boss1);
        else if (mSkill2_Equip)
            mSkillUseButton.setBackgroundResource(R.drawable.easy_boss2);
        else if (mSkill3_Equip)
            mSkillUseButton.setBackgroundResource(R.drawable.easy_boss3);
        else {
            // With no skill, the MP bar is hidden and the button removed and set to null.
            mMP_Bar.setVisibility(View.GONE);
            mScreen.removeView(mSkillUseButton);
            mSkillUseButton = null;
        }

        // Only the second layout provides the up and down buttons.
        if (mNormalBoss2_ClearSwitch) {
            mMoveUpButton = (ImageView) findViewById(R.id.padMoveUpButton_Boss);
            mMoveDownButton = (ImageView) findViewById(R.id.padMoveDownButton_Boss);
        }

        // 스테이지 클리어 했을 때 나올 버튼 셋팅
        setClearAfterButton();

        // 리워드 광고 인스턴스 생성
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);

        // 리워드 광고 리스너 설정
        mRewardedVideoAd.setRewardedVideoAdListener(this);

        // 리워드 광고 불러오기
        loadRewardedVideoAd();

        // 게임 화면 생성
        mGameView = new GameView(this);
        // Replacing the content view detaches the inflated layout, so mScreen can be added again
        // on top of the GameView.
        setContentView(mGameView);
        addContentView(mScreen, mParams);

        // The loop starts before the surface exists. It waits one second, builds the objects if
        // surfaceCreated has not, and retries lockCanvas until a canvas is available.
        mGameView.gameStart();
    }

    /**
     * Attaches the skill button's action. A press does something only when MP has reached the bar
     * maximum and skill 3 is not already running.
     */
    public void skillUse() {
        mSkillUseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bar maximum set in readyObject1 (20 to 60) is the cost, so a partly charged
                // bar does nothing.
                if (mMP >= mMP_Bar.getMax() && !mSkill3_Switch) {
                    // Skill 3 keeps its MP. The 1-second tick drains it by 3 and ends the skill
                    // when it reaches 0, while skills 1 and 2 spend it all at once.
                    if (!mSkill3_Equip)
                        mMP = 0;

                    // Half alpha marks the skill as spent. The tick restores full alpha when MP
                    // refills.
                    mSkillUseButton.setAlpha(0.5f);

                    if (mSkill1_Equip) {
                        if (mSound != null)
                            mSound.alphaSound(mSoundEffect);

                        // Skill 1 launches all fifteen shots together. checkBossCollision_Skill1
                        // turns off each one that hits.
                        for (Skill1 s : mSkill1)
                            s.setSwitch(true);
                    } else if (mSkill2_Equip) {
                        if (mSound != null)
                            mSound.skill2_SoundEffect(mSoundEffect);

                        // Skill 2 freezes the ball and items and sends the pad up, as set up in
                        // skill2_Start.
                        skill2_Start();
                    } else if (mSkill3_Equip) {
                        if (mSound != null)
                            mSound.alphaSound(mSoundEffect);

                        // Skill 3 switches on the four orbs and resets each one to the start
                        // position for its index.
                        for (int i = 0; i < mSkill3.length; i++) {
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
     * Wires the three buttons shown after the boss is cleared. The previous-stage button only
     * relabels itself, and home and next leave through activityEnd.
     */
    public void setClearAfterButton() {
        // 스테이지 클리어 시 나올 이전, 다음, 홈 버튼에 기능 추가
        mPreviousStageButton = (Button) findViewById(R.id.previousStageButton);
        mPreviousStageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSound != null)
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));

                // 이전 스테이지가 없다는 문구 표시
                mPreviousStageButton.setText(getString(R.string.NoPreviousStage));
            }
        });

        mHomeButton = (Button) findViewById(R.id.homeButton);
        mHomeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSound != null)
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));

                // Blocks the UI thread for 300 ms after the push sound starts, before soundRelease
                // frees the Sound object.
                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                soundRelease();
                musicStop();

                // 메인 액티비티로 넘어갈 때 인트로를 건너뛰도록 boolean 값을 넣어줌
                Intent intent = new Intent(EasyBossStage1_SurfaceView.this, MainActivity.class);
                intent.putExtra("Intro", false);
                // Clearing the task leaves the main screen as the only activity. The Intro extra
                // set to false tells it to skip its intro.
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

                // 다음 스테이지로 이동
                soundRelease();
                musicStop();

                // The next stage starts on its own, then this activity ends through activityEnd.
                Intent intent = new Intent(EasyBossStage1_SurfaceView.this, EasyStage2_1_SurfaceView.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                activityEnd();
            }
        });
    }

    /**
     * Saves the ball and item speeds before zeroing them, and the pad's top and bottom, so
     * skill2_End and skillRunner can put them back after the pad's flight.
     */
    public void skill2_Start() {
        mBall.setSpeedX_Backup(mBall.getSpeedX());
        mBall.setSpeedY_Backup(mBall.getSpeedY());

        mBall.setSpeedX(0f);
        mBall.setSpeedY(0f);

        // Every item slot is frozen, drawn or not, so pickups and drops stop moving during the
        // skill.
        for (ItemDraw i : mItemDraw) {
            i.setSpeedX_Backup(i.getSpeedX());
            i.setSpeedY_Backup(i.getSpeedY());

            i.setSpeedX(0f);
            i.setSpeedY(0f);
        }

        mPad.setTopBackup(mPadTop);
        mPad.setBottomBackup(mPadBottom);

        // Turning this on makes the render loop skip normal collisions and makes onTouch ignore
        // the pad.
        mSkill2_Switch = true;
        mPad.setSkill2_Switch(true);
    }

    /**
     * Restores the ball's saved speed. Items get a straight fall of a third of the ball radius per
     * frame, not their saved speed. mSkill2_Switch is cleared by skillRunner before this call.
     */
    public void skill2_End() {
        mBall.setSpeedX(mBall.getSpeedX_Backup());
        mBall.setSpeedY(mBall.getSpeedY_Backup());

        for (ItemDraw i : mItemDraw) {
            // Items restart straight down whatever they were doing before the skill, Magnet
            // movement included.
            i.setSpeedXY(0, mBallRadius / 3);
        }

        mPad.setSkill2_Switch(false);
    }

    /**
     * Commits the coin count synchronously before the activity finishes and the process is ended.
     * Each button and dialog route that leaves this screen calls it after starting the next
     * activity.
     */
    public void activityEnd() {   /* 응용프로그램을 완전히 종료한다. */
        mEditor.putInt("Coin", mCoin).commit();
        //시스템 가비지 수집
        System.gc();
        System.runFinalization();

        //가장 최근의 액티비티 종료
        finish();

        //응용 프로그램 종료
        System.exit(0);

        //응용 프로그램이 갖고있는 액티비티 일괄 종료
        finishAffinity();
        ActivityCompat.finishAffinity(this);

        //프로세스 완전 종료
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    protected void onResume() {
        // 리워드 광고 재개
        mRewardedVideoAd.resume(this);

        super.onResume();
        // Restarts the loop only when it is not already running, no death delay or game over is
        // pending unless gameStop ended the game, and no dialog is open. The clear, tutorial,
        // pause and game over dialogs restart it themselves.
        if (mGameView != null && !mIsRunnable && (!mDeathOrGameOverSwitch || mGameStopSwitch) && !mDialogState) {
            mGameView.gameStart();
        }
        // musicStart also checks that the boss HP counter has begun filling, so music does not
        // start during the opening fade.
        musicStart();
    }

    @Override
    protected void onPause() {
        // 리워드 광고 중단
        mRewardedVideoAd.pause(this);

        super.onPause();
        // Marks that the screen was left. A ball-loss delay in progress then does not turn the
        // loop back on, and a running loop clears the flag on its next frame.
        mHomeSwitch = true;
        if (mGameView != null) {
            // gameStop saves the coins, stops the render loop after its current frame and cancels
            // all four timers.
            mGameView.gameStop();
        }
        musicPause();
    }

    @Override
    public void onDestroy() {
        // 리워드 광고 파괴
        mRewardedVideoAd.destroy(this);

        super.onDestroy();
    }

    @Override
    public void onBackPressed()
    {
        // mDialogState keeps onResume from restarting the game behind the pause dialog.
        // mBackPressed lets this dialog resume even after a death.
        mDialogState = true;
        mBackPressed = true;
        if (mGameView != null)
            mGameView.gameStop();
        runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                LinearLayout linearLayout = new LinearLayout(mContext);
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                linearLayout.setGravity(Gravity.CENTER);

                LinearLayout checkBoxLayout = new LinearLayout(mContext);
                checkBoxLayout.setOrientation(LinearLayout.HORIZONTAL);
                checkBoxLayout.setGravity(Gravity.CENTER);

                final CheckBox musicCheckBox = new CheckBox(mContext);
                // The music box starts or pauses the BGM at once and stores the choice.
                musicCheckBox.setChecked(mMusic);
                musicCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
                {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
                    {
                        mMusic = isChecked;
                        if (isChecked)
                        {
                            musicStart();
                        }
                        else
                        {
                            musicPause();
                        }
                        mEditor.putBoolean("Music", isChecked).commit();
                    }
                });
                musicCheckBox.setText(getString(R.string.Music));
                musicCheckBox.setTextSize(20f);
                musicCheckBox.setGravity(Gravity.CENTER);

                final CheckBox soundCheckBox = new CheckBox(mContext);
                // The sound box starts from the stored value, not from mSoundEffect.
                soundCheckBox.setChecked(mSP.getBoolean("Sound Effect", true));
                soundCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
                {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
                    {
                        mSoundEffect = isChecked;
                        mEditor.putBoolean("Sound Effect", isChecked).commit();
                    }
                });
                soundCheckBox.setText(getString(R.string.SoundEffect));
                soundCheckBox.setTextSize(20f);
                soundCheckBox.setGravity(Gravity.CENTER);

                checkBoxLayout.addView(musicCheckBox);
                checkBoxLayout.addView(soundCheckBox);

                RadioGroup radioGroup = new RadioGroup(mContext);
                final RadioButton resumeButton = new RadioButton(mContext);
                final RadioButton restartButton = new RadioButton(mContext);
                final RadioButton exitButton = new RadioButton(mContext);
                radioGroup.addView(resumeButton);
                radioGroup.addView(restartButton);
                radioGroup.addView(exitButton);
                radioGroup.setGravity(Gravity.CENTER);
                // Resume is preselected, so OK without another choice continues the game.
                resumeButton.setChecked(true);
                resumeButton.setText(getString(R.string.GameResume));
                resumeButton.setTextSize(20f);
                restartButton.setText(getString(R.string.Restart));
                restartButton.setTextSize(20f);
                exitButton.setText(getString(R.string.GoToMain));
                exitButton.setTextSize(20f);

                linearLayout.addView(checkBoxLayout);
                linearLayout.addView(radioGroup);

                AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
                alertDialog.setView(linearLayout);
                alertDialog.setTitle(getString(R.string.GamePauseTitle));
                alertDialog.setMessage(getString(R.string.GamePauseMessage));
                // Cancelling with the back key goes through the cancel listener below, which
                // resumes the same way as choosing Resume.
                alertDialog.setCancelable(true)
                        .setPositiveButton(getString(R.string.OK), new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(final DialogInterface dialogInterface, int i)
                            {
                                if (resumeButton.isChecked())
                                {
                                    mDialogState = false;
                                    if (mGameView != null && !mIsRunnable)
                                    {
                                        // mBackPressed lets a game stopped during a death delay
                                        // restart from this dialog.
                                        if (!mDeathOrGameOverSwitch || mBackPressed)
                                        {
                                            mBackPressed = false;
                                            mGameView.gameStart();
                                        }
                                    }
                                }
                                else if (restartButton.isChecked())
                                {
                                    // Restart frees the sound pool and player, opens a fresh
                                    // instance of this activity and ends this one.
                                    soundRelease();
                                    musicStop();
                                    Intent intent = new Intent(EasyBossStage1_SurfaceView.this, EasyBossStage1_SurfaceView.class);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                }
                                else if (exitButton.isChecked())
                                {
                                    soundRelease();
                                    musicStop();
                                    Intent intent = new Intent(EasyBossStage1_SurfaceView.this, MainActivity.class);
                                    intent.putExtra("Intro", false);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                }
                            }
                        });
                alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener()
                {
                    @Override
                    public void onCancel(DialogInterface dialogInterface)
                    {
                        mDialogState = false;
                        if (mGameView != null && !mIsRunnable)
                        {
                            if (!mDeathOrGameOverSwitch || mBackPressed)
                            {
                                mBackPressed = false;
                                mGameView.gameStart();
                            }
                        }
                    }
                });
                AlertDialog dialog = alertDialog.create();
                // Touches outside do not close the dialog, so the back key and OK are the only
                // ways out.
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            }
        });
    }

    //----------------------------------------------------------------
    public void musicStart()
    {
        // Starts the BGM only when it exists, the boss HP counter is above 0, music is enabled and
        // it is not already playing.
        if (mBGM != null && mBossHP_Num >= 1)
            if (mMusic)
                if (!mBGM.isPlaying())
                    mBGM.start();
    }

    public void musicPause()
    {
        // Pauses without releasing the player, so musicStart can continue from the same position.
        if (mBGM != null)
            if (mBGM.isPlaying())
                mBGM.pause();
    }

    public void musicStop()
    {
        // Releases the player and clears the field. musicStart and musicPause then do nothing
        // because they check for null.
        mBGM.stop();
        mBGM.release();
        mBGM = null;
    }

    public void soundRelease()
    {
        // Clearing the field silences all later sounds, because every playback call in this class
        // checks mSound for null.
        mSound.release();
        mSound = null;
    }

    public synchronized void soundReset()
    {
        // Synchronized on the activity, which is the lock the render loop holds for a whole frame.
        // The Sound object is therefore never replaced in the middle of a frame's work.
        mSound.release();
        mSound = null;
        mSound = new Sound(this);
    }

    //-----------------------------------------------------------------
    public void loadRewardedVideoAd()
    {
        // Requests a new rewarded video. It is called at start, after each ad closes and after a
        // failed show, so an ad may be ready for the next game over.
        mRewardedVideoAd.loadAd("ca-app-pub-XXXXXXXXXXXXXXXX/NNNNNNNNNN",
                new AdRequest.Builder().build());
    }

    @Override
    public void onRewardedVideoAdLoaded()
    {
    }

    @Override
    public void onRewardedVideoAdOpened()
    {
    }

    @Override
    public void onRewardedVideoStarted()
    {
    }

    @Override
    public void onRewardedVideoAdClosed()
    {
        // Loads the next ad as soon as one closes, for a later revival.
        loadRewardedVideoAd();
    }

    @Override
    public void onRewarded(RewardItem rewardItem)
    {
        // The reward closes the game over dialog and asks for confirmation. The game restarts only
        // when that dialog's OK is pressed.
        mAlertDialog.cancel();
        adReviveDialog();
    }

    @Override
    public void onRewardedVideoAdLeftApplication()
    {
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i)
    {
    }

    @Override
    public void onRewardedVideoCompleted()
    {
    }

    /**
     * Confirms an ad revival. OK restores life and HP from storage, turns a falling ball upward
     * and restarts the loop, the same as the free and coin revivals.
     */
    public void adReviveDialog()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.AdReviveMessage);
        builder.setCancelable(false).setNegativeButton(getString(R.string.OK), new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                mDialogState = false;
                mDeathOrGameOverSwitch = false;
                // A ball still heading down would fall out again at once, so its vertical speed is
                // flipped upward.
                if (mBall.getSpeedY() > 0)
                    mBall.setSpeedY(-mBall.getSpeedY());
                mLife = mSP.getInt("Life", 1);
                mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                mHP = mSP.getInt("HP", 3);
                if (!mIsRunnable)
                    mGameView.gameStart();
                dialog.cancel();
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    //------------------------------------------------------------------
    //게임 화면
    // Game view: collision checks between the pad, the boss and its attacks, and spawning of
    // booms and items at a given position.

    /**
     * Game view of the boss stage. Checks the ball against the pad, and the ball,
     * the arrows and the skill shots against the boss area.
     * Game surface that registers the stage objects for drawing and moves the pad by touch; the
     * pad and other objects come from fields on the enclosing activity.
     */
    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip
    {
        //---Constructor----------------------------------------------------

        public GameView(Context context)
        {
            super(context);
            getHolder().addCallback(this);
            // The holder is kept in a field because the render loop locks and posts its canvas
            // each frame.
            mSurfaceHolder = getHolder();
            setOnTouchListener(this);
            // The Sound object is created with the view. Until then mSound is null and playback
            // calls are skipped.
            mSound = new Sound(getContext());
            // The looping BGM is prepared here but only starts in boss state 2 or through
            // musicStart.
            mBGM = MediaPlayer.create(getContext(), R.raw.easy_boss_bgm);
            mBGM.setLooping(true);
        }

        // Shows the tutorial dialog on the first run of this stage
        public void firstRun()
        {
            // mDialogState keeps onResume from restarting the game while the tutorial is open. OK
            // stores the first-run flag as false, and that flag gates the boss HP fill in
            // eventAnime.
            mDialogState = true;
            runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    RelativeLayout relativeLayout = new RelativeLayout(mContext);
                    relativeLayout.setGravity(Gravity.CENTER);

                    ImageView tutorialImage = new ImageView(mContext);
                    tutorialImage.setImageResource(R.drawable.tutorial_easy_boss1);
                    relativeLayout.addView(tutorialImage);
                    // The image is two thirds of the screen width, with its height divided by the
                    // same fixed ratio. For 1080 px that is 720 by 373.
                    tutorialImage.getLayoutParams().width = (int) (mScreenWidth / 1.5f);
                    tutorialImage.getLayoutParams().height = (int) (mScreenWidth / 1.5f / 1.927f);

                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    builder.setView(relativeLayout);
                    builder.setTitle(R.string.EasyBoss1_FirstRunTitle);
                    builder.setMessage(R.string.EasyBoss1_FirstRunMessage);
                    builder.setCancelable(false)
                            .setNegativeButton(getString(R.string.OK), new DialogInterface.OnClickListener()
                            {
                                @Override
                                public void onClick(DialogInterface dialog, int which)
                                {
                                    // Storing false makes eventAnime's HP fill begin and stops
                                    // this tutorial from showing again.
                                    mEditor.putBoolean("Easy Boss 1 First Run", false).commit();
                                    mDialogState = false;
                                    // Restart the loop if it was halted while the tutorial was open.
                                    if (!mIsRunnable)
                                        gameStart();
                                    dialog.cancel();
                                }
                            });
                    AlertDialog alertDialog = builder.create();
                    alertDialog.setCanceledOnTouchOutside(false);
                    alertDialog.show();
                }
            });
        }


        /**
         * Starts one render thread and four new timers. Each call makes new Timer objects, so
         * gameStop, which cancels them, has to run before the next call. Callers check mIsRunnable
         * first.
         */
        public void gameStart() {
            mGameStopSwitch = false;
            final Thread mThread = new Thread(new Runnable() {

                @Override
                public void run() {
                    try {
                        // The first frame waits one second, which also gives the surface time to
                        // be created.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    while (true) {
                        long beginTime = System.currentTimeMillis();
                        // 게임멈추기 구현 ///////////////////////////////////////
                        synchronized (EasyBossStage1_SurfaceView.this) {
                            // A loop started by an earlier gameStart leaves here once a newer
                            // thread is stored in mGameThread.
                            if (Thread.currentThread() != mGameThread) break;
                            // Only a running game continues. If mIsRunnable is false the loop ends
                            // whatever mHomeSwitch is, and a returning screen clears mHomeSwitch.
                            if (mIsRunnable && mHomeSwitch) {
                                mHomeSwitch = false;
                            } else if ((!mIsRunnable && mHomeSwitch) || (!mIsRunnable && !mHomeSwitch)) {
                                break; // 루프 빠져나와 Thread 종료
                            }

                            // Builds the objects here if surfaceCreated has not yet done so.
                            if (!mReadyObjectCheck) {
                                readyObject1(mScreenWidth, mScreenHeight);
                            }

                            // lockCanvas gives null while no surface is available. continue skips
                            // the frame pause at the bottom of the loop and tries again at once.
                            mCanvas = mSurfaceHolder.lockCanvas();
                            if (mCanvas == null) {
                                continue; // 재시도 때려서 캔버스 확보될 때까지 시도하기를 무한반복
                            }


                            // 배경 그림 2개로 루프형태------------------------
                            if (mBackground.getHeight() + mBackgroundScroll1 > 0.0f) {
                                mCanvas.drawBitmap(mBackground, 0.0f, mBackgroundScroll1, null);
                            }
                            if (mBackground.getHeight() + mBackgroundScroll1 <= mCanvas.getHeight()) {
                                mCanvas.drawBitmap(mBackground, 0.0f, mBackgroundScroll2, null);
                            }
                            mBackgroundScroll1 = mBackgroundScroll1 - 3.0f;
                            mBackgroundScroll2 = mBackgroundScroll1 + mBackground.getHeight();
                            if (mBackground.getHeight() + mBackgroundScroll2 <= mCanvas.getHeight()) {
                                float temp = mBackgroundScroll1;
                                mBackgroundScroll1 = mBackgroundScroll2;
                                mBackgroundScroll2 = temp + mBackground.getHeight();
                            }
                            //-----------------------------------------

                            setBallLTRB();
                            setPadLTRB();
                            setBossLTRB();

                            // During skill 2 the ball and items stand still, so their collisions
                            // are skipped. Arrows and the skill's own checks still run.
                            if (!mSkill2_Switch) {
                                checkWallCollision();
                                checkPadCollision();
                                checkBossCollision_Ball();
                                checkBossAttackCollision();

                                // Angry attacks exist only in the rage phase, once boss HP is at
                                // or below 3333 of 10000.
                                if (mBossHP_Num <= 3333)
                                    checkBossAngryAttackCollision();

                                checkItemCollision();
                            }
                            // Arrows are checked even during skill 2.
                            checkBossCollision_Arrow();
                            if (mSkillState) {
                                skillRunner();
                            }
                            itemState_ShowAndApply();

                            // The boss and both HP bars get this frame's values after all damage
                            // has been applied.
                            mBoss.setHP(mBossHP_Num);
                            mBossHP_Bar.setProgress(mBossHP_Num);
                            if (mBossHP_Num <= 3333) {
                                // The rage sound plays once. After it plays the boss's sound
                                // switch is cleared.
                                if (mBoss.getBossAngrySoundSwitch()) {
                                    if (mSound != null) {
                                        mSound.easyBossAngrySoundEffect(mSoundEffect);
                                    }
                                    mBoss.setBossAngrySoundSwitch(false);
                                }
                            }
                            mHP_Bar.setProgress(mHP);
                            if (mSkillState) {
                                mMP_Bar.setProgress(mMP);
                            }
                            // The state machine runs after the game updates and before drawing.
                            // Its state 8 text is drawn before the objects in the list.
                            eventAnime();

                            // mObjectList order is the drawing order. The boss is added first in
                            // readyObject1 and the rest in readyObject2, so later entries are
                            // drawn on top.
                            for (DrawObject object : mObjectList) {
                                object.draw(mCanvas, mPaint);
                            }
                            // gameOverDialog runs on this thread while the lock and canvas are
                            // held. Its gameStop clears mIsRunnable, so once this frame is posted
                            // the next pass leaves the loop.
                            if (mLife <= 0 || mHP <= 0) {
                                gameOverDialog();
                            }
                            mSurfaceHolder.unlockCanvasAndPost(mCanvas);
                        }
                        ///////////////////////////////////////////////////////
                        long sleepTime = mSleepTime - System.currentTimeMillis() + beginTime;
                        if (sleepTime > 0) {
                            try {
                                Thread.sleep(sleepTime);
                            } catch (InterruptedException e) {
                            }
                        }
                    }
                }
            });
            // The thread is stored and marked running before it starts, so an older loop sees the
            // change on its next pass.
            mGameThread = mThread;
            mIsRunnable = true;
            mThread.start();

            // The one-second tick runs on the Timer's own thread, outside the render loop's lock.
            // It handles MP, the item counters and rage-phase attack spawning.
            mTask = new TimerTask() {

                @Override
                public void run() {

                    // Skill 3 ends when MP is used up. Its orbs are switched off and reset, and
                    // the button is dimmed until MP is full again.
                    if (mSkill3_Switch && mMP <= 0) {
                        ViewAlpha.setOnUiThread(EasyBossStage1_SurfaceView.this, 0.5f, mSkillUseButton);
                        mSkill3_Switch = false;
                        for (int i = 0; i < mSkill3.length; i++) {
                            mSkill3[i].setSwitch(false);
                            mSkill3[i].setXY(i);
                        }
                    }


                    // Skill 3 costs 3 MP per second while it runs, and MP is not refilled
                    // meanwhile. A full 60-point bar lasts 20 seconds, and refilling takes 60
                    // seconds at +1 or 30 at +2.
                    if (mSkill3_Switch)
                        mMP = mMP - 3;
                    if (mSkillState && mMP < mMP_Bar.getMax()) {
                        if (!mSkill3_Switch)
                            mMP = mMP + mMP_Plus;
                        // Full alpha on the button shows the skill is ready, except while skill 3
                        // is still running.
                        if (mMP >= mMP_Bar.getMax()) {
                            if (!mSkill3_Switch)
                                ViewAlpha.setOnUiThread(EasyBossStage1_SurfaceView.this, 1.0f, mSkillUseButton);
                        }
                    }

                    // The counters show the values from before this tick's countdown.
                    // checkItemCollision also refreshes them when an item is picked up.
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
                    // Item time does not run out while skill 2 has the game frozen.
                    if (!mSkill2_Switch) {
                        if (mItemTimer_Meteor != 0)
                            --mItemTimer_Meteor;
                        if (mItemTimer_SizeUp != 0)
                            --mItemTimer_SizeUp;
                        if (mItemTimer_Magnet != 0)
                            --mItemTimer_Magnet;
                        if (mItemTimer_LengthUp != 0)
                            --mItemTimer_LengthUp;
                        if (mItemTimer_ArrowFire != 0)
                            --mItemTimer_ArrowFire;
                    }


                    // In the rage phase each tick uses up to three free normal attacks. Each one
                    // is placed at a random x across the screen and a random y within the boss's
                    // height, then the angry attacks follow.
                    if (mBoss.getStateNumber() >= 3 && mBossHP_Num <= 3333) {
                        int check = 0;

                        for (EasyBoss1_Attack aBossAttack : mBossAttack) {
                            if (!aBossAttack.getSwitch()) { // 스위치 꺼져있으면 보스 공격 실행
                                aBossAttack.setXY(mRan.nextInt(mScreenWidth),
                                        mRan.nextInt((int) (mBossBottom - mBossTop)) + mBossTop);
                                aBossAttack.setSwitch(true);
                                ++check;
                                if (check >= 3) {
                                    break;
                                }
                            }
                        }

                        // Angry attacks drop alternately right and left of the center, one column further out each pair;
                        // waits until the next attack in turn is free.
                        check = 0;
                        // Two angry attacks drop per tick in pairs (0,1), (2,3) and so on, so five
                        // ticks cover all ten columns. On a 1080 px screen the columns are at 594,
                        // 486, 702, 378, 810, 270, 918, 162, 1026 and 54. All start 100 px above
                        // the top, and case 9 wraps the index to 0.
                        while (mBossAngryAttackCount < mBossAngryAttack.length) {
                            if (!mBossAngryAttack[mBossAngryAttackCount].getSwitch()) { // 스위치 꺼져있으면 보스 공격 실행
                                switch (mBossAngryAttackCount) {
                                    case 0:
                                        mBossAngryAttack[mBossAngryAttackCount].setXY(
                                                (mScreenWidth / 2) + (mScreenWidth / 10 / 2), -100.0f);
                                        mBossAngryAttack[mBossAngryAttackCount].setSwitch(true);
                                        mBossAngryAttackCount = 1;
                                        ++check;
                                        break;
                                    case 1:
                                        mBossAngryAttack[mBossAngryAttackCount].setXY(
                                                (mScreenWidth / 2) - (mScreenWidth / 10 / 2), -100.0f);
                                        mBossAngryAttack[mBossAngryAttackCount].setSwitch(true);
                                        mBossAngryAttackCount = 2;
                                        ++check;
                                        break;
                                    case 2:
                                        mBossAngryAttack[mBossAngryAttackCount].setXY(
                                                (mScreenWidth / 2 + mScreenWidth / 10 / 2 + mScreenWidth / 10), -100.0f);
                                        mBossAngryAttack[mBossAngryAttackCount].setSwitch(true);
                                        mBossAngryAttackCount = 3;
                                        ++check;
                                        break;
                                    case 3:
                                        mBossAngryAttack[mBossAngryAttackCount].setXY(
                                                (mScreenWidth / 2) - (mScreenWidth / 10 / 2) - mScreenWidth / 10, -100.0f);
                                        mBossAngryAttack[mBossAngryAttackCount].setSwitch(true);
                                        mBossAngryAttackCount = 4;
                                        ++check;
                                        break;
                                    case 4:
                                        mBossAngryAttack[mBossAngryAttackCount].setXY(
                                                (mScreenWidth / 2) + (mScreenWidth / 10 / 2) + mScreenWidth / 10 * 2, -100.0f);
                                        mBossAngryAttack[mBossAngryAttackCount].setSwitch(true);
                                        mBossAngryAttackCount = 5;
                                        ++check;
                                        break;
                                    case 5:
                                        mBossAngryAttack[mBossAngryAttackCount].setXY(
                                                (mScreenWidth / 2) - (mScreenWidth / 10 / 2) - mScreenWidth / 10 * 2, -100.0f);
                                        mBossAngryAttack[mBossAngryAttackCount].setSwitch(true);
                                        mBossAngryAttackCount = 6;
                                        ++check;
                                        break;
                                    case 6:
                                        mBossAngryAttack[mBossAngryAttackCount].setXY(
                                                (mScreenWidth / 2) + (mScreenWidth / 10 / 2) + mScreenWidth / 10 * 3, -100.0f);
                                        mBossAngryAttack[mBossAngryAttackCount].setSwitch(true);
                                        mBossAngryAttackCount = 7;
                                        ++check;
                                        break;
                                    case 7:
                                        mBossAngryAttack[mBossAngryAttackCount].setXY(
                                                (mScreenWidth / 2) - (mScreenWidth / 10 / 2) - mScreenWidth / 10 * 3, -100.0f);
                                        mBossAngryAttack[mBossAngryAttackCount].setSwitch(true);
                                        mBossAngryAttackCount = 8;
                                        ++check;
                                        break;
                                    case 8:
                                        mBossAngryAttack[mBossAngryAttackCount].setXY(
                                                (mScreenWidth / 2) + (mScreenWidth / 10 / 2) + mScreenWidth / 10 * 4, -100.0f);
                                        mBossAngryAttack[mBossAngryAttackCount].setSwitch(true);
                                        mBossAngryAttackCount = 9;
                                        ++check;
                                        break;
                                    case 9:
                                        mBossAngryAttack[mBossAngryAttackCount].setXY(
                                                (mScreenWidth / 2) - (mScreenWidth / 10 / 2) - mScreenWidth / 10 * 4, -100.0f);
                                        mBossAngryAttack[mBossAngryAttackCount].setSwitch(true);
                                        mBossAngryAttackCount = 0;
                                        check = 2;
                                        break;
                                    default:
                                        break;
                                }
                                if (check >= 2) {
                                    break;
                                }
                            }
                        }
                    }
                }
            };
            mTimer = new Timer();
            // First tick after one second, then every second.
            mTimer.schedule(mTask, 1000, 1000);

            mSoundResetTask = new TimerTask() {
                @Override
                public void run() {
                    soundReset();
                }
            };
            mSoundResetTimer = new Timer();
            // Starts after ten seconds and repeats every ten seconds. soundReset runs under the
            // activity's lock.
            mSoundResetTimer.schedule(mSoundResetTask, 10000, 10000);
            mArrowFireTask = new TimerTask() {
                @Override
                public void run() {
                    // Each tick with Arrow Fire active launches the first idle arrow from the
                    // pad's center, three ball radii above its top. If all fifteen are in flight,
                    // the tick fires nothing.
                    if (mItemState.getItemState_ArrowFire()) {
                        for (Arrow anArrow : mArrow) {
                            if (!anArrow.getItemState_ArrowFire()) { // 꺼져있으면 발사된적 없으니 실행
                                anArrow.setItemState_ArrowFire(true);
                                anArrow.setXY((mPadRight - mPadLeft) / 2.0f + mPadLeft, (mPadTop - (mBallRadius * 3)));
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
            // The period is mArrowFireSpeed, 1500 ms by default, read once when the timer is
            // created.
            mArrowFireTimer.schedule(mArrowFireTask, 1000, mArrowFireSpeed);

            mBossAttackTask = new TimerTask() {
                @Override
                public void run() {
                    // Outside the rage phase, one normal attack is added every 333 ms during the
                    // fight state 3, about three per second, at a random x and a random y within
                    // the boss's height.
                    if (mBoss.getStateNumber() == 3 && mBossHP_Num > 3333) {
                        for (EasyBoss1_Attack aBossAttack : mBossAttack) {
                            if (!aBossAttack.getSwitch()) { // 스위치 꺼져있으면 보스 공격 실행
                                aBossAttack.setXY(mRan.nextInt(mScreenWidth),
                                        mRan.nextInt((int) (mBossBottom - mBossTop)) + mBossTop);
                                aBossAttack.setSwitch(true);
                                break;
                            }
                        }
                    }
                }
            };
            mBossAttackTimer = new Timer();
            mBossAttackTimer.schedule(mBossAttackTask, 1000, 333);

        }


        //게임 중단
        public void gameStop(){

            // Coins are committed on every stop, so pickups made so far are stored even if the
            // process ends later.
            mEditor.putInt("Coin", mCoin).commit();

            //실행 중단
            mIsRunnable = false;
            // Clearing mIsRunnable makes the render loop leave on its next pass. The thread is not
            // waited for.
            mGameStopSwitch = true;

            //쓰레드 중단
            mTask.cancel();
            // Each task and its timer are cancelled, so the next gameStart creates all four again.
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

            // Per-frame state machine driven by the boss state number: 1 fades in and fills HP, 2
            // prepares objects, 4 to 8 play the death and clear screen. State 3, the fight, has no
            // case and runs only through the collision checks and timers.
            switch (mBoss.getStateNumber()){

                case 1:
                    //처음 시작시
                    if (mSetScreenAlpha >= 0){

                        //최초 플레이
                        if (mSetScreenAlpha == 1.0f && mSP.getBoolean("Easy Boss 1 First Run", true)){
                            firstRun();
                        }

                        //보스 스테이지 시작 사운드
                        if (mSetScreenAlpha == 1.0f && mSound != null){
                            mSound.bossStageStartSound(mSoundEffect);
                        }

                        mScreen.setAlpha(mSetScreenAlpha);
                        mSetScreenAlpha -= 0.01;
                    }

                    else if (!mSP.getBoolean("Easy Boss 1 First Run", true)){

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The overlay background is made transparent on the UI thread, and
                                // the overlay and bars are set back to full alpha.
                                mScreen.setBackgroundColor(Color.TRANSPARENT);
                            }
                        });

                        mScreen.setAlpha(1);
                        mBossHP_Bar.setAlpha(1);
                        mHP_Bar.setAlpha(1);

                        //최대치 - 1만 - 까지 보스 HP 채우기
                        if (mBossHP_Num < 10000) {

                            if(mBossHP_Num % 500 == 0 && mSound != null){
                                mSound.layA_BlockOrBossHP_Sound(mSoundEffect);
                            }

                            mBossHP_Num += 100;
                        }
                        //최대치 도달 시
                        else if (mBossHP_Num >= 10000){
                            // A full bar moves to state 2, where the fight objects are prepared.
                            mBoss.setStateNumber(2);
                        }
                    }
                    break;

                // Runs once: the BGM starts, readyObject2 adds the fight objects to the drawing
                // list, and the boss enters fight state 3.
                case 2://---------------------------(2)--------오브젝트 준비
                    //브금이 켜져 있으면 재생
                    if (mMusic){
                        mBGM.start();
                    }

                    readyObject2();

                    mBoss.setStateNumber(3);
                    break;

                // On the first clear only, skill 1 is equipped, the game is stopped and the clear
                // dialog opens. Its OK restarts the loop, and with it the timers.
                case 4://now---------------------(4)---------보스 사망 부분

                    if (!mSP.getBoolean("Easy Boss 1 Clear", false)){

                        mEditor.putBoolean("Skill 1 Equip", true).commit();

                        gameStop();
                        clearDialog();
                    }

                    mEditor.putBoolean("Boss Clear", true).commit();
                    mEditor.putBoolean("Easy Boss 1 Clear", true).commit();

                    // Life 10 and HP 300 keep the game-over check at mLife or mHP at or below 0
                    // from firing during the death states.
                    mLife = 10;

                    //최대치로 복구
                    mHP = 300;

                    // The ball, arrows, skill objects and boss attacks leave the drawing list, and
                    // the attacks are switched off. Booms and items stay visible.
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
                        bossAttack.setSwitch(false);
                        mObjectList.remove(bossAttack);
                    }
                    for (EasyBoss1_AngryAttack bossAngryAttack : mBossAngryAttack) {
                        bossAngryAttack.setSwitch(false);
                        mObjectList.remove(bossAngryAttack);
                    }

                    mBoss.setStateNumber(5);

                    break;

                // States 5 and 6 share this code. On about one frame in three a burst appears at a
                // random point on the boss, and in state 6 (boss true) that burst may also drop
                // coins.
                case 5://now------------------(5)-------보스 사망 후 실행되는 부분

                case 6://now------------------(6)-------보스 사망 후 실행되는 부분

                    if (mRan.nextInt(3) == 1){

                        if(mBoss.getStateNumber() == 5){
                            boom2_3(mRan.nextInt((int) (mBossRight - mBossLeft)) + mBossLeft,
                                    mRan.nextInt((int) (mBossBottom - mBossTop)) + mBossTop, false);
                        }
                        else {
                            boom2_3(mRan.nextInt((int) (mBossRight - mBossLeft)) + mBossLeft,
                                    mRan.nextInt((int) (mBossBottom - mBossTop)) + mBossTop, true);
                        }
                    }

                    // On about one frame in ten, one of three death sounds plays.
                    if (mRan.nextInt(10) == 5 && mSound != null){
                        mSound.bossDeathSound(mRan.nextInt(3), mSoundEffect);
                    }

                    // Zeroing the item timers makes itemState_ShowAndApply turn every item effect
                    // off.
                    mItemTimer_Meteor = 0;
                    mItemTimer_SizeUp = 0;
                    mItemTimer_Magnet = 0;
                    mItemTimer_LengthUp = 0;
                    mItemTimer_ArrowFire = 0;
                    break;

                // Removes the boss from the drawing list and shows and enables the exit buttons,
                // then moves to state 8.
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

                    mBoss.setStateNumber(8);
                    break;

                // Draws the green clear text at 20% of the screen height, six ball radii tall, on
                // every frame. The buttons fade in as mButtonAlphaSet rises.
                case 8://now------------------(8)-------보스 사망 후 실행되는 부분------결과 화면 표시 및 버튼 투명도

                    //결과값 실행
                    mPaint.setColor(Color.GREEN);
                    mPaint.setTextSize(mBallRadius * 6);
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
                    if (mButtonAlphaSet < 1){
                        mButtonAlphaSet += 0.01;
                    }
                    break;
            }
            }

        //클리어 다이얼로그------------------
        public void clearDialog() {

            mDialogState = true;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext());

                    alertDialog.setTitle(R.string.EasyBoss1_ClearDialogTitle);
                    alertDialog.setMessage(R.string.EasyBoss1_ClearDialogMessage);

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


        /**
         * Called from the render thread inside the frame lock. It stops the game, holds the frame
         * for one second, then builds the dialog on the UI thread.
         */
        public void gameOverDialog(){
            mDialogState = true;    // Dialog 상태
            mDeathOrGameOverSwitch = true;
            gameStop();

            // 딜레이 시작
            try{
                Thread.sleep(1000);
            }
            catch (InterruptedException e){

            }
            // 딜레이 끝

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // 다이얼로그 시작
                    RadioButton rb1;
                    RadioButton rb2;
                    RadioButton rb3;
                    // rb4 exists only in the four-choice layout. In both layouts rb1 is the
                    // revival choice: free in the first, ad in the second.
                    final RadioButton rb4;

                    LinearLayout linearLayout = new LinearLayout(getContext());
                    linearLayout.setOrientation(LinearLayout.VERTICAL);
                    linearLayout.setGravity(Gravity.CENTER);
                    RadioGroup radioGroup = new RadioGroup(getContext());

                    rb1 = new RadioButton(getContext());
                    rb2 = new RadioButton(getContext());
                    rb3 = new RadioButton(getContext());
                    rb4 = new RadioButton(getContext());

                    // With free revivals left, the choices are free revival, restart and main.
                    // Otherwise they are ad revival, a revival for 100 coins, restart and main.
                    if (mFreeRevivalSwitch && mFreeRevivalCount > 0){

                        radioGroup.addView(rb1);
                        radioGroup.addView(rb2);
                        radioGroup.addView(rb3);

                        radioGroup.setGravity(Gravity.CENTER);
                        rb1.setChecked(true);

                        rb1.setText(getString(R.string.FreeRevive, mFreeRevivalCount));
                        rb1.setTextSize(20);

                        rb2.setText(getString(R.string.Restart));
                        rb2.setTextSize(20);

                        rb3.setText(getString(R.string.GoToMain));
                        rb3.setTextSize(20);

                        linearLayout.addView(radioGroup);

                    }

                    else{
                        radioGroup.addView(rb1);
                        radioGroup.addView(rb2);
                        radioGroup.addView(rb3);
                        radioGroup.addView(rb4);

                        radioGroup.setGravity(Gravity.CENTER);
                        rb1.setChecked(true);

                        rb1.setText(getString(R.string.AdRevive));
                        rb1.setGravity(Gravity.CENTER);
                        rb1.setTextSize(20);

                        rb2.setText(getString(R.string.CoinRevive, 100, mCoin));
                        rb2.setGravity(Gravity.CENTER);
                        rb2.setTextSize(20);

                        rb3.setText(getString(R.string.Restart));
                        rb3.setTextSize(20);

                        rb4.setText(getString(R.string.GoToMain));
                        rb4.setTextSize(20);

                        linearLayout.addView(radioGroup);
                    }

                    // Kept in fields so onRewarded can close this dialog after an ad.
                    mAlertDialogBuilder = new AlertDialog.Builder(getContext());
                    mAlertDialogBuilder.setView(linearLayout);

                    // 다이얼로그 제목 설정
                    mAlertDialogBuilder.setTitle(getString(R.string.GameOverTitle));

                    // 메시지설정
                    mAlertDialogBuilder.setMessage(getString(R.string.GameOverMessage));

                    // 다이얼로그 ok버튼
                    mAlertDialogBuilder.setCancelable(false)
                            .setPositiveButton(getString(R.string.OK), null);

                    // 대화상자 생성
                    mAlertDialog = mAlertDialogBuilder.create();
                    mAlertDialog.setCanceledOnTouchOutside(false);

                    // 대화상자 보여주기
                    mAlertDialog.show();

                    // getButton returns the button only after show, so this has to follow it.
                    Button button = mAlertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 무료 부활의 경우
                            if(mFreeRevivalSwitch && mFreeRevivalCount > 0){
                                //  무료 부활
                                if (rb1.isChecked() ){
                                    // Uses one free revival. The next game over shows the smaller
                                    // count.
                                    mFreeRevivalCount--;
                                    mDialogState = false;    // Dialog 상태
                                    mDeathOrGameOverSwitch = false;
                                    // 게임오버 이후 다시 시작할 때, [공의 방향이 아래인 상태]에서 게임이 재개될 경우
                                    if (mBall.getSpeedY() > 0){
                                        mBall.setSpeedY(-mBall.getSpeedY());
                                    }

                                    // 라이프 UI 생성
                                    mLife = mSP.getInt("Life", 1);
                                    mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                                    mHP = mSP.getInt("HP", 3);

                                    // 게임 시작
                                    if (!mIsRunnable) {
                                        gameStart();
                                    }

                                    mAlertDialog.cancel();
                                }
                                // 재시작
                                else if (rb2.isChecked()){
                                    EasyBossStage1_SurfaceView.this.soundRelease();
                                    EasyBossStage1_SurfaceView.this.musicStop();
                                    mAlertDialog.cancel();

                                    Intent intent   = new Intent(EasyBossStage1_SurfaceView.this, EasyBossStage1_SurfaceView.class);
                                    EasyBossStage1_SurfaceView.this.startActivity(intent);
                                    EasyBossStage1_SurfaceView.this.overridePendingTransition(0,0);
                                    EasyBossStage1_SurfaceView.this.activityEnd();
                                }
                                // 메인으로
                                else if (rb3.isChecked()){
                                    EasyBossStage1_SurfaceView.this.soundRelease();
                                    EasyBossStage1_SurfaceView.this.musicStop();
                                    mAlertDialog.cancel();

                                    Intent intent = new Intent(EasyBossStage1_SurfaceView.this, MainActivity.class);
                                    intent.putExtra("Intro", false);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |Intent.FLAG_ACTIVITY_CLEAR_TASK);

                                    EasyBossStage1_SurfaceView.this.startActivity(intent);
                                    EasyBossStage1_SurfaceView.this.overridePendingTransition(0,0);
                                    EasyBossStage1_SurfaceView.this.activityEnd();
                                }
                            }
                            else{
                                //  광고 보고 부활
                                if (rb1.isChecked() ){
                                    // When an ad is ready it is shown, and revival continues in
                                    // onRewarded. Otherwise the label reports the failure, a new
                                    // ad is requested and the dialog stays open.
                                    if (mRewardedVideoAd.isLoaded()){
                                        mRewardedVideoAd.show();
                                    }
                                    else{
                                        rb1.setText(getString(R.string.AdReviveFailMessage));
                                        EasyBossStage1_SurfaceView.this.loadRewardedVideoAd();
                                    }

                                }
                                // 100코인 소모 부활
                                else if (rb2.isChecked()){
                                    // A coin revival costs 100 coins. The new total is committed
                                    // at the next gameStop or activityEnd.
                                    if (mCoin >= 100){
                                        mCoin  = mCoin- 100;
                                        mDialogState = false;    // Dialog 상태
                                        mDeathOrGameOverSwitch = false;

                                        // 게임오버 이후 다시 시작할 때, [공의 방향이 아래인 상태]에서 게임이 재개될 경우
                                        if (mBall.getSpeedY() > 0){
                                            mBall.setSpeedY(-mBall.getSpeedY());
                                        }
                                        // 라이프 UI 생성
                                        mLife = mSP.getInt("Life", 1);
                                        mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                                        mHP = mSP.getInt("HP", 3);

                                        // 게임 시작
                                        if (!mIsRunnable) {
                                            gameStart();
                                        }

                                        mAlertDialog.cancel();
                                    }
                                    else{
                                        // With fewer than 100 coins, only the label changes and
                                        // the dialog stays open.
                                        rb2.setText(getString(R.string.CoinReviveFail));
                                    }
                                }
                                // 재시작
                                else if (rb3.isChecked()){
                                    EasyBossStage1_SurfaceView.this.soundRelease();
                                    EasyBossStage1_SurfaceView.this.musicStop();
                                    mAlertDialog.cancel();

                                    Intent intent   = new Intent(EasyBossStage1_SurfaceView.this, EasyBossStage1_SurfaceView.class);
                                    EasyBossStage1_SurfaceView.this.startActivity(intent);
                                    EasyBossStage1_SurfaceView.this.overridePendingTransition(0,0);
                                    EasyBossStage1_SurfaceView.this.activityEnd();
                                }
                                // 메인으로
                                else if (rb4.isChecked()){
                                    EasyBossStage1_SurfaceView.this.soundRelease();
                                    EasyBossStage1_SurfaceView.this.musicStop();
                                    mAlertDialog.cancel();

                                    Intent intent = new Intent(EasyBossStage1_SurfaceView.this, MainActivity.class);
                                    intent.putExtra("Intro", false);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |Intent.FLAG_ACTIVITY_CLEAR_TASK);

                                    EasyBossStage1_SurfaceView.this.startActivity(intent);
                                    EasyBossStage1_SurfaceView.this.overridePendingTransition(0,0);
                                    EasyBossStage1_SurfaceView.this.activityEnd();
                                }
                            }

                        }
                    });
                }
            });
            // 다이얼로그 끝
        }

        // ball
        public void setBallLTRB(){
            // Snapshot of the ball's edges for this frame's checks.
            mBallLeft = mBall.getLeft();
            mBallTop = mBall.getTop();
            mBallRight = mBall.getRight();
            mBallBottom = mBall.getBottom();

        }

        /**
         * Takes the pad's edges, then applies the up or down button by one step. Movement needs
         * the second layout and no Length Up.
         */
        public void setPadLTRB(){
            mPadLeft = mPad.getLeft();
            mPadTop = mPad.getTop();
            mPadRight = mPad.getRight();
            mPadBottom = mPad.getBottom();

            // Move the pad up or down while the LengthUp item is not active
            if (mNormalBoss2_ClearSwitch){
                if (!mItemState.getItemState_LengthUp()){
                    // Each step is a third of the ball radius. With radius 27 that is 9 px per
                    // frame, and the 162 px climb to the top limit takes 18 frames.
                    if (mPadY_Location == 1 && mPadTop > mPadBasicTopLimit){
                        mPadBasicTop = mPadBasicTop - mBallRadius/3;
                        mPadBasicBottom = mPadBasicBottom - mBallRadius/3;
                        mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                    }

                    else if (mPadY_Location == 2 && mPadBottom < mPadBasicBottomLimit){
                        mPadBasicTop = mPadBasicTop + mBallRadius/3;
                        mPadBasicBottom = mPadBasicBottom + mBallRadius/3;
                        mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                    }
                }
            }
        }

        /**
         * Snapshot of the boss's edges for this frame's checks.
         */
        public void setBossLTRB(){
            mBossLeft = mBoss.getLeft();
            mBossTop = mBoss.getTop();
            mBossRight = mBoss.getRight();
            mBossBottom = mBoss.getBottom();
        }


        /**
         * Also checks the speed's sign, so a ball already moving away from a wall is not flipped
         * back into it.
         */
        public void checkWallCollision(){
            // ball과 벽이 부딪치면 ball의 x축 방향이 바뀜
            if ((mBallLeft <= 0 && mBall.getSpeedX() <= 0) || (mBallRight >= mScreenWidth && mBall.getSpeedX() >= 0))
            {
                mBall.setSpeedX(-mBall.getSpeedX());
            }

            // ball과 위쪽 벽이 부딪치면 ball의 y축 방향이 바뀜
            if (mBallTop <= 0 && mBall.getSpeedY() < 0){
                mBall.setSpeedY(-mBall.getSpeedY());
            }

            // 공이 아래로 빠졌을 때
            if (mBallTop >= (float)(mScreenHeight+100)){
                mLife--;

                // 라이프 텍스트 뷰 업데이트
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                    }
                });

                // The loop is marked stopped while this thread sleeps for one second holding the
                // frame. Afterwards it runs again only if no dialog opened and the screen was not
                // left.
                mIsRunnable = false;
                mDeathOrGameOverSwitch = true;

                // 죽음 & 게임오버시 효과음 출력
                if (mSound != null) {
                    mSound.ballDeathSound(mSoundEffect);
                }

                // 딜레이 시작
                try{
                    Thread.sleep(1000);
                }
                catch (InterruptedException e){

                }
                // 딜레이 끝

                if (!mDialogState && !mHomeSwitch){
                    mIsRunnable = true;
                }

                mDeathOrGameOverSwitch = false;

                // The ball restarts at the center, at two thirds of the screen height, with both
                // speeds reversed. A ball that fell at speed 8 rises at 8.
                mBall.setX(mScreenWidth/2);
                mBall.setY((float) mScreenHeight/1.5f);
                mBall.setSpeedX(-mBall.getSpeedX());
                mBall.setSpeedY(-mBall.getSpeedY());
            }

        }

        /**
         * Catches a ball whose bottom crossed the pad's top during its last step. The step is
         * widened threefold while the pad moves up or down, and tenfold with Length Up.
         */
        public void checkPadCollision() {
            int speed = 1;
            if (mItemState.getItemState_LengthUp())
                speed = 10;
            else if (mPadY_Location != 0) {
                speed = 3;
            }
            // Example with pad top 1500 and speed 12: a bottom at 1505 gives 1493, which is a hit.
            // If the pad jumped so the bottom reads 1525, factor 1 gives 1513 and misses, while
            // factor 3 gives 1489 and hits.
            if (mBallBottom >= mPadTop
                    && mBallBottom - mBall.getSpeedY() * speed <= mPadTop
                    && mPadLeft <= mBallRight
                    && mPadRight >= mBallLeft) {
                // Damage 0 with shooting false gives particles only, with no HP loss or item roll.
                boom1(mBall.getX(), mBallBottom, 5, 0, false);
                if (mSound != null) mSound.padOrWallCollisionSound(mSoundEffect);
                // After the bounce, upward speed grows by a fifteenth of the radius per bounce,
                // and a speed beyond the radius is set back to it. With radius 27 it grows by 1.8
                // per bounce toward 27.
                mBall.setSpeedY(-mBall.getSpeedY());
                if (mBall.getSpeedY() > -mBallRadius) {
                    mBall.setSpeedY(mBall.getSpeedY() - (mBallRadius - mBallRadius / 3f) / 10f);
                } else if (mBall.getSpeedY() < -mBallRadius) {
                    mBall.setSpeedY(-mBallRadius);
                }
                // A ball centered over the pad's left or right zone gets a third of the radius
                // more sideways speed toward that side. A speed already beyond 1.5 radii is set to
                // that limit, for example 9 per hit and 40.5 at most with radius 27.
                if (mPadLeft <= mBallRight && mPad.getLeftSpeedSet() >= mBall.getX()) {
                    if (mBall.getSpeedX() > -mBallRadius * 1.5f) {
                        mBall.setSpeedX(mBall.getSpeedX() - mBallRadius / 3f);
                    } else if (mBall.getSpeedX() < -mBallRadius * 1.5f) {
                        mBall.setSpeedX(-mBallRadius * 1.5f);
                    }
                }
                if (mPadRight >= mBallLeft && mPad.getRightSpeedSet() <= mBall.getX()) {
                    if (mBall.getSpeedX() < mBallRadius * 1.5f) {
                        mBall.setSpeedX(mBall.getSpeedX() + mBallRadius / 3f);
                    } else if (mBall.getSpeedX() > mBallRadius * 1.5f) {
                        mBall.setSpeedX(mBallRadius * 1.5f);
                    }
                }
            }
        }
        /**
         * Without Meteor, the ball bounces off whichever boss face it crossed this frame. Each
         * face test needs the ball outside that face last frame and across it now.
         */
        public void checkBossCollision_Ball() {
            if (!mItemState.getItemState_Meteor()) {
                // The bottom-face test compares last frame's top (top minus speedY) against the
                // boss's bottom. The other three faces use the same idea.
                if (mBallTop - mBall.getSpeedY() > mBossBottom && mBallRight > mBossLeft && mBallLeft < mBossRight
                        && mBallTop < mBossBottom && mBallBottom > mBossBottom) {
                    mBall.setSpeedY(-mBall.getSpeedY());
                    if (!mItemState.getItemState_SizeUp()) {
                        // Size Up replaces the damage, and boom1 subtracts it, plays the hit sound
                        // and rolls an item.
                        boom1(mBall.getX(), mBallTop, 5, mBallDamage, true);
                    } else {
                        boom1(mBall.getX(), mBallTop, 5, mSizeUpDamage, true);
                    }
                }
                if (mBallBottom - mBall.getSpeedY() < mBossTop && mBallRight > mBossLeft && mBallLeft < mBossRight
                        && mBallTop < mBossTop && mBallBottom > mBossTop) {
                    mBall.setSpeedY(-mBall.getSpeedY());
                    if (!mItemState.getItemState_SizeUp()) {
                        boom1(mBall.getX(), mBallBottom, 5, mBallDamage, true);
                    } else {
                        boom1(mBall.getX(), mBallBottom, 5, mSizeUpDamage, true);
                    }
                }
                if (mBallRight - mBall.getSpeedX() < mBossLeft && mBallRight > mBossLeft && mBallLeft < mBossLeft
                        && mBallTop < mBossBottom && mBallBottom > mBossTop) {
                    mBall.setSpeedX(-mBall.getSpeedX());
                    if (!mItemState.getItemState_SizeUp()) {
                        boom1(mBallRight, mBall.getY(), 5, mBallDamage, true);
                    } else {
                        boom1(mBallRight, mBall.getY(), 5, mSizeUpDamage, true);
                    }
                }
                if (mBallLeft - mBall.getSpeedX() > mBossRight && mBallRight > mBossRight && mBallLeft < mBossRight
                        && mBallTop < mBossBottom && mBallBottom > mBossTop) {
                    mBall.setSpeedX(-mBall.getSpeedX());
                    if (!mItemState.getItemState_SizeUp()) {
                        boom1(mBallLeft, mBall.getY(), 5, mBallDamage, true);
                    } else {
                        boom1(mBallLeft, mBall.getY(), 5, mSizeUpDamage, true);
                    }
                }
            }else {
                // With Meteor the ball passes through without bouncing, and boom2_1 damages the
                // boss on every frame it overlaps.
                if (mBall.getX() > mBossLeft && mBall.getX() < mBossRight && mBall.getY() > mBossTop && mBall.getY() < mBossBottom
                        || mBallRight > mBossLeft && mBallLeft < mBossRight && mBallTop < mBossBottom && mBallBottom > mBossBottom
                        || mBallRight > mBossLeft && mBallLeft < mBossRight && mBallTop < mBossTop && mBallBottom > mBossTop
                        || mBallRight > mBossLeft && mBallLeft < mBossLeft && mBallTop < mBossBottom && mBallBottom > mBossTop
                        || mBallRight > mBossRight && mBallLeft < mBossRight && mBallTop < mBossBottom && mBallBottom > mBossTop
                ) {
                    boom2_1(mBall.getX(), mBall.getY());
                }
            }
        }
        /**
         * An arrow touching any boss face deals mArrowDamage through boom1 and stops flying, which
         * frees it for the arrow timer.
         */
        public void checkBossCollision_Arrow() {
            for (Arrow arrow: mArrow) {
                if (arrow.getItemState_ArrowFire()) {
                    if (arrow.getRight() > mBossLeft && arrow.getLeft() < mBossRight && arrow.getTop() < mBossBottom && arrow.getBottom() > mBossBottom) {
                        boom1(arrow.getX(), arrow.getTop(), 5, mArrowDamage, true);
                        arrow.setItemState_ArrowFire(false);
                    }
                    if (arrow.getRight() > mBossLeft && arrow.getLeft() < mBossRight && arrow.getTop() < mBossTop && arrow.getBottom() > mBossTop) {
                        boom1(arrow.getX(), arrow.getBottom(), 5, mArrowDamage, true);
                        arrow.setItemState_ArrowFire(false);
                    }
                    if (arrow.getRight() > mBossLeft && arrow.getLeft() < mBossLeft && arrow.getTop() < mBossBottom && arrow.getBottom() > mBossTop) {
                        boom1(arrow.getRight(), arrow.getY(), 5, mArrowDamage, true);
                        arrow.setItemState_ArrowFire(false);
                    }
                    if (arrow.getRight() > mBossRight && arrow.getLeft() < mBossRight && arrow.getTop() < mBossBottom && arrow.getBottom() > mBossTop) {
                        boom1(arrow.getLeft(), arrow.getY(), 5, mArrowDamage, true);
                        arrow.setItemState_ArrowFire(false);
                    }
                }
            }
        }
        /**
         * Same face tests as arrows. Each skill 1 shot that hits deals mSkill1_Damage and switches
         * off.
         */
        public void checkBossCollision_Skill1() {
            for (Skill1 skill1: mSkill1) {
                if (skill1.getSwitch()) {
                    if (skill1.getRight() > mBossLeft && skill1.getLeft() < mBossRight && skill1.getTop() < mBossBottom && skill1.getBottom() > mBossBottom) {
                        boom1(skill1.getX(), skill1.getTop(), 5, mSkill1_Damage, true);
                        skill1.setSwitch(false);
                    }
                    if (skill1.getRight() > mBossLeft && skill1.getLeft() < mBossRight && skill1.getTop() < mBossTop && skill1.getBottom() > mBossTop) {
                        boom1(skill1.getX(), skill1.getBottom(), 5, mSkill1_Damage, true);
                        skill1.setSwitch(false);
                    }
                    if (skill1.getRight() > mBossLeft && skill1.getLeft() < mBossLeft && skill1.getTop() < mBossBottom && skill1.getBottom() > mBossTop) {
                        boom1(skill1.getRight(), skill1.getY(), 5, mSkill1_Damage, true);
                        skill1.setSwitch(false);
                    }
                    if (skill1.getRight() > mBossRight && skill1.getLeft() < mBossRight && skill1.getTop() < mBossBottom && skill1.getBottom() > mBossTop) {
                        boom1(skill1.getLeft(), skill1.getY(), 5, mSkill1_Damage, true);
                        skill1.setSwitch(false);
                    }
                }
            }
        }


        /**
         * The rising pad is the skill 2 projectile. It counts as touching the boss if any edge
         * straddles a boss face or its center lies inside.
         */
        public void checkBossCollision_Skill2() {
            if (((mPadRight > mBossLeft) && (mPadLeft < mBossRight) && (mPadTop < mBossBottom) && (mPadBottom > mBossBottom)) ||
                    ((mPadRight > mBossLeft) && (mPadLeft < mBossRight) && (mPadTop < mBossTop) && (mPadBottom > mBossTop)) ||
                    ((mPadRight > mBossLeft) && (mPadLeft < mBossLeft) && (mPadTop < mBossBottom) && (mPadBottom > mBossTop)) ||
                    ((mPadRight > mBossRight) && (mPadLeft < mBossRight) && (mPadTop < mBossBottom) && (mPadBottom > mBossTop)) ||
                    ((mPad.getX() > mBossLeft) && (mPad.getX() < mBossRight) && (mPad.getY() > mBossTop) && (mPad.getY() < mBossBottom))) {
                // Only the first contact of a use counts: it plays the sound, makes a burst, stops
                // the pad's climb and removes mSkill2_Damage from the boss.
                if (!mSkill2_BossCollisionSwitch) {
                    if (mSound != null) {
                        mSound.skill2_CollisionSound(mSoundEffect);
                    }

                    boom3(mPad.getX(), mPadTop);

                    mSkill2_Speed = 0;
                    mBossHP_Num -= mSkill2_Damage;
                    mSkill2_BossCollisionSwitch = true;
                }
            }
        }

        /**
         * An attack hits when its bottom crossed the pad's top during its last step, widened
         * threefold with Length Up. The horizontal test uses the pad's hit points, not its full
         * width.
         */
        public void checkBossAttackCollision() {
            int mPad_LengthUpState;

            if (mItemState.getItemState_LengthUp()) mPad_LengthUpState = 3;
            else mPad_LengthUpState = 1;

            for (EasyBoss1_Attack mBossAttac : mBossAttack) {
                if (mBossAttac.getSwitch()) {
                    // The attack's bottom crossed the pad's top during its last steps
                    if ((mBossAttac.getBottom() >= mPadTop) && (mBossAttac.getBottom() - mBossAttac.getSpeedY() * mPad_LengthUpState <= mPadTop)) {
                        if ((mBossAttac.getRight() >= mPad.getLeftHitPoint()) && (mBossAttac.getLeft() <= mPad.getRightHitPoint())) {
                            // A hit costs one HP, makes the pad blink, puts a burst on the pad and
                            // frees the attack.
                            mHP--;
                            mPad.setAlphaSwitch(true);
                            mPad.setAlphaIndex123(0);
                            boom2_2(mPad.getX(), mPad.getY());

                            mBossAttac.setSwitch(false);
                        }
                    }
                }
            }
        }

        /**
         * Same test and effect as the normal attacks. The render loop calls it only in the rage
         * phase.
         */
        public void checkBossAngryAttackCollision() {
            int mPad_LengthUpState;

            if (mItemState.getItemState_LengthUp()) mPad_LengthUpState = 3;
            else mPad_LengthUpState = 1;

            for (EasyBoss1_AngryAttack mBossAngryAttac : mBossAngryAttack) {
                if (mBossAngryAttac.getSwitch()) {
                    if ((mBossAngryAttac.getBottom() >= mPadTop) && (mBossAngryAttac.getBottom() - mBossAngryAttac.getSpeedY() * mPad_LengthUpState <= mPadTop)) {
                        if ((mBossAngryAttac.getRight() >= mPad.getLeftHitPoint()) && (mBossAngryAttac.getLeft() <= mPad.getRightHitPoint())) {
                            mHP--;
                            mPad.setAlphaSwitch(true);
                            mPad.setAlphaIndex123(0);
                            boom2_2(mPad.getX(), mPad.getY());

                            mBossAngryAttac.setSwitch(false);
                        }
                    }
                }
            }
        }

        /**
         * With shooting true, hitColor is subtracted from the boss HP, a hit sound plays and an
         * item roll is made at the point. Up to fifteen idle particles from the 150-particle pool
         * then burst there.
         */
        public void boom1(float x, float y, int direction, int hitColor, boolean shooting) {
            int checkBoom1 = 0;
            int speedSwitch = 15;

            if (shooting) {
                mBossHP_Num -= hitColor;

                if (mSound != null) {
                    mSound.easyBoss1_HitSound(mRan.nextInt(3), mSoundEffect);
                }

                setItemPercent(x, y);
            }

            for (Boom1 mBoo : mBoom1) {
                if (!mBoo.getCollisionCheck()) {
                    mBoo.setLocationAndSpeedXY(x, y);
                    mBoo.setDirection(direction);
                    mBoo.setCollisionCheck(true);

                    checkBoom1++;
                }

                // The count is checked after every slot, so a burst uses at most fifteen particles
                // and fewer when few are idle.
                if (checkBoom1 >= speedSwitch) break;
            }
        }

        /**
         * Deals meteor damage and rolls an item on every call, which is every overlapping frame.
         * Only every tenth call plays a sound, and one particle comes from mBoom2.
         */
        public void boom2_1(float x, float y) {
            int speedSwitch = 10;

            mBossHP_Num -= mMeteorDamage;

            if (mMeteorBoomCount == 0) {
                if (mSound != null) {
                    mSound.meteorHitSound(mRan.nextInt(2), mSoundEffect);
                }
            }
            setItemPercent(x, y);

            for (Boom2 mBoo : mBoom2) {
                if (!mBoo.getCollisionCheck()) {
                    mBoo.setXY(x, y);
                    mBoo.setCollisionCheck(true);
                    break;
                }
            }

            mMeteorBoomCount++;

            if (mMeteorBoomCount >= speedSwitch) {
                mMeteorBoomCount = 0;
            }
        }

        /**
         * A hit on the pad plays a sound and uses one of the ten mBoom3 bursts. When all are busy,
         * no burst appears.
         */
        public void boom2_2(float x, float y) {
            if (mSound != null) {
                mSound.padHitSound(mSoundEffect);
            }

            for (Boom2 mBoo : mBoom3) {
                if (!mBoo.getCollisionCheck()) {
                    mBoo.setXY(x, y);
                    mBoo.setCollisionCheck(true);
                    break;
                }
            }
        }

        /**
         * With boss true, a roll from 0 to 99 drops item 3 on 0 (1%), item 1 on 1 to 40 (40%) and
         * item 2 on 41 to 49 (9%), and nothing otherwise. checkItemCollision pays 10, 1 and 5
         * coins for these.
         */
        public void boom2_3(float x, float y, boolean boss) {
            if (boss) {
                int mItemSpeed = mRan.nextInt(100);

                if (mItemSpeed == 0) {
                    itemLocationSet(x, y, 3);
                } else if ((mItemSpeed >= 1) && (mItemSpeed <= 40)) {
                    itemLocationSet(x, y, 1);
                } else if ((mItemSpeed >= 41) && (mItemSpeed <= 49)) {
                    itemLocationSet(x, y, 2);
                }
            }

            for (Boom2 mBoo : mBoom2) {
                if (!mBoo.getCollisionCheck()) {
                    mBoo.setXY(x, y);
                    mBoo.setCollisionCheck(true);
                    break;
                }
            }
        }

        /**
         * Starts every idle particle of the 100-particle pool, each in a random direction from 1
         * to 5. skillRunner waits until all have finished before ending skill 2.
         */
        public void boom3(float x, float y) {
            for (Boom1 mBoo : mBoom4) {
                if (!mBoo.getCollisionCheck()) {
                    mBoo.setLocationAndSpeedXY(x, y);
                    mBoo.setDirection(mRan.nextInt(5) + 1);
                    mBoo.setCollisionCheck(true);
                }
            }
        }

        /**
         * Rolls from 0 to mItemPercent-1. 5, 10, 15, 20 and 25 drop items 4 to 8, and any other
         * value below 100 makes a coin roll as in boom2_3. The bound must be positive for nextInt.
         */
        public void setItemPercent(float x, float y) {
            int mNumber = mRan.nextInt(mItemPercent);
            int mItemSpeed;

            switch (mNumber) {
                case 5:
                    itemLocationSet(x, y, 4);
                    break;
                case 10:
                    itemLocationSet(x, y, 5);
                    break;
                case 15:
                    itemLocationSet(x, y, 6);
                    break;
                case 20:
                    itemLocationSet(x, y, 7);
                    break;
                case 25:
                    itemLocationSet(x, y, 8);
                    break;

                // With the default 70 every other value makes a coin roll. With Meteor's 300, each
                // power item has a 1 in 300 chance and 95 of 300 values make a coin roll, so about
                // 16% of hits drop coins.
                default:
                    if (mNumber < 100) {
                        mItemSpeed = mRan.nextInt(100);

                        if (mItemSpeed == 0) {
                            itemLocationSet(x, y, 3);
                        } else if ((mItemSpeed >= 1) && (mItemSpeed <= 40)) {
                            itemLocationSet(x, y, 1);
                        } else if ((mItemSpeed >= 41) && (mItemSpeed <= 49)) {
                            itemLocationSet(x, y, 2);
                        }
                    }
                    break;
            }
        }

        /**
         * Places the item in the first free slot of the fifty. When all are drawn, the drop is
         * lost.
         */
        public void itemLocationSet(float x, float y, int mItem) {
            for (ItemDraw mItemD : mItemDraw) {
                if (!mItemD.getDrawCheck()) {
                    mItemD.setItemNumber(mItem);
                    mItemD.setXY(x, y);
                    mItemD.setDrawCheck(true);
                    break;
                }
            }
        }

		/**
		 * Collects items the pad touches. Without Magnet it uses the same crossing test as the
		 * ball, and with Magnet an item counts when the pad's center is within three ball radii of
		 * it on both axes.
		 */
		public void checkItemCollision() {
            /** AIC = Added Item Coordinates **/
            int AIC;
            if (mItemState.getItemState_LengthUp())
                AIC = 10;
            else if (mPadY_Location != 0)
                AIC = 3;
            else
                AIC = 1;

            for (ItemDraw el : mItemDraw) {
                if (!mItemState.getItemState_Magnet()) {
                    if (el.getDrawCheck() == true) {
                        if (el.getBottom() >= mPadTop && el.getBottom() - (el.getSpeedY() * AIC) <= mPadTop) {
                            if (el.getRight() >= mPadLeft && el.getLeft() <= mPadRight) {

                                // Items 1 to 3 add 1, 5 or 10 coins. Items 4 to 8 add ten seconds
                                // to the Meteor, Size Up, Magnet, Length Up or Arrow Fire timer,
                                // and repeat pickups add up.
                                switch (el.getItemNumber()) {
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
                                        // Size Up lifts the ball by three radii.
                                        // itemState_ShowAndApply triples its radius later in this
                                        // frame.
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

                                // The slot is freed for reuse. The pickup sound uses variant 1 for
                                // coins and 0 for power items.
                                el.setDrawCheck(false);
                                if (mSound == null)
                                    continue;
                                if (el.getItemNumber() <= 3)
                                    mSound.itemEatSound(1, mSoundEffect);
                                else
                                    mSound.itemEatSound(0, mSoundEffect);
                            }
                        }
                    }
                } else {
                    if (el.getDrawCheck() == true) {
                        if (mPad.getX() <= el.getX() + (mBallRadius * 3) && mPad.getX() >= el.getX() - (mBallRadius * 3)) {
                            if (mPad.getY() <= el.getY() + (mBallRadius * 3) && mPad.getY() >= el.getY() - (mBallRadius * 3)) {

                                switch (el.getItemNumber()) {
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

                                el.setDrawCheck(false);
                                if (mSound == null)
                                    continue;
                                if (el.getItemNumber() <= 3)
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
         * Each item switches on the frame its timer becomes at least 1 and off when it reaches 0.
         * The ItemState flags make the view, ball and pad changes happen once per switch.
         */
        public void itemState_ShowAndApply() {
            if (mItemTimer_Meteor >= 1) {
                if (!mItemState.getItemState_Meteor()) {
                    ViewAlpha.setOnUiThread(EasyBossStage1_SurfaceView.this, 1, mItemImage_Meteor, mItemText_Meteor);

                    // Meteor widens the item roll to 300, so power items become rarer. Its end
                    // restores the stored Item Percent.
                    mItemPercent = 300;
                    mBall.setItemState_Meteor(true);
                    mItemState.setItemState_Meteor(true);
                }
            } else {
                if (mItemState.getItemState_Meteor()) {
                    ViewAlpha.setOnUiThread(EasyBossStage1_SurfaceView.this, 0, mItemImage_Meteor, mItemText_Meteor);

                    mItemPercent = mSP.getInt("Item Percent", 70);
                    mBall.setItemState_Meteor(false);
                    mItemState.setItemState_Meteor(false);
                }
            }

            if (mItemTimer_SizeUp >= 1) {
                if (!mItemState.getItemState_SizeUp()) {
                    ViewAlpha.setOnUiThread(EasyBossStage1_SurfaceView.this, 1, mItemImage_SizeUp, mItemText_SizeUp);

                    // Size Up triples the ball radius and its end restores the original radius.
                    mBall.setRadius(mBallRadius * 3);
                    mBall.setItemState_SizeUp(true);
                    mItemState.setItemState_SizeUp(true);
                }
            } else {
                if (mItemState.getItemState_SizeUp()) {
                    ViewAlpha.setOnUiThread(EasyBossStage1_SurfaceView.this, 0, mItemImage_SizeUp, mItemText_SizeUp);

                    mBall.setRadius(mBallRadius);
                    mBall.setItemState_SizeUp(false);
                    mItemState.setItemState_SizeUp(false);
                }
            }

            if (mItemTimer_Magnet >= 1) {
                if (!mItemState.getItemState_Magnet()) {
                    // On Magnet's start every item gets a speed of one radius. Each frame after
                    // that, every drawn item is steered toward the pad at that speed and snapped
                    // onto the pad's center once within three radii on an axis.
                    for (ItemDraw el : mItemDraw) {
                        el.setSpeedXY(mBallRadius,mBallRadius);
                    }

                    ViewAlpha.setOnUiThread(EasyBossStage1_SurfaceView.this, 1, mItemImage_Magnet, mItemText_Magnet);
                    mItemState.setItemState_Magnet(true);
                }

                for (ItemDraw el : mItemDraw) {
                    if (el.getDrawCheck() == true) {
                        if (mPad.getX() > el.getX())
                            el.setSpeedX(mBallRadius);
                        else if (mPad.getX() < el.getX())
                            el.setSpeedX(0 - mBallRadius);

                        if (mPad.getX() <= el.getX() + (mBallRadius * 3)) {
                            if (mPad.getX() >= el.getX() - (mBallRadius * 3)) {
                                el.setX(mPad.getX());
                            }
                        }

                        if (mPad.getY() > el.getY())
                            el.setSpeedY(mBallRadius);
                        else if (mPad.getY() < el.getY())
                            el.setSpeedY(0 - mBallRadius);

                        if (mPad.getY() <= el.getY() + (mBallRadius * 3)) {
                            if (mPad.getY() >= el.getY() - (mBallRadius * 3)) {
                                el.setY(mPad.getY());
                            }
                        }
                    }
                }
            } else {
                if (mItemState.getItemState_Magnet()) {
                    // When Magnet ends, items fall straight down at a third of the radius per
                    // frame.
                    for (ItemDraw el : mItemDraw) {
                        el.setSpeedXY(0, mBallRadius / 3);
                    }

                    ViewAlpha.setOnUiThread(EasyBossStage1_SurfaceView.this, 0, mItemImage_Magnet, mItemText_Magnet);
                    mItemState.setItemState_Magnet(false);
                }
            }

            if (mItemTimer_LengthUp >= 1) {
                if (!mItemState.getItemState_LengthUp()) {
                    // Length Up triples the pad's half width around its center and returns it to
                    // its normal height. Its end restores the normal width and the saved normal
                    // height, undoing button moves.
                    mPad.setLeftRight(mPad.getX() - (mPadHalfWidth * 3), mPad.getX() + (mPadHalfWidth * 3), 12.0f);
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);

                    ViewAlpha.setOnUiThread(EasyBossStage1_SurfaceView.this, 1, mItemImage_LengthUp, mItemText_LengthUp);
                    mItemState.setItemState_LengthUp(true);
                }
            } else {
                if (mItemState.getItemState_LengthUp()) {
                    mPad.setLeftRight(mPad.getX() - (mPadHalfWidth), mPad.getX() + (mPadHalfWidth), 4.0f);
                    mPadBasicTop = mPadBasicTopBackup;
                    mPadBasicBottom = mPadBasicBottomBackup;

                    ViewAlpha.setOnUiThread(EasyBossStage1_SurfaceView.this, 0, mItemImage_LengthUp, mItemText_LengthUp);
                    mItemState.setItemState_LengthUp(false);
                }
            }

            // Arrow Fire only sets the flag. The arrow timer reads it to launch arrows.
            if (mItemTimer_ArrowFire >= 1) {
                if (!mItemState.getItemState_ArrowFire()) {
                    ViewAlpha.setOnUiThread(EasyBossStage1_SurfaceView.this, 1, mItemImage_ArrowFire, mItemText_ArrowFire);
                    mItemState.setItemState_ArrowFire(true);
                }
            } else {
                if (mItemState.getItemState_ArrowFire()) {
                    ViewAlpha.setOnUiThread(EasyBossStage1_SurfaceView.this, 0, mItemImage_ArrowFire, mItemText_ArrowFire);
                    mItemState.setItemState_ArrowFire(false);
                }
            }
        }


        /**
         * Runs the equipped skill each frame: skill 1 checks its shots, skill 2 moves the pad, and
         * skill 3 bounces its orbs off walls, pad and boss.
         */
        public void skillRunner() {
            if (mSkill1_Equip) {
                checkBossCollision_Skill1();
            } else if (mSkill2_Equip && mSkill2_Switch) {
                // While the pad is below the top edge it rises by mSkill2_Speed, which grows by
                // one each frame until the boss is hit. From a top of 1500 it climbs n(n-1)/2 px
                // in n frames and reaches the top in about 56 frames.
                if (mPadTop > -1 && mPadTop != 0) {
                    mPad.setTopBottom(mPadTop - mSkill2_Speed, mPadBottom - mSkill2_Speed);
                    checkBossCollision_Skill2();
                    // After the hit, the pad waits until no burst particle is active, then returns
                    // to its saved height and skill2_End restores the ball and items.
                    if(mSkill2_BossCollisionSwitch){
                        int booms=0;
                        for(Boom1 boom : mBoom4){
                            if(boom.getCollisionCheck()){
                                booms++;
                            }
                        }
                        if(booms==0){
                            mSkill2_BossCollisionSwitch=false;
                            mSkill2_Switch=false;
                            mPad.setTopBottom(mPad.getTopBackup(), mPad.getBottomBackup());
                            EasyBossStage1_SurfaceView.this.skill2_End();
                        }
                    }
                    if(!mSkill2_BossCollisionSwitch)
                        mSkill2_Speed++;
                } else {
                    // A pad that reaches the top without a hit bursts there if it went past, is
                    // pinned at the top edge and ends like a hit once the particles finish.
                    if(!mSkill2_BossCollisionSwitch){
                        if (mPadTop < -1 && mPadTop != 0) {
                            if(mSound!=null){
                                mSound.skill2_CollisionSound(mSoundEffect);
                            }
                            boom3(mPad.getX(), 0);
                            mSkill2_Speed = 0;
                            mPad.setTop(0);
                            mPad.setBottom(0 + mPadHalfHeight * 2);
                        }
                        mPad.setTop(0);
                        mPad.setBottom(0 + mPadHalfHeight * 2);
                        int booms=0;
                        for(Boom1 boom : mBoom4){
                            if(boom.getCollisionCheck()){
                                booms++;
                            }
                        }
                        if(booms==0){
                            mSkill2_Switch=false;
                            mPad.setTopBottom(mPad.getTopBackup(), mPad.getBottomBackup());
                            EasyBossStage1_SurfaceView.this.skill2_End();
                        }
                    }
                }
            } else if (mSkill3_Equip && mSkill3_Switch) {
                checkWallCollision_Skill3();
                checkPadCollision_Skill3();
                checkBossCollision_Skill3();
            }
        }



        /**
         * Orbs bounce off all four edges, the bottom included, so they are never lost.
         */
        public void checkWallCollision_Skill3() {
            for (Skill3 skill3 : mSkill3) {
                if (skill3.getLeft() <= 0 && skill3.getSpeedX() <= 0 ||
                        skill3.getRight() >= mScreenWidth && skill3.getSpeedX() >= 0)
                    skill3.setSpeedX(-skill3.getSpeedX());

                if (skill3.getTop() <= 0 && skill3.getSpeedY() < 0 ||
                        skill3.getBottom() >= mScreenHeight && skill3.getSpeedY() > 0)
                    skill3.setSpeedY(-skill3.getSpeedY());
            }
        }

        /**
         * Uses the ball's pad test and side steering for each orb, without the ball's vertical
         * speed-up.
         */
        public void checkPadCollision_Skill3(){
            for(Skill3 skill3 : mSkill3){
                int eachSpeedY;
                if (mItemState.getItemState_LengthUp()) {
                    eachSpeedY = 10;
                } else if (mPadY_Location != 0) {
                    eachSpeedY = 3;
                } else {
                    eachSpeedY = 1;
                }
                if (skill3.getBottom() >= mPadTop &&
                        skill3.getBottom() - skill3.getSpeedY() * eachSpeedY <= mPadTop &&
                        mPadLeft <= skill3.getRight() &&
                        mPadRight >= skill3.getLeft()) {
                    skill3.setSpeedY(-skill3.getSpeedY());
                    if (mPadLeft <= skill3.getRight() && mPad.getLeftSpeedSet() >= skill3.getX()) {
                        if (skill3.getSpeedX() > -mBallRadius * 1.5f) {
                            skill3.setSpeedX(skill3.getSpeedX() - mBallRadius / 3);
                        } else if (skill3.getSpeedX() < -mBallRadius * 1.5f) {
                            skill3.setSpeedX(-mBallRadius * 1.5f);
                        }
                    }
                    if (mPadRight >= skill3.getLeft() && mPad.getRightSpeedSet() <= skill3.getX()) {
                        if (skill3.getSpeedX() < mBallRadius * 1.5f) {
                            skill3.setSpeedX(skill3.getSpeedX() + mBallRadius / 3);
                        } else if (skill3.getSpeedX() > mBallRadius * 1.5f) {
                            skill3.setSpeedX(mBallRadius * 1.5f);
                        }
                    }
                }
            }
        }

        /**
         * Uses the ball's four face tests. Each bounce removes mSkill3_Damage and plays a hit
         * sound, with no burst and no item roll.
         */
        public void checkBossCollision_Skill3() {
            for (Skill3 skill3 : mSkill3) {
                if (skill3.getTop() - skill3.getSpeedY() > mBossBottom &&
                        skill3.getRight() > mBossLeft &&
                        skill3.getLeft() < mBossRight &&
                        skill3.getTop() < mBossBottom &&
                        skill3.getBottom() > mBossBottom) {
                    skill3.setSpeedY(-skill3.getSpeedY());
                    if(mSound!=null){
                        mSound.easyBoss1_HitSound(mRan.nextInt(3), mSoundEffect);
                    }
                    mBossHP_Num = mBossHP_Num - mSkill3_Damage;
                }
                if (skill3.getBottom() - skill3.getSpeedY() < mBossTop &&
                        skill3.getRight() > mBossLeft &&
                        skill3.getLeft() < mBossRight &&
                        skill3.getTop() < mBossTop &&
                        skill3.getBottom() > mBossTop) {
                    skill3.setSpeedY(-skill3.getSpeedY());
                    if(mSound!=null){
                        mSound.easyBoss1_HitSound(mRan.nextInt(3), mSoundEffect);
                    }
                    mBossHP_Num = mBossHP_Num - mSkill3_Damage;
                }
                if (skill3.getRight() - skill3.getSpeedX() < mBossLeft &&
                        skill3.getRight() > mBossLeft &&
                        skill3.getLeft() < mBossLeft &&
                        skill3.getTop() < mBossBottom &&
                        skill3.getBottom() > mBossTop) {
                    skill3.setSpeedX(-skill3.getSpeedX());
                    if(mSound!=null){
                        mSound.easyBoss1_HitSound(mRan.nextInt(3), mSoundEffect);
                    }
                    mBossHP_Num = mBossHP_Num - mSkill3_Damage;
                }
                if (skill3.getLeft() - skill3.getSpeedX() > mBossRight &&
                        skill3.getRight() > mBossRight &&
                        skill3.getLeft() < mBossRight &&
                        skill3.getTop() < mBossBottom &&
                        skill3.getBottom() > mBossTop){
                    skill3.setSpeedX(-skill3.getSpeedX());
                    if(mSound!=null){
                        mSound.easyBoss1_HitSound(mRan.nextInt(3), mSoundEffect);
                    }
                    mBossHP_Num = mBossHP_Num - mSkill3_Damage;
                }
            }
        }


        /**
         * Builds every game object and sizes the HUD from the screen size. It runs once, from
         * surfaceCreated or from the render loop's fallback.
         */
        public void readyObject1(int screenWidth, int screenHeight) {
            mObjectList = new ArrayList<DrawObject>();

            // The radius is a fortieth of the shorter side. For 1080 by 1920 that is 27, and the
            // boss is a twentieth of the longer side times 5, which is 480.
            mBallRadius = (screenWidth < screenHeight) ? (screenWidth / 40) :(screenHeight / 40);
            int bossSize = (screenWidth > screenHeight) ? (screenWidth / 20) : (screenHeight / 20);
            bossSize *= 5;
            ImageSetting imageSetting = new ImageSetting(this.getResources(), mBallRadius, bossSize, bossSize, mScreenWidth, mScreenHeight, "Easy Boss 1");
            mBoss = new EasyBoss1(imageSetting, mBallRadius, mScreenWidth/2, mScreenHeight/4, bossSize, bossSize);
            mBackground = imageSetting.getEasyBoss1_ScreenImage();
            mObjectList.add(mBoss);

            mPaint = new Paint();
            mPaint.setAntiAlias(true);
            mPaint.setColor(Color.WHITE);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setTextSize(mBallRadius * 2);
            mPaint.setTextAlign(Paint.Align.CENTER);

            // The ball starts at the center and two thirds of the height, 540 by 1280 on a 1080 by
            // 1920 screen, in its stored color.
            mBall = new Ball(imageSetting, mBallRadius, mSP.getInt("Ball Color", Color.WHITE), (float)(screenWidth / 2), (float)screenHeight / 1.5f);

            // With the values above, the pad is 432 px wide and about 58 px tall.
            mPadHalfWidth = screenWidth/5;
            mPadHalfHeight = screenHeight * 0.015f;

            // The pad sits six radii above the life counter's top edge, which the layout has to
            // have placed by now.
            mPadBasicTop = mLifeShowText.getTop() - (mBallRadius * 6) - mPadHalfHeight;
            mPadBasicBottom = mLifeShowText.getTop() - (mBallRadius * 6) + mPadHalfHeight;

            // The backups let Length Up's end restore the height used before the buttons moved it.
            mPadBasicTopBackup = mPadBasicTop;
            mPadBasicBottomBackup = mPadBasicBottom;

            mPadBasicTopLimit = mPadBasicTop - (mBallRadius * 6);
            mPadBasicBottomLimit = screenHeight;

            mPad = new Pad(imageSetting, (float)(screenWidth/2) - mPadHalfWidth, mPadBasicTop, (float)(screenWidth/2) + mPadHalfWidth, mPadBasicBottom, mBallRadius, mSP.getInt("Pad Color", Color.WHITE), mSP.getInt("Pad Hit Point Color", Color.BLUE), mSP.getInt("Pad Side Color", Color.RED));

            // Every pool slot is filled here, because the timers and checks read each one without
            // a null test.
            for(int i = 0; i < mBossAttack.length; i++) mBossAttack[i] = new EasyBoss1_Attack(imageSetting, mBallRadius, mScreenHeight);
            for(int i = 0; i < mBossAngryAttack.length; i++) mBossAngryAttack[i] = new EasyBoss1_AngryAttack(imageSetting, mBallRadius, screenWidth/10, screenWidth/10*3, mScreenHeight);
            for(int i = 0; i < mBoom1.length; i++) mBoom1[i] = new Boom1(mBallRadius, mSP.getInt("Ball Color", Color.WHITE));
            for(int i = 0; i < mBoom2.length; i++) mBoom2[i] = new Boom2(mBallRadius, Color.RED, Color.YELLOW);
            for(int i = 0; i < mBoom3.length; i++) mBoom3[i] = new Boom2(mBallRadius, Color.BLACK, Color.WHITE);

            // The skill 2 burst pool has thirds in white, gray and black particles, each twice the
            // ball radius, with their setSpeedMinus value halved.
            for(int k = 0; k < mBoom4.length; k++){
                if(k <= 32) mBoom4[k] = new Boom1(mBallRadius*2, Color.WHITE);
                else if(k >= 33 && k <= 66) mBoom4[k] = new Boom1(mBallRadius*2, Color.GRAY);
                else if(k >= 67 && k <= 99) mBoom4[k] = new Boom1(mBallRadius*2, Color.BLACK);
                mBoom4[k].setSpeedMinus(mBoom4[k].getSpeedMinus()/2);
            }

            for(int i = 0; i < mItemDraw.length; i++) mItemDraw[i] = new ItemDraw(imageSetting, mBallRadius, mScreenHeight);
            for(int i = 0; i < mArrow.length; i++) mArrow[i] = new Arrow(imageSetting, mBallRadius);

            // Only the equipped skill gets objects. Skill 2 needs none because the pad itself
            // flies.
            if(mSkillState == true){
                if(mSkill1_Equip == true){
                    float skillX = (float)(screenWidth / 2);
                    float skillX2 = (float)(screenWidth / 2);
                    float skillY = (float)screenHeight;

                    float skillCenter = screenWidth / 15;

                    // Skill 1's fifteen shots fan out from the center along the bottom edge, even
                    // indices stepping right and odd ones left by a fifteenth of the width. On
                    // 1080 px the step is 72, reaching 36 and 1044 at the ends.
                    for(int i = 0; i < mSkill1.length; i++){
                        if(i == 0) mSkill1[i] = new Skill1(imageSetting.getSkill1_Image(), (float)(screenWidth/2), skillY, mBallRadius);
                        else if(i % 2 == 0){
                            skillX += skillCenter;
                            mSkill1[i] = new Skill1(imageSetting.getSkill1_Image(), skillX, skillY, mBallRadius);
                        }
                        else{
                            skillX2 -= skillCenter;
                            mSkill1[i] = new Skill1(imageSetting.getSkill1_Image(), skillX2, skillY, mBallRadius);
                        }
                    }
                }
                else if(mSkill3_Equip == true){
                    // Skill 3's four orbs start three radii around the ball's start point, each
                    // with its index 1 to 4.
                    mSkill3[0] = new Skill3(imageSetting.getSkill3_Image(), (float)(screenWidth/2) - (mBallRadius * 3), (float)screenHeight / 1.5f - (mBallRadius * 3), mBallRadius, 1);
                    mSkill3[1] = new Skill3(imageSetting.getSkill3_Image(), (float)(screenWidth/2) - (mBallRadius * 3), (float)screenHeight / 1.5f + (mBallRadius * 3), mBallRadius, 2);
                    mSkill3[2] = new Skill3(imageSetting.getSkill3_Image(), (float)(screenWidth/2) + (mBallRadius * 3), (float)screenHeight / 1.5f - (mBallRadius * 3), mBallRadius, 3);
                    mSkill3[3] = new Skill3(imageSetting.getSkill3_Image(), (float)(screenWidth/2) + (mBallRadius * 3), (float)screenHeight / 1.5f + (mBallRadius * 3), mBallRadius, 4);
                }
            }

            // The boss bar runs from 0 to 10000 and starts empty for the fill in state 1. Its
            // width is the boss's width plus six radii.
            mBossHP_Bar.setMax(10000);
            mBossHP_Bar.setProgress(0);
            mBossHP_Bar.getLayoutParams().width = (int)(mBoss.getRight() - mBoss.getLeft() + (mBallRadius * 6));
            mBossHP_Bar.getLayoutParams().height = (int)(mBallRadius * 2);
            mBossHP_Bar.requestLayout();

            // The HP bar's maximum is the starting HP, so it starts full.
            mHP_Bar.setMax(mHP);
            mHP_Bar.setProgress(mHP);
            mHP_Bar.getLayoutParams().width = (int)(mBallRadius * 15);
            mHP_Bar.getLayoutParams().height = (int)(mBallRadius * 2);
            mHP_Bar.requestLayout();

            if(mSkillState == true){
                mMP_Bar.setAlpha(1.0f);
                mMP_Bar.setProgress(mMP);
                // The MP bar is vertical in the first layout and horizontal in the second.
                if(mNormalBoss2_ClearSwitch == false){
                    mMP_Bar.getLayoutParams().width = (int)(mBallRadius * 2);
                    mMP_Bar.getLayoutParams().height = (int)(mBallRadius * 15);
                }
                else{
                    mMP_Bar.getLayoutParams().width = (int)(mBallRadius * 15);
                    mMP_Bar.getLayoutParams().height = (int)(mBallRadius * 2);
                }
                mMP_Bar.requestLayout();

                if(mSkill1_Equip == true){
                    // The MP maximum is the skill's cost: skill 1 30 (20 upgraded), skill 2 50
                    // (40) and skill 3 60. At +1 per second that is the charge time in seconds.
                    if(mSP.getBoolean("Skill 1 Upgrade", false) == true) mMP_Bar.setMax(20);
                    else mMP_Bar.setMax(30);

                    mSkill1_Damage = mSP.getInt("Skill 1 Damage", 200);
                }
                else if(mSkill2_Equip == true){
                    if(mSP.getBoolean("Skill 2 Upgrade", false) == true) mMP_Bar.setMax(40);
                    else mMP_Bar.setMax(50);

                    mSkill2_Damage = mSP.getInt("Skill 2 Damage",3000);
                }
                else if(mSkill3_Equip == true){
                    mMP_Bar.setMax(60);

                    mSkill3_Damage = mSP.getInt("Skill 3 Upgrade Damage", 100);
                }
            }

            // Item icons sit three radii left of center and their counters three radii right. The
            // rows are at 50, 55, 60, 65 and 70% of the height for Meteor, Magnet, Size Up, Length
            // Up and Arrow Fire.
            mItemImage_Meteor.setY((float)screenHeight * 0.5f);
            mItemImage_Meteor.setX((float)(screenWidth/2) - (mBallRadius * 3));

            mItemImage_Magnet.setY((float)screenHeight * 0.55f);
            mItemImage_Magnet.setX((float)(screenWidth/2) - (mBallRadius * 3));

            mItemImage_SizeUp.setY((float)screenHeight * 0.6f);
            mItemImage_SizeUp.setX((float)(screenWidth/2) - (mBallRadius * 3));

            mItemImage_LengthUp.setY((float)screenHeight * 0.65f);
            mItemImage_LengthUp.setX((float)(screenWidth/2) - (mBallRadius * 3));

            mItemImage_ArrowFire.setY((float)screenHeight * 0.7f);
            mItemImage_ArrowFire.setX((float)(screenWidth/2) - (mBallRadius * 3));

            mItemText_Meteor.setY((float)screenHeight * 0.5f);
            mItemText_Meteor.setX((float)(screenWidth/2) + (mBallRadius * 3));

            mItemText_Magnet.setY((float)screenHeight * 0.55f);
            mItemText_Magnet.setX((float)(screenWidth/2) + (mBallRadius * 3));

            mItemText_SizeUp.setY((float)screenHeight * 0.6f);
            mItemText_SizeUp.setX((float)(screenWidth/2) + (mBallRadius * 3));

            mItemText_LengthUp.setY((float)screenHeight * 0.65f);
            mItemText_LengthUp.setX((float)(screenWidth/2) + (mBallRadius * 3));

            mItemText_ArrowFire.setY((float)screenHeight * 0.7f);
            mItemText_ArrowFire.setX((float)(screenWidth/2) + (mBallRadius * 3));

            mReadyObjectCheck = true;
        }

        /**
         * Runs once in state 2. It adds the fight objects after the boss, so they draw over it,
         * with skill objects last.
         */
        public void readyObject2() {
            int loop;

            mObjectList.add(mPad);
            mObjectList.add(mBall);
            for (loop = 0; loop < mBossAttack.length; loop++) {
                mObjectList.add(mBossAttack[loop]);
            }
            for (loop = 0; loop < mBossAngryAttack.length; loop++) {
                mObjectList.add(mBossAngryAttack[loop]);
            }
            for (loop = 0; loop < mBoom1.length; loop++) {
                mObjectList.add(mBoom1[loop]);
            }
            for (loop = 0; loop < mBoom2.length; loop++) {
                mObjectList.add(mBoom2[loop]);
            }
            for (loop = 0; loop < mBoom3.length; loop++) {
                mObjectList.add(mBoom3[loop]);
            }
            for (loop = 0; loop < mBoom4.length; loop++) {
                mObjectList.add(mBoom4[loop]);
            }
            for (loop = 0; loop < mItemDraw.length; loop++) {
                mObjectList.add(mItemDraw[loop]);
            }
            for (loop = 0; loop < mArrow.length; loop++) {
                mObjectList.add(mArrow[loop]);
            }
            if (mSkillState) {
                if (mSkill1_Equip) {
                    for (loop = 0; loop < mSkill1.length; loop++) {
                        mObjectList.add(mSkill1[loop]);
                    }
                } else if (mSkill3_Equip) {
                    for (loop = 0; loop < mSkill3.length; loop++) {
                        mObjectList.add(mSkill3[loop]);
                    }
                }
            }
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // During skill 2 the pad ignores touches, and the event is still consumed.
            if (!mSkill2_Switch) { // 스킬2가 사용중일 경우 패드를 건들지 못하게
                // With Length Up, the pad follows the finger on both axes at triple width.
                if (mItemState.getItemState_LengthUp()) { // 패드 길이증가 아이템 먹었을 경우 패드 길이 증가
                    mPad.setLeftRight(event.getX() - mPadHalfWidth * 3, event.getX() + mPadHalfWidth * 3, 12);
                    mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                } else { // 노말 보스 2 클리어 후에는 위 아래 키로도 이동하게끔
                    // Before Normal Boss 2 is cleared, a touch only moves the pad sideways at its
                    // normal height.
                    if (!mNormalBoss2_ClearSwitch) { // 클리어 전에는 단일 터치로 좌우 이동만 가능
                        if (mItemState.getItemState_LengthUp()) { // 패드 길이증가 아이템 먹었을 경우
                            mPad.setLeftRight(event.getX() - mPadHalfWidth * 3, event.getX() + mPadHalfWidth * 3, 12);
                            mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                        } else { // 패드 길이 증가 아이템 안 먹었을 경우
                            mPad.setLeftRight(event.getX() - mPadHalfWidth, event.getX() + mPadHalfWidth, 4);
                            mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                        }
                    } else {
                        // After the clear, two pointers can act together. A finger on the up or
                        // down button sets the direction while another finger steers the pad
                        // sideways.
                        int pointerCount = event.getPointerCount();

                        if (pointerCount > 2) { // 혹시 3개 이상 조사하려 할 경우 대비
                            pointerCount = 2; // 멀티터치는 2개까지만 받아오도록 설정
                        }

                        switch(event.getAction() & MotionEvent.ACTION_MASK) {
                            case MotionEvent.ACTION_POINTER_DOWN:
                            case MotionEvent.ACTION_MOVE:
                                for (int i = 0; i < pointerCount; i++) {
                                    if((event.getX(i) >= mMoveUpButton.getLeft() && event.getX(i) <= mMoveUpButton.getRight())&& (event.getY(i) >= mMoveUpButton.getTop() && event.getY(i) <= mMoveUpButton.getBottom())) {
                                        mPadY_Location = 1; // 위로 이동 선택 상태로 만듬.
                                        mPointerId = event.getPointerId(i);
                                    } else if((event.getX(i) >= mMoveDownButton.getLeft() && event.getX(i) <= mMoveDownButton.getRight()) && (event.getY(i) >= mMoveDownButton.getTop() && event.getY(i) <= mMoveDownButton.getBottom())) {
                                        mPadY_Location = 2; // 아래로 이동 선택 상태로 만듬.
                                        mPointerId = event.getPointerId(i);
                                    } else {
                                        if (mItemState.getItemState_LengthUp()) { // 패드 길이증가 아이템 먹었을 경우
                                            mPad.setLeftRight(event.getX(i) - mPadHalfWidth * 3, event.getX(i) + mPadHalfWidth * 3, 12);
                                            mPad.setTopBottom(event.getY(i) - mPadHalfHeight, event.getY(i) + mPadHalfHeight);
                                        } else { // 패드 길이 증가 아이템 안 먹었을 경우
                                            mPad.setLeftRight(event.getX(i) - mPadHalfWidth, event.getX(i) + mPadHalfWidth, 4);
                                            mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                        }

                                        // A lone finger outside the buttons stops vertical
                                        // movement.
                                        if (pointerCount == 1)
                                            mPadY_Location = 0; // 멀티터치 아닌경우(터치 좌표 1개 입수시) 이동 멈춤
                                    }
                                }
                                break;
                            case MotionEvent.ACTION_UP:
                                mPadY_Location = 0; // 모든 좌표 뗄시 이동 멈춤
                                break;
                            case MotionEvent.ACTION_POINTER_UP:
                                // Takes the index of the lifted pointer from the action bits, so
                                // only the button finger's lift cancels the direction.
                                int pointerIndex = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                                if (mPointerId == event.getPointerId(pointerIndex))
                                    mPadY_Location = 0; // 위아래 이동 선택 취소 선택한 멀티 좌표 나갔을 시에 멈춤
                                break;
                            // The first finger down can press a button or place the pad.
                            case MotionEvent.ACTION_DOWN: // 첫 번째 터치이므로 사실상 single touch를 말함.
                                if((event.getX() >= mMoveUpButton.getLeft() && event.getX() <= mMoveUpButton.getRight()) && (event.getY() >= mMoveUpButton.getTop() && event.getY() <= mMoveUpButton.getBottom())) {
                                    mPadY_Location = 1; // 위로 이동 선택 상태로 만듬.
                                } else if((event.getX() >= mMoveDownButton.getLeft() && event.getX() <= mMoveDownButton.getRight()) && (event.getY() >= mMoveDownButton.getTop() && event.getY() <= mMoveDownButton.getBottom())) {
                                    mPadY_Location = 2; // 아래로 이동 선택 상태로 만듬.
                                } else {
                                    if (mItemState.getItemState_LengthUp()) { // 패드 길이증가 아이템 먹었을 경우
                                        mPad.setLeftRight(event.getX() - mPadHalfWidth * 3, event.getX() + mPadHalfWidth * 3, 12);
                                        mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                                    } else { // 패드 길이 증가 아이템 안 먹었을 경우
                                        mPad.setLeftRight(event.getX() - mPadHalfWidth, event.getX() + mPadHalfWidth, 4);
                                        mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                    }
                                    mPadY_Location = 0;
                                }
                                break;
                        }
                    }
                }
            }
            // Returning true keeps receiving the gesture's later move and up events.
            return true;
        }

        /**
         * Objects are built only for the first surface. A later surface, after returning to the
         * screen, reuses them.
         */
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            // 처음 한 번만 각 객체들을 생성하는 메소드를 호출
            if (mFirstRunSwitch) {
                readyObject1(mScreenWidth, mScreenHeight);
                mFirstRunSwitch = false;
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        /**
         * Nothing here stops the loop. onPause stops it through gameStop, and the loop's
         * lockCanvas returns null while no surface is available.
         */
        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {

        }
    }
    //---GameView Class End----------------------------------------------------------------------------------------------------------------------------------
}
