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

/**
 * Activity for normal stage 1-5. It reads saved progress and settings from the "Data" preferences,
 * runs the game on a GameView, and lays the inflated control layout over it.
 */
public class NormalStage1_5_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    private static final int BLOCK_COUNT = 30;
    private AlertDialog mAlertDialog;
    private AlertDialog.Builder mAlertDialogBuilder;
    private int mArrowFireSpeed;
    private TimerTask mArrowFireTask;
    private Timer mArrowFireTimer;
    private MediaPlayer mBGM;
    private boolean mBackPressed;
    private Ball mBall;
    private float mBallBottom;
    private float mBallLeft;
    private float mBallRadius;
    private float mBallRight;
    private float mBallTop;
    private int mBlockCount;
    private float mBlockHeight;
    private ArrayList<ThornBlock> mBlockList;
    private float mBlockWidth;
    private float mButtonAlphaSet;
    private Canvas mCanvas;
    private int mCoin;
    private Context mContext;
    private boolean mDeathOrGameOverSwitch;
    private boolean mDialogState;
    private SharedPreferences.Editor mEditor;
    private int mFreeRevivalCount;
    private boolean mFreeRevivalSwitch;
    private boolean mGameStopSwitch;
    private GameView mGameView;
    private int mHP;
    private ProgressBar mHP_Bar;
    private Button mHomeButton;
    private boolean mHomeSwitch;
    private InterstitialAd mInterstitialAd;
    /**
     * Volatile so that a change made on one thread is seen by the others, since the game loop and
     * the UI lifecycle both read and write it.
     */
    private volatile boolean mIsRunnable;
    private TextView mItemImage_ArrowFire;
    private TextView mItemImage_LengthUp;
    private TextView mItemImage_Magnet;
    private TextView mItemImage_Meteor;
    private TextView mItemImage_SizeUp;
    private int mItemPercent;
    private TextView mItemText_ArrowFire;
    private TextView mItemText_LengthUp;
    private TextView mItemText_Magnet;
    private TextView mItemText_Meteor;
    private TextView mItemText_SizeUp;
    private int mItemTimer_ArrowFire;
    private int mItemTimer_Magnet;
    private int mItemTimer_Meteor;
    private int mItemTimer_SizeUp;
    private int mLife;
    private ImageView mLifeImage;
    private TextView mLifeShowText;
    private int mMP;
    private ProgressBar mMP_Bar;
    private int mMP_Plus;
    private ImageView mMoveDownButton;
    private ImageView mMoveUpButton;
    private boolean mMusic;
    private Button mNextStageButton;
    private boolean mNormalBoss2_ClearSwitch;
    private ArrayList<DrawObject> mObjectList;
    private Pad mPad;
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
    private Paint mPaint;
    private int mPointerId;
    private Button mPreviousStageButton;
    private RewardedVideoAd mRewardedVideoAd;
    private SharedPreferences mSP;
    private RelativeLayout mScreen;
    private int mScreenHeight;
    private int mScreenWidth;
    private boolean mSkill1_Equip;
    private boolean mSkill2_Equip;
    private int mSkill2_Speed;
    private boolean mSkill2_Switch;
    private boolean mSkill3_Equip;
    private boolean mSkill3_Switch;
    private boolean mSkillState;
    private Button mSkillUse;
    private Sound mSound;
    private boolean mSoundEffect;
    private TimerTask mSoundResetTask;
    private Timer mSoundResetTimer;
    private int mStageNumberShowCount;
    private MediaPlayer mStartBGM;
    private SurfaceHolder mSurfaceHolder;
    private TimerTask mTask;
    private Timer mTimer;
    private boolean mFirstRunSwitch = true;
    /**
     * Milliseconds per frame; 16 ms gives about 1000 / 16 = 62.5 frames per second.
     */
    private int mSleepTime = 16;
    private boolean mStageNumberShowSwitch = true;
    private Boom1[] mBoom1 = new Boom1[150];
    private Boom2[] mBoom2 = new Boom2[50];
    private Boom2[] mBoom3 = new Boom2[10];
    private Boom1[] mBoom4 = new Boom1[100];
    /**
     * Every slot must hold an object before skill 2 is used, because skill2_Start and skill2_End
     * call methods on each element.
     */
    private ItemDraw[] mItemDraw = new ItemDraw[50];
    private ItemState mItemState = new ItemState();
    private int mItemTimer_LengthUp = 100;
    private Arrow[] mArrow = new Arrow[15];
    private Random mRan = new Random();
    private boolean mReadyObjectCheck = false;
    /**
     * -1 is MATCH_PARENT for both width and height, so the control layout covers the whole game
     * view.
     */
    private RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(-1, -1);
    private final int mCoinRevivalPrice;
    private Skill1[] mSkill1;
    private Skill3[] mSkill3;
    private boolean mInterstitialAdSwitch;

    public NormalStage1_5_SurfaceView() {
        mCoinRevivalPrice = 250;
        mSkill1 = new Skill1[15];
        // Skill 3 uses four objects; each receives its own index 0..3 through setXY when the skill
        // fires.
        mSkill3 = new Skill3[4];
        mInterstitialAdSwitch = true;
    }

    @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            mSP = getSharedPreferences("Data", MODE_PRIVATE);
            mEditor = mSP.edit();

            // Clearing normal boss 2 switches to the layout that has pad up/down buttons. Those
            // buttons are looked up only in that case and stay null otherwise.
            mNormalBoss2_ClearSwitch = mSP.getBoolean("Normal Boss 2 Clear", false);
            if (!mNormalBoss2_ClearSwitch)
                setContentView(R.layout.basic_activity1);
            else
                setContentView(R.layout.basic_activity2);

            mContext = this;

            setVolumeControlStream(AudioManager.STREAM_MUSIC);

            // Defaults to 0 when the size was never stored.
            mScreenWidth = mSP.getInt("Screen Width Size", 0);
            mScreenHeight = mSP.getInt("Screen Height Size", 0);

            mMusic = mSP.getBoolean("Music", true);
            mSoundEffect = mSP.getBoolean("Sound Effect", true);


            mCoin = mSP.getInt("Coin", 0);
            mLife = mSP.getInt("Life", 1);
            mHP = mSP.getInt("HP", 3);

            mItemPercent = mSP.getInt("Item Percent", 70);
            mArrowFireSpeed = mSP.getInt("Arrow Fire Speed", 1500);

            // The double_mp flag doubles the MP gained per increment, from 1 to 2.
            if (mSP.getBoolean("double_mp", false))
                mMP_Plus = 2;
            else
                mMP_Plus = 1;

            // The free_revive flag grants two free revivals per stage.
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

            if (!mSkill1_Equip && !mSkill2_Equip && !mSkill3_Equip)
                mSkillState = false;
            else
                mSkillState = true;

            mMP_Bar = findViewById(R.id.padMP_Basic);
            mSkillUse = findViewById(R.id.bossFromSkillUse);

            // Runs only while mSkillUse still exists; the branch below removes the button when no
            // skill is equipped.
            if (mSkillState)
                skillUse();

            // If several skills are equipped, skill 1 wins over 2 and 2 over 3. The click handler
            // checks them in the same order.
            if (mSkill1_Equip)
                mSkillUse.setBackgroundResource(R.drawable.easy_boss1);
            else if (mSkill2_Equip)
                mSkillUse.setBackgroundResource(R.drawable.easy_boss2);
            else if (mSkill3_Equip)
                mSkillUse.setBackgroundResource(R.drawable.easy_boss3);
            else {
                // With no skill equipped, the MP bar is hidden and the button is detached and
                // nulled, so later uses of mSkillUse must check for null.
                mMP_Bar.setVisibility(View.GONE);
                mScreen.removeView(mSkillUse);
                mSkillUse = null;
            }

            if (mNormalBoss2_ClearSwitch) {
                mMoveUpButton = findViewById(R.id.padMoveUpButton_Basic);
                mMoveDownButton = findViewById(R.id.padMoveDownButton_Basic);
            }

            setClearAfterButton();

            // The interstitial is created only without the remove_ad purchase; otherwise
            // mInterstitialAd stays null. Closing an ad loads the next one so a fresh ad is ready.
            if (!mSP.getBoolean("remove_ad", false)) {
                mInterstitialAd = new InterstitialAd(this);
                mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
                AdRequest adRequest = new AdRequest.Builder().build();
                mInterstitialAd.loadAd(adRequest);
                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        mInterstitialAd.loadAd(new AdRequest.Builder().build());
                    }
                });
            }

            // The rewarded ad is set up even with remove_ad; onResume and onPause pass the
            // lifecycle on to it.
            mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
            mRewardedVideoAd.setRewardedVideoAdListener(this);

            loadRewardedVideoAd();

            // All findViewById lookups must come before this call, because it replaces the
            // inflated layout with the game view. mScreen is then added back on top of it.
            mGameView = new GameView(this);
            setContentView(mGameView);

            addContentView(mScreen, mParams);

            mGameView.gameStart();
        }

    /**
     * A click fires only when the MP bar is full and skill 3 is not already active. Skill 3 leaves
     * mMP unchanged, while skills 1 and 2 spend it all. The button is dimmed to half alpha to show
     * it has been used.
     */
    public void skillUse() {
            mSkillUse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mMP >= mMP_Bar.getMax() && !mSkill3_Switch) {
                        if (!mSkill3_Equip)
                            mMP = 0;

                        mSkillUse.setAlpha(0.5f);

                        if (mSkill1_Equip) {
                            if (mSound != null)
                                mSound.alphaSound(mSoundEffect);
                            for (Skill1 aSkill1 : mSkill1)
                                aSkill1.setSwitch(true);
                        } else if (mSkill2_Equip) {
                            if (mSound != null)
                                mSound.skill2_SoundEffect(mSoundEffect);
                            skill2_Start();
                        } else if (mSkill3_Equip) {
                            if (mSound != null)
                                mSound.alphaSound(mSoundEffect);
                            for (int i=0; i<mSkill3.length; ++i) {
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
     * Each button plays a click, waits 300 ms so the sound can play before the sound objects are
     * released, stops music, then starts its target with no transition animation and ends this
     * process.
     */
    public void setClearAfterButton() {
        mPreviousStageButton = findViewById(R.id.previousStageButton);
        mPreviousStageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSound != null)
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect",true));

                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                soundRelease();
                musicStop();

                Intent intent = new Intent(NormalStage1_5_SurfaceView.this, NormalStage1_4_SurfaceView.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                activityEnd();
            }
        });

        mHomeButton = findViewById(R.id.homeButton);
        mHomeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSound != null)
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect",true));

                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                soundRelease();
                musicStop();

                Intent intent = new Intent(NormalStage1_5_SurfaceView.this, MainActivity.class);
                intent.putExtra("Intro", false);
                // Clears the task so the main screen becomes its only activity; "Intro" false asks
                // it not to play the intro.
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
                if (mSound != null)
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect",true));

                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                soundRelease();
                musicStop();

                Intent intent = new Intent(NormalStage1_5_SurfaceView.this, NormalBossStage1_SurfaceView.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                activityEnd();
            }
        });
    }

    /**
     * Freezes the ball and every item, saving their speeds first so they can be restored later.
     * The pad's current top and bottom are stored in the Pad.
     */
    public void skill2_Start() {
        mBall.setSpeedX_Backup(mBall.getSpeedX());
        mBall.setSpeedY_Backup(mBall.getSpeedY());
        mBall.setSpeedX(0);
        mBall.setSpeedY(0);

        for (ItemDraw aItemDraw : mItemDraw) {
            aItemDraw.setSpeedX_Backup(aItemDraw.getSpeedX());
            aItemDraw.setSpeedY_Backup(aItemDraw.getSpeedY());
            aItemDraw.setSpeedX(0);
            aItemDraw.setSpeedY(0);
        }

        mPad.setTopBackup(mPadTop);
        mPad.setBottomBackup(mPadBottom);

        mSkill2_Switch = true;
        mPad.setSkill2_Switch(true);
    }

    /**
     * The ball gets its saved speed back, but items do not. They restart straight along y at a
     * third of the ball radius; for example, a radius of 24 gives (0, 8).
     */
    public void skill2_End() {
        mBall.setSpeedX(mBall.getSpeedX_Backup());
        mBall.setSpeedY(mBall.getSpeedY_Backup());

        for (ItemDraw aItemDraw : mItemDraw)
            aItemDraw.setSpeedXY(0, mBallRadius / 3);

        mPad.setSkill2_Switch(false);
    }

    /**
     * Ends the whole process, not just this activity, so callers start the next activity before
     * calling it.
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

    /**
     * Restarts the loop only if it is not already running, no dialog is open, and the player is
     * alive or the game was stopped.
     */
    @Override
        protected void onResume() {
            mRewardedVideoAd.resume(this);
            super.onResume();

            if (mGameView != null && !mIsRunnable)
                if ((!mDeathOrGameOverSwitch || mGameStopSwitch) && !mDialogState)
                    mGameView.gameStart();

            musicStart();
        }

    @Override
        protected void onPause() {
            mRewardedVideoAd.pause(this);
            super.onPause();

            // Records that the player left the screen, then halts the game loop and pauses music.
            mHomeSwitch = true;
            if (mGameView != null)
                mGameView.gameStop();

            musicPause();
    }

}
