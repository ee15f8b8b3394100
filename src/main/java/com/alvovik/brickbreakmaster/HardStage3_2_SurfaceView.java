/*
 * Runs one brick-breaker stage as an activity. A SurfaceView subclass draws the game on its own
 * loop thread, while three java.util.Timer tasks refill MP, count item timers down and reset
 * meteors, rebuild the sound pool, and fire arrows. onCreate reads saved settings and purchases
 * from the "Data" preferences, builds the views, ads and GameView, and starts the loop. Lifecycle
 * callbacks, the pause dialog and the game-over dialog stop and restart that loop through gameStop
 * and gameStart. Each frame holds the activity's monitor while it tests collisions among ball,
 * pad, blocks, meteors, items, arrows and skill objects, applies item effects, draws the shared
 * object list and checks for clear or game over. Nearly all state lives in activity fields shared
 * by the UI thread, the loop thread and the timer threads.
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
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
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
 * Implements RewardedVideoAdListener so the rewarded-video callbacks below reach this activity.
 * Only the close callback (which reloads) and the reward callback (which revives) do any work.
 */
public class HardStage3_2_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    /**
     * Created in onCreate and set as the content view. The lifecycle callbacks test it for null
     * before they start or stop the loop.
     */
    private GameView mGameView;

    private Context mContext;
    private SurfaceHolder mSurfaceHolder;
    /**
     * Canvas locked for the current frame. It is shared between the loop and stageNumberShow,
     * which posts it itself and may lock a fresh one for the loop to continue with.
     */
    private Canvas mCanvas;
    private Paint mPaint;

    /**
     * A new set is made on every gameStart, and gameStop cancels it, because a cancelled Timer or
     * TimerTask cannot be scheduled again.
     */
    private TimerTask mTask, mSoundResetTask, mArrowFireTask;
    private Timer mTimer, mSoundResetTimer, mArrowFireTimer;
    /**
     * Period in ms of the arrow timer, read from "Arrow Fire Speed" with a default of 1500. It is
     * only read when the timer is scheduled.
     */
    private int mArrowFireSpeed;


    private SharedPreferences mSP;
    private SharedPreferences.Editor mEditor;

    /**
     * The loop reads this on every frame and returns once it is false. It is volatile so that
     * writes from the UI thread and the timer threads are seen without taking the lock.
     */
    private volatile boolean mIsRunnable;
    /**
     * Each gameStart increments this. A loop thread compares it with the value it captured at
     * start and quits when the two differ, so at most one loop keeps drawing.
     */
    private volatile int mLoopGeneration;

    /**
     * mStartBGM plays once during the stage title, and mBGM loops during play. The GameView
     * constructor creates both, and musicStop releases both.
     */
    private MediaPlayer mStartBGM, mBGM;


    private boolean mMusic, mSoundEffect;
    /**
     * Set by onPause. A stopped loop that sees it returns, and the first frame of a running loop
     * clears it.
     */
    private boolean mHomeSwitch;
    /**
     * True while the pause, game-over or ad-revive dialog is up. It keeps onResume from restarting
     * the loop and keeps a ball death from resuming play.
     */
    private boolean mDialogState;
    /**
     * True during the one-second pause after a ball death and after game over. The resume paths
     * restart only while it is false, unless gameStop or the back button ended the loop.
     */
    private boolean mDeathOrGameOverSwitch;

    // 전면광고
    private InterstitialAd mInterstitialAd;
    private AlertDialog mAlertDialog;
    private AlertDialog.Builder mAlertDialogBuilder;

    private RewardedVideoAd mRewardedVideoAd;
    private Button mPreviousStageButton, mHomeButton, mNextStageButton;

    private ImageView mLifeImage, mMoveUpButton, mMoveDownButton;

    /**
     * Frame budget in ms. The loop sleeps whatever part of it the frame did not use, which gives
     * about 60 frames per second.
     */
    private int mSleepTime = 16;
    private RelativeLayout mScreen;

    private ProgressBar mHP_Bar, mMP_Bar;

    private Ball mBall;
    private Pad mPad;
    /**
     * The screen size comes from preferences, not from the surface. mPadY_Location is 0 when idle,
     * 1 while the up button is held and 2 while the down button is held.
     */
    private int mScreenWidth, mScreenHeight, mPadY_Location;
    /**
     * Id of the pointer that last pressed a move button. Lifting that finger, and only that one,
     * stops vertical movement in ACTION_POINTER_UP.
     */
    private int mPointerId;
    private int mCoin;
    /**
     * setBallLTRB and setPadLTRB copy the ball and pad bounds once per frame, so every collision
     * test in a frame sees the same positions. The arrow timer also reads the pad values.
     */
    private float mBallLeft, mBallTop, mBallRight, mBallBottom;
    private float mPadLeft, mPadTop, mPadRight, mPadBottom;

    /**
     * Resting top and bottom of the pad. The up and down buttons shift them by a third of a ball
     * radius per frame, and touch placement puts the pad there.
     */
    private float mPadBasicTop, mPadBasicBottom;
    private float mPadBasicTopBackup, mPadBasicBottomBackup; // 길이 증가 아이템 종료시 원래 위치로 복원하기 위한 백업
    /**
     * The top limit is six ball radii above the starting row, and the bottom limit is the screen
     * height.
     */
    private float mPadBasicTopLimit, mPadBasicBottomLimit;

    /**
     * Base unit for nearly every size and speed here. readyObject sets it to one fortieth of the
     * shorter screen side.
     */
    private float mBallRadius, mPadHalfWidth, mPadHalfHeight;
    /**
     * Alpha of the clear-screen buttons. After a clear it rises by 0.01 per frame until it reaches
     * 1.
     */
    private float mButtonAlphaSet;

    /**
     * Lets surfaceCreated build the objects only the first time the surface appears, so a
     * recreated surface keeps the running stage.
     */
    private boolean mFirstRunSwitch = true;

    // 몇개 세로로 나눌거냐
    private static final int BLOCK_COUNT = 2;
    /**
     * mBlockList holds only the blocks. The same blocks also sit at the head of mObjectList, where
     * getBlock finds them by index.
     */
    private ArrayList<Block> mBlockList;
    private float mBlockWidth, mBlockHeight;
    /**
     * Counts the blocks revealed so far in the opening build-up, one per frame, until it equals
     * BLOCK_COUNT. MP refill and musicStart both wait for that.
     */
    private int mBlockCount;

    /**
     * Every drawable object, in draw order, so later entries paint over earlier ones.
     */
    private ArrayList<DrawObject> mObjectList;

    private TextView mLifeShowText;
    private int mLife;


    /**
     * Elements are created only when skill 3 is equipped; otherwise they stay null.
     */
    private Skill3 mSkill3[] = new Skill3[4]; // 스킬3 공 갯수


    private TextView mItemImage_Meteor, mItemImage_SizeUp, mItemImage_Magnet, mItemImage_LengthUp, mItemImage_ArrowFire;
    private TextView mItemText_Meteor, mItemText_SizeUp, mItemText_Magnet, mItemText_LengthUp, mItemText_ArrowFire;

    /**
     * Records which item effects are currently applied. itemState_ShowAndApply compares it with
     * the timers, so each effect is switched on or off once rather than on every frame.
     */
    private ItemState mItemState = new ItemState();
    /**
     * mSkillState controls the skill button, the MP bar, MP refill and the creation of skill
     * objects.
     */
    private boolean mSkillState, mSkill1_Equip, mSkill2_Equip, mSkill3_Equip;

    private Sound mSound;
    /**
     * Pixels the pad rises this frame during skill 2. It grows by one each frame and goes back to
     * 0 when the pad hits the top.
     */
    private int mSkill2_Speed;
    /**
     * While mSkill2_Switch is set, the ball and items stay frozen, their collision checks are
     * skipped and the item timers stop. mSkill3_Switch marks the skill-3 balls as active while MP
     * drains.
     */
    private boolean mSkill2_Switch, mSkill3_Switch;
    /**
     * Cycles from 0 to 9, so the meteor hit sound plays on every tenth meteor-mode block hit.
     */
    private int mMeteorBoomCount;
    private boolean mFreeRevivalSwitch;
    /**
     * Free revives left in this run: 2 when the "free_revive" flag is saved, else 0.
     */
    private int mFreeRevivalCount;
    /**
     * Coin cost of a coin revive. The game-over dialog shows it next to the current total.
     */
    private final int mCoinRevivalPrice = 500;
    /**
     * Gives the clear screen only one attempt at the interstitial.
     */
    private boolean mInterstitialAdSwitch = true;

    /**
     * Seconds left for each item effect. Each pickup adds 10, and the one-second task subtracts
     * one per tick unless skill 2 is running.
     */
    private int mItemTimer_Meteor, mItemTimer_SizeUp, mItemTimer_Magnet, mItemTimer_LengthUp, mItemTimer_ArrowFire;

    /**
     * Upper bound for the item roll in setItemPercent: 70 unless another value is saved, and 300
     * during meteor mode. It must stay above 0, since Random.nextInt throws for a bound of 0 or
     * less.
     */
    private int mItemPercent;
    /**
     * Fixed pools of burst particles. A slot is reused once its getCollisionCheck is false, and
     * when no slot is free the burst is skipped.
     */
    private Boom1[] mBoom1 = new Boom1[150];
    private Boom2[] mBoom2 = new Boom2[50];
    private Boom2[] mBoom3 = new Boom2[10];
    private Boom1[] mBoom4 = new Boom1[100];
    /**
     * Pool of falling items. itemLocationSet takes the first idle slot, so when all 50 are in use
     * a drop is lost.
     */
    private ItemDraw[] mItemDraw = new ItemDraw[50];

    /**
     * Arrow pool for the arrow item. The arrow timer arms one idle arrow per tick.
     */
    private Arrow[] mArrow = new Arrow[15];

    /**
     * Skill-1 projectiles, all released together when the skill fires. They are created only when
     * skill 1 is equipped.
     */
    private Skill1[] mSkill1 = new Skill1[15];

    private Random mRan = new Random();

    /**
     * Set at the end of readyObject. Until then the loop builds the objects itself.
     */
    private boolean mReadyObjectCheck = false;

    /**
     * Full-screen params used to lay the XML layout over the surface in onCreate.
     */
    private RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
    /**
     * readyObject builds one pool with true and the other with false. Each second the timer calls
     * setXY on at most one idle meteor from each pool.
     */
    private HardStageMeteor mMeteorWidth[] = new HardStageMeteor[10];
    private HardStageMeteor mMeteorHeight[] = new HardStageMeteor[10];
    /**
     * Marks a stop made by the back button, so the pause dialog can resume even when
     * mDeathOrGameOverSwitch is set.
     */
    private boolean mBackPressed;
    /**
     * gameStop sets it and gameStart clears it. It lets onResume restart a loop that gameStop
     * ended even while mDeathOrGameOverSwitch is true.
     */
    private boolean mGameStopSwitch;
    /**
     * Step of the stage title animation, from 0 to 17. Each call of stageNumberShow advances it by
     * one.
     */
    private int mStageNumberShowCount;
    private boolean mStageNumberShowSwitch = true;

    private Button mSkillUse;
    /**
     * HP starts from "HP" (default 3), and meteors and obstacle items subtract from it. MP fills
     * by mMP_Plus each second: 1, or 2 with "double_mp".
     */
    private int mHP, mMP, mMP_Plus;


    /**
     * Order matters here. The XML layout is inflated first so that findViewById can reach its
     * views, then GameView replaces it as the content view and mScreen is added back on top. Only
     * after that does gameStart run.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) { // 인스턴스(객체화, 메모리할당) 최초 1회
        super.onCreate(savedInstanceState);

        // Mode 0 is MODE_PRIVATE. One editor is kept and reused for every save in this activity.
        mSP = getSharedPreferences("Data", 0);
        mEditor = mSP.edit();

        setContentView(R.layout.basic_activity2);

        mContext = this;

        // While this screen is up, the hardware volume keys change the music stream.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // 게임시작설정(저장된 값 가져와서 초기화)
        mScreenWidth = mSP.getInt("Screen Width Size", 0);
        mScreenHeight = mSP.getInt("Screen Height Size", 0);

        // Music and sound effects default to on, and the pause dialog writes both flags back.
        mMusic = mSP.getBoolean("Music", true);
        mSoundEffect = mSP.getBoolean("Sound Effect", true);
        mCoin = mSP.getInt("Coin", 0);
        // Life and HP default to 1 and 3. Every revive reads the same keys again to refill them.
        mLife = mSP.getInt("Life", 1);
        mHP = mSP.getInt("HP", 3);
        mItemPercent = mSP.getInt("Item Percent", 70);
        mArrowFireSpeed = mSP.getInt("Arrow Fire Speed", 1500);

        // double_mp doubles the MP gained per second. With skill 1 at its base maximum of 30, the
        // bar fills in 30 s without it and 15 s with it.
        if (mSP.getBoolean("double_mp", false)) {
            mMP_Plus = 2;
        } else {
            mMP_Plus = 1;
        }
        // free_revive grants two free revives per run of this stage, offered first in the
        // game-over dialog.
        if (mSP.getBoolean("free_revive", false)) {
            mFreeRevivalSwitch = true;
            mFreeRevivalCount = 2;
        } else {
            mFreeRevivalSwitch = false;
            mFreeRevivalCount = 0;
        }

        mScreen = (RelativeLayout) findViewById(R.id.basicStageScreen);

        mHP_Bar = (ProgressBar) findViewById(R.id.padHP_Basic);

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

        // The three flags are tested in the order 1, 2, 3 throughout, so if more than one were set
        // only the first would act.
        mSkill1_Equip = mSP.getBoolean("Skill 1 Equip", false);
        mSkill2_Equip = mSP.getBoolean("Skill 2 Equip", false);
        mSkill3_Equip = mSP.getBoolean("Skill 3 Equip", false);

        if (mSkill1_Equip || mSkill2_Equip || mSkill3_Equip) {
            mSkillState = true;
        } else {
            mSkillState = false;
        }

        mMP_Bar = (ProgressBar) findViewById(R.id.padMP_Basic);

        mSkillUse = (Button) findViewById(R.id.bossFromSkillUse);

        // The listener is attached before the code below may remove the button. Removal happens
        // only when no skill is equipped, so skillUse never sees a null button.
        if (mSkillState) {
            skillUse();
        }

        // The button image is picked in the same order. With no skill, the MP bar is hidden and
        // the button is removed and nulled.
        if (mSkill1_Equip) { // 스킬 버튼 이미지 세팅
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

        mMoveUpButton = (ImageView) findViewById(R.id.padMoveUpButton_Basic);
        mMoveDownButton = (ImageView) findViewById(R.id.padMoveDownButton_Basic);

        setClearAfterButton();

        // The interstitial is created only when the "remove_ad" flag is absent, so otherwise
        // mInterstitialAd stays null. The clear screen checks the flag before touching it.
        if (!mSP.getBoolean("remove_ad", false)) {
            //전면광고
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    // Loads a fresh ad after each close, so a later clear has one ready.
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                }
            });
        }

        //보상형 광고
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        // This activity receives the rewarded-video callbacks. Unlike the interstitial, the
        // rewarded ad loads regardless of remove_ad.
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();

        // GameView's constructor creates the Sound and both MediaPlayers, so they exist before
        // gameStart.
        mGameView = new GameView(this);
        setContentView(mGameView);

        // mScreen carries the buttons, bars and item HUD. Adding it after the surface keeps it
        // drawn above the game.
        addContentView(mScreen, params);

        // Starts the loop and timers now. When onResume follows, mIsRunnable is already true, so a
        // second loop does not start.
        mGameView.gameStart();

    } // end onCreate()

    /**
     * Wires the skill button. A tap works only when MP has reached the bar's maximum and skill 3
     * is not already running. Skills 1 and 2 spend all MP at once; skill 3 keeps it and lets the
     * one-second task drain 3 per second.
     */
    public void skillUse(){
        mSkillUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ((mMP >= mMP_Bar.getMax()) && !mSkill3_Switch) {
                    if (!mSkill3_Equip) { // 지속스킬일 경우 MP 빼지 않기
                        mMP = 0;
                    }
                    // Dims the button until MP refills. The one-second task restores full alpha
                    // once MP is back at the maximum.
                    mSkillUse.setAlpha(0.5f);

                    if (mSkill1_Equip) {
                        if (mSound != null) {  // 널값 여부에 따른 예외처리
                            mSound.alphaSound(mSoundEffect);
                        }
                        // Releases all 15 skill-1 projectiles; skillRunner then checks each one
                        // for block hits every frame.
                        for (Skill1 skill1 : mSkill1) {
                            skill1.setSwitch(true);
                        }
                    } else {
                        if (mSkill2_Equip) {
                            if (mSound != null) {
                                mSound.skill2_SoundEffect(mSoundEffect);
                            }
                            skill2_Start();
                        } else if (mSkill3_Equip) {
                            if (mSound != null) {
                                mSound.alphaSound(mSoundEffect);
                            }
                            // Turns each skill-3 ball on and resets it with its own index through
                            // setXY. The one-second task does the same reset when the skill ends.
                            for (int i = 0; i < mSkill3.length; i++) {
                                mSkill3[i].setSwitch(true);
                                mSkill3[i].setXY(i);
                            }
                            mSkill3_Switch = true;
                        }
                    }
                }
            }
        });
    }


    public void setClearAfterButton() { // 스테이지 클리어했을 때 나오는 버튼
        // Each of the three buttons plays a click and waits 300 ms on the UI thread so the click
        // can start. It then frees the sound and music, starts the target screen and ends this
        // process through activityEnd.
        mPreviousStageButton = (Button) findViewById(R.id.previousStageButton);
        mPreviousStageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // mSound is null after soundRelease, so every effect call tests it first.
                if(mSound!=null){
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
                }

                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                // soundRelease and musicStop expect the sound pool and both players to still
                // exist, and they null them. Each exit path therefore calls them exactly once,
                // right before leaving.
                soundRelease();
                musicStop();
                Intent intent = new Intent(HardStage3_2_SurfaceView.this, HardStage3_1_TextureView.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                activityEnd();
            }
        });

        mHomeButton = (Button) findViewById(R.id.homeButton);
        mHomeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(mSound!=null){
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
                }

                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }


                soundRelease();
                musicStop();
                Intent intent = new Intent(HardStage3_2_SurfaceView.this, MainActivity.class);
                intent.putExtra("Intro", false);
                // These flags clear the existing task, so the main screen becomes the only one in
                // it. It is told to skip its intro.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                overridePendingTransition(0, 0);
                activityEnd();
            }
        });

        mNextStageButton = (Button) findViewById(R.id.nextStageButton);
        mNextStageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(mSound!=null){
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
                }

                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }


                soundRelease();
                musicStop();
                Intent intent = new Intent(HardStage3_2_SurfaceView.this, HardStage3_3_SurfaceView.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                activityEnd();
            }
        });
    }

    /**
     * Freezes the ball and every item by copying their speeds into the backups and zeroing them,
     * and saves the pad position so skillRunner can put the pad back after it flies to the top.
     * While mSkill2_Switch is set, the loop skips the ball, item and meteor checks and the timer
     * stops item countdowns.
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

        mPad.setTopBackup(mPadTop); // 현재 패드 위치 백업
        mPad.setBottomBackup(mPadBottom);

        mSkill2_Switch = true;
        mPad.setSkill2_Switch(true);
    }

    /**
     * Gives the ball back its saved speed. Every item is set to fall straight down at a third of a
     * ball radius per frame. skillRunner clears mSkill2_Switch and restores the pad before calling
     * this.
     */
    public void skill2_End() {
        mBall.setSpeedX(mBall.getSpeedX_Backup());
        mBall.setSpeedY(mBall.getSpeedY_Backup());

        for (ItemDraw itemDraw : mItemDraw) {
            itemDraw.setSpeedXY(0, mBallRadius/3f);
        }
        mPad.setSkill2_Switch(false);
    }

    /**
     * Saves the coin total, requests garbage collection, finishes the activity and ends the
     * process with System.exit. Callers start the next activity before calling this.
     */
    public void activityEnd() {
        mEditor.putInt("Coin", mCoin).commit();
        System.
                gc();
        System.runFinalization();

        finish();
        System.exit(0);
        finishAffinity();
        ActivityCompat.finishAffinity(this);
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    protected void onResume() {
        // The rewarded ad is paused and resumed together with the activity.
        mRewardedVideoAd.resume(this);
        super.onResume();

        if (mGameView != null) {
            if (!mIsRunnable && (!mDeathOrGameOverSwitch || mGameStopSwitch) && !mDialogState) { // 게임 정지중일 때, 데드나 게임오버 중일 때, 게임재개로 정지상태일 경우 제외
                mGameView.gameStart();
            }
        }
        // musicStart does nothing until the block build-up is done, so an early resume stays
        // silent.
        musicStart();
    }

    @Override
    protected void onPause() {
        // Whenever the activity leaves the foreground, the loop and timers stop and the music
        // pauses. mHomeSwitch makes the stopped loop exit, and the first frame after a restart
        // clears it.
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

    @Override
    public void onBackPressed() {
        // mDialogState keeps onResume from restarting play behind the open dialog. mBackPressed
        // lets Resume work even if the back press came during a ball death.
        mDialogState = true;
        mBackPressed = true;

        if (mGameView != null) {
            mGameView.gameStop();
        }

        // The dialog is built on the UI thread, with fresh views on each back press. Its
        // checkboxes save their setting as soon as they change.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 게임 정지 다이얼로그 뜨는 부분
                final LinearLayout dialogLayout = new LinearLayout(mContext);
                dialogLayout.setOrientation(LinearLayout.VERTICAL);
                dialogLayout.setGravity(Gravity.CENTER);

                final LinearLayout checkBoxlayout = new LinearLayout(mContext);
                checkBoxlayout.setOrientation(LinearLayout.HORIZONTAL);
                checkBoxlayout.setGravity(Gravity.CENTER);

                final CheckBox checkboxMusic = new CheckBox(mContext);
                checkboxMusic.setChecked(mMusic);
                checkboxMusic.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        mMusic = isChecked;

                        // Unchecking only pauses the player, so checking again resumes from the
                        // same point.
                        if (isChecked) {
                            musicStart();
                        } else {
                            musicPause();
                        }

                        mEditor.putBoolean("Music", isChecked).commit();
                    }
                });
                checkboxMusic.setText(getString(R.string.Music));
                checkboxMusic.setTextSize(20);
                checkboxMusic.setGravity(Gravity.CENTER);

                final CheckBox checkboxSoundEffect = new CheckBox(mContext);
                // This reads the saved flag, not mSoundEffect. The listener below writes both
                // together.
                checkboxSoundEffect.setChecked(mSP.getBoolean("Sound Effect", true));
                checkboxSoundEffect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        mSoundEffect = isChecked;

                        mEditor.putBoolean("Sound Effect", isChecked).commit();
                    }
                });
                checkboxSoundEffect.setText(getString(R.string.SoundEffect));
                checkboxSoundEffect.setTextSize(20);
                checkboxSoundEffect.setGravity(Gravity.CENTER);

                checkBoxlayout.addView(checkboxMusic);
                checkBoxlayout.addView(checkboxSoundEffect);

                final RadioGroup radioGroup = new RadioGroup(mContext);
                final RadioButton resumeButton = new RadioButton(mContext);
                final RadioButton restartButton = new RadioButton(mContext);
                final RadioButton mainButton = new RadioButton(mContext);

                radioGroup.addView(resumeButton);
                radioGroup.addView(restartButton);
                radioGroup.addView(mainButton);
                radioGroup.setGravity(Gravity.CENTER);

                // Resume is preselected, so pressing OK without choosing continues the game.
                resumeButton.setChecked(true);

                resumeButton.setText(getString(R.string.GameResume));
                resumeButton.setTextSize(20);

                restartButton.setText(getString(R.string.Restart));
                restartButton.setTextSize(20);

                mainButton.setText(getString(R.string.GoToMain));
                mainButton.setTextSize(20);

                dialogLayout.addView(checkBoxlayout);
                dialogLayout.addView(radioGroup);

                AlertDialog.Builder builder;
                builder = new AlertDialog.Builder(mContext);

                builder.setView(dialogLayout);
                builder.setTitle(getString(R.string.GamePauseTitle));
                builder.setMessage(getString(R.string.GamePauseMessage));

                builder.setCancelable(true).setPositiveButton(getString(R.string.OK),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (resumeButton.isChecked()) {
                                    mDialogState = false;
                                    // A loop is started only if none is running, and only when no
                                    // death or game over is pending or the stop came from the back
                                    // button.
                                    if (mGameView != null && (!mIsRunnable && (!mDeathOrGameOverSwitch || mBackPressed))) {
                                        mBackPressed = false;
                                        mGameView.gameStart();
                                    }
                                } else if (restartButton.isChecked()) {
                                    soundRelease();
                                    musicStop();

                                    // Restart opens this same activity as a new instance, which
                                    // reads everything from preferences again. The current one
                                    // ends through activityEnd.
                                    Intent intent = new Intent(HardStage3_2_SurfaceView.this, HardStage3_2_SurfaceView.class);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                } else if (mainButton.isChecked()) {
                                    soundRelease();
                                    musicStop();

                                    Intent intent = new Intent(HardStage3_2_SurfaceView.this, MainActivity.class);
                                    intent.putExtra("Intro", false);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                }
                            }
                        });

                // Back, or any other cancel, acts like Resume.
                builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        mDialogState = false;
                        if (mGameView != null && (!mIsRunnable && (!mDeathOrGameOverSwitch || mBackPressed))) {
                            mBackPressed = false;
                            mGameView.gameStart();
                        }
                    }
                });

                AlertDialog alertDialog = builder.create();
                // Touches outside do not close the dialog, but back still cancels it through the
                // listener above.
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.show();
            }
        });
    } // end onBackPressed

    /**
     * Starts the looping music only when the player exists, the build-up is done, music is on and
     * it is not already playing. It can be called repeatedly.
     */
    public void musicStart() {
        if (mBGM != null) {
            if (mBlockCount == BLOCK_COUNT) { // 블럭 생성이 끝난 뒤에만 재생
                if (mMusic) {
                    if (!mBGM.isPlaying()) {
                        mBGM.start();
                    }
                }
            }
        }
    }

    /**
     * Pauses mBGM only if it is playing. The title music is not touched.
     */
    public void musicPause() {
        if (mBGM != null) {
            if (mBGM.isPlaying()) {
                mBGM.pause();
            }
        }
    }

    /**
     * Precondition: both players must still exist. Afterwards they are null, and musicStart and
     * musicPause then do nothing.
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
     * Releases the sound pool and nulls mSound. Effect calls elsewhere test for null, so
     * afterwards they stay silent.
     */
    public void soundRelease() {
        mSound.release();
        mSound = null;
    }

    public synchronized void soundReset() {
        // Between release and the new Sound, mSound is null. This holds the activity's monitor,
        // like each loop frame, so the loop never sees the gap; the timers still check for null.
        mSound.release();
        mSound = null;
        mSound = new Sound(this);
    }

    // 보상형 광고
    public void loadRewardedVideoAd() {
        // Called at start, after each close, and after a game-over attempt found no ad loaded.
        mRewardedVideoAd.loadAd("YOUR_REWARDED_VIDEO_AD_UNIT_ID", new AdRequest.Builder().build());
    }

    @Override
    public void onRewardedVideoAdClosed() {
        // Reloads after every close, rewarded or not, so the next game over can offer an ad again.
        loadRewardedVideoAd();
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        // Closes the game-over dialog first. The revive itself happens when the player confirms
        // the follow-up dialog.
        mAlertDialog.cancel();
        adReviveDialog();
    }

    /**
     * The remaining ad events need no handling here.
     */
    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
    }

    @Override
    public void onRewardedVideoAdLoaded() {
    }

    @Override
    public void onRewardedVideoAdOpened() {
    }

    @Override
    public void onRewardedVideoCompleted() {
    }

    @Override
    public void onRewardedVideoStarted() {
    }

    /**
     * Confirms a reward revive. The dialog cannot be cancelled, and its OK refills life and HP
     * from the saved defaults, sends the ball upward and restarts the loop if it is stopped.
     */
    public void adReviveDialog() {
        AlertDialog.Builder builder;
        builder = new AlertDialog.Builder(this);

        builder.setTitle(R.string.AdReviveMessage);

        builder.setCancelable(false).setNegativeButton(getString(R.string.OK),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mDialogState = false;
                        mDeathOrGameOverSwitch = false;

                        // A downward speed is reversed so the revived ball heads up; an upward
                        // speed is left alone.
                        if (mBall.getSpeedY() > 0) {
                            mBall.setSpeedY(-mBall.getSpeedY());
                        }

                        mLife = mSP.getInt("Life", 1);

                        mLifeShowText.setText(getString(R.string.LifeShow, mLife));

                        mHP = mSP.getInt("HP",3);
                        if (!mIsRunnable) {
                            mGameView.gameStart();
                        }
                        dialog.cancel();
                    }
                });

        AlertDialog alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }


    /**
     * SurfaceView that owns the drawing loop, its timers, all collision rules and touch input.
     * Everything it changes lives in the outer activity's fields.
     */
    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {
        /**
         * Registers itself for surface callbacks and touches, then creates the Sound and both
         * music players. mBGM loops, while mStartBGM plays once.
         */
        public GameView(Context context) {
            super(context);
            getHolder().addCallback(this);

            mSurfaceHolder = getHolder();

            setOnTouchListener(this);

            mSound = new Sound(getContext());

            mStartBGM = MediaPlayer.create(getContext(), R.raw.hard_start_bgm);
            mBGM = MediaPlayer.create(getContext(), R.raw.hard_bgm);

            mBGM.setLooping(true);
        }

        // 게임 루프 및 타이머 시작
        public void gameStart() {
            // Clears the stop flag and claims a new generation before the thread exists, so any
            // older loop still alive returns on its next frame.
            mGameStopSwitch = false;
            final int generation = ++mLoopGeneration;

            // The loop waits one second before its first frame.
            Thread mThread = new Thread(new Runnable() {
                public void run() {

                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }


                    boolean notWin = true; // 클리어 처리는 한번만

                    while (true) {
                        long startTime = System.currentTimeMillis();

                        // The whole frame runs while holding the activity's monitor, which
                        // soundReset also takes, so a sound reset never falls mid-frame. Sleeps
                        // inside the frame, for a death, the title or game over, also hold it.
                        synchronized (HardStage3_2_SurfaceView.this) {
                            // A loop started by an earlier gameStart ends here, so only the newest
                            // loop keeps running.
                            if (generation != mLoopGeneration) {
                                return;
                            }
                            if (mIsRunnable && mHomeSwitch) { // 홈버튼 진입가능하게 풀기위해 홈스위치
                                mHomeSwitch = false;
                            } else if (!mIsRunnable && mHomeSwitch) {
                                return;
                            } else if (!mIsRunnable && !mHomeSwitch) {
                                return;
                            }

                            // Covers a first frame that arrives before surfaceCreated has built
                            // the objects.
                            if (!mReadyObjectCheck) {
                                readyObject(mScreenWidth, mScreenHeight);
                            }

                            // lockCanvas can return null while the surface is not ready. The frame
                            // is then skipped at once.
                            mCanvas = mSurfaceHolder.lockCanvas();

                            if (mCanvas == null) {
                                continue;
                            }

                            mCanvas.drawColor(Color.BLACK);

                            // During the title animation, stageNumberShow draws and posts the
                            // canvas itself, so the rest of the frame is skipped. On its last step
                            // it clears the switch and locks a new canvas, and this frame goes on
                            // with that one.
                            if (mStageNumberShowSwitch) {
                                stageNumberShow();
                            }
                            if (mStageNumberShowSwitch || mCanvas == null) {
                                continue;
                            }
                            // Build-up reveals one more block per frame by drawing the first
                            // mBlockCount list entries, which are the blocks. With BLOCK_COUNT at
                            // 2, the sound plays only on the first step (count 0). Block 0 shows
                            // on that frame, and both blocks show on the next, when the full draw
                            // below also runs.
                            if (mBlockCount != BLOCK_COUNT && mIsRunnable) {
                                if (mBlockCount % 3 == 0 && mSound != null) {
                                    mSound.layA_BlockOrBossHP_Sound(mSoundEffect);
                                }
                                mBlockCount++;
                                // 생성된 블럭갯수 늘려 가면서 리스트에서 꺼내 화면에 그림
                                for (int i = 0; i < mBlockCount; i++) {
                                    mObjectList.get(i).draw(mCanvas, mPaint);
                                }
                            }
                            // Bounds are cached before any test so every check this frame uses the
                            // same positions. setPadLTRB also applies the up/down button movement.
                            setBallLTRB();
                            setPadLTRB();
                            // 벽돌깨기 게임 충돌체크(핵심)
                            if (!mSkill2_Switch) {
                                checkWallCollision();
                                checkPadCollision();
                                checkBlockCollision_Ball();
                                checkMeteorCollision(); // 메테오와 패드 충돌
                                checkItemCollision();

                            }
                            checkBlockCollision_Arrow();

                            if (mSkillState) { // 스킬 생성여부
                                skillRunner();
                            }

                            // Item effects are applied after the collision checks, so an item
                            // picked up this frame takes effect in the same frame.
                            itemState_ShowAndApply();
                            mHP_Bar.setProgress(mHP);
                            if (mSkillState) {
                                mMP_Bar.setProgress(mMP);
                            }


                            if(mBlockCount==BLOCK_COUNT) { // 블럭 생성이 끝나면 전체 오브젝트 그리기
                                for (DrawObject drawObject : mObjectList) {
                                    drawObject.draw(mCanvas, mPaint);
                                }
                            }

                            // A clear happens when no block still reports getIsExist.
                            int blockCount = getBlockCount();
                            if (blockCount <= 0) {
                                // notWin is local to this loop thread, so the one-time clear work
                                // runs once per loop. A loop started later by gameStart would run
                                // it again.
                                if (notWin) {
                                    // The clear flag and coins are saved at once, so they survive
                                    // whatever the player does next.
                                    mEditor.putBoolean("Hard Stage 3-2 Clear", true).commit();

                                    mEditor.putInt("Coin", mCoin).commit();

                                    // Life 10 and HP 300 stop the game-over test below from firing
                                    // after the clear.
                                    mLife = 10;
                                    mHP = 300;

                                    // These objects are taken out of the draw list.
                                    // ArrayList.remove(null) simply returns false, so skill slots
                                    // that were never built cause no effect here.
                                    mObjectList.remove(mBall);

                                    for (Arrow arrowRemove : mArrow) {
                                        mObjectList.remove(arrowRemove);
                                    }

                                    for (Skill1 skill1Remove : mSkill1) {
                                        mObjectList.remove(skill1Remove);
                                    }

                                    for (Skill3 skill3Remove : mSkill3) {
                                        mObjectList.remove(skill3Remove);
                                    }

                                    for (HardStageMeteor meteorWidthRemove : mMeteorWidth) {
                                        mObjectList.remove(meteorWidthRemove);
                                    }

                                    for (HardStageMeteor meteorHeightRemove : mMeteorHeight) {
                                        mObjectList.remove(meteorHeightRemove);
                                    }

                                    runOnUiThread(new Runnable() { // 클리어 버튼 표시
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

                                // From the clear onward, every frame draws the clear text and
                                // fades the buttons in.
                                mPaint.setColor(Color.MAGENTA);
                                mPaint.setTextSize(mBallRadius * 6);
                                mCanvas.drawText("C L E A R", mScreenWidth / 2, mScreenHeight * 0.2f, mPaint);

                                runOnUiThread(new Runnable() { // 클리어 버튼 서서히 나타내기
                                    @Override
                                    public void run() {
                                        mPreviousStageButton.setAlpha(mButtonAlphaSet);
                                        mHomeButton.setAlpha(mButtonAlphaSet);
                                        mNextStageButton.setAlpha(mButtonAlphaSet);
                                        // Once the buttons reach half alpha, about 50 frames after
                                        // the clear, the interstitial gets one chance: it needs a
                                        // 1-in-3 roll, no remove_ad flag and a loaded ad. The
                                        // remove_ad test comes before isLoaded, so a null
                                        // mInterstitialAd is never touched.
                                        if(mButtonAlphaSet>=0.5 &&mInterstitialAdSwitch){
                                            mInterstitialAdSwitch =false;
                                            if (mRan.nextInt(3) == 0 && !mSP.getBoolean("remove_ad", false)&& mInterstitialAd.isLoaded()) {
                                                mInterstitialAd.show();
                                            }
                                        }

                                    }
                                });

                                // At 0.01 per frame, the fade takes about 100 frames, roughly 1.6
                                // s at the 16 ms budget.
                                if (mButtonAlphaSet < 1) {
                                    mButtonAlphaSet += 0.01;
                                }


                                // The timers are zeroed on every frame after the clear, so the
                                // next itemState_ShowAndApply switches every effect off.
                                mItemTimer_Meteor = 0;
                                mItemTimer_SizeUp = 0;
                                mItemTimer_Magnet = 0;
                                mItemTimer_LengthUp = 0;
                                mItemTimer_ArrowFire = 0;

                                notWin = false;
                            }

                            // This runs after a possible death in checkWallCollision.
                            // gameOverDialog stops the loop, which then posts this frame and
                            // returns on its next check.
                            if (mLife <= 0 || mHP <= 0) {
                                gameOverDialog();
                            }

                            // 그리기 작업 완료 후 화면에 반영
                            mSurfaceHolder.unlockCanvasAndPost(mCanvas);
                        } // end synchronized

                        // Example: a frame that took 5 ms sleeps 11 ms, and a frame over 16 ms
                        // does not sleep. The sleep happens outside the lock, so soundReset can
                        // take the monitor between frames.
                        long sleepTime = mSleepTime - System.currentTimeMillis() + startTime; // 프레임 간격 유지

                        if (sleepTime > 0) {
                            try {
                                Thread.sleep(sleepTime);

                            } catch (InterruptedException e) {

                            }
                        }
                    }
                }
            });

            // Set before the thread starts; its first check comes a second later anyway.
            mIsRunnable = true;

            mThread.start();

            // 1초마다 MP, 아이템 타이머, 메테오 처리
            mTask = new TimerTask() {
                @Override
                public void run() {
                    // Skill 3 ends on the tick after MP reaches 0: the button dims and the balls
                    // are switched off and reset. With a maximum of 60, activation leaves MP at 60
                    // and each tick takes 3, so MP hits 0 on the 20th tick and the skill ends on
                    // the 21st.
                    if (mSkill3_Switch && mMP <= 0) {
                        ViewAlpha.setOnUiThread(HardStage3_2_SurfaceView.this, 0.5f, mSkillUse);
                        mSkill3_Switch = false;
                        for (int i = 0; i < mSkill3.length; i++) {
                            mSkill3[i].setSwitch(false);
                            mSkill3[i].setXY(i);
                        }
                    }
                    if (mSkill3_Switch) {
                        mMP = mMP - 3;
                    }
                    // Refill waits for the build-up, stops at the bar's maximum and pauses while
                    // skill 3 drains. For skill 2 at a maximum of 50 with mMP_Plus 1, a full bar
                    // takes 50 s. Reaching the maximum restores full button alpha.
                    if (mSkillState) {
                        if ((mMP < mMP_Bar.getMax()) && (mBlockCount == BLOCK_COUNT)) {
                            if(!mSkill3_Switch){
                               mMP = mMP + mMP_Plus;
                            }

                            if (mMP >= mMP_Bar.getMax() && !mSkill3_Switch) {
                                ViewAlpha.setOnUiThread(HardStage3_2_SurfaceView.this, 1f, mSkillUse);
                            }
                        }
                    }
                    runOnUiThread(new Runnable() { // 아이템 남은 시간 표시
                        @Override
                        public void run() {
                            mItemText_Meteor.setText(String.valueOf(mItemTimer_Meteor));
                            mItemText_SizeUp.setText(String.valueOf(mItemTimer_SizeUp));
                            mItemText_Magnet.setText(String.valueOf(mItemTimer_Magnet));
                            mItemText_LengthUp.setText(String.valueOf(mItemTimer_LengthUp));
                            mItemText_ArrowFire.setText(String.valueOf(mItemTimer_ArrowFire));
                        }
                    });

                    //  이하 타이머 변경영역///////////////////
                    if (!mSkill2_Switch) {
                        // Countdowns stop while skill 2 runs, so frozen play uses up no item time.
                        // They never go below 0.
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
                    // Only the first idle meteor of each pool is reset per tick, so at most one
                    // meteor per pool is set each second.
                    for (HardStageMeteor meteorWidth : mMeteorWidth) {
                        if (!meteorWidth.getSwitch()) {
                            meteorWidth.setXY();
                            break;
                        }
                    }
                    for (HardStageMeteor meteorHeight : mMeteorHeight) {
                        if (!meteorHeight.getSwitch()) {
                            meteorHeight.setXY();
                            break;
                        }
                    }
                }
            };

            mTimer = new Timer();

            mTimer.schedule(mTask, 1000, 1000);

            mSoundResetTask = new TimerTask() { // 10초마다 사운드 재생성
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
                    // Only while the arrow item is active, this arms the first idle arrow at the
                    // pad's horizontal centre, three ball radii above the pad's top. Example: a
                    // pad from 100 to 500 with its top at 1500 and a radius of 27 gives x = 300, y
                    // = 1419.
                    if (mItemState.getItemState_ArrowFire()) {
                        for (Arrow arrowFireCheck : mArrow) {
                            if (!arrowFireCheck.getItemState_ArrowFire()) {
                                arrowFireCheck.setItemState_ArrowFire(true);
                                arrowFireCheck.setXY((mPadRight - mPadLeft) / 2 + mPadLeft, mPadTop - mBallRadius * 3);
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

            // The first volley comes after 1 s, then one every mArrowFireSpeed ms. The default of
            // 1500 gives two arrows every three seconds while the item lasts.
            mArrowFireTimer.schedule(mArrowFireTask, 1000, mArrowFireSpeed);
        }

        /**
         * Saves coins, marks the loop to stop and cancels every task and timer. The loop thread is
         * not joined; it exits at its next frame check. It needs a prior gameStart, which creates
         * the tasks.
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
         * Each call is one step of the title animation, run on the loop thread with the lock held:
         * it sleeps 100 ms, draws the two lines letter by letter, posts the canvas and advances
         * the step. The text grows over steps 0 to 8, holds 1.2 s at its full form, shrinks over
         * steps 9 to 16, and step 17 leaves the screen black. After the last step it holds 1.2 s,
         * restores the play paint, starts mBGM and locks a fresh canvas for the caller.
         */
        public void stageNumberShow() {

            // The start music plays once, on the first step, if music is on.
            if (mStageNumberShowCount == 0 && mMusic) {
                mStartBGM.start();
            }

            mPaint.setColor(Color.MAGENTA);
            // The text size is six ball radii, 162 px at a radius of 27. The two lines sit 3.5
            // radii above and below mid-screen.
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
                }

                // The canvas is posted here, which is why the loop skips its own post while the
                // title runs.
                mSurfaceHolder.unlockCanvasAndPost(mCanvas);

                if (mStageNumberShowCount == 8) {
                    Thread.sleep(1200);
                }

                mStageNumberShowCount++;

                if (mStageNumberShowCount >= 18) {
                    Thread.sleep(1200);
                    mStageNumberShowSwitch = false;
                    mPaint.setColor(Color.WHITE);
                    mPaint.setTextSize(mBallRadius * 2);

                    // mBGM starts here directly. musicStart, which is used on resume, waits for
                    // the build-up instead.
                    if (mMusic) {
                        mBGM.start();
                    }

                    // A new canvas is locked because the one above was already posted; the loop
                    // finishes this frame on it.
                    mCanvas = mSurfaceHolder.lockCanvas();
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        /**
         * Called from the loop thread inside the frame lock. It sets the dialog and game-over
         * flags, stops the loop and timers, waits one second, then builds the game-over dialog.
         */
        public void gameOverDialog() {
            mDialogState = true;
            mDeathOrGameOverSwitch = true;

            gameStop();

            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {

            }
            // UI work is posted because this runs on the loop thread.
            runOnUiThread(new Runnable() {
                public void run() {
                    // 게임 오버 다이얼로그 뜨는 부분
                    final LinearLayout dialogLayout = new LinearLayout(getContext());
                    dialogLayout.setOrientation(LinearLayout.VERTICAL);
                    dialogLayout.setGravity(Gravity.CENTER);

                    final RadioGroup radioGroup = new RadioGroup(getContext());
                    final RadioButton adREvieveButton = new RadioButton(getContext());
                    final RadioButton coinReviveButton = new RadioButton(getContext());
                    final RadioButton restartButton = new RadioButton(getContext());
                    final RadioButton mainButton = new RadioButton(getContext());

                    // With free revives left, only three choices are shown, and the button
                    // variables carry other labels: coinReviveButton reads Restart and
                    // restartButton reads GoToMain. The first branch of the OK handler follows
                    // those labels.
                    if (mFreeRevivalSwitch && mFreeRevivalCount > 0) {
                        radioGroup.addView(adREvieveButton);
                        radioGroup.addView(coinReviveButton);
                        radioGroup.addView(restartButton);
                        radioGroup.setGravity(Gravity.CENTER);

                        adREvieveButton.setChecked(true);

                        adREvieveButton.setText(getString(R.string.FreeRevive, mFreeRevivalCount));
                        adREvieveButton.setTextSize(20);

                        coinReviveButton.setText(getString(R.string.Restart));
                        coinReviveButton.setTextSize(20);

                        restartButton.setText(getString(R.string.GoToMain));
                        restartButton.setTextSize(20);

                        dialogLayout.addView(radioGroup);
                    }else{
                        radioGroup.addView(adREvieveButton);
                        radioGroup.addView(coinReviveButton);
                        radioGroup.addView(restartButton);
                        radioGroup.addView(mainButton);
                        radioGroup.setGravity(Gravity.CENTER);

                        adREvieveButton.setChecked(true);

                        adREvieveButton.setText(getString(R.string.AdRevive));
                        adREvieveButton.setGravity(Gravity.CENTER);
                        adREvieveButton.setTextSize(20);

                        // The coin option shows the price and the player's current coins.
                        coinReviveButton.setText(getString(R.string.CoinRevive, mCoinRevivalPrice, mCoin));
                        coinReviveButton.setGravity(Gravity.CENTER);
                        coinReviveButton.setTextSize(20);

                        restartButton.setText(getString(R.string.Restart));
                        restartButton.setTextSize(20);

                        mainButton.setText(getString(R.string.GoToMain));
                        mainButton.setTextSize(20);

                        dialogLayout.addView(radioGroup);
                    }

                    mAlertDialogBuilder = new AlertDialog.Builder(getContext());

                    mAlertDialogBuilder.setView(dialogLayout);
                    mAlertDialogBuilder.setTitle(getString(R.string.GameOverTitle));
                    mAlertDialogBuilder.setMessage(getString(R.string.GameOverMessage));

                    // Cancelable false leaves no way out except making a choice.
                    mAlertDialogBuilder.setCancelable(false).setPositiveButton(getString(R.string.OK), null);

                    mAlertDialog = mAlertDialogBuilder.create();
                    mAlertDialog.setCanceledOnTouchOutside(false);
                    mAlertDialog.show();
                    // Replacing the positive button's click listener after show stops AlertDialog
                    // from dismissing on OK. A failed ad or coin revive can then update its label
                    // while the dialog stays open.
                    Button okButton = mAlertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                    okButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A free revive spends one of the free revives and refills life and HP
                            // from their saved values, as the other revives do.
                            if (mFreeRevivalSwitch && mFreeRevivalCount > 0) {
                                if (adREvieveButton.isChecked()) {
                                    mFreeRevivalCount--;

                                    mDialogState = false;
                                    mDeathOrGameOverSwitch = false;

                                    if (mBall.getSpeedY() > 0) {
                                        mBall.setSpeedY(-mBall.getSpeedY());
                                    }

                                    mLife = mSP.getInt("Life", 1);

                                    mLifeShowText.setText(getString(R.string.LifeShow, mLife));

                                    mHP = mSP.getInt("HP", 3);

                                    // gameStart runs only if no loop is running; gameStop above
                                    // normally cleared mIsRunnable.
                                    if (!mIsRunnable) {
                                        gameStart();
                                    }
                                    mAlertDialog.cancel();
                                } else if (coinReviveButton.isChecked()) {
                                    soundRelease();
                                    musicStop();

                                    mAlertDialog.cancel();
                                    Intent intent = new Intent(HardStage3_2_SurfaceView.this, HardStage3_2_SurfaceView.class);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                } else if (restartButton.isChecked()) {
                                    soundRelease();
                                    musicStop();

                                    mAlertDialog.cancel();
                                    Intent intent = new Intent(HardStage3_2_SurfaceView.this, MainActivity.class);
                                    intent.putExtra("Intro", false);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                }
                            } else {
                                if (adREvieveButton.isChecked()) {
                                    // Ad revive: if an ad is loaded it is shown, and the revive
                                    // waits for onRewarded. Otherwise the label reports the
                                    // failure, a reload starts and the dialog stays open.
                                    if (mRewardedVideoAd.isLoaded()) {
                                        mRewardedVideoAd.show();
                                    } else {
                                        adREvieveButton.setText(getString(R.string.AdReviveFailMessage));
                                        loadRewardedVideoAd();
                                    }
                                } else if (coinReviveButton.isChecked()) {
                                    // Coin revive: the 500 coins are taken in memory only. The
                                    // next gameStop, clear or activityEnd saves the total.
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
                                            gameStart();
                                        }

                                        mAlertDialog.cancel();
                                    } else {
                                        coinReviveButton.setText(getString(R.string.CoinReviveFail));
                                    }
                                } else if (restartButton.isChecked()) {
                                    soundRelease();
                                    musicStop();

                                    mAlertDialog.cancel();
                                    Intent intent = new Intent(HardStage3_2_SurfaceView.this, HardStage3_2_SurfaceView.class);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                } else if (mainButton.isChecked()) {
                                    soundRelease();
                                    musicStop();

                                    mAlertDialog.cancel();
                                    Intent intent = new Intent(HardStage3_2_SurfaceView.this, MainActivity.class);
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
        } // end gameOverDialog

        // 공과 패드의 좌표를 필드에 저장
        public void setBallLTRB() {
            mBallLeft = mBall.getLeft();
            mBallTop = mBall.getTop();
            mBallRight = mBall.getRight();
            mBallBottom = mBall.getBottom();
        }

        /**
         * Caches the pad bounds, then, unless the length-up item is active, moves the resting row
         * a third of a ball radius per frame while a move button is held. The limits are tested
         * against the cached bounds, so the pad can end up to one step past them. Example: a
         * radius of 27 gives 9 px per frame, so the upward range of 162 px takes 18 frames.
         */
        public void setPadLTRB() {
            mPadLeft = mPad.getLeft();
            mPadTop = mPad.getTop();
            mPadRight = mPad.getRight();
            mPadBottom = mPad.getBottom();

            if(!mItemState.getItemState_LengthUp()) { // 위/아래 버튼으로 패드 상하 이동
                if (mPadY_Location == 1) {
                    if (mPadTop > mPadBasicTopLimit) {
                        mPadBasicTop -= (mBallRadius/3f);
                        mPadBasicBottom -= (mBallRadius/3f);

                        // The pad is placed on the new row at once, so it moves with the row.
                        mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                    }
                }
                else if (mPadY_Location == 2) {
                    if (mPadBottom < mPadBasicBottomLimit) {
                        mPadBasicTop += (mBallRadius/3f);
                        mPadBasicBottom += (mBallRadius/3f);

                        mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                    }
                }
            }
        }

        // 벽 충돌시 처리
        public void checkWallCollision() {
            // A side wall reverses X only while the ball moves toward it, so a ball still
            // overlapping the wall on the next frame is not flipped back.
            if ((mBallLeft <= 0 && mBall.getSpeedX() <= 0) || (mBallRight >= mScreenWidth && mBall.getSpeedX() >= 0)) {
                if (mBallLeft <= 0 && mBall.getSpeedX() <= 0) {
                    // Wall bursts pass false, so they play no hit sound and roll no item.
                    boom1(mBallLeft, mBall.getY(), 1, false);
                } else if (mBallRight >= mScreenWidth && mBall.getSpeedX() >= 0) {
                    boom1(mBallRight, mBall.getY(), 2, false);
                }

                if (mSound != null) {
                    mSound.padOrWallCollisionSound(mSoundEffect);
                }

                mBall.setSpeedX(-mBall.getSpeedX());
            }
            // The top wall uses the same toward-the-wall rule with Y.
            if (mBallTop <= 0 && mBall.getSpeedY() < 0) {
                boom1(mBall.getX(), mBallTop, 3, false);

                if (mSound != null) {
                    mSound.padOrWallCollisionSound(mSoundEffect);
                }

                mBall.setSpeedY(-mBall.getSpeedY());
            }
            // 화면 아래로 떨어지면 라이프 감소 후 공 재배치
            if (mBallTop >= mScreenHeight + 100) {
                // On a death, one life is lost and play pauses for a second while this thread
                // sleeps holding the lock. The ball then restarts at (w/2, h/1.5) with both speeds
                // reversed, so a falling ball now rises. Example: with h = 1920, death comes once
                // the ball top passes 2020, and the ball respawns at y = 1280.
                mLife--;
                runOnUiThread(new Runnable() {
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

                // Play resumes only if no dialog opened and the activity was not paused during
                // that second. Otherwise mIsRunnable stays false and the loop exits.
                if (!mDialogState && !mHomeSwitch) {
                    mIsRunnable = true;
                }

                // The death flag clears after the pause whether or not play resumes.
                mDeathOrGameOverSwitch = false;

                mBall.setX(mScreenWidth / 2);
                mBall.setY(mScreenHeight / 1.5f);

                mBall.setSpeedX(-mBall.getSpeedX());
                mBall.setSpeedY(-mBall.getSpeedY());

            }
        }


        // 패드 충돌시 처리
        public void checkPadCollision() {
            // 패드 이동 상태에 따른 충돌 판정 보정값
            int digit;

            // digit widens the crossing test while the pad itself moves. It is 10 with the
            // length-up item, because the pad then follows the finger vertically, 3 while a move
            // button is held, and otherwise 1.
            if(mItemState.getItemState_LengthUp()){
                digit = 10;
            }else {
                if (mPadY_Location != 0) {
                    digit = 3;
                } else {
                    digit = 1;
                }
            }

            // A hit means the ball bottom is at or past the pad top now, was within speedY × digit
            // above it, and overlaps the pad horizontally. Example with the pad top at 1500,
            // speedY 9 and the ball bottom at 1520: digit 1 gives 1511 > 1500, a miss, while digit
            // 3 gives 1493 ≤ 1500, a hit.
            if (mBallBottom >= mPadTop && mBallBottom - mBall.getSpeedY() * digit <= mPadTop && mPadLeft <= mBallRight && mPadRight >= mBallLeft) { //공과 패들이 먼저 상호 침범이 될 겨우
                boom1(mBall.getX(), mBallBottom, 5, false);

                if (mSound != null) {
                    mSound.padOrWallCollisionSound(mSoundEffect);
                }

                mBall.setSpeedY(-mBall.getSpeedY());

                // 최대 속도에 도달하기 전까지 위쪽으로 가속
                if (mBall.getSpeedY() > -mBallRadius) {
                    // Each bounce adds (r − r/3)/10 of upward speed, 1.8 px per frame at a radius
                    // of 27, until the speed reaches −r. A faster ball is clamped to −r.
                    mBall.setSpeedY(mBall.getSpeedY() - (mBallRadius - (mBallRadius/3f)) / 10);
                }
                else if (mBall.getSpeedY() < -mBallRadius) {
                    mBall.setSpeedY(-mBallRadius);
                }
                // 패드 가장자리에 맞으면 좌우 속도 조정
                if (mPadLeft <= mBallRight && mPad.getLeftSpeedSet() >= mBall.getX()) {
                    // The edge zones come from Pad's getLeftSpeedSet and getRightSpeedSet. Each
                    // edge hit adds r/3 sideways, capped at 1.5 r: 9 px and 40.5 px at a radius of
                    // 27.
                    if (mBall.getSpeedX() > -mBallRadius * 1.5f) {
                        mBall.setSpeedX(mBall.getSpeedX() - (mBallRadius/3f));
                    } else if (mBall.getSpeedX() < -mBallRadius * 1.5f) {
                        mBall.setSpeedX(-mBallRadius * 1.5f);
                    }
                }
                if (mPadRight >= mBallLeft && mPad.getRightSpeedSet() <= mBall.getX()) {
                    if (mBall.getSpeedX() < mBallRadius * 1.5f) {
                        mBall.setSpeedX(mBall.getSpeedX() + (mBallRadius/3f));
                    } else if (mBall.getSpeedX() > mBallRadius * 1.5f) {
                        mBall.setSpeedX(mBallRadius * 1.5f);
                    }
                }
            }
        }

        // 블럭과 충돌시 처리
        public void checkBlockCollision_Ball() {
            // Probes the midpoints of the ball's four sides against the block grid. Each block
            // spans the whole width, so the left and right probes usually find the same block and
            // reverse X twice, leaving it unchanged; the top and bottom probes decide the bounce.
            // Every probe that hits makes its own setCollision call and burst, with sound and an
            // item roll.
            Block block_Left = getBlock(mBallLeft, mBall.getY());
            Block block_Top = getBlock(mBall.getX(), mBallTop);
            Block block_Right = getBlock(mBallRight, mBall.getY());
            Block block_Bottom = getBlock(mBall.getX(), mBallBottom);

            if (!mItemState.getItemState_Meteor()) { // 평소
                if (block_Left != null) {
                    mBall.setSpeedX(-mBall.getSpeedX());
                    block_Left.setCollision();
                    boom1(mBallLeft, mBall.getY(), 5, true);
                }

                if (block_Top != null) {
                    mBall.setSpeedY(-mBall.getSpeedY());
                    block_Top.setCollision();
                    boom1(mBall.getX(), mBallTop, 5, true);
                }

                if (block_Right != null) {
                    mBall.setSpeedX(-mBall.getSpeedX());
                    block_Right.setCollision();
                    boom1(mBallRight, mBall.getY(), 5, true);
                }

                if (block_Bottom != null) {
                    mBall.setSpeedY(-mBall.getSpeedY());
                    block_Bottom.setCollision();
                    boom1(mBall.getX(), mBallBottom, 5, true);
                }
            } else { // 메테오 상태에서는 튕기지 않고 뚫고 지나감
                // Only the first probe that finds a block counts, so a meteor ball hits at most
                // one block per frame, with one burst at its centre.
                if (block_Left != null) {
                    block_Left.setCollision();
                    boom2_1(mBall.getX(), mBall.getY());
                } else if (block_Top != null) {
                    block_Top.setCollision();
                    boom2_1(mBall.getX(), mBall.getY());
                } else if (block_Right != null) {
                    block_Right.setCollision();
                    boom2_1(mBall.getX(), mBall.getY());
                } else if (block_Bottom != null) {
                    block_Bottom.setCollision();
                    boom2_1(mBall.getX(), mBall.getY());
                }
            }

        } // end checkBlockCollision_Ball


        /**
         * Each armed arrow probes its four side midpoints. Any hit disarms it, but every probe
         * that hits this frame still calls setCollision, so one arrow can hit up to four times in
         * a single frame.
         */
        public void checkBlockCollision_Arrow() {
            for (Arrow arrowHit : mArrow) {
                if (arrowHit.getItemState_ArrowFire()) {
                    Block block_Left = getBlock(arrowHit.getLeft(), arrowHit.getY());
                    Block block_Top = getBlock(arrowHit.getX(), arrowHit.getTop());
                    Block block_Right = getBlock(arrowHit.getRight(), arrowHit.getY());
                    Block block_Bottom = getBlock(arrowHit.getX(), arrowHit.getBottom());

                    if (block_Left != null) {
                        arrowHit.setItemState_ArrowFire(false);
                        block_Left.setCollision();
                        boom1(arrowHit.getLeft(), arrowHit.getY(), 5, true);
                    }
                    if (block_Top != null) {
                        arrowHit.setItemState_ArrowFire(false);
                        block_Top.setCollision();
                        boom1(arrowHit.getX(), arrowHit.getTop(), 5, true);
                    }
                    if (block_Right != null) {
                        arrowHit.setItemState_ArrowFire(false);
                        block_Right.setCollision();
                        boom1(arrowHit.getRight(), arrowHit.getY(), 5, true);
                    }
                    if (block_Bottom != null) {
                        arrowHit.setItemState_ArrowFire(false);
                        block_Bottom.setCollision();
                        boom1(arrowHit.getX(), arrowHit.getBottom(), 5, true);
                    }
                }
            }
        }

        /**
         * Uses the same probing as the arrows and also calls minusHard on each block hit. Only
         * projectiles that are switched on are tested.
         */
        public void checkBlockCollision_Skill1() {
            for (Skill1 skill1 : mSkill1) {
                if (skill1.getSwitch()) {
                    Block block_Left = getBlock(skill1.getLeft(), skill1.getY());
                    Block block_Top = getBlock(skill1.getX(), skill1.getTop());
                    Block block_Right = getBlock(skill1.getRight(), skill1.getY());
                    Block block_Bottom = getBlock(skill1.getX(), skill1.getBottom());

                    if (block_Left != null) {
                        skill1.setSwitch(false);
                        block_Left.setCollision();
                        block_Left.minusHard();
                        boom1(skill1.getLeft(), skill1.getY(), 5, true);
                    }
                    if (block_Top != null) {
                        skill1.setSwitch(false);
                        block_Top.setCollision();
                        block_Top.minusHard();
                        boom1(skill1.getX(), skill1.getTop(), 5, true);
                    }
                    if (block_Right != null) {
                        skill1.setSwitch(false);
                        block_Right.setCollision();
                        block_Right.minusHard();
                        boom1(skill1.getRight(), skill1.getY(), 5, true);
                    }
                    if (block_Bottom != null) {
                        skill1.setSwitch(false);
                        block_Bottom.setCollision();
                        block_Bottom.minusHard();
                        boom1(skill1.getX(), skill1.getBottom(), 5, true);
                    }
                }
            }
        }

        /**
         * Registers a hit on every remaining block whose rectangle overlaps the pad's cached
         * bounds. It runs on each frame while the pad rises, so a block can be hit on many frames
         * in a row.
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

        // 블럭 위치 계산
        private Block getBlock(float x, float y) {
            int tempIndex;
            // The column term is x divided by the full screen width, so it is 0 anywhere across
            // the screen and 1 only at x >= width. It is scaled by BLOCK_COUNT, so column 1 lands
            // past the last block and is refused. The row term counts quarter-heights. For
            // example, with w = 1080 and h = 1920 the block height is 480: x = 300, y = 700 gives
            // 0 + 1 = 1, the second block, and y = 1000 gives 2, which the range check rejects.
            // The int cast truncates toward zero, so a probe a little past the left edge (x = -5)
            // still maps to column 0.
            tempIndex = (int) (x / mBlockWidth) * BLOCK_COUNT + (int) (y / mBlockHeight);

            // Only indexes below BLOCK_COUNT pass, and readyObject puts the blocks first in
            // mObjectList, so the cast to Block holds and no other object is ever returned. A
            // block that no longer exists yields null.
            if (tempIndex >= 0 && BLOCK_COUNT > tempIndex && mObjectList.size() > tempIndex && mObjectList.get(tempIndex) != null) { // 인덱스 범위 확인
                Block tempBlock = (Block) mObjectList.get(tempIndex);

                if (tempBlock.getIsExist()) {
                    return tempBlock;
                }
            }
            return null;
        }

        // 남아있는 블럭 개수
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
         * A meteor hits when its centre is within three ball radii of the pad centre, 81 px at a
         * radius of 27. Each hit costs 3 HP, sets the pad's alpha switch, bursts and switches the
         * meteor off. With the default HP of 3, one hit ends the game.
         */
        public void checkMeteorCollision() {
            for (HardStageMeteor meteorWidth : mMeteorWidth) {
                if (meteorWidth.getSwitch()) {
                    float subtractionX, subtractionY, squareX, squareY, distance;
                    subtractionX = mPad.getX() - meteorWidth.getX();
                    subtractionY = mPad.getY() - meteorWidth.getY();
                    squareX = subtractionX * subtractionX;
                    squareY = subtractionY * subtractionY;
                    distance = (float) Math.sqrt(squareX + squareY);
                    if (mBallRadius * 3 > distance) {
                        mHP -= 3;
                        mPad.setAlphaSwitch(true);
                        mPad.setAlphaIndex123(0);
                        boom2_2(mPad.getX(), mPad.getY());
                        meteorWidth.setSwitch(false);
                    }
                }
            }
            for (HardStageMeteor meteorHeight : mMeteorHeight) {
                if (meteorHeight.getSwitch()) {
                    float subtractionX, subtractionY, squareX, squareY, distance;
                    subtractionX = mPad.getX() - meteorHeight.getX();
                    subtractionY = mPad.getY() - meteorHeight.getY();
                    squareX = subtractionX * subtractionX;
                    squareY = subtractionY * subtractionY;
                    distance = (float) Math.sqrt(squareX + squareY);
                    if (mBallRadius * 3 > distance) {
                        mHP -= 3;
                        mPad.setAlphaSwitch(true);
                        mPad.setAlphaIndex123(0);
                        boom2_2(mPad.getX(), mPad.getY());
                        meteorHeight.setSwitch(false);
                    }
                }
            }
        }

        /**
         * When soundEffect is true, as for block hits, it plays one of three hit sounds and rolls
         * for an item. It then starts up to 15 idle Boom1 particles at the point with the given
         * direction code, or all the idle ones if fewer remain.
         */
        public void boom1(float x, float y, int direction, boolean soundEffect) {
            if (soundEffect) {
                if (mSound != null) {
                    mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                }
                setItemPercent(x, y);
            }
            int boomCount = 0;
            for (Boom1 checkCount : mBoom1) {
                if (!checkCount.getCollisionCheck()) {
                    checkCount.setLocationAndSpeedXY(x, y);
                    checkCount.setDirection(direction);
                    checkCount.setCollisionCheck(true);
                    boomCount++;
                }

                if (boomCount >= 15) {
                    return;
                }
            }
        }

        /**
         * Meteor-mode block hit: the sound plays only when the counter is at 0, so on every tenth
         * call. Every call rolls for an item and starts one idle Boom2.
         */
        public void boom2_1(float x, float y) {
            if (mMeteorBoomCount == 0 && mSound != null) {
                mSound.meteorHitSound(mRan.nextInt(2), mSoundEffect);
            }

            setItemPercent(x, y);
            for (Boom2 checkCount : mBoom2) {
                if (!checkCount.getCollisionCheck()) {
                    checkCount.setXY(x, y);
                    checkCount.setCollisionCheck(true);
                    break;
                }
            }

            mMeteorBoomCount++;

            if (mMeteorBoomCount >= 10) {
                mMeteorBoomCount = 0;
            }
        }

        /**
         * Pad hit: plays a sound and starts one idle burst from the mBoom3 pool.
         */
        public void boom2_2(float x, float y) {
            if (mSound != null) {
                mSound.padHitSound(mSoundEffect);
            }
            for (Boom2 checkCount : mBoom3) {
                if (!checkCount.getCollisionCheck()) {
                    checkCount.setXY(x, y);
                    checkCount.setCollisionCheck(true);
                    break;
                }
            }
        }

        /**
         * Starts every idle skill-2 particle at once, each with a random direction code from 1 to
         * 5.
         */
        public void boom3(float x, float y) {
            for (Boom1 checkCount : mBoom4) {
                if (!checkCount.getCollisionCheck()) {
                    checkCount.setLocationAndSpeedXY(x, y);
                    checkCount.setDirection((mRan.nextInt(5) + 1));
                    checkCount.setCollisionCheck(true);
                }
            }
        }

        /**
         * Two-stage roll. nextInt(mItemPercent) values 5, 10, 15, 20 and 25 give items 4 to 8, the
         * timed effects. Any other value under 100 rolls nextInt(30): 0 gives item 3, 1 to 3 give
         * item 1, 4 to 9 give item 2, and the rest give nothing. With the default 70, each effect
         * has a 1/70 chance and about 31% of rolls (65/70 × 10/30) give a coin item. At 300,
         * values of 100 or more end the roll.
         */
        public void setItemPercent(float x, float y) {
            int itemRandom = mRan.nextInt(mItemPercent);
            switch (itemRandom) {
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
                    if (itemRandom >= 100) {
                        return;
                    }
                    switch (mRan.nextInt(30)) {
                        case 0:
                            itemLocationSet(x, y, 3);
                            break;
                        case 1:
                            itemLocationSet(x, y, 1);
                            break;
                        case 2:
                            itemLocationSet(x, y, 1);
                            break;
                        case 3:
                            itemLocationSet(x, y, 1);
                            break;
                        case 4:
                            itemLocationSet(x, y, 2);
                            break;
                        case 5:
                            itemLocationSet(x, y, 2);
                            break;
                        case 6:
                            itemLocationSet(x, y, 2);
                            break;
                        case 7:
                            itemLocationSet(x, y, 2);
                            break;
                        case 8:
                            itemLocationSet(x, y, 2);
                            break;
                        case 9:
                            itemLocationSet(x, y, 2);
                            break;
                    }
                    break;
            }
        }

        /**
         * Takes the first idle item slot and sets its kind and position. When every slot is busy,
         * nothing happens.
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
        }

        // 아이템과 패드 충돌시 처리
        public void checkItemCollision() {

            // 패드 이동 상태에 따른 충돌 판정 보정값
            int digit;

            // Uses the same digit widening as checkPadCollision.
            if(mItemState.getItemState_LengthUp()){
                digit = 10;
            }else {
                if (mPadY_Location != 0) {
                    digit = 3;
                } else {
                    digit = 1;
                }
            }

            for (ItemDraw itemDraw : mItemDraw) {
                // Item 10 is harmful. It counts only on a plain one-frame crossing within the
                // pad's hit points, and each hit costs 4 HP, bursts and sets the pad's alpha
                // switch.
                if (itemDraw.getItemNumber() == 10) { // 장애물 아이템
                    if (itemDraw.getDrawCheck()) {
                        if (itemDraw.getBottom() >= mPadTop && itemDraw.getBottom() - itemDraw.getSpeedY() * 1 <= mPadTop) {
                            if (itemDraw.getRight() >= mPad.getLeftHitPoint() && itemDraw.getLeft() <= mPad.getRightHitPoint()) {
                                mHP -= 4;
                                boom2_2(mPad.getX(), mPad.getY());
                                mPad.setAlphaSwitch(true);
                                mPad.setAlphaIndex123(0);
                                itemDraw.setDrawCheck(false);
                            }
                        }
                    }
                    digit = 1;
                } else {
                    if (!mItemState.getItemState_Magnet()) { // 자석 미적용시 패드 윗면에 닿아야 획득
                        if (itemDraw.getDrawCheck()) {
                            // The pickup test mirrors the ball's pad test. Items 1 to 3 add 1, 5
                            // or 10 coins, items 4 to 8 add 10 s to their timer, and size-up also
                            // lifts the ball by three radii.
                            if (itemDraw.getBottom() >= mPadTop && itemDraw.getBottom() - itemDraw.getSpeedY() * digit <= mPadTop) {
                                if (itemDraw.getRight() >= mPadLeft && itemDraw.getLeft() <= mPadRight) {
                                    switch (itemDraw.getItemNumber()) {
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

                                    runOnUiThread(new Runnable() { // 아이템 남은 시간 표시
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
                    } else {
                        if (itemDraw.getDrawCheck()) {
                            // With the magnet, an item is taken once its centre is within three
                            // ball radii of the pad centre on both axes, from any side.
                            if (mPad.getX() <= itemDraw.getX() + mBallRadius * 3 && mPad.getX() >= itemDraw.getX() - mBallRadius * 3 && mPad.getY() <= itemDraw.getY() + mBallRadius * 3 && mPad.getY() >= itemDraw.getY() - mBallRadius * 3) {
                                switch (itemDraw.getItemNumber()) {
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
                                runOnUiThread(new Runnable() { // 아이템 남은 시간 표시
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

        /**
         * Works per item on the change of state: an effect is applied once when its timer turns
         * positive while mItemState says off, and undone once when the timer is back at 0. The HUD
         * icon and counter get alpha 1 or 0 through ViewAlpha on the UI thread. Only the magnet
         * also does work on every frame while active.
         */
        public void itemState_ShowAndApply() {
            if (mItemTimer_Meteor >= 1) {
                if (!mItemState.getItemState_Meteor()) {
                    ViewAlpha.setOnUiThread(HardStage3_2_SurfaceView.this, 1, mItemImage_Meteor, mItemText_Meteor);
                    // Meteor mode raises the roll bound to 300, so drops come less often. The
                    // saved bound returns when the mode ends.
                    mItemPercent = 300;
                    mBall.setItemState_Meteor(true);
                    mItemState.setItemState_Meteor(true);
                }
            } else {
                if (mItemState.getItemState_Meteor()) {
                    ViewAlpha.setOnUiThread(HardStage3_2_SurfaceView.this, 0, mItemImage_Meteor, mItemText_Meteor);
                    mItemPercent = mSP.getInt("Item Percent", 70);
                    mBall.setItemState_Meteor(false);
                    mItemState.setItemState_Meteor(false);
                }
            }


            if (mItemTimer_SizeUp >= 1) {
                if (!mItemState.getItemState_SizeUp()) {
                    ViewAlpha.setOnUiThread(HardStage3_2_SurfaceView.this, 1, mItemImage_SizeUp, mItemText_SizeUp);
                    // Size-up triples the ball radius, from 27 to 81 at w = 1080.
                    mBall.setRadius(mBallRadius * 3);
                    mBall.setItemState_SizeUp(true);
                    mItemState.setItemState_SizeUp(true);
                }
            } else {
                if (mItemState.getItemState_SizeUp()) {
                    ViewAlpha.setOnUiThread(HardStage3_2_SurfaceView.this, 0, mItemImage_SizeUp, mItemText_SizeUp);
                    mBall.setRadius(mBallRadius);
                    mBall.setItemState_SizeUp(false);
                    mItemState.setItemState_SizeUp(false);
                }
            }


            if (mItemTimer_Magnet >= 1) {
                if (!mItemState.getItemState_Magnet()) {
                    for (ItemDraw itemDraw : mItemDraw) {
                        itemDraw.setSpeedXY(mBallRadius, mBallRadius);
                    }
                    ViewAlpha.setOnUiThread(HardStage3_2_SurfaceView.this, 1, mItemImage_Magnet, mItemText_Magnet);
                    mItemState.setItemState_Magnet(true);
                }
                // On each frame, every live item except type 10 gets speed r toward the pad on
                // each axis and snaps onto the pad's coordinate once within 3 r. Type-10 items
                // keep a straight fall.
                for (ItemDraw itemDraw : mItemDraw) {
                    if (itemDraw.getDrawCheck()) {
                        if (itemDraw.getItemNumber() == 10) {
                            itemDraw.setSpeedXY(0, mBallRadius/3f);
                        }else {
                            // 패드 방향으로 따라가는 부분(x축)
                            if (mPad.getX() > itemDraw.getX()) { // 패드 오른쪽 위치면서 플러스값
                                itemDraw.setSpeedX(mBallRadius);
                            } else if (mPad.getX() < itemDraw.getX()) { // 패드 왼쪽 위치면서 마이너스 값
                                itemDraw.setSpeedX(0 - mBallRadius);
                            }
                            if(mPad.getX()<=itemDraw.getX() + mBallRadius*3 && mPad.getX()>=itemDraw.getX() - mBallRadius*3){
                                itemDraw.setX(mPad.getX());
                            }
                            // 패드 방향으로 따라가는 부분(y축)
                            if (mPad.getY() > itemDraw.getY()) { // 패드 아래 위치면서 플러스 값
                                itemDraw.setSpeedY(mBallRadius);
                            } else if (mPad.getY() < itemDraw.getY()) { // 패드 위 위치면서 마이너스 값
                                itemDraw.setSpeedY(0 - mBallRadius);
                            }
                            if(mPad.getY()<=itemDraw.getY() + mBallRadius*3 && mPad.getY()>=itemDraw.getY() - mBallRadius*3){
                                itemDraw.setY(mPad.getY());
                            }
                        }
                    }
                }
            } else {
                if (mItemState.getItemState_Magnet()) {
                    for (ItemDraw itemDraw : mItemDraw) {
                        // When the magnet ends, every item falls straight down at r/3 per frame.
                        itemDraw.setSpeedXY(0, mBallRadius/3f);
                    }
                    ViewAlpha.setOnUiThread(HardStage3_2_SurfaceView.this, 0, mItemImage_Magnet, mItemText_Magnet);
                    mItemState.setItemState_Magnet(false);
                }
            }

            if (mItemTimer_LengthUp >= 1) {
                if (!mItemState.getItemState_LengthUp()) {
                    // Length-up triples the pad's half width, from 216 to 648 px at w = 1080, and
                    // puts the pad on its resting row.
                    mPad.setLeftRight(mPad.getX() - mPadHalfWidth * 3, mPad.getX() + mPadHalfWidth * 3, 12f);

                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                    ViewAlpha.setOnUiThread(HardStage3_2_SurfaceView.this, 1, mItemImage_LengthUp, mItemText_LengthUp);
                    mItemState.setItemState_LengthUp(true);
                }
            } else {
                if (mItemState.getItemState_LengthUp()) {
                    mPad.setLeftRight(mPad.getX() - mPadHalfWidth, mPad.getX() + mPadHalfWidth, 4f);

                    // The row returns to where readyObject placed it, dropping any up/down offset.
                    // The pad moves there on the next touch.
                    mPadBasicTop = mPadBasicTopBackup; // 패드 상하 위치 복원
                    mPadBasicBottom = mPadBasicBottomBackup;

                    ViewAlpha.setOnUiThread(HardStage3_2_SurfaceView.this, 0, mItemImage_LengthUp, mItemText_LengthUp);
                    mItemState.setItemState_LengthUp(false);
                }
            }

            if (mItemTimer_ArrowFire >= 1) {
                if (!mItemState.getItemState_ArrowFire()) {
                    ViewAlpha.setOnUiThread(HardStage3_2_SurfaceView.this, 1, mItemImage_ArrowFire, mItemText_ArrowFire);
                    mItemState.setItemState_ArrowFire(true);
                }
            } else {
                if (mItemState.getItemState_ArrowFire()) {
                    ViewAlpha.setOnUiThread(HardStage3_2_SurfaceView.this, 0, mItemImage_ArrowFire, mItemText_ArrowFire);
                    mItemState.setItemState_ArrowFire(false);
                }
            }
        }

        public void skillRunner() { // 게임 루프에서 매 프레임 호출
            // Skill 1 is checked on every frame while equipped; skills 2 and 3 only while their
            // switches are set.
            if (mSkill1_Equip) {
                checkBlockCollision_Skill1();
            } else if (mSkill2_Equip && mSkill2_Switch) {
                // In skill-2 flight the pad rises by mSkill2_Speed, which grows by 1 per frame, so
                // after n frames it has climbed n(n−1)/2 px, for example 1485 px after 55 frames.
                // Once its top is at 0 or above the screen, it is clamped to the top edge. An
                // overshoot past −1 also plays the impact sound, bursts all idle skill-2 particles
                // and resets the speed.
                if (mPadTop <= -1 || mPadTop == 0) {
                    if (mPadTop < -1 && mPadTop != 0) {
                        if(mSound != null){
                            mSound.skill2_CollisionSound(mSoundEffect);
                        }

                        boom3(mPad.getX(), 0);
                        mSkill2_Speed = 0;
                        mPad.setTop(0);
                        mPad.setBottom(mPadHalfHeight * 2 + 0);
                    }

                    mPad.setTop(0);
                    mPad.setBottom(mPadHalfHeight * 2 + 0);

                    int boom4Count = 0;
                    for (Boom1 boom4 : mBoom4) {
                        if (boom4.getCollisionCheck()) {
                            boom4Count++;
                        }
                    }

                    // The skill ends once no skill-2 particle is still active. The pad returns to
                    // its saved position and the ball resumes.
                    if (boom4Count == 0) {
                        mSkill2_Switch = false;
                        mPad.setTopBottom(mPad.getTopBackup(), mPad.getBottomBackup());
                        skill2_End();
                    }
                } else {
                    mPad.setTopBottom(mPadTop - mSkill2_Speed, mPadBottom - mSkill2_Speed);
                    checkBlockCollision_Skill2();
                    mSkill2_Speed++; // 올라갈수록 가속
                }
            } else if (mSkill3_Equip && mSkill3_Switch) {
                checkWallCollision_Skill3();
                checkPadCollision_Skill3();
                checkBlockCollision_Skill3();
            }
        }

        /**
         * Skill-3 balls bounce off all four edges, including the bottom, using the same
         * toward-the-wall test as the ball.
         */
        public void checkWallCollision_Skill3() {
            for (Skill3 skill3 : mSkill3) {
                // 벽 충돌시 처리
                if ((skill3.getLeft() <= 0 && skill3.getSpeedX() <= 0) || (skill3.getRight() >= mScreenWidth && skill3.getSpeedX() >= 0)) {
                    skill3.setSpeedX(-skill3.getSpeedX());
                }

                if ((skill3.getTop() <= 0 && skill3.getSpeedY() < 0) || (skill3.getBottom() >= mScreenHeight && skill3.getSpeedY() > 0)) {
                    skill3.setSpeedY(-skill3.getSpeedY());
                }
            }
        }

        // 스킬3 공과 패드 충돌시 처리
        public void checkPadCollision_Skill3() {
            // 패드 이동 상태에 따른 충돌 판정 보정값
            int digit;

            if(mItemState.getItemState_LengthUp()){
                digit = 10;
            }else {
                if (mPadY_Location != 0) {
                    digit = 3;
                } else {
                    digit = 1;
                }
            }
            for (Skill3 skill3 : mSkill3) {
                // Uses the same crossing test and edge steering as the main ball, without the
                // upward speed-up.
                if (skill3.getBottom() >= mPadTop && skill3.getBottom() - skill3.getSpeedY() * digit <= mPadTop && mPadLeft <= skill3.getRight() && mPadRight >= skill3.getLeft()) {
                    skill3.setSpeedY(-skill3.getSpeedY());

                    // 패드 가장자리에 맞으면 좌우 속도 조정
                    if (mPadLeft <= skill3.getRight() && mPad.getLeftSpeedSet() >= skill3.getX()) {
                        if (skill3.getSpeedX() > -mBallRadius * 1.5f) {
                            skill3.setSpeedX(skill3.getSpeedX() - (mBallRadius/3f));
                        } else if (skill3.getSpeedX() < -mBallRadius * 1.5f) {
                            skill3.setSpeedX(-mBallRadius * 1.5f);
                        }
                    }
                    if (mPadRight >= skill3.getLeft() && mPad.getRightSpeedSet() <= skill3.getX()) {
                        if (skill3.getSpeedX() < mBallRadius * 1.5f) {
                            skill3.setSpeedX(skill3.getSpeedX() + (mBallRadius/3f));
                        } else if (skill3.getSpeedX() > mBallRadius * 1.5f) {
                            skill3.setSpeedX(mBallRadius * 1.5f);
                        }
                    }

                }
            }
        }

        // 블럭과 충돌시 처리
        public void checkBlockCollision_Skill3() {
            // Probes like the ball does, but skill-3 balls make no bursts, no sound and no item
            // rolls.
            for (Skill3 skill3 : mSkill3) {
                Block block_Left = getBlock(skill3.getLeft(), skill3.getY());
                Block block_Top = getBlock(skill3.getX(), skill3.getTop());
                Block block_Right = getBlock(skill3.getRight(), skill3.getY());
                Block block_Bottom = getBlock(skill3.getX(), skill3.getBottom());

                if (block_Left != null) {
                    skill3.setSpeedX(-skill3.getSpeedX());
                    block_Left.setCollision();
                }

                if (block_Top != null) {
                    skill3.setSpeedY(-skill3.getSpeedY());
                    block_Top.setCollision();
                }

                if (block_Right != null) {
                    skill3.setSpeedX(-skill3.getSpeedX());
                    block_Right.setCollision();
                }

                if (block_Bottom != null) {
                    skill3.setSpeedY(-skill3.getSpeedY());
                    block_Bottom.setCollision();
                }

            }
        }

        // 게임에 필요한 모든 요소 생성 부분
        public void readyObject(int w, int h) {
            // Rebuilds both lists from scratch. The order of the adds below is the draw order, and
            // getBlock relies on the blocks coming first.
            mObjectList = new ArrayList<>();
            mBlockList = new ArrayList<>();

            // 공 크기 기준(화면 짧은 쪽의 1/40)
            mBallRadius = (w < h) ? w / 40 : h / 40;

            // The radius above uses integer division, so w = 1080 gives 27, the value used in the
            // examples here.
            ImageSetting imageSetting = new ImageSetting(getResources(), mBallRadius, 100, 100, w, h, "Hard Stage Meteor");

            // The paint starts in its play form, white and centred with text two radii high.
            // stageNumberShow and the clear screen change it.
            mPaint = new Paint();
            mPaint.setAntiAlias(true);
            mPaint.setColor(Color.WHITE);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setTextSize(mBallRadius * 2);
            mPaint.setTextAlign(Paint.Align.CENTER);

            // 패들과 공 및 벽돌 생성
            // ball
            mBall = new Ball(imageSetting, mBallRadius, mSP.getInt("Ball Color", Color.WHITE), w / 2, h / 1.5f);

            // pad
            mPadHalfWidth = w / 5;
            // The pad is 2 × w/5 wide and 3% of h tall: 432 × 57.6 px on a 1080 × 1920 screen.
            mPadHalfHeight = h * 0.015f;

            // The resting row is centred six ball radii above the top of the life text, so it
            // depends on that view having been laid out.
            mPadBasicTop = mLifeShowText.getTop() - mBallRadius * 6 - mPadHalfHeight;
            mPadBasicBottom = mLifeShowText.getTop() - mBallRadius * 6 + mPadHalfHeight;

            // 패드 상하작용 백업
            mPadBasicTopBackup = mPadBasicTop;
            mPadBasicBottomBackup = mPadBasicBottom;

            mPadBasicTopLimit = mPadBasicTop - mBallRadius * 6;
            mPadBasicBottomLimit = h;

            mPad = new Pad(imageSetting, w / 2 - mPadHalfWidth, mPadBasicTop, w / 2 + mPadHalfWidth, mPadBasicBottom, mBallRadius, mSP.getInt("Pad Color", Color.WHITE), mSP.getInt("Pad Hit Point Color", Color.BLUE), mSP.getInt("Pad Side Color", Color.RED));

            // Each block is the full width and a quarter of the height, stacked from the top. For
            // h = 1920 the rows are 0–480 and 480–960.
            mBlockWidth = w;
            mBlockHeight = h / 4;

            // 화면 가로 전체 크기의 블럭 2개
            for (int i = 0; i < BLOCK_COUNT; i++) {
                float blockLeft = (mBlockWidth * 0);
                float blockTop = (mBlockHeight * i);
                float blockRight = (blockLeft + mBlockWidth);
                float blockBottom = (blockTop + mBlockHeight);

                mBlockList.add(new Block(blockLeft, blockTop, blockRight, blockBottom, 1000, mBallRadius * 3));
            }

            // 오브젝트 리스트 객체와 블럭 리스트 객체 합침
            mObjectList.addAll(mBlockList);

            // 메테오
            for (int i = 0; i < mMeteorWidth.length; i++) {
                mMeteorWidth[i] = new HardStageMeteor(imageSetting, mBallRadius, w, h, true);

                mObjectList.add(mMeteorWidth[i]);
            }
            for (int i = 0; i < mMeteorHeight.length; i++) {
                mMeteorHeight[i] = new HardStageMeteor(imageSetting, mBallRadius, w, h, false);

                mObjectList.add(mMeteorHeight[i]);
            }

            // pad
            mObjectList.add(mPad);
            // ball
            mObjectList.add(mBall);

            // 블럭 충돌 폭발
            for (int i = 0; i < mBoom1.length; i++) {
                mBoom1[i] = new Boom1(mBallRadius, mSP.getInt("Ball Color", Color.WHITE));

                mObjectList.add(mBoom1[i]);
            }

            // 메테오 상태 블럭 폭발
            for (int i = 0; i < mBoom2.length; i++) {
                mBoom2[i] = new Boom2(mBallRadius, Color.RED, Color.YELLOW);

                mObjectList.add(mBoom2[i]);
            }

            // 패드 피격 폭발
            for (int i = 0; i < mBoom3.length; i++) {
                mBoom3[i] = new Boom2(mBallRadius, Color.BLACK, Color.WHITE);

                mObjectList.add(mBoom3[i]);
            }

            // 스킬2 폭발
            for (int i = 0; i < mBoom4.length; i++) {
                // Skill-2 burst colours go by index: 0–32 white, 33–66 gray, 67–99 black. Each
                // one's speed decrease is halved.
                if (i <= 32) {
                    mBoom4[i] = new Boom1(mBallRadius * 2, Color.WHITE);
                } else if (i >= 33 && i <= 66) {
                    mBoom4[i] = new Boom1(mBallRadius * 2, Color.GRAY);
                } else if (i >= 67 && i <= 99) {
                    mBoom4[i] = new Boom1(mBallRadius * 2, Color.BLACK);
                }
                mBoom4[i].setSpeedMinus(mBoom4[i].getSpeedMinus() / 2f);
                mObjectList.add(mBoom4[i]);
            }

            // 아이템
            for (int i = 0; i < mItemDraw.length; i++) {
                mItemDraw[i] = new ItemDraw(imageSetting, mBallRadius, h);

                mObjectList.add(mItemDraw[i]);
            }

            // 화살
            for (int i = 0; i < mArrow.length; i++) {
                mArrow[i] = new Arrow(imageSetting, mBallRadius);

                mObjectList.add(mArrow[i]);
            }

            if (mSkillState) { // 스킬 장착시 스킬 오브젝트 생성
                if (mSkill1_Equip) {
                    // Skill-1 projectiles fan out from the centre: index 0 sits at w/2, odd
                    // indices step left and even ones step right by w/15. For w = 1080 the gap is
                    // 72, so index 1 is at 468, index 2 at 612, and so on up to 13 at 36 and 14 at
                    // 1044.
                    int SpaceGap = w / 15;

                    float left = w / 2;
                    float right = left;

                    for (int i = 0; i < mSkill1.length; i++) {
                        if (i == 0) {
                            mSkill1[i] = new Skill1(imageSetting.getSkill1_Image(), (w / 2), h, mBallRadius);
                            mObjectList.add(mSkill1[i]);
                        } else {
                            if (i % 2 == 0) {
                                right += SpaceGap;
                                mSkill1[i] = new Skill1(imageSetting.getSkill1_Image(), (right), h, mBallRadius);
                            } else {
                                left -= SpaceGap;
                                mSkill1[i] = new Skill1(imageSetting.getSkill1_Image(), (left), h, mBallRadius);
                            }
                            mObjectList.add(mSkill1[i]);
                        }
                    }
                } else {
                    if (mSkill3_Equip) {
                        // The four skill-3 balls sit at the corners of a square 6 r wide around
                        // the ball's start point, each given its index from 1 to 4.
                        mSkill3[0] = new Skill3(imageSetting.getSkill3_Image(), w / 2 - mBallRadius * 3, h / 1.5f - mBallRadius * 3, mBallRadius, 1);
                        mSkill3[1] = new Skill3(imageSetting.getSkill3_Image(), w / 2 - mBallRadius * 3, h / 1.5f + mBallRadius * 3, mBallRadius, 2);
                        mSkill3[2] = new Skill3(imageSetting.getSkill3_Image(), w / 2 + mBallRadius * 3, h / 1.5f - mBallRadius * 3, mBallRadius, 3);
                        mSkill3[3] = new Skill3(imageSetting.getSkill3_Image(), w / 2 + mBallRadius * 3, h / 1.5f + mBallRadius * 3, mBallRadius, 4);

                        for (int i = 0; i < mSkill3.length; i++) {
                            mObjectList.add(mSkill3[i]);
                        }
                    }
                }
            }

            mHP_Bar.setAlpha(1);
            // The HP bar's maximum is the starting HP. Both bars are 15 × 2 radii, 405 × 54 px at
            // a radius of 27.
            mHP_Bar.setMax(mHP);
            mHP_Bar.setProgress(mHP);
            mHP_Bar.getLayoutParams().width = (int) (mBallRadius * 15);
            mHP_Bar.getLayoutParams().height = (int) (mBallRadius * 2);
            mHP_Bar.requestLayout();

            if (mSkillState) {
                // MP 바 크기 조절
                mMP_Bar.setAlpha(1);
                mMP_Bar.setProgress(mMP);

                mMP_Bar.getLayoutParams().width = (int) (mBallRadius * 15);
                mMP_Bar.getLayoutParams().height = (int) (mBallRadius * 2);
                mMP_Bar.requestLayout();

                // MP needed before the button works: skill 1 needs 30 (20 upgraded), skill 2 needs
                // 50 (40 upgraded), and skill 3 needs 60.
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
            // 아이템 상태 표시 위치
            mItemImage_Meteor.setY(h * 0.5f);
            mItemImage_Meteor.setX(w/2 - mBallRadius * 3);

            // The HUD rows step down by 5% of the height from the middle. Icons sit 3 r left of
            // centre and counters 3 r right.
            mItemImage_Magnet.setY(h * 0.55f);
            mItemImage_Magnet.setX(w/2 - mBallRadius * 3);

            mItemImage_SizeUp.setY(h * 0.6f);
            mItemImage_SizeUp.setX(w/2 - mBallRadius * 3);

            mItemImage_LengthUp.setY(h * 0.65f);
            mItemImage_LengthUp.setX(w/2 - mBallRadius * 3);

            mItemImage_ArrowFire.setY(h * 0.7f);
            mItemImage_ArrowFire.setX(w/2 - mBallRadius * 3);

            mItemText_Meteor.setY(h * 0.5f);
            mItemText_Meteor.setX(w/2 + mBallRadius * 3);

            mItemText_Magnet.setY(h * 0.55f);
            mItemText_Magnet.setX(w/2 + mBallRadius * 3);

            mItemText_SizeUp.setY(h * 0.6f);
            mItemText_SizeUp.setX(w/2 +mBallRadius * 3);

            mItemText_LengthUp.setY(h * 0.65f);
            mItemText_LengthUp.setX(w/2 +mBallRadius * 3);

            mItemText_ArrowFire.setY(h * 0.7f);
            mItemText_ArrowFire.setX(w/2 +mBallRadius * 3);

            // Marks the objects as built, so the loop does not build them again.
            mReadyObjectCheck = true;
        }

        /**
         * Moves the pad in response to touches; touches are ignored while skill 2 flies the pad.
         * With the length-up item, the pad follows the first finger on both axes at triple width.
         * Otherwise up to two pointers are read: a pointer on a move button sets the vertical
         * direction and is remembered, and any other pointer drags the pad sideways on its resting
         * row. Returning true keeps the rest of each gesture coming to this view.
         */
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            if (!mSkill2_Switch) {
                if(mItemState.getItemState_LengthUp()){
                    mPad.setLeftRight(event.getX() - mPadHalfWidth * 3, event.getX() + mPadHalfWidth * 3, 12f);
                    mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                }else {
                    final int count = event.getPointerCount(); // touch pointer 개수를 변수에 저장
                    final int maxCount = 2; // 2개 제한
                    int action = (event.getAction() & MotionEvent.ACTION_MASK);

                    int counts = count;
                    if (counts > maxCount) { // count 최대 입력 2개
                        counts = maxCount;
                    }

                    switch (action) {
                        case MotionEvent.ACTION_DOWN:
                            // A first finger on a button starts vertical movement. Anywhere else,
                            // it places the pad and stops vertical movement.
                            if (event.getX() >= mMoveUpButton.getLeft() && event.getX() <= mMoveUpButton.getRight() && event.getY() >= mMoveUpButton.getTop() && event.getY() <= mMoveUpButton.getBottom()) {
                                mPadY_Location = 1;
                            } else if (event.getX() >= mMoveDownButton.getLeft() && event.getX() <= mMoveDownButton.getRight() && event.getY() >= mMoveDownButton.getTop() && event.getY() <= mMoveDownButton.getBottom()) {
                                mPadY_Location = 2;
                            } else {
                                if (mItemState.getItemState_LengthUp()) {
                                    mPad.setLeftRight(event.getX() - mPadHalfWidth * 3, event.getX() + mPadHalfWidth * 3, 12f);
                                    mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                                } else {
                                    mPad.setLeftRight(event.getX() - mPadHalfWidth, event.getX() + mPadHalfWidth, 4f);
                                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                }
                                mPadY_Location = 0;
                            }
                            break;

                        // Lifting the last finger always stops vertical movement.
                        case MotionEvent.ACTION_UP:
                            mPadY_Location = 0;
                            break;

                        case MotionEvent.ACTION_POINTER_DOWN:
                        case MotionEvent.ACTION_MOVE:


                            // With two fingers, one on a button and one dragging, the direction
                            // stays set. A single finger off the buttons clears it.
                            for (int i = 0; i < counts; i++) {
                                if (event.getX(i) >= mMoveUpButton.getLeft() && event.getX(i) <= mMoveUpButton.getRight() && event.getY(i) >= mMoveUpButton.getTop() && event.getY(i) <= mMoveUpButton.getBottom()) {
                                    mPadY_Location = 1;
                                    mPointerId = event.getPointerId(i);
                                } else if (event.getX(i) >= mMoveDownButton.getLeft() && event.getX(i) <= mMoveDownButton.getRight() && event.getY(i) >= mMoveDownButton.getTop() && event.getY(i) <= mMoveDownButton.getBottom()) {
                                    mPadY_Location = 2;
                                    mPointerId = event.getPointerId(i);
                                } else {
                                    if (mItemState.getItemState_LengthUp()) {
                                        mPad.setLeftRight(event.getX(i) - mPadHalfWidth * 3, event.getX(i) + mPadHalfWidth * 3, 12f);
                                        mPad.setTopBottom(event.getY(i) - mPadHalfHeight, event.getY(i) + mPadHalfHeight);
                                    } else {
                                        mPad.setLeftRight(event.getX(i) - mPadHalfWidth, event.getX(i) + mPadHalfWidth, 4f);
                                        mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                    }

                                    if (counts == 1) { // 단일 터치일 때만 상하 이동 해제
                                        mPadY_Location = 0;
                                    }
                                }
                            }
                            break;

                        case MotionEvent.ACTION_POINTER_UP:
                            // 상하 이동 버튼을 누르던 포인터가 떨어지면 이동 해제
                            int pointerIndex = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                            // The pointer index sits in bits 8–15 of the action, so action 0x0105
                            // (pointer 1 up) gives index 1. Only the pointer that pressed a button
                            // can cancel its movement.
                            if (mPointerId == event.getPointerId(pointerIndex)) {
                                mPadY_Location = 0;
                            }
                    }
                }
            }
            return true;
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            // 첫 구동시 한번만 세팅해줌
            if (mFirstRunSwitch) {
                readyObject(mScreenWidth, mScreenHeight);

                mFirstRunSwitch = false;
            }
        } // end surfaceCreated

        /**
         * Size changes are ignored, since all geometry comes from the saved screen size.
         */
        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        /**
         * Nothing is released here. The loop stops through gameStop instead.
         */
        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
        }
    } // end GameView
}
