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

public class NormalStage2_3_TextureView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    private Context mContext;

    private GameView mGameView;
    private RelativeLayout mScreen;
    private ImageView mMoveUpButton, mMoveDownButton, mLifeImage;
    private ProgressBar mHP_Bar, mMP_Bar;

    private float mButtonAlphaSet;

    private Canvas mCanvas;
    private ArrayList<DrawObject> mObjectList;
    private Pad mPad;
    private Ball mBall;
    private static final int BLOCK_COUNT = 20;
    private int mBlockCount;
    private MovingBlock1[] mBlocks = new MovingBlock1[BLOCK_COUNT];
    private Boom1[] mBoom1 = new Boom1[150];
    private Boom2[] mBoom2 = new Boom2[50];
    private Boom2[] mBoom3 = new Boom2[10];
    private Boom1[] mBoom4 = new Boom1[100];
    private ItemDraw[] mItemDraw = new ItemDraw[50];
    private ItemState mItemState = new ItemState();
    private Arrow[] mArrow = new Arrow[15];
    private Random mRan = new Random();

    private boolean mReadyObjectCheck = false;
    private boolean mStageNumberShowSwitch = true;

    private int mPadY_Location;
    private float mPadLeft, mPadTop, mPadRight, mPadBottom, mPadHalfWidth, mPadHalfHeight;
    private float mPadBasicTop, mPadBasicBottom;
    private float mBallLeft, mBallTop, mBallRight, mBallBottom, mBallRadius;

    private int mPointerId;
    private boolean mBackPressed;

    private int mScreenWidth, mScreenHeight;
    private int mStageNumberShowCount;
    /**
     * Frame delay in milliseconds; 16 ms gives about 62 updates per second (1000 / 16 = 62.5).
     */
    private int mSleepTime = 16;
    /**
     * Volatile because the running flag is read and written from more than one thread.
     */
    private volatile boolean mIsRunnable;
    private boolean mHomeSwitch, mGameStopSwitch, mDeathOrGameOverSwitch;

    private TextView mLifeShowText, mItemImage_Meteor, mItemImage_SizeUp,
            mItemImage_Magnet, mItemImage_LengthUp, mItemImage_ArrowFire;
    private TextView mItemText_Meteor, mItemText_SizeUp, mItemText_Magnet,
            mItemText_LengthUp, mItemText_ArrowFire;
    private int mLife, mHP, mItemPercent, mMP;
    private int mMeteorBoomCount;
    private int mItemTimer_Meteor, mItemTimer_SizeUp, mItemTimer_Magnet,
            mItemTimer_LengthUp, mItemTimer_ArrowFire;
    private int mArrowFireSpeed;
    private int mSkill2_Speed;

    private AlertDialog mAlertDialog;
    private AlertDialog.Builder mAlertDialogBuilder;
    private boolean mDialogState;

    private Timer mArrowFireTimer;
    private TimerTask mArrowFireTask;
    private Timer mTimer;
    private TimerTask mTask;
    private Timer mSoundResetTimer;
    private TimerTask mSoundResetTask;
    private Sound mSound;
    private boolean mMusic, mSoundEffect;
    private MediaPlayer mBGM, mStartBGM;

    private boolean mSkillState, mSkill1_Equip, mSkill2_Equip, mSkill3_Equip,
            mSkill2_Switch, mSkill3_Switch;

    private int mCoin;
    /**
     * Coins a paid revival costs, compared against mCoin.
     */
    private final int mCoinRevivalPrice = 300;
    private int mFreeRevivalCount, mMP_Plus;
    private boolean mFreeRevivalSwitch, mNormalBoss2_ClearSwitch;

    private float mPadBasicTopLimit, mPadBasicBottomLimit;
    private float mPadBasicTopBackup, mPadBasicBottomBackup;

    private Paint mPaint;
    private Skill1[] mSkill1 = new Skill1[15];
    private Skill3[] mSkill3 = new Skill3[4];

    private Button mSkillUse, mPreviousStageButton, mNextStageButton, mHomeButton;
    private RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT
    );

    private SharedPreferences mSP;
    private SharedPreferences.Editor mEditor;

    private InterstitialAd mInterstitialAd;
    private boolean mInterstitialAdSwitch = true;

    private RewardedVideoAd mRewardedVideoAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // All saved progress, settings and purchases are read from the private "Data" preferences.
        mSP = getSharedPreferences("Data", MODE_PRIVATE);
        mEditor = mSP.edit();
        mNormalBoss2_ClearSwitch = mSP.getBoolean("Normal Boss 2 Clear", false);
        // The layout has to be set first so that findViewById below can find the views; which
        // layout depends on whether Normal Boss 2 has been cleared.
        if (!mNormalBoss2_ClearSwitch) setContentView(R.layout.basic_activity1);
        else setContentView(R.layout.basic_activity2);
        mContext = this;
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        mMusic = mSP.getBoolean("Music", true);
        mSoundEffect = mSP.getBoolean("Sound Effect", true);
        mCoin = mSP.getInt("Coin", 0);
        mLife = mSP.getInt("Life", 1);
        mHP = mSP.getInt("HP", 3);
        mItemPercent = mSP.getInt("Item Percent", 70);
        mArrowFireSpeed = mSP.getInt("Arrow Fire Speed", 1500);
        // With "double_mp" bought, MP gains are doubled (factor 2 instead of 1).
        if (mSP.getBoolean("double_mp", false)) mMP_Plus = 2;
        else mMP_Plus = 1;
        if (mSP.getBoolean("free_revive", false)) {
            mFreeRevivalSwitch = true;
            // The "free_revive" purchase grants two free revivals here; without it the count is 0.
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
        if (mSkill1_Equip || mSkill2_Equip || mSkill3_Equip) mSkillState = true;
        else mSkillState = false;

        mMP_Bar = findViewById(R.id.padMP_Basic);
        mSkillUse = findViewById(R.id.bossFromSkillUse);

        // Must run after mSkillUse and mMP_Bar are looked up, since the listener reads both. It is
        // only reached when a skill is equipped, so mSkillUse is not yet nulled.
        if (mSkillState) skillUse();

        if (mSkill1_Equip) mSkillUse.setBackgroundResource(R.drawable.easy_boss1);
        else if (mSkill2_Equip) mSkillUse.setBackgroundResource(R.drawable.easy_boss2);
        else if (mSkill3_Equip) mSkillUse.setBackgroundResource(R.drawable.easy_boss3);
        else {
            // No skill equipped: hide the MP bar and drop the skill button
            mMP_Bar.setVisibility(View.GONE);
            mScreen.removeView(mSkillUse);
            mSkillUse = null;
        }

        if (mNormalBoss2_ClearSwitch) {
            // The move buttons are only looked up once the boss is cleared; otherwise these fields
            // stay null.
            mMoveUpButton = findViewById(R.id.padMoveUpButton_Basic);
            mMoveDownButton = findViewById(R.id.padMoveDownButton_Basic);
        }

        setClearAfterButton();

        boolean check = mSP.getBoolean("remove_ad", false);
        // With "remove_ad" bought, no interstitial is created and mInterstitialAd stays null.
        if (!check) {
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    // Loads the next ad as soon as one closes, so one is ready for the next show.
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                }
            });
        }

        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();

        mGameView = new GameView(this);
        // The game view replaces the inflated layout, and mScreen is then laid full-size over it
        // so the HUD and buttons draw on top of the game.
        setContentView(mGameView);
        addContentView(mScreen, mParams);

        mGameView.gameStart();
    }

    public void skillUse() {
        mSkillUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The skill fires only with a full MP bar. Skill 3 leaves MP untouched, and a
                // second press while it is active is ignored.
                if (mMP >= mMP_Bar.getMax()) {
                    if (mSkill3_Switch) return;
                    if (!mSkill3_Equip) mMP = 0;
                    mSkillUse.setAlpha(0.5f);

                    if (mSkill1_Equip) {
                        if (mSound != null) mSound.alphaSound(mSoundEffect);
                        for (Skill1 s : mSkill1) s.setSwitch(true);
                    } else if (mSkill2_Equip) {
                        if (mSound != null) mSound.skill2_SoundEffect(mSoundEffect);
                        skill2_Start();
                    } else if (mSkill3_Equip) {
                        if (mSound != null) mSound.alphaSound(mSoundEffect);
                        for (int i = 0; i < mSkill3.length; i++) {
                            mSkill3[i].setSwitch(true);
                            // Each Skill3 is placed by its index, so the four get separate
                            // positions.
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
            public void onClick(View view) {
                if (mSound != null) mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));

                try {
                    // Blocks the UI thread for 300 ms so the button sound can play before sounds
                    // are released.
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                soundRelease();
                musicStop();

                Intent intent = new Intent(NormalStage2_3_TextureView.this, NormalStage2_2_TextureView.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                activityEnd();
            }
        });

        mHomeButton = findViewById(R.id.homeButton);
        mHomeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mSound != null) mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));

                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                soundRelease();
                musicStop();

                Intent intent = new Intent(NormalStage2_3_TextureView.this, MainActivity.class);
                intent.putExtra("Intro", false);
                // Clears the whole task so the main screen starts as a new root; "Intro" false is
                // passed to it.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                overridePendingTransition(0, 0);
                activityEnd();
            }
        });

        mNextStageButton = findViewById(R.id.nextStageButton);
        mNextStageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mSound != null) mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));

                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                soundRelease();
                musicStop();

                Intent intent = new Intent(NormalStage2_3_TextureView.this, NormalStage2_4_TextureView.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                activityEnd();
            }
        });
    }

    public void skill2_Start() {
        // The speeds are backed up before they are zeroed; in the other order the backup would
        // hold 0 and skill2_End could not restore the ball.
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

        // Keeps the pad's current top and bottom so its position can be restored after skill 2.
        mPad.setTopBackup(mPadTop);
        mPad.setBottomBackup(mPadBottom);

        mSkill2_Switch = true;
        mPad.setSkill2_Switch(true);
    }

    public void skill2_End() {
        mBall.setSpeedX(mBall.getSpeedX_Backup());
        mBall.setSpeedY(mBall.getSpeedY_Backup());

        // Items do not get their old speeds back: they all fall straight down at a third of the
        // ball radius, e.g. radius 30 gives speed 10.
        for (ItemDraw i : mItemDraw) i.setSpeedXY(0, mBallRadius / 3);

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
        // The rewarded video ad is resumed and paused together with the activity lifecycle.
        mRewardedVideoAd.resume(this);
        super.onResume();

        if (mGameView != null) {
            // Restarts only a loop that is not running, and only if the player is not dead or at
            // game over, or if the stop came from the game-stop switch. An open dialog keeps it
            // stopped.
            if (!mIsRunnable && (!mDeathOrGameOverSwitch || mGameStopSwitch)) {
                if (!mDialogState) mGameView.gameStart();
            }
        }

        musicStart();
    }

    @Override
    protected void onPause() {
        mRewardedVideoAd.pause(this);
        super.onPause();
        // Marks that the activity left the foreground; the game loop is stopped and music paused
        // until onResume.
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
