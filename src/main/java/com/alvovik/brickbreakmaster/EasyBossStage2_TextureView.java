/*
 * Runs the second easy boss fight as one activity: onCreate reads saved upgrades, skills and
 * settings from the "Data" preferences, wires the HUD layout and lays it over a GameView that
 * draws each frame. GameView.gameStart launches a frame loop thread and four timers (a one-second
 * MP and item tick, a ten-second sound rebuild, an arrow launcher and a boss volley spawner), and
 * gameStop cancels them. The loop, soundReset and the surface setup all lock the activity's
 * monitor, so a frame is never interleaved with them. Nearly all state lives in the activity's
 * fields and is shared by the loop, timers, touch handler and dialogs. The boss's state number
 * drives the script from fade-in and HP fill through the fight, death explosions and clear
 * buttons. Game over, pause and first-run dialogs stop or restart the loop, and revive the player
 * through a free count, coins or a rewarded ad.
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
import android.view.TextureView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.reward.RewardItem;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.view.MotionEvent;

/**
 * Suppresses warnings for the deprecated rewarded video ad API used below.
 * Boss stage 2 screen. Owns the background music, the boss entrance sounds and the sound effects,
 * and drives the pause, revive and tutorial dialogs around a GameView.
 * Runs the second easy boss stage. It implements RewardedVideoAdListener for the ad revive offered
 * in the game over dialog.
 */
@SuppressWarnings("deprecation")
public class EasyBossStage2_TextureView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    /**
     * Created at the end of onCreate and set as the content view; pause, resume, back and the
     * revive dialogs start and stop the game through it.
     */
    private GameView mGameView; //게임

    //스레드
    private boolean mGameStopSwitch;
    /**
     * Set by onPause. The frame loop clears it on its first frame after a restart, and
     * checkWallCollision reads it so that a ball death during a pause does not switch the loop
     * back on.
     */
    private boolean mHomeSwitch;
    /**
     * Fires every ten seconds to rebuild mSound. Every timer here is created anew in each
     * gameStart, because gameStop cancels it and a cancelled java.util.Timer cannot schedule
     * again.
     */
    private Timer mSoundResetTimer;
    private TimerTask mSoundResetTask;
    /**
     * Drives the one-second tick that spends or regains MP and counts the five item timers down.
     */
    private Timer mTimer;
    private TimerTask mTask;
        /**
         * Draw list, built by readyObject1 with only the boss and filled with the rest by
         * readyObject2 at boss state 4, then trimmed when the boss dies. Entries draw in list
         * order, so later ones paint over earlier ones.
         */
        private ArrayList<DrawObject> mObjectList;                              //게임에서 그려줄 물체들 관리중...
    /**
     * True while a frame loop should continue. gameStart sets it, gameStop clears it and a ball
     * death clears it briefly; the loop thread returns on the first frame that finds it false.
     */
    private volatile boolean mIsRunnable;//스레드 주기가 진행될지 판단
    /**
     * Newest loop thread. An older thread that finds it no longer matches returns, so a restart
     * never leaves two loops drawing.
     */
    private volatile Thread mGameThread;

    //화면 정보
    private int mScreenWidth;//화면 가로길이(픽셀)
    /**
     * Screen size comes from the surface callbacks and feeds object setup, the walls, the death
     * line and random spawn positions.
     */
    private int mScreenHeight;//화면 세로길이(픽셀)

    //패드 정보
    private float mPadTop;
    /**
     * Pad edges are copied from mPad at the start of each frame by setPadLTRB, so every check in a
     * frame sees the same values even if a touch moves the pad meanwhile.
     */
    private float mPadBottom;
    private float mPadLeft;
    private float mPadRight;
        /**
         * Half the normal pad width (w / 5) and half its height (1.5% of h); LengthUp widens the
         * pad to three half-widths on each side of its center.
         */
        private float mPadHalfWidth;                                             //패드의 너비, 높이의 절반값들
        private float mPadHalfHeight;
        private Pad mPad;                                                       //발판
    private Bitmap mBackground; //배경
    /**
     * Vertical offsets of two stacked copies of the background bitmap; the loop moves them up 3 px
     * per frame and swaps them so the image wraps without end.
     */
    private float mBackgroundScroll1; //배경 스크롤1
    private float mBackgroundScroll2; //배경 스크롤2
    private MediaPlayer mBGM;//배경음악 변수
    private MediaPlayer mBossAppearSound1; //보스 등장음1
    private MediaPlayer mBossAppearSound2; //보스 등장음2
    /**
     * Bounds for button-driven vertical pad travel: the top may rise to 6 ball radii above its
     * starting rest position, and the bottom may sink to the screen height.
     */
    private float mPadBasicTopLimit; //패드 기본 위 리미트
    private float mPadBasicBottomLimit; //패드 기본 아래 리미트
        /**
         * Current resting top and bottom of the pad. Touch placement uses these, the up and down
         * buttons shift them, and the backups below restore them when LengthUp ends.
         */
        private float mPadBasicTop;                                              //기본상태의 패드 세로 위치
        private float mPadBasicBottom; //패드 기본 아래
    /**
     * Original resting position, saved once in readyObject1.
     */
    private float mPadBasicTopBackup;
    private float mPadBasicBottomBackup;
        /**
         * Vertical drive from the on-screen buttons: 0 idle, 1 up, 2 down. A nonzero value also
         * widens the pad's catch window to three speed steps in checkPadCollision,
         * checkItemCollision and checkPadCollision_Skill3.
         */
        private int mPadY_Location;                                              //버튼으로 이동시, 위, 아래, 이동에 대한 결과값
    private int mBallDamage; //공 데미지
    private int mArrowDamage; //화살 데미지
    /**
     * Period in ms of the arrow launch timer, 1500 by default; it is read only in gameStart, so it
     * applies from the next start.
     */
    private int mArrowFireSpeed; //화살 발사 속도
    private TextView mItemImage_Meteor; //메테오 이미지 변경용
    private TextView mItemImage_SizeUp; //사이즈업 이미지 변경용
    private TextView mItemImage_Magnet; //마그넷 이미지 변경용
    private TextView mItemImage_LengthUp; //길이업 이미지 변경용
    private TextView mItemImage_ArrowFire; //화살 발사 이미지 변경용
    private int mMeteorDamage; //메테오 데미지
    private int mSizeUpDamage; //사이즈업 데미지
    private TextView mItemText_Meteor; //메테오 텍스트 변경용
    private TextView mItemText_SizeUp; //사이즈업 텍스트 변경용
    private TextView mItemText_Magnet; //마그넷 텍스트 변경용
    private TextView mItemText_LengthUp; //길이업 텍스트 변경용
    private TextView mItemText_ArrowFire; //화살 발사 텍스트 변경용

    //공 정보
    private float mBallRadius;                      // ●️ Ball의 Radius
    /**
     * Ball edges cached once per frame by setBallLTRB for every collision test in that frame.
     */
    private float mBallLeft;
    private float mBallRight;
    private float mBallTop;
    private float mBallBottom;
        /**
         * Id of the pointer last seen on the up or down button, so lifting that finger in a
         * multi-touch gesture stops the vertical drive while another finger keeps steering.
         */
        private int mPointerId;                                                  //멀티터치시... 버튼이 눌려진 state 처리해주기 위한 부분!
