/*
 * Runs one hard-mode brick-breaker stage as an Android activity. A ball, timed arrows and an
 * equipped skill wear down five full-width stripe blocks, while meteors and hazard items drain the
 * pad's HP. The activity keeps all game state in fields, and the inner GameView works on them from
 * a background frame thread that locks a SurfaceView canvas about every 16 ms, checks collisions,
 * draws, and tests for clear or game over. Three java.util.Timer tasks run beside it: a one-second
 * task for item countdowns, MP and meteor spawning, a ten-second task that rebuilds the sound
 * object, and an arrow launcher. gameStart must be paired with gameStop, which cancels the timers
 * and lets the frame thread exit, and readyObject must build the objects before any frame uses
 * them. Settings, life, HP, coins and the clear flag are read from and written back to the "Data"
 * SharedPreferences.
 */
package com.alvovik.brickbreakmaster;

import android.annotation.SuppressLint;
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
 * Holds every piece of stage state as a field so that the UI thread, the frame thread in GameView
 * and the timer threads can all reach it. It implements RewardedVideoAdListener so that
 * rewarded-ad callbacks arrive here and can revive the player.
 */
public class HardStage3_5_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    
    /**
     * HUD overlay inflated from basic_activity2. onCreate replaces the content with the GameView
     * and then adds this layout back on top, so its buttons and bars sit over the drawn game.
     */
    private RelativeLayout mScreen;
    private GameView mGameView;
    private SurfaceHolder mSurfaceHolder;
    /**
     * Canvas locked for the current frame. It is shared with stageNumberShow, which posts it and
     * locks a new one when the intro ends, so the frame loop must reread the field after calling
     * it.
     */
    private Canvas mCanvas;
    /**
     * Written by the UI and timer threads and read by the frame thread, so it is volatile. Once it
     * is false, the loop exits at its next check.
     */
    private volatile boolean mIsRunnable;
    /**
     * The frame loop breaks as soon as this no longer points at its own thread. A later gameStart
     * therefore retires any older loop that is still running.
     */
    private volatile Thread mGameThread;
    private Context mContext;
    /**
     * Taken from preferences rather than measured here. Both stay 0 if no earlier screen stored
     * them.
     */
    private int mScreenWidth, mScreenHeight;
    /**
     * mBlockCount counts the stripes revealed by the intro animation and stops at BLOCK_COUNT.
     * Music, MP regeneration and full drawing all wait until it gets there.
     */
    private int mBlockCount, mLife, mHP, mMP, mMP_Plus, mCoin;
    private SharedPreferences mSP;
    private ImageView mLifeImage;
    private TextView mLifeShowText;
    private ProgressBar mHP_Bar, mMP_Bar;
    private Button mSkillUse, mPreviousStageButton, mHomeButton, mNextStageButton;
    /**
     * Alpha of the three buttons shown after a clear. It rises by 0.01 each frame until it reaches
     * 1.
     */
    private float mButtonAlphaSet;
    /**
     * Pad edges copied once per frame by setPadLTRB, so that every collision check in a frame sees
     * the same pad position.
     */
    private float mPadTop, mPadLeft, mPadRight, mPadBottom;
    /**
     * mPadY_Location is 0 when no move button is held, 1 while the up button is held and 2 while
     * the down button is held. mPointerId records which finger pressed a move button, so that only
     * that finger's release stops the movement.
     */
    private int mPadY_Location, mPointerId;
    /**
     * mDialogState keeps onResume and the ball-loss handler from restarting play while a dialog is
     * open. mFirstRunSwitch limits object creation in surfaceCreated to the first surface. onPause
     * sets mHomeSwitch, and the first running frame clears it.
     */
    private boolean mDialogState, mFirstRunSwitch = true, mHomeSwitch;
    private TimerTask mTask, mSoundResetTask, mArrowFireTask;
    private Timer mTimer, mSoundResetTimer, mArrowFireTimer;
    /**
     * Target frame length in milliseconds. The loop sleeps for whatever part of it the frame did
     * not use, which gives roughly 60 frames per second.
     */
    private int mSleepTime = 16;
    private Paint mPaint;
    private Ball mBall;
    /**
     * Ball edges copied once per frame by setBallLTRB. The wall, pad and block checks read these
     * copies instead of calling the ball again.
     */
    private float mBallLeft, mBallTop, mBallRight, mBallBottom;
    private Pad mPad;
    private ImageView mMoveUpButton, mMoveDownButton;
    /**
     * Created only when "remove_ad" is false. The clear screen checks that flag again before
     * touching it.
     */
    private InterstitialAd mInterstitialAd;
    //스테이지 시작 시 스테이지 번호를 보여주기 위한 스위치
    private boolean mStageNumberShowSwitch = true;
    /**
     * Step of the intro text animation, from 0 up to 18, after which mStageNumberShowSwitch turns
     * off.
     */
    private int mStageNumberShowCount;
    //----------------------------------------------------------------------
    //블록 관련
    private float mBlockWidth, mBlockHeight;
    /**
     * Number of stripes. readyObject builds this many, getBlock accepts only indices below it, and
     * the intro reveal stops at it.
     */
    private static final int BLOCK_COUNT = 5;
    //----------------------------------------------------------------------
    //스킬 및 아이템 관련
    private HardStageMeteor[] mMeteorWidth = new HardStageMeteor[10];
    /**
     * Two pools of ten meteors, built with flag true for the width pool and false for the height
     * pool. The one-second timer activates at most one idle meteor from each pool per tick.
     */
    private HardStageMeteor[] mMeteorHeight = new HardStageMeteor[10];
    /**
     * Runs from 0 to 9 and wraps. The meteor hit sound plays only when it is 0, which is once
     * every ten meteor-ball hits.
     */
    private int mMeteorBoomCount;

    /**
     * Particle pool for small hit bursts. boom1 claims up to 15 idle particles per call, so about
     * ten bursts can be on screen at once before calls start to get fewer particles.
     */
    private Boom1[] mBoom1 = new Boom1[150];
    /**
     * Explosion pool for meteor-ball hits. Each call takes one idle slot and draws nothing if all
     * 50 are busy.
     */
    private Boom2[] mBoom2 = new Boom2[50];
    /**
     * Explosion pool for hits on the pad. It uses black and white instead of the red and yellow of
     * the meteor pool.
     */
    private Boom2[] mBoom3 = new Boom2[10];
    /**
     * Large particles for the skill-2 burst at the top of the screen. boom3 claims every idle one
     * at the same time.
     */
    private Boom1[] mBoom4 = new Boom1[100];

    /**
     * Falling pickups. itemLocationSet reuses the first idle slot, and a drop is lost when all 50
     * are in use.
     */
    private ItemDraw[] mItemDraw = new ItemDraw[50];
    /**
     * Flags for the item effects that are active now. itemState_ShowAndApply compares them with
     * the timers so that each effect switches on or off only once.
     */
    private ItemState mItemState = new ItemState();

    private TextView mItemImage_Meteor, mItemText_Meteor, mItemImage_SizeUp, mItemText_SizeUp, mItemImage_Magnet, mItemText_Magnet,
            mItemImage_LengthUp, mItemText_LengthUp, mItemImage_ArrowFire, mItemText_ArrowFire;
    /**
     * Exclusive upper bound of the drop roll in setItemPercent. It defaults to 70 and is raised to
     * 300 while the meteor item is active, which makes drops rarer.
     */
    private int mItemPercent;
    /**
     * Base size unit for the whole stage: the smaller screen side divided by 40. Speeds, pad
     * movement, hit ranges and text size are all multiples of it.
     */
    private float mBallRadius;
    /**
     * Item timers count seconds and are lowered by one on each tick of the one-second task.
     * mArrowFireSpeed is the arrow launch period in milliseconds.
     */
    private int mItemTimer_Meteor, mItemTimer_SizeUp, mItemTimer_Magnet, mItemTimer_LengthUp, mItemTimer_ArrowFire, mArrowFireSpeed;
    //----------------------------------------------------------------------
    //각 어레이리스트, 어레이, 스위치들
    private ArrayList<DrawObject> mObjectList;
    /**
     * The five stripes. readyObject adds them to mObjectList before anything else, and getBlock
     * relies on them holding indices 0 to 4 there.
     */
    private ArrayList<Block> mBlockList;
    private Random mRan = new Random();
    /**
     * False until readyObject has run. The frame loop builds the objects itself if surfaceCreated
     * has not done so yet.
     */
    private boolean mReadyObjectCheck = false;
    //----------------------------------------------------------------------
    //게임 활성화 상태 관련 스위치들
    private boolean mBackPressed;
    /**
     * mDeathOrGameOverSwitch is true during the one-second ball-loss pause and after game over.
     * gameStop sets mGameStopSwitch, which lets onResume restart play even when the death flag is
     * still set.
     */
    private boolean mDeathOrGameOverSwitch, mGameStopSwitch;
    private RelativeLayout.LayoutParams mParams =
            new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
    //----------------------------------------------------------------------
    //음악 관련
    private boolean mMusic;
    private boolean mSoundEffect;
    /**
     * mStartBGM plays once with the intro text. mBGM loops after the intro, and musicStart plays
     * it only once the reveal is complete.
     */
    private MediaPlayer mStartBGM, mBGM;
    /**
     * Recreated every ten seconds by soundReset and set to null by soundRelease, so every use
     * first checks for null.
     */
    private Sound mSound;
    /**
     * The game-over dialog. onRewarded closes it before it shows the revive confirmation.
     */
    private AlertDialog mAlertDialog;
    private AlertDialog.Builder mAlertDialogBuilder;
    private SharedPreferences.Editor mEditor;
    //----------------------------------------------------------------------
    //동전 관련
    private final int mCoinRevivalPrice = 500;
    //----------------------------------------------------------------------
    //스킬 관련
    private Skill1[] mSkill1 = new Skill1[15];
    private boolean mSkill1_Equip;
    /**
     * Four bouncing skill-3 balls. They act only while mSkill3_Switch is true, and their MP drains
     * meanwhile.
     */
    private Skill3[] mSkill3 = new Skill3[4];
    private boolean mSkill2_Equip, mSkill2_Switch, mSkill3_Equip, mSkill3_Switch, mSkillState;
    /**
     * Pixels the pad rises in the current skill-2 frame. It grows by one each frame, so the climb
     * speeds up, and it returns to 0 after the burst at the top.
     */
    private int mSkill2_Speed;
    //----------------------------------------------------------------------
    //리바이벌 관련
    private RewardedVideoAd mRewardedVideoAd;
    private boolean mFreeRevivalSwitch;
    /**
     * Free revives left. It starts at 2 when "free_revive" is set and at 0 otherwise.
     */
    private int mFreeRevivalCount;
    //----------------------------------------------------------------------
    //패드 관련
    private float mPadBasicTop, mPadBasicBottom, mPadBasicTopBackup, mPadBasicBottomBackup, mPadBasicTopLimit, mPadBasicBottomLimit;
    /**
     * Half of the normal pad width and height. Length-up triples the width, and the up and down
     * buttons move the pad by a third of the ball radius per frame.
     */
    private float mPadHalfHeight, mPadHalfWidth;
    //----------------------------------------------------------------------
    //인터스티셜 광고
    private boolean mInterstitialAdSwitch = true;
    //----------------------------------------------------------------------
    //화살 관련
    private Arrow[] mArrow = new Arrow[15];
    //----------------------------------------------------------------------

    //☆ onCreate() : basic_layout으로 화면조종, 스크린 사이즈 구하기, SharedPreferences 값 받아와서 사용 ☆
    @SuppressLint({"ClickableViewAccessibility", "DefaultLocale"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //⊙ callback ⊙
        super.onCreate(savedInstanceState);

        //⊙ 기기정보 관련 ⊙
        mSP = getSharedPreferences("Data", MODE_PRIVATE);
        // Shared editor used for every write in the activity. Each write commits at once, so
        // values survive the process being killed.
        mEditor = mSP.edit();

        //⊙ 화면조종 관련 ⊙
        setContentView(R.layout.basic_activity2);
        // Dialogs and views are built with this context from callbacks where "this" would mean the
        // anonymous listener.
        mContext = this;
        // Makes the hardware volume keys control the music stream while the stage is open.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // Screen size is read back from preferences, not measured. A zero here would give the ball
        // a radius of 0 and stripes of zero size.
        mScreenWidth = mSP.getInt("Screen Width Size", 0);
        mScreenHeight = mSP.getInt("Screen Height Size", 0);

        //⊙ 기본정보 및 세팅정보 관련 ⊙
        mMusic = mSP.getBoolean("Music", true);
        mSoundEffect = mSP.getBoolean("Sound Effect", true);
        mCoin = mSP.getInt("Coin", 0);
        // These life and HP values are also the base that every revive restores, because revive
        // code reads the same keys again.
        mLife = mSP.getInt("Life", 1);
        mHP = mSP.getInt("HP", 3);
        mItemPercent = mSP.getInt("Item Percent", 70);
        // Period in milliseconds for the arrow launcher timer, with a default of 1500.
        mArrowFireSpeed = mSP.getInt("Arrow Fire Speed", 1500);

        //⊙ 2배 MP 관련 ⊙
        if (mSP.getBoolean("double_mp", false)) mMP_Plus = 2;
        else mMP_Plus = 1;

        //⊙ 무료 리바이벌 관련 ⊙
        boolean free_revive = mSP.getBoolean("free_revive", false);
        // A purchased free-revive option gives two no-cost revives in each run of this stage.
        if (free_revive) {
            mFreeRevivalSwitch = true;
            mFreeRevivalCount = 2;
        } else {
            mFreeRevivalSwitch = false;
            mFreeRevivalCount = 0;
        }

        //⊙ 아이템 텍스트 세팅 관련 ⊙
        mScreen = findViewById(R.id.basicStageScreen);

        mHP_Bar = findViewById(R.id.padHP_Basic);
        mLifeImage = findViewById(R.id.lifeImageView);
        mLifeShowText = findViewById(R.id.lifeShowTextView);
        // The life counter is filled in now. The ball-loss handler and the revive paths update it
        // later.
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

        //⊙ 스킬 관련 ⊙
        mSkill1_Equip = mSP.getBoolean("Skill 1 Equip", false);
        mSkill2_Equip = mSP.getBoolean("Skill 2 Equip", false);
        mSkill3_Equip = mSP.getBoolean("Skill 3 Equip", false);
        // mSkillState controls MP regeneration, the MP bar, skillRunner and the creation of skill
        // objects.
        if (mSkill1_Equip || mSkill2_Equip || mSkill3_Equip)
            mSkillState = true;
        else
            mSkillState = false;

        mMP_Bar = findViewById(R.id.padMP_Basic);
        mSkillUse = findViewById(R.id.bossFromSkillUse);

        // The listener is attached only when a skill is equipped, because the button is removed
        // and set to null otherwise.
        if (mSkillState)
            skillUse();

        // The button image follows the order skill 1, skill 2, skill 3, the same priority skillUse
        // and skillRunner use when more than one flag is set.
        if (mSkill1_Equip)
            mSkillUse.setBackgroundResource(R.drawable.easy_boss1);
        else if (mSkill2_Equip)
            mSkillUse.setBackgroundResource(R.drawable.easy_boss2);
        else if (mSkill3_Equip)
            mSkillUse.setBackgroundResource(R.drawable.easy_boss3);
        else {
            // With no skill equipped, the MP bar is hidden and the button is taken out of the
            // layout, so nothing can click it.
            mMP_Bar.setVisibility(View.GONE);
            mScreen.removeView(mSkillUse);
            mSkillUse = null;
        }

        mMoveUpButton = findViewById(R.id.padMoveUpButton_Basic);
        mMoveDownButton = findViewById(R.id.padMoveDownButton_Basic);

        // The previous, home and next buttons are wired now but stay hidden until the stage is
        // cleared.
        setClearAfterButton();

        //⊙ 광고 관련 ⊙
        if (!mSP.getBoolean("remove_ad", false)) {
            //⊙ 인터스티셜 광고 관련 ⊙
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
            // Loads another interstitial after each one closes, so that a later clear screen has
            // an ad ready.
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                }
            });
        }


        //⊙ 리워디드 비디오 광고 관련 ⊙
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        // Reward callbacks from the shared rewarded-ad instance come to this activity, which
        // onRewarded uses to revive.
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();

        //⊙ 게임 시작 관련 ⊙
        mGameView = new GameView(this);
        // Swapping in the GameView removes the inflated layout, and addContentView then puts the
        // HUD back on top. The GameView constructor has already created the sound and both music
        // players.
        setContentView(mGameView);
        addContentView(mScreen, mParams);
        // Starts the frame thread and timers at once. The thread waits one second before its first
        // frame, which normally gives surfaceCreated time to build the objects.
        mGameView.gameStart();
    }

    //⊙ 스킬 사용 관련 ⊙
    public void skillUse() {
        // The skill fires only when MP has reached the bar's maximum and skill 3 is not already
        // running, so extra taps do nothing.
        mSkillUse.setOnClickListener(new View.OnClickListener() {

            //▶ onClick() ◀
            @Override
            public void onClick(View view) {
                if (mMP >= mMP_Bar.getMax() && !mSkill3_Switch) {
                    // Skill 3 keeps its MP because the one-second task drains it by 3 per tick and
                    // ends the skill at 0. The other skills spend the whole bar at once.
                    if (!mSkill3_Equip) mMP = 0;

                    // Dims the button until the MP bar refills, at which point the timer task sets
                    // the alpha back to 1.
                    mSkillUse.setAlpha(0.5f);

                    if (mSkill1_Equip) {
                        if (mSound != null)
                            mSound.alphaSound(mSoundEffect);

                        // All fifteen skill-1 projectiles launch together from their starting fan
                        // along the bottom edge.
                        for (Skill1 skill1 : mSkill1)
                            skill1.setSwitch(true);

                    } else if (mSkill2_Equip) {
                        if (mSound != null)
                            mSound.skill2_SoundEffect(mSoundEffect);

                        // Freezes the ball and items and sends the pad upward. skillRunner then
                        // moves the pad each frame.
                        skill2_Start();

                    } else if (mSkill3_Equip) {
                        if (mSound != null)
                            mSound.alphaSound(mSoundEffect);

                        // Each skill-3 ball is placed again by its index before it starts, so
                        // every use begins from the same square of four.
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
     * Handles the three buttons shown on the clear screen. Each one plays a click, waits, releases
     * sound and music, opens another screen and ends this process.
     */
    public void setClearAfterButton() {
        mPreviousStageButton = findViewById(R.id.previousStageButton);
        mPreviousStageButton.setOnClickListener(new View.OnClickListener() {

            //▶ onClick() ◀
            @Override
            public void onClick(View view) {
                if (mSound != null)
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));

                // Waits 300 ms on the UI thread, so the click sound gets time to play before
                // soundRelease frees the sound object.
                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                soundRelease();
                musicStop();

                // Goes back to stage 3-4.
                Intent intent = new Intent(HardStage3_5_SurfaceView.this, HardStage3_4_SurfaceView.class);
                startActivity(intent);
                overridePendingTransition(0, 0);

                activityEnd();
            }
        });

        mHomeButton = findViewById(R.id.homeButton);
        mHomeButton.setOnClickListener(new View.OnClickListener() {

            //▶ onClick() ◀
            @Override
            public void onClick(View view) {
                if (mSound != null)
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));

                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                soundRelease();
                musicStop();

                // Opens the main screen in a new, cleared task. The "Intro" extra is set to false.
                Intent intent = new Intent(HardStage3_5_SurfaceView.this, MainActivity.class);
                intent.putExtra("Intro", false);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                overridePendingTransition(0, 0);
                activityEnd();
            }
        });

        mNextStageButton = findViewById(R.id.nextStageButton);
        mNextStageButton.setOnClickListener(new View.OnClickListener() {

            //▶ onClick() ◀
            @Override
            public void onClick(View view) {
                if (mSound != null)
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));

                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                soundRelease();
                musicStop();

                // Moves on to the stage 3 boss.
                Intent intent = new Intent(HardStage3_5_SurfaceView.this, HardBossStage3_SurfaceView.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                activityEnd();
            }
        });
    }

    //▶ skill2_Start() ◀
    public void skill2_Start() {
        // Stores the ball's and every item's speed before setting them to zero, so the field stays
        // still while the pad climbs.
        mBall.setSpeedX_Backup(mBall.getSpeedX());
        mBall.setSpeedY_Backup(mBall.getSpeedY());
        mBall.setSpeedX(0f);
        mBall.setSpeedY(0f);
        for (ItemDraw item : mItemDraw) {
            item.setSpeedX_Backup(item.getSpeedX());
            item.setSpeedY_Backup(item.getSpeedY());
            item.setSpeedX(0f);
            item.setSpeedY(0f);
        }

        // Keeps the pad's top and bottom so skillRunner can put the pad back where it started once
        // the burst particles have finished.
        mPad.setTopBackup(mPadTop);
        mPad.setBottomBackup(mPadBottom);

        // While this is true, the frame loop skips the ball, pad, block, meteor and item checks,
        // the item timers stop counting down, and touch input is ignored.
        mSkill2_Switch = true;
        mPad.setSkill2_Switch(true);
    }

    //▶ skill2_End() ◀
    public void skill2_End() {
        // Called by skillRunner after it has cleared mSkill2_Switch. The ball gets its saved speed
        // back.
        mBall.setSpeedX(mBall.getSpeedX_Backup());
        mBall.setSpeedY(mBall.getSpeedY_Backup());
        for (ItemDraw item : mItemDraw) {
            // Items do not get their saved speed back. Each one falls straight down at a third of
            // the ball radius.
            item.setSpeedXY(0f, mBallRadius / 3f);
        }

        mPad.setSkill2_Switch(false);
    }

    //▶ activityEnd() ◀
    public void activityEnd() {
        // Coins are saved first, because the calls that follow close the activity and end the
        // whole process.
        mEditor.putInt("Coin", mCoin).commit();
        System.gc();
        System.runFinalization();
        finish();
        System.exit(0);
        finishAffinity();
        ActivityCompat.finishAffinity(this);
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    //⊙ onResume / onPause / onDestroy / onBackPressed ⊙
    //▶ onResume() ◀
    @Override
    protected void onResume() {
        //⊙ 리워디드 비디오 광고 관련 ⊙
        mRewardedVideoAd.resume(this);
        super.onResume();
        // Restarts only when the loop is stopped and no dialog is open. The game must also not be
        // dead, unless gameStop caused the stop, for example when onPause stopped play during the
        // ball-loss wait.
        if (mGameView != null && !mIsRunnable && (!mDeathOrGameOverSwitch || mGameStopSwitch) && !mDialogState) {
            mGameView.gameStart();
        }
        // musicStart does nothing during the intro, so coming back in the middle of it does not
        // start the looping music early.
        musicStart();
    }

    //▶ onPause() ◀
    @Override
    protected void onPause() {
        //⊙ 리워디드 비디오 광고 관련 ⊙
        mRewardedVideoAd.pause(this);
        super.onPause();
        // Tells the ball-loss handler not to set mIsRunnable back to true if it is sleeping when
        // the activity goes to the background.
        mHomeSwitch = true;
        if (mGameView != null) {
            // Stops the timers and makes the frame thread exit at its next check. It also saves
            // coins.
            mGameView.gameStop();
        }
        musicPause();
    }

    //▶ onDestroy() ◀
    @Override
    public void onDestroy() {
        //⊙ 리워디드 비디오 광고 관련 ⊙
        mRewardedVideoAd.destroy(this);
        super.onDestroy();
    }

    //▶ onBackPressed() ◀
    @Override
    public void onBackPressed() {
        // mDialogState blocks onResume from restarting. mBackPressed lets the resume choice
        // restart play even if the pause came during a ball loss.
        mDialogState = true;
        mBackPressed = true;
        if (mGameView != null)
            mGameView.gameStop();

        //⊙ 알럿다이얼로그 관련 ⊙
        runOnUiThread(new Runnable() {

            //▶ run() ◀
            @Override
            public void run() {
                // Builds the pause dialog in code: a row with the music and sound checkboxes above
                // a radio group for resume, restart and main menu.
                LinearLayout linearLayout = new LinearLayout(mContext);
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                linearLayout.setGravity(Gravity.CENTER);

                //⊙ 리니어 레이아웃 1 ⊙
                LinearLayout linearLayout1 = new LinearLayout(mContext);
                linearLayout1.setOrientation(LinearLayout.HORIZONTAL);
                linearLayout1.setGravity(Gravity.CENTER);

                //⊙ 체크박스 관련 ⊙
                final CheckBox music = new CheckBox(mContext);
                music.setChecked(mMusic);
                music.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {

                    //▶ onCheckedChanged() ◀
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        // Changing the music setting takes effect at once and is also saved, so
                        // later screens read the same choice.
                        mMusic = b;

                        if (b)
                            musicStart();
                        else
                            musicPause();

                        mEditor.putBoolean("Music", b).commit();
                    }
                });
                music.setText(getString(R.string.Music));
                music.setTextSize(20);
                music.setGravity(Gravity.CENTER);

                final CheckBox soundEffect = new CheckBox(mContext);
                soundEffect.setChecked(mSP.getBoolean("Sound Effect", true));
                soundEffect.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {

                    //▶ onCheckedChanged() ◀
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        // Only the flag changes here. Every sound call passes mSoundEffect, which
                        // mutes or plays that effect.
                        mSoundEffect = b;

                        mEditor.putBoolean("Sound Effect", b).commit();
                    }
                });
                soundEffect.setText(getString(R.string.SoundEffect));
                soundEffect.setTextSize(20);
                soundEffect.setGravity(Gravity.CENTER);

                linearLayout1.addView(music);
                linearLayout1.addView(soundEffect);

                //⊙ 라디오그룹 관련 ⊙
                RadioGroup radioGroup = new RadioGroup(mContext);

                final RadioButton resume = new RadioButton(mContext);
                final RadioButton restart = new RadioButton(mContext);
                final RadioButton goMain = new RadioButton(mContext);

                radioGroup.addView(resume);
                radioGroup.addView(restart);
                radioGroup.addView(goMain);
                radioGroup.setGravity(Gravity.CENTER);

                // Resume is preselected, so pressing OK without a choice just continues the game.
                resume.setChecked(true);
                resume.setText(getString(R.string.GameResume));
                resume.setTextSize(20);

                restart.setText(getString(R.string.Restart));
                restart.setTextSize(20);

                goMain.setText(getString(R.string.GoToMain));
                goMain.setTextSize(20);


                linearLayout.addView(linearLayout1);
                linearLayout.addView(radioGroup);


                //⊙ 알럿다이얼로그.빌더 생성 ⊙
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);

                alertDialogBuilder.setView(linearLayout);

                //⊙ 알럿다이얼로그.빌더 다이얼로그 창 정보 설정 ⊙
                alertDialogBuilder.setTitle(getString(R.string.GamePauseTitle));
                alertDialogBuilder.setMessage(getString(R.string.GamePauseMessage));
                alertDialogBuilder.setCancelable(true).setPositiveButton(getString(R.string.OK), new DialogInterface.OnClickListener() {

                    //▶ onClick() ◀
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Resume clears the dialog flag and restarts the loop under the same rule
                        // as a cancel.
                        if (resume.isChecked()) {
                            mDialogState = false;
                            if (mGameView != null && !mIsRunnable && (!mDeathOrGameOverSwitch || mBackPressed)) {
                                mBackPressed = false;
                                mGameView.gameStart();
                            }
                        } else if (restart.isChecked()) {
                            // Restart releases the sound and music, opens a new copy of this stage
                            // and ends the current process.
                            soundRelease();
                            musicStop();

                            Intent intent = new Intent(HardStage3_5_SurfaceView.this, HardStage3_5_SurfaceView.class);
                            startActivity(intent);
                            overridePendingTransition(0, 0);

                            activityEnd();
                        } else if (goMain.isChecked()) {
                            soundRelease();
                            musicStop();

                            Intent intent = new Intent(HardStage3_5_SurfaceView.this, MainActivity.class);
                            intent.putExtra("Intro", false);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            overridePendingTransition(0, 0);

                            activityEnd();
                        }
                    }
                });
                // Backing out of the dialog is treated like choosing resume.
                alertDialogBuilder.setOnCancelListener(new DialogInterface.OnCancelListener() {

                    //▶ onCancel() ◀
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        mDialogState = false;
                        if (mGameView != null && !mIsRunnable && (!mDeathOrGameOverSwitch || mBackPressed)) {
                            mBackPressed = false;
                            mGameView.gameStart();
                        }
                    }
                });

                //⊙ 알럿다이얼로그.빌더 생성된 다이얼로그 창을 교체 ⊙
                AlertDialog alertDialog = alertDialogBuilder.create();
                // A touch outside the dialog does not close it. Only OK or the back key can.
                alertDialog.setCanceledOnTouchOutside(false);


                alertDialog.show();
            }
        });
    }

    //⊙ musicStart / musicPause / musicStop ⊙
    //▶ musicStart() ◀
    public void musicStart() {
        // Plays the loop only after all five stripes are revealed, only if music is enabled, and
        // only if it is not already playing. Because of this, onResume and the checkbox cannot
        // start it during the intro.
        if (mBGM != null) {
            if (mBlockCount == BLOCK_COUNT) {
                if (mMusic && !mBGM.isPlaying()) {
                    mBGM.start();
                }
            }
        }
    }

    //▶ musicPause() ◀
    public void musicPause() {
        if (mBGM != null) {
            if (mBGM.isPlaying()) {
                mBGM.pause();
            }
        }
    }

    //▶ musicStop() ◀
    public void musicStop() {
        // Releases both players and sets them to null. Later calls to musicStart and musicPause
        // skip them through their null checks.
        mStartBGM.stop();
        mStartBGM.release();
        mStartBGM = null;
        mBGM.stop();
        mBGM.release();
        mBGM = null;
    }

    //⊙ soundRelease / soundReset ⊙
    //▶ soundRelease() ◀
    public void soundRelease() {
        mSound.release();
        mSound = null;
    }

    //▶ soundReset() ◀
    public synchronized void soundReset() {
        // Synchronized on the activity, the same lock the frame loop holds, so the sound object is
        // never swapped in the middle of a frame. The ten-second timer calls it.
        mSound.release();
        mSound = null;

        mSound = new Sound(this);
    }

    //⊙ loadRewardedVideoAd 관련 ⊙
    //▶ loadRewardedVideoAd() ◀
    public void loadRewardedVideoAd() {
        // Requests the next rewarded video. It is called at start, after each ad closes, and when
        // a revive finds no ad loaded.
        mRewardedVideoAd.loadAd("YOUR_REWARDED_AD_UNIT_ID", new AdRequest.Builder().build());
    }

    //▶ onRewardedVideoAdClosed() ◀
    @Override
    public void onRewardedVideoAdClosed() {
        // Loads a new ad right away, so the player can use an ad revive again later.
        loadRewardedVideoAd();
    }

    //▶ onRewarded() ◀
    @Override
    public void onRewarded(RewardItem rewardItem) {
        // The reward arrives while the game-over dialog is still open. It is closed first, and
        // then the confirmation dialog performs the revive.
        mAlertDialog.cancel();
        adReviveDialog();
    }

    //▶ adReviveDialog() ◀
    public void adReviveDialog() {
        // The confirmation dialog cannot be cancelled, so the revive runs only from its OK button.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

        alertDialogBuilder.setTitle(R.string.AdReviveMessage);
        alertDialogBuilder.setCancelable(false).setNegativeButton(getString(R.string.OK), new DialogInterface.OnClickListener() {

            //▶ onClick() ◀
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                mDialogState = false;
                mDeathOrGameOverSwitch = false;

                // Makes the restored ball move upward. For example, a speed of 8 becomes -8, and a
                // ball already moving up keeps its speed.
                if (mBall.getSpeedY() > 0) {
                    mBall.setSpeedY(-mBall.getSpeedY());
                }

                // Life and HP go back to their starting values from preferences, not to what they
                // were before the death.
                mLife = mSP.getInt("Life", 1);
                mLifeShowText.setText(getString(R.string.LifeShow, mLife));

                mHP = mSP.getInt("HP", 3);

                // Starts a loop only when none is running, which avoids a second set of timers.
                if (!mIsRunnable) {
                    mGameView.gameStart();
                }

                dialogInterface.cancel();
            }
        });

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    //▶ onRewardedVideoAdFailedToLoad() ◀
    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {
    }

    //▶ onRewardedVideoAdLeftApplication() ◀
    @Override
    public void onRewardedVideoAdLeftApplication() {
    }

    //▶ onRewardedVideoAdLoaded() ◀
    @Override
    public void onRewardedVideoAdLoaded() {
    }

    //▶ onRewardedVideoAdOpened() ◀
    @Override
    public void onRewardedVideoAdOpened() {
    }

    //▶ onRewardedVideoStarted() ◀
    @Override
    public void onRewardedVideoStarted() {
    }

    //▶ onRewardedVideoCompleted() ◀
    @Override
    public void onRewardedVideoCompleted() {
    }

    //☆ GameView Class ☆
    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {

        //⊙ 생성자(Constructor) ⊙
        //▶ GameView() ◀
        public GameView(Context context) {
            super(context);

            //⊙ 이벤트핸들러 등록 ⊙
            getHolder().addCallback(this);

            //⊙ 서페이스 홀더를 이용하여 그래픽 처리를 함 ⊙
            mSurfaceHolder = getHolder();

            //⊙ 터치 리스너 등록 ⊙
            setOnTouchListener(this);

            //⊙ 사운드 관련 ⊙
            mSound = new Sound(getContext());

            //⊙ 배경음악 세팅 관련 ⊙
            mStartBGM = MediaPlayer.create(getContext(), R.raw.hard_start_bgm);
            // Only the stage loop repeats. The intro jingle plays once per stage.
            mBGM = MediaPlayer.create(getContext(), R.raw.hard_bgm);
            mBGM.setLooping(true);
        }

        //▶ gameStart() ◀
        public void gameStart() {
            // Clears the stopped flag, so onResume's restart rule again depends on the death flag
            // alone.
            mGameStopSwitch = false;

            Thread thread = new Thread(new Runnable() {
                public void run() {
                    long startTime;

                    try {
                        // The one-second delay before the first frame gives surfaceCreated time to
                        // build the objects and gives the player a pause after a revive.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    // Local to this thread, so the one-time clear actions (saving, removing
                    // objects, showing buttons) run once per loop. A new loop started after a
                    // clear would run them again.
                    boolean clear = true;

                    // The loop ends only through the breaks at the top of the locked block: a
                    // newer thread has replaced this one, or mIsRunnable is false.
                    while (true) {
                        //⊙ 시스템 처리 시간과 관련한 동기화 처리를 하기 위해서 쓰는 시간 ⊙
                        startTime = System.currentTimeMillis();

                        // The frame body holds the activity lock. soundReset uses the same lock
                        // and cannot run in the middle of a frame.
                        synchronized (HardStage3_5_SurfaceView.this) {
                            //게임 정지 여부 확인
                            if (mGameThread != Thread.currentThread()) break;
                            // A running loop clears the pause marker set by onPause. A stopped
                            // loop exits whether or not the marker is set.
                            if (mIsRunnable && mHomeSwitch) {
                                mHomeSwitch = false;
                            } else if ((!mIsRunnable && mHomeSwitch) || (!mIsRunnable && !mHomeSwitch)) break;

                            //⊙ 오브젝트 리스트에 오브젝트 생성 확인 관련 ⊙
                            if (!mReadyObjectCheck) readyObject(mScreenWidth, mScreenHeight);

                            //⊙ 접근할수 있는 캔버스를 얻음 ⊙
                            mCanvas = mSurfaceHolder.lockCanvas();

                            // When no surface is available, the frame is skipped without
                            // unlocking, because nothing was locked.
                            if (mCanvas == null) continue;

                            //⊙ 스크린 사이즈 만큼 컬러로 채워줌 ⊙
                            mCanvas.drawColor(Color.BLACK);

                            //☆ 스테이지 번호 표시 ☆
                            if (mStageNumberShowSwitch) stageNumberShow();
                            //번호 표시 중에는 stageNumberShow()에서 캔버스를 반영하므로 다음 프레임으로 넘어감
                            if (mStageNumberShowSwitch || mCanvas == null) continue;

                            //☆ 줄무늬 블록 생성 여부 판단 후 그리기 ☆
                            if (mBlockCount != BLOCK_COUNT) {
                                // Reveals one stripe per frame. The first mBlockCount list entries
                                // are the stripes, so counts 1 to 5 draw that many of them. The
                                // sound plays when the count is 0 and when it is 3, which is
                                // twice.
                                if (mIsRunnable) {
                                    if (mBlockCount % 3 == 0) {
                                        if (mSound != null) mSound.layA_BlockOrBossHP_Sound(mSoundEffect);
                                    }
                                    mBlockCount++;
                                    for (int i = 0; i < mBlockCount; i++)
                                        mObjectList.get(i).draw(mCanvas, mPaint);
                                }
                            }

                            //⊙ 공패드가 부딪히는 부분 좌표 지정 ⊙
                            setBallLTRB();
                            setPadLTRB();

                            //☆ 충돌체크 ☆
                            if (!mSkill2_Switch) {
                                //☆ 벽 충돌 ☆
                                checkWallCollision();
                                //☆ 패드 충돌 ☆
                                checkPadCollision();
                                //☆ 블록 충돌_공 ☆
                                checkBlockCollision_Ball();
                                //☆ 운석 충돌 ☆
                                checkMeteorCollision();
                                //☆ 아이템 충돌 ☆
                                checkItemCollision();
                            }
                            //☆ 블록 충돌_화살 ☆
                            checkBlockCollision_Arrow();
                            //☆ 블록 충돌_스킬1 ☆ → 내부에 분기해서 Check
                            //☆ 블록 충돌_스킬2 ☆ → 내부에 분기해서 Check
                            //☆ 블록 충돌_스킬3 ☆ → 내부에 분기해서 Check

                            if (mSkillState) skillRunner();

                            //☆ 아이템 발동 및 표시 ☆
                            itemState_ShowAndApply();
                            //☆ HP바 표시 ☆
                            mHP_Bar.setProgress(mHP);
                            // The MP bar exists only when a skill is equipped. It was hidden and
                            // left unused otherwise.
                            if (mSkillState) mMP_Bar.setProgress(mMP);

                            // After the reveal, every object is drawn in list order: stripes,
                            // meteors, pad, ball, bursts, items, arrows and skills, so later
                            // entries appear on top.
                            if (mBlockCount == BLOCK_COUNT) {
                                for (DrawObject object : mObjectList) {
                                    object.draw(mCanvas, mPaint);
                                }
                            }

                            // The stage is cleared once no stripe reports that it still exists.
                            // The clear screen then repeats every frame while the loop runs.
                            if (getBlockCount() <= 0) {
                                if (clear) {
                                    // The clear flag and coins are saved at once, so they are kept
                                    // even if the player closes the app from the clear screen.
                                    mEditor.putBoolean("Hard Stage 3-5 Clear", true).commit();
                                    mEditor.putInt("Coin", mCoin).commit();

                                    // Large life and HP values, so the game-over check at the end
                                    // of the frame does not fire during the clear screen while
                                    // meteors keep hitting.
                                    mLife = 10;
                                    mHP = 300;

                                    // The ball, arrows, skill objects and meteors are no longer
                                    // drawn. They stay in their arrays, and the stripes keep
                                    // indices 0 to 4 because they come first in the list.
                                    mObjectList.remove(mBall);
                                    for (Arrow arrow : mArrow)
                                        mObjectList.remove(arrow);
                                    for (Skill1 skill1 : mSkill1)
                                        mObjectList.remove(skill1);
                                    for (Skill3 skill3 : mSkill3)
                                        mObjectList.remove(skill3);
                                    for (DrawObject meteors : mMeteorWidth)
                                        mObjectList.remove(meteors);
                                    for (DrawObject meteors : mMeteorHeight)
                                        mObjectList.remove(meteors);
                                    // Views can only be changed on the UI thread, so showing and
                                    // enabling the buttons is posted there.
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

                                // The clear text uses the same magenta and size as the intro and
                                // is drawn again every frame.
                                mPaint.setColor(Color.MAGENTA);
                                mPaint.setTextSize(mBallRadius * 6);
                                mCanvas.drawText("C L E A R", mScreenWidth / 2, mScreenHeight * 0.2f, mPaint);

                                // Each frame posts the current button alpha. Once it reaches 0.5,
                                // the code decides once whether to show an interstitial.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mPreviousStageButton.setAlpha(mButtonAlphaSet);
                                        mHomeButton.setAlpha(mButtonAlphaSet);
                                        mNextStageButton.setAlpha(mButtonAlphaSet);

                                        if (mButtonAlphaSet >= 0.5 && mInterstitialAdSwitch) {
                                            mInterstitialAdSwitch = false;
                                            // One chance in three. The ad is shown only if it is
                                            // loaded and ads have not been removed.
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

                                // With 0.01 per frame and frames of about 16 ms, the buttons fade
                                // in over about 100 frames, roughly 1.6 seconds.
                                if (mButtonAlphaSet < 1) mButtonAlphaSet += 0.01;

                                //⊙ 아이템 관련 ⊙
                                mItemTimer_Meteor = 0;
                                mItemTimer_SizeUp = 0;
                                mItemTimer_Magnet = 0;
                                mItemTimer_LengthUp = 0;
                                mItemTimer_ArrowFire = 0;

                                // Later frames of this loop skip the one-time block and only
                                // redraw the clear screen.
                                clear = false;
                            }

                            // Game over is checked after the frame is drawn. gameOverDialog stops
                            // the game, so the loop exits on the next pass.
                            if (mLife <= 0 || mHP <= 0) gameOverDialog();

                            //⊙ 그려주는 코드 ⊙
                            mSurfaceHolder.unlockCanvasAndPost(mCanvas);
                        }

                        //⊙ 게임 프레임 유지위한 조치 ⊙
                        long endTime = System.currentTimeMillis();
                        // Frame pacing: a frame that took 5 ms sleeps 11 ms, and a frame that took
                        // 20 ms does not sleep.
                        long diffTime = endTime - startTime;
                        diffTime = mSleepTime - diffTime;
                        if (diffTime > 0) {
                            try {
                                Thread.sleep(diffTime);
                            } catch (InterruptedException e) {
                            }
                        }
                    }
                }
            });
            // mIsRunnable and mGameThread are set before the thread starts, so the thread's first
            // check sees itself as the current loop.
            mIsRunnable = true;
            mGameThread = thread;
            thread.start();

            //⊙ 타이머 스킬, 아이템 표시 조작 관련 ⊙
            mTask = new TimerTask() {

                //▶ run() ◀
                @SuppressLint("SetTextI18n")
                @Override
                public void run() {
                    //☆ 스킬3 사용관련 ☆
                    if (mSkill3_Switch && mMP <= 0) {
                        // Skill 3 ends when its MP runs out. The button is dimmed and the four
                        // balls are switched off and put back in their starting spots.
                        ViewAlpha.setOnUiThread(HardStage3_5_SurfaceView.this, 0.5f, mSkillUse);

                        mSkill3_Switch = false;
                        for (int i = 0; i < mSkill3.length; i++) {
                            mSkill3[i].setSwitch(false);
                            mSkill3[i].setXY(i);
                        }
                    }
                    // Drains 3 MP per second while skill 3 runs, so a full bar of 60 lasts 20
                    // seconds.
                    if (mSkill3_Switch) mMP -= 3;

                    // MP grows only after the reveal and not while skill 3 runs. For example,
                    // skill 1 with a bar of 30 fills in 30 seconds, or in 15 with double MP.
                    if (mSkillState) {
                        if (mMP < mMP_Bar.getMax() && mBlockCount == BLOCK_COUNT) {
                            if (!mSkill3_Switch) mMP += mMP_Plus;

                            if (mMP >= mMP_Bar.getMax() && !mSkill3_Switch)
                                ViewAlpha.setOnUiThread(HardStage3_5_SurfaceView.this, 1f, mSkillUse);
                        }
                    }

                    // The item counters are updated on the UI thread, because the timer thread
                    // cannot change views.
                    runOnUiThread(new Runnable() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void run() {
                            mItemText_Meteor.setText(String.valueOf(mItemTimer_Meteor));
                            mItemText_SizeUp.setText(String.valueOf(mItemTimer_SizeUp));
                            mItemText_Magnet.setText(String.valueOf(mItemTimer_Magnet));
                            mItemText_LengthUp.setText(String.valueOf(mItemTimer_LengthUp));
                            mItemText_ArrowFire.setText(String.valueOf(mItemTimer_ArrowFire));
                        }
                    });

                    //☆ 아이템 작동시간 관련 ☆
                    if (!mSkill2_Switch) {
                        // Each item lasts one second per point of its timer. The countdown pauses
                        // while skill 2 has frozen the field.
                        if (mItemTimer_Meteor != 0) mItemTimer_Meteor--;
                        if (mItemTimer_SizeUp != 0) mItemTimer_SizeUp--;
                        if (mItemTimer_Magnet != 0) mItemTimer_Magnet--;
                        if (mItemTimer_LengthUp != 0) mItemTimer_LengthUp--;
                        if (mItemTimer_ArrowFire != 0) mItemTimer_ArrowFire--;
                    }

                    //☆ 타이머에 운석 생성 ☆
                    for (HardStageMeteor meteor : mMeteorWidth) {
                        // Activates the first idle meteor of each pool, so at most two new meteors
                        // appear each second.
                        if (!meteor.getSwitch()) {
                            meteor.setXY();
                            break;
                        }
                    }
                    for (HardStageMeteor meteors : mMeteorHeight) {
                        if (!meteors.getSwitch()) {
                            meteors.setXY();
                            break;
                        }
                    }
                }
            };
            mTimer = new Timer();
            // First tick after one second, then one every second until gameStop cancels it.
            mTimer.schedule(mTask, 1000, 1000);

            //⊙ 사운드 리셋 타이머 ⊙
            mSoundResetTask = new TimerTask() {

                //▶ run() ◀
                @Override
                public void run() {
                    soundReset();
                }
            };
            mSoundResetTimer = new Timer();
            // The sound object is replaced every ten seconds through soundReset.
            mSoundResetTimer.schedule(mSoundResetTask, 10000, 10000);

            //⊙ 화살발사 타이머 ⊙
            mArrowFireTask = new TimerTask() {

                //▶ run() ◀
                @Override
                public void run() {
                    // While arrow fire is active, each tick launches the first idle arrow. If all
                    // fifteen are in flight, the tick does nothing.
                    if (mItemState.getItemState_ArrowFire()) {
                        for (Arrow arrow : mArrow) {
                            if (!arrow.getItemState_ArrowFire()) {
                                arrow.setItemState_ArrowFire(true);
                                // The arrow starts centred on the pad, three radii above its top
                                // edge.
                                arrow.setXY((mPadRight - mPadLeft) / 2 + mPadLeft, mPadTop - mBallRadius * 3);
                                if (mSound != null)
                                    mSound.arrowFireSound(mSoundEffect);
                                break;
                            }
                        }
                    }
                }
            };
            mArrowFireTimer = new Timer();
            // The first arrow can come one second after start. After that the period is
            // mArrowFireSpeed.
            mArrowFireTimer.schedule(mArrowFireTask, 1000, mArrowFireSpeed);
        }

        //▶ gameStop() ◀
        public void gameStop() {
            // Saves coins on every stop, including pause, back press and game over.
            mEditor.putInt("Coin", mCoin).commit();

            mIsRunnable = false;
            mGameStopSwitch = true;

            // Both the task and its timer are cancelled, and gameStart creates new ones, so a
            // stopped game leaves no timer thread running.
            mTask.cancel();
            mTimer.cancel();

            mSoundResetTask.cancel();
            mSoundResetTimer.cancel();

            mArrowFireTask.cancel();
            mArrowFireTimer.cancel();
        }

        //☆ stage 번호 계단 표시 관련 ☆
        public void stageNumberShow() {
            // The intro jingle starts on the first step only, if music is on.
            if (mStageNumberShowCount == 0) {
                if (mMusic) {
                    mStartBGM.start();
                }
            }
            mPaint.setColor(Color.MAGENTA);
            mPaint.setTextSize(mBallRadius * 6);

            // Each step waits 100 ms while the frame lock is held. The intro takes about 4.2
            // seconds: 18 steps plus two 1.2-second holds.
            try {
                Thread.sleep(100);
                // The text grows letter by letter to "STAGE 3-5" at step 8 and shrinks back the
                // same way. Step 17 draws nothing, which leaves a black frame.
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
                        mCanvas.drawText("STAGE 3-5", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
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
                        mCanvas.drawText("HA", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius* 3.5f, mPaint);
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

                // The intro posts its own canvas, which is why the frame loop skips the rest of
                // the frame while the intro is running.
                mSurfaceHolder.unlockCanvasAndPost(mCanvas);

                // Holds the complete stage name on screen for another 1.2 seconds.
                if (mStageNumberShowCount == 8) Thread.sleep(1200);

                ++mStageNumberShowCount;
                if (mStageNumberShowCount >= 18) {
                    Thread.sleep(1200);
                    mStageNumberShowSwitch = false;
                    mPaint.setColor(Color.WHITE);
                    mPaint.setTextSize(mBallRadius * 2);
                    if (mMusic) {
                        mBGM.start();
                    }
                    // Locks a new canvas after the last step, so the caller's frame continues on a
                    // locked canvas and posts it at the end as usual.
                    mCanvas = mSurfaceHolder.lockCanvas();
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        //▶ gameOverDialog() ◀
        public void gameOverDialog() {
            // Set before stopping, so onResume and the ball-loss handler do not restart play under
            // the dialog.
            mDialogState = true;
            mDeathOrGameOverSwitch = true;

            gameStop();

            // Runs on the frame thread while it holds the lock, so the last frame stays on screen
            // for a second before the dialog appears.
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
            }

            runOnUiThread(new Runnable() {

                //▶ run() ◀
                @Override
                public void run() {
                    LinearLayout linearLayout = new LinearLayout(getContext());
                    linearLayout.setOrientation(LinearLayout.VERTICAL);
                    linearLayout.setGravity(Gravity.CENTER);

                    RadioGroup radioGroup = new RadioGroup(getContext());
                    RadioButton revive1 = new RadioButton(getContext());
                    RadioButton revive2 = new RadioButton(getContext());
                    RadioButton restart = new RadioButton(getContext());
                    RadioButton goMain = new RadioButton(getContext());

                    // With free revives left, the choices are free revive, restart and main menu.
                    // Otherwise they are ad revive, coin revive, restart and main menu.
                    if (mFreeRevivalSwitch && mFreeRevivalCount > 0) {
                        radioGroup.addView(revive1);
                        radioGroup.addView(restart);
                        radioGroup.addView(goMain);
                        radioGroup.setGravity(Gravity.CENTER);

                        revive1.setChecked(true);
                        revive1.setText(getString(R.string.FreeRevive, mFreeRevivalCount));
                        revive1.setTextSize(20);

                        restart.setText(getString(R.string.Restart));
                        restart.setTextSize(20);

                        goMain.setText(getString(R.string.GoToMain));
                        goMain.setTextSize(20);

                        linearLayout.addView(radioGroup);
                    } else {
                        radioGroup.addView(revive1);
                        radioGroup.addView(revive2);
                        radioGroup.addView(restart);
                        radioGroup.addView(goMain);
                        radioGroup.setGravity(Gravity.CENTER);

                        revive1.setChecked(true);
                        revive1.setText(getString(R.string.AdRevive));
                        revive1.setGravity(Gravity.CENTER);
                        revive1.setTextSize(20);

                        // The coin option shows the revive price of 500 next to the player's
                        // current balance.
                        revive2.setText(getString(R.string.CoinRevive, mCoinRevivalPrice, mCoin));
                        revive2.setGravity(Gravity.CENTER);
                        revive2.setTextSize(20);

                        restart.setText(getString(R.string.Restart));
                        restart.setTextSize(20);

                        goMain.setText(getString(R.string.GoToMain));
                        goMain.setTextSize(20);

                        linearLayout.addView(radioGroup);
                    }

                    mAlertDialogBuilder = new AlertDialog.Builder(getContext());

                    mAlertDialogBuilder.setView(linearLayout);

                    mAlertDialogBuilder.setTitle(getString(R.string.GameOverTitle));
                    mAlertDialogBuilder.setMessage(getString(R.string.GameOverMessage));
                    // The OK button gets no listener here. Its click handler is replaced after
                    // show(), so a failed revive can leave the dialog open instead of closing it.
                    mAlertDialogBuilder.setCancelable(false).setPositiveButton(getString(R.string.OK), null);

                    mAlertDialog = mAlertDialogBuilder.create();
                    mAlertDialog.setCanceledOnTouchOutside(false);
                    mAlertDialog.show();

                    //⊙ 리스너 재정의 ⊙
                    Button button = mAlertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                    // getButton returns the button only after show(), which is why this handler is
                    // attached last.
                    button.setOnClickListener(new View.OnClickListener() {

                        //▶ onClick() ◀
                        @Override
                        public void onClick(View view) {
                            // Uses the same condition as the layout, so the radio buttons are read
                            // in the set that was built.
                            if (mFreeRevivalSwitch && mFreeRevivalCount > 0) {
                                if (revive1.isChecked()) {
                                    // Spends one free revive. When none are left, the next game
                                    // over shows the ad and coin options.
                                    mFreeRevivalCount--;

                                    mDialogState = false;
                                    mDeathOrGameOverSwitch = false;

                                    // Makes the revived ball move upward and leaves a ball already
                                    // rising as it is.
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
                                } else if (restart.isChecked()) {
                                    soundRelease();
                                    musicStop();
                                    mAlertDialog.cancel();

                                    Intent intent = new Intent(HardStage3_5_SurfaceView.this, HardStage3_5_SurfaceView.class);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);

                                    activityEnd();
                                } else if (goMain.isChecked()) {
                                    soundRelease();
                                    musicStop();
                                    mAlertDialog.cancel();

                                    Intent intent = new Intent(HardStage3_5_SurfaceView.this, MainActivity.class);
                                    intent.putExtra("Intro", false);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);

                                    activityEnd();
                                }
                            } else {
                                if (revive1.isChecked()) {
                                    // With an ad loaded it is shown, and onRewarded finishes the
                                    // revive. Without one, the label changes, a new ad is
                                    // requested and the dialog stays open.
                                    if (mRewardedVideoAd.isLoaded()) {
                                        mRewardedVideoAd.show();
                                    } else {
                                        revive1.setText(getString(R.string.AdReviveFailMessage));

                                        loadRewardedVideoAd();
                                    }
                                } else if (revive2.isChecked()) {
                                    // Coins pay for the revive. For example, a balance of 730
                                    // becomes 230, and anything under 500 only changes the label.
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
                                        revive2.setText(getString(R.string.CoinReviveFail));
                                    }
                                } else if (restart.isChecked()) {
                                    soundRelease();
                                    musicStop();
                                    mAlertDialog.cancel();

                                    Intent intent = new Intent(HardStage3_5_SurfaceView.this, HardStage3_5_SurfaceView.class);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);

                                    activityEnd();
                                } else if (goMain.isChecked()) {
                                    soundRelease();
                                    musicStop();
                                    mAlertDialog.cancel();

                                    Intent intent = new Intent(HardStage3_5_SurfaceView.this, MainActivity.class);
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

        //☆ setBallLTRB ☆
        public void setBallLTRB() {
            mBallLeft = mBall.getLeft();
            mBallTop = mBall.getTop();
            mBallRight = mBall.getRight();
            mBallBottom = mBall.getBottom();
        }

        //☆ setPadLTRB ☆
        public void setPadLTRB() {
            // Copies the pad edges first. Any move below changes the pad for the next frame, not
            // for this frame's checks.
            mPadLeft = mPad.getLeft();
            mPadTop = mPad.getTop();
            mPadRight = mPad.getRight();
            mPadBottom = mPad.getBottom();

            // Holding a button moves the pad only at normal length. With length-up, the pad
            // follows the finger on both axes instead.
            if (!mItemState.getItemState_LengthUp()) {
                //☆ y축 패드 이동 ☆
                if (mPadY_Location == 1) {
                    // Moves up by a third of the radius per frame until the top passes a limit six
                    // radii above the start. With a radius of 27 that is 9 px per step and 162 px
                    // of travel.
                    if (mPadTop > mPadBasicTopLimit) {
                        mPadBasicTop -= mBallRadius / 3;
                        mPadBasicBottom -= mBallRadius / 3;

                        // The base height itself changes, so later touches keep the raised or
                        // lowered row until length-up ends and restores the backup.
                        mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                    }
                } else if (mPadY_Location == 2) {
                    // Moves down by the same step until the bottom reaches the screen's bottom
                    // edge.
                    if (mPadBottom < mPadBasicBottomLimit) {
                        mPadBasicTop += mBallRadius / 3;
                        mPadBasicBottom += mBallRadius / 3;

                        mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                    }
                }
            }
        }

        //☆ 벽 충돌 ☆
        public void checkWallCollision() {
            //☆ 공 좌우 벽 충돌 ☆
            if (
                    (mBallLeft <= 0 && mBall.getSpeedX() <= 0) || (mBallRight >= mScreenWidth && mBall.getSpeedX() >= 0)
            ) {
                // Reverses only a ball moving toward the wall, so a ball still past the edge next
                // frame does not flip back. The burst direction is 1 for the left wall and 2 for
                // the right wall.
                if (mBallLeft <= 0 && mBall.getSpeedX() <= 0)
                    boom1(mBallLeft, mBall.getY(), 1, false);
                else if (mBallRight >= mScreenWidth && mBall.getSpeedX() >= 0)
                    boom1(mBallRight, mBall.getY(), 2, false);

                if (mSound != null)
                    mSound.padOrWallCollisionSound(mSoundEffect);

                mBall.setSpeedX(-mBall.getSpeedX());
            }

            //☆ 공 윗벽 충돌 ☆
            if (mBallTop <= 0 && mBall.getSpeedY() < 0) {
                // The top wall bounces only a rising ball, and its burst uses direction 3.
                boom1(mBall.getX(), mBallTop, 3, false);

                if (mSound != null)
                    mSound.padOrWallCollisionSound(mSoundEffect);

                mBall.setSpeedY(-mBall.getSpeedY());
            }

            //☆ 공 아래벽 충돌 ☆
            if (mBallTop >= mScreenHeight + 100) {
                // A life is lost once the ball's top is 100 px below the screen, and the counter
                // is updated on the UI thread.
                --mLife;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                    }
                });

                // Pauses play for one second while the loop keeps the lock. Other threads see
                // mIsRunnable as false meanwhile.
                mIsRunnable = false;
                mDeathOrGameOverSwitch = true;

                if (mSound != null)
                    mSound.ballDeathSound(mSoundEffect);

                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                }

                // Play resumes only if no dialog opened and onPause did not run during the wait.
                // Otherwise the loop exits at its next check.
                if (!mDialogState && !mHomeSwitch)
                    mIsRunnable = true;
                mDeathOrGameOverSwitch = false;

                // The ball goes back to its starting point. Both speeds are negated, so a ball
                // that was falling now rises; for example, (6, 10) becomes (-6, -10).
                mBall.setX(mScreenWidth / 2);
                mBall.setY(mScreenHeight / 1.5f);
                mBall.setSpeedX(-mBall.getSpeedX());
                mBall.setSpeedY(-mBall.getSpeedY());
            }
        }

        //☆ 패드 충돌 ☆
        public void checkPadCollision() {
            // Widens the crossing window when the pad moves vertically. The ball counts as hitting
            // when its bottom is between the pad top and speed × speedY below it. For example, a
            // speedY of 10 with the up button held gives 30 px.
            int speed;
            if (mItemState.getItemState_LengthUp()) speed = 10;
            else speed = mPadY_Location != 0 ? 3 : 1;

            //y축 공 패드 충돌
            if ((mBallBottom >= mPadTop && mBallBottom - mBall.getSpeedY() * speed <= mPadTop) && (mPadLeft <= mBallRight && mPadRight >= mBallLeft)) {
                // Only a ball moving down can satisfy the window, so a rising ball passing the pad
                // is not caught.
                boom1(mBall.getX(), mBallBottom, 5, false);
                if (mSound != null)
                    mSound.padOrWallCollisionSound(mSoundEffect);

                mBall.setSpeedY(-mBall.getSpeedY());

                // After the bounce the upward speed grows by two-thirds of a radius over 10,
                // capped at one radius. With a radius of 27, -10 becomes -11.8, and the cap is
                // -27.
                if (mBall.getSpeedY() > -mBallRadius) {
                    mBall.setSpeedY(mBall.getSpeedY() - ((mBallRadius - mBallRadius / 3) /
                            10));
                } else if (mBall.getSpeedY() < -mBallRadius) {
                    mBall.setSpeedY(-mBallRadius);
                }

                //x축 공 패드 충돌
                if (mPadLeft <= mBallRight && mPad.getLeftSpeedSet() >= mBall.getX()) {
                    if (mBall.getSpeedX() > -mBallRadius * 1.5f) {
                        mBall.setSpeedX(mBall.getSpeedX() - (mBallRadius / 3));
                    } else if (mBall.getSpeedX() < -mBallRadius * 1.5f) {
                        mBall.setSpeedX(-mBallRadius * 1.5f);
                    }
                }

                // Hits right of the right speed point push the ball right by the same step and
                // cap.
                if (mPadRight >= mBallLeft && mPad.getRightSpeedSet() <= mBall.getX()) {
                    if (mBall.getSpeedX() < mBallRadius * 1.5f) {
                        mBall.setSpeedX(mBall.getSpeedX() + (mBallRadius / 3));
                    } else if (mBall.getSpeedX() > mBallRadius * 1.5f) {
                        mBall.setSpeedX(mBallRadius * 1.5f);
                    }
                }
            }
        }

        //☆ 블록 충돌 _ 공 ☆
        public void checkBlockCollision_Ball() {
            // Probes four points: the middle of the left, top, right and bottom edges. A hit on
            // two sides can flip both axes in one frame.
            Block collision_Left = getBlock(mBallLeft, mBall.getY());
            Block collision_Top = getBlock(mBall.getX(), mBallTop);
            Block collision_Right = getBlock(mBallRight, mBall.getY());
            Block collision_Bottom = getBlock(mBall.getX(), mBallBottom);

            // A normal ball bounces off each stripe it touches and makes a small burst, which also
            // rolls for a drop.
            if (!mItemState.getItemState_Meteor()) {
                if (collision_Left != null) {
                    mBall.setSpeedX(-mBall.getSpeedX());

                    collision_Left.setCollision();


                    boom1(mBallLeft, mBall.getY(), 5, true);
                }

                if (collision_Top != null) {
                    mBall.setSpeedY(-mBall.getSpeedY());

                    collision_Top.setCollision();

                    boom1(mBall.getX(), mBallTop, 5, true);
                }

                if (collision_Right != null) {
                    mBall.setSpeedX(-mBall.getSpeedX());

                    collision_Right.setCollision();

                    boom1(mBallRight, mBall.getY(), 5, true);
                }

                if (collision_Bottom != null) {
                    mBall.setSpeedY(-mBall.getSpeedY());

                    collision_Bottom.setCollision();

                    boom1(mBall.getX(), mBallBottom, 5, true);
                }
            } else {
                // A meteor ball does not bounce and passes through. Only the first side with a hit
                // is reported, and each frame makes at most one meteor explosion at the ball's
                // centre.
                if (collision_Left != null) {
                    collision_Left.setCollision();

                    boom2_1(mBall.getX(), mBall.getY());
                } else if (collision_Top != null) {
                    collision_Top.setCollision();

                    boom2_1(mBall.getX(), mBall.getY());
                } else if (collision_Right != null) {
                    collision_Right.setCollision();

                    boom2_1(mBall.getX(), mBall.getY());
                } else if (collision_Bottom != null) {
                    collision_Bottom.setCollision();

                    boom2_1(mBall.getX(), mBall.getY());
                }
            }
        }

        //☆ 블록 충돌 _ 화살 ☆
        public void checkBlockCollision_Arrow() {
            // Arrows use the same four probes. A hit stops the arrow, but every side that touches
            // still reports a hit in that frame.
            for (Arrow arrow : mArrow) {
                if (arrow.getItemState_ArrowFire()) {
                    Block collision_Left = getBlock(arrow.getLeft(), arrow.getY());
                    Block collision_Top = getBlock(arrow.getX(), arrow.getTop());
                    Block collision_Right = getBlock(arrow.getRight(), arrow.getY());
                    Block collision_Bottom = getBlock(arrow.getX(), arrow.getBottom());

                    if (collision_Left != null) {
                        arrow.setItemState_ArrowFire(false);

                        collision_Left.setCollision();


                        boom1(arrow.getLeft(), arrow.getY(), 5, true);
                    }

                    if (collision_Top != null) {
                        arrow.setItemState_ArrowFire(false);

                        collision_Top.setCollision();

                        boom1(arrow.getX(), arrow.getTop(), 5, true);
                    }

                    if (collision_Right != null) {
                        arrow.setItemState_ArrowFire(false);

                        collision_Right.setCollision();

                        boom1(arrow.getRight(), arrow.getY(), 5, true);
                    }

                    if (collision_Bottom != null) {
                        arrow.setItemState_ArrowFire(false);

                        collision_Bottom.setCollision();

                        boom1(arrow.getX(), arrow.getBottom(), 5, true);
                    }
                }
            }
        }

        //☆ 블록 충돌 _스킬1 ☆
        public void checkBlockCollision_Skill1() {
            // Called from skillRunner only when skill 1 is equipped. Each projectile stops at its
            // first contact, and every touching side also calls minusHard on the stripe.
            for (Skill1 skill1 : mSkill1) {
                if (skill1.getSwitch()) {
                    Block collision_Left = getBlock(skill1.getLeft(), skill1.getY());
                    Block collision_Top = getBlock(skill1.getX(), skill1.getTop());
                    Block collision_Right = getBlock(skill1.getRight(), skill1.getY());
                    Block collision_Bottom = getBlock(skill1.getX(), skill1.getBottom());

                    if (collision_Left != null) {
                        skill1.setSwitch(false);

                        collision_Left.setCollision();
                        collision_Left.minusHard();

                        boom1(skill1.getLeft(), skill1.getY(), 5, true);
                    }

                    if (collision_Top != null) {
                        skill1.setSwitch(false);

                        collision_Top.setCollision();
                        collision_Top.minusHard();

                        boom1(skill1.getX(), skill1.getTop(), 5, true);
                    }

                    if (collision_Right != null) {
                        skill1.setSwitch(false);

                        collision_Right.setCollision();
                        collision_Right.minusHard();

                        boom1(skill1.getRight(), skill1.getY(), 5, true);
                    }

                    if (collision_Bottom != null) {
                        skill1.setSwitch(false);

                        collision_Bottom.setCollision();
                        collision_Bottom.minusHard();

                        boom1(skill1.getX(), skill1.getBottom(), 5, true);
                    }
                }
            }
        }

        //☆ 블록 충돌 _스킬2 ☆
        public void checkBlockCollision_Skill2() {
            // While the pad climbs in skill 2, every stripe that still exists and overlaps the pad
            // rectangle is reported on each frame.
            for (Block block : mBlockList) {
                if (block.getIsExist() && block.getBottom() >= mPadTop && block.getRight() >= mPadLeft && block.getLeft() <= mPadRight &&
                        block.getTop() <= mPadBottom)
                    block.setCollision();
            }
        }

        //☆ getBlock() ☆
        private Block getBlock(float x, float y) {
            // Stripes span the full screen width and stack from the top, so this index is the row
            // number. y / mBlockHeight picks the stripe, and x / mBlockWidth adds 0 for any x
            // inside the screen. Example on a 1080 × 1920 screen: mBlockHeight is 192, so y 450
            // gives row 2. An x of 1080 or more lands past the last stripe and is refused. The cast
            // truncates toward zero, so small negative coordinates also count as 0.
            int block_num = (int) (x / mBlockWidth) * BLOCK_COUNT + (int) (y / mBlockHeight);

            // Only indices 0 to 4 are accepted, which are the stripes. Meteors, bursts and items
            // further along the list are never treated as blocks.
            if (block_num >= 0 && BLOCK_COUNT > block_num) {
                if (mObjectList.size() > block_num && mObjectList.get(block_num) != null) {
                    // The cast works because readyObject puts the five stripes at the start of the
                    // list, and the clear removals come after them.
                    Block block = (Block) mObjectList.get(block_num);

                    // A destroyed stripe returns null, so balls and projectiles pass through where
                    // it used to be.
                    if (block.getIsExist())
                        return block;
                }
            }

            return null;
        }

        //⊙ getBlockCount() ⊙
        //▶ getBlockCount() ◀
        public int getBlockCount() {
            // Counts the stripes that still exist. Zero means the stage is cleared.
            int blockCount = 0;
            for (Block block : mBlockList) {
                if (block.getIsExist())
                    blockCount++;
            }
            return blockCount;
        }

        //☆ 운석 충돌 ☆
        public void checkMeteorCollision() {
            // A meteor hits when its centre is less than three radii from the pad's centre, which
            // is 81 px with a radius of 27. The hit costs 3 HP, makes the pad flash, and removes
            // the meteor.
            for (HardStageMeteor meteors : mMeteorWidth) {
                if (meteors.getSwitch()) {
                    float distanceX = mPad.getX() - meteors.getX();
                    float distanceY = mPad.getY() - meteors.getY();
                    float distance = (float) Math.sqrt(distanceX * distanceX + distanceY * distanceY);

                    if (mBallRadius * 3 > distance) {
                        mHP = mHP - 3;
                        mPad.setAlphaSwitch(true);
                        mPad.setAlphaIndex123(0);

                        boom2_2(mPad.getX(), mPad.getY());

                        meteors.setSwitch(false);
                    }
                }
            }

            for (HardStageMeteor meteors : mMeteorHeight) {
                if (meteors.getSwitch()) {
                    float distanceX = mPad.getX() - meteors.getX();
                    float distanceY = mPad.getY() - meteors.getY();
                    float distance = (float) Math.sqrt(distanceX * distanceX + distanceY * distanceY);

                    if (mBallRadius * 3 > distance) {
                        mHP = mHP - 3;
                        mPad.setAlphaSwitch(true);
                        mPad.setAlphaIndex123(0);

                        boom2_2(mPad.getX(), mPad.getY());

                        meteors.setSwitch(false);
                    }
                }
            }
        }

        //☆ boom1 ☆
        public void boom1(float x, float y, int direction, boolean block) {
            // Block hits play one of three random hit sounds and roll for an item drop. Wall and
            // pad hits only make the burst.
            if (block) {
                if (mSound != null)
                    mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);

                setItemPercent(x, y);
            }
            // Claims at most 15 idle particles. When fewer are free, the burst is smaller.
            int i = 0;
            for (Boom1 b : mBoom1) {
                if (!b.getCollisionCheck()) {
                    b.setLocationAndSpeedXY(x, y);
                    b.setDirection(direction);
                    b.setCollisionCheck(true);
                    i++;
                }
                if (i >= 15) break;
            }
        }
        //☆ boom2_1 ☆
        //운석 상태의 공이 블록과 부딪혔을때 호출
        public void boom2_1(float x, float y) {
            // The meteor hit sound plays only when the counter is 0, which limits it to one in
            // every ten hits.
            if (mMeteorBoomCount == 0) {
                if (mSound != null)
                    mSound.meteorHitSound(mRan.nextInt(2), mSoundEffect);
            }

            setItemPercent(x, y);

            // Takes the first idle explosion slot and draws nothing when all 50 are busy.
            for (Boom2 b : mBoom2) {
                if (!b.getCollisionCheck()) {
                    b.setXY(x, y);
                    b.setCollisionCheck(true);
                    break;
                }
            }

            mMeteorBoomCount++;
            if (mMeteorBoomCount >= 10) {
                mMeteorBoomCount = 0;
            }
        }
        //☆ boom2_2 ☆
        //패드가 피격되었을때 호출
        public void boom2_2(float x, float y) {
            if (mSound != null)
                mSound.padHitSound(mSoundEffect);

            for (Boom2 b : mBoom3) {
                if (!b.getCollisionCheck()) {
                    b.setXY(x, y);
                    b.setCollisionCheck(true);
                    break;
                }
            }
        }
        //☆ boom3 ☆
        //스킬2 패드가 꼭대기에 도달했을때 호출
        public void boom3(float x, float y) {
            // Sends every idle large particle, up to 100, in a random direction from 1 to 5.
            for (Boom1 b : mBoom4) {
                if (!b.getCollisionCheck()) {
                    b.setLocationAndSpeedXY(x, y);
                    b.setDirection(mRan.nextInt(5) + 1);
                    b.setCollisionCheck(true);
                }
            }
        }

        //☆ setItemPercent ☆
        public void setItemPercent(float x, float y) {
            // Rolls from 0 up to mItemPercent minus 1. Each of the values 5, 10, 15, 20 and 25
            // drops one power-up, so at the default of 70 each power-up has a 1 in 70 chance.
            int item_number = mRan.nextInt(mItemPercent);
            switch (item_number) {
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
                    // Any other roll under 100 then rolls 0 to 29 for coins: 0 drops a 10-coin
                    // item, 1 to 3 drop 1 coin, 4 to 9 drop 5 coins, and the rest drop nothing. At
                    // 300 only 95 of the 300 rolls reach this branch, so meteor mode drops far
                    // fewer coins.
                    if (item_number < 100) {
                        int coin = mRan.nextInt(30);
                        if (coin == 0) {
                            itemLocationSet(x, y, 3);
                        } else if (coin >= 1 && coin <= 3) {
                            itemLocationSet(x, y, 1);
                        } else if (coin >= 4 && coin <= 9) {
                            itemLocationSet(x, y, 2);
                        }
                    }
                    break;
            }
        }
        //☆ itemLocationSet() ☆
        public void itemLocationSet(float x, float y, int itemNumber) {
            // Uses the first idle slot and fills its item number and position before marking it
            // drawn. With all slots busy the drop is skipped.
            for (ItemDraw item : mItemDraw) {
                if (!item.getDrawCheck()) {
                    item.setItemNumber(itemNumber);
                    item.setXY(x, y);
                    item.setDrawCheck(true);
                    break;
                }
            }
        }

        //☆ checkItemCollision() ☆
        public void checkItemCollision() {
            // Uses the same crossing-window multiplier as checkPadCollision, so a pad moving
            // vertically still catches falling items.
            int speed;
            if (mItemState.getItemState_LengthUp()) speed = 10;
            else speed = mPadY_Location != 0 ? 3 : 1;

            for (ItemDraw item : mItemDraw) {
                // Item number 10 is a hazard. It is caught with a fixed window and only within the
                // pad's hit points, costs 4 HP, and makes the pad flash. It always falls, even
                // while the magnet is active.
                if (item.getItemNumber() == 10) {
                    if (item.getDrawCheck()) {
                        if (item.getBottom() >= mPadTop && item.getBottom() - item.getSpeedY() * 1 <= mPadTop)
                            if ((item.getRight() >= mPad.getLeftHitPoint() && item.getLeft() <= mPad.getRightHitPoint())) {
                                mHP = mHP - 4;
                                boom2_2(mPad.getX(), mPad.getY());
                                mPad.setAlphaSwitch(true);
                                mPad.setAlphaIndex123(0);

                                item.setDrawCheck(false);
                            }
                    }

                    speed = 1;
                } else if (!mItemState.getItemState_Magnet()) {
                    if (item.getDrawCheck()) {
                        if ((item.getBottom() >= mPadTop && item.getBottom() - item.getSpeedY() * speed <= mPadTop)
                                && (item.getRight() >= mPadLeft && item.getLeft() <= mPadRight)
                        ) {
                            // Coins add 1, 5 or 10. Power-ups add ten seconds to their timer, so
                            // catching the same power-up twice stacks to twenty seconds.
                            switch (item.getItemNumber()) {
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
                                    // Size-up also lifts the ball by three radii when the item is
                                    // caught.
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
                                @SuppressLint("SetTextI18n")
                                @Override
                                public void run() {
                                    mItemText_Meteor.setText(String.valueOf(mItemTimer_Meteor));
                                    mItemText_SizeUp.setText(String.valueOf(mItemTimer_SizeUp));
                                    mItemText_Magnet.setText(String.valueOf(mItemTimer_Magnet));
                                    mItemText_LengthUp.setText(String.valueOf(mItemTimer_LengthUp));
                                    mItemText_ArrowFire.setText(String.valueOf(mItemTimer_ArrowFire));
                                }
                            });

                            // The slot is freed for new drops. Item numbers 1 to 3 play the coin
                            // sound, and higher numbers play the power-up sound.
                            item.setDrawCheck(false);
                            if (mSound != null) {
                                if (item.getItemNumber() <= 3) mSound.itemEatSound(1, mSoundEffect);
                                else mSound.itemEatSound(0, mSoundEffect);
                            }
                        }
                    }
                } else {
                    // With the magnet, an item is collected as soon as the pad centre is within
                    // three radii of it on both axes.
                    if (item.getDrawCheck()) {
                        if (mPad.getX() <= item.getX() + mBallRadius * 3 && mPad.getX() >= item.getX() - mBallRadius * 3
                                && mPad.getY() <= item.getY() + mBallRadius * 3 && mPad.getY() >= item.getY() - mBallRadius * 3) {
                            switch (item.getItemNumber()) {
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
                                @SuppressLint("SetTextI18n")
                                @Override
                                public void run() {
                                    mItemText_Meteor.setText(String.valueOf(mItemTimer_Meteor));
                                    mItemText_SizeUp.setText(String.valueOf(mItemTimer_SizeUp));
                                    mItemText_Magnet.setText(String.valueOf(mItemTimer_Magnet));
                                    mItemText_LengthUp.setText(String.valueOf(mItemTimer_LengthUp));
                                    mItemText_ArrowFire.setText(String.valueOf(mItemTimer_ArrowFire));
                                }
                            });

                            item.setDrawCheck(false);
                            if (mSound != null) {
                                if (item.getItemNumber() <= 3) mSound.itemEatSound(1, mSoundEffect);
                                else mSound.itemEatSound(0, mSoundEffect);
                            }
                        }
                    }
                }
            }
        }

        //☆ itemState_ShowAndApply ☆
        public void itemState_ShowAndApply() {
            // Each effect switches on when its timer is at least 1 and off when it reaches 0. The
            // flag makes sure the switch happens only once. Meteor mode raises the drop roll to
            // 300.
            if (mItemTimer_Meteor >= 1) {
                if (!mItemState.getItemState_Meteor()) {
                    ViewAlpha.setOnUiThread(HardStage3_5_SurfaceView.this, 1f, mItemImage_Meteor, mItemText_Meteor);
                    mItemPercent = 300;
                    mBall.setItemState_Meteor(true);
                    mItemState.setItemState_Meteor(true);
                }
            } else {
                if (mItemState.getItemState_Meteor()) {
                    ViewAlpha.setOnUiThread(HardStage3_5_SurfaceView.this, 0f, mItemImage_Meteor, mItemText_Meteor);
                    mItemPercent = mSP.getInt("Item Percent", 70);
                    mBall.setItemState_Meteor(false);
                    mItemState.setItemState_Meteor(false);
                }
            }

            if (mItemTimer_SizeUp >= 1) {
                if (!mItemState.getItemState_SizeUp()) {
                    // Size-up triples the ball's radius. mBallRadius itself stays the base value
                    // for every other calculation.
                    mBall.setRadius(mBallRadius * 3);

                    ViewAlpha.setOnUiThread(HardStage3_5_SurfaceView.this, 1f, mItemImage_SizeUp, mItemText_SizeUp);
                    mBall.setItemState_SizeUp(true);
                    mItemState.setItemState_SizeUp(true);
                }
            } else {
                if (mItemState.getItemState_SizeUp()) {
                    mBall.setRadius(mBallRadius);

                    ViewAlpha.setOnUiThread(HardStage3_5_SurfaceView.this, 0f, mItemImage_SizeUp, mItemText_SizeUp);
                    mBall.setItemState_SizeUp(false);
                    mItemState.setItemState_SizeUp(false);
                }
            }

            if (mItemTimer_Magnet >= 1) {
                if (!mItemState.getItemState_Magnet()) {
                    // When the magnet starts, items get diagonal speed. On each frame after that,
                    // every item except number 10 moves toward the pad's centre at one radius per
                    // axis.
                    for (ItemDraw item : mItemDraw) item.setSpeedXY(mBallRadius, mBallRadius);
                    ViewAlpha.setOnUiThread(HardStage3_5_SurfaceView.this, 1f, mItemImage_Magnet, mItemText_Magnet);
                    mItemState.setItemState_Magnet(true);
                }

                for (ItemDraw item : mItemDraw) {
                    if (item.getDrawCheck()) {
                        if (item.getItemNumber() == 10) {
                            item.setSpeedXY(0, mBallRadius / 3);
                        } else {
                            //x축 자석 효과
                            float x = mPad.getX();
                            float y = mPad.getY();
                            if (x > item.getX()) {
                                item.setSpeedX(mBallRadius);
                            } else if (x < item.getX()) {
                                item.setSpeedX(0 - mBallRadius);
                            }

                            // When an item comes within three radii of the pad's centre on an
                            // axis, it jumps onto that coordinate so it does not overshoot and
                            // swing back and forth.
                            if (x <= item.getX() + (mBallRadius * 3) && x >= item.getX() - (mBallRadius * 3))
                                item.setX(x);

                            //y축 자석 효과
                            if (y > item.getY()) {
                                item.setSpeedY(mBallRadius);
                            } else if (y < item.getY()) {
                                item.setSpeedY(0 - mBallRadius);
                            }

                            if (y <= item.getY() + (mBallRadius * 3) && y >= item.getY() - (mBallRadius * 3))
                                item.setY(y);
                        }
                    }
                }
            } else {
                if (mItemState.getItemState_Magnet()) {
                    // When the magnet ends, every item drops straight down again at a third of a
                    // radius.
                    for (ItemDraw item : mItemDraw) item.setSpeedXY(0, mBallRadius / 3);
                    ViewAlpha.setOnUiThread(HardStage3_5_SurfaceView.this, 0f, mItemImage_Magnet, mItemText_Magnet);
                    mItemState.setItemState_Magnet(false);
                }
            }

            if (mItemTimer_LengthUp >= 1) {
                if (!mItemState.getItemState_LengthUp()) {
                    // Length-up triples the pad width around its current centre and puts it back
                    // at the base height.
                    mPad.setLeftRight(mPad.getX() - mPadHalfWidth * 3, mPad.getX() + mPadHalfWidth * 3, 12f);

                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);

                    ViewAlpha.setOnUiThread(HardStage3_5_SurfaceView.this, 1f, mItemImage_LengthUp, mItemText_LengthUp);
                    mItemState.setItemState_LengthUp(true);
                }
            } else {
                if (mItemState.getItemState_LengthUp()) {
                    mPad.setLeftRight(mPad.getX() - mPadHalfWidth, mPad.getX() + mPadHalfWidth, 4f);

                    // Restores the base height saved when the objects were built, which undoes any
                    // up or down moves made during normal play.
                    mPadBasicTop = mPadBasicTopBackup;
                    mPadBasicBottom = mPadBasicBottomBackup;

                    ViewAlpha.setOnUiThread(HardStage3_5_SurfaceView.this, 0f, mItemImage_LengthUp, mItemText_LengthUp);
                    mItemState.setItemState_LengthUp(false);
                }
            }

            // The arrow launcher timer reads only the flag set here.
            if (mItemTimer_ArrowFire >= 1) {
                if (!mItemState.getItemState_ArrowFire()) {
                    ViewAlpha.setOnUiThread(HardStage3_5_SurfaceView.this, 1f, mItemImage_ArrowFire, mItemText_ArrowFire);
                    mItemState.setItemState_ArrowFire(true);
                }
            } else {
                if (mItemState.getItemState_ArrowFire()) {
                    ViewAlpha.setOnUiThread(HardStage3_5_SurfaceView.this, 0f, mItemImage_ArrowFire, mItemText_ArrowFire);
                    mItemState.setItemState_ArrowFire(false);
                }
            }
        }

        //☆ 스킬 작동관련 ☆
        public void skillRunner() {
            // Only one skill runs, in the order skill 1, skill 2, skill 3, the same priority
            // skillUse follows.
            if (mSkill1_Equip) {
                //스킬1 발동
                checkBlockCollision_Skill1();
            } else if (mSkill2_Equip && mSkill2_Switch) {
                // The pad climbs by mSkill2_Speed and reports every stripe it passes. With speeds
                // of 0, 1, 2 and up, a pad starting at a top of 1500 leaves the screen after about
                // 56 frames.
                if (mPadTop > -1 && mPadTop != 0) {
                    mPad.setTopBottom(mPadTop - mSkill2_Speed, mPadBottom - mSkill2_Speed);

                    checkBlockCollision_Skill2();

                    ++mSkill2_Speed;
                } else {
                    // Only a pad that has gone above the top starts the burst. The burst sound
                    // plays, large particles spread from the top, the climb speed resets and the
                    // pad is pinned to the top edge.
                    if (mPadTop < -1 && mPadTop != 0) {
                        if (mSound != null)
                            mSound.skill2_CollisionSound(mSoundEffect);

                        //패드가 꼭대기에 도달했을때 발동
                        boom3(mPad.getX(), 0);

                        mSkill2_Speed = 0;
                        mPad.setTop(0);
                        mPad.setBottom(0 + mPadHalfHeight * 2);
                    }

                    // The pad stays pinned at the top on every frame while the burst particles are
                    // still in flight.
                    mPad.setTop(0);
                    mPad.setBottom(0 + mPadHalfHeight * 2);

                    int c = 0;
                    for (Boom1 bc : mBoom4) {
                        if (bc.getCollisionCheck()) {
                            c++;
                        }
                    }

                    // Once no burst particle is active, the pad returns to its saved position and
                    // skill2_End gives the ball its speed back.
                    if (c == 0) {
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
        //☆ checkWallCollision_Skill3() ☆
        public void checkWallCollision_Skill3() {
            // Skill-3 balls bounce on all four walls, including the bottom, so they cannot be
            // lost.
            for (Skill3 s : mSkill3) {
                if ((s.getLeft() <= 0 && s.getSpeedX() <= 0) || (s.getRight() >= mScreenWidth && s.getSpeedX() >= 0))
                    s.setSpeedX(-s.getSpeedX());

                if ((s.getTop() <= 0 && s.getSpeedY() < 0) || (s.getBottom() >= mScreenHeight && s.getSpeedY() > 0))
                    s.setSpeedY(-s.getSpeedY());
            }
        }
        //☆ checkPadCollision_Skill3() ☆
        public void checkPadCollision_Skill3() {
            // Uses the same pad rules as the ball, including the crossing window and the sideways
            // push, but without the extra upward speed after a bounce.
            for (Skill3 s : mSkill3) {
                int speed;
                if (mItemState.getItemState_LengthUp()) speed = 10;
                else speed = mPadY_Location != 0 ? 3 : 1;

                //y축 공 패드 충돌
                if ((s.getBottom() >= mPadTop && s.getBottom() - s.getSpeedY() * speed <= mPadTop) && (mPadLeft <= s.getRight() && mPadRight >= s.getLeft())) {
                    s.setSpeedY(-s.getSpeedY());

                    //x축 공 패드 충돌
                    if (mPadLeft <= s.getRight() && mPad.getLeftSpeedSet() >= s.getX()) {
                        if (s.getSpeedX() > -mBallRadius * 1.5f) {
                            s.setSpeedX(s.getSpeedX() - (mBallRadius / 3));
                        } else if (s.getSpeedX() < -mBallRadius * 1.5f) {
                            s.setSpeedX(-mBallRadius * 1.5f);
                        }
                    }

                    if (mPadRight >= s.getLeft() && mPad.getRightSpeedSet() <= s.getX()) {
                        if (s.getSpeedX() < mBallRadius * 1.5f) {
                            s.setSpeedX(s.getSpeedX() + (mBallRadius / 3));
                        } else if (s.getSpeedX() > mBallRadius * 1.5f) {
                            s.setSpeedX(mBallRadius * 1.5f);
                        }
                    }
                }
            }
        }
        //☆ checkBlockCollision_Skill3() ☆
        public void checkBlockCollision_Skill3() {
            // Skill-3 balls bounce off stripes and report hits without bursts, sounds or drops.
            // All four are checked without looking at their own switches.
            for (Skill3 s : mSkill3) {
                Block collision_Left = getBlock(s.getLeft(), s.getY());
                Block collision_Top = getBlock(s.getX(), s.getTop());
                Block collision_Right = getBlock(s.getRight(), s.getY());
                Block collision_Bottom = getBlock(s.getX(), s.getBottom());

                if (collision_Left != null) {
                    s.setSpeedX(-s.getSpeedX());

                    collision_Left.setCollision();
                }

                if (collision_Top != null) {
                    s.setSpeedY(-s.getSpeedY());

                    collision_Top.setCollision();
                }

                if (collision_Right != null) {
                    s.setSpeedX(-s.getSpeedX());

                    collision_Right.setCollision();
                }

                if (collision_Bottom != null) {
                    s.setSpeedY(-s.getSpeedY());

                    collision_Bottom.setCollision();
                }
            }
        }

        //☆ readyObject ☆
        public void readyObject(int screenWidth, int screenHeight) {
            // Builds every object, and the order matters: the stripes come first for getBlock, and
            // the list order is also the drawing order. It runs once, from surfaceCreated or from
            // the first frame.
            mObjectList = new ArrayList<>();
            mBlockList = new ArrayList<>();

            // Integer division: a width of 1080 gives a radius of 27.
            mBallRadius = (screenWidth < screenHeight) ? screenWidth / 40 : screenHeight / 40;

            ImageSetting set = new ImageSetting(getResources(), mBallRadius, 100, 100, screenWidth, screenHeight, "Hard Stage Meteor");

            //⊙ 페인트 관련 ⊙
            mPaint = new Paint();
            // The paint starts as white, centred text at two radii. The intro and clear text set
            // magenta at six radii.
            mPaint.setAntiAlias(true);
            mPaint.setColor(Color.WHITE);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setTextSize(mBallRadius * 2);
            mPaint.setTextAlign(Paint.Align.CENTER);

            //⊙ 볼 관련 ⊙
            mBall = new Ball(set, mBallRadius, mSP.getInt("Ball Color", Color.WHITE), screenWidth / 2, screenHeight / 1.5f);

            //⊙ 패드 관련 ⊙
            mPadHalfWidth = screenWidth / 5; //x축
            // The pad is 1.5 % of the screen height tall and centred six radii above the top of
            // the life text, so it reads a laid-out view position.
            mPadHalfHeight = screenHeight * 0.015f; //y축
            mPadBasicTop = (mLifeShowText.getTop() - (mBallRadius * 6)) - mPadHalfHeight; //y축
            mPadBasicBottom = (mLifeShowText.getTop() - (mBallRadius * 6)) + mPadHalfHeight; //y축
            mPadBasicTopBackup = mPadBasicTop;
            mPadBasicBottomBackup = mPadBasicBottom;
            // The up button can lift the pad six radii above its starting row. The down button can
            // lower it to the screen's bottom.
            mPadBasicTopLimit = mPadBasicTop - (mBallRadius * 6); //y축
            mPadBasicBottomLimit = screenHeight;
            mPad = new Pad(set, mScreenWidth / 2 - mPadHalfWidth, mPadBasicTop, mScreenWidth / 2 + mPadHalfWidth, mPadBasicBottom, mBallRadius,
                    mSP.getInt("Pad Color", Color.WHITE), mSP.getInt("Pad Hit Point Color", Color.BLUE), mSP.getInt("Pad Side Color", Color.RED));

            //⊙ 스트라이프 관련 ⊙
            mBlockWidth = screenWidth;
            // Integer division gives stripe height: a height of 1920 gives 192, so the five
            // stripes fill the upper half of the screen.
            mBlockHeight = screenHeight / 10;
            // Every stripe spans the full width and stacks below the one before it. This layout is
            // what getBlock's index formula expects.
            for (int i = 0; i < 5; i++) {
                float stripeLeft = mBlockWidth * 0;
                float stripeTop = mBlockHeight * i;
                float stripeRight = stripeLeft + mBlockWidth;
                float stripeBottom = stripeTop + mBlockHeight;
                mBlockList.add(new Block(stripeLeft, stripeTop, stripeRight, stripeBottom, 1000, mBallRadius * 3));
            }

            //⊙ 스트라이프 리스트에 추가 ⊙
            mObjectList.addAll(mBlockList);

            //☆ 운석 관련 ☆
            for (int i = 0; i < mMeteorWidth.length; i++) {
                // The width and height pools differ only by the boolean passed to each meteor.
                mMeteorWidth[i] = new HardStageMeteor(set, mBallRadius, mScreenWidth, mScreenHeight, true);
                mObjectList.add(mMeteorWidth[i]);
            }
            for (int i = 0; i < mMeteorHeight.length; i++) {
                mMeteorHeight[i] = new HardStageMeteor(set, mBallRadius, mScreenWidth, mScreenHeight, false);
                mObjectList.add(mMeteorHeight[i]);
            }

            //⊙ 패드, 볼을 리스트에 추가
            mObjectList.add(mPad);
            mObjectList.add(mBall);

            //☆ 폭팔관련 ☆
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
                // The skill-2 burst particles are split into thirds: 0 to 32 are white, 33 to 66
                // gray and 67 to 99 black.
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

            //☆ 아이템 관련 ☆
            for (int i = 0; i < mItemDraw.length; i++) {
                mItemDraw[i] = new ItemDraw(set, mBallRadius, screenHeight);
                mObjectList.add(mItemDraw[i]);
            }

            //☆ 화살 관련 ☆
            for (int i = 0; i < mArrow.length; i++) {
                mArrow[i] = new Arrow(set, mBallRadius);
                mObjectList.add(mArrow[i]);
            }

            //☆ 스킬관련 ☆
            if (mSkillState) {
                float skill1_basic_x, skill1_x, skill1_y;
                // Skill-1 projectiles are spaced one fifteenth of the width apart along the bottom
                // edge.
                skill1_basic_x = mScreenWidth / 15;

                if (mSkill1_Equip) {
                    skill1_x = screenWidth / 2;
                    skill1_y = screenHeight;

                    float skill1_left_x = skill1_x;
                    float skill1_right_x = skill1_x;
                    // Index 0 sits at the centre, even indices step right and odd indices step
                    // left. With a width of 1080 the fan runs from x 36 to x 1044 in steps of 72.
                    for (int i = 0; i < mSkill1.length; i++) {
                        if (i == 0) {
                            mSkill1[i] = new Skill1(set.getSkill1_Image(), skill1_x, skill1_y, mBallRadius);
                            mObjectList.add(mSkill1[i]);
                        } else {
                            //짝수 인덱스는 가운데에서 오른쪽으로, 홀수 인덱스는 왼쪽으로 배치
                            if (i % 2 == 0) {
                                skill1_right_x += skill1_basic_x;
                                mSkill1[i] = new Skill1(set.getSkill1_Image(), skill1_right_x, skill1_y, mBallRadius);
                            } else {
                                skill1_left_x -= skill1_basic_x;
                                mSkill1[i] = new Skill1(set.getSkill1_Image(), skill1_left_x, skill1_y, mBallRadius);
                            }

                            mObjectList.add(mSkill1[i]);
                        }
                    }
                } else if (mSkill3_Equip) {
                    // The four skill-3 balls form a square three radii from the ball's starting
                    // point, and each gets an index from 1 to 4.
                    mSkill3[0] = new Skill3(set.getSkill3_Image(), mScreenWidth / 2 - mBallRadius * 3, mScreenHeight / 1.5f - mBallRadius * 3, mBallRadius, 1);
                    mSkill3[1] = new Skill3(set.getSkill3_Image(), mScreenWidth / 2 - mBallRadius * 3, mScreenHeight / 1.5f + mBallRadius * 3, mBallRadius, 2);
                    mSkill3[2] = new Skill3(set.getSkill3_Image(), mScreenWidth / 2 + mBallRadius * 3, mScreenHeight / 1.5f - mBallRadius * 3, mBallRadius, 3);
                    mSkill3[3] = new Skill3(set.getSkill3_Image(), mScreenWidth / 2 + mBallRadius * 3, mScreenHeight / 1.5f + mBallRadius * 3, mBallRadius, 4);

                    for (int i = 0; i < mSkill3.length; i++) mObjectList.add(mSkill3[i]);
                }
            }

            //☆ HP바, MP바 관련 ☆
            mHP_Bar.setAlpha(1f);
            // The HP bar's maximum is the starting HP, which is also the value revives restore.
            mHP_Bar.setMax(mHP);
            mHP_Bar.setProgress(mHP);

            // Bars are sized in radii, 15 wide and 2 tall, so they scale with the screen.
            mHP_Bar.getLayoutParams().width = (int) (mBallRadius * 15);
            mHP_Bar.getLayoutParams().height = (int) (mBallRadius * 2);
            mHP_Bar.requestLayout();

            if (mSkillState) {
                mMP_Bar.setAlpha(1f);
                mMP_Bar.setProgress(mMP);

                mMP_Bar.getLayoutParams().width = (int) (mBallRadius * 15);
                mMP_Bar.getLayoutParams().height = (int) (mBallRadius * 2);
                mMP_Bar.requestLayout();

                // MP needed per skill: 30 for skill 1, 50 for skill 2 and 60 for skill 3. Upgrades
                // lower skill 1 to 20 and skill 2 to 40.
                if (mSkill1_Equip) {
                    if (mSP.getBoolean("Skill 1 Upgrade", false)) mMP_Bar.setMax(20);
                    else mMP_Bar.setMax(30);
                } else if (mSkill2_Equip) {
                    if (mSP.getBoolean("Skill 2 Upgrade", false)) mMP_Bar.setMax(40);
                    else mMP_Bar.setMax(50);
                } else if (mSkill3_Equip) {
                    mMP_Bar.setMax(60);
                }
            }

            //☆ 아이템 텍스트 뷰 세팅_소스 ☆
            float Y1, Y2, Y3, Y4, Y5;
            // Item indicators stack from 50 % to 70 % of the screen height, with the icons left of
            // centre and the counters right of centre.
            Y1 = screenHeight * 0.5f;
            Y2 = screenHeight * 0.55f;
            Y3 = screenHeight * 0.6f;
            Y4 = screenHeight * 0.65f;
            Y5 = screenHeight * 0.7f;

            mItemImage_Meteor.setY(Y1);
            mItemImage_Meteor.setX(screenWidth / 2 - mBallRadius * 3);

            mItemImage_Magnet.setY(Y2);
            mItemImage_Magnet.setX(screenWidth / 2 - mBallRadius * 3);

            mItemImage_SizeUp.setY(Y3);
            mItemImage_SizeUp.setX(screenWidth / 2 - mBallRadius * 3);

            mItemImage_LengthUp.setY(Y4);
            mItemImage_LengthUp.setX(screenWidth / 2 - mBallRadius * 3);

            mItemImage_ArrowFire.setY(Y5);
            mItemImage_ArrowFire.setX(screenWidth / 2 - mBallRadius * 3);

            mItemText_Meteor.setY(Y1);
            mItemText_Meteor.setX(screenWidth / 2 + mBallRadius * 3);

            mItemText_Magnet.setY(Y2);
            mItemText_Magnet.setX(screenWidth / 2 + mBallRadius * 3);

            mItemText_SizeUp.setY(Y3);
            mItemText_SizeUp.setX(screenWidth / 2 + mBallRadius * 3);

            mItemText_LengthUp.setY(Y4);
            mItemText_LengthUp.setX(screenWidth / 2 + mBallRadius * 3);

            mItemText_ArrowFire.setY(Y5);
            mItemText_ArrowFire.setX(screenWidth / 2 + mBallRadius * 3);

            //⊙ readyObjectCheck ⊙
            mReadyObjectCheck = true;
        }

        //▶ onTouch() ◀
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            // Touches are ignored during skill 2, so the climbing pad cannot be dragged.
            if (!mSkill2_Switch) {
                // With length-up, the pad follows the first finger on both axes.
                if (mItemState.getItemState_LengthUp()) {
                    mPad.setLeftRight(motionEvent.getX() - mPadHalfWidth * 3, motionEvent.getX() + mPadHalfWidth * 3, 12f);
                    mPad.setTopBottom(motionEvent.getY() - mPadHalfHeight, motionEvent.getY() + mPadHalfHeight);
                } else {
                    //☆ 멀티 터치 이벤트처리를 위한 멀티 터치수 판단 ☆
                    int touch_count = motionEvent.getPointerCount();
                    // Only the first two fingers are read.
                    if (touch_count > 2) touch_count = 2;

                    //☆ 멀티 터치 이벤트 ☆
                    switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
                        // A first touch on a move button starts vertical movement. A touch
                        // anywhere else centres the pad on the finger at its current row and stops
                        // vertical movement.
                        case MotionEvent.ACTION_DOWN:
                            if (motionEvent.getX() >= mMoveUpButton.getLeft() && motionEvent.getX() <= mMoveUpButton.getRight() &&
                                    motionEvent.getY() >= mMoveUpButton.getTop() && motionEvent.getY() <= mMoveUpButton.getBottom()) {
                                mPadY_Location = 1;
                            } else if (motionEvent.getX() >= mMoveDownButton.getLeft() && motionEvent.getX() <= mMoveDownButton.getRight() &&
                                    motionEvent.getY() >= mMoveDownButton.getTop() && motionEvent.getY() <= mMoveDownButton.getBottom()) {
                                mPadY_Location = 2;
                            } else {
                                if (mItemState.getItemState_LengthUp()) {
                                    mPad.setLeftRight(motionEvent.getX() - mPadHalfWidth * 3, motionEvent.getX() + mPadHalfWidth * 3, 12f);
                                    mPad.setTopBottom(motionEvent.getY() - mPadHalfHeight, motionEvent.getY() + mPadHalfHeight);
                                } else {
                                    //패드 그리기 - 현재 터치된 부분 중앙에 패드 출력
                                    mPad.setLeftRight(motionEvent.getX() - mPadHalfWidth, motionEvent.getX() + mPadHalfWidth, 4f);
                                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                }

                                mPadY_Location = 0;
                            }
                            break;

                        // Lifting the last finger always stops vertical movement.
                        case MotionEvent.ACTION_UP:
                            mPadY_Location = 0;
                            break;

                        //ACTION_POINTER_UP : 특정 터치가 떨어짐
                        case MotionEvent.ACTION_POINTER_UP:
                            // Finds which finger went up from the action bits. Movement stops only
                            // if that finger was the one holding a move button.
                            int up_index = (motionEvent.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_ID_SHIFT;

                            if (mPointerId == motionEvent.getPointerId(up_index)) mPadY_Location = 0;
                            break;

                        case MotionEvent.ACTION_MOVE:
                        case MotionEvent.ACTION_POINTER_DOWN:
                            // Each of up to two fingers is checked. A finger on a button sets the
                            // direction and is recorded, and any other finger steers the pad
                            // horizontally.
                            for (int i = 0; i < touch_count; i++) {
                                if (motionEvent.getX(i) >= mMoveUpButton.getLeft() && motionEvent.getX(i) <= mMoveUpButton.getRight() &&
                                        motionEvent.getY(i) >= mMoveUpButton.getTop() && motionEvent.getY(i) <= mMoveUpButton.getBottom()) {
                                    mPadY_Location = 1;
                                    mPointerId = motionEvent.getPointerId(i);
                                } else if (motionEvent.getX(i) >= mMoveDownButton.getLeft() && motionEvent.getX(i) <= mMoveDownButton.getRight() &&
                                        motionEvent.getY(i) >= mMoveDownButton.getTop() && motionEvent.getY(i) <= mMoveDownButton.getBottom()) {
                                    mPadY_Location = 2;
                                    mPointerId = motionEvent.getPointerId(i);
                                } else {
                                    if (mItemState.getItemState_LengthUp()) {
                                        mPad.setLeftRight(motionEvent.getX(i) - mPadHalfWidth * 3, motionEvent.getX(i) + mPadHalfWidth * 3, 12f);
                                        mPad.setTopBottom(motionEvent.getY(i) - mPadHalfHeight, motionEvent.getY(i) + mPadHalfHeight);
                                    } else {
                                        //패드 그리기 - 현재 터치된 부분 중앙에 패드 출력
                                        mPad.setLeftRight(motionEvent.getX(i) - mPadHalfWidth, motionEvent.getX(i) + mPadHalfWidth, 4f);
                                        mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                    }

                                    // When only one finger is down and it is off the buttons,
                                    // vertical movement stops. With two fingers, a finger off the
                                    // buttons does not cancel the other finger's button.
                                    if (touch_count == 1) mPadY_Location = 0;
                                }
                            }

                            break;
                    }
                }
            }
            // Every touch is consumed, so the view keeps getting the move and up events for the
            // gesture.
            return true;
        }

        //▶ surfaceCreated() ◀
        @Override
        public void surfaceCreated(SurfaceHolder surfaceHolder) {
            //⊙ Surface가 생성될때 호출  ⊙
            if (mFirstRunSwitch) {
                // Objects are built only for the first surface. A surface recreated after
                // returning keeps the existing state.
                readyObject(mScreenWidth, mScreenHeight);
                mFirstRunSwitch = false;
            }
        }

        //▶ surfaceChanged() ◀
        //Surafce의 크기가 바뀔때 호출. 최초 화면이 생성될때에도 호출됨.
        @Override
        public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        }

        //▶ surfaceDestroyed() ◀
        @Override
        public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        }
    }
}
