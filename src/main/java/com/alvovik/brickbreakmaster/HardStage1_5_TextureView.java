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

public class HardStage1_5_TextureView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    private RelativeLayout mScreen;
    private Button mPreviousStageButton, mHomeButton, mNextStageButton;
    private ImageView mMoveUpButton, mMoveDownButton;
    private ProgressBar mHP_Bar, mMP_Bar;
    private Button mSkillUse;
    private ImageView mLifeImage;
    private TextView mLifeShowText, mItemImage_Meteor, mItemImage_SizeUp, mItemImage_Magnet,
            mItemImage_LengthUp, mItemImage_ArrowFire, mItemText_Meteor, mItemText_SizeUp,
            mItemText_Magnet, mItemText_LengthUp, mItemText_ArrowFire;

    private Context mContext;
    private Sound mSound;
    private int mCoin, mLife, mHP, mMP, mMP_Plus, mItemPercent, mArrowFireSpeed;
    private float mButtonAlphaSet;
    private boolean mMusic, mSoundEffect, mFreeRevivalSwitch, mHomeSwitch, mDialogState,
            mSkillState, mSkill1_Equip, mSkill2_Equip, mSkill3_Equip, mSkill2_Switch;

    private AlertDialog mAlertDialog;
    private AlertDialog.Builder mAlertDialogBuilder;
    private SharedPreferences mSP;
    private SharedPreferences.Editor mEditor;

    //////////////////////////////////////////////////////////////// - Layout 멤버변수

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.basic_activity2);

        mContext = this;

        setVolumeControlStream(AudioManager.STREAM_MUSIC);                              // 볼륨 조절 키를 누를 경우, 멀티미디어 음량 조절

        // ----------------------------------------------------------------------------- SharedPreferences
        mSP = getSharedPreferences("Data", MODE_PRIVATE);
        mEditor = mSP.edit();

        mMusic = mSP.getBoolean("Music", true);
        mSoundEffect = mSP.getBoolean("Sound Effect", true);

        mCoin = mSP.getInt("Coin", 0);                                                  // 보유한 코인량
        mLife = mSP.getInt("Life", 1);                                                  // 생명
        mHP = mSP.getInt("HP", 3);                                                      // 체력
        mItemPercent = mSP.getInt("Item Percent", 70);
        mArrowFireSpeed = mSP.getInt("Arrow Fire Speed", 1500);

        // Owning double_mp makes the MP step 2 instead of 1.
        if (mSP.getBoolean("double_mp", false)) mMP_Plus = 2;
        else mMP_Plus = 1;
        // Free revive grants two free revivals. Without it the count is 0.
        if (mSP.getBoolean("free_revive", false)) {
            mFreeRevivalSwitch = true;
            mFreeRevivalCount = 2;
        } else {
            mFreeRevivalSwitch = false;
            mFreeRevivalCount = 0;
        }

        //-------------------------------------------------------------------------------스테이지 화면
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

        // skill
        mSkill1_Equip = mSP.getBoolean("Skill 1 Equip", false);
        mSkill2_Equip = mSP.getBoolean("Skill 2 Equip", false);
        mSkill3_Equip = mSP.getBoolean("Skill 3 Equip", false);
        // mSkillState is true when at least one skill is equipped.
        if (!mSkill1_Equip && !mSkill2_Equip && !mSkill3_Equip) mSkillState = false;
        else mSkillState = true;

        mMP_Bar = findViewById(R.id.padMP_Basic);
        mSkillUse = findViewById(R.id.bossFromSkillUse);
        // The click listener is attached only when some skill is equipped. With none equipped,
        // mSkillUse is removed and set to null below, so any later use must check for null.
        if (mSkillState) skillUse();
        // When several skills are equipped, skill 1 wins over 2 and 2 over 3, the same order the
        // click handler uses.
        if (mSkill1_Equip) mSkillUse.setBackgroundResource(R.drawable.easy_boss1);
        else if (mSkill2_Equip) mSkillUse.setBackgroundResource(R.drawable.easy_boss2);
        else if (mSkill3_Equip) mSkillUse.setBackgroundResource(R.drawable.easy_boss3);
        else {
            mMP_Bar.setVisibility(View.GONE);
            mScreen.removeView(mSkillUse);
            mSkillUse = null;
        }

        mMoveUpButton = findViewById(R.id.padMoveUpButton_Basic);
        mMoveDownButton = findViewById(R.id.padMoveDownButton_Basic);

        // ----------------------------------------------------------------------------- 광고
        setClearAfterButton();
        // The interstitial exists only without the remove_ad purchase. Otherwise mInterstitialAd
        // stays null.
        if (!mSP.getBoolean("remove_ad", false)) {                                              // 광고제거 아이템 미구입
            mInterstitialAd = new InterstitialAd(this);                             // Interstitial ad
            mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
            mInterstitialAd.setAdListener(new AdListener() {
                public void onAdClosed() {
                    // A new ad is loaded each time one closes, so the next show has one ready.
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                }
            });
        }

        // The rewarded ad is created regardless of remove_ad. onResume, onPause and onDestroy call
        // it without a null check.
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);              // Rewarded ad
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();

        // ----------------------------------------------------------------------------- 게임뷰
        mGameView = new GameView(this);
        // This replaces basic_activity2 as the content, so every findViewById lookup has to happen
        // before it. The stage overlay held in mScreen is then laid over the game view at full
        // size.
        setContentView(mGameView);
        addContentView(mScreen, mParams);

        mGameView.gameStart();
    }

    public void skillUse() {
        mSkillUse.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // A skill fires only with a full MP bar, and not while skill 3 is still active.
                if (mMP < mMP_Bar.getMax() || mSkill3_Switch) return;
                // Skill 3 leaves MP untouched here. Reuse is blocked by mSkill3_Switch instead.
                if (!mSkill3_Equip) mMP = 0;

                // Half alpha shows the skill has just been spent.
                mSkillUse.setAlpha(.5f);

                if (mSkill1_Equip) {
                    if (mSound != null) mSound.alphaSound(mSoundEffect);
                    for (Skill1 skill1 : mSkill1) skill1.setSwitch(true);
                } else if (mSkill2_Equip) {
                    if (mSound != null) mSound.skill2_SoundEffect(mSoundEffect);
                    skill2_Start();
                } else if (mSkill3_Equip) {
                    if (mSound != null) mSound.alphaSound(mSoundEffect);
                    for (int i = 0; i < mSkill3.length; i++) {
                        mSkill3[i].setSwitch(true);
                        // Each of the four skill-3 objects gets its own index as its position key.
                        mSkill3[i].setXY(i);
                    }
                    mSkill3_Switch = true;
                }
            }
        });
    }

    public void setClearAfterButton() {
        mPreviousStageButton = findViewById(R.id.previousStageButton);
        mPreviousStageButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The sound-effect setting is read fresh from preferences here, not from
                // mSoundEffect.
                if (mSound != null) mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Sounds and music are released before the next stage activity starts.
                soundRelease();
                musicStop();

                // Previous goes to stage 1-4, and next goes to the hard boss stage.
                Intent intent = new Intent(HardStage1_5_TextureView.this, HardStage1_4_SurfaceView.class);
                startActivity(intent);
                // Passing 0, 0 turns off the transition animation.
                overridePendingTransition(0, 0);

                activityEnd();
            }
        });

        mHomeButton = findViewById(R.id.homeButton);
        mHomeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (mSound != null) mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                soundRelease();
                musicStop();

                Intent intent = new Intent(HardStage1_5_TextureView.this, MainActivity.class);
                // NEW_TASK with CLEAR_TASK empties the back stack, so MainActivity starts as the
                // only activity. Intro false asks it to skip its intro.
                intent.putExtra("Intro", false);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                overridePendingTransition(0, 0);

                activityEnd();
            }
        });

        mNextStageButton = findViewById(R.id.nextStageButton);
        mNextStageButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (mSound != null) mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                soundRelease();
                musicStop();

                Intent intent = new Intent(HardStage1_5_TextureView.this, HardBossStage1_SurfaceView.class);
                startActivity(intent);
                overridePendingTransition(0, 0);

                activityEnd();
            }
        });
    }

    public void skill2_Start() {
        // Speeds are backed up before being zeroed, so that skill2_End can restore them. Swapping
        // the order would back up zero.
        mBall.setSpeedX_Backup(mBall.getSpeedX());
        mBall.setSpeedY_Backup(mBall.getSpeedY());              // 볼 정지
        mBall.setSpeedX(0);
        mBall.setSpeedY(0);

        for (ItemDraw itemDraw : mItemDraw) {
            itemDraw.setSpeedX_Backup(itemDraw.getSpeedX());
            itemDraw.setSpeedY_Backup(itemDraw.getSpeedY());          // 아이템 정지
            itemDraw.setSpeedX(0);
            itemDraw.setSpeedY(0);
        }

        // The pad's current top and bottom are stored with the pad while skill 2 is active.
        mPad.setTopBackup(mPadTop);
        mPad.setBottomBackup(mPadBottom);
        mSkill2_Switch = true;
        mPad.setSkill2_Switch(true);            // Pad. mSkill2_Switch
    }

    public void skill2_End() {
        mBall.setSpeedX(mBall.getSpeedX_Backup());
        mBall.setSpeedY(mBall.getSpeedY_Backup());

        for (ItemDraw itemDraw : mItemDraw) {
            // Items get a fixed downward speed instead of their backup. With mBallRadius 30 they
            // fall 10 units per step.
            itemDraw.setSpeedXY(0, (mBallRadius / 3));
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

    //////////////////////////////////////////////////////////////// - Layout 메소드

    protected void onResume() {
        mRewardedVideoAd.resume(this);
        super.onResume();

        if (mGameView != null) {
            // The game loop restarts only if it is not running, and either the player is not dead
            // or over or the game was stopped. It also stays stopped while a dialog is open.
            if (!mIsRunnable && (!mDeathOrGameOverSwitch || mGameStopSwitch)) {
                if (!mDialogState) mGameView.gameStart();
            }
        }

        musicStart();
    }

    protected void onPause() {
        mRewardedVideoAd.pause(this);
        super.onPause();
        // This is set on every pause, including when the app goes to the background.
        mHomeSwitch = true;
        if (mGameView != null) {
            mGameView.gameStop();
        }

        musicPause();
    }

    public void onDestroy() {
        mRewardedVideoAd.destroy(this);
        super.onDestroy();
    }

    //////////////////////////////////////////////////////////////// - TextureView 부분

    private GameView mGameView;
    /**
     * This is volatile so a write from one thread is seen by code reading it on another without
     * locking.
     */
    private volatile boolean mIsRunnable;
    private boolean mStageNumberShowSwitch = true, mBackPressed, mDeathOrGameOverSwitch, mGameStopSwitch;
    /**
     * 16 ms per frame gives about 1000 / 16 = 62.5 frames per second.
     */
    private int mSleepTime = 16, mFreeRevivalCount, mStageNumberShowCount;
    private int mScreenWidth, mScreenHeight;
    private int mPointerId;

    private MediaPlayer mBGM, mStartBGM;

    private Canvas mCanvas;
    private Paint mPaint;
    private Timer mTimer, mSoundResetTimer, mArrowFireTimer;
    private TimerTask mTask, mSoundResetTask, mArrowFireTask;

    ////////////////// 객체
    private float mPadRight, mPadLeft, mPadTop, mPadBottom,
            mPadHalfWidth, mPadHalfHeight;
    private ArrayList<DrawObject> mObjectList;
    private int mPadY_Location;
    private Pad mPad;
    private Ball mBall;

    private Random mRan = new Random();
    private boolean mReadyObjectCheck = false;

    ////////////////// 사이즈
    private float mPadBasicTopBackup, mPadBasicBottomBackup, mPadBasicTopLimit, mPadBasicBottomLimit;
    private float mPadBasicTop, mPadBasicBottom;
    private float mBallRight, mBallLeft, mBallTop, mBallBottom, mBallRadius;

    // 블록 ---------------------------------------
    private final static int BLOCK_COUNT = 100;
    private float mBlockWidth, mBlockHeight;
    private int mBlockCount = 0;
    private ArrayList<ThornBlock> mBlockList;

    //// UFO
    private UFO[] mUFO = new UFO[3 + 7];
    private UFO_Attack[] mUFO_Attack = new UFO_Attack[20];
    private Boom1[] mBoom1 = new Boom1[150];
    private Boom2[] mBoom2 = new Boom2[50];
    private Boom2[] mBoom3 = new Boom2[10];
    private Boom1[] mBoom4_Pad = new Boom1[100];
    private Boom1[] mBoom4_UFO = new Boom1[200];
    private int mItemTimer_Meteor, mItemTimer_SizeUp, mItemTimer_Magnet,
            mItemTimer_LengthUp, mItemTimer_ArrowFire;

    ////////////////// 아이템
    private ItemDraw[] mItemDraw = new ItemDraw[50];
    private int mMeteorBoomCount;
    private ItemState mItemState = new ItemState();

    ////////////////// Skill-1
    private Arrow[] mArrow = new Arrow[15];
    private Skill1[] mSkill1 = new Skill1[15];

    ////////////////// Skill-2
    private boolean mSkill2_UFO_CollisionSwitch;
    private int mSkill2_Speed;

    ////////////////// Skill-3
    private Skill3[] mSkill3 = new Skill3[4];
    private boolean mSkill3_Switch;

    ////////////////// etc.
    private RewardedVideoAd mRewardedVideoAd;
    private InterstitialAd mInterstitialAd;
    private boolean mInterstitialAdSwitch = true;

    private RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
    /**
     * The revival price is fixed at 400.
     */
    private final int mCoinRevivalPrice = 400;

}
