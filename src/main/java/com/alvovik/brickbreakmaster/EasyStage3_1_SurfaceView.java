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

public class EasyStage3_1_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener
{
    /**
     * Blocks per column in getBlock's index formula; the stage has a single full-width column of
     * three, so only indices 0 to 2 map to blocks.
     */
    private static final int BLOCK_COUNT = 3;
    private AlertDialog mAlertDialog;
    private AlertDialog.Builder mAlertDialogBuilder;
    /**
     * Period in milliseconds of the arrow-fire timer, read once from preferences (default 1500),
     * so a change only takes effect at the next gameStart.
     */
    private int mArrowFireSpeed;
    private TimerTask mArrowFireTask;
    private Timer mArrowFireTimer;
    private MediaPlayer mBGM/*게임 중*/;
    /**
     * Set by onBackPressed; lets the pause dialog restart the loop even while
     * mDeathOrGameOverSwitch is set, and is cleared when it does.
     */
    private boolean mBackPressed;
    private Ball mBall;
    /**
     * Ball edges copied by setBallLTRB at the start of each frame, so every collision check in
     * that frame works from the same snapshot even after an earlier check changes the ball's
     * speed.
     */
    private float mBallBottom;
    private float mBallLeft;
    private float mBallRadius;
    private float mBallRight;
    private float mBallTop;
    /**
     * Blocks revealed so far by the build-up at the start of play; each running frame raises it by
     * one until it reaches 3, and from then on the whole object list is drawn, MP can refill and
     * musicStart may start the looping music.
     */
    private int mBlockCount;
    /**
     * Block height, a seventh of the screen height; getBlock divides y by it to find the row.
     */
    private float mBlockHeight;
    private ArrayList<Block> mBlockList;
    /**
     * Block width, the full screen width, so getBlock puts every on-screen x in column 0.
     */
    private float mBlockWidth;
    /**
     * Alpha of the three clear-screen buttons; after the stage is cleared each frame adds 0.01
     * until it reaches 1, and the interstitial chance is taken once it passes 0.5.
     */
    private float mButtonAlphaSet;
    private Canvas mCanvas;                        // Canvas 인스턴스 선언

    //Coin---------------
    private int mCoin;
    /**
     * Activity context kept for building dialogs and views from inner classes.
     */
    private Context mContext;
    /**
     * True during the one-second pause after the ball is lost and while the game-over dialog is
     * open; onResume and the pause dialog only restart the loop when it is false or another flag
     * overrides it.
     */
    private boolean mDeathOrGameOverSwitch;
    /**
     * True while the first-run, pause or game-over dialog is open; onResume will not restart the
     * loop, and a lost ball will not re-enable it, while this is set.
     */
    private boolean mDialogState;
    private SharedPreferences.Editor mEditor;              // SharedPreferences.editor 인스턴스 선언
    /**
     * Free revivals left: 2 when the free_revive preference is set, otherwise 0; each free revival
     * uses one.
     */
    private int mFreeRevivalCount;
    /**
     * Whether the game-over dialog offers the free-revival set of options.
     */
    private boolean mFreeRevivalSwitch;

    //Object-----------
    private boolean mGameStopSwitch;
    private GameView mGameView;
    /**
     * Hit points, loaded from preferences (default 3); each caught trap item removes 4, and the
     * loop opens the game-over dialog when this or mLife reaches 0.
     */
    private int mHP;
    private ProgressBar mHP_Bar;
    private Button mHomeButton;
    /**
     * Set by onPause; a loop that finds it set while still running clears it and carries on, and a
     * lost ball is not resumed while it is set.
     */
    private boolean mHomeSwitch;
    private InterstitialAd mInterstitialAd; // 전면 광고

    //Timer---------------
    private volatile boolean mIsRunnable; // 동기화 문제의 혼선을 이 키워드가 대신 해결.
    /**
     * The game loop thread started last; any older loop thread ends at its next frame.
     */
    private volatile Thread mGameThread;
    /**
     * Icon and counter views for the five timed items; itemState_ShowAndApply fades each pair to 1
     * when its effect starts and to 0 when it ends.
     */
    private TextView mItemImage_ArrowFire;
    private TextView mItemImage_LengthUp;
    private TextView mItemImage_Magnet;
    private TextView mItemImage_Meteor;
    private TextView mItemImage_SizeUp;
    /**
     * Upper bound of the random draw in setItemPercent; replaced by 300 while Meteor is on and
     * restored from preferences when it ends. It must stay positive for Random.nextInt.
     */
    private int mItemPercent; // 70 - Default
    private TextView mItemText_ArrowFire;
    private TextView mItemText_LengthUp;
    private TextView mItemText_Magnet;
    private TextView mItemText_Meteor;
    private TextView mItemText_SizeUp;
    /**
     * Seconds left on each item effect: a pickup adds 10, the one-second timer counts each down to
     * 0 unless skill 2 is running, and the effect stays on while the count is 1 or more.
     */
    private int mItemTimer_ArrowFire;
    private int mItemTimer_LengthUp;
    private int mItemTimer_Magnet;
    private int mItemTimer_Meteor;
    private int mItemTimer_SizeUp;
    /**
     * Lives; a ball lost below the screen removes one, and every revival reloads the saved value
     * (default 1).
     */
    private int mLife;
    private ImageView mLifeImage;
    private TextView mLifeShowText;
    /**
     * Mana for the equipped skill; refilled by the one-second timer up to the MP bar's max, set to
     * 0 when skill 1 or 2 fires, and drained by 3 per second while skill 3 runs.
     */
    private int mMP;
    private ProgressBar mMP_Bar;
    /**
     * MP added per second: 2 when the double_mp preference is set, otherwise 1.
     */
    private int mMP_Plus;
    /**
     * Only a count of 0 plays the meteor hit sound, so one sound plays per ten meteor hits.
     */
    private int mMeteorBoomCount; // 메테오 폭파 횟수 (10마다 0으로 돌아감)
    private ImageView mMoveDownButton;
    private ImageView mMoveUpButton;
    private boolean mMusic;
    private Button mNextStageButton;
    /**
     * Saved flag for clearing the second normal boss; it picks the layout, enables the up and down
     * pad buttons and vertical pad motion, and turns the MP bar horizontal.
     */
    private boolean mNormalBoss2_ClearSwitch;
    /**
     * Every drawable in a fixed order: the three blocks at indices 0 to 2, which getBlock reads by
     * index, then pad, ball, effect pools, item slots, arrows and skill objects; the loop draws
     * them in this order.
     */
    private ArrayList<DrawObject> mObjectList;
    private Pad mPad;
    /**
     * Vertical band of the pad when not lengthened; the backups let LengthUp's end restore it, and
     * the limits bound how far the move buttons can shift it.
     */
    private float mPadBasicBottom;
    private float mPadBasicBottomBackup;
    private float mPadBasicBottomLimit;
    private float mPadBasicTop;
    private float mPadBasicTopBackup;
    private float mPadBasicTopLimit;
    private float mPadBottom;
    private float mPadHalfHeight;
    private float mPadHalfWidth;
    private float mPadLeft;
    private float mPadRight;
    private float mPadTop;
    /**
     * Vertical pad motion requested by touch: 0 none, 1 up, 2 down; setPadLTRB moves the pad a
     * third of a ball radius per frame while it is 1 or 2, and the collision windows widen while
     * it is not 0.
     */
    private int mPadY_Location;
    private Paint mPaint;
    /**
     * Pointer id that last pressed a move button; lifting that pointer stops vertical motion.
     */
    private int mPointerId;
    private Button mPreviousStageButton;
    private RewardedVideoAd mRewardedVideoAd;

    //Preference---------------
    private SharedPreferences mSP;                         // SharedPreference 인스턴스 선언
    private RelativeLayout mScreen;
    private int mScreenHeight;
    private int mScreenWidth;
    private boolean mSkill1_Equip;
    private boolean mSkill2_Equip;
    /**
     * Pixels the pad rises in the current skill-2 frame; grows by one each frame so the pad
     * accelerates, and goes back to 0 when the pad passes the top.
     */
    private int mSkill2_Speed;
    /**
     * True from skill2_Start until the climb and its burst finish; while set, ball and items stay
     * frozen and normal collisions, item countdowns and touches are skipped.
     */
    private boolean mSkill2_Switch;
    private boolean mSkill3_Equip;
    /**
     * True while the four skill-3 objects are active; blocks a second use and stops the MP refill.
     */
    private boolean mSkill3_Switch;
    /**
     * True when any skill is equipped; skill UI and MP logic run only then, since with none
     * equipped the MP bar is hidden and mSkillUse is null.
     */
    private boolean mSkillState;
    private Button mSkillUse;

    //Sound------------
    private Sound mSound; // 효과음

    //Sound Switch---------------
    private boolean mSoundEffect;
    private TimerTask mSoundResetTask;
    private Timer mSoundResetTimer;
    /**
     * Step of the stage-title animation; stageNumberShow draws steps 0 to 17 and then sets it to
     * 19.
     */
    private int mStageNumberShowCount;

    //Sound
    private MediaPlayer mStartBGM/*게임 시작 시*/;

    //Drawing------------
    private SurfaceHolder mSurfaceHolder;          // SurfaceHolder 인스턴스 선언
    /**
     * One-second task and timer for MP and item countdowns; recreated by every gameStart and
     * cancelled by gameStop.
     */
    private TimerTask mTask;
    private Timer mTimer;
    /**
     * Lets surfaceCreated build the objects only the first time the surface appears.
     */
    private boolean mFirstRunSwitch = true;
    /**
     * Target frame length in milliseconds; the loop sleeps whatever part of it the frame did not
     * use.
     */
    private int mSleepTime = 16;

    //Stage Number Text------
    private boolean mStageNumberShowSwitch = true;
    /**
     * Effect pools reused instead of allocating per hit: an entry is free while its collision
     * check is false, and each helper takes free entries from the start of its array.
     */
    private Boom1[] mBoom1 = new Boom1[150];
    private Boom2[] mBoom2 = new Boom2[50]; // 동구리 폭파
    private Boom2[] mBoom3 = new Boom2[10]; // 패드부근에서 남는 빛
    private Boom1[] mBoom4 = new Boom1[100]; // 타일깨짐(사방방향날아가는거) //for Skill2 Boom1

    /**
     * Fifty falling-item slots; itemLocationSet fills the first free one, so a drop is lost when
     * all fifty are falling.
     */
    private ItemDraw[] mItemDraw = new ItemDraw[50]; // 아이템 나옴
    /**
     * Which item effects are on; itemState_ShowAndApply switches them and the collision code reads
     * them.
     */
    private ItemState mItemState = new ItemState(); // 아이템 먹은 후 어떤 아이템인지 실행

    /**
     * Fifteen arrows; the arrow timer launches the first idle one and a block hit makes it idle
     * again.
     */
    private Arrow[] mArrow = new Arrow[15];
    private Random mRan = new Random();
    /**
     * Set by readyObject; the loop builds the objects itself if surfaceCreated has not.
     */
    private boolean mReadyObjectCheck = false;
    /**
     * Full-size layout parameters (-1 is MATCH_PARENT) for laying the control overlay over the
     * game surface.
     */
    private RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(-1, -1);
    /**
     * Coin price of a revival, fixed at 200 by the constructor.
     */
    private final int mCoinRevivalPrice;
    private Skill1[] mSkill1;
    private Skill3[] mSkill3;
    /**
     * Lets the post-clear interstitial chance be taken only once.
     */
    private boolean mInterstitialAdSwitch; // 전면 광고 스위치

    /**
     * Sets the revival price and sizes the skill pools, 15 skill-1 objects and 4 skill-3 objects,
     * which readyObject fills later.
     */
    public EasyStage3_1_SurfaceView() {
        mCoinRevivalPrice = 200;
        mSkill1 = new Skill1[15];
        mSkill3 = new Skill3[4];
        mInterstitialAdSwitch = true;
    }

