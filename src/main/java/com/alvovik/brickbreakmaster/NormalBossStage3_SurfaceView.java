/*
 * Runs a boss fight in which the player steers a pad to keep a ball bouncing into a boss while
 * dodging its shots, with settings, upgrades and coins read from and saved to the "Data" shared
 * preferences. onCreate reads those values, wires the overlay views, then puts a GameView surface
 * under the overlay and calls gameStart. Each frame of the render loop copies the ball, pad and
 * boss rectangles, advances the boss attacks by state number, runs collision checks that lower
 * mBossHP_Num or mHP, applies item and skill effects, and draws every DrawObject in mObjectList.
 * The render loop, the timer threads and the UI click handlers all read and write the same
 * activity fields, and the loop body holds the activity monitor that soundReset also takes.
 * readyObject1 must build the objects before any frame logic runs, and readyObject2 adds most of
 * them to the draw list only when the boss reaches state 2.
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

//일반 보스
/**
 * Boss stage 3 screen. The GameView surface draws the game, and the boss_activity2 overlay (HP,
 * MP, items, skill and stage buttons) sits on top of it. The activity also listens for rewarded
 * video ad events.
 *
 * Activity that runs the third normal boss stage. A render thread draws each frame, and four
 * java.util.Timer tasks drive MP and item countdowns, sound resets, arrow firing and the boss
 * attack schedule.
 *
 * The boss's hit area is two rectangles, head and body, kept in the mBossHead and mBossBody
 * fields. The collision checks read these on every call.
 */
