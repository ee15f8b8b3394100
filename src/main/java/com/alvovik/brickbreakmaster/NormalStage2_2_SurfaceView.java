/*
 * Runs one brick-breaker stage as an activity. onCreate reads settings and purchases from the
 * "Data" preferences, layers the HUD layout over a SurfaceView, and starts play. The inner
 * GameView owns a frame thread that does all of the following under the activity's lock: runs the
 * intro text, collisions, item effects, skills, and the clear and game-over checks, then draws the
 * objects in mObjectList. Three java.util.Timers tick the per-second HUD, MP and item timers,
 * rebuild the Sound object, and fire arrows. Pausing, the back-button menu and game-over all go
 * through gameStop and gameStart, coordinated by mIsRunnable, mGameThread and several switches;
 * leaving goes through soundRelease, musicStop and activityEnd.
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
import android.view.SurfaceHolder;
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
 * Activity for normal stage 2-2: hosts the game surface, background music and sound, the pause
 * dialog and a rewarded-video revive.
 * Each effect pool is a fixed array, and every slot must be non-null before the game view runs,
 * because each loop dereferences every slot.
 * Normal stage 2-2. The game view runs the game loop thread and the timers for
 * HUD text, item and skill timing, sound reset and arrow firing.
 */
public class NormalStage2_2_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    /**
     * Sizes mBlocks. readyObject fills exactly 20 (five rows of four), and the frame loop's
     * literal 20 checks, including mObjectList.get(i) for i below 20, assume those blocks sit at
     * the front of mObjectList.
     */
    private static final int BLOCK_COUNT = 20;
    private AlertDialog mAlertDialog;
    private AlertDialog.Builder mAlertDialogBuilder;
    private RewardedVideoAd mRewardedVideoAd;
    /**
     * Pool of wall, pad and block hit sparks. boom1 arms up to 15 idle ones per hit, so 150 slots
     * cover ten overlapping bursts; after that new hits get fewer sparks or none.
     */
    private Boom1[] mBoom1 = new Boom1[150];
    /**
     * Meteor blast pool, drawn red and yellow. boom2_1 arms one idle slot per meteor contact.
     */
    private Boom2[] mBoom2 = new Boom2[50];
    /**
     * Blasts shown where a falling monster strikes the pad (boom2_2), drawn black and white, one
     * slot per strike. With ten slots, strikes beyond ten live blasts draw nothing. mBoom4 below
     * holds the skill 2 debris that boom3 arms.
     */
    private Boom2[] mBoom3 = new Boom2[10];
    
    /* 아이템 필드*/
    private Boom1[] mBoom4 = new Boom1[100];
    /**
     * Falling drops. Item numbers 1–8 are coins and power-ups from setItemPercent; 9 and 10 are
     * monsters spawned from broken trap blocks. itemLocationSet takes the first free slot and
     * loses the drop if all 50 are busy.
     */
    private ItemDraw[] mItemDraw = new ItemDraw[50];
    /**
     * Which power-up effects are on. Read by collisions, touch handling, the arrow timer and
     * itemState_ShowAndApply, which is the only place that switches them.
     */
    private ItemState mItemState = new ItemState();
    /**
     * Arrows fired one per mArrowFireTimer tick while the arrow item is on. A slot becomes idle
     * again once its arrow hits a block and checkBlockCollision_Arrow clears its flag.
     */
    private Arrow[] mArrow = new Arrow[15];
    /**
     * Draw list built by readyObject in layering order: the 20 blocks, then pad, ball, effect
     * pools, drops, arrows and skill objects. Later entries paint over earlier ones.
     */
    private ArrayList<DrawObject> mObjectList;
    private Random mRan = new Random();
    /**
     * Set once readyObject has built the objects. Both surfaceCreated and the frame loop consult
     * it so setup runs once.
     */
    private boolean mReadyObjectCheck = false;
    private TextView mItemImage_Meteor, mItemImage_SizeUp, mItemImage_Magnet, mItemImage_LengthUp, mItemImage_ArrowFire;
    private TextView mItemText_Meteor, mItemText_SizeUp, mItemText_Magnet, mItemText_LengthUp, mItemText_ArrowFire;
    private TimerTask mTask, mArrowFireTask, mSoundResetTask;
    private Timer mTimer, mArrowFireTimer, mSoundResetTimer;
    private Context mContext;
    /**
     * mFirstRunSwitch limits surfaceCreated to one build. mHomeSwitch is set by onPause and read
     * by the frame loop and the ball-death wait. mGameStopSwitch marks a stop made through
     * gameStop, which lets onResume restart. mDeathOrGameOverSwitch covers the one-second
     * ball-death wait and the game-over dialog.
     */
    private boolean mFirstRunSwitch = true, mHomeSwitch, mGameStopSwitch, mDeathOrGameOverSwitch;
    /**
     * Cleared by gameStop and during the ball-death wait. The frame loop exits on its next pass
     * when this is false, so gameStart must run again to resume.
     */
    private volatile boolean mIsRunnable;
    /**
     * Holds the newest frame thread. An older thread that wakes after a restart sees it is no
     * longer this one and exits, so only the latest loop draws.
     */
    private volatile Thread mGameThread;
    /**
     * True while the letter-by-letter stage intro plays; stageNumberShow clears it after its last
     * step.
     */
    private boolean mStageNumberShowSwitch = true;
    private boolean mMusic; //소리
	
	/* 상태 필드*/
    private boolean mSoundEffect;
    /**
     * The equip flags come from preferences; mSkillState is true when any of the three is
     * equipped.
     */
    private boolean mSkill1_Equip, mSkill2_Equip, mSkill3_Equip, mSkillState;

    /**
     * Target frame length in ms. Each pass sleeps whatever remains, e.g. a pass that took 5 ms
     * sleeps 11, about 60 frames a second.
     */
    private int mSleepTime = 16;
    
    /* 시스템 필드*/
    private int mStageNumberShowCount, mScreenWidth, mScreenHeight;
    private int mCoin;
    /**
     * Starts at 0 and is set to 20 on the first frame after the intro. From then on it acts as the
     * "play has begun" mark that gates MP regeneration, the main draw and musicStart. It does not
     * track broken blocks; getBlockCount counts live blocks instead.
     */
    private int mBlockCount;
    /**
     * Pad hit points. Monsters subtract 2 or 4, and at 0 or below the frame loop opens the
     * game-over dialog. readyObject uses the starting value as the HP bar's maximum.
     */
    private int mHP;
    /**
     * The Basic pair is the pad's resting top and bottom, moved by the up/down buttons once the
     * boss is cleared. The Backup pair keeps the starting values, restored when length-up ends.
     * The plain edges are copied from mPad each frame by setPadLTRB.
     */
    private float mPadBasicTop, mPadBasicBottom, mPadBasicTopBackup, mPadBasicBottomBackup,
            mPadTop, mPadBottom,
            mPadLeft, mPadRight;
    /**
     * Vertical range for button-driven movement: the top may rise 6 ball radii above its start,
     * and the bottom may go down to the screen height.
     */
    private float mPadBasicTopLimit, mPadBasicBottomLimit;
    /**
     * Fifteen skill 1 objects spread along the bottom edge by readyObject; filled only when skill
     * 1 is equipped.
     */
    private Skill1[] mSkill1 = new Skill1[15];
    /**
     * Four skill 3 orbs; filled only when skill 3 is the chosen skill.
     */
    private Skill3[] mSkill3 = new Skill3[4];
    /**
     * True while skill 2 runs. It freezes the ball, drops and item timers, suspends the wall, pad,
     * ball-block and item checks, and ignores touches until skillRunner ends it.
     */
    private boolean mSkill2_Switch;
    /**
     * Upward step of the charging pad, growing by one each frame, so travel after n frames is
     * 0+1+…+(n−1) pixels.
     */
    private int mSkill2_Speed;
    /**
     * True while the skill 3 orbs are active. The skill button sets it; the per-second timer
     * clears it when MP runs out.
     */
    private boolean mSkill3_Switch;
    private ProgressBar mHP_Bar, mMP_Bar;
    private Ball mBall;
    /**
     * Ball bounds cached each frame by setBallLTRB, plus the base radius. readyObject sets the
     * radius to one fortieth of the shorter screen side, and sizes and speeds across the stage
     * scale by it.
     */
    private float mBallLeft, mBallRight, mBallTop, mBallBottom, mBallRadius;
    /**
     * Lives. One is lost each time the ball leaves the bottom; at 0 the frame loop opens the
     * game-over dialog.
     */
    private int mLife;
    private TextView mLifeShowText;
    private ImageView mLifeImage;
    private Button mSkillUse;
    /**
     * Milliseconds between arrow shots, from "Arrow Fire Speed" (1500 by default); used as the
     * arrow timer's period.
     */
    private int mArrowFireSpeed;
    /**
     * mMP grows by mMP_Plus each second after the intro, up to the MP bar's maximum set in
     * readyObject.
     */
    private int mMP, mMP_Plus;
    private MediaPlayer mStartBGM;
    private MediaPlayer mBGM;
    /**
     * May be null after soundRelease and is swapped every ten seconds by soundReset, so callers
     * check it before use.
     */
    private Sound mSound;

    
    
    /* 시스템 클래스*/
    private SharedPreferences mSP;
    private SharedPreferences.Editor mEditor;
    private RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
    private RelativeLayout mScreen;
    private Paint mPaint;
    private GameView mGameView;
    private SurfaceHolder mSurfaceHolder;
    /**
     * Upper bound for the drop roll in setItemPercent: 70 by default, raised to 300 while meteor
     * is on. It must be positive, since Random.nextInt rejects a non-positive bound.
     */
    private int mItemPercent;
    private Canvas mCanvas;
    /**
     * Set by onBackPressed so the pause menu can restart play even if it interrupted a ball-death
     * wait.
     */
    private boolean mBackPressed;
    private Button mPreviousStageButton, mHomeButton, mNextStageButton;
    /**
     * From "Normal Boss 2 Clear". It selects basic_activity2 with the up/down buttons, enables
     * vertical pad stepping and two-pointer touch, and lays the MP bar horizontally.
     */
    private boolean mNormalBoss2_ClearSwitch;
    private ImageView mMoveUpButton, mMoveDownButton;
    private MovingBlock1[] mBlocks = new MovingBlock1[BLOCK_COUNT];
    
    /* 메인 필드*/
    // 패드 변수
    private Pad mPad;
    /**
     * True while the pause or game-over dialog is open. While it is set, neither onResume nor the
     * ball-death wait restarts play.
     */
    private boolean mDialogState;
    private final int mCoinRevivalPrice = 300;
    /**
     * "free_revive" grants two free revives each time this stage starts. While any remain, the
     * game-over dialog offers them instead of the ad and coin revives.
     */
    private boolean mFreeRevivalSwitch;
    private int mFreeRevivalCount;
    /**
     * Limits the clear screen to a single interstitial draw.
     */
    private boolean mInterstitialAdSwitch = true;
    /**
     * Set by onTouch from the up/down buttons. setPadLTRB steps the pad each frame while it is 1
     * or 2, and pad-crossing tests widen their window to three frames while it is nonzero.
     */
    private int mPadY_Location; // 0 = 패드의 가운데 있을 때, 1 = 위로 갔을 때, 2 = 아래로 갔을 때
    /**
     * mButtonAlphaSet fades the clear-screen buttons in by 0.01 per frame.
     */
    private float mPadHalfHeight, mPadHalfWidth, mButtonAlphaSet;
    /**
     * Counts meteor blasts from 0 to 9 so the meteor sound plays once per ten.
     */
    private int mMeteorBoomCount;
    /**
     * Remaining seconds of each power-up. Each pickup adds 10, and the one-second timer takes 1
     * off except during skill 2. itemState_ShowAndApply starts or ends the effect as the value
     * leaves or reaches zero.
     */
    private int mItemTimer_Meteor, mItemTimer_SizeUp;
    private int mItemTimer_LengthUp, mItemTimer_Magnet, mItemTimer_ArrowFire;

    // 패드 이동 버튼 터치&드래그 관련 변수들
    private int mPointerId;
    private InterstitialAd mInterstitialAd;

    /**
     * Reads settings and purchases, picks the layout, and wires the skill, clear-screen and ad
     * views. It then replaces the content with a GameView and re-adds the layout's screen so the
     * HUD sits over the surface. gameStart is called here, so onResume finds mIsRunnable already
     * true and does not start a second loop.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mSP = getSharedPreferences("Data", MODE_PRIVATE);
        mEditor = mSP.edit();
        mNormalBoss2_ClearSwitch = mSP.getBoolean("Normal Boss 2 Clear", false);

        // The cleared layout adds the pad up/down buttons looked up below. Both layouts must
        // contain every other view id used here.
        if (!mNormalBoss2_ClearSwitch) {
            setContentView(R.layout.basic_activity1); // 기본 화면용
        } else {
            setContentView(R.layout.basic_activity2); // 클리어 버튼용
        }

        mContext = this;

        // Volume keys adjust the music stream that the BGM and effects play on.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        mScreenWidth = mSP.getInt("Screen Width Size", 0);
        mScreenHeight = mSP.getInt("Screen Height Size", 0);
        mMusic = mSP.getBoolean("Music", true);
        mSoundEffect = mSP.getBoolean("Sound Effect", true);
        mCoin = mSP.getInt("Coin", 0);
        mLife = mSP.getInt("Life", 1);
        mHP = mSP.getInt("HP", 3);
        mItemPercent = mSP.getInt("Item Percent", 70); //디폴트 70
        mArrowFireSpeed = mSP.getInt("Arrow Fire Speed", 1500);

        // "double_mp" doubles MP gained per second, e.g. a 30-point bar fills in 15 s instead of
        // 30.
        if (mSP.getBoolean("double_mp", false)) {
            mMP_Plus = 2;
        } else {
            mMP_Plus = 1;
        }

        // The count is reset to two on every start of this activity.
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

        // mSkillState gates the skill button, the MP bar, skillRunner and MP regeneration.
        if (!mSkill1_Equip && !mSkill2_Equip && !mSkill3_Equip) {
            mSkillState = false;
        } else {
            mSkillState = true;
        }

        mMP_Bar = findViewById(R.id.padMP_Basic);
        mSkillUse = findViewById(R.id.bossFromSkillUse);

        if (mSkillState) { // 하나라도 장착했다면
            skillUse();
        }

        // When several skills are equipped, skill 1 wins over 2 and 2 over 3, the same order
        // skillUse and readyObject use. With none, the MP bar is hidden and the button removed and
        // nulled.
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

        // Only the cleared layout has these buttons; onTouch reads them only when
        // mNormalBoss2_ClearSwitch is true.
        if (mNormalBoss2_ClearSwitch) {
            mMoveUpButton = findViewById(R.id.padMoveUpButton_Basic);
            mMoveDownButton = findViewById(R.id.padMoveDownButton_Basic);
        }

        setClearAfterButton();

        // The interstitial loads only without "remove_ad", and reloads after each close so it is
        // ready for a later clear screen.
        if (!mSP.getBoolean("remove_ad", false)) { //디폴트 false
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

        // The rewarded video backs the ad revive. This activity is its listener, so a completed
        // view reaches onRewarded.
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();

        mGameView = new GameView(this);

        // setContentView swaps the inflated layout for the surface, and addContentView then layers
        // mScreen on top with full-size params.
        setContentView(mGameView);
        addContentView(mScreen, mParams);

        mGameView.gameStart();

    }

    // 메소드 //

    public void skillUse() {
        // Firing needs a full MP bar and no skill 3 already running. Skills 1 and 2 spend the
        // whole bar at once. Skill 3 keeps its MP and lets the one-second timer drain 3 a second,
        // so a 60-point bar lasts 20 s. The button dims to half alpha until the bar refills.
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
                        // Each orb is switched on and placed at its start spot by its index.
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
     * Wires the three clear-screen buttons (previous stage, home, next stage), which the frame
     * loop shows once every block is gone. Each plays the click sound and waits 300 ms so it is
     * heard. It then releases sound and music, launches the target screen and ends the process
     * through activityEnd.
     */
    public void setClearAfterButton() {
        mPreviousStageButton = findViewById(R.id.previousStageButton);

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

                Intent intent = new Intent(NormalStage2_2_SurfaceView.this, NormalStage2_1_SurfaceView.class);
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

                // Home opens MainActivity with "Intro" false in a fresh task, clearing the stage
                // screens beneath it.
                Intent intent = new Intent(NormalStage2_2_SurfaceView.this, MainActivity.class);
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

                Intent intent = new Intent(NormalStage2_2_SurfaceView.this, NormalStage2_3_SurfaceView.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                activityEnd();
            }
        });
    }

    /**
     * Freezes play for skill 2. Ball and drop speeds are saved to their backups and zeroed. The
     * pad's current top and bottom are saved so skillRunner can return the pad after its charge.
     * The frame loop skips normal collisions while mSkill2_Switch is set.
     */
    public void skill2_Start() {

        mBall.setSpeedX_Backup(mBall.getSpeedX()); // 공속도 백업
        mBall.setSpeedY_Backup(mBall.getSpeedY());

        mBall.setSpeedX(0); // 공을 못 움직이게함
        mBall.setSpeedY(0);

        for (ItemDraw itemDraw : mItemDraw) {

            itemDraw.setSpeedX_Backup(itemDraw.getSpeedX());
            itemDraw.setSpeedY_Backup(itemDraw.getSpeedY());

            itemDraw.setSpeedX(0);
            itemDraw.setSpeedY(0);
        }

        mPad.setTopBackup(mPadTop); // 패들 위치 백업
        mPad.setBottomBackup(mPadBottom);

        mSkill2_Switch = true;
        mPad.setSkill2_Switch(true); // 스킬2 스위치는 패들에 소속됨
    }

    /**
     * Restores the ball's saved speed. Drops are not restored from their backups but set to fall
     * straight at a third of a radius per frame. skillRunner clears mSkill2_Switch and returns the
     * pad before calling this.
     */
    public void skill2_End() {

        mBall.setSpeedX(mBall.getSpeedX_Backup());
        mBall.setSpeedY(mBall.getSpeedY_Backup());

        for (ItemDraw itemDraw : mItemDraw) {
            itemDraw.setSpeedXY(0, mBallRadius / 3);
        }

        mPad.setSkill2_Switch(false); // 스킬2 스위치는 패들에 소속됨
    }

    /**
     * Ends the whole process, not only this screen. The coins are saved here; anything else that
     * must survive has to be written before this is called.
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

    /* Activity의 흐름 관리 */

    @Override
    protected void onResume() {
        // Restarts the frame loop only if it is not running, no dialog is open, and either no
        // death or game-over is pending or the loop was stopped through gameStop, as onPause does.
        // The main track resumes only after the intro; see musicStart.
        mRewardedVideoAd.resume(this);
        super.onResume();

        // pause에서 스레드가 멈췄다면 다시 시작
        if (mGameView != null) {
            if (!mIsRunnable) {
                if ((!mDeathOrGameOverSwitch || mGameStopSwitch) && !mDialogState) {
                    mGameView.gameStart();
                }
            }
        }

        musicStart();
    }

    @Override
    protected void onPause() {
        // mHomeSwitch tells the frame loop and the ball-death wait that the screen was left.
        // gameStop then saves coins, clears mIsRunnable and cancels the three timers.
        mRewardedVideoAd.pause(this);
        super.onPause();
        mHomeSwitch = true;
        if (mGameView != null) {
            mGameView.gameStop();
        } //스레드 자체를 종지 시킴
        musicPause();
    }

    @Override
    public void onDestroy() {
        mRewardedVideoAd.destroy(this);
        super.onDestroy();
    }

    //게임판 클래스
    /* 내부 클래스*/
    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {

        /**
         * Registers for surface callbacks and touch, and creates the sound pool and both music
         * players up front. Only the main track loops; the intro track plays once from
         * stageNumberShow.
         */
        public GameView(Context context) {
            super(context);
            getHolder().addCallback(this);

            mSurfaceHolder = getHolder();
            setOnTouchListener(this);

            mSound = new Sound(getContext());
            mStartBGM = MediaPlayer.create(getContext(), R.raw.normal_start_bgm);
            mBGM = MediaPlayer.create(getContext(), R.raw.normal_bgm);

            mBGM.setLooping(true);
        }


        /**
         * Starts a new frame thread and builds fresh timers, since a cancelled Timer cannot be
         * scheduled again. The thread is stored in mGameThread before it starts, so any older loop
         * exits on its next pass.
         */
        public void gameStart() {

            mGameStopSwitch = false;

            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {

                    try {
                        // One-second pause before the first frame.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    // True until the stage clear has been saved once
                    boolean clear = true;

                    while (true) {

                        long startTime = System.currentTimeMillis();

                        // Each frame runs under the activity's monitor, the same lock soundReset
                        // takes, so the Sound object is never swapped mid-frame.
                        synchronized (NormalStage2_2_SurfaceView.this) {

                            if (Thread.currentThread() != mGameThread) {

                                break;
                            }

                            // A running loop that finds mHomeSwitch set was started after a return
                            // to the screen, so the flag is just cleared. Any loop that finds
                            // mIsRunnable false exits, whatever the flag says.
                            if (mIsRunnable && mHomeSwitch) {

                                mHomeSwitch = false;

                            } else if (!mIsRunnable && mHomeSwitch) {

                                break;
                            } else if (!mIsRunnable && !mHomeSwitch) {

                                break;
                            }

                            // Fallback in case surfaceCreated has not built the objects yet.
                            if (!mReadyObjectCheck) {
                                readyObject(mScreenWidth, mScreenHeight);
                            }

                            mCanvas = mSurfaceHolder.lockCanvas();

                            // lockCanvas can return null while the surface is unavailable; the
                            // pass is then retried at once without the frame sleep.
                            if (mCanvas == null) {
                                continue;
                            }

                            mCanvas.drawColor(Color.BLACK);

                            // stageNumberShow posts and nulls mCanvas itself, and locks a fresh
                            // one only on its last step. So the game section below runs only after
                            // the intro ends and while a canvas is held.
                            if (mStageNumberShowSwitch) {

                                stageNumberShow();
                            }

                            if (!mStageNumberShowSwitch && mCanvas != null) {

                                // First game frame after the intro. It plays the start sound,
                                // marks play as begun by setting mBlockCount to 20, and draws the
                                // 20 blocks at the front of mObjectList.
                                if (mBlockCount != 20 && mIsRunnable) {

                                    mSound.layA_BlockOrBossHP_Sound(mSoundEffect);

                                    mBlockCount = 20;
                                    for (int i = 0; i < mBlockCount; i++) {
                                        mObjectList.get(i).draw(mCanvas, mPaint);
                                    }
                                }

                                setBallLTRB();
                                setPadLTRB();

                                // Skill 2 freezes the ball and drops, so their checks are skipped;
                                // arrows and skills keep running.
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

                                mHP_Bar.setProgress(mHP);

                                if (mSkillState) {

                                    mMP_Bar.setProgress(mMP);
                                }

                                // Every object in the list is asked to draw itself, including idle
                                // pool slots.
                                if (mBlockCount == 20) {

                                    for (DrawObject obj : mObjectList) {
                                        obj.draw(mCanvas, mPaint);
                                    }
                                }

                                // Clear path; getBlockCount also spawns monsters from broken trap
                                // blocks. On the first clearing frame, the clear flag and coins
                                // are saved and lives and HP are set high so the game-over check
                                // below stays quiet. The ball, arrows and skill objects also leave
                                // the draw list, and the buttons are enabled.
                                if (getBlockCount() <= 0) {

                                    if (clear) {

                                        mEditor.putBoolean("Normal Stage 2-2 Clear", true).commit();
                                        mEditor.putInt("Coin", mCoin).commit();

                                        mLife = 10;
                                        mHP = 300;

                                        mObjectList.remove(mBall);
                                        for (Arrow a : mArrow) {
                                            mObjectList.remove(a);
                                        }
                                        for (Skill1 a : mSkill1) {
                                            mObjectList.remove(a);
                                        }
                                        for (Skill3 a : mSkill3) {
                                            mObjectList.remove(a);
                                        }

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

                                        clear = false;
                                    }
                                    // Drawn on every frame after clearing, along with the button
                                    // fade. The item timers are zeroed so itemState_ShowAndApply
                                    // ends any power-up still on.
                                    mPaint.setColor(Color.YELLOW);
                                    mPaint.setTextSize(mBallRadius * 6);
                                    mCanvas.drawText("C L E A R", mScreenWidth / 2, mScreenHeight * 0.2f, mPaint);
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {

                                            mPreviousStageButton.setAlpha(mButtonAlphaSet);
                                            mHomeButton.setAlpha(mButtonAlphaSet);
                                            mNextStageButton.setAlpha(mButtonAlphaSet);


                                            // At half opacity, about 50 frames after clearing, one
                                            // draw is made. The interstitial shows only with a
                                            // one-in-three roll, no "remove_ad" purchase, and a
                                            // loaded ad.
                                            if (mButtonAlphaSet >= 0.5) {

                                                if (mInterstitialAdSwitch) {

                                                    mInterstitialAdSwitch = false;

                                                    int ran = mRan.nextInt(3);

                                                    if (ran == 0 && !mSP.getBoolean("remove_ad", false) && mInterstitialAd.isLoaded()) {
                                                        mInterstitialAd.show();
                                                    }
                                                }
                                            }
                                        }
                                    });

                                    if (mButtonAlphaSet < 1) {

                                        mButtonAlphaSet += 0.01;
                                    }

                                    mItemTimer_Meteor = 0;
                                    mItemTimer_SizeUp = 0;
                                    mItemTimer_Magnet = 0;
                                    mItemTimer_LengthUp = 0;
                                    mItemTimer_ArrowFire = 0;

                                }

                                // Runs on the game thread inside the frame lock. gameOverDialog
                                // stops the loop, so it does not fire again on the next pass.
                                if (mLife <= 0 || mHP <= 0) {

                                    gameOverDialog();
                                }
                            }
                            // Posts the frame. When the intro already posted this pass's canvas,
                            // mCanvas is null here and nothing is posted twice.
                            if (mCanvas != null) {
                                mSurfaceHolder.unlockCanvasAndPost(mCanvas);
                            }
                        }

                        // Pacing: with mSleepTime at 16, a pass taking 20 ms gets no sleep at all.
                        long endTime = System.currentTimeMillis();
                        long diffTime = endTime - startTime;
                        long sleepTime = mSleepTime - diffTime;

                        if (sleepTime > 0) {
                            try {
                                Thread.sleep(sleepTime);
                            } catch (InterruptedException e) {

                            }
                        }
                    }
                }
            });

            mGameThread = thread;
            mIsRunnable = true;
            thread.start();


            // Runs once a second after a one-second delay. It ends skill 3 when MP is spent,
            // drains 3 MP a second while it runs, and regenerates MP after the intro. It also
            // refreshes the item counters on the UI thread and counts item timers down.
            mTask = new TimerTask() {
                @Override
                public void run() {

                    // Ending skill 3 dims the button and returns each orb to its start spot by
                    // index.
                    if (mSkill3_Switch && mMP <= 0) {

                        ViewAlpha.setOnUiThread(NormalStage2_2_SurfaceView.this, 0.5f, mSkillUse);
                        mSkill3_Switch = false;

                        for (int i = 0; i < mSkill3.length; i++) {

                            mSkill3[i].setSwitch(false);
                            mSkill3[i].setXY(i);
                        }
                    }

                    if (mSkill3_Switch) {

                        mMP -= 3;
                    }

                    // mBlockCount == 20 keeps MP from growing during the intro. Once MP reaches
                    // the bar's maximum, the button is brightened to full alpha; the button itself
                    // checks the same threshold.
                    if (mSkillState && mMP < mMP_Bar.getMax() && mBlockCount == 20) {

                        if (!mSkill3_Switch) {

                            mMP += mMP_Plus;
                        }
                        if (mMP >= mMP_Bar.getMax() && !mSkill3_Switch) {

                            ViewAlpha.setOnUiThread(NormalStage2_2_SurfaceView.this, 1f, mSkillUse);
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

                    // Timers stop at zero and never go negative. Skipping the countdown during
                    // skill 2 keeps power-ups from running out while play is frozen.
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
            mTimer.schedule(mTask, 1000, 1000);

            // Every ten seconds, starting after ten, soundReset releases and rebuilds the Sound
            // object under the activity's lock.
            mSoundResetTask = new TimerTask() {
                @Override
                public void run() {

                    NormalStage2_2_SurfaceView.this.soundReset();
                }
            };
            mSoundResetTimer = new Timer();
            mSoundResetTimer.schedule(mSoundResetTask, 10000, 10000);

            // Each tick launches at most one idle arrow, from the pad's horizontal centre, three
            // radii above its top. With the default 1500 ms period that is one arrow every 1.5 s.
            // A tick with no idle arrow does nothing.
            mArrowFireTask = new TimerTask() {
                @Override
                public void run() {
                    if (!mItemState.getItemState_ArrowFire()) {

                        return;
                    }
                    for (Arrow a : mArrow) {

                        if (!a.getItemState_ArrowFire()) {

                            a.setItemState_ArrowFire(true);
                            a.setXY((mPadRight - mPadLeft) / 2 + mPadLeft, mPadTop - mBallRadius * 3);

                            if (mSound != null) {
                                mSound.arrowFireSound(mSoundEffect);
                            }
                            return;
                        }
                    }
                }
            };
            mArrowFireTimer = new Timer();
            mArrowFireTimer.schedule(mArrowFireTask, 1000, mArrowFireSpeed);
        }

        /**
         * Saves coins and stops play: the frame loop exits on its next pass and the three timers
         * are cancelled. Called from onPause, onBackPressed and gameOverDialog; gameStart builds
         * new timers to resume.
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




        //시작 화면 보여주기
        public void stageNumberShow() {


            // Intro frame with 18 steps, each after a 100 ms sleep. It spells "NORMAL" / "STAGE
            // 2-2" one letter at a time, then erases it. There is a 1.2 s hold after step 8 and
            // another after the last step, about 4.2 s in all. The sleeps run while the frame loop
            // holds the activity lock. The intro track starts on step 0 when music is on.
            if (mStageNumberShowCount == 0) {  //제일 처음 한번만 실행

                if(mMusic) {
                    mStartBGM.start();
                }
            }

            // Intro text is six radii tall; the last step resets the paint for the game HUD.
            mPaint.setColor(Color.YELLOW);
            mPaint.setTextSize(mBallRadius * 6);

            try {
                Thread.sleep(100);

                switch (mStageNumberShowCount) {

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
                        mCanvas.drawText("STAGE 2-",mScreenWidth/2, mScreenHeight / 2 +mBallRadius*3.5f,mPaint);
                        break;
                    case 8:
                        mCanvas.drawText("NORMAL", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 2-2",mScreenWidth/2, mScreenHeight / 2 +mBallRadius*3.5f,mPaint);
                        break;
                    case 9:
                        mCanvas.drawText("NORMAL", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 2-",mScreenWidth/2, mScreenHeight / 2 +mBallRadius*3.5f,mPaint);
                        break;
                    case 10:
                        mCanvas.drawText("NORMAL", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 2",mScreenWidth/2, mScreenHeight / 2 +mBallRadius*3.5f,mPaint);
                        break;
                    case 11:
                        mCanvas.drawText("NORMAL", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE ",mScreenWidth/2, mScreenHeight / 2 +mBallRadius*3.5f,mPaint);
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
                    case 17:
                        mCanvas.drawText("", mScreenWidth / 2, mScreenHeight / 2 , mPaint);
                        break;

                }
                // Posting here and nulling mCanvas keeps the frame loop from drawing game objects
                // onto, or posting, the same canvas.
                mSurfaceHolder.unlockCanvasAndPost(mCanvas);
                mCanvas = null;
                if(mStageNumberShowCount == 8) {
                    Thread.sleep(1200);
                }
                mStageNumberShowCount++;

                // After step 17 the intro ends: the main track starts and a new canvas is locked,
                // so this same pass can go on to draw the first game frame.
                if (mStageNumberShowCount >= 18) {

                    Thread.sleep(1200);
                    mStageNumberShowSwitch = false;
                    mPaint.setColor(Color.WHITE);
                    mPaint.setTextSize(mBallRadius*2);

                    if(mMusic) {
                        mBGM.start();
                    }

                    mCanvas = mSurfaceHolder.lockCanvas();
                }

            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }


        /**
         * Called from the frame loop when lives or HP run out. It sets the dialog and death flags
         * so nothing else restarts play, then stops the game. After a one-second wait on the game
         * thread, it builds the dialog on the UI thread.
         */
        public void gameOverDialog(){
            mDialogState = true;
            mDeathOrGameOverSwitch = true;

            gameStop();
            try {
                Thread.sleep(1000);
            }catch (InterruptedException e){}

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LinearLayout ll = new LinearLayout(getContext());
                    ll.setOrientation(LinearLayout.VERTICAL);
                    ll.setGravity(Gravity.CENTER);

                    RadioGroup rg = new RadioGroup(getContext());
                    RadioButton rb1 = new RadioButton(getContext());
                    RadioButton rb2 = new RadioButton(getContext());
                    RadioButton rb3 = new RadioButton(getContext());
                    RadioButton rb4 = new RadioButton(getContext());

                    // With free revives left, the choices are free revive, restart and main menu.
                    // Otherwise they are ad revive, coin revive (300 coins, showing the current
                    // balance), restart and main menu.
                    if(mFreeRevivalSwitch && mFreeRevivalCount > 0){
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
                        ll.addView(rg);
                    }
                    else {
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
                        ll.addView(rg);
                    }

                    // The positive button is given a null listener and rewired after show(), so
                    // clicking it runs the handler below without dismissing the dialog. The dialog
                    // closes only where cancel() is called, so a failed coin revive keeps it open
                    // with a new message.
                    mAlertDialogBuilder = new AlertDialog.Builder(getContext());
                    mAlertDialogBuilder.setView(ll);
                    mAlertDialogBuilder.setTitle(getString(R.string.GameOverTitle));
                    mAlertDialogBuilder.setMessage(getString(R.string.GameOverMessage));
                    mAlertDialogBuilder.setCancelable(false)
                            .setPositiveButton(getString(R.string.OK), null);

                    mAlertDialog = mAlertDialogBuilder.create();
                    mAlertDialog.setCanceledOnTouchOutside(false);
                    mAlertDialog.show();

                    mAlertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Free revive: uses one revive and clears both flags. It turns a
                            // falling ball upward, restores lives and HP from their saved starting
                            // values, restarts the loop and closes the dialog.
                            if (mFreeRevivalSwitch && mFreeRevivalCount > 0) {
                                if (rb1.isChecked()) {
                                    mFreeRevivalCount--;
                                    mDialogState = false;
                                    mDeathOrGameOverSwitch = false;

                                    if (mBall.getSpeedY() > 0)
                                        mBall.setSpeedY(-mBall.getSpeedY());

                                    mLife = mSP.getInt("Life", 1);
                                    mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                                    mHP = mSP.getInt("HP", 3);

                                    if (!mIsRunnable)
                                        gameStart();

                                    mAlertDialog.cancel();
                                }
                                else if (rb2.isChecked()) {
                                    soundRelease();
                                    musicStop();
                                    mAlertDialog.cancel();
                                    // Restart opens a new instance of this stage, then activityEnd
                                    // ends this process.
                                    Intent intent = new Intent(NormalStage2_2_SurfaceView.this, NormalStage2_2_SurfaceView.class);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                }
                                else if (rb3.isChecked()) {
                                    soundRelease();
                                    musicStop();
                                    mAlertDialog.cancel();
                                    Intent intent = new Intent(NormalStage2_2_SurfaceView.this, MainActivity.class);
                                    intent.putExtra("Intro", false);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                }
                            }
                            else {
                                // Ad revive: if the ad is not loaded, the option's text changes
                                // and a new ad is requested. A completed ad reaches onRewarded,
                                // which closes this dialog and opens adReviveDialog.
                                if (rb1.isChecked()) {
                                    if (mRewardedVideoAd.isLoaded())
                                        mRewardedVideoAd.show();
                                    else {
                                        rb1.setText(getString(R.string.AdReviveFailMessage));
                                        loadRewardedVideoAd();
                                    }
                                }
                                else if (rb2.isChecked()) {
                                    // Coin revive costs 300, e.g. 450 coins leave 150, saved by
                                    // the next gameStop or activityEnd. With fewer than 300 the
                                    // dialog stays open with a failure message.
                                    if (mCoin >= 300) {
                                        mCoin = mCoin - 300;
                                        mDialogState = false;
                                        mDeathOrGameOverSwitch = false;


                                        if (mBall.getSpeedY() > 0)
                                            mBall.setSpeedY(-mBall.getSpeedY());

                                        mLife = mSP.getInt("Life", 1);
                                        mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                                        mHP = mSP.getInt("HP", 3);

                                        if (!mIsRunnable)
                                            gameStart();

                                        mAlertDialog.cancel();
                                    }
                                    else {
                                        rb2.setText(getString(R.string.CoinReviveFail));
                                    }
                                }
                                else if (rb3.isChecked()) {
                                    soundRelease();
                                    musicStop();
                                    mAlertDialog.cancel();
                                    Intent intent = new Intent(NormalStage2_2_SurfaceView.this, NormalStage2_2_SurfaceView.class);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                }
                                else if (rb4.isChecked()) {
                                    soundRelease();
                                    musicStop();
                                    mAlertDialog.cancel();
                                    Intent intent = new Intent(NormalStage2_2_SurfaceView.this, MainActivity.class);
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
         * Copies the ball's bounds into fields so every check in the frame reads the same values.
         */
        public void setBallLTRB(){
            mBallLeft = mBall.getLeft();
            mBallTop = mBall.getTop();
            mBallRight = mBall.getRight();
            mBallBottom = mBall.getBottom();
        }

        /**
         * Copies the pad bounds. After the boss is cleared, and unless length-up is on, it also
         * steps the resting position a third of a radius per frame toward the pressed button. With
         * radius 27 that is 9 px a frame, so the 162 px upward range takes 18 frames. Moving the
         * Basic pair keeps later touch moves at the new height.
         */
        public void setPadLTRB(){
            mPadLeft = mPad.getLeft();
            mPadTop = mPad.getTop();
            mPadRight = mPad.getRight();
            mPadBottom = mPad.getBottom();

            // After the boss is cleared, step the paddle up or down until it reaches its limit
            if(mNormalBoss2_ClearSwitch && !mItemState.getItemState_LengthUp()) {
                if (mPadY_Location == 1) {
                    if (mPadTop > mPadBasicTopLimit) {
                        mPadBasicTop = mPadBasicTop - (mBallRadius / 3);
                        mPadBasicBottom = mPadBasicBottom - (mBallRadius / 3);
                        mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                    }
                } else if (mPadY_Location == 2) {
                    if (mPadBottom < mPadBasicBottomLimit) {
                        mPadBasicTop = mPadBasicTop + (mBallRadius / 3);
                        mPadBasicBottom = mPadBasicBottom + (mBallRadius / 3);
                        mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                    }
                }
            }
        }

        /**
         * Bounces off a side wall or the top only when the ball is also moving into it, so a ball
         * still overlapping after a flip is not flipped back. Each bounce throws sparks (direction
         * 1 left, 2 right, 3 top) without the hit sound or drop roll.
         */
        public void checkWallCollision() {

            if (!((mBallLeft <= 0 && mBall.getSpeedX() <= 0)
                    || (mBallRight >= mScreenWidth && mBall.getSpeedX() >= 0))) {
                //부딪히지 않을 경우
            } else {
                //부딪히는 경우
                if (mBallLeft <= 0 && mBall.getSpeedX() <= 0) {
                    boom1(mBallLeft, mBall.getY(), 1, false);
                } else if (mBallRight >= mScreenWidth && mBall.getSpeedX() >= 0) {
                    boom1(mBallRight, mBall.getY(), 2, false);
                }

                if (mSound != null)
                    mSound.padOrWallCollisionSound(mSoundEffect);

                mBall.setSpeedX(-mBall.getSpeedX());
            }

            if (!(mBallTop <= 0 && mBall.getSpeedY() < 0)) {
                //부딪히지 않는 경우
            } else {
                //부딪치는 경우
                boom1(mBall.getX(), mBallTop, 3, false);

                if (mSound != null)
                    mSound.padOrWallCollisionSound(mSoundEffect);

                mBall.setSpeedY(-mBall.getSpeedY());
            }

            //공이 화면 아래로 빠진 경우
            if (mBallTop >= mScreenHeight + 100) {
                // A ball whose top is 100 px past the bottom edge costs a life. Play pauses for a
                // second on the game thread, then resumes unless a dialog or a screen exit
                // happened meanwhile. The ball restarts from (width/2, height/1.5), e.g. (540,
                // 1280) on 1080×1920, with both speeds negated, so its fall becomes a climb. If
                // this took the last life, the game-over dialog opens later in the same pass.
                mLife--;
                //생명변경
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                    }
                });

                //공 죽음과 동시에 게임 일단 멈춤
                mIsRunnable = false;

                //공 죽음 표시
                mDeathOrGameOverSwitch = true;

                //공 죽음 소리
                if (mSound != null)
                    mSound.ballDeathSound(mSoundEffect);

                //1초 대기
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                }

                //홈버튼을 누르지 않고 다이얼로그가 뜨지 않으면
                if (!mDialogState && !mHomeSwitch)
                    //게임 다시 계속
                    mIsRunnable = true;

                //공 죽음 종료
                mDeathOrGameOverSwitch = false;

                //공 첫 발사 위치로 다시 셋팅
                mBall.setX(mScreenWidth / 2);
                mBall.setY(mScreenHeight / (float) (1.5));

                mBall.setSpeedX(-mBall.getSpeedX());
                mBall.setSpeedY(-mBall.getSpeedY());
            }
        }

        /**
         * A hit needs the ball's bottom to be at or past the pad top now, and at or above it
         * `modified` frames of travel ago, with horizontal overlap. The window is 3 frames while
         * the pad steps up or down and 10 with the length-up pad, which the finger drags
         * vertically, so a pad moving into the ball still catches it.
         */
        public void checkPadCollision() {
            int modified = 1;

            if (mItemState.getItemState_LengthUp()) {
                modified = 10;
            } else {
                if (mPadY_Location != 0) {
                    modified = 3;
                }
            }

            if (mBallBottom >= mPadTop && mBallBottom - (mBall.getSpeedY() * modified) <= mPadTop && mPadLeft <= mBallRight && mPadRight >= mBallLeft) {

                boom1(mBall.getX(), mBallBottom, 5, false);

                if (mSound != null)
                    mSound.padOrWallCollisionSound(mSoundEffect);

                // After the flip, upward speed grows by (r − r/3)/10 per bounce while it is below
                // one radius per frame, and is clamped to one radius once past it. With r = 27
                // that is 1.8 px per bounce.
                mBall.setSpeedY(-mBall.getSpeedY());

                if (mBall.getSpeedY() > -mBallRadius) {
                    mBall.setSpeedY(mBall.getSpeedY() - ((mBallRadius - (mBallRadius / 3)) / 10));
                } else if (mBall.getSpeedY() < -mBallRadius) {
                    mBall.setSpeedY(-mBallRadius);
                }

                // A hit at or left of getLeftSpeedSet pushes the ball left by r/3 per bounce,
                // capped at 1.5r (40.5 px per frame for r = 27); the right side mirrors this. A
                // ball between the two keeps its horizontal speed.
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
         * Without meteor, each face of each live block is tested on its own: the ball must
         * straddle that face now and have been fully outside it three frames of travel ago. Ball
         * and block both reverse on that axis, sparks fly with the hit sound and a drop roll, and
         * setCollision is called. The tests are not exclusive, so a corner hit can flip both axes
         * in one frame.
         */
        public void checkBlockCollision_Ball() {

            for (MovingBlock1 e : mBlocks) {
                if (!e.getIsExist()) continue;

                if (!mItemState.getItemState_Meteor()) {
                    if (mBallTop - (mBall.getSpeedY() * 3) > e.getBottom() && mBallRight > e.getLeft() && mBallLeft < e.getRight() && (mBallTop < e.getBottom() && mBallBottom > e.getBottom())) {
                        mBall.setSpeedY(-mBall.getSpeedY());
                        e.setSpeedY(-e.getSpeedY());
                        boom1(mBall.getX(), mBallTop, 5, true);
                        e.setCollision();
                    }

                    if (mBallBottom - (mBall.getSpeedY() * 3) < e.getTop() && mBallRight > e.getLeft() && mBallLeft < e.getRight() && (mBallTop < e.getTop() && mBallBottom > e.getTop())) {
                        mBall.setSpeedY(-mBall.getSpeedY());
                        e.setSpeedY(-e.getSpeedY());
                        boom1(mBall.getX(), mBallBottom, 5, true);
                        e.setCollision();
                    }

                    if (mBallRight - (mBall.getSpeedX() * 3) < e.getLeft() && mBallRight > e.getLeft() && mBallLeft < e.getLeft() && (mBallTop < e.getBottom() && mBallBottom > e.getTop())) {
                        mBall.setSpeedX(-mBall.getSpeedX());
                        e.setSpeedX(-e.getSpeedX());
                        boom1(mBallRight, mBall.getY(), 5, true);
                        e.setCollision();
                    }

                    if (mBallLeft - (mBall.getSpeedX() * 3) > e.getRight() && mBallRight > e.getRight() && mBallLeft < e.getRight() && (mBallTop < e.getBottom() && mBallBottom > e.getTop())) {
                        mBall.setSpeedX(-mBall.getSpeedX());
                        e.setSpeedX(-e.getSpeedX());
                        boom1(mBallLeft, mBall.getY(), 5, true);
                        e.setCollision();
                    }
                } else {
                    //메테오 아이템 사용중인 경우
                    if (mBallRight > e.getLeft() && mBallLeft < e.getRight() && (mBallTop < e.getBottom() && mBallBottom > e.getBottom())) {
                        // With meteor the ball passes through without bouncing. Any face overlap
                        // triggers a meteor blast and setCollision, and the else-if chain counts
                        // at most one per block per frame.
                        boom2_1(mBall.getX(), mBall.getY());
                        e.setCollision();
                    } else if (mBallRight > e.getLeft() && mBallLeft < e.getRight() && (mBallTop < e.getTop() && mBallBottom > e.getTop())) {
                        boom2_1(mBall.getX(), mBall.getY());
                        e.setCollision();
                    } else if (mBallRight > e.getLeft() && mBallLeft < e.getLeft() && (mBallTop < e.getBottom() && mBallBottom > e.getTop())) {
                        boom2_1(mBall.getX(), mBall.getY());
                        e.setCollision();
                    } else if (mBallRight > e.getRight() && mBallLeft < e.getRight() && (mBallTop < e.getBottom() && mBallBottom > e.getTop())) {
                        boom2_1(mBall.getX(), mBall.getY());
                        e.setCollision();
                    }
                }

            }
        }

        /**
         * An active arrow that overlaps any face of a live block sparks at its leading edge, hits
         * the block and becomes idle again; arrows never bounce.
         */
        public void checkBlockCollision_Arrow() {

            //화살이 움직일시 작동
            for (Arrow arrow1 : mArrow) {
                if (arrow1.getItemState_ArrowFire()) {
                    for (MovingBlock1 e : mBlocks) {
                        if (!e.getIsExist()) continue;

                        if (arrow1.getRight() > e.getLeft() && arrow1.getLeft() < e.getRight() && (arrow1.getTop() < e.getBottom() && arrow1.getBottom() > e.getBottom())) {
                            boom1(arrow1.getX(), arrow1.getTop(), 5, true);
                            e.setCollision();
                            arrow1.setItemState_ArrowFire(false);
                        } else if (arrow1.getRight() > e.getLeft() && arrow1.getLeft() < e.getRight() && (arrow1.getTop() < e.getTop() && arrow1.getBottom() > e.getTop())) {
                            boom1(arrow1.getX(), arrow1.getBottom(), 5, true);
                            e.setCollision();
                            arrow1.setItemState_ArrowFire(false);
                        } else if (arrow1.getRight() > e.getLeft() && arrow1.getLeft() < e.getLeft() && (arrow1.getTop() < e.getBottom() && arrow1.getBottom() > e.getTop())) {
                            boom1(arrow1.getRight(), arrow1.getY(), 5, true);
                            e.setCollision();
                            arrow1.setItemState_ArrowFire(false);
                        } else if (arrow1.getRight() > e.getRight() && arrow1.getLeft() < e.getRight() && (arrow1.getTop() < e.getBottom() && arrow1.getBottom() > e.getTop())) {
                            boom1(arrow1.getLeft(), arrow1.getY(), 5, true);
                            e.setCollision();
                            arrow1.setItemState_ArrowFire(false);
                        }
                    }
                }
            }
        }

        /**
         * Same face tests as the arrows, but each hit also calls minusHard on the block and
         * switches that skill object off.
         */
        public void checkBlockCollision_Skill1() {
            //스킬1이 작동중일 때 작동
            for (Skill1 skill : mSkill1) {
                if (skill.getSwitch()) {
                    for (MovingBlock1 e : mBlocks) {
                        if (!e.getIsExist()) continue;

                        if (skill.getRight() > e.getLeft() && skill.getLeft() < e.getRight() && (skill.getTop() < e.getBottom() && skill.getBottom() > e.getBottom())) {
                            boom1(skill.getX(), skill.getTop(), 5, true);
                            e.setCollision();
                            e.minusHard();
                            skill.setSwitch(false);
                        } else if (skill.getRight() > e.getLeft() && skill.getLeft() < e.getRight() && (skill.getTop() < e.getTop() && skill.getBottom() > e.getTop())) {
                            boom1(skill.getX(), skill.getBottom(), 5, true);
                            e.setCollision();
                            e.minusHard();
                            skill.setSwitch(false);
                        } else if (skill.getRight() > e.getLeft() && skill.getLeft() < e.getLeft() && (skill.getTop() < e.getBottom() && skill.getBottom() > e.getTop())) {
                            boom1(skill.getRight(), skill.getY(), 5, true);
                            e.setCollision();
                            e.minusHard();
                            skill.setSwitch(false);
                        } else if (skill.getRight() > e.getRight() && skill.getLeft() < e.getRight() && (skill.getTop() < e.getBottom() && skill.getBottom() > e.getTop())) {
                            boom1(skill.getLeft(), skill.getY(), 5, true);
                            e.setCollision();
                            e.minusHard();
                            skill.setSwitch(false);
                        }
                    }
                }
            }
        }


        //스킬2 공격 블록충돌체크
        public void checkBlockCollision_Skill2() {
            // While the pad charges upward, any live block whose rectangle overlaps the pad's is
            // hit.
            for (MovingBlock1 block : mBlocks) {
                if (block.getIsExist()) {
                    if ((block.getBottom() >= mPadTop)
                            && (block.getRight() >= mPadLeft)
                            && (block.getLeft() <= mPadRight)
                            && block.getTop() <= mPadBottom) {
                        block.setCollision();
                    }
                }
            }
        }

        //미들 블록카운트(전)
        public int getBlockCount() {
            // Counts live blocks for the clear check and, as a side effect, handles broken trap
            // blocks. A trap block that no longer exists, with hardness at or below 0, spawns two
            // monsters of one random kind (9 or 10), 2.5 radii above and below its centre.
            // Clearing the trap switch makes this happen once per block.
            int count = 0;
            for (MovingBlock1 block : mBlocks) {
                if (block.getIsExist()) {
                    count++;
                } else {
                    if (block.getHard() <= 0) {   //깨질수 있는블록
                        if(block.getTrapSwitch()){
                            if(mRan.nextBoolean()){
                                itemLocationSet(block.getCenterX(),block.getCenterY()-mBallRadius*2.5F,9);
                                itemLocationSet(block.getCenterX(),block.getCenterY()+mBallRadius*2.5F,9);
                            }else{
                                itemLocationSet(block.getCenterX(),block.getCenterY()-mBallRadius*2.5F,10);
                                itemLocationSet(block.getCenterX(),block.getCenterY()+mBallRadius*2.5F,10);
                            }
                            block.setTrapSwitch(false);
                        }
                    }
                }
            }
            return count;
        }

        //Boom1 블록충돌
        public void boom1(float x, float y, int mDirection, boolean sound) {
            // Block hits (sound true) also play one of three random hit sounds and roll for a
            // drop. Then up to 15 idle sparks are armed at (x, y) with the given direction. The
            // count rises only for armed sparks, so the loop stops after 15 or at the pool's end.
            if(sound){//삭제한 블록만 실행
                if (mSound != null)
                    mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                setItemPercent(x, y);
            }
            int count = 0;
            for (Boom1 boom : mBoom1) {
                if (!boom.getCollisionCheck()) {
                    boom.setLocationAndSpeedXY(x, y);
                    boom.setDirection(mDirection);
                    boom.setCollisionCheck(true);
                    count++;
                }
                if (count >= 15) break;
            }
        }

        //Boom2 메테오 공격
        public void boom2_1(float x, float y) {
            // Every meteor contact rolls for a drop and arms one idle blast; the sound plays only
            // when the counter is 0, once per ten contacts.
            if (mMeteorBoomCount == 0) {
                if (mSound != null)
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
            mMeteorBoomCount++;
            if (mMeteorBoomCount >= 10) mMeteorBoomCount = 0;
        }

        //Boom2 메테오 패드충돌
        public void boom2_2(float x, float y) {
            // Plays the pad-hit sound and arms the first idle strike blast; nothing is drawn if
            // all ten are busy.
            if (mSound != null) mSound.padHitSound(mSoundEffect);
            for (Boom2 boom : mBoom3) {
                if (!boom.getCollisionCheck()) {
                    boom.setXY(x, y);
                    boom.setCollisionCheck(true);
                    break;
                }
            }
        }

        //Boom3 원거리 공격
        public void boom3(float x, float y) {
            // Arms every idle debris slot at once at (x, y), each with a random direction 1–5, so
            // a release normally fills the whole pool of 100.
            for (Boom1 boom : mBoom4) {
                if (!boom.getCollisionCheck()) {
                    boom.setLocationAndSpeedXY(x, y);
                    boom.setDirection(mRan.nextInt(5) + 1);
                    boom.setCollisionCheck(true);
                }
            }
        }

        //아이템 %확률
        public void setItemPercent(float x, float y) {
            // Rolls 0 to mItemPercent − 1. Rolls of 5, 10, 15, 20 and 25 drop power-ups 4–8
            // (meteor, size-up, magnet, length-up, arrow fire). Any other roll below 100 tries a
            // coin with a second roll of 0–29: 0 gives item 3 (10 coins), 1–3 item 1 (1 coin), 4–9
            // item 2 (5 coins), and 10–29 nothing. At the default 70 each power-up is 1/70; at
            // 300, rolls of 100–299 drop nothing.
            int num = mRan.nextInt(mItemPercent);
            switch (num) {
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
                    if (num >= 100) break;
                    int coinRoll = mRan.nextInt(30);
                    if (coinRoll == 0) {
                        itemLocationSet(x, y, 3);
                    } else {
                        if (coinRoll >= 1 && coinRoll <= 3) {
                            itemLocationSet(x, y, 1);
                        } else {
                            if (coinRoll >= 4 && coinRoll <= 9) {
                                itemLocationSet(x, y, 2);
                            }
                        }
                    }
                    break;
            }
        }

        //비어있는 첫 아이템 슬롯에 배치
        public void itemLocationSet(float x, float y, int item) {
            // Uses the first free slot; with all 50 in use the drop is lost.
            for (ItemDraw mItemDraw1 : mItemDraw) {
                if (!mItemDraw1.getDrawCheck()) {
                    mItemDraw1.setItemNumber(item);
                    mItemDraw1.setXY(x, y);
                    mItemDraw1.setDrawCheck(true);
                    break;
                }
            }
        }


        //아이템 충돌체크
        public void checkItemCollision() {
            // Drops use the same crossing test as the ball on the pad, with the window widened
            // while the pad steps or is lengthened. Monsters (9, 10) hurt the pad; items 1–8 give
            // coins or ten more seconds of a power-up.
            int speedMultiplier = 1;
            if(mItemState.getItemState_LengthUp()) speedMultiplier = 10;
            else{
                if(mPadY_Location != 0) speedMultiplier = 3;
            }
            for (ItemDraw draw : mItemDraw) {
                // A lightning monster hits across the whole pad width and costs 2 HP. The blast
                // appears at the monster, and the pad blinks through its alpha switch.
                if (draw.getItemNumber() == 9) {   //번개몬스터
                    if ((draw.getDrawCheck()) && (draw.getBottom() >= mPadTop)
                            && (draw.getBottom() - (draw.getSpeedY() * 1) <= mPadTop)
                            && draw.getRight() >= mPadLeft
                            && draw.getLeft() <= mPadRight) {
                        mHP -= 2;
                        boom2_2(draw.getX(), draw.getBottom());
                        mPad.setAlphaSwitch(true);
                        mPad.setAlphaIndex123(0);
                        draw.setDrawCheck(false);
                    }
                    speedMultiplier = 1;
                } else if (draw.getItemNumber() == 10) { //사격몬스터
                    // A shooting monster hits only between the pad's hit points and costs 4 HP,
                    // with the blast at the pad centre.
                    if ((draw.getDrawCheck()) && (draw.getBottom() >= mPadTop)
                            && (draw.getBottom() - (draw.getSpeedY() * 1) <= mPadTop)
                            && draw.getRight() >= mPad.getLeftHitPoint()
                            && draw.getLeft() <= mPad.getRightHitPoint()) {
                        mHP -= 4;
                        boom2_2(mPad.getX(), mPad.getY());
                        mPad.setAlphaSwitch(true);
                        mPad.setAlphaIndex123(0);
                        draw.setDrawCheck(false);
                    }
                    speedMultiplier = 1;
                } else { //아이템
                    // With magnet, an item is collected whenever its centre is within 3 radii of
                    // the pad centre on both axes, with no crossing test.
                    if (mItemState.getItemState_Magnet()) {
                        if ((draw.getDrawCheck())
                                && mPad.getX() <= draw.getX() + mBallRadius*3
                                && mPad.getX() >= draw.getX() - mBallRadius*3
                                && mPad.getY() <= draw.getY() + mBallRadius*3
                                && mPad.getY() >= draw.getY() - mBallRadius*3) {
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
                                    // Size-up also lifts the ball by 3 radii when it is picked up.
                                    mBall.setY(mBall.getY()-mBallRadius*3);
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
                            // Counters refresh at once rather than on the next one-second tick.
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
                                // Coins (items 1–3) use eat sound 1, power-ups sound 0.
                                if (draw.getItemNumber() <= 3) mSound.itemEatSound(1, mSoundEffect);
                                else mSound.itemEatSound(0, mSoundEffect);
                            }
                        }
                    } else {
                        if ((draw.getDrawCheck()) && (draw.getBottom() >= mPadTop)
                                && (draw.getBottom() - (draw.getSpeedY() * speedMultiplier) <= mPadTop)
                                && draw.getRight() >= mPadLeft
                                && draw.getLeft() <= mPadRight) {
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
                                    mBall.setY(mBall.getY()-mBallRadius*3);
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
                                if (draw.getItemNumber() <= 3) mSound.itemEatSound(1, mSoundEffect);
                                else mSound.itemEatSound(0, mSoundEffect);
                            }
                        }
                    }
                }
            }
        }

        
        
    
	    /**
	     * Runs every game frame and turns item timers into effects. On the first frame a timer is
	     * at least 1, the icon is shown and the effect applied once. On the first frame it is back
	     * at 0, the icon is hidden and the effect undone. mItemState records which effects are on.
	     */
	    public void itemState_ShowAndApply(){
		
		    /* 아이템 유지 */
		    if(mItemTimer_Meteor >= 1){ // 아이템 발동
			
			    if(!mItemState.getItemState_Meteor()){ // 최초 1회 발동
				
				    ViewAlpha.setOnUiThread(NormalStage2_2_SurfaceView.this, 1.0f, mItemImage_Meteor, mItemText_Meteor);
				    // Meteor makes drops rarer (roll bound 300) and marks the ball as a meteor;
				    // ending restores the stored drop rate.
				    mItemPercent = 300;
				    mBall.setItemState_Meteor(true);
				    mItemState.setItemState_Meteor(true);
				
			    }
			
		    }else if(mItemState.getItemState_Meteor()){  // 아이템 종료
			
			    ViewAlpha.setOnUiThread(NormalStage2_2_SurfaceView.this, 0.0f, mItemImage_Meteor, mItemText_Meteor);
			    mItemPercent = mSP.getInt("Item Percent", 70);
			    mBall.setItemState_Meteor(false);
			    mItemState.setItemState_Meteor(false);
			
		    }
		
		    /* 사이즈 업 */
		    if(mItemTimer_SizeUp >= 1){ // 아이템 발동
			
			    if(!mItemState.getItemState_SizeUp()){ // 최초 1회 발동
				
		            ViewAlpha.setOnUiThread(NormalStage2_2_SurfaceView.this, 1.0f, mItemImage_SizeUp, mItemText_SizeUp);
				    // Size-up draws the ball at three times the base radius. mBallRadius itself is
				    // unchanged, so sizes and speeds elsewhere keep the base value.
				    mBall.setRadius(mBallRadius * 3);
				    mBall.setItemState_SizeUp(true);
				    mItemState.setItemState_SizeUp(true);
				
			    }
			
		    }else{
			
			    if(mItemState.getItemState_SizeUp()){ // 아이템 종료
			
				    ViewAlpha.setOnUiThread(NormalStage2_2_SurfaceView.this, 0.0f, mItemImage_SizeUp, mItemText_SizeUp);
				    mBall.setRadius(mBallRadius);
				    mBall.setItemState_SizeUp(false);
				    mItemState.setItemState_SizeUp(false);
				
			    }
			
		    }
			
			/* 자석 */
			if(mItemTimer_Magnet >= 1){ // 아이템 발동
				
				if(!mItemState.getItemState_Magnet()){
					
					// Magnet steers non-monster drops toward the pad centre at one radius per
					// frame on each axis, snapping them onto it once within 3 radii. Monsters keep
					// falling straight at r/3. When magnet ends, all drops fall straight again.
					for(ItemDraw itemDraw : mItemDraw){
						itemDraw.setSpeedXY(mBallRadius, mBallRadius);
					}
					
					ViewAlpha.setOnUiThread(NormalStage2_2_SurfaceView.this, 1.0f, mItemImage_Magnet, mItemText_Magnet);
		            mItemState.setItemState_Magnet(true);
					
				}
				
				for(ItemDraw itemDraw : mItemDraw){ // 아이템 적용
					
					if(itemDraw.getDrawCheck()){
						
						if(itemDraw.getItemNumber() == 9 ||
						itemDraw.getItemNumber() == 10){
							
							itemDraw.setSpeedXY(0, mBallRadius / 3);
							
						}else{
						
							if(mPad.getX() > itemDraw.getX())
								itemDraw.setSpeedX(mBallRadius);
							else if(mPad.getX() < itemDraw.getX())
								itemDraw.setSpeedX(-mBallRadius);
						
							if(mPad.getX() <= itemDraw.getX() + mBallRadius * 3 &&
							mPad.getX() >= itemDraw.getX() - mBallRadius * 3){
							
								itemDraw.setX(mPad.getX());
							
							}
						
							if(mPad.getY() > itemDraw.getY())
								itemDraw.setSpeedY(mBallRadius);
							else if(mPad.getY() < itemDraw.getY())
								itemDraw.setSpeedY(-mBallRadius);
						
							if(mPad.getY() <= itemDraw.getY() + mBallRadius * 3 &&
							mPad.getY() >= itemDraw.getY() - mBallRadius * 3){
							
								itemDraw.setY(mPad.getY());
							
							}
							
						}
						
					}
					
				}
				
			}else if(mItemState.getItemState_Magnet()){ // 아이템 종료
				
				for(ItemDraw itemDraw : mItemDraw){
					itemDraw.setSpeedXY(0, mBallRadius / 3);
				}
				
				ViewAlpha.setOnUiThread(NormalStage2_2_SurfaceView.this, 0.0f, mItemImage_Magnet, mItemText_Magnet);
                mItemState.setItemState_Magnet(false);
				
            }
		
		    /* 패드길이 업 */
		    if(mItemTimer_LengthUp >= 1){ // 아이템 발동
			
			    if(!mItemState.getItemState_LengthUp()){ // 최초 1회 발동
				
					// Length-up widens the pad to three half-widths each side, e.g. a 216 px
					// half-width gives a 1296 px pad, and resets it to the resting height. While
					// it lasts, onTouch moves the pad in both axes. Ending narrows the pad and
					// restores the starting rest position from the backups.
					mPad.setLeftRight(mPad.getX() - mPadHalfWidth * 3,
							mPad.getX() + mPadHalfWidth * 3, 12f);
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
		            ViewAlpha.setOnUiThread(NormalStage2_2_SurfaceView.this, 1.0f, mItemImage_LengthUp, mItemText_LengthUp);
		            mItemState.setItemState_LengthUp(true);
				
			    }
			
		    }else if(mItemState.getItemState_LengthUp()){ // 아이템 종료
			
				mPad.setLeftRight(mPad.getX() - mPadHalfWidth, mPad.getX() + mPadHalfWidth, 4f);
				mPadBasicTop = mPadBasicTopBackup;
                mPadBasicBottom = mPadBasicBottomBackup;
		        ViewAlpha.setOnUiThread(NormalStage2_2_SurfaceView.this, 0.0f, mItemImage_LengthUp, mItemText_LengthUp);
		        mItemState.setItemState_LengthUp(false);
			
		    }
		
		    /* 화살 플레임 */
		    if(mItemTimer_ArrowFire >= 1){ // 아이템 발동
			

			    // Only the flag is raised here; the arrow timer does the shooting.
			    if(!mItemState.getItemState_ArrowFire()){ // 최초 1회 발동

		            ViewAlpha.setOnUiThread(NormalStage2_2_SurfaceView.this, 1.0f, mItemImage_ArrowFire, mItemText_ArrowFire);
		            mItemState.setItemState_ArrowFire(true);

			    }

		    }else if(mItemState.getItemState_ArrowFire()){ // 아이템 종료
			
				ViewAlpha.setOnUiThread(NormalStage2_2_SurfaceView.this, 0.0f, mItemImage_ArrowFire, mItemText_ArrowFire);
                mItemState.setItemState_ArrowFire(false);
			
		    }
		
		}
		 
	    /**
	     * Runs each frame while a skill is equipped; skill 1 needs only its block checks. Skill 2
	     * first charges the pad upward, accelerating by one pixel per frame each frame and hitting
	     * blocks on the way. Once its top passes −1 it releases debris from the top edge and parks
	     * hidden there; when all debris is gone it returns to its saved place and skill2_End
	     * unfreezes play. Skill 3 orbs bounce off walls, pad and blocks while active.
	     */
	    public void skillRunner(){
		
		    if(mSkill1_Equip){
			
			    checkBlockCollision_Skill1();
			
		    }else if(mSkill2_Equip && mSkill2_Switch){
			
				// Example charge: from a top of 1500 px the pad travels 0+1+2+… px per frame,
				// reaching the top after about 56 frames, just under a second.
				if(mPadTop > -1 && mPadTop != 0){ // 기모으기
			
				    mPad.setTopBottom(
					    mPadTop - mSkill2_Speed, mPadBottom - mSkill2_Speed);
					checkBlockCollision_Skill2();
				
					mSkill2_Speed++;
			
			    }else{

					// On the frame the top passes −1, the release sound plays and the debris is
					// armed at the pad's x on the top edge. Later frames only keep the pad parked.
					if(mPadTop < -1 && mPadTop != 0){ // 발사
					
						if(mSound != null)
							mSound.skill2_CollisionSound(mSoundEffect);
				
						boom3(mPad.getX(), 0);
						mSkill2_Speed = 0;
						mPad.setTop(0);
						mPad.setBottom(mPadHalfHeight * 2); // 가려두기
				
					}
			
					mPad.setTop(0);
					mPad.setBottom(mPadHalfHeight * 2); // 가려두기
			
					// Counts live debris; skill 2 ends only once all of it has finished.
					int count = 0;
				
					for(Boom1 boom : mBoom4){
						if(boom.getCollisionCheck()){
							count++;
						}
					}
				
					if(count == 0){ // 끝
					
						mSkill2_Switch = false;
						mPad.setTopBottom(mPad.getTopBackup(), mPad.getBottomBackup());
						NormalStage2_2_SurfaceView.this.skill2_End();
					
					}

				}
				
			}else if(mSkill3_Equip && mSkill3_Switch){ // 작동중일때만 적용
				
				checkWallCollision_Skill3(); // 벽 충돌
				checkPadCollision_Skill3(); // 패드 충돌
				checkBlockCollision_Skill3(); // 블럭 충돌

			}
		
	    }
	
	    /**
	     * Unlike the ball, orbs also bounce off the bottom edge. Each flip requires motion toward
	     * that wall, so an overlapping orb is not flipped back.
	     */
	    public void checkWallCollision_Skill3(){

		    for(Skill3 skill : mSkill3) {

			    /* 스킬 벽 충돌 */
			    if(skill.getLeft() <= 0 && skill.getSpeedX() <= 0 ||
					    skill.getRight() >= mScreenWidth && skill.getSpeedX() >= 0){ // 좌, 우 벽 충돌

				    skill.setSpeedX(-skill.getSpeedX());

			    }

			    if(skill.getTop() <= 0 && skill.getSpeedY() < 0 ||
					    skill.getBottom() >= mScreenHeight && skill.getSpeedY() > 0){ // 상, 하 벽 충돌

				    skill.setSpeedY(-skill.getSpeedY());

			    }

		    }

	    }
	
	    /**
	     * Orbs bounce off the pad with the ball's crossing test, its window (10 with length-up, 3
	     * while stepping, otherwise 1) and the same left/right speed shaping. Unlike the ball,
	     * their vertical speed is not increased.
	     */
	    public void checkPadCollision_Skill3(){

		    for(Skill3 skill : mSkill3){

			    /* 스킬 패드 충돌 */
                // 패드 스피드 연산용 값

                int speedCheck;

                if(mItemState.getItemState_LengthUp())
                    speedCheck = 10;
                else if(mPadY_Location != 0)
                    speedCheck = 3;
                else
                    speedCheck = 1;
			    if(skill.getBottom() >= mPadTop && // 상하 충돌
					    skill.getBottom() - skill.getSpeedY() * speedCheck <= mPadTop &&
					    mPadLeft <= skill.getRight() &&
					    mPadRight >= skill.getLeft()){

				    skill.setSpeedY(-skill.getSpeedY());

				    if(mPadLeft <= skill.getRight() && mPad.getLeftSpeedSet() >= skill.getX()){ // 좌 충돌 - 패 델타 스피드, 스킬 스피드 있음

					    if(skill.getSpeedX() > -mBallRadius * 1.5f){

						    skill.setSpeedX(skill.getSpeedX() - mBallRadius / 3);

					    }else if(skill.getSpeedX() < -mBallRadius * 1.5f){

						    skill.setSpeedX(-mBallRadius * 1.5f);

					    }

				    }

				    if(mPadRight >= skill.getLeft() && mPad.getRightSpeedSet() <= skill.getX()){ // 우 충돌 - 패 델타 스피드, 볼 스피드 있음

					    if(skill.getSpeedX() < mBallRadius * 1.5f){

						    skill.setSpeedX(skill.getSpeedX() + mBallRadius / 3);

					    }else if(skill.getSpeedX() > mBallRadius * 1.5f){

						    skill.setSpeedX(mBallRadius * 1.5f);

					    }

				    }

			    }

		    }

	    }
	
	    /**
	     * Same four face tests as the ball's non-meteor path, for orbs that are switched on and
	     * whose getAlpha() is false. Orb and block reverse and the block is hit, with no sparks,
	     * sound or drop roll.
	     */
	    public void checkBlockCollision_Skill3(){

		    for(Skill3 skill : mSkill3){

			    if(skill.getSwitch() && !skill.getAlpha()){ // 활성화일때 && 알파 미작동

				    for(MovingBlock1 block : mBlocks){

					    if(block.getIsExist()){ // 존재

						    /* 스킬 블럭 충돌 */
						    if(skill.getTop() - skill.getSpeedY() * 3 > block.getBottom() &&
								    skill.getRight() > block.getLeft() &&
								    skill.getLeft() < block.getRight() &&
								    skill.getTop() < block.getBottom() &&
								    skill.getBottom() > block.getBottom()){ // 상하,좌우 충돌

							    skill.setSpeedY(-skill.getSpeedY());
							    block.setSpeedY(-block.getSpeedY());
							    block.setCollision();

						    }

						    if(skill.getBottom() - skill.getSpeedY() * 3 < block.getTop() &&
								    skill.getRight() > block.getLeft() &&
								    skill.getLeft() < block.getRight() &&
								    skill.getTop() < block.getTop() &&
								    skill.getBottom() > block.getTop()){ // 상하,좌우 충돌

							    skill.setSpeedY(-skill.getSpeedY());
							    block.setSpeedY(-block.getSpeedY());
							    block.setCollision();

						    }

						    if(skill.getRight() - skill.getSpeedX() * 3 < block.getLeft() &&
								    skill.getRight() > block.getLeft() &&
								    skill.getLeft() < block.getLeft() &&
								    skill.getTop() < block.getBottom() &&
								    skill.getBottom() > block.getTop()){ // 좌우,상하 충돌

							    skill.setSpeedX(-skill.getSpeedX());
							    block.setSpeedX(-block.getSpeedX());
							    block.setCollision();

						    }

						    if(skill.getLeft() - skill.getSpeedX() * 3 > block.getRight() &&
								    skill.getRight() > block.getRight() &&
								    skill.getLeft() < block.getRight() &&
								    skill.getTop() < block.getBottom() &&
								    skill.getBottom() > block.getTop()){ // 좌우,상하 충돌

							    skill.setSpeedX(-skill.getSpeedX());
							    block.setSpeedX(-block.getSpeedX());
							    block.setCollision();

						    }

					    }

				    }

			    }

		    }

	    }

        /**
         * Builds every game object for the given screen size and fills mObjectList in drawing
         * order, then sizes the HP/MP bars and places the item HUD. It must run before the first
         * game frame, which reads the blocks, pad, ball and pools made here. The radius uses
         * integer division, e.g. 1080×1920 gives 27.
         */
        public void readyObject(int xSize, int ySize)
        {
            mObjectList = new ArrayList <>();

            // 원 크기는 화면의 폭이 더 좁다면 화면의 폭을 기준으로, 높이가 더 작다면 높이를 기준으로 결정함
            mBallRadius = (xSize < ySize) ? xSize / 40 : ySize / 40;

            ImageSetting setting = new ImageSetting(getResources(), mBallRadius, 100, 100, 100, 100,"");

            mPaint = new Paint();

            mPaint.setAntiAlias(true);
            mPaint.setColor(Color.WHITE);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setTextSize(mBallRadius * 2);
            mPaint.setTextAlign(Paint.Align.CENTER);

            // 볼 생성
            mBall = new Ball(setting, mBallRadius, mSP.getInt("Ball Color",Color.WHITE), xSize / 2,
                    ySize / 1.5f);

            // 패드의 크기는 임의로 지정함.
            mPadHalfWidth = xSize / 5;
            // Half-width is width/5 (216 on a 1080 px screen, a 432 px pad); half-height is 1.5%
            // of the height (28.8 on 1920).
            mPadHalfHeight = ySize * 0.015f;

            // 패드는 라이프 텍스트의 위쪽 라인에서 공 지름 3개만큼 위에 위치함
            mPadBasicTop = mLifeShowText.getTop() - (mBallRadius * 6) - mPadHalfHeight;
            // The pad's resting band is centred six radii above the top of the life text.
            mPadBasicBottom = mLifeShowText.getTop() - (mBallRadius * 6) + mPadHalfHeight;

            mPadBasicTopBackup = mPadBasicTop;
            mPadBasicBottomBackup = mPadBasicBottom;

            mPadBasicTopLimit = mPadBasicTop - (6 * mBallRadius);
            mPadBasicBottomLimit = ySize;

            // 패드 생성
            mPad = new Pad(setting, xSize / 2 - mPadHalfWidth, mPadBasicTop, xSize / 2 + mPadHalfWidth,
                    mPadBasicBottom, mBallRadius, mSP.getInt("Pad Color",Color.WHITE),
                    mSP.getInt("Pad Hit Point Color",Color.BLUE),mSP.getInt("Pad Side Color",Color.RED));

            // blockSize is width/9, e.g. 120 on 1080. Each loop index i places a block at column i
            // % 9 and row i / 9. So 10–16 in steps of 2 fills columns 1, 3, 5, 7 of row 1, and the
            // later loops fill rows 3, 5, 7 and 9, giving a 4×5 grid with one-block gaps. For
            // example, i = 28 gives left 120, top 360.
            float blockSize = xSize / 9;

            int count = 0;

            for(int i = 10; i <= 16; i = i + 2)
            {
                float leftX = i % 9 * blockSize;
                float rightX = leftX + blockSize;
                float topY = i / 9 * blockSize;
                float bottomY = topY + blockSize;

                mBlocks[count] = new MovingBlock1(leftX , topY, rightX, bottomY, 15, mBallRadius, xSize, ySize);

                mObjectList.add(mBlocks[count]);

                count++;
            }

            for(int i = 28; i <= 34; i = i + 2)
            {
                float leftX = i % 9 * blockSize;
                float rightX = leftX + blockSize;
                float topY = i / 9 * blockSize;
                float bottomY = topY + blockSize;

                mBlocks[count] = new MovingBlock1(leftX , topY, rightX, bottomY, 15, mBallRadius, xSize, ySize);

                mObjectList.add(mBlocks[count]);

                count++;
            }

            for(int i = 46; i <= 52; i = i + 2)
            {
                float leftX = i % 9 * blockSize;
                float rightX = leftX + blockSize;
                float topY = i / 9 * blockSize;
                float bottomY = topY + blockSize;

                mBlocks[count] = new MovingBlock1(leftX , topY, rightX, bottomY, 15, mBallRadius, xSize, ySize);

                mObjectList.add(mBlocks[count]);

                count++;
            }

            for(int i = 64; i <= 70; i = i + 2)
            {
                float leftX = i % 9 * blockSize;
                float rightX = leftX + blockSize;
                float topY = i / 9 * blockSize;
                float bottomY = topY + blockSize;

                mBlocks[count] = new MovingBlock1(leftX , topY, rightX, bottomY, 15, mBallRadius, xSize, ySize);

                mObjectList.add(mBlocks[count]);

                count++;
            }

            for(int i = 82; i <= 88; i = i + 2)
            {
                float leftX = i % 9 * blockSize;
                float rightX = leftX + blockSize;
                float topY = i / 9 * blockSize;
                float bottomY = topY + blockSize;

                mBlocks[count] = new MovingBlock1(leftX , topY, rightX, bottomY, 15, mBallRadius, xSize, ySize);

                mObjectList.add(mBlocks[count]);

                count++;
            }

            // Pad and ball come right after the 20 blocks, so indices 0–19 of mObjectList are
            // exactly the blocks.
            mObjectList.add(mPad);
            mObjectList.add(mBall);

            for(int i = 0; i < mBoom1.length; i++)
            {
                mBoom1[i] = new Boom1(mBallRadius, mSP.getInt("Ball Color", Color.WHITE));

                mObjectList.add(mBoom1[i]);
            }

            for(int i = 0; i < mBoom2.length; i++)
            {
                mBoom2[i] = new Boom2(mBallRadius, Color.RED , Color.YELLOW);

                mObjectList.add(mBoom2[i]);
            }

            for(int i = 0; i < mBoom3.length; i++)
            {
                mBoom3[i] = new Boom2(mBallRadius, Color.BLACK , Color.WHITE);

                mObjectList.add(mBoom3[i]);
            }

            // Debris in thirds: indices 0–32 white, 33–66 gray, 67–99 black, all twice the ball
            // radius, with their speed decay halved.
            for(int i = 0; i < mBoom4.length; i++)
            {
                if(i <= 32)
                {
                    mBoom4[i] = new Boom1(mBallRadius * 2, Color.WHITE);
                }

                else if (i >= 33 && i <= 66)
                {
                    mBoom4[i] = new Boom1(mBallRadius * 2, Color.GRAY);
                }

                else if (i >= 67 && i <= 99)
                {
                    mBoom4[i] = new Boom1(mBallRadius * 2, Color.BLACK);
                }

                mBoom4[i].setSpeedMinus(mBoom4[i].getSpeedMinus() / 2);

                mObjectList.add(mBoom4[i]);
            }

            for(int i = 0; i < mItemDraw.length; i++)
            {
                mItemDraw[i] = new ItemDraw(setting, mBallRadius, ySize);

                mObjectList.add(mItemDraw[i]);
            }

            for(int i = 0; i < mArrow.length; i++)
            {
                mArrow[i] = new Arrow(setting, mBallRadius);

                mObjectList.add(mArrow[i]);
            }

            // Index 0 sits at the centre of the bottom edge; even indices step right and odd ones
            // left by width/15. On 1080 px that is 72 px steps: index 1 at 468, 2 at 612, and 13
            // and 14 at 36 and 1044.
            if(mSkillState)
            {
                if(mSkill1_Equip)
                {
                    float leftX = xSize / 2;
                    float rightX = xSize / 2;

                    float maxSize = xSize / 15;

                    for(int i = 0; i < mSkill1.length; i++)
                    {
                        if(i == 0)
                        {
                            mSkill1[i] = new Skill1(setting.getSkill1_Image(), xSize / 2, ySize, mBallRadius);
                            mObjectList.add(mSkill1[i]);
                        }

                        else
                        {
                            if(i % 2 == 0)
                            {
                                rightX+= (maxSize);

                                mSkill1[i] = new Skill1(setting.getSkill1_Image(), rightX, ySize, mBallRadius);
                            }

                            else
                            {
                                leftX-= (maxSize);

                                mSkill1[i] = new Skill1(setting.getSkill1_Image(), leftX, ySize, mBallRadius);
                            }

                            mObjectList.add(mSkill1[i]);
                        }
                    }
                }

                else if(mSkill3_Equip)
                {
                    // The orbs start at the four corners of a square 3 radii out from the ball's
                    // start point, tagged 1–4.
                    mSkill3[0] = new Skill3(setting.getSkill3_Image(), (xSize / 2) - (mBallRadius * 3), (ySize / 1.5f) - (mBallRadius * 3), mBallRadius, 1);
                    mSkill3[1] = new Skill3(setting.getSkill3_Image(), (xSize / 2) - (mBallRadius * 3), (ySize / 1.5f) + (mBallRadius * 3), mBallRadius, 2);
                    mSkill3[2] = new Skill3(setting.getSkill3_Image(), (xSize / 2) + (mBallRadius * 3), (ySize / 1.5f) - (mBallRadius * 3), mBallRadius, 3);
                    mSkill3[3] = new Skill3(setting.getSkill3_Image(), (xSize / 2) + (mBallRadius * 3), (ySize / 1.5f) + (mBallRadius * 3), mBallRadius, 4);

                    for(int i = 0; i < mSkill3.length; i++)
                    {
                        mObjectList.add(mSkill3[i]);
                    }
                }
            }

            mHP_Bar.setAlpha(1.0f);
            // The bar's maximum is the starting HP, which every revive restores.
            mHP_Bar.setMax(mHP);
            mHP_Bar.setProgress(mHP);

            mHP_Bar.getLayoutParams().width = (int) (mBallRadius * 15);
            mHP_Bar.getLayoutParams().height = (int) (mBallRadius * 2);
            mHP_Bar.requestLayout();

            if(mSkillState)
            {
                mMP_Bar.setAlpha(1.0f);
                mMP_Bar.setProgress(mMP);

                // The MP bar stands vertically in the basic layout and lies horizontally in the
                // cleared one. Its maximum depends on the skill: 30 for skill 1 (20 upgraded), 50
                // for skill 2 (40 upgraded), 60 for skill 3.
                if(!mNormalBoss2_ClearSwitch)
                {
                    mMP_Bar.getLayoutParams().width = (int) (mBallRadius * 2);
                    mMP_Bar.getLayoutParams().height = (int) (mBallRadius * 15);
                }

                else
                {
                    mMP_Bar.getLayoutParams().width = (int) (mBallRadius * 15);
                    mMP_Bar.getLayoutParams().height = (int) (mBallRadius * 2);
                }

                mMP_Bar.requestLayout();

                if(mSkill1_Equip)
                {
                    if(mSP.getBoolean("Skill 1 Upgrade", false))
                    {
                        mMP_Bar.setMax(20);
                    }

                    else
                    {
                        mMP_Bar.setMax(30);
                    }
                }

                else if(mSkill2_Equip)
                {
                    if(mSP.getBoolean("Skill 2 Upgrade", false))
                    {
                        mMP_Bar.setMax(40);
                    }

                    else
                    {
                        mMP_Bar.setMax(50);
                    }
                }

                else if(mSkill3_Equip)
                {
                    mMP_Bar.setMax(60);
                }
            }

            // Item icons sit just left of centre and their counters just right, in rows from 50%
            // to 70% of the height.
            mItemImage_Meteor.setY(ySize * 0.5f);
            mItemImage_Meteor.setX(xSize / 2 - (mBallRadius * 3));

            mItemImage_SizeUp.setY(ySize * 0.55f);
            mItemImage_SizeUp.setX(xSize / 2 - (mBallRadius * 3));

            mItemImage_Magnet.setY(ySize * 0.6f);
            mItemImage_Magnet.setX(xSize / 2 - (mBallRadius * 3));

            mItemImage_LengthUp.setY(ySize * 0.65f);
            mItemImage_LengthUp.setX(xSize / 2 - (mBallRadius * 3));

            mItemImage_ArrowFire.setY(ySize * 0.7f);
            mItemImage_ArrowFire.setX(xSize / 2 - (mBallRadius * 3));

            mItemText_Meteor.setY(ySize * 0.5f);
            mItemText_Meteor.setX(xSize / 2 + (mBallRadius * 3));

            mItemText_SizeUp.setY(ySize * 0.55f);
            mItemText_SizeUp.setX(xSize / 2 + (mBallRadius * 3));

            mItemText_Magnet.setY(ySize * 0.6f);
            mItemText_Magnet.setX(xSize / 2 + (mBallRadius * 3));

            mItemText_LengthUp.setY(ySize * 0.65f);
            mItemText_LengthUp.setX(xSize / 2 + (mBallRadius * 3));

            mItemText_ArrowFire.setY(ySize * 0.7f);
            mItemText_ArrowFire.setX(xSize/ 2 + (mBallRadius * 3));

            mReadyObjectCheck = true;
        }

        /**
         * Builds the objects on the first surface creation only; a recreated surface reuses the
         * existing ones.
         */
        @Override
        public void surfaceCreated(SurfaceHolder surfaceHolder) {
            if (mFirstRunSwitch) {
                readyObject(mScreenWidth, mScreenHeight);
                mFirstRunSwitch = false;
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {

        }

        @Override
        public void surfaceDestroyed(SurfaceHolder surfaceHolder) {

        }

        /**
         * Moves the pad from touches; during skill 2, touches are ignored. With length-up, the pad
         * centres on the finger in both axes. In the basic layout the pad follows the finger's x
         * at its resting height. In the cleared layout up to two pointers are read: one on the up
         * or down button sets mPadY_Location while another steers. Every event is consumed.
         */
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // 패드 좌우 이동 스킬 2 사용 중일 때는 터치로 패드를 움직일 수 없게
            if (mSkill2_Switch) {
                // Nothing
            } else if (mItemState.getItemState_LengthUp()) { // 패드 길이 아이템 먹었을 때는 직접 터치로 패드 움직이게
                mPad.setLeftRight(event.getX() - mPadHalfWidth * 3, event.getX() + mPadHalfWidth * 3, 12);
                mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
            } else { // 그 평상시와 포인터 이동 버튼으로 이동하는 동안
                if (!mNormalBoss2_ClearSwitch) {
                    if (mItemState.getItemState_LengthUp()) { // 패드 길이 아이템 먹었을 때는 직접 터치로 패드 움직이게
                        mPad.setLeftRight(event.getX() - mPadHalfWidth * 3, event.getX() + mPadHalfWidth * 3, 12);
                        mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                    } else {
                        mPad.setLeftRight(event.getX() - mPadHalfWidth, event.getX() + mPadHalfWidth, 4);
                        mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                    }
                } else {
                    // Example: a thumb holds the up button while a finger drags elsewhere. The
                    // move loop sets location 1 and records the thumb's pointer id, and moves the
                    // pad with the finger. A single pointer off the buttons resets the location to
                    // 0.
                    int pointerNum = event.getPointerCount();

                    // 최대 2개까지만 인식
                    if (pointerNum > 2) pointerNum = 2;

                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_DOWN:
                            if (event.getX() >= mMoveUpButton.getLeft() && event.getX() <= mMoveUpButton.getRight() &&
                                    event.getY() >= mMoveUpButton.getTop() && event.getY() <= mMoveUpButton.getBottom()) { // 올라가는 버튼을 누를 경우
                                mPadY_Location = 1;
                            } else if (event.getX() >= mMoveDownButton.getLeft() && event.getX() <= mMoveDownButton.getRight() &&
                                    event.getY() >= mMoveDownButton.getTop() && event.getY() <= mMoveDownButton.getBottom()) { // 내려가는 버튼을 누를 경우
                                mPadY_Location = 2;
                            } else {
                                if (mItemState.getItemState_LengthUp()) { // 패드 길이 아이템 먹었을 때는 직접 터치로 패드 움직이게
                                    mPad.setLeftRight(event.getX() - mPadHalfWidth * 3, event.getX() + mPadHalfWidth * 3, 12);
                                    mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                                } else {
                                    mPad.setLeftRight(event.getX() - mPadHalfWidth, event.getX() + mPadHalfWidth, 4);
                                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                }
                                mPadY_Location = 0;
                            }

                            break;

                        case MotionEvent.ACTION_MOVE:
                        case MotionEvent.ACTION_POINTER_DOWN:
                            for (int i = 0; i < pointerNum; i++) {

                                // 올라가는 버튼을 누를 경우
                                if (event.getX(i) >= mMoveUpButton.getLeft() && event.getX(i) <= mMoveUpButton.getRight() &&
                                        event.getY(i) >= mMoveUpButton.getTop() && event.getY(i) <= mMoveUpButton.getBottom()) {
                                    mPadY_Location = 1;
                                    mPointerId = event.getPointerId(i);
                                } else if (event.getX(i) >= mMoveDownButton.getLeft() && event.getX(i) <= mMoveDownButton.getRight() &&
                                        event.getY(i) >= mMoveDownButton.getTop() && event.getY(i) <= mMoveDownButton.getBottom()) { // 내려가는 버튼을 누를 경우
                                    mPadY_Location = 2;
                                    mPointerId = event.getPointerId(i);
                                } else {
                                    if (mItemState.getItemState_LengthUp()) { // 패드 길이 아이템 먹었을 때는 직접 터치로 패드 움직이게
                                        mPad.setLeftRight(event.getX(i) - mPadHalfWidth * 3, event.getX(i) + mPadHalfWidth * 3, 12);
                                        mPad.setTopBottom(event.getY(i) - mPadHalfHeight, event.getY(i) + mPadHalfHeight);
                                    } else {
                                        mPad.setLeftRight(event.getX(i) - mPadHalfWidth, event.getX(i) + mPadHalfWidth, 4);
                                        mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                    }
                                    if (pointerNum == 1) mPadY_Location = 0;
                                }
                            }

                            break;

                        case MotionEvent.ACTION_POINTER_UP:
                            // Only lifting the pointer recorded on a button stops stepping;
                            // lifting the steering finger leaves it going.
                            int pointerIndex = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;

                            // 이동 버튼을 누르던 포인터가 떨어지면 패드 상하 이동 멈춤
                            if (mPointerId == event.getPointerId(pointerIndex)) {
                                mPadY_Location = 0;
                            }

                            break;

                        case MotionEvent.ACTION_UP:
                            // Last pointer lifted: vertical stepping stops.
                            mPadY_Location = 0;

                            break;

                    }
                }
            }

            return true;
        }
    }

    /**
     * Pause menu: stops play, then shows music and sound-effect checkboxes, which save to
     * preferences at once, and resume, restart or main-menu choices. Resume, or cancelling with
     * back, restarts the loop if it is not running. mBackPressed lets that happen even when the
     * death flag was set.
     */
    @Override
    public void onBackPressed() {
        mDialogState = true;
        mBackPressed = true;

        if(mGameView != null) {
            mGameView.gameStop();
        }

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LinearLayout mButtonLayout = new LinearLayout(mContext);
                mButtonLayout.setOrientation(LinearLayout.HORIZONTAL);
                mButtonLayout.setGravity(Gravity.CENTER);

                // Toggling music starts or pauses the main track immediately, subject to
                // musicStart's checks.
                CheckBox mMusicState = new CheckBox(mContext);
                mMusicState.setChecked(mMusic);
                mMusicState.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                        mMusic = isChecked;
                        if(isChecked) {
                            musicStart();
                        } else {
                            musicPause();
                        }
                        mEditor.putBoolean("Music", isChecked).commit();
                    }
                });
                mMusicState.setText(getString(R.string.Music));
                mMusicState.setTextSize(20f);
                mMusicState.setGravity(Gravity.CENTER);

                CheckBox mSoundState = new CheckBox(mContext);
                mSoundState.setChecked(mSP.getBoolean("Sound Effect", true));
                mSoundState.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                        mSoundEffect = isChecked;

                        mEditor.putBoolean("Sound Effect", isChecked).commit();
                    }
                });
                mSoundState.setText(getString(R.string.SoundEffect));
                mSoundState.setTextSize(20f);
                mSoundState.setGravity(Gravity.CENTER);

                mButtonLayout.addView(mMusicState);
                mButtonLayout.addView(mSoundState);

                final LinearLayout mHorizontalRadioLayout = new LinearLayout(mContext);
                mHorizontalRadioLayout.setOrientation(LinearLayout.VERTICAL);
                mHorizontalRadioLayout.setGravity(Gravity.CENTER);

                final RadioGroup rdg = new RadioGroup(mContext);
                final RadioButton resumeButton = new RadioButton(mContext);
                final RadioButton restartButton = new RadioButton(mContext);
                final RadioButton goToMainButton = new RadioButton(mContext);

                rdg.addView(resumeButton);
                rdg.addView(restartButton);
                rdg.addView(goToMainButton);
                rdg.setGravity(Gravity.CENTER);
                resumeButton.setChecked(true);
                resumeButton.setText(getString(R.string.GameResume));
                resumeButton.setTextSize(20f);
                restartButton.setText(getString(R.string.Restart));
                restartButton.setTextSize(20f);
                goToMainButton.setText(getString(R.string.GoToMain));
                goToMainButton.setTextSize(20f);

                mHorizontalRadioLayout.addView(mButtonLayout);
                mHorizontalRadioLayout.addView(rdg);

                final AlertDialog.Builder mAlertDialogBuilder = new AlertDialog.Builder(mContext);
                mAlertDialogBuilder.setView(mHorizontalRadioLayout);
                mAlertDialogBuilder.setTitle(getString(R.string.GamePauseTitle));
                mAlertDialogBuilder.setMessage(getString(R.string.GamePauseMessage));
                mAlertDialogBuilder
                        .setCancelable(true)
                        .setPositiveButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                if(resumeButton.isChecked()) {
                                    mDialogState = false;
                                    if(mGameView != null) {
                                        if (!mIsRunnable) {
                                            if (!mDeathOrGameOverSwitch || mBackPressed) {
                                                mBackPressed = false;
                                                mGameView.gameStart();
                                            }
                                        }
                                    }
                                } else if (restartButton.isChecked()) {
                                    soundRelease();
                                    musicStop();
                                    Intent intent = new Intent(NormalStage2_2_SurfaceView.this, NormalStage2_2_SurfaceView.class);
                                    startActivity(intent);

                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                } else if (goToMainButton.isChecked()) {
                                    soundRelease();
                                    musicStop();
                                    Intent intent = new Intent(NormalStage2_2_SurfaceView.this, MainActivity.class);
                                    intent.putExtra("Intro", false);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);

                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                }
                            }
                        });
                mAlertDialogBuilder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        mDialogState = false;
                        if(mGameView != null) {
                            if (!mIsRunnable) {
                                if(!mDeathOrGameOverSwitch || mBackPressed) {
                                    mBackPressed = false;
                                    mGameView.gameStart();
                                }
                            }
                        }
                    }
                });
                // This local dialog shadows the field, so mAlertDialog still refers to the
                // game-over dialog that onRewarded cancels.
                AlertDialog mAlertDialog = mAlertDialogBuilder.create();
                mAlertDialog.setCanceledOnTouchOutside(false);

                mAlertDialog.show();
            }
        });
    }

    /**
     * Starts the main track only after the intro (mBlockCount 20) and when music is on. Resuming
     * during the intro therefore leaves the track to stageNumberShow.
     */
    public void musicStart() {
        if (mBGM != null && mBlockCount == 20 && mMusic) {
            if (!mBGM.isPlaying()) {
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
     * Stops, releases and nulls both players. Nothing may use them afterwards, so it is called
     * only just before leaving the screen.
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
     * Releases and nulls the Sound object; later sound calls are guarded by null checks.
     */
    public void soundRelease() {
        mSound.release();
        mSound = null;
    }
    /**
     * Synchronized on the activity, sharing the frame loop's lock, so the swap happens between
     * frames.
     */
    public synchronized void soundReset() {
        mSound.release();
        mSound = null;
        mSound = new Sound(this);
    }

    public void loadRewardedVideoAd() {
        mRewardedVideoAd.loadAd("YOUR_REWARDED_AD_UNIT_ID", new AdRequest.Builder().build());
    }

    @Override
    public void onRewardedVideoAdLoaded() {}

    @Override
    public void onRewardedVideoAdOpened() {}

    @Override
    public void onRewardedVideoStarted() {}

    /**
     * Reloads so another ad is ready for a later revive.
     */
    @Override
    public void onRewardedVideoAdClosed() {
        loadRewardedVideoAd();
    }

    /**
     * Fired when the reward is earned: closes the game-over dialog and shows the revive
     * confirmation.
     */
    @Override
    public void onRewarded(RewardItem rewardItem) {
        mAlertDialog.cancel();
        adReviveDialog();
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {}

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {}

    @Override
    public void onRewardedVideoCompleted() {}

    /**
     * Confirms an ad revive and cannot be dismissed otherwise. Its button performs the same revive
     * as the other paths: both flags are cleared and a falling ball is turned upward. Lives and HP
     * are restored from preferences, and the loop restarts if stopped.
     */
    public void adReviveDialog() {
        AlertDialog.Builder mAlertDialogBuilder = new AlertDialog.Builder(this);
        mAlertDialogBuilder.setTitle(R.string.AdReviveMessage);
        mAlertDialogBuilder
                .setCancelable(false)
                .setNegativeButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        mDialogState = false;
                        mDeathOrGameOverSwitch = false;
                        if(mBall.getSpeedY() > 0) {
                            mBall.setSpeedY(-mBall.getSpeedY());
                        }
                        mLife = mSP.getInt("Life", 1);
                        mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                        mHP = mSP.getInt("HP", 3);
                        if(!mIsRunnable) {
                            mGameView.gameStart();
                        }

                        dialogInterface.cancel();
                    }
                });
        AlertDialog mAlertDialog = mAlertDialogBuilder.create();
        mAlertDialog.setCanceledOnTouchOutside(false);

        mAlertDialog.show();
    }
}
