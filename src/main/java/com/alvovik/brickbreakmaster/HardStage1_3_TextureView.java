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

public class HardStage1_3_TextureView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
	private RelativeLayout mScreen;
	private RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
	private ProgressBar mHP_Bar, mMP_Bar;
	private ImageView mLifeImage;
	private ImageView mMoveUpButton, mMoveDownButton;

	private GameView mGameView;
	private Canvas mCanvas;
	private Paint mPaint;
	private int mScreenWidth, mScreenHeight;
	private ArrayList<DrawObject> mObjectList;

	private Timer mTimer;
	private TimerTask mTask;
	/**
	 * 16 ms per tick gives about 62 frames per second (1000 / 16 = 62.5).
	 */
	private int mSleepTime = 16;

	private int mLife, mHP, mItemPercent;
	private boolean mDialogState, mBackPressed, mStageNumberShowSwitch = true;
	private int mStageNumberShowCount;
	private boolean mDeathOrGameOverSwitch, mHomeSwitch;

	private Timer mSoundResetTimer;
	private TimerTask mSoundResetTask;

	private Ball mBall;
	private float mBallLeft, mBallTop, mBallRight, mBallBottom, mBallRadius;

	private Pad mPad;
	private float mPadLeft, mPadTop, mPadRight, mPadBottom;
	private float mPadHalfWidth, mPadHalfHeight;
	private float mPadBasicTop, mPadBasicBottom;
	private float mPadBasicTopBackup, mPadBasicBottomBackup;
	private float mPadBasicTopLimit, mPadBasicBottomLimit;
	private int mPointerId;

	private UFO[] mUFO = new UFO[5];
	private UFO_Attack[] mUFO_Attack = new UFO_Attack[10];
	private Boom1[] mBoom1 = new Boom1[150];
	private Boom2[] mBoom2 = new Boom2[50];
	private Boom2[] mBoom3 = new Boom2[10];
	private Boom1[] mBoom4_Pad = new Boom1[100];
	private Boom1[] mBoom4_UFO = new Boom1[100];

	private ItemDraw[] mItemDraw = new ItemDraw[50];
	private ItemState mItemState = new ItemState();
	private TextView mItemImage_Meteor, mItemImage_SizeUp, mItemImage_Magnet;
	private TextView mItemImage_LengthUp, mItemImage_ArrowFire;
	private TextView mItemText_Meteor, mItemText_SizeUp, mItemText_Magnet;
	private TextView mItemText_LengthUp, mItemText_ArrowFire;
	private int mItemTimer_Meteor, mItemTimer_SizeUp, mItemTimer_Magnet;
	private int mItemTimer_LengthUp, mItemTimer_ArrowFire;
	private int mMeteorBoomCount;

	private static final int BLOCK_COUNT = 100;

	private ArrayList<ThornBlock> mBlockList;

	private Arrow[] mArrow = new Arrow[15];
	private int mArrowFireSpeed;
	private Timer mArrowFireTimer;
	private TimerTask mArrowFireTask;

	private Random mRan = new Random();
	private int mBlockCount;

	private boolean mReadyObjectCheck = false;
	/**
	 * Volatile because the game loop and the UI thread both read and write it.
	 */
	private volatile boolean mIsRunnable;

	private Button mSkillUse;
	private boolean mSkillState, mSkill1_Equip, mSkill2_Equip, mSkill3_Equip;
	private Skill1[] mSkill1 = new Skill1[15];
	private Skill3[] mSkill3 = new Skill3[4];
	private boolean mSkill2_Switch, mSkill2_UFO_CollisionSwitch;
	private int mSkill2_Speed;
	private boolean mSkill3_Switch;
	private int mMP, mMP_Plus;
	private float mButtonAlphaSet;

	private int mPadY_Location;
	private TextView mLifeShowText;
	private Sound mSound;

	private RewardedVideoAd mRewardedVideoAd;
	private final int mCoinRevivalPrice = 400;

	private boolean mFreeRevivalSwitch;
	private int mFreeRevivalCount;

	private boolean mMusic, mSoundEffect;
	private int mCoin;

	private Context mContext;
	private MediaPlayer mBGM, mStartBGM;

	private Button mPreviousStageButton, mNextStageButton, mHomeButton;

	private float mBlockWidth, mBlockHeight;

	private SharedPreferences mSP;
	private SharedPreferences.Editor mEditor;
	private boolean mGameStopSwitch;

	private AlertDialog mAlertDialog;
	private AlertDialog.Builder mAlertDialogBuilder;

	private InterstitialAd mInterstitialAd;
	private boolean mInterstitialAdSwitch = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.basic_activity2);
		mContext = this;

		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		mSP = getSharedPreferences("Data", Context.MODE_PRIVATE);
		mEditor = mSP.edit();

		mMusic = mSP.getBoolean("Music", true);
		mSoundEffect = mSP.getBoolean("Sound Effect", true);
		mCoin = mSP.getInt("Coin", 0);
		mLife = mSP.getInt("Life", 1);
		mHP = mSP.getInt("HP", 3);

		mItemPercent = mSP.getInt("Item Percent", 70);
		mArrowFireSpeed = mSP.getInt("Arrow Fire Speed", 1500);

		// Owning double_mp doubles MP gained per increment, 2 instead of 1.
		if (mSP.getBoolean("double_mp", false)) {
			mMP_Plus = 2;
		} else {
			mMP_Plus = 1;
		}

		// Free revive grants two revivals per entry to this stage.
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
		if (mSkill1_Equip || mSkill2_Equip || mSkill3_Equip) {
			mSkillState = true;
		} else {
			mSkillState = false;
		}

		mMP_Bar = (ProgressBar) findViewById(R.id.padMP_Basic);
		mSkillUse = (Button) findViewById(R.id.bossFromSkillUse);

		// The listener is attached only when some skill is equipped; otherwise the button is
		// removed and nulled below, so later uses of mSkillUse must check for null.
		if (mSkillState) {
			skillUse();
		}

		// If several skills are flagged, skill 1 wins over 2, and 2 over 3; onClick uses the same
		// order.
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

		// Interstitials are created only for players who have not bought ad removal.
		if (!mSP.getBoolean("remove_ad", false)) {
			mInterstitialAd = new InterstitialAd(this);
			mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
			mInterstitialAd.loadAd(new AdRequest.Builder().build());

			mInterstitialAd.setAdListener(new AdListener() {
				@Override
				public void onAdClosed() {
					// Load the next ad as soon as one is closed, so a loaded ad is ready for the
					// following show.
					mInterstitialAd.loadAd(new AdRequest.Builder().build());
				}
			});
		}

		mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
		mRewardedVideoAd.setRewardedVideoAdListener(this);
		loadRewardedVideoAd();

		mGameView = new GameView(this);
		// The layout was inflated first only so its widgets could be looked up and wired; the game
		// view now becomes the content and mScreen is layered over it at full size, so the
		// controls draw above the game.
		setContentView(mGameView);
		addContentView(mScreen, mParams);

		mGameView.gameStart();
	}

	public void skillUse() {
		mSkillUse.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The skill fires only with a full MP bar, and not while skill 3 is still active.
				// With skill 3 equipped, MP is not zeroed here.
				if (mMP >= mMP_Bar.getMax() && !mSkill3_Switch) {
					if (!mSkill3_Equip) mMP = 0;

					mSkillUse.setAlpha(0.5f);

					if (mSkill1_Equip) {
						// mSound may still be null on an early tap, so each sound call is guarded.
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
							// Each of the fixed instances is placed by its own slot index.
							mSkill3[i].setXY(i);
						}

						mSkill3_Switch = true;
					}
				}
			}
		});
	}

	public void setClearAfterButton() {
		mPreviousStageButton = (Button) findViewById(R.id.previousStageButton);
		mPreviousStageButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (mSound != null) mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));

				// The short pause lets the click sound play before the sounds are released.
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
				// Clearing the task leaves the main menu as the only activity; the extra tells it
				// to skip the intro.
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
	 * Expects mBall, mPad and every mItemDraw slot to be set; each is dereferenced without a
	 * check. Speeds are saved before being zeroed so skill2_End can restore the ball.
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

	public void skill2_End() {
		mBall.setSpeedX(mBall.getSpeedX_Backup());
		mBall.setSpeedY(mBall.getSpeedY_Backup());

		// Items are not restored from their backups: each falls straight down at a third of the
		// ball radius, e.g. radius 30 gives speed 10.
		for (ItemDraw draw : mItemDraw) {
			draw.setSpeedXY(0, mBallRadius / 3);
		}

		mPad.setSkill2_Switch(false);
	}

	/**
	 * Ends this screen and the whole process; callers stop sound and music first, and anything not
	 * already saved through mEditor is lost.
	 */
	public void activityEnd() {
		System.gc();
		System.runFinalization();
		System.runFinalizersOnExit(true);

		finish();
		System.exit(0);
		finishAffinity();
		ActivityCompat.finishAffinity(this);
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	@Override
	protected void onResume() {
		// The rewarded ad is resumed, paused and destroyed in step with this activity's lifecycle.
		mRewardedVideoAd.resume(this);
		super.onResume();

		if (mGameView != null) {
			// Restart the loop only if it is not already running, no dialog is open, and the
			// player is not dead or at game over, unless the game-stop flag is set.
			if (!mIsRunnable && (!mDeathOrGameOverSwitch || mGameStopSwitch) && !mDialogState) {
				mGameView.gameStart();
			}
		}

		musicStart();
	}

	@Override
	protected void onPause() {
		mRewardedVideoAd.pause(this);
		super.onPause();

		// Any pause, including leaving for the home screen, marks the game as interrupted.
		mHomeSwitch = true;

		if (mGameView != null) mGameView.gameStop();
		musicPause();
	}

	@Override
	public void onDestroy() {
		mRewardedVideoAd.destroy(this);
		super.onDestroy();
	}
}
