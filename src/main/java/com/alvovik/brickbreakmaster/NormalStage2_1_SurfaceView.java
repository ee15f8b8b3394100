package com.alvovik.brickbreakmaster;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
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

/**
 * Activity for this stage: a GameView draws the game, with the XML control layout laid over it,
 * and the activity also receives rewarded video ad callbacks.
 */
public class NormalStage2_1_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    private static final int BLOCK_COUNT = 9; // Number of moving blocks in this stage
    private AlertDialog mAlertDialog;
    private AlertDialog.Builder mAlertDialogBuilder;
    private int mArrowFireSpeed; // Frequency of arrows
    private TimerTask mArrowFireTask;
    private Timer mArrowFireTimer;
    private MediaPlayer mBGM;
    private boolean mBackPressed; // Back button input confirmation variable
    private Ball mBall; // Ball class variable
    private float mBallBottom;
    private float mBallLeft;
    private float mBallRadius; // The radius of the ball
    private float mBallRight;
    private float mBallTop;
    private int mBlockCount;
    private float mButtonAlphaSet;
    private Canvas mCanvas; // Canvas for drawing scenes
    private int mCoin; // Coin possessed by the player
    private Context mContext;
    private boolean mDeathOrGameOverSwitch;
    private boolean mDialogState; // Check if an alert dialog is open
    private SharedPreferences.Editor mEditor;
    private int mFreeRevivalCount; // Number of free revivals
    private boolean mFreeRevivalSwitch; // Free revival option on/off
    private boolean mGameStopSwitch;
    private GameView mGameView; // Class for drawing and controlling the screen
    private int mHP; // Life variable used by the player
    private ProgressBar mHP_Bar;
    private Button mHomeButton;
    private boolean mHomeSwitch; // Home button input confirmation status
    private InterstitialAd mInterstitialAd;
    private volatile boolean mIsRunnable; // Timer control variable
    private TextView mItemImage_ArrowFire; // ArrowFire item use icon
    private TextView mItemImage_LengthUp; // LengthUp item use icon
    private TextView mItemImage_Magnet; // Magnet item use icon
    private TextView mItemImage_Meteor; // Meteor item use icon
    private TextView mItemImage_SizeUp; // SizeUp item use icon
    private int mItemPercent; // Item probability
    private TextView mItemText_ArrowFire; // ArrowFire item use count
    private TextView mItemText_LengthUp; // LengthUp item use count
    private TextView mItemText_Magnet; // Magnet item use count
    private TextView mItemText_Meteor; // Meteor item use count
    private TextView mItemText_SizeUp; // SizeUp item use count
    private int mItemTimer_ArrowFire; // ArrowFire item usage time
    private int mItemTimer_LengthUp; // LengthUp item usage time
    private int mItemTimer_Magnet; // Magnet item usage time
    private int mItemTimer_Meteor; // Meteor item usage time
    private int mItemTimer_SizeUp; // SizeUp item usage time
    private int mLife; // Player life setting
    private ImageView mLifeImage;
    private TextView mLifeShowText;
    private int mMP; // Player MP
    private ProgressBar mMP_Bar;
    private int mMP_Plus; // MP gain multiplier
    private int mMeteorBoomCount;
    private ImageView mMoveDownButton;
    private ImageView mMoveUpButton;
    private boolean mMusic; // Check for playing music
    private Button mNextStageButton;
    private boolean mNormalBoss2_ClearSwitch; // Selects the activity layout
    private ArrayList<DrawObject> mObjectList;
    private Pad mPad; // Pad class variable
    private float mPadBasicBottom;
    private float mPadBasicBottomBackup;
    private float mPadBasicBottomLimit;
    private float mPadBasicTop;
    private float mPadBasicTopBackup;
    private float mPadBasicTopLimit;
    private float mPadBottom;
    private float mPadHalfHeight;
    private float mPadHalfWidth;
    private float mPadLeft;
    private float mPadRight;
    private float mPadTop;
    private int mPadY_Location;
    private Paint mPaint; // Paint used when drawing objects
    private int mPointerId;
    private Button mPreviousStageButton;
    private RewardedVideoAd mRewardedVideoAd;
    private SharedPreferences mSP;
    private RelativeLayout mScreen;
    private int mScreenHeight;
    private int mScreenWidth;
    private boolean mSkill1_Equip; // Skill 1 equipped
    private boolean mSkill2_Equip; // Skill 2 equipped
    private int mSkill2_Speed;
    private boolean mSkill2_Switch; // Check if skill 2 is activated
    private boolean mSkill3_Equip; // Skill 3 equipped
    private boolean mSkill3_Switch;
    private boolean mSkillState; // Check if a skill is equipped to show the MP progress bar
    private Button mSkillUse;
    private Sound mSound;
    private boolean mSoundEffect; // Sound effect on/off switch
    private TimerTask mSoundResetTask;
    private Timer mSoundResetTimer;
    private int mStageNumberShowCount;
    private MediaPlayer mStartBGM;
    private SurfaceHolder mSurfaceHolder;
    private TimerTask mTask;
    private Timer mTimer;
    private boolean mFirstRunSwitch = true;
    /**
     * Milliseconds per timer tick. 16 ms gives about 62 updates per second (1000 / 16 = 62.5).
     */
    private int mSleepTime = 16; // Timer cycle time
    private boolean mStageNumberShowSwitch = true;
    private MovingBlock1[] mBlocks = new MovingBlock1[BLOCK_COUNT];
    /**
     * Fixed pool sizes cap how many of each effect, item and arrow exist at once.
     */
    private Boom1[] mBoom1 = new Boom1[150];
    private Boom2[] mBoom2 = new Boom2[50];
    private Boom2[] mBoom3 = new Boom2[10];
    private Boom1[] mBoom4 = new Boom1[100];
    private ItemDraw[] mItemDraw = new ItemDraw[50];
    private ItemState mItemState = new ItemState();
    private Arrow[] mArrow = new Arrow[15];
    private Random mRan = new Random();
    private boolean mReadyObjectCheck = false;
    /**
     * -1 is MATCH_PARENT, so the overlay fills the screen in both directions.
     */
    private RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(-1, -1);
    private final int mCoinRevivalPrice; // Revival price paid by coin
    private Skill1[] mSkill1;
    private Skill3[] mSkill3;
    private boolean mInterstitialAdSwitch;

    /** Constructor **/
    public NormalStage2_1_SurfaceView() {
        // Reviving with coins costs 300.
        mCoinRevivalPrice = 300;
        mSkill1 = new Skill1[15];
        mSkill3 = new Skill3[4];
        mInterstitialAdSwitch = true;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        mSP = getSharedPreferences("Data", MODE_PRIVATE);
        mEditor = mSP.edit();
        // The "Normal Boss 2 Clear" flag picks the layout. Only the cleared layout has the pad
        // move buttons.
        mNormalBoss2_ClearSwitch = mSP.getBoolean("Normal Boss 2 Clear", false);
        if (!mNormalBoss2_ClearSwitch) {
            setContentView(R.layout.basic_activity1);
        } else {
            setContentView(R.layout.basic_activity2);
        }
        mContext = this;
        setVolumeControlStream(3); // Music stream
        // Both sizes fall back to 0 when they were never stored.
        mScreenWidth = mSP.getInt("Screen Width Size", 0);
        mScreenHeight = mSP.getInt("Screen Height Size", 0);
        mMusic = mSP.getBoolean("Music", true);
        mSoundEffect = mSP.getBoolean("Sound Effect", true);
        mCoin = mSP.getInt("Coin", 0);
        mLife = mSP.getInt("Life", 1);
        mHP = mSP.getInt("HP", 3);
        mItemPercent = mSP.getInt("Item Percent", 70);
        mArrowFireSpeed = mSP.getInt("Arrow Fire Speed", 1500);
        // The "double_mp" option doubles MP gain. Otherwise it is 1.
        if (mSP.getBoolean("double_mp", false)) {
            mMP_Plus = 2;
        } else {
            mMP_Plus = 1;
        }
        // The "free_revive" option grants two free revivals for this run.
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
        mLifeShowText.setText(getString(R.string.LifeShow, mLife)); // Display the remaining lives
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
        if (!mSkill1_Equip && !mSkill2_Equip && !mSkill3_Equip) {
            mSkillState = false;
        } else {
            mSkillState = true;
        }
        mMP_Bar = (ProgressBar) findViewById(R.id.padMP_Basic);
        mSkillUse = (Button) findViewById(R.id.bossFromSkillUse);
        // The listener is attached before the no-skill branch below sets mSkillUse to null, and
        // only when some skill is equipped.
        if (mSkillState) {
            skillUse();
        }
        // Skill button image depends on the equipped skill; without a skill the MP bar and button are removed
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
        // These buttons are looked up only for basic_activity2. With the basic_activity1 layout
        // they stay null.
        if (mNormalBoss2_ClearSwitch) {
            mMoveUpButton = (ImageView) findViewById(R.id.padMoveUpButton_Basic);
            mMoveDownButton = (ImageView) findViewById(R.id.padMoveDownButton_Basic);
        }
        setClearAfterButton();
        // The interstitial is created only when the "remove_ad" flag is not set. Otherwise
        // mInterstitialAd stays null.
        if (!mSP.getBoolean("remove_ad", false)) {
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
            // After an interstitial is closed, the next one is requested at once so it is ready
            // later.
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    // Load the next advertisement once this one is closed
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                }
            });
        }
        // The rewarded video ad is set up whatever "remove_ad" says, with this activity as its
        // listener.
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();
        // The GameView replaces the XML layout as content, then mScreen (found in that layout) is
        // added back over it at full size, so every findViewById lookup has to happen before this
        // point.
        mGameView = new GameView(this);
        setContentView(mGameView);
        addContentView(mScreen, mParams);
        mGameView.gameStart();
    }

    /** Skill button handler: runs the equipped skill when MP is full **/
    public void skillUse() {
        mSkillUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The skill fires only with MP at the bar's maximum and Skill 3 not already
                // active. Skill 3 leaves MP full, and its own switch blocks a second trigger.
                if (mMP >= mMP_Bar.getMax() && !mSkill3_Switch) {
                    if (!mSkill3_Equip) {
                        mMP = 0;
                    }
                    mSkillUse.setAlpha(0.5F);
                    if (mSkill1_Equip) {
                        if (mSound != null) {
                            mSound.alphaSound(mSoundEffect);
                        }
                        // Every slot of mSkill1 must be filled before this runs, or the loop
                        // throws on a null entry.
                        for (Skill1 skill : mSkill1) {
                            skill.setSwitch(true);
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
                        // Each of the four Skill3 objects gets its own index, so setXY can place
                        // it by slot.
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

    /** Buttons shown after the stage is cleared **/
    public void setClearAfterButton() {
        mPreviousStageButton = (Button) findViewById(R.id.previousStageButton);
        mPreviousStageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mSound != null) {
                    // Reads the "Sound Effect" preference at click time instead of the
                    // mSoundEffect field.
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
                }
                // This button only changes its own label. It never leaves the stage.
                mPreviousStageButton.setText(getString(R.string.NoPreviousStage));
            }
        });
        mHomeButton = (Button) findViewById(R.id.homeButton);
        mHomeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mSound != null) {
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
                }
                try {
                    // The 300 ms pause lets the click sound play before soundRelease() and
                    // musicStop() run.
                    Thread.sleep(300L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                soundRelease();
                musicStop();
                Intent intent = new Intent(NormalStage2_1_SurfaceView.this, MainActivity.class);
                intent.putExtra("Intro", false);
                // NEW_TASK with CLEAR_TASK starts MainActivity in a new, empty task, and "Intro"
                // false is passed with it.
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
                if (mSound != null) {
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
                }
                try {
                    Thread.sleep(300L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                soundRelease();
                musicStop();
                // Moves on to NormalStage2_2_SurfaceView with no extras.
                Intent intent = new Intent(NormalStage2_1_SurfaceView.this, NormalStage2_2_SurfaceView.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                activityEnd();
            }
        });
    }

    /** Skill 2: freezes the ball and items, keeping their speeds for later **/
    public void skill2_Start() {
        // Speeds are copied to the backups before they are zeroed. The other order would overwrite
        // the backups with zero.
        mBall.setSpeedX_Backup(mBall.getSpeedX());
        mBall.setSpeedY_Backup(mBall.getSpeedY());
        mBall.setSpeedX(0.0F);
        mBall.setSpeedY(0.0F);
        // Walks all 50 ItemDraw slots, so each slot must hold an object before Skill 2 is used.
        for (ItemDraw draw : mItemDraw) {
            draw.setSpeedX_Backup(draw.getSpeedX());
            draw.setSpeedY_Backup(draw.getSpeedY());
            draw.setSpeedX(0.0F);
            draw.setSpeedY(0.0F);
        }
        // The pad's current top and bottom are saved when the freeze starts.
        mPad.setTopBackup(mPadTop);
        mPad.setBottomBackup(mPadBottom);
        mSkill2_Switch = true;
        mPad.setSkill2_Switch(true);
    }

    /** Skill 2 end: restores the ball speed and lets items fall again **/
    public void skill2_End() {
        mBall.setSpeedX(mBall.getSpeedX_Backup());
        mBall.setSpeedY(mBall.getSpeedY_Backup());
        for (ItemDraw draw : mItemDraw) {
            // Items do not get their backed-up speeds back. They fall straight down at a third of
            // the ball radius, e.g. 12 for a radius of 36.
            draw.setSpeedXY(0.0F, mBallRadius / 3.0F);
        }
        mPad.setSkill2_Switch(false);
    }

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
        // The rewarded video ad is resumed, paused and destroyed along with the activity
        // lifecycle.
        mRewardedVideoAd.resume(this);
        super.onResume();
        // Restarts the loop only if the view exists, its timer is not already running, no dialog
        // is open, and the player is not dead or game over unless the game was stopped on purpose.
        if (mGameView != null && !mIsRunnable && (!mDeathOrGameOverSwitch || mGameStopSwitch) && !mDialogState) {
            mGameView.gameStart();
        }
        musicStart();
    }

    @Override
    protected void onPause() {
        mRewardedVideoAd.pause(this);
        super.onPause();
        // Set on every pause, whether or not the home button was pressed.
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
}
