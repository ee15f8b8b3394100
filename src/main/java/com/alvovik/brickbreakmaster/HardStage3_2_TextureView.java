/*
 * Runs one hard brick-breaker stage as an activity whose content is a TextureView game surface,
 * with the inflated screen layout laid over it as a HUD. A background thread started by gameStart
 * loops about every 16 ms. On each pass it holds the activity's monitor while it draws the stage
 * title, reveals the blocks, runs the ball, pad, meteor, item, arrow and skill checks, and draws
 * everything in mObjectList. These checks read and write fields that the UI thread also uses. Each
 * gameStart also schedules three Timers: a one-second tick for MP, item countdowns and meteor
 * launches, a ten-second sound rebuild, and an arrow launcher; gameStop cancels them and clears
 * mIsRunnable so the loop ends. Lifecycle callbacks, the pause and game-over dialogs and the
 * revivals restart play through gameStart, while leaving the stage stores coins in the "Data"
 * preferences and ends the process.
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
 * Implements the rewarded-video listener so a watched ad can lead to a revival. Most of the game
 * logic lives in the inner GameView, which reads and writes this activity's fields directly from
 * the loop thread, the timer threads and the UI thread.
 */
public class HardStage3_2_TextureView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    /**
     * Set when Back opens the pause dialog. It lets that dialog's resume path restart the loop
     * even if a ball-death pause had raised mDeathOrGameOverSwitch at that moment, and it is
     * cleared once the loop restarts.
     */
    private boolean mBackPressed;
    /**
     * Target frame length in milliseconds. The loop sleeps this value minus the time the frame
     * took, so a frame that took 5 ms sleeps 11, and a frame over 16 ms does not sleep.
     */
    private int mSleepTime = 16;
    private RewardedVideoAd mRewardedVideoAd;
    private AlertDialog.Builder mAlertDialogBuilder;
    private AlertDialog mAlertDialog;
    private InterstitialAd mInterstitialAd;
    private MediaPlayer mBGM, mStartBGM;
    private RelativeLayout mScreen;
    private TextView mItemImage_Meteor, mItemImage_SizeUp, mItemImage_Magnet, mItemImage_LengthUp, mItemImage_ArrowFire;
    private TextView mLifeShowText, mItemText_Meteor, mItemText_SizeUp, mItemText_Magnet, mItemText_LengthUp, mItemText_ArrowFire;
    private ImageView mLifeImage, mMoveUpButton, mMoveDownButton;
    private Button mSkillUse;
    private ProgressBar mHP_Bar;
    private ProgressBar mMP_Bar;
    private Button mPreviousStageButton, mHomeButton, mNextStageButton;
    /**
     * All persistent data lives in the "Data" preferences. The editor writes with commit, so each
     * write has finished when the call returns.
     */
    private SharedPreferences mSP;
    private SharedPreferences.Editor mEditor;
    /**
     * Loop run flag, written from the UI thread, the loop thread and the dialogs; any loop pass
     * that starts with it false ends its thread.
     */
    private volatile boolean mIsRunnable;
    /**
     * Identity of the loop thread allowed to draw; gameStart sets it just before starting a new
     * thread.
     */
    private volatile Thread mGameThread;
    /**
     * Raised during the one-second pause after a lost ball and while the game-over dialog is
     * pending. onResume and the pause dialog consult it before restarting the loop, and every
     * revival lowers it.
     */
    private boolean mDeathOrGameOverSwitch;
    /**
     * Set by gameStop and cleared by gameStart. It lets onResume restart a loop that gameStop
     * halted even when mDeathOrGameOverSwitch is set, as long as no dialog is open.
     */
    private boolean mGameStopSwitch;
    /**
     * Set by onPause. A running loop clears it on its next pass, and the ball-death pause checks
     * it so that play does not resume by itself after the activity was paused.
     */
    private boolean mHomeSwitch;
    /**
     * True while the stage title animation plays; the loop skips all gameplay until
     * stageNumberShow lowers it.
     */
    private boolean mStageNumberShowSwitch = true;
    private boolean mSkillState;// 아무 스킬만 있어도 true
    private boolean mSkill1_Equip, mSkill2_Equip, mSkill3_Equip;
    private boolean mSkill2_Switch, mSkill3_Switch;
    /**
     * True while the pause or game-over dialog is up. It keeps onResume and the ball-death respawn
     * from restarting play until the dialog is resolved.
     */
    private boolean mDialogState;
    private boolean mMusic, mSoundEffect;
    /**
     * Sound effect player. soundReset replaces it periodically and soundRelease sets it to null,
     * so the game logic checks for null before each use.
     */
    private Sound mSound;
    /**
     * Frame index of the title animation, advanced once per stageNumberShow call from 0 up to 18.
     */
    private int mStageNumberShowCount;
    /**
     * Free revivals left. It starts at 2 only when the "free_revive" flag is stored. While it is
     * above zero, the game-over dialog offers a free revival instead of the ad and coin revivals.
     */
    private int mFreeRevivalCount;
    private boolean mFreeRevivalSwitch;
    /**
     * Recreated by every gameStart, because a cancelled java.util.Timer cannot schedule again;
     * gameStop cancels all three timers together with their tasks.
     */
    private Timer mTimer, mSoundResetTimer, mArrowFireTimer;
    private TimerTask mTask, mSoundResetTask, mArrowFireTask;
    private Context mContext;
    private GameView mGameView;

    /**
     * Canvas locked from the TextureView for the current frame. stageNumberShow posts it and may
     * lock a fresh one, so the loop checks it for null again afterwards.
     */
    private Canvas mCanvas;
    private Ball mBall;
    /**
     * mBallRadius is the base unit for most sizes and speeds in the stage; mButtonAlphaSet is the
     * fade level of the clear-screen buttons.
     */
    private float mBallRadius, mButtonAlphaSet;
    private float mBallLeft, mBallTop, mBallRight, mBallBottom;
    /**
     * Every drawable of the stage, in draw order. readyObject adds the blocks first, and getBlock
     * relies on this when it indexes the list by block position.
     */
    private ArrayList<DrawObject> mObjectList;
    /**
     * Holds only the blocks, for counting the ones left and for the skill 2 sweep.
     */
    private ArrayList<Block> mBlockList;
    private Pad mPad;
    /**
     * Id of the pointer that last pressed the up or down button, so that lifting that finger, and
     * not another one, releases the vertical move.
     */
    private int mPointerId;
    /**
     * 0 when no vertical move is held, 1 while the up button is pressed, 2 while the down button
     * is pressed. setPadLTRB moves the pad by it each frame, and the pad and item checks widen
     * their hit window while it is non-zero.
     */
    private int mPadY_Location;
    private float mPadHalfWidth;
    private float mPadHalfHeight;
    /**
     * Current pad top and bottom in normal mode, moved by the up and down buttons. The backups
     * keep the starting values, which the end of the length-up item restores.
     */
    private float mPadBasicTop, mPadBasicBottom, mPadBasicTopBackup, mPadBasicBottomBackup;
    /**
     * Highest position the normal pad may reach: six ball radii above its starting top. The bottom
     * limit is the screen height.
     */
    private float mPadBasicTopLimit;
    private float mPadBasicBottomLimit;
    /**
     * Pad edges cached once per frame by setPadLTRB, so that every check in a frame uses the same
     * values.
     */
    private float mPadLeft;
    private float mPadTop;
    private float mPadRight;
    private float mPadBottom;
    /**
     * Blocks revealed so far. The loop raises it by one per frame from 0 until it equals
     * BLOCK_COUNT, and both the music and MP regeneration wait for that.
     */
    private int mBlockCount;
    private float mBlockWidth, mBlockHeight;
    private int mScreenWidth, mScreenHeight;

    /**
     * Number of blocks. It also sizes the block rows, the first particle pool and the index bound
     * in getBlock.
     */
    private static final int BLOCK_COUNT = 2;
    /**
     * Seconds left on each item effect. A pickup adds 10, and the one-second timer task counts
     * each down to 0 unless skill 2 is running. itemState_ShowAndApply turns the effects on and
     * off from these values.
     */
    private int mItemTimer_Meteor;
    private int mItemTimer_SizeUp;
    private int mItemTimer_Magnet;
    private int mItemTimer_LengthUp;
    private int mItemTimer_ArrowFire;
    /**
     * Counts meteor-mode block hits from 0 to 9, so boom2_1 plays its sound on only one hit in
     * ten.
     */
    private int mMeteorBoomCount;
    /**
     * Lives and pad HP for this run, seeded from preferences and restored from them on every
     * revival. The loop opens the game-over dialog as soon as either one is 0 or less.
     */
    private int mLife;
    private int mHP;
    /**
     * MP gained per timer tick: 2 when "double_mp" is stored, else 1.
     */
    private int mMP, mMP_Plus;
    /**
     * Upward step of the pad during skill 2. It grows by one each frame, so the pad accelerates,
     * and it resets to 0 when the pad reaches the top.
     */
    private int mSkill2_Speed;
    private int mCoin;
    /**
     * Revival price shown in the text of the coin-revival option.
     */
    private final int mCoinRevivalPrice = 500;
    /**
     * Exclusive bound of the item-drop roll in setItemPercent; a larger value makes each item
     * rarer. The meteor item raises it to 300, and the end of that item restores the stored value.
     */
    private int mItemPercent;
    private Paint mPaint;

    /**
     * Fixed pools of effect objects, filled by readyObject. An entry is reused only when its
     * active flag is off; when every entry is busy, the new effect is dropped.
     */
    private HardStageMeteor[] mMeteorWidth = new HardStageMeteor[10];
    private HardStageMeteor[] mMeteorHeight = new HardStageMeteor[10];
    /**
     * 150 block-hit particles with BLOCK_COUNT 2; boom1 takes up to 15 of them per hit.
     */
    private Boom1[] mBoom1 = new Boom1[BLOCK_COUNT * 75];
    private Boom2[] mBoom2 = new Boom2[50];
    /**
     * Ten explosions for hits on the pad.
     */
    private Boom2[] mBoom3 = new Boom2[10];
    /**
     * Particles for the skill 2 impact. Skill 2 ends only after all of them have finished.
     */
    private Boom1[] mBoom4 = new Boom1[100];
    private ItemDraw[] mItemDraw = new ItemDraw[50];
    /**
     * Records which item effects are applied now, so itemState_ShowAndApply applies and undoes
     * each effect only when its timer changes state.
     */
    private ItemState mItemState = new ItemState();
    private int mArrowFireSpeed;
    /**
     * Up to 15 arrows can fly at once; the arrow task fires the first idle one.
     */
    private Arrow[] mArrow = new Arrow[15];
    private Random mRan = new Random();
    /**
     * Set at the end of readyObject. Until then, the loop builds the stage itself from the stored
     * screen size.
     */
    private boolean mReadyObjectCheck = false;
    /**
     * Lets the stage-clear fade offer an interstitial at most once for this activity.
     */
    private boolean mInterstitialAdSwitch = true;

    /**
     * Full-screen params used to put the screen layout back over the game view.
     */
    private RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT);


    /**
     * Reads settings and progress from the "Data" preferences, wires up the HUD, the skill button,
     * the clear buttons and the ads, then swaps the layout for the game view and starts the loop.
     * The loop thread waits one second before its first pass and builds the stage itself if no
     * surface callback has done so.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mSP = getSharedPreferences("Data", MODE_PRIVATE);
        mEditor = mSP.edit();
        setContentView(R.layout.basic_activity2);
        mContext = this;
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // Stored screen size, used if the loop builds the stage before the surface reports its
        // real size. Both values default to 0 when nothing is stored.
        mScreenWidth = mSP.getInt("Screen Width Size", 0);
        mScreenHeight = mSP.getInt("Screen Height Size", 0);
        mMusic = mSP.getBoolean("Music", true);
        mSoundEffect = mSP.getBoolean("Sound Effect", true);
        mCoin = mSP.getInt("Coin", 0);
        // Lives and HP default to 1 and 3. The HP bar's maximum is later set to this starting HP,
        // so the bar starts full.
        mLife = mSP.getInt("Life", 1);
        mHP = mSP.getInt("HP", 3);
        // The default drop bound of 70 gives each timed item a 1 in 70 chance per block hit.
        mItemPercent = mSP.getInt("Item Percent", 70);
        mArrowFireSpeed = mSP.getInt("Arrow Fire Speed", 1500);
        // Upgrades are stored as flags: double MP gain here, and two free revivals just below.
        if (mSP.getBoolean("double_mp", false)) {
            mMP_Plus = 2;
        } else {
            mMP_Plus = 1;
        }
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
        if (mSkill1_Equip || mSkill2_Equip || mSkill3_Equip) {
            mSkillState = true;
        } else {
            mSkillState = false;
        }
        mMP_Bar = findViewById(R.id.padMP_Basic);
        mSkillUse = findViewById(R.id.bossFromSkillUse);
        // The skill button gets its click handler only when some skill is equipped. Otherwise it
        // is removed below and the field is set to null, so later code uses it only under
        // mSkillState or a skill flag.
        if (mSkillState) {
            skillUse();
        }
        // The button shows the first equipped skill in the order 1, 2, 3, the same order in which
        // skillUse and readyObject test the flags.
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
        mMoveUpButton = findViewById(R.id.padMoveUpButton_Basic);
        mMoveDownButton = findViewById(R.id.padMoveDownButton_Basic);
        // Hooks up the previous, home and next buttons that appear after a clear.
        setClearAfterButton();


        // Interstitials are skipped when "remove_ad" is stored. The closed listener requests the
        // next ad at once, so a later clear has one to show.
        if (!mSP.getBoolean("remove_ad", false)) {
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
        // The rewarded video backs the ad revival in the game-over dialog. This activity is its
        // listener, and onRewarded continues the revival.
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();


        // setContentView replaces the inflated layout with the game view, and addContentView puts
        // the screen layout back on top as an overlay, so the views found above stay in use and
        // draw over the game.
        mGameView = new GameView(this);
        setContentView(mGameView);
        addContentView(mScreen, mParams);

        // Starts the loop now. If the surface is not available yet, lockCanvas returns null and
        // the loop tries again on its next pass.
        mGameView.gameStart();

    }

    /**
     * Skill button handler. It fires only when MP has reached the bar's maximum and skill 3 is not
     * already running. Skill 3 keeps its MP, which the timer task then drains by 3 a second as its
     * running time; the other skills spend all of it at once. The button drops to half alpha until
     * the timer task finds MP full again.
     */
    public void skillUse() {
        mSkillUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mMP >= mMP_Bar.getMax() && !mSkill3_Switch) {
                    if (!mSkill3_Equip) {
                        mMP = 0;
                    }
                    mSkillUse.setAlpha(0.5f);
                    if (mSkill1_Equip) {
                        if (mSound != null) {
                            mSound.alphaSound(mSoundEffect);
                        }
                        // Skill 1 arms all 15 projectiles; checkBlockCollision_Skill1 disarms each
                        // one that hits a block.
                        for (Skill1 skill1 : mSkill1) {
                            skill1.setSwitch(true);
                        }
                    } else if (mSkill2_Equip) {
                        if (mSound != null) {
                            mSound.skill2_SoundEffect(mSoundEffect);
                        }
                        // Skill 2 freezes the ball and the items and launches the pad upward;
                        // skillRunner carries out the rest.
                        skill2_Start();
                    } else if (mSkill3_Equip) {
                        if (mSound != null) {
                            mSound.alphaSound(mSoundEffect);
                        }
                        // Skill 3 places each of its four bouncers by its index and enables them;
                        // the timer task turns them off when MP runs out.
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

    private Skill1[] mSkill1 = new Skill1[15];
    private Skill3[] mSkill3 = new Skill3[4];

    /**
     * Wires the three buttons that the clear screen reveals. Each one plays the push sound, waits
     * 300 ms on the UI thread, frees the sounds and music, starts its target activity without a
     * transition, and ends this one through activityEnd.
     */
    public void setClearAfterButton() {
        mPreviousStageButton = findViewById(R.id.previousStageButton);
        mPreviousStageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mSound != null) {
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
                }
                // The wait gives the push sound time to play before soundRelease frees the sound
                // object.
                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                soundRelease();
                musicStop();
                Intent intent = new Intent(HardStage3_2_TextureView.this, HardStage3_1_TextureView.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                activityEnd();
            }
        });
        mHomeButton = findViewById(R.id.homeButton);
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
                // Home clears the task so the main screen starts fresh, and passes it "Intro" set
                // to false.
                Intent intent = new Intent(HardStage3_2_TextureView.this, MainActivity.class);
                intent.putExtra("Intro", false);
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
                Intent intent = new Intent(HardStage3_2_TextureView.this, HardStage3_3_TextureView.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                activityEnd();
            }
        });
    }

    /**
     * Starts skill 2. It saves the velocities of the ball and of every item and stops them, saves
     * the pad's vertical position, and raises the switches. While mSkill2_Switch is set, the loop
     * skips the ball, meteor and item checks, the timer task holds the item countdowns, and touch
     * input is ignored.
     */
    public void skill2_Start() {

        mBall.setSpeedX_Backup(mBall.getSpeedX());
        mBall.setSpeedY_Backup(mBall.getSpeedY());
        mBall.setSpeedX(0);
        mBall.setSpeedY(0);

        for (ItemDraw itemDraw : mItemDraw) {
            itemDraw.setSpeedX_Backup(itemDraw.getSpeedX());
            itemDraw.setSpeedY_Backup(itemDraw.getSpeedY());
            itemDraw.setSpeedX(0);
            itemDraw.setSpeedY(0);
        }
        mPad.setTopBackup(mPadTop);
        mPad.setBottomBackup(mPadBottom);
        mSkill2_Switch = true;
        mPad.setSkill2_Switch(true);

    }

    /**
     * Ends skill 2, after skillRunner has cleared mSkill2_Switch and restored the pad. The ball
     * gets its saved velocity back. The items do not get their saved velocities: they fall
     * straight at a third of a radius per step.
     */
    public void skill2_End() {

        mBall.setSpeedX(mBall.getSpeedX_Backup());
        mBall.setSpeedY(mBall.getSpeedY_Backup());

        for (ItemDraw itemDraw : mItemDraw) {
            itemDraw.setSpeedXY(0, mBallRadius / 3);
        }

        mPad.setSkill2_Switch(false);


    }


    /**
     * Writes the coins with a synchronous commit before anything else, because the calls that
     * follow finish the activity and terminate the process.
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
     * Resumes the loop only if it is stopped, no dialog is open, and either no death or game over
     * is pending or gameStop halted it. On first launch onCreate has already started the loop, so
     * mIsRunnable is true and nothing restarts.
     */
    @Override
    protected void onResume() {
        mRewardedVideoAd.resume(this);
        super.onResume();
        if (mGameView != null && !mIsRunnable) {
            if (!mDeathOrGameOverSwitch || mGameStopSwitch) {
                if (!mDialogState) {
                    mGameView.gameStart();
                }
            }
        }
        // musicStart itself waits until the blocks are revealed and music is enabled.
        musicStart();
    }

    /**
     * Marks the pause with mHomeSwitch, saves the coins and stops the loop and timers through
     * gameStop, and pauses the looping music.
     */
    @Override
    protected void onPause() {
        mRewardedVideoAd.pause(this);
        super.onPause();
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

    /**
     * Back pauses the game and opens a dialog with music and sound toggles and three choices:
     * resume, restart this stage, or go home. The toggles write to preferences at once. Resume and
     * cancel restart the loop only if it is not running and either no death is pending or the
     * dialog came from Back.
     */
    @Override
    public void onBackPressed() {
        mDialogState = true;
        mBackPressed = true;
        if (mGameView != null) {
            mGameView.gameStop();
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                final LinearLayout linear = new LinearLayout(mContext);
                linear.setOrientation(LinearLayout.VERTICAL);
                linear.setGravity(Gravity.CENTER);
                final LinearLayout linear2 = new LinearLayout(mContext);
                linear2.setOrientation(LinearLayout.HORIZONTAL);
                linear2.setGravity(Gravity.CENTER);
                CheckBox music = new CheckBox(mContext);
                music.setChecked(mMusic);
                music.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        mMusic = isChecked;
                        if (isChecked) {
                            musicStart();
                        } else {
                            musicPause();
                        }
                        // The music choice is committed at once, and mMusic changes with it.
                        mEditor.putBoolean("Music", isChecked).commit();
                    }
                });
                music.setText(getString(R.string.Music));
                music.setTextSize(20f);
                music.setGravity(Gravity.CENTER);
                CheckBox soundEffect = new CheckBox(mContext);
                // The initial state comes from preferences rather than from mSoundEffect; the
                // listener updates both together.
                soundEffect.setChecked(mSP.getBoolean("Sound Effect", true));
                soundEffect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        mSoundEffect = isChecked;
                        mEditor.putBoolean("Sound Effect", isChecked).commit();
                    }
                });
                soundEffect.setText(getString(R.string.SoundEffect));
                soundEffect.setTextSize(20f);
                soundEffect.setGravity(Gravity.CENTER);
                linear2.addView(music);
                linear2.addView(soundEffect);
                final RadioGroup radioGroup = new RadioGroup(mContext);
                final RadioButton radioButton1 = new RadioButton(mContext);
                final RadioButton radioButton2 = new RadioButton(mContext);
                final RadioButton radioButton3 = new RadioButton(mContext);
                radioGroup.addView(radioButton1);
                radioGroup.addView(radioButton2);
                radioGroup.addView(radioButton3);
                radioGroup.setGravity(Gravity.CENTER);
                radioButton1.setChecked(true);
                radioButton1.setText(getString(R.string.GameResume));
                radioButton1.setTextSize(20f);
                radioButton2.setText(getString(R.string.Restart));
                radioButton2.setTextSize(20f);
                radioButton3.setText(getString(R.string.GoToMain));
                radioButton3.setTextSize(20f);
                linear.addView(linear2);
                linear.addView(radioGroup);
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setView(linear);
                builder.setTitle(getString(R.string.GamePauseTitle));
                builder.setMessage(getString(R.string.GamePauseMessage));
                builder.setCancelable(true).setPositiveButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Resume. mBackPressed allows a pending death flag to be ignored once, and
                        // it is cleared when the loop restarts.
                        if (radioButton1.isChecked()) {
                            mDialogState = false;
                            if (mGameView != null && !mIsRunnable) {
                                if (!mDeathOrGameOverSwitch || mBackPressed) {
                                    mBackPressed = false;
                                    mGameView.gameStart();
                                }
                            }
                        } else if (radioButton2.isChecked()) {
                            // Restart relaunches this same stage class, which rebuilds everything
                            // from preferences, and then activityEnd ends this one.
                            soundRelease();
                            musicStop();
                            Intent intent = new Intent(HardStage3_2_TextureView.this, HardStage3_2_TextureView.class);
                            startActivity(intent);
                            overridePendingTransition(0, 0);
                            activityEnd();
                        } else if (radioButton3.isChecked()) {
                            soundRelease();
                            musicStop();
                            Intent intent = new Intent(HardStage3_2_TextureView.this, MainActivity.class);
                            intent.putExtra("Intro", false);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            overridePendingTransition(0, 0);
                            activityEnd();
                        }
                    }
                });
                // Cancelling the dialog with Back follows the same path as choosing resume.
                builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        mDialogState = false;
                        if (mGameView != null && !mIsRunnable) {
                            if (!mDeathOrGameOverSwitch || mBackPressed) {
                                mBackPressed = false;
                                mGameView.gameStart();
                            }
                        }
                    }
                });
                AlertDialog alertDialog = builder.create();
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.show();
            }
        });
    }

    /**
     * Starts the looping track only after all blocks are revealed, and only if music is on and the
     * track is not already playing. Before the reveal, stageNumberShow starts the track itself at
     * the end of the title.
     */
    public void musicStart() {
        if (mBGM != null && mBlockCount == BLOCK_COUNT) {
            if (mMusic && !mBGM.isPlaying()) {
                mBGM.start();
            }
        }
    }

    public void musicPause() {
        if (mBGM != null) {
            if (mBGM.isPlaying()) {
                mBGM.pause();
            }
        }
    }

    /**
     * Stops and releases both players and drops the references. Callers use it once on the way
     * out, just before activityEnd.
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
     * Frees the sound object and sets the field to null; the game logic checks for null before
     * playing.
     */
    public void soundRelease() {
        mSound.release();
        mSound = null;
    }

    /**
     * The new Sound is built before the lock is taken, so the game loop waits only for the swap
     * and for the release of the old object.
     */
    public void soundReset() {
        Sound newSound = new Sound(this);
        synchronized (this) {
            Sound oldSound = mSound;
            mSound = newSound;
            oldSound.release();
        }
    }

    /**
     * Requests a rewarded ad. It is called at start, after each ad closes, and when a revive finds
     * no ad loaded.
     */
    public void loadRewardedVideoAd() {
        mRewardedVideoAd.loadAd("ca-app-pub-0000000000000000/1111111111", new AdRequest.Builder().build());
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

    /**
     * Loads the next ad so that a later revive can use it.
     */
    @Override
    public void onRewardedVideoAdClosed() {
        loadRewardedVideoAd();
    }

    /**
     * Once the reward is earned, the game-over dialog is dismissed, and a confirmation dialog
     * performs the revival when the player taps OK.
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
    public void onRewardedVideoCompleted() {

    }

    /**
     * Revival after a rewarded ad. It clears the dialog and death flags, turns the ball upward if
     * it was falling, restores lives and HP from preferences, and restarts the loop if it is
     * stopped.
     */
    public void adReviveDialog() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle(R.string.AdReviveMessage);
        alert.setCancelable(false).setNegativeButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                mDialogState = false;
                mDeathOrGameOverSwitch = false;
                // Only a downward speed is flipped, so the ball leaves the revival moving up or
                // level.
                if (mBall.getSpeedY() > 0) {
                    mBall.setSpeedY(-mBall.getSpeedY());
                }
                mLife = mSP.getInt("Life", 1);
                mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                mHP = mSP.getInt("HP", 3);
                if (!mIsRunnable) {
                    mGameView.gameStart();
                }
                dialogInterface.cancel();
            }
        });
        AlertDialog alertDialog = alert.create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    /**
     * Game surface. It receives its own surface and touch events, and runs the loop, collisions,
     * items and skills on state kept in the enclosing activity's fields.
     */
    class GameView extends TextureView implements TextureView.SurfaceTextureListener, View.OnTouchListener, methodZip {

        /**
         * Creates the sound object and both music players up front. Only the main track loops; the
         * intro track plays once, from stageNumberShow.
         */
        public GameView(Context context) {
            super(context);
            setSurfaceTextureListener(this);
            setOnTouchListener(this);
            mSound = new Sound(getContext());
            mStartBGM = MediaPlayer.create(getContext(), R.raw.hard_start_bgm);
            mBGM = MediaPlayer.create(getContext(), R.raw.hard_bgm);
            mBGM.setLooping(true);
        }

        /**
         * Starts a new loop thread and fresh timers. The thread waits one second. After that, each
         * pass takes the activity's monitor, decides whether to continue, draws one frame, and
         * sleeps for the rest of mSleepTime. The surface callbacks, readyObject's callers and
         * soundReset take the same monitor, so none of them changes the stage in the middle of a
         * frame.
         */
        public void gameStart() {
            mGameStopSwitch = false;
            Thread gameThread = new Thread(new Runnable() {


                @Override
                public void run() {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException interruptedException) {
                        interruptedException.printStackTrace();
                    }
                    // Local to this thread: the clear bookkeeping runs once per loop thread, while
                    // the clear text and the fade repeat every frame.
                    boolean clearSwitch = true;

                    while (true) {
                        long started = System.currentTimeMillis();
                        synchronized (HardStage3_2_TextureView.this) {
                            // A thread replaced by a later gameStart always exits.
                            if (Thread.currentThread() != mGameThread) {
                                break;
                            }
                            // Decides whether to run. A running loop clears the pause mark left by
                            // onPause. Any pass that finds mIsRunnable false ends the thread,
                            // whether or not the activity was paused.
                            if (mIsRunnable && mHomeSwitch) {
                                mHomeSwitch = false;
                            } else if (!mIsRunnable && mHomeSwitch) {
                                break;
                            } else if (!mIsRunnable && !mHomeSwitch) {
                                break;
                            }

                            // Builds the stage here from the stored size if no surface callback
                            // has built it yet.
                            if (!mReadyObjectCheck) {
                                readyObject(mScreenWidth, mScreenHeight);
                            }

                            // A null canvas means the surface is not ready; the pass starts again
                            // at once, without sleeping.
                            mCanvas = lockCanvas();
                            if (mCanvas == null) continue;
                            mCanvas.drawColor(Color.BLACK);
                            // During the title animation, stageNumberShow draws and posts the
                            // frame itself, so the rest of this frame is skipped. On its last
                            // frame it locks a new canvas and lowers the switch, and play
                            // continues on that canvas unless the lock returned null.
                            if (mStageNumberShowSwitch) {
                                stageNumberShow();
                            }

                            if (mStageNumberShowSwitch || mCanvas == null) continue;

                            // Block reveal. One more block is shown per frame, drawing only the
                            // first mBlockCount list entries, which are the blocks. The block
                            // sound plays when the count before the increment is a multiple of 3.
                            // With BLOCK_COUNT 2 that happens only on the first frame, and the
                            // count reaches 2 on the next frame.
                            if (mBlockCount != BLOCK_COUNT && mIsRunnable) {
                                if (mBlockCount % 3 == 0) {
                                    if (mSound != null) {
                                        mSound.layA_BlockOrBossHP_Sound(mSoundEffect);
                                    }
                                }

                                mBlockCount++;

                                for (int j = 0; j < mBlockCount; j++) {
                                    mObjectList.get(j).draw(mCanvas, mPaint);
                                }
                            }
                            // Edges are cached before the checks; setPadLTRB also applies any held
                            // up or down move.
                            setBallLTRB();
                            setPadLTRB();
                            // Skill 2 freezes play: the ball, meteors and items are not checked
                            // while the pad is launched.
                            if (!mSkill2_Switch) {
                                checkWallCollision();
                                checkPadCollision();
                                checkBlockCollision_Ball();
                                checkMeteorCollision();
                                checkItemCollision();
                            }
                            // Arrows and skills keep hitting blocks even during skill 2.
                            checkBlockCollision_Arrow();
                            if (mSkillState) {
                                skillRunner();
                            }
                            itemState_ShowAndApply();
                            // The HUD bars are updated from the loop thread every frame.
                            mHP_Bar.setProgress(mHP);
                            if (mSkillState) {
                                mMP_Bar.setProgress(mMP);
                            }

                            // Everything is drawn only after the reveal; during the reveal, the
                            // blocks-only draw above is used instead.
                            if (mBlockCount == BLOCK_COUNT) {
                                for (DrawObject draw : mObjectList) {
                                    draw.draw(mCanvas, mPaint);
                                }
                            }
                            // Clear. The first frame with no blocks left stores the clear flag and
                            // the coins, and sets lives and HP to 10 and 300 so the game-over
                            // check below cannot fire. It removes the ball, arrows, skill objects
                            // and meteors from the draw list and shows the three buttons.
                            if (getBlockCount() <= 0) {
                                if (clearSwitch) {
                                    mEditor.putBoolean("Hard Stage 3-2 Clear", true).commit();
                                    mEditor.putInt("Coin", mCoin).commit();
                                    mLife = 10;
                                    mHP = 3000 / 10;
                                    mObjectList.remove(mBall);
                                    for (Arrow a : mArrow) {
                                        mObjectList.remove(a);
                                    }
                                    for (Skill1 s : mSkill1) {
                                        mObjectList.remove(s);
                                    }
                                    for (Skill3 s : mSkill3) {
                                        mObjectList.remove(s);
                                    }
                                    for (HardStageMeteor h : mMeteorWidth) {
                                        mObjectList.remove(h);
                                    }
                                    for (HardStageMeteor h : mMeteorHeight) {
                                        mObjectList.remove(h);
                                    }
                                    clearSwitch = false;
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
                                // Every clear frame draws the banner and raises the buttons' alpha
                                // by 0.01, so alpha reaches 1 after about 100 frames, roughly 1.6
                                // s at 16 ms. Once alpha reaches 0.5, an interstitial is tried
                                // once with a one-in-three chance, and only if ads are allowed and
                                // one is loaded.
                                mPaint.setColor(Color.MAGENTA);
                                mPaint.setTextSize(mBallRadius * 6);
                                mCanvas.drawText("C L E A R", mScreenWidth / 2, mScreenHeight * 0.2f, mPaint);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mPreviousStageButton.setAlpha(mButtonAlphaSet);
                                        mHomeButton.setAlpha(mButtonAlphaSet);
                                        mNextStageButton.setAlpha(mButtonAlphaSet);
                                        if (mButtonAlphaSet >= 0.5 && mInterstitialAdSwitch) {
                                            mInterstitialAdSwitch = false;
                                            if (mRan.nextInt(3) == 0) {
                                                if (!mSP.getBoolean("remove_ad", false)) {
                                                    if (mInterstitialAd.isLoaded()) {
                                                        mInterstitialAd.show();
                                                    }
                                                }
                                            }
                                        }
                                    }
                                });
                                if (mButtonAlphaSet < 1) {
                                    mButtonAlphaSet += 0.01;
                                }
                                // Zeroing the item timers lets itemState_ShowAndApply turn off any
                                // effect that is still running.
                                mItemTimer_Meteor = 0;
                                mItemTimer_SizeUp = 0;
                                mItemTimer_Magnet = 0;
                                mItemTimer_LengthUp = 0;
                                mItemTimer_ArrowFire = 0;
                            }

                            // Game over stops the loop and timers from this thread, waits a second
                            // and posts the dialog. This frame is still posted, and the next pass
                            // finds mIsRunnable false and ends.
                            if (mLife <= 0 || mHP <= 0) {
                                gameOverDialog();
                            }
                            unlockCanvasAndPost(mCanvas);
                        }
                        // Frame pacing: with mSleepTime 16, a 10 ms frame sleeps 6 ms. An
                        // interrupt during the sleep is ignored.
                        long run = System.currentTimeMillis() - started;
                        long sleep = mSleepTime - run;
                        if (sleep > 0) {
                            try {
                                Thread.sleep(sleep);
                            } catch (InterruptedException interruptedException) {
                            }
                        }
                    } //while
                }//run
            });

            // Assigned before start, so the new thread passes its own identity check.
            mIsRunnable = true;
            mGameThread = gameThread;
            gameThread.start();

            // One-second tick, first run one second after gameStart. It ends skill 3 when its MP
            // is spent, drains or regenerates MP, refreshes the item counters, counts the item
            // timers down and launches meteors.
            mTask = new TimerTask() {
                @Override
                public void run() {
                    // Skill 3 ends once its MP is used up; the bouncers are switched off and put
                    // back at their starting spots.
                    if (mSkill3_Switch && mMP <= 0) {
                        ViewAlpha.setOnUiThread(HardStage3_2_TextureView.this, 0.5f, mSkillUse);
                        mSkill3_Switch = false;
                        for (int i = 0; i < mSkill3.length; i++) {
                            mSkill3[i].setSwitch(false);
                            mSkill3[i].setXY(i);
                        }
                    }
                    // Skill 3 drains 3 MP a second. A full bar of 60 lasts 20 ticks, and the tick
                    // after MP reaches 0 ends the skill.
                    if (mSkill3_Switch) {
                        mMP = mMP - 3;
                    }
                    // Regeneration waits for the block reveal and stops during skill 3. With a
                    // maximum of 30 and a gain of 1, a full bar takes 30 seconds; a gain of 2
                    // halves that. The button returns to full alpha when MP reaches the maximum.
                    if (mSkillState) {
                        if (mMP < mMP_Bar.getMax() && mBlockCount == BLOCK_COUNT) {
                            if (!mSkill3_Switch) {
                                mMP = mMP + mMP_Plus;
                            }
                            if (mMP >= mMP_Bar.getMax() && !mSkill3_Switch) {
                                ViewAlpha.setOnUiThread(HardStage3_2_TextureView.this, 1, mSkillUse);
                            }
                        }
                    }
                    HardStage3_2_TextureView.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mItemText_Meteor.setText(String.valueOf(mItemTimer_Meteor));
                            mItemText_SizeUp.setText(String.valueOf(mItemTimer_SizeUp));
                            mItemText_Magnet.setText(String.valueOf(mItemTimer_Magnet));
                            mItemText_LengthUp.setText(String.valueOf(mItemTimer_LengthUp));
                            mItemText_ArrowFire.setText(String.valueOf(mItemTimer_ArrowFire));
                        }
                    });

                    // The item timers do not count down while skill 2 has frozen play.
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

                    // Each tick launches at most one meteor from each pool, the first one not yet
                    // in flight, so each direction has at most ten meteors in flight.
                    for (HardStageMeteor hardStageMeteor : mMeteorWidth) {
                        if (!hardStageMeteor.getSwitch()) { //메테오 발사가 아직 안 되어 있으면,
                            hardStageMeteor.setXY();
                            break;
                        }
                    }
                    for (HardStageMeteor hardStageMeteor : mMeteorHeight) {
                        if (!hardStageMeteor.getSwitch()) { //메테오 발사가 아직 안 되어 있으면,
                            hardStageMeteor.setXY();
                            break;
                        }
                    }
                }
            };
            mTimer = new Timer();
            mTimer.schedule(mTask, 1000, 1000);

            mSoundResetTask = new TimerTask() {
                @Override
                public void run() {
                    soundReset();
                }
            };
            // Recreates the Sound object every 10 s, under the same lock as the game loop. Calls
            // on it still check for null, since soundRelease clears it.
            mSoundResetTimer = new Timer();
            // The first sound rebuild comes ten seconds after gameStart; gameStop cancels the
            // rebuilds along with the other timers.
            mSoundResetTimer.schedule(mSoundResetTask, 10000, 10000);

            // While the arrow-fire item is active, each period fires the first idle arrow from the
            // pad's center, three radii above its top, with its sound. The period comes from
            // preferences and is 1500 ms by default.
            mArrowFireTask = new TimerTask() {
                @Override
                public void run() {

                    if (mItemState.getItemState_ArrowFire()) {
                        for (int i = 0; i < mArrow.length; i++) {
                            if (!mArrow[i].getItemState_ArrowFire()) {

                                mArrow[i].setItemState_ArrowFire(true);
                                mArrow[i].setXY((mPadRight - mPadLeft) / 2 + mPadLeft, mPadTop - mBallRadius * 3);
                                if (mSound != null) {
                                    mSound.arrowFireSound(mSoundEffect);
                                }
                                break;
                            }
                        }
                    }
                }
            };
            mArrowFireTimer = new Timer();
            mArrowFireTimer.schedule(mArrowFireTask, 1000, mArrowFireSpeed);

        } //gameStart

        /**
         * Saves the coins, lowers mIsRunnable so the loop thread ends on its next pass, and
         * cancels all three tasks and timers. It needs gameStart to have run first, since it uses
         * the tasks that gameStart created.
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
        } //gameStop

        /**
         * Draws one title frame per call, on the loop thread with the activity's monitor held.
         * Counts 0 to 8 spell out "HARD" and "STAGE 3-2" a letter at a time, 9 to 16 take them
         * back, and 17 is blank. Each frame waits 100 ms; count 8 holds for another 1.2 s and the
         * end for another 1.2 s, about 4.2 s in all plus drawing time.
         */
        public void stageNumberShow() {
            // The intro jingle starts with the first frame, if music is on.
            if (mStageNumberShowCount == 0) {
                if (mMusic) {
                    mStartBGM.start();
                }
            }

            mPaint.setColor(Color.MAGENTA);
            mPaint.setTextSize(mBallRadius * 6);
            try {
                Thread.sleep(100);
                switch (mStageNumberShowCount) {
                    case 0:
                        mCanvas.drawText("H", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("S", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 1:
                        mCanvas.drawText("HA", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("ST", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 2:
                        mCanvas.drawText("HAR", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STA", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 3:
                        mCanvas.drawText("HARD", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAG", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 4:
                        mCanvas.drawText("HARD", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 5:
                        mCanvas.drawText("HARD", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE ", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 6:
                        mCanvas.drawText("HARD", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 3", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 7:
                        mCanvas.drawText("HARD", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 3-", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 8:
                        mCanvas.drawText("HARD", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 3-2", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 9:
                        mCanvas.drawText("HARD", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 3-", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 10:
                        mCanvas.drawText("HARD", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 3", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 11:
                        mCanvas.drawText("HARD", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE ", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 12:
                        mCanvas.drawText("HARD", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 13:
                        mCanvas.drawText("HARD", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAG", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 14:
                        mCanvas.drawText("HAR", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STA", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 15:
                        mCanvas.drawText("HA", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("ST", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 16:
                        mCanvas.drawText("H", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("S", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 17:
                        mCanvas.drawText("", mScreenWidth / 2, mScreenHeight / 2, mPaint);
                        break;
                    default:
                        break;
                }

                // This method posts the canvas itself, which is why the loop skips the rest of its
                // frame while the title runs.
                unlockCanvasAndPost(mCanvas);

                if (mStageNumberShowCount == 8) {
                    Thread.sleep(1200);
                }

                mStageNumberShowCount++;

                // After the last frame, the paint goes back to the in-game text style, the looping
                // track starts, and a new canvas is locked for the loop to draw the first play
                // frame on.
                if (mStageNumberShowCount >= 18) {
                    Thread.sleep(1200);
                    mStageNumberShowSwitch = false;
                    mPaint.setColor(Color.WHITE);
                    mPaint.setTextSize(mBallRadius * 2);
                    if (mMusic) {
                        mBGM.start();
                    }
                    mCanvas = lockCanvas();
                }

            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        /**
         * Called from the loop thread when lives or HP run out. It raises the dialog and death
         * flags, stops the loop and timers, waits a second, and then builds the game-over dialog
         * on the UI thread. With free revivals left, the dialog offers free revive, restart and
         * home; otherwise it offers ad revive, coin revive, restart and home.
         */
        public void gameOverDialog() {
            mDialogState = true;
            mDeathOrGameOverSwitch = true;
            gameStop();
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
            }
            HardStage3_2_TextureView.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    LinearLayout linear = new LinearLayout(getContext());
                    linear.setOrientation(LinearLayout.VERTICAL);
                    linear.setGravity(Gravity.CENTER);
                    RadioGroup radioGroup = new RadioGroup(getContext());
                    final RadioButton radioButton1 = new RadioButton(getContext());
                    final RadioButton radioButton2 = new RadioButton(getContext());
                    final RadioButton radioButton3 = new RadioButton(getContext());
                    final RadioButton radioButton4 = new RadioButton(getContext());
                    if (mFreeRevivalSwitch && mFreeRevivalCount > 0) {
                        radioGroup.addView(radioButton1);
                        radioGroup.addView(radioButton2);
                        radioGroup.addView(radioButton3);
                        radioGroup.setGravity(Gravity.CENTER);
                        radioButton1.setChecked(true);
                        radioButton1.setText(getString(R.string.FreeRevive, mFreeRevivalCount));
                        radioButton1.setTextSize(20f);
                        radioButton2.setText(getString(R.string.Restart));
                        radioButton2.setTextSize(20f);
                        radioButton3.setText(getString(R.string.GoToMain));
                        radioButton3.setTextSize(20f);
                        linear.addView(radioGroup);
                    } else {
                        radioGroup.addView(radioButton1);
                        radioGroup.addView(radioButton2);
                        radioGroup.addView(radioButton3);
                        radioGroup.addView(radioButton4);
                        radioGroup.setGravity(Gravity.CENTER);
                        radioButton1.setChecked(true);
                        radioButton1.setText(getString(R.string.AdRevive));
                        radioButton1.setGravity(Gravity.CENTER);
                        radioButton1.setTextSize(20f);
                        radioButton2.setText(getString(R.string.CoinRevive, mCoinRevivalPrice, mCoin));
                        radioButton2.setGravity(Gravity.CENTER);
                        radioButton2.setTextSize(20f);
                        radioButton3.setText(getString(R.string.Restart));
                        radioButton3.setTextSize(20f);
                        radioButton4.setText(getString(R.string.GoToMain));
                        radioButton4.setTextSize(20f);
                        linear.addView(radioGroup);
                    }
                    // The builder and dialog are kept in fields so that onRewarded can dismiss
                    // this dialog after an ad.
                    mAlertDialogBuilder = new AlertDialog.Builder(getContext());
                    mAlertDialogBuilder.setView(linear);
                    mAlertDialogBuilder.setTitle(getString(R.string.GameOverTitle));
                    mAlertDialogBuilder.setMessage(getString(R.string.GameOverMessage));
                    mAlertDialogBuilder.setCancelable(false).setPositiveButton(getString(R.string.OK), null);
                    mAlertDialog = mAlertDialogBuilder.create();
                    mAlertDialog.setCanceledOnTouchOutside(false);
                    mAlertDialog.show();
                    // The OK handler is set on the shown button rather than through the builder,
                    // so a click does not close the dialog by itself. A failed ad or coin revive
                    // only relabels its option, and every other branch cancels the dialog
                    // explicitly.
                    final Button ok = mAlertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                    ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // A free revive uses up one stored revival and restores lives and HP
                            // from preferences, the same way the ad revival does.
                            if (mFreeRevivalSwitch && mFreeRevivalCount > 0) {
                                if (radioButton1.isChecked()) {
                                    mFreeRevivalCount--;
                                    mDialogState = false;
                                    mDeathOrGameOverSwitch = false;
                                    if (mBall.getSpeedY() > 0) {
                                        mBall.setSpeedY(-mBall.getSpeedY());
                                    }

                                    mLife = mSP.getInt("Life", 1);
                                    mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                                    mHP = mSP.getInt("HP", 3);
                                    if (!mIsRunnable) {
                                        gameStart();
                                    }
                                    mAlertDialog.cancel();
                                } else if (radioButton2.isChecked()) {
                                    soundRelease();
                                    musicStop();
                                    mAlertDialog.cancel();
                                    Intent intent = new Intent(HardStage3_2_TextureView.this, HardStage3_2_TextureView.class);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                } else if (radioButton3.isChecked()) {
                                    soundRelease();
                                    musicStop();
                                    mAlertDialog.cancel();
                                    Intent intent = new Intent(HardStage3_2_TextureView.this, MainActivity.class);
                                    intent.putExtra("Intro", false);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                }
                            } else {
                                if (radioButton1.isChecked()) {
                                    // The ad revival continues in onRewarded. With no ad loaded,
                                    // the option's text changes and a new load starts.
                                    if (mRewardedVideoAd.isLoaded()) {
                                        mRewardedVideoAd.show();
                                    } else {
                                        radioButton1.setText(getString(R.string.AdReviveFailMessage));
                                        loadRewardedVideoAd();
                                    }
                                } else if (radioButton2.isChecked()) {
                                    // A coin revival costs 500, taken from the in-memory balance;
                                    // later coin writes, such as in gameStop or activityEnd, save
                                    // it.
                                    if (mCoin >= 500) {
                                        mCoin = mCoin - 500;
                                        mDialogState = false;
                                        mDeathOrGameOverSwitch = false;
                                        if (mBall.getSpeedY() > 0) {
                                            mBall.setSpeedY(-mBall.getSpeedY());
                                        }
                                        mLife = mSP.getInt("Life", 1);
                                        mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                                        mHP = mSP.getInt("HP", 3);
                                        if (!mIsRunnable) {
                                            gameStart();
                                        }
                                        mAlertDialog.cancel();
                                    } else {
                                        radioButton2.setText(getString(R.string.CoinReviveFail));
                                    }
                                } else if (radioButton3.isChecked()) {
                                    soundRelease();
                                    musicStop();
                                    mAlertDialog.cancel();
                                    Intent intent = new Intent(HardStage3_2_TextureView.this, HardStage3_2_TextureView.class);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                } else if (radioButton4.isChecked()) {
                                    soundRelease();
                                    musicStop();
                                    mAlertDialog.cancel();
                                    Intent intent = new Intent(HardStage3_2_TextureView.this, MainActivity.class);
                                    intent.putExtra("Intro", false);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                }
                            }
                        }
                    });
                }
            });
        }

        /**
         * Caches the ball's edges for this frame.
         */
        public void setBallLTRB() {
            mBallLeft = mBall.getLeft();
            mBallTop = mBall.getTop();
            mBallRight = mBall.getRight();
            mBallBottom = mBall.getBottom();
        } //setBallLTRB

        /**
         * Caches the pad's edges. Then, unless length-up is active, it moves the pad by a third of
         * a ball radius per frame while a move button is held, within the limits set in
         * readyObject; with a radius of 27 that is 9 px a frame. The move changes the pad itself,
         * so it shows up in the next frame's cached edges.
         */
        public void setPadLTRB() {
            mPadLeft = mPad.getLeft();
            mPadTop = mPad.getTop();
            mPadRight = mPad.getRight();
            mPadBottom = mPad.getBottom();

            if (!mItemState.getItemState_LengthUp()) {
                if (mPadY_Location == 1 && mPadTop > mPadBasicTopLimit) {
                    mPadBasicTop = mPadBasicTop - mBallRadius / 3;
                    mPadBasicBottom = mPadBasicBottom - mBallRadius / 3;
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                } else if (mPadY_Location == 2 && mPadBottom < mPadBasicBottomLimit) {
                    mPadBasicTop = mPadBasicTop + mBallRadius / 3;
                    mPadBasicBottom = mPadBasicBottom + mBallRadius / 3;
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                }
            }
        } //setPadLTRB

        /**
         * Bounces the ball off the side walls and the top only when it is moving toward that wall,
         * so a ball still overlapping after a bounce is not flipped back. Each bounce spawns
         * particles with a direction code for boom1.
         */
        public void checkWallCollision() {
            if (mBallLeft <= 0 && mBall.getSpeedX() <= 0 || mBallRight >= mScreenWidth && mBall.getSpeedX() >= 0) {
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
            if (mBallTop <= 0 && mBall.getSpeedY() < 0) {
                boom1(mBall.getX(), mBallTop, 3, false);
                if (mSound != null) {
                    mSound.padOrWallCollisionSound(mSoundEffect);
                }
                mBall.setSpeedY(-mBall.getSpeedY());
            }
            // Lost ball, once its top is 100 px below the screen. One life is taken and the loop
            // pauses for a second on this thread. The ball then respawns at the center, two thirds
            // of the way down, with both speeds reversed, so a ball that left moving down comes
            // back moving up.
            if (mBallTop >= mScreenHeight + 100) { //Ball DEATH
                mLife--;
                HardStage3_2_TextureView.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                    }
                });
                mIsRunnable = false;
                mDeathOrGameOverSwitch = true;
                if (mSound != null) {
                    mSound.ballDeathSound(mSoundEffect);
                }
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                }
                // If a dialog opened or the activity was paused during the wait, mIsRunnable stays
                // false and the loop ends on its next pass; the respawn below still runs.
                if (!mDialogState && !mHomeSwitch) {
                    mIsRunnable = true;
                }
                mDeathOrGameOverSwitch = false;
                mBall.setX(mScreenWidth / 2);
                mBall.setY(mScreenHeight / 1.5f);
                mBall.setSpeedX(-mBall.getSpeedX());
                mBall.setSpeedY(-mBall.getSpeedY());
            }
        } //checkWallCollision

        /**
         * Pad hit: the ball's bottom must have crossed the pad's top this frame, tested by
         * stepping back by its speed times a multiplier. The multiplier is 3 while a move button
         * is held and 10 with length-up, which widens the window for crossings caused by the pad's
         * own motion. With a speed of 10 and a multiplier of 3, a bottom up to 30 px below the top
         * still counts.
         */
        public void checkPadCollision() {
            int multiflyNumber = 1;
            if (mItemState.getItemState_LengthUp()) {
                multiflyNumber = 10;
            } else {
                if (mPadY_Location != 0) {
                    multiflyNumber = 3;
                }
            }
            if (mBallBottom >= mPadTop && mBallBottom - (mBall.getSpeedY() * multiflyNumber) <= mPadTop) {
                if (mPadLeft <= mBallRight && mPadRight >= mBallLeft) {
                    boom1(mBall.getX(), mBallBottom, 5, false);
                    if (mSound != null) {
                        mSound.padOrWallCollisionSound(mSoundEffect);
                    }
                    // Each bounce adds a fifteenth of a radius to the upward speed, 1.8 px for a
                    // radius of 27, while the speed is below one radius. A speed that has passed
                    // one radius is clamped back to it on a later hit.
                    mBall.setSpeedY(-mBall.getSpeedY());

                    if (mBall.getSpeedY() > -mBallRadius) {
                        mBall.setSpeedY(mBall.getSpeedY() - (mBallRadius - (mBallRadius / 3)) / 10);
                    } else if (mBall.getSpeedY() < -mBallRadius) {
                        mBall.setSpeedY(-mBallRadius);
                    }

                    // A hit beyond the pad's left or right speed point pushes the ball sideways by
                    // a third of a radius while its sideways speed is below 1.5 radii; a speed
                    // past that is clamped to 1.5 radii.
                    if (mPadLeft <= mBallRight) {
                        if (mPad.getLeftSpeedSet() >= mBall.getX()) {
                            if (mBall.getSpeedX() > -(mBallRadius * 1.5f)) {
                                mBall.setSpeedX(mBall.getSpeedX() - (mBallRadius / 3));
                            } else if (mBall.getSpeedX() < -(mBallRadius * 1.5f)) {
                                mBall.setSpeedX(-(mBallRadius * 1.5f));
                            }
                        }
                    }
                    if (mPadRight >= mBallLeft) {
                        if (mPad.getRightSpeedSet() <= mBall.getX()) {
                            if (mBall.getSpeedX() < (mBallRadius * 1.5f)) {
                                mBall.setSpeedX(mBall.getSpeedX() + (mBallRadius / 3));
                            } else if (mBall.getSpeedX() > (mBallRadius * 1.5f)) {
                                mBall.setSpeedX(mBallRadius * 1.5f);
                            }
                        }
                    }
                }
            }
        } //checkPadCollision

        /**
         * Probes the block under each of the four edge midpoints of the ball. Normally each side
         * that hits flips the matching speed, registers a hit on the block, and spawns particles
         * plus an item roll. With the meteor item, the ball keeps its course, and only the first
         * side found hits, with an explosion at the ball's center.
         */
        public void checkBlockCollision_Ball() {
            Block left = getBlock(mBallLeft, mBall.getY());
            Block top = getBlock(mBall.getX(), mBallTop);
            Block right = getBlock(mBallRight, mBall.getY());
            Block bottom = getBlock(mBall.getX(), mBallBottom);
            if (!mItemState.getItemState_Meteor()) {
                if (left != null) {
                    mBall.setSpeedX(-mBall.getSpeedX());
                    left.setCollision();
                    boom1(mBallLeft, mBall.getY(), 5, true);
                }
                if (top != null) {
                    mBall.setSpeedY(-mBall.getSpeedY());
                    top.setCollision();
                    boom1(mBall.getX(), mBallTop, 5, true);
                }
                if (right != null) {
                    mBall.setSpeedX(-mBall.getSpeedX());
                    right.setCollision();
                    boom1(mBallRight, mBall.getY(), 5, true);
                }
                if (bottom != null) {
                    mBall.setSpeedY(-mBall.getSpeedY());
                    bottom.setCollision();
                    boom1(mBall.getX(), mBallBottom, 5, true);
                }
            } else {
                if (left != null) {
                    left.setCollision();
                    boom2_1(mBall.getX(), mBall.getY());
                } else if (top != null) {
                    top.setCollision();
                    boom2_1(mBall.getX(), mBall.getY());
                } else if (right != null) {
                    right.setCollision();
                    boom2_1(mBall.getX(), mBall.getY());
                } else if (bottom != null) {
                    bottom.setCollision();
                    boom2_1(mBall.getX(), mBall.getY());
                }
            }
        } //checkBlockCollision_Ball

        /**
         * Arrows use the same four probes. Any hit turns the arrow off and registers on the block,
         * and several sides can hit in the same frame.
         */
        public void checkBlockCollision_Arrow() {
            for (Arrow a : mArrow) {
                if (a.getItemState_ArrowFire()) {
                    Block left = getBlock(a.getLeft(), a.getY());
                    Block top = getBlock(a.getX(), a.getTop());
                    Block right = getBlock(a.getRight(), a.getY());
                    Block bottom = getBlock(a.getX(), a.getBottom());
                    if (left != null) {
                        a.setItemState_ArrowFire(false);
                        left.setCollision();
                        boom1(a.getLeft(), a.getY(), 5, true);
                    }
                    if (top != null) {
                        a.setItemState_ArrowFire(false);
                        top.setCollision();
                        boom1(a.getX(), a.getTop(), 5, true);
                    }
                    if (right != null) {
                        a.setItemState_ArrowFire(false);
                        right.setCollision();
                        boom1(a.getRight(), a.getY(), 5, true);
                    }
                    if (bottom != null) {
                        a.setItemState_ArrowFire(false);
                        bottom.setCollision();
                        boom1(a.getX(), a.getBottom(), 5, true);
                    }
                }
            }
        }

        /**
         * Skill 1 projectiles hit like arrows and also call minusHard on each block they hit.
         */
        public void checkBlockCollision_Skill1() {
            for (Skill1 skill1 : mSkill1) {
                if (skill1.getSwitch()) {
                    Block left = getBlock(skill1.getLeft(), skill1.getY());
                    Block top = getBlock(skill1.getX(), skill1.getTop());
                    Block right = getBlock(skill1.getRight(), skill1.getY());
                    Block bottom = getBlock(skill1.getX(), skill1.getBottom());

                    if (left != null) {
                        skill1.setSwitch(false);
                        left.setCollision();
                        left.minusHard();
                        boom1(skill1.getLeft(), skill1.getY(), 5, true);
                    }
                    if (top != null) {
                        skill1.setSwitch(false);
                        top.setCollision();
                        top.minusHard();
                        boom1(skill1.getX(), skill1.getTop(), 5, true);
                    }
                    if (right != null) {
                        skill1.setSwitch(false);
                        right.setCollision();
                        right.minusHard();
                        boom1(skill1.getRight(), skill1.getY(), 5, true);
                    }
                    if (bottom != null) {
                        skill1.setSwitch(false);
                        bottom.setCollision();
                        bottom.minusHard();
                        boom1(skill1.getX(), skill1.getBottom(), 5, true);
                    }
                }
            }
        } //checkBlockCollision_Skill1

        /**
         * Skill 2 sweep. Each remaining block whose bottom is at or below the rising pad's top,
         * that overlaps the pad horizontally, and whose top is above the pad's bottom, takes a hit
         * on every frame the overlap lasts.
         */
        public void checkBlockCollision_Skill2() {
            for (Block block : mBlockList) {
                if (block.getIsExist()) {
                    if (block.getBottom() >= mPadTop) {
                        if (block.getRight() >= mPadLeft && block.getLeft() <= mPadRight && block.getTop() <= mPadBottom) {
                            block.setCollision();
                        }
                    }
                }
            }
        } //checkBlockCollision_Skill2

        private Block getBlock(float x, float y) {
            // Blocks span the full width, so x / mBlockWidth is 0 for any x on screen; x >= width
            // gives column 1, which is scaled by BLOCK_COUNT past the last block and rejected.
            // With a 2220 px high screen mBlockHeight is 555, so y = 600 gives index 1, and
            // y = 1200 gives 2, which the BLOCK_COUNT bound rejects.
            int pos = (int) (x / mBlockWidth) * BLOCK_COUNT + (int) (y / mBlockHeight);
            // The index is valid only because readyObject adds the blocks at the start of
            // mObjectList; the BLOCK_COUNT bound keeps other entries from being cast. A destroyed
            // block counts as no block.
            if (0 <= pos && BLOCK_COUNT > pos && mObjectList.size() > pos && mObjectList.get(pos) != null) {
                Block block = (Block) mObjectList.get(pos);
                if (block.getIsExist()) {
                    return block;
                }
            }
            return null;
        } //getBlock

        /**
         * Counts the blocks still present; a count of 0 triggers the clear in the loop.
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
         * A flying meteor hits when its center is within three ball radii of the pad's center, 81
         * px for a radius of 27, whatever the pad's width. Each hit costs 3 HP, makes the pad
         * blink, shows an explosion and retires the meteor. With the default starting HP of 3, one
         * hit ends the game in that frame.
         */
        public void checkMeteorCollision() {
            for (HardStageMeteor hardStageMeteor : mMeteorWidth) {
                if (hardStageMeteor.getSwitch()) { //발사 중인 메테오만 체크.
                    float x = Math.abs(mPad.getX() - hardStageMeteor.getX());
                    float y = Math.abs(mPad.getY() - hardStageMeteor.getY());
                    float distance = (float) Math.sqrt(x * x + y * y);
                    if (mBallRadius * 3 > distance) {
                        mHP = mHP - 3;
                        mPad.setAlphaSwitch(true);
                        mPad.setAlphaIndex123(0);
                        boom2_2(mPad.getX(), mPad.getY());
                        hardStageMeteor.setSwitch(false);
                    }
                }
            }
            for (HardStageMeteor hardStageMeteor : mMeteorHeight) {
                if (hardStageMeteor.getSwitch()) { //발사 중인 메테오만 체크.
                    float x = Math.abs(mPad.getX() - hardStageMeteor.getX());
                    float y = Math.abs(mPad.getY() - hardStageMeteor.getY());
                    float distance = (float) Math.sqrt(x * x + y * y);
                    if (mBallRadius * 3 > distance) {
                        mHP = mHP - 3;
                        mPad.setAlphaSwitch(true);
                        mPad.setAlphaIndex123(0);
                        boom2_2(mPad.getX(), mPad.getY());
                        hardStageMeteor.setSwitch(false);
                    }
                }
            }
        } //checkMeteorCollision

        /**
         * Spawns up to 15 idle particles from the 150-particle pool at the hit point, with a
         * direction code; if fewer are free, only those are used. Block hits also play one of
         * three hit sounds and roll for an item drop.
         */
        public void boom1(float x, float y, int direction, boolean block) {
            int count = 0;
            if (block) {
                if (mSound != null) {
                    mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                }
                setItemPercent(x, y);
            }
            for (Boom1 boom1 : mBoom1) {
                if (!boom1.getCollisionCheck()) {
                    boom1.setLocationAndSpeedXY(x, y);
                    boom1.setDirection(direction);
                    boom1.setCollisionCheck(true);
                    count++;
                }
                if (count >= 15) {
                    break;
                }
            }
        } //boom1

        /**
         * Meteor-mode block hit: one explosion from the pool of 50 and an item roll, with a sound
         * on only one call in ten, counted by mMeteorBoomCount.
         */
        public void boom2_1(float x, float y) {
            //Pad 이외의 객체와의 충돌
            if (mMeteorBoomCount == 0) {
                if (mSound != null) {
                    mSound.meteorHitSound(mRan.nextInt(2), mSoundEffect);
                }
            }
            setItemPercent(x, y);
            for (Boom2 boom2 : mBoom2) {
                if (!boom2.getCollisionCheck()) {
                    boom2.setXY(x, y);
                    boom2.setCollisionCheck(true);
                    break;
                }
            }
            mMeteorBoomCount++;
            if (mMeteorBoomCount >= 10) {
                mMeteorBoomCount = 0;
            }
        }

        /**
         * Pad damage: a sound plus one explosion from the pool of 10.
         */
        public void boom2_2(float x, float y) {
            //패들 충돌
            if (mSound != null) {
                mSound.padHitSound(mSoundEffect);
            }
            for (Boom2 boom2 : mBoom3) {
                if (!boom2.getCollisionCheck()) {
                    boom2.setXY(x, y);
                    boom2.setCollisionCheck(true);
                    break;
                }
            }
        } //boom2

        /**
         * Skill 2 impact. It starts every idle particle in mBoom4 at once, up to 100, each with a
         * random direction code from 1 to 5.
         */
        public void boom3(float x, float y) {
            //스킬2
            for (Boom1 boom3 : mBoom4) {
                if (!boom3.getCollisionCheck()) {
                    boom3.setLocationAndSpeedXY(x, y);
                    boom3.setDirection(mRan.nextInt(5) + 1);
                    boom3.setCollisionCheck(true);
                }
            }
        } //boom3

        /**
         * Rolls from 0 to mItemPercent - 1. Rolls of 5, 10, 15, 20 and 25 drop items 4 to 8. Any
         * other roll below 100 leads to a second roll out of 30: 0 gives item 3, 1 to 3 item 1,
         * and 4 to 9 item 2. With the default of 70, item 1 drops with chance 65/70 x 3/30, about
         * 9.3 percent. Under the meteor bound of 300, each timed item is 1 in 300, and only 95
         * other values reach the second roll.
         */
        public void setItemPercent(float x, float y) {
            int percent = mRan.nextInt(mItemPercent);
            switch (percent) {
                case 5: //meteor
                    itemLocationSet(x, y, 4);
                    break;
                case 10: //sizeUp
                    itemLocationSet(x, y, 5);
                    break;
                case 15: //magnet
                    itemLocationSet(x, y, 6);
                    break;
                case 20: //lengthUp
                    itemLocationSet(x, y, 7);
                    break;
                case 25: //arrowFire
                    itemLocationSet(x, y, 8);
                    break;
                default:
                    if (percent < 100) { //매우 낮은 확률로 COIN 생성하도록.
                        percent = mRan.nextInt(30);
                        if (percent == 0) {
                            itemLocationSet(x, y, 3);
                        } else if (percent >= 1 && percent <= 3) {
                            itemLocationSet(x, y, 1);
                        } else if (percent >= 4 && percent <= 9) {
                            itemLocationSet(x, y, 2);
                        }
                    }
                    break;
            }
        } //setItemPercent

        /**
         * Places the item in the first free slot of the 50; when all slots are in use, the drop is
         * lost.
         */
        public void itemLocationSet(float x, float y, int itemNumber) {
            for (ItemDraw itemDraw : mItemDraw) {
                if (!itemDraw.getDrawCheck()) {
                    itemDraw.setItemNumber(itemNumber);
                    itemDraw.setXY(x, y);
                    itemDraw.setDrawCheck(true);
                    break;
                }
            }
        } //itemLocationSet

        /**
         * Pickups, scanned over every item slot each frame. Item 10, which setItemPercent never
         * drops, is a hazard: it costs 4 HP if it crosses the pad between its hit points. Other
         * items are caught by crossing the pad's top the way the ball does, or, while the magnet
         * is active, by coming within three radii of the pad's center on both axes.
         */
        public void checkItemCollision() {
            int multiflyNumber = 1;
            if (mItemState.getItemState_LengthUp()) {
                multiflyNumber = 10;
            } else {
                if (mPadY_Location != 0) {
                    multiflyNumber = 3;
                }
            }
            for (ItemDraw itemDraw : mItemDraw) {
                if (itemDraw.getItemNumber() == 10) {
                    if (itemDraw.getDrawCheck()) {
                        if (itemDraw.getBottom() >= mPadTop && itemDraw.getBottom() - (itemDraw.getSpeedY() * 1) <= mPadTop) {
                            if (itemDraw.getRight() >= mPad.getLeftHitPoint() && itemDraw.getLeft() <= mPad.getRightHitPoint()) {
                                mHP = mHP - 4;
                                boom2_2(mPad.getX(), mPad.getY());
                                mPad.setAlphaSwitch(true);
                                mPad.setAlphaIndex123(0);
                                itemDraw.setDrawCheck(false);
                            }
                        }
                    }
                    // Resets the window multiplier, so items scanned after an item 10 in this pass
                    // use the one-step window.
                    multiflyNumber = 1;
                } else {
                    if (!mItemState.getItemState_Magnet()) {
                        if (itemDraw.getDrawCheck()) {
                            if (itemDraw.getBottom() >= mPadTop && itemDraw.getBottom() - (itemDraw.getSpeedY() * multiflyNumber) <= mPadTop) {
                                if (itemDraw.getRight() >= mPadLeft && itemDraw.getLeft() <= mPadRight) {
                                    // Items 1 to 3 give 1, 5 and 10 coins. Items 4 to 8 add 10
                                    // seconds to their timer, on top of any time left. Size-up
                                    // also lifts the ball by three radii.
                                    switch (itemDraw.getItemNumber()) {
                                        case 1:
                                            mCoin = mCoin + 1;
                                            break;
                                        case 2:
                                            mCoin = mCoin + 5;
                                            break;
                                        case 3:
                                            mCoin = mCoin + 10;
                                            break;
                                        case 4:
                                            mItemTimer_Meteor = mItemTimer_Meteor + 10;
                                            break;
                                        case 5:
                                            mItemTimer_SizeUp = mItemTimer_SizeUp + 10;
                                            mBall.setY(mBall.getY() - (mBallRadius * 3));
                                            break;
                                        case 6:
                                            mItemTimer_Magnet = mItemTimer_Magnet + 10;
                                            break;
                                        case 7:
                                            mItemTimer_LengthUp = mItemTimer_LengthUp + 10;
                                            break;
                                        case 8:
                                            mItemTimer_ArrowFire = mItemTimer_ArrowFire + 10;
                                            break;
                                        default:
                                            break;
                                    }

                                    // The counters are refreshed on the UI thread at once, rather
                                    // than waiting for the next timer tick.
                                    HardStage3_2_TextureView.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            mItemText_Meteor.setText(String.valueOf(mItemTimer_Meteor));
                                            mItemText_SizeUp.setText(String.valueOf(mItemTimer_SizeUp));
                                            mItemText_Magnet.setText(String.valueOf(mItemTimer_Magnet));
                                            mItemText_LengthUp.setText(String.valueOf(mItemTimer_LengthUp));
                                            mItemText_ArrowFire.setText(String.valueOf(mItemTimer_ArrowFire));
                                        }
                                    });
                                    itemDraw.setDrawCheck(false);
                                    if (mSound != null) {
                                        // Coins use sound 1, and the timed items use sound 0.
                                        if (itemDraw.getItemNumber() <= 3) {
                                            mSound.itemEatSound(1, mSoundEffect);
                                        } else {
                                            mSound.itemEatSound(0, mSoundEffect);
                                        }
                                    }
                                }
                            }
                        }//if (itemDraw.getDrawCheck())
                    }//if
                    else {
                        if (itemDraw.getDrawCheck()) {
                            // Magnet catch: a box reaching three radii each way from the item,
                            // tested against the pad's center.
                            if (mPad.getX() <= (itemDraw.getX() + (mBallRadius * 3)) && mPad.getX() >= (itemDraw.getX() - (mBallRadius * 3))) {
                                if (mPad.getY() <= (itemDraw.getY() + (mBallRadius * 3)) && mPad.getY() >= (itemDraw.getY() - (mBallRadius * 3))) {
                                    switch (itemDraw.getItemNumber()) {
                                        case 1:
                                            mCoin = mCoin + 1;
                                            break;
                                        case 2:
                                            mCoin = mCoin + 5;
                                            break;
                                        case 3:
                                            mCoin = mCoin + 10;
                                            break;
                                        case 4:
                                            mItemTimer_Meteor = mItemTimer_Meteor + 10;
                                            break;
                                        case 5:
                                            mItemTimer_SizeUp = mItemTimer_SizeUp + 10;
                                            mBall.setY(mBall.getY() - (mBallRadius * 3));
                                            break;
                                        case 6:
                                            mItemTimer_Magnet = mItemTimer_Magnet + 10;
                                            break;
                                        case 7:
                                            mItemTimer_LengthUp = mItemTimer_LengthUp + 10;
                                            break;
                                        case 8:
                                            mItemTimer_ArrowFire = mItemTimer_ArrowFire + 10;
                                            break;
                                        default:
                                            break;
                                    }
                                    HardStage3_2_TextureView.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            mItemText_Meteor.setText(String.valueOf(mItemTimer_Meteor));
                                            mItemText_SizeUp.setText(String.valueOf(mItemTimer_SizeUp));
                                            mItemText_Magnet.setText(String.valueOf(mItemTimer_Magnet));
                                            mItemText_LengthUp.setText(String.valueOf(mItemTimer_LengthUp));
                                            mItemText_ArrowFire.setText(String.valueOf(mItemTimer_ArrowFire));
                                        }
                                    });
                                    itemDraw.setDrawCheck(false);
                                    if (mSound != null) {
                                        if (itemDraw.getItemNumber() <= 3) {
                                            mSound.itemEatSound(1, mSoundEffect);
                                        } else {
                                            mSound.itemEatSound(0, mSoundEffect);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } //checkItemCollision

        /**
         * Turns each item effect on in the first frame its timer is positive, and off in the first
         * frame it is 0, using mItemState so each change is applied once. The HUD icon and counter
         * are shown or hidden through ViewAlpha on the UI thread.
         */
        public void itemState_ShowAndApply() {
            if (mItemTimer_Meteor >= 1) {
                if (!mItemState.getItemState_Meteor()) {
                    ViewAlpha.setOnUiThread(HardStage3_2_TextureView.this, 1f, mItemImage_Meteor, mItemText_Meteor);
                    // The meteor item raises the drop bound to 300, so drops become rarer while it
                    // lasts.
                    mItemPercent = 300;
                    mBall.setItemState_Meteor(true);
                    mItemState.setItemState_Meteor(true);
                }
            } else {
                if (mItemState.getItemState_Meteor()) {
                    ViewAlpha.setOnUiThread(HardStage3_2_TextureView.this, 0f, mItemImage_Meteor, mItemText_Meteor);
                    mItemPercent = mSP.getInt("Item Percent", 70);
                    mBall.setItemState_Meteor(false);
                    mItemState.setItemState_Meteor(false);
                }
            }
            if (mItemTimer_SizeUp >= 1) {
                if (!mItemState.getItemState_SizeUp()) {
                    ViewAlpha.setOnUiThread(HardStage3_2_TextureView.this, 1f, mItemImage_SizeUp, mItemText_SizeUp);
                    // Size-up triples the ball's radius; mBallRadius itself stays at the base size
                    // used by the rest of the geometry.
                    mBall.setRadius(mBallRadius * 3);
                    mBall.setItemState_SizeUp(true);
                    mItemState.setItemState_SizeUp(true);
                }
            } else {
                if (mItemState.getItemState_SizeUp()) {
                    ViewAlpha.setOnUiThread(HardStage3_2_TextureView.this, 0f, mItemImage_SizeUp, mItemText_SizeUp);
                    mBall.setRadius(mBallRadius);
                    mBall.setItemState_SizeUp(false);
                    mItemState.setItemState_SizeUp(false);
                }
            }
            // Magnet: each frame, every live item except item 10 moves a full radius on each axis
            // toward the pad's center, and snaps to it once within three radii, so the pickup box
            // in checkItemCollision catches it. Item 10 keeps falling straight.
            if (mItemTimer_Magnet >= 1) {
                if (!mItemState.getItemState_Magnet()) {
                    for (ItemDraw itemDraw : mItemDraw) {
                        itemDraw.setSpeedXY(mBallRadius, mBallRadius);
                    }
                    ViewAlpha.setOnUiThread(HardStage3_2_TextureView.this, 1f, mItemImage_Magnet, mItemText_Magnet);
                    mItemState.setItemState_Magnet(true);
                }
                for (ItemDraw itemDraw : mItemDraw) {
                    if (itemDraw.getDrawCheck()) {
                        if (itemDraw.getItemNumber() == 10) {
                            itemDraw.setSpeedXY(0, mBallRadius / 3);
                        } else {

                            if (mPad.getX() > itemDraw.getX()) {
                                itemDraw.setSpeedX(mBallRadius);
                            } else if (mPad.getX() < itemDraw.getX()) {
                                itemDraw.setSpeedX(0 - mBallRadius);
                            }
                            if (mPad.getX() <= (itemDraw.getX() + (mBallRadius * 3)) && mPad.getX() >= (itemDraw.getX() - (mBallRadius * 3))) {
                                itemDraw.setX(mPad.getX());
                            }

                            if (mPad.getY() > itemDraw.getY()) {
                                itemDraw.setSpeedY(mBallRadius);
                            } else if (mPad.getY() < itemDraw.getY()) {
                                itemDraw.setSpeedY(0 - mBallRadius);
                            }
                            if (mPad.getY() <= (itemDraw.getY() + (mBallRadius * 3)) && mPad.getY() >= (itemDraw.getY() - (mBallRadius * 3))) {
                                itemDraw.setY(mPad.getY());
                            }
                        }
                    }
                }
            } else {
                // When the magnet ends, every item falls straight again at a third of a radius per
                // step.
                if (mItemState.getItemState_Magnet()) {
                    for (ItemDraw itemDraw : mItemDraw) {
                        itemDraw.setSpeedXY(0, mBallRadius / 3);
                    }
                    ViewAlpha.setOnUiThread(HardStage3_2_TextureView.this, 0f, mItemImage_Magnet, mItemText_Magnet);
                    mItemState.setItemState_Magnet(false);
                }
            }
            // Length-up widens the pad to three times its half width, passes 12f instead of 4f to
            // Pad, and puts the pad back at the basic height; while it lasts, the pad follows the
            // touch on both axes. When it expires, the width returns to normal and the basic top
            // and bottom are reset to their starting backups, which undoes any button moves.
            if (mItemTimer_LengthUp >= 1) {
                if (!mItemState.getItemState_LengthUp()) {
                    mPad.setLeftRight(mPad.getX() - (mPadHalfWidth * 3), mPad.getX() + (mPadHalfWidth * 3), 12f);
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                    ViewAlpha.setOnUiThread(HardStage3_2_TextureView.this, 1f, mItemImage_LengthUp, mItemText_LengthUp);
                    mItemState.setItemState_LengthUp(true);
                }
            } else {
                if (mItemState.getItemState_LengthUp()) {
                    mPad.setLeftRight(mPad.getX() - mPadHalfWidth, mPad.getX() + mPadHalfWidth, 4f);
                    mPadBasicTop = mPadBasicTopBackup;
                    mPadBasicBottom = mPadBasicBottomBackup;
                    ViewAlpha.setOnUiThread(HardStage3_2_TextureView.this, 0f, mItemImage_LengthUp, mItemText_LengthUp);
                    mItemState.setItemState_LengthUp(false);
                }
            }
            // Arrow-fire only sets the flag that the arrow timer task reads.
            if (mItemTimer_ArrowFire >= 1) {
                if (!mItemState.getItemState_ArrowFire()) {
                    ViewAlpha.setOnUiThread(HardStage3_2_TextureView.this, 1f, mItemImage_ArrowFire, mItemText_ArrowFire);
                    mItemState.setItemState_ArrowFire(true);
                }
            } else {
                if (mItemState.getItemState_ArrowFire()) {
                    ViewAlpha.setOnUiThread(HardStage3_2_TextureView.this, 0f, mItemImage_ArrowFire, mItemText_ArrowFire);
                    mItemState.setItemState_ArrowFire(false);
                }
            }

        } //itemState_ShowAndApply

        /**
         * Runs the equipped skill each frame. Skill 1 needs only its hit checks. Skill 2 lifts the
         * pad by mSkill2_Speed, which grows by one each frame, sweeping blocks until the cached
         * top passes -1. Then one impact burst fires and the pad is held at the top. Once every
         * impact particle has finished, the pad returns to its saved position and skill2_End
         * restores play. Skill 3 bounces its four objects.
         */
        public void skillRunner() {
            if (mSkill1_Equip) {
                checkBlockCollision_Skill1();
            } else if (mSkill2_Equip && mSkill2_Switch) {
                // Uses the top cached at the start of the frame. From a top of 1500, the pad has
                // risen n(n-1)/2 px after n frames, so it passes the top after 56 frames.
                if (mPadTop > -1 && mPadTop != 0) {
                    mPad.setTopBottom(mPadTop - mSkill2_Speed, mPadBottom - mSkill2_Speed);
                    checkBlockCollision_Skill2();
                    mSkill2_Speed++;
                } else {
                    // Only the frame that finds the pad above the screen plays the impact. Later
                    // frames see a top of exactly 0 and only hold the pad there while the
                    // particles run.
                    if (mPadTop < -1 && mPadTop != 0) {
                        if (mSound != null) {
                            mSound.skill2_CollisionSound(mSoundEffect);
                        }
                        boom3(mPad.getX(), 0);
                        mSkill2_Speed = 0;
                        mPad.setTop(0);
                        mPad.setBottom(mPadHalfHeight * 2 + 0);
                    }
                    mPad.setTop(0);
                    mPad.setBottom(mPadHalfHeight * 2 + 0);
                    int count = 0;
                    for (Boom1 b1 : mBoom4) {
                        if (b1.getCollisionCheck()) {
                            count++;
                        }
                    }
                    // The skill ends only when no impact particle is still active.
                    if (count == 0) {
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
         * Skill 3 objects bounce off all four walls, the bottom included, and only when moving
         * toward that wall.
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
         * Same crossing test and sideways push as the ball's pad hit, without the vertical
         * speed-up.
         */
        public void checkPadCollision_Skill3() {
            for (Skill3 skill3 : mSkill3) {
                int multiflyNumber = 1;
                if (mItemState.getItemState_LengthUp()) {
                    multiflyNumber = 10;
                } else {
                    if (mPadY_Location != 0) {
                        multiflyNumber = 3;
                    }
                }
                if (skill3.getBottom() >= mPadTop && skill3.getBottom() - (skill3.getSpeedY() * multiflyNumber) <= mPadTop) {
                    if (mPadLeft <= skill3.getRight() && mPadRight >= skill3.getLeft()) {
                        skill3.setSpeedY(-skill3.getSpeedY());

                        if (mPadLeft <= skill3.getRight()) {
                            if (mPad.getLeftSpeedSet() >= skill3.getX()) {
                                if (skill3.getSpeedX() > -(mBallRadius * 1.5f)) {
                                    skill3.setSpeedX(skill3.getSpeedX() - (mBallRadius / 3));
                                } else if (skill3.getSpeedX() < -(mBallRadius * 1.5f)) {
                                    skill3.setSpeedX(-(mBallRadius * 1.5f));
                                }
                            }
                        }
                        if (mPadRight >= skill3.getLeft()) {
                            if (mPad.getRightSpeedSet() <= skill3.getX()) {
                                if (skill3.getSpeedX() < (mBallRadius * 1.5f)) {
                                    skill3.setSpeedX(skill3.getSpeedX() + (mBallRadius / 3));
                                } else if (skill3.getSpeedX() > (mBallRadius * 1.5f)) {
                                    skill3.setSpeedX(mBallRadius * 1.5f);
                                }
                            }
                        }
                    }
                }
            }
        }

        /**
         * Skill 3 objects bounce off blocks like the ball does and register a hit for each side
         * that touches.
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
         * Builds the whole stage for a given width and height: new lists, the ball, pad, blocks,
         * pools, items, arrows and the equipped skill's objects, plus HUD sizes and positions.
         * Each call starts from scratch, so a change of surface size also restores every block.
         * Its callers hold the activity's monitor.
         */
        public void readyObject(int width, int height) {

            mObjectList = new ArrayList<>();
            mBlockList = new ArrayList<>();

            // The ball radius is a fortieth of the shorter side, using integer division: 27 for a
            // 1080 x 2220 screen. Most sizes and speeds below are multiples of it.
            mBallRadius = (width < height) ? width / 40 : height / 40;
            ImageSetting imageSetting = new ImageSetting(getResources(), mBallRadius, 100, 100, width, height, "Hard Stage Meteor");
            mPaint = new Paint();
            mPaint.setAntiAlias(true);
            mPaint.setColor(Color.WHITE);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setTextSize(mBallRadius * 2);
            mPaint.setTextAlign(Paint.Align.CENTER);


            mBall = new Ball(imageSetting, mBallRadius, mSP.getInt("Ball Color", 0xFFFFFFFF), width / 2, height / 1.5f);


            // The pad's half width is a fifth of the screen width, so the pad spans two fifths of
            // it: 216 px on each side of the center on a 1080 px screen. Its half height is 1.5
            // percent of the screen height.
            mPadHalfWidth = width / 5;
            mPadHalfHeight = height * 0.015f;
            // The pad sits six radii above the top of the lives text in the overlay, so its height
            // depends on where that view is laid out.
            mPadBasicTop = (mLifeShowText.getTop() - (mBallRadius * 6)) - mPadHalfHeight;
            mPadBasicBottom = (mLifeShowText.getTop() - (mBallRadius * 6)) + mPadHalfHeight;
            mPadBasicTopBackup = mPadBasicTop;
            mPadBasicBottomBackup = mPadBasicBottom;
            // The up button can lift the pad at most six radii above its start; moving down is
            // limited by the bottom of the screen.
            mPadBasicTopLimit = mPadBasicTop - (mBallRadius * 6);
            mPadBasicBottomLimit = height;
            mPad = new Pad(imageSetting, (width / 2) - mPadHalfWidth, mPadBasicTop, (width / 2) + mPadHalfWidth, mPadBasicBottom, mBallRadius, mSP.getInt("Pad Color", 0xFFFFFFFF), mSP.getInt("Pad Hit Point Color", 0xFF0000FF), mSP.getInt("Pad Side Color", 0xFFFF0000));
            // Two full-width blocks, each a quarter of the screen height, stacked over the top
            // half; a 2220 px screen gives 555 px rows.
            mBlockWidth = width;
            mBlockHeight = height / (BLOCK_COUNT * 2);

            for (int i = 0; i < BLOCK_COUNT; i++) {
                float left = 0 * mBlockWidth;
                float top = i * mBlockHeight;
                float right = left + mBlockWidth;
                float bottom = top + mBlockHeight;
                mBlockList.add(new Block(left, top, right, bottom, 1000, mBallRadius * 3));
            }
            // The blocks go first in mObjectList, as getBlock requires; later entries draw over
            // earlier ones.
            mObjectList.addAll(mBlockList);

            // Ten meteors for each pool; the last constructor argument is the only one that
            // differs between the two pools.
            for (int i = 0; i < mMeteorWidth.length; i++) {
                mMeteorWidth[i] = new HardStageMeteor(imageSetting, mBallRadius, width, height, true);
                mObjectList.add(mMeteorWidth[i]);
            }
            for (int j = 0; j < mMeteorHeight.length; j++) {
                mMeteorHeight[j] = new HardStageMeteor(imageSetting, mBallRadius, width, height, false);
                mObjectList.add(mMeteorHeight[j]);
            }

            // The pad and ball come after the meteors in the list, so they draw over them.
            mObjectList.add(mPad);
            mObjectList.add(mBall);

            for (int i = 0; i < mBoom1.length; i++) {
                mBoom1[i] = new Boom1(mBallRadius, mSP.getInt("Ball Color", 0xFFFFFFFF));
                mObjectList.add(mBoom1[i]);
            }

            for (int i = 0; i < mBoom2.length; i++) {
                mBoom2[i] = new Boom2(mBallRadius, Color.RED, Color.YELLOW);
                mObjectList.add(mBoom2[i]);
            }

            for (int i = 0; i < mBoom3.length; i++) {
                mBoom3[i] = new Boom2(mBallRadius, Color.BLACK, Color.WHITE);
                mObjectList.add(mBoom3[i]);
            }

            // Impact particles in three color bands of about a third each, at twice the ball's
            // size, with their speed loss halved.
            for (int i = 0; i < mBoom4.length; i++) {
                if (i <= 32) {
                    mBoom4[i] = new Boom1(mBallRadius * 2, Color.WHITE);
                } else if (i >= 33 && i <= 66) {
                    mBoom4[i] = new Boom1(mBallRadius * 2, Color.GRAY);
                } else if (i >= 67 && i <= 99) {
                    mBoom4[i] = new Boom1(mBallRadius * 2, Color.BLACK);
                }
                mBoom4[i].setSpeedMinus(mBoom4[i].getSpeedMinus() / 2);
                mObjectList.add(mBoom4[i]);
            }

            for (int i = 0; i < mItemDraw.length; i++) {
                mItemDraw[i] = new ItemDraw(imageSetting, mBallRadius, height);
                mObjectList.add(mItemDraw[i]);
            }

            for (int i = 0; i < mArrow.length; i++) {
                mArrow[i] = new Arrow(imageSetting, mBallRadius);
                mObjectList.add(mArrow[i]);
            }

            if (mSkillState) {
                // Fifteen skill 1 projectiles fan out from the center along the bottom edge: index
                // 0 at the center, odd indexes stepping left and even ones right by a fifteenth of
                // the width. On a 1080 px screen, index 1 is at 468, index 2 at 612, and indexes
                // 13 and 14 end at 36 and 1044.
                if (mSkill1_Equip) {
                    float left = width / 2;
                    float right = width / 2;
                    float gap = width / 15;
                    for (int i = 0; i < mSkill1.length; i++) {
                        if (i == 0) {
                            mSkill1[i] = new Skill1(imageSetting.getSkill1_Image(), width / 2, height, mBallRadius);
                            mObjectList.add(mSkill1[i]);
                        } else {
                            if (i % 2 == 0) {
                                right = right + gap;
                                mSkill1[i] = new Skill1(imageSetting.getSkill1_Image(), right, height, mBallRadius);
                            } else {
                                left = left - gap;
                                mSkill1[i] = new Skill1(imageSetting.getSkill1_Image(), left, height, mBallRadius);
                            }
                            mObjectList.add(mSkill1[i]);
                        }
                    }
                } else if (mSkill3_Equip) {
                    // The four skill 3 objects form a square three radii to each side of the
                    // ball's spawn point, each given its index from 1 to 4.
                    mSkill3[0] = new Skill3(imageSetting.getSkill3_Image(), (width / 2) - (mBallRadius * 3), (height / 1.5f) - (mBallRadius * 3), mBallRadius, 1);
                    mSkill3[1] = new Skill3(imageSetting.getSkill3_Image(), (width / 2) - (mBallRadius * 3), (height / 1.5f) + (mBallRadius * 3), mBallRadius, 2);
                    mSkill3[2] = new Skill3(imageSetting.getSkill3_Image(), (width / 2) + (mBallRadius * 3), (height / 1.5f) - (mBallRadius * 3), mBallRadius, 3);
                    mSkill3[3] = new Skill3(imageSetting.getSkill3_Image(), (width / 2) + (mBallRadius * 3), (height / 1.5f) + (mBallRadius * 3), mBallRadius, 4);
                    for (int i = 0; i < mSkill3.length; i++) {
                        mObjectList.add(mSkill3[i]);
                    }
                }
            }//skillState

            mHP_Bar.setAlpha(1f);
            // The HP bar's maximum is the starting HP, so the bar shows the fraction left. Both
            // bars are 15 by 2 radii.
            mHP_Bar.setMax(mHP);
            mHP_Bar.setProgress(mHP);
            mHP_Bar.getLayoutParams().width = (int) (mBallRadius * 15);
            mHP_Bar.getLayoutParams().height = (int) (mBallRadius * 2);
            mHP_Bar.requestLayout();

            if (mSkillState) {
                mMP_Bar.setAlpha(1f);
                mMP_Bar.setProgress(mMP);
                mMP_Bar.getLayoutParams().width = (int) (mBallRadius * 15);
                mMP_Bar.getLayoutParams().height = (int) (mBallRadius * 2);
                mMP_Bar.requestLayout();
                // A full MP bar is 30 for skill 1 (20 upgraded), 50 for skill 2 (40 upgraded), and
                // 60 for skill 3.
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

            // The item icons line up left of the center and their counters right of it, from half
            // the screen height down to 70 percent in steps of 5 percent.
            mItemImage_Meteor.setY(height * 0.5f);
            mItemImage_Meteor.setX(width / 2 - (mBallRadius * 3));
            mItemImage_Magnet.setY(height * 0.55f);
            mItemImage_Magnet.setX(width / 2 - (mBallRadius * 3));
            mItemImage_SizeUp.setY(height * 0.6f);
            mItemImage_SizeUp.setX(width / 2 - (mBallRadius * 3));
            mItemImage_LengthUp.setY(height * 0.65f);
            mItemImage_LengthUp.setX(width / 2 - (mBallRadius * 3));
            mItemImage_ArrowFire.setY(height * 0.7f);
            mItemImage_ArrowFire.setX(width / 2 - (mBallRadius * 3));
            mItemText_Meteor.setY(height * 0.5f);
            mItemText_Meteor.setX(width / 2 + (mBallRadius * 3));
            mItemText_Magnet.setY(height * 0.55f);
            mItemText_Magnet.setX(width / 2 + (mBallRadius * 3));
            mItemText_SizeUp.setY(height * 0.6f);
            mItemText_SizeUp.setX(width / 2 + (mBallRadius * 3));
            mItemText_LengthUp.setY(height * 0.65f);
            mItemText_LengthUp.setX(width / 2 + (mBallRadius * 3));
            mItemText_ArrowFire.setY(height * 0.7f);
            mItemText_ArrowFire.setX((width / 2) + (mBallRadius * 3));
            // Marks the stage as built, so the loop does not build it again.
            mReadyObjectCheck = true;
        }


        /**
         * Touch control, ignored during skill 2. With length-up, the pad follows the first pointer
         * on both axes. Otherwise up to two pointers are read. A pointer on the up or down button
         * sets the vertical move and records its id, and a pointer elsewhere moves the pad
         * horizontally at its basic height. Returns true so the view keeps receiving the gesture.
         */
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            if (!mSkill2_Switch) {
                if (mItemState.getItemState_LengthUp()) {
                    mPad.setLeftRight(event.getX() - (mPadHalfWidth * 3), event.getX() + (mPadHalfWidth * 3), 12f);
                    mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                    return true;
                }
                int pointerCount = event.getPointerCount();
                int maxPointCount;
                // Only the first two pointers are read.
                if (pointerCount > 2) {
                    maxPointCount = 2;
                } else {
                    maxPointCount = pointerCount;
                }
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        if (event.getX() >= mMoveUpButton.getLeft() && event.getX() <= mMoveUpButton.getRight() && event.getY() >= mMoveUpButton.getTop() && event.getY() <= mMoveUpButton.getBottom()) {
                            mPadY_Location = 1;
                        } else if (event.getX() >= mMoveDownButton.getLeft() && event.getX() <= mMoveDownButton.getRight() && event.getY() >= mMoveDownButton.getTop() && event.getY() <= mMoveDownButton.getBottom()) {
                            mPadY_Location = 2;
                        } else {
                            if (mItemState.getItemState_LengthUp()) {
                                mPad.setLeftRight(event.getX() - (mPadHalfWidth * 3), event.getX() + (mPadHalfWidth * 3), 12f);
                                mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                            } else {
                                mPad.setLeftRight(event.getX() - mPadHalfWidth, event.getX() + mPadHalfWidth, 4f);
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
                        for (int count = 0; count < maxPointCount; count++) {
                            if (event.getX(count) >= mMoveUpButton.getLeft() && event.getX(count) <= mMoveUpButton.getRight() && event.getY(count) >= mMoveUpButton.getTop() && event.getY(count) <= mMoveUpButton.getBottom()) {
                                mPadY_Location = 1;
                                mPointerId = event.getPointerId(count);
                            } else if (event.getX(count) >= mMoveDownButton.getLeft() && event.getX(count) <= mMoveDownButton.getRight() && event.getY(count) >= mMoveDownButton.getTop() && event.getY(count) <= mMoveDownButton.getBottom()) {
                                mPadY_Location = 2;
                                mPointerId = event.getPointerId(count);
                            } else {
                                if (mItemState.getItemState_LengthUp()) {
                                    mPad.setLeftRight(event.getX(count) - (mPadHalfWidth * 3), event.getX(count) + (mPadHalfWidth * 3), 12f);
                                    mPad.setTopBottom(event.getY(count) - mPadHalfHeight, event.getY(count) + mPadHalfHeight);
                                } else {
                                    mPad.setLeftRight(event.getX(count) - mPadHalfWidth, event.getX(count) + mPadHalfWidth, 4f);
                                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                }
                                // With two pointers down, a move held by the other finger on a
                                // button stays in effect.
                                if (maxPointCount == 1) {
                                    mPadY_Location = 0;
                                }
                            }
                        }
                        break;
                    // Lifting a non-primary finger ends the move only if it is the pointer last
                    // recorded on a button.
                    case MotionEvent.ACTION_POINTER_UP:
                        int pointerIndex = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                        if (mPointerId == event.getPointerId(pointerIndex)) {
                            mPadY_Location = 0;
                        }
                        break;
                    default:
                        break;
                }
            }
            return true;
        }

        /**
         * The real surface size replaces the stored one. The stage is built here, under the loop's
         * monitor, if it has not been built yet or if the size differs from the stored one.
         */
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            boolean sizeChanged = width != mScreenWidth || height != mScreenHeight;
            mScreenWidth = width;
            mScreenHeight = height;
            if (!mReadyObjectCheck || sizeChanged) {
                synchronized (HardStage3_2_TextureView.this) {
                    readyObject(width, height);
                }
            }
        }

        /**
         * Any later size change rebuilds the whole stage under the monitor.
         */
        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            mScreenWidth = width;
            mScreenHeight = height;
            synchronized (HardStage3_2_TextureView.this) {
                readyObject(width, height);
            }
        }

        /**
         * Taking the monitor, even around an empty block, waits for any frame in progress to
         * finish before returning true, which lets the view release the surface.
         */
        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            synchronized (HardStage3_2_TextureView.this) {

            }
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {

        }
    }
}
