/*
 * Runs one hard-mode brick-breaker stage as an activity: a TextureView subclass draws the game on
 * its own loop thread, while the overlay from basic_activity2 supplies the HP and MP bars, item
 * counters, skill button and post-clear navigation buttons. onCreate reads settings and counters
 * from the "Data" preferences, wires the buttons and ads, then calls GameView.gameStart, which
 * starts the frame thread and four Timer tasks: MP and item countdown, sound reload, arrow firing
 * and thorn-contact damage. These threads share the activity's fields, and the frame loop, the
 * surface callbacks and soundReset all synchronise on the activity instance. gameStop clears
 * mIsRunnable and cancels the timers, and each gameStart bumps mLoopGeneration so that an older
 * loop thread quits. Game over, pause and clear open UI-thread dialogs or buttons that either
 * resume through gameStart or leave through activityEnd, which saves coins and ends the process.
 */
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
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.TextureView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import com.google.android.gms.ads.reward.RewardItem;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.view.MotionEvent;

/**
 * Implementing RewardedVideoAdListener routes the rewarded-ad callbacks near the end of the class
 * here, and onRewarded is where a watched ad turns into a revival.
 */
public class HardStage2_4_TextureView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    /**
     * Every persistent value here lives in the one "Data" preferences file. mEditor uses commit(),
     * which writes synchronously, so coins and the clear flag are on disk before activityEnd
     * terminates the process.
     */
    private SharedPreferences mSP;
    private SharedPreferences.Editor mEditor;


    /*컨텍스트 선언*/
    private Context mContext;

    /**
     * Needs resume, pause and destroy calls in step with the activity lifecycle, which onResume,
     * onPause and onDestroy provide.
     */
    private RewardedVideoAd mRewardedVideoAd;
    /**
     * Created only when "remove_ad" is false and left null otherwise, so every use of it must
     * first test that flag.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Limits the interstitial roll on the clear screen to a single attempt per clear.
     */
    private boolean mInterstitialAdSwitch = true;

    
    //variables ---------------------------------------------
    //screen
    private int mScreenWidth;
    /**
     * Seeded from the stored screen size and replaced by the real surface size in the TextureView
     * callbacks; readyObject derives every dimension from these two values.
     */
    private int mScreenHeight;

    /**
     * Per-frame copies of the pad's edges taken by setPadLTRB; the collision checks and the thorn
     * timer read these instead of asking mPad each time.
     */
    private float mPadTop;
    private float mPadBottom;
    private float mPadHalfWidth;
    private float mPadHalfHeight;
    /**
     * The pad's current resting rows. The up and down buttons shift them a little every frame, and
     * a drag puts the pad back on them.
     */
    private float mPadBasicTop;
    private float mPadBasicBottom;
    /**
     * Range for the up and down movement: the top may rise to 6 ball radii above the starting row,
     * and the bottom may go down to the screen height.
     */
    private float mPadBasicTopLimit;
    private float mPadBasicBottomLimit;
    /**
     * Starting rows saved by readyObject so that the end of the length-up item can discard any
     * button movement.
     */
    private float mPadBasicTopBackup;
    private float mPadBasicBottomBackup;
    
    //other variables
    private float mBallRadius;
    /**
     * Per-frame copies of the ball's edges taken by setBallLTRB for the wall, pad and block tests.
     */
    private float mBallLeft;
    private float mBallRight;
    private float mBallTop;
    private float mBallBottom;

    /**
     * Frame budget in milliseconds: the loop sleeps whatever part of these 16 ms the frame did not
     * use, which gives roughly 60 frames a second.
     */
    private int mSleepTime = 16;

    /**
     * Coin revival price; the game-over dialog shows and checks the same amount as the literal
     * 450.
     */
    private final int mCoinRevivalPrice = 450;

    /**
     * Size of mBlocks. musicStart compares mBlockCount with the literal 12, which matches this
     * value.
     */
    private static final int BLOCK_COUNT = 12;

    /*공 선언*/
    
    //ball
    private Ball mBall;
    
    //pad
    private Pad mPad;
    /**
     * Frame index of the title animation, 0 to 18; stageNumberShow advances it once per loop
     * iteration.
     */
    private int mStageNumberShowCount;
    /**
     * While true, the loop draws only title frames and skips all gameplay.
     */
    private boolean mStageNumberShowSwitch = true;
    
    //moving blocks
    private ThornMovingBlock3[] mBlocks = new ThornMovingBlock3[BLOCK_COUNT]; //12 moving blocks
    /**
     * Fixed effect pools. An effect claims an idle element (getCollisionCheck false) and marks it
     * busy, so play allocates nothing new, and an effect is simply not shown when its pool has no
     * idle element.
     */
    private Boom1[] mBoom1 = new Boom1[150];//빠지직 파편5
    private Boom2[] mBoom2 = new Boom2[50];//메티오 이펙트
    private Boom2[] mBoom3 = new Boom2[10];//귀환 이펙트
    private Boom1[] mBoom4 = new Boom1[100];//메티오 이펙트2
    /**
     * Pool of falling items. itemLocationSet takes the first slot that is not drawn, so at most 50
     * items can fall at once.
     */
    private ItemDraw[] mItemDraw = new ItemDraw[50];       //array max = 50
    //item pick up percent
    private int mItemPercent;
    
    //item state
    private ItemState mItemState = new ItemState();

    /**
     * The overlay's up and down buttons are hit-tested in onTouch by their bounds; no click
     * listeners are attached to them.
     */
    private ImageView mMoveUpButton, mMoveDownButton;    // 상, 하
    /**
     * Vertical pad movement request read by setPadLTRB: 0 for none, 1 for up, 2 for down.
     */
    private int mPadY_Location;
    /**
     * Id of the pointer resting on an up or down button, so that only lifting that finger stops
     * the vertical movement.
     */
    private int mPointerId;

    /**
     * Canvas locked by the loop for the current frame; stageNumberShow posts it and may lock a new
     * one.
     */
    private Canvas mCanvas;
    /**
     * Shared paint whose colour and text size are switched between the title, gameplay and CLEAR
     * text.
     */
    private Paint mPaint;

    /*게임 뷰 및 알림창 선언*/
    private GameView mGameView;

    /**
     * Arrow pool: the arrow timer arms the first idle arrow, and a block hit switches it off
     * again.
     */
    private Arrow[] mArrow = new Arrow[15];
    /**
     * Period in milliseconds of the arrow timer, read once in gameStart; the stored default is
     * 1500.
     */
    private int mArrowFireSpeed;
    private TimerTask mArrowFireTask;
    private Timer mArrowFireTimer;

    /**
     * Skill1 projectiles, built in readyObject only when Skill1 is equipped; skillUse switches all
     * 15 on at once.
     */
    private Skill1[] mSkill1 = new Skill1[15];
    //skill 3
    private Skill3[] mSkill3 = new Skill3[4];                              //declare skill 3
    /**
     * While true, the loop skips ball, pad, block and item collisions, the item countdown and the
     * thorn check pause, and onTouch ignores input.
     */
    private boolean mSkill2_Switch;
    /**
     * Set by skillUse and cleared by the one-second timer once MP is spent; while true, MP drains
     * instead of growing.
     */
    private boolean mSkill3_Switch;
    //skill 2 - screen down pad
    private int mSkill2_Speed;
    /**
     * Post-clear navigation; the frame loop makes these visible and enabled on the first cleared
     * frame and then fades them in.
     */
    private Button mHomeButton, mNextStageButton;
    /**
     * Game-over dialog kept in a field so onRewarded can cancel it once the ad reward arrives.
     */
    private AlertDialog mAlertDialog;
    private AlertDialog.Builder mAlertDialogBuilder;

    private Button mPreviousStageButton;
    private RelativeLayout mScreen;
    private RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    /**
     * mStartBGM plays once during the title animation and mBGM loops during play; musicStop
     * releases both for good.
     */
    private MediaPlayer mBGM, mStartBGM;

    /**
     * True when any skill is equipped; the MP timer, skillRunner and the MP bar setup run only
     * when it is set.
     */
    private boolean mSkillState;
    /**
     * The HP bar's max is set to the starting HP in readyObject; the MP bar's max is the skill
     * cost and depends on the equipped skill and its upgrade.
     */
    private ProgressBar mMP_Bar, mHP_Bar;
    private Button mSkillUse;
    /**
     * mMP counts up by mMP_Plus each second until it reaches the MP bar's max.
     */
    private int mMP;
    private int mMP_Plus; //스킬 모드 +2
    
    //skill state; skill activation
    private boolean mSkill1_Equip, mSkill2_Equip, mSkill3_Equip;
    /**
     * Random source for drop rolls, hit sounds, particle directions and the interstitial chance.
     */
    private Random mRan = new Random();

    /**
     * Set at the end of readyObject; both the loop and the surface callback test it before
     * building objects.
     */
    private boolean mReadyObjectCheck = false;

    /*목숨, 체력 텍스트 선언*/
    private int mLife;
    /**
     * Either mLife or mHP reaching 0 triggers gameOverDialog from the loop; every revival reloads
     * both from the stored "Life" and "HP" values.
     */
    private int mHP;
    private ImageView mLifeImage;
    private TextView mLifeShowText;
    /**
     * Set by gameStop. onResume accepts it in place of "not dead", so a stop taken during a death
     * pause can still be resumed.
     */
    private boolean mGameStopSwitch;

    /**
     * Free revivals remaining: 2 with the "free_revive" purchase, 0 without.
     */
    private boolean mFreeRevivalSwitch;
    private int mFreeRevivalCount;

    /**
     * In-memory coin total. It is committed by gameStop, activityEnd and the clear frame, so coins
     * picked up between commits are lost if the process dies first.
     */
    private int mCoin;

    // 막대 이동시 라이프 차감 방지, 게임 루프 스레드 구동 여부
    private boolean mDeathOrGameOverSwitch;

    /**
     * Loop gate: the frame thread exits at its next check when this is false. It is written from
     * the loop thread, the UI thread and gameStop, hence volatile.
     */
    private volatile boolean mIsRunnable; // 拿捏時機
    // Incremented by each gameStart(); a loop thread whose value no longer matches ends.
    private volatile int mLoopGeneration;
    /**
     * Set by onBackPressed so the pause dialog's resume may restart the loop even while
     * mDeathOrGameOverSwitch is set; cleared once it resumes.
     */
    private boolean mBackPressed;

    /**
     * Set by onPause. It stops the death pause from switching mIsRunnable back on, and the loop
     * consumes it once it is running again.
     */
    private boolean mHomeSwitch;

    /*게임 중 설정 메소드 스위치*/
    private boolean mDialogState; //跳 Dialog 時暫停
    
    //item view image
    //item view text
    private TextView mItemImage_Meteor, mItemText_Meteor;
    private TextView mItemImage_SizeUp, mItemText_SizeUp;
    private TextView mItemImage_Magnet, mItemText_Magnet;
    private TextView mItemImage_LengthUp, mItemText_LengthUp;
    private TextView mItemImage_ArrowFire, mItemText_ArrowFire;
    //item timer
    private int mItemTimer_Meteor;
    /**
     * Remaining seconds of each item effect. A pickup adds 10, the one-second timer subtracts 1,
     * and itemState_ShowAndApply switches an effect on while its timer is positive.
     */
    private int mItemTimer_SizeUp;
    private int mItemTimer_LengthUp;
    private int mItemTimer_Magnet;
    private int mItemTimer_ArrowFire;

    /**
     * Counts meteor hits 0 to 9, so the meteor hit sound plays on only one hit in ten.
     */
    private int mMeteorBoomCount;

    /**
     * Rebuilds the sound-effect player every 10 seconds through soundReset.
     */
    private Timer mSoundResetTimer;
    private TimerTask mSoundResetTask;

    /**
     * One-second timer for MP and the item countdowns.
     */
    private Timer mTimer;
    private TimerTask mTask;

    /**
     * Thorn-contact check run every 100 ms, separate from the frame loop.
     */
    private Timer mCheckCollisionTimer;
    private TimerTask mCheckCollisionTask;

    /*활성화 블럭 수 선언*/
    private int mBlockCount;

    /*사운드 및 광고 선언*/
    private Sound mSound;
    /**
     * Mirrors of the stored "Sound Effect" and "Music" settings; the pause dialog's checkboxes
     * update both the field and the stored value.
     */
    private boolean mSoundEffect;
    private boolean mMusic;
    /**
     * Alpha of the post-clear buttons, raised by 0.01 each cleared frame up to 1.
     */
    private float mButtonAlphaSet;

    /**
     * Pad side edges copied each frame; the arrow timer uses them to find the pad's horizontal
     * centre.
     */
    private float mPadLeft, mPadRight;
    /**
     * Everything drawn each frame, in insertion order from readyObject, so later entries paint
     * over earlier ones.
     */
    private ArrayList<DrawObject> mObjectList;

    /**
     * Reads every tunable from preferences, binds the overlay widgets from basic_activity2, then
     * swaps the content to a new GameView with the overlay stacked on top. gameStart is called
     * here, so mIsRunnable is already true when the first onResume runs, and that onResume does
     * not start a second loop.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mSP = getSharedPreferences("Data", 0);
        mEditor = mSP.edit();
        setContentView(R.layout.basic_activity2);

        mContext = this;

        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // Only a starting value: onSurfaceTextureAvailable replaces it with the real surface size
        // and rebuilds the objects when the two differ.
        mScreenWidth = mSP.getInt("Screen Width Size", 0);
        mScreenHeight = mSP.getInt("Screen Height Size", 0);

        mMusic = mSP.getBoolean("Music", true);
        mSoundEffect = mSP.getBoolean("Sound Effect", true);

        mCoin = mSP.getInt("Coin", 0);
        mLife = mSP.getInt("Life", 1);
        mHP = mSP.getInt("HP", 3);
        // Upper bound of the drop roll. Random.nextInt throws on a bound of 0 or less, so the
        // stored value must be positive; with 70, each power-up has a 1-in-70 chance per hit.
        mItemPercent = mSP.getInt("Item Percent", 70);
        mArrowFireSpeed = mSP.getInt("Arrow Fire Speed", 1500);

        // MP gained per second. With double_mp, an unupgraded 30-point Skill1 bar fills in 15 s
        // instead of 30 s.
        if (mSP.getBoolean("double_mp", false)) {
            mMP_Plus = 2;
        } else {
            mMP_Plus = 1;
        }

        // With free_revive, the game-over dialog offers two free revivals per run of this stage,
        // then falls back to the ad and coin options.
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

        // mSkillState is true when at least one of the three skill flags is stored as equipped.
        if (!mSkill1_Equip && !mSkill2_Equip && !mSkill3_Equip) {
            mSkillState = false;
        } else {
            mSkillState = true;
        }

        mMP_Bar = findViewById(R.id.padMP_Basic);
        mMoveUpButton = findViewById(R.id.padMoveUpButton_Basic);
        mMoveDownButton = findViewById(R.id.padMoveDownButton_Basic);

        mSkillUse = findViewById(R.id.bossFromSkillUse);

        if (mSkillState) {
            skillUse();
        }

        // Only one skill is used even if several flags are stored. The order Skill1, Skill2,
        // Skill3 picks the icon here and also the branch in skillUse, readyObject and skillRunner.
        // With none equipped, the MP bar is hidden and the skill button is removed and nulled.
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

        setClearAfterButton();

        // The interstitial is loaded up front and reloaded after each close, so that one can be
        // ready on the clear screen; that code tests remove_ad again before touching it.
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

        // The rewarded ad is loaded at once so that the ad revive option can show it immediately
        // at game over.
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();

        // The game view replaces the XML layout as content. mScreen, taken from that layout, is
        // added back above it at full size so its bars and buttons overlay the canvas.
        mGameView = new GameView(this);
        setContentView(mGameView);
        addContentView(mScreen, mParams);
        // Starts the loop thread and timers; the thread waits one second before its first frame.
        mGameView.gameStart();
    }

    /**
     * A press does anything only when MP has reached the bar's max and Skill3 is not already
     * running. Skill1 and Skill2 spend the whole bar at once. Skill3 leaves mMP alone, because the
     * one-second timer drains it by 3 per tick and ends Skill3 when it reaches 0. The button is
     * dimmed to 0.5 here, and the timer restores it to full alpha when the bar refills.
     */
    public void skillUse() {
        mSkillUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMP >= mMP_Bar.getMax() && !mSkill3_Switch) {
                    if (!mSkill3_Equip)
                        mMP = 0;

                    mSkillUse.setAlpha(0.5f);

                    if (mSkill1_Equip) {
                        if (mSound != null)
                            mSound.alphaSound(mSoundEffect);

                        // Arms all 15 Skill1 projectiles together; checkBlockCollision_Skill1
                        // switches each one off when it hits a block.
                        for (int i = 0; i < mSkill1.length; i++)
                            mSkill1[i].setSwitch(true);
                    } else if (mSkill2_Equip) {
                        if (mSound != null)
                            mSound.skill2_SoundEffect(mSoundEffect);

                        skill2_Start();
                    } else if (mSkill3_Equip) {
                        if (mSound != null)
                            mSound.alphaSound(mSoundEffect);

                        // setXY(i) places each Skill3 ball by its index before it moves; the timer
                        // makes the same call when Skill3 ends.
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
     * Wires the three post-clear buttons. Each one plays the click sound and blocks the UI thread
     * for 300 ms so the sound can play before soundRelease frees the player. It then releases
     * music, starts the target screen without a transition and ends this activity through
     * activityEnd. The targets are stage 2-3, the main screen and stage 2-5.
     */
    public void setClearAfterButton() {
        mPreviousStageButton = findViewById(R.id.previousStageButton);
        mPreviousStageButton.setOnClickListener(new View.OnClickListener() {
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

                Intent intent = new Intent(HardStage2_4_TextureView.this, HardStage2_3_TextureView.class);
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
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));

                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                soundRelease();
                musicStop();

                Intent intent = new Intent(HardStage2_4_TextureView.this, MainActivity.class);
                intent.putExtra("Intro", false);
                // NEW_TASK together with CLEAR_TASK removes every activity in the task, so the
                // main screen starts as the only one.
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
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));

                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                soundRelease();
                musicStop();

                Intent intent = new Intent(HardStage2_4_TextureView.this, HardStage2_5_SurfaceView.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                activityEnd();
            }
        });
    }

    /**
     * Freezes play for Skill2. The ball's and every item's velocity go into their backup fields
     * and are zeroed, and the pad's current top and bottom are saved so skillRunner can put the
     * pad back. Setting mSkill2_Switch makes the loop skip the normal collisions until skillRunner
     * clears it.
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
     * Restores only the ball's speed from its backup; items are not restored from theirs and all
     * get a straight fall of (0, r/3). skillRunner clears mSkill2_Switch and restores the pad
     * before calling this.
     */
    public void skill2_End() {
        mBall.setSpeedX(mBall.getSpeedX_Backup());
        mBall.setSpeedY(mBall.getSpeedY_Backup());

        for (ItemDraw itemDraw : mItemDraw)
            itemDraw.setSpeedXY(0, (mBallRadius / 3f));

        mPad.setSkill2_Switch(false);
    }

    /**
     * Saves the coin total before the process is terminated, because no in-memory state outlives
     * the System.exit and killProcess calls that follow finish(). The stage buttons, the pause
     * menu and the game-over dialog all leave through here after starting the next activity.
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
     * Restarts the loop only when none is running and no dialog is open, and only if the player is
     * not in a death pause or game over, or the stop came from gameStop. Music resumes through
     * musicStart, which stays silent until the first gameplay frame.
     */
    @Override
    protected void onResume() {
        mRewardedVideoAd.resume(this);
        super.onResume();

        if (mGameView != null) {
            if (!mIsRunnable && (!mDeathOrGameOverSwitch || mGameStopSwitch) && !mDialogState) {
                mGameView.gameStart();
            }
        }

        musicStart();
    }

    /**
     * Sets mHomeSwitch before gameStop so that a death pause in progress on the loop thread cannot
     * switch mIsRunnable back on. It then stops the loop and timers and pauses the music.
     */
    @Override
    protected void onPause() {
        mRewardedVideoAd.pause(this);
        super.onPause();

        mHomeSwitch = true;

        if (mGameView != null)
            mGameView.gameStop();

        musicPause();
    }

    @Override
    public void onDestroy() {
        mRewardedVideoAd.destroy(this);
        super.onDestroy();
    }

    /**
     TextureView 풀스크린 버전 레벨 어려움 2-4
     */
    // onBackPressed - 게임 일시 정지 및 설정(음악, 효과음, 재개/ 재시작/ 메인) 다이얼로그 출력
    @Override
    public void onBackPressed() {

        // Marks the dialog as open and the back key as pressed before stopping. onResume then will
        // not restart the loop behind the dialog, and the resume branches below can go ahead even
        // if mDeathOrGameOverSwitch is set.
        mDialogState = true;
        mBackPressed = true;

        if (mGameView != null) {
            mGameView.gameStop();
        }

        // The dialog is built on the UI thread. Each checkbox applies and stores its setting at
        // once, whichever radio option is confirmed afterwards.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                LinearLayout layout = new LinearLayout(mContext);
                layout.setOrientation(LinearLayout.VERTICAL);
                layout.setGravity(Gravity.CENTER);

                LinearLayout layout1 = new LinearLayout(mContext);
                layout1.setOrientation(LinearLayout.HORIZONTAL);
                layout1.setGravity(Gravity.CENTER);

                // 음악 설정
                CheckBox box = new CheckBox(mContext);
                box.setChecked(mMusic);
                box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                        // mMusic is also read by stageNumberShow and musicStart, so unchecking it
                        // keeps both BGMs from starting later.
                        mMusic = isChecked;
                        if (isChecked) {
                            musicStart();
                        } else {
                            musicPause();
                        }
                        mEditor.putBoolean("Music", isChecked).commit();
                    }
                });
                box.setText(getString(R.string.Music));
                box.setTextSize(20.0F);
                box.setGravity(Gravity.CENTER);

                // 효과음 설정
                CheckBox box1 = new CheckBox(mContext);
                // The effect checkbox starts from the stored value rather than mSoundEffect; its
                // listener keeps the two equal.
                box1.setChecked(mSP.getBoolean("Sound Effect", true));
                box1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                        mSoundEffect = isChecked;
                        mEditor.putBoolean("Sound Effect", isChecked).commit();
                    }
                });
                box1.setText(getString(R.string.SoundEffect));
                box1.setTextSize(20.0F);
                box1.setGravity(Gravity.CENTER);

                layout1.addView(box);
                layout1.addView(box1);

                // 재개, 재시작, 메인 선택
                RadioGroup group = new RadioGroup(mContext);
                final RadioButton rb1 = new RadioButton(mContext);
                final RadioButton rb2 = new RadioButton(mContext);
                final RadioButton rb3 = new RadioButton(mContext);
                group.addView(rb1);
                group.addView(rb2);
                group.addView(rb3);
                group.setGravity(Gravity.CENTER);
                rb1.setChecked(true);
                rb1.setText(getString(R.string.GameResume));
                rb1.setTextSize(20.0F);
                rb2.setText(getString(R.string.Restart));
                rb2.setTextSize(20.0F);
                rb3.setText(getString(R.string.GoToMain));
                rb3.setTextSize(20.0F);

                layout.addView(layout1);
                layout.addView(group);

                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setView(layout);
                builder.setTitle(getString(R.string.GamePauseTitle));
                builder.setMessage(getString(R.string.GamePauseMessage));
                // Cancelable, so the back key closes the dialog through the cancel listener, which
                // resumes exactly like the Resume option.
                builder.setCancelable(true)
                        .setPositiveButton(getString(R.string.OK),
                        new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Resume restarts the loop only if none is running; mBackPressed is
                        // cleared so that a later death is handled normally again.
                        if (rb1.isChecked()) {
                            // 게임 재개
                            mDialogState = false;
                            if (mGameView != null
                                    && !mIsRunnable
                                    && (!mDeathOrGameOverSwitch || mBackPressed)) {
                                mBackPressed = false;
                                mGameView.gameStart();
                            }
                        } else if (rb2.isChecked()) {
                            // 현재 레벨 재시작
                            soundRelease();
                            musicStop();
                            // Restarting launches a fresh instance of this same activity and then
                            // activityEnd ends the current one, so all in-memory state is rebuilt
                            // from preferences.
                            Intent intent = new Intent(HardStage2_4_TextureView.this, HardStage2_4_TextureView.class);
                            startActivity(intent);
                            overridePendingTransition(0, 0);
                            activityEnd();
                        } else if (rb3.isChecked()) {
                            // 메인 액티비티 이동
                            soundRelease();
                            musicStop();
                            Intent intent = new Intent(HardStage2_4_TextureView.this, MainActivity.class);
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
                    public void onCancel(DialogInterface dialog) {
                        mDialogState = false;
                        if (mGameView != null
                                && !mIsRunnable
                                && (!mDeathOrGameOverSwitch || mBackPressed)) {
                            mBackPressed = false;
                            mGameView.gameStart();
                        }
                    }
                });
                AlertDialog dialog = builder.create();
                // Touches outside the dialog do not cancel it; only the back key or OK close it.
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            }
        });
    }

    // musicStart - 블럭이 모두 남아 있고 음악 설정이 켜진 경우 BGM 재생
    public void musicStart() {
        // mBlockCount stays 0 until the first gameplay frame after the title animation sets it to
        // 12. So this never starts the gameplay BGM during the intro, which plays mStartBGM
        // instead.
        if (mBGM != null && mBlockCount == 12 && mMusic && !mBGM.isPlaying()) {
            mBGM.start();
        }
    }

    public void musicPause() {
        if (mBGM != null && mBGM.isPlaying()) {
            mBGM.pause();
        }
    }

    // musicStop - BGM 종료 및 리소스 반환
    public void musicStop() {
        // Stops and releases both players for good; it is only called on the way out through
        // activityEnd.
        mStartBGM.stop();
        mStartBGM.release();
        mStartBGM = null;
        mBGM.stop();
        mBGM.release();
        mBGM = null;
    }

    // soundRelease - 효과음 해제
    public void soundRelease() {
        // After this, effect calls that check mSound != null are skipped.
        mSound.release();
        mSound = null;
    }

    // soundReset - 효과음 초기화
    public synchronized void soundReset() {
        // Called every 10 s by mSoundResetTimer. Because it is synchronized on the activity, it
        // waits for the frame in progress, and the frame loop waits for it, so the loop's effect
        // calls never run between release and re-creation.
        mSound.release();
        mSound = null;
        mSound = new Sound(this);
    }

    // loadRewardedVideoAd - 보상형 광고 로드
    public void loadRewardedVideoAd() {
        mRewardedVideoAd.loadAd("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", new AdRequest.Builder().build());
    }

    /**
     * Loads the next rewarded ad as soon as one closes, so a later game over can offer the ad
     * option again.
     */
    @Override
    public void onRewardedVideoAdClosed() {
        loadRewardedVideoAd();
    }

    /**
     * Called when the player earns the reward. The pending game-over dialog is cancelled and
     * replaced by a confirmation whose OK performs the revival.
     */
    @Override
    public void onRewarded(RewardItem item) {
        mAlertDialog.cancel();
        adReviveDialog();
    }

    // adReviveDialog - 광고 시청 보상으로 목숨, 체력 복구 후 게임 재개
    public void adReviveDialog() {
        // gameOverDialog has already called gameStop, so mIsRunnable is false when OK is pressed,
        // and gameStart restarts both the loop and all four timers. The dialog cannot be
        // cancelled, so the revival happens only through OK.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.AdReviveMessage);
        builder.setCancelable(false).setNegativeButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                mDialogState = false;
                mDeathOrGameOverSwitch = false;
                // 공이 아래로 이동 중이면 위로 방향 전환
                if (mBall.getSpeedY() > 0.0F) {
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
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * These callbacks need no action. A failed load is handled when the player picks the ad option
     * and isLoaded is false.
     */
    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {}

    @Override
    public void onRewardedVideoAdLeftApplication() {}

    @Override
    public void onRewardedVideoAdLoaded() {}

    @Override
    public void onRewardedVideoAdOpened() {}

    @Override
    public void onRewardedVideoCompleted() {}

    @Override
    public void onRewardedVideoStarted() {}

    /**
     * Game surface and engine. The constructor creates the sound player and both music players,
     * the surface callbacks build all game objects, gameStart runs the loop that moves, collides
     * and draws them, and onTouch steers the pad. Every method reads and writes the enclosing
     * activity's fields directly, so the loop thread, the timer threads and the UI thread all
     * share that state.
     */
    class GameView extends TextureView implements TextureView.SurfaceTextureListener,
            View.OnTouchListener,

            methodZip {

        /**
         * Registers itself as both surface listener and touch listener, so it receives the texture
         * lifecycle callbacks below and every touch on the full-screen view.
         */
        public GameView(Context context) {

            super(context);
            this.setSurfaceTextureListener(this);
            this.setOnTouchListener(this);

            // 1. 미디어 객체 생성 및 리소스 등록
            mSound = new Sound(getContext());

            mStartBGM = MediaPlayer.create(getContext(), R.raw.hard_start_bgm);
            // 게임 카운트 다운 BGM

            mBGM = MediaPlayer.create(getContext(), R.raw.hard_bgm);
            // 게임 플레이 중 BGM

            mBGM.setLooping(true); // 공통 BGM 처리 - 무한 재생

        }


        // mIsRunnable값이 true면 SurfaceTexture이 사용가능할때 까지 대기하다가 Canvas객체를 반환한다.
        // null이면 밑의 과정을 생략하고 다시 루프가 처음부터 실행되고 , null이 아니면 Canvas java파일에 그려주면 된다.
        // 그린 후에 canvasunlockCanvasAndPost(mCanvas)메소드로 사용한 Canvas객체 자원을 풀어준다.
        // 이렇게 하면 SurfaceTexture 내부 버퍼 대기열이 최신상태로 업데이트된다.
        public void gameStart() {
            // Clears the stop flag, takes a new generation number, and creates a new loop thread
            // and four new Timers. A cancelled Timer cannot schedule again, so each restart makes
            // new ones, and gameStop has to run before another gameStart or the old timers keep
            // running.
            mGameStopSwitch=false;
            // The thread keeps the incremented value. An older thread that is still alive sees a
            // mismatch on its next iteration and returns, so at most one loop keeps drawing after
            // its current frame.
            final int loopGeneration = ++mLoopGeneration;

            Thread mLoofThread=new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Every start or restart waits one second before the first frame, so
                        // resuming after a dialog or revival has a one-second delay.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // Local to this thread; it limits the save, the object removal and the button
                    // reveal on clear to the first cleared frame this thread draws.
                    boolean clearSwitch=true;

                    while (true){
                        long time = System.currentTimeMillis();//루프 시작 시간
                        // synchronized(){};구문은 여기 객체 공유자원에 쓰레드가 한번에 한개만 접근 할 수 있도록 해준다.
                        synchronized (HardStage2_4_TextureView.this){
                            // Tested first under the lock, so a superseded thread quits before it
                            // touches shared state.
                            if (loopGeneration != mLoopGeneration) return;
                            //홈 버튼을눌러 백그라운드 상태일때 캔버스 터치금지및 반응 안하게 홈버튼 다시누를때 까지 SurfaceTextureView 를 일시정지 시킴
                            if (mIsRunnable && mHomeSwitch) {
                                // Running again after a pause, so the home flag is consumed here.
                                // The two clauses of the else branch differ only in mHomeSwitch,
                                // so together they cover every case where mIsRunnable is false,
                                // and the thread ends whenever it is not runnable.
                                mHomeSwitch=false;
                            }else if(!mIsRunnable && mHomeSwitch||!mIsRunnable && !mHomeSwitch){
                                return;
                            }

                            // If the surface callback has not built the objects yet, the loop
                            // builds them itself from the stored screen size.
                            if(!mReadyObjectCheck) readyObject(mScreenWidth,mScreenHeight);

                            //Textureview에서는 스레드를 별도로 만들고 캔버스를 사용하기 위해서 잠그고 풀고를 해 줘야한다.
                            mCanvas =lockCanvas();//이 메소드를 이용해서 SurfaceTexture가 사용되기 까지 대기상태로 전환되고 사용할수있는 상태
                            // 가 되면 Canvas객체를 사용할 수 있도록 넘겨준다.
                            if (mCanvas==null) continue;//null이면 밑의 과정을 생략하고 다시 루프가 처음부터 실행된다.

                            // SurfaceTexture 에 적용된 Canvas를 Collor 를 이용해서 채워준다. 여기에는 Paint객체를 사용하지 않아도 되는 면 색을 넣어준다.
                            mCanvas.drawColor(Color.BLACK);

                            // During the intro, stageNumberShow draws one title frame and posts
                            // the canvas itself. The continue that follows then skips gameplay and
                            // also the frame timing at the end of the loop, since continue jumps
                            // straight to the next iteration. On the last intro frame,
                            // stageNumberShow clears the switch and locks a new canvas, so that
                            // iteration falls through and draws the first gameplay frame.
                            if(mStageNumberShowSwitch){
                                stageNumberShow();
                            }

                            // 스테이지 번호를 보여주는 동안은 아래 과정을 건너뛴다.
                            if (mStageNumberShowSwitch || mCanvas == null) continue;

                            // 보스블럭이 아닌 블럭들을 그려준다.
                            if (mBlockCount != mBlocks.length && mIsRunnable) {
                                // Runs on the first gameplay frame only: mBlockCount starts at 0,
                                // so the block sound plays, mBlockCount becomes 12 and the blocks
                                // are drawn. From then on, mBlockCount being 12 is what allows MP
                                // gain, musicStart and the full object draw below.
                                if (mSound!=null)mSound.layA_BlockOrBossHP_Sound(mSoundEffect);

                                mBlockCount = mBlocks.length;
                                for (int i = 0; i < mBlockCount; i++) {
                                    mObjectList.get(i).draw(mCanvas, mPaint);
                                }
                            }

                            //실제 공의 위치값을 가져와서 변수에 넣는다.
                            setBallLTRB();
                            // Edges are copied once per frame. setPadLTRB also applies the up and
                            // down movement after copying, so this frame's collisions see the pad
                            // as it was before that move.
                            setPadLTRB();

                            // Skill2 freezes normal play, so the ball, pad, block and item checks
                            // are skipped while it runs; arrows, skills and item effects still
                            // update.
                            if(!mSkill2_Switch){
                                checkWallCollision();//벽 충돌 확인
                                checkPadCollision();//패드하고 충돌 확인
                                checkBlockCollision_Ball();//블럭하고 충돌확인
                                checkItemCollision();//아이템 먹었는지 충돌 확인
                            }

                            checkBlockCollision_Arrow();//화살하고 블럭충돌 확인
                            if(mSkillState)skillRunner();
                            itemState_ShowAndApply();

                            //패드 체력,마법 게이지바 업데이트
                            mHP_Bar.setProgress(mHP);
                            if(mSkillState)mMP_Bar.setProgress(mMP);
                            // Draw order follows readyObject: blocks, pad, ball, then the effect
                            // pools, items, arrows and skills, each painted over the ones before.
                            if (mBlockCount == mBlocks.length) {
                                //물체들을 그려준다.
                                for (DrawObject drawObject : mObjectList) {
                                    drawObject.draw(mCanvas,mPaint);
                                }
                            }

                            //블럭수가 0이 되면 다 깼다고 처리한다.
                            if(getBlockCount()<=0){
                                // First cleared frame only. It saves the clear flag and the coins,
                                // sets life and HP to 10 and 300, far above the game-over
                                // threshold of 0, removes the ball, arrows and skill objects from
                                // drawing, and reveals the three navigation buttons on the UI
                                // thread.
                                if(clearSwitch){
                                    mEditor.putBoolean("Hard Stage 2-4 Clear",true).commit();
                                    mEditor.putInt("Coin",mCoin).commit();
                                    mLife=10;mHP=300;
                                    mObjectList.remove(mBall);
                                    for (Arrow arrow:mArrow ) {
                                        mObjectList.remove(arrow);
                                    }
                                    for (Skill1 skill1:mSkill1) {
                                        mObjectList.remove(skill1);
                                    }
                                    for (Skill3 skill3:mSkill3) {
                                        mObjectList.remove(skill3);
                                    }
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            mPreviousStageButton.setVisibility(VISIBLE);
                                            mHomeButton.setVisibility(VISIBLE);
                                            mNextStageButton.setVisibility(VISIBLE);
                                            mPreviousStageButton.setEnabled(true);
                                            mHomeButton.setEnabled(true);
                                            mNextStageButton.setEnabled(true);
                                        }
                                    });
                                    clearSwitch=false;
                                }
                                // Each cleared frame redraws CLEAR in magenta at 20% of the height
                                // and fades the buttons in. mButtonAlphaSet grows by 0.01 per
                                // frame, so it reaches 0.5 after about 50 frames, roughly 0.8 s at
                                // 16 ms, and 1 after about 100.
                                mPaint.setColor(Color.MAGENTA);
                                mPaint.setTextSize(mBallRadius*6);
                                mCanvas.drawText("C L E A R",mScreenWidth/2, mScreenHeight*0.2f,mPaint);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mPreviousStageButton.setAlpha(mButtonAlphaSet);
                                        mHomeButton.setAlpha(mButtonAlphaSet);
                                        mNextStageButton.setAlpha(mButtonAlphaSet);
                                        // At half opacity, once per clear, an interstitial is
                                        // shown with probability 1 in 3. The remove_ad test comes
                                        // before mInterstitialAd is touched, because that field is
                                        // null when ads are removed.
                                        if(mButtonAlphaSet>=0.5&&mInterstitialAdSwitch){
                                            mInterstitialAdSwitch=false;
                                            if(mRan.nextInt(3)==0&&!mSP.getBoolean("remove_ad",false)&&mInterstitialAd.isLoaded()){
                                                mInterstitialAd.show();
                                            }


                                        }
                                    }
                                });
                                if(mButtonAlphaSet<1)mButtonAlphaSet+=0.01;

                                // Zeroing the item timers makes itemState_ShowAndApply switch
                                // every active effect off on the next frame.
                                mItemTimer_Meteor=0;mItemTimer_SizeUp=0;mItemTimer_Magnet=0;mItemTimer_LengthUp=0;mItemTimer_ArrowFire=0;
                            }



                            // Game over is checked after drawing. gameOverDialog stops the loop
                            // and timers, so the loop exits on its next iteration once this frame
                            // is posted.
                            if(mLife<=0||mHP<=0){
                                gameOverDialog();
                            }

                            // Every path that reaches this line locked a canvas, either at the top
                            // of the frame or in the last intro frame, and posting releases it.
                            unlockCanvasAndPost(mCanvas);
                        }

                        // TextureView 의 루프를 설정해준다.
                        // 텍스쳐 뷰는 SurfaceView 방식과는 달리 Thread 를 따로 사용해야 한다.
                        // 루프를 설정해주고 루프의 내용으로 unlockCanvasAndPost(mCanvas)메소드로
                        // 사용한 Canvas객체 자원을 풀어준다.
                        // 이렇게 하면 SurfaceTexture 내부 버퍼 대기열 최신상태로 업데이트 된다.
                        long nextTime = mSleepTime - System.currentTimeMillis() + time;// mSleepTime(16)값에서 루프 한번 도는데 걸린 시간을 빼서
                        // Example: a frame that took 5 ms sleeps 11 ms; a frame that took 16 ms or
                        // more does not sleep at all, and the lost time is not made up.
                        if ( nextTime > 0 ) {// 0보다 크면
                            try {
                                Thread.sleep(nextTime);//최대 대기시간은 mSleepTime이고 더 적게 자고 일어날 수 있다는것.
                            } catch (InterruptedException e) {

                            }
                        }
                    }
                }
            });

            // Set before the thread starts, so the thread's first runnable check passes; onResume
            // and the dialogs test this flag to avoid starting a second loop.
            mIsRunnable = true;
            mLoofThread.start();

            // 1초마다 마법 게이지와 아이템 남은 시간을 갱신한다.
            mTask=new TimerTask() {
                @Override
                public void run() {
                    // Skill3 ends on the first tick that finds mMP at or below 0: the button is
                    // dimmed and each ball is switched off and put back in place. While Skill3
                    // runs it costs 3 MP per tick, so a full 60-point bar lasts about 20 seconds.
                    if (mSkill3_Switch&&mMP<=0){
                        ViewAlpha.setOnUiThread(HardStage2_4_TextureView.this, 0.5f, mSkillUse);
                        mSkill3_Switch =false;
                        for (int i = 0; i <mSkill3.length ; i++) {
                            mSkill3[i].setSwitch(false);
                            mSkill3[i].setXY(i);
                        }
                    }
                    if(mSkill3_Switch)mMP=mMP-3;
                    // MP grows only after the first gameplay frame, only below the bar's max, and
                    // never while Skill3 runs. Reaching the max brightens the skill button.
                    // Example: unupgraded Skill1 with mMP_Plus 1 needs 30 ticks, that is 30
                    // seconds.
                    if(mSkillState&&mMP<mMP_Bar.getMax()&&mBlockCount==mBlocks.length){
                        if (!mSkill3_Switch)mMP=mMP+mMP_Plus;
                        if(mMP>=mMP_Bar.getMax()){
                            if (!mSkill3_Switch)ViewAlpha.setOnUiThread(HardStage2_4_TextureView.this, 1f, mSkillUse);
                        }

                    }
                    // The counters are refreshed on the UI thread before the decrement, so each
                    // label shows the value from the start of the tick.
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
                    // The item countdowns pause during Skill2 and stop at 0; one pickup of 10
                    // lasts ten ticks of this timer.
                    if(!mSkill2_Switch){
                        if(mItemTimer_Meteor!=0)mItemTimer_Meteor--;
                        if(mItemTimer_SizeUp!=0)mItemTimer_SizeUp--;
                        if(mItemTimer_Magnet!=0)mItemTimer_Magnet--;
                        if(mItemTimer_LengthUp!=0)mItemTimer_LengthUp--;
                        if(mItemTimer_ArrowFire!=0)mItemTimer_ArrowFire--;


                    }
                }
            };
            mTimer=new Timer();
            mTimer.schedule(mTask,1000,1000);

            // The first reload comes after 10 s and then one every 10 s, until gameStop cancels
            // it.
            mSoundResetTask=new TimerTask() {
                @Override
                public void run() {
                    HardStage2_4_TextureView.this.soundReset();
                }
            };
            mSoundResetTimer=new Timer();
            mSoundResetTimer.schedule(mSoundResetTask,10000,10000);


            mArrowFireTask=new TimerTask() {
                @Override
                public void run() {
                    // While the arrow item is active, each tick arms only the first idle arrow of
                    // the 15, at the pad's horizontal centre and 3 ball radii above its top. If
                    // all 15 are flying, nothing is fired.
                    if(mItemState.getItemState_ArrowFire()){
                        for (Arrow arrow:mArrow) {
                            if(arrow.getItemState_ArrowFire()){
                                continue;
                            } else {
                                arrow.setItemState_ArrowFire(true);
                                arrow.setXY((mPadRight-mPadLeft)/2+mPadLeft,mPadTop-mBallRadius*3);
                                if(mSound!=null)mSound.arrowFireSound(mSoundEffect);
                                return;
                            }
                        }
                    }
                }
            };
            mArrowFireTimer=new Timer();
            // First shot after one second, then one every mArrowFireSpeed ms; a new speed value
            // takes effect only on the next gameStart.
            mArrowFireTimer.schedule(mArrowFireTask,1000,mArrowFireSpeed);

            mCheckCollisionTask=new TimerTask() {
                @Override
                public void run() {
                    // Thorn contact is checked every 100 ms outside Skill2, and only against
                    // blocks whose getHard() is at least 1. A hit is the pad centre inside the
                    // block, or the pad's hit-point span overlapping the block horizontally while
                    // the pad crosses its top or bottom edge, or crossing its left or right edge
                    // while overlapping it vertically. Each hit costs 2 HP and flashes the pad, so
                    // steady contact drains up to 20 HP a second per touching block.
                    if(!mSkill2_Switch){
                        for (ThornMovingBlock3 mBlock:mBlocks) {
                            //가시나무 공격 관련
                            if(mBlock.getHard()>=1&&(mPad.getX()>mBlock.getLeft()&&mPad.getX()<mBlock.getRight()&&mPad.getY()>mBlock.getTop()&&mPad.getY()<mBlock.getBottom()||//포인트
                                    mPad.getRightHitPoint()>mBlock.getLeft()&&mPad.getLeftHitPoint()<mBlock.getRight()&&mPadTop<mBlock.getBottom()&&mPadBottom>mBlock.getBottom()||//위아래
                                    mPad.getRightHitPoint()>mBlock.getLeft()&&mPad.getLeftHitPoint()<mBlock.getRight()&&mPadTop<mBlock.getTop()&&mPadBottom>mBlock.getTop()||//아래위
                                    mPad.getRightHitPoint()>mBlock.getLeft()&&mPad.getLeftHitPoint()<mBlock.getLeft()&&mPadTop<mBlock.getBottom()&&mPadBottom>mBlock.getTop()||//오른쪽
                                    mPad.getRightHitPoint()>mBlock.getRight()&&mPad.getLeftHitPoint()<mBlock.getRight()&&mPadTop<mBlock.getBottom()&&mPadBottom>mBlock.getTop())
                                    ){//왼쪽
                                mHP=mHP-2;
                                mPad.setAlphaSwitch(true);
                                mPad.setAlphaIndex123(0);
                                boom2_2(mPad.getX(),mPad.getY());
                            }
                        }
                    }
                }
            };
            mCheckCollisionTimer=new Timer();
            mCheckCollisionTimer.schedule(mCheckCollisionTask,1000,100);
        }


        /**
         * Saves the coins, stops the loop at its next runnable check and cancels all four timers.
         * Repeating Timer.cancel or TimerTask.cancel has no further effect, so several stop paths
         * can call this one after another.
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
            mCheckCollisionTask.cancel();
            mCheckCollisionTimer.cancel();
        }



        // Draws one frame of the "HARD / STAGE 2-4" title animation per call; after the
        // last frame it restores the paint and starts the game music.
        public void stageNumberShow() {

            // Runs inside the loop's lock on the canvas the loop just locked, and posts that
            // canvas itself. The start BGM begins on frame 0. Frames 0 to 17 take 100 ms each,
            // with 1.2 s holds after frame 8, which shows the full "STAGE 2-4", and after frame
            // 17: about 4.2 s in all.
            if (mStageNumberShowCount == 0) {
                if (mMusic) {
                    mStartBGM.start();
                }
            }

            // With the centre alignment set in readyObject, both lines are centred on
            // mScreenWidth/2, at 3.5 ball radii above and below mid-height.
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
                        mCanvas.drawText("STAGE 2", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 7:
                        mCanvas.drawText("HARD", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 2-", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 8:
                        mCanvas.drawText("HARD", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 2-4", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 9:
                        mCanvas.drawText("HARD", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 2-", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 10:
                        mCanvas.drawText("HARD", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 2", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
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
                        // Frame 17 draws nothing, so the screen is blank during the final hold.
                        mCanvas.drawText("", mScreenWidth / 2, mScreenHeight / 2, mPaint);
                }
                unlockCanvasAndPost(mCanvas);

                if (mStageNumberShowCount == 8) {
                    Thread.sleep(1200);

                }
                mStageNumberShowCount++;
                // Once the counter reaches 18, the switch is cleared, the gameplay paint settings
                // are restored, the looping BGM starts and a new canvas is locked, so the loop can
                // continue the same iteration on it.
                if (mStageNumberShowCount == 18) {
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
         * Called from the frame loop while it holds the activity lock, once life or HP reaches 0.
         * The flags keep onResume from restarting, gameStop ends the loop and timers, and the
         * dialog is built on the UI thread after a one-second wait. With free revivals left it
         * offers Revive, Restart and Main; otherwise it offers ad revive, coin revive, Restart and
         * Main.
         */
        public void gameOverDialog() {
            mDialogState = true;
            mDeathOrGameOverSwitch = true;
            gameStop(); //停止 view，避免有漏內容

            //等待執行緒結束
            try {
                // This sleep runs on the loop thread while it holds the activity lock, so the
                // surface callbacks and soundReset wait as well.
                Thread.sleep(1000);
            } catch (InterruptedException ignored) {
            }

            HardStage2_4_TextureView.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LinearLayout linearLayout = new LinearLayout(getContext());
                    linearLayout.setOrientation(LinearLayout.VERTICAL);
                    linearLayout.setGravity(Gravity.CENTER);

                    RadioGroup radioGroup = new RadioGroup(getContext());
                    RadioButton rb1 = new RadioButton(getContext());
                    RadioButton rb2 = new RadioButton(getContext());
                    RadioButton rb3 = new RadioButton(getContext());
                    RadioButton rb4 = new RadioButton(getContext());

                    //無限復活
                    if (mFreeRevivalSwitch && mFreeRevivalCount > 0) {
                        radioGroup.addView(rb1);
                        radioGroup.addView(rb2);
                        radioGroup.addView(rb3);
                        radioGroup.setGravity(Gravity.CENTER);

                        rb1.setChecked(true);
                        rb1.setText(getString(R.string.FreeRevive, mFreeRevivalCount));
                        rb1.setTextSize(20);
                        rb2.setText(getString(R.string.Restart));
                        rb2.setTextSize(20);
                        rb3.setText(getString(R.string.GoToMain));
                        rb3.setTextSize(20);
                        linearLayout.addView(radioGroup);
                    } else {
                        radioGroup.addView(rb1);
                        radioGroup.addView(rb2);
                        radioGroup.addView(rb3);
                        radioGroup.addView(rb4);
                        radioGroup.setGravity(Gravity.CENTER);

                        rb1.setChecked(true);
                        rb1.setText(getString(R.string.AdRevive));
                        rb1.setGravity(Gravity.CENTER);
                        rb1.setTextSize(20);
                        // Shows the price and the current balance; the price is the literal 450,
                        // the same amount checked when OK is pressed.
                        rb2.setText(getString(R.string.CoinRevive, 450, mCoin));
                        rb2.setGravity(Gravity.CENTER);
                        rb2.setTextSize(20);
                        rb3.setText(getString(R.string.Restart));
                        rb3.setTextSize(20);
                        rb4.setText(getString(R.string.GoToMain));
                        rb4.setTextSize(20);
                        linearLayout.addView(radioGroup);
                    }

                    mAlertDialogBuilder = new AlertDialog.Builder(getContext());
                    mAlertDialogBuilder.setView(linearLayout);
                    mAlertDialogBuilder.setTitle(getString(R.string.GameOverTitle));
                    mAlertDialogBuilder.setMessage(getString(R.string.GameOverMessage));

                    // The OK listener is attached to the button after show() instead of through
                    // the builder, so pressing OK does not close the dialog by itself. A failed ad
                    // or coin attempt can rewrite its option text and keep the dialog open, and
                    // each successful branch cancels the dialog explicitly.
                    mAlertDialogBuilder.setCancelable(false)
                            .setPositiveButton(getString(R.string.OK), null);
                    mAlertDialog = mAlertDialogBuilder.create();
                    mAlertDialog.setCanceledOnTouchOutside(false);
                    mAlertDialog.show();

                    mAlertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (mFreeRevivalSwitch && mFreeRevivalCount > 0) {
                                        //無限復活
                                        if (rb1.isChecked()) {
                                            // Spends one free revival; the restore and restart
                                            // steps are the same as in the coin and ad revivals.
                                            mFreeRevivalCount--;
                                            mDialogState = false;
                                            mDeathOrGameOverSwitch = false;
                                            if (mBall.getSpeedY() > 0) //若為向下則轉向上
                                                mBall.setSpeedY(-mBall.getSpeedY());
                                            mLife = mSP.getInt("Life", 1);
                                            mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                                            mHP = mSP.getInt("HP", 3);
                                            if (!mIsRunnable) //執行緒未執行時重新開始
                                                GameView.this.gameStart();
                                            mAlertDialog.cancel();
                                        } else if (rb2.isChecked()) {
                                            //重新挑戰
                                            HardStage2_4_TextureView.this.soundRelease();
                                            HardStage2_4_TextureView.this.musicStop();
                                            mAlertDialog.cancel();
                                            Intent intent = new Intent(HardStage2_4_TextureView.this, HardStage2_4_TextureView.class);
                                            startActivity(intent);
                                            overridePendingTransition(0, 0);
                                            HardStage2_4_TextureView.this.activityEnd();
                                        } else if (rb3.isChecked()) {
                                            //回到首頁
                                            HardStage2_4_TextureView.this.soundRelease();
                                            HardStage2_4_TextureView.this.musicStop();
                                            mAlertDialog.cancel();
                                            Intent intent = new Intent(HardStage2_4_TextureView.this, MainActivity.class);
                                            intent.putExtra("Intro", false);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK); //清除 stack，並建立成為新的 task
                                            startActivity(intent);
                                            overridePendingTransition(0, 0);
                                            HardStage2_4_TextureView.this.activityEnd();
                                        }
                                    } else {
                                        if (rb1.isChecked()) {
                                            //廣告復活
                                            if (mRewardedVideoAd.isLoaded()) {
                                                mRewardedVideoAd.show();
                                            } else {
                                                rb1.setText(getString(R.string.AdReviveFailMessage));
                                                HardStage2_4_TextureView.this.loadRewardedVideoAd();
                                            }
                                        } else if (rb2.isChecked()) {
                                            //點數復活
                                            if (mCoin >= 450) {
                                                mCoin -= 450;
                                                mDialogState = false;
                                                mDeathOrGameOverSwitch = false;
                                                if (mBall.getSpeedY() > 0) //若為向下則轉向上
                                                    mBall.setSpeedY(-mBall.getSpeedY());
                                                mLife = mSP.getInt("Life", 1);
                                                mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                                                mHP = mSP.getInt("HP", 3);
                                                if (!mIsRunnable) //執行緒未執行時重新開始
                                                    GameView.this.gameStart();
                                                mAlertDialog.cancel();
                                            } else {
                                                rb2.setText(getString(R.string.CoinReviveFail));
                                            }
                                        } else if (rb3.isChecked()) {
                                            //重新挑戰
                                            HardStage2_4_TextureView.this.soundRelease();
                                            HardStage2_4_TextureView.this.musicStop();
                                            mAlertDialog.cancel();
                                            Intent intent = new Intent(HardStage2_4_TextureView.this, HardStage2_4_TextureView.class);
                                            startActivity(intent);
                                            overridePendingTransition(0, 0);
                                            HardStage2_4_TextureView.this.activityEnd();
                                        } else if (rb4.isChecked()) {
                                            //回到首頁
                                            HardStage2_4_TextureView.this.soundRelease();
                                            HardStage2_4_TextureView.this.musicStop();
                                            mAlertDialog.cancel();
                                            Intent intent = new Intent(HardStage2_4_TextureView.this, MainActivity.class);
                                            intent.putExtra("Intro", false);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK); //清除 stack，並建立成為新的 task
                                            startActivity(intent);
                                            overridePendingTransition(0, 0);
                                            HardStage2_4_TextureView.this.activityEnd();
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
         * Copies the pad's edges, then, outside length-up, moves the resting rows by a third of a
         * ball radius per frame while an up or down button is held. Example: radius 27 moves 9 px
         * a frame; up stops once the top is no longer below the limit 162 px above the starting
         * row, and down once the bottom reaches the screen height. The moved rows persist, so the
         * pad keeps that height when dragged.
         */
        public void setPadLTRB() {
            mPadLeft = mPad.getLeft();
            mPadTop = mPad.getTop();
            mPadRight = mPad.getRight();
            mPadBottom = mPad.getBottom();

            //pad 上下移動
            if (!mItemState.getItemState_LengthUp()) {
                if (mPadY_Location == 1 && mPadTop > mPadBasicTopLimit) {
                    mPadBasicTop -= (mBallRadius / 3);
                    mPadBasicBottom -= (mBallRadius / 3);
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom); // pad 往上

                } else if (mPadY_Location == 2 && mPadBottom < mPadBasicBottomLimit) {
                    mPadBasicTop += (mBallRadius / 3);
                    mPadBasicBottom += (mBallRadius / 3);
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom); // pad 往下
                }
            }
        }


        /**
         * Reflects the ball off the left, right and top walls only when it is moving into that
         * wall, so a ball still overlapping a wall on its way back is not flipped again. There is
         * no bottom wall: the ball is lost once its top is 100 px below the screen.
         */
        public void checkWallCollision() {

            // 球到左右邊界 翻向
            if ((mBallLeft <= 0 && mBall.getSpeedX() <= 0) || (mBallRight >= mScreenWidth && mBall.getSpeedX() >= 0)) {
                if (mBallLeft <= 0 && mBall.getSpeedX() <= 0) {
                    boom1(mBallLeft, mBall.getY(), 1, false);
                } else if (mBallRight >= mScreenWidth && mBall.getSpeedX() >= 0) {
                    boom1(mBallRight, mBall.getY(), 2, false);
                }
                if (mSound != null) mSound.padOrWallCollisionSound(mSoundEffect);
                mBall.setSpeedX(-mBall.getSpeedX());
            }
            if (mBallTop <= 0 && mBall.getSpeedY() < 0) {
                boom1(mBall.getX(), mBallTop, 3, false);
                if (mSound != null) mSound.padOrWallCollisionSound(mSoundEffect);
                mBall.setSpeedY(-mBall.getSpeedY());
            }


            // 球落到下方 死掉 (球落底時，掉血)
            if (mBallTop >= mScreenHeight + 100) {
                // One life is taken and the loop pauses for a second with mIsRunnable false and
                // the death flag set; this sleep runs on the loop thread inside the activity lock.
                // Afterwards the loop continues only if no dialog or pause came in meanwhile. The
                // ball restarts at the centre, two thirds of the way down, with both speed
                // components reversed. Game over at 0 lives is caught later in the frame.
                mLife--;
                HardStage2_4_TextureView.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                    }
                });

                mIsRunnable = false; //死亡期間執行緒暫停
                mDeathOrGameOverSwitch = true;

                if (mSound != null) mSound.ballDeathSound(mSoundEffect);
                try {// 暫停
                    Thread.sleep(1000);
                } catch (InterruptedException ignored) {
                }

                if (!mDialogState && !mHomeSwitch) {
                    mIsRunnable = true;
                }
                mDeathOrGameOverSwitch = false;

                mBall.setX(mScreenWidth / 2); // 球設回中間
                mBall.setY((float) mScreenHeight / 1.5f);
                mBall.setSpeedX(-mBall.getSpeedX()); //死掉重繪後，改變一次發球方向
                mBall.setSpeedY(-mBall.getSpeedY()); //死掉重繪後，改變一次發球方向
            }
        }


        /**
         * 패드와의 충돌
         */
        public void checkPadCollision() {
            // speedRate widens the crossing window: the test asks whether the ball's bottom was
            // above the pad top within speedRate frames of its vertical travel. That lets a pad
            // moved by the buttons (3) or freely in length-up (10) catch a ball it passes in one
            // frame. Example: speedY 12 with rate 3 accepts a bottom up to 36 px past the pad top.
            int speedRate;
            if (mItemState.getItemState_LengthUp()) {
                speedRate = 10;
            } else if (mPadY_Location != 0) {
                speedRate = 3;
            } else {
                speedRate = 1;
            }
            //높이 위치는 같고 x 위치가 조금 틀릴 때...
            if (mBallBottom >= mPadTop && mBallBottom - mBall.getSpeedY() * speedRate <= mPadTop && mPadLeft <= mBallRight && mPadRight >= mBallLeft) {
                boom1(mBall.getX(), mBallBottom, 5, false);

                if (mSound != null) {
                    mSound.padOrWallCollisionSound(mSoundEffect);
                }

                // After the bounce the ball moves up, with negative speedY. If it is slower than
                // one radius per frame, it speeds up by (r - r/3)/10 = r/15 per hit, 1.8 px at r =
                // 27; if it is faster, it is clamped back to -r.
                mBall.setSpeedY(-mBall.getSpeedY()); //*(-1)

                if (mBall.getSpeedY() > -mBallRadius) {   //공의 최소속도 설정하기
                    mBall.setSpeedY(mBall.getSpeedY() - ((mBallRadius - mBallRadius / 3) / 10));
                } else if (mBall.getSpeedY() < -mBallRadius) {
                    mBall.setSpeedY(-mBallRadius);
                }
                // Hitting the outer zones steers the ball: a centre left of the pad's left speed
                // point adds -r/3 to speedX, and a centre right of the right speed point adds
                // +r/3. Each is limited to 1.5 r, which is 40.5 px at r = 27.
                if (mPadLeft <= mBallRight) {
                    if (mPad.getLeftSpeedSet() >= mBall.getX()) {
                        if (mBall.getSpeedX() > -mBallRadius * 1.5F) {
                            mBall.setSpeedX(mBall.getSpeedX() - mBallRadius / 3);
                        } else if (mBall.getSpeedX() < -mBallRadius * 1.5F) {
                            mBall.setSpeedX(-mBallRadius * 1.5F);
                        }
                    }
                }
                if (mPadRight >= mBallLeft) {
                    if (mPad.getRightSpeedSet() <= mBall.getX()) {
                        if (mBall.getSpeedX() < mBallRadius * 1.5F) {
                            mBall.setSpeedX(mBall.getSpeedX() + mBallRadius / 3);
                        } else if (mBall.getSpeedX() > mBallRadius * 1.5F) {
                            mBall.setSpeedX(mBallRadius * 1.5F);
                        }
                    }
                }
            }
        }   //end_checkPadCollision

        /**
         * 블럭과의 충돌
         */
        public void checkBlockCollision_Ball() {
            // In normal mode each edge test asks whether the ball straddles that edge now and lay
            // fully outside it three frames of movement earlier; if so it reflects the matching
            // speed component and marks the block hit. Example: top 500, speedY -10 and block
            // bottom 510 give 500 + 30 > 510, a bottom hit. The tests are separate ifs, so a
            // corner can flip both components in one frame. Meteor mode never reflects: any
            // overlap counts once per frame.
            for (ThornMovingBlock3 block : mBlocks) {
                if (block.getIsExist()) {
                    if (!mItemState.getItemState_Meteor()) {
                        //블럭 아래쪽
                        if (mBallTop - mBall.getSpeedY() * 3.0F > block.getBottom() && mBallRight > block.getLeft() && mBallLeft < block.getRight()
                                && mBallTop < block.getBottom() && mBallBottom > block.getBottom()) {
                            mBall.setSpeedY(-mBall.getSpeedY());
                            boom1(mBall.getX(), mBallTop, 5, true);
                            block.setCollision();
                        }
                        //블럭 위쪽
                        if (mBallBottom - mBall.getSpeedY() * 3.0F < block.getTop() && mBallRight > block.getLeft() && mBallLeft < block.getRight()
                                && mBallTop < block.getTop() && mBallBottom > block.getTop()) {
                            mBall.setSpeedY(-mBall.getSpeedY());
                            boom1(mBall.getX(), mBallBottom, 5, true);
                            block.setCollision();

                        }
                        //블럭 왼쪽
                        if (mBallRight - mBall.getSpeedX() * 3.0F < block.getLeft() && mBallRight > block.getLeft() && mBallLeft < block.getLeft()
                                && mBallTop < block.getBottom() && mBallBottom > block.getTop()) {
                            mBall.setSpeedX(-mBall.getSpeedX());
                            boom1(mBallRight, mBall.getY(), 5, true);
                            block.setCollision();

                        }
                        //블럭 오른쪽
                        if (mBallLeft - mBall.getSpeedX() * 3.0F > block.getRight() && mBallRight > block.getRight() && mBallLeft < block.getRight()
                                && mBallTop < block.getBottom() && mBallBottom > block.getTop()) {
                            mBall.setSpeedX(-mBall.getSpeedX());
                            boom1(mBallLeft, mBall.getY(), 5, true);
                            block.setCollision();

                        }
                    } else {   //메티오 착용 during
                        if (mBall.getX() > block.getLeft() && mBall.getX() < block.getRight() && mBall.getY() > block.getTop() && mBall.getY() < block.getBottom()) {
                            boom2_1(mBall.getX(), mBall.getY());
                            block.setCollision();
                        } else if (mBallRight > block.getLeft() && mBallLeft < block.getRight() && mBallTop < block.getBottom() && mBallBottom > block.getBottom()) {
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
        }   //end_checkBlockCollision_Ball

        /**
         * 블럭과의 충돌 화살(트리플 샷)
         */
        public void checkBlockCollision_Arrow() {
            // Only arrows in flight are tested. The else-if chain allows one edge per block, and a
            // hit grounds the arrow so that a later tick of the arrow timer can reuse it.
            for (Arrow arrow : mArrow) {
                if (arrow.getItemState_ArrowFire()) {
                    for (ThornMovingBlock3 block : mBlocks) {
                        if (block.getIsExist()) {
                            //블럭 아래쪽
                            if (arrow.getRight() > block.getLeft() && arrow.getLeft() < block.getRight()
                                    && arrow.getTop() < block.getBottom() && arrow.getBottom() > block.getBottom()) {

                                boom1(arrow.getX(), arrow.getTop(), 5, true);
                                block.setCollision();
                                arrow.setItemState_ArrowFire(false);
                            }
                            //블럭 위쪽
                            else if (arrow.getRight() > block.getLeft() && arrow.getLeft() < block.getRight()
                                    && arrow.getTop() < block.getTop() && arrow.getBottom() > block.getTop()) {

                                boom1(arrow.getX(), arrow.getBottom(), 5, true);
                                block.setCollision();
                                arrow.setItemState_ArrowFire(false);
                            }
                            //블럭 왼쪽
                            else if (arrow.getRight() > block.getLeft() && arrow.getLeft() < block.getLeft()
                                    && arrow.getTop() < block.getBottom() && arrow.getBottom() > block.getTop()) {

                                boom1(arrow.getRight(), arrow.getY(), 5, true);
                                block.setCollision();
                                arrow.setItemState_ArrowFire(false);
                            }
                            //블럭 오른쪽
                            else if (arrow.getRight() > block.getRight() && arrow.getLeft() < block.getRight()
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
         * 블럭과의 충돌 Skill1
         */
        public void checkBlockCollision_Skill1() {
            // Uses the same edge tests as the arrows, but a Skill1 hit also calls minusHard on the
            // block as well as setCollision, and switches that projectile off.
            for (Skill1 skill : mSkill1) {
                if (skill.getSwitch()) {
                    for (ThornMovingBlock3 block : mBlocks) {
                        if (block.getIsExist()) {
                            //블럭 아래쪽
                            if (skill.getRight() > block.getLeft() && skill.getLeft() < block.getRight()
                                    && skill.getTop() < block.getBottom() && skill.getBottom() > block.getBottom()) {

                                boom1(skill.getX(), skill.getTop(), 5, true);
                                block.setCollision();
                                block.minusHard();
                                skill.setSwitch(false);
                            }
                            //블럭 위쪽
                            else if (skill.getRight() > block.getLeft() && skill.getLeft() < block.getRight()
                                    && skill.getTop() < block.getTop() && skill.getBottom() > block.getTop()) {

                                boom1(skill.getX(), skill.getBottom(), 5, true);
                                block.setCollision();
                                block.minusHard();
                                skill.setSwitch(false);
                            }
                            //블럭 왼쪽
                            else if (skill.getRight() > block.getLeft() && skill.getLeft() < block.getLeft()
                                    && skill.getTop() < block.getBottom() && skill.getBottom() > block.getTop()) {

                                boom1(skill.getRight(), skill.getY(), 5, true);
                                block.setCollision();
                                block.minusHard();
                                skill.setSwitch(false);
                            }
                            //블럭 오른쪽
                            else if (skill.getRight() > block.getRight() && skill.getLeft() < block.getRight()
                                    && skill.getTop() < block.getBottom() && skill.getBottom() > block.getTop()) {

                                boom1(skill.getLeft(), skill.getY(), 5, true);
                                block.setCollision();
                                block.minusHard();
                                skill.setSwitch(false);
                            }
                        }
                    }
                }
            }
        }

        /**
         * 블럭과의 충돌 Skill2
         */
        public void checkBlockCollision_Skill2() {
            // While the pad rises during Skill2, every existing block touching the pad's
            // rectangle, edges included, is marked hit on each frame of the overlap.
            for (ThornMovingBlock3 block : mBlocks) {
                if (block.getIsExist()) {
                    if (block.getBottom() >= mPadTop && block.getRight() >= mPadLeft && block.getLeft() <= mPadRight && block.getTop() <= mPadBottom) {
                        block.setCollision();
                    }
                }
            }
        }

        /**
         * BLOCK개수 return(힘 1이상의 블럭만 체크)
         */
        public int getBlockCount() {
            // Clear is declared when this reaches 0, so a block stops counting as soon as
            // getHard() falls below 1, whatever getIsExist returns.
            int count = 0;
            for (ThornMovingBlock3 block : mBlocks) {
                if (block.getHard() >= 1) {
                    count++;
                }
            }
            return count;
        }

        /**
         * 폭팔
         */
        public void boom1(float x, float y, int direction, boolean isSound) {
            // Hits made with isSound also roll for an item drop at the hit point; wall and pad
            // bounces pass false and never drop items. Then up to 15 idle particles of the 150 are
            // launched from (x, y) with the given direction code, fewer when fewer are idle.
            if (isSound) {
                if (mSound != null) {
                    mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                }
                setItemPercent(x, y);
            }
            int count = 0;//계속쓰기 위해 초기화 되어야함..ㅠㅠ
            for (Boom1 anim : mBoom1) {
                if (!anim.getCollisionCheck()) {
                    anim.setLocationAndSpeedXY(x, y);
                    anim.setDirection(direction);
                    anim.setCollisionCheck(true);
                    count++;
                }
                if (count >= 15) {
                    break;
                }
            }
        }//end_boom

        /**
         * 폭팔 (큰.. 메티오)
         */
        public void boom2_1(float x, float y) {
            // The sound plays only when the counter is 0, and the counter wraps after 10, so one
            // meteor sound plays per ten hits. Every call still rolls for a drop and takes at most
            // one idle flame from the 50.
            if (mMeteorBoomCount == 0) {
                if (mSound != null) {
                    mSound.meteorHitSound(mRan.nextInt(2), mSoundEffect);
                }
            }

            setItemPercent(x, y);

            for (Boom2 anim : mBoom2) {
                if (!anim.getCollisionCheck()) {
                    anim.setXY(x, y);
                    anim.setCollisionCheck(true);
                    break;
                }
            }

            mMeteorBoomCount++;

            if (mMeteorBoomCount >= 10) {
                mMeteorBoomCount = 0;
            }
        }//end_boom2_1

        /**
         * 기모으기
         */
        public void boom2_2(float x, float y) {
            // Plays the pad-hit sound and takes one idle effect from the 10-slot pool, none if all
            // ten are busy.
            if (mSound != null) {
                mSound.padHitSound(mSoundEffect);
            }

            for (Boom2 anim : mBoom3) {
                if (!anim.getCollisionCheck()) {
                    anim.setXY(x, y);
                    anim.setCollisionCheck(true);
                    break;
                }
            }
        }

        /**
         * 폭팔 (다큰.. 메티오)
         */
        public void boom3(float x, float y) {

            // Launches every idle particle of the 100 at once, each with a random direction code
            // from 1 to 5. skillRunner waits until all of them have finished before it ends
            // Skill2.
            for (Boom1 anim : mBoom4) {
                if (!anim.getCollisionCheck()) {
                    anim.setLocationAndSpeedXY(x, y);
                    int direction = mRan.nextInt(5) + 1;
                    anim.setDirection(direction);
                    anim.setCollisionCheck(true);
                }
            }
        }


        public void setItemPercent(float x, float y){ //브릭 파괴시 아이템이 드랍되는 메소드로 각 아이템당 일정 확률로 드랍되도록 한다.
            // The roll lies in 0 to mItemPercent-1. Values 5, 10, 15, 20 and 25 drop items 4 to 8,
            // the meteor, size up, magnet, length up and arrow fire effects in checkItemCollision;
            // any other value below 100 starts a coin roll. With 70, each power-up is 1 in 70 and
            // the coin roll 65 in 70; with the meteor's 300, each is 1 in 300 and the coin roll 95
            // in 300.
            int chance = mRan.nextInt(mItemPercent);
            switch (chance){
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
                    if (chance < 100){
                        // Coin roll out of 30: 0 gives item 3 (+10 coins), 1 to 3 give item 1
                        // (+1), 4 to 9 give item 2 (+5), and 10 to 29 give nothing, so a coin
                        // drops 10 times in 30.
                        switch (mRan.nextInt(30)){ //<-- 동전
                            case 0:
                                itemLocationSet(x, y, 3);
                                break;
                            case 1 :
                            case 2 :
                            case 3 :
                                itemLocationSet(x, y, 1);
                                break;
                            case 4 : case 5 : case 6 : case 7 : case 8 : case 9 :
                                itemLocationSet(x, y, 2);
                                break;
                        }
                    }
                    break;
            }
        }

        public void itemLocationSet(float bx, float by, int n){ //랜덤 드랍이 실행 되면 파괴된 벽돌의 x,y위치에 아이템이 드랍된다.
            // Uses the first idle slot of the 50; when all 50 are falling, the drop is lost.
            for (ItemDraw itemDraw : mItemDraw) {
                if (!itemDraw.getDrawCheck()) {
                    itemDraw.setItemNumber(n);
                    itemDraw.setXY(bx, by);
                    itemDraw.setDrawCheck(true);
                    break;
                }
            }
        }

        public void checkItemCollision(){
            // The catch window mirrors checkPadCollision: an item counts if its bottom crossed the
            // pad top within tempSpeed frames of its fall, 3 while the pad moves vertically and 10
            // in length-up. Items 9 and 10 are hazards: item 9 costs 2 HP across the whole pad,
            // and item 10 costs 4 HP only within the hit-point span. Both use a one-frame window
            // and vanish on contact.
            int tempSpeed = 1;
            if (mItemState.getItemState_LengthUp()) {
                tempSpeed *= 10;
            }
            else if (mPadY_Location != 0) {
                tempSpeed *= 3;
            }

            for (ItemDraw itemDraw : mItemDraw){
                // 9번, 10번은 패드에 닿으면 HP를 깎는다.
                if (itemDraw.getItemNumber() == 9) {
                    if ( (itemDraw.getDrawCheck() && (itemDraw.getBottom() >= mPadTop) && ((itemDraw.getBottom() - (itemDraw.getSpeedY() * 1)) <= mPadTop))  &&  ((itemDraw.getRight() >= mPadLeft) && (itemDraw.getLeft() <= mPadRight)) ) {
                        mHP -= 2;
                        boom2_2(itemDraw.getX(), itemDraw.getBottom());
                        mPad.setAlphaSwitch(true);
                        mPad.setAlphaIndex123(0);
                        itemDraw.setDrawCheck(false);
                    }
                    tempSpeed = 1;
                }
                else if (itemDraw.getItemNumber() == 10){
                    if ( (itemDraw.getDrawCheck() && (itemDraw.getBottom() >= mPadTop) && ((itemDraw.getBottom() - (itemDraw.getSpeedY() * 1)) <= mPadTop))  &&  ((itemDraw.getRight() >= mPad.getLeftHitPoint()) && (itemDraw.getLeft() <= mPad.getRightHitPoint())) ) {
                        mHP -= 4;
                        boom2_2(mPad.getX(), mPad.getY());
                        mPad.setAlphaSwitch(true);
                        mPad.setAlphaIndex123(0);
                        itemDraw.setDrawCheck(false);
                    }
                    tempSpeed = 1;
                } else { //아이템이 유효거리에 있는 지 체크하고 해당 아이템의 기능을 실행 후 폐기한다.
                    // Without the magnet, items 1 to 3 add 1, 5 or 10 coins, and items 4 to 8 each
                    // add 10 seconds to one effect timer; size up also moves the ball up by 3
                    // radii. Then the counters refresh, the slot is freed, and coins play sound 1
                    // while power-ups play sound 0.
                    if (!mItemState.getItemState_Magnet()){
                        if ((!itemDraw.getDrawCheck() || !(itemDraw.getBottom() >= mPadTop) || !((itemDraw.getBottom() - (itemDraw.getSpeedY() * tempSpeed)) <= mPadTop)) || ((itemDraw.getRight() < mPadLeft) || (itemDraw.getLeft() > mPadRight))) {
                            continue;
                        }
                        switch (itemDraw.getItemNumber()) {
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
                                mBall.setY(mBall.getY() - (mBallRadius*3));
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
                        itemDraw.setDrawCheck(false);
                        if (mSound != null) {
                            if (itemDraw.getItemNumber() <= 3) {
                                mSound.itemEatSound(1, mSoundEffect);
                            }
                            else {
                                mSound.itemEatSound(0, mSoundEffect);
                            }
                        }
                    } else {
                        // With the magnet, any falling item whose centre lies within 3 radii of
                        // the pad centre on both axes is collected wherever the pad is, with the
                        // same effects as the plain catch.
                        if (itemDraw.getDrawCheck()) {
                            if (mPad.getX() <= itemDraw.getX() + (mBallRadius*3) &&
                                    mPad.getX() >= itemDraw.getX() - (mBallRadius*3) &&
                                    mPad.getY() <= itemDraw.getY() + (mBallRadius*3) &&
                                    mPad.getY() >= itemDraw.getY() - (mBallRadius*3)) {
                                switch (itemDraw.getItemNumber()) {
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

    
        //-------------------------------------------------------
        
        //texture view
        //show and apply item effects
        public void itemState_ShowAndApply(){
        
            //item 1, meteor ball
            if(mItemTimer_Meteor >= 1){
                // Each effect switches on in the frame its timer first becomes positive and off in
                // the frame it returns to 0; mItemState remembers the current side, so the changes
                // below run once per transition. The meteor raises the drop-roll bound to 300,
                // which lowers the odds, and restores the stored value when it ends.
                if(!mItemState.getItemState_Meteor()){//meteor item on
                    
                    ViewAlpha.setOnUiThread(HardStage2_4_TextureView.this, 1, mItemImage_Meteor, mItemText_Meteor);
                    
                    mItemPercent = 300;
                    
                    mBall.setItemState_Meteor(true);
    
                    mItemState.setItemState_Meteor(true);
                }
            }else if(mItemState.getItemState_Meteor()){//meteor item off
                
                ViewAlpha.setOnUiThread(HardStage2_4_TextureView.this, 0, mItemImage_Meteor, mItemText_Meteor);
                
                mItemPercent = mSP.getInt("Item Percent", 70);
                
                mBall.setItemState_Meteor(false);
    
                mItemState.setItemState_Meteor(false);
            }
            
            //item 2; size up
            if(mItemTimer_SizeUp >= 1){
                if(!mItemState.getItemState_SizeUp()){//item on
                    
                    ViewAlpha.setOnUiThread(HardStage2_4_TextureView.this, 1, mItemImage_SizeUp, mItemText_SizeUp);
    
                    // Size up triples the ball's radius; when it ends, the radius goes back to the
                    // base value.
                    mBall.setRadius(mBallRadius * 3);
    
                    mBall.setItemState_SizeUp(true);
    
                    mItemState.setItemState_SizeUp(true);
                }
            }else if(mItemState.getItemState_SizeUp()){//item off
                
                ViewAlpha.setOnUiThread(HardStage2_4_TextureView.this, 0, mItemImage_SizeUp, mItemText_SizeUp);
                
                mBall.setRadius(mBallRadius);
        
                mBall.setItemState_SizeUp(false);
        
                mItemState.setItemState_SizeUp(false);
            }//size up item <-
            
            //item 3, magnet
            if(mItemTimer_Magnet >= 1){
                // On entry every item gets speed (r, r). Then, each frame, every visible
                // non-hazard item is steered toward the pad at r per axis and snapped onto the pad
                // centre's coordinate when within 3 radii, which lets the magnet catch fire.
                // Hazards 9 and 10 keep falling at r/3, and when the magnet ends all items fall
                // straight at r/3.
                if(!mItemState.getItemState_Magnet()){//on
                    
                    //mItemDraw.length = 50
                    for(ItemDraw item: mItemDraw){//set speed of items
                        item.setSpeedXY(mBallRadius, mBallRadius);
                    }
        
                    ViewAlpha.setOnUiThread(HardStage2_4_TextureView.this, 1, mItemImage_Magnet, mItemText_Magnet);
                    
                    mItemState.setItemState_Magnet(true);
                }
    
                for(ItemDraw item: mItemDraw){//apply magnet effect to items
                    if(item.getDrawCheck()){
                        if(item.getItemNumber() != 9 && item.getItemNumber() != 10) {
                            
                            //item x location
                            if (mPad.getX() > item.getX()) {
                                item.setSpeedX(mBallRadius);
                            } else if (mPad.getX() < item.getX()) {
                                item.setSpeedX(-mBallRadius);
                            }
                            //item x collision
                            if(mPad.getX() <= item.getX() + (mBallRadius * 3) && mPad.getX() >= item.getX() - (mBallRadius * 3)){
                                item.setX(mPad.getX());
                            }
                            
                            //item y location
                            if(mPad.getY() > item.getY()){
                                item.setSpeedY(mBallRadius);
                            }else if(mPad.getY() < item.getY()){
                                item.setSpeedY(-mBallRadius);
                            }
                            //item y collision
                            if(mPad.getY() <= item.getY() + (mBallRadius * 3) && mPad.getY() >= item.getY() - (mBallRadius * 3)){
                                item.setY(mPad.getY());
                            }
                        }else{
                            item.setSpeedXY(0, mBallRadius / 3);
                        }
                    }
                }
            }else if(mItemState.getItemState_Magnet()){//off
                for(ItemDraw item: mItemDraw){//set back item speed
                    item.setSpeedXY(0, mBallRadius / 3);
                }
    
                ViewAlpha.setOnUiThread(HardStage2_4_TextureView.this, 0, mItemImage_Magnet, mItemText_Magnet);
                
                mItemState.setItemState_Magnet(false);
            }//magnet item <-
            
            //item 4, length up
            if(mItemTimer_LengthUp >= 1){
                if(!mItemState.getItemState_LengthUp()){//on
                    
                    // Length up triples the pad around its centre (half width times 3, third
                    // argument 12 instead of 4) and puts it back on the resting rows. While it
                    // lasts, onTouch moves the pad freely in both axes and the up and down buttons
                    // do nothing. When it ends, the original width and the resting rows saved in
                    // readyObject return, discarding any button movement.
                    mPad.setLeftRight(mPad.getX() - (mPadHalfWidth * 3), mPad.getX() + (mPadHalfWidth * 3), 12);
                    
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                    
                    ViewAlpha.setOnUiThread(HardStage2_4_TextureView.this, 1, mItemImage_LengthUp, mItemText_LengthUp);
    
                    mItemState.setItemState_LengthUp(true);
                }
            }else if(mItemState.getItemState_LengthUp()){//off
                
                mPad.setLeftRight(mPad.getX() - mPadHalfWidth, mPad.getX() + mPadHalfWidth, 4);
    
                mPadBasicTop = mPadBasicTopBackup;
                mPadBasicBottom = mPadBasicBottomBackup;
    
                ViewAlpha.setOnUiThread(HardStage2_4_TextureView.this, 0, mItemImage_LengthUp, mItemText_LengthUp);
                
                mItemState.setItemState_LengthUp(false);
            }//length up item <-
            
            //item 5, arrow fire
            if(mItemTimer_ArrowFire >= 1){//on
                // Arrow fire only sets the flag here; the arrow timer does the shooting while the
                // flag is on.
                if(!mItemState.getItemState_ArrowFire()){
    
                    ViewAlpha.setOnUiThread(HardStage2_4_TextureView.this, 1, mItemImage_ArrowFire, mItemText_ArrowFire);//alpha from 0 to 1
                    
                    mItemState.setItemState_ArrowFire(true);
                }
            }else if(mItemState.getItemState_ArrowFire()){//off
    
                ViewAlpha.setOnUiThread(HardStage2_4_TextureView.this, 0, mItemImage_ArrowFire, mItemText_ArrowFire);
    
    
                mItemState.setItemState_ArrowFire(false);
            }//arrow fire item <-
        }
        
        //skill runner
        public void skillRunner(){
            // Skill1 tests its projectiles every frame. For Skill2 the pad rises with a speed that
            // grows by 1 px each frame, covering n(n-1)/2 px in n frames, about 61 frames for 1800
            // px, and hits blocks on the way. Once its top goes below -1 it plays the impact,
            // fires the whole boom3 burst at the top edge and is pinned at y 0; later frames keep
            // it there until every boom3 particle has finished, then restore the saved pad rows
            // and end Skill2.
            if(mSkill1_Equip){
            
                checkBlockCollision_Skill1();
                
            }else if(mSkill2_Equip && mSkill2_Switch){//screen down
    
                if(mPadTop > -1 && mPadTop != 0){//move down
                    mPad.setTopBottom(mPadTop - mSkill2_Speed, mPadBottom - mSkill2_Speed);
    
                    checkBlockCollision_Skill2();
                    
                    mSkill2_Speed++;
                }else{
                    if(mPadTop < -1 && mPadTop != 0){//pad bounds the ceil; make boom and back to game
    
                        if(mSound != null) {
                            mSound.skill2_CollisionSound(mSoundEffect);
                        }
    
                        boom3(mPad.getX(), 0);
    
                        mSkill2_Speed = 0;
                        
                        mPad.setTop(0);
                        mPad.setBottom(0 + mPadHalfHeight * 2);
                    }
                    
                    mPad.setTop(0);
                    mPad.setBottom(0 + mPadHalfHeight * 2);
    
                    int zero = 0;
                    for(Boom1 anim: mBoom4){
                        if(anim.getCollisionCheck()){
                            zero++;
                        }
                    }
                    
                    if(zero == 0) {//if booms end, back to game and skill 2 over
    
                        mSkill2_Switch = false;
                        
                        mPad.setTopBottom(mPad.getTopBackup(), mPad.getBottomBackup());
                        
                        HardStage2_4_TextureView.this.skill2_End();//skill2 end
                    }
                }
            }else if(mSkill3_Equip && mSkill3_Switch){
                
                //skill 3 collision -->
                checkWallCollision_Skill3();
                checkPadCollision_Skill3();
                checkBlockCollision_Skill3();
            }
        }
    
        /**
         * Skill3 balls bounce off all four edges, the bottom included, so unlike the main ball
         * they are never lost.
         */
        public void checkWallCollision_Skill3(){//when ball bounds wall
            for(Skill3 sk: mSkill3){
                if((sk.getLeft() <= 0 && sk.getSpeedX() <= 0) || (sk.getRight() >= mScreenWidth	&& sk.getSpeedX() >= 0)){
                    sk.setSpeedX(-sk.getSpeedX());
                }
                
                if((sk.getTop() <= 0 && sk.getSpeedY() < 0) || (sk.getBottom() >= mScreenHeight && sk.getSpeedY() > 0)){
                    sk.setSpeedY(-sk.getSpeedY());
                }
            }
        }
    
        /**
         * Catches Skill3 balls with the same crossing window and side steering as the main ball,
         * but without the vertical speed-up.
         */
        public void checkPadCollision_Skill3(){//skill3 -> when pad bounds the ball
    
            for(Skill3 sk: mSkill3){
    
                int accuracy;
                if(mItemState.getItemState_LengthUp()){
                    accuracy = 10;
                }else{
                    if(mPadY_Location != 0){
                        accuracy = 3;
                    }else{
                        accuracy = 1;
                    }
                }
                
                if(sk.getBottom() >= mPadTop && sk.getBottom() - (sk.getSpeedY() * accuracy) <= mPadTop
                        && mPadLeft <= sk.getRight() && mPadRight >= sk.getLeft()){
                    sk.setSpeedY(-sk.getSpeedY());
                    
                    if(mPadLeft <= sk.getRight() && mPad.getLeftSpeedSet() >= sk.getX()){
                        if(sk.getSpeedX() > -mBallRadius * 1.5f){
                            sk.setSpeedX(sk.getSpeedX() - mBallRadius /3);
                        }else if(sk.getSpeedX() < -mBallRadius * 1.5f){
                            sk.setSpeedX(-mBallRadius * 1.5f);
                        }
                    }
    
                    if(mPadRight >= sk.getLeft() && mPad.getRightSpeedSet() <= sk.getX()){
                        if(sk.getSpeedX() < mBallRadius * 1.5f){
                            sk.setSpeedX(sk.getSpeedX() + mBallRadius /3);
                        }else if(sk.getSpeedX() > mBallRadius * 1.5f){
                            sk.setSpeedX(mBallRadius * 1.5f);
                        }
                    }
                }
            }
        }
    
        /**
         * Only balls that are switched on and not in their alpha state hit blocks; the edge tests
         * use the main ball's three-frame look-back, without effects or sounds.
         */
        public void checkBlockCollision_Skill3(){
            for(Skill3 sk: mSkill3){
                if(sk.getSwitch() && !sk.getAlpha()){
                    for(ThornMovingBlock3 block: mBlocks){
                        if(block.getIsExist()) {
                            //ball collision with block's bottom
                            if (sk.getTop() - (sk.getSpeedY() * 3) > block.getBottom() &&
                                    sk.getRight() > block.getLeft() && sk.getLeft() < block.getRight() &&
                                    sk.getTop() < block.getBottom() && sk.getBottom() > block.getBottom()) {
                                sk.setSpeedY(-sk.getSpeedY());
                                block.setCollision();
                            }
                            
                            //ball collision with block's top
                            if (sk.getBottom() - (sk.getSpeedY() * 3) < block.getTop() &&
                                    sk.getRight() > block.getLeft() && sk.getLeft() < block.getRight() &&
                                    sk.getTop() < block.getTop() && sk.getBottom() > block.getTop()) {
                                sk.setSpeedY(-sk.getSpeedY());
                                block.setCollision();
                            }
                            
                            //ball collision with block's left
                            if (sk.getRight() - (sk.getSpeedX() * 3) < block.getLeft() &&
                                    sk.getRight() > block.getLeft() && sk.getLeft() < block.getLeft() &&
                                    sk.getTop() < block.getBottom() && sk.getBottom() > block.getTop()) {
                                sk.setSpeedX(-sk.getSpeedX());
                                block.setCollision();
                            }
                            
                            //ball collision with block's right
                            if (sk.getLeft() - (sk.getSpeedX() * 3) > block.getRight() &&
                                    sk.getRight() > block.getRight() && sk.getLeft() < block.getRight() &&
                                    sk.getTop() < block.getBottom() && sk.getBottom() > block.getTop()) {
                                sk.setSpeedX(-sk.getSpeedX());
                                block.setCollision();
                            }
                        }
                    }
                }
            }
        }


        /**
         * Builds every game object for one surface size into a fresh mObjectList, sizes and places
         * the HUD, and sets mReadyObjectCheck. Everything scales from the ball radius, a fortieth
         * of the shorter side in integer division: 1080 x 2220 gives 27. Calling it again
         * recreates all blocks, the ball and the pad from scratch.
         */
        public void readyObject(int width, int height) {
            mObjectList = new ArrayList<DrawObject>();

            mBallRadius = width < height ? width / 40 : height / 40;

            ImageSetting imageSetting = new ImageSetting(getResources(), mBallRadius,100,100,100,100,"");

            mPaint = new Paint();
            mPaint.setAntiAlias(true);
            mPaint.setColor(Color.WHITE);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setTextSize(mBallRadius*2);
            mPaint.setTextAlign(Paint.Align.CENTER);


            mBall = new Ball(imageSetting,mBallRadius,mSP.getInt("Ball Color",-1),width/2,height/1.5f);

            // The half width is a fifth of the screen width (216 px at 1080), so the normal pad
            // spans 40% of the screen; each half height is 1.5% of the height.
            mPadHalfWidth = width/5;
            mPadHalfHeight = height*0.015f;

            // The resting row sits 6 ball radii above the top of the life label. The up limit lies
            // another 6 radii higher, and the down limit is the screen height.
            mPadBasicTop = mLifeShowText.getTop() - (mBallRadius*6) - mPadHalfHeight;
            mPadBasicBottom = mLifeShowText.getTop() - (mBallRadius*6) + mPadHalfHeight;

            mPadBasicTopBackup = mPadBasicTop;
            mPadBasicBottomBackup = mPadBasicBottom;

            mPadBasicTopLimit = mPadBasicTop - (mBallRadius*6);
            mPadBasicBottomLimit = height;


            mPad = new Pad(imageSetting,width/2 - mPadHalfWidth,mPadBasicTop,width/2+mPadHalfWidth,mPadBasicBottom,mBallRadius,
                    mSP.getInt("Pad Color",-1),mSP.getInt("Pad Hit Point Color",Color.BLUE),
                    mSP.getInt("Pad Side Color",Color.RED));

            // The block size is a tenth of the width, rounded down, times two: 1080 gives 216.
            // Blocks 0 to 3 start at the centre, 0 and 1 moving on x and 2 and 3 on y with
            // opposite direction flags; 4 to 11 start at the four corners in pairs, one of each
            // pair on x and one on y. Steps are width/200 or height/200 in whole pixels, 5 at
            // 1080.
            float blockSize = ((width/10)*2);

            mBlocks[0] = new ThornMovingBlock3(imageSetting,width/2,height/2,blockSize,200,mBallRadius,width,height);
            mBlocks[0].setSpeedX(width/200);
            mBlocks[0].setDirectionX(true);

            mBlocks[1] = new ThornMovingBlock3(imageSetting,width/2,height/2,blockSize,200,mBallRadius,width,height);
            mBlocks[1].setSpeedX(width/200);
            mBlocks[1].setDirectionX(false);

            mBlocks[2] = new ThornMovingBlock3(imageSetting,width/2,height/2,blockSize,200,mBallRadius,width,height);
            mBlocks[2].setSpeedY(height/200);
            mBlocks[2].setDirectionY(true);

            mBlocks[3] = new ThornMovingBlock3(imageSetting,width/2,height/2,blockSize,200,mBallRadius,width,height);
            mBlocks[3].setSpeedY(height/200);
            mBlocks[3].setDirectionY(false);

            mBlocks[4] = new ThornMovingBlock3(imageSetting, blockSize/2 + 0f,blockSize/2 + 0f,blockSize,50,mBallRadius,width,height);
            mBlocks[4].setSpeedX(width/200);
            mBlocks[4].setDirectionX(true);

            mBlocks[5] = new ThornMovingBlock3(imageSetting, blockSize/2 + 0f,blockSize/2 + 0f,blockSize,50,mBallRadius,width,height);
            mBlocks[5].setSpeedY(height/200);
            mBlocks[5].setDirectionY(true);

            mBlocks[6] = new ThornMovingBlock3(imageSetting, width - (blockSize/2),blockSize/2 + 0f,blockSize,50,mBallRadius,width,height);
            mBlocks[6].setSpeedX(width/200);
            mBlocks[6].setDirectionX(false);

            mBlocks[7] = new ThornMovingBlock3(imageSetting, width - (blockSize/2),blockSize/2 + 0f,blockSize,50,mBallRadius,width,height);
            mBlocks[7].setSpeedY(height/200);
            mBlocks[7].setDirectionY(true);

            mBlocks[8] = new ThornMovingBlock3(imageSetting, blockSize/2 + 0f,height - (blockSize/2),blockSize,50,mBallRadius,width,height);
            mBlocks[8].setSpeedX(width/200);
            mBlocks[8].setDirectionX(true);

            mBlocks[9] = new ThornMovingBlock3(imageSetting, blockSize/2 + 0f,height - (blockSize/2),blockSize,50,mBallRadius,width,height);
            mBlocks[9].setSpeedY(height/200);
            mBlocks[9].setDirectionY(false);

            mBlocks[10] = new ThornMovingBlock3(imageSetting, width - (blockSize/2),height - (blockSize/2),blockSize,50,mBallRadius,width,height);
            mBlocks[10].setSpeedX(width/200);
            mBlocks[10].setDirectionX(false);

            mBlocks[11] = new ThornMovingBlock3(imageSetting, width - (blockSize/2),height - (blockSize/2),blockSize,50,mBallRadius,width,height);
            mBlocks[11].setSpeedY(height/200);
            mBlocks[11].setDirectionY(false);

            // Every block starts out existing; blocks are added first, so everything else is drawn
            // over them.
            for(int i=0;i<mBlocks.length;i++){
                mBlocks[i].setIsExist(true);
                mObjectList.add(mBlocks[i]);
            }

            mObjectList.add(mPad);
            mObjectList.add(mBall);

            for(int i=0;i<mBoom1.length;i++){
                mBoom1[i] = new Boom1(mBallRadius, mSP.getInt("Ball Color",-1));
                mObjectList.add(mBoom1[i]);
            }

            for(int i=0;i<mBoom2.length;i++){
                mBoom2[i] = new Boom2(mBallRadius,Color.RED,Color.YELLOW);
                mObjectList.add(mBoom2[i]);
            }

            for(int i=0;i<mBoom3.length;i++){
                mBoom3[i] = new Boom2(mBallRadius,Color.BLACK,Color.WHITE);
                mObjectList.add(mBoom3[i]);
            }

            // Skill2's 100 burst particles are twice the ball's size, split into 33 white (0 to
            // 32), 34 gray (33 to 66) and 33 black (67 to 99), each with its speedMinus halved.
            for(int i=0;i<mBoom4.length;i++){

                if(i <= 32){
                    mBoom4[i] = new Boom1(mBallRadius*2,Color.WHITE);
                }else if(i >= 33 && i <= 66){
                    mBoom4[i] = new Boom1(mBallRadius*2,Color.GRAY);
                }else if(i >= 67 && i <= 99){
                    mBoom4[i] = new Boom1(mBallRadius*2,Color.BLACK);
                }

                mBoom4[i].setSpeedMinus(mBoom4[i].getSpeedMinus()/2);

                mObjectList.add(mBoom4[i]);
            }


            for(int i=0;i<mItemDraw.length;i++){
                mItemDraw[i] = new ItemDraw(imageSetting,mBallRadius,height);
                mObjectList.add(mItemDraw[i]);
            }

            for(int i=0;i<mArrow.length;i++){
                mArrow[i] = new Arrow(imageSetting,mBallRadius);
                mObjectList.add(mArrow[i]);
            }

            // Index 0 sits at the centre; odd indices step left and even ones right, width/15 at a
            // time. At 1080 wide (step 72), the 15 projectiles span 36 to 1044 px, seven on each
            // side, all created with y equal to the screen height.
            float skill1CenterX = 0, skill1RightX= 0;

            if(mSkillState){

                if(mSkill1_Equip){
                    skill1CenterX =  width/2;
                    skill1RightX = width/2;
                    float addWidth = width/15;

                    // Skill1 objects fan out alternately to the right and left of the centre
                    for(int i=0;i<mSkill1.length;i++){

                        if(i == 0){
                            mSkill1[i] = new Skill1(imageSetting.getSkill1_Image(),width/2,height,mBallRadius);
                            mObjectList.add(mSkill1[i]);
                        }else{
                            if(i%2==0){
                                skill1RightX+=addWidth;
                                mSkill1[i] = new Skill1(imageSetting.getSkill1_Image(),skill1RightX,height,mBallRadius);
                            }else{
                                skill1CenterX-=addWidth;
                                mSkill1[i] = new Skill1(imageSetting.getSkill1_Image(),skill1CenterX,height,mBallRadius);
                            }
                            mObjectList.add(mSkill1[i]);
                        }
                    }

                }else if(mSkill3_Equip){
                    // The four Skill3 balls start on a square 3 radii to either side of the ball's
                    // start point, and each gets its index 1 to 4.
                    mSkill3[0] = new Skill3(imageSetting.getSkill3_Image(),width/2 - (mBallRadius*3),height/1.5f - (mBallRadius*3),mBallRadius,1);
                    mSkill3[1] = new Skill3(imageSetting.getSkill3_Image(),width/2 - (mBallRadius*3),height/1.5f + (mBallRadius*3),mBallRadius,2);
                    mSkill3[2] = new Skill3(imageSetting.getSkill3_Image(),width/2 + (mBallRadius*3),height/1.5f - (mBallRadius*3),mBallRadius,3);
                    mSkill3[3] = new Skill3(imageSetting.getSkill3_Image(),width/2 + (mBallRadius*3),height/1.5f + (mBallRadius*3),mBallRadius,4);
                    for(int i=0;i<mSkill3.length;i++) mObjectList.add(mSkill3[i]);
                }

            }

            mHP_Bar.setAlpha(1.0f);
            // The HP bar's max is the HP at build time, so it shows the fraction left of the
            // starting HP; both bars are 15 radii wide and 2 radii tall.
            mHP_Bar.setMax(mHP);
            mHP_Bar.setProgress(mHP);
            mHP_Bar.getLayoutParams().width = (int) (mBallRadius*15);
            mHP_Bar.getLayoutParams().height = (int) (mBallRadius*2);
            mHP_Bar.requestLayout();

            if(mSkillState){
                mMP_Bar.setAlpha(1.0f);
                mMP_Bar.setProgress(mMP);
                mMP_Bar.getLayoutParams().width = (int) (mBallRadius*15);
                mMP_Bar.getLayoutParams().height = (int) (mBallRadius*2);
                mMP_Bar.requestLayout();

                // The max sets the activation cost in skillUse and the point where the timer stops
                // adding MP: Skill1 30 (20 upgraded), Skill2 50 (40 upgraded), Skill3 60.
                if(mSkill1_Equip ){
                    if(mSP.getBoolean("Skill 1 Upgrade",false)){
                        mMP_Bar.setMax(20);
                    }else{
                        mMP_Bar.setMax(30);
                    }
                }else if(mSkill2_Equip){
                    if(mSP.getBoolean("Skill 2 Upgrade",false)){
                        mMP_Bar.setMax(40);
                    }else{
                        mMP_Bar.setMax(50);
                    }

                }else if(mSkill3_Equip){
                    mMP_Bar.setMax(60);
                }

            }


            // Item icons and counters sit in five rows from 50% to 70% of the height, icons 3
            // radii left of centre and counters 3 radii right of it.
            mItemImage_Meteor.setY(height*0.5f);
            mItemImage_Meteor.setX(width/2 - (mBallRadius*3));

            mItemImage_SizeUp.setY(height*0.55f);
            mItemImage_SizeUp.setX(width/2 - (mBallRadius*3));

            mItemImage_Magnet.setY(height*0.6f);
            mItemImage_Magnet.setX(width/2 - (mBallRadius*3));

            mItemImage_LengthUp.setY(height*0.65f);
            mItemImage_LengthUp.setX(width/2 - (mBallRadius*3));

            mItemImage_ArrowFire.setY(height*0.7f);
            mItemImage_ArrowFire.setX(width/2 - (mBallRadius*3));


            mItemText_Meteor.setY(height*0.5f);
            mItemText_Meteor.setX(width/2 + (mBallRadius*3));

            mItemText_SizeUp.setY(height*0.55f);
            mItemText_SizeUp.setX(width/2 + (mBallRadius*3));

            mItemText_Magnet.setY(height*0.6f);
            mItemText_Magnet.setX(width/2 + (mBallRadius*3));

            mItemText_LengthUp.setY(height*0.65f);
            mItemText_LengthUp.setX(width/2 + (mBallRadius*3));

            mItemText_ArrowFire.setY(height*0.7f);
            mItemText_ArrowFire.setX(width/2 + (mBallRadius*3));

            mReadyObjectCheck = true;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Touch is ignored during Skill2. In length-up the pad centre just follows the first
            // pointer on both axes. Otherwise the up and down buttons are hit-tested against their
            // layout bounds, and any other touch moves the pad horizontally to the finger on the
            // resting row.
            if(mSkill2_Switch == false) {
                if (mItemState.getItemState_LengthUp()) {
                    mPad.setLeftRight(event.getX() - (mPadHalfWidth * 3f), event.getX() + (mPadHalfWidth * 3f), 12.0F);
                    mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                    return true;
                }

                int size = event.getPointerCount();

                // At most two pointers are examined; any further pointers are ignored.
                if (size > 2) size = 2;

                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        if (event.getX() >= mMoveUpButton.getLeft() && event.getX() <= mMoveUpButton.getRight()
                                && event.getY() >= mMoveUpButton.getTop() && event.getY() <= mMoveUpButton.getBottom())
                        {
                            mPadY_Location = 1;
                        }
                        else if (event.getX() >= mMoveDownButton.getLeft() && event.getX() <= mMoveDownButton.getRight()
                                && event.getY() >= mMoveDownButton.getTop() && event.getY() <= mMoveDownButton.getBottom())
                        {
                            mPadY_Location = 2;
                        }
                        else if (mItemState.getItemState_LengthUp()== false)
                        {
                            mPad.setLeftRight(event.getX() - mPadHalfWidth, event.getX() + mPadHalfWidth, 4.0F);
                            mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                            mPadY_Location = 0;
                        }
                        else
                        {
                            mPad.setLeftRight(event.getX() - (mPadHalfWidth * 3f), event.getX() + (mPadHalfWidth * 3f), 12.0F);
                            mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                            mPadY_Location = 0;
                        }
                        break;

                    // Lifting the last finger always stops vertical movement.
                    case MotionEvent.ACTION_UP:
                        mPadY_Location = 0;
                        break;

                    case MotionEvent.ACTION_POINTER_DOWN:
                        // A pointer on a button records its id, so only lifting that pointer stops
                        // the movement. A single pointer elsewhere drags the pad and cancels
                        // vertical movement, while with two pointers, one on a button and one
                        // elsewhere, the pad can be dragged and moved vertically at once.
                        for (int i = 0; i < size; i++) {
                            if (event.getX(i) >= mMoveUpButton.getLeft() && event.getX(i) <= mMoveUpButton.getRight()
                                    && event.getY(i) >= mMoveUpButton.getTop() && event.getY(i) <= mMoveUpButton.getBottom())
                            {
                                mPadY_Location = 1;
                                mPointerId = event.getPointerId(i);
                            }
                            else if (event.getX(i) >= mMoveDownButton.getLeft() && event.getX(i) <= mMoveDownButton.getRight()
                                    && event.getY(i) >= mMoveDownButton.getTop() && event.getY(i) <= mMoveDownButton.getBottom())
                            {
                                mPadY_Location = 2;
                                mPointerId = event.getPointerId(i);
                            }
                            else
                            {
                                if (mItemState.getItemState_LengthUp()== false)
                                {
                                    mPad.setLeftRight(event.getX(i) - mPadHalfWidth, event.getX(i) + mPadHalfWidth, 4.0F);
                                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                }
                                else
                                {
                                    mPad.setLeftRight(event.getX(i) - (mPadHalfWidth * 3f), event.getX(i) + (mPadHalfWidth * 3f), 12.0F);
                                    mPad.setTopBottom(event.getY(i) - mPadHalfHeight, event.getY(i) + mPadHalfHeight);
                                }

                                if (size == 1) mPadY_Location = 0;
                            }
                        }
                        break;
                    case MotionEvent.ACTION_POINTER_UP:
                        // Takes the index of the pointer that went up from the action bits; if
                        // that pointer is the one recorded on a button, vertical movement stops.
                        int index = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;

                        if (mPointerId == event.getPointerId(index))
                            mPadY_Location = 0;

                        break;

                    case MotionEvent.ACTION_MOVE:
                        for (int i = 0; i < size; i++) {
                            if (event.getX(i) >= mMoveUpButton.getLeft() && event.getX(i) <= mMoveUpButton.getRight()
                                    && event.getY(i) >= mMoveUpButton.getTop() && event.getY(i) <= mMoveUpButton.getBottom())
                            {
                                mPadY_Location = 1;
                                mPointerId = event.getPointerId(i);
                            }
                            else if (event.getX(i) >= mMoveDownButton.getLeft() && event.getX(i) <= mMoveDownButton.getRight()
                                    && event.getY(i) >= mMoveDownButton.getTop() && event.getY(i) <= mMoveDownButton.getBottom())
                            {
                                mPadY_Location = 2;
                                mPointerId = event.getPointerId(i);
                            }
                            else
                            {
                                if (mItemState.getItemState_LengthUp()== false)
                                {
                                    mPad.setLeftRight(event.getX(i) - mPadHalfWidth, event.getX(i) + mPadHalfWidth, 4.0F);
                                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                }
                                else
                                {
                                    mPad.setLeftRight(event.getX(i) - (mPadHalfWidth * 3f), event.getX(i) + (mPadHalfWidth * 3f), 12.0F);
                                    mPad.setTopBottom(event.getY(i) - mPadHalfHeight, event.getY(i) + mPadHalfHeight);
                                }

                                if (size == 1) mPadY_Location = 0;
                            }
                        }
                        break;
                }
            }

            return true;
        }

        @Override public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            // The comparison is with the stored screen values, so a surface matching them still
            // gets built once through the mReadyObjectCheck test.
            boolean sizeChanged = width != mScreenWidth || height != mScreenHeight;
            mScreenWidth = width;
            mScreenHeight = height;
            // Objects are built when the surface first appears and rebuilt only for a new size.
            synchronized (HardStage2_4_TextureView.this) {
                if (!mReadyObjectCheck || sizeChanged) readyObject(width, height);
            }
        }

        @Override public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            mScreenWidth = width;
            mScreenHeight = height;
            synchronized (HardStage2_4_TextureView.this) {
                // Any size change rebuilds all objects under the loop lock, so blocks, ball and
                // pad return to their starting state.
                readyObject(width, height);
            }
        }
        /**
         * Returning true tells TextureView to release the SurfaceTexture itself once this returns.
         */
        @Override public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            // Taking the activity's lock waits until the frame in progress lets it go, before the
            // surface is released.
            synchronized (HardStage2_4_TextureView.this) {
            }
            return true;
        }
        @Override public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        }

    } // GameView class E
}
