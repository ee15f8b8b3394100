/*
 * Runs one hard brick-breaker stage as an activity. It loads settings and purchases from
 * SharedPreferences, lays the XML widgets (buttons, HP and MP bars, item counters) over a
 * TextureView-based GameView, and sets up Mobile Ads interstitial and rewarded ads.
 * GameView.gameStart starts a render thread that locks the canvas about every 16 ms under the
 * activity's monitor, builds objects lazily through readyObject, runs the intro, the block
 * build-up, collisions, skills and item effects, draws mObjectList, and detects clear or game
 * over. Three Timers tick MP and item countdowns each second, rebuild Sound every 10 s, and fire
 * arrows. Lifecycle callbacks, the pause menu and the game-over dialog stop and restart play
 * through gameStop and gameStart, and every exit goes through soundRelease, musicStop and
 * activityEnd.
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
 * Implements RewardedVideoAdListener so the reward callbacks further down can revive the player.
 * The activity instance is also the monitor that the render thread, soundReset and the surface
 * callbacks all synchronize on, so a whole frame never overlaps an object rebuild or a Sound swap.
 */
public class HardStage1_5_TextureView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    /**
     * Root of the basic_activity2 widgets; onCreate re-adds it with addContentView after the
     * GameView becomes the content view, so the buttons, bars and counters sit on top of the drawn
     * game.
     */
    private RelativeLayout mScreen;
    private Button mPreviousStageButton, mHomeButton, mNextStageButton;
    private ImageView mMoveUpButton, mMoveDownButton;
    private ProgressBar mHP_Bar, mMP_Bar;
    /**
     * Skill button; when no skill is equipped, onCreate removes it from mScreen and sets it to
     * null, so every later use must sit behind mSkillState or one of the equip flags.
     */
    private Button mSkillUse;
    private ImageView mLifeImage;

    //아이템 효과 추가
    // 라이프 표시용 변수
    // 아이템 관련 기능
    private TextView mLifeShowText, mItemImage_Meteor, mItemImage_SizeUp, mItemImage_Magnet,
            mItemImage_LengthUp, mItemImage_ArrowFire, mItemText_Meteor, mItemText_SizeUp,
            mItemText_Magnet, mItemText_LengthUp, mItemText_ArrowFire;

    /**
     * Alias of this activity, used to build the pause menu's views from inside anonymous classes.
     */
    private Context mContext;

    //사운드
    private Sound mSound;

    //아이템
    // 스킬 관련 변수
    //mItemPercent: 아이템 확률 범위
    private int mCoin, mLife, mHP, mMP, mMP_Plus, mItemPercent, mArrowFireSpeed;
    /**
     * Alpha of the three clear buttons. It starts at 0 and each frame after the clear adds 0.01
     * until it reaches 1.0, so the fade takes about 100 frames; the interstitial roll waits until
     * it reaches 0.5.
     */
    private float mButtonAlphaSet;

    //스킬
    // 스킬 관련 기능
    private boolean mMusic, mSoundEffect, mFreeRevivalSwitch, mHomeSwitch, mDialogState,
            mSkillState, mSkill1_Equip, mSkill2_Equip, mSkill3_Equip, mSkill2_Switch;

    /**
     * Game-over dialog; onRewarded cancels it, which works because a reward can only follow the ad
     * started from this dialog's ad-revive option.
     */
    private AlertDialog mAlertDialog;
    private AlertDialog.Builder mAlertDialogBuilder;

    //SP
    // 설정값 읽어오기용 변수
    private SharedPreferences mSP;
    /**
     * Every write through this editor uses commit(), which writes synchronously; this matters
     * because activityEnd ends the whole process right after its commit.
     */
    private SharedPreferences.Editor mEditor;

    //////////////////////////////////////////////////////////////// - Layout 멤버변수

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The XML layout is set first only so findViewById can resolve its views; the GameView
        // replaces it as content further down in onCreate.
        setContentView(R.layout.basic_activity2);

        mContext = this;

        setVolumeControlStream(AudioManager.STREAM_MUSIC);                              // 볼륨 조절 키를 누를 경우, 멀티미디어 음량 조절

        // ----------------------------------------------------------------------------- SharedPreferences
        mSP = getSharedPreferences("Data", MODE_PRIVATE);
        mEditor = mSP.edit();

        // Music and sound effect switches are read once here; the pause menu changes and commits
        // them later.
        mMusic = mSP.getBoolean("Music", true);
        mSoundEffect = mSP.getBoolean("Sound Effect", true);

        mCoin = mSP.getInt("Coin", 0);                                                  // 보유한 코인량
        mLife = mSP.getInt("Life", 1);                                                  // 생명
        mHP = mSP.getInt("HP", 3);                                                      // 체력
        // Upper bound of the item-drop roll in setItemPercent, which draws nextInt(mItemPercent).
        // With the default 70, each of the five power-ups drops with a chance of 1 in 70 per hit;
        // the meteor effect temporarily raises the bound to 300.
        mItemPercent = mSP.getInt("Item Percent", 70);
        // Period in milliseconds of mArrowFireTask, so with the default 1500 an arrow leaves the
        // pad every 1.5 s while arrow fire is active.
        mArrowFireSpeed = mSP.getInt("Arrow Fire Speed", 1500);

        // The double_mp purchase makes mTask add 2 MP per second instead of 1, halving the time
        // needed to fill the skill bar.
        if (mSP.getBoolean("double_mp", false)) mMP_Plus = 2;
        else mMP_Plus = 1;
        // With free_revive the game-over dialog first offers two free revivals. mFreeRevivalCount
        // is declared further down, but as a field it already exists before onCreate runs.
        if (mSP.getBoolean("free_revive", false)) {
            mFreeRevivalSwitch = true;
            mFreeRevivalCount = 2;
        } else {
            mFreeRevivalSwitch = false;
            mFreeRevivalCount = 0;
        }

        //-------------------------------------------------------------------------------스테이지 화면
        mScreen = findViewById(R.id.basicStageScreen);

        // HP bar; readyObject sets its max to the starting HP and each frame sets its progress to
        // mHP.
        mHP_Bar = findViewById(R.id.padHP_Basic);

        mLifeImage = findViewById(R.id.lifeImageView);
        mLifeShowText = findViewById(R.id.lifeShowTextView);
        // LifeShow is a format string filled with the life count; the same call is repeated
        // wherever mLife changes.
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

        // skill
        mSkill1_Equip = mSP.getBoolean("Skill 1 Equip", false);
        mSkill2_Equip = mSP.getBoolean("Skill 2 Equip", false);
        mSkill3_Equip = mSP.getBoolean("Skill 3 Equip", false);
        // mSkillState is true when at least one skill is equipped; it gates the MP bar, MP
        // regeneration in mTask, skill object creation in readyObject and skillRunner in the
        // frame.
        if (!mSkill1_Equip && !mSkill2_Equip && !mSkill3_Equip) mSkillState = false;
        else mSkillState = true;

        // MP bar; its max is set per skill in readyObject, and it is hidden below when no skill is
        // equipped.
        mMP_Bar = findViewById(R.id.padMP_Basic);
        mSkillUse = findViewById(R.id.bossFromSkillUse);
        // The click handler is attached before the else branch below can null mSkillUse. With no
        // skill equipped mSkillState is false, so skillUse never runs on the removed button.
        if (mSkillState) skillUse();
        // If several equip flags are set, skill 1 wins over 2 and 2 over 3, the same order in
        // which skillUse, readyObject and skillRunner test them.
        if (mSkill1_Equip) mSkillUse.setBackgroundResource(R.drawable.easy_boss1);
        else if (mSkill2_Equip) mSkillUse.setBackgroundResource(R.drawable.easy_boss2);
        else if (mSkill3_Equip) mSkillUse.setBackgroundResource(R.drawable.easy_boss3);
        else {
            // Without a skill, the MP bar is hidden, the button leaves the layout, and mSkillUse
            // becomes null.
            mMP_Bar.setVisibility(View.GONE);
            mScreen.removeView(mSkillUse);
            mSkillUse = null;
        }

        // Up and down buttons; onTouch compares touch points with their layout bounds to move the
        // pad vertically.
        mMoveUpButton = findViewById(R.id.padMoveUpButton_Basic);
        mMoveDownButton = findViewById(R.id.padMoveDownButton_Basic);

        // ----------------------------------------------------------------------------- 광고
        setClearAfterButton();
        // The interstitial exists only when remove_ad was not bought; otherwise mInterstitialAd
        // stays null, and the clear code tests remove_ad again before touching it.
        if (!mSP.getBoolean("remove_ad", false)) {                                              // 광고제거 아이템 미구입
            mInterstitialAd = new InterstitialAd(this);                             // Interstitial ad
            mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
            mInterstitialAd.setAdListener(new AdListener() {
                public void onAdClosed() {
                    // A new ad is requested as soon as one closes, so one is loaded for the next
                    // clear.
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                }
            });
        }

        // The rewarded ad is set up regardless of remove_ad because it backs the ad-revive option
        // of the game-over dialog; this activity receives its callbacks.
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);              // Rewarded ad
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();

        // ----------------------------------------------------------------------------- 게임뷰
        mGameView = new GameView(this);
        setContentView(mGameView);
        // mScreen goes back on top of the GameView with MATCH_PARENT params, so the widgets
        // overlay the whole texture.
        addContentView(mScreen, mParams);

        // The render thread starts now and sleeps 1 s first. If it reaches readyObject before the
        // surface has reported its size, objects are built for 0 x 0, and
        // onSurfaceTextureAvailable rebuilds them because the size then differs.
        mGameView.gameStart();
    }

    /**
     * Installs the skill button's click handler. A tap does nothing until MP reaches the bar's
     * max, or while skill 3 is running. Skills 1 and 2 spend all MP at once; skill 3 keeps it and
     * lets mTask drain 3 per second, so a full bar of 60 lasts about 20 s.
     */
    public void skillUse() {
        mSkillUse.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (mMP < mMP_Bar.getMax() || mSkill3_Switch) return;
                if (!mSkill3_Equip) mMP = 0;

                // The dimmed button shows the skill is spent; mTask sets alpha 1 again once MP is
                // full, and dims it when skill 3 runs out.
                mSkillUse.setAlpha(.5f);

                if (mSkill1_Equip) {
                    if (mSound != null) mSound.alphaSound(mSoundEffect);
                    // mSkill1 holds objects only when readyObject saw skill 1 equipped, which the
                    // mSkill1_Equip test here ensures.
                    for (Skill1 skill1 : mSkill1) skill1.setSwitch(true);
                } else if (mSkill2_Equip) {
                    if (mSound != null) mSound.skill2_SoundEffect(mSoundEffect);
                    skill2_Start();
                } else if (mSkill3_Equip) {
                    if (mSound != null) mSound.alphaSound(mSoundEffect);
                    // Each of the four Skill3 objects is switched on and repositioned by its index
                    // through setXY(i), the same call mTask uses when skill 3 ends.
                    for (int i = 0; i < mSkill3.length; i++) {
                        mSkill3[i].setSwitch(true);
                        mSkill3[i].setXY(i);
                    }
                    // mSkill3_Switch blocks further taps and tells mTask to drain MP instead of
                    // regenerating it.
                    mSkill3_Switch = true;
                }
            }
        });
    }

    /**
     * Wires the three buttons shown after a clear. Each follows the same order: click sound, a 300
     * ms pause on the UI thread so the sound is heard, release of sound and music, start of the
     * target activity with no transition, then activityEnd, which ends this process.
     */
    public void setClearAfterButton() {
        mPreviousStageButton = findViewById(R.id.previousStageButton);
        mPreviousStageButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (mSound != null) mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // soundRelease and musicStop dereference mSound and both MediaPlayers without
                // checks, so they may run only once per activity instance, before activityEnd.
                soundRelease();
                musicStop();

                // The previous stage is HardStage1_4_SurfaceView.
                Intent intent = new Intent(HardStage1_5_TextureView.this, HardStage1_4_SurfaceView.class);
                startActivity(intent);
                overridePendingTransition(0, 0);

                // activityEnd commits the coins and ends the process, so nothing after this
                // handler runs.
                activityEnd();
            }
        });

        mHomeButton = findViewById(R.id.homeButton);
        mHomeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (mSound != null) mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                soundRelease();
                musicStop();

                Intent intent = new Intent(HardStage1_5_TextureView.this, MainActivity.class);
                // The Intro extra set to false and the clear-task flags make MainActivity start as
                // the only activity of a fresh task.
                intent.putExtra("Intro", false);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                overridePendingTransition(0, 0);

                activityEnd();
            }
        });

        mNextStageButton = findViewById(R.id.nextStageButton);
        mNextStageButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (mSound != null) mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                soundRelease();
                musicStop();

                // The next stage is HardBossStage1_SurfaceView.
                Intent intent = new Intent(HardStage1_5_TextureView.this, HardBossStage1_SurfaceView.class);
                startActivity(intent);
                overridePendingTransition(0, 0);

                activityEnd();
            }
        });
    }

    /**
     * Starts skill 2 by freezing play: the ball's and every item's speeds are saved in their
     * objects and set to zero, and the pad's position is saved in the Pad. With mSkill2_Switch
     * set, the frame skips the normal collision checks, onTouch ignores input, and skillRunner
     * lifts the pad each frame until skill2_End.
     */
    public void skill2_Start() {
        mBall.setSpeedX_Backup(mBall.getSpeedX());
        mBall.setSpeedY_Backup(mBall.getSpeedY());              // 볼 정지
        mBall.setSpeedX(0);
        mBall.setSpeedY(0);

        for (ItemDraw itemDraw : mItemDraw) {
            itemDraw.setSpeedX_Backup(itemDraw.getSpeedX());
            itemDraw.setSpeedY_Backup(itemDraw.getSpeedY());          // 아이템 정지
            itemDraw.setSpeedX(0);
            itemDraw.setSpeedY(0);
        }

        // mPadTop and mPadBottom were cached by setPadLTRB, so this saves the pad position of the
        // latest frame.
        mPad.setTopBackup(mPadTop);
        mPad.setBottomBackup(mPadBottom);
        mSkill2_Switch = true;
        mPad.setSkill2_Switch(true);            // Pad. mSkill2_Switch
    }

    /**
     * Resumes play after skill 2. skillRunner has already cleared mSkill2_Switch and restored the
     * pad before calling this. The ball gets its saved speeds back, but items do not: each is set
     * to fall straight at a third of the ball radius, e.g. 9 px per frame for radius 27.
     */
    public void skill2_End() {
        mBall.setSpeedX(mBall.getSpeedX_Backup());
        mBall.setSpeedY(mBall.getSpeedY_Backup());

        for (ItemDraw itemDraw : mItemDraw) {
            itemDraw.setSpeedXY(0, (mBallRadius / 3));
        }

        mPad.setSkill2_Switch(false);
    }

    /**
     * Ends the stage: the coins are committed synchronously first, because System.exit below ends
     * the whole process and no later save would happen.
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

    //////////////////////////////////////////////////////////////// - Layout 메소드

    protected void onResume() {
        mRewardedVideoAd.resume(this);
        super.onResume();

        if (mGameView != null) {
            // The loop restarts only when it is stopped and either no death or game over is
            // pending or gameStop stopped it. An open pause or game-over dialog keeps it stopped,
            // since those dialogs restart the loop themselves.
            if (!mIsRunnable && (!mDeathOrGameOverSwitch || mGameStopSwitch)) {
                if (!mDialogState) mGameView.gameStart();
            }
        }

        // musicStart plays the looping music only once all 100 blocks have appeared, so a resume
        // during the intro stays silent.
        musicStart();
    }

    protected void onPause() {
        mRewardedVideoAd.pause(this);
        super.onPause();
        // mHomeSwitch tells checkWallCollision not to set mIsRunnable back to true after its death
        // pause, so play stays stopped while the activity is paused; the next running frame clears
        // it.
        mHomeSwitch = true;
        if (mGameView != null) {
            // gameStop cancels all three timers and lets the render thread leave its loop at the
            // start of its next frame.
            mGameView.gameStop();
        }

        musicPause();
    }

    public void onDestroy() {
        mRewardedVideoAd.destroy(this);
        super.onDestroy();
    }

    //////////////////////////////////////////////////////////////// - TextureView 부분

    private GameView mGameView;
    /**
     * Read by the render thread at the start of every frame and written by gameStart, gameStop and
     * the death handling; volatile makes writes from the UI thread visible to the loop.
     */
    private volatile boolean mIsRunnable;
    /**
     * Identifies the current render thread. gameStart replaces it before starting a new thread, so
     * any older thread, for example one still in its first-second sleep, breaks out at its first
     * frame check instead of drawing alongside the new one.
     */
    private volatile Thread mGameThread;
    /**
     * mStageNumberShowSwitch stays true until the intro text ends; mBackPressed lets the pause
     * menu restart the loop even when a death flag is set; mDeathOrGameOverSwitch marks a death
     * pause or game over; mGameStopSwitch is set by gameStop and cleared by gameStart.
     */
    private boolean mStageNumberShowSwitch = true, mBackPressed, mDeathOrGameOverSwitch, mGameStopSwitch;
    /**
     * mSleepTime is the frame budget in milliseconds, about 60 frames per second;
     * mStageNumberShowCount steps from 0 to 18 through the intro text.
     */
    private int mSleepTime = 16, mFreeRevivalCount, mStageNumberShowCount;

    //화면 크기
    private int mScreenWidth, mScreenHeight;
    /**
     * Pointer id of the finger that last pressed the up or down button; lifting that finger, and
     * only that one, stops the vertical pad movement.
     */
    private int mPointerId;

    /**
     * mStartBGM plays once with the intro text; mBGM loops during play after the intro.
     */
    private MediaPlayer mBGM, mStartBGM;

    /**
     * Canvas locked by the render thread for the current frame; stageNumberShow posts it itself
     * and may lock a fresh one.
     */
    private Canvas mCanvas;

    // 드로잉 관련 변수
    private Paint mPaint;
    /**
     * The timers and tasks are created anew by each gameStart and cancelled by gameStop, since a
     * cancelled Timer cannot take new tasks.
     */
    private Timer mTimer, mSoundResetTimer, mArrowFireTimer;
    private TimerTask mTask, mSoundResetTask, mArrowFireTask;

    ////////////////// 객체
    // 패드의 가로 및 세로길이의 절반
    private float mPadRight, mPadLeft, mPadTop, mPadBottom,
            mPadHalfWidth, mPadHalfHeight;

    // ************** Game Objects ************** //

    private ArrayList<DrawObject> mObjectList;
    /**
     * 0 when no button is held, 1 while the up button is held, 2 while the down button is held.
     * setPadLTRB moves the pad a third of the ball radius per frame in that direction, and the pad
     * collision tests widen their look-back while it is non-zero.
     */
    private int mPadY_Location;

    //보드판
    private Pad mPad;                              // 패드 임시변수

    //공
    private Ball mBall;

    /**
     * One generator serves item rolls, hit sound choice, particle directions and the interstitial
     * roll.
     */
    private Random mRan = new Random();

    // ************** Game Objects ************** //

    // 객체 준비 완료 여부
    private boolean mReadyObjectCheck = false;

    ////////////////// 사이즈
    private float mPadBasicTopBackup, mPadBasicBottomBackup, mPadBasicTopLimit, mPadBasicBottomLimit;

    // 패드의 초기 위치와 한계 위치를 기록해 둔다.
    private float mPadBasicTop, mPadBasicBottom;
    //mBallRadius: 볼 반지름
    private float mBallRight, mBallLeft, mBallTop, mBallBottom, mBallRadius;

    // 블록 ---------------------------------------
    private final static int BLOCK_COUNT = 100;

    // 편의를 위해 추가되는 변수.
    private float mBlockWidth, mBlockHeight;
    /**
     * Number of blocks revealed so far. During the intro build-up it grows by one per running
     * frame from 0 to 100; reaching 100 enables ball-block collisions, MP regeneration, music
     * start and drawing of every object.
     */
    private int mBlockCount = 0;
    /**
     * The 100 ThornBlocks, which readyObject also puts at indexes 0 to 99 of mObjectList; getBlock
     * depends on that order.
     */
    private ArrayList<ThornBlock> mBlockList;

    //// UFO
    /**
     * Every slot is read by for-each loops in the frame without a null check, so all 10 UFOs and
     * 20 attacks must be filled before the loop reaches them.
     */
    //스킬 관련
    private UFO[] mUFO = new UFO[3 + 7];
    /**
     * Two attacks per UFO: ufoAttackAction launches slots 2i and 2i+1 from mUFO[i].
     */
    private UFO_Attack[] mUFO_Attack = new UFO_Attack[20];  // 적군 공격 유닛 생성
    /**
     * Fixed particle pools: each effect restarts idle entries, whose getCollisionCheck is false,
     * instead of allocating objects during play.
     */
    private Boom1[] mBoom1 = new Boom1[150];
    private Boom2[] mBoom2 = new Boom2[50];
    /**
     * Explosions at the pad when it takes damage, started one at a time by boom2_2.
     */
    private Boom2[] mBoom3 = new Boom2[10]; //패드 충돌 폭팔
    /**
     * Particles for the end of skill 2; skillRunner waits until none of these is active before
     * giving control back.
     */
    private Boom1[] mBoom4_Pad = new Boom1[100];
    /**
     * Particles for a destroyed UFO, up to 20 per burst.
     */
    private Boom1[] mBoom4_UFO = new Boom1[200];
    private int mItemTimer_Meteor, mItemTimer_SizeUp, mItemTimer_Magnet,
            mItemTimer_LengthUp, mItemTimer_ArrowFire;

    ////////////////// 아이템
    private ItemDraw[] mItemDraw = new ItemDraw[50]; //아이템 드로우 리스트
    /**
     * Counts meteor hits from 0 to 9 and wraps, so boom2_1 plays its sound on one hit in ten.
     */
    private int mMeteorBoomCount; //현재까지 폭팔 당한 미사일 카운트

    /*아이템*/
    private ItemState mItemState = new ItemState();     // 아이템 발동 상태 임시 변수

    ////////////////// Skill-1
    private Arrow [] mArrow = new Arrow[15];         // 아군(화살) 생성
    /**
     * Skill 1 projectiles; readyObject fills them only when skill 1 is equipped.
     */
    private Skill1[] mSkill1 = new Skill1[15];

    ////////////////// Skill-2
    private boolean mSkill2_UFO_CollisionSwitch;
    /**
     * Per-frame upward step of the pad during skill 2. It grows by one each frame, so the pad
     * accelerates: after 10 frames it has risen 0+1+...+9 = 45 px.
     */
    private int mSkill2_Speed;

    ////////////////// Skill-3
    private Skill3[] mSkill3 = new Skill3[4];
    /**
     * True while skill 3 runs; mTask drains MP by 3 per second and ends the skill when MP reaches
     * zero.
     */
    private boolean mSkill3_Switch;

    ////////////////// etc.
    private RewardedVideoAd mRewardedVideoAd;
    /**
     * Stays null when remove_ad was bought.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Limits the interstitial roll after a clear to a single roll.
     */
    private boolean mInterstitialAdSwitch = true;

    /**
     * Params for re-adding mScreen over the GameView so it fills the screen.
     */
    private RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
    /**
     * Price of a coin revival; the game-over dialog shows and charges the same 400 as a literal.
     */
    private final int mCoinRevivalPrice = 400;

    @Override
    public void onBackPressed() {
        // Opens the pause menu. mDialogState keeps onResume from restarting the loop while the
        // menu is open, and mBackPressed lets the menu's resume restart it even if a death pause
        // had set mDeathOrGameOverSwitch.
        mDialogState = true;
        mBackPressed = true;
        if (mGameView != null) mGameView.gameStop();
        // runOnUiThread runs the block at once when already on the UI thread, where back presses
        // arrive.
        runOnUiThread(new Runnable() {
            public void run() {
                final LinearLayout mainLinearLayout = new LinearLayout(mContext);
                mainLinearLayout.setOrientation(LinearLayout.VERTICAL);
                mainLinearLayout.setGravity(Gravity.CENTER);

                final LinearLayout checkBoxLinearLayout = new LinearLayout(mContext);
                checkBoxLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
                checkBoxLinearLayout.setGravity(Gravity.CENTER);

                final CheckBox musicCheckBox = new CheckBox(mContext);
                musicCheckBox.setChecked(mMusic);
                musicCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        // A music toggle takes effect immediately and is committed, so it also
                        // holds for later stages.
                        mMusic = b;
                        if (mMusic) musicStart();
                        else musicPause();
                        mEditor.putBoolean("Music", mMusic).commit();
                    }
                });
                musicCheckBox.setText(getString(R.string.Music));
                musicCheckBox.setTextSize(20);
                musicCheckBox.setGravity(Gravity.CENTER);

                final CheckBox soundEffectCheckBox = new CheckBox(mContext);
                // This box starts from the stored preference rather than from mSoundEffect; the
                // listener below keeps both equal.
                soundEffectCheckBox.setChecked(mSP.getBoolean("Sound Effect", true));
                soundEffectCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        mSoundEffect = b;
                        mEditor.putBoolean("Sound Effect", mSoundEffect).commit();
                    }
                });
                soundEffectCheckBox.setText(getString(R.string.SoundEffect));
                soundEffectCheckBox.setTextSize(20);
                soundEffectCheckBox.setGravity(Gravity.CENTER);

                checkBoxLinearLayout.addView(musicCheckBox);
                checkBoxLinearLayout.addView(soundEffectCheckBox);

                // Resume, restart and main form one radio group, so exactly one is chosen when OK
                // is pressed.
                final RadioGroup buttonGroup = new RadioGroup(mContext);
                final RadioButton gameResumeButton = new RadioButton(mContext);
                final RadioButton restartButton = new RadioButton(mContext);
                final RadioButton goToMainButton = new RadioButton(mContext);
                buttonGroup.addView(gameResumeButton);
                buttonGroup.addView(restartButton);
                buttonGroup.addView(goToMainButton);
                buttonGroup.setGravity(Gravity.CENTER);
                // Resume is preselected, so OK without a change continues the game.
                gameResumeButton.setChecked(true);

                gameResumeButton.setText(getString(R.string.GameResume));
                gameResumeButton.setTextSize(20);
                restartButton.setText(getString(R.string.Restart));
                restartButton.setTextSize(20);
                goToMainButton.setText(getString(R.string.GoToMain));
                goToMainButton.setTextSize(20);
                mainLinearLayout.addView(checkBoxLinearLayout);
                mainLinearLayout.addView(buttonGroup);

                final AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setView(mainLinearLayout);
                builder.setTitle(getString(R.string.GamePauseTitle));
                builder.setMessage(getString(R.string.GamePauseMessage));
                builder.setCancelable(true)
                        .setPositiveButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                if (gameResumeButton.isChecked()) {
                                    mDialogState = false;
                                    // Restarts the loop only if it is stopped; the death flag is
                                    // overridden when back was pressed, and mBackPressed is
                                    // cleared so it counts once.
                                    if (mGameView != null && !mIsRunnable && (!mDeathOrGameOverSwitch || mBackPressed)) {mBackPressed = false; mGameView.gameStart();}
                                } else if (restartButton.isChecked()) {
                                    soundRelease();
                                    musicStop();
                                    // Restart relaunches this same activity, then activityEnd ends
                                    // the current process.
                                    final Intent refresh = new Intent(HardStage1_5_TextureView.this, HardStage1_5_TextureView.class);
                                    startActivity(refresh);
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                } else if (goToMainButton.isChecked()) {
                                    soundRelease();
                                    musicStop();
                                    final Intent goToMain = new Intent(HardStage1_5_TextureView.this, MainActivity.class);
                                    goToMain.putExtra("Intro", false);
                                    goToMain.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(goToMain);
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                }
                            }
                        });
                // Cancelling with the back key acts like choosing resume.
                builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        mDialogState = false;
                        if (mGameView != null && !mIsRunnable && (!mDeathOrGameOverSwitch || mBackPressed)) {mBackPressed = false; mGameView.gameStart();}
                    }
                });
                final AlertDialog alert = builder.create();
                // Touches outside do not close the menu; only OK or back do.
                alert.setCanceledOnTouchOutside(false);
                alert.show();
            }
        });
    }

    /**
     * Plays the looping music only when it exists, the block build-up is complete, music is
     * enabled and it is not already playing.
     */
    public void musicStart() {if (mBGM != null && mBlockCount == 100 && mMusic && !mBGM.isPlaying()) mBGM.start();}

    /**
     * Pausing keeps the position, so musicStart continues where the music stopped.
     */
    public void musicPause() {if (mBGM != null && mBGM.isPlaying()) mBGM.pause();}

    /**
     * Stops and releases both players and nulls them; with no null checks, it must run at most
     * once, just before leaving the activity.
     */
    public void musicStop() {
        mStartBGM.stop(); mStartBGM.release(); mStartBGM = null;
        mBGM.stop(); mBGM.release(); mBGM = null;
    }

    /**
     * Nulling mSound after release is what the mSound != null checks in the frame and timers
     * depend on.
     */
    public void soundRelease() {mSound.release(); mSound = null;}

    /**
     * Called every 10 s by mSoundResetTimer. A fresh Sound is installed under the activity's lock,
     * the same lock held for a whole frame, so a frame never switches instances midway; the old
     * one is released only after the swap.
     */
    public void soundReset() {synchronized (this) {Sound old = mSound; mSound = new Sound(this); old.release();}}

    /**
     * Requests a rewarded ad; called at start, after each ad closes, and when the game-over dialog
     * finds none loaded.
     */
    public void loadRewardedVideoAd() {mRewardedVideoAd.loadAd("ca-app-pub-0000000000000000/0000000000", new AdRequest.Builder().build());}

    @Override
    public void onRewardedVideoAdLoaded() {}

    @Override
    public void onRewardedVideoAdOpened() {}

    @Override
    public void onRewardedVideoStarted() {}

    /**
     * Loading the next ad right after one closes keeps the ad-revive option usable again.
     */
    @Override
    public void onRewardedVideoAdClosed() {loadRewardedVideoAd();}

    /**
     * Closes the game-over dialog and shows a confirmation; the revive itself happens when its OK
     * is pressed.
     */
    @Override
    public void onRewarded(RewardItem rewardItem) {mAlertDialog.cancel(); adReviveDialog();}

    @Override
    public void onRewardedVideoAdLeftApplication() {}

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {}

    @Override
    public void onRewardedVideoCompleted() {}

    /**
     * Confirmation after a rewarded ad. Its OK revives: life and HP are reloaded from their stored
     * starting values, the ball is sent upward, and the loop restarts if stopped. The dialog
     * cannot be cancelled, so the player must confirm.
     */
    public void adReviveDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.AdReviveMessage);
        builder.setCancelable(false)
                .setNegativeButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        mDialogState = false;
                        mDeathOrGameOverSwitch = false;
                        // A ball still falling would be lost again at once, so a downward speed is
                        // flipped upward.
                        if (mBall.getSpeedY() > 0) mBall.setSpeedY(-mBall.getSpeedY());
                        mLife = mSP.getInt("Life", 1);
                        mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                        mHP = mSP.getInt("HP", 3);
                        if (!mIsRunnable) mGameView.gameStart();
                        dialogInterface.cancel();
                    }
                });
        final AlertDialog alert = builder.create();
        alert.setCanceledOnTouchOutside(false);
        alert.show();
    }

    /**
     * TextureView that draws the game and handles touch; it is its own SurfaceTextureListener, and
     * all game state lives in the enclosing activity's fields.
     */
    class GameView extends TextureView implements TextureView.SurfaceTextureListener, View.OnTouchListener, methodZip {
        public GameView(Context context) {
            super(context);
            setSurfaceTextureListener(this);
            setOnTouchListener(this);
            // Sound and both MediaPlayers are created here, so musicStop and soundRelease need
            // this constructor to have run.
            mSound = new Sound(getContext());
            mStartBGM = MediaPlayer.create(getContext(), R.raw.hard_start_bgm);
            mBGM = MediaPlayer.create(getContext(), R.raw.hard_bgm);
            mBGM.setLooping(true);
        }


        /**
         * Starts one render thread and the three timers. The thread sleeps 1 s, then runs frames
         * under the activity's lock until mIsRunnable is false or a newer gameStart has replaced
         * it. Every caller checks !mIsRunnable first, so only one set of timers is alive.
         */
        public void gameStart() {
            mGameStopSwitch = false;
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    long startTime;
                    // check limits the clear bookkeeping to the first cleared frame of this
                    // thread.
                    boolean check = true;

                    while (true) {
                        startTime = System.currentTimeMillis();

                        synchronized (HardStage1_5_TextureView.this) {
                            // A thread that is no longer mGameThread exits here, under the lock,
                            // so it never draws after being replaced.
                            if (Thread.currentThread() != mGameThread) break;
                            // A running loop clears the mHomeSwitch left by onPause; any stopped
                            // state ends the loop, since the second condition reduces to
                            // !mIsRunnable.
                            if (mIsRunnable && mHomeSwitch) {
                                mHomeSwitch = false;
                            } else if (!mIsRunnable && mHomeSwitch || !mIsRunnable && !mHomeSwitch) {
                                break;
                            }
                            // Objects are built here if the surface callbacks have not yet done
                            // it.
                            if (!mReadyObjectCheck) {
                                readyObject(mScreenWidth, mScreenHeight);
                            }


                            // lockCanvas returns null while the surface is unavailable; continue
                            // then skips the rest of the frame, including the frame sleep, and
                            // tries again at once.
                            mCanvas = lockCanvas();
                            if (mCanvas == null) {
                                continue;
                            }
                            //화면 지우기
                            mCanvas.drawColor(Color.BLACK);

                            // During the intro stageNumberShow draws one step of the title text
                            // and posts the canvas itself.
                            if (mStageNumberShowSwitch) {
                                stageNumberShow();
                            }

                            // while the stage number is shown, the rest of the frame is skipped
                            if (mStageNumberShowSwitch || mCanvas == null) {
                                continue;
                            }

                            // Block build-up: each running frame reveals one more block and draws
                            // only the first mBlockCount objects, which are the blocks; at 16 ms
                            // per frame the 100 blocks take about 1.6 s. A tick sound plays on
                            // every third count.
                            if (mBlockCount != 100) {
                                if (mIsRunnable) {
                                    if (mBlockCount % 3 == 0) {
                                        if(mSound != null) {
                                            mSound.layA_BlockOrBossHP_Sound(mSoundEffect);
                                        }
                                    }
                                    mBlockCount++;
                                    for (int i = 0; i < mBlockCount; i++) {
                                        mObjectList.get(i).draw(mCanvas, mPaint);
                                    } //for
                                }
                            }
                            // Ball and pad edges are cached once per frame in the fields that all
                            // the collision checks below read.
                            setBallLTRB();
                            setPadLTRB();

                            // While skill 2 freezes play, the ball, UFO, attack, item and thorn
                            // checks are skipped; only arrows and the skill itself keep acting.
                            if (!mSkill2_Switch) {
                                checkWallCollision();
                                checkPadCollision();

                                // Ball-block hits start only after the build-up, so the ball
                                // cannot strike blocks that are not shown yet.
                                if (mBlockCount == 100)
                                    checkBlockCollision_Ball();

                                checkUFO_Collision_Ball();

                                checkUFO_Collision_Arrow();

                                checkUFO_AttackCollision();

                                checkItemCollision();

                                checkThornCollision();


                            }
                            checkBlockCollision_Arrow();

                            // skillRunner runs only when some skill is equipped, because
                            // readyObject fills the skill arrays only for the equipped skill.
                            if (mSkillState) {
                                skillRunner();
                            }
                            itemState_ShowAndApply();

                            // The bars show HP and MP as changed by this frame's checks and by
                            // mTask.
                            mHP_Bar.setProgress(mHP);
                            if (mSkillState) {
                                mMP_Bar.setProgress(mMP);
                            }
                            // Once the build-up is done every object in mObjectList draws itself
                            // each frame.
                            if (mBlockCount == 100) {
                                for (DrawObject e : mObjectList) {
                                    e.draw(mCanvas, mPaint);
                                } //for
                            }


                            if(mSound != null) {
                                // Only the first active UFO in array order may trigger the antenna
                                // and radar sounds in a frame, so ten UFOs in step do not play ten
                                // copies.
                                boolean isOne = true;
                                //UFO 사운드
                                for (UFO sound : mUFO) {
                                    if (sound.getSwitch() && isOne) {
                                        if (sound.getCount1() == 300)
                                            mSound.ufoAntennaSound(mSoundEffect);
                                        // The radar sound plays at counts 32 to 92 in steps of 10,
                                        // seven times per cycle.
                                        if (sound.getCount2() == 32 ||
                                                sound.getCount2() == 42 ||
                                                sound.getCount2() == 52 ||
                                                sound.getCount2() == 62 ||
                                                sound.getCount2() == 72 ||
                                                sound.getCount2() == 82 ||
                                                sound.getCount2() == 92) {
                                            mSound.ufoRadarSound(mSoundEffect);
                                        }
                                        isOne = false;
                                    }

                                    // Any UFO whose second counter has reached 92 triggers
                                    // ufoAttackAction, which launches attacks from every active
                                    // UFO and calls setCountAndXY on each.
                                    if (sound.getCount2() >= 92) {
                                        ufoAttackAction();
                                    }
                                }//for
                            }

                            // A UFO at zero HP or below is switched off once and bursts; the
                            // switch test keeps the burst from repeating.
                            for (UFO e : mUFO) {
                                if (e.getHP() <= 0 && e.getSwitch()) {
                                    e.setSwitch(false);
                                    boom3_UFO(e.getX(), e.getY());
                                }
                            }

                            // A block whose hardness has run out drops item 10, which
                            // checkItemCollision treats as harmful to the pad; clearing its trap
                            // switch makes it drop only once.
                            for (ThornBlock e : mBlockList) {
                                if (e.getHard() <= 0 && e.getTrapSwitch()) {
                                    itemLocationSet(e.getCenterX(), e.getBottom(), 10);
                                    e.setTrapSwitch(false);
                                }

                            }

                            // The stage is cleared when no block exists and no UFO is active.
                            if (getBlockCount() <= 0 && getUFO_Count() <= 0) {
                                if (check) {
                                    check = false;
                                    // The clear flag and coins are committed, and life and HP are
                                    // set high so the game-over test below cannot fire after the
                                    // clear.
                                    mEditor.putBoolean("Hard Stage 1-5 Clear",true).commit();
                                    mEditor.putInt("Coin", mCoin).commit();
                                    mLife = 10;
                                    mHP = 300;

                                    // Removing ball, arrows, skills and attacks from mObjectList
                                    // stops them from being drawn after the clear.
                                    mObjectList.remove(mBall);
                                    for (Arrow e : mArrow) {
                                        mObjectList.remove(e);
                                    }
                                    for (Skill1 e : mSkill1) {
                                        mObjectList.remove(e);
                                    }
                                    for (Skill3 e : mSkill3) {
                                        mObjectList.remove(e);
                                    }
                                    for (UFO_Attack e : mUFO_Attack) {
                                        mObjectList.remove(e);
                                    }

                                    // The clear buttons are shown and enabled from the UI thread;
                                    // their alpha starts at 0, so they fade in below.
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

                                // The CLEAR text is redrawn every frame at a fifth of the screen
                                // height, six ball radii tall, centred by the paint's alignment.
                                mPaint.setColor(Color.MAGENTA);
                                mPaint.setTextSize(mBallRadius * 6f);
                                mCanvas.drawText("C L E A R", mScreenWidth / 2, mScreenHeight * 0.2f, mPaint);

                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mPreviousStageButton.setAlpha(mButtonAlphaSet);
                                        mHomeButton.setAlpha(mButtonAlphaSet);
                                        mNextStageButton.setAlpha(mButtonAlphaSet);
                                        // Once the fade reaches half, one roll with a one-in-three
                                        // chance decides whether a loaded interstitial shows;
                                        // mInterstitialAdSwitch keeps it to one roll per stage.
                                        if (mButtonAlphaSet >= 0.5) {
                                            if (mInterstitialAdSwitch) {
                                                mInterstitialAdSwitch = false;
                                                int resultInter = mRan.nextInt(3);
                                                if (resultInter == 0) {
                                                    if (!mSP.getBoolean("remove_ad", false)) {
                                                        if (mInterstitialAd.isLoaded()) {
                                                            mInterstitialAd.show();
                                                        }
                                                    } //if
                                                } //if

                                            } //if
                                        } //if
                                    } //run
                                });

                                // At 0.01 per frame, about 50 frames, roughly 0.8 s, reach 0.5 and
                                // about 100 reach full opacity.
                                if (mButtonAlphaSet < 1.0) {
                                    mButtonAlphaSet += 0.01;
                                }

                                // Item timers are zeroed every frame after the clear, so
                                // itemState_ShowAndApply switches each active effect off.
                                mItemTimer_Meteor = 0;
                                mItemTimer_SizeUp = 0;
                                mItemTimer_Magnet = 0;
                                mItemTimer_LengthUp = 0;
                                mItemTimer_ArrowFire = 0;

                            }

                            // gameOverDialog stops the loop through gameStop, so this frame is the
                            // last one of this thread.
                            if (mLife <= 0 || mHP <= 0) {
                                gameOverDialog();
                            }

                            // Posts the frame; intro frames never get here because stageNumberShow
                            // posted theirs already.
                            unlockCanvasAndPost(mCanvas);
                        } //synchronized end

                        // Sleeps the rest of the 16 ms budget: a frame that took 6 ms sleeps 10
                        // ms, and a frame over budget does not sleep.
                        long sleepTime = mSleepTime - System.currentTimeMillis() + startTime;
                        if (sleepTime > 0) {
                            try {
                                Thread.sleep(sleepTime);
                            } catch (InterruptedException e) {

                            } //try end
                        }
                    } //while
                } //run
            }); //Thread end

            // mIsRunnable and mGameThread are set before start so the new thread passes its first
            // checks.
            mIsRunnable = true;
            mGameThread = thread;
            thread.start();

            // Once-per-second tick: drains or regenerates MP, refreshes the item counter texts,
            // and counts the item timers down.
            mTask = new TimerTask() {
                @Override
                public void run() {

                    // Skill 3 ends when its MP is spent: the button is dimmed, and each Skill3
                    // object is switched off and reset by index.
                    if (mSkill3_Switch && mMP <= 0) {
                        ViewAlpha.setOnUiThread(HardStage1_5_TextureView.this, 0.5f, mSkillUse);
                        mSkill3_Switch = false;
                        for (int i = 0; i < mSkill3.length; i++) {
                            mSkill3[i].setSwitch(false);
                            mSkill3[i].setXY(i);
                        } //for
                    }
                    // While skill 3 runs it costs 3 MP per second, so a 60-point bar lasts 20
                    // ticks.
                    if(mSkill3_Switch) {
                        mMP = mMP - 3;
                    }

                    // MP regenerates only after the block build-up and while below the bar's max;
                    // reaching the max lights the skill button again. Skill 1 with max 30 and
                    // mMP_Plus 1 fills in 30 s, in 15 s with double_mp.
                    if (mSkillState && mMP < mMP_Bar.getMax() && mBlockCount == 100) {
                        if(!mSkill3_Switch)
                            mMP += mMP_Plus;
                        if (mMP >= mMP_Bar.getMax() && !mSkill3_Switch) {
                            ViewAlpha.setOnUiThread(HardStage1_5_TextureView.this, 1f, mSkillUse);

                        }
                    }


                    // Texts are set on the UI thread from the timer thread; they show the values
                    // from before this tick's decrement.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String meteor = String.valueOf(mItemTimer_Meteor);
                            mItemText_Meteor.setText(meteor);

                            String sizeUp = String.valueOf(mItemTimer_SizeUp);
                            mItemText_SizeUp.setText(sizeUp);

                            String magnet = String.valueOf(mItemTimer_Magnet);
                            mItemText_Magnet.setText(magnet);

                            String lengthUp = String.valueOf(mItemTimer_LengthUp);
                            mItemText_LengthUp.setText(lengthUp);

                            String arrowFire = String.valueOf(mItemTimer_ArrowFire);
                            mItemText_ArrowFire.setText(arrowFire);
                        }
                    });

                    // Item timers pause while skill 2 freezes play and stop at zero.
                    if (!mSkill2_Switch) {
                        if (mItemTimer_Meteor != 0) {
                            mItemTimer_Meteor -= 1;
                        }
                        if (mItemTimer_SizeUp != 0) {
                            mItemTimer_SizeUp -= 1;
                        }
                        if (mItemTimer_Magnet != 0) {
                            mItemTimer_Magnet -= 1;
                        }
                        if (mItemTimer_LengthUp != 0) {
                            mItemTimer_LengthUp -= 1;
                        }
                        if (mItemTimer_ArrowFire != 0) {
                            mItemTimer_ArrowFire -= 1;
                        }
                    } //if
                } //run
            }; //TimerTask end

            mTimer = new Timer();
            // First tick after 1 s, then every second.
            mTimer.schedule(mTask, 1000, 1000);

            mSoundResetTask = new TimerTask() {
                @Override
                public void run() {
                    HardStage1_5_TextureView.this.soundReset();
                }
            };
            mSoundResetTimer = new Timer();
            // Rebuilds Sound every 10 s through soundReset.
            mSoundResetTimer.schedule(mSoundResetTask, 10000, 10000);

            // While arrow fire is active, each tick launches the first idle arrow from the pad's
            // centre, three ball radii above its top; with all 15 arrows in flight the tick does
            // nothing.
            mArrowFireTask = new TimerTask() {
                @Override
                public void run() {
                    if (mItemState.getItemState_ArrowFire()) {
                        for (Arrow e : mArrow) {
                            if (!e.getItemState_ArrowFire()) {
                                e.setItemState_ArrowFire(true);
                                // x is the pad centre, (right - left) / 2 + left: a pad from 324
                                // to 756 gives 540.
                                e.setXY(((mPadRight - mPadLeft) / 2) + mPadLeft, mPadTop - (mBallRadius * 3));
                                if(mSound != null) {
                                    mSound.arrowFireSound(mSoundEffect);
                                }
                                break;
                            } //if
                        } //for
                    } //if
                } //run
            }; //TimerTask end

            mArrowFireTimer = new Timer();
            // First arrow after 1 s, then one every mArrowFireSpeed ms; the period is read when
            // the timer is created, so only the next gameStart picks up a new value.
            mArrowFireTimer.schedule(mArrowFireTask, 1000, mArrowFireSpeed);

        }


        /**
         * Draws one step of the intro per frame: steps 0 to 8 spell HARD and STAGE 1-5 a letter at
         * a time, 9 to 16 remove the letters again, 17 shows neither. Each step waits 100 ms, step
         * 8 holds a further 1.2 s, and after the last step another 1.2 s pass, about 4.2 s in all,
         * while the render thread holds the activity's lock.
         */
        public void stageNumberShow(){
            // The start jingle plays on the first step only, when music is enabled.
            if (mStageNumberShowCount==0 && mMusic){
                mStartBGM.start();
            }
            mPaint.setColor(Color.MAGENTA);
            mPaint.setTextSize(mBallRadius*6);
            try {
                Thread.sleep(100);
                switch (mStageNumberShowCount){
                    case 0:
                        mCanvas.drawText("H",mScreenWidth/2,mScreenHeight/2-mBallRadius*3.5f,mPaint);
                        mCanvas.drawText("S",mScreenWidth/2,mScreenHeight/2+mBallRadius*3.5f,mPaint);
                        break;
                    case 1:
                        mCanvas.drawText("HA",mScreenWidth/2,mScreenHeight/2-mBallRadius*3.5f,mPaint);
                        mCanvas.drawText("ST",mScreenWidth/2,mScreenHeight/2+mBallRadius*3.5f,mPaint);
                        break;
                    case 2:
                        mCanvas.drawText("HAR",mScreenWidth/2,mScreenHeight/2-mBallRadius*3.5f,mPaint);
                        mCanvas.drawText("STA",mScreenWidth/2,mScreenHeight/2+mBallRadius*3.5f,mPaint);
                        break;
                    case 3:
                        mCanvas.drawText("HARD",mScreenWidth/2,mScreenHeight/2-mBallRadius*3.5f,mPaint);
                        mCanvas.drawText("STAG",mScreenWidth/2,mScreenHeight/2+mBallRadius*3.5f,mPaint);
                        break;
                    case 4:
                        mCanvas.drawText("HARD",mScreenWidth/2,mScreenHeight/2-mBallRadius*3.5f,mPaint);
                        mCanvas.drawText("STAGE",mScreenWidth/2,mScreenHeight/2+mBallRadius*3.5f,mPaint);
                        break;
                    case 5:
                        mCanvas.drawText("HARD",mScreenWidth/2,mScreenHeight/2-mBallRadius*3.5f,mPaint);
                        mCanvas.drawText("STAGE ",mScreenWidth/2,mScreenHeight/2+mBallRadius*3.5f,mPaint);
                        break;
                    case 6:
                        mCanvas.drawText("HARD",mScreenWidth/2,mScreenHeight/2-mBallRadius*3.5f,mPaint);
                        mCanvas.drawText("STAGE 1",mScreenWidth/2,mScreenHeight/2+mBallRadius*3.5f,mPaint);
                        break;
                    case 7:
                        mCanvas.drawText("HARD",mScreenWidth/2,mScreenHeight/2-mBallRadius*3.5f,mPaint);
                        mCanvas.drawText("STAGE 1-",mScreenWidth/2,mScreenHeight/2+mBallRadius*3.5f,mPaint);
                        break;
                    case 8:
                        mCanvas.drawText("HARD",mScreenWidth/2,mScreenHeight/2-mBallRadius*3.5f,mPaint);
                        mCanvas.drawText("STAGE 1-5",mScreenWidth/2,mScreenHeight/2+mBallRadius*3.5f,mPaint);
                        break;
                    case 9:
                        mCanvas.drawText("HARD",mScreenWidth/2,mScreenHeight/2-mBallRadius*3.5f,mPaint);
                        mCanvas.drawText("STAGE 1-",mScreenWidth/2,mScreenHeight/2+mBallRadius*3.5f,mPaint);
                        break;
                    case 10:
                        mCanvas.drawText("HARD",mScreenWidth/2,mScreenHeight/2-mBallRadius*3.5f,mPaint);
                        mCanvas.drawText("STAGE 1",mScreenWidth/2,mScreenHeight/2+mBallRadius*3.5f,mPaint);
                        break;
                    case 11:
                        mCanvas.drawText("HARD",mScreenWidth/2,mScreenHeight/2-mBallRadius*3.5f,mPaint);
                        mCanvas.drawText("STAGE ",mScreenWidth/2,mScreenHeight/2+mBallRadius*3.5f,mPaint);
                        break;
                    case 12:
                        mCanvas.drawText("HARD",mScreenWidth/2,mScreenHeight/2-mBallRadius*3.5f,mPaint);
                        mCanvas.drawText("STAGE",mScreenWidth/2,mScreenHeight/2+mBallRadius*3.5f,mPaint);
                        break;
                    case 13:
                        mCanvas.drawText("HARD",mScreenWidth/2,mScreenHeight/2-mBallRadius*3.5f,mPaint);
                        mCanvas.drawText("STAG",mScreenWidth/2,mScreenHeight/2+mBallRadius*3.5f,mPaint);
                        break;
                    case 14:
                        mCanvas.drawText("HAR",mScreenWidth/2,mScreenHeight/2-mBallRadius*3.5f,mPaint);
                        mCanvas.drawText("STA",mScreenWidth/2,mScreenHeight/2+mBallRadius*3.5f,mPaint);
                        break;
                    case 15:
                        mCanvas.drawText("HA",mScreenWidth/2,mScreenHeight/2-mBallRadius*3.5f,mPaint);
                        mCanvas.drawText("ST",mScreenWidth/2,mScreenHeight/2+mBallRadius*3.5f,mPaint);
                        break;
                    case 16:
                        mCanvas.drawText("H",mScreenWidth/2,mScreenHeight/2-mBallRadius*3.5f,mPaint);
                        mCanvas.drawText("S",mScreenWidth/2,mScreenHeight/2+mBallRadius*3.5f,mPaint);
                        break;
                    case 17:
                        mCanvas.drawText("",mScreenWidth/2,mScreenHeight/2,mPaint);
                        break;
                }
                // The canvas is posted here, which is why the render loop skips its own post
                // during the intro.
                unlockCanvasAndPost(mCanvas);
                // Step 8 shows the full title, held for 1.2 s.
                if (mStageNumberShowCount==8){
                    Thread.sleep(1200);
                }
                mStageNumberShowCount++;
                // After step 17 the intro ends: the paint goes back to white text two radii tall,
                // the main music starts, and a fresh canvas is locked so the rest of this frame
                // has one to draw on.
                if (mStageNumberShowCount>=18){
                    Thread.sleep(1200);
                    mStageNumberShowSwitch=false;
                    mPaint.setColor(Color.WHITE);
                    mPaint.setTextSize(mBallRadius*2);
                    if (mMusic){
                        mBGM.start();
                    }
                    mCanvas=GameView.this.lockCanvas();
                }


            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        /**
         * Stops play: coins are committed, the loop exits at the start of its next frame, and all
         * three timers and their tasks are cancelled. It needs gameStart to have run once, since
         * the timers are created there.
         */
        public void gameStop(){
            mEditor.putInt("Coin",mCoin).commit();
            mIsRunnable=false;
            mGameStopSwitch=true;
            mTask.cancel();
            mTimer.cancel();
            mSoundResetTask.cancel();
            mSoundResetTimer.cancel();
            mArrowFireTask.cancel();
            mArrowFireTimer.cancel();
        }


        /**
         * Shows the game-over dialog. It runs on the render thread inside the frame lock: it stops
         * play, waits 1 s, then builds the dialog on the UI thread. With free revivals left the
         * options are free revive, restart and main; otherwise ad revive, coin revive, restart and
         * main.
         */
        public void gameOverDialog() {
            mDialogState = true;
            mDeathOrGameOverSwitch = true;

            gameStop();

            // The 1 s wait holds the activity's lock, so surface callbacks and soundReset wait
            // too.
            try {
                Thread.sleep(1000);
            }catch (InterruptedException e) {
            }

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LinearLayout linearLayout = new LinearLayout(getContext());
                    linearLayout.setOrientation(LinearLayout.VERTICAL);
                    linearLayout.setGravity(Gravity.CENTER);

                    final RadioGroup radioGroup = new RadioGroup(getContext());
                    final RadioButton rb1 = new RadioButton(getContext());
                    final RadioButton rb2 = new RadioButton(getContext());
                    final RadioButton rb3 = new RadioButton(getContext());
                    final RadioButton rb4 = new RadioButton(getContext());

                    // Free revivals take the first option while any remain; ad and coin revivals
                    // appear only after they are used up.
                    if (mFreeRevivalSwitch && mFreeRevivalCount > 0) {
                        radioGroup.addView(rb1);
                        radioGroup.addView(rb2);
                        radioGroup.addView(rb3);
                        radioGroup.setGravity(Gravity.CENTER);

                        rb1.setChecked(true);
                        // The label shows how many free revivals remain.
                        rb1.setText(getString(R.string.FreeRevive, mFreeRevivalCount));
                        rb1.setTextSize(20);

                        rb2.setText(getString(R.string.Restart));
                        rb2.setTextSize(20);

                        rb3.setText(getString(R.string.GoToMain));
                        rb3.setTextSize(20);

                        linearLayout.addView(radioGroup);
                    }else {
                        radioGroup.addView(rb1);
                        radioGroup.addView(rb2);
                        radioGroup.addView(rb3);
                        radioGroup.addView(rb4);
                        radioGroup.setGravity(Gravity.CENTER);

                        rb1.setChecked(true);
                        rb1.setText(getString(R.string.AdRevive));
                        rb1.setGravity(Gravity.CENTER);
                        rb1.setTextSize(20);

                        // The label shows the 400-coin price and the current coins.
                        rb2.setText(getString(R.string.CoinRevive, 400, mCoin));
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

                    // The OK handler is null here and attached after show, because a handler set
                    // through the builder would close the dialog on every click; attaching it
                    // directly keeps the dialog open when an ad is not loaded or coins are short.
                    mAlertDialogBuilder.setCancelable(false).setPositiveButton(getString(R.string.OK),null);

                    mAlertDialog = mAlertDialogBuilder.create();

                    mAlertDialog.setCanceledOnTouchOutside(false);

                    mAlertDialog.show();

                    // getButton returns the button only after show, hence this order.
                    mAlertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            if (mFreeRevivalSwitch && mFreeRevivalCount > 0) {
                                if (rb1.isChecked()) {
                                    // Each free revival uses one of the two.
                                    mFreeRevivalCount--;

                                    mDialogState = false;
                                    mDeathOrGameOverSwitch = false;

                                    // Same revive steps as adReviveDialog: ball sent upward, life
                                    // and HP reloaded from their stored starting values, loop
                                    // restarted if stopped.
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
                                } else if (rb2.isChecked()) {
                                    HardStage1_5_TextureView.this.soundRelease();
                                    HardStage1_5_TextureView.this.musicStop();

                                    mAlertDialog.cancel();

                                    // Restart relaunches this same activity, then activityEnd ends
                                    // the current process.
                                    Intent intent = new Intent(HardStage1_5_TextureView.this, HardStage1_5_TextureView.class);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    HardStage1_5_TextureView.this.activityEnd();
                                } else if (rb3.isChecked()) {
                                    HardStage1_5_TextureView.this.soundRelease();
                                    HardStage1_5_TextureView.this.musicStop();

                                    mAlertDialog.cancel();

                                    Intent intent = new Intent(HardStage1_5_TextureView.this, MainActivity.class);
                                    intent.putExtra("Intro", false);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    HardStage1_5_TextureView.this.activityEnd();
                                }
                            } else {
                                if (rb1.isChecked()) {
                                    // Without a loaded ad the label changes and a new load starts;
                                    // the dialog stays open so the player can try again.
                                    if (mRewardedVideoAd.isLoaded()) {
                                        mRewardedVideoAd.show();
                                    } else {
                                        rb1.setText(getString(R.string.AdReviveFailMessage));
                                        HardStage1_5_TextureView.this.loadRewardedVideoAd();
                                    }
                                } else if (rb2.isChecked()) {
                                    // A coin revival spends 400 coins; with fewer, only the label
                                    // changes. The spent coins are saved by the next gameStop or
                                    // activityEnd.
                                    if (mCoin >= 400) {
                                        mCoin -= 400;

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
                                        rb2.setText(getString(R.string.CoinReviveFail));
                                    }
                                } else if (rb3.isChecked()) {
                                    HardStage1_5_TextureView.this.soundRelease();
                                    HardStage1_5_TextureView.this.musicStop();

                                    mAlertDialog.cancel();

                                    Intent intent = new Intent(HardStage1_5_TextureView.this, HardStage1_5_TextureView.class);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    HardStage1_5_TextureView.this.activityEnd();
                                } else if (rb4.isChecked()) {
                                    HardStage1_5_TextureView.this.soundRelease();
                                    HardStage1_5_TextureView.this.musicStop();

                                    mAlertDialog.cancel();

                                    Intent intent = new Intent(HardStage1_5_TextureView.this, MainActivity.class);
                                    intent.putExtra("Intro", false);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    HardStage1_5_TextureView.this.activityEnd();
                                }
                            }
                        }
                    });
                }
            });
        }

        /**
         * Caches the ball's edges for this frame's checks.
         */
        public void setBallLTRB() {
            mBallLeft = mBall.getLeft();
            mBallTop = mBall.getTop();
            mBallRight = mBall.getRight();
            mBallBottom = mBall.getBottom();
        }

        /**
         * Caches the pad edges, then, unless LengthUp is active, moves the pad's resting line
         * while an up or down button is held. The cached values are read before the move, so this
         * frame's checks still see the old position.
         */
        public void setPadLTRB() {
            mPadLeft = mPad.getLeft();
            mPadTop = mPad.getTop();
            mPadRight = mPad.getRight();
            mPadBottom = mPad.getBottom();

            //(1.5 스테이지에서 Pad 위치 조정하는 부분)

            if (!mItemState.getItemState_LengthUp()) {
                // Each frame moves a third of the ball radius, 9 px for radius 27. Upward movement
                // stops once the top passes mPadBasicTopLimit, six radii (162 px) above the start,
                // so about 18 frames; downward movement stops at the screen bottom.
                if (mPadY_Location == 1 && mPadTop > mPadBasicTopLimit) {
                    float mNewplace = mBallRadius/3;

                    mPadBasicTop = mPadBasicTop - mNewplace;
                    mPadBasicBottom = mPadBasicBottom - mNewplace;

                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                } else if (mPadY_Location == 2 && mPadBottom < mPadBasicBottomLimit) {
                    float mNewplace = mBallRadius/3;

                    mPadBasicTop = mPadBasicTop + mNewplace;
                    mPadBasicBottom = mPadBasicBottom + mNewplace;

                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                }
            }
        }

        /**
         * Bounces the ball off the side and top walls and handles a lost ball. A wall reverses the
         * speed only while the ball moves toward it, so a ball still overlapping the wall next
         * frame is not flipped back into it.
         */
        public void checkWallCollision() {
            // check if the ball is out of window region after move.
            if ((mBallLeft <= 0 && mBall.getSpeedX() <= 0)
                    || (mBallRight >= mScreenWidth && mBall.getSpeedX() >= 0)) {

                // show the hit effect on the side wall that was hit.
                if (mBallLeft <= 0 && mBall.getSpeedX() <= 0) {
                    boom1(mBallLeft, mBall.getY(), 1, false);
                } else if (mBallRight >= mScreenWidth && mBall.getSpeedX() >= 0) {
                    boom1(mBallRight, mBall.getY(), 2, false);
                }

                if (mSound != null) {
                    mSound.padOrWallCollisionSound(mSoundEffect);
                }

                // Side walls reverse only the horizontal speed.
                mBall.setSpeedX(-mBall.getSpeedX());
            }

            // The top wall reverses the vertical speed only while the ball moves up.
            if (mBallTop <= 0 && mBall.getSpeedY() < 0) {
                boom1(mBall.getX(), mBallTop, 3, false);

                if (mSound != null) {
                    mSound.padOrWallCollisionSound(mSoundEffect);
                }

                mBall.setSpeedY(-mBall.getSpeedY());
            }

            // ball fell below the screen: lose a life.
            if (mBallTop >= mScreenHeight + 100) {

                // The ball counts as lost once its top is 100 px below the screen.
                mLife--;

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                    }
                });

                // The render thread pauses 1 s here under the frame lock with mIsRunnable false,
                // so onResume and the dialogs do not start a second loop during the pause.
                mIsRunnable = false;
                mDeathOrGameOverSwitch = true;

                if (mSound != null) {
                    mSound.ballDeathSound(mSoundEffect);
                }

                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                }

                // Play continues only if no dialog opened and onPause did not run during the
                // pause; otherwise mIsRunnable stays false and the loop exits at its next frame.
                if (!mDialogState && !mHomeSwitch){
                    mIsRunnable = true;
                }

                mDeathOrGameOverSwitch = false;

                // move back to the start position.
                mBall.setX(mScreenWidth / 2);
                // The ball restarts where readyObject first placed it, (540, 1280) on a 1080 x
                // 1920 surface.
                mBall.setY(mScreenHeight / 1.5f);

                // Both speeds are negated; the ball was falling, so it now rises.
                mBall.setSpeedX(-mBall.getSpeedX());
                mBall.setSpeedY(-mBall.getSpeedY());
            }
        }


        /**
         * Bounces the ball off the pad. A hit needs the ball's bottom to be at or below the pad
         * top now, to have been at or above it count speeds earlier, and to overlap the pad
         * horizontally.
         */
        public void checkPadCollision() {
            // count widens the look-back: 10 with LengthUp, 3 while the pad moves vertically,
            // otherwise 1, because a pad that moves itself can pass the ball within one frame.
            // With speedY 10, count 1, bottom 505 and pad top 500, 495 <= 500 is a hit.
            int count = mItemState.getItemState_LengthUp() == true ? 10 : (mPadY_Location != 0) ? 3 : 1;

            if (mBallBottom >= mPadTop) {
                if (mBallBottom - (mBall.getSpeedY() * count) <= mPadTop && mPadLeft <= mBallRight && mPadRight >= mBallLeft) {

                    boom1(mBall.getX(), mBallBottom, 5, false);

                    //패드와 충돌 했을때 소리
                    if (mSound != null)
                        mSound.padOrWallCollisionSound(mSoundEffect);

                    // After the flip speedY is negative. While it is above -radius it grows by
                    // (radius - radius/3)/10, 1.8 for radius 27, so -10 becomes -11.8; a speed
                    // already beyond -radius is set back to -radius.
                    mBall.setSpeedY(-mBall.getSpeedY());
                    if (mBall.getSpeedY() > -mBallRadius)
                        mBall.setSpeedY(mBall.getSpeedY() -
                                ((mBallRadius - (mBallRadius / 3)) / 10)); //음수
                    else if (mBall.getSpeedY() < -mBallRadius)
                        mBall.setSpeedY(-mBallRadius);

                    //패드에 충돌하여 튕길 때 공의 이동속도 설정
                    if (mPadLeft <= mBallRight && mPad.getLeftSpeedSet() >= mBall.getX()) {
                        // A hit left of the pad's getLeftSpeedSet point pushes speedX leftward by
                        // a third of a radius while it is above -1.5 radii; a speed already beyond
                        // that is set back to -1.5 radii, -40.5 for radius 27.
                        if (mBall.getSpeedX() > -mBallRadius * 1.5f)
                            mBall.setSpeedX(mBall.getSpeedX() - (mBallRadius / 3)); //음수
                        else if (mBall.getSpeedX() < -mBallRadius * 1.5f)
                            mBall.setSpeedX(-mBallRadius * 1.5f);
                    }

                    // Mirror of the left case for hits right of getRightSpeedSet, pushing toward
                    // +1.5 radii.
                    if (mPadRight >= mBallLeft && mPad.getRightSpeedSet() <= mBall.getX()) {
                        if (mBall.getSpeedX() < mBallRadius * 1.5f)
                            mBall.setSpeedX(mBall.getSpeedX() + (mBallRadius / 3));
                        else if (mBall.getSpeedX() > mBallRadius * 1.5f)
                            mBall.setSpeedX(mBallRadius * 1.5f);
                    }
                }
            }
        }

        /**
         * Ball against blocks: the midpoint of each ball edge is looked up in the block grid.
         * Normally each side touching a live block reverses the matching axis, so a corner can
         * flip both; with meteor the ball passes through, and only the first touching block in
         * left, top, right, bottom order is hit.
         */
        public void checkBlockCollision_Ball() {
            ThornBlock block1 = getBlock(mBallLeft, mBall.getY());
            ThornBlock block2 = getBlock(mBall.getX(), mBallTop);
            ThornBlock block3 = getBlock(mBallRight, mBall.getY());
            ThornBlock block4 = getBlock(mBall.getX(), mBallBottom);

            if (!mItemState.getItemState_Meteor()) {
                if (block1 != null && block1.getHard() > 0) {
                    mBall.setSpeedX(-mBall.getSpeedX());
                    block1.setCollision();
                    boom1(mBallLeft, mBall.getY(), 5, true);
                }
                if (block2 != null && block2.getHard() > 0) {
                    mBall.setSpeedY(-mBall.getSpeedY());
                    block2.setCollision();
                    boom1(mBall.getX(), mBallTop, 5, true);
                }
                if (block3 != null && block3.getHard() > 0) {
                    mBall.setSpeedX(-mBall.getSpeedX());
                    block3.setCollision();
                    boom1(mBallRight, mBall.getY(), 5, true);
                }
                if (block4 != null && block4.getHard() > 0) {
                    mBall.setSpeedY(-mBall.getSpeedY());
                    block4.setCollision();
                    boom1(mBall.getX(), mBallBottom, 5, true);
                }
            } else {
                // Meteor hits use the meteor explosion, which also rolls an item drop.
                if (block1 != null && block1.getHard() > 0) {
                    block1.setCollision();
                    boom2_1(mBall.getX(), mBall.getY());
                } else if (block2 != null && block2.getHard() > 0) {
                    block2.setCollision();
                    boom2_1(mBall.getX(), mBall.getY());
                } else if (block3 != null && block3.getHard() > 0) {
                    block3.setCollision();
                    boom2_1(mBall.getX(), mBall.getY());
                } else if (block4 != null && block4.getHard() > 0) {
                    block4.setCollision();
                    boom2_1(mBall.getX(), mBall.getY());
                }
            }
        }

        /**
         * Arrows against blocks: the same four probes as the ball; any hit takes the arrow out of
         * flight and each touching block gets setCollision.
         */
        public void checkBlockCollision_Arrow() {
            for (Arrow arrow : mArrow) {
                if (arrow.getItemState_ArrowFire()) {
                    ThornBlock block1 = getBlock(arrow.getLeft(), arrow.getY());
                    ThornBlock block2 = getBlock(arrow.getX(), arrow.getTop());
                    ThornBlock block3 = getBlock(arrow.getRight(), arrow.getY());
                    ThornBlock block4 = getBlock(arrow.getX(), arrow.getBottom());

                    if (block1 != null && block1.getHard() > 0) {
                        arrow.setItemState_ArrowFire(false);
                        block1.setCollision();
                        boom1(arrow.getLeft(), arrow.getY(), 5, true);
                    }
                    if (block2 != null && block2.getHard() > 0) {
                        arrow.setItemState_ArrowFire(false);
                        block2.setCollision();
                        boom1(arrow.getX(), arrow.getTop(), 5, true);
                    }
                    if (block3 != null && block3.getHard() > 0) {
                        arrow.setItemState_ArrowFire(false);
                        block3.setCollision();
                        boom1(arrow.getRight(), arrow.getY(), 5, true);
                    }
                    if (block4 != null && block4.getHard() > 0) {
                        arrow.setItemState_ArrowFire(false);
                        block4.setCollision();
                        boom1(arrow.getX(), arrow.getBottom(), 5, true);
                    }
                }
            }
        }

        /**
         * Skill 1 projectiles against blocks: like arrows, but each hit also calls minusHard on
         * the block.
         */
        public void checkBlockCollision_Skill1() {
            for (Skill1 skill : mSkill1) {
                if (skill.getSwitch()) {
                    ThornBlock block1 = getBlock(skill.getLeft(), skill.getY());
                    ThornBlock block2 = getBlock(skill.getX(), skill.getTop());
                    ThornBlock block3 = getBlock(skill.getRight(), skill.getY());
                    ThornBlock block4 = getBlock(skill.getX(), skill.getBottom());

                    if (block1 != null && block1.getHard() > 0) {
                        skill.setSwitch(false);
                        block1.setCollision();
                        block1.minusHard();
                        boom1(skill.getLeft(), skill.getY(), 5, true);
                    }
                    if (block2 != null && block2.getHard() > 0) {
                        skill.setSwitch(false);
                        block2.setCollision();
                        block2.minusHard();
                        boom1(skill.getX(), skill.getTop(), 5, true);
                    }
                    if (block3 != null && block3.getHard() > 0) {
                        skill.setSwitch(false);
                        block3.setCollision();
                        block3.minusHard();
                        boom1(skill.getRight(), skill.getY(), 5, true);
                    }
                    if (block4 != null && block4.getHard() > 0) {
                        skill.setSwitch(false);
                        block4.setCollision();
                        block4.minusHard();
                        boom1(skill.getX(), skill.getBottom(), 5, true);
                    }
                }
            }
        }

        /**
         * While the skill-2 pad rises, every existing block overlapping it gets setCollision each
         * frame, until the pad has hit a UFO.
         */
        public void checkBlockCollision_Skill2() {
            if (!mSkill2_UFO_CollisionSwitch) {
                for (ThornBlock block : mBlockList) {
                    if (block.getIsExist()) {
                        if (block.getBottom() >= mPadTop && block.getRight() >= mPadLeft && block.getLeft() <= mPadRight && block.getTop() <= mPadBottom) {
                            block.setCollision();
                        }
                    }
                }
            }
        }

        //타격한 블럭이 어디인지 구분
        private ThornBlock getBlock(float setX, float setY) {
            // Maps a point to a grid index: column x / blockWidth plus ten times row y /
            // blockHeight. With 108 x 96 blocks, (250, 300) is column 2, row 3, index 32; points
            // below row 9 give 100 or more and are rejected.
            int position = (int) (setX / mBlockWidth) + ((int) (setY / mBlockHeight) * 10);

            // Points on or beyond the side edges return null; otherwise x equal to the width would
            // give column 10, the first block of the next row.
            if ((setX >= mScreenWidth) || (setX <= 0))
                return null;

            // The cast relies on readyObject putting the 100 blocks first in mObjectList, in grid
            // order; a block that no longer exists counts as no block.
            if (position >= 0 && 100 > position && mObjectList.size() > position && mObjectList.get(position) != null) {
                ThornBlock block = (ThornBlock) mObjectList.get(position);
                if (block.getIsExist())
                    return (ThornBlock) mObjectList.get(position);
                else
                    return null;
            } else
                return null;
        }

        /**
         * Counts existing blocks; zero is half of the clear condition.
         */
        public int getBlockCount() {
            int count = 0;
            for (ThornBlock b : mBlockList) {
                if (b.getIsExist())
                    ++count;
            }

            return count;
        }

        /**
         * Counts active UFOs; zero is the other half of the clear condition.
         */
        public int getUFO_Count() {
            int count = 0;
            for (UFO u : mUFO) {
                if (u.getSwitch())
                    ++count;
            }

            return count;
        }

        public void checkUFO_Collision_Ball() {
            for (UFO u : mUFO) {
                if (u.getSwitch()) {
                    // Normal ball against a UFO: each face test checks that the ball three speeds
                    // back was outside that face and now straddles it. The first matching face
                    // reverses one axis and costs one HP, so a UFO takes at most one ball hit per
                    // frame.
                    if (!mItemState.getItemState_Meteor()) {

                        //UFO 아래쪽 충돌
                        //Top to Bottom
                        if (mBallTop - (mBall.getSpeedY() * 3) > u.getBottom() && mBallRight > u.getLeft() && mBallLeft < u.getRight() && mBallTop < u.getBottom() && mBallBottom > u.getBottom()) {
                            mBall.setSpeedY(-mBall.getSpeedY());
                            boom1(mBall.getX(), mBallTop, 5, true);
                            u.minusHP();
                        }
                        //Bottom to Top
                        else if (mBallBottom - (mBall.getSpeedY() * 3) < u.getTop() && mBallRight > u.getLeft() && mBallLeft < u.getRight() && mBallTop < u.getTop() && mBallBottom > u.getTop()) {
                            mBall.setSpeedY(-mBall.getSpeedY());
                            boom1(mBall.getX(), mBallBottom, 5, true);
                            u.minusHP();
                        }
                        //Right to Left, Right To Left Loop
                        else if (mBallRight - (mBall.getSpeedX() * 3) < u.getLeft() && mBallRight > u.getLeft() && mBallLeft < u.getLeft() && mBallTop < u.getBottom() && mBallBottom > u.getTop()) {
                            mBall.setSpeedX(-mBall.getSpeedX());
                            boom1(mBallRight, mBall.getY(), 5, true);
                            u.minusHP();
                        }
                        //Left to Right, Left To Right Loop
                        else if (mBallLeft - (mBall.getSpeedX() * 3) > u.getRight() && mBallRight > u.getRight() && mBallLeft < u.getRight() && mBallTop < u.getBottom() && mBallBottom > u.getTop()) {
                            mBall.setSpeedX(-mBall.getSpeedX());
                            boom1(mBallLeft, mBall.getY(), 5, true);
                            u.minusHP();
                        }
                    } else {
                        //check ball center inside UFO
                        if (mBall.getX() > u.getLeft() && mBall.getX() < u.getRight() && mBall.getY() > u.getTop() && mBall.getY() < u.getBottom()) {
                            // Meteor ball: any overlap, including the centre inside, costs one HP
                            // with no bounce, so a ball inside a UFO hits it every frame.
                            boom2_1(mBall.getX(), mBall.getY());
                            u.minusHP();
                        } else if (mBallRight > u.getLeft() && mBallLeft < u.getRight() && mBallTop < u.getBottom() && mBallBottom > u.getBottom()) {
                            boom2_1(mBall.getX(), mBall.getY());
                            u.minusHP();
                        } else if (mBallRight > u.getLeft() && mBallLeft < u.getRight() && mBallTop < u.getTop() && mBallBottom > u.getTop()) {
                            boom2_1(mBall.getX(), mBall.getY());
                            u.minusHP();
                        } else if (mBallRight > u.getLeft() && mBallLeft < u.getLeft() && mBallTop < u.getBottom() && mBallBottom > u.getTop()) {
                            boom2_1(mBall.getX(), mBall.getY());
                            u.minusHP();
                        } else if (mBallRight > u.getRight() && mBallLeft < u.getRight() && mBallTop < u.getBottom() && mBallBottom > u.getTop()) {
                            boom2_1(mBall.getX(), mBall.getY());
                            u.minusHP();
                        }
                    }
                }
            }
        }


        /**
         * Arrows against UFOs: overlap with any face, without look-back, costs one HP and takes
         * the arrow out of flight.
         */
        public void checkUFO_Collision_Arrow() {
            for(Arrow arrow : mArrow) {
                if(arrow.getItemState_ArrowFire()) {
                    for (UFO ufo : mUFO) {
                        if(ufo.getSwitch()) {
                            if (arrow.getRight() > ufo.getLeft() && arrow.getLeft() < ufo.getRight() && arrow.getTop() < ufo.getBottom() && arrow.getBottom() > ufo.getBottom()) {
                                boom1(arrow.getX(), arrow.getTop(), 5, true);
                                ufo.minusHP();
                                arrow.setItemState_ArrowFire(false);
                            } else if (arrow.getRight() > ufo.getLeft() && arrow.getLeft() < ufo.getRight() && arrow.getTop() < ufo.getTop() && arrow.getBottom() > ufo.getTop()) {
                                boom1(arrow.getX(), arrow.getBottom(), 5, true);
                                ufo.minusHP();
                                arrow.setItemState_ArrowFire(false);
                            } else if (arrow.getRight() > ufo.getLeft() && arrow.getLeft() < ufo.getLeft() && arrow.getTop() < ufo.getBottom() && arrow.getBottom() > ufo.getTop()) {
                                boom1(arrow.getRight(), arrow.getY(), 5, true);
                                ufo.minusHP();
                                arrow.setItemState_ArrowFire(false);
                            } else if (arrow.getRight() > ufo.getRight() && arrow.getLeft() < ufo.getRight() && arrow.getTop() < ufo.getBottom() && arrow.getBottom() > ufo.getTop()) {
                                boom1(arrow.getLeft(), arrow.getY(), 5, true);
                                ufo.minusHP();
                                arrow.setItemState_ArrowFire(false);
                            }
                        }
                    }
                }
            }
        }
        /**
         * Skill 1 projectiles against UFOs, with the same face tests as the arrows.
         */
        public void checkUFO_Collision_Skill1() {
            for(Skill1 skill : mSkill1) {
                if(skill.getSwitch()) {
                    for (UFO ufo : mUFO) {
                        if(ufo.getSwitch()) {
                            if (skill.getRight() > ufo.getLeft() && skill.getLeft() < ufo.getRight() && skill.getTop() < ufo.getBottom() && skill.getBottom() > ufo.getBottom()) {
                                boom1(skill.getX(), skill.getTop(), 5, true);
                                ufo.minusHP();
                                skill.setSwitch(false);
                            } else if (skill.getRight() > ufo.getLeft() && skill.getLeft() < ufo.getRight() && skill.getTop() < ufo.getTop() && skill.getBottom() > ufo.getTop()) {
                                boom1(skill.getX(), skill.getBottom(), 5, true);
                                ufo.minusHP();
                                skill.setSwitch(false);
                            } else if (skill.getRight() > ufo.getLeft() && skill.getLeft() < ufo.getLeft() && skill.getTop() < ufo.getBottom() && skill.getBottom() > ufo.getTop()) {
                                boom1(skill.getRight(), skill.getY(), 5, true);
                                ufo.minusHP();
                                skill.setSwitch(false);
                            } else if (skill.getRight() > ufo.getRight() && skill.getLeft() < ufo.getRight() && skill.getTop() < ufo.getBottom() && skill.getBottom() > ufo.getTop()) {
                                boom1(skill.getLeft(), skill.getY(), 5, true);
                                ufo.minusHP();
                                skill.setSwitch(false);
                            }
                        }
                    }
                }
            }
        }
        /**
         * The rising skill-2 pad against UFOs: overlap with any face, or the pad centre inside the
         * UFO, counts. The first contact plays a sound, bursts the pad particles, stops the rise,
         * calls minusHP_10, and sets mSkill2_UFO_CollisionSwitch so no further UFO or block is
         * hit.
         */
        public void checkUFO_Collision_Skill2() {
            for(UFO ufo : mUFO) {
                if(ufo.getSwitch()) {
                    if ((mPadRight > ufo.getLeft() && mPadLeft < ufo.getRight() && mPadTop < ufo.getBottom() && mPadBottom > ufo.getBottom())
                            || (mPadRight > ufo.getLeft() && mPadLeft < ufo.getRight() && mPadTop < ufo.getTop() && mPadBottom > ufo.getTop())
                            || (mPadRight > ufo.getLeft() && mPadLeft < ufo.getLeft() && mPadTop < ufo.getBottom() && mPadBottom > ufo.getTop())
                            || (mPadRight > ufo.getRight() && mPadLeft < ufo.getRight() && mPadTop < ufo.getBottom() && mPadBottom > ufo.getTop())
                            || (mPad.getX() > ufo.getLeft() && mPad.getX() < ufo.getRight() && mPad.getY() > ufo.getTop() && mPad.getY() < ufo.getBottom())
                    ) {

                        if(!mSkill2_UFO_CollisionSwitch) {
                            if (mSound != null) {
                                mSound.skill2_CollisionSound(mSoundEffect);
                            }
                            boom3_Pad(ufo.getX(), mPadTop);
                            mSkill2_Speed = 0;

                            ufo.minusHP_10();
                            mSkill2_UFO_CollisionSwitch = true;
                        }
                    }
                }
            }

        }
        /**
         * Skill 3 objects against UFOs, with the ball's look-back face tests; each hit bounces the
         * object, plays a random hit sound and costs one HP. Objects whose getAlpha is true are
         * skipped.
         */
        public void checkUFO_Collision_Skill3() {
            for (Skill3 skill : mSkill3) {
                for (UFO ufo : mUFO) {
                    if(ufo.getSwitch()) {
                        if(!skill.getAlpha()) {
                            if ((skill.getTop() - (skill.getSpeedY() * 3)) > ufo.getBottom() && skill.getRight() > ufo.getLeft() && skill.getLeft() < ufo.getRight() && skill.getTop() < ufo.getBottom() && skill.getBottom() > ufo.getBottom()) {
                                skill.setSpeedY(-skill.getSpeedY());

                                if (mSound != null) {
                                    mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                                }
                                ufo.minusHP();
                            }
                            else if ((skill.getBottom() - (skill.getSpeedY() * 3)) < ufo.getTop() &&skill.getRight() > ufo.getLeft() && skill.getLeft() < ufo.getRight() && skill.getTop() < ufo.getTop() && skill.getBottom() > ufo.getTop()) {
                                skill.setSpeedY(-skill.getSpeedY());

                                if (mSound != null) {
                                    mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                                }
                                ufo.minusHP();
                            }
                            else if ((skill.getRight() - (skill.getSpeedX() * 3)) < ufo.getLeft() && skill.getRight() > ufo.getLeft() && skill.getLeft() < ufo.getLeft() && skill.getTop() < ufo.getBottom() && skill.getBottom() > ufo.getTop()) {
                                skill.setSpeedX(-skill.getSpeedX());

                                if (mSound != null) {
                                    mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                                }
                                ufo.minusHP();
                            }
                            else if ((skill.getLeft() - (skill.getSpeedX() * 3)) > ufo.getRight() && skill.getRight() > ufo.getRight() && skill.getLeft() < ufo.getRight() && skill.getTop() < ufo.getBottom() && skill.getBottom() > ufo.getTop()) {
                                skill.setSpeedX(-skill.getSpeedX());

                                if (mSound != null) {
                                    mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                                }
                                ufo.minusHP();
                            }

                        }//== 알파 if
                    }
                }
            }
        }
        /**
         * For each active UFO i, setCountAndXY is called and both of its attack slots, 2i and
         * 2i+1, are placed at its x and radar top.
         */
        public void ufoAttackAction() {
            if(mUFO[0].getSwitch()) {
                mUFO[0].setCountAndXY();
                mUFO_Attack[0].setXY(mUFO[0].getX(), mUFO[0].getRadarTop());
                mUFO_Attack[1].setXY(mUFO[0].getX(), mUFO[0].getRadarTop());
            }
            if(mUFO[1].getSwitch()) {
                mUFO[1].setCountAndXY();
                mUFO_Attack[2].setXY(mUFO[1].getX(), mUFO[1].getRadarTop());
                mUFO_Attack[3].setXY(mUFO[1].getX(), mUFO[1].getRadarTop());
            }
            if(mUFO[2].getSwitch()) {
                mUFO[2].setCountAndXY();
                mUFO_Attack[4].setXY(mUFO[2].getX(), mUFO[2].getRadarTop());
                mUFO_Attack[5].setXY(mUFO[2].getX(), mUFO[2].getRadarTop());
            }
            if(mUFO[3].getSwitch()) {
                mUFO[3].setCountAndXY();
                mUFO_Attack[6].setXY(mUFO[3].getX(), mUFO[3].getRadarTop());
                mUFO_Attack[7].setXY(mUFO[3].getX(), mUFO[3].getRadarTop());
            }
            if(mUFO[4].getSwitch()) {
                mUFO[4].setCountAndXY();
                mUFO_Attack[8].setXY(mUFO[4].getX(), mUFO[4].getRadarTop());
                mUFO_Attack[9].setXY(mUFO[4].getX(), mUFO[4].getRadarTop());
            }
            if(mUFO[5].getSwitch()) {
                mUFO[5].setCountAndXY();
                mUFO_Attack[10].setXY(mUFO[5].getX(), mUFO[5].getRadarTop());
                mUFO_Attack[11].setXY(mUFO[5].getX(), mUFO[5].getRadarTop());
            }
            if(mUFO[6].getSwitch()) {
                mUFO[6].setCountAndXY();
                mUFO_Attack[12].setXY(mUFO[6].getX(), mUFO[6].getRadarTop());
                mUFO_Attack[13].setXY(mUFO[6].getX(), mUFO[6].getRadarTop());
            }
            if(mUFO[7].getSwitch()) {
                mUFO[7].setCountAndXY();
                mUFO_Attack[14].setXY(mUFO[7].getX(), mUFO[7].getRadarTop());
                mUFO_Attack[15].setXY(mUFO[7].getX(), mUFO[7].getRadarTop());
            }
            if(mUFO[8].getSwitch()) {
                mUFO[8].setCountAndXY();
                mUFO_Attack[16].setXY(mUFO[8].getX(), mUFO[8].getRadarTop());
                mUFO_Attack[17].setXY(mUFO[8].getX(), mUFO[8].getRadarTop());
            }
            if(mUFO[9].getSwitch()) {
                mUFO[9].setCountAndXY();
                mUFO_Attack[18].setXY(mUFO[9].getX(), mUFO[9].getRadarTop());
                mUFO_Attack[19].setXY(mUFO[9].getX(), mUFO[9].getRadarTop());
            }

        }

        public void checkUFO_AttackCollision() {
            mItemState.getItemState_LengthUp();

            for(UFO_Attack attack : mUFO_Attack) {
                // An attack hits when its centre lies within three ball radii of the pad centre in
                // straight-line distance, 81 px for radius 27.
                float dx = mPad.getX() - attack.getX();
                float dy = mPad.getY() - attack.getY();
                float distance = (float) Math.sqrt(dx * dx + dy * dy);

                // A hit costs 3 HP, starts the pad's flash, shows the pad explosion, and switches
                // the attack off so it hits once.
                if(attack.getSwitch() && (mBallRadius * 3) > distance) {
                    mHP = mHP - 3;
                    mPad.setAlphaSwitch(true);
                    mPad.setAlphaIndex123(0);
                    boom2_2(mPad.getX(), mPad.getY());

                    attack.setSwitch(false);
                }

            }
        }

        //== 충돌효과
        public void boom1(float x, float y, int direction, boolean soundSet) {    // 효과1
            // Starts up to 15 idle spark particles at a hit point in the given direction. soundSet
            // marks hits on blocks or UFOs, which also play a hit sound and roll an item drop
            // there; wall and pad bounces pass false.
            if(soundSet) {
                if (mSound != null) {
                    mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                }
                setItemPercent(x, y);
            }
            int count = 0;    // 15개 이상 켜지면 멈춘다

            // The scan stops after 15 starts, or at the end of the 150-entry pool if fewer are
            // idle.
            for (Boom1 bb : mBoom1) {
                if (!bb.getCollisionCheck()) {
                    bb.setLocationAndSpeedXY(x, y);
                    bb.setDirection(direction);
                    bb.setCollisionCheck(true);
                    count++;
                }
                if (count >= 15) break;
            }
        }

        /**
         * Stage activity. Its inner game view spawns boom effects and items, picks items up with the pad,
         * and checks thorn block collisions.
         */
        public void boom2_1(float x, float y)
        {
            //폭팔 1//
            if (mMeteorBoomCount == 0 && mSound != null) //폭팔 10번에 한번씩만 소리를 냄
            {
                mSound.meteorHitSound(mRan.nextInt(2), mSoundEffect);
            }

            // Every meteor hit rolls an item drop, including the nine silent ones.
            setItemPercent(x , y);

            // Only the first idle explosion of the 50 starts; if all are busy the hit shows none.
            for (Boom2 t : mBoom2)
            { //사용되지 않은 폭팔 하나를 시작
                if (!t.getCollisionCheck())
                {
                    t.setXY(x, y);
                    t.setCollisionCheck(true);
                    break;
                }
            }

            mMeteorBoomCount++;

            if (mMeteorBoomCount >= 10)
            {
                mMeteorBoomCount = 0;
            }
        }

        /**
         * Pad-damage explosion and sound, using the first idle entry of the 10-entry mBoom3 pool.
         */
        public void boom2_2(float x, float y)
        {
            //폭팔 2//
            if (mSound != null)
            {
                mSound.padHitSound(mSoundEffect);
            }

            for (Boom2 t : mBoom3)
            { //사용되지 않은 폭팔 하나를 시작
                if (!t.getCollisionCheck())
                {
                    t.setXY(x, y);
                    t.setCollisionCheck(true);
                    break;
                }
            }
        }

        /**
         * Starts every idle pad particle, up to all 100, each with a random direction from 1 to 5;
         * skillRunner ends skill 2 only after all of them are done.
         */
        public void boom3_Pad(float x, float y)
        {
            for (Boom1 t : mBoom4_Pad)
            {
                if (!t.getCollisionCheck())
                {
                    t.setLocationAndSpeedXY(x, y);
                    t.setDirection(mRan.nextInt(5) + 1);
                    t.setCollisionCheck(true);
                }
            }
        }

        /**
         * Starts up to 20 idle UFO particles, all with direction 5.
         */
        public void boom3_UFO(float x, float y)
        {
            int count = 0;

            for (Boom1 t : mBoom4_UFO)
            {
                if (!t.getCollisionCheck())
                {
                    t.setLocationAndSpeedXY(x, y);
                    t.setDirection(5);
                    t.setCollisionCheck(true);
                    count++;
                    if (count >= 20)
                    {
                        break;
                    }
                }
            }
        }

        /**
         * Rolls an item drop at a hit point. r = nextInt(mItemPercent) lies in 0 to bound-1; r of
         * 5, 10, 15, 20 or 25 drops items 4 to 8, and any other r below 100 goes to a coin roll.
         * With the meteor bound of 300, r from 100 up drops nothing.
         */
        public void setItemPercent(float x, float y)
        {
            int ranPercent = mRan.nextInt(mItemPercent); //아이템이 드랍될 확률
            
            switch (ranPercent) //아이템 종류 랜덤
            {
                case 5:
                    itemLocationSet(x, y, 4); //미사일 부스트
                    break;
                case 10:
                    itemLocationSet(x, y, 5); //Size Up
                    break;
                case 15:
                    itemLocationSet(x, y, 6); //Magnet
                    break;
                case 20:
                    itemLocationSet(x, y, 7); //LengthUp
                    break;
                case 25:
                    itemLocationSet(x, y, 8); //ArrowFire
                    break;
                default:
                    if (ranPercent < 100)
                    { //코인
                        // Coin roll out of 30: 0 drops item 3, 1 to 3 item 1, 4 to 9 item 2, 10 to
                        // 29 nothing. With bound 70 a coin drops on 65/70 x 10/30, about 31% of
                        // hits; with 300 on 95/300 x 10/30, about 11%.
                        int coinRanPercent = mRan.nextInt(30);
                        if (coinRanPercent == 0)
                        {
                            itemLocationSet(x, y, 3);
                        }
                        else if (coinRanPercent >= 1 && coinRanPercent <= 3)
                        {
                            itemLocationSet(x, y, 1);
                        }
                        else if (coinRanPercent >= 4 && coinRanPercent <= 9)
                        {
                            itemLocationSet(x, y, 2);
                        }
                    }
                    return;
            }
        }

        /**
         * Activates the first idle slot of the 50 items with the given number at the point; when
         * all are falling the drop is lost.
         */
        public void itemLocationSet(float x, float y, int itemNumber)
        {
            for (ItemDraw t : mItemDraw)
            {
                if (!t.getDrawCheck())
                {
                    t.setItemNumber(itemNumber);
                    t.setXY(x, y);
                    t.setDrawCheck(true);
                    break;
                }
            }
        }

        /**
         * Catches falling items with the pad; multiple widens the look-back like count in
         * checkPadCollision: 10 with LengthUp, 3 while the pad moves vertically, else 1.
         */
        public void checkItemCollision()
        {
            int multiple = 1; //배수

            if (mItemState.getItemState_LengthUp())
            {
                multiple = 10;
            }
            else
            {
                if (mPadY_Location != 0)
                {
                    multiple = 3;
                }
            }

            for (ItemDraw t : mItemDraw)
            {
                // Item 10 harms the pad: it is tested against the pad's hit points instead of its
                // full width, costs 4 HP, and never counts as a pickup.
                if (t.getItemNumber() == 10) //패드에 피해를 주는 아이템
                {
                    if (t.getDrawCheck() && t.getBottom() >= mPadTop &&
                            t.getBottom() - t.getSpeedY() * multiple <= mPadTop &&
                            t.getRight() >= mPad.getLeftHitPoint() &&
                            t.getLeft() <= mPad.getRightHitPoint()) //아이템과 패드가 충돌할때
                    {
                        mHP -= 4;

                        boom2_2(mPad.getX(), mPad.getY());

                        mPad.setAlphaSwitch(true);
                        mPad.setAlphaIndex123(0);

                        t.setDrawCheck(false);
                    }
                    multiple = 1;
                    continue;
                }

                // Without magnet an item is caught when its bottom crosses the pad top within the
                // look-back while overlapping the pad horizontally.
                if (!mItemState.getItemState_Magnet()) //Magnet 상태가 아닐때
                {
                    if (t.getDrawCheck() && t.getBottom() >= mPadTop &&
                            t.getBottom() - t.getSpeedY() * multiple <= mPadTop &&
                            t.getRight() >= mPadLeft &&
                            t.getLeft() <= mPadRight) //아이템과 패드가 충돌할때
                    {
                        // Items 1 to 3 add 1, 5 or 10 coins; items 4 to 8 add 10 to their effect's
                        // timer, which mTask counts down by one per second, so two catches give 20
                        // s.
                        switch (t.getItemNumber())
                        {
                            case 1: //코인 1
                                mCoin += 1;
                                break;
                            case 2: //코인 5
                                mCoin += 5;
                                break;
                            case 3: //코인 10
                                mCoin += 10;
                                break;
                            case 4: //미사일 부스트
                                mItemTimer_Meteor += 10;
                                break;
                            case 5: //Size Up
                                mItemTimer_SizeUp += 10;
                                // Size Up also lifts the ball three radii.
                                mBall.setY(mBall.getY() - mBallRadius * 3);
                                break;
                            case 6: //Magnet
                                mItemTimer_Magnet += 10;
                                break;
                            case 7: //LengthUp
                                mItemTimer_LengthUp += 10;
                                break;
                            case 8: //ArrowFire
                                mItemTimer_ArrowFire += 10;
                                break;
                        }

                        // The counter texts refresh at once rather than at the next mTask tick.
                        runOnUiThread(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                mItemText_Meteor.setText(String.valueOf(mItemTimer_Meteor));
                                mItemText_SizeUp.setText(String.valueOf(mItemTimer_SizeUp));
                                mItemText_Magnet.setText(String.valueOf(mItemTimer_Magnet));
                                mItemText_LengthUp.setText(String.valueOf(mItemTimer_LengthUp));
                                mItemText_ArrowFire.setText(String.valueOf(mItemTimer_ArrowFire));
                            }
                        });

                        t.setDrawCheck(false);

                        if (mSound != null)
                        {
                            // Numbers 1 to 3 are coins and play a different eat sound from the
                            // power-ups.
                            if (t.getItemNumber() <= 3)
                            { //코인들
                                mSound.itemEatSound(1, mSoundEffect);
                            } else
                            { //아이템들
                                mSound.itemEatSound(0, mSoundEffect);
                            }
                        }
                    }
                } else //Magnet 상태일때
                {
                    // With magnet the crossing test is replaced by proximity: the pad centre
                    // within three ball radii of the item's centre on both axes.
                    if (t.getDrawCheck() &&
                            mPad.getX() <= t.getX() + mBallRadius * 3 && mPad.getX() >= t.getX() - mBallRadius * 3 &&
                            mPad.getY() <= t.getY() + mBallRadius * 3 && mPad.getY() >= t.getY() - mBallRadius * 3)
                    {
                        switch (t.getItemNumber())
                        {
                            case 1: //코인 1
                                mCoin += 1;
                                break;
                            case 2: //코인 5
                                mCoin += 5;
                                break;
                            case 3: //코인 10
                                mCoin += 10;
                                break;
                            case 4: //미사일 부스트
                                mItemTimer_Meteor += 10;
                                break;
                            case 5: //Size Up
                                mItemTimer_SizeUp += 10;
                                mBall.setY(mBall.getY() - mBallRadius * 3);
                                break;
                            case 6: //Magnet
                                mItemTimer_Magnet += 10;
                                break;
                            case 7: //LengthUp
                                mItemTimer_LengthUp += 10;
                                break;
                            case 8: //ArrowFire
                                mItemTimer_ArrowFire += 10;
                                break;
                        }

                        runOnUiThread(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                mItemText_Meteor.setText(String.valueOf(mItemTimer_Meteor));
                                mItemText_SizeUp.setText(String.valueOf(mItemTimer_SizeUp));
                                mItemText_Magnet.setText(String.valueOf(mItemTimer_Magnet));
                                mItemText_LengthUp.setText(String.valueOf(mItemTimer_LengthUp));
                                mItemText_ArrowFire.setText(String.valueOf(mItemTimer_ArrowFire));
                            }
                        });

                        t.setDrawCheck(false);

                        if (mSound != null)
                        {
                            if (t.getItemNumber() <= 3)
                            { //코인들
                                mSound.itemEatSound(1, mSoundEffect);
                            } else
                            { //아이템들
                                mSound.itemEatSound(0, mSoundEffect);
                            }
                        }
                    }
                }
            }
        }

        /**
         * Blocks whose hardness is used up but that still exist act as falling thorns. A thorn
         * hits when its thorn bottom crosses the pad top within the look-back, 3 with LengthUp,
         * else 1, while overlapping the pad's hit points; it costs 3 HP and destroys the block.
         */
        public void checkThornCollision()
        {
            int multiple = 1; //배수

            if (mItemState.getItemState_LengthUp())
            {
                multiple = 3;
            }

            for (ThornBlock t : mBlockList)
            {
                if (t.getHard() <= 0 && t.getIsExist()) //현재 기둥이 존재할 때
                {
                    if (t.getThornBottom() >= mPadTop &&
                            t.getThornBottom() - t.getSpeedY() * multiple <= mPadTop &&
                            t.getRight() >= mPad.getLeftHitPoint() &&
                            t.getLeft() <= mPad.getRightHitPoint()) //기둥의 아래쪽과 패드가 충돌할때
                    {
                        mHP -= 3;

                        mPad.setAlphaSwitch(true);
                        mPad.setAlphaIndex123(0);

                        boom2_2(mPad.getX(), mPad.getY());

                        t.setIsExist(false); //기둥 폭파
                    }
                }
            }
        }


        //GameView - 게임의 화면 전체, TextureView 사용용
        //아이템효과 발동 조건 체크
        public void itemState_ShowAndApply() {
            //메테오
            if (mItemTimer_Meteor >= 1) {
                // Each effect is switched on once when its timer becomes positive and off once
                // when it returns to zero; the flags in mItemState make both transitions happen
                // only once.
                if (!mItemState.getItemState_Meteor()) {
                    ViewAlpha.setOnUiThread(HardStage1_5_TextureView.this, 1.0f, mItemImage_Meteor, mItemText_Meteor);

                    // Meteor raises the drop-roll bound to 300, making each power-up a 1-in-300
                    // roll.
                    mItemPercent = 300;

                    mBall.setItemState_Meteor(true);
                    mItemState.setItemState_Meteor(true);
                }
            } else {
                if (mItemState.getItemState_Meteor()) {
                    ViewAlpha.setOnUiThread(HardStage1_5_TextureView.this, 0.0f, mItemImage_Meteor, mItemText_Meteor);

                    // The stored bound returns, default 70.
                    mItemPercent = mSP.getInt("Item Percent", 70);

                    mBall.setItemState_Meteor(false);
                    mItemState.setItemState_Meteor(false);
                }
            }

            //공 사이즈 증가
            if (mItemTimer_SizeUp >= 1) {
                if (!mItemState.getItemState_SizeUp()) {
                    ViewAlpha.setOnUiThread(HardStage1_5_TextureView.this, 1.0f, mItemImage_SizeUp, mItemText_SizeUp);

                    // Size Up triples the ball radius, 27 to 81; mBallRadius itself keeps the base
                    // value, which the switch-off below restores.
                    mBall.setRadius(mBallRadius * 3);
                    mBall.setItemState_SizeUp(true);
                    mItemState.setItemState_SizeUp(true);
                }
            } else {
                if (mItemState.getItemState_SizeUp()) {
                    ViewAlpha.setOnUiThread(HardStage1_5_TextureView.this, 0.0f, mItemImage_SizeUp, mItemText_SizeUp);

                    mBall.setRadius(mBallRadius);
                    mBall.setItemState_SizeUp(false);
                    mItemState.setItemState_SizeUp(false);
                }
            }

            //아이템 흡입
            if (mItemTimer_Magnet >= 1) {
                if (!mItemState.getItemState_Magnet()) {
                    // On magnet start every item slot gets a speed of one radius on both axes; the
                    // loop below then steers each falling item toward the pad every frame.
                    for (ItemDraw itemDraw : mItemDraw) {
                        itemDraw.setSpeedXY(mBallRadius, mBallRadius);
                    }

                    ViewAlpha.setOnUiThread(HardStage1_5_TextureView.this, 1.0f, mItemImage_Magnet, mItemText_Magnet);
                    mItemState.setItemState_Magnet(true);
                }

                for (ItemDraw itemDraw : mItemDraw) {
                    if (itemDraw.getDrawCheck()) {
                        // Pad-damaging item 10 keeps falling straight at a third of a radius per
                        // frame.
                        if (itemDraw.getItemNumber() == 10) {
                            itemDraw.setSpeedXY(0, mBallRadius / 3);
                        } else {
                            // Each axis moves one radius per frame toward the pad centre and snaps
                            // onto it when within three radii, which then satisfies the magnet
                            // catch test in checkItemCollision.
                            if (mPad.getX() > itemDraw.getX()) {
                                itemDraw.setSpeedX(mBallRadius);
                            } else if (mPad.getX() < itemDraw.getX()) {
                                itemDraw.setSpeedX(0 - mBallRadius);
                            }

                            if ((mPad.getX() <= itemDraw.getX() + mBallRadius * 3) && (mPad.getX() >= itemDraw.getX() - mBallRadius * 3)) {
                                itemDraw.setX(mPad.getX());
                            }

                            if ((mPad.getY() > itemDraw.getY())) {
                                itemDraw.setSpeedY(mBallRadius);
                            } else if ((mPad.getY() < itemDraw.getY())) {
                                itemDraw.setSpeedY(0f - mBallRadius);
                            }

                            if ((mPad.getY() <= itemDraw.getY() + mBallRadius * 3) && (mPad.getY() >= itemDraw.getY() - mBallRadius * 3)) {
                                itemDraw.setY(mPad.getY());
                            }
                        }

                    }
                }
            } else {
                if (mItemState.getItemState_Magnet()) {
                    for (ItemDraw itemDraw : mItemDraw) {
                        // When magnet ends, all items fall straight again at a third of a radius
                        // per frame.
                        itemDraw.setSpeedXY(0, mBallRadius / 3);
                    }

                    ViewAlpha.setOnUiThread(HardStage1_5_TextureView.this, 0.0f, mItemImage_Magnet, mItemText_Magnet);
                    mItemState.setItemState_Magnet(false);
                }
            }

            //바 길이 증가
            if (mItemTimer_LengthUp >= 1) {
                if (!mItemState.getItemState_LengthUp()) {
                    // LengthUp triples the pad's half width around its centre, 216 to 648 px, and
                    // puts it back on its resting line; the third argument of setLeftRight is 12
                    // here and 4 for the normal width.
                    mPad.setLeftRight(mPad.getX() - mPadHalfWidth * 3, mPad.getX() + mPadHalfWidth * 3, 12);

                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);

                    ViewAlpha.setOnUiThread(HardStage1_5_TextureView.this, 1.0f, mItemImage_LengthUp, mItemText_LengthUp);
                    mItemState.setItemState_LengthUp(true);
                }
            } else {
                if (mItemState.getItemState_LengthUp()) {
                    // Back to normal width; the resting line comes back from its backups, undoing
                    // any move made with the up and down buttons.
                    mPad.setLeftRight(mPad.getX() - mPadHalfWidth, mPad.getX() + mPadHalfWidth, 4);

                    mPadBasicTop = mPadBasicTopBackup;
                    mPadBasicBottom = mPadBasicBottomBackup;

                    ViewAlpha.setOnUiThread(HardStage1_5_TextureView.this, 0.0f, mItemImage_LengthUp, mItemText_LengthUp);
                    mItemState.setItemState_LengthUp(false);
                }
            }

            //화살 발사
            if (mItemTimer_ArrowFire >= 1) {
                // The flag is what mArrowFireTask reads to launch arrows.
                if (!mItemState.getItemState_ArrowFire()) {
                    ViewAlpha.setOnUiThread(HardStage1_5_TextureView.this, 1.0f, mItemImage_ArrowFire, mItemText_ArrowFire);
                    mItemState.setItemState_ArrowFire(true);
                }
            } else {
                if (mItemState.getItemState_ArrowFire()) {
                    ViewAlpha.setOnUiThread(HardStage1_5_TextureView.this, 0.0f, mItemImage_ArrowFire, mItemText_ArrowFire);
                    mItemState.setItemState_ArrowFire(false);
                }
            }
        }

        /**
         * Runs the equipped skill each frame, testing skills in the same order as skillUse. Skill
         * 1 only checks hits. Skill 2 lifts the pad while its top stays above -1 and is not
         * exactly 0; after a UFO contact or reaching the top it waits until every pad particle is
         * done, restores the pad and calls skill2_End. Skill 3 handles walls, pad, blocks and
         * UFOs.
         */
        public void skillRunner() {
            if (mSkill1_Equip) {
                checkBlockCollision_Skill1();
                checkUFO_Collision_Skill1();
            } else if (mSkill2_Equip && mSkill2_Switch) {
                if (mPadTop > -1 && mPadTop != 0) {
                    // The pad rises by mSkill2_Speed, which grows by one per frame until a UFO is
                    // hit.
                    mPad.setTopBottom(mPadTop - mSkill2_Speed, mPadBottom - mSkill2_Speed);

                    checkBlockCollision_Skill2();
                    checkUFO_Collision_Skill2();

                    // After a UFO hit the pad stays put, and skill 2 ends once no pad particle is
                    // still active.
                    if (mSkill2_UFO_CollisionSwitch) {
                        int ufo = 0;

                        for (Boom1 boom : mBoom4_Pad) {
                            if (boom.getCollisionCheck()) {
                                ufo++;
                            }
                        }

                        if (ufo == 0) {
                            mSkill2_UFO_CollisionSwitch = false;
                            mSkill2_Switch = false;

                            mPad.setTopBottom(mPad.getTopBackup(), mPad.getBottomBackup());
                            HardStage1_5_TextureView.this.skill2_End();
                        }
                    }

                    if (!mSkill2_UFO_CollisionSwitch) {
                        mSkill2_Speed++;
                    }
                } else {
                    // Reaching the top: only a pad that rose past -1 bursts particles and plays
                    // the sound; once pinned at top 0 this test fails, so the burst happens once.
                    if (!mSkill2_UFO_CollisionSwitch) {
                        if (mPadTop < -1 && mPadTop != 0) {
                            if (mSound != null) {
                                mSound.skill2_CollisionSound(mSoundEffect);
                            }

                            boom3_Pad(mPad.getX(), 0);
                            mSkill2_Speed = 0;
                            mPad.setTop(0);
                            mPad.setBottom(mPadHalfHeight * 2 + 0);
                        }

                        // The pad is pinned to the top edge with its normal height while the burst
                        // finishes.
                        mPad.setTop(0);
                        mPad.setBottom(mPadHalfHeight * 2 + 0);

                        int ufo = 0;

                        for (Boom1 boom : mBoom4_Pad) {
                            if (boom.getCollisionCheck()) {
                                ufo++;
                            }
                        }

                        // No pad particle is active: skill 2 ends and the pad returns to its saved
                        // position.
                        if (ufo == 0) {
                            mSkill2_Switch = false;

                            mPad.setTopBottom(mPad.getTopBackup(), mPad.getBottomBackup());
                            HardStage1_5_TextureView.this.skill2_End();
                        }
                    }
                }
            } else if (mSkill3_Equip && mSkill3_Switch) {
                checkWallCollision_Skill3();
                checkPadCollision_Skill3();
                checkBlockCollision_Skill3();
                checkUFO_Collision_Skill3();
            }
        }

        //스킬3의 월충돌체크
        public void checkWallCollision_Skill3() {
            // Skill 3 objects bounce off all four screen edges, bottom included, each only while
            // moving toward that edge.
            for (Skill3 skill3 : mSkill3) {
                if ((skill3.getLeft() <= 0 && skill3.getSpeedX() <= 0) || (skill3.getRight() >= mScreenWidth && skill3.getSpeedX() >= 0)) {
                    skill3.setSpeedX(-skill3.getSpeedX());
                }

                if ((skill3.getTop() <= 0 && skill3.getSpeedY() < 0) || (skill3.getBottom() >= mScreenHeight && skill3.getSpeedY() > 0)) {
                    skill3.setSpeedY(-skill3.getSpeedY());
                }
            }
        }

        //스킬3의 바충돌체크
        public void checkPadCollision_Skill3() {
            // Skill 3 objects against the pad, with the ball's crossing test and side speed-up but
            // no vertical speed change; skill2_BarHalf plays the role of count in
            // checkPadCollision.
            for (Skill3 skill3 : mSkill3) {
                int skill2_BarHalf = 1;

                if (mItemState.getItemState_LengthUp()) {
                    skill2_BarHalf = 10;
                } else if (mPadY_Location != 0 && skill2_BarHalf == 1) {
                    skill2_BarHalf = 3;
                }

                //스킬3와 바가 닿았는지 체크
                if ((skill3.getBottom() >= mPadTop) && (skill3.getBottom() - (skill3.getSpeedY() * skill2_BarHalf) <= mPadTop) && (mPadLeft <= skill3.getRight()) && (mPadRight >= skill3.getLeft())) {
                    skill3.setSpeedY(-skill3.getSpeedY());

                    if (mPadLeft <= skill3.getRight() && mPad.getLeftSpeedSet() >= skill3.getX()) {
                        if (skill3.getSpeedX() > -mBallRadius * 1.5f) {
                            skill3.setSpeedX(skill3.getSpeedX() - mBallRadius / 3);
                        } else if (skill3.getSpeedX() < -mBallRadius * 1.5f) {
                            skill3.setSpeedX(-mBallRadius * 1.5f);
                        }
                    }

                    if (mPadRight >= skill3.getLeft() && mPad.getRightSpeedSet() <= skill3.getX()) {
                        if (skill3.getSpeedX() < mBallRadius * 1.5f) {
                            skill3.setSpeedX(skill3.getSpeedX() + mBallRadius / 3);
                        } else if (skill3.getSpeedX() > mBallRadius * 1.5f) {
                            skill3.setSpeedX(mBallRadius * 1.5f);
                        }
                    }
                }
            }
        }

        //스킬3의 블럭충돌체크
        public void checkBlockCollision_Skill3() {
            // Skill 3 objects against blocks: each touching side reverses an axis and calls
            // setCollision, with no explosion or item roll.
            for (Skill3 skill3 : mSkill3) {
                ThornBlock left = getBlock(skill3.getLeft(), skill3.getY());
                ThornBlock top = getBlock(skill3.getX(), skill3.getTop());
                ThornBlock right = getBlock(skill3.getRight(), skill3.getY());
                ThornBlock bottom = getBlock(skill3.getX(), skill3.getBottom());

                if (left != null) {
                    if (left.getHard() > 0) {
                        skill3.setSpeedX(-skill3.getSpeedX());
                        left.setCollision();
                    }
                }
                if (top != null) {
                    if (top.getHard() > 0) {
                        skill3.setSpeedY(-skill3.getSpeedY());
                        top.setCollision();
                    }
                }
                if (right != null) {
                    if (right.getHard() > 0) {
                        skill3.setSpeedX(-skill3.getSpeedX());
                        right.setCollision();
                    }
                }
                if (bottom != null) {
                    if (bottom.getHard() > 0) {
                        skill3.setSpeedY(-skill3.getSpeedY());
                        bottom.setCollision();
                    }
                }
            }
        }


        /**
         * Builds every game object for a width x height surface and sizes the overlay widgets. It
         * replaces mObjectList and mBlockList and refills every pool array, so a rerun, as on a
         * size change, starts the stage over. Callers hold the activity's lock, and
         * mReadyObjectCheck, set at the end, stops the render loop from building again.
         */
        public void readyObject(int width, int height) {

            HardStage1_5_TextureView.this.mObjectList = new ArrayList<>();
            HardStage1_5_TextureView.this.mBlockList = new ArrayList<>();

            // The ball radius is the shorter side over 40 in integer division: 1080 x 1920 gives
            // 27. Almost every size in the stage derives from it.
            if (width < height) HardStage1_5_TextureView.this.mBallRadius = width / 40;
            else HardStage1_5_TextureView.this.mBallRadius = height / 40;

            // One ImageSetting, sized from the ball radius, is passed to the ball, pad, UFOs,
            // items, arrows and skills, and supplies the block image.
            ImageSetting setting = new ImageSetting(this.getResources(), HardStage1_5_TextureView.this.mBallRadius, 100, 100, 100, 100, "Hard Stage UFO");

            // 두 개 이상의 객체가 공유함.

            HardStage1_5_TextureView.this.mPaint = new Paint();
            // The shared Paint centres text, so the intro and CLEAR texts centre on the x they
            // pass.
            HardStage1_5_TextureView.this.mPaint.setAntiAlias(true);
            HardStage1_5_TextureView.this.mPaint.setColor(Color.WHITE);
            HardStage1_5_TextureView.this.mPaint.setStyle(Paint.Style.FILL);
            HardStage1_5_TextureView.this.mPaint.setTextSize(HardStage1_5_TextureView.this.mBallRadius * 2);
            HardStage1_5_TextureView.this.mPaint.setTextAlign(Paint.Align.CENTER);

            // The ball starts at half the width and two thirds down, (540, 1280) on 1080 x 1920.
            HardStage1_5_TextureView.this.mBall = new Ball(setting, HardStage1_5_TextureView.this.mBallRadius,
                    HardStage1_5_TextureView.this.mSP.getInt("Ball Color", Color.WHITE), width / 2, height / 1.5f);

                /*
                 * 패들 상단 지점 mPadBasicTop = mLifeShowText.getTop() - mBallRadius * 6 - mPadHalfHeight
                 * 패들 하단 지점 mPadBasicBottom = mLifeShowText.getTop() - mBallRadius * 6 + mPadHalfHeight
                 */

            HardStage1_5_TextureView.this.mPadHalfWidth = width / 5;
            // mPadHalfWidth is a fifth of the width, 216 on a 1080 surface, so the pad covers 40%
            // of it; its half height is 1.5% of the height, 28.8 on 1920.
            HardStage1_5_TextureView.this.mPadHalfHeight = height * 0.015f;

            // The pad rests six radii above the top of the life text: with that top at 1800 and
            // radius 27, top = 1800 - 162 - 28.8 = 1609.2 and bottom = 1666.8.
            HardStage1_5_TextureView.this.mPadBasicTop = HardStage1_5_TextureView.this.mLifeShowText.getTop()
                    - HardStage1_5_TextureView.this.mBallRadius * 6 - HardStage1_5_TextureView.this.mPadHalfHeight;
            HardStage1_5_TextureView.this.mPadBasicBottom = HardStage1_5_TextureView.this.mLifeShowText.getTop()
                    - HardStage1_5_TextureView.this.mBallRadius * 6 + HardStage1_5_TextureView.this.mPadHalfHeight;

            // Backups let LengthUp's end restore the resting line; the up limit lies six radii
            // higher and the down limit is the screen bottom.
            HardStage1_5_TextureView.this.mPadBasicTopBackup = HardStage1_5_TextureView.this.mPadBasicTop;
            HardStage1_5_TextureView.this.mPadBasicBottomBackup = HardStage1_5_TextureView.this.mPadBasicBottom;
            HardStage1_5_TextureView.this.mPadBasicTopLimit = HardStage1_5_TextureView.this.mPadBasicTop
                    - HardStage1_5_TextureView.this.mBallRadius * 6f;
            HardStage1_5_TextureView.this.mPadBasicBottomLimit = height;

            HardStage1_5_TextureView.this.mPad = new Pad(setting, (width / 2) - HardStage1_5_TextureView.this.mPadHalfWidth,
                    HardStage1_5_TextureView.this.mPadBasicTop,
                    (width / 2) + HardStage1_5_TextureView.this.mPadHalfWidth, HardStage1_5_TextureView.this.mPadBasicBottom,
                    HardStage1_5_TextureView.this.mBallRadius,
                    HardStage1_5_TextureView.this.mSP.getInt("Pad Color", Color.WHITE),
                    HardStage1_5_TextureView.this.mSP.getInt("Pad Hit Point Color", Color.BLUE),
                    HardStage1_5_TextureView.this.mSP.getInt("Pad Side Color", Color.RED));

            // Blocks are a tenth of the width by a twentieth of the height, 108 x 96 on 1080 x
            // 1920, so the 10 x 10 grid fills the top half.
            HardStage1_5_TextureView.this.mBlockWidth = width / 10;
            HardStage1_5_TextureView.this.mBlockHeight = height / 20; // 기본 크기 설정.

            for (int blockCount = 0; blockCount < 100; blockCount++) { // 10 x 10

                // Index i sits at column i % 10 and row i / 10: i = 37 is column 7, row 3, left
                // 756, top 288.
                float leftColumn = HardStage1_5_TextureView.this.mBlockWidth * (blockCount % 10);
                float topRow = HardStage1_5_TextureView.this.mBlockHeight * (blockCount / 10);
                float rightColumn = leftColumn + HardStage1_5_TextureView.this.mBlockWidth;
                float bottomRow = topRow + HardStage1_5_TextureView.this.mBlockHeight;

                HardStage1_5_TextureView.this.mBlockList.add(new ThornBlock(leftColumn, topRow, rightColumn, bottomRow, 1,
                        HardStage1_5_TextureView.this.mBallRadius, width, height, setting.getThorn3_Image(), 3, 6));
            }

            // Blocks go first in mObjectList, at indexes 0 to 99, since getBlock and the build-up
            // drawing depend on it; pad and ball follow.
            HardStage1_5_TextureView.this.mObjectList.addAll(HardStage1_5_TextureView.this.mBlockList);
            HardStage1_5_TextureView.this.mObjectList.add(HardStage1_5_TextureView.this.mPad);
            HardStage1_5_TextureView.this.mObjectList.add(HardStage1_5_TextureView.this.mBall);

            for (int index = 0; index < HardStage1_5_TextureView.this.mUFO.length; index++) {

                // UFOs take mScreenWidth and mScreenHeight rather than the parameters; every
                // caller stores the new size in those fields before calling.
                HardStage1_5_TextureView.this.mUFO[index] = new UFO(setting, HardStage1_5_TextureView.this.mBallRadius,
                        HardStage1_5_TextureView.this.mScreenWidth / 2, HardStage1_5_TextureView.this.mScreenHeight / 2,
                        HardStage1_5_TextureView.this.mScreenWidth, HardStage1_5_TextureView.this.mScreenHeight, 100);
                HardStage1_5_TextureView.this.mObjectList.add(HardStage1_5_TextureView.this.mUFO[index]);
            }

            // Twenty attack objects, two per UFO.
            for (int index = 0; index < HardStage1_5_TextureView.this.mUFO_Attack.length; index++) {

                HardStage1_5_TextureView.this.mUFO_Attack[index] = new UFO_Attack(HardStage1_5_TextureView.this.mBallRadius,
                        HardStage1_5_TextureView.this.mBallRadius * 2f, width, height);
                HardStage1_5_TextureView.this.mObjectList.add(HardStage1_5_TextureView.this.mUFO_Attack[index]);
            }

            for (int index = 0; index < HardStage1_5_TextureView.this.mBoom1.length; index++) {

                HardStage1_5_TextureView.this.mBoom1[index] = new Boom1(HardStage1_5_TextureView.this.mBallRadius,
                        HardStage1_5_TextureView.this.mSP.getInt("Ball Color", Color.WHITE));
                HardStage1_5_TextureView.this.mObjectList.add(HardStage1_5_TextureView.this.mBoom1[index]);
            }

            for (int index = 0; index < HardStage1_5_TextureView.this.mBoom2.length; index++) {

                HardStage1_5_TextureView.this.mBoom2[index] = new Boom2(HardStage1_5_TextureView.this.mBallRadius, Color.RED, Color.YELLOW); // 50개
                HardStage1_5_TextureView.this.mObjectList.add(HardStage1_5_TextureView.this.mBoom2[index]);
            }

            for (int index = 0; index < HardStage1_5_TextureView.this.mBoom3.length; index++) {

                HardStage1_5_TextureView.this.mBoom3[index] = new Boom2(HardStage1_5_TextureView.this.mBallRadius, Color.BLACK, Color.WHITE); // 10개
                HardStage1_5_TextureView.this.mObjectList.add(HardStage1_5_TextureView.this.mBoom3[index]);
            }

            // The 100 pad particles come in three colour bands: indexes 0 to 32 white, 33 to 66
            // grey, 67 to 99 black; each then gets half its getSpeedMinus value.
            for (int index = 0; index < HardStage1_5_TextureView.this.mBoom4_Pad.length; index++) {

                if (index <= 32) {

                    HardStage1_5_TextureView.this.mBoom4_Pad[index] = new Boom1(HardStage1_5_TextureView.this.mBallRadius * 2f, Color.WHITE); // 100 ÷ 3 = 33씩 배정.
                }

                else if ((index >= 33) && (index <= 66)) {

                    HardStage1_5_TextureView.this.mBoom4_Pad[index] = new Boom1(HardStage1_5_TextureView.this.mBallRadius * 2f, Color.GRAY);
                }

                else if ((index >= 67) && (index <= 99)) {

                    HardStage1_5_TextureView.this.mBoom4_Pad[index] = new Boom1(HardStage1_5_TextureView.this.mBallRadius * 2f, Color.BLACK);
                }

                HardStage1_5_TextureView.this.mBoom4_Pad[index].setSpeedMinus(HardStage1_5_TextureView.this.mBoom4_Pad[index].getSpeedMinus() / 2f);
                HardStage1_5_TextureView.this.mObjectList.add(HardStage1_5_TextureView.this.mBoom4_Pad[index]);
            }

            for (int index = 0; index < HardStage1_5_TextureView.this.mBoom4_UFO.length; index++) {

                // UFO burst particles are three radii, with three colours set after construction.
                HardStage1_5_TextureView.this.mBoom4_UFO[index] = new Boom1(HardStage1_5_TextureView.this.mBallRadius * 3f, Color.TRANSPARENT);
                HardStage1_5_TextureView.this.mBoom4_UFO[index].setColor(Color.WHITE, Color.GRAY, Color.BLACK);
                HardStage1_5_TextureView.this.mBoom4_UFO[index].setColorIndex(3);
                HardStage1_5_TextureView.this.mObjectList.add(HardStage1_5_TextureView.this.mBoom4_UFO[index]);
            }

            // Fifty item slots and fifteen arrows are always built; skill objects only for the
            // equipped skill.
            for (int index = 0; index < HardStage1_5_TextureView.this.mItemDraw.length; index++) {

                HardStage1_5_TextureView.this.mItemDraw[index] = new ItemDraw(setting, HardStage1_5_TextureView.this.mBallRadius, height);
                HardStage1_5_TextureView.this.mObjectList.add(HardStage1_5_TextureView.this.mItemDraw[index]);
            }

            for (int index = 0; index < HardStage1_5_TextureView.this.mArrow.length; index++) {

                HardStage1_5_TextureView.this.mArrow[index] = new Arrow(setting, HardStage1_5_TextureView.this.mBallRadius);
                HardStage1_5_TextureView.this.mObjectList.add(HardStage1_5_TextureView.this.mArrow[index]);
            }

            if (HardStage1_5_TextureView.this.mSkillState) {

                if (HardStage1_5_TextureView.this.mSkill1_Equip) {

                    // Skill 1's 15 projectiles start at the bottom edge, a fifteenth of the width
                    // apart (72 px on 1080): index 0 at the centre, odd indexes stepping left and
                    // even ones right, so indexes 13 and 14 end at 36 and 1044.
                    float skillRadius = width / 15;
                    float _x1 = width / 2;
                    float _x2 = width / 2;

                    // 가운데부터 좌우로 번갈아 배치한다.
                    for (int skillCount = 0; skillCount < HardStage1_5_TextureView.this.mSkill1.length; skillCount++) {

                        if (skillCount == 0) {

                            HardStage1_5_TextureView.this.mSkill1[skillCount] = new Skill1(setting.getSkill1_Image(), width / 2, height, HardStage1_5_TextureView.this.mBallRadius);
                            HardStage1_5_TextureView.this.mObjectList.add(HardStage1_5_TextureView.this.mSkill1[skillCount]);
                        }
                        else {

                            if (skillCount % 2 == 0) {

                                _x1 += skillRadius;
                                HardStage1_5_TextureView.this.mSkill1[skillCount] = new Skill1(setting.getSkill1_Image(), _x1, height, HardStage1_5_TextureView.this.mBallRadius);
                            }
                            else {

                                _x2 -= skillRadius;
                                HardStage1_5_TextureView.this.mSkill1[skillCount] = new Skill1(setting.getSkill1_Image(), _x2, height, HardStage1_5_TextureView.this.mBallRadius);
                            }
                            HardStage1_5_TextureView.this.mObjectList.add(HardStage1_5_TextureView.this.mSkill1[skillCount]);
                        }
                    }
                }
                else if (HardStage1_5_TextureView.this.mSkill3_Equip) {

                    // Skill 3's four objects start at the corners of a square three radii around
                    // the ball's start point, numbered 1 to 4.
                    HardStage1_5_TextureView.this.mSkill3[0] = new Skill3(setting.getSkill3_Image(), (width / 2) - HardStage1_5_TextureView.this.mBallRadius * 3f,
                            (height / 1.5f) - HardStage1_5_TextureView.this.mBallRadius * 3f, HardStage1_5_TextureView.this.mBallRadius, 1);
                    HardStage1_5_TextureView.this.mSkill3[1] = new Skill3(setting.getSkill3_Image(), (width / 2) - HardStage1_5_TextureView.this.mBallRadius * 3f,
                            (height / 1.5f) + HardStage1_5_TextureView.this.mBallRadius * 3f, HardStage1_5_TextureView.this.mBallRadius, 2);
                    HardStage1_5_TextureView.this.mSkill3[2] = new Skill3(setting.getSkill3_Image(), (width / 2) + HardStage1_5_TextureView.this.mBallRadius * 3f,
                            (height / 1.5f) - HardStage1_5_TextureView.this.mBallRadius * 3f, HardStage1_5_TextureView.this.mBallRadius, 3);
                    HardStage1_5_TextureView.this.mSkill3[3] = new Skill3(setting.getSkill3_Image(), (width / 2) + HardStage1_5_TextureView.this.mBallRadius * 3f,
                            (height / 1.5f) + HardStage1_5_TextureView.this.mBallRadius * 3f, HardStage1_5_TextureView.this.mBallRadius, 4);

                    for (int index = 0; index < HardStage1_5_TextureView.this.mSkill3.length; index++) {

                        HardStage1_5_TextureView.this.mObjectList.add(HardStage1_5_TextureView.this.mSkill3[index]);
                    }
                }
            }

            // 체력 바 설정
            HardStage1_5_TextureView.this.mHP_Bar.setAlpha(1f);
            // The HP bar's max is the HP at build time, the stored starting value; the bar is 15 x
            // 2 radii, 405 x 54 px for radius 27.
            HardStage1_5_TextureView.this.mHP_Bar.setMax(HardStage1_5_TextureView.this.mHP);
            HardStage1_5_TextureView.this.mHP_Bar.setProgress(HardStage1_5_TextureView.this.mHP);
            HardStage1_5_TextureView.this.mHP_Bar.getLayoutParams().width = (int) (HardStage1_5_TextureView.this.mBallRadius * 15);
            HardStage1_5_TextureView.this.mHP_Bar.getLayoutParams().height = (int) (HardStage1_5_TextureView.this.mBallRadius * 2);
            HardStage1_5_TextureView.this.mHP_Bar.requestLayout();

            if (HardStage1_5_TextureView.this.mSkillState) {

                HardStage1_5_TextureView.this.mMP_Bar.setAlpha(1f);
                HardStage1_5_TextureView.this.mMP_Bar.setProgress(HardStage1_5_TextureView.this.mMP);

                HardStage1_5_TextureView.this.mMP_Bar.getLayoutParams().width = (int) (HardStage1_5_TextureView.this.mBallRadius * 15);
                HardStage1_5_TextureView.this.mMP_Bar.getLayoutParams().height = (int) (HardStage1_5_TextureView.this.mBallRadius * 2);
                HardStage1_5_TextureView.this.mMP_Bar.requestLayout();

                // MP needed: skill 1 30, or 20 with its upgrade; skill 2 50, or 40 with its
                // upgrade; skill 3 60.
                if (HardStage1_5_TextureView.this.mSkill1_Equip) {

                    if (HardStage1_5_TextureView.this.mSP.getBoolean("Skill 1 Upgrade", false)) {

                        HardStage1_5_TextureView.this.mMP_Bar.setMax(20);
                    }
                    else {

                        HardStage1_5_TextureView.this.mMP_Bar.setMax(30);
                    }
                }
                else if (HardStage1_5_TextureView.this.mSkill2_Equip) {

                    if (HardStage1_5_TextureView.this.mSP.getBoolean("Skill 2 Upgrade", false)) {

                        HardStage1_5_TextureView.this.mMP_Bar.setMax(40);
                    }
                    else {

                        HardStage1_5_TextureView.this.mMP_Bar.setMax(50);
                    }
                }
                else if (HardStage1_5_TextureView.this.mSkill3_Equip) {

                    HardStage1_5_TextureView.this.mMP_Bar.setMax(60);
                }
            }

            // 아이템 관련 부분 모음
            HardStage1_5_TextureView.this.mItemImage_Meteor.setY(height * 0.5f);
            // Item icons form a column left of centre from 50% to 70% of the height in 5% steps,
            // with counters matching to the right; top down: meteor, magnet, size up, length up,
            // arrow fire.
            HardStage1_5_TextureView.this.mItemImage_Meteor.setX((width / 2) - HardStage1_5_TextureView.this.mBallRadius * 3f);

            HardStage1_5_TextureView.this.mItemImage_Magnet.setY(height * 0.55f);
            HardStage1_5_TextureView.this.mItemImage_Magnet.setX((width / 2) - HardStage1_5_TextureView.this.mBallRadius * 3f);

            HardStage1_5_TextureView.this.mItemImage_SizeUp.setY(height * 0.6f);
            HardStage1_5_TextureView.this.mItemImage_SizeUp.setX((width / 2) - HardStage1_5_TextureView.this.mBallRadius * 3f);

            HardStage1_5_TextureView.this.mItemImage_LengthUp.setY(height * 0.65f);
            HardStage1_5_TextureView.this.mItemImage_LengthUp.setX((width / 2) - HardStage1_5_TextureView.this.mBallRadius * 3f);

            HardStage1_5_TextureView.this.mItemImage_ArrowFire.setY(height * 0.7f);
            HardStage1_5_TextureView.this.mItemImage_ArrowFire.setX((width / 2) - HardStage1_5_TextureView.this.mBallRadius * 3f);

            HardStage1_5_TextureView.this.mItemText_Meteor.setY(height * 0.5f);
            HardStage1_5_TextureView.this.mItemText_Meteor.setX((width / 2) + HardStage1_5_TextureView.this.mBallRadius * 3f);

            HardStage1_5_TextureView.this.mItemText_Magnet.setY(height * 0.55f);
            HardStage1_5_TextureView.this.mItemText_Magnet.setX((width / 2) + HardStage1_5_TextureView.this.mBallRadius * 3f);

            HardStage1_5_TextureView.this.mItemText_SizeUp.setY(height * 0.6f);
            HardStage1_5_TextureView.this.mItemText_SizeUp.setX((width / 2) + HardStage1_5_TextureView.this.mBallRadius * 3f);

            HardStage1_5_TextureView.this.mItemText_LengthUp.setY(height * 0.65f);
            HardStage1_5_TextureView.this.mItemText_LengthUp.setX((width / 2) + HardStage1_5_TextureView.this.mBallRadius * 3f);

            HardStage1_5_TextureView.this.mItemText_ArrowFire.setY(height * 0.7f);
            HardStage1_5_TextureView.this.mItemText_ArrowFire.setX((width / 2) + HardStage1_5_TextureView.this.mBallRadius * 3f);

            // Set last, so the render loop proceeds only with a complete set of objects.
            HardStage1_5_TextureView.this.mReadyObjectCheck = true;
        }

        // Touch handling for the game surface and the surface texture callbacks that store the screen size.
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Touch is ignored while skill 2 runs. With LengthUp the pad follows the first finger
            // freely on both axes and the up and down buttons do nothing.
            if(!mSkill2_Switch) {
                if(mItemState.getItemState_LengthUp()){  //길어지는 모드일 때 입니다.
                    mPad.setLeftRight(event.getX() - 3 * mPadHalfWidth, event.getX() + 3 * mPadHalfWidth , 12.0F);
                    mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                    return true;
                }
                // 화면에 손가락이 3개 이상 터치되었을 때,
                // event.getPointerCount() 값을 2로 제한합니다.
                int p_count = event.getPointerCount();
                // At most two fingers are handled.
                if (p_count > 2) {  //터치된 손가락을 2개까지로 제한합니다.
                    p_count = 2;
                }
                //어떤 이벤트가 일어났는지 상태값을 얻습니다.
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    //ACTION_UP : 마지막 손가락이 떨어짐
                    case MotionEvent.ACTION_UP:
                        // Lifting the last finger stops vertical movement.
                        mPadY_Location = 0;
                        break;
                    //ACTION_DOWN : 첫번째 손가락 터치(드래그의 시작)
                    case MotionEvent.ACTION_DOWN:
                        // 첫번째 손가락의 위치를 추적 개시
                        if (event.getX() >= mMoveUpButton.getLeft() && event.getX() <= mMoveUpButton.getRight() && event.getY() >= mMoveUpButton.getTop() && event.getY() <= mMoveUpButton.getBottom()) {
                            // A first touch on the up or down button starts vertical movement; a
                            // touch elsewhere moves the pad.
                            mPadY_Location = 1;   //패드 위치값을 위쪽으로 합니다.
                        }
                        else if (event.getX() >= mMoveDownButton.getLeft() && event.getX() <= mMoveDownButton.getRight() && event.getY() >= mMoveDownButton.getTop() && event.getY() <= mMoveDownButton.getBottom()) {
                            mPadY_Location = 2;   //패드 위치값을 아래 쪽으로 합니다.
                        }
                        else{
                            if(mItemState.getItemState_LengthUp()){
                                mPad.setLeftRight(event.getX() - 3 * mPadHalfWidth, event.getX() + 3 * mPadHalfWidth, 12.0F);
                                mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                            }
                            else {
                                // The pad centres on the finger's x and stays on its resting line.
                                mPad.setLeftRight(event.getX() - mPadHalfWidth, event.getX() + mPadHalfWidth, 4.0F);
                                mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                            }
                            mPadY_Location = 0;
                        }
                        break;

                    case MotionEvent.ACTION_POINTER_UP: {
                        // 두번째 이후의 손가락이 떨어지는 것을 의미합니다.
                        // ACTION_POINTER_INDEX_MASK 부분을 8비트 우측 이동하여
                        // 이벤트가 발생된 포인터 인덱스로 변환합니다.
                        int p_index = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                        // Only lifting the finger recorded in mPointerId stops vertical movement.
                        if (mPointerId == event.getPointerId(p_index)) {
                            mPadY_Location = 0;
                        }
                    }
                    break;

                    //ACTION_MOVE : 움직이는 손가락을 표시
                    case MotionEvent.ACTION_MOVE:
                    // 두번째 이후 손가락터치(멀티터치)
                    case MotionEvent.ACTION_POINTER_DOWN: {
                        // Each handled finger is checked: one on a button sets the direction and
                        // records its id, any other moves the pad horizontally.
                        for (int p_index = 0; p_index < p_count; p_index++) {
                            // 멀티터치 범위 설정 p_index:0~p_count
                            if (event.getX(p_index) >= mMoveUpButton.getLeft() && event.getX(p_index) <= mMoveUpButton.getRight() && event.getY(p_index) >= mMoveUpButton.getTop() && event.getY(p_index) <= mMoveUpButton.getBottom()) {
                                mPadY_Location = 1;
                                mPointerId = event.getPointerId(p_index);
                            }
                            else if (event.getX(p_index) >= mMoveDownButton.getLeft() && event.getX(p_index) <= mMoveDownButton.getRight() && event.getY(p_index) >= mMoveDownButton.getTop() && event.getY(p_index) <= mMoveDownButton.getBottom()) {
                                mPadY_Location = 2;
                                mPointerId = event.getPointerId(p_index);
                            } else {
                                if(mItemState.getItemState_LengthUp()){
                                    mPad.setLeftRight(event.getX(p_index) - 3 * mPadHalfWidth, event.getX(p_index) + 3 * mPadHalfWidth, 12.0F);
                                    mPad.setTopBottom(event.getY(p_index) - mPadHalfHeight, event.getY(p_index) + mPadHalfHeight);
                                }
                                else {
                                    mPad.setLeftRight(event.getX(p_index) - mPadHalfWidth, event.getX(p_index) + mPadHalfWidth, 4.0F);
                                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                }
                                // With a single finger off the buttons vertical movement stops;
                                // with two, the other finger may still hold a button.
                                if(p_count == 1){   //멀티 터치상태가 아닐 때
                                    mPadY_Location = 0;
                                }
                            }
                        }
                    }
                }  //Switch 문 종료
            } //if(!mSkill2_Switch) 종료
            return true;
        }  //onTouch 종료

        //TextureView가 사용 가능하면 호출됩니다.
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            // Stores the size and builds the objects if none exist yet or the size differs from
            // the one stored before.
            boolean sizeChanged = width != mScreenWidth || height != mScreenHeight;
            mScreenWidth = width; mScreenHeight = height;
            synchronized (HardStage1_5_TextureView.this) {
                if (!mReadyObjectCheck || sizeChanged) readyObject(width, height);
            }
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            // Any size change rebuilds every object, starting the stage over.
            mScreenWidth = width; mScreenHeight = height;
            synchronized (HardStage1_5_TextureView.this) {
                readyObject(width, height);
            }
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {

        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            // The empty block waits until the render thread has finished its frame under the
            // activity's lock. Returning true lets TextureView release the SurfaceTexture.
            synchronized (HardStage1_5_TextureView.this) {
            }
            return true;
        }
    }//GameView class end

}//main class end
