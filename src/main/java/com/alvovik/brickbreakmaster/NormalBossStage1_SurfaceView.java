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

/**
 * Hosts both the stage and the rewarded-ad callbacks. The inner GameView declares no fields of its
 * own and works on this activity's fields, so the fields below are reached from the loop thread,
 * the timer threads and the UI thread alike.
 */
public class NormalBossStage1_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    /**
     * One-second ticker for MP and the item countdowns. A cancelled java.util.Timer cannot
     * schedule again, so gameStart creates a new timer and task on each call and gameStop cancels
     * both.
     */
    private Timer mTimer;
    private TimerTask mTask;

    /**
     * Fires soundReset every ten seconds while the game runs; it is created and cancelled together
     * with the other timers.
     */
    private Timer mSoundResetTimer;
    private TimerTask mSoundResetTask;

    // SharedPreference
    private SharedPreferences mSP;
    /**
     * One editor reused for every write. commit() writes synchronously, so coin totals and clear
     * flags are stored before activityEnd ends the process.
     */
    private SharedPreferences.Editor mEditor;


    // variable

    // Etc. Field member
    private Context mContext;                                                   // Context

    /**
     * Created at the end of onCreate; the lifecycle and back-press handlers check it for null
     * before calling gameStart or gameStop.
     */
    private GameView mGameView;

    /**
     * Alpha of the three end-of-stage buttons. It starts at 0 and grows by 0.01 per frame in boss
     * state 8 until it reaches 1, which takes about a hundred frames.
     */
    private float mButtonAlphaSet;
    /**
     * Drawn in insertion order every frame, so later entries paint over earlier ones. readyObject1
     * puts only the boss in it, readyObject2 adds the rest when the boss reaches state 2, and the
     * clear sequence removes the ball, shots, arrows, skills and finally the boss.
     */
    private ArrayList<DrawObject> mObjectList;                  // 그림을 그릴 객체를 관리하는 어레이 리스트
    /**
     * Boss sprite and state holder. Its state number selects the eventAnime branch and gates the
     * boss attack timer, and its edges are copied into the mBoss edge fields each frame.
     */
    private NormalBoss1 mBoss;
    /**
     * Fixed pool of boss shots; when all ten are active, a new attack spawns no shot.
     */
	// 총알들을 담아놓을 배열
    private NormalBoss1_Attack[] mBossAttack = new NormalBoss1_Attack[10];
    /**
     * Pool of small burst particles. boom1 wakes up to 15 idle entries per hit, so 150 covers ten
     * overlapping bursts.
     */
    private Boom1[] mBoom1 = new Boom1[150];                    // 패드 폭발 관리를 위한 변수
    /**
     * Shared by meteor contacts (boom2_1) and the boss death explosions (boom2_3). Each call wakes
     * one idle entry, and none when all 50 are busy.
     */
    private Boom2[] mBoom2 = new Boom2[50];                     // 공 폭발 관리를 위한 변수
    /**
     * Flashes shown where a boss shot hits the pad, started by boom2_2.
     */
    private Boom2[] mBoom3 = new Boom2[10];                     // 공 폭발 관리를 위한 변수
    /**
     * Cannon flashes three ball radii wide, one per boss attack, started by boom3_Boss.
     */
    private Boom2[] mBoom4_Boss = new Boom2[10];                // 공 폭발 관리를 위한 변수
    /**
     * Burst for the skill 2 pad impact. boom3_Pad wakes every idle entry at once, and skill 2 only
     * ends after all 100 have gone idle again.
     */
    private Boom1[] mBoom4_Pad = new Boom1[100]; // Skill2 패들 폭발 효과

    // 아이템 객체 배열 생성 (50개)
    private ItemDraw[] mItemDraw = new ItemDraw[50];            // 아이템 관리를 위한 변수


	// 클래스들의 생성자에 필요한값을 제공하기 위해 필요한 변수선언
    private Pad mPad;                                           // Pad 객체를 선언

    //------- 공선언
    private Ball mBall;                                         // Ball 객체를 선언
    /**
     * Skill 1 columns, built in readyObject1 only when skill 1 is equipped; the skill button
     * switches all of them on together.
     */
    private Skill1[] mSkill1 = new Skill1[15];                  // Skill1 태그를 관리하는 변수
    /**
     * Four bouncing skill 3 balls, built only when skill 3 is equipped and driven by the three
     * _Skill3 collision methods while mSkill3_Switch is true.
     */
    private Skill3[] mSkill3 = new Skill3[4];                   // Skill3 태그를 관리하는 변수
    /**
     * Records which item effects are currently applied. itemState_ShowAndApply compares these
     * flags with the item timers each frame to detect when an effect starts or ends.
     */
    private ItemState mItemState = new ItemState(); //Item State
    private Bitmap mBackground;

    /**
     * The boss bar's max is 100000 and the pad HP bar's max is the starting HP; both are refreshed
     * from mBossHP_Num and mHP every frame.
     */
    private ProgressBar mHP_Bar, mMP_Bar, mBossHP_Bar;

    private Button mSkillUse, mPreviousStageButton, mHomeButton, mNextStageButton;


    //------- 사운드 선언
    private Sound mSound; //Sound Effect
    /**
     * Arrow pool. The arrow timer launches at most one idle arrow per tick, so no more than 15 fly
     * at once.
     */
    private Arrow[] mArrow = new Arrow[15];

    /**
     * The boss task runs every 100 ms; the arrow launcher's period is the Arrow Fire Speed
     * preference read in onCreate.
     */
    private TimerTask mBossAttackTask, mArrowFireTask;
    private Timer mBossAttackTimer, mArrowFireTimer;

    /**
     * Looping boss music created in the GameView constructor. musicStop releases it and sets it to
     * null, which turns musicStart and musicPause into no-ops.
     */
    private MediaPlayer mBGM;
    /**
     * The move buttons are looked up only with the boss2 layout. Otherwise they stay null, and
     * onTouch reaches them only on that same layout.
     */
    private ImageView mLifeImage, mMoveUpButton, mMoveDownButton;

    private TextView mItemImage_Meteor,
            mItemImage_SizeUp,
            mItemImage_Magnet,
            mItemImage_LengthUp,
            mItemImage_ArrowFire;
    // Item Frame & Text
    private TextView mItemText_Meteor,
            mItemText_SizeUp,
            mItemText_Magnet,
            mItemText_LengthUp,
            mItemText_ArrowFire;
    /**
     * Besides showing lives, its top edge sets the pad's resting height in readyObject1.
     */
    private TextView mLifeShowText;

    /**
     * Shared paint handed to every DrawObject. readyObject1 creates it with centred text, which
     * lets state 8 centre the CLEAR text on the screen's midpoint.
     */
    private Paint mPaint;

    /**
     * Game-over dialog, kept in a field so onRewarded can cancel it after the ad pays out.
     */
    private AlertDialog.Builder mAlertDialogBuilder;
    private AlertDialog mAlertDialog;

    /**
     * Root of the inflated layout. onCreate puts it back over the surface with addContentView, and
     * its alpha is faded during the intro.
     */
    private RelativeLayout mBossScreen;
    /**
     * -1 is MATCH_PARENT, so the overlay fills the window on top of the surface.
     */
    private RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(-1, -1);

    // Component
    private RewardedVideoAd mRewardedVideoAd;

    /**
     * Valid only between lockCanvas and unlockCanvasAndPost inside one loop iteration;
     * eventAnime's state 8 draws on it within that window.
     */
    private Canvas mCanvas;

    private SurfaceHolder mSurfaceHolder;

    /**
     * Source for attack sounds, explosion placement, item rolls and the boss's move choice; the
     * loop thread and the timer threads both call it.
     */
    private Random mRan = new Random();

    /**
     * Checked by the loop every frame; once it is false the loop leaves at its next check.
     * gameStop, gameOverDialog and the life-loss pause in checkWallCollision clear it.
     */
    private volatile boolean mIsRunnable;                                       // GameView Thread stop or run state
    /**
     * Identifies the current loop. Each iteration exits when this points at another thread, so a
     * newer gameStart retires any older loop still running.
     */
    private volatile Thread mGameThread;
    /**
     * Lets surfaceCreated call readyObject1 only the first time the surface appears.
     */
    private boolean mFirstRunSwitch = true;                     // 최초 실행 여부를 확인하는 변수(각 객체를 생성하기 위함)
    /**
     * Target frame time in ms; the loop sleeps for what is left of it. A 5 ms frame sleeps 11 ms,
     * and a 20 ms frame does not sleep at all.
     */
    private int mSleepTime = 16; //초당 60프레임 유지를 위해서
    /**
     * Count1 is the number of 100 ms boss ticks between attacks and Count2 counts ticks since the
     * last one. Count1 is 10 (1 s) while the boss is idle above 33333 HP and 5 at or below; while
     * it moves, it is 2 or 1.
     */
    private int mBossAttackDelayCount1 = 10, mBossAttackDelayCount2;
    /**
     * Pixels the pad rises in the current skill 2 frame. It starts at 0 and goes up by one each
     * frame, so after n frames the pad has risen about n(n-1)/2 pixels; for example 45 frames
     * cover about 990 px.
     */
    private int mSkill2_Speed;

	// skill2, 충돌 관련해서 쓰이는 변수
    private int mSkill1_Damage, mSkill2_Damage, mSkill3_Damage;
    /**
     * Damage per hit. Size-up damage falls back to the stored Ball Damage, and that in turn to 10.
     */
    private int mBallDamage, mMeteorDamage, mSizeUpDamage;
    private int mArrowDamage;
    /**
     * Counts meteor contact frames from 0 to 9. The meteor hit sound plays only when it is 0, so
     * once every ten contact frames.
     */
    private int mMeteorBoomCount;
    /**
     * Current pad edges are copied from mPad each frame. The Basic values are the resting top and
     * bottom, moved by the up/down buttons; the Backup values keep their first values for
     * restoring after length-up; and the Limit values stop the moves six ball radii above the
     * start and at the screen bottom.
     */
    private float mPadTop, mPadBottom, mPadLeft, mPadRight,
            mPadBasicTop, mPadBasicBottom,
            mPadBasicTopBackup, mPadBasicBottomBackup,
            mPadBasicTopLimit, mPadBasicBottomLimit;
    /**
     * Ball edges cached once per frame by setBallLTRB, so every check in a frame sees the same box
     * even after a speed change.
     */
    private float mBallLeft, mBallRight, mBallTop, mBallBottom, mBallRadius;

    // ------------------------------------------- 공, 패트롤 좌표
    private float mBossLeft, mBossRight, mBossTop, mBossBottom;
    /**
     * Half the pad's size. The half width is a fifth of the screen, so the pad spans two fifths of
     * the width; length-up triples it.
     */
    private float mPadHalfWidth, mPadHalfHeight;
    /**
     * Vertical offsets of two stacked copies of the background, scrolled 3 px up per frame.
     */
    private float mBackgroundScroll1, mBackgroundScroll2;

	// ------------------------------------------- 체크변수, 총알 아이템 퍼센트
    private int mItemPercent, mBossMoveDelay;
    /**
     * Read from preferences with a default of 0, not measured from the surface. All object sizes
     * are derived from these two values.
     */
    private int mScreenWidth, mScreenHeight;


    // ------------------------------------------- 총알, 미사일
	// ------------------------------------------- 능력
	// 스테이지 초기 능력
    //------- 아이템
    private int mHP, mMP, mLife, mCoin, mItemTimer_Meteor, mItemTimer_SizeUp, mItemTimer_Magnet, mItemTimer_LengthUp, mItemTimer_ArrowFire, mArrowFireSpeed, mBossHP_Num;
    /**
     * Free revives left: 2 when the free_revive preference is set, otherwise 0, and decremented by
     * each free revive.
     */
    private int mFreeRevivalCount;
    /**
     * Coin cost of one revive; the game-over dialog charges the same 250.
     */
    private final int mCoinRevivalPrice = 250;

    /**
     * Set while the pause dialog is open, so resuming from it can restart the loop even if
     * mDeathOrGameOverSwitch is set at that moment.
     */
    private boolean mBackPressed;                                               // Another Back Pressed

    //------- 패드& 하단 벽
    private int mPadY_Location; //Pad Y Location

	// ------------------------------------------- 환경설정
    private boolean mMusic, mSoundEffect, mHomeSwitch, mDialogState,
            mSkill1_Equip, mSkill2_Equip, mSkill3_Equip, mSkill2_Switch, mSkill3_Switch,
            mSkillState, mSkill2_BossCollisionSwitch, mGameStopSwitch, mDeathOrGameOverSwitch,
            mFreeRevivalSwitch,
            mNormalBoss2_ClearSwitch;

    /**
     * Set at the end of readyObject1. Until then, the loop builds the objects itself before
     * drawing.
     */
    private boolean mReadyObjectCheck = false; // 모든 객체가 생성되었나 확인하는 flag
    /**
     * Pointer ID of the finger that pressed an up/down button; lifting that finger stops the
     * vertical move.
     */
    private int mPointerId;

    /**
     * MP gained per second: 2 with the double_mp preference, else 1.
     */
    private int mMP_Plus;

    /**
     * Overlay alpha during the intro, lowered from 1.0 by 0.01 per frame until it drops below 0.
     */
    private float mSetScreenAlpha = 1.0f;

    /**
     * Order matters here. The layout is chosen before views are looked up, skill wiring happens
     * before an unused skill button is removed, and GameView is built last because its constructor
     * creates mSound and mBGM. gameStart runs right away; the objects are built later, by the loop
     * or by surfaceCreated.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Progress, upgrades and settings are all read from the private Data preferences file.
        mSP = getSharedPreferences("Data", Context.MODE_PRIVATE);
        mEditor = mSP.edit();

        /** For Boss 2, XML file must be changed to boss2. */
        mNormalBoss2_ClearSwitch = mSP.getBoolean("Normal Boss 2 Clear", false);

        // Players who cleared the second normal boss get the boss2 layout, which adds the pad
        // up/down buttons used by the multi-touch code in onTouch.
        if (!mNormalBoss2_ClearSwitch) {
            setContentView(R.layout.boss_activity1);
        } else {
            setContentView(R.layout.boss_activity2);
        }

        /** Context connection */
        mContext = this;

        /** Music Stream Set */
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        mScreenWidth = mSP.getInt("Screen Width Size", 0);
        mScreenHeight = mSP.getInt("Screen Height Size", 0);

        mMusic = mSP.getBoolean("Music", true);
        mSoundEffect = mSP.getBoolean("Sound Effect", true);
        mCoin = mSP.getInt("Coin", 0);
        mLife = mSP.getInt("Life", 1);
        mHP = mSP.getInt("HP", 3);
        mBallDamage = mSP.getInt("Ball Damage", 10);
        mItemPercent = mSP.getInt("Item Percent", 70);
        mMeteorDamage = mSP.getInt("Meteor Damage", 5);
        // The nested lookup means the size-up damage defaults to whatever Ball Damage is stored.
        mSizeUpDamage = mSP.getInt("Size Up Damage", mSP.getInt("Ball Damage", 10));
        mArrowDamage = mSP.getInt("Arrow Damage", 50);
        mArrowFireSpeed = mSP.getInt("Arrow Fire Speed", 1500);

        if (mSP.getBoolean("double_mp", false)) {
            mMP_Plus = 2;
        } else {
            mMP_Plus = 1;
        }

        // Free revives take a separate branch of the game-over dialog with three options instead
        // of four.
        boolean freeRevive = mSP.getBoolean("free_revive", false);
        if (freeRevive) {
            mFreeRevivalSwitch = true;
            mFreeRevivalCount = 2;
        } else {
            mFreeRevivalSwitch = false;
            mFreeRevivalCount = 0;
        }

        mLifeImage = (ImageView) findViewById(R.id.lifeImageView_Boss);
        mLifeShowText = (TextView) findViewById(R.id.lifeShowTextView_Boss);
        // LifeShow is a format string that takes the life count.
        mLifeShowText.setText(getString(R.string.LifeShow, mLife));
        mHP_Bar = (ProgressBar) findViewById(R.id.padHP_Boss);

        mBossScreen = (RelativeLayout) findViewById(R.id.bossStageScreen);

        mBossHP_Bar = (ProgressBar) findViewById(R.id.bossHP);

        mItemImage_Meteor = (TextView) findViewById(R.id.itemMeteorImage_Boss);
        mItemImage_SizeUp = (TextView) findViewById(R.id.itemSizeUpImage_Boss);
        mItemImage_Magnet = (TextView) findViewById(R.id.itemMagnetImage_Boss);
        mItemImage_LengthUp = (TextView) findViewById(R.id.itemLengthUpImage_Boss);
        mItemImage_ArrowFire = (TextView) findViewById(R.id.itemArrowFireImage_Boss);

        mItemText_Meteor = (TextView) findViewById(R.id.itemMeteorText_Boss);
        mItemText_SizeUp = (TextView) findViewById(R.id.itemSizeUpText_Boss);
        mItemText_Magnet = (TextView) findViewById(R.id.itemMagnetText_Boss);
        mItemText_LengthUp = (TextView) findViewById(R.id.itemLengthUpText_Boss);
        mItemText_ArrowFire = (TextView) findViewById(R.id.itemArrowFireText_Boss);

        mSkill1_Equip = mSP.getBoolean("Skill 1 Equip", false);
        mSkill2_Equip = mSP.getBoolean("Skill 2 Equip", false);
        mSkill3_Equip = mSP.getBoolean("Skill 3 Equip", false);

        if (mSkill1_Equip || mSkill2_Equip || mSkill3_Equip) {
            mSkillState = true;
        } else {
            mSkillState = false;
        }

        mMP_Bar = (ProgressBar) findViewById(R.id.padMP_Boss);

        mSkillUse = (Button) findViewById(R.id.bossFromSkillUse_Boss);
        // The MP listener is attached only when a skill is equipped. Otherwise the button is
        // removed and nulled below, so later uses of mSkillUse sit behind skill flags.
        if (mSkillState) {
            skillUse();
        }

        // If several equip flags are set, skill 1 wins over 2 and 2 over 3, matching the order
        // used in skillUse and readyObject1.
        if (mSkill1_Equip) {
            mSkillUse.setBackgroundResource(R.drawable.easy_boss1);
        } else if (mSkill2_Equip) {
            mSkillUse.setBackgroundResource(R.drawable.easy_boss2);
        } else if (mSkill3_Equip) {
            mSkillUse.setBackgroundResource(R.drawable.easy_boss3);
        } else {
            // With no skill, the MP bar is hidden and the button is taken out of the overlay.
            mMP_Bar.setVisibility(View.GONE);
            mBossScreen.removeView(mSkillUse);
            mSkillUse = null;
        }

        if (mNormalBoss2_ClearSwitch) {
            mMoveUpButton = (ImageView) findViewById(R.id.padMoveUpButton_Boss);
            mMoveDownButton = (ImageView) findViewById(R.id.padMoveDownButton_Boss);
        }

        /** Ready next, previous stage when Stage cleared. */
        setClearAfterButton();

        /** Ad Set */
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        // The listener callbacks carry out ad revival; an ad is requested now so one may be ready
        // at the first game over.
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();

        /** Add view */
        mGameView = new GameView(this);
        // Replaces the inflated layout with the surface, then puts the layout root back on top of
        // it at full size.
        setContentView(mGameView);
        addContentView(mBossScreen, mParams);

        // Starts the loop and timers before the surface exists; the loop's first frame waits one
        // second.
        mGameView.gameStart();
    }

    /**
     * 스킬 사용
     */
    public void skillUse() {
        // Fires only with a full MP bar and no skill 3 running. Skills 1 and 2 empty the bar;
        // skill 3 keeps it, and the one-second ticker drains 3 MP per second instead, so a full 60
        // lasts 20 seconds. The button is dimmed to half alpha until the ticker sees the bar full
        // again.
        mSkillUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: skill 1 has a max of 30 (20 upgraded), so at 1 MP per second the button
                // becomes usable again after 30 seconds.
                if (mMP >= mMP_Bar.getMax() && !mSkill3_Switch) { // 회피스킬이 동작중일 때는 버튼 X
                    if (!mSkill3_Equip) {
                        mMP = 0;
                    }
                    mSkillUse.setAlpha(0.5f);
                    if (mSkill1_Equip) {
                        if (mSound != null) {
                            mSound.alphaSound(mSoundEffect);
                        }
                        for (Skill1 s : mSkill1) {
                            s.setSwitch(true);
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
                        // Each skill 3 ball is switched on and placed according to its index.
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
     * 보스격파 후_버튼셋팅
     */
    public void setClearAfterButton() {
        // No previous stage is offered here; pressing this button only plays a click and changes
        // its label.
        mPreviousStageButton = (Button) findViewById(R.id.previousStageButton);
        mPreviousStageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSound != null) {
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
                }
                mPreviousStageButton.setText(getString(R.string.NoPreviousStage));
            }
        });

        mHomeButton = (Button) findViewById(R.id.homeButton);
        mHomeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSound != null) {
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
                }

                // Blocks the UI thread for 300 ms after the click sound starts and before the
                // sounds are released below.
                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                // Coins are saved before leaving because activityEnd ends the process.
                mEditor.putInt("Coin", mCoin).commit();

                soundRelease();

                musicStop();

                // The clear-task flags make the main screen the only activity in a new task.
                Intent intent = new Intent(NormalBossStage1_SurfaceView.this, MainActivity.class);
                intent.putExtra("Intro", false);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                NormalBossStage1_SurfaceView.this.startActivity(intent);
                NormalBossStage1_SurfaceView.this.overridePendingTransition(0, 0);

                activityEnd();
            }
        });

        mNextStageButton = (Button) findViewById(R.id.nextStageButton);
        mNextStageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSound != null) {
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
                }

                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                mEditor.putInt("Coin", mCoin).commit();

                soundRelease();

                musicStop();

                // The next stage is requested before activityEnd ends this process.
                Intent intent = new Intent(NormalBossStage1_SurfaceView.this, NormalStage2_1_SurfaceView.class);
                NormalBossStage1_SurfaceView.this.startActivity(intent);
                NormalBossStage1_SurfaceView.this.overridePendingTransition(0, 0);

                activityEnd();
            }
        });
    }

    /**
     * skill2_스킬2( 시간정지 ) 스킬 시작함수
     */
    public void skill2_Start() {
        // Freezes the ball and every item, saving their speeds, and saves the pad's current top
        // and bottom so the end of skill 2 can put the pad back. While mSkill2_Switch is true, the
        // loop skips ball, item and shot collisions, the ticker stops item countdowns and touches
        // are ignored.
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
     * 스킬효과 종료함수
     */
    public void skill2_End() {
        // The ball's speed comes back from its backup. Items do not get theirs back: each gets a
        // straight fall of a third of a ball radius per frame. The caller clears mSkill2_Switch
        // and restores the pad's height.
        mBall.setSpeedX(mBall.getSpeedX_Backup());
        mBall.setSpeedY(mBall.getSpeedY_Backup());
        for (ItemDraw i : mItemDraw) {
            i.setSpeedXY(0, mBallRadius / 3.0f);
        }

        mPad.setSkill2_Switch(false);
    }

    /**
     * Button : 홈버튼, 다음스테이지 버튼 등 현재 액티비티를 종료시키는 버튼 눌렀을 시, 종료함수
     */
    public void activityEnd() {
        // Used on every exit path. It finishes the activity and then ends the process with
        // System.exit, so callers save coins and start their next activity first.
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
        // Restarts the loop only when none is running, no dialog is open, and the stop was not a
        // death or game over unless gameStop had set mGameStopSwitch. On the first resume after
        // onCreate the loop is already running, so nothing restarts.
        mRewardedVideoAd.resume(this);
        super.onResume();
        if (mGameView != null && !mIsRunnable && (!mDeathOrGameOverSwitch || mGameStopSwitch) && !mDialogState) {
            mGameView.gameStart();
        }
        musicStart();
    }

    @Override
    protected void onPause() {
        // Marks the pause as leaving the screen, saves coins, stops the loop and timers through
        // gameStop and pauses the music.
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
        // The ad object is released together with the activity.
        mRewardedVideoAd.destroy(this);
        super.onDestroy();
    }

    // Ads

    @Override
    public void onRewardedVideoCompleted() {

    }

    //region ---------------------------------------- SurfaceView 생성자 ----------------------------------------
    // GameView Class
    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {

        /**
         * Registers itself for surface callbacks and touches and creates the sound effects and
         * looping music, so mSound and mBGM exist from here on.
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



    //게임 시작시 호출!
    public void gameStart(){

        // Starts a new loop thread and the four timers; clearing the stop flag makes onResume
        // treat the game as running. After a one-second wait, each iteration holds the activity's
        // monitor while it prepares objects, scrolls the background, runs collisions, items and
        // skills, syncs the bars, advances the boss animation, draws and posts the frame, then
        // sleeps for the rest of the 16 ms.
        mGameStopSwitch=false;//게임 정지버튼이 눌리지 않았음을 명시
        //1번쓰레드 게임 화면 동작을 제어하기 위함
        Thread thread= new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                while(true){
                    long startTime = System.currentTimeMillis();

                    // Same monitor that soundReset uses, so the sound set is never swapped in the
                    // middle of a frame.
                    synchronized (NormalBossStage1_SurfaceView.this) {
                        // Exits when a newer gameStart has replaced this thread.
                        if (Thread.currentThread() != mGameThread) break;
                        //게임 시작시 홈버튼 클릭시 정지 관련 명령어, game_Stop버튼이 눌렸을때 아래 if문 동작 안함!
                        if(mIsRunnable){
                            // While the game is running, a pending home flag is cleared; when it
                            // is not running, the loop ends whatever the flag says.
                            if(mHomeSwitch)mHomeSwitch=false;
                        }else{
                            if((!mIsRunnable&&mHomeSwitch)||(!mIsRunnable&&!mHomeSwitch)){
                                //이함수 종료
                                break;}
                        }

                        //장애물과 공 등 각종 변수들을 ready해주는 함수!
                        if(!mReadyObjectCheck){ //한번만 동작을 해서, 한번만 ready해줌
                            // Builds all objects on the first frame if surfaceCreated has not done
                            // so yet.
                            readyObject1(mScreenWidth,mScreenHeight);}

                        // lockCanvas returns null while the surface is unavailable; the iteration
                        // then goes straight to the next one without the frame sleep.
                        mCanvas = mSurfaceHolder.lockCanvas();
                        //background bitmap scrolling
                        if(mCanvas==null)continue;
                        // Two copies of the background scroll up together, the second directly
                        // below the first. With a 2000 px bitmap on a 1600 px canvas, the second
                        // copy is drawn once the offset passes -400; when the offset reaches
                        // -2400, the second copy's offset becomes the first's, so the image
                        // repeats without a gap.
                        if(mBackground.getHeight() + mBackgroundScroll1 > 0){
                            mCanvas.drawBitmap(mBackground, 0, mBackgroundScroll1, null);}

                        if(mBackground.getHeight() + mBackgroundScroll1 <= mCanvas.getHeight()){
                            mCanvas.drawBitmap(mBackground, 0, mBackgroundScroll2, null);}

                        mBackgroundScroll1 = mBackgroundScroll1 - 3 ;
                        mBackgroundScroll2 = mBackgroundScroll1 + mBackground.getHeight();
                        if(mBackground.getHeight() + mBackgroundScroll2 <= mCanvas.getHeight()) {
                            float Back1 = mBackgroundScroll1;
                            mBackgroundScroll1 = mBackgroundScroll2;
                            mBackgroundScroll2 = Back1 + mBackground.getHeight();
                        }

                        //게임 로직 처리!
                        setBallLTRB();
                        setPadLTRB();
                        setBossLTRB();
                        // Skill 2 freezes play, so ball, item and shot collisions are skipped
                        // while it runs; arrow hits and skill handling still run.
                        if(!mSkill2_Switch) {
                            checkWallCollision();//공이 천장 벽에 부딪혔는지 여부검사
                            checkPadCollision();//공이 패드에 부딪혔는지 여부 검사
                            checkBossCollision_Ball();
                            checkBossAttackCollision();
                            checkItemCollision();
                        }
                        checkBossCollision_Arrow();
                        if(mSkillState)skillRunner();
                        itemState_ShowAndApply();//아이템 먹은거 알려주고 적용
                        // The bars are refreshed from the game thread every frame, after all
                        // damage for the frame has been applied.
                        mBoss.setHP(mBossHP_Num);
                        mBossHP_Bar.setProgress(mBossHP_Num);
                        mHP_Bar.setProgress(mHP);
                        if(mSkillState)mMP_Bar.setProgress(mMP);
                        eventAnime();

                        for(DrawObject object : mObjectList){ //오브젝들들 다 그려줌!
                            object.draw(mCanvas,mPaint);}

                        // Checked before the frame is posted. gameOverDialog clears mIsRunnable
                        // and waits one second, so this is the loop's last frame.
                        if(mLife<=0||mHP<=0){
                            //목숨이 0개면 게임오버
                            gameOverDialog();}

                        mSurfaceHolder.unlockCanvasAndPost(mCanvas);}
                    // Time left in the 16 ms budget; zero or less means the frame ran long and the
                    // next one starts at once.
                    long sleepTime = mSleepTime - System.currentTimeMillis() + startTime;
                    try {
                        if(sleepTime>0)Thread.sleep(sleepTime);
                    } catch (InterruptedException e) {
                    }
                } }
        });
        // Set before the thread starts, so the new loop passes its checks on its first iteration
        // and any older loop sees a different thread and leaves.
        mIsRunnable=true;
        mGameThread = thread;
        thread.start();
        //타이머 처리를 위한 2번쓰레드

            mTask = new TimerTask() {
            //게임 런
            @Override
            public void run() {

                // While skill 3 runs, an empty bar ends it: the button is dimmed, and the balls
                // are switched off and put back by their index.
                if(mSkill3_Switch){
                    if(mMP<=0){
                        ViewAlpha.setOnUiThread(NormalBossStage1_SurfaceView.this, 0.5f, mSkillUse);
                        mSkill3_Switch=false;
                        for(int i=0; i<mSkill3.length;i++){
                            mSkill3[i].setSwitch(false);
                            mSkill3[i].setXY(i);
                        }
                    }
                }
                if(mSkill3_Switch){
                    // Skill 3 drains 3 MP a second.
                    mMP=mMP-3;
                }
                // Outside skill 3, the bar fills by mMP_Plus a second and the button lights up
                // once it is full. With a max of 50 and double MP, that takes 25 seconds.
                if(mSkillState){
                    if(mMP<mMP_Bar.getMax()) {
                    if(!mSkill3_Switch)
                        mMP += mMP_Plus;
                        if(mMP>=mMP_Bar.getMax()){
                            //skill사용 준비완료
                            if(!mSkill3_Switch)ViewAlpha.setOnUiThread(NormalBossStage1_SurfaceView.this, 1f, mSkillUse);
                        }
                    }
                }

                // Label updates must run on the UI thread; the posted runnable reads the timers
                // whenever it runs.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mItemText_Meteor.setText( String.valueOf(mItemTimer_Meteor) );
                        mItemText_SizeUp.setText( String.valueOf(mItemTimer_SizeUp) );
                        mItemText_Magnet.setText( String.valueOf(mItemTimer_Magnet) );
                        mItemText_LengthUp.setText( String.valueOf(mItemTimer_LengthUp) );
                        mItemText_ArrowFire.setText( String.valueOf(mItemTimer_ArrowFire) );
                    }
                });
                // Items do not count down while skill 2 holds play frozen. Each pickup adds 10, so
                // one pickup lasts about ten of these one-second ticks, and a timer stops at 0.
                if(!mSkill2_Switch){//스킬 2번쓰는중엔 아이템 시간 감소안함
                    //아이템 s 타이머 처리
                    if(mItemTimer_Meteor!=0)mItemTimer_Meteor--;

                    if(mItemTimer_SizeUp!=0)mItemTimer_SizeUp--;

                    if(mItemTimer_Magnet!=0)mItemTimer_Magnet--;

                    if(mItemTimer_LengthUp!=0)mItemTimer_LengthUp--;

                    if(mItemTimer_ArrowFire!=0)mItemTimer_ArrowFire--;
                    //아이템 e 타이머 처리
                }
            }
        };
        // First tick after one second, then every second.
        mTimer = new Timer();
        mTimer.schedule(mTask,1000,1000);
            // Every ten seconds, the sound set is rebuilt through soundReset.
            mSoundResetTask=new TimerTask(){
                @Override
                public void run() {
                    NormalBossStage1_SurfaceView.this.soundReset();
                }
            };
            mSoundResetTimer= new Timer();
            mSoundResetTimer.schedule(mSoundResetTask, 10000, 10000);

            // While the arrow item is active, each tick launches the first idle arrow from the
            // pad's centre, three ball radii above its top. If all 15 are flying, the tick does
            // nothing.
            mArrowFireTask= new TimerTask() {
                @Override
                public void run() {
                    if(mItemState.getItemState_ArrowFire()){
                        for(Arrow arrow : mArrow){
                            if(arrow.getItemState_ArrowFire()){continue; //이미 발사중인 화살은 건너뜀
                            }else{
                                arrow.setItemState_ArrowFire(true);
                                arrow.setXY((mPadRight-mPadLeft)/2 + mPadLeft, mPadTop-mBallRadius*3);
                                if(mSound != null)mSound.arrowFireSound(mSoundEffect);
                                break;
                            }
                        }
                    }
                }
            };
            mArrowFireTimer= new Timer();
            mArrowFireTimer.schedule(mArrowFireTask, 1000, mArrowFireSpeed);

            // Boss behaviour, run every 100 ms but only in state 3. It counts ticks toward the
            // next shot; when one is due, it flashes the cannon, plays a sound and launches the
            // first idle shot from the boss's centre. With all ten shots in flight, the flash and
            // sound still happen but no shot is launched. It also schedules the boss's moves.
            mBossAttackTask = new TimerTask() {
                @Override
                public void run() {
            if(mBoss.getStateNumber()==3){
                mBossAttackDelayCount2++;
                if(mBossAttackDelayCount1<=mBossAttackDelayCount2){
                    // Idle and moving attacks differ only in setCannonSizeIndex, which is called
                    // while moving.
                    if(!mBoss.getMoveSwitch()){
                        boom3_Boss(mBoss.getX(),mBoss.getCannonBottom());
                        //Boss 공격 시작
                        mBoss.setCannonSwitch(true);//대포커지게하기
                        if(mSound != null)mSound.boss4_attackSound(
                                mRan.nextInt(2),mSoundEffect);
                        for(NormalBoss1_Attack attack : mBossAttack){
                            if(attack.getSwitch()){
                                continue;
                            }else{
                                attack.setXY(mBoss.getX(), mBoss.getY());
                                attack.setSwitch(true);
                            break;
                            }
                        }
                    }else{//이동중이면 대포 크기 변경
                        boom3_Boss(mBoss.getX(),mBoss.getCannonBottom());
                        //Boss 공격 시작
                        mBoss.setCannonSwitch(true);//대포커지게하기
                        mBoss.setCannonSizeIndex();//빠른 이동중엔 대포 큰거로 바꿈
                        if(mSound != null)mSound.boss4_attackSound(
                                mRan.nextInt(2),mSoundEffect);
                        for(NormalBoss1_Attack attack : mBossAttack){
                            if(attack.getSwitch()){
                                continue;
                            }else{
                                attack.setXY(mBoss.getX(), mBoss.getY());
                                attack.setSwitch(true);
                            break;
                            }
                        }
                    }
                }

                // After 100 idle ticks (10 s), the boss starts a move with index 1 or 2, and the
                // attack gap shortens to 2 ticks above 33333 HP, a third of the 100000 maximum, or
                // 1 tick at or below it.
                if(!mBoss.getMoveSwitch()){
                    if(mBossMoveDelay<100){//100ms*100 이므로 10초후 이동이 시작 됨
                        mBossMoveDelay++;
                    }else{//이동 시작
                        mBoss.setMoveSwitch(true);
                        if(mBossHP_Num>33333){
                            mBossAttackDelayCount1 = 2;
                        }else{
                            mBossAttackDelayCount1 = 1;
                        }
                        mBoss.setMoveIndexSwitch(mRan.nextInt(2)+1);
                    }
                }else{
                    // Move index 7 marks the final step: the boss goes idle, the move countdown
                    // restarts, and the idle gap of 10 or 5 ticks returns.
                    if(mBoss.getMoveIndexSwitch()==7){//지금이 마지막 인덱스
                        mBossMoveDelay=0;
                        if(mBossHP_Num>33333){
                            mBossAttackDelayCount1 = 10;
                        }else{
                            mBossAttackDelayCount1 = 5;
                        }
                        //idle상태로 바꿔주기
                        mBoss.resetMoveData();
                    }
                }
                // Reset after a shot. This runs after Count1 may have changed, so for example a
                // drop from 10 to 2 when a move starts also resets a Count2 of 5.
                if(mBossAttackDelayCount1<=mBossAttackDelayCount2){
                    mBossAttackDelayCount2 = 0;
                }
            }
                }
            };
            // First boss tick after one second, then every 100 ms.
            mBossAttackTimer=new Timer();
            mBossAttackTimer.schedule(mBossAttackTask,1000,100);

    }//start 함수


    //게임 일시정지!
    public void gameStop(){

        //코인 저장 후 타이머들 cancel과 쓰레드 멈춤처리
        mEditor.putInt("Coin",mCoin).commit();
        // Saves coins, makes the loop exit at its next check, and cancels all four timers with
        // their tasks. The loop thread is not waited for.
        mIsRunnable=false;
        mGameStopSwitch=true;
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
         * Per-frame animation driven by the boss's state. State 1 fades the overlay and fills the
         * boss bar; 2 starts the music and adds the fight objects; 4 records the clear and removes
         * the fight objects; 5 and 6 show explosions; 7 removes the boss and shows the buttons; 8
         * draws CLEAR and fades the buttons in. State 3 has no branch here.
         */
        public void eventAnime() {
            switch (mBoss.getStateNumber()) {
                // 스테이지 시작
                case 1:
                    // The start sound plays on the first frame only, while the alpha is still
                    // exactly 1.0.
                    if (mSetScreenAlpha >= 0.0f) {
                        if (mSetScreenAlpha == 1.0f) {
                            if (mSound != null) mSound.bossStageStartSound(mSoundEffect);
                        }
                        mBossScreen.setAlpha(mSetScreenAlpha);
                        // About a hundred frames, roughly 1.6 s at 16 ms each, pass before the
                        // alpha goes below 0.
                        mSetScreenAlpha -= 0.01;
                    } else {
                        // 모든 애니메이션, 시작 사운드 종료
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mBossScreen.setBackgroundColor(Color.TRANSPARENT);
                            }
                        });
                        // After the fade, the overlay gets a transparent background and full alpha
                        // again, so only its widgets show over the game.
                        mBossScreen.setAlpha(1.0f);
                        mBossHP_Bar.setAlpha(1.0f);
                        mHP_Bar.setAlpha(1.0f);
                        // 보스 HP 채우기
                        if (mBossHP_Num < 100000) {
                            // The bar fills by 1000 per frame, so reaching 100000 takes 100
                            // frames. A tick sound plays on each multiple of 5000, from 0 to
                            // 95000, twenty times in all.
                            if (mBossHP_Num % 5000 == 0) {
                                if (mSound != null)
                                    mSound.layA_BlockOrBossHP_Sound(mSoundEffect);
                            }
                            mBossHP_Num += 1000;
                        } else if (mBossHP_Num >= 100000) {
                            // 다음 페이즈
                            mBoss.setStateNumber(2);
                        }
                    }
                    break;
                // Runs for a single frame: music starts if enabled, the fight objects are added,
                // and the state moves to 3.
                case 2:
                    if (mMusic) {
                        // 보스 BGM 재생
                        mBGM.start();
                    }
                    // 2페이즈 오브젝트 세팅
                    readyObject2();
                    // 다음 페이즈
                    mBoss.setStateNumber(3);
                    break;
                // Runs once: both clear flags are saved, lives are set to 10 and HP to 300, away
                // from the zero that triggers the game-over dialog, and the ball, arrows, skills
                // and shots are removed from drawing.
                case 4:
                    // 보스 클리어 저장, 공과 스킬, 보스 공격 비활성화
                    mEditor.putBoolean("Boss Clear", true).commit();
                    mEditor.putBoolean("Normal Boss 1 Clear", true).commit();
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
                    // Shots are switched off as well as removed, so the pad hit test skips them.
                    for (NormalBoss1_Attack attack : mBossAttack) {
                        attack.setSwitch(false);
                        mObjectList.remove(attack);
                    }
                    mBoss.setStateNumber(5);
                    break;
                // Each frame: a one-in-three chance of an explosion at a random point inside the
                // boss's box, a one-in-ten chance of a death sound, and all item timers forced to
                // 0 so every effect ends.
                case 5:
                case 6:
                    // 보스 영역 안의 임의 위치에 폭발 이펙트
                    if (mRan.nextInt(3) == 1) {
                        boom2_3(mRan.nextInt((int) (mBossRight - mBossLeft)) + mBossLeft, mRan.nextInt((int) (mBossBottom - mBossTop)) + mBossTop);
                    }
                    if (mRan.nextInt(10) == 5) {
                        if (mSound != null) {
                            mSound.bossDeathSound(mRan.nextInt(3), mSoundEffect);
                        }
                    }

                    mItemTimer_Meteor = 0;
                    mItemTimer_SizeUp = 0;
                    mItemTimer_Magnet = 0;
                    mItemTimer_LengthUp = 0;
                    mItemTimer_ArrowFire = 0;
                    break;
                // Runs once: the boss stops being drawn, and the end buttons are made visible and
                // enabled on the UI thread; state 8 then raises their alpha from 0.
                case 7:
                    // 보스 비활성화
                    mObjectList.remove(mBoss);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // 버튼들 활성화
                            mPreviousStageButton.setVisibility(View.VISIBLE);
                            mHomeButton.setVisibility(View.VISIBLE);
                            mNextStageButton.setVisibility(View.VISIBLE);
                            mPreviousStageButton.setEnabled(true);
                            mHomeButton.setEnabled(true);
                            mNextStageButton.setEnabled(true);
                        }
                    });
                    // 다음 페이즈
                    mBoss.setStateNumber(8);
                    break;
                case 8:
                    // CLEAR 글자 출력 및 버튼 화면 활성화 처리
                    mPaint.setColor(Color.YELLOW);
                    mPaint.setTextSize(mBallRadius * 6);
                    // Drawn every frame on the locked canvas, centred horizontally by the paint's
                    // alignment. The shared paint keeps this colour and size for the objects drawn
                    // after it.
                    mCanvas.drawText("C L E A R", mScreenWidth / 2, mScreenHeight * 0.2f, mPaint);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mPreviousStageButton.setAlpha(mButtonAlphaSet);
                            mHomeButton.setAlpha(mButtonAlphaSet);
                            mNextStageButton.setAlpha(mButtonAlphaSet);
                        }
                    });
                    // Stops adding once the alpha reaches 1.
                    if (mButtonAlphaSet < 1.0f) {
                        mButtonAlphaSet += 0.01;
                    }
                    break;

                default:
                    break;
            }
        }

        // GAME OVER DIALOG
        public void gameOverDialog() {
            // Called from the loop while it holds the activity's monitor. It stops the game, waits
            // one second on the loop thread, then builds the dialog on the UI thread. mDialogState
            // keeps onResume from restarting the loop while the dialog is up.
            mDialogState = true;
            mDeathOrGameOverSwitch = true;
            gameStop();
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
            }

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LinearLayout layout = new LinearLayout(getContext());
                    layout.setOrientation(LinearLayout.VERTICAL);
                    layout.setGravity(Gravity.CENTER);

                    RadioGroup group = new RadioGroup(getContext());
                    RadioButton rb1 = new RadioButton(getContext());
                    RadioButton rb2 = new RadioButton(getContext());
                    RadioButton rb3 = new RadioButton(getContext());
                    RadioButton rb4 = new RadioButton(getContext());

                    // With free revives left, the choices are free revive, restart and main menu;
                    // otherwise they are ad revive, coin revive, restart and main menu. rb1 is
                    // preselected.
                    if (mFreeRevivalSwitch && mFreeRevivalCount > 0) {
                        // 무료 부활, 재시작, 메인으로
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
                        layout.addView(group);
                    } else {
                        // 광고 부활, 코인 부활, 재시작, 메인으로
                        group.addView(rb1);
                        group.addView(rb2);
                        group.addView(rb3);
                        group.addView(rb4);
                        group.setGravity(Gravity.CENTER);
                        rb1.setChecked(true);

                        rb1.setText(getString(R.string.AdRevive));
                        rb1.setGravity(Gravity.CENTER);
                        rb1.setTextSize(20);
                        rb2.setText(getString(R.string.CoinRevive, 250, mCoin));
                        rb2.setGravity(Gravity.CENTER);
                        rb2.setTextSize(20);
                        rb3.setText(getString(R.string.Restart));
                        rb3.setTextSize(20);
                        rb4.setText(getString(R.string.GoToMain));
                        rb4.setTextSize(20);
                        layout.addView(group);
                    }

                    mAlertDialogBuilder = new AlertDialog.Builder(getContext());
                    mAlertDialogBuilder.setView(layout);
                    mAlertDialogBuilder.setTitle(getString(R.string.GameOverTitle));
                    mAlertDialogBuilder.setMessage(getString(R.string.GameOverMessage));
                    // The null listener is replaced after show() through getButton, so OK no
                    // longer dismisses by itself: the dialog stays up after a failed ad or coin
                    // revive and closes only through cancel() in the chosen branch.
                    mAlertDialogBuilder.setCancelable(false).setPositiveButton(getString(R.string.OK), null);
                    // create alert dialog
                    mAlertDialog = mAlertDialogBuilder.create();
                    // 화면 밖의 터치 무시
                    mAlertDialog.setCanceledOnTouchOutside(false);
                    // show it
                    mAlertDialog.show();
                    // 버튼 세팅
                    mAlertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mFreeRevivalSwitch && mFreeRevivalCount > 0) {
                                if (rb1.isChecked()) {
                                    // Revival clears the death flags, sends a falling ball upward,
                                    // reloads the starting lives and HP from preferences, and
                                    // restarts the loop and timers.
                                    mFreeRevivalCount--;
                                    // 발판 부활
                                    mDialogState = false;
                                    mDeathOrGameOverSwitch = false;
                                    // 공의 모든 y속도가 위로 가도록 설정
                                    if (mBall.getSpeedY() > 0) {
                                        mBall.setSpeedY(-mBall.getSpeedY());
                                    }
                                    mLife = mSP.getInt("Life", 1);
                                    mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                                    mHP = mSP.getInt("HP", 3);
                                    // GamePlaying 다시 시작
                                    if (!mIsRunnable) {
                                        gameStart();
                                    }
                                    mAlertDialog.cancel();
                                } else if (rb2.isChecked()) {
                                    // 재시작
                                    NormalBossStage1_SurfaceView.this.soundRelease();
                                    NormalBossStage1_SurfaceView.this.musicStop();
                                    mAlertDialog.cancel();
                                    // Restart relaunches this same activity before activityEnd
                                    // ends the process.
                                    Intent intent = new Intent(NormalBossStage1_SurfaceView.this, NormalBossStage1_SurfaceView.class);
                                    startActivity(intent); // 인텐트
                                    overridePendingTransition(0, 0);
                                    NormalBossStage1_SurfaceView.this.activityEnd();
                                } else if (rb3.isChecked()) {
                                    // 메인 페이지
                                    NormalBossStage1_SurfaceView.this.soundRelease();
                                    NormalBossStage1_SurfaceView.this.musicStop();
                                    mAlertDialog.cancel();
                                    Intent intent = new Intent(NormalBossStage1_SurfaceView.this, MainActivity.class);
                                    intent.putExtra("Intro", false);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent); // 인텐트
                                    overridePendingTransition(0, 0);
                                    NormalBossStage1_SurfaceView.this.activityEnd();
                                }
                            } else {
                                if (rb1.isChecked()) {
                                    // 광고 부활
                                    if (mRewardedVideoAd.isLoaded()) {
                                        // Once the ad has paid out, onRewarded cancels this dialog
                                        // and shows the revive confirmation.
                                        mRewardedVideoAd.show();
                                    } else {
                                        // 광고 안뜨는 오류 처리
                                        rb1.setText(getString(R.string.AdReviveFailMessage));
                                        // When no ad is loaded, the option is relabelled and a new
                                        // load is requested; the dialog stays open.
                                        NormalBossStage1_SurfaceView.this.loadRewardedVideoAd();
                                    }
                                } else if (rb2.isChecked()) {
                                    // 코인 부활
                                    if (mCoin >= 250) {
                                        // Costs 250 coins. With fewer coins, the option is
                                        // relabelled and the dialog stays open.
                                        mCoin -= 250;
                                        // 발판 부활
                                        mDialogState = false;
                                        mDeathOrGameOverSwitch = false;
                                        // 공의 모든 y속도가 위로 가도록 설정
                                        if (mBall.getSpeedY() > 0) {
                                            mBall.setSpeedY(-mBall.getSpeedY());
                                        }
                                        mLife = mSP.getInt("Life", 1);
                                        mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                                        mHP = mSP.getInt("HP", 3);
                                        // GamePlaying 다시 시작
                                        if (!mIsRunnable) {
                                            gameStart();
                                        }
                                        mAlertDialog.cancel();
                                    } else {
                                        rb2.setText(getString(R.string.CoinReviveFail));
                                    }
                                } else if (rb3.isChecked()) {
                                    // 재시작
                                    NormalBossStage1_SurfaceView.this.soundRelease();
                                    NormalBossStage1_SurfaceView.this.musicStop();
                                    mAlertDialog.cancel();
                                    Intent intent = new Intent(NormalBossStage1_SurfaceView.this, NormalBossStage1_SurfaceView.class);
                                    startActivity(intent); // 인텐트
                                    overridePendingTransition(0, 0);
                                    NormalBossStage1_SurfaceView.this.activityEnd();
                                } else if (rb4.isChecked()) {
                                    // 메인 페이지
                                    NormalBossStage1_SurfaceView.this.soundRelease();
                                    NormalBossStage1_SurfaceView.this.musicStop();
                                    mAlertDialog.cancel();
                                    Intent intent = new Intent(NormalBossStage1_SurfaceView.this, MainActivity.class);
                                    intent.putExtra("Intro", false);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent); // 인텐트
                                    overridePendingTransition(0, 0);
                                    NormalBossStage1_SurfaceView.this.activityEnd();
                                }
                            }
                        }
                    });
                }
            });
        }


        /**
         * Copies the ball's edges for this frame.
         */
        public void setBallLTRB() {
            mBallLeft = mBall.getLeft();
            mBallTop = mBall.getTop();
            mBallRight = mBall.getRight();
            mBallBottom = mBall.getBottom();
        }

        /**
         * Copies the pad's edges. On the boss2 layout without length-up, it also moves the resting
         * height by a third of a ball radius per frame while an up/down button is held. With a 27
         * px radius that is 9 px a frame, so the six-radius climb takes 18 frames. The limits are
         * tested on edges read before the step, so the last step can pass them by one step.
         */
        public void setPadLTRB() {
            mPadLeft = mPad.getLeft();
            mPadTop = mPad.getTop();
            mPadRight = mPad.getRight();
            mPadBottom = mPad.getBottom();
            // Move the pad up or down step by step until it reaches its limit
            if (mNormalBoss2_ClearSwitch && !mItemState.getItemState_LengthUp()) {
                if (mPadY_Location == 1 && mPadTop > mPadBasicTopLimit) {
                    mPadBasicTop -= (mBallRadius / 3F);
                    mPadBasicBottom -= (mBallRadius / 3F);
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                } else if (mPadY_Location == 2 && mPadBottom < mPadBasicBottomLimit) {
                    mPadBasicTop += (mBallRadius / 3F);
                    mPadBasicBottom += (mBallRadius / 3F);
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                }
            }
        }

        /**
         * Copies the boss's edges for this frame.
         */
        public void setBossLTRB() {
            mBossLeft = mBoss.getLeft();
            mBossTop = mBoss.getTop();
            mBossRight = mBoss.getRight();
            mBossBottom = mBoss.getBottom();
        }

        /**
         * Side walls reflect only a ball moving toward them, so a ball still overlapping a wall
         * after bouncing is not flipped back. The ceiling reflects a rising ball. There is no
         * floor: once the ball's top passes 100 px below the screen, a life is lost.
         */
        public void checkWallCollision() {
            //bottom not need
            if (((mBallLeft <= 0 && mBall.getSpeedX() <= 0) || (mBallRight >= mScreenWidth && mBall.getSpeedX() >= 0))) {
                mBall.setSpeedX(-mBall.getSpeedX());
            }
            if (mBallTop <= 0 && mBall.getSpeedY() < 0) {
                mBall.setSpeedY(-mBall.getSpeedY());
            }
            if (mBallTop >= mScreenHeight + 100) {
                // On life loss, the label is updated on the UI thread, the loop is marked stopped
                // and the death sound plays.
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

                // The one-second pause holds both the loop thread and the activity's monitor.
                // Afterwards, the loop resumes only if no dialog opened and the screen was not
                // left in the meantime.
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                }

                if (!mDialogState && !mHomeSwitch) {
                    mIsRunnable = true;
                }

                mDeathOrGameOverSwitch = false;
                // The ball restarts at its initial point with both speeds reversed, so a ball that
                // was falling now rises.
                mBall.setX(mScreenWidth / 2);
                mBall.setY(mScreenHeight / 1.5F);
                mBall.setSpeedX(-mBall.getSpeedX());
                mBall.setSpeedY(-mBall.getSpeedY());
            }
        }

        /**
         * Pad bounce for the main ball, with the rebound speed shaped by where the ball hits.
         */
        public void checkPadCollision() {
            // How many frames of movement the crossing test looks back: 1 normally, 3 while an
            // up/down button is held, and 10 with length-up, where the pad follows the finger in
            // Y.
            int i = mItemState.getItemState_LengthUp() ? 10 : (mPadY_Location == 0 ? 1 : 3);
            // A hit needs the ball's bottom at or below the pad top now, and at or above it i
            // steps of speed ago, with horizontal overlap. Example: a speed of 8 with i=3 accepts
            // a bottom up to 24 px below the pad top.
            if (mBallBottom >= mPadTop && mBallBottom - mBall.getSpeedY() * i <= mPadTop && mPadLeft <= mBallRight && mPadRight >= mBallLeft) {
                boom1(mBall.getX(), mBallBottom, 5, 0, false);
                if (mSound != null) {
                    mSound.padOrWallCollisionSound(mSoundEffect);
                }
                // After reversal, a slow rise is sped up by a fifteenth of the radius and a fast
                // one is capped at one radius per frame. With a 27 px radius, -5 becomes -6.8 and
                // -30 becomes -27.
                mBall.setSpeedY(-mBall.getSpeedY());
                if (mBall.getSpeedY() > -mBallRadius) {
                    mBall.setSpeedY(mBall.getSpeedY() - (mBallRadius - mBallRadius / 3F) / 10);
                } else if (mBall.getSpeedY() < -mBallRadius) {
                    mBall.setSpeedY(-mBallRadius);
                }
                // A ball at or left of getLeftSpeedSet() is pushed left by a third of a radius, up
                // to 1.5 radii per frame, and the right side mirrors this. A push can overshoot
                // 1.5 radii by part of a step; the next hit clamps it.
                if (mPadLeft <= mBallRight && mPad.getLeftSpeedSet() >= mBall.getX()) {
                    if (mBall.getSpeedX() > -mBallRadius * 1.5F) {
                        mBall.setSpeedX(mBall.getSpeedX() - mBallRadius / 3F);
                    } else if (mBall.getSpeedX() < -mBallRadius * 1.5F) {
                        mBall.setSpeedX(-mBallRadius * 1.5F);
                    }
                }
                if (mPadRight >= mBallLeft && mPad.getRightSpeedSet() <= mBall.getX()) {
                    if (mBall.getSpeedX() < mBallRadius * 1.5F) {
                        mBall.setSpeedX(mBall.getSpeedX() + mBallRadius / 3F);
                    } else if (mBall.getSpeedX() > mBallRadius * 1.5F) {
                        mBall.setSpeedX(mBallRadius * 1.5F);
                    }
                }
            }
        }

        /**
         * Ball against boss. Without meteor, each edge is tested separately: the ball must
         * straddle that edge now, and its previous position (current minus speed) must lie outside
         * it; the speed on that axis is then reversed and damage dealt. A corner can pass two
         * tests in one frame. With meteor, the ball passes through and any overlap costs the boss
         * meteor damage every frame.
         */
        public void checkBossCollision_Ball() {
            if (!mItemState.getItemState_Meteor()) {
                if (mBallTop - mBall.getSpeedY() > mBossBottom && mBallRight > mBossLeft && mBallLeft < mBossRight && mBallTop < mBossBottom && mBallBottom > mBossBottom) {
                    mBall.setSpeedY(-mBall.getSpeedY());
                    if (!mItemState.getItemState_SizeUp()) {
                        // Size-up changes only the damage value; the burst, sound and item roll in
                        // boom1 stay the same.
                        boom1(mBall.getX(), mBallTop, 5, mBallDamage, true);
                    } else {
                        boom1(mBall.getX(), mBallTop, 5, mSizeUpDamage, true);
                    }
                }
                if (mBallBottom - mBall.getSpeedY() < mBossTop && mBallRight > mBossLeft && mBallLeft < mBossRight && mBallTop < mBossTop && mBallBottom > mBossTop) {
                    mBall.setSpeedY(-mBall.getSpeedY());
                    if (!mItemState.getItemState_SizeUp()) {
                        boom1(mBall.getX(), mBallBottom, 5, mBallDamage, true);
                    } else {
                        boom1(mBall.getX(), mBallBottom, 5, mSizeUpDamage, true);
                    }
                }
                if (mBallRight - mBall.getSpeedX() < mBossLeft && mBallRight > mBossLeft && mBallLeft < mBossLeft && mBallTop < mBossBottom && mBallBottom > mBossTop) {
                    mBall.setSpeedX(-mBall.getSpeedX());
                    if (!mItemState.getItemState_SizeUp()) {
                        boom1(mBallRight, mBall.getY(), 5, mBallDamage, true);
                    } else {
                        boom1(mBallRight, mBall.getY(), 5, mSizeUpDamage, true);
                    }
                }
                if (mBallLeft - mBall.getSpeedX() > mBossRight && mBallRight > mBossRight && mBallLeft < mBossRight && mBallTop < mBossBottom && mBallBottom > mBossTop) {
                    mBall.setSpeedX(-mBall.getSpeedX());
                    if (!mItemState.getItemState_SizeUp()) {
                        boom1(mBallLeft, mBall.getY(), 5, mBallDamage, true);
                    } else {
                        boom1(mBallLeft, mBall.getY(), 5, mSizeUpDamage, true);
                    }
                }
            } else {
                // Example: a meteor damage of 5 and a ball inside the boss for 30 frames deal 150.
                if ((mBall.getX() > mBossLeft && mBall.getX() < mBossRight && mBall.getY() > mBossTop && mBall.getY() < mBossBottom)
                        || (mBallRight > mBossLeft && mBallLeft < mBossRight && mBallTop < mBossBottom && mBallBottom > mBossBottom)
                        || (mBallRight > mBossLeft && mBallLeft < mBossRight && mBallTop < mBossTop && mBallBottom > mBossTop)
                        || (mBallRight > mBossLeft && mBallLeft < mBossLeft && mBallTop < mBossBottom && mBallBottom > mBossTop)
                        || (mBallRight > mBossRight && mBallLeft < mBossRight && mBallTop < mBossBottom && mBallBottom > mBossTop)) {
                    // mBall TouchBoss
                    boom2_1(mBall.getX(), mBall.getY());

                }
            }
        }


		// --------------------------------------------------------- 이미지 충돌 검사
		public void checkBossCollision_Arrow() {
            // Arrows have no previous-position test: any active arrow straddling a boss edge deals
            // arrow damage and is switched off.
            for (Arrow mArrow : mArrow) {
                if (mArrow.getItemState_ArrowFire()) {
                    if (mArrow.getRight() > mBossLeft && mArrow.getLeft() < mBossRight &&
                            mArrow.getTop() < mBossBottom && mArrow.getBottom() > mBossBottom) {
                        boom1(mArrow.getX(), mArrow.getTop(), 5, mArrowDamage, true);
                        mArrow.setItemState_ArrowFire(false);
                    }
                    if (mArrow.getRight() > mBossLeft && mArrow.getLeft() < mBossRight &&
                            mArrow.getTop() < mBossTop && mArrow.getBottom() > mBossTop) {
                        boom1(mArrow.getX(), mArrow.getBottom(), 5, mArrowDamage, true);
                        mArrow.setItemState_ArrowFire(false);
                    }
                    if (mArrow.getRight() > mBossLeft && mArrow.getLeft() < mBossLeft &&
                            mArrow.getTop() < mBossBottom && mArrow.getBottom() > mBossTop) {
                        boom1(mArrow.getRight(), mArrow.getY(), 5, mArrowDamage, true);
                        mArrow.setItemState_ArrowFire(false);
                    }
                    if (mArrow.getRight() > mBossRight && mArrow.getLeft() < mBossRight &&
                            mArrow.getTop() < mBossBottom && mArrow.getBottom() > mBossTop) {
                        boom1(mArrow.getLeft(), mArrow.getY(), 5, mArrowDamage, true);
                        mArrow.setItemState_ArrowFire(false);
                    }
                }
            }
		}
        /**
         * The same overlap tests for active skill 1 columns, with a default of 200 damage per
         * column.
         */
        public void checkBossCollision_Skill1() {
            for (Skill1 mSkill : mSkill1) {
                if (mSkill.getSwitch()) {
                    if (mSkill.getRight() > mBossLeft && mSkill.getLeft() < mBossRight &&
                            mSkill.getTop() < mBossBottom && mSkill.getBottom() > mBossBottom) {
                        boom1(mSkill.getX(), mSkill.getTop(), 5, mSkill1_Damage, true);
                        mSkill.setSwitch(false);
                    }
                    if (mSkill.getRight() > mBossLeft && mSkill.getLeft() < mBossRight &&
                            mSkill.getTop() < mBossTop && mSkill.getBottom() > mBossTop) {
                        boom1(mSkill.getX(), mSkill.getBottom(), 5, mSkill1_Damage, true);
                        mSkill.setSwitch(false);
                    }
                    if (mSkill.getRight() > mBossLeft && mSkill.getLeft() < mBossLeft &&
                            mSkill.getTop() < mBossBottom && mSkill.getBottom() > mBossTop) {
                        boom1(mSkill.getRight(), mSkill.getY(), 5, mSkill1_Damage, true);
                        mSkill.setSwitch(false);
                    }
                    if (mSkill.getRight() > mBossRight && mSkill.getLeft() < mBossRight &&
                            mSkill.getTop() < mBossBottom && mSkill.getBottom() > mBossTop) {
                        boom1(mSkill.getLeft(), mSkill.getY(), 5, mSkill1_Damage, true);
                        mSkill.setSwitch(false);
                    }
                }
            }

        }

		/**
		 * Skill 2 pad against boss. The first overlap plays the impact, bursts every idle pad
		 * particle, stops the rise and deals skill 2 damage once, latched by
		 * mSkill2_BossCollisionSwitch. While the pad overlaps, the skill waits until every pad
		 * particle is idle, then restores the pad and ends.
		 */
		public void checkBossCollision_Skill2() {

            // 패드
            if ( (mPadRight > mBossLeft && mPadLeft < mBossRight &&
                    mPadTop < mBossBottom && mPadBottom > mBossBottom) ||
                    // 패드
                    (mPadRight > mBossLeft && mPadLeft < mBossRight &&
                                mPadTop < mBossTop && mPadBottom > mBossTop) ||
                    // 패드
                    (mPadRight > mBossLeft && mPadLeft < mBossLeft &&
                                mPadTop < mBossBottom && mPadBottom > mBossTop) ||
                    // 패드
                    (mPadRight > mBossRight && mPadLeft < mBossRight &&
                                mPadTop< mBossBottom && mPadBottom > mBossTop) ||
                    // 패드
                    (mPad.getX() > mBossLeft && mPad.getX() < mBossRight &&
                                mPad.getY()> mBossTop && mPad.getY()< mBossBottom) ) {

                if (!mSkill2_BossCollisionSwitch) {
                    if (mSound != null) {
                        mSound.skill2_CollisionSound(mSoundEffect);
                    }
                    boom3_Pad(mPad.getX(), mPadTop);
                    // 튕김 가로 스피드 0으로
                    mSkill2_Speed = 0;
                    // The default skill 2 damage of 3000 is three percent of the boss's maximum.
                    mBossHP_Num -= mSkill2_Damage;
                    mSkill2_BossCollisionSwitch = true;
                }

                // 쿠나이 다 퍼지고 나서 멈출 때까지 기다려야함
                int checkBoom4 = 0;
                for (Boom1 mBoom4 : mBoom4_Pad) {
                    if (mBoom4.getCollisionCheck()) {
                        checkBoom4++;
                    }
                }
                if (0 == checkBoom4) {
                    // 초기화
                    mSkill2_BossCollisionSwitch = false;
                    mSkill2_Switch = false;
                    // 패드 다시 원래 크기로
                    mPad.setTopBottom(mPad.getTopBackup(), mPad.getBottomBackup());
                    NormalBossStage1_SurfaceView.this.skill2_End();
                }
            }

		}
		/**
		 * Boss shot against pad. A shot counts when its centre is within three ball radii of the
		 * pad's centre and its bottom crossed the pad top within one frame of movement, or three
		 * with length-up. Each hit costs 3 HP, so with the default starting HP of 3 a single hit
		 * ends the game.
		 */
		public void checkBossAttackCollision() {

			int checkLengthUp_Switch = 1;
			if (mItemState.getItemState_LengthUp()) {
				checkLengthUp_Switch = 3;
			}
			// 배열은 노말어택 전체임
			for (NormalBoss1_Attack mNormalBoss1_Attack : mBossAttack) {

				// Distance between centres, used as a rough hit radius.
				float xLength = mPad.getX() - mNormalBoss1_Attack.getX();
				float yLength = mPad.getY() - mNormalBoss1_Attack.getY();
				float centerDist = (float) Math.sqrt(xLength * xLength + yLength * yLength);

				if (mNormalBoss1_Attack.getSwitch()) {
					if ( mBallRadius  * 3 > centerDist ) {
						if (mNormalBoss1_Attack.getBottom() >= mPadTop) {
							if (mNormalBoss1_Attack.getBottom()
									- (mNormalBoss1_Attack.getSpeedY() * checkLengthUp_Switch)
									<= mPadTop) {

								mHP -= 3;
								mPad.setAlphaSwitch(true);
								mPad.setAlphaIndex123(0);
								boom2_2(mPad.getX(), mPad.getY());
								mNormalBoss1_Attack.setSwitch(false);
							}

						}
					}
				}
			}
		}
        /**
         * Impact effect. With checkDamage_Switch set, the boss loses damage HP, a hit sound plays
         * and an item may drop at (x, y). Then up to 15 idle particles start at (x, y) in the
         * given direction; if fewer are idle, all of them start.
         */
        public void boom1(float x, float y, int direction, int damage, boolean checkDamage_Switch) {
            if (checkDamage_Switch) {
                mBossHP_Num -= damage;
                if (mSound != null) {
                    mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                }
                setItemPercent(x, y);
            }

            int boomCreate = 0;
            for (Boom1 mBoom : mBoom1) {
                if (!mBoom.getCollisionCheck()) {
                    mBoom.setLocationAndSpeedXY(x, y);
                    mBoom.setDirection(direction);
                    mBoom.setCollisionCheck(true);
                    boomCreate++;
                }
                if (boomCreate >= 15) {
                    return;
                }
            }
        }
        /**
         * Meteor contact: damage and an item roll on every call, one idle particle if any, and a
         * sound on every tenth call.
         */
        public void boom2_1(float x, float y) {
            mBossHP_Num -= mMeteorDamage;
            if (0 == mMeteorBoomCount) {
                if (mSound != null) {
                    mSound.meteorHitSound(mRan.nextInt(2), mSoundEffect);
                }
            }
            setItemPercent(x, y);
            boolean memory_Valid = true;
            for (Boom2 mBoom : mBoom2) {
                if (!mBoom.getCollisionCheck()) {
                    mBoom.setXY(x, y);
                    mBoom.setCollisionCheck(true);
                    memory_Valid = false;
                }
                if (!memory_Valid) {
                    break;
                }
            }
            mMeteorBoomCount++;
            if (mMeteorBoomCount >= 10) {
                mMeteorBoomCount = 0;
            }
        }
        /**
         * Pad-hit flash: a sound plus one idle flash, or no flash if all ten are busy.
         */
        public void boom2_2(float x, float y) {
            if (mSound != null) {
                mSound.padHitSound(mSoundEffect);
            }

            boolean memory_Valid = true;
            for (Boom2 mBoom : mBoom3) {
                if (!mBoom.getCollisionCheck()) {
                    mBoom.setXY(x, y);
                    mBoom.setCollisionCheck(true);
                    memory_Valid = false;
                }
                if(!memory_Valid){
                    break;
                }
            }
        }
        /**
         * Death explosion with an item roll over 0-99: 0-3 drops the 10-coin item, 4-33 the 1-coin
         * item, 34-69 the 5-coin item and 70-99 nothing, which is 4, 30, 36 and 30 percent.
         */
        public void boom2_3(float x, float y) {
            int rand = mRan.nextInt(100);
            if (rand <= 3) {
                itemLocationSet(x, y, 3);
            } else if (rand >= 4 && rand <= 33) {
                itemLocationSet(x, y, 1);
            } else if (rand >= 34 && rand <= 69) {
                itemLocationSet(x, y, 2);
            }

            boolean memory_Valid = true;
            for (Boom2 mBoom : mBoom2) {
                if (!mBoom.getCollisionCheck()) {
                    mBoom.setXY(x, y);
                    mBoom.setCollisionCheck(true);
                    memory_Valid = false;
                }
                if (!memory_Valid) {
                    break;
                }
            }
        }
        /**
         * One cannon flash from a pool of ten.
         */
        public void boom3_Boss(float x, float y) {
            boolean memory_Valid = true;
            for (Boom2 mBoom : mBoom4_Boss) {
                if (!mBoom.getCollisionCheck()) {
                    mBoom.setXY(x, y);
                    mBoom.setCollisionCheck(true);
                    memory_Valid = false;
                }
                if(!memory_Valid){
                    break;
                }
            }

        }
        /**
         * Wakes every idle pad particle, each with a random direction from 1 to 5.
         */
        public void boom3_Pad(float x, float y) {
            for (Boom1 mBoom : mBoom4_Pad) {
                if (!mBoom.getCollisionCheck()) {
                    mBoom.setLocationAndSpeedXY(x, y);
                    mBoom.setDirection(mRan.nextInt(5) + 1);
                    mBoom.setCollisionCheck(true);
                }
            }

        }
        // 특정 값이 나오면 해당 아이템을, 100 미만이면 다시 뽑아 기본 아이템을 떨어뜨림
        public void setItemPercent(float x, float y) {
            // Draws from 0 to mItemPercent-1, so mItemPercent must be positive. Values 5, 10, 15,
            // 20 and 25 drop items 4 to 8 (meteor, size-up, magnet, length-up, arrow); any other
            // value below 100 rolls again for coins: 4 percent a 10-coin item, 30 a 1-coin, 26 a
            // 5-coin, 40 nothing. At the default of 70, each power-up has a 1-in-70 chance; at
            // meteor's 300 it is 1 in 300, and coins are rolled only 95 times in 300.
            int rand = mRan.nextInt(mItemPercent);
            switch (rand) {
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
                default:
                    if (rand < 100) {
                        rand = mRan.nextInt(100);
                        if (rand <= 3) {
                            itemLocationSet(x, y, 3);
                        } else if (rand >= 4 && rand <= 33) {
                            itemLocationSet(x, y, 1);
                        } else if (rand >= 34 && rand <= 59) {
                            itemLocationSet(x, y, 2);
                        }
                    }
            }
        }
        /**
         * Puts the item into the first idle slot of the 50; when all are busy, the drop is lost.
         */
        public void itemLocationSet(float x, float y, int itemNumber) {
            for (ItemDraw mItem_Draw : mItemDraw) {
                if (!mItem_Draw.getDrawCheck()) {
                    mItem_Draw.setItemNumber(itemNumber);
                    mItem_Draw.setXY(x, y);
                    mItem_Draw.setDrawCheck(true);
                    break;
                }
            }
        }


        //------- 아이템 관리 메소드
        public void itemState_ShowAndApply() {

            // Each effect is switched by comparing its timer with its applied flag: a positive
            // timer with the flag clear applies the effect and shows its icon and counter, and a
            // zero timer with the flag set undoes it. Since pickups are handled earlier in the
            // same frame, an effect starts on the frame it is picked up.
            if (mItemTimer_Meteor >= 1) {
                // Item Meteor Check
                if (!mItemState.getItemState_Meteor()) {
                    // 만약 아이템이 시작된다면
                    ViewAlpha.setOnUiThread(NormalBossStage1_SurfaceView.this, 1f, mItemImage_Meteor, mItemText_Meteor);

                    // Meteor makes power-up drops rarer (1 in 300); its end restores the stored
                    // Item Percent.
                    mItemPercent = 300;
                    mBall.setItemState_Meteor(true);
                    mItemState.setItemState_Meteor(true);
                }
            } else if (mItemState.getItemState_Meteor()) {
                // 만약 아이템이 끝나는 타이밍이라면
                ViewAlpha.setOnUiThread(NormalBossStage1_SurfaceView.this, 0f, mItemImage_Meteor, mItemText_Meteor);

                mItemPercent = mSP.getInt("Item Percent", 70);
                mBall.setItemState_Meteor(false);
                mItemState.setItemState_Meteor(false);
            }

            if (mItemTimer_SizeUp >= 1) {

                if (!mItemState.getItemState_SizeUp()) {

                    ViewAlpha.setOnUiThread(NormalBossStage1_SurfaceView.this, 1f, mItemImage_SizeUp, mItemText_SizeUp);

                    // Size-up triples the ball's radius; its end sets the radius back to the base
                    // value.
                    mBall.setRadius(mBallRadius*3);
                    mBall.setItemState_SizeUp(true);
                    mItemState.setItemState_SizeUp(true);
                }
            } else if (mItemState.getItemState_SizeUp()) {
                ViewAlpha.setOnUiThread(NormalBossStage1_SurfaceView.this, 0f, mItemImage_SizeUp, mItemText_SizeUp);

                mBall.setRadius(mBallRadius);
                mBall.setItemState_SizeUp(false);
                mItemState.setItemState_SizeUp(false);
            }

            // 아이템 자석 조건 확인
            if (mItemTimer_Magnet >= 1) {

                // When magnet starts, every item slot gets a speed of one radius on both axes.
                if (!mItemState.getItemState_Magnet()) {

                    // 모든 아이템의 X, Y 속도를 공 반지름으로 설정
                    for (ItemDraw itemDraw : mItemDraw) {
                        itemDraw.setSpeedXY(mBallRadius, mBallRadius);    // 시작 속도
                    }
                    ViewAlpha.setOnUiThread(NormalBossStage1_SurfaceView.this, 1f, mItemImage_Magnet, mItemText_Magnet);

                    mItemState.setItemState_Magnet(true);
                }

                // 아이템을 패드 쪽으로 끌어당기고, 가까우면 패드 위치로 맞춤
                for (ItemDraw itemDraw : mItemDraw) {
                    // 기존에 그려진 아이템이라면
                    if (itemDraw.getDrawCheck()) {

                        //------- 가로 좌표일치 ---
                        if (mPad.getX() > itemDraw.getX()) { // 패드가 아이템 우측에 있으므로 증가
                            // Each frame, live items are steered toward the pad by one radius per
                            // frame on each axis, and an axis snaps to the pad once it is within
                            // three radii.
                            itemDraw.setSpeedX(mBallRadius);
                        } else if (mPad.getX() < itemDraw.getX()) { // 패드가 아이템 좌측에 있으므로 감소
                            itemDraw.setSpeedX(0 - mBallRadius);
                        }

                        if (mPad.getX() <= itemDraw.getX() + (mBallRadius * 3)
                                && mPad.getX() >= itemDraw.getX() - (mBallRadius * 3)) {
                            itemDraw.setX(mPad.getX());
                        }
                        //------- 세로 좌표일치 ---
                        if (mPad.getY() > itemDraw.getY()) {
                            itemDraw.setSpeedY(mBallRadius);
                        } else if (mPad.getY() < itemDraw.getY()) {
                            itemDraw.setSpeedY(0 - mBallRadius);
                        }

                        if (mPad.getY() <= itemDraw.getY() + (mBallRadius * 3)
                                && mPad.getY() >= itemDraw.getY() - (mBallRadius * 3)) {
                            itemDraw.setY(mPad.getY());
                        }
                    }
                }
                // 만약 아이템이 끝나는 타이밍이라면
            } else if (mItemState.getItemState_Magnet()) {
                // 이미 그려진 모든 아이템의 속도는 설정한 상태로 변경
                for (ItemDraw itemDraw : mItemDraw) {
                    // When magnet ends, all items fall straight at a third of a radius per frame.
                    itemDraw.setSpeedXY(0, mBallRadius / 3);
                }
                ViewAlpha.setOnUiThread(NormalBossStage1_SurfaceView.this, 0f, mItemImage_Magnet, mItemText_Magnet);

                mItemState.setItemState_Magnet(false);
            }

            //------- 패드 길이 증가
            if (mItemTimer_LengthUp >= 1) {

                if (!mItemState.getItemState_LengthUp()) {

                    // Length-up triples the pad's width around its centre and puts it back at the
                    // resting height; while it lasts, touches move the pad in Y as well.
                    mPad.setLeftRight(mPad.getX() - mPadHalfWidth * 3, mPad.getX() + mPadHalfWidth * 3, 12);
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);

                    ViewAlpha.setOnUiThread(NormalBossStage1_SurfaceView.this, 1f, mItemImage_LengthUp, mItemText_LengthUp);

                    mItemState.setItemState_LengthUp(true);
                }
            } else if (mItemState.getItemState_LengthUp()) {

                // The end of length-up restores the width and the resting height saved in the
                // backups, undoing any up/down button moves.
                mPad.setLeftRight(mPad.getX() - mPadHalfWidth, mPad.getX() + mPadHalfWidth, 4);
                mPadBasicTop = mPadBasicTopBackup;
                mPadBasicBottom = mPadBasicBottomBackup;

                ViewAlpha.setOnUiThread(NormalBossStage1_SurfaceView.this, 0f, mItemImage_LengthUp, mItemText_LengthUp);

                mItemState.setItemState_LengthUp(false);
            }

            //------- 방어용 활 발사
            if (mItemTimer_ArrowFire >= 1) {
                // Arrow fire only sets the flag; the arrow timer does the launching.
                if (!mItemState.getItemState_ArrowFire()) {

                    ViewAlpha.setOnUiThread(NormalBossStage1_SurfaceView.this, 1f, mItemImage_ArrowFire, mItemText_ArrowFire);

                    mItemState.setItemState_ArrowFire(true);
                }
            } else if (mItemState.getItemState_ArrowFire()) {
                ViewAlpha.setOnUiThread(NormalBossStage1_SurfaceView.this, 0f, mItemImage_ArrowFire, mItemText_ArrowFire);

                mItemState.setItemState_ArrowFire(false);

            }
        }

        // 아이템과 패드의 충돌 처리
        public void checkItemCollision() {

            // Same look-back multiplier as the ball's pad test: 10 with length-up, 3 while a move
            // button is held, else 1.
            int lengthUpSpeed = 1;

            // 충돌 판정 허용 범위 배율
            if (mItemState.getItemState_LengthUp()) {
                lengthUpSpeed = 10;
            } else {
                if (mPadY_Location == 0) {
                    lengthUpSpeed = 1;
                } else {
                    lengthUpSpeed = 3;
                }
            }

            for (ItemDraw itemDraw : mItemDraw) {

                // Without magnet, an item is caught when its bottom crosses the pad top with
                // horizontal overlap; with magnet, it is caught when the pad's centre is within
                // three radii of the item on both axes.
                if (!mItemState.getItemState_Magnet()) {

                    // 아이템 영역이 패드 범위에 들어와야 하고, 좌우 범위 내 위치
                    if (itemDraw.getDrawCheck()) {
                        // 아이템 아래쪽이 패드 윗면을 지났고 좌우가 패드와 겹치면 획득
                        if (itemDraw.getBottom() >= mPadTop && (itemDraw.getBottom() - (itemDraw.getSpeedY() * lengthUpSpeed)) <= mPadTop
                                && itemDraw.getRight() >= mPadLeft
                                && itemDraw.getLeft() <= mPadRight) {
                            // Items 1-3 are worth 1, 5 and 10 coins. Items 4-8 add ten seconds to
                            // a timer, stacking with the time left, so 7 seconds plus a pickup
                            // gives 17.
                            switch (itemDraw.getItemNumber()) {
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

                                    // 공 위치 복구 용
                                    mBall.setY(mBall.getY() - mBallRadius * 3);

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

                                    // 아이템 타이머 표시 갱신
                                    mItemText_Meteor.setText(String.valueOf(mItemTimer_Meteor));
                                    mItemText_SizeUp.setText(String.valueOf(mItemTimer_SizeUp));
                                    mItemText_Magnet.setText(String.valueOf(mItemTimer_Magnet));
                                    mItemText_LengthUp.setText(String.valueOf(mItemTimer_LengthUp));
                                    mItemText_ArrowFire.setText(String.valueOf(mItemTimer_ArrowFire));
                                }
                            });
                            itemDraw.setDrawCheck(false); // 먹은 아이템 삭제

                            // Item Eat Sound
                            if (mSound != null) {

                                // Coins and power-ups use different pickup sounds; the item number
                                // can still be read after the slot is cleared.
                                if (itemDraw.getItemNumber() <= 3) {
                                    mSound.itemEatSound(1, mSoundEffect);
                                } else {
                                    mSound.itemEatSound(0, mSoundEffect);
                                }
                            }
                        }
                    }
                    // 자석 상태
                } else {
                    // 아이템 위치가 패드 위치 주변 범위 안인지 확인
                    if (itemDraw.getDrawCheck()) {

                        if (mPad.getX() <= itemDraw.getX() + (mBallRadius * 3)
                                && mPad.getX() >= itemDraw.getX() - (mBallRadius * 3)
                                && mPad.getY() <= itemDraw.getY() + (mBallRadius * 3)
                                && mPad.getY() >= itemDraw.getY() - (mBallRadius * 3)) {

                            switch (itemDraw.getItemNumber()) {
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

                                    // 공 위치 복구 용
                                    mBall.setY(mBall.getY() - mBallRadius * 3);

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

                                    // 아이템 타이머 표시 갱신
                                    mItemText_Meteor.setText(String.valueOf(mItemTimer_Meteor));
                                    mItemText_SizeUp.setText(String.valueOf(mItemTimer_SizeUp));
                                    mItemText_Magnet.setText(String.valueOf(mItemTimer_Magnet));
                                    mItemText_LengthUp.setText(String.valueOf(mItemTimer_LengthUp));
                                    mItemText_ArrowFire.setText(String.valueOf(mItemTimer_ArrowFire));
                                }
                            });
                            itemDraw.setDrawCheck(false); // 먹은 아이템 삭제

                            // Item Eat Sound
                            if (mSound != null) {
                                if (itemDraw.getItemNumber() <= 3) {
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


        /**
         * Per-frame skill work. Skill 1 only needs hit tests here, skill 2 flies the pad upward,
         * and skill 3 runs wall, pad and boss collisions for its four balls.
         */
        public void skillRunner() {
            if (mSkill1_Equip) { //skill1이면 checkBossCollision_Skill1 작동
                checkBossCollision_Skill1();
            }
            else if (mSkill2_Equip && mSkill2_Switch) { //skill2 일때
                // While the pad's top is on screen, the pad rises by mSkill2_Speed, which grows by
                // one each frame until the boss is hit. The test fails once the top is exactly 0
                // or at -1 or less, which sends control to the else branch.
                if (mPadTop > -1 && mPadTop != 0) { //패들이 화면 위로 이동 중
                    mPad.setTopBottom(mPadTop - mSkill2_Speed, mPadBottom - mSkill2_Speed);
                    checkBossCollision_Skill2();
                    // After a boss hit, the pad holds still and the skill ends once all pad
                    // particles are idle.
                    if (mSkill2_BossCollisionSwitch) {
                        int temp_i = 0;
                        for (Boom1 temp_boom1 : mBoom4_Pad) { // 진행 중인 폭발 수 세기
                            if (temp_boom1.getCollisionCheck()) {
                                temp_i++; // cnt 횟수
                            }
                        }
                        if (temp_i == 0) { // 폭발이 모두 끝나면 스킬2 종료
                            mSkill2_BossCollisionSwitch = false; // 충돌 확인 스위치
                            mSkill2_Switch = false;
                            mPad.setTopBottom(mPad.getTopBackup(), mPad.getBottomBackup());
                            NormalBossStage1_SurfaceView.this.skill2_End();
                        }
                    }
                    if (!mSkill2_BossCollisionSwitch) {
                        mSkill2_Speed++; // 스피드 증가
                    }
                }
                else {
                    if (!mSkill2_BossCollisionSwitch) {
                        // A pad that flew past the top without hitting the boss bursts at the top
                        // edge once and is pinned there, from 0 to twice its half height. Because
                        // its top is then exactly 0, later frames stay in this branch without
                        // another burst until the particles finish and the skill ends.
                        if (mPadTop < -1 && mPadTop != 0) { // 패들이 화면 위쪽을 벗어난 경우
                            if (mSound != null) {
                                mSound.skill2_CollisionSound(mSoundEffect); // 사운드보냄
                            }
                            boom3_Pad(mPad.getX(), 0);
                            mSkill2_Speed = 0; // 스피드 초기화
                            mPad.setTop(0);
                            mPad.setBottom(mPadHalfHeight * 2 + 0); // 패들을 화면 최상단에 고정
                        }
                        mPad.setTop(0);
                        mPad.setBottom(mPadHalfHeight * 2 + 0); // 패들을 화면 최상단에 고정

                        int temp_i = 0;
                        for (Boom1 temp_boom1 : mBoom4_Pad) { // 진행 중인 폭발 수 세기
                            if (temp_boom1.getCollisionCheck()) {
                                temp_i++; // cnt 횟수
                            }
                        }
                        if (temp_i == 0) { // 폭발이 모두 끝나면 스킬2 종료
                            mSkill2_Switch = false;
                            mPad.setTopBottom(mPad.getTopBackup(), mPad.getBottomBackup());
                            NormalBossStage1_SurfaceView.this.skill2_End();
                        }
                    }
                }
            }
            else if (mSkill3_Equip && mSkill3_Switch) {
                checkWallCollision_Skill3();
                checkPadCollision_Skill3();
                checkBossCollision_Skill3();
            }
        }

        /**
         * Unlike the main ball, skill 3 balls are reflected by the bottom edge as well.
         */
        public void checkWallCollision_Skill3() {
            for (Skill3 skill3 : mSkill3) {
                if ((skill3.getLeft() <= 0 && skill3.getSpeedX() <= 0) || (skill3.getRight() >= mScreenWidth && skill3.getSpeedX() >= 0)) {
                    skill3.setSpeedX(-skill3.getSpeedX());
                }
                if ((skill3.getTop() <= 0 && skill3.getSpeedY() < 0) || (skill3.getBottom() >= mScreenHeight && skill3.getSpeedY() > 0)) {
                    skill3.setSpeedY(-skill3.getSpeedY());
                }
            }
        }

        /**
         * The same crossing test and sideways push as the main ball, but without the vertical
         * speed shaping.
         */
        public void checkPadCollision_Skill3() {
            for (Skill3 skill3 : mSkill3) {
                int temp_i = 1;
                if (mItemState.getItemState_LengthUp()) {
                    temp_i *= 10;
                }
                else if (mPadY_Location != 0) {
                    temp_i *= 3;
                }
                if (skill3.getBottom() >= mPadTop && skill3.getBottom() - skill3.getSpeedY()*temp_i <= mPadTop
                        && mPadLeft <= skill3.getRight() && mPadRight >= skill3.getLeft()) {
                    skill3.setSpeedY(-skill3.getSpeedY());
                    if (mPadLeft <= skill3.getRight() && mPad.getLeftSpeedSet() >= skill3.getX()) {
                        if (skill3.getSpeedX() > -mBallRadius*1.5f) {
                            skill3.setSpeedX(skill3.getSpeedX() - (mBallRadius/3));
                        }
                        else if (skill3.getSpeedX() < -mBallRadius*1.5f) {
                            skill3.setSpeedX(-mBallRadius*1.5f);
                        }
                    }
                    if (mPadRight >= skill3.getLeft() && mPad.getRightSpeedSet() <= skill3.getX()) {
                        if (skill3.getSpeedX() < mBallRadius*1.5f) {
                            skill3.setSpeedX(skill3.getSpeedX() + (mBallRadius/3));
                        }
                        else if (skill3.getSpeedX() > mBallRadius*1.5f) {
                            skill3.setSpeedX(mBallRadius*1.5f);
                        }
                    }
                }
            }
        }

        /**
         * The same edge tests as the main ball. Each hit deals skill 3 damage (default 100) with a
         * sound, but no burst and no item roll.
         */
        public void checkBossCollision_Skill3() {
            for (Skill3 skill3 : mSkill3) {
                // BOSS_BOARD_ 의 상하좌우와 skill3 공의 상하좌우 좌표 연동
                if (skill3.getTop() - skill3.getSpeedY() > mBossBottom && skill3.getRight() > mBossLeft && skill3.getLeft() < mBossRight &&
                        skill3.getTop() < mBossBottom && skill3.getBottom() > mBossBottom) {//보스 아래에서 위로 가는 경우
                    skill3.setSpeedY(-skill3.getSpeedY());
                    if (mSound != null) {
                        mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                    } //블럭 충돌음
                    mBossHP_Num = mBossHP_Num - mSkill3_Damage;
                }
                if (skill3.getBottom() - skill3.getSpeedY() < mBossTop && skill3.getRight() > mBossLeft && skill3.getLeft() < mBossRight &&
                        skill3.getTop() < mBossTop && skill3.getBottom() > mBossTop) {//보스 위에서 아래로 가는 경우
                    skill3.setSpeedY(-skill3.getSpeedY());
                    if (mSound != null) {
                        mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                    } //블럭 충돌음
                    mBossHP_Num = mBossHP_Num - mSkill3_Damage;
                }
                if (skill3.getRight() - skill3.getSpeedX() < mBossLeft && skill3.getRight() > mBossLeft && skill3.getLeft() <
                        mBossLeft && skill3.getTop() < mBossBottom && skill3.getBottom() > mBossTop) {//보스 좌측에서 우측으로 가는 경우
                    skill3.setSpeedX(-skill3.getSpeedX());
                    if (mSound != null) {
                        mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                    } //블럭 충돌음
                    mBossHP_Num = mBossHP_Num - mSkill3_Damage;
                }
                if (skill3.getLeft() - skill3.getSpeedX() > mBossRight && skill3.getRight() > mBossRight && skill3.getLeft() <
                        mBossRight && skill3.getTop() < mBossBottom && skill3.getBottom() > mBossTop) {//보스 우측에서 좌측으로 가는 경우
                    skill3.setSpeedX(-skill3.getSpeedX());
                    if (mSound != null) {
                        mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                    } //블럭 충돌음
                    mBossHP_Num = mBossHP_Num - mSkill3_Damage;
                }
            }
        }

        /**
         * Builds every object once, sized from the stored screen size. Example on 1080x1920: a
         * ball radius of 27, a 480 px square boss image, and a pad 432 px wide and about 58 px
         * tall. Only the boss enters the draw list here; the rest waits for readyObject2.
         */
        public void readyObject1(int screenWidth, int screenHeight)
        {
            mObjectList = new ArrayList<DrawObject>();
            // The radius is a fortieth of the shorter side, rounded down by integer division
            // before it becomes a float.
            mBallRadius = screenWidth < screenHeight ? screenWidth / 40 : screenHeight / 40;
            int bossSize = screenWidth > screenHeight ? (int) (screenWidth / 20) : (int) (screenHeight / 20);
            ImageSetting dt = new ImageSetting(getResources(), mBallRadius, bossSize * 5, bossSize * 5,
                                                    mScreenWidth, mScreenHeight, "Normal Boss 1");
            mBoss = new NormalBoss1(dt, mBallRadius, screenWidth, mScreenWidth / 2, mScreenHeight / 4);
            mBackground = dt.getNormalBoss1_ScreenImage();
            mObjectList.add(mBoss);

            mPaint = new Paint();
            mPaint.setAntiAlias(true);
            mPaint.setColor(Color.WHITE);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setTextSize(mBallRadius * 2);
            mPaint.setTextAlign(Paint.Align.CENTER);

            mBall = new Ball(dt, mBallRadius, mSP.getInt("Ball Color", Color.WHITE), screenWidth / 2, screenHeight / 1.5f);

            mPadHalfWidth = screenWidth / 5;
            mPadHalfHeight = screenHeight * 0.015f;
            // The pad rests six ball radii above the top of the lives label, centred on that line.
            mPadBasicTop = mLifeShowText.getTop() - mBallRadius * 6 - mPadHalfHeight;
            mPadBasicBottom = mLifeShowText.getTop() - mBallRadius * 6 + mPadHalfHeight;
            mPadBasicTopBackup = mPadBasicTop;
            mPadBasicBottomBackup = mPadBasicBottom;
            // Up moves stop six radii above the resting height; down moves stop at the screen
            // bottom.
            mPadBasicTopLimit = mPadBasicTop - mBallRadius * 6;
            mPadBasicBottomLimit = screenHeight;

            mPad = new Pad(dt, screenWidth / 2 - mPadHalfWidth, mPadBasicTop, screenWidth / 2 + mPadHalfWidth, mPadBasicBottom,
                            mBallRadius, mSP.getInt("Pad Color", Color.WHITE),
                            mSP.getInt("Pad Hit Point Color", Color.BLUE),
                            mSP.getInt("Pad Side Color", Color.RED));

            for (int i = 0; i < mBossAttack.length; i++)
            {
                mBossAttack[i] = new NormalBoss1_Attack(dt, mBallRadius, screenHeight);
            }
            for (int i = 0; i < mBoom1.length; i++)
            {
                // Small bursts use the player's ball colour.
                mBoom1[i] = new Boom1(mBallRadius, mSP.getInt("Ball Color", Color.WHITE));
            }

            for (int i = 0; i < mBoom2.length; i++)
            {
                mBoom2[i] = new Boom2(mBallRadius, Color.RED, Color.YELLOW);
            }

            for (int i = 0; i < mBoom3.length; i++)
            {
                mBoom3[i] = new Boom2(mBallRadius, Color.BLACK, Color.WHITE);
            }

            for (int i = 0; i < mBoom4_Boss.length; i++)
            {
                mBoom4_Boss[i] = new Boom2(mBallRadius * 3.0f, Color.RED, Color.YELLOW);
            }

            // Pad particles come in three colour bands, 33 white, 34 grey and 33 black, and each
            // has its getSpeedMinus value halved.
            for (int i = 0; i < mBoom4_Pad.length; i++)
            {
                if (i <= 32)
                {
                    mBoom4_Pad[i] = new Boom1(mBallRadius * 2.0f, Color.WHITE);
                }
                else if (i >= 33 && i <= 66)
                {
                    mBoom4_Pad[i] = new Boom1(mBallRadius * 2.0f, Color.GRAY);
                }
                else if (i >= 67 && i <= 99)
                {
                    mBoom4_Pad[i] = new Boom1(mBallRadius * 2.0f, Color.BLACK);
                }

                mBoom4_Pad[i].setSpeedMinus(mBoom4_Pad[i].getSpeedMinus() / 2.0f);
            }

            // Fifty item slots, reused through their draw flags.
            for (int i = 0; i < mItemDraw.length; i++)
            {
                mItemDraw[i] = new ItemDraw(dt, mBallRadius, mScreenHeight);
            }

            for (int i = 0; i < mArrow.length; i++)
            {
                mArrow[i] = new Arrow(dt, mBallRadius);
            }

            if (mSkillState)
            {
                if (mSkill1_Equip)
                {
                    // Skill 1 columns start at the screen bottom: index 0 at the centre, then even
                    // indices step right and odd indices step left by a fifteenth of the width. On
                    // a 1080 px screen the step is 72 px, and the seven columns on each side reach
                    // 504 px from the centre.
                    float transverseLength = screenWidth / 15;
                    float left = (screenWidth / 2);
                    float right = (screenWidth / 2);
                    for (int i = 0; i < mSkill1.length; i++)
                    {
                        if (i == 0)
                        {
                            mSkill1[i] = new Skill1(dt.getSkill1_Image(), screenWidth / 2, screenHeight, mBallRadius);
                        }
                        else
                        {
                            if (i % 2 == 0)
                            {
                                right += transverseLength;
                                mSkill1[i] = new Skill1(dt.getSkill1_Image(), right, screenHeight, mBallRadius);
                            }
                            else
                            {
                                left -= transverseLength;
                                mSkill1[i] = new Skill1(dt.getSkill1_Image(), left, screenHeight, mBallRadius);
                            }
                        }
                    }
                }
                else if (mSkill3_Equip)
                {
                    // Skill 3 balls start at the four corners of a square six radii wide around
                    // the ball's start point, numbered 1 to 4.
                    mSkill3[0] = new Skill3(dt.getSkill3_Image(), (screenWidth / 2) - mBallRadius * 3, (screenHeight / 1.5f) - mBallRadius * 3, mBallRadius, 1);
                    mSkill3[1] = new Skill3(dt.getSkill3_Image(), (screenWidth / 2) - mBallRadius * 3, (screenHeight / 1.5f) + mBallRadius * 3, mBallRadius, 2);
                    mSkill3[2] = new Skill3(dt.getSkill3_Image(), (screenWidth / 2) + mBallRadius * 3, (screenHeight / 1.5f) - mBallRadius * 3, mBallRadius, 3);
                    mSkill3[3] = new Skill3(dt.getSkill3_Image(), (screenWidth / 2) + mBallRadius * 3, (screenHeight / 1.5f) + mBallRadius * 3, mBallRadius, 4);
                }
            }

            // The boss HP bar starts empty for the intro fill and is as wide as the boss plus six
            // radii.
            mBossHP_Bar.setMax(100000);
            mBossHP_Bar.setProgress(0);
            mBossHP_Bar.getLayoutParams().width = (int)(mBoss.getRight() - mBoss.getLeft() + mBallRadius * 6);
            mBossHP_Bar.getLayoutParams().height = (int)(mBallRadius * 2);
            mBossHP_Bar.requestLayout();

            // The pad HP bar's max is the starting HP, so it begins full.
            mHP_Bar.setMax(mHP);
            mHP_Bar.setProgress(mHP);
            mHP_Bar.getLayoutParams().width = (int)(mBallRadius * 15);
            mHP_Bar.getLayoutParams().height = (int)(mBallRadius * 2);
            mHP_Bar.requestLayout();

            if (mSkillState)
            {
                mMP_Bar.setAlpha(1.0f);
                mMP_Bar.setProgress(mMP);

                // The MP bar is vertical on the boss1 layout and horizontal on the boss2 layout.
                if (!mNormalBoss2_ClearSwitch)
                {
                    mMP_Bar.getLayoutParams().width = (int)(mBallRadius * 2);
                    mMP_Bar.getLayoutParams().height = (int)(mBallRadius * 15);
                }
                else
                {
                    mMP_Bar.getLayoutParams().width = (int)(mBallRadius * 15);
                    mMP_Bar.getLayoutParams().height = (int)(mBallRadius * 2);
                }

                mMP_Bar.requestLayout();

                // MP maxima: 30 for skill 1 (20 upgraded), 50 for skill 2 (40 upgraded) and 60 for
                // skill 3. Only the equipped skill's damage is loaded.
                if (mSkill1_Equip)
                {
                    if (mSP.getBoolean("Skill 1 Upgrade", false))
                        mMP_Bar.setMax(20);
                    else
                        mMP_Bar.setMax(30);

                    mSkill1_Damage = mSP.getInt("Skill 1 Damage", 200);
                }
                else if (mSkill2_Equip)
                {
                    if (mSP.getBoolean("Skill 2 Upgrade", false))
                        mMP_Bar.setMax(40);
                    else
                        mMP_Bar.setMax(50);

                    mSkill2_Damage = mSP.getInt("Skill 2 Damage", 3000);
                }
                else if (mSkill3_Equip)
                {
                    mMP_Bar.setMax(60);

                    mSkill3_Damage = mSP.getInt("Skill 3 Upgrade Damage", 100);
                }
            }

            // Item icons stack from 50 to 70 percent of the screen height just left of centre,
            // with their counters just right of it.
            mItemImage_Meteor.setY(screenHeight * 0.5f);
            mItemImage_Meteor.setX((screenWidth / 2) - mBallRadius * 3);

            mItemImage_Magnet.setY(screenHeight * 0.55f);
            mItemImage_Magnet.setX((screenWidth / 2) - mBallRadius * 3);

            mItemImage_SizeUp.setY(screenHeight * 0.6f);
            mItemImage_SizeUp.setX((screenWidth / 2) - mBallRadius * 3);

            mItemImage_LengthUp.setY(screenHeight * 0.65f);
            mItemImage_LengthUp.setX((screenWidth / 2) - mBallRadius * 3);

            mItemImage_ArrowFire.setY(screenHeight * 0.7f);
            mItemImage_ArrowFire.setX((screenWidth / 2) - mBallRadius * 3);

            mItemText_Meteor.setY(screenHeight * 0.5f);
            mItemText_Meteor.setX((screenWidth / 2) + mBallRadius * 3);

            mItemText_Magnet.setY(screenHeight * 0.55f);
            mItemText_Magnet.setX((screenWidth / 2) + mBallRadius * 3);

            mItemText_SizeUp.setY(screenHeight * 0.6f);
            mItemText_SizeUp.setX((screenWidth / 2) + mBallRadius * 3);

            mItemText_LengthUp.setY(screenHeight * 0.65f);
            mItemText_LengthUp.setX((screenWidth / 2) + mBallRadius * 3);

            mItemText_ArrowFire.setY(screenHeight * 0.7f);
            mItemText_ArrowFire.setX((screenWidth / 2) + mBallRadius * 3);

            // Marks the objects as built so the loop does not build them again.
            mReadyObjectCheck = true;
        }

        //region ---------------------------------------- 객체 추가 ----------------------------------------
        public void readyObject2() {
            //region ------ 그림을 그릴 객체들을 추가 ------
            // 패드를 추가
            mObjectList.add(mPad);

            // 볼을 추가
            mObjectList.add(mBall);

            {
                // Added in layers: pad, ball, shots, bursts, items, arrows, then the equipped
                // skill, with later layers drawn on top. Skill 2 adds nothing, since it moves the
                // pad itself.
                for (int i = 0; i < mBossAttack.length; i++) {
                    mObjectList.add(mBossAttack[i]);
                }
            }

            // Boom1(Pad 폭발 태그)를 추가
            for (int i = 0; i < mBoom1.length; i++) {
                mObjectList.add(mBoom1[i]);
            }

            // Boom2(Ball 폭발 태그)를 추가
            for (int i = 0; i < mBoom2.length; i++) {
                mObjectList.add(mBoom2[i]);
            }

            // Boom3(Ball 폭발 태그)를 추가
            for (int i = 0; i < mBoom3.length; i++) {
                mObjectList.add(mBoom3[i]);
            }

            // Boom4_Boss(Boss Ball 폭발 태그)를 추가
            for (int i = 0; i < mBoom4_Boss.length; i++) {
                mObjectList.add(mBoom4_Boss[i]);
            }

            // Boom4_Pad(Pad Boss 폭발 태그)를 추가
            for (int i = 0; i < mBoom4_Pad.length; i++) {
                mObjectList.add(mBoom4_Pad[i]);
            }

            {
                // 아이템 객체들을 추가
                for (int i = 0; i < mItemDraw.length; i++) {
                    mObjectList.add(mItemDraw[i]);
                }
            }

            {
                // Arrow
                for (int i = 0; i < mArrow.length; i++) {
                    mObjectList.add(mArrow[i]);
                }
            }

            {
                // SkillState가 TRUE인 경우 true에서 스킬을 각각 객체를 추가
                if (mSkillState == true) {
                    if (mSkill1_Equip == true) {
                        // Skill1의 객체를 추가
                        for (int i = 0; i < mSkill1.length; i++) {
                            mObjectList.add(mSkill1[i]);
                        }
                    }
                    else if (mSkill3_Equip == true) {
                        // Skill3의 객체를 추가
                        for (int i = 0; i < mSkill3.length; i++) {
                            mObjectList.add(mSkill3[i]);
                        }
                    }
                }
            }
            //endregion 그림을 그릴 객체들을 추가
        }
        //endregion 객체 추가

        //region ---------------------------------------- 터치 이벤트. 패드의 X축을 설정하기 위한 이동 ----------------------------------------
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            //region ------ Skill2가 사용중이 아닐 때 구동 ------
            if (mSkill2_Switch == false) {
                // Skill 2 ignores touches. With length-up, the pad follows the finger in both X
                // and Y.
                if (mItemState.getItemState_LengthUp() == true) {
                    /** ItemLengthUp이 활성화 되어있을 시 *3 해준다. */
                    mPad.setLeftRight(event.getX() - (mPadHalfWidth * 3), event.getX() + (mPadHalfWidth * 3), 12.0F);
                    mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                }
                else {
                    // On the boss1 layout, the pad follows the finger in X only and stays at its
                    // resting height.
                    if (mNormalBoss2_ClearSwitch == false) {
                        if (mItemState.getItemState_LengthUp() == true) {
                            /** ItemLengthUp이 활성화 되어있을 시 *3 해준다. */
                            mPad.setLeftRight(event.getX() - (mPadHalfWidth * 3), event.getX() + (mPadHalfWidth * 3), 12.0F);
                            mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                        }
                        else {
                            //region ------ 실질적인 구동 부분 ------
                            mPad.setLeftRight(event.getX() - mPadHalfWidth, event.getX() + mPadHalfWidth, 4.0F);
                            mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                            //endregion 실질적인 구동부분
                        }
                    }
                    else {
                        //region ------ 멀티 터치 구간 ------
                        int pointerCount = event.getPointerCount();
                        // On the boss2 layout, up to two fingers are read. A finger on a move
                        // button sets the vertical direction that setPadLTRB applies, and any
                        // other finger steers the pad in X.
                        if (pointerCount > 2) {
                            // 멀티터치의 개수를 최대 2로 지정
                            pointerCount = 2;
                        }

                        // MotionEvent에 대한 정보를 구한다.
                        final int action = event.getAction();

                        // 포인터 인덱스를 제외한 액션 종류를 구한다.
                        switch (action & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_DOWN:
                            //region --- MotionEvent의 x,y가 mMoveUpButton 범위 안에 들어왔는가 ---
                            if (event.getX() >= mMoveUpButton.getLeft() && event.getX() <= mMoveUpButton.getRight()
                                    && event.getY() >= mMoveUpButton.getTop() && event.getY() <= mMoveUpButton.getBottom()) {
                                mPadY_Location = 1;
                            }
                            //endregion --- MotionEvent의 x,y가 mMoveUpButton 범위 안에 들어왔는가 ---
                            //region --- MotionEvent의 x,y가 mMoveDownButton 범위 안에 들어왔는가 ---
                            else if (event.getX() >= mMoveDownButton.getLeft() && event.getX() <= mMoveDownButton.getRight()
                                    && event.getY() >= mMoveDownButton.getTop() && event.getY() <= mMoveDownButton.getBottom()) {
                                mPadY_Location = 2;
                            }
                            //endregion --- MotionEvent의 x,y가 mMoveDownButton 범위 안에 들어왔는가 ---
                            else {
                                //region ------ 패드의 X축을 설정하기 위한 이동 ------
                                if (mItemState.getItemState_LengthUp() == true) {
                                    /** ItemLengthUp이 활성화 되어있을 시 *3 해준다. */
                                    mPad.setLeftRight(event.getX() - (mPadHalfWidth * 3), event.getX() + (mPadHalfWidth * 3), 12.0F);
                                    mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                                }
                                else {
                                    //region ------ 실질적인 구동 부분 ------
                                    mPad.setLeftRight(event.getX() - mPadHalfWidth, event.getX() + mPadHalfWidth, 4.0F);
                                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                    //endregion 실질적인 구동 부분
                                }
                                // A first finger off the buttons cancels any vertical move.
                                mPadY_Location = 0;
                                //endregion 패드의 X축을 설정하기 위한 이동
                            }

                            break;
                        // When a second finger arrives, all current fingers are rescanned. The
                        // direction is cleared only when a single finger is down, so steering with
                        // one finger does not cancel the button held by the other.
                        case MotionEvent.ACTION_POINTER_DOWN:
                            //region ------ 멀티 터치의 경우에 해당되는 코드 블록 ------
                            for (int i = 0; i < pointerCount; i++) {
                                if (event.getX(i) >= mMoveUpButton.getLeft() && event.getX(i) <= mMoveUpButton.getRight()
                                        && event.getY(i) >= mMoveUpButton.getTop() && event.getY(i) <= mMoveUpButton.getBottom()) {
                                    mPadY_Location = 1;
                                    mPointerId = event.getPointerId(i);     // 어떤 포인터가 버튼을 눌렀는지 지정하기 위함
                                }
                                else if (event.getX(i) >= mMoveDownButton.getLeft() && event.getX(i) <= mMoveDownButton.getRight()
                                        && event.getY(i) >= mMoveDownButton.getTop() && event.getY(i) <= mMoveDownButton.getBottom()) {
                                    mPadY_Location = 2;
                                    mPointerId = event.getPointerId(i);    // 어떤 포인터가 버튼을 눌렀는지 지정하기 위함
                                }
                                else {
                                    //region ------ DOWN 코드 실행 이외의 코드 동작(Ex : 패드의 X축 조작) ------
                                    if (mItemState.getItemState_LengthUp() == true) {
                                        /** ItemLengthUp이 활성화 되어있을 시 *3 해준다. */
                                        mPad.setLeftRight(event.getX(i) - (mPadHalfWidth * 3), event.getX(i) + (mPadHalfWidth * 3), 12.0F);
                                        mPad.setTopBottom(event.getY(i) - mPadHalfHeight, event.getY(i) + mPadHalfHeight);
                                    }
                                    else {
                                        //region ------ 실질적인 구동 부분 ------
                                        mPad.setLeftRight(event.getX(i) - mPadHalfWidth, event.getX(i) + mPadHalfWidth, 4.0F);
                                        mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                        //endregion 실질적인 구동 부분
                                    }

                                    if (pointerCount == 1) {
                                        mPadY_Location = 0;
                                    }
                                    //endregion DOWN 코드 실행 이외의 코드 동작(Ex : 패드의 X축 조작)
                                }
                            }
                            //endregion 멀티 터치의 경우에 해당되는 코드 블록

                            break;
                        // Moves are rescanned the same way, so sliding onto a button changes the
                        // direction, while sliding off one leaves it set as long as two fingers
                        // are down.
                        case MotionEvent.ACTION_MOVE:
                            //region ------ 패드의 X축을 설정하기 위한 이동 ------
                            for (int i = 0; i < pointerCount; i++) {
                                if (event.getX(i) >= mMoveUpButton.getLeft() && event.getX(i) <= mMoveUpButton.getRight()
                                        && event.getY(i) >= mMoveUpButton.getTop() && event.getY(i) <= mMoveUpButton.getBottom()) {
                                    mPadY_Location = 1;
                                    mPointerId = event.getPointerId(i);     // 어떤 포인터가 버튼을 눌렀는지 지정하기 위함
                                }
                                else if (event.getX(i) >= mMoveDownButton.getLeft() && event.getX(i) <= mMoveDownButton.getRight()
                                        && event.getY(i) >= mMoveDownButton.getTop() && event.getY(i) <= mMoveDownButton.getBottom()) {
                                    mPadY_Location = 2;
                                    mPointerId = event.getPointerId(i);    // 어떤 포인터가 버튼을 눌렀는지 지정하기 위함
                                }
                                else {
                                    //region ------ DOWN 코드 실행 이외의 코드 동작(Ex : 패드의 X축 조작) ------
                                    if (mItemState.getItemState_LengthUp() == true) {
                                        /** ItemLengthUp이 활성화 되어있을 시 *3 해준다. */
                                        mPad.setLeftRight(event.getX(i) - (mPadHalfWidth * 3), event.getX(i) + (mPadHalfWidth * 3), 12.0F);
                                        mPad.setTopBottom(event.getY(i) - mPadHalfHeight, event.getY(i) + mPadHalfHeight);
                                    }
                                    else {
                                        mPad.setLeftRight(event.getX(i) - mPadHalfWidth, event.getX(i) + mPadHalfWidth, 4.0F);
                                        mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                    }

                                    if (pointerCount == 1) {
                                        mPadY_Location = 0;
                                    }
                                    //endregion DOWN 코드 실행 이외의 코드 동작(Ex : 패드의 X축 조작)
                                }
                            }
                            //endregion 패드의 X축을 설정하기 위한 이동

                            break;
                        // Only lifting the finger recorded on a button stops the vertical move;
                        // lifting the steering finger leaves it.
                        case MotionEvent.ACTION_POINTER_UP:
                            //region ------ Pointer가 UP 상태일 때 ------
                            final int pointerIndex = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                            final int pointerId = event.getPointerId(pointerIndex);

                            if (mPointerId == pointerId) {
                                mPadY_Location = 0;
                            }
                            //endregion Pointer가 UP 상태일 때

                            break;
                        // When the last finger goes up, the vertical move stops.
                        case MotionEvent.ACTION_UP:
                            //region ------ Pointer가 UP 상태일 때 ------
                            mPadY_Location = 0;
                            //endregion Pointer가 UP 상태일 때

                            break;
                        default:
                        }

                        //endregion 멀티 터치 구간
                    }

                }
            }
            //endregion Skill2가 사용중이 아닐 때 구동

            return true;
        }
        //endregion 터치 이벤트

        //region ---------------------------------------- SurfaceView 관련 동작 ----------------------------------------
        @Override
        public void surfaceCreated(SurfaceHolder holder) { // surface가 최초로 생성될 때 실행됨.
            // Builds the objects the first time the surface appears, using the stored screen size
            // rather than the surface size given to surfaceChanged.
            if (mFirstRunSwitch == true) {
                readyObject1(mScreenWidth, mScreenHeight);  // 최초 실행 시 객체를 준비한다.

                mFirstRunSwitch = false;
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
        }

        //endregion SurfaceView 관련 동작
    }//Inside Class
    //endregion SurfaceView 생성자

    // Another Back Pressed
    @Override
    public void onBackPressed() {
        // Pause menu. The game is stopped first; the dialog offers music and sound toggles, which
        // are saved at once, plus resume, restart and main menu.
        mDialogState = true;
        // Lets resume restart the loop even when mDeathOrGameOverSwitch is set at the time the
        // menu is used.
        mBackPressed = true;

        if (mGameView != null)
            mGameView.gameStop();

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LinearLayout mLinearLayout = new LinearLayout(mContext);
                mLinearLayout.setOrientation(LinearLayout.VERTICAL);
                mLinearLayout.setGravity(Gravity.CENTER);

                LinearLayout mLinearLayout2 = new LinearLayout(mContext);
                mLinearLayout2.setOrientation(LinearLayout.HORIZONTAL);
                mLinearLayout2.setGravity(Gravity.CENTER);

                CheckBox mCheckBox1 = new CheckBox(mContext);
                // Unticking music pauses the player rather than releasing it, so ticking it again
                // can resume.
                mCheckBox1.setChecked(mMusic);
                mCheckBox1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        mMusic = isChecked;

                        if (isChecked)
                            musicStart();
                        else
                            musicPause();
                        mEditor.putBoolean("Music", isChecked).commit();
                    }
                });
                mCheckBox1.setText(getString(R.string.Music));
                mCheckBox1.setTextSize(20);
                mCheckBox1.setGravity(Gravity.CENTER);

                CheckBox mCheckBox2 = new CheckBox(mContext);
                mCheckBox2.setChecked(mSP.getBoolean("Sound Effect", true));
                mCheckBox2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        mSoundEffect = isChecked;
                        mEditor.putBoolean("Sound Effect", isChecked).commit();
                    }
                });
                mCheckBox2.setText(getString(R.string.SoundEffect));
                mCheckBox2.setTextSize(20);
                mCheckBox2.setGravity(Gravity.CENTER);

                mLinearLayout2.addView(mCheckBox1);
                mLinearLayout2.addView(mCheckBox2);

                final RadioGroup mRadioGroup = new RadioGroup(mContext);
                final RadioButton mRadioButton1 = new RadioButton(mContext);
                final RadioButton mRadioButton2 = new RadioButton(mContext);
                final RadioButton mRadioButton3 = new RadioButton(mContext);

                mRadioGroup.addView(mRadioButton1);
                mRadioGroup.addView(mRadioButton2);
                mRadioGroup.addView(mRadioButton3);

                mRadioGroup.setGravity(Gravity.CENTER);

                mRadioButton1.setChecked(true);
                mRadioButton1.setText(getString(R.string.GameResume));
                mRadioButton1.setTextSize(20);
                mRadioButton2.setText(getString(R.string.Restart));
                mRadioButton2.setTextSize(20);
                mRadioButton3.setText(getString(R.string.GoToMain));
                mRadioButton3.setTextSize(20);

                mLinearLayout.addView(mLinearLayout2);
                mLinearLayout.addView(mRadioGroup);


                AlertDialog.Builder builder = new AlertDialog.Builder(NormalBossStage1_SurfaceView.this.mContext);

                builder.setView(mLinearLayout);
                builder.setTitle(getString(R.string.GamePauseTitle));
                builder.setMessage(getString(R.string.GamePauseMessage));

                // OK with resume picked, or a cancel through back, restarts the loop when it is
                // not running; restart and main menu leave through activityEnd.
                builder.setCancelable(true).setPositiveButton(getString(R.string.OK),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (mRadioButton1.isChecked()) {

                                    mDialogState = false;

                                    if (mGameView != null) {
                                        if (!mIsRunnable && (!mDeathOrGameOverSwitch || mBackPressed == true)) {

                                            mBackPressed = false;

                                            mGameView.gameStart();
                                        }
                                    }
                                } else if (mRadioButton2.isChecked()) {

                                    soundRelease();

                                    musicStop();

                                    Intent i = new Intent(NormalBossStage1_SurfaceView.this, NormalBossStage1_SurfaceView.class);

                                    startActivity(i);
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                } else if (mRadioButton3.isChecked()) {

                                    soundRelease();

                                    musicStop();

                                    Intent i = new Intent(NormalBossStage1_SurfaceView.this, MainActivity.class);

                                    i.putExtra("Intro", false);
                                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                                    startActivity(i);
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                }
                            }
                        });

                builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {

                        mDialogState = false;

                        if (mGameView != null) {
                            if (!mIsRunnable && (!mDeathOrGameOverSwitch || mBackPressed == true)) {

                                mBackPressed = false;

                                mGameView.gameStart();
                            }
                        }
                    }
                });

                AlertDialog details = builder.create();

                details.setCanceledOnTouchOutside(false);

                details.show();
            }
        });
    }

    // BGM & SoundEffect method block

    // Music Start ( MediaPlayer start(); )
    public void musicStart() {
        // Plays only once the boss HP is above 0, so resuming during the intro fade stays silent.
        if (mBGM != null && mBossHP_Num >= 1 && mMusic) {
            if (!mBGM.isPlaying())
                mBGM.start();
        }
    }

    // MediaPlayer pause();
    public void musicPause() {
        if (mBGM != null) {
            if (mBGM.isPlaying())
                mBGM.pause();
        }
    }

    // Music Stop ( MediaPlayer stop(); MediaPlayer release(); )
    public void musicStop() {
        // Releases the player; afterwards mBGM is null and the other music methods do nothing, so
        // the stage has no music until it is started again.
        if (mBGM != null) {
            mBGM.stop();
            mBGM.release();
        }

        mBGM = null;
    }

    // Sound Effect release method
    public void soundRelease() {
        // Releases the effects and clears the field; the sound-playing calls in the game check
        // mSound for null before use.
        mSound.release();
        mSound = null;
    }

    // Sound Effect reset method
    public void soundReset() {
        // Builds the new sound set outside the lock, then swaps it in and releases the old one
        // while holding the activity's monitor, the same lock that each game-loop frame holds.
        Sound newSound = new Sound(this);

        synchronized (this) {
            mSound.release();
            mSound = newSound;
        }
    }

    /**
     * Requested in onCreate, after each ad closes and after a failed ad revive.
     */
    public void loadRewardedVideoAd() {
        mRewardedVideoAd.loadAd("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", new AdRequest.Builder().build());
    }

    @Override
    public void onRewardedVideoAdClosed() {
        // Preloads the next ad so a later game over can offer it.
        loadRewardedVideoAd();
    }

    @Override
    public void onRewarded(RewardItem reward) {
        // The payout closes the game-over dialog and asks for confirmation before reviving.
        mAlertDialog.cancel();
        adReviveDialog();
    }

    public void adReviveDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle(R.string.AdReviveMessage);

        // Same revival as in the game-over dialog: the death flags are cleared, a falling ball is
        // sent up, lives and HP are reloaded, and the loop is restarted if it is stopped.
        builder.setCancelable(false)
                .setNegativeButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mDialogState = false;

                        mDeathOrGameOverSwitch = false;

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

        AlertDialog details = builder.create();

        details.setCanceledOnTouchOutside(false);

        details.show();
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {

    }

    @Override
    public void onRewardedVideoStarted() {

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


}