/////////////////////////////////////////////이지 보스 스테이지2 시작/////////////////////////////////////////////////////////////////////////////////////////////////
        private Ball mBall;//공 객체

    //보스 정보
        private boolean mNormalBoss2_ClearSwitch;                                //2단계 클리어조건, 클리어 갔는가
    /**
     * Target frame length in ms: the loop sleeps for whatever is left of 16 ms after each frame,
     * giving about 60 frames a second.
     */
    private int mSleepTime = 16;
    /**
     * Boss edges cached per frame by setBossLTRB; the collision checks, the death explosions and
     * the dash check read them.
     */
    private float mBossTop;//보스의 위 위치
    private float mBossBottom;//보스의 아래 위치


    //보스충돌 정보
    private float mBossLeft;//보스의 왼쪽 위치
    private float mBossRight;//보스의 오른쪽 위치
    private EasyBoss2 mBoss;//보스 객체
    /**
     * Boss HP as this class tracks it: filled in steps of 300 to 30000 during the intro, lowered
     * by every hit, and copied into the boss and its bar each frame. At or below 10000 volleys
     * come faster and the angry sound plays once.
     */
    private int mBossHP_Num;//보스체력 비교 변수
    /**
     * Cycles 0 to 9 over meteor hits, so the meteor hit sound plays on one hit in ten.
     */
    private int mMeteorBoomCount;
    /**
     * Seconds since the last volley, counted up by the boss attack timer task.
     */
    private int mBossAttackCount;

    /**
     * Pool of boss projectiles; above 10000 HP only the first 20 slots are used, at or below it
     * all 30.
     */
    private EasyBoss2_Attack mBossAttack[] = new EasyBoss2_Attack[30];
    private Timer mArrowFireTimer;
    private TimerTask mArrowFireTask;
    private Timer mBossAttackTimer;
    private TimerTask mBossAttackTask;

    //블럭, 미사일 파괴시 소환 붐 정보
    private Boom1 mBoom1[] = new Boom1[150];
    /**
     * Reusable effect pools: a slot is free while its collision check is false and is claimed by
     * setting it; when no slot is free the new effect is not shown.
     */
    private Boom2 mBoom2[] = new Boom2[50];
    private Boom2 mBoom3[] = new Boom2[10];
    /**
     * Large explosion pools for the boss dash impact and the pad's Skill 2 impact; skillRunner
     * waits until no pad particle is active before ending Skill 2.
     */
    private Boom1 mBoom4_Boss[] = new Boom1[100];
    private Boom1 mBoom4_Pad[] = new Boom1[100];
        /**
         * Pool of 50 falling pickups; itemLocationSet takes the first idle one, and a drop is lost
         * when all are in use.
         */
        private ItemDraw[] mItemDraw = new ItemDraw[50];                        //아이템
        /**
         * Flags for the power-ups in effect, switched by itemState_ShowAndApply only when a timer
         * starts or runs out.
         */
        private ItemState mItemState = new ItemState();                         //아이템들의 사용여부를 가진다.

        /**
         * Pool of 15 arrows, launched one per tick by the arrow timer while ArrowFire is active.
         */
        private Arrow[] mArrow = new Arrow[15];                                 //화살표...

    /**
     * Set when the pause dialog opens, so its resume path can tell a back-key pause from a pending
     * death; cleared when that path restarts the loop.
     */
    private boolean mBackPressed;
    private Random mRan = new Random();
    /**
     * True once readyObject1 has built the objects; the loop's fallback builds them only while it
     * is false.
     */
    private boolean mReadyObjectCheck = false;
    private RelativeLayout mScreen;//스크린 배경설정
    /**
     * Full-screen parameters used to lay the HUD layout over the game view.
     */
    private RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    private Paint mPaint;
    /**
     * Canvas of the frame in progress, held between lockCanvas and unlockCanvasAndPost; eventAnime
     * writes the clear text on it directly.
     */
    private Canvas mCanvas;//캔버스

    private SharedPreferences.Editor mEditor;//영구저장 변수 수정을 위함
    private SharedPreferences mSP;//영구저장 변수
    private boolean mMusic;//음악실행여부 판단
    private boolean mSoundEffect;//효과음실행여부 판단

    //비디오 광고
    private RewardedVideoAd mRewardedVideoAd;//동영상 광고 변수
    /**
     * True from a ball death or game over until a revive; onResume and the pause dialog hold the
     * loop back while it is set, with the exceptions their conditions spell out.
     */
    private boolean mDeathOrGameOverSwitch;//데스나 게임오버시 처리부분

    private TextView mLifeShowText;//생명 텍스트뷰
    private ImageView mLifeImage;

    /**
     * MP gained per second: 2 with the double_mp purchase, otherwise 1.
     */
    private int mMP_Plus;

    /**
     * True while a pause, tutorial or game over dialog is up; onResume and the end of a ball death
     * leave the loop stopped while it is set.
     */
    private boolean mDialogState;//다이얼로그의 상태를 판단

    /**
     * The free_revive purchase gives two revives per stage; while any remain, the game over dialog
     * offers them in place of the ad and coin revives.
     */
    private boolean mFreeRevivalSwitch;//부활 무료 활성화 상태
    private int mFreeRevivalCount;//부활 무료 횟수

    private boolean mSkill1_Equip;
    private boolean mSkill2_Equip; //스킬 2 장착 여부
    private boolean mSkill3_Equip;

    /**
     * Seconds left on each power-up: a pickup adds 10, the one-second tick takes 1 away unless
     * Skill 2 runs, and the death sequence zeroes them.
     */
    private int mItemTimer_Meteor;//메테오아이템 지속시간
    private int mItemTimer_SizeUp;//사이즈업아이템 지속시간
    private int mItemTimer_Magnet;//마그넷아이템 지속시간
    private int mItemTimer_LengthUp;//길이업아이템 지속시간
    private int mItemTimer_ArrowFire;//화살발사아이템 지속시간

    //보스 아이템 정보
    private int mItemPercent; //아이템 확률

    /**
     * Fifteen Skill 1 projectiles, created only when Skill 1 is equipped; they start on the bottom
     * edge, fanned out across the width.
     */
    private Skill1 mSkill1[] = new Skill1[15];
    private int mSkill1_Damage; //스킬 1 데미지
        /**
         * True while Skill 2 runs: the loop skips the wall, pad, boss, projectile and item checks,
         * touch input is ignored and the item timers freeze until skillRunner ends it.
         */
        private boolean mSkill2_Switch;                                         //임시방편으로 스킬2를 가로채서 패드의 이동위치 막아준다.
    /**
     * Set on the first pad-to-boss contact during Skill 2, so the damage lands once per cast.
     */
    private boolean mSkill2_BossCollisionSwitch; //스킬 2 보스 충돌 스위치
    /**
     * Upward pad step per frame in Skill 2, growing by 1 each frame from 0: after n frames the pad
     * has climbed n(n-1)/2 px, for example 45 px after 10 frames.
     */
    private int mSkill2_Speed; //스킬 2 속도
    private int mSkill2_Damage; //스킬 2 데미지
    /**
     * Four Skill 3 orbs placed around the ball's start point; they bounce like balls while
     * mSkill3_Switch is set.
     */
    private Skill3 mSkill3[] = new Skill3[4];
    private boolean mSkill3_Switch;
    private int mSkill3_Damage;

        /**
         * True when any skill is equipped; only then are the MP bar, the skill button and
         * skillRunner used.
         */
        private boolean mSkillState;                                            //스킬구매 여부
    private Button mSkillUseButton;

    /**
     * Alpha of the HUD layout during the intro fade, lowered by 0.01 per frame from 1.
     */
    private float mSetScreenAlpha = 1.0f;//화면의 알파값을 조정
    /**
     * Skill energy: the tick adds mMP_Plus per second up to the bar's max. Skills 1 and 2 reset it
     * to 0 when cast, while Skill 3 drains it by 3 per second instead.
     */
    private int mMP;
    private ProgressBar mMP_Bar; //MP 바
    private ProgressBar mHP_Bar;//체력 프로그래스 바

    /**
     * Lives: a ball death subtracts one, and the first frame that finds 0 or less opens the game
     * over dialog.
     */
    private int mLife;//생명

    //패드 정보
    private int mHP;//체력
    private ProgressBar mBossHP_Bar;//보스체력바

    /**
     * Coins, written to preferences by gameStop and activityEnd; pickups add to it and a coin
     * revive costs 150.
     */
    private int mCoin;//금화

    //안드로이드 인게임 버튼들
    private ImageView mMoveUpButton;
    private ImageView mMoveDownButton;

    private final int mCoinRevivalPrice = 150;
    /**
     * Alpha of the clear-screen buttons, raised by 0.01 per frame in state 12.
     */
    private float mButtonAlphaSet;//버튼의 알파값 조정

    private AlertDialog.Builder mAlertDialogBuilder;//알림창 변수
    /**
     * Game over dialog, kept so that onRewarded can close it before the revive notice appears.
     */
    private AlertDialog mAlertDialog;//알림창 변수
    private Context mContext;

    private Button mPreviousStageButton;//이전스테이지 버튼
    private Button mHomeButton;//홈버튼
    private Button mNextStageButton;//다음스테이지 버튼

    /**
     * Effect player. soundReset replaces it every ten seconds and soundRelease nulls it when
     * leaving, so effect calls check it for null first.
     */
    private Sound mSound;//사운드 객체

    /**
     * Picks the layout by whether the normal boss 2 has been cleared, since only the cleared
     * layout's up and down buttons are looked up. Loads saved values with defaults and hides the
     * MP bar and skill button when no skill is equipped. Views are found before the game view
     * replaces the content; the HUD layout is then added back over it, and the game loop starts
     * here.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mSP = getSharedPreferences("Data", Context.MODE_PRIVATE);
        mEditor = mSP.edit();

        mNormalBoss2_ClearSwitch = mSP.getBoolean("Normal Boss 2 Clear", false);
        if (!mNormalBoss2_ClearSwitch) {
            setContentView(R.layout.boss_activity1);
        } else {
            setContentView(R.layout.boss_activity2);
        }
        mContext = this;

        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        mMusic = mSP.getBoolean("Music", true);
        mSoundEffect = mSP.getBoolean("Sound Effect", true);
        mCoin = mSP.getInt("Coin", 0);
        mLife = mSP.getInt("Life", 1);
        mHP = mSP.getInt("HP", 3);
        mBallDamage = mSP.getInt("Ball Damage", 10);
        mItemPercent = mSP.getInt("Item Percent", 70);
        mMeteorDamage = mSP.getInt("Meteor Damage", 5);
        // SizeUp damage falls back to the stored ball damage, and then to 10.
        mSizeUpDamage = mSP.getInt("Size Up Damage", mSP.getInt("Ball Damage", 10));
        mArrowDamage = mSP.getInt("Arrow Damage", 50);
        mArrowFireSpeed = mSP.getInt("Arrow Fire Speed", 1500);

        // Purchase flags in preferences set the MP regen rate and the free revive count.
        if (mSP.getBoolean("double_mp", false)) {
            mMP_Plus = 2;
        } else {
            mMP_Plus = 1;
        }

        if (mSP.getBoolean("free_revive", false)) {
            mFreeRevivalSwitch = true;
            mFreeRevivalCount = 2;
        } else {
            mFreeRevivalSwitch = false;
            mFreeRevivalCount = 0;
        }

        mLifeImage = findViewById(R.id.lifeImageView_Boss);
        mLifeShowText = findViewById(R.id.lifeShowTextView_Boss);
        mLifeShowText.setText(getString(R.string.LifeShow, mLife));

        mHP_Bar = findViewById(R.id.padHP_Boss);

        mScreen = findViewById(R.id.bossStageScreen);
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

        // Skill 1 takes precedence over Skill 2, and Skill 2 over Skill 3, in the button image, in
        // skillUse and in the MP bar setup.
        if (mSkill1_Equip || mSkill2_Equip || mSkill3_Equip) {
            mSkillState = true;
        } else {
            mSkillState = false;
        }

        mMP_Bar = findViewById(R.id.padMP_Boss);

        mSkillUseButton = findViewById(R.id.bossFromSkillUse_Boss);

        if (mSkillState) {
            skillUse();
        }

        if (mSkill1_Equip) {
            mSkillUseButton.setBackgroundResource(R.drawable.easy_boss1);
        } else if (mSkill2_Equip) {
            mSkillUseButton.setBackgroundResource(R.drawable.easy_boss2);
        } else if (mSkill3_Equip) {
            mSkillUseButton.setBackgroundResource(R.drawable.easy_boss3);
        } else {
            // With no skill the MP bar is hidden and the button is removed and nulled; the
            // remaining uses of the button sit behind mSkillState or a skill flag.
            mMP_Bar.setVisibility(View.GONE);
            mScreen.removeView(mSkillUseButton);
            mSkillUseButton = null;
        }

        // The up and down buttons exist only in the cleared layout, and onTouch reads them only
        // under the same flag.
        if (mNormalBoss2_ClearSwitch) {
            //안드로이드 인게임 버튼들
            mMoveUpButton = findViewById(R.id.padMoveUpButton_Boss);
            mMoveDownButton = findViewById(R.id.padMoveDownButton_Boss);
        }

        //클리어 후 버튼 설정
        setClearAfterButton();

        //비디오 광고 설정
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        // This activity receives the rewarded ad callbacks, and the first ad is requested right
        // away.
        mRewardedVideoAd.setRewardedVideoAdListener(this);

        loadRewardedVideoAd();

        // Constructing the game view also creates the effect player and the music players used by
        // the methods above.
        mGameView = new GameView(this);

        setContentView(mGameView);
        // Adds the HUD layout above the game view, so bars, counters and buttons draw over the
        // game frames.
        addContentView(mScreen, mParams);

        // Starts the loop at once; because this sets mIsRunnable, the onResume that follows does
        // not start a second loop.
        mGameView.gameStart();
    }

    /**
     * Installs the skill button's handler. A cast needs full MP and no Skill 3 already active:
     * Skill 1 arms all projectiles, Skill 2 freezes the ball and items and launches the pad
     * through skill2_Start, and Skill 3 arms the four orbs. The button drops to half alpha until
     * the one-second tick finds MP full again.
     */
    public void skillUse() {
        mSkillUseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (mMP >= mMP_Bar.getMax() && !mSkill3_Switch) {
                    // Skill 3 keeps its MP and burns it off while active; the other skills spend
                    // it all at once.
                    if (!mSkill3_Equip) {
                        mMP = 0;
                    }
                    mSkillUseButton.setAlpha(0.5f);
                    if (mSkill1_Equip) {
                        if (mSound != null) {
                            mSound.alphaSound(mSoundEffect);
                        }
                        for (Skill1 skill1 : mSkill1) {
                            skill1.setSwitch(true);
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
     * Wires the three buttons shown after the boss dies. Home and next stage play the push sound,
     * wait 300 ms on the UI thread, free sound and music, open their target and end through
     * activityEnd. Home also clears the task and passes Intro as false to the main screen.
     */
    public void setClearAfterButton() {
        mPreviousStageButton = findViewById(R.id.previousStageButton);
        mPreviousStageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (mSound != null) {
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
                }
                // No stage comes before this one, so the button only changes its label.
                mPreviousStageButton.setText(getString(R.string.NoPreviousStage));
            }
        });
        mHomeButton = findViewById(R.id.homeButton);
        mHomeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (mSound != null) {
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
                }
                try {
                    // Lets the push sound play before soundRelease frees the player.
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                soundRelease();
                musicStop();

                Intent intent = new Intent(EasyBossStage2_TextureView.this, MainActivity.class);
                intent.putExtra("Intro", false);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                overridePendingTransition(0, 0);
                activityEnd();
            }
        });
        mNextStageButton = findViewById(R.id.nextStageButton);
        mNextStageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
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

                // Next stage is the third easy stage, opened without the task flags the home
                // button uses.
                Intent intent = new Intent(EasyBossStage2_TextureView.this, EasyStage3_1_TextureView.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                activityEnd();
            }
        });
    }

    /**
     * Saves and zeroes the speed of the ball and of every item, and stores the pad position in the
     * pad's backups so skillRunner can put it back. While mSkill2_Switch is set the loop skips the
     * normal collisions and skillRunner moves the pad upward.
     */
    public void skill2_Start() {
        mBall.setSpeedX_Backup(mBall.getSpeedX());
        mBall.setSpeedY_Backup(mBall.getSpeedY());
        mBall.setSpeedX(0);
        mBall.setSpeedY(0);

        for (ItemDraw i : mItemDraw) {
            i.setSpeedX_Backup(i.getSpeedX());
            i.setSpeedY_Backup(i.getSpeedY());
            i.setSpeedX(0);
            i.setSpeedY(0);
        }

        mPad.setTopBackup(mPadTop);
        mPad.setBottomBackup(mPadBottom);

        mSkill2_Switch = true;
        mPad.setSkill2_Switch(true);
    }

    /**
     * Restores the ball's saved speed and sets every item falling straight down at a third of a
     * ball radius per step; skillRunner clears mSkill2_Switch and restores the pad position before
     * it calls this.
     */
    public void skill2_End() {
        mBall.setSpeedX(mBall.getSpeedX_Backup());
        mBall.setSpeedY(mBall.getSpeedY_Backup());

        for (ItemDraw i : mItemDraw) {
            i.setSpeedXY(0, mBallRadius / 3);
        }

        mPad.setSkill2_Switch(false);
    }

    /**
     * Commits the coin count first, because System.exit(0) ends the process and does not return;
     * callers start the next screen before calling this.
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
     * Restarts the loop only if none is running, no dialog is open, and either no death or game
     * over is pending or gameStop has run since the last start; music resumes under musicStart's
     * own checks.
     */
    @Override
    protected void onResume() {
        mRewardedVideoAd.resume(this);
        super.onResume();
        if (mGameView != null && !mIsRunnable) {
            if ((!mDeathOrGameOverSwitch || mGameStopSwitch) && !mDialogState) {
                mGameView.gameStart();
            }
        }
        musicStart();
    }

    /**
     * Stops the loop and timers, which also saves coins, and pauses music; mHomeSwitch tells a
     * ball death in progress not to switch the loop back on.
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

    @Override
    public void onDestroy() {
        mRewardedVideoAd.destroy(this);
        super.onDestroy();
    }

    /**
     * Stops the game and shows a pause dialog with music and sound toggles and a choice of resume,
     * restart or main screen. Setting mDialogState first keeps onResume from restarting the loop
     * while the dialog is up.
     */
    @Override public void onBackPressed()
    {
        mDialogState = true;
        mBackPressed = true;
        if (mGameView != null)
        {
            mGameView.gameStop();
        }

        runOnUiThread(new Runnable()
        {
            @Override public void run()
            {
                final LinearLayout linearLayout = new LinearLayout(mContext);
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                linearLayout.setGravity(Gravity.CENTER);

                final LinearLayout linearLayout2 = new LinearLayout(mContext);
                linearLayout2.setOrientation(LinearLayout.HORIZONTAL);
                linearLayout2.setGravity(Gravity.CENTER);

                CheckBox checkBox = new CheckBox(mContext);
                // Each toggle applies at once and is committed to preferences.
                checkBox.setChecked(mMusic);
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
                {
                    @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
                    {
                        mMusic = isChecked;
                        if (mMusic)
                        {
                            musicStart();
                        }
                        else
                        {
                            musicPause();
                        }
                        mEditor.putBoolean("Music", mMusic).commit();
                    }
                });
                checkBox.setText(getString(R.string.Music));
                checkBox.setTextSize(20);
                checkBox.setGravity(Gravity.CENTER);

                CheckBox checkBox2 = new CheckBox(mContext);
                checkBox2.setChecked(mSP.getBoolean("Sound Effect", true));
                checkBox2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
                {
                    @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
                    {
                        mSoundEffect = isChecked;
                        mEditor.putBoolean("Sound Effect", mSoundEffect).commit();
                    }
                });
                checkBox2.setText(getString(R.string.SoundEffect));
                checkBox2.setTextSize(20);
                checkBox2.setGravity(Gravity.CENTER);
                linearLayout2.addView(checkBox);
                linearLayout2.addView(checkBox2);

                final RadioGroup radioGroup = new RadioGroup(mContext);

                final RadioButton gameResume = new RadioButton(mContext);
                final RadioButton gameReStart = new RadioButton(mContext);
                final RadioButton gameEnd = new RadioButton(mContext);

                radioGroup.addView(gameResume);
                radioGroup.addView(gameReStart);
                radioGroup.addView(gameEnd);
                radioGroup.setGravity(Gravity.CENTER);

                gameResume.setChecked(true);
                gameResume.setText(getString(R.string.GameResume));
                gameResume.setTextSize(20);
                gameReStart.setText(getString(R.string.Restart));
                gameReStart.setTextSize(20);
                gameEnd.setText(getString(R.string.GoToMain));
                gameEnd.setTextSize(20);

                linearLayout.addView(linearLayout2);
                linearLayout.addView(radioGroup);

                AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
                alertDialog.setView(linearLayout);
                alertDialog.setTitle(getString(R.string.GamePauseTitle));
                alertDialog.setMessage(getString(R.string.GamePauseMessage));
                alertDialog.setCancelable(true).setPositiveButton(getString(R.string.OK), new DialogInterface.OnClickListener()
                {
                    @Override public void onClick(final DialogInterface dialog, int which)
                    {
                        if (gameResume.isChecked())
                        {
                            mDialogState = false;
                            if (mGameView != null)
                            {
                                // Resumes only if no loop is running, and not during a pending
                                // death or game over unless this pause came from the back key; the
                                // cancel path below uses the same rule.
                                if (!mIsRunnable && !(mDeathOrGameOverSwitch && !mBackPressed))
                                {
                                    mBackPressed = false;
                                    mGameView.gameStart();
                                }
                            }
                        }
                        else if (gameReStart.isChecked())
                        {
                            // Restart opens a fresh instance of this activity after freeing sound
                            // and music.
                            soundRelease();
                            musicStop();

                            Intent intent = new Intent(EasyBossStage2_TextureView.this, EasyBossStage2_TextureView.class);
                            startActivity(intent);
                            overridePendingTransition(0, 0);
                            activityEnd();
                        }
                        else if (gameEnd.isChecked())
                        {
                            soundRelease();
                            musicStop();

                            Intent intent = new Intent(EasyBossStage2_TextureView.this, MainActivity.class);
                            intent.putExtra("Intro", false);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            overridePendingTransition(0, 0);
                            activityEnd();
                        }
                    }
                });
                // Cancelling the dialog counts as resume.
                alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener()
                {
                    @Override public void onCancel(DialogInterface dialog)
                    {
                        mDialogState = false;
                        if (mGameView != null)
                        {
                            if (!mIsRunnable && !(mDeathOrGameOverSwitch && !mBackPressed))
                            {
                                mBackPressed = false;
                                mGameView.gameStart();
                            }
                        }
                    }
                });
                AlertDialog alertDialog1 = alertDialog.create();
                // Touches outside the dialog do not dismiss it; only back or OK closes it.
                alertDialog1.setCanceledOnTouchOutside(false);
                alertDialog1.show();
            }
        });
    }

    /**
     * Plays both boss entrance clips together when sound effects are on; used at state 2 and when
     * a volley tick finds the boss attack timer at 3.
     */
    public void bossAppearSoundPlay()
    {
        if (mSoundEffect)
        {
            mBossAppearSound1.start();
            mBossAppearSound2.start();
        }
    }

    /**
     * Starts the looping music only when music is enabled, the player is not already playing and
     * the boss HP counter is at least 1, so a resume before the HP fill starts, or with the
     * counter at 0 or less, stays silent.
     */
    public void musicStart()
    {
        if (mBGM != null && mBossHP_Num >= 1)
        {
            if (mMusic && !mBGM.isPlaying())
            {
                mBGM.start();
            }
        }
    }

    public void musicPause()
    {
        if (mBGM != null && mBGM.isPlaying())
        {
            mBGM.pause();
        }
    }

    /**
     * Stops and releases the music player and nulls the field, so later musicStart and musicPause
     * calls do nothing.
     */
    public void musicStop()
    {
        if (mBGM != null)
        {
            mBGM.stop();
            mBGM.release();
        }
        mBGM = null;
    }

    /**
     * Frees the effect player and nulls it; the null checks around effect calls then keep later
     * sounds silent.
     */
    public void soundRelease()
    {
        mSound.release();
        mSound = null;
    }

    /**
     * Swaps in a fresh Sound on the ten-second timer. Being synchronized on the activity, the
     * monitor the frame loop holds for a whole frame, it never swaps in the middle of a frame's
     * sound calls.
     */
    public synchronized void soundReset()
    {
        mSound.release();
        mSound = null;

        mSound = new Sound(EasyBossStage2_TextureView.this);
    }

    /**
     * Requests a rewarded ad; called at start, after each ad closes, and when an ad revive finds
     * none loaded.
     */
    public void loadRewardedVideoAd()
    {
        mRewardedVideoAd.loadAd("ca-app-pub-0000000000000000/0000000000",
                new AdRequest.Builder().build());
    }

    @Override public void onRewardedVideoAdLoaded()
    {

    }

    @Override public void onRewardedVideoAdOpened()
    {

    }

    @Override public void onRewardedVideoStarted()
    {

    }

    /**
     * Requests the next ad, so one can be ready for a later game over.
     */
    @Override public void onRewardedVideoAdClosed()
    {
        loadRewardedVideoAd();
    }

    /**
     * Earning the reward closes the game over dialog and shows a notice whose OK button performs
     * the revive.
     */
    @Override public void onRewarded(RewardItem rewardItem)
    {
        mAlertDialog.cancel();
        adReviveDialog();
    }

    @Override public void onRewardedVideoAdLeftApplication()
    {

    }

    @Override public void onRewardedVideoAdFailedToLoad(int errorCode)
    {

    }

    @Override public void onRewardedVideoCompleted()
    {

    }

    /**
     * Shows a non-cancelable notice whose OK revives the player the same way the free and coin
     * revives do: it clears the dialog and death flags, turns a falling ball upward, restores
     * lives and HP from preferences and restarts the loop if it is stopped.
     */
    public void adReviveDialog()
    {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle(R.string.AdReviveMessage);
        alertDialog.setCancelable(false).setNegativeButton(getString(R.string.OK), new DialogInterface.OnClickListener()
        {
            @Override public void onClick(DialogInterface dialog, int which)
            {
                mDialogState = false;
                mDeathOrGameOverSwitch = false;

                // Only a downward speed is flipped, so the revived ball always heads up.
                if (mBall.getSpeedY() > 0)
                {
                    mBall.setSpeedY(-mBall.getSpeedY());
                }

                mLife = mSP.getInt("Life", 1);
                mLifeShowText.setText(getString(R.string.LifeShow, mLife));

                mHP = mSP.getInt("HP", 3);

                if (!mIsRunnable)
                {
                    mGameView.gameStart();
                }

                dialog.cancel();
            }
        });

        final AlertDialog alertDialog1 = alertDialog.create();
        alertDialog1.setCanceledOnTouchOutside(false);
        alertDialog1.show();
    }

