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

/**
 * Boss stage activity: hosts a GameView as its content, lays the boss-screen controls over it, and
 * drives skills, the buttons shown after a clear, music and a rewarded video ad.
 */
public class HardBossStage2_SurfaceView
		extends AppCompatActivity
		implements methodZip, RewardedVideoAdListener {

	private AlertDialog.Builder mAlertDialogBuilder;
	private AlertDialog mAlertDialog;
	private SharedPreferences mSP;
	private SharedPreferences.Editor mEditor;
	private boolean mSkillState;

	private RewardedVideoAd mRewardedVideoAd;
	private boolean mDialogState;

	private Context mContext;
	private GameView mGameView;
	private SurfaceHolder mSurfaceHolder;
	private Canvas mCanvas;
	private Paint mPaint;
	private Bitmap mBackground;
	private int mBackgroundHeight;
	private float mBackgroundScroll1;
	private float mBackgroundScroll2;

	private RelativeLayout mBossScreen;

	private int mScreenWidth;
	private int mScreenHeight;

	private HardBoss2 mBoss;
	private HardBoss2_Attack3 mBossAttack3_Left, mBossAttack3_Right;
	private ImageView mMoveUpButton, mMoveDownButton;

	private boolean mFirstRunSwitch;
	private volatile boolean mIsRunnable;
	private int mSleepTime;

	private Button mSkillUse;
	private Button mPreviousStageButton;
	private Button mHomeButton;
	private Button mNextStageButton;

	private ProgressBar mBossHP_Bar;
	private int mBossHP_Num;
	private Timer mTimer;
	private TimerTask mTask;

	private Pad mPad;
	private Ball mBall;

	private HardBoss2_Attack1 [] mBossAttack1;
	private HardBoss2_Attack2 [] mBossAttack2_Left, mBossAttack2_Right;

	private Boom1 [] mBoom1;
	private Boom2 [] mBoom2;
	private Boom2 [] mBoom3;
	private Boom1 [] mBoom4_Pad;

	private ProgressBar mHP_Bar;
	private int mHP;
	private ProgressBar mMP_Bar;
	private int mMP;
	private int mMP_Plus;
	private int mPadY_Location;
	private float mPadLeft;
	private float mPadRight;
	private float mPadTop;
	private float mPadBottom;

	private float mPadBasicTop;
	private float mPadBasicTopBackup;
	private float mPadBasicTopLimit;
	private float mPadBasicBottom;
	private float mPadBasicBottomBackup;
	private float mPadBasicBottomLimit;

	private float mPadHalfWidth;
	private float mPadHalfHeight;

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

	private float mBallLeft;
	private float mBallRight;
	private float mBallTop;
	private float mBallBottom;
	private float mBallRadius;

	private ItemDraw [] mItemDraw;
	private ItemState mItemState;

	private int mPointerId;

	private ImageView mLifeImage;
	private TextView mLifeShowText;
	private int mCoin;
	private int mLife;
	private int mFreeRevivalCount;
	private boolean mFreeRevivalSwitch;
	private int mItemPercent;
	private int mMeteorDamage;
	private int mBallDamage;
	private int mSizeUpDamage;
	private int mArrowDamage;
	private int mArrowFireSpeed;

	private boolean mReadyObjectCheck;

	private final int mCoinRevivalPrice;
	private boolean mHomeSwitch;
	private boolean mDeathOrGameOverSwitch;
	private boolean mGameStopSwitch;

	private Arrow [] mArrow;

	private boolean mMusic;
	private MediaPlayer mBGM;
	private Sound mSound;
	private boolean mSoundEffect;

	private Random mRan;

	private int mBossAttack2_Count1;
	private float mButtonAlphaSet;
	private int mBossAttack2_Count2;

	private int mSkill1_Damage;
	private Skill1 [] mSkill1;
	private boolean mSkill1_Equip;

	private int mSkill2_Damage;
	private boolean mSkill2_Switch;
	private boolean mSkill2_BossCollisionSwitch;
	private int mSkill2_Speed;
	private boolean mSkill2_Equip;

	private int mSkill3_Damage;
	private boolean mSkill3_Equip;
	private Skill3 [] mSkill3;
	private boolean mSkill3_Switch;

	private TimerTask mBossAttackTask;
	private Timer mBossAttackTimer;
	private int mBossAttackCount;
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
	private ArrayList<DrawObject> mObjectList;
	private boolean mBackPressed;
	private RelativeLayout.LayoutParams mParams;

	private TimerTask mArrowFireTask;
	private Timer mArrowFireTimer;
	private int mMeteorBoomCount;

	private int mItemTimer_Meteor;
	private int mItemTimer_Magnet;
	private int mItemTimer_SizeUp;
	private int mItemTimer_LengthUp;
	private int mItemTimer_ArrowFire;
	private TimerTask mSoundResetTask;
	private Timer mSoundResetTimer;

	private float mSetScreenAlpha;

	public HardBossStage2_SurfaceView () {
		mFirstRunSwitch = true;
		// Frame delay in ms: 16 ms gives about 62 frames per second.
		mSleepTime = 16;
		// Fixed-size object pools. The arrays start out holding null and must be filled before the
		// loop or the skill button uses them.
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
		// Coins needed to revive. The field is final, so it can only be set here.
		mCoinRevivalPrice = 450;
		mSkill1 = new Skill1 [15];
		mSkill3 = new Skill3 [4];
	}

	@Override
	protected void onCreate (Bundle savedInstanceState) {
		super.onCreate (savedInstanceState);

		mSP = getSharedPreferences ("Data", MODE_PRIVATE);
		mEditor = mSP.edit ();

		setContentView (R.layout.boss_activity2);

		mContext = this;

		setVolumeControlStream (AudioManager.STREAM_MUSIC);

		// Stays 0 if the sizes were never stored, and every layout value derived from them is then
		// 0.
		mScreenWidth = mSP.getInt ("Screen Width Size", 0);
		mScreenHeight = mSP.getInt ("Screen Height Size", 0);
		mMusic = mSP.getBoolean ("Music", true);
		mSoundEffect = mSP.getBoolean ("Sound Effect", true);

		mCoin = mSP.getInt ("Coin", 0);
		mLife = mSP.getInt ("Life", 1);
		mHP = mSP.getInt ("HP", 3);

		mBallDamage = mSP.getInt ("Ball Damage", 10);
		mItemPercent = mSP.getInt ("Item Percent", 70);
		mMeteorDamage = mSP.getInt ("Meteor Damage", 5);
		// With no stored size-up damage, this falls back to the stored ball damage, or 10 if that
		// is missing too.
		mSizeUpDamage = mSP.getInt ("Size Up Damage", mSP.getInt ("Ball Damage", 10));
		mArrowDamage = mSP.getInt ("Arrow Damage", 50);
		mArrowFireSpeed = mSP.getInt ("Arrow Fire Speed", 1500);

		// The MP gain per step is doubled when "double_mp" is set.
		if (mSP.getBoolean ("double_mp", false))
			mMP_Plus = 2;
		else
			mMP_Plus = 1;

		// The "free_revive" flag grants two free revivals for this stage.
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

		if (mSkill1_Equip || mSkill2_Equip || mSkill3_Equip)
			mSkillState = true;
		else
			mSkillState = false;

		mMP_Bar = (ProgressBar) findViewById (R.id.padMP_Boss);
		mSkillUse = (Button) findViewById (R.id.bossFromSkillUse_Boss);

		// skillUse() must run before the block below, which sets mSkillUse to null when no skill
		// is equipped. mSkillState is true exactly when a skill is equipped, so the listener is
		// never attached to a null button.
		if (mSkillState)
			skillUse ();

		if (mSkill1_Equip)
			mSkillUse.setBackgroundResource (R.drawable.easy_boss1);
		else if (mSkill2_Equip)
			mSkillUse.setBackgroundResource (R.drawable.easy_boss2);
		else if (mSkill3_Equip)
			mSkillUse.setBackgroundResource (R.drawable.easy_boss3);
		else {
			mMP_Bar.setVisibility (View.GONE);
			mBossScreen.removeView (mSkillUse);
			mSkillUse = null;
		}

		mMoveUpButton = findViewById (R.id.padMoveUpButton_Boss);
		mMoveDownButton = findViewById (R.id.padMoveDownButton_Boss);

		setClearAfterButton ();

		mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance (this);
		mRewardedVideoAd.setRewardedVideoAdListener (this);

		loadRewardedVideoAd ();

		// The layout was set first only so the views above could be looked up. The GameView now
		// replaces it as content, and mBossScreen is laid over it at full size using mParams.
		mGameView = new GameView (this);
		setContentView (mGameView);
		addContentView (mBossScreen, mParams);

		mGameView.gameStart ();
	}

	public void skillUse () {
		mSkillUse.setOnClickListener (new View.OnClickListener () {
			@Override
			public void onClick (View v) {
				// Fires only when the MP bar is full. Skill 3 is also refused while its own run is
				// still active.
				if (mMP >= mMP_Bar.getMax () && !mSkill3_Switch) {

					// Skill 3 keeps its MP; skills 1 and 2 empty it.
					if (!mSkill3_Equip)
						mMP = 0;

					mSkillUse.setAlpha (0.5F);

					if (mSkill1_Equip) {

						if (mSound != null)
							mSound.alphaSound (mSoundEffect);

						for (Skill1 skill : mSkill1)
							skill.setSwitch (true);

					} else if (mSkill2_Equip) {

						if (mSound != null)
							mSound.skill2_SoundEffect (mSoundEffect);

						skill2_Start ();

					} else if (mSkill3_Equip) {

						if (mSound != null)
							mSound.alphaSound (mSoundEffect);

						// Each Skill3 gets its index, so elements 0 to 3 take their positions from
						// i. All four elements must already be filled in, like every Skill1, or
						// this throws.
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

	public void setClearAfterButton () {
		mPreviousStageButton = findViewById (R.id.previousStageButton);
		mPreviousStageButton.setOnClickListener (new View.OnClickListener () {
			@Override
			public void onClick (View v) {

				if (mSound != null)
					mSound.pushSound (0, mSP.getBoolean ("Sound Effect", true));

				// This button does not navigate; it only changes its own label.
				mPreviousStageButton.setText (getString (R.string.NoPreviousStage));
			}
		});

		mHomeButton = findViewById (R.id.homeButton);
		mHomeButton.setOnClickListener (new View.OnClickListener () {
			@Override
			public void onClick (View v) {

				if (mSound != null)
					mSound.pushSound (0, mSP.getBoolean ("Sound Effect", true));

				// The 300 ms pause blocks the UI thread. It comes before soundRelease so the push
				// sound is not cut off.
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
				// Clears the task so MainActivity starts fresh, with "Intro" false.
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
	 * Freezes the ball and every falling item, saving their speeds first so skill2_End can use
	 * them. It also records the pad's current top and bottom. Every ItemDraw slot must be
	 * non-null.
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

	public void skill2_End () {
		mBall.setSpeedX (mBall.getSpeedX_Backup ());
		mBall.setSpeedY (mBall.getSpeedY_Backup ());

		// Items do not get their saved speeds back. They all restart straight down at a third of
		// the ball radius, e.g. radius 30 gives 10 per frame.
		for (ItemDraw draw : mItemDraw)
			draw.setSpeedXY (0, mBallRadius / 3.0F);

		mPad.setSkill2_Switch (false);
	}

	/**
	 * Ends the whole process, not just this activity, so callers release sound and stop music
	 * before calling it.
	 */
	public void activityEnd () {
		System.gc ();
		System.runFinalization ();
		System.runFinalizersOnExit (true);

		finish ();
		System.exit (0);
		finishAffinity ();
		ActivityCompat.finishAffinity (this);
		android.os.Process.killProcess (android.os.Process.myPid ());
	}

	@Override
	protected void onResume () {
		mRewardedVideoAd.resume (this);
		super.onResume ();

		// Restarts the loop only if it is stopped and no dialog is open. While dead or game over,
		// it restarts only when mGameStopSwitch is set.
		if (mGameView != null && !mIsRunnable
				&& (!mDeathOrGameOverSwitch || mGameStopSwitch) && !mDialogState) {
			mGameView.gameStart ();
		}

		musicStart ();
	}

	@Override
	protected void onPause () {
		mRewardedVideoAd.pause (this);
		super.onPause ();
		// Records that the activity went to the background. The flag is set before the loop stops.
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

}
