/*
 * Runs one brick-breaker stage as an Activity. onCreate reads saved settings, upgrades and coins
 * from SharedPreferences, builds the overlay layout and the ads, then puts a GameView (a
 * TextureView) under that overlay and starts it. GameView.gameStart launches a render thread that
 * takes a lock on the Activity each frame, locks the canvas, steps collisions, items and skills,
 * draws mObjectList and posts the frame about every 16 ms. It also starts three Timers: one for
 * the once-a-second MP and item countdowns, one for the periodic sound reset and one for arrow
 * firing. Pause, back, death and game over stop the thread through mIsRunnable and gameStop, and
 * dialogs restart it with gameStart. Fields are shared between the render thread, the timer
 * threads and the UI thread.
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
 * Game screen for this stage; the game thread, the dialogs and the ad callbacks all share the
 * fields below.
 * Activity for this stage; its GameView steers the pad by touch and, once mNormalBoss2_ClearSwitch
 * is set, adds on-screen up/down buttons that drive mPadY_Location.
 */
public class NormalStage2_3_TextureView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    /**
     * Used as the Context for the views and the builder of the pause dialog in onBackPressed.
     */
    private Context mContext;

    /**
     * The TextureView that becomes the content view; mScreen is the inflated stage layout, added
     * back on top of it as the HUD overlay.
     */
    private GameView mGameView;
    private RelativeLayout mScreen;
    /**
     * The up and down buttons are only looked up when boss 2 is cleared, so they stay null
     * otherwise and onTouch only reads them in that mode.
     */
    private ImageView mMoveUpButton, mMoveDownButton, mLifeImage;
    /**
     * The HP bar's max is set to the starting HP in readyObject. The MP bar's max depends on the
     * equipped skill and is what skillUse compares mMP against.
     */
    private ProgressBar mHP_Bar, mMP_Bar;

    /**
     * Alpha of the three post-clear buttons. It grows by 0.01 per frame after the clear until it
     * reaches 1, and crossing 0.5 is the moment an interstitial may be shown.
     */
    private float mButtonAlphaSet;

    /**
     * Canvas of the current frame, valid only between lockCanvas and unlockCanvasAndPost on the
     * render thread. During the intro, stageNumberShow posts it itself.
     */
    private Canvas mCanvas;

    //객체
    private ArrayList<DrawObject> mObjectList;
    /**
     * readyObject fills mObjectList in draw order: 20 blocks, pad, ball, the four explosion pools,
     * items, arrows, then skill objects. Later entries are drawn over earlier ones.
     */
    private Pad mPad;


    // 변수 모음집
    private Ball mBall;
    /**
     * Blocks form a 10 x 2 grid. The render loop and readyObject use the literal 20 for the same
     * count.
     */
    private static final int BLOCK_COUNT = 20;
    /**
     * Not a live count of blocks. It stays 0 through the intro and is set to 20 on the first frame
     * after it, so "== 20" means play has begun; musicStart, the MP timer and drawing all test it.
     */
    private int mBlockCount;
    /**
     * Effect, item and arrow arrays are fixed-size pools. A slot is reused when its in-use flag is
     * false, and when every slot is busy the new effect or item is simply not shown.
     */
    private MovingBlock1[] mBlocks = new MovingBlock1[BLOCK_COUNT];
    /**
     * Sparks for wall, pad, block and arrow hits; boom1 claims up to 15 of them per hit.
     */
    private Boom1[] mBoom1 = new Boom1[150];
    /**
     * Bursts used when the meteor ball hits blocks (boom2_1).
     */
    private Boom2[] mBoom2 = new Boom2[50];
    /**
     * Bursts shown when a hazard item hits the pad (boom2_2).
     */
    private Boom2[] mBoom3 = new Boom2[10];
    /**
     * Large sparks thrown at the top edge when skill 2 ends its climb. skillRunner waits until
     * none are active before restoring the pad.
     */
    private Boom1[] mBoom4 = new Boom1[100];
    /**
     * Falling pickups and hazards; item numbers 1 to 8 are coins and power-ups, 9 and 10 are
     * hazards dropped by trap blocks.
     */
    private ItemDraw[] mItemDraw = new ItemDraw[50];
    /**
     * Holds which power-ups are currently applied. itemState_ShowAndApply uses it to act only when
     * a timer crosses between zero and non-zero.
     */
    private ItemState mItemState = new ItemState();
    /**
     * Arrows launched by the arrow-fire timer while that power-up is active; at most 15 are in
     * flight.
     */
    private Arrow[] mArrow = new Arrow[15];
    /**
     * Shared Random for item rolls, sound variants, spark directions and the interstitial chance.
     */
    private Random mRan = new Random();

    /**
     * Set at the end of readyObject. The render loop builds the objects itself if no surface
     * callback has done so yet.
     */
    private boolean mReadyObjectCheck = false;
    /**
     * True while the stage title is animated. Every frame then runs only stageNumberShow and skips
     * game logic.
     */
    private boolean mStageNumberShowSwitch = true;
    // 0: basic state, 1: pad moves up, 2: pad moves down
    // 패드 Y의 장소
    private int mPadY_Location;//1 = 위에 있는 중, 2 = 아래에 있는 중
    // 패드의 값을 메소드에서 쓰기위해 변수선언
    // mPadLeft: 패들의 왼쪽 위치
    // mPadHalfWidth, mPadHalfHeight: 패드 크기의 절반 값.
    // mPadTop: 패들의 상단 위치
    // mPadRight: 패들의 오른쪽 위치
    // mPadBottom: 패들의 하단 위치
    private float mPadLeft, mPadTop, mPadRight, mPadBottom, mPadHalfWidth, mPadHalfHeight;
    // mPadBasicTop: 움직이는 패들의 기본 상단 위치(Top,Bottom으로 전체 위치를 옮기려면 이 변수를 기본 위치로 재설정해야함)
    // mPadBasicBottom: 움직이는 패들의 기본 하단 위치(위 설명 참조)
    private float mPadBasicTop, mPadBasicBottom;
    // mBallLeft: 공의 왼쪽 위치
    // mBallTop: 공의 상단 위치
    // mBallRight: 공의 오른쪽 위치
    // mBallBottom: 공의 하단 위치
    // mBallRadius: 공의 반지름 값.
    private float mBallLeft, mBallTop, mBallRight, mBallBottom, mBallRadius;

    /**
     * Id of the pointer that pressed the up or down button. When that pointer lifts
     * (ACTION_POINTER_UP), vertical pad motion stops, while another finger can keep steering.
     */
    private int mPointerId;
    /**
     * Set by onBackPressed so that choosing continue restarts the thread even if
     * mDeathOrGameOverSwitch was set, for example when back is pressed during the one-second death
     * wait.
     */
    private boolean mBackPressed;

    // mScreenWidth: 가로 화면 해상도 값 저장
    private int mScreenWidth, mScreenHeight;
    /**
     * Intro step from 0 to 17; reaching 18 ends the intro.
     */
    private int mStageNumberShowCount;
    /**
     * Frame budget in ms. The loop sleeps only the remainder: a frame that took 10 ms sleeps 6 ms,
     * and one that took 20 ms does not sleep.
     */
    private int mSleepTime = 16;
    /**
     * Read at the top of every frame by the render thread and written by the UI thread, the render
     * thread and dialogs, hence volatile. When it is false the thread returns.
     */
    private volatile boolean mIsRunnable;
    /**
     * The render thread most recently started. An older thread sees it has been replaced and
     * returns, so only one loop runs after repeated gameStart calls.
     */
    private volatile Thread mGameThread;
    // mDeathOrGameOverSwitch: 공이 떨어졌을 때 쓰이는 스위치
    // mHomeSwitch: 홈 버튼 눌렀을 시 게임 재개 방지 스위치
    private boolean mHomeSwitch, mGameStopSwitch, mDeathOrGameOverSwitch;

    // 아이템 구현
    private TextView mLifeShowText, mItemImage_Meteor, mItemImage_SizeUp,
            mItemImage_Magnet, mItemImage_LengthUp, mItemImage_ArrowFire;
    /**
     * Show the seconds left for each power-up; both the timer task and checkItemCollision refresh
     * them on the UI thread.
     */
    private TextView mItemText_Meteor, mItemText_SizeUp, mItemText_Magnet,
            mItemText_LengthUp, mItemText_ArrowFire;
    /**
     * mLife and mHP start from the saved "Life" and "HP"; reaching 0 in either opens the game-over
     * dialog. mItemPercent is the exclusive bound of the item roll and must stay above 0 for
     * nextInt. mMP fills once per second.
     */
    private int mLife, mHP, mItemPercent, mMP;
    /**
     * Counts meteor hits from 0 to 9 and wraps, so the meteor sound plays on the first hit of
     * every ten.
     */
    private int mMeteorBoomCount;
    /**
     * Seconds left for each power-up; each pickup adds 10. The timer task takes 1 off per second
     * except during skill 2, and any value of 1 or more keeps the effect on.
     */
    private int mItemTimer_Meteor, mItemTimer_SizeUp, mItemTimer_Magnet,
            mItemTimer_LengthUp, mItemTimer_ArrowFire;
    /**
     * Period in ms of the arrow timer, read from the saved "Arrow Fire Speed" (default 1500), so
     * one arrow leaves every 1.5 s by default.
     */
    private int mArrowFireSpeed;
    /**
     * Per-frame upward step of the pad during skill 2. It grows by 1 each frame, so the pad
     * accelerates, and is reset to 0 when the pad passes the top.
     */
    private int mSkill2_Speed;

    /**
     * The game-over dialog, kept so its own OK handler and onRewarded can cancel it.
     */
    private AlertDialog mAlertDialog;
    /**
     * Builder of the game-over dialog; a new one is made each time gameOverDialog runs.
     */
    private AlertDialog.Builder mAlertDialogBuilder;
    /**
     * While true, onResume does not restart the thread; the dialog restarts it itself when closed.
     */
    private boolean mDialogState;//대화상자 실행 중 게임 일시정지 스위치

    /**
     * Every gameStart makes new Timer and TimerTask objects because a cancelled java.util.Timer
     * cannot schedule again; gameStop cancels all three pairs.
     */
    private Timer mArrowFireTimer;
    private TimerTask mArrowFireTask;
    /**
     * Once-a-second timer for MP, skill 3 drain and item countdowns.
     */
    private Timer mTimer;
    private TimerTask mTask;
    /**
     * Recreates the sound object every 10 s through soundReset.
     */
    private Timer mSoundResetTimer;
    private TimerTask mSoundResetTask;
    /**
     * Replaced every 10 s by soundReset and set to null by soundRelease, which is why most callers
     * check it for null first.
     */
    private Sound mSound; // 사운드

    // 사운드
    // mSoundEffect: 사운드 Setting값 저장 변수
    private boolean mMusic, mSoundEffect;
    /**
     * mStartBGM plays once at the first intro step; mBGM loops from the end of the intro.
     * musicStop releases both and leaves them null.
     */
    private MediaPlayer mBGM, mStartBGM;
    // 스킬 변수들
    private boolean mSkillState, mSkill1_Equip, mSkill2_Equip, mSkill3_Equip,
            mSkill2_Switch, mSkill3_Switch;

    /**
     * In-memory coin balance. It is written back to "Coin" by gameStop, on stage clear and in
     * activityEnd.
     */
    private int mCoin;
    /**
     * Coin price of a revive; the game-over dialog itself uses the literal 300.
     */
    private final int mCoinRevivalPrice = 300;
    // mFreeRevivalCount: 무료부활횟수
    private int mFreeRevivalCount, mMP_Plus;
    // mFreeRevivalSwitch: 무료부활 가능 여부
    // mNormalBoss2_ClearSwitch: 보스2 클리어 스위치(클리어 시 패들 위치가 변화)
    private boolean mFreeRevivalSwitch, mNormalBoss2_ClearSwitch;

    // mPadBasicTopLimit: 패들 상단 이동 한계
    // mPadBasicBottomLimit: 패들 하단 이동 한계
    private float mPadBasicTopLimit, mPadBasicBottomLimit;
    // mPadBasicTopBackup: 패드 상단 기본값 백업용 변수.
    // mPadBasicBottomBackup: 패드 하단 기본값 백업용 변수.
    private float mPadBasicTopBackup, mPadBasicBottomBackup;

    /**
     * One Paint shared by all drawing. The intro and the clear banner change its colour and size,
     * and the end of the intro resets it to white at twice the ball radius.
     */
    private Paint mPaint;
    /**
     * Skill 1 projectiles, created in readyObject only when skill 1 is equipped.
     */
    private Skill1[] mSkill1 = new Skill1[15];
    /**
     * Skill 3 bouncers, created in readyObject only when skill 3 is equipped.
     */
    private Skill3[] mSkill3 = new Skill3[4];

    /**
     * mSkillUse is removed and set to null when no skill is equipped. The other three buttons are
     * shown and enabled by the render thread after the clear.
     */
    private Button mSkillUse, mPreviousStageButton, mNextStageButton, mHomeButton;
    /**
     * Full-screen parameters used to add the stage layout back over the GameView.
     */
    private RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT
    );

    // SharedPreferences 가져오기 위해 객체 생성
    private SharedPreferences mSP;
    /**
     * Every write below uses commit, which writes synchronously before returning.
     */
    private SharedPreferences.Editor mEditor;

    /**
     * Created only when "remove_ad" is false. It is reloaded after each close and shown at most
     * once per clear, with a one in three chance.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Makes the clear-time interstitial check run once.
     */
    private boolean mInterstitialAdSwitch = true;

    /**
     * Rewarded video used by the "watch ad to revive" option; this Activity is its listener.
     */
    private RewardedVideoAd mRewardedVideoAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mSP = getSharedPreferences("Data", MODE_PRIVATE);
        mEditor = mSP.edit();
        // A cleared boss 2 selects the layout that has up and down pad buttons; the MP bar
        // orientation in readyObject depends on the same flag.
        mNormalBoss2_ClearSwitch = mSP.getBoolean("Normal Boss 2 Clear", false);
        if (!mNormalBoss2_ClearSwitch) setContentView(R.layout.basic_activity1);
        else setContentView(R.layout.basic_activity2);
        mContext = this;
        // Makes the hardware volume keys adjust the music stream while this screen is shown.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        mMusic = mSP.getBoolean("Music", true);
        mSoundEffect = mSP.getBoolean("Sound Effect", true);
        mCoin = mSP.getInt("Coin", 0);
        // Defaults when nothing is saved: 1 life, 3 HP, item roll bound 70 and 1500 ms between
        // arrows.
        mLife = mSP.getInt("Life", 1);
        mHP = mSP.getInt("HP", 3);
        mItemPercent = mSP.getInt("Item Percent", 70);
        mArrowFireSpeed = mSP.getInt("Arrow Fire Speed", 1500);
        // The "double_mp" upgrade doubles MP gained per second from 1 to 2.
        if (mSP.getBoolean("double_mp", false)) mMP_Plus = 2;
        else mMP_Plus = 1;
        // The "free_revive" upgrade gives two free revives per run before the ad and coin options
        // appear.
        if (mSP.getBoolean("free_revive", false)) {
            mFreeRevivalSwitch = true;
            mFreeRevivalCount = 2;
        } else {
            mFreeRevivalSwitch = false;
            mFreeRevivalCount = 0;
        }

        // Views are looked up in the inflated layout here, before it is moved on top of the
        // GameView below.
        mScreen = findViewById(R.id.basicStageScreen);
        mHP_Bar = findViewById(R.id.padHP_Basic);

        mLifeImage = findViewById(R.id.lifeImageView);
        mLifeShowText = findViewById(R.id.lifeShowTextView);
        // LifeShow is a format string filled with the current life count.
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
        // True when any skill is equipped; it gates the MP bar, the skill button and skillRunner.
        if (mSkill1_Equip || mSkill2_Equip || mSkill3_Equip) mSkillState = true;
        else mSkillState = false;

        mMP_Bar = findViewById(R.id.padMP_Basic);
        mSkillUse = findViewById(R.id.bossFromSkillUse);

        // skillUse needs mSkillUse to be non-null, so it runs only when a skill is equipped, which
        // is exactly when the button is kept below.
        if (mSkillState) skillUse();

        // Button art follows the same priority as skillUse and readyObject: skill 1, then 2, then
        // 3, so only the first equipped skill is ever used.
        if (mSkill1_Equip) mSkillUse.setBackgroundResource(R.drawable.easy_boss1);
        else if (mSkill2_Equip) mSkillUse.setBackgroundResource(R.drawable.easy_boss2);
        else if (mSkill3_Equip) mSkillUse.setBackgroundResource(R.drawable.easy_boss3);
        else {
            // No skill equipped: hide the MP bar and drop the skill button
            mMP_Bar.setVisibility(View.GONE);
            // The button is detached from the layout and the field nulled; code that touches
            // mSkillUse runs only while mSkillState is true.
            mScreen.removeView(mSkillUse);
            mSkillUse = null;
        }

        // These buttons exist only in the layout chosen for a cleared boss 2.
        if (mNormalBoss2_ClearSwitch) {
            mMoveUpButton = findViewById(R.id.padMoveUpButton_Basic);
            mMoveDownButton = findViewById(R.id.padMoveDownButton_Basic);
        }

        // Wires the previous, home and next buttons; they are made visible and enabled only at
        // stage clear.
        setClearAfterButton();

        // No interstitial is created when the "remove_ad" purchase is saved, and the clear-time
        // check tests the same flag before touching mInterstitialAd.
        boolean check = mSP.getBoolean("remove_ad", false);
        if (!check) {
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
            // Loads a fresh ad after each close so a later clear has one ready.
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                }
            });
        }

        // The rewarded video is loaded up front so the ad revive is usually ready when the
        // game-over dialog appears.
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();

        // The GameView becomes the content view and the stage layout is added back over it, so the
        // HUD and buttons draw above the TextureView.
        mGameView = new GameView(this);
        setContentView(mGameView);
        addContentView(mScreen, mParams);

        // Starts at once; the thread waits a second and then retries frames until the surface
        // exists and lockCanvas returns a canvas.
        mGameView.gameStart();
    }

    /**
     * The skill fires only when MP is full. Skills 1 and 2 empty MP immediately, while skill 3
     * keeps it and the timer task drains 3 MP per second until it runs out. A second press while
     * skill 3 runs does nothing. Each successful press passes 0.5 for the button alpha, and the
     * timer task passes 1 again once MP is full.
     */
    public void skillUse() {
        mSkillUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mMP >= mMP_Bar.getMax()) {
                    if (mSkill3_Switch) return;
                    if (!mSkill3_Equip) mMP = 0;
                    mSkillUse.setAlpha(0.5f);

                    if (mSkill1_Equip) {
                        if (mSound != null) mSound.alphaSound(mSoundEffect);
                        // Every skill 1 projectile is switched on at once;
                        // checkBlockCollision_Skill1 then tests only switched-on ones.
                        for (Skill1 s : mSkill1) s.setSwitch(true);
                    } else if (mSkill2_Equip) {
                        if (mSound != null) mSound.skill2_SoundEffect(mSoundEffect);
                        skill2_Start();
                    } else if (mSkill3_Equip) {
                        if (mSound != null) mSound.alphaSound(mSoundEffect);
                        for (int i = 0; i < mSkill3.length; i++) {
                            // setXY(i) places each bouncer by its index before it starts moving.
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
     * All three buttons play a click sound, wait 300 ms on the UI thread so the sound can be
     * heard, release sound and music, start the target screen and end this process. The order
     * matters: soundRelease and musicStop null the players, so they run only once, just before
     * leaving.
     */
    public void setClearAfterButton() {
        mPreviousStageButton = findViewById(R.id.previousStageButton);
        mPreviousStageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the saved sound flag rather than mSoundEffect; both hold the same value
                // because the pause dialog writes them together.
                if (mSound != null) mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));

                try {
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
                // NEW_TASK with CLEAR_TASK starts the main menu as the only activity in a fresh
                // task.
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

    /**
     * Freezes the ball and every item by copying their speeds into backups and zeroing them,
     * records the pad top and bottom for restoring later, then sets the flags. While
     * mSkill2_Switch is set, the render loop skips ball and item collisions and skillRunner flies
     * the pad upward.
     */
    public void skill2_Start() {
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

        // These backups are what skillRunner restores the pad to once the skill 2 explosion has
        // finished.
        mPad.setTopBackup(mPadTop);
        mPad.setBottomBackup(mPadBottom);

        mSkill2_Switch = true;
        mPad.setSkill2_Switch(true);
    }

    /**
     * The ball gets its saved speed back. Items do not get theirs back: each is set to fall
     * straight down at a third of the ball radius per frame.
     */
    public void skill2_End() {
        mBall.setSpeedX(mBall.getSpeedX_Backup());
        mBall.setSpeedY(mBall.getSpeedY_Backup());

        for (ItemDraw i : mItemDraw) i.setSpeedXY(0, mBallRadius / 3);

        mPad.setSkill2_Switch(false);
    }

    /**
     * Saves the coin balance with commit first, because the process is ended right after and
     * asynchronous writes could be lost. System.exit(0) then terminates the process.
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
     * Restarts the render thread only when it is stopped, no dialog is open, and either no death
     * is in progress or gameStop ran. For example, after onPause called gameStop, mGameStopSwitch
     * is true and play resumes; while the game-over dialog is open, mDialogState blocks the
     * restart.
     */
    @Override
    protected void onResume() {
        mRewardedVideoAd.resume(this);
        super.onResume();

        if (mGameView != null) {
            if (!mIsRunnable && (!mDeathOrGameOverSwitch || mGameStopSwitch)) {
                if (!mDialogState) mGameView.gameStart();
            }
        }

        // musicStart itself refuses to play before the intro ends or when music is off.
        musicStart();
    }

    @Override
    protected void onPause() {
        mRewardedVideoAd.pause(this);
        super.onPause();
        // Tells a death wait in checkWallCollision not to resume play. If the thread is still
        // running, its next frame clears the flag.
        mHomeSwitch = true;

        // gameStop also saves the coin balance, so coins survive the app being killed in the
        // background.
        if (mGameView != null) mGameView.gameStop();
        musicPause();
    }

    @Override
    public void onDestroy() {
        // Lets the rewarded ad release its resources along with the Activity.
        mRewardedVideoAd.destroy(this);
        super.onDestroy();
    }

    /**
     * Builds a pause dialog with music and sound toggles and a continue, restart or main-menu
     * choice. mDialogState is set first so that onResume does not restart the game behind the
     * dialog.
     */
    @Override
    public void onBackPressed() {
        mDialogState = true;
        mBackPressed = true;
        if (mGameView != null) mGameView.gameStop();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LinearLayout ll = new LinearLayout(mContext);
                ll.setOrientation(LinearLayout.VERTICAL);
                ll.setGravity(Gravity.CENTER);
                LinearLayout ll2 = new LinearLayout(mContext);
                ll2.setOrientation(LinearLayout.HORIZONTAL);
                ll2.setGravity(Gravity.CENTER);
                CheckBox music = new CheckBox(mContext);
                music.setChecked(mMusic);
                // Toggling music starts or pauses the BGM at once and saves the choice.
                music.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        mMusic = isChecked;
                        if (mMusic) musicStart();
                        else musicPause();
                        mEditor.putBoolean("Music", mMusic).commit();
                    }
                });
                music.setText(getString(R.string.Music));
                music.setTextSize(20f);
                music.setGravity(Gravity.CENTER);
                CheckBox sound = new CheckBox(mContext);
                sound.setChecked(mSP.getBoolean("Sound Effect", true));
                // Only the flag changes here; each Sound call receives mSoundEffect and decides
                // whether to play.
                sound.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        mSoundEffect = isChecked;
                        mEditor.putBoolean("Sound Effect", mSoundEffect).commit();
                    }
                });
                sound.setText(getString(R.string.SoundEffect));
                sound.setTextSize(20f);
                sound.setGravity(Gravity.CENTER);
                ll2.addView(music);
                ll2.addView(sound);
                // Continue is preselected, so pressing OK without a choice resumes play.
                final RadioGroup rg = new RadioGroup(mContext);
                final RadioButton continueGame = new RadioButton(mContext), reStart = new RadioButton(mContext), exit = new RadioButton(mContext);
                rg.addView(continueGame);
                rg.addView(reStart);
                rg.addView(exit);
                rg.setGravity(Gravity.CENTER);
                continueGame.setChecked(true);
                continueGame.setText(getString(R.string.GameResume));
                continueGame.setTextSize(20f);
                reStart.setText(getString(R.string.Restart));
                reStart.setTextSize(20f);
                exit.setText(getString(R.string.GoToMain));
                exit.setTextSize(20f);
                ll.addView(ll2);
                ll.addView(rg);
                AlertDialog.Builder ad = new AlertDialog.Builder(mContext);
                ad.setView(ll);
                ad.setTitle(getString(R.string.GamePauseTitle));
                ad.setMessage(getString(R.string.GamePauseMessage));
                // Restart relaunches this same Activity, and the main-menu choice clears the task;
                // both end this process through activityEnd.
                ad.setCancelable(true).setPositiveButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (continueGame.isChecked()) {
                            mDialogState = false;
                            // mBackPressed lets continue restart the thread even when a death wait
                            // had set mDeathOrGameOverSwitch.
                            if ((!mIsRunnable && mGameView != null) && (!mDeathOrGameOverSwitch || mBackPressed)) {
                                mBackPressed = false;
                                mGameView.gameStart();
                            }

                        } else if (reStart.isChecked()) {
                            soundRelease();
                            musicStop();
                            Intent re = new Intent(NormalStage2_3_TextureView.this, NormalStage2_3_TextureView.class);
                            startActivity(re);
                            overridePendingTransition(0, 0);
                            activityEnd();
                        } else if (exit.isChecked()) {
                            soundRelease();
                            musicStop();
                            Intent ex = new Intent(NormalStage2_3_TextureView.this, MainActivity.class);
                            ex.putExtra("Intro", false);
                            ex.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(ex);
                            overridePendingTransition(0, 0);
                            activityEnd();
                        }
                    }
                });
                // Cancelling with the back key behaves like continue; outside taps cannot cancel
                // because of setCanceledOnTouchOutside(false).
                ad.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        mDialogState = false;
                        if ((!mIsRunnable && mGameView != null) && (!mDeathOrGameOverSwitch || mBackPressed)) {
                            mBackPressed = false;
                            mGameView.gameStart();
                        }
                    }
                });
                AlertDialog ad2 = ad.create();
                ad2.setCanceledOnTouchOutside(false);
                ad2.show();
            }
        });
    }

    /**
     * A TextureView that is its own surface listener and touch listener. Surface callbacks build
     * the game objects under the Activity lock, touches move the pad on the UI thread, and
     * gameStart and gameStop control the render thread and timers.
     */
    class GameView extends TextureView implements TextureView.SurfaceTextureListener, View.OnTouchListener, methodZip {
        public GameView(Context context) {
            super(context);
            setSurfaceTextureListener(this);
            setOnTouchListener(this);
            // Sound and both music players are created here, so mSound, mStartBGM and mBGM exist
            // only once the GameView does.
            mSound = new Sound(getContext());
            mStartBGM = MediaPlayer.create(getContext(), R.raw.normal_start_bgm);
            mBGM = MediaPlayer.create(getContext(), R.raw.normal_bgm);
            mBGM.setLooping(true);
        }

        /**
         * Each call starts a new render thread and new timers. mGameStopSwitch is cleared so
         * onResume treats the game as running.
         */
        public void gameStart() {
            mGameStopSwitch = false;
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    // Waits one second before the first frame.
                    try{ Thread.sleep(1000); } catch (InterruptedException e) {e.printStackTrace();}
                    // Local to this thread, so the one-time clear actions run once per started
                    // loop.
                    boolean clearCheck = true;
                    while (true) {
                        long start = System.currentTimeMillis();
                        // The same lock guards readyObject in the surface callbacks and
                        // soundReset, so objects are never rebuilt and the sound object never
                        // swapped in the middle of a frame.
                        synchronized (NormalStage2_3_TextureView.this) {

                            // A loop replaced by a newer gameStart returns here.
                            if (Thread.currentThread() != mGameThread) { return;}
                            // A set home flag is cleared and the loop goes on only while the game
                            // is running. Once mIsRunnable is false the thread returns whatever
                            // the flag says.
                            if(mIsRunnable && mHomeSwitch) { mHomeSwitch = false;}
                            else if(!mIsRunnable && mHomeSwitch || !mIsRunnable && !mHomeSwitch) { return;}

                            // Builds the objects with the last known size if no surface callback
                            // has done it yet.
                            if(!mReadyObjectCheck) { readyObject(mScreenWidth, mScreenHeight);}
                            mCanvas = lockCanvas();

                            // lockCanvas returns null while the surface is not ready; the frame is
                            // retried.
                            if (mCanvas == null) { continue;}
                            mCanvas.drawColor(Color.BLACK);

                            // The intro posts the canvas itself, which is why the frame is skipped
                            // below.
                            if(mStageNumberShowSwitch) {stageNumberShow();}

                            // While the stage number is shown, the frame is skipped without posting the canvas
                            if(mStageNumberShowSwitch) { continue;}

                            // Runs once, on the first frame after the intro: it plays a sound,
                            // switches mBlockCount to 20 (the "play has begun" state) and draws
                            // the blocks.
                            if (mBlockCount != 20 && mIsRunnable) {
                                mSound.layA_BlockOrBossHP_Sound(mSoundEffect);
                                mBlockCount = 20;
                                for(int i=0; i<mBlockCount; i++) { mObjectList.get(i).draw(mCanvas, mPaint);}
                            }

                            // Bounds are taken once per frame so every check in this frame uses
                            // the same positions.
                            setBallLTRB();
                            setPadLTRB();

                            // During skill 2 the ball and items are frozen and the pad is flying,
                            // so these checks are skipped; arrows still hit blocks.
                            if (!mSkill2_Switch) {
                                checkWallCollision();
                                checkPadCollision();
                                checkBlockCollision_Ball();
                                checkItemCollision();
                            }

                            checkBlockCollision_Arrow();

                            if (mSkillState) skillRunner();

                            // Applies or removes power-up effects when their timers cross zero.
                            itemState_ShowAndApply();

                            mHP_Bar.setProgress(mHP);
                            if (mSkillState) mMP_Bar.setProgress(mMP);

                            // Draws every object after the logic, in list order, so effects and
                            // items appear over blocks.
                            if (mBlockCount == 20) { for (DrawObject o : mObjectList) { o.draw(mCanvas, mPaint); }}
                            // getBlockCount also spawns the items from destroyed trap blocks, so
                            // it has to run every frame, including after the clear.
                            if(getBlockCount() <= 0) {
                                if(clearCheck) {
                                    // The clear flag and coins are saved only on the first clear
                                    // frame.
                                    mEditor.putBoolean("Normal Stage 2-3 Clear", true).commit();
                                    mEditor.putInt("Coin", mCoin).commit();

                                    // With 10 lives and 300 HP, the game-over check below does not
                                    // trigger while the clear screen keeps running and trap items
                                    // can still hit the pad.
                                    mLife = 10;
                                    mHP = 300;

                                    // Ball, arrows and skill objects leave the draw list, so only
                                    // blocks, pad, effects and items are still drawn.
                                    mObjectList.remove(mBall);
                                    for(Arrow a : mArrow) { mObjectList.remove(a);}
                                    for(Skill1 s : mSkill1) { mObjectList.remove(s);}
                                    for(Skill3 s : mSkill3) {mObjectList.remove(s);}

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
                                    clearCheck = false;
                                }
                                // The Paint is centre-aligned, so the banner is centred on half
                                // the width, at 20% of the height.
                                mPaint.setColor(Color.YELLOW);
                                mPaint.setTextSize(mBallRadius * 6);
                                mCanvas.drawText("C L E A R", mScreenWidth / 2, mScreenHeight * 0.2f, mPaint);

                                // Posted every clear frame to fade the buttons in. When the alpha
                                // first reaches 0.5, an interstitial is shown with a one in three
                                // chance if ads are not removed and one is loaded.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mPreviousStageButton.setAlpha(mButtonAlphaSet);
                                        mHomeButton.setAlpha(mButtonAlphaSet);
                                        mNextStageButton.setAlpha(mButtonAlphaSet);

                                        if(mButtonAlphaSet >= 0.5 && mInterstitialAdSwitch) {
                                            mInterstitialAdSwitch = false;
                                            if(mRan.nextInt(3) == 0 && !mSP.getBoolean("remove_ad", false)) {
                                                if(mInterstitialAd.isLoaded()) {
                                                    mInterstitialAd.show();
                                                }
                                            }
                                        }
                                    }
                                });
                                // Starting from 0, the alpha reaches 0.5 after about 50 frames
                                // (about 0.8 s at 16 ms) and 1 after about 100.
                                if(mButtonAlphaSet < 1) { mButtonAlphaSet += 0.01d;}

                                // Zeroing the timers makes itemState_ShowAndApply switch every
                                // active power-up off on the next frames.
                                mItemTimer_Meteor = 0;
                                mItemTimer_SizeUp = 0;
                                mItemTimer_Magnet = 0;
                                mItemTimer_LengthUp = 0;
                                mItemTimer_ArrowFire = 0;
                            }

                            // gameOverDialog runs on this thread. It calls gameStop, so the loop
                            // returns at the top of the next frame, and it sleeps a second while
                            // still holding the lock.
                            if (mLife <= 0 || mHP <= 0) { gameOverDialog();}
                            unlockCanvasAndPost(mCanvas);
                        }
                        // Sleeps only what is left of the 16 ms budget after the frame's work and
                        // the lock are done.
                        long sleep = mSleepTime - (System.currentTimeMillis() - start);
                        if (sleep > 0) { try { Thread.sleep(sleep); } catch (InterruptedException e) {} }
                    }
                }
            });
            // mGameThread is set before mIsRunnable and start, so the new thread passes its
            // identity check and any older thread returns.
            mGameThread = thread;
            mIsRunnable = true;
            thread.start();

            // Runs once a second on the timer thread. It handles the skill 3 drain and its end, MP
            // gain, the item timer texts and the item countdowns.
            mTask = new TimerTask() {
                @Override
                public void run() {
                    // Skill 3 ends when its drain has used up MP: the button gets alpha 0.5 again
                    // and every bouncer is switched off and put back at its start.
                    if (mSkill3_Switch && mMP <= 0) {
                        ViewAlpha.setOnUiThread(NormalStage2_3_TextureView.this, 0.5f, mSkillUse);
                        mSkill3_Switch = false;
                        for (int i = 0; i < mSkill3.length; i++) {
                            mSkill3[i].setSwitch(false);
                            mSkill3[i].setXY(i);
                        }
                    }

                    // Skill 3 drains 3 MP per second; with the bar's max of 60 it runs for 20
                    // seconds.
                    if (mSkill3_Switch) mMP -= 3;
                    // MP grows only after the intro and below the max. For example, skill 1 with a
                    // max of 30 fills in 30 s at 1 MP per second, or 15 s with double MP.
                    if (mSkillState && mMP < mMP_Bar.getMax() && mBlockCount == 20) {
                        if (!mSkill3_Switch) { mMP += mMP_Plus;}
                        if (mMP >= mMP_Bar.getMax() && !mSkill3_Switch) {
                            // Full MP passes alpha 1 for the skill button, matching the check in
                            // skillUse.
                            ViewAlpha.setOnUiThread(NormalStage2_3_TextureView.this, 1f, mSkillUse);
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

                    // Item countdowns pause while skill 2 runs.
                    if (!mSkill2_Switch) {
                        if (mItemTimer_Meteor != 0) {mItemTimer_Meteor--;}
                        if (mItemTimer_SizeUp != 0) {mItemTimer_SizeUp--;}
                        if (mItemTimer_Magnet != 0) {mItemTimer_Magnet--;}
                        if (mItemTimer_LengthUp != 0) {mItemTimer_LengthUp--;}
                        if (mItemTimer_ArrowFire != 0) {mItemTimer_ArrowFire--;}
                    }
                }
            };
            mTimer = new Timer();
            mTimer.schedule(mTask, 1000, 1000);

            // Every 10 s, after a 10 s delay, the sound object is rebuilt under the Activity lock.
            mSoundResetTask = new TimerTask() {
                @Override
                public void run() { NormalStage2_3_TextureView.this.soundReset();}
            };
            mSoundResetTimer = new Timer();
            mSoundResetTimer.schedule(mSoundResetTask, 10000, 10000);

            // Each tick launches only the first idle arrow, from the pad's horizontal centre,
            // three ball radii above the pad top. The default 1500 ms period gives one arrow every
            // 1.5 s while the power-up lasts.
            mArrowFireTask = new TimerTask() {
                @Override
                public void run() {
                    if(mItemState.getItemState_ArrowFire()) {
                        for (int i=0; i<mArrow.length; i++) {
                            Arrow arrow = mArrow[i];
                            if(!arrow.getItemState_ArrowFire()) {
                                arrow.setItemState_ArrowFire(true);
                                arrow.setXY((mPadRight - mPadLeft) / 2 + mPadLeft, mPadTop - mBallRadius * 3);
                                if(mSound != null) {mSound.arrowFireSound(mSoundEffect);}
                                break;
                            }
                        }
                    }
                }
            };
            mArrowFireTimer = new Timer();
            // The period is read once here, so a changed arrow speed applies from the next
            // gameStart.
            mArrowFireTimer.schedule(mArrowFireTask, 1000, mArrowFireSpeed);
        }

        /**
         * Saves coins and clears mIsRunnable, so the render thread returns at the start of its
         * next frame. It then cancels all timers. The timers must exist, which holds because
         * onCreate calls gameStart before any pause can call this.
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


        // Types the stage title in letter by letter, holds it, then erases it again, one step per call.
        public void stageNumberShow() {
            // The intro jingle starts only on the first step and only when music is on.
            if(mStageNumberShowCount == 0 && mMusic){
                mStartBGM.start();
            }

            // Intro text is yellow at three times the default text size.
            mPaint.setColor(Color.YELLOW);
            mPaint.setTextSize(mBallRadius * 6);
            try {
                Thread.sleep(100);
                switch (mStageNumberShowCount){
                    case 0:
                        mCanvas.drawText("N", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("S", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 1:
                        mCanvas.drawText("NO", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("ST", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 2:
                        mCanvas.drawText("NOR", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STA", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 3:
                        mCanvas.drawText("NORM", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STAG", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 4:
                        mCanvas.drawText("NORMA", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STAGE", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 5:
                        mCanvas.drawText("NORMAL", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STAGE ", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 6:
                        mCanvas.drawText("NORMAL", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STAGE 2", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 7:
                        mCanvas.drawText("NORMAL", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STAGE 2-", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 8:
                        mCanvas.drawText("NORMAL", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STAGE 2-3", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 9:
                        mCanvas.drawText("NORMAL", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STAGE 2-", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 10:
                        mCanvas.drawText("NORMAL", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STAGE 2", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 11:
                        mCanvas.drawText("NORMAL", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STAGE ", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 12:
                        mCanvas.drawText("NORMA", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STAGE", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 13:
                        mCanvas.drawText("NORM", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STAG", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 14:
                        mCanvas.drawText("NOR", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STA", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 15:
                        mCanvas.drawText("NO", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("ST", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 16:
                        mCanvas.drawText("N", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("S", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 17:
                        mCanvas.drawText("", mScreenWidth / 2, (mScreenHeight / 2), mPaint);
                }
                // Posts the frame here, which is why the render loop skips its own post while the
                // intro runs.
                unlockCanvasAndPost(mCanvas);

                // Step 8 shows the complete title, so it is held longer.
                if (mStageNumberShowCount == 8) {
                    Thread.sleep(1200);
                }

                mStageNumberShowCount++;
                // After the last step the intro ends, the Paint is reset for play and the looping
                // BGM starts if music is on.
                if (mStageNumberShowCount >= 18) {
                    Thread.sleep(1200);
                    mStageNumberShowSwitch=false;
                    mPaint.setColor(Color.WHITE);
                    mPaint.setTextSize(mBallRadius * 2);
                    if (mMusic){
                        mBGM.start();
                    }
                    lockCanvas();
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

		/**
		 * Runs on the render thread. It marks the dialog and death state, stops the game (saving
		 * coins), waits a second, then builds the dialog on the UI thread. With free revives left
		 * it offers free revive, restart or main menu; otherwise ad revive, 300-coin revive,
		 * restart or main menu.
		 */
		public void gameOverDialog(){

			mDialogState = true;
			mDeathOrGameOverSwitch = true;

			gameStop();
			try{
				Thread.sleep(1000);

			}catch (InterruptedException ie){
			}

			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					LinearLayout layout = new LinearLayout(getContext());
					layout.setOrientation(LinearLayout.VERTICAL);
					layout.setGravity(Gravity.CENTER);
					final RadioGroup rg = new RadioGroup(getContext());
					final RadioButton rb1 = new RadioButton(getContext());
					final RadioButton rb2 = new RadioButton(getContext());
					final RadioButton rb3 = new RadioButton(getContext());
					final RadioButton rb4 = new RadioButton(getContext());

					// The click handler repeats this test, so the meaning of each radio button
					// matches the list shown here.
					if(mFreeRevivalSwitch && mFreeRevivalCount > 0) {
						rg.addView(rb1);
						rg.addView(rb2);
						rg.addView(rb3);
						rg.setGravity(Gravity.CENTER);
						rb1.setChecked(true);
						rb1.setText(getString(R.string.FreeRevive,mFreeRevivalCount));
						rb1.setTextSize(20);
						rb2.setText(getString(R.string.Restart));
						rb2.setTextSize(20);
						rb3.setText(getString(R.string.GoToMain));
						rb3.setTextSize(20);

						layout.addView(rg);
					}
					else{
						rg.addView(rb1);
						rg.addView(rb2);
						rg.addView(rb3);
						rg.addView(rb4);
						rg.setGravity(Gravity.CENTER);
						rb1.setChecked(true);
						rb1.setText(getString(R.string.AdRevive));
						rb1.setGravity(Gravity.CENTER);
						rb1.setTextSize(20);

						rb2.setText(getString(R.string.CoinRevive, 300, mCoin));
						rb2.setGravity(Gravity.CENTER);
						rb2.setTextSize(20);
						rb3.setText(getString(R.string.Restart));
						rb3.setTextSize(20);
						rb4.setText(getString(R.string.GoToMain));
						rb4.setTextSize(20);

						layout.addView(rg);
					}

					mAlertDialogBuilder = new AlertDialog.Builder(getContext());

					mAlertDialogBuilder.setView(layout);
					mAlertDialogBuilder.setTitle(getString(R.string.GameOverTitle));
					mAlertDialogBuilder.setMessage(getString(R.string.GameOverMessage));
					// The OK listener is null here and replaced on the button after show(). The
					// button's own click listener stops the dialog from closing by itself, so a
					// failed ad or coin revive can leave it open with new text.
					mAlertDialogBuilder.setCancelable(false).setPositiveButton(getString(R.string.OK), null);

					mAlertDialog = mAlertDialogBuilder.create();

					mAlertDialog.setCanceledOnTouchOutside(false);

					mAlertDialog.show();

					Button positiveButton = mAlertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
					positiveButton.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {

							if(mFreeRevivalSwitch && mFreeRevivalCount > 0){
								if (rb1.isChecked()) {
									// Two free revives cover two game overs; the next one shows
									// the ad and coin options.
									mFreeRevivalCount -= 1;
									mDialogState = false;
									mDeathOrGameOverSwitch = false;
									if(mBall.getSpeedY() > 0){
										mBall.setSpeedY(-mBall.getSpeedY());
									}//의도적으로 대화창을 오픈할 시 속도는 그대로 두고 부활시키며 속도가 하강일 경우에만 상승하도록 만든다.

									// Life and HP go back to the saved starting values, not to
									// what was left before the game over.
									mLife = mSP.getInt("Life", 1);
									mLifeShowText.setText(getString(R.string.LifeShow, mLife));

									mHP = mSP.getInt("HP", 3);
									if(!mIsRunnable){//게임 스레드가 멈춰 있으면 다시 시작한다.
										gameStart();
									}

									mAlertDialog.cancel();
								}
								else if (rb2.isChecked()) {
									NormalStage2_3_TextureView.this.soundRelease();
									NormalStage2_3_TextureView.this.musicStop();
									mAlertDialog.cancel();
									Intent i = new Intent(NormalStage2_3_TextureView.this, NormalStage2_3_TextureView.class);
									startActivity(i);
									overridePendingTransition(0, 0);
									NormalStage2_3_TextureView.this.activityEnd();
								}
								else if (rb3.isChecked()) {
									NormalStage2_3_TextureView.this.soundRelease();
									NormalStage2_3_TextureView.this.musicStop();
									mAlertDialog.cancel();
									Intent i = new Intent(NormalStage2_3_TextureView.this, MainActivity.class);//액티비티 오픈과 동시에 데이터값을 넘겨준다.
									i.putExtra("Intro",false);
									i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
									startActivity(i);
									overridePendingTransition(0, 0);
									NormalStage2_3_TextureView.this.activityEnd();
								}
							}
							else {
								if (rb1.isChecked()) {
									// If an ad is loaded it is shown, and onRewarded later closes
									// this dialog and opens adReviveDialog. Otherwise the text
									// changes, a new load starts and the dialog stays open.
									if (mRewardedVideoAd.isLoaded()) {
										mRewardedVideoAd.show();
									} else {
										rb1.setText(getString(R.string.AdReviveFailMessage));
										NormalStage2_3_TextureView.this.loadRewardedVideoAd();
									}
								} else if (rb2.isChecked()) {

									// Without 300 coins the text changes and the dialog stays open
									// for another choice.
									if (mCoin >= 300) {
										mCoin -= 300;

										mDialogState = false;
										mDeathOrGameOverSwitch = false;
										if(mBall.getSpeedY() > 0){
											mBall.setSpeedY(-mBall.getSpeedY());
										}//의도적으로 대화창을 오픈할 시 속도는 그대로 두고 부활시키며 속도가 하강일 경우에만 상승하도록 만든다.

										mLife = mSP.getInt("Life", 1);
										mLifeShowText.setText(getString(R.string.LifeShow, mLife));

										mHP = mSP.getInt("HP", 3);
										if(!mIsRunnable){//게임 스레드가 멈춰 있으면 다시 시작한다.
											gameStart();
										}

										mAlertDialog.cancel();
									} else {
										rb2.setText(getString(R.string.CoinReviveFail));
									}
								} else if (rb3.isChecked()) {
									NormalStage2_3_TextureView.this.soundRelease();
									NormalStage2_3_TextureView.this.musicStop();
									mAlertDialog.cancel();
									Intent i = new Intent(NormalStage2_3_TextureView.this, NormalStage2_3_TextureView.class);
									startActivity(i);
									overridePendingTransition(0, 0);
									NormalStage2_3_TextureView.this.activityEnd();
								}
								else if (rb4.isChecked()) {
									NormalStage2_3_TextureView.this.soundRelease();
									NormalStage2_3_TextureView.this.musicStop();
									mAlertDialog.cancel();
									Intent i = new Intent(NormalStage2_3_TextureView.this, MainActivity.class);//액티비티 오픈과 동시에 데이터값을 넘겨준다.
									i.putExtra("Intro", false);
									i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
									startActivity(i);
									overridePendingTransition(0, 0);
									NormalStage2_3_TextureView.this.activityEnd();
								}
							}
						}
					});
				}

			});
		}

		/**
		 * Copies the ball bounds into fields once per frame for the collision checks.
		 */
		public void setBallLTRB(){

			mBallLeft = mBall.getLeft();
			mBallTop = mBall.getTop();
			mBallRight = mBall.getRight();
			mBallBottom = mBall.getBottom();

		}

		/**
		 * Copies the pad bounds. After boss 2 is cleared, and without the length-up power-up, a
		 * held button moves the pad's base height a third of a ball radius per frame. With a
		 * radius of 27 that is 9 px per frame, so climbing the 162 px to the top limit takes 18
		 * frames. The base stays moved, so later touches keep the pad at the new height.
		 */
		public void setPadLTRB(){

			mPadLeft = mPad.getLeft();
			mPadTop = mPad.getTop();
			mPadRight = mPad.getRight();
			mPadBottom = mPad.getBottom();

			if(mNormalBoss2_ClearSwitch && !mItemState.getItemState_LengthUp()){

				if(mPadY_Location == 1 && mPadTop > mPadBasicTopLimit){
					mPadBasicTop -= mBallRadius/3;
					mPadBasicBottom -= mBallRadius/3;
					mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
				}
				else if(mPadY_Location == 2 && mPadBottom < mPadBasicBottomLimit){
					mPadBasicTop += mBallRadius/3;
					mPadBasicBottom += mBallRadius/3;
					mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
				}
			}
		}

		/**
		 * Each wall flips the speed only when the ball is moving into it, so a ball still
		 * overlapping the wall on the next frame is not flipped back. The numbers passed to boom1
		 * select the spark direction used for each edge.
		 */
		public void checkWallCollision(){

			if((mBallLeft <= 0 && mBall.getSpeedX() <= 0) || mBallRight >= mScreenWidth && mBall.getSpeedX() >= 0){

				if(mBallLeft <= 0 && mBall.getSpeedX() <= 0){
					boom1(mBallLeft, mBall.getY(), 1, false);
				}else if(mBallRight >= mScreenWidth && mBall.getSpeedX() >= 0){
					boom1(mBallRight, mBall.getY(), 2, false);
				}

				if (mSound != null){
					mSound.padOrWallCollisionSound(mSoundEffect);
				}

				mBall.setSpeedX(-mBall.getSpeedX());
			}
			if(mBallTop <= 0 && mBall.getSpeedY() < 0){

				boom1(mBall.getX(), mBallTop, 3, false);

				if (mSound != null){
					mSound.padOrWallCollisionSound(mSoundEffect);
				}

				mBall.setSpeedY(-mBall.getSpeedY());
			}

			// A ball 100 px below the screen costs a life. The render thread pauses for a second
			// while still holding the lock, and resumes only if no dialog or home press happened
			// in between. The ball then restarts from the middle at two thirds of the height with
			// both speeds negated, so a ball falling at +5 restarts moving up at -5.
			if(mBallTop >= mScreenHeight+100) {
				mLife -= 1;
				runOnUiThread(new Runnable() {//생명 표시는 UI 스레드에서 갱신한다.
					@Override
					public void run() {
						mLifeShowText.setText(getString(R.string.LifeShow, mLife));
					}
				});

				mIsRunnable = false;
				mDeathOrGameOverSwitch = true;

				if (mSound != null){
					mSound.ballDeathSound(mSoundEffect);
				}

				try{
					Thread.sleep(1000);

				}catch (InterruptedException ie){
				}

				// If play is not resumed here, mIsRunnable stays false and the thread returns at
				// the top of the next frame.
				if(!mDialogState && !mHomeSwitch) {//대화상자나 홈 상태가 아니면 게임을 재개한다.
					mIsRunnable = true;
				}
				mDeathOrGameOverSwitch = false;

				mBall.setX(mScreenWidth/2);
				mBall.setY(mScreenHeight/1.5f);

				mBall.setSpeedX(-mBall.getSpeedX());
				mBall.setSpeedY(-mBall.getSpeedY());
			}
		}



        /**
         * A pad hit means the ball bottom is now at or below the pad top and was above it one
         * scaled step earlier. The step is scaled because the pad can move too. With speed 6 and a
         * bottom at 510 over a top at 500: rate 1 gives 504, a miss; rate 3 gives 492, a hit.
         */
        public void checkPadCollision() {

            int speedRate;
            if(mItemState.getItemState_LengthUp()){
                //길이 증가 아이템 상태일때
                speedRate = 10;
            }else if(mPadY_Location == 0){
                //패드가 기본 위치에 있을 때
                speedRate = 1;
            }else {
                //패드가 기본위치가 아닐때
                speedRate = 3;
            }

            if (mBallBottom >= mPadTop && mBallBottom - mBall.getSpeedY() * speedRate <= mPadTop
                    && mPadLeft <= mBallRight && mPadRight >= mBallLeft) {

                boom1(mBall.getX(), mBallBottom, 5,false);

                if(mSound != null){
                    mSound.padOrWallCollisionSound(mSoundEffect);
                }

                // After the bounce, the upward speed grows by two thirds of the radius divided by
                // 10 per hit, up to the radius. With a radius of 27 that is 1.8 per hit, capped at
                // 27.
                mBall.setSpeedY(-mBall.getSpeedY());

                if(mBall.getSpeedY() > -mBallRadius){
                    mBall.setSpeedY(mBall.getSpeedY() - ((mBallRadius - mBallRadius/3.0f) / 10));
                }else if(mBall.getSpeedY() < -mBallRadius){
                    mBall.setSpeedY(-mBallRadius);
                }

                // Hitting left of the pad's left speed mark pushes the ball left by a third of the
                // radius per hit, down to -1.5 radii. The right mark mirrors this.
                if(mPadLeft <= mBallRight && mPad.getLeftSpeedSet() >= mBall.getX() &&
                        mBall.getSpeedX() > -mBallRadius *1.5f) {
                    mBall.setSpeedX(mBall.getSpeedX()-mBallRadius/3.0f);
                }else if(mPadLeft <= mBallRight && mPad.getLeftSpeedSet() >= mBall.getX() &&
                        mBall.getSpeedX() < -mBallRadius *1.5f) {
                    mBall.setSpeedX(-mBallRadius * 1.5f);
                }

                if(mPadRight >= mBallLeft  && mPad.getRightSpeedSet() <= mBall.getX() &&
                        mBall.getSpeedX() < mBallRadius *1.5f) {
                    mBall.setSpeedX(mBall.getSpeedX()+mBallRadius/3.0f);
                }else if(mPadRight >= mBallLeft  && mPad.getRightSpeedSet() <= mBall.getX() &&
                        mBall.getSpeedX() > mBallRadius *1.5f) {
                    mBall.setSpeedX(mBallRadius * 1.5f);
                }
            }
        }

        /**
         * Normal mode runs four side tests per block. Each needs the ball to straddle that edge
         * now and to have been outside it three steps back, so the side decides which speed
         * component flips; the block's own speed flips too. More than one test can fire on a
         * corner. In meteor mode the ball never bounces: the first overlapping side registers a
         * hit and a burst.
         */
        public void checkBlockCollision_Ball() {
            for (MovingBlock1 block : mBlocks) {

                if (block.getIsExist()) {
                    if (!mItemState.getItemState_Meteor()) {
                        if (mBallTop - mBall.getSpeedY()*3 > block.getBottom() &&
                                mBallRight > block.getLeft() && mBallLeft < block.getRight() &&
                                mBallTop < block.getBottom() && mBallBottom > block.getBottom()) {
                            mBall.setSpeedY(-mBall.getSpeedY());
                            block.setSpeedY(-block.getSpeedY());
                            boom1(mBall.getX(), mBallTop, 5,true);
                            block.setCollision();
                        }
                        if (mBallBottom - mBall.getSpeedY()*3 < block.getTop() &&
                                mBallRight > block.getLeft() && mBallLeft < block.getRight() &&
                                mBallTop < block.getTop() && mBallBottom > block.getTop()) {
                            mBall.setSpeedY(-mBall.getSpeedY());
                            block.setSpeedY(-block.getSpeedY());
                            boom1(mBall.getX(), mBallBottom, 5,true);
                            block.setCollision();
                        }
                        if (mBallRight - mBall.getSpeedX()*3 < block.getLeft() &&
                                mBallRight > block.getLeft() && mBallLeft < block.getLeft() &&
                                mBallTop < block.getBottom() && mBallBottom > block.getTop()) {
                            mBall.setSpeedX(-mBall.getSpeedX());
                            block.setSpeedX(-block.getSpeedX());
                            boom1(mBallRight, mBall.getY(), 5,true);
                            block.setCollision();
                        }
                        if (mBallLeft - mBall.getSpeedX()*3 > block.getRight() &&
                                mBallRight > block.getRight() && mBallLeft < block.getRight() &&
                                mBallTop < block.getBottom() && mBallBottom > block.getTop()) {
                            mBall.setSpeedX(-mBall.getSpeedX());
                            block.setSpeedX(-block.getSpeedX());
                            boom1(mBallLeft, mBall.getY(), 5,true);
                            block.setCollision();
                        }
                    } else {
                        if (mBallRight > block.getLeft() &&
                                mBallLeft < block.getRight() &&

                                mBallTop < block.getBottom() &&
                                mBallBottom > block.getBottom()) {
                            boom2_1(mBall.getX(), mBall.getY());
                            block.setCollision();
                        } else if (mBallRight > block.getLeft() &&
                                mBallLeft < block.getRight() &&
                                mBallTop < block.getTop() &&
                                mBallBottom > block.getTop()) {
                            boom2_1(mBall.getX(), mBall.getY());
                            block.setCollision();
                        } else if (mBallRight > block.getLeft() &&
                                mBallLeft < block.getLeft() &&
                                mBallTop < block.getBottom() &&
                                mBallBottom > block.getTop()) {
                            boom2_1(mBall.getX(), mBall.getY());
                            block.setCollision();
                        } else if (mBallRight > block.getRight() &&
                                mBallLeft < block.getRight() &&
                                mBallTop < block.getBottom() &&
                                mBallBottom > block.getTop()) {
                            boom2_1(mBall.getX(), mBall.getY());
                            block.setCollision();
                        }
                    }
                }
            }
        }


        /**
         * The first side an arrow overlaps registers a block hit with sparks and switches the
         * arrow off.
         */
        public void checkBlockCollision_Arrow() {
            for (Arrow arrow : mArrow) {
                if (arrow.getItemState_ArrowFire()) {
                    for (MovingBlock1 block : mBlocks) {
                        if (block.getIsExist()) {
                            if (arrow.getRight() > block.getLeft() && arrow.getLeft() < block.getRight() &&
                                    arrow.getTop() < block.getBottom() && arrow.getBottom() > block.getBottom()) {
                                boom1(arrow.getX(), arrow.getTop(), 5,true);
                                block.setCollision();
                                arrow.setItemState_ArrowFire(false);
                            } else if (arrow.getRight() > block.getLeft() && arrow.getLeft() < block.getRight() &&
                                    arrow.getTop() < block.getTop() && arrow.getBottom() > block.getTop()) {
                                boom1(arrow.getX(), arrow.getBottom(), 5,true);
                                block.setCollision();
                                arrow.setItemState_ArrowFire(false);
                            } else if (arrow.getRight() > block.getLeft() && arrow.getLeft() < block.getLeft() &&
                                    arrow.getTop() < block.getBottom() && arrow.getBottom() > block.getTop()) {
                                boom1(arrow.getRight(), arrow.getY(), 5,true);
                                block.setCollision();
                                arrow.setItemState_ArrowFire(false);
                            } else if (arrow.getRight() > block.getRight() && arrow.getLeft() < block.getRight() &&
                                    arrow.getTop() < block.getBottom() && arrow.getBottom() > block.getTop()) {
                                boom1(arrow.getLeft(), arrow.getY(), 5,true);
                                block.setCollision();
                                arrow.setItemState_ArrowFire(false);
                            }
                        }
                    }
                }
            }
        }


        /**
         * Same side tests as arrows; a skill 1 hit also calls minusHard on the block before the
         * projectile is switched off.
         */
        public void checkBlockCollision_Skill1() {
            for (Skill1 skill : mSkill1) {
                if (skill.getSwitch()) {
                    for (MovingBlock1 block : mBlocks) {
                        if (block.getIsExist()) {
                            if (skill.getRight() > block.getLeft() && skill.getLeft() < block.getRight() &&
                                    skill.getTop() < block.getBottom() && skill.getBottom() > block.getBottom()) {
                                boom1(skill.getX(), skill.getTop(), 5,true);
                                block.setCollision();
                                block.minusHard();
                                skill.setSwitch(false);
                            } else if (skill.getRight() > block.getLeft() && skill.getLeft() < block.getRight() &&
                                    skill.getTop() < block.getTop() && skill.getBottom() > block.getTop()) {
                                boom1(skill.getX(), skill.getBottom(), 5,true);
                                block.setCollision();
                                block.minusHard();
                                skill.setSwitch(false);
                            } else if (skill.getRight() > block.getLeft() && skill.getLeft() < block.getLeft() &&
                                    skill.getTop() < block.getBottom() && skill.getBottom() > block.getTop()) {
                                boom1(skill.getRight(), skill.getY(), 5,true);
                                block.setCollision();
                                block.minusHard();
                                skill.setSwitch(false);
                            } else if (skill.getRight() > block.getRight() && skill.getLeft() < block.getRight() &&
                                    skill.getTop() < block.getBottom() && skill.getBottom() > block.getTop()) {
                                boom1(skill.getLeft(), skill.getY(), 5,true);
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
         * While the pad flies up, every existing block overlapping the pad rectangle gets a hit on
         * each frame.
         */
        public void checkBlockCollision_Skill2() {
            for (MovingBlock1 block : mBlocks) {
                if(block.getIsExist() && block.getBottom() >= mPadTop && block.getRight() >= mPadLeft &&
                        block.getLeft() <= mPadRight && block.getTop() <= mPadBottom){
                    block.setCollision();
                }
            }
        }


        /**
         * Counts existing blocks. A destroyed trap block with hardness 0 or less drops two items
         * of the same hazard type, 9 or 10 with equal chance, 2.5 radii above and below its
         * centre. The trap flag is then cleared so the drop happens only once.
         */
        public int getBlockCount(){    //블럭갯수 카운트 및 터진블럭 처리
            int count = 0;
            for(MovingBlock1 block : mBlocks){
                if(block.getIsExist()){
                    count ++;
                }else {
                    //파괴된 함정블럭이면 같은 종류의 아이템 두개를 위아래에 떨어뜨린다.
                    if(block.getHard() <= 0 && block.getTrapSwitch()){
                        if(mRan.nextBoolean()){
                            itemLocationSet(block.getCenterX(),block.getCenterY()-mBallRadius*2.5f,9);
                            itemLocationSet(block.getCenterX(),block.getCenterY()+mBallRadius*2.5f,9);
                        }else {
                            itemLocationSet(block.getCenterX(),block.getCenterY()-mBallRadius*2.5f,10);
                            itemLocationSet(block.getCenterX(),block.getCenterY()+mBallRadius*2.5f,10);
                        }
                        block.setTrapSwitch(false);
                    }
                }
            }
            return count;
        }

        /**
         * Only block and arrow hits pass setItem, which adds the hit sound and an item roll. Up to
         * 15 free sparks are then claimed, all starting from the hit point with the same direction
         * code.
         */
        public void boom1(float x, float y, int direction, boolean setItem){

            if(setItem){
                if(mSound != null){
                    mSound.defaultHitSound(mRan.nextInt(3),mSoundEffect);
                }
                setItemPercent(x,y);
            }

            int count = 0;
            for (Boom1 boom : mBoom1) {
                if(!boom.getCollisionCheck()) {
                    boom.setLocationAndSpeedXY(x, y);
                    boom.setDirection(direction);
                    boom.setCollisionCheck(true);
                    count++;
                }
                if(count >= 15){
                    break;
                }
            }
        }

        /**
         * Every meteor hit rolls for an item and claims one burst, but the sound plays only when
         * the counter is 0, that is on one hit in ten.
         */
        public void boom2_1(float x, float y){
            if(mMeteorBoomCount == 0){
                if(mSound != null) {
                    mSound.meteorHitSound(mRan.nextInt(2),mSoundEffect);
                }
            }

            setItemPercent(x,y);

            for (Boom2 boom : mBoom2) {
                if(!boom.getCollisionCheck()) {
                    boom.setXY(x, y);
                    boom.setCollisionCheck(true);
                    break;
                }
            }

            mMeteorBoomCount++;

            if(mMeteorBoomCount >= 10){
                mMeteorBoomCount = 0;
            }

        }

        /**
         * Plays the pad-hit sound and claims one free burst at the given point.
         */
        public void boom2_2(float x, float y){
            if(mSound != null){
                mSound.padHitSound(mSoundEffect);
            }
            for (Boom2 boom : mBoom3) {
                if(!boom.getCollisionCheck()) {
                    boom.setXY(x, y);
                    boom.setCollisionCheck(true);
                    break;
                }
            }
        }

        /**
         * Claims every free slot of the 100 large sparks, each with a random direction code from 1
         * to 5, which gives the full skill 2 burst.
         */
        public void boom3(float x, float y){
            for (Boom1 boom : mBoom4) {
                if(!boom.getCollisionCheck()) {
                    boom.setLocationAndSpeedXY(x, y);
                    boom.setDirection(mRan.nextInt(5)+1);
                    boom.setCollisionCheck(true);
                }
            }
        }


        /**
         * Rolls 0 to mItemPercent - 1. The values 5, 10, 15, 20 and 25 drop power-ups 4 to 8. Any
         * other value under 100 gets a second roll of 0 to 29 for coins: 0 gives type 3, 1 to 3
         * type 1, 4 to 9 type 2, and the rest nothing. With 70, each power-up is 1 in 70 and a
         * coin about 31%; with the meteor's 300, each power-up is 1 in 300 and a coin about 11%.
         */
        public void setItemPercent(float xLocation, float yLocation) {
            int itemRandom = mRan.nextInt(mItemPercent);
            switch (itemRandom) {
                case 5:
                    itemLocationSet(xLocation, yLocation, 4);
                    break;
                case 10:
                    itemLocationSet(xLocation, yLocation, 5);
                    break;
                case 15:
                    itemLocationSet(xLocation, yLocation, 6);
                    break;
                case 20:
                    itemLocationSet(xLocation, yLocation, 7);
                    break;
                case 25:
                    itemLocationSet(xLocation, yLocation, 8);
                    break;
                default:
                    if (itemRandom < 100) { // 100 미만일 때만 코인이 나올 수 있음
                        switch (mRan.nextInt(30)) {
                            case 0:
                                itemLocationSet(xLocation, yLocation, 3); // 10원
                                break;
                            case 1:
                            case 2:
                            case 3:
                                itemLocationSet(xLocation, yLocation, 1); // 1원
                                break;
                            case 4:
                            case 5:
                            case 6:
                            case 7:
                            case 8:
                            case 9:
                                itemLocationSet(xLocation, yLocation, 2); // 5원
                                break;

                        }
                    }
                    break;
            }
        }

        /**
         * Uses the first idle item slot; with all 50 in use the item is not shown.
         */
        public void itemLocationSet(float xLocation, float yLocation, int itemNumber) {
            for (ItemDraw cursor : mItemDraw) {
                if (!cursor.getDrawCheck()) {
                    cursor.setItemNumber(itemNumber);
                    cursor.setXY(xLocation, yLocation);
                    cursor.setDrawCheck(true);
                    break;
                }
            }
        }

        /**
         * Hazards 9 and 10 are caught by a one-step crossing of the pad top and cost 2 or 4 HP.
         * Type 10 only counts between the pad's hit points. Other items are caught by a crossing
         * scaled like the ball's pad check, or with the magnet when the pad centre comes within
         * three radii in both x and y. Coins add 1, 5 or 10, and each power-up adds 10 seconds, so
         * two size-ups give 20.
         */
        public void checkItemCollision() {
            int downSpeed = 1; // 아이템의 속도 디폴트값
            if (mItemState.getItemState_LengthUp()) downSpeed = 10; // 롱 아이템 시간이 남아있다면( 상태 )
            else {
                if (mPadY_Location != 0) downSpeed = 3; //패드가 올라가 있으면 3. 기본은 1
            }
            for (ItemDraw cursor : mItemDraw) {
                if (cursor.getItemNumber() == 9){
                    if (cursor.getDrawCheck() && cursor.getBottom() >= mPadTop && cursor.getBottom() - cursor.getSpeedY() <= mPadTop
                            && cursor.getRight() >= mPadLeft && cursor.getLeft() <= mPadRight) {
                        mHP -= 2;
                        boom2_2(cursor.getX(), cursor.getBottom());
                        mPad.setAlphaSwitch(true);
                        mPad.setAlphaIndex123(0);
                        cursor.setDrawCheck(false);
                    }
                    downSpeed = 1; // 이후 아이템은 기본 속도로 판정
                } else if(cursor.getItemNumber() == 10){
                    if (cursor.getDrawCheck() && cursor.getBottom() >= mPadTop && cursor.getBottom() - cursor.getSpeedY() <= mPadTop
                            && cursor.getRight() >= mPad.getLeftHitPoint() && cursor.getLeft() <= mPad.getRightHitPoint()) {
                        mHP -= 4;
                        boom2_2(mPad.getX(), mPad.getY());
                        mPad.setAlphaSwitch(true);
                        mPad.setAlphaIndex123(0);
                        cursor.setDrawCheck(false);
                    }
                    downSpeed = 1; // 이후 아이템은 기본 속도로 판정
                }else {
                    if (!mItemState.getItemState_Magnet()) {
                        if (cursor.getDrawCheck() && cursor.getBottom() >= mPadTop && cursor.getBottom() - cursor.getSpeedY() * downSpeed <= mPadTop && cursor.getRight() >= mPadLeft
                                && cursor.getLeft() <= mPadRight) {
                            switch (cursor.getItemNumber()) {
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
                                    // The ball is lifted by three radii as it is about to grow to
                                    // three times its radius.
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
                            // Texts are updated on the UI thread because this runs on the render
                            // thread.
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
                            // The slot is freed before the sound; coin types 1 to 3 use sound 1
                            // and power-ups sound 0.
                            cursor.setDrawCheck(false);
                            if (mSound != null) {
                                if (cursor.getItemNumber() <= 3)
                                    mSound.itemEatSound(1, mSoundEffect);
                                else
                                    mSound.itemEatSound(0, mSoundEffect);
                            }
                        }
                    } else {
                        if (cursor.getDrawCheck() && mPad.getX() <= cursor.getX() + mBallRadius * 3 && mPad.getX() >= cursor.getX() - mBallRadius * 3 && mPad.getY() <= cursor.getY() + mBallRadius * 3 && mPad.getY() >= cursor.getY() - mBallRadius * 3) {
                            switch (cursor.getItemNumber()) {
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

                            cursor.setDrawCheck(false);
                            if (mSound != null) {
                                if (cursor.getItemNumber() <= 3)
                                    mSound.itemEatSound(1, mSoundEffect);
                                else
                                    mSound.itemEatSound(0, mSoundEffect);
                            }
                        }
                    }
                }
            }
        }


        /**
         * Each power-up is edge-triggered through mItemState: its effect is applied once when the
         * timer becomes positive and undone once when it reaches 0. The only per-frame work is the
         * magnet's pull. Meteor raises the item roll bound to 300, size-up triples the ball
         * radius, and arrow fire only sets the flag the arrow timer reads.
         */
        public void itemState_ShowAndApply(){
            // 유성
            if(mItemTimer_Meteor >= 1){
                if(mItemState.getItemState_Meteor() == false){
                    ViewAlpha.setOnUiThread(NormalStage2_3_TextureView.this, 1, mItemImage_Meteor, mItemText_Meteor);
                    mItemPercent = 300;
                    mBall.setItemState_Meteor(true);
                    mItemState.setItemState_Meteor(true);
                }
            }else{
                if(mItemState.getItemState_Meteor() == true){
                    ViewAlpha.setOnUiThread(NormalStage2_3_TextureView.this, 0, mItemImage_Meteor, mItemText_Meteor);
                    mItemPercent = mSP.getInt("Item Percent",70);
                    mBall.setItemState_Meteor(false);
                    mItemState.setItemState_Meteor(false);
                }
            }
            // 크기 확대
            if(mItemTimer_SizeUp >= 1){
                if(mItemState.getItemState_SizeUp() == false){
                    ViewAlpha.setOnUiThread(NormalStage2_3_TextureView.this, 1, mItemImage_SizeUp, mItemText_SizeUp);
                    mBall.setRadius(mBallRadius*3f);
                    mBall.setItemState_SizeUp(true);
                    mItemState.setItemState_SizeUp(true);
                }
            }else{
                if(mItemState.getItemState_SizeUp() == true){
                    ViewAlpha.setOnUiThread(NormalStage2_3_TextureView.this, 0, mItemImage_SizeUp, mItemText_SizeUp);
                    mBall.setRadius(mBallRadius);
                    mBall.setItemState_SizeUp(false);
                    mItemState.setItemState_SizeUp(false);
                }
            }
            // 자력 (자석) - 떨어지는 아이템이 패드로 끌려온다.
            if(mItemTimer_Magnet >= 1){
                if(mItemState.getItemState_Magnet() == false){
                    for(ItemDraw id : mItemDraw)
                        id.setSpeedXY(mBallRadius, mBallRadius);
                    ViewAlpha.setOnUiThread(NormalStage2_3_TextureView.this, 1, mItemImage_Magnet, mItemText_Magnet);
                    mItemState.setItemState_Magnet(true);
                }
                for(ItemDraw id : mItemDraw){
                    if(id.getDrawCheck() == true){
                        // 9, 10번 아이템은 끌려오지 않고 그대로 떨어진다.
                        if(id.getItemNumber() == 9 || id.getItemNumber() == 10)
                            id.setSpeedXY(0, mBallRadius / 3f);
                        else {
                            // 아이템의 x좌표 끌려오기
                            if (mPad.getX() > id.getX()) {
                                id.setSpeedX(mBallRadius);
                            } else if (mPad.getX() < id.getX()) {
                                id.setSpeedX(0.f - mBallRadius);
                            }
                            // 충분히 가까워지면
                            if (mPad.getX() <= id.getX() + mBallRadius * 3f && mPad.getX() >= id.getX() - mBallRadius * 3f) {
                                // 아예 패드에 붙여버림.
                                id.setX(mPad.getX());
                            }
                            // 아이템의 y좌표 끌려오기
                            if (mPad.getY() > id.getY()) {
                                id.setSpeedY(mBallRadius);
                            } else if (mPad.getY() < id.getY()) {
                                id.setSpeedY(0.f - mBallRadius);
                            }
                            // 충분히 가까워지면
                            if (mPad.getY() <= id.getY() + mBallRadius * 3f && mPad.getY() >= id.getY() - mBallRadius * 3f) {
                                // 아예 패드에 붙여버림.
                                id.setY(mPad.getY());
                            }
                        }
                    }
                }
            }else{
                if(mItemState.getItemState_Magnet() == true){
                    for(ItemDraw id : mItemDraw) // 빨려드는 속도를 적용시킨 스피드 속도를 해제한다.
                        id.setSpeedXY(0, mBallRadius / 3f);
                    ViewAlpha.setOnUiThread(NormalStage2_3_TextureView.this, 0, mItemImage_Magnet, mItemText_Magnet);
                    mItemState.setItemState_Magnet(false);
                }
            }
            // 길이 확대 - 패드 가로 길이를 3배로 늘린다.
            if(mItemTimer_LengthUp >= 1){
                if(mItemState.getItemState_LengthUp() == false){
                    // The pad becomes three times its normal width around its centre; with a half
                    // width of 216 it spans 1296 px, wider than a 1080 px screen.
                    mPad.setLeftRight(mPad.getX() - (mPadHalfWidth * 3f)
                            , mPad.getX() + (mPadHalfWidth * 3f), 12f);
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                    ViewAlpha.setOnUiThread(NormalStage2_3_TextureView.this, 1, mItemImage_LengthUp, mItemText_LengthUp);
                    mItemState.setItemState_LengthUp(true);
                }
            }else{
                if(mItemState.getItemState_LengthUp() == true){
                    // Returning to normal width also restores the saved base height, undoing any
                    // up or down moves made after boss 2 was cleared.
                    mPad.setLeftRight(mPad.getX() - mPadHalfWidth, mPad.getX() + mPadHalfWidth, 4f);
                    // 패드 상하단 기본값을 백업값으로 되돌린다.
                    mPadBasicTop = mPadBasicTopBackup;
                    mPadBasicBottom = mPadBasicBottomBackup;
                    ViewAlpha.setOnUiThread(NormalStage2_3_TextureView.this, 0, mItemImage_LengthUp, mItemText_LengthUp);
                    mItemState.setItemState_LengthUp(false);
                }
            }
            // 화살
            if(mItemTimer_ArrowFire >= 1){
                if(mItemState.getItemState_ArrowFire() == false){
                    ViewAlpha.setOnUiThread(NormalStage2_3_TextureView.this, 1, mItemImage_ArrowFire, mItemText_ArrowFire);
                    mItemState.setItemState_ArrowFire(true);
                }
            }else{
                if(mItemState.getItemState_ArrowFire() == true){
                    ViewAlpha.setOnUiThread(NormalStage2_3_TextureView.this, 0, mItemImage_ArrowFire, mItemText_ArrowFire);
                    mItemState.setItemState_ArrowFire(false);
                }
            }
        }

        /**
         * Skill 1 only tests its projectiles. Skill 2 flies the pad up with a step that grows by 1
         * each frame, hitting blocks on the way. Once the pad is past the top, the big burst fires
         * and the pad is pinned there until all 100 sparks are done, then restored. From a top of
         * 1500, the steps 0, 1, 2... add up past it after about 56 frames.
         */
        public void skillRunner(){
            if(mSkill1_Equip){
                checkBlockCollision_Skill1();
            }else if(mSkill2_Equip && mSkill2_Switch){ // 스킬2 - 패드를 위로 쏘아 올린다.
                if(mPadTop > -1f && mPadTop != 0f){  // 패드가 위로 올라가는 중.
                    mPad.setTopBottom(mPadTop - mSkill2_Speed, mPadBottom - mSkill2_Speed);
                    checkBlockCollision_Skill2();
                    mSkill2_Speed++;
                }else{
                    if(mPadTop < -1f && mPadTop != 0f){ // 패드가 화면 위를 넘어갔을 때.
                        if(mSound != null)
                            mSound.skill2_CollisionSound(mSoundEffect);
                        boom3(mPad.getX(), 0);
                        mSkill2_Speed = 0;
                        mPad.setTop(0);
                        mPad.setBottom(0 + (mPadHalfHeight * 2));
                    }
                    mPad.setTop(0);
                    mPad.setBottom(0 + (mPadHalfHeight * 2));
                    // 진행 중인 폭발이 없으면 스킬2를 끝낸다.
                    int shotGun = 0;
                    for (Boom1 bm : mBoom4) {
                        if(bm.getCollisionCheck() == true)
                            shotGun += 1;
                    }
                    // Only once every large spark is finished is the pad put back and the ball and
                    // items released.
                    if(shotGun == 0){
                        mSkill2_Switch = false;
                        mPad.setTopBottom(mPad.getTopBackup(), mPad.getBottomBackup());
                        NormalStage2_3_TextureView.this.skill2_End();
                    }
                }
            }else if(mSkill3_Equip && mSkill3_Switch){
                checkWallCollision_Skill3();
                checkPadCollision_Skill3();
                checkBlockCollision_Skill3();
            }
        }

        /**
         * Unlike the ball, the bouncers also reflect off the bottom edge, so they cannot fall out.
         */
        public void checkWallCollision_Skill3(){
            for(Skill3 sk3 : mSkill3){
                // 벽과 충돌
                if(sk3.getLeft() <= 0 && sk3.getSpeedX() <= 0
                        || sk3.getRight() >= mScreenWidth && sk3.getSpeedX() >= 0){
                    sk3.setSpeedX(-(sk3.getSpeedX()));
                }
                if(sk3.getTop() <= 0 && sk3.getSpeedY() < 0
                        || sk3.getBottom() >= mScreenHeight && sk3.getSpeedY() > 0){
                    sk3.setSpeedY(-(sk3.getSpeedY()));
                }
            }
        }

        /**
         * Same crossing test and side push as the ball's pad check, with the same 1.5-radius cap
         * on horizontal speed.
         */
        public void checkPadCollision_Skill3(){
            for(Skill3 sk3 : mSkill3){
                int speedDivide = 0;
                if(mItemState.getItemState_LengthUp() == true)
                    speedDivide = 10;
                else {
                    if (mPadY_Location != 0)
                        speedDivide = 3;
                    else
                        speedDivide = 1;
                }
                if(sk3.getBottom() >= mPadTop
                        && sk3.getBottom() - (sk3.getSpeedY() * speedDivide) <= mPadTop
                        && mPadLeft <= sk3.getRight() && mPadRight >= sk3.getLeft()){
                    sk3.setSpeedY(-sk3.getSpeedY());
                    // 좌측라인과 충돌
                    if(mPadLeft <= sk3.getRight()
                            && mPad.getLeftSpeedSet() >= sk3.getX()){
                        // 가로 속도는 반지름의 1.5배까지만 키운다.
                        if(sk3.getSpeedX() > -(mBallRadius*1.5f)){
                            sk3.setSpeedX(sk3.getSpeedX() - (mBallRadius / 3f));
                        }else if(sk3.getSpeedX() < -(mBallRadius*1.5f)){
                            sk3.setSpeedX(-(mBallRadius*1.5f));
                        }
                    }
                    // 우측라인과 충돌
                    if(mPadRight >= sk3.getLeft()
                            && mPad.getRightSpeedSet() <= sk3.getX()){
                        if(sk3.getSpeedX() < (mBallRadius*1.5f)){
                            sk3.setSpeedX(sk3.getSpeedX() + (mBallRadius / 3f));
                        }else if(sk3.getSpeedX() > (mBallRadius*1.5f)){
                            sk3.setSpeedX(mBallRadius*1.5f);
                        }
                    }
                }
            }
        }

        /**
         * Same four side tests as the ball in normal mode, flipping both the bouncer's and the
         * block's speed.
         */
        public void checkBlockCollision_Skill3(){
            for(Skill3 s3 : mSkill3){
                // 활성화되어 있고 투명하지 않은 스킬3만 충돌한다.
                if(s3.getSwitch() == true && s3.getAlpha() == false) {
                    for (MovingBlock1 mb : mBlocks) {
                        if(mb.getIsExist() == true){
                            if(s3.getTop() - (s3.getSpeedY() * 3f) > mb.getBottom()
                                    && s3.getRight() > mb.getLeft() && s3.getLeft() < mb.getRight()
                                    && s3.getTop() < mb.getBottom() && s3.getBottom() > mb.getBottom()){
                                // 블럭 하단과 충돌.
                                s3.setSpeedY(-(s3.getSpeedY()));
                                mb.setSpeedY(-(mb.getSpeedY()));
                                mb.setCollision();
                            }
                            if(s3.getBottom() - (s3.getSpeedY() * 3f) < mb.getTop()
                                    && s3.getRight() > mb.getLeft() && s3.getLeft() < mb.getRight()
                                    && s3.getTop() < mb.getTop() && s3.getBottom() > mb.getTop()){
                                // 블럭 상단과 충돌.
                                s3.setSpeedY(-(s3.getSpeedY()));
                                mb.setSpeedY(-(mb.getSpeedY()));
                                mb.setCollision();
                            }
                            if(s3.getRight() - (s3.getSpeedX() * 3f) < mb.getLeft()
                                    && s3.getRight() > mb.getLeft() && s3.getLeft() < mb.getLeft()
                                    && s3.getTop() < mb.getBottom() && s3.getBottom() > mb.getTop()){
                                // 블럭 좌측과 충돌.
                                s3.setSpeedX(-(s3.getSpeedX()));
                                mb.setSpeedX(-(mb.getSpeedX()));
                                mb.setCollision();
                            }
                            if(s3.getLeft() - (s3.getSpeedX() * 3f) > mb.getRight()
                                    && s3.getRight() > mb.getRight() && s3.getLeft() < mb.getRight()
                                    && s3.getTop() < mb.getBottom() && s3.getBottom() > mb.getTop()) {
                                // 블럭 우측과 충돌.
                                s3.setSpeedX(-(s3.getSpeedX()));
                                mb.setSpeedX(-(mb.getSpeedX()));
                                mb.setCollision();
                            }
                        }
                    }
                }
            }
        }


        /**
         * Rebuilds every game object for the given size, so a second call restarts positions and
         * effects. It runs under the Activity lock from the surface callbacks and the render
         * thread. The ball radius is the shorter side divided by 40 in integer math, e.g. 1080 x
         * 2220 gives 27.
         */
        public void readyObject(int width, int height) {

            mObjectList = new ArrayList<>();
            mBallRadius = (width < height ? width / 40 : height / 40);

            ImageSetting tImageSetting = new ImageSetting(getResources(), mBallRadius, 100, 100, 100, 100, "");

            mPaint = new Paint();
            mPaint.setAntiAlias(true);
            mPaint.setColor(Color.WHITE);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setTextSize(mBallRadius * 2);
            mPaint.setTextAlign(Paint.Align.CENTER);

            mBall = new Ball(tImageSetting, mBallRadius, mSP.getInt("Ball Color", Color.WHITE), width / 2, height / 1.5f);

            // Integer division by 5 makes the pad two fifths of the width: 1080 gives a half width
            // of 216 and a 432 px pad.
            mPadHalfWidth = width / 5;//패드 총 가로 2/5
            mPadHalfHeight = height * 0.015f;

            // The pad sits six radii above the life text's top; getTop is the laid-out position of
            // that view.
            mPadBasicTop = mLifeShowText.getTop() - (mBallRadius * 6) - mPadHalfHeight;//패드가 중앙에 있을때의 위치
            mPadBasicBottom = mLifeShowText.getTop() - (mBallRadius * 6) + mPadHalfHeight;//패드가 중앙에 있을때의 위치

            mPadBasicTopBackup = mPadBasicTop;//백업
            mPadBasicBottomBackup = mPadBasicBottom;//백업

            // The pad can rise six radii above its base and go down to the bottom of the screen.
            mPadBasicTopLimit = mPadBasicTop - (mBallRadius * 6);//패드가 최대로 올라갈 수 있는 높이
            mPadBasicBottomLimit = height;

            mPad = new Pad(tImageSetting, (width / 2) - mPadHalfWidth, mPadBasicTop, (width / 2) + mPadHalfWidth, mPadBasicBottom, mBallRadius, mSP.getInt("Pad Color", Color.WHITE), mSP.getInt("Pad Hit Point Color", Color.BLUE), mSP.getInt("Pad Side Color", Color.RED));

            // Blocks form a 10-column, 2-row grid over the top two thirds; block i sits in column
            // i % 10 and row i / 10, e.g. 108 x 740 px each on 1080 x 2220.
            float tBlockWidth = width / 10;
            float tBlockHeight = height / 3;

            for (int i = 0; i < 20; i++) {
                mBlocks[i] = new MovingBlock1(tBlockWidth * (i % 10), tBlockHeight * (i / 10), ((i % 10) * tBlockWidth) + tBlockWidth, ((i / 10) * tBlockHeight) + tBlockHeight, 25, mBallRadius, width, height);
                mObjectList.add(mBlocks[i]);
            }

            mObjectList.add(mPad);
            mObjectList.add(mBall);

            for(int i = 0; i < mBoom1.length; i++) {
                mBoom1[i] = new Boom1(mBallRadius, mSP.getInt("Ball Color", Color.WHITE));
                mObjectList.add(mBoom1[i]);
            }

            for(int i = 0; i < mBoom2.length; i++) {
                mBoom2[i] = new Boom2(mBallRadius, Color.RED, Color.YELLOW);
                mObjectList.add(mBoom2[i]);
            }

            for(int i = 0; i < mBoom3.length; i++) {
                mBoom3[i] = new Boom2(mBallRadius, Color.BLACK, Color.WHITE);
                mObjectList.add(mBoom3[i]);
            }

            for(int i = 0; i < mBoom4.length; i++) {
                // The large sparks come in three colours by index: 0 to 32 white, 33 to 66 gray,
                // 67 to 99 black, each with half the default speed reduction.
                if(i <= 32) {
                    mBoom4[i] = new Boom1(mBallRadius * 2, Color.WHITE);
                }
                else if(i >= 33 && i <= 66) {
                    mBoom4[i] = new Boom1(mBallRadius * 2, Color.GRAY);
                }
                else if(i >= 67 && i <= 99) {
                    mBoom4[i] = new Boom1(mBallRadius * 2, Color.BLACK);
                }
                mBoom4[i].setSpeedMinus(mBoom4[i].getSpeedMinus() / 2.0f);
                mObjectList.add(mBoom4[i]);
            }

            for(int i = 0; i < mItemDraw.length; i++) {
                mItemDraw[i] = new ItemDraw(tImageSetting, mBallRadius, height);
                mObjectList.add(mItemDraw[i]);
            }

            for(int i = 0; i < mArrow.length; i++) {
                mArrow[i] = new Arrow(tImageSetting, mBallRadius);
                mObjectList.add(mArrow[i]);
            }

            if(mSkillState) {
                if (mSkill1_Equip) {

                    // Projectile 0 starts at the centre; odd indices step left and even ones right
                    // by width / 15. At width 1080 that is 72 px, so index 1 is at 468, index 2 at
                    // 612, and index 14 at 1044; all start at the bottom edge.
                    float tSkill1Divider = width / 15;
                    float tSkillForward = width / 2;//홀수 번째 mSkill1의 x좌표
                    float tSkillRear = width / 2;//짝수 번째 mSkill1의 x좌표

                    for (int i = 0; i < mSkill1.length; i++) {
                        if (i == 0) {
                            mSkill1[i] = new Skill1(tImageSetting.getSkill1_Image(), width / 2, height, mBallRadius);
                            mObjectList.add(mSkill1[i]);
                        } else {
                            if (i % 2 == 0) {
                                tSkillRear += tSkill1Divider;//width / 15만큼 오른쪽으로 x좌표가 밀려 나가게 설정
                                mSkill1[i] = new Skill1(tImageSetting.getSkill1_Image(), tSkillRear, height, mBallRadius);
                            } else {
                                tSkillForward -= tSkill1Divider;//width / 15만큼 왼쪽으로 x좌표가 밀려 나가게 설정
                                mSkill1[i] = new Skill1(tImageSetting.getSkill1_Image(), tSkillForward, height, mBallRadius);
                            }

                            mObjectList.add(mSkill1[i]);
                        }
                    }
                } else if (mSkill3_Equip) {
                    // The four bouncers start three radii diagonally around the ball's start
                    // point.
                    mSkill3[0] = new Skill3(tImageSetting.getSkill3_Image(), (width / 2) - (mBallRadius * 3), height / 1.5f - (mBallRadius * 3), mBallRadius, 1);
                    mSkill3[1] = new Skill3(tImageSetting.getSkill3_Image(), (width / 2) - (mBallRadius * 3), height / 1.5f + (mBallRadius * 3), mBallRadius, 2);
                    mSkill3[2] = new Skill3(tImageSetting.getSkill3_Image(), (width / 2) + (mBallRadius * 3), height / 1.5f - (mBallRadius * 3), mBallRadius, 3);
                    mSkill3[3] = new Skill3(tImageSetting.getSkill3_Image(), (width / 2) + (mBallRadius * 3), height / 1.5f + (mBallRadius * 3), mBallRadius, 4);

                    for (int i = 0; i < mSkill3.length; i++) {
                        mObjectList.add(mSkill3[i]);
                    }
                }
            }

            mHP_Bar.setAlpha(1.0f);
            // The HP bar's max is the starting HP, so the bar starts full and each hazard shortens
            // it by 2 or 4.
            mHP_Bar.setMax(mHP);
            mHP_Bar.setProgress(mHP);
            mHP_Bar.getLayoutParams().width = (int)(mBallRadius * 15);
            mHP_Bar.getLayoutParams().height = (int)(mBallRadius * 2);
            mHP_Bar.requestLayout();

            if(mSkillState) {
                mMP_Bar.setAlpha(1.0f);
                mMP_Bar.setProgress(mMP);
                // Swapping the sizes makes the MP bar tall and thin in the first layout and wide
                // and flat in the boss-2 layout.
                if (!mNormalBoss2_ClearSwitch) {
                    mMP_Bar.getLayoutParams().width = (int)(mBallRadius * 2);
                    mMP_Bar.getLayoutParams().height = (int)(mBallRadius * 15);
                } else {
                    mMP_Bar.getLayoutParams().width = (int)(mBallRadius * 15);
                    mMP_Bar.getLayoutParams().height = (int)(mBallRadius * 2);
                }
                mMP_Bar.requestLayout();
                // MP needed per skill: 30 for skill 1 (20 when upgraded), 50 for skill 2 (40 when
                // upgraded) and 60 for skill 3.
                if(mSkill1_Equip) {
                    if(mSP.getBoolean("Skill 1 Upgrade", false)) {
                        mMP_Bar.setMax(20);
                    }
                    else {
                        mMP_Bar.setMax(30);
                    }
                }
                else if(mSkill2_Equip) {
                    if(mSP.getBoolean("Skill 2 Upgrade", false)) {
                        mMP_Bar.setMax(40);
                    }
                    else {
                        mMP_Bar.setMax(50);
                    }
                }
                else if(mSkill3_Equip) {
                    mMP_Bar.setMax(60);
                }
            }

            // Item icons stack from 50% to 70% of the height just left of centre, with their
            // timers just right of centre.
            mItemImage_Meteor.setY(height * 0.5f);
            mItemImage_Meteor.setX((width / 2) - (mBallRadius * 3));

            mItemImage_SizeUp.setY(height * 0.55f);
            mItemImage_SizeUp.setX((width / 2) - (mBallRadius * 3));

            mItemImage_Magnet.setY(height * 0.6f);
            mItemImage_Magnet.setX((width / 2) - (mBallRadius * 3));

            mItemImage_LengthUp.setY(height * 0.65f);
            mItemImage_LengthUp.setX((width / 2) - (mBallRadius * 3));

            mItemImage_ArrowFire.setY(height * 0.7f);
            mItemImage_ArrowFire.setX((width / 2) - (mBallRadius * 3));

            mItemText_Meteor.setY(height * 0.5f);
            mItemText_Meteor.setX((width / 2) + (mBallRadius * 3));

            mItemText_SizeUp.setY(height * 0.55f);
            mItemText_SizeUp.setX((width / 2) + (mBallRadius * 3));

            mItemText_Magnet.setY(height * 0.6f);
            mItemText_Magnet.setX((width / 2) + (mBallRadius * 3));

            mItemText_LengthUp.setY(height * 0.65f);
            mItemText_LengthUp.setX((width / 2) + (mBallRadius * 3));

            mItemText_ArrowFire.setY(height * 0.7f);
            mItemText_ArrowFire.setX((width / 2) + (mBallRadius * 3));

            mReadyObjectCheck = true;
        }


        /**
         * The size is stored first so the render loop's fallback build uses the same values; the
         * rebuild waits for any frame in progress.
         */
        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            mScreenWidth = width;
            mScreenHeight = height;
            synchronized (NormalStage2_3_TextureView.this) {
                readyObject(width, height);
            }
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {

        }

        /**
         * Taking the lock waits for a frame in progress. Returning true lets the TextureView
         * release the surface.
         */
        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            synchronized (NormalStage2_3_TextureView.this) {
                return true;
            }
        }

        /**
         * Runs on the UI thread without the Activity lock. Touches are ignored during skill 2.
         * With length-up, the pad follows the finger in both x and y; before boss 2 is cleared it
         * follows x only, at its base height. After the clear, up to two pointers are read: one
         * inside the up or down button sets the direction of motion, and another steers the pad.
         */
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if(!mSkill2_Switch) {

                if (mItemState.getItemState_LengthUp()) {
                    mPad.setLeftRight(event.getX() - mPadHalfWidth * 3, event.getX() + mPadHalfWidth * 3, 12.0F);
                    mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                } else if (!mNormalBoss2_ClearSwitch) {
                    if (mItemState.getItemState_LengthUp()) {
                        mPad.setLeftRight(event.getX() - mPadHalfWidth * 3, event.getX() + mPadHalfWidth * 3, 12.0F);
                        mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                    } else {
                        mPad.setLeftRight(event.getX() - mPadHalfWidth, event.getX() + mPadHalfWidth, 4.0F);
                        mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                    }
                } else {
                    int PointerCount = event.getPointerCount();
                    int Limit = 2;
                    // Only the first two pointers are examined.
                    if (PointerCount > Limit) {
                        PointerCount = Limit;
                    }
                    //멀티터치시-------------------------------
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        //첫번째손가락 터치 시작
                        case MotionEvent.ACTION_DOWN:
                            if (event.getX() >= mMoveUpButton.getLeft() && event.getX() <= mMoveUpButton.getRight()
                                    && event.getY() >= mMoveUpButton.getTop() && event.getY() <= mMoveUpButton.getBottom()) {
                                // A touch that lands on a button changes only the direction and
                                // does not move the pad sideways.
                                mPadY_Location = 1;
                                break;
                            } else if (event.getX() >= mMoveDownButton.getLeft() && event.getX() <= mMoveDownButton.getRight()
                                    && event.getY() >= mMoveDownButton.getTop() && event.getY() <= mMoveDownButton.getBottom()) {
                                mPadY_Location = 2;
                                break;
                            }
                            if (mItemState.getItemState_LengthUp()) {
                                mPad.setLeftRight(event.getX() - mPadHalfWidth * 3, event.getX() + mPadHalfWidth * 3, 12.0F);
                                mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                            } else {
                                mPad.setLeftRight(event.getX() - mPadHalfWidth, event.getX() + mPadHalfWidth, 4.0F);
                                mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                            }
                            // A new first touch outside the buttons stops any vertical motion.
                            mPadY_Location = 0;
                            break;

                        //추가 포인터의 터치 시작
                        case MotionEvent.ACTION_POINTER_DOWN:
                            for (int i = 0; i < PointerCount; i++) {
                                if (event.getX(i) >= mMoveUpButton.getLeft() && event.getX(i) <= mMoveUpButton.getRight()
                                        && event.getY(i) >= mMoveUpButton.getTop() && event.getY(i) <= mMoveUpButton.getBottom()) {
                                    mPadY_Location = 1;
                                    mPointerId = event.getPointerId(i);
                                } else if (event.getX(i) >= mMoveDownButton.getLeft() && event.getX(i) <= mMoveDownButton.getRight()
                                        && event.getY(i) >= mMoveDownButton.getTop() && event.getY(i) <= mMoveDownButton.getBottom()) {
                                    mPadY_Location = 2;
                                    mPointerId = event.getPointerId(i);
                                } else {
                                    if (mItemState.getItemState_LengthUp()) {
                                        mPad.setLeftRight(event.getX(i) - mPadHalfWidth * 3, event.getX(i) + mPadHalfWidth * 3, 12.0F);
                                        mPad.setTopBottom(event.getY(i) - mPadHalfHeight, event.getY(i) + mPadHalfHeight);
                                    } else {
                                        mPad.setLeftRight(event.getX(i) - mPadHalfWidth, event.getX(i) + mPadHalfWidth, 4.0F);
                                        mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                    }
                                    // With a single pointer outside the buttons, vertical motion
                                    // stops; with two, the other pointer may still be holding a
                                    // button.
                                    if (PointerCount == 1) {
                                        mPadY_Location = 0;
                                    }
                                }

                            }
                            break;


                        //포인터가 화면에서 움직이일 때
                        case MotionEvent.ACTION_MOVE:
                            for (int i = 0; i < PointerCount; i++) {
                                if (event.getX(i) >= mMoveUpButton.getLeft() && event.getX(i) <= mMoveUpButton.getRight()
                                        && event.getY(i) >= mMoveUpButton.getTop() && event.getY(i) <= mMoveUpButton.getBottom()) {
                                    mPadY_Location = 1;
                                    mPointerId = event.getPointerId(i);
                                } else if (event.getX(i) >= mMoveDownButton.getLeft() && event.getX(i) <= mMoveDownButton.getRight()
                                        && event.getY(i) >= mMoveDownButton.getTop() && event.getY(i) <= mMoveDownButton.getBottom()) {
                                    mPadY_Location = 2;
                                    mPointerId = event.getPointerId(i);
                                } else {
                                    if (mItemState.getItemState_LengthUp()) {
                                        mPad.setLeftRight(event.getX(i) - mPadHalfWidth * 3, event.getX(i) + mPadHalfWidth * 3, 12.0F);
                                        mPad.setTopBottom(event.getY(i) - mPadHalfHeight, event.getY(i) + mPadHalfHeight);
                                    } else {
                                        mPad.setLeftRight(event.getX(i) - mPadHalfWidth, event.getX(i) + mPadHalfWidth, 4.0F);
                                        mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                    }
                                    if (PointerCount == 1) {
                                        mPadY_Location = 0;
                                    }
                                }
                            }
                            break;

                        //포인터가 화면에서 떨어지는 순간
                        case MotionEvent.ACTION_POINTER_UP:
                            // The pointer index is taken from the action bits, so only lifting the
                            // finger that pressed a button stops vertical motion.
                            int index = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                            int id = event.getPointerId(index);
                            if (mPointerId == id) {
                                mPadY_Location = 0;
                            }
                            break;

                        //마지막 포인터가 화면에서 떨어지는 순간
                        case MotionEvent.ACTION_UP:
                            mPadY_Location = 0;
                            break;
                    }

                    //멀티터치시---------------------------------
                }
            }

            // Consuming every event keeps the rest of the gesture coming to this view.
            return true;



        }

        /**
         * Objects are built only the first time or when the size differs, so returning with the
         * same size keeps the game state.
         */
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            boolean sizeChanged = width != mScreenWidth || height != mScreenHeight;
            mScreenWidth = width;
            mScreenHeight = height;

            if (!mReadyObjectCheck || sizeChanged) {
                synchronized (NormalStage2_3_TextureView.this) {
                    readyObject(width, height);
                }
            }
        }
    }

    /**
     * Plays only after the intro (mBlockCount is 20), when music is on and the player still
     * exists.
     */
    public void musicStart() {
        if (mBGM != null && mBlockCount == 20 && mMusic && !mBGM.isPlaying())
            mBGM.start();
    }

    /**
     * Skips a released player, so it is harmless after musicStop.
     */
    public void musicPause() {
        if (mBGM != null && mBGM.isPlaying())
            mBGM.pause();
    }

    /**
     * Releases and nulls both players; it is called only just before leaving the screen.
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
     * After this, mSound is null and every null-checked sound call is skipped.
     */
    public void soundRelease() {
        mSound.release();
        mSound = null;
    }

    /**
     * Runs on the sound-reset timer. Holding the Activity lock keeps a frame from seeing the swap
     * half done.
     */
    public void soundReset()
    {
        synchronized (this) {
            mSound.release();        //사운드를 다시시작할때
            mSound = null;
            mSound = new Sound(this);
        }
    }

    //광고
    public void loadRewardedVideoAd()//리와드용 비디오 가져오기
    {
        // Loads a rewarded video into the shared instance; the game-over dialog reloads on failure
        // and onRewardedVideoAdClosed after each viewing.
        mRewardedVideoAd.loadAd("ca-app-pub-0000000000000000/0000000000", new AdRequest.Builder().build());
    }

    //리와드 관련 Override메소드==================================================
    @Override
    public void onRewardedVideoAdLoaded()  //광고가 로드가 끝낫을때
    {
    }

    @Override
    public void onRewardedVideoAdOpened()
    {
    }

    @Override
    public void onRewardedVideoStarted()
    {
    }

    @Override
    public void onRewardedVideoAdClosed()  //재생종료를 클릭했을때 바뀌는 함수이다.
    {
        // Loads the next video so another ad revive can be offered.
        loadRewardedVideoAd();
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        // The reward closes the game-over dialog and opens the revive confirmation.
        mAlertDialog.cancel();
        adReviveDialog();
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
    }

    @Override
    public void onRewardedVideoCompleted() {
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {
    }
    //리와드 관련 Override 메소드 끝=========================================================================

    public void adReviveDialog() {

        // Confirms the ad revive. Its OK button performs the same revive as the free and coin
        // options: clear the dialog and death flags, turn a falling ball upward, reset life and HP
        // to the saved values, and restart the render thread if it is stopped.
        AlertDialog.Builder ad = new AlertDialog.Builder(NormalStage2_3_TextureView.this);
        ad.setTitle(R.string.AdReviveMessage);
        ad.setCancelable(false)
                .setNegativeButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
                      @Override
                      public void onClick(DialogInterface dialog, int which) {
                          mDialogState = false;
                          mDeathOrGameOverSwitch = false;
                          if (mBall.getSpeedY() > 0) mBall.setSpeedY(-(mBall.getSpeedY()));
                          mLife = mSP.getInt("Life", 1);
                          mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                          mHP = mSP.getInt("HP", 3);
                          if (!mIsRunnable) mGameView.gameStart();
                          dialog.cancel();
                      }
                  }
                );
        AlertDialog ad2 = ad.create();
        ad2.setCanceledOnTouchOutside(false);
        ad2.show();
    }
}