/////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////게임뷰 시작////////////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * TextureView that also listens for its own surface and touch events. Its constructor creates
     * the outer activity's sound and music players.
     * TextureView that draws the stage and receives its own surface and touch callbacks. The
     * methods below read and write the enclosing activity's item timers, flags and pad fields.
     * Game surface that also steers the pad from touch input.
     */
    class GameView extends TextureView implements TextureView.SurfaceTextureListener, View.OnTouchListener, methodZip
    {

        /**
         * Registers this view for its own surface and touch callbacks and creates the activity's
         * effect player and three media players; only the music loops.
         */
        public GameView(Context context)
        {
            super(context);
            setSurfaceTextureListener(this);
            setOnTouchListener(this);

            mSound = new Sound(getContext());
            mBGM = MediaPlayer.create(getContext(), R.raw.easy_boss_bgm);

            mBossAppearSound1 = MediaPlayer.create(getContext(), R.raw.easy_boss2_appear_sound1);
            mBossAppearSound2 = MediaPlayer.create(getContext(), R.raw.easy_boss2_appear_sound2);

            mBGM.setLooping(true);
        }

        /**
         * Shows the one-time tutorial dialog on the UI thread. It does not stop the loop;
         * eventAnime holds back the boss HP fill until OK commits the first-run flag as false.
         */
        public void firstRun()
        {
            mDialogState = true;

            runOnUiThread(new Runnable()
            {
                @Override public void run()
                {
                    RelativeLayout relativeLayout = new RelativeLayout(EasyBossStage2_TextureView.this.mContext);
                    relativeLayout.setGravity(Gravity.CENTER);

                    ImageView tutorialImage = new ImageView(EasyBossStage2_TextureView.this.mContext);
                    tutorialImage.setImageResource(R.drawable.tutorial_easy_boss2);
                    relativeLayout.addView(tutorialImage);
                    // The image is two thirds of the screen width, with its height set to that
                    // width / 0.954; on a 1080 px wide surface that gives 720 by 754 px.
                    tutorialImage.getLayoutParams().width = (int) (mScreenWidth / 1.5f);
                    float height = (mScreenWidth / 1.5f);
                    tutorialImage.getLayoutParams().height = (int)(height / 0.954f);

                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext());
                    alertDialog.setView(relativeLayout);
                    alertDialog.setTitle(R.string.EasyBoss2_FirstRunTitle);
                    alertDialog.setMessage(R.string.EasyBoss2_FirstRunMessage);
                    alertDialog.setCancelable(false).setNegativeButton(getString(R.string.OK), new DialogInterface.OnClickListener()
                    {
                        @Override public void onClick(DialogInterface dialog, int which)
                        {
                            mEditor.putBoolean("Easy Boss 2 First Run", false).commit();
                            mDialogState = false;
                            // mIsRunnable guards against starting a second loop if one is already
                            // running.
                            if (!mIsRunnable)
                                gameStart();
                            dialog.cancel();
                        }
                    });
                    AlertDialog alertDialog1 = alertDialog.create();
                    alertDialog1.setCanceledOnTouchOutside(false);
                    alertDialog1.show();
                }
            });
        }


        /**
         * Starts one frame loop thread and four timers; gameStop cancels the timers and clears
         * mIsRunnable, which the thread checks each frame. After a one-second wait, each frame
         * runs under the activity's monitor: it scrolls the background, caches edges, runs
         * collisions and skills, updates the HP and MP bars, advances the boss script, draws the
         * list and opens game over once lives or HP run out.
         */
        public void gameStart() {
            mGameStopSwitch = false;

            Thread gameThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The first frame comes one second after the start, the same first delay
                        // each timer uses.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    while (true) {
                        long startTime = System.currentTimeMillis();

                        synchronized (EasyBossStage2_TextureView.this) {
                            // A restart replaces mGameThread, so an older thread still in this
                            // loop leaves here instead of drawing alongside the new one.
                            if (Thread.currentThread() != mGameThread) return;
                            // The first frame after onPause clears mHomeSwitch; whenever
                            // mIsRunnable is false the thread ends, whatever mHomeSwitch holds.
                            if (mIsRunnable && mHomeSwitch) {
                                mHomeSwitch = false;
                            } else if ((!mIsRunnable && mHomeSwitch) || (!mIsRunnable && !mHomeSwitch)) {
                                return;
                            }

                            // Fallback setup for when the surface callback has not built the
                            // objects yet.
                            if (!mReadyObjectCheck) {
                                readyObject1(mScreenWidth, mScreenHeight);
                            }

                            // lockCanvas gives null when the surface cannot be drawn; the loop
                            // then tries again at once, skipping the frame sleep.
                            mCanvas = lockCanvas();

                            if (mCanvas == null) {
                                continue;
                            }

                            // Two copies of the bitmap tile vertically. With a 2000 px bitmap on a
                            // 1000 px canvas, the first copy draws while scroll1 > -2000 and the
                            // second once scroll1 <= -1000.
                            if (mBackground.getHeight() + mBackgroundScroll1 > 0) {
                                mCanvas.drawBitmap(mBackground, 0, mBackgroundScroll1, null);
                            }

                            if (mBackground.getHeight() + mBackgroundScroll1 <= mCanvas.getHeight()) {
                                mCanvas.drawBitmap(mBackground, 0, mBackgroundScroll2, null);
                            }

                            mBackgroundScroll1 -= 3;
                            mBackgroundScroll2 = mBackgroundScroll1 + mBackground.getHeight();

                            // Continuing that example: at scroll1 <= -3000 the second copy's
                            // bottom reaches the canvas bottom, and the swap moves scroll1 up to
                            // scroll1 + 2000, about -1000, so the first copy covers the screen
                            // again.
                            if (mBackground.getHeight() + mBackgroundScroll2 <= mCanvas.getHeight()) {
                                float temp = mBackgroundScroll1;
                                mBackgroundScroll1 = mBackgroundScroll2;
                                mBackgroundScroll2 = temp + mBackground.getHeight();
                            }

                            // Edges are cached before any check so every test in the frame sees
                            // the same positions; setPadLTRB also applies the button-driven
                            // vertical move.
                            setBallLTRB();

                            setPadLTRB();

                            setBossLTRB();

                            // During Skill 2 the ball and items are frozen, so their collisions
                            // and projectile hits on the pad are skipped; the dash check below
                            // still runs.
                            if (!mSkill2_Switch) {
                                checkWallCollision();
                                checkPadCollision();
                                checkBossCollision_Ball();
                                checkBossAttackCollision();
                                checkItemCollision();
                            }

                            checkBossCollision_Arrow();

                            if (mSkillState) {
                                skillRunner();
                            }

                            checkBossDashCollision();

                            itemState_ShowAndApply();

                            // The HP counter goes to the boss and its bar every frame; at or below
                            // 10000 the angry sound plays, and the boss's switch is turned off so
                            // it does not repeat.
                            mBoss.setHP(mBossHP_Num);
                            mBossHP_Bar.setProgress(mBossHP_Num);
                            if (mBossHP_Num <= 10000 && mBoss.getBossAngrySoundSwitch()) {
                                if (mSound != null) {
                                    mSound.easyBossAngrySoundEffect(mSoundEffect);
                                }
                                mBoss.setBossAngrySoundSwitch(false);
                            }

                            mHP_Bar.setProgress(mHP);

                            if (mSkillState) {
                                mMP_Bar.setProgress(mMP);
                            }

                            // Objects are drawn after eventAnime, so they paint over the clear
                            // text it writes in state 12.
                            eventAnime();

                            for (DrawObject object : mObjectList) {
                                object.draw(mCanvas, mPaint);
                            }

                            // gameOverDialog stops the loop and timers while this frame still
                            // holds the monitor; the frame is still posted, and the next check
                            // ends the thread.
                            if (mLife <= 0 || mHP <= 0) {
                                gameOverDialog();
                            }

                            unlockCanvasAndPost(mCanvas);
                        }
                        // Example: a 10 ms frame sleeps 6 ms; a frame longer than 16 ms starts the
                        // next one at once.
                        long sleepTime = mSleepTime - System.currentTimeMillis() + startTime;
                        if (sleepTime > 0)  {
                            try {
                                Thread.sleep(sleepTime);
                            } catch (InterruptedException e) {
                            }
                        }
                    }
                }
            });

            mGameThread = gameThread;
            mIsRunnable = true;
            gameThread.start();

            // One-second tick: it first ends Skill 3 once its MP is spent, then drains 3 MP while
            // Skill 3 runs or adds mMP_Plus otherwise, and lights the skill button when MP reaches
            // the bar's max. It then refreshes the item counters on the UI thread and counts each
            // nonzero item timer down by one, except during Skill 2.
            mTask = new TimerTask() {
                @Override
                public void run() {
                    // Ending Skill 3 dims the button, switches every orb off and resets each one
                    // with its index.
                    if (mSkill3_Switch && mMP <= 0) {
                        ViewAlpha.setOnUiThread(EasyBossStage2_TextureView.this, 0.5f, mSkillUseButton);
                        mSkill3_Switch = false;

                        for (int i = 0; i < mSkill3.length; i++) {
                            mSkill3[i].setSwitch(false);
                            mSkill3[i].setXY(i);
                        }
                    }

                    if (mSkill3_Switch) {
                        mMP -= 3;
                    }

                    // Example: a 30-point bar with mMP_Plus 1 fills in 30 ticks, or 15 with double
                    // MP; Skill 3's 60 points last 20 ticks at 3 per tick.
                    if (mSkillState && mMP < mMP_Bar.getMax()) {
                        if (!mSkill3_Switch) {
                            mMP += mMP_Plus;
                        }

                        if (mMP >= mMP_Bar.getMax() && !mSkill3_Switch) {
                            ViewAlpha.setOnUiThread(EasyBossStage2_TextureView.this, 1f, mSkillUseButton);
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

                    // Item timers pause while Skill 2 runs, as the ball and items are frozen then.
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
            // First tick after 1 s, then one every second.
            mTimer.schedule(mTask, 1000, 1000);

            mSoundResetTask = new TimerTask() {
                @Override
                public void run() {
                    EasyBossStage2_TextureView.this.soundReset();
                }
            };

            mSoundResetTimer = new Timer();
            mSoundResetTimer.schedule(mSoundResetTask, 10000, 10000);

            // Each tick while ArrowFire is active launches the first idle arrow from the pad's
            // center, three ball radii above its top, and returns, so at most one arrow leaves per
            // period.
            mArrowFireTask = new TimerTask() {
                @Override
                public void run() {
                    if (mItemState.getItemState_ArrowFire()) {
                        for (Arrow arrow : mArrow) {
                            if (!arrow.getItemState_ArrowFire()) {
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
            // With the default 1500 ms period, a 10-second ArrowFire pickup launches about six or
            // seven arrows.
            mArrowFireTimer.schedule(mArrowFireTask, 1000, mArrowFireSpeed);

            // Volley spawner, active from boss state 5 on. mBossAttackCount rises once a second; a
            // volley fires when it reaches 5 above 10000 HP, or 2 at or below, after which the
            // count restarts at 1, giving one volley every 5 or 2 seconds.
            mBossAttackTask = new TimerTask() {
                @Override
                public void run() {
                    if (mBoss.getStateNumber() >= 5) {
                        if (mBossHP_Num > 10000) {
                            if (mBossAttackCount >= 5) {
                                for (int i = 0; i < mBossAttack.length && i < 20; i++) {
                                    // Shots spawn only while the boss attack timer reads below 3,
                                    // at a random x and ten ball radii above the screen, reusing
                                    // only idle slots.
                                    if (mBoss.getAttackTimer() < 3  && !mBossAttack[i].getSwitch()) {
                                        mBossAttack[i].setXY(mRan.nextInt(mScreenWidth), (0 - mBallRadius) * 10);
                                        mBossAttack[i].setSwitch(true);
                                    }
                                }

                                // Each volley tick in state 5 adds 1 to the boss attack timer;
                                // starting from 0 and with nothing else changing it, that gives
                                // three volleys, and at 3 the entrance sounds play in place of a
                                // fourth.
                                if (mBoss.getAttackTimer() == 3) {
                                    EasyBossStage2_TextureView.this.bossAppearSoundPlay();
                                }

                                if (mBoss.getStateNumber() == 5) {
                                    mBoss.addAttackTimer(1);
                                }

                                mBossAttackCount = 0;
                            }
                        }
                        else {
                            if (mBossAttackCount >= 2) {
                                for (EasyBoss2_Attack easyBoss2_attack : mBossAttack) {
                                    if (mBoss.getAttackTimer() < 3 && !easyBoss2_attack.getSwitch()) {
                                        easyBoss2_attack.setXY(mRan.nextInt(mScreenWidth), (0 - mBallRadius) * 10);
                                        easyBoss2_attack.setSwitch(true);
                                    }
                                }

                                if (mBoss.getAttackTimer() == 3) {
                                    EasyBossStage2_TextureView.this.bossAppearSoundPlay();
                                }

                                if (mBoss.getStateNumber() == 5) {
                                    mBoss.addAttackTimer(1);
                                }

                                mBossAttackCount = 0;
                            }
                        }
                        mBossAttackCount++;
                    }
                }
            };

            mBossAttackTimer = new Timer();
            // First check after 1 s, then once a second.
            mBossAttackTimer.schedule(mBossAttackTask, 1000, 1000);
        }

        /**
         * Saves coins, clears mIsRunnable so the loop thread ends at its next frame, and cancels
         * the tasks and their timers, which gameStart then has to create again.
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
//SurfaceTexture를 적용하기 위해 TextureView사용                                                   //게임뷰 클래스

        public void eventAnime() {
            // Advances the boss script by its state number; states without a case here, such as 3,
            // 5 and 11, are left unchanged by this method.
            switch (mBoss.getStateNumber()) {//보스의 상태를 놓고 switch문 동작
                case 1:// 시작시 보스 체력바가 차오르면서 화면이 밝아지는 부분
                    if (mSetScreenAlpha >= 0.f) {//화면 알파값이 0 이상일 때
                        // Equality with 1 holds only on the first frame because the alpha only
                        // falls, so the tutorial check and the start sound each happen once.
                        if (mSetScreenAlpha == 1.f) {
                            if (mSP.getBoolean("Easy Boss 2 First Run", true)) {
                                firstRun();//퍼스트런(튜토리얼) 기능 시행
                            }
                        }
                        if (mSetScreenAlpha == 1.0f && mSound != null) {
                            mSound.bossStageStartSound(mSoundEffect);//보스 시작 사운드
                        }
                        mScreen.setAlpha(mSetScreenAlpha);
                        // About 100 frames, under 2 s at 60 fps, take the alpha from 1 to below 0.
                        mSetScreenAlpha -= 0.01;//화면의 알파값을 천천히 낮춤
                    } else {//알파값이 0 미만이 되면
                        // After the fade, the HP fill waits until the first-run flag is false,
                        // meaning the tutorial has been dismissed or was already seen.
                        if (!mSP.getBoolean("Easy Boss 2 First Run", true)) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mScreen.setBackgroundColor(Color.TRANSPARENT);
                                }
                            });
                            mScreen.setAlpha(1.0f);
                            mBossHP_Bar.setAlpha(1.0f);
                            mHP_Bar.setAlpha(1.0f);
                            // Steps of 300 fill 30000 in 100 frames; the fill sound plays whenever
                            // the counter is a multiple of 1500, every fifth step, 20 times in
                            // all.
                            if (mBossHP_Num < 30000) {
                                if (mBossHP_Num % 1500 == 0 && mSound != null) {
                                    mSound.layA_BlockOrBossHP_Sound(mSoundEffect);//보스 체력 차오르는 소리
                                }
                                mBossHP_Num += 300;//보스 체력바를 단계적으로 채움
                            } else {
                                if (mBossHP_Num >= 30000) {
                                    mBoss.setStateNumber(2);
                                }
                            }
                        }
                    }
                    break;
                case 2:// 보스 등장 효과음 재생
                    bossAppearSoundPlay();//보스 등장 소리
                    mBoss.setStateNumber(3);
                    break;

                case 4:// 음악 시작과 오브젝트 준비
                    // State 4 starts the music, adds the pad, ball, projectiles, effects, items,
                    // arrows and skill objects to the draw list, and moves to state 5, which
                    // enables the volleys.
                    if (mMusic) {
                        mBGM.start();//음악 시작
                    }
                    readyObject2();
                    mBoss.setStateNumber(5);
                    break;
                case 6:// 보스 죽을시 관련 조작들
                    // Death records both clear flags and sets lives and HP high so the game over
                    // check cannot fire. It then removes the ball, arrows, skills and projectiles
                    // from drawing before the explosions of states 7 and 8.
                    mEditor.putBoolean("Boss Clear", true).commit();//보스 따로 클리어 판별
                    mEditor.putBoolean("Easy Boss 2 Clear", true).commit();//보스 클리어 판별
                    mLife = 10;
                    mHP = 300;
                    mObjectList.remove(mBall);//공 안나오게 설정

                    for (Arrow arrow : mArrow) {//화살 안나오게 설정
                        mObjectList.remove(arrow);
                    }

                    for (Skill1 skill : mSkill1) {// 스킬 안나오게 설정
                        mObjectList.remove(skill);
                    }

                    for (Skill3 skill : mSkill3) {// 스킬 안나오게 설정
                        mObjectList.remove(skill);
                    }

                    for (EasyBoss2_Attack attack : mBossAttack) {//보스 투사체 안나오게 설정
                        attack.setSwitch(false);//보스 공격 작동 안함
                        mObjectList.remove(attack);
                    }
                    mBoss.setStateNumber(7);
                    break;
                case 7:
                case 8:
                    // Each frame has a 1 in 3 chance of an explosion at a random point inside the
                    // boss, and only state 8 can drop coins; a 1 in 10 chance plays one of three
                    // death sounds, and the item timers are held at 0.
                    if (mRan.nextInt(3) == 1) {
                        if (mBoss.getStateNumber() == 7) {
                            boom2_3(mRan.nextInt((int) (mBossRight - mBossLeft)) + mBossLeft, mRan.nextInt((int) (mBossBottom - mBossTop)) + mBossTop, false);
                        } else {
                            boom2_3(mRan.nextInt((int) (mBossRight - mBossLeft)) + mBossLeft, mRan.nextInt((int) (mBossBottom - mBossTop)) + mBossTop, true);
                        }
                    }

                    if (mRan.nextInt(10) == 5 && mSound != null) { //랜덤한 확률로 보스 죽는 사운드 나도록
                        mSound.bossDeathSound(mRan.nextInt(3), mSoundEffect);
                    }
                    mItemTimer_Meteor = 0;
                    mItemTimer_SizeUp = 0;
                    mItemTimer_Magnet = 0;
                    mItemTimer_LengthUp = 0;
                    mItemTimer_ArrowFire = 0;
                    break;

                case 9://클리어시 오브젝트에서 보스 제거
                    // Clear removes the boss from drawing, shows and enables the three buttons,
                    // then waits in state 12.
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
                case 10://보스 돌진 하단 충돌

                    // Dash impact: plays its sound and bursts the boss explosion pool at the
                    // boss's bottom center, then moves to state 11.
                    if (mSound != null) {
                        mSound.bossDashCollisionBottom(mSoundEffect);//보스충돌 부분사운드
                    }
                    boom3_Boss(mBoss.getX(), mBossBottom);//보스 하단 폭발 효과
                    mBoss.setStateNumber(11);
                    break;
                case 12:
                    // Draws CLEAR in green at 20% of the height with a text size of six radii, and
                    // raises the button alpha by 0.01 per frame up to 1, which takes about 100
                    // frames.
                    mPaint.setColor(Color.GREEN);
                    mPaint.setTextSize(mBallRadius * 6.f);
                    mCanvas.drawText("C L E A R", mScreenWidth / 2, mScreenHeight * 0.2f, mPaint);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mPreviousStageButton.setAlpha(mButtonAlphaSet);
                            mHomeButton.setAlpha(mButtonAlphaSet);
                            mNextStageButton.setAlpha(mButtonAlphaSet);
                        }
                    });
                    if (mButtonAlphaSet < 1.0f) {
                        mButtonAlphaSet += 0.01;//버튼 알파값 밝게 변화
                    }
                    break;
            }
        }



/////////////////////////////////////////////////////////////////게임 오버때 뜨는 다이얼로그/////////////////////////////////////////
        public void gameOverDialog() {//게임오버
            // Called from the loop thread while it holds the activity's monitor: marks a dialog
            // and a death as pending, stops the loop and timers, waits 1 s and then builds the
            // dialog on the UI thread.
            mDialogState = true;//데스나 게임 오버시 다이얼로그가 활성화될때 다이얼로그의 상태를 true로 변경
            mDeathOrGameOverSwitch = true;//데스나 게임오버 상태로 설정

            gameStop();

            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LinearLayout linearLayout = new LinearLayout(getContext());//선형 레이아웃 생성
                    linearLayout.setOrientation(LinearLayout.VERTICAL);
                    linearLayout.setGravity(Gravity.CENTER);
                    RadioGroup radioGroup = new RadioGroup(getContext());//라디오 그룹 생성
                    final RadioButton option1 = new RadioButton(getContext());//무료 부활 또는 광고 보고 부활
                    final RadioButton option2 = new RadioButton(getContext());//재시작 또는 동전 소모하여 부활
                    final RadioButton option3 = new RadioButton(getContext());//메인으로 이동 또는 재시작
                    final RadioButton option4 = new RadioButton(getContext());//메인으로 이동

                    // With free revives left the options are free revive, restart and main screen;
                    // otherwise they are ad revive, coin revive at 150, restart and main screen.
                    if (mFreeRevivalSwitch && mFreeRevivalCount > 0) {
                        radioGroup.addView(option1);
                        radioGroup.addView(option2);
                        radioGroup.addView(option3);
                        radioGroup.setGravity(Gravity.CENTER);
                        option1.setChecked(true);
                        option1.setText(getString(R.string.FreeRevive, mFreeRevivalCount));
                        option1.setTextSize(20);
                        option2.setText(getString(R.string.Restart));
                        option2.setTextSize(20);
                        option3.setText(getString(R.string.GoToMain));
                        option3.setTextSize(20);
                        linearLayout.addView(radioGroup);
                    } else {
                        radioGroup.addView(option1);
                        radioGroup.addView(option2);
                        radioGroup.addView(option3);
                        radioGroup.addView(option4);
                        radioGroup.setGravity(Gravity.CENTER);
                        option1.setChecked(true);
                        option1.setText(getString(R.string.AdRevive));
                        option1.setGravity(Gravity.CENTER);
                        option1.setTextSize(20);
                        option2.setText(getString(R.string.CoinRevive, 150, mCoin));
                        option2.setGravity(Gravity.CENTER);
                        option2.setTextSize(20);
                        option3.setText(getString(R.string.Restart));
                        option3.setTextSize(20);
                        option4.setText(getString(R.string.GoToMain));
                        option4.setTextSize(20);
                        linearLayout.addView(radioGroup);
                    }

                    mAlertDialogBuilder = new AlertDialog.Builder(getContext());//다이얼로그 생성
                    mAlertDialogBuilder.setView(linearLayout);//선형 레이아웃을 다이얼로그에 놓음
                    mAlertDialogBuilder.setTitle(getString(R.string.GameOverTitle));//gameover라는 타이틀문자열 띄우기
                    mAlertDialogBuilder.setMessage(getString(R.string.GameOverMessage));//상세 메시지 띄우기
                    mAlertDialogBuilder//다이얼로그가 취소가 되지않고 확인 버튼을 눌러야 꺼지게 하기위함
                            .setCancelable(false)
                            .setPositiveButton(
                                    getString(R.string.OK), null);
                    mAlertDialog = mAlertDialogBuilder.create();
                    mAlertDialog.setCanceledOnTouchOutside(false);
                    mAlertDialog.show();
                    // OK has no builder listener; its handler is attached after show, which keeps
                    // the dialog open when it returns without cancelling, so a failed ad or coin
                    // revive can relabel its option and allow another choice.
                    mAlertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mFreeRevivalSwitch && mFreeRevivalCount > 0) {
                                if (option1.isChecked()) {
                                    // Free revive spends one of the two, turns a falling ball
                                    // upward, restores lives and HP from preferences and restarts
                                    // the loop.
                                    mFreeRevivalCount--;
                                    mDialogState = false;
                                    mDeathOrGameOverSwitch = false;
                                    if (mBall.getSpeedY() > 0) {
                                        mBall.setSpeedY(-mBall.getSpeedY());
                                    }
                                    mLife = mSP.getInt("Life", 1);
                                    mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                                    mHP = mSP.getInt("HP", 3);//HP값을 불러옴

                                    if (!mIsRunnable) {
                                        gameStart();
                                    }
                                    mAlertDialog.cancel();
                                } else if (option2.isChecked()) {
                                    soundRelease();//사운드 끄기
                                    musicStop();//음악 끄기

                                    mAlertDialog.cancel();
                                    Intent intent = new Intent(EasyBossStage2_TextureView.this, EasyBossStage2_TextureView.class);//이지 보스2 스테이지로 다시 이동
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    activityEnd();//보스스테이지2에서 벗어날때 실행시킴
                                } else if (option3.isChecked()) {
                                    soundRelease();//사운드 끄기
                                    musicStop();//음악 끄기

                                    mAlertDialog.cancel();
                                    Intent intent = new Intent(EasyBossStage2_TextureView.this, MainActivity.class);//메인으로 이동
                                    intent.putExtra("Intro", false);

                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    activityEnd();//보스스테이지에서 벗어날때 실행시킴
                                }
                            } else {
                                if (option1.isChecked()) {//만일 광고 보고 부활 클릭시
                                    // With no ad loaded, the option's label changes and a new
                                    // request goes out, leaving the dialog up for another try; a
                                    // shown ad revives through onRewarded.
                                    if (mRewardedVideoAd.isLoaded()) {
                                        mRewardedVideoAd.show();
                                    } else {
                                        option1.setText(getString(R.string.AdReviveFailMessage));
                                        loadRewardedVideoAd();
                                    }
                                } else if (option2.isChecked()) {//만일 동전 소모하여 부활 클릭시
                                    // Coin revive costs 150, so 200 coins leave 50; the new total
                                    // is saved at the next gameStop or activityEnd.
                                    if (mCoin >= 150) {
                                        mCoin = mCoin - 150;
                                        mDialogState = false;
                                        mDeathOrGameOverSwitch = false;
                                        if (mBall.getSpeedY() > 0) {
                                            mBall.setSpeedY(-mBall.getSpeedY());
                                        }
                                        mLife = mSP.getInt("Life", 1);
                                        mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                                        mHP = mSP.getInt("HP", 3);//HP값을 불러옴

                                        if (!mIsRunnable) {
                                            gameStart();
                                        }

                                        mAlertDialog.cancel();
                                    } else {
                                        option2.setText(getString(R.string.CoinReviveFail));
                                    }
                                } else if (option3.isChecked()) {//만일 다시 시작 클릭시
                                    soundRelease();//사운드 끄기
                                    musicStop();//음악 끄기

                                    mAlertDialog.cancel();
                                    Intent intent = new Intent(EasyBossStage2_TextureView.this, EasyBossStage2_TextureView.class);//보스스테이지2 로 이동
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    activityEnd();//보스스테이지에서 벗어날때 실행시킴
                                } else if (option4.isChecked()) {//만일 메인으로 이동 클릭시
                                    soundRelease();//사운드 끄기
                                    musicStop();//음악 끄기

                                    mAlertDialog.cancel();
                                    Intent intent = new Intent(EasyBossStage2_TextureView.this, MainActivity.class);//메인으로 이동
                                    intent.putExtra("Intro", false);

                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    activityEnd();//보스스테이지에서 벗어날때 실행시킴
                                }
                            }
                        }
                    });
                }
            });
        }

        // ========== Used Method ========== //
        public void setBallLTRB()               // Ball의 Left, Top, Right, Bottom 설정
        {
            mBallLeft = mBall.getLeft();
            mBallTop = mBall.getTop();
            mBallRight = mBall.getRight();
            mBallBottom = mBall.getBottom();
        }

        public void setPadLTRB()               // 패드의 Left, Top, Right, Bottom 설정
        {
            mPadLeft = mPad.getLeft();
            mPadTop = mPad.getTop();
            mPadRight = mPad.getRight();
            mPadBottom = mPad.getBottom();

            /////////////// 두 번째 보스 클리어 후 에만 적용(패드 자동으로 위, 아래로 움직이기) //////////////////////////
            if(mNormalBoss2_ClearSwitch && !mItemState.getItemState_LengthUp()) {               // LengthUp일때는 적용 X
                // Only in the cleared layout and not during LengthUp: each frame a held button
                // shifts the resting position by a third of a ball radius while the pad is inside
                // its limits. With r = 27 that is 9 px per frame, so the 162 px climb to the top
                // limit takes 18 frames.
                if ((mPadY_Location == 1) && (mPadTop > mPadBasicTopLimit)) {
                    mPadBasicTop -= (mBallRadius / 3);
                    mPadBasicBottom -= (mBallRadius / 3);
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);

                } else if ((mPadY_Location == 2) && (mPadBottom < mPadBasicBottomLimit)) {
                    mPadBasicTop += (mBallRadius / 3);
                    mPadBasicBottom += (mBallRadius / 3);
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                }
            }
        }

        public void setBossLTRB()               // 보스의 Left, Top, Right, Bottom 설정
        {
            mBossLeft = mBoss.getLeft();
            mBossTop = mBoss.getTop();
            mBossRight = mBoss.getRight();
            mBossBottom = mBoss.getBottom();
        }

        public void checkWallCollision()
        {
            // ========== 벽 부딪힘 판독 ========== //
            if(((mBallLeft <= 0) && (mBall.getSpeedX() <= 0)) || ((mBallRight >= mScreenWidth) && (mBall.getSpeedX() >= 0)))
                mBall.setSpeedX(-mBall.getSpeedX());        // 좌, 우 벽면에 부딪혔을때 다시 좌, 우로
            // Side and top bounces flip the speed only when the ball moves toward that wall, so a
            // ball still past the edge on the next frame is not flipped back into it.
            if((mBallTop <= 0) && (mBall.getSpeedY() < 0))
                mBall.setSpeedY(-mBall.getSpeedY());       // 위 벽면에 부딪혔을때 다시 아래로

            // ========== 볼 death 판독 ========== //
            if(mBallTop >= mScreenHeight + 100) {
                // A ball death needs the ball top to pass 100 px below the screen. The loop
                // thread, still holding the monitor, pauses 1 s, then resumes and relaunches the
                // ball from (w/2, h/1.5) with both speeds reversed.
                mLife--;            // 볼 윗면이 게임화면 최하단 아래로 내려갔을때(패드로 막지 못했을때) 목숨 --
                runOnUiThread(new Runnable() {          // UI 변경을 위해 runOnUiThread 사용
                    @Override
                    public void run() {
                        mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                    }
                });
                mIsRunnable = false;
                mDeathOrGameOverSwitch = true;
                if(mSound != null) mSound.ballDeathSound(mSoundEffect);
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                }
                // A pause or dialog arriving during the sleep leaves mHomeSwitch or mDialogState
                // set, so the loop is not switched back on behind it.
                if(!mDialogState && !mHomeSwitch) mIsRunnable = true;
                mDeathOrGameOverSwitch = false;

                mBall.setX(mScreenWidth / 2);                                 // Ball X 초기화
                mBall.setY(mScreenHeight / 1.5f);                             // Ball Y 초기화
                mBall.setSpeedX(-mBall.getSpeedX());
                mBall.setSpeedY(-mBall.getSpeedY());
            }
        }

        /**
         * Bounces the ball off the pad top if its bottom crossed the top within one speed step,
         * widened to 3 steps while the buttons move the pad and 10 during LengthUp. With speedY 8
         * the bottom must lie 0 to 8 px below the top, or up to 24 or 80 px.
         */
        public void checkPadCollision()
        {
            // ========== 패드 판별 ========== //
            int ifSizeUp = 1;
            if(mItemState.getItemState_LengthUp()) {
                ifSizeUp = 10;
            }
            else {
                if (mPadY_Location != 0) ifSizeUp = 3;
                else ifSizeUp = 1;
            }
            if ((mBallBottom >= mPadTop) && (mBallBottom - (mBall.getSpeedY() * ifSizeUp) <= mPadTop) && (mPadLeft <= mBallRight) && (mPadRight >= mBallLeft)) {
                boom1(mBall.getX(), mBallBottom, 5, 0, false);
                if(mSound != null) mSound.padOrWallCollisionSound(mSoundEffect);
                // After the flip, each pad hit adds r/15 of upward speed until it reaches r, and a
                // larger speed is clamped to r; with r = 27 that is 1.8 per hit up to 27.
                mBall.setSpeedY(-mBall.getSpeedY());            // 패드 Top에 충돌했을때 다시 위로
                // 볼의 Y 스피드 컨트롤(최대 mBallRadius)
                if (mBall.getSpeedY() > -mBallRadius)
                    mBall.setSpeedY(mBall.getSpeedY() - ((mBallRadius - mBallRadius/3)/10));
                else if (mBall.getSpeedY() < -mBallRadius)
                    mBall.setSpeedY(-mBallRadius);

                // 볼의 X 스피드 컨트롤(패드에 맞은 위치에 따라 감소 & 증가)
                if(mPadLeft <= mBallRight && mPad.getLeftSpeedSet() >= mBall.getX()) {
                    // A hit left of the pad's left speed point pushes the ball r/3 further left,
                    // capped at 1.5r; the right side mirrors this, and a hit between the two
                    // points leaves speedX unchanged.
                    if (mBall.getSpeedX() > -mBallRadius * 1.5f)
                        mBall.setSpeedX(mBall.getSpeedX() - (mBallRadius/3));
                    else if (mBall.getSpeedX() < -mBallRadius * 1.5f)
                        mBall.setSpeedX(-mBallRadius * 1.5f);
                }

                if(mPadRight >= mBallLeft && mPad.getRightSpeedSet() <= mBall.getX()) {
                    if (mBall.getSpeedX() < mBallRadius * 1.5f)
                        mBall.setSpeedX(mBall.getSpeedX() + (mBallRadius/3));
                    else if (mBall.getSpeedX() > mBallRadius * 1.5f)
                        mBall.setSpeedX(mBallRadius * 1.5f);
                }
            }
        }

        /**
         * Without Meteor, each boss edge is tested on its own: the ball must straddle that edge
         * now and its leading side must have been outside it one speed step back, which tells
         * which side was hit. A hit reverses the matching speed and deals ball or SizeUp damage
         * through boom1. With Meteor the ball passes through, and every frame it overlaps the boss
         * deals meteor damage via boom2_1.
         */
        public void checkBossCollision_Ball()
        {
            // ========== 보스 판별 ========== //
            if (!mItemState.getItemState_Meteor()) {

                if ((mBallTop - mBall.getSpeedY() > mBossBottom) && (mBallRight > mBossLeft) && (mBallLeft < mBossRight) && (mBallTop < mBossBottom) && (mBallBottom > mBossBottom)) {
                    mBall.setSpeedY(-mBall.getSpeedY());                                // Y축 속도 방향 바꾸기
                    if(!mItemState.getItemState_SizeUp())
                        boom1(mBall.getX(), mBallTop, 5, mBallDamage, true);    // 파직이펙트 넣기
                    else
                        boom1(mBall.getX(), mBallTop, 5, mSizeUpDamage, true);    // 파직이펙트 넣기(SizeUp 데미지)
                }
                if ((mBallBottom - mBall.getSpeedY() < mBossTop) && (mBallRight > mBossLeft) && (mBallLeft < mBossRight) && (mBallTop < mBossTop) && (mBallBottom > mBossTop)) {
                    mBall.setSpeedY(-mBall.getSpeedY());
                    if(!mItemState.getItemState_SizeUp())
                        boom1(mBall.getX(), mBallBottom, 5, mBallDamage, true);
                    else
                        boom1(mBall.getX(), mBallBottom, 5, mSizeUpDamage, true);
                }
                if ((mBallRight - mBall.getSpeedX() < mBossLeft) && (mBallRight > mBossLeft) && (mBallLeft < mBossLeft) && (mBallTop < mBossBottom) && (mBallBottom > mBossTop)) {
                    mBall.setSpeedX(-mBall.getSpeedX());
                    if(!mItemState.getItemState_SizeUp())
                        boom1(mBallRight, mBall.getY(), 5, mBallDamage, true);
                    else
                        boom1(mBallRight, mBall.getY(), 5, mSizeUpDamage, true);
                }
                if ((mBallLeft - mBall.getSpeedX() > mBossRight) && (mBallRight > mBossRight) && (mBallLeft < mBossRight) && (mBallTop < mBossBottom) && (mBallBottom > mBossTop)) {
                    mBall.setSpeedX(-mBall.getSpeedX());
                    if(!mItemState.getItemState_SizeUp())
                        boom1(mBallLeft, mBall.getY(), 5, mBallDamage, true);
                    else
                        boom1(mBallLeft, mBall.getY(), 5, mSizeUpDamage, true);
                }


            } else {        // 아이템 유성일때는
                if((mBall.getX() > mBossLeft) &&
                        (mBall.getX() < mBossRight) &&
                        (mBall.getY() > mBossTop) &&
                        (mBall.getY() < mBossBottom)||              // 볼이 보스 안에 들어왔을때 이거나

                        ((mBallRight > mBossLeft) &&               // 볼이 보스 경계에 걸쳤을때
                                (mBallLeft < mBossRight) &&
                                (mBallTop < mBossBottom) &&
                                (mBallBottom > mBossBottom))||

                        ((mBallRight > mBossLeft) &&
                                (mBallLeft < mBossRight) &&
                                (mBallTop < mBossTop) &&
                                (mBallBottom > mBossTop))||

                        ((mBallRight > mBossLeft) &&
                                (mBallLeft < mBossLeft) &&
                                (mBallTop < mBossBottom) &&
                                (mBallBottom > mBossTop))||

                        ((mBallRight > mBossRight) &&
                                (mBallLeft < mBossRight) &&
                                (mBallTop < mBossBottom) &&
                                (mBallBottom > mBossTop))) {

                    boom2_1(mBall.getX(), mBall.getY());
                }
            }

        }


        /**
         * Each active arrow that touches a boss edge deals mArrowDamage through boom1 and is
         * switched off.
         */
        public void checkBossCollision_Arrow() {
            for (Arrow arrows : mArrow) {
                if (arrows.getItemState_ArrowFire()) {
                    //아래쪽
                    if (arrows.getRight() > mBossLeft && arrows.getLeft() < mBossRight &&
                            arrows.getTop() < mBossBottom && arrows.getBottom() > mBossBottom){
                        boom1(arrows.getX(), arrows.getTop(), 5, mArrowDamage, true);
                        arrows.setItemState_ArrowFire(false);
                    }//위쪽
                    if (arrows.getRight() > mBossLeft && arrows.getLeft() < mBossRight &&
                            arrows.getTop() < mBossTop && arrows.getBottom() > mBossTop){
                        boom1(arrows.getX(), arrows.getBottom(), 5, mArrowDamage, true);
                        arrows.setItemState_ArrowFire(false);
                    }//왼쪽
                    if (arrows.getRight() > mBossLeft && arrows.getLeft() < mBossLeft &&
                            arrows.getTop() < mBossBottom && arrows.getBottom() > mBossTop){
                        boom1(arrows.getRight(), arrows.getY(), 5, mArrowDamage, true);
                        arrows.setItemState_ArrowFire(false);
                    }//오른쪽
                    if (arrows.getRight() > mBossRight && arrows.getLeft() < mBossRight &&
                            arrows.getTop() < mBossBottom && arrows.getBottom() > mBossTop){
                        boom1(arrows.getLeft(), arrows.getY(), 5, mArrowDamage, true);
                        arrows.setItemState_ArrowFire(false);
                    }
                }
            }
        }

        /**
         * Same edge tests for Skill 1 projectiles; each hit deals mSkill1_Damage, 200 by default,
         * and switches that projectile off.
         */
        public void checkBossCollision_Skill1() {
            for (Skill1 skills : mSkill1) {
                if (skills.getSwitch()) {
                    //아래쪽
                    if (skills.getRight() > mBossLeft && skills.getLeft() < mBossRight &&
                            skills.getTop() < mBossBottom && skills.getBottom() > mBossBottom){
                        boom1(skills.getX(), skills.getTop(), 5, mSkill1_Damage, true);
                        skills.setSwitch(false);
                    }//위쪽
                    if (skills.getRight() > mBossLeft && skills.getLeft() < mBossRight &&
                            skills.getTop() < mBossTop && skills.getBottom() > mBossTop){
                        boom1(skills.getX(), skills.getBottom(), 5, mSkill1_Damage, true);
                        skills.setSwitch(false);
                    }//왼쪽
                    if (skills.getRight() > mBossLeft && skills.getLeft() < mBossLeft &&
                            skills.getTop() < mBossBottom && skills.getBottom() > mBossTop){
                        boom1(skills.getRight(), skills.getY(), 5, mSkill1_Damage, true);
                        skills.setSwitch(false);
                    }//오른쪽
                    if (skills.getRight() > mBossRight && skills.getLeft() < mBossRight &&
                            skills.getTop() < mBossBottom && skills.getBottom() > mBossTop){
                        boom1(skills.getLeft(), skills.getY(), 5, mSkill1_Damage, true);
                        skills.setSwitch(false);
                    }
                }
            }
        }

        /**
         * Pad-to-boss contact during Skill 2 is any edge overlap or the pad center lying inside
         * the boss. The first contact in a cast plays the impact sound, bursts the pad explosion
         * pool, stops the climb and deals mSkill2_Damage, 3000 by default;
         * mSkill2_BossCollisionSwitch blocks repeats.
         */
        public void checkBossCollision_Skill2() {
            if (mPadRight> mBossLeft && mPadLeft < mBossRight && mPadTop < mBossBottom && mPadBottom>mBossBottom ||
                    mPadRight>mBossLeft&&mPadLeft<mBossRight&&mPadTop<mBossTop&&mPadBottom>mBossTop ||
                    mPadRight>mBossLeft&&mPadLeft<mBossLeft&&mPadTop<mBossBottom&&mPadBottom>mBossTop ||
                    mPadRight>mBossRight&&mPadLeft<mBossRight&&mPadTop<mBossBottom&&mPadBottom>mBossTop ||
                    mPad.getX()>mBossLeft&&mPad.getX()<mBossRight&&mPad.getY()>mBossTop&&mPad.getY()<mBossBottom) {
                if (mSkill2_BossCollisionSwitch != true) {
                    if(mSound!=null) mSound.skill2_CollisionSound(mSoundEffect);
                    boom3_Pad(mPad.getX(), mPadTop);
                    mSkill2_Speed = 0;
                    mBossHP_Num = mBossHP_Num - mSkill2_Damage;
                    mSkill2_BossCollisionSwitch = true;
                }
            }
        }

        //보스어택과 패드 충돌 확인
        public void checkBossAttackCollision() {
            // Projectiles are tested against the pad's hit points rather than its full edges, with
            // a one-step crossing window, or three with LengthUp. Each hit costs 1 HP, starts the
            // pad's alpha effect, shows a pad hit burst and switches the projectile off.
            int tmp =1;
            if(mItemState.getItemState_LengthUp()) tmp = 3;
            for (EasyBoss2_Attack atk : mBossAttack) {
                if (atk.getSwitch()) {
                    if (atk.getBottom() >= mPadTop && atk.getBottom() - atk.getSpeedY() * tmp <= mPadTop &&
                            atk.getRight()>=mPad.getLeftHitPoint() && atk.getLeft()<=mPad.getRightHitPoint()) {
                        mHP--;
                        mPad.setAlphaSwitch(true);
                        mPad.setAlphaIndex123(0);
                        boom2_2(mPad.getX(),mPad.getY());
                        atk.setSwitch(false);
                    }
                }
            }
        }

        //보스 대시 공격과 패드 충돌 확인
        public void checkBossDashCollision() {
            // Dash contact counts only while the boss attack timer is strictly between 203 and 403
            // and the boss bottom is at or up to one radius below the pad top. A hit costs 3 HP
            // and adds 200 to the timer, taking it past 403: 250 becomes 450, so one dash hits at
            // most once.
            if (mBoss.getAttackTimer()>203 && mBoss.getAttackTimer()<403) {
                if (mBossBottom >= mPadTop && mBossBottom - mBallRadius <= mPadTop &&
                        mBossRight >= mPad.getLeftHitPoint() && mBossLeft<= mPad.getRightHitPoint()) {
                    if(mSound!=null) mSound.bossDashCollisionPad(mSoundEffect);
                    mPad.setAlphaSwitch(true);
                    mPad.setAlphaIndex123(0);
                    mBoss.addAttackTimer(200);
                    mHP = mHP - 3;
                }
            }
        }

        //벽돌블럭, 몬스터 충돌시 방향,좌표에 따라 파편생성
        public void boom1(float x, float y, int direction, int damage, boolean brickLine) {
            // With brickLine set the hit counts against the boss: damage comes off the HP counter,
            // one of three hit sounds plays and an item roll follows. Then up to 15 idle particles
            // start at (x, y) in the given direction, fewer when the 150-slot pool is mostly busy.
            if(brickLine) {
                mBossHP_Num = mBossHP_Num-damage;
                if(mSound!=null) mSound.defaultHitSound(mRan.nextInt(3 - 1 + 1), mSoundEffect);
                setItemPercent(x,y);
            }
            int count = 0;
            for (Boom1 boom : mBoom1) {
                if (!boom.getCollisionCheck()) {
                    boom.setLocationAndSpeedXY(x,y);
                    boom.setDirection(direction);
                    boom.setCollisionCheck(true);
                    count ++;
                }
                if(count>=15) break;
            }
        }

        public void boom2_1 (float x, float y){
            // Meteor hit: applies mMeteorDamage, 5 by default, on every frame of contact, rolls
            // for an item each time and starts one fire burst; the sound plays on the first of
            // every ten hits.
            mBossHP_Num = mBossHP_Num-mMeteorDamage;
            if(mMeteorBoomCount==0) if (mSound != null) mSound.meteorHitSound(mRan.nextInt(2),mSoundEffect);
            setItemPercent(x,y);
            for (Boom2 boom : mBoom2) {
                if (!boom.getCollisionCheck()) {
                    boom.setXY(x, y);
                    boom.setCollisionCheck(true);
                    break;
                }
            }
            mMeteorBoomCount ++;
            if(mMeteorBoomCount>=10)mMeteorBoomCount=0;
        }

        public void boom2_2(float x, float y){
            // Pad hit effect: a sound plus one burst from the 10-slot mBoom3 pool.
            if(mSound!=null) mSound.padHitSound(mSoundEffect);
            for (Boom2 boom : mBoom3) {
                if (!boom.getCollisionCheck()) {
                    boom.setXY(x, y);
                    boom.setCollisionCheck(true);
                    break;
                }
            }
        }

        public void boom2_3 (float x, float y, boolean damage){
            // Death explosion. With damage set, a roll of 0 to 99 drops 10 coins on 0 to 1 (2%), 1
            // coin on 2 to 36 (35%), 5 coins on 37 to 59 (23%), and nothing otherwise (40%).
            if(damage){
                int itemIndex = mRan.nextInt(100);
                if(itemIndex<=1)itemLocationSet(x,y,3);
                else if(itemIndex>=2&&itemIndex<=36)itemLocationSet(x,y,1);
                else if(itemIndex>=37&&itemIndex<=59)itemLocationSet(x,y,2);
            }
            for (Boom2 boom : mBoom2) {
                if (!boom.getCollisionCheck()) {
                    boom.setXY(x, y);
                    boom.setCollisionCheck(true);
                    break;
                }
            }
        }

        public void boom3_Boss(float x, float y){
            // Starts every idle particle in the 100-slot pool at (x, y), each with a random
            // direction from 1 to 5, so one call can fill the whole pool.
            for (Boom1 boom : mBoom4_Boss) {
                if (!boom.getCollisionCheck()) {
                    boom.setLocationAndSpeedXY(x,y);
                    boom.setDirection(mRan.nextInt(5-1+1)+1);
                    boom.setCollisionCheck(true);
                }
            }
        }

        public void boom3_Pad(float x, float y){
            for (Boom1 boom : mBoom4_Pad) {
                if (!boom.getCollisionCheck()) {
                    boom.setLocationAndSpeedXY(x,y);
                    boom.setDirection(mRan.nextInt(5-1+1)+1);
                    boom.setCollisionCheck(true);
                }
            }
        }

        public void setItemPercent(float x,float y){
            // Rolls 0 to mItemPercent - 1, so mItemPercent must be positive. Rolls of 5, 10, 15,
            // 20 and 25 drop Meteor, SizeUp, Magnet, LengthUp and ArrowFire; other rolls under 100
            // get a coin roll: 10 coins at 2%, 1 coin at 40%, 5 coins at 8%, and nothing
            // otherwise.
            int i = mRan.nextInt(mItemPercent);
            switch (i){
                case 5 : itemLocationSet(x,y,4);break;
                case 10 : itemLocationSet(x,y,5);break;
                case 15 : itemLocationSet(x,y,6);break;
                case 20 : itemLocationSet(x,y,7);break;
                case 25 : itemLocationSet(x,y,8);break;
                default:
                    // Example: at the default 70, each power-up has a 1 in 70 chance per hit.
                    // Meteor raises mItemPercent to 300, making that 1 in 300 and sending rolls
                    // from 100 to 299 nowhere, so drops thin out while Meteor lands hits every
                    // frame.
                    if (i>= 100) break;
                    int idx = mRan.nextInt(100);
                    if(idx<=1)itemLocationSet(x,y,3);
                    else if(idx>=2&&idx<=41)itemLocationSet(x,y,1);
                    else if(idx>=42&&idx<=49)itemLocationSet(x,y,2);
                    break;
            }
        }

        public void itemLocationSet (float x, float y, int itemnumber){
            // Item numbers 1 to 3 are coins worth 1, 5 and 10, and 4 to 8 are the five power-ups,
            // as checkItemCollision applies them.
            for (ItemDraw item : mItemDraw) {
                if (!item.getDrawCheck()) {
                    item.setItemNumber(itemnumber);
                    item.setXY(x, y);
                    item.setDrawCheck(true);
                    break;
                }
            }
        }

        public void checkItemCollision() {
            // Multiplier for how far back an item may have been last frame and still count as crossing the pad top
            int mPadHeight;
            if (mItemState.getItemState_LengthUp()){
                mPadHeight = 10;
            }
            else {
                if (mPadY_Location != 0) {
                    mPadHeight = 3;
                }
                else {
                    mPadHeight = 1;
                }

            }
            // A normal pickup needs the item's bottom to cross the pad top within the window above
            // while overlapping the pad horizontally; under Magnet, any item whose center is
            // within 3 ball radii of the pad center on both axes is taken.
            for (ItemDraw mDrawItem : mItemDraw) {
                if (!mItemState.getItemState_Magnet()) {
                    if (mDrawItem.getDrawCheck() &&
                            mDrawItem.getBottom() >= mPadTop &&
                            mDrawItem.getBottom() - (mDrawItem.getSpeedY() * mPadHeight) <= mPadTop &&
                            mDrawItem.getRight() >= mPadLeft &&
                            mDrawItem.getLeft() <= mPadRight) {
                        // Coins add 1, 5 or 10; each power-up adds 10 seconds to its timer, and
                        // SizeUp also moves the ball up by 3 radii.
                        switch (mDrawItem.getItemNumber()) {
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
                            default:
                                break;
                        }
                        // The counters are refreshed at once instead of waiting for the next
                        // one-second tick.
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

                        mDrawItem.setDrawCheck(false);
                        if (mSound != null) {
                            // Sound 1 plays for coins and sound 0 for power-ups.
                            if (mDrawItem.getItemNumber() <= 3) {
                                mSound.itemEatSound(1, mSoundEffect);
                            }
                            else {
                                mSound.itemEatSound(0, mSoundEffect);
                            }
                        }
                    }
                }
                else {
                    if (mDrawItem.getDrawCheck() &&
                            mPad.getX() <= mDrawItem.getX() + mBallRadius * 3 &&
                            mPad.getX() >= mDrawItem.getX() - mBallRadius * 3 &&
                            mPad.getY() <= mDrawItem.getY() + mBallRadius * 3 &&
                            mPad.getY() >= mDrawItem.getY() - mBallRadius * 3) {
                        switch (mDrawItem.getItemNumber()) {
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

                        mDrawItem.setDrawCheck(false);
                        if (mSound != null) {
                            if (mDrawItem.getItemNumber() <= 3) {
                                mSound.itemEatSound(1, mSoundEffect);
                            }
                            else {
                                mSound.itemEatSound(0, mSoundEffect);
                            }
                        }
                    }
                }
            }
        }
        public void itemState_ShowAndApply(){
            // Switches each power-up on when its timer is 1 or more and off when it is back at 0,
            // acting only on those changes; the flags in mItemState record which state was last
            // applied.
            if (mItemTimer_Meteor >= 1) {
                if (!mItemState.getItemState_Meteor()) {
                    ViewAlpha.setOnUiThread(EasyBossStage2_TextureView.this, 1, mItemImage_Meteor, mItemText_Meteor);
                    // Meteor widens the item roll range to 300 and restores the saved percent when
                    // it ends.
                    mItemPercent = 300;
                    mBall.setItemState_Meteor(true);
                    mItemState.setItemState_Meteor(true);
                }
            }
            else {
                if (mItemState.getItemState_Meteor()) {
                    ViewAlpha.setOnUiThread(EasyBossStage2_TextureView.this, 0, mItemImage_Meteor, mItemText_Meteor);
                    mItemPercent = mSP.getInt("Item Percent",70);
                    mBall.setItemState_Meteor(false);
                    mItemState.setItemState_Meteor(false);
                }
            }
            if (mItemTimer_SizeUp >= 1){
                if (!mItemState.getItemState_SizeUp()){
                    ViewAlpha.setOnUiThread(EasyBossStage2_TextureView.this, 1, mItemImage_SizeUp, mItemText_SizeUp);
                    // SizeUp triples the ball radius, and while it lasts ball hits use
                    // mSizeUpDamage.
                    mBall.setRadius(mBallRadius * 3);
                    mBall.setItemState_SizeUp(true);
                    mItemState.setItemState_SizeUp(true);
                }
            }
            else {
                if (mItemState.getItemState_SizeUp()) {
                    ViewAlpha.setOnUiThread(EasyBossStage2_TextureView.this, 0, mItemImage_SizeUp, mItemText_SizeUp);
                    mBall.setRadius(mBallRadius);
                    mBall.setItemState_SizeUp(false);
                    mItemState.setItemState_SizeUp(false);
                }
            }
            if ( mItemTimer_Magnet >= 1){
                if (!mItemState.getItemState_Magnet()){
                    // Magnet steers each drawn item toward the pad every frame at one radius per
                    // step on each axis, snapping it onto the pad's x or y once within 3 radii;
                    // when it ends items fall straight down at a third of a radius.
                    for (ItemDraw mDrawItem : mItemDraw) {
                        mDrawItem.setSpeedXY(mBallRadius, mBallRadius);
                    }
                    ViewAlpha.setOnUiThread(EasyBossStage2_TextureView.this, 1, mItemImage_Magnet, mItemText_Magnet);
                    mItemState.setItemState_Magnet(true);
                }

                for (ItemDraw mDrawItem : mItemDraw) {
                    if (mDrawItem.getDrawCheck()) {
                        if (mPad.getX() > mDrawItem.getX()) {
                            mDrawItem.setSpeedX(mBallRadius);
                        } else if (mPad.getX() < mDrawItem.getX()) {
                            mDrawItem.setSpeedX(0 - mBallRadius);
                        }
                        if (mPad.getX() <= mDrawItem.getX() + mBallRadius * 3 && mPad.getX() >= mDrawItem.getX() - mBallRadius * 3){
                            mDrawItem.setX(mPad.getX());
                        }

                        if (mPad.getY() > mDrawItem.getY()) {
                            mDrawItem.setSpeedY(mBallRadius);
                        } else if (mPad.getY() < mDrawItem.getY()) {
                            mDrawItem.setSpeedY(0 - mBallRadius);
                        }
                        if (mPad.getY() <= mDrawItem.getY() + mBallRadius * 3 && mPad.getY() >= mDrawItem.getY() - mBallRadius * 3) {
                            mDrawItem.setY(mPad.getY());
                        }
                    }
                }
            }
            else {
                if (mItemState.getItemState_Magnet()) {
                    for (ItemDraw mDrawItem : mItemDraw) {
                        mDrawItem.setSpeedXY(0, mBallRadius / 3);
                    }
                    ViewAlpha.setOnUiThread(EasyBossStage2_TextureView.this, 0, mItemImage_Magnet, mItemText_Magnet);
                    mItemState.setItemState_Magnet(false);
                }
            }
            if (mItemTimer_LengthUp >= 1){
                if (!mItemState.getItemState_LengthUp()){
                    // LengthUp widens the pad to three half-widths on each side, 648 px each way
                    // with a 216 px half-width, and moves it to the resting height. When it ends
                    // the normal width returns and the resting position fields go back to their
                    // saved values, dropping any button travel.
                    mPad.setLeftRight(mPad.getX() - (mPadHalfWidth * 3), mPad.getX() + (mPadHalfWidth * 3), 12);
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                    ViewAlpha.setOnUiThread(EasyBossStage2_TextureView.this, 1, mItemImage_LengthUp, mItemText_LengthUp);
                    mItemState.setItemState_LengthUp(true);
                }
            }
            else {
                if (mItemState.getItemState_LengthUp()){
                    mPad.setLeftRight(mPad.getX() - mPadHalfWidth, mPad.getX() + mPadHalfWidth, 4);
                    mPadBasicTop = mPadBasicTopBackup;
                    mPadBasicBottom = mPadBasicBottomBackup;
                    ViewAlpha.setOnUiThread(EasyBossStage2_TextureView.this, 0, mItemImage_LengthUp, mItemText_LengthUp);
                    mItemState.setItemState_LengthUp(false);
                }
            }
            if (mItemTimer_ArrowFire >= 1){
                // ArrowFire only sets the flag that the arrow timer reads.
                if (!mItemState.getItemState_ArrowFire()){
                    ViewAlpha.setOnUiThread(EasyBossStage2_TextureView.this, 1, mItemImage_ArrowFire, mItemText_ArrowFire);
                    mItemState.setItemState_ArrowFire(true);
                }
            }
            else {
                if (mItemState.getItemState_ArrowFire()){
                    ViewAlpha.setOnUiThread(EasyBossStage2_TextureView.this, 0, mItemImage_ArrowFire, mItemText_ArrowFire);
                    mItemState.setItemState_ArrowFire(false);
                }
            }
        }


        /**
         * Per-frame skill work: Skill 1 checks its projectiles against the boss, Skill 3 bounces
         * its orbs off walls, pad and boss while active, and Skill 2 drives the pad's climb while
         * casting.
         */
        public void skillRunner() {
            if (mSkill1_Equip) {
                checkBossCollision_Skill1();
            } else if (mSkill2_Equip && mSkill2_Switch) {

                // Climb phase while the pad top is above -1 and not exactly 0: move up by
                // mSkill2_Speed and test for the boss. After a hit, the pad waits until every pad
                // explosion particle has finished before it is restored and the skill ends.
                if (mPadTop > -1 && mPadTop != 0) {
                    mPad.setTopBottom(mPadTop - mSkill2_Speed, mPadBottom - mSkill2_Speed);
                    checkBossCollision_Skill2();

                    if (mSkill2_BossCollisionSwitch) {
                        int num = 0;

                        for (Boom1 boom1 : mBoom4_Pad) {
                            if (boom1.getCollisionCheck()) num++;
                        }
                        if (num == 0) {
                            mSkill2_BossCollisionSwitch = false;
                            mSkill2_Switch = false;

                            mPad.setTopBottom(mPad.getTopBackup(), mPad.getBottomBackup());
                            EasyBossStage2_TextureView.this.skill2_End();
                        }
                    }
                    if (!mSkill2_BossCollisionSwitch) {
                        mSkill2_Speed++;
                    }
                } else if (!mSkill2_BossCollisionSwitch) {

                    // The pad reached the top without hitting the boss: if it overshot above -1 it
                    // bursts there, then it is pinned at y 0 and the skill ends once no burst
                    // particle is active.
                    if (mPadTop < -1 && mPadTop != 0) {
                        if (mSound != null) mSound.skill2_CollisionSound(mSoundEffect);
                        boom3_Pad(mPad.getX(), 0);

                        mSkill2_Speed = 0;
                        mPad.setTop(0);
                        mPad.setBottom(0 + mPadHalfHeight * 2);

                    }
                    mPad.setTop(0);
                    mPad.setBottom(0 + mPadHalfHeight * 2);


                    int num = 0;
                    for (Boom1 boom1 : mBoom4_Pad) {
                        if (boom1.getCollisionCheck()) num++;
                    }
                    if (num == 0) {
                        mSkill2_Switch = false;
                        mPad.setTopBottom(mPad.getTopBackup(), mPad.getBottomBackup());
                        EasyBossStage2_TextureView.this.skill2_End();
                    }
                }
            } else if (mSkill3_Equip) {
                if (mSkill3_Switch) {
                    checkWallCollision_Skill3();
                    checkPadCollision_Skill3();
                    checkBossCollision_Skill3();
                }
            }
        }

        public void checkWallCollision_Skill3() {
            // Orbs bounce off all four walls, the bottom included, so unlike the ball they cannot
            // fall out.
            for (Skill3 skill : mSkill3) {

                if (skill.getLeft() <= 0 && skill.getSpeedX() <= 0 || skill.getRight() >= mScreenWidth && skill.getSpeedX() >= 0)
                    skill.setSpeedX(-skill.getSpeedX());

                if (skill.getTop() <= 0 && skill.getSpeedY() < 0 || skill.getBottom() >= mScreenHeight && skill.getSpeedY() > 0)
                    skill.setSpeedY(-skill.getSpeedY());
            }
        }

        public void checkPadCollision_Skill3() {
            for (Skill3 skill : mSkill3) {
                // Same crossing window as the ball (1, 3 while the buttons move the pad, 10 with
                // LengthUp) and the same sideways pushes, but no speed-up beyond the vertical
                // flip.
                int num = (mItemState.getItemState_LengthUp()) ? 10 : mPadY_Location != 0 ? 3 : 1;

                if ((skill.getBottom() >= mPadTop) && skill.getBottom() - (skill.getSpeedY() * num) <= mPadTop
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

        public void checkBossCollision_Skill3() {
            for (Skill3 skill: mSkill3) {
                // Same one-step-back edge tests as the ball; each bounce deals mSkill3_Damage, 100
                // by default, straight to the HP counter, without particles or item rolls.
                if ((skill.getTop() - skill.getSpeedY() > mBossBottom)
                        && (skill.getRight() > mBossLeft)
                        && (skill.getLeft() < mBossRight)
                        && (skill.getTop() < mBossBottom)
                        && (skill.getBottom() > mBossBottom)) {

                    skill.setSpeedY(-skill.getSpeedY());
                    if (mSound != null) mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                    mBossHP_Num -= mSkill3_Damage;
                }
                if ((skill.getBottom() - skill.getSpeedY() < mBossTop)
                        && (skill.getRight() > mBossLeft)
                        && (skill.getLeft() < mBossRight)
                        && (skill.getTop() < mBossTop)
                        && (skill.getBottom() > mBossTop)) {

                    skill.setSpeedY(-skill.getSpeedY());
                    if (mSound != null) mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                    mBossHP_Num -= mSkill3_Damage;
                }

                if ((skill.getRight() - skill.getSpeedX() < mBossLeft)
                        && (skill.getRight() > mBossLeft)
                        && (skill.getLeft() < mBossLeft)
                        && (skill.getTop() < mBossBottom)
                        && (skill.getBottom() > mBossTop)) {

                    skill.setSpeedX(-skill.getSpeedX());
                    if (mSound != null) mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                    mBossHP_Num -= mSkill3_Damage;
                }

                if ((skill.getLeft() - skill.getSpeedX() > mBossRight)
                        && (skill.getRight() > mBossRight)
                        && (skill.getLeft() < mBossRight)
                        && (skill.getTop() < mBossBottom)
                        && (skill.getBottom() > mBossTop)) {

                    skill.setSpeedX(-skill.getSpeedX());
                    if (mSound != null) mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                    mBossHP_Num -= mSkill3_Damage;
                }
            }
        }


        /**
         * Builds the stage's game objects and lays out the HUD bars and item labels.
         */
        public void readyObject1(int w, int h) {
            mObjectList = new ArrayList<>();
            // Example on a 1080 by 2220 surface: radius = 1080 / 40 = 27 by integer division and
            // size = 2220 / 20 * 5 = 555, so the boss is 555 px square and placed at (540, 555);
            // most sizes below derive from the radius.
            mBallRadius = (w < h) ? (w / 40) : (h / 40);
            int size = (w > h) ? w / 20 : h / 20;
            size *= 5;
            ImageSetting setting = new ImageSetting(getResources(), mBallRadius, size, size, mScreenWidth, mScreenHeight, "Easy Boss 2");

            mBoss = new EasyBoss2(setting, mBallRadius, w, h, mScreenWidth/2, mScreenHeight/4, size, size);

            mBackground = setting.getEasyBoss2_ScreenImage();

            mObjectList.add(mBoss);

            mPaint = new Paint();

            mPaint.setAntiAlias(true);
            mPaint.setColor(Color.WHITE);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setTextSize(mBallRadius*2);
            mPaint.setTextAlign(Paint.Align.CENTER);

            // The ball starts at (w/2, h/1.5), the same point a ball death resets it to.
            mBall = new Ball(setting, mBallRadius, mSP.getInt("Ball Color", Color.WHITE), w/2, h/1.5f);

            // On 1080 by 2220 this gives a half-width of 216 (a 432 px pad) and a half-height of
            // 33.3 px.
            mPadHalfWidth = (w / 5);
            mPadHalfHeight = (h * 0.015f);

            // The pad rests 6 radii above the life label's top, so the layout must already be
            // measured when this runs; the button-driven top limit is another 6 radii higher.
            mPadBasicTop = mLifeShowText.getTop() - (mBallRadius * 6) - mPadHalfHeight;
            mPadBasicBottom = mLifeShowText.getTop() - (mBallRadius * 6) + mPadHalfHeight;
            mPadBasicTopBackup = mPadBasicTop;
            mPadBasicBottomBackup = mPadBasicBottom;
            mPadBasicTopLimit = mPadBasicTop - (mBallRadius * 6);
            mPadBasicBottomLimit = h;
            mPad = new Pad(setting, w / 2 - mPadHalfWidth, mPadBasicTop, w / 2 + mPadHalfWidth, mPadBasicBottom, mBallRadius,
                    mSP.getInt("Pad Color", Color.WHITE), mSP.getInt("Pad Hit Point Color", Color.BLUE), mSP.getInt("Pad Side Color", Color.RED));

            // Every pool is filled here, before readyObject2 adds them to the draw list, which
            // holds only the boss until then.
            for (int i = 0; i < mBossAttack.length; i++) {
                mBossAttack[i] = new EasyBoss2_Attack(setting, mBallRadius, mScreenWidth, mScreenHeight);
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
                // Explosion pools are split into thirds by color: slots 0 to 32 white, 33 to 66
                // gray, 67 to 99 black. The boss pool uses 4-radius particles with a third of
                // their speedMinus value, and the pad pool 2-radius ones with half.
                if (i <= 32){
                    mBoom4_Boss[i] = new Boom1(mBallRadius * 4, Color.WHITE);
                } else if (i >= 33 && i <= 66) {
                    mBoom4_Boss[i] = new Boom1(mBallRadius * 4, Color.GRAY);
                } else if (i >= 67 && i <= 99) {
                    mBoom4_Boss[i] = new Boom1(mBallRadius * 4, Color.BLACK);
                }
                mBoom4_Boss[i].setSpeedMinus(mBoom4_Boss[i].getSpeedMinus() / 3.0f);
            }

            for (int i = 0; i < mBoom4_Pad.length; i++) {
                if (i <= 32){
                    mBoom4_Pad[i] = new Boom1(mBallRadius * 2, Color.WHITE);
                } else if (i >= 33 && i <= 66) {
                    mBoom4_Pad[i] = new Boom1(mBallRadius * 2, Color.GRAY);
                } else if (i >= 67 && i <= 99) {
                    mBoom4_Pad[i] = new Boom1(mBallRadius * 2, Color.BLACK);
                }
                mBoom4_Pad[i].setSpeedMinus(mBoom4_Pad[i].getSpeedMinus() / 2.0f);
            }

            for (int i = 0; i < mItemDraw.length; i++) {
                mItemDraw[i] = new ItemDraw(setting, mBallRadius, mScreenHeight);
            }

            for (int i = 0; i < mArrow.length; i++) {
                mArrow[i] = new Arrow(setting, mBallRadius);
            }

            if (mSkillState) {
                if (mSkill1_Equip) {
                    // Skill 1 projectiles start on the bottom edge fanned out from the center:
                    // index 0 at w/2, odd indexes step left and even ones right by w/15, so
                    // indexes 1 to 3 sit at w/2 - w/15, w/2 + w/15 and w/2 - 2w/15.
                    float left_right = w / 15;
                    float temp_left = w / 2;
                    float temp_right = temp_left;
                    for (int i = 0; i < mSkill1.length; i++) {
                        if (i == 0) {
                            mSkill1[i] = new Skill1(setting.getSkill1_Image(), w / 2, h, mBallRadius);
                        } else if (i % 2 == 0){
                            temp_right += left_right;
                            mSkill1[i] = new Skill1(setting.getSkill1_Image(), temp_right, h, mBallRadius);
                        } else {
                            temp_left -= left_right;
                            mSkill1[i] = new Skill1(setting.getSkill1_Image(), temp_left, h, mBallRadius);
                        }
                    }
                } else if (mSkill3_Equip) {
                    // Skill 3 orbs sit at the corners of a 6-radius square around the ball's start
                    // point, numbered 1 to 4.
                    mSkill3[0] = new Skill3(setting.getSkill3_Image(), w / 2 - mBallRadius * 3, h / 1.5f - mBallRadius * 3, mBallRadius, 1);
                    mSkill3[1] = new Skill3(setting.getSkill3_Image(), w / 2 - mBallRadius * 3, h / 1.5f + mBallRadius * 3, mBallRadius, 2);
                    mSkill3[2] = new Skill3(setting.getSkill3_Image(), w / 2 + mBallRadius * 3, h / 1.5f - mBallRadius * 3, mBallRadius, 3);
                    mSkill3[3] = new Skill3(setting.getSkill3_Image(), w / 2 + mBallRadius * 3, h / 1.5f + mBallRadius * 3, mBallRadius, 4);
                }
            }

            // The boss bar starts empty and 6 radii wider than the boss; eventAnime fills it to
            // the 30000 max.
            mBossHP_Bar.setMax(30000);
            mBossHP_Bar.setProgress(0);
            mBossHP_Bar.getLayoutParams().width = (int) (mBoss.getRight() - mBoss.getLeft() + mBallRadius * 6);
            mBossHP_Bar.getLayoutParams().height = (int) (mBallRadius * 2);
            mBossHP_Bar.requestLayout();

            // The player HP bar's max is the HP loaded at start, so a revive that restores HP
            // refills it.
            mHP_Bar.setMax(mHP);
            mHP_Bar.setProgress(mHP);
            mHP_Bar.getLayoutParams().width = (int) (mBallRadius * 15);
            mHP_Bar.getLayoutParams().height = (int) (mBallRadius * 2);
            mHP_Bar.requestLayout();

            if (mSkillState) {
                mMP_Bar.setAlpha(1.0f);
                mMP_Bar.setProgress(mMP);

                // The MP bar is vertical in the uncleared layout and horizontal in the cleared
                // one.
                if (!mNormalBoss2_ClearSwitch) {
                    mMP_Bar.getLayoutParams().width = (int) (mBallRadius * 2);
                    mMP_Bar.getLayoutParams().height = (int) (mBallRadius * 15);
                } else {
                    mMP_Bar.getLayoutParams().width = (int) (mBallRadius * 15);
                    mMP_Bar.getLayoutParams().height = (int) (mBallRadius * 2);
                }
                mMP_Bar.requestLayout();
                // The bar max sets how many MP points a cast needs: Skill 1 needs 30 (20
                // upgraded), Skill 2 50 (40 upgraded), Skill 3 60.
                if (mSkill1_Equip) {
                    if (mSP.getBoolean("Skill 1 Upgrade", false)) {
                        mMP_Bar.setMax(20);
                    } else {
                        mMP_Bar.setMax(30);
                    }

                    mSkill1_Damage = mSP.getInt("Skill 1 Damage",200);

                } else if (mSkill2_Equip) {
                    if (mSP.getBoolean("Skill 2 Upgrade", false)) {
                        mMP_Bar.setMax(40);
                    } else {
                        mMP_Bar.setMax(50);
                    }

                    mSkill2_Damage = mSP.getInt("Skill 2 Damage",3000);

                } else if (mSkill3_Equip) {
                    mMP_Bar.setMax(60);

                    mSkill3_Damage = mSP.getInt("Skill 3 Upgrade Damage",100);
                }
            }

            // Item icons stack from 50% to 70% of the height in steps of 5%, 3 radii left of
            // center, with their counters 3 radii right of it.
            mItemImage_Meteor.setY(h * 0.5f);
            mItemImage_Meteor.setX(w / 2 - mBallRadius * 3);
            mItemImage_Magnet.setY(h * 0.55f);
            mItemImage_Magnet.setX(w / 2 - mBallRadius * 3);
            mItemImage_SizeUp.setY(h * 0.6f);
            mItemImage_SizeUp.setX(w / 2 - mBallRadius * 3);
            mItemImage_LengthUp.setY(h * 0.65f);
            mItemImage_LengthUp.setX(w / 2 - mBallRadius * 3);
            mItemImage_ArrowFire.setY(h * 0.7f);
            mItemImage_ArrowFire.setX(w / 2 - mBallRadius * 3);

            mItemText_Meteor.setY(h * 0.5f);
            mItemText_Meteor.setX(w / 2 + mBallRadius * 3);
            mItemText_Magnet.setY(h * 0.55f);
            mItemText_Magnet.setX(w / 2 + mBallRadius * 3);
            mItemText_SizeUp.setY(h * 0.6f);
            mItemText_SizeUp.setX(w / 2 + mBallRadius * 3);
            mItemText_LengthUp.setY(h * 0.65f);
            mItemText_LengthUp.setX(w / 2 + mBallRadius * 3);
            mItemText_ArrowFire.setY(h * 0.7f);
            mItemText_ArrowFire.setX(w / 2 + mBallRadius * 3);

            // Set last, so the loop's fallback will not build the objects again.
            mReadyObjectCheck = true;
        }






        /**
         * Adds everything but the boss to the draw list in paint order: pad and ball first, then
         * projectiles, effects, items, arrows and the equipped skill's objects. Runs at boss state
         * 4, so these stay hidden during the intro.
         */
        public void readyObject2() {

            mObjectList.add(mPad);
            mObjectList.add(mBall);

            for(int count=0 ; count < mBossAttack.length ; count++) {
                mObjectList.add(mBossAttack[count]);
            }
            for(int count=0 ; count < mBoom1.length ; count++) {
                mObjectList.add(mBoom1[count]);
            }
            for(int count=0 ; count < mBoom2.length ; count++) {
                mObjectList.add(mBoom2[count]);
            }
            for(int count=0 ; count < mBoom3.length ; count++) {
                mObjectList.add(mBoom3[count]);
            }
            for(int count=0 ; count < mBoom4_Pad.length ; count++) {
                mObjectList.add(mBoom4_Pad[count]);
            }
            for(int count=0 ; count < mBoom4_Boss.length ; count++) {
                mObjectList.add(mBoom4_Boss[count]);
            }

            for(int count=0 ; count < mItemDraw.length ; count++) {
                mObjectList.add(mItemDraw[count]);
            }

            for(int count=0 ; count < mArrow.length ; count++) {
                mObjectList.add(mArrow[count]);
            }


            if(mSkillState) {
                if (mSkill1_Equip) {
                    for (int count = 0; count < mSkill1.length; count++) {
                        mObjectList.add(mSkill1[count]);
                    }
                } else if (mSkill3_Equip){
                    for (int count = 0; count < mSkill3.length; count++) {
                        mObjectList.add(mSkill3[count]);
                    }
                }
            }

        }



        /**
         * Moves the pad from touch unless Skill 2 runs. During LengthUp the finger sets both x and
         * y of the wide pad; in the uncleared layout the pad follows the finger horizontally at
         * its resting height. In the cleared layout up to two pointers are read: one inside the up
         * or down button sets mPadY_Location, any other steers, and lifting the pointer on a
         * button stops the vertical drive. Every path consumes the event.
         */
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {

            if(!mSkill2_Switch) {

                if(mItemState.getItemState_LengthUp()) {
                    mPad.setLeftRight(motionEvent.getX() - mPadHalfWidth * 3, motionEvent.getX() + mPadHalfWidth * 3, 12);
                    mPad.setTopBottom(motionEvent.getY() - mPadHalfHeight, motionEvent.getY() + mPadHalfHeight);  //좌표를 입력한 대로 설정하게 된다.
                    return true;
                }

                if(mNormalBoss2_ClearSwitch == false) {
                    if(mItemState.getItemState_LengthUp()) {
                        mPad.setLeftRight(motionEvent.getX() - mPadHalfWidth * 3, motionEvent.getX() + mPadHalfWidth * 3, 12);
                        mPad.setTopBottom(motionEvent.getY() - mPadHalfHeight, motionEvent.getY() + mPadHalfHeight);  //좌표를 입력한 대로 설정하게 된다.
                    } else {
                        mPad.setLeftRight(motionEvent.getX() - mPadHalfWidth, motionEvent.getX() + mPadHalfWidth, 4);
                        mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);  //좌표를 입력한 대로 설정하게 된다.
                    }
                }
                else {
                    int mPointerCount = motionEvent.getPointerCount();  // 멀티터치를 해본다.. 손가락 개수를 알아온다.

                    // Only the first two pointers are read.
                    if (mPointerCount > 2) {
                        mPointerCount = 2;
                    }

                    switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {  //멀티터치를 위해...
                        case MotionEvent.ACTION_DOWN:
                            if (motionEvent.getX() >= mMoveUpButton.getLeft()
                                    && motionEvent.getX() <= mMoveUpButton.getRight()
                                    && motionEvent.getY() >= mMoveUpButton.getTop()
                                    && motionEvent.getY() <= mMoveUpButton.getBottom()) {
                                mPadY_Location = 1;
                                break;
                            } else if (motionEvent.getX() >= mMoveDownButton.getLeft()
                                    && motionEvent.getX() <= mMoveDownButton.getRight()
                                    && motionEvent.getY() >= mMoveDownButton.getTop()
                                    && motionEvent.getY() <= mMoveDownButton.getBottom()) {
                                mPadY_Location = 2;
                                break;
                            } else {

                                if(mItemState.getItemState_LengthUp()) {
                                    mPad.setLeftRight(motionEvent.getX() - mPadHalfWidth * 3, motionEvent.getX() + mPadHalfWidth * 3, 12);
                                    mPad.setTopBottom(motionEvent.getY() - mPadHalfHeight, motionEvent.getY() + mPadHalfHeight);  //좌표를 입력한 대로 설정하게 된다.
                                } else {
                                    mPad.setLeftRight(motionEvent.getX() - mPadHalfWidth, motionEvent.getX() + mPadHalfWidth, 4);
                                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);  //좌표를 입력한 대로 설정하게 된다.
                                }
                                mPadY_Location = 0;
                                break;
                            }

                        case MotionEvent.ACTION_POINTER_DOWN:  //멀티터치 지원..
                        case MotionEvent.ACTION_MOVE:

                            for (int count = 0; count < mPointerCount; count++) {

                                if (motionEvent.getX(count) >= mMoveUpButton.getLeft()
                                        && motionEvent.getX(count) <= mMoveUpButton.getRight()
                                        && motionEvent.getY(count) >= mMoveUpButton.getTop()
                                        && motionEvent.getY(count) <= mMoveUpButton.getBottom()) {
                                    mPadY_Location = 1;
                                    mPointerId = motionEvent.getPointerId(count);
                                } else if (motionEvent.getX(count) >= mMoveDownButton.getLeft()
                                        && motionEvent.getX(count) <= mMoveDownButton.getRight()
                                        && motionEvent.getY(count) >= mMoveDownButton.getTop()
                                        && motionEvent.getY(count) <= mMoveDownButton.getBottom()
                                ) {
                                    mPadY_Location = 2;
                                    mPointerId = motionEvent.getPointerId(count);
                                } else {

                                    if(mItemState.getItemState_LengthUp()) {
                                        mPad.setLeftRight(motionEvent.getX(count) - mPadHalfWidth * 3, motionEvent.getX(count) + mPadHalfWidth * 3, 12);
                                        mPad.setTopBottom(motionEvent.getY(count) - mPadHalfHeight, motionEvent.getY(count) + mPadHalfHeight);  //좌표를 입력한 대로 설정하게 된다.
                                    } else {
                                        mPad.setLeftRight(motionEvent.getX(count) - mPadHalfWidth, motionEvent.getX(count) + mPadHalfWidth, 4);
                                        mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);  //좌표를 입력한 대로 설정하게 된다.
                                    }

                                    // With a single pointer off the buttons the vertical drive
                                    // stops; with two, the other finger may still be holding a
                                    // button.
                                    if (mPointerCount == 1) {       //두 손가락을 통과하지 않는 버튼이라면...
                                        mPadY_Location = 0;
                                    }
                                }
                            }
                            break;

                        case MotionEvent.ACTION_UP:
                            mPadY_Location = 0;
                            break;

                        case MotionEvent.ACTION_POINTER_UP:
                            // The index of the lifted pointer comes from the action bits; only
                            // that pointer's id is compared.
                            int mPointerIndex_ = (motionEvent.getAction() & MotionEvent.ACTION_POINTER_ID_MASK) >> MotionEvent.ACTION_POINTER_ID_SHIFT;

                            if (mPointerId == motionEvent.getPointerId(mPointerIndex_)) {
                                mPadY_Location = 0;
                            }
                            break;
                    }
                }

            } //스킬2 시전중이아닐때

            return true;
        }

        /**
         * Records the new size without rebuilding any objects.
         */
        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            mScreenWidth = width;
            mScreenHeight = height;
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            // Returns only after acquiring the activity's monitor, so a frame the loop is drawing
            // finishes first. Returning true lets the framework release the surface texture.
            synchronized (EasyBossStage2_TextureView.this) {
                return true;
            }

        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {

        }

        /**
         * Stores the size and, on first availability or when the size differs, builds the objects
         * under the activity's monitor so the build never overlaps a frame. A rebuild also
         * replaces the draw list with one holding only the boss.
         */
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {

            boolean sizeChanged = width != mScreenWidth || height != mScreenHeight;
            mScreenWidth = width;
            mScreenHeight = height;

            if (!mReadyObjectCheck || sizeChanged) {
                synchronized (EasyBossStage2_TextureView.this) {
                    readyObject1(width, height);
                }
            }

        }//onSurfaceTextureAvailable..끝

    }
}
