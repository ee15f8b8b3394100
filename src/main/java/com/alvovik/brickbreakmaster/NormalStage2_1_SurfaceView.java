/*
 * Runs one brick-breaker stage as an activity. onCreate reads settings and saved progress from
 * shared preferences, inflates the control overlay, and hands drawing to the inner GameView.
 * GameView.gameStart starts a frame thread plus three java.util.Timer tasks. Each frame holds the
 * activity's monitor while it builds objects on first use, plays the stage title, and tests the
 * ball, arrows, items and skill shots against the walls, the pad and nine moving blocks. It then
 * applies item effects, draws the object list and checks for clear or game over. gameStop cancels
 * the timers and lets the loop fall out; pause, back and game-over paths call it, and every resume
 * path calls gameStart again, which replaces mGameThread so that any older loop breaks on its next
 * pass.
 */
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
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.SurfaceView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import com.google.android.gms.ads.reward.RewardItem;
import android.graphics.Color;
import android.view.MotionEvent;

/**
 * Activity for this stage: a GameView draws the game, with the XML control layout laid over it,
 * and the activity also receives rewarded video ad callbacks.
 * Activity for normal stage 2-1: a frame loop draws on a SurfaceView, while three java.util.Timer
 * tasks drive MP, item countdowns, sound resets and arrow firing.
 * Stage screen whose GameView checks the ball, arrows and Skill1 shots against nine moving blocks,
 * plus the ball against the walls and the pad.
 */