    /**
     * Attaches the single skill button's click handler; onCreate calls this only when a skill is
     * equipped. A click works only with a full MP bar and skill 3 not already running, and when
     * several equip flags are set the first of skills 1, 2 and 3 wins.
     */
    public void skillUse() {
        mSkillUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Full means MP at the bar's max, which readyObject sets per skill, e.g. 30 for
                // skill 1 or 20 once upgraded.
                if (mMP >= mMP_Bar.getMax() && mSkill3_Switch == false) {
                    // Skill 3 keeps its MP because the one-second timer drains it by 3 per second
                    // while the skill runs and ends the skill at 0.
                    if (mSkill3_Equip == false) { // 스킬3 사용할 때에는 mMP 0으로 초기화 하지 않음
                        mMP = 0;
                    }
                    // Dimmed until the timer refills the bar and restores full alpha.
                    mSkillUse.setAlpha(0.5f);
                    if (mSkill1_Equip) { // 하나의 버튼이지만, 스킬을 각각 사용할 수 있도록 설계 (1)
                        if (mSound != null) {
                            mSound.alphaSound(mSoundEffect);
                        }
                        // All fifteen projectiles fly at once; checkBlockCollision_Skill1 turns
                        // each one off when it hits a block.
                        for (Skill1 skill1 : mSkill1) { // 스킬들 각각의 스위치를 켬
                            skill1.setSwitch(true);
                        }
                    }

                    else if (mSkill2_Equip) {
                        if (mSound != null) {
                            mSound.skill2_SoundEffect(mSoundEffect);
                        }
                        // Freezes ball and items and starts the pad climb that skillRunner drives.
                        skill2_Start();
                    }

                    else if (mSkill3_Equip) {
                        if (mSound != null) {
                            mSound.alphaSound(mSoundEffect);
                        }
                        // setXY(i) places each object by its index before it starts moving.
                        for (int i = 0; i < mSkill3.length; i++) {
                            mSkill3[i].setSwitch(true);
                            mSkill3[i].setXY(i);
                        }
                        // Read by skillRunner and by the timer, which ends the skill once MP is
                        // used up.
                        mSkill3_Switch = true;
                    }
                }
            }
        });
    }

    /**
     * Binds the three buttons shown after the stage is cleared; the loop makes them visible and
     * fades them in. Home and next both play the click sound, free sound and music, open another
     * activity without a transition and end this one through activityEnd.
     */
    public void setClearAfterButton() {
        mPreviousStageButton = findViewById(R.id.previousStageButton);
        mPreviousStageButton.setOnClickListener(new View.OnClickListener() { // 이전 스테이지 버튼은 아직 없다.
            @Override
            public void onClick(View v) {
                if (mSound != null) {
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
                }
                // No earlier stage is offered, so the button only changes its label.
                mPreviousStageButton.setText(getString(R.string.NoPreviousStage));
            }
        });

        mHomeButton = findViewById(R.id.homeButton);
        mHomeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSound != null) {
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
                }
                // Blocks the UI thread for 300 ms after the click sound starts and before
                // soundRelease frees the sound pool.
                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                // Both release calls come before activityEnd, which ends the process.
                soundRelease();
                musicStop();
                // The Intro extra is false, and NEW_TASK with CLEAR_TASK starts the main screen as
                // the only activity of a fresh task.
                Intent intent = new Intent(EasyStage3_1_SurfaceView.this, MainActivity.class);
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
                // Opens the next stage's activity with no flags, stacking it on the current task.
                Intent intent = new Intent(EasyStage3_1_SurfaceView.this, EasyStage3_2_TextureView.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                activityEnd();
            }
        });
    }

    /**
     * Sets up the stage: preferences first, since the layout depends on the boss-clear flag, then
     * the overlay views, skills, ads and finally the game surface. Views are looked up while the
     * inflated layout is the content; the surface then replaces it and mScreen is re-added on top.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) { // onCreate 메소드
        super.onCreate(savedInstanceState); // 슈퍼 온크리에이트 메소드 실행
        // All saved progress and settings come from the private Data preferences file; mEditor
        // writes coins and flags back.
        mSP = getSharedPreferences("Data", MODE_PRIVATE);
        mEditor = mSP.edit();
        mNormalBoss2_ClearSwitch = mSP.getBoolean("Normal Boss 2 Clear", false);
        if (!mNormalBoss2_ClearSwitch) { // 아직 클리어 안함
            setContentView(R.layout.basic_activity1);
        }
        else { // 노멀 보스 2 클리어함
            setContentView(R.layout.basic_activity2);
        }
        mContext = this;

        setVolumeControlStream(AudioManager.STREAM_MUSIC); // 볼륨 키 설정

        // Screen size is read with 0 when missing; readyObject derives every size from these two
        // values.
        mScreenWidth = mSP.getInt("Screen Width Size", 0);
        mScreenHeight = mSP.getInt("Screen Height Size", 0);

        mMusic = mSP.getBoolean("Music", true); // 설정 - 음악을 킬지 끌지 정하는 스위치
        mSoundEffect = mSP.getBoolean("Sound Effect", true); // 설정 - 사운드 이펙트를 킬지 끌지 정하는 스위치
        // Coins carried into the stage; gameStop and activityEnd write the running total back.
        mCoin = mSP.getInt("Coin", 0);
        mLife = mSP.getInt("Life", 1);
        mHP = mSP.getInt("HP", 3);
        mItemPercent = mSP.getInt("Item Percent", 70);
        mArrowFireSpeed = mSP.getInt("Arrow Fire Speed", 1500);
        // double_mp doubles the per-second MP refill.
        if (mSP.getBoolean("double_mp", false)) {
            mMP_Plus = 2;
        }
        else {
            mMP_Plus = 1;
        }
        // free_revive grants two free revivals on the game-over dialog.
        if (mSP.getBoolean("free_revive", false)) {
            mFreeRevivalSwitch = true;
            mFreeRevivalCount = 2;
        }
        else {
            mFreeRevivalSwitch = false;
            mFreeRevivalCount = 0;
        }

        // Root of the overlay, later added over the surface view.
        mScreen = findViewById(R.id.basicStageScreen);

        // 체력바
        mHP_Bar = findViewById(R.id.padHP_Basic);

        // 목숨
        mLifeImage = findViewById(R.id.lifeImageView);
        mLifeShowText = findViewById(R.id.lifeShowTextView);
        // LifeShow is a format string filled with the current life count.
        mLifeShowText.setText(getString(R.string.LifeShow, mLife));

        // 아이템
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

        // 스킬
        mSkill1_Equip = mSP.getBoolean("Skill 1 Equip", false);
        mSkill2_Equip = mSP.getBoolean("Skill 2 Equip", false);
        mSkill3_Equip = mSP.getBoolean("Skill 3 Equip", false);

        // Equipping any one of the three skills turns skill handling on.
        if (mSkill1_Equip || mSkill2_Equip || mSkill3_Equip) {
            mSkillState = true; // 아예 스킬을 장착 안한 상태라면 뷰조작을 한 번도 하지 않게 만듬.
        }
        else {
            mSkillState = false;
        }

        // 마나
        mMP_Bar = findViewById(R.id.padMP_Basic);
        mSkillUse = findViewById(R.id.bossFromSkillUse); // 스킬 - 스킬 사용 버튼

        // The click handler is only attached when a skill is equipped.
        if (mSkillState) {
            skillUse(); // 스킬 메소드 사용
        }

        // The button's background shows the equipped skill; with none, the MP bar is hidden and
        // the button is removed and set to null, so all skill code must stay behind mSkillState.
        if (mSkill1_Equip) { // 하나의 버튼이지만, 스킬을 각각 사용할 수 있도록 설계 (2)
            mSkillUse.setBackgroundResource(R.drawable.easy_boss1);
        }
        else if (mSkill2_Equip) {
            mSkillUse.setBackgroundResource(R.drawable.easy_boss2);
        }
        else if (mSkill3_Equip) {
            mSkillUse.setBackgroundResource(R.drawable.easy_boss3);
        }
        else {
            mMP_Bar.setVisibility(View.GONE);
            mScreen.removeView(mSkillUse);
            mSkillUse = null;
        }

        // The move buttons exist only in the second layout; onTouch reads them only under the same
        // flag.
        if (mNormalBoss2_ClearSwitch) { // 위/아래 버튼은 노멀 보스2 클리어 후에만 사용
            mMoveUpButton = findViewById(R.id.padMoveUpButton_Basic); // 패드 위로 이동 버튼
            mMoveDownButton = findViewById(R.id.padMoveDownButton_Basic); // 패드 아래로 이동 버튼
        }
        // Clear-screen buttons are wired now but stay hidden until the loop finds no blocks left.
        setClearAfterButton();

        // The interstitial is created and loaded only without the remove_ad purchase, so
        // mInterstitialAd stays null otherwise; closing one requests the next.
        if (!mSP.getBoolean("remove_ad", false)) { // 광고 제거 구매 여부에 따른 광고
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() { // 광고 닫힘 상태
                    mInterstitialAd.loadAd(new AdRequest.Builder().build()); // 새로운 광고를 요청한다
                }
            });
        }

        // The activity itself receives rewarded-ad callbacks; onRewarded carries out the paid
        // revival.
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this); // 리워드 광고
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();

        // GameView's constructor registers the surface callback and creates sound and music;
        // gameStart starts the loop, which waits a second before its first frame.
        mGameView = new GameView(this);
        // The surface becomes the content view and the overlay is added over it at full size, so
        // the overlay buttons sit above the drawn game.
        setContentView(mGameView);
        addContentView(mScreen, mParams);
        mGameView.gameStart();
    } // onCreate 메소드

    /**
     * Starts skill 2: copies ball and item speeds into their backups and stops them, saves the
     * pad's top and bottom so skillRunner can put it back, and raises the skill flag for the
     * activity and the pad.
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
        mPad.setSkill2_Switch(mSkill2_Switch);
    }

    /**
     * Ends skill 2 after skillRunner restores the pad: the ball gets its saved speed back, while
     * every item is set to fall straight down at a third of a ball radius per frame rather than
     * its saved speed.
     */
    public void skill2_End() {
        mBall.setSpeedX(mBall.getSpeedX_Backup());
        mBall.setSpeedY(mBall.getSpeedY_Backup());

        for (ItemDraw itemDraw : mItemDraw) {
            itemDraw.setSpeedXY(0, mBallRadius / 3);
        }

        mPad.setSkill2_Switch(false); // 스킬 2로 그림그리기 종료
    }

    /**
     * Writes the coin total with a synchronous commit first, because the calls after it finish the
     * activity and end the process.
     */
    public void activityEnd() {
        mEditor.putInt("Coin", mCoin).commit();
        System.gc();
        System.runFinalization();
        this.finish();
        System.exit(0);
        this.finishAffinity();
        ActivityCompat.finishAffinity(this);
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * Resumes the rewarded ad and restarts the loop only if it is not running, no dialog is open,
     * and the player is alive or the stop came from gameStop; music resumes through musicStart.
     */
    @Override
    protected void onResume() { // 이전 화면에서 복귀 시
        mRewardedVideoAd.resume(this); // 리워드 광고 관련
        super.onResume();
        if (mGameView != null && !mIsRunnable && (!mDeathOrGameOverSwitch || mGameStopSwitch) && !mDialogState) {
            mGameView.gameStart();
        }
        musicStart();
    }

    @Override
    protected void onPause() { // 다른 곳으로 이동 시
        mRewardedVideoAd.pause(this); // 리워드 광고 관련
        super.onPause();
        // Also keeps a lost ball's one-second pause from setting mIsRunnable back to true.
        mHomeSwitch = true;

        // gameStop saves coins, clears the run flag and cancels the timers; the loop thread exits
        // at its next frame check.
        if (mGameView != null) {
            mGameView.gameStop();
        }
        musicPause();
    }

    /**
     * Destroys the rewarded ad together with the activity.
     */
    @Override
    public void onDestroy() { // 완전히 종료 시
        mRewardedVideoAd.destroy(this); // 리워드 광고 관련
        super.onDestroy();
    }

    /**
     * Game surface drawn from a background thread through its SurfaceHolder, with touches moving
     * the pad; it reads and writes the activity's fields directly and holds the loop, collision,
     * item, skill, dialog and setup logic.
     */
    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {

        /**
         * Registers itself for surface callbacks and touches, and creates the sound pool and both
         * music players before any frame runs.
         */
        public GameView(Context context) {
            super(context);

            getHolder().addCallback(this);

            // Kept in an activity field so the loop thread can lock and post canvases.
            mSurfaceHolder = getHolder();

            setOnTouchListener(this);

            //Sound 초기화 / Sound initialization.
            mSound = new Sound(getContext());

            //BGM
            mStartBGM = MediaPlayer.create(getContext(), R.raw.easy_start_bgm);
            // Only the stage music loops; the start music plays once during the title.
            mBGM = MediaPlayer.create(getContext(), R.raw.easy_bgm);
            mBGM.setLooping(true);
        }

        /**
         * Shows the tutorial dialog on the first play of this stage; stageNumberShow calls it
         * after gameStop. mDialogState is set first so onResume will not restart the loop while
         * the dialog waits; OK stores the first-run flag as false, starts music, clears the state
         * and restarts the loop.
         */
        public void firstRun() {

            mDialogState = true;

            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    RelativeLayout relativeLayout = new RelativeLayout(mContext);

                    relativeLayout.setGravity(Gravity.CENTER);

                    ImageView imageView = new ImageView(mContext);

                    imageView.setImageResource(R.drawable.tutorial_easy_stage3_1);

                    //크기 변경 / Change size.
                    float maxLimit = 1.007F;

                    relativeLayout.addView(imageView);

                    imageView.getLayoutParams().width = (int)(mScreenWidth / 1.5F);

                    // The image is two thirds of the screen width wide and a little less tall: for
                    // a 1080 px width, 720 by 714 px. The layout params exist because addView gave
                    // the image default ones.
                    imageView.getLayoutParams().height = (int)(mScreenWidth / 1.5F / maxLimit);

                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

                    builder.setView(relativeLayout);

                    builder.setTitle(R.string.EasyStage3_1_FirstRunTitle);

                    builder.setMessage(R.string.EasyStage3_1_FirstRunMessage);

                    // Not cancelable and closed only by OK, so the loop restarts only through this
                    // handler.
                    builder.setCancelable(false).setNegativeButton(getString(R.string.OK), (dialog, which) -> {

                        mEditor.putBoolean("Easy Stage 3-1 First Run", false).commit();

                        if (mMusic) mBGM.start();

                        mDialogState = false;

                        // Called on the UI thread; creates a new loop thread and timers.
                        gameStart();

                        dialog.cancel();
                    });

                    AlertDialog alertDialog = builder.create();

                    alertDialog.setCanceledOnTouchOutside(false);

                    alertDialog.show();
                }
            });
        }

        // extends SurfaceView 를 상속받아서 좌표를 그리거나
        // implements SurfaceHolder.Callback 를 상속받아 surface play, change, destroy 함수를 만들고,
        // implements OnTouchListener 터치 이벤트를 만들고,

        public void gameStart() {


            // Starts a fresh loop thread and three timers. mIsRunnable and mGameThread are set
            // before the thread starts, so the new thread passes its own checks and any older loop
            // breaks at its next frame. Each call creates new Timer objects and overwrites the
            // fields gameStop cancels through, so gameStop reaches the timers of the latest start.
            mGameStopSwitch = false;
            final Thread th = new Thread(new Runnable() {
                // 새로운 스레드를 생성해서 게임 루프를 스레드 안에서 실행.

                @Override
                public void run() {

                    // Becomes 0 after the first cleared frame; the clear text and button fade
                    // still run on every later frame.
                    int status = 1; // 클리어 처리를 한 번만 수행하기 위한 플래그.

                    try {
                        // 1초 정도 기다린 뒤 루프 시작.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    // The loop ends only through the breaks below.
                    while (true) { // 어떤 조건 없이 무한 실행하는 반복문.

                        // Start time of the frame, used to sleep the rest of mSleepTime.
                        long startTime = System.currentTimeMillis();

                        // The frame holds the activity's monitor; soundReset locks the same
                        // monitor, so the sound pool is never rebuilt in the middle of a frame.
                        // The timer tasks and touch handler do not synchronize.
                        synchronized (EasyStage3_1_SurfaceView.this) {
                            // 액티비티 객체를 기준으로 동기화.

                            if (mGameThread != Thread.currentThread()) {
                                // A loop replaced by a later gameStart stops here without drawing.
                                break;
                            }

                            // When running, a pending mHomeSwitch is only cleared; when not
                            // running, the loop ends whatever mHomeSwitch says, and only gameStart
                            // can continue the game.
                            if (mIsRunnable && mHomeSwitch) {
                                mHomeSwitch = false;
                            } else if ((!mIsRunnable && mHomeSwitch)
                                    || (!mIsRunnable && !mHomeSwitch)) {
                                // 실행 중이 아니면 게임 스레드 종료.
                                break;
                            }

                            // Builds the objects here if surfaceCreated has not done it yet.
                            if (!mReadyObjectCheck) {
                                // 만약 readyObject 가 아직 수행되지 않았다면 수행.
                                readyObject(mScreenWidth, mScreenHeight);
                            }

                            // lockCanvas returns null while no surface is available; continue then
                            // retries at once, skipping the frame sleep.
                            mCanvas = mSurfaceHolder.lockCanvas();
                            // lockCanvas() 화면을 갱신하기 위한 잠금장치. Canvas 값을 줌.

                            if (mCanvas == null) {
                                continue;
                            } /*캔버스간 lock 값이 제대로 오지 않을시, 반복문 처음으로 돌아감.*/


                            // Clears the previous frame.
                            mCanvas.drawColor(Color.BLACK); // Canvas 의 색 변경.

                            // During the title nothing else is drawn or moved; stageNumberShow
                            // posts the canvas itself and sleeps between steps.
                            if (mStageNumberShowSwitch) {
                                stageNumberShow();
                            } // 스테이지 번호를 보여줌.

                            // On the title's last step stageNumberShow clears the switch and locks
                            // a new canvas, so this same iteration goes on to draw the game on it;
                            // every earlier step skips the rest of the frame.
                            if (mStageNumberShowSwitch || mCanvas == null) {
                                continue;
                            }

                            // Block build-up: the first three running frames draw the first 1, 2
                            // and 3 list entries, which are the blocks, and the block sound plays
                            // only on the first, when the count is 0.
                            if (mBlockCount != 3 && mIsRunnable) {
                                if (mBlockCount % 3 == 0) {
                                    if (mSound != null) {
                                        mSound.layA_BlockOrBossHP_Sound(mSoundEffect);
                                    }
                                }
                                mBlockCount++;
                                for (int i = 0; i < mBlockCount; i++) {
                                    mObjectList.get(i).draw(mCanvas, mPaint);
                                }
                            }

                            setBallLTRB();
                            setPadLTRB();

                            // Skill 2 freezes the field, so wall, pad, ball-block and item
                            // collisions are skipped while the pad climbs.
                            if (!mSkill2_Switch) {
                                checkWallCollision();
                                checkPadCollision();
                                checkBlockCollision_Ball();
                                checkItemCollision();
                            }

                            // Arrows still hit blocks while skill 2 runs.
                            checkBlockCollision_Arrow();

                            if (mSkillState) {
                                skillRunner();
                            }

                            // Runs after the collisions, so items caught in this frame take effect
                            // now.
                            itemState_ShowAndApply();

                            // Bars follow HP and MP every frame; the MP bar is touched only when a
                            // skill is equipped.
                            mHP_Bar.setProgress(mHP);
                            if (mSkillState) {
                                mMP_Bar.setProgress(mMP);
                            }

                            // After the build-up every object is drawn each frame in list order.
                            if (mBlockCount == 3) {
                                for (DrawObject oj : mObjectList) {
                                    oj.draw(mCanvas, mPaint);
                                }
                            }

                            // A trap block at hardness 0 or less drops seven trap items (number
                            // 10) in a V above its bottom edge, then its flag is cleared so this
                            // happens once. With a 27 px ball radius the side pairs sit 135, 270
                            // and 405 px out and up.
                            for (Block b : mBlockList) {
                                if (b.getHard() <= 0 && b.getTrapSwitch()) {
                                    itemLocationSet(b.getCenterX(), b.getBottom(), 10);
                                    itemLocationSet(b.getCenterX() + (mBallRadius * 5), b.getBottom() - (mBallRadius * 5), 10);
                                    itemLocationSet(b.getCenterX() - (mBallRadius * 5), b.getBottom() - (mBallRadius * 5), 10);
                                    itemLocationSet(b.getCenterX() + (mBallRadius * 10), b.getBottom() - (mBallRadius * 10), 10);
                                    itemLocationSet(b.getCenterX() - (mBallRadius * 10), b.getBottom() - (mBallRadius * 10), 10);
                                    itemLocationSet(b.getCenterX() + (mBallRadius * 15), b.getBottom() - (mBallRadius * 15), 10);
                                    itemLocationSet(b.getCenterX() - (mBallRadius * 15), b.getBottom() - (mBallRadius * 15), 10);
                                    b.setTrapSwitch(false);
                                }
                            }

                            // No existing block left means the stage is cleared; this branch runs
                            // on every later frame, and status guards the one-time part.
                            if (getBlockCount() <= 0) {
                                if (status != 0) {
                                    // Saves the clear flag and coins, and raises life and HP to 10
                                    // and 300, above the game-over check's zero.
                                    mEditor.putBoolean("Easy Stage 3-1 Clear", true).commit();
                                    mEditor.putInt("Coin", mCoin).commit();
                                    mLife = 10;
                                    mHP = 300;
                                    // Ball, arrows and skill objects leave the draw list so only
                                    // blocks, pad, effects and items keep drawing; the blocks stay
                                    // at indices 0 to 2.
                                    mObjectList.remove(mBall);

                                    for (Arrow c : mArrow) {
                                        mObjectList.remove(c);
                                    }

                                    for (Skill1 s : mSkill1) {
                                        mObjectList.remove(s);
                                    }

                                    for (Skill3 s : mSkill3) {
                                        mObjectList.remove(s);
                                    }

                                    // Views are changed only on the UI thread.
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

                                mPaint.setColor(Color.GREEN);
                                mPaint.setTextSize(mBallRadius * 6);
                                mCanvas.drawText("C L E A R", mScreenWidth / 2, mScreenHeight * 0.2F, mPaint);

                                // Fades the buttons in; once their alpha reaches 0.5, about 50
                                // frames after clearing, one interstitial chance of 1 in 3 is
                                // taken, guarded by mInterstitialAdSwitch. The remove_ad check is
                                // repeated because the interstitial only exists when that flag is
                                // false.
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

                                // Alpha climbs 0.01 per frame and stops growing once it reaches 1.
                                if (mButtonAlphaSet < 1) {
                                    mButtonAlphaSet += 0.01;
                                }

                                // Zeroed timers make itemState_ShowAndApply switch every effect
                                // off.
                                mItemTimer_Meteor = 0;
                                mItemTimer_SizeUp = 0;
                                mItemTimer_Magnet = 0;
                                mItemTimer_LengthUp = 0;
                                mItemTimer_ArrowFire = 0;

                                status = 0;
                            }

                            // Called on the loop thread while it holds the monitor; gameOverDialog
                            // stops the game, so this loop ends at its next frame.
                            if (mLife <= 0 || mHP <= 0) {
                                gameOverDialog();
                            }

                            // Posting shows the frame and releases the canvas lock.
                            mSurfaceHolder.unlockCanvasAndPost(mCanvas);
                            // 캔버스 잠금을 해제하고 그린 내용을 화면에 출력.
                        }
                        // Sleeps the unused part of the frame outside the monitor: a 5 ms frame
                        // sleeps 11 ms, a 20 ms frame does not sleep.
                        long sleepTime = mSleepTime - System.currentTimeMillis() + startTime;

                        if (sleepTime > 0) {
                            try {
                                Thread.sleep(sleepTime);
                            } catch (InterruptedException e) {
                            }
                        }
                    }

                }
            });

            mIsRunnable = true; // 스레드 실행
            // Must be set before start so the new thread sees itself as the current loop.
            mGameThread = th;
            th.start();         // 해당 스레드 시작.


            // Runs every second on its own timer thread, starting one second after gameStart.
            mTask = new TimerTask() {
                // 1초마다 MP 와 아이템 타이머를 갱신.

                @Override
                public void run() {

                    // Skill 3 ends on the first tick after MP reaches 0 or below: the button dims
                    // and the four objects switch off and return to their start places.
                    if (mSkill3_Switch && !(mMP > 0)) {
                        ViewAlpha.setOnUiThread(EasyStage3_1_SurfaceView.this, 0.5F, mSkillUse);
                        mSkill3_Switch = false;
                        for (int i = 0; i < mSkill3.length; i++) {
                            mSkill3[i].setSwitch(false);
                            mSkill3[i].setXY(i);
                        }
                    }

                    // Skill 3 drains 3 MP per tick: a full 60-point bar lasts 20 ticks and the
                    // skill ends on the next.
                    if (mSkill3_Switch) {
                        mMP -= 3;
                    }// 스킬 사용시 3 씩 감소.

                    // MP refills only after the block build-up, below the max and never while
                    // skill 3 runs; the button returns to full alpha on reaching the max. With
                    // skill 1 upgraded (max 20) and double_mp, a full bar takes 10 seconds.
                    if (mSkillState && mMP < mMP_Bar.getMax() && mBlockCount == 3) {
                        if (!mSkill3_Switch) {
                            mMP += mMP_Plus;
                        }
                        if (mMP >= mMP_Bar.getMax() && !mSkill3_Switch) {
                            ViewAlpha.setOnUiThread(EasyStage3_1_SurfaceView.this, 1, mSkillUse);
                        }
                    }

                    // Shows the counts before this tick's decrement.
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

                    // Countdowns pause while skill 2 freezes the field; each stops at 0.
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
            mTimer.schedule(mTask, 1000, 1000); // 1초 마다 갱신.


            // Every ten seconds, after a first ten-second wait, soundReset rebuilds the sound
            // pool.
            mSoundResetTask = new TimerTask() {
                // 10초마다 사운드 재설정.

                @Override
                public void run() {
                    soundReset();
                }
            };

            mSoundResetTimer = new Timer();
            mSoundResetTimer.schedule(mSoundResetTask, 10000, 10000);

            // Every mArrowFireSpeed ms while ArrowFire is on, launches the first idle arrow from
            // above the pad; at most one arrow per tick, and none when all fifteen are in flight.
            mArrowFireTask = new TimerTask() {
                // 화살 발사 아이템 적용 중이면 대기 중인 화살 하나를 패드 위에서 발사.

                @Override
                public void run() {
                    if (mItemState.getItemState_ArrowFire()) {
                        for (Arrow a : mArrow) {
                            if (!a.getItemState_ArrowFire()) {
                                a.setItemState_ArrowFire(true);
                                // x is the pad's center; y is three ball radii above the pad's
                                // top.
                                a.setXY((mPadRight - mPadLeft) / 2 + mPadLeft, mPadTop - (mBallRadius * 3));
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
            mArrowFireTimer.schedule(mArrowFireTask,1000,mArrowFireSpeed);
        }


        /**
         * Saves coins, clears mIsRunnable so the loop exits at its next check, and cancels all
         * three timers. It needs the timers made by gameStart: before the first gameStart these
         * fields are null.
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
         * Draws one step of the stage title per call: "EASY" and "STAGE 3-1" build up letter by
         * letter above and below the center, hold, then shrink away. Each step posts the canvas
         * and sleeps 100 ms on the loop thread, with 1.2 s more on the full text and after the
         * last step, so the title lasts about 4.2 s.
         */
        public void stageNumberShow() {
            // Start music plays at the first step when music is on.
            if (mStageNumberShowCount == 0) {
                if (mMusic == true) mStartBGM.start();
            }
            mPaint.setColor(Color.GREEN);
            mPaint.setTextSize(mBallRadius * 6);

            try {
                Thread.sleep(100);
                // The text grows through step 8, which shows the full title, shrinks through step
                // 16, and step 17 draws nothing.
                switch (mStageNumberShowCount) {
                    case 0:
                        // Lines sit 3.5 ball radii above and below the vertical center, centered
                        // on x by the paint's center alignment.
                        mCanvas.drawText("E", mScreenWidth / 2, mScreenHeight / 2 - 3.5f * mBallRadius, mPaint);
                        mCanvas.drawText("S", mScreenWidth / 2, mScreenHeight / 2 + 3.5f * mBallRadius, mPaint);
                        break;
                    case 1:
                        mCanvas.drawText("EA", mScreenWidth / 2, mScreenHeight / 2 - 3.5f * mBallRadius, mPaint);
                        mCanvas.drawText("ST", mScreenWidth / 2, mScreenHeight / 2 + 3.5f * mBallRadius, mPaint);
                        break;
                    case 2:
                        mCanvas.drawText("EAS", mScreenWidth / 2, mScreenHeight / 2 - 3.5f * mBallRadius, mPaint);
                        mCanvas.drawText("STA", mScreenWidth / 2, mScreenHeight / 2 + 3.5f * mBallRadius, mPaint);
                        break;
                    case 3:
                        mCanvas.drawText("EASY", mScreenWidth / 2, mScreenHeight / 2 - 3.5f * mBallRadius, mPaint);
                        mCanvas.drawText("STAG", mScreenWidth / 2, mScreenHeight / 2 + 3.5f * mBallRadius, mPaint);
                        break;
                    case 4:
                        mCanvas.drawText("EASY", mScreenWidth / 2, mScreenHeight / 2 - 3.5f * mBallRadius, mPaint);
                        mCanvas.drawText("STAGE", mScreenWidth / 2, mScreenHeight / 2 + 3.5f * mBallRadius, mPaint);
                        break;
                    case 5:
                        mCanvas.drawText("EASY", mScreenWidth / 2, mScreenHeight / 2 - 3.5f * mBallRadius, mPaint);
                        mCanvas.drawText("STAGE ", mScreenWidth / 2, mScreenHeight / 2 + 3.5f * mBallRadius, mPaint);
                        break;
                    case 6:
                        mCanvas.drawText("EASY", mScreenWidth / 2, mScreenHeight / 2 - 3.5f * mBallRadius, mPaint);
                        mCanvas.drawText("STAGE 3", mScreenWidth / 2, mScreenHeight / 2 + 3.5f * mBallRadius, mPaint);
                        break;
                    case 7:
                        mCanvas.drawText("EASY", mScreenWidth / 2, mScreenHeight / 2 - 3.5f * mBallRadius, mPaint);
                        mCanvas.drawText("STAGE 3-", mScreenWidth / 2, mScreenHeight / 2 + 3.5f * mBallRadius, mPaint);
                        break;
                    case 8:
                        mCanvas.drawText("EASY", mScreenWidth / 2, mScreenHeight / 2 - 3.5f * mBallRadius, mPaint);
                        mCanvas.drawText("STAGE 3-1", mScreenWidth / 2, mScreenHeight / 2 + 3.5f * mBallRadius, mPaint);
                        break;
                    case 9:
                        mCanvas.drawText("EASY", mScreenWidth / 2, mScreenHeight / 2 - 3.5f * mBallRadius, mPaint);
                        mCanvas.drawText("STAGE 3-", mScreenWidth / 2, mScreenHeight / 2 + 3.5f * mBallRadius, mPaint);
                        break;
                    case 10:
                        mCanvas.drawText("EASY", mScreenWidth / 2, mScreenHeight / 2 - 3.5f * mBallRadius, mPaint);
                        mCanvas.drawText("STAGE 3", mScreenWidth / 2, mScreenHeight / 2 + 3.5f * mBallRadius, mPaint);
                        break;
                    case 11:
                        mCanvas.drawText("EASY", mScreenWidth / 2, mScreenHeight / 2 - 3.5f * mBallRadius, mPaint);
                        mCanvas.drawText("STAGE ", mScreenWidth / 2, mScreenHeight / 2 + 3.5f * mBallRadius, mPaint);
                        break;
                    case 12:
                        mCanvas.drawText("EASY", mScreenWidth / 2, mScreenHeight / 2 - 3.5f * mBallRadius, mPaint);
                        mCanvas.drawText("STAGE", mScreenWidth / 2, mScreenHeight / 2 + 3.5f * mBallRadius, mPaint);
                        break;
                    case 13:
                        mCanvas.drawText("EASY", mScreenWidth / 2, mScreenHeight / 2 - 3.5f * mBallRadius, mPaint);
                        mCanvas.drawText("STAG", mScreenWidth / 2, mScreenHeight / 2 + 3.5f * mBallRadius, mPaint);
                        break;
                    case 14:
                        mCanvas.drawText("EAS", mScreenWidth / 2, mScreenHeight / 2 - 3.5f * mBallRadius, mPaint);
                        mCanvas.drawText("STA", mScreenWidth / 2, mScreenHeight / 2 + 3.5f * mBallRadius, mPaint);
                        break;
                    case 15:
                        mCanvas.drawText("EA", mScreenWidth / 2, mScreenHeight / 2 - 3.5f * mBallRadius, mPaint);
                        mCanvas.drawText("ST", mScreenWidth / 2, mScreenHeight / 2 + 3.5f * mBallRadius, mPaint);
                        break;
                    case 16:
                        mCanvas.drawText("E", mScreenWidth / 2, mScreenHeight / 2 - 3.5f * mBallRadius, mPaint);
                        mCanvas.drawText("S", mScreenWidth / 2, mScreenHeight / 2 + 3.5f * mBallRadius, mPaint);
                        break;
                    case 17:
                        mCanvas.drawText("", mScreenWidth / 2, mScreenHeight / 2, mPaint);
                        break;
                }
                // Posts here, so the caller skips its own post for title frames.
                mSurfaceHolder.unlockCanvasAndPost(mCanvas);

                // Holds the full title for an extra 1.2 s.
                if (mStageNumberShowCount == 8) Thread.sleep(1200);
                mStageNumberShowCount++;

                // After the last step the count jumps to 19, so this block never runs again.
                if (mStageNumberShowCount == 18) {
                    mStageNumberShowCount++;
                    Thread.sleep(1200);
                    mStageNumberShowSwitch = false;
                    mPaint.setColor(Color.WHITE);
                    mPaint.setTextSize(mBallRadius * 2);
                    // On a first run the music is started later by the tutorial dialog's OK.
                    if (mMusic == true && mSP.getBoolean("Easy Stage 3-1 First Run", true) == false)
                        mBGM.start();

                    // The previous canvas was posted, so a new one is locked for the caller, which
                    // draws the first game frame on it.
                    mCanvas = mSurfaceHolder.lockCanvas();
                    // First-run flag missing or true: stops the game and shows the tutorial; the
                    // caller's frame still finishes.
                    if (mSP.getBoolean("Easy Stage 3-1 First Run",true))
                    {
                        gameStop();
                        if (mSound != null) mSound.firstRunSound(mSoundEffect);
                        firstRun();
                    }
                }

            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }


        //------------------------- Dialog Methods -------------------------//
        public void gameOverDialog() {
            // Stops the game and offers revival, restart or the main menu. The flags are set first
            // so onResume cannot restart the loop while the dialog is open; this runs on the loop
            // thread, which then sleeps one second while still holding the monitor.
            mDialogState = true;
            mDeathOrGameOverSwitch = true;
            gameStop();
            try {
                Thread.sleep(1000);
            }catch (InterruptedException e) {
            }

            // Dialog views are built on the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LinearLayout linearLayout = new LinearLayout(getContext());
                    linearLayout.setOrientation(LinearLayout.VERTICAL);
                    linearLayout.setGravity(Gravity.CENTER);

                    RadioGroup revivalWays = new RadioGroup(getContext());
                    RadioButton adRevivalButton = new RadioButton(getContext()),
                            coinRevivalButton = new RadioButton(getContext()),
                            restartButton = new RadioButton(getContext()),
                            toMainButton = new RadioButton(getContext());

                    // With free revivals left the first option revives for free and coin revival
                    // is left out; otherwise the first option is the rewarded ad and coin revival
                    // is added.
                    if (mFreeRevivalSwitch && mFreeRevivalCount > 0) {
                        // 무료기회가 있으면
                        revivalWays.addView(adRevivalButton);
                        revivalWays.addView(restartButton);
                        revivalWays.addView(toMainButton);

                        revivalWays.setGravity(Gravity.CENTER);

                        adRevivalButton.setChecked(true);
                        adRevivalButton.setText(getString(R.string.FreeRevive, mFreeRevivalCount));
                        adRevivalButton.setTextSize(20f);

                        restartButton.setText(getString(R.string.Restart));
                        restartButton.setTextSize(20f);

                        toMainButton.setText(getString(R.string.GoToMain));
                        toMainButton.setTextSize(20f);

                        linearLayout.addView(revivalWays);
                    } else {
                        // 무료기회가 없으면
                        revivalWays.addView(adRevivalButton);
                        revivalWays.addView(coinRevivalButton);
                        revivalWays.addView(restartButton);
                        revivalWays.addView(toMainButton);

                        revivalWays.setGravity(Gravity.CENTER);

                        adRevivalButton.setChecked(true);
                        adRevivalButton.setText(getString(R.string.AdRevive));
                        adRevivalButton.setGravity(Gravity.CENTER);
                        adRevivalButton.setTextSize(20f);

                        // CoinRevive is formatted with the price 200 and the current coin count.
                        coinRevivalButton.setText(getString(R.string.CoinRevive, 200, mCoin));
                        coinRevivalButton.setGravity(Gravity.CENTER);
                        coinRevivalButton.setTextSize(20f);

                        restartButton.setText(getString(R.string.Restart));
                        restartButton.setTextSize(20f);

                        toMainButton.setText(getString(R.string.GoToMain));
                        toMainButton.setTextSize(20f);

                        linearLayout.addView(revivalWays);
                    }

                    mAlertDialogBuilder = new AlertDialog.Builder(getContext());
                    mAlertDialogBuilder.setView(linearLayout);
                    mAlertDialogBuilder.setTitle(getString(R.string.GameOverTitle));
                    mAlertDialogBuilder.setMessage(getString(R.string.GameOverMessage));

                    // The null OK handler is replaced on the button after show.
                    mAlertDialogBuilder.setCancelable(false)
                            .setPositiveButton(getString(R.string.OK),
                                    null);

                    mAlertDialog = mAlertDialogBuilder.create();
                    mAlertDialog.setCanceledOnTouchOutside(false);
                    mAlertDialog.show();

                    // Setting the OK button's click listener after show means the dialog closes
                    // only where the handler calls cancel, so a missing ad or too few coins leave
                    // it open with an updated label.
                    Button positiveButton = mAlertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                    positiveButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The branches mirror the two option sets built above.
                            if (mFreeRevivalSwitch && mFreeRevivalCount > 0) {
                                if (adRevivalButton.isChecked()) {
                                    // Uses one free revival.
                                    --mFreeRevivalCount;
                                    mDialogState = false;
                                    mDeathOrGameOverSwitch = false;

                                    // A revived ball that was falling is turned upward.
                                    if (mBall.getSpeedY() > 0)
                                        mBall.setSpeedY(-mBall.getSpeedY());

                                    // 사망에 따른 횟수 초기화
                                    mLife = mSP.getInt("Life", 1);
                                    // Life and HP return to their saved values, and the loop
                                    // restarts only if it is not running.
                                    mLifeShowText.setText(getString(R.string.LifeShow, mLife));

                                    // 사망에 따른 체력 초기화
                                    mHP = mSP.getInt("HP", 3);

                                    // 게임 재 시작
                                    if (!mIsRunnable)
                                        gameStart();

                                    mAlertDialog.cancel();
                                } else if (restartButton.isChecked()) {
                                    EasyStage3_1_SurfaceView.this.soundRelease();
                                    EasyStage3_1_SurfaceView.this.musicStop();

                                    // 다이얼로그 해제
                                    mAlertDialog.cancel();

                                    // Restart opens a new instance of this stage, then activityEnd
                                    // ends the current process.
                                    Intent intent = new Intent(EasyStage3_1_SurfaceView.this, EasyStage3_1_SurfaceView.class);

                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    EasyStage3_1_SurfaceView.this.activityEnd();
                                } else if (toMainButton.isChecked()) {
                                    EasyStage3_1_SurfaceView.this.soundRelease();
                                    EasyStage3_1_SurfaceView.this.musicStop();

                                    mAlertDialog.cancel();

                                    // Main menu without intro, as the only activity of a fresh
                                    // task.
                                    Intent intent = new Intent(EasyStage3_1_SurfaceView.this, MainActivity.class);
                                    intent.putExtra("Intro", false);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    EasyStage3_1_SurfaceView.this.activityEnd();
                                }
                            } else {
                                // 무료가 아닌, 유료 광고부터 보고 부활
                                if(adRevivalButton.isChecked()) {
                                    //광고 보고 부활
                                    if (mRewardedVideoAd.isLoaded()) {
                                        // Paid revival: the ad's reward reaches onRewarded, which
                                        // closes this dialog and opens the revival confirmation.
                                        mRewardedVideoAd.show();
                                    } else {
                                        // 광고 로드 실패 시 다시 로드한다.
                                        adRevivalButton.setText(getString(R.string.AdReviveFailMessage));
                                        // With no ad loaded the label shows the failure and
                                        // another load starts; the dialog stays open.
                                        EasyStage3_1_SurfaceView.this.loadRewardedVideoAd();
                                    }
                                } else if (coinRevivalButton.isChecked()) {
                                    // Coin revival costs 200 coins, so 250 coins leave 50; with
                                    // fewer than 200 the label changes and the dialog stays open.
                                    if (mCoin >= 200) {
                                        mCoin -= 200;
                                        mDialogState = false;
                                        mDeathOrGameOverSwitch = false;

                                        if (mBall.getSpeedY() > 0)
                                            mBall.setSpeedY(-mBall.getSpeedY());

                                        // 사망에 따른 횟수 초기화
                                        mLife = mSP.getInt("Life", 1);
                                        mLifeShowText.setText(getString(R.string.LifeShow, mLife));

                                        // 사망에 따른 체력 초기화
                                        mHP = mSP.getInt("HP", 3);

                                        // 게임 재 시작
                                        if (!mIsRunnable)
                                            gameStart();

                                        mAlertDialog.cancel();
                                    } else {
                                        coinRevivalButton.setText(getString(R.string.CoinReviveFail));
                                    }
                                } else if (restartButton.isChecked()) {
                                    EasyStage3_1_SurfaceView.this.soundRelease();
                                    EasyStage3_1_SurfaceView.this.musicStop();

                                    // 다이얼로그 해제
                                    mAlertDialog.cancel();

                                    Intent intent = new Intent(EasyStage3_1_SurfaceView.this, EasyStage3_1_SurfaceView.class);

                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    EasyStage3_1_SurfaceView.this.activityEnd();
                                } else if (toMainButton.isChecked()) {
                                    EasyStage3_1_SurfaceView.this.soundRelease();
                                    EasyStage3_1_SurfaceView.this.musicStop();

                                    // 다이얼로그 해제
                                    mAlertDialog.cancel();

                                    Intent intent = new Intent(EasyStage3_1_SurfaceView.this, MainActivity.class);
                                    intent.putExtra("Intro", false);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    EasyStage3_1_SurfaceView.this.activityEnd();
                                }
                            }
                        }
                    });
                }
            });
        }

        //-------------- ----------- setLTRB -------------------------------//
        public void setBallLTRB() {
            // Copies the ball's edges into fields once per frame, before any collision check.
            mBallLeft = mBall.getLeft();
            mBallTop = mBall.getTop();
            mBallRight = mBall.getRight();
            mBallBottom = mBall.getBottom();
        }
        /**
         * Copies the pad's edges, then applies one step of vertical pad motion when boss 2 is
         * cleared and LengthUp is off. A step is a third of a ball radius (9 px at radius 27); up
         * stops once the top reaches the limit six radii above the start band, down once the
         * bottom reaches the screen height.
         */
        public void setPadLTRB() {
            mPadLeft = mPad.getLeft();
            mPadTop = mPad.getTop();
            mPadRight = mPad.getRight();
            mPadBottom = mPad.getBottom();

            // Boss 2 클리어 시 패드 위치 이동
            if (mNormalBoss2_ClearSwitch && !mItemState.getItemState_LengthUp()) {
                if (mPadY_Location == 1 && mPadTop > mPadBasicTopLimit) {
                    mPadBasicTop -= (mBallRadius/3);
                    mPadBasicBottom -= (mBallRadius/3);
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                } else if (mPadY_Location == 2 && mPadBottom < mPadBasicBottomLimit) {
                    mPadBasicTop += (mBallRadius/3);
                    mPadBasicBottom += (mBallRadius/3);
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                }
            }
        }

    //패드와 벽,블럭과 Ball / Arrow / Skill 충돌 체크
    public void checkWallCollision() {
        // Side walls flip x only while the ball still moves toward that wall, so a ball still past
        // the edge after flipping is not flipped back next frame; each hit sparks at the wall and
        // plays the bounce sound.
        if (mBallLeft <= 0 && mBall.getSpeedX() <= 0.0f || mBallRight >= mScreenWidth && mBall.getSpeedX() >= 0.0f) {
            if (mBallLeft <= 0 && mBall.getSpeedX() <= 0.0f) {
                boom1(mBallLeft, mBall.getY(), 1, false);
            } else if (mBallRight >= mScreenWidth && mBall.getSpeedX() >= 0.0f) {
                boom1(mBallRight, mBall.getY(), 2, false);
            }
            if(mSound!=null){
                mSound.padOrWallCollisionSound(mSoundEffect);
            }
            mBall.setSpeedX(-mBall.getSpeedX());
        }
        // Top wall follows the same rule for y.
        if (mBallTop <= 0 && mBall.getSpeedY() < 0.0f) {
            boom1(mBall.getX(), mBallTop, 3, false);
            if(mSound!=null){
                mSound.padOrWallCollisionSound(mSoundEffect);
            }
            mBall.setSpeedY(-mBall.getSpeedY());
        }
        // The ball is lost once its top is 100 px below the screen.
        if (mBallTop >= (mScreenHeight + 100)) {
            // Life drops and the label updates on the UI thread; if it reaches 0 the loop's
            // game-over check in this same frame opens the dialog.
            mLife--;
            EasyStage3_1_SurfaceView.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                }
            });
            // Pauses one second on the loop thread, with the run flag off and the death flag on,
            // while the death sound plays.
            mIsRunnable = false;
            mDeathOrGameOverSwitch = true;
            if(mSound!=null){
                mSound.ballDeathSound(mSoundEffect);
            }
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
            }
            // Running resumes only if no dialog opened and the activity was not paused meanwhile;
            // otherwise the loop ends at its next check and waits for gameStart.
            if (!mDialogState && !mHomeSwitch){ mIsRunnable = true; }
            mDeathOrGameOverSwitch = false;
            // The ball restarts centered, two thirds down the screen, with both speed components
            // reversed, so a falling ball moves up again.
            mBall.setX(mScreenWidth / 2);
            mBall.setY(mScreenHeight / 1.5f);
            mBall.setSpeedX(-mBall.getSpeedX());
            mBall.setSpeedY(-mBall.getSpeedY());
        }
    }
    /**
     * Bounces the ball off the pad's top and steers it by where it lands.
     */
    public void checkPadCollision() {
        // Window for crossing the pad's top, in frames of ball travel: 1 normally, 3 while the pad
        // moves vertically, 10 with LengthUp, where the pad follows the finger in both axes. With
        // speed 9 and window 1 the ball's bottom must be 0 to 9 px below the pad's top; with 10,
        // up to 90 px.
        int colSpeed = 1;
        if (mItemState.getItemState_LengthUp()) {
            colSpeed = 10;
        } else if (mPadY_Location != 0) {
            colSpeed = 3;
        }
        if ((mBallBottom >= mPadTop && mBallBottom - (mBall.getSpeedY() * colSpeed) <= mPadTop) && mPadLeft <= mBallRight && mPadRight >= mBallLeft) {
            boom1(mBall.getX(), mBallBottom, 5, false);
            if(mSound!=null){
                mSound.padOrWallCollisionSound(mSoundEffect);
            }
            // After the flip, an upward speed slower than one radius gains (r - r/3)/10 per hit,
            // 1.8 px at radius 27; a faster one is capped at one radius.
            mBall.setSpeedY(-mBall.getSpeedY());
            if (mBall.getSpeedY() > -mBallRadius) {
                mBall.setSpeedY(mBall.getSpeedY() - ((mBallRadius - mBallRadius / 3) / 10));
            } else if (mBall.getSpeedY() < -mBallRadius) {
                mBall.setSpeedY(-mBallRadius);
            }
            // A hit at or left of the pad's left steering point pushes x speed left by r/3, 9 px
            // at radius 27, and the right point does the same rightward; a speed already beyond
            // 1.5 radii (40.5 px) is set back to that cap.
            if (mPadLeft <= mBallRight && mPad.getLeftSpeedSet() >= mBall.getX()) {
                if (mBall.getSpeedX() > -(mBallRadius * 1.5f)) {
                    mBall.setSpeedX(mBall.getSpeedX() - (mBallRadius / 3));
                } else if (mBall.getSpeedX() < -(mBallRadius * 1.5f)) {
                    mBall.setSpeedX(-(mBallRadius * 1.5f));
                }
            }
            if (mPadRight >= mBallLeft && mPad.getRightSpeedSet() <= mBall.getX()) {
                if (mBall.getSpeedX() < (mBallRadius * 1.5f)) {
                    mBall.setSpeedX(mBall.getSpeedX() + (mBallRadius / 3));
                } else if (mBall.getSpeedX() > (mBallRadius * 1.5f)) {
                    mBall.setSpeedX((mBallRadius * 1.5f));
                }
            }
        }
    }
    /**
     * Checks four probe points, the left and right edges at the ball's center height and the top
     * and bottom at its center x, each mapped to a block by getBlock.
     */
    public void checkBlockCollision_Ball() {
        final Block left = getBlock(mBallLeft, mBall.getY()), top = getBlock(mBall.getX(), mBallTop), right = getBlock(mBallRight, mBall.getY()), bottom = getBlock(mBall.getX(), mBallBottom);
        // Normally every touching side flips the matching speed component, hits the block and
        // sparks with a hit sound and item roll; opposite sides hitting in the same frame flip it
        // twice.
        if (!mItemState.getItemState_Meteor()) {
            if (left != null) {
                mBall.setSpeedX(-mBall.getSpeedX());
                left.setCollision(); //ball의 왼쪽이 block과 충돌했을때
                boom1(mBallLeft, mBall.getY(), 5, true);
            }
            if (top != null) {
                mBall.setSpeedY(-mBall.getSpeedY());
                top.setCollision(); //ball의 위쪽이 block과 충돌했을때
                boom1(mBall.getX(), mBallTop, 5, true);
            }
            if (right != null) {
                mBall.setSpeedX(-mBall.getSpeedX());
                right.setCollision(); //ball의 오른쪽이 block과 충돌했을때
                boom1(mBallRight, mBall.getY(), 5, true);
            }
            if (bottom != null) {
                mBall.setSpeedY(-mBall.getSpeedY());
                bottom.setCollision(); //ball의 아래쪽이 block과 충돌했을때
                boom1(mBall.getX(), mBallBottom, 5, true);
            }
        } else {
            // With Meteor the ball does not bounce; only the first touching side in the order
            // left, top, right, bottom hits its block, with a meteor burst at the ball's center.
            if (left != null) {
                left.setCollision(); //왼쪽 block과 충돌했을때
                boom2_1(mBall.getX(), mBall.getY());
            } else if (top != null) {
                top.setCollision(); //위쪽 block과 충돌했을때
                boom2_1(mBall.getX(), mBall.getY());
            } else if (right != null) {
                right.setCollision(); //오른쪽 block과 충돌했을때
                boom2_1(mBall.getX(), mBall.getY());
            } else if (bottom != null) {
                bottom.setCollision(); //아래쪽 block과 충돌했을때
                boom2_1(mBall.getX(), mBall.getY());
            }
        }
    }
    /**
     * Each flying arrow is tested at its four edge points; any hit ends its flight and hits that
     * block, and several sides in the same frame each hit.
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
    //skill1이 블록충돌체크
    public void checkBlockCollision_Skill1() {
        // Like the arrow check, but each side hit also calls minusHard on the block after
        // setCollision.
        for (Skill1 skill : mSkill1) {
            if (skill.getSwitch()) {
                Block left = getBlock(skill.getLeft(), skill.getY());
                Block top = getBlock(skill.getX(), skill.getTop());
                Block right = getBlock(skill.getRight(), skill.getY());
                Block bottom = getBlock(skill.getX(), skill.getBottom());
                if (left != null) {
                    skill.setSwitch(false);
                    left.setCollision();
                    left.minusHard();
                    boom1(skill.getLeft(), skill.getY(), 5, true);
                }
                if (top != null) {
                    skill.setSwitch(false);
                    top.setCollision();
                    top.minusHard();
                    boom1(skill.getX(), skill.getTop(), 5, true);
                }
                if (right != null) {
                    skill.setSwitch(false);
                    right.setCollision();
                    right.minusHard();
                    boom1(skill.getRight(), skill.getY(), 5, true);
                }
                if (bottom != null) {
                    skill.setSwitch(false);
                    bottom.setCollision();
                    bottom.minusHard();
                    boom1(skill.getX(), skill.getBottom(), 5, true);
                }
            }
        }
    }
    //skill2가 블록충돌체크
    public void checkBlockCollision_Skill2() {
        // While skill 2 runs, every existing block overlapping the pad's rectangle is hit in each
        // frame of overlap.
        for (Block block : mBlockList) {
            if (block.getIsExist()) {
                if (block.getBottom() >= mPadTop && block.getRight() >= mPadLeft && block.getLeft() <= mPadRight && block.getTop() <= mPadBottom) {
                    block.setCollision(); //pad의 skill2가 블럭과 충돌체크가 되었을때
                }
            }
        }
    }
    //좌표에 해당하는 존재하는 블럭 반환, 없으면 null
    private Block getBlock(float x, float y) {
        // Maps a point to a list index as column * 3 + row. With a 1080 x 2220 screen blocks are
        // 1080 by 317 px, so (500, 400) gives 0 * 3 + 1 = 1, the second block, and any y from 951
        // on gives index 3 or more and null. The int casts truncate toward zero, so points
        // slightly left of or above the screen still fall in column 0 or row 0.
        int num = (int) (x / mBlockWidth) * BLOCK_COUNT + (int) (y / mBlockHeight);
        // Only indices 0 to 2 are accepted, the blocks at the head of mObjectList; a block that no
        // longer exists yields null.
        if (num >= 0 && 3 > num && mObjectList.size() > num && mObjectList.get(num) != null) {
            Block block = (Block) mObjectList.get(num);
            if (block.getIsExist()) return block;
            else return null;
        } else return null;
    }
    /**
     * Counts blocks that still exist; 0 means the stage is cleared.
     */
    public int getBlockCount() {
        int blockCount = 0;
        for (Block block : mBlockList) {
            if (block.getIsExist()) {
                blockCount++;
            }
        }
        return blockCount;
    }
    /**
     * Starts a spark burst at a point, passing the direction code to each particle.
     */
    public void boom1(float x, float y, int direction, boolean block) {
        // A block hit also plays one of three hit sounds and rolls for an item drop at the point.
        if (block) {
            if(mSound!=null){
                mSound.defaultHitSound(mRan.nextInt(3),mSoundEffect);
            }
            setItemPercent(x, y);
        }
        // Uses up to 15 idle particles from the 150-entry pool, so ten full bursts can run at
        // once; with fewer idle the burst is smaller.
        int count = 0;
        for (Boom1 boom1 : mBoom1) {
            if (!boom1.getCollisionCheck()) {
                boom1.setLocationAndSpeedXY(x, y);
                boom1.setDirection(direction);
                boom1.setCollisionCheck(true);
                if (++count >= 15) break;
            }
        }
    }


        /**
         * Meteor impact: rolls for an item and starts one idle burst from mBoom2; no burst starts
         * when all fifty are busy.
         */
        public void boom2_1(float X, float Y) { // 메테오
            if (mMeteorBoomCount == 0) {
                if(mSound!=null)mSound.meteorHitSound(mRan.nextInt(2), mSoundEffect); // 맞는소리
            }
            setItemPercent(X, Y);

            for (Boom2 tm : mBoom2) {
                if (!tm.getCollisionCheck()) {
                    tm.setXY(X, Y);
                    tm.setCollisionCheck(true);
                    break;
                }
            }
            mMeteorBoomCount++;
            // The counter cycles 0 to 9, so the sound plays on every tenth call.
            if (mMeteorBoomCount >= 10) mMeteorBoomCount = 0;
        }

        /**
         * Pad-hit burst from the ten-entry mBoom3 pool, with the pad hit sound.
         */
        public void boom2_2(float X, float Y) { // 패드
            if(mSound!=null)mSound.padHitSound(mSoundEffect);

            for (Boom2 tm : mBoom3) {
                if (!tm.getCollisionCheck()) {
                    tm.setXY(X, Y);
                    tm.setCollisionCheck(true);
                    break;
                }
            }

        }

        /**
         * Starts every idle entry of mBoom4 at the point, each with a random direction from 1 to
         * 5; skillRunner waits until all have finished before ending skill 2.
         */
        public void boom3(float X, float Y) {
            for (Boom1 tm : mBoom4) {
                if (!tm.getCollisionCheck()) {
                    tm.setLocationAndSpeedXY(X, Y);
                    tm.setDirection(mRan.nextInt(5) + 1);
                    tm.setCollisionCheck(true);
                }
            }
        }

        /**
         * Rolls an item drop. A first draw in [0, mItemPercent) of 5, 10, 15, 20 or 25 drops item
         * 4 to 8. Otherwise, if the draw is below 100, a second draw in [0, 30) drops item 3 for
         * 0, item 1 for 1 to 3, item 2 for 4 to 9, nothing for 10 to 29. At the default 70 each of
         * items 4 to 8 has a 1 in 70 chance; at Meteor's 300, two thirds of first draws are 100 or
         * more and drop nothing.
         */
        public void setItemPercent(float X, float Y) {
            int mItemRandomValue;
            mItemRandomValue = mRan.nextInt(mItemPercent);

            switch (mItemRandomValue) {
                case 5:
                    itemLocationSet(X, Y, 4);
                    return;
                case 10:
                    itemLocationSet(X, Y, 5);
                    return;
                case 15:
                    itemLocationSet(X, Y, 6);
                    return;
                case 20:
                    itemLocationSet(X, Y, 7);
                    return;
                case 25:
                    itemLocationSet(X, Y, 8);
                    return;
            }

            if (mItemRandomValue >= 100) return; // 아이템 안나옴.
            mItemRandomValue = mRan.nextInt(30);
            if (mItemRandomValue == 0) {
                itemLocationSet(X, Y, 3);
            } else if (mItemRandomValue >= 1 && mItemRandomValue <= 3) {
                itemLocationSet(X, Y, 1);
            } else if (mItemRandomValue >= 4 && mItemRandomValue <= 9) {
                itemLocationSet(X, Y, 2);
            }
        }

        /**
         * Places an item in the first free slot; when all fifty slots are in use the item is not
         * placed.
         */
        public void itemLocationSet(float X, float Y, int ItemNumber) {
            for (ItemDraw tm : mItemDraw) {
                if (!tm.getDrawCheck()) {
                    tm.setItemNumber(ItemNumber);
                    tm.setXY(X, Y);
                    tm.setDrawCheck(true);
                    break;
                }
            }
        }

        /**
         * Catches falling items with the pad and applies them: coins, ten more seconds of an
         * effect, or a 4 HP loss for trap item 10.
         */
        public void checkItemCollision() {
            int temp2;
            // Crossing window in frames of item travel, chosen as in checkPadCollision.
            if (mItemState.getItemState_LengthUp()) {
                temp2 = 10;
            } else if (mPadY_Location != 0) {
                temp2 = 3;
            } else {
                temp2 = 1;
            }

            for (ItemDraw tm : mItemDraw) {

                // Trap items, Magnet or not, are caught only within the pad's hit-point span and a
                // one-frame window; each costs 4 HP, bursts on the pad and starts its alpha flash.
                if (tm.getItemNumber() == 10) {
                    if (tm.getDrawCheck() && tm.getBottom() >= mPadTop && (tm.getBottom() - tm.getSpeedY() * 1) <= mPadTop) {
                        if (tm.getRight() >= mPad.getLeftHitPoint() && tm.getLeft() <= mPad.getRightHitPoint()) {
                            mHP -= 4;
                            boom2_2(mPad.getX(), mPad.getY());
                            mPad.setAlphaSwitch(true);
                            mPad.setAlphaIndex123(0);
                            tm.setDrawCheck(false);
                        }
                    }
                    // Resetting temp2 makes every later slot in this pass use the one-frame
                    // window.
                    temp2 = 1;
                } else if (!mItemState.getItemState_Magnet()) {
                    // Without Magnet an item is caught when its bottom crosses the pad's top
                    // within the window and it overlaps the pad horizontally.
                    if (tm.getDrawCheck() && tm.getBottom() >= mPadTop && (tm.getBottom() - tm.getSpeedY() * temp2) <= mPadTop) {
                        if (tm.getRight() >= mPadLeft && tm.getLeft() <= mPadRight) {
                            // Items 1, 2 and 3 give 1, 5 and 10 coins; items 4 to 8 add ten
                            // seconds to Meteor, SizeUp, Magnet, LengthUp and ArrowFire.
                            switch (tm.getItemNumber()) {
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
                                    // SizeUp also lifts the ball three radii;
                                    // itemState_ShowAndApply then triples its radius.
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
                            // Counters refresh at once instead of at the next one-second tick.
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
                            tm.setDrawCheck(false);

                            // Coin items play sound 1 and effect items sound 0.
                            if (mSound != null) { //아이템먹는소리
                                if (tm.getItemNumber() <= 3) {
                                    mSound.itemEatSound(1, mSoundEffect);
                                } else {
                                    mSound.itemEatSound(0, mSoundEffect);
                                }
                            }
                        }
                    }
                } else {
                    // With Magnet an item is caught within three ball radii of the pad's center in
                    // both axes, the same distance at which itemState_ShowAndApply snaps items
                    // onto the pad.
                    if (tm.getDrawCheck() && mPad.getX() <= tm.getX() + mBallRadius * 3 && mPad.getX() >= tm.getX() - mBallRadius * 3 && mPad.getY() <= tm.getY() + mBallRadius * 3 && mPad.getY() >= tm.getY() - mBallRadius * 3) {
                        switch (tm.getItemNumber()) {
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
                        tm.setDrawCheck(false);
                        if (mSound != null) { //아이템먹는소리
                            if (tm.getItemNumber() <= 3) {
                                mSound.itemEatSound(1, mSoundEffect);
                            } else {
                                mSound.itemEatSound(0, mSoundEffect);
                            }
                        }
                    }
                }
            }
        }

        /**
         * Turns each timed effect on when its timer is 1 or more and its state is off, and off
         * when the timer is 0 and the state is on, so every switch happens once per change; the
         * item's icon and counter fade in or out with it.
         */
        public void itemState_ShowAndApply() {
            //========Item Meteor==========
            if (mItemTimer_Meteor >= 1) {
                if (!mItemState.getItemState_Meteor()) {
                    ViewAlpha.setOnUiThread(EasyStage3_1_SurfaceView.this, 1.0f, mItemImage_Meteor, mItemText_Meteor);

                    // Meteor raises the roll bound to 300 and sets the ball's meteor state; ending
                    // restores the saved Item Percent.
                    mItemPercent = 300;
                    mBall.setItemState_Meteor(true);
                    mItemState.setItemState_Meteor(true);
                }

            } else if (mItemState.getItemState_Meteor()) {
                ViewAlpha.setOnUiThread(EasyStage3_1_SurfaceView.this, 0.0f, mItemImage_Meteor, mItemText_Meteor);

                mItemPercent = mSP.getInt("Item Percent", 70);

                mBall.setItemState_Meteor(false);
                mItemState.setItemState_Meteor(false);
            }//====//====End Of Meteor Item//===//===//===//


            //========Item SizeUp==========
            if (mItemTimer_SizeUp >= 1) {
                if (!mItemState.getItemState_SizeUp()) {
                    ViewAlpha.setOnUiThread(EasyStage3_1_SurfaceView.this, 1.0f, mItemImage_SizeUp, mItemText_SizeUp);

                    // SizeUp triples the ball's radius; ending restores the base radius.
                    mBall.setRadius(mBallRadius * 3);
                    mBall.setItemState_SizeUp(true);
                    mItemState.setItemState_SizeUp(true);
                }

            } else if (mItemState.getItemState_SizeUp()) {
                ViewAlpha.setOnUiThread(EasyStage3_1_SurfaceView.this, 0.0f, mItemImage_SizeUp, mItemText_SizeUp);

                mBall.setRadius(mBallRadius);
                mBall.setItemState_SizeUp(false);
                mItemState.setItemState_SizeUp(false);
            }//====//====End Of SizeUp Item//===//===//===//


            //=============Item Magnet===============
            if (mItemTimer_Magnet >= 1) {
                // Magnet start gives every slot a speed of one radius per frame on both axes.
                if (!mItemState.getItemState_Magnet()) {
                    for (ItemDraw iD : mItemDraw) {
                        iD.setSpeedXY(mBallRadius, mBallRadius);
                    }

                    ViewAlpha.setOnUiThread(EasyStage3_1_SurfaceView.this, 1.0f, mItemImage_Magnet, mItemText_Magnet);
                    mItemState.setItemState_Magnet(true);
                }

                // Each frame steers every falling item toward the pad at one radius per frame per
                // axis and snaps it onto the pad's x or y once within three radii; trap items are
                // not attracted and fall straight at a third of a radius.
                for (ItemDraw iD : mItemDraw) {
                    if (iD.getDrawCheck()) {
                        if (iD.getItemNumber() == 10) {
                            iD.setSpeedXY(0, mBallRadius / 3f);

                        } else {
                            if (mPad.getX() > iD.getX()) {
                                iD.setSpeedX(mBallRadius);

                            } else if (mPad.getX() < iD.getX()) {
                                iD.setSpeedX(0 - mBallRadius);
                            }

                            if (mPad.getX() <= iD.getX() + (mBallRadius * 3) && mPad.getX() >= iD.getX() - (mBallRadius * 3)) {
                                iD.setX(mPad.getX());
                            }

                            if (mPad.getY() > iD.getY()) { // - 위쪽에서 아래로 내려올 때와 아래쪽에서 위로 올라올 때 모두 적용
                                iD.setSpeedY(mBallRadius);

                            } else if (mPad.getY() < iD.getY()) {
                                iD.setSpeedY(0 - mBallRadius);
                            }

                            if (mPad.getY() <= iD.getY() + (mBallRadius * 3) && mPad.getY() >= iD.getY() - (mBallRadius * 3)) {
                                iD.setY(mPad.getY());
                            }
                        }

                    }
                }
            } else if (mItemState.getItemState_Magnet()) {
                // Magnet end sets every slot to fall straight at a third of a radius per frame.
                for (ItemDraw iD : mItemDraw) {
                    iD.setSpeedXY(0, mBallRadius / 3f);
                }

                ViewAlpha.setOnUiThread(EasyStage3_1_SurfaceView.this, 0.0f, mItemImage_Magnet, mItemText_Magnet);
                mItemState.setItemState_Magnet(false);
            }//====//====//====//


            //===============LengthUp Item==========
            if (mItemTimer_LengthUp >= 1) {
                // LengthUp triples the pad's width around its center and puts it in the basic
                // band; onTouch then moves it freely on both axes. For a 1080 px screen the pad is
                // 432 px wide normally and 1296 px lengthened.
                if (!mItemState.getItemState_LengthUp()) {
                    mPad.setLeftRight(mPad.getX() - (mPadHalfWidth * 3), mPad.getX() + (mPadHalfWidth * 3), 12f);
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom); // LengthUp 고유의 사각판정입니다.

                    ViewAlpha.setOnUiThread(EasyStage3_1_SurfaceView.this, 1.0f, mItemImage_LengthUp, mItemText_LengthUp);
                    mItemState.setItemState_LengthUp(true);
                }

            } else if (mItemState.getItemState_LengthUp()) {
                // Ending restores the normal width and resets the basic band from the backups,
                // undoing any shift made with the move buttons.
                mPad.setLeftRight(mPad.getX() - mPadHalfWidth, mPad.getX() + mPadHalfWidth, 4f);

                mPadBasicTop = mPadBasicTopBackup;
                mPadBasicBottom = mPadBasicBottomBackup;

                ViewAlpha.setOnUiThread(EasyStage3_1_SurfaceView.this, 0.0f, mItemImage_LengthUp, mItemText_LengthUp);
                mItemState.setItemState_LengthUp(false);
            }//=====//=====//=====//=====End of LengthUP//=====//=====//=====//=====//


            //=================Item Arrow Fire===========
            if (mItemTimer_ArrowFire >= 1) {
                // ArrowFire only sets the state; the arrow timer reads it and launches the arrows.
                if (!mItemState.getItemState_ArrowFire()) {
                    ViewAlpha.setOnUiThread(EasyStage3_1_SurfaceView.this, 1.0f, mItemImage_ArrowFire, mItemText_ArrowFire);
                    mItemState.setItemState_ArrowFire(true);
                }

            } else if (mItemState.getItemState_ArrowFire()) {
                ViewAlpha.setOnUiThread(EasyStage3_1_SurfaceView.this, 0.0f, mItemImage_ArrowFire, mItemText_ArrowFire);
                mItemState.setItemState_ArrowFire(false);
            }//======//======//======//======//======//
        }


        /**
         * Runs the equipped skill's per-frame work: skill 1 projectile hits, the skill 2 climb, or
         * skill 3 bounces. Skill 1 is checked whenever equipped, since each projectile carries its
         * own switch.
         */
        public void skillRunner() {
            if (mSkill1_Equip) {

                checkBlockCollision_Skill1();

            } else if (mSkill2_Equip && mSkill2_Switch) {
                // Skill 2 climb: while the pad's top is above -1 and not exactly 0 it rises by
                // mSkill2_Speed, hitting overlapping blocks, and the speed grows by one each
                // frame. From a top of 1900 px the climb takes 63 frames, since 0 + 1 + ... + 62 =
                // 1953.
                if (mPadTop > -1f && mPadTop != 0f) {
                    mPad.setTopBottom(mPadTop - mSkill2_Speed, mPadBottom - mSkill2_Speed);

                    checkBlockCollision_Skill2();
                    mSkill2_Speed++;

                } else {
                    // Passing the top edge plays the collision sound, starts the full mBoom4 burst
                    // at the top and parks the pad at the top with its normal height.
                    if (mPadTop < -1f && mPadTop != 0f) {
                        if(mSound != null) mSound.skill2_CollisionSound(mSoundEffect);

                        boom3(mPad.getX(), 0);
                        mSkill2_Speed = 0;
                        mPad.setTop(0);
                        mPad.setBottom((mPadHalfHeight * 2) + 0);
                    }

                    // The pad stays at the top, where a top of exactly 0 keeps it in this branch,
                    // until the burst ends.
                    mPad.setTop(0);
                    mPad.setBottom((mPadHalfHeight * 2) + 0);

                    // Counts burst particles still active; the skill ends when none are.
                    int no = 0;
                    for (Boom1 b : mBoom4) {
                        if (b.getCollisionCheck()) {
                            no++;
                        }
                    }

                    if (no == 0) {
                        mSkill2_Switch = false;
                        // Restores the pad's saved top and bottom, then skill2_End restores the
                        // ball and items.
                        mPad.setTopBottom(mPad.getTopBackup(), mPad.getBottomBackup());
                        EasyStage3_1_SurfaceView.this.skill2_End();
                    }
                }
            } else if (mSkill3_Equip && mSkill3_Switch) {
                checkWallCollision_Skill3();
                checkPadCollision_Skill3();
                checkBlockCollision_Skill3();
            }
        }


        /**
         * Skill-3 objects bounce off all four screen edges, flipping only while moving toward that
         * edge.
         */
        public void checkWallCollision_Skill3() {
            for (Skill3 s : mSkill3) {
                if ((s.getLeft() <= 0 && s.getSpeedX() <= 0)
                        || (s.getRight() >= mScreenWidth && s.getSpeedX() >= 0)) {
                    s.setSpeedX(-s.getSpeedX());
                }


                if ((s.getTop() <= 0 && s.getSpeedY() < 0)
                        || (s.getBottom() >= mScreenHeight && s.getSpeedY() > 0)) {
                    s.setSpeedY(-s.getSpeedY());
                }
            }
        }


        /**
         * Skill-3 objects bounce off the pad with the ball's window and side steering from
         * checkPadCollision, but their vertical speed is only flipped, never adjusted.
         */
        public void checkPadCollision_Skill3() {
            int wen;
            for (Skill3 s : mSkill3) {
                if (mItemState.getItemState_LengthUp()) {
                    wen = 10;
                } else {
                    wen = (mPadY_Location != 0) ? 3 : 1;
                }

                if (s.getBottom() >= mPadTop && s.getBottom() - (s.getSpeedY() * wen) <= mPadTop) {
                    if (mPadLeft <= s.getRight() && mPadRight >= s.getLeft()) {

                        s.setSpeedY(-s.getSpeedY());

                        if (mPadLeft <= s.getRight() && mPad.getLeftSpeedSet() >= s.getX()) {
                            if (s.getSpeedX() > -mBallRadius * 1.5f) {
                                s.setSpeedX(s.getSpeedX() - (mBallRadius / 3f));

                            } else if (s.getSpeedX() < -mBallRadius * 1.5f) {
                                s.setSpeedX(-mBallRadius * 1.5f);
                            }
                        }


                        if (mPadRight >= s.getLeft() && mPad.getRightSpeedSet() <= s.getX()) {
                            if (s.getSpeedX() < mBallRadius * 1.5f) {
                                s.setSpeedX(s.getSpeedX() + (mBallRadius / 3f));

                            } else if (s.getSpeedX() > mBallRadius * 1.5f) {
                                s.setSpeedX(mBallRadius * 1.5f);
                            }
                        }
                    }
                }
            }
        }


        /**
         * Each skill-3 object bounces off and hits blocks at its four edge points like the ball,
         * without sparks or item rolls.
         */
        public void checkBlockCollision_Skill3() {
            for (Skill3 s : mSkill3) {

                Block leftBlock = getBlock(s.getLeft(), s.getY());
                Block topBlock = getBlock(s.getX(), s.getTop());
                Block rightBlock = getBlock(s.getRight(), s.getY());
                Block bottomBlock = getBlock(s.getX(), s.getBottom());

                if (leftBlock != null) {
                    s.setSpeedX(-s.getSpeedX());
                    leftBlock.setCollision();
                }


                if (topBlock != null) {
                    s.setSpeedY(-s.getSpeedY());
                    topBlock.setCollision();
                }

                if (rightBlock != null) {
                    s.setSpeedX(-s.getSpeedX());
                    rightBlock.setCollision();
                }


                if (bottomBlock != null) {
                    s.setSpeedY(-s.getSpeedY());
                    bottomBlock.setCollision();
                }
            }
        }


        /**
         * Builds every game object and sizes the overlay from the screen size; runs once, from
         * surfaceCreated or the loop's first frame, and then sets mReadyObjectCheck.
         */
        public void readyObject(int display_width, int display_height) {
            // Fresh lists each call; getBlock needs the blocks added to mObjectList first.
            mObjectList = new ArrayList<>();
            mBlockList = new ArrayList<>();

            // 초기 참조값은 보편타당성을 위해 더 작은쪽을 기준으로 한다.
            mBallRadius = (display_width < display_height) ? display_width / 40 : display_height / 40;
            // The ball radius, set just above, is a fortieth of the smaller screen side by integer
            // division, 27 px for 1080 x 2220; every other size below scales from it.
            ImageSetting mImageSetting = new ImageSetting(getResources(), mBallRadius, 100, 100, 100, 100, "");
            // Shared paint: white, filled, center-aligned text two radii tall; the title and clear
            // text change its color and size.
            mPaint = new Paint();
            {
                mPaint.setAntiAlias(true);
                mPaint.setColor(Color.WHITE);
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setTextSize(mBallRadius * 2);
                mPaint.setTextAlign(Paint.Align.CENTER);
            }
            // The ball starts centered, two thirds down the screen, in the saved ball color.
            mBall = new Ball(mImageSetting, mBallRadius, mSP.getInt("Ball Color", Color.WHITE), display_width / 2, display_height / 1.5f);
            // Pad half-width is a fifth of the width (216 px for 1080) and half-height 1.5% of the
            // height.
            mPadHalfWidth = display_width / 5;
            mPadHalfHeight = display_height * 0.015f;
            // Pad band centered six radii above the life text's top, so that view must already be
            // laid out; the backups keep this band for LengthUp's end, the up limit is six radii
            // higher and the down limit is the screen bottom.
            mPadBasicTop = mLifeShowText.getTop() - (mBallRadius * 6) - mPadHalfHeight;
            mPadBasicBottom = mLifeShowText.getTop() - (mBallRadius * 6) + mPadHalfHeight;
            mPadBasicTopBackup = mPadBasicTop;
            mPadBasicBottomBackup = mPadBasicBottom;
            mPadBasicTopLimit = mPadBasicTop - (mBallRadius * 6);
            mPadBasicBottomLimit = display_height;
            // The pad starts centered horizontally, colored from saved preferences.
            mPad = new Pad(mImageSetting,
                    (display_width / 2) - mPadHalfWidth, mPadBasicTop, (display_width / 2) + mPadHalfWidth, mPadBasicBottom, mBallRadius,
                    mSP.getInt("Pad Color", Color.WHITE), mSP.getInt("Pad Hit Point Color", Color.BLUE),
                    mSP.getInt("Pad Side Color", Color.RED));
            // One column of three full-width blocks stacked from the top, each a seventh of the
            // screen tall.
            mBlockWidth = display_width;
            mBlockHeight = display_height / 7;
            for (int i = 0; i < 3; i++) {
                float left = (mBlockWidth * 0);
                float top = (mBlockHeight * i);
                float right = left + mBlockWidth;
                float bottom = top + mBlockHeight;
                mBlockList.add(new Block(left, top, right, bottom, 100, mBallRadius * 3));
            }

            {
                // Blocks first so they hold indices 0 to 2; getBlock and the clear branch rely on
                // that order.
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
                for (int i = 0; i < mBoom3.length; i++) {
                    mBoom3[i] = new Boom2(mBallRadius, Color.BLACK, Color.WHITE);
                    mObjectList.add(mBoom3[i]);
                }
                // Skill-2 burst particles are twice the ball size: 33 white, 34 gray and 33 black,
                // each with half the usual speed decrease.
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
                // Each item slot is given the screen height.
                for (int i = 0; i < mItemDraw.length; i++) {
                    mItemDraw[i] = new ItemDraw(mImageSetting, mBallRadius, display_height);
                    {
                        mObjectList.add(mItemDraw[i]);
                    }
                }
                // Fifteen arrows follow the items in the list.
                for (int i = 0; i < mArrow.length; i++) {
                    mArrow[i] = new Arrow(mImageSetting, mBallRadius);
                    mObjectList.add(mArrow[i]);
                }

                // Skill objects exist only for the equipped skill; skill 2 needs none because it
                // moves the pad.
                if (mSkillState) {
                    if (mSkill1_Equip == true) {
                        // Skill-1 projectiles start at the bottom edge, alternating right and left
                        // of center by a fifteenth of the width: at 1080 px, index 0 at 540, 1 at
                        // 468, 2 at 612, 3 at 396, 4 at 684.
                        float b = display_width / 15;
                        // Both sides start at the center and spread outward alternately
                        float fft_skill_pos_x = (display_width / 2);
                        float second_skill_pos_x = (display_width / 2);
                        for (int i = 0; i < mSkill1.length; i++) {
                            if (i == 0) {
                                mSkill1[i] = new Skill1(mImageSetting.getSkill1_Image(), (display_width / 2), display_height, mBallRadius);
                                mObjectList.add(mSkill1[i]);
                            } else {
                                if (i % 2 == 0) {
                                    fft_skill_pos_x = fft_skill_pos_x + b;
                                    mSkill1[i] = new Skill1(mImageSetting.getSkill1_Image(), fft_skill_pos_x, display_height, mBallRadius);
                                } else {
                                    second_skill_pos_x = second_skill_pos_x - b;
                                    mSkill1[i] = new Skill1(mImageSetting.getSkill1_Image(), second_skill_pos_x, display_height, mBallRadius);
                                }
                                mObjectList.add(mSkill1[i]);
                            }
                        }
                    }
                    else if(mSkill3_Equip == true){

                        // The four skill-3 objects start on the corners of a square six radii wide
                        // around the ball's start point, numbered 1 to 4.
                        mSkill3[0] = new Skill3(mImageSetting.getSkill3_Image(),
                                ((display_width / 2) - (mBallRadius*3)), (display_height / 1.5f) - (mBallRadius*3), mBallRadius, 1);
                        mSkill3[1] = new Skill3(mImageSetting.getSkill3_Image(),
                                ((display_width / 2) - (mBallRadius*3)), (display_height / 1.5f) + (mBallRadius*3), mBallRadius, 2);
                        mSkill3[2] = new Skill3(mImageSetting.getSkill3_Image(),
                                ((display_width / 2) + (mBallRadius*3)), (display_height / 1.5f) - (mBallRadius*3), mBallRadius, 3);
                        mSkill3[3] = new Skill3(mImageSetting.getSkill3_Image(),
                                ((display_width / 2) + (mBallRadius*3)), (display_height / 1.5f) + (mBallRadius*3), mBallRadius, 4);

                        for(int i = 0; i<mSkill3.length; i++){
                            mObjectList.add(mSkill3[i]);
                        }
                    }
                }
            }

            {
                // HP bar max is the starting HP, so the bar shows the fraction left; it measures
                // 15 by 2 radii.
                mHP_Bar.setAlpha(1f);
                mHP_Bar.setMax(mHP);
                mHP_Bar.setProgress(mHP);
                mHP_Bar.getLayoutParams().width = (int) (mBallRadius * 15);
                mHP_Bar.getLayoutParams().height = (int) (mBallRadius * 2);
                mHP_Bar.requestLayout();


                if (mSkillState) {
                    mMP_Bar.setAlpha(1f);
                    mMP_Bar.setProgress(mMP);
                    // The MP bar is vertical until boss 2 is cleared, then horizontal.
                    if (mNormalBoss2_ClearSwitch == false) {
                        mMP_Bar.getLayoutParams().width = (int) (mBallRadius * 2);
                        mMP_Bar.getLayoutParams().height = (int) (mBallRadius * 15);
                    } else {
                        mMP_Bar.getLayoutParams().width = (int) (mBallRadius * 15);
                        mMP_Bar.getLayoutParams().height = (int) (mBallRadius * 2);
                    }
                    mMP_Bar.requestLayout();

                    // MP max per skill: 30 for skill 1 (20 upgraded), 50 for skill 2 (40
                    // upgraded), 60 for skill 3.
                    if (mSkill1_Equip == true) {
                        if (mSP.getBoolean("Skill 1 Upgrade", false) == true) {
                            mMP_Bar.setMax(20);
                        } else {
                            mMP_Bar.setMax(30);
                        }
                    } else if (mSkill2_Equip == true) {
                        if (mSP.getBoolean("Skill 2 Upgrade", false) == true) {
                            mMP_Bar.setMax(40);
                        } else {
                            mMP_Bar.setMax(50);
                        }
                    } else if (mSkill3_Equip == true) {
                        mMP_Bar.setMax(60);
                    }
                }
                // Item icons form a column left of center from half the height down in 5% steps;
                // their counters sit in the same rows right of center.
                mItemImage_Meteor.setY(display_height * 0.5f);
                mItemImage_Meteor.setX((display_width / 2) - (mBallRadius * 3));
                mItemImage_Magnet.setY(display_height * 0.55f);
                mItemImage_Magnet.setX((display_width / 2) - (mBallRadius * 3));
                mItemImage_SizeUp.setY(display_height * 0.6f);
                mItemImage_SizeUp.setX((display_width / 2) - (mBallRadius * 3));
                mItemImage_LengthUp.setY(display_height * 0.65f);
                mItemImage_LengthUp.setX((display_width / 2) - (mBallRadius * 3));
                mItemImage_ArrowFire.setY(display_height * 0.7f);
                mItemImage_ArrowFire.setX((display_width / 2) - (mBallRadius * 3));


                mItemText_Meteor.setY(display_height * 0.5f);
                mItemText_Meteor.setX((display_width / 2) + (mBallRadius * 3));
                mItemText_Magnet.setY(display_height * 0.55f);
                mItemText_Magnet.setX((display_width / 2) + (mBallRadius * 3));
                mItemText_SizeUp.setY(display_height * 0.6f);
                mItemText_SizeUp.setX((display_width / 2) + (mBallRadius * 3));
                mItemText_LengthUp.setY(display_height * 0.65f);
                mItemText_LengthUp.setX((display_width / 2) + (mBallRadius * 3));
                mItemText_ArrowFire.setY(display_height * 0.7f);
                mItemText_ArrowFire.setX((display_width / 2) + (mBallRadius * 3));


            }
            // Keeps the loop from building the objects again.
            mReadyObjectCheck = true;
        }


        /**
         * Moves the pad by touch; ignored while skill 2 runs, and every event is consumed. With
         * LengthUp the pad follows the finger on both axes at triple width; before boss 2 is
         * cleared it follows x only within the basic band; after that, the move buttons set
         * vertical motion and any other touch places the pad.
         */
        public boolean onTouch(View v, MotionEvent event) {
            if(mSkill2_Switch ==false){
                if(mItemState.getItemState_LengthUp()==true){
                    mPad.setLeftRight(event.getX() - mPadHalfWidth * 3, event.getX() + mPadHalfWidth * 3, 12);
                    mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                }
                else{
                    if(mNormalBoss2_ClearSwitch ==false) {
                        if (mItemState.getItemState_LengthUp() == true) {
                            mPad.setLeftRight(event.getX() - mPadHalfWidth * 3, event.getX() + mPadHalfWidth * 3, 12);
                            mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                        } else {
                            mPad.setLeftRight(event.getX() - mPadHalfWidth, event.getX() + mPadHalfWidth, 4);
                            mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                        }
                    }
                    else{
                        // At most two pointers are tracked: one on the move buttons, one on the pad
                        int pointNum = event.getPointerCount();
                        if(pointNum>2){
                            pointNum=2;
                        }
                        // The action is masked to drop the pointer index bits.
                        switch (event.getAction()&MotionEvent.ACTION_MASK){
                            // First finger down: on a move button it sets the direction, elsewhere
                            // it places the pad and stops vertical motion.
                            case MotionEvent.ACTION_DOWN:{
                                if (event.getX() >= mMoveUpButton.getLeft() && event.getX() <= mMoveUpButton.getRight() && event.getY() >= mMoveUpButton.getTop() && event.getY() <= mMoveUpButton.getBottom()) {
                                    mPadY_Location = 1;
                                } else if (event.getX() >= mMoveDownButton.getLeft() && event.getX() <= mMoveDownButton.getRight() && event.getY() >= mMoveDownButton.getTop() && event.getY() <= mMoveDownButton.getBottom()) {
                                    mPadY_Location = 2;
                                }
                                else{
                                    if (mItemState.getItemState_LengthUp() == true) {
                                        mPad.setLeftRight(event.getX() - mPadHalfWidth * 3, event.getX() + mPadHalfWidth * 3, 12);
                                        mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                                    } else {
                                        mPad.setLeftRight(event.getX() - mPadHalfWidth, event.getX() + mPadHalfWidth, 4);
                                        mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                    }
                                    mPadY_Location = 0;
                                }
                                break;
                            }
                            // Last finger up stops vertical motion.
                            case MotionEvent.ACTION_UP:{
                                mPadY_Location=0;
                                break;
                            }
                            // A lifted finger stops vertical motion only if it is the one that
                            // last pressed a move button.
                            case MotionEvent.ACTION_POINTER_UP:{
                                int actionIndex = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                                final int pID = event.getPointerId(actionIndex);
                                if(mPointerId==pID){
                                    mPadY_Location =0;
                                }
                                break;
                            }
                            // Each of the first two pointers is checked: one on a button sets the
                            // direction and records its id, another places the pad. With one
                            // finger off the buttons vertical motion stops; with two, a finger on
                            // a button keeps it going.
                            case MotionEvent.ACTION_POINTER_DOWN:
                            case MotionEvent.ACTION_MOVE:{
                                for(int i = 0; i < pointNum; i++) {
                                    if (event.getX(i) >= mMoveUpButton.getLeft() && event.getX(i) <= mMoveUpButton.getRight() && event.getY(i) >= mMoveUpButton.getTop() && event.getY(i) <= mMoveUpButton.getBottom()) {
                                        mPadY_Location = 1;
                                        mPointerId = event.getPointerId(i);
                                    } else if (event.getX(i) >= mMoveDownButton.getLeft() && event.getX(i) <= mMoveDownButton.getRight() && event.getY(i) >= mMoveDownButton.getTop() && event.getY(i) <= mMoveDownButton.getBottom()) {
                                        mPadY_Location = 2;
                                        mPointerId = event.getPointerId(i);
                                    } else {
                                        if (mItemState.getItemState_LengthUp() == true) {
                                            mPad.setLeftRight(event.getX(i) - mPadHalfWidth * 3, event.getX(i) + mPadHalfWidth * 3, 12);
                                            mPad.setTopBottom(event.getY(i) - mPadHalfHeight, event.getY(i) + mPadHalfHeight);
                                        } else {
                                            mPad.setLeftRight(event.getX(i) - mPadHalfWidth, event.getX(i) + mPadHalfWidth, 4);
                                            mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                        }
                                        if(pointNum==1){
                                            mPadY_Location = 0;
                                        }
                                    }
                                }
                                break;
                            }
                        }
                    }
                }
            }
            return true;
        }

        /**
         * Builds objects on the first surface creation only; later recreations keep the existing
         * objects.
         */
        public void surfaceCreated(SurfaceHolder holder) {

            if(mFirstRunSwitch==true){
                readyObject(mScreenWidth, mScreenHeight);
                mFirstRunSwitch=false;
            }
        }

        /**
         * Size changes are not handled; all sizes come from the saved screen size.
         */
        public void surfaceChanged(SurfaceHolder holder, int format, int width,
                                   int height) {

        }

        /**
         * Nothing is released here; lockCanvas yields null to the loop while no surface exists.
         */
        public void surfaceDestroyed(SurfaceHolder holder) {

        }
    }// class GameView

    /**
     * Back opens the pause menu instead of leaving, since super is not called. The game stops
     * first, and the flags mark the open dialog and the back press so the dialog can restart the
     * loop even after a death.
     */
    @Override
    public void onBackPressed() {

        mDialogState = true;

        mBackPressed = true;

        if (mGameView != null) mGameView.gameStop();

        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                LinearLayout linearLayoutOne = new LinearLayout(mContext);

                linearLayoutOne.setOrientation(LinearLayout.VERTICAL);

                linearLayoutOne.setGravity(Gravity.CENTER);

                LinearLayout linearLayoutTwo = new LinearLayout(mContext);

                linearLayoutTwo.setOrientation(LinearLayout.HORIZONTAL);

                linearLayoutTwo.setGravity(Gravity.CENTER);

                //Checkbox.
                CheckBox musicCheckBox = new CheckBox(mContext);

                // Music and sound-effect toggles apply at once and are saved immediately.
                musicCheckBox.setChecked(mMusic);

                //음악 On/Off / Music On/Off.
                CheckBox.OnCheckedChangeListener musicOnOff = new CheckBox.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                        mMusic = isChecked;

                        //음악 On/Off / Music On/Off.
                        if (isChecked) musicStart();
                        else musicPause();

                        //SharedPreferences
                        mEditor.putBoolean("Music", isChecked).commit();
                    }
                };

                musicCheckBox.setOnCheckedChangeListener(musicOnOff);

                musicCheckBox.setText(getString(R.string.Music));

                musicCheckBox.setTextSize(20.0F);

                musicCheckBox.setGravity(Gravity.CENTER);

                CheckBox soundEffectCheckBox = new CheckBox(mContext);

                // Sound-effect state is read from preferences, which the toggle keeps in step with
                // mSoundEffect.
                soundEffectCheckBox.setChecked(mSP.getBoolean("Sound Effect", true));

                //효과음 On/Off / Sound effect On/Off.
                CheckBox.OnCheckedChangeListener soundEffectOnOff = new CheckBox.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                        mSoundEffect = isChecked;

                        //SharedPreferences
                        mEditor.putBoolean("Sound Effect", isChecked).commit();
                    }
                };

                soundEffectCheckBox.setOnCheckedChangeListener(soundEffectOnOff);

                soundEffectCheckBox.setText(getString(R.string.SoundEffect));

                soundEffectCheckBox.setTextSize(20.0F);

                soundEffectCheckBox.setGravity(Gravity.CENTER);

                //CheckBox들을 LinearLayout에 부착 / Attach CheckBoxes to LinearLayout.
                linearLayoutTwo.addView(musicCheckBox);

                linearLayoutTwo.addView(soundEffectCheckBox);

                RadioGroup radioGroup = new RadioGroup(mContext);

                RadioButton gameResume = new RadioButton(mContext);

                RadioButton restart = new RadioButton(mContext);

                RadioButton import_AGameExitFragment = new RadioButton(mContext);

                radioGroup.addView(gameResume);

                radioGroup.addView(restart);

                radioGroup.addView(import_AGameExitFragment);

                radioGroup.setGravity(Gravity.CENTER);

                // Resume is preselected, so OK without a choice resumes.
                gameResume.setChecked(true);

                gameResume.setText(getString(R.string.GameResume));

                gameResume.setTextSize(20.0F);

                restart.setText(getString(R.string.Restart));

                restart.setTextSize(20.0F);

                import_AGameExitFragment.setText(getString(R.string.GoToMain));

                import_AGameExitFragment.setTextSize(20.0F);

                //LinearLayout 결합 / Combining LinearLayout.
                linearLayoutOne.addView(linearLayoutTwo);

                linearLayoutOne.addView(radioGroup);

                //AlertDialog 생성 / Creating AlertDialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);

                //AlertDialog 설정 / AlertDialog setting.
                builder.setView(linearLayoutOne);

                builder.setTitle(getString(R.string.GamePauseTitle));

                builder.setMessage(getString(R.string.GamePauseMessage));

                builder.setCancelable(true).setPositiveButton(getString(R.string.OK), (dialog, which) -> {

                    if (gameResume.isChecked()) {

                        mDialogState = false;

                        // Restarts only if the loop is not running and the player is alive or the
                        // menu was opened by back.
                        if (mGameView != null && !mIsRunnable && (!mDeathOrGameOverSwitch || mBackPressed)) {

                            mBackPressed = false;

                            mGameView.gameStart();
                        }
                    } else if (restart.isChecked()) {

                        // Restart and main menu release sound and music, start the next activity
                        // and end the process through activityEnd.
                        soundRelease();

                        musicStop();

                        //게임 시작 / Start game.
                        Intent intent = new Intent(EasyStage3_1_SurfaceView.this, EasyStage3_1_SurfaceView.class);

                        startActivity(intent);

                        overridePendingTransition(0, 0);

                        activityEnd();
                    } else if (import_AGameExitFragment.isChecked()) {

                        soundRelease();

                        //메인 메뉴로 이동 / Main menu move.
                        musicStop();

                        //게임 종료 / Game termination.
                        Intent intent = new Intent(EasyStage3_1_SurfaceView.this, MainActivity.class);

                        intent.putExtra("Intro", false);

                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                        startActivity(intent);

                        overridePendingTransition(0, 0);

                        activityEnd();
                    }
                });

                // Back on the dialog cancels it and resumes the same way as OK with resume;
                // touches outside do not cancel it.
                builder.setOnCancelListener(new AlertDialog.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {

                        mDialogState = false;

                        if (mGameView != null && !mIsRunnable && (!mDeathOrGameOverSwitch || mBackPressed)) {

                            mBackPressed = false;

                            mGameView.gameStart();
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
     * Starts the looping music only after the block build-up, with music on and not already
     * playing.
     */
    public void musicStart() {

        if (mBGM != null) if (mBlockCount == 3) if (mMusic) if (!mBGM.isPlaying()) mBGM.start();
    }

    /**
     * Pauses the music if it is playing; musicStart resumes it.
     */
    public void musicPause() {

        if (mBGM != null) if (mBGM.isPlaying()) mBGM.pause();
    }

    /**
     * Stops and releases both players and sets them to null; every caller follows it with
     * activityEnd.
     */
    public void musicStop() {

        //mStartBGM
        mStartBGM.stop();
        mStartBGM.release();
        mStartBGM = null;
        //mBGM
        mBGM.stop();
        mBGM.release();
        mBGM = null;
    }

    /**
     * Releases the sound pool and sets it to null; the play calls in this class check for null,
     * and every caller follows this with activityEnd.
     */
    public void soundRelease() {

        mSound.release();
        mSound = null;
    }

    /**
     * Rebuilds the sound pool every ten seconds from the timer thread, locking the activity, the
     * same monitor the loop holds for each frame, so a frame never sees the pool mid-rebuild.
     */
    public void soundReset() {

        synchronized (this) {
            mSound.release();
            mSound = null;
            mSound = new Sound(this);
        }
    }

    /**
     * Requests a rewarded ad; called at start, when an ad closes, and when the game-over dialog
     * finds none loaded.
     */
    public void loadRewardedVideoAd() {

        mRewardedVideoAd.loadAd("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
                new AdRequest.Builder().build());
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
     * Loads the next ad once one closes.
     */
    @Override
    public void onRewardedVideoAdClosed() {

        loadRewardedVideoAd();
    }

    /**
     * Reward earned: closes the game-over dialog and shows the revival confirmation, whose OK
     * revives the player.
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
     * Confirms the ad revival. OK turns a falling ball upward, restores saved life and HP, clears
     * the dialog and death flags and restarts the loop if it is not running; only OK can close
     * this dialog.
     */
    public void adReviveDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle(R.string.AdReviveMessage);

        builder.setCancelable(false).setNegativeButton(getString(R.string.OK), (dialog, which) -> {

            mDialogState = false;

            mDeathOrGameOverSwitch = false;

            if (mBall.getSpeedY() > 0) mBall.setSpeedY(-mBall.getSpeedY());

            mLife = mSP.getInt("Life", 1);

            mLifeShowText.setText(getString(R.string.LifeShow, mLife));

            mHP = mSP.getInt("HP", 3);

            if (!mIsRunnable) mGameView.gameStart();

            dialog.cancel();
        });

        AlertDialog alertDialog = builder.create();

        alertDialog.setCanceledOnTouchOutside(false);

        alertDialog.show();
    }
}
