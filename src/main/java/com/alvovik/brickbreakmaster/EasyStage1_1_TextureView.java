/*
 * Runs one brick-breaker stage as an Android activity: ten blocks in a two-column grid, a ball, a
 * touch-driven pad, falling pickups, timed power-ups and one optional equipped skill. onCreate
 * reads saved progress and settings from the "Data" preferences and finds the overlay views. It
 * then puts the inner GameView, a TextureView, underneath that overlay and starts it. gameStart
 * launches a drawing thread that holds the activity's monitor for each roughly 16 ms frame, runs
 * collisions, skills and power-up state, and draws every object in mObjectList. Three Timers tick
 * MP and the power-up countdowns, recreate the Sound object and fire arrows, while pause, death,
 * game-over, clear and tutorial dialogs coordinate through shared flags such as mIsRunnable,
 * mDialogState and mDeathOrGameOverSwitch. Leaving the stage saves coins and ends the process.
 */
package com.alvovik.brickbreakmaster;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.util.ArrayList;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Activity for the first easy stage that is also the rewarded-video listener, so the reward
 * callbacks at the end of the class are what revive the player after an ad. Most game state lives
 * in fields shared between the UI thread, the drawing thread and three Timer threads.
 */
public class EasyStage1_1_TextureView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    /**
     * Number of grid cells getBlock may map to; readyObject builds exactly this many blocks as the
     * first entries of mObjectList.
     */
    private static final int BLOCK_COUNT = 10;

    private Context mContext;
    private SharedPreferences mSP;
    private SharedPreferences.Editor mEditor;

    private GameView mGameView;
    /**
     * True while the drawing loop may keep running; gameStart sets it, while gameStop and a lost
     * ball clear it. Volatile because the loop thread reads it while the UI and Timer threads
     * write it.
     */
    private volatile boolean mIsRunnable;
    /**
     * The one loop thread allowed to run. Each gameStart replaces it, and any older loop thread
     * stops at its next frame when it finds it is no longer this one.
     */
    private volatile Thread mGameThread;
    private Paint mPaint;
    private Random mRan = new Random();
    /**
     * Canvas locked for the current frame; stageNumberShow posts it itself during the title, the
     * loop posts it otherwise.
     */
    private Canvas mCanvas;
    /**
     * Target frame length in milliseconds; 16 ms gives about 60 frames per second when frames
     * finish early.
     */
    private int mSleepTime = 16;

    /**
     * Once-per-second task for MP and the power-up countdowns. Each gameStart builds new tasks and
     * Timers because gameStop cancels them, and a cancelled java.util.Timer cannot be scheduled
     * again.
     */
    private TimerTask mTask;
    private Timer mTimer;
    private TimerTask mSoundResetTask;
    private Timer mSoundResetTimer;
    private TimerTask mArrowFireTask;
    private Timer mArrowFireTimer;

    /**
     * Overlay layout found in the inflated content; onCreate re-adds it above the game view with
     * mParams, which fills the parent in both directions.
     */
    private RelativeLayout mScreen;
    private RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

    private int mScreenWidth;
    private int mScreenHeight;

    /**
     * Intro track, played once while the stage title animates; mBGM is the looping stage music
     * started after it.
     */
    private MediaPlayer mStartBGM;
    private MediaPlayer mBGM;
    private boolean mMusic;

    private Sound mSound;
    private boolean mSoundEffect;

    private Button mPreviousStageButton;
    private Button mHomeButton;
    private Button mNextStageButton;
    private Button mSkillUseButton;

    private ImageView mLifeImage;
    private TextView mLifeShowText;

    private ProgressBar mHP_Bar;
    private ProgressBar mMP_Bar;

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

    private ImageView mMoveUpButton;
    private ImageView mMoveDownButton;

    /**
     * Lets the clear screen try an interstitial only once per run of the stage.
     */
    private boolean mInterstitialAdSwitch = true;
    private InterstitialAd mInterstitialAd;
    private RewardedVideoAd mRewardedVideoAd;

    /**
     * Game-over dialog, kept in a field so onRewarded can close it once the video reward arrives.
     */
    private AlertDialog mAlertDialog;
    private AlertDialog.Builder mAlertDialogBuilder;

    /**
     * Alpha of the clear-screen buttons; it rises by 0.01 per clear frame until it reaches 1.
     */
    private float mButtonAlphaSet;

    /**
     * Set by onPause. The loop clears it on its first frame after a restart, and a lost-ball reset
     * only lets play continue while it is false.
     */
    private boolean mHomeSwitch;
    /**
     * False until readyObject has built the objects; the loop and onSurfaceTextureAvailable both
     * check it before building.
     */
    private boolean mReadyObjectCheck = false;
    /**
     * Marks that the pause dialog interrupted play, so resuming from that dialog is allowed even
     * if a ball had just been lost.
     */
    private boolean mBackPressed;
    /**
     * True while a pause, game-over, revive or tutorial dialog is up; onResume and a lost-ball
     * reset will not restart play while it is set.
     */
    private boolean mDialogState;
    /**
     * Set while a lost ball is being reset and when the game is over, and cleared by every revive;
     * onResume only restarts when it is clear or the game was stopped by gameStop.
     */
    private boolean mDeathOrGameOverSwitch;
    /**
     * Set by gameStop and cleared by gameStart, so onResume can restart play after an ordinary
     * pause.
     */
    private boolean mGameStopSwitch;
    /**
     * True during the stage title animation; while set, each frame only draws the title.
     */
    private boolean mStageNumberShowSwitch = true;
    /**
     * Step of the title animation: runs 0 to 17, then is pushed past 18 so the final branch runs
     * only once.
     */
    private int mStageNumberShowCount;

    /**
     * Lives left; loaded from the "Life" preference, shown in mLifeShowText, and reloaded from the
     * same preference on every revive.
     */
    private int mLife;
    private int mHP;
    /**
     * Skill points; the one-second task adds mMP_Plus while filling and takes 3 per second while
     * skill three is active.
     */
    private int mMP;
    /**
     * MP gained per second: 2 when the "double_mp" preference is set, otherwise 1.
     */
    private int mMP_Plus;
    private int mCoin;
    /**
     * Coins taken by the coin revive; with 250 coins a revive leaves 150, with 80 it is refused.
     */
    private final int mCoinRevivalPrice = 100;
    private boolean mFreeRevivalSwitch;
    /**
     * Free revives left in this run, 2 when the "free_revive" preference is set. While above zero
     * the game-over dialog offers a free revive in place of the ad and coin options.
     */
    private int mFreeRevivalCount;
    /**
     * Upper bound of the item roll in setItemPercent, so a larger value means fewer drops. It must
     * stay positive, as Random.nextInt rejects zero or less.
     */
    private int mItemPercent;
    /**
     * Arrow firing period in milliseconds for mArrowFireTimer, 1500 unless the preference says
     * otherwise.
     */
    private int mArrowFireSpeed;

    private boolean mNormalBoss2_ClearSwitch;
    private boolean mBossClearState;

    private boolean mSkill1_Equip;
    private boolean mSkill2_Equip;
    private boolean mSkill3_Equip;
    /**
     * True when any of the three skills is equipped; it gates skillRunner, the MP bar and MP gain.
     */
    private boolean mSkillState;
    /**
     * True while skill two runs: the ball, pickups, touch input and item countdowns are frozen and
     * skillRunner drives the pad upward.
     */
    private boolean mSkill2_Switch;
    private boolean mSkill3_Switch;
    /**
     * Pixels the pad rises on the current skill-two frame; grows by one each frame and is reset to
     * 0 when the pad reaches the top.
     */
    private int mSkill2_Speed;

    /**
     * Everything the loop draws, in drawing order. The first ten entries are the blocks, which
     * getBlock indexes directly, so nothing may be inserted before them.
     */
    private ArrayList<DrawObject> mObjectList;
    private ArrayList<Block> mBlockList;
    private Ball mBall;
    private Pad mPad;
    /**
     * Fixed pools of effect objects; a piece is free while getCollisionCheck is false, and the
     * boom methods only take free pieces.
     */
    private Boom1[] mBoom1 = new Boom1[150];
    private Boom2[] mBoom2 = new Boom2[50];
    private Boom1[] mBoom3 = new Boom1[100];
    /**
     * Pool of 50 falling pickups; a drop is lost when every slot is already drawing.
     */
    private ItemDraw[] mItemDraw = new ItemDraw[50];
    private ItemState mItemState = new ItemState();
    /**
     * Pool of 15 arrows; the arrow task launches at most one per tick, from the first slot not in
     * flight.
     */
    private Arrow[] mArrow = new Arrow[15];
    private Skill1[] mSkill1 = new Skill1[15];
    private Skill3[] mSkill3 = new Skill3[4];

    /**
     * Ball bounds copied once per frame by setBallLTRB, so the checks within a frame start from
     * one snapshot.
     */
    private float mBallLeft;
    private float mBallTop;
    private float mBallRight;
    private float mBallBottom;
    private float mBallRadius;

    /**
     * Block cell size, half the screen width by a tenth of its height, set in readyObject.
     */
    private float mBlockWidth;
    private float mBlockHeight;
    /**
     * How many blocks are revealed; grows by one per frame from 0 to 10 at the start. Music, MP
     * gain and the full draw all wait until it is 10.
     */
    private int mBlockCount;

    private float mPadLeft;
    private float mPadTop;
    private float mPadRight;
    private float mPadBottom;
    /**
     * Half the pad's normal width (screen width / 5) and half its height (1.5% of screen height).
     */
    private float mPadHalfWidth;
    private float mPadHalfHeight;
    /**
     * Resting row for the pad's top and bottom. The up/down controls shift it; the backups restore
     * it when length-up ends.
     */
    private float mPadBasicTop;
    private float mPadBasicBottom;
    private float mPadBasicTopBackup;
    private float mPadBasicBottomBackup;
    /**
     * Highest the up button may take the pad (six ball radii above its start) and lowest the down
     * button may (the screen bottom).
     */
    private float mPadBasicTopLimit;
    private float mPadBasicBottomLimit;
    /**
     * Vertical pad control from the up/down buttons: 0 none, 1 moving up, 2 moving down.
     */
    private int mPadY_Location;
    /**
     * Id of the pointer that pressed the up or down button, so only that finger lifting stops the
     * movement.
     */
    private int mPointerId;

    /**
     * Seconds left on each power-up. A pickup adds 10 and the one-second task counts down;
     * itemState_ShowAndApply turns the effect on while above zero and off at zero.
     */
    private int mItemTimer_Meteor;
    private int mItemTimer_SizeUp;
    private int mItemTimer_Magnet;
    private int mItemTimer_LengthUp;
    private int mItemTimer_ArrowFire;

    public EasyStage1_1_TextureView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mSP = getSharedPreferences("Data", MODE_PRIVATE);
        mEditor = mSP.edit();

        // Players who cleared the second normal boss get the second layout, and only then are the
        // pad up/down buttons looked up and vertical pad control used.
        mNormalBoss2_ClearSwitch = mSP.getBoolean("Normal Boss 2 Clear", false);
        if (mNormalBoss2_ClearSwitch == false)
            setContentView(R.layout.basic_activity1);

        else
            setContentView(R.layout.basic_activity2);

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

        if (mSP.getBoolean("double_mp", false))
            mMP_Plus = 2;

        else
            mMP_Plus = 1;

        if (mSP.getBoolean("free_revive", false)) {
            mFreeRevivalSwitch = true;
            mFreeRevivalCount = 2;
        }

        else {
            mFreeRevivalSwitch = false;
            mFreeRevivalCount = 0;
        }

        mScreen = (RelativeLayout) findViewById(R.id.basicStageScreen);

        mHP_Bar = (ProgressBar) findViewById(R.id.padHP_Basic);
        // The HP bar only appears after the first easy boss is cleared; otherwise it is removed
        // from the overlay and nulled, and each later HP-bar use checks mBossClearState first.
        mBossClearState = mSP.getBoolean("Easy Boss 1 Clear", false);
        if (mBossClearState == false) {
            mScreen.removeView(mHP_Bar);
            mHP_Bar = null;
        }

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

        if (mSkill1_Equip == false && mSkill2_Equip == false && mSkill3_Equip == false)
            mSkillState = false;

        else
            mSkillState = true;

        mMP_Bar = (ProgressBar) findViewById(R.id.padMP_Basic);
        mSkillUseButton = (Button) findViewById(R.id.bossFromSkillUse);

        // Only attaches the click handler; the listener reads MP and the equipped skill when
        // tapped.
        if (mSkillState)
            skillUse();

        // The skill button shows the first equipped skill in the order 1, 2, 3; with none equipped
        // the MP bar is hidden and the button removed and nulled.
        if (mSkill1_Equip)
            mSkillUseButton.setBackgroundResource(R.drawable.easy_boss1);

        else if (mSkill2_Equip)
            mSkillUseButton.setBackgroundResource(R.drawable.easy_boss2);

        else if (mSkill3_Equip)
            mSkillUseButton.setBackgroundResource(R.drawable.easy_boss3);

        else {
            mMP_Bar.setVisibility(View.GONE);
            mScreen.removeView(mSkillUseButton);
            mSkillUseButton = null;
        }

        if (mNormalBoss2_ClearSwitch) {
            mMoveUpButton = (ImageView) findViewById(R.id.padMoveUpButton_Basic);
            mMoveDownButton = (ImageView) findViewById(R.id.padMoveDownButton_Basic);
        }

        setClearAfterButton();

        // Interstitials load only when the "remove_ad" flag is unset; closing one loads the next,
        // so one can be ready for a later clear.
        if (mSP.getBoolean("remove_ad", false) == false) {
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            mInterstitialAd.loadAd(new AdRequest.Builder().build());

            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                }
            });
        }

        // The rewarded video serves the ad revive of the game-over dialog; this activity receives
        // its callbacks.
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();

        // Constructing GameView also creates mSound and both music players, which the music and
        // sound methods rely on.
        mGameView = new GameView(this);

        // The game view replaces the inflated layout as content, and mScreen, found above, is laid
        // over it at full size, so the HUD widgets sit on top of the drawing surface.
        setContentView(mGameView);

        addContentView(mScreen, mParams);

        // The loop waits a second and builds the objects itself if the surface callbacks have not
        // already done so.
        mGameView.gameStart();
    }

    /**
     * Wires the skill button. A tap only works with a full MP bar and while skill three is not
     * already running. Skills one and two spend all MP at once, while skill three keeps it and the
     * one-second task drains it instead. With a 30-point bar and 1 MP per second, skill one is
     * ready every 30 seconds, or 15 with doubled MP.
     */
    public void skillUse() {
        mSkillUseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMP >= mMP_Bar.getMax() && mSkill3_Switch == false) {
                    if (mSkill3_Equip == false)
                        mMP = 0;

                    // Dims the button until MP is full again.
                    mSkillUseButton.setAlpha(0.5f);

                    if (mSkill1_Equip) {
                        if (mSound != null)
                            mSound.alphaSound(mSoundEffect);

                        // Skill one launches all fifteen Skill1 objects together.
                        for (Skill1 S1 : mSkill1)
                            S1.setSwitch(true);
                    }

                    else if (mSkill2_Equip) {
                        if (mSound != null)
                            mSound.skill2_SoundEffect(mSoundEffect);

                        skill2_Start();
                    }

                    else if (mSkill3_Equip) {
                        if (mSound != null)
                            mSound.alphaSound(mSoundEffect);

                        // Each object gets its slot index; the one-second task calls setXY with
                        // the same index when the skill ends.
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
     * Wires the three buttons shown after the stage is cleared.
     */
    public void setClearAfterButton() {
        mPreviousStageButton = (Button) findViewById(R.id.previousStageButton);
        mPreviousStageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSound != null)
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));

                // Stage 1-1 has no earlier stage, so this button only plays a click and changes
                // its label.
                mPreviousStageButton.setText(getString(R.string.NoPreviousStage));
            }
        });

        mHomeButton = (Button) findViewById(R.id.homeButton);
        mHomeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSound != null)
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));

                // Blocks the UI thread for 300 ms after requesting the click sound and before
                // soundRelease frees the sound object.
                try {
                    Thread.sleep(300);

                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                soundRelease();
                musicStop();

                // NEW_TASK with CLEAR_TASK starts the main screen in a fresh task and drops this
                // stage from the back stack; false is passed under "Intro".
                Intent mainIntent = new Intent(EasyStage1_1_TextureView.this, MainActivity.class);
                mainIntent.putExtra("Intro", false);
                mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(mainIntent);
                overridePendingTransition(0,0);
                activityEnd();
            }
        });

        mNextStageButton = (Button) findViewById(R.id.nextStageButton);
        mNextStageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSound != null)
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));

                try {
                    Thread.sleep(300);

                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                soundRelease();
                musicStop();

                // Opens stage 1-2; activityEnd then saves coins and ends this process.
                Intent stage1_2Intent = new Intent(EasyStage1_1_TextureView.this, EasyStage1_2_TextureView.class);
                startActivity(stage1_2Intent);
                overridePendingTransition(0,0);
                activityEnd();
            }
        });
    }

    /**
     * Starts skill two by freezing play: ball and pickup speeds are saved and zeroed, and the
     * pad's current top and bottom are saved for skillRunner to restore. Setting mSkill2_Switch
     * makes the loop skip the ball, wall, pad and item checks, stops touch from moving the pad and
     * pauses the item countdowns.
     */
    public void skill2_Start() {
        mBall.setSpeedX_Backup(mBall.getSpeedX());
        mBall.setSpeedY_Backup(mBall.getSpeedY());
        mBall.setSpeedX(0);
        mBall.setSpeedY(0);

        for (ItemDraw ID : mItemDraw) {
            ID.setSpeedX_Backup(ID.getSpeedX());
            ID.setSpeedY_Backup(ID.getSpeedY());
            ID.setSpeedX(0);
            ID.setSpeedY(0);
        }

        mPad.setTopBackup(mPadTop);
        mPad.setBottomBackup(mPadBottom);

        mSkill2_Switch = true;

        mPad.setSkill2_Switch(mSkill2_Switch);
    }

    /**
     * Restores the ball's saved speed and gives the pad back to the player. Pickups do not get
     * their saved speeds; each restarts falling straight down at a third of a ball radius per
     * frame.
     */
    public void skill2_End() {
        mBall.setSpeedX(mBall.getSpeedX_Backup());
        mBall.setSpeedY(mBall.getSpeedY_Backup());

        for (ItemDraw ID : mItemDraw)
            ID.setSpeedXY(0, mBallRadius / 3);

        mPad.setSkill2_Switch(false);
    }

    /**
     * Ends the stage. Coins are committed synchronously first, because the process is terminated
     * right after.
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
     * Restarts the loop after a pause. It needs the loop stopped, no open dialog, and either no
     * pending death or game over, or a stop made by gameStop. On the first resume after onCreate
     * the loop is already running, so nothing is started a second time.
     */
    protected void onResume() {
        mRewardedVideoAd.resume(this);
        super.onResume();

        if (mGameView != null && mIsRunnable == false && (mDeathOrGameOverSwitch == false || mGameStopSwitch) && mDialogState == false)
            mGameView.gameStart();

        musicStart();
    }

    /**
     * mHomeSwitch lets a lost-ball reset see the pause and leave the loop stopped; gameStop saves
     * coins, halts the loop and cancels the timers.
     */
    protected void onPause() {
        mRewardedVideoAd.pause(this);
        super.onPause();

        mHomeSwitch = true;

        if (mGameView != null)
            mGameView.gameStop();

        musicPause();
    }

    /**
     * Releases the rewarded video object along with the activity.
     */
    public void onDestroy() {
        mRewardedVideoAd.destroy(this);
        super.onDestroy();
    }

    /**
     * Pauses play and shows a dialog with music and sound checkboxes and a choice to resume,
     * restart the stage or go to the main screen. The loop has already been told to stop before
     * the dialog is built on the UI thread.
     */
    public void onBackPressed() {
        mDialogState = true;
        mBackPressed = true;

        if (mGameView != null)
            mGameView.gameStop();

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LinearLayout settingButtonLayout = new LinearLayout(mContext);
                settingButtonLayout.setOrientation(LinearLayout.VERTICAL);
                settingButtonLayout.setGravity(Gravity.CENTER);

                LinearLayout musicEffectSetButton = new LinearLayout(mContext);
                musicEffectSetButton.setOrientation(LinearLayout.HORIZONTAL);
                musicEffectSetButton.setGravity(Gravity.CENTER);

                CheckBox musicSet = new CheckBox(mContext);
                // Toggling music starts or pauses mBGM at once and saves the choice under "Music".
                musicSet.setChecked(mMusic);
                musicSet.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        mMusic = isChecked;
                        if (isChecked)
                            musicStart();

                        else
                            musicPause();

                        mEditor.putBoolean("Music", isChecked).commit();
                    }
                });
                musicSet.setText(getString(R.string.Music));
                musicSet.setTextSize(20.00f);
                musicSet.setGravity(Gravity.CENTER);

                CheckBox soundEffectSet = new CheckBox(mContext);
                soundEffectSet.setChecked(mSP.getBoolean("Sound Effect", true));
                soundEffectSet.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Sound calls read mSoundEffect each time, so the change applies from the
                        // next effect.
                        mSoundEffect = isChecked;
                        mEditor.putBoolean("Sound Effect", isChecked).commit();
                    }
                });
                soundEffectSet.setText(getString(R.string.SoundEffect));
                soundEffectSet.setTextSize(20.00f);
                soundEffectSet.setGravity(Gravity.CENTER);

                musicEffectSetButton.addView(musicSet);
                musicEffectSetButton.addView(soundEffectSet);

                RadioGroup coice = new RadioGroup(mContext);
                final RadioButton gameResumeButton = new RadioButton(mContext);
                final RadioButton retryButton = new RadioButton(mContext);
                final RadioButton mainButton = new RadioButton(mContext);

                coice.addView(gameResumeButton);
                coice.addView(retryButton);
                coice.addView(mainButton);
                coice.setGravity(Gravity.CENTER);

                // Resume is preselected, so pressing OK without changing anything continues the
                // game.
                gameResumeButton.setChecked(true);
                gameResumeButton.setText(getString(R.string.GameResume));
                gameResumeButton.setTextSize(20.00f);

                retryButton.setText(getString(R.string.Restart));
                retryButton.setTextSize(20.00f);

                mainButton.setText(getString(R.string.GoToMain));
                mainButton.setTextSize(20.00f);

                settingButtonLayout.addView(musicEffectSetButton);
                settingButtonLayout.addView(coice);

                AlertDialog.Builder pauseDialogBuilder = new AlertDialog.Builder(mContext);

                pauseDialogBuilder.setView(settingButtonLayout);
                pauseDialogBuilder.setTitle(getString(R.string.GamePauseTitle));
                pauseDialogBuilder.setMessage(getString(R.string.GamePauseMessage));
                pauseDialogBuilder.setCancelable(true).setPositiveButton(
                        getString(R.string.OK),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (gameResumeButton.isChecked()) {
                                    mDialogState = false;

                                    // mBackPressed lets play resume even if the back press came
                                    // while a lost ball had mDeathOrGameOverSwitch set.
                                    if (mGameView != null && mIsRunnable == false && (mDeathOrGameOverSwitch == false || mBackPressed)) {
                                        mBackPressed = false;
                                        mGameView.gameStart();
                                    }
                                }

                                else if (retryButton.isChecked()) {
                                    // Restart releases sounds and music, launches a new instance
                                    // of this stage, and activityEnd saves coins and ends this
                                    // process.
                                    soundRelease();
                                    musicStop();

                                    Intent restartIntent = new Intent(EasyStage1_1_TextureView.this, EasyStage1_1_TextureView.class);
                                    startActivity(restartIntent);
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                }

                                else if (mainButton.isChecked()) {
                                    soundRelease();
                                    musicStop();

                                    Intent mainIntent = new Intent(EasyStage1_1_TextureView.this, MainActivity.class);
                                    mainIntent.putExtra("Intro", false);
                                    mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(mainIntent);
                                    overridePendingTransition(0,0);
                                    activityEnd();
                                }
                            }
                        });

                // Cancelling with the back key acts like choosing resume; taps outside are ignored
                // because setCanceledOnTouchOutside is false.
                pauseDialogBuilder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        mDialogState = false;

                        if (mGameView != null && mIsRunnable == false && (mDeathOrGameOverSwitch == false || mBackPressed)) {
                            mBackPressed = false;
                            mGameView.gameStart();
                        }
                    }
                });

                AlertDialog alertDialog = pauseDialogBuilder.create();
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.show();
            }
        });
    }

    /**
     * Starts the looping stage music only when it exists, all ten blocks are revealed, music is
     * enabled and it is not already playing; during the intro the intro track plays instead.
     */
    public void musicStart() {
        if (mBGM != null)
            if (mBlockCount == 10)
                if (mMusic)
                    if (mBGM.isPlaying() == false)
                        mBGM.start();
    }

    /**
     * Pausing keeps the playback position, so musicStart continues from there.
     */
    public void musicPause() {
        if (mBGM != null)
            if (mBGM.isPlaying())
                mBGM.pause();
    }

    /**
     * Stops, releases and nulls both players, so it can run only once; each caller ends the
     * activity right after.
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
     * Releases mSound and nulls it; the drawing code checks mSound for null before each use.
     */
    public void soundRelease() {
        mSound.release();
        mSound = null;
    }

    /**
     * Swaps in a fresh Sound every ten seconds from mSoundResetTimer. It is synchronized on the
     * activity, the same monitor the loop holds for each frame, so the swap never happens in the
     * middle of a frame.
     */
    public synchronized void soundReset() {
        soundRelease();
        mSound = new Sound(this);
    }

    /**
     * TextureView that owns the game loop, touch input and surface callbacks; it reads and writes
     * the activity's fields directly.
     */
    class GameView extends TextureView implements TextureView.SurfaceTextureListener, View.OnTouchListener, methodZip {
        public GameView(Context context) {
            super(context);

            setSurfaceTextureListener(this);
            setOnTouchListener(this);

            // Sound and music objects are created with the view, before gameStart can use them.
            mSound = new Sound(getContext());

            mStartBGM = MediaPlayer.create(getContext(), R.raw.easy_start_bgm);
            mBGM = MediaPlayer.create(getContext(), R.raw.easy_bgm);
            // Only the stage music loops; the intro track plays once.
            mBGM.setLooping(true);
        }

        /**
         * Starts one loop thread and the three timers. Each call creates new ones, so calls must
         * alternate with gameStop; the thread and the Timers all share the activity's fields.
         */
        public void gameStart() {
            mGameStopSwitch = false;

            Thread th = new Thread(new Runnable() {
                public void run() {
                    try {
                        // One second passes before the first frame.
                        Thread.sleep(1000);

                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    // Local to this thread, so the clear bookkeeping below runs once per loop
                    // thread.
                    boolean gameClearSwitch = true;

                    while (true) {
                        long startTime = System.currentTimeMillis();

                        // Each frame holds the activity's monitor, shared with soundReset and the
                        // surface callbacks, so objects are not rebuilt and sounds not swapped
                        // mid-frame.
                        synchronized (EasyStage1_1_TextureView.this) {
                            if (Thread.currentThread() != mGameThread)
                                break;

                            // After a pause, gameStart has set mIsRunnable again, so the stale
                            // home flag is cleared and play continues. The two alternatives of the
                            // next test together mean only that mIsRunnable is false, whatever
                            // mHomeSwitch holds, and then the loop ends.
                            if (mIsRunnable && mHomeSwitch)
                                mHomeSwitch = false;

                            else if ((mIsRunnable == false && mHomeSwitch) || (mIsRunnable == false && mHomeSwitch == false))
                                break;

                            // Builds the objects here if no surface callback has done so yet.
                            if (mReadyObjectCheck == false)
                                readyObject(mScreenWidth, mScreenHeight);

                            mCanvas = lockCanvas();

                            // With no canvas the frame is skipped, and because continue bypasses
                            // the pacing sleep below, the next attempt comes at once.
                            if (mCanvas == null)
                                continue;

                            else {
                                mCanvas.drawColor(Color.BLACK);
                            }

                            if (mStageNumberShowSwitch) {
                                stageNumberShow();
                            }

                            // The intro animation posts its own canvas
                            if (mStageNumberShowSwitch)
                                continue;

                            // Reveals blocks one per frame: starting from 0, each frame adds one
                            // and draws that many leading entries, which are the blocks. A tick
                            // sounds when the count before the increment is 0, 3, 6 or 9, so four
                            // ticks over the ten frames.
                            if (mBlockCount != 10 && mIsRunnable) {
                                if (mBlockCount % 3 == 0) {
                                    if (mSound != null) {
                                        mSound.layA_BlockOrBossHP_Sound(mSoundEffect);
                                    }
                                }

                                mBlockCount++;

                                for (int i = 0; i < mBlockCount; i++) {
                                    DrawObject DO = mObjectList.get(i);
                                    DO.draw(mCanvas, mPaint);
                                }
                            }

                            // Bounds are copied before any check, so all of this frame's tests use
                            // one position.
                            setBallLTRB();
                            setPadLTRB();

                            // Skill two freezes the ball and pickups, so their checks are skipped,
                            // while arrows keep hitting blocks.
                            if (mSkill2_Switch == false) {
                                checkWallCollision();
                                checkPadCollision();
                                checkBlockCollision_Ball();
                                checkItemCollision();
                            }

                            checkBlockCollision_Arrow();

                            if (mSkillState)
                                skillRunner();

                            itemState_ShowAndApply();

                            if (mBossClearState)
                                mHP_Bar.setProgress(mHP);

                            if (mSkillState)
                                mMP_Bar.setProgress(mMP);

                            // Full draw once all blocks are revealed, in list order: blocks, pad,
                            // ball, effect pools, pickups, arrows, then skill objects.
                            if (mBlockCount == 10) {
                                for (DrawObject DO: mObjectList) {
                                    DO.draw(mCanvas, mPaint);
                                }
                            }

                            // The stage is cleared once no block exists.
                            if (getBlockCount() <= 0) {
                                if (gameClearSwitch) {
                                    // Saved only once per loop thread, on the first clear frame.
                                    mEditor.putBoolean("Easy Stage 1-1 Clear", true).commit();
                                    mEditor.putInt("Coin", mCoin).commit();

                                    // Raising life and HP keeps the game-over test below from
                                    // firing while the clear screen is shown.
                                    mLife = 10;
                                    mHP = 300;

                                    // Taking the ball, arrows and skill objects out of mObjectList
                                    // stops them being drawn; removing a null slot, for a skill
                                    // that was never built, just returns false.
                                    mObjectList.remove(mBall);

                                    for (Arrow arrow : mArrow)
                                        mObjectList.remove(arrow);

                                    for (Skill1 S1 : mSkill1)
                                        mObjectList.remove(S1);

                                    for (Skill3 S3 : mSkill3)
                                        mObjectList.remove(S3);

                                    gameClearSwitch = false;

                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            mPreviousStageButton.setVisibility(View.VISIBLE);
                                            mHomeButton.setVisibility(View.VISIBLE);
                                            mNextStageButton.setVisibility(View.VISIBLE);

                                            mPreviousStageButton.setEnabled(true);
                                            mHomeButton.setEnabled(true);
                                            mNextStageButton.setEnabled(true);
                                        }
                                    });
                                }

                                // Runs every clear frame: draws the title and fades the buttons
                                // in.
                                mPaint.setColor(Color.GREEN);
                                mPaint.setTextSize(mBallRadius * 6);

                                mCanvas.drawText("C L E A R", mScreenWidth / 2, mScreenHeight * 0.2f, mPaint);

                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mPreviousStageButton.setAlpha(mButtonAlphaSet);
                                        mHomeButton.setAlpha(mButtonAlphaSet);
                                        mNextStageButton.setAlpha(mButtonAlphaSet);

                                        // Once alpha reaches 0.5 (50 clear frames, under a second
                                        // at 16 ms each), a single roll gives a one-in-three
                                        // chance of an interstitial, only if ads are not removed
                                        // and one has loaded.
                                        if (mButtonAlphaSet >= 0.5 && mInterstitialAdSwitch) {
                                            mInterstitialAdSwitch = false;

                                            if (mRan.nextInt(3) == 0) {
                                                if (mSP.getBoolean("remove_ad", false) == false && mInterstitialAd.isLoaded())
                                                    mInterstitialAd.show();
                                            }
                                        }
                                    }
                                });

                                if (mButtonAlphaSet < 1)
                                    mButtonAlphaSet += 0.01;

                                // Zeroing the countdowns on each clear frame lets
                                // itemState_ShowAndApply switch off every active power-up.
                                mItemTimer_Meteor = 0;
                                mItemTimer_SizeUp = 0;
                                mItemTimer_Magnet = 0;
                                mItemTimer_LengthUp = 0;
                                mItemTimer_ArrowFire = 0;
                            }

                            // gameOverDialog stops play from this thread; the next frame sees
                            // mIsRunnable false and the loop exits.
                            if (mLife <= 0 || (mHP <= 0))
                                gameOverDialog();

                            unlockCanvasAndPost(mCanvas);
                        }

                        // Pacing: a frame that took 5 ms sleeps 11 ms; one that took 20 ms does
                        // not sleep.
                        long sleepTime = mSleepTime - System.currentTimeMillis() + startTime;

                        if (sleepTime > 0) {
                            try {
                                Thread.sleep(sleepTime);

                            } catch (InterruptedException e) {}
                        }
                    }
                }
            });

            // mGameThread is set before the thread starts, so its first identity check passes and
            // any earlier loop thread ends at its next frame.
            mGameThread = th;
            mIsRunnable = true;
            th.start();

            mTask = new TimerTask() {
                @Override
                public void run() {
                    // Skill three ends when its MP runs out: the button is dimmed, the switch
                    // cleared and each object put back at its slot position. With the 60-point bar
                    // drained by 3 per second it lasts 20 seconds.
                    if (mSkill3_Switch && mMP <= 0) {
                        ViewAlpha.setOnUiThread(EasyStage1_1_TextureView.this, 0.5f, mSkillUseButton);

                        mSkill3_Switch = false;

                        for (int i = 0; i < mSkill3.length; i++) {
                            mSkill3[i].setSwitch(false);
                            mSkill3[i].setXY(i);
                        }
                    }

                    if (mSkill3_Switch)
                        mMP -= 3;

                    // MP fills only with a skill equipped, below the bar's maximum, after all
                    // blocks are revealed and while skill three is not draining it. When it
                    // reaches the maximum the button goes to full alpha.
                    if (mSkillState && mMP < mMP_Bar.getMax() && mBlockCount == 10) {
                        if (mSkill3_Switch == false)
                            mMP += mMP_Plus;

                        if (mMP >= mMP_Bar.getMax() && mSkill3_Switch == false)
                            ViewAlpha.setOnUiThread(EasyStage1_1_TextureView.this, 1.0f, mSkillUseButton);
                    }

                    // Counter labels are updated on the UI thread.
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

                    // Countdowns pause during skill two. Each pickup adds 10, so one pickup lasts
                    // about ten ticks and two stack to about twenty.
                    if (mSkill2_Switch == false) {
                        if (mItemTimer_Meteor != 0)
                            mItemTimer_Meteor--;

                        if (mItemTimer_SizeUp != 0)
                            mItemTimer_SizeUp--;

                        if (mItemTimer_Magnet != 0)
                            mItemTimer_Magnet--;

                        if (mItemTimer_LengthUp != 0)
                            mItemTimer_LengthUp--;

                        if (mItemTimer_ArrowFire != 0)
                            mItemTimer_ArrowFire--;
                    }
                }
            };

            mTimer = new Timer();
            // First run after one second, then every second.
            mTimer.schedule(mTask, 1000, 1000);

            mSoundResetTask = new TimerTask() {
                @Override
                public void run() {
                    soundReset();
                }
            };

            mSoundResetTimer = new Timer();
            // Every ten seconds, starting ten seconds in.
            mSoundResetTimer.schedule(mSoundResetTask, 10000, 10000);

            mArrowFireTask = new TimerTask() {
                @Override
                public void run() {
                    // Fires only while the arrow power-up is active, at most one arrow per period,
                    // from the first arrow not in flight. It starts at the pad's horizontal
                    // centre, three ball radii above the pad top; with all fifteen in flight
                    // nothing is fired.
                    if (mItemState.getItemState_ArrowFire()) {
                        for (Arrow arrow : mArrow) {
                            if (arrow.getItemState_ArrowFire() == false) {
                                arrow.setItemState_ArrowFire(true);

                                arrow.setXY((mPadRight - mPadLeft) / 2 + mPadLeft, mPadTop - (mBallRadius * 3));

                                if (mSound != null)
                                    mSound.arrowFireSound(mSoundEffect);

                                break;
                            }
                        }
                    }
                }
            };

            mArrowFireTimer = new Timer();
            // The period comes from the "Arrow Fire Speed" preference.
            mArrowFireTimer.schedule(mArrowFireTask, 1000, mArrowFireSpeed);
        }

        /**
         * Saves coins, marks the game stopped and cancels all three timers and their tasks. The
         * loop thread is not interrupted; it exits on its next frame when it sees mIsRunnable
         * false.
         */
        public void gameStop() {
            mEditor.putInt("Coin", mCoin).commit();

            mIsRunnable = false;
            mGameStopSwitch = true;

            mTask.cancel();
            mTimer.cancel();

            mSoundResetTask.cancel();
            mSoundResetTimer.cancel();

            mArrowFireTask.cancel();
            mArrowFireTimer.cancel();
        }

        /**
         * Draws one step of the title animation on the locked canvas and posts it itself. Each
         * step sleeps 100 ms on the loop thread, so steps 0 to 17 take about 1.8 s, plus 1.2 s
         * held at step 8 and 1.2 s after the last step. The text grows letter by letter to "EASY"
         * over "STAGE 1-1", then shrinks away.
         */
        public void stageNumberShow() {
            if (mStageNumberShowCount == 0) {
                // The intro track starts with the first step if music is enabled.
                if (mMusic)
                    mStartBGM.start();
            }

            mPaint.setColor(Color.GREEN);
            // Both lines are centred horizontally because readyObject sets centre alignment, and
            // they sit 3.5 ball radii above and below the middle.
            mPaint.setTextSize(mBallRadius * 6);

            try {
                Thread.sleep(100);

                switch (mStageNumberShowCount) {
                    case 0:
                        mCanvas.drawText("E", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("S", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);
                        break;

                    case 1:
                        mCanvas.drawText("EA", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("ST", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);
                        break;

                    case 2:
                        mCanvas.drawText("EAS", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STA", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);
                        break;

                    case 3:
                        mCanvas.drawText("EASY", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STAG", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);
                        break;

                    case 4:
                        mCanvas.drawText("EASY", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STAGE", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);
                        break;

                    case 5:
                        mCanvas.drawText("EASY", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STAGE ", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);
                        break;

                    case 6:
                        mCanvas.drawText("EASY", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STAGE 1", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);
                        break;

                    case 7:
                        mCanvas.drawText("EASY", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STAGE 1-", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);
                        break;

                    case 8:
                        mCanvas.drawText("EASY", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STAGE 1-1", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);
                        break;

                    case 9:
                        mCanvas.drawText("EASY", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STAGE 1-", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);
                        break;

                    case 10:
                        mCanvas.drawText("EASY", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STAGE 1", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);
                        break;

                    case 11:
                        mCanvas.drawText("EASY", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STAGE ", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);
                        break;

                    case 12:
                        mCanvas.drawText("EASY", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STAGE", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);
                        break;

                    case 13:
                        mCanvas.drawText("EASY", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STAG", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);
                        break;

                    case 14:
                        mCanvas.drawText("EAS", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STA", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);
                        break;

                    case 15:
                        mCanvas.drawText("EA", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("ST", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);
                        break;

                    case 16:
                        mCanvas.drawText("E", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("S", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);
                        break;

                    case 17:
                        // The last step draws nothing, leaving a black frame.
                        mCanvas.drawText("", mScreenWidth / 2, mScreenHeight / 2, mPaint);
                        break;
                }

                unlockCanvasAndPost(mCanvas);

                // Holds the complete title on screen for an extra 1.2 seconds.
                if (mStageNumberShowCount == 8) {
                    Thread.sleep(1200);
                }

                mStageNumberShowCount++;

                // After step 17 the counter is pushed to 19, the switch is turned off, and the
                // paint goes back to white at two radii for normal play.
                if (mStageNumberShowCount == 18) {
                    mStageNumberShowCount++;
                    Thread.sleep(1200);
                    mStageNumberShowSwitch = false;

                    mPaint.setColor(Color.WHITE);
                    mPaint.setTextSize(mBallRadius * 2);

                    // Stage music starts here, except on the first run, where the tutorial's OK
                    // button starts it.
                    if (mMusic) {
                        if (mSP.getBoolean("Easy Stage 1-1 First Run", true) == false)
                            mBGM.start();
                    }

                    lockCanvas();

                    // The first run stops play and shows the tutorial; its OK button saves the
                    // first-run flag and restarts play.
                    if (mSP.getBoolean("Easy Stage 1-1 First Run", true)) {
                        gameStop();

                        if (mSound != null)
                            mSound.firstRunSound(mSoundEffect);

                        firstRun();
                    }
                }

            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        /**
         * Stops play and shows the game-over dialog after a one-second pause on the calling loop
         * thread. The flags set first keep onResume and a lost-ball reset from restarting play in
         * the meantime.
         */
        public void gameOverDialog() {
            mDialogState = true;
            mDeathOrGameOverSwitch = true;
            gameStop();

            try {
                Thread.sleep(1000);

            } catch (InterruptedException e) {}

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LinearLayout gameOverButtonLayout = new LinearLayout(getContext());
                    gameOverButtonLayout.setOrientation(LinearLayout.VERTICAL);
                    gameOverButtonLayout.setGravity(Gravity.CENTER);

                    RadioGroup choice = new RadioGroup(getContext());
                    final RadioButton adReviveButton = new RadioButton(getContext());
                    final RadioButton coinReviveButton = new RadioButton(getContext());
                    final RadioButton retryButton = new RadioButton(getContext());
                    final RadioButton mainButton = new RadioButton(getContext());

                    // With free revives left, the first choice is a free revive showing the
                    // remaining count and there is no coin option. Otherwise the player can watch
                    // an ad or pay mCoinRevivalPrice coins, with the current balance shown.
                    if (mFreeRevivalSwitch && mFreeRevivalCount > 0) {
                        choice.addView(adReviveButton);
                        choice.addView(retryButton);
                        choice.addView(mainButton);
                        choice.setGravity(Gravity.CENTER);

                        adReviveButton.setChecked(true);
                        adReviveButton.setText(getString(R.string.FreeRevive, mFreeRevivalCount));
                        adReviveButton.setTextSize(20.00f);

                        retryButton.setText(getString(R.string.Restart));
                        retryButton.setTextSize(20.00f);

                        mainButton.setText(getString(R.string.GoToMain));
                        mainButton.setTextSize(20.00f);

                        gameOverButtonLayout.addView(choice);
                    }

                    else {
                        choice.addView(adReviveButton);
                        choice.addView(coinReviveButton);
                        choice.addView(retryButton);
                        choice.addView(mainButton);
                        choice.setGravity(Gravity.CENTER);

                        adReviveButton.setChecked(true);
                        adReviveButton.setText(getString(R.string.AdRevive));
                        adReviveButton.setGravity(Gravity.CENTER);
                        adReviveButton.setTextSize(20.00f);

                        coinReviveButton.setText(getString(R.string.CoinRevive, mCoinRevivalPrice, mCoin));
                        coinReviveButton.setGravity(Gravity.CENTER);
                        coinReviveButton.setTextSize(20.00f);

                        retryButton.setText(getString(R.string.Restart));
                        retryButton.setTextSize(20.00f);

                        mainButton.setText(getString(R.string.GoToMain));
                        mainButton.setTextSize(20.00f);

                        gameOverButtonLayout.addView(choice);
                    }

                    mAlertDialogBuilder = new AlertDialog.Builder(getContext());

                    mAlertDialogBuilder.setView(gameOverButtonLayout);
                    mAlertDialogBuilder.setTitle(getString(R.string.GameOverTitle));
                    mAlertDialogBuilder.setMessage(getString(R.string.GameOverMessage));
                    mAlertDialogBuilder.setCancelable(false).setPositiveButton(
                            getString(R.string.OK),
                            null
                    );

                    mAlertDialog = mAlertDialogBuilder.create();
                    mAlertDialog.setCanceledOnTouchOutside(false);
                    mAlertDialog.show();
                    // The OK listener is set after show() through getButton, not in the builder,
                    // so a refused choice such as too few coins or an unloaded ad leaves the
                    // dialog open.
                    mAlertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mFreeRevivalSwitch && mFreeRevivalCount > 0) {
                                if (adReviveButton.isChecked()) {
                                    // Uses one free revive. A revive restores the stored life and
                                    // HP, turns a falling ball upward, restarts the loop if it is
                                    // stopped and closes the dialog.
                                    mFreeRevivalCount--;

                                    mDialogState = false;
                                    mDeathOrGameOverSwitch = false;

                                    if (mBall.getSpeedY() > 0)
                                        mBall.setSpeedY(-mBall.getSpeedY());

                                    mLife = mSP.getInt("Life", 1);
                                    mLifeShowText.setText(getString(R.string.LifeShow, mLife));

                                    mHP = mSP.getInt("HP", 3);

                                    if (mIsRunnable == false)
                                        gameStart();

                                    mAlertDialog.cancel();
                                }

                                else if (retryButton.isChecked()) {
                                    soundRelease();
                                    musicStop();

                                    mAlertDialog.cancel();

                                    Intent retryIntent = new Intent(EasyStage1_1_TextureView.this, EasyStage1_1_TextureView.class);
                                    startActivity(retryIntent);
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                }

                                else if (mainButton.isChecked()) {
                                    soundRelease();
                                    musicStop();

                                    mAlertDialog.cancel();

                                    Intent mainIntent = new Intent(EasyStage1_1_TextureView.this, MainActivity.class);
                                    mainIntent.putExtra("Intro", false);
                                    mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(mainIntent);
                                    overridePendingTransition(0,0);
                                    activityEnd();
                                }
                            }

                            else {
                                // The ad revive only shows the video here; the revive itself comes
                                // through onRewarded and adReviveDialog. With no video loaded the
                                // label changes and a new load starts, leaving the dialog open for
                                // another try.
                                if (adReviveButton.isChecked()) {
                                    if (mRewardedVideoAd.isLoaded())
                                        mRewardedVideoAd.show();

                                    else {
                                        adReviveButton.setText(getString(R.string.AdReviveFailMessage));
                                        loadRewardedVideoAd();
                                    }
                                }

                                else if (coinReviveButton.isChecked()) {
                                    // Coin revive: 100 coins are taken when the balance covers
                                    // them, so 250 becomes 150; otherwise only the label changes.
                                    if (mCoin >= mCoinRevivalPrice) {
                                        mCoin -= mCoinRevivalPrice;

                                        mDialogState = false;
                                        mDeathOrGameOverSwitch = false;

                                        if (mBall.getSpeedY() > 0)
                                            mBall.setSpeedY(-mBall.getSpeedY());

                                        mLife = mSP.getInt("Life", 1);
                                        mLifeShowText.setText(getString(R.string.LifeShow, mLife));

                                        mHP = mSP.getInt("HP", 3);

                                        if (mIsRunnable == false)
                                            gameStart();

                                        mAlertDialog.cancel();
                                    }

                                    else
                                        coinReviveButton.setText(getString(R.string.CoinReviveFail));
                                }

                                else if (retryButton.isChecked()) {
                                    soundRelease();
                                    musicStop();

                                    mAlertDialog.cancel();

                                    Intent retryIntent = new Intent(EasyStage1_1_TextureView.this, EasyStage1_1_TextureView.class);
                                    startActivity(retryIntent);
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                }

                                else if (mainButton.isChecked()) {
                                    soundRelease();
                                    musicStop();

                                    mAlertDialog.cancel();

                                    Intent mainIntent = new Intent(EasyStage1_1_TextureView.this, MainActivity.class);
                                    mainIntent.putExtra("Intro", false);
                                    mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(mainIntent);
                                    overridePendingTransition(0,0);
                                    activityEnd();
                                }
                            }
                        }
                    });
                }
            });
        }

        /**
         * Shows the one-time tutorial dialog. mDialogState stays set until OK, so onResume cannot
         * restart play underneath it.
         */
        public void firstRun() {
            mDialogState = true;

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    RelativeLayout infoScreen = new RelativeLayout(mContext);
                    infoScreen.setGravity(Gravity.CENTER);

                    ImageView firstRunImage = new ImageView(mContext);
                    firstRunImage.setImageResource(R.drawable.tutorial_easy_stage1_1);

                    infoScreen.addView(firstRunImage);

                    // The picture is two-thirds of the screen width at a 1.42 aspect ratio, for
                    // example 720 by about 507 pixels on a 1080-pixel-wide screen.
                    firstRunImage.getLayoutParams().width = (int) (mScreenWidth / 1.5f);
                    firstRunImage.getLayoutParams().height = (int) ((mScreenWidth / 1.5f) / 1.42f);

                    AlertDialog.Builder AlertDialogBuilder = new AlertDialog.Builder(getContext());

                    AlertDialogBuilder.setView(infoScreen);
                    AlertDialogBuilder.setTitle(R.string.EasyStage1_1_FirstRunTitle);
                    AlertDialogBuilder.setMessage(R.string.EasyStage1_1_FirstRunMessage);
                    AlertDialogBuilder.setCancelable(false).setNegativeButton(
                            getString(R.string.OK),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Saving the flag makes later runs skip the tutorial, and
                                    // stageNumberShow then starts the music instead.
                                    mEditor.putBoolean("Easy Stage 1-1 First Run", false).commit();

                                    if (mMusic)
                                        mBGM.start();

                                    mDialogState = false;
                                    gameStart();
                                    dialog.cancel();
                                }
                            }
                    );

                    AlertDialog alertDialog = AlertDialogBuilder.create();
                    alertDialog.setCanceledOnTouchOutside(false);
                    alertDialog.show();
                }
            });
        }

        public void setBallLTRB() {
            mBallLeft = mBall.getLeft();
            mBallTop = mBall.getTop();
            mBallRight = mBall.getRight();
            mBallBottom = mBall.getBottom();
        }

        /**
         * Copies the pad bounds. With the up/down controls it also moves the resting row by a
         * third of a ball radius per frame while a button is held, 9 pixels for a 27-pixel radius.
         * Up stops at the upper limit and down at the screen bottom. Length-up is excluded because
         * the pad then follows the finger vertically.
         */
        public void setPadLTRB() {
            mPadLeft = mPad.getLeft();
            mPadTop = mPad.getTop();
            mPadRight = mPad.getRight();
            mPadBottom = mPad.getBottom();

            if (mNormalBoss2_ClearSwitch) {
                if (mItemState.getItemState_LengthUp() == false) {
                    if (mPadY_Location == 1) {
                        if (mPadTop > mPadBasicTopLimit) {
                            mPadBasicTop -= mBallRadius / 3;
                            mPadBasicBottom -= mBallRadius / 3;

                            mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                        }
                    }

                    else if (mPadY_Location == 2) {
                        if (mPadBottom < mPadBasicBottomLimit) {
                            mPadBasicTop += mBallRadius / 3;
                            mPadBasicBottom += mBallRadius / 3;

                            mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                        }
                    }
                }
            }
        }

        /**
         * Bounces the ball off the left, right and top edges and handles a ball lost below the
         * screen.
         */
        public void checkWallCollision() {
            // A side bounce needs the ball to be moving toward that wall, so a ball still past the
            // edge on the next frame is not flipped back into it.
            if ((mBallLeft <= 0 && mBall.getSpeedX() <= 0) || (mBallRight >= mScreenWidth && mBall.getSpeedX() >= 0)) {
                if (mBallLeft <= 0 && mBall.getSpeedX() <= 0)
                    boom1(mBallLeft, mBall.getY(), 1, false);

                else if (mBallRight >= mScreenWidth && mBall.getSpeedX() >= 0)
                    boom1(mBallRight, mBall.getY(), 2, false);

                if (mSound != null)
                    mSound.padOrWallCollisionSound(mSoundEffect);

                mBall.setSpeedX(-mBall.getSpeedX());
            }

            if (mBallTop <= 0 && mBall.getSpeedY() < 0) {
                boom1(mBall.getX(), mBallTop, 3, false);

                if (mSound != null)
                    mSound.padOrWallCollisionSound(mSoundEffect);

                mBall.setSpeedY(-mBall.getSpeedY());
            }

            // A lost ball gets 100 pixels of margin below the screen before a life is taken.
            if (mBallTop >= mScreenHeight + 100) {
                mLife--;

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                    }
                });

                mIsRunnable = false;
                mDeathOrGameOverSwitch = true;

                if (mSound != null)
                    mSound.ballDeathSound(mSoundEffect);

                // Holds the loop thread, and with it the activity's monitor, for one second before
                // the ball is reset.
                try {
                    Thread.sleep(1000);

                } catch (InterruptedException e) {}

                // Play resumes only when no dialog is up and the activity was not paused
                // meanwhile; otherwise mIsRunnable stays false and the loop exits.
                if (mDialogState == false && mHomeSwitch == false)
                    mIsRunnable = true;

                mDeathOrGameOverSwitch = false;
                // The ball restarts from its initial spot with both speed components reversed. If
                // this took the last life, the loop opens the game-over dialog later in this same
                // frame.
                mBall.setX(mScreenWidth / 2);
                mBall.setY(mScreenHeight / 1.5f);
                mBall.setSpeedX(-mBall.getSpeedX());
                mBall.setSpeedY(-mBall.getSpeedY());
            }
        }

        /**
         * Bounces the ball off the pad's top edge and steers it sideways by where it lands.
         */
        public void checkPadCollision() {
            // How many frames back to look, so a fast-moving pad doesn't skip the ball
            int speed;

            if (mItemState.getItemState_LengthUp())
                speed = 10;

            else {
                if (mPadY_Location != 0) {
                    speed = 3;

                } else
                    speed = 1;
            }

            // Hit test: the ball's bottom is at or below the pad top now and was at or above it
            // within the scaled window. Example: bottom 505, pad top 500, speedY 9 with multiplier
            // 1 gives 496, a hit. The larger multipliers cover a pad moved vertically by the
            // buttons (3) or by the finger under length-up (10).
            if (mBallBottom >= mPadTop && mBallBottom - (mBall.getSpeedY() * speed) <= mPadTop) {
                if (mPadLeft <= mBallRight && mPadRight >= mBallLeft) {
                    boom1(mBall.getX(), mBallBottom, 5, false);

                    if (mSound != null)
                        mSound.padOrWallCollisionSound(mSoundEffect);

                    // After the flip speedY is negative. While slower than one radius per frame it
                    // grows by (r - r/3)/10 per hit, 1.8 pixels for r = 27; once past that it is
                    // set back to -r.
                    mBall.setSpeedY(-mBall.getSpeedY());

                    if (mBall.getSpeedY() > -mBallRadius)
                        mBall.setSpeedY(mBall.getSpeedY() - ((mBallRadius - mBallRadius / 3) / 10));

                    else if (mBall.getSpeedY() < -mBallRadius)
                        mBall.setSpeedY(-mBallRadius);

                    // Landing at or left of the pad's getLeftSpeedSet point pushes speedX a third
                    // of a radius further left, up to -1.5 radii per frame; the right-hand check
                    // mirrors it.
                    if (mPadLeft <= mBallRight && mPad.getLeftSpeedSet() >= mBall.getX()) {
                        if (mBall.getSpeedX() > -mBallRadius * 1.5f)
                            mBall.setSpeedX(mBall.getSpeedX() - mBallRadius / 3);

                        else if (mBall.getSpeedX() < -mBallRadius * 1.5f)
                            mBall.setSpeedX(-mBallRadius * 1.5f);
                    }

                    if (mPadRight >= mBallLeft && mPad.getRightSpeedSet() <= mBall.getX()) {
                        if (mBall.getSpeedX() < mBallRadius * 1.5f)
                            mBall.setSpeedX(mBall.getSpeedX() + mBallRadius / 3);

                        else if (mBall.getSpeedX() > mBallRadius * 1.5f)
                            mBall.setSpeedX(mBallRadius * 1.5f);
                    }
                }
            }
        }

        /**
         * Probes the midpoints of the ball's four edges against the block grid. Each touched block
         * gets setCollision. Normally the ball bounces on that axis with a small burst, sound and
         * item roll. Under the meteor power-up it passes straight through, with the meteor burst
         * instead.
         */
        public void checkBlockCollision_Ball() {
            Block Left = getBlock(mBallLeft, mBall.getY());
            Block Top = getBlock(mBall.getX(), mBallTop);
            Block Right = getBlock(mBallRight, mBall.getY());
            Block Bottom = getBlock(mBall.getX(), mBallBottom);

            if (Left != null) {
                if (mItemState.getItemState_Meteor() == false)
                    mBall.setSpeedX(-mBall.getSpeedX());

                Left.setCollision();

                if (mItemState.getItemState_Meteor() == false)
                    boom1(mBallLeft, mBall.getY(), 5, true);

                else
                    boom2(mBallLeft, mBall.getY());
            }

            if (Top != null) {
                if (mItemState.getItemState_Meteor() == false)
                    mBall.setSpeedY(-mBall.getSpeedY());

                Top.setCollision();

                if (mItemState.getItemState_Meteor() == false)
                    boom1(mBall.getX(), mBallTop, 5, true);

                else
                    boom2(mBall.getX(), mBallTop);
            }

            if (Right != null) {
                if (mItemState.getItemState_Meteor() == false)
                    mBall.setSpeedX(-mBall.getSpeedX());

                Right.setCollision();

                if (mItemState.getItemState_Meteor() == false)
                    boom1(mBallRight, mBall.getY(), 5, true);

                else
                    boom2(mBallRight, mBall.getY());
            }

            if (Bottom != null) {
                if (mItemState.getItemState_Meteor() == false)
                    mBall.setSpeedY(-mBall.getSpeedY());

                Bottom.setCollision();

                if (mItemState.getItemState_Meteor() == false)
                    boom1(mBall.getX(), mBallBottom, 5, true);

                else
                    boom2(mBall.getX(), mBallBottom);
            }
        }

        /**
         * Each arrow in flight probes its four edge midpoints; any touched block is hit, the arrow
         * leaves flight, and a burst with sound and item roll plays.
         */
        public void checkBlockCollision_Arrow() {
            for (Arrow arrow : mArrow) {
                if (arrow.getItemState_ArrowFire()) {
                    Block Left = getBlock(arrow.getLeft(), arrow.getY());
                    Block Top = getBlock(arrow.getX(), arrow.getTop());
                    Block Right = getBlock(arrow.getRight(), arrow.getY());
                    Block Bottom = getBlock(arrow.getX(), arrow.getBottom());

                    if (Left != null) {
                        arrow.setItemState_ArrowFire(false);

                        Left.setCollision();
                        boom1(arrow.getLeft(), arrow.getY(), 5, true);
                    }

                    if (Top != null) {
                        arrow.setItemState_ArrowFire(false);

                        Top.setCollision();
                        boom1(arrow.getX(), arrow.getTop(), 5, true);
                    }

                    if (Right != null) {
                        arrow.setItemState_ArrowFire(false);

                        Right.setCollision();
                        boom1(arrow.getRight(), arrow.getY(), 5, true);
                    }

                    if (Bottom != null) {
                        arrow.setItemState_ArrowFire(false);

                        Bottom.setCollision();
                        boom1(arrow.getX(), arrow.getBottom(), 5, true);
                    }
                }
            }
        }

        /**
         * Same as the arrow check, for the fifteen Skill1 objects while switched on; skillRunner
         * calls it only with skill one equipped, the only case in which the array is filled.
         */
        public void checkBlockCollision_Skill1() {
            for (Skill1 S1 : mSkill1) {
                if (S1.getSwitch()) {
                    Block Left = getBlock(S1.getLeft(), S1.getY());
                    Block Top = getBlock(S1.getX(), S1.getTop());
                    Block Right = getBlock(S1.getRight(), S1.getY());
                    Block Bottom = getBlock(S1.getX(), S1.getBottom());

                    if (Left != null) {
                        S1.setSwitch(false);

                        Left.setCollision();
                        boom1(S1.getLeft(), S1.getY(), 5, true);
                    }

                    if (Top != null) {
                        S1.setSwitch(false);

                        Top.setCollision();
                        boom1(S1.getX(), S1.getTop(), 5, true);
                    }

                    if (Right != null) {
                        S1.setSwitch(false);

                        Right.setCollision();
                        boom1(S1.getRight(), S1.getY(), 5, true);
                    }

                    if (Bottom != null) {
                        S1.setSwitch(false);

                        Bottom.setCollision();
                        boom1(S1.getX(), S1.getBottom(), 5, true);
                    }
                }
            }
        }

        /**
         * Hits every existing block whose rectangle overlaps the pad's, using the pad bounds
         * copied at the start of the frame.
         */
        public void checkBlockCollision_Skill2() {
            for (Block block : mBlockList) {
                if (block.getIsExist() && block.getBottom() >= mPadTop && block.getRight() >= mPadLeft && block.getLeft() <= mPadRight && block.getTop() <= mPadBottom)
                    block.setCollision();
            }
        }

        /**
         * Maps a point to its grid cell and returns the live block there, or null.
         */
        private Block getBlock(float x, float y) {
            // Blocks form a two-column grid at the start of mObjectList
            int hX = (int) (x / mBlockWidth);
            int hY = (int) (y / mBlockHeight);
            // Example on a 1080 by 1920 surface: cells are 540 by 192, so (700, 400) is column 1,
            // row 2, index 5. Points in the lower half give rows from 5 up and indexes of 10 or
            // more, which are rejected.
            int idx = hX + hY * 2;

            // x is checked separately because the cast truncates toward zero: x = -10 would land
            // in column 0, and x equal to the width would give column 2, which is the left block
            // of the next row.
            if (x >= mScreenWidth || x <= 0 || idx < 0 || BLOCK_COUNT <= idx || mObjectList.size() <= idx || mObjectList.get(idx) == null)
                return null;

            Block block = (Block) mObjectList.get(idx);

            if (block.getIsExist() == false)
                return null;

            return block;
        }

        /**
         * Counts the blocks that still exist; zero means the stage is cleared.
         */
        public int getBlockCount() {
            int cnt = 0;

            for (Block block : mBlockList)
                if(block.getIsExist())
                    cnt++;

            return cnt;
        }

        /**
         * Starts a small burst at (x, y) with up to 15 free pieces from the 150-piece pool, so ten
         * bursts can run at once; with fewer free pieces, fewer are used. Block hits pass sound as
         * true, which also plays one of three hit sounds and rolls for an item drop; wall and pad
         * bounces pass false.
         */
        public void boom1(float x, float y, int direction, boolean sound) {
            if (sound) {
                if (mSound != null)
                    mSound.defaultHitSound((mRan.nextInt(3)), mSoundEffect);

                setItemPercent(x, y);
            }

            int cnt = 0;

            for (Boom1 B : mBoom1) {
                if (B.getCollisionCheck() == false) {
                    B.setLocationAndSpeedXY(x, y);
                    B.setDirection(direction);
                    B.setCollisionCheck(true);
                    cnt++;
                }

                if (cnt >= 15)
                    break;
            }
        }

        /**
         * Meteor hit: one of two sounds, an item roll, and a single free piece from the 50-piece
         * pool.
         */
        public void boom2(float x, float y) {
            if (mSound != null)
                mSound.meteorHitSound((mRan.nextInt(2)), mSoundEffect);

            setItemPercent(x, y);

            for (Boom2 B : mBoom2) {
                if (B.getCollisionCheck() == false) {
                    B.setXY(x, y);
                    B.setCollisionCheck(true);
                    break;
                }
            }
        }

        /**
         * Starts every free piece of the 100-piece pool at once, each with a random direction from
         * 1 to 5; skill two uses it when the pad reaches the top.
         */
        public void boom3(float x, float y) {
            for (Boom1 B : mBoom3) {
                if (B.getCollisionCheck() == false) {
                    B.setLocationAndSpeedXY(x, y);
                    B.setDirection(mRan.nextInt(5)+1);
                    B.setCollisionCheck(true);
                }
            }
        }

        /**
         * Rolls for a drop from 0 to mItemPercent - 1. Rolls 5, 10, 15, 20 and 25 give the five
         * power-ups, types 4 to 8. Any other roll below 100 rolls again out of 30 for a coin: 0
         * gives type 3, 1 to 3 type 1, 4 to 9 type 2, and 10 to 29 nothing. With the default 70
         * each power-up has a 1 in 70 chance; under the meteor's 300 it is 1 in 300, and only 95
         * of the 300 rolls reach the coin roll.
         */
        public void setItemPercent(float x, float y) {
            int itemRoll = mRan.nextInt(mItemPercent);

            switch (itemRoll) {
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
                    // Rolls of 100 or more give nothing, which only happens when mItemPercent is
                    // above 100.
                    if (itemRoll < 100) {
                        int coinCounter = mRan.nextInt(30);

                        if (coinCounter == 0)
                            itemLocationSet(x, y, 3);

                        else if (coinCounter >= 1 && coinCounter <= 3)
                            itemLocationSet(x, y, 1);

                        else if (coinCounter >= 4 && coinCounter <= 9)
                            itemLocationSet(x, y, 2);
                    }

                    break;
            }
        }

        /**
         * Places an item of the given type in the first idle pickup slot; if all 50 are in use the
         * drop is discarded.
         */
        public void itemLocationSet(float x, float y, int type) {
            for (ItemDraw draw : mItemDraw) {
                if (draw.getDrawCheck() == false) {
                    draw.setItemNumber(type);

                    draw.setXY(x,y);
                    draw.setDrawCheck(true);
                    break;
                }
            }
        }

        /**
         * Collects pickups that reach the pad. Types 1, 2 and 3 add 1, 5 and 10 coins, and types 4
         * to 8 add ten seconds to the meteor, size-up, magnet, length-up and arrow countdowns.
         * Size-up also lifts the ball by three radii.
         */
        public void checkItemCollision() {
            int speed;

            if (mItemState.getItemState_LengthUp())
                speed = 10;

            else {
                if (mPadY_Location != 0) {
                    speed = 3;

                } else
                    speed = 1;
            }

            // Without the magnet, a pickup is taken when its bottom crosses the pad top within the
            // same scaled window as the ball and it overlaps the pad horizontally.
            for (ItemDraw draw : mItemDraw) {
                if (mItemState.getItemState_Magnet() == false) {
                    if (draw.getDrawCheck() && draw.getBottom() >= mPadTop && draw.getBottom() - (draw.getSpeedY() * speed) <= mPadTop) {
                        if (draw.getRight() >= mPadLeft && draw.getLeft() <= mPadRight) {
                            switch (draw.getItemNumber()) {
                                case 1:
                                    mCoin += 1;
                                    break;

                                case 2:
                                    mCoin += 5;
                                    break;

                                case 3:
                                    mCoin += 10;
                                    break;

                                case 4:
                                    mItemTimer_Meteor += 10;
                                    break;

                                case 5:
                                    mItemTimer_SizeUp += 10;
                                    mBall.setY(mBall.getY() - (mBallRadius * 3));
                                    break;

                                case 6:
                                    mItemTimer_Magnet += 10;
                                    break;

                                case 7:
                                    mItemTimer_LengthUp += 10;
                                    break;

                                case 8:
                                    mItemTimer_ArrowFire += 10;
                                    break;
                            }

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

                            // Freeing the slot makes it available to itemLocationSet again; coins
                            // play eat sound 1 and power-ups sound 0.
                            draw.setDrawCheck(false);

                            if (mSound != null) {
                                if (draw.getItemNumber() <= 3)
                                    mSound.itemEatSound(1, mSoundEffect);

                                else
                                    mSound.itemEatSound(0, mSoundEffect);
                            }
                        }
                    }
                }

                else {
                    // With the magnet, a pickup is taken once the pad centre is within three ball
                    // radii of it on both axes.
                    if (draw.getDrawCheck() && mPad.getX() <= draw.getX() + (mBallRadius * 3) && mPad.getX() >= draw.getX() - (mBallRadius * 3) && mPad.getY() <= draw.getY() + (mBallRadius * 3) && mPad.getY() >= draw.getY() - (mBallRadius * 3)) {
                        switch (draw.getItemNumber()) {
                            case 1:
                                mCoin += 1;
                                break;

                            case 2:
                                mCoin += 5;
                                break;

                            case 3:
                                mCoin += 10;
                                break;

                            case 4:
                                mItemTimer_Meteor += 10;
                                break;

                            case 5:
                                mItemTimer_SizeUp += 10;
                                mBall.setY(mBall.getY() - (mBallRadius * 3));
                                break;

                            case 6:
                                mItemTimer_Magnet += 10;
                                break;

                            case 7:
                                mItemTimer_LengthUp += 10;
                                break;

                            case 8:
                                mItemTimer_ArrowFire += 10;
                                break;
                        }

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

                        draw.setDrawCheck(false);

                        if (mSound != null) {
                            if (draw.getItemNumber() <= 3)
                                mSound.itemEatSound(1, mSoundEffect);

                            else
                                mSound.itemEatSound(0, mSoundEffect);
                        }
                    }
                }
            }
        }

        /**
         * Turns each power-up on or off when its countdown crosses zero, acting only on the
         * change. The first frame with a positive timer applies the effect and shows the icon and
         * counter with alpha 1, and the first frame at zero undoes it with alpha 0. While active,
         * the magnet also steers pickups every frame.
         */
        public void itemState_ShowAndApply() {
            if (mItemTimer_Meteor >= 1) {
                if (mItemState.getItemState_Meteor() == false) {
                    ViewAlpha.setOnUiThread(EasyStage1_1_TextureView.this, 1, mItemImage_Meteor, mItemText_Meteor);

                    // Meteor raises the roll range to 300, so blocks drop far fewer items; the
                    // stored value comes back when it ends.
                    mItemPercent = 300;
                    mBall.setItemState_Meteor(true);
                    mItemState.setItemState_Meteor(true);
                }
            } else if (mItemState.getItemState_Meteor()) {
                ViewAlpha.setOnUiThread(EasyStage1_1_TextureView.this, 0, mItemImage_Meteor, mItemText_Meteor);

                mItemPercent = mSP.getInt("Item Percent", 70);
                mBall.setItemState_Meteor(false);
                mItemState.setItemState_Meteor(false);
            }

            if (mItemTimer_SizeUp >= 1) {
                if (mItemState.getItemState_SizeUp() == false) {
                    ViewAlpha.setOnUiThread(EasyStage1_1_TextureView.this, 1, mItemImage_SizeUp, mItemText_SizeUp);

                    // Size-up triples the ball radius, for example from 27 to 81 pixels.
                    mBall.setRadius(mBallRadius * 3);
                    mBall.setItemState_SizeUp(true);
                    mItemState.setItemState_SizeUp(true);
                }
            } else if (mItemState.getItemState_SizeUp()) {
                ViewAlpha.setOnUiThread(EasyStage1_1_TextureView.this, 0, mItemImage_SizeUp, mItemText_SizeUp);

                mBall.setRadius(mBallRadius);
                mBall.setItemState_SizeUp(false);
                mItemState.setItemState_SizeUp(false);
            }

            if (mItemTimer_Magnet >= 1) {
                if (mItemState.getItemState_Magnet() == false) {
                    for (ItemDraw draw : mItemDraw)
                        draw.setSpeedXY(mBallRadius, mBallRadius);

                    ViewAlpha.setOnUiThread(EasyStage1_1_TextureView.this, 1, mItemImage_Magnet, mItemText_Magnet);
                    mItemState.setItemState_Magnet(true);
                }

                // Each visible pickup moves one radius per frame toward the pad on each axis and
                // snaps to the pad's coordinate within three radii, which meets the magnet pickup
                // test in checkItemCollision.
                for (ItemDraw draw : mItemDraw) {
                    if (draw.getDrawCheck()) {
                        if (mPad.getX() > draw.getX())
                            draw.setSpeedX(mBallRadius);

                        else if (mPad.getX() < draw.getX())
                            draw.setSpeedX(0 - mBallRadius);

                        if (mPad.getX() <= draw.getX() + (mBallRadius * 3) && mPad.getX() >= draw.getX() - (mBallRadius * 3))
                            draw.setX(mPad.getX());

                        if (mPad.getY() > draw.getY())
                            draw.setSpeedY(mBallRadius);

                        else if (mPad.getY() < draw.getY())
                            draw.setSpeedY(0 - mBallRadius);

                        if (mPad.getY() <= draw.getY() + (mBallRadius * 3) && mPad.getY() >= draw.getY() - (mBallRadius * 3))
                            draw.setY(mPad.getY());
                    }
                }
            } else if (mItemState.getItemState_Magnet()) {
                // When the magnet ends, all pickups fall straight down at a third of a radius per
                // frame.
                for (ItemDraw draw : mItemDraw)
                    draw.setSpeedXY(0, mBallRadius / 3);

                ViewAlpha.setOnUiThread(EasyStage1_1_TextureView.this, 0, mItemImage_Magnet, mItemText_Magnet);
                mItemState.setItemState_Magnet(false);
            }

            if (mItemTimer_LengthUp >= 1) {
                if (mItemState.getItemState_LengthUp() == false) {
                    // Length-up makes the pad six half-widths wide, three times normal: 1296
                    // pixels on a 1080-pixel-wide screen, wider than the screen itself.
                    mPad.setLeftRight(mPad.getX() - (mPadHalfWidth * 3), mPad.getX() + (mPadHalfWidth * 3), 12);
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);

                    ViewAlpha.setOnUiThread(EasyStage1_1_TextureView.this, 1, mItemImage_LengthUp, mItemText_LengthUp);

                    mItemState.setItemState_LengthUp(true);
                }
            } else if (mItemState.getItemState_LengthUp()) {
                mPad.setLeftRight(mPad.getX() - mPadHalfWidth, mPad.getX() + mPadHalfWidth, 4);

                // Ending length-up returns the resting row to where readyObject put it, undoing
                // any up/down shift.
                mPadBasicTop = mPadBasicTopBackup;
                mPadBasicBottom = mPadBasicBottomBackup;

                ViewAlpha.setOnUiThread(EasyStage1_1_TextureView.this, 0, mItemImage_LengthUp, mItemText_LengthUp);

                mItemState.setItemState_LengthUp(false);
            }

            // Arrow fire only sets the state flag; mArrowFireTask reads it to launch arrows.
            if (mItemTimer_ArrowFire >= 1) {
                if (mItemState.getItemState_ArrowFire() == false) {
                    ViewAlpha.setOnUiThread(EasyStage1_1_TextureView.this, 1, mItemImage_ArrowFire, mItemText_ArrowFire);

                    mItemState.setItemState_ArrowFire(true);
                }
            } else if (mItemState.getItemState_ArrowFire()) {
                ViewAlpha.setOnUiThread(EasyStage1_1_TextureView.this, 0, mItemImage_ArrowFire, mItemText_ArrowFire);

                mItemState.setItemState_ArrowFire(false);
            }
        }

        /**
         * Runs the equipped skill each frame, checking skills in the order 1, 2, 3.
         */
        public void skillRunner() {
            if (mSkill1_Equip)
                checkBlockCollision_Skill1();

            else if (mSkill2_Equip && mSkill2_Switch) {
                // Skill two rise: the pad moves up by mSkill2_Speed, which starts at 0 and grows
                // by one per frame, so after n frames it has risen n(n-1)/2 pixels; from a top of
                // 1500 that takes about 56 frames. Blocks it overlaps on the way are hit.
                if (mPadTop > -1 && mPadTop != 0) {
                    mPad.setTopBottom(mPadTop - mSkill2_Speed, mPadBottom - mSkill2_Speed);

                    checkBlockCollision_Skill2();
                    mSkill2_Speed++;
                }

                else {
                    // Reached when the top is at -1 or higher up, or sits exactly at 0. Only a top
                    // above -1 on screen is excluded; a top below -1 plays the sound, starts the
                    // 100-piece burst at the pad's x and resets the rise speed, and either way the
                    // pad is pinned to the top edge.
                    if (mPadTop < -1 && mPadTop != 0) {
                        if (mSound != null)
                            mSound.skill2_CollisionSound(mSoundEffect);

                        boom3(mPad.getX(), 0);

                        mSkill2_Speed = 0;

                        mPad.setTop(0);
                        mPad.setBottom(0 + mPadHalfHeight * 2);
                    }

                    mPad.setTop(0);
                    mPad.setBottom(0 + mPadHalfHeight * 2);

                    int boomCount = 0;

                    for (Boom1 B : mBoom3) {
                        if (B.getCollisionCheck())
                            boomCount++;
                    }

                    // The pad stays pinned until every burst piece has finished; then the switch
                    // is cleared, the pad's saved position restored and the ball and pickups
                    // released.
                    if (boomCount == 0) {
                        mSkill2_Switch = false;

                        mPad.setTopBottom(mPad.getTopBackup(), mPad.getBottomBackup());

                        skill2_End();
                    }
                }
            }

            else if (mSkill3_Equip) {
                // Skill three's four objects only interact while switched on.
                if (mSkill3_Switch) {
                    checkWallCollision_Skill3();
                    checkPadCollision_Skill3();
                    checkBlockCollision_Skill3();
                }
            }
        }

        /**
         * Skill three objects bounce off all four edges, the bottom included, so they are never
         * lost; each flip needs motion toward that edge.
         */
        public void checkWallCollision_Skill3() {
            for (Skill3 S3 : mSkill3) {
                if ((S3.getLeft() <= 0 && S3.getSpeedX() <= 0) || (S3.getRight() >= mScreenWidth && S3.getSpeedX() >= 0))
                    S3.setSpeedX(-S3.getSpeedX());

                if ((S3.getTop() <= 0 && S3.getSpeedY() < 0) || (S3.getBottom() >= mScreenHeight && S3.getSpeedY() > 0))
                    S3.setSpeedY(-S3.getSpeedY());
            }
        }

        /**
         * Same hit test and sideways steering as the ball's pad bounce, without the vertical
         * speed-up.
         */
        public void checkPadCollision_Skill3() {
            for (Skill3 S3 : mSkill3) {
                int speed;

                if (mItemState.getItemState_LengthUp())
                    speed = 10;

                else {
                    if (mPadY_Location != 0)
                        speed = 3;

                    else
                        speed = 1;
                }

                if (S3.getBottom() >= mPadTop && S3.getBottom() - (S3.getSpeedY() * speed) <= mPadTop) {
                    if (mPadLeft <= S3.getRight() && mPadRight >= S3.getLeft()) {
                        S3.setSpeedY(-S3.getSpeedY());

                        if (mPadLeft <= S3.getRight() && mPad.getLeftSpeedSet() >= S3.getX()) {
                            if (S3.getSpeedX() > -mBallRadius * 1.5f)
                                S3.setSpeedX(S3.getSpeedX() - mBallRadius / 3);

                            else if (S3.getSpeedX() < -mBallRadius * 1.5f)
                                S3.setSpeedX(-mBallRadius * 1.5f);
                        }

                        if (mPadRight >= S3.getLeft() && mPad.getRightSpeedSet() <= S3.getX()) {
                            if (S3.getSpeedX() < mBallRadius * 1.5f)
                                S3.setSpeedX(S3.getSpeedX() + mBallRadius / 3);

                            else if (S3.getSpeedX() > mBallRadius * 1.5f)
                                S3.setSpeedX(mBallRadius * 1.5f);
                        }
                    }
                }
            }
        }

        /**
         * Skill three objects hit blocks and bounce, with no burst, sound or item roll.
         */
        public void checkBlockCollision_Skill3() {
            for (Skill3 S3 : mSkill3) {
                Block Left = getBlock(S3.getLeft(), S3.getY());
                Block Top = getBlock(S3.getX(), S3.getTop());
                Block Right = getBlock(S3.getRight(), S3.getY());
                Block Bottom = getBlock(S3.getX(), S3.getBottom());

                if (Left != null) {
                    S3.setSpeedX(-S3.getSpeedX());

                    Left.setCollision();
                }

                if (Top != null) {
                    S3.setSpeedY(-S3.getSpeedY());

                    Top.setCollision();
                }

                if (Right != null) {
                    S3.setSpeedX(-S3.getSpeedX());

                    Right.setCollision();
                }

                if (Bottom != null) {
                    S3.setSpeedY(-S3.getSpeedY());

                    Bottom.setCollision();
                }
            }
        }

        /**
         * Builds every game object for a surface size and sizes and places the overlay widgets. It
         * replaces the object list, ball, pad, blocks and pools, so a rebuild starts play from the
         * initial layout. It must run under the activity's monitor, as each caller here does.
         */
        public void readyObject(int screenWidth, int screenHeight) {
            mObjectList = new ArrayList<>();
            mBlockList = new ArrayList<>();

            // The ball radius is a fortieth of the shorter side in integer division, so 1080 by
            // 1920 gives 27; most other sizes and speeds are multiples of it.
            mBallRadius = screenWidth < screenHeight ? (screenWidth / 40):(screenHeight / 40);

            ImageSetting imgSet = new ImageSetting(getResources(), mBallRadius, 100, 100, 100, 100, "");

            mPaint = new Paint();
            mPaint.setAntiAlias(true);
            mPaint.setColor(Color.WHITE);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setTextSize(mBallRadius * 2);
            mPaint.setTextAlign(Paint.Align.CENTER);

            mBall = new Ball(imgSet, mBallRadius, mSP.getInt("Ball Color", Color.WHITE), screenWidth / 2, screenHeight / 1.5f);

            // On a 1080 by 1920 surface the pad is 432 by about 58 pixels.
            mPadHalfWidth = screenWidth / 5;
            mPadHalfHeight = screenHeight * 0.015f;

            // The pad rests six radii above the top of the life text, so that view must already be
            // laid out.
            mPadBasicTop = mLifeShowText.getTop() - (mBallRadius * 6) - mPadHalfHeight;
            mPadBasicBottom = mLifeShowText.getTop() - (mBallRadius * 6) + mPadHalfHeight;
            mPadBasicTopBackup = mPadBasicTop;
            mPadBasicBottomBackup = mPadBasicBottom;
            // The up button may raise the pad six more radii; the down button may take it to the
            // screen bottom.
            mPadBasicTopLimit = mPadBasicTop - (mBallRadius * 6);
            mPadBasicBottomLimit = screenHeight;

            mPad = new Pad(imgSet, screenWidth / 2 - mPadHalfWidth, mPadBasicTop, screenWidth / 2 + mPadHalfWidth, mPadBasicBottom, mBallRadius, mSP.getInt("Pad Color", Color.WHITE), mSP.getInt("Pad Hit Point Color", Color.BLUE), mSP.getInt("Pad Side Color", Color.RED));

            // Ten blocks in two columns and five rows fill the top half: block j sits in column j
            // % 2 and row j / 2, so on 1080 by 1920 block 5 spans x 540 to 1080 and y 384 to 576.
            mBlockWidth = (screenWidth / 2);
            mBlockHeight = (screenHeight / 10);

            for (int j = 0; j < 10; j++) {
                float left = ((j % 2) * mBlockWidth);
                float top = (j / 2 * mBlockHeight);
                float right = left + mBlockWidth;
                float bottom = top + mBlockHeight;

                mBlockList.add(new Block(left, top, right, bottom, 1, mBallRadius));
            }

            // Blocks are added first so their list index equals their grid index for getBlock.
            mObjectList.addAll(mBlockList);

            mObjectList.add(mPad);
            mObjectList.add(mBall);

            for (int j = 0; j < mBoom1.length; j++) {
                mBoom1[j] = new Boom1(mBallRadius, mSP.getInt("Ball Color", Color.WHITE));
                mObjectList.add(mBoom1[j]);
            }

            for (int j = 0; j < mBoom2.length; j++) {
                mBoom2[j] = new Boom2(mBallRadius, Color.RED, Color.YELLOW);
                mObjectList.add(mBoom2[j]);
            }

            for (int j = 0; j < mBoom3.length; j++) {
                // Skill two's burst pieces are twice the ball size, 33 white, 34 gray and 33
                // black, and setSpeedMinus is given half its current value.
                if (j <= 32)
                    mBoom3[j] = new Boom1(mBallRadius * 2, Color.WHITE);

                else if (j >= 33 && j <= 66)
                    mBoom3[j] = new Boom1(mBallRadius * 2, Color.GRAY);

                else if (j >= 67 && j <= 99)
                    mBoom3[j] = new Boom1(mBallRadius * 2, Color.BLACK);

                mBoom3[j].setSpeedMinus(mBoom3[j].getSpeedMinus() / 2);

                mObjectList.add(mBoom3[j]);
            }

            for (int j = 0; j < mItemDraw.length; j++) {
                mItemDraw[j] = new ItemDraw(imgSet, mBallRadius, screenHeight);
                mObjectList.add(mItemDraw[j]);
            }

            for (int j = 0; j < mArrow.length; j++) {
                mArrow[j] = new Arrow(imgSet, mBallRadius);
                mObjectList.add(mArrow[j]);
            }

            if (mSkillState) {
                if (mSkill1_Equip) {
                    // Spread the skill objects outwards from the centre, alternating right and left
                    float skillGap = screenWidth / 15;
                    float cnt_Right = screenWidth / 2;
                    float cnt_Left = screenWidth / 2;

                    // Skill one's objects start at the bottom edge: index 0 at the centre, then
                    // odd indexes step left and even ones right by a fifteenth of the width. On a
                    // 1080-pixel screen the gap is 72, giving seven on each side, out to 36 and
                    // 1044.
                    for (int j = 0; j < mSkill1.length; j++) {
                        if (j == 0) {
                            mSkill1[j] = new Skill1(imgSet.getSkill1_Image(), screenWidth / 2, screenHeight, mBallRadius);
                            mObjectList.add(mSkill1[j]);
                        }

                        else {
                            if (j % 2 == 0) {
                                cnt_Right += skillGap;

                                mSkill1[j] = new Skill1(imgSet.getSkill1_Image(), cnt_Right, screenHeight, mBallRadius);

                            } else {
                                cnt_Left -= skillGap;

                                mSkill1[j] = new Skill1(imgSet.getSkill1_Image(), cnt_Left, screenHeight, mBallRadius);
                            }

                            mObjectList.add(mSkill1[j]);
                        }
                    }
                }

                else if (mSkill3_Equip) {
                    // Skill three's four objects sit three radii left or right of, and above or
                    // below, the ball's starting point, numbered 1 to 4.
                    mSkill3[0] = new Skill3(imgSet.getSkill3_Image(), (screenWidth / 2) - (mBallRadius * 3), (screenHeight / 1.5f) - (mBallRadius * 3), mBallRadius, 1);
                    mSkill3[1] = new Skill3(imgSet.getSkill3_Image(), (screenWidth / 2) - (mBallRadius * 3), (screenHeight / 1.5f) + (mBallRadius * 3), mBallRadius, 2);
                    mSkill3[2] = new Skill3(imgSet.getSkill3_Image(), (screenWidth / 2) + (mBallRadius * 3), (screenHeight / 1.5f) - (mBallRadius * 3), mBallRadius, 3);
                    mSkill3[3] = new Skill3(imgSet.getSkill3_Image(), (screenWidth / 2) + (mBallRadius * 3), (screenHeight / 1.5f) + (mBallRadius * 3), mBallRadius, 4);

                    for (int j = 0; j < mSkill3.length; j++)
                        mObjectList.add(mSkill3[j]);
                }
            }

            if (mBossClearState) {
                mHP_Bar.setAlpha(1.0f);
                // The HP bar's maximum is the HP at build time.
                mHP_Bar.setMax(mHP);
                mHP_Bar.setProgress(mHP);
                mHP_Bar.getLayoutParams().width = (int) (mBallRadius * 15);
                mHP_Bar.getLayoutParams().height = (int) (mBallRadius * 2);
                mHP_Bar.requestLayout();
            }

            if (mSkillState) {
                mMP_Bar.setAlpha(1.0f);
                mMP_Bar.setProgress(mMP);

                // The MP bar is vertical in the basic layout and horizontal in the layout with the
                // up/down buttons.
                if (mNormalBoss2_ClearSwitch == false) {
                    mMP_Bar.getLayoutParams().width = (int) (mBallRadius * 2);
                    mMP_Bar.getLayoutParams().height = (int) (mBallRadius * 15);
                }

                else {
                    mMP_Bar.getLayoutParams().width = (int) (mBallRadius * 15);
                    mMP_Bar.getLayoutParams().height = (int) (mBallRadius * 2);
                }

                mMP_Bar.requestLayout();

                // MP needed per skill: one needs 30 (20 upgraded), two needs 50 (40 upgraded),
                // three needs 60.
                if (mSkill1_Equip) {
                    if (mSP.getBoolean("Skill 1 Upgrade", false))
                        mMP_Bar.setMax(20);

                    else
                        mMP_Bar.setMax(30);

                } else if (mSkill2_Equip) {
                    if (mSP.getBoolean("Skill 2 Upgrade", false))
                        mMP_Bar.setMax(40);

                    else
                        mMP_Bar.setMax(50);

                } else if (mSkill3_Equip)
                    mMP_Bar.setMax(60);
            }

            // Icons form a column left of centre and counters a column right of it, with rows at
            // 50, 55, 60, 65 and 70 percent of the height.
            mItemImage_Meteor.setY(screenHeight * 0.5f);
            mItemImage_Meteor.setX((screenWidth / 2) - (mBallRadius * 3));

            mItemImage_Magnet.setY(screenHeight * 0.55f);
            mItemImage_Magnet.setX((screenWidth / 2) - (mBallRadius * 3));

            mItemImage_SizeUp.setY(screenHeight * 0.6f);
            mItemImage_SizeUp.setX((screenWidth / 2) - (mBallRadius * 3));

            mItemImage_LengthUp.setY(screenHeight * 0.65f);
            mItemImage_LengthUp.setX((screenWidth / 2) - (mBallRadius * 3));

            mItemImage_ArrowFire.setY(screenHeight * 0.7f);
            mItemImage_ArrowFire.setX((screenWidth / 2) - (mBallRadius * 3));

            mItemText_Meteor.setY(screenHeight * 0.5f);
            mItemText_Meteor.setX((screenWidth / 2) + (mBallRadius * 3));

            mItemText_Magnet.setY(screenHeight * 0.55f);
            mItemText_Magnet.setX((screenWidth / 2) + (mBallRadius * 3));

            mItemText_SizeUp.setY(screenHeight * 0.6f);
            mItemText_SizeUp.setX((screenWidth / 2) + (mBallRadius * 3));

            mItemText_LengthUp.setY(screenHeight * 0.65f);
            mItemText_LengthUp.setX((screenWidth / 2) + (mBallRadius * 3));

            mItemText_ArrowFire.setY(screenHeight * 0.7f);
            mItemText_ArrowFire.setX((screenWidth / 2) + (mBallRadius * 3));

            // Marks the build done, so the loop does not build again.
            mReadyObjectCheck = true;
        }

        /**
         * Moves the pad from touch and is ignored during skill two. Under length-up the pad
         * follows the finger on both axes at triple width; otherwise it follows the finger
         * horizontally on its resting row. With the up/down layout, a finger on a button sets
         * mPadY_Location while another finger drives the pad.
         */
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (mSkill2_Switch == false) {
                if (mItemState.getItemState_LengthUp()) {
                    mPad.setLeftRight(event.getX() - (mPadHalfWidth * 3), event.getX() + (mPadHalfWidth * 3), 12);
                    mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                }

                else {
                    if (mNormalBoss2_ClearSwitch == false) {
                        if (mItemState.getItemState_LengthUp()) {
                            mPad.setLeftRight(event.getX() - (mPadHalfWidth * 3), event.getX() + (mPadHalfWidth * 3), 12);
                            mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                        }

                        else {
                            mPad.setLeftRight(event.getX() - mPadHalfWidth, event.getX() + mPadHalfWidth, 4);
                            mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                        }
                    }

                    else {
                        // Only the first two pointers are examined.
                        int pointerCount = event.getPointerCount();

                        if (pointerCount > 2)
                            pointerCount = 2;

                        int pointerAction = event.getAction() & MotionEvent.ACTION_MASK;

                        switch (pointerAction) {
                            // A first finger on a button starts vertical movement; anywhere else
                            // it moves the pad and stops vertical movement.
                            case MotionEvent.ACTION_DOWN:
                                if (event.getX() >= mMoveUpButton.getLeft() && event.getX() <= mMoveUpButton.getRight() && event.getY() >= mMoveUpButton.getTop() && event.getY() <= mMoveUpButton.getBottom())
                                    mPadY_Location = 1;

                                else if (event.getX() >= mMoveDownButton.getLeft() && event.getX() <= mMoveDownButton.getRight() && event.getY() >= mMoveDownButton.getTop() && event.getY() <= mMoveDownButton.getBottom())
                                    mPadY_Location = 2;

                                else {
                                    if (mItemState.getItemState_LengthUp()) {
                                        mPad.setLeftRight(event.getX() - (mPadHalfWidth * 3), event.getX() + (mPadHalfWidth * 3), 12);
                                        mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                                    }

                                    else {
                                        mPad.setLeftRight(event.getX() - mPadHalfWidth, event.getX() + mPadHalfWidth, 4);
                                        mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                    }

                                    mPadY_Location = 0;
                                }
                                break;

                            // When a second finger lands every examined pointer is rechecked, and
                            // the one on a button is remembered by id. Vertical movement is only
                            // cleared here with a single pointer, so moving the pad with one
                            // finger leaves the other finger's button working.
                            case MotionEvent.ACTION_POINTER_DOWN:
                                for (int i = 0; i < pointerCount; i++) {
                                    if (event.getX(i) >= mMoveUpButton.getLeft() && event.getX(i) <= mMoveUpButton.getRight() && event.getY(i) >= mMoveUpButton.getTop() && event.getY(i) <= mMoveUpButton.getBottom()) {
                                        mPadY_Location = 1;
                                        mPointerId = event.getPointerId(i);

                                    } else if (event.getX(i) >= mMoveDownButton.getLeft() && event.getX(i) <= mMoveDownButton.getRight() && event.getY(i) >= mMoveDownButton.getTop() && event.getY(i) <= mMoveDownButton.getBottom()) {
                                        mPadY_Location = 2;
                                        mPointerId = event.getPointerId(i);

                                    } else {
                                        if (mItemState.getItemState_LengthUp()) {
                                            mPad.setLeftRight(event.getX(i) - (mPadHalfWidth * 3), event.getX(i) + (mPadHalfWidth * 3), 12);
                                            mPad.setTopBottom(event.getY(i) - mPadHalfHeight, event.getY(i) + mPadHalfHeight);

                                        } else {
                                            mPad.setLeftRight(event.getX(i) - mPadHalfWidth, event.getX(i) + mPadHalfWidth, 4);
                                            mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                        }

                                        if (pointerCount == 1)
                                            mPadY_Location = 0;
                                    }
                                }
                                break;

                            case MotionEvent.ACTION_UP:
                                mPadY_Location = 0;
                                break;

                            case MotionEvent.ACTION_POINTER_UP:
                                // The masked bits give the index of the lifted pointer: for action
                                // 0x0106 the masked action is 6, pointer up, and the index is 1.
                                // Movement stops only if that pointer is the one on the button.
                                int id = (event.getAction() & MotionEvent.ACTION_POINTER_ID_MASK) >> MotionEvent.ACTION_POINTER_ID_SHIFT;

                                if (mPointerId == event.getPointerId(id))
                                    mPadY_Location = 0;

                                break;

                            case MotionEvent.ACTION_MOVE:
                                for (int i = 0; i < pointerCount; i++) {
                                    if (event.getX(i) >= mMoveUpButton.getLeft() && event.getX(i) <= mMoveUpButton.getRight() && event.getY(i) >= mMoveUpButton.getTop() && event.getY(i) <= mMoveUpButton.getBottom()) {
                                        mPadY_Location = 1;
                                        mPointerId = event.getPointerId(i);

                                    } else if (event.getX(i) >= mMoveDownButton.getLeft() && event.getX(i) <= mMoveDownButton.getRight() && event.getY(i) >= mMoveDownButton.getTop() && event.getY(i) <= mMoveDownButton.getBottom()) {
                                        mPadY_Location = 2;
                                        mPointerId = event.getPointerId(i);

                                    } else {
                                        if (mItemState.getItemState_LengthUp()) {
                                            mPad.setLeftRight(event.getX(i) - (mPadHalfWidth * 3), event.getX(i) + (mPadHalfWidth * 3), 12);
                                            mPad.setTopBottom(event.getY(i) - mPadHalfHeight, event.getY(i) + mPadHalfHeight);

                                        } else {
                                            mPad.setLeftRight(event.getX(i) - mPadHalfWidth, event.getX(i) + mPadHalfWidth, 4);
                                            mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                        }

                                        if (pointerCount == 1)
                                            mPadY_Location = 0;
                                    }
                                }
                                break;
                        }
                    }
                }
            }

            // Consuming the event keeps the rest of the gesture coming to this view.
            return true;
        }

        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            // The surface size becomes the play area. Objects are built for it once, and again
            // only when the size differs.
            boolean sizeChanged = width != mScreenWidth || height != mScreenHeight;
            mScreenWidth = width;
            mScreenHeight = height;

            if (!mReadyObjectCheck || sizeChanged) {
                // Holds the activity's monitor so the build never overlaps a loop frame.
                synchronized (EasyStage1_1_TextureView.this) {
                    readyObject(mScreenWidth, mScreenHeight);
                }
            }
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            mScreenWidth = width;
            mScreenHeight = height;

            // A size change rebuilds everything for the new size.
            synchronized (EasyStage1_1_TextureView.this) {
                readyObject(mScreenWidth, mScreenHeight);
            }
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            // The empty synchronized block waits until any frame in progress has released the
            // monitor; returning true lets the view release the SurfaceTexture.
            synchronized (EasyStage1_1_TextureView.this) {}
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {}
    }

    /**
     * Requests a rewarded video; called at start, after each closed video and after a failed show
     * attempt.
     */
    public void loadRewardedVideoAd() {
        mRewardedVideoAd.loadAd("ca-app-pub-0000000000000000/1111111111", new AdRequest.Builder().build());
    }

    @Override
    public void onRewardedVideoAdLoaded() {}

    @Override
    public void onRewardedVideoAdOpened() {}

    @Override
    public void onRewardedVideoStarted() {}

    /**
     * A new video is loaded after each one closes, so a later game over can offer it again.
     */
    @Override
    public void onRewardedVideoAdClosed() {
        loadRewardedVideoAd();
    }

    /**
     * The reward closes the game-over dialog and shows a confirmation whose OK performs the
     * revive.
     */
    @Override
    public void onRewarded(RewardItem rewardItem) {
        mAlertDialog.cancel();
        adReviveDialog();
    }

    /**
     * The confirmation's OK clears the dialog and game-over flags, turns a falling ball upward,
     * restores life and HP from preferences and restarts the loop if it is stopped.
     */
    public void adReviveDialog() {
        AlertDialog.Builder adReviveDialogBuilder = new AlertDialog.Builder(this);
        adReviveDialogBuilder.setTitle(R.string.AdReviveMessage);
        adReviveDialogBuilder.setCancelable(false).setNegativeButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mDialogState = false;
                mDeathOrGameOverSwitch = false;

                if (mBall.getSpeedY() > 0)
                    mBall.setSpeedY(-mBall.getSpeedY());

                mLife = mSP.getInt("Life", 1);
                mLifeShowText.setText(getString(R.string.LifeShow, mLife));

                mHP = mSP.getInt("HP", 3);

                if (mIsRunnable == false)
                    mGameView.gameStart();

                dialog.cancel();
            }
        });

        AlertDialog alertDialog = adReviveDialogBuilder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    @Override
    public void onRewardedVideoCompleted() {}

    @Override
    public void onRewardedVideoAdLeftApplication() {}

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {}
}