public class NormalStage2_1_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    /**
     * Sizes mBlocks; readyObject fills exactly three rows of three, so every loop over mBlocks
     * sees nine non-null blocks once objects are built.
     */
    private static final int BLOCK_COUNT = 9; // Number of moving blocks in this stage
    private AlertDialog mAlertDialog;
    private AlertDialog.Builder mAlertDialogBuilder;
    /**
     * Period in milliseconds of mArrowFireTimer, read from "Arrow Fire Speed" (default 1500).
     * While the ArrowFire item is active, at most one arrow leaves the pad per period.
     */
    private int mArrowFireSpeed; // Frequency of arrows
    private TimerTask mArrowFireTask;
    private Timer mArrowFireTimer;
    private MediaPlayer mBGM;
    /**
     * Set by onBackPressed so the pause dialog's resume paths restart the loop even while
     * mDeathOrGameOverSwitch is set; those paths clear it again before calling gameStart.
     */
    private boolean mBackPressed; // Back button input confirmation variable
    private Ball mBall; // Ball class variable
    private float mBallBottom;
    private float mBallLeft;

    /** 球、木板以及墙体的大小参数*/
    private float mBallRadius; // The radius of the ball
    private float mBallRight;
    private float mBallTop;
    /**
     * Stays 0 through the title animation. The first frame after the title sets it to 9, and
     * musicStart, MP regeneration and the per-frame draw of mObjectList all wait for that value.
     */
    private int mBlockCount;
    /**
     * Alpha applied to the three clear buttons. It climbs by 0.01 per frame once no blocks remain,
     * so from 0 it reaches 1 after about 100 frames (roughly 1.6 s at 16 ms a frame).
     */
    private float mButtonAlphaSet;
    private Canvas mCanvas; // Canvas for drawing scenes
    private int mCoin; // Coin possessed by the player
    private Context mContext;
    /**
     * True during the one-second pause after the ball falls out and while the game-over dialog is
     * open. onResume and the pause dialog will not restart the loop while it is set, unless
     * gameStop has run or back was pressed.
     */
    private boolean mDeathOrGameOverSwitch;
    private boolean mDialogState; // Check if an alert dialog is open
    private SharedPreferences.Editor mEditor;
    private int mFreeRevivalCount; // Number of free revivals
    private boolean mFreeRevivalSwitch; // Free revival option on/off
    /**
     * Set by gameStop and cleared by gameStart. onResume uses it to allow a restart after a stop
     * even if mDeathOrGameOverSwitch is still true.
     */
    private boolean mGameStopSwitch;
    private GameView mGameView; // Class for drawing and controlling the screen
    private int mHP; // Life variable used by the player
    private ProgressBar mHP_Bar;
    private Button mHomeButton;
    /**
     * Raised by onPause. A running loop clears it on its next pass, while a loop that finds
     * mIsRunnable false exits. Either way a stopped loop ends, and the one started from onResume
     * carries on.
     */
    private boolean mHomeSwitch; // Home button input confirmation status
    private InterstitialAd mInterstitialAd;
    /*게임 Thread에 사용할 Boolean*/
    private volatile boolean mIsRunnable; // Timer control variable
    /**
     * Each loop thread compares itself with this field and stops once a later gameStart has stored
     * a newer thread. This keeps two frame loops from running after a quick stop and start.
     */
    private volatile Thread mGameThread; // Frame loop thread started by the latest gameStart
    private TextView mItemImage_ArrowFire; // ArrowFire item use icon
    private TextView mItemImage_LengthUp; // LengthUp item use icon
    private TextView mItemImage_Magnet; // Magnet item use icon
    //아이템 이미지
    private TextView mItemImage_Meteor; // Meteor item use icon
    private TextView mItemImage_SizeUp; // SizeUp item use icon

    //아이템드롭을 위한 코드
    private int mItemPercent; // Item probability
    private TextView mItemText_ArrowFire; // ArrowFire item use count
    private TextView mItemText_LengthUp; // LengthUp item use count
    private TextView mItemText_Magnet; // Magnet item use count

    //아이템 텍스트
    private TextView mItemText_Meteor; // Meteor item use count
    private TextView mItemText_SizeUp; // SizeUp item use count
    /**
     * Each item timer counts whole seconds left. A pickup adds 10, mTask subtracts 1 per second
     * unless skill 2 is active, and itemState_ShowAndApply switches the effect on while the count
     * is 1 or more.
     */
    private int mItemTimer_ArrowFire; // ArrowFire item usage time
    private int mItemTimer_LengthUp; // LengthUp item usage time
    private int mItemTimer_Magnet; // Magnet item usage time
    private int mItemTimer_Meteor; // Meteor item usage time

    //아이템상태
    private int mItemTimer_SizeUp; // SizeUp item usage time
    private int mLife; // Player life setting
    private ImageView mLifeImage;
    private TextView mLifeShowText;
    private int mMP; // Player MP
    private ProgressBar mMP_Bar;
    /**
     * Added to mMP each second by mTask: 2 with the "double_mp" purchase, otherwise 1. A bar
     * maximum of 30 therefore fills in 30 s, or in 15 s with the purchase.
     */
    private int mMP_Plus; // MP gain multiplier
    /**
     * Cycles 0..9 inside boom2_1 so the meteor hit sound plays on one call out of every ten.
     */
    private int mMeteorBoomCount;
    private ImageView mMoveDownButton;

    // ボタン用
    private ImageView mMoveUpButton;
    private boolean mMusic; // Check for playing music
    private Button mNextStageButton;
    private boolean mNormalBoss2_ClearSwitch; // Selects the activity layout
    private ArrayList<DrawObject> mObjectList;
    private Pad mPad; // Pad class variable
    /**
     * Current vertical band of the pad when it is not following the finger vertically. setPadLTRB
     * shifts it with the move buttons, and onTouch re-applies it whenever the finger sets the
     * pad's x.
     */
    private float mPadBasicBottom;
    /**
     * Starting top and bottom from readyObject. When LengthUp ends, mPadBasicTop and
     * mPadBasicBottom are put back to these values.
     */
    private float mPadBasicBottomBackup;
    private float mPadBasicBottomLimit;
    private float mPadBasicTop;

    //기본 패드의 상하 값
    private float mPadBasicTopBackup;
    /**
     * Highest top the up button may push toward: six ball radii above the starting top. The
     * matching lower limit, mPadBasicBottomLimit, is the screen height.
     */
    private float mPadBasicTopLimit;
    private float mPadBottom;
    private float mPadHalfHeight;
    private float mPadHalfWidth;

    private float mPadLeft;
    private float mPadRight;
    private float mPadTop;

    //패드의 위치
    // 0: no vertical move, 1: moving up, 2: moving down
    private int mPadY_Location;
    private Paint mPaint; // Paint used when drawing objects
    /**
     * Id of the pointer that last pressed a move button. When that pointer lifts
     * (ACTION_POINTER_UP), vertical movement stops even if another finger is still down.
     */
    private int mPointerId;
    private Button mPreviousStageButton;
    private RewardedVideoAd mRewardedVideoAd;
    private SharedPreferences mSP;                                      // 게임 설정값을 저장하기 위한 객체선언
    private RelativeLayout mScreen;
    private int mScreenHeight;

    /** 屏幕尺寸*/
    // 画面サイズの変数
    private int mScreenWidth;
    private boolean mSkill1_Equip; // Skill 1 equipped
    private boolean mSkill2_Equip; // Skill 2 equipped

    //스킬2 세팅
    private int mSkill2_Speed;
    private boolean mSkill2_Switch; // Check if skill 2 is activated
    private boolean mSkill3_Equip; // Skill 3 equipped
    /**
     * True while skill 3 shots are live. mTask drains 3 MP per second instead of regenerating, and
     * the skill button ignores taps until MP reaches 0 and the timer switches it off.
     */
    private boolean mSkill3_Switch;
    private boolean mSkillState; // Check if a skill is equipped to show the MP progress bar
    private Button mSkillUse;

    // 사운드 매니저
    private Sound mSound;
    private boolean mSoundEffect; // Sound effect on/off switch
    /**
     * Every ten seconds this task replaces mSound with a new Sound through the synchronized
     * soundReset.
     */
    private TimerTask mSoundResetTask;
    private Timer mSoundResetTimer;


    /** 显示文字*/
    private int mStageNumberShowCount;
    private MediaPlayer mStartBGM;
    private SurfaceHolder mSurfaceHolder;
    private TimerTask mTask;
    private Timer mTimer;
    /**
     * Lets surfaceCreated build objects only on the first surface creation, so a recreated surface
     * keeps the running game state.
     */
    private boolean mFirstRunSwitch = true;
    /**
     * Target frame period in milliseconds. The loop sleeps whatever remains of it after the
     * frame's work.
     */
    private int mSleepTime = 16; // Timer cycle time
    private boolean mStageNumberShowSwitch = true;

    /**
     * Filled in row order by readyObject and also added first to mObjectList, so indices 0..8 of
     * that list are these blocks.
     */
    private MovingBlock1[] mBlocks = new MovingBlock1[BLOCK_COUNT]; //총9개의 블럭이 생성된다.
    /**
     * Effect pools: a slot is free while its getCollisionCheck() is false. boom1 claims up to 15
     * mBoom1 slots per hit, so 150 slots cover ten bursts at once. mBoom2 serves meteor hits and
     * mBoom3 pad hits.
     */
    private Boom1[] mBoom1 = new Boom1[150];
    private Boom2[] mBoom2 = new Boom2[50];
    private Boom2[] mBoom3 = new Boom2[10];

    //폭발 객체
    private Boom1[] mBoom4 = new Boom1[100];

    //아이템
    private ItemDraw[] mItemDraw = new ItemDraw[50];
    /**
     * Records which item effects are currently applied, as opposed to the timers, which record how
     * long they should last. itemState_ShowAndApply compares the two so each effect is switched on
     * and off once per activation.
     */
    private ItemState mItemState = new ItemState();
    /**
     * Pool of arrows. The arrow task launches the first one whose flag is off, so at most 15 can
     * be in flight.
     */
    private Arrow[] mArrow = new Arrow[15];
    private Random mRan = new Random();
    /**
     * Set at the end of readyObject. Both surfaceCreated and the frame loop build objects, and
     * this flag stops the loop from rebuilding once they exist.
     */
    private boolean mReadyObjectCheck = false;
    /**
     * -1 is MATCH_PARENT, so the overlay added in onCreate covers the whole GameView.
     */
    private RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(-1, -1);
    private final int mCoinRevivalPrice; // Revival price paid by coin
    private Skill1[] mSkill1;

    //스킬3 세팅
    private Skill3[] mSkill3;
    /**
     * Allows at most one interstitial attempt per clear; the clear fade turns it off the first
     * time alpha reaches 0.5.
     */
    private boolean mInterstitialAdSwitch;

    /** Constructor **/
    public NormalStage2_1_SurfaceView() {
        // 300 coins buys one revival from the game-over dialog.
        mCoinRevivalPrice = 300;
        mSkill1 = new Skill1[15];
        mSkill3 = new Skill3[4];
        mInterstitialAdSwitch = true;
    }

    /**
     * Setup order matters: views are found in the inflated layout, then setContentView(mGameView)
     * takes over the window and the overlay is added back on top, so the controls sit above the
     * drawing surface.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        mSP = getSharedPreferences("Data", MODE_PRIVATE);
        mEditor = mSP.edit();
        // After normal boss 2 is cleared, basic_activity2 is used, and onTouch then expects the
        // up/down move buttons found below.
        mNormalBoss2_ClearSwitch = mSP.getBoolean("Normal Boss 2 Clear", false);
        if (!mNormalBoss2_ClearSwitch) {
            setContentView(R.layout.basic_activity1);
        } else {
            setContentView(R.layout.basic_activity2);
        }
        mContext = this;
        setVolumeControlStream(3); // Music stream
        // Screen size comes from preferences (default 0) rather than from the view. Every position
        // in readyObject is derived from these two numbers.
        mScreenWidth = mSP.getInt("Screen Width Size", 0);
        mScreenHeight = mSP.getInt("Screen Height Size", 0);
        mMusic = mSP.getBoolean("Music", true);
        mSoundEffect = mSP.getBoolean("Sound Effect", true);
        mCoin = mSP.getInt("Coin", 0);
        // Starting life and HP also serve as the revive values: each revival path reads "Life" and
        // "HP" again instead of keeping copies.
        mLife = mSP.getInt("Life", 1);
        mHP = mSP.getInt("HP", 3);
        mItemPercent = mSP.getInt("Item Percent", 70);
        mArrowFireSpeed = mSP.getInt("Arrow Fire Speed", 1500);
        // MP gain per second is doubled when the "double_mp" flag is stored.
        if (mSP.getBoolean("double_mp", false)) {
            mMP_Plus = 2;
        } else {
            mMP_Plus = 1;
        }
        // The free-revive purchase grants two free revivals per stage run. The game-over dialog
        // offers the free option while this count is above zero.
        if (mSP.getBoolean("free_revive", false)) {
            mFreeRevivalSwitch = true;
            mFreeRevivalCount = 2;
        } else {
            mFreeRevivalSwitch = false;
            mFreeRevivalCount = 0;
        }
        // These views belong to whichever layout was just inflated; they are kept as fields and
        // stay valid after mScreen is moved on top of the GameView below.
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
        // The skill flags are checked in the order 1, 2, 3 everywhere (button image, MP bar
        // maximum, skillUse, skillRunner), so if more than one is stored, the lowest numbered
        // skill wins.
        mSkill1_Equip = mSP.getBoolean("Skill 1 Equip", false);
        mSkill2_Equip = mSP.getBoolean("Skill 2 Equip", false);
        mSkill3_Equip = mSP.getBoolean("Skill 3 Equip", false);
        if (!mSkill1_Equip && !mSkill2_Equip && !mSkill3_Equip) {
            mSkillState = false;
        } else {
            mSkillState = true;
        }
        // The MP bar is shown only when a skill is equipped; otherwise it is hidden below.
        mMP_Bar = (ProgressBar) findViewById(R.id.padMP_Basic);
        mSkillUse = (Button) findViewById(R.id.bossFromSkillUse);
        // Registers the tap listener while mSkillUse is still non-null; without a skill the button
        // is removed and nulled a few lines later, and skillUse is never registered.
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
            // Nulling the field after removal matters because ViewAlpha calls in mTask pass
            // mSkillUse; those calls sit behind mSkillState or skill 3 checks that are false here.
            mScreen.removeView(mSkillUse);
            mSkillUse = null;
        }
        // The move buttons exist only in basic_activity2, and onTouch reads them only in its
        // branch for the boss-2-cleared layout.
        if (mNormalBoss2_ClearSwitch) {
            mMoveUpButton = (ImageView) findViewById(R.id.padMoveUpButton_Basic);
            mMoveDownButton = (ImageView) findViewById(R.id.padMoveDownButton_Basic);
        }
        setClearAfterButton();
        // The interstitial is created only when "remove_ad" is not set. The clear fade checks the
        // same flag before touching mInterstitialAd.
        if (!mSP.getBoolean("remove_ad", false)) {
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
            // Reloading in onAdClosed keeps an ad ready for the next clear in this activity.
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    // Load the next advertisement once this one is closed
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                }
            });
        }
        // The rewarded video is loaded up front so the game-over dialog's ad revival can show it
        // at once. onRewarded then replaces the game-over dialog with adReviveDialog.
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();
        // Constructing GameView also creates mSound and both MediaPlayers, which the click
        // handlers and music methods expect to be non-null.
        mGameView = new GameView(this);
        setContentView(mGameView);
        // mScreen, the root found in the inflated layout, is added again above the GameView with
        // match-parent size.
        addContentView(mScreen, mParams);
        // Starts before the surface exists; the loop's one-second initial sleep and the lazy
        // readyObject call cover that gap.
        mGameView.gameStart();
    }

    /** Skill button handler: runs the equipped skill when MP is full **/
    public void skillUse() {
        // A tap acts only when MP has reached the bar's maximum and skill 3 is not already
        // running.
        mSkillUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mMP >= mMP_Bar.getMax() && !mSkill3_Switch) {
                    // Skills 1 and 2 spend the whole bar at once. Skill 3 keeps its MP, which
                    // mTask then drains by 3 per second until it hits 0 and the skill ends.
                    if (!mSkill3_Equip) {
                        mMP = 0;
                    }
                    // Dims the button; mTask brings it back to full alpha once MP refills.
                    mSkillUse.setAlpha(0.5F);
                    if (mSkill1_Equip) {
                        if (mSound != null) {
                            mSound.alphaSound(mSoundEffect);
                        }
                        // Arms all 15 Skill1 shots at once; checkBlockCollision_Skill1 disarms
                        // each on its first block hit.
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
                        // setXY(i) places shot i at the spot for its slot before it becomes
                        // active.
                        for (int i = 0; i < mSkill3.length; i++) {
                            mSkill3[i].setSwitch(true);
                            mSkill3[i].setXY(i);
                        }
                        // Marks skill 3 live so skillRunner runs its wall, pad and block checks
                        // and mTask starts draining MP.
                        mSkill3_Switch = true;
                    }
                }
            }
        });
    }

    /** Buttons shown after the stage is cleared **/
    public void setClearAfterButton() {
        // The previous-stage button plays the click sound and changes its own text; it navigates
        // nowhere.
        mPreviousStageButton = (Button) findViewById(R.id.previousStageButton);
        mPreviousStageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mSound != null) {
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
                }
                // getString loads the message from resources at tap time.
                mPreviousStageButton.setText(getString(R.string.NoPreviousStage));
            }
        });
        // Home and next-stage share one sequence: click sound, a 300 ms pause on the UI thread,
        // release of sound and music, then the new activity and activityEnd.
        mHomeButton = (Button) findViewById(R.id.homeButton);
        mHomeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mSound != null) {
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
                }
                // The sleep runs between pushSound and soundRelease, giving the click 300 ms to
                // sound before the Sound object is released.
                try {
                    Thread.sleep(300L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // soundRelease and musicStop null mSound, mStartBGM and mBGM, so nothing here may
                // run twice; activityEnd follows at once.
                soundRelease();
                musicStop();
                Intent intent = new Intent(NormalStage2_1_SurfaceView.this, MainActivity.class);
                intent.putExtra("Intro", false);
                // NEW_TASK together with CLEAR_TASK starts MainActivity in a fresh task with this
                // stage removed from the back stack; the "Intro" extra is false.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                overridePendingTransition(0, 0);
                activityEnd();
            }
        });
        // The next-stage button opens NormalStage2_2_SurfaceView without clearing the task, then
        // ends this activity through activityEnd.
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
                Intent intent = new Intent(NormalStage2_1_SurfaceView.this, NormalStage2_2_SurfaceView.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                activityEnd();
            }
        });
    }

    /** Skill 2: freezes the ball and items, keeping their speeds for later **/
    public void skill2_Start() {
        // Relies on readyObject having filled mBall, mPad and all 50 mItemDraw slots. Speeds are
        // copied into the backup fields before being zeroed so skill2_End can restore the ball.
        mBall.setSpeedX_Backup(mBall.getSpeedX());
        mBall.setSpeedY_Backup(mBall.getSpeedY());
        mBall.setSpeedX(0.0F);
        mBall.setSpeedY(0.0F);
        // Every item slot is frozen, drawn or not; idle slots just carry zero speed.
        for (ItemDraw draw : mItemDraw) {
            draw.setSpeedX_Backup(draw.getSpeedX());
            draw.setSpeedY_Backup(draw.getSpeedY());
            draw.setSpeedX(0.0F);
            draw.setSpeedY(0.0F);
        }
        // The pad's current top and bottom are saved on the Pad itself; skillRunner restores them
        // once the skill finishes.
        mPad.setTopBackup(mPadTop);
        mPad.setBottomBackup(mPadBottom);
        // While this flag is set the frame loop skips wall, pad, block and item checks for the
        // ball, mTask stops counting item timers down, and onTouch ignores input.
        mSkill2_Switch = true;
        mPad.setSkill2_Switch(true);
    }

    /** Skill 2 end: restores the ball speed and lets items fall again **/
    public void skill2_End() {
        // Restores only the ball from its backups; skillRunner clears mSkill2_Switch and resets
        // the pad before calling this.
        mBall.setSpeedX(mBall.getSpeedX_Backup());
        mBall.setSpeedY(mBall.getSpeedY_Backup());
        // Items are not restored from their backups. Every slot is set to fall straight down at a
        // third of the ball radius, the same speed the Magnet item sets when it ends.
        for (ItemDraw draw : mItemDraw) {
            draw.setSpeedXY(0.0F, mBallRadius / 3.0F);
        }
        mPad.setSkill2_Switch(false);
    }

    /**
     * Every exit from the stage goes through here. The coin total is committed first because the
     * calls that follow end the activity and the process.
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
     * The loop restarts only if it is not running, no dialog is open, and either the ball is not
     * in its death or game-over state or gameStop has run. For example, an open game-over dialog
     * sets mDialogState, so returning to the app leaves the game frozen behind it.
     */
    @Override
    protected void onResume() {
        mRewardedVideoAd.resume(this);
        super.onResume();
        if (mGameView != null && !mIsRunnable && (!mDeathOrGameOverSwitch || mGameStopSwitch) && !mDialogState) {
            mGameView.gameStart();
        }
        // musicStart does nothing until mBlockCount is 9, so resuming during the title leaves the
        // background music to stageNumberShow.
        musicStart();
    }

    /**
     * gameStop both cancels the timers and clears mIsRunnable, so the frame thread exits on its
     * next pass; mHomeSwitch tells that thread to stop even if mIsRunnable is set again before it
     * checks.
     */
    @Override
    protected void onPause() {
        mRewardedVideoAd.pause(this);
        super.onPause();
        // Read by the frame loop and by checkWallCollision's death pause, which does not resume
        // play after a pause began.
        mHomeSwitch = true;
        if (mGameView != null) {
            mGameView.gameStop();
        }
        musicPause();
    }

    /**
     * Only the rewarded ad is torn down here; sound and music are released on the explicit exit
     * paths instead.
     */
    @Override
    public void onDestroy() {
        mRewardedVideoAd.destroy(this);
        super.onDestroy();
    }

    /**
     * Stops the game and builds the pause dialog on the UI thread: music and sound checkboxes,
     * then radio buttons for resume, restart and main menu.
     */
    @Override
    public void onBackPressed() {
        // mDialogState keeps onResume from restarting the loop while the dialog is open.
        mDialogState = true;
        // Lets the dialog's resume paths restart even if the back press came during the one-second
        // death pause, when mDeathOrGameOverSwitch is true.
        mBackPressed = true;

        // gameStop dereferences the timers, which exist because onCreate already called gameStart.
        if (mGameView != null) {
            mGameView.gameStop();
        }
        // The handler may already be on the UI thread; runOnUiThread then runs the block at once.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final LinearLayout linearLayout = new LinearLayout(mContext);
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                linearLayout.setGravity(Gravity.CENTER);

                LinearLayout linearLayout2 = new LinearLayout(mContext);
                linearLayout2.setOrientation(LinearLayout.HORIZONTAL);
                linearLayout2.setGravity(Gravity.CENTER);

                // Each checkbox change takes effect at once and is committed to preferences, so it
                // outlasts the dialog even if the player cancels.
                CheckBox checkBoxMusic = new CheckBox(mContext);
                checkBoxMusic.setChecked(mMusic);
                checkBoxMusic.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        mMusic = isChecked;
                        if (mMusic) {
                            musicStart();
                        } else {
                            musicPause();
                        }
                        mEditor.putBoolean("Music", mMusic).commit();
                    }
                });
                checkBoxMusic.setText(getString(R.string.Music));
                checkBoxMusic.setTextSize(20);
                checkBoxMusic.setGravity(Gravity.CENTER);

                // Sound effects are read straight from preferences, while music uses the mMusic
                // field.
                final CheckBox checkBoxSound = new CheckBox(mContext);
                checkBoxSound.setChecked(mSP.getBoolean("Sound Effect", true));
                checkBoxSound.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        mSoundEffect = isChecked;
                        mEditor.putBoolean("Sound Effect", mSoundEffect).commit();
                    }
                });
                checkBoxSound.setText(getString(R.string.SoundEffect));
                checkBoxSound.setTextSize(20);
                checkBoxSound.setGravity(Gravity.CENTER);

                linearLayout2.addView(checkBoxMusic); // 옵션창 레이아웃에 체크박스 추가
                linearLayout2.addView(checkBoxSound);

                // The first radio button, resume, is pre-checked, so pressing OK without a choice
                // resumes the game.
                RadioGroup radioGroup = new RadioGroup(mContext);
                final RadioButton radioButton = new RadioButton(mContext);
                final RadioButton radioButton2 = new RadioButton(mContext);
                final RadioButton radioButton3 = new RadioButton(mContext);
                radioGroup.addView(radioButton);
                radioGroup.addView(radioButton2);
                radioGroup.addView(radioButton3);
                radioGroup.setGravity(Gravity.CENTER);

                radioButton.setChecked(true);
                radioButton.setText(getString(R.string.GameResume));
                radioButton.setTextSize(20);

                radioButton2.setText(getString(R.string.Restart));
                radioButton2.setTextSize(20);

                radioButton3.setText(getString(R.string.GoToMain));
                radioButton3.setTextSize(20);

                linearLayout.addView(linearLayout2); // 옵션창 레이아웃에 체크박스가 포함된 레이아웃을 담은 레이아웃 추가
                linearLayout.addView(radioGroup); // 옵션창 레이아웃에 라디오 버튼들이 포함된 레이아웃을 추가

                AlertDialog.Builder builder = new AlertDialog.Builder(mContext); // 옵션창 알림창 생성
                builder.setView(linearLayout); // 알림창에 레이아웃을 추가
                builder.setTitle(getString(R.string.GamePauseTitle));
                builder.setMessage(getString(R.string.GamePauseMessage));

                // The OK handler acts on whichever radio button is checked. Cancelling with back
                // goes to the OnCancelListener, which repeats the resume logic.
                builder.setCancelable(true).setPositiveButton(getString(R.string.OK), new DialogInterface.OnClickListener(){ // 라디오 버튼 체크 여부에 따라 버튼의 클릭 작업 설정
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Resume clears mDialogState and restarts the loop only if it is stopped
                        // and the ball is not dead, or if the dialog came from a back press.
                        if (radioButton.isChecked()) {
                            mDialogState = false;
                            if (mGameView != null) { //SurfaceView가 생성돼있지 않는 상황을 방지하기 위한 조건문
                                if (!mIsRunnable) { //스레드가 멈춰져 있을때의 조건문
                                    if (!mDeathOrGameOverSwitch || mBackPressed) { //죽고 나서도 mIsRunnable이 false라 실행되는것을 방지하는 조건문
                                        mBackPressed = false; // onBackPressed 조건 미충족을 위한 변수
                                        mGameView.gameStart();
                                    }
                                }
                            }
                        } else if (radioButton2.isChecked()) {
                            // Restart releases audio and launches a fresh copy of this same
                            // activity, then activityEnd kills the current process after
                            // committing coins.
                            soundRelease();
                            musicStop();

                            // No flags are added here, unlike the main-menu path, which clears the
                            // task.
                            Intent intent = new Intent(NormalStage2_1_SurfaceView.this, NormalStage2_1_SurfaceView.class);
                            startActivity(intent);
                            overridePendingTransition(0, 0);

                            activityEnd();
                        } else if (radioButton3.isChecked()) {
                            soundRelease();
                            musicStop();

                            // Main menu clears the task, marks "Intro" false for MainActivity, and
                            // ends this activity the same way.
                            Intent intent = new Intent(NormalStage2_1_SurfaceView.this, MainActivity.class);
                            intent.putExtra("Intro", false);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            overridePendingTransition(0, 0);

                            activityEnd();
                        }
                    }
                }).setOnCancelListener(new DialogInterface.OnCancelListener() {
                    // Reached through back while the dialog shows, because setCancelable(true);
                    // tapping outside does nothing because of setCanceledOnTouchOutside(false)
                    // below.
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // Same restart rule as the resume option above.
                        mDialogState = false;
                        if (mGameView != null) {
                            if (!mIsRunnable) {
                                if (!mDeathOrGameOverSwitch || mBackPressed) {
                                    mBackPressed = false;
                                    mGameView.gameStart();
                                }
                            }
                        }
                    }
                });

                AlertDialog optionDialog = builder.create(); // 옵션창 알림창을 설정한 값으로 생성
                // Keeps the game paused until the player picks an option or presses back.
                optionDialog.setCanceledOnTouchOutside(false); // 알림창 밖 클릭해도 알림창이 사라지지 않게 하는 명령어
                optionDialog.show();
            }
        });
    }

    /**
     * Playback starts only after the title animation has set mBlockCount to 9 and only if music is
     * enabled; stageNumberShow starts mBGM itself at the end of the title.
     */
    public void musicStart() {
        // mBGM is null after musicStop, so calls made after leaving the stage do nothing.
        if (mBGM != null && mBlockCount == 9) {
            if (mMusic && !mBGM.isPlaying()) {
                mBGM.start();
            }
        }
    }

    /**
     * Pauses rather than stops so musicStart can resume from the same position.
     */
    public void musicPause() {
        if (mBGM != null) {
            if (mBGM.isPlaying()) {
                mBGM.pause();
            }
        }
    }

    /**
     * Releases both players and nulls the fields; a second call would throw on the null players,
     * so each exit path calls it once right before leaving.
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
     * Nulls mSound so later play calls, which check for null, do nothing.
     */
    public void soundRelease() {
        mSound.release();
        mSound = null;
    }

    /**
     * synchronized on the activity, the same monitor the frame loop holds for each frame, so
     * mSound is never swapped in the middle of a frame; mTask and the arrow timer do not take that
     * lock.
     */
    public synchronized void soundReset() {
        mSound.release();
        mSound = null;
        mSound = new Sound(this);
    }

    /**
     * Called at creation, after a rewarded video closes, and when the player picks ad revival
     * before an ad has loaded.
     */
    public void loadRewardedVideoAd() {
        mRewardedVideoAd.loadAd("ca-app-pub-0000000000000000/0000000000", new AdRequest.Builder().build());
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    /**
     * Loads the next video so a later game over in this activity can offer ad revival again.
     */
    @Override
    public void onRewardedVideoAdClosed() {
        loadRewardedVideoAd();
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

    /**
     * Dismisses the game-over dialog and shows a confirmation that performs the actual revival.
     */
    @Override
    public void onRewarded(RewardItem rewardItem) {
        // mAlertDialog is the game-over dialog created in gameOverDialog; a reward can only follow
        // that dialog's ad option.
        mAlertDialog.cancel();
        adReviveDialog();
    }

    @Override
    public void onRewardedVideoCompleted() {

    }

    /**
     * The revive confirmation cannot be cancelled; its OK button restores play.
     */
    public void adReviveDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.AdReviveMessage);
        // A negative button is used for OK, so the standard button dismisses the dialog as well as
        // running this handler.
        builder.setCancelable(false).setNegativeButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mDialogState = false;
                mDeathOrGameOverSwitch = false;
                // A ball moving down (positive speed) is turned upward so the revived player does
                // not lose the next life at once.
                if (mBall.getSpeedY() > 0) {
                    mBall.setSpeedY(-mBall.getSpeedY());
                }
                // Life and HP go back to their stored starting values, as with free and coin
                // revival.
                mLife = mSP.getInt("Life", 1);
                mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                mHP = mSP.getInt("HP", 3);

                // The loop stopped during game over; gameStart also recreates the three timers
                // that gameStop cancelled.
                if (!mIsRunnable) {
                    mGameView.gameStart();
                }
                dialog.cancel();
            }
        });

        final AlertDialog alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    /**
     * Drawing surface and game engine for the stage. It keeps no state of its own: all game state
     * lives in the activity's fields, which the frame thread, timer threads and UI thread all
     * share.
     */
    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener , methodZip {

        /**
         * Registers itself for surface and touch callbacks and creates the audio objects that the
         * activity's music and sound methods use.
         */
        public GameView(Context context) {
            super(context);
            // surfaceCreated then builds the game objects once the surface exists.
            getHolder().addCallback(this);
            mSurfaceHolder = getHolder();
            setOnTouchListener(this);

            // A new Sound replaces this one every ten seconds through soundReset.
            mSound = new Sound(getContext());
            mStartBGM = MediaPlayer.create(getContext(), R.raw.normal_start_bgm);
            mBGM = MediaPlayer.create(getContext(), R.raw.normal_bgm);
            // Only the main background track loops; the start jingle plays once at the beginning
            // of the title.
            mBGM.setLooping(true);
        }


        /**
         * Starts a new frame thread and three timers. gameStop must be called before another
         * gameStart, otherwise the earlier timers keep running alongside the new ones.
         */
        public void gameStart()
        {
            mGameStopSwitch =false;
            // Frame thread. It sleeps one second first, then loops: lock the activity, check
            // whether it should still run, update and draw one frame, unlock, and sleep out the
            // rest of mSleepTime.
            Thread day = new Thread( new Runnable()
            {
                @Override
                public void run()
                {
                    // The one-second delay gives the surface time to be created after onCreate or
                    // onResume before the first lockCanvas.
                    try {
                        Thread.sleep( 1000 );
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    // True until the first frame that finds no blocks, so the clear bookkeeping
                    // (saving, removing the ball and arrows, showing buttons) runs once while the
                    // CLEAR text keeps drawing.
                    boolean flag = true;
                    // Ends only through the breaks below: a newer loop thread has started, or
                    // mIsRunnable is false.
                    while (true){
                        // Start time used to sleep out the rest of the frame period at the bottom
                        // of the loop.
                        long start = System.currentTimeMillis();
                        // Holding the activity's monitor for the whole frame keeps soundReset from
                        // swapping mSound mid-frame; death and game-over pauses inside the frame
                        // also hold it.
                        synchronized ( NormalStage2_1_SurfaceView.this ) {
                            // A loop from an earlier gameStart exits here once a newer thread is
                            // stored in mGameThread.
                            if (Thread.currentThread() != mGameThread) {
                                break;
                            }
                            // With mHomeSwitch set, a running loop consumes the flag and
                            // continues, while a stopped one exits. Without the flag, a stopped
                            // loop exits too, so this block ends the loop whenever mIsRunnable is
                            // false.
                            if (mIsRunnable && mHomeSwitch) {
                                mHomeSwitch=false;
                            } else if (!mIsRunnable && mHomeSwitch) {
                                // onPause raised mHomeSwitch and stopped the game; this loop ends,
                                // and the one started from onResume takes over.
                                break;
                            } else if (!mIsRunnable && !mHomeSwitch) {
                                break;
                            }

                            //오브젝트 준비
                            if (!mReadyObjectCheck) {
                                // Builds objects here if surfaceCreated has not already done so.
                                readyObject(mScreenWidth,mScreenHeight);
                            }

                            //SurfaceView Draw
                            mCanvas = mSurfaceHolder.lockCanvas();
                            // lockCanvas returns null while the surface is unavailable; continue
                            // leaves the synchronized block and tries again at once, without the
                            // frame sleep.
                            if (mCanvas == null) continue;
                            mCanvas.drawColor(Color.BLACK);

                            //스테이지 넘버 보여주기
                            if (mStageNumberShowSwitch)
                                stageNumberShow();
                            // During the title stageNumberShow has already posted the canvas, so
                            // the rest of the frame is skipped. After its final frame it relocks
                            // the canvas and this frame carries on.
                            if (mStageNumberShowSwitch || mCanvas == null) continue;

                            //오브젝트 생성 & 그리기
                            if (mBlockCount != 9 && mIsRunnable) {
                                // Runs once, on the first frame after the title: a sound marks the
                                // blocks appearing, and mBlockCount becomes 9, which unlocks
                                // music, MP regeneration and the full draw below.
                                mSound.layA_BlockOrBossHP_Sound(mSoundEffect);

                                // The first nine entries of mObjectList are the blocks, because
                                // readyObject adds them before anything else.
                                mBlockCount = 9;
                                for (int i = 0; i < mBlockCount; i++) {
                                    mObjectList.get(i).draw(mCanvas,mPaint);
                                }
                            }

                            // Caches the ball and pad edges for this frame; the collision checks
                            // read these fields instead of calling the getters again.
                            setBallLTRB();
                            setPadLTRB();

                            //충돌 판정
                            if (!mSkill2_Switch) {
                                // While skill 2 runs the ball and items are frozen, so their
                                // collision checks are skipped; arrows keep flying and are checked
                                // below.
                                checkWallCollision();
                                checkPadCollision();
                                checkBlockCollision_Ball();
                                checkItemCollision();
                            }
                            // Arrows are checked even while skill 2 freezes the ball.
                            checkBlockCollision_Arrow();

                            //스킬 실행
                            if (mSkillState)
                                skillRunner();

                            // Starts and ends item effects from the timers, which mTask counts
                            // down on its own thread.
                            itemState_ShowAndApply();
                            // Progress bar updates from the frame thread rely on ProgressBar
                            // posting its own redraw; the other UI updates go through
                            // runOnUiThread.
                            mHP_Bar.setProgress(mHP); //체력바 변화 적용
                            if (mSkillState)
                                mMP_Bar.setProgress(mMP); //마나바 변화 적용

                            // Draws in list order (blocks, pad, ball, effects, items, arrows,
                            // skills), so later entries appear on top.
                            if (mBlockCount == 9) {
                                for (DrawObject obj : mObjectList) {
                                    obj.draw(mCanvas,mPaint);
                                }
                            }

                            // getBlockCount also spawns trap items for freshly destroyed trap
                            // blocks, so it has to run every frame.
                            if (getBlockCount() <= 0) {
                                // First clear frame: record the clear, save coins, and raise life
                                // and HP well above zero so the game-over check below cannot fire
                                // while the clear screen shows.
                                if (flag) {
                                    // commit writes synchronously before the clear buttons appear.
                                    mEditor.putBoolean("Normal Stage 2-1 Clear",true).commit();
                                    mEditor.putInt("Coin",mCoin).commit();
                                    // The raised values are never saved, because revival and later
                                    // stages read "Life" and "HP" from preferences.
                                    mLife = 10;
                                    mHP = 300;

                                    // Removing the ball, arrows and skill shots from mObjectList
                                    // stops them from being drawn on the clear screen; their
                                    // objects stay in the arrays.
                                    mObjectList.remove(mBall);
                                    for(Arrow a:mArrow){mObjectList.remove(a);}
                                    for(Skill1 s:mSkill1){mObjectList.remove(s);}
                                    for(Skill3 s:mSkill3){mObjectList.remove(s);}
                                    // Shows and enables the clear buttons; they start at alpha
                                    // mButtonAlphaSet and brighten below.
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
                                // Changes the shared paint, which after the title is white and
                                // sized twice the ball radius; from here on the stage draws with
                                // the clear screen's settings.
                                mPaint.setColor(Color.YELLOW);
                                mPaint.setTextSize(mBallRadius*6);

                                // Text alignment is CENTER (set in readyObject), so x is the
                                // middle of the text and y, at 20% of the height, is its baseline.
                                mCanvas.drawText("C L E A R",mScreenWidth/2, mScreenHeight*0.2f,mPaint);

                                // Queues an alpha update on every frame of the clear screen.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mPreviousStageButton.setAlpha(mButtonAlphaSet);
                                        mHomeButton.setAlpha(mButtonAlphaSet);
                                        mNextStageButton.setAlpha(mButtonAlphaSet);
                                        // The first update that sees alpha at least 0.5 rolls
                                        // once: a one-in-three chance (nextInt(3) == 0) shows the
                                        // interstitial if ads are enabled and one has loaded.
                                        // mInterstitialAdSwitch keeps it to one roll.
                                        if (mButtonAlphaSet >= 0.5 && mInterstitialAdSwitch) {
                                            mInterstitialAdSwitch=false;
                                            if (mRan.nextInt(3) == 0 && !mSP.getBoolean("remove_ad",false))
                                                if (mInterstitialAd.isLoaded())
                                                    mInterstitialAd.show();
                                        }
                                    }
                                });
                                // 0.01 per frame: 0.5 is reached after about 50 frames (around 0.8
                                // s at 16 ms) and 1 after about 100.
                                if (mButtonAlphaSet <1)
                                    mButtonAlphaSet = (float) (mButtonAlphaSet+0.01);
                                // Cleared after the first clear frame so the saving and removal
                                // above do not repeat.
                                flag=false;
                                // Zeroing the item timers makes itemState_ShowAndApply switch
                                // every active effect off on the next frame.
                                mItemTimer_Meteor=0;
                                mItemTimer_SizeUp=0;
                                mItemTimer_Magnet=0;
                                mItemTimer_LengthUp=0;
                                mItemTimer_ArrowFire=0;
                            }

                            // gameOverDialog calls gameStop, so mIsRunnable is false and this loop
                            // leaves on its next pass.
                            if (mLife <= 0 || mHP <= 0){
                                gameOverDialog();
                            }
                            // Posts the frame drawn on the canvas locked earlier in this pass.
                            mSurfaceHolder.unlockCanvasAndPost(mCanvas);

                        }
                        // Example: a frame that took 10 ms sleeps 6 ms; one that took 20 ms does
                        // not sleep. The time counted includes any death or title pauses inside
                        // the frame.
                        long sleep = mSleepTime -(System.currentTimeMillis()-start );
                        // The sleep happens outside the synchronized block, so UI callbacks and
                        // soundReset can take the monitor between frames.
                        if(sleep >0){
                            try {
                                Thread.sleep(sleep);
                            } catch (InterruptedException e) {}
                        }
                    }
                }
            });
            // Both fields are set before start(), so the new thread passes its own checks on the
            // first pass and any older loop sees a different mGameThread and exits.
            mIsRunnable = true;
            mGameThread = day;
            day.start();


            // Once-per-second bookkeeping on the timer thread: ends skill 3 when MP runs out,
            // drains or regenerates MP, refreshes the item counters and counts the item timers
            // down.
            mTask=new TimerTask() {
                @Override
                public void run() {
                    // Skill 3 ends once the drain brings MP to 0 or below; its shots are switched
                    // off and reset to their slot positions.
                    if (mSkill3_Switch && mMP<=0) {
                        ViewAlpha.setOnUiThread(NormalStage2_1_SurfaceView.this, 0.5f, mSkillUse);
                        mSkill3_Switch = false;
                        for (int i = 0; i < mSkill3.length; i++) {
                            mSkill3[i].setSwitch(mSkill3_Switch);
                            mSkill3[i].setXY(i);
                        }
                    }

                    // Drains 3 MP a second; with the bar maximum of 60 used for skill 3, a full
                    // bar lasts 20 seconds.
                    if (mSkill3_Switch) {
                        mMP=mMP-3;
                    }

                    // Regeneration waits until the title is over (mBlockCount == 9) and stops at
                    // the bar maximum; it does not regenerate while skill 3 runs.
                    if (mSkillState && mMP < mMP_Bar.getMax() && mBlockCount == 9) {
                        if (!mSkill3_Switch) {
                            mMP=mMP+mMP_Plus;
                        }
                        // The button returns to full alpha the moment the bar fills, telling the
                        // player the skill is ready.
                        if (mMP >= mMP_Bar.getMax() && !mSkill3_Switch) {
                            ViewAlpha.setOnUiThread(NormalStage2_1_SurfaceView.this, 1f, mSkillUse);
                        }
                    }

                    // Shows each counter before the decrement below, so the text lags the timer by
                    // one tick.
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
                    // Item durations are frozen while skill 2 holds the ball and items still.
                    if (!mSkill2_Switch) {
                        if (mItemTimer_Meteor!=0)mItemTimer_Meteor--;
                        if (mItemTimer_SizeUp!=0)mItemTimer_SizeUp--;
                        if (mItemTimer_Magnet!=0)mItemTimer_Magnet--;
                        if (mItemTimer_LengthUp!=0)mItemTimer_LengthUp--;
                        if (mItemTimer_ArrowFire!=0)mItemTimer_ArrowFire--;
                    }
                }
            };

            // A new Timer each time, because gameStop cancels the old one and a cancelled Timer
            // cannot be scheduled again.
            mTimer = new Timer();
            // First tick after one second, then every second.
            mTimer.schedule(mTask, 1000, 1000);

            // Rebuilds mSound every ten seconds through the synchronized soundReset.
            mSoundResetTask = new TimerTask() {
                @Override
                public void run() {
                    soundReset();
                }
            };
            mSoundResetTimer = new Timer();
            mSoundResetTimer.schedule(mSoundResetTask,10000,10000);

            // While ArrowFire is active, each tick launches the first idle arrow from the pad's
            // horizontal center, three ball radii above its top.
            mArrowFireTask=new TimerTask() {
                @Override
                public void run() {
                    // Reads mItemState, which the frame loop updates; this task runs on its own
                    // timer thread.
                    if(mItemState.getItemState_ArrowFire()) {
                        for (Arrow arrow : mArrow) {
                            if (!arrow.getItemState_ArrowFire()) {
                                arrow.setItemState_ArrowFire(true);
                                // The midpoint of the pad is (right - left) / 2 + left; for a pad
                                // from 300 to 732 this gives x = 516.
                                arrow.setXY((mPadRight-mPadLeft)/2+mPadLeft,mPadTop-(mBallRadius*3));
                                if(mSound!=null)mSound.arrowFireSound(mSoundEffect);
                                break;
                            }
                        }
                    }
                }
            };
            // The arrow period comes from preferences; the first arrow can leave one second after
            // gameStart.
            mArrowFireTimer = new Timer();
            mArrowFireTimer.schedule(mArrowFireTask,1000,mArrowFireSpeed);
        }

        /**
         * Stops the loop and all three timers, and saves coins. It expects gameStart to have run,
         * since it cancels timers without null checks.
         */
        public void gameStop()
        {
            // Coins are committed on every stop, so pickups are kept even if the process ends
            // while paused.
            mEditor.putInt("Coin",mCoin).commit();
            // The frame thread sees this flag at the top of its next pass and exits.
            mIsRunnable =false;
            mGameStopSwitch =true;
            // Each TimerTask and Timer is cancelled; gameStart makes new ones.
            mTask.cancel();
            mTimer.cancel();
            mSoundResetTask.cancel();
            mSoundResetTimer.cancel();
            mArrowFireTask.cancel();
            mArrowFireTimer.cancel();
        }

        /**
         * 显示stage编号的方法，每次调用画出一帧，文字逐字出现后再逐字消失
         */
        public void stageNumberShow()
        {
            // The start jingle begins on the first title frame if music is enabled.
            if (mStageNumberShowCount == 0)
            {
                if (mMusic)
                {
                    mStartBGM.start();
                }
            }
            /** 设置字体*/
            mPaint.setColor(Color.YELLOW);
            // Text size is six ball radii; with a 27 px radius, letters are 162 px high.
            mPaint.setTextSize(mBallRadius * 6);    // 字体大小
            // Each call draws one title frame, posts it, and sleeps 100 ms, with 1.2 s holds after
            // frames 8 and 17. The title takes about 18 × 100 ms + 2.4 s, roughly 4.2 s.
            try
            {
                // This sleep runs on the frame thread while it holds the activity monitor, so UI
                // callbacks that need the monitor wait through the title.
                Thread.sleep(100);
                // Frames 0 to 8 add one letter per line until "NORMAL" / "STAGE 2-1" is complete;
                // frames 9 to 16 take letters away again and frame 17 draws nothing.
                switch (mStageNumberShowCount)
                {
                    // The two lines sit 3.5 ball radii above and below the vertical center,
                    // centered horizontally by the paint's CENTER alignment.
                    case 0:
                        mCanvas.drawText("N", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("S", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 1:
                        mCanvas.drawText("NO", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("ST", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 2:
                        mCanvas.drawText("NOR", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STA", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 3:
                        mCanvas.drawText("NORM", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAG", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 4:
                        mCanvas.drawText("NORMA", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    // The trailing space in "STAGE " keeps the reveal one step per frame before
                    // the digit appears.
                    case 5:
                        mCanvas.drawText("NORMAL", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE ", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 6:
                        mCanvas.drawText("NORMAL", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 2", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 7:
                        mCanvas.drawText("NORMAL", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 2-", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 8:
                        mCanvas.drawText("NORMAL", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 2-1", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    // From here the lines shrink again, mirroring frames 7 down to 0.
                    case 9:
                        mCanvas.drawText("NORMAL", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 2-", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 10:
                        mCanvas.drawText("NORMAL", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 2", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 11:
                        mCanvas.drawText("NORMAL", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE ", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 12:
                        mCanvas.drawText("NORMA", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 13:
                        mCanvas.drawText("NORM", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAG", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 14:
                        mCanvas.drawText("NOR", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STA", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 15:
                        mCanvas.drawText("NO", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("ST", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 16:
                        mCanvas.drawText("N", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("S", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    // Draws an empty string, so frame 17 posts a blank black canvas.
                    case 17:
                        mCanvas.drawText("", mScreenWidth / 2, mScreenHeight / 2, mPaint);
                        break;
                }
                // Posts the canvas that the frame loop locked; the loop then skips its own post
                // for this frame through its continue.
                mSurfaceHolder.unlockCanvasAndPost(mCanvas);   // 提交画布
                // Holds the full "STAGE 2-1" on screen for 1.2 s.
                if (mStageNumberShowCount == 8)
                {
                    Thread.sleep(1200);
                }
                // Advances one frame per call; the loop calls this once per pass while
                // mStageNumberShowSwitch is true.
                mStageNumberShowCount++;
                // After frame 17 the title ends: a 1.2 s hold, then the paint goes back to small
                // white text for the game and the background music starts.
                if (mStageNumberShowCount == 18)
                {
                    Thread.sleep(1200);
                    // With the switch off, the frame loop's continue no longer fires, so this same
                    // pass goes on to game logic.
                    mStageNumberShowSwitch = false;//showStageNumber循环开关，准备退出循环
                    mPaint.setColor(Color.WHITE);//字体换为白色
                    mPaint.setTextSize(mBallRadius * 2);//字体设置小一点
                    if(mMusic)
                    {
                        mBGM.start();
                    }
                    // Relocks so the rest of this frame has a valid canvas; the loop posts it at
                    // the end of the pass.
                    mCanvas = mSurfaceHolder.lockCanvas();  //重新锁定画布
                }
            }
            catch (InterruptedException e)
            {
                e.printStackTrace();
            }
        }


        // 게임을 멈추고 게임 오버 다이얼로그를 띄운다.
        // 무료 부활 횟수가 있다면 '무료 부활', '맨 처음부터 재시작', '메인 화면으로 이동' 선택지를,
        // 없다면 '광고 부활', '코인을 이용한 부활', '맨 처음부터 재시작', '메인 화면으로 이동' 선택지를 제시한다.
        public void gameOverDialog() {
            // Flags the dialog and death state before stopping, so onResume and the pause dialog
            // do not restart the loop behind the game-over dialog.
            mDialogState = true;
            mDeathOrGameOverSwitch = true;
            // Runs on the frame thread inside the synchronized frame; gameStop clears mIsRunnable,
            // so the loop exits after posting this frame.
            gameStop();
            // The one-second pause happens while the frame thread still holds the monitor, before
            // the dialog is queued.
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                // 아무일도 하지 않음.
            }
            // Views and the dialog are built on the UI thread. Which options appear depends on the
            // free revivals left, and the same check decides how the chosen option is read later.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LinearLayout layout = new LinearLayout(getContext());
                    layout.setOrientation(LinearLayout.VERTICAL);
                    layout.setGravity(Gravity.CENTER);

                    RadioGroup rg = new RadioGroup(getContext());
                    RadioButton rb1 = new RadioButton(getContext()),
                            rb2 = new RadioButton(getContext()),
                            rb3 = new RadioButton(getContext()),
                            rb4 = new RadioButton(getContext());

                    // With free revivals left there are three options: free revive (count shown),
                    // restart, main menu. Otherwise there are four: ad revive, coin revive,
                    // restart, main menu.
                    if (mFreeRevivalSwitch && mFreeRevivalCount > 0) {
                        rg.addView(rb1);
                        rg.addView(rb2);
                        rg.addView(rb3);
                        rg.setGravity(Gravity.CENTER);
                        rb1.setChecked(true);
                        rb1.setText(getString(R.string.FreeRevive, mFreeRevivalCount));
                        rb1.setTextSize(20);
                        rb2.setText(getString(R.string.Restart));
                        rb2.setTextSize(20);
                        rb3.setText(getString(R.string.GoToMain));
                        rb3.setTextSize(20);
                        layout.addView(rg);
                    } else {
                        // rb1 is pre-checked in both layouts, so OK with no choice picks the first
                        // kind of revival.
                        rg.addView(rb1);
                        rg.addView(rb2);
                        rg.addView(rb3);
                        rg.addView(rb4);
                        rg.setGravity(Gravity.CENTER);
                        rb1.setChecked(true);
                        rb1.setText(getString(R.string.AdRevive));
                        rb1.setGravity(Gravity.CENTER);
                        rb1.setTextSize(20);
                        // Shows the fixed price of 300 next to the player's current coins.
                        rb2.setText(getString(R.string.CoinRevive, 300, mCoin));
                        rb2.setGravity(Gravity.CENTER);
                        rb2.setTextSize(20);
                        rb3.setText(getString(R.string.Restart));
                        rb3.setTextSize(20);
                        rb4.setText(getString(R.string.GoToMain));
                        rb4.setTextSize(20);
                        layout.addView(rg);
                    }

                    // Stored in fields so onRewarded can cancel this dialog after the video
                    // reward.
                    mAlertDialogBuilder = new AlertDialog.Builder(getContext());
                    mAlertDialogBuilder.setView(layout);
                    mAlertDialogBuilder.setTitle(getString(R.string.GameOverTitle));
                    mAlertDialogBuilder.setMessage(getString(R.string.GameOverMessage));
                    // The positive button gets a null listener here and a real one after show();
                    // setting it on the button after show() keeps a click from closing the dialog
                    // automatically, so failure messages can appear in place.
                    mAlertDialogBuilder.setCancelable(false)
                            .setPositiveButton(getString(R.string.OK), null);
                    // getButton returns the positive button only after show(), hence the listener
                    // is attached below.
                    mAlertDialog = mAlertDialogBuilder.create();
                    mAlertDialog.setCanceledOnTouchOutside(false);
                    mAlertDialog.show();

                    // Every branch that leaves the dialog cancels it explicitly; the ad and
                    // failed-coin branches leave it open.
                    mAlertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The free-revive check runs again at click time, matching the
                            // condition that chose the layout, because the count is only lowered
                            // when a free revive is taken.
                            if (mFreeRevivalSwitch && mFreeRevivalCount > 0) {
                                // A free revive uses one of the stage's two free revivals and then
                                // restores play as coin and ad revival do.
                                if (rb1.isChecked()) {
                                    // With two free revivals, the third game over shows the
                                    // four-option layout.
                                    mFreeRevivalCount--;
                                    mDialogState = false;
                                    mDeathOrGameOverSwitch = false;
                                    // Turns a falling ball upward so it does not drop out again
                                    // the moment play resumes.
                                    if (mBall.getSpeedY() > 0) {
                                        mBall.setSpeedY(-mBall.getSpeedY());
                                    }
                                    // Life and HP are refilled from their stored starting values,
                                    // not from any saved copy of the state before death.
                                    mLife = mSP.getInt("Life", 1);
                                    mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                                    mHP = mSP.getInt("HP", 3);
                                    // The loop and timers stopped in gameOverDialog; gameStart
                                    // recreates them.
                                    if (!mIsRunnable) {
                                        GameView.this.gameStart();
                                    }
                                    mAlertDialog.cancel();
                                } else if (rb2.isChecked()) {
                                    // Restart and main-menu release audio, close the dialog and
                                    // leave through activityEnd, as in the pause dialog.
                                    NormalStage2_1_SurfaceView.this.soundRelease();
                                    NormalStage2_1_SurfaceView.this.musicStop();
                                    mAlertDialog.cancel();
                                    Intent intent = new Intent(NormalStage2_1_SurfaceView.this, NormalStage2_1_SurfaceView.class);
                                    startActivity(intent); // 액티비티 시작
                                    overridePendingTransition(0, 0); // 효과 없애기
                                    NormalStage2_1_SurfaceView.this.activityEnd();
                                } else if (rb3.isChecked()) {
                                    NormalStage2_1_SurfaceView.this.soundRelease();
                                    NormalStage2_1_SurfaceView.this.musicStop();
                                    mAlertDialog.cancel();
                                    Intent intent = new Intent(NormalStage2_1_SurfaceView.this, MainActivity.class); // 액티비티 주소 설정
                                    intent.putExtra("Intro", false);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                                    startActivity(intent); // 액티비티 시작
                                    overridePendingTransition(0, 0); // 효과
                                    NormalStage2_1_SurfaceView.this.activityEnd();
                                }
                            } else {
                                // Ad revival shows the video if it has loaded. The revival itself
                                // happens in onRewarded, which cancels this dialog and opens
                                // adReviveDialog.
                                if (rb1.isChecked()) {
                                    // If the video is still loading, the option text turns into a
                                    // failure message and loading is requested again; the dialog
                                    // stays open for another try.
                                    if (mRewardedVideoAd.isLoaded()) {
                                        mRewardedVideoAd.show();
                                    } else {
                                        // The option label carries the failure message until the
                                        // dialog closes.
                                        rb1.setText(getString(R.string.AdReviveFailMessage));
                                        NormalStage2_1_SurfaceView.this.loadRewardedVideoAd();
                                    }
                                } else if (rb2.isChecked()) {
                                    // Coins are spent only when at least 300 are held; the new
                                    // total is saved by the next gameStop or activityEnd.
                                    if (mCoin >= 300) {
                                        mCoin = mCoin - 300;
                                        mDialogState = false;
                                        mDeathOrGameOverSwitch = false;
                                        if (mBall.getSpeedY() > 0) {
                                            mBall.setSpeedY(-mBall.getSpeedY());
                                        }
                                        mLife = mSP.getInt("Life", 1);
                                        mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                                        mHP = mSP.getInt("HP", 3);
                                        if (!mIsRunnable) {
                                            GameView.this.gameStart();
                                        }
                                        mAlertDialog.cancel();
                                    } else {
                                        // Not enough coins: the label changes and the dialog stays
                                        // open so another option can be chosen.
                                        rb2.setText(getString(R.string.CoinReviveFail));
                                    }
                                } else if (rb3.isChecked()) {
                                    NormalStage2_1_SurfaceView.this.soundRelease();
                                    NormalStage2_1_SurfaceView.this.musicStop();
                                    mAlertDialog.cancel();
                                    Intent intent = new Intent(NormalStage2_1_SurfaceView.this, NormalStage2_1_SurfaceView.class);
                                    startActivity(intent); // 액티비티 시작
                                    overridePendingTransition(0, 0); // 효과 없애기
                                    NormalStage2_1_SurfaceView.this.activityEnd();
                                } else if (rb4.isChecked()) {
                                    NormalStage2_1_SurfaceView.this.soundRelease();
                                    NormalStage2_1_SurfaceView.this.musicStop();
                                    mAlertDialog.cancel();
                                    Intent intent = new Intent(NormalStage2_1_SurfaceView.this, MainActivity.class); // 액티비티 주소 설정
                                    intent.putExtra("Intro", false);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                                    startActivity(intent); // 액티비티 시작
                                    overridePendingTransition(0, 0); // 효과
                                    NormalStage2_1_SurfaceView.this.activityEnd();
                                }
                            }
                        }
                    });
                }
            });
        }

        // 공의 LTRB를 재설정한다.
        public void setBallLTRB() {
            // Cached once per frame so the collision checks read one consistent set of ball edges.
            mBallLeft = mBall.getLeft();
            mBallTop = mBall.getTop();
            mBallRight = mBall.getRight();
            mBallBottom = mBall.getBottom();
        }

        // 패드의 LTRB를 재설정한다.
        // 노말 보스 2 클리어 이후에는 mPadY_Location 값에 따라 패드를 위(1) 또는 아래(2)로 조금씩 옮긴다.
        public void setPadLTRB() {
            // After the boss-2 clear the pad's y can change here; the edges read above are from
            // before this frame's step.
            mPadLeft = mPad.getLeft();
            mPadTop = mPad.getTop();
            mPadRight = mPad.getRight();
            mPadBottom = mPad.getBottom();

            if (mNormalBoss2_ClearSwitch && !mItemState.getItemState_LengthUp()) { // 노말 보스 2 클리어 이후 && 아이템 '길이 늘림' 효과가 없을 때만 작동
                if (mPadY_Location == 1) { // 패드 위로 올라가야 하는 상황
                    if (mPadTop > mPadBasicTopLimit) { // 위쪽 한계에 닿기 전까지 위로 올린다.
                        // One step is a third of the ball radius per frame; with a 27 px radius
                        // the pad moves 9 px a frame. The limit test uses the edges read before
                        // the step, so the pad can end one step past the limit.
                        mPadBasicTop = mPadBasicTop - mBallRadius / 3;
                        mPadBasicBottom = mPadBasicBottom - mBallRadius / 3;
                        mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                    }
                } else if (mPadY_Location == 2) { // 패드 아래로 내려가야 하는 상황
                    if (mPadBottom < mPadBasicBottomLimit) { // 아래쪽 한계에 닿기 전까지 아래로 내린다.
                        mPadBasicTop = mPadBasicTop + mBallRadius / 3;
                        mPadBasicBottom = mPadBasicBottom + mBallRadius / 3;
                        mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                    }
                }
            }
        }


        /**
         * Bounces the ball off the left, right and top walls and handles the ball falling below
         * the screen. It runs on the frame thread inside the synchronized frame.
         */
        public void checkWallCollision() {

            /*벽 충돌*/
            /*벽충돌만 검사*/

            if (mBallLeft <= 0 && mBall.getSpeedX() <= 0 || mBallRight >= mScreenWidth && mBall.getSpeedX() >= 0) {

                // A side bounce needs the ball both at the wall and moving toward it, so a ball
                // still overlapping the wall after a bounce does not flip back.
                if (mBallLeft <= 0 && mBall.getSpeedX() <= 0) {
                    boom1(mBallLeft, mBall.getY(), 1, false);
                } else if (mBallRight >= mScreenWidth && mBall.getSpeedX() >= 0) {
                    boom1(mBallRight, mBall.getY(), 2, false);
                }

                // mSound can be null between exit paths and a reset; every sound call here checks
                // first.
                if(mSound!=null) mSound.padOrWallCollisionSound(mSoundEffect);

                // Reverses only the horizontal direction; the vertical speed is kept.
                mBall.setSpeedX(-mBall.getSpeedX());
            }
            // The top bounce needs upward motion (negative speed) for the same reason.
            if (mBallTop <= 0 && mBall.getSpeedY() < 0) {
                boom1(mBall.getX(), mBallTop, 3, false);

                if(mSound!=null) mSound.padOrWallCollisionSound(mSoundEffect);

                mBall.setSpeedY(-mBall.getSpeedY());
            }

            // The ball must be 100 px below the bottom edge before it counts as lost, so it
            // visibly leaves the screen first.
            if (mBallTop >= mScreenHeight + 100) {

                mLife = mLife - 1;    //생명 하나 감소

                // The label change is posted to the UI thread because this runs on the frame
                // thread.
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                    }

                });


                // Clearing the flag during the pause means an onPause or game over arriving
                // meanwhile does not get overridden by a late restart.
                mIsRunnable = false;

                // Lets onResume and the pause dialog's resume paths tell a death pause apart from
                // a running game.
                mDeathOrGameOverSwitch = true;

                if(mSound!=null) mSound.ballDeathSound(mSoundEffect);

                /*1초간 기다림*/
                try {
                    // The one-second pause runs while the frame thread holds the activity monitor,
                    // so it also delays UI callbacks that need that monitor.
                    Thread.sleep(1000L);
                } catch (InterruptedException e) {
                    ;
                }

                // Play resumes only if no dialog opened, no pause happened, and this is still the
                // current loop thread. Otherwise mIsRunnable stays false and the loop exits on its
                // next pass.
                if (mDialogState == false && mHomeSwitch == false && Thread.currentThread() == mGameThread)
                    mIsRunnable = true;

                // The death pause is over; a game over (mLife at 0) is caught later in this same
                // frame.
                mDeathOrGameOverSwitch = false;

                // The ball respawns at the horizontal center, two thirds of the way down.
                mBall.setX(mScreenWidth / 2);
                mBall.setY(mScreenHeight / 1.5f);

                // Flipping both components turns the falling ball upward and mirrors its
                // horizontal direction.
                mBall.setSpeedX(-mBall.getSpeedX());
                mBall.setSpeedY(-mBall.getSpeedY());
            }
        }

        /**
         * Bounces the ball off the pad's top surface, tilts its horizontal speed when it hits near
         * either end, and slowly raises its vertical speed, capped at one ball radius per frame.
         */
        public void checkPadCollision() {

            // The pad test accepts a ball whose bottom crossed the pad top within the last k
            // frames of its current speed. A pad that can move vertically may overtake the ball in
            // one frame, so the window is wider in those modes.
            int k = 1;
            // LengthUp makes the pad follow the finger vertically (k = 10), and the move buttons
            // shift it (k = 3).
            if (mItemState.getItemState_LengthUp() == true)
                k = 10;
            else if (mPadY_Location != 0)
                k = 3;


            /*공과 패드 충돌*/
            if (mBallBottom >= mPadTop && mBallBottom - mBall.getSpeedY() * k <= mPadTop && mPadLeft <= mBallRight && mPadRight >= mBallLeft) {

                // Wall and pad hits call boom1 with soundPlay false, so they make no hit sound and
                // roll no item drop.
                boom1(mBall.getX(), mBallBottom, 5, false);

                if(mSound!=null) mSound.padOrWallCollisionSound(mSoundEffect);

                // After the flip, speedY is negative (upward) for a ball that was falling.
                mBall.setSpeedY(-mBall.getSpeedY());   //Ball의 Y축 방향 전환

                /*Y축 속도 조정*/
                if (mBall.getSpeedY() > -mBallRadius) {
                    // Each pad hit adds (r - r/3)/10 of upward speed; with r = 27 that is 1.8 px a
                    // frame per hit, until the next branch caps the speed at -r.
                    mBall.setSpeedY(mBall.getSpeedY() - (mBallRadius - mBallRadius / 3) / 10);

                } else if (mBall.getSpeedY() < -mBallRadius) {
                    // Caps the upward speed at one ball radius per frame; the cap is reached on
                    // the hit after the speed passes it.
                    mBall.setSpeedY(-mBallRadius);
                }


                // A ball centered left of the pad's left speed-set point gets pushed left by a
                // third of the radius, with the push capped at 1.5 radii per frame; the right end
                // mirrors this below.
                if (mPadLeft <= mBallRight && mPad.getLeftSpeedSet() >= mBall.getX()) {
                    if (mBall.getSpeedX() > -mBallRadius * 1.5f) {
                        mBall.setSpeedX(mBall.getSpeedX() - mBallRadius / 3);
                    } else if (mBall.getSpeedX() < -mBallRadius * 1.5f) {
                        mBall.setSpeedX(-mBallRadius * 1.5f);
                    }
                }
                // Both end checks can apply on one hit if the pad is narrow enough for the points
                // to overlap.
                if (mPadRight >= mBallLeft && mPad.getRightSpeedSet() <= mBall.getX()) {
                    if (mBall.getSpeedX() < mBallRadius * 1.5f) {
                        mBall.setSpeedX(mBall.getSpeedX() + mBallRadius / 3);
                    } else if (mBall.getSpeedX() > mBallRadius * 1.5f) {
                        mBall.setSpeedX(mBallRadius * 1.5f);
                    }
                }
            }
        }

    /*공과 블럭 충돌 검사*/

        public void checkBlockCollision_Ball() {
            // Checks the ball against each block still standing. In normal mode each side test
            // needs the ball's leading edge to have been outside that side three frames ago and to
            // overlap it now; in meteor mode any overlap counts and nothing bounces.
            for (MovingBlock1 block : mBlocks) {
                // Destroyed blocks stay in the array with getIsExist() false and are skipped.
                if (block.getIsExist() == true) {

                    // Without the Meteor item the ball bounces, the block reverses on the same
                    // axis, and the hit is reported with a sound and an item roll.
                    if (mItemState.getItemState_Meteor() == false) {
                        // Bottom face: for a rising ball (negative speedY), top - 3 × speedY is
                        // where the top was three frames ago. Example: top 200, speedY -6 gives
                        // 218, which must be below the block bottom at 210 while the current top
                        // 200 is above it.
                        if (mBallTop - mBall.getSpeedY() * 3.0f > block.getBottom() && mBallRight > block.getLeft() && mBallLeft < block.getRight() && mBallTop < block.getBottom() && mBallBottom > block.getBottom()) {
                            mBall.setSpeedY(-mBall.getSpeedY());
                            block.setSpeedY(-block.getSpeedY());

                            boom1(mBall.getX(), mBallTop, 5, true);
                            block.setCollision();
                        }

                        // Top face: the bottom edge three frames back was above the block's top,
                        // and now the ball straddles that top.
                        if (mBallBottom - mBall.getSpeedY() * 3.0f < block.getTop() && mBallRight > block.getLeft() && mBallLeft < block.getRight() && mBallTop < block.getTop() && mBallBottom > block.getTop()) {
                            mBall.setSpeedY(-mBall.getSpeedY());
                            block.setSpeedY(-block.getSpeedY());

                            boom1(mBall.getX(), mBallBottom, 5, true);
                            block.setCollision();
                        }

                        // Left face uses horizontal speed in the same way; more than one face can
                        // fire in one frame, for example on a corner hit.
                        if (mBallRight - mBall.getSpeedX() * 3.0f < block.getLeft() && mBallRight > block.getLeft() && mBallLeft < block.getLeft() && mBallTop < block.getBottom() && mBallBottom > block.getTop()) {
                            mBall.setSpeedX(-mBall.getSpeedX());
                            block.setSpeedX(-block.getSpeedX());

                            boom1(mBallRight, mBall.getY(), 5, true);
                            block.setCollision();
                        }

                        // Right face: the left edge three frames back was right of the block's
                        // right side.
                        if (mBallLeft - mBall.getSpeedX() * 3.0f > block.getRight() && mBallRight > block.getRight() && mBallLeft < block.getRight() && mBallTop < block.getBottom() && mBallBottom > block.getTop()) {
                            mBall.setSpeedX(-mBall.getSpeedX());
                            block.setSpeedX(-block.getSpeedX());

                            boom1(mBallLeft, mBall.getY(), 5, true);
                            block.setCollision();
                        }
                    } else {
                        // Meteor mode: the first face the ball overlaps counts as a hit with no
                        // bounce, so the ball passes through and can hit several blocks in a row.
                        if (mBallRight > block.getLeft() && mBallLeft < block.getRight() && mBallTop < block.getBottom() && mBallBottom > block.getBottom()) {
                            boom2_1(mBall.getX(), mBall.getY());
                            block.setCollision();
                        } else if (mBallRight > block.getLeft() && mBallLeft < block.getRight() && mBallTop < block.getTop() && mBallBottom > block.getTop()) {
                            boom2_1(mBall.getX(), mBall.getY());
                            block.setCollision();
                        } else if (mBallRight > block.getLeft() && mBallLeft < block.getLeft() && mBallTop < block.getBottom() && mBallBottom > block.getTop()) {
                            boom2_1(mBall.getX(), mBall.getY());
                            block.setCollision();
                        } else if (mBallRight > block.getRight() && mBallLeft < block.getRight() && mBallTop < block.getBottom() && mBallBottom > block.getTop()) {
                            boom2_1(mBall.getX(), mBall.getY());
                            block.setCollision();
                        }
                    }
                }

            }
        }

        /**
         * An arrow that overlaps a standing block from any side registers the hit and is switched
         * off, which frees its slot for the arrow timer.
         */
        public void checkBlockCollision_Arrow() {
            // Idle arrows are skipped by their flag; the frame loop still draws them, since they
            // stay in mObjectList.
            for (Arrow arrow : mArrow) {
                if (arrow.getItemState_ArrowFire() == true) {
                    for (MovingBlock1 block : mBlocks) {
                        if (block.getIsExist() == true) {
                            // Sides are tested in a fixed order (bottom, top, left, right) and
                            // only the first match counts for each block.
                            if (arrow.getRight() > block.getLeft() && arrow.getLeft() < block.getRight()
                                    && arrow.getTop() < block.getBottom() && arrow.getBottom() > block.getBottom()) {
                                boom1(arrow.getX(), arrow.getTop(), 5, true);
                                block.setCollision();
                                arrow.setItemState_ArrowFire(false);
                            } else if (arrow.getRight() > block.getLeft() && arrow.getLeft() < block.getRight()
                                    && arrow.getTop() < block.getTop() && arrow.getBottom() > block.getTop()) {
                                boom1(arrow.getX(), arrow.getBottom(), 5, true);
                                block.setCollision();
                                arrow.setItemState_ArrowFire(false);
                            } else if (arrow.getRight() > block.getLeft() && arrow.getLeft() < block.getLeft()
                                    && arrow.getTop() < block.getBottom() && arrow.getBottom() > block.getTop()) {
                                boom1(arrow.getRight(), arrow.getY(), 5, true);
                                block.setCollision();
                                arrow.setItemState_ArrowFire(false);
                            } else if (arrow.getRight() > block.getRight() && arrow.getLeft() < block.getRight()
                                    && arrow.getTop() < block.getBottom() && arrow.getBottom() > block.getTop()) {
                                boom1(arrow.getLeft(), arrow.getY(), 5, true);
                                block.setCollision();
                                arrow.setItemState_ArrowFire(false);
                            }
                        }
                    }
                }
            }
        }

        /**
         * Like the arrow check, but each hit also calls minusHard on the block before the shot is
         * switched off.
         */
        public void checkBlockCollision_Skill1() {
            for (Skill1 skill1 : mSkill1) {
                if (skill1.getSwitch() == true) {
                    for (MovingBlock1 block : mBlocks) {
                        if (block.getIsExist() == true) {
                            if (skill1.getRight() > block.getLeft() && skill1.getLeft() < block.getRight()
                                    && skill1.getTop() < block.getBottom() && skill1.getBottom() > block.getBottom()) {
                                boom1(skill1.getX(), skill1.getTop(), 5, true);
                                block.setCollision();
                                // Skill1 shots call minusHard in addition to setCollision; arrows
                                // and the ball only call setCollision.
                                block.minusHard();
                                skill1.setSwitch(false);

                            } else if (skill1.getRight() > block.getLeft() && skill1.getLeft() < block.getRight()
                                    && skill1.getTop() < block.getTop() && skill1.getBottom() > block.getTop()) {
                                boom1(skill1.getX(), skill1.getBottom(), 5, true);
                                block.setCollision();
                                block.minusHard();
                                skill1.setSwitch(false);

                            } else if (skill1.getRight() > block.getLeft() && skill1.getLeft() < block.getLeft()
                                    && skill1.getTop() < block.getBottom() && skill1.getBottom() > block.getTop()) {
                                boom1(skill1.getRight(), skill1.getY(), 5, true);
                                block.setCollision();
                                block.minusHard();
                                skill1.setSwitch(false);

                            } else if (skill1.getRight() > block.getRight() && skill1.getLeft() < block.getRight()
                                    && skill1.getTop() < block.getBottom() && skill1.getBottom() > block.getTop()) {
                                boom1(skill1.getLeft(), skill1.getY(), 5, true);
                                block.setCollision();
                                block.minusHard();
                                skill1.setSwitch(false);

                            }
                        }
                    }
                }
            }
        }


        /**
         * Any standing block overlapping the pad's rectangle registers a hit each frame while
         * skill 2 moves the pad up through the field.
         */
        public void checkBlockCollision_Skill2(){ //스킬2 아이템의 작동을 위한 코드
            for (MovingBlock1 k : mBlocks){
                if (k.getIsExist()){
                    // Overlap test on all four sides against the cached pad edges, which
                    // skillRunner updates as it raises the pad.
                    if (k.getBottom()>=mPadTop&&k.getRight()>=mPadLeft&&k.getLeft()<=mPadRight&&k.getTop()<=mPadBottom){
                        k.setCollision();
                    }
                }
            }
        }

        /**
         * Returns how many blocks still stand. As a side effect it drops trap items for any newly
         * destroyed trap block.
         */
        public int getBlockCount() {
            int blockCount = 0;
            for (MovingBlock1 k : mBlocks) {
                if (k.getIsExist()) { //블럭의 생존확인
                    blockCount++;
                }
                else {
                    // A destroyed block still marked as a trap drops two trap items, 2.5 ball
                    // radii above and below its center, then loses the trap mark so this happens
                    // once.
                    if (k.getHard() <= 0&&k.getTrapSwitch()==true) { //함정블럭을 깼다면
                        // A coin flip picks both items as type 9 (2 HP damage) or both as type 10
                        // (4 HP, checked against the pad's hit points).
                        if (mRan.nextBoolean()){
                            itemLocationSet(k.getCenterX(), k.getCenterY() - mBallRadius * 2.5f, 9);
                            itemLocationSet(k.getCenterX(), k.getCenterY() + mBallRadius * 2.5f, 9);
                        }
                        else {
                            itemLocationSet(k.getCenterX(), k.getCenterY() - mBallRadius * 2.5f, 10);
                            itemLocationSet(k.getCenterX(), k.getCenterY() + mBallRadius * 2.5f, 10);
                        }
                        // Clearing the trap switch keeps the per-frame call from dropping items
                        // again for the same block.
                        k.setTrapSwitch(false);
                    }
                }
            }
            // Reaching 0 makes the frame loop enter the clear sequence.
            return blockCount;
        }

        /**
         * Starts a small burst at (x, y). locationC is passed to each particle as its direction.
         * Block hits pass soundPlay true, which also plays a random hit sound and rolls for an
         * item drop at the hit point.
         */
        public void boom1(float x, float y, int locationC, boolean soundPlay) { //일반 블럭 파괴 이펙트
            // Wall and pad bounces pass false, so only block hits can drop items.
            if (soundPlay) {
                if (mSound != null) {
                    mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                }
                setItemPercent(x, y);
            }

            // Claims up to 15 free particles; if fewer are free, the burst is just smaller.
            int boomCount = 0;
            for (Boom1 k : mBoom1) {
                if (!k.getCollisionCheck()) {
                    k.setLocationAndSpeedXY(x, y);
                    k.setDirection(locationC);
                    k.setCollisionCheck(true);

                    boomCount++;
                }
                // Counts only particles claimed in this call, so a crowded pool cannot make this
                // call take more than 15.
                if (boomCount >= 15) {
                    break;
                }
            }
        }

        /**
         * Meteor hit effect: one Boom2 particle per call, an item roll every call, and a sound on
         * one call in ten.
         */
        public void boom2_1(float x, float y) {
            // Meteor mode can register a hit every frame while the ball overlaps a block, so the
            // counter keeps the sound from repeating each frame.
            if (mMeteorBoomCount == 0) {
                if (mSound != null) {
                    mSound.meteorHitSound(mRan.nextInt(2), mSoundEffect);
                }
            }
            // Rolls for an item on every meteor hit, and mItemPercent is 300 while Meteor is
            // active.
            setItemPercent(x, y);

            // Takes the first free particle; if all 50 are busy, no effect appears.
            for (Boom2 k : mBoom2) {
                if (!k.getCollisionCheck()) {
                    k.setXY(x, y);
                    k.setCollisionCheck(true);
                    break;
                }
            }

            // Counts 0..9 and wraps, so the sound plays on calls 1, 11, 21 and so on.
            mMeteorBoomCount++;

            if (mMeteorBoomCount >= 10) {
                mMeteorBoomCount = 0;
            }
        }

        /**
         * Pad damage effect from trap items: a sound and one particle from the ten-slot mBoom3
         * pool.
         */
        public void boom2_2(float x, float y) { //패드 파괴 이펙트
            if (mSound != null) {
                mSound.padHitSound(mSoundEffect);
            }
            // First free particle only; a full pool skips the effect.
            for (Boom2 k : mBoom3) {
                if (!k.getCollisionCheck()) {
                    k.setXY(x, y);
                    k.setCollisionCheck(true);
                    break;
                }
            }
        }

        /**
         * Claims every free particle of mBoom4 with a random direction 1 to 5; skillRunner waits
         * for all of them to finish before ending skill 2.
         */
        public void boom3(float x, float y) { //미니 이펙트
            // No break, unlike the other pools: all idle particles join one burst.
            for (Boom1 k : mBoom4) {
                if (!k.getCollisionCheck()) {
                    k.setLocationAndSpeedXY(x, y);
                    k.setDirection(mRan.nextInt(5) + 1);
                    k.setCollisionCheck(true);
                }
            }
        }

        /**
         * Rolls 0 to mItemPercent - 1. Values 5, 10, 15, 20 and 25 give item types 4 to 8 (Meteor,
         * SizeUp, Magnet, LengthUp, ArrowFire, as checkItemCollision applies them); other values
         * below 100 may give a coin.
         */
        public void setItemPercent(float x, float y) {
            // With the default 70, each power-up has a 1 in 70 chance per hit. With 300 during
            // Meteor, the same five values give 1 in 300, and every roll from 100 up gives
            // nothing.
            int percent = mRan.nextInt(mItemPercent);
            switch (percent) { //아이템 드랍확률 및 종류
                case 25:
                    itemLocationSet(x, y, 8);
                    break;
                case 20:
                    itemLocationSet(x, y, 7);
                    break;
                case 15:
                    itemLocationSet(x, y, 6);
                    break;
                case 10:
                    itemLocationSet(x, y, 5);
                    break;
                case 5:
                    itemLocationSet(x, y, 4);
                    break;
                default:
                    // Coin roll: r = 0 gives type 3 (10 coins), 1 to 3 type 1 (1 coin), 4 to 9
                    // type 2 (5 coins), and 10 to 29 nothing. With 70 that makes a coin about
                    // 65/70 × 1/3 ≈ 31% of hits; with 300, 95/300 × 1/3 ≈ 11%.
                    if (percent < 100) { //코인
                        // One draw in three produces a coin.
                        int r = mRan.nextInt(30);
                        if (r == 0) {
                            itemLocationSet(x, y, 3);
                        } else if (r >= 1 && r <= 3) {
                            itemLocationSet(x, y, 1);
                        } else if (r >= 4 && r <= 9) {
                            itemLocationSet(x, y, 2);
                        }
                    }
                    break;
            }
        }

        /**
         * Puts an item in the first idle slot of the 50-slot pool; when all are in use, the drop
         * is lost.
         */
        public void itemLocationSet(float x, float y, int itemNumber) {
            // setDrawCheck(true) marks the slot busy until the item is collected or
            // checkItemCollision clears it.
            for (ItemDraw k : mItemDraw) {
                if (!k.getDrawCheck()) {
                    k.setItemNumber(itemNumber);
                    k.setXY(x, y);
                    k.setDrawCheck(true);
                    break;
                }
            }
        }

        /**
         * Resolves items reaching the pad: traps (types 9 and 10) damage HP, and other items add
         * coins or item seconds. With Magnet active, pickups happen within three ball radii of the
         * pad's center instead of at its top edge.
         */
        public void checkItemCollision() {
            // Same widened crossing window as the ball's pad test, because the pad can overtake a
            // falling item when it moves vertically.
            int r;
            // LengthUp gives 10, vertical movement 3, otherwise 1.
            if (mItemState.getItemState_LengthUp()) {
                r = 10;
            } else if (mPadY_Location != 0) {
                r = 3;
            } else {
                r = 1;
            }
            // All 50 slots are scanned; idle ones fail their getDrawCheck test.
            for (ItemDraw k : mItemDraw) {
                // Type 10 traps hit only within the pad's hit-point span and cost 4 HP.
                if (k.getItemNumber() == 10) {
                    if (k.getDrawCheck()) {
                        // A one-frame crossing window: the item bottom passed the pad top this
                        // frame.
                        if (k.getBottom() >= mPadTop && k.getBottom() - k.getSpeedY() * 1 <= mPadTop) {
                            // Uses the pad's hit-point range rather than its full width, so a type
                            // 10 trap that lands on the pad's side sections does no damage.
                            if (k.getRight()>=mPad.getLeftHitPoint()&&k.getLeft() <= mPad.getRightHitPoint()) {
                                // With the default HP of 3, one type 10 trap ends the game through
                                // the frame loop's HP check.
                                mHP -= 4;
                                boom2_2(mPad.getX(), mPad.getY());
                                mPad.setAlphaSwitch(true);
                                mPad.setAlphaIndex123(0);
                                k.setDrawCheck(false);
                            }
                        }
                    }
                    // 함정 아이템 다음부터는 배율 1로 판정
                    r = 1;
                }
                else if (k.getItemNumber() == 9) {
                    // Type 9 traps use the full pad width and cost 2 HP.
                    if (k.getDrawCheck()) {
                        if (k.getBottom() >= mPadTop && k.getBottom() - k.getSpeedY() * 1 <= mPadTop) {
                            // Any overlap with the pad counts, ends included.
                            if (k.getRight() >= mPadLeft && k.getLeft() <= mPadRight) {
                                mHP -= 2;
                                boom2_2(k.getX(), k.getBottom());
                                mPad.setAlphaSwitch(true);
                                mPad.setAlphaIndex123(0);
                                k.setDrawCheck(false);
                            }
                        }
                    }
                    r = 1;
                }
                else {
                    // Without Magnet, items are picked up when they cross the pad's top edge
                    // within the widened window and overlap the pad horizontally.
                    if (!mItemState.getItemState_Magnet()) {
                        if (k.getDrawCheck()) {
                            // Example with r = 3 and speed 9: an item whose bottom is 1 to 27 px
                            // past the pad top still counts, even if the pad moved up past it.
                            if (k.getBottom() >= mPadTop && k.getBottom() - k.getSpeedY() * r <= mPadTop) {
                                if (k.getRight() >= mPadLeft && k.getLeft() <= mPadRight) {
                                    // Coin types add 10, 5 or 1; power-ups add 10 seconds to their
                                    // timer, so collecting two before expiry stacks to 20.
                                    switch (k.getItemNumber()) {
                                        case 3:
                                            mCoin += 10;
                                            break;
                                        case 2:
                                            mCoin += 5;
                                            break;
                                        case 1:
                                            mCoin++;
                                            break;
                                        case 4:
                                            mItemTimer_Meteor += 10;
                                            break;
                                        case 5:
                                            mItemTimer_SizeUp += 10;
                                            // SizeUp also lifts the ball by three radii so the
                                            // larger ball does not appear overlapping the pad at
                                            // once.
                                            mBall.setY(mBall.getY() - mBallRadius * 3);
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

                                    // Counter text must change on the UI thread; this runs on the
                                    // frame thread.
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

                                    // Frees the slot before the sound is chosen; getItemNumber
                                    // still reports the collected type.
                                    k.setDrawCheck(false);
                                    if (mSound != null) {
                                        // Types 1 to 3 are coins and use sound 1; power-ups use
                                        // sound 0.
                                        if (k.getItemNumber() <= 3) {
                                            mSound.itemEatSound(1, mSoundEffect);
                                        } else {
                                            mSound.itemEatSound(0, mSoundEffect);
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        // With Magnet, items steered toward the pad are collected when the pad's
                        // center comes within three ball radii on both axes.
                        if (k.getDrawCheck()) {
                            // A square box test: with r = 27 the pad center must be within 81 px
                            // of the item center horizontally and vertically.
                            if (mPad.getX() <= k.getX() + mBallRadius * 3) {
                                if (mPad.getX() >= k.getX() - mBallRadius * 3) {
                                    if (mPad.getY() <= k.getY() + mBallRadius * 3) {
                                        if (mPad.getY() >= k.getY() - mBallRadius * 3) {
                                            switch (k.getItemNumber()) {
                                                case 3:
                                                    mCoin += 10;
                                                    break;
                                                case 2:
                                                    mCoin += 5;
                                                    break;
                                                case 1:
                                                    mCoin++;
                                                    break;
                                                case 4:
                                                    mItemTimer_Meteor += 10;
                                                    break;
                                                case 5:
                                                    mItemTimer_SizeUp += 10;
                                                    mBall.setY(mBall.getY() - mBallRadius * 3);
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

                                            k.setDrawCheck(false);

                                            if (mSound != null) {
                                                if (k.getItemNumber() <= 3) {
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
                }
            }
        }


        /**
         * For each item effect it compares the timer with the applied state: switch on when time
         * is left but the effect is off, switch off when time is up but it is on. Each change also
         * shows or hides the item's icon and counter.
         */
        public void itemState_ShowAndApply() {
            // 메테오 활성화 상태가 되면, 확률표를 조작하는 메소드
            if (mItemTimer_Meteor >= 1) {
                // 메테오를 가지고 있는 데, 활성화가 아닐 때만 적용
                if (mItemState.getItemState_Meteor() == false) {
                    ViewAlpha.setOnUiThread(NormalStage2_1_SurfaceView.this, 1f, mItemImage_Meteor, mItemText_Meteor);
                    // Meteor raises the roll range to 300, which lowers every drop chance (see
                    // setItemPercent); the end branch reads the stored value back.
                    mItemPercent = 300;

                    // 공에 메테오 상태를 적용
                    mBall.setItemState_Meteor(true);
                    // 메테오 적용 상태를 기록
                    mItemState.setItemState_Meteor(true);

                }
            } else {
                if (mItemState.getItemState_Meteor()) {
                    // 메테오가 끝나면 저장된 아이템 확률로 되돌린다.
                    ViewAlpha.setOnUiThread(NormalStage2_1_SurfaceView.this, 0f, mItemImage_Meteor, mItemText_Meteor);
                    // Restores the stored drop range rather than the value before Meteor, so a
                    // changed preference takes effect here.
                    mItemPercent = mSP.getInt("Item Percent", 70);

                    // 공의 메테오 상태를 해제
                    mBall.setItemState_Meteor(false);
                    // 메테오 적용 상태를 기록
                    mItemState.setItemState_Meteor(false);

                }
            }
            // SizeUp triples the ball radius for drawing and collisions; the end branch sets it
            // back to the base radius.
            if (mItemTimer_SizeUp >= 1) {
                if (mItemState.getItemState_SizeUp() == false) {
                    ViewAlpha.setOnUiThread(NormalStage2_1_SurfaceView.this, 1f, mItemImage_SizeUp, mItemText_SizeUp);
                    // 공의 Radius 값을 바꾸어줌
                    mBall.setRadius(mBallRadius * 3);
                    // 공에 SizeUp 상태를 적용
                    mBall.setItemState_SizeUp(true);
                    // SizeUp 적용 상태를 기록
                    mItemState.setItemState_SizeUp(true);

                }
            } else {
                if (mItemState.getItemState_SizeUp()) {
                    ViewAlpha.setOnUiThread(NormalStage2_1_SurfaceView.this, 0f, mItemImage_SizeUp, mItemText_SizeUp);
                    // 공의 Radius 값을 원래대로 되돌림
                    mBall.setRadius(mBallRadius);
                    // 공의 SizeUp 상태를 해제
                    mBall.setItemState_SizeUp(false);
                    // SizeUp 적용 상태를 기록
                    mItemState.setItemState_SizeUp(false);


                }
            }
            // Magnet steers every idle-or-drawn item toward the pad at one ball radius per frame
            // on each axis; traps are excluded and fall straight down at a third of the radius.
            if (mItemTimer_Magnet >= 1) {
                if (!mItemState.getItemState_Magnet()) {
                    // 모든 아이템의 속도가 BallRadius 로 설정됨
                    for (ItemDraw item : mItemDraw) {
                        item.setSpeedXY(mBallRadius, mBallRadius);
                    }

                    ViewAlpha.setOnUiThread(NormalStage2_1_SurfaceView.this, 1f, mItemImage_Magnet, mItemText_Magnet);

                    // Magnet 적용 상태를 기록
                    mItemState.setItemState_Magnet(true);
                }

                // Runs every frame while the timer lasts, re-aiming items as the pad moves.
                for (ItemDraw item : mItemDraw) {
                    // 아이템의 DrawCheck 가 true 상태인 것에만 적용한다. 9, 10번 아이템은 제외한다.
                    if (item.getDrawCheck()) {
                        if (item.getItemNumber() == 9 || item.getItemNumber() == 10) {
                            item.setSpeedXY(0, mBallRadius / 3);
                        } else {
                            // 아이템의 X 좌표와 대조해서, 패드 쪽으로 X 속도를 설정
                            if (mPad.getX() > item.getX()) {
                                item.setSpeedX(+mBallRadius);
                            } else if (mPad.getX() < item.getX()) {
                                item.setSpeedX(-mBallRadius);
                            }
                            if (mPad.getX() <= item.getX() + mBallRadius * 3 && mPad.getX() >= item.getX() - mBallRadius * 3) {
                                // 패드와 충분히 가까우면 X 좌표를 패드에 맞춘다.
                                item.setX(mPad.getX());
                            }

                            // 아이템의 Y 좌표와 대조해서, 패드 쪽으로 Y 속도를 설정
                            if (mPad.getY() > item.getY()) {
                                item.setSpeedY(+mBallRadius);
                            } else if (mPad.getY() < item.getY()) {
                                item.setSpeedY(-mBallRadius);
                            }
                            if (mPad.getY() <= item.getY() + mBallRadius * 3 && mPad.getY() >= item.getY() - mBallRadius * 3) {
                                // 패드와 충분히 가까우면 Y 좌표를 패드에 맞춘다.
                                item.setY(mPad.getY());
                            }
                        }
                    }
                }

            } else {
                if (mItemState.getItemState_Magnet()) {
                    // 모든 아이템이 다시 아래로 떨어지도록 속도를 설정
                    for (ItemDraw item : mItemDraw) {
                        item.setSpeedXY(0, mBallRadius / 3);
                    }
                    ViewAlpha.setOnUiThread(NormalStage2_1_SurfaceView.this, 0f, mItemImage_Magnet, mItemText_Magnet);

                    // Magnet 적용 상태를 기록
                    mItemState.setItemState_Magnet(false);

                }
            }
            // LengthUp widens the pad to three times its half width on each side and puts it back
            // on the basic band; onTouch then lets the finger move it vertically too.
            if (mItemTimer_LengthUp >= 1) {
                // 아이템의 지속시간은 남았으나, 아직 적용은 안 한 상태일 때 적용된다.
                if (!mItemState.getItemState_LengthUp()) {
                    // With a 216 px half width the pad grows from 432 to 1296 px wide, centered on
                    // its current x.
                    mPad.setLeftRight(mPad.getX() - mPadHalfWidth * 3, mPad.getX() + mPadHalfWidth * 3, 12);
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                    ViewAlpha.setOnUiThread(NormalStage2_1_SurfaceView.this, 1f, mItemImage_LengthUp, mItemText_LengthUp);
                    mItemState.setItemState_LengthUp(true);
                }
            } else {
                if (mItemState.getItemState_LengthUp()) {
                    // Narrows the pad to its normal width around the same center.
                    mPad.setLeftRight(mPad.getX() - mPadHalfWidth, mPad.getX() + mPadHalfWidth, 4);
                    // Restores the starting band, so any shift made with the move buttons before
                    // LengthUp is dropped.
                    mPadBasicTop = mPadBasicTopBackup;
                    mPadBasicBottom = mPadBasicBottomBackup;
                    ViewAlpha.setOnUiThread(NormalStage2_1_SurfaceView.this, 0f, mItemImage_LengthUp, mItemText_LengthUp);
                    mItemState.setItemState_LengthUp(false);
                }
            }
            // ArrowFire only sets the state flag; the arrow timer reads it and does the firing.
            if (mItemTimer_ArrowFire >= 1) {
                // 아이템의 지속시간은 남았으나, 아직 적용은 안 한 상태일 때 적용된다.
                if (!mItemState.getItemState_ArrowFire()) {
                    ViewAlpha.setOnUiThread(NormalStage2_1_SurfaceView.this, 1f, mItemImage_ArrowFire, mItemText_ArrowFire);
                    mItemState.setItemState_ArrowFire(true);
                }
            } else {
                if (mItemState.getItemState_ArrowFire()) {
                    ViewAlpha.setOnUiThread(NormalStage2_1_SurfaceView.this, 0f, mItemImage_ArrowFire, mItemText_ArrowFire);
                    mItemState.setItemState_ArrowFire(false);
                }
            }
        }

        /**
         * Runs the equipped skill each frame: Skill1 shot collisions, the skill 2 pad launch, or
         * the skill 3 shot collisions while they are live.
         */
        public void skillRunner() {
            // Skill 1 collisions are checked every frame; shots that are not armed are skipped
            // inside.
            if (mSkill1_Equip) {
                checkBlockCollision_Skill1();
            } else if (mSkill2_Equip && mSkill2_Switch) {
                // Rising phase: while the cached pad top is above -1 and not 0, the pad moves up
                // by mSkill2_Speed and that speed grows by 1 each frame.
                if (mPadTop > -1 && mPadTop != 0) {
                    // Speeds 0, 1, 2, ... mean n frames cover n(n-1)/2 px, so a pad whose top
                    // starts at 1500 takes about 55 frames to reach the top.
                    mPad.setTopBottom(mPadTop - mSkill2_Speed, mPadBottom - mSkill2_Speed);
                    checkBlockCollision_Skill2();
                    // The speed reset to 0 below lets the next skill 2 start slowly again.
                    mSkill2_Speed++;
                } else {
                    // The pad overshot past the top: one impact sound, a burst from every free
                    // mBoom4 particle, and the pad pinned at the top.
                    if (mPadTop < -1 && mPadTop != 0) {
                        if (mSound != null) {
                            mSound.skill2_CollisionSound(mSoundEffect);
                        }
                        // boom3 takes all idle large particles; the wait below depends on them.
                        boom3(mPad.getX(), 0);
                        mSkill2_Speed = 0;
                        mPad.setTop(0);
                        mPad.setBottom(mPadHalfHeight * 2 - 0);
                    }
                    // Keeps the pad pinned to the top on each frame of the wait.
                    mPad.setTop(0);
                    mPad.setBottom(mPadHalfHeight * 2 - 0);
                    // Counts particles from boom3 that are still playing.
                    int boomCount = 0;
                    for (Boom1 boom : mBoom4) {
                        if (boom.getCollisionCheck()) {
                            boomCount++;
                        }
                    }
                    // When every particle has finished, the skill ends: the pad goes back to the
                    // band saved by skill2_Start, and skill2_End restores the ball speed and lets
                    // items fall again.
                    if (boomCount == 0) {
                        mSkill2_Switch = false;
                        // Restores the band from the Pad's backups, set in skill2_Start.
                        mPad.setTopBottom(mPad.getTopBackup(), mPad.getBottomBackup());
                        NormalStage2_1_SurfaceView.this.skill2_End();
                    }
                }
            } else if (mSkill3_Equip && mSkill3_Switch) {
                checkWallCollision_Skill3();
                checkPadCollision_Skill3();
                checkBlockCollision_Skill3();
            }
        }

        /**
         * Unlike the ball, skill 3 shots also bounce off the bottom edge, so they cannot be lost.
         */
        public void checkWallCollision_Skill3() {
            // 벽 터치에 대한 Bounce
            for (Skill3 skill : mSkill3) {
                // Same rule as the ball's walls: a shot must be moving toward a wall to bounce.
                if (skill.getLeft() <= 0 && skill.getSpeedX() <= 0 || skill.getRight() >= mScreenWidth && skill.getSpeedX() >= 0) {
                    skill.setSpeedX(-skill.getSpeedX());
                }
                // The bottom bounce needs downward motion (positive speed) at the screen height.
                if (skill.getTop() <= 0 && skill.getSpeedY() < 0 || skill.getBottom() >= mScreenHeight && skill.getSpeedY() > 0) {
                    skill.setSpeedY(-skill.getSpeedY());
                }
            }
        }

        /**
         * Pad bounce for skill 3 shots, matching the ball's window widening and end tilt but
         * without the vertical speed-up.
         */
        public void checkPadCollision_Skill3() {
            // 패드 터치에 대한 Bounce
            for (Skill3 skill : mSkill3) {
                int Previous = 1;
                if (mItemState.getItemState_LengthUp()) {
                    Previous = 10;
                } else {
                    if (mPadY_Location != 0) {
                        Previous = 3;
                    }
                }
                // Same widened crossing window as checkPadCollision for a moving pad.
                if (skill.getBottom() >= mPadTop && skill.getBottom() - skill.getSpeedY() * Previous <= mPadTop) {
                    if (mPadLeft <= skill.getRight() && mPadRight >= skill.getLeft()) {
                        skill.setSpeedY(-skill.getSpeedY());
                        //패드의 왼쪽 끝에 부딪혔을 때.
                        if (mPadLeft <= skill.getRight() && mPad.getLeftSpeedSet() >= skill.getX()) {
                            if (skill.getSpeedX() > -mBallRadius * 1.5f) {
                                skill.setSpeedX(skill.getSpeedX() - mBallRadius / 3);
                            } else {
                                if (skill.getSpeedX() < -mBallRadius * 1.5f) {
                                    skill.setSpeedX(-mBallRadius * 1.5f);
                                }
                            }
                        }
                        //패드의 오른쪽 끝에 부딪혔을 때.
                        if (mPadRight >= skill.getLeft() && mPad.getRightSpeedSet() <= skill.getX()) {
                            if (skill.getSpeedX() < mBallRadius * 1.5f) {
                                skill.setSpeedX(skill.getSpeedX() + mBallRadius / 3);
                            } else {
                                if (skill.getSpeedX() > mBallRadius * 1.5f) {
                                    skill.setSpeedX(mBallRadius * 1.5f);
                                }
                            }
                        }
                    }
                }
            }
        }

        /**
         * Skill 3 shot versus block test: the same three-frame side rule as the ball's normal
         * mode; both the shot and the block reverse on the hit axis.
         */
        public void checkBlockCollision_Skill3() {
            for (Skill3 skill : mSkill3) {
                if (skill.getSwitch()) {
                    // Shots whose getAlpha() is true are skipped.
                    if (!skill.getAlpha()) {
                        int Previous = 3;//속도 비례 계산을 곱해주기 위함
                        for (MovingBlock1 block : mBlocks) {
                            if (block.getIsExist()) {
                                // 블록의 아래쪽에 부딪혔을 때,
                                if (skill.getTop() - skill.getSpeedY() * Previous > block.getBottom()) {
                                    if (skill.getRight() > block.getLeft() && skill.getLeft() < block.getRight() && skill.getTop() < block.getBottom() && skill.getBottom() > block.getBottom()) {
                                        skill.setSpeedY(-skill.getSpeedY());
                                        block.setSpeedY(-block.getSpeedY());
                                        block.setCollision();
                                    }
                                }
                                // 블록의 위쪽에 부딪혔을 때,
                                if (skill.getBottom() - skill.getSpeedY() * Previous < block.getTop()) {
                                    if (skill.getRight() > block.getLeft() && skill.getLeft() < block.getRight() && skill.getTop() < block.getTop() && skill.getBottom() > block.getTop()) {
                                        skill.setSpeedY(-skill.getSpeedY());
                                        block.setSpeedY(-block.getSpeedY());
                                        block.setCollision();
                                    }
                                }
                                // 블록의 왼쪽에 부딪혔을 때,
                                if (skill.getRight() - skill.getSpeedX() * Previous < block.getLeft()) {
                                    if (skill.getRight() > block.getLeft() && skill.getLeft() < block.getLeft() && skill.getTop() < block.getBottom() && skill.getBottom() > block.getTop()) {
                                        skill.setSpeedX(-skill.getSpeedX());
                                        block.setSpeedX(-block.getSpeedX());
                                        block.setCollision();
                                    }
                                }
                                // 블록의 오른쪽에 부딪혔을 때,
                                if (skill.getLeft() - skill.getSpeedX() * Previous > block.getRight()) {
                                    if (skill.getRight() > block.getRight() && skill.getLeft() < block.getRight() && skill.getTop() < block.getBottom() && skill.getBottom() > block.getTop()) {
                                        skill.setSpeedX(-skill.getSpeedX());
                                        block.setSpeedX(-block.getSpeedX());
                                        block.setCollision();
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

      /**
       * Builds every drawable object from the screen size and fills mObjectList in draw order. It
       * also sizes the bars and places the item counters. Called once, from surfaceCreated or from
       * the first frame.
       */
      public void readyObject(int mWidth, int mHeight)
      {
         // A new list each call; the frame loop reads the list only after mReadyObjectCheck is
         // set.
         mObjectList = new ArrayList<DrawObject>();
         // Ball radius
         mBallRadius = (mWidth < mHeight) ? mWidth / 40 : mHeight / 40;

         // mBallRadius, computed just above as the shorter screen side over 40 in integer division
         // (1080 wide gives 27), is the unit for almost every size, speed and offset in the stage.
         ImageSetting mImageSetting = new ImageSetting(getResources(), mBallRadius, 100, 100, 100, 100,"");

         // One shared paint for all drawing; the title and clear screen change its color and size.
         mPaint = new Paint();
         mPaint.setAntiAlias(true);
         mPaint.setColor(Color.WHITE);
         mPaint.setStyle(Paint.Style.FILL);
         mPaint.setTextSize(mBallRadius * 2);
         // CENTER alignment makes every drawText x the middle of the text.
         mPaint.setTextAlign(Paint.Align.CENTER);

         // Ball 시작 위치
         float mBallStartX = mWidth / 2;
         // The ball starts at the horizontal center, two thirds of the way down; death respawns
         // use the same spot.
         float mBallStartY = mHeight / 1.5f;

         // Ball 객체 정의
         mBall = new Ball(mImageSetting, mBallRadius, mSP.getInt("Ball Color", Color.WHITE), mBallStartX, mBallStartY);

         // Pad 객체 정의
         mPadHalfWidth = mWidth / 5;
         // Pad half width is width / 5 in integer division (1080 gives 216, so a 432 px pad); half
         // height is 1.5% of the height (2340 gives 35.1).
         mPadHalfHeight = mHeight * 0.015f;
         // The pad band sits six ball radii above the top of the life text, centered on that line;
         // it depends on the overlay having been laid out by this time.
         mPadBasicTop = mLifeShowText.getTop() - mBallRadius * 6 - mPadHalfHeight;
         mPadBasicBottom = mLifeShowText.getTop() - mBallRadius * 6 + mPadHalfHeight;
         // Backups restore the band when LengthUp ends.
         mPadBasicTopBackup = mPadBasicTop;           // 백업변수값
         mPadBasicBottomBackup = mPadBasicBottom;     // 백업변수값
         // The up button may raise the band at most six radii from its start.
         mPadBasicTopLimit = mPadBasicTop - mBallRadius * 6;
         // The lower limit is the screen bottom itself.
         mPadBasicBottomLimit = mHeight;
         // The pad starts centered on the ball's x; its colors come from stored preferences, with
         // white, blue and red as defaults.
         mPad = new Pad(mImageSetting, mBallStartX - mPadHalfWidth, mPadBasicTop, mBallStartX + mPadHalfWidth , mPadBasicBottom, mBallRadius, mSP.getInt("Pad Color", Color.WHITE), mSP.getInt("Pad Hit Point Color", Color.BLUE), mSP.getInt("Pad Side Color", Color.RED));

         // MovingBlock 객체 정의
         float mBlockPadding = (float)(mWidth / 9);

         // Index into mBlocks while the three row loops add three blocks each.
         int mBlocks_Counter = 0;
         // 첫번째 줄 이동블록 3개 1차원 배열로 구현_시작
         for (int i = 11; i <= 15; i += 2)
         {
            // Grid slot i gives column i % 9 and row i / 9: 11, 13 and 15 are columns 2, 4 and 6
            // of row 1. With a 120 px cell (1080 / 9) the first block spans x 240 to 360, y 120 to
            // 240.
            float mLeft = mBlockPadding * (i % 9);
            // Integer division of i picks the row; each block is a square one cell on a side.
            float mTop = mBlockPadding * (i / 9);
            float mRight = mLeft + mBlockPadding;
            float mBottom = mTop + mBlockPadding;
            // 10 is passed to each block along with the radius and screen size.
            mBlocks[mBlocks_Counter] = new MovingBlock1(mLeft, mTop, mRight, mBottom, 10, mBallRadius, mWidth, mHeight);
            // Adding blocks first keeps them at list indices 0 to 8, which the frame loop relies
            // on when it draws only the first nine.
            mObjectList.add(mBlocks[mBlocks_Counter]);
            mBlocks_Counter++;
         }
         // 첫번째 줄 이동블록 3개 1차원 배열로 구현_끝

         // 두번째 줄 이동블록 3개 1차원 배열로 구현_시작
         for (int i = 29; i <= 33; i += 2)
         {
            // Slots 29, 31 and 33 give columns 2, 4 and 6 of row 3, leaving an empty row between
            // block rows.
            float mLeft = mBlockPadding * (i % 9);
            float mTop = mBlockPadding * (i / 9);
            float mRight = mLeft + mBlockPadding;
            float mBottom = mTop + mBlockPadding;
            mBlocks[mBlocks_Counter] = new MovingBlock1(mLeft, mTop, mRight, mBottom, 10, mBallRadius, mWidth, mHeight);
            mObjectList.add(mBlocks[mBlocks_Counter]);
            mBlocks_Counter++;
         }
         // 두번째 줄 이동블록 3개 1차원 배열로 구현_끝

         // 세번째 줄 이동블록 3개 1차원 배열로 구현_시작
         for (int i = 47; i <= 51; i += 2)
         {
            // Slots 47, 49 and 51 give columns 2, 4 and 6 of row 5, completing a 3 × 3 grid with
            // one-cell gaps.
            float mLeft = mBlockPadding * (i % 9);
            float mTop = mBlockPadding * (i / 9);
            float mRight = mLeft + mBlockPadding;
            float mBottom = mTop + mBlockPadding;
            mBlocks[mBlocks_Counter] = new MovingBlock1(mLeft, mTop, mRight, mBottom, 10, mBallRadius, mWidth, mHeight);
            mObjectList.add(mBlocks[mBlocks_Counter]);
            mBlocks_Counter++;
         }
         // 세번째 줄 이동블록 3개 1차원 배열로 구현_끝

         // mObjectList 배열의 마지막 부분에 mPad 객체 추가
         mObjectList.add(mPad);

         // mObjectList 배열의 마지막 부분에 mBall 객체 추가
         mObjectList.add(mBall);

         // mBoom1 객체정의
         for (int i = 0; i < mBoom1.length; i++)
         {
            // Small burst particles take the player's ball color.
            mBoom1[i] = new Boom1(mBallRadius, mSP.getInt("Ball Color", Color.WHITE));
            mObjectList.add(mBoom1[i]);
         }

         // Meteor effect particles are red and yellow; pad damage particles below are black and
         // white.
         for (int i = 0; i < mBoom2.length; i++)
         {
            mBoom2[i] = new Boom2(mBallRadius, Color.RED, Color.YELLOW);
            mObjectList.add(mBoom2[i]);
         }

         for (int i = 0; i < mBoom3.length; i++)
         {
            mBoom3[i] = new Boom2(mBallRadius, Color.BLACK, Color.WHITE);
            mObjectList.add(mBoom3[i]);
         }

         // The 100 large particles split into thirds by index: 0 to 32 white, 33 to 66 gray, 67 to
         // 99 black.
         for (int i = 0; i < mBoom4.length; i++)
         {
            if (i <= 32)
               mBoom4[i] = new Boom1(mBallRadius * 2, Color.WHITE);
            else if (i >= 33 && i <= 66)
               mBoom4[i] = new Boom1(mBallRadius * 2, Color.GRAY);
            else if (i >= 67 && i <= 99)
               mBoom4[i] = new Boom1(mBallRadius * 2, Color.BLACK);

            // Each large particle's speed decrease is halved, so these particles keep moving
            // longer.
            mBoom4[i].setSpeedMinus(mBoom4[i].getSpeedMinus() / 2);
            mObjectList.add(mBoom4[i]);
         }

         // mItemDraw 객체정의
         for (int i = 0; i < mItemDraw.length; i++)
         {
            // Each item knows the screen height passed here.
            mItemDraw[i] = new ItemDraw(mImageSetting, mBallRadius, mHeight);
            mObjectList.add(mItemDraw[i]);
         }

         // Arrow 객체정의
         for (int i = 0; i < mArrow.length; i++)
         {
            // Arrows start idle; the arrow timer arms them.
            mArrow[i] = new Arrow(mImageSetting, mBallRadius);
            mObjectList.add(mArrow[i]);
         }

         // mSkill1, mSkill3 객체정의
         if (mSkillState == true)
         {
            // Only the equipped skill's shots are created, so the other skill array keeps null
            // entries; clearing the stage removes them from mObjectList, which ignores those
            // nulls.
            if (mSkill1_Equip == true)
            {
               // Shot spacing is a fifteenth of the width (72 px at 1080).
               float mSkill1_PositionX = mWidth / 15;
               float mSkill1_Right = mBallStartX;
               float mSkill1_Left = mSkill1_Right;
               for (int i = 0; i < mSkill1.length; i++)
               {
                  // Shot 0 sits at the center; odd indices step left and even indices step right,
                  // one spacing further each pair. At 1080 wide the shots span x = 36 to 1044 in
                  // 15 even columns.
                  if (i == 0)
                  {
                     mSkill1[i] = new Skill1(mImageSetting.getSkill1_Image(), mBallStartX, mHeight, mBallRadius);
                     mObjectList.add(mSkill1[i]);
                  }
                  else
                  {
                     // Even index i is the (i/2)-th step right, odd index the ((i+1)/2)-th step
                     // left.
                     if (i % 2 == 0)
                     {
                        mSkill1_Right += mSkill1_PositionX;
                        mSkill1[i] = new Skill1(mImageSetting.getSkill1_Image(), mSkill1_Right, mHeight, mBallRadius);
                     }
                     else
                     {
                        mSkill1_Left -= mSkill1_PositionX;
                        mSkill1[i] = new Skill1(mImageSetting.getSkill1_Image(), mSkill1_Left, mHeight, mBallRadius);
                     }
                     mObjectList.add(mSkill1[i]);
                  }
               }
            }
            else if (mSkill3_Equip == true)
            {
               // Four shots sit three radii diagonally from the ball's start, one per corner,
               // numbered 1 to 4.
               mSkill3[0] = new Skill3(mImageSetting.getSkill3_Image(), mBallStartX - mBallRadius * 3, mBallStartY - mBallRadius * 3, mBallRadius, 1);
               mSkill3[1] = new Skill3(mImageSetting.getSkill3_Image(), mBallStartX - mBallRadius * 3, mBallStartY + mBallRadius * 3, mBallRadius, 2);
               mSkill3[2] = new Skill3(mImageSetting.getSkill3_Image(), mBallStartX + mBallRadius * 3, mBallStartY - mBallRadius * 3, mBallRadius, 3);
               mSkill3[3] = new Skill3(mImageSetting.getSkill3_Image(), mBallStartX + mBallRadius * 3, mBallStartY + mBallRadius * 3, mBallRadius, 4);
               for (int i = 0; i < mSkill3.length; i++)
                  mObjectList.add(mSkill3[i]);
            }
         }

         // Progress Bar 속성 초기화하기
         mHP_Bar.setAlpha(1.0f);
         // The HP bar maximum is the starting HP, so a full bar means full health; revivals
         // restore the same value.
         mHP_Bar.setMax(mHP);
         mHP_Bar.setProgress(mHP);
         // Bar size scales with the ball radius: 15 radii long and 2 thick.
         mHP_Bar.getLayoutParams().width = (int)(mBallRadius * 15);
         mHP_Bar.getLayoutParams().height = (int)(mBallRadius * 2);
         mHP_Bar.requestLayout();


         // MP starts at 0 for each stage because mMP is not loaded from preferences.
         if (mSkillState == true)
         {
            mMP_Bar.setAlpha(1.0f);
            mMP_Bar.setProgress(mMP);

            // 보스2 클리어여부에 따라 mMP Bar의 형태가 달라진다.
            if (mNormalBoss2_ClearSwitch == false)
            {
               // Before the boss-2 clear the MP bar stands vertical; afterwards it lies horizontal
               // like the HP bar.
               mMP_Bar.getLayoutParams().width = (int)(mBallRadius * 2);
               mMP_Bar.getLayoutParams().height = (int)(mBallRadius * 15);
            }
            else
            {
               mMP_Bar.getLayoutParams().width = (int)(mBallRadius * 15);
               mMP_Bar.getLayoutParams().height = (int)(mBallRadius * 2);
            }
            mMP_Bar.requestLayout();

            // 장착한 스킬과 업그레이드 여부에 따라서 mMP_Bar의 최대값이 달라진다.
            if (mSkill1_Equip == true)
            {
               // MP needed to cast: skill 1 needs 30 (20 upgraded), skill 2 needs 50 (40
               // upgraded), skill 3 needs 60. At 1 MP per second these are the recharge times in
               // seconds.
               if (mSP.getBoolean("Skill 1 Upgrade", false) == true)
                  mMP_Bar.setMax(20);
               else
                  mMP_Bar.setMax(30);
            }
            else if (mSkill2_Equip == true)
            {
               if (mSP.getBoolean("Skill 2 Upgrade", false) == true)
                  mMP_Bar.setMax(40);
               else
                  mMP_Bar.setMax(50);
            }
            else if (mSkill3_Equip == true)
            {
               // 스킬3은 업그레이드 여부를 확인하지 않는다.
               mMP_Bar.setMax(60);
            }

         }

         // Item icons stack at 50% to 70% of the height in steps of 5%, three radii left of
         // center; their counters sit three radii right of center at the same heights.
         mItemImage_Meteor.setY(mHeight * 0.5f);
         mItemImage_Meteor.setX(mBallStartX - mBallRadius * 3);
         mItemImage_SizeUp.setY(mHeight * 0.55f);
         mItemImage_SizeUp.setX(mBallStartX - mBallRadius * 3);
         mItemImage_Magnet.setY(mHeight * 0.6f);
         mItemImage_Magnet.setX(mBallStartX - mBallRadius * 3);
         mItemImage_LengthUp.setY(mHeight * 0.65f);
         mItemImage_LengthUp.setX(mBallStartX - mBallRadius * 3);
         mItemImage_ArrowFire.setY(mHeight * 0.7f);
         mItemImage_ArrowFire.setX(mBallStartX - mBallRadius * 3);

         // Counters line up with their icons, showing the seconds left for each item.
         mItemText_Meteor.setY(mHeight * 0.5f);
         mItemText_Meteor.setX(mBallStartX + mBallRadius * 3);
         mItemText_SizeUp.setY(mHeight * 0.55f);
         mItemText_SizeUp.setX(mBallStartX + mBallRadius * 3);
         mItemText_Magnet.setY(mHeight * 0.6f);
         mItemText_Magnet.setX(mBallStartX + mBallRadius * 3);
         mItemText_LengthUp.setY(mHeight * 0.65f);
         mItemText_LengthUp.setX(mBallStartX + mBallRadius * 3);
         mItemText_ArrowFire.setY(mHeight * 0.7f);
         mItemText_ArrowFire.setX(mBallStartX + mBallRadius * 3);

         // Set last so a partly built state is never marked ready.
         mReadyObjectCheck = true;
      }



        /**
         * Moves the pad with the finger. Without the boss-2 clear the pad follows x on its fixed
         * band; after it, two pointers are tracked so one finger can steer while another holds a
         * move button. LengthUp makes the pad follow the finger vertically as well.
         */
        @Override
        public boolean onTouch(View view, MotionEvent e) {
            // Input is ignored while skill 2 carries the pad upward.
            if(!mSkill2_Switch) {
                // LengthUp: the triple-width pad centers on the touch point, x and y.
                if (mItemState.getItemState_LengthUp()) {
                    mPad.setLeftRight(e.getX() - mPadHalfWidth * 3, e.getX() + mPadHalfWidth * 3, 12);
                    mPad.setTopBottom(e.getY() - mPadHalfHeight, e.getY() + mPadHalfHeight);
                } else if (!mNormalBoss2_ClearSwitch) {
                    // This inner LengthUp check is already covered by the branch above, so only
                    // the else part applies here: follow x on the basic band.
                    if (mItemState.getItemState_LengthUp()) {
                        mPad.setLeftRight(e.getX() - mPadHalfWidth * 3, e.getX() + mPadHalfWidth * 3, 12);
                        mPad.setTopBottom(e.getY() - mPadHalfHeight, e.getY() + mPadHalfHeight);
                    } else {
                        // The pad is centered on the finger's x with its normal half width.
                        mPad.setLeftRight(e.getX() - mPadHalfWidth, e.getX() + mPadHalfWidth, 4);
                        mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                    }
                } else {
                    // At most two pointers are examined.
                    int count = e.getPointerCount();
                    // Extra fingers beyond the second do not affect the pad.
                    if(count > 2) count = 2;
                    // The masked action separates the event kind from the pointer index bits.
                    switch (e.getAction() & MotionEvent.ACTION_MASK) {
                        // First finger down: a tap inside a move button's bounds starts vertical
                        // movement; anywhere else moves the pad there and stops vertical movement.
                        case MotionEvent.ACTION_DOWN:
                            // Compares raw touch coordinates with the button's layout bounds,
                            // assuming the overlay and the GameView share the same origin.
                            if(e.getX() >= mMoveUpButton.getLeft() && e.getX() <= mMoveUpButton.getRight() && e.getY() >= mMoveUpButton.getTop() && e.getY() <= mMoveUpButton.getBottom()) {
                                mPadY_Location = 1;
                            } else if(e.getX() >= mMoveDownButton.getLeft() && e.getX() <= mMoveDownButton.getRight() && e.getY() >= mMoveDownButton.getTop() && e.getY() <= mMoveDownButton.getBottom()) {
                                mPadY_Location = 2;
                            } else {
                                if (mItemState.getItemState_LengthUp()) {
                                    mPad.setLeftRight(e.getX() - mPadHalfWidth * 3, e.getX() + mPadHalfWidth * 3, 12);
                                    mPad.setTopBottom(e.getY() - mPadHalfHeight, e.getY() + mPadHalfHeight);
                                } else {
                                    mPad.setLeftRight(e.getX() - mPadHalfWidth, e.getX() + mPadHalfWidth, 4);
                                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                }
                                mPadY_Location = 0;
                            }
                            break;
                        // Last finger up stops vertical movement.
                        case MotionEvent.ACTION_UP:
                            mPadY_Location = 0;
                            break;
                        // A second finger down is handled like a move: every tracked pointer is
                        // checked against the buttons.
                        case MotionEvent.ACTION_POINTER_DOWN:
                        case MotionEvent.ACTION_MOVE:
                            // A pointer on a button sets direction and records its id; any other
                            // pointer moves the pad horizontally.
                            for (int i = 0; i < count; i++) {
                                // Up button: mPadY_Location 1.
                                if (e.getX(i) >= mMoveUpButton.getLeft() && e.getX(i) <= mMoveUpButton.getRight() && e.getY(i) >= mMoveUpButton.getTop() && e.getY(i) <= mMoveUpButton.getBottom()) {
                                    mPadY_Location = 1;
                                    mPointerId = e.getPointerId(i);
                                } else if (e.getX(i) >= mMoveDownButton.getLeft() && e.getX(i) <= mMoveDownButton.getRight() && e.getY(i) >= mMoveDownButton.getTop() && e.getY(i) <= mMoveDownButton.getBottom()) {
                                    mPadY_Location = 2;
                                    mPointerId = e.getPointerId(i);
                                } else {
                                    if (mItemState.getItemState_LengthUp()) {
                                        mPad.setLeftRight(e.getX(i) - mPadHalfWidth * 3, e.getX(i) + mPadHalfWidth * 3, 12);
                                        mPad.setTopBottom(e.getY(i) - mPadHalfHeight, e.getY(i) + mPadHalfHeight);
                                    } else {
                                        mPad.setLeftRight(e.getX(i) - mPadHalfWidth, e.getX(i) + mPadHalfWidth, 4);
                                        mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                    }
                                    // With a single finger off both buttons, vertical movement
                                    // stops; with two fingers the other one may still be holding a
                                    // button.
                                    if(count == 1) mPadY_Location = 0;
                                }
                            }
                            break;
                        // A non-last pointer lifted: stop vertical movement only if it was the
                        // pointer on a move button.
                        case MotionEvent.ACTION_POINTER_UP:
                            // The pointer index is packed into the action bits; masking and
                            // shifting extracts it.
                            int ptrIndex = (e.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                            // Pointer ids stay stable while indices shift, so the id recorded
                            // earlier identifies the button finger.
                            if(mPointerId == e.getPointerId(ptrIndex)) {
                                mPadY_Location = 0;
                            }
                            break;
                    }
                }
            }
            return true;
        }


        /**
         * Builds objects on the first surface creation; readyObject sets mReadyObjectCheck so the
         * frame loop does not build them again.
         */
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            // Later surface recreations keep the objects already built.
            if(mFirstRunSwitch) {
                readyObject(mScreenWidth, mScreenHeight);
                mFirstRunSwitch = false;
            }
        }
        /**
         * Size changes are ignored: all positions come from the stored screen size read in
         * onCreate.
         */
        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }
        /**
         * Nothing is released here; the frame loop copes with a missing surface because lockCanvas
         * returns null.
         */
        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
        }
    }
}