public class NormalBossStage3_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    private Context mContext;

    /**
     * gameStart creates a fresh Timer and TimerTask for each pair and gameStop cancels both; a
     * cancelled java.util.Timer cannot schedule again, so every restart builds new instances.
     */
    private Timer mTimer;
    private TimerTask mTask;
    /**
     * Replaces the Sound object every 10 seconds through soundReset.
     */
    private Timer mSoundResetTimer;
    private TimerTask mSoundResetTask;
    /**
     * Ticks every 100 ms and drives the boss attack cycle through mBossAttackCount1.
     */
    private Timer mBossAttackTimer;
    private TimerTask mBossAttackTask;
    /**
     * Launches at most one arrow per tick while the arrow item is active, at the interval stored
     * in mArrowFireSpeed.
     */
    private Timer mArrowFireTimer;
    private TimerTask mArrowFireTask;

    /**
     * Every persisted value on this screen is read from the "Data" preferences file; mEditor
     * writes coins, the music and sound choices and the clear flags back with commit, which writes
     * synchronously.
     */
    private SharedPreferences mSP;
    private SharedPreferences.Editor mEditor;

    //보스
    private NormalBoss3 mBoss; // Boss 객체 선언
    //mBossHeadLeft, mBossHeadRight, mBossHeadTop, mBossHeadBottom: 보스의 머리좌표를 저장하기 위한 변수
    private float mBossHeadLeft;
    private float mBossHeadRight;
    private float mBossHeadTop;
    private float mBossHeadBottom;
    //mBossBodyLeft, mBossBodyRight, mBossBodyTop, mBossBodyBottom: 보스의 바디좌표를 저장하기 위한 변수
    private float mBossBodyLeft;
    private float mBossBodyRight;
    private float mBossBodyTop;
    private float mBossBodyBottom;

    /**
     * The surface the render loop draws into; it is assigned only in onCreate, so onResume and the
     * dialogs restart the loop on the same view.
     */
    private GameView mGameView;
    /**
     * Volatile because the click handler reads this flag on the UI thread while the game thread
     * also uses it.
     */
    //스레드 실행 여부
    private volatile boolean mIsRunnable; // 멀티쓰레드 메모리 동기화
    /**
     * The render loop compares Thread.currentThread() with this field at the top of each frame and
     * stops when they differ, so assigning a newer thread in gameStart retires any loop still
     * running from an earlier start.
     */
    private volatile Thread mGameThread;
    private SurfaceHolder mSurfaceHolder;
    /**
     * Locked at the start of each frame and posted at its end; eventAnime state 21 draws text on
     * it directly, so anything drawing through this field must run inside the locked frame.
     */
    private Canvas mCanvas;
    /**
     * Lets surfaceCreated build the game objects only the first time the surface appears, so a
     * surface recreated after pausing keeps the existing objects and their state.
     */
    private boolean mFirstRunSwitch = true;
    /**
     * Becomes true at the end of readyObject1; if the first frame runs before surfaceCreated has
     * built the objects, the loop builds them itself.
     */
    private boolean mReadyObjectCheck = false;
    /**
     * -1 for both dimensions is MATCH_PARENT, so the overlay re-added in onCreate covers the whole
     * surface.
     */
    private RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(-1, -1);
    /**
     * Overlay alpha for the intro fade in state -2: it starts at 1 and drops 0.01 per frame, so
     * the fade lasts roughly 100 frames, about 1.6 seconds at the 16 ms frame target.
     */
    private float mSetScreenAlpha = 1.0f;
    private Random mRan = new Random(); //랜덤을 발생시켜주는 객체 Random을 생성한다.

    private boolean mMusic; // 배경음악을 실행할 것인지 아닌지 설정한다.
    private MediaPlayer mBGM; // Background Music Type
    private boolean mSoundEffect; // 소리 효과를 실행할 것인지 아닌지 설정한다.
    //클래스에서 만들어준 메소드를 사용하기 위해서 클래스를 객체로 가져옴
    //Sound 객체 선언
    private Sound mSound; // Sound Effect Type

    //디바이스의 화면너비를 저장하기 위한 변수
    private int mScreenWidth; // 화면의 가로(width) 크기

    //디바이스의 화면높이를 저장하기 위한 변수
    private int mScreenHeight; // 화면의 세로(height) 크기
    /**
     * Set in state 2 to the boss's missile Y at that moment; state 12 fires a barrage each time
     * the missile Y passes this base plus another 6 ball radii.
     */
    private float mScreenHeight2;
    /**
     * Set in state 2 to the boss body top; state 15 places a body blast each time the body top
     * passes this base plus another 4 ball radii.
     */
    private float mScreenHeight3;

    /**
     * Filled from ImageSetting in readyObject1; its height is kept in mBackgroundHeight so two
     * copies can tile while scrolling.
     */
    private Bitmap mBackground; // 배경 화면 편집용
    private int mBackgroundHeight; // 배경 화면 전체 세로 크기
    // mBackgroundScroll1과 mBackgroundScroll2는 화면을 번갈아가며 움직이는 역할을 한다.
    private float mBackgroundScroll1;
    /**
     * Recomputed every frame as mBackgroundScroll1 minus the bitmap height, so the second copy
     * sits directly above the first and fills the gap left while the first scrolls down.
     */
    private float mBackgroundScroll2;

    /**
     * Target frame length in milliseconds; the loop sleeps whatever part of it the frame did not
     * use, which caps the rate at about 62 frames per second.
     */
    private int mSleepTime = 16;

    //라이프
    private int mLife; // 생명 개수
    //코인
    private int mCoin; // 코인 개수
    //HP
    private int mHP; // 체력
    private ProgressBar mHP_Bar; // 체력 바

    private ImageView mLifeImage; // 생명 보여주는 이미지

    //관리
    private TextView mLifeShowText; // 생명 개수 보여주는 텍스트

    /**
     * Overlay layout holding the bars, item labels, move buttons and clear buttons; its alpha
     * drives the intro fade and its background is made transparent in state 1.
     */
    private RelativeLayout mBossScreen;
    private ProgressBar mBossHP_Bar; // Boss 체력 바
    /**
     * Skill2 subtracts from this directly, and at 66666 or below bossAttack1 makes attacks angry.
     */
    //보스를 처치하기 위한 HP를 저장할 변수를 선언한다.
    private int mBossHP_Num; // Boss 체력

    private boolean mFreeRevivalSwitch;                         //자유 부활 선택지 스위치
    private int mFreeRevivalCount;                              //자유 부활 재화

    /**
     * Used as the exclusive bound of the random roll in setItemPercent; the meteor item raises it
     * to 300 while active and restores the stored value afterwards. It must stay above zero, since
     * Random.nextInt rejects a non-positive bound.
     */
    private int mItemPercent; // 아이템 등장 확률
    private int mMeteorDamage; // Meteor 데미지
    private int mSizeUpDamage; // Size Up 데미지
    private int mArrowDamage; // Arrow 데미지
    private int mArrowFireSpeed; // Arrow 쏘는 간격
    private int mBallDamage; // 볼 데미지

    /**
     * Only 1 (up) and 2 (down) move the pad in setPadLTRB; any other value leaves it where it is.
     */
    //패드의 y 위치
    //패드가 화면 어느 부분에 있는지에 대한 값을 저장하는 변수
    private int mPadY_Location; // 패드의 y좌표 위치

    /**
     * Hit areas for the up and down touch controls; onTouch compares the surface's raw touch
     * coordinates with these views' getLeft, getTop, getRight and getBottom values.
     */
    private ImageView mMoveUpButton;
    private ImageView mMoveDownButton;

    /**
     * Item icons, faded in or out by itemState_ShowAndApply when the matching item turns on or
     * off.
     */
    private TextView mItemImage_Meteor;
    private TextView mItemImage_SizeUp;
    private TextView mItemImage_Magnet;
    private TextView mItemImage_LengthUp;
    private TextView mItemImage_ArrowFire;
    /**
     * Labels showing each item's remaining seconds; mTask and checkItemCollision post their text
     * on the UI thread.
     */
    private TextView mItemText_Meteor;
    private TextView mItemText_SizeUp;
    private TextView mItemText_Magnet;
    private TextView mItemText_LengthUp;
    private TextView mItemText_ArrowFire;
    /**
     * Seconds left on each item effect: a pickup adds 10, mTask subtracts 1 per second while skill
     * 2 is not running, and any value of 1 or more keeps the effect on. Example: picking up two
     * magnets 3 seconds apart leaves 17 seconds.
     */
    private int mItemTimer_Meteor;
    private int mItemTimer_SizeUp;
    private int mItemTimer_Magnet;
    private int mItemTimer_LengthUp;
    private int mItemTimer_ArrowFire;

    //패드
    //Pad 객체 변수를 선언한다.
    private Pad mPad; // Pad 객체 선언
    //패드 왼쪽부분의 길이를 저장하기위한 변수
    private float mPadLeft; // 패드의 왼쪽 부분
    //패드 오른쪽부분의 길이를 저장하기위한 변수
    private float mPadRight; // 패드의 오른쪽 부분
    //패드 윗부분의 길이를 저장하기위한 변수
    private float mPadTop; // 패드의 위쪽 부분
    //패드 아랫부분의 길이를 저장하기위한 변수
    private float mPadBottom; // 패드의 아래쪽 부분
    //패드 높이의 반을 저장하기위한 변수이다.
    private float mPadHalfHeight; // 패드 절반의 높이
    /**
     * Half the normal pad width, set to a fifth of the screen width, so the pad spans two fifths
     * of the screen; the length-up item triples it.
     */
    private float mPadHalfWidth; // 패드 절반의 너비
    /**
     * Resting pad top used when the pad is placed by touch; setPadLTRB moves it while an up or
     * down button is held.
     */
    private float mPadBasicTop;
    /**
     * Copy of the starting top taken in readyObject1; the end of the length-up item restores
     * mPadBasicTop from it, undoing any button movement.
     */
    private float mPadBasicTopBackup;
    /**
     * Highest the pad top may go with the up button: 6 ball radii above the starting top.
     */
    private float mPadBasicTopLimit;
    private float mPadBasicBottom;
    private float mPadBasicBottomBackup;
    /**
     * Lowest the pad bottom may go with the down button: the screen height.
     */
    private float mPadBasicBottomLimit;

    /**********************LTRB좌표**********************/

    //공
    private Ball mBall; // Ball 객체 선언
    private float mBallLeft; // 볼의 왼쪽 부분
    private float mBallRight; // 볼의 오른쪽 부분
    private float mBallTop; // 볼의 위쪽 부분
    private float mBallBottom; // 볼의 아래쪽 부분
    //공의 반지름 크기를 저장할 변수를 선언한다.
    private float mBallRadius; // 볼의 반지름의 길이

    /**
     * Counts meteor hits from 0 to 9 and wraps; boom2_1 plays its sound only when the count is 0,
     * so one hit in ten makes a sound.
     */
    private int mMeteorBoomCount;

    /**
     * Fixed pool of 30 boss shots. A slot is reused once its switch is false.
     *
     * The pools start as null elements, and the loops here call into every element. Each slot must
     * be filled before these methods run.
     */
    private NormalBoss3_Attack1[] mBossAttack1 = new NormalBoss3_Attack1[30];
    /**
     * Missile, barrage and body-blast pools of 20, 120 and 15 slots; the fire methods claim idle
     * slots, and mBossAttackTask waits until no shot in a pool is active before moving on.
     */
    private NormalBoss3_Attack2[] mBossAttack2 = new NormalBoss3_Attack2[20];
    private NormalBoss3_Attack3_1[] mBossAttack3_1 = new NormalBoss3_Attack3_1[120];
    private NormalBoss3_Attack3_2[] mBossAttack3_2 = new NormalBoss3_Attack3_2[15];
    /**
     * Read only when gameStart schedules the boss-attack timer, so the 1000 set in state 2 takes
     * effect on the next gameStart, not on the timer already running.
     */
    private int mBossAttackDelay = 3000;//공격 후 다시 공격까지의 대기 시간
    /**
     * Tick counter of the 100 ms boss-attack timer; the ranges 30–199, 230–399 and 420 upward
     * select the gun, missile and barrage or body phases, and the task jumps it to 200, 400 or 0
     * to end a phase.
     */
    private int mBossAttackCount1; // 현재 mBossAttack의 진행 횟수(배열 첨자)를 뜻한다.
    /**
     * Frame counter for states 5 and 6; bossAttack1 fires when it is a multiple of 4, so every
     * fourth frame, about every 64 ms at the frame target.
     */
    private int mBossAttackCount2; // 현재 mBossAttack의 진행 횟수(배열 첨자)를 뜻한다.

    /**
     * Particles for ball, arrow and skill hits; boom1 arms up to 15 idle ones per call.
     */
    private Boom1[] mBoom1 = new Boom1[150];
    /**
     * Red and yellow explosions for meteor hits and the boss death sequence, one slot per call.
     */
    private Boom2[] mBoom2 = new Boom2[50];
    /**
     * Black and white explosions shown when a boss shot hits the pad, one slot per call.
     */
    private Boom2[] mBoom3 = new Boom2[20];
    /**
     * Large particles for the body-blast attack, up to 10 per blast from boom3_Boss.
     */
    private Boom1[] mBoom4_Boss = new Boom1[150];

    //방해기
    private Boom1[] mBoom4_Pad = new Boom1[100]; //방해기 객체 배열 선언
    private ItemDraw[] mItemDraw = new ItemDraw[50]; // Item Setting
    //아이템 사용상태를 체크하기 위한 객체를 생성한다.
    private ItemState mItemState = new ItemState();             //아이템 상태

    /**
     * The arrow task launches the first idle arrow and a boss hit sets it idle again, so no more
     * than 15 arrows are in flight.
     */
    private Arrow[] mArrow = new Arrow[15]; // Arrow 객체 수
    /**
     * Draw list walked in order every frame, so later entries paint over earlier ones;
     * readyObject1 puts only the boss in it and readyObject2 adds the rest when the fight begins.
     */
    private ArrayList<DrawObject> mObjectList; // ArrayList 이용

    private boolean mSkillState; // 스킬 보유 시
    private Button mSkillUse; // 스킬 버튼
    /**
     * Alpha for the clear-screen buttons; it starts at 0 and state 21 raises it by 0.01 per frame
     * up to 1.
     */
    private float mButtonAlphaSet;
    /**
     * Mana for the equipped skill; mTask adds mMP_Plus per second up to the bar's max, and the
     * skill button fires only when it reaches that max.
     */
    private int mMP; // 마나 포인트
    private ProgressBar mMP_Bar; // 마나 포인트 게이지 바
    /**
     * MP gained per second: 2 with the double_mp option, otherwise 1.
     */
    private int mMP_Plus;
    //스킬1 장착 여부
    private boolean mSkill1_Equip; // 스킬 1
    /**
     * Damage per Skill1 hit, loaded in readyObject1 from preferences with a default of 200.
     */
    private int mSkill1_Damage;
    //스킬2 장착 여부
    private boolean mSkill2_Equip; // 스킬 2
    private boolean mSkill2_Switch; //장패 사용 여부
    private boolean mSkill2_BossCollisionSwitch; //장패와 보스 충돌을 감지하기 위한 스위치 변수를 선언한다.
    /**
     * Loaded in readyObject1 with a default of 3000 and subtracted once per skill-2 launch, on its
     * first contact with the boss.
     */
    private int mSkill2_Damage;

    /**
     * Upward step of the launched pad in pixels per frame; skillRunner adds 1 each frame until the
     * pad hits the boss or leaves the top, so the pad accelerates.
     */
    private int mSkill2_Speed; //장패 스킬의 속도값을 저장하기 위한 변수를 선언한다.
    //스킬3 장착 여부
    private boolean mSkill3_Equip; // 스킬 3
    private boolean mSkill3_Switch; //스킬3 사용 여부
    private int mSkill3_Damage; //파괴를 통해 보스를 깎을 공격력을 저장하기 위한 변수를 선언한다.

    /**********************초기화**********************/
    private boolean mDeathOrGameOverSwitch;                     //죽음 및 게임오버 스위치
    /**
     * Set by gameStop; onResume treats it as permission to restart even when
     * mDeathOrGameOverSwitch is set.
     */
    private boolean mGameStopSwitch;

    //다이얼로그
    private AlertDialog.Builder mAlertDialogBuilder;
    /**
     * The game-over dialog, kept in a field so onRewarded can close it before showing the revival
     * confirmation.
     */
    private AlertDialog mAlertDialog;
    //다이얼로그 (활성화=true,비활성화=false)
    private boolean mDialogState; // 다이얼로그 상태를 파악

    /**
     * Created in readyObject1 and passed to every draw call; state 21 changes its colour and text
     * size for the clear text.
     */
    private Paint mPaint;

    /**
     * Id of the pointer last found on a move button; lifting that pointer resets mPadY_Location to
     * 0.
     */
    private int mPointerId;

    private boolean mBackPressed; // 게임 중 뒤로가기 버튼 클릭된 경우
    private boolean mHomeSwitch; // 게임 중 안드로이드 홈버튼 클릭된 경우

    //애드
    private RewardedVideoAd mRewardedVideoAd;

    private final int mCoinRevivalPrice = 350;

    private Button mPreviousStageButton; // 처음 스테이지
    private Button mHomeButton; // 홈 버튼
    private Button mNextStageButton; // 다음 스테이지

    /**
     * Fifteen skill-1 projectiles laid out across the screen in readyObject1 and armed together by
     * the skill button.
     */
    private Skill1[] mSkill1 = new Skill1[15];
    /**
     * Four skill-3 balls placed around the ball's start point and armed together by the skill
     * button.
     */
    private Skill3[] mSkill3 = new Skill3[4];

    /**
     * Reads settings, upgrades and balances, wires the overlay views and skill button, starts
     * loading a rewarded ad, then swaps the content to the game surface with the overlay above it
     * and starts the game.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The overlay layout is inflated first so findViewById can resolve its views before the
        // content is replaced by the surface.
        setContentView(R.layout.boss_activity2);

        mContext = this;
        // Hardware volume keys adjust the music stream while this screen is visible.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        mSP = getSharedPreferences("Data", MODE_PRIVATE);
        mEditor = mSP.edit();

        // Screen size comes from preferences, not from the view; if the keys are absent both are 0
        // and readyObject1 would compute a ball radius of 0.
        mScreenWidth = mSP.getInt("Screen Width Size", 0);
        mScreenHeight = mSP.getInt("Screen Height Size", 0);

        mMusic = mSP.getBoolean("Music", true);
        mSoundEffect = mSP.getBoolean("Sound Effect", true);

        mCoin = mSP.getInt("Coin", 0);
        // Defaults are 1 life and 3 HP; every revival path reads the same keys to refill them.
        mLife = mSP.getInt("Life", 1);
        mHP = mSP.getInt("HP", 3);

        mBallDamage = mSP.getInt("Ball Damage", 10);
        mItemPercent = mSP.getInt("Item Percent", 70);
        mMeteorDamage = mSP.getInt("Meteor Damage", 5);
        // Size-up damage falls back to the stored ball damage, or 10 if neither key exists.
        mSizeUpDamage = mSP.getInt("Size Up Damage",
                mSP.getInt("Ball Damage", 10)) ;
        mArrowDamage = mSP.getInt("Arrow Damage", 50);
        mArrowFireSpeed = mSP.getInt("Arrow Fire Speed", 1500);

        if(mSP.getBoolean("double_mp", false)) {
            mMP_Plus = 2;
        } else {
            mMP_Plus = 1;
        }

        // free_revive grants two free revivals for this run; the game-over dialog decrements
        // mFreeRevivalCount on each use.
        if(mSP.getBoolean("free_revive", false)) {
            mFreeRevivalSwitch = true;
            mFreeRevivalCount = 2;
        } else {
            mFreeRevivalSwitch = false;
            mFreeRevivalCount = 0;
        }

        // Boss HP starts equal to the ball damage; musicStart refuses to play while the two are
        // equal, so music stays off during the intro until the HP fill in state 1 changes the
        // value.
        mBossHP_Num = mBallDamage; // Boss의 체력 처리를 위한 작업

        mLifeImage = (ImageView)findViewById(R.id.lifeImageView_Boss);
        mLifeShowText = (TextView)findViewById(R.id.lifeShowTextView_Boss);
        mLifeShowText.setText(getString(R.string.LifeShow, mLife));

        mHP_Bar = (ProgressBar)findViewById(R.id.padHP_Boss);

        mBossScreen = (RelativeLayout)findViewById(R.id.bossStageScreen);
        mBossHP_Bar = (ProgressBar)findViewById(R.id.bossHP);

        mItemImage_Meteor = (TextView)findViewById(R.id.itemMeteorImage_Boss);
        mItemImage_SizeUp = (TextView)findViewById(R.id.itemSizeUpImage_Boss);
        mItemImage_Magnet = (TextView)findViewById(R.id.itemMagnetImage_Boss);
        mItemImage_LengthUp = (TextView)findViewById(R.id.itemLengthUpImage_Boss);
        mItemImage_ArrowFire = (TextView)findViewById(R.id.itemArrowFireImage_Boss);
        mItemText_Meteor = (TextView)findViewById(R.id.itemMeteorText_Boss);
        mItemText_SizeUp = (TextView)findViewById(R.id.itemSizeUpText_Boss);
        mItemText_Magnet = (TextView)findViewById(R.id.itemMagnetText_Boss);
        mItemText_LengthUp = (TextView)findViewById(R.id.itemLengthUpText_Boss);
        mItemText_ArrowFire = (TextView)findViewById(R.id.itemArrowFireText_Boss);

        mSkill1_Equip = mSP.getBoolean("Skill 1 Equip", false);
        mSkill2_Equip = mSP.getBoolean("Skill 2 Equip", false);
        mSkill3_Equip = mSP.getBoolean("Skill 3 Equip", false);

        // mSkillState is true when at least one skill is equipped; it gates MP gain, the skill
        // runner and the MP bar updates.
        if(!mSkill1_Equip && !mSkill2_Equip && !mSkill3_Equip) { // 스킬이 옵션 창에서 전부 미사용한 경우
            mSkillState = false;
        } else {
            mSkillState = true;
        }

        mMP_Bar = (ProgressBar)findViewById(R.id.padMP_Boss);
        mSkillUse = (Button)findViewById(R.id.bossFromSkillUse_Boss);

        // The click listener is attached only when some skill is equipped, because mSkillUse is
        // removed below otherwise.
        if(mSkillState) { // 스킬 장착 시
            skillUse();
        }

        mMoveUpButton = (ImageView)findViewById(R.id.padMoveUpButton_Boss);
        mMoveDownButton = (ImageView)findViewById(R.id.padMoveDownButton_Boss);

        setClearAfterButton();

        /*
        Comment: AdMob
         */
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();

        // Skill 1 takes precedence over 2 and 2 over 3 when several flags are set, here and in the
        // click handler alike. With none, the MP bar is hidden and the button is removed and
        // nulled.
        if(mSkill1_Equip) {
            mSkillUse.setBackgroundResource(R.drawable.easy_boss1);
        } else if(mSkill2_Equip) {
            mSkillUse.setBackgroundResource(R.drawable.easy_boss2);
        } else if(mSkill3_Equip) {
            mSkillUse.setBackgroundResource(R.drawable.easy_boss3);
        } else { // 해당 스킬이 없을 경우(옵션에서 해제한 경우 등)
            mMP_Bar.setVisibility(View.GONE);

            mBossScreen.removeView(mSkillUse);
            mSkillUse = null;
        }

        // Constructing GameView also creates mSound and mBGM, so the audio objects exist from here
        // on.
        mGameView = new GameView(this);

        // setContentView replaces the inflated layout with the surface; addContentView then layers
        // the overlay on top of it.
        setContentView(mGameView);
        addContentView(mBossScreen, mParams);

        // Starts the loop and timers before the surface exists; the loop waits 1 second before its
        // first frame and builds the objects itself if surfaceCreated has not yet done so.
        mGameView.gameStart();
    }

    /**
     * Makes the skill button fire the equipped skill when MP is full and skill 3 is not already
     * running. Skills 1 and 2 spend all MP at once; skill 3 keeps it as fuel, and mTask drains 3
     * per second and ends the skill at 0, so with the max of 60 it lasts about 20 seconds.
     */
    public void skillUse() {
        mSkillUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mMP >= mMP_Bar.getMax() && !mSkill3_Switch) {
                    if(!mSkill3_Equip) {
                        mMP = 0; // 마나 포인트 초기화
                    }

                    // Dims the button; mTask restores full alpha once MP is full again.
                    mSkillUse.setAlpha(0.5f);

                    if(mSkill1_Equip) {
                        if(mSound != null) {
                            mSound.alphaSound(mSoundEffect);
                        }

                        // mSkill1 배열 1차원을 모두 스킬 실행 상태 처리
                        for(Skill1 skill1 : mSkill1) {
                            // Armed projectiles are checked against the boss each frame in
                            // checkBossCollision_Skill1.
                            skill1.setSwitch(true);
                        }
                    } else if (mSkill2_Equip) {
                        if(mSound != null) {
                            mSound.skill2_SoundEffect(mSoundEffect);
                        }

                        skill2_Start();
                    } else if (mSkill3_Equip) {
                        if(mSound != null) {
                            mSound.alphaSound(mSoundEffect);
                        }

                        for (int i = 0; i < mSkill3.length; i++) {
                            mSkill3[i].setSwitch(true);
                            // setXY(i) puts each ball at the start position for its index, so
                            // every activation starts from the same layout.
                            mSkill3[i].setXY(i);
                        }

                        mSkill3_Switch = true; // mSkill3_Switch의 값이 true 일 경우 스킬 사용 중 판별 역할
                    }
                }
            }
        });
    }

    /**
     * Wires the three buttons shown after the boss is cleared. The previous-stage button only
     * swaps its label; home and next-stage play a click, block the UI thread for 300 ms, release
     * audio, open the target screen and end this process through activityEnd.
     */
    public void setClearAfterButton() {
        mPreviousStageButton = (Button)findViewById(R.id.previousStageButton);
        mPreviousStageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mSound != null) {
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
                }

                // Button's Text Change
                mPreviousStageButton.setText(getString(R.string.NoPreviousStage));
            }
        });

        mHomeButton = (Button)findViewById(R.id.homeButton);
        mHomeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mSound != null) {
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
                }

                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                soundRelease(); // 효과음 해제
                musicStop(); // 음악 중지

                // NEW_TASK with CLEAR_TASK empties the back stack so the main screen starts as the
                // only activity; the Intro extra is passed as false.
                Intent mIDomeButton = new Intent(NormalBossStage3_SurfaceView.this, MainActivity.class);
                mIDomeButton.putExtra("Intro", false);
                mIDomeButton.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(mIDomeButton);
                overridePendingTransition(0, 0);
                activityEnd(); // 현재 액티비티 종료
            }
        });

        mNextStageButton = (Button)findViewById(R.id.nextStageButton);
        mNextStageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mSound != null) {
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
                }

                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                soundRelease(); // 효과음 해제
                musicStop(); // 음악 중지

                // Opens the next stage without clearing the task; this screen then ends through
                // activityEnd.
                Intent mINextStageButton = new Intent(NormalBossStage3_SurfaceView.this, HardStage1_1_SurfaceView.class);
                startActivity(mINextStageButton);
                overridePendingTransition(0, 0);
                activityEnd(); // 현재 액티비티 종료
            }
        });
    }

    /**
     * Freezes play for skill 2: ball and item speeds are saved to their backups and zeroed, the
     * pad's top and bottom are saved, and both switches are set. While mSkill2_Switch is true the
     * loop skips collisions, item countdowns pause, and skillRunner lifts the pad until the launch
     * finishes.
     */
    public void skill2_Start() { // Ball, Item, Pad 움직임 조절
        mBall.setSpeedX_Backup(mBall.getSpeedX());
        mBall.setSpeedY_Backup(mBall.getSpeedY());

        mBall.setSpeedX(0);
        mBall.setSpeedY(0);

        for(ItemDraw item : mItemDraw) {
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
     * Restores the ball's backed-up speeds; items get the default fall of zero across and a third
     * of a radius down rather than their backups. skillRunner clears mSkill2_Switch and restores
     * the pad position before calling this.
     */
    public void skill2_End() { // Ball, Item, Pad 움직임 조절
        mBall.setSpeedX(mBall.getSpeedX_Backup());
        mBall.setSpeedY(mBall.getSpeedY_Backup());

        for(ItemDraw item : mItemDraw) {
            item.setSpeedXY(0, mBallRadius / 3);
        }

        mPad.setSkill2_Switch(false);
    }

    /**
     * Saves coins with a synchronous commit, then finishes the activity and ends the process with
     * System.exit, so any state not already committed is lost.
     */
    public void activityEnd() {
        mEditor.putInt("Coin", mCoin).commit();
        System.gc();
        System.runFinalization();

        finish();
        System.exit(0);
        finishAffinity();
        ActivityCompat.finishAffinity(this);

        // 프로세스 강제 종료
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * Restarts the loop only if it is stopped, no pause or game-over dialog is open, and either
     * the player is alive or gameStop was the reason it stopped; onPause calls gameStop, so
     * returning from the home screen restarts play.
     */
    @Override
    protected void onResume() {
        mRewardedVideoAd.resume(this);

        super.onResume();

        if(mGameView != null && !mIsRunnable) {
            if(!mDeathOrGameOverSwitch || mGameStopSwitch) {
                if(!mDialogState) {
                    mGameView.gameStart();
                }
            }
        }

        // musicStart only plays once the boss intro has changed boss HP, so resuming during the
        // intro stays silent.
        musicStart();
    }

    /**
     * Marks a home-screen exit and stops the loop and timers; with mIsRunnable false and
     * mHomeSwitch true the render thread leaves its loop on the next frame.
     */
    @Override
    protected void onPause() {
        mRewardedVideoAd.pause(this);

        super.onPause();
        mHomeSwitch = true;

        if(mGameView != null) {
            mGameView.gameStop();
        }

        musicPause();
    }

    @Override
    public void onDestroy() {
        mRewardedVideoAd.destroy(this);
        super.onDestroy();
    }

    /**
     * Pauses the game and shows a settings dialog with music and sound toggles plus resume,
     * restart and main-menu choices.
     */
    @Override
    public void onBackPressed() {

        // Set before stopping so onResume will not restart the loop beneath the open dialog.
        mDialogState = true;

        // Lets the resume choice restart play even while mDeathOrGameOverSwitch is set.
        mBackPressed = true;

        if (mGameView != null)
            mGameView.gameStop();

        // The dialog is built inside runOnUiThread; called from the UI thread, this runs at once.
        runOnUiThread(new Runnable() { // 메인 쓰레드 사용
            @Override
            public void run() {

                final LinearLayout linearLayout = new LinearLayout(mContext);
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                linearLayout.setGravity(Gravity.CENTER);

                final LinearLayout linearLayout1 = new LinearLayout(mContext);
                linearLayout1.setOrientation(LinearLayout.HORIZONTAL);
                linearLayout1.setGravity(Gravity.CENTER);

                CheckBox mMusicCheck = new CheckBox(mContext);
                mMusicCheck.setChecked(mMusic);
                mMusicCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Music toggles apply immediately and are saved; musicStart still applies
                        // its own conditions.
                        mMusic = isChecked;
                        if (mMusic)
                            musicStart();
                        else
                            musicPause();
                        mEditor.putBoolean("Music", mMusic).commit();
                    }
                });
                mMusicCheck.setText(getString(R.string.Music));
                mMusicCheck.setTextSize(20.0f);
                mMusicCheck.setGravity(Gravity.CENTER);

                CheckBox mSoundCheck = new CheckBox(mContext);
                mSoundCheck.setChecked(mSP.getBoolean("Sound Effect", true));
                mSoundCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Only updates the flag passed to every sound call; the Sound object
                        // itself is kept.
                        mSoundEffect = isChecked;
                        mEditor.putBoolean("Sound Effect", mSoundEffect).commit();
                    }
                });
                mSoundCheck.setText(getString(R.string.SoundEffect));
                mSoundCheck.setTextSize(20.0f);
                mSoundCheck.setGravity(Gravity.CENTER);

                linearLayout1.addView(mMusicCheck);
                linearLayout1.addView(mSoundCheck);

                final RadioGroup mRadioGroup = new RadioGroup(mContext);

                RadioButton gameRestart = new RadioButton(mContext);
                RadioButton stageRestart = new RadioButton(mContext);
                RadioButton toMainActivity = new RadioButton(mContext);

                mRadioGroup.addView(gameRestart);
                mRadioGroup.addView(stageRestart);
                mRadioGroup.addView(toMainActivity);
                mRadioGroup.setGravity(Gravity.CENTER);

                gameRestart.setChecked(true);
                gameRestart.setText(getString(R.string.GameResume));
                gameRestart.setTextSize(20.0f);

                stageRestart.setText(getString(R.string.Restart));
                stageRestart.setTextSize(20.0f);

                toMainActivity.setText(getString(R.string.GoToMain));
                toMainActivity.setTextSize(20.0f);

                linearLayout.addView(linearLayout1);
                linearLayout.addView(mRadioGroup);

                AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
                alertDialog.setView(linearLayout);
                alertDialog.setTitle(getString(R.string.GamePauseTitle));
                alertDialog.setMessage(getString(R.string.GamePauseMessage));
                alertDialog.setCancelable(true).setPositiveButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Resume restarts only when the loop is stopped and the player is alive,
                        // or back was pressed; mBackPressed is cleared on restart.
                        if (gameRestart.isChecked()) {
                            mDialogState = false;
                            if (mGameView != null && mIsRunnable == false)
                                if (mDeathOrGameOverSwitch == false || (mDeathOrGameOverSwitch == true && mBackPressed)) {
                                    mBackPressed = false;
                                    mGameView.gameStart();
                                }
                        }
                        else if (stageRestart.isChecked()) {
                            soundRelease();
                            musicStop();
                            // Restart relaunches this same activity, then ends the current process
                            // through activityEnd.
                            Intent intent = new Intent(NormalBossStage3_SurfaceView.this, NormalBossStage3_SurfaceView.class);
                            startActivity(intent);
                            overridePendingTransition(0, 0);
                            activityEnd();
                        }
                        else if (toMainActivity.isChecked()) {
                            soundRelease();
                            musicStop();
                            Intent intent = new Intent(NormalBossStage3_SurfaceView.this, MainActivity.class);
                            intent.putExtra("Intro", false);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            overridePendingTransition(0, 0);
                            activityEnd();
                        }
                    }
                });
                // Dismissing with the back key behaves like choosing resume.
                alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        mDialogState = false;
                        if (mGameView != null && mIsRunnable == false)
                            if (mDeathOrGameOverSwitch == false || (mDeathOrGameOverSwitch == true && mBackPressed)) {
                                mBackPressed = false;
                                mGameView.gameStart();
                            }
                    }
                });

                AlertDialog mSetAlertDialog = alertDialog.create();
                // Touching outside does not close the dialog; only the OK button or the back key
                // do.
                mSetAlertDialog.setCanceledOnTouchOutside(false);
                mSetAlertDialog.show();
            }
        });
    }

    /**
     * Plays the looping music when it exists, music is enabled, it is not already playing, and
     * boss HP is at least 1 and differs from the ball damage. Example: with ball damage 10, HP 10
     * during the intro blocks it; after the fill HP is 200010 and it plays; at 0 HP after the kill
     * it stays off.
     */
    public void musicStart() {
        if (mBGM != null && mBossHP_Num >= 1 && mBossHP_Num != mBallDamage && mMusic == true && mBGM.isPlaying() == false)
            mBGM.start();
    }

    public void musicPause() {
        if (mBGM != null && mBGM.isPlaying()) // 음악이 재생중인가?
            mBGM.pause();
    }

    /**
     * Stops and releases the player and drops the reference; mBGM must be non-null here, and
     * afterwards musicStart and musicPause skip the missing player.
     */
    public void musicStop() {
        mBGM.stop();
        mBGM.release();
        mBGM = null;
    }

    /**
     * Releases the effects player and nulls it; the game's sound calls check mSound for null, so
     * effects stay silent until soundReset creates another.
     */
    public void soundRelease() {
        mSound.release();
        mSound = null;
    }

    /**
     * Synchronized on the activity, the same monitor the render loop holds for each frame, so the
     * Sound object is not swapped in the middle of a frame. The sound-reset timer calls this every
     * 10 seconds.
     */
    public synchronized void soundReset() {
        soundRelease();
        mSound = new Sound(this);
    }

    /**
     * Requests a rewarded ad; it is called at start, after each closed ad, and when the player
     * picks the ad revival before one has loaded.
     */
    public void loadRewardedVideoAd() {
        mRewardedVideoAd.loadAd("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", new AdRequest.Builder().build());
    }

    @Override
    public void onRewardedVideoAdClosed() {
        loadRewardedVideoAd();
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {

    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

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

    /**
     * Runs after the player earns the reward: closes the game-over dialog, which must already have
     * been shown, and asks for confirmation before reviving.
     */
    @Override
    public void onRewarded(RewardItem rewardItem) {
        mAlertDialog.cancel();
        adReviveDialog();
    }

    @Override
    public void onRewardedVideoCompleted() {

    }

    /**
     * Non-cancelable confirmation whose OK clears the death and dialog flags, turns a falling ball
     * upward, refills life and HP from preferences and restarts the loop if it is stopped.
     */
    public void adReviveDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle(R.string.AdReviveMessage);
        alertDialog.setCancelable(false).setNegativeButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mDialogState = false;
                mDeathOrGameOverSwitch = false;

                if (mBall.getSpeedY() > 0) // 볼이 아래로 떨어지는 중이면 위로 다시 날아가게 함.
                    mBall.setSpeedY(-mBall.getSpeedY());

                mLife = mSP.getInt("Life", 1);
                mLifeShowText.setText(getString(R.string.LifeShow, mLife));

                mHP = mSP.getInt("HP", 3);
                if (mIsRunnable == false)
                    mGameView.gameStart();

                dialog.cancel();
            }
        });

        AlertDialog mSetAlertDialog = alertDialog.create();
        mSetAlertDialog.setCanceledOnTouchOutside(false);
        mSetAlertDialog.show();
    }

    //sub class
    //게임뷰
    /**
     * 게임 화면 데이터를 포함한 SurfaceView
     */
    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {

        /**
         * Registers itself as the surface callback and touch listener and creates the sound
         * effects and looping boss music used for the rest of the screen.
         */
        public GameView(Context context) {
            super(context);
            getHolder().addCallback(this);
            mSurfaceHolder = getHolder();

            setOnTouchListener(this);

            mSound = new Sound(getContext());

            mBGM = MediaPlayer.create(getContext(), R.raw.normal_boss_bgm);
            mBGM.setLooping(true);
        }

        /**
         * Starts a new render thread and four timers. The thread waits 1 second, then runs frames
         * of about 16 ms, each holding the activity monitor while it locks the canvas, runs logic,
         * draws and posts. It stops when mIsRunnable goes false or a newer thread replaces it in
         * mGameThread. The timers begin again from their initial delays on every call.
         */
        public void gameStart(){
            mGameStopSwitch = false;
            Thread mainLoop = new Thread(new Runnable() {
                public void run() {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    while(true){
                        long start = System.currentTimeMillis();
                        synchronized(NormalBossStage3_SurfaceView.this){
                            // A newer gameStart has replaced this thread, so this one exits
                            // without drawing.
                            if (Thread.currentThread() != mGameThread) break;
                            // After a home-screen pause followed by a resume the flag is cleared;
                            // otherwise a stopped loop exits, whether or not the home button
                            // caused it.
                            if(mIsRunnable && mHomeSwitch){
                                mHomeSwitch = false;
                            }else if(!mIsRunnable && mHomeSwitch){
                                break;
                            }else if(!mIsRunnable && !mHomeSwitch){
                                break;
                            }
                            if(!mReadyObjectCheck){
                                readyObject1(mScreenWidth, mScreenHeight);
                            }

                            // lockCanvas returns null while the surface is not ready; the frame is
                            // retried at once without the frame delay.
                            mCanvas = mSurfaceHolder.lockCanvas();
                            if(mCanvas == null) continue;

                            // Background scroll: the first copy moves down 30 px per frame and
                            // jumps back to 0 once below the screen, and the second copy sits one
                            // bitmap height above it. Example: with a 2000 px bitmap and the first
                            // copy at 600, the second is drawn at -1400.
                            if(mBackgroundScroll1 <= mScreenHeight){
                                mCanvas.drawBitmap(mBackground, 0, mBackgroundScroll1, null);
                            }else {
                                mBackgroundScroll1 = 0;
                            }
                            if(mBackgroundScroll2 <= mScreenHeight){
                                mCanvas.drawBitmap(mBackground, 0,mBackgroundScroll2, null);
                            }
                            mBackgroundScroll1 += 30f;
                            mBackgroundScroll2 = mBackgroundScroll1 - mBackgroundHeight;

                            // Rectangles are copied once per frame so every check below sees the
                            // same positions.
                            setBallLTRB();
                            setPadLTRB();
                            setBossLTRB();
                            // States 5 and 6 are the gun attack: up to two shots every fourth
                            // frame.
                            if(mBoss.getStateNumber() == 5 || mBoss.getStateNumber() == 6){
                                if(mBossAttackCount2 % 4 == 0){
                                    bossAttack1();
                                }
                                mBossAttackCount2++;
                            }else if(mBoss.getStateNumber() == 10 || mBoss.getStateNumber() == 11){
                                for(int i = 0; i < mBossAttack2.length; i++){
                                    //sound
                                    if(mBossAttack2[i].getFireCount() == 300){
                                        if(mSound != null && i % 3 == 0){
                                            mSound.normalBoss3_MissileFireSound(mSoundEffect);
                                        }
                                    }
                                }
                            }else if(mBoss.getStateNumber() == 12) {
                                if(mBoss.getMissileY() <= mScreenHeight) {
                                    if (mBoss.getLocationControl() == 0 && mBoss.getMissileY() == mScreenHeight2) {
                                        mBoss.setLocationControl(1);
                                        bossAttack3_1();
                                    }else if(mBoss.getLocationControl() == 1 && mBoss.getMissileY() >= mScreenHeight2 + (mBallRadius * 6)) {
                                        mBoss.setLocationControl(2);
                                        bossAttack3_1();
                                    }else if(mBoss.getLocationControl() == 2 && mBoss.getMissileY() >= mScreenHeight2 + (mBallRadius * 12)) {
                                        mBoss.setLocationControl(3);
                                        bossAttack3_1();
                                    }else if(mBoss.getLocationControl() == 3 && mBoss.getMissileY() >= mScreenHeight2 + (mBallRadius * 18)) {
                                        mBoss.setLocationControl(4);
                                        bossAttack3_1();
                                    }else if(mBoss.getLocationControl() == 4 && mBoss.getMissileY() >= mScreenHeight2 + (mBallRadius * 24)) {
                                        mBoss.setLocationControl(5);
                                        bossAttack3_1();
                                    }else if(mBoss.getLocationControl() == 5 && mBoss.getMissileY() >= mScreenHeight2 + (mBallRadius * 30)) {
                                        mBoss.setLocationControl(6);
                                        bossAttack3_1();
                                    }else if(mBoss.getLocationControl() == 6 && mBoss.getMissileY() >= mScreenHeight2 + (mBallRadius * 36)) {
                                        mBoss.setLocationControl(7);
                                        bossAttack3_1();
                                    }else if(mBoss.getLocationControl() == 7 && mBoss.getMissileY() >= mScreenHeight2 + (mBallRadius * 42)) {
                                        mBoss.setLocationControl(8);
                                        bossAttack3_1();
                                    }else if(mBoss.getLocationControl() == 8 && mBoss.getMissileY() >= mScreenHeight2 + (mBallRadius * 48)) {
                                        mBoss.setLocationControl(9);
                                        bossAttack3_1();
                                    }else if(mBoss.getLocationControl() == 9 && mBoss.getMissileY() >= mScreenHeight2 + (mBallRadius * 54)) {
                                        mBoss.setLocationControl(10);
                                        bossAttack3_1();
                                    }else if(mBoss.getLocationControl() == 10 && mBoss.getMissileY() >= mScreenHeight2 + (mBallRadius * 60)) {
                                        mBoss.setLocationControl(11);
                                        bossAttack3_1();
                                    }else if(mBoss.getLocationControl() == 11 && mBoss.getMissileY() >= mScreenHeight2 + (mBallRadius * 66)) {
                                        mBoss.setLocationControl(12);
                                        bossAttack3_1();
                                    }
                                }
                            }else if(mBoss.getStateNumber() == 15){
                                if(mBossBodyTop <= mScreenHeight){
                                    if (mBoss.getLocationControl() == 0 && mBossBodyTop == mScreenHeight3) {
                                        mBoss.setLocationControl(1);
                                        bossAttack3_2();
                                    }else if(mBoss.getLocationControl() == 1 && mBossBodyTop >= mScreenHeight3 + (mBallRadius * 4)) {
                                        mBoss.setLocationControl(2);
                                        bossAttack3_2();
                                    }else if(mBoss.getLocationControl() == 2 && mBossBodyTop >= mScreenHeight3 + (mBallRadius * 8)) {
                                        mBoss.setLocationControl(3);
                                        bossAttack3_2();
                                    }else if(mBoss.getLocationControl() == 3 && mBossBodyTop >= mScreenHeight3 + (mBallRadius * 12)) {
                                        mBoss.setLocationControl(4);
                                        bossAttack3_2();
                                    }else if(mBoss.getLocationControl() == 4 && mBossBodyTop >= mScreenHeight3 + (mBallRadius * 16)) {
                                        mBoss.setLocationControl(5);
                                        bossAttack3_2();
                                    }else if(mBoss.getLocationControl() == 5 && mBossBodyTop >= mScreenHeight3 + (mBallRadius * 20)) {
                                        mBoss.setLocationControl(6);
                                        bossAttack3_2();
                                    }else if(mBoss.getLocationControl() == 6 && mBossBodyTop >= mScreenHeight3 + (mBallRadius * 24)) {
                                        mBoss.setLocationControl(7);
                                        bossAttack3_2();
                                    }else if(mBoss.getLocationControl() == 7 && mBossBodyTop >= mScreenHeight3 + (mBallRadius * 28)) {
                                        mBoss.setLocationControl(8);
                                        bossAttack3_2();
                                    }else if(mBoss.getLocationControl() == 8 && mBossBodyTop >= mScreenHeight3 + (mBallRadius * 32)) {
                                        mBoss.setLocationControl(9);
                                        bossAttack3_2();
                                    }else if(mBoss.getLocationControl() == 9 && mBossBodyTop >= mScreenHeight3 + (mBallRadius * 36)) {
                                        mBoss.setLocationControl(10);
                                        bossAttack3_2();
                                    }else if(mBoss.getLocationControl() == 10 && mBossBodyTop >= mScreenHeight3 + (mBallRadius * 40)) {
                                        mBoss.setLocationControl(11);
                                        bossAttack3_2();
                                    }else if(mBoss.getLocationControl() == 11 && mBossBodyTop >= mScreenHeight3 + (mBallRadius * 44)) {
                                        mBoss.setLocationControl(12);
                                        bossAttack3_2();
                                    }else if(mBoss.getLocationControl() == 12 && mBossBodyTop >= mScreenHeight3 + (mBallRadius * 48)) {
                                        mBoss.setLocationControl(13);
                                        bossAttack3_2();
                                    }else if(mBoss.getLocationControl() == 13 && mBossBodyTop >= mScreenHeight3 + (mBallRadius * 52)) {
                                        mBoss.setLocationControl(14);
                                        bossAttack3_2();
                                    }else if(mBoss.getLocationControl() == 14 && mBossBodyTop >= mScreenHeight3 + (mBallRadius * 56)) {
                                        mBoss.setLocationControl(15);
                                        bossAttack3_2();
                                    }else if(mBoss.getLocationControl() == 15 && mBossBodyTop >= mScreenHeight3 + (mBallRadius * 60)) {
                                        mBoss.setLocationControl(16);
                                        bossAttack3_2();
                                    }
                                }
                            }if(!mSkill2_Switch) {
                                checkWallCollision();
                                checkPadCollision();
                                checkBossCollision_Ball();
                                checkBossAttack1_Collision();
                                // Missile collisions are checked only while the missile states are
                                // active.
                                if(mBoss.getStateNumber() == 10 || mBoss.getStateNumber() == 11) {
                                    checkBossAttack2_Collision();
                                }
                                checkBossAttack3_1_Collision();
                                // A body blast detonates on the frame its count is exactly 200: a
                                // sound, a burst of particles and damage to the pad if it is near.
                                for (NormalBoss3_Attack3_2 bossAttack3_2 : mBossAttack3_2) {
                                    if (bossAttack3_2.getSwitch()) {
                                        if (bossAttack3_2.getCount() == 200) {
                                            //sound
                                            if (mSound != null) {
                                                mSound.normalBoss3_BoomSound(mSoundEffect);
                                            }
                                            boom3_Boss(bossAttack3_2.getX(), bossAttack3_2.getY());
                                            checkBossAttack3_2_Collision(bossAttack3_2.getX(), bossAttack3_2.getY());
                                        }
                                    }
                                }
                                checkItemCollision();
                            }
                            checkBossCollision_Arrow();

                            if(mSkillState){
                                skillRunner();
                            }
                            itemState_ShowAndApply();

                            // Boss HP is pushed to the boss object and the bar every frame; the
                            // bar's max is 200000, set in readyObject1.
                            mBoss.setHP(mBossHP_Num);
                            mBossHP_Bar.setProgress(mBossHP_Num);

                            mHP_Bar.setProgress(mHP);

                            if(mSkillState) {
                                mMP_Bar.setProgress(mMP);
                            }
                            // eventAnime runs before drawing so state changes such as removed
                            // objects take effect in this frame's draw.
                            eventAnime();

                            for(DrawObject d : mObjectList){
                                d.draw(mCanvas, mPaint);
                            }
                            // gameOverDialog stops the timers, sleeps 1 second on this thread
                            // while still holding the monitor, and posts the dialog; the loop then
                            // exits on the next frame because mIsRunnable is false.
                            if (mLife <= 0 || mHP <= 0) {
                                gameOverDialog();
                            }
                            mSurfaceHolder.unlockCanvasAndPost(mCanvas);
                        }
                        long end = System.currentTimeMillis();
                        // Sleeps only the unused part of the frame. Example: a frame that took 10
                        // ms sleeps 6; one that took 20 ms does not sleep.
                        long delay = mSleepTime - end + start;
                        if(delay > 0){
                            try {
                                Thread.sleep(delay);
                            } catch (InterruptedException e) {}
                        }
                    }
                }
            });
            // Both fields are set before start() so the new thread's first check finds itself
            // current and runnable.
            mIsRunnable = true;
            mGameThread = mainLoop;
            mainLoop.start();

            // Once per second: ends or drains skill 3, adds MP, refreshes the item labels and
            // counts item timers down.
            mTask = new TimerTask() {
                @Override
                public void run() {
                    // Skill 3 ends when its MP fuel runs out: the button dims, the switch clears
                    // and each ball goes back to its starting position.
                    if(mSkill3_Switch && mMP <= 0){
                        ViewAlpha.setOnUiThread(NormalBossStage3_SurfaceView.this, 0.5f, mSkillUse);
                        mSkill3_Switch = false;
                        for(int i = 0; i < mSkill3.length; i++){
                            mSkill3[i].setSwitch(false);
                            mSkill3[i].setXY(i);
                        }
                    }
                    if(mSkill3_Switch) {
                        mMP -= 3;
                    }
                    // MP rises only while below the bar's max, and not while skill 3 is burning
                    // it; reaching the max relights the button. Example: with a max of 30 and no
                    // doubling, a refill takes 30 seconds.
                    if(mSkillState && mMP < mMP_Bar.getMax()){
                        if (!mSkill3_Switch) {
                            mMP += mMP_Plus;
                        }
                        if(mMP >= mMP_Bar.getMax()){
                            if(!mSkill3_Switch){
                                ViewAlpha.setOnUiThread(NormalBossStage3_SurfaceView.this, 1f, mSkillUse);
                            }
                        }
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
                    // Item countdowns pause during skill 2, matching the frozen ball and items.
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
            // First tick after 1 second, then every second.
            mTimer.schedule(mTask, 1000, 1000);

            mSoundResetTask = new TimerTask() {
                @Override
                public void run() {
                    soundReset();
                }
            };
            mSoundResetTimer = new Timer();
            // First reset after 10 seconds, then every 10 seconds.
            mSoundResetTimer.schedule(mSoundResetTask, 10000, 10000);

            // While the arrow item is active, launches the first idle arrow from the pad's
            // horizontal center, 3 ball radii above its top; at most one arrow per tick.
            mArrowFireTask = new TimerTask() {
                @Override
                public void run() {
                    if(mItemState.getItemState_ArrowFire()) {
                        for (Arrow arrow : mArrow) {
                            if (!arrow.getItemState_ArrowFire()) {
                                arrow.setItemState_ArrowFire(true);
                                arrow.setXY((mPadRight - mPadLeft) / 2 + mPadLeft, mPadTop - (mBallRadius * 3));
                                if(mSound != null) {
                                    mSound.arrowFireSound(mSoundEffect);
                                }
                                break;
                            }
                        }
                    }
                }
            };
            mArrowFireTimer = new Timer();
            // The period comes from the Arrow Fire Speed preference, 1500 ms by default.
            mArrowFireTimer.schedule(mArrowFireTask, 1000,mArrowFireSpeed);

            // Every 100 ms, once the boss has reached state 3, runs the attack cycle keyed on
            // mBossAttackCount1: the gun phase from tick 30, missiles from tick 230, then the
            // barrage or body attack from tick 420.
            mBossAttackTask = new TimerTask() {
                @Override
                public void run() {
                    if(mBoss.getStateNumber() >= 3) {
                        // Gun phase, ticks 30 to 199: state 3 becomes 4 with a ready sound; during
                        // 5 and 6 a fire or laser sound plays each tick; state 7 becomes 8; state
                        // 8 with direction 0 returns to 3 and jumps the count to 200 to end the
                        // phase.
                        if (mBossAttackCount1 >= 30 && mBossAttackCount1 < 200) {
                            if (mBossAttackCount1 >= 30 && mBoss.getStateNumber() == 3) {
                                //sound
                                if(mSound != null){
                                    mSound.normalBoss3_GunReadySound(mSoundEffect);
                                }
                                mBoss.setStateNumber(4);
                            }
                            if (mBoss.getStateNumber() == 5 || mBoss.getStateNumber() == 6) {
                                //sound
                                if(mSound != null){
                                    // Above 66666 boss HP the plain fire sound plays, at or below
                                    // it the laser sound.
                                    if(mBossHP_Num > 66666){
                                        mSound.normalBoss3_FireSound(mSoundEffect);
                                    }else {
                                        mSound.normalBoss3_LaserSound(mSoundEffect);
                                    }
                                }
                                // From tick 45, while in state 5 with no direction yet, a random
                                // direction from 1 to 6 is chosen.
                                if (mBossAttackCount1 >= 45 && mBoss.getDirection() == 0 && mBoss.getStateNumber() == 5) {
                                    mBoss.setDirection(mRan.nextInt(6) + 1);
                                }
                            }
                            if (mBoss.getStateNumber() == 7) {
                                //sound
                                if(mSound != null){
                                    mSound.normalBoss3_GunReadySound(mSoundEffect);
                                }
                                mBoss.setStateNumber(8);
                            }if (mBoss.getStateNumber() == 8 && mBoss.getDirection() == 0) {
                                mBoss.setStateNumber(3);
                                mBossAttackCount1 = 200;
                            }
                        } else if (mBossAttackCount1 >= 230 && mBossAttackCount1 < 400) {
                            if (mBossAttackCount1 >= 230 && mBoss.getStateNumber() == 3) {
                                //sound
                                if(mSound != null){
                                    mSound.normalBoss3_MissileReadySound(mSoundEffect);
                                }
                                mBoss.setStateNumber(9);
                            }
                            if (mBoss.getStateNumber() == 10) {
                                bossAttack2();
                                int count = 0;
                                for (NormalBoss3_Attack2 bossAttack2 : mBossAttack2) {
                                    if (!bossAttack2.getSwitch()) {
                                        count++;
                                    }
                                }
                                if (count == 0) {
                                    mBoss.setStateNumber(11);
                                }
                            } else if (mBoss.getStateNumber() == 11) {
                                int count = 0;
                                for (NormalBoss3_Attack2 bossAttack2 : mBossAttack2) {
                                    if (bossAttack2.getSwitch()) {
                                        count++;
                                    }
                                }
                                if (count == 0) {
                                    mBossAttackCount1 = 400;
                                }
                            }
                        } else if (mBossAttackCount1 >= 420) {
                            if (mSound != null &&  mBossAttackCount1 == 420) {
                                if(mBoss.getAttackSwitch()) {
                                    mSound.normalBoss3_AppearSound(mSoundEffect);
                                }
                            }
                            if (mBossAttackCount1 >= 430 && mBoss.getStateNumber() == 11) {
                                if(mBoss.getAttackSwitch()){
                                    mBoss.setAttackSwitch(false);
                                    mBoss.setStateNumber(12);
                                }else {
                                    //sound
                                    if(mSound != null){
                                        mSound.normalBoss3_MissileReadySound(mSoundEffect);
                                    }
                                    mBoss.setAttackSwitch(true);
                                    mBoss.setStateNumber(14);
                                }
                            }else if(mBoss.getStateNumber() == 12) {
                                int count = 0;
                                for (NormalBoss3_Attack3_1 bossAttack3_1 : mBossAttack3_1) {
                                    if (bossAttack3_1.getSwitch()) {
                                        count++;
                                    }
                                }
                                if (count == 0) {
                                    mBoss.setStateNumber(13);
                                }
                            }else if(mBoss.getStateNumber() == 15) {
                                if (mBoss.getLocationControl() == 16) {
                                    int count = 0;
                                    for (NormalBoss3_Attack3_2 bossAttack3_2 : mBossAttack3_2) {
                                        if (bossAttack3_2.getSwitch()) {
                                            count++;
                                        }
                                    }
                                    if (count == 0) {
                                        mBoss.setStateNumber(16);
                                    }
                                }
                            }else if (mBoss.getStateNumber() == 3) {
                                mBossAttackCount1 = 0;
                            }
                        }
                        // Counts every tick from state 3 on; after a jump to 200 or 400 the next
                        // phase starts about 3 or 2 seconds later.
                        mBossAttackCount1++;
                    }
                }
            };
            mBossAttackTimer = new Timer();
            // First tick after mBossAttackDelay, 3000 ms initially, then every 100 ms.
            mBossAttackTimer.schedule(mBossAttackTask, mBossAttackDelay, 100);
        }


        /**
         * Saves coins, marks the loop to stop on its next frame and cancels all four tasks and
         * timers; it expects gameStart to have created them first.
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
            mBossAttackTask.cancel();
            mBossAttackTimer.cancel();
        }

        public void eventAnime() {
            // Per-frame effects keyed on the boss state number, from the intro fade and HP fill to
            // the death explosions and clear screen.
            switch (mBoss.getStateNumber()) {
                case -2://보스의 등장
                    if (mSetScreenAlpha >= 0) {
                        // The start sound plays only on the first fade frame, while alpha is still
                        // exactly 1.
                        if (mSetScreenAlpha == 1 && mSound != null) mSound.bossStageStartSound(mSoundEffect);
                        mBossScreen.setAlpha(mSetScreenAlpha);
                        mSetScreenAlpha -= 0.01;
                    } else {
                        if(mSound != null){
                            mSound.normalBoss3_AppearSound(mSoundEffect);
                        }
                        // Once the fade has passed 0 the appear sound plays and the state moves to
                        // -1.
                        mBoss.setStateNumber(-1);
                    }
                    break;
                case 1://보스 체력 바 채우기
                    // The transparent background is set on the UI thread, while the alpha changes
                    // below are made from the render thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mBossScreen.setBackgroundColor(Color.TRANSPARENT);
                        }
                    });
                    mBossScreen.setAlpha(1);
                    mBossHP_Bar.setAlpha(1);
                    mHP_Bar.setAlpha(1);
                    // Fills boss HP by 2000 per frame until it reaches 200000, about 100 frames; a
                    // tick sound plays each time the value lands on a multiple of 10000.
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
                    // Only affects the next scheduling of the attack timer in gameStart.
                    mBossAttackDelay = 1000;//첫 공격까지의 대기 시간 단축
                    if (mMusic) mBGM.start();
                    // Pad, ball and all pools join the draw list here, so they first appear when
                    // the fight starts.
                    readyObject2();
                    // Bases for the barrage and body-attack spacing in states 12 and 15.
                    mScreenHeight2 = mBoss.getMissileY();
                    mScreenHeight3 = mBoss.getBodyTop();
                    mBoss.setStateNumber(3);
                    break;
                case 17://보스 클리어
                    // Clear flags are committed as soon as the boss dies.
                    mEditor.putBoolean("Boss Clear", true).commit();
                    mEditor.putBoolean("Normal Boss 3 Clear", true).commit();
                    // Life 10 and HP 300 keep the loop's game-over check false through the death
                    // animation.
                    mLife = 10;
                    mHP = mLife * 30;
                    mObjectList.remove(mBall);
                    for(Arrow arrow: mArrow) mObjectList.remove(arrow);
                    for(Skill1 skill1 : mSkill1) mObjectList.remove(skill1);
                    for(Skill3 skill3 : mSkill3) mObjectList.remove(skill3);
                    // Active boss shots are switched off as well as removed, so collision checks
                    // that still walk the pools find none active.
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
                    // On about one frame in three, an explosion at a random point across the
                    // body's width and between the body top and head bottom; this needs the head
                    // bottom to be below the body top, since Random.nextInt rejects a non-positive
                    // bound.
                    if(mRan.nextInt(3) == 1){
                        boom2_3(mRan.nextInt((int)(mBossBodyRight - mBossBodyLeft))+ mBossBodyLeft, mRan.nextInt((int)(mBossHeadBottom - mBossBodyTop))+ mBossBodyTop);
                    }
                    // A death sound on about one frame in ten.
                    if(mRan.nextInt(10) == 5){
                        if(mSound != null) mSound.bossDeathSound(mRan.nextInt(3), mSoundEffect);
                    }
                    // Zeroed item timers make itemState_ShowAndApply turn every item off.
                    mItemTimer_Meteor = 0;
                    mItemTimer_SizeUp = 0;
                    mItemTimer_Magnet = 0;
                    mItemTimer_LengthUp = 0;
                    mItemTimer_ArrowFire = 0;
                    break;
                case 20://보스 클리어 표시
                    // The boss leaves the draw list, and the clear buttons become visible and
                    // clickable while state 21 fades them in.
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
                    // CLEAR is drawn centered at 20% of the screen height with text six ball radii
                    // tall, on every frame while in this state.
                    mCanvas.drawText("C L E A R", mScreenWidth / 2, mScreenHeight * 0.2f, mPaint);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mPreviousStageButton.setAlpha(mButtonAlphaSet);
                            mHomeButton.setAlpha(mButtonAlphaSet);
                            mNextStageButton.setAlpha(mButtonAlphaSet);
                        }
                    });
                    // Raises the button alpha by 0.01 per frame, reaching 1 after about 100
                    // frames.
                    if(mButtonAlphaSet < 1){
                        mButtonAlphaSet +=0.01;
                    }
                break;
            }
        }

        /**********************좌표데이터**********************/

        public void setBallLTRB(){
            // Copies the ball rectangle into the fields read by the collision checks.
            mBallLeft = mBall.getLeft();
            mBallTop = mBall.getTop();
            mBallRight = mBall.getRight();
            mBallBottom = mBall.getBottom();
        }

        /**
         * Copies the pad rectangle, then, without the length-up item, moves the pad's resting
         * position a third of a ball radius per frame while the up or down button is held, within
         * the limits set in readyObject1. Example: with a radius of 27 the pad moves 9 px per
         * frame.
         */
        public void setPadLTRB(){
            //패드 좌표
            mPadLeft = mPad.getLeft();
            mPadTop = mPad.getTop();
            mPadRight = mPad.getRight();
            mPadBottom = mPad.getBottom();

            // With length-up the pad follows the finger in both axes instead, so the buttons are
            // ignored here.
            if(!mItemState.getItemState_LengthUp()) {

                //패드 위치(1.위쪽, 2.아래쪽)에 따라 상하 이동
                if (mPadY_Location == 1 && mPadTop > mPadBasicTopLimit)
                {
                    mPadBasicTop = mPadBasicTop - (mBallRadius/3.0f);
                    mPadBasicBottom = mPadBasicBottom - (mBallRadius/3.0f);
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom); //위로 이동
                }
                else if (mPadY_Location == 2 && mPadBottom < mPadBasicBottomLimit)
                {
                    mPadBasicTop = mPadBasicTop + (mBallRadius/3.0f);
                    mPadBasicBottom = mPadBasicBottom + (mBallRadius/3.0f);
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom); //아래로 이동
                }
            }

        }

        //보스 위치
        public void setBossLTRB()
        {
            //헤드
            mBossHeadLeft = mBoss.getHeadLeft();
            // Head and body rectangles are refreshed from the boss each frame; the collision
            // checks and death explosions read these copies.
            mBossHeadTop = mBoss.getHeadTop();
            mBossHeadRight = mBoss.getHeadRight();
            mBossHeadBottom = mBoss.getHeadBottom();

            //바디
            mBossBodyLeft = mBoss.getBodyLeft();
            mBossBodyTop = mBoss.getBodyTop();
            mBossBodyRight = mBoss.getBodyRight();
            mBossBodyBottom = mBoss.getBodyBottom();
        }


        /**********************게임 로직**********************/

        public void gameOverDialog(){
            // Called on the render thread: flags the dialog and death, stops the timers, waits 1
            // second and posts the game-over dialog to the UI thread. With free revivals left it
            // offers free revive, restart and main menu; otherwise ad revive, coin revive, restart
            // and main menu.
            mDialogState = true;        //다이얼로그 활성화
            mDeathOrGameOverSwitch = true;  //죽음 및 게임오버 스위치 활성화

            gameStop();             //러닝 중지

            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) { }

            runOnUiThread(new Runnable() {//UI 스레드에서 다이얼로그 생성
                @Override

                public void run() {

                    final LinearLayout linear = new LinearLayout(getContext());
                    linear.setOrientation(LinearLayout.VERTICAL);
                    linear.setGravity(Gravity.CENTER);

                    RadioGroup group = new RadioGroup(getContext());

                    final RadioButton rb1 = new RadioButton(getContext());
                    final RadioButton rb2 = new RadioButton(getContext());
                    final RadioButton rb3 = new RadioButton(getContext());
                    final RadioButton rb4 = new RadioButton(getContext());

                    // The first option is checked by default in both layouts.
                    if(mFreeRevivalSwitch && mFreeRevivalCount > 0)
                    {
                        group.addView(rb1);
                        group.addView(rb2);
                        group.addView(rb3);
                        group.setGravity(Gravity.CENTER);
                        rb1.setChecked(true);
                        rb1.setText(getString(R.string.FreeRevive, mFreeRevivalCount));  rb1.setTextSize(20);
                        rb2.setText(getString(R.string.Restart));                        rb2.setTextSize(20);
                        rb3.setText(getString(R.string.GoToMain));                       rb3.setTextSize(20);
                        linear.addView(group);
                    }
                    else
                    {
                        group.addView(rb1);
                        group.addView(rb2);
                        group.addView(rb3);
                        group.addView(rb4);
                        group.setGravity(Gravity.CENTER);
                        rb1.setChecked(true);
                        rb1.setText(getString(R.string.AdRevive));                            rb1.setGravity(Gravity.CENTER); rb1.setTextSize(20);
                        // Shows the 350-coin price and the current balance.
                        rb2.setText(getString(R.string.CoinRevive, 350, mCoin));      rb2.setGravity(Gravity.CENTER); rb2.setTextSize(20);
                        rb3.setText(getString(R.string.Restart));                             rb3.setTextSize(20);
                        rb4.setText(getString(R.string.GoToMain));                            rb4.setTextSize(20);
                        linear.addView(group);
                    }

                    mAlertDialogBuilder = new AlertDialog.Builder(getContext());
                    mAlertDialogBuilder.setView(linear);
                    mAlertDialogBuilder.setTitle(getString(R.string.GameOverTitle));
                    mAlertDialogBuilder.setMessage(getString(R.string.GameOverMessage));
                    // The positive button is given a null listener here and a real one after show,
                    // which keeps the dialog open when a choice fails, such as no ad loaded or too
                    // few coins.
                    mAlertDialogBuilder.setCancelable(false).setPositiveButton(getString(R.string.OK),null);
                    mAlertDialog = mAlertDialogBuilder.create();
                    mAlertDialog.setCanceledOnTouchOutside(false); //바깥쪽 터치금지
                    mAlertDialog.show();

                    Button dialogPositiveButton = (mAlertDialog).getButton(AlertDialog.BUTTON_POSITIVE);

                    dialogPositiveButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            if(mFreeRevivalSwitch && mFreeRevivalCount > 0)
                            {
                                if (rb1.isChecked())
                                {
                                    // Uses one free revival; life and HP refill from preferences
                                    // and the loop restarts.
                                    mFreeRevivalCount--;
                                    mDialogState = false;                //다이얼로그 비활성화
                                    mDeathOrGameOverSwitch = false;      //죽음 및 게임오버 스위치 비활성화

                                    //공이 아래로 향하고 있으면 위로 방향 전환
                                    if(mBall.getSpeedY() > 0) mBall.setSpeedY(-mBall.getSpeedY());

                                    //최대 라이프로 복구
                                    mLife = mSP.getInt("Life", 1);
                                    mLifeShowText.setText(getString(R.string.LifeShow, mLife));

                                    //최대 HP로 복구
                                    mHP = mSP.getInt("HP", 3);

                                    //부활복귀
                                    if (mIsRunnable == false) {
                                        // gameStart builds new timers, since gameStop left the old
                                        // ones cancelled.
                                        gameStart();   //게임시작
                                    }

                                    mAlertDialog.cancel();  //alertDialog 종료
                                }
                                else if(rb2.isChecked())
                                {
                                    soundRelease();         //소리제거
                                    musicStop();

                                    mAlertDialog.cancel();
                                    Intent intent = new Intent(NormalBossStage3_SurfaceView.this, NormalBossStage3_SurfaceView.class);
                                    startActivity(intent);
                                    overridePendingTransition( 0, 0);
                                    activityEnd();
                                }
                                else if(rb3.isChecked()){
                                    soundRelease();         //소리제거
                                    musicStop();

                                    mAlertDialog.cancel();

                                    Intent intent = new Intent(NormalBossStage3_SurfaceView.this, MainActivity.class);
                                    intent.putExtra("Intro", false);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                }
                            }
                            else
                            {
                                if (rb1.isChecked())
                                {
                                    // With an ad loaded it is shown and onRewarded handles the
                                    // revival; otherwise the label changes and a new load starts
                                    // while the dialog stays open.
                                    if (mRewardedVideoAd.isLoaded()) { //애드 확인 후 표시
                                        mRewardedVideoAd.show();
                                    }
                                    else
                                    {
                                        rb1.setText(getString(R.string.AdReviveFailMessage));
                                        loadRewardedVideoAd();
                                    }
                                }
                                else if(rb2.isChecked())
                                {
                                    // Costs 350 coins; with fewer, the label changes and the
                                    // dialog stays open.
                                    if(mCoin >= 350) //코인이 충분하면
                                    {
                                        mCoin -= 350;
                                        mDialogState = false;                //다이얼로그 비활성화
                                        mDeathOrGameOverSwitch = false;      //죽음 및 게임오버 스위치 비활성화

                                        //공이 아래로 향하고 있으면 위로 방향 전환
                                        if(mBall.getSpeedY() > 0) mBall.setSpeedY(-mBall.getSpeedY());

                                        //최대 라이프로 복구
                                        mLife = mSP.getInt("Life", 1);
                                        mLifeShowText.setText(getString(R.string.LifeShow, mLife));

                                        //최대 HP로 복구
                                        mHP = mSP.getInt("HP", 3);

                                        //부활복귀
                                        if (mIsRunnable == false) {
                                            gameStart();   //게임시작
                                        }

                                        mAlertDialog.cancel(); //alertDialog 종료
                                    }
                                    else
                                    {
                                        rb2.setText(getString(R.string.CoinReviveFail));
                                    }
                                }
                                else if(rb3.isChecked())
                                {
                                    soundRelease();         //소리제거
                                    musicStop();

                                    mAlertDialog.cancel();
                                    Intent intent = new Intent(NormalBossStage3_SurfaceView.this, NormalBossStage3_SurfaceView.class);
                                    startActivity(intent);
                                    overridePendingTransition( 0, 0);
                                    activityEnd();
                                }
                                else if(rb4.isChecked())
                                {
                                    soundRelease();         //소리제거
                                    musicStop();

                                    mAlertDialog.cancel();

                                    Intent intent = new Intent(NormalBossStage3_SurfaceView.this, MainActivity.class);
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
         * Bounces the ball off the side and top walls and handles a lost ball. The speed sign
         * checks stop a ball still overlapping a wall from flipping back and forth. A ball whose
         * top passes 100 px below the screen costs a life, pauses this thread for 1 second, then
         * restarts from the center at two thirds of the screen height with both speeds reversed.
         * Example: a ball lost while moving down at 8 restarts moving up at -8.
         */
        public void checkWallCollision() {
            // 공이 왼쪽 벽 또는 오른쪽 벽에 닿았을때 x축의 속도를 반대로
            if (mBallLeft <= 0 && mBall.getSpeedX() <= 0
                    || mBallRight >= mScreenWidth && mBall.getSpeedX() >= 0) {
                mBall.setSpeedX(-mBall.getSpeedX());
            }
            // 공의 위쪽이 0보다 작거나 같을때 y축의 속도를 반대로
            if (mBallTop <= 0 && mBall.getSpeedY() < 0) {
                mBall.setSpeedY(-mBall.getSpeedY());
            }
            // 공 아래벽에 닿았을 때 생명력감소
            if (mBallTop >= mScreenHeight + 100) {
                mLife -= 1;

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                    }
                });
                // Play is flagged stopped during the pause and resumes afterwards only if no
                // dialog opened and the home button was not pressed meanwhile.
                mIsRunnable = false;
                mDeathOrGameOverSwitch = true;
                if (mSound != null) {
                    mSound.ballDeathSound(mSoundEffect);
                }
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {

                }
                if (!mDialogState && !mHomeSwitch) {
                    mIsRunnable = true;
                }
                mDeathOrGameOverSwitch = false;
                // 공 위치와 속도 재설정
                mBall.setX(mScreenWidth / 2);
                mBall.setY(mScreenHeight / 1.5f);
                mBall.setSpeedX(-mBall.getSpeedX());
                mBall.setSpeedY(-mBall.getSpeedY());
            }

        }

        /**
         * Swept pad test: the ball's bottom is at or below the pad top this frame and, stepped
         * back by speed times a multiplier, at or above it. The multiplier is 1 for a still pad, 3
         * while a move button is held and 10 with length-up, widening the catch window. Example:
         * speed 10 and pad top 1500 catch a bottom between 1500 and 1510; with multiplier 3, up to
         * 1530.
         */
        public void checkPadCollision() {
            // 패드바 아이템상태
            int itemState;
            // 아이템없음
            if (!mItemState.getItemState_LengthUp())
                // mPadY_Location이 0이면 1, 그외면 3
                itemState = mPadY_Location != 0 ? 3 : 1;
            else
                // 아이템 있음
                itemState = 10;
            // 바텀이 패드 탑보다 크거나같고
            // 바텀에서 스피드를 곱한만큼을 빼면
            // 패드 텝보다 작거나 같고 공 왼쪽이 패드 오른쪽보다 작거나같고
            // 공 오른쪽이 패드 왼쪽보다 크거나 같을때
            if (mBallBottom >= mPadTop && mBallBottom - mBall.getSpeedY() * itemState <= mPadTop && mPadLeft <= mBallRight && mPadRight >= mBallLeft) {
                // x축, y축위치, 터질 점의 개수, index, 밑의 font_effect객체를 사용할건지
                boom1(mBall.getX(), mBallBottom, 5, 0, false);
                // After the bounce the upward speed grows by two thirds of a radius divided by 10
                // until it reaches one radius; example: radius 30 turns -8 into -10, and anything
                // faster is held at -30. Hits near either pad end push the horizontal speed a
                // third of a radius that way, capped at 1.5 radii.
                if (mSound != null)
                    mSound.padOrWallCollisionSound(mSoundEffect);
                // y축 반대로
                mBall.setSpeedY(-mBall.getSpeedY());
                // 공의 속도(음수임)가 -mBallRadius보다 크다면
                if (mBall.getSpeedY() > -mBallRadius) {
                    // 공의 속도를 ((공 반지름 - 공반지름/3) / 10)만큼 뺴줌
                    mBall.setSpeedY(mBall.getSpeedY() - (mBallRadius - mBallRadius / 3) / 10);
                    // 공의 속도 (음수임)가 -mBallRadius보다 작다면
                } else if (mBall.getSpeedY() < -mBallRadius) {
                    // 공의 속도를 -공반지름 설정
                    mBall.setSpeedY(-mBallRadius);
                }
                // 패드 왼쪽부분이 공의 오른쪽 부분과 같거나 작고,
                // 패드 왼쪽부분의 속도가 공의 x축 위치값보다 크거나 같을 때
                if (mPadLeft <= mBallRight && mPad.getLeftSpeedSet() >= mBall.getX()) {
                    // 공의 x축 속도가 -(ball_size * 1.5f)보다 크다면 (음수임)
                    if (mBall.getSpeedX() > -(mBallRadius * 1.5f)) {
                        // 공의 속도를 현재속도 - (공반지름/3)만큼 빼줌 -> 공의 왼쪽 방향 속도 증가
                        mBall.setSpeedX(mBall.getSpeedX() - mBallRadius / 3);
                        // 공의 x축 속도가 -(ball_size * 1.5f)보다 작다면 (음수임)
                    } else if (mBall.getSpeedX() < -(mBallRadius * 1.5f)) {
                        // 공의 속도를 -(ball_size * 1.5f)로 설정
                        mBall.setSpeedX(-(mBallRadius * 1.5f));
                    }
                }
                // 패드 오른쪽부분이 공의 왼쪽 부분과 같거나 크고,
                // 패드 오른쪽부분의 속도가 공의 x축 위치값보다 작거나 같을 때
                if (mPadRight >= mBallLeft && mPad.getRightSpeedSet() <= mBall.getX()) {
                    // 공의 x축 속도가 (ball_size * 1.5f)보다 작다면
                    if (mBall.getSpeedX() < mBallRadius * 1.5f) {
                        // 공의 속도를 현재속도 + (공반지름/3)만큼 더해줌 -> 공의 오른쪽 방향 속도 증가
                        mBall.setSpeedX(mBall.getSpeedX() + mBallRadius / 3);
                        // 공의 x축 속도가 (ball_size * 1.5f)보다 크다면
                    } else if (mBall.getSpeedX() > mBallRadius * 1.5f) {
                        // 공의 속도를 (ball_size * 1.5f)로 설정
                        mBall.setSpeedX(mBallRadius * 1.5f);
                    }
                }
            }
        }


        // Bounces the ball off the boss's body and head; with the meteor item the ball passes through instead.
        public void checkBossCollision_Ball() {
            if (!mItemState.getItemState_Meteor()) {
                // Each side test needs the previous position (current minus speed) outside that
                // edge plus an overlap now, so only the edge actually crossed flips the speed.
                // Example: moving up at -6 with top 395 and body bottom 400, the earlier top 401
                // was below the edge, so it bounces. Each hit calls boom1 with damage, which also
                // rolls an item drop.
                if (mBallTop - mBall.getSpeedY() > mBossBodyBottom && mBallRight > mBossBodyLeft && mBallLeft < mBossBodyRight && mBallTop < mBossBodyBottom && mBallBottom > mBossBodyBottom) {
                    mBall.setSpeedY(-mBall.getSpeedY());
                    if (!mItemState.getItemState_SizeUp())
                        boom1(mBall.getX(), mBallTop, 5, mBallDamage, true);
                    else
                        boom1(mBall.getX(), mBallTop, 5, mSizeUpDamage, true);
                }
                if (mBallBottom - mBall.getSpeedY() < mBossBodyTop && mBallRight > mBossBodyLeft && mBallLeft < mBossBodyRight && mBallTop < mBossBodyTop && mBallBottom > mBossBodyTop) {
                    mBall.setSpeedY(-mBall.getSpeedY());
                    if (!mItemState.getItemState_SizeUp())
                        boom1(mBall.getX(), mBallBottom, 5, mBallDamage, true);
                    else
                        boom1(mBall.getX(), mBallBottom, 5, mSizeUpDamage, true);
                }

                if (mBallRight - mBall.getSpeedX() < mBossBodyLeft && mBallRight > mBossBodyLeft && mBallLeft < mBossBodyLeft && mBallTop < mBossBodyBottom && mBallBottom > mBossBodyTop) {
                    mBall.setSpeedX(-mBall.getSpeedX());
                    if (!mItemState.getItemState_SizeUp())
                        boom1(mBallRight, mBall.getY(), 5, mBallDamage, true);
                    else
                        boom1(mBallRight, mBall.getY(), 5, mSizeUpDamage, true);
                }
                if (mBallLeft - mBall.getSpeedX() > mBossBodyRight && mBallRight > mBossBodyRight && mBallLeft < mBossBodyRight && mBallTop < mBossBodyBottom && mBallBottom > mBossBodyTop) {
                    mBall.setSpeedX(-mBall.getSpeedX());
                    if (!mItemState.getItemState_SizeUp())
                        boom1(mBallLeft, mBall.getY(), 5, mBallDamage, true);
                    else
                        boom1(mBallLeft, mBall.getY(), 5, mSizeUpDamage, true);
                }
            } else {
                // With the meteor item any overlap damages through boom2_1 without bouncing, so a
                // ball inside the boss deals meteor damage on every frame it stays there.
                if ((mBall.getX() > mBossBodyLeft && mBall.getX() < mBossBodyRight && mBall.getY() > mBossBodyTop && mBall.getY() < mBossBodyBottom) || (mBallRight > mBossBodyLeft && mBallLeft < mBossBodyRight && mBallTop < mBossBodyBottom && mBallBottom > mBossBodyBottom) || (mBallRight > mBossBodyLeft && mBallLeft < mBossBodyRight && mBallTop < mBossBodyTop && mBallBottom > mBossBodyTop) || (mBallRight > mBossBodyLeft && mBallLeft < mBossBodyLeft && mBallTop < mBossBodyBottom && mBallBottom > mBossBodyTop) || (mBallRight > mBossBodyRight && mBallLeft < mBossBodyRight && mBallTop < mBossBodyBottom && mBallBottom > mBossBodyTop))
                    boom2_1(mBall.getX(), mBall.getY());
            }

            // The head is tested after the body with the same rules, so one frame can register
            // hits on both.
            if (!mItemState.getItemState_Meteor()) {
                if (mBallTop - mBall.getSpeedY() > mBossHeadBottom && mBallRight > mBossHeadLeft && mBallLeft < mBossHeadRight && mBallTop < mBossHeadBottom && mBallBottom > mBossHeadBottom) {
                    mBall.setSpeedY(-mBall.getSpeedY());
                    if (!mItemState.getItemState_SizeUp())
                        boom1(mBall.getX(), mBallTop, 5, mBallDamage, true);
                    else
                        boom1(mBall.getX(), mBallTop, 5, mSizeUpDamage, true);
                }
                if (mBallBottom - mBall.getSpeedY() < mBossHeadTop && mBallRight > mBossHeadLeft && mBallLeft < mBossHeadRight && mBallTop < mBossHeadTop && mBallBottom > mBossHeadTop) {
                    mBall.setSpeedY(-mBall.getSpeedY());
                    if (!mItemState.getItemState_SizeUp())
                        boom1(mBall.getX(), mBallBottom, 5, mBallDamage, true);
                    else
                        boom1(mBall.getX(), mBallBottom, 5, mSizeUpDamage, true);
                }

                if (mBallRight - mBall.getSpeedX() < mBossHeadLeft && mBallRight > mBossHeadLeft && mBallLeft < mBossHeadLeft && mBallTop < mBossHeadBottom && mBallBottom > mBossHeadTop) {
                    mBall.setSpeedX(-mBall.getSpeedX());
                    if (!mItemState.getItemState_SizeUp())
                        boom1(mBallRight, mBall.getY(), 5, mBallDamage, true);
                    else
                        boom1(mBallRight, mBall.getY(), 5, mSizeUpDamage, true);
                }
                if (mBallLeft - mBall.getSpeedX() > mBossHeadRight && mBallRight > mBossHeadRight && mBallLeft < mBossHeadRight && mBallTop < mBossHeadBottom && mBallBottom > mBossHeadTop) {
                    mBall.setSpeedX(-mBall.getSpeedX());
                    if (!mItemState.getItemState_SizeUp())
                        boom1(mBallLeft, mBall.getY(), 5, mBallDamage, true);
                    else
                        boom1(mBallLeft, mBall.getY(), 5, mSizeUpDamage, true);
                }
            } else {
                if ((mBall.getX() > mBossHeadLeft && mBall.getX() < mBossHeadRight && mBall.getY() > mBossHeadTop && mBall.getY() < mBossHeadBottom) || (mBallRight > mBossHeadLeft && mBallLeft < mBossHeadRight && mBallTop < mBossHeadBottom && mBallBottom > mBossHeadBottom) || (mBallRight > mBossHeadLeft && mBallLeft < mBossHeadRight && mBallTop < mBossHeadTop && mBallBottom > mBossHeadTop) || (mBallRight > mBossHeadLeft && mBallLeft < mBossHeadLeft && mBallTop < mBossHeadBottom && mBallBottom > mBossHeadTop) || (mBallRight > mBossHeadRight && mBallLeft < mBossHeadRight && mBallTop < mBossHeadBottom && mBallBottom > mBossHeadTop))
                    boom2_1(mBall.getX(), mBall.getY());
            }
        }



        /**
         * Any active arrow overlapping an edge of the head or body deals arrow damage through
         * boom1 and goes idle for reuse; no previous-position test is used because arrows do not
         * bounce.
         */
        public void checkBossCollision_Arrow() {

            for (Arrow arrow : mArrow) {
                if (arrow.getItemState_ArrowFire()) {
                    if (arrow.getRight() > mBossHeadLeft && arrow.getLeft() < mBossHeadRight &&
                            arrow.getTop() < mBossHeadBottom && arrow.getBottom() > mBossHeadBottom) {
                        boom1(arrow.getX(), arrow.getTop(), 5, mArrowDamage, true);
                        arrow.setItemState_ArrowFire(false);
                    }
                    if (arrow.getRight() > mBossHeadLeft && arrow.getLeft() < mBossHeadRight &&
                            arrow.getTop() < mBossHeadTop && arrow.getBottom() > mBossHeadTop) {
                        boom1(arrow.getX(), arrow.getBottom(), 5, mArrowDamage, true);
                        arrow.setItemState_ArrowFire(false);
                    }
                    if (arrow.getRight() > mBossHeadLeft && arrow.getLeft() < mBossHeadLeft &&
                            arrow.getTop() < mBossHeadBottom && arrow.getBottom() > mBossHeadTop) {
                        boom1(arrow.getRight(), arrow.getY(), 5, mArrowDamage, true);
                        arrow.setItemState_ArrowFire(false);
                    }
                    if (arrow.getRight() > mBossHeadRight && arrow.getLeft() < mBossHeadRight &&
                            arrow.getTop() < mBossHeadBottom && arrow.getBottom() > mBossHeadTop) {
                        boom1(arrow.getLeft(), arrow.getY(), 5, mArrowDamage, true);
                        arrow.setItemState_ArrowFire(false);
                    }
                    if (arrow.getRight() > mBossBodyLeft && arrow.getLeft() < mBossBodyRight &&
                            arrow.getTop() < mBossBodyBottom && arrow.getBottom() > mBossBodyBottom) {
                        boom1(arrow.getX(), arrow.getTop(), 5, mArrowDamage, true);
                        arrow.setItemState_ArrowFire(false);
                    }
                    if (arrow.getRight() > mBossBodyLeft && arrow.getLeft() < mBossBodyRight &&
                            arrow.getTop() < mBossBodyTop && arrow.getBottom() > mBossBodyTop) {
                        boom1(arrow.getX(), arrow.getBottom(), 5, mArrowDamage, true);
                        arrow.setItemState_ArrowFire(false);
                    }
                    if (arrow.getRight() > mBossBodyLeft && arrow.getLeft() < mBossBodyLeft &&
                            arrow.getTop() < mBossBodyBottom && arrow.getBottom() > mBossBodyTop) {
                        boom1(arrow.getRight(), arrow.getY(), 5, mArrowDamage, true);
                        arrow.setItemState_ArrowFire(false);
                    }
                    if (arrow.getRight() > mBossBodyRight && arrow.getLeft() < mBossBodyRight &&
                            arrow.getTop() < mBossBodyBottom && arrow.getBottom() > mBossBodyTop) {
                        boom1(arrow.getLeft(), arrow.getY(), 5, mArrowDamage, true);
                        arrow.setItemState_ArrowFire(false);
                    }
                }
            }
        }

        /**
         * Same overlap tests as the arrows, using skill-1 damage; a projectile that hits is
         * switched off.
         */
        public void checkBossCollision_Skill1() {

            for (Skill1 skill : mSkill1) {
                if (skill.getSwitch()) {
                    if (skill.getRight() > mBossHeadLeft && skill.getLeft() < mBossHeadRight &&
                            skill.getTop() < mBossHeadBottom && skill.getBottom() > mBossHeadBottom) {
                        boom1(skill.getX(), skill.getTop(), 5, mSkill1_Damage, true);
                        skill.setSwitch(false);
                    }
                    if (skill.getRight() > mBossHeadLeft && skill.getLeft() < mBossHeadRight &&
                            skill.getTop() < mBossHeadTop && skill.getBottom() > mBossHeadTop) {
                        boom1(skill.getX(), skill.getBottom(), 5, mSkill1_Damage, true);
                        skill.setSwitch(false);
                    }
                    if (skill.getRight() > mBossHeadLeft && skill.getLeft() < mBossHeadLeft &&
                            skill.getTop() < mBossHeadBottom && skill.getBottom() > mBossHeadTop) {
                        boom1(skill.getRight(), skill.getY(), 5, mSkill1_Damage, true);
                        skill.setSwitch(false);
                    }
                    if (skill.getRight() > mBossHeadRight && skill.getLeft() < mBossHeadRight &&
                            skill.getTop() < mBossHeadBottom && skill.getBottom() > mBossHeadTop) {
                        boom1(skill.getLeft(), skill.getY(), 5, mSkill1_Damage, true);
                        skill.setSwitch(false);
                    }
                    if (skill.getRight() > mBossBodyLeft && skill.getLeft() < mBossBodyRight &&
                            skill.getTop() < mBossBodyBottom && skill.getBottom() > mBossBodyBottom) {
                        boom1(skill.getX(), skill.getTop(), 5, mSkill1_Damage, true);
                        skill.setSwitch(false);
                    }
                    if (skill.getRight() > mBossBodyLeft && skill.getLeft() < mBossBodyRight &&
                            skill.getTop() < mBossBodyTop && skill.getBottom() > mBossBodyTop) {
                        boom1(skill.getX(), skill.getBottom(), 5, mSkill1_Damage, true);
                        skill.setSwitch(false);
                    }
                    if (skill.getRight() > mBossBodyLeft && skill.getLeft() < mBossBodyLeft &&
                            skill.getTop() < mBossBodyBottom && skill.getBottom() > mBossBodyTop) {
                        boom1(skill.getRight(), skill.getY(), 5, mSkill1_Damage, true);
                        skill.setSwitch(false);
                    }
                    if (skill.getRight() > mBossBodyRight && skill.getLeft() < mBossBodyRight &&
                            skill.getTop() < mBossBodyBottom && skill.getBottom() > mBossBodyTop) {
                        boom1(skill.getLeft(), skill.getY(), 5, mSkill1_Damage, true);
                        skill.setSwitch(false);
                    }
                }
            }
        }

        /**
         * Tests the launched pad's rectangle, or its center, against the head and then the body.
         * Only the first contact of a launch counts: it plays a sound, bursts the pad particles,
         * stops the rise and subtracts skill-2 damage, and mSkill2_BossCollisionSwitch blocks
         * repeats until skillRunner ends the launch.
         */
        public void checkBossCollision_Skill2() {//스킬이 보스와 충돌했는지의 여부
            if ((mPadRight > mBossHeadLeft &&
                    mPadLeft < mBossHeadRight && mPadTop < mBossHeadBottom && mPadBottom > mBossHeadBottom)
                    || (mPadRight > mBossHeadLeft &&
                    mPadLeft < mBossHeadRight && mPadTop < mBossHeadTop && mPadBottom > mBossHeadTop)
                    || (mPadRight > mBossHeadLeft &&
                    mPadLeft < mBossHeadLeft && mPadTop < mBossHeadBottom && mPadBottom > mBossHeadTop)
                    || (mPadRight > mBossHeadRight &&
                    mPadLeft < mBossHeadRight && mPadTop < mBossHeadBottom && mPadBottom > mBossHeadTop)
                    || (mPad.getX() > mBossHeadLeft &&
                    mPad.getX() < mBossHeadRight && mPad.getY() > mBossHeadTop && mPad.getY() < mBossHeadBottom)) {
                if (mSkill2_BossCollisionSwitch != true) {
                    if (mSound != null) {
                        mSound.skill2_CollisionSound(mSoundEffect);
                    }
                    boom3_Pad(mPad.getX(), mPadTop);
                    mSkill2_Speed = 0;
                    mBossHP_Num = mBossHP_Num - mSkill2_Damage;
                    mSkill2_BossCollisionSwitch = true;
                }
            } else if ((mPadRight > mBossBodyLeft &&
                    mPadLeft < mBossBodyRight && mPadTop < mBossBodyBottom && mPadBottom > mBossBodyBottom)
                    || (mPadRight > mBossBodyLeft &&
                    mPadLeft < mBossBodyRight && mPadTop < mBossBodyTop && mPadBottom > mBossBodyTop)
                    || (mPadRight > mBossBodyLeft &&
                    mPadLeft < mBossBodyLeft && mPadTop < mBossBodyBottom && mPadBottom > mBossBodyTop)
                    || (mPadRight > mBossBodyRight &&
                    mPadLeft < mBossBodyRight && mPadTop < mBossBodyBottom && mPadBottom > mBossBodyTop)
                    || (mPad.getX() > mBossBodyLeft &&
                    mPad.getX() < mBossBodyRight && mPad.getY() > mBossBodyTop && mPad.getY() < mBossBodyBottom)) {
                if (mSkill2_BossCollisionSwitch != true) {
                    if (mSound != null) {
                        mSound.skill2_CollisionSound(mSoundEffect);
                    }
                    boom3_Pad(mPad.getX(), mPadTop);
                    mSkill2_Speed = 0;
                    mBossHP_Num = mBossHP_Num - mSkill2_Damage;
                    mSkill2_BossCollisionSwitch = true;
                }
            }
        }

        /**
         * Places two gun shots, left gun then right, in the first two idle slots at the head top;
         * if only one slot is idle, only the left shot fires. Once boss HP is at or below 66666,
         * each slot visited before the second shot is placed turns angry and magenta.
         */
        public void bossAttack1() {
            int k = 0;
            for (NormalBoss3_Attack1 attack : mBossAttack1) {
                if (mBossHP_Num <= 66666 && attack.getAngrySwitch() == false) {
                    attack.setAngrySwitch(true);//보스의 체력이 66666 이하일시 발동된다.
                    attack.setColor(Color.MAGENTA);
                }
                if (attack.getSwitch() == false) {
                    if (k == 0) {
                        attack.setXY(mBoss.getGunLeft(), mBossHeadTop);
                        attack.setSwitch(true);
                        k++;
                    } else if (k == 1) {
                        attack.setXY(mBoss.getGunRight(), mBossHeadTop);
                        attack.setSwitch(true);
                        break;
                    }
                }
            }
        }

        //보스3 1단계 공격과 패드의 충돌을 체크한다.
        public void checkBossAttack1_Collision(){
            // Swept test against the pad top, with a multiplier of 3 under length-up, then a
            // horizontal check against the pad's hit points. A hit costs 2 HP, or 4 for an angry
            // shot, flashes the pad and frees the shot.
            int speed_YUp=(mItemState.getItemState_LengthUp()) ? 3 : 1;

            for(NormalBoss3_Attack1 _1 : mBossAttack1){
                if(_1.getSwitch()){
                    if((_1.getBottom() >= mPadTop) && (_1.getBottom()-(_1.getSpeedY()*speed_YUp) <= mPadTop)){
                        if (_1.getRight() >= mPad.getLeftHitPoint() && _1.getLeft() <= mPad.getRightHitPoint()) {
                            if(!_1.getAngrySwitch()){
                                mHP-=2;
                            } else {
                                mHP-=4;
                            }
                            mPad.setAlphaSwitch(true);
                            mPad.setAlphaIndex123(0);
                            //*******파괴 그림 가져옴*******
                            boom2_2(mPad.getX(), mPad.getY());
                            _1.setSwitch(false);
                        }
                    }
                }
            }
        }
        //보스 2단계 공격 실행 (왼쪽, 오른쪽 순서로 한 발씩)
        public void bossAttack2(){
            // Launches one missile from the left launcher and one from the right into the first
            // two idle slots; the attack task calls this every tick until the pool is full.
            NormalBoss3_Attack2[] mBossAttack2 = NormalBossStage3_SurfaceView.this.mBossAttack2;
            boolean isRight=false;
            for(NormalBoss3_Attack2 _2 : mBossAttack2){
                if(!_2.getSwitch()){
                    if(isRight){
                        _2.setXY(mBoss.getMissileRight(), mBoss.getMissileY());
                        _2.setSwitch(true);
                        break;
                    } else {
                        _2.setXY(mBoss.getMissileLeft(), mBoss.getMissileY());
                        _2.setSwitch(true);
                        isRight=true;
                    }
                }
            }
        }
        //보스3 2단계 공격과 패드의 충돌을 체크한다.
        public void checkBossAttack2_Collision(){
            // Only missiles whose fire count has reached 300 can hit; a hit costs 4 HP.
            int speed_YUp=(mItemState.getItemState_LengthUp()) ? 3 : 1;

            for(NormalBoss3_Attack2 _2 : mBossAttack2){
                if(_2.getFireCount()>=300){
                    if(_2.getSwitch()) {
                        if ((_2.getBottom() >= mPadTop) && (_2.getBottom() - (_2.getSpeedY() * speed_YUp) <= mPadTop)) {
                            if (_2.getRight() >= mPad.getLeftHitPoint() && _2.getLeft() <= mPad.getRightHitPoint()) {
                                mHP -= 4;
                                mPad.setAlphaSwitch(true);
                                mPad.setAlphaIndex123(0);
                                //*******파괴 그림 가져옴*******
                                boom2_2(mPad.getX(), mPad.getY());
                                _2.setSwitch(false);
                            }
                        }
                    }
                }
            }
        }
        //보스 3단계 무기 연사 1단계 공격 실행
        public void bossAttack3_1(){
            // Fills up to ten idle slots per volley: the first five from the left launcher, the
            // next five from the right, with horizontal speeds rising from 1 to 3 times a tenth of
            // a radius. Example: radius 30 gives 3, 4.5, 6, 7.5 and 9. The angry colour applies
            // from 66666 HP down, as for the gun.
            NormalBoss3_Attack3_1[] mBossAttack3_1=NormalBossStage3_SurfaceView.this.mBossAttack3_1;
            //발사순서 인자
            int count=0;
            for(NormalBoss3_Attack3_1 _3_1: mBossAttack3_1){
                if(mBossHP_Num <= 66666 && !_3_1.getAngrySwitch()){
                    _3_1.setAngrySwitch(true);
                    _3_1.setColor(Color.MAGENTA);
                }

                if(!_3_1.getSwitch()){
                    if(count >= 0 && count <=  4){
                        _3_1.setXY(mBoss.getMissileLeft(),mBoss.getMissileY(),true);
                        _3_1.setSwitch(true);
                    } else if(count >= 5 && count <= 9){
                        _3_1.setXY(mBoss.getMissileRight(),mBoss.getMissileY(),false);
                        _3_1.setSwitch(true);
                    } else break;
                    switch(count) {
                        case 0: case 5:
                            _3_1.setSpeedX((mBallRadius/10f));  //1
                            break;
                        case 1: case 6:
                            _3_1.setSpeedX((mBallRadius/10f)*1.5f); //1.5
                            break;
                        case 2: case 7:
                            _3_1.setSpeedX((mBallRadius/10f)*2.0f); //2
                            break;
                        case 3: case 8:
                            _3_1.setSpeedX((mBallRadius/10f)*2.5f); //2.5
                            break;
                        case 4: case 9:
                            _3_1.setSpeedX((mBallRadius/10f)*3.0f); //3
                            break;
                    }
                    ++count;
                }
            }
        }

        public void checkBossAttack3_1_Collision(){
            for(NormalBoss3_Attack3_1 _3_1 : mBossAttack3_1){
                // A shot hits when its center is within two ball radii of the pad center. Example:
                // offsets of 30 and 40 give a distance of 50, inside 60 for a radius of 30. A hit
                // costs 3 HP, or 6 when angry.
                float gapX=mPad.getX()-_3_1.getX();
                float gapY=mPad.getY()-_3_1.getY();
                float gap= (float)Math.sqrt((double)((gapX*gapX) + (gapY*gapY)));
                if(_3_1.getSwitch() && mBallRadius*2>gap){
                    if(!_3_1.getAngrySwitch()){
                        mHP-=3;
                    } else {
                        mHP-=6;
                    }
                    mPad.setAlphaSwitch(true);
                    mPad.setAlphaIndex123(0);
                    //*******파괴 그림 가져옴*******
                    boom2_2(mPad.getX(), mPad.getY());
                    _3_1.setSwitch(false);
                }
            }
        }

        //보스 3단계 무기 눈빔 2단계 공격 실행
        public void bossAttack3_2(){
            // Places one blast at the body's center X and current body top in the first idle slot.
            NormalBoss3_Attack3_2[] mBossAttack3_2=NormalBossStage3_SurfaceView.this.mBossAttack3_2;
            for(NormalBoss3_Attack3_2 _3_2 : mBossAttack3_2){
                if(!_3_2.getSwitch()){
                    _3_2.setXY(mBoss.getBodyX(),mBossBodyTop);
                    _3_2.setSwitch(true);
                    break;
                }
            }
        }

        public void checkBossAttack3_2_Collision(float avgX, float avgY){
            // Called once per detonation; the pad loses 5 HP if its center is within 6 ball radii
            // of the blast, and no shot is freed here.
            float gapX=mPad.getX()-avgX;
            float gapY=mPad.getY()-avgY;
            float gap= (float)Math.sqrt((double)((gapX*gapX) + (gapY*gapY)));
            if(mBallRadius*6>=gap){
                mHP-=5;
                if(mSound!=null) mSound.padHitSound(mSoundEffect);
                mPad.setAlphaSwitch(true);
                mPad.setAlphaIndex123(0);
            }
        }

        /**
         * With reduce set, subtracts the damage from boss HP, plays a hit sound and rolls an item
         * drop at the spot; then arms up to 15 idle particles at that point, or only as many as
         * are idle. The pad bounce passes reduce false, so it only shows particles.
         */
        public void boom1(float avgX, float avgY, int _changeDirection, int bossAttack, boolean reduce){
            if(reduce){
                mBossHP_Num-=bossAttack;
                if(mSound!=null) mSound.defaultHitSound(mRan.nextInt(3),mSoundEffect);
                setItemPercent(avgX, avgY);
            }
            int boom1Count=0;
            for(Boom1 _1 : mBoom1){
                if(!_1.getCollisionCheck()){
                    _1.setLocationAndSpeedXY(avgX, avgY);
                    _1.setDirection(_changeDirection);
                    _1.setCollisionCheck(true);
                    ++boom1Count;
                }
                if(boom1Count >= 15) break;
            }
        }

        /**
         * Deals meteor damage on each call and rolls an item drop, then arms one idle explosion.
         */
        public void boom2_1(float avgX, float avgY) {
            mBossHP_Num -= mMeteorDamage;
            if (mMeteorBoomCount == 0 && mSound!=null) mSound.meteorHitSound(mRan.nextInt(2),mSoundEffect);
            setItemPercent(avgX,avgY);
            for (Boom2 _2_1 : mBoom2) {
                if (!_2_1.getCollisionCheck()) {
                    _2_1.setXY(avgX,avgY);
                    _2_1.setCollisionCheck(true);
                    break;
                }
            }
            ++mMeteorBoomCount;
            if (mMeteorBoomCount >= 10) {
                mMeteorBoomCount = 0;
            }
        }

        /**
         * Pad-hit effect: a sound and one black-and-white explosion.
         */
        public void boom2_2(float avgX, float avgY) {
            if(mSound!=null) mSound.padHitSound(mSoundEffect);
            for (Boom2 _2_2 : mBoom3) {
                if (!_2_2.getCollisionCheck()) {
                    _2_2.setXY(avgX, avgY);
                    _2_2.setCollisionCheck(true);
                    break;
                }
            }
        }

        /**
         * Death-sequence explosion that may drop a coin: rolls 0–5 give item 3, 6–35 item 1, 36–69
         * item 2 and 70–99 nothing, so about 6%, 30%, 34% and 30%.
         */
        public void boom2_3(float avgX, float avgY) {
            int tempNum = mRan.nextInt(100);
            if (tempNum <= 5) {
                itemLocationSet(avgX, avgY, 3);
            } else if (tempNum >= 6 && tempNum <= 35) {
                itemLocationSet(avgX, avgY, 1);
            } else if (tempNum >= 36 && tempNum <= 69) {
                itemLocationSet(avgX, avgY, 2);
            }
            for (Boom2 _2_3 : mBoom2) {
                if (!_2_3.getCollisionCheck()) {
                    _2_3.setXY(avgX, avgY);
                    _2_3.setCollisionCheck(true);
                    break;
                }
            }
        }

        /**
         * Arms up to 10 idle body-blast particles, all with direction kind 5.
         */
        public void boom3_Boss(float avgX, float avgY){
            int boomKind=5;
            int boom1Count=0;
            for(Boom1 _1 : mBoom4_Boss){
                if(!_1.getCollisionCheck()){
                    _1.setLocationAndSpeedXY(avgX, avgY);
                    _1.setDirection(boomKind);
                    _1.setCollisionCheck(true);
                    ++boom1Count;
                }
                if(boom1Count >= 10) break;
            }
        }

        /**
         * Arms every idle pad particle at once with a random direction from 1 to 5; skillRunner
         * waits for all of them to go idle.
         */
        public void boom3_Pad(float avgX, float avgY){
            int boomKind=0;
            for(Boom1 _1 : mBoom4_Pad){
                if(!_1.getCollisionCheck()){
                    //방향 1~5 중 무작위
                    boomKind=mRan.nextInt(5)+1;
                    _1.setLocationAndSpeedXY(avgX, avgY);
                    _1.setDirection(boomKind);
                    _1.setCollisionCheck(true);
                }
            }
        }

        /**
         * Rolls 0 to mItemPercent-1: 5, 10, 15, 20 and 25 drop items 4 to 8 (meteor, size-up,
         * magnet, length-up, arrow); other rolls under 100 roll again for a coin, 0–5 item 3, 6–35
         * item 1, 36–59 item 2. Example: at the default 70 each power item has a 1 in 70 chance;
         * at 300 under meteor, rolls of 100 and up, two thirds of them, drop nothing.
         */
        public void setItemPercent(float avgX, float avgY) {
            int tempNum = mRan.nextInt(mItemPercent);
            switch (tempNum) {
                case 5:
                    itemLocationSet(avgX,avgY,4);
                    break;
                case 10:
                    itemLocationSet(avgX,avgY,5);
                    break;
                case 15:
                    itemLocationSet(avgX,avgY,6);
                    break;
                case 20:
                    itemLocationSet(avgX,avgY,7);
                    break;
                case 25:
                    itemLocationSet(avgX,avgY,8);
                    break;
                default:
                    if (tempNum >= 100){
                        return;
                    }
                    tempNum=mRan.nextInt(100);
                    if (tempNum <= 5) {
                        itemLocationSet(avgX,avgY,3);
                    } else if (tempNum >= 6 && tempNum <= 35) {
                        itemLocationSet(avgX,avgY,1);
                    }else if (tempNum >= 36 && tempNum <= 59) {
                        itemLocationSet(avgX,avgY,2);
                    }
                    break;
            }
        }

        /**
         * Starts the item in the first idle slot of the 50; with none idle the drop is lost.
         */
        public void itemLocationSet(float avgX, float avgY, int _itemNumber){
            for(ItemDraw _draw : mItemDraw){
                if(!_draw.getDrawCheck()){
                    _draw.setItemNumber(_itemNumber);
                    _draw.setXY(avgX, avgY);
                    _draw.setDrawCheck(true);
                    break;
                }
            }
        }


        /**
         * Catches falling items: under magnet an item within 3 ball radii of the pad center on
         * both axes is taken; otherwise the same swept test as the ball, with the multiplier 1, 3
         * or 10. Items 1 to 3 add 1, 5 or 10 coins, items 4 to 8 add 10 seconds to an item timer,
         * and size-up also lifts the ball 3 radii.
         */
        public void checkItemCollision()
        {
            //패드와 아이템의 중앙이 가까우면 먹는다.
            int mLengthUp;
            if (mItemState.getItemState_LengthUp())
            {
                mLengthUp = 10;
            }
            else
            {
                if (mPadY_Location != 0) {
                    mLengthUp = 3;
                } else
                    mLengthUp = 1;
            }

            for (ItemDraw itemdraw : mItemDraw) {
                if(mItemState.getItemState_Magnet())//물체 자석같이 끌어당기기
                {
                    if (itemdraw.getDrawCheck() && mPad.getX()<=itemdraw.getX()+mBallRadius*3
                        && mPad.getX()>=itemdraw.getX()-mBallRadius*3 && mPad.getY()<=itemdraw.getY()+mBallRadius*3
                        && mPad.getY()>=itemdraw.getY()-mBallRadius*3 )
                    {
                        switch (itemdraw.getItemNumber())
                        {
                            case 0:
                                break;
                            case 1:
                                mCoin+=1;
                                break;
                            case 2:
                                mCoin+=5;
                                break;
                            case 3:
                                mCoin+=10;
                                break;
                            case 4:
                                mItemTimer_Meteor += 10;
                                break;
                            case 5:
                                mItemTimer_SizeUp += 10;
                                mBall.setY(mBall.getY()-mBallRadius*3);
                                break;
                            case 6:
                                mItemTimer_Magnet+=10;
                                break;
                            case 7:
                                mItemTimer_LengthUp+=10;
                                break;
                            case 8:
                                mItemTimer_ArrowFire+=10;
                                break;
                        }
                        // Labels are refreshed on the UI thread right away instead of waiting for
                        // mTask's next tick.
                        runOnUiThread(new Runnable(){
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
                        itemdraw.setDrawCheck(false);
                        if(mSound !=null)
                        {
                            // Numbers 3 and below are coins and get the coin sound.
                            if(itemdraw.getItemNumber()<=3)
                                mSound.itemEatSound(1,mSoundEffect);//코인을 먹을 때
                            else
                                mSound.itemEatSound(0,mSoundEffect);//아이템을 먹을 때
                        }

                    }

                }
                else
                {
                    if (itemdraw.getDrawCheck() && itemdraw.getBottom() >= mPadTop && itemdraw.getBottom() - itemdraw.getSpeedY() * mLengthUp <= mPadTop && itemdraw.getRight() >= mPadLeft && itemdraw.getLeft() <= mPadRight) {
                        //mLengthUp을 곱해준것은 속도가 빨라지면 놓쳤다고 판단되어지기 때문에 길이를 연장하여 계산

                        switch (itemdraw.getItemNumber()) {
                            case 0:
                                break;
                            case 1:
                                mCoin+=1;
                                break;
                            case 2:
                                mCoin+=5;
                                break;
                            case 3:
                                mCoin+=10;
                                break;
                            case 4:
                                mItemTimer_Meteor += 10;
                                break;
                            case 5:
                                mItemTimer_SizeUp += 10;
                                mBall.setY(mBall.getY()-mBallRadius*3);
                                break;
                            case 6:
                                mItemTimer_Magnet+=10;
                                break;
                            case 7:
                                mItemTimer_LengthUp+=10;
                                break;
                            case 8:
                                mItemTimer_ArrowFire+=10;
                                break;
                        }
                        runOnUiThread(new Runnable(){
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
                        itemdraw.setDrawCheck(false);
                        if(mSound !=null)
                        {
                            if(itemdraw.getItemNumber()<=3)
                                mSound.itemEatSound(1,mSoundEffect);//코인을 먹을 때
                            else
                                mSound.itemEatSound(0,mSoundEffect);//아이템을 먹을 때
                        }
                    }
                }

            }

        }

        /**
         * Turns each item effect on or off when its timer crosses between 0 and 1 or more,
         * comparing the timer with the stored ItemState so each change is applied once. Magnet
         * also steers items every frame while active.
         */
        public void itemState_ShowAndApply()
        {
            if (mItemTimer_Meteor >= 1) {
                if( !mItemState.getItemState_Meteor() )
                {
                    ViewAlpha.setOnUiThread(NormalBossStage3_SurfaceView.this, 1f, mItemImage_Meteor, mItemText_Meteor);
                    // Meteor raises the drop roll bound to 300, lowering every drop chance while
                    // it lasts.
                    mItemPercent = 300;
                    mBall.setItemState_Meteor(true);
                    mItemState.setItemState_Meteor(true);
                }
            } else {
                if( mItemState.getItemState_Meteor() ) //전에 Meteor 가 참이였다가 거짓이 된 것.
                {
                    ViewAlpha.setOnUiThread(NormalBossStage3_SurfaceView.this, 0f, mItemImage_Meteor, mItemText_Meteor);
                    mItemPercent = mSP.getInt("Item Percent", 70);
                    mBall.setItemState_Meteor(false);
                    mItemState.setItemState_Meteor(false);
                }
            }

            if (mItemTimer_SizeUp >= 1) {
                if (!mItemState.getItemState_SizeUp()) {
                    ViewAlpha.setOnUiThread(NormalBossStage3_SurfaceView.this, 1f, mItemImage_SizeUp, mItemText_SizeUp);
                    // Size-up triples the ball's radius. Example: 27 becomes 81, and the end
                    // restores 27.
                    mBall.setRadius(mBallRadius * 3);
                    mBall.setItemState_SizeUp(true);
                    mItemState.setItemState_SizeUp(true);
                }
            } else {
                if (mItemState.getItemState_SizeUp())
                {
                    ViewAlpha.setOnUiThread(NormalBossStage3_SurfaceView.this, 0f, mItemImage_SizeUp, mItemText_SizeUp);
                    mBall.setRadius(mBallRadius);
                    mBall.setItemState_SizeUp(false);
                    mItemState.setItemState_SizeUp(false);

                }
            }

            if (mItemTimer_Magnet >= 1) {
                if ( !mItemState.getItemState_Magnet() ) {

                    // On activation every item gets a speed of one radius per axis; each frame the
                    // sign points it toward the pad, and it snaps to the pad's coordinate once
                    // within 3 radii.
                    for(ItemDraw items : mItemDraw)
                        items.setSpeedXY(mBallRadius,mBallRadius);
                    ViewAlpha.setOnUiThread(NormalBossStage3_SurfaceView.this, 1f, mItemImage_Magnet, mItemText_Magnet);
                    mItemState.setItemState_Magnet(true);
                }
                for(ItemDraw itemdraw : mItemDraw)
                {
                    if(itemdraw.getDrawCheck())
                    {
                        if (mPad.getX() > itemdraw.getX())//중앙을 말하는 것
                            itemdraw.setSpeedX(mBallRadius);
                        else if (mPad.getX() < itemdraw.getX())
                            itemdraw.setSpeedX(0-mBallRadius);
                        if (mPad.getX()<=itemdraw.getX()+mBallRadius*3 && mPad.getX()>=itemdraw.getX()-mBallRadius*3 )
                        {
                            itemdraw.setX(mPad.getX());
                        }

                        if (mPad.getY() > itemdraw.getY())//중앙을 말하는 것
                            itemdraw.setSpeedY(mBallRadius);
                        else if (mPad.getY() < itemdraw.getY())
                            itemdraw.setSpeedY(0-mBallRadius);
                        if (mPad.getY()<=itemdraw.getY()+mBallRadius*3 && mPad.getY()>=itemdraw.getY()-mBallRadius*3 )
                        {
                            itemdraw.setY(mPad.getY());
                        }
                    }
                }
            } else {
                if (mItemState.getItemState_Magnet()) {

                    for (ItemDraw items : mItemDraw)
                    {
                        // On end, items return to the default fall of a third of a radius straight
                        // down.
                        items.setSpeedXY(0,mBallRadius/3);//기본 값
                    }
                    ViewAlpha.setOnUiThread(NormalBossStage3_SurfaceView.this, 0f, mItemImage_Magnet, mItemText_Magnet);
                    mItemState.setItemState_Magnet(false);

                }
            }

            if (mItemTimer_LengthUp >= 1) {
                if ( !mItemState.getItemState_LengthUp() ) {
                    // Length-up triples the pad width around its center and resets it to the
                    // resting height; onTouch then lets it move vertically.
                    mPad.setLeftRight(mPad.getX() - mPadHalfWidth *3,mPad.getX() + mPadHalfWidth *3,12f);
                    mPad.setTopBottom(mPadBasicTop,mPadBasicBottom);
                    ViewAlpha.setOnUiThread(NormalBossStage3_SurfaceView.this, 1f, mItemImage_LengthUp, mItemText_LengthUp);
                    mItemState.setItemState_LengthUp(true);
                }
            } else {
                if (mItemState.getItemState_LengthUp())
                {
                    mPad.setLeftRight(mPad.getX() - mPadHalfWidth ,mPad.getX() + mPadHalfWidth,4f);

                    // The end restores normal width and the starting resting height, dropping any
                    // button movement made before.
                    mPadBasicTop=mPadBasicTopBackup;
                    mPadBasicBottom=mPadBasicBottomBackup;
                    ViewAlpha.setOnUiThread(NormalBossStage3_SurfaceView.this, 0f, mItemImage_LengthUp, mItemText_LengthUp);
                    mItemState.setItemState_LengthUp(false);
                }
            }

            if (mItemTimer_ArrowFire >= 1) {
                if ( !mItemState.getItemState_ArrowFire() ) {
                    ViewAlpha.setOnUiThread(NormalBossStage3_SurfaceView.this, 1f, mItemImage_ArrowFire, mItemText_ArrowFire);

                    // Only the flag changes; the arrow timer reads it to fire.
                    mItemState.setItemState_ArrowFire(true);
                }
            } else {
                if (mItemState.getItemState_ArrowFire())
                {
                    ViewAlpha.setOnUiThread(NormalBossStage3_SurfaceView.this, 0f, mItemImage_ArrowFire, mItemText_ArrowFire);

                    mItemState.setItemState_ArrowFire(false);
                }
            }

        }



        /**
         * Per-frame skill work. Skill 1 checks its projectiles against the boss. Skill 2 raises
         * the launched pad by an accelerating step until it hits the boss or leaves the top of the
         * screen, then waits for every pad particle to go idle before restoring the pad and
         * ending. Skill 3 runs the wall, pad and boss checks for its four balls.
         */
        public void skillRunner() {

            if (mSkill1_Equip) //스킬1을 사용한다면 실행할 구문
            {
                checkBossCollision_Skill1();
            } else if (mSkill2_Equip && mSkill2_Switch) //스킬2를 사용한다면 실행할 구문
            {
                // The rise continues while the pad top is above -1 and not exactly 0. Example:
                // with steps of 1, 2, 3 and so on, the pad has risen n(n+1)/2 px after n frames,
                // so a 1500 px climb takes about 55 frames.
                if (mPadTop > -1 && mPadTop != 0) //화면 밖으로 나가기 전까지 사용해야 하는 구문

                {

                    //장패 속도만큼 패드를 위로 올린다.
                    mPad.setTopBottom(mPadTop - mSkill2_Speed, mPadBottom - mSkill2_Speed);

                    //장패가 실행되면서 보스와 충돌했는지 여부를 알아내기 위한 구문
                    checkBossCollision_Skill2();

                    //장패가 보스와 충돌했다면
                    if (mSkill2_BossCollisionSwitch) {

                        //아직 충돌 상태인 방해기의 개수를 센다.
                        int i = 0;

                        // Counts pad particles still active; the launch ends only when none
                        // remain.
                        for (Boom1 b : mBoom4_Pad) {
                            if (b.getCollisionCheck()) {
                                i++;
                            }
                        }

                        //해당 조건식은 장패 스킬 사용으로 인해 방해기가 설치되었던 부분이 모두 파괴되었는지를 감지하기 위한 처리이다.
                        if (i == 0) {

                            mSkill2_BossCollisionSwitch = false; //장패 보스 충돌 여부
                            mSkill2_Switch = false; //장패 사용 여부 -> 장패 사용이 끝났기 때문에 false 처리를 한다.

                            mPad.setTopBottom(mPad.getTopBackup(), mPad.getBottomBackup());
                            NormalBossStage3_SurfaceView.this.skill2_End(); //장패사용 후 사용했던 기능들을 원래 값으로 리셋 시켜주는 함수 호출
                        }
                    }

                    //장패에 의해 보스와 충돌이 없었다면
                    if (!mSkill2_BossCollisionSwitch) {

                        //스킬2 버튼이 오른것을 판정하기 위한 mSkill2_Speed값은 상승이 되야하기 때문에
                        //mSkill2_BossCollisionSwitch 값이 false일때만 값이 증가되도록 구문안에 넣음
                        mSkill2_Speed++;
                    }
                }

                //패드가 화면 밖으로 나갔다면
                else if (!mSkill2_BossCollisionSwitch) {
                    //패드가 장패 스킬을 사용 후 올라갔다가 내려가기 위한 처리

                    if (mPadTop < -1 && mPadTop != 0) //절대로 딱 맞아떨어지지 않기 때문에 값에 약간의 유동성을 주기 위한 처리
                    {
                        // The pad left the top without touching the boss: a burst at the top edge
                        // and the pad pinned at 0.
                        if (mSound != null) {
                            mSound.skill2_CollisionSound(mSoundEffect); //장패 충돌 사운드
                        }
                        boom3_Pad(mPad.getX(), 0);
                        mSkill2_Speed = 0; //장패 상승 속도를 초기화 시킨다.

                        mPad.setTop(0); //범위를 벗어나기 때문에 top 값을 0으로 고정
                        mPad.setBottom(mPadHalfHeight * 2 + 0); //bottom 값은 패드 높이로 고정
                    }

                    // The pad stays pinned at the top each frame until the particles finish.
                    mPad.setTop(0);
                    mPad.setBottom(mPadHalfHeight * 2 + 0);

                    int i = 0;

                    for (Boom1 b : mBoom4_Pad) {
                        if (b.getCollisionCheck()) {
                            i++;
                        }
                    }

                    //해당 조건식은 장패 스킬 사용으로 인해 방해기가 설치되었던 부분이 모두 파괴되었는지를 감지하기 위한 처리이다.
                    if (i == 0) {

                        // No boss damage is dealt on this path.
                        mSkill2_Switch = false; //장패 사용 여부 -> 장패 사용이 끝났기 때문에 false 처리를 한다.

                        mPad.setTopBottom(mPad.getTopBackup(), mPad.getBottomBackup());
                        NormalBossStage3_SurfaceView.this.skill2_End(); //장패사용 후 사용했던 기능들을 원래 값으로 리셋 시켜주는 함수 호출
                    }

                }
            }
            else if(mSkill3_Equip && mSkill3_Switch) {

                //공이 벽과의 충돌을 감지하고 처리하기위한 함수 호출(옆면 좌,우)(윗면, 아랫면)
                checkWallCollision_Skill3();

                //공을 패드가 쳤는지 안쳤는지 감지하기 위한 함수
                checkPadCollision_Skill3();

                //스킬3 공이 보스와 충돌했는지를 감지하기 위한 함수
                checkBossCollision_Skill3();
            }

        }

        /**
         * Bounces skill-3 balls off all four edges, the bottom included, so they are not lost off
         * the screen.
         */
        public void checkWallCollision_Skill3() {
            for (Skill3 s : mSkill3) {

                if (s.getLeft() <= 0 && s.getSpeedX() <= 0 || s.getRight() >= mScreenWidth && s.getSpeedX() >= 0) {
                    s.setSpeedX(-s.getSpeedX());
                }

                if (s.getTop() <= 0 && s.getSpeedY() < 0 || s.getBottom() >= mScreenHeight && s.getSpeedY() > 0) {
                    s.setSpeedY(-s.getSpeedY());
                }
            }
        }

        /**
         * Same swept pad test and sideways nudge as the main ball, without the vertical speed-up.
         */
        public void checkPadCollision_Skill3() {

            for (Skill3 s : mSkill3) {

                int touchSpeed = 0; //터치 속도에 어느정도 상승값을 주기 위한 변수

                if(mItemState.getItemState_LengthUp()) {
                    touchSpeed = 10; //길이 증가 아이템을 사용했다면 상승값을 크게한다.
                }
                else {
                    if (mPadY_Location != 0) { //그게 아니라면 패드 위치에 따라서 유동적으로 변환되는 상승값 처리
                        touchSpeed = 3;
                    } else {
                        touchSpeed = 1;
                    }
                }

                //현재 공의 y축 좌표가 패드의 위치보다 같거나 클 경우라면 (여기에 speedY값을 빼줌으로 한 프레임 전 튕겨질 y좌표로 변경이가능한데 그 값이 패드와 부딪히는 값이 나오면 공은 y축이 반대로 가게끔 함)
                if (s.getBottom() >= mPadTop && s.getBottom() - s.getSpeedY() * touchSpeed <= mPadTop &&
                        mPadLeft <= s.getRight() && mPadRight >= s.getLeft()) {
                    s.setSpeedY(-s.getSpeedY());

                    if (mPadLeft <= s.getRight()) {
                        if (mPad.getLeftSpeedSet() >= s.getX()) {

                            if(s.getSpeedX() > -mBallRadius * 1.5f) { //최대 속도 제한 코드
                                //터치한 부분의 왼쪽방향으로 공이 향하게 된다. 단 이부분에서 speedX값을 더 줄여 강하게 처리하였음
                                s.setSpeedX((s.getSpeedX() -mBallRadius/3));
                            }
                            else if(s.getSpeedX() < -mBallRadius * 1.5f) { //더이상 좌측으로 가속이 붙으면 제한해준다.
                                s.setSpeedX(-mBallRadius * 1.5f);
                            }
                        }
                    }

                    if (mPadRight >= s.getLeft()) {
                        if (mPad.getRightSpeedSet() <= s.getX()) {

                            if(s.getSpeedX() < mBallRadius * 1.5f) { //최대 속도 제한 코드
                                //터치한 부분의 오른쪽방향으로 공이 향하게 된다. 단 이부분에서 speedX값을 더 줄여 강하게 처리하였음
                                s.setSpeedX((s.getSpeedX() +mBallRadius/3));
                            }
                            else if(s.getSpeedX() > mBallRadius * 1.5f) { //더이상 우측으로 가속이 붙으면 제한해준다.
                                s.setSpeedX(mBallRadius * 1.5f);
                            }

                        }
                    }
                }
            }
        }

        /**
         * Same edge tests as the main ball against head and body; each hit subtracts the fixed
         * skill-3 damage with a sound, with no particles or item drop.
         */
        public void checkBossCollision_Skill3() {
            for (Skill3 s : mSkill3) {

                //머리 아래쪽 업데이트 전 공과 부딪혔다면 적용시키기 위한 분기문
                if (s.getTop() - s.getSpeedY() > mBossHeadBottom && s.getRight() > mBossHeadLeft &&
                        s.getLeft() < mBossHeadRight && s.getTop() < mBossHeadBottom &&
                        s.getBottom() > mBossHeadBottom) {
                    s.setSpeedY(-s.getSpeedY());
                    if (mSound != null) {
                        mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect); //기본 사운드 처리
                    }
                    mBossHP_Num -= mSkill3_Damage;
                }

                //머리 위쪽 업데이트 전 공과 부딪혔다면 적용시키기 위한 분기문
                if (s.getBottom() - s.getSpeedY() < mBossHeadTop && s.getRight() > mBossHeadLeft &&
                        s.getLeft() < mBossHeadRight && s.getTop() < mBossHeadTop &&
                        s.getBottom() > mBossHeadTop) {
                    s.setSpeedY(-s.getSpeedY());
                    if (mSound != null) {
                        mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect); //기본 사운드 처리
                    }
                    mBossHP_Num -= mSkill3_Damage;
                }

                //머리 좌측 업데이트 전 공과 부딪혔다면 적용시키기 위한 분기문
                if (s.getRight() - s.getSpeedX() < mBossHeadLeft && s.getRight() > mBossHeadLeft &&
                        s.getLeft() < mBossHeadLeft && s.getTop() < mBossHeadBottom &&
                        s.getBottom() > mBossHeadTop) {
                    s.setSpeedX(-s.getSpeedX());
                    if (mSound != null) {
                        mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect); //기본 사운드 처리
                    }
                    mBossHP_Num -= mSkill3_Damage;
                }

                //머리 우측 업데이트 전 공과 부딪혔다면 적용시키기 위한 분기문
                if (s.getLeft() - s.getSpeedX() > mBossHeadRight && s.getRight() > mBossHeadRight &&
                        s.getLeft() < mBossHeadRight && s.getTop() < mBossHeadBottom &&
                        s.getBottom() > mBossHeadTop) {
                    s.setSpeedX(-s.getSpeedX());
                    if (mSound != null) {
                        mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect); //기본 사운드 처리
                    }
                    mBossHP_Num -= mSkill3_Damage;
                }

                //바디 아래쪽 업데이트 전 공과 부딪혔다면 적용시키기 위한 분기문
                if (s.getTop() - s.getSpeedY() > mBossBodyBottom && s.getRight() > mBossBodyLeft &&
                        s.getLeft() < mBossBodyRight && s.getTop() < mBossBodyBottom &&
                        s.getBottom() > mBossBodyBottom) {
                    s.setSpeedY(-s.getSpeedY());
                    if (mSound != null) {
                        mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect); //기본 사운드 처리
                    }
                    mBossHP_Num -= mSkill3_Damage;
                }

                //바디 위쪽 업데이트 전 공과 부딪혔다면 적용시키기 위한 분기문
                if (s.getBottom() - s.getSpeedY() < mBossBodyTop && s.getRight() > mBossBodyLeft &&
                        s.getLeft() < mBossBodyRight && s.getTop() < mBossBodyTop &&
                        s.getBottom() > mBossBodyTop) {
                    s.setSpeedY(-s.getSpeedY());
                    if (mSound != null) {
                        mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect); //기본 사운드 처리
                    }
                    mBossHP_Num -= mSkill3_Damage;
                }

                //바디 좌측 업데이트 전 공과 부딪혔다면 적용시키기 위한 분기문
                if (s.getRight() - s.getSpeedX() < mBossBodyLeft && s.getRight() > mBossBodyLeft &&
                        s.getLeft() < mBossBodyLeft && s.getTop() < mBossBodyBottom &&
                        s.getBottom() > mBossBodyTop) {
                    s.setSpeedX(-s.getSpeedX());
                    if (mSound != null) {
                        mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect); //기본 사운드 처리
                    }
                    mBossHP_Num -= mSkill3_Damage;
                }

                //바디 우측 업데이트 전 공과 부딪혔다면 적용시키기 위한 분기문
                if (s.getLeft() - s.getSpeedX() > mBossBodyRight && s.getRight() > mBossBodyRight &&
                        s.getLeft() < mBossBodyRight && s.getTop() < mBossBodyBottom &&
                        s.getBottom() > mBossBodyTop) {
                    s.setSpeedX(-s.getSpeedX());
                    if (mSound != null) {
                        mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect); //기본 사운드 처리
                    }
                    mBossHP_Num -= mSkill3_Damage;
                }
            }
        }


        // Creates every game object and lays out the bars and item labels for the given view size.
        public void readyObject1(int width, int height) {
            // Everything scales from the ball radius, a fortieth of the shorter side. Example:
            // 1080 by 2160 gives a radius of 27, a boss size of 540 and a boss image of 810 px.
            mObjectList = new ArrayList<>();
            // The division is integer, so 1080/40 yields 27 with no fraction.
            mBallRadius = width < height ? width / 40 : height / 40;
            int bossSize = (width > height ? width / 20 : height / 20) * 5;
            float bossImageSize = bossSize * 1.5f;
            int bossImageSizeInt = (int) bossImageSize;
            ImageSetting setting = new ImageSetting(getResources(), mBallRadius, bossImageSizeInt,
                    bossImageSizeInt, mScreenWidth, mScreenHeight, "Normal Boss 3");
            float screenHeight = height;
            mBoss = new NormalBoss3(setting, mBallRadius, width, height,
                    mScreenWidth / 2, screenHeight, bossImageSize, bossImageSize);
            mBackground = setting.getNormalBoss3_ScreenImage();
            mBackgroundHeight = mBackground.getHeight();
            mObjectList.add(mBoss);

            mPaint = new Paint();
            mPaint.setAntiAlias(true);
            mPaint.setColor(Color.WHITE);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setTextSize(mBallRadius * 2f);
            mPaint.setTextAlign(Paint.Align.CENTER);

            float centerX = width / 2;
            float ballStartY = screenHeight / 1.5f;
            mBall = new Ball(setting, mBallRadius, mSP.getInt("Ball Color", Color.WHITE), centerX, ballStartY);

            // Example: width 1080 gives a half width of 216, and a height of 2160 gives a half
            // height of 32.4 px.
            mPadHalfWidth = width / 5;
            float padHalfHeight = 0.015f * screenHeight;
            mPadHalfHeight = padHalfHeight;
            // The resting pad is centered 6 ball radii above the life text's top, so that view's
            // layout position decides the pad height.
            mPadBasicTop = mLifeShowText.getTop() - mBallRadius * 6f - padHalfHeight;
            mPadBasicBottom = mLifeShowText.getTop() - mBallRadius * 6f + padHalfHeight;
            mPadBasicTopBackup = mPadBasicTop;
            mPadBasicBottomBackup = mPadBasicBottom;
            mPadBasicTopLimit = mPadBasicTop - mBallRadius * 6f;
            mPadBasicBottomLimit = screenHeight;
            mPad = new Pad(setting, centerX - mPadHalfWidth, mPadBasicTop,
                    centerX + mPadHalfWidth, mPadBasicBottom, mBallRadius,
                    mSP.getInt("Pad Color", Color.WHITE),
                    mSP.getInt("Pad Hit Point Color", Color.BLUE),
                    mSP.getInt("Pad Side Color", Color.RED));

            // Every pool slot is created here, before the loop calls anything that walks the
            // pools.
            for (int i = 0; i < mBossAttack1.length; i++) {
                mBossAttack1[i] = new NormalBoss3_Attack1(mBallRadius, mScreenHeight);
            }
            for (int i = 0; i < mBossAttack2.length; i++) {
                mBossAttack2[i] = new NormalBoss3_Attack2(setting, mBallRadius, width, height);
            }
            for (int i = 0; i < mBossAttack3_1.length; i++) {
                mBossAttack3_1[i] = new NormalBoss3_Attack3_1(mBallRadius, width, height);
            }
            for (int i = 0; i < mBossAttack3_2.length; i++) {
                mBossAttack3_2[i] = new NormalBoss3_Attack3_2(mBallRadius, width, height);
            }
            for (int i = 0; i < mBoom1.length; i++) {
                mBoom1[i] = new Boom1(mBallRadius, mSP.getInt("Ball Color", Color.WHITE));
            }
            for (int i = 0; i < mBoom2.length; i++) {
                mBoom2[i] = new Boom2(mBallRadius, Color.RED, Color.YELLOW);
            }
            for (int i = 0; i < mBoom3.length; i++) {
                mBoom3[i] = new Boom2(mBallRadius, Color.BLACK, Color.WHITE);
            }
            for (int i = 0; i < mBoom4_Boss.length; i++) {
                // Body-blast particles are three times the radius, use white, gray and black, and
                // get half their default speed-minus value.
                mBoom4_Boss[i] = new Boom1(mBallRadius * 3f, 0);
                mBoom4_Boss[i].setColor(Color.WHITE, Color.GRAY, Color.BLACK);
                mBoom4_Boss[i].setColorIndex(3);
                mBoom4_Boss[i].setSpeedMinus(mBoom4_Boss[i].getSpeedMinus() / 2f);
            }
            // The pad explosion uses three colour thirds: white, gray, black.
            for (int i = 0; i < mBoom4_Pad.length; i++) {
                if (i <= 32) {
                    mBoom4_Pad[i] = new Boom1(mBallRadius * 2f, Color.WHITE);
                } else if (i >= 33 && i <= 66) {
                    mBoom4_Pad[i] = new Boom1(mBallRadius * 2f, Color.GRAY);
                } else if (i >= 67 && i <= 99) {
                    mBoom4_Pad[i] = new Boom1(mBallRadius * 2f, Color.BLACK);
                }
                mBoom4_Pad[i].setSpeedMinus(mBoom4_Pad[i].getSpeedMinus() / 2f);
            }
            for (int i = 0; i < mItemDraw.length; i++) {
                mItemDraw[i] = new ItemDraw(setting, mBallRadius, mScreenHeight);
            }
            for (int i = 0; i < mArrow.length; i++) {
                mArrow[i] = new Arrow(setting, mBallRadius);
            }

            if (mSkillState) {
                if (mSkill1_Equip) {
                    // Spread the skill objects outward from the center, alternating right and left.
                    float spacing = width / 15;
                    float leftX = centerX;
                    float rightX = leftX;
                    for (int i = 0; i < mSkill1.length; i++) {
                        // Example: width 1080 gives spacing 72, so index 0 sits at 540, 1 at 468,
                        // 2 at 612 and 3 at 396.
                        if (i == 0) {
                            mSkill1[i] = new Skill1(setting.getSkill1_Image(), centerX, screenHeight, mBallRadius);
                        } else if (i % 2 == 0) {
                            rightX += spacing;
                            mSkill1[i] = new Skill1(setting.getSkill1_Image(), rightX, screenHeight, mBallRadius);
                        } else {
                            leftX -= spacing;
                            mSkill1[i] = new Skill1(setting.getSkill1_Image(), leftX, screenHeight, mBallRadius);
                        }
                    }
                } else if (mSkill3_Equip) {
                    // Skill-3 balls sit at the four corners of a square 6 radii wide around the
                    // ball's start point, each with its own index from 1 to 4.
                    mSkill3[0] = new Skill3(setting.getSkill3_Image(),
                            centerX - mBallRadius * 3f, ballStartY - mBallRadius * 3f, mBallRadius, 1);
                    mSkill3[1] = new Skill3(setting.getSkill3_Image(),
                            centerX - mBallRadius * 3f, ballStartY + mBallRadius * 3f, mBallRadius, 2);
                    mSkill3[2] = new Skill3(setting.getSkill3_Image(),
                            centerX + mBallRadius * 3f, ballStartY - mBallRadius * 3f, mBallRadius, 3);
                    mSkill3[3] = new Skill3(setting.getSkill3_Image(),
                            centerX + mBallRadius * 3f, ballStartY + mBallRadius * 3f, mBallRadius, 4);
                }
            }

            // The boss HP bar max matches the 200000 reached in the intro fill; its width is the
            // boss size plus 6 radii.
            mBossHP_Bar.setMax(200000);
            mBossHP_Bar.setProgress(0);
            mBossHP_Bar.getLayoutParams().width = bossSize + (int) mBallRadius * 6;
            mBossHP_Bar.getLayoutParams().height = (int) (mBallRadius * 2f);
            mBossHP_Bar.requestLayout();

            // The HP bar max is the starting HP, so revivals that refill from the same preference
            // fill the bar.
            mHP_Bar.setMax(mHP);
            mHP_Bar.setProgress(mHP);
            mHP_Bar.getLayoutParams().width = (int) (mBallRadius * 15f);
            mHP_Bar.getLayoutParams().height = (int) (mBallRadius * 2f);
            mHP_Bar.requestLayout();

            if (mSkillState) {
                mMP_Bar.setAlpha(1f);
                mMP_Bar.setProgress(mMP);
                mMP_Bar.getLayoutParams().width = (int) (mBallRadius * 15f);
                mMP_Bar.getLayoutParams().height = (int) (mBallRadius * 2f);
                mMP_Bar.requestLayout();
                // MP max per skill: skill 1 needs 20 with its upgrade or 30 without, skill 2 needs
                // 40 or 50, and skill 3 needs 60.
                if (mSkill1_Equip) {
                    if (mSP.getBoolean("Skill 1 Upgrade", false)) {
                        mMP_Bar.setMax(20);
                    } else {
                        mMP_Bar.setMax(30);
                    }
                    mSkill1_Damage = mSP.getInt("Skill 1 Damage", 200);
                } else if (mSkill2_Equip) {
                    if (mSP.getBoolean("Skill 2 Upgrade", false)) {
                        mMP_Bar.setMax(40);
                    } else {
                        mMP_Bar.setMax(50);
                    }
                    mSkill2_Damage = mSP.getInt("Skill 2 Damage", 3000);
                } else if (mSkill3_Equip) {
                    mMP_Bar.setMax(60);
                    mSkill3_Damage = mSP.getInt("Skill 3 Upgrade Damage", 100);
                }
            }

            // Item icons stack from 50 to 70 percent of the height, 3 radii left of center, with
            // their labels 3 radii right of it.
            float meteorY = 0.5f * screenHeight;
            mItemImage_Meteor.setY(meteorY);
            mItemImage_Meteor.setX(centerX - mBallRadius * 3f);
            float magnetY = 0.55f * screenHeight;
            mItemImage_Magnet.setY(magnetY);
            mItemImage_Magnet.setX(centerX - mBallRadius * 3f);
            float sizeUpY = 0.6f * screenHeight;
            mItemImage_SizeUp.setY(sizeUpY);
            mItemImage_SizeUp.setX(centerX - mBallRadius * 3f);
            float lengthUpY = 0.65f * screenHeight;
            mItemImage_LengthUp.setY(lengthUpY);
            mItemImage_LengthUp.setX(centerX - mBallRadius * 3f);
            float arrowFireY = screenHeight * 0.7f;
            mItemImage_ArrowFire.setY(arrowFireY);
            mItemImage_ArrowFire.setX(centerX - mBallRadius * 3f);

            mItemText_Meteor.setY(meteorY);
            mItemText_Meteor.setX(mBallRadius * 3f + centerX);
            mItemText_Magnet.setY(magnetY);
            mItemText_Magnet.setX(mBallRadius * 3f + centerX);
            mItemText_SizeUp.setY(sizeUpY);
            mItemText_SizeUp.setX(centerX + mBallRadius * 3f);
            mItemText_LengthUp.setY(lengthUpY);
            mItemText_LengthUp.setX(centerX + mBallRadius * 3f);
            mItemText_ArrowFire.setY(arrowFireY);
            mItemText_ArrowFire.setX(centerX + mBallRadius * 3f);

            mReadyObjectCheck = true;
        }


        public void readyObject2() {
            // Called once, from state 2; adds the rest of the objects in paint order, so later
            // pools such as items, arrows and skills draw over particles and shots.
            mObjectList.add(mPad);
            mObjectList.add(mBall);

            for (int i = 0; i < mBossAttack1.length; i++)
                mObjectList.add(mBossAttack1[i]);

            for (int i = 0; i < mBossAttack2.length; i++)
                mObjectList.add(mBossAttack2[i]);

            for (int i = 0; i < mBossAttack3_1.length; i++)
                mObjectList.add(mBossAttack3_1[i]);

            for (int i = 0; i < mBossAttack3_2.length; i++)
                mObjectList.add(mBossAttack3_2[i]);

            for (int i = 0; i < mBoom1.length; i++)
                mObjectList.add(mBoom1[i]);

            for (int i = 0; i < mBoom2.length; i++)
                mObjectList.add(mBoom2[i]);

            for (int i = 0; i < mBoom3.length; i++)
                mObjectList.add(mBoom3[i]);

            for (int i = 0; i < mBoom4_Boss.length; i++)
                mObjectList.add(mBoom4_Boss[i]);

            for (int i = 0; i < mBoom4_Pad.length; i++)
                mObjectList.add(mBoom4_Pad[i]);

            for (int i = 0; i < mItemDraw.length; i++)
                mObjectList.add(mItemDraw[i]);

            for (int i = 0; i < mArrow.length; i++)
                mObjectList.add(mArrow[i]);

            if (mSkillState) {
                if (mSkill1_Equip) {
                    for (int i = 0; i < mSkill1.length; i++) {
                        mObjectList.add(mSkill1[i]);
                    }
                } else if (mSkill3_Equip) {
                    for (int i = 0; i < mSkill3.length; i++) {
                        mObjectList.add(mSkill3[i]);
                    }
                }
            }

        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Touches move the pad only while skill 2 is not running. With length-up the pad
            // centers on the touch in both axes at triple width; otherwise touches on the up or
            // down button set mPadY_Location, and any other touch centers the pad horizontally at
            // its resting height.
            if (!mSkill2_Switch) {
                if (mItemState.getItemState_LengthUp()) {
                    mPad.setLeftRight(event.getX() - (mPadHalfWidth * 3), event.getX() + (mPadHalfWidth * 3), 12);
                    mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                } else {
                    //패드 터치조작 시작 부분
                    int PointerCount = event.getPointerCount();

                    // Only the first two pointers are examined.
                    if (PointerCount > 2)
                        PointerCount = 2;

                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_DOWN:
                            if (event.getX() >= mMoveUpButton.getLeft() && event.getX() <= mMoveUpButton.getRight() &&
                                    event.getY() >= mMoveUpButton.getTop() && event.getY() <= mMoveUpButton.getBottom()) {
                                mPadY_Location = 1;
                            } else if (event.getX() >= mMoveDownButton.getLeft() && event.getX() <= mMoveDownButton.getRight() &&
                                    event.getY() >= mMoveDownButton.getTop() && event.getY() <= mMoveDownButton.getBottom())
                                mPadY_Location = 2;
                            else {
                                if (mItemState.getItemState_LengthUp()) {
                                    mPad.setLeftRight(event.getX() - (mPadHalfWidth * 3), event.getX() + (mPadHalfWidth * 3), 12);
                                    mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                                } else {
                                    mPad.setLeftRight(event.getX() - mPadHalfWidth, event.getX() + mPadHalfWidth, 4);
                                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                }
                                mPadY_Location = 0;
                            }
                            break;
                        case MotionEvent.ACTION_MOVE:
                        case MotionEvent.ACTION_POINTER_DOWN:

                            // With two fingers, one can hold a button while the other steers; with
                            // a single moving finger off the buttons, vertical movement stops.
                            for (int i = 0; i < PointerCount; i++) {
                                if (event.getX(i) >= mMoveUpButton.getLeft() && event.getX(i) <= mMoveUpButton.getRight() &&
                                        event.getY(i) >= mMoveUpButton.getTop() && event.getY(i) <= mMoveUpButton.getBottom()) {
                                    mPadY_Location = 1;
                                    mPointerId = event.getPointerId(i);
                                } else if (event.getX(i) >= mMoveDownButton.getLeft() && event.getX(i) <= mMoveDownButton.getRight() &&
                                        event.getY(i) >= mMoveDownButton.getTop() && event.getY(i) <= mMoveDownButton.getBottom()) {
                                    mPadY_Location = 2;
                                    mPointerId = event.getPointerId(i);
                                } else {
                                    if (mItemState.getItemState_LengthUp()) {
                                        mPad.setLeftRight(event.getX(i) - (mPadHalfWidth * 3), event.getX(i) + (mPadHalfWidth * 3), 12);
                                        mPad.setTopBottom(event.getY(i) - mPadHalfHeight, event.getY(i) + mPadHalfHeight);
                                    } else {
                                        mPad.setLeftRight(event.getX(i) - mPadHalfWidth, event.getX(i) + mPadHalfWidth, 4);
                                        mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                    }
                                    if (PointerCount == 1)
                                        mPadY_Location = 0;
                                }
                            }
                            break;
                        case MotionEvent.ACTION_UP:
                            mPadY_Location = 0;
                            break;
                        case MotionEvent.ACTION_POINTER_UP:
                            // The index of the lifted pointer comes from the action bits; if it is
                            // the finger that held a button, vertical movement stops.
                            int id = (event.getAction() & MotionEvent.ACTION_POINTER_ID_MASK) >> MotionEvent.ACTION_POINTER_ID_SHIFT;
                            if (mPointerId == event.getPointerId(id))
                                mPadY_Location = 0;
                            break;
                    }
                    //패드 터치조작 끝
                }
            }
            // Returning true consumes the event so the view keeps receiving the rest of the
            // gesture.
            return true;
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            // Objects are built only on the first surface creation; later creations after a pause
            // reuse them.
            if (mFirstRunSwitch) {
                readyObject1(mScreenWidth, mScreenHeight);
                mFirstRunSwitch = false;
            }

        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {

        }
    }
}
