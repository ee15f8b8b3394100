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

public class EasyStage2_4_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    private static final int BLOCK_COUNT = 200;
    private Context mContext;
    private RelativeLayout mScreen;
    private SharedPreferences mSP;
    private SharedPreferences.Editor mEditor;
    private ProgressBar mHP_Bar, mMP_Bar;
    private Sound mSound;
    private int mScreenWidth, mScreenHeight;
    private MediaPlayer mBGM, mStartBGM;
    private boolean mSoundEffect, mMusic, mNormalBoss2_ClearSwitch;

    private AlertDialog mAlertDialog;
    private AlertDialog.Builder mAlertDialogBuilder;
    private boolean mDialogState, mBackPressed;

    private GameView mGameView;
    private SurfaceHolder mSurfaceHolder;
    private Canvas mCanvas;
    private Paint mPaint;
    /**
     * Volatile because the game thread and the UI thread both read and write it.
     */
    private volatile boolean mIsRunnable;
    private boolean mFirstRunSwitch = true;
    /**
     * A 16 ms frame delay is about 62 frames per second (1000 / 16 = 62.5).
     */
    private int mSleepTime = 16;
    private Timer mTimer, mArrowFireTimer, mSoundResetTimer;
    private TimerTask mTask, mArrowFireTask, mSoundResetTask;
    private int mArrowFireSpeed;
    private int mStageNumberShowCount;
    private boolean mStageNumberShowSwitch = true;
    private boolean mReadyObjectCheck = false;
    private RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(-1, -1);
    private Random mRan = new Random();
    private int mPointerId;
    private float mButtonAlphaSet;

    private Ball mBall;
    private float mBallLeft, mBallTop, mBallRight, mBallBottom, mBallRadius;
    private Pad mPad;
    private float mPadLeft, mPadTop, mPadRight, mPadBottom;
    private float mPadHalfWidth, mPadHalfHeight;
    private float mPadBasicTop, mPadBasicBottom;
    private float mPadBasicTopBackup, mPadBasicBottomBackup;
    private float mPadBasicTopLimit, mPadBasicBottomLimit;
    private int mPadY_Location;
    private ArrayList<Block> mBlockList;
    private ArrayList<DrawObject> mObjectList;
    private int mBlockCount;
    private float mBlockWidth, mBlockHeight;
    /**
     * Fixed-size pools, allocated once, so their capacities cap how many of each can be live at
     * once.
     */
    private Boom1[] mBoom1 = new Boom1[150];
    private Boom2[] mBoom2 = new Boom2[50];
    private Boom2[] mBoom3 = new Boom2[10];
    private Boom1[] mBoom4 = new Boom1[100];
    private Arrow[] mArrow = new Arrow[15];

    private ItemDraw[] mItemDraw = new ItemDraw[50];
    private ItemState mItemState = new ItemState();
    private int mItemPercent;
    private TextView mItemImage_Meteor, mItemImage_SizeUp, mItemImage_Magnet, mItemImage_LengthUp, mItemImage_ArrowFire;
    private TextView mItemText_Meteor, mItemText_SizeUp, mItemText_Magnet, mItemText_LengthUp, mItemText_ArrowFire;
    private int mItemTimer_Meteor, mItemTimer_SizeUp, mItemTimer_Magnet, mItemTimer_LengthUp, mItemTimer_ArrowFire;

    private boolean mSkill1_Equip, mSkill2_Equip, mSkill3_Equip, mSkillState;
    private boolean mSkill2_Switch, mSkill3_Switch;
    private int mSkill2_Speed;
    private int mMP;
    private Skill1[] mSkill1 = new Skill1[15];
    private Skill3[] mSkill3 = new Skill3[4];

    private boolean mDeathOrGameOverSwitch, mFreeRevivalSwitch, mGameStopSwitch;
    private final int mCoinRevivalPrice = 150;
    private int mCoin;
    private int mLife;
    private int mHP;
    private int mFreeRevivalCount;
    private int mMP_Plus;
    private ImageView mLifeImage, mMoveUpButton, mMoveDownButton;
    private TextView mLifeShowText;
    private Button mPreviousStageButton, mHomeButton, mNextStageButton, mSkillUse;
    private boolean mHomeSwitch;
    private InterstitialAd mInterstitialAd;
    private boolean mInterstitialAdSwitch = true;
    private RewardedVideoAd mRewardedVideoAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSP = getSharedPreferences("Data", Context.MODE_PRIVATE);
        mEditor = mSP.edit();
        mNormalBoss2_ClearSwitch = mSP.getBoolean("Normal Boss 2 Clear", false);
        if(!mNormalBoss2_ClearSwitch) setContentView(R.layout.basic_activity1);
        else setContentView(R.layout.basic_activity2);
        mContext = this;
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // Defaults to 0 when no size has been stored under these keys.
        mScreenWidth = mSP.getInt("Screen Width Size", 0);
        mScreenHeight = mSP.getInt("Screen Height Size", 0);
        mMusic = mSP.getBoolean("Music", true);
        mSoundEffect = mSP.getBoolean("Sound Effect", true);

        mCoin = mSP.getInt("Coin", 0);
        mLife = mSP.getInt("Life", 1);
        mHP = mSP.getInt("HP", 3);
        mItemPercent = mSP.getInt("Item Percent", 70);
        mArrowFireSpeed = mSP.getInt("Arrow Fire Speed", 1500);
        boolean doubleMP = mSP.getBoolean("double_mp", false);
        // With "double_mp" each MP gain is 2 instead of 1.
        if(doubleMP) mMP_Plus = 2;
        else mMP_Plus = 1;
        if(mSP.getBoolean("free_revive", false)) {
            mFreeRevivalSwitch = true;
            // "free_revive" grants two free revivals per stage start.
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
        if(mSkill1_Equip || mSkill2_Equip || mSkill3_Equip) mSkillState = true;
        else mSkillState = false;
        mMP_Bar = findViewById(R.id.padMP_Basic);
        mSkillUse = findViewById(R.id.bossFromSkillUse);

        // skillUse() runs only when some skill is equipped, so the button it touches is never the
        // one nulled and removed in the else branch below.
        if(mSkillState) skillUse();
        if(mSkill1_Equip) mSkillUse.setBackgroundResource(R.drawable.easy_boss1);
        else if(mSkill2_Equip) mSkillUse.setBackgroundResource(R.drawable.easy_boss2);
        else if(mSkill3_Equip) mSkillUse.setBackgroundResource(R.drawable.easy_boss3);
        else {
            mMP_Bar.setVisibility(View.GONE);
            mScreen.removeView(mSkillUse);
            mSkillUse = null;
        }
        if(mNormalBoss2_ClearSwitch) {
            // These buttons exist only in basic_activity2, the layout picked once "Normal Boss 2
            // Clear" is set, so they stay null otherwise.
            mMoveUpButton = findViewById(R.id.padMoveUpButton_Basic);
            mMoveDownButton = findViewById(R.id.padMoveDownButton_Basic);
        }
        setClearAfterButton();
        // The interstitial is created only when ads are not removed, so mInterstitialAd may be
        // null.
        if(!mSP.getBoolean("remove_ad", false)) {
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    // Loads a new ad as soon as one is closed, so the next show has one ready.
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                }
            });
        }
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();
        mGameView = new GameView(this);
        // The game view replaces the XML layout as content, and the layout root is then laid over
        // it at full size (-1 is MATCH_PARENT). All findViewById lookups above must run while the
        // XML layout is still the content.
        setContentView(mGameView);
        addContentView(mScreen, mParams);
        mGameView.gameStart();
    }

    public void skillUse() {
        mSkillUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A skill fires only with a full MP bar and while Skill3 is not already active. If
                // several skills are equipped, Skill1 wins over Skill2, and Skill2 over Skill3.
                if(mMP >= mMP_Bar.getMax() && !mSkill3_Switch) {
                    // Skill3 keeps its MP on use. The other skills spend the whole bar.
                    if(!mSkill3_Equip) mMP = 0;
                    mSkillUse.setAlpha(0.5f);
                    if(mSkill1_Equip) {
                        if (mSound != null) mSound.alphaSound(mSoundEffect);
                        for(Skill1 value : mSkill1) {
                            value.setSwitch(true);
                        }
                    } else if(mSkill2_Equip) {
                        if (mSound != null) mSound.skill2_SoundEffect(mSoundEffect);
                        skill2_Start();
                    } else if(mSkill3_Equip) {
                        if (mSound != null) mSound.alphaSound(mSoundEffect);
                        for(int i = 0; i < mSkill3.length; i++) {
                            mSkill3[i].setSwitch(true);
                            mSkill3[i].setXY(i);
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
            @Override
            public void onClick(View v) {
                if(mSound != null) mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
                try {
                    // Blocks the UI thread for 300 ms so the push sound can play before
                    // soundRelease() frees it.
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                soundRelease();
                musicStop();
                Intent intent = new Intent(EasyStage2_4_SurfaceView.this, EasyStage2_3_TextureView.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                activityEnd();
            }
        });
        mHomeButton = findViewById(R.id.homeButton);
        mHomeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mSound != null) mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                soundRelease();
                musicStop();
                Intent intent = new Intent(EasyStage2_4_SurfaceView.this, MainActivity.class);
                intent.putExtra("Intro", false);
                // Clears the task so the stage activities are not left behind the main screen.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                overridePendingTransition(0, 0);
                activityEnd();
            }
        });
        mNextStageButton = findViewById(R.id.nextStageButton);
        mNextStageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mSound != null) mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                soundRelease();
                musicStop();
                Intent intent = new Intent(EasyStage2_4_SurfaceView.this, EasyStage2_5_TextureView.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                activityEnd();
            }
        });
    }

    public void skill2_Start() {
        // Ball and item speeds are saved before being zeroed, so skill2_End() can resume the ball
        // with the same speed it had.
        mBall.setSpeedX_Backup(mBall.getSpeedX());
        mBall.setSpeedY_Backup(mBall.getSpeedY());
        mBall.setSpeedX(0);
        mBall.setSpeedY(0);
        for(ItemDraw value : mItemDraw) {
            value.setSpeedX_Backup(value.getSpeedX());
            value.setSpeedY_Backup(value.getSpeedY());
            value.setSpeedX(0);
            value.setSpeedY(0);
        }
        // Records the pad's current vertical edges as the backup for while Skill2 is active.
        mPad.setTopBackup(mPadTop);
        mPad.setBottomBackup(mPadBottom);
        mSkill2_Switch = true;
        mPad.setSkill2_Switch(true);
    }

    public void skill2_End() {
        mBall.setSpeedX(mBall.getSpeedX_Backup());
        mBall.setSpeedY(mBall.getSpeedY_Backup());
        for(ItemDraw value : mItemDraw) {
            // Items are not restored from their backups. Each one restarts falling straight down
            // at a third of the ball radius, e.g. radius 30 gives speed 10.
            value.setSpeedXY(0, mBallRadius / 3);
        }
        mPad.setSkill2_Switch(false);
    }

    /**
     * Ends the activity by terminating the whole process, so every caller releases sound and stops
     * music before calling it.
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
        if(mGameView != null) {
            if(!mIsRunnable) {
                // The game loop restarts only if it is not already running and no dialog is open.
                // It also needs either no death or game-over state, or mGameStopSwitch set.
                if ((!mDeathOrGameOverSwitch || mGameStopSwitch) && !mDialogState) {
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
        // Marks that the activity left the foreground. The game loop is stopped so it does not
        // keep drawing while paused.
        mHomeSwitch = true;
        if(mGameView != null) mGameView.gameStop();
        musicPause();
    }

}
