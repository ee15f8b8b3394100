/*
 * Runs one boss fight of a brick-breaker game as an activity that draws the play field on a
 * surface built in code and lays the layout's HUD over it. onCreate reads settings, upgrades and
 * equipped skills from shared preferences, wires the buttons and a rewarded video ad, then starts
 * the inner view's loop. Each loop pass holds the activity's lock while it scrolls the background,
 * refreshes ball, pad and boss bounds, runs collisions, item and skill logic and the boss's state
 * machine, then draws every registered object. Four timers run beside the loop: a one-second tick
 * for MP and item countdowns, a sound pool reset, arrow firing, and a 100 ms boss attack schedule
 * driven by one shared counter. Nearly all state sits in activity fields that the loop thread, the
 * timer threads and the UI thread all read and write. Pausing clears the run flag and cancels the
 * timers, and each restart builds a new thread and new timers.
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

/**
 * The activity owns all fight state as plain fields, and the inner GameView reads and changes them
 * directly from its loop thread and from the timer threads it starts; the activity also receives
 * the rewarded video callbacks that complete an ad revive.
 */
public class HardBossStage2_SurfaceView
		extends AppCompatActivity
		implements methodZip, RewardedVideoAdListener {
    // 다이얼로그 제작에 쓰이는 객체 및 변수선언
    private AlertDialog.Builder mAlertDialogBuilder;
    private AlertDialog mAlertDialog;

    // 설정값 저장및 불러오기 위한 변수
    private SharedPreferences mSP; // 앱 설정값 저장및 불러오기
    /**
     * Single editor for every write here: coins on stop and exit, the music and sound toggles, and
     * the clear flags; each put is followed by commit, so the value is on disk before the next
     * step.
     */
    private SharedPreferences.Editor mEditor;
    /**
     * True when any skill is equipped; it gates the MP bar updates, MP gain in the one-second
     * timer and the per-frame skillRunner call, and when false mSkillUse has been set to null.
     */
    private boolean mSkillState;

    private RewardedVideoAd mRewardedVideoAd; // 광고 인터페이스 (변수선언)
    /**
     * Set while the pause or game-over dialog is open; onResume and the ball-loss path check it so
     * the loop is not restarted underneath a dialog.
     */
    private boolean mDialogState;

    private Context mContext;
    private GameView mGameView;
    private SurfaceHolder mSurfaceHolder;
    private Canvas mCanvas;
    private Paint mPaint;
    private Bitmap mBackground;
    /**
     * The background bitmap is drawn twice; the second offset is always the first minus the bitmap
     * height, so the copies stack vertically and scroll down together 3 pixels per frame.
     */
    private int mBackgroundHeight;
    private float mBackgroundScroll1;
    private float mBackgroundScroll2;

    /**
     * HUD layout from the XML layout; setContentView(mGameView) detaches it and addContentView
     * puts it back above the surface, and the intro fades its alpha.
     */
    private RelativeLayout mBossScreen;

    /**
     * Read from preferences with a default of 0, so if the keys were never stored every size
     * derived from them in readyObject1 is 0.
     */
    private int mScreenWidth;
    private int mScreenHeight;

    /**
     * The boss's state number drives eventAnime and the attack timer, and its switch decides
     * whether collisions use the whole boss bounds or the bounds of the two Attack3 parts.
     */
    private HardBoss2 mBoss;
    //mBossAttack3_Left: 보스의 떨어지는 구조물 왼쪽부분
    //mBossAttack3_Right: 보스의 떨어지는 구조물 오른쪽부분
    //mBossAttack3_Right: HardBoss2 - Attack3
    private HardBoss2_Attack3 mBossAttack3_Left, mBossAttack3_Right;
    /**
     * Only their bounds are used: onTouch compares touch points against them to set mPadY_Location
     * to 1 for up or 2 for down; no click listeners are attached here.
     */
    private ImageView mMoveUpButton, mMoveDownButton;

    /**
     * Lets surfaceCreated build the game objects on the first surface only, so a surface recreated
     * after returning from the background keeps the current fight.
     */
    private boolean mFirstRunSwitch = true;
    /**
     * This field is volatile because it is written and read from different threads to stop and
     * restart the game loop.
     */
    //mIsRunnable: 쓰레드 정지할때 쓰는 변수
    private volatile boolean mIsRunnable; // 쓰레드 멈춤 여부를 확인하는 변수
    /**
     * The loop thread currently allowed to run; a loop whose own thread no longer equals this
     * field leaves on its next pass, so a new gameStart retires any older loop.
     */
    private volatile Thread mGameThread;
    /**
     * Frame budget in milliseconds: a pass that takes 5 ms sleeps 11 more, about 60 frames per
     * second, while a pass longer than 16 ms does not sleep at all.
     */
    private int mSleepTime = 16;

    /**
     * Becomes null and is removed from the HUD when no skill is equipped, so every use must sit
     * behind mSkillState.
     */
    private Button mSkillUse;
	/**
	 * Shown after the boss is cleared; listeners come from setClearAfterButton and state 7 of
	 * eventAnime makes them visible and enabled.
	 */
	private Button mPreviousStageButton;
	private Button mHomeButton;
	private Button mNextStageButton;

    private ProgressBar mBossHP_Bar;
    /**
     * Boss hit points: the intro fills it from 0 to 200000 in steps of 2000, every hit lowers it,
     * and each frame copies it to the boss and its bar; musicStart also needs it to be at least 1.
     */
    private int mBossHP_Num;
    /**
     * One-second timer for MP gain, the Skill 3 drain and the item countdowns; recreated on each
     * gameStart because a cancelled Timer cannot be scheduled again.
     */
    private Timer mTimer;
    private TimerTask mTask;

    private Pad mPad; // 패드관련 객체

    // Game objects
    private Ball mBall; // 공 관련 객체

    /**
     * Fixed pools reused by toggling a switch or collision flag instead of allocating during play;
     * the 40 Attack1 slots hold exactly five volleys of 8.
     */
    private HardBoss2_Attack1[] mBossAttack1 = new HardBoss2_Attack1[40];
    /**
     * Twenty shots per eye; readyObject1 gives each index a different value that grows with i, so
     * a volley from one eye does not move as one shot.
     */
    private HardBoss2_Attack2[] mBossAttack2_Left = new HardBoss2_Attack2[20],
            mBossAttack2_Right = new HardBoss2_Attack2[20];
    
    /**
     * Hit sparks take up to 15 slots per hit, meteor and death explosions one slot each, pad hits
     * one slot, and the Skill 2 burst takes every free slot of its 100 at once.
     */
    private Boom1[] mBoom1 = new Boom1[150];
    private Boom2[] mBoom2 = new Boom2[50];
    private Boom2[] mBoom3 = new Boom2[10];
    private Boom1[] mBoom4_Pad = new Boom1[100];

    private ProgressBar mHP_Bar;
    /**
     * Pad hit points; the bar's maximum is set to the starting value from preferences, and each
     * attack hit subtracts 1 or 3.
     */
    private int mHP;
    private ProgressBar mMP_Bar;
    private int mMP;
    /**
     * MP gained per second, 2 when double_mp is owned and 1 otherwise.
     */
    private int mMP_Plus;
    /**
     * Pad movement request: 0 rests, 1 moves up, 2 moves down; set by onTouch, acted on by
     * setPadLTRB, and the pad and item catch tests widen their tolerance when it is not 0.
     */
    private int mPadY_Location;
    //게임
    //mPadLeft,mPadRight,mPadTop: 패드 범위
    private float mPadLeft;
    /**
     * Copied from mPad at the start of every frame, so the collision checks of one frame all see
     * the same pad.
     */
    private float mPadRight;
    private float mPadTop;
    private float mPadBottom;

    /**
     * The pad's resting vertical band; button movement shifts it, the backups restore it when
     * LengthUp ends, and the limits stop it 6 ball radii above its start and at the screen's
     * bottom edge.
     */
    private float mPadBasicTop;
	private float mPadBasicTopBackup;
    private float mPadBasicTopLimit;
    private float mPadBasicBottom;
	private float mPadBasicBottomBackup;
    private float mPadBasicBottomLimit;

	/**
	 * Half of the pad's normal width (screen width / 5) and height (screen height * 0.015);
	 * LengthUp uses three times the half width.
	 */
	private float mPadHalfWidth;
	private float mPadHalfHeight;

    /**
     * Whole-boss bounds, refreshed only while the boss switch is on; the two sets below belong to
     * the left and right Attack3 parts and are refreshed only while it is off, so the unused set
     * keeps its last values.
     */
    private float mBossLeft;
    private float mBossRight;
    private float mBossTop;
    private float mBossBottom;

    private float mBossLeft_Left;
    private float mBossRight_Left;
    private float mBossTop_Left;
    private float mBossBottom_Left;

    private float mBossLeft_Right;
    private float mBossRight_Right;
    private float mBossTop_Right;
    private float mBossBottom_Right;

    /**
     * Ball edges for the current frame. The collision tests find last frame's position by
     * subtracting the ball's speed, so these must already include this frame's move.
     */
    //mBallLeft,mBallRight,mBallBottom,mBallTop,mBallRadius: 공의 범위
    private float mBallLeft;
    private float mBallRight;
    private float mBallTop;
    private float mBallBottom;
    private float mBallRadius; // 공 반지름 값

    /**
     * Item pool. A slot is free while its draw check is false.
     */
    //아이템 관련 객체
    private ItemDraw[] mItemDraw = new ItemDraw[50];

    //아이템 상태
    private ItemState mItemState = new ItemState(); // 아이템들 상태 저장하는 객체

	/**
	 * Id of the finger last seen over a move button; when that finger lifts in ACTION_POINTER_UP
	 * the pad stops moving vertically.
	 */
	private int mPointerId;

	private ImageView mLifeImage;
    private TextView mLifeShowText; // 라이프표시텍스트
    /**
     * Coins held in memory; they reach preferences only in gameStop and activityEnd.
     */
    private int mCoin;

    private int mLife;
	/**
	 * Free revives left, 2 when free_revive is owned; while above 0 the game-over dialog offers a
	 * free revive instead of the ad and coin options.
	 */
	private int mFreeRevivalCount;
	private boolean mFreeRevivalSwitch;
    /**
     * Upper bound of the drop roll in setItemPercent; raised to 300 while Meteor is active, which
     * makes both power items and coins rarer.
     */
    private int mItemPercent;
    private int mMeteorDamage;
    private int mBallDamage;

    private int mSizeUpDamage;
    private int mArrowDamage;
    private int mArrowFireSpeed;

	/**
	 * Set at the end of readyObject1; the loop calls readyObject1 itself if this is still false
	 * when it starts.
	 */
	private boolean mReadyObjectCheck;

	/**
	 * Coin cost of a revive; the game-over dialog's text and check use the literal 450 as well.
	 */
	private final int mCoinRevivalPrice;
    /**
     * Set by onPause; the first loop pass after a restart clears it, and the ball-loss path will
     * not turn the run flag back on while it is set.
     */
    private boolean mHomeSwitch;
    /**
     * Set after a lost ball or game over; onResume and the dialogs restart the loop only when it
     * is clear, unless mGameStopSwitch or mBackPressed allows it.
     */
    private boolean mDeathOrGameOverSwitch; // 공이 떨어졌거나 게임오버시
    private boolean mGameStopSwitch;


    /**
     * Arrow pool used by the ArrowFire item; a slot is free while its arrow-fire flag is false.
     */
    private Arrow[] mArrow = new Arrow[15];

    private boolean mMusic;
    private MediaPlayer mBGM;
    private Sound mSound;
    private boolean mSoundEffect;

    /**
     * One generator for drop rolls, hit sounds, boss death explosions and Skill 2 burst
     * directions.
     */
    private Random mRan = new Random();                                     //Random

    /**
     * During the charge phase, Count1 counts 100 ms ticks and every tenth tick lowers Count2, the
     * period of the boss image flash, so the flash quickens from every 10 ticks to every tick.
     */
    private int mBossAttack2_Count1;
    /**
     * Alpha of the clear buttons, raised by 0.01 per frame in state 8 until it reaches 1.
     */
    private float mButtonAlphaSet;
    private int mBossAttack2_Count2 = 10;

    private int mSkill1_Damage;

    /**
     * Fifteen Skill 1 projectiles; slots stay null unless Skill 1 is equipped.
     */
    private Skill1[] mSkill1;

    // Skill flags
	private boolean mSkill1_Equip;

    private int mSkill2_Damage;
    /**
     * True while the pad flies as Skill 2; the loop then skips the ball, pad, boss, attack and
     * item checks.
     */
    private boolean mSkill2_Switch;
    /**
     * Makes a Skill 2 hit count once: damage and the burst happen only on the first frame of
     * contact.
     */
    private boolean mSkill2_BossCollisionSwitch;
    /**
     * Pixels the pad rises this frame; it grows by 1 each frame before contact, so the pad
     * accelerates.
     */
    private int mSkill2_Speed;
	private boolean mSkill2_Equip;

    private int mSkill3_Damage;
	private boolean mSkill3_Equip;
    private Skill3[] mSkill3;
	/**
	 * True while the Skill 3 balls are out; the skill button is then ignored and the one-second
	 * timer drains MP by 3 instead of adding it.
	 */
	private boolean mSkill3_Switch;

    private TimerTask mBossAttackTask;
    private Timer mBossAttackTimer;
    /**
     * Boss attack schedule in 100 ms ticks, counted only while the boss is in state 3 and reset to
     * 0 after the Attack3 phase.
     */
    private int mBossAttackCount;

    // Item views
	private TextView mItemImage_Meteor;
	private TextView mItemImage_SizeUp;
	private TextView mItemImage_Magnet;
	private TextView mItemImage_LengthUp;
	private TextView mItemImage_ArrowFire;
    private TextView mItemText_Meteor;
    private TextView mItemText_SizeUp;
    private TextView mItemText_Magnet;
    private TextView mItemText_LengthUp;
    private TextView mItemText_ArrowFire;
    /**
     * Draw list in draw order; readyObject1 creates it with only the boss, readyObject2 adds
     * everything else when the fight begins, and the clear states remove objects from it.
     */
    private ArrayList<DrawObject> mObjectList;
    /**
     * Set when the pause dialog opens, so resuming from it is allowed even if a lost ball had set
     * mDeathOrGameOverSwitch.
     */
    private boolean mBackPressed;
	/**
	 * Fills the whole window so the re-added HUD covers the surface.
	 */
	private RelativeLayout.LayoutParams mParams;

    private TimerTask mArrowFireTask;
    private Timer mArrowFireTimer;
    /**
     * Cycles 0 to 9 over meteor hits; the meteor sound plays only when it is 0, once every ten
     * hits.
     */
    private int mMeteorBoomCount;

    // Item timers
    private int mItemTimer_Meteor;
    private int mItemTimer_Magnet;
    private int mItemTimer_SizeUp;
    private int mItemTimer_LengthUp;
    private int mItemTimer_ArrowFire;
    /**
     * Recreates the sound pool every 10 seconds.
     */
    private TimerTask mSoundResetTask;
    private Timer mSoundResetTimer;

    /**
     * HUD alpha during the intro: it starts at 1 and drops 0.01 per frame, so the fade takes about
     * 100 frames.
     */
    private float mSetScreenAlpha = 1.0F;

	/**
	 * Assigns again the values the field initializers already gave; mCoinRevivalPrice, being final
	 * and without an initializer, must get its value here.
	 */
	public HardBossStage2_SurfaceView () {
		mFirstRunSwitch = true;
		mSleepTime = 16;
		mBossAttack1 = new HardBoss2_Attack1 [40];
		mBossAttack2_Left = new HardBoss2_Attack2 [20];
		mBossAttack2_Right = new HardBoss2_Attack2 [20];
		mBossAttack2_Count2 = 10;
		mBoom1 = new Boom1 [150];
		mBoom2 = new Boom2 [50];
		mBoom3 = new Boom2 [10];
		mBoom4_Pad = new Boom1 [100];
		mItemDraw = new ItemDraw [50];
		mItemState = new ItemState ();
		mArrow = new Arrow [15];
		mRan = new Random ();
		mReadyObjectCheck = false;
		mParams = new RelativeLayout.LayoutParams (RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		mSetScreenAlpha = 1.0F;
		mCoinRevivalPrice = 450;
		// Both skill arrays start with null slots; readyObject1 fills only the equipped skill's
		// array, so code may walk only that array.
		mSkill1 = new Skill1 [15];
		mSkill3 = new Skill3 [4];
	}

	@Override
	protected void onCreate (Bundle savedInstanceState) {
		// Order matters: the XML layout is set first so findViewById can reach the HUD views, then
		// the game view replaces it as content and the HUD is added back on top.
		super.onCreate (savedInstanceState);

		mSP = getSharedPreferences ("Data", MODE_PRIVATE);
		mEditor = mSP.edit ();

		setContentView (R.layout.boss_activity2);

		mContext = this;

		setVolumeControlStream (AudioManager.STREAM_MUSIC);

		// Screen size, music and sound settings come from stored values; the size keys default to
		// 0.
		mScreenWidth = mSP.getInt ("Screen Width Size", 0);
		mScreenHeight = mSP.getInt ("Screen Height Size", 0);
		mMusic = mSP.getBoolean ("Music", true);
		mSoundEffect = mSP.getBoolean ("Sound Effect", true);

		// Coins, lives and pad HP start from stored upgrades; revives later reload lives and HP
		// from the same keys.
		mCoin = mSP.getInt ("Coin", 0);
		mLife = mSP.getInt ("Life", 1);
		mHP = mSP.getInt ("HP", 3);

		mBallDamage = mSP.getInt ("Ball Damage", 10);
		mItemPercent = mSP.getInt ("Item Percent", 70);
		mMeteorDamage = mSP.getInt ("Meteor Damage", 5);
		// Size-up damage falls back to the stored ball damage, and to 10 if that is missing too.
		mSizeUpDamage = mSP.getInt ("Size Up Damage", mSP.getInt ("Ball Damage", 10));
		mArrowDamage = mSP.getInt ("Arrow Damage", 50);
		mArrowFireSpeed = mSP.getInt ("Arrow Fire Speed", 1500);

		if (mSP.getBoolean ("double_mp", false))
			mMP_Plus = 2;
		else
			mMP_Plus = 1;

		// The paid free_revive flag grants two free revives per entry into the stage.
		if (mSP.getBoolean ("free_revive", false)) {
			mFreeRevivalSwitch = true;
			mFreeRevivalCount = 2;
		} else {
			mFreeRevivalSwitch = false;
			mFreeRevivalCount = 0;
		}

		mLifeImage = (ImageView) findViewById (R.id.lifeImageView_Boss);
		mLifeShowText = (TextView) findViewById (R.id.lifeShowTextView_Boss);
		mLifeShowText.setText (getString (R.string.LifeShow, mLife));

		mHP_Bar = (ProgressBar) findViewById (R.id.padHP_Boss);

		mBossScreen = findViewById (R.id.bossStageScreen);

		mBossHP_Bar = findViewById (R.id.bossHP);

		mItemImage_Meteor = findViewById (R.id.itemMeteorImage_Boss);
		mItemImage_SizeUp = findViewById (R.id.itemSizeUpImage_Boss);
		mItemImage_Magnet = findViewById (R.id.itemMagnetImage_Boss);
		mItemImage_LengthUp = findViewById (R.id.itemLengthUpImage_Boss);
		mItemImage_ArrowFire = findViewById (R.id.itemArrowFireImage_Boss);

		mItemText_Meteor = findViewById (R.id.itemMeteorText_Boss);
		mItemText_SizeUp = findViewById (R.id.itemSizeUpText_Boss);
		mItemText_Magnet = findViewById (R.id.itemMagnetText_Boss);
		mItemText_LengthUp = findViewById (R.id.itemLengthUpText_Boss);
		mItemText_ArrowFire = findViewById (R.id.itemArrowFireText_Boss);

		mSkill1_Equip = mSP.getBoolean ("Skill 1 Equip", false);
		mSkill2_Equip = mSP.getBoolean ("Skill 2 Equip", false);
		mSkill3_Equip = mSP.getBoolean ("Skill 3 Equip", false);

		// mSkillState is true if at least one skill flag is set.
		if (mSkill1_Equip || mSkill2_Equip || mSkill3_Equip)
			mSkillState = true;
		else
			mSkillState = false;

		mMP_Bar = (ProgressBar) findViewById (R.id.padMP_Boss);
		mSkillUse = (Button) findViewById (R.id.bossFromSkillUse_Boss);

		// The listener is attached only when a skill is equipped, because otherwise the button is
		// removed and nulled just below.
		if (mSkillState)
			skillUse ();

		// The first equipped skill in the order 1, 2, 3 picks the button image; skillUse and
		// skillRunner test the flags in the same order, and readyObject1 builds objects only for
		// Skill 1, or Skill 3 if Skill 1 is off.
		if (mSkill1_Equip)
			mSkillUse.setBackgroundResource (R.drawable.easy_boss1);
		else if (mSkill2_Equip)
			mSkillUse.setBackgroundResource (R.drawable.easy_boss2);
		else if (mSkill3_Equip)
			mSkillUse.setBackgroundResource (R.drawable.easy_boss3);
		else {
			// Without a skill the MP bar is hidden and the button removed from the HUD and
			// released.
			mMP_Bar.setVisibility (View.GONE);
			mBossScreen.removeView (mSkillUse);
			mSkillUse = null;
		}

		mMoveUpButton = findViewById (R.id.padMoveUpButton_Boss);
		mMoveDownButton = findViewById (R.id.padMoveDownButton_Boss);

		setClearAfterButton ();

		// The rewarded video ad reports to this activity and is preloaded so the game-over dialog
		// can show it at once.
		mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance (this);
		mRewardedVideoAd.setRewardedVideoAdListener (this);

		loadRewardedVideoAd ();

		// The game view's constructor creates the sound pool and music, so they exist before
		// gameStart.
		mGameView = new GameView (this);
		setContentView (mGameView);
		addContentView (mBossScreen, mParams);

		// gameStart sets mIsRunnable before returning, so the onResume that follows onCreate does
		// not start a second loop.
		mGameView.gameStart ();
	}

	/**
	 * Attaches the skill button's handler. A press needs MP at its maximum and no Skill 3 run in
	 * progress. Skills 1 and 2 empty MP at once; Skill 3 keeps it and the one-second timer drains
	 * 3 per second, so a bar of 60 lasts 20 seconds before the balls are recalled.
	 */
	public void skillUse () {
		mSkillUse.setOnClickListener (new View.OnClickListener () {
			@Override
			public void onClick (View v) {
				if (mMP >= mMP_Bar.getMax () && !mSkill3_Switch) {

					if (!mSkill3_Equip)
						mMP = 0;

					// Dimmed until the one-second timer sees MP full again and sets alpha back to
					// 1.
					mSkillUse.setAlpha (0.5F);

					if (mSkill1_Equip) {

						if (mSound != null)
							mSound.alphaSound (mSoundEffect);

						// Launches all 15 Skill 1 projectiles; checkBossCollision_Skill1 switches
						// each one off when it hits the boss.
						for (Skill1 skill : mSkill1)
							skill.setSwitch (true);

					} else if (mSkill2_Equip) {

						if (mSound != null)
							mSound.skill2_SoundEffect (mSoundEffect);

						skill2_Start ();

					} else if (mSkill3_Equip) {

						if (mSound != null)
							mSound.alphaSound (mSoundEffect);

						// Each of the four balls is switched on and placed by its index.
						for (int i = 0; i < mSkill3.length; i++) {
							mSkill3 [i].setSwitch (true);
							mSkill3 [i].setXY (i);
						}

						mSkill3_Switch = true;
					}
				}
			}
		});
	}

	/**
	 * Wires the three buttons shown after the clear. The previous-stage button only plays a sound
	 * and shows a notice. Home and next pause 300 ms on the UI thread after the click sound,
	 * release sound and music, start the target activity without animation and then end this one.
	 */
	public void setClearAfterButton () {
		mPreviousStageButton = findViewById (R.id.previousStageButton);
		mPreviousStageButton.setOnClickListener (new View.OnClickListener () {
			@Override
			public void onClick (View v) {

				if (mSound != null)
					mSound.pushSound (0, mSP.getBoolean ("Sound Effect", true));

				mPreviousStageButton.setText (getString (R.string.NoPreviousStage));
			}
		});

		mHomeButton = findViewById (R.id.homeButton);
		mHomeButton.setOnClickListener (new View.OnClickListener () {
			@Override
			public void onClick (View v) {

				if (mSound != null)
					mSound.pushSound (0, mSP.getBoolean ("Sound Effect", true));

				// The pause lets the click sound play before soundRelease drops the pool.
				try {
					Thread.sleep (300);
				} catch (InterruptedException e) {
					e.printStackTrace ();
				}

				soundRelease ();
				musicStop ();

				Intent intent = new Intent (HardBossStage2_SurfaceView.this,
						MainActivity.class);

				intent.putExtra ("Intro", false);
				// NEW_TASK together with CLEAR_TASK removes every activity below, so the main
				// screen starts a fresh task; the Intro extra set to false is passed along with
				// it.
				intent.addFlags (Intent.FLAG_ACTIVITY_NEW_TASK |
						Intent.FLAG_ACTIVITY_CLEAR_TASK);

				startActivity (intent);
				overridePendingTransition (0, 0);
				activityEnd ();
			}
		});

		mNextStageButton = findViewById (R.id.nextStageButton);
		mNextStageButton.setOnClickListener (new View.OnClickListener () {
			@Override
			public void onClick (View v) {

				if (mSound != null)
					mSound.pushSound (0, mSP.getBoolean ("Sound Effect", true));

				try {
					Thread.sleep (300);
				} catch (InterruptedException e) {
					e.printStackTrace ();
				}

				soundRelease ();
				musicStop ();

				Intent intent = new Intent (HardBossStage2_SurfaceView.this,
						HardStage3_1_TextureView.class);
				startActivity (intent);
				overridePendingTransition (0, 0);
				activityEnd ();
			}
		});
	}

	/**
	 * Freezes play for Skill 2: stores and zeroes the ball's speed, stores and zeroes every item's
	 * speed, records the pad's current top and bottom so it can land back there, then sets the
	 * flags that make the loop skip normal collisions and make skillRunner lift the pad.
	 */
	public void skill2_Start () {
		mBall.setSpeedX_Backup (mBall.getSpeedX ());
		mBall.setSpeedY_Backup (mBall.getSpeedY ());
		mBall.setSpeedX (0);
		mBall.setSpeedY (0);

		for (ItemDraw draw : mItemDraw) {
			draw.setSpeedX_Backup (draw.getSpeedX ());
			draw.setSpeedY_Backup (draw.getSpeedY ());
			draw.setSpeedX (0);
			draw.setSpeedY (0);
		}

		mPad.setTopBackup (mPadTop);
		mPad.setBottomBackup (mPadBottom);

		mSkill2_Switch = true;
		mPad.setSkill2_Switch (true);
	}

	/**
	 * Undoes skill2_Start: the ball gets its stored speed back, but items do not; each gets a
	 * straight fall at one third of the ball radius. Callers restore the pad's top and bottom and
	 * clear mSkill2_Switch themselves before calling this.
	 */
	public void skill2_End () {
		mBall.setSpeedX (mBall.getSpeedX_Backup ());
		mBall.setSpeedY (mBall.getSpeedY_Backup ());

		for (ItemDraw draw : mItemDraw)
			draw.setSpeedXY (0, mBallRadius / 3.0F);

		mPad.setSkill2_Switch (false);
	}

	public void activityEnd () {
		// Coins are committed first because the process is then ended and unsaved values would be
		// lost.
		mEditor.putInt ("Coin", mCoin).commit ();
		System.gc ();
		System.runFinalization ();

		finish ();
		System.exit (0);
		finishAffinity ();
		ActivityCompat.finishAffinity (this);
		android.os.Process.killProcess (android.os.Process.myPid ());
	}

	@Override
	protected void onResume () {
		// The ad is resumed with the activity and paused with it in onPause.
		mRewardedVideoAd.resume (this);
		super.onResume ();

		// The loop restarts only when it is stopped, no dialog is open, and either no ball loss or
		// game over is pending or gameStop was the last thing to stop it.
		if (mGameView != null && !mIsRunnable
				&& (!mDeathOrGameOverSwitch || mGameStopSwitch) && !mDialogState) {
			mGameView.gameStart ();
		}

		// musicStart needs the boss's HP above 0, so music stays off before the intro starts
		// filling it.
		musicStart ();
	}

	@Override
	protected void onPause () {
		mRewardedVideoAd.pause (this);
		super.onPause ();
		// Tells the loop's ball-loss path and first pass that the activity went to the background.
		mHomeSwitch = true;

		if (mGameView != null)
			mGameView.gameStop ();

		musicPause ();
	}

	@Override
	public void onDestroy () {
		mRewardedVideoAd.destroy (this);
		super.onDestroy ();
	}

    @Override
    public void onBackPressed() {
        // Opens the pause dialog: the loop stops, mBackPressed allows a later resume even after a
        // lost ball, and the dialog offers music and sound toggles plus resume, restart or return
        // to main.
        mDialogState = true;
        mBackPressed = true;
        if (mGameView != null)
            mGameView.gameStop();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LinearLayout linearLayout = new LinearLayout(mContext);
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                linearLayout.setGravity(Gravity.CENTER);

                LinearLayout childLayout = new LinearLayout(mContext);
                childLayout.setOrientation(LinearLayout.HORIZONTAL);
                childLayout.setGravity(Gravity.CENTER);
                CheckBox checkBox = new CheckBox(mContext);
                // The music box starts from the in-memory flag and the sound box from preferences;
                // each change is committed at once.
                checkBox.setChecked(mMusic);
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        mMusic = isChecked;
                        if (isChecked) musicStart();
                        else musicPause();
                        mEditor.putBoolean("Music", isChecked).commit();
                    }
                });
                checkBox.setText(getString(R.string.Music));
                checkBox.setTextSize(20);
                checkBox.setGravity(Gravity.CENTER);
                CheckBox checkBox2 = new CheckBox(mContext);
                checkBox2.setChecked(mSP.getBoolean("Sound Effect", true));
                checkBox2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        mSoundEffect = isChecked;
                        mEditor.putBoolean("Sound Effect", isChecked).commit();
                    }
                });
                checkBox2.setText(getString(R.string.SoundEffect));
                checkBox2.setTextSize(20);
                checkBox2.setGravity(Gravity.CENTER);

                childLayout.addView(checkBox);
                childLayout.addView(checkBox2);

                RadioGroup radioGroup = new RadioGroup(mContext);
                final RadioButton resume = new RadioButton(mContext);
                final RadioButton restart = new RadioButton(mContext);
                final RadioButton toMain = new RadioButton(mContext);
                radioGroup.addView(resume);
                radioGroup.addView(restart);
                radioGroup.addView(toMain);
                radioGroup.setGravity(Gravity.CENTER);
                resume.setChecked(true);
                resume.setText(getString(R.string.GameResume));
                resume.setTextSize(20);
                restart.setText(getString(R.string.Restart));
                restart.setTextSize(20);
                toMain.setText(getString(R.string.GoToMain));
                toMain.setTextSize(20);

                linearLayout.addView(childLayout);
                linearLayout.addView(radioGroup);

                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setView(linearLayout);
                builder.setTitle(getString(R.string.GamePauseTitle));
                builder.setMessage(getString(R.string.GamePauseMessage));
                builder.setCancelable(true)
                        .setPositiveButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Resume clears the dialog flag and restarts the loop only when it
                                // is not running, and only if no loss is pending or the dialog was
                                // opened by back.
                                if (resume.isChecked()) {
                                    mDialogState = false;
                                    if (mGameView != null && !mIsRunnable) {
                                        if (!mDeathOrGameOverSwitch || mBackPressed) {
                                            mBackPressed = false;
                                            mGameView.gameStart();
                                        }
                                    }
                                } else if (restart.isChecked()) {
                                    // Restart starts this same activity again and ends the current
                                    // process, so the stage begins from onCreate with fresh state.
                                    soundRelease();
                                    musicStop();
                                    Intent intent = new Intent(HardBossStage2_SurfaceView.this, HardBossStage2_SurfaceView.class);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                } else if (toMain.isChecked()) {
                                    soundRelease();
                                    musicStop();
                                    Intent intent = new Intent(HardBossStage2_SurfaceView.this, MainActivity.class);
                                    intent.putExtra("Intro", false);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                }
                            }
                        });
                // Cancel uses the same restart rule as Resume; with outside touches disabled, only
                // the back key cancels.
                builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                            mDialogState = false;
                            if (mGameView != null && !mIsRunnable) {
                                if (!mDeathOrGameOverSwitch || mBackPressed) {
                                    mBackPressed = false;
                                    mGameView.gameStart();
                                }
                            }

                    }
                });
                AlertDialog alertDialog = builder.create();
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.show();
            }
        });
    }

    /**
     * Starts the music only when it exists, the boss has HP and music is enabled, and only if it
     * is not already playing.
     */
    public void musicStart() {
        if (mBGM != null && mBossHP_Num >= 1 && mMusic)
            if (!mBGM.isPlaying())
                mBGM.start();
    }

    public void musicPause() {
        if (mBGM != null && mBGM.isPlaying())
            mBGM.pause();
    }

    /**
     * Releasing and nulling the player makes later musicStart and musicPause calls do nothing.
     */
    public void musicStop() {
        if (mBGM != null) {
            mBGM.stop();
            mBGM.release();
        }
        mBGM = null;
    }

    /**
     * After this mSound is null; in-game calls check for null and stay silent.
     */
    public void soundRelease() {
        mSound.release();
        mSound = null;
    }

    /**
     * Synchronized on the activity, the same lock each frame holds, so the pool is swapped between
     * frames and never while a frame is using it.
     */
    public synchronized void soundReset() {
        mSound.release();
        mSound = null;
        mSound = new Sound(this);
    }

    @Override
    public void onRewardedVideoAdLoaded() { }

    @Override
    public void onRewardedVideoAdOpened() { }

    /**
     * Loads a rewarded video; called at start, after an ad closes, and when the player asks for
     * one that has not loaded.
     */
    public void loadRewardedVideoAd() {
        mRewardedVideoAd.loadAd("ca-app-pub-0000000000000000/0000000000", new AdRequest.Builder().build());
    }

    @Override
    public void onRewardedVideoStarted() { }

    @Override
    public void onRewardedVideoAdClosed() {
        // Loading again after close lets a later game over offer another ad revive.
        loadRewardedVideoAd();
    }

    /**
     * The reward only closes the game-over dialog and opens the notice; the revive itself happens
     * when that notice's button is pressed.
     */
    @Override
    public void onRewarded(RewardItem rewardItem) {
        mAlertDialog.cancel();
        adReviveDialog();
    }

    @Override
    public void onRewardedVideoAdLeftApplication() { }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) { }

    @Override
    public void onRewardedVideoCompleted() { }

    /**
     * Completes an ad revive without using free revives or coins: lives and HP reload from
     * preferences, a falling ball is turned upward, and the loop restarts if it is stopped.
     */
    public void adReviveDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.AdReviveMessage);
        builder.setCancelable(false)
                .setNegativeButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mDialogState = false;
                        mDeathOrGameOverSwitch = false;

                        if (mBall.getSpeedY() > 0f)
                                mBall.setSpeedY(-mBall.getSpeedY());
                        mLife = mSP.getInt("Life", 1);
                        mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                        mHP = mSP.getInt("HP", 3);
                        if(!mIsRunnable) mGameView.gameStart();
                        dialog.cancel();
                    }
                });
        AlertDialog alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    /**
     * Surface that both renders the fight and takes touch input; its methods work on the outer
     * activity's fields and run on the loop thread, except onTouch.
     */
    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {

        public GameView(Context context) {
            super(context);
            // The surface callbacks and touch handling are both delivered to this view itself.
            getHolder().addCallback(this);
            mSurfaceHolder = getHolder();
            this.setOnTouchListener(this);

            mSound = new Sound(getContext());
            mBGM = MediaPlayer.create(getContext(), R.raw.hard_boss_bgm);
            // The boss music loops until it is paused or stopped; eventAnime starts it when the
            // fight begins.
            mBGM.setLooping(true);
        }


        /**
         * Builds a new loop thread and four new timers and starts them. The thread waits one
         * second, then repeats a locked frame pass until it is replaced or mIsRunnable is false.
         * The timers drive MP and item countdowns, sound resets, arrow fire and boss attacks.
         * gameStop must run before another gameStart, since only gameStop cancels the previous
         * timers.
         */
        public void gameStart() {
            mGameStopSwitch = false;
            Thread gameThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    while (true) {
                        long startTime = System.currentTimeMillis();// 시작시간
                        synchronized (HardBossStage2_SurfaceView.this) {
                            // A newer gameStart has replaced this thread, so this loop ends
                            // without drawing.
                            if (Thread.currentThread() != mGameThread) {
                                break;
                            }
                            // The first pass after a resume clears mHomeSwitch; whenever
                            // mIsRunnable is false the loop ends, whatever mHomeSwitch holds.
                            if (mIsRunnable && mHomeSwitch) {
                                mHomeSwitch = false;
                            } else if (!mIsRunnable && mHomeSwitch
                                    || !mIsRunnable && !mHomeSwitch) {
                                break;
                            }

                            // Builds the objects here if surfaceCreated has not done so yet.
                            if (!mReadyObjectCheck) {
                                readyObject1(mScreenWidth, mScreenHeight);
                            }

                            // lockCanvas returns null while the surface is not ready; the pass is
                            // then skipped and retried at once without the frame sleep.
                            mCanvas = mSurfaceHolder.lockCanvas();

                            if (mCanvas == null) {
                                continue;
                            }

                            // When the first copy scrolls past twice the screen height it is not
                            // drawn that frame and restarts at 0. Example: with a 3000-pixel
                            // bitmap at offset 900, the second copy sits at -2100, so the two
                            // cover the screen together.
                            if (mBackgroundScroll1 <=
                                    mScreenHeight * 2) {
                                mCanvas.drawBitmap(
                                        mBackground,
                                        0,
                                        mBackgroundScroll1,
                                        null);
                            } else {
                                mBackgroundScroll1 = 0;
                            }
                            if (mBackgroundScroll2 <=
                                    mScreenHeight * 2) {
                                mCanvas.drawBitmap(
                                        mBackground,
                                        0,
                                        mBackgroundScroll2,
                                        null);
                            }

                            mBackgroundScroll1 += 3;
                            mBackgroundScroll2 = mBackgroundScroll1 - mBackgroundHeight;


                            // Bounds are copied first so every check below sees one consistent set
                            // of positions for this frame.
                            setBallLTRB();
                            setPadLTRB();
                            setBossLTRB();
                            // While Skill 2 runs these checks are skipped; ball and items are
                            // frozen by skill2_Start, and arrows are still checked below.
                            if (!mSkill2_Switch) {
                                checkWallCollision();
                                checkPadCollision();
                                checkBossCollision_Ball();
                                // Each attack is checked only inside its part of the schedule:
                                // Attack1 for counts 30 to 399, Attack2 for 560 to 779, Attack3
                                // from 810 on.
                                if(mBossAttackCount >= 30 && mBossAttackCount < 400){
                                    checkBossAttack1_Collision();
                                }else if(mBossAttackCount >= 560 && mBossAttackCount < 780){
                                    checkBossAttack2_Collision();
                                }else if(mBossAttackCount >= 810){
                                    checkBossAttack3_LeftCollision();
                                    checkBossAttack3_RightCollision();
                                }
                                checkItemCollision();
                            }
                            checkBossCollision_Arrow();

                            if(mSkillState){
                                skillRunner();
                            }
                            itemState_ShowAndApply();

                            // Boss HP is pushed to the boss object and the bar every frame, since
                            // many methods change the counter directly.
                            mBoss.setHP(mBossHP_Num);
                            mBossHP_Bar.setProgress(mBossHP_Num);

                            mHP_Bar.setProgress(mHP);
                            if(mSkillState){
                                mMP_Bar.setProgress(mMP);
                            }

                            // The boss state machine runs after the logic and before the objects
                            // are drawn, so its clear text lies beneath them.
                            eventAnime();

                            for (DrawObject object : mObjectList) {
                                object.draw(mCanvas, mPaint);
                            }

                            // gameOverDialog clears mIsRunnable and cancels the timers, so the
                            // next pass ends the loop.
                            if (mLife <= 0 || mHP <= 0) {
                                gameOverDialog();
                            }

                            mSurfaceHolder.unlockCanvasAndPost(mCanvas);
                        }
                        long endTime = System.currentTimeMillis();
                        // The sleep is the frame budget minus the time spent; a negative value
                        // means the pass ran long and the next starts at once.
                        long diffTime = mSleepTime - (endTime - startTime);
                        if (diffTime > 0)
                            try {
                                Thread.sleep(diffTime);
                            } catch (InterruptedException e) {
                            }
                    }
                }
            });
            // The flag and the current-thread field are set before start so the new loop's first
            // check sees itself as the one allowed to run.
            mIsRunnable = true;
            mGameThread = gameThread;
            gameThread.start();
            // One-second tick: ends Skill 3 once MP is spent, drains MP by 3 while Skill 3 runs,
            // otherwise adds mMP_Plus until full, lights the button when full, refreshes the item
            // count texts and counts item timers down.
            mTask = new TimerTask() {
                @Override
                public void run() {
                    // Checked before the drain, so with MP at 3 the run ends one tick after the
                    // drain reaches 0, and each ball is switched off and placed back by its index.
                    if(mSkill3_Switch && mMP <= 0){
                        ViewAlpha.setOnUiThread(HardBossStage2_SurfaceView.this, 0.50f, mSkillUse);
                        mSkill3_Switch = false;
                        for(int i = 0; i < mSkill3.length; i++) {
                            mSkill3[i].setSwitch(false);
                            mSkill3[i].setXY(i);
                        }
                    }
                    if(mSkill3_Switch){
                        mMP -= 3;
                    }
                    // MP grows only while a skill is equipped, below the maximum, and Skill 3 is
                    // not running; reaching the maximum restores the button's alpha.
                    if(mSkillState && mMP < mMP_Bar.getMax()){
                        if(!mSkill3_Switch){
                            mMP += mMP_Plus;
                        }
                        if(mMP >= mMP_Bar.getMax() && !mSkill3_Switch){
                            ViewAlpha.setOnUiThread(HardBossStage2_SurfaceView.this, 1.0f, mSkillUse);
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
                    // Item timers do not count down during Skill 2 and stop at 0.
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
            mTimer.schedule(mTask, 1000, 1000);

            mSoundResetTask = new TimerTask() {
                @Override
                public void run() {
                    HardBossStage2_SurfaceView.this.soundReset();
                }
            };
            mSoundResetTimer = new Timer();
            // First reset after 10 seconds, then every 10 seconds.
            mSoundResetTimer.schedule(mSoundResetTask, 10000, 10000);

            // While ArrowFire is active, each tick fires one arrow from the first free slot,
            // centred over the pad and 3 ball radii above its top; if all 15 are in flight nothing
            // fires.
            mArrowFireTask = new TimerTask() {
                @Override
                public void run() {
                    if (mItemState.getItemState_ArrowFire()) {
                        for (Arrow arrow : mArrow) {
                            if (!arrow.getItemState_ArrowFire()) {
                                arrow.setItemState_ArrowFire(true);
                                arrow.setXY(((mPadRight - mPadLeft) / 2) + mPadLeft,
                                        mPadTop - mBallRadius * 3);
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
            // The interval comes from the stored arrow fire speed, 1500 ms by default, and is
            // fixed for as long as this timer lives.
            mArrowFireTimer.schedule(mArrowFireTask, 1000, mArrowFireSpeed);


            // Boss attack schedule, one tick per 100 ms while the boss is in state 3. Counts 0 to
            // 29 wait; 30 to 70 fire five Attack1 volleys and jump to 100; the wait for all shots
            // to end jumps to 410; 440 to 539 flash the charge; 550 to 559 hold; 560 fires Attack2
            // and jumps to 580; the wait for those jumps to 780; 810 splits the boss into Attack3
            // parts, and when both end the counter restarts at 0.
            mBossAttackTask = new TimerTask() {
                @Override
                public void run() {
                    if(mBoss.getStateNumber() == 3) {
                        if (mBossAttackCount >= 30 && mBossAttackCount <= 70) {
                            mBoss.setImageIndex1();
                            // A volley every 10 ticks, one second apart; five volleys of 8 use all
                            // 40 pool slots when no earlier shot is still flying.
                            if (mBossAttackCount == 30 || mBossAttackCount == 40 || mBossAttackCount == 50 ||
                                    mBossAttackCount == 60 || mBossAttackCount == 70) {
                                if (mSound != null) {
                                    mSound.hardBoss2_Attack1_Sound(mSoundEffect);
                                }
                                // Direction unit of one fifth of the ball radius. Example: radius
                                // 20 gives 4, so the eight shots get speeds (-2,-4), (2,-4),
                                // (4,-2), (4,2), (2,4), (-2,4), (-4,2) and (-4,-2), a ring around
                                // the boss.
                                float mXY = mBallRadius / 5;
                                int i = 0;
                                for (HardBoss2_Attack1 mBossAttack : mBossAttack1) {
                                    if (!mBossAttack.getSwitch()) {
                                        // i counts the shots placed, so each free slot takes the
                                        // next direction; the loop stops after 8, and fewer free
                                        // slots give a partial ring.
                                        switch (i) {
                                            case 0:
                                                mBossAttack.setXY(mBoss.getX(), mBoss.getStarLocation(),
                                                        -(mXY / 2), -mXY);
                                                mBossAttack.setSwitch(true);
                                                i++;
                                                break;
                                            case 1:
                                                mBossAttack.setXY(mBoss.getX(), mBoss.getStarLocation(),
                                                        mXY / 2, -mXY);
                                                mBossAttack.setSwitch(true);
                                                i++;
                                                break;
                                            case 2:
                                                mBossAttack.setXY(mBoss.getX(), mBoss.getStarLocation(),
                                                        mXY, -(mXY / 2));
                                                mBossAttack.setSwitch(true);
                                                i++;
                                                break;
                                            case 3:
                                                mBossAttack.setXY(mBoss.getX(), mBoss.getStarLocation(),
                                                        mXY, mXY / 2);
                                                mBossAttack.setSwitch(true);
                                                i++;
                                                break;
                                            case 4:
                                                mBossAttack.setXY(mBoss.getX(), mBoss.getStarLocation(),
                                                        mXY / 2, mXY);
                                                mBossAttack.setSwitch(true);
                                                i++;
                                                break;
                                            case 5:
                                                mBossAttack.setXY(mBoss.getX(), mBoss.getStarLocation(),
                                                        -(mXY / 2), mXY);
                                                mBossAttack.setSwitch(true);
                                                i++;
                                                break;
                                            case 6:
                                                mBossAttack.setXY(mBoss.getX(), mBoss.getStarLocation(),
                                                        -mXY, (mXY / 2));
                                                mBossAttack.setSwitch(true);
                                                i++;
                                                break;
                                            case 7:
                                                mBossAttack.setXY(mBoss.getX(), mBoss.getStarLocation(),
                                                        -mXY, -(mXY / 2));
                                                mBossAttack.setSwitch(true);
                                                i++;
                                                break;
                                        }
                                    }
                                    if (i >= 8) {
                                        break;
                                    }
                                }
                            }
                            // After the last volley the count jumps past the firing range; the
                            // increment at the end makes the next tick 101.
                            if (mBossAttackCount == 70) {
                                mBossAttackCount = 100;
                            }
                        } else if (mBossAttackCount >= 100 && mBossAttackCount < 400) {
                            int i = 0;
                            for (HardBoss2_Attack1 mBossAttack : mBossAttack1) {
                                if (mBossAttack.getSwitch()) i += 1;
                            }
                            // When no Attack1 shot is still active the count jumps to 410, leaving
                            // about 3 seconds before the charge at 440.
                            if (i == 0) {
                                mBossAttackCount = 410;
                            }
                        } else if (mBossAttackCount >= 440 && mBossAttackCount < 540) {
                            // The image flashes when the count is a multiple of Count2. Count1
                            // lowers Count2 every 10 ticks, so from a start at 440 the tenth drop,
                            // after 100 ticks, resets Count2 to 10 and jumps to 550.
                            if (mBossAttackCount % mBossAttack2_Count2 == 0) {
                                mBoss.setImageIndex2();
                            }
                            mBossAttack2_Count1++;
                            if (mBossAttack2_Count1 % 10 == 0) {
                                mBossAttack2_Count2--;
                            }
                            if (mBossAttack2_Count2 <= 0) {
                                mBossAttack2_Count2 = 10;
                                mBossAttackCount = 550;
                            }
                        } else if (mBossAttackCount >= 550 && mBossAttackCount < 560) {
                            mBoss.setImageIndex2();
                        } else if (mBossAttackCount >= 560 && mBossAttackCount < 570) {
                            if (mSound != null) {
                                mSound.hardBoss1_Attack1_Sound(mSoundEffect);
                            }
                            // Every shot of both eyes is reset and switched on, not only the free
                            // ones, each starting at its eye's position.
                            for (HardBoss2_Attack2 mAttack2_Left : mBossAttack2_Left) {
                                mAttack2_Left.setXY(mBoss.getLeftEyes(), mBoss.getY());
                                mAttack2_Left.setSwitch(true);
                            }
                            for (HardBoss2_Attack2 mAttack2_Right : mBossAttack2_Right) {
                                mAttack2_Right.setXY(mBoss.getRightEyes(), mBoss.getY());
                                mAttack2_Right.setSwitch(true);
                            }
                            // Firing happens once, on the first tick in 560 to 569, because the
                            // count then jumps to 580.
                            mBossAttackCount = 580;
                        } else if (mBossAttackCount >= 580 && mBossAttackCount < 780) {
                            int i = 0;
                            for (HardBoss2_Attack2 mAttack2_Left : mBossAttack2_Left) {
                                if (mAttack2_Left.getSwitch()) i += 1;
                            }
                            for (HardBoss2_Attack2 mAttack2_Right : mBossAttack2_Right) {
                                if (mAttack2_Right.getSwitch()) i += 1;
                            }
                            // When all forty Attack2 shots are gone the count moves to 780, about
                            // 3 seconds before Attack3 at 810.
                            if (i == 0) {
                                mBossAttackCount = 780;
                            }
                        } else if (mBossAttackCount >= 810 && mBossAttackCount < 820) {
                            if (mSound != null) {
                                mSound.hardBoss1_Attack1_Sound(mSoundEffect);
                            }
                            // Switching the boss off makes setBossLTRB and every boss collision
                            // use the two Attack3 parts instead.
                            mBoss.setSwitch(false);
                            mBossAttack3_Left.setSwitch(true);
                            mBossAttack3_Right.setSwitch(true);
                            // If the boss is already at 0 HP the split is undone at once, so the
                            // finish uses the whole boss.
                            if (mBossHP_Num <= 0) {
                                mBoss.setSwitch(true);
                                mBossAttack3_Left.setSwitch(false);
                                mBossAttack3_Right.setSwitch(false);
                            }
                            mBossAttackCount = 820;
                        } else if (mBossAttackCount >= 820) {
                            if (mBossHP_Num <= 0) {
                                mBoss.setSwitch(true);
                                mBossAttack3_Left.setSwitch(false);
                                mBossAttack3_Right.setSwitch(false);
                            }
                            // When both parts have switched themselves off the boss returns and
                            // the schedule starts over from 0.
                            if (!mBossAttack3_Left.getSwitch() && !mBossAttack3_Right.getSwitch()) {
                                mBoss.setSwitch(true);
                                mBossAttackCount = 0;
                            }
                        }
                        // Runs after every branch, so a jump to N is seen as N + 1 on the next
                        // tick.
                        mBossAttackCount++;
                    }
                }
            };
            mBossAttackTimer = new Timer();
            mBossAttackTimer.schedule(mBossAttackTask, 1000,100);
        }


        /**
         * Saves coins, clears the run flag so the loop ends on its next pass, and cancels all four
         * timers; gameStart must create new Timer objects, since a cancelled Timer cannot be
         * scheduled again.
         */
        public void gameStop() {
            mEditor.putInt("Coin", mCoin).commit(); // 종료 시 보유 코인 저장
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
         * Boss state machine, run once per frame on the loop thread. State 1 fades the HUD and
         * fills boss HP, 2 starts the fight, 3 is the fight, 4 clears the field and saves the
         * clear, 5 and 6 show death explosions, 7 shows the clear buttons, 8 draws the clear text
         * and fades the buttons in.
         */
        public void eventAnime() {
            switch (mBoss.getStateNumber()) {
                case 1: // 보스 등장
                    // The fade drops alpha 0.01 per frame while it is at least 0; the start sound
                    // plays only on the first frame, the only one where alpha is exactly 1.
                    if (mSetScreenAlpha >= 0) {
                        if (mSetScreenAlpha == 1) {
                            if (mSound != null)
                                mSound.bossStageStartSound(mSoundEffect);
                        }
                        mBossScreen.setAlpha(mSetScreenAlpha);
                        mSetScreenAlpha -= 0.01;
                        break;
                    }

                    // After the fade the HUD background turns transparent on the UI thread and the
                    // bars become fully visible.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mBossScreen.setBackgroundColor(0x00000000);
                        }
                    });
                    mBossScreen.setAlpha(1f);
                    mBossHP_Bar.setAlpha(1f);
                    mHP_Bar.setAlpha(1f);

                    // HP rises 2000 per frame, 100 frames to reach 200000; the check runs before
                    // the add, so the fill sound plays every fifth frame, at 0, 10000, 20000 and
                    // so on.
                    if (mBossHP_Num < 200000) {
                        if (mBossHP_Num % 10000 == 0)
                            if (mSound != null)
                                mSound.layA_BlockOrBossHP_Sound(mSoundEffect);
                        mBossHP_Num += 2000;
                    } else if (mBossHP_Num >= 200000) // 보스 HP 최대로 도달할 경우
                        mBoss.setStateNumber(2);
                    break;
                case 2: // 전투 준비
                    if (mMusic) {
                        mBGM.start();
                    }
                    // Registering the other objects only now keeps pad, ball and effects off
                    // screen during the intro; state 3 then lets the attack timer act.
                    readyObject2();
                    mBoss.setStateNumber(3);
                    break;
                case 4: // 클리어
                    // Both clear flags are committed before the finish plays.
                    mEditor.putBoolean("Boss Clear", true).commit(); // 보스 클리어 정보 저장
                    mEditor.putBoolean("Hard Boss 2 Clear", true).commit(); // 보스 클리어 정보 저장
                    // High life and HP keep the loop's game-over test, lives or HP at or below 0,
                    // from firing during the finish.
                    mLife = 10;
                    mHP = 300;
                    // Ball, arrows, skill objects and every boss attack leave the draw list, and
                    // the attacks are switched off so the collision and timer code ignores them.
                    mObjectList.remove(mBall); // 공 리스트에서 삭제
                    for (Arrow arrow : mArrow)
                        mObjectList.remove(arrow);
                    for (Skill1 skill : mSkill1)
                        mObjectList.remove(skill);
                    for (Skill3 skill : mSkill3)
                        mObjectList.remove(skill);
                    for (HardBoss2_Attack1 attack : mBossAttack1) {
                        attack.setSwitch(false);
                        mObjectList.remove(attack);
                    }
                    for (HardBoss2_Attack2 attack : mBossAttack2_Left) {
                        attack.setSwitch(false);
                        mObjectList.remove(attack);
                    }
                    for (HardBoss2_Attack2 attack : mBossAttack2_Right) {
                        attack.setSwitch(false);
                        mObjectList.remove(attack);
                    }
                    mBossAttack3_Left.setSwitch(false);
                    mObjectList.remove(mBossAttack3_Left);
                    mBossAttack3_Right.setSwitch(false);
                    mObjectList.remove(mBossAttack3_Right);
                    mBoss.setStateNumber(5);
                    break;
                case 5:
                case 6:
                    // Each frame has a 1 in 3 chance of an explosion at a random point inside the
                    // boss bounds, which may also drop a coin, and a 1 in 10 chance of one of
                    // three death sounds.
                    if (mRan.nextInt(3) == 1)
                        boom2_3((float) mRan.nextInt((int) (mBossRight - mBossLeft)) + mBossLeft, (float) mRan.nextInt((int) (mBossBottom - mBossTop)) + mBossTop);
                    if (mRan.nextInt(10) == 5)
                        if (mSound != null)
                            mSound.bossDeathSound(mRan.nextInt(3), mSoundEffect);
                    // Zeroing the item timers makes itemState_ShowAndApply switch all item effects
                    // off.
                    mItemTimer_Meteor = 0;
                    mItemTimer_SizeUp = 0;
                    mItemTimer_Magnet = 0;
                    mItemTimer_LengthUp = 0;
                    mItemTimer_ArrowFire = 0;
                    break;
                case 7: // 보스 사라짐 연출
                    // The boss leaves the draw list and the clear buttons appear on the UI thread;
                    // state 8 runs from the next frame on.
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
                    mBoss.setStateNumber(8);
                    break;
                case 8: // 다 끝났을 때 화면 텍스트
                    mPaint.setColor(0xFFFF00FF);
                    mPaint.setTextSize(mBallRadius * 6f);
                    // Text size is 6 ball radii, centred horizontally at one fifth of the screen
                    // height, drawn every frame onto the locked canvas.
                    mCanvas.drawText("C L E A R", mScreenWidth / 2, mScreenHeight * 0.2f, mPaint);


                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mPreviousStageButton.setAlpha(mButtonAlphaSet);
                            mHomeButton.setAlpha(mButtonAlphaSet);
                            mNextStageButton.setAlpha(mButtonAlphaSet);
                        }
                    });

                    // The fade reaches 1 after about 100 frames and stops there.
                    if (mButtonAlphaSet < 1) {
                        mButtonAlphaSet += 0.01;
                    }
                    break;
            }
        }


        /**
         * The numbering of rb1 to rb4 differs between the two dialog layouts, so the same button can mean
         * a different action depending on which layout was shown.
         */
        // 게임오버 다이얼로그
        public void gameOverDialog() {
            // Called from the loop thread while it holds the lock. The flags block every automatic
            // restart, gameStop cancels the timers, and after a one-second wait the dialog is
            // built on the UI thread.
            mDialogState = true; // 다이얼로그가 띄어졌음을 boolean값으로 정의.
            mDeathOrGameOverSwitch = true;
            gameStop();

            try{
                Thread.sleep(1000);
            }catch(InterruptedException e){}
            runOnUiThread(new Runnable() { // 게임오버 다이얼로그
                @Override
                public void run() {
                    LinearLayout linear = new LinearLayout(getContext());
                    linear.setOrientation(LinearLayout.VERTICAL);
                    linear.setGravity(Gravity.CENTER);

                    final RadioGroup rGroup = new RadioGroup(getContext());
                    final RadioButton rb1 = new RadioButton(getContext());
                    final RadioButton rb2 = new RadioButton(getContext());
                    final RadioButton rb3 = new RadioButton(getContext());
                    final RadioButton rb4 = new RadioButton(getContext());

                    // With free revives left the dialog has three choices: free revive, restart,
                    // main; otherwise four: ad revive, coin revive, restart, main.
                    if(mFreeRevivalSwitch && mFreeRevivalCount > 0){
                        rGroup.addView(rb1);
                        rGroup.addView(rb2);
                        rGroup.addView(rb3);
                        rGroup.setGravity(Gravity.CENTER);

                        rb1.setChecked(true);
                        rb1.setText(getString(R.string.FreeRevive, mFreeRevivalCount)); // 부활
                        rb1.setTextSize(20);
                        rb2.setText(getString(R.string.Restart)); // 다시시작
                        rb2.setTextSize(20);
                        rb3.setText(getString(R.string.GoToMain)); // 메인으로
                        rb3.setTextSize(20);

                        linear.addView(rGroup);
                    }else{
                        rGroup.addView(rb1);
                        rGroup.addView(rb2);
                        rGroup.addView(rb3);
                        rGroup.addView(rb4);
                        rGroup.setGravity(Gravity.CENTER);

                        rb1.setChecked(true);
                        rb1.setText(getString(R.string.AdRevive)); // 광고시청 부활
                        rb1.setGravity(Gravity.CENTER);
                        rb1.setTextSize(20);

                        // The coin option shows the price 450 together with the coins held.
                        rb2.setText(getString(R.string.CoinRevive, 450, mCoin)); // 코인부활(-450)
                        rb2.setGravity(Gravity.CENTER);
                        rb2.setTextSize(20);

                        rb3.setText(getString(R.string.Restart)); // 다시시작
                        rb3.setTextSize(20);
                        rb4.setText(getString(R.string.GoToMain)); // 메인으로
                        rb4.setTextSize(20);

                        linear.addView(rGroup);
                    }
                    mAlertDialogBuilder = new AlertDialog.Builder(getContext());
                    mAlertDialogBuilder.setView(linear);
                    mAlertDialogBuilder.setTitle(getString(R.string.GameOverTitle)); // 제목(GameOver)
                    mAlertDialogBuilder.setMessage(getString(R.string.GameOverMessage));
                    // The OK button gets a null listener here and its own click handler after
                    // show, so a failed ad or coin revive can change the option text and leave the
                    // dialog open.
                    mAlertDialogBuilder.setCancelable(false)
                            .setPositiveButton(getString(R.string.OK), null);

                    mAlertDialog = mAlertDialogBuilder.create();
                    mAlertDialog.setCanceledOnTouchOutside(false);
                    mAlertDialog.show();
                    // getButton returns the button only after show, which is why the handler is
                    // attached here.
                    mAlertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The same test as when the dialog was built decides how the radio
                            // buttons map to actions.
                            if(mFreeRevivalSwitch && mFreeRevivalCount > 0){
                                if(rb1.isChecked()){ // 부활선택
                                    // A free revive uses one of the two charges, reloads lives and
                                    // HP from preferences, turns a falling ball upward and
                                    // restarts the loop if it is stopped.
                                    mFreeRevivalCount--; // 부활 횟수 감소
                                    mDialogState = false; // 다이얼로그창 없어졌음
                                    mDeathOrGameOverSwitch = false;

                                    // 볼속도가 +(아래)일 경우 -(위)로 바꿈
                                    if(mBall.getSpeedY() > 0){
                                        mBall.setSpeedY(-mBall.getSpeedY());
                                    }

                                    mLife = mSP.getInt("Life", 1);
                                    mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                                    mHP = mSP.getInt("HP", 3);
                                    if(!mIsRunnable){ // 만약 다시실행될때 쓰레드가 다 멈춰있는 상태면
                                        gameStart(); // 쓰레드 재생성
                                    }
                                    mAlertDialog.cancel();
                                }else if(rb2.isChecked()){ // 다시시작
                                    HardBossStage2_SurfaceView.this.soundRelease();
                                    HardBossStage2_SurfaceView.this.musicStop();
                                    mAlertDialog.cancel();
                                    Intent intent = new Intent(HardBossStage2_SurfaceView.this, HardBossStage2_SurfaceView.class);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    HardBossStage2_SurfaceView.this.activityEnd();
                                }else if(rb3.isChecked()) { // 메인으로 이동
                                    HardBossStage2_SurfaceView.this.soundRelease();
                                    HardBossStage2_SurfaceView.this.musicStop();
                                    mAlertDialog.cancel();
                                    Intent intent = new Intent(HardBossStage2_SurfaceView.this, MainActivity.class);
                                    intent.putExtra("Intro", false);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    HardBossStage2_SurfaceView.this.activityEnd();
                                }
                            }else{
                                if(rb1.isChecked()){ // 광고시청 부활 선택
                                    // A loaded ad is shown and onRewarded finishes the revive;
                                    // otherwise the option text reports the failure, a new load
                                    // starts and the dialog stays open for another try.
                                    if(mRewardedVideoAd.isLoaded()){
                                        mRewardedVideoAd.show();
                                    }else{
                                        rb1.setText(getString(R.string.AdReviveFailMessage));// 광고 로드 실패
                                        HardBossStage2_SurfaceView.this.loadRewardedVideoAd(); // 다시로드
                                    }
                                }else if(rb2.isChecked()){ // 코인부활(-450) 선택
                                    // The 450 coins come off the in-memory count and reach
                                    // preferences at the next gameStop or activityEnd; with too
                                    // few coins the option text says so and the dialog stays open.
                                    if(mCoin >= 450){
                                        mCoin = mCoin - 450;
                                        mDialogState = false; // 다이얼로그창 없어졌음
                                        mDeathOrGameOverSwitch = false;

                                        // 볼속도가 +(아래)일 경우 -(위)로 바꿈
                                        if(mBall.getSpeedY() > 0){
                                            mBall.setSpeedY(-mBall.getSpeedY());
                                        }

                                        mLife = mSP.getInt("Life", 1);
                                        mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                                        mHP = mSP.getInt("HP", 3);

                                        if(!mIsRunnable){
                                            gameStart();
                                        }
                                        mAlertDialog.cancel();
                                    }else{
                                        rb2.setText(getString(R.string.CoinReviveFail)); // 코인부족
                                    }
                                }else if(rb3.isChecked()){ // 다시시작
                                    HardBossStage2_SurfaceView.this.soundRelease();
                                    HardBossStage2_SurfaceView.this.musicStop();
                                    mAlertDialog.cancel();
                                    Intent intent = new Intent(HardBossStage2_SurfaceView.this, HardBossStage2_SurfaceView.class);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    HardBossStage2_SurfaceView.this.activityEnd();
                                }else if(rb4.isChecked()) { // 메인으로 이동
                                    HardBossStage2_SurfaceView.this.soundRelease();
                                    HardBossStage2_SurfaceView.this.musicStop();
                                    mAlertDialog.cancel();
                                    Intent intent = new Intent(HardBossStage2_SurfaceView.this, MainActivity.class);
                                    intent.putExtra("Intro", false);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    HardBossStage2_SurfaceView.this.activityEnd();
                                }
                            }
                        }
                    });
                }
            });

        }

        // 러너블 뛰어준 상태에서 계속 공 위치정보 업데이트하는 메소드
        public void setBallLTRB(){
            // Copies the ball's edges into fields so each frame's checks use one set of values.
            mBallLeft = mBall.getLeft();
            mBallTop = mBall.getTop();
            mBallRight = mBall.getRight();
            mBallBottom = mBall.getBottom();
        }

        // 러너블 뛰어준 상태에서 계속 패드 위치정보 업데이트하는 메소드
        public void setPadLTRB(){
            // Copies the pad's edges, then, outside LengthUp, shifts the pad's band by a third of
            // the ball radius per frame while a move button is held. Example: radius 18 moves 6
            // pixels per frame, so the 108-pixel rise to the upper limit takes 18 frames.
            mPadLeft = mPad.getLeft();
            mPadTop = mPad.getTop();
            mPadRight = mPad.getRight();
            mPadBottom = mPad.getBottom();

            if(!mItemState.getItemState_LengthUp()) { // 길이업아이템 상태가 아닐 경우만 패드를 위아래로 이동한다.
                // The limit is tested against the top copied this frame, so the last step can pass
                // the limit by less than one step.
                if (mPadY_Location == 1 && mPadTop > mPadBasicTopLimit) { // 위치 1 : 위쪽 한계까지 위로 이동
                    mPadBasicTop = mPadBasicTop - mBallRadius / 3;  // 패드 이동 애니메이션 속도
                    mPadBasicBottom = mPadBasicBottom - mBallRadius / 3; // 패드 이동 애니메이션 속도

                    // 범위를 넘으면 조건에서 빠져 이동을 중단한다.
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                } else if (mPadY_Location == 2 && mPadBottom < mPadBasicBottomLimit) { // 위치 2 : 아래쪽 한계까지 아래로 이동
                    mPadBasicTop = mPadBasicTop + mBallRadius / 3;  // 패드 이동 애니메이션 속도
                    mPadBasicBottom = mPadBasicBottom + mBallRadius / 3; // 패드 이동 애니메이션 속도
                    // 범위를 넘으면 조건에서 빠져 이동을 중단한다.
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                }
            }
        }

        // 보스 LTRB 정보 수시로 업데이트
        public void setBossLTRB(){
            // Only the set of bounds the boss switch selects is refreshed; the other keeps its
            // last values.
            if(mBoss.getSwitch()){
                mBossLeft = mBoss.getLeft();
                mBossTop = mBoss.getTop();
                mBossRight = mBoss.getRight();
                mBossBottom = mBoss.getBottom();
            }else{
                mBossLeft_Left = mBossAttack3_Left.getLeft();
                mBossTop_Left = mBossAttack3_Left.getTop();
                mBossRight_Left = mBossAttack3_Left.getRight();
                mBossBottom_Left = mBossAttack3_Left.getBottom();

                mBossLeft_Right = mBossAttack3_Right.getLeft();
                mBossTop_Right = mBossAttack3_Right.getTop();
                mBossRight_Right = mBossAttack3_Right.getRight();
                mBossBottom_Right = mBossAttack3_Right.getBottom();

            }
        }



        /**
         * Reflects the ball only when it is past a wall and still heading toward it, so a ball
         * that overlaps a wall for two frames is not flipped back inward. There is no bottom wall:
         * a ball whose top falls 100 pixels below the screen costs a life.
         */
        public void checkWallCollision() {
            // 좌우 벽 충돌체크
            if (mBallLeft <= 0 && mBall.getSpeedX() <= 0 || mBallRight >= mScreenWidth && mBall.getSpeedX() >= 0)
                mBall.setSpeedX(-mBall.getSpeedX());

            // 위 벽 충돌처리
            if (mBallTop <= 0 && mBall.getSpeedY() < 0)
                mBall.setSpeedY(-mBall.getSpeedY());

            // 아래로 빠졌을 시
            if (mBallTop >= (mScreenHeight + 100)) {
                // Losing a ball: the life text updates on the UI thread, the loop pauses one
                // second while holding the lock, and the ball respawns at the centre, two thirds
                // of the way down, with both speeds reversed so a falling ball heads up.
                mLife--;
                HardBossStage2_SurfaceView.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                    }
                });
                // While the flag is false onResume and the dialogs see the loop as stopped; it is
                // set back after the wait only if no dialog opened and the activity did not go to
                // the background, otherwise the loop ends on its next pass.
                mIsRunnable = false;
                mDeathOrGameOverSwitch = true;
                if (mSound != null) {
                    mSound.ballDeathSound(mSoundEffect);
                }
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException ignored) {
                }
                if (!mDialogState && !mHomeSwitch) {
                    mIsRunnable = true;
                }

                mDeathOrGameOverSwitch = false;
                mBall.setX(mScreenWidth / 2);
                mBall.setY(mScreenHeight / 1.5f);
                mBall.setSpeedX(-mBall.getSpeedX());
                mBall.setSpeedY(-mBall.getSpeedY());
            }
        }

        /**
         * Bounces the ball when its bottom crossed the pad's top since the last frame and it
         * overlaps the pad horizontally; a bounce speeds the ball up vertically and pushes it
         * sideways when it lands near either end.
         */
        public void checkPadCollision() {
            // 패드 충돌체크
            int percent = 1;

            // The backward step is multiplied so a pad that moves into the ball still counts: 3
            // while the move buttons act, 10 during LengthUp, where the pad follows the finger
            // vertically.
            if (mItemState.getItemState_LengthUp())
                percent = 10;
            else if (mPadY_Location != 0)
                percent = 3;
            // Example: speed 8, ball bottom 505, pad top 500 gives 505 - 8 = 497, at most 500, a
            // hit. If the pad moved up 10 pixels into the ball the bottom is 515 and 515 - 8 = 507
            // misses, while the factor 3 gives 515 - 24 = 491 and hits.
            if (mBallBottom >= mPadTop && (mBallBottom - (mBall.getSpeedY() * percent)) <= mPadTop && mPadLeft <= mBallRight && mPadRight >= mBallLeft) {
                //공 튀김이펙트 생성
                boom1(mBall.getX(), mBallBottom, 5, 0, false);
                if (mSound != null)
                    mSound.padOrWallCollisionSound(mSoundEffect);
                // After reversing, the upward speed grows by a fifteenth of the radius per hit and
                // is clamped to one radius. Example: radius 30 adds 2 per hit, so -6 becomes -8.
                mBall.setSpeedY(-mBall.getSpeedY());
                if (mBall.getSpeedY() > -mBallRadius) {
                    mBall.setSpeedY(mBall.getSpeedY() - ((mBallRadius - (mBallRadius / 3)) / 10));
                } else if (mBall.getSpeedY() < -mBallRadius) {
                    mBall.setSpeedY(-mBallRadius);
                }
                // 패드 왼쪽 부분에 닿았다면
                // 공의 X스피드를 왼쪽으로 키우기 (최대 반지름의 1.5배)
                if (mPadLeft <= mBallRight && mPad.getLeftSpeedSet() >= mBall.getX()) {
                    // Landing left of the pad's left speed point pushes the ball left by a third
                    // of the radius per hit, clamped at 1.5 radii.
                    if (mBall.getSpeedX() > -mBallRadius * 1.5f) {
                        mBall.setSpeedX(mBall.getSpeedX() - (mBallRadius / 3));
                    } else if (mBall.getSpeedX() < -mBallRadius * 1.5f) {
                        mBall.setSpeedX(-mBallRadius * 1.5f);
                    }
                }
                // 패드 오른쪽 부분에 닿았다면
                // 공의 X스피드를 오른쪽으로 키우기 (최대 반지름의 1.5배)
                if (mPadRight >= mBallLeft && mPad.getRightSpeedSet() <= mBall.getX()) {
                    // The right end mirrors the left, pushing toward +1.5 radii.
                    if (mBall.getSpeedX() < mBallRadius * 1.5f) {
                        mBall.setSpeedX(mBall.getSpeedX() + (mBallRadius / 3));
                    } else if (mBall.getSpeedX() > mBallRadius * 1.5f) {
                        mBall.setSpeedX(mBallRadius * 1.5f);
                    }
                }
            }
        }

        // Bounces the ball off the boss (or off both halves when the boss is split) and triggers
        // the hit effect; with the meteor item the ball passes through and only explodes.
        public void checkBossCollision_Ball() {

            // Each edge test needs the ball to straddle that edge now and, one speed step earlier,
            // to have been outside it. Example for the bottom edge: top 395 and vertical speed -10
            // give 395 + 10 = 405, below a boss bottom of 400, so the ball came from below and
            // bounces.
            if (mBoss.getSwitch()) {
                if (!mItemState.getItemState_Meteor()) {
                    if ((mBallTop - mBall.getSpeedY()) > mBossBottom && mBallRight > mBossLeft && mBallLeft < mBossRight && mBallTop < mBossBottom && mBallBottom > mBossBottom) {
                        mBall.setSpeedY(-mBall.getSpeedY());

                        // With SizeUp active every boss hit uses the size-up damage instead of the
                        // ball damage.
                        if (!mItemState.getItemState_SizeUp()) {
                            boom1(mBall.getX(), mBallTop, 5, mBallDamage, true);
                        } else {
                            boom1(mBall.getX(), mBallTop, 5, mSizeUpDamage, true);
                        }

                    }

                    if ((mBallBottom - mBall.getSpeedY()) < mBossTop && mBallRight > mBossLeft && mBallLeft < mBossRight && mBallTop < mBossTop && mBallBottom > mBossTop) {
                        mBall.setSpeedY(-mBall.getSpeedY());

                        if (!mItemState.getItemState_SizeUp()) {
                            boom1(mBall.getX(), mBallBottom, 5, mBallDamage, true);
                        } else {
                            boom1(mBall.getX(), mBallBottom, 5, mSizeUpDamage, true);
                        }

                    }

                    if ((mBallRight - mBall.getSpeedX()) < mBossLeft && mBallRight > mBossLeft && mBallLeft < mBossLeft && mBallTop < mBossBottom && mBallBottom > mBossTop) {
                        mBall.setSpeedX(-mBall.getSpeedX());

                        if (!mItemState.getItemState_SizeUp()) {
                            boom1(mBallRight, mBall.getY(), 5, mBallDamage, true);
                        } else {
                            boom1(mBallRight, mBall.getY(), 5, mSizeUpDamage, true);
                        }

                    }

                    if ((mBallLeft - mBall.getSpeedX()) > mBossRight && mBallRight > mBossRight && mBallLeft < mBossRight && mBallTop < mBossBottom && mBallBottom > mBossTop) {
                        mBall.setSpeedX(-mBall.getSpeedX());

                        if (!mItemState.getItemState_SizeUp()) {
                            boom1(mBallLeft, mBall.getY(), 5, mBallDamage, true);
                        } else {
                            boom1(mBallLeft, mBall.getY(), 5, mSizeUpDamage, true);
                        }

                    }
                } else {
                    // With Meteor the ball does not bounce: any overlap, centre inside or an edge
                    // straddled, deals meteor damage through boom2_1 on every frame of overlap.
                    if (((mBall.getX() > mBossLeft && mBall.getX() < mBossRight && mBall.getY() > mBossTop && mBall.getY() < mBossBottom))
                            || (mBallRight > mBossLeft && mBallLeft < mBossRight && mBallTop < mBossBottom && mBallBottom > mBossBottom)
                            || (mBallRight > mBossLeft && mBallLeft < mBossRight && mBallTop < mBossTop && mBallBottom > mBossTop)
                            || (mBallRight > mBossLeft && mBallLeft < mBossLeft && mBallTop < mBossBottom && mBallBottom > mBossTop)
                            || (mBallRight > mBossRight && mBallLeft < mBossRight && mBallTop < mBossBottom && mBallBottom > mBossTop)) {
                        boom2_1(mBall.getX(), mBall.getY());
                    }
                }
            } else {
                // While the boss is split the same tests run once against each Attack3 part, so a
                // ball touching both parts can be hit by both in one frame.
                if (!mItemState.getItemState_Meteor()) {
                    if ((mBallTop - mBall.getSpeedY()) > mBossBottom_Left && mBallRight > mBossLeft_Left && mBallLeft < mBossRight_Left && mBallTop < mBossBottom_Left && mBallBottom > mBossBottom_Left) {
                        mBall.setSpeedY(-mBall.getSpeedY());

                        if (!mItemState.getItemState_SizeUp()) {
                            boom1(mBall.getX(), mBallTop, 5, mBallDamage, true);
                        } else {
                            boom1(mBall.getX(), mBallTop, 5, mSizeUpDamage, true);
                        }
                    }

                    if ((mBallBottom - mBall.getSpeedY()) < mBossTop_Left && mBallRight > mBossLeft_Left && mBallLeft < mBossRight_Left && mBallTop < mBossTop_Left && mBallBottom > mBossTop_Left) {
                        mBall.setSpeedY(-mBall.getSpeedY());

                        if (!mItemState.getItemState_SizeUp()) {
                            boom1(mBall.getX(), mBallBottom, 5, mBallDamage, true);
                        } else {
                            boom1(mBall.getX(), mBallBottom, 5, mSizeUpDamage, true);
                        }
                    }

                    if ((mBallRight - mBall.getSpeedX()) < mBossLeft_Left && mBallRight > mBossLeft_Left && mBallLeft < mBossLeft_Left && mBallTop < mBossBottom_Left && mBallBottom > mBossTop_Left) {
                        mBall.setSpeedX(-mBall.getSpeedX());

                        if (!mItemState.getItemState_SizeUp()) {
                            boom1(mBallRight, mBall.getY(), 5, mBallDamage, true);
                        } else {
                            boom1(mBallRight, mBall.getY(), 5, mSizeUpDamage, true);
                        }
                    }

                    if ((mBallLeft - mBall.getSpeedX()) > mBossRight_Left && mBallRight > mBossRight_Left && mBallLeft < mBossRight_Left && mBallTop < mBossBottom_Left && mBallBottom > mBossTop_Left) {
                        mBall.setSpeedX(-mBall.getSpeedX());

                        if (!mItemState.getItemState_SizeUp()) {
                            boom1(mBallLeft, mBall.getY(), 5, mBallDamage, true);
                        } else {
                            boom1(mBallLeft, mBall.getY(), 5, mSizeUpDamage, true);
                        }
                    }
                } else {
                    if (((mBall.getX() > mBossLeft_Left && mBall.getX() < mBossRight_Left && mBall.getY() > mBossTop_Left && mBall.getY() < mBossBottom_Left))
                            || (mBallRight > mBossLeft_Left && mBallLeft < mBossRight_Left && mBallTop < mBossBottom_Left && mBallBottom > mBossBottom_Left)
                            || (mBallRight > mBossLeft_Left && mBallLeft < mBossRight_Left && mBallTop < mBossTop_Left && mBallBottom > mBossTop_Left)
                            || (mBallRight > mBossLeft_Left && mBallLeft < mBossLeft_Left && mBallTop < mBossBottom_Left && mBallBottom > mBossTop_Left)
                            || (mBallRight > mBossRight_Left && mBallLeft < mBossRight_Left && mBallTop < mBossBottom_Left && mBallBottom > mBossTop_Left)) {
                        boom2_1(mBall.getX(), mBall.getY());
                    }
                }

                if (!mItemState.getItemState_Meteor()) {
                    if ((mBallTop - mBall.getSpeedY()) > mBossBottom_Right && mBallRight > mBossLeft_Right && mBallLeft < mBossRight_Right && mBallTop < mBossBottom_Right && mBallBottom > mBossBottom_Right) {
                        mBall.setSpeedY(-mBall.getSpeedY());

                        if (!mItemState.getItemState_SizeUp()) {
                            boom1(mBall.getX(), mBallTop, 5, mBallDamage, true);
                        } else {
                            boom1(mBall.getX(), mBallTop, 5, mSizeUpDamage, true);
                        }
                    }

                    if ((mBallBottom - mBall.getSpeedY()) < mBossTop_Right && mBallRight > mBossLeft_Right && mBallLeft < mBossRight_Right && mBallTop < mBossTop_Right && mBallBottom > mBossTop_Right) {
                        mBall.setSpeedY(-mBall.getSpeedY());

                        if (!mItemState.getItemState_SizeUp()) {
                            boom1(mBall.getX(), mBallBottom, 5, mBallDamage, true);
                        } else {
                            boom1(mBall.getX(), mBallBottom, 5, mSizeUpDamage, true);
                        }
                    }

                    if ((mBallRight - mBall.getSpeedX()) < mBossLeft_Right && mBallRight > mBossLeft_Right && mBallLeft < mBossLeft_Right && mBallTop < mBossBottom_Right && mBallBottom > mBossTop_Right) {
                        mBall.setSpeedX(-mBall.getSpeedX());

                        if (!mItemState.getItemState_SizeUp()) {
                            boom1(mBallRight, mBall.getY(), 5, mBallDamage, true);
                        } else {
                            boom1(mBallRight, mBall.getY(), 5, mSizeUpDamage, true);
                        }
                    }

                    if ((mBallLeft - mBall.getSpeedX()) > mBossRight_Right && mBallRight > mBossRight_Right && mBallLeft < mBossRight_Right && mBallTop < mBossBottom_Right && mBallBottom > mBossTop_Right) {
                        mBall.setSpeedX(-mBall.getSpeedX());

                        if (!mItemState.getItemState_SizeUp()) {
                            boom1(mBallLeft, mBall.getY(), 5, mBallDamage, true);
                        } else {
                            boom1(mBallLeft, mBall.getY(), 5, mSizeUpDamage, true);
                        }
                    }
                } else {
                    if (((mBall.getX() > mBossLeft_Right && mBall.getX() < mBossRight_Right && mBall.getY() > mBossTop_Right && mBall.getY() < mBossBottom_Right))
                            || (mBallRight > mBossLeft_Right && mBallLeft < mBossRight_Right && mBallTop < mBossBottom_Right && mBallBottom > mBossBottom_Right)
                            || (mBallRight > mBossLeft_Right && mBallLeft < mBossRight_Right && mBallTop < mBossTop_Right && mBallBottom > mBossTop_Right)
                            || (mBallRight > mBossLeft_Right && mBallLeft < mBossLeft_Right && mBallTop < mBossBottom_Right && mBallBottom > mBossTop_Right)
                            || (mBallRight > mBossRight_Right && mBallLeft < mBossRight_Right && mBallTop < mBossBottom_Right && mBallBottom > mBossTop_Right)) {
                        boom2_1(mBall.getX(), mBall.getY());
                    }
                }
            }
        }


        /**
         * Arrows that overlap a boss edge deal arrow damage and are switched off; there is no
         * previous-position test. When the boss is split both parts are tested.
         */
        public void checkBossCollision_Arrow() {
            if (mBoss.getSwitch()) {
                for (Arrow val : mArrow) {
                    if (val.getItemState_ArrowFire()) {
                        // bottom, top, left and right edges of the boss
                        if (val.getRight() > mBossLeft && val.getLeft() < mBossRight
                                && val.getTop() < mBossBottom &&
                                val.getBottom() > mBossBottom) {
                            boom1(val.getX(), val.getTop(), 5, mArrowDamage, true);
                            val.setItemState_ArrowFire(false);
                        }
                        if (val.getRight() > mBossLeft && val.getLeft() < mBossRight
                                && val.getTop() < mBossTop &&
                                val.getBottom() > mBossTop) {
                            boom1(val.getX(), val.getBottom(), 5, mArrowDamage, true);
                            val.setItemState_ArrowFire(false);
                        }
                        if (val.getRight() > mBossLeft && val.getLeft() < mBossLeft
                                 && val.getTop() < mBossBottom &&
                                val.getBottom() > mBossTop) {
                            boom1(val.getRight(), val.getY(), 5, mArrowDamage, true);
                            val.setItemState_ArrowFire(false);
                        }
                        if (val.getRight() > mBossRight && val.getLeft() < mBossRight
                                && val.getTop() < mBossBottom &&
                                val.getBottom() > mBossTop) {
                            boom1(val.getLeft(), val.getY(), 5, mArrowDamage, true);
                            val.setItemState_ArrowFire(false);
                        }
                    }
                }
            } else {
                for (Arrow val : mArrow) {
                    if (val.getItemState_ArrowFire()) {


                        if (val.getRight() > mBossLeft_Left && val.getLeft() < mBossRight_Left
                                && val.getTop() < mBossBottom_Left &&
                                val.getBottom() > mBossBottom_Left) {
                            boom1(val.getX(), val.getTop(), 5, mArrowDamage, true);
                            val.setItemState_ArrowFire(false);
                        }
                        if (val.getRight() > mBossLeft_Left && val.getLeft() < mBossRight_Left
                                && val.getTop() < mBossTop_Left &&
                                val.getBottom() > mBossTop_Left) {
                            boom1(val.getX(), val.getBottom(), 5, mArrowDamage, true);
                            val.setItemState_ArrowFire(false);
                        }
                        if (val.getRight() > mBossLeft_Left && val.getLeft() < mBossLeft_Left
                                && val.getTop() < mBossBottom_Left &&
                                val.getBottom() > mBossTop_Left) {
                            boom1(val.getRight(), val.getY(), 5, mArrowDamage, true);
                            val.setItemState_ArrowFire(false);
                        }
                        if (val.getRight() > mBossRight_Left && val.getLeft() < mBossRight_Left
                                && val.getTop() < mBossBottom_Left &&
                                val.getBottom() > mBossTop_Left) {
                            boom1(val.getLeft(), val.getY(), 5, mArrowDamage, true);
                            val.setItemState_ArrowFire(false);
                        }


                        if (val.getRight() > mBossLeft_Right && val.getLeft() < mBossRight_Right
                                && val.getTop() < mBossBottom_Right &&
                                val.getBottom() > mBossBottom_Right) {
                            boom1(val.getX(), val.getTop(), 5, mArrowDamage, true);
                            val.setItemState_ArrowFire(false);
                        }
                        if (val.getRight() > mBossLeft_Right && val.getLeft() < mBossRight_Right
                                && val.getTop() < mBossTop_Right &&
                                val.getBottom() > mBossTop_Right) {
                            boom1(val.getX(), val.getBottom(), 5, mArrowDamage, true);
                            val.setItemState_ArrowFire(false);
                        }
                        if (val.getRight() > mBossLeft_Right && val.getLeft() < mBossLeft_Right
                                && val.getTop() < mBossBottom_Right &&
                                val.getBottom() > mBossTop_Right) {
                            boom1(val.getRight(), val.getY(), 5, mArrowDamage, true);
                            val.setItemState_ArrowFire(false);
                        }
                        if (val.getRight() > mBossRight_Right && val.getLeft() < mBossRight_Right
                                && val.getTop() < mBossBottom_Right &&
                                val.getBottom() > mBossTop_Right) {
                            boom1(val.getLeft(), val.getY(), 5, mArrowDamage, true);
                            val.setItemState_ArrowFire(false);
                        }
                    }


                }
            }
        }
        /**
         * Same overlap tests as arrows, for Skill 1 projectiles with Skill 1 damage; a projectile
         * is switched off when it hits.
         */
        public void checkBossCollision_Skill1() {
            if (mBoss.getSwitch()) {
                for (Skill1 val : mSkill1) {
                    if (val.getSwitch()) {
                        // bottom, top, left and right edges of the boss
                        if (val.getRight() > mBossLeft && val.getLeft() < mBossRight
                                && val.getTop() < mBossBottom &&
                                val.getBottom() > mBossBottom) {
                            boom1(val.getX(), val.getTop(), 5, mSkill1_Damage, true);
                            val.setSwitch(false);
                        }
                        if (val.getRight() > mBossLeft && val.getLeft() < mBossRight
                                && val.getTop() < mBossTop &&
                                val.getBottom() > mBossTop) {
                            boom1(val.getX(), val.getBottom(), 5, mSkill1_Damage, true);
                            val.setSwitch(false);
                        }
                        if (val.getRight() > mBossLeft && val.getLeft() < mBossLeft
                                && val.getTop() < mBossBottom &&
                                val.getBottom() > mBossTop) {
                            boom1(val.getRight(), val.getY(), 5, mSkill1_Damage, true);
                            val.setSwitch(false);
                        }
                        if (val.getRight() > mBossRight && val.getLeft() < mBossRight
                                && val.getTop() < mBossBottom &&
                                val.getBottom() > mBossTop) {
                            boom1(val.getLeft(), val.getY(), 5, mSkill1_Damage, true);
                            val.setSwitch(false);
                        }
                    }
                }
            } else {
                for (Skill1 val : mSkill1) {
                    if (val.getSwitch()) {


                        if (val.getRight() > mBossLeft_Left && val.getLeft() < mBossRight_Left
                                && val.getTop() < mBossBottom_Left &&
                                val.getBottom() > mBossBottom_Left) {
                            boom1(val.getX(), val.getTop(), 5, mSkill1_Damage, true);
                            val.setSwitch(false);
                        }
                        if (val.getRight() > mBossLeft_Left && val.getLeft() < mBossRight_Left
                                && val.getTop() < mBossTop_Left &&
                                val.getBottom() > mBossTop_Left) {
                            boom1(val.getX(), val.getBottom(), 5, mSkill1_Damage, true);
                            val.setSwitch(false);
                        }
                        if (val.getRight() > mBossLeft_Left && val.getLeft() < mBossLeft_Left
                                && val.getTop() < mBossBottom_Left &&
                                val.getBottom() > mBossTop_Left) {
                            boom1(val.getRight(), val.getY(), 5, mSkill1_Damage, true);
                            val.setSwitch(false);
                        }
                        if (val.getRight() > mBossRight_Left && val.getLeft() < mBossRight_Left
                                && val.getTop() < mBossBottom_Left &&
                                val.getBottom() > mBossTop_Left) {
                            boom1(val.getLeft(), val.getY(), 5, mSkill1_Damage, true);
                            val.setSwitch(false);
                        }


                        if (val.getRight() > mBossLeft_Right && val.getLeft() < mBossRight_Right
                                && val.getTop() < mBossBottom_Right &&
                                val.getBottom() > mBossBottom_Right) {
                            boom1(val.getX(), val.getTop(), 5, mSkill1_Damage, true);
                            val.setSwitch(false);
                        }
                        if (val.getRight() > mBossLeft_Right && val.getLeft() < mBossRight_Right
                                && val.getTop() < mBossTop_Right &&
                                val.getBottom() > mBossTop_Right) {
                            boom1(val.getX(), val.getBottom(), 5, mSkill1_Damage, true);
                            val.setSwitch(false);
                        }
                        if (val.getRight() > mBossLeft_Right && val.getLeft() < mBossLeft_Right
                                && val.getTop() < mBossBottom_Right &&
                                val.getBottom() > mBossTop_Right) {
                            boom1(val.getRight(), val.getY(), 5, mSkill1_Damage, true);
                            val.setSwitch(false);
                        }
                        if (val.getRight() > mBossRight_Right && val.getLeft() < mBossRight_Right
                                && val.getTop() < mBossBottom_Right &&
                                val.getBottom() > mBossTop_Right) {
                            boom1(val.getLeft(), val.getY(), 5, mSkill1_Damage, true);
                            val.setSwitch(false);
                        }
                    }


                }
            }
        }


        /**
         * Runs every frame of Skill 2. The first frame the flying pad overlaps the boss plays a
         * sound, bursts the pad particles, stops the rise and deals Skill 2 damage once. Later
         * frames count active particles, and when none are left the pad returns to its saved band
         * and skill2_End resumes play.
         */
        public void checkBossCollision_Skill2() {

            if (mBoss.getSwitch()) {

                if ((mPadRight > mBossLeft && mPadLeft < mBossRight && mPadTop < mBossBottom && mPadBottom > mBossBottom) ||
                        (mPadRight > mBossLeft && mPadLeft < mBossRight && mPadTop < mBossTop && mPadBottom > mBossTop) ||
                        (mPadRight > mBossLeft && mPadLeft < mBossLeft && mPadTop < mBossBottom && mPadBottom > mBossTop) ||
                        (mPadRight > mBossRight && mPadLeft < mBossRight && mPadTop < mBossBottom && mPadBottom > mBossTop) ||
                        (mPad.getX() > mBossLeft && mPad.getX() < mBossRight && mPad.getY() > mBossTop && mPad.getY() < mBossBottom)) {

                    if (mSkill2_BossCollisionSwitch != true) {

                        if (mSound != null) {
                            mSound.skill2_CollisionSound(mSoundEffect);
                        }

                        boom3_Pad(mPad.getX(), mPadTop);

                        mSkill2_Speed = 0;

                        mBossHP_Num -= mSkill2_Damage;

                        mSkill2_BossCollisionSwitch = true;
                    }

                    // skill 2 ends once no pad explosion is still active
                    int BoomCount = 0;

                    // The pad's landing waits for the burst from boom3_Pad to finish.
                    for (Boom1 mBoom4 : mBoom4_Pad) {

                        if (mBoom4.getCollisionCheck()) {

                            BoomCount++;
                        }
                    }

                    if (BoomCount == 0) {

                        mSkill2_BossCollisionSwitch = false;

                        mSkill2_Switch = false;

                        mPad.setTopBottom(mPad.getTopBackup(), mPad.getBottomBackup());

                        HardBossStage2_SurfaceView.this.skill2_End();
                    }
                }
            } else {

                if ((mPadRight > mBossLeft_Left && mPadLeft < mBossRight_Left && mPadTop < mBossBottom_Left && mPadBottom > mBossBottom_Left) ||
                        (mPadRight > mBossLeft_Left && mPadLeft < mBossRight_Left && mPadTop < mBossTop_Left && mPadBottom > mBossTop_Left) ||
                        (mPadRight > mBossLeft_Left && mPadLeft < mBossLeft_Left && mPadTop < mBossBottom_Left && mPadBottom > mBossTop_Left) ||
                        (mPadRight > mBossRight_Left && mPadLeft < mBossRight_Left && mPadTop < mBossBottom_Left && mPadBottom > mBossTop_Left) ||
                        (mPad.getX() > mBossLeft_Left && mPad.getX() < mBossRight_Left && mPad.getY() > mBossTop_Left && mPad.getY() < mBossBottom_Left)) {

                    if (mSkill2_BossCollisionSwitch != true) {

                        if (mSound != null) {
                            mSound.skill2_CollisionSound(mSoundEffect);
                        }

                        boom3_Pad(mPad.getX(), mPadTop);

                        mSkill2_Speed = 0;

                        mBossHP_Num -= mSkill2_Damage;

                        mSkill2_BossCollisionSwitch = true;
                    }

                    int BoomCount = 0;

                    for (Boom1 mBoom4 : mBoom4_Pad) {

                        if (mBoom4.getCollisionCheck()) {

                            BoomCount++;
                        }
                    }

                    if (BoomCount == 0) {

                        mSkill2_BossCollisionSwitch = false;

                        mSkill2_Switch = false;

                        mPad.setTopBottom(mPad.getTopBackup(), mPad.getBottomBackup());

                        HardBossStage2_SurfaceView.this.skill2_End();
                    }
                }

                // The right part gets the same check as the left, so a pad touching both parts is
                // tested against both.
                if ((mPadRight > mBossLeft_Right && mPadLeft < mBossRight_Right && mPadTop < mBossBottom_Right && mPadBottom > mBossBottom_Right) ||
                        (mPadRight > mBossLeft_Right && mPadLeft < mBossRight_Right && mPadTop < mBossTop_Right && mPadBottom > mBossTop_Right) ||
                        (mPadRight > mBossLeft_Right && mPadLeft < mBossLeft_Right && mPadTop < mBossBottom_Right && mPadBottom > mBossTop_Right) ||
                        (mPadRight > mBossRight_Right && mPadLeft < mBossRight_Right && mPadTop < mBossBottom_Right && mPadBottom > mBossTop_Right) ||
                        (mPad.getX() > mBossLeft_Right && mPad.getX() < mBossRight_Right && mPad.getY() > mBossTop_Right && mPad.getY() < mBossBottom_Right)) {

                    if (mSkill2_BossCollisionSwitch != true) {

                        if (mSound != null) {
                            mSound.skill2_CollisionSound(mSoundEffect);
                        }

                        boom3_Pad(mPad.getX(), mPadTop);

                        mSkill2_Speed = 0;

                        mBossHP_Num -= mSkill2_Damage;

                        mSkill2_BossCollisionSwitch = true;
                    }

                    int BoomCount = 0;

                    for (Boom1 mBoom4 : mBoom4_Pad) {

                        if (mBoom4.getCollisionCheck()) {

                            BoomCount++;
                        }
                    }

                    if (BoomCount == 0) {

                        mSkill2_BossCollisionSwitch = false;

                        mSkill2_Switch = false;

                        mPad.setTopBottom(mPad.getTopBackup(), mPad.getBottomBackup());

                        HardBossStage2_SurfaceView.this.skill2_End();
                    }
                }
            }
        }

        public void checkBossAttack1_Collision() {


            for ( HardBoss2_Attack1 mBossAttack1 : mBossAttack1 ) {

                // Hits use the distance between centres, not edges. Example: radius 20 makes any
                // shot within 60 pixels of the pad centre a hit, costing 3 HP and removing the
                // shot.
                float Boss_BallDX = mPad.getX() - mBossAttack1.getX();
                float Boss_BallDY = mPad.getY() - mBossAttack1.getY();
                float Boss_BallDistance = (float) Math.sqrt((Boss_BallDX * Boss_BallDX + Boss_BallDY * Boss_BallDY));

                if (mBossAttack1.getSwitch() && (mBallRadius * 3 > Boss_BallDistance)) {

                    mHP -= 3;
                    mPad.setAlphaSwitch( true );
                    mPad.setAlphaIndex123(0);
                    boom2_2( mPad.getX(), mPad.getY() );
                    mBossAttack1.setSwitch(false);

                }
            }
        }

        public void checkBossAttack2_Collision() {


            for (HardBoss2_Attack2 mBossAttack2 : mBossAttack2_Left) {

                float Boss_BallDX = mPad.getX() - mBossAttack2.getX();
                float Boss_BallDY = mPad.getY() - mBossAttack2.getY();
                float Boss_BallDistance = (float) Math.sqrt((Boss_BallDX * Boss_BallDX + Boss_BallDY * Boss_BallDY));

                // Attack2 uses a 2.5-radius circle, 50 pixels for radius 20, also costing 3 HP per
                // shot.
                if (mBossAttack2.getSwitch() && (mBallRadius * 2.5 > Boss_BallDistance)) {

                    mHP -= 3;
                    mPad.setAlphaSwitch( true );
                    mPad.setAlphaIndex123(0);
                    boom2_2( mPad.getX(), mPad.getY() );
                    mBossAttack2.setSwitch(false);

                }
            }

            for (HardBoss2_Attack2 mBossAttack2 : mBossAttack2_Right) {

                float Boss_BallDX = mPad.getX() - mBossAttack2.getX();
                float Boss_BallDY = mPad.getY() - mBossAttack2.getY();
                float Boss_BallDistance = (float) Math.sqrt((Boss_BallDX * Boss_BallDX + Boss_BallDY * Boss_BallDY));

                if (mBossAttack2.getSwitch() && (mBallRadius * 2.5 > Boss_BallDistance)) {

                    mHP -= 3;
                    mPad.setAlphaSwitch( true );
                    mPad.setAlphaIndex123(0);
                    boom2_2( mPad.getX(), mPad.getY() );
                    mBossAttack2.setSwitch(false);

                }
            }
        }

        public void checkBossAttack3_LeftCollision() {

            // Each part of the falling piece has two rectangles tested against the pad's hit-point
            // span; nothing is switched off on a hit, so every frame of overlap costs 1 HP, and 30
            // frames of contact cost 30.
            if (mBossAttack3_Left.getSwitch() && mPad.getTop() <= mBossAttack3_Left.getAttackBottom_Left() && mPad.getBottom() >= mBossAttack3_Left.getAttackTop_Left() && mBossAttack3_Left.getAttackRight_Left() >= mPad.getLeftHitPoint() && mBossAttack3_Left.getAttackLeft_Left() <= mPad.getRightHitPoint()) {

                mHP -= 1;
                mPad.setAlphaSwitch( true );
                mPad.setAlphaIndex123(0);
                boom2_2( mPad.getX(), mPad.getY() );
            }

            if (mBossAttack3_Left.getSwitch() && mPad.getTop() <= mBossAttack3_Left.getAttackBottom_Right() && mPad.getBottom() >= mBossAttack3_Left.getAttackTop_Right() && mBossAttack3_Left.getAttackRight_Right() >= mPad.getLeftHitPoint() && mBossAttack3_Left.getAttackLeft_Right() <= mPad.getRightHitPoint()) {

                mHP -= 1;
                mPad.setAlphaSwitch( true );
                mPad.setAlphaIndex123(0);
                boom2_2( mPad.getX(), mPad.getY() );
            }
        }


        /**
         * Activity that holds the boss-stage state. The inner GameView reads and changes these fields
         * directly.
         */
        //Attack3 - 패드 충돌 검사
        public void checkBossAttack3_RightCollision() {
            //왼쪽
            if(mBossAttack3_Right.getSwitch()) {
                // Same two tests for the right part of the piece, again 1 HP per frame of overlap.
                if (mPad.getTop() <= mBossAttack3_Right.getAttackBottom_Left() && mPad.getBottom() >= mBossAttack3_Right.getAttackTop_Left()) {

                    if (mBossAttack3_Right.getAttackRight_Left() >= mPad.getLeftHitPoint() && mBossAttack3_Right.getAttackLeft_Left() <= mPad.getRightHitPoint()) {

                        //Boom
                        mHP--;
                        mPad.setAlphaSwitch(true);
                        mPad.setAlphaIndex123(0);
                        boom2_2(mPad.getX(), mPad.getY());
                    }
                }
            }

            //오른쪽
            if(mBossAttack3_Right.getSwitch()) {
                if (mPad.getTop() <= mBossAttack3_Right.getAttackBottom_Right() && mPad.getBottom() >= mBossAttack3_Right.getAttackTop_Right()) {

                    if (mBossAttack3_Right.getAttackRight_Right() >= mPad.getLeftHitPoint() && mBossAttack3_Right.getAttackLeft_Right() <= mPad.getRightHitPoint()) {

                        //Boom
                        mHP--;
                        mPad.setAlphaSwitch(true);
                        mPad.setAlphaIndex123(0);
                        boom2_2(mPad.getX(), mPad.getY());
                    }
                }
            }
        }

        //그리기+폭발 그리기
        public void boom1(float x, float y, int direction, int bossPower, boolean checkTrigger){
            // With checkTrigger the boss loses bossPower HP, a hit sound plays and a drop is
            // rolled; pad bounces pass false and make sparks only.
            if(checkTrigger){
                mBossHP_Num -= bossPower;
                if(mSound != null) mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                setItemPercent(x, y);
            }

            // Up to 15 free spark slots are used; if fewer are free, fewer sparks appear.
            int num = 0;
            for(Boom1 select : mBoom1) {
                if (!select.getCollisionCheck()) {
                    select.setLocationAndSpeedXY(x, y);
                    select.setDirection(direction);
                    select.setCollisionCheck(true);
                    num++;
                }
                if(num >= 15) {
                    break;
                }
            }
        }

        //메테오
        public void boom2_1(float x, float y) {
            // Damage and a drop roll happen on every call, the sound only when the counter is 0,
            // and one explosion takes the first free slot.
            mBossHP_Num -= mMeteorDamage;
            if(mMeteorBoomCount == 0 && mSound != null) {             //mMeteorBoomCount == 0
                mSound.meteorHitSound(mRan.nextInt(2), mSoundEffect);
            }
            setItemPercent(x, y);
            //Boom2
            for(Boom2 select : mBoom2) {
                if(!select.getCollisionCheck()) {
                    select.setXY(x, y);
                    select.setCollisionCheck(true);
                    break;
                }
            }
            mMeteorBoomCount++;
            if(mMeteorBoomCount >= 10) {
                mMeteorBoomCount = 0;
            }
        }
        //패드 피격
        public void boom2_2(float x, float y) {
            // Plays the pad-hit sound and starts one flash from the first free of the 10 slots; if
            // none are free only the sound plays.
            if(mSound != null) {
                mSound.padHitSound(mSoundEffect);
            }

            for(Boom2 select : mBoom3) {
                if(!select.getCollisionCheck()) {
                    select.setXY(x, y);
                    select.setCollisionCheck(true);
                    break;
                }
            }
        }
        //코인 등장 + 폭발
        public void boom2_3(float x, float y) {
            // Coin roll out of 100: 0 to 7 drops item 3, 8 to 37 item 1, 38 to 69 item 2, and 70
            // to 99 nothing, a 30 percent chance.
            int itemPercent = mRan.nextInt(100);
            if(itemPercent <= 7) {
                itemLocationSet(x, y, 3);
            }
            else if(itemPercent >= 8 && itemPercent <= 37) {
                itemLocationSet(x, y, 1);
            }
            else if(itemPercent >= 38 && itemPercent <= 69) {
                itemLocationSet(x, y, 2);
            }

            //Boom2
            for(Boom2 select : mBoom2) {
                if(!select.getCollisionCheck()) {
                    select.setXY(x, y);
                    select.setCollisionCheck(true);
                    break;
                }
            }
        }

        //패드의 터지는 부분 그리기
        public void boom3_Pad(float x, float y) {
            // Unlike the other effects this fills every free slot, up to 100 particles, each with
            // a random direction from 1 to 5.
            for(Boom1 select : mBoom4_Pad) {
                if(!select.getCollisionCheck()) {
                    select.setLocationAndSpeedXY(x, y);
                    select.setDirection(mRan.nextInt(5) + 1);
                    select.setCollisionCheck(true);
                }
            }
        }

        //폭발시 랜덤으로 아이템 등장
        public void setItemPercent(float x, float y) {
            // Rolls 0 up to mItemPercent minus 1, so mItemPercent must be above 0. Rolls 5, 10,
            // 15, 20 and 25 each drop one power item, 4 to 8. Other rolls below 100 go on to the
            // coin roll. Example with 70: each power item is a 1 in 70 chance and 65 of 70 rolls
            // reach the coin roll; with Meteor's 300, 200 of 300 rolls drop nothing.
            int percent = mRan.nextInt(mItemPercent);

            switch(percent) {
                case 5:
                    itemLocationSet(x, y, 4);
                return;
                case 10:
                    itemLocationSet(x, y, 5);
                return;
                case 15:
                    itemLocationSet(x, y, 6);
                return;
                case 20:
                    itemLocationSet(x, y, 7);
                return;
                case 25:
                    itemLocationSet(x, y, 8);
                return;
            }

            //코인
            if(percent >= 100) {
                return;
            }
            int CoinPercent = mRan.nextInt(100);
            if(CoinPercent <= 7) {
                itemLocationSet(x, y, 3);
            }
            else if(CoinPercent >= 8 && CoinPercent <= 37) {
                itemLocationSet(x, y, 1);
            }
            else if(CoinPercent >= 38 && CoinPercent <= 69) {
                itemLocationSet(x, y, 2);
            }

        }

        //아이템 그리기
        public void itemLocationSet(float x, float y, int num) {
            // Uses the first free item slot; when all 50 are on screen the drop is lost.
            for(ItemDraw select : mItemDraw) {
                if(!select.getDrawCheck()) {
                    select.setItemNumber(num);
                    select.setXY(x, y);
                    select.setDrawCheck(true);
                    break;
                }
            }
        }

        //콜리젼
        public void checkItemCollision() {

            // Tolerance factor for the catch test, chosen like the pad bounce: 10 during LengthUp,
            // 3 while the pad moves by button, 1 otherwise.
            int index_LengthUp = 0;

            if(mItemState.getItemState_LengthUp()) {
                index_LengthUp = 10;
            }else {
                if (mPadY_Location != 0) index_LengthUp = 3;
                else index_LengthUp = 1;
            }

            for (ItemDraw select : mItemDraw) {

                // Without Magnet an item is caught when its bottom crossed the pad's top since the
                // last frame and it overlaps the pad horizontally.
                if (!mItemState.getItemState_Magnet()) {
                    if (select.getDrawCheck() && select.getBottom() >= mPadTop                                  //위로 바운드
                            && select.getBottom() - (select.getSpeedY() * (float) index_LengthUp) <= mPadTop) {
                        if (select.getRight() >= mPadLeft && select.getLeft() <= mPadRight) {                 //옆으로 바운드

                            // Coins add 1, 5 or 10; each power item adds 10 seconds to its timer,
                            // so two Meteor pickups give 20 seconds.
                            switch (select.getItemNumber()) {
                            case 1:         // 코인
                                mCoin += 1;                 //코인
                                break;
                            case 2:         // 코인
                                mCoin += 5;                 //코인
                                break;
                            case 3:         // 코인
                                mCoin += 10;                 //코인
                                break;

                            case 4:         // 메테오
                                mItemTimer_Meteor += 10;
                                break;
                            case 5:         //확장
                                mItemTimer_SizeUp += 10;

                                //점프
                                mBall.setY(mBall.getY() - (mBallRadius * 3));

                                break;
                            case 6:         // 자석
                                mItemTimer_Magnet += 10;
                    
                                break;

                            case 7:         // 길이
                                mItemTimer_LengthUp += 10;
                               
                                break;

                            case 8:         // 아로우
                                mItemTimer_ArrowFire += 10;
                               
                                break;
                            }

                            HardBossStage2_SurfaceView.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mItemText_Meteor.setText(String.valueOf(mItemTimer_Meteor));
                                    mItemText_SizeUp.setText(String.valueOf(mItemTimer_SizeUp));
                                    mItemText_Magnet.setText(String.valueOf(mItemTimer_Magnet));
                                    mItemText_LengthUp.setText(String.valueOf(mItemTimer_LengthUp));
                                    mItemText_ArrowFire.setText(String.valueOf(mItemTimer_ArrowFire));

                                }
                            });

                            // Freeing the slot lets itemLocationSet reuse it; items 1 to 3 play
                            // the coin sound, the rest the item sound.
                            select.setDrawCheck(false);
                            if (mSound != null) {
                                if (select.getItemNumber() <= 3) {             //코인일 경우 소음 다르게 하기
                                    mSound.itemEatSound(1, mSoundEffect);
                                } else {
                                    mSound.itemEatSound(0, mSoundEffect);
                                }
                            }
                        }
                    }
                }


                //자석에 붙은 경우 (Pad에 붙는 걸로)
                else {
                    // With Magnet an item is caught once the pad's centre is within 3 radii of it
                    // on both axes, with the same effects as above.
                    if (select.getDrawCheck()) {

                        if (mPad.getX() <= (select.getX() + (mBallRadius * 3)) && mPad.getX() >= (select.getX() - (mBallRadius * 3))) {

                            if (mPad.getY() <= (select.getY() + (mBallRadius * 3)) && mPad.getY() >= (select.getY() - (mBallRadius * 3))) {
                                switch (select.getItemNumber()) {
                                    case 1:         // 코인
                                        mCoin += 1;                 //코인
                                        break;
                                    case 2:         // 코인
                                        mCoin += 5;                 //코인
                                        break;
                                    case 3:         // 코인
                                        mCoin += 10;                 //코인
                                        break;

                                    case 4:         // 메테오
                                        mItemTimer_Meteor += 10;
                                       
                                        break;
                                    case 5:         //확장
                                        mItemTimer_SizeUp += 10;

                                        //점프
                                        mBall.setY(mBall.getY() - (mBallRadius * 3));

                                        break;
                                    case 6:         // 자석
                                        mItemTimer_Magnet += 10;
                                       
                                        break;

                                    case 7:         // 길이
                                        mItemTimer_LengthUp += 10;
                                       
                                        break;

                                    case 8:         // 아로우
                                        mItemTimer_ArrowFire += 10;
                                       
                                        break;
                                }

                                HardBossStage2_SurfaceView.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mItemText_Meteor.setText(String.valueOf(mItemTimer_Meteor));
                                        mItemText_SizeUp.setText(String.valueOf(mItemTimer_SizeUp));
                                        mItemText_Magnet.setText(String.valueOf(mItemTimer_Magnet));
                                        mItemText_LengthUp.setText(String.valueOf(mItemTimer_LengthUp));
                                        mItemText_ArrowFire.setText(String.valueOf(mItemTimer_ArrowFire));

                                    }
                                });

                                select.setDrawCheck(false);
                                if (mSound != null) {
                                    if (select.getItemNumber() <= 3) {             //코인일 경우 소음 다르게 하기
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

        /**
         * Applies each item's effect once when its timer becomes positive and undoes it once when
         * the timer reaches 0; the ItemState flags record what is applied so nothing is reapplied
         * every frame.
         */
        public void itemState_ShowAndApply() {
            if(mItemTimer_Meteor >= 1) {
                if(!mItemState.getItemState_Meteor()){
                    ViewAlpha.setOnUiThread(HardBossStage2_SurfaceView.this, 1f, mItemImage_Meteor, mItemText_Meteor);

                    // Meteor widens the drop roll to 300 and tells the ball; on expiry the stored
                    // drop bound comes back.
                    mItemPercent = 300;
                    mBall.setItemState_Meteor(true);
                    mItemState.setItemState_Meteor(true);
                }
            }else{
                if(mItemState.getItemState_Meteor()){
                    ViewAlpha.setOnUiThread(HardBossStage2_SurfaceView.this, 0f, mItemImage_Meteor, mItemText_Meteor);

                    mItemPercent = mSP.getInt("Item Percent", 70);
                    mBall.setItemState_Meteor(false);
                    mItemState.setItemState_Meteor(false);
                }
            }

            if(mItemTimer_SizeUp >= 1){
                if(!mItemState.getItemState_SizeUp()){
                    ViewAlpha.setOnUiThread(HardBossStage2_SurfaceView.this, 1f, mItemImage_SizeUp, mItemText_SizeUp);

                    // SizeUp triples the ball's radius; on expiry the base radius from
                    // readyObject1 is restored.
                    mBall.setRadius(mBallRadius * 3);
                    mBall.setItemState_SizeUp(true);
                    mItemState.setItemState_SizeUp(true);
                }
            }else{
                if(mItemState.getItemState_SizeUp()){
                    ViewAlpha.setOnUiThread(HardBossStage2_SurfaceView.this, 0f, mItemImage_SizeUp, mItemText_SizeUp);

                    mBall.setRadius(mBallRadius);
                    mBall.setItemState_SizeUp(false);
                    mItemState.setItemState_SizeUp(false);
                }
            }

            if(mItemTimer_Magnet >= 1){
                if(!mItemState.getItemState_Magnet()){
                    // On the frame Magnet starts every item gets speed of one radius on both axes;
                    // then each frame steers every visible item toward the pad at one radius per
                    // axis and snaps an axis to the pad once within 3 radii.
                    for(ItemDraw itemDraw : mItemDraw) {
                        itemDraw.setSpeedXY(mBallRadius, mBallRadius);
                    }

                    ViewAlpha.setOnUiThread(HardBossStage2_SurfaceView.this, 1f, mItemImage_Magnet, mItemText_Magnet);
                    mItemState.setItemState_Magnet(true);
                }
                for(ItemDraw itemDraw : mItemDraw) {
                    if (itemDraw.getDrawCheck()) {
                        if(mPad.getX() > itemDraw.getX()) {
                            itemDraw.setSpeedX(mBallRadius);
                        }else if(mPad.getX() < itemDraw.getX()){
                            itemDraw.setSpeedX(0 - mBallRadius);
                        }
                        if(mPad.getX() <= itemDraw.getX() + (mBallRadius * 3) && mPad.getX() >= itemDraw.getX() - (mBallRadius * 3)) {
                            itemDraw.setX(mPad.getX());
                        }

                        if(mPad.getY() > itemDraw.getY()) {
                            itemDraw.setSpeedY(mBallRadius);
                        }else if(mPad.getY() < itemDraw.getY()) {
                            itemDraw.setSpeedY(0 - mBallRadius);
                        }
                        if(mPad.getY() <= itemDraw.getY() + (mBallRadius * 3) && mPad.getY() >= itemDraw.getY() - (mBallRadius * 3)) {
                            itemDraw.setY(mPad.getY());
                        }
                    }
                }
            }else{
                if(mItemState.getItemState_Magnet()){
                    for(ItemDraw itemDraw : mItemDraw) {
                        // When Magnet ends, items fall straight down at a third of a radius.
                        itemDraw.setSpeedXY(0, mBallRadius / 3);
                    }

                    ViewAlpha.setOnUiThread(HardBossStage2_SurfaceView.this, 0f, mItemImage_Magnet, mItemText_Magnet);
                    mItemState.setItemState_Magnet(false);
                }
            }

            if(mItemTimer_LengthUp >= 1){
                if(!mItemState.getItemState_LengthUp()){
                    // LengthUp makes the pad six half widths wide, three times the normal width,
                    // and puts it on the current band; onTouch then lets it follow the finger
                    // vertically.
                    mPad.setLeftRight(mPad.getX() - (mPadHalfWidth * 3), mPad.getX() + (mPadHalfWidth * 3), 12);
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                    ViewAlpha.setOnUiThread(HardBossStage2_SurfaceView.this, 1f, mItemImage_LengthUp, mItemText_LengthUp);
                    mItemState.setItemState_LengthUp(true);
                }
            }else{
                if(mItemState.getItemState_LengthUp()){
                    // On expiry the width returns to normal and the band returns to its starting
                    // backup, dropping any movement made by button.
                    mPad.setLeftRight(mPad.getX() - mPadHalfWidth, mPad.getX() + mPadHalfWidth, 4);
                    mPadBasicTop = mPadBasicTopBackup;
                    mPadBasicBottom = mPadBasicBottomBackup;
                    ViewAlpha.setOnUiThread(HardBossStage2_SurfaceView.this, 0f, mItemImage_LengthUp, mItemText_LengthUp);
                    mItemState.setItemState_LengthUp(false);
                }
            }

            if(mItemTimer_ArrowFire >= 1){
                if(!mItemState.getItemState_ArrowFire()){
                    ViewAlpha.setOnUiThread(HardBossStage2_SurfaceView.this, 1f, mItemImage_ArrowFire, mItemText_ArrowFire);
                    // The ArrowFire flag is what the arrow timer checks before firing.
                    mItemState.setItemState_ArrowFire(true);
                }
            }else{
                if(mItemState.getItemState_ArrowFire()){
                    ViewAlpha.setOnUiThread(HardBossStage2_SurfaceView.this, 0f, mItemImage_ArrowFire, mItemText_ArrowFire);
                    mItemState.setItemState_ArrowFire(false);
                }
            }
        }

        /**
         * Runs the equipped skill's per-frame work, testing Skill 1, then 2, then 3. Skill 2 lifts
         * the pad by mSkill2_Speed each frame; the speed grows by 1 per frame until contact, so
         * after 20 frames from 0 the pad has risen 190 pixels. A hit, or reaching the screen top,
         * ends with the burst and a landing once the particles are gone.
         */
        public void skillRunner(){
            if(mSkill1_Equip){
                checkBossCollision_Skill1();
            }else{
                if(mSkill2_Equip && mSkill2_Switch) {
                    // The pad keeps flying while its top is above -1 and not exactly 0; otherwise
                    // it has reached the top of the screen.
                    if (mPadTop > -1 && mPadTop != 0) {
                        mPad.setTopBottom(mPadTop - mSkill2_Speed, mPadBottom - mSkill2_Speed);
                        checkBossCollision_Skill2();
                        // Once contact has happened the landing waits for the burst particles to
                        // end.
                        if(mSkill2_BossCollisionSwitch){
                            int booms = 0;
                            for(Boom1 boom1 : mBoom4_Pad) {
                                if (boom1.getCollisionCheck()) booms++;
                            }
                            if(booms == 0){
                                mSkill2_BossCollisionSwitch = false;
                                mSkill2_Switch = false;
                                mPad.setTopBottom(mPad.getTopBackup(), mPad.getBottomBackup());
                                skill2_End();
                            }
                        }
                        if(!mSkill2_BossCollisionSwitch) {
                            mSkill2_Speed++;
                        }
                    } else {
                        if(!mSkill2_BossCollisionSwitch) {
                            // A pad that went past the top bursts there once and is pinned at the
                            // top each frame until its particles end, then lands back on its saved
                            // band.
                            if (mPadTop < -1 && mPadTop != 0) {
                                if (mSound != null) mSound.skill2_CollisionSound(mSoundEffect);
                                boom3_Pad(mPad.getX(), 0);
                                mSkill2_Speed = 0;
                                mPad.setTop(0);
                                mPad.setBottom(0 + (mPadHalfHeight * 2));
                            }
                            mPad.setTop(0);
                            mPad.setBottom(0 + (mPadHalfHeight * 2));

                            int booms = 0;
                            for(Boom1 boom1 : mBoom4_Pad) {
                                if (boom1.getCollisionCheck()) booms++;
                            }
                            if(booms == 0){
                                mSkill2_Switch = false;
                                mPad.setTopBottom(mPad.getTopBackup(), mPad.getBottomBackup());
                                skill2_End();
                            }
                        }
                    }
                }else if(mSkill3_Equip && mSkill3_Switch) {
                    // The four Skill 3 balls get their own wall, pad and boss checks each frame.
                    checkWallCollision_Skill3();
                    checkPadCollision_Skill3();
                    checkBossCollision_Skill3();
                }
            }
        }

        /**
         * Unlike the ball, Skill 3 balls also bounce off the bottom edge, so they cannot be lost.
         */
        public void checkWallCollision_Skill3() {
            for(Skill3 skill3 : mSkill3) {
                if ((skill3.getLeft() <= 0 && skill3.getSpeedX() <= 0) || (skill3.getRight() >= mScreenWidth && skill3.getSpeedX() >= 0))
                    skill3.setSpeedX(-skill3.getSpeedX());
                if ((skill3.getTop() <= 0 && skill3.getSpeedY() < 0) || (skill3.getBottom() >= mScreenHeight && skill3.getSpeedY() > 0))
                    skill3.setSpeedY(-skill3.getSpeedY());
            }
        }

        //볼이 패들에 닿으면 볼 속도 반대로 설정
        public void checkPadCollision_Skill3() {
            // Same crossing test and sideways push as the ball's pad bounce, without the vertical
            // speed-up.
            for(Skill3 skill3 : mSkill3) {
                int moveSpeed = 1;
                if (mItemState.getItemState_LengthUp()) {
                    moveSpeed = 10;
                } else {
                    if (mPadY_Location != 0) {
                        moveSpeed = 3;
                    }
                }

                if (skill3.getBottom() >= mPadTop && skill3.getBottom() - (skill3.getSpeedY() * moveSpeed) <= mPadTop && mPadLeft <= skill3.getRight() && mPadRight >= skill3.getLeft()) {
                    skill3.setSpeedY(-skill3.getSpeedY());

                    if (mPadLeft <= skill3.getRight() && mPad.getLeftSpeedSet() >= skill3.getX()) {
                        if (skill3.getSpeedX() > -mBallRadius * 1.5f) {
                            skill3.setSpeedX(skill3.getSpeedX() - (mBallRadius / 3));
                        } else {
                            if (skill3.getSpeedX() < -mBallRadius * 1.5f) {
                                skill3.setSpeedX(-mBallRadius * 1.5f);
                            }
                        }
                    }

                    if (mPadRight >= skill3.getLeft() && mPad.getRightSpeedSet() <= skill3.getX()) {
                        if (skill3.getSpeedX() < mBallRadius * 1.5f) {
                            skill3.setSpeedX(skill3.getSpeedX() + (mBallRadius / 3));
                        } else {
                            if (skill3.getSpeedX() > mBallRadius * 1.5f) {
                                skill3.setSpeedX(mBallRadius * 1.5f);
                            }
                        }
                    }
                }
            }
        }

        // The nested game view checks the skills against the boss's edges. On each hit it reverses the
        // skill's speed, plays a hit sound and lowers the boss's hit points. Which edge fields are used
        // depends on whether the boss is in its switched state.
        public void checkBossCollision_Skill3(){
            // Edge tests like the ball's, run for each Skill 3 ball; every hit costs the boss
            // Skill 3 damage and produces no explosion or drop roll.
            if(mBoss.getSwitch()){
                for (Skill3 skill : mSkill3) {
                    if (skill.getTop() - skill.getSpeedY() > mBossBottom && skill.getRight() > mBossLeft && skill.getLeft() < mBossRight && skill.getTop() < mBossBottom && skill.getBottom() > mBossBottom) {
                        skill.setSpeedY(-skill.getSpeedY());
                        if (mSound != null) {
                            mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                        }
                        mBossHP_Num -= mSkill3_Damage;
                    }
                    if (skill.getBottom() - skill.getSpeedY() < mBossTop && skill.getRight() > mBossLeft && skill.getLeft() < mBossRight && skill.getTop() < mBossTop && skill.getBottom() > mBossTop) {
                        skill.setSpeedY(-skill.getSpeedY());
                        if (mSound != null) {
                            mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                        }
                        mBossHP_Num -= mSkill3_Damage;
                    }
                    if (skill.getRight() - skill.getSpeedX() < mBossLeft && skill.getRight() > mBossLeft && skill.getLeft() < mBossLeft && skill.getTop() < mBossBottom && skill.getBottom() > mBossTop) {
                        skill.setSpeedX(-skill.getSpeedX());
                        if (mSound != null) {
                            mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                        }
                        mBossHP_Num -= mSkill3_Damage;
                    }
                    if (skill.getLeft() - skill.getSpeedX() > mBossRight && skill.getRight() > mBossRight && skill.getLeft() < mBossRight && skill.getTop() < mBossBottom && skill.getBottom() > mBossTop) {
                        skill.setSpeedX(-skill.getSpeedX());
                        if (mSound != null) {
                            mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                        }
                        mBossHP_Num -= mSkill3_Damage;
                    }
                }
            }else{
                for(Skill3 skill : mSkill3){
                    if(skill.getTop() - skill.getSpeedY() > mBossBottom_Left && skill.getRight() > mBossLeft_Left && skill.getLeft() < mBossRight_Left && skill.getTop() < mBossBottom_Left && skill.getBottom() > mBossBottom_Left){
                        skill.setSpeedY(-skill.getSpeedY());
                        if(mSound != null) {
                            mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                        }
                        mBossHP_Num -= mSkill3_Damage;
                    }
                    if(skill.getBottom() - skill.getSpeedY() < mBossTop_Left && skill.getRight() > mBossLeft_Left && skill.getLeft() < mBossRight_Left && skill.getTop() < mBossTop_Left && skill.getBottom() > mBossTop_Left){
                        skill.setSpeedY(-skill.getSpeedY());
                        if(mSound != null) {
                            mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                        }
                        mBossHP_Num -= mSkill3_Damage;
                    }
                    if(skill.getRight() - skill.getSpeedX() < mBossLeft_Left && skill.getRight() > mBossLeft_Left && skill.getLeft() < mBossLeft_Left && skill.getTop() < mBossBottom_Left && skill.getBottom() > mBossTop_Left){
                        skill.setSpeedX(-skill.getSpeedX());
                        if(mSound != null) {
                            mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                        }
                        mBossHP_Num -= mSkill3_Damage;
                    }
                    if(skill.getLeft() - skill.getSpeedX() > mBossRight_Left && skill.getRight() > mBossRight_Left && skill.getLeft() < mBossRight_Left && skill.getTop() < mBossBottom_Left && skill.getBottom() > mBossTop_Left){
                        skill.setSpeedX(-skill.getSpeedX());
                        if(mSound != null) {
                            mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                        }
                        mBossHP_Num -= mSkill3_Damage;
                    }

                    if(skill.getTop() - skill.getSpeedY() > mBossBottom_Right && skill.getRight() > mBossLeft_Right && skill.getLeft() < mBossRight_Right && skill.getTop() < mBossBottom_Right && skill.getBottom() > mBossBottom_Right){
                        skill.setSpeedY(-skill.getSpeedY());
                        if(mSound != null) {
                            mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                        }
                        mBossHP_Num -= mSkill3_Damage;
                    }
                    if(skill.getBottom() - skill.getSpeedY() < mBossTop_Right && skill.getRight() > mBossLeft_Right && skill.getLeft() < mBossRight_Right && skill.getTop() < mBossTop_Right && skill.getBottom() > mBossTop_Right){
                        skill.setSpeedY(-skill.getSpeedY());
                        if(mSound != null) {
                            mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                        }
                        mBossHP_Num -= mSkill3_Damage;
                    }
                    if(skill.getRight() - skill.getSpeedX() < mBossLeft_Right && skill.getRight() > mBossLeft_Right && skill.getLeft() < mBossLeft_Right && skill.getTop() < mBossBottom_Right && skill.getBottom() > mBossTop_Right){
                        skill.setSpeedX(-skill.getSpeedX());
                        if(mSound != null) {
                            mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                        }
                        mBossHP_Num -= mSkill3_Damage;
                    }
                    if(skill.getLeft() - skill.getSpeedX() > mBossRight_Right && skill.getRight() > mBossRight_Right && skill.getLeft() < mBossRight_Right && skill.getTop() < mBossBottom_Right && skill.getBottom() > mBossTop_Right){
                        skill.setSpeedX(-skill.getSpeedX());
                        if(mSound != null) {
                            mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                        }
                        mBossHP_Num -= mSkill3_Damage;
                    }
                }
            }
        }

        /**
         * Builds every game object from the screen size. The ball radius is the shorter side / 40
         * and the boss radius the longer side / 20, both with int division. Example: 1080 by 1920
         * gives radius 27, boss radius 96 and a 480-pixel square boss. A fresh draw list holds
         * only the boss until readyObject2.
         */
        public void readyObject1(int w, int h)
        {
            int mBossRadius, mBossWidth, mBossHeight;

            mObjectList = new ArrayList<>();

            // Integer division truncates before the value becomes a float: a width of 1070 gives
            // 26, not 26.75.
            if(w < h)
                mBallRadius = w / 40; //표준값으로서 Ball 객체에 쓰일 변수임
            else
                mBallRadius = h / 40;

            if(w > h)
                mBossRadius = w / 20;
            else
                mBossRadius = h / 20;

            mBossWidth = mBossRadius * 5;
            mBossHeight = mBossRadius * 5;

            ImageSetting mIS = new ImageSetting(getResources(), mBallRadius, mBossWidth, mBossHeight, mScreenWidth,
                    mScreenHeight, "Hard Boss 2");

            mBoss = new HardBoss2(mIS, mBallRadius, mScreenWidth, mScreenHeight,
                    mScreenWidth / 2, mScreenHeight / 4, mBossWidth, mBossHeight);

            mBackground = mIS.getHardBoss_ScreenImage();
            mBackgroundHeight = mBackground.getHeight();

            mObjectList.add(mBoss);

            mPaint = new Paint();
            mPaint.setAntiAlias(true); //적용 : true
            mPaint.setColor(Color.WHITE); //색 지정 하고
            mPaint.setStyle(Paint.Style.FILL); //채움 속성 하고
            mPaint.setTextSize(mBallRadius * 2); //글씨 크기 지정 하고
            mPaint.setTextAlign(Paint.Align.CENTER);

            mBall = new Ball(mIS, mBallRadius,
                    mSP.getInt("Ball Color", Color.WHITE), w / 2, h / 1.5f);

            // Example for 1080 by 1920: the pad is 432 wide and 57.6 high.
            mPadHalfWidth =  w / 5; //패드의 가로 세로를 결정하는 변수
            mPadHalfHeight =  h * 0.015f;

            // The pad rests centred 6 ball radii above the top of the life text.
            mPadBasicTop = mLifeShowText.getTop() - 6 * mBallRadius - mPadHalfHeight;
            mPadBasicBottom = mLifeShowText.getTop() -  6 * mBallRadius + mPadHalfHeight;

            mPadBasicTopBackup = mPadBasicTop;
            mPadBasicBottomBackup = mPadBasicBottom;

            // The pad can rise 6 radii above its rest and sink until its bottom reaches the screen
            // height.
            mPadBasicTopLimit = mPadBasicTop - (6 * mBallRadius);
            mPadBasicBottomLimit = h;

            mPad = new Pad(mIS, w / 2 - mPadHalfWidth, mPadBasicTop,
                    w / 2 + mPadHalfWidth, mPadBasicBottom, mBallRadius, mSP.getInt("Pad Color", Color.WHITE),
                    mSP.getInt("Pad Hit Point Color", Color.BLUE), mSP.getInt("Pad Side Color", Color.RED));

            for(int i = 0; i < mBoom1.length; i++)
                mBoom1[i] = new Boom1(mBallRadius, mSP.getInt("Ball Color", Color.WHITE));

            for(int i = 0; i < mBoom2.length; i++)
                mBoom2[i] = new Boom2(mBallRadius, Color.RED, Color.YELLOW);

            for(int i = 0; i < mBoom3.length; i++)
                mBoom3[i] = new Boom2(mBallRadius, Color.BLACK, Color.WHITE);

            // Every pool slot is created up front so play reuses objects; all fired shots come
            // from these slots.
            for(int i = 0; i < mBossAttack1.length; i++)
                mBossAttack1[i] = new HardBoss2_Attack1(mBallRadius, w, h);

            for(int i = 0; i < mBossAttack2_Left.length; i++)
                mBossAttack2_Left[i] = new HardBoss2_Attack2(mBallRadius * 1.5f,
                        (mBallRadius / 10) + (mBallRadius / 10 / 2) * i, h);

            for(int i = 0; i < mBossAttack2_Right.length; i++)
                mBossAttack2_Right[i] = new HardBoss2_Attack2(mBallRadius * 1.5f,
                        (mBallRadius / 10) + (mBallRadius / 10 / 2) * i, h);

            // Both Attack3 parts start at the boss's position and size; the last argument marks
            // the left part.
            mBossAttack3_Left = new HardBoss2_Attack3(mIS, mBallRadius, mScreenWidth, mScreenHeight,
                    mScreenWidth / 2, mScreenHeight / 4, mBossWidth, mBossHeight, true);

            mBossAttack3_Right = new HardBoss2_Attack3(mIS, mBallRadius, mScreenWidth, mScreenHeight,
                    mScreenWidth / 2, mScreenHeight / 4, mBossWidth, mBossHeight, false);

            for(int i = 0; i < mBoom4_Pad.length; i++)
            {
                // Thirds of the 100 pad burst particles are white, gray and black, each with half
                // the usual value of its speed setting.
                if(i >= 0 && i <= 32)
                    mBoom4_Pad[i] = new Boom1(mBallRadius * 2, Color.WHITE);
                else  if(i >= 33 && i <= 66)
                    mBoom4_Pad[i] = new Boom1(mBallRadius * 2, Color.GRAY);
                else if(i >= 67 && i <= 99)
                    mBoom4_Pad[i] = new Boom1(mBallRadius * 2, Color.BLACK);

                mBoom4_Pad[i].setSpeedMinus(mBoom4_Pad[i].getSpeedMinus() / 2); //위에 객체들에 비해 기운을 좀 약하게 해보자
            }

            for(int i = 0; i < mItemDraw.length; i++)
                mItemDraw[i] = new ItemDraw(mIS, mBallRadius, mScreenHeight);

            for(int i = 0; i < mArrow.length; i++)
                mArrow[i] = new Arrow(mIS, mBallRadius);

            if(mSkillState)
            {

                // Skill 1 projectiles start along the bottom edge: index 0 at the centre, even
                // indices step right and odd ones left by a fifteenth of the width. Example width
                // 1080: the gap is 72, index 1 starts at 468, index 2 at 612, and the outermost at
                // 36 and 1044.
                float gap = w / 15;
                float leftX = w / 2;
                float rightX = w / 2;
                if(mSkill1_Equip)
                {
                    for(int i = 0; i < mSkill1.length; i++)
                    {
                        if(i == 0)
                        {
                            mSkill1[i] = new Skill1(mIS.getSkill1_Image(), w / 2, h, mBallRadius);
                        }
                        else
                        {
                            if(i % 2 == 0)
                            {
                                rightX = rightX + gap;
                                mSkill1[i] = new Skill1(mIS.getSkill1_Image(), rightX, h, mBallRadius);
                            }
                            else
                            {
                                leftX = leftX - gap;
                                mSkill1[i] = new Skill1(mIS.getSkill1_Image(), leftX, h, mBallRadius);
                            }
                        }
                    }
                }
                else if(mSkill3_Equip)
                {
                    // The four Skill 3 balls start at the corners of a square 3 radii around the
                    // ball's starting point, each with its own index.
                    mSkill3[0] = new Skill3(mIS.getSkill3_Image(), w / 2 - 3 * mBallRadius, h / 1.5f - 3 * mBallRadius,
                            mBallRadius, 1);
                    mSkill3[1] = new Skill3(mIS.getSkill3_Image(), w / 2 - 3 * mBallRadius, h / 1.5f + 3 * mBallRadius,
                            mBallRadius, 2);
                    mSkill3[2] = new Skill3(mIS.getSkill3_Image(), w / 2 + 3 * mBallRadius, h / 1.5f - 3 * mBallRadius,
                            mBallRadius, 3);
                    mSkill3[3] = new Skill3(mIS.getSkill3_Image(), w / 2 + 3 * mBallRadius, h / 1.5f + 3 * mBallRadius,
                            mBallRadius, 4);

                }

            }

            // The boss bar runs to 200000 and starts empty for the intro fill; its width is the
            // boss width plus 6 radii.
            mBossHP_Bar.setMax(200000);
            mBossHP_Bar.setProgress(0);
            mBossHP_Bar.getLayoutParams().width = (int)(mBoss.getRight() - mBoss.getLeft() + mBallRadius * 6);
            mBossHP_Bar.getLayoutParams().height = (int)(mBallRadius * 2);
            mBossHP_Bar.requestLayout();

            // The pad HP bar's maximum is the starting HP, so it begins full.
            mHP_Bar.setMax(mHP);
            mHP_Bar.setProgress(mHP);
            mHP_Bar.getLayoutParams().width = (int)(mBallRadius * 15);
            mHP_Bar.getLayoutParams().height = (int)(mBallRadius * 2);
            mHP_Bar.requestLayout();

            if(mSkillState)
            {
                mMP_Bar.setAlpha(1f);
                mMP_Bar.setProgress(mMP);
                mMP_Bar.getLayoutParams().width = (int)(mBallRadius * 15);
                mMP_Bar.getLayoutParams().height = (int)(mBallRadius * 2);
                mMP_Bar.requestLayout();
                // MP needed: Skill 1 needs 30, or 20 upgraded; Skill 2 needs 50, or 40; Skill 3
                // needs 60. Each skill's damage is read at the same time.
                if(mSkill1_Equip)
                {
                    if(mSP.getBoolean("Skill 1 Upgrade", false))
                        mMP_Bar.setMax(20);
                    else
                        mMP_Bar.setMax(30);
                    mSkill1_Damage = mSP.getInt("Skill 1 Damage", 200);
                }
                else if(mSkill2_Equip)
                {
                    if(mSP.getBoolean("Skill 2 Upgrade", false))
                        mMP_Bar.setMax(40);
                    else
                        mMP_Bar.setMax(50);
                    mSkill2_Damage = mSP.getInt("Skill 2 Damage", 3000);
                }
                else if(mSkill3_Equip)
                {
                    mMP_Bar.setMax(60);
                    mSkill3_Damage = mSP.getInt("Skill 3 Upgrade Damage", 100);
                }
            }

            // The item icons stack from half the screen height down in steps of 5 percent, left of
            // centre, with their countdown texts right of centre.
            mItemImage_Meteor.setY(h * 0.5f);
            mItemImage_Meteor.setX(w / 2 - 3 * mBallRadius);

            mItemImage_Magnet.setY(h * 0.55f);
            mItemImage_Magnet.setX(w / 2 - 3 * mBallRadius);

            mItemImage_SizeUp.setY(h * 0.6f);
            mItemImage_SizeUp.setX(w / 2 - 3 * mBallRadius);

            mItemImage_LengthUp.setY(h * 0.65f);
            mItemImage_LengthUp.setX(w / 2 - 3 * mBallRadius);

            mItemImage_ArrowFire.setY(h * 0.7f);
            mItemImage_ArrowFire.setX(w / 2 - 3 * mBallRadius);


            mItemText_Meteor.setY(h * 0.5f);
            mItemText_Meteor.setX(w / 2 + 3 * mBallRadius);

            mItemText_Magnet.setY(h * 0.55f);
            mItemText_Magnet.setX(w / 2 + 3 * mBallRadius);

            mItemText_SizeUp.setY(h * 0.6f);
            mItemText_SizeUp.setX(w / 2 + 3 * mBallRadius);

            mItemText_LengthUp.setY(h * 0.65f);
            mItemText_LengthUp.setX(w / 2 + 3 * mBallRadius);

            mItemText_ArrowFire.setY(h * 0.7f);
            mItemText_ArrowFire.setX(w / 2 + 3 * mBallRadius);

            mReadyObjectCheck = true;
        }

        @Override // 최초 실행 메서드.
        public void surfaceCreated(SurfaceHolder holder) {
            // Only the first surface builds objects, so a surface recreated after a pause keeps
            // the fight as it was.
            if(mFirstRunSwitch == true) {
                readyObject1(mScreenWidth, mScreenHeight);
                mFirstRunSwitch = false;
            }
        }

        @Override // 해상도가 바뀔 때 실행될 메서드. 가로, 세로 values가 바뀔 때 호출된다
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

        }

        @Override // surface가 파괴될 때 호출된다.
        public void surfaceDestroyed(SurfaceHolder holder) {
            
        }

        public void readyObject2() { // 그려질 모든 객체를 목록에 등록한다.
            // Later entries are drawn over earlier ones: pad, ball, effects, attacks, pad burst,
            // items, arrows, then skills. Called once, when the boss leaves state 2.
            mObjectList.add(mPad);
            mObjectList.add(mBall);
            for(int i = 0 ; i < mBoom1.length ; i++)
                mObjectList.add(mBoom1[i]);
            for(int i = 0 ; i < mBoom2.length ; i++)
                mObjectList.add(mBoom2[i]);
            for(int i = 0 ; i < mBoom3.length ; i++)
                mObjectList.add(mBoom3[i]);
            for(int i = 0 ; i < mBossAttack1.length ; i++)
                mObjectList.add(mBossAttack1[i]);
            for(int i = 0 ; i < mBossAttack2_Left.length ; i++)
                mObjectList.add(mBossAttack2_Left[i]);
            for(int i = 0 ; i < mBossAttack2_Right.length ; i++)
                mObjectList.add(mBossAttack2_Right[i]);
            mObjectList.add(mBossAttack3_Left);
            mObjectList.add(mBossAttack3_Right);
            for(int i = 0 ; i < mBoom4_Pad.length ; i++)
                mObjectList.add(mBoom4_Pad[i]);
            for(int i = 0 ; i < mItemDraw.length ; i++)
                mObjectList.add(mItemDraw[i]);
            for(int i = 0 ; i < mArrow.length ; i++)
                mObjectList.add(mArrow[i]);
            if(mSkillState) {
                if(mSkill1_Equip == true) {
                    for (int i = 0; i < mSkill1.length; i++)
                        mObjectList.add(mSkill1[i]);
                } else if(mSkill3_Equip == true) {
                    for(int i = 0 ; i < mSkill3.length ; i++)
                        mObjectList.add(mSkill3[i]);
                }
            }
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Touch input is ignored while the pad flies as Skill 2. Returning true on every event
            // keeps the rest of each gesture coming to this view.
            if(mSkill2_Switch == true) {
            } else {
                // During LengthUp the pad centres on the finger on both axes.
                if(mItemState.getItemState_LengthUp() == true) {
                    mPad.setLeftRight(event.getX() - mPadHalfWidth * 3, event.getX() + mPadHalfWidth * 3, 12f);
                    mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                } else {
                    // 멀티터치 처리. 최대 두 손가락까지 확인한다.
                    int pointNum = event.getPointerCount(); // 1개 ~ 2개
                    // Only the first two pointers are read, one to steer and one for a move
                    // button.
                    if (pointNum > 2) pointNum = 2;
                    int motionEvent = event.getAction(); // 현재 이벤트.
                    // The mask strips the pointer index bits so the action can be compared with
                    // the constants.
                    int actionCode = motionEvent & MotionEvent.ACTION_MASK; // 현재 터치 상태.
                    switch (actionCode) {
                        // A first touch on a move button starts vertical movement; a touch
                        // elsewhere centres the pad on the finger's x, puts it on its band and
                        // stops vertical movement.
                        case MotionEvent.ACTION_DOWN: // 첫번째 손가락 터치 시점
                            // 버튼 범위 안에 현재좌표가 있는지 확인.
                            if (event.getX() >= mMoveUpButton.getLeft() && event.getX() <= mMoveUpButton.getRight()
                                    && event.getY() >= mMoveUpButton.getTop() && event.getY() <= mMoveUpButton.getBottom()) {
                                mPadY_Location = 1;
                            } else if (event.getX() >= mMoveDownButton.getLeft() && event.getX() <= mMoveDownButton.getRight()
                                    && event.getY() >= mMoveDownButton.getTop() && event.getY() <= mMoveDownButton.getBottom()) {
                                mPadY_Location = 2;
                            } else {
                                if (mItemState.getItemState_LengthUp() == true) {
                                    mPad.setLeftRight(event.getX() - mPadHalfWidth * 3, event.getX() + mPadHalfWidth * 3, 12f);
                                    mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                                } else {
                                    mPad.setLeftRight(event.getX() - mPadHalfWidth, event.getX() + mPadHalfWidth, 4f);
                                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                }
                                mPadY_Location = 0;
                            }
                            break;
                        case MotionEvent.ACTION_POINTER_DOWN: // 다른 손가락을 처음 터치하는 시점
                        case MotionEvent.ACTION_MOVE: // 손가락이 움직이는 시점
                            // Each pointer is checked: one over a button sets the direction and
                            // records its id, others steer the pad; with only one finger and none
                            // on a button, vertical movement stops.
                            for (int i = 0; i < pointNum; i++) { // 터치될 때 손가락이 2개면 두번 확인한다.
                                if (event.getX(i) >= mMoveUpButton.getLeft() && event.getX(i) <= mMoveUpButton.getRight()
                                        && event.getY(i) >= mMoveUpButton.getTop() && event.getY(i) <= mMoveUpButton.getBottom()) {
                                    mPadY_Location = 1;
                                    mPointerId = event.getPointerId(i); // 버튼을 누른 손가락의 Id 저장.
                                } else if (event.getX(i) >= mMoveDownButton.getLeft() && event.getX(i) <= mMoveDownButton.getRight()
                                        && event.getY(i) >= mMoveDownButton.getTop() && event.getY(i) <= mMoveDownButton.getBottom()) {
                                    mPadY_Location = 2;
                                    mPointerId = event.getPointerId(i);
                                } else {
                                    if (mItemState.getItemState_LengthUp() == true) {
                                        mPad.setLeftRight(event.getX(i) - mPadHalfWidth * 3, event.getX(i) + mPadHalfWidth * 3, 12f);
                                        mPad.setTopBottom(event.getY(i) - mPadHalfHeight, event.getY(i) + mPadHalfHeight);
                                    } else {
                                        mPad.setLeftRight(event.getX(i) - mPadHalfWidth, event.getX(i) + mPadHalfWidth, 4f);
                                        mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                    }
                                    if (pointNum == 1) mPadY_Location = 0;
                                }
                            }
                            break;
                        // Lifting the last finger stops vertical movement.
                        case MotionEvent.ACTION_UP:
                            mPadY_Location = 0;
                            break;
                        case MotionEvent.ACTION_POINTER_UP: // 첫 손가락이 아닌 손가락이 떼어질 때의 이벤트.
                            // The index of the lifted pointer comes from the action bits; movement
                            // stops only if that pointer is the one recorded on a button, so
                            // lifting the steering finger does not stop it.
                            int pointerIndex = (motionEvent & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                            if (mPointerId == event.getPointerId(pointerIndex)) {
                                mPadY_Location = 0;
                            }
                            break;
                    }
                }
            }
            return true;
        }
    }

}
