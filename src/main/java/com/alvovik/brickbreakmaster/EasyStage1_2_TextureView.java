/*
 * Runs one stage of a brick-breaking game inside an activity. The activity reads saved progress
 * and settings from SharedPreferences, prepares the heads-up views and ads, then places a
 * TextureView-based GameView under that overlay and starts it. GameView.gameStart launches a frame
 * thread that holds the activity's monitor for each frame while it moves, collides and draws the
 * ball, pad, falling items, arrows, particles and skills against a grid of 30 blocks. Three Timers
 * run beside it: one ticks MP and item countdowns each second, one recreates the sound pool every
 * 10 s, and one fires arrows. gameStop, onPause and the pause and game-over dialogs halt these
 * loops by clearing mIsRunnable and cancelling the timers, and the resume paths call gameStart
 * again. Clearing every block saves the clear flag and coins and fades in navigation buttons;
 * every navigation handler ends in activityEnd, which saves coins and ends the process.
 */
package com.alvovik.brickbreakmaster;

import android.annotation.SuppressLint;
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
import android.os.Process;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.View.OnTouchListener;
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
 * Activity for the stage; it also owns the GameView inner class, which reads and writes nearly
 * every field below from the frame thread, the timer threads and the UI thread.
 */
public class EasyStage1_2_TextureView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    /**
     * Target frame period in milliseconds. The frame loop sleeps whatever is left of it after each
     * frame, so a frame that takes 5 ms is followed by an 11 ms sleep, giving roughly 60 frames a
     * second.
     */
    private int mSleepTime = 16;

    private Context mContext;

    private GameView mGameView;
    /**
     * Volatile because the frame thread, the timer threads and the UI thread all read or write it;
     * once it is false, the frame loop exits on its next pass.
     */
    private volatile boolean mIsRunnable;
    /**
     * mDeathOrGameOverSwitch is set during the ball-fall pause and on game over. mDialogState is
     * true while a dialog owns the game. mHomeSwitch is set by onPause and consumed by a running
     * frame loop. mBackPressed marks a pause from the back key. mNormalBoss2_ClearSwitch picks the
     * second layout and enables vertical pad moves. mGameStopSwitch is set by gameStop and cleared
     * by gameStart.
     */
    private boolean mDeathOrGameOverSwitch, mDialogState, mHomeSwitch, mBackPressed, mNormalBoss2_ClearSwitch, mGameStopSwitch;

    private SharedPreferences mSP;
    private SharedPreferences.Editor mEditor;
    private MediaPlayer mBGM, mStartBGM;
    private boolean mMusic, mSoundEffect;
    private Sound mSound;
    /**
     * mMP_Plus is the MP gained per timer second (1, or 2 with the double_mp purchase).
     * mItemPercent is the exclusive bound of each item drop roll. mArrowFireSpeed is the arrow
     * timer period in milliseconds.
     */
    private int mCoin, mLife, mHP, mMP, mMP_Plus, mItemPercent, mArrowFireSpeed;
    /**
     * Coin cost of the coin revive option in the game-over dialog.
     */
    private final int mCoinRevivalPrice = 100;
    /**
     * The free revive purchase allows two free revives per stage run. After that, the game-over
     * dialog offers the ad and coin options instead.
     */
    private boolean mFreeRevivalSwitch;
    private int mFreeRevivalCount;

    private RelativeLayout mScreen;
    private ImageView mLifeImage, mMoveUpButton, mMoveDownButton;
    private TextView mLifeShowText, mItemImage_Meteor, mItemImage_SizeUp, mItemImage_Magnet,
            mItemImage_LengthUp, mItemImage_ArrowFire,
            mItemText_Meteor, mItemText_SizeUp, mItemText_Magnet,
            mItemText_LengthUp, mItemText_ArrowFire;
    /**
     * Counts intro animation steps from 0; stageNumberShow leaves it at 19 when the intro is done.
     */
    private int mStageNumberShowCount;
    /**
     * True while the "EASY STAGE 1-2" intro is being drawn. The frame loop skips all gameplay
     * until stageNumberShow clears it.
     */
    private boolean mStageNumberShowSwitch = true;

    private ProgressBar mHP_Bar, mMP_Bar;
    private Button mSkillUseButton, mPreviousStageButton, mHomeButton, mNextStageButton;
    /**
     * Alpha of the three post-clear buttons. It rises by 0.01 per frame after the clear, from 0
     * toward 1.
     */
    private float mButtonAlphaSet;

    /**
     * Particle pools reused through their collision-check flag. Each ball or arrow hit takes up to
     * 15 of the 150 mBoom1 particles; mBoom3 holds the 100 larger particles of the skill 2 impact.
     */
    private Boom1[] mBoom1 = new Boom1[150], mBoom3 = new Boom1[100];
    private Boom2[] mBoom2 = new Boom2[50];
    private Skill1[] mSkill1 = new Skill1[15];
    private Skill3[] mSkill3 = new Skill3[4];
    /**
     * Pool of 50 falling-item slots. A slot is free while its draw check is false, and a drop is
     * discarded when every slot is busy.
     */
    private ItemDraw[] mItemDraw = new ItemDraw[50];
    /**
     * Holds which item effects are currently applied, so itemState_ShowAndApply acts only when an
     * effect turns on or off.
     */
    private ItemState mItemState = new ItemState();
    /**
     * Pool of 15 arrows; the arrow timer launches one idle arrow per tick.
     */
    private Arrow[] mArrow = new Arrow[15];

    private Random mRan = new Random();

    private Paint mPaint;
    private Canvas mCanvas;
    /**
     * Draw order and block lookup both depend on this list. Indices 0 to 29 are the blocks in grid
     * order, which getBlock relies on when it indexes by block number. After them come the pad,
     * the ball, the particle pools, the items, the arrows and any skill objects, and later entries
     * draw on top.
     */
    private ArrayList<DrawObject> mObjectList;
    private ArrayList<Block> mBlockList;
    /**
     * False until readyObject has built every object. The surface callbacks and the frame loop
     * both check it.
     */
    private boolean mReadyObjectCheck = false;

    private Ball mBall;

    private Pad mPad;
    /**
     * Pad edges copied from the pad once per frame by setPadLTRB, plus the half sizes used to
     * rebuild the pad around a touch point.
     */
    private float mPadHalfWidth, mPadHalfHeight, mPadTop, mPadLeft, mPadRight, mPadBottom;
    /**
     * Basic pad row and the vertical range it may move in the second layout. The backups keep the
     * row readyObject computed, so the end of the LengthUp item can restore it.
     */
    private float mPadBasicTop, mPadBasicBottom, mPadBasicTopLimit, mPadBasicBottomLimit;
    private float mPadBasicTopBackup, mPadBasicBottomBackup;
    /**
     * mPadY_Location is 0 for no vertical move, 1 while the up button is held and 2 while the down
     * button is held. mPointerId is the pointer holding that button.
     */
    private int mPadY_Location, mPointerId;

    private Block mBlock;
    /**
     * Size of one grid cell: a third of the screen width by a twentieth of its height.
     */
    private float mBlockWidth, mBlockHeight;
    /**
     * Number of blocks revealed so far in the build-in at the start. Music and MP regeneration
     * wait until it reaches BLOCK_COUNT.
     */
    private int mBlockCount;
    /**
     * Block count of the stage. It is also the end value of the build-in counter and the upper
     * bound of valid block numbers in getBlock.
     */
    private static final int BLOCK_COUNT = 30;

    /**
     * Ball radius, the base unit for most sizes and speeds, and the ball edges copied once per
     * frame by setBallLTRB.
     */
    private float mBallRadius, mBallLeft, mBallTop, mBallRight, mBallBottom;
    private int mScreenWidth, mScreenHeight;

    /**
     * Fills the whole window; used when the inflated overlay is added back on top of GameView.
     */
    private RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

    private InterstitialAd mInterstitialAd;
    /**
     * Allows at most one interstitial attempt per clear.
     */
    private boolean mInterstitialAdSwitch = true;
    private RewardedVideoAd mRewardedVideoAd;

    /**
     * True once Easy Boss 1 has been cleared; the HP bar exists and is updated only then.
     */
    private boolean mBossClearState;
    /**
     * Pixels the pad climbs this frame during skill 2. It grows by one each frame, so the pad
     * accelerates upward.
     */
    private int mSkill2_Speed;
    /**
     * Equip flags are checked in the order skill 1, 2, 3 everywhere, so only the first equipped
     * skill ever acts. mSkillState is true if any is equipped. mSkill2_Switch and mSkill3_Switch
     * are true while those skills are active.
     */
    private boolean mSkill1_Equip, mSkill2_Equip, mSkill3_Equip, mSkillState, mSkill2_Switch, mSkill3_Switch;

    private TimerTask mTask, mSoundResetTask, mArrowFireTask;
    private Timer mTimer, mSoundResetTimer, mArrowFireTimer;
    /**
     * Remaining seconds of each item effect. Each catch adds 10, and the one-second timer counts
     * them down to 0.
     */
    private int mItemTimer_Meteor, mItemTimer_SizeUp, mItemTimer_Magnet,
            mItemTimer_LengthUp, mItemTimer_ArrowFire;

    /**
     * Kept in fields so onRewarded can cancel the game-over dialog after the ad reward arrives.
     */
    private AlertDialog.Builder mAlertDialogBuilder;
    private AlertDialog mAlertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mSP = getSharedPreferences("Data", MODE_PRIVATE);
        mEditor = mSP.edit();
        // Chooses the layout. basic_activity2 is used once Normal Boss 2 is cleared, and only that
        // layout's up and down buttons are looked up further on.
        mNormalBoss2_ClearSwitch = mSP.getBoolean("Normal Boss 2 Clear", false);

        if (!mNormalBoss2_ClearSwitch) {
            setContentView(R.layout.basic_activity1);
        } else {
            setContentView(R.layout.basic_activity2);
        }

        mContext = this;
        // Makes the volume keys control the music stream while this screen is shown.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        mMusic = mSP.getBoolean("Music", true);
        mSoundEffect = mSP.getBoolean("Sound Effect", true);
        mCoin = mSP.getInt("Coin", 0);
        mLife = mSP.getInt("Life", 1);
        mHP = mSP.getInt("HP", 3);
        // Drop roll bound; 70 means each power item drops with a 1 in 70 chance per roll (see
        // setItemPercent).
        mItemPercent = mSP.getInt("Item Percent", 70);
        mArrowFireSpeed = mSP.getInt("Arrow Fire Speed", 1500);

        // The double_mp purchase doubles MP regeneration per second.
        if (mSP.getBoolean("double_mp", false)) {
            mMP_Plus = 2;
        } else {
            mMP_Plus = 1;
        }

        // The free_revive purchase grants two free revives for this run.
        if (mSP.getBoolean("free_revive", false)) {
            mFreeRevivalSwitch = true;
            mFreeRevivalCount = 2;
        } else {
            mFreeRevivalSwitch = false;
            mFreeRevivalCount = 0;
        }

        mScreen = (RelativeLayout) findViewById(R.id.basicStageScreen);

        mHP_Bar = (ProgressBar) findViewById(R.id.padHP_Basic);
        mBossClearState = mSP.getBoolean("Easy Boss 1 Clear", false);
        // Without the Easy Boss 1 clear, the HP bar is removed and nulled. Every later use is
        // guarded by mBossClearState.
        if (!mBossClearState) {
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
        // mSkillState is true when any skill is equipped.
        if (!mSkill1_Equip && !mSkill2_Equip && !mSkill3_Equip) {
            mSkillState = false;
        } else {
            mSkillState = true;
        }
        mMP_Bar = (ProgressBar) findViewById(R.id.padMP_Basic);
        mSkillUseButton = (Button) findViewById(R.id.bossFromSkillUse);
        // The click handler is installed only when a skill exists, because the button is removed
        // otherwise.
        if (mSkillState) {
            skillUse();
        }
        // The button icon follows the same priority as the click handler: skill 1 first, then
        // skill 2, then skill 3.
        if (mSkill1_Equip) {
            mSkillUseButton.setBackgroundResource(R.drawable.easy_boss1);
        } else if (mSkill2_Equip) {
            mSkillUseButton.setBackgroundResource(R.drawable.easy_boss2);
        } else if (mSkill3_Equip) {
            mSkillUseButton.setBackgroundResource(R.drawable.easy_boss3);
        } else {
            // With no skill equipped, the MP bar is hidden and the button is removed and nulled.
            // Uses of both elsewhere are reached only through mSkillState or a skill flag.
            mMP_Bar.setVisibility(View.GONE);
            mScreen.removeView(mSkillUseButton);
            mSkillUseButton = null;
        }

        if (mNormalBoss2_ClearSwitch) {
            mMoveUpButton = (ImageView) findViewById(R.id.padMoveUpButton_Basic);
            mMoveDownButton = (ImageView) findViewById(R.id.padMoveDownButton_Basic);
        }

        setClearAfterButton();

        // The interstitial is created only without the remove_ad purchase. onAdClosed loads the
        // next one so one is ready for a later clear.
        if (!mSP.getBoolean("remove_ad", false)) {
            mInterstitialAd = new InterstitialAd(EasyStage1_2_TextureView.this);
            mInterstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                }
            });
        }

        // This activity is the rewarded ad listener; onRewarded continues a revive chosen in the
        // game-over dialog.
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();

        mGameView = new GameView(this);

        // setContentView swaps the inflated layout for GameView. addContentView then puts mScreen
        // back full-window above it, so the life text, item icons, bars and buttons draw over the
        // game surface.
        setContentView(mGameView);
        addContentView(mScreen, mParams);

        // Starting before the surface exists is allowed. The frame thread waits 1 s, builds the
        // objects itself if readyObject has not run, and skips frames while lockCanvas returns
        // null.
        mGameView.gameStart();
    } //end onCreate

    /**
     * Installs the skill button handler. Each press acts only when MP has reached the bar maximum
     * and skill 3 is not already running.
     */
    public void skillUse() {
        mSkillUseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (mMP >= mMP_Bar.getMax() && !mSkill3_Switch) {
                    // Skills 1 and 2 spend the whole bar at once. Skill 3 keeps its MP and has it
                    // drained by the one-second timer, 3 per second, until it runs out.
                    if (!mSkill3_Equip) {
                        mMP = 0;
                    }
                    // Dimmed to show the skill is unavailable. The one-second timer sets it back
                    // to full alpha when MP is full again, or when skill 3 ends.
                    mSkillUseButton.setAlpha(0.5f);
                    if (mSkill1_Equip) {
                        if (mSound != null) {
                            mSound.alphaSound(mSoundEffect);
                        }
                        // Skill 1 launches all 15 projectiles built along the bottom edge in
                        // readyObject.
                        for (Skill1 skill1 : mSkill1) {
                            skill1.setSwitch(true);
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
                        // Each skill 3 orb is switched on and placed at its index-based start
                        // position.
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
     * Wires the three buttons that readyObject leaves hidden and the frame loop reveals after a
     * clear. Each handler plays the click sound and blocks the UI thread for 300 ms so the sound
     * can play before the pool is released. It then stops and releases music, opens its target
     * without a transition, and ends through activityEnd.
     */
    public void setClearAfterButton() {
        mPreviousStageButton = (Button) findViewById(R.id.previousStageButton);
        mPreviousStageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
                Intent intent = new Intent(EasyStage1_2_TextureView.this, EasyStage1_1_TextureView.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                activityEnd();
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
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                soundRelease();
                musicStop();
                Intent intent = new Intent(EasyStage1_2_TextureView.this, MainActivity.class);
                intent.putExtra("Intro", false);
                // NEW_TASK with CLEAR_TASK empties the task, so the main screen starts as the only
                // activity.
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
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                soundRelease();
                musicStop();
                Intent intent = new Intent(EasyStage1_2_TextureView.this, EasyStage1_3_TextureView.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                activityEnd();
            }
        });
    }

    /**
     * Starts skill 2 by freezing the ball and every item slot while keeping their speeds, and by
     * remembering the pad's vertical position. skillRunner then drives the pad upward each frame
     * until skill2_End restores play.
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
        // The pad's own backup is what skillRunner reads to put the pad back once the impact
        // particles finish.
        mPad.setTopBackup(mPadTop);
        mPad.setBottomBackup(mPadBottom);
        mSkill2_Switch = true;
        mPad.setSkill2_Switch(true);
    }

    /**
     * Restores the ball's saved speed. Items are not given back their saved speeds; they are all
     * set to fall straight down at a third of the ball radius per frame, the same speed used when
     * the magnet ends.
     */
    public void skill2_End() {
        mBall.setSpeedX(mBall.getSpeedX_Backup());
        mBall.setSpeedY(mBall.getSpeedY_Backup());
        for (ItemDraw item : mItemDraw) {
            item.setSpeedXY(0, mBallRadius / 3f);
        }
        mPad.setSkill2_Switch(false);
    }

    /**
     * Commits the coin count synchronously and then ends the process. Nothing held in memory for
     * this stage survives this call, so anything to persist must be written before it.
     */
    public void activityEnd() {
        mEditor.putInt("Coin", mCoin).commit();
        System.gc();
        System.runFinalization();
        finish();
        System.exit(0);
        finishAffinity();
        ActivityCompat.finishAffinity(EasyStage1_2_TextureView.this);
        Process.killProcess(Process.myPid());
    }

    @Override
    protected void onResume() {
        mRewardedVideoAd.resume(this);
        super.onResume();

        // Restarts only when no frame loop is running and no dialog owns the game. Also required
        // is no pending death or game over, or a stop made by gameStop, as onPause makes. So
        // returning from the background during the game-over dialog does not restart play.
        if (mGameView != null && !mIsRunnable && (!mDeathOrGameOverSwitch || mGameStopSwitch)
                && !mDialogState) {
            mGameView.gameStart();
        }
        // musicStart itself waits for the block build-in, so resuming during the intro does not
        // start the stage music early.
        musicStart();
    }

    @Override
    protected void onPause() {
        mRewardedVideoAd.pause(this);
        super.onPause();
        // Marks the pause. A frame loop that is still running consumes it, and the ball-fall pause
        // in checkWallCollision will not set mIsRunnable back to true while it is set.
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

    @Override
    public void onBackPressed() {
        // Both flags are set before stopping. The dialog's resume path needs mBackPressed to
        // restart even if a death was in progress.
        mDialogState = true;
        mBackPressed = true;
        if (mGameView != null) {
            mGameView.gameStop();
        }

        // The dialog is built on the UI thread and offers music and sound toggles, which are saved
        // at once, plus resume, restart or return to the main screen.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LinearLayout linear = new LinearLayout(mContext);
                linear.setOrientation(LinearLayout.VERTICAL);
                linear.setGravity(Gravity.CENTER);

                LinearLayout linear_2 = new LinearLayout(mContext);
                linear_2.setOrientation(LinearLayout.HORIZONTAL);
                linear_2.setGravity(Gravity.CENTER);

                CheckBox music = new CheckBox(mContext);
                music.setChecked(mMusic);
                music.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        // Toggling music applies at once through musicStart or musicPause and is
                        // committed to preferences.
                        mMusic = b;
                        if (mMusic) {
                            musicStart();
                        } else {
                            musicPause();
                        }
                        mEditor.putBoolean("Music", b).commit();
                    }
                });
                music.setText(getString(R.string.Music));
                music.setTextSize(20);
                music.setGravity(Gravity.CENTER);

                CheckBox soundEffect = new CheckBox(mContext);
                soundEffect.setChecked(mSP.getBoolean("Sound Effect", true));
                soundEffect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        mSoundEffect = b;
                        mEditor.putBoolean("Sound Effect", b).commit();
                    }
                });
                soundEffect.setText(getString(R.string.SoundEffect));
                soundEffect.setTextSize(20);
                soundEffect.setGravity(Gravity.CENTER);

                linear_2.addView(music);
                linear_2.addView(soundEffect);

                RadioGroup radioGroup = new RadioGroup(mContext);
                final RadioButton gameResume = new RadioButton(mContext);
                final RadioButton restart = new RadioButton(mContext);
                final RadioButton goToMain = new RadioButton(mContext);

                radioGroup.addView(gameResume);
                radioGroup.addView(restart);
                radioGroup.addView(goToMain);
                radioGroup.setGravity(Gravity.CENTER);

                gameResume.setChecked(true);

                gameResume.setText(getString(R.string.GameResume));
                gameResume.setTextSize(20);
                restart.setText(getString(R.string.Restart));
                restart.setTextSize(20);
                goToMain.setText(getString(R.string.GoToMain));
                goToMain.setTextSize(20);

                linear.addView(linear_2);
                linear.addView(radioGroup);

                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setView(linear);
                builder.setTitle(getString(R.string.GamePauseTitle));
                builder.setMessage(getString(R.string.GamePauseMessage));
                // The dialog is cancelable by the back key. The cancel listener below resumes play
                // the same way as choosing resume.
                builder.setCancelable(true)
                        .setPositiveButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                if (gameResume.isChecked()) {
                                    mDialogState = false;
                                    // Restarts only if the frame loop is stopped, and either no
                                    // death or game over is pending or this pause came from the
                                    // back key.
                                    if (mGameView != null && !mIsRunnable &&
                                            (!mDeathOrGameOverSwitch || mBackPressed)) {
                                        mBackPressed = false;
                                        mGameView.gameStart();
                                    }
                                } else if (restart.isChecked()) {
                                    soundRelease();
                                    musicStop();
                                    // Restart relaunches this same stage as a new activity, so all
                                    // stage state starts over from preferences.
                                    Intent intent = new Intent(EasyStage1_2_TextureView.this, EasyStage1_2_TextureView.class);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                } else if (goToMain.isChecked()) {
                                    soundRelease();
                                    musicStop();
                                    Intent intent = new Intent(EasyStage1_2_TextureView.this, MainActivity.class);
                                    intent.putExtra("Intro", false);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                }
                            }
                        });
                builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        mDialogState = false;
                        if (mGameView != null && !mIsRunnable &&
                                (!mDeathOrGameOverSwitch || mBackPressed)) {
                            mBackPressed = false;
                            mGameView.gameStart();
                        }
                    }
                });
                AlertDialog backPressedDialog = builder.create();
                backPressedDialog.setCanceledOnTouchOutside(false);
                backPressedDialog.show();
            }
        });
    }

    /**
     * Starts the looping stage music only after the block build-in has reached BLOCK_COUNT, when
     * music is enabled and the player is not already playing.
     */
    public void musicStart() {
        if (mBGM != null && mBlockCount == BLOCK_COUNT && mMusic && !mBGM.isPlaying()) {
            mBGM.start();
        }
    }

    public void musicPause() {
        if (mBGM != null && mBGM.isPlaying()) {
            mBGM.pause();
        }
    }

    /**
     * Stops and releases both players and nulls them. It is called only just before leaving the
     * stage, because musicStart and musicPause expect mBGM to exist while the game runs.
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
     * Releases the sound pool and nulls it. The frame loop and timers check mSound for null before
     * each use.
     */
    public void soundRelease() {
        mSound.release();
        mSound = null;
    }

    /**
     * Runs every 10 s from mSoundResetTimer and replaces the sound pool with a fresh one. It holds
     * the activity's monitor, the same one the frame loop holds for each frame, so the swap
     * happens between frames rather than during one.
     */
    public synchronized void soundReset() {
        mSound.release();
        mSound = null;
        mSound = new Sound(EasyStage1_2_TextureView.this);
    }

    public void loadRewardedVideoAd() {
        mRewardedVideoAd.loadAd("YOUR_REWARDED_AD_UNIT_ID", new AdRequest.Builder().build());
    }

    @Override
    public void onRewardedVideoAdClosed() {
        loadRewardedVideoAd();
    }

    /**
     * Reached once the user has earned the reward. It closes the game-over dialog and asks for
     * confirmation, and the revive itself happens in adReviveDialog.
     */
    @Override
    public void onRewarded(RewardItem rewardItem) {
        mAlertDialog.cancel();
        adReviveDialog();
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {
    }

    @Override
    public void onRewardedVideoAdLoaded() {
    }

    @Override
    public void onRewardedVideoAdOpened() {
    }

    @Override
    public void onRewardedVideoStarted() {
    }

    @Override
    public void onRewardedVideoCompleted() {
    }

    /**
     * Confirms the ad revive and applies it on OK. It turns a downward-moving ball upward, reloads
     * life and HP from preferences, and restarts the frame loop if it is stopped.
     */
    public void adReviveDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(EasyStage1_2_TextureView.this);
        builder.setTitle(R.string.AdReviveMessage);
        builder.setCancelable(false)
                .setNegativeButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mDialogState = false;
                        mDeathOrGameOverSwitch = false;
                        // Flipping only a falling ball keeps it from dropping again right after
                        // the revive.
                        if (mBall.getSpeedY() > 0) {
                            mBall.setSpeedY(-mBall.getSpeedY());
                        }
                        mLife = mSP.getInt("Life", 1);
                        mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                        mHP = mSP.getInt("HP", 3);
                        if (!mIsRunnable) {
                            mGameView.gameStart();
                        }
                        dialog.cancel();
                    }
                });
        AlertDialog adReviveDialog = builder.create();
        adReviveDialog.setCanceledOnTouchOutside(false);
        adReviveDialog.show();
    }

    /**
     * Game surface and touch input. Its methods run on the frame thread, except onTouch, the
     * surface callbacks and the dialog callbacks, which run on the UI thread. All of them share
     * the activity's fields.
     */
    class GameView extends TextureView implements TextureView.SurfaceTextureListener, OnTouchListener, methodZip {

        /**
         * The current frame thread. A loop whose thread is no longer stored here exits, so calling
         * gameStart again leaves at most one loop running.
         */
        volatile Thread mThread;

        public GameView(Context context) {
            super(context);
            setSurfaceTextureListener(this);
            setOnTouchListener(this);

            // Sound and both music players are created here, once per activity, and released only
            // when leaving the stage.
            mSound = new Sound(getContext());
            mStartBGM = MediaPlayer.create(getContext(), R.raw.easy_start_bgm);
            mBGM = MediaPlayer.create(getContext(), R.raw.easy_bgm);
            // Only the stage music loops; the start jingle plays once during the intro.
            mBGM.setLooping(true);
        }

        @SuppressLint("ClickableViewAccessibility")
        public boolean onTouch(View v, MotionEvent event) {

            // During skill 2 touches are ignored, so the rising pad cannot be dragged.
            if (mSkill2_Switch) {
            } else {
                // With LengthUp active, the pad is six half-widths wide, centred on the finger,
                // and follows the finger vertically as well.
                if (mItemState.getItemState_LengthUp()) {
                    mPad.setLeftRight(event.getX() - mPadHalfWidth * 3, event.getX() + mPadHalfWidth * 3, 12);
                    mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                } else if (!mNormalBoss2_ClearSwitch) {
                    if (mItemState.getItemState_LengthUp()) {
                        mPad.setLeftRight(event.getX() - mPadHalfWidth * 3, event.getX() + mPadHalfWidth * 3, 12);
                        mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                    } else {
                        // First layout without LengthUp: the pad follows the finger horizontally
                        // only and stays on the basic row.
                        mPad.setLeftRight(event.getX() - mPadHalfWidth, event.getX() + mPadHalfWidth, 4);
                        mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                    }
                } else {
                    // Second layout: one finger can steer the pad while another holds the up or
                    // down button, so at most two pointers are examined.
                    int pointerCount = event.getPointerCount();
                    if (pointerCount > 2) {
                        pointerCount = 2;
                    }

                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_DOWN:
                            // Button hit tests compare touch coordinates with the button views'
                            // left, top, right and bottom, which works because the overlay fills
                            // the same window area as GameView.
                            if (event.getX() >= mMoveUpButton.getLeft() && event.getX() <= mMoveUpButton.getRight() &&
                                    event.getY() >= mMoveUpButton.getTop() && event.getY() <= mMoveUpButton.getBottom()) {
                                mPadY_Location = 1;
                            } else if (event.getX() >= mMoveDownButton.getLeft() && event.getX() <= mMoveDownButton.getRight() &&
                                    event.getY() >= mMoveDownButton.getTop() && event.getY() <= mMoveDownButton.getBottom()) {
                                mPadY_Location = 2;
                            } else {
                                if (mItemState.getItemState_LengthUp()) {
                                    mPad.setLeftRight(event.getX() - mPadHalfWidth * 3, event.getX() + mPadHalfWidth * 3, 12);
                                    mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                                } else {
                                    mPad.setLeftRight(event.getX() - mPadHalfWidth, event.getX() + mPadHalfWidth, 4);
                                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                }
                                mPadY_Location = 0;
                            }
                            break;
                        case MotionEvent.ACTION_UP:
                            mPadY_Location = 0;
                            break;
                        case MotionEvent.ACTION_POINTER_DOWN:
                        case MotionEvent.ACTION_MOVE:
                            // Each examined pointer either claims the up or down button,
                            // remembering its id, or steers the pad horizontally.
                            for (int i = 0; i < pointerCount; i++) {
                                if (event.getX(i) >= mMoveUpButton.getLeft() && event.getX(i) <= mMoveUpButton.getRight() &&
                                        event.getY(i) >= mMoveUpButton.getTop() && event.getY(i) <= mMoveUpButton.getBottom()) {
                                    mPadY_Location = 1;
                                    mPointerId = event.getPointerId(i);
                                } else if (event.getX(i) >= mMoveDownButton.getLeft() && event.getX(i) <= mMoveDownButton.getRight() &&
                                        event.getY(i) >= mMoveDownButton.getTop() && event.getY(i) <= mMoveDownButton.getBottom()) {
                                    mPadY_Location = 2;
                                    mPointerId = event.getPointerId(i);
                                } else {
                                    if (mItemState.getItemState_LengthUp()) {
                                        mPad.setLeftRight(event.getX(i) - mPadHalfWidth * 3, event.getX(i) + mPadHalfWidth * 3, 12);
                                        mPad.setTopBottom(event.getY(i) - mPadHalfHeight, event.getY(i) + mPadHalfHeight);
                                    } else {
                                        mPad.setLeftRight(event.getX(i) - mPadHalfWidth, event.getX(i) + mPadHalfWidth, 4);
                                        mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                    }
                                    // With one finger that is not on a button, vertical movement
                                    // stops. With two fingers the other one may still be holding a
                                    // button, so the flag is left alone.
                                    if (pointerCount == 1) {
                                        mPadY_Location = 0;
                                    }
                                }
                            }
                            break;
                        case MotionEvent.ACTION_POINTER_UP:
                            // Extracts the index of the lifted pointer from the action bits.
                            // Vertical movement stops only if that pointer was the one holding a
                            // button.
                            int pointId = (event.getAction() & MotionEvent.ACTION_POINTER_ID_MASK) >> MotionEvent.ACTION_POINTER_ID_SHIFT;
                            if (mPointerId == event.getPointerId(pointId)) {
                                mPadY_Location = 0;
                            }
                            break;
                    }
                }
            }
            // Every event is consumed, so the view keeps receiving the whole gesture.
            return true;
        }

        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            // Objects are rebuilt only the first time or when the size differs from the last one.
            // A surface recreated at the same size keeps the stage as it was.
            boolean sizeChanged = width != mScreenWidth || height != mScreenHeight;
            mScreenWidth = width;
            mScreenHeight = height;
            if (!mReadyObjectCheck || sizeChanged) {
                // The monitor keeps the frame loop from reading objects while readyObject is
                // replacing them.
                synchronized (EasyStage1_2_TextureView.this) {
                    readyObject(width, height);
                }
            }
        }

        /**
         * Any size change rebuilds every object, so blocks, ball, pad and bars start over at the
         * new size.
         */
        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            mScreenWidth = width;
            mScreenHeight = height;
            synchronized (EasyStage1_2_TextureView.this) {
                readyObject(width, height);
            }
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            // Taking the monitor waits for any frame in progress to finish before returning true,
            // which lets the system release the surface texture.
            synchronized (EasyStage1_2_TextureView.this) {
                return true;
            }
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        }


        /**
         * First-run tutorial, shown once after the intro while the game is stopped. Pressing OK
         * saves that it has been seen, starts the stage music if enabled, and restarts the frame
         * loop.
         */
        public void firstRun() {
            mDialogState = true;

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    RelativeLayout relative = new RelativeLayout(mContext);
                    relative.setGravity(Gravity.CENTER);

                    ImageView imageView = new ImageView(mContext);
                    imageView.setImageResource(R.drawable.tutorial_easy_stage1_2);
                    relative.addView(imageView);

                    // The tutorial image is two thirds of the screen width with a width-to-height
                    // ratio of 1.416. On a 1080-pixel-wide screen that gives 720 by about 508
                    // pixels.
                    imageView.getLayoutParams().width = (int) (mScreenWidth / 1.5f);
                    imageView.getLayoutParams().height = (int) ((mScreenWidth / 1.5f) / 1.416f);

                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    builder.setView(relative);
                    builder.setTitle(R.string.EasyStage1_2_FirstRunTitle);
                    builder.setMessage(R.string.EasyStage1_2_FirstRunMessage);
                    builder.setCancelable(false)
                            .setNegativeButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    mEditor.putBoolean("Easy Stage 1-2 First Run", false).commit();
                                    if (mMusic) {
                                        mBGM.start();
                                    }
                                    mDialogState = false;
                                    gameStart();
                                    dialog.cancel();
                                }
                            });
                    AlertDialog easyStage1_2_FirstRunDialog = builder.create();
                    easyStage1_2_FirstRunDialog.setCanceledOnTouchOutside(false);
                    easyStage1_2_FirstRunDialog.show();
                }
            });
        }

        public void gameStart() {
            // Cleared so that onResume no longer treats the game as stopped by gameStop.
            mGameStopSwitch = false;

            // The frame thread updates and draws all game state while holding the activity's
            // monitor. It exits on the first pass that finds mIsRunnable false or finds that a
            // newer frame thread has been started.
            mThread = new Thread(new Runnable() {
                public void run() {
                    // Per-thread flag, so the one-time clear actions run once in each frame thread
                    // that sees the blocks gone.
                    boolean stageClearSwitch = true;
                    int remainBlockCount;

                    try {
                        // Each new frame thread waits 1 s before its first frame.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    while (true) {
                        long tick = System.currentTimeMillis();

                        synchronized (EasyStage1_2_TextureView.this) {
                            // A newer gameStart has replaced mThread, so this older loop ends.
                            if (mThread != Thread.currentThread()) {
                                break;
                            }
                            // A running loop consumes the pause mark left by onPause; a stopped
                            // loop exits whether or not the mark is set.
                            if (mIsRunnable && mHomeSwitch) {
                                mHomeSwitch = false;
                            } else if ((!mIsRunnable && mHomeSwitch) || (!mIsRunnable && !mHomeSwitch)) {
                                break;
                            }
                            // Builds the objects here when gameStart ran before the surface
                            // callback did.
                            if (!mReadyObjectCheck) {
                                readyObject(mScreenWidth, mScreenHeight);
                            }
                            mCanvas = lockCanvas();
                            // No canvas is available yet. Leaving the synchronized block this way
                            // also skips the frame sleep, so the loop tries again at once.
                            if (mCanvas == null) {
                                continue;
                            }
                            mCanvas.drawColor(Color.BLACK);
                            // While the intro runs, stageNumberShow draws and posts this canvas
                            // itself and paces the loop with its own sleeps, so the rest of the
                            // frame is skipped.
                            if (mStageNumberShowSwitch) {
                                stageNumberShow();
                            }
                            if (mStageNumberShowSwitch) {
                                continue;
                            }
                            // Block build-in: each frame reveals one more block and draws only the
                            // revealed ones, with a sound on every third. For example, on the 7th
                            // frame mBlockCount goes from 6 to 7 and blocks 0 to 6 are drawn.
                            if (mBlockCount != BLOCK_COUNT && mIsRunnable) {
                                if (mBlockCount % 3 == 0 && mSound != null) {
                                    mSound.layA_BlockOrBossHP_Sound(mSoundEffect);
                                }
                                mBlockCount++;
                                for (int i = 0; i < mBlockCount; i++) {
                                    mObjectList.get(i).draw(mCanvas, mPaint);
                                }
                            }

                            // Edges are copied once per frame, so every collision check in this
                            // frame sees the same positions.
                            setBallLTRB();
                            setPadLTRB();
                            // The ball and items are frozen during skill 2, so their checks are
                            // skipped; arrows still break blocks.
                            if (!mSkill2_Switch) {
                                checkWallCollision();
                                checkPadCollision();
                                checkBlockCollision_Ball();
                                checkItemCollision();
                            }
                            checkBlockCollision_Arrow();
                            if (mSkillState) {
                                skillRunner();
                            }
                            itemState_ShowAndApply();

                            // HP bar exists only after the Easy Boss 1 clear (see onCreate).
                            if (mBossClearState) {
                                mHP_Bar.setProgress(mHP);
                            }
                            if (mSkillState) {
                                mMP_Bar.setProgress(mMP);
                            }
                            // Full scene once the build-in is complete, drawn in list order, so
                            // later entries appear on top.
                            if (mBlockCount == BLOCK_COUNT) {
                                for (DrawObject obj : mObjectList) {
                                    obj.draw(mCanvas, mPaint);
                                }
                            }

                            remainBlockCount = getBlockCount();
                            if (remainBlockCount <= 0) {
                                if (stageClearSwitch) {
                                    // The first clear frame saves the clear flag and coins right
                                    // away, before the player picks a button.
                                    mEditor.putBoolean("Easy Stage 1-2 Clear", true).commit();
                                    mEditor.putInt("Coin", mCoin).commit();
                                    // Life and HP are raised before the game-over check further
                                    // down in this frame.
                                    mLife = 10;
                                    mHP = 300;
                                    // The ball, arrows and skill objects leave the draw list. The
                                    // blocks stay at indices 0 to 29, so getBlock indexing remains
                                    // valid.
                                    mObjectList.remove(mBall);
                                    for (Arrow arrow : mArrow) {
                                        mObjectList.remove(arrow);
                                    }
                                    for (Skill1 skill1 : mSkill1) {
                                        mObjectList.remove(skill1);
                                    }
                                    for (Skill3 skill3 : mSkill3) {
                                        mObjectList.remove(skill3);
                                    }
                                    // Views can only be changed on the UI thread, so showing and
                                    // enabling the buttons is posted there.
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
                                    stageClearSwitch = false;
                                }
                                mPaint.setColor(Color.GREEN);
                                mPaint.setTextSize(mBallRadius * 6f);
                                mCanvas.drawText("C L E A R", mScreenWidth / 2, mScreenHeight * 0.2f, mPaint);
                                // Fades the buttons in by 0.01 alpha per frame, so they reach 0.5
                                // after about 50 frames and full alpha after about 100. The first
                                // time alpha reaches 0.5, there is one 1-in-3 chance to show a
                                // loaded interstitial.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mPreviousStageButton.setAlpha(mButtonAlphaSet);
                                        mHomeButton.setAlpha(mButtonAlphaSet);
                                        mNextStageButton.setAlpha(mButtonAlphaSet);
                                        if (mButtonAlphaSet >= 0.5 && mInterstitialAdSwitch) {
                                            mInterstitialAdSwitch = false;
                                            if (mRan.nextInt(3) == 0) {
                                                if (!mSP.getBoolean("remove_ad", false) &&
                                                        mInterstitialAd.isLoaded()) {
                                                    mInterstitialAd.show();
                                                }
                                            }
                                        }
                                    }
                                });
                                if (mButtonAlphaSet < 1) {
                                    mButtonAlphaSet += 0.01;
                                }
                                // Zeroing the item timers on every clear frame makes
                                // itemState_ShowAndApply switch each active effect off.
                                mItemTimer_Meteor = 0;
                                mItemTimer_SizeUp = 0;
                                mItemTimer_Magnet = 0;
                                mItemTimer_LengthUp = 0;
                                mItemTimer_ArrowFire = 0;
                            }

                            // Game over when either life or HP reaches zero. gameOverDialog stops
                            // the loop and sleeps 1 s before the canvas below is posted.
                            if (mLife <= 0 || mHP <= 0) {
                                gameOverDialog();
                            }

                            unlockCanvasAndPost(mCanvas);
                        }
                        // Sleeps only the time left of the frame period. A 20 ms frame gets no
                        // sleep; a 4 ms frame sleeps 12 ms.
                        long sleep = mSleepTime - System.currentTimeMillis() + tick;
                        if (sleep > 0) {
                            try {
                                Thread.sleep(sleep);
                            } catch (InterruptedException e) {
                            }
                        }
                    } //end while
                }
            });

            // Set before the thread starts, so the loop's first check finds it true.
            mIsRunnable = true;
            mThread.start();

            // Once per second this task ends or drains skill 3, regenerates MP, refreshes the item
            // countdown texts and counts the item timers down.
            mTask = new TimerTask() {
                @Override
                public void run() {
                    // Skill 3 ends when its MP is used up: the button is dimmed, the orbs are
                    // switched off and reset to their start positions.
                    if (mSkill3_Switch && mMP <= 0) {
                        ViewAlpha.setOnUiThread(EasyStage1_2_TextureView.this, 0.5f, mSkillUseButton);
                        mSkill3_Switch = false;
                        for (int i = 0; i < mSkill3.length; i++) {
                            mSkill3[i].setSwitch(false);
                            mSkill3[i].setXY(i);
                        }
                    }
                    if (mSkill3_Switch) {
                        // Skill 3 costs 3 MP per second, so a full bar of 60 lasts about 20 s.
                        mMP -= 3;
                    }
                    // MP regenerates only after the block build-in and while below the maximum;
                    // skill 3 suspends it. With mMP_Plus 2 and a maximum of 30, the bar refills in
                    // 15 s.
                    if (mSkillState && mMP < mMP_Bar.getMax() && mBlockCount == BLOCK_COUNT) {
                        if (!mSkill3_Switch) {
                            mMP += mMP_Plus;
                        }
                        if (mMP >= mMP_Bar.getMax()) {
                            if (!mSkill3_Switch) {
                                ViewAlpha.setOnUiThread(EasyStage1_2_TextureView.this, 1.0f, mSkillUseButton);
                            }
                        }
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
                    // Item countdowns pause during skill 2, matching the frozen ball and items.
                    if (!mSkill2_Switch) {
                        if (mItemTimer_Meteor != 0) {
                            mItemTimer_Meteor--;
                        }
                        if (mItemTimer_SizeUp != 0) {
                            mItemTimer_SizeUp--;
                        }
                        if (mItemTimer_Magnet != 0) {
                            mItemTimer_Magnet--;
                        }
                        if (mItemTimer_LengthUp != 0) {
                            mItemTimer_LengthUp--;
                        }
                        if (mItemTimer_ArrowFire != 0) {
                            mItemTimer_ArrowFire--;
                        }
                    }
                }
            };
            mTimer = new Timer();
            // First run after 1 s, then every 1 s, so each catch of 10 lasts about 10 seconds.
            mTimer.schedule(mTask, 1000, 1000);

            mSoundResetTask = new TimerTask() {
                @Override
                public void run() {
                    soundReset();
                }
            };
            mSoundResetTimer = new Timer();
            mSoundResetTimer.schedule(mSoundResetTask, 10000, 10000);

            mArrowFireTask = new TimerTask() {
                @Override
                public void run() {
                    // Fires only while the arrow item is active. Each tick launches the first idle
                    // arrow from the centre of the pad, three ball radii above its top; when all
                    // 15 are in flight, the tick does nothing.
                    if (!mItemState.getItemState_ArrowFire()) {
                        return;
                    }
                    for (Arrow arrow : mArrow) {
                        if (!arrow.getItemState_ArrowFire()) {
                            arrow.setItemState_ArrowFire(true);
                            arrow.setXY((mPadRight - mPadLeft) / 2 + mPadLeft, mPadTop - (mBallRadius * 3));
                            if (mSound != null) {
                                mSound.arrowFireSound(mSoundEffect);
                            }
                            break;
                        }
                    }
                }
            };
            mArrowFireTimer = new Timer();
            // A cancelled Timer cannot be reused, which is why gameStart builds all three timers
            // again on every call.
            mArrowFireTimer.schedule(mArrowFireTask, 1000, mArrowFireSpeed);

        } //end gameStart

        /**
         * Commits coins and halts everything gameStart started. The frame thread exits on its next
         * check, and every timer is cancelled.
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
         * One step of the intro animation, called from the frame loop with mCanvas locked. It
         * posts that canvas itself and sleeps 100 ms per step. The words grow letter by letter to
         * "EASY" over "STAGE 1-2" at step 8, which holds for an extra 1.2 s, then shrink back, and
         * step 17 draws nothing.
         */
        public void stageNumberShow() {
            // The start jingle begins with the first step.
            if (mStageNumberShowCount == 0) {
                if (mMusic) {
                    mStartBGM.start();
                }
            }
            mPaint.setColor(Color.GREEN);
            mPaint.setTextSize(mBallRadius * 6f);
            try {
                Thread.sleep(100);
                switch (mStageNumberShowCount) {
                    case 0:
                        // Both lines are centred horizontally by the paint's centre alignment and
                        // placed 3.5 ball radii above and below the middle of the screen.
                        mCanvas.drawText("E", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("S", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 1:
                        mCanvas.drawText("EA", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("ST", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 2:
                        mCanvas.drawText("EAS", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STA", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 3:
                        mCanvas.drawText("EASY", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAG", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 4:
                        mCanvas.drawText("EASY", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 5:
                        mCanvas.drawText("EASY", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE ", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 6:
                        mCanvas.drawText("EASY", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 1", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 7:
                        mCanvas.drawText("EASY", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 1-", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 8:
                        mCanvas.drawText("EASY", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 1-2", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 9:
                        mCanvas.drawText("EASY", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 1-", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 10:
                        mCanvas.drawText("EASY", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 1", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 11:
                        mCanvas.drawText("EASY", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE ", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 12:
                        mCanvas.drawText("EASY", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 13:
                        mCanvas.drawText("EASY", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAG", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 14:
                        mCanvas.drawText("EAS", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STA", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 15:
                        mCanvas.drawText("EA", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("ST", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 16:
                        mCanvas.drawText("E", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("S", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 17:
                        mCanvas.drawText("", mScreenWidth / 2, mScreenHeight / 2, mPaint);
                        break;
                }
                unlockCanvasAndPost(mCanvas);
                // Holds the full title 1.2 s longer before it starts shrinking.
                if (mStageNumberShowCount == 8) {
                    Thread.sleep(1200);
                }
                mStageNumberShowCount++;

                // After the last step the count moves past 18, so this block runs only once. The
                // total intro time is about 18 steps of 100 ms plus two 1.2 s holds, roughly 4.2
                // s.
                if (mStageNumberShowCount == 18) {
                    mStageNumberShowCount++;
                    Thread.sleep(1200);
                    mStageNumberShowSwitch = false;
                    // Restores the paint used for gameplay text.
                    mPaint.setColor(Color.WHITE);
                    mPaint.setTextSize(mBallRadius * 2);
                    if (mMusic) {
                        // On the first run the stage music waits for the tutorial's OK button
                        // instead.
                        if (!mSP.getBoolean("Easy Stage 1-2 First Run", true)) {
                            mBGM.start();
                        }
                    }
                    lockCanvas();

                    // The first run stops the game and shows the tutorial, whose OK button calls
                    // gameStart again.
                    if (mSP.getBoolean("Easy Stage 1-2 First Run", true)) {
                        gameStop();
                        if (mSound != null) {
                            mSound.firstRunSound(mSoundEffect);
                        }
                        firstRun();
                    }
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        /**
         * Runs on the frame thread while it holds the activity's monitor. It marks a game over,
         * stops the loop and timers, and waits 1 s. It then builds the revive dialog on the UI
         * thread.
         */
        public void gameOverDialog() {
            mDialogState = true;
            mDeathOrGameOverSwitch = true;
            gameStop();

            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
            }

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LinearLayout linear = new LinearLayout(getContext());
                    linear.setOrientation(LinearLayout.VERTICAL);
                    linear.setGravity(Gravity.CENTER);

                    RadioGroup radioGroup = new RadioGroup(getContext());
                    final RadioButton adRevive = new RadioButton(getContext());
                    final RadioButton coinRevive = new RadioButton(getContext());
                    final RadioButton restart = new RadioButton(getContext());
                    final RadioButton goToMain = new RadioButton(getContext());

                    // While free revives remain, the first option offers a free revive and the
                    // coin option is left out. Otherwise the options are ad revive, coin revive,
                    // restart and main.
                    if (mFreeRevivalSwitch && mFreeRevivalCount > 0) {
                        radioGroup.addView(adRevive);
                        radioGroup.addView(restart);
                        radioGroup.addView(goToMain);
                        radioGroup.setGravity(Gravity.CENTER);

                        adRevive.setChecked(true);

                        adRevive.setText(getString(R.string.FreeRevive, mFreeRevivalCount));
                        adRevive.setTextSize(20);
                        restart.setText(getString(R.string.Restart));
                        restart.setTextSize(20);
                        goToMain.setText(getString(R.string.GoToMain));
                        goToMain.setTextSize(20);

                        linear.addView(radioGroup);
                    } else {
                        radioGroup.addView(adRevive);
                        radioGroup.addView(coinRevive);
                        radioGroup.addView(restart);
                        radioGroup.addView(goToMain);
                        radioGroup.setGravity(Gravity.CENTER);

                        adRevive.setChecked(true);

                        adRevive.setText(getString(R.string.AdRevive));
                        adRevive.setGravity(Gravity.CENTER);
                        adRevive.setTextSize(20);
                        // The coin option text shows both the price and the current balance.
                        coinRevive.setText(getString(R.string.CoinRevive, mCoinRevivalPrice, mCoin));
                        coinRevive.setGravity(Gravity.CENTER);
                        coinRevive.setTextSize(20);
                        restart.setText(getString(R.string.Restart));
                        restart.setTextSize(20);
                        goToMain.setText(getString(R.string.GoToMain));
                        goToMain.setTextSize(20);

                        linear.addView(radioGroup);
                    }

                    mAlertDialogBuilder = new AlertDialog.Builder(getContext());
                    mAlertDialogBuilder.setView(linear);
                    mAlertDialogBuilder.setTitle(getString(R.string.GameOverTitle));
                    mAlertDialogBuilder.setMessage(getString(R.string.GameOverMessage));
                    // A null positive listener here, with the button's click listener replaced
                    // after show, stops the dialog from closing on every press. It stays open so
                    // failure messages can be shown in place.
                    mAlertDialogBuilder.setCancelable(false)
                            .setPositiveButton(getString(R.string.OK), null);

                    mAlertDialog = mAlertDialogBuilder.create();
                    mAlertDialog.setCanceledOnTouchOutside(false);
                    mAlertDialog.show();

                    mAlertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (mFreeRevivalSwitch && mFreeRevivalCount > 0) {
                                if (adRevive.isChecked()) {
                                    // A free revive uses up one of the remaining uses. With the
                                    // count at 2, the third game over shows the paid options.
                                    mFreeRevivalCount--;
                                    mDialogState = false;
                                    mDeathOrGameOverSwitch = false;
                                    // Turns a falling ball upward before play resumes, then
                                    // reloads life and HP from preferences.
                                    if (mBall.getSpeedY() > 0) {
                                        mBall.setSpeedY(-mBall.getSpeedY());
                                    }
                                    mLife = mSP.getInt("Life", 1);
                                    mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                                    mHP = mSP.getInt("HP", 3);
                                    if (!mIsRunnable) {
                                        mGameView.gameStart();
                                    }
                                    mAlertDialog.cancel();
                                } else if (restart.isChecked()) {
                                    soundRelease();
                                    musicStop();
                                    mAlertDialog.cancel();
                                    Intent intent = new Intent(EasyStage1_2_TextureView.this, EasyStage1_2_TextureView.class);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                } else if (goToMain.isChecked()) {
                                    soundRelease();
                                    musicStop();
                                    mAlertDialog.cancel();
                                    Intent intent = new Intent(EasyStage1_2_TextureView.this, MainActivity.class);
                                    intent.putExtra("Intro", false);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                }
                            } else if (adRevive.isChecked()) {
                                // Shows the rewarded ad when loaded, and onRewarded finishes the
                                // revive. Otherwise the option text changes to a failure message
                                // and a new load starts, with the dialog left open.
                                if (mRewardedVideoAd.isLoaded()) {
                                    mRewardedVideoAd.show();
                                } else {
                                    adRevive.setText(getString(R.string.AdReviveFailMessage));

                                    loadRewardedVideoAd();
                                }
                            } else if (coinRevive.isChecked()) {
                                // Charges the revive price when the balance covers it; 250 coins
                                // leave 150. A smaller balance only changes the option text.
                                if (mCoin >= mCoinRevivalPrice) {
                                    mCoin -= mCoinRevivalPrice;
                                    mDialogState = false;
                                    mDeathOrGameOverSwitch = false;
                                    if (mBall.getSpeedY() > 0) {
                                        mBall.setSpeedY(-mBall.getSpeedY());
                                    }
                                    mLife = mSP.getInt("Life", 1);
                                    mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                                    mHP = mSP.getInt("HP", 3);
                                    if (!mIsRunnable) {
                                        mGameView.gameStart();
                                    }
                                    mAlertDialog.cancel();
                                } else {
                                    coinRevive.setText(getString(R.string.CoinReviveFail));
                                }
                            } else if (restart.isChecked()) {
                                soundRelease();
                                musicStop();
                                mAlertDialog.cancel();
                                Intent intent = new Intent(EasyStage1_2_TextureView.this, EasyStage1_2_TextureView.class);
                                startActivity(intent);
                                overridePendingTransition(0, 0);
                                activityEnd();
                            } else if (goToMain.isChecked()) {
                                soundRelease();
                                musicStop();
                                mAlertDialog.cancel();
                                Intent intent = new Intent(EasyStage1_2_TextureView.this, MainActivity.class);
                                intent.putExtra("Intro", false);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                                overridePendingTransition(0, 0);
                                activityEnd();
                            }
                        }
                    });
                }
            });
        }

        /**
         * Copies the ball edges once per frame for the collision checks.
         */
        public void setBallLTRB() {
            mBallLeft = mBall.getLeft();
            mBallTop = mBall.getTop();
            mBallRight = mBall.getRight();
            mBallBottom = mBall.getBottom();
        }

        /**
         * Copies the pad edges and, in the second layout without LengthUp, moves the basic row
         * while a button is held. The move is a third of the ball radius per frame, for example 9
         * px with a radius of 27, and it stops at the top limit or the screen bottom.
         */
        public void setPadLTRB() {
            mPadLeft = mPad.getLeft();
            mPadTop = mPad.getTop();
            mPadRight = mPad.getRight();
            mPadBottom = mPad.getBottom();
            if (mNormalBoss2_ClearSwitch && !mItemState.getItemState_LengthUp()) {
                if (mPadY_Location == 1 && mPadTop > mPadBasicTopLimit) {
                    mPadBasicTop -= (mBallRadius / 3);
                    mPadBasicBottom -= (mBallRadius / 3);
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                } else if (mPadY_Location == 2 && mPadBottom < mPadBasicBottomLimit) {
                    mPadBasicTop += (mBallRadius / 3);
                    mPadBasicBottom += (mBallRadius / 3);
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                }
            }
        }

        public void checkWallCollision() {
            // A side bounce happens only while the ball moves toward that wall. A ball still
            // overlapping the wall on the next frame is not flipped back.
            if ((mBallLeft <= 0 && mBall.getSpeedX() <= 0) || (mBallRight >= mScreenWidth && mBall.getSpeedX() >= 0)) {
                if (mBallLeft <= 0 && mBall.getSpeedX() <= 0) {
                    boom1(mBallLeft, mBall.getY(), 1, false);
                } else if (mBallRight >= mScreenWidth && mBall.getSpeedX() >= 0) {
                    boom1(mBallRight, mBall.getY(), 2, false);
                }
                if (mSound != null) {
                    mSound.padOrWallCollisionSound(mSoundEffect);
                }
                mBall.setSpeedX(-mBall.getSpeedX());
            }

            // The top wall bounces only a rising ball.
            if (mBallTop <= 0 && mBall.getSpeedY() < 0) {
                boom1(mBall.getX(), mBallTop, 3, false);
                if (mSound != null) {
                    mSound.padOrWallCollisionSound(mSoundEffect);
                }
                mBall.setSpeedY(-mBall.getSpeedY());
            }

            // The ball counts as lost only 100 px below the screen's bottom edge; the bottom
            // itself does not bounce.
            if (mBallTop >= mScreenHeight + 100) { // ball fall check
                mLife--;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                    }
                });
                // Gameplay is stopped for the 1 s pause. The frame thread sleeps while holding the
                // monitor, so no frame is drawn in that time.
                mIsRunnable = false;
                mDeathOrGameOverSwitch = true;
                if (mSound != null) {
                    mSound.ballDeathSound(mSoundEffect);
                }

                try {
                    Thread.sleep(1000); // pause before the ball reappears
                } catch (InterruptedException e) {
                }

                // Play resumes after the pause only if no dialog opened and no pause happened
                // meanwhile; otherwise the loop exits and a resume path restarts it.
                if (!mDialogState && !mHomeSwitch) {
                    mIsRunnable = true;
                }
                mDeathOrGameOverSwitch = false;

                // Respawns at the horizontal centre, two thirds of the way down. Reversing both
                // speeds turns the falling ball upward.
                mBall.setX(mScreenWidth / 2);
                mBall.setY(mScreenHeight / 1.5f);

                mBall.setSpeedX(-mBall.getSpeedX());
                mBall.setSpeedY(-mBall.getSpeedY());
            } //end ball fall check
        }

        public void checkPadCollision() {
            // The catch window grows when the pad can move into the ball: 10 frames of vertical
            // travel with LengthUp, 3 while moving vertically, and 1 otherwise.
            int lookAheadTime;
            if (mItemState.getItemState_LengthUp()) {
                lookAheadTime = 10;
            } else if (mPadY_Location != 0) {
                lookAheadTime = 3;
            } else {
                lookAheadTime = 1;
            }

            // A catch means the ball's bottom is at or below the pad top now and was above it
            // within the look-ahead window, with horizontal overlap. For example, with a vertical
            // speed of 8 and a window of 1, the bottom must lie between padTop and padTop + 8.
            if (mBallBottom >= mPadTop && (mBallBottom - mBall.getSpeedY() * lookAheadTime <= mPadTop)
                    && mPadLeft <= mBallRight && mPadRight >= mBallLeft) {
                boom1(mBall.getX(), mBallBottom, 5, false);
                if (mSound != null) {
                    mSound.padOrWallCollisionSound(mSoundEffect);
                }
                mBall.setSpeedY(-mBall.getSpeedY());

                // Each pad bounce speeds up the ascent by a fifteenth of the radius, up to one
                // radius per frame. With a radius of 30, a speed of -10 becomes -12, and anything
                // past -30 is clamped to -30.
                if (mBall.getSpeedY() > -mBallRadius) {
                    mBall.setSpeedY(mBall.getSpeedY() - (mBallRadius - mBallRadius / 3) / 10);
                } else if (mBall.getSpeedY() < -mBallRadius) {
                    mBall.setSpeedY(-mBallRadius);
                }

                // Hitting the pad's outer left part pushes the ball left by a third of the radius,
                // up to 1.5 radii per frame. The right part below does the same to the right.
                if (mPadLeft <= mBallRight) {
                    if (mPad.getLeftSpeedSet() >= mBall.getX()) {
                        if (mBall.getSpeedX() > -mBallRadius * 1.5f) {
                            mBall.setSpeedX(mBall.getSpeedX() - mBallRadius / 3);
                        } else if (mBall.getSpeedX() < -mBallRadius * 1.5f) {
                            mBall.setSpeedX(-mBallRadius * 1.5f);
                        }
                    }
                }

                if (mPadRight >= mBallLeft) {
                    if (mPad.getRightSpeedSet() <= mBall.getX()) {
                        if (mBall.getSpeedX() < mBallRadius * 1.5f) {
                            mBall.setSpeedX(mBall.getSpeedX() + mBallRadius / 3);
                        } else if (mBall.getSpeedX() > mBallRadius * 1.5f) {
                            mBall.setSpeedX(mBallRadius * 1.5f);
                        }
                    }
                }
            }
        }

        /**
         * Samples the midpoints of the ball's four edges in the block grid. Each block found is
         * hit. Normally the ball bounces on that axis with a small burst, but with the meteor item
         * it passes straight through with a large burst.
         */
        public void checkBlockCollision_Ball() {
            Block left = getBlock(mBallLeft, mBall.getY());
            Block top = getBlock(mBall.getX(), mBallTop);
            Block right = getBlock(mBallRight, mBall.getY());
            Block bottom = getBlock(mBall.getX(), mBallBottom);

            if (left != null) {
                if (!mItemState.getItemState_Meteor()) {
                    mBall.setSpeedX(-mBall.getSpeedX());
                }
                left.setCollision();
                if (!mItemState.getItemState_Meteor()) {
                    boom1(mBallLeft, mBall.getY(), 5, true);
                } else {
                    boom2(mBallLeft, mBall.getY());
                }
            }

            if (top != null) {
                if (!mItemState.getItemState_Meteor()) {
                    mBall.setSpeedY(-mBall.getSpeedY());
                }
                top.setCollision();
                if (!mItemState.getItemState_Meteor()) {
                    boom1(mBall.getX(), mBallTop, 5, true);
                } else {
                    boom2(mBall.getX(), mBallTop);
                }
            }

            if (right != null) {
                if (!mItemState.getItemState_Meteor()) {
                    mBall.setSpeedX(-mBall.getSpeedX());
                }
                right.setCollision();
                if (!mItemState.getItemState_Meteor()) {
                    boom1(mBallRight, mBall.getY(), 5, true);
                } else {
                    boom2(mBallRight, mBall.getY());
                }
            }

            if (bottom != null) {
                if (!mItemState.getItemState_Meteor()) {
                    mBall.setSpeedY(-mBall.getSpeedY());
                }
                bottom.setCollision();
                if (!mItemState.getItemState_Meteor()) {
                    boom1(mBall.getX(), mBallBottom, 5, true);
                } else {
                    boom2(mBall.getX(), mBallBottom);
                }
            }
        }

        /**
         * Each flying arrow is checked at its four edge midpoints; any block found is hit and the
         * arrow returns to the idle pool.
         */
        public void checkBlockCollision_Arrow() {
            for (Arrow arrow : mArrow) {
                if (arrow.getItemState_ArrowFire()) {
                    Block left = getBlock(arrow.getLeft(), arrow.getY());
                    Block top = getBlock(arrow.getX(), arrow.getTop());
                    Block right = getBlock(arrow.getRight(), arrow.getY());
                    Block bottom = getBlock(arrow.getX(), arrow.getBottom());

                    if (left != null) {
                        arrow.setItemState_ArrowFire(false);
                        left.setCollision();
                        boom1(arrow.getLeft(), arrow.getY(), 5, true);
                    }
                    if (top != null) {
                        arrow.setItemState_ArrowFire(false);
                        top.setCollision();
                        boom1(arrow.getX(), arrow.getTop(), 5, true);
                    }
                    if (right != null) {
                        arrow.setItemState_ArrowFire(false);
                        right.setCollision();
                        boom1(arrow.getRight(), arrow.getY(), 5, true);
                    }
                    if (bottom != null) {
                        arrow.setItemState_ArrowFire(false);
                        bottom.setCollision();
                        boom1(arrow.getX(), arrow.getBottom(), 5, true);
                    }
                }
            }
        }

        /**
         * Skill 1 projectiles work like arrows: a projectile is spent on its first block hit.
         */
        public void checkBlockCollision_Skill1() {
            for (Skill1 skill : mSkill1) {
                if (skill.getSwitch()) {
                    Block left = getBlock(skill.getLeft(), skill.getY());
                    Block top = getBlock(skill.getX(), skill.getTop());
                    Block right = getBlock(skill.getRight(), skill.getY());
                    Block bottom = getBlock(skill.getX(), skill.getBottom());

                    if (left != null) {
                        skill.setSwitch(false);
                        left.setCollision();
                        boom1(skill.getLeft(), skill.getY(), 5, true);
                    }
                    if (top != null) {
                        skill.setSwitch(false);
                        top.setCollision();
                        boom1(skill.getX(), skill.getTop(), 5, true);
                    }
                    if (right != null) {
                        skill.setSwitch(false);
                        right.setCollision();
                        boom1(skill.getRight(), skill.getY(), 5, true);
                    }
                    if (bottom != null) {
                        skill.setSwitch(false);
                        bottom.setCollision();
                        boom1(skill.getX(), skill.getBottom(), 5, true);
                    }
                }
            }
        }

        /**
         * Skill 2 hits every remaining block whose rectangle overlaps the rising pad.
         */
        public void checkBlockCollision_Skill2() {
            for (Block block : mBlockList) {
                if (block.getIsExist() && block.getBottom() >= mPadTop &&
                        block.getRight() >= mPadLeft && block.getLeft() <= mPadRight &&
                        block.getTop() <= mPadBottom) {
                    block.setCollision();
                }
            }
        }

        /**
         * Maps a point to the block under it. The block number is column + row × 3. On a 1080 ×
         * 1920 screen, cells are 360 × 96, so point (400, 200) is column 1, row 2, block 7. Points
         * at or beyond a side edge, numbers outside 0 to 29 (below the tenth row) and broken
         * blocks all give null. The int casts truncate toward zero, so a y slightly above 0 still
         * falls in row 0.
         */
        private Block getBlock(float x, float y) {
            int blockX = (int) (x / mBlockWidth);
            int blockY = (int) (y / mBlockHeight);

            int blockNumber = blockX + (blockY * 3);

            if (x >= mScreenWidth || x <= 0) {
                return null;
            }

            if (blockNumber < 0 || BLOCK_COUNT <= blockNumber) {
                return null;
            }

            if (mObjectList.size() <= blockNumber || mObjectList.get(blockNumber) == null) {
                return null;
            }

            // Valid only because readyObject puts the 30 blocks first in mObjectList, in grid
            // order.
            Block block = (Block) mObjectList.get(blockNumber);

            if (!block.getIsExist()) {
                return null;
            }

            return block;
        }

        /**
         * Counts unbroken blocks; zero is the clear condition in the frame loop.
         */
        public int getBlockCount() {
            int count = 0;
            for (Block block : mBlockList) {
                if (block.getIsExist()) {
                    count++;
                }
            }
            return count;
        }

        /**
         * Starts a burst of up to 15 idle particles at the point, with plus_or_minus passed on as
         * their direction; when fewer are free, only those start. Block hits pass true to also
         * play a hit sound and roll for an item drop.
         */
        public void boom1(float x, float y, int plus_or_minus, boolean itemSetCheck) { // Boom1

            if (itemSetCheck) {
                if (mSound != null) {
                    mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                }
                setItemPercent(x, y);
            }
            int i = 0;

            boom1_loop:
            for (Boom1 boom : mBoom1) {
                if (!boom.getCollisionCheck()) {
                    boom.setLocationAndSpeedXY(x, y);
                    boom.setDirection(plus_or_minus);
                    boom.setCollisionCheck(true);
                    i++;
                }
                if (i >= 15) {
                    break boom1_loop;
                }
            } //end Boom1

        } //end void boom1

        /**
         * Meteor hit: meteor sound, item roll, and one idle large particle at the point.
         */
        public void boom2(float x, float y) { // Boom2
            if (mSound != null) {
                mSound.meteorHitSound(mRan.nextInt(2), mSoundEffect);
            }
            setItemPercent(x, y);
            for (Boom2 boom : mBoom2) {
                if (!boom.getCollisionCheck()) {
                    boom.setXY(x, y);
                    boom.setCollisionCheck(true);
                    break;
                }
            }
        } //end Boom2

        /**
         * Skill 2 impact: every idle particle of the 100 in mBoom3 starts at the point with a
         * random direction from 1 to 5. skillRunner waits until all are done.
         */
        public void boom3(float x, float y) { // Boom3
            for (Boom1 boom : mBoom3) {
                if (!boom.getCollisionCheck()) {
                    boom.setLocationAndSpeedXY(x, y);
                    boom.setDirection(mRan.nextInt(5) + 1);
                    boom.setCollisionCheck(true);
                }
            }
        } //end Boom3

        /**
         * Drop roll in [0, mItemPercent). The values 5, 10, 15, 20 and 25 drop one power item
         * each. Any other value below 100 then rolls out of 30: 1 gives ten coins, 3 give one
         * coin, 6 give five coins and 20 give nothing. With the default of 70, each power item has
         * a 1 in 70 chance. With the meteor's 300, values of 100 and above drop nothing, so coins
         * need one of the 95 other values below 100.
         */
        public void setItemPercent(float x, float y) {
            int num;

            switch (num = mRan.nextInt(mItemPercent)) {
                case 5:
                    itemLocationSet(x, y, 4); // meteor
                    break;
                case 10:
                    itemLocationSet(x, y, 5); // sizeUp
                    break;
                case 15:
                    itemLocationSet(x, y, 6); // magnet
                    break;
                case 20:
                    itemLocationSet(x, y, 7); // lengthUp
                    break;
                case 25:
                    itemLocationSet(x, y, 8); // arrowFire
                    break;
                default:
                    if (num >= 100) {
                        return;
                    } else {
                        switch (mRan.nextInt(30)) {
                            case 0:
                                itemLocationSet(x, y, 3); // coin10
                                break;
                            case 1:
                            case 2:
                            case 3:
                                itemLocationSet(x, y, 1); // coin1
                                break;
                            case 4:
                            case 5:
                            case 6:
                            case 7:
                            case 8:
                            case 9:
                                itemLocationSet(x, y, 2); // coin5
                                break;
                            default:
                                break;
                        }
                    }
            }
        } //end setItemPercent

        /**
         * Puts the item in the first free slot; when all 50 are busy the drop is discarded.
         */
        public void itemLocationSet(float x, float y, int num) {
            for (ItemDraw item : mItemDraw) {
                if (!item.getDrawCheck()) {
                    item.setItemNumber(num);
                    item.setXY(x, y);
                    item.setDrawCheck(true);
                    break;
                }
            }
        } //end itemLocationSet

        /**
         * Catches falling items with the pad. Normally it uses the same look-ahead test on the pad
         * top as the ball. With the magnet active, an item is caught when the pad centre is within
         * three ball radii of it on both axes. Coins add 1, 5 or 10; power items add 10 s to their
         * timer.
         */
        public void checkItemCollision() {
            int lookAheadTime;

            if (mItemState.getItemState_LengthUp()) {
                lookAheadTime = 10;
            } else if (mPadY_Location != 0) {
                lookAheadTime = 3;
            } else {
                lookAheadTime = 1;
            }

            for (ItemDraw item : mItemDraw) {
                if (!mItemState.getItemState_Magnet()) {
                    if (item.getDrawCheck()) {
                        if (item.getBottom() >= mPadTop && (item.getBottom() - item.getSpeedY() * lookAheadTime <= mPadTop)
                                && item.getRight() >= mPadLeft && item.getLeft() <= mPadRight) {
                            switch (item.getItemNumber()) {
                                case 1:
                                    mCoin++;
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
                                    // The size-up catch also lifts the ball three radii.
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

                            item.setDrawCheck(false);

                            if (mSound != null) {
                                // Item numbers 1 to 3 are coins and use one eat sound; power items
                                // use the other.
                                if (item.getItemNumber() <= 3) {
                                    mSound.itemEatSound(1, mSoundEffect);
                                } else {
                                    mSound.itemEatSound(0, mSoundEffect);
                                }
                            }
                        }
                    }
                } else { // item magnet
                    if (item.getDrawCheck()) {
                        if (mPad.getX() <= item.getX() + (mBallRadius * 3) && mPad.getX() >= item.getX() - (mBallRadius * 3)
                                && mPad.getY() <= item.getY() + (mBallRadius * 3) && mPad.getY() >= item.getY() - (mBallRadius * 3)) {

                            switch (item.getItemNumber()) {
                                case 1:
                                    mCoin++;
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

                            item.setDrawCheck(false);

                            if (mSound != null) {
                                if (item.getItemNumber() <= 3) {
                                    mSound.itemEatSound(1, mSoundEffect);
                                } else {
                                    mSound.itemEatSound(0, mSoundEffect);
                                }
                            }
                        }
                    }
                } //end itemState_Magnet
            } //end item collision check

        } //end checkItemCollision

        /**
         * Applies each item effect from its timer, acting only when it changes: it switches on
         * when the timer is at least 1 and off at 0. The current state is kept in mItemState. The
         * UI updates go through ViewAlpha on the UI thread.
         */
        public void itemState_ShowAndApply() {
            if (mItemTimer_Meteor >= 1) {
                if (!mItemState.getItemState_Meteor()) {
                    ViewAlpha.setOnUiThread(EasyStage1_2_TextureView.this, 1f, mItemImage_Meteor, mItemText_Meteor);
                    // Meteor raises the drop roll bound to 300, so drops are rarer while the ball
                    // passes through blocks; turning it off restores the saved bound.
                    mItemPercent = 300;
                    mBall.setItemState_Meteor(true);
                    mItemState.setItemState_Meteor(true);
                }
            } else {
                if (mItemState.getItemState_Meteor()) {
                    ViewAlpha.setOnUiThread(EasyStage1_2_TextureView.this, 0f, mItemImage_Meteor, mItemText_Meteor);
                    mItemPercent = mSP.getInt("Item Percent", 70);
                    mBall.setItemState_Meteor(false);
                    mItemState.setItemState_Meteor(false);
                }
            }

            if (mItemTimer_SizeUp >= 1) {
                if (!mItemState.getItemState_SizeUp()) {
                    ViewAlpha.setOnUiThread(EasyStage1_2_TextureView.this, 1f, mItemImage_SizeUp, mItemText_SizeUp);
                    // Size-up triples the ball radius; the base radius from readyObject is
                    // restored afterwards.
                    mBall.setRadius(mBallRadius * 3);
                    mBall.setItemState_SizeUp(true);
                    mItemState.setItemState_SizeUp(true);
                }
            } else {
                if (mItemState.getItemState_SizeUp()) {
                    ViewAlpha.setOnUiThread(EasyStage1_2_TextureView.this, 0f, mItemImage_SizeUp, mItemText_SizeUp);
                    mBall.setRadius(mBallRadius);
                    mBall.setItemState_SizeUp(false);
                    mItemState.setItemState_SizeUp(false);
                }
            }

            if (mItemTimer_Magnet >= 1) {
                if (!mItemState.getItemState_Magnet()) {
                    for (ItemDraw item : mItemDraw) {
                        item.setSpeedXY(mBallRadius, mBallRadius);
                    }
                    ViewAlpha.setOnUiThread(EasyStage1_2_TextureView.this, 1f, mItemImage_Magnet, mItemText_Magnet);
                    mItemState.setItemState_Magnet(true);
                }
                // Each frame, every falling item steers toward the pad centre at one ball radius
                // per frame on each axis. It snaps onto the pad's line on an axis once within
                // three radii, so checkItemCollision's magnet test catches it.
                for (ItemDraw item : mItemDraw) {
                    if (item.getDrawCheck()) {
                        if (mPad.getX() > item.getX()) {
                            item.setSpeedX(mBallRadius);
                        } else if (mPad.getX() < item.getX()) {
                            item.setSpeedX(0 - mBallRadius);
                        }
                        if (mPad.getX() <= item.getX() + (mBallRadius * 3) && mPad.getX() >= item.getX() - (mBallRadius * 3)) {
                            item.setX(mPad.getX());
                        }
                        if (mPad.getY() > item.getY()) {
                            item.setSpeedY(mBallRadius);
                        } else if (mPad.getY() < item.getY()) {
                            item.setSpeedY(0 - mBallRadius);
                        }
                        if (mPad.getY() <= item.getY() + (mBallRadius * 3) && mPad.getY() >= item.getY() - (mBallRadius * 3)) {
                            item.setY(mPad.getY());
                        }
                    }
                }
            } else {
                // When the magnet ends, every item falls straight down at a third of the ball
                // radius per frame.
                if (mItemState.getItemState_Magnet()) {
                    for (ItemDraw item : mItemDraw) {
                        item.setSpeedXY(0, mBallRadius / 3);
                    }
                    ViewAlpha.setOnUiThread(EasyStage1_2_TextureView.this, 0f, mItemImage_Magnet, mItemText_Magnet);
                    mItemState.setItemState_Magnet(false);
                }
            }

            if (mItemTimer_LengthUp >= 1) {
                if (!mItemState.getItemState_LengthUp()) {
                    // LengthUp triples the pad's half-width around its centre and puts it on the
                    // basic row.
                    mPad.setLeftRight(mPad.getX() - (mPadHalfWidth * 3), mPad.getX() +
                            (mPadHalfWidth * 3), 12);
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);

                    ViewAlpha.setOnUiThread(EasyStage1_2_TextureView.this, 1f, mItemImage_LengthUp, mItemText_LengthUp);
                    mItemState.setItemState_LengthUp(true);
                }
            } else {
                if (mItemState.getItemState_LengthUp()) {
                    // The normal width returns, and the basic row is restored from its backup,
                    // dropping any vertical move made in the second layout.
                    mPad.setLeftRight(mPad.getX() - mPadHalfWidth, mPad.getX() + mPadHalfWidth, 4);
                    mPadBasicTop = mPadBasicTopBackup;
                    mPadBasicBottom = mPadBasicBottomBackup;

                    ViewAlpha.setOnUiThread(EasyStage1_2_TextureView.this, 0f, mItemImage_LengthUp, mItemText_LengthUp);
                    mItemState.setItemState_LengthUp(false);
                }
            }

            if (mItemTimer_ArrowFire >= 1) {
                if (!mItemState.getItemState_ArrowFire()) {
                    ViewAlpha.setOnUiThread(EasyStage1_2_TextureView.this, 1f, mItemImage_ArrowFire, mItemText_ArrowFire);
                    mItemState.setItemState_ArrowFire(true);
                }
            } else {
                if (mItemState.getItemState_ArrowFire()) {
                    ViewAlpha.setOnUiThread(EasyStage1_2_TextureView.this, 0f, mItemImage_ArrowFire, mItemText_ArrowFire);
                    mItemState.setItemState_ArrowFire(false);
                }
            }
        } //end itemState_ShowAndApply

        /**
         * Runs the equipped skill each frame. Skill 1 only checks its projectiles. Skill 2 raises
         * the pad, hits blocks and waits for its impact burst. Skill 3 bounces its orbs off walls,
         * pad and blocks.
         */
        public void skillRunner() {
            if (mSkill1_Equip) {
                checkBlockCollision_Skill1();
            } else if (mSkill2_Equip && mSkill2_Switch) {
                // Skill 2 rise: the pad moves up by mSkill2_Speed, which starts at 0 and grows by
                // one each frame, hitting every block it overlaps. After n frames it has climbed
                // n(n-1)/2 pixels, for example 45 px after 10 frames.
                if (mPadTop > -1 && mPadTop != 0) {
                    mPad.setTopBottom(mPadTop - mSkill2_Speed, mPadBottom - mSkill2_Speed);
                    checkBlockCollision_Skill2();
                    mSkill2_Speed++;
                } else {
                    // On the frame the pad passes above the screen, the impact sound and burst
                    // play at the pad's centre on the top edge, and the speed resets.
                    if (mPadTop < -1 && mPadTop != 0) {
                        if (mSound != null) {
                            mSound.skill2_CollisionSound(mSoundEffect);
                        }
                        boom3(mPad.getX(), 0);
                        mSkill2_Speed = 0;
                        mPad.setTop(0);
                        mPad.setBottom(mPadHalfHeight * 2);
                    }
                    // The pad stays pinned to the top edge until the burst ends.
                    mPad.setTop(0);
                    mPad.setBottom(mPadHalfHeight * 2);
                    // the skill ends once every boom3 particle has finished
                    int i = 0;
                    for (Boom1 mBoom : mBoom3) {
                        if (mBoom.getCollisionCheck()) {
                            i++;
                        }
                    }
                    // With no burst particle left, the pad returns to its saved position and the
                    // ball and items are released.
                    if (i == 0) {
                        mSkill2_Switch = false;
                        mPad.setTopBottom(mPad.getTopBackup(), mPad.getBottomBackup());
                        skill2_End();
                    }
                }
            } else if (mSkill3_Equip && mSkill3_Switch) {
                checkWallCollision_Skill3();
                checkPadCollision_Skill3();
                checkBlockCollision_Skill3();
            }
        }

        /**
         * Skill 3 orbs bounce off all four screen edges, including the bottom, where the ball is
         * lost instead. Each bounce needs the orb to be moving toward that edge.
         */
        public void checkWallCollision_Skill3() {
            for (Skill3 skill3 : mSkill3) {
                if ((skill3.getLeft() <= 0 && skill3.getSpeedX() <= 0) || (skill3.getRight() >= mScreenWidth && skill3.getSpeedX() >= 0)) {
                    skill3.setSpeedX(-skill3.getSpeedX());
                }
                if ((skill3.getTop() <= 0 && skill3.getSpeedY() < 0) || (skill3.getBottom() >= mScreenHeight && skill3.getSpeedY() > 0)) {
                    skill3.setSpeedY(-skill3.getSpeedY());
                }
            }
        }

        /**
         * Uses the same catch window and horizontal push as the ball's pad bounce. The vertical
         * speed of an orb is only reversed, never increased.
         */
        public void checkPadCollision_Skill3() {
            int lookAheadTime;

            for (Skill3 skill3 : mSkill3) {
                if (mItemState.getItemState_LengthUp()) {
                    lookAheadTime = 10;
                } else if (mPadY_Location != 0) {
                    lookAheadTime = 3;
                } else {
                    lookAheadTime = 1;
                }

                if (skill3.getBottom() >= mPadTop && (skill3.getBottom() - skill3.getSpeedY() * lookAheadTime <= mPadTop)
                        && mPadLeft <= skill3.getRight() && mPadRight >= skill3.getLeft()) {

                    skill3.setSpeedY(-skill3.getSpeedY());

                    if (mPadLeft <= skill3.getRight()) {
                        if (mPad.getLeftSpeedSet() >= skill3.getX()) {
                            if (skill3.getSpeedX() > -mBallRadius * 1.5f) {
                                skill3.setSpeedX(skill3.getSpeedX() - mBallRadius / 3);
                            } else if (skill3.getSpeedX() < -mBallRadius * 1.5f) {
                                skill3.setSpeedX(-mBallRadius * 1.5f);
                            }
                        }
                    }

                    if (mPadRight >= skill3.getLeft()) {
                        if (mPad.getRightSpeedSet() <= skill3.getX()) {
                            if (skill3.getSpeedX() < mBallRadius * 1.5f) {
                                skill3.setSpeedX(skill3.getSpeedX() + mBallRadius / 3);
                            } else if (skill3.getSpeedX() > mBallRadius * 1.5f) {
                                skill3.setSpeedX(mBallRadius * 1.5f);
                            }
                        }
                    }
                }
            }
        }

        /**
         * Skill 3 orbs bounce off any block they touch and hit it without being used up, so one
         * orb can break many blocks.
         */
        public void checkBlockCollision_Skill3() {
            for (Skill3 skill3 : mSkill3) {
                Block left = getBlock(skill3.getLeft(), skill3.getY());
                Block top = getBlock(skill3.getX(), skill3.getTop());
                Block right = getBlock(skill3.getRight(), skill3.getY());
                Block bottom = getBlock(skill3.getX(), skill3.getBottom());

                if (left != null) {
                    skill3.setSpeedX(-skill3.getSpeedX());
                    left.setCollision();
                }
                if (top != null) {
                    skill3.setSpeedY(-skill3.getSpeedY());
                    top.setCollision();
                }
                if (right != null) {
                    skill3.setSpeedX(-skill3.getSpeedX());
                    right.setCollision();
                }
                if (bottom != null) {
                    skill3.setSpeedY(-skill3.getSpeedY());
                    bottom.setCollision();
                }
            }
        }

        /**
         * Builds every game object for the given surface size and resets the heads-up bars and
         * icons. It runs under the activity's monitor and sets mReadyObjectCheck last. All blocks,
         * the pad and the ball start over each time it runs.
         */
        public void readyObject(int screenWidth, int screenHeight) {
            mObjectList = new ArrayList<DrawObject>();
            mBlockList = new ArrayList<>();
            // Ball radius is a fortieth of the shorter side using integer division; a 1080 × 1920
            // surface gives 27.
            mBallRadius = (screenWidth >= screenHeight) ? screenHeight / 40 : screenWidth / 40;
            ImageSetting imageSetting = new ImageSetting(getResources(), mBallRadius, 100, 100, 100, 100, "");

            mPaint = new Paint();
            mPaint.setAntiAlias(true);
            mPaint.setColor(Color.WHITE);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setTextSize(mBallRadius * 2f);
            mPaint.setTextAlign(Paint.Align.CENTER);

            mBall = new Ball(imageSetting, mBallRadius, mSP.getInt("Ball Color", Color.WHITE), screenWidth / 2,
                    screenHeight / 1.5f);

            // The pad is two fifths of the screen wide and 3% of its height tall. On 1080 × 1920
            // that is 432 px wide and about 58 px tall.
            mPadHalfWidth = screenWidth / 5;
            mPadHalfHeight = screenHeight * 0.015f;
            // The basic pad row is centred six ball radii above the top of the life text, and the
            // pad may rise up to six more radii in the second layout.
            mPadBasicTop = mLifeShowText.getTop() - (mBallRadius * 6) - mPadHalfHeight;
            mPadBasicBottom = mLifeShowText.getTop() - (mBallRadius * 6) + mPadHalfHeight;
            mPadBasicTopBackup = mPadBasicTop;
            mPadBasicBottomBackup = mPadBasicBottom;
            mPadBasicTopLimit = mPadBasicTop - (mBallRadius * 6);
            mPadBasicBottomLimit = screenHeight;

            mPad = new Pad(imageSetting, (screenWidth / 2) - mPadHalfWidth, mPadBasicTop, (screenWidth / 2) +
                    mPadHalfWidth, mPadBasicBottom, mBallRadius, mSP.getInt("Pad Color", Color.WHITE),
                    mSP.getInt("Pad Hit Point Color", Color.BLUE), mSP.getInt("Pad Side Color", Color.RED));

            mBlockWidth = screenWidth / 3;
            mBlockHeight = screenHeight / 20;

            float blockXY_Result[] = new float[4];
            int sub;

            // The 30 blocks fill 3 columns by 10 rows from the top-left, covering the upper half
            // of the screen. Block i sits at column i % 3 and row i / 3, so on 1080 × 1920 block 7
            // spans x 360 to 720 and y 192 to 288.
            for (int i = 0; i < 30; i++) {
                sub = i % 3;
                blockXY_Result[0] = sub * mBlockWidth;
                blockXY_Result[1] = (i / 3) * mBlockHeight;
                blockXY_Result[2] = blockXY_Result[0] + mBlockWidth;
                blockXY_Result[3] = blockXY_Result[1] + mBlockHeight;

                mBlock = new Block(blockXY_Result[0], blockXY_Result[1], blockXY_Result[2], blockXY_Result[3], 1, mBallRadius);
                mBlockList.add(mBlock);
            } //end for

            // The blocks must be added first so getBlock can index mObjectList by block number.
            mObjectList.addAll(mBlockList);
            mObjectList.add(mPad);
            mObjectList.add(mBall);
            for (int i = 0; i < mBoom1.length; i++) {
                mBoom1[i] = new Boom1(mBallRadius, mSP.getInt("Ball Color", Color.WHITE));
                mObjectList.add(mBoom1[i]);
            }
            for (int i = 0; i < mBoom2.length; i++) {
                mBoom2[i] = new Boom2(mBallRadius, Color.RED, Color.YELLOW);
                mObjectList.add(mBoom2[i]);
            }
            // The 100 skill 2 particles are split into white, gray and black thirds, with the
            // speed decrease of each halved.
            for (int i = 0; i < mBoom3.length; i++) {
                if (i <= 32) {
                    mBoom3[i] = new Boom1(mBallRadius * 2, Color.WHITE);
                } else if (i >= 33 && i <= 66) {
                    mBoom3[i] = new Boom1(mBallRadius * 2, Color.GRAY);
                } else if (i >= 67 && i <= 99) {
                    mBoom3[i] = new Boom1(mBallRadius * 2, Color.BLACK);
                }
                mBoom3[i].setSpeedMinus(mBoom3[i].getSpeedMinus() / 2);
                mObjectList.add(mBoom3[i]);
            }
            for (int i = 0; i < mItemDraw.length; i++) {
                mItemDraw[i] = new ItemDraw(imageSetting, mBallRadius, screenHeight);
                mObjectList.add(mItemDraw[i]);
            }
            for (int i = 0; i < mArrow.length; i++) {
                mArrow[i] = new Arrow(imageSetting, mBallRadius);
                mObjectList.add(mArrow[i]);
            }
            if (mSkillState) {
                if (mSkill1_Equip) {
                    // The 15 skill 1 projectiles line up along the bottom edge. Index 0 is at the
                    // centre, even indices step right and odd indices step left, each a fifteenth
                    // of the width apart. On a 1080 px screen that puts index 1 at 468 and index 2
                    // at 612.
                    float setXY = screenWidth / 15, X = screenWidth / 2, Y = screenHeight;
                    float leftX = X;
                    for (int i = 0; i < mSkill1.length; i++) {
                        if (i == 0) {
                            mSkill1[i] = new Skill1(imageSetting.getSkill1_Image(), X, Y, mBallRadius);
                            mObjectList.add(mSkill1[i]);
                        } else {
                            if (i % 2 == 0) { //right side
                                X += setXY;
                                mSkill1[i] = new Skill1(imageSetting.getSkill1_Image(), X, Y, mBallRadius);
                            } else { //left side
                                leftX -= setXY;
                                mSkill1[i] = new Skill1(imageSetting.getSkill1_Image(), leftX, Y, mBallRadius);
                            }
                            mObjectList.add(mSkill1[i]);
                        }
                    } //end for
                } else if (mSkill3_Equip) {
                    // The four skill 3 orbs start at the corners of a square three radii around
                    // the ball's spawn point, numbered 1 to 4.
                    mSkill3[0] = new Skill3(imageSetting.getSkill3_Image(), (screenWidth / 2) - (mBallRadius * 3),
                            (screenHeight / 1.5f) - (mBallRadius * 3), mBallRadius, 1);
                    mSkill3[1] = new Skill3(imageSetting.getSkill3_Image(), (screenWidth / 2) - (mBallRadius * 3),
                            (screenHeight / 1.5f) + (mBallRadius * 3), mBallRadius, 2);
                    mSkill3[2] = new Skill3(imageSetting.getSkill3_Image(), (screenWidth / 2) + (mBallRadius * 3),
                            (screenHeight / 1.5f) - (mBallRadius * 3), mBallRadius, 3);
                    mSkill3[3] = new Skill3(imageSetting.getSkill3_Image(), (screenWidth / 2) + (mBallRadius * 3),
                            (screenHeight / 1.5f) + (mBallRadius * 3), mBallRadius, 4);
                    for (int i = 0; i < mSkill3.length; i++) {
                        mObjectList.add(mSkill3[i]);
                    }
                }
            }

            if (mBossClearState) {
                mHP_Bar.setAlpha(1);
                // The HP bar's maximum is the current HP, so it starts full.
                mHP_Bar.setMax(mHP);
                mHP_Bar.setProgress(mHP);
                mHP_Bar.getLayoutParams().width = (int) (mBallRadius * 15f);
                mHP_Bar.getLayoutParams().height = (int) (mBallRadius * 2f);
                mHP_Bar.requestLayout();
            }
            if (mSkillState) {
                mMP_Bar.setAlpha(1);
                mMP_Bar.setProgress(mMP);
                // The MP bar is vertical in the first layout and horizontal in the second.
                if (!mNormalBoss2_ClearSwitch) {
                    mMP_Bar.getLayoutParams().width = (int) (mBallRadius * 2f);
                    mMP_Bar.getLayoutParams().height = (int) (mBallRadius * 15f);
                } else {
                    mMP_Bar.getLayoutParams().width = (int) (mBallRadius * 15f);
                    mMP_Bar.getLayoutParams().height = (int) (mBallRadius * 2f);
                }
                mMP_Bar.requestLayout();

                // MP needed per skill: 30 for skill 1 or 20 upgraded, 50 for skill 2 or 40
                // upgraded, and 60 for skill 3.
                if (mSkill1_Equip) {
                    if (mSP.getBoolean("Skill 1 Upgrade", false)) {
                        mMP_Bar.setMax(20);
                    } else {
                        mMP_Bar.setMax(30);
                    }
                } else if (mSkill2_Equip) {
                    if (mSP.getBoolean("Skill 2 Upgrade", false)) {
                        mMP_Bar.setMax(40);
                    } else {
                        mMP_Bar.setMax(50);
                    }
                } else if (mSkill3_Equip) {
                    mMP_Bar.setMax(60);
                }
            }
            // Item icons are stacked from half to seven tenths of the screen height, just left of
            // centre, with their countdown texts just right of centre.
            mItemImage_Meteor.setY(screenHeight * 0.5f);
            mItemImage_Meteor.setX(screenWidth / 2 - (mBallRadius * 3));
            mItemImage_Magnet.setY(screenHeight * 0.55f);
            mItemImage_Magnet.setX(screenWidth / 2 - (mBallRadius * 3));
            mItemImage_SizeUp.setY(screenHeight * 0.6f);
            mItemImage_SizeUp.setX(screenWidth / 2 - (mBallRadius * 3));
            mItemImage_LengthUp.setY(screenHeight * 0.65f);
            mItemImage_LengthUp.setX(screenWidth / 2 - (mBallRadius * 3));
            mItemImage_ArrowFire.setY(screenHeight * 0.7f);
            mItemImage_ArrowFire.setX(screenWidth / 2 - (mBallRadius * 3));
            mItemText_Meteor.setY(screenHeight * 0.5f);
            mItemText_Meteor.setX(screenWidth / 2 + (mBallRadius * 3));
            mItemText_Magnet.setY(screenHeight * 0.55f);
            mItemText_Magnet.setX(screenWidth / 2 + (mBallRadius * 3));
            mItemText_SizeUp.setY(screenHeight * 0.6f);
            mItemText_SizeUp.setX(screenWidth / 2 + (mBallRadius * 3));
            mItemText_LengthUp.setY(screenHeight * 0.65f);
            mItemText_LengthUp.setX(screenWidth / 2 + (mBallRadius * 3));
            mItemText_ArrowFire.setY(screenHeight * 0.7f);
            mItemText_ArrowFire.setX(screenWidth / 2 + (mBallRadius * 3));

            mReadyObjectCheck = true;
        } //end readyObject

    } //end gameView class
} //end EasyStage1_2_TextureView class
