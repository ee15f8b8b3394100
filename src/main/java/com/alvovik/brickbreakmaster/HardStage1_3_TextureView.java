/*
 * Runs one brick-breaker stage, a 10 × 10 grid of thorn blocks plus five UFOs, inside an activity
 * whose fields hold all game state, and the inner GameView reads and writes those fields directly.
 * onCreate loads settings from the "Data" preferences and wires the HUD, skill and stage buttons
 * and the ads, then sets a GameView as content with the inflated layout laid over it and calls
 * gameStart. gameStart launches a frame thread that holds the activity's monitor for each frame:
 * it builds objects on demand, plays the stage intro, snapshots ball and pad bounds, runs
 * collisions, skills and item effects, draws, and checks for clear and game over. Three timers
 * meanwhile tick MP and item countdowns, rebuild the sound object and fire arrows. gameStop clears
 * mIsRunnable and cancels the timers, which ends the frame thread at its next pass; onPause, the
 * pause and game-over dialogs and the revival paths move the stage between these two calls.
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
import android.view.TextureView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import com.google.android.gms.ads.reward.RewardItem;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.view.MotionEvent;

/**
 * Listens for rewarded-video events itself. Lifecycle methods and dialog callbacks on the UI
 * thread write the same flags that the frame thread and timer threads read; only the frame loop,
 * soundReset and the surface callbacks synchronize on this activity.
 */
