/*
 * Runs one brick-breaking stage on a TextureView: after a stage-title intro, a background thread
 * draws about one frame every 16 ms, and each frame calls the collision, item and skill routines
 * that update the shared ball, pad, block and effect objects. Four java.util.Timer tasks run
 * beside it: a one-second tick for item countdowns and skill points, an arrow launcher, a 100 ms
 * thorn-damage check and a 10 s sound rebuild. All of this state lives in activity fields; the
 * frame body, the surface callbacks and the sound swap take the activity lock, while touch
 * handlers and timers write fields directly. gameStop cancels every timer, so each restart through
 * gameStart (from resume, revive or the pause dialog) builds fresh timers and a fresh frame
 * thread. Clearing every block saves progress and shows navigation buttons; losing all life or HP
 * opens the revive dialog, and every exit path goes through activityEnd.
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
 * Holds all game state as activity fields, so the frame thread, the Timer threads and the UI
 * callbacks share one set of values; the inner GameView reads and writes them directly. It also
 * receives the rewarded-video callbacks that drive the ad revive.
 */
public class NormalStage3_2_TextureView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    private Context mContext;

    private GameView mGameView;

    /**
     * Set by gameStop and cleared by gameStart; onResume accepts it as a reason to restart even
     * while a lost-ball or game-over flag is still set.
     */
    private boolean mGameStopSwitch;

    /**
     * Every drawable, in draw order. Indices 0 to 99 must be the 100 blocks in row-major order,
     * because getBlock turns a screen point straight into an index here and casts the entry to
     * Block, and the intro reveal draws only the first entries.
     */
    private ArrayList<DrawObject> mObjectList;
    /**
     * The same 100 blocks, used to count survivors and for skill 2's overlap test.
     */
    private ArrayList<Block> mBlockList;

    /**
     * Canvas locked for the current frame; stageNumberShow draws on it and posts it itself during
     * the intro.
     */
    private Canvas mCanvas;
    /**
     * Shared paint whose colour and text size are switched between the intro title, the clear text
     * and normal white text.
     */
    private Paint mPaint;

    private Ball mBall;
    /**
     * Ball edges copied once per frame by setBallLTRB, so every check within a frame sees one
     * snapshot of the ball.
     */
    private float mBallLeft;
    private float mBallTop;
    private float mBallRight;
    private float mBallBottom;
    private float mBallRadius;

    private Pad mPad;
    /**
     * Pad edges copied once per frame by setPadLTRB; the half sizes come from the surface size in
     * readyObject.
     */
    private float mPadBottom;
    private float mPadHalfHeight;
    private float mPadHalfWidth;
    private float mPadTop;
    private float mPadLeft;
    private float mPadRight;

    /**
     * Vertical band the pad sits in while length-up is off. The up and down buttons shift it, the
     * Backup pair keeps the starting band to restore after length-up, and the Limit pair bounds
     * upward and downward moves.
     */
    private float mPadBasicTop;
    private float mPadBasicBottom;
    private float mPadBasicTopBackup;
    private float mPadBasicBottomBackup;
    private float mPadBasicTopLimit;
    private float mPadBasicBottomLimit;

    /**
     * 0 means no vertical move, 1 move up, 2 move down; touches on the arrow buttons set it,
     * setPadLTRB applies it each frame, and a non-zero value also widens the catch window in the
     * pad checks.
     */
    private int mPadY_Location;
    /**
     * Pointer id of the finger holding a move button, so lifting some other finger does not cancel
     * the move.
     */
    private int mPointerId;

    /**
     * Whether the frame loop may keep going; gameStart sets it, gameStop and a lost ball clear it.
     * It is volatile because the UI thread, the Timer threads and the frame thread all touch it.
     */
    private volatile boolean mIsRunnable;

    /**
     * Raised by each gameStart. A frame loop keeps running only while it matches its own value.
     */
    private volatile int mLoopGeneration;

    /**
     * Target frame length in milliseconds; the loop sleeps for whatever is left, so a frame that
     * took 10 ms sleeps 6 ms and one that took 20 ms does not sleep.
     */
    private int mSleepTime = 16;

    /**
     * The one-second tick; recreated by every gameStart because gameStop cancels it.
     */
    private Timer mTimer;
    private TimerTask mTask;

    /**
     * While true the frame loop hands each frame to stageNumberShow; the count walks the 18 title
     * steps and reaching 18 clears the switch.
     */
    private boolean mStageNumberShowSwitch = true;
    private int mStageNumberShowCount;
    /**
     * Six thorn blocks, drawn with the other objects and checked against the pad by the 100 ms
     * collision timer.
     */
    private ThornMovingBlock2[] mThornMovingBlocks = new ThornMovingBlock2[6];
    private TextView mItemImage_Meteor, mItemImage_SizeUp, mItemImage_Magnet, mItemImage_LengthUp, mItemImage_ArrowFire;
    private TextView mItemText_Meteor, mItemText_SizeUp, mItemText_Magnet, mItemText_LengthUp, mItemText_ArrowFire;
    /**
     * Upper bound of the random drop roll in setItemPercent: each power-up drops on one exact
     * value, so the default 70 gives each a 1 in 70 chance per block hit, and meteor mode raises
     * the bound to 300.
     */
    private int mItemPercent;
    private float mBlockHeight;
    private float mBlockWidth;
    /**
     * Effect pools reused instead of allocated per hit: boom1 starts up to 15 idle sparks from the
     * 150 here, boom2_1 one meteor blast from 50, boom2_2 one pad-hit blast from 10, and boom3
     * every idle particle of the 100 used when skill 2 reaches the top.
     */
    private Boom1[] mBoom1 = new Boom1[150];
    private Boom2[] mBoom2 = new Boom2[50];
    private Boom2[] mBoom3 = new Boom2[10];
    private Boom1[] mBoom4 = new Boom1[100];
    /**
     * Counts meteor hits from 0 to 9 and wraps, so the meteor hit sound plays only on every tenth
     * hit.
     */
    private int mMeteorBoomCount;
    /**
     * Pool of 50 falling pickups; when all 50 are in flight a new drop finds no free slot and is
     * skipped.
     */
    private ItemDraw[] mItemDraw = new ItemDraw[50];
    /**
     * Current on/off state of each power-up, set only by itemState_ShowAndApply and read by
     * collisions, touch handling and the arrow timer.
     */
    private ItemState mItemState = new ItemState();
    /**
     * Pool of 15 arrows; the arrow timer starts at most one idle arrow per tick.
     */
    private Arrow[] mArrow = new Arrow[15];
    /**
     * Seconds left for each power-up. A pickup adds 10, the one-second timer subtracts 1 unless
     * skill 2 is running, and itemState_ShowAndApply keeps an effect on while its count is at
     * least 1.
     */
    private int mItemTimer_Meteor, mItemTimer_SizeUp, mItemTimer_Magnet, mItemTimer_LengthUp, mItemTimer_ArrowFire;
    private int mScreenWidth, mScreenHeight;
    /**
     * Not the number of remaining blocks: the intro reveal counter, which rises by 10 per frame
     * from 0 to 100. The value 100 marks the reveal as done and gates skill-point gain and
     * musicStart.
     */
    private int mBlockCount;
    private Random mRan = new Random();

    private MediaPlayer mStartBGM, mBGM;
    /**
     * Sound effects object; soundReset replaces it every 10 s and soundRelease leaves it null,
     * which is why every use checks it first.
     */
    private Sound mSound;
    private boolean mMusic, mSoundEffect;
    private SharedPreferences mSP;
    private SharedPreferences.Editor mEditor;
    private AlertDialog mAlertDialog;
    private AlertDialog.Builder mAlertDialogBuilder;
    /**
     * mDeathOrGameOverSwitch is set while a lost ball is being reset or the game-over dialog is
     * up, mHomeSwitch marks that onPause ran, and mDialogState marks an open game-over or pause
     * dialog; onResume and the dialogs read these to decide whether gameStart may run.
     */
    private boolean mDeathOrGameOverSwitch;
    private boolean mHomeSwitch;
    private boolean mDialogState;
    private boolean mBackPressed;
    /**
     * Coin total loaded from preferences; it is written back in gameStop, on stage clear and in
     * activityEnd.
     */
    private int mCoin;
    /**
     * Life and HP start from the stored values (defaults 1 and 3) and are reloaded from the same
     * keys on every revive.
     */
    private int mLife;
    private ImageView mLifeImage;
    private TextView mLifeShowText;
    private int mHP;
    private ProgressBar mHP_Bar;

    /**
     * Set at the end of readyObject; while false, the frame loop and the surface callback build
     * the objects.
     */
    private boolean mReadyObjectCheck = false;

    /**
     * Full-screen layout params for putting the HUD container back over the game view.
     */
    private RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

    /**
     * True when any of the three skills is equipped; gates the skill button listener, the MP bar
     * and skillRunner.
     */
    private boolean mSkillState;
    private boolean mSkill1_Equip;
    private boolean mSkill2_Equip;
    private boolean mSkill3_Equip;
    /**
     * Skill points: mMP grows by mMP_Plus each second up to the MP bar's max, and the skill button
     * only fires when it is full.
     */
    private int mMP;
    private ProgressBar mMP_Bar;
    private int mMP_Plus;
    private Button mSkillUse;
    /**
     * Skill projectiles: 15 for skill 1 and 4 orbs for skill 3. readyObject fills only the
     * equipped skill's array; the other entries stay null.
     */
    private Skill1[] mSkill1 = new Skill1[15];
    private boolean mSkill2_Switch;
    /**
     * Pixels the pad rises in the current skill-2 frame; it grows by 1 per frame and resets to 0
     * when the pad passes the top.
     */
    private int mSkill2_Speed;
    private Skill3[] mSkill3 = new Skill3[4];
    /**
     * True while skill 3's orbs are out; the one-second timer drains 3 MP per tick and ends the
     * skill once MP reaches 0.
     */
    private boolean mSkill3_Switch;

    private ImageView mMoveUpButton;
    private ImageView mMoveDownButton;

    private Button mNextStageButton;
    private Button mPreviousStageButton;
    private Button mHomeButton;

    /**
     * Alpha of the post-clear buttons; starts at 0 and rises by 0.01 per frame after a clear.
     */
    private float mButtonAlphaSet;

    private RelativeLayout mScreen;

    private int mArrowFireSpeed;
    private Timer mArrowFireTimer;
    private TimerTask mArrowFireTask;

    private Timer mCheckCollisionTimer;
    private TimerTask mCheckCollisionTask;

    private Timer mSoundResetTimer;
    private TimerTask mSoundResetTask;

    /**
     * Free revives left; 2 when the free_revive preference is set, otherwise 0 and the game-over
     * dialog offers ad or coin revival instead. mCoinRevivalPrice is the coins taken per coin
     * revive.
     */
    private int mFreeRevivalCount;
    private boolean mFreeRevivalSwitch;
    private final int mCoinRevivalPrice = 350;

    private RewardedVideoAd mRewardedVideoAd;
    private InterstitialAd mInterstitialAd;
    /**
     * Lets the post-clear interstitial be tried only once per activity.
     */
    private boolean mInterstitialAdSwitch = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The stage layout is inflated first so findViewById can resolve the HUD views; the game
        // view replaces the content further down and this container is added back over it.
        setContentView(R.layout.basic_activity2);

        mContext = this;

        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // All persistent progress and settings live in the private "Data" preferences; mEditor is
        // reused for every write.
        mSP = getSharedPreferences("Data", MODE_PRIVATE);
        mEditor = mSP.edit();

        mMusic = mSP.getBoolean("Music", true);
        mSoundEffect = mSP.getBoolean("Sound Effect", true);

        mCoin = mSP.getInt("Coin", 0);
        mLife = mSP.getInt("Life", 1);
        mHP = mSP.getInt("HP", 3);

        mItemPercent = mSP.getInt("Item Percent", 70);

        mArrowFireSpeed = mSP.getInt("Arrow Fire Speed", 1500);

        // double_mp doubles skill-point gain: with a max of 30 the button fills in 15 one-second
        // ticks instead of 30.
        if(mSP.getBoolean("double_mp",false))
        mMP_Plus = 2;
        else
        mMP_Plus = 1;

        if(mSP.getBoolean("free_revive",false))
        {
            mFreeRevivalSwitch = true;
            mFreeRevivalCount = 2;
        }
        else
        {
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

        if(!mSkill1_Equip && !mSkill2_Equip && !mSkill3_Equip)
        mSkillState = false;
        else
        mSkillState = true;

        mMP_Bar = findViewById(R.id.padMP_Basic);
        mSkillUse = findViewById(R.id.bossFromSkillUse);

        // The click listener is attached only when a skill is equipped; with none, the button is
        // removed below and mSkillUse becomes null.
        if(mSkillState)
        skillUse();

        // The button image follows the first equipped skill in the order 1, 2, 3, the same order
        // skillUse and skillRunner check.
        if(mSkill1_Equip)
        mSkillUse.setBackgroundResource(R.drawable.easy_boss1);
        else if(mSkill2_Equip)
        mSkillUse.setBackgroundResource(R.drawable.easy_boss2);
        else if(mSkill3_Equip)
        mSkillUse.setBackgroundResource(R.drawable.easy_boss3);
        else
        {
            mMP_Bar.setVisibility(View.GONE);
            mScreen.removeView(mSkillUse);
            mSkillUse = null;
        }

        mMoveUpButton = findViewById(R.id.padMoveUpButton_Basic);
        mMoveDownButton = findViewById(R.id.padMoveDownButton_Basic);

        setClearAfterButton();

        // The interstitial is created only when ads are not removed; otherwise mInterstitialAd
        // stays null, and the clear code checks the same preference before touching it.
        if(!mSP.getBoolean("remove_ad",false))
        {
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
            mInterstitialAd.setAdListener(new AdListener(){

                @Override
                public void onAdClosed() {

                    // A new interstitial is requested as soon as one closes, so a later show can
                    // find one loaded.
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());

                }
            });
        }

        // The rewarded video backs the ad-revive option; loading starts now so it can be ready
        // when the game-over dialog offers it.
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);

        loadRewardedVideoAd();

        // Constructing GameView also creates the Sound object and both music players used
        // everywhere else.
        mGameView = new GameView(this);

        // The TextureView becomes the content and the inflated HUD container is added on top of
        // it, so the HUD is drawn over the game surface.
        setContentView(mGameView);
        addContentView(mScreen,mParams);

        // Starts the frame loop right away; it sleeps one second first and then retries each pass
        // until the surface exists and the objects are built.
        mGameView.gameStart();

    }

    /**
     * Wires the skill button. A press needs a full MP bar and no skill-3 run in progress; skills 1
     * and 2 empty MP at once, while skill 3 keeps its MP and lets the one-second timer drain it.
     */
    public void skillUse()
    {
        mSkillUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(mMP >= mMP_Bar.getMax() && !mSkill3_Switch)
                {
                    if(!mSkill3_Equip)
                    mMP = 0;

                    // Half alpha marks the button as spent; the one-second timer brings it back to
                    // full alpha when MP is full again.
                    mSkillUse.setAlpha(0.5f);

                    if(mSkill1_Equip)
                    {
                        if(mSound != null)
                        mSound.alphaSound(mSoundEffect);

                        // Skill 1 launches all 15 projectiles together; checkBlockCollision_Skill1
                        // switches each one off when it hits a block.
                        for(Skill1 skill1 : mSkill1)
                        {
                            skill1.setSwitch(true);
                        }
                    }
                    else if(mSkill2_Equip)
                    {
                        if(mSound != null)
                        mSound.skill2_SoundEffect(mSoundEffect);

                        skill2_Start();
                    }
                    else if(mSkill3_Equip)
                    {
                        if(mSound != null)
                        mSound.alphaSound(mSoundEffect);

                        // Each orb is switched on and placed by its index before the flag is set,
                        // so skillRunner's skill-3 branch starts with all four in place.
                        for(int i = 0; i<mSkill3.length; i++)
                        {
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
     * Binds the previous, home and next buttons shown after a clear. Each plays a click, waits 300
     * ms on the UI thread before releasing the Sound object so the click has that long to play,
     * releases the music players, then starts the target activity and ends this one through
     * activityEnd.
     */
    public void setClearAfterButton()
    {
        mPreviousStageButton = findViewById(R.id.previousStageButton);
        mPreviousStageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(mSound != null)
                mSound.pushSound(0,mSP.getBoolean("Sound Effect",true));

                try{Thread.sleep(300);}catch (InterruptedException ie){ie.printStackTrace();}

                soundRelease();
                musicStop();

                Intent intent = new Intent(NormalStage3_2_TextureView.this, NormalStage3_1_TextureView.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                activityEnd();

            }
        });

        mHomeButton = findViewById(R.id.homeButton);
        mHomeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(mSound != null)
                mSound.pushSound(0,mSP.getBoolean("Sound Effect",true));

                try{Thread.sleep(300);}catch (InterruptedException ie){ie.printStackTrace();}

                soundRelease();
                musicStop();

                Intent intent = new Intent(NormalStage3_2_TextureView.this, MainActivity.class);
                intent.putExtra("Intro",false);
                // Clearing the task leaves the main screen as the only activity, and it receives
                // the Intro extra set to false.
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

                if(mSound != null)
                mSound.pushSound(0,mSP.getBoolean("Sound Effect",true));

                try{Thread.sleep(300);}catch (InterruptedException ie){ie.printStackTrace();}

                soundRelease();
                musicStop();

                Intent intent = new Intent(NormalStage3_2_TextureView.this, NormalStage3_3_TextureView.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                activityEnd();

            }
        });

    }

    /**
     * Freezes the ball and every pickup by stashing their speeds and zeroing them, and stores the
     * pad's current band so skillRunner can put the pad back once its dash ends. While
     * mSkill2_Switch is set the frame loop skips ball and item collisions, the item timers stop
     * counting and touches are ignored.
     */
    public void skill2_Start()
    {
        mBall.setSpeedX_Backup(mBall.getSpeedX());
        mBall.setSpeedY_Backup(mBall.getSpeedY());
        mBall.setSpeedX(0);
        mBall.setSpeedY(0);

        for(ItemDraw itemDraw : mItemDraw)
        {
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
     * Restores the ball's stashed speed. Pickups do not get their stashed speeds back; each is set
     * to fall straight down at a third of the ball radius, the same speed used when magnet mode
     * ends. skillRunner calls it after the pad is back in its band.
     */
    public void skill2_End()
    {
        mBall.setSpeedX(mBall.getSpeedX_Backup());
        mBall.setSpeedY(mBall.getSpeedY_Backup());

        for(ItemDraw itemDraw : mItemDraw)
        {
            itemDraw.setSpeedXY(0, mBallRadius/3);
        }

        mPad.setSkill2_Switch(false);
    }

    /**
     * Saves the coin total first, because the steps after it finish the activity and end the
     * process, and an unsaved count would be lost.
     */
    public void activityEnd()
    {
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
     * Drawing surface and game logic in one: it builds objects when the surface reports its size,
     * moves the pad on touch, and owns the frame thread and timers that gameStart creates.
     */
    class GameView extends TextureView implements TextureView.SurfaceTextureListener, View.OnTouchListener, methodZip{

        /**
         * Registers itself for surface and touch callbacks and creates the Sound object and the
         * two music players; the main track loops, while the start track plays once during the
         * intro.
         */
        public GameView(Context context) {

            super(context);

            setSurfaceTextureListener(this);

            setOnTouchListener(this);

            mSound = new Sound(getContext());

            mStartBGM = MediaPlayer.create(getContext(), R.raw.normal_start_bgm);
            mBGM = MediaPlayer.create(getContext(), R.raw.normal_bgm);

            mBGM.setLooping(true);

        }

        /**
         * Starts one frame thread and four timers. Each frame, under the activity lock, the thread
         * checks it may still run, builds objects if needed, locks the canvas, plays the intro or
         * block reveal, runs collisions, skills and items, draws, handles clear and game over,
         * posts the canvas and sleeps out the rest of 16 ms. The timers are created anew on every
         * call because a cancelled java.util.Timer cannot be scheduled again.
         */
        public void gameStart()
        {
            mGameStopSwitch = false;

            final int generation = ++mLoopGeneration;

            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {

                    try{Thread.sleep(1000);}catch (InterruptedException ie){ie.printStackTrace();}

                    // True until the clear bookkeeping has run once; later clear frames only draw
                    // the text and fade in the buttons.
                    boolean discountCheck = true;

                    while(true)
                    {
                        long mStartTime = System.currentTimeMillis();

                        // Holding the activity lock for the whole frame keeps readyObject in the
                        // surface callbacks and the soundReset swap from happening in the middle
                        // of a frame.
                        synchronized (NormalStage3_2_TextureView.this) {

                            // A loop from an earlier gameStart ends once a newer one has started.
                            if(generation != mLoopGeneration)
                            break;

                            // Run flag set together with the home flag means the game was resumed:
                            // clear the home flag and go on. With the run flag cleared the loop
                            // ends, whether or not onPause set the home flag.
                            if(mIsRunnable && mHomeSwitch)
                            {
                                mHomeSwitch = false;
                            }
                            else if(!mIsRunnable && mHomeSwitch)
                            {
                                break;
                            }
                            else if(!mIsRunnable && !mHomeSwitch)
                            {
                                break;
                            }

                            // Builds the objects here if the surface callback has not done so yet.
                            if(!mReadyObjectCheck)
                            readyObject(mScreenWidth,mScreenHeight);

                            mCanvas = lockCanvas();

                            // No surface to draw on yet: the continue skips the end-of-frame
                            // sleep, so the next pass tries again at once.
                            if(mCanvas == null)
                            continue;

                            mCanvas.drawColor(Color.BLACK);

                            if(mStageNumberShowSwitch)
                            stageNumberShow();

                            // The stage intro posts its own frame, so skip the rest of this one
                            if(mStageNumberShowSwitch)
                            continue;

                            // Block reveal: each frame adds 10 entries, one row of blocks, so the
                            // reveal takes 10 frames; the sound is checked before adding, so it
                            // plays on the counts 0, 30, 60 and 90, the multiples of 3.
                            if(mBlockCount != 100)
                            {
                                if(mIsRunnable)
                                {
                                    if(mBlockCount%3==0)
                                    {
                                        if(mSound != null)
                                        mSound.layA_BlockOrBossHP_Sound(mSoundEffect);
                                    }

                                    mBlockCount += 10;

                                    for(int i = 0; i<mBlockCount; i++)
                                    {
                                        mObjectList.get(i).draw(mCanvas,mPaint);
                                    }
                                }
                            }

                            // Edges are copied once here so every check below sees the same ball
                            // and pad box; setPadLTRB also applies a held up/down button.
                            setBallLTRB();
                            setPadLTRB();

                            // During skill 2 the ball and pickups are frozen, so their collisions
                            // are skipped; arrows keep flying and hitting blocks.
                            if(!mSkill2_Switch)
                            {
                                checkWallCollision();
                                checkPadCollision();

                                checkBlockCollision_Ball();

                                checkItemCollision();
                            }

                            checkBlockCollision_Arrow();

                            if(mSkillState)
                            skillRunner();

                            // Runs every frame, so a power-up turns on or off within one frame of
                            // its timer crossing 1.
                            itemState_ShowAndApply();

                            // The HP and MP bars are refreshed from the values the timers and
                            // collisions changed; the MP bar only when a skill is equipped.
                            mHP_Bar.setProgress(mHP);

                            if(mSkillState)
                            mMP_Bar.setProgress(mMP);

                            // After the reveal everything in mObjectList is drawn in list order,
                            // so later entries (pad, ball, effects, pickups, arrows, skills)
                            // appear over the blocks.
                            if(mBlockCount == 100)
                            {
                                for(DrawObject draw : mObjectList)
                                {
                                    draw.draw(mCanvas,mPaint);
                                }
                            }

                            // Stage clear: no block is left. getBlockCount walks all 100 blocks on
                            // every frame.
                            if(getBlockCount()<=0)
                            {
                                if(discountCheck)
                                {
                                    // Runs once: marks the stage as cleared, saves coins, lifts
                                    // life and HP far above zero so the game-over check below
                                    // cannot fire, takes the ball, arrows, skill objects and
                                    // thorns out of the draw list, and shows and enables the three
                                    // buttons on the UI thread.
                                    mEditor.putBoolean("Normal Stage 3-2 Clear",true).commit();

                                    mEditor.putInt("Coin",mCoin).commit();

                                    mLife = 10;
                                    mHP = 300;

                                    mObjectList.remove(mBall);

                                    for(Arrow arrow : mArrow)
                                    {
                                        mObjectList.remove(arrow);
                                    }

                                    for(Skill1 skill1 : mSkill1)
                                    {
                                        mObjectList.remove(skill1);
                                    }

                                    for(Skill3 skill3 : mSkill3)
                                    {
                                        mObjectList.remove(skill3);
                                    }

                                    for(int i = 0; i<mThornMovingBlocks.length; i++)
                                    {
                                        mObjectList.remove(mThornMovingBlocks[i]);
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

                                    discountCheck = false;
                                }

                                // Drawn on every clear frame; the text is 6 ball radii tall, so it
                                // scales with the screen.
                                mPaint.setColor(Color.YELLOW);
                                mPaint.setTextSize(mBallRadius*6);
                                mCanvas.drawText("C L E A R",(mScreenWidth/2),mScreenHeight*(1f/5f),mPaint);

                                // Fades the buttons in: at 0.01 per frame alpha reaches 0.5 after
                                // about 50 frames and 1 after about 100. On reaching 0.5 the
                                // interstitial gets a single 1-in-3 try, shown only when ads are
                                // not removed and one has loaded.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {

                                        mPreviousStageButton.setAlpha(mButtonAlphaSet);
                                        mHomeButton.setAlpha(mButtonAlphaSet);
                                        mNextStageButton.setAlpha(mButtonAlphaSet);

                                        if(mButtonAlphaSet >= 0.5 && mInterstitialAdSwitch)
                                        {
                                            mInterstitialAdSwitch = false;

                                            if(mRan.nextInt(3) == 0)
                                            {
                                                if(!mSP.getBoolean("remove_ad",false))
                                                {
                                                    if(mInterstitialAd.isLoaded())
                                                    mInterstitialAd.show();
                                                }
                                            }
                                        }
                                    }
                                });

                                if(mButtonAlphaSet < 1)
                                {
                                    mButtonAlphaSet += 0.01;
                                }

                                // Zeroing the timers on every clear frame turns all power-ups off
                                // through itemState_ShowAndApply, and cancels any picked up after
                                // the clear.
                                mItemTimer_Meteor = 0;
                                mItemTimer_SizeUp = 0;
                                mItemTimer_Magnet = 0;
                                mItemTimer_LengthUp = 0;
                                mItemTimer_ArrowFire = 0;

                            }

                            // gameOverDialog stops the game, so the next pass of the loop sees the
                            // run flag cleared and exits.
                            if(mLife <= 0 || mHP<=0)
                            gameOverDialog();

                            // The canvas is posted even on the game-over frame, so the last state
                            // stays on screen under the dialog.
                            unlockCanvasAndPost(mCanvas);

                        }

                        long mEndTime = System.currentTimeMillis();

                        // Sleep time is 16 minus the frame's duration; e.g. start 1000 and end
                        // 1007 give a 9 ms sleep, and a negative result skips the sleep.
                        long mEndResult = (mSleepTime-mEndTime+mStartTime);

                        if(mEndResult > 0)
                        {
                            try
                            {
                                Thread.sleep(mEndResult);
                            }catch ( InterruptedException ie)
                            {}
                        }
                    }

                }
            });

            // Set before the thread starts, so the loop's first check does not end it.
            mIsRunnable = true;

            thread.start();

            // One-second tick: ends and drains skill 3, adds MP, refreshes the HUD countdown text
            // and counts the item timers down.
            mTask = new TimerTask() {
                @Override
                public void run() {

                    // Skill 3 ends once its drain empties MP: the button dims, and the orbs are
                    // switched off and put back at their places by index.
                    if(mSkill3_Switch && mMP<=0)
                    {
                        ViewAlpha.setOnUiThread(NormalStage3_2_TextureView.this, 0.5f, mSkillUse);
                        mSkill3_Switch = false;

                        for(int i = 0; i<mSkill3.length; i++)
                        {
                            mSkill3[i].setSwitch(false);
                            mSkill3[i].setXY(i);
                        }

                    }

                    // Draining 3 MP per second means a full 60-point bar lasts 20 seconds.
                    if(mSkill3_Switch)
                    {
                        mMP -= 3;
                    }

                    // MP grows only after the block reveal and not while skill 3 is draining; once
                    // it reaches the max the button returns to full alpha. Example: skill 2's max
                    // of 50 with mMP_Plus 1 fills in 50 ticks.
                    if(mSkillState && mMP<mMP_Bar.getMax() && mBlockCount == 100)
                    {
                        if(!mSkill3_Switch)
                        mMP += mMP_Plus;

                        if(mMP >= mMP_Bar.getMax() && !mSkill3_Switch)
                        ViewAlpha.setOnUiThread(NormalStage3_2_TextureView.this, 1f, mSkillUse);
                    }

                    // The HUD shows the counters as they stand before this tick's decrement.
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

                    // Countdowns pause while skill 2 runs and stop at 0.
                    if(!mSkill2_Switch)
                    {
                        if(mItemTimer_Meteor != 0)  mItemTimer_Meteor--;
                        if(mItemTimer_SizeUp != 0)  mItemTimer_SizeUp--;
                        if(mItemTimer_Magnet != 0)  mItemTimer_Magnet--;
                        if(mItemTimer_LengthUp != 0) mItemTimer_LengthUp--;
                        if(mItemTimer_ArrowFire != 0) mItemTimer_ArrowFire--;
                    }
                }
            };

            mTimer = new Timer();

            // First tick after one second, then every second.
            mTimer.schedule(mTask, 1000, 1000);

            mSoundResetTask = new TimerTask() {
                @Override
                public void run() {

                    soundReset();

                }
            };

            // Every 10 s the sound object is rebuilt on this timer thread. mSound stays null after
            // soundRelease, which is why each use checks it first.
            mSoundResetTimer = new Timer();

            mSoundResetTimer.schedule(mSoundResetTask,10000,10000);

            // Arrow launcher: while arrow fire is on, each tick starts the first idle arrow at the
            // pad's horizontal centre, three ball radii above its top, and stops looking. With the
            // default 1500 ms period that is one arrow every 1.5 s.
            mArrowFireTask = new TimerTask() {
                @Override
                public void run() {

                    if(mItemState.getItemState_ArrowFire())
                    {
                        for(Arrow arrow : mArrow)
                        {
                            if(!arrow.getItemState_ArrowFire())
                            {
                                arrow.setItemState_ArrowFire(true);
                                arrow.setXY((mPadRight-mPadLeft)/2+mPadLeft,mPadTop-mBallRadius*3);

                                if(mSound != null)
                                mSound.arrowFireSound(mSoundEffect);

                                break;
                            }
                        }
                    }
                }
            };

            mArrowFireTimer = new Timer();

            // The period comes from the stored arrow fire speed read in onCreate; a smaller value
            // fires more often.
            mArrowFireTimer.schedule(mArrowFireTask,1000, mArrowFireSpeed);

            // Every 100 ms, unless skill 2 is running, each thorn block is tested against the pad;
            // each overlapping thorn costs 1 HP per tick, so with the default 3 HP staying on one
            // thorn for about 300 ms ends the game.
            mCheckCollisionTask = new TimerTask() {
                @Override
                public void run() {

                    if(!mSkill2_Switch)
                    {
                        for(ThornMovingBlock2 thornMovingBlock2 : mThornMovingBlocks)
                        {
                            // A hit is the pad's centre point inside the thorn's box, or the span
                            // between the pad's hit points overlapping the thorn sideways while
                            // the pad band straddles the thorn's top or bottom edge, or that span
                            // straddling the thorn's left or right edge while the bands overlap
                            // vertically.
                            if(((mPad.getX() > thornMovingBlock2.getLeft() && mPad.getX() < thornMovingBlock2.getRight()) && (mPad.getY() > thornMovingBlock2.getTop() && mPad.getY() < thornMovingBlock2.getBottom())) ||
                                    (((mPad.getRightHitPoint()>thornMovingBlock2.getLeft() && mPad.getLeftHitPoint()<thornMovingBlock2.getRight()) &&
                                            (mPadTop<thornMovingBlock2.getBottom() && mPadBottom>thornMovingBlock2.getBottom())) ||
                                            ((mPad.getRightHitPoint()>thornMovingBlock2.getLeft() && mPad.getLeftHitPoint()<thornMovingBlock2.getRight()) &&
                                                    (mPadTop<thornMovingBlock2.getTop() && mPadBottom>thornMovingBlock2.getTop()) ||
                                                    ((mPad.getRightHitPoint()>thornMovingBlock2.getLeft() && mPad.getLeftHitPoint()<thornMovingBlock2.getLeft()) &&
                                                            (mPadTop<thornMovingBlock2.getBottom() && mPadBottom>thornMovingBlock2.getTop())) ||
                                                    ((mPad.getRightHitPoint()>thornMovingBlock2.getRight() && mPad.getLeftHitPoint()<thornMovingBlock2.getRight()) &&
                                                            (mPadTop<thornMovingBlock2.getBottom() && mPadBottom>thornMovingBlock2.getTop())))
                                    ))
                            {
                                // Damage, the pad flash and the blast apply only while blocks
                                // remain, so thorns do nothing after a clear.
                                if(getBlockCount()>0)
                                {
                                    mHP--;

                                    mPad.setAlphaSwitch(true);
                                    mPad.setAlphaIndex123(0);

                                    boom2_2(mPad.getX(), mPad.getY());
                                }
                            }
                        }
                    }

                }
            };

            mCheckCollisionTimer = new Timer();

            mCheckCollisionTimer.schedule(mCheckCollisionTask,1000,100);

        }

        /**
         * Saves coins, clears the run flag so the frame loop exits on its next pass, and cancels
         * all four timers and their tasks. It does not wait for the thread; the generation check
         * stops a loop that outlives a restart.
         */
        public void gameStop() {

            mEditor.putInt("Coin",mCoin).commit();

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

        /**
         * One title step per call: sleeps 100 ms, draws both lines centred 3.5 ball radii above
         * and below the middle, and posts the canvas itself. Steps 0 to 8 add a letter to each
         * line until the full title, which is held an extra 1.2 s; steps 9 to 16 take letters
         * away. After 18 steps and a last 1.2 s it hands over to normal frames, about 4.2 s in
         * all.
         */
        public void stageNumberShow()
        {
            // The opening track starts on the first step only, and only with music on.
            if(mStageNumberShowCount==0)
            {
                if(mMusic)
                mStartBGM.start();
            }

            mPaint.setColor(Color.YELLOW);
            mPaint.setTextSize(mBallRadius*6);

            try
            {
                Thread.sleep(100);

                switch (mStageNumberShowCount)
                {
                    case 0:mCanvas.drawText("N",(mScreenWidth/2), (mScreenHeight/2)-(mBallRadius*3.5f),mPaint);
                        mCanvas.drawText("S",(mScreenWidth/2), (mScreenHeight/2)+(mBallRadius*3.5f),mPaint);
                        break;
                    case 1:mCanvas.drawText("NO",(mScreenWidth/2), (mScreenHeight/2)-(mBallRadius*3.5f),mPaint);
                        mCanvas.drawText("ST",(mScreenWidth/2), (mScreenHeight/2)+(mBallRadius*3.5f),mPaint);
                        break;
                    case 2:mCanvas.drawText("NOR",(mScreenWidth/2), (mScreenHeight/2)-(mBallRadius*3.5f),mPaint);
                        mCanvas.drawText("STA",(mScreenWidth/2), (mScreenHeight/2)+(mBallRadius*3.5f),mPaint);
                        break;
                    case 3:mCanvas.drawText("NORM",(mScreenWidth/2), (mScreenHeight/2)-(mBallRadius*3.5f),mPaint);
                        mCanvas.drawText("STAG",(mScreenWidth/2), (mScreenHeight/2)+(mBallRadius*3.5f),mPaint);
                        break;
                    case 4:mCanvas.drawText("NORMA",(mScreenWidth/2), (mScreenHeight/2)-(mBallRadius*3.5f),mPaint);
                        mCanvas.drawText("STAGE",(mScreenWidth/2), (mScreenHeight/2)+(mBallRadius*3.5f),mPaint);
                        break;
                    case 5:mCanvas.drawText("NORMAL",(mScreenWidth/2), (mScreenHeight/2)-(mBallRadius*3.5f),mPaint);
                        mCanvas.drawText("STAGE ",(mScreenWidth/2), (mScreenHeight/2)+(mBallRadius*3.5f),mPaint);
                        break;
                    case 6:mCanvas.drawText("NORMAL",(mScreenWidth/2), (mScreenHeight/2)-(mBallRadius*3.5f),mPaint);
                        mCanvas.drawText("STAGE 3",(mScreenWidth/2), (mScreenHeight/2)+(mBallRadius*3.5f),mPaint);
                        break;
                    case 7:mCanvas.drawText("NORMAL",(mScreenWidth/2), (mScreenHeight/2)-(mBallRadius*3.5f),mPaint);
                        mCanvas.drawText("STAGE 3-",(mScreenWidth/2), (mScreenHeight/2)+(mBallRadius*3.5f),mPaint);
                        break;
                    case 8:mCanvas.drawText("NORMAL",(mScreenWidth/2), (mScreenHeight/2)-(mBallRadius*3.5f),mPaint);
                        mCanvas.drawText("STAGE 3-2",(mScreenWidth/2), (mScreenHeight/2)+(mBallRadius*3.5f),mPaint);
                        break;
                    case 9:mCanvas.drawText("NORMAL",(mScreenWidth/2), (mScreenHeight/2)-(mBallRadius*3.5f),mPaint);
                        mCanvas.drawText("STAGE 3-",(mScreenWidth/2), (mScreenHeight/2)+(mBallRadius*3.5f),mPaint);
                        break;
                    case 10:mCanvas.drawText("NORMAL",(mScreenWidth/2), (mScreenHeight/2)-(mBallRadius*3.5f),mPaint);
                        mCanvas.drawText("STAGE 3",(mScreenWidth/2), (mScreenHeight/2)+(mBallRadius*3.5f),mPaint);
                        break;
                    case 11:mCanvas.drawText("NORMAL",(mScreenWidth/2), (mScreenHeight/2)-(mBallRadius*3.5f),mPaint);
                        mCanvas.drawText("STAGE ",(mScreenWidth/2), (mScreenHeight/2)+(mBallRadius*3.5f),mPaint);
                        break;
                    case 12:mCanvas.drawText("NORMA",(mScreenWidth/2), (mScreenHeight/2)-(mBallRadius*3.5f),mPaint);
                        mCanvas.drawText("STAGE",(mScreenWidth/2), (mScreenHeight/2)+(mBallRadius*3.5f),mPaint);
                        break;
                    case 13:mCanvas.drawText("NORM",(mScreenWidth/2), (mScreenHeight/2)-(mBallRadius*3.5f),mPaint);
                        mCanvas.drawText("STAG",(mScreenWidth/2), (mScreenHeight/2)+(mBallRadius*3.5f),mPaint);
                        break;
                    case 14:mCanvas.drawText("NOR",(mScreenWidth/2), (mScreenHeight/2)-(mBallRadius*3.5f),mPaint);
                        mCanvas.drawText("STA",(mScreenWidth/2), (mScreenHeight/2)+(mBallRadius*3.5f),mPaint);
                        break;
                    case 15:mCanvas.drawText("NO",(mScreenWidth/2), (mScreenHeight/2)-(mBallRadius*3.5f),mPaint);
                        mCanvas.drawText("ST",(mScreenWidth/2), (mScreenHeight/2)+(mBallRadius*3.5f),mPaint);
                        break;
                    case 16:mCanvas.drawText("N",(mScreenWidth/2), (mScreenHeight/2)-(mBallRadius*3.5f),mPaint);
                        mCanvas.drawText("S",(mScreenWidth/2), (mScreenHeight/2)+(mBallRadius*3.5f),mPaint);
                        break;
                    case 17:mCanvas.drawText("",(mScreenWidth/2), (mScreenHeight/2),mPaint);
                        break;
                }

                unlockCanvasAndPost(mCanvas);

                if(mStageNumberShowCount == 8)
                Thread.sleep(1200);

                mStageNumberShowCount++;

                if(mStageNumberShowCount>=18)
                {
                    Thread.sleep(1200);

                    mStageNumberShowSwitch = false;

                    // The paint goes back to white in-game text 2 radii tall and the looping track
                    // starts; the rest of this same loop pass then carries on with a normal frame.
                    mPaint.setColor(Color.WHITE);
                    mPaint.setTextSize(mBallRadius*2);

                    if(mMusic)
                    mBGM.start();

                    lockCanvas();
                }

            }catch (InterruptedException ie)
            {
                ie.printStackTrace();
            }
        }

        /**
         * Called from the frame thread: flags the dialog and game-over state, stops the game,
         * waits a second, then builds the dialog on the UI thread. With free revives left it
         * offers free revive, restart and main; otherwise ad revive, coin revive, restart and
         * main.
         */
        public void gameOverDialog()
        {
            mDialogState = true;
            mDeathOrGameOverSwitch = true;

            gameStop();

            try{Thread.sleep(1000);}catch (InterruptedException ie){}

            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    LinearLayout linearLayout = new LinearLayout(getContext());

                    linearLayout.setOrientation(LinearLayout.VERTICAL);
                    linearLayout.setGravity(Gravity.CENTER);

                    final RadioGroup radioGroup = new RadioGroup(getContext());
                    final RadioButton radioButton1 = new RadioButton(getContext());
                    final RadioButton radioButton2 = new RadioButton(getContext());
                    final RadioButton radioButton3 = new RadioButton(getContext());
                    final RadioButton radioButton4 = new RadioButton(getContext());

                    if(mFreeRevivalSwitch && mFreeRevivalCount > 0)
                    {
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

                        linearLayout.addView(radioGroup);
                    }
                    else
                    {
                        radioGroup.addView(radioButton1);
                        radioGroup.addView(radioButton2);
                        radioGroup.addView(radioButton3);
                        radioGroup.addView(radioButton4);

                        radioGroup.setGravity(Gravity.CENTER);

                        radioButton1.setChecked(true);
                        radioButton1.setText(getString(R.string.AdRevive));
                        radioButton1.setGravity(Gravity.CENTER);
                        radioButton1.setTextSize(20);

                        radioButton2.setText(getString(R.string.CoinRevive,mCoinRevivalPrice,mCoin));
                        radioButton2.setGravity(Gravity.CENTER);
                        radioButton2.setTextSize(20);

                        radioButton3.setText(getString(R.string.Restart));
                        radioButton3.setTextSize(20);

                        radioButton4.setText(getString(R.string.GoToMain));
                        radioButton4.setTextSize(20);

                        linearLayout.addView(radioGroup);
                    }

                    mAlertDialogBuilder = new AlertDialog.Builder(getContext());

                    mAlertDialogBuilder.setView(linearLayout);
                    mAlertDialogBuilder.setTitle(getString(R.string.GameOverTitle));
                    mAlertDialogBuilder.setMessage(getString(R.string.GameOverMessage));
                    // Not cancelable, and the OK button's listener is replaced after show(), so a
                    // press runs the code below without closing the dialog; each branch cancels it
                    // only on success, which lets failure messages appear in place.
                    mAlertDialogBuilder.setCancelable(false).setPositiveButton(getString(R.string.OK),null);

                    mAlertDialog = mAlertDialogBuilder.create();

                    mAlertDialog.setCanceledOnTouchOutside(false);

                    mAlertDialog.show();

                    mAlertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // The same condition that chose the layout decides what each radio
                            // button means. A free revive spends one and then does what every
                            // revive does: clear the flags, turn a falling ball upward, reload
                            // life and HP from preferences and restart the loop if it stopped.
                            if(mFreeRevivalSwitch && mFreeRevivalCount > 0)
                            {
                                if(radioButton1.isChecked())
                                {

                                    mFreeRevivalCount--;

                                    mDialogState = false;

                                    mDeathOrGameOverSwitch = false;

                                    if(mBall.getSpeedY()>0)
                                    mBall.setSpeedY(-mBall.getSpeedY());

                                    mLife = mSP.getInt("Life", 1);
                                    mLifeShowText.setText(getString(R.string.LifeShow, mLife));

                                    mHP = mSP.getInt("HP", 3);

                                    if(!mIsRunnable)
                                    {
                                        gameStart();
                                    }

                                    mAlertDialog.cancel();

                                }
                                else if(radioButton2.isChecked())
                                {
                                    soundRelease();
                                    musicStop();

                                    mAlertDialog.cancel();

                                    // Restart relaunches this same stage activity and ends the
                                    // current one.
                                    Intent intent = new Intent(NormalStage3_2_TextureView.this, NormalStage3_2_TextureView.class);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    activityEnd();

                                }
                                else if(radioButton3.isChecked())
                                {
                                    soundRelease();
                                    musicStop();

                                    mAlertDialog.cancel();

                                    Intent intent = new Intent(NormalStage3_2_TextureView.this, MainActivity.class);
                                    intent.putExtra("Intro",false);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    activityEnd();

                                }
                            }
                            else
                            {
                                if(radioButton1.isChecked())
                                {

                                    // A loaded rewarded video plays and onRewarded handles the
                                    // revive; otherwise the option's text shows the failure
                                    // message and a new load starts, so pressing OK later can
                                    // succeed.
                                    if(mRewardedVideoAd.isLoaded())
                                    {
                                        mRewardedVideoAd.show();
                                    }
                                    else
                                    {
                                        radioButton1.setText(getString(R.string.AdReviveFailMessage));
                                        loadRewardedVideoAd();
                                    }

                                }
                                else if(radioButton2.isChecked())
                                {
                                    // Coin revive needs the full price: with 500 coins the revive
                                    // leaves 150; with 300 the option's text turns into the
                                    // failure message and nothing else changes.
                                    if(mCoin>=mCoinRevivalPrice)
                                    {
                                        mCoin-=mCoinRevivalPrice;

                                        mDialogState = false;
                                        mDeathOrGameOverSwitch = false;

                                        if(mBall.getSpeedY()>0)
                                        mBall.setSpeedY(-mBall.getSpeedY());

                                        mLife = mSP.getInt("Life", 1);
                                        mLifeShowText.setText(getString(R.string.LifeShow, mLife));

                                        mHP = mSP.getInt("HP", 3);

                                        if(!mIsRunnable)
                                        {
                                            gameStart();
                                        }

                                        mAlertDialog.cancel();

                                    }
                                    else
                                    {
                                        radioButton2.setText(getString(R.string.CoinReviveFail));
                                    }
                                }
                                else if(radioButton3.isChecked())
                                {
                                    soundRelease();
                                    musicStop();

                                    mAlertDialog.cancel();

                                    Intent intent = new Intent(NormalStage3_2_TextureView.this, NormalStage3_2_TextureView.class);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    activityEnd();

                                }
                                else if(radioButton4.isChecked())
                                {
                                    soundRelease();
                                    musicStop();

                                    mAlertDialog.cancel();

                                    Intent intent = new Intent(NormalStage3_2_TextureView.this, MainActivity.class);
                                    intent.putExtra("Intro",false);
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
         * Copies the ball's box into the cached fields used by every check in the frame.
         */
        public void setBallLTRB()
        {
            mBallLeft = mBall.getLeft();
            mBallTop = mBall.getTop();
            mBallRight = mBall.getRight();
            mBallBottom = mBall.getBottom();

        }

        /**
         * Copies the pad's box into the cached fields, then applies a held move button by shifting
         * the basic band r/3 per frame, 9 px with a radius of 27. Up stops once the top passes
         * mPadBasicTopLimit, down once the bottom reaches the screen height; with length-up on
         * this is skipped because the pad then follows the finger freely.
         */
        public void setPadLTRB()
        {
            mPadLeft = mPad.getLeft();
            mPadTop = mPad.getTop();
            mPadRight = mPad.getRight();
            mPadBottom = mPad.getBottom();

            if(!mItemState.getItemState_LengthUp())
            {
                if(mPadY_Location == 1 && mPadTop > mPadBasicTopLimit)
                {
                    mPadBasicTop -= mBallRadius/3;
                    mPadBasicBottom -= mBallRadius/3;

                    mPad.setTopBottom(mPadBasicTop,mPadBasicBottom);
                }
                else if(mPadY_Location == 2 && mPadBottom < mPadBasicBottomLimit)
                {
                    mPadBasicTop += mBallRadius/3;
                    mPadBasicBottom += mBallRadius/3;

                    mPad.setTopBottom(mPadBasicTop,mPadBasicBottom);
                }
            }
        }

        /**
         * Bounces the ball off the left, right and top edges only when it is moving toward that
         * edge, so a ball still overlapping a wall after bouncing is not flipped back. Falling
         * more than 100 px below the screen costs a life.
         */
        public void checkWallCollision() {

            if((mBallLeft <= 0 && mBall.getSpeedX() <= 0) || (mBallRight >= mScreenWidth && mBall.getSpeedX() >= 0))
            {
                // Blast direction codes passed here: 1 for the left wall, 2 for the right, 3 for
                // the top; pad and block hits use 5.
                if(mBallLeft <= 0 && mBall.getSpeedX() <= 0)
                boom1(mBallLeft,mBall.getY(),1, false);
                else if(mBallRight >= mScreenWidth && mBall.getSpeedX() >= 0)
                boom1(mBallRight,mBall.getY(),2, false);

                if(mSound != null)
                mSound.padOrWallCollisionSound(mSoundEffect);

                mBall.setSpeedX(-mBall.getSpeedX());
            }
            if(mBallTop <= 0 && mBall.getSpeedY() < 0)
            {
                boom1(mBall.getX(),mBallTop, 3, false);

                if(mSound != null)
                mSound.padOrWallCollisionSound(mSoundEffect);

                mBall.setSpeedY(-mBall.getSpeedY());
            }
            // Lost ball: update the life HUD, clear the run flag, play the death sound, then wait
            // one second on the frame thread before putting the ball back at the centre, two
            // thirds of the way down.
            if(mBallTop >= mScreenHeight+100)
            {
                mLife--;

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        mLifeShowText.setText(getString(R.string.LifeShow, mLife));

                    }
                });

                mIsRunnable = false;

                mDeathOrGameOverSwitch = true;

                if(mSound != null)
                mSound.ballDeathSound(mSoundEffect);

                try
                {
                    Thread.sleep(1000);
                }
                catch (InterruptedException ie)
                {}

                // The run flag comes back only if no dialog opened and onPause did not run during
                // the wait; otherwise the loop ends, and closing the dialog or resuming restarts
                // it.
                if(!mDialogState && !mHomeSwitch)
                mIsRunnable = true;

                mDeathOrGameOverSwitch = false;

                mBall.setX(mScreenWidth/2);
                mBall.setY(mScreenHeight/1.5f);

                // Both speeds flip; the ball was falling, so it leaves the reset point moving up.
                mBall.setSpeedX(-mBall.getSpeedX());
                mBall.setSpeedY(-mBall.getSpeedY());
            }
        }

        /**
         * Bounces the ball off the pad's top edge, speeds it up and steers it sideways by where it
         * lands.
         */
        public void checkPadCollision() {

            // The catch window is the ball's last move times this factor: 1 with a still pad, 3
            // while a move button is held, 10 with length-up when the pad follows the finger in
            // both axes. E.g. speedY 9 with factor 3 accepts a ball bottom up to 27 px below the
            // pad top.
            int item_and_padCheck;

            if(mItemState.getItemState_LengthUp())
            item_and_padCheck = 10;
            else
            {
                if(mPadY_Location != 0)
                item_and_padCheck = 3;
                else
                item_and_padCheck = 1;
            }

            // A hit needs the ball's bottom at or below the pad top, its bottom one scaled move
            // earlier at or above it, and horizontal overlap.
            if(mBallBottom >= mPadTop && (mBallBottom-(mBall.getSpeedY()*item_and_padCheck)) <= mPadTop && (mPadLeft <= mBallRight) && (mPadRight >= mBallLeft))
            {
                boom1(mBall.getX(),mBallBottom,5, false);

                if(mSound != null)
                mSound.padOrWallCollisionSound(mSoundEffect);

                mBall.setSpeedY(-mBall.getSpeedY());

                // Each bounce speeds the ball up: while slower upward than one radius it gains (r
                // − r/3)/10, which is 1.8 px per frame at r = 27, so it goes from −9 to the −27
                // cap in about ten bounces.
                if(mBall.getSpeedY() > -mBallRadius)
                 mBall.setSpeedY(mBall.getSpeedY()-((mBallRadius-(mBallRadius/3))/10));
                else if(mBall.getSpeedY() < -mBallRadius)
                 mBall.setSpeedY(-mBallRadius);

                // Landing left of the pad's left speed point pushes the ball left by r/3, up to
                // 1.5 radii (40.5 px at r = 27); the right side below mirrors this.
                if(mPadLeft <= mBallRight && mPad.getLeftSpeedSet() >= mBall.getX())
                {
                    if(mBall.getSpeedX() > -mBallRadius*1.5f)
                    mBall.setSpeedX(mBall.getSpeedX()-(mBallRadius/3));
                    else if(mBall.getSpeedX() < -mBallRadius*1.5f)
                    mBall.setSpeedX(-mBallRadius*1.5f);
                }

                if(mPadRight >= mBallLeft && mPad.getRightSpeedSet() <= mBall.getX())
                {
                    if(mBall.getSpeedX() < mBallRadius*1.5f)
                    mBall.setSpeedX(mBall.getSpeedX()+(mBallRadius/3));
                    else if(mBall.getSpeedX() > mBallRadius*1.5f)
                    mBall.setSpeedX(mBallRadius*1.5f);
                }
            }
        }

        /**
         * Probes for a block under the ball's left, top, right and bottom edge points and damages
         * each one found. A normal ball reverses the matching speed, so a corner touching two
         * blocks flips both axes; a meteor ball keeps its course and leaves a meteor blast instead
         * of sparks.
         */
        public void checkBlockCollision_Ball() {

            Block mLeftBlock = getBlock(mBallLeft,mBall.getY());
            Block mTopBlock = getBlock(mBall.getX(),mBallTop);
            Block mRightBlock = getBlock(mBallRight,mBall.getY());
            Block mBottomBlock = getBlock(mBall.getX(),mBallBottom);

            if(mLeftBlock != null)
            {
                if(!mItemState.getItemState_Meteor())
                mBall.setSpeedX(-mBall.getSpeedX());

                mLeftBlock.setCollision();

                if(!mItemState.getItemState_Meteor())
                    boom1(mBallLeft, mBall.getY(), 5, true);
                else
                    boom2_1(mBallLeft, mBall.getY());

            }

            if(mTopBlock != null)
            {
                if(!mItemState.getItemState_Meteor())
                mBall.setSpeedY(-mBall.getSpeedY());

                mTopBlock.setCollision();

                if(!mItemState.getItemState_Meteor())
                    boom1(mBall.getX(), mBallTop, 5, true);
                else
                    boom2_1(mBall.getX(), mBallTop);
            }

            if(mRightBlock != null)
            {
                if(!mItemState.getItemState_Meteor())
                mBall.setSpeedX(-mBall.getSpeedX());

                mRightBlock.setCollision();

                if(!mItemState.getItemState_Meteor())
                    boom1(mBallRight, mBall.getY(), 5, true);
                else
                    boom2_1(mBallRight, mBall.getY());
            }

            if(mBottomBlock != null)
            {
                if(!mItemState.getItemState_Meteor())
                mBall.setSpeedY(-mBall.getSpeedY());

                mBottomBlock.setCollision();

                if(!mItemState.getItemState_Meteor())
                    boom1(mBall.getX(), mBallBottom, 5, true);
                else
                    boom2_1(mBall.getX(), mBallBottom);
            }
        }

        /**
         * Each live arrow probes its four edge points; any hit damages the block, spends the
         * arrow, and throws sparks with a hit sound and a drop roll. All four probes are tested,
         * so one arrow can hit several blocks in the same frame.
         */
        public void checkBlockCollision_Arrow()
        {
            for(Arrow arrow : mArrow)
            {
                if(arrow.getItemState_ArrowFire())
                {
                    Block mLeftBlock = getBlock(arrow.getLeft(),arrow.getY());
                    Block mTopBlock = getBlock(arrow.getX(),arrow.getTop());
                    Block mRightBlock = getBlock(arrow.getRight(),arrow.getY());
                    Block mBottomBlock = getBlock(arrow.getX(),arrow.getBottom());

                    if(mLeftBlock != null)
                    {
                        arrow.setItemState_ArrowFire(false);

                        mLeftBlock.setCollision();

                        boom1(arrow.getLeft(), arrow.getY(),5, true);
                    }

                    if(mTopBlock != null)
                    {
                        arrow.setItemState_ArrowFire(false);

                        mTopBlock.setCollision();

                        boom1(arrow.getX(), arrow.getTop(), 5, true);
                    }

                    if(mRightBlock != null)
                    {
                        arrow.setItemState_ArrowFire(false);

                        mRightBlock.setCollision();

                        boom1(arrow.getRight(), arrow.getY(), 5, true);
                    }

                    if(mBottomBlock != null)
                    {
                        arrow.setItemState_ArrowFire(false);

                        mBottomBlock.setCollision();

                        boom1(arrow.getX(), arrow.getBottom(), 5, true);
                    }
                }
            }
        }

        /**
         * Same four-point test as arrows for each active skill-1 projectile; a projectile that
         * hits is switched off.
         */
        public void checkBlockCollision_Skill1()
        {
            for(Skill1 skill1 : mSkill1)
            {
                if(skill1.getSwitch())
                {
                    Block mLeftBlock = getBlock(skill1.getLeft(),skill1.getY());
                    Block mTopBlock = getBlock(skill1.getX(),skill1.getTop());
                    Block mRightBlock = getBlock(skill1.getRight(),skill1.getY());
                    Block mBottomBlock = getBlock(skill1.getX(),skill1.getBottom());

                    if(mLeftBlock != null)
                    {
                        skill1.setSwitch(false);

                        mLeftBlock.setCollision();

                        boom1(skill1.getLeft(), skill1.getY(),5, true);
                    }

                    if(mTopBlock != null)
                    {
                        skill1.setSwitch(false);

                        mTopBlock.setCollision();

                        boom1(skill1.getX(), skill1.getTop(), 5, true);
                    }

                    if(mRightBlock != null)
                    {
                        skill1.setSwitch(false);

                        mRightBlock.setCollision();

                        boom1(skill1.getRight(), skill1.getY(), 5, true);
                    }

                    if(mBottomBlock != null)
                    {
                        skill1.setSwitch(false);

                        mBottomBlock.setCollision();

                        boom1(skill1.getX(), skill1.getBottom(), 5, true);
                    }
                }
            }
        }

        /**
         * Damages every existing block whose box overlaps the pad's box; called on each frame of
         * the pad's upward dash.
         */
        public void checkBlockCollision_Skill2()
        {
            for(Block block : mBlockList)
            {
                if(block.getIsExist()) {
                    if (block.getBottom() >= mPadTop && block.getRight() >= mPadLeft && block.getLeft() <= mPadRight && block.getTop() <= mPadBottom)
                    {
                        block.setCollision();
                    }
                }
            }
        }

        /**
         * Maps a point to a block index in the 10-column grid: column x / width plus 10 × row y /
         * height. On a 1080×1920 surface blocks are 108×96, so (250, 300) gives column 2, row 3,
         * index 32. Points on or past the side edges, below the tenth row (index 100 or more) or
         * on a destroyed block return null.
         */
        private Block getBlock(float x, float y) {

            int blockNumber = ((int) (x / mBlockWidth)) + ((int) (y / mBlockHeight)) * 10;

            if ((x >= mScreenWidth) || (x <= 0.0f) || blockNumber < 0 || (100) <= blockNumber || mObjectList.size() <= blockNumber || mObjectList.get(blockNumber) == null)
                return null;
            else {
                Block block = (Block) mObjectList.get(blockNumber);

                if (block.getIsExist())
                    return block;
                else
                    return null;
            }
        }

        /**
         * Live blocks left; 0 means the stage is cleared. It counts the whole list on each call.
         */
        public int getBlockCount()
        {
            int count = 0;

            for(Block block : mBlockList)
            {
                if(block.getIsExist())
                count++;
            }

            return count;
        }

        /**
         * Spark burst of up to 15 idle particles at the point with the given direction code. With
         * isSound set it also plays one of three hit sounds and rolls for a drop, which is why
         * only block hits pass true.
         */
        public void boom1(float x, float y, int direction, boolean isSound)
        {
            if(isSound)
            {
                if(mSound != null)
                mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);

                setItemPercent(x,y);
            }

            int count = 0;

            for(Boom1 boom : mBoom1)
            {
                if(!boom.getCollisionCheck())
                {
                    boom.setLocationAndSpeedXY(x,y);
                    boom.setDirection(direction);
                    boom.setCollisionCheck(true);
                    count++;
                }

                // The limit is checked after every slot, so the loop stops as soon as 15 have
                // started; if fewer are idle the burst is smaller.
                if(count >= 15)
                break;
            }
        }

        /**
         * Meteor hit: the sound on every tenth hit, a drop roll, and one blast from the 50-slot
         * pool; nothing shows when all 50 are busy.
         */
        public void boom2_1(float x, float y) {

            if(mMeteorBoomCount == 0)
            {
                if(mSound != null)
                mSound.meteorHitSound(mRan.nextInt(2), mSoundEffect);
            }

            setItemPercent(x,y);

            for (Boom2 boom : mBoom2) {
                if (!boom.getCollisionCheck()) {
                    boom.setXY(x, y);
                    boom.setCollisionCheck(true);
                    break;
                }
            }

            mMeteorBoomCount++;

            if(mMeteorBoomCount >= 10)
            mMeteorBoomCount = 0;

        }

        /**
         * Pad-damage feedback from the thorn timer: a hit sound and one blast from the 10-slot
         * pool.
         */
        public void boom2_2(float x, float y) {

            if(mSound != null)
            mSound.padHitSound(mSoundEffect);

            for (Boom2 boom : mBoom3) {
                if (!boom.getCollisionCheck()) {
                    boom.setXY(x, y);
                    boom.setCollisionCheck(true);
                    break;
                }
            }

        }

        /**
         * Top burst for skill 2: every idle particle of the 100 starts at once with a random
         * direction code from 1 to 5. skillRunner waits until all of them are done before ending
         * the skill.
         */
        public void boom3(float x, float y)
        {
            for(Boom1 boom : mBoom4)
            {
                if (!boom.getCollisionCheck()) {
                    boom.setLocationAndSpeedXY(x,y);
                    boom.setDirection(mRan.nextInt(5)+1);
                    boom.setCollisionCheck(true);
                }
            }

        }

        /**
         * Drop roll after a block hit. It draws a value from 0 to mItemPercent−1: exactly 5, 10,
         * 15, 20 or 25 drops item 4 to 8 (meteor, size-up, magnet, length-up, arrow fire, as the
         * pickup code shows). Any other value below 100 gets a coin roll out of 30: 0 gives item
         * 3, 1 to 3 item 1, 4 to 9 item 2, the rest nothing. With the default 70 a hit drops some
         * coin 65/70 × 10/30 of the time, about 31%.
         */
        public void setItemPercent(float x, float y)
        {
            int percent = mRan.nextInt(mItemPercent);

            switch (percent)
            {
                case 5:itemLocationSet(x,y,4);
                    break;

                case 10:itemLocationSet(x,y,5);
                    break;

                case 15:itemLocationSet(x,y,6);
                    break;

                case 20:itemLocationSet(x,y,7);
                    break;

                case 25:itemLocationSet(x,y,8);
                    break;

                default:
                    // No coin drop when the roll lands beyond the base range
                    if(percent >= 100)
                    return;

                    // In meteor mode (300) only 95 of the 300 values reach this roll, so coins
                    // drop on about 10.6% of hits.
                    switch (mRan.nextInt(30))
                    {
                        case 0:itemLocationSet(x,y,3);
                            break;

                        case 1:
                        case 2:
                        case 3:itemLocationSet(x,y,1);
                            break;

                        case 4:
                        case 5:
                        case 6:
                        case 7:
                        case 8:
                        case 9:itemLocationSet(x,y,2);
                            break;
                    }
            }

        }

        /**
         * Starts the first idle pickup with the item number at the hit point; if all 50 are in
         * flight the drop is lost.
         */
        public void itemLocationSet(float x, float y, int num)
        {
            for(ItemDraw draw : mItemDraw)
            {
                if(!draw.getDrawCheck())
                {
                    draw.setItemNumber(num);
                    draw.setXY(x,y);
                    draw.setDrawCheck(true);
                    break;
                }
            }
        }

        /**
         * Collects pickups that reach the pad. Normally a pickup must cross the pad's top edge
         * within the same scaled window as the ball (factor 1, 3 or 10) and overlap horizontally;
         * in magnet mode it only has to come within three ball radii of the pad's centre on both
         * axes. Coins add 1, 5 or 10; power-ups add 10 seconds to their timer.
         */
        public void checkItemCollision()
        {
            int item_and_padCheck;

            if(mItemState.getItemState_LengthUp())
                item_and_padCheck = 10;
            else
            {
                if(mPadY_Location != 0)
                    item_and_padCheck = 3;
                else
                    item_and_padCheck = 1;
            }

            for(ItemDraw draw : mItemDraw) {

                if(!mItemState.getItemState_Magnet()) {

                    if (draw.getDrawCheck() && draw.getBottom() >= mPadTop && draw.getBottom() - (draw.getSpeedY() * item_and_padCheck) <= mPadTop && draw.getRight() >= mPadLeft && draw.getLeft() <= mPadRight) {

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
                                // 아이템 먹은 후 패드 밑으로 내려가는 것 예방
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

                        // Refreshing the HUD here shows the new timer at once instead of at the
                        // next one-second tick.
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

                        // Freeing the slot returns it to the pool for itemLocationSet.
                        draw.setDrawCheck(false);

                        if(mSound != null)
                        {
                            // Items 1 to 3 are coins and get the coin sound; power-ups get the
                            // other one.
                            if(draw.getItemNumber() <= 3)
                            mSound.itemEatSound(1, mSoundEffect);
                            else
                            mSound.itemEatSound(0, mSoundEffect);
                        }
                    }
                }
                else
                {
                    if(draw.getDrawCheck() && mPad.getX()<=draw.getX()+(mBallRadius*3) && mPad.getX()>=draw.getX()-(mBallRadius*3) &&
                            mPad.getY()<=draw.getY()+(mBallRadius*3) && mPad.getY()>=draw.getY()-(mBallRadius*3)) {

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
                                // 아이템 먹은 후 패드 밑으로 내려가는 것 예방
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

                        draw.setDrawCheck(false);

                        if(mSound != null)
                        {
                            if(draw.getItemNumber() <= 3)
                                mSound.itemEatSound(1, mSoundEffect);
                            else
                                mSound.itemEatSound(0, mSoundEffect);
                        }
                    }
                }
            }
        }

        /**
         * Turns each power-up on while its timer is at least 1 and off at 0, acting only when the
         * state changes, so each setup runs once per activation. The HUD icon and counter for the
         * item are set to 1 or 0 through ViewAlpha on the UI thread.
         */
        public void itemState_ShowAndApply()
        {
            if(mItemTimer_Meteor >= 1)
            {
                if(!mItemState.getItemState_Meteor())
                {
                    ViewAlpha.setOnUiThread(NormalStage3_2_TextureView.this, 1, mItemImage_Meteor, mItemText_Meteor);

                    // Meteor mode makes drops rarer by widening the roll to 300; leaving it
                    // reloads the stored value rather than assuming 70.
                    mItemPercent = 300;
                    mBall.setItemState_Meteor(true);
                    mItemState.setItemState_Meteor(true);
                }
            }
            else
            {
                if(mItemState.getItemState_Meteor())
                {
                    ViewAlpha.setOnUiThread(NormalStage3_2_TextureView.this, 0, mItemImage_Meteor, mItemText_Meteor);

                    mItemPercent = mSP.getInt("Item Percent", 70);

                    mBall.setItemState_Meteor(false);
                    mItemState.setItemState_Meteor(false);
                }
            }

            if(mItemTimer_SizeUp >= 1)
            {
                if(!mItemState.getItemState_SizeUp())
                {
                    ViewAlpha.setOnUiThread(NormalStage3_2_TextureView.this, 1, mItemImage_SizeUp, mItemText_SizeUp);

                    // Size-up triples the ball radius; the base mBallRadius is untouched, so
                    // turning it off restores the exact size.
                    mBall.setRadius(mBallRadius*3);

                    mBall.setItemState_SizeUp(true);
                    mItemState.setItemState_SizeUp(true);
                }
            }
            else
            {
                if(mItemState.getItemState_SizeUp())
                {
                    ViewAlpha.setOnUiThread(NormalStage3_2_TextureView.this, 0, mItemImage_SizeUp, mItemText_SizeUp);

                    mBall.setRadius(mBallRadius);

                    mBall.setItemState_SizeUp(false);
                    mItemState.setItemState_SizeUp(false);
                }
            }

            if(mItemTimer_Magnet >= 1)
            {
                if(!mItemState.getItemState_Magnet())
                {
                    // On magnet start every pickup gets speed (r, r); each frame after, every live
                    // pickup steers toward the pad at r per frame on each axis and snaps to the
                    // pad's x or y once within three radii, which meets the magnet catch test.
                    for(ItemDraw draw : mItemDraw)
                    {
                        draw.setSpeedXY(mBallRadius,mBallRadius);
                    }

                    ViewAlpha.setOnUiThread(NormalStage3_2_TextureView.this, 1, mItemImage_Magnet, mItemText_Magnet);

                    mItemState.setItemState_Magnet(true);
                }

                for(ItemDraw draw : mItemDraw)
                {
                    if(draw.getDrawCheck())
                    {
                        if(mPad.getX() > draw.getX())
                        draw.setSpeedX(mBallRadius);
                        else if(mPad.getX() < draw.getX())
                        draw.setSpeedX(0-mBallRadius);

                        if(mPad.getX()<=draw.getX()+(mBallRadius*3) && mPad.getX()>=draw.getX()-(mBallRadius*3))
                        draw.setX(mPad.getX());

                        if(mPad.getY() > draw.getY())
                        draw.setSpeedY(mBallRadius);
                        else if(mPad.getY() < draw.getY())
                        draw.setSpeedY(0-mBallRadius);

                        if(mPad.getY()<=draw.getY()+(mBallRadius*3) && mPad.getY()>=draw.getY()-(mBallRadius*3))
                        draw.setY(mPad.getY());
                    }
                }
            }
            else
            {
                if(mItemState.getItemState_Magnet())
                {
                    for(ItemDraw draw : mItemDraw)
                    {
                        // Magnet end: all pickups fall straight down at r/3 again.
                        draw.setSpeedXY(0,mBallRadius/3);
                    }

                    ViewAlpha.setOnUiThread(NormalStage3_2_TextureView.this, 0, mItemImage_Magnet, mItemText_Magnet);

                    mItemState.setItemState_Magnet(false);
                }
            }

            if(mItemTimer_LengthUp >= 1)
            {
                if(!mItemState.getItemState_LengthUp())
                {
                    // Length-up triples the half width and puts the pad back in its basic band;
                    // with a half width of 216 the pad spans 1296 px. From then on touches move it
                    // in both axes.
                    mPad.setLeftRight(mPad.getX() - (mPadHalfWidth*3), mPad.getX() + (mPadHalfWidth*3),12);
                    mPad.setTopBottom(mPadBasicTop,mPadBasicBottom);

                    ViewAlpha.setOnUiThread(NormalStage3_2_TextureView.this, 1, mItemImage_LengthUp, mItemText_LengthUp);

                    mItemState.setItemState_LengthUp(true);
                }
            }
            else
            {
                if(mItemState.getItemState_LengthUp())
                {
                    // Length-up end brings back the normal width around the pad's centre and
                    // resets the basic band to the starting band, dropping any up/down shift; the
                    // pad moves to that band on the next touch.
                    mPad.setLeftRight(mPad.getX() - mPadHalfWidth, mPad.getX() + mPadHalfWidth,4);
                    mPadBasicTop = mPadBasicTopBackup;
                    mPadBasicBottom = mPadBasicBottomBackup;

                    ViewAlpha.setOnUiThread(NormalStage3_2_TextureView.this, 0, mItemImage_LengthUp, mItemText_LengthUp);

                    mItemState.setItemState_LengthUp(false);
                }
            }

            // Arrow fire only sets the flag and HUD here; the arrow timer does the launching.
            if(mItemTimer_ArrowFire >= 1)
            {
                if(!mItemState.getItemState_ArrowFire())
                {
                    ViewAlpha.setOnUiThread(NormalStage3_2_TextureView.this, 1, mItemImage_ArrowFire, mItemText_ArrowFire);

                    mItemState.setItemState_ArrowFire(true);
                }
            }
            else
            {
                if(mItemState.getItemState_ArrowFire())
                {
                    ViewAlpha.setOnUiThread(NormalStage3_2_TextureView.this, 0, mItemImage_ArrowFire, mItemText_ArrowFire);

                    mItemState.setItemState_ArrowFire(false);
                }
            }
        }

        /**
         * Per-frame work of the equipped skill. Skill 1 only needs block checks for its
         * projectiles. Skill 2 dashes the pad upward with a speed growing by 1 per frame,
         * destroying blocks it overlaps: from top 1500 it covers 0+1+…+55 = 1540 px and passes the
         * top on frame 56. It then bursts, stays at the top until every burst particle is done,
         * and returns to its saved band. Skill 3 bounces its orbs off walls, pad and blocks.
         */
        public void skillRunner()
        {
            if(mSkill1_Equip)
            checkBlockCollision_Skill1();
            else if(mSkill2_Equip && mSkill2_Switch)
            {
                if(mPadTop > -1 && mPadTop != 0)
                {
                    mPad.setTopBottom(mPadTop-mSkill2_Speed,mPadBottom-mSkill2_Speed);

                    checkBlockCollision_Skill2();

                    mSkill2_Speed++;
                }
                else
                {
                    // Only a pad that overshot the top by more than 1 px triggers the sound and
                    // burst; a pad already pinned at 0 skips this, so the burst fires once per
                    // dash.
                    if(mPadTop < -1 && mPadTop != 0)
                    {
                        if(mSound != null)
                        mSound.skill2_CollisionSound(mSoundEffect);

                        boom3(mPad.getX(),0);

                        mSkill2_Speed = 0;
                        mPad.setTop(0);
                        mPad.setBottom(0+(mPadHalfHeight*2));
                    }

                    mPad.setTop(0);
                    mPad.setBottom(0+(mPadHalfHeight*2));

                    int count = 0;

                    // The skill stays on while any particle of the top burst is still active.
                    for(Boom1 boom : mBoom4)
                    {
                        if(boom.getCollisionCheck())
                        count++;
                    }

                    if(count==0)
                    {
                        mSkill2_Switch = false;

                        // The pad returns to the band saved in skill2_Start before the ball and
                        // pickups are released.
                        mPad.setTopBottom(mPad.getTopBackup(), mPad.getBottomBackup());

                        skill2_End();
                    }
                }
            }
            else if(mSkill3_Equip && mSkill3_Switch)
            {
                checkWallCollision_Skill3();
                checkPadCollision_Skill3();
                checkBlockCollision_Skill3();
            }
        }

        /**
         * Orbs bounce off all four edges, unlike the ball, which can fall out; each test requires
         * movement toward the edge, so an orb is flipped once per contact.
         */
        public void checkWallCollision_Skill3()
        {
            for(Skill3 skill3 : mSkill3)
            {
                if((skill3.getLeft() <= 0 && skill3.getSpeedX() <= 0) || (skill3.getRight() >= mScreenWidth && skill3.getSpeedX() >= 0))
                skill3.setSpeedX(-skill3.getSpeedX());

                if((skill3.getTop() <= 0 && skill3.getSpeedY() < 0) || (skill3.getBottom()>=mScreenHeight && skill3.getSpeedY() > 0))
                skill3.setSpeedY(-skill3.getSpeedY());
            }
        }

        /**
         * Pad bounce for each orb with the same catch window and side steering as the ball, but
         * without the speed-up, sound or sparks.
         */
        public void checkPadCollision_Skill3()
        {
            for(Skill3 skill3 : mSkill3)
            {
                int item_and_padCheck;

                if(mItemState.getItemState_LengthUp())
                item_and_padCheck = 10;
                else
                {
                    if(mPadY_Location != 0)
                    item_and_padCheck = 3;
                    else
                    item_and_padCheck = 1;
                }

                if(skill3.getBottom() >= mPadTop && (skill3.getBottom()-(skill3.getSpeedY()*item_and_padCheck)) <= mPadTop && (mPadLeft <= skill3.getRight()) && (mPadRight >= skill3.getLeft()))
                {
                    skill3.setSpeedY(-skill3.getSpeedY());

                    if(mPadLeft <= skill3.getRight() && mPad.getLeftSpeedSet() >= skill3.getX())
                    {
                        if(skill3.getSpeedX() > -mBallRadius*1.5f)
                        skill3.setSpeedX(skill3.getSpeedX()-(mBallRadius/3));
                        else if(skill3.getSpeedX() < -mBallRadius*1.5f)
                        skill3.setSpeedX(-mBallRadius*1.5f);
                    }

                    if(mPadRight >= skill3.getLeft() && mPad.getRightSpeedSet() <= skill3.getX())
                    {
                        if(skill3.getSpeedX() < mBallRadius*1.5f)
                        skill3.setSpeedX(skill3.getSpeedX()+(mBallRadius/3));
                        else if(skill3.getSpeedX() > mBallRadius*1.5f)
                        skill3.setSpeedX(mBallRadius*1.5f);
                    }
                }
            }
        }

        /**
         * Orbs damage and bounce off blocks with the same four-point probe as the ball, without
         * effects, sounds or drops.
         */
        public void checkBlockCollision_Skill3()
        {
            for(Skill3 skill3 : mSkill3)
            {
                Block mLeftBlock = getBlock(skill3.getLeft(),skill3.getY());
                Block mTopBlock = getBlock(skill3.getX(),skill3.getTop());
                Block mRightBlock = getBlock(skill3.getRight(),skill3.getY());
                Block mBottomBlock = getBlock(skill3.getX(),skill3.getBottom());

                if(mLeftBlock != null)
                {
                    skill3.setSpeedX(-skill3.getSpeedX());

                    mLeftBlock.setCollision();
                }

                if(mTopBlock != null)
                {
                    skill3.setSpeedY(-skill3.getSpeedY());

                    mTopBlock.setCollision();
                }

                if(mRightBlock != null)
                {
                    skill3.setSpeedX(-skill3.getSpeedX());

                    mRightBlock.setCollision();
                }

                if(mBottomBlock != null)
                {
                    skill3.setSpeedY(-skill3.getSpeedY());

                    mBottomBlock.setCollision();
                }
            }
        }

        /**
         * Builds every game object for the given surface size and fills mObjectList in a fixed
         * order: the 100 blocks first, then thorns, pad, ball, effect pools, pickups, arrows and
         * skill objects. It also sizes the HP and MP bars and places the item HUD. Callers hold
         * the activity lock, so a frame never sees a half-built list.
         */
        public void readyObject(int screen_width, int screen_height)
        {
            mObjectList = new ArrayList<>();
            mBlockList = new ArrayList<>();

            // All sizes derive from the ball radius, 1/40 of the shorter side: a 1080×1920
            // portrait surface gives 27.
            if(screen_width < screen_height)
            mBallRadius = screen_width/40;
            else
            mBallRadius = screen_height/40;

            ImageSetting imageSetting = new ImageSetting(getResources(), mBallRadius, 100,100,100,100,"");

            mPaint = new Paint();
            mPaint.setAntiAlias(true);
            mPaint.setColor(Color.WHITE);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setTextSize(mBallRadius*2);
            mPaint.setTextAlign(Paint.Align.CENTER);

            mBall = new Ball(imageSetting,mBallRadius, mSP.getInt("Ball Color", Color.WHITE), (screen_width / 2), (screen_height / 1.5f));

            // The pad is 2/5 of the width wide and 3% of the height tall: 432 × 57.6 px on
            // 1080×1920.
            mPadHalfWidth = (int) (screen_width/5);
            mPadHalfHeight = screen_height*0.015f;

            // The basic band centres the pad six radii above the life text's top; the upward limit
            // is six more radii above that, and the downward limit is the surface bottom.
            mPadBasicTop = mLifeShowText.getTop()-(mBallRadius*6)-mPadHalfHeight;
            mPadBasicBottom = mLifeShowText.getTop()-(mBallRadius*6)+mPadHalfHeight;

            mPadBasicTopBackup = mPadBasicTop;
            mPadBasicBottomBackup = mPadBasicBottom;

            mPadBasicTopLimit = mPadBasicTop-(mBallRadius*6);
            mPadBasicBottomLimit = screen_height;

            mPad = new Pad(imageSetting,((screen_width / 2)-mPadHalfWidth),mPadBasicTop,((screen_width / 2)+mPadHalfWidth),mPadBasicBottom,mBallRadius,
                    mSP.getInt("Pad Color", Color.WHITE), mSP.getInt("Pad Hit Point Color", Color.BLUE), mSP.getInt("Pad Side Color", Color.RED));

            // 10 columns of width/10 and rows of height/20; the 100 blocks fill 10 rows, the top
            // half of the screen.
            mBlockWidth = screen_width/10;
            mBlockHeight = screen_height/20;

            // Row-major order: block i sits at column i % 10, row i / 10, matching the index
            // getBlock computes.
            for(int i = 0; i<100; i++)
            {
                float left = (i%10)*mBlockWidth;
                float top = (i/10)*mBlockHeight;
                float right = left + mBlockWidth;
                float bottom = top + mBlockHeight;

                mBlockList.add(new Block(left, top, right, bottom, 1, mBallRadius));
            }

            // Added first so the blocks occupy indices 0 to 99 of the draw list.
            mObjectList.addAll(mBlockList);

            // Three thorns start at the left edge at the middle height and a sixth of the height
            // above and below it; the three further down start at the top at a sixth, half and the
            // right edge minus a sixth of the width, with the other boolean value. All six get
            // width/6 for the next two arguments.
            mThornMovingBlocks[0] = new ThornMovingBlock2(imageSetting,0f,(screen_height/2)-(screen_height/6), screen_width/6, screen_width/6, mBallRadius,true, screen_width, screen_height);
            mObjectList.add(mThornMovingBlocks[0]);

            mThornMovingBlocks[1] = new ThornMovingBlock2(imageSetting,0f,(screen_height/2), screen_width/6, screen_width/6, mBallRadius,true, screen_width, screen_height);
            mObjectList.add(mThornMovingBlocks[1]);

            mThornMovingBlocks[2] = new ThornMovingBlock2(imageSetting,0f,(screen_height/2)+(screen_height/6), screen_width/6, screen_width/6, mBallRadius,true, screen_width, screen_height);
            mObjectList.add(mThornMovingBlocks[2]);

            mThornMovingBlocks[3] = new ThornMovingBlock2(imageSetting,screen_width/6,0f, screen_width/6, screen_width/6, mBallRadius,false, screen_width, screen_height);
            mObjectList.add(mThornMovingBlocks[3]);

            mThornMovingBlocks[4] = new ThornMovingBlock2(imageSetting,screen_width/2,0f, screen_width/6, screen_width/6, mBallRadius,false, screen_width, screen_height);
            mObjectList.add(mThornMovingBlocks[4]);

            mThornMovingBlocks[5] = new ThornMovingBlock2(imageSetting,screen_width-(screen_width/6),0f, screen_width/6, screen_width/6, mBallRadius,false, screen_width, screen_height);
            mObjectList.add(mThornMovingBlocks[5]);

            // Pad and ball come after blocks and thorns, so they are drawn over them.
            mObjectList.add(mPad);
            mObjectList.add(mBall);

            // Effect pools are allocated once here and reused; spark colour follows the stored
            // ball colour.
            for(int i = 0; i<mBoom1.length; i++)
            {
                mBoom1[i] = new Boom1(mBallRadius, mSP.getInt("Ball Color", Color.WHITE));
                mObjectList.add(mBoom1[i]);
            }

            for(int i = 0; i<mBoom2.length; i++)
            {
                mBoom2[i] = new Boom2(mBallRadius, Color.RED, Color.YELLOW);
                mObjectList.add(mBoom2[i]);
            }

            for(int i = 0; i<mBoom3.length; i++)
            {
                mBoom3[i] = new Boom2(mBallRadius, Color.BLACK, Color.WHITE);
                mObjectList.add(mBoom3[i]);
            }

            // The 100 top-burst particles are twice the ball radius, in three colour bands:
            // indices 0 to 32 white, 33 to 66 gray, 67 to 99 black. Each one's getSpeedMinus value
            // is halved.
            for(int i = 0; i<mBoom4.length; i++)
            {
                if(i<=32)
                mBoom4[i] = new Boom1(mBallRadius*2, Color.WHITE);
                else if(i>=33 && i<=66)
                mBoom4[i] = new Boom1(mBallRadius*2, Color.GRAY);
                else if(i>=67 && i<=99)
                mBoom4[i] = new Boom1(mBallRadius*2, Color.BLACK);

                mBoom4[i].setSpeedMinus(mBoom4[i].getSpeedMinus()/2);
                mObjectList.add(mBoom4[i]);
            }

            for(int i = 0; i<mItemDraw.length; i++)
            {
                mItemDraw[i] = new ItemDraw(imageSetting, mBallRadius, screen_height);
                mObjectList.add(mItemDraw[i]);
            }

            for(int i = 0; i<mArrow.length; i++)
            {
                mArrow[i] = new Arrow(imageSetting, mBallRadius);
                mObjectList.add(mArrow[i]);
            }

            // Only the equipped skill's objects are created and added; skill 2 uses the pad
            // itself.
            if(mSkillState)
            {
                if(mSkill1_Equip)
                {
                    // Skill 1 projectiles fan out from the centre in steps of width/15: index 0 at
                    // the middle, odd indices step left and even ones right. On 1080 px that is
                    // 540, then 468 and 612, 396 and 684, and so on, seven on each side, ending at
                    // 36 and 1044.
                    float skill1X_left = screen_width/15;
                    float plusX_left = (float) (screen_width/2);

                    float skill1X_right = screen_width/15;
                    float plusX_right = (float) (screen_width/2);

                    for(int i = 0; i<mSkill1.length; i++)
                    {
                        if(i==0)
                        {
                            mSkill1[i] = new Skill1(imageSetting.getSkill1_Image(), (float) (screen_width/2), screen_height, mBallRadius);
                            mObjectList.add(mSkill1[i]);
                        }
                        else
                        {
                            if(i%2 == 0)
                            {
                                plusX_right += skill1X_right;
                                mSkill1[i] = new Skill1(imageSetting.getSkill1_Image(), plusX_right, screen_height, mBallRadius);
                            }
                            else
                            {
                                plusX_left -= skill1X_left;
                                mSkill1[i] = new Skill1(imageSetting.getSkill1_Image(), plusX_left, screen_height, mBallRadius);
                            }
                            mObjectList.add(mSkill1[i]);
                        }
                    }
                }
                else if(mSkill3_Equip)
                {
                    // The four orbs start at the corners of a square three radii from the ball's
                    // start point, numbered 1 to 4.
                    mSkill3[0] = new Skill3(imageSetting.getSkill3_Image(), (float) (screen_width / 2)-(mBallRadius*3), (screen_height / 1.5f)-(mBallRadius*3), mBallRadius, 1);
                    mSkill3[1] = new Skill3(imageSetting.getSkill3_Image(), (float) (screen_width / 2)-(mBallRadius*3), (screen_height / 1.5f)+(mBallRadius*3), mBallRadius, 2);
                    mSkill3[2] = new Skill3(imageSetting.getSkill3_Image(), (float) (screen_width / 2)+(mBallRadius*3), (screen_height / 1.5f)-(mBallRadius*3), mBallRadius, 3);
                    mSkill3[3] = new Skill3(imageSetting.getSkill3_Image(), (float) (screen_width / 2)+(mBallRadius*3), (screen_height / 1.5f)+(mBallRadius*3), mBallRadius, 4);

                    for(int i = 0; i<mSkill3.length; i++)
                    {
                        mObjectList.add(mSkill3[i]);
                    }
                }
            }

            // The HP bar's max is the HP at the time the objects are built, so it starts full and
            // drops one step per thorn hit; both bars are sized 15 by 2 radii.
            mHP_Bar.setAlpha(1);
            mHP_Bar.setMax(mHP);
            mHP_Bar.setProgress(mHP);
            mHP_Bar.getLayoutParams().width = (int) (mBallRadius*15);
            mHP_Bar.getLayoutParams().height = (int) (mBallRadius*2);
            mHP_Bar.requestLayout();

            if(mSkillState)
            {
                mMP_Bar.setAlpha(1);
                mMP_Bar.setProgress(mMP);
                mMP_Bar.getLayoutParams().width = (int) (mBallRadius*15);
                mMP_Bar.getLayoutParams().height = (int) (mBallRadius*2);
                mMP_Bar.requestLayout();

                // MP needed per skill: 30 for skill 1 (20 upgraded), 50 for skill 2 (40 upgraded),
                // 60 for skill 3.
                if(mSkill1_Equip)
                {
                    if(mSP.getBoolean("Skill 1 Upgrade",false))
                    mMP_Bar.setMax(20);
                    else
                    mMP_Bar.setMax(30);
                }
                else if(mSkill2_Equip)
                {
                    if(mSP.getBoolean("Skill 2 Upgrade",false))
                    mMP_Bar.setMax(40);
                    else
                    mMP_Bar.setMax(50);
                }
                else if(mSkill3_Equip)
                mMP_Bar.setMax(60);
            }

            // Item HUD rows sit at 50%, 55%, 60%, 65% and 70% of the height, icons three radii
            // left of centre and counters three radii right.
            mItemImage_Meteor.setY(screen_height*0.5f);
            mItemImage_Meteor.setX((float) ((screen_width/2)-(mBallRadius*3)));
            mItemImage_SizeUp.setY(screen_height*0.55f);
            mItemImage_SizeUp.setX((float) ((screen_width/2)-(mBallRadius*3)));
            mItemImage_Magnet.setY(screen_height*0.6f);
            mItemImage_Magnet.setX((float) ((screen_width/2)-(mBallRadius*3)));
            mItemImage_LengthUp.setY(screen_height*0.65f);
            mItemImage_LengthUp.setX((float) ((screen_width/2)-(mBallRadius*3)));
            mItemImage_ArrowFire.setY(screen_height*0.7f);
            mItemImage_ArrowFire.setX((float) ((screen_width/2)-(mBallRadius*3)));
            mItemText_Meteor.setY(screen_height*0.5f);
            mItemText_Meteor.setX((float) ((screen_width/2)+(mBallRadius*3)));
            mItemText_SizeUp.setY(screen_height*0.55f);
            mItemText_SizeUp.setX((float) ((screen_width/2)+(mBallRadius*3)));
            mItemText_Magnet.setY(screen_height*0.6f);
            mItemText_Magnet.setX((float) ((screen_width/2)+(mBallRadius*3)));
            mItemText_LengthUp.setY(screen_height*0.65f);
            mItemText_LengthUp.setX((float) ((screen_width/2)+(mBallRadius*3)));
            mItemText_ArrowFire.setY(screen_height*0.7f);
            mItemText_ArrowFire.setX((float) ((screen_width/2)+(mBallRadius*3)));

            mReadyObjectCheck = true;
        }

        /**
         * Moves the pad; ignored during skill 2. With length-up the pad just follows the primary
         * touch in both axes. Otherwise up to two pointers are read: a touch on the up or down
         * button sets the vertical move and remembers that pointer, and any other touch places the
         * pad horizontally in its basic band. Always returns true so the view keeps receiving the
         * rest of each gesture.
         */
        @Override
        public boolean onTouch(View v, MotionEvent event)
        {
            if(!mSkill2_Switch)
            {
                if(mItemState.getItemState_LengthUp())
                {
                    mPad.setLeftRight(event.getX() - (mPadHalfWidth*3), event.getX() + (mPadHalfWidth*3),12);
                    mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                }
                else
                {
                    int touchPointMax = 2;

                    int touchPointCount = event.getPointerCount();

                    if(touchPointCount > touchPointMax)
                    touchPointCount = touchPointMax;

                    // Masking with 0xff keeps the action code, and (action & 0xff00) >> 8 gives
                    // the index of the pointer that went up, as MotionEvent packs them.
                    switch ((event.getAction()&0x000000ff)) {
                        case MotionEvent.ACTION_POINTER_UP:

                            int pointIndex = (event.getAction()&0xff00)>>8;

                            // Only lifting the finger that holds a move button stops the move;
                            // lifting the steering finger leaves it running.
                            if(mPointerId == event.getPointerId(pointIndex))
                            mPadY_Location = 0;

                            break;
                        case MotionEvent.ACTION_POINTER_DOWN:
                        case MotionEvent.ACTION_MOVE:

                            // Each of up to two pointers is checked; when both steer, the later
                            // one sets the pad position, and a button held by one finger keeps its
                            // move while the other steers.
                            for(int i = 0; i<touchPointCount; i++)
                            {
                                if ((event.getX(i) >= mMoveUpButton.getLeft() && event.getX(i) <= mMoveUpButton.getRight()) &&
                                        (event.getY(i) >= mMoveUpButton.getTop() && event.getY(i) <= mMoveUpButton.getBottom()))
                                {
                                    mPadY_Location = 1;

                                    mPointerId = event.getPointerId(i);
                                }
                                else if ((event.getX(i) >= mMoveDownButton.getLeft() && event.getX(i) <= mMoveDownButton.getRight()) &&
                                        (event.getY(i) >= mMoveDownButton.getTop() && event.getY(i) <= mMoveDownButton.getBottom()))
                                {
                                    mPadY_Location = 2;

                                    mPointerId = event.getPointerId(i);
                                }
                                else
                                {
                                    if(mItemState.getItemState_LengthUp())
                                    {
                                        mPad.setLeftRight(event.getX(i) - (mPadHalfWidth*3), event.getX(i) + (mPadHalfWidth*3),12);
                                        mPad.setTopBottom(event.getY(i) - mPadHalfHeight, event.getY(i) + mPadHalfHeight);
                                    }
                                    else
                                    {
                                        mPad.setLeftRight(event.getX(i) - mPadHalfWidth, event.getX(i) + mPadHalfWidth,4);
                                        mPad.setTopBottom(mPadBasicTop,mPadBasicBottom);
                                    }

                                    // With a single pointer off the buttons, the vertical move
                                    // stops, e.g. when a finger slides off a button.
                                    if(touchPointCount == 1)
                                    mPadY_Location = 0;

                                }
                            }
                            break;
                        case MotionEvent.ACTION_UP:

                            mPadY_Location = 0;

                            break;
                        // First finger down: the same button test as the move case, but a touch
                        // elsewhere also clears any vertical move.
                        case MotionEvent.ACTION_DOWN:
                            if ((event.getX() >= mMoveUpButton.getLeft() && event.getX() <= mMoveUpButton.getRight()) &&
                                    (event.getY() >= mMoveUpButton.getTop() && event.getY() <= mMoveUpButton.getBottom()))
                            {
                                mPadY_Location = 1;
                            }
                            else if ((event.getX() >= mMoveDownButton.getLeft() && event.getX() <= mMoveDownButton.getRight()) &&
                                    (event.getY() >= mMoveDownButton.getTop() && event.getY() <= mMoveDownButton.getBottom()))
                            {
                                mPadY_Location = 2;
                            }
                            else
                            {
                                if(mItemState.getItemState_LengthUp())
                                {
                                    mPad.setLeftRight(event.getX() - (mPadHalfWidth*3), event.getX() + (mPadHalfWidth*3),12);
                                    mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                                }
                                else
                                {
                                    mPad.setLeftRight(event.getX() - mPadHalfWidth, event.getX() + mPadHalfWidth,4);
                                    mPad.setTopBottom(mPadBasicTop,mPadBasicBottom);
                                }

                                mPadY_Location = 0;
                            }
                            break;
                    }
                }
            }

            return true;

        }

        /**
         * Records the surface size and, under the activity lock, builds the objects if they were
         * never built or the size differs from the last one.
         */
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height)
        {
            boolean sizeChanged = width != mScreenWidth || height != mScreenHeight;
            mScreenWidth = width;
            mScreenHeight = height;

            if(!mReadyObjectCheck || sizeChanged)
            {
                synchronized (NormalStage3_2_TextureView.this) {
                    readyObject(width,height);
                }
            }

        }

        /**
         * Any size change rebuilds every object from scratch, resetting blocks, ball, pad and
         * pools to their starting state.
         */
        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height)
        {
            mScreenWidth = width;
            mScreenHeight = height;

            synchronized (NormalStage3_2_TextureView.this) {
                readyObject(width,height);
            }

        }

        /**
         * Entering the activity lock makes this wait for a frame in progress before returning;
         * returning true lets the TextureView release the SurfaceTexture.
         */
        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface)
        {
            synchronized (NormalStage3_2_TextureView.this) {

                return true;

            }
        }

        /**
         * Nothing to do per posted frame; drawing is driven by the frame thread.
         */
        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface)
        {
        }

    }

    /**
     * Restarts the game when it is not running, no dialog is open, and either no death or
     * game-over is pending or gameStop was what stopped it. On first launch onCreate has already
     * started it, so the run flag is set and nothing restarts.
     */
    @Override
    protected void onResume() {

        mRewardedVideoAd.resume(this);

        super.onResume();

        if(mGameView != null)
        {
            if(!mIsRunnable && ((!mDeathOrGameOverSwitch) || mGameStopSwitch) && !mDialogState)
            mGameView.gameStart();
        }

        // musicStart only plays after the block reveal, so returning during the intro leaves the
        // main track off.
        musicStart();

    }

    /**
     * Sets the home flag so the frame loop exits, stops the game and its timers (saving coins
     * through gameStop) and pauses the music.
     */
    @Override
    protected void onPause() {

        mRewardedVideoAd.pause(this);

        super.onPause();

        mHomeSwitch = true;

        if(mGameView != null)
        mGameView.gameStop();

        musicPause();
    }

    /**
     * The rewarded video object is released together with the activity.
     */
    @Override
    public void onDestroy() {

        mRewardedVideoAd.destroy(this);

        super.onDestroy();

    }

    /**
     * Pauses into a dialog with music and sound toggles, written to preferences as soon as they
     * change, plus resume, restart and main options. Resuming through OK or by cancelling restarts
     * the loop when it is stopped.
     */
    @Override
    public void onBackPressed()
    {
        mDialogState = true;

        // mBackPressed lets resume restart the loop even if a lost-ball or game-over flag is still
        // set when the dialog closes; it is cleared once used.
        mBackPressed = true;

        if(mGameView != null)
        mGameView.gameStop();

        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                LinearLayout topLinearLayout = new LinearLayout(mContext);
                topLinearLayout.setOrientation(LinearLayout.VERTICAL);
                topLinearLayout.setGravity(Gravity.CENTER);

                LinearLayout firstLayout = new LinearLayout(mContext);
                firstLayout.setOrientation(LinearLayout.HORIZONTAL);
                firstLayout.setGravity(Gravity.CENTER);

                // The music toggle starts or pauses the looping track at once; musicStart still
                // waits for the block reveal.
                final CheckBox musicCheck = new CheckBox(mContext);
                musicCheck.setChecked(mMusic);
                musicCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                        mMusic = isChecked;

                        if(isChecked)
                        musicStart();
                        else
                        musicPause();

                        mEditor.putBoolean("Music", isChecked).commit();
                    }
                });
                musicCheck.setText(getString(R.string.Music));
                musicCheck.setTextSize(20);
                musicCheck.setGravity(Gravity.CENTER);

                // The sound toggle only changes the flag passed to every Sound call; its initial
                // state comes from preferences rather than from mSoundEffect.
                final CheckBox soundEffectCheck = new CheckBox(mContext);
                soundEffectCheck.setChecked(mSP.getBoolean("Sound Effect", true));
                soundEffectCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                        mSoundEffect = isChecked;

                        mEditor.putBoolean("Sound Effect", isChecked).commit();
                    }
                });
                soundEffectCheck.setText(getString(R.string.SoundEffect));
                soundEffectCheck.setTextSize(20);
                soundEffectCheck.setGravity(Gravity.CENTER);

                firstLayout.addView(musicCheck);
                firstLayout.addView(soundEffectCheck);

                RadioGroup radioGroup = new RadioGroup(mContext);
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

                topLinearLayout.addView(firstLayout);
                topLinearLayout.addView(radioGroup);

                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);

                builder.setView(topLinearLayout);
                builder.setTitle(getString(R.string.GamePauseTitle));
                builder.setMessage(getString(R.string.GamePauseMessage));
                builder.setCancelable(true).setPositiveButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        if(radioButton1.isChecked())
                        {
                            mDialogState = false;

                            if(mGameView != null && !mIsRunnable && (!mDeathOrGameOverSwitch || mBackPressed))
                            {
                                mBackPressed = false;

                                mGameView.gameStart();
                            }

                        }
                        else if(radioButton2.isChecked())
                        {
                            soundRelease();
                            musicStop();

                            Intent intent = new Intent(NormalStage3_2_TextureView.this, NormalStage3_2_TextureView.class);
                            startActivity(intent);
                            overridePendingTransition(0, 0);
                            activityEnd();

                        }
                        else if(radioButton3.isChecked())
                        {
                            soundRelease();
                            musicStop();

                            Intent intent = new Intent(NormalStage3_2_TextureView.this, MainActivity.class);
                            intent.putExtra("Intro",false);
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

                        if(mGameView != null && !mIsRunnable && (!mDeathOrGameOverSwitch || mBackPressed))
                        {
                            mBackPressed = false;

                            mGameView.gameStart();
                        }

                    }
                });

                AlertDialog alertDialog = builder.create();

                // Back and OK close it, but a tap outside does not.
                alertDialog.setCanceledOnTouchOutside(false);

                alertDialog.show();

            }
        });

    }

    /**
     * Plays the looping track only after the reveal, only with music on and only when it is not
     * already playing, so calling it again while it plays does nothing.
     */
    public void musicStart()
    {
        if(mBGM != null)
        {
            if(mBlockCount==100)
            {
                if(mMusic)
                {
                    if(!mBGM.isPlaying()) {
                        mBGM.start();
                    }
                }
            }
        }
    }

    /**
     * Pausing rather than stopping lets musicStart continue from the same point.
     */
    public void musicPause()
    {
        if(mBGM != null)
        {
            if(mBGM.isPlaying()) {
                mBGM.pause();
            }
        }
    }

    /**
     * Stops and releases both players and drops the references; it is only called right before
     * leaving, after which musicStart and musicPause find null and do nothing.
     */
    public void musicStop()
    {
        mStartBGM.stop();
        mStartBGM.release();
        mStartBGM = null;

        mBGM.stop();
        mBGM.release();
        mBGM = null;
    }

    /**
     * Releases the Sound object and clears the field, so every null-guarded call stops playing
     * sounds while the activity shuts down.
     */
    public void soundRelease()
    {
        mSound.release();
        mSound = null;
    }

    /**
     * Runs on the sound-reset Timer thread. The new instance is swapped in under the activity
     * lock, between frames, and the old one is released afterwards.
     */
    public void soundReset()
    {
        // The new instance is built before taking the lock, so the frame thread waits only for the
        // swap, not for construction.
        Sound newSound = new Sound(this);
        Sound oldSound;

        synchronized (this) {
            oldSound = mSound;
            mSound = newSound;
        }

        oldSound.release();
    }

    /**
     * Starts loading a rewarded video; called at start, after each video closes and when the
     * game-over ad option finds none ready.
     */
    public void loadRewardedVideoAd() {
        mRewardedVideoAd.loadAd("YOUR_REWARDED_AD_UNIT_ID",
                new AdRequest.Builder().build());
    }

    /**
     * Ad lifecycle callbacks with no action; readiness is checked with isLoaded when the ad option
     * is picked.
     */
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
     * Reloads after every close so the next game over can offer a ready video.
     */
    @Override
    public void onRewardedVideoAdClosed() {
        loadRewardedVideoAd();
    }

    /**
     * Reward earned: the game-over dialog closes and a confirmation dialog takes over the revive.
     */
    @Override
    public void onRewarded(RewardItem rewardItem) {

        mAlertDialog.cancel();

        adReviveDialog();

    }

    /**
     * Confirmation after a watched video; its OK does the same revive as the free and coin
     * options: clear the game-over flags, turn a falling ball upward, reload life and HP and
     * restart the loop if stopped. It is not cancelable, so the revive always goes through this
     * button.
     */
    public void adReviveDialog()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle(R.string.AdReviveMessage);
        builder.setCancelable(false).setNegativeButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                mDialogState = false;

                mDeathOrGameOverSwitch = false;

                if(mBall.getSpeedY()>0)
                mBall.setSpeedY(-mBall.getSpeedY());

                mLife = mSP.getInt("Life", 1);
                mLifeShowText.setText(getString(R.string.LifeShow, mLife));

                mHP = mSP.getInt("HP", 3);

                if(!mIsRunnable)
                {
                    mGameView.gameStart();
                }

                dialog.cancel();

            }
        });

        AlertDialog alertDialog = builder.create();

        alertDialog.setCanceledOnTouchOutside(false);

        alertDialog.show();

    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    /**
     * A failed load is not retried here; the next try comes when the ad option is picked or a
     * video closes.
     */
    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {

    }

    @Override
    public void onRewardedVideoCompleted() {

    }

}
