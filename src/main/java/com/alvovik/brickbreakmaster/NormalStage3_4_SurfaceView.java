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

public class NormalStage3_4_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    private Context mContext;
    private AlertDialog mAlertDialog;
    private AlertDialog.Builder mAlertDialogBuilder;
    private SharedPreferences mSP;
    private SharedPreferences.Editor mEditor;
    /**
     * Volatile because the game loop and the UI thread both read this flag to decide whether the
     * loop should run.
     */
    private volatile boolean mIsRunnable;
    private boolean mFirstRunSwitch = true;
    private boolean mDeathOrGameOverSwitch;
    private Timer mTimer;
    private TimerTask mTask;
    private Timer mArrowFireTimer;
    private TimerTask mArrowFireTask;
    private Timer mSoundResetTimer;
    private TimerTask mSoundResetTask;
    private Timer mCheckCollisionTimer;
    private TimerTask mCheckCollisionTask;
    private boolean mSkillState;
    private boolean mDialogState;
    private Pad mPad;

    private RewardedVideoAd mRewardedVideoAd;

    private Button mPreviousStageButton;
    private Button mNextStageButton;
    private Button mHomeButton;
    private ImageView mMoveUpButton;
    private ImageView mMoveDownButton;

    private GameView mGameView;
    private Canvas mCanvas;
    private Paint mPaint;
    private SurfaceHolder mSurfaceHolder;

    private RelativeLayout mScreen;
    private float mSpeedX;
    private int mScreenWidth;
    private int mScreenHeight;
    private float mPadLeft;
    private float mPadRight;
    private float mPadTop;
    private float mPadBottom;
    private float mPadHalfWidth;
    private float mPadHalfHeight;
    private float mPadBasicTop;
    private float mPadBasicBottom;
    private float mPadBasicTopLimit;
    private float mPadBasicBottomLimit;
    private float mPadBasicTopBackup;
    private float mPadBasicBottomBackup;
    private int mPadY_Location;
    private int mPointerId;
    private float mBallLeft;
    private float mBallRight;
    private float mBallTop;
    private float mBallBottom;
    private float mBallRadius;
    private float mBlockWidth;
    private float mBlockHeight;
    private Ball mBall;
    private int mCoin;
    private int mLife;
    private int mHP;
    private int mMP;
    private int mMP_Plus;
    private int mItemPercent;
    private int mArrowFireSpeed;
    private int mMeteorBoomCount;

    private boolean mMusic;
    private boolean mSoundEffect;
    private MediaPlayer mBGM;
    private MediaPlayer mStartBGM;
    private Sound mSound;

    private int mStageNumberShowCount;
    private boolean mStageNumberShowSwitch = true;

    private static final int BLOCK_COUNT = 50;
    private int mBlockCount;
    private ArrayList<Block> mBlockList;
    private ArrayList<DrawObject> mObjectList;

    /**
     * Fixed-size pools. Loops such as skill2_Start walk every slot, so each slot must be filled
     * before those loops run.
     */
    private ThornMovingBlock2[] mThornMovingBlocks = new ThornMovingBlock2[7];
    private Boom1[] mBoom1 = new Boom1[150];
    private Boom2[] mBoom2 = new Boom2[50];
    private Boom2[] mBoom3 = new Boom2[10];
    private Boom1[] mBoom4 = new Boom1[100];
    private ItemDraw[] mItemDraw = new ItemDraw[50];
    private ItemState mItemState = new ItemState();
    private Arrow[] mArrow = new Arrow[15];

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
    private int mItemTimer_Meteor;
    private int mItemTimer_SizeUp;
    private int mItemTimer_Magnet;
    private int mItemTimer_LengthUp;
    private int mItemTimer_ArrowFire;

    private boolean mSkill1_Equip;
    private boolean mSkill2_Equip;
    private boolean mSkill3_Equip;
    private boolean mSkill2_Switch;
    private boolean mSkill3_Switch;
    private int mSkill2_Speed;
    private Skill1[] mSkill1 = new Skill1[15];
    private Skill3[] mSkill3 = new Skill3[4];

    /**
     * Frame delay in milliseconds; 1000 / 16 gives about 62 frames per second.
     */
    private int mSleepTime = 16;
    private Random mRan = new Random();
    private boolean mGameStopSwitch;
    private boolean mReadyObjectCheck = false;
    private boolean mBackPressed;
    private boolean mHomeSwitch;
    private boolean mInterstitialAdSwitch = true;

    private RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    private float mButtonAlphaSet;
    private Button mSkillUse;
    private ProgressBar mHP_Bar;
    private ProgressBar mMP_Bar;
    private ImageView mLifeImage;
    private TextView mLifeShowText;
    private InterstitialAd mInterstitialAd;

    /**
     * Coins charged for one revival.
     */
    private final int mCoinRevivalPrice = 350;
    private int mFreeRevivalCount;
    private boolean mFreeRevivalSwitch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated first only so its views can be looked up. The game surface
        // replaces it as content further down.
        setContentView(R.layout.basic_activity2);

        mContext = this;

        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        mSP = getSharedPreferences("Data", MODE_PRIVATE);
        mEditor = mSP.edit();
        // Stays 0 until a screen size has been stored under these keys.
        mScreenWidth = mSP.getInt("Screen Width Size", 0);
        mScreenHeight = mSP.getInt("Screen Height Size", 0);
        mMusic = mSP.getBoolean("Music", true);
        mSoundEffect = mSP.getBoolean("Sound Effect", true);
        mCoin = mSP.getInt("Coin", 0);
        mLife = mSP.getInt("Life", 1);
        mHP = mSP.getInt("HP", 3);
        mItemPercent = mSP.getInt("Item Percent", 70);
        mArrowFireSpeed = mSP.getInt("Arrow Fire Speed", 1500);
        // Each MP gain is doubled when double_mp is set.
        if (mSP.getBoolean("double_mp", false)) {
            mMP_Plus = 2;
        } else {
            mMP_Plus = 1;
        }
        // The free_revive flag grants two free revivals per stage; without it the count starts at
        // 0.
        if (mSP.getBoolean("free_revive", false)) {
            mFreeRevivalSwitch = true;
            mFreeRevivalCount = 2;
        } else {
            mFreeRevivalSwitch = false;
            mFreeRevivalCount = 0;
        }

        mScreen = findViewById(R.id.basicStageScreen);
        mHP_Bar = findViewById(R.id.padHP_Basic);
        mLifeImage = findViewById(R.id.lifeImageView);
        mLifeShowText = findViewById(R.id.lifeShowTextView);
        mLifeShowText.setText(getString(R.string.LifeShow, mLife));

        mItemImage_Meteor = findViewById(R.id.itemMeteorImage);
        mItemImage_SizeUp = findViewById(R.id.itemSizeUpImage);
        mItemImage_Magnet = findViewById(R.id.itemMagnetImage);
        mItemImage_LengthUp = findViewById(R.id.itemLengthUpImage);
        mItemImage_ArrowFire = findViewById(R.id.itemArrowFireImage);

        mItemText_Meteor = findViewById(R.id.itemMeteorText);
        mItemText_SizeUp = findViewById(R.id.itemSizeUpText);
        mItemText_Magnet = findViewById(R.id.itemMagnetText);
        mItemText_LengthUp = findViewById(R.id.itemLengthUpText);
        mItemText_ArrowFire = findViewById(R.id.itemArrowFireText);

        mSkill1_Equip = mSP.getBoolean("Skill 1 Equip", false);
        mSkill2_Equip = mSP.getBoolean("Skill 2 Equip", false);
        mSkill3_Equip = mSP.getBoolean("Skill 3 Equip", false);

        if (!mSkill1_Equip && !mSkill2_Equip && !mSkill3_Equip) {
            mSkillState = false;
        } else {
            mSkillState = true;
        }

        mMP_Bar = findViewById(R.id.padMP_Basic);
        mSkillUse = findViewById(R.id.bossFromSkillUse);
        // skillUse() dereferences mSkillUse, so it must only run when a skill is equipped.
        // Otherwise the button is removed and nulled just below.
        if (mSkillState) {
            skillUse();
        }

        // If several skills are equipped, skill 1 wins over 2, and 2 over 3, for the button image.
        // The click handler uses the same order.
        if (mSkill1_Equip) {
            mSkillUse.setBackgroundResource(R.drawable.easy_boss1);
        } else if (mSkill2_Equip) {
            mSkillUse.setBackgroundResource(R.drawable.easy_boss2);
        } else if (mSkill3_Equip) {
            mSkillUse.setBackgroundResource(R.drawable.easy_boss3);
        } else {
            // 장착한 스킬이 없으면 MP Bar 숨김
            mMP_Bar.setVisibility(View.GONE);
            // SkillUse 버튼도 삭제
            mScreen.removeView(mSkillUse);
            mSkillUse = null;
        }

        mMoveUpButton = findViewById(R.id.padMoveUpButton_Basic);
        mMoveDownButton = findViewById(R.id.padMoveDownButton_Basic);

        setClearAfterButton();

        // Interstitials are skipped entirely once remove_ad is set. The rewarded ad below is
        // created either way.
        if (!mSP.getBoolean("remove_ad", false)) {
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    // Reload after each close so another interstitial is ready for the next show.
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                }
            });
        }

        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();

        mGameView = new GameView(this);
        // The surface becomes the content, and the looked-up layout is laid over it full-screen
        // through mParams, so the buttons and bars draw on top of the game.
        setContentView(mGameView);
        addContentView(mScreen, mParams);

        mGameView.gameStart();
    }

    public void skillUse() {

        mSkillUse.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The skill fires only with a full MP bar, and never while the skill 3 effect is
                // still active.
                if (mMP >= mMP_Bar.getMax() && !mSkill3_Switch) {
                    // Skill 3 keeps its MP here. All other skills spend the whole bar at once.
                    if (!mSkill3_Equip) {
                        mMP = 0;
                    }
                    // Dimmed to show the skill has been used.
                    mSkillUse.setAlpha(0.5f);
                    if (mSkill1_Equip) {
                        if (mSound != null) {
                            mSound.alphaSound(mSoundEffect);
                        }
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
                        for (int skill = 0; skill < mSkill3.length; skill++) {
                            mSkill3[skill].setSwitch(true);
                            // Each of the four skill 3 objects is placed by its own index.
                            mSkill3[skill].setXY(skill);
                        }
                        mSkill3_Switch = true;
                    }
                }
            }
        });
    }

    public void setClearAfterButton() {

        mPreviousStageButton = findViewById(R.id.previousStageButton);
        mPreviousStageButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (mSound != null) {
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
                }
                try {
                    // The 300 ms pause gives the push sound time to play before soundRelease()
                    // frees it. It blocks the UI thread meanwhile.
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                soundRelease();
                musicStop();
                Intent intent = new Intent(NormalStage3_4_SurfaceView.this, NormalStage3_3_SurfaceView.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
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
                soundRelease();
                musicStop();
                Intent intent = new Intent(NormalStage3_4_SurfaceView.this, MainActivity.class);
                intent.putExtra("Intro", false);
                // NEW_TASK with CLEAR_TASK drops every stage activity from the back stack. "Intro"
                // false tells MainActivity not to replay its intro.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                overridePendingTransition(0, 0);
                activityEnd();
            }
        });

        mNextStageButton = findViewById(R.id.nextStageButton);
        mNextStageButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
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
                Intent intent = new Intent(NormalStage3_4_SurfaceView.this, NormalStage3_5_SurfaceView.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                activityEnd();
            }
        });
    }

    /**
     * Saves the ball and item speeds before freezing them, so skill2_End can restore the ball. The
     * pad's vertical position is backed up as well.
     */
    public void skill2_Start() {

        mBall.setSpeedX_Backup(mBall.getSpeedX());
        mBall.setSpeedY_Backup(mBall.getSpeedY());
        mBall.setSpeedX(0);
        mBall.setSpeedY(0);

        for (ItemDraw item : mItemDraw) {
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

    public void skill2_End() {

        mBall.setSpeedX(mBall.getSpeedX_Backup());
        mBall.setSpeedY(mBall.getSpeedY_Backup());

        for (ItemDraw item : mItemDraw) {
            // Items do not get their saved speeds back. They restart straight down at a third of
            // the ball radius, e.g. radius 30 gives a speed of 10.
            item.setSpeedXY(0, mBallRadius / 3f);
        }
        mPad.setSkill2_Switch(false);
    }

    /**
     * Ends by killing the whole process, not just this activity. Callers start the next activity
     * and release sound and music before calling it.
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
        mRewardedVideoAd.resume(this);
        super.onResume();
        // Restart the loop only if it is not already running. After a death or game over it
        // restarts only when the game was deliberately stopped, and never while a dialog is
        // showing.
        if (mGameView != null && !mIsRunnable) {
            if (!mDeathOrGameOverSwitch || mGameStopSwitch) {
                if (!mDialogState) {
                    mGameView.gameStart();
                }
            }
        }
        musicStart();
    }

    @Override
    protected void onPause() {
        mRewardedVideoAd.pause(this);
        super.onPause();
        // Marks that the activity was left, e.g. via the home key.
        mHomeSwitch = true;
        if (mGameView != null) {
            mGameView.gameStop();
        }
        musicPause();
    }

}