@SuppressWarnings("deprecation")
public class HardStage1_3_TextureView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
	/**
	 * Root of basic_activity2; once setContentView swaps in the GameView, this layout is added
	 * back on top with mParams, so the HUD views found in it draw over the game surface.
	 */
	private RelativeLayout mScreen;
	/**
	 * Full-screen layout params used when the HUD layout is laid over the GameView.
	 */
	private RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
	/**
	 * The HP bar's maximum is set to the current mHP in readyObject and its progress is written
	 * every frame; the MP bar stays gone when no skill is equipped.
	 */
	private ProgressBar mHP_Bar, mMP_Bar;
	private ImageView mLifeImage;
	/**
	 * These two images get no click listeners; onTouch compares touch coordinates with their
	 * bounds to start and stop vertical pad movement.
	 */
	private ImageView mMoveUpButton, mMoveDownButton;


    // Views and objects
    private GameView mGameView;

    // 프레임마다 그림을 그리는 캔버스
    private Canvas mCanvas;
    /**
     * Created in readyObject with centered text alignment, so drawText x values mark the middle of
     * the text; the intro and the clear banner switch it to magenta at six radii, and the end of
     * the intro sets it back to white at two radii.
     */
    private Paint mPaint;
	//mScreenWidth: 화면 사이즈
	private int mScreenWidth, mScreenHeight;
    /**
     * Draw order for all objects. readyObject adds the 100 blocks first in row-major order, and
     * getBlock casts entry column + row × 10 straight to ThornBlock, so anything inserted ahead of
     * the blocks would break block lookup; the entrance animation also draws only the first
     * mBlockCount entries.
     */
    private ArrayList<DrawObject> mObjectList; // Draw용 오브젝트 카테고리

    /**
     * One-second tick that refills or drains MP, ends skill 3 and counts the item timers down;
     * each gameStart creates a new one and gameStop cancels it.
     */
    private Timer mTimer;
    private TimerTask mTask;
    /**
     * Target frame length in milliseconds; the loop sleeps 16 minus the time a frame took, which
     * caps it near 62 frames per second (1000 / 16 = 62.5).
     */
    private int mSleepTime = 16;

    // Game state integers
    //道具掉落概率
	//mHP: 生命条
	private int mLife, mHP, mItemPercent;

    // Pause / resume state
	private boolean mDialogState, mBackPressed, mStageNumberShowSwitch = true;
    /**
     * Step of the stage intro; stageNumberShow draws steps 0 to 17 and ends the intro when this
     * reaches 18.
     */
    private int mStageNumberShowCount;

    // home 버튼에 의한 정지, 실행에 관련된 스위치
	private boolean mDeathOrGameOverSwitch, mHomeSwitch;

    /**
     * Rebuilds the Sound object through soundReset every 10 seconds, starting 10 seconds after
     * gameStart.
     */
    private Timer mSoundResetTimer;
    private TimerTask mSoundResetTask;

    /**
     * Game ball, created in readyObject at (width / 2, height / 1.5), the same spot it respawns at
     * after falling off the bottom.
     */
    private Ball mBall; // 게임용 공
    /**
     * This is the unit for hit and catch distances.
     */
	//mBallLeft,mBallTop,mBallRight,mBallBottom: 벽돌깨기 충돌판단
	private float mBallLeft, mBallTop, mBallRight, mBallBottom, mBallRadius;

    /**
     * Moved by touch, by the up and down buttons through setPadLTRB and, during skill 2, by
     * skillRunner.
     */
    private Pad mPad; // Pad  Main Character
    /**
     * Snapshot of the pad's edges taken by setPadLTRB at the start of each frame; every pad check
     * in that frame uses these values even after the pad has been moved.
     */
    private float mPadLeft, mPadTop, mPadRight, mPadBottom; // 슈팅용 패드 충돌
	/**
	 * Half of the normal pad size: width / 5 horizontally (integer division, 216 on a 1080-pixel
	 * width, so the pad spans 432) and 1.5 % of the height vertically; LengthUp triples the half
	 * width.
	 */
	private float mPadHalfWidth, mPadHalfHeight;
	/**
	 * Current resting top and bottom of the pad at normal size; the up and down buttons shift both
	 * by mBallRadius / 3 per frame, and horizontal touch moves put the pad back onto them.
	 */
	private float mPadBasicTop, mPadBasicBottom;
	/**
	 * The resting top and bottom as first computed; restored when LengthUp ends, which also undoes
	 * any movement made with the buttons.
	 */
	private float mPadBasicTopBackup, mPadBasicBottomBackup;
	/**
	 * Travel range for the buttons: upward until the pad top is six ball radii above the starting
	 * top, downward until the pad bottom reaches the screen height.
	 */
	private float mPadBasicTopLimit, mPadBasicBottomLimit;
    /**
     * Pointer id that last pressed an up or down button; when that pointer lifts, vertical
     * movement stops even while another finger is still down.
     */
    private int mPointerId;

    /**
     * Holds a fixed 5 slots. The loops below assume every slot is non-null.
     */
    //初始化3---------------------------------------------------------------------------------------

    //ufo
    private UFO[] mUFO = new UFO[5]; // UFO 능력치 및 이미지
    //attack
    private UFO_Attack[] mUFO_Attack = new UFO_Attack[10]; // 레이저로 공격을 하는 UFO
    //爆炸1
    private Boom1[] mBoom1 = new Boom1[150];
    //爆炸2
    private Boom2[] mBoom2 = new Boom2[50];
    //爆炸3
    private Boom2[] mBoom3 = new Boom2[10];
    //爆炸4
    private Boom1[] mBoom4_Pad = new Boom1[100];
    /**
     * 100 particles for UFO destruction; boom3_UFO takes up to 20 idle ones per destroyed UFO, so
     * five bursts at once fill the pool.
     */
    private Boom1[] mBoom4_UFO = new Boom1[100];
    //道具
    private ItemDraw[] mItemDraw = new ItemDraw[50];
    //道具状态
    private ItemState mItemState = new ItemState(); // 아이템 상태 저장
	/**
	 * Item icons handed to ViewAlpha.setOnUiThread with 1 when an effect starts and 0 when it
	 * stops; readyObject stacks them left of center from 50 % to 70 % of the height.
	 */
	private TextView mItemImage_Meteor, mItemImage_SizeUp, mItemImage_Magnet;
	private TextView mItemImage_LengthUp, mItemImage_ArrowFire;
    //end---------------------------------渲染线程

	private TextView mItemText_Meteor, mItemText_SizeUp, mItemText_Magnet;
	/**
	 * Countdown labels beside the icons; the one-second tick and item pickups write the timer
	 * values into them on the UI thread.
	 */
	private TextView mItemText_LengthUp, mItemText_ArrowFire;
	/**
	 * Seconds left for each item effect. A pickup adds 10, the one-second tick subtracts 1 down to
	 * 0 except while skill 2 runs, and any value of 1 or more keeps the effect on; picking the
	 * same item twice gives 20 seconds.
	 */
	private int mItemTimer_Meteor, mItemTimer_SizeUp, mItemTimer_Magnet;
	private int mItemTimer_LengthUp, mItemTimer_ArrowFire;

    /**
     * Cycles 0 to 9 in boom2_1; the meteor hit sound plays only when it is 0, so one sound for
     * every ten meteor hits.
     */
    private int mMeteorBoomCount;

	/**
	 * Number of blocks in the 10 × 10 grid.
	 */
	private static final int BLOCK_COUNT = 100;

    /**
     * The same ThornBlock objects as the first 100 entries of mObjectList, in row-major order;
     * used for counting, thorn and trap checks, and skill-2 contact.
     */
    private ArrayList<ThornBlock> mBlockList; // 벽돌깨기용 블럭 리스트
    /**
     * Holds a fixed 15 slots, and each slot is checked for its fire state every pass.
     */
    //mArrow: Arrow Fire 의 화살들
    private Arrow[] mArrow = new Arrow[15]; // 슈팅목적 총알
    // 화살 연사 간격 (밀리초)
    private int mArrowFireSpeed;
    /**
     * Fires arrows every mArrowFireSpeed milliseconds (1500 by default) after a one-second delay,
     * but only while the ArrowFire flag is on.
     */
    private Timer mArrowFireTimer;
    private TimerTask mArrowFireTask;

    //随机
    private Random mRan = new Random();
    /**
     * Counts the blocks shown by the entrance animation, one more per frame from 0 to 100. Until
     * it reaches 100 the frame draws only that many blocks, ball-block collisions are skipped, MP
     * does not refill and musicStart will not start the stage music.
     */
    private int mBlockCount;

    /**
     * Set at the end of readyObject; the frame loop builds the objects itself when no surface
     * callback has done it yet.
     */
    private boolean mReadyObjectCheck = false; // gameView에서 오브젝트들이 모두 준비가 되었는지 확인하기 위해 존재
	/**
	 * Volatile because the game loop and the UI thread both read and write it.
	 */
    // Game state boolean
    // 전체 실행 플래그, Thread 와 TimerTask 에서 공통으로 사용합니다.
    private volatile boolean mIsRunnable;
    // The frame thread started by the latest gameStart; any older frame thread ends itself.
    private volatile Thread mGameThread;

    /**
     * Removed from the layout and set to null in onCreate when no skill is equipped; the code that
     * touches it runs only when a skill is equipped.
     */
    private Button mSkillUse;
	/**
	 * Equip flags read from preferences; the else-if chains that use them pick skill 1 before 2
	 * before 3, so only one skill works even if several flags are stored as true.
	 */
	private boolean mSkillState, mSkill1_Equip, mSkill2_Equip, mSkill3_Equip;
	/**
	 * Fifteen skill-1 projectiles, created only when skill 1 is equipped and spread across the
	 * width in readyObject; otherwise the slots stay null.
	 */
	private Skill1[] mSkill1 = new Skill1[15]; // 화살비
    //挡板升级3序列
	private Skill3[] mSkill3 = new Skill3[4];
    /**
     * Once set, this ends skill-2 pad contact with both blocks and further UFOs.
     */
	//mSkill2_UFO_CollisionSwitch: 패드스킬2 UFO와 충돌 여부 판단
	private boolean mSkill2_Switch, mSkill2_UFO_CollisionSwitch;
	/**
	 * Upward step of the pad during skill 2: it starts at 0 and grows by 1 each frame until the
	 * pad meets a UFO or the top edge, so after n frames the pad has climbed n(n − 1) / 2 pixels.
	 */
	private int mSkill2_Speed;
    /**
     * True while skill 3 runs; the one-second tick drains 3 MP per second and turns it off when MP
     * reaches 0.
     */
    private boolean mSkill3_Switch;
	/**
	 * mMP fills by mMP_Plus per second, 2 when the double_mp purchase is stored and 1 otherwise,
	 * up to the MP bar's maximum.
	 */
	private int mMP, mMP_Plus;
    /**
     * Alpha for the three stage buttons after a clear; it grows by 0.01 per frame until it reaches
     * 1, about 100 frames.
     */
    private float mButtonAlphaSet;

    /**
     * While 1 or 2, setPadLTRB shifts the pad each frame, and the pad, item and skill-3 landing
     * tests widen their look-back from 1 to 3 frames.
     */
    private int mPadY_Location; // 0: 일반모드, 1: 위, 2: 아래!
    /**
     * Also the anchor for the pad: readyObject places the pad's resting center six ball radii
     * above this view's top.
     */
    private TextView mLifeShowText;

    /**
     * Set to null by soundRelease and swapped every 10 seconds by soundReset, which is why callers
     * test it for null before each sound.
     */
    private Sound mSound; // 게임 사운드

    /**
     * Rewarded ad behind the game-over ad revival; this activity is its listener.
     */
    private RewardedVideoAd mRewardedVideoAd;
	/**
	 * Coin price of a revival; the game-over dialog charges and displays 400 coins.
	 */
	private final int mCoinRevivalPrice = 400;

    /**
     * Both come from the free_revive purchase: true with 2 uses, otherwise false with 0. Each free
     * revival takes one use, and at 0 the game-over dialog offers ad and coin revival instead.
     */
    private boolean mFreeRevivalSwitch;
    private int mFreeRevivalCount;

	//mSoundEffect: true = 효과음 사용  false = 효과음 미사용
	private boolean mMusic, mSoundEffect;
    /**
     * Coin balance; loaded in onCreate and committed to preferences by gameStop, by the clear step
     * and by activityEnd.
     */
    private int mCoin;

    /**
     * This activity, used as the context for dialogs and views built inside listeners.
     */
    private Context mContext;
	/**
	 * mStartBGM plays once when the intro begins and mBGM loops from the end of the intro; the
	 * GameView constructor creates both, and musicStop releases them and sets them to null.
	 */
	private MediaPlayer mBGM, mStartBGM;

	/**
	 * Made visible, enabled and faded in by the clear step; setClearAfterButton gives them their
	 * listeners.
	 */
	private Button mPreviousStageButton, mNextStageButton, mHomeButton;

    /**
     * Grid cell size, width / 10 by height / 20 in integer division, so the 10 rows of blocks
     * cover the top half of the screen; getBlock divides by these to find a block.
     */
    private float mBlockWidth, mBlockHeight; // 블럭 사이즈

    // Game option shared preferences
    private SharedPreferences mSP;
    /**
     * Edits go through commit, which writes synchronously and returns once the value is stored.
     */
    private SharedPreferences.Editor mEditor;

    // 게임 정지 상태 스위치
    private boolean mGameStopSwitch;

    /**
     * The current game-over dialog; onRewarded cancels it before showing the ad revival
     * confirmation.
     */
    private AlertDialog mAlertDialog;
    /**
     * Builder for the game-over dialog, recreated on each game over.
     */
    private AlertDialog.Builder mAlertDialogBuilder;

    /**
     * Created only when no remove_ad purchase is stored, so it is null otherwise; the clear step
     * checks the same preference before using it.
     */
    private InterstitialAd mInterstitialAd;
	/**
	 * Lets the clear step roll for an interstitial just once per activity.
	 */
	private boolean mInterstitialAdSwitch = true;

	/**
	 * Order matters here: preferences and every findViewById run while basic_activity2 is the
	 * content view, and only then is the GameView set as content with the saved layout re-added on
	 * top. gameStart runs last and sets mIsRunnable, so the onResume that follows onCreate does
	 * not start a second frame loop.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.basic_activity2);
		mContext = this;

		// Volume keys adjust the music stream while this activity is in front.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		// "Data" holds settings, coins, life, HP, item rates, purchases, colors and skill choices;
		// when a key is absent the defaults apply: 1 life, 3 HP, an item roll bound of 70 and an
		// arrow every 1500 ms.
		mSP = getSharedPreferences("Data", Context.MODE_PRIVATE);
		mEditor = mSP.edit();

		mMusic = mSP.getBoolean("Music", true);
		mSoundEffect = mSP.getBoolean("Sound Effect", true);
		mCoin = mSP.getInt("Coin", 0);
		mLife = mSP.getInt("Life", 1);
		mHP = mSP.getInt("HP", 3);

		mItemPercent = mSP.getInt("Item Percent", 70);
		mArrowFireSpeed = mSP.getInt("Arrow Fire Speed", 1500);

		// Doubles MP gain per second when the double_mp purchase is stored.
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

		mScreen = (RelativeLayout) findViewById(R.id.basicStageScreen);
		mHP_Bar = (ProgressBar) findViewById(R.id.padHP_Basic);
		mLifeImage = (ImageView) findViewById(R.id.lifeImageView);
		mLifeShowText = (TextView) findViewById(R.id.lifeShowTextView);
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
		// mSkillState is true when any skill is equipped; it gates skill setup, skill running and
		// MP bar updates.
		if (mSkill1_Equip || mSkill2_Equip || mSkill3_Equip) {
			mSkillState = true;
		} else {
			mSkillState = false;
		}

		mMP_Bar = (ProgressBar) findViewById(R.id.padMP_Basic);
		mSkillUse = (Button) findViewById(R.id.bossFromSkillUse);

		// skillUse has to run before the branch below, which sets mSkillUse to null when nothing
		// is equipped.
		if (mSkillState) {
			skillUse();
		}

		// The skill button shows the image of the first equipped skill; with no skill, the MP bar
		// is hidden and the button removed.
		if (mSkill1_Equip) {
			mSkillUse.setBackgroundResource(R.drawable.easy_boss1);
		} else if (mSkill2_Equip) {
			mSkillUse.setBackgroundResource(R.drawable.easy_boss2);
		} else if (mSkill3_Equip) {
			mSkillUse.setBackgroundResource(R.drawable.easy_boss3);
		} else {
			mMP_Bar.setVisibility(View.GONE);
			mScreen.removeView(mSkillUse);
			mSkillUse = null;
		}

		mMoveUpButton = (ImageView) findViewById(R.id.padMoveUpButton_Basic);
		mMoveDownButton = (ImageView) findViewById(R.id.padMoveDownButton_Basic);

		setClearAfterButton();

		// The interstitial exists only without the remove_ad purchase; its listener loads a new
		// one after each close so a later clear can show it.
		if (!mSP.getBoolean("remove_ad", false)) {
			mInterstitialAd = new InterstitialAd(this);
			mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
			mInterstitialAd.loadAd(new AdRequest.Builder().build());

			mInterstitialAd.setAdListener(new AdListener() {
				@Override
				public void onAdClosed() {
					mInterstitialAd.loadAd(new AdRequest.Builder().build());
				}
			});
		}

		// The rewarded ad reports back to this activity; its first load starts here, and later
		// loads follow each close and each failed attempt to show it.
		mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
		mRewardedVideoAd.setRewardedVideoAdListener(this);
		loadRewardedVideoAd();

		// The GameView constructor creates the Sound object and both music players.
		mGameView = new GameView(this);
		setContentView(mGameView);
		addContentView(mScreen, mParams);

		mGameView.gameStart();
	}

	/**
	 * Sets the skill button's click handler. A press works only with a full MP bar and no skill 3
	 * running. When skill 3 is not equipped MP is emptied at once; skill 3 keeps it and lets the
	 * one-second tick drain 3 per second, so a 60-point bar lasts about 20 seconds. The button
	 * drops to half alpha until MP is full again. Skill 1 turns on all 15 projectiles, skill 2
	 * calls skill2_Start, and skill 3 turns on the four orbs and resets each one's position by its
	 * index.
	 */
	public void skillUse() {
		mSkillUse.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (mMP >= mMP_Bar.getMax() && !mSkill3_Switch) {
					if (!mSkill3_Equip) mMP = 0;

					mSkillUse.setAlpha(0.5f);

					if (mSkill1_Equip) {
						if (mSound != null) mSound.alphaSound(mSoundEffect);
						for (Skill1 skill : mSkill1) {
							skill.setSwitch(true);
						}

					} else if (mSkill2_Equip) {
						if (mSound != null) mSound.skill2_SoundEffect(mSoundEffect);
						skill2_Start();

					} else if (mSkill3_Equip) {
						if (mSound != null) mSound.alphaSound(mSoundEffect);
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
	 * Wires the previous, home and next buttons shown after a clear. Each plays the press sound,
	 * waits 300 ms on the UI thread so that sound starts before the Sound object is released,
	 * releases sound and music, opens the target screen without a transition and calls
	 * activityEnd. Home clears the task and opens MainActivity with Intro false; previous and next
	 * open stages 1-2 and 1-4.
	 */
	public void setClearAfterButton() {
		mPreviousStageButton = (Button) findViewById(R.id.previousStageButton);
		mPreviousStageButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (mSound != null) mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));

				try {Thread.sleep(300);} catch (InterruptedException e) {e.printStackTrace();}

				soundRelease();
				musicStop();

				Intent intent = new Intent(HardStage1_3_TextureView.this, HardStage1_2_SurfaceView.class);
				startActivity(intent);
				overridePendingTransition(0, 0);
				activityEnd();
			}
		});

		mHomeButton = (Button) findViewById(R.id.homeButton);
		mHomeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (mSound != null) mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));

				try {Thread.sleep(300);} catch (InterruptedException e) {e.printStackTrace();}

				soundRelease();
				musicStop();

				Intent intent = new Intent(HardStage1_3_TextureView.this, MainActivity.class);
				intent.putExtra("Intro", false);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(intent);
				overridePendingTransition(0, 0);
				activityEnd();
			}
		});

		mNextStageButton = (Button) findViewById(R.id.nextStageButton);
		mNextStageButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (mSound != null) mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));

				try {Thread.sleep(300);} catch (InterruptedException e) {e.printStackTrace();}

				soundRelease();
				musicStop();

				Intent intent = new Intent(HardStage1_3_TextureView.this, HardStage1_4_SurfaceView.class);
				startActivity(intent);
				overridePendingTransition(0, 0);
				activityEnd();
			}
		});
	}

	/**
	 * Runs from the skill button on the UI thread. It stores the ball's speed and each item's
	 * speed in their backups and stops them, records the pad's top and bottom so the pad can be
	 * put back, then turns skill 2 on. While mSkill2_Switch is true the frame loop skips the wall,
	 * pad, block, UFO, item and thorn checks, the tick stops the item timers, onTouch ignores
	 * touches, and skillRunner lifts the pad.
	 */
	public void skill2_Start() {
		mBall.setSpeedX_Backup(mBall.getSpeedX());
		mBall.setSpeedY_Backup(mBall.getSpeedY());
		mBall.setSpeedX(0);
		mBall.setSpeedY(0);

		for (ItemDraw draw : mItemDraw) {
			draw.setSpeedX_Backup(draw.getSpeedX());
			draw.setSpeedY_Backup(draw.getSpeedY());
			draw.setSpeedX(0);
			draw.setSpeedY(0);
		}

		mPad.setTopBackup(mPadTop);
		mPad.setBottomBackup(mPadBottom);

		mSkill2_Switch = true;
		mPad.setSkill2_Switch(true);
	}

	/**
	 * Called by skillRunner once the pad's burst has finished and the pad is back in place. The
	 * ball gets its stored speed back, but items are not restored from their backups: each is set
	 * to fall straight down at mBallRadius / 3. The caller clears mSkill2_Switch itself.
	 */
	public void skill2_End() {
		mBall.setSpeedX(mBall.getSpeedX_Backup());
		mBall.setSpeedY(mBall.getSpeedY_Backup());

		for (ItemDraw draw : mItemDraw) {
			draw.setSpeedXY(0, mBallRadius / 3);
		}

		mPad.setSkill2_Switch(false);
	}

	/**
	 * Saves coins with a synchronous commit before ending the activity and the process, so a coin
	 * total changed in this stage is stored before the process ends; callers start the next screen
	 * before calling this.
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
	 * Restarts the frame loop only when it is stopped, no dialog is open, and either no death or
	 * game over is in progress or gameStop did the stopping. After the home button, onPause has
	 * called gameStop, so mIsRunnable is false and mGameStopSwitch true, and the loop restarts;
	 * with the game-over dialog up, mDialogState keeps it stopped. Right after onCreate
	 * mIsRunnable is already true, so nothing starts twice.
	 */
	@Override
	protected void onResume() {
		mRewardedVideoAd.resume(this);
		super.onResume();

		if (mGameView != null) {
			if (!mIsRunnable && (!mDeathOrGameOverSwitch || mGameStopSwitch) && !mDialogState) {
				mGameView.gameStart();
			}
		}

		musicStart();
	}

	/**
	 * Sets mHomeSwitch before stopping so a frame thread still in its loop returns at its next
	 * pass, and a one-second death pause in progress does not restart the loop; the first frame
	 * after a later gameStart clears the flag.
	 */
	@Override
	protected void onPause() {
		mRewardedVideoAd.pause(this);
		super.onPause();

		mHomeSwitch = true;

		if (mGameView != null) mGameView.gameStop();
		musicPause();
	}

	/**
	 * Passes the destroy on to the rewarded ad instance along with the activity.
	 */
	@Override
	public void onDestroy() {
		mRewardedVideoAd.destroy(this);
		super.onDestroy();
	}

    /**
     * Activity for the hard stage 1-3 screen.
     */
    @Override
    public void onBackPressed() {
        // mDialogState and mBackPressed are set before stopping, so onResume will not restart the
        // loop while the pause dialog is open. mBackPressed lets the dialog's resume choice
        // restart even if a death pause had set mDeathOrGameOverSwitch. The dialog offers music
        // and sound toggles plus resume, restart and main-screen choices; cancelling with back
        // resumes too, while touches outside it are ignored.
        mDialogState = true;
        mBackPressed = true;

        // Stop the engine first, then open the pause dialog.
        if (mGameView != null) {
            mGameView.gameStop();
        }

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Layout composed of music/sound options and game actions.
                LinearLayout baseLayout = new LinearLayout(mContext);
                baseLayout.setOrientation(LinearLayout.VERTICAL);
                baseLayout.setGravity(Gravity.CENTER);

                LinearLayout musicLayout = new LinearLayout(mContext);
                musicLayout.setOrientation(LinearLayout.HORIZONTAL);
                musicLayout.setGravity(Gravity.CENTER);

                CheckBox musicCheckBox = new CheckBox(mContext);
                musicCheckBox.setChecked(mMusic);
                musicCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        // Playback follows the box at once, and the choice is committed so
                        // restarts and other screens reading the same preference see it.
                        mMusic = b;
                        // Apply the music setting immediately.
                        if (b) {
                            musicStart();
                        } else {
                            musicPause();
                        }
                        // Store the changed value.
                        mEditor.putBoolean("Music", b).commit();
                    }
                });
                musicCheckBox.setText(getString(R.string.Music));
                musicCheckBox.setTextSize(20f);
                musicCheckBox.setGravity(Gravity.CENTER);

                CheckBox soundCheckBox = new CheckBox(mContext);
                soundCheckBox.setChecked(mSP.getBoolean("Sound Effect", true));
                soundCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        // Sound calls in the game loop take mSoundEffect as an argument, so the
                        // change applies from the next sound.
                        mSoundEffect = b;
                        // Store the changed value.
                        mEditor.putBoolean("Sound Effect", b).commit();
                    }
                });
                soundCheckBox.setText(getString(R.string.SoundEffect));
                soundCheckBox.setTextSize(20f);
                soundCheckBox.setGravity(Gravity.CENTER);

                musicLayout.addView(musicCheckBox);
                musicLayout.addView(soundCheckBox);

                // The radio buttons select the action to perform.
                RadioGroup radioGroup = new RadioGroup(mContext);
                final RadioButton resumeButton = new RadioButton(mContext);
                final RadioButton restartButton = new RadioButton(mContext);
                final RadioButton mainButton = new RadioButton(mContext);
                radioGroup.addView(resumeButton);
                radioGroup.addView(restartButton);
                radioGroup.addView(mainButton);
                radioGroup.setGravity(Gravity.CENTER);
                // Resume is preselected, so pressing OK without a change resumes.
                resumeButton.setChecked(true);

                resumeButton.setText(getString(R.string.GameResume));
                resumeButton.setTextSize(20f);
                restartButton.setText(getString(R.string.Restart));
                restartButton.setTextSize(20f);
                mainButton.setText(getString(R.string.GoToMain));
                mainButton.setTextSize(20f);

                baseLayout.addView(musicLayout);
                baseLayout.addView(radioGroup);

                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setView(baseLayout);
                builder.setTitle(getString(R.string.GamePauseTitle));
                builder.setMessage(getString(R.string.GamePauseMessage));
                builder.setCancelable(true);
                builder.setPositiveButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Resume the game.
                        if (resumeButton.isChecked()) {
                            mDialogState = false;
                            // The loop restarts only when it is stopped; mBackPressed is consumed
                            // here so it cannot override a later death.
                            if (mGameView != null && !mIsRunnable) {
                                if (!mDeathOrGameOverSwitch || mBackPressed) {
                                    mBackPressed = false;
                                    mGameView.gameStart();
                                }
                            }
                            // Restart the stage after releasing resources.
                        } else if (restartButton.isChecked()) {
                            // Restart opens a fresh instance of this activity and ends this one
                            // through activityEnd, which saves coins first; stage progress is not
                            // carried over.
                            soundRelease();
                            musicStop();
                            Intent restartIntent = new Intent(HardStage1_3_TextureView.this,
                                    HardStage1_3_TextureView.class);
                            startActivity(restartIntent);
                            overridePendingTransition(0, 0);
                            activityEnd();
                            // Return to the main screen after releasing resources.
                        } else if (mainButton.isChecked()) {
                            soundRelease();
                            musicStop();
                            Intent mainIntent = new Intent(HardStage1_3_TextureView.this,
                                    MainActivity.class);
                            mainIntent.putExtra("Intro", false);
                            // Clearing the task leaves MainActivity as the only screen, opened
                            // with Intro false.
                            mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(mainIntent);
                            overridePendingTransition(0, 0);
                            activityEnd();
                        }
                    }
                });
                // If the dialog is canceled without a button press, resume the game as well.
                builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // Cancelling follows the same rule as the resume choice.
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
     * Starts the looping stage music only after all 100 blocks have appeared, music is on and it
     * is not already playing; the end of the intro starts it directly instead.
     */
    public void musicStart() {
        if (mBGM != null && mBlockCount == 100) {
            if (mMusic && !mBGM.isPlaying()) {
                mBGM.start();
            }
        }
    }

    /**
     * Pauses only a stage player that exists and is playing; the intro jingle is left alone.
     */
    public void musicPause() {
        if (mBGM != null && mBGM.isPlaying()) {
            mBGM.pause();
        }
    }

    /**
     * Stops and releases both players and drops the references; callers run it right before
     * leaving the stage, and musicStart and musicPause test mBGM for null, so they do nothing
     * afterwards.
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
     * Frees the sound object before leaving the stage; the frame code tests mSound for null before
     * playing, so sounds simply stop.
     */
    public void soundRelease() {
        mSound.release();
        mSound = null;
    }

    /**
     * Runs on the sound-reset timer thread every 10 seconds and replaces the sound object with a
     * fresh one built on this activity.
     */
    public void soundReset() {
        // Holding the activity's monitor keeps the swap from landing in the middle of a frame.
        synchronized (this) {
            mSound.release();
            mSound = null;
            mSound = new Sound(this);
        }
    }

    /**
     * Requests a rewarded ad for the game-over ad revival; called from onCreate, after each close,
     * and when the player picks ad revival before one has loaded.
     */
    public void loadRewardedVideoAd() {
        mRewardedVideoAd.loadAd("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
                new AdRequest.Builder().build());
    }

    @Override
    public void onRewardedVideoAdClosed() {
        // Preload the next rewarded ad.
        loadRewardedVideoAd();
    }

    /**
     * Called when the player has earned the reward. mAlertDialog is the game-over dialog, which
     * stayed open while the ad played because its OK handler does not dismiss it; the revival
     * itself happens in adReviveDialog.
     */
    @Override
    public void onRewarded(RewardItem rewardItem) {
        // Close the current dialog and show the revive dialog.
        mAlertDialog.cancel();
        adReviveDialog();
    }

    /**
     * Confirms the ad revival and cannot be dismissed without OK. OK clears the dialog and death
     * flags, turns a falling ball upward, restores life and HP to their stored values (1 and 3 by
     * default), and restarts the loop if it is stopped; the ball keeps its position.
     */
    public void adReviveDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.AdReviveMessage);
        builder.setCancelable(false).setNegativeButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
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

                if (!mIsRunnable) {
                    mGameView.gameStart();
                }
                dialog.cancel();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * The remaining listener callbacks need no action; a failed load is retried when the player
     * next picks ad revival and no ad is loaded.
     */
    @Override
    public void onRewardedVideoAdLeftApplication() {
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {
    }

    @Override
    public void onRewardedVideoAdOpened() {
    }

    @Override
    public void onRewardedVideoStarted() {
    }

    @Override
    public void onRewardedVideoAdLoaded() {
    }

    @Override
    public void onRewardedVideoCompleted() {
    }

    // Game screen object
    class GameView extends TextureView implements TextureView.SurfaceTextureListener, View.OnTouchListener, methodZip {
        /**
         * Built in onCreate before the first gameStart, so the players and the sound object exist
         * before the frame thread or any timer uses them; only mBGM loops.
         */
        public GameView(Context context) {
            super(context);
            // Register the touch and surface callbacks.
            setSurfaceTextureListener(this);
            setOnTouchListener(this);
            // Create the sound and music objects needed for the stage.
            mSound = new Sound(getContext());
            mStartBGM = MediaPlayer.create(getContext(), R.raw.hard_start_bgm);
            mBGM = MediaPlayer.create(getContext(), R.raw.hard_bgm);
            mBGM.setLooping(true);
        }


        /**
         * Starts one frame thread and three timers. mIsRunnable and mGameThread are set before the
         * thread starts, so the new thread passes its identity check while a thread left from an
         * earlier start returns at its next pass. The frame thread waits one second, then loops
         * until it returns, and each frame runs entirely inside the activity's monitor. gameStop
         * cancels the timers stored by the latest call.
         */
        public void gameStart() {

            mGameStopSwitch = false;

            // 배경(블럭과 하단의 이동) 스레드 생성과 실행
            Thread GameThread = new Thread(new Runnable() {
                @Override
                public void run() {

                    // Guard for the clear bookkeeping: 1 until the first cleared frame runs it,
                    // then 0. It is local to this thread, so after a stop and restart the new
                    // thread runs the clear bookkeeping again.
                    int BlockSoundLimit = 1;

                    // 구동이 되자마자 시작하지 않도록 1초 지연.
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    // The loop ends only through the returns inside the lock; continue leaves the
                    // lock and skips the pacing sleep below.
                    while (true) {
                        // 배경스레드의 프레임 체크 시작 (시작 지점)
                        long startTime = System.currentTimeMillis();

                        // Holding the activity's monitor for the whole frame keeps soundReset and
                        // the surface callbacks, which rebuild objects, from running in the middle
                        // of a frame.
                        synchronized (HardStage1_3_TextureView.this) {

                            // A newer gameStart has replaced this thread, so it exits without
                            // drawing.
                            if (Thread.currentThread() != mGameThread) {
                                return;
                            }

                            // Running with mHomeSwitch set means the loop was restarted after
                            // onPause, so the flag is cleared and the frame goes on; with
                            // mIsRunnable false the thread exits whatever mHomeSwitch holds.
                            if (mIsRunnable && mHomeSwitch) {

                                mHomeSwitch = false;

                            } else if (!mIsRunnable && mHomeSwitch) {

                                return;

                            } else if (!mIsRunnable && !mHomeSwitch) {

                                return;
                            }

                            // 객체의 둥지를 생성합니다.
                            if (!mReadyObjectCheck) {
                                // Builds the objects here when no surface callback has done so
                                // yet, using the last stored screen size.
                                readyObject(mScreenWidth, mScreenHeight);
                            }

                            // 잠금을 하고 캔버스를 얻습니다.
                            mCanvas = lockCanvas();

                            // lockCanvas returns null when the surface cannot be drawn, for
                            // example before it is available; the frame is skipped and retried at
                            // once.
                            if (mCanvas == null) {
                                continue;
                            }

                            // 캔버스에 검은색을 칠해 이전에 출력했던 그림이 지워지게 합니다.
                            mCanvas.drawColor(Color.BLACK);

                            // During the intro, stageNumberShow draws and posts the canvas itself
                            // and sleeps at least 100 ms; on its last step it ends the intro and
                            // locks a new canvas, and the rest of this frame draws on that one.
                            if (mStageNumberShowSwitch) {

                                stageNumberShow();
                            }

                            // 스테이지 번호를 출력하는 동안에는 나머지를 건너뜁니다.
                            if (mStageNumberShowSwitch || mCanvas == null) {

                                continue;
                            }

                            // ThornBlock 을 출력
                            if (mBlockCount != 100) {

                                if (mIsRunnable) {

                                    if (mBlockCount % 3 == 0) {

                                        if (mSound != null) {
                                            mSound.layA_BlockOrBossHP_Sound(mSoundEffect);
                                        }
                                    }

                                    mBlockCount++;

                                    for (int i = 0; i < mBlockCount; i++) {

                                        mObjectList.get(i).draw(mCanvas, mPaint);
                                    }
                                }
                            }

                            // 공의 LTRB 를 지정합니다.
                            setBallLTRB();

                            // 바의 LTRB를 지정합니다.
                            setPadLTRB();

                            // 충돌 체크 시작
                            if (!mSkill2_Switch) {

                                // +++++ 벽 충돌 체크 +++++
                                checkWallCollision();

                                // +++++ 바 충돌 체크 +++++
                                checkPadCollision();

                                // +++++ 모든 블럭 생성 후 블럭 충돌 체크 +++++
                                if (mBlockCount == 100) {

                                    // Ball 과 ThornBlock 과의 충돌체크
                                    checkBlockCollision_Ball();
                                }

                                // +++++ UFO 충돌 체크 +++++
                                checkUFO_Collision_Ball();
                                checkUFO_Collision_Arrow();
                                checkUFO_AttackCollision();
                                // Item and thorn catches are skipped during skill 2 as well, while
                                // the pad is lifted away.
                                checkItemCollision();
                                checkThornCollision();
                            }

                            // +++++ 화살 충돌 체크 +++++
                            checkBlockCollision_Arrow();

                            // Skill run
                            if (mSkillState) {

                                // skillRunner runs every frame a skill is equipped and tests the
                                // skill switches itself.
                                skillRunner();
                            }

                            // +++++ 아이템 시작 -> 보유확인 & 적용 +++++
                            itemState_ShowAndApply();

                            // The HP and MP bars are updated from this thread every frame.
                            mHP_Bar.setProgress(mHP);

                            if (mSkillState) {

                                mMP_Bar.setProgress(mMP);
                            }

                            // 모든 블럭이 출현하고 난 이후 전체 객체 출력
                            if (mBlockCount == 100) {

                                // Full drawing starts once all blocks are in. Objects are drawn in
                                // list order, so blocks lie beneath the pad, ball, UFOs,
                                // explosions, items, arrows and skills.
                                for (DrawObject image : mObjectList) {

                                    image.draw(mCanvas, mPaint);
                                }
                            }

                            if (mSound != null) {

                                // 프레임마다 켜진 첫 UFO 하나만 사운드를 냅니다.
                                int AlermSwitch = 1;

                                // Only the first active UFO in the array makes sounds each frame:
                                // an antenna sound at count1 300 and a radar beep at count2 32,
                                // 42, … 92, seven beeps. Any UFO whose count2 has reached 92
                                // triggers ufoAttackAction, which places attacks at every active
                                // UFO; since this sits inside the mSound test, attacks start only
                                // while a Sound object exists.
                                for (UFO ufo : mUFO) {

                                    if (ufo.getSwitch() && AlermSwitch == 1) {

                                        if (ufo.getCount1() == 300) {
                                            mSound.ufoAntennaSound(mSoundEffect);
                                        }
                                        if (ufo.getCount2() == 32 || ufo.getCount2() == 42 || ufo.getCount2() == 52 || ufo.getCount2() == 62 || ufo.getCount2() == 72 || ufo.getCount2() == 82 || ufo.getCount2() == 92) {
                                            mSound.ufoRadarSound(mSoundEffect);
                                        }

                                        AlermSwitch--;
                                    }

                                    if (ufo.getCount2() >= 92) {

                                        ufoAttackAction();
                                    }
                                }
                            }

                            // UFO 체력이 다 닳아서 터질 때 일어나는 일들
                            for (UFO ufo : mUFO) {

                                // A UFO at zero HP is switched off and bursts into up to 20
                                // particles; switching it off keeps the burst from repeating.
                                if (ufo.getHP() <= 0 && ufo.getSwitch()) {

                                    ufo.setSwitch(false);
                                    boom3_UFO(ufo.getX(), ufo.getY());
                                }
                            }


                            for (ThornBlock image : mBlockList) {

                                // A block that has lost all hardness while its trap is set drops
                                // item 10, the falling thorn that costs 4 HP when it reaches the
                                // pad; clearing the trap flag limits this to one drop per block.
                                if (image.getHard() <= 0 && image.getTrapSwitch()) {

                                    itemLocationSet(image.getCenterX(), image.getBottom(), 10);
                                    image.setTrapSwitch(false);
                                }
                            }

                            // 블럭과 UFO 가 모두 없어지면 작업이 실행됩니다.
                            if (getBlockCount() <= 0 && getUFO_Count() <= 0) {

                                // 처음 한번만 실행
                                if (BlockSoundLimit == 1) {

                                    // The clear flag and coins are committed once. Life 10 and HP
                                    // 300 keep the game-over check at the end of this frame, and
                                    // of later frames, from firing after the clear.
                                    mEditor.putBoolean("Hard Stage 1-3 Clear", true).commit();
                                    mEditor.putInt("Coin", mCoin).commit();

                                    mLife = 10;
                                    mHP = 300;

                                    // 공, 화살, 스킬, UFO 공격 객체를 목록에서 제거
                                    mObjectList.remove(mBall);
                                    for (Arrow image : mArrow) {
                                        mObjectList.remove(image);
                                    }
                                    for (Skill1 image : mSkill1) {
                                        mObjectList.remove(image);
                                    }
                                    for (Skill3 image : mSkill3) {
                                        mObjectList.remove(image);
                                    }
                                    for (UFO_Attack image : mUFO_Attack) {
                                        mObjectList.remove(image);
                                    }

                                    // The stage buttons are shown and enabled on the UI thread.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {

                                            // 다시 visible
                                            mPreviousStageButton.setVisibility(View.VISIBLE);
                                            mHomeButton.setVisibility(View.VISIBLE);
                                            mNextStageButton.setVisibility(View.VISIBLE);
                                            // 터치 할수 있음.
                                            mPreviousStageButton.setEnabled(true);
                                            mHomeButton.setEnabled(true);
                                            mNextStageButton.setEnabled(true);
                                        }
                                    });
                                }

                                // The banner is redrawn on every frame after the clear, since each
                                // frame first clears the canvas to black.
                                mPaint.setColor(Color.MAGENTA);
                                mPaint.setTextSize(mBallRadius * 6);
                                mCanvas.drawText("C L E A R", mScreenWidth / 2, mScreenHeight * 0.2F, mPaint);

                                // Posted every frame after the clear. When the alpha first reaches
                                // 0.5, about 50 frames or roughly 0.8 s at 16 ms per frame, one
                                // nextInt(3) roll gives a one-in-three chance to show a loaded
                                // interstitial unless remove_ad is stored.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {

                                        // 각 버튼을 투명도에 맞춰 나타나도록 구현
                                        mPreviousStageButton.setAlpha(mButtonAlphaSet);
                                        mHomeButton.setAlpha(mButtonAlphaSet);
                                        mNextStageButton.setAlpha(mButtonAlphaSet);
                                        if (mButtonAlphaSet >= 0.5 && mInterstitialAdSwitch) {

                                            mInterstitialAdSwitch = false;
                                            int ADs = mRan.nextInt(3);
                                            if (ADs == 0 && !mSP.getBoolean("remove_ad", false)) {

                                                if (mInterstitialAd.isLoaded()) {
                                                    mInterstitialAd.show();
                                                }
                                            }
                                        }
                                    }
                                });

                                // 자연스럽게 0.01씩 투명도가 증가하도록 구현
                                if (mButtonAlphaSet < 1) {

                                    // Steps of 0.01 reach 1 after about 100 frames, where the
                                    // increase stops.
                                    mButtonAlphaSet += 0.01;
                                }

                                // With the timers at 0, itemState_ShowAndApply switches every
                                // active item effect off on the next frame.
                                mItemTimer_Meteor = 0;
                                mItemTimer_SizeUp = 0;
                                mItemTimer_Magnet = 0;
                                mItemTimer_LengthUp = 0;
                                mItemTimer_ArrowFire = 0;

                                BlockSoundLimit = 0;
                            }


                            // +++++ GameOver 시작 +++++
                            // Life 또는 HP 가 0 이하가 되면 게임오버 다이얼로그를 띄웁니다.
                            if (mLife <= 0 || mHP <= 0) {

                                // gameOverDialog calls gameStop and sleeps a second while this
                                // thread still holds the lock; the finished frame is then posted,
                                // and the next pass returns because mIsRunnable is false.
                                gameOverDialog();
                            }

                            // +++++ End GameOver +++++

                            // 완성한 그림을 보여줍니다.
                            unlockCanvasAndPost(mCanvas);

                        }

                        // 남은 프레임 시간만큼 대기해서 fps 를 맞춥니다.
                        long deltaTime = mSleepTime - System.currentTimeMillis() + startTime;
                        if (deltaTime > 0) {
                            try {
                                Thread.sleep(deltaTime);
                            } catch (InterruptedException e) {
                            }

                        }
                    }
                }
            });

            // 프레임 스레드의 실행 플래그를 설정합니다.(전체 플래그)
            mIsRunnable = true;
            mGameThread = GameThread;
            // 스레드를 실행합니다.
            GameThread.start();

            // 카운트 다운 타이머는 일종의 독립적인 스레드입니다.
            mTask = new TimerTask() {
                // Runs once per second on the timer thread: it ends skill 3 when MP is empty,
                // drains 3 MP while skill 3 runs, refills MP once the blocks are all in, pushes
                // the item counts to the labels, and counts the item timers down unless skill 2 is
                // active.
                @Override
                public void run() {

                    if (mSkill3_Switch && mMP <= 0) {

                        // Ending skill 3 passes the button to ViewAlpha with 0.5 and switches the
                        // four orbs off, putting each back at its index position.
                        ViewAlpha.setOnUiThread(HardStage1_3_TextureView.this, 0.5f, mSkillUse);
                        mSkill3_Switch = false;

                        for (int i = 0; i < mSkill3.length; i++) {

                            mSkill3[i].setSwitch(false);

                            mSkill3[i].setXY(i);
                        }
                    }

                    if (mSkill3_Switch) {

                        // With a 60-point bar, MP goes 57, 54, … and reaches 0 after 20 ticks; the
                        // next tick ends the skill.
                        mMP = mMP - 3;
                    }

                    if (mSkillState) {

                        // MP refills only while below the maximum and after the entrance; while
                        // skill 3 runs nothing is added, so its drain is not offset.
                        if (mMP < mMP_Bar.getMax() && mBlockCount == 100) {

                            if (!mSkill3_Switch) {

                                mMP = mMP + mMP_Plus;
                            }

                            // A 30-point skill-1 bar at 1 per second fills in 30 seconds, or 15
                            // with double_mp, and then the button is passed to ViewAlpha with 1.
                            if (mMP >= mMP_Bar.getMax()) {

                                // skillUse 에 스킬 MP 가 다 찼을 때 눈으로 확인할 수 있도록 수정합니다.
                                if (!mSkill3_Switch) {

                                    ViewAlpha.setOnUiThread(HardStage1_3_TextureView.this, 1f, mSkillUse);
                                }
                            }
                        }
                    }

                    // UI 작업은 메인 스레드 (UI Thread) 에서 수행해야 합니다.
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


                    // Item timers stop while skill 2 runs, so no effect time is used up during the
                    // freeze.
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

            // 10초에 한번 작동, soundReset
            mSoundResetTask = new TimerTask() {
                @Override
                public void run() {

                    soundReset();
                }
            };

            mSoundResetTimer = new Timer();
            mSoundResetTimer.schedule(mSoundResetTask, 10000, 10000);

            // 연사 모드
            mArrowFireTask = new TimerTask() {
                @Override
                public void run() {

                    // Each tick launches at most one arrow: the first idle one of the 15 is placed
                    // at the pad's horizontal center, three ball radii above its top. With the
                    // default 1500 ms that is one arrow every 1.5 seconds while ArrowFire lasts.
                    if (mItemState.getItemState_ArrowFire()) {

                        for (Arrow image : mArrow) {

                            if (!image.getItemState_ArrowFire()) {

                                image.setItemState_ArrowFire(true);

                                image.setXY((mPadRight - mPadLeft) / 2 + mPadLeft, mPadTop - mBallRadius * 3);

                                // 화살 발사 사운드를 재생합니다.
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
            // The arrow rate comes from preferences read once in onCreate, so each timer keeps one
            // fixed period.
            mArrowFireTimer.schedule(mArrowFireTask, 1000, mArrowFireSpeed);
        }

        /**
         * Commits coins, marks the loop stopped and cancels the three timers. The frame thread is
         * not joined; it returns at its next pass after seeing mIsRunnable false. mGameStopSwitch
         * tells onResume the stop came from here. gameOverDialog also calls this on the frame
         * thread itself.
         */
        public void gameStop() {

            mEditor.putInt("Coin", mCoin).commit();

            // 프레임 스레드의 실행 플래그를 중단요청 상태로 바꿉니다. (전체 스레드)
            mIsRunnable = false;
            mGameStopSwitch = true;

            // 타이머를 멈춥니다.
            mTask.cancel();
            mTimer.cancel();

            mSoundResetTask.cancel();
            mSoundResetTimer.cancel();

            mArrowFireTask.cancel();
            mArrowFireTimer.cancel();
        }


        // Draws one frame of the "HARD / STAGE 1-3" intro: the label is typed in, held, then erased.
        public void stageNumberShow() {
            // The intro jingle starts on step 0, and only with music on.
            if (mStageNumberShowCount == 0) {
                if (mMusic) {
                    mStartBGM.start();
                }
            }
            mPaint.setColor(Color.MAGENTA);
            mPaint.setTextSize(mBallRadius * 6f);

            try {
                // Each step sleeps 100 ms inside the frame lock, so the 18 steps take at least 1.8
                // s; with 1.2 s held on the full label and 1.2 s after the last step, the intro
                // lasts about 4.2 s.
                Thread.sleep(100);
                // Steps 0 to 8 type the two words out and steps 9 to 16 take letters away again;
                // step 17 draws an empty string. The two lines sit 3.5 ball radii above and below
                // the screen center.
                switch (mStageNumberShowCount) {
                    case 0:
                        mCanvas.drawText("H", mScreenWidth / 2,
                                mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("S", mScreenWidth / 2,
                                mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 1:
                        mCanvas.drawText("HA", mScreenWidth / 2,
                                mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("ST", mScreenWidth / 2,
                                mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 2:
                        mCanvas.drawText("HAR", mScreenWidth / 2,
                                mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STA", mScreenWidth / 2,
                                mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 3:
                        mCanvas.drawText("HARD", mScreenWidth / 2,
                                mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAG", mScreenWidth / 2,
                                mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 4:
                        mCanvas.drawText("HARD", mScreenWidth / 2,
                                mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE", mScreenWidth / 2,
                                mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 5:
                        mCanvas.drawText("HARD", mScreenWidth / 2,
                                mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE ", mScreenWidth / 2,
                                mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 6:
                        mCanvas.drawText("HARD", mScreenWidth / 2,
                                mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 1", mScreenWidth / 2,
                                mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 7:
                        mCanvas.drawText("HARD", mScreenWidth / 2,
                                mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 1-", mScreenWidth / 2,
                                mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 8:
                        mCanvas.drawText("HARD", mScreenWidth / 2,
                                mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 1-3", mScreenWidth / 2,
                                mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 9:
                        mCanvas.drawText("HARD", mScreenWidth / 2,
                                mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 1-", mScreenWidth / 2,
                                mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 10:
                        mCanvas.drawText("HARD", mScreenWidth / 2,
                                mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 1", mScreenWidth / 2,
                                mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 11:
                        mCanvas.drawText("HARD", mScreenWidth / 2,
                                mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE ", mScreenWidth / 2,
                                mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 12:
                        mCanvas.drawText("HARD", mScreenWidth / 2,
                                mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE", mScreenWidth / 2,
                                mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 13:
                        mCanvas.drawText("HARD", mScreenWidth / 2,
                                mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAG", mScreenWidth / 2,
                                mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 14:
                        mCanvas.drawText("HAR", mScreenWidth / 2,
                                mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STA", mScreenWidth / 2,
                                mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 15:
                        mCanvas.drawText("HA", mScreenWidth / 2,
                                mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("ST", mScreenWidth / 2,
                                mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 16:
                        mCanvas.drawText("H", mScreenWidth / 2,
                                mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("S", mScreenWidth / 2,
                                mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 17:
                        mCanvas.drawText("", mScreenWidth / 2,
                                mScreenHeight / 2, mPaint);
                    default:
                        break;
                }
                // The canvas is posted here, which is why the frame loop skips its own post for
                // intro frames.
                unlockCanvasAndPost(mCanvas);

                // Step 8 shows the full label and holds it for an extra 1.2 s.
                if (mStageNumberShowCount == 8) {
                    Thread.sleep(1200);
                }
                mStageNumberShowCount++;

                // After step 17 the intro ends: the paint returns to white text two radii high,
                // the looping stage music starts if enabled, and a fresh canvas is locked because
                // the old one was posted above.
                if (mStageNumberShowCount >= 18) {
                    Thread.sleep(1200);
                    mStageNumberShowSwitch = false;
                    mPaint.setColor(Color.WHITE);
                    mPaint.setTextSize(mBallRadius * 2f);
                    if (mMusic) {
                        mBGM.start();
                    }
                    // If this lock fails, mCanvas is null and the frame loop's null test skips the
                    // rest of the frame.
                    mCanvas = lockCanvas();
                }

            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        
                //게임오버 알림창
        //gameStop()메소드 실행 후 잠시 쉬었다가 UI스레드에서 알림창을 만듦
        public void gameOverDialog(){
            // Called on the frame thread while it holds the lock. The flags keep onResume from
            // restarting, gameStop ends the loop and the timers, and after a one-second pause the
            // dialog is built on the UI thread.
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
                    LinearLayout linearLayoutMain = new LinearLayout(getContext());
                    linearLayoutMain.setOrientation(LinearLayout.VERTICAL);
                    linearLayoutMain.setGravity(Gravity.CENTER);
                    RadioGroup radioGroupM = new RadioGroup(getContext());
                    final RadioButton radioButton1 = new RadioButton(getContext());
                    final RadioButton radioButton2 = new RadioButton(getContext());
                    final RadioButton radioButton3 = new RadioButton(getContext());
                    final RadioButton radioButton4 = new RadioButton(getContext());
                    // With free revivals left the choices are free revive (showing the count),
                    // restart and main screen; otherwise ad revive, coin revive for 400 coins
                    // (showing the balance), restart and main screen, and radioButton4 is only
                    // added in this second case.
                    if(mFreeRevivalSwitch && mFreeRevivalCount>0){
                        radioGroupM.addView(radioButton1);
                        radioGroupM.addView(radioButton2);
                        radioGroupM.addView(radioButton3);
                        radioGroupM.setGravity(Gravity.CENTER);
                        radioButton1.setChecked(true);
                        radioButton1.setText(getString(R.string.FreeRevive,mFreeRevivalCount));
                        radioButton1.setTextSize(20);
                        radioButton2.setText(getString(R.string.Restart));
                        radioButton2.setTextSize(20);
                        radioButton3.setText(getString(R.string.GoToMain));
                        radioButton3.setTextSize(20);
                        linearLayoutMain.addView(radioGroupM);
                    }
                    else{
                        radioGroupM.addView(radioButton1);
                        radioGroupM.addView(radioButton2);
                        radioGroupM.addView(radioButton3);
                        radioGroupM.addView(radioButton4);
                        radioGroupM.setGravity(Gravity.CENTER);
                        radioButton1.setChecked(true);
                        radioButton1.setText(getString(R.string.AdRevive));
                        radioButton1.setGravity(Gravity.CENTER);
                        radioButton1.setTextSize(20);
                        radioButton2.setText(getString(R.string.CoinRevive, 400, mCoin));
                        radioButton2.setGravity(Gravity.CENTER);
                        radioButton2.setTextSize(20);
                        radioButton3.setText(getString(R.string.Restart));
                        radioButton3.setTextSize(20);
                        radioButton4.setText(getString(R.string.GoToMain));
                        radioButton4.setTextSize(20);
                        linearLayoutMain.addView(radioGroupM);
                    }
                    mAlertDialogBuilder = new AlertDialog.Builder(getContext());
                    mAlertDialogBuilder.setView(linearLayoutMain);
                    mAlertDialogBuilder.setTitle(getString(R.string.GameOverTitle));
                    mAlertDialogBuilder.setMessage(getString(R.string.GameOverMessage));
                    // The positive button gets a null listener here and its real handler after
                    // show, which replaces the dismissing handler AlertDialog installs; a press
                    // then leaves the dialog open, so failed ad or coin choices can update their
                    // text in place.
                    mAlertDialogBuilder.setCancelable(false).setPositiveButton(getString(R.string.OK), null);
                    mAlertDialog = mAlertDialogBuilder.create();
                    mAlertDialog.setCanceledOnTouchOutside(false);
                    mAlertDialog.show();
                    mAlertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The same test as the layout picks the branch, so the button
                            // numbering matches what was shown.
                            if(mFreeRevivalSwitch && mFreeRevivalCount>0){
                                if (radioButton1.isChecked()) {
                                    // A free revival uses one charge, clears the death and dialog
                                    // flags, turns a falling ball upward, restores stored life and
                                    // HP, and restarts the loop; with 2 charges, the third game
                                    // over shows the paid choices.
                                    mFreeRevivalCount--;
                                    mDialogState = false;
                                    mDeathOrGameOverSwitch = false;
                                    //공의 속도가 아래로 하강하고 있다면 상승하도록 고쳐줌
                                    if (mBall.getSpeedY() > 0) {
                                        mBall.setSpeedY(-mBall.getSpeedY());
                                    }
                                    mLife = mSP.getInt("Life",1);
                                    mLifeShowText.setText(getString(R.string.LifeShow,mLife));
                                    mHP = mSP.getInt("HP",3);
                                    if (!mIsRunnable) {
                                        gameStart();
                                    }
                                    mAlertDialog.cancel();
                                } else if (radioButton2.isChecked()) {
                                    soundRelease();
                                    musicStop();
                                    mAlertDialog.cancel();
                                    Intent intent = new Intent(HardStage1_3_TextureView.this, HardStage1_3_TextureView.class);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                } else if (radioButton3.isChecked()) {
                                    soundRelease();
                                    musicStop();
                                    mAlertDialog.cancel();
                                    Intent intent = new Intent(HardStage1_3_TextureView.this, MainActivity.class);
                                    intent.putExtra("Intro", false);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                }
                            }
                            else{
                                if (radioButton1.isChecked()) {
                                    // Without a loaded ad the text changes to the failure message
                                    // and a new load starts; picking it again later can show the
                                    // ad, and the reward callback finishes the revival.
                                    if (mRewardedVideoAd.isLoaded()) {
                                        mRewardedVideoAd.show();
                                    } else {
                                        radioButton1.setText(getString(R.string.AdReviveFailMessage));
                                        loadRewardedVideoAd();
                                    }
                                } else if (radioButton2.isChecked()) {
                                    // Coin revival costs 400: with 450 coins it leaves 50 and
                                    // revives as the free path does, while fewer than 400 only
                                    // changes the text. The new balance is committed the next time
                                    // gameStop runs or the stage ends.
                                    if (mCoin >= 400) {
                                        mCoin -= 400;
                                        mDialogState = false;
                                        mDeathOrGameOverSwitch = false;
                                        //공의 속도가 아래로 하강하고 있다면 상승하도록 고쳐줌
                                        if (mBall.getSpeedY() > 0) {
                                            mBall.setSpeedY(-mBall.getSpeedY());
                                        }
                                        mLife = mSP.getInt("Life",1);
                                        mLifeShowText.setText(getString(R.string.LifeShow,mLife));
                                        mHP = mSP.getInt("HP",3);
                                        if (!mIsRunnable) {
                                            gameStart();
                                        }
                                        mAlertDialog.cancel();
                                    } else {
                                        radioButton2.setText(getString(R.string.CoinReviveFail));
                                    }
                                } else if (radioButton3.isChecked()) {
                                    soundRelease();
                                    musicStop();
                                    mAlertDialog.cancel();
                                    Intent intent = new Intent(HardStage1_3_TextureView.this, HardStage1_3_TextureView.class);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                } else if (radioButton4.isChecked()) {
                                    soundRelease();
                                    musicStop();
                                    mAlertDialog.cancel();
                                    Intent intent = new Intent(HardStage1_3_TextureView.this, MainActivity.class);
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
        
                //공 데이터 배치
        public void setBallLTRB(){
            // Copies the ball's edges once per frame so each check in the frame sees the same
            // bounds, even after an earlier check has changed the ball's speed.
            mBallLeft = mBall.getLeft();
            mBallTop = mBall.getTop();
            mBallRight = mBall.getRight();
            mBallBottom = mBall.getBottom();
        }

                //패드 데이터 배치
        public void setPadLTRB(){
            // Copies the pad's edges, then applies button movement when LengthUp is off: each
            // frame the resting top and bottom move by mBallRadius / 3 while the copied edges are
            // inside the limits. With a radius of 27 the step is 9 px, so the 162-pixel upward
            // range takes 18 frames.
            mPadLeft = mPad.getLeft();
            mPadTop = mPad.getTop();
            mPadRight = mPad.getRight();
            mPadBottom = mPad.getBottom();
            //위치이동 기능은 패드크기조절이 활성화되있지 않은상태에서 가능
            if (!mItemState.getItemState_LengthUp()) {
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
        
                //스레드레드내에서 벽면과 공과의 충돌검사하는 메소드
        public void checkWallCollision() {
            //좌, 우 측벽 충돌시
            if ((mBallLeft <= 0 && mBall.getSpeedX() <= 0) || (mBallRight >= mScreenWidth && mBall.getSpeedX() >= 0)) {
                // Side walls bounce the ball only when it moves toward them, so a ball still
                // overlapping a wall after bouncing is not flipped back. Each bounce spawns a
                // particle burst with a direction code for the wall it hit and plays the wall
                // sound.
                if (mBallLeft <= 0 && mBall.getSpeedX() <= 0) {
                    boom1(mBallLeft, mBall.getY(), 1, false);
                } else if (mBallRight >= mScreenWidth && mBall.getSpeedX() >= 0) {
                    boom1(mBallRight, mBall.getY(), 2, false);
                }
                if (mSound != null) {
                    mSound.padOrWallCollisionSound(mSoundEffect);
                }
                mBall.setSpeedX(-mBall.getSpeedX());
            }
            //상단 측면 충돌시
            if (mBallTop <= 0 && mBall.getSpeedY() < 0) {
                boom1(mBall.getX(), mBallTop, 3, false);
                if (mSound != null) {
                    mSound.padOrWallCollisionSound(mSoundEffect);
                }
                mBall.setSpeedY(-mBall.getSpeedY());
            }
            //공이 화면 아래로 내려간 경우
            if (mBallTop >= mScreenHeight + 100) {
                //생명 감소
                mLife--;
                // A ball whose top is 100 pixels below the screen costs a life. The frame thread
                // then pauses one second with mIsRunnable false while holding the lock, and
                // restarts only if no dialog opened and onPause did not run meanwhile. The ball
                // returns to (width / 2, height / 1.5) with both speeds negated, so a ball that
                // fell downward comes back moving up; at zero lives the game-over check at the end
                // of the frame takes over.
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
                //홈버튼등 다른 이유없이 다시 시작해야 하는 경우 스레드 실행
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

                //공과 패드와의 충돌검사하는 메소드
        public void checkPadCollision() {
                    /*
                        패드의 위치이동과 패드크기조절 활성화 여부는 충돌검사에 영향을 주기때문에
                        각각의 값을 넣어주어 알맞은 충돌거리를 설정해 주어야한다.
                    */
            int speedPlus;
            // Look-back factor: the ball counts as landing if its bottom is at or below the pad
            // top now and was at or above it speedPlus frames ago at its current speed. It is 10
            // under LengthUp, when the pad follows the finger up and down, 3 while a move button
            // is held, and 1 otherwise.
            if (mItemState.getItemState_LengthUp()) {
                speedPlus = 10;
            } else if (mPadY_Location != 0) {
                speedPlus = 3;
            } else {
                speedPlus = 1;
            }
            // 공과 패드의 충돌검사 및 충돌에 따른 공 이동 및 사운드 결정
            if ((mBallBottom >= mPadTop) && (mBallBottom - (mBall.getSpeedY()) * speedPlus <= mPadTop) && (mPadLeft <= mBallRight) && (mPadRight >= mBallLeft)) {
                // Example with radius 27: a ball with speedY 9 and bottom 1010 over a pad whose
                // top is 1005 lands, since 1010 − 9 = 1001 ≤ 1005. It bounces to −9, slower than
                // −27, so it gains (27 − 9) / 10 = 1.8 and leaves at −10.8; a faster upward speed
                // is cut back to −27. Landing left of the pad's left speed set pushes X speed left
                // by 9, landing right of the right speed set pushes it right, up to 1.5 radii
                // (40.5).
                boom1(mBall.getX(), mBallBottom, 5, false);
                if (mSound != null) {
                    mSound.padOrWallCollisionSound(mSoundEffect);
                }
                mBall.setSpeedY(-mBall.getSpeedY());
                if (mBall.getSpeedY() > -mBallRadius) {
                    mBall.setSpeedY(mBall.getSpeedY() - (mBallRadius - (mBallRadius / 3)) / 10);
                } else if (mBall.getSpeedY() < -mBallRadius) {
                    mBall.setSpeedY(-mBallRadius);
                }
                //패드의 왼쪽 이동셋이 공의 x축 위치보다 크거나 같은 경우 x축 속도 감소
                if ((mPadLeft <= mBallRight) && (mPad.getLeftSpeedSet() >= mBall.getX())) {
                    if (mBall.getSpeedX() > -mBallRadius * 1.5f) {
                        mBall.setSpeedX(mBall.getSpeedX() - mBallRadius / 3);
                    } else if (mBall.getSpeedX() < -mBallRadius * 1.5f) {
                        mBall.setSpeedX(-mBallRadius * 1.5f);
                    }
                }
                //패드의 오른쪽 이동셋이 공의 x축 위치보다 작거나 같은 경우 x축 속도 증가
                if ((mPadRight >= mBallLeft) && (mPad.getRightSpeedSet() <= mBall.getX())) {
                    if (mBall.getSpeedX() < mBallRadius * 1.5f) {
                        mBall.setSpeedX(mBall.getSpeedX() + mBallRadius / 3);
                    } else if (mBall.getSpeedX() > mBallRadius * 1.5f) {
                        mBall.setSpeedX(mBallRadius * 1.5f);
                    }
                }
            }
        }


        /**
         * Probes four points, the middles of the ball's left, top, right and bottom edges, and
         * finds the block under each with getBlock. Without meteor, each hit flips the matching
         * speed axis, calls setCollision and spawns a burst that may drop an item; two hits on the
         * same axis in one frame flip it twice and cancel out. With meteor the ball does not
         * bounce, and only the first probe that found a block is handled, with a meteor explosion
         * at the ball's center.
         */
        public void checkBlockCollision_Ball() { // 공과 벽돌 충돌 체크
            ThornBlock block;

            // 4개의 가변적인 좌표 받아두자
            block = getBlock(mBallLeft, mBall.getY());
            ThornBlock block1 = getBlock(mBall.getX(), mBallTop);
            ThornBlock block2 = getBlock(mBallRight, mBall.getY());
            ThornBlock block3 = getBlock(mBall.getX(), mBallBottom);


            if (!mItemState.getItemState_Meteor()) { // 메테오 정령왕이 소환되지 않았을때

                if (block != null) {
                    if (block.getHard() > 0) { // 지워지지 않았을때만 충돌하자
                        // 공을 반사!
                        mBall.setSpeedX(-mBall.getSpeedX());

                        block.setCollision();

                        boom1(mBallLeft, mBall.getY(), 5, true);
                    }
                }

                if (block1 != null) {
                    if (block1.getHard() > 0) { // 지워지지 않았을때만 충돌하자
                        mBall.setSpeedY(-mBall.getSpeedY());
                        block1.setCollision();

                        boom1(mBall.getX() , mBallTop, 5, true);
                    }
                }

                if (block2 != null) {
                    if (block2.getHard() > 0) { // 지워지지 않았을때만 충돌하자
                        mBall.setSpeedX(-mBall.getSpeedX());
                        block2.setCollision();

                        boom1(mBallRight, mBall.getY(), 5, true);
                    }
                }

                if (block3 != null) {
                    if (block3.getHard() > 0) { // 지워지지 않았을때만 충돌하자
                        mBall.setSpeedY(-mBall.getSpeedY());
                        block3.setCollision();

                        boom1(mBall.getX(), mBallBottom, 5, true);
                    }
                }
            }

            else { // 메테오 정령왕 출현
                if (block != null) {
                    if (block.getHard() > 0) { // 지워지지 않았을때만 충돌하자
                        block.setCollision();

                        boom2_1(mBall.getX(), mBall.getY());
                    }
                }
                else if (block1 != null) {
                    if (block1.getHard() > 0) { // 지워지지 않았을때만 충돌하자
                        block1.setCollision();

                        boom2_1(mBall.getX(), mBall.getY());
                    }
                }
                else if (block2 != null) {
                    if (block2.getHard() > 0) { // 지워지지 않았을때만 충돌하자
                        block2.setCollision();

                        boom2_1(mBall.getX(), mBall.getY());
                    }
                }
                else if (block3 != null) {
                    if (block3.getHard() > 0) { // 지워지지 않았을때만 충돌하자
                        block3.setCollision();

                        boom2_1(mBall.getX(), mBall.getY());
                    }
                }
            }

        }
        /**
         * Each flying arrow uses the same four probes as the ball. Any probe that finds a block
         * with hardness left calls setCollision, spawns a burst with a chance of an item and stops
         * the arrow; the later probes still run, so an arrow touching two blocks hits both.
         */
        public void checkBlockCollision_Arrow() { // 총알과 벽돌 충돌 체크

            for (Arrow arrow : mArrow) {
                if (arrow.getItemState_ArrowFire()) {

                    ThornBlock block = getBlock(arrow.getLeft(), arrow.getY());
                    ThornBlock block1 = getBlock(arrow.getX(), arrow.getTop());
                    ThornBlock block2 = getBlock(arrow.getRight(), arrow.getY());
                    ThornBlock block3 = getBlock(arrow.getX(), arrow.getBottom());
                    if (block != null) {

                        if (block.getHard() > 0) { // 지워지지 않았을때만 충돌하자

                            arrow.setItemState_ArrowFire(false);
                            block.setCollision();

                            boom1(arrow.getLeft(), arrow.getY(), 5, true);
                        }
                    }

                    if (block1 != null) {
                        if (block1.getHard() > 0) { // 지워지지 않았을때만 충돌하자

                            arrow.setItemState_ArrowFire(false);
                            block1.setCollision();

                            boom1(arrow.getX(), arrow.getTop(), 5, true);
                        }
                    }

                    if (block2 != null) {
                        if (block2.getHard() > 0) { // 지워지지 않았을때만 충돌하자

                            arrow.setItemState_ArrowFire(false);
                            block2.setCollision();

                            boom1(arrow.getRight(), arrow.getY(), 5, true);
                        }
                    }

                    if (block3 != null) {
                        if (block3.getHard() > 0) { // 지워지지 않았을때만 충돌하자

                            arrow.setItemState_ArrowFire(false);
                            block3.setCollision();

                            boom1(arrow.getX(), arrow.getBottom(), 5, true);
                        }
                    }
                }
            }

        }
        /**
         * Same four-point test for active skill-1 projectiles, but each hit calls both
         * setCollision and minusHard on the block, where ball and arrow hits call only
         * setCollision.
         */
        public void checkBlockCollision_Skill1() {
            for (Skill1 skill : mSkill1) {
                if (skill.getSwitch()) {
                    ThornBlock block = getBlock(skill.getLeft(), skill.getY());
                    ThornBlock block1 = getBlock(skill.getX(), skill.getTop());
                    ThornBlock block2 = getBlock(skill.getRight(), skill.getY());
                    ThornBlock block3 = getBlock(skill.getX(), skill.getBottom());

                    if (block != null) {

                        if (block.getHard() > 0) { // 지워지지 않았을때만 충돌하자

                            skill.setSwitch(false);
                            block.setCollision();
                            block.minusHard();

                            boom1(skill.getLeft(), skill.getY(), 5, true);

                        }
                    }

                    if (block1 != null) {
                        if (block1.getHard() > 0) { // 지워지지 않았을때만 충돌하자

                            skill.setSwitch(false);
                            block1.setCollision();
                            block1.minusHard();

                            boom1(skill.getX(), skill.getTop(), 5, true);

                        }
                    }

                    if (block2 != null) {
                        if (block2.getHard() > 0) { // 지워지지 않았을때만 충돌하자

                            skill.setSwitch(false);
                            block2.setCollision();
                            block2.minusHard();

                            boom1(skill.getRight(), skill.getY(), 5, true);

                        }
                    }

                    if (block3 != null) {
                        if (block3.getHard() > 0) { // 지워지지 않았을때만 충돌하자

                            skill.setSwitch(false);
                            block3.setCollision();
                            block3.minusHard();

                            boom1(skill.getX(), skill.getBottom(), 5, true);

                        }
                    }
                }
            }
        }
        /**
         * Until the lifted pad has met a UFO, every existing block overlapping the pad's rectangle
         * gets setCollision, again on each frame the overlap lasts.
         */
        public void checkBlockCollision_Skill2() { // 패드 스킬 2 충돌
            if (!mSkill2_UFO_CollisionSwitch) { // UFO 충돌하지 않았을때

                for (ThornBlock block : mBlockList) {
                    if (block.getIsExist()) {  // 블럭 존재할때만 충돌체크
                        if (block.getBottom() >= mPadTop && block.getRight() >= mPadLeft && block.getLeft() <= mPadRight && block.getTop() <= mPadBottom) {
                            block.setCollision();
                        }
                    }
                }
            }
        }

        /**
         * Maps a point to a grid index: column x / mBlockWidth plus 10 times row y / mBlockHeight,
         * both truncated toward zero. With 108 × 111 cells, (250, 130) gives column 2, row 1 and
         * index 12. Points at or past either side of the screen, indexes outside 0–99 and blocks
         * that no longer exist give null; the cast holds because the first 100 entries of
         * mObjectList are the blocks in row-major order.
         */
        private ThornBlock getBlock(float x, float y) { // 이녀석은 블럭의 번호 해당 좌표를 가져오는 메소드

            int tc = (int) (x / mBlockWidth);
            tc += (int) (y / mBlockHeight) * 10;

            // 화면 밖으로 넘어가지 않게 판단
            if (x >= mScreenWidth || x <= 0) {
                return null;
            }
            if (tc < 0 || tc >= 100 || mObjectList.size() <= tc || mObjectList.get(tc) == null) {
                return null;
            }
            ThornBlock block = (ThornBlock) mObjectList.get(tc);
            if (block.getIsExist()) { // 존재하는 블럭만 쓴다.
                return block;
            }
            return null;
        }
        /**
         * Counts existing blocks for the clear check; blocks with zero hardness that still exist
         * are counted.
         */
        public int getBlockCount() {
            int count = 0;
            for (ThornBlock block : mBlockList) {
                if (block.getIsExist()) {
                    count++;
                }
            }
            return count;
        }
        /**
         * Counts UFOs whose switch is on; the frame loop switches a UFO off when its HP reaches 0.
         */
        public int getUFO_Count() { // 생성된 UFO 세기
            int count = 0;
            for (UFO mUFO : mUFO) {
                if (mUFO.getSwitch()) {
                    count++;
                }
            }
            return count;
        }
        /**
         * Without meteor, each active UFO tests its bottom, top, left and right faces in that
         * order: the ball must straddle the face now and, extrapolated three frames back at its
         * current speed, have been outside it. Only the first matching face bounces the ball and
         * costs the UFO one HP in that frame. With meteor there is no bounce: any overlap, center
         * inside or straddling a face, costs one HP every frame it lasts, with a meteor explosion.
         */
        public void checkUFO_Collision_Ball() { // UFO 와 공 충돌
            for (UFO mUFOi : mUFO) {    // 5개의 UFO 중에 있는것 다
                if (mUFOi.getSwitch()) { // 활성화된 UFO 만 충돌 체크 처리
                    // 4면의 위치에 있는 공 감지
                    if (!mItemState.getItemState_Meteor()) { // 정령왕이 등장하지 않았을때만 충돌 처리
                        if (mBallTop - 3 * mBall.getSpeedY() > mUFOi.getBottom() && mBallRight > mUFOi.getLeft() && mBallLeft < mUFOi.getRight() && mBallTop < mUFOi.getBottom() && mBallBottom > mUFOi.getBottom()) {
                            // UFO보다 얼마나 빠르냐를 포함해서 처리!
                            mBall.setSpeedY(-mBall.getSpeedY());
                            boom1(mBall.getX(), mBallTop, 5, true);
                            mUFOi.minusHP();
                        } else if (mBallBottom - 3 * mBall.getSpeedY() < mUFOi.getTop() && mBallRight > mUFOi.getLeft() && mBallLeft < mUFOi.getRight() && mBallTop < mUFOi.getTop() && mBallBottom > mUFOi.getTop()) {
                            mBall.setSpeedY(-mBall.getSpeedY());
                            boom1(mBall.getX(), mBallBottom, 5, true);
                            mUFOi.minusHP();
                        } else if (mBallRight - 3 * mBall.getSpeedX() < mUFOi.getLeft() && mBallRight > mUFOi.getLeft() && mBallLeft < mUFOi.getLeft() && mBallTop < mUFOi.getBottom() && mBallBottom > mUFOi.getTop()) {
                            mBall.setSpeedX(-mBall.getSpeedX());
                            boom1(mBallRight, mBall.getY(), 5, true);
                            mUFOi.minusHP();
                        } else if (mBallLeft - 3 * mBall.getSpeedX() > mUFOi.getRight() && mBallRight > mUFOi.getRight() && mBallLeft < mUFOi.getRight() && mBallTop < mUFOi.getBottom() && mBallBottom > mUFOi.getTop()) {
                            mBall.setSpeedX(-mBall.getSpeedX());
                            boom1(mBallLeft, mBall.getY(), 5, true);
                            mUFOi.minusHP();
                        }
                    } else { // 정령왕 등장시 충돌 좌표 단순화
                        if (mBall.getX() > mUFOi.getLeft() && mBall.getX() < mUFOi.getRight() && mBall.getY() > mUFOi.getTop() && mBall.getY() < mUFOi.getBottom()) {
                            boom2_1(mBall.getX(), mBall.getY());
                            mUFOi.minusHP();
                        } else if (mBallRight > mUFOi.getLeft() && mBallLeft < mUFOi.getRight() && mBallTop < mUFOi.getBottom() && mBallBottom > mUFOi.getBottom()) {
                            boom2_1(mBall.getX(), mBall.getY());
                            mUFOi.minusHP();
                        } else if (mBallRight > mUFOi.getLeft() && mBallLeft < mUFOi.getRight() && mBallTop < mUFOi.getTop() && mBallBottom > mUFOi.getTop()) {
                            boom2_1(mBall.getX(), mBall.getY());
                            mUFOi.minusHP();
                        } else if (mBallRight > mUFOi.getLeft() && mBallLeft < mUFOi.getLeft() && mBallTop < mUFOi.getBottom() && mBallBottom > mUFOi.getTop()) {
                            boom2_1(mBall.getX(), mBall.getY());
                            mUFOi.minusHP();
                        } else if (mBallRight > mUFOi.getRight() && mBallLeft < mUFOi.getRight() && mBallTop < mUFOi.getBottom() && mBallBottom > mUFOi.getTop()) {
                            boom2_1(mBall.getX(), mBall.getY());
                            mUFOi.minusHP();
                        }
                    }
                }
            }
        }
        /**
         * Arrows use plain straddle tests on the four faces without look-back. A hit costs one HP
         * and stops the arrow, but the inner loop still tests the remaining UFOs, so one arrow
         * overlapping two UFOs damages both.
         */
        public void checkUFO_Collision_Arrow() {
            for (Arrow arrow : mArrow) {
                if (arrow.getItemState_ArrowFire()) {
                    for (UFO ufo : mUFO) {    // 5개의 UFO 중에 있는것 다
                        if (ufo.getSwitch()) { // 활성화된 UFO 만 충돌 체크 처리
                            // 4면의 위치에 있는 총알 감지
                            if (arrow.getRight() > ufo.getLeft() && arrow.getLeft() < ufo.getRight() && arrow.getTop() < ufo.getBottom() && arrow.getBottom() > ufo.getBottom()) {
                                boom1(arrow.getX(), arrow.getTop(), 5, true);
                                ufo.minusHP();
                                arrow.setItemState_ArrowFire(false);
                            } else if (arrow.getRight() > ufo.getLeft() && arrow.getLeft() < ufo.getRight() && arrow.getTop() < ufo.getTop() && arrow.getBottom() > ufo.getTop()) {
                                boom1(arrow.getX(), arrow.getBottom(), 5, true);
                                ufo.minusHP();
                                arrow.setItemState_ArrowFire(false);
                            } else if (arrow.getRight() > ufo.getLeft() && arrow.getLeft() < ufo.getLeft() && arrow.getTop() < ufo.getBottom() && arrow.getBottom() > ufo.getTop()) {
                                boom1(arrow.getRight(), arrow.getY(), 5, true);
                                ufo.minusHP();
                                arrow.setItemState_ArrowFire(false);
                            } else if (arrow.getRight() > ufo.getRight() && arrow.getLeft() < ufo.getRight() && arrow.getTop() < ufo.getBottom() && arrow.getBottom() > ufo.getTop()) {
                                boom1(arrow.getLeft(), arrow.getY(), 5, true);
                                ufo.minusHP();
                                arrow.setItemState_ArrowFire(false);
                            }
                        }
                    }
                }
            }
        }
        /**
         * Same face tests for active skill-1 projectiles; a hit costs one HP and switches the
         * projectile off.
         */
        public void checkUFO_Collision_Skill1() {
            for (Skill1 skill : mSkill1) {
                if (skill.getSwitch()) {
                    for (UFO ufo : mUFO) {    // 5개의 UFO 중에 있는것 다
                        if (ufo.getSwitch()) { // 활성화된 UFO 만 충돌 체크 처리
                            // 4면의 위치에 있는 스킬 감지
                            if (skill.getRight() > ufo.getLeft() && skill.getLeft() < ufo.getRight() && skill.getTop() < ufo.getBottom() && skill.getBottom() > ufo.getBottom()) {
                                boom1(skill.getX(), skill.getTop(), 5, true);
                                ufo.minusHP();
                                skill.setSwitch(false);
                            } else if (skill.getRight() > ufo.getLeft() && skill.getLeft() < ufo.getRight() && skill.getTop() < ufo.getTop() && skill.getBottom() > ufo.getTop()) {
                                boom1(skill.getX(), skill.getBottom(), 5, true);
                                ufo.minusHP();
                                skill.setSwitch(false);
                            } else if (skill.getRight() > ufo.getLeft() && skill.getLeft() < ufo.getLeft() && skill.getTop() < ufo.getBottom() && skill.getBottom() > ufo.getTop()) {
                                boom1(skill.getRight(), skill.getY(), 5, true);
                                ufo.minusHP();
                                skill.setSwitch(false);
                            } else if (skill.getRight() > ufo.getRight() && skill.getLeft() < ufo.getRight() && skill.getTop() < ufo.getBottom() && skill.getBottom() > ufo.getTop()) {
                                boom1(skill.getLeft(), skill.getY(), 5, true);
                                ufo.minusHP();
                                skill.setSwitch(false);
                            }
                        }
                    }
                }
            }
        }
        /**
         * The lifted pad meets a UFO when it straddles any face or its center lies inside the UFO.
         * Only the first contact of a skill use counts: it plays the tackle sound, fills the
         * pad-burst pool, stops the climb and calls minusHP_10, and the flag then blocks further
         * contact until skillRunner clears it.
         */
        public void checkUFO_Collision_Skill2() { // 패드 스킬 2 충돌
            for (UFO mUFOi : mUFO) {    // 5개의 UFO 중에 있는것 다
                if (mUFOi.getSwitch()) { // 활성화된 UFO 만 충돌 체크 ㄱㄱ
                    if (mPadRight > mUFOi.getLeft() && mPadLeft < mUFOi.getRight() && mPadTop < mUFOi.getBottom() && mPadBottom > mUFOi.getBottom()
                            || mPadRight > mUFOi.getLeft() && mPadLeft < mUFOi.getRight() && mPadTop < mUFOi.getTop() && mPadBottom > mUFOi.getTop()
                            || mPadRight > mUFOi.getLeft() && mPadLeft < mUFOi.getLeft() && mPadTop < mUFOi.getBottom() && mPadBottom > mUFOi.getTop()
                            || mPadRight > mUFOi.getRight() && mPadLeft < mUFOi.getRight() && mPadTop < mUFOi.getBottom() && mPadBottom > mUFOi.getTop()
                            || mPad.getX() > mUFOi.getLeft() && mPad.getX() < mUFOi.getRight() && mPad.getY() > mUFOi.getTop() && mPad.getY() < mUFOi.getBottom()) {
                        if (!mSkill2_UFO_CollisionSwitch) { // 한번의 플레이로 한번만 적용
                            if (mSound != null) {
                                mSound.skill2_CollisionSound(mSoundEffect); // 태클 사운드 출력
                            }
                            boom3_Pad(mUFOi.getX(), mPadTop);
                            mSkill2_Speed = 0; // 스피드 초기화
                            mUFOi.minusHP_10(); // UFO 체력 감소
                            mSkill2_UFO_CollisionSwitch = true;
                        }
                    }
                }
            }
        }


        //碰撞3--------------------------------------------------------------------------------------------

        /**
         * The inner GameView reads and writes these fields directly. Effects come from fixed-size arrays
         * whose entries are reused through their busy flags.
         */
        //start-------------------------------渲染线程
        //挡板升级3碰撞检测
        public void checkUFO_Collision_Skill3() {
            // Skill-3 orbs bounce off active UFOs with the same three-frame look-back as the ball,
            // skipping orbs whose getAlpha is true; each bounce plays one of three hit sounds and
            // costs one HP. Each orb is tested against all five UFOs, so one orb can hit two UFOs
            // in a frame.
            for (Skill3 skill3 : mSkill3) {
                for (UFO ufo : mUFO) {
                    if (ufo.getSwitch() && !skill3.getAlpha()) {
                        //上
                        if (skill3.getTop() - skill3.getSpeedY() * 3 > ufo.getBottom()
                                && skill3.getRight() > ufo.getLeft() && skill3.getLeft() < ufo.getRight()
                                && skill3.getTop() < ufo.getBottom() && skill3.getBottom() > ufo.getBottom()) {
                            skill3.setSpeedY(-skill3.getSpeedY());
                            if (mSound != null) {
                                mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                            }
                            ufo.minusHP();
                        }
                        //下
                        else if (skill3.getBottom() - skill3.getSpeedY() * 3 < ufo.getTop()
                                && skill3.getRight() > ufo.getLeft() && skill3.getLeft() < ufo.getRight()
                                && skill3.getTop() < ufo.getTop() && skill3.getBottom() > ufo.getTop()) {
                            skill3.setSpeedY(-skill3.getSpeedY());
                            if (mSound != null) {
                                mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                            }
                            ufo.minusHP();
                        }
                        //右
                        else if (skill3.getRight() - skill3.getSpeedX() * 3 < ufo.getLeft()
                                && skill3.getRight() > ufo.getLeft() && skill3.getLeft() < ufo.getLeft()
                                && skill3.getTop() < ufo.getBottom() && skill3.getBottom() > ufo.getTop()) {
                            skill3.setSpeedX(-skill3.getSpeedX());
                            if (mSound != null) {
                                mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                            }
                            ufo.minusHP();
                        }
                        //左
                        else if (skill3.getLeft() - skill3.getSpeedX() * 3 > ufo.getRight()
                                && skill3.getRight() > ufo.getRight() && skill3.getLeft() < ufo.getRight()
                                && skill3.getTop() < ufo.getBottom() && skill3.getBottom() > ufo.getTop()) {
                            skill3.setSpeedX(-skill3.getSpeedX());
                            if (mSound != null) {
                                mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                            }
                            ufo.minusHP();
                        }
                    }
                }
            }

        }

        //碰撞4--------------------------------------------------------------------------------------------

        //UFO攻击激活
        public void ufoAttackAction() {
            //1
            if (mUFO[0].getSwitch()) {
                // UFO i drives attack slots 2i and 2i + 1, both placed at the UFO's x and radar
                // top; inactive UFOs leave their slots untouched. This can run several times in
                // one frame, once for each UFO whose count2 has reached 92.
                mUFO[0].setCountAndXY();
                mUFO_Attack[0].setXY(mUFO[0].getX(), mUFO[0].getRadarTop());
                mUFO_Attack[1].setXY(mUFO[0].getX(), mUFO[0].getRadarTop());
            }
            //2
            if (mUFO[1].getSwitch()) {
                mUFO[1].setCountAndXY();
                mUFO_Attack[2].setXY(mUFO[1].getX(), mUFO[1].getRadarTop());
                mUFO_Attack[3].setXY(mUFO[1].getX(), mUFO[1].getRadarTop());
            }
            //3
            if (mUFO[2].getSwitch()) {
                mUFO[2].setCountAndXY();
                mUFO_Attack[4].setXY(mUFO[2].getX(), mUFO[2].getRadarTop());
                mUFO_Attack[5].setXY(mUFO[2].getX(), mUFO[2].getRadarTop());
            }
            //4
            if (mUFO[3].getSwitch()) {
                mUFO[3].setCountAndXY();
                mUFO_Attack[6].setXY(mUFO[3].getX(), mUFO[3].getRadarTop());
                mUFO_Attack[7].setXY(mUFO[3].getX(), mUFO[3].getRadarTop());
            }
            //5
            if (mUFO[4].getSwitch()) {
                mUFO[4].setCountAndXY();
                mUFO_Attack[8].setXY(mUFO[4].getX(), mUFO[4].getRadarTop());
                mUFO_Attack[9].setXY(mUFO[4].getX(), mUFO[4].getRadarTop());
            }
        }

        //attack碰撞检测
        public void checkUFO_AttackCollision() {

            mItemState.getItemState_LengthUp();

            // An active attack hits when its center is within four ball radii of the pad's center,
            // 108 px with a radius of 27: 3 HP are lost, the pad's alpha switch is set, a pad
            // explosion appears and the attack switches off, so each attack can hit once.
            float mDistance;
            float mDX, mDY;
            for (UFO_Attack ufo_attack : mUFO_Attack) {
                mDX = mPad.getX() - ufo_attack.getX();
                mDY = mPad.getY() - ufo_attack.getY();
                mDistance = (float) Math.sqrt(mDX * mDX + mDY * mDY);
                //受击
                if (ufo_attack.getSwitch() && mBallRadius * 4 > mDistance) {
                    //扣3血
                    mHP = mHP - 3;
                    //闪烁
                    mPad.setAlphaSwitch(true);
                    mPad.setAlphaIndex123(0);
                    //爆炸
                    boom2_2(mPad.getX(), mPad.getY());
                    ufo_attack.setSwitch(false);
                }
            }

        }

        //UFO爆炸——普通
        public void boom1(float x, float y, int i, boolean itemDrop) {
            // With itemDrop a hit sound and an item roll come first. Then up to 15 idle particles
            // of the 150 are placed at (x, y) with direction code i and marked busy; when fewer
            // are idle, the burst uses what is free.
            if (itemDrop) {
                //音效
                if (mSound != null) {
                    mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                }
                //道具
                setItemPercent(x, y);
            }
            //召唤
            int count = 0;
            for (Boom1 boom : mBoom1) {
                if (!boom.getCollisionCheck()) {
                    boom.setLocationAndSpeedXY(x, y);
                    boom.setDirection(i);
                    boom.setCollisionCheck(true);
                    count++;
                }
                if (count >= 15)
                    break;
            }
        }

        //UFO爆炸2
        public void boom2_1(float x, float y) {
            //音效
            if (mMeteorBoomCount == 0)
                if (mSound != null) {
                    mSound.meteorHitSound(mRan.nextInt(2), mSoundEffect);
                }
            //道具
            setItemPercent(x, y);
            //召唤
            for (Boom2 boom : mBoom2) {
                // Takes the first idle explosion of the 50 meteor explosions; when none is idle no
                // explosion appears, though the item roll has already happened.
                if (!boom.getCollisionCheck()) {
                    boom.setXY(x, y);
                    boom.setCollisionCheck(true);
                    break;
                }
            }
            // The counter wraps from 9 to 0, so after a sound the next nine meteor hits are
            // silent.
            mMeteorBoomCount++;
            if (mMeteorBoomCount >= 10)
                mMeteorBoomCount = 0;
        }

        //挡板爆炸
        public void boom2_2(float x, float y) {
            //音效
            if (mSound != null)
                mSound.padHitSound(mSoundEffect);
            //召唤
            for (Boom2 boom : mBoom3) {
                // Pad hits use the 10-slot pool; with all 10 busy no explosion appears, though the
                // sound still plays.
                if (!boom.getCollisionCheck()) {
                    boom.setXY(x, y);
                    boom.setCollisionCheck(true);
                    break;
                }
            }
        }

        //挡板3次受击
        public void boom3_Pad(float x, float y) {
            // Unlike the other bursts, this claims every idle particle in the 100-slot pool, each
            // with a random direction code from 1 to 5; skillRunner waits until all of them are
            // idle again before ending skill 2.
            for (Boom1 boom : mBoom4_Pad) {
                if (!boom.getCollisionCheck()) {
                    boom.setLocationAndSpeedXY(x, y);
                    boom.setDirection(mRan.nextInt(5) + 1);
                    boom.setCollisionCheck(true);
                }
            }
        }

        //UFO消失
        public void boom3_UFO(float x, float y) {
            // Up to 20 idle particles, all with direction code 5.
            int count = 0;
            for (Boom1 boom : mBoom4_UFO) {
                if (!boom.getCollisionCheck()) {
                    boom.setLocationAndSpeedXY(x, y);
                    boom.setDirection(5);
                    boom.setCollisionCheck(true);
                    count++;
                }
                if (count >= 20)
                    break;
            }
        }

        //生成道具
        public void setItemPercent(float x, float y) {
            // Rolls nextInt(mItemPercent), so mItemPercent must be positive. Results 5, 10, 15, 20
            // and 25 drop items 4 to 8, the five timed effects; any other result below 100 rolls
            // nextInt(30) for coins: 0 gives item 3, 1–3 item 1, 4–9 item 2, 10–29 nothing. With
            // the default 70 each effect has a 1 in 70 chance and a coin about 65/70 × 10/30 ≈ 31
            // %; with meteor's 300, rolls of 100 to 299 drop nothing, so coins fall to about
            // 95/300 × 10/30 ≈ 11 %.
            int number = mRan.nextInt(mItemPercent);
            switch (number) {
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
                    if (number >= 100)
                        break;
                    else {
                        number = mRan.nextInt(30);
                        switch (number) {
                            case 0:
                                itemLocationSet(x, y, 3);
                                break;
                            case 1:
                            case 2:
                            case 3:
                                itemLocationSet(x, y, 1);
                                break;
                            case 4:
                            case 5:
                            case 6:
                            case 7:
                            case 8:
                            case 9:
                                itemLocationSet(x, y, 2);
                                break;
                        }
                    }
                    break;
            }
        }

        //道具1掉落定位
        public void itemLocationSet(float x, float y, int number) {
            // Takes the first free slot of the 50 item slots; with all busy the drop is skipped.
            for (ItemDraw itemDraw : mItemDraw) {
                if (!itemDraw.getDrawCheck()) {
                    itemDraw.setItemNumber(number);
                    itemDraw.setXY(x, y);
                    itemDraw.setDrawCheck(true);
                    break;
                }
            }
        }

        //道具碰撞
        public void checkItemCollision() {
            // Look-back factor for item catches, chosen as for the ball: 10 under LengthUp, 3
            // while a move button is held, else 1.
            int mLengthY = 1;
            if (mItemState.getItemState_LengthUp()){
                mLengthY = 10;
            } else {
                if (mPadY_Location != 0)
                    mLengthY = 3;
            }
            for (ItemDraw item : mItemDraw) {
                // Item 10 is the falling thorn: it lands with a one-frame look-back between the
                // pad's hit points and costs 4 HP, with an explosion and the pad's alpha switch
                // set. Other items are caught, without magnet, by the crossing test over the pad's
                // full width, and with magnet when the pad's center is within three radii of the
                // item's center on both axes.
                if (item.getItemNumber() == 10) {
                    //地刺掉落
                    if (item.getDrawCheck() && item.getBottom() >= mPadTop
                            && item.getBottom() - item.getSpeedY() * 1 <= mPadTop
                            && item.getRight() >= mPad.getLeftHitPoint() && item.getLeft() <= mPad.getRightHitPoint()) {
                        //扣血
                        mHP = mHP - 4;
                        //爆炸
                        boom2_2(mPad.getX(), mPad.getY());
                        //闪烁
                        mPad.setAlphaSwitch(true);
                        mPad.setAlphaIndex123(0);
                        item.setDrawCheck(false);
                    }
                    mLengthY = 1;
                } else {
                    //正常道具
                    if (!mItemState.getItemState_Magnet()) {
                        if (item.getDrawCheck() && item.getBottom() >= mPadTop
                                && item.getBottom() - item.getSpeedY() * mLengthY <= mPadTop
                                && item.getRight() >= mPadLeft && item.getLeft() <= mPadRight) {

                            // Items 1–3 add 1, 5 or 10 coins; items 4–8 add 10 seconds to meteor,
                            // size-up, magnet, length-up or arrow-fire, and size-up also lifts the
                            // ball by three radii. The counts are pushed to the labels, and coin
                            // items play sound variant 1 while effects play variant 0.
                            switch (item.getItemNumber()) {
                                case 1:
                                    mCoin = mCoin + 1;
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
                                    mBall.setY(mBall.getY() - mBallRadius * 3);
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
                            //UI变化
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
                            //音效
                            if (mSound != null) {
                                if (item.getItemNumber() <= 3) {
                                    mSound.itemEatSound(1, mSoundEffect);
                                } else {
                                    mSound.itemEatSound(0, mSoundEffect);
                                }
                            }
                        }
                    } else {//吸铁石道具
                        // The magnet catch uses a square three radii around the item instead of
                        // the pad-top crossing, so items are taken wherever they meet the pad.
                        if (item.getDrawCheck() && mPad.getX() <= item.getX() + mBallRadius * 3 && mPad.getX() >= item.getX() - mBallRadius * 3
                                && mPad.getY() <= item.getY() + mBallRadius * 3 && mPad.getY() >= item.getY() - mBallRadius * 3) {
                            switch (item.getItemNumber()) {
                                case 1:
                                    mCoin = mCoin + 1;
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
                                    mBall.setY(mBall.getY() - mBallRadius * 3);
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
                            //UI变化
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
                            //音效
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
        }


        // 가시 충돌 확인
        public void checkThornCollision(){
            // ItemState_LengthUp 상태이면 ThornBlock 속도를 3배로 확인
            //***********************************************************
            int thornlength = 1;

            // A block with zero hardness that still exists has a falling thorn. It hits when the
            // thorn's bottom crosses the pad top with a one-frame look-back (three frames under
            // LengthUp) between the pad's hit points; a hit costs 3 HP, shows a pad explosion and
            // removes the block, which also counts toward the clear.
            if (mItemState.getItemState_LengthUp() == true)
                thornlength = 3;
            //***********************************************************

            for (ThornBlock temp : mBlockList) {
                if (temp.getHard() <= 0 && temp.getIsExist() == true && temp.getThornBottom() >= mPadTop &&
                        temp.getThornBottom() - (temp.getSpeedY() * thornlength) <= mPadTop &&
                        temp.getRight() >= mPad.getLeftHitPoint() && temp.getLeft() <= mPad.getRightHitPoint()) {
                    mHP -= 3;
                    mPad.setAlphaSwitch(true);
                    mPad.setAlphaIndex123(0);
                    boom2_2(mPad.getX(), mPad.getY());
                    temp.setIsExist(false);
                }
            }
        }

        // 아이템 확인 및 적용
        public void itemState_ShowAndApply() {
            // 운석
            if (mItemTimer_Meteor >= 1) {
                // Each effect changes only when its timer moves between 1 or more and 0, tracked
                // by the flags in mItemState. Meteor sets the item roll bound to 300 and marks the
                // ball; ending it restores the stored bound, 70 by default.
                if (mItemState.getItemState_Meteor() == false) {
                    ViewAlpha.setOnUiThread(HardStage1_3_TextureView.this, 1, mItemImage_Meteor, mItemText_Meteor);
                    mItemPercent = 300;
                    mBall.setItemState_Meteor(true);
                    mItemState.setItemState_Meteor(true);
                }
            }
            else{
                if (mItemState.getItemState_Meteor() == true) {
                    ViewAlpha.setOnUiThread(HardStage1_3_TextureView.this, 0, mItemImage_Meteor, mItemText_Meteor);
                    mItemPercent = mSP.getInt("Item Percent", 70);
                    mBall.setItemState_Meteor(false);
                    mItemState.setItemState_Meteor(false);
                }
            }

            // 공확장
            if (mItemTimer_SizeUp >= 1) {
                // Size-up gives the ball three times mBallRadius; ending it restores mBallRadius.
                if (mItemState.getItemState_SizeUp() == false) {
                    ViewAlpha.setOnUiThread(HardStage1_3_TextureView.this, 1, mItemImage_SizeUp, mItemText_SizeUp);
                    mBall.setRadius(mBallRadius * 3);
                    mBall.setItemState_SizeUp(true);
                    mItemState.setItemState_SizeUp(true);
                }
            }
            else{
                if (mItemState.getItemState_SizeUp() == true) {
                    ViewAlpha.setOnUiThread(HardStage1_3_TextureView.this, 0, mItemImage_SizeUp, mItemText_SizeUp);
                    mBall.setRadius(mBallRadius);
                    mBall.setItemState_SizeUp(false);
                    mItemState.setItemState_SizeUp(false);
                }
            }

            // 자석
            if (mItemTimer_Magnet >= 1) {
                // When the magnet starts, every item slot gets speed (radius, radius). Then, every
                // frame, each falling item other than a thorn moves one radius per frame toward
                // the pad on each axis and snaps to the pad's x or y once within three radii,
                // while thorn items keep falling straight at radius / 3. Ending the magnet sets
                // every slot back to that straight fall.
                if (mItemState.getItemState_Magnet() == false) {
                    for (ItemDraw temp : mItemDraw) {
                        temp.setSpeedXY(mBallRadius, mBallRadius);
                    }
                    ViewAlpha.setOnUiThread(HardStage1_3_TextureView.this, 1, mItemImage_Magnet, mItemText_Magnet);
                    mItemState.setItemState_Magnet(true);
                }
                // 자석: 떨어지는 아이템을 패드 쪽으로 끌어당김
                for (ItemDraw temp : mItemDraw) {
                    if (temp.getDrawCheck() == true) {
                        if (temp.getItemNumber() == 10) {
                            temp.setSpeedXY(0, mBallRadius / 3);
                        } else {
                            // ------------------------------------------------------------------------
                            if (mPad.getX() > temp.getX()) temp.setSpeedX(mBallRadius);
                            else if (mPad.getX() < temp.getX()) temp.setSpeedX(0 - mBallRadius);

                            if (mPad.getX() <= (temp.getX() + (mBallRadius * 3)) &&
                                    mPad.getX() >= temp.getX() - (mBallRadius * 3))
                                temp.setX(mPad.getX());
                            // ------------------------------------------------------------------------
                            if (mPad.getY() > temp.getY()) temp.setSpeedY(mBallRadius);
                            else if (mPad.getY() < temp.getY()) temp.setSpeedY(0 - mBallRadius);

                            if (mPad.getY() <= temp.getY() + (mBallRadius * 3) &&
                                    mPad.getY() >= temp.getY() - (mBallRadius * 3))
                                temp.setY(mPad.getY());
                            // ------------------------------------------------------------------------
                        }
                    }
                }
            }
            else{
                if (mItemState.getItemState_Magnet() == true) {
                    for (ItemDraw temp : mItemDraw) {
                        temp.setSpeedXY(0, mBallRadius / 3);
                    }
                    ViewAlpha.setOnUiThread(HardStage1_3_TextureView.this, 0, mItemImage_Magnet, mItemText_Magnet);
                    mItemState.setItemState_Magnet(false);
                }
            }

            // 패드확장
            if (mItemTimer_LengthUp >= 1) {
                // LengthUp triples the pad's half width, from 216 to 648 px on a 1080-pixel
                // screen, and puts it at the resting height; onTouch then moves it freely on both
                // axes. Ending it restores the normal width and the original resting top and
                // bottom, cancelling button moves.
                if (mItemState.getItemState_LengthUp() == false) {
                    mPad.setLeftRight(mPad.getX() - (mPadHalfWidth * 3),
                            mPad.getX() + (mPadHalfWidth * 3),
                            12.0f);
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                    ViewAlpha.setOnUiThread(HardStage1_3_TextureView.this, 1, mItemImage_LengthUp, mItemText_LengthUp);
                    mItemState.setItemState_LengthUp(true);
                }
            }
            else {
                if (mItemState.getItemState_LengthUp() == true) {
                    mPad.setLeftRight(mPad.getX() - mPadHalfWidth,
                            mPad.getX() + mPadHalfWidth,
                            4.0f);
                    mPadBasicTop = mPadBasicTopBackup;
                    mPadBasicBottom = mPadBasicBottomBackup;
                    ViewAlpha.setOnUiThread(HardStage1_3_TextureView.this, 0, mItemImage_LengthUp, mItemText_LengthUp);
                    mItemState.setItemState_LengthUp(false);
                }
            }

            // 화살
            if (mItemTimer_ArrowFire >= 1) {
                // ArrowFire only sets the flag; the arrow timer reads it to launch arrows.
                if (mItemState.getItemState_ArrowFire() == false) {
                    ViewAlpha.setOnUiThread(HardStage1_3_TextureView.this, 1, mItemImage_ArrowFire, mItemText_ArrowFire);
                    mItemState.setItemState_ArrowFire(true);
                }
            }
            else{
                if (mItemState.getItemState_ArrowFire() == true) {
                    ViewAlpha.setOnUiThread(HardStage1_3_TextureView.this, 0, mItemImage_ArrowFire, mItemText_ArrowFire);
                    mItemState.setItemState_ArrowFire(false);
                }
            }
        } // public void itemState_ShowAndApply(){


        // 아이템 스킬 러너
        public void skillRunner(){
            // 스킬1
            if (mSkill1_Equip == true) {
                // Skill 1 needs no switch test here, since each projectile test skips inactive
                // projectiles.
                checkBlockCollision_Skill1();
                checkUFO_Collision_Skill1();
            }
            // 스킬2: 패드를 위로 이동시키고, 폭발이 모두 끝나면 스위치를 끈다
            else if (mSkill2_Equip == true && mSkill2_Switch == true){
                // Skill 2 climb: while the pad's top is above −1 and not exactly 0, the pad rises
                // by mSkill2_Speed, hitting blocks and at most one UFO. After a UFO contact the
                // pad stays where it is until every pad particle is idle, then returns to its
                // saved place and skill2_End runs; without contact the climb speeds up by 1 per
                // frame.
                if (mPadTop > -1 && mPadTop != 0){
                    mPad.setTopBottom(mPadTop - mSkill2_Speed, mPadBottom - mSkill2_Speed);
                    checkBlockCollision_Skill2();
                    checkUFO_Collision_Skill2();
                    if (mSkill2_UFO_CollisionSwitch == true) {
                        int temp = 0;
                        for (Boom1 temp2 : mBoom4_Pad) {
                            if (temp2.getCollisionCheck() == true)
                                temp++;
                        }
                        if (temp == 0){
                            mSkill2_UFO_CollisionSwitch = false;
                            mSkill2_Switch = false;
                            mPad.setTopBottom(mPad.getTopBackup(), mPad.getBottomBackup());
                            skill2_End();
                        }
                    }
                    if (mSkill2_UFO_CollisionSwitch == false)
                        mSkill2_Speed++;
                }
                else{
                    // Past the top edge without a UFO contact, the pad is pinned at the top; the
                    // sound and a full pad burst come only when its top has gone below −1, and a
                    // top of exactly 0 or −1 takes this branch without a burst. Once the particles
                    // are idle the pad goes back and the skill ends.
                    if (mSkill2_UFO_CollisionSwitch == false) {
                        if (mPadTop < -1 && mPadTop != 0) {
                            if (mSound != null)
                                mSound.skill2_CollisionSound(mSoundEffect);
                            boom3_Pad(mPad.getX(), 0);
                            mSkill2_Speed = 0;
                            mPad.setTop(0);
                            mPad.setBottom(0 + (mPadHalfHeight * 2));
                        }
                        mPad.setTop(0);
                        mPad.setBottom(0 + (mPadHalfHeight * 2));
                        int temp = 0;
                        for (Boom1 temp2 : mBoom4_Pad) {
                            if (temp2.getCollisionCheck() == true)
                                temp++;
                        }
                        if (temp == 0) {
                            mSkill2_Switch = false;
                            mPad.setTopBottom(mPad.getTopBackup(), mPad.getBottomBackup());
                            skill2_End();
                        }
                    }
                }
            }
            // 스킬3
            else if (mSkill3_Equip == true && mSkill3_Switch == true){
                // While skill 3 is switched on, the four orbs are checked each frame against
                // walls, pad, blocks and UFOs.
                checkWallCollision_Skill3();
                checkPadCollision_Skill3();
                checkBlockCollision_Skill3();
                checkUFO_Collision_Skill3();
            }
        } // public void skillRunner(){


        // 스킬3 벽 충돌 확인
        public void checkWallCollision_Skill3() {
            // Orbs bounce off all four edges, including the bottom, so unlike the ball they are
            // not lost below the screen; the speed-sign tests keep an orb that still overlaps an
            // edge from flipping back.
            for (Skill3 temp : mSkill3) {
                if ((temp.getLeft() <= 0 && temp.getSpeedX() <= 0) ||
                        (temp.getRight() >= mScreenWidth && temp.getSpeedX() >= 0))
                    temp.setSpeedX(-temp.getSpeedX());
                if ((temp.getTop() <= 0 && temp.getSpeedY() < 0) ||
                        (temp.getBottom() >= mScreenHeight && temp.getSpeedY() > 0))
                    temp.setSpeedY(-temp.getSpeedY());
            }
        }


        // 스킬3 패드 충돌 확인 및 적용
        public void checkPadCollision_Skill3() {
            // Same landing test and edge steering as the ball: look-back 10 under LengthUp, 3 with
            // a move button, else 1, and edge hits change X speed by a third of a radius up to 1.5
            // radii. Unlike the ball, the Y speed is only flipped, with no speed-up.
            for (Skill3 temp : mSkill3) {
                int ballCount = 1;
                if (mItemState.getItemState_LengthUp() == true)
                    ballCount = 10;
                else
                if (mPadY_Location != 0)
                    ballCount = 3;
                if (temp.getBottom() >= mPadTop &&
                        temp.getBottom() - (temp.getSpeedY() * ballCount) <= mPadTop &&
                        mPadLeft <= temp.getRight() && mPadRight >= temp.getLeft()){
                    temp.setSpeedY(-temp.getSpeedY());

                        // 패드 가장자리에 맞으면 좌우 속도 가감
                        if (mPadLeft <= temp.getRight() && mPad.getLeftSpeedSet() >= temp.getX()){
                            if(temp.getSpeedX() > -mBallRadius * 1.5f){
                                temp.setSpeedX(temp.getSpeedX()
                                        - mBallRadius / 3);
                            }
                            else if (temp.getSpeedX() < -mBallRadius * 1.5f) {
                                temp.setSpeedX(-mBallRadius * 1.5f);
                            }
                        }

                        if (mPadRight >= temp.getLeft() && mPad.getRightSpeedSet() <= temp.getX()){
                            if(temp.getSpeedX() < mBallRadius * 1.5f){
                                temp.setSpeedX(temp.getSpeedX()
                                        + mBallRadius / 3);
                            }
                            else if (temp.getSpeedX() > mBallRadius * 1.5f) {
                                temp.setSpeedX(mBallRadius * 1.5f);
                            }
                        }
                }
            }
        } // public void checkPadCollision_Skill3() {



        // 스킬3 블록 충돌 확인
        // 좌, 상, 우, 하 네 지점의 블록을 확인
        public void checkBlockCollision_Skill3(){
            // Four-point probes as for the ball; each hit flips the matching axis and calls
            // setCollision, with no burst, sound or item roll.
            for (Skill3 temp : mSkill3) {
                ThornBlock temp2 = getBlock(temp.getLeft(), temp.getY());
                ThornBlock temp3 = getBlock(temp.getX(), temp.getTop());
                ThornBlock temp4 = getBlock(temp.getRight(), temp.getY());
                ThornBlock temp5 = getBlock(temp.getX(), temp.getBottom());

                if (temp2 != null && temp2.getHard() > 0) {
                    temp.setSpeedX(-temp.getSpeedX());
                    temp2.setCollision();
                }

                if (temp3 != null && temp3.getHard() > 0){
                    temp.setSpeedY(-temp.getSpeedY());
                    temp3.setCollision();
                }

                if (temp4 != null && temp4.getHard() > 0) {
                    temp.setSpeedX(-temp.getSpeedX());
                    temp4.setCollision();
                }

                if (temp5 != null && temp5.getHard() > 0){
                    temp.setSpeedY(-temp.getSpeedY());
                    temp5.setCollision();
                }
            }
        }


        /**
         * Builds every game object for the given size. Lists and array entries are replaced, so a
         * rebuild starts the block grid and UFOs over. mObjectList receives 100 blocks, pad, ball,
         * 5 UFOs, 10 attacks, 150 + 50 + 10 explosions, 100 + 100 burst particles, 50 items, 15
         * arrows, then the skill objects; this is the draw order, and getBlock depends on the
         * blocks coming first.
         */
        public void readyObject(int width, int height) {
            mObjectList = new ArrayList<>();
            mBlockList = new ArrayList<>();

            // Integer division on the shorter side gives the unit for nearly every size and speed:
            // a 1080 × 2220 screen gives 27.
            mBallRadius = width < height ? width / 40 : height / 40;

            ImageSetting imageSetting = new ImageSetting(getResources(), mBallRadius, 100, 100, 100, 100, "Hard Stage UFO");

            mPaint = new Paint();
            mPaint.setAntiAlias(true);
            mPaint.setColor(Color.WHITE);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setTextSize(mBallRadius * 2);
            mPaint.setTextAlign(Paint.Align.CENTER);

            mBall = new Ball(
                    imageSetting,
                    mBallRadius,
                    mSP.getInt("Ball Color", Color.WHITE),
                    width / 2, height / 1.5f);
            mPadHalfWidth = width/5;
            mPadHalfHeight = height * 0.015f;

            // The pad's center sits six radii above the life text's top: with that top at 2000,
            // radius 27 and half height 33.3, the pad spans 1804.7 to 1871.3.
            mPadBasicTop = mLifeShowText.getTop() - mBallRadius * 6 - mPadHalfHeight;
            mPadBasicBottom = mLifeShowText.getTop() - mBallRadius * 6 + mPadHalfHeight;

            mPadBasicTopBackup = mPadBasicTop;
            mPadBasicBottomBackup = mPadBasicBottom;

            mPadBasicTopLimit = mPadBasicTop - mBallRadius * 6;
            mPadBasicBottomLimit = height;

            mPad = new Pad(imageSetting,
                    width/2 - mPadHalfWidth,
                    mPadBasicTop,
                    width/2 + mPadHalfWidth,
                    mPadBasicBottom, mBallRadius,
                    mSP.getInt("Pad Color", Color.WHITE),
                    mSP.getInt("Pad Hit Point Color", Color.BLUE),
                    mSP.getInt("Pad Side Color", Color.RED));

            mBlockWidth = width/10;
            mBlockHeight = height/20;

            int blockGeneratedNumber = 100; // 10 × 10 격자로 생성할 블록의 개수
            for (int i = 0; i < blockGeneratedNumber; i++) {
                // Block i sits in column i % 10 and row i / 10: with 108 × 111 cells, block 37 has
                // left 756 and top 333.
                float left = (i % 10) * mBlockWidth;
                float top = (i / 10) * mBlockHeight;
                float right = left + mBlockWidth;
                float bottom = top + mBlockHeight;
                mBlockList.add(new ThornBlock(
                        left, top, right, bottom,
                        5, mBallRadius, width, height,
                        imageSetting.getThorn3_Image(), 3, 4));
            }

            mObjectList.addAll(mBlockList);

            mObjectList.add(mPad);
            mObjectList.add(mBall);

            // UFOs start at the screen center from the stored screen size, which the surface
            // callbacks set before calling this.
            for (int i = 0; i < mUFO.length; i++) {
                mUFO[i] = new UFO(imageSetting, mBallRadius,
                        mScreenWidth / 2, mScreenHeight / 2,
                        mScreenWidth, mScreenHeight,
                        60);
                mObjectList.add(mUFO[i]);
            }

            for (int i = 0; i < mUFO_Attack.length; i++) {
                mUFO_Attack[i] = new UFO_Attack(mBallRadius, mBallRadius * 3, width, height);
                mObjectList.add(mUFO_Attack[i]);
            }

            for (int i = 0; i < mBoom1.length; i++) {
                mBoom1[i] = new Boom1(mBallRadius, mSP.getInt("Ball Color", Color.WHITE));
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
                // Pad-burst particles are twice the ball radius, white for slots 0–32, gray for
                // 33–66 and black for 67–99.
                if (i <= 32) {
                    mBoom4_Pad[i] = new Boom1(mBallRadius * 2,Color.WHITE);
                }
                else if (i >= 33 && i <= 66) {
                    mBoom4_Pad[i] = new Boom1(mBallRadius * 2, Color.GRAY);
                }
                else if (i >= 67 && i <= 99) {
                    mBoom4_Pad[i] = new Boom1(mBallRadius * 2, Color.BLACK);
                }

                // 속도 감소량을 정상의 절반으로 줄인다
                mBoom4_Pad[i].setSpeedMinus(mBoom4_Pad[i].getSpeedMinus() / 2);
                mObjectList.add(mBoom4_Pad[i]);
            }

            for (int i = 0; i < mBoom4_UFO.length; i++) {
                // UFO-burst particles are three radii, get three colors and color index 3.
                mBoom4_UFO[i] = new Boom1(mBallRadius * 3, Color.TRANSPARENT);
                mBoom4_UFO[i].setColor(Color.WHITE, Color.GRAY, Color.BLACK);
                mBoom4_UFO[i].setColorIndex(3);
                mObjectList.add(mBoom4_UFO[i]);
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
                    // Skill-1 projectiles spread from the center in steps of width / 15: slot 0 at
                    // the center, even slots to the right and odd slots to the left. On a 1080
                    // width the gap is 72, so slot 1 is at 468, slot 2 at 612, and slots 13 and 14
                    // reach 36 and 1044.
                    float gap = width / 15;
                    float resultLeft = width / 2;
                    float resultRight = resultLeft;
                    for (int i = 0; i < mSkill1.length; i++) {
                        if (i == 0) {
                            mSkill1[i] = new Skill1(imageSetting.getSkill1_Image(), width / 2, height, mBallRadius);
                            mObjectList.add(mSkill1[i]);
                        } else {
                            // 짝수 번째는 오른쪽, 홀수 번째는 왼쪽으로 gap 만큼 벌려서 배치한다
                            if (i % 2 == 0) {
                                resultRight += gap;
                                mSkill1[i] = new Skill1(imageSetting.getSkill1_Image(), resultRight, height, mBallRadius);
                            } else {
                                resultLeft -= gap;
                                mSkill1[i] = new Skill1(imageSetting.getSkill1_Image(), resultLeft, height, mBallRadius);
                            }
                            mObjectList.add(mSkill1[i]);
                        }
                    }
                } else if (mSkill3_Equip) {
                    // Four skill-3 orbs at the corners of a square six radii wide around the
                    // ball's start, numbered 1 to 4.
                    mSkill3[0] = new Skill3(imageSetting.getSkill3_Image(), width / 2 - mBallRadius * 3, height / 1.5f - mBallRadius * 3, mBallRadius, 1);
                    mSkill3[1] = new Skill3(imageSetting.getSkill3_Image(), width / 2 - mBallRadius * 3, height / 1.5f + mBallRadius * 3, mBallRadius, 2);
                    mSkill3[2] = new Skill3(imageSetting.getSkill3_Image(), width / 2 + mBallRadius * 3, height / 1.5f - mBallRadius * 3, mBallRadius, 3);
                    mSkill3[3] = new Skill3(imageSetting.getSkill3_Image(), width / 2 + mBallRadius * 3, height / 1.5f + mBallRadius * 3, mBallRadius, 4);

                    for (int i = 0; i < mSkill3.length; i++) {
                        mObjectList.add(mSkill3[i]);
                    }
                }
            }

            // The HP bar's maximum is the current mHP, so it shows the fraction of that HP;
            // revivals restore mHP to the stored value, which fills it again when no rebuild has
            // happened since.
            mHP_Bar.setAlpha(1);
            mHP_Bar.setMax(mHP);
            mHP_Bar.setProgress(mHP);
            mHP_Bar.getLayoutParams().width = (int)(mBallRadius * 15);
            mHP_Bar.getLayoutParams().height = (int)(mBallRadius * 2);
            mHP_Bar.requestLayout();

            if (mSkillState) {
                mMP_Bar.setAlpha(1);
                mMP_Bar.setProgress(mMP);
                mMP_Bar.getLayoutParams().width = (int)(mBallRadius * 15);
                mMP_Bar.getLayoutParams().height = (int)(mBallRadius * 2);
                mMP_Bar.requestLayout();

                // MP bar maximum by skill: 20 with the upgrade or 30 for skill 1, 40 or 50 for
                // skill 2, and 60 for skill 3.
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

            // Item icons stack at 50 % to 70 % of the height, three radii left of center, with
            // their counts three radii right of center.
            mItemImage_Meteor.setY(height * 0.5f);
            mItemImage_Meteor.setX(width / 2 - mBallRadius * 3);

            mItemImage_Magnet.setY(height * 0.55f);
            mItemImage_Magnet.setX(width / 2 - mBallRadius * 3);

            mItemImage_SizeUp.setY(height * 0.6f);
            mItemImage_SizeUp.setX(width / 2 - mBallRadius * 3);

            mItemImage_LengthUp.setY(height * 0.65f);
            mItemImage_LengthUp.setX(width / 2 - mBallRadius * 3);

            mItemImage_ArrowFire.setY(height * 0.7f);
            mItemImage_ArrowFire.setX(width / 2 - mBallRadius * 3);

            mItemText_Meteor.setY(height * 0.5f);
            mItemText_Meteor.setX(width / 2 + mBallRadius * 3);

            mItemText_Magnet.setY(height * 0.55f);
            mItemText_Magnet.setX(width / 2 + mBallRadius * 3);

            mItemText_SizeUp.setY(height * 0.6f);
            mItemText_SizeUp.setX(width / 2 + mBallRadius * 3);

            mItemText_LengthUp.setY(height * 0.65f);
            mItemText_LengthUp.setX(width / 2 + mBallRadius * 3);

            mItemText_ArrowFire.setY(height * 0.7f);
            mItemText_ArrowFire.setX(width / 2 + mBallRadius * 3);

            mReadyObjectCheck = true;
        }

        /**
         * Activity for this stage; its inner GameView draws the game and turns touches into pad movement
         * and up/down commands.
         */
        // surfaceview 구조부분
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture holder, int width, int height)
        {
            // Objects are built on the first availability and rebuilt only for a new size, so a
            // second availability keeps the stage progress.
            boolean sizeChanged = width != mScreenWidth || height != mScreenHeight;
            // The size is stored before building because readyObject places the UFOs from
            // mScreenWidth and mScreenHeight rather than from its arguments.
            mScreenWidth = width;
            mScreenHeight = height;

            synchronized (HardStage1_3_TextureView.this) {
                if (!mReadyObjectCheck || sizeChanged) readyObject(width, height);
            }

        }

        /**
         * Rebuilds for every new size, which starts the blocks and UFOs over in mid-stage.
         */
        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture holder, int width, int height)
        {
            mScreenWidth = width;
            mScreenHeight = height;

            synchronized (HardStage1_3_TextureView.this) {
                readyObject(width, height);
            }
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface)
        {
            // Returning true lets the TextureView release the SurfaceTexture itself; the lock
            // makes this wait for a frame in progress, which holds the activity's monitor.
            synchronized (HardStage1_3_TextureView.this) // 상호배타 lock
            {
                return true;
            }
        }

        /**
         * The game thread drives drawing, so texture updates need no handling.
         */
        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface)
        {
        }


        /**
         * Touches are consumed but ignored while skill 2 runs. Under LengthUp the pad's center
         * follows the first pointer on both axes, and the move buttons do nothing. Otherwise up to
         * two pointers count: a pointer on a move button sets the direction and is remembered, and
         * any other pointer centers the pad horizontally at its resting height. With two pointers
         * the steering finger does not reset the direction, so one finger can hold a button while
         * the other steers.
         */
        @Override
        public boolean onTouch(View v, MotionEvent me)
        {
            if(mSkill2_Switch == false)
            {
                if(mItemState.getItemState_LengthUp() == true) // 패드 넓어졌을 때
                {
                    mPad.setLeftRight(me.getX() - mPadHalfWidth*3, me.getX() + mPadHalfWidth*3, 12f);
                    mPad.setTopBottom(me.getY() - mPadHalfHeight, me.getY() + mPadHalfHeight);
                    return true;
                }
                int pointCount = me.getPointerCount(); // 터치 동시입력 가변 개수

                // 멀티터치는 최대 두 손가락까지만 처리 //
                if (pointCount > 2)
                    pointCount = 2;
                switch (me.getAction() & MotionEvent.ACTION_MASK)
                {
                    // 맨 처음 눌렀을 때 //

                    case MotionEvent.ACTION_DOWN:
                    {
                        if (me.getX() >= mMoveUpButton.getLeft() && me.getX() <= mMoveUpButton.getRight() &&
                                me.getY() >= mMoveUpButton.getTop() && me.getY() <= mMoveUpButton.getBottom()) { //위로올라갈 버튼
                            mPadY_Location = 1;
                        } else if (me.getX() >= mMoveDownButton.getLeft() && me.getX() <= mMoveDownButton.getRight() &&
                                me.getY() >= mMoveDownButton.getTop() && me.getY() <= mMoveDownButton.getBottom()) { //아래로 내려갈 버튼
                            mPadY_Location = 2;
                        } else {
                            if(mItemState.getItemState_LengthUp() == true){ // 해당 아이템이 있을경우!
                                mPad.setLeftRight(me.getX() - mPadHalfWidth*3, me.getX() + mPadHalfWidth*3, 12f); //그 만큼 넓혀준다!
                                mPad.setTopBottom(me.getY() - mPadHalfHeight, me.getY() + mPadHalfHeight);
                            }
                            else{
                                mPad.setLeftRight(me.getX() - mPadHalfWidth, me.getX() + mPadHalfWidth, 4f);
                                mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                            }
                            mPadY_Location = 0;
                        }
                        break;
                    }

                    case MotionEvent.ACTION_UP:
                        mPadY_Location = 0;// 아무 버튼도 안눌럿을때
                        break;

                    case MotionEvent.ACTION_POINTER_UP:
                        // The pointer index comes from the action's pointer bits; lifting the
                        // remembered button pointer stops vertical movement.
                        int idx = (me.getAction()&MotionEvent.ACTION_POINTER_ID_MASK) >> MotionEvent.ACTION_POINTER_ID_SHIFT;
                        if (mPointerId == me.getPointerId(idx))
                        {
                            mPadY_Location = 0;
                        }
                        break;

                    case MotionEvent.ACTION_POINTER_DOWN: //두손가락움직이도록 만들어주는 장치
                    case MotionEvent.ACTION_MOVE:
                        for (int i = 0; i < pointCount; i++) {
                            if (me.getX(i) >= mMoveUpButton.getLeft() && me.getX(i) <= mMoveUpButton.getRight() &&
                                    me.getY(i) >= mMoveUpButton.getTop() && me.getY(i) <= mMoveUpButton.getBottom()) { //위로올라갈 버튼
                                mPadY_Location = 1;
                                mPointerId = me.getPointerId(i);
                            } else if (me.getX(i) >= mMoveDownButton.getLeft() && me.getX(i) <= mMoveDownButton.getRight() &&
                                    me.getY(i) >= mMoveDownButton.getTop() && me.getY(i) <= mMoveDownButton.getBottom()) {
                                mPadY_Location = 2;
                                mPointerId = me.getPointerId(i);
                            } else {
                                if(mItemState.getItemState_LengthUp() == true){
                                    mPad.setLeftRight(me.getX(i) - mPadHalfWidth*3, me.getX(i) + mPadHalfWidth*3, 12f);
                                    mPad.setTopBottom(me.getY(i) - mPadHalfHeight, me.getY(i) + mPadHalfHeight);
                                }
                                else {
                                    mPad.setLeftRight(me.getX(i) - mPadHalfWidth, me.getX(i) + mPadHalfWidth, 4f);
                                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                }
                                // A single pointer away from the buttons ends vertical movement.
                                if (pointCount == 1){
                                    mPadY_Location = 0;
                                }
                            }
                        }
                        break;
                }
            }
            return true;
        }
    } // End GameView
} // End Activity
