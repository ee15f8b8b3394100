/*
 * Runs a boss fight of a brick-breaker game and holds all of its state in the activity's fields.
 * onCreate reads settings and upgrades from the "Data" preferences and wires the HUD layout, then
 * puts the inner GameView in as content and lays the HUD back over it. GameView.gameStart launches
 * a render thread and four timers. Each frame scrolls the background, checks collisions, advances
 * the boss state machine in eventAnime and draws every object in mObjectList. The timers are a
 * one-second MP and item tick, a ten-second sound rebuild, an arrow launcher and a 100 ms
 * boss-attack scheduler driven by mBossAttackCount. gameStop cancels the timers and clears
 * mIsRunnable, which ends the render loop, and the lifecycle callbacks and dialogs pair gameStop
 * with gameStart to pause and resume.
 */
package com.alvovik.brickbreakmaster;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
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

/**
 * Boss stage activity. The game is drawn by GameView, and the boss-stage layout is laid over it
 * for the HUD, the skill button and the clear buttons.
 * This activity holds all game state. GameView's render thread and timer threads read and write
 * these fields directly.
 */
public class HellStage3_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    /**
     * Rewarded-video ad created in onCreate with this activity as its listener. onResume, onPause
     * and onDestroy forward the lifecycle to it. A closed ad triggers a reload, and a granted
     * reward swaps the game-over dialog for the ad-revive confirmation.
     */
    private RewardedVideoAd mRewardedVideoAd;
    //SharedPreferences Editor객체
    private SharedPreferences mSP;//데이터 저장
    /**
     * The one editor opened from mSP and reused for every commit in the class: coins in gameStop
     * and the clear buttons, the music and sound toggles of the pause dialog, and the clear flags
     * written when the boss dies.
     */
    private SharedPreferences.Editor mEditor;
    /**
     * Holds the activity itself, so the pause dialog can build its views inside an anonymous
     * Runnable, where this would refer to the Runnable.
     */
    private Context mContext;

    /* ------------------Sound stuffs------------------ */
    //음향효과 제어
    private Sound mSound;
    /**
     * Canvas locked from the surface for the current frame. It is valid only between lockCanvas
     * and unlockCanvasAndPost in the render loop, so eventAnime can draw the clear banner on it
     * only because the loop calls it inside the frame.
     */
    private Canvas mCanvas;

    /* ----------------- View stuffs------------------- */
    private SurfaceHolder mSurfaceHolder;
    /**
     * One-second timer. Every gameStart creates a new one and gameStop cancels it, because a
     * cancelled java.util.Timer cannot be scheduled again.
     */
    private Timer mTimer;//setTimer제어
    /**
     * Body of mTimer. It drains or refills MP, counts down the five item timers, mirrors them into
     * the HUD texts, and during boss state 8 pins the pad and counts toward the end of the
     * first-clear dialog.
     */
    private TimerTask mTask;//정기적으로 캔버스에다 그림
    /* ---------------Runnable stuffs-----------------*/
    private volatile boolean mIsRunnable;//Thread 실행여부 결정
    /**
     * The render loop compares Thread.currentThread() with this field at the start of every frame.
     * gameStart stores its newest thread here, so a loop left over from an earlier start leaves at
     * its next check and does not keep drawing alongside the new one.
     */
    private volatile Thread mGameThread;
    /**
     * Makes surfaceCreated build the game objects only for the first surface. A surface recreated
     * after the app returns from the background reuses the objects already in place.
     */
    private boolean mFirstRunSwitch = true;

    /**
     * Created in readyObject1 and passed to every draw call. Clear state 12 recolours it red and
     * enlarges its text for the banner, and it is not reset afterwards.
     */
    private Paint mPaint;

    /* -----------Controllable items stuffs-----------*/
    private ArrayList<DrawObject> mObjectList;
    /**
     * Upper bound for Random.nextInt in setItemPercent. Only the results 5, 10, 15, 20 and 25
     * spawn an item, so the default 70 gives each hit a 5/70 chance of a drop. The Meteor item
     * raises the bound to 300, which lowers the chance to 5/300.
     */
    private int mItemPercent;


    /**
     * 변수
     */
    //장면 설정 및 클릭 확인
    // 실시간 종료 여부
    private boolean mGameStopSwitch;//설정 클릭여부 확인 스위치
    /**
     * Music preference. It gates musicStart and the BGM start in boss state 2, and the pause
     * dialog's checkbox updates it and persists it.
     */
    private boolean mMusic;// 음악 설정


    /**
     * --// SurfaceView Values //--
     **/
    private boolean mSoundEffect;// 음향 설정
    /* ----------------Screen stuffs----------------- */
    //화면 비율
    private int mScreenWidth;// 스크린 너비 사이즈
    /**
     * Screen size in pixels, read from preferences in onCreate with a default of 0. readyObject1
     * derives every object size and position from these values, not from the view's measured size.
     */
    private int mScreenHeight;// 스크린 길이 사이즈
    /**
     * Vertical pad control: 0 means no vertical motion, 1 means the up button is held and 2 means
     * the down button is held. onTouch sets it, setPadLTRB moves the pad by it, and any non-zero
     * value widens the swept hit tolerance in checkPadCollision, checkItemCollision and
     * checkPadCollision_Skill3.
     */
    private int mPadY_Location;

    /* ------------------Switch stuffs------------------ */
    private boolean mHomeSwitch;// 홈키를 터치했는지 확인하는 스위치
    // 뒤로가기 버튼 사용 여부
    private boolean mBackPressed;//onBackPressed때 일시정지

    // 라이프에 관한 스위치
    private boolean mDeathOrGameOverSwitch;//죽었냐 게임오버냐 확인용
    //다이얼로그상태
    private boolean mDialogState;// 다이얼로그 상태에 따른 조작법 변화
    /**
     * Counts one-second ticks of mTask while the boss is in state 8. At 15 the task cancels
     * mAlertDialog1 and moves the boss to state 9, so state 8 lasts about fifteen seconds.
     */
    private int mDialogCount;// 다이얼로그 잦은 사용으로 필요
    //스테이지 버튼 모음
    private Button mPreviousStageButton, mHomeButton, mNextStageButton;// 게임 클리어 후 나오는 버튼
    //코인 획득&저장
    //나의 HP
    // mHP: ProgressBar 용도
    private int mLife, mHP, mCoin;// 라이프, HP바, 코인(재화)
    /**
     * Free revives left in this stage. The "free_revive" flag starts it at 2, and each free revive
     * taken in the game-over dialog takes one off. While it is above zero the dialog offers a free
     * revive instead of the ad and coin options.
     */
    private int mFreeRevivalCount;// 무료 부활 사용 횟수에 필요
    private boolean mFreeRevivalSwitch;// 무료 부활 사용 여부
    /**
     * Coin cost of a revive. It matches the 500 that gameOverDialog shows and deducts.
     */
    private final int mCoinRevivalPrice = 500;
    /**
     * Amounts taken off mBossHP_Num per hit. Ball, size-up ball and arrow hits go through boom1.
     * Meteor damage goes through boom2_1 on every frame the ball overlaps the boss.
     */
    private int mBallDamage, mMeteorDamage, mSizeUpDamage, mArrowDamage;// 각 아이템의 데미지

    // view
    private ProgressBar mHP_Bar;// 패드의 HP도를 보여주는 바
    /**
     * Period in milliseconds of mArrowFireTimer, default 1500. While the ArrowFire item is active,
     * one arrow launches every 1.5 s.
     */
    private int mArrowFireSpeed;// 화살 발사 속도
    private Timer mArrowFireTimer;// 아이템 화살 발사에 필요
    private TimerTask mArrowFireTask;// 아이템 화살 발사에 필요
    //사운드 시작 재설정
    private Timer mSoundResetTimer;
    /**
     * Runs soundReset every ten seconds after a ten-second delay, replacing the Sound object under
     * the activity lock.
     */
    private TimerTask mSoundResetTask;
    /**
     * Id of the pointer most recently found on a move button. On ACTION_POINTER_UP, vertical
     * motion stops only when this pointer is the one lifted, so lifting a dragging finger leaves
     * the button press in effect.
     */
    private int mPointerId;// 두개 이상의 터치를 받아주는(멀티터치)에 필요

    /* ------------------Button stuffs------------------ */
    private Button mSkillUse;// 스킬사용 스킬
    /**
     * The move buttons have no click listeners. onTouch compares touch coordinates with their
     * layout bounds.
     */
    private ImageView mLifeImage, mMoveUpButton, mMoveDownButton;// 라이프 이미지, 패드 이동 버튼
    /**
     * Shows the life count. Its top edge also sets the pad's resting height in readyObject1.
     */
    private TextView mLifeShowText;// 라이프의 횟수 보여주기
    /**
     * The boss bar's maximum is 300000, and the entrance animation fills it in steps of 3000. The
     * MP bar's maximum depends on the equipped skill and its upgrade.
     */
    private ProgressBar mMP_Bar, mBossHP_Bar;// 마나 포인트, 보스 HP
    // mItemImage_Meteor: 운석
    // mItemImage_Magnet: 자석
    // mItemImage_SizeUp: 패드 크기 증가
    // mItemImage_LengthUp: 패드 길이 세로로 늘리기
    // mItemImage_ArrowFire: 화살 발사
    private TextView mItemImage_Meteor, mItemImage_SizeUp, mItemImage_Magnet, mItemImage_LengthUp, mItemImage_ArrowFire;
    /**
     * Show the remaining seconds of each item timer. mTask refreshes them every tick, and
     * checkItemCollision refreshes them right after a pickup.
     */
    private TextView mItemText_Meteor, mItemText_SizeUp, mItemText_Magnet, mItemText_LengthUp, mItemText_ArrowFire;
    /**
     * Read from preferences. The branches test skill 1 first, then 2, then 3, so only one skill is
     * active even if several flags are set.
     */
    private boolean mSkill1_Equip, mSkill2_Equip, mSkill3_Equip;// 스킬착용 스위치
    /**
     * mSkill2_Speed is the pad's upward step per frame during skill 2. It grows by one each frame
     * until a hit, so the pad accelerates: the steps run 0, 1, 2, and so on, and after n frames
     * the pad has risen n(n-1)/2 pixels.
     */
    private int mSkill1_Damage, mSkill2_Damage, mSkill2_Speed, mSkill3_Damage;// 스킬의 데미지
    /**
     * True when any skill is equipped. It gates skillRunner, the MP bar update in the frame and MP
     * regeneration in mTask.
     */
    private boolean mSkillState;// 스킬 사용 여부
    /**
     * MP gained per second in mTask: 2 with the "double_mp" flag, otherwise 1. For example, the
     * skill 1 bar of 30 fills in 30 s, or in 15 s with the flag.
     */
    private int mMP_Plus;// MP 증가량
    //애니가 실행되는 동안 백그라운드 준비
    private RelativeLayout mBossScreen;// 보스스테이지 레이아웃
    /**
     * True while skill 2 runs. It freezes the ball and items, skips the frame's normal collision
     * checks, makes onTouch ignore the pad and pauses the item countdowns.
     */
    private boolean mSkill2_Switch;// 스킬2 스위치
    /**
     * Set when the charging pad first overlaps the boss, so the skill 2 damage lands once per
     * charge. It is cleared when no pad explosion particle is still active.
     */
    private boolean mSkill2_BossCollisionSwitch;
    /**
     * True while the skill 3 balls are out. mTask drains 3 MP per second meanwhile, and the skill
     * button rejects clicks until mTask clears this at MP 0.
     */
    private boolean mSkill3_Switch;// 스킬3 스위치
    //스킬 변수 선언
    // Skill1
    private Skill1[] mSkill1 = new Skill1[15];

    /* ------------------Skill stuffs------------------ */
    // Skill3
    private Skill3[] mSkill3 = new Skill3[4];
    /**
     * Two offsets draw two stacked copies of the background. The second copy always sits one
     * bitmap height above the first, so the pair tiles while scrolling down.
     */
    private float mBackgroundScroll1 = 0, mBackgroundScroll2 = 0;// 2개 이상의 배경

    // variable
    private int mBackgroundHeight;// 배경의 높이



    /* -----------------Background---------------- */
    private Bitmap mBackground;// 배경
    /**
     * These must hold the current pad edges before checkItemCollision runs.
     */
    // mPadTop, mPadLeft, mPadRight: for Item Collision
    private float mPadRight, mPadLeft, mPadTop, mPadBottom, mPadHalfWidth, mPadHalfHeight;// 패드의 좌우 상하 위치
    /**
     * Resting top and bottom of the pad outside the LengthUp item. The move buttons shift them in
     * setPadLTRB, and a drag without LengthUp applies them.
     */
    private float mPadBasicTop, mPadBasicBottom;
    /**
     * Pad top and bottom are restored from these every second while the boss is in state 8.
     */
    // mPadBasicTopBackup: 백업용
    // mPadBasicBottomBackup: 백업용
    private float mPadBasicTopBackup, mPadBasicBottomBackup;
    /**
     * Range for button-driven vertical movement: up to six ball radii above the starting top, and
     * down until the bottom reaches the screen height.
     */
    private float mPadBasicTopLimit, mPadBasicBottomLimit;
    /* ---------------For getMethod stuffs------------ */
    private float mBallLeft, mBallTop, mBallRight, mBallBottom, mBallRadius;
    /**
     * Fixed pools of boss projectiles reused by their switch flag. A launch takes the first slot
     * whose switch is off, and when all slots are busy that launch is skipped.
     */
    private HellBossAttack1[] mBossAttack1 = new HellBossAttack1[30];
    private HellBossAttack2[] mBossAttack2 = new HellBossAttack2[60];
    private HellBossAttack3[] mBossAttack3 = new HellBossAttack3[10];



    // ---------------------------------- Boom Opjects Array -------------------------------------//
    private HellBossAttack4[] mBossAttack4 = new HellBossAttack4[17];
    /**
     * Forty bullets of the radial pattern. Ten volleys of four would fill the pool if none had
     * ended.
     */
    private HellBossAttack5[] mBossAttack5 = new HellBossAttack5[40];
    /**
     * Single beam of the final pattern. The frame loop positions it on the boss every frame during
     * that pattern.
     */
    private HellBossAttack6 mBossAttack6;
    /**
     * Cycles 0 to 9 in boom2_1, so the meteor hit sound plays only on the first of every ten
     * meteor contacts.
     */
    private int mMeteorBoomCount;// 메테오 아이템이 폭발 개수

    // Boom
	
	/**
	 * mBoom3 holds Boom2 objects and mBoom4_Pad holds Boom1 objects; readyObject2 adds every slot
	 * of each array.
	 */
    // Boss Hit Boom
    private Boom1[] mBoom1 = new Boom1[150];// 각 아이템의 폭발 개수들
    /**
     * Red and yellow explosions shared by meteor contacts in boom2_1 and the boss death explosions
     * in boom2_3.
     */
    private Boom2[] mBoom2 = new Boom2[50];  // Boss Meteor Hit Boom
    // 검은 색으로 폭발
    private Boom2[] mBoom3 = new Boom2[10];  //Pad Hit Boom

    /**
     * Explosion particles of skill 2. boom3_Pad activates every idle slot at once, and skill 2
     * ends only when none of them is still active.
     */
    private Boom1[] mBoom4_Pad = new Boom1[100];   //Pad Boom

    // Item
    private ItemDraw[] mItemDraw = new ItemDraw[50];// 아이템 중 아이템 튀어나오는 중에 필요

    /* ------------------Item stuffs------------------ */
    private ItemState mItemState = new ItemState();// 아이템 작용에 대해
    //아이템 지속시간 관련
    private int mItemTimer_Meteor, mItemTimer_SizeUp, mItemTimer_Magnet, mItemTimer_LengthUp, mItemTimer_ArrowFire;// 아이템 작용의 시간
    /**
     * Skill meter. mTask raises it once per second up to the MP bar's maximum, a skill 1 or 2
     * activation sets it to 0, and skill 3 keeps it and drains it instead.
     */
    private int mMP;                             // ProgressBar 용도
    /**
     * The single ball, created in readyObject1. It is drawn only after readyObject2 adds it to the
     * list in boss state 2.
     */
    private Ball mBall;// 공 1개 생산

    /* ------------------Pad stuffs------------------ */
    /**
     * --// Object Values  //--
     **/

    private Pad mPad;// 판 1개 생산
    /* ------------------Running Sleep---------------- */
    private int mSleepTime = 16;

    /**
     * Pool of 15 arrows. mArrowFireTask launches from the first idle one, and
     * checkBossCollision_Arrow turns each off on a boss hit.
     */
    private Arrow[] mArrow = new Arrow[15];
    private Random mRan = new Random();// 랜덤값
    /**
     * Set at the end of readyObject1. The render loop builds the objects itself if surfaceCreated
     * has not done so before the first frame.
     */
    private boolean mReadyObjectCheck = false;// 아이템, 폭발을 확인 게임 시 필요
    /**
     * Match-parent parameters used to lay the boss layout over the GameView, so the HUD covers the
     * whole surface.
     */
    private RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    /**
     * Alpha of the HUD overlay during the boss entrance. State 1 lowers it from 1.0 by 0.01 per
     * frame, about a hundred frames.
     */
    private float mSetScreenAlpha = 1.0f;

    /* ------------------Dialog stuffs------------------ */
    //Dialog 선언.
    private AlertDialog mAlertDialog1;


    //Game배경 start
    private AlertDialog mAlertDialog2;
    /**
     * Builders and dialogs for the first-clear message (1) and the game-over menu (2). The fields
     * let the one-second task and onRewarded cancel those dialogs later.
     */
    private AlertDialog.Builder mAlertDialogBuilder1, mAlertDialogBuilder2;
    /**
     * Looping background music created in the GameView constructor. musicStop releases it and sets
     * the field to null, after which musicStart and musicPause do nothing.
     */
    private MediaPlayer mBGM;//음악재생 제어
    /**
     * mBossAttackCount is the pattern clock, raised by one on each 100 ms boss tick, so 10 counts
     * take about a second. mBossAttack2_Count indexes the 27-step fan of attack 2, and
     * mBossAttack3_Count counts the volleys of attack 5.
     */
    private int mBossAttackCount,  mBossAttack2_Count,  mBossAttack3_Count;

    /* ------------------Boss stuffs------------------ */
    //보스 및 보스 공격 변수 제작
    // Boss & BossAttack
    private HellBoss mBoss;
    /**
     * Boss health. The entrance animation raises it to 300000, and every damage source subtracts
     * from it. The frame copies it into the boss object and the boss bar.
     */
    private int mBossHP_Num;
    private Timer mBossAttackTimer;
    /**
     * 100 ms timer and task that schedule boss attacks by mBossAttackCount. They are recreated on
     * every gameStart.
     */
    private TimerTask mBossAttackTask;
    //클리어 화면 버튼 알파
    private float mButtonAlphaSet;
    // mBossLeft: 보스의 좌표
    private float mBossLeft, mBossTop, mBossRight, mBossBottom;

    /**
     * Setup order matters here. The XML layout is set first so findViewById can reach the HUD
     * views, then the GameView replaces it as content, and the HUD root is added back on top
     * before gameStart.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // All persistent stats, upgrades and settings come from the private "Data" preferences
        // file.
        mSP = getSharedPreferences("Data", MODE_PRIVATE);
        mEditor = mSP.edit();

        // Inflated only so the HUD views exist for findViewById. The GameView becomes the content
        // view further down.
        setContentView(R.layout.boss_activity2);

        // 해당 클래스에서의 context 지정
        this.mContext = this;

        // 소리 제어 메소드
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        mScreenWidth = mSP.getInt("Screen Width Size", 0);
        mScreenHeight = mSP.getInt("Screen Height Size", 0);
        mMusic = mSP.getBoolean("Music", true);
        mSoundEffect = mSP.getBoolean("Sound Effect", true);
        mCoin = mSP.getInt("Coin", 0);
        // Lives default to 1 and HP to 3 when nothing is stored. The revive paths reload these
        // same keys to refill the player.
        mLife = mSP.getInt("Life", 1);
        mHP = mSP.getInt("HP", 3);// 기본 3개 지급
        mBallDamage = mSP.getInt("Ball Damage", 10);
        mItemPercent = mSP.getInt("Item Percent", 70);// 아이템 나올 퍼센트를 설정
        mMeteorDamage = mSP.getInt("Meteor Damage", 5);
        // Size-up hits fall back to the stored ball damage when no size-up value is saved, and to
        // 10 when neither is saved.
        mSizeUpDamage = mSP.getInt("Size Up Damage", mSP.getInt("Ball Damage", 10));
        mArrowDamage = mSP.getInt("Arrow Damage", 50);
        mArrowFireSpeed = mSP.getInt("Arrow Fire Speed", 1500);
        // The double-MP flag doubles the per-second MP gain that mTask adds.
        if (mSP.getBoolean("double_mp", false)) {
            mMP_Plus = 2;
        } else {
            mMP_Plus = 1;
        }
        // The free-revive flag grants two free revives per stage entry. Without it the game-over
        // dialog offers the ad and coin revives.
        if (mSP.getBoolean("free_revive", false)) {
            mFreeRevivalSwitch = true;
            mFreeRevivalCount = 2;// 무료 부활 2번 기본
        } else {
            mFreeRevivalSwitch = false;
            mFreeRevivalCount = 0;
        }

        mLifeImage = findViewById(R.id.lifeImageView_Boss);
        mLifeShowText = findViewById(R.id.lifeShowTextView_Boss);
        // The life count is formatted into a string resource, so the text changes with the value
        // passed.
        mLifeShowText.setText(getString(R.string.LifeShow, mLife));// getString(R.string.LifeShow, mLife)안에 값을 담아
        // 값에 따라 값이 달라지는 기능 구현(여기서는 라이프에 따라)
        mHP_Bar = findViewById(R.id.padHP_Boss);

        mBossScreen = findViewById(R.id.bossStageScreen);
        mBossHP_Bar = findViewById(R.id.bossHP);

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
        // The skill UI is enabled if any skill flag is set.
        if (mSkill1_Equip || mSkill2_Equip || mSkill3_Equip) {
            mSkillState = true;
        } else {
            mSkillState = false;
        }

        mMP_Bar = findViewById(R.id.padMP_Boss);
        mSkillUse = findViewById(R.id.bossFromSkillUse_Boss);

        // The click listener is attached only when a skill is equipped. Without one the button is
        // removed just below, and no listener is needed.
        if (mSkillState) {
            skillUse();
        }
        // The button artwork follows the same priority as skill activation: skill 1 first, then 2,
        // then 3.
        if (mSkill1_Equip) {
            mSkillUse.setBackgroundResource(R.drawable.easy_boss1);
        } else if (mSkill2_Equip) {
            mSkillUse.setBackgroundResource(R.drawable.easy_boss2);
        } else if (mSkill3_Equip) {
            mSkillUse.setBackgroundResource(R.drawable.easy_boss3);
        } else {
            // With no skill the MP bar is hidden and the button is removed and nulled. The later
            // uses of mSkillUse sit behind mSkillState or mSkill3_Switch, which stay false in this
            // case.
            mMP_Bar.setVisibility(View.GONE);// 스킬 바 사라지게
            mBossScreen.removeView(mSkillUse);
            mSkillUse = null;
        }

        mMoveUpButton = findViewById(R.id.padMoveUpButton_Boss);
        mMoveDownButton = findViewById(R.id.padMoveDownButton_Boss);

        // 게임 클리어 후 나오는 버튼 메소드
        setClearAfterButton();

        // Loads a rewarded ad up front, so one can be ready when the game-over dialog offers the
        // ad revive.
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();

        // 게임 시작(gameStart 전에 그리기 시작하는 뷰 mGameView를 넣어야함)
        mGameView = new GameView(this);
        // Replaces the XML content with the surface. The GameView constructor has already created
        // mSound and mBGM.
        setContentView(mGameView);

        // Lays the HUD layout over the surface, so the bars, buttons and item icons draw above the
        // game.
        addContentView(mBossScreen, mParams);

        // Starts the render thread and timers. The first frame waits a second inside the thread,
        // which gives surfaceCreated time to build the objects.
        mGameView.gameStart();
    }

    // 스킬 사용 버튼 설정
    public void skillUse() {
        // A press activates a skill only when MP has reached the bar's maximum and skill 3 is not
        // already running. Otherwise the click does nothing.
        mSkillUse.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (mMP >= mMP_Bar.getMax() && mSkill3_Switch == false) {
                    // Skills 1 and 2 spend the whole meter at once. Skill 3 keeps it and lets
                    // mTask drain 3 MP per second, which gives 20 seconds from the full 60.
                    if (!mSkill3_Equip) {
                        mMP = 0;
                    }
                    // Dims the button. mTask restores full alpha when MP refills, or dims it again
                    // when skill 3 ends.
                    mSkillUse.setAlpha(0.5f);
                    if (mSkill1_Equip) {
                        if (mSound != null) {
                            mSound.alphaSound(mSoundEffect);
                        }
                        // Turns on all 15 skill 1 projectiles at once. They were placed across the
                        // width in readyObject1.
                        for (Skill1 mSkill1 : mSkill1) {
                            mSkill1.setSwitch(true);
                        }
                    } else if (mSkill2_Equip) {
                        if (mSound != null) {
                            mSound.skill2_SoundEffect(mSoundEffect);
                        }
                        // Skill 2 freezes the ball and items and sends the pad upward. skillRunner
                        // drives it from the next frame.
                        skill2_Start();
                    } else if (mSkill3_Equip) {
                        if (mSound != null) {
                            mSound.alphaSound(mSoundEffect);
                        }
                        // Each skill 3 ball is activated and returned to its corner slot by index,
                        // using the same setXY(i) that mTask applies when the skill ends.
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
     * Wires the three buttons that appear after the boss is cleared. Previous and Home save coins
     * and leave the stage, and Next only shows an explanatory dialog.
     */
    public void setClearAfterButton() {
        mPreviousStageButton = findViewById(R.id.previousStageButton);
        mPreviousStageButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (mSound != null) {
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
                }

                // Gives the button sound 300 ms before soundRelease frees the sound object. The
                // sleep runs on the UI thread.
                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                // Sound and music are released before the next activity starts, because
                // activityEnd ends the process right after.
                soundRelease();// 소리 이펙트 및 배경음악 등 소리 관련 메소드 해제
                musicStop();// 음악 멈추기

                Intent intent = new Intent(HellStage3_SurfaceView.this, HellStage2_SurfaceView.class);// 이전 스테이지로
                // 가는 인탠트
                startActivity(intent);// 인탠트 시작
                overridePendingTransition(0, 0);// 인탠트 넘어가는 시 생기는 Override를 0으로 지우기
                // Coins are committed before activityEnd, since the process does not survive that
                // call.
                mEditor.putInt("Coin", mCoin).commit();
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

                soundRelease();// 소리 이펙트 및 배경음악 등 소리 관련 메소드 해제
                musicStop();// 음악 멈추기

                Intent intent = new Intent(HellStage3_SurfaceView.this, MainActivity.class);
                intent.putExtra("Intro", false);// 인트로를 지우기 위해
                // Clearing the task makes the main screen the only activity left.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                overridePendingTransition(0, 0);// 인탠트 넘어가는 시 생기는 Override를 0으로 지우기
                mEditor.putInt("Coin", mCoin).commit();
                activityEnd();// 클래스 중단
            }
        });

        mNextStageButton = findViewById(R.id.nextStageButton);
        mNextStageButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (mSound != null) {
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
                }
                // Next does not change stage. It only shows a message dialog.
                nextStageButtonDialog();
            }
        });
    }

    // 다음 스테이지 버튼 안내 다이얼로그
    public void nextStageButtonDialog() {
        // Shows an informational dialog whose only button closes it. The player must tap OK to
        // close it, since it cannot be cancelled by tapping outside or by the back key.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.HellStage3_NextStageButtonDialogTitle);
        builder.setMessage(R.string.HellStage3_NextStageButtonDialogMessage);
        builder.setCancelable(false).setNegativeButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.cancel();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Saves the ball speed and freezes the ball and every item, then saves the pad's top and
     * bottom. skill2_End and the skill 2 collision code restore from these saved values.
     */
    public void skill2_Start() {
        mBall.setSpeedX_Backup(mBall.getSpeedX());// 임시 백업을 이용해 Ball의 Speed X,Y를 0에 고착
        mBall.setSpeedY_Backup(mBall.getSpeedY());
        mBall.setSpeedX(0);
        mBall.setSpeedY(0);

        for (ItemDraw mItemDraw : mItemDraw) {
            mItemDraw.setSpeedX_Backup(mItemDraw.getSpeedX());
            mItemDraw.setSpeedY_Backup(mItemDraw.getSpeedY());
            mItemDraw.setSpeedX(0);
            mItemDraw.setSpeedY(0);
        }
        // Pad edges are cached from the previous frame. When the charge ends, the pad returns to
        // this saved height.
        mPad.setTopBackup(mPadTop);
        mPad.setBottomBackup(mPadBottom);
        mSkill2_Switch = true;
        // Both the activity flag and the pad's own flag are raised. The frame then skips the
        // normal collision checks, and skillRunner starts moving the pad.
        mPad.setSkill2_Switch(true);
    }

    /**
     * Restores the ball's saved speed and releases the items. Items resume a straight fall at a
     * third of the ball radius per frame, not their saved speeds. The callers restore the pad
     * height themselves before calling this.
     */
    public void skill2_End() {
        mBall.setSpeedX(mBall.getSpeedX_Backup());
        mBall.setSpeedY(mBall.getSpeedY_Backup());

        for (ItemDraw mItemDraw : mItemDraw) {
            mItemDraw.setSpeedXY(0, mBallRadius / 3);
        }
        mPad.setSkill2_Switch(false);
    }

    /**
     * Ends the activity and the whole app process. Callers start the next activity and save coins
     * before calling it, because the process is gone once this runs.
     */
    public void activityEnd() {
        System.gc();
        System.runFinalization();
        finish();// 액티비티 끝내기
        System.exit(0);// 액티비티 중단 종료
        finishAffinity();// 모든 액티비티 중단 종료
        ActivityCompat.finishAffinity(this);
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    protected void onResume() {
        // The ad object follows the activity's resume.
        mRewardedVideoAd.resume(this);// 광고 업데이트 되는 상황을 알려준다

        super.onResume();
        // The game restarts only when it is not running, no dialog is open, and either no death
        // pause is in progress or the game was stopped through gameStop. With the game-over or
        // pause dialog open, the dialog's own buttons restart it instead.
        if (mGameView != null && (!mIsRunnable && (!mDeathOrGameOverSwitch || mGameStopSwitch)) && !mDialogState) {
            // !mIsRunnable (스레드 활성 및 비활성 여부에 따른 실행)
            // && (!mDeathOrGameOverSwitch(게임오버 여부에 따라 활성)
            // || mGameStopSwitch(실시간 게임 중지 여부에 따른 실행)) && !mDialogState(다이얼로그 존재 여부에 따라 활성)
            mGameView.gameStart();
        }
        // Music resumes only if allowed and the boss entrance has begun (see musicStart).
        musicStart();
    }

    @Override
    protected void onPause() {
        mRewardedVideoAd.pause(this);// 광고 일시정지되는 상황을 알려준다

        super.onPause();
        // Marks that the activity left the foreground. A ball-death pause in checkWallCollision
        // then does not set mIsRunnable back to true, and the loop exits.
        mHomeSwitch = true;// 홈 버튼을 누르고 다시 돌아 오는 경우
        if (mGameView != null) {
            // Stopping saves coins, cancels every timer and lets the render thread leave its loop.
            mGameView.gameStop();
        }
        musicPause();
    }

    /**
     * Frees the ad object's resources.
     */
    @Override
    public void onDestroy() {
        mRewardedVideoAd.destroy(this);// 광고 정지되는 상황을 알려준다

        super.onDestroy();
    }
    //Game배경 end

    private GameView mGameView;//게임 메인화면 클래스

    /**
     * Pauses the game and shows a pause menu with music and sound toggles and Resume, Restart and
     * Main choices. Cancelling with back works like Resume.
     */
    @Override
    public void onBackPressed() {
        // Marks a dialog as open, so onResume does not restart the game behind the menu.
        mDialogState = true;
        // mBackPressed lets Resume or cancel restart the game even if a ball-death pause had set
        // mDeathOrGameOverSwitch.
        mBackPressed=true;
        if (mGameView != null)
            mGameView.gameStop();//백버튼 누를시 게임화면 일시중지
        //화면과 화면에 게임이 돌아가고있는 Thread일시멈춤

        //UI thread로 AlertDialog하나 생성한다 -> 일시정지란 의미를 갖는다.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The dialog content is built in code: a row of two checkboxes above a radio
                // group.
                LinearLayout linearLayout = new LinearLayout(mContext);
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                linearLayout.setGravity(Gravity.CENTER);

                LinearLayout linearLayout2 = new LinearLayout(mContext);
                linearLayout2.setOrientation(LinearLayout.HORIZONTAL);
                linearLayout2.setGravity(Gravity.CENTER);

                // The music box starts from the in-memory flag. Toggling it starts or pauses the
                // BGM at once and persists the choice.
                CheckBox music = new CheckBox(mContext);
                music.setChecked(mMusic);
                music.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        mMusic = isChecked;
                        if (isChecked) {
                            musicStart();//음악 On
                        } else {
                            musicPause();//음악 Off
                        }
                        mEditor.putBoolean("Music",isChecked).commit();
                    }
                });
                music.setText(getString(R.string.Music));
                music.setTextSize(20);
                music.setGravity(Gravity.CENTER);


                CheckBox soundEffect = new CheckBox(mContext);
                // The sound box starts from the stored preference rather than mSoundEffect.
                // Toggling it updates both.
                soundEffect.setChecked(mSP.getBoolean("Sound Effect",true));
                soundEffect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        mSoundEffect = isChecked;
                        mEditor.putBoolean("Sound Effect",isChecked).commit();
                    }
                });
                soundEffect.setText(getString(R.string.SoundEffect));
                soundEffect.setTextSize(20);
                soundEffect.setGravity(Gravity.CENTER);

                linearLayout2.addView(music);
                linearLayout2.addView(soundEffect);

                // Three exclusive choices, read only when OK is pressed.
                RadioGroup menuSelect = new RadioGroup(mContext);
                final RadioButton choiceGameResume, choiceRestart, choiceGoToMain;
                choiceGameResume = new RadioButton(mContext);
                choiceRestart = new RadioButton(mContext);
                choiceGoToMain = new RadioButton(mContext);
                menuSelect.addView(choiceGameResume);
                menuSelect.addView(choiceRestart);
                menuSelect.addView(choiceGoToMain);
                menuSelect.setGravity(Gravity.CENTER);

                // Resume is preselected, so OK without a change resumes the game.
                choiceGameResume.setChecked(true);
                choiceGameResume.setText(getString(R.string.GameResume));
                choiceGameResume.setTextSize(20);

                choiceRestart.setText(getString(R.string.Restart));
                choiceRestart.setTextSize(20);

                choiceGoToMain.setText(getString(R.string.GoToMain));
                choiceGoToMain.setTextSize(20);

                linearLayout.addView(linearLayout2);
                linearLayout.addView(menuSelect);

                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setView(linearLayout);
                builder.setTitle(getString(R.string.GamePauseTitle));//Title
                builder.setMessage(getString(R.string.GamePauseMessage));//Message

                // The choice is read when OK is tapped. The dialog is cancellable, so the back key
                // reaches the cancel listener instead.
                builder.setCancelable(true).setPositiveButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (choiceGameResume.isChecked()) {
                            mDialogState = false;
                            // The game restarts only if it is not already running. The back press
                            // has set mBackPressed, which lets it pass even during a death pause.
                            if (mGameView != null && !mIsRunnable && (!mDeathOrGameOverSwitch || mBackPressed)) {
                                mBackPressed=false;
                                mGameView.gameStart();//뭐라하던지 게임실행
                            }
                        }else if (choiceRestart.isChecked()) {
                            // Restart launches a fresh copy of this activity and then ends the
                            // current process. The new activity re-reads all stats from
                            // preferences.
                            soundRelease();
                            musicStop();
                            Intent intent = new Intent(HellStage3_SurfaceView.this,HellStage3_SurfaceView.class);
                            startActivity(intent);
                            overridePendingTransition(0,0);
                            activityEnd();
                        }else if (choiceGoToMain.isChecked()) {
                            // Main clears the task and opens the main screen without its intro.
                            soundRelease();
                            musicStop();
                            Intent intent = new Intent(HellStage3_SurfaceView.this,MainActivity.class);
                            intent.putExtra("Intro",false);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            overridePendingTransition(0,0);

                            activityEnd();
                        }
                    }
                });

                //alertDialog바깥쪽 터치시에 닫을 것인지 말것인지 결정하는 것.(setCanceledOnTouchOutside(false) -> 바깥쪽 터치 무시)
                builder.setOnCancelListener(new DialogInterface.OnCancelListener() {//백버튼 클릭시에 setOnCancelListener받아옴
                    // Back or cancel resumes the game under the same rule as the Resume choice.
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        mDialogState = false;
                        if (mGameView != null && !mIsRunnable && (!mDeathOrGameOverSwitch || mBackPressed)) {//GameView있고 Thread도 안돌고있을때
                            mBackPressed=false;
                            mGameView.gameStart();//백버튼 누른거 취소하므로 그거 취소하기위한 설정
                        }
                    }
                });

                // Tapping outside the dialog does nothing.
                AlertDialog alertDialog = builder.create();
                //바깥쪽 터치 무시
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.show();//화면에 출력해주겠다.
            }
        });
    }

    /**
     * The mBossHP_Num check keeps music off before the boss entrance starts filling the HP bar.
     * Boss state 2 starts the music explicitly after the fill.
     */
    public void musicStart() {
        if (mBGM != null && mBossHP_Num >= 1 && mMusic && !mBGM.isPlaying()) {
            mBGM.start();
        }
    }

    /**
     * Pauses only a playing player, so it is harmless after musicStop.
     */
    public void musicPause() {
        if (mBGM != null && mBGM.isPlaying()) {//만약 mp가 재생될때
            mBGM.pause();//멈추기
        }
    }

    /**
     * Stops and releases the player and clears the field. Later start or pause calls find null and
     * return.
     */
    public void musicStop() {
        if (mBGM != null) {
            mBGM.stop();
            mBGM.release();
        }
        mBGM = null;
    }

    //사운드 릴리즈
    public void soundRelease() {
        // Releases the sound object and clears the field. Sound calls elsewhere check mSound for
        // null before playing.
        mSound.release();
        mSound = null;
    }

    //사운드 재생성
    public void soundReset() {
        // Same precondition as soundRelease. The new Sound is built first, then the old one is
        // released and replaced while holding the activity lock used by the render thread.
        Sound sound = new Sound(HellStage3_SurfaceView.this);
        synchronized (this) {
            mSound.release();
            mSound = sound;
        }
    }

    /**
     * Requests a rewarded ad with a default request. It runs at startup, after each ad closes, and
     * when the player picks the ad revive before an ad is loaded.
     */
    public void loadRewardedVideoAd() {
        mRewardedVideoAd.loadAd("ca-app-pub-0000000000000000/0000000000",
                new AdRequest.Builder().build());
    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoStarted() {

    }

    @Override
    public void onRewardedVideoAdClosed() {
        // Loads the next ad, so a later game over can show another one.
        loadRewardedVideoAd();
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        // The reward closes the game-over menu and opens a confirmation. The revive itself happens
        // when that confirmation's OK is pressed.
        mAlertDialog2.cancel();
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
     * Confirms the ad revive. OK clears the death flags, refills lives and HP from the stored
     * values, points the ball upward and restarts the game if it is stopped.
     */
    public void adReviveDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.AdReviveMessage);
        builder.setCancelable(false).setNegativeButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mDialogState = false;
                mDeathOrGameOverSwitch = false;
                // A ball that is falling is turned upward, so the revived player does not lose it
                // at once.
                if(mBall.getSpeedY()>0)
                    mBall.setSpeedY(-mBall.getSpeedY());//공이 밑으로 향하고 있을경우 위로 돌려놓음

                mLife = mSP.getInt("Life", 1);
                mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                mHP = mSP.getInt("HP", 3);
                if (!mIsRunnable) {
                    mGameView.gameStart();
                }
                dialog.cancel();
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    /**
     * SurfaceView that owns the game loop, timers, collision rules, boss events and touch input.
     * It reads and writes the outer activity's fields directly.
     */
    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {

        /**
         * Registers itself for surface callbacks and touch events, and creates the sound object
         * and looping BGM. The music is not started here but in boss state 2.
         */
        public GameView(Context context) {
            super(context);
            getHolder().addCallback(this);
            mSurfaceHolder = getHolder();
            setOnTouchListener(this);
            mSound = new Sound(getContext());
            mBGM = MediaPlayer.create(getContext(), R.raw.hell_bgm1);
            mBGM.setLooping(true);
        }


        /**
         * Starts a new render thread and four new timers on every call. gameStop must cancel the
         * previous ones first, since each call replaces the fields.
         */
        public void gameStart() {

            // Cleared here and set by gameStop. onResume uses it to tell a stopped game from one
            // paused by a ball death.
            mGameStopSwitch = false;

            // 1초 뒤에 게임 스레드 시작
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The first frame waits one second, which gives surfaceCreated time to
                        // build the objects and the surface time to exist.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    while(true) {
                        long startTime = System.currentTimeMillis();
                        // The whole frame runs holding the activity's monitor: collisions, state
                        // changes, drawing and posting. Apart from the sound reset, the timer
                        // tasks below do not take this lock, so they read and write the same
                        // fields at the same time as a frame.
                        synchronized (HellStage3_SurfaceView.this) {
                            // gameStart overwrites mGameThread, so a loop from an earlier start
                            // exits here at its next frame.
                            if (Thread.currentThread() != mGameThread) break;
                            // A running loop clears the home flag left by onPause. When
                            // mIsRunnable is false the loop exits whatever the flag says, so
                            // gameStop ends it at the next frame.
                            if (mIsRunnable && mHomeSwitch) mHomeSwitch = false;
                            else if ((!mIsRunnable && mHomeSwitch) || (!mIsRunnable && !mHomeSwitch)) break;

                            //사물 생성
                            if (!mReadyObjectCheck) readyObject1(mScreenWidth, mScreenHeight);
                            // The canvas is null while no surface exists, for example before
                            // creation or after destruction.
                            mCanvas = mSurfaceHolder.lockCanvas();
                            // With no surface the frame is skipped and retried at once, without
                            // the frame sleep.
                            if (mCanvas == null) continue;

                            //배경이미지 비트맵으로 출력하기
                            if (mBackgroundScroll1 > mScreenHeight) mBackgroundScroll1 = 0;
                            else mCanvas.drawBitmap(mBackground, 0, mBackgroundScroll1, null);
                            // The second copy is drawn only while it reaches into the screen.
                            if (mBackgroundScroll2 <= mScreenHeight) mCanvas.drawBitmap(mBackground, 0, mBackgroundScroll2, null);
                            // Scrolls 3 pixels per frame. Example with a 2400-pixel-tall
                            // background: at scroll1 = 1200 the second copy starts at -1200, so
                            // the two copies cover the screen with no gap. Once scroll1 passes the
                            // screen height it goes back to 0.
                            mBackgroundScroll1 += 3;
                            mBackgroundScroll2 = mBackgroundScroll1 - mBackgroundHeight;

                            // The cached edges of the ball, pad and boss must be current before
                            // any collision check reads them.
                            setBallLTRB();
                            setPadLTRB();
                            setBossLTRB();

                            //각 체크는 반드시 사물 출력 전 가장 먼저 한다.
                            if (!mSkill2_Switch) {
                                // Skill 2 freezes everything else, so ball, attack, wall and item
                                // collisions are all skipped while it runs.
                                checkWallCollision();
                                checkPadCollision();
                                checkBossCollision_Ball();
                                checkBossAttack1_Collision();
                                checkBossAttack2_Collision();
                                checkBossAttack3_Collision();
                                checkBossAttack4_Collision();
                                checkBossAttack6_Collision();
                                checkItemCollision();
                            }
                            // Arrows are still checked during skill 2, so launched arrows keep
                            // dealing damage.
                            checkBossCollision_Arrow();

                            //MP 바가 활성화되어 있을 때 스킬 처리
                            if (mSkillState) skillRunner();

                            //아이템 상태 체크 메소드 호출입니다.
                            itemState_ShowAndApply();

                            // Counts 480 to 579 end the attack 3 phase once the boss is back in
                            // the centre: the boss returns to state 4, and the count jumps to 580,
                            // past the attack 3 window of the boss timer.
                            if(mBossAttackCount >= 480 && mBossAttackCount < 580){
                                if(mBoss.getLocationCenter()) {
                                    mBoss.setStateNumber(4);
                                    mBossAttackCount = 580;
                                }
                            }
                            else if(mBossAttackCount >= 1660){
                                // Final pattern: the beam switches on and follows the boss every
                                // frame. About ten seconds later (count 1760), once the boss is
                                // centred, the beam's second switch is set, the boss returns to
                                // state 4 and the count restarts the whole cycle at 0.
                                if(!mBossAttack6.getSwitch()) mBossAttack6.setSwitch(true);
                                mBossAttack6.setXY(mBoss.getX(), mBoss.getY3());
                                if(mBossAttackCount >= 1760 && mBoss.getLocationCenter()){
                                    mBossAttack6.setSwitch2(true);
                                    mBoss.setStateNumber(4);
                                    mBossAttackCount = 0;
                                }
                            }

                            // The boss object, the boss bar, the HP bar and, when a skill is
                            // equipped, the MP bar are refreshed every frame from the shared
                            // counters.
                            mBoss.setHP(mBossHP_Num);
                            mBossHP_Bar.setProgress(mBossHP_Num);
                            mHP_Bar.setProgress(mHP);
                            if(mSkillState) mMP_Bar.setProgress(mMP);

                            // The boss state machine runs before drawing, so object list changes
                            // and the clear banner take effect in this frame.
                            eventAnime();

                            //객체들을 캔버스에 그린다.
                            for (DrawObject value : mObjectList) value.draw(mCanvas, mPaint);

                            // Running out of lives or HP opens the game-over menu. gameOverDialog
                            // sleeps one second while this frame still holds the lock, and the
                            // mIsRunnable it clears ends the loop at the next check.
                            if (mLife <= 0 || mHP <= 0) gameOverDialog();
                            //화면을 Unlocking 을 하면 그려지는 것들이 화면에 표시된다
                            mSurfaceHolder.unlockCanvasAndPost(mCanvas);
                        }

                        //프레임 간격(mSleepTime)을 맞추기 위해 남은 시간만큼 대기
                        long endTime = System.currentTimeMillis();
                        // Sleeps whatever remains of a 16 ms frame. For example, a frame that took
                        // 5 ms sleeps 11 ms, and one that took 20 ms does not sleep.
                        long diffTime = mSleepTime - endTime + startTime;
                        if (diffTime > 0) {
                            try {
                                Thread.sleep(diffTime);
                            } catch (InterruptedException e) {
                            }
                        }
                    }
                }
            });
            // mIsRunnable and mGameThread are set before start, so the new loop passes both checks
            // on its first frame.
            mIsRunnable = true;
            mGameThread = thread;
            thread.start();

            // Runs every second after a one-second delay. It does not take the activity lock, so
            // it works on the same fields as the frame concurrently.
            mTask = new TimerTask() {
                @Override
                public void run() {
                    //MP 조건과 스킬3 사용 상태 조건 확인 후 버튼 비활성화
                    if(mSkill3_Switch && mMP <= 0){
                        ViewAlpha.setOnUiThread(HellStage3_SurfaceView.this, 0.5f, mSkillUse);
                        mSkill3_Switch = false;
                        for(int i = 0; i < mSkill3.length; i++) {
                            mSkill3[i].setSwitch(false);
                            mSkill3[i].setXY(i);
                        }
                    }
                    //스킬 사용 중에는 게이지 감소, 스킬 사용하지 않은 상태에 따라 게이지 회복처리
                    if (mSkill3_Switch) mMP -= 3;
                    if (mSkillState) {
                        // Other skills regain mMP_Plus per second until full. At the moment MP
                        // reaches the maximum, the button returns to full alpha.
                        if (mMP < mMP_Bar.getMax()) {
                            if (!mSkill3_Switch) mMP += mMP_Plus;
                            if (mMP >= mMP_Bar.getMax() && !mSkill3_Switch)
                                ViewAlpha.setOnUiThread(HellStage3_SurfaceView.this, 1.0f, mSkillUse);
                        }
                    }

                    //아이템 정보 표시 및 적용 index 카운트 처리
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
                    //스킬2 사용 중에는 아이템 카운트를 줄이지 않는다.
                    if(!mSkill2_Switch) {
                        // Each item timer counts down one second per tick to zero. The HUD text
                        // updated just above shows the value before this decrement.
                        if (mItemTimer_Meteor != 0) mItemTimer_Meteor--;
                        if (mItemTimer_SizeUp != 0) mItemTimer_SizeUp--;
                        if (mItemTimer_Magnet != 0) mItemTimer_Magnet--;
                        if (mItemTimer_LengthUp != 0) mItemTimer_LengthUp--;
                        if (mItemTimer_ArrowFire != 0) mItemTimer_ArrowFire--;
                    }

                    // In boss state 8 the pad is pinned to the screen centre at its original
                    // height every second. After 15 ticks the first-clear dialog is cancelled and
                    // the boss moves on to state 9.
                    if(mBoss.getStateNumber() == 8) {
                        mDialogCount++;
                        // The pad is centred horizontally with its normal width and speed setting
                        // of 4.
                        mPad.setLeftRight((mScreenWidth / 2) - mPadHalfWidth, (mScreenWidth / 2) + (mPadHalfWidth), 4);
                        mPad.setTopBottom(mPadBasicTopBackup, mPadBasicBottomBackup);
                        if (mDialogCount >= 15) {
                            mAlertDialog1.cancel();
                            mBoss.setStateNumber(9);
                        }
                    }
                }
            };
            // 1초 후에 1초 주기로.
            mTimer = new Timer();
            // Starts after one second and repeats every second.
            mTimer.schedule(mTask, 1000, 1000);

            //사운드 리셋 타이머
            mSoundResetTask = new TimerTask() {
                @Override
                public void run() {
                    soundReset();
                }
            };
            mSoundResetTimer = new Timer();
            // The first sound rebuild happens ten seconds in, then every ten seconds.
            mSoundResetTimer.schedule(mSoundResetTask, 10000, 10000);

            mArrowFireTask = new TimerTask() {
                @Override
                public void run() {
                    // While ArrowFire is active, each tick launches the first idle arrow from the
                    // pad's centre, three ball radii above its top. At most one arrow is launched
                    // per tick.
                    if(mItemState.getItemState_ArrowFire()){
                        for (Arrow arrow : mArrow) {
                            if (!arrow.getItemState_ArrowFire()) {
                                arrow.setItemState_ArrowFire(true);
                                arrow.setXY((mPadRight - mPadLeft) / 2 + mPadLeft, mPadTop - (mBallRadius * 3));
                                if (mSound != null) mSound.arrowFireSound(mSoundEffect);
                                // Stops after one arrow. If every arrow is in flight, this tick
                                // launches none.
                                return;
                            }

                        }
                    }
                }
            };

            mArrowFireTimer = new Timer();
            // Starts after one second and repeats every mArrowFireSpeed milliseconds.
            mArrowFireTimer.schedule(mArrowFireTask, 1000, mArrowFireSpeed);

            // Runs every 100 ms without the activity lock. Each tick picks the pattern step for
            // the current mBossAttackCount, checks attack 5 against the pad and then advances the
            // count.
            mBossAttackTask = new TimerTask() {
                @Override
                public void run() {
                    boolean check;
                    int cnt;
                    // Boss attacks pause during a ball-death pause or a game over.
                    if(mDeathOrGameOverSwitch) return;
                    // Attacks run only in boss states 4 and above while the boss has HP left.
                    if(mBoss.getStateNumber() >= 4 && mBossHP_Num > 0) {
                        // Counts 30 to 129 switch on one idle attack 1 per tick, about ten a
                        // second for ten seconds. Counts outside every window, such as 130 to 159
                        // or 310 to 339, leave the count climbing with no launch, which spaces the
                        // patterns apart.
                        if (mBossAttackCount >= 30 && mBossAttackCount < 130) {
                            for (HellBossAttack1 hellBossAttack1 : mBossAttack1) {
                                if (!hellBossAttack1.getSwitch()) {
                                    hellBossAttack1.setSwitch(true);
                                    break;
                                }
                            }
                        } else if (mBossAttackCount >= 160 && mBossAttackCount < 310) {
                            // Counts 160 to 309 fire attack 2 on every third tick from the
                            // screen's vertical middle, in a fan that sweeps outward and back.
                            if (mBossAttackCount % 3 == 0) { //count 3으로 나누어 떨어질 때만 발사 처리
                                // The first switch step sets cnt to 2 and fires the centre shot
                                // alone. Every later step adds one, so mirrored pairs fire two
                                // shots per tick.
                                cnt = 0;
                                for (HellBossAttack2 hellBossAttack2 : mBossAttack2) {
                                    if (!hellBossAttack2.getSwitch()) {
                                        switch (mBossAttack2_Count) {
                                            // Offsets are multiples of width/15. With a width of
                                            // 1080 the step is 72, so the sweep goes 540, then 468
                                            // and 612, out to 36 and 1044 at seven steps, and
                                            // back.
                                            case 0:
                                                hellBossAttack2.setX(mScreenWidth / 2);
                                                hellBossAttack2.setY(mScreenHeight / 2);
                                                hellBossAttack2.setSwitch(true);
                                                mBossAttack2_Count = 1;
                                                cnt = 2;
                                                break;
                                            case 1:
                                                hellBossAttack2.setX((mScreenWidth / 2) - (mScreenWidth / 15));
                                                hellBossAttack2.setY(mScreenHeight / 2);
                                                hellBossAttack2.setSwitch(true);
                                                mBossAttack2_Count = 2;
                                                cnt++;
                                                break;
                                            case 2:
                                                hellBossAttack2.setX((mScreenWidth / 2) + (mScreenWidth / 15));
                                                hellBossAttack2.setY(mScreenHeight / 2);
                                                hellBossAttack2.setSwitch(true);
                                                mBossAttack2_Count = 3;
                                                cnt++;
                                                break;
                                            case 3:
                                                hellBossAttack2.setX((mScreenWidth / 2) - ((mScreenWidth / 15) * 2));
                                                hellBossAttack2.setY(mScreenHeight / 2);
                                                hellBossAttack2.setSwitch(true);
                                                mBossAttack2_Count = 4;
                                                cnt++;
                                                break;
                                            case 4:
                                                hellBossAttack2.setX((mScreenWidth / 2) + ((mScreenWidth / 15) * 2));
                                                hellBossAttack2.setY(mScreenHeight / 2);
                                                hellBossAttack2.setSwitch(true);
                                                mBossAttack2_Count = 5;
                                                cnt++;
                                                break;
                                            case 5:
                                                hellBossAttack2.setX((mScreenWidth / 2) - ((mScreenWidth / 15) * 3));
                                                hellBossAttack2.setY(mScreenHeight / 2);
                                                hellBossAttack2.setSwitch(true);
                                                mBossAttack2_Count = 6;
                                                cnt++;
                                                break;
                                            case 6:
                                                hellBossAttack2.setX((mScreenWidth / 2) + ((mScreenWidth / 15) * 3));
                                                hellBossAttack2.setY(mScreenHeight / 2);
                                                hellBossAttack2.setSwitch(true);
                                                mBossAttack2_Count = 7;
                                                cnt++;
                                                break;
                                            case 7:
                                                hellBossAttack2.setX((mScreenWidth / 2) - ((mScreenWidth / 15) * 4));
                                                hellBossAttack2.setY(mScreenHeight / 2);
                                                hellBossAttack2.setSwitch(true);
                                                mBossAttack2_Count = 8;
                                                cnt++;
                                                break;
                                            case 8:
                                                hellBossAttack2.setX((mScreenWidth / 2) + ((mScreenWidth / 15) * 4));
                                                hellBossAttack2.setY(mScreenHeight / 2);
                                                hellBossAttack2.setSwitch(true);
                                                mBossAttack2_Count = 9;
                                                cnt++;
                                                break;
                                            case 9:
                                                hellBossAttack2.setX((mScreenWidth / 2) - ((mScreenWidth / 15) * 5));
                                                hellBossAttack2.setY(mScreenHeight / 2);
                                                hellBossAttack2.setSwitch(true);
                                                mBossAttack2_Count = 10;
                                                cnt++;
                                                break;
                                            case 10:
                                                hellBossAttack2.setX((mScreenWidth / 2) + ((mScreenWidth / 15) * 5));
                                                hellBossAttack2.setY(mScreenHeight / 2);
                                                hellBossAttack2.setSwitch(true);
                                                mBossAttack2_Count = 11;
                                                cnt++;
                                                break;
                                            case 11:
                                                hellBossAttack2.setX((mScreenWidth / 2) - ((mScreenWidth / 15) * 6));
                                                hellBossAttack2.setY(mScreenHeight / 2);
                                                hellBossAttack2.setSwitch(true);
                                                mBossAttack2_Count = 12;
                                                cnt++;
                                                break;
                                            case 12:
                                                hellBossAttack2.setX((mScreenWidth / 2) + ((mScreenWidth / 15) * 6));
                                                hellBossAttack2.setY(mScreenHeight / 2);
                                                hellBossAttack2.setSwitch(true);
                                                mBossAttack2_Count = 13;
                                                cnt++;
                                                break;
                                            case 13:
                                                hellBossAttack2.setX((mScreenWidth / 2) - ((mScreenWidth / 15) * 7));
                                                hellBossAttack2.setY(mScreenHeight / 2);
                                                hellBossAttack2.setSwitch(true);
                                                mBossAttack2_Count = 14;
                                                cnt++;
                                                break;
                                            case 14:
                                                hellBossAttack2.setX((mScreenWidth / 2) + ((mScreenWidth / 15) * 7));
                                                hellBossAttack2.setY(mScreenHeight / 2);
                                                hellBossAttack2.setSwitch(true);
                                                mBossAttack2_Count = 15;
                                                cnt++;
                                                break;
                                            // Steps 15 to 26 retrace the fan inward from six steps
                                            // to one step off centre.
                                            case 15:
                                                hellBossAttack2.setX((mScreenWidth / 2) - ((mScreenWidth / 15) * 6));
                                                hellBossAttack2.setY(mScreenHeight / 2);
                                                hellBossAttack2.setSwitch(true);
                                                mBossAttack2_Count = 16;
                                                cnt++;
                                                break;
                                            case 16:
                                                hellBossAttack2.setX((mScreenWidth / 2) + ((mScreenWidth / 15) * 6));
                                                hellBossAttack2.setY(mScreenHeight / 2);
                                                hellBossAttack2.setSwitch(true);
                                                mBossAttack2_Count = 17;
                                                cnt++;
                                                break;
                                            case 17:
                                                hellBossAttack2.setX((mScreenWidth / 2) - ((mScreenWidth / 15) * 5));
                                                hellBossAttack2.setY(mScreenHeight / 2);
                                                hellBossAttack2.setSwitch(true);
                                                mBossAttack2_Count = 18;
                                                cnt++;
                                                break;
                                            case 18:
                                                hellBossAttack2.setX((mScreenWidth / 2) + ((mScreenWidth / 15) * 5));
                                                hellBossAttack2.setY(mScreenHeight / 2);
                                                hellBossAttack2.setSwitch(true);
                                                mBossAttack2_Count = 19;
                                                cnt++;
                                                break;
                                            case 19:
                                                hellBossAttack2.setX((mScreenWidth / 2) - ((mScreenWidth / 15) * 4));
                                                hellBossAttack2.setY(mScreenHeight / 2);
                                                hellBossAttack2.setSwitch(true);
                                                mBossAttack2_Count = 20;
                                                cnt++;
                                                break;
                                            case 20:
                                                hellBossAttack2.setX((mScreenWidth / 2) + ((mScreenWidth / 15) * 4));
                                                hellBossAttack2.setY(mScreenHeight / 2);
                                                hellBossAttack2.setSwitch(true);
                                                mBossAttack2_Count = 21;
                                                cnt++;
                                                break;
                                            case 21:
                                                hellBossAttack2.setX((mScreenWidth / 2) - ((mScreenWidth / 15) * 3));
                                                hellBossAttack2.setY(mScreenHeight / 2);
                                                hellBossAttack2.setSwitch(true);
                                                mBossAttack2_Count = 22;
                                                cnt++;
                                                break;
                                            case 22:
                                                hellBossAttack2.setX((mScreenWidth / 2) + ((mScreenWidth / 15) * 3));
                                                hellBossAttack2.setY(mScreenHeight / 2);
                                                hellBossAttack2.setSwitch(true);
                                                mBossAttack2_Count = 23;
                                                cnt++;
                                                break;
                                            case 23:
                                                hellBossAttack2.setX((mScreenWidth / 2) - ((mScreenWidth / 15) * 2));
                                                hellBossAttack2.setY(mScreenHeight / 2);
                                                hellBossAttack2.setSwitch(true);
                                                mBossAttack2_Count = 24;
                                                cnt++;
                                                break;
                                            case 24:
                                                hellBossAttack2.setX((mScreenWidth / 2) + ((mScreenWidth / 15) * 2));
                                                hellBossAttack2.setY(mScreenHeight / 2);
                                                hellBossAttack2.setSwitch(true);
                                                mBossAttack2_Count = 25;
                                                cnt++;
                                                break;
                                            case 25:
                                                hellBossAttack2.setX((mScreenWidth / 2) - (mScreenWidth / 15));
                                                hellBossAttack2.setY(mScreenHeight / 2);
                                                hellBossAttack2.setSwitch(true);
                                                mBossAttack2_Count = 26;
                                                cnt++;
                                                break;
                                            case 26:
                                                hellBossAttack2.setX((mScreenWidth / 2) + (mScreenWidth / 15));
                                                hellBossAttack2.setY(mScreenHeight / 2);
                                                hellBossAttack2.setSwitch(true);
                                                // The last pair resets the index to 0, so the next
                                                // firing starts again from the centre shot.
                                                mBossAttack2_Count = 0;
                                                cnt++;
                                                break;
                                        }if(cnt >= 2) break;
                                    }
                                }
                            }
                        } else if (mBossAttackCount >= 340 && mBossAttackCount < 350) {
                            // Counts 340 to 349 put the boss in state 5 and jump to 350. Counts
                            // 350 to 379 then wait until the boss reports state 6.
                            mBoss.setStateNumber(5);
                            mBossAttackCount = 350;
                        } else if (mBossAttackCount >= 350 && mBossAttackCount < 380) {
                            if (mBoss.getStateNumber() == 6) mBossAttackCount = 380;
                        } else if (mBossAttackCount >= 380 && mBossAttackCount < 580) {
                            // Counts 380 to 579 launch one attack 3 per tick from the boss's
                            // second anchor point. The frame loop ends this phase when the boss is
                            // centred, by setting the count to 580.
                            mBoss.setIndexSwitch();
                            for (HellBossAttack3 hellBossAttack3 : mBossAttack3) {
                                if (!hellBossAttack3.getSwitch()) {
                                    hellBossAttack3.setX(mBoss.getX());
                                    hellBossAttack3.setY(mBoss.getY2());
                                    hellBossAttack3.setSwitch(true);
                                    break;
                                }
                            }
                        } else if (mBossAttackCount >= 610 && mBossAttackCount < 620) {
                            // Count 610 drops three vertical beams from the top: at the centre and
                            // two sevenths of the width to either side. With a width of 1050 they
                            // land at 525, 225 and 825.
                            if (mSound != null) mSound.hardBoss1_Attack1_Sound(mSoundEffect);
                            cnt = 0;
                            for (HellBossAttack4 hellBossAttack4 : mBossAttack4) {
                                // cnt walks through the columns and fills each one from the next
                                // idle slot. The loop ends once the last column is filled.
                                if (cnt == 0) {
                                    if (!hellBossAttack4.getSwitch()) {
                                        hellBossAttack4.setXY(mScreenWidth / 2, 0, false);
                                        hellBossAttack4.setSwitch(true);
                                        cnt = 1;
                                    }
                                } else if (cnt == 1) {
                                    if (!hellBossAttack4.getSwitch()) {
                                        hellBossAttack4.setXY((mScreenWidth / 2) - (((mScreenWidth / 7) * 2)), 0, false);
                                        hellBossAttack4.setSwitch(true);
                                        cnt = 2;
                                    }
                                } else if (cnt == 2) {
                                    if (!hellBossAttack4.getSwitch()) {
                                        hellBossAttack4.setXY((mScreenWidth / 2) + (((mScreenWidth / 7) * 2)), 0, false);
                                        hellBossAttack4.setSwitch(true);
                                        break;
                                    }
                                }

                            }
                            // Jumps to 620 at once, so this volley fires a single time.
                            mBossAttackCount = 620;
                        } else if (mBossAttackCount >= 620 && mBossAttackCount < 670) {
                            // Counts 620 to 669 wait for every beam to finish, then skip to 670.
                            // If beams are still active at 670, the count runs on into the idle
                            // gap anyway, so the wait lasts at most five seconds.
                            check = true;
                            for (HellBossAttack4 hellBossAttack4 : mBossAttack4) {
                                if (hellBossAttack4.getSwitch()) check = false;
                            }
                            if (check) mBossAttackCount = 670;
                        }  //이하 반복
                        else if (mBossAttackCount >= 680 && mBossAttackCount < 690) {
                            // Count 680 drops four vertical beams at the odd fourteenths of the
                            // width. With a width of 1050 they land at 75, 375, 675 and 975.
                            if (mSound != null) mSound.hardBoss1_Attack1_Sound(mSoundEffect);
                            cnt = 0;
                            for (HellBossAttack4 hellBossAttack4 : mBossAttack4) {
                                if (cnt == 0) {
                                    if (!hellBossAttack4.getSwitch()) {
                                        hellBossAttack4.setXY(mScreenWidth / 7 / 2, 0, false);
                                        hellBossAttack4.setSwitch(true);
                                        cnt = 1;
                                    }
                                } else if (cnt == 1) {
                                    if (!hellBossAttack4.getSwitch()) {
                                        hellBossAttack4.setXY(((mScreenWidth / 7) * 3) - (mScreenWidth / 7 / 2), 0, false);
                                        hellBossAttack4.setSwitch(true);
                                        cnt = 2;
                                    }
                                } else if (cnt == 2) {
                                    if (!hellBossAttack4.getSwitch()) {
                                        hellBossAttack4.setXY(((mScreenWidth / 7) * 5) - (mScreenWidth / 7 / 2), 0, false);
                                        hellBossAttack4.setSwitch(true);
                                        cnt = 3;
                                    }
                                } else if (cnt == 3) {
                                    if (!hellBossAttack4.getSwitch()) {
                                        hellBossAttack4.setXY((mScreenWidth) - (mScreenWidth / 7 / 2), 0, false);
                                        hellBossAttack4.setSwitch(true);
                                        break;
                                    }
                                }

                            }
                            mBossAttackCount = 690;
                        } else if (mBossAttackCount >= 690 && mBossAttackCount < 740) {
                            check = true;
                            for (HellBossAttack4 hellBossAttack4 : mBossAttack4) {
                                if (hellBossAttack4.getSwitch()) check = false;
                            }
                            if (check) mBossAttackCount = 740;
                        } else if (mBossAttackCount >= 750 && mBossAttackCount < 760) {
                            // Repeats the three-column volley at 750, with the same wait through
                            // 760 to 809.
                            if (mSound != null) mSound.hardBoss1_Attack1_Sound(mSoundEffect);
                            cnt = 0;
                            for (HellBossAttack4 hellBossAttack4 : mBossAttack4) {
                                if (cnt == 0) {
                                    if (!hellBossAttack4.getSwitch()) {
                                        hellBossAttack4.setXY(mScreenWidth / 2, 0, false);
                                        hellBossAttack4.setSwitch(true);
                                        cnt = 1;
                                    }
                                } else if (cnt == 1) {
                                    if (!hellBossAttack4.getSwitch()) {
                                        hellBossAttack4.setXY((mScreenWidth / 2) - (((mScreenWidth / 7) * 2)), 0, false);
                                        hellBossAttack4.setSwitch(true);
                                        cnt = 2;
                                    }
                                } else if (cnt == 2) {
                                    if (!hellBossAttack4.getSwitch()) {
                                        hellBossAttack4.setXY((mScreenWidth / 2) + (((mScreenWidth / 7) * 2)), 0, false);
                                        hellBossAttack4.setSwitch(true);
                                        break;
                                    }
                                }

                            }
                            mBossAttackCount = 760;
                        } else if (mBossAttackCount >= 760 && mBossAttackCount < 810) {
                            check = true;
                            for (HellBossAttack4 hellBossAttack4 : mBossAttack4) {
                                if (hellBossAttack4.getSwitch()) check = false;
                            }
                            if (check) mBossAttackCount = 810;
                        } else if (mBossAttackCount >= 820 && mBossAttackCount < 830) {
                            // Repeats the four-column volley at 820, with the same wait through
                            // 830 to 879.
                            if (mSound != null) mSound.hardBoss1_Attack1_Sound(mSoundEffect);
                            cnt = 0;
                            for (HellBossAttack4 hellBossAttack4 : mBossAttack4) {
                                if (cnt == 0) {
                                    if (!hellBossAttack4.getSwitch()) {
                                        hellBossAttack4.setXY(mScreenWidth / 7 / 2, 0, false);
                                        hellBossAttack4.setSwitch(true);
                                        cnt = 1;
                                    }
                                } else if (cnt == 1) {
                                    if (!hellBossAttack4.getSwitch()) {
                                        hellBossAttack4.setXY(((mScreenWidth / 7) * 3) - (mScreenWidth / 7 / 2), 0, false);
                                        hellBossAttack4.setSwitch(true);
                                        cnt = 2;
                                    }
                                } else if (cnt == 2) {
                                    if (!hellBossAttack4.getSwitch()) {
                                        hellBossAttack4.setXY(((mScreenWidth / 7) * 5) - (mScreenWidth / 7 / 2), 0, false);
                                        hellBossAttack4.setSwitch(true);
                                        cnt = 3;
                                    }
                                } else if (cnt == 3) {
                                    if (!hellBossAttack4.getSwitch()) {
                                        hellBossAttack4.setXY((mScreenWidth) - (mScreenWidth / 7 / 2), 0, false);
                                        hellBossAttack4.setSwitch(true);
                                        break;
                                    }
                                }

                            }
                            mBossAttackCount = 830;
                        } else if (mBossAttackCount >= 830 && mBossAttackCount < 880) {
                            check = true;
                            for (HellBossAttack4 hellBossAttack4 : mBossAttack4) {
                                if (hellBossAttack4.getSwitch()) check = false;
                            }
                            if (check) mBossAttackCount = 880;
                        }//이하부터 가로 상태로 변경된다.
                        else if (mBossAttackCount >= 890 && mBossAttackCount < 900) {
                            // From count 890 the beams are horizontal (the true flag). They fire
                            // in rows at even ninths of the height minus half a ninth. With a
                            // height of 1800 the rows are at 300, 700, 1100 and 1500.
                            if (mSound != null) mSound.hardBoss1_Attack1_Sound(mSoundEffect);
                            cnt = 0;
                            for (HellBossAttack4 hellBossAttack4 : mBossAttack4) {
                                if (cnt == 0) {
                                    if (!hellBossAttack4.getSwitch()) {
                                        hellBossAttack4.setXY(0, (mScreenHeight / 9 * 2) - (mScreenHeight / 9 / 2), true);
                                        hellBossAttack4.setSwitch(true);
                                        cnt = 1;
                                    }
                                } else if (cnt == 1) {
                                    if (!hellBossAttack4.getSwitch()) {
                                        hellBossAttack4.setXY(0, (mScreenHeight / 9 * 4) - (mScreenHeight / 9 / 2), true);
                                        hellBossAttack4.setSwitch(true);
                                        cnt = 2;
                                    }
                                } else if (cnt == 2) {
                                    if (!hellBossAttack4.getSwitch()) {
                                        hellBossAttack4.setXY(0, (mScreenHeight / 9 * 6) - (mScreenHeight / 9 / 2), true);
                                        hellBossAttack4.setSwitch(true);
                                        cnt = 3;
                                    }
                                } else if (cnt == 3) {
                                    if (!hellBossAttack4.getSwitch()) {
                                        hellBossAttack4.setXY(0, (mScreenHeight / 9 * 8) - (mScreenHeight / 9 / 2), true);
                                        hellBossAttack4.setSwitch(true);
                                        break;
                                    }
                                }

                            }
                            mBossAttackCount = 900;
                        } else if (mBossAttackCount >= 900 && mBossAttackCount < 950) {
                            check = true;
                            for (HellBossAttack4 hellBossAttack4 : mBossAttack4) {
                                if (hellBossAttack4.getSwitch()) check = false;
                            }
                            if (check) mBossAttackCount = 950;
                        } else if (mBossAttackCount >= 960 && mBossAttackCount < 970) {
                            // Count 960 fires the five odd-ninth rows. With a height of 1800 they
                            // are at 100, 500, 900, 1300 and 1700, so this volley covers the gaps
                            // of the previous one.
                            if (mSound != null) mSound.hardBoss1_Attack1_Sound(mSoundEffect);
                            cnt = 0;
                            for (HellBossAttack4 hellBossAttack4 : mBossAttack4) {
                                if (cnt == 0) {
                                    if (!hellBossAttack4.getSwitch()) {
                                        hellBossAttack4.setXY(0, (mScreenHeight / 9) - (mScreenHeight / 9 / 2), true);
                                        hellBossAttack4.setSwitch(true);
                                        cnt = 1;
                                    }
                                } else if (cnt == 1) {
                                    if (!hellBossAttack4.getSwitch()) {
                                        hellBossAttack4.setXY(0, (mScreenHeight / 9 * 3) - (mScreenHeight / 9 / 2), true);
                                        hellBossAttack4.setSwitch(true);
                                        cnt = 2;
                                    }
                                } else if (cnt == 2) {
                                    if (!hellBossAttack4.getSwitch()) {
                                        hellBossAttack4.setXY(0, (mScreenHeight / 9 * 5) - (mScreenHeight / 9 / 2), true);
                                        hellBossAttack4.setSwitch(true);
                                        cnt = 3;
                                    }
                                } else if (cnt == 3) {
                                    if (!hellBossAttack4.getSwitch()) {
                                        hellBossAttack4.setXY(0, (mScreenHeight / 9 * 7) - (mScreenHeight / 9 / 2), true);
                                        hellBossAttack4.setSwitch(true);
                                        cnt = 4;
                                    }
                                } else if (cnt == 4) {
                                    if (!hellBossAttack4.getSwitch()) {
                                        hellBossAttack4.setXY(0, (mScreenHeight) - (mScreenHeight / 9 / 2), true);
                                        hellBossAttack4.setSwitch(true);
                                        break;
                                    }
                                }

                            }
                            mBossAttackCount = 970;
                        } else if (mBossAttackCount >= 970 && mBossAttackCount < 1020) {
                            check = true;
                            for (HellBossAttack4 hellBossAttack4 : mBossAttack4) {
                                if (hellBossAttack4.getSwitch()) check = false;
                            }
                            if (check) mBossAttackCount = 1020;
                        } else if (mBossAttackCount >= 1030 && mBossAttackCount < 1040) {
                            // Repeats the even-row volley at 1030, with a wait through 1040 to
                            // 1089.
                            if (mSound != null) mSound.hardBoss1_Attack1_Sound(mSoundEffect);
                            cnt = 0;
                            for (HellBossAttack4 hellBossAttack4 : mBossAttack4) {
                                if (cnt == 0) {
                                    if (!hellBossAttack4.getSwitch()) {
                                        hellBossAttack4.setXY(0, (mScreenHeight / 9 * 2) - (mScreenHeight / 9 / 2), true);
                                        hellBossAttack4.setSwitch(true);
                                        cnt = 1;
                                    }
                                } else if (cnt == 1) {
                                    if (!hellBossAttack4.getSwitch()) {
                                        hellBossAttack4.setXY(0, (mScreenHeight / 9 * 4) - (mScreenHeight / 9 / 2), true);
                                        hellBossAttack4.setSwitch(true);
                                        cnt = 2;
                                    }
                                } else if (cnt == 2) {
                                    if (!hellBossAttack4.getSwitch()) {
                                        hellBossAttack4.setXY(0, (mScreenHeight / 9 * 6) - (mScreenHeight / 9 / 2), true);
                                        hellBossAttack4.setSwitch(true);
                                        cnt = 3;
                                    }
                                } else if (cnt == 3) {
                                    if (!hellBossAttack4.getSwitch()) {
                                        hellBossAttack4.setXY(0, (mScreenHeight / 9 * 8) - (mScreenHeight / 9 / 2), true);
                                        hellBossAttack4.setSwitch(true);
                                        break;
                                    }
                                }

                            }
                            mBossAttackCount = 1040;
                        } else if (mBossAttackCount >= 1040 && mBossAttackCount < 1090) {
                            check = true;
                            for (HellBossAttack4 hellBossAttack4 : mBossAttack4) {
                                if (hellBossAttack4.getSwitch()) check = false;
                            }
                            if (check) mBossAttackCount = 1090;
                        } else if (mBossAttackCount >= 1100 && mBossAttackCount < 1110) {
                            // Repeats the odd-row volley at 1100, with a wait through 1110 to
                            // 1159.
                            if (mSound != null) mSound.hardBoss1_Attack1_Sound(mSoundEffect);
                            cnt = 0;
                            for (HellBossAttack4 hellBossAttack4 : mBossAttack4) {
                                if (cnt == 0) {
                                    if (!hellBossAttack4.getSwitch()) {
                                        hellBossAttack4.setXY(0, (mScreenHeight / 9) - (mScreenHeight / 9 / 2), true);
                                        hellBossAttack4.setSwitch(true);
                                        cnt = 1;
                                    }
                                } else if (cnt == 1) {
                                    if (!hellBossAttack4.getSwitch()) {
                                        hellBossAttack4.setXY(0, (mScreenHeight / 9 * 3) - (mScreenHeight / 9 / 2), true);
                                        hellBossAttack4.setSwitch(true);
                                        cnt = 2;
                                    }
                                } else if (cnt == 2) {
                                    if (!hellBossAttack4.getSwitch()) {
                                        hellBossAttack4.setXY(0, (mScreenHeight / 9 * 5) - (mScreenHeight / 9 / 2), true);
                                        hellBossAttack4.setSwitch(true);
                                        cnt = 3;
                                    }
                                } else if (cnt == 3) {
                                    if (!hellBossAttack4.getSwitch()) {
                                        hellBossAttack4.setXY(0, (mScreenHeight / 9 * 7) - (mScreenHeight / 9 / 2), true);
                                        hellBossAttack4.setSwitch(true);
                                        cnt = 4;
                                    }
                                } else if (cnt == 4) {
                                    if (!hellBossAttack4.getSwitch()) {
                                        hellBossAttack4.setXY(0, (mScreenHeight) - (mScreenHeight / 9 / 2), true);
                                        hellBossAttack4.setSwitch(true);
                                        break;
                                    }
                                }

                            }
                            mBossAttackCount = 1110;
                        } else if (mBossAttackCount >= 1110 && mBossAttackCount < 1160) {
                            check = true;
                            for (HellBossAttack4 hellBossAttack4 : mBossAttack4) {
                                if (hellBossAttack4.getSwitch()) check = false;
                            }
                            if (check) mBossAttackCount = 1160;
                        } else if (mBossAttackCount >= 1190 && mBossAttackCount < 1290) {
                            // Counts 1190 to 1289 fire every fifth tick, every half second. First
                            // every attack 5 bullet turns its direction, then four new bullets
                            // leave the screen centre with start directions 0 to 3.
                            if (mBossAttackCount % 5 == 0) {
                                for (HellBossAttack5 hellBossAttack5 : mBossAttack5) {
                                    hellBossAttack5.setDirection();
                                }
                                cnt = 0; //한 번에 4발, 총 10회 반복 후 반복 변수 초기화
                                for (HellBossAttack5 hellBossAttack5 : mBossAttack5) {
                                    if (!hellBossAttack5.getSwitch()) {
                                        hellBossAttack5.setX(mScreenWidth / 2);
                                        hellBossAttack5.setY(mScreenHeight / 2);
                                        hellBossAttack5.setStartDirection(cnt); //각 탄의 시작 방향 설정
                                        hellBossAttack5.setSwitch(true);
                                        // A volley stops after four bullets and counts one volley.
                                        // With fewer than four idle bullets the volley is short
                                        // and is not counted.
                                        if (++cnt >= 4) {
                                            mBossAttack3_Count++;
                                            break;
                                        }
                                    }
                                }
                                // After ten counted volleys the pattern jumps to 1290.
                                if (mBossAttack3_Count >= 10) {
                                    mBossAttack3_Count = 0;
                                    mBossAttackCount = 1290;
                                }
                            }
                        } else if (mBossAttackCount >= 1290 && mBossAttackCount < 1590){
                            // Until 1439 the bullets keep turning every half second. From 1390 the
                            // pattern ends early, at 1590, once no bullet is active.
                            if(mBossAttackCount < 1440) {
                                if (mBossAttackCount % 5 == 0) {
                                    for (HellBossAttack5 hellBossAttack5 : mBossAttack5) {
                                        hellBossAttack5.setDirection();
                                    }
                                }
                            }
                            if(mBossAttackCount >= 1390) {
                                check = true;
                                for (HellBossAttack5 hellBossAttack5 : mBossAttack5) {
                                    if (hellBossAttack5.getSwitch()) check = false;
                                }
                                if (check) mBossAttackCount = 1590;
                            }
                        } else if (mBossAttackCount >= 1620 && mBossAttackCount < 1630) {
                            // Counts 1620 to 1629 put the boss in state 5. Counts 1630 to 1659
                            // then wait for state 6, play the attack sound and start the final
                            // pattern at 1660.
                            mBoss.setStateNumber(5);
                            mBossAttackCount = 1630;
                        } else if (mBossAttackCount >= 1630 && mBossAttackCount < 1660) {
                            if (mBoss.getStateNumber() == 6) {
                                if (mSound != null) mSound.hardBoss1_Attack1_Sound(mSoundEffect);
                                mBossAttackCount = 1660;
                            }
                        } else if (mBossAttackCount >= 1660){ //마지막 패턴
                            // During the final pattern the tick only advances the boss's index.
                            // The frame loop places the beam and ends the pattern.
                            mBoss.setIndexSwitch();
                        }
                        // Attack 5 is checked here, ten times a second, not in the frame. A bullet
                        // is not switched off on contact, so each tick of overlap costs 3 HP.
                        if(!mSkill2_Switch) checkBossAttack5_Collision();
                        //패턴 카운트 증가
                        mBossAttackCount++;
                    }
                }
            };
            //1초 후에 0.1초 주기로
            mBossAttackTimer = new Timer();
            // Starts after one second and ticks every 100 ms.
            mBossAttackTimer.schedule(mBossAttackTask, 1000, 100);
        }

        /**
         * 내부 클래스 : 게임 스레드 정지
         */
        public void gameStop() {
            //일단 코인 먼저. 갯수 저장
            mEditor.putInt("Coin", mCoin).commit();
            // Coins are saved first. Clearing mIsRunnable makes the render loop exit at its next
            // check, and all four timers are cancelled, so gameStart must create new ones.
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
         * Shows the first-clear message on the UI thread. It cannot be dismissed by the player,
         * and mTask cancels it after fifteen seconds in boss state 8.
         */
        public void firstRun() {
            runOnUiThread(new Runnable() {
                //보스 클리어
                @Override
                public void run() {

                    // Built inside the Runnable because dialogs must be created on the UI thread,
                    // while eventAnime runs on the render thread.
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
                    // Neither the back key nor an outside tap closes it.
                    mAlertDialog1.setCanceledOnTouchOutside(false);
                    mAlertDialog1.show();
                }
            });
        }

        /**
         * Boss event state machine, run once per frame. It drives the entrance (states 1 to 3),
         * the death outro (7 to 10) and the clear screen (11, 12). Other states pass through with
         * no effect here.
         */
        public void eventAnime() {
            switch (mBoss.getStateNumber()) {
                case 1://페이드아웃
                    // The overlay fades from 1.0 to 0 by 0.01 per frame, with the entrance sound
                    // only on the first frame.
                    if (mSetScreenAlpha >= 0) {
                        if (mSetScreenAlpha == 1.0) {
                            if (mSound != null) {
                                mSound.bossStageStartSound( mSoundEffect);
                            }
                        }
                        mBossScreen.setAlpha(mSetScreenAlpha);
                        mSetScreenAlpha = (float) (mSetScreenAlpha - 0.01);
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The overlay background is cleared on the UI thread, and the
                                // overlay itself is set back to full alpha.
                                mBossScreen.setBackgroundColor(0);
                            }
                        });
                        mBossScreen.setAlpha(1);
                        mBossHP_Bar.setAlpha(1);
                        mHP_Bar.setAlpha(1);
                        // The boss HP rises by 3000 per frame to 300000, about a hundred frames.
                        // The sound plays when HP is a multiple of 15000 (0, 15000, 30000, and so
                        // on), which is every fifth step.
                        if (mBossHP_Num < 300_000) {
                            if (mBossHP_Num % 15_000 == 0) {
                                if (mSound != null) {
                                    mSound.layA_BlockOrBossHP_Sound(mSoundEffect);
                                }
                            }
                            mBossHP_Num += 3_000;
                        } else if (mBossHP_Num >= 300_000) {
                            // Once full, the boss moves to state 2.
                            mBoss.setStateNumber(2);
                        }
                    }
                    break;
                // State 2 lasts one frame. It starts the music if allowed, adds every remaining
                // object to the draw list and moves on to state 3, so readyObject2 runs once.
                case 2:
                    if (mMusic) {
                        mBGM.start();//노래 실행시작
                    }
                    readyObject2();
                    mBoss.setStateNumber(3);
                    break;
                // During the death outro each frame has a one-in-three chance of an explosion at a
                // random point inside the boss, and each one also drops a 10-coin item.
                case 9://소멸
                case 10:
                    if (mRan.nextInt(3) == 1) {
                        boom2_3(mRan.nextInt((int) (mBossRight - mBossLeft)) + mBossLeft,
                                mRan.nextInt((int) (mBossBottom - mBossTop)) + mBossTop);
                    }
                    // A one-in-ten chance per frame plays one of three death sounds.
                    if (mRan.nextInt(10) == 5) {
                        //보스 사망 소리
                        if (mSound != null) {
                            mSound.bossDeathSound(mRan.nextInt(3),mSoundEffect);
                        }

                    }
                    //아이템 지속시간 초기화
                    mItemTimer_Meteor = 0;
                    mItemTimer_SizeUp = 0;
                    mItemTimer_Magnet = 0;
                    mItemTimer_LengthUp = 0;
                    mItemTimer_ArrowFire = 0;
                    break;
                // State 11 removes the boss from the draw list and reveals the three clear
                // buttons, then moves to state 12 at once.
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
                    mBoss.setStateNumber(12);
                    break;
                // State 12 draws the red CLEAR banner every frame and fades the clear buttons in
                // by 0.01 per frame from 0 to full.
                case 12:
                    mPaint.setColor(Color.RED);
                    mPaint.setTextSize(mBallRadius * 6);
                    mCanvas.drawText("C L E A R", mScreenWidth / 2, mScreenHeight * 0.2f, mPaint);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mPreviousStageButton.setAlpha(mButtonAlphaSet);
                            mHomeButton.setAlpha(mButtonAlphaSet);
                            mNextStageButton.setAlpha(mButtonAlphaSet);
                        }
                    });
                    if (mButtonAlphaSet < 1) {
                        mButtonAlphaSet = (float) (mButtonAlphaSet + 0.01);
                    }
                    break;
                // State 7 runs once: it saves both clear flags, sets lives and HP high so the
                // game-over check at the end of the frame stays false, and removes the ball,
                // arrows and skill objects from the draw list.
                case 7://보스 클리어 후 사망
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
                    // The first-clear dialog appears only while the stored flag is true (the
                    // default). State 8 then waits for it through mTask.
                    if (mSP.getBoolean("Hell Boss Clear First Run",true)) {
                        firstRun();
                    }
                    //이벤트애니메이션 실행을 대기한다.
                    mBoss.setStateNumber(8);
                    break;
            }
        }


        /**
         * Runs on the render thread inside the frame. It marks a game over, stops the game, waits
         * a second and then builds the revive menu on the UI thread.
         */
        public void gameOverDialog(){
            // Both flags block onResume from restarting the game behind the menu.
            mDialogState = true;
            mDeathOrGameOverSwitch = true;
            gameStop();
            try{
                Thread.sleep(1000);
            }catch(InterruptedException e){}
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LinearLayout ll = new LinearLayout(getContext());
                    ll.setOrientation(LinearLayout.VERTICAL);
                    ll.setGravity(Gravity.CENTER);
                    final RadioGroup rg = new RadioGroup(getContext());
                    final RadioButton rb1 = new RadioButton(getContext());
                    final RadioButton rb2 = new RadioButton(getContext());
                    final RadioButton rb3 = new RadioButton(getContext());
                    final RadioButton rb4 = new RadioButton(getContext());
                    // With free revives left the menu offers Free revive, Restart and Main.
                    // Otherwise it offers Ad revive, Coin revive, Restart and Main. rb1 to rb4
                    // change meaning between the two layouts.
                    if(mFreeRevivalSwitch && (mFreeRevivalCount > 0)){
                        rg.addView(rb1);
                        rg.addView(rb2);
                        rg.addView(rb3);
                        rg.setGravity(Gravity.CENTER);

                        rb1.setChecked(true);
                        rb1.setText(getString(R.string.FreeRevive,mFreeRevivalCount));
                        rb1.setTextSize(20);

                        rb2.setText(getString(R.string.Restart));
                        rb2.setTextSize(20);

                        rb3.setText(getString(R.string.GoToMain));
                        rb3.setTextSize(20);

                        ll.addView(rg);
                    }
                    else{
                        rg.addView(rb1);
                        rg.addView(rb2);
                        rg.addView(rb3);
                        rg.addView(rb4);
                        rg.setGravity(Gravity.CENTER);

                        rb1.setChecked(true);
                        rb1.setText(getString(R.string.AdRevive));
                        rb1.setGravity(Gravity.CENTER);
                        rb1.setTextSize(20);

                        // The coin option shows the 500-coin price and the current balance.
                        rb2.setText(getString(R.string.CoinRevive,500,mCoin));
                        rb2.setGravity(Gravity.CENTER);
                        rb2.setTextSize(20);

                        rb3.setText(getString(R.string.Restart));
                        rb3.setTextSize(20);

                        rb4.setText(getString(R.string.GoToMain));
                        rb4.setTextSize(20);

                        ll.addView(rg);
                    }
                    mAlertDialogBuilder2 = new AlertDialog.Builder(getContext());
                    mAlertDialogBuilder2.setView(ll);
                    mAlertDialogBuilder2.setTitle(getString(R.string.GameOverTitle));
                    mAlertDialogBuilder2.setMessage(getString(R.string.GameOverMessage));
                    mAlertDialogBuilder2.setCancelable(false)
                            .setPositiveButton(getString(R.string.OK),null);
                    mAlertDialog2 = mAlertDialogBuilder2.create();
                    mAlertDialog2.setCanceledOnTouchOutside(false);
                    mAlertDialog2.show();
                    // Setting the listener on the shown button keeps the dialog open after OK. A
                    // failed ad or coin revive can then rewrite its option text while the player
                    // stays in the menu.
                    mAlertDialog2.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The free branch runs only while revives remain. A free revive takes
                            // one, refills lives and HP from the stored values, turns a falling
                            // ball upward and restarts the game.
                            if(mFreeRevivalSwitch && (mFreeRevivalCount > 0)){
                                if(rb1.isChecked()){
                                    mFreeRevivalCount--;
                                    mDialogState = false;
                                    mDeathOrGameOverSwitch = false;
                                    if(mBall.getSpeedY() > 0)mBall.setSpeedY(-mBall.getSpeedY());
                                    mLife = mSP.getInt("Life",1);
                                    mLifeShowText.setText(getString(R.string.LifeShow,mLife));
                                    mHP = mSP.getInt("HP", 3);
                                    if(!mIsRunnable)gameStart();
                                    mAlertDialog2.cancel();
                                }
                                else if(rb2.isChecked()){
                                    HellStage3_SurfaceView.this.soundRelease();
                                    HellStage3_SurfaceView.this.musicStop();
                                    mAlertDialog2.cancel();
                                    Intent intent = new Intent(HellStage3_SurfaceView.this, HellStage3_SurfaceView.class);
                                    startActivity(intent);
                                    overridePendingTransition(0,0);
                                    HellStage3_SurfaceView.this.activityEnd();
                                }
                                else if(rb3.isChecked()){
                                    HellStage3_SurfaceView.this.soundRelease();
                                    HellStage3_SurfaceView.this.musicStop();
                                    mAlertDialog2.cancel();
                                    Intent intent = new Intent(HellStage3_SurfaceView.this, MainActivity.class);
                                    intent.putExtra("Intro",false);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    overridePendingTransition(0,0);
                                    HellStage3_SurfaceView.this.activityEnd();
                                }
                            }
                            else{
                                if(rb1.isChecked()){
                                    // A loaded ad is shown, and the revive follows through
                                    // onRewarded. Without a loaded ad the option says so and a new
                                    // ad is requested.
                                    if(mRewardedVideoAd.isLoaded()){
                                        mRewardedVideoAd.show();
                                    }
                                    else{
                                        rb1.setText(getString(R.string.AdReviveFailMessage));
                                        HellStage3_SurfaceView.this.loadRewardedVideoAd();
                                    }
                                }
                                else if(rb2.isChecked()){
                                    // Coin revive needs at least 500 coins. For example, 620 coins
                                    // leave 120 after the revive, and 400 coins only change the
                                    // option text.
                                    if(mCoin >= 500){
                                        mCoin = mCoin - 500;
                                        mDialogState = false;
                                        mDeathOrGameOverSwitch = false;
                                        if(mBall.getSpeedY() > 0)mBall.setSpeedY(-mBall.getSpeedY());
                                        mLife = mSP.getInt("Life",1);
                                        mLifeShowText.setText(getString(R.string.LifeShow,mLife));
                                        mHP = mSP.getInt("HP", 3);
                                        if(!mIsRunnable)gameStart();
                                        mAlertDialog2.cancel();
                                    }
                                    else{
                                        rb2.setText(getString(R.string.CoinReviveFail));
                                    }
                                }
                                else if(rb3.isChecked()){
                                    HellStage3_SurfaceView.this.soundRelease();
                                    HellStage3_SurfaceView.this.musicStop();
                                    mAlertDialog2.cancel();
                                    Intent intent = new Intent(HellStage3_SurfaceView.this, HellStage3_SurfaceView.class);
                                    startActivity(intent);
                                    overridePendingTransition(0,0);
                                    HellStage3_SurfaceView.this.activityEnd();
                                }
                                else if(rb4.isChecked()){
                                    HellStage3_SurfaceView.this.soundRelease();
                                    HellStage3_SurfaceView.this.musicStop();
                                    mAlertDialog2.cancel();
                                    Intent intent = new Intent(HellStage3_SurfaceView.this, MainActivity.class);
                                    intent.putExtra("Intro",false);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    overridePendingTransition(0,0);
                                    HellStage3_SurfaceView.this.activityEnd();
                                }
                            }
                        }
                    });
                }
            });
        }

        /**
         * Caches the ball's edges for this frame's checks.
         */
        public void setBallLTRB(){
            mBallLeft = mBall.getLeft();
            mBallTop = mBall.getTop();
            mBallRight = mBall.getRight();
            mBallBottom = mBall.getBottom();
        }

        /**
         * Caches the pad's edges, then moves its resting position by a third of the ball radius
         * per frame while a move button is held. With a radius of 27 that is 9 pixels per frame.
         * The cached edges are read before this move, so the checks see last frame's height.
         */
        public void setPadLTRB(){
            mPadLeft = mPad.getLeft();
            mPadTop = mPad.getTop();
            mPadRight = mPad.getRight();
            mPadBottom = mPad.getBottom();

            if(mItemState.getItemState_LengthUp()){

            }
            else{
                // Movement continues only while the pad is inside its limits, so it can pass a
                // limit by at most one step. With LengthUp active the buttons do nothing, and the
                // pad follows the finger instead.
                if((mPadY_Location == 1) && (mPadTop > mPadBasicTopLimit)){
                    mPadBasicTop = mPadBasicTop - (mBallRadius / 3);
                    mPadBasicBottom = mPadBasicBottom - (mBallRadius / 3);
                    mPad.setTopBottom(mPadBasicTop,mPadBasicBottom);
                }
                else if((mPadY_Location == 2) && (mPadBottom < mPadBasicBottomLimit)){
                    mPadBasicTop = mPadBasicTop + (mBallRadius / 3);
                    mPadBasicBottom = mPadBasicBottom + (mBallRadius / 3);
                    mPad.setTopBottom(mPadBasicTop,mPadBasicBottom);
                }
            }
        }

        public void setBossLTRB(){
            mBossLeft = mBoss.getLeft();
            mBossTop = mBoss.getTop();
            mBossRight = mBoss.getRight();
            mBossBottom = mBoss.getBottom();
        }

        /**
         * A side wall reverses the horizontal speed only when the ball moves toward it, so a ball
         * still overlapping the wall is not flipped back and forth. The ceiling works the same way
         * for upward motion.
         */
        public void checkWallCollision(){
            if(((mBallLeft <= 0) && mBall.getSpeedX() <= 0) || ((mBallRight >= mScreenWidth) && mBall.getSpeedX() >= 0)) {
                mBall.setSpeedX(-mBall.getSpeedX());
            }
            if((mBallTop <= 0) && (mBall.getSpeedY() < 0)){
                mBall.setSpeedY(-mBall.getSpeedY());
            }
            // Ball fell below the screen: lose a life and respawn it
            if(mBallTop >= (mScreenHeight + 100)){
                // The life counter on screen is updated through the UI thread, since this runs on
                // the render thread.
                mLife--;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mLifeShowText.setText(getString(R.string.LifeShow,mLife));
                    }
                });
                // Marks a one-second death pause. onResume sees the game as not running during the
                // pause.
                mIsRunnable = false;
                mDeathOrGameOverSwitch = true;

                if(mSound != null)mSound.ballDeathSound(mSoundEffect);

                try{
                    Thread.sleep(1000);
                }catch(InterruptedException e){}

                // Running resumes only if no dialog opened and the app did not go to the
                // background during the pause. Otherwise the loop exits at its next check.
                if(!mDialogState && !mHomeSwitch)mIsRunnable = true;
                mDeathOrGameOverSwitch = false;

                // The ball respawns at the horizontal centre, two thirds down the screen, with
                // both speeds reversed, so a ball that fell downward now rises.
                mBall.setX(mScreenWidth / 2);
                mBall.setY(mScreenHeight / 1.5f);
                mBall.setSpeedX(- mBall.getSpeedX());
                mBall.setSpeedY(- mBall.getSpeedY());
            }
        }

        /**
         * Swept pad test: it counts a hit when the ball's bottom crossed the pad's top within the
         * last speedY × FPS pixels and the two overlap horizontally.
         */
        public void checkPadCollision(){
            // Hit tolerance multiplier: wider while the pad is lengthened or moving vertically
            int FPS = 1;
            // The tolerance grows when the pad also moves vertically: ×3 while a move button is
            // held and ×10 with LengthUp. For example, at speedY 8 the ×10 band is 80 pixels deep.
            if(mItemState.getItemState_LengthUp())
                FPS = 10;
            else if(mPadY_Location != 0)
                FPS = 3;
            if((mBallBottom >= mPadTop) && ((mBallBottom - (mBall.getSpeedY() * (float)FPS)) <= mPadTop) && (mPadLeft <= mBallRight) && (mPadRight >= mBallLeft)) {
                boom1(mBall.getX(),mBallBottom,5,0,false);

                if(mSound != null)mSound.padOrWallCollisionSound(mSoundEffect);
                mBall.setSpeedY(-mBall.getSpeedY());

                // Each bounce speeds the ball's rise by two thirds of the radius divided by ten,
                // up to one radius. With a radius of 27, a speed of -8 becomes -9.8, and the cap
                // is -27.
                if(mBall.getSpeedY() > -mBallRadius)mBall.setSpeedY(mBall.getSpeedY() - ((mBallRadius - (mBallRadius / 3)) / 10));
                else if(mBall.getSpeedY() < -mBallRadius)mBall.setSpeedY(-mBallRadius);

                // A ball touching the part of the pad left of its left speed point is pushed left
                // by a third of a radius, up to 1.5 radii. The right side mirrors this.
                if(( mPadLeft <= mBallRight ) && (mPad.getLeftSpeedSet() >= mBall.getX())){
                    if(mBall.getSpeedX() > -(mBallRadius * 1.5f))mBall.setSpeedX(mBall.getSpeedX() - (mBallRadius / 3));
                    else if(mBall.getSpeedX() < -(mBallRadius * 1.5f))mBall.setSpeedX(-(mBallRadius * 1.5f));
                }
                if(( mPadRight >= mBallLeft ) && (mPad.getRightSpeedSet() <= mBall.getX())){
                    if(mBall.getSpeedX() < (mBallRadius * 1.5f))mBall.setSpeedX(mBall.getSpeedX() + (mBallRadius / 3));
                    else if(mBall.getSpeedX() > (mBallRadius * 1.5f))mBall.setSpeedX(mBallRadius * 1.5f);
                }
            }
        }

        /**
         * Without Meteor, each boss face is tested separately, using the position one speed step
         * back to tell which face the ball crossed. A hit reverses the matching speed and deals
         * ball or size-up damage through boom1.
         */
        public void checkBossCollision_Ball() {
            if (!mItemState.getItemState_Meteor()) {
                // Bottom face: last frame the ball's top was below the boss, and now the ball
                // straddles the boss's bottom edge within its width.
                if ((mBallTop - mBall.getSpeedY()) > mBossBottom
                        && mBallRight > mBossLeft && mBallLeft < mBossRight
                        && mBallTop < mBossBottom && mBallBottom > mBossBottom) {
                    mBall.setSpeedY(-mBall.getSpeedY());

                    if (!mItemState.getItemState_SizeUp()) {
                        boom1(mBall.getX(), mBallTop, 5, mBallDamage, true);
                    } else {
                        boom1(mBall.getX(), mBallTop, 5, mSizeUpDamage, true);
                    }
                }

                // Top face: last frame the ball's bottom was above the boss, and now it straddles
                // the boss's top edge.
                if ((mBallBottom - mBall.getSpeedY()) < mBossTop
                        && mBallRight > mBossLeft && mBallLeft < mBossRight
                        && mBallTop < mBossTop && mBallBottom > mBossTop) {
                    mBall.setSpeedY(-mBall.getSpeedY());

                    if (!mItemState.getItemState_SizeUp()) {
                        boom1(mBall.getX(), mBallBottom, 5, mBallDamage, true);
                    } else {
                        boom1(mBall.getX(), mBallBottom, 5, mSizeUpDamage, true);
                    }

                }

                // Left and right faces use the horizontal speed the same way and reverse speedX.
                if ((mBallRight - mBall.getSpeedX()) < mBossLeft
                        && mBallRight > mBossLeft && mBallLeft < mBossLeft
                        && mBallTop < mBossBottom && mBallBottom > mBossTop) {
                    mBall.setSpeedX(-mBall.getSpeedX());

                    if (!mItemState.getItemState_SizeUp()) {
                        boom1(mBallRight, mBall.getY(), 5, mBallDamage, true);
                    } else {
                        boom1(mBallRight, mBall.getY(), 5, mSizeUpDamage, true);
                    }

                }

                if ((mBallLeft - mBall.getSpeedX()) > mBossRight
                        && mBallRight > mBossRight && mBallLeft < mBossRight
                        && mBallTop < mBossBottom && mBallBottom > mBossTop) {
                    mBall.setSpeedX(-mBall.getSpeedX());

                    if (!mItemState.getItemState_SizeUp()) {
                        boom1(mBallLeft, mBall.getY(), 5, mBallDamage, true);
                    } else {
                        boom1(mBallLeft, mBall.getY(), 5, mSizeUpDamage, true);
                    }

                }
            } else {
                // With Meteor the ball does not bounce. Every frame it overlaps the boss, or sits
                // across any edge, deals meteor damage through boom2_1.
                if ((mBall.getX() > mBossLeft && mBall.getX() < mBossRight
                        && mBall.getY() > mBossTop && mBall.getY() < mBossBottom)
                        || (mBallRight > mBossLeft && mBallLeft < mBossRight
                        && mBallTop < mBossBottom && mBallBottom > mBossBottom)
                        || (mBallRight > mBossLeft && mBallLeft < mBossRight
                        && mBallTop < mBossTop && mBallBottom > mBossTop)
                        || (mBallRight > mBossLeft && mBallLeft < mBossLeft
                        && mBallTop < mBossBottom && mBallBottom > mBossTop)
                        || (mBallRight > mBossRight && mBallLeft < mBossRight
                        && mBallTop < mBossBottom && mBallBottom > mBossTop)) {
                    boom2_1(mBall.getX(), mBall.getY());
                }
            }
        }

        /**
         * Any arrow in flight that straddles a boss edge deals arrow damage through boom1,
         * including its sound and item roll, and is switched off.
         */
        public void checkBossCollision_Arrow() {
            for (Arrow anArrow : mArrow) {
                if (anArrow.getItemState_ArrowFire()) {
                    if (anArrow.getRight() > mBossLeft && anArrow.getLeft() < mBossRight
                            && anArrow.getTop() < mBossBottom && anArrow.getBottom() > mBossBottom) {
                        boom1(anArrow.getX(), anArrow.getTop(), 5, mArrowDamage, true);
                        anArrow.setItemState_ArrowFire(false);
                    }
                    if (anArrow.getRight() > mBossLeft && anArrow.getLeft() < mBossRight
                            && anArrow.getTop() < mBossTop && anArrow.getBottom() > mBossTop) {
                        boom1(anArrow.getX(), anArrow.getBottom(), 5, mArrowDamage, true);
                        anArrow.setItemState_ArrowFire(false);
                    }
                    if (anArrow.getRight() > mBossLeft && anArrow.getLeft() < mBossLeft
                            && anArrow.getTop() < mBossBottom && anArrow.getBottom() > mBossTop) {
                        boom1(anArrow.getRight(), anArrow.getY(), 5, mArrowDamage, true);
                        anArrow.setItemState_ArrowFire(false);
                    }
                    if (anArrow.getRight() > mBossRight && anArrow.getLeft() < mBossRight
                            && anArrow.getTop() < mBossBottom && anArrow.getBottom() > mBossTop) {
                        boom1(anArrow.getLeft(), anArrow.getY(), 5, mArrowDamage, true);
                        anArrow.setItemState_ArrowFire(false);
                    }
                }
            }
        }

        /**
         * Skill 1 projectiles use the same four edge tests as arrows, dealing skill 1 damage and
         * switching off on a hit.
         */
        public void checkBossCollision_Skill1() {
            for (Skill1 anSkill1 : mSkill1) {
                if (anSkill1.getSwitch()) {
                    //skill1 top -> Collision top
                    if (anSkill1.getRight() > mBossLeft && anSkill1.getLeft() < mBossRight
                            && anSkill1.getTop() < mBossBottom && anSkill1.getBottom() > mBossBottom) {
                        boom1(anSkill1.getX(), anSkill1.getTop(), 5, mSkill1_Damage, true);
                        anSkill1.setSwitch(false);
                    }
                    //skill1 bot -> Collision bot
                    if (anSkill1.getRight() > mBossLeft && anSkill1.getLeft() < mBossRight
                            && anSkill1.getTop() < mBossTop && anSkill1.getBottom() > mBossTop) {
                        boom1(anSkill1.getX(), anSkill1.getBottom(), 5, mSkill1_Damage, true);
                        anSkill1.setSwitch(false);
                    }
                    //skill1 left -> Collision right
                    if (anSkill1.getRight() > mBossLeft && anSkill1.getLeft() < mBossLeft
                            && anSkill1.getTop() < mBossBottom && anSkill1.getBottom() > mBossTop) {
                        boom1(anSkill1.getRight(), anSkill1.getY(), 5, mSkill1_Damage, true);
                        anSkill1.setSwitch(false);
                    }
                    //skill1 right -> Collision left
                    if (anSkill1.getRight() > mBossRight && anSkill1.getLeft() < mBossRight
                            && anSkill1.getTop() < mBossBottom && anSkill1.getBottom() > mBossTop) {
                        boom1(anSkill1.getLeft(), anSkill1.getY(), 5, mSkill1_Damage, true);
                        anSkill1.setSwitch(false);
                    }
                }
            }
        }

        /**
         * The charging pad hits when it straddles any boss edge or its centre is inside the boss.
         */
        public void checkBossCollision_Skill2() {
            if ((mPadRight > mBossLeft && mPadLeft < mBossRight && mPadTop < mBossBottom
                    && mPadBottom > mBossBottom)
                    || (mPadRight > mBossLeft && mPadLeft < mBossRight && mPadTop < mBossTop
                    && mPadBottom > mBossTop)
                    || (mPadRight > mBossLeft && mPadLeft < mBossLeft && mPadTop < mBossBottom
                    && mPadBottom > mBossTop)
                    || (mPadRight > mBossRight && mPadLeft < mBossRight && mPadTop < mBossBottom
                    && mPadBottom > mBossTop)
                    || (mPad.getX() > mBossLeft && mPad.getX() < mBossRight
                    && mPad.getY() > mBossTop && mPad.getY() < mBossBottom)) {

                // The first contact of a charge plays the sound, explodes the pad, stops its climb
                // and deals the skill 2 damage once. Later frames skip this until the charge
                // resets.
                if (!mSkill2_BossCollisionSwitch) {

                    if (mSound != null)
                        mSound.skill2_CollisionSound(mSoundEffect);

                    boom3_Pad(mPad.getX(),mPadTop);

                    mSkill2_Speed = 0;

                    mBossHP_Num = mBossHP_Num - mSkill2_Damage;

                    mSkill2_BossCollisionSwitch = true;
                }

                // skill 2 ends once no pad explosion is still running
                int temp = 0;
                for(Boom1 boom : mBoom4_Pad)
                    if (boom.getCollisionCheck()) temp++;

                if(temp == 0){
                    mSkill2_BossCollisionSwitch = false;
                    mSkill2_Switch = false;
                    // The charge ends once the explosion fades: the saved pad height is restored
                    // and the ball and items are released.
                    mPad.setTopBottom(mPad.getTopBackup(),mPad.getBottomBackup());
                    skill2_End();

                }
            }
        }

        /**
         * Attack 1 hits when its bottom crossed the pad's top within one speed step, or three
         * steps with LengthUp, inside the pad's hit points. Each hit costs 3 HP, flashes the pad,
         * adds an explosion and removes the shot.
         */
        public void checkBossAttack1_Collision() {
            int lengthSpeed = (mItemState.getItemState_LengthUp()) ? 3 : 1;

            for (HellBossAttack1 attack : mBossAttack1) {
                if (attack.getSwitch() && attack.getBottom() >= mPadTop &&
                        (attack.getBottom() - (attack.getSpeedY() * lengthSpeed)) <= mPadTop &&
                        attack.getRight() >= mPad.getLeftHitPoint() &&
                        attack.getLeft() <= mPad.getRightHitPoint()) {
                    mHP = mHP - 3;
                    mPad.setAlphaSwitch(true);
                    mPad.setAlphaIndex123(0);
                    boom2_2(mPad.getX(), mPad.getY());
                    attack.setSwitch(false);
                }
            }
        }

        /**
         * Attack 2 hits when its top lies within one speed step, or three with LengthUp, above the
         * pad's bottom, inside the pad's hit points. The cost is the same 3 HP.
         */
        public void checkBossAttack2_Collision() {
            int lengthSpeed = (mItemState.getItemState_LengthUp()) ? 3 : 1;

            for (HellBossAttack2 attack : mBossAttack2) {
                if (attack.getSwitch() && attack.getTop() <= mPadBottom &&
                        (attack.getTop() + (attack.getSpeedY() * lengthSpeed)) >= mPadBottom &&
                        attack.getRight() >= mPad.getLeftHitPoint() &&
                        attack.getLeft() <= mPad.getRightHitPoint()) {
                    mHP = mHP - 3;
                    mPad.setAlphaSwitch(true);
                    mPad.setAlphaIndex123(0);
                    boom2_2(mPad.getX(), mPad.getY());
                    attack.setSwitch(false);
                }
            }
        }

        /**
         * Attack 3 uses the same crossing test and 3 HP cost as attack 1.
         */
        public void checkBossAttack3_Collision() {
            int lengthSpeed = (mItemState.getItemState_LengthUp()) ? 3 : 1;

            for (HellBossAttack3 attack : mBossAttack3) {
                if (attack.getSwitch() && attack.getBottom() >= mPadTop &&
                        (attack.getBottom() - (attack.getSpeedY() * lengthSpeed)) <= mPadTop &&
                        attack.getRight() >= mPad.getLeftHitPoint() &&
                        attack.getLeft() <= mPad.getRightHitPoint()) {
                    mHP = mHP - 3;
                    mPad.setAlphaSwitch(true);
                    mPad.setAlphaIndex123(0);
                    boom2_2(mPad.getX(), mPad.getY());
                    attack.setSwitch(false);
                }
            }
        }


        /**
         * Beams are tested as rectangles against the pad, using horizontal or vertical bounds
         * according to the beam's direction flag. A beam is not removed on contact, so each frame
         * of overlap costs 1 HP.
         */
        public void checkBossAttack4_Collision() {
            for (HellBossAttack4 hellBossAttack4 : mBossAttack4) {
                if (hellBossAttack4.getSwitch()) {
                    //Right, Left direction
                    if (hellBossAttack4.getDirection()) {
                        if (mPad.getTop() <= hellBossAttack4.getBottom_WidthDirection() &&
                                mPad.getBottom() >= hellBossAttack4.getTop_WidthDirection() &&
                                hellBossAttack4.getRight_WidthDirection() >= mPad.getLeftHitPoint() &&
                                hellBossAttack4.getLeft_WidthDirection() <= mPad.getRightHitPoint()) {

                            mHP--;

                            mPad.setAlphaSwitch(true);
                            mPad.setAlphaIndex123(0);
                            boom2_2(mPad.getX(), mPad.getY());

                        }
                    } else {
                        if (mPad.getTop() <= hellBossAttack4.getBottom_HeightDirection() &&
                                mPad.getBottom() >= hellBossAttack4.getTop_HeightDirection() &&
                                hellBossAttack4.getRight_HeightDirection() >= mPad.getLeftHitPoint() &&
                                hellBossAttack4.getLeft_HeightDirection() <= mPad.getRightHitPoint()) {

                            mHP--;

                            mPad.setAlphaSwitch(true);
                            mPad.setAlphaIndex123(0);

                            boom2_2(mPad.getX(), mPad.getY());

                        }
                    }
                }
            }
        }

        /**
         * A bullet hits when its centre is within 3.5 ball radii of the pad's centre. With a
         * radius of 20 that is 70 pixels.
         */
        public void checkBossAttack5_Collision() {
            for (HellBossAttack5 hellBossAttack5 : mBossAttack5) {

                float a = mPad.getX() - hellBossAttack5.getX();
                float b = mPad.getY() - hellBossAttack5.getY();

                //Distance
                float c = (float) Math.sqrt((a * a) + (b * b));

                //Pad Meets Ball
                if (hellBossAttack5.getSwitch() && (mBallRadius * 3.5f) > c) {

                    mHP -= 3;

                    mPad.setAlphaSwitch(true);
                    mPad.setAlphaIndex123(0);

                    boom2_2(mPad.getX(), mPad.getY());
                }
            }
        }

        /**
         * The final beam costs 1 HP per frame of overlap with the pad and stays active.
         */
        public void checkBossAttack6_Collision() {
            if (mBossAttack6.getSwitch() &&
                    mPad.getTop() <= mBossAttack6.getBottom() &&
                    mPad.getBottom() >= mBossAttack6.getTop() &&
                    mBossAttack6.getRight() >= mPad.getLeftHitPoint() &&
                    mBossAttack6.getLeft() <= mPad.getRightHitPoint()) {

                mHP--;

                mPad.setAlphaSwitch(true);
                mPad.setAlphaIndex123(0);

                boom2_2(mPad.getX(), mPad.getY());

            }

        }

        // mBall Bullets Hit Boom
        public void boom1(float StartX, float StartY, int direction, int damage, boolean Hit) {

            // A damaging hit subtracts the damage from the boss, plays a random hit sound and
            // rolls for an item drop. A non-damaging call, such as the pad bounce, only shows the
            // burst.
            if (Hit) {
                mBossHP_Num -= damage;

                if (mSound != null) {
                    mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                }

                //Picking Items//
                setItemPercent(StartX, StartY);
            }

            // At most 15 idle particles start at the hit point. Fewer start when fewer are idle,
            // and none when the pool is busy.
            int maxCount = 15;//Hit Size
            int count = 0;

            for (Boom1 boom : mBoom1) {
                if (!boom.getCollisionCheck()) {

                    boom.setLocationAndSpeedXY(StartX, StartY);
                    boom.setDirection(direction);
                    boom.setCollisionCheck(true);

                    count++;
                }

                if (count >= maxCount) {
                    break;
                }
            }
        }


        // Boss Meteor Hit Boom
        public void boom2_1(float StartX, float StartY) {

            // Called on every frame of meteor overlap, so meteor damage counts per frame. Each
            // call also rolls for an item and starts one explosion.
            mBossHP_Num -= mMeteorDamage;

            if (mMeteorBoomCount == 0 && mSound != null) {
                mSound.meteorHitSound(mRan.nextInt(2), mSoundEffect);
            }

            //Picking Items//
            setItemPercent(StartX, StartY);

            for (Boom2 boom2 : mBoom2) {

                if (!boom2.getCollisionCheck()) {

                    boom2.setXY(StartX, StartY);
                    boom2.setCollisionCheck(true);
                    break;
                }
            }

            mMeteorBoomCount++;
            if (mMeteorBoomCount >= 10) {
                mMeteorBoomCount = 0;
            }
        }


        //Boss Boom hit Pad
        public void boom2_2(float StartX, float StartY) {

            // Plays the pad-hit sound and starts one black and white explosion at the pad, if one
            // is idle.
            if (mSound != null) {
                mSound.padHitSound(mSoundEffect);
            }

            for (Boom2 boom3 : mBoom3) {
                if (!boom3.getCollisionCheck()) {

                    boom3.setXY(StartX, StartY);
                    boom3.setCollisionCheck(true);
                    break;
                }
            }
        }

        public void boom2_3(float StartX, float StartY) {
            // Boss death explosions drop item 3, worth 10 coins, at the explosion point.
            int itemNumber = 3;
            itemLocationSet(StartX, StartY, itemNumber);

            for (Boom2 boom : mBoom2) {
                if (!boom.getCollisionCheck()) {
                    boom.setXY(StartX, StartY);
                    boom.setCollisionCheck(true);
                    break;
                }
            }
        }

        //Boss Hit Pad
        public void boom3_Pad(float StartX, float StartY) {

            // Starts every idle pad particle at once, each with a random direction from 1 to 5.
            // skill 2 waits for all of them to finish.
            for (Boom1 boom : mBoom4_Pad) {
                if (!boom.getCollisionCheck()) {

                    boom.setLocationAndSpeedXY(StartX, StartY);
                    int direction = mRan.nextInt(5) + 1;
                    boom.setDirection(direction);
                    boom.setCollisionCheck(true);

                }
            }
        }


        public void setItemPercent(float StartX, float StartY) {
            int pNum;
            // Draws from 0 to mItemPercent - 1. Only 5, 10, 15, 20 and 25 drop items 4 to 8:
            // Meteor, SizeUp, Magnet, LengthUp and ArrowFire. With the default 70 that is five
            // chances in seventy.
            pNum = mRan.nextInt(mItemPercent);

            switch (pNum) {
                case 5:
                    int itemNumber = 4;
                    itemLocationSet(StartX, StartY, itemNumber);
                    break;
                case 10:

                     itemNumber = 5;
                    itemLocationSet(StartX, StartY, itemNumber);
                    break;
                case 15:

                     itemNumber = 6;
                    itemLocationSet(StartX, StartY, itemNumber);
                    break;
                case 20:

                     itemNumber = 7;
                    itemLocationSet(StartX, StartY, itemNumber);
                    break;
                case 25:

                     itemNumber = 8;
                    itemLocationSet(StartX, StartY, itemNumber);
                    break;
                default:
                    break;
            }
        }

        //Set Items
        public void itemLocationSet(float StartX, float StartY, int itemNumber) {

            // The item takes the first idle slot of the 50. With all slots busy, no item appears.
            for (ItemDraw item : mItemDraw) {
                if (!item.getDrawCheck()) {
                    item.setItemNumber(itemNumber);
                    item.setXY(StartX, StartY);
                    item.setDrawCheck(true);
                    break;
                }
            }

        }

        //Check Item  //Pad Collision
        public void checkItemCollision() {
            // Item Scanning
            int sMax = 1;
            // The pickup test uses the same swept-tolerance scale as the ball: ×3 while moving
            // vertically and ×10 with LengthUp.
            if (mPadY_Location != 0) {
                sMax = 3;
            }
            //Length Up Item
            if (mItemState.getItemState_LengthUp()) {
                sMax = 10;
            }

            for (ItemDraw item : mItemDraw) {
                if (!mItemState.getItemState_Magnet()) {
                    //Item normal fall//

                    if (item.getDrawCheck()
                            && item.getBottom() >= mPadTop
                            && item.getBottom() - (item.getSpeedY() * sMax) <= mPadTop
                            && item.getRight() >= mPadLeft
                            && item.getLeft() <= mPadRight) {

                        // Items 1 to 3 add 1, 5 or 10 coins. Items 4 to 8 add ten seconds to their
                        // timers, and itemState_ShowAndApply applies the effect on the next frame.
                        switch (item.getItemNumber()) {
                            case 1:
                                mCoin++;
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
                                // Lifts the ball by three radii, the same factor by which the
                                // SizeUp effect enlarges it.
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
                            default:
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

                        item.setDrawCheck(false);

                        //Sound
                        if (mSound != null) {
                            // Coin pickups play sound 1, and power-ups play sound 0.
                            if (item.getItemNumber() <= 3) {
                                mSound.itemEatSound(1, mSoundEffect);
                            } else {
                                mSound.itemEatSound(0, mSoundEffect);
                            }
                        }
                    }
                } else {
                    //magnet item//

                    if (item.getDrawCheck()
                            && mPad.getX() <= item.getX() + (mBallRadius * 3)
                            && mPad.getX() >= item.getX() - (mBallRadius * 3)
                            && mPad.getY() <= item.getY() + (mBallRadius * 3)
                            && mPad.getY() >= item.getY() - (mBallRadius * 3)) {

                        switch (item.getItemNumber()) {
                            case 1:
                                mCoin++;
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
                            default:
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

                        //Set Draw False;
                        item.setDrawCheck(false);

                        //Sound
                        if (mSound != null) {
                            if (item.getItemNumber() <= 3) {
                                mSound.itemEatSound(1, mSoundEffect);
                            } else {
                                mSound.itemEatSound(0, mSoundEffect);
                            }
                        }
                    }
                }
            }
        }

        /**
         * Runs every frame. Each item applies its effect once when its timer becomes positive and
         * reverts once when the timer reaches zero. The item state flags keep the effect from
         * being reapplied on every frame.
         */
        public void itemState_ShowAndApply(){
            // 메테오
            if(mItemTimer_Meteor >= 1){
                // 메테오 상태가 아닐 때에만 효과를 적용한다.
                if(!mItemState.getItemState_Meteor()) {
                    ViewAlpha.setOnUiThread(HellStage3_SurfaceView.this, 1.0f, mItemImage_Meteor, mItemText_Meteor);

                    // Meteor lowers the drop chance by widening the draw range to 300, and makes
                    // the ball pass through the boss.
                    mItemPercent = 300;
                    // 공 객체와 아이템 메테오 상태를 true로 바꾼다.
                    mBall.setItemState_Meteor(true);
                    mItemState.setItemState_Meteor(true);

                }
            // 지속시간이 끝났다.
            }
            // mItemState.ItemState_Meteor가 트루일때만 실행
            else{
                if(mItemState.getItemState_Meteor()) {
                    ViewAlpha.setOnUiThread(HellStage3_SurfaceView.this, 0.0f, mItemImage_Meteor, mItemText_Meteor);
                    // 저장된 아이템 확률로 되돌린다.
                    mItemPercent = mSP.getInt("Item Percent", 70);
                    // 공 메테오 상태를 false로 바꾼다.
                    mBall.setItemState_Meteor(false);
                    mItemState.setItemState_Meteor(false);
                }
            }
            // 크기 업
            if(mItemTimer_SizeUp >= 1){
                if(!mItemState.getItemState_SizeUp()){
                    // SizeUp triples the ball's radius. Ball and size-up damage switch in
                    // checkBossCollision_Ball.
                    ViewAlpha.setOnUiThread(HellStage3_SurfaceView.this, 1.0f, mItemImage_SizeUp, mItemText_SizeUp);

                    // 공의 크기를 3배로 만든다.
                    mBall.setRadius(mBallRadius * 3.0f);
                    // 공 객체와 아이템 크기증가 상태를 true로 바꾼다.
                    mBall.setItemState_SizeUp(true);
                    mItemState.setItemState_SizeUp(true);
                }
            }
            // 지속시간이 끝났다.
            // mItemState.ItemState_SizeUp가 트루일때만 실행
            else{
                if(mItemState.getItemState_SizeUp()){
                    ViewAlpha.setOnUiThread(HellStage3_SurfaceView.this, 0.0f, mItemImage_SizeUp, mItemText_SizeUp);

                    // 원래 크기로 되돌린다.
                    mBall.setRadius(mBallRadius);
                    // 공의 아이템 크기증가 상태를 false로 바꾼다.
                    mBall.setItemState_SizeUp(false);
                    mItemState.setItemState_SizeUp(false);
                }
            }

            // 마그넷
            if(mItemTimer_Magnet >= 1){
                // Magnet gives every item a speed of one radius on both axes once, then steers
                // each visible item toward the pad every frame.
                if(!mItemState.getItemState_Magnet()){
                    // 아이템들의 이동속도를 설정한다.
                    for(ItemDraw i : mItemDraw) {
                        i.setSpeedXY(mBallRadius, mBallRadius);
                    }

                    ViewAlpha.setOnUiThread(HellStage3_SurfaceView.this, 1.0f, mItemImage_Magnet, mItemText_Magnet);

                    // 객체 아이템 마그넷 상태를 true로 바꾼다.
                    mItemState.setItemState_Magnet(true);
                }

                // 아이템들이 패드를 향해 이동한다.
                for(ItemDraw i : mItemDraw) {
                    if(i.getDrawCheck()) {
                        // 패드가 아이템보다 오른쪽에 있으면
                        if (mPad.getX() > i.getX()) {
                            // 아이템이 오른쪽으로 이동
                            i.setSpeedX(mBallRadius);
                        // 패드가 아이템보다 왼쪽에 있으면
                        } else if(mPad.getX() < i.getX()){
                            // 아이템이 왼쪽으로 이동
                            i.setSpeedX(0.0f - mBallRadius);
                        }

                        // 공의 반지름 3배 이내로 가까워지면
                        // 아이템의 좌표를 패드에 맞춘다.
                        if (mPad.getX() <= i.getX() + mBallRadius * 3.0f
                                && mPad.getX() >= i.getX() - mBallRadius * 3.0f) {
                            // Within three radii on an axis, the item snaps to the pad's
                            // coordinate on that axis, so the magnet pickup test passes.
                            i.setX(mPad.getX());
                        }
                        if (mPad.getY() > i.getY()) {
                            i.setSpeedY(mBallRadius);
                        } else if(mPad.getY() < i.getY()){
                            i.setSpeedY(0.0f - mBallRadius);
                        }
                        if (mPad.getY() <= i.getY() + mBallRadius * 3.0f
                                && mPad.getY() >= i.getY() - mBallRadius * 3.0f) {
                            i.setY(mPad.getY());
                        }
                    }
                }
            }
            // 지속시간이 끝났다.
            else{
                if(mItemState.getItemState_Magnet()){

                    // 아이템들의 이동속도를 원상태로 되돌린다.
                    for(ItemDraw i : mItemDraw){
                        // When the magnet ends, every item falls straight again at a third of a
                        // radius per frame.
                        i.setSpeedXY(0.0f, mBallRadius / 3.0f);
                    }

                    ViewAlpha.setOnUiThread(HellStage3_SurfaceView.this, 0.0f, mItemImage_Magnet, mItemText_Magnet);

                    // 객체 아이템 마그넷 상태를 false로 바꾼다.
                    mItemState.setItemState_Magnet(false);
                }
            }
            // 패드 길이 업
            if(mItemTimer_LengthUp >= 1){
                // LengthUp makes the pad three times as wide, with speed setting 12, and resets it
                // to its resting height. onTouch then moves it freely in both axes.
                if(!mItemState.getItemState_LengthUp()){
                    // 패드의 좌, 우 변경 효과를 적용한다.
                    mPad.setLeftRight(mPad.getX() - mPadHalfWidth * 3.0f,
                            mPad.getX() + mPadHalfWidth * 3.0f, 12.0f);

                    // 패드의 위, 아래를 기본값으로 설정한다.
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);

                    ViewAlpha.setOnUiThread(HellStage3_SurfaceView.this, 1.0f, mItemImage_LengthUp, mItemText_LengthUp);

                    mItemState.setItemState_LengthUp(true);
                }
            }
            // 지속시간이 끝났다.
            else{
                if(mItemState.getItemState_LengthUp()){
                    // 패드의 좌, 우와 speedSet을 원래대로 바꾼다.
                    mPad.setLeftRight(mPad.getX() - mPadHalfWidth,
                            mPad.getX() + mPadHalfWidth, 4);

                    // When LengthUp ends, the resting height returns to the original, which
                    // discards any offset from the move buttons.
                    mPadBasicTop = mPadBasicTopBackup;
                    mPadBasicBottom = mPadBasicBottomBackup;

                    ViewAlpha.setOnUiThread(HellStage3_SurfaceView.this, 0.0f, mItemImage_LengthUp, mItemText_LengthUp);

                    mItemState.setItemState_LengthUp(false);
                }
            }
            // 화살(레이저) 발사
            if(mItemTimer_ArrowFire >= 1){
                // ArrowFire only raises the flag that mArrowFireTask checks on each of its ticks.
                if(!mItemState.getItemState_ArrowFire()){

                    ViewAlpha.setOnUiThread(HellStage3_SurfaceView.this, 1.0f, mItemImage_ArrowFire, mItemText_ArrowFire);

                    mItemState.setItemState_ArrowFire(true);
                }
            }
            // 지속시간이 끝났다.
            else{
                if(mItemState.getItemState_ArrowFire()){

                    ViewAlpha.setOnUiThread(HellStage3_SurfaceView.this, 0.0f, mItemImage_ArrowFire, mItemText_ArrowFire);

                    mItemState.setItemState_ArrowFire(false);
                }
            }
        }

        /**
         * Runs per frame when a skill is equipped. Skill 1 only needs its boss checks, skill 2
         * flies the pad upward and skill 3 runs its three collision passes while active.
         */
        public void skillRunner(){
            // 스킬 체크 코드
            // 1번 스킬
            if(mSkill1_Equip){
                checkBossCollision_Skill1();
            }
            // 2번 스킬 - 스위치가 켜졌다
            else if(mSkill2_Equip && mSkill2_Switch){
                    // 패드가 상단까지 올라가야 한다.
                    if(mPadTop > -1 && mPadTop != 0) {
                        mPad.setTopBottom(mPadTop - mSkill2_Speed, mPadBottom - mSkill2_Speed);
                        checkBossCollision_Skill2();

                        // 스킬 2번이 보스와 부딪혔을 때
                        if(mSkill2_BossCollisionSwitch){
                            int boom_i = 0;
                            for(Boom1 i : mBoom4_Pad){
                                // 폭발이 나가고 있을 때
                                if(i.getCollisionCheck())
                                    boom_i += 1;
                            }
                            // 폭발이 끝났을 때
                            if(boom_i == 0) {
                                mSkill2_BossCollisionSwitch = false;
                                mSkill2_Switch = false;
                                // 패드 상하를 원상태로 되돌린다.
                                mPad.setTopBottom(mPad.getTopBackup(), mPad.getBottomBackup());
                                skill2_End();
                            }
                        }
                        // The climb accelerates only before a hit. A hit has set the speed to 0,
                        // which holds the pad in place during the explosion.
                        if(!mSkill2_BossCollisionSwitch) {
                            mSkill2_Speed += 1;
                        }
                        // 패드가 상단 쪽 벽면과 부딪혔다.
                    } else {
                        // 스킬 2번이 보스와 부딪히지 않았을 때
                        // 예외처리 : -1과 부딪혔을 때도 들어온다.
                        if(!mSkill2_BossCollisionSwitch){
                            // 패드가 상단 벽면을 넘어갔다.
                            if(mPadTop < -1 && mPadTop != 0) {
                                if(mSound != null)
                                    mSound.skill2_CollisionSound(mSoundEffect);
                                // 부딪혔을 때 폭발시키는 코드
                                boom3_Pad(mPad.getX(), 0.0f);
                                mSkill2_Speed = 0;
                                // 부딪혔을 때 패드의 border를 화면 속으로 넣는 효과
                                mPad.setTop(0.0f);
                                mPad.setBottom(0.0f + mPadHalfHeight * 2.0f);
                            }
                            // 부딪혔을 때 패드의 border를 화면 속으로 넣는 효과
                            mPad.setTop(0.0f);
                            mPad.setBottom(0.0f + mPadHalfHeight * 2.0f);

                            int boom_i = 0;
                            for(Boom1 i : mBoom4_Pad){
                                // 폭발이 나가고 있을 때
                                if(i.getCollisionCheck())
                                    boom_i += 1;
                            }
                            // 폭발이 끝났을 때
                            if(boom_i == 0) {
                                mSkill2_Switch = false;
                                // 패드 상하를 원상태로 되돌린다.
                                mPad.setTopBottom(mPad.getTopBackup(), mPad.getBottomBackup());
                                skill2_End();
                            }
                        }
                    }
            }
            // 3번 스킬
            else if(mSkill3_Equip){
                // Skill 3 balls are checked only while the skill is active.
                if(mSkill3_Switch) {
                    checkWallCollision_Skill3();
                    checkPadCollision_Skill3();
                    checkBossCollision_Skill3();
                }
            }
        }

        // 스킬 세번째 벽 충돌 판정
        public void checkWallCollision_Skill3(){
            // Each skill 3 ball bounces off all four screen edges, reversing speed only when it
            // moves toward the edge. Unlike the main ball, it is not lost at the bottom.
            for(Skill3 i : mSkill3) {
                if(
                        // 왼쪽에 부딪혔을 때
                        (i.getLeft() <= 0 && i.getSpeedX() <= 0)
                        // 오른쪽에 부딪혔을 때
                        || (i.getRight() >= mScreenWidth && i.getSpeedX() >= 0)

                )
                    i.setSpeedX(-i.getSpeedX());
                if (
                        (i.getTop() <= 0 && i.getSpeedY() < 0)
                        || (i.getBottom() >= mScreenHeight && i.getSpeedY() > 0)

                )
                    i.setSpeedY(-i.getSpeedY());

            }
        }
        // 스킬 세번째 패드 충돌 판정
        public void checkPadCollision_Skill3(){
            // Skill 3 balls bounce off the pad with the same swept test, tolerance scaling and
            // edge steering as the main ball, minus the speed-up on each bounce.
            for(Skill3 i : mSkill3) {
                int a;
                // 패드 충돌 판정에 쓰는 속도 배수
                if(mItemState.getItemState_LengthUp()){
                    a = 10;
                }else {
                    if (mPadY_Location != 0) {
                        a = 3;
                    } else {
                        a = 1;
                    }
                }
                // if문 첫 번째 조건 - 공이 패드의 두께만큼 겹쳐 있을 때
                if (i.getBottom() >= mPadTop
                        && i.getBottom() - (i.getSpeedY() * a) <=  mPadTop
                        // if문 두 번째, 세번째 조건 - 공과 패드의 x좌표가 같고 y좌표가 겹쳤을 때
                        && mPadLeft <= i.getRight()
                        && mPadRight >= i.getLeft()) {
                i.setSpeedY(-i.getSpeedY());

                            if(mPadLeft <= i.getRight() && mPad.getLeftSpeedSet() >= i.getX()) {
                                // 공이 오른쪽으로 날아가다가 왼쪽에 부딪혔을 때의 speedX
                                if (i.getSpeedX() > (-mBallRadius) * 1.5f) {
                                    i.setSpeedX(i.getSpeedX() - mBallRadius / 3.0f);
                                    // 한계 속도에 이르면 한계 속도로 유지
                                    // 즉, 한계 속도보다 높이는 넘지 못한다.
                                } else if (i.getSpeedX() < (-mBallRadius) * 1.5f) {
                                    i.setSpeedX((-mBallRadius) * 1.5f);
                                }
                            }

                            if(mPadRight >= i.getLeft() && mPad.getRightSpeedSet() <= i.getX()) {
                                // 공이 왼쪽으로 날아가다가 오른쪽에 부딪혔을 때의 speedX
                                if (i.getSpeedX() < mBallRadius * 1.5f) {
                                    i.setSpeedX(i.getSpeedX() + mBallRadius / 3.0f);
                                    // 한계 속도에 이르면 한계 속도로 유지
                                    // 즉, 한계 속도보다 높이는 넘지 못한다.
                                } else if (i.getSpeedX() > mBallRadius * 1.5f) {
                                    i.setSpeedX(mBallRadius * 1.5f);
                                }
                            }
                }
            }
        }
        // 스킬 세번째 보스 충돌 판정
        public void checkBossCollision_Skill3() {
            // Skill 3 balls bounce off the boss with the same face tests as the main ball. Each
            // face hit deals skill 3 damage with a hit sound, but no explosion or item roll.
            for(Skill3 i : mSkill3) {
                // if문 첫 번째 조건 - 아래쪽면과 부딪혔을 때
                if (i.getTop() - i.getSpeedY() > mBossBottom
                        // if문 두 번째 조건 - 보스 x축의 배드와 부딪혔을 때
                        && i.getRight() > mBossLeft
                        && i.getLeft() < mBossRight
                        // if문 세 번째 조건 - 공이 보스 면에 박혔을 때의 처리 - 아래쪽면
                        && i.getTop() < mBossBottom
                        && i.getBottom() > mBossBottom) {
                    i.setSpeedY(-i.getSpeedY());
                    if(mSound != null)
                        mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                    mBossHP_Num -= mSkill3_Damage;
                }
                // if문 첫 번째 조건 - 위쪽면과 부딪혔을 때
                if (i.getBottom() - i.getSpeedY() < mBossTop
                        // if문 두 번째 조건 - 보스 x축의 배드와 부딪혔을 때
                        && i.getRight() > mBossLeft
                        && i.getLeft() < mBossRight
                        // if문 세 번째 조건 - 공이 보스 면에 박혔을 때의 처리 - 윗쪽면
                        && i.getTop() < mBossTop
                        && i.getBottom() > mBossTop) {
                    i.setSpeedY(-i.getSpeedY());
                    if(mSound != null)
                        mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                    mBossHP_Num -= mSkill3_Damage;
                }
                // if문 첫 번째 조건 - 왼쪽면과 부딪혔을 때
                if (i.getRight() - i.getSpeedX() < mBossLeft
                        // if문 두 번째 조건 - 보스 y축의 배드와 부딪혔을 때
                        && i.getRight() > mBossLeft
                        && i.getLeft() < mBossLeft
                        // if문 세 번째 조건 - 공이 보스 면에 박혔을 때의 처리 - 왼쪽면
                        && i.getTop() < mBossBottom
                        && i.getBottom() > mBossTop) {
                    i.setSpeedX(-i.getSpeedX());
                    if(mSound != null)
                        mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                    mBossHP_Num -= mSkill3_Damage;
                }
                // if문 첫 번째 조건 - 오른쪽면과 부딪혔을 때
                if (i.getLeft() - i.getSpeedX() > mBossRight
                        // if문 두 번째 조건 - 보스 y축의 배드와 부딪혔을 때
                        && i.getRight() > mBossRight
                        && i.getLeft() < mBossRight
                        // if문 세 번째 조건 - 공이 보스 면에 박혔을 때의 처리 - 오른쪽면
                        && i.getTop() < mBossBottom
                        && i.getBottom() > mBossTop) {
                    i.setSpeedX(-i.getSpeedX());
                    if(mSound != null)
                        mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                    mBossHP_Num -= mSkill3_Damage;
                }
            }
        }




        /**********************************************************************************************************/
        // 게임에 필요한 객체들을 준비하는 부분
        /**********************************************************************************************************/
        public void readyObject1(int width, int height)
        {
            // 전체 게임에서 사용하는 객체들을 담는 ArrayList
            mObjectList = new ArrayList<>();

            // ball의 radius는 화면 width와 height 중 작은 것을 활용해서 만든다.
            if (width < height) mBallRadius = width / 40;

            else mBallRadius = height / 40;

            // The boss sprite is a square a quarter of the larger screen side. With a 1080×1920
            // screen, 1920/20 = 96, times 5 is 480. The ball radius above is the smaller side over
            // 40 in integer division, 27 for that screen.
            int bossSizeX = 0;
            int bossSizeY = 0;
            if (width > height) {
                bossSizeX = width / 20;
                bossSizeY = width / 20;
            }
            else {
                bossSizeX = height / 20;
                bossSizeY = height / 20;
            }
            bossSizeX = bossSizeX * 5;
            bossSizeY = bossSizeY * 5;

            // One image source built from the computed sizes supplies the bitmaps for the boss,
            // ball, pad, attacks, items, arrows and skills.
            ImageSetting imgSetting = new ImageSetting(getResources(), mBallRadius, bossSizeX, bossSizeY, mScreenWidth, mScreenHeight, "Hell 3");

            // The boss starts at the horizontal centre, a quarter of the way down.
            mBoss = new HellBoss(getResources(), imgSetting, mBallRadius, width, (mScreenWidth / 2), (mScreenHeight / 4), bossSizeX, bossSizeY);

            mBackground = imgSetting.getHellScreen_Image();
            // The bitmap height sets the spacing of the two scrolling background copies.
            mBackgroundHeight = mBackground.getHeight();
            // The boss goes into the list first, so it is drawn beneath everything readyObject2
            // adds later.
            mObjectList.add(mBoss);

            mPaint = new Paint();
            mPaint.setAntiAlias(true);
            mPaint.setColor(Color.WHITE);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setTextSize(mBallRadius*2);
            mPaint.setTextAlign(Paint.Align.CENTER);

            // The ball takes its stored colour and starts at the centre, two thirds down, the same
            // point a lost ball respawns at.
            mBall = new Ball(imgSetting, mBallRadius, mSP.getInt("Ball Color", Color.WHITE), width / 2, height / 1.5f);

            // Integer division sets the half-width. With a width of 1080 it is 216, so the pad
            // spans 432 pixels, two fifths of the screen.
            mPadHalfWidth = width / 5;

            // The pad's half-height is 1.5% of the screen height.
            mPadHalfHeight = height * 0.015f;
            // The pad centre sits six ball radii above the top of the life text. With a text top
            // of 1700 and a radius of 27 that is 1538.
            mPadBasicTop = (mLifeShowText.getTop() - (mBallRadius * 6)) - mPadHalfHeight;
            mPadBasicBottom = (mLifeShowText.getTop() - (mBallRadius * 6)) + mPadHalfHeight;

            // These copies restore the resting height after LengthUp and pin the pad in boss state
            // 8.
            mPadBasicTopBackup = mPadBasicTop;              // 백업용
            mPadBasicBottomBackup = mPadBasicBottom;        // 백업용

            // The up limit is six radii above the start. The down limit is the screen bottom.
            mPadBasicTopLimit = mPadBasicTop - (mBallRadius * 6);
            mPadBasicBottomLimit = height;

            // pad 객체 준비
            mPad = new Pad(imgSetting, (width / 2) - mPadHalfWidth, mPadBasicTop,
                    (width / 2) + mPadHalfWidth, mPadBasicBottom, mBallRadius, mSP.getInt("Pad Color", Color.WHITE),
                    mSP.getInt("Pad Hit Point Color", Color.BLUE), mSP.getInt("Pad Side Color", Color.RED));


            // 폭발 1, 폭발 2, 폭발 3!
            for (int i = 0; i < mBoom1.length; i++) {
                // Hit bursts use the stored ball colour.
                mBoom1[i] = new Boom1(mBallRadius, mSP.getInt("Ball Color", Color.WHITE));
            }
            for (int i = 0; i < mBoom2.length; i++) {
                // Meteor and death explosions are red and yellow. Pad-hit explosions are black and
                // white.
                mBoom2[i] = new Boom2(mBallRadius, Color.RED, Color.YELLOW);
            }
            for (int i = 0; i < mBoom3.length; i++) {
                mBoom3[i] = new Boom2(mBallRadius, Color.BLACK, Color.WHITE);
            }

            // Attack1 준비
            for (int i = 0; i < mBossAttack1.length; i++) {
                // Every attack pool is filled up front, so launches reuse objects and allocate
                // nothing during play.
                mBossAttack1[i] = new HellBossAttack1(imgSetting, mBallRadius, width, height);
            }


            // Attack2 준비
            for (int i = 0; i < mBossAttack2.length; i++) {
                mBossAttack2[i] = new HellBossAttack2(imgSetting, mBallRadius, width, height);
            }

            // Attack5 준비
            for (int i = 0; i < mBossAttack5.length; i++) {
                mBossAttack5[i] = new HellBossAttack5(imgSetting, mBallRadius, width, height);
            }


            // Attack3 준비
            for (int i = 0; i < mBossAttack3.length; i++) {
                mBossAttack3[i] = new HellBossAttack3(imgSetting, mBallRadius, height);
            }

            // Attack4 준비
            for (int i = 0; i < mBossAttack4.length; i++) {
                mBossAttack4[i] = new HellBossAttack4(mBallRadius, width, height);
            }


            // Attack6는 딱 1개만 필요함.
            mBossAttack6 = new HellBossAttack6(mBallRadius, (mBoss.getSizeX() / 10f) * 6, height);

            // Boom4_Pad 준비 / 흰색, 회색, 검은색 세 구간으로 나눈다.
            for (int i = 0; i < mBoom4_Pad.length; i++) {
                // The 100 pad particles are split into white (0 to 32), gray (33 to 66) and black
                // (67 to 99), at twice the ball radius.
                if (i <= 32) {
                    mBoom4_Pad[i] = new Boom1(mBallRadius * 2, Color.WHITE);
                }
                else if (i >= 33 && i <= 66) {
                    mBoom4_Pad[i] = new Boom1(mBallRadius * 2, Color.GRAY);
                }
                else if (i >= 67 && i <= 99) {
                    mBoom4_Pad[i] = new Boom1(mBallRadius * 2, Color.BLACK);
                }
                mBoom4_Pad[i].setSpeedMinus(mBoom4_Pad[i].getSpeedMinus() / 2);
            }

            // Item
            for (int i = 0; i < mItemDraw.length; i++) {
                // The 50 item slots are built with the screen height.
                mItemDraw[i] = new ItemDraw(imgSetting, mBallRadius, mScreenHeight);
            }

            for (int i = 0; i < mArrow.length; i++) {
                // The 15 arrows are built at the ball's scale.
                mArrow[i] = new Arrow(imgSetting, mBallRadius);
            }




            // Skill 객체 준비
            if (mSkillState) {
                // Skill 1 projectiles fan out from the centre in steps of width/15: index 0 in the
                // middle, even indexes to the right and odd ones to the left. With a width of 1050
                // the step is 70, so the outermost pair sits at 35 and 1015.
                if (mSkill1_Equip) {
                    float skillBasicX = (width / 15);
                    float skillRightX = width / 2;
                    float skillLeftX = width / 2;
                    for (int i = 0; i < mSkill1.length; i++) {
                        if (i == 0) {
                            mSkill1[i] = new Skill1(imgSetting.getSkill1_Image(), width / 2, height, mBallRadius);
                        }
                        else if (i % 2 == 0) { // 짝수
                            mSkill1[i] = new Skill1(imgSetting.getSkill1_Image(), skillRightX + skillBasicX, height, mBallRadius);
                            skillRightX += skillBasicX;
                        }
                        else {
                            mSkill1[i] = new Skill1(imgSetting.getSkill1_Image(), skillLeftX - skillBasicX, height, mBallRadius);
                            skillLeftX -= skillBasicX;
                        }
                    }
                }

                else if (mSkill3_Equip) {
                    // The four skill 3 balls start at the corners of a square six radii wide,
                    // centred where the ball spawns, and take direction indexes 1 to 4.
                    mSkill3[0] = new Skill3(imgSetting.getSkill3_Image(), (width / 2) - (mBallRadius * 3), (height / 1.5f) - (mBallRadius * 3), mBallRadius, 1);
                    mSkill3[1] = new Skill3(imgSetting.getSkill3_Image(), (width / 2) - (mBallRadius * 3), (height / 1.5f) + (mBallRadius * 3), mBallRadius, 2);
                    mSkill3[2] = new Skill3(imgSetting.getSkill3_Image(), (width / 2) + (mBallRadius * 3), (height / 1.5f) - (mBallRadius * 3), mBallRadius, 3);
                    mSkill3[3] = new Skill3(imgSetting.getSkill3_Image(), (width / 2) + (mBallRadius * 3), (height / 1.5f) + (mBallRadius * 3), mBallRadius, 4);
                }
            }


            // The boss bar starts empty with a maximum of 300000. It is sized to the boss width
            // plus six radii, two radii tall.
            mBossHP_Bar.setMax(300000);
            mBossHP_Bar.setProgress(0);
            mBossHP_Bar.getLayoutParams().width = (int) (mBoss.getRight() - mBoss.getLeft() + (mBallRadius*6));
            mBossHP_Bar.getLayoutParams().height = (int) (mBallRadius*2);
            mBossHP_Bar.requestLayout();

            // The HP bar's maximum is the starting HP, so the stored HP sets the scale, and a
            // revive that reloads it refills the bar.
            mHP_Bar.setMax(mHP);
            mHP_Bar.setProgress(mHP);
            mHP_Bar.getLayoutParams().width = (int)(mBallRadius*15);
            mHP_Bar.getLayoutParams().height = (int)(mBallRadius*2);
            mHP_Bar.requestLayout();

            // The MP bar is shown only with a skill equipped, fifteen radii wide.
            if (mSkillState) {
                mMP_Bar.setAlpha(1f);
                mMP_Bar.setProgress(mMP);
                mMP_Bar.getLayoutParams().width = (int)(mBallRadius*15);
                mMP_Bar.getLayoutParams().height = (int)(mBallRadius*2);
                mMP_Bar.requestLayout();

                if (mSkill1_Equip) {
                    if (mSP.getBoolean("Skill 1 Upgrade", false)) {
                        // Skill 1 needs 20 MP with the upgrade, otherwise 30. Its damage defaults
                        // to 200.
                        mMP_Bar.setMax(20);
                    }
                    else {
                        mMP_Bar.setMax(30);
                    }
                    mSkill1_Damage = mSP.getInt("Skill 1 Damage", 200);
                }

                else if (mSkill2_Equip) {
                    if (mSP.getBoolean("Skill 2 Upgrade", false)) {
                        // Skill 2 needs 40 MP with the upgrade, otherwise 50. Its damage defaults
                        // to 3000.
                        mMP_Bar.setMax(40);
                    }
                    else {
                        mMP_Bar.setMax(50);
                    }
                    mSkill2_Damage = mSP.getInt("Skill 2 Damage", 3000);
                }

                else if (mSkill3_Equip) {
                    // Skill 3 always needs 60 MP. Its per-hit damage defaults to 100.
                    mMP_Bar.setMax(60);
                    mSkill3_Damage = mSP.getInt("Skill 3 Upgrade Damage", 100);
                }
            }

            // Item icons stack from 50% to 70% of the height, three radii left of centre. Their
            // countdown texts sit three radii right of centre at the same heights.
            mItemImage_Meteor.setY(height * 0.5f);
            mItemImage_Meteor.setX((width / 2) - (mBallRadius * 3));

            mItemImage_Magnet.setY(height * 0.55f);
            mItemImage_Magnet.setX((width / 2) - (mBallRadius * 3));

            mItemImage_SizeUp.setY(height * 0.6f);
            mItemImage_SizeUp.setX((width / 2) - (mBallRadius * 3));

            mItemImage_LengthUp.setY(height * 0.65f);
            mItemImage_LengthUp.setX((width / 2) - (mBallRadius * 3));

            mItemImage_ArrowFire.setY(height * 0.7f);
            mItemImage_ArrowFire.setX((width / 2) - (mBallRadius * 3));

            mItemText_Meteor.setY(height * 0.5f);
            mItemText_Meteor.setX((width / 2) + (mBallRadius * 3));

            mItemText_Magnet.setY(height * 0.55f);
            mItemText_Magnet.setX((width / 2) + (mBallRadius * 3));

            mItemText_SizeUp.setY(height * 0.6f);
            mItemText_SizeUp.setX((width / 2) + (mBallRadius * 3));

            mItemText_LengthUp.setY(height * 0.65f);
            mItemText_LengthUp.setX((width / 2) + (mBallRadius * 3));

            mItemText_ArrowFire.setY(height * 0.7f);
            mItemText_ArrowFire.setX((width / 2) + (mBallRadius * 3));


            // 객체 준비 완료
            mReadyObjectCheck = true;
        }

		
		/**
		 * Runs once, in boss state 2, to add the pad, ball, explosions, attacks, items, arrows and
		 * active skill objects to the draw list. The insertion order is the drawing order, so
		 * later entries draw on top.
		 */
		public void readyObject2()
		{
			mObjectList.add(mPad);
			mObjectList.add(mBall);
			
			for(int check2=0;check2<mBoom1.length;check2++)
			{
				mObjectList.add(mBoom1[check2]);
			}
			for(int check2=0;check2<mBoom2.length;check2++)
			{
				mObjectList.add(mBoom2[check2]);
			}
			for(int check2=0;check2<mBoom3.length;check2++)
			{
				mObjectList.add(mBoom3[check2]);
			}
			
			for(int check2=0;check2<mBossAttack1.length;check2++)
			{
				mObjectList.add(mBossAttack1[check2]);
			}
			for(int check2=0;check2<mBossAttack2.length;check2++)
			{
				mObjectList.add(mBossAttack2[check2]);
			}
			for(int check2=0;check2<mBossAttack5.length;check2++)
			{
				mObjectList.add(mBossAttack5[check2]);
			}
			for(int check2=0;check2<mBossAttack3.length;check2++)
			{
				mObjectList.add(mBossAttack3[check2]);
			}
			for(int check2=0;check2<mBossAttack4.length;check2++)
			{
				mObjectList.add(mBossAttack4[check2]);
			}
			mObjectList.add(mBossAttack6);
			
			for(int check2=0;check2<mBoom4_Pad.length;check2++)
			{
				mObjectList.add(mBoom4_Pad[check2]);
			}
			
			for(int check2=0;check2<mItemDraw.length;check2++)
			{
				mObjectList.add(mItemDraw[check2]);
			}

			for(int check2=0;check2<mArrow.length;check2++)
			{
				mObjectList.add(mArrow[check2]);
			}
			
			// Only the equipped skill's objects are drawn. Skill 2 has none of its own because it
			// uses the pad.
			if(mSkillState==true)
			{
				if(mSkill1_Equip==true)
				{
					for(int check2=0;check2<mSkill1.length;check2++)
					{
						mObjectList.add(mSkill1[check2]);
					}
				}
				else if(mSkill3_Equip==true)
				{
					for(int check2=0;check2<mSkill3.length;check2++)
					{
						mObjectList.add(mSkill3[check2]);
					}
				}
			}
		}
		
		/**
		 * Controls the pad by touch. The event is always consumed, and touches are ignored while
		 * skill 2 is flying the pad.
		 */
		@Override
		public boolean onTouch(View view,MotionEvent event)
		{
			float pt1;
			float pt2;
			int pt3;
			if(mSkill2_Switch==false)
			{
				// With LengthUp the wide pad is centred on the touch in both axes, and the move
				// buttons are not checked.
				if(mItemState.getItemState_LengthUp()==true)
				{
					pt1=3.0f;
					pt3=12;
					
					mPad.setLeftRight(event.getX()-mPadHalfWidth*pt1,event.getX()+mPadHalfWidth*pt1,pt3);
					mPad.setTopBottom(event.getY()-mPadHalfHeight,event.getY()+mPadHalfHeight);
					return true;
				}
				
				int actionWhat=event.getAction() & MotionEvent.ACTION_MASK;
				int count=event.getPointerCount();
				
				// At most the first two pointers are read.
				if(count>2)
					count=2;
				
				// Lifting the last finger stops vertical motion.
				if(actionWhat==MotionEvent.ACTION_UP)
				{
					mPadY_Location=0;
				}
				else if(actionWhat==MotionEvent.ACTION_MOVE || actionWhat==MotionEvent.ACTION_POINTER_DOWN)
				{
					// Each pointer either holds a move button or drags the pad
					for(int multiCheck=0;multiCheck<count;multiCheck++)
					{
						// A pointer on the up or down button starts vertical motion and is
						// remembered, so only lifting that pointer stops the motion.
						if(event.getX(multiCheck)>=mMoveUpButton.getLeft() && event.getX(multiCheck)<=mMoveUpButton.getRight() && event.getY(multiCheck) >=mMoveUpButton.getTop() && event.getY(multiCheck) <=mMoveUpButton.getBottom())
							{
								mPadY_Location=1;
								mPointerId=event.getPointerId(multiCheck);
							}
						else if(event.getX(multiCheck)>=mMoveDownButton.getLeft() && event.getX(multiCheck)<=mMoveDownButton.getRight() && event.getY(multiCheck) >=mMoveDownButton.getTop() && event.getY(multiCheck) <=mMoveDownButton.getBottom())
							{
								mPadY_Location=2;
								mPointerId=event.getPointerId(multiCheck);
							}
						else 
							{
								// Any other pointer drags the pad horizontally at its resting
								// height.
								pt3=4;
								
								if(mItemState.getItemState_LengthUp()==true)
								{
									pt3=12;
									pt1=3.0f;
									
									mPad.setLeftRight(event.getX(multiCheck)-mPadHalfWidth*pt1,event.getX(multiCheck)+mPadHalfWidth*pt1,pt3);
									mPad.setTopBottom(event.getY(multiCheck)-mPadHalfHeight,event.getY(multiCheck)+mPadHalfHeight);
								}
								else
								{
									mPad.setLeftRight(event.getX(multiCheck)-mPadHalfWidth,event.getX(multiCheck)+mPadHalfWidth,pt3);
									mPad.setTopBottom(mPadBasicTop,mPadBasicBottom);
								}

								// With a single finger that is dragging, vertical motion stops.
								// With two fingers, the other one may still hold a button.
								if(count==1)
								{
									mPadY_Location=0;
								}
							}
					}
				}
				else if(actionWhat==MotionEvent.ACTION_POINTER_UP)
				{
					// Stop vertical movement only when the pointer holding a move button is lifted
					int pointIndex = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
					// Only lifting the pointer that pressed a button stops vertical motion.
					// Lifting the dragging finger leaves it running.
					int pointId = event.getPointerId(pointIndex);
					pt2=mPointerId;
					if(pt2==pointId)
					{
						mPadY_Location=0;
					}
				}
				else if(actionWhat==MotionEvent.ACTION_DOWN)
				{
					// A first touch on a move button only starts vertical motion. Anywhere else it
					// places the pad under the finger and stops vertical motion.
					if(event.getX()>=mMoveUpButton.getLeft() && event.getX()<=mMoveUpButton.getRight() && event.getY() >=mMoveUpButton.getTop() && event.getY() <=mMoveUpButton.getBottom())
					{
						mPadY_Location=1;
					}
					else if(event.getX()>=mMoveDownButton.getLeft() && event.getX()<=mMoveDownButton.getRight() && event.getY() >=mMoveDownButton.getTop() && event.getY() <=mMoveDownButton.getBottom())
					{
						mPadY_Location=2;
					}
					else
					{
						pt3=4;
						if(mItemState.getItemState_LengthUp()==true)
						{
							pt3=12;
							pt1=3.0f;

							mPad.setLeftRight(event.getX()-mPadHalfWidth*pt1,event.getX()+mPadHalfWidth*pt1,pt3);
							mPad.setTopBottom(event.getY()-mPadHalfHeight,event.getY()+mPadHalfHeight);
						}
						else
						{
							mPad.setLeftRight(event.getX()-mPadHalfWidth,event.getX()+mPadHalfWidth,pt3);
							mPad.setTopBottom(mPadBasicTop,mPadBasicBottom);
						}
						mPadY_Location=0;
					}
				}
			}
			return true;
		}
		
		@Override
		public void surfaceChanged(SurfaceHolder arg0,int arg1,int arg2,int arg3)
		{}
		
		@Override
		public void surfaceCreated(SurfaceHolder arg0)
		{
			// The first surface builds all game objects. Recreated surfaces keep the existing
			// ones.
			if(mFirstRunSwitch==true)
			{
				readyObject1(mScreenWidth,mScreenHeight);
				mFirstRunSwitch =false;
			}
		}
		
		public void bossAttack(float x,float y)
		{
		}
		
		@Override
		public void surfaceDestroyed(SurfaceHolder arg0)
		{
		}
    }
}
