/*
 * Runs one brick-breaker stage in an activity: a ball bounced off a touch-driven pad breaks four
 * columns of blocks, while dropped pickups, timed item effects, an equipped skill, revive choices
 * and a clear screen sit on top. onCreate loads settings and progress from the Data preferences,
 * wires the overlay views and ads, lays the inner GameView under that overlay and calls gameStart.
 * gameStart runs a frame thread that holds the activity's monitor while it builds the objects,
 * plays the title intro, grows the wall, checks collisions, applies item and skill state and draws
 * everything. Alongside it, Timer threads count item seconds and MP, replace the sound object and
 * fire arrows. gameStop, used on pause, back press and game over, clears mIsRunnable and cancels
 * the Timers, and the resume and revive paths call gameStart again for a new thread and new
 * Timers.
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
import android.os.Process;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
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
import java.util.Iterator;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Holds all game state in fields shared by the UI thread, the frame thread and three Timer
 * threads. The frame loop, soundReset and the surface callbacks take the activity's monitor, while
 * touch handling, Timer tasks and dialog callbacks write fields without it. Implementing the
 * rewarded-ad listener makes reward and close callbacks arrive here.
 */
public class EasyStage2_3_TextureView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    /**
     * The grid is 9 columns by 19 rows (9 × 19 = 171); getBlock maps a point to an index in this
     * range, and mBlockCount counts up to this value while the wall is drawn in.
     */
    private static final int BLOCK_COUNT = 171;
    private GameView mGameView;
    private RewardedVideoAd mRewardedVideoAd;
    private InterstitialAd mInterstitialAd;
    private Canvas mCanvas;
    private Context mContext;
    private Sound mSound;
    private MediaPlayer mStartBGM;
    private MediaPlayer mBGM;
    private SharedPreferences mSP;
    private SharedPreferences.Editor mEditor;
    private boolean mMusic;
    private boolean mSoundEffect;
    /**
     * Target frame length in milliseconds: the loop sleeps whatever is left of 16 ms after each
     * frame, giving about 60 frames a second when frames finish in time and no sleep at all when
     * one runs long.
     */
    private int mSleepTime = 16;
    private int mCoin;
    private int mLife;
    private int mHP;
    /**
     * Upper bound of the drop roll in setItemPercent; loaded from the Item Percent preference with
     * 70 as default, and raised to 300 while the meteor effect runs, which makes drops rarer.
     */
    private int mItemPercent;
    /**
     * Seconds left for each item effect: a pickup adds 10, mTask takes one away each second unless
     * skill 2 is running, and itemState_ShowAndApply keeps the effect on while the count is at
     * least 1.
     */
    private int mItemTimer_Meteor;
    private int mItemTimer_SizeUp;
    private int mItemTimer_Magnet;
    private int mItemTimer_LengthUp;
    private int mItemTimer_ArrowFire;
    /**
     * Period in milliseconds of the arrow Timer, 1500 by default; it is read only when gameStart
     * schedules that Timer, so a new value applies from the next gameStart.
     */
    private int mArrowFireSpeed;
    /**
     * Intro frame index from 0 to 17; stageNumberShow advances it once per intro frame and ends
     * the intro when it reaches 18.
     */
    private int mStageNumberShowCount;
    private boolean mStageNumberShowSwitch = true;
    /**
     * Ball bounds copied by setBallLTRB at the start of each frame; every collision check in that
     * frame reads this snapshot, so moves made during the frame are seen only on the next one.
     */
    private float mBallLeft;
    private float mBallTop;
    private float mBallRight;
    private float mBallBottom;
    /**
     * Pad bounds copied by setPadLTRB each frame; skill 2 and the arrow Timer also read this
     * snapshot rather than the pad itself.
     */
    private float mPadLeft;
    private float mPadTop;
    private float mPadRight;
    private float mPadBottom;
    /**
     * Particle pools reused instead of allocated: mBoom1 for wall, pad and block hits (at most 15
     * per hit), mBoom2 for meteor block hits, mBoom3 for damage items reaching the pad, mBoom4 for
     * the skill 2 impact. An entry is free while its collision check flag is false.
     */
    private Boom1[] mBoom1 = new Boom1[150];
    private Boom2[] mBoom2 = new Boom2[50];
    private Boom2[] mBoom3 = new Boom2[10];
    private Boom1[] mBoom4 = new Boom1[100];
    /**
     * Set by onPause. It keeps a ball-death pause from turning mIsRunnable back on, and the next
     * loop that finds the game running clears it again.
     */
    private boolean mHomeSwitch;
    /**
     * True while the pause, game-over or ad-revive flow owns the screen; onResume does not restart
     * the loop while it is set, and a ball death ending its one-second pause does not resume play.
     */
    private boolean mDialogState;
    private boolean mDeathOrGameOverSwitch; // 죽었다 살아날 때나 게임오버 됬을 때 움직임을 멈추기 위해서 만든 스위치.
    /**
     * The free_revive purchase grants two free revivals per stage; gameOverDialog offers them
     * ahead of the ad and coin choices and counts them down.
     */
    private boolean mFreeRevivalSwitch;
    private int mFreeRevivalCount;
    private Random mRan = new Random();
    /**
     * Everything drawn each frame, in list order. readyObject adds the 171 blocks first, so index
     * n below 171 is block n, an order getBlock relies on when it casts list entries to Block.
     */
    private ArrayList<DrawObject> mObjectList;
    private ArrayList<Block> mBlockList;
    /**
     * Pool of 50 falling pickups; a slot is free while its draw check is false, and
     * itemLocationSet takes the first free one, so a drop is lost when all 50 are on screen.
     */
    private ItemDraw[] mItemDraw = new ItemDraw[50];
    private ItemState mItemState = new ItemState();
    /**
     * Pool of 15 arrows; the arrow Timer launches at most one idle arrow per tick.
     */
    private Arrow[] mArrow = new Arrow[15];
    private TimerTask mTask;
    private Timer mTimer;
    private TimerTask mSoundResetTask;
    private Timer mSoundResetTimer;
    private TimerTask mArrowFireTask;
    private Timer mArrowFireTimer;
    private AlertDialog.Builder mAlertDialogBuilder;
    private RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    /**
     * Written from the UI, Timer and frame threads, hence volatile; the frame loop returns at its
     * next check once it reads false.
     */
    private volatile boolean mIsRunnable; // boolean 변수는 제일 처음 초기화를 무조건 false로 시작함. 만약 true로 하고 싶다면 직접 해주어야 함.
    /**
     * Thread started by the latest gameStart; a loop running on any other thread returns at its
     * next iteration, so after a restart older loops stop drawing.
     */
    private volatile Thread mGameThread;
    private Paint mPaint;
    private RelativeLayout mScreen;
    private TextView mLifeShowText;
    private ProgressBar mHP_Bar;

    /**
     * When set, the alternate layout with pad up and down buttons is used and setPadLTRB and
     * onTouch allow vertical pad movement.
     */
    private boolean mNormalBoss2_ClearSwitch;
    private ProgressBar mMP_Bar;
    /**
     * True when any skill is equipped; it gates the skill objects, the MP bar, MP gain in mTask
     * and skillRunner.
     */
    private boolean mSkillState;
    private Button mSkillUse;
    private boolean mSkill1_Equip;
    private boolean mSkill2_Equip;
    private boolean mSkill3_Equip;
    /**
     * Skill points: mTask adds mMP_Plus each second, 2 with the double_mp purchase and otherwise
     * 1, until the MP bar maximum, and skill 3 drains 3 a second while active.
     */
    private int mMP;
    private int mMP_Plus;
    /**
     * Cell size of the block grid, screenWidth / 9 and screenHeight / 20 in integer division; for
     * example 1080 × 1920 gives 120 × 96.
     */
    private float mBlockWidth;
    private float mBlockHeight;
    private int mScreenWidth;
    private int mScreenHeight;
    private ImageView mLifeImage;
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
    private boolean mBackPressed;
    private Ball mBall;
    private Pad mPad;
    private boolean mReadyObjectCheck = false;
    private ImageView mMoveUpButton;
    private ImageView mMoveDownButton;
    // 패달 좌표에 사용될 변수들
    private float mPadHalfWidth;
    private float mPadHalfHeight;
    /**
     * Resting height of the pad, six ball radii above the life label; the up and down buttons
     * shift it between the two limits, and the Backup copies restore it when length-up ends.
     */
    private float mPadBasicTop;
    private float mPadBasicBottom;
    private float mPadBasicTopBackup;
    private float mPadBasicBottomBackup;
    private float mPadBasicTopLimit;
    private float mPadBasicBottomLimit;
    /**
     * While this is 1 or 2, setPadLTRB moves the pad a third of the ball radius per frame, and the
     * pad and item catch tests widen their window to three frames of travel.
     */
    private int mPadY_Location = 0; // 0 == noTouch, 1 == up, 2 == down
    /**
     * Id of the pointer last seen on an up or down button in a move or pointer-down event; lifting
     * exactly that pointer stops vertical movement.
     */
    private int mPointerId;
    private float mBallRadius;
    /**
     * Set by gameStop; onResume uses it to tell a full stop from the one-second death pause, in
     * which only mIsRunnable is cleared.
     */
    private boolean mGameStopSwitch;
    /**
     * Coins spent by the coin revive; the choice is refused while mCoin is below this price.
     */
    private final int mCoinRevivalPrice = 150;
    private Button mHomeButton;
    private Button mPreviousStageButton;
    private Button mNextStageButton;
    /**
     * Alpha of the clear-screen buttons: it starts at 0 and grows 0.01 each frame after clear,
     * reaching 1 after 100 frames, about 1.6 s at 16 ms a frame.
     */
    private float mButtonAlphaSet;
    private AlertDialog mAlertDialog;
    // 스킬을 사용하는 중에는 아이템 효과 무시
    private boolean mSkill2_Switch;
    /**
     * Pixels the pad climbs on the current skill 2 frame; it grows by one per frame, 0, 1, 2 and
     * so on, so after n frames the pad has risen n(n−1)/2 pixels, e.g. about 56 frames to climb
     * 1500 px.
     */
    private int mSkill2_Speed;
    private boolean mSkill3_Switch;
    /**
     * Blocks drawn so far in the opening build-up; it grows by one row of 9 per running frame
     * until it equals 171, and ball-block collisions, MP gain, the object draw pass and musicStart
     * all wait for that value.
     */
    private int mBlockCount;
    /**
     * Skill 1 projectiles and skill 3 orbiters, created by readyObject only for the equipped
     * skill; the other array stays filled with null.
     */
    private Skill1[] mSkill1 = new Skill1[15];
    private Skill3[] mSkill3 = new Skill3[4];
    /**
     * Limits the clear-screen interstitial to a single chance roll; cleared on that roll.
     */
    private boolean mInterstitialAdSwitch = true;

    /**
     * Builds the screen in a fixed order: the layout is set first so findViewById can reach its
     * views, then GameView replaces the content and the same root layout is added back over it.
     * gameStart runs here, so the first onResume skips its own start because mIsRunnable is
     * already true.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Progress, purchases and settings all live in the private Data preferences; commit writes
        // synchronously, and it is used for coins, clear flags and setting toggles.
        mSP = getSharedPreferences("Data", Context.MODE_PRIVATE);
        mEditor = mSP.edit();

        mNormalBoss2_ClearSwitch = mSP.getBoolean("Normal Boss 2 Clear", false);
        // The layout chosen after the second normal boss is cleared carries the pad up and down
        // buttons.
        if (!mNormalBoss2_ClearSwitch) {
            setContentView(R.layout.basic_activity1); // 레이아웃을 먼저 설정한 뒤에 GameView를 설정하는 방식
        } else {
            setContentView(R.layout.basic_activity2);
        }
        mContext = this;
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        mMusic = mSP.getBoolean("Music", true);
        mSoundEffect = mSP.getBoolean("Sound Effect", true);
        mCoin = mSP.getInt("Coin", 0);
        // Life and HP loaded here are also what every revive restores, by reading the same keys
        // again.
        mLife = mSP.getInt("Life", 1);
        mHP = mSP.getInt("HP", 3);
        mItemPercent = mSP.getInt("Item Percent", 70);
        mArrowFireSpeed = mSP.getInt("Arrow Fire Speed", 1500);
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
        mLifeImage = (ImageView) findViewById(R.id.lifeImageView);
        mLifeShowText = (TextView) findViewById(R.id.lifeShowTextView);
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
            mSkillState = false; // 스킬을 사용하지 않을때를 체크하기 위함.
        } else {
            mSkillState = true;
        }
        mMP_Bar = findViewById(R.id.padMP_Basic);
        mSkillUse = findViewById(R.id.bossFromSkillUse);

        // The click handler is attached only when a skill is equipped; with none, the button is
        // removed below and mSkillUse becomes null, so code touching it has to stay behind
        // mSkillState.
        if (mSkillState) {
            skillUse();
        }

        // The first equipped skill in the order 1, 2, 3 picks the button image, and skillUse,
        // readyObject and skillRunner test the flags in the same order, so with several set only
        // the first one acts.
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
        // 패달을 위아래로 움직이는 버튼.
        if (mNormalBoss2_ClearSwitch) {
            mMoveUpButton = findViewById(R.id.padMoveUpButton_Basic);
            mMoveDownButton = findViewById(R.id.padMoveDownButton_Basic);
        }

        setClearAfterButton();

        // Interstitial ads load only when remove_ad was not bought; the listener loads the next ad
        // each time one closes, so the clear screen can show one later.
        if (!mSP.getBoolean("remove_ad", false)) {
            // 전면 광고 로드
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
            mInterstitialAd.loadAd(new AdRequest.Builder().build());

            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    // 전면광고가 닫힌후에 바로 다음 광고를 로드한다.
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                }
            });
        }

        // 보상형 광고 로드
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();

        mGameView = new GameView(this); // GameView 생성
        setContentView(mGameView); // 본문 변경하기
        // Adding the root layout after setContentView(mGameView) layers the bars, labels and
        // buttons over the drawing surface, both sized to fill the window by mParams.
        addContentView(mScreen, mParams);

        mGameView.gameStart();
    }

    /**
     * Attaches the skill button handler. A click acts only when mMP has reached the MP bar maximum
     * and skill 3 is not already active. Skill 1 launches all 15 projectiles, skill 2 calls
     * skill2_Start, and skill 3 switches on its four orbiters, calls setXY with each index and
     * sets mSkill3_Switch, after which mTask drains its MP.
     */
    public void skillUse() {
        mSkillUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMP >= mMP_Bar.getMax() && !mSkill3_Switch) { // 스킬 3가 이미 사용중일 경우 MP를 사용할 수 없도록 함.
                    // 스킬 3일때는 MP를 소모하면서 스킬이 지속되어야 하기 때문에 MP를 0으로 할 수 없음.
                    if (!mSkill3_Equip) {
                        mMP = 0; // 스킬을 사용했으니 스킬 포인트를 0으로 한다.
                    }
                    mSkillUse.setAlpha(0.5f); // 버튼의 투명도를 조절해주어서 스킬을 사용할 수 없다는 것을 표현한다.
                    if (mSkill1_Equip) {
                        if (mSound != null) {
                            mSound.alphaSound(mSoundEffect);
                        }
                        for (Skill1 skill1 : mSkill1) {
                            skill1.setSwitch(true); // boolean 값을 넣어 객체를 살아나게 한다.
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
                        for (int i = 0; i < mSkill3.length; i++) {
                            mSkill3[i].setSwitch(true); // boolean 값을 넣어 객체를 살아나게 한다.
                            mSkill3[i].setXY(i);
                        }
                        mSkill3_Switch = true;
                    }
                }
            }
        });
    }

    /**
     * Each of the three clear-screen buttons plays the press sound, blocks the UI thread 300 ms so
     * the sound can play before the sound pool is released, stops both music players, starts the
     * target activity with no transition and then calls activityEnd, which ends this process.
     */
    public void setClearAfterButton() {
        mPreviousStageButton = findViewById(R.id.previousStageButton);
        mPreviousStageButton.setOnClickListener(new View.OnClickListener() {
            @Override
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

                Intent intent = new Intent(getApplicationContext(), EasyStage2_2_TextureView.class);
                startActivity(intent);
                overridePendingTransition(0, 0);

                activityEnd();
            }
        });

        mHomeButton = findViewById(R.id.homeButton);
        mHomeButton.setOnClickListener(new View.OnClickListener() {
            @Override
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

                Intent intent2 = new Intent(getApplicationContext(), MainActivity.class);
                intent2.putExtra("Intro", false);
                // NEW_TASK with CLEAR_TASK opens the main activity as the only one of a fresh
                // task, so no stage activity remains behind it.
                intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent2);
                overridePendingTransition(0, 0);

                activityEnd();
            }
        });

        mNextStageButton = findViewById(R.id.nextStageButton);
        mNextStageButton.setOnClickListener(new View.OnClickListener() {
            @Override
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

                Intent intent = new Intent(getApplicationContext(), EasyStage2_4_TextureView.class);
                startActivity(intent);
                overridePendingTransition(0, 0);

                activityEnd();
            }
        });
    }

    // 스킬2의 맨 처음과 끝에 사용될 메소드
    public void skill2_Start() {
        // 공의 현재 속도를 백업 해놓고 0으로 해서 움직일 수 없도록함.
        mBall.setSpeedX_Backup(mBall.getSpeedX());
        // Saves and zeroes the ball's speed, then the items' speeds, so nothing moves during the
        // climb; skill2_End restores the ball from these saved values.
        mBall.setSpeedY_Backup(mBall.getSpeedY());
        mBall.setSpeedX(0);
        mBall.setSpeedY(0);

        // 아이템도 공과 동일하게 전부 멈추도록 함.
        for (ItemDraw item : mItemDraw) {
            item.setSpeedX_Backup(item.getSpeedX());
            item.setSpeedY_Backup(item.getSpeedY());
            item.setSpeedX(0);
            item.setSpeedY(0);
        }

        // 스킬이 끝난 뒤 원래 위치로 돌아오기 위해서 패달의 현재 위치를 백업.
        mPad.setTopBackup(mPadTop);
        mPad.setBottomBackup(mPadBottom);

        // Once this flag is set, the frame loop skips ball, wall, pad and item checks, mTask
        // freezes the item timers, onTouch ignores input, and skillRunner starts lifting the pad
        // on the next frame.
        mSkill2_Switch = true;
        mPad.setSkill2_Switch(true);
    }
    /**
     * Called by skillRunner after the impact particles are gone, which has already cleared
     * mSkill2_Switch and put the pad back at its saved height. The ball gets its saved speed,
     * while items restart with a straight fall of a third of the ball radius per frame; under
     * magnet, itemState_ShowAndApply steers pickups again from the next frame.
     */
    public void skill2_End() {
        // 공을 다시 움직이게 한다.
        mBall.setSpeedX(mBall.getSpeedX_Backup());
        mBall.setSpeedY(mBall.getSpeedY_Backup());

        // 아이템도 다시 떨어질 수 있게 속도를 조정함.
        for (ItemDraw item : mItemDraw) {
            item.setSpeedXY(0, mBallRadius / 3);
        }

        mPad.setSkill2_Switch(false);
    }

    /**
     * Commits coins first, because the following calls end the activity and then the whole
     * process, so anything not committed before this call is lost.
     */
    public void activityEnd() {
        mEditor.putInt("Coin", mCoin).commit();
        System.gc();
        System.runFinalization();
        finish();
        System.exit(0);

        finishAffinity();
        ActivityCompat.finishAffinity(this);
        Process.killProcess(Process.myPid());
    }

    // 액티비티가 다시 화면에 나타나면 호출됨.
    @Override
    protected void onResume() {
        mRewardedVideoAd.resume(this);
        super.onResume();
        if (mGameView != null && !mIsRunnable) { // 맨 처음 게임시작시에는 이미 게임이 실행중이므로 이 if문을 건너뜀.
            if (!(mDeathOrGameOverSwitch && !mGameStopSwitch) && !mDialogState) {
                mGameView.gameStart();
            }
        }
        musicStart();
    }
    // 해당 액티비티가 사용자의 포커스를 잃으면 호출됨.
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

    // 액티비티가 종료되면 호출됨.
    @Override
    public void onDestroy() {
        mRewardedVideoAd.destroy(this);
        super.onDestroy();
    }

    // 백버튼 누를 시에 실행되는 메소드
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
                LinearLayout layout = new LinearLayout(mContext);
                layout.setOrientation(LinearLayout.VERTICAL);
                layout.setGravity(Gravity.CENTER);

                LinearLayout layout2 = new LinearLayout(mContext);
                layout2.setOrientation(LinearLayout.HORIZONTAL);
                layout2.setGravity(Gravity.CENTER);

                final CheckBox checkBox1 = new CheckBox(mContext);
                checkBox1.setChecked(mMusic);
                // Turning music on calls musicStart, which still refuses until the wall is
                // complete.
                checkBox1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        mMusic = isChecked;
                        if (isChecked) {
                            musicStart();
                        } else {
                            musicPause();
                        }
                        mEditor.putBoolean("Music", isChecked).commit();
                    }
                });
                checkBox1.setText(getString(R.string.Music));
                checkBox1.setTextSize(20);
                checkBox1.setGravity(Gravity.CENTER);

                final CheckBox checkBox2 = new CheckBox(mContext);
                // The box starts from the stored preference; its listener keeps mSoundEffect and
                // the preference equal.
                checkBox2.setChecked(mSP.getBoolean("Sound Effect", true));
                checkBox2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        mSoundEffect = isChecked;
                        mEditor.putBoolean("Sound Effect", isChecked).commit();
                    }
                });
                checkBox2.setText(getString(R.string.SoundEffect));
                checkBox2.setTextSize(20);
                checkBox2.setGravity(Gravity.CENTER);

                layout2.addView(checkBox1);
                layout2.addView(checkBox2);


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
                radioButton1.setTextSize(20);
                radioButton2.setText(getString(R.string.Restart));
                radioButton2.setTextSize(20);
                radioButton3.setText(getString(R.string.GoToMain));
                radioButton3.setTextSize(20);

                layout.addView(layout2);
                layout.addView(radioGroup);

                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);
                alertDialogBuilder.setView(layout); // AlertDialog 화면에 layout 띄우기
                alertDialogBuilder.setTitle(getString(R.string.GamePauseTitle));
                alertDialogBuilder.setMessage(getString(R.string.GamePauseMessage));

                // Canceling with the back key reaches the cancel listener, which resumes the same
                // way as choosing resume; canceling by touching outside is turned off below.
                alertDialogBuilder.setCancelable(true).setPositiveButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        if (radioButton1.isChecked()) {
                            mDialogState = false;
                            if (mGameView != null && !mIsRunnable) {
                                if (!mDeathOrGameOverSwitch || mBackPressed) { // 공이 죽어서 멈춘 상황에서는 백버튼으로 멈춘 경우에만 gameThread가 실행되도록 함.
                                    mBackPressed = false;
                                    mGameView.gameStart();
                                }
                            }
                        } else if (radioButton2.isChecked()) {
                            soundRelease();
                            musicStop();

                            Intent intent = new Intent(getApplicationContext(), EasyStage2_3_TextureView.class);
                            startActivity(intent);
                            overridePendingTransition(0, 0);

                            activityEnd();
                        } else if (radioButton3.isChecked()) {
                            soundRelease();
                            musicStop();

                            Intent intent2 = new Intent(getApplicationContext(), MainActivity.class);
                            intent2.putExtra("Intro", false);
                            intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent2);
                            overridePendingTransition(0, 0);

                            activityEnd();
                        }
                    }
                });

                alertDialogBuilder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        mDialogState = false;
                        if (mGameView != null && !mIsRunnable) {
                            if (!mDeathOrGameOverSwitch || mBackPressed) { // 공이 죽어서 멈춘 상황에서는 백버튼으로 멈춘 경우에만 gameThread가 실행되도록 함.
                                mBackPressed = false;
                                mGameView.gameStart();
                            }
                        }
                    }
                });

                AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.show();

            }
        });
    }

    /**
     * Starts the looping main music only when the player exists, the wall is complete, music is
     * enabled and it is not already playing; before the wall is done, stageNumberShow starts it
     * itself at the end of the intro.
     */
    public void musicStart() {
        if (mBGM != null) {
            if (mBlockCount == 171) {   // 블럭 생성이 끝난 뒤에만 재생
                if (mMusic) {
                    if(!mBGM.isPlaying()) { // 음악이 재생되고 있지 않았을 때만 재생
                        mBGM.start();
                    }
                }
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
     * Releases both players and nulls the fields; it runs just before leaving, and musicStart and
     * musicPause do nothing afterwards because of their null checks.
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
     * Nulls mSound after release; the frame-thread code checks for null before each play, so any
     * frame still running after this stays silent.
     */
    public void soundRelease() {
        mSound.release();
        mSound = null;
    }
    // 타이머로 인해 10초에 한번 실행되도록 함.
    public synchronized void soundReset() {
        // Runs on a timer thread every 10 seconds. It holds the activity's lock, as each game
        // frame does, so a frame never sees mSound null between the release and the new Sound.
        mSound.release();
        mSound = null;
        mSound = new Sound(this);
    }
    // 광고 기능 관련 프로그래밍
    public void loadRewardedVideoAd() {
        mRewardedVideoAd.loadAd("YOUR_REWARDED_AD_UNIT_ID",
                new AdRequest.Builder().build());
    }
    @Override
    public void onRewardedVideoAdLoaded() {}    // 광고 준비가 완료되었을때.
    @Override
    public void onRewardedVideoAdOpened() {}    // 광고가 보여질때.
    @Override
    public void onRewardedVideoStarted() {}     // 영상 재생이 시작될때.
    @Override
    public void onRewardedVideoAdClosed() {     // 광고가 닫혔을때.
        loadRewardedVideoAd();  // 광고가 닫혔으니 다음 광고를 미리 로드함.
    }
    /**
     * mAlertDialog is the game-over dialog built in gameOverDialog; the ad is shown only from that
     * dialog's button, so it exists when this reward arrives.
     */
    @Override
    public void onRewarded(RewardItem rewardItem) {   // 광고를 끝까지 시청했을때 보상 지급
        // 광고 보고 부활하는 창을 띄워서 AlertDialog를 우선 취소해서 없애야 함.
        mAlertDialog.cancel();
        adReviveDialog();
    }
    @Override
    public void onRewardedVideoAdLeftApplication() {}   // 유저가 광고를 직접 다 못보고 다른 앱을 실행시킨 경우.
    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {}     // 광고 로딩이 실패했을때
    @Override
    public void onRewardedVideoCompleted() {}   // 영상 재생이 종료되었을때.

    /**
     * Non-cancelable confirmation after a watched ad. Its button performs the same revive as the
     * free and coin choices: it clears the dialog and death flags, turns a falling ball upward,
     * restores life and HP from preferences and restarts the loop if it is stopped.
     */
    public void adReviveDialog() {
        AlertDialog.Builder alertDialogBuilder;
        AlertDialog alertDialog;

        alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle(R.string.AdReviveMessage);
        alertDialogBuilder.setCancelable(false).setNegativeButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mDialogState = false;
                mDeathOrGameOverSwitch = false;
                // Only a downward, positive vertical speed is negated, so a ball already moving up
                // keeps going up.
                if (mBall.getSpeedY() > 0) {
                    mBall.setSpeedY(-mBall.getSpeedY()); // 부활했을 때 공이 위로 움직이도록 함.
                }
                mLife = mSP.getInt("Life", 1); // 부활했기 때문에 life를 다시 처음 값으로 적용시키기.
                mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                mHP = mSP.getInt("HP", 3);
                if (!mIsRunnable) {
                    mGameView.gameStart();
                }
                dialog.cancel();
            }
        });
        alertDialog = alertDialogBuilder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    /**
     * TextureView that owns play: it is its own surface and touch listener, creates the sound
     * object and both music players, and holds the game logic, which reads and writes the outer
     * activity's fields.
     */
    class GameView extends TextureView implements TextureView.SurfaceTextureListener, View.OnTouchListener, methodZip { // 게임 부문을 그려내는 클래스
        public GameView(Context context) {
            super(context); // 부모 클래스의 생성자를 호출함.
            setSurfaceTextureListener(this); // 사용할 텍스쳐 뷰 등록. 반드시 사용해야 함.
            setOnTouchListener(this); // 터치이벤트를 넣을 수 있도록 리스너를 세팅함.
            // The sound object and both players are created here, before onCreate calls gameStart,
            // so they exist when the first frames and Timers use them.
            mSound = new Sound(getContext()); // 음악을 쉽게 이용할 수 있게 하기 위한 Class 생성
            mStartBGM = MediaPlayer.create(getContext(), R.raw.easy_start_bgm);
            mBGM = MediaPlayer.create(getContext(), R.raw.easy_bgm);
            // Only the main music loops; the start music plays once during the intro.
            mBGM.setLooping(true); // 메인음악은 무한 재생
        }

        /**
         * Starts a new frame thread and three new Timers on every call, since a cancelled Timer
         * cannot be scheduled again. mIsRunnable and mGameThread are set before start() so the new
         * thread passes its first checks and any older loop sees it is no longer current.
         */
        public void gameStart() {
            mGameStopSwitch = false;
            // 게임로직
            Thread gameThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    long startTime; // 처리 시작 시간을 넣기 한 변수
                    long sleepTime; // 일시정지(Sleep) 시간

                    try {
                        // Every start, resume and revive waits one second before the first frame.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    boolean clearCheck = true; // 클리어 처리를 한 번만 하기 위한 변수.

                    while (true) {
                        startTime = System.currentTimeMillis(); // 시작시간을 넣기 위해서 메소드 사용. long 값으로 넘어옴.
                        // All frame work runs under the activity's monitor, the same lock taken by
                        // soundReset and the surface callbacks, so objects are never rebuilt and
                        // the sound object never replaced in the middle of a frame.
                        synchronized (EasyStage2_3_TextureView.this) { // 동기화 처리

                            // A loop replaced by a later gameStart ends here.
                            if (Thread.currentThread() != mGameThread) {
                                return;
                            }

                            // Running with mHomeSwitch set clears the switch and draws the frame;
                            // not running returns whether or not the switch is set, which ends
                            // this loop.
                            if (mIsRunnable && mHomeSwitch) {
                                mHomeSwitch = false;
                            } else if (!mIsRunnable && mHomeSwitch) {
                                return; // Runnable 중단
                            } else if (!mIsRunnable && !mHomeSwitch) {
                                return; // Runnable 중단
                            }

                            // Fallback build for when the surface callbacks have not built the
                            // objects yet; it uses the last recorded size.
                            if (!mReadyObjectCheck) {
                                readyObject(mScreenWidth, mScreenHeight);
                            }

                            mCanvas = lockCanvas(); // 캔버스 잠금 / null 반환할 가능성도 있음.
                            // A null canvas restarts the loop at once, without the frame sleep.
                            if (mCanvas == null) {
                                continue; // null을 반환할 경우에는 다시 반복함.
                            }
                            mCanvas.drawColor(Color.BLACK); // 배경색 지정

                            // During the intro, stageNumberShow draws and posts one title frame
                            // itself, then the loop restarts without running game code or the
                            // frame sleep; its own sleeps pace the intro. On the last intro frame
                            // it clears the switch, so the second check lets that frame go on into
                            // the game code.
                            if (mStageNumberShowSwitch) {
                                stageNumberShow();
                            }
                            if (mStageNumberShowSwitch) {
                                continue; // 스테이지 번호를 보여주는 중에는 게임을 진행하지 않음.
                            }

                            // Wall build-up: each running frame adds a row of 9 and draws blocks 0
                            // to mBlockCount − 1, so the wall takes 19 frames. The block sound
                            // plays when the count before adding is a multiple of 27, at 0, 27,
                            // 54, 81, 108, 135 and 162, seven times in all, once every three rows.
                            if (mBlockCount != 171 && mIsRunnable) { // 일시정지 중에는 블럭 생성이 진행되지 않도록 함.
                                if (mBlockCount % 27 == 0) {
                                    if (mSound != null) {
                                        mSound.layA_BlockOrBossHP_Sound(mSoundEffect);
                                    }
                                }
                                mBlockCount = mBlockCount + 9;
                                for (int i = 0; i < mBlockCount; i++) {
                                    mBlockList.get(i).draw(mCanvas, mPaint);
                                }
                            }

                            // Bounds are captured before any check so every check in this frame
                            // sees one ball and pad position; setPadLTRB also applies a held up or
                            // down button.
                            setBallLTRB();
                            setPadLTRB();
                            // 스킬2를 사용할 때는 공과 아이템의 충돌체크를 하지 않음.
                            if (!mSkill2_Switch) {
                                checkWallCollision();
                                checkPadCollision();
                                // 블럭 생성이 끝난 뒤에만 볼과 블럭간의 충돌체크를 함.
                                if (mBlockCount == 171) {
                                    checkBlockCollision_Ball();
                                }
                                checkItemCollision();
                            }
                            // 발사된 화살과 블럭간의 충돌체크를 한다.
                            checkBlockCollision_Arrow();

                            if (mSkillState) { // 스킬이 장착되어져 있는 상태일 경우에만 스킬같은걸 작동하도록 함.
                                skillRunner();
                            }

                            // Runs after the catch checks, so an item caught this frame takes
                            // effect in the same frame.
                            itemState_ShowAndApply();

                            mHP_Bar.setProgress(mHP);
                            if (mSkillState) { // 스킬이 장착되어져 있는 상태일 경우에만 프로그래스바를 작동하도록 함.
                                mMP_Bar.setProgress(mMP);
                            }
                            // 초반에 블럭들을 생성을 마쳤을 때만 그리도록 하기 위함.
                            if (mBlockCount == 171) {
                                for (DrawObject o : mObjectList) {
                                    o.draw(mCanvas, mPaint); // 객체의 draw() 메소드 실행함.
                                }
                            }

                            // Clear happens when no block exists. The first clear frame saves the
                            // clear flag and coins, removes the ball, arrows and skill objects
                            // from the draw list so they stop showing, and reveals the buttons.
                            // Every clear frame after that draws CLEAR, raises the button alpha
                            // and zeroes the item timers.
                            if (getBlockCount() <= 0) { // 블럭의 개수가 0이면 게임 클리어
                                if (clearCheck) { // 클리어 처리는 한 번만 하도록 함.
                                    mEditor.putBoolean("Easy Stage 2-3 Clear", true).commit();
                                    mEditor.putInt("Coin", mCoin).commit();
                                    // 클리어 후에는 게임오버가 되지 않도록 값을 크게 설정함.
                                    mLife = 10; mHP = 300;

                                    mObjectList.remove(mBall);
                                    for (Arrow a : mArrow) {
                                        mObjectList.remove(a);
                                    }
                                    for (Skill1 s : mSkill1) {
                                        mObjectList.remove(s);
                                    }
                                    for (Skill3 s3 : mSkill3) {
                                        mObjectList.remove(s3);
                                    }

                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            mPreviousStageButton.setVisibility(View.VISIBLE);
                                            mHomeButton.setVisibility(View.VISIBLE);
                                            mNextStageButton.setVisibility(View.VISIBLE);
                                            mPreviousStageButton.setEnabled(true);  // 버튼을 생성하고도 활성화를 따로 해줘야 하는 코드.
                                            mHomeButton.setEnabled(true);
                                            mNextStageButton.setEnabled(true);
                                        }
                                    });
                                }
                                mPaint.setColor(Color.GREEN);
                                mPaint.setTextSize(mBallRadius * 6);
                                mCanvas.drawText("C L E A R", mScreenWidth / 2, mScreenHeight * 0.2f, mPaint);

                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mPreviousStageButton.setAlpha(mButtonAlphaSet);
                                        mHomeButton.setAlpha(mButtonAlphaSet);
                                        mNextStageButton.setAlpha(mButtonAlphaSet);
                                        // 전면 광고는 1/3의 확률로 출력된다.
                                        if(mButtonAlphaSet >= 0.5 && mInterstitialAdSwitch) {
                                            mInterstitialAdSwitch = false;
                                            if(mRan.nextInt(3) == 0) {
                                                if (!mSP.getBoolean("remove_ad", false)) {   // 광고 제거 구매를 구매하지 않았을 경우에만 노출
                                                    if (mInterstitialAd.isLoaded()) {
                                                        mInterstitialAd.show();
                                                    }
                                                }
                                            }
                                        }
                                    }
                                });
                                if (mButtonAlphaSet < 1) { // 버튼을 서서히 나타내기 위함.
                                    mButtonAlphaSet = (float) (mButtonAlphaSet + 0.01);
                                }
                                // 클리어 했을 때는 아이템의 효력은 전부 없애주어야 한다.
                                mItemTimer_Meteor = 0; mItemTimer_SizeUp = 0; mItemTimer_Magnet = 0;
                                mItemTimer_LengthUp = 0; mItemTimer_ArrowFire = 0;
                                clearCheck = false;
                            }
                            // gameOverDialog runs on this thread: it stops the loop and sleeps one
                            // second while still holding the lock, and the canvas is posted after
                            // it returns.
                            if (mLife <= 0 || mHP <= 0) { // 라이프나 HP가 0이면 게임 오버
                                gameOverDialog();
                            }
                            unlockCanvasAndPost(mCanvas); // 캔버스 잠금 해제
                        }

                        // For example a frame that took 6 ms sleeps 10 ms, while one that took 20
                        // ms gives −4 and the next frame starts at once.
                        sleepTime = mSleepTime - System.currentTimeMillis() + startTime; // 슬립 타임 계산

                        if (sleepTime > 0) {
                            try {
                                Thread.sleep(sleepTime); // 쓰레드를 SleepTime 만큼 잠을 재워 CPU의 과부하를 방지
                            } catch (InterruptedException e) {
                            }
                        }

                    } // while문 끝
                }
            });

            mIsRunnable = true; // Thread가 실행될 수 있는 상태면 true 아니면 false로 값을 바로바로 갱신해줌.
            mGameThread = gameThread;
            gameThread.start(); // Thread 실행하기.

            // One-second tick, first run one second after start and not holding the activity lock:
            // ends skill 3 once MP is spent, drains 3 MP a second while it runs, otherwise adds MP
            // up to the bar maximum once the wall is built, refreshes the item counters and counts
            // down each non-zero item timer.
            mTask = new TimerTask() {
                @Override
                public void run() {
                    // 스킬 3를 사용했을 때 스킬포인트가 소모되도록 하기 위해서 이렇게 타이머로 만들었음.
                    if (mSkill3_Switch) {
                        // From a full bar of 60, skill 3 drains to 0 over 20 ticks and is switched
                        // off on the 21st, which in the same tick starts refilling.
                        if (mMP <= 0) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mSkillUse.setAlpha(0.5f); // 버튼의 투명도를 조절해주어서 스킬을 사용할 수 없다는 것을 표현한다.
                                }
                            });
                            mSkill3_Switch = false;
                            for (int i = 0; i < mSkill3.length; i++) {
                                mSkill3[i].setSwitch(false); // boolean 값을 빼주어 스킬을 종료시킨다.
                                mSkill3[i].setXY(i);
                            }
                        }
                    }
                    if (mSkill3_Switch) {
                        mMP = mMP - 3;
                    }

                    // At one point a second, skill 1 fills in 30 s (20 after upgrade), skill 2 in
                    // 50 s (40) and skill 3 in 60 s; double_mp halves these times. The button
                    // turns opaque when full.
                    if (mSkillState && mMP < mMP_Bar.getMax() && mBlockCount == 171) { // 블럭 생성중에는 스킬포인트가 증가하지 않도록 함.
                        if (!mSkill3_Switch) { // 스킬 3를 사용중일 때는 스킬포인트를 증가시켜서는 안됨.
                            mMP = mMP + mMP_Plus;
                        }
                        if (mMP >= mMP_Bar.getMax() && !mSkill3_Switch) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mSkillUse.setAlpha(1.0f); // 버튼의 투명도를 조절해주어서 스킬을 사용할 수 있다는 것을 표현한다.
                                }
                            });
                        }
                    }
                    // 아이템 남은 시간을 화면에 표시함.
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

                    if (!mSkill2_Switch) { // 스킬2를 사용할 때는 줄어들면 안됨. 그래서 이렇게 제한함.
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
            mTimer.schedule(mTask, 1000, 1000);

            mSoundResetTask = new TimerTask() {
                @Override
                public void run() {
                    soundReset(); // 사운드 풀을 리셋함.
                }
            };
            mSoundResetTimer = new Timer();
            mSoundResetTimer.schedule(mSoundResetTask, 10000, 10000);

            // While the arrow item is on, each tick launches the first idle arrow of the 15 from
            // the pad's horizontal center, three ball radii above its top, using the latest
            // frame's pad snapshot; with all 15 in flight the tick does nothing.
            mArrowFireTask = new TimerTask() {
                @Override
                public void run() {
                    if (mItemState.getItemState_ArrowFire()) {
                        for (Arrow a : mArrow) {
                            if (!a.getItemState_ArrowFire()) {
                                a.setItemState_ArrowFire(true);
                                a.setXY((mPadRight - mPadLeft) / 2 + mPadLeft, mPadTop - mBallRadius * 3);
                                if (mSound != null) {
                                    mSound.arrowFireSound(mSoundEffect);
                                }
                                return; // 한 번에 화살 하나만 발사함.
                            }
                        }
                    }
                }
            };
            mArrowFireTimer = new Timer();
            mArrowFireTimer.schedule(mArrowFireTask, 1000, mArrowFireSpeed);
        }

        /**
         * Needs gameStart to have run at least once, since it cancels the tasks and Timers
         * gameStart creates; onCreate's call makes that hold for every later caller. A frame in
         * progress finishes, and the loop returns at its next check.
         */
        public void gameStop() {
            mEditor.putInt("Coin", mCoin).commit(); // 코인 데이터는 백그라운드로 넘어가도 저장을 시켜주어야 한다.
            mIsRunnable = false; // Runnable 중단. gameStart() 메소드가 호출되면 다시 true로 바뀜.
            mGameStopSwitch = true; // 게임 스레드를 멈췄는지 체크하기 위한 변수.
            mTask.cancel(); // 타이머를 종료시켜서 CPU 사용량을 줄여줌.
            mTimer.cancel();
            mSoundResetTask.cancel();
            mSoundResetTimer.cancel();
            mArrowFireTask.cancel();
            mArrowFireTimer.cancel();
            // cancel()된 Timer는 다시 schedule()을 할 수 없어서 gameStart()에서 새로운 Timer 객체를 생성함.
        }

        /**
         * Draws one intro frame per call: the title grows letter by letter over counts 0 to 8 to
         * EASY above STAGE 2-3, holds 1.2 s there, shrinks back over counts 9 to 16, and count 17
         * ends the sequence. Each frame also sleeps 100 ms, so the intro takes about 18 × 0.1 +
         * 1.2 + 1.2 = 4.2 s. The start music begins on the first frame and the looping music at
         * the end, if music is on.
         */
        public void stageNumberShow() {
            if (mStageNumberShowCount == 0) {
                if (mMusic) {
                    mStartBGM.start();
                }
            }
            mPaint.setColor(Color.GREEN);
            mPaint.setTextSize(mBallRadius * 6);
            try {
                Thread.sleep(100);
                switch (mStageNumberShowCount) {
                    case 0:
                        // Two lines centred horizontally, since readyObject set center alignment,
                        // placed 3.5 ball radii above and below mid-screen.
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
                        mCanvas.drawText("STAGE 2", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 7:
                        mCanvas.drawText("EASY", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STAGE 2-", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 8:
                        mCanvas.drawText("EASY", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STAGE 2-3", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 9:
                        mCanvas.drawText("EASY", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STAGE 2-", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 10:
                        mCanvas.drawText("EASY", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STAGE 2", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);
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
                        mCanvas.drawText("", mScreenWidth / 2, (mScreenHeight / 2), mPaint);
                        break;
                }
                unlockCanvasAndPost(mCanvas); // 캔버스 잠금 해제
                if (mStageNumberShowCount == 8) {
                    Thread.sleep(1200);
                }
                mStageNumberShowCount++;
                if (mStageNumberShowCount == 18) { // 카운트가 끝났을 때만 실행됨.
                    Thread.sleep(1200);
                    mStageNumberShowSwitch = false;
                    // Paint goes back to white and a text size of two radii, the values
                    // readyObject set, because the intro changed them for the title.
                    mPaint.setColor(Color.WHITE);
                    mPaint.setTextSize(mBallRadius * 2);
                    if (mMusic) {
                        mBGM.start(); // StartBGM에 이어서 BGM을 재생함.
                    }
                    lockCanvas();
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        /**
         * Runs on the frame thread: flags the dialog and death state, calls gameStop so the loop
         * returns after this frame, waits one second, then builds the dialog on the UI thread.
         * With free revivals left it offers free revive, restart and main screen; otherwise ad
         * revive, coin revive showing price and current coins, restart and main screen.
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
                    LinearLayout layout = new LinearLayout(getContext());
                    layout.setOrientation(LinearLayout.VERTICAL);
                    layout.setGravity(Gravity.CENTER);

                    final RadioGroup radioGroup = new RadioGroup(getContext());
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
                        radioButton1.setTextSize(20);
                        radioButton2.setText(getString(R.string.Restart));
                        radioButton2.setTextSize(20);
                        radioButton3.setText(getString(R.string.GoToMain));
                        radioButton3.setTextSize(20);

                        layout.addView(radioGroup);
                    } else {
                        radioGroup.addView(radioButton1);
                        radioGroup.addView(radioButton2);
                        radioGroup.addView(radioButton3);
                        radioGroup.addView(radioButton4);
                        radioGroup.setGravity(Gravity.CENTER);
                        radioButton1.setChecked(true);
                        radioButton1.setText(getString(R.string.AdRevive));
                        radioButton1.setGravity(Gravity.CENTER);
                        radioButton1.setTextSize(20);
                        radioButton2.setText(getString(R.string.CoinRevive, mCoinRevivalPrice, mCoin));
                        radioButton2.setGravity(Gravity.CENTER);
                        radioButton2.setTextSize(20);
                        radioButton3.setText(getString(R.string.Restart));
                        radioButton3.setTextSize(20);
                        radioButton4.setText(getString(R.string.GoToMain));
                        radioButton4.setTextSize(20);

                        layout.addView(radioGroup);
                    }
                    // 대화상자 생성 클래스
                    mAlertDialogBuilder = new AlertDialog.Builder(getContext());
                    mAlertDialogBuilder.setView(layout); // AlertDialog 화면에 layout 띄우기
                    mAlertDialogBuilder.setTitle(getString(R.string.GameOverTitle));
                    mAlertDialogBuilder.setMessage(getString(R.string.GameOverMessage));

                    // setCancelable(false)로 back 버튼을 비활성화 시켜줌.
                    mAlertDialogBuilder.setCancelable(false).setPositiveButton(getString(R.string.OK), null);
                    mAlertDialog = mAlertDialogBuilder.create();
                    mAlertDialog.setCanceledOnTouchOutside(false);
                    mAlertDialog.show();

                    Button button = mAlertDialog.getButton(AlertDialog.BUTTON_POSITIVE); // 버튼을 눌러도 대화상자가 바로 닫히지 않도록 리스너를 따로 설정함.
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Which radio button means what depends on which list was built, so
                            // this test has to match the one used when the group was filled.
                            if (mFreeRevivalSwitch && mFreeRevivalCount > 0) {
                                if (radioButton1.isChecked()) {
                                    mFreeRevivalCount--; // 무료 부활 횟수를 감소시키기.
                                    mDialogState = false; // 대화상자가 열리는 부분에서 true 상태로 바꾼것을 다시 원래 상태로 돌려놓는 과정
                                    mDeathOrGameOverSwitch = false;
                                    if(mBall.getSpeedY() > 0) {
                                        mBall.setSpeedY(-mBall.getSpeedY()); // 부활했을 때 공이 위로 움직이도록 함.
                                    }
                                    mLife = mSP.getInt("Life", 1); // 부활했기 때문에 life를 다시 처음 값으로 적용시키기.
                                    mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                                    mHP = mSP.getInt("HP", 3);
                                    // gameStop has already stopped the loop, and the check keeps
                                    // gameStart and its Timers from being started twice.
                                    if (!mIsRunnable) {
                                        gameStart();
                                    }
                                    mAlertDialog.cancel();
                                } else if (radioButton2.isChecked()) {
                                    soundRelease();
                                    musicStop();

                                    mAlertDialog.cancel();
                                    Intent intent = new Intent(getApplicationContext(), EasyStage2_3_TextureView.class);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);

                                    activityEnd();
                                } else if (radioButton3.isChecked()) {
                                    soundRelease();
                                    musicStop();

                                    mAlertDialog.cancel();
                                    Intent intent2 = new Intent(getApplicationContext(), MainActivity.class);
                                    intent2.putExtra("Intro", false);
                                    intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent2);
                                    overridePendingTransition(0, 0);

                                    activityEnd();
                                }
                            } else {
                                if (radioButton1.isChecked()) {
                                    // With no ad loaded, the option text changes and a new load
                                    // starts; pressing OK again once it has loaded shows it. A
                                    // finished view reaches onRewarded, which closes this dialog
                                    // and opens adReviveDialog.
                                    if (mRewardedVideoAd.isLoaded()) {  // 광고가 준비가 완료된 상태라면 광고를 보여줌.
                                        mRewardedVideoAd.show();
                                    } else {    // 실패했다면 텍스트를 바꿔주고 광고를 다시 준비함.
                                        radioButton1.setText(getString(R.string.AdReviveFailMessage));
                                        loadRewardedVideoAd();
                                    }
                                } else if (radioButton2.isChecked()) {
                                    // For example 200 coins leave 50 after a revive, while 120
                                    // coins change the option text to the failure message and keep
                                    // the dialog open.
                                    if (mCoin >= mCoinRevivalPrice) {
                                        mCoin = mCoin - mCoinRevivalPrice; // 코인 부활을 선택하면 코인을 감소시킴.

                                        mDialogState = false; // 대화상자가 열리는 부분에서 true 상태로 바꾼것을 다시 원래 상태로 돌려놓는 과정
                                        mDeathOrGameOverSwitch = false;
                                        if(mBall.getSpeedY() > 0) {
                                            mBall.setSpeedY(-mBall.getSpeedY()); // 부활했을 때 공이 위로 움직이도록 함.
                                        }
                                        mLife = mSP.getInt("Life", 1); // 부활했기 때문에 life를 다시 처음 값으로 적용시키기.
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
                                    Intent intent = new Intent(getApplicationContext(), EasyStage2_3_TextureView.class);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);

                                    activityEnd();
                                } else if (radioButton4.isChecked()) {
                                    soundRelease();
                                    musicStop();

                                    mAlertDialog.cancel();
                                    Intent intent2 = new Intent(getApplicationContext(), MainActivity.class);
                                    intent2.putExtra("Intro", false);
                                    intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent2);
                                    overridePendingTransition(0, 0);

                                    activityEnd();
                                }
                            }
                        }
                    });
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
         * Besides copying the pad bounds, moves the pad one step per frame while a move button is
         * held, only after boss 2 is cleared and with length-up off. A step is a third of the ball
         * radius: r = 27 gives 9 px, so rising the full six radii (162 px) to the top limit takes
         * 18 frames. Limits are tested on the snapshot, so the last step can pass a limit by less
         * than one step.
         */
        public void setPadLTRB() {
            mPadLeft = mPad.getLeft();
            mPadTop = mPad.getTop();
            mPadRight = mPad.getRight();
            mPadBottom = mPad.getBottom();

            // 보스2를 클리어했을 때만 위아래 이동이 가능하고, 길이증가 아이템 효과 중에는 움직이지 않음.
            if (mNormalBoss2_ClearSwitch && !mItemState.getItemState_LengthUp()) {
                if (mPadY_Location == 1 && mPadTop > mPadBasicTopLimit) {
                    // mPadBasicTop is moved as well, so later horizontal touches in onTouch keep
                    // the pad at its new height.
                    mPadBasicTop = mPadBasicTop - (mBallRadius / 3);
                    mPadBasicBottom = mPadBasicBottom - (mBallRadius / 3);
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                } else if (mPadY_Location == 2 && mPadBottom < mPadBasicBottomLimit) {
                    mPadBasicTop = mPadBasicTop + (mBallRadius / 3);
                    mPadBasicBottom = mPadBasicBottom + (mBallRadius / 3);
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                }
            }
        }

        /**
         * Side and top walls reflect the ball only while it moves toward that wall, so a ball
         * still overlapping after a bounce is not turned back again. Each reflection spawns wall
         * particles without a drop roll.
         */
        public void checkWallCollision() {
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
            if (mBallTop <= 0 && mBall.getSpeedY() < 0) {
                boom1(mBall.getX(), mBallTop, 3, false);
                if (mSound != null) {
                    mSound.padOrWallCollisionSound(mSoundEffect);
                }
                mBall.setSpeedY(-mBall.getSpeedY());
            }
            // The ball is lost only after its top is 100 px below the screen. Life drops, then the
            // frame thread sleeps one second holding the lock with mIsRunnable false; play resumes
            // unless a dialog opened or onPause ran meanwhile. If that was the last life, the
            // game-over check later in this frame opens the dialog.
            if (mBallTop >= mScreenHeight + 100) {
                mLife--;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                    }
                });

                mIsRunnable = false; // 공이 죽었으니 게임을 일시 중단
                mDeathOrGameOverSwitch = true; // 플레이어를 계속 움직이게 처리하면 안되기 때문에 이렇게 처리
                if (mSound != null) {
                    mSound.ballDeathSound(mSoundEffect);
                }
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                }
                if (!mDialogState && !mHomeSwitch) {
                    mIsRunnable = true; // 대화상자가 실행되는 상태가 아니면 다시 게임을 구동
                }
                mDeathOrGameOverSwitch = false;
                // The ball goes back to its start point, horizontal center and two thirds down,
                // and both speeds are negated, so a ball that fell moving down now moves up.
                mBall.setX(mScreenWidth / 2);
                mBall.setY(mScreenHeight / 1.5f);
                mBall.setSpeedX(-mBall.getSpeedX());
                mBall.setSpeedY(-mBall.getSpeedY());
            }
        }

        /**
         * Hit test: the ball's bottom is at or below the pad top now, was above it one frame of
         * vertical travel earlier times checkCount, and the ball overlaps the pad horizontally.
         * checkCount widens the window while the pad itself moves vertically: 10 with length-up,
         * where the pad follows the finger, and 3 while a move button is held.
         */
        public void checkPadCollision() {
            int checkCount;
            if (mItemState.getItemState_LengthUp()) {
                checkCount = 10;
            } else if (mPadY_Location != 0){
                checkCount = 3;
            } else {
                checkCount = 1;
            }
            // 패드에 충돌처리를 담당하는 if문
            if ((mBallBottom >= mPadTop && mBallBottom - (mBall.getSpeedY() * checkCount) <= mPadTop) && (mPadLeft <= mBallRight && mPadRight >= mBallLeft)) {
                    boom1(mBall.getX(), mBallBottom, 5, false);
                    if (mSound != null) {
                        mSound.padOrWallCollisionSound(mSoundEffect);
                    }
                    mBall.setSpeedY(-mBall.getSpeedY());
                    // 위로 튕겨나가는 속도를 조금씩 증가시키되 반지름보다 빨라지지 않도록 함.
                    if (mBall.getSpeedY() > -mBallRadius) {
                        mBall.setSpeedY((float) (mBall.getSpeedY() - ((mBallRadius - (mBallRadius / 3)) / 10)));
                    } else if (mBall.getSpeedY() < -mBallRadius) {
                        mBall.setSpeedY(-mBallRadius);
                    }

                    // Hitting the pad's left part pushes the ball left by a third of the radius
                    // per bounce up to 1.5 r, the right part pushes right the same way; the split
                    // points come from the pad's getLeftSpeedSet and getRightSpeedSet, and a ball
                    // between them keeps its horizontal speed.
                    if (mPadLeft <= mBallRight && mPad.getLeftSpeedSet() >= mBall.getX()) {
                        if (mBall.getSpeedX() > -mBallRadius * 1.5f) {
                            mBall.setSpeedX(mBall.getSpeedX() - (mBallRadius / 3));
                        } else if (mBall.getSpeedX() < -mBallRadius * 1.5f) {
                            mBall.setSpeedX(-mBallRadius * 1.5f);
                        }
                    }
                    if (mPadRight >= mBallLeft && mPad.getRightSpeedSet() <= mBall.getX()) {
                        if (mBall.getSpeedX() < mBallRadius * 1.5f) {
                            mBall.setSpeedX(mBall.getSpeedX() + (mBallRadius / 3));
                        } else if (mBall.getSpeedX() > mBallRadius * 1.5f) {
                            mBall.setSpeedX(mBallRadius * 1.5f);
                        }
                    }
            }
        }

        /**
         * Probes the cell under the middle of each ball side. Every block found gets setCollision
         * and particles, with a sound and a drop roll through boom1 or boom2_1; without meteor the
         * ball reflects on that axis, with meteor it keeps going through. If both left and right
         * probes hit, the horizontal speed flips twice and ends unchanged.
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
                    boom2_1(mBallLeft, mBall.getY());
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
                    boom2_1(mBall.getX(), mBallTop);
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
                    boom2_1(mBallRight, mBall.getY());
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
                    boom2_1(mBall.getX(), mBallBottom);
                }
            }
        }
        /**
         * An arrow that touches a block is switched off, but all four probes are still applied
         * that frame, so it can hit more than one block, or the same block more than once, before
         * disappearing.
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
         * Same probing as the arrows: a skill 1 projectile switches off on contact and every block
         * its probes found that frame is hit.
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
         * Hits each existing block whose rectangle overlaps the pad's, edges included, using the
         * frame's pad snapshot taken before skillRunner lifts the pad this frame.
         */
        public void checkBlockCollision_Skill2() {
            for (Block block : mBlockList) {
                if (block.getIsExist()) {
                    if (block.getBottom() >= mPadTop && block.getRight() >= mPadLeft && block.getLeft() <= mPadRight && block.getTop() <= mPadBottom) {
                        block.setCollision();
                    }
                }
            }
        }
        /**
         * Maps a point to cell intX + 9 × intY; with 120 × 96 cells, (250, 300) gives column 2,
         * row 3, index 29. x outside (0, width) is refused because column 9 or −1 would wrap into
         * a neighbouring row. The int cast truncates toward zero, so y just above 0 down to −96
         * still maps to row 0, while row 19 and lower exceed 170 and return null. Only blocks
         * still present are returned.
         */
        private Block getBlock(float x, float y) {
            int intX = (int)(x / mBlockWidth);
            int intY = (int)(y / mBlockHeight);

            int num = intX + intY * 9;

            // 화면 밖의 블록을 참조하지 않기 위한 것
            if (x >= mScreenWidth || x <= 0) {
                return null;
            }
            // 0 보다 작을수는 없기 때문에
            if (num < 0) {
                return null;
            }
            // 계산된 배열번호가 블록의 전체개수보다는 작아야 함.
            if (BLOCK_COUNT <= num) {
                return null;
            }
            // 오브젝트리스트의 사이즈를 벗어나는 경우에는 계산하지 않는다.
            if (mObjectList.size() <= num) {
                return null;
            }
            if (mObjectList.get(num) == null) {
                return null;
            }

            Block block = (Block) mObjectList.get(num);
            if (block.getIsExist()) {
                return block;
            }
            return null;
        }
        /**
         * Counts blocks still present; the starting layout has 72, four columns of 18, and 0 means
         * the stage is cleared.
         */
        public int getBlockCount() {
            int count = 0;
            Iterator<Block> it = mBlockList.iterator();
            while (it.hasNext()) {
                Block block = it.next();
                if (block.getIsExist()) {
                    count++;
                }
            }
            return count;
        }
        /**
         * Activates up to 15 idle particles of the 150 at (x, y) with the given direction code;
         * callers pass 1 and 2 for the left and right walls, 3 for the top and 5 for pad and block
         * hits. Only block hits pass setHitSound, which adds one of three hit sounds and the drop
         * roll, so walls and the pad never drop items.
         */
        public void boom1(float x, float y, int collisionDirection, boolean setHitSound) {
            if (setHitSound) {
                if (mSound != null) {
                    mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                }
                setItemPercent(x, y);
            }

            int count = 0;
            for (Boom1 boom : mBoom1) {
                if (!boom.getCollisionCheck()) { // 온스크린 상태 변수가 false일경우만 실행하도록 한다.

                    boom.setLocationAndSpeedXY(x, y);
                    boom.setDirection(collisionDirection);
                    boom.setCollisionCheck(true);
                    count++;
                }
                if (count >= 15) {
                    break; // 한 번에 15개까지만 발사함.
                }
            }
        }
        /**
         * Meteor block hit: one of two meteor sounds, the drop roll and a single particle from the
         * pool of 50, skipped if none is free.
         */
        public void boom2_1(float x, float y) {
            if (mSound != null) {
                mSound.meteorHitSound(mRan.nextInt(2), mSoundEffect);
            }
            setItemPercent(x, y);

            for (Boom2 boom : mBoom2) {
                if (!boom.getCollisionCheck()) { // 온스크린 상태 변수가 false일경우만 실행하도록 한다.

                    boom.setXY(x, y);
                    boom.setCollisionCheck(true);
                    break;
                }
            }
        }
        /**
         * A damage item reaching the pad: hit sound and one particle from the pool of 10.
         */
        public void boom2_2(float x, float y) {
            if (mSound != null) {
                mSound.padHitSound(mSoundEffect);
            }
            for (Boom2 boom : mBoom3) {
                if (!boom.getCollisionCheck()) { // 온스크린 상태 변수가 false일경우만 실행하도록 한다.

                    boom.setXY(x, y);
                    boom.setCollisionCheck(true);
                    break;
                }
            }
        }
        /**
         * Unlike boom1, activates every idle particle of the 100 with a random direction from 1 to
         * 5, so the skill 2 impact uses the whole pool; skillRunner waits until all of them are
         * done.
         */
        public void boom3(float x, float y) {
            for (Boom1 boom : mBoom4) {
                if (!boom.getCollisionCheck()) { // 온스크린 상태 변수가 false일경우만 실행하도록 한다.
                    boom.setLocationAndSpeedXY(x, y);
                    boom.setDirection(mRan.nextInt(5) + 1);
                    boom.setCollisionCheck(true);
                }
            }
        }
        /**
         * Rolls 0 to mItemPercent − 1. Fixed values pick an item: 4, 14 or 24 the damaging item 9,
         * 5 meteor, 10 size-up, 15 magnet, 20 length-up, 25 arrows. Any other roll below 100 gets
         * a second roll of 30: 4, 14, 24 give item 9, 0 ten coins, 1 to 3 one coin, 5 to 10 five
         * coins, the other 17 nothing. At the default 70 each effect item comes once in 70; at
         * meteor's 300, rolls from 100 to 299 drop nothing.
         */
        public void setItemPercent(float x, float y) {
            int roll = mRan.nextInt(mItemPercent); // 어떤 아이템이 나올지 결정함.
            if (roll == 4 || roll == 14 || roll == 24) {
                itemLocationSet(x, y, 9);
            } else if (roll == 15) {
                itemLocationSet(x, y, 6);
            } else if (roll == 20) {
                itemLocationSet(x, y, 7);
            } else if (roll == 5) {
                itemLocationSet(x, y, 4);
            } else if (roll == 10) {
                itemLocationSet(x, y, 5);
            } else if (roll == 25) {
                itemLocationSet(x, y, 8);
            } else if (roll < 100) {
                roll = mRan.nextInt(30);

                if (roll == 4 || roll == 14 || roll == 24) {
                    itemLocationSet(x, y, 9);
                } else if (roll == 0) {
                    itemLocationSet(x, y, 3);
                } else if (roll >= 1 && roll <= 3) {
                    itemLocationSet(x, y, 1);
                } else if (roll >= 5 && roll <= 10) {
                    itemLocationSet(x, y, 2);
                }
            }
        }

        /**
         * Places the item in the first free slot of 50; when none is free the drop is lost.
         */
        public void itemLocationSet(float x, float y, int itemNumber) {
            for (ItemDraw i : mItemDraw) {
                if (!i.getDrawCheck()) { // 온스크린 상태 변수가 false일경우만 실행하도록 한다.
                    i.setItemNumber(itemNumber);
                    i.setXY(x, y);
                    i.setDrawCheck(true);
                    break;
                }
            }
        }

        /**
         * Without magnet an item is caught by the same crossing test the ball uses against the pad
         * top; with magnet, by lying within three ball radii of the pad center on both axes. Coins
         * add 1, 5 or 10; effect items add 10 seconds to their timer. Item 9 ignores the magnet,
         * uses a one-frame window, costs 1 HP and makes the pad flash.
         */
        public void checkItemCollision() {
            int checkCount;
            if (mItemState.getItemState_LengthUp()) {
                checkCount = 10;
            } else if (mPadY_Location != 0){
                checkCount = 3;
            } else {
                checkCount = 1;
            }

            for (ItemDraw item : mItemDraw) {
                if (!(item.getItemNumber() == 9)) { // 9번 아이템(패달에 피해를 주는 아이템)을 제외한 나머지 아이템들의 충돌처리
                    if (!mItemState.getItemState_Magnet()) { // 마그네틱 아이템의 효과가 발동중이 아닐 때의 아이템 획득판정
                        if (item.getDrawCheck() &&
                                (item.getBottom() >= mPadTop && item.getBottom() - (item.getSpeedY() * checkCount) <= mPadTop) && (item.getRight() >= mPadLeft && item.getLeft() <= mPadRight)) {
                            switch (item.getItemNumber()) {
                                case 1:
                                    mCoin++;
                                    break;
                                case 2:
                                    mCoin = mCoin + 5;
                                    break;
                                case 3:
                                    mCoin = mCoin + 10;
                                    break;
                                case 4: // 메테오 아이템
                                    mItemTimer_Meteor = mItemTimer_Meteor + 10;
                                    break;
                                case 5:
                                    mItemTimer_SizeUp = mItemTimer_SizeUp + 10;
                                    mBall.setY(mBall.getY() - (mBallRadius * 3)); // 크기가 증가할 때는 볼을 현재위치에서 위로 올림.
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
                            item.setDrawCheck(false); // 획득했기 때문에 사라지게 만들어야 함.
                            if (mSound != null) { // 코인과 그 외의 아이템은 효과음을 다르게 함.
                                if (item.getItemNumber() <= 3) {
                                    mSound.itemEatSound(1, mSoundEffect);
                                } else {
                                    mSound.itemEatSound(0, mSoundEffect);
                                }
                            }
                        }
                    } else { // 마그네틱 아이템의 효과가 발동중일 때의 아이템 획득판정
                        if (item.getDrawCheck() &&
                                (mPad.getX() <= item.getX() + (mBallRadius * 3) && mPad.getX() >= item.getX() - (mBallRadius * 3)) && (mPad.getY() <= item.getY() + (mBallRadius * 3) && mPad.getY() >= item.getY() - (mBallRadius * 3))) {
                            switch (item.getItemNumber()) {
                                case 1:
                                    mCoin++;
                                    break;
                                case 2:
                                    mCoin = mCoin + 5;
                                    break;
                                case 3:
                                    mCoin = mCoin + 10;
                                    break;
                                case 4: // 메테오 아이템
                                    mItemTimer_Meteor = mItemTimer_Meteor + 10;
                                    break;
                                case 5:
                                    mItemTimer_SizeUp = mItemTimer_SizeUp + 10;
                                    mBall.setY(mBall.getY() - (mBallRadius * 3)); // 크기가 증가할 때는 볼을 현재위치에서 위로 올림.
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
                            item.setDrawCheck(false); // 획득했기 때문에 사라지게 만들어야 함.
                            if (mSound != null) { // 코인과 그 외의 아이템은 효과음을 다르게 함.
                                if (item.getItemNumber() <= 3) {
                                    mSound.itemEatSound(1, mSoundEffect);
                                } else {
                                    mSound.itemEatSound(0, mSoundEffect);
                                }
                            }
                        }
                    }
                } else { // 9번 아이템은 패달에 닿으면 HP가 감소함.
                    if (item.getDrawCheck() &&
                            (item.getBottom() >= mPadTop && item.getBottom() - (item.getSpeedY() * 1) <= mPadTop) && (item.getRight() >= mPadLeft && item.getLeft() <= mPadRight)) {
                        mHP--;
                        boom2_2(item.getX(), item.getBottom());
                        mPad.setAlphaSwitch(true);
                        mPad.setAlphaIndex123(0);
                        item.setDrawCheck(false); // 닿았기 때문에 사라지게 만들어야 함.
                    }
                    checkCount = 1;
                }
            }
        }

        /**
         * Acts on changes: an effect switches on the first frame its timer is at least 1 and off
         * the first frame it is 0, with mItemState remembering which are on; only the magnet also
         * does work on every frame while active.
         */
        public void itemState_ShowAndApply() {
            if (mItemTimer_Meteor >= 1) {
                if (!mItemState.getItemState_Meteor()) {
                    ViewAlpha.setOnUiThread(EasyStage2_3_TextureView.this, 1.0f, mItemImage_Meteor, mItemText_Meteor);
                    mItemPercent = 300; // 메테오 효과 중에는 아이템이 나오는 확률을 낮춤.
                    mBall.setItemState_Meteor(true);
                    mItemState.setItemState_Meteor(true); // 아이템의 상태를 설정 할 때는 한 번만 하면 되지 매번은 하지 않아도 된다.
                }
            } else {
                if (mItemState.getItemState_Meteor()) {
                    ViewAlpha.setOnUiThread(EasyStage2_3_TextureView.this, 0.0f, mItemImage_Meteor, mItemText_Meteor);
                    mItemPercent = mSP.getInt("Item Percent", 70); // 아이템 확률을 다시 원래 확률로 돌려놓음.
                    mBall.setItemState_Meteor(false);
                    mItemState.setItemState_Meteor(false); // 아이템의 상태를 설정 할 때는 한 번만 하면 되지 매번은 하지 않아도 된다.
                }
            }

            if (mItemTimer_SizeUp >= 1) {
                if (!mItemState.getItemState_SizeUp()) {
                    ViewAlpha.setOnUiThread(EasyStage2_3_TextureView.this, 1.0f, mItemImage_SizeUp, mItemText_SizeUp);
                    // Size-up sets the ball radius to three times mBallRadius, which itself keeps
                    // the base value used to restore it and to scale speeds and distances.
                    mBall.setRadius(mBallRadius * 3);
                    mBall.setItemState_SizeUp(true);
                    mItemState.setItemState_SizeUp(true); // 아이템의 상태를 설정 할 때는 한 번만 하면 되지 매번은 하지 않아도 된다.
                }
            } else {
                if (mItemState.getItemState_SizeUp()) {
                    ViewAlpha.setOnUiThread(EasyStage2_3_TextureView.this, 0.0f, mItemImage_SizeUp, mItemText_SizeUp);
                    mBall.setRadius(mBallRadius);
                    mBall.setItemState_SizeUp(false);
                    mItemState.setItemState_SizeUp(false); // 아이템의 상태를 설정 할 때는 한 번만 하면 되지 매번은 하지 않아도 된다.
                }
            }

            if (mItemTimer_Magnet >= 1) {
                if (!mItemState.getItemState_Magnet()) {
                    // On entering magnet all 50 items get speed r on both axes once; each frame
                    // after that, the sign of each axis is set toward the pad and an item within
                    // three radii is snapped onto the pad's x or y, which meets the magnet catch
                    // test.
                    for (ItemDraw item : mItemDraw) {
                        item.setSpeedXY(mBallRadius, mBallRadius);
                    }
                    ViewAlpha.setOnUiThread(EasyStage2_3_TextureView.this, 1.0f, mItemImage_Magnet, mItemText_Magnet);
                    mItemState.setItemState_Magnet(true); // 아이템의 상태를 설정 할 때는 한 번만 하면 되지 매번은 하지 않아도 된다.
                }
                for (ItemDraw item : mItemDraw) {
                    if (item.getDrawCheck()) { // 아이템이 온스크린 상태일 때만 실행.
                        if (!(item.getItemNumber() == 9)) { // 9번 아이템을 제외한 아이템들을 패달로 끌어오는 작업.
                            if (mPad.getX() > item.getX()) {
                                item.setSpeedX(mBallRadius);
                            } else if (mPad.getX() < item.getX()) {
                                item.setSpeedX(0 - mBallRadius);
                            }
                            if ((mPad.getX() <= item.getX() + (mBallRadius * 3)) && (mPad.getX() >= item.getX() - (mBallRadius * 3)))  {
                                item.setX(mPad.getX());
                            }

                            if (mPad.getY() > item.getY()) {
                                item.setSpeedY(mBallRadius);
                            } else if (mPad.getY() < item.getY()) {
                                item.setSpeedY(0 - mBallRadius);
                            }
                            if ((mPad.getY() <= item.getY() + (mBallRadius * 3)) && (mPad.getY() >= item.getY() - (mBallRadius * 3)))  {
                                item.setY(mPad.getY());
                            }
                        } else { // 9번 아이템은 끌어오지 않고 그대로 떨어지게 함.
                            item.setSpeedXY(0, mBallRadius / 3);
                        }
                    }
                }
            } else {
                if (mItemState.getItemState_Magnet()) {
                    for (ItemDraw item : mItemDraw) {
                        item.setSpeedXY(0, mBallRadius / 3);
                    }
                    ViewAlpha.setOnUiThread(EasyStage2_3_TextureView.this, 0.0f, mItemImage_Magnet, mItemText_Magnet);
                    mItemState.setItemState_Magnet(false); // 아이템의 상태를 설정 할 때는 한 번만 하면 되지 매번은 하지 않아도 된다.
                }
            }

            if (mItemTimer_LengthUp >= 1) {
                if (!mItemState.getItemState_LengthUp()) {
                    // Length-up makes the pad six half-widths wide around its current center,
                    // three times normal, and puts it back at its base height; onTouch then lets
                    // it follow the finger on both axes. On expiry the width returns to normal and
                    // the base height resets to its original, dropping any up or down moves.
                    mPad.setLeftRight(mPad.getX() - (mPadHalfWidth * 3), mPad.getX() + (mPadHalfWidth * 3), 12);
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                    ViewAlpha.setOnUiThread(EasyStage2_3_TextureView.this, 1.0f, mItemImage_LengthUp, mItemText_LengthUp);
                    mItemState.setItemState_LengthUp(true); // 아이템의 상태를 설정 할 때는 한 번만 하면 되지 매번은 하지 않아도 된다.
                }
            } else {
                if (mItemState.getItemState_LengthUp()) {
                    mPad.setLeftRight(mPad.getX() - mPadHalfWidth, mPad.getX() + mPadHalfWidth, 4);
                    mPadBasicTop = mPadBasicTopBackup;
                    mPadBasicBottom = mPadBasicBottomBackup;
                    ViewAlpha.setOnUiThread(EasyStage2_3_TextureView.this, 0.0f, mItemImage_LengthUp, mItemText_LengthUp);
                    mItemState.setItemState_LengthUp(false); // 아이템의 상태를 설정 할 때는 한 번만 하면 되지 매번은 하지 않아도 된다.
                }
            }

            if (mItemTimer_ArrowFire >= 1) {
                if (!mItemState.getItemState_ArrowFire()) {
                    ViewAlpha.setOnUiThread(EasyStage2_3_TextureView.this, 1.0f, mItemImage_ArrowFire, mItemText_ArrowFire);
                    mItemState.setItemState_ArrowFire(true); // 아이템의 상태를 설정 할 때는 한 번만 하면 되지 매번은 하지 않아도 된다.
                }
            } else {
                if (mItemState.getItemState_ArrowFire()) {
                    ViewAlpha.setOnUiThread(EasyStage2_3_TextureView.this, 0.0f, mItemImage_ArrowFire, mItemText_ArrowFire);
                   mItemState.setItemState_ArrowFire(false); // 아이템의 상태를 설정 할 때는 한 번만 하면 되지 매번은 하지 않아도 된다.
                }
            }
        }

        /**
         * Skill 1 checks its projectiles against blocks every frame they are on. Skill 2 lifts the
         * pad and ends itself after the impact, and skill 3 bounces its orbiters off walls, pad
         * and blocks while mSkill3_Switch holds.
         */
        public void skillRunner() {
            if (mSkill1_Equip) {
                checkBlockCollision_Skill1();
            } else if (mSkill2_Equip && mSkill2_Switch) {
                // Skill 2 climbs while the snapshot top is above −1 and not exactly 0, destroying
                // what the pad overlaps. Once the top passes −1 comes the impact: sound, full
                // particle burst at the top edge, speed reset, and the pad pinned at the top with
                // its normal height.
                if (mPadTop > -1 && mPadTop != 0) {
                    mPad.setTopBottom(mPadTop - mSkill2_Speed, mPadBottom - mSkill2_Speed);
                    checkBlockCollision_Skill2();
                    mSkill2_Speed++;
                } else {
                    if (mPadTop < -1 && mPadTop != 0) {
                        Sound sound = mSound;
                        if (sound != null) {
                            sound.skill2_CollisionSound(mSoundEffect);
                        }
                        boom3(mPad.getX(), 0);
                        mSkill2_Speed = 0;
                        mPad.setTop(0);
                        mPad.setBottom(0 + mPadHalfHeight * 2);
                    }
                    mPad.setTop(0);
                    mPad.setBottom(0 + mPadHalfHeight * 2);
                    // 폭발 효과가 모두 끝나면 스킬을 종료함.
                    int isExistBoom4Count = 0;
                    for (Boom1 b : mBoom4) {
                        if (b.getCollisionCheck()) {
                            isExistBoom4Count++;
                        }
                    }
                    if (isExistBoom4Count == 0) {
                        // 다 했으면 여기서 상태 원상복구.
                        mSkill2_Switch = false;
                        mPad.setTopBottom(mPad.getTopBackup(), mPad.getBottomBackup());
                        skill2_End();
                    }
                }
            } else if (mSkill3_Equip && mSkill3_Switch) {
                // 스킬3일 때는 스킬 객체와 벽, 패달, 블럭간의 충돌체크를 한다.
                checkWallCollision_Skill3();
                checkPadCollision_Skill3();
                checkBlockCollision_Skill3();
            }
        }
        /**
         * Orbiters reflect off all four edges, including the bottom where the ball would be lost,
         * and like the ball only while moving toward that edge.
         */
        public void checkWallCollision_Skill3() {
            for (Skill3 skill3 : mSkill3) {
                // 벽과 충돌할 경우는 그냥 즉시 튕겨나가야 함.
                if ((skill3.getLeft() <= 0 && skill3.getSpeedX() <= 0) || (skill3.getRight() >= mScreenWidth && skill3.getSpeedX() >= 0)) {
                    skill3.setSpeedX(-skill3.getSpeedX());
                }
                if ((skill3.getTop() <= 0 && skill3.getSpeedY() < 0) || (skill3.getBottom() >= mScreenHeight && skill3.getSpeedY() > 0)) {
                    skill3.setSpeedY(-skill3.getSpeedY());
                }
            }
        }
        /**
         * Same crossing test and horizontal push as the ball's pad bounce, without the vertical
         * speed-up.
         */
        public void checkPadCollision_Skill3() {
            for (Skill3 skill3 : mSkill3) {
                int checkCount;
                if (mItemState.getItemState_LengthUp()) {
                    checkCount = 10;
                } else if (mPadY_Location != 0){
                    checkCount = 3;
                } else {
                    checkCount = 1;
                }

                // 패드에 충돌처리를 담당하는 if문
                if ((skill3.getBottom() >= mPadTop && skill3.getBottom() - (skill3.getSpeedY() * checkCount) <= mPadTop) && (mPadLeft <= skill3.getRight() && mPadRight >= skill3.getLeft())) {
                    skill3.setSpeedY(-skill3.getSpeedY());
                    if (mPadLeft <= skill3.getRight() && mPad.getLeftSpeedSet() >= skill3.getX()) {
                        if (skill3.getSpeedX() > -mBallRadius * 1.5f) {
                            skill3.setSpeedX(skill3.getSpeedX() - (mBallRadius / 3));
                        } else if (skill3.getSpeedX() < -mBallRadius * 1.5f) {
                            skill3.setSpeedX(-mBallRadius * 1.5f);
                        }
                    }
                    if (mPadRight >= skill3.getLeft() && mPad.getRightSpeedSet() <= skill3.getX()) {
                        if (skill3.getSpeedX() < mBallRadius * 1.5f) {
                            skill3.setSpeedX(skill3.getSpeedX() + (mBallRadius / 3));
                        } else if (skill3.getSpeedX() > mBallRadius * 1.5f) {
                            skill3.setSpeedX(mBallRadius * 1.5f);
                        }
                    }
                }
            }
        }
        /**
         * Each probe that finds a block reflects the orbiter on that axis and hits the block, with
         * no particles, sound or drop roll.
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
         * Rebuilds every game object for the given size; its callers hold the activity lock, since
         * the frame loop walks these lists. The scale is the ball radius, a fortieth of the
         * shorter side. Blocks, pad, ball, particle pools, items, arrows and the equipped skill's
         * objects are added to mObjectList in that order, then the bars and item indicators are
         * sized and placed.
         */
        public void readyObject(int screenWidth, int screenHeight) {
            mObjectList = new ArrayList<DrawObject>(); // 그리는데 사용될 리스트
            mBlockList = new ArrayList<Block>(); // 벽돌 리스트

            // Integer division: 1080 × 1920 gives 1080 / 40 = 27.
            mBallRadius = screenWidth < screenHeight ? screenWidth / 40 : screenHeight / 40; // 40은 길이를 40등분한수치.
            ImageSetting image = new ImageSetting(getResources(), mBallRadius, 100, 100, 100, 100, "");

            mPaint = new Paint();
            mPaint.setAntiAlias(true);
            mPaint.setColor(Color.WHITE); // 페인트 색깔 흰색(기본으로 설정)
            mPaint.setStyle(Paint.Style.FILL); // 페인트를 채울것
            mPaint.setTextSize(mBallRadius * 2);
            // 글씨가 그려지는 기준이 중심이다.
            mPaint.setTextAlign(Paint.Align.CENTER);

            // The ball starts at the horizontal center two thirds down the screen, the same point
            // a ball death resets it to.
            mBall = new Ball(image, mBallRadius, mSP.getInt("Ball Color", Color.WHITE), screenWidth / 2, screenHeight / 1.5f);

            // For a width of 1080 the half width is 216, so the pad is 432 px; the half height is
            // 1.5 % of the height, 28.8 px at 1920.
            mPadHalfWidth = (screenWidth / 5);
            mPadHalfHeight = screenHeight * 0.015F;
            // The pad rests six ball radii above the top of the life label, so its placement
            // depends on the overlay being laid out already; the up limit is six radii higher and
            // the down limit the bottom of the screen.
            mPadBasicTop = mLifeShowText.getTop() - (mBallRadius * 6) - mPadHalfHeight;
            mPadBasicBottom = mLifeShowText.getTop() - (mBallRadius * 6) + mPadHalfHeight;
            mPadBasicTopBackup = mPadBasicTop;
            mPadBasicBottomBackup = mPadBasicBottom;
            mPadBasicTopLimit = mPadBasicTop - (mBallRadius * 6);
            mPadBasicBottomLimit = screenHeight;
            mPad = new Pad(image, screenWidth / 2 - mPadHalfWidth, mPadBasicTop, screenWidth / 2 + mPadHalfWidth, mPadBasicBottom,
                    mBallRadius, mSP.getInt("Pad Color", Color.WHITE), mSP.getInt("Pad Hit Point Color", Color.BLUE), mSP.getInt("Pad Side Color", Color.RED));

            // Cell size matches getBlock's mapping. Blocks are created row by row with index =
            // column + 9 × row, all hidden, then columns 1, 3, 5 and 7 are shown from row 1 down:
            // starting at 10, 12, 14 and 16 and stepping 9 gives 18 each, 72 in all, leaving row 0
            // and the even columns empty.
            mBlockWidth = screenWidth / 9;
            mBlockHeight = screenHeight / 20;
            for (int i = 0; i < BLOCK_COUNT; i++) {
                float left = ((i % 9) * mBlockWidth);
                float top = (i / 9) * mBlockHeight;
                float right = left + mBlockWidth;
                float bottom = top + mBlockHeight;
                mBlockList.add(new Block(left, top, right, bottom, 1, mBallRadius));
            }
            for (int i = 0; i < BLOCK_COUNT; i++) {
                mBlockList.get(i).setIsExist(false);
            }
            for (int i = 10; i < BLOCK_COUNT; i = i + 9) {
                mBlockList.get(i).setIsExist(true);
            }
            for (int i = 12; i < BLOCK_COUNT; i = i + 9) {
                mBlockList.get(i).setIsExist(true);
            }
            for (int i = 14; i < BLOCK_COUNT; i = i + 9) {
                mBlockList.get(i).setIsExist(true);
            }
            for (int i = 16; i < BLOCK_COUNT; i = i + 9) {
                mBlockList.get(i).setIsExist(true);
            }

            // Blocks have to come first so list index equals block index in getBlock; the rest
            // follows in draw order, so later entries appear over earlier ones.
            mObjectList.addAll(mBlockList); // 블럭 리스트를 그리는 리스트에 집어넣음.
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
            for (int i = 0; i < mBoom3.length; i++) {
                mBoom3[i] = new Boom2(mBallRadius, Color.BLACK, Color.WHITE);
                mObjectList.add(mBoom3[i]);
            }
            for (int i = 0; i < mBoom4.length; i++) {
                // 100 impact particles in three colour bands, 0–32 white, 33–66 gray and 67–99
                // black, each twice the ball radius and with setSpeedMinus given half its initial
                // value.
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
                mItemDraw[i] = new ItemDraw(image, mBallRadius, screenHeight);
                mObjectList.add(mItemDraw[i]);
            }

            for (int i = 0; i < mArrow.length; i++) {
                mArrow[i] = new Arrow(image, mBallRadius);
                mObjectList.add(mArrow[i]);
            }

            if (mSkillState) { // 스킬을 장착한 상태 일때만 스킬관련 객체가 생성되도록 한다.
                if (mSkill1_Equip) {
                    // Projectiles spread out from the center: index 0 at w/2, odd indices step
                    // left and even ones right by w/15 each, so indices 13 and 14 end at w/2 ∓ 7 ×
                    // w/15; at 1080 wide that is 540 ∓ 504, i.e. 36 and 1044. All start at the
                    // bottom edge.
                    float locationIncrease = screenWidth / 15;
                    float leftLocation = screenWidth / 2;
                    float rightLocation = leftLocation;
                    for (int i = 0; i < mSkill1.length; i++) {
                        if (i == 0) {
                            mSkill1[i] = new Skill1(image.getSkill1_Image(), screenWidth / 2, screenHeight, mBallRadius);
                            mObjectList.add(mSkill1[i]);
                        } else {
                            if (i % 2 == 0) {
                                rightLocation = rightLocation + locationIncrease;
                                mSkill1[i] = new Skill1(image.getSkill1_Image(), rightLocation, screenHeight, mBallRadius);
                            } else {
                                leftLocation = leftLocation - locationIncrease;
                                mSkill1[i] = new Skill1(image.getSkill1_Image(), leftLocation, screenHeight, mBallRadius);
                            }
                            mObjectList.add(mSkill1[i]);
                        }
                    }
                } else if (mSkill3_Equip) {
                    // 공 주위에 생성.
                    mSkill3[0] = new Skill3(image.getSkill3_Image(), screenWidth / 2 - (mBallRadius * 3), screenHeight / 1.5f - (mBallRadius * 3), mBallRadius, 1);
                    mSkill3[1] = new Skill3(image.getSkill3_Image(), screenWidth / 2 - (mBallRadius * 3), screenHeight / 1.5f + (mBallRadius * 3), mBallRadius, 2);
                    mSkill3[2] = new Skill3(image.getSkill3_Image(), screenWidth / 2 + (mBallRadius * 3), screenHeight / 1.5f - (mBallRadius * 3), mBallRadius, 3);
                    mSkill3[3] = new Skill3(image.getSkill3_Image(), screenWidth / 2 + (mBallRadius * 3), screenHeight / 1.5f + (mBallRadius * 3), mBallRadius, 4);

                    for (int i = 0; i < mSkill3.length; i++) {
                        mObjectList.add(mSkill3[i]);
                    }
                }
            }

            mHP_Bar.setAlpha(1.0f);
            // The HP bar maximum is the HP at build time, so the bar shows HP as a share of the
            // starting value; it is 15 radii long and 2 high.
            mHP_Bar.setMax(mHP);
            mHP_Bar.setProgress(mHP);
            mHP_Bar.getLayoutParams().width = (int)(mBallRadius * 15);
            mHP_Bar.getLayoutParams().height = (int)(mBallRadius * 2);
            mHP_Bar.requestLayout(); // 반드시 들어가야하는 코드. 반영해주지 않으면 크기 값이 바껴도 실제 UI에는 적용되지 않음.

            if (mSkillState) { // 스킬을 장착한 상태 일때만 프로그레스바가 나오도록 한다.
                mMP_Bar.setAlpha(1.0f);
                mMP_Bar.setProgress(mMP);
                // Without the move buttons the MP bar stands upright, 2 by 15 radii; with them it
                // lies flat like the HP bar.
                if (!mNormalBoss2_ClearSwitch) {
                    mMP_Bar.getLayoutParams().width = (int) (mBallRadius * 2);
                    mMP_Bar.getLayoutParams().height = (int) (mBallRadius * 15);
                } else {
                    mMP_Bar.getLayoutParams().width = (int) (mBallRadius * 15);
                    mMP_Bar.getLayoutParams().height = (int) (mBallRadius * 2);
                }
                mMP_Bar.requestLayout();
                if (mSkill1_Equip) {
                    if (mSP.getBoolean("Skill 1 Upgrade", false)) { // 스킬1이 업그레이드 된 상태인지 체크해서 프로그레스바 max값을 정한다.
                        mMP_Bar.setMax(20);
                    } else {
                        mMP_Bar.setMax(30);
                    }
                } else if (mSkill2_Equip) {
                    if (mSP.getBoolean("Skill 2 Upgrade", false)) { // 스킬2가 업그레이드 된 상태인지 체크해서 프로그레스바 max값을 정한다.
                        mMP_Bar.setMax(40);
                    } else {
                        mMP_Bar.setMax(50);
                    }
                } else if (mSkill3_Equip) {
                    mMP_Bar.setMax(60);
                }
            }

            // Indicator rows sit at 50, 55, 60, 65 and 70 % of the height for meteor, magnet,
            // size-up, length-up and arrows, each image three radii left of center and its count
            // three radii right.
            mItemImage_Meteor.setY(screenHeight * 0.5f);
            mItemImage_Meteor.setX(screenWidth / 2 - (mBallRadius * 3));
            mItemImage_Magnet.setY(screenHeight * 0.55f);
            mItemImage_Magnet.setX(screenWidth / 2 - (mBallRadius * 3));
            mItemImage_SizeUp.setY(screenHeight * 0.60f);
            mItemImage_SizeUp.setX(screenWidth / 2 - (mBallRadius * 3));
            mItemImage_LengthUp.setY(screenHeight * 0.65f);
            mItemImage_LengthUp.setX(screenWidth / 2 - (mBallRadius * 3));
            mItemImage_ArrowFire.setY(screenHeight * 0.70f);
            mItemImage_ArrowFire.setX(screenWidth / 2 - (mBallRadius * 3));

            mItemText_Meteor.setY(screenHeight * 0.5f);
            mItemText_Meteor.setX(screenWidth / 2 + (mBallRadius * 3));
            mItemText_Magnet.setY(screenHeight * 0.55f);
            mItemText_Magnet.setX(screenWidth / 2 + (mBallRadius * 3));
            mItemText_SizeUp.setY(screenHeight * 0.60f);
            mItemText_SizeUp.setX(screenWidth / 2 + (mBallRadius * 3));
            mItemText_LengthUp.setY(screenHeight * 0.65f);
            mItemText_LengthUp.setX(screenWidth / 2 + (mBallRadius * 3));
            mItemText_ArrowFire.setY(screenHeight * 0.70f);
            mItemText_ArrowFire.setX(screenWidth / 2 + (mBallRadius * 3));

            mReadyObjectCheck = true; // 오브젝트 객체를 제작했는지 체크해서 이미 제작했다면 다시 제작하지 않도록 함.
        }

        /**
         * Ignored while skill 2 runs. With length-up the pad follows the finger on both axes at
         * triple width; without the move buttons it follows the finger's x at its base height.
         * With the buttons, a touch on a button sets mPadY_Location instead of moving the pad, and
         * up to two pointers are read so one finger can steer while another holds a button. The
         * event is always consumed.
         */
        @Override
        public boolean onTouch(View v, MotionEvent event) { // 이 패널에 터치이벤트를 사용함.

            if (!mSkill2_Switch) { // 스킬2가 작동 할 때는 어떤 행동이든 할 수 없도록 해야함.
                if (mItemState.getItemState_LengthUp()) { // 만약 길이증가상태 일 때는 무조건 이렇게 움직여야 하기 때문에
                    mPad.setLeftRight(event.getX() - (mPadHalfWidth * 3), event.getX() + (mPadHalfWidth * 3), 12);
                    mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                } else {
                    if (!mNormalBoss2_ClearSwitch) {
                        if (mItemState.getItemState_LengthUp()) { // 만약 길이증가상태 일 때는 무조건 이렇게 움직여야 하기 때문에
                            mPad.setLeftRight(event.getX() - (mPadHalfWidth * 3), event.getX() + (mPadHalfWidth * 3), 12);
                            mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                        } else {
                            mPad.setLeftRight(event.getX() - mPadHalfWidth, event.getX() + mPadHalfWidth, 4);
                            mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                        }
                    } else {
                        int pointerCount = event.getPointerCount();
                        if (pointerCount > 2) {
                            pointerCount = 2;
                        }
                        switch (event.getAction() & MotionEvent.ACTION_MASK) {
                            case MotionEvent.ACTION_DOWN:
                                // ACTION_DOWN sets the direction without storing mPointerId; only
                                // move and pointer-down events record which pointer holds a
                                // button.
                                if ((event.getX() >= mMoveUpButton.getLeft()) && (event.getX() <= mMoveUpButton.getRight()) &&
                                        (event.getY() >= mMoveUpButton.getTop()) && (event.getY() <= mMoveUpButton.getBottom())) {
                                    mPadY_Location = 1; // 올라가는 버튼 누르고 있을 때
                                } else if ((event.getX() >= mMoveDownButton.getLeft()) && (event.getX() <= mMoveDownButton.getRight()) &&
                                        (event.getY() >= mMoveDownButton.getTop()) && (event.getY() <= mMoveDownButton.getBottom())) {
                                    mPadY_Location = 2; // 내려가는 버튼 누르고 있을 때
                                } else {
                                    if (mItemState.getItemState_LengthUp()) { // 만약 길이증가상태 일 때는 무조건 이렇게 움직여야 하기 때문에
                                        mPad.setLeftRight(event.getX() - (mPadHalfWidth * 3), event.getX() + (mPadHalfWidth * 3), 12);
                                        mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                                    } else {
                                        mPad.setLeftRight(event.getX() - mPadHalfWidth, event.getX() + mPadHalfWidth, 4);
                                        mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                    }
                                    mPadY_Location = 0; // 이동 버튼을 누르지 않은 상태.
                                }
                                break;
                            case MotionEvent.ACTION_POINTER_UP://두번째 손가락이 터치가 끝났을때
                                // The lifted pointer's index comes from the action's index bits;
                                // only lifting the pointer recorded on a button stops vertical
                                // movement.
                                int pointIndex = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                                //이동 버튼을 누르던 손가락이 떼졌다면
                                if (mPointerId == event.getPointerId(pointIndex)) {
                                    //위아래 이동을 멈춘다.
                                    mPadY_Location = 0;
                                }
                                break;
                            case MotionEvent.ACTION_MOVE:  // 터치가 움직이고 있는 중인때
                            case MotionEvent.ACTION_POINTER_DOWN:
                                // 최대 2개의 손가락까지 처리함.
                                for (int i = 0; i < pointerCount; i++) {
                                    if ((event.getX(i) >= mMoveUpButton.getLeft()) && (event.getX(i) <= mMoveUpButton.getRight()) &&
                                            (event.getY(i) >= mMoveUpButton.getTop()) && (event.getY(i) <= mMoveUpButton.getBottom())) {
                                        mPadY_Location = 1; // 올라가는 버튼 누르고 있을 때
                                        mPointerId = event.getPointerId(i);
                                    } else if ((event.getX(i) >= mMoveDownButton.getLeft()) && (event.getX(i) <= mMoveDownButton.getRight()) &&
                                            (event.getY(i) >= mMoveDownButton.getTop()) && (event.getY(i) <= mMoveDownButton.getBottom())) {
                                        mPadY_Location = 2; // 내려가는 버튼 누르고 있을 때
                                        mPointerId = event.getPointerId(i);
                                    } else {
                                        if (mItemState.getItemState_LengthUp()) { // 만약 길이증가상태 일 때는 무조건 이렇게 움직여야 하기 때문에
                                            mPad.setLeftRight(event.getX(i) - (mPadHalfWidth * 3), event.getX(i) + (mPadHalfWidth * 3), 12);
                                            mPad.setTopBottom(event.getY(i) - mPadHalfHeight, event.getY(i) + mPadHalfHeight);
                                        } else {
                                            mPad.setLeftRight(event.getX(i) - mPadHalfWidth, event.getX(i) + mPadHalfWidth, 4);
                                            mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                        }
                                        if (pointerCount == 1) { // 손가락이 하나일 때는 위아래 이동을 멈춤.
                                            mPadY_Location = 0;
                                        }
                                    }
                                }
                                break;
                            case MotionEvent.ACTION_UP:    // 손가락이 화면에서 떼졌을 때.
                                // Lifting the last finger always stops vertical movement.
                                mPadY_Location = 0;
                                break;
                        }
                    }
                }
            }
            return true;
        }

        /**
         * Records the size and rebuilds objects under the activity lock when none exist yet or the
         * size differs from the recorded one, so a surface coming back at the same size keeps the
         * game as it was.
         */
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            boolean sizeChanged = width != mScreenWidth || height != mScreenHeight;
            mScreenWidth = width;
            mScreenHeight = height;
            if (!mReadyObjectCheck || sizeChanged) {
                synchronized (EasyStage2_3_TextureView.this) {
                    readyObject(width, height);
                }
            }
        }

        /**
         * A size change rebuilds every object, which also restores the starting block layout and
         * ball position; mBlockCount stays as it was, so a complete wall is not built in again.
         */
        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            mScreenWidth = width;
            mScreenHeight = height;
            synchronized (EasyStage2_3_TextureView.this) {
                readyObject(width, height);
            }
        }

        /**
         * Taking the lock waits for a frame in progress to finish before the surface goes away;
         * returning true lets the view release the SurfaceTexture itself.
         */
        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            synchronized (EasyStage2_3_TextureView.this) {
                return true;
            }
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        }
    } // class GameView end
} // EasyStage2_3_TextureView end
