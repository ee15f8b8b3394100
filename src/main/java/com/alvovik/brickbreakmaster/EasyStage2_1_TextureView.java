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
 * Owns the whole stage: the game surface, the overlay controls, the ads and the persisted progress
 * read from the "Data" preferences.
 */
public class EasyStage2_1_TextureView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    private EasyStage2_1_TextureView.GameView mGameView;
    private int mScreenWidth, mScreenHeight;
    private Paint mPaint;

    /**
     * Volatile, so a change made on one thread is seen by any other thread that checks whether the
     * game loop may run.
     */
    private volatile boolean mIsRunnable;
    private Canvas mCanvas;
    private Context mContext;

    /**
     * Frame delay in milliseconds; 1000 / 16 gives about 62 frames per second.
     */
    private int mSleepTime = 16;

    private Pad mPad;
    private float mPadHalfWidth, mPadHalfHeight;
    private float mPadLeft, mPadTop, mPadRight, mPadBottom;
    private float mPadBasicTop, mPadBasicTopBackup;
    private float mPadBasicTopLimit;
    private float mPadBasicBottom, mPadBasicBottomBackup;
    private float mPadBasicBottomLimit;

    private ImageView mMoveUpButton;
    private ImageView mMoveDownButton;

    private Ball mBall;
    private float mBallRadius;
    private float mBallLeft, mBallRight, mBallTop, mBallBottom;

    private boolean mGameStopSwitch;

    private static final int BLOCK_COUNT = 108;
    private ArrayList<Block> mBlockList;
    private ArrayList<DrawObject> mObjectList;
    private float mBlockWidth;

    private AlertDialog mAlertDialog;
    private AlertDialog.Builder mAlertDialogBuilder;

    private boolean mDeathOrGameOverSwitch;
    private boolean mStageNumberShowSwitch = true;
    private boolean mSkill2_Switch;
    private boolean mSkill3_Switch;
    private boolean mHomeSwitch;
    private boolean mFreeRevivalSwitch;
    private boolean mMusic;
    private boolean mSoundEffect;
    private boolean mNormalBoss2_ClearSwitch;

    private int mStageNumberShowCount;
    private int mBlockCount;
    private int mCoin;
    private int mHP;
    private int mFreeRevivalCount;
    private int mMP;
    private int mMP_Plus;
    private int mLife;
    private int mItemPercent;
    private int mArrowFireSpeed;
    private int mSkill2_Speed;
    /**
     * Coins charged for a paid revival.
     */
    private final int mCoinRevivalPrice = 150;

    private boolean mDialogState;
    private boolean mBackPressed;

    private Boom1[] mBoom1 = new Boom1[150];
    private Boom2[] mBoom2 = new Boom2[50];
    private Boom2[] mBoom3 = new Boom2[10];
    private Boom1[] mBoom4 = new Boom1[100];

    private ItemDraw[] mItemDraw = new ItemDraw[50];
    private ItemState mItemState = new ItemState();
    private ProgressBar mHP_Bar;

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
    private TextView mLifeShowText;
    private ImageView mLifeImage;

    private ProgressBar mMP_Bar;

    private Arrow[] mArrow = new Arrow[15];
    private int mItemTimer_Meteor;
    private int mItemTimer_SizeUp;
    private int mItemTimer_Magnet;
    private int mItemTimer_LengthUp;
    private int mItemTimer_ArrowFire;

    private Random mRan = new Random();

    private boolean mSkill1_Equip, mSkill2_Equip, mSkill3_Equip;

    private Skill1[] mSkill1 = new Skill1[15];
    private Skill3[] mSkill3 = new Skill3[4];

    private RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

    private int mPadY_Location;

    private InterstitialAd mInterstitialAd;

    private SharedPreferences mSP;
    private SharedPreferences.Editor mEditor;

    private RewardedVideoAd mRewardedVideoAd;

    private int mPointerId;

    private boolean mReadyObjectCheck = false;

    private Sound mSound;
    private RelativeLayout mScreen;

    private MediaPlayer mBGM;
    private MediaPlayer mStartBGM;
    private Timer mTimer;
    private TimerTask mTask;
    private Timer mArrowFireTimer;
    private TimerTask mArrowFireTask;
    private Timer mSoundResetTimer;
    private TimerTask mSoundResetTask;

    private boolean mSkillState;
    private Button mSkillUse;
    private float mButtonAlphaSet;

    private boolean mInterstitialAdSwitch = true;
    private Button mPreviousStageButton;
    private Button mNextStageButton;
    private Button mHomeButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mSP = getSharedPreferences("Data", MODE_PRIVATE);
        mEditor = mSP.edit();

        // Two layouts exist; only the second one is expected to contain the pad move-up and
        // move-down buttons looked up further down.
        mNormalBoss2_ClearSwitch = mSP.getBoolean("Normal Boss 2 Clear", false);
        if (!mNormalBoss2_ClearSwitch) {
            setContentView(R.layout.basic_activity1);
        } else {
            setContentView(R.layout.basic_activity2);
        }

        mContext = this;

        // Hardware volume keys adjust the music stream while this screen is shown.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        mMusic = mSP.getBoolean("Music", true);
        mSoundEffect = mSP.getBoolean("Sound Effect", true);

        mCoin = mSP.getInt("Coin", 0);
        mLife = mSP.getInt("Life", 1);
        mHP = mSP.getInt("HP", 3);
        mItemPercent = mSP.getInt("Item Percent", 70);
        mArrowFireSpeed = mSP.getInt("Arrow Fire Speed", 1500);

        // MP gain per step is 2 with the double-MP purchase and 1 without it.
        boolean double_mp = mSP.getBoolean("double_mp", false);
        if (double_mp) {
            mMP_Plus = 2;
        } else {
            mMP_Plus = 1;
        }

        // The free-revival purchase grants two revivals per stage; without it the count stays 0.
        boolean free_revive = mSP.getBoolean("free_revive", false);
        if (free_revive) {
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

        // Only one skill takes effect; the click handler and the button image both check skill 1,
        // then 2, then 3.
        if (mSkill1_Equip || mSkill2_Equip || mSkill3_Equip) {
            mSkillState = true;
        } else {
            mSkillState = false;
        }

        mMP_Bar = (ProgressBar) findViewById(R.id.padMP_Basic);
        mSkillUse = (Button) findViewById(R.id.bossFromSkillUse);

        // Must run before the branch below, which sets mSkillUse to null when no skill is
        // equipped; any later use of mSkillUse needs a null check.
        if (mSkillState)
            skillUse();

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

        // These ids are looked up only for the second layout, so both fields stay null otherwise.
        if (mNormalBoss2_ClearSwitch) {
            mMoveUpButton = (ImageView) findViewById(R.id.padMoveUpButton_Basic);
            mMoveDownButton = (ImageView) findViewById(R.id.padMoveDownButton_Basic);
        }

        setClearAfterButton();

        // With ads removed, mInterstitialAd stays null, so every later use must check for null.
        boolean remove_ad = mSP.getBoolean("remove_ad", false);
        if (!remove_ad) {
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            AdRequest adRequest = new AdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest);
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    // A closed interstitial cannot be shown again, so a new one is requested at
                    // once to be ready next time.
                    AdRequest adRequest1 = new AdRequest.Builder().build();
                    mInterstitialAd.loadAd(adRequest1);
                }
            });
        }

        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();

        // The layout was set first only so its views could be found. The game view now becomes the
        // content, and the layout's root is added on top of it as a full-screen overlay.
        mGameView = new EasyStage2_1_TextureView.GameView(this);
        setContentView(mGameView);
        addContentView(mScreen, mParams);
        mGameView.gameStart();
    }

    public void skillUse() {
        mSkillUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A skill fires only with a full MP bar and only while skill 3 is not already
                // active.
                if (mMP >= mMP_Bar.getMax() && !mSkill3_Switch) {
                    // Skill 3 leaves MP untouched here; the other skills spend all of it.
                    if (!mSkill3_Equip) {
                        mMP = 0;
                    }
                    // Dims the button to show that it is spent.
                    mSkillUse.setAlpha(0.5f);

                    if (mSkill1_Equip) {
                        if(mSound != null) {
                            mSound.alphaSound(mSoundEffect);
                        }
                        for (Skill1 skill1 : mSkill1) {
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
                            // Each skill-3 object takes its position from its index, 0 to 3.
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
            public void onClick(View v) {
                if (mSound != null) {
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
                }
                // This stage has no previous stage, so the button only changes its label and does
                // not navigate.
                mPreviousStageButton.setText(getString(R.string.NoPreviousStage));
            }
        });

        mHomeButton = (Button) findViewById(R.id.homeButton);
        mHomeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mSound != null) {
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
                }
                // Gives the click sound about 300 ms to play before the sounds are released. This
                // blocks the UI thread for that time.
                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                soundRelease();
                musicStop();

                Intent intent = new Intent(EasyStage2_1_TextureView.this, MainActivity.class);
                intent.putExtra("Intro", false);
                // Clears the task so the main screen becomes the only activity. "Intro" false is
                // passed to it as an extra.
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
                if(mSound != null) {
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
                }
                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                soundRelease();
                musicStop();

                Intent intent = new Intent(EasyStage2_1_TextureView.this, EasyStage2_2_TextureView.class);
                startActivity(intent);
                overridePendingTransition(0, 0);

                activityEnd();
            }
        });
    }

    /**
     * Freezes the ball and every falling item and saves their speeds. The pad's current top and
     * bottom are stored so it can be moved back later.
     */
    public void skill2_Start() {

        mBall.setSpeedX_Backup(mBall.getSpeedX());
        mBall.setSpeedY_Backup(mBall.getSpeedY());
        mBall.setSpeedX(0);
        mBall.setSpeedY(0);

        for (ItemDraw temp : mItemDraw) {
            temp.setSpeedX_Backup(temp.getSpeedX());
            temp.setSpeedY_Backup(temp.getSpeedY());
            temp.setSpeedX(0);
            temp.setSpeedY(0);
        }

        mPad.setTopBackup(mPadTop);
        mPad.setBottomBackup(mPadBottom);
        mSkill2_Switch = true;
        mPad.setSkill2_Switch(true);
    }

    public void skill2_End() {
        mBall.setSpeedX(mBall.getSpeedX_Backup());
        mBall.setSpeedY(mBall.getSpeedY_Backup());

        for (ItemDraw temp : mItemDraw) {
            // Items are not given their saved speeds back. They all fall straight down at a third
            // of the ball radius per step, for example 10 for a radius of 30.
            temp.setSpeedXY(0, mBallRadius / 3);
        }
        // mSkill2_Switch is left as it is here.
        mPad.setSkill2_Switch(false);
    }

    /**
     * Ends the whole process, not just this activity, so no lifecycle code after this point can be
     * relied on.
     */
    public void activityEnd() {
        System.gc();
        System.runFinalization();
        System.runFinalizersOnExit(true);
        finish();
        System.exit(0);
        finishAffinity();
        ActivityCompat.finishAffinity(EasyStage2_1_TextureView.this);
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    protected void onResume() {
        mRewardedVideoAd.resume(this);

        super.onResume();
        if (mGameView != null) {
            // Restarts the loop only if it is stopped, no dialog is open, and the player is not
            // dead or over, unless the stop came from mGameStopSwitch.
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
        // Marks that the screen was left, for example with Home, so that later code can tell this
        // pause apart from an in-game stop.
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
