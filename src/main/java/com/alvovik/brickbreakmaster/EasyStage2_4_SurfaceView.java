/*
 * Runs one brick-breaker stage. onCreate loads settings, coins and skills from the "Data"
 * preferences, lays the HUD over the inner GameView and starts it. gameStart spawns a frame thread
 * that holds the activity lock while it builds objects once, plays the stage title and reveals the
 * blocks. Each frame it then checks the ball, pad, arrows, items and skills against a 10-by-20
 * grid and draws everything. Three Timers count item time and MP down or up, rebuild the Sound and
 * launch arrows. gameStop clears mIsRunnable and cancels them, which ends the loop; pause, death
 * and revive paths restart it through gameStart.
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
import java.util.Iterator;
import android.view.MotionEvent;

/**
 * Activity for easy stage 2-4. A clear is saved under "Easy Stage 2-4 Clear" together with the
 * coin count.
 * Hosts the game view for this stage and handles rewarded-ad callbacks.
 * Activity for this stage. Its inner GameView turns touches into pad moves, and also into up/down
 * moves once the normal boss 2 clear switch is set.
 */
public class EasyStage2_4_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    private static final int BLOCK_COUNT = 200;
    private Context mContext;
    private RelativeLayout mScreen;
    private SharedPreferences mSP;
    private SharedPreferences.Editor mEditor;
    private ProgressBar mHP_Bar, mMP_Bar;
    private Sound mSound;
    /**
     * Screen size in pixels, read from preferences written by an earlier screen rather than
     * measured here; readyObject derives every object size from these two values, so all sizes
     * scale with them.
     */
    private int mScreenWidth, mScreenHeight;
    private MediaPlayer mBGM, mStartBGM;
    /**
     * True once the normal boss 2 stage has been cleared; it selects the layout with the up and
     * down buttons, makes setPadLTRB move the pad vertically and switches onTouch to its
     * multi-touch path.
     */
    private boolean mSoundEffect, mMusic, mNormalBoss2_ClearSwitch;

    private AlertDialog mAlertDialog;
    private AlertDialog.Builder mAlertDialogBuilder;
    /**
     * mDialogState is true while the pause or game-over dialog is up, so onResume and the
     * ball-death pause do not restart the loop behind it. mBackPressed lets resuming from the
     * pause dialog restart the loop even when a death pause had set mDeathOrGameOverSwitch.
     */
    private boolean mDialogState, mBackPressed;

    private GameView mGameView;
    private SurfaceHolder mSurfaceHolder;
    private Canvas mCanvas;
    private Paint mPaint;
    /**
     * Read from both the game thread and UI click handlers, hence volatile.
     */
    //flag
    private volatile boolean mIsRunnable;
    /**
     * The thread currently allowed to draw frames. gameStart overwrites it before starting a new
     * thread, and any older loop that sees it is no longer the current thread breaks out.
     */
    private volatile Thread mGameThread;

    //////////////////////////////

    //初回起動時のみtrueになる。onCreateでtrueにするとonResumeの度にtrueになるのでこの場所で行う
    private boolean mFirstRunSwitch = true;
    /**
     * Target frame length in milliseconds; the loop sleeps off whatever part of these 16 ms the
     * frame did not use, about 62 frames per second.
     */
    private int mSleepTime = 16;
    private Timer mTimer, mArrowFireTimer, mSoundResetTimer;
    private TimerTask mTask, mArrowFireTask, mSoundResetTask;
    /**
     * Period of the arrow-launch timer in milliseconds, saved as an upgrade and 1500 by default.
     */
    private int mArrowFireSpeed;
    /**
     * Frame index of the stage-title animation, 0 to 17; stageNumberShow advances it by one per
     * call.
     */
    private int mStageNumberShowCount;
    private boolean mStageNumberShowSwitch = true;
    /**
     * Set at the end of readyObject; the frame loop calls readyObject itself while this is still
     * false, so objects exist before the first collision check.
     */
    private boolean mReadyObjectCheck = false;
    /**
     * Both dimensions are -1, the MATCH_PARENT value, so the re-added HUD covers the whole window
     * above the game surface.
     */
    private RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(-1, -1);
    private Random mRan = new Random();
    /**
     * Only a pointer-up from this same finger clears mPadY_Location, so lifting the finger that
     * steers the pad does not stop the vertical move.
     */
    private int mPointerId; // パッドとMoveUpボタン、又はパッドとMoveDownボタンに指が触れているかどうかの判定をするためのもの
    /**
     * Alpha of the three clear buttons; after a clear it rises by 0.01 each frame up to 1, and at
     * 0.5 the interstitial check runs once.
     */
    private float mButtonAlphaSet;

    private Ball mBall;
    /**
     * Edges of the ball, copied from mBall by setBallLTRB at the start of each frame so all checks
     * in that frame use the same values.
     */
    private float mBallLeft, mBallTop, mBallRight, mBallBottom, mBallRadius;


    //オブジェクトたち///////////////////////

    private Pad mPad;
    /**
     * Pad edges cached by setPadLTRB each frame, read by the pad, item and skill collision checks
     * and by the arrow launcher.
     */
    private float mPadLeft, mPadTop, mPadRight, mPadBottom;
    private float mPadHalfWidth, mPadHalfHeight;
    /**
     * Vertical band the pad rests in when following a finger; setPadLTRB shifts it while an up or
     * down button is held.
     */
    private float mPadBasicTop, mPadBasicBottom;
    /**
     * Starting band, copied in readyObject and restored when LengthUp ends, which undoes any
     * vertical moves made meanwhile.
     */
    private float mPadBasicTopBackup, mPadBasicBottomBackup;
    /**
     * The pad may rise until its top passes a line six ball radii above its start and may sink
     * until its bottom reaches the screen height.
     */
    private float mPadBasicTopLimit, mPadBasicBottomLimit;
    /**
     * 0 holds the pad's height, 1 moves it up and 2 moves it down each frame; onTouch sets it from
     * the move buttons.
     */
    private int mPadY_Location;
    /**
     * The 200 grid blocks in row-major order, ten per row, so block i sits in column i % 10 and
     * row i / 10; the list is not shrunk, getIsExist tells which blocks still stand.
     */
    private ArrayList<Block> mBlockList;
    /**
     * Everything the loop draws, in draw order. readyObject adds the 200 blocks first, and
     * getBlock depends on that, because it indexes this list directly as the grid.
     */
    private ArrayList<DrawObject> mObjectList;
    /**
     * Counts blocks revealed by the opening animation, not blocks left. It starts at 0 and the
     * loop adds 10 per frame until 200; only then do ball-block collisions, full drawing, MP
     * charging and musicStart take effect.
     */
    private int mBlockCount;
    private float mBlockWidth, mBlockHeight;
    /**
     * Fixed pools of effect particles reused by flag rather than allocated per hit: mBoom1 for
     * wall, pad and block hits (15 per hit), mBoom2 for meteor hits, mBoom3 for obstacle hits on
     * the pad, mBoom4 for the skill 2 burst.
     */
    private Boom1[] mBoom1 = new Boom1[150];
    private Boom2[] mBoom2 = new Boom2[50];
    private Boom2[] mBoom3 = new Boom2[10];
    private Boom1[] mBoom4 = new Boom1[100];
    /**
     * Fifteen reusable arrows; the launcher activates the first idle one per tick, and a block hit
     * returns it to idle.
     */
    private Arrow[] mArrow = new Arrow[15];

    /**
     * Fifty reusable falling-item slots; itemLocationSet fills the first free slot, so a drop is
     * lost while all fifty are on screen.
     */
    private ItemDraw[] mItemDraw = new ItemDraw[50];
    /**
     * Flags for which item effects are active; itemState_ShowAndApply switches them from the
     * timers below, and collision code reads them.
     */
    private ItemState mItemState = new ItemState();
    /**
     * Exclusive bound for the item roll in setItemPercent; 70 by default from preferences and 300
     * while meteor is active, which lowers the drop rate.
     */
    private int mItemPercent;
    private TextView mItemImage_Meteor, mItemImage_SizeUp, mItemImage_Magnet, mItemImage_LengthUp, mItemImage_ArrowFire;
    private TextView mItemText_Meteor, mItemText_SizeUp, mItemText_Magnet, mItemText_LengthUp, mItemText_ArrowFire;
    /**
     * Remaining seconds of each item effect; each pickup adds 10 and the one-second timer task
     * subtracts 1 until 0.
     */
    private int mItemTimer_Meteor, mItemTimer_SizeUp, mItemTimer_Magnet, mItemTimer_LengthUp, mItemTimer_ArrowFire;

    /**
     * Which skill is equipped; mSkillState is true if any is, and gates skill setup, MP charging
     * and skillRunner.
     */
    private boolean mSkill1_Equip, mSkill2_Equip, mSkill3_Equip, mSkillState;
    /**
     * mSkill2_Switch is true while the pad's upward flight runs, pausing ball, pad and item
     * collisions and item countdowns; mSkill3_Switch is true while the skill 3 orbs are out and MP
     * is draining.
     */
    private boolean mSkill2_Switch, mSkill3_Switch;
    /**
     * Pixels the pad rises per frame during skill 2; it grows by one each frame and is reset to 0
     * after the flight ends.
     */
    private int mSkill2_Speed;
    /**
     * Current mana; charged by the one-second task up to the MP bar's max, and a click on the
     * skill button spends it.
     */
    private int mMP;
    private Skill1[] mSkill1 = new Skill1[15];
    private Skill3[] mSkill3 = new Skill3[4];

    /**
     * mDeathOrGameOverSwitch marks a ball-death pause or game over, mFreeRevivalSwitch records the
     * free-revive purchase, and mGameStopSwitch is set by gameStop and cleared by gameStart so
     * onResume can restart after a stop.
     */
    private boolean mDeathOrGameOverSwitch, mFreeRevivalSwitch, mGameStopSwitch;
    private final int mCoinRevivalPrice = 150;
    private int mCoin;
    private int mLife;
    private int mHP;
    /**
     * Free revives left in this run: 2 with the purchase, 0 without; the game-over dialog offers
     * paid options once it reaches 0.
     */
    private int mFreeRevivalCount;
    /**
     * Mana added per second: 2 with the double-MP purchase, otherwise 1.
     */
    private int mMP_Plus;
    private ImageView mLifeImage, mMoveUpButton, mMoveDownButton;
    private TextView mLifeShowText;
    private Button mPreviousStageButton, mHomeButton, mNextStageButton, mSkillUse;
    /**
     * Set in onPause; the loop clears it on its first running frame after resume, and the
     * ball-death pause stays stopped while it is set.
     */
    private boolean mHomeSwitch;
    private InterstitialAd mInterstitialAd;
    /**
     * Ensures the clear screen tries the interstitial only once, whether or not it was shown.
     */
    private boolean mInterstitialAdSwitch = true;
    private RewardedVideoAd mRewardedVideoAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All saved progress, settings and purchases for the game live in this one preference
        // file.
        mSP = getSharedPreferences("Data", Context.MODE_PRIVATE);
        mEditor = mSP.edit();
        // The second layout carries the up and down buttons, which is why those views are looked
        // up only when this flag is set.
        mNormalBoss2_ClearSwitch = mSP.getBoolean("Normal Boss 2 Clear", false);
        if(!mNormalBoss2_ClearSwitch) setContentView(R.layout.basic_activity1);
        else setContentView(R.layout.basic_activity2);
        mContext = this;
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // Both default to 0, so the stage depends on an earlier screen having stored the real
        // size.
        mScreenWidth = mSP.getInt("Screen Width Size", 0);
        mScreenHeight = mSP.getInt("Screen Height Size", 0);
        mMusic = mSP.getBoolean("Music", true);
        mSoundEffect = mSP.getBoolean("Sound Effect", true);

        mCoin = mSP.getInt("Coin", 0);
        // Starting life 1 and HP 3 unless upgrades were saved; every revive restores these same
        // saved values.
        mLife = mSP.getInt("Life", 1);
        mHP = mSP.getInt("HP", 3);
        mItemPercent = mSP.getInt("Item Percent", 70);
        mArrowFireSpeed = mSP.getInt("Arrow Fire Speed", 1500);
        // Purchases are read once here; changing them mid-stage has no effect until the activity
        // starts again.
        boolean doubleMP = mSP.getBoolean("double_mp", false);
        if(doubleMP) mMP_Plus = 2;
        else mMP_Plus = 1;
        // Two free revives are granted per run when the free-revive purchase exists.
        if(mSP.getBoolean("free_revive", false)) {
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
        if(mSkill1_Equip || mSkill2_Equip || mSkill3_Equip) mSkillState = true;
        else mSkillState = false;
        mMP_Bar = findViewById(R.id.padMP_Basic);
        mSkillUse = findViewById(R.id.bossFromSkillUse);

        // The click listener only spends MP and triggers a skill; the skill objects themselves are
        // created later in readyObject.
        if(mSkillState) skillUse();
        if(mSkill1_Equip) mSkillUse.setBackgroundResource(R.drawable.easy_boss1);
        else if(mSkill2_Equip) mSkillUse.setBackgroundResource(R.drawable.easy_boss2);
        else if(mSkill3_Equip) mSkillUse.setBackgroundResource(R.drawable.easy_boss3);
        else {
            // With no skill equipped the MP bar is hidden and the skill button removed and nulled,
            // so later skill code is reached only through mSkillState checks.
            mMP_Bar.setVisibility(View.GONE);
            mScreen.removeView(mSkillUse);
            mSkillUse = null;
        }
        // These buttons exist only in the second layout, and onTouch reads their bounds to detect
        // up and down presses.
        if(mNormalBoss2_ClearSwitch) {
            mMoveUpButton = findViewById(R.id.padMoveUpButton_Basic);
            mMoveDownButton = findViewById(R.id.padMoveDownButton_Basic);
        }
        setClearAfterButton();
        // Interstitials are skipped entirely after the remove-ad purchase; otherwise one is loaded
        // now and reloaded each time one closes, so the clear screen usually finds one ready.
        if(!mSP.getBoolean("remove_ad", false)) {
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                }
            });
        }
        // The activity itself receives the rewarded-video callbacks; onRewarded is what revives
        // the player.
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();
        // Constructing GameView also creates the Sound and both music players, so musicStart and
        // soundReset work only after this line.
        mGameView = new GameView(this);
        setContentView(mGameView);
        // The inflated HUD is re-added over the game surface at full size, so its buttons, bars
        // and texts float above the drawn frames.
        addContentView(mScreen, mParams);
        // Starts the frame thread and timers; onResume then sees mIsRunnable already true and does
        // not start a second loop.
        mGameView.gameStart();
    }

    /**
     * Attaches the skill button's handler; the button fires only with a full MP bar and never
     * while skill 3 is already out.
     */
    public void skillUse() {
        mSkillUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mMP >= mMP_Bar.getMax() && !mSkill3_Switch) {
                    // Skills 1 and 2 spend all MP at once; skill 3 keeps it and the one-second
                    // task drains 3 per second, so a full bar of 60 lasts 20 seconds.
                    if(!mSkill3_Equip) mMP = 0;
                    // Dimming the button marks it unusable; the one-second task restores alpha 1
                    // once MP is full again.
                    mSkillUse.setAlpha(0.5f);
                    if(mSkill1_Equip) {
                        if (mSound != null) mSound.alphaSound(mSoundEffect);
                        for(Skill1 value : mSkill1) {
                            value.setSwitch(true);
                        }
                    } else if(mSkill2_Equip) {
                        if (mSound != null) mSound.skill2_SoundEffect(mSoundEffect);
                        skill2_Start();
                    } else if(mSkill3_Equip) {
                        if (mSound != null) mSound.alphaSound(mSoundEffect);
                        // Each orb is switched on and placed by its index; the same setXY call
                        // resets them when the skill ends.
                        for(int i = 0; i < mSkill3.length; i++) {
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
     * Wires the three buttons shown after a clear. Each plays a click, waits 300 ms on the UI
     * thread so the sound can play before soundRelease frees it, then starts the target screen
     * without animation and ends this one.
     */
    public void setClearAfterButton() {
        mPreviousStageButton = findViewById(R.id.previousStageButton);
        mPreviousStageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mSound != null) mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                soundRelease();
                musicStop();
                Intent intent = new Intent(EasyStage2_4_SurfaceView.this, EasyStage2_3_TextureView.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                activityEnd();
            }
        });
        mHomeButton = findViewById(R.id.homeButton);
        mHomeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mSound != null) mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                soundRelease();
                musicStop();
                Intent intent = new Intent(EasyStage2_4_SurfaceView.this, MainActivity.class);
                intent.putExtra("Intro", false);
                // NEW_TASK with CLEAR_TASK starts the main screen as a fresh task with no stage
                // screens left behind it.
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
                if(mSound != null) mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                soundRelease();
                musicStop();
                Intent intent = new Intent(EasyStage2_4_SurfaceView.this, EasyStage2_5_TextureView.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                activityEnd();
            }
        });
    }

    /**
     * Freezes the ball and every item for the skill 2 flight by saving their speeds and zeroing
     * them, and saves the pad's position so skillRunner can put it back afterwards.
     */
    public void skill2_Start() {
        mBall.setSpeedX_Backup(mBall.getSpeedX());
        mBall.setSpeedY_Backup(mBall.getSpeedY());
        mBall.setSpeedX(0);
        mBall.setSpeedY(0);
        // All fifty slots are frozen, including idle ones, so the loop does not depend on which
        // items are visible.
        for(ItemDraw value : mItemDraw) {
            value.setSpeedX_Backup(value.getSpeedX());
            value.setSpeedY_Backup(value.getSpeedY());
            value.setSpeedX(0);
            value.setSpeedY(0);
        }
        mPad.setTopBackup(mPadTop);
        mPad.setBottomBackup(mPadBottom);
        mSkill2_Switch = true;
        mPad.setSkill2_Switch(true);
    }

    /**
     * Resumes after skill 2: the ball regains its saved speed, but items restart falling straight
     * down at a third of the ball radius rather than at their saved speeds.
     */
    public void skill2_End() {
        mBall.setSpeedX(mBall.getSpeedX_Backup());
        mBall.setSpeedY(mBall.getSpeedY_Backup());
        for(ItemDraw value : mItemDraw) {
            value.setSpeedXY(0, mBallRadius / 3);
        }
        mPad.setSkill2_Switch(false);
    }

    /**
     * Coins are committed first because the calls after finish() end the whole process, so nothing
     * later in this activity would get the chance to save them.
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
     * The rewarded-video object follows the activity lifecycle through resume, pause and destroy.
     */
    @Override
    protected void onResume() {
        mRewardedVideoAd.resume(this);
        super.onResume();
        // Restarts the loop only if it is stopped, no dialog is open, and either no death or game
        // over is pending or gameStop ran; right after onCreate mIsRunnable is already true, so
        // nothing starts twice.
        if(mGameView != null) {
            if(!mIsRunnable) {
                if ((!mDeathOrGameOverSwitch || mGameStopSwitch) && !mDialogState) {
                    mGameView.gameStart();
                }
            }
        }
        musicStart();
    }

    /**
     * Backgrounding marks mHomeSwitch and stops the loop and timers, which also saves the coin
     * count through gameStop.
     */
    @Override
    protected void onPause() {
        mRewardedVideoAd.pause(this);
        super.onPause();
        mHomeSwitch = true;
        if(mGameView != null) mGameView.gameStop();
        musicPause();
    }

    /**
     * Stops and frees both music players; callers use it just before leaving the screen, and
     * musicStart checks mBGM for null afterwards.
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
     * Frees the sound pool; gameplay code checks mSound for null before every use, so sounds
     * simply stop afterwards.
     */
    public void soundRelease() {
        mSound.release();
        mSound = null;
    }

    /**
     * Runs every ten seconds from a timer. The activity lock is the one the frame loop holds, so
     * code inside a frame never sees mSound between release and replacement.
     */
    public void soundReset() {
        synchronized (this) {
            mSound.release();
            mSound = null;
            mSound = new Sound(this);
        }
    }

    @Override
    public void onDestroy() {
        mRewardedVideoAd.destroy(this);
        super.onDestroy();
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

    @Override
    public void onRewardedVideoAdClosed() {
        // A new video is requested after each close, so a later game over can offer an ad revive
        // again.
        loadRewardedVideoAd();
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        // The reward arrives while the game-over dialog stored in mAlertDialog is still open; it
        // is cancelled and replaced by a confirmation whose OK button performs the revive.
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

    public void loadRewardedVideoAd() {
        // Requests a rewarded video; the game-over dialog checks isLoaded before showing it and
        // calls this again when none is ready.
        mRewardedVideoAd.loadAd("ca-app-pub-0000000000000000/0000000000", new AdRequest.Builder().build());
    }

    /**
     * Confirms an ad revive. The dialog cannot be dismissed except through OK, which does the
     * actual revive.
     */
    public void adReviveDialog() {

        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.AdReviveMessage);
        builder.setCancelable(false)
                .setNegativeButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialogInterface, int i) {
                        mDialogState = false;
                        mDeathOrGameOverSwitch = false;

                        // A falling ball is turned upward so play resumes with it heading away
                        // from the bottom edge.
                        if (mBall.getSpeedY() > 0) mBall.setSpeedY(-mBall.getSpeedY());

                        // Lives and HP go back to their saved starting values, not to what
                        // remained before the game over.
                        mLife = mSP.getInt("Life", 1);
                        mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                        mHP = mSP.getInt("HP", 3);

                        // gameOverDialog stopped the loop, so it normally needs restarting here;
                        // the check avoids a second thread if one is already running.
                        if (!mIsRunnable) {
                            mGameView.gameStart();
                        }

                        dialogInterface.cancel();
                    }
                });
        final AlertDialog alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(false); // 다이얼로그 밖의 화면을 눌렀을 때 화면을 닫지 않고 설정
        alertDialog.show();
    }

    /**
     * Pauses the game and opens the pause dialog; the flags are set before gameStop so that
     * onResume and a death pause do not restart the loop while the dialog is up.
     */
    @Override
    public void onBackPressed() {
        mDialogState = true;
        mBackPressed = true;

        if (mGameView != null) mGameView.gameStop();

        // Dialogs must be built on the UI thread; posting keeps this the same even if the method
        // is reached from elsewhere.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final LinearLayout linearLayout = new LinearLayout(mContext);
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                linearLayout.setGravity(Gravity.CENTER);

                final LinearLayout switchLayout = new LinearLayout(mContext);
                switchLayout.setOrientation(LinearLayout.HORIZONTAL);
                switchLayout.setGravity(Gravity.CENTER);

                final CheckBox musicSwitch = new CheckBox(mContext);
                musicSwitch.setChecked(mMusic);
                // Toggling music takes effect at once and is saved, so later stages read the new
                // setting.
                musicSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        mMusic = b;

                        if (b) musicStart();
                        else musicPause();

                        mEditor.putBoolean("Music", b).commit();
                    }
                });
                musicSwitch.setText(getString(R.string.Music));
                musicSwitch.setTextSize(20);
                musicSwitch.setGravity(Gravity.CENTER);

                // The sound-effect box reads its state from preferences rather than from
                // mSoundEffect; both are kept equal by the listener below.
                final CheckBox soundEffectSwitch = new CheckBox(mContext);
                soundEffectSwitch.setChecked(mSP.getBoolean("Sound Effect", true));
                soundEffectSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        mSoundEffect = b;

                        mEditor.putBoolean("Sound Effect", b).commit();
                    }
                });
                soundEffectSwitch.setText(getString(R.string.SoundEffect));
                soundEffectSwitch.setTextSize(20);
                soundEffectSwitch.setGravity(Gravity.CENTER);

                switchLayout.addView(musicSwitch);
                switchLayout.addView(soundEffectSwitch);

                // Three exclusive choices; resume is preselected, so pressing OK without a choice
                // simply continues.
                final RadioGroup radioGroup = new RadioGroup(mContext);
                final RadioButton resume = new RadioButton(mContext);
                final RadioButton restart = new RadioButton(mContext);
                final RadioButton goToMain = new RadioButton(mContext);
                radioGroup.addView(resume);
                radioGroup.addView(restart);
                radioGroup.addView(goToMain);
                radioGroup.setGravity(Gravity.CENTER);
                resume.setChecked(true);
                resume.setText(getString(R.string.GameResume));
                resume.setTextSize(20);
                restart.setText(getString(R.string.Restart));
                restart.setTextSize(20);
                goToMain.setText(getString(R.string.GoToMain));
                goToMain.setTextSize(20);
                linearLayout.addView(switchLayout);
                linearLayout.addView(radioGroup);

                final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);
                alertDialogBuilder.setView(linearLayout);
                alertDialogBuilder.setTitle(getString(R.string.GamePauseTitle));
                alertDialogBuilder.setMessage(getString(R.string.GamePauseMessage));
                // Back or cancel is allowed, but touches outside the dialog are turned off further
                // down, so only the back key or OK close it.
                alertDialogBuilder.setCancelable(true)
                        .setPositiveButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                if (resume.isChecked()) {
                                    mDialogState = false;

                                    // Restarts only if the loop is stopped and either no death is
                                    // pending or the dialog came from the back key; mBackPressed
                                    // is cleared so this exception applies once.
                                    if (mGameView != null && !mIsRunnable && (!mDeathOrGameOverSwitch || mBackPressed)) {
                                        mBackPressed = false;
                                        mGameView.gameStart();
                                    }
                                } else if (restart.isChecked()) {
                                    // Restart launches a fresh copy of this same stage and ends
                                    // this one, which resets all in-memory state; saved coins
                                    // survive through activityEnd.
                                    soundRelease();
                                    musicStop();

                                    final Intent intent = new Intent(EasyStage2_4_SurfaceView.this, EasyStage2_4_SurfaceView.class);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);

                                    activityEnd();
                                } else if (goToMain.isChecked()) {
                                    soundRelease();
                                    musicStop();

                                    final Intent intent = new Intent(EasyStage2_4_SurfaceView.this, MainActivity.class);
                                    intent.putExtra("Intro", false);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                                    startActivity(intent);
                                    overridePendingTransition(0, 0);

                                    activityEnd();
                                }
                            }
                        });
                // Cancelling with the back key behaves exactly like choosing resume.
                alertDialogBuilder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        mDialogState = false;

                        if (mGameView != null && !mIsRunnable && (!mDeathOrGameOverSwitch || mBackPressed)) {
                            mBackPressed = false;
                            mGameView.gameStart();
                        }
                    }
                });
                AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.setCanceledOnTouchOutside(false); // 다이얼로그 밖의 화면을 눌렀을 때 화면을 닫지 않고 설정
                alertDialog.show();
            }
        });

    }

    /**
     * Background music plays only after the block reveal finishes, with music on and not already
     * playing; during the title the start jingle is used instead.
     */
    public void musicStart() {
        if (mBGM != null) {
            if (mBlockCount == 200 && mMusic && !mBGM.isPlaying()) {
                mBGM.start();
            }
        }
    }

    /**
     * Pausing keeps the player's position, so musicStart resumes the looped track where it
     * stopped.
     */
    public void musicPause() {
        if (mBGM != null) {
            if (mBGM.isPlaying()) {
                mBGM.pause();
            }
        }
    }

    //////////////////////////////////////////////////////////////////////

    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {

        /**
         * Registers itself for surface callbacks and touches, and creates the sound pool and both
         * music players that the activity methods later use.
         */
        public GameView(Context context) {
            super(context);

            getHolder().addCallback(this);

            mSurfaceHolder = getHolder();

            setOnTouchListener(this);

            mSound = new Sound(getContext());

            mStartBGM = MediaPlayer.create(getContext(), R.raw.easy_start_bgm);
            mBGM = MediaPlayer.create(getContext(), R.raw.easy_bgm);
            // Only the stage music loops; the start jingle plays once during the title.
            mBGM.setLooping(true);
        }


        /**
         * Starts one frame thread plus three fresh Timers. A cancelled Timer cannot be scheduled
         * again, which is why every restart builds new ones rather than reusing the old.
         */
        public void gameStart() {
            mGameStopSwitch = false;

            Thread gameThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The new thread waits a second before its first frame, leaving an older
                        // loop time to notice it has been replaced.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // Local to this thread, so the clear-saving block runs at most once per loop
                    // thread.
                    boolean onceBool = true;

                    while (true) {
                        long loopStartTime = System.currentTimeMillis();

                        synchronized (EasyStage2_4_SurfaceView.this) {

                            // A loop replaced by a later gameStart ends here.
                            if (Thread.currentThread() != mGameThread) {
                                break;
                            }

                            // The loop keeps running only while mIsRunnable is set. A pending home
                            // flag is cleared on the first running frame; whenever mIsRunnable is
                            // false the loop ends, whichever value mHomeSwitch has.
                            if (mIsRunnable && mHomeSwitch) {
                                mHomeSwitch = false;

                            } else if (!mIsRunnable && mHomeSwitch) {
                                break;

                            } else if (!mIsRunnable && !mHomeSwitch) {
                                break;
                            }

                            // Covers the case where the surface callback has not built the objects
                            // yet.
                            if (!mReadyObjectCheck) {
                                readyObject(mScreenWidth, mScreenHeight);
                            }

                            // lockCanvas gives null while the surface is not usable; continue then
                            // skips the frame and also skips the sleep at the bottom, so it
                            // retries at once.
                            mCanvas = mSurfaceHolder.lockCanvas();

                            if (mCanvas == null) {
                                continue;
                            }
                            mCanvas.drawColor(Color.BLACK);
                            // 스테이지 넘버 보여주기
                            if (mStageNumberShowSwitch) {
                                // stageNumberShow posts its own canvas, so the rest of the frame
                                // must not draw to or post the canvas locked above.
                                stageNumberShow();
                            }

                            // While the title is still running the frame ends here; after its last
                            // step stageNumberShow has locked a fresh canvas, so drawing carries
                            // on with that one.
                            if (mStageNumberShowSwitch || mCanvas == null) {
                                continue;
                            }

                            // Block reveal: mBlockCount climbs 0, 10, ..., 200 over 20 frames and
                            // only the first mBlockCount blocks are drawn.
                            if (mBlockCount != 200 && mIsRunnable) {
                                // Tested before the increment, so the reveal sound plays at counts
                                // 0, 30, 60, 90, 120, 150 and 180, seven times in all.
                                if (mBlockCount % 30 == 0) {
                                    if (mSound != null)
                                        mSound.layA_BlockOrBossHP_Sound(mSoundEffect);
                                }
                                mBlockCount += 10;
                                for (int layA_I = 0; layA_I < mBlockCount; layA_I++) {
                                    mBlockList.get(layA_I).draw(mCanvas, mPaint);
                                }
                            }
                            // Edges are cached once per frame so every check below sees the same
                            // ball and pad position.
                            setBallLTRB();
                            setPadLTRB();
                            // During the skill 2 flight the ball and items are frozen and the pad
                            // is out of reach, so their checks are skipped while arrows keep
                            // hitting blocks.
                            if (!mSkill2_Switch) {

                                checkWallCollision();
                                checkPadCollision();
                                // The ball can break blocks only after the reveal has finished.
                                if (mBlockCount == 200) {
                                    checkBlockCollision_Ball();
                                }
                                checkItemCollision();
                            }
                            checkBlockCollision_Arrow();

                            // Skill objects run and collide only if a skill is equipped;
                            // skillRunner picks the equipped one.
                            if (mSkillState) {
                                skillRunner();
                            }


                            // Turns item effects on or off from the timers before drawing, so a
                            // pickup in this frame shows at once.
                            itemState_ShowAndApply();

                            // Bars mirror HP and MP every frame; the HP bar's max was set to the
                            // starting HP in readyObject.
                            mHP_Bar.setProgress(mHP);
                            if (mSkillState)
                                mMP_Bar.setProgress(mMP);

                            // 스킬 렌더링 및 객체 그리기
                            if (mBlockCount == 200) {
                                // Full drawing starts after the reveal; order follows mObjectList,
                                // so blocks are drawn first and effects, items, arrows and skills
                                // over them.
                                Iterator<DrawObject> iterator = mObjectList.iterator();
                                while (iterator.hasNext()) {
                                    DrawObject object = iterator.next();

                                    object.draw(mCanvas, mPaint);
                                }
                            }
                            //스테이지 클리어, 게임 오버 시 수행되는 작업
                            if (!(getBlockCount() > 0)) {
                                // 클리어 저장 후 볼, 화살, 스킬 객체 제거
                                if (onceBool) {
                                    // Saves the clear and coins, raises life and HP, removes the
                                    // ball, arrows and skill objects from drawing, and shows the
                                    // buttons, all once per loop thread.
                                    onceBool = false;
                                    mEditor.putBoolean("Easy Stage 2-4 Clear", true).commit();
                                    mEditor.putInt("Coin", mCoin).commit();
                                    // Ten lives and 300 HP keep the game-over check below from
                                    // firing while the cleared screen stays up.
                                    mLife = 10;
                                    mHP = 300;
                                    // Removing these from mObjectList only stops them being drawn;
                                    // the collision code still reads mBall and the arrays.
                                    mObjectList.remove(mBall);
                                    for (Arrow arrow : mArrow) {
                                        mObjectList.remove(arrow);
                                    }
                                    for (Skill1 skill1 : mSkill1) {
                                        mObjectList.remove(skill1);
                                    }
                                    for (Skill3 skill3 : mSkill3) {
                                        mObjectList.remove(skill3);
                                    }
                                    // Visibility and enabled state belong to views, so they are
                                    // changed on the UI thread.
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

                                // 스테이지 클리어 메시지 띄우기
                                mPaint.setColor(Color.GREEN);
                                // The paint's centre alignment from readyObject puts the text's
                                // midpoint at the screen centre, one fifth of the way down.
                                mPaint.setTextSize(mBallRadius * 6);
                                mCanvas.drawText("C L E A R", mScreenWidth / 2, mScreenHeight * 0.2f, mPaint);

                                // Posted every frame so the buttons' alpha follows
                                // mButtonAlphaSet; at half alpha a one-in-three roll may show a
                                // loaded interstitial, once per clear.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mPreviousStageButton.setAlpha(mButtonAlphaSet);
                                        mHomeButton.setAlpha(mButtonAlphaSet);
                                        mNextStageButton.setAlpha(mButtonAlphaSet);
                                        if (mButtonAlphaSet >= 0.5 && mInterstitialAdSwitch) { // 버튼이 반쯤 나타나면 광고 표시
                                            mInterstitialAdSwitch = false;
                                            if (mRan.nextInt(3) == 0 && !mSP.getBoolean("remove_ad", false)) {
                                                if (mInterstitialAd.isLoaded())
                                                    mInterstitialAd.show();
                                            }
                                        }
                                    }
                                });

                                // Rising 0.01 per frame, alpha reaches 0.5 after 50 frames and 1
                                // after 100, about 0.8 s and 1.6 s at 16 ms per frame.
                                if (mButtonAlphaSet < 1)
                                    mButtonAlphaSet = (float) (mButtonAlphaSet + 0.01);

                                // 아이템 시간 초기화
                                mItemTimer_Meteor = 0;
                                // Zeroing the timers on every cleared frame lets
                                // itemState_ShowAndApply switch each active effect off on the next
                                // frame.
                                mItemTimer_SizeUp = 0;
                                mItemTimer_Magnet = 0;
                                mItemTimer_LengthUp = 0;
                                mItemTimer_ArrowFire = 0;
                            }
                            // Game over when either lives or HP reach zero; gameOverDialog stops
                            // the loop, so it exits at its next check.
                            if (mLife <= 0 || mHP <= 0) {
                                gameOverDialog();
                            }
                            // The frame is posted inside the lock, after all drawing above.
                            mSurfaceHolder.unlockCanvasAndPost(mCanvas);
                        }
                        // Sleeps off the rest of the frame budget: a frame that took 5 ms sleeps
                        // 11 ms, and one that took 20 ms does not sleep.
                        long sleepTime = mSleepTime - System.currentTimeMillis() + loopStartTime;
                        if (sleepTime > 0) {
                            try {
                                Thread.sleep(sleepTime);
                            } catch (InterruptedException e) {
                            }
                        }
                    }
                }
            });
            // The flag and the thread reference are set before start, so the new thread passes its
            // first checks and any older loop sees it has been replaced.
            mIsRunnable = true;
            mGameThread = gameThread;
            gameThread.start();

            // 아이템 초시계 TimerTask
            mTask = new TimerTask() {
                // Runs once per second off the game thread: ends skill 3 when MP is used up,
                // drains or charges MP, refreshes the item timer texts and counts the timers down.
                @Override
                public void run() {
                    // 스킬 3 유지 시간 끝나면 다시 회색 버튼으로 전환
                    if (mSkill3_Switch && mMP <= 0){
                        // Skill 3 ends with MP at or below zero: the button dims, the orbs switch
                        // off and go back to their start positions.
                        ViewAlpha.setOnUiThread(EasyStage2_4_SurfaceView.this, 0.5f, mSkillUse);
                        mSkill3_Switch = false;
                        for (int i = 0; i < mSkill3.length; i++){
                            mSkill3[i].setSwitch(false);
                            mSkill3[i].setXY(i);
                        }
                    }

                    // 스킬 3 사용 중에는 MP 소모
                    if (mSkill3_Switch)
                        mMP -= 3;

                    // MP 채워주기
                    if (mSkillState && mMP < mMP_Bar.getMax() && mBlockCount == 200){
                        // Charging adds mMP_Plus per second only after the reveal and never during
                        // skill 3; an unupgraded skill 1 with a max of 30 fills in 30 s, or 15 s
                        // with double MP.
                        if (!mSkill3_Switch)
                            mMP += mMP_Plus;
                        if (mMP >= mMP_Bar.getMax() && !mSkill3_Switch)
                            ViewAlpha.setOnUiThread(EasyStage2_4_SurfaceView.this, 1f, mSkillUse);
                    }

                    // The texts show the values before this tick's decrement, so each shows one
                    // second more than it holds after this run.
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

                    // Item effects do not count down during the skill 2 flight; otherwise each
                    // running timer loses one second per tick until 0.
                    if (!mSkill2_Switch){
                        if (mItemTimer_Meteor != 0){
                            mItemTimer_Meteor--;
                        }
                        if (mItemTimer_SizeUp != 0){
                            mItemTimer_SizeUp--;
                        }
                        if (mItemTimer_Magnet != 0){
                            mItemTimer_Magnet--;
                        }
                        if (mItemTimer_LengthUp != 0){
                            mItemTimer_LengthUp--;
                        }
                        if (mItemTimer_ArrowFire != 0){
                            mItemTimer_ArrowFire--;
                        }
                    }
                }
            };
            // First tick after one second, then every second.
            mTimer = new Timer();
            mTimer.schedule(mTask, 1000, 1000);

            // 10초마다 사운드를 초기화하는 TimerTask
            mSoundResetTask = new TimerTask() {
                @Override
                public void run() {
                    // Every ten seconds the sound pool is released and rebuilt under the activity
                    // lock.
                    EasyStage2_4_SurfaceView.this.soundReset();
                }
            };
            // First rebuild after ten seconds, then every ten seconds, until gameStop cancels it.
            mSoundResetTimer = new Timer();
            mSoundResetTimer.schedule(mSoundResetTask, 10000, 10000);

            // 화살 발사 TimerTask
            mArrowFireTask = new TimerTask() {
                @Override
                public void run() {
                    // 발사 상태가 되면 실행
                    if (mItemState.getItemState_ArrowFire()) {
                        // 화살 배열 순서대로 비활성상태 인 것 찾아서 루프 탈출
                        for (Arrow arrow : mArrow) {
                            // One arrow launches per tick, from the pad's centre three ball radii
                            // above its top; with all fifteen in flight the tick does nothing.
                            if (!arrow.getItemState_ArrowFire()) {
                                // 화살 활성화로 변경
                                arrow.setItemState_ArrowFire(true);
                                // 화살의 X, Y 좌표를 설정
                                arrow.setXY((mPadRight - mPadLeft) / 2 + mPadLeft, mPadTop - mBallRadius * 3);

                                // 화살 발사 사운드 재생
                                if (mSound != null)
                                    mSound.arrowFireSound(mSoundEffect);
                                return;
                            }
                            // 사용가능한 객체 없으면 그냥 지나감
                        }
                    }
                }
            };
            mArrowFireTimer = new Timer();
            // First launch after one second, then every mArrowFireSpeed milliseconds, 1500 by
            // default; launches happen only while the arrow-fire effect is active.
            mArrowFireTimer.schedule(mArrowFireTask, 1000, mArrowFireSpeed);
        }



        /**
         * Stops play: saves coins, clears mIsRunnable so the loop exits at its next check, and
         * cancels all three timers; gameStart must build new ones for play to resume.
         */
        public void gameStop() {
            mEditor.putInt("Coin", mCoin).commit();

            // mGameStopSwitch lets onResume restart the loop even if a death pause had set
            // mDeathOrGameOverSwitch.
            mIsRunnable = false;

            mGameStopSwitch = true;

            mTask.cancel();
            mTimer.cancel();

            mSoundResetTask.cancel();
            mSoundResetTimer.cancel();

            mArrowFireTask.cancel();
            mArrowFireTimer.cancel();

        }

        // Draws one frame of the stage title animation per call, then restores the game paint.
        public void stageNumberShow() {
            // Each call draws one title frame and posts it. The jingle starts only on the first
            // frame and only with music on.
            if (mStageNumberShowCount == 0 && mMusic) {
                mStartBGM.start();
            }

            // The paint is temporarily green with text six ball radii high; the last step resets
            // it for gameplay.
            mPaint.setColor(Color.GREEN);
            mPaint.setTextSize(mBallRadius * 6);

            try {
                // Frames 0 to 8 grow the text to "EASY" over "STAGE 2-4", frames 9 to 16 shrink
                // the lower line back and 17 is blank, each about 100 ms apart.
                Thread.sleep(100);

                switch (mStageNumberShowCount) {
                    case 0:
                        mCanvas.drawText("E", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("S", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);

                        break;
                    case 1:
                        mCanvas.drawText("EA", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("ST", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);

                        break;
                    case 2:
                        mCanvas.drawText("EAS", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STA", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);

                        break;
                    case 3:
                        mCanvas.drawText("EASY", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAG", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);

                        break;
                    case 4:
                        mCanvas.drawText("EASY", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);

                        break;
                    case 5:
                        mCanvas.drawText("EASY", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE ", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);

                        break;
                    case 6:
                        mCanvas.drawText("EASY", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 2", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);

                        break;
                    case 7:
                        mCanvas.drawText("EASY", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 2-", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);

                        break;
                    case 8:
                        mCanvas.drawText("EASY", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 2-4", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);

                        break;
                    case 9:
                        mCanvas.drawText("EASY", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 2-", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);

                        break;
                    case 10:
                        mCanvas.drawText("EASY", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 2", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);

                        break;
                    case 11:
                        mCanvas.drawText("EASY", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE ", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);

                        break;
                    case 12:
                        mCanvas.drawText("EASY", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);

                        break;
                    case 13:
                        mCanvas.drawText("EASY", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAG", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);

                        break;
                    case 14:
                        mCanvas.drawText("EAS", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STA", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);

                        break;
                    case 15:
                        mCanvas.drawText("EA", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("ST", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);

                        break;
                    case 16:
                        mCanvas.drawText("E", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("S", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);

                        break;
                    case 17:
                        mCanvas.drawText("", mScreenWidth / 2, mScreenHeight / 2, mPaint);

                        break;
                }

                // This posts the canvas the frame loop locked, which is why the loop skips the
                // rest of its frame while the title is showing.
                mSurfaceHolder.unlockCanvasAndPost(mCanvas);

                // The full title is held an extra 1.2 s.
                if(mStageNumberShowCount == 8) {
                    Thread.sleep(1200);
                }

                mStageNumberShowCount++;

                // After the last step the screen holds another 1.2 s, so the whole title takes
                // roughly 18 × 100 ms + 2.4 s, about 4.2 s.
                if (mStageNumberShowCount >= 18) {

                    Thread.sleep(1200);

                    mStageNumberShowSwitch = false;

                    // Gameplay text is white and two ball radii high, and the stage music starts
                    // here rather than in musicStart.
                    mPaint.setColor(Color.WHITE);
                    mPaint.setTextSize(mBallRadius * 2);

                    if(mMusic) {
                        mBGM.start();
                    }

                    // A new canvas is locked so the frame that called this can go on drawing and
                    // post normally.
                    mCanvas = mSurfaceHolder.lockCanvas();
                }

            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }


        /**
         * Stops play and shows the game-over dialog. Flags are set first so no resume path
         * restarts the loop behind it; the one-second pause runs on the game thread inside the
         * frame lock.
         */
        public void gameOverDialog() {
            mDialogState = true;
            mDeathOrGameOverSwitch = true;
            gameStop();
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
            }
            EasyStage2_4_SurfaceView.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    final LinearLayout ll = new LinearLayout(GameView.this.getContext());
                    ll.setOrientation(LinearLayout.VERTICAL);
                    ll.setGravity(Gravity.CENTER);
                    final RadioGroup group = new RadioGroup(GameView.this.getContext());
                    final RadioButton rb1 = new RadioButton(GameView.this.getContext());
                    final RadioButton rb2 = new RadioButton(GameView.this.getContext());
                    final RadioButton rb3 = new RadioButton(GameView.this.getContext());
                    final RadioButton rb4 = new RadioButton(GameView.this.getContext());

                    // Without free revives the dialog offers ad revive, coin revive, restart and
                    // main menu; with free revives left it offers free revive, restart and main
                    // menu.
                    if (!mFreeRevivalSwitch || mFreeRevivalCount <= 0) {

                        group.addView(rb1);
                        group.addView(rb2);
                        group.addView(rb3);
                        group.addView(rb4);
                        group.setGravity(Gravity.CENTER);

                        rb1.setChecked(true);
                        rb1.setText(getString(R.string.AdRevive));
                        rb1.setGravity(Gravity.CENTER);
                        rb1.setTextSize(20);
                        // The price shown is fixed at 150 next to the player's current coins.
                        rb2.setText(getString(R.string.CoinRevive, 150, mCoin));
                        rb2.setGravity(Gravity.CENTER);
                        rb2.setTextSize(20);
                        rb3.setText(getString(R.string.Restart));
                        rb3.setTextSize(20);
                        rb4.setText(getString(R.string.GoToMain));
                        rb4.setTextSize(20);

                        ll.addView(group);
                    } else {

                        group.addView(rb1);
                        group.addView(rb2);
                        group.addView(rb3);
                        group.setGravity(Gravity.CENTER);

                        rb1.setChecked(true);
                        // The label shows how many free revives remain.
                        rb1.setText(getString(R.string.FreeRevive, mFreeRevivalCount));
                        rb1.setTextSize(20);
                        rb2.setText(getString(R.string.Restart));
                        rb2.setTextSize(20);
                        rb3.setText(getString(R.string.GoToMain));
                        rb3.setTextSize(20);

                        ll.addView(group);
                    }

                    // Kept in a field so onRewarded can close this dialog after the video.
                    mAlertDialogBuilder = new AlertDialog.Builder(GameView.this.getContext()).setView(ll);
                    mAlertDialogBuilder.setTitle(getString(R.string.GameOverTitle));
                    mAlertDialogBuilder.setMessage(getString(R.string.GameOverMessage));
                    // The OK button is given a null listener here and a real one after show,
                    // because getButton returns the button only once the dialog is showing.
                    mAlertDialogBuilder.setCancelable(false)
                            .setPositiveButton(getString(R.string.OK), null);

                    mAlertDialog = mAlertDialogBuilder.create();
                    mAlertDialog.setCanceledOnTouchOutside(false);
                    mAlertDialog.show();
                    // Replacing the button's own listener stops the automatic dismiss, so failed
                    // revives leave the dialog open with a new message; successful choices cancel
                    // it explicitly.
                    mAlertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // The same condition that chose the layout picks the meaning of each
                            // radio button.
                            if (!mFreeRevivalSwitch || mFreeRevivalCount <= 0) {
                                if (rb1.isChecked()) {
                                    // With a video ready it is shown and the revive waits for
                                    // onRewarded; otherwise the label turns into a failure message
                                    // and another load is requested.
                                    if (mRewardedVideoAd.isLoaded()) {
                                        mRewardedVideoAd.show();
                                    } else {
                                        rb1.setText(getString(R.string.AdReviveFailMessage));
                                        EasyStage2_4_SurfaceView.this.loadRewardedVideoAd();
                                    }
                                } else if (rb2.isChecked()) {
                                    // The price is 150: 200 coins leave 50 and revive, while 120
                                    // coins only show the failure text.
                                    if (mCoin >= 150) {
                                        mCoin = mCoin - 150;
                                        mDialogState = false;
                                        mDeathOrGameOverSwitch = false;
                                        // A falling ball is turned upward so play resumes with it
                                        // heading away from the bottom.
                                        if (mBall.getSpeedY() > 0) {
                                            mBall.setSpeedY(-mBall.getSpeedY());
                                        }
                                        // Lives and HP go back to their saved starting values.
                                        mLife = mSP.getInt("Life", 1);
                                        mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                                        mHP = mSP.getInt("HP", 3);
                                        // gameStop left mIsRunnable false, so the loop is
                                        // restarted here; the check avoids starting a second one.
                                        if (!mIsRunnable) {
                                            GameView.this.gameStart();
                                        }
                                        mAlertDialog.cancel();
                                    } else {
                                        rb2.setText(getString(R.string.CoinReviveFail));
                                    }
                                } else if (rb3.isChecked()) {
                                    // Restart and main-menu choices free sound and music before
                                    // leaving, as the other exits do.
                                    EasyStage2_4_SurfaceView.this.soundRelease();
                                    EasyStage2_4_SurfaceView.this.musicStop();
                                    mAlertDialog.cancel();
                                    // Restarting launches a new copy of this stage, which rebuilds
                                    // everything from saved data.
                                    Intent intent = new Intent(EasyStage2_4_SurfaceView.this, EasyStage2_4_SurfaceView.class);
                                    startActivity(intent);
                                    EasyStage2_4_SurfaceView.this.overridePendingTransition(0, 0);
                                    EasyStage2_4_SurfaceView.this.activityEnd();
                                } else if (rb4.isChecked()) {
                                    EasyStage2_4_SurfaceView.this.soundRelease();
                                    EasyStage2_4_SurfaceView.this.musicStop();
                                    mAlertDialog.cancel();
                                    final Intent goStart = new Intent(EasyStage2_4_SurfaceView.this, MainActivity.class);
                                    goStart.putExtra("Intro", false);
                                    goStart.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(goStart);
                                    EasyStage2_4_SurfaceView.this.overridePendingTransition(0, 0);
                                    EasyStage2_4_SurfaceView.this.activityEnd();
                                }
                            } else {
                                if (rb1.isChecked()) {
                                    // Free revives count down 2, 1, 0; at 0 the next game over
                                    // shows the paid options.
                                    mFreeRevivalCount--;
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
                                } else if (rb2.isChecked()) {
                                    EasyStage2_4_SurfaceView.this.soundRelease();
                                    EasyStage2_4_SurfaceView.this.musicStop();
                                    mAlertDialog.cancel();
                                    final Intent intent = new Intent(EasyStage2_4_SurfaceView.this, EasyStage2_4_SurfaceView.class);
                                    startActivity(intent);
                                    EasyStage2_4_SurfaceView.this.overridePendingTransition(0, 0);
                                    EasyStage2_4_SurfaceView.this.activityEnd();
                                } else if (rb3.isChecked()) {
                                    EasyStage2_4_SurfaceView.this.soundRelease();
                                    EasyStage2_4_SurfaceView.this.musicStop();
                                    mAlertDialog.cancel();
                                    final Intent goStart = new Intent(EasyStage2_4_SurfaceView.this, MainActivity.class);
                                    goStart.putExtra("Intro", false);
                                    goStart.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(goStart);
                                    EasyStage2_4_SurfaceView.this.overridePendingTransition(0, 0);
                                    EasyStage2_4_SurfaceView.this.activityEnd();
                                }
                            }
                        }
                    });
                }
            });
        }

        /**
         * Copies the ball's edges into fields so the rest of the frame reads one consistent set.
         */
        public void setBallLTRB() {
            mBallLeft = mBall.getLeft();
            mBallTop = mBall.getTop();
            mBallRight = mBall.getRight();
            mBallBottom = mBall.getBottom();
        }

        /**
         * Caches the pad's edges, then applies one step of any held up or down move; the step
         * changes only the resting band and the pad, so the cached edges lag by one frame.
         */
        public void setPadLTRB() {
            mPadLeft = mPad.getLeft();
            mPadTop = mPad.getTop();
            mPadRight = mPad.getRight();
            mPadBottom = mPad.getBottom();

            // Move the pad up or down by a third of the ball radius per call, within its limits
            if (mNormalBoss2_ClearSwitch && !mItemState.getItemState_LengthUp()) {
                // With a ball radius of 27 each step is 9 px, so the six-radii climb from rest
                // (162 px) takes about 18 frames.
                if (mPadY_Location == 1 && mPadTop > mPadBasicTopLimit) {
                    mPadBasicTop = mPadBasicTop - mBallRadius / 3.0F;
                    mPadBasicBottom = mPadBasicBottom - mBallRadius / 3.0F;
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                } else if (mPadY_Location == 2 && mPadBottom < mPadBasicBottomLimit) {
                    mPadBasicTop = mPadBasicTop + mBallRadius / 3.0F;
                    mPadBasicBottom = mPadBasicBottom + mBallRadius / 3.0F;
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                }
            }
        }


        /**
         * Bounces the ball off the side walls and ceiling and handles the ball falling off the
         * bottom.
         */
        public void checkWallCollision() {
            // Each wall flips the speed only while the ball moves toward it, so a ball still
            // overlapping the wall on the next frame is not flipped back.
            if (mBallLeft <= 0 && mBall.getSpeedX() <= 0 || (mBallRight >= mScreenWidth && mBall.getSpeedX() >= 0)) {

                if (mBallLeft <= 0 && mBall.getSpeedX() <= 0) boom1(mBallLeft, mBall.getY(), 1, false);
                else if (mBallRight >= mScreenWidth && mBall.getSpeedX() >= 0)
                    boom1(mBallRight, mBall.getY(), 2, false);

                if (mSound != null) mSound.padOrWallCollisionSound(mSoundEffect);
                mBall.setSpeedX(-mBall.getSpeedX());  // 벽과 충돌시 x값의 방향 전환
            }

            // The ceiling bounce likewise requires upward movement.
            if (mBallTop <= 0 && mBall.getSpeedY() < 0) {
                boom1(mBall.getX(), mBallTop, 3, false);

                if (mSound != null) mSound.padOrWallCollisionSound(mSoundEffect);
                mBall.setSpeedY(-mBall.getSpeedY());    // 천장과 충돌시 y값의 방향 전환
            }

            // A ball whose top is more than 100 px below the bottom edge is lost.
            if (mBallTop >= mScreenHeight + 100) {
                // Losing the last life is not handled here; the check after drawing opens the
                // game-over dialog in this same frame.
                mLife--;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                    }
                });

                // Clearing mIsRunnable for the one-second pause also ends the loop at its next
                // check if nothing sets it back.
                mIsRunnable = false;

                mDeathOrGameOverSwitch = true;
                if (mSound != null) mSound.ballDeathSound(mSoundEffect);

                // This sleep runs on the game thread inside the frame lock, so the whole game
                // stands still for a second.
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                }


                // dialog가 활성화 되었거나 홈 버튼을 눌렀을때 대기 상태
                if (!mDialogState && !mHomeSwitch) {
                    // Play continues only if no dialog opened and the app was not backgrounded
                    // during the pause; otherwise the loop exits and a resume path restarts it.
                    mIsRunnable = true;
                }

                // Cleared even if the loop is stopping, so a later resume sees no pending death.
                mDeathOrGameOverSwitch = false;

                // The ball restarts at the horizontal centre, two thirds of the way down.
                mBall.setX(mScreenWidth / 2);
                mBall.setY(mScreenHeight / (float) 1.5);

                // Both speeds are reversed, so a ball that was falling starts back upward.
                mBall.setSpeedX(-mBall.getSpeedX());
                mBall.setSpeedY(-mBall.getSpeedY());
            }
        }

        /**
         * Bounces the ball off the pad's top edge and steers it by where on the pad it landed.
         */
        public void checkPadCollision() {
            int speedFactor;

            // The catch window is widened when the pad itself moves fast: it moves with the finger
            // in both axes during LengthUp, and in steps of a third of a radius while a move
            // button is held.
            if (mItemState.getItemState_LengthUp()) speedFactor = 10;
            else if (mPadY_Location != 0) speedFactor = 3;
            else speedFactor = 1;

            // The ball must have crossed the pad top in the last speedY × factor pixels: with
            // speedY 10 its bottom must lie within 10 px below the top, or 30 px with factor 3,
            // while overlapping the pad horizontally.
            if (mBallBottom >= mPadTop && mBallBottom - mBall.getSpeedY() * speedFactor <= mPadTop && mPadLeft <= mBallRight && mPadRight >= mBallLeft) {
                boom1(mBall.getX(), mBallBottom, 5, false);
                if (mSound != null) mSound.padOrWallCollisionSound(mSoundEffect);
                // After the flip, an upward speed slower than one radius grows by (r - r/3) / 10;
                // with r = 27 that is 1.8 per hit, and anything past -r is clamped to -r.
                mBall.setSpeedY(-mBall.getSpeedY());

                // Control the Y direction according to the collision position.
                //충돌 위치에 따라 Y방향을 조절.
                if (mBall.getSpeedY() > -mBallRadius)
                    mBall.setSpeedY(mBall.getSpeedY() - (mBallRadius - mBallRadius / 3) / 10);
                else if (mBall.getSpeedY() < -mBallRadius)
                    mBall.setSpeedY(-mBallRadius);

                //Calculate according to ball direction and pad movement direction.
                //공의 방향 및 패드의 이동 방향에 따라 계산.
                if (mPadLeft <= mBallRight && mPad.getLeftSpeedSet() >= mBall.getX()) {
                    // Landing left of the pad's left threshold pushes the ball left by r/3,
                    // clamped at 1.5r; with r = 27, steps of 9 up to 40.5.
                    if (mBall.getSpeedX() > -mBallRadius * 1.5f)
                        mBall.setSpeedX(mBall.getSpeedX() - mBallRadius / 3);
                    else if (mBall.getSpeedX() < -mBallRadius * 1.5f)
                        mBall.setSpeedX(-mBallRadius * 1.5f);
                }

                // The mirror rule for the right side pushes the ball right with the same step and
                // limit.
                if (mPadRight >= mBallLeft && mPad.getRightSpeedSet() <= mBall.getX()) {
                    if (mBall.getSpeedX() < mBallRadius * 1.5f)
                        mBall.setSpeedX(mBall.getSpeedX() + mBallRadius / 3);
                    else if (mBall.getSpeedX() > mBallRadius * 1.5f)
                        mBall.setSpeedX(mBallRadius * 1.5f);
                }
            }
        }

        /**
         * Tests four points of the ball, the left and right edges at its centre height and the top
         * and bottom at its centre x, each against the grid.
         */
        public void checkBlockCollision_Ball() {
            Block ballLeft = getBlock(mBallLeft, mBall.getY());
            Block ballTop = getBlock(mBall.getX(), mBallTop);
            Block ballRight = getBlock(mBallRight, mBall.getY());
            Block ballBottom = getBlock(mBall.getX(), mBallBottom);

            // Without meteor a side hit reverses the matching speed; with meteor the ball keeps
            // going and only the hit effect changes. Either way the block is hit and an item may
            // drop.
            if (ballLeft != null) {
                if (!mItemState.getItemState_Meteor()) mBall.setSpeedX(-mBall.getSpeedX());
                ballLeft.setCollision();

                if (!mItemState.getItemState_Meteor()) boom1(mBallLeft, mBall.getY(), 5, true);
                else boom2_1(mBallLeft, mBall.getY());
            }

            if (ballTop != null) {
                if (!mItemState.getItemState_Meteor()) mBall.setSpeedY(-mBall.getSpeedY());
                ballTop.setCollision();

                if (!mItemState.getItemState_Meteor()) boom1(mBall.getX(), mBallTop, 5, true);
                else boom2_1(mBall.getX(), mBallTop);
            }

            if (ballRight != null) {
                if (!mItemState.getItemState_Meteor()) mBall.setSpeedX(-mBall.getSpeedX());
                ballRight.setCollision();

                if (!mItemState.getItemState_Meteor()) boom1(mBallRight, mBall.getY(), 5, true);
                else boom2_1(mBallRight, mBall.getY());
            }

            if (ballBottom != null) {
                if (!mItemState.getItemState_Meteor()) mBall.setSpeedY(-mBall.getSpeedY());
                ballBottom.setCollision();

                if (!mItemState.getItemState_Meteor()) boom1(mBall.getX(), mBallBottom, 5, true);
                else boom2_1(mBall.getX(), mBallBottom);
            }
        }

        /**
         * Each active arrow tests the same four points as the ball and goes idle on its first hit;
         * all four points are checked, so one arrow can hit up to four blocks in a frame.
         */
        public void checkBlockCollision_Arrow() {
            for (Arrow arrow : mArrow) {
                if (arrow.getItemState_ArrowFire()) {
                    Block arrowLeft = getBlock(arrow.getLeft(), arrow.getY());
                    Block arrowTop = getBlock(arrow.getX(), arrow.getTop());
                    Block arrowRight = getBlock(arrow.getRight(), arrow.getY());
                    Block arrowBottom = getBlock(arrow.getX(), arrow.getBottom());

                    if (arrowLeft != null) {
                        arrow.setItemState_ArrowFire(false);
                        arrowLeft.setCollision();
                        boom1(arrow.getLeft(), arrow.getY(), 5, true);
                    }

                    if (arrowTop != null) {
                        arrow.setItemState_ArrowFire(false);
                        arrowTop.setCollision();
                        boom1(arrow.getX(), arrow.getTop(), 5, true);
                    }

                    if (arrowRight != null) {
                        arrow.setItemState_ArrowFire(false);
                        arrowRight.setCollision();
                        boom1(arrow.getRight(), arrow.getY(), 5, true);
                    }

                    if (arrowBottom != null) {
                        arrow.setItemState_ArrowFire(false);
                        arrowBottom.setCollision();
                        boom1(arrow.getX(), arrow.getBottom(), 5, true);
                    }
                }
            }
        }

        /**
         * Skill 1 units behave like arrows: each active unit hits blocks at its four edge points
         * and switches off on a hit.
         */
        public void checkBlockCollision_Skill1() {
            for (Skill1 skill1 : mSkill1) {
                if (skill1.getSwitch()) {
                    Block skillLeft = getBlock(skill1.getLeft(), skill1.getY());
                    Block skillTop = getBlock(skill1.getX(), skill1.getTop());
                    Block skillRight = getBlock(skill1.getRight(), skill1.getY());
                    Block skillBottom = getBlock(skill1.getX(), skill1.getBottom());

                    if (skillLeft != null) {
                        skill1.setSwitch(false);
                        skillLeft.setCollision();
                        boom1(skill1.getLeft(), skill1.getY(), 5, true);
                    }

                    if (skillTop != null) {
                        skill1.setSwitch(false);
                        skillTop.setCollision();
                        boom1(skill1.getX(), skill1.getTop(), 5, true);
                    }

                    if (skillRight != null) {
                        skill1.setSwitch(false);
                        skillRight.setCollision();
                        boom1(skill1.getRight(), skill1.getY(), 5, true);
                    }

                    if (skillBottom != null) {
                        skill1.setSwitch(false);
                        skillBottom.setCollision();
                        boom1(skill1.getX(), skill1.getBottom(), 5, true);
                    }
                }
            }
        }

        /**
         * Hits every standing block that overlaps the pad, since the pad sweeps upward through the
         * grid during skill 2.
         */
        public void checkBlockCollision_Skill2() {
            for (Block block : mBlockList) {
                if (block.getIsExist()) {
                    if (block.getBottom() >= mPadTop && (block.getRight() >= mPadLeft && block.getLeft() <= mPadRight && block.getTop() <= mPadBottom)) {
                        block.setCollision();
                    }
                }
            }
        }

        /**
         * Maps a point to the standing block under it, or null.
         */
        private Block getBlock(float x, float y) {
            int index;

            // Column plus ten times row: with a 1080 by 1920 screen, blocks are 108 by 96, so the
            // point (250, 300) gives column 2, row 3, index 32.
            index = (int) (x / mBlockWidth) + (int) (y / mBlockHeight) * 10;

            // Points at or past either side edge, and negative indexes, are rejected before any
            // lookup.
            if (x >= mScreenWidth || x <= 0 || index < 0) return null;

            // Indexes from 200 up, points below the grid, return null; mObjectList is indexed
            // directly because its first 200 entries are the blocks in grid order.
            if (200 > index && mObjectList.size() > index && mObjectList.get(index) != null) {
                Block block = (Block) mObjectList.get(index);

                if (block.getIsExist()) return block;
                else return null;
            } else
                return null;
        }

        /**
         * Counts standing blocks; the frame loop calls this every frame and treats 0 as the clear.
         */
        public int getBlockCount() {
            int count = 0;

            for (Block block : mBlockList) {
                if (block.getIsExist()) count++;
            }

            return count;
        }

        // Picks which item (if any) drops at the given location
        public void setItemPercent(float x, float y) {
            // Rolls in 0 to mItemPercent - 1; nextInt rejects a bound of zero or less, so the
            // saved percent must be positive.
            int itemNumber = mRan.nextInt(mItemPercent);

            // With the default bound of 70, nine values give a drop directly: the pad-damaging
            // item 9 on 4, 14 and 24, and one power-up each on 5, 10, 15, 20 and 25.
            switch (itemNumber) {
                case 4:
                case 14: case 24:
                    itemLocationSet(x,y,9);
                    break;

                case 15:
                    itemLocationSet(x,y,6);
                    break;
                case 20:
                    itemLocationSet(x,y,7);
                    break;
                case 25:
                    itemLocationSet(x,y,8);
                    break;

                case 5:
                    itemLocationSet(x,y,4);
                    break;
                case 10:
                    itemLocationSet(x,y,5);
                    break;

                default:
                    // Other values under 100 roll again out of 30: 13 of those 30 drop a coin or
                    // item 9; rolls of 100 and above, possible only with meteor's bound of 300,
                    // drop nothing.
                    if(itemNumber < 100) {
                        int coinPercent = mRan.nextInt(30);

                        switch (coinPercent) {
                            case 0:
                                itemLocationSet(x, y, 3); // 대금
                                break;

                            case 1: case 2: case 3:
                                itemLocationSet(x, y, 1); // 동전
                                break;

                            case 4: case 14: case 24:
                                itemLocationSet(x, y, 9); // 차단판
                                break;

                            case 5: case 6: case 7: case 8: case 9: case 10:
                                itemLocationSet(x, y, 2); // 은전
                                break;
                        }
                    }
                    break;
            }
        }

        // Places the item in the first free item slot
        public void itemLocationSet(float x, float y, int itemNumber) {
            // The first idle slot takes the drop; if all fifty are in use it is silently dropped.
            for (ItemDraw itemSet : mItemDraw) {
                if (!itemSet.getDrawCheck()) {
                    itemSet.setItemNumber(itemNumber);
                    itemSet.setXY(x, y);
                    itemSet.setDrawCheck(true);
                    break;
                }
            }
        }

        /**
         * Starts a burst at a hit point; special marks a block hit, which also plays a hit sound
         * and may drop an item.
         */
        public void boom1(float x, float y, int direction, boolean special) {
            if(special){
                if(mSound != null){mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);}

                setItemPercent(x, y);
            }

            // Up to 15 idle particles of the 150 are started per burst; if fewer are idle, the
            // burst uses what is left.
            int boomCount = 0;
            for (Boom1 boomSet1 : mBoom1) {
                if (!boomSet1.getCollisionCheck()) {
                    boomSet1.setLocationAndSpeedXY(x, y);
                    boomSet1.setDirection(direction);
                    boomSet1.setCollisionCheck(true);
                    boomCount++;
                }
                if(boomCount >= 15){
                    break;
                }
            }
        }

        /**
         * Meteor hits show one large effect instead of particles, with their own sound and the
         * same item roll.
         */
        public void boom2_1(float x, float y) {
            if(mSound != null){mSound.meteorHitSound(mRan.nextInt(2), mSoundEffect);}

            setItemPercent(x, y);

            for (Boom2 boomSet2 : mBoom2) {
                if (!boomSet2.getCollisionCheck()) {
                    boomSet2.setXY(x, y);
                    boomSet2.setCollisionCheck(true);
                    break;
                }
            }
        }

        /**
         * Obstacle hits on the pad show one effect from the ten-slot pool.
         */
        public void boom2_2(float x, float y) {
            if(mSound != null){mSound.padHitSound(mSoundEffect);}

            for (Boom2 boomSet3 : mBoom3) {
                if (!boomSet3.getCollisionCheck()) {
                    boomSet3.setXY(x, y);
                    boomSet3.setCollisionCheck(true);
                    break;
                }
            }
        }

        /**
         * Skill 2's impact starts every idle particle of the 100 at once, each in a random
         * direction from 1 to 5.
         */
        public void boom3(float x, float y) {
            for (Boom1 boomSet4 : mBoom4) {
                if (!boomSet4.getCollisionCheck()) {
                    boomSet4.setLocationAndSpeedXY(x, y);
                    boomSet4.setDirection(mRan.nextInt(5)+1);
                    boomSet4.setCollisionCheck(true);
                }
            }
        }

        /**
         * Lets the pad catch falling items; item 9 always damages, other items are caught either
         * by crossing the pad top or, with magnet, by coming near the pad's centre.
         */
        public void checkItemCollision() {
            // Same widening factor as checkPadCollision, so moving pads still catch items that
            // cross the top edge between frames.
            int itemSpeedY = 1;
            if (mItemState.getItemState_LengthUp()) {
                itemSpeedY = 10;
            } else {
                if (mPadY_Location != 0) {
                    itemSpeedY = 3;
                } else {
                    itemSpeedY = 1;
                }
            }
            for (ItemDraw item : mItemDraw) {
                // Item 9 is caught only by crossing the pad top with factor 1; it costs 1 HP,
                // shows a hit effect, makes the pad flash and vanishes.
                if (item.getItemNumber() == 9) {
                    if (item.getDrawCheck()) {
                        if ((item.getBottom() >= mPadTop)
                                && (item.getBottom() - item.getSpeedY() * 1 <= mPadTop)) {
                            if ((item.getRight() >= mPadLeft) && (item.getLeft() <= mPadRight)) {
                                mHP--;
                                boom2_2(item.getX(), item.getBottom());

                                mPad.setAlphaSwitch(true);
                                mPad.setAlphaIndex123(0);

                                item.setDrawCheck(false);
                            }
                        }
                    }
                    itemSpeedY = 1;
                } else {
                    // Without magnet, items are caught by crossing the pad top while overlapping
                    // it horizontally.
                    if (!mItemState.getItemState_Magnet()) {
                        if (item.getDrawCheck()) {
                            if ((item.getBottom() >= mPadTop)
                                    && (item.getBottom() - item.getSpeedY() * itemSpeedY <= mPadTop)) {
                                if ((item.getRight() >= mPadLeft) && (item.getLeft() <= mPadRight)) {
                                    // Coins add 1, 5 or 10; items 4 to 8 add ten seconds to
                                    // meteor, size up, magnet, length up and arrow fire.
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
                                            // Size up also raises the ball by three radii at
                                            // pickup.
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

                                    // Timer texts are views, so they are refreshed on the UI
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

                                    item.setDrawCheck(false);

                                    // Items 1 to 3 are coins and play the coin sound; higher
                                    // numbers play the power-up sound.
                                    if(mSound != null && item.getItemNumber() <= 3){
                                        mSound.itemEatSound(1, mSoundEffect);
                                    }else if(mSound != null && item.getItemNumber()>3){
                                        mSound.itemEatSound(0, mSoundEffect);
                                    }
                                }
                            }
                        }
                    } else {
                        // With magnet, any item whose centre comes within three ball radii of the
                        // pad's centre on both axes is caught, wherever it is.
                        if (item.getDrawCheck()) {
                            if ((mPad.getX() <= item.getX() + (mBallRadius * 3))
                                    && (mPad.getX() >= item.getX() - (mBallRadius * 3))
                                    && (mPad.getY() <= item.getY() + (mBallRadius * 3))
                                    && (mPad.getY() >= item.getY() - (mBallRadius * 3))) {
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

                                if(mSound != null && item.getItemNumber() <= 3){
                                    mSound.itemEatSound(1, mSoundEffect);
                                }else if(mSound != null && item.getItemNumber()>3){
                                    mSound.itemEatSound(0, mSoundEffect);
                                }
                            }
                        }
                    }
                }
            }
        }



        /**
         * Turns each effect on when its timer becomes positive and off when it reaches 0; work
         * runs only on the change, except the magnet steering, which repeats every frame.
         */
        public void itemState_ShowAndApply() {
            if (mItemTimer_Meteor >= 1) {
                if (!mItemState.getItemState_Meteor()) {
                    ViewAlpha.setOnUiThread(EasyStage2_4_SurfaceView.this, 1f, mItemImage_Meteor, mItemText_Meteor);
                    // Meteor raises the roll bound from 70 to 300, so fewer hits drop items while
                    // blocks are broken faster; the saved bound returns afterwards.
                    mItemPercent = 300;
                    mBall.setItemState_Meteor(true);
                    mItemState.setItemState_Meteor(true);
                }
            } else if (mItemState.getItemState_Meteor()) {
                ViewAlpha.setOnUiThread(EasyStage2_4_SurfaceView.this, 0f, mItemImage_Meteor, mItemText_Meteor);
                mItemPercent = mSP.getInt("Item Percent", 70);
                mBall.setItemState_Meteor(false);
                mItemState.setItemState_Meteor(false);
            }

            if (mItemTimer_SizeUp >= 1) {
                if (!mItemState.getItemState_SizeUp()) {
                    ViewAlpha.setOnUiThread(EasyStage2_4_SurfaceView.this, 1f, mItemImage_SizeUp, mItemText_SizeUp);
                    // The radius is always set from the base value, so repeated pickups never
                    // stack beyond three times.
                    mBall.setRadius(mBallRadius * 3);
                    mBall.setItemState_SizeUp(true);
                    mItemState.setItemState_SizeUp(true);
                }
            } else if (mItemState.getItemState_SizeUp()) {
                ViewAlpha.setOnUiThread(EasyStage2_4_SurfaceView.this, 0f, mItemImage_SizeUp, mItemText_SizeUp);
                mBall.setRadius(mBallRadius);
                mBall.setItemState_SizeUp(false);
                mItemState.setItemState_SizeUp(false);
            }

            if (mItemTimer_Magnet >= 1) {
                if (!mItemState.getItemState_Magnet()) {
                    // Items get speed r on both axes when magnet starts; signs are set toward the
                    // pad each frame below.
                    for (ItemDraw item : mItemDraw) {
                        item.setSpeedXY(mBallRadius, mBallRadius);
                    }
                    ViewAlpha.setOnUiThread(EasyStage2_4_SurfaceView.this, 1f, mItemImage_Magnet, mItemText_Magnet);
                    mItemState.setItemState_Magnet(true);
                }

                // Pull every visible item toward the pad; item 9 keeps falling straight down
                for (ItemDraw item : mItemDraw) {
                    // Obstacles keep falling straight down at r/3; other items head toward the
                    // pad's centre at r per axis and snap to it once within three radii.
                    if (item.getDrawCheck()) {
                        if (item.getItemNumber() == 9) {
                            item.setSpeedXY(0, mBallRadius/3f);
                            continue;
                        }

                        if (mPad.getX() > item.getX())
                            item.setSpeedX(+mBallRadius);
                        else if (mPad.getX() < item.getX())
                            item.setSpeedX(-mBallRadius);

                        if (mPad.getX() <= item.getX() + mBallRadius*3f
                                && mPad.getX() >= item.getX() - mBallRadius*3f)
                            item.setX(mPad.getX());

                        if (mPad.getY() > item.getY())
                            item.setSpeedY(+mBallRadius);
                        else if (mPad.getY() < item.getY())
                            item.setSpeedY(-mBallRadius);

                        if (mPad.getY() <= item.getY() + mBallRadius*3f
                                && mPad.getY() >= item.getY() - mBallRadius*3f)
                            item.setY(mPad.getY());
                    }
                }
            } else if (mItemState.getItemState_Magnet()) {
                // When magnet ends every item returns to falling straight down at a third of the
                // ball radius.
                for (ItemDraw item : mItemDraw) {
                    item.setSpeedXY(0, mBallRadius / 3f);
                }
                ViewAlpha.setOnUiThread(EasyStage2_4_SurfaceView.this, 0f, mItemImage_Magnet, mItemText_Magnet);
                mItemState.setItemState_Magnet(false);
            }

            if (mItemTimer_LengthUp >= 1) {
                if (!mItemState.getItemState_LengthUp()) {
                    // The long pad spans three half-widths each side of its centre: with a 1080 px
                    // screen, 216 px half-width, the pad grows from 432 px to 1296 px.
                    mPad.setLeftRight(mPad.getX() - mPadHalfWidth*3f,
                            mPad.getX() + mPadHalfWidth*3f, 12.0F);
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                    ViewAlpha.setOnUiThread(EasyStage2_4_SurfaceView.this, 1f, mItemImage_LengthUp, mItemText_LengthUp);
                    mItemState.setItemState_LengthUp(true);
                }
            } else if (mItemState.getItemState_LengthUp()) {
                // Returning to normal width also restores the resting band from its backup,
                // undoing any vertical moves made meanwhile.
                mPad.setLeftRight(mPad.getX() - mPadHalfWidth,
                        mPad.getX() + mPadHalfWidth, 4.0F);
                mPadBasicTop = mPadBasicTopBackup;
                mPadBasicBottom = mPadBasicBottomBackup;
                ViewAlpha.setOnUiThread(EasyStage2_4_SurfaceView.this, 0f, mItemImage_LengthUp, mItemText_LengthUp);
                mItemState.setItemState_LengthUp(false);
            }

            if (mItemTimer_ArrowFire >= 1) {
                // Only this flag is set here; the arrow timer reads it to launch arrows.
                if (!mItemState.getItemState_ArrowFire()) {
                    ViewAlpha.setOnUiThread(EasyStage2_4_SurfaceView.this, 1f, mItemImage_ArrowFire, mItemText_ArrowFire);
                    mItemState.setItemState_ArrowFire(true);
                }
            } else if (mItemState.getItemState_ArrowFire()) {
                ViewAlpha.setOnUiThread(EasyStage2_4_SurfaceView.this, 0f, mItemImage_ArrowFire, mItemText_ArrowFire);
                mItemState.setItemState_ArrowFire(false);
            }
        }

        /**
         * Runs the equipped skill each frame: skill 1 units break blocks, skill 2 flies the pad
         * upward, skill 3 orbs bounce like extra balls.
         */
        public void skillRunner() {
            if (mSkill1_Equip)
                checkBlockCollision_Skill1();
            else if (mSkill2_Equip && mSkill2_Switch) {
                // Pad flies upward with increasing speed until it leaves the top of the screen
                if (mPadTop > -1 && mPadTop != 0) {
                    // The pad rises by 0, 1, 2, ... px on successive frames, covering n(n - 1)/2
                    // px after n frames: about 56 frames to travel 1500 px.
                    mPad.setTopBottom(mPadTop - mSkill2_Speed, mPadBottom - mSkill2_Speed);
                    checkBlockCollision_Skill2();
                    mSkill2_Speed++;
                } else {
                    // On passing above the screen top the pad plays the impact sound, bursts
                    // particles at the top centre and is pinned to the top edge.
                    if (mPadTop < -1 && mPadTop != 0) {
                        if (mSound != null) mSound.skill2_CollisionSound(mSoundEffect);
                        boom3(mPad.getX(), 0);
                        mSkill2_Speed = 0;
                        mPad.setTop(0);
                        mPad.setBottom((mPadHalfHeight * 2) + 0);
                    }
                    // While pinned at top 0, each frame lands here and waits for the burst.
                    mPad.setTop(0);
                    mPad.setBottom((mPadHalfHeight * 2) + 0);
                    // Skill ends once no explosion is still running
                    int boomDivide = 0;
                    // The skill lasts until every burst particle has finished; then the pad
                    // returns to its saved spot and the ball and items resume.
                    for (Boom1 mSkill2Collision : mBoom4) {
                        if (mSkill2Collision.getCollisionCheck())
                            boomDivide++;
                    }
                    if (boomDivide == 0) {
                        mSkill2_Switch = false;
                        mPad.setTopBottom(mPad.getTopBackup(), mPad.getBottomBackup());
                        EasyStage2_4_SurfaceView.this.skill2_End();
                    }
                }
            } else if (mSkill3_Equip && mSkill3_Switch) {
                // Orbs bounce off walls, the pad and blocks in that order each frame.
                checkWallCollision_Skill3();
                checkPadCollision_Skill3();
                checkBlockCollision_Skill3();
            }
        }

        /**
         * Orbs bounce off all four walls, including the bottom, so they cannot be lost.
         */
        public void checkWallCollision_Skill3() {
            for (Skill3 skill3Count : mSkill3) {
                if ((skill3Count.getLeft() <= 0 && skill3Count.getSpeedX() <= 0)
                        || (skill3Count.getRight() >= mScreenWidth && skill3Count.getSpeedX() >= 0)) {
                    skill3Count.setSpeedX(-skill3Count.getSpeedX());
                }
                if ((skill3Count.getTop() <= 0 && skill3Count.getSpeedY() < 0)
                        || (skill3Count.getBottom() >= mScreenHeight && skill3Count.getSpeedY() > 0)) {
                    skill3Count.setSpeedY(-skill3Count.getSpeedY());
                }
            }
        }

        /**
         * Orbs bounce off the pad with the same crossing window and sideways steering as the ball,
         * but without the upward speed-up.
         */
        public void checkPadCollision_Skill3() {
            int speedLoss;
            for (Skill3 skill3checkCount : mSkill3) {
                if (mItemState.getItemState_LengthUp()) speedLoss = 10;
                else speedLoss = mPadY_Location != 0 ? 3 : 1;

                if (skill3checkCount.getBottom() >= mPadTop
                        && skill3checkCount.getBottom() - (skill3checkCount.getSpeedY() * speedLoss) <= mPadTop) {
                    if (mPadLeft <= skill3checkCount.getRight() && mPadRight >= skill3checkCount.getLeft()) {
                        skill3checkCount.setSpeedY(-skill3checkCount.getSpeedY());
                        if (mPadLeft <= skill3checkCount.getRight() && mPad.getLeftSpeedSet() >= skill3checkCount.getX()) {
                            if (skill3checkCount.getSpeedX() > -mBallRadius * 1.5f) {
                                skill3checkCount.setSpeedX(skill3checkCount.getSpeedX() - (mBallRadius / 3f));
                            } else if (skill3checkCount.getSpeedX() < -mBallRadius * 1.5f) {
                                skill3checkCount.setSpeedX(-mBallRadius * 1.5f);
                            }
                        }
                        if (mPadRight >= skill3checkCount.getLeft() && mPad.getRightSpeedSet() <= skill3checkCount.getX()) {
                            if (skill3checkCount.getSpeedX() < mBallRadius * 1.5f) {
                                skill3checkCount.setSpeedX(skill3checkCount.getSpeedX() + (mBallRadius / 3f));
                            } else if (skill3checkCount.getSpeedX() > mBallRadius * 1.5f) {
                                skill3checkCount.setSpeedX(mBallRadius * 1.5f);
                            }
                        }
                    }
                }
            }
        }

        /**
         * Orbs break blocks and bounce off them without effects, sounds or item drops.
         */
        public void checkBlockCollision_Skill3() {
            for (Skill3 skill3 : mSkill3) {
                Block block3Left = getBlock(skill3.getLeft(), skill3.getY());
                Block block3Top = getBlock(skill3.getX(), skill3.getTop());
                Block block3Right = getBlock(skill3.getRight(), skill3.getY());
                Block block3Bottom = getBlock(skill3.getX(), skill3.getBottom());

                if (block3Left != null) {
                    skill3.setSpeedX(-skill3.getSpeedX());
                    block3Left.setCollision();
                }
                if (block3Top != null) {
                    skill3.setSpeedY(-skill3.getSpeedY());
                    block3Top.setCollision();

                }
                if (block3Right != null) {
                    skill3.setSpeedX(-skill3.getSpeedX());
                    block3Right.setCollision();

                }
                if (block3Bottom != null) {
                    skill3.setSpeedY(-skill3.getSpeedY());
                    block3Bottom.setCollision();
                }
            }
        }

        /**
         * Builds every stage object for the given screen size; surfaceCreated calls it the first
         * time, and the frame loop calls it if that has not happened yet.
         */
        public void readyObject(int realWidth, int realHeight)
        {
            // Fresh lists each call, so a second call replaces the whole stage rather than adding
            // to it.
            mObjectList = new ArrayList<>();
            mBlockList = new ArrayList<>();

            // Both sizes are ints, so the radius is a whole number: on a 1080 by 1920 screen it is
            // 27, and the pad, texts and speeds elsewhere scale with it.
            mBallRadius = realWidth < realHeight ? realWidth / 40 : realHeight / 40; //가로 혹은 세로 중 짧은 쪽의 길이에서 나누기 40한다.
            ImageSetting imageSetting = new ImageSetting(getResources(), mBallRadius, 100, 100, 100, 100, "");


            // This paint is shared by every object's draw call and by the title and clear texts,
            // which change its colour and size.
            mPaint = new Paint();
            mPaint.setAntiAlias(true);
            mPaint.setColor(Color.WHITE);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setTextSize(mBallRadius * 2);
            mPaint.setTextAlign(Paint.Align.CENTER);


            // The ball starts at the horizontal centre, two thirds of the way down.
            float centerX = realWidth / 2;
            float ballY = realHeight / 1.5f;

            mBall = new Ball(imageSetting, mBallRadius, mSP.getInt("Ball Color", -1), centerX, ballY);
            // Half-width is a fifth of the width, so the pad spans 40 percent of the screen;
            // half-height is 1.5 percent of the height.
            mPadHalfWidth = realWidth / 5;
            mPadHalfHeight = realHeight * 0.015f;
            // The pad rests six ball radii above the top of the life text, so its place is tied to
            // where that text sits in the HUD layout.
            mPadBasicTop = (mLifeShowText.getTop() - mBallRadius * 6) - mPadHalfHeight;
            mPadBasicBottom = (mLifeShowText.getTop() - mBallRadius * 6) + mPadHalfHeight;
            mPadBasicTopBackup = mPadBasicTop;
            mPadBasicBottomBackup = mPadBasicBottom;
            // The top limit is six radii above the resting top; the bottom limit is the screen's
            // height.
            mPadBasicTopLimit = mPadBasicTop - mBallRadius * 6; //Pad 도달지점.
            mPadBasicBottomLimit = realHeight;
            mPad = new Pad(imageSetting, centerX - mPadHalfWidth, mPadBasicTop, centerX + mPadHalfWidth, mPadBasicBottom, mBallRadius,
                    mSP.getInt("Pad Color", Color.WHITE), mSP.getInt("Pad Hit Point Color", Color.BLUE), mSP.getInt("Pad Side Color", Color.RED));


            // The grid covers the whole screen, 10 columns by 20 rows, using integer division:
            // 1080 by 1920 gives blocks 108 by 96.
            mBlockWidth = realWidth / 10; //이 블록좌표시스템은 전체의 좌표로 한다.
            mBlockHeight = realHeight / 20;


            // All 200 blocks are created; the loops below decide which ones stand.
            for(int i = 0; i < 200; ++i)
            {

                float left = (i % 10) * mBlockWidth;
                float top = (i / 10) * (mBlockHeight);
                float right = left + mBlockWidth;
                float bottom = top + mBlockHeight; //이 left, top, right, bottom은 블록1개가 시작되는 좌표이다./

                mBlockList.add(new Block(left, top, right, bottom, 1, mBallRadius));
            }

            // Every block starts absent; the stage shape is then switched on in parts.
            for(int i = 0; i < 200; ++i)
            {
                mBlockList.get(i).setIsExist(false);
            }

            // The top row, the left and right columns and the bottom row between them frame the
            // screen.
            for(int i = 0; i <= 9; ++i)
            {
                mBlockList.get(i).setIsExist(true);
            }

            for(int i = 10; i <= 190; i += 10)
            {
                mBlockList.get(i).setIsExist(true);
            }

            for(int i = 19; i <= 199; i += 10)
            {
                mBlockList.get(i).setIsExist(true);
            }

            for(int i = 191; i <= 198; ++i)
            {
                mBlockList.get(i).setIsExist(true);
            }

            // Columns 2, 3, 6 and 7 from row 2 to row 17 add four inner walls; with the frame that
            // makes 10 + 19 + 19 + 8 + 64 = 120 blocks to clear.
            for(int i = 22; i <= 172; i += 10)
            {
                mBlockList.get(i).setIsExist(true);
            }
            for(int i = 23; i <= 173; i += 10)
            {
                mBlockList.get(i).setIsExist(true);
            }

            for(int i = 26; i <= 176; i += 10)
            {
                mBlockList.get(i).setIsExist(true);
            }

            for(int i = 27; i <= 177; i += 10)
            {
                mBlockList.get(i).setIsExist(true);
            }



            // Blocks must come first so that mObjectList index i is block i for getBlock.
            mObjectList.addAll(mBlockList);

            mObjectList.add(mPad);
            mObjectList.add(mBall);



            // Pool objects are created once and drawn each frame, and are activated by their
            // collision-check flags.
            for(int i = 0; i < mBoom1.length; ++i)
            {
                mBoom1[i] = new Boom1(mBallRadius, mSP.getInt("Ball Color", -1));
                mObjectList.add(mBoom1[i]);
            }

            for(int i = 0; i < mBoom2.length; ++i)
            {
                // Meteor effects are red and yellow; obstacle hits on the pad use black and white.
                mBoom2[i] = new Boom2(mBallRadius, Color.RED, Color.YELLOW);
                mObjectList.add(mBoom2[i]);
            }

            for(int i = 0; i < mBoom3.length; ++i)
            {
                mBoom3[i] = new Boom2(mBallRadius, Color.BLACK, Color.WHITE);
                mObjectList.add(mBoom3[i]);
            }


            // The 100 burst particles are split into thirds by colour, white for 0 to 32, gray for
            // 33 to 66 and black for 67 to 99, each twice the ball's size.
            for(int i = 0; i < mBoom4.length; ++i)
            {
                if(i <= 32)
                {
                    mBoom4[i] = new Boom1(mBallRadius * 2, Color.WHITE); //일단 이놈은 크기가 2배가 되어야 하기때문에 이렇게 한것임.
                }
                else if(i >= 33 && i <= 66)
                {
                    mBoom4[i] = new Boom1(mBallRadius * 2, Color.GRAY);
                }
                else if(i >= 67 && i <= 99)
                {
                    mBoom4[i] = new Boom1(mBallRadius * 2, Color.BLACK);
                }
                // Halving this value changes how each burst particle's speed runs down, making the
                // burst behave differently from hit particles.
                mBoom4[i].setSpeedMinus(mBoom4[i].getSpeedMinus() / 2);
                mObjectList.add(mBoom4[i]);
            }


            for(int i = 0; i < mItemDraw.length; ++i)
            {
                mItemDraw[i] = new ItemDraw(imageSetting, mBallRadius, realHeight);
                mObjectList.add(mItemDraw[i]);
            }

            for(int i = 0; i < mArrow.length; ++i)
            {
                mArrow[i] = new Arrow(imageSetting, mBallRadius);
                mObjectList.add(mArrow[i]);
            }

            if(mSkillState)
            {
                if(mSkill1_Equip)
                {
                    float padDifferent = realWidth / 15; //첫 유닛은 중앙에, 나머지는 이 간격으로 좌우 번갈아 배치.
                    float differentX = centerX;
                    float differentX2 = differentX;


                    // Unit 0 sits at the centre and the others alternate outward by a fifteenth of
                    // the width: on a 1080 px screen, 72 px steps put odd units at 468, 396, ...
                    // and even units at 612, 684, ..., out to 36 and 1044.
                    for(int i = 0; i < mSkill1.length; ++i)
                    {
                        if(i == 0)
                        {
                            mSkill1[i] = new Skill1(imageSetting.getSkill1_Image(), centerX, realHeight, mBallRadius);
                            mObjectList.add(mSkill1[i]);
                        }
                        else
                        {
                            if(i % 2 == 0)
                            {
                                differentX2 += padDifferent;
                                mSkill1[i] = new Skill1(imageSetting.getSkill1_Image(), differentX2, realHeight, mBallRadius);
                            }
                            else
                            {
                                differentX -= padDifferent;
                                mSkill1[i] = new Skill1(imageSetting.getSkill1_Image(), differentX, realHeight, mBallRadius);
                            }
                            mObjectList.add(mSkill1[i]);
                        }
                    }
                }
                else if(mSkill3_Equip)
                {
                    // The four orbs start three radii diagonally around the ball's start, numbered
                    // 1 to 4.
                    mSkill3[0] = new Skill3(imageSetting.getSkill3_Image(), centerX - mBallRadius * 3, ballY - mBallRadius * 3, mBallRadius, 1);
                    mSkill3[1] = new Skill3(imageSetting.getSkill3_Image(), centerX - mBallRadius * 3, ballY + mBallRadius * 3, mBallRadius, 2);
                    mSkill3[2] = new Skill3(imageSetting.getSkill3_Image(), centerX + mBallRadius * 3, ballY - mBallRadius * 3, mBallRadius, 3);
                    mSkill3[3] = new Skill3(imageSetting.getSkill3_Image(), centerX + mBallRadius * 3, ballY + mBallRadius * 3, mBallRadius, 4);
                    for(int i = 0; i < mSkill3.length; ++i)
                    {
                        mObjectList.add(mSkill3[i]);
                    }
                }
            }

            mHP_Bar.setAlpha(1);
            // The bar's max is the starting HP, so a full bar means undamaged.
            mHP_Bar.setMax(mHP);
            mHP_Bar.setProgress(mHP); //이렇게 하면 가득차 보여짐.
            // Bar sizes scale with the ball radius: 15 by 2 radii for HP.
            mHP_Bar.getLayoutParams().width = (int)(mBallRadius * 15);
            mHP_Bar.getLayoutParams().height = (int)(mBallRadius * 2);
            mHP_Bar.requestLayout();

            if(mSkillState)
            {
                mMP_Bar.setAlpha(1);
                mMP_Bar.setProgress(mMP);

                // The MP bar stands vertical in the first layout and lies horizontal in the layout
                // with move buttons.
                if(!mNormalBoss2_ClearSwitch)
                {
                    mMP_Bar.getLayoutParams().width = (int)(mBallRadius * 2);
                    mMP_Bar.getLayoutParams().height = (int)(mBallRadius * 15);
                }
                else
                {
                    mMP_Bar.getLayoutParams().width = (int)(mBallRadius * 15);
                    mMP_Bar.getLayoutParams().height = (int)(mBallRadius * 2);
                }
                mMP_Bar.requestLayout();

                // The MP needed depends on the skill: 30 for skill 1 or 20 upgraded, 50 for skill
                // 2 or 40 upgraded, 60 for skill 3.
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

            // Item icons form a column left of centre from half the height down to 70 percent in 5
            // percent steps.
            mItemImage_Meteor.setY(realHeight * 0.5f);
            mItemImage_Meteor.setX(centerX - mBallRadius * 3);

            mItemImage_Magnet.setY(realHeight * 0.55f);
            mItemImage_Magnet.setX(centerX - mBallRadius * 3);

            mItemImage_SizeUp.setY(realHeight * 0.6f);
            mItemImage_SizeUp.setX(centerX - mBallRadius * 3);

            mItemImage_LengthUp.setY(realHeight * 0.65f);
            mItemImage_LengthUp.setX(centerX - mBallRadius * 3);

            mItemImage_ArrowFire.setY(realHeight * 0.7f);
            mItemImage_ArrowFire.setX(centerX - mBallRadius * 3);

            // Each timer text sits on the same row as its icon, right of centre.
            mItemText_Meteor.setY(realHeight * 0.5f);
            mItemText_Meteor.setX(centerX + mBallRadius * 3);

            mItemText_Magnet.setY(realHeight * 0.55f);
            mItemText_Magnet.setX(centerX + mBallRadius * 3);

            mItemText_SizeUp.setY(realHeight * 0.6f);
            mItemText_SizeUp.setX(centerX + mBallRadius * 3);

            mItemText_LengthUp.setY(realHeight * 0.65f);
            mItemText_LengthUp.setX(centerX + mBallRadius * 3);

            mItemText_ArrowFire.setY(realHeight * 0.7f);
            mItemText_ArrowFire.setX(centerX + mBallRadius * 3);


            // Set last, so the frame loop rebuilds the objects if this method did not finish.
            mReadyObjectCheck = true;
        }


        ///////////////////////////////////////////

        public boolean onTouch(View v, MotionEvent event) {

            //スキル2使用中のタッチは無視する
            if (!mSkill2_Switch) {
                //パッド長さ延長中の場合
                if (mItemState.getItemState_LengthUp()) {
                    // With length up the long pad follows the finger on both axes, whatever the
                    // boss 2 state.
                    mPad.setLeftRight(event.getX() - ((mPadHalfWidth) * 3), event.getX() + ((mPadHalfWidth) * 3), 12.0f);
                    mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                }
                //ノーマルボス2のクリアスイッチが立っていない場合
                else if (!mNormalBoss2_ClearSwitch) {
                    //パッド長さ延長中の場合
                    if (mItemState.getItemState_LengthUp()) {
                        mPad.setLeftRight(event.getX() - ((mPadHalfWidth) * 3), event.getX() + ((mPadHalfWidth) * 3), 12.0f);
                        mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                    } else {
                        //移動動作開始は触った時の位置でパッドの場所を決める

                        mPad.setLeftRight(event.getX() - mPadHalfWidth, event.getX() + mPadHalfWidth, 4.0f);
                        // Without the move buttons the pad follows only the finger's x and stays
                        // in its resting band.
                        mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                    }
                } else {
                    //クリアスイッチが立っている場合はMoveUp、MoveDownボタンでの上下移動も扱う

                    // 3本以上の指でのマルチタッチは非対応（動作の対象として入れない）
                    int pointerCount = event.getPointerCount();
                    // At most two pointers are examined, one for steering and one for a move
                    // button.
                    if (pointerCount > 2) {
                        pointerCount = 2;
                    }

                    // The mask removes the pointer index bits so multi-touch actions compare equal
                    // to their base codes.
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        //初回のタッチ
                        case MotionEvent.ACTION_DOWN:
                            // Button bounds are compared with touch coordinates directly, so a
                            // touch inside a button's rectangle starts a move instead of moving
                            // the pad.
                            if (event.getX() >= mMoveUpButton.getLeft() &&
                                    event.getX() <= mMoveUpButton.getRight() &&
                                    event.getY() >= mMoveUpButton.getTop() &&
                                    event.getY() <= mMoveUpButton.getBottom()) {
                                mPadY_Location = 1;
                            } else if (event.getX() >= mMoveDownButton.getLeft() &&
                                    event.getX() <= mMoveDownButton.getRight() &&
                                    event.getY() >= mMoveDownButton.getTop() &&
                                    event.getY() <= mMoveDownButton.getBottom()) {
                                mPadY_Location = 2;
                            } else {
                                if (mItemState.getItemState_LengthUp()) {
                                    mPad.setLeftRight(event.getX() - ((mPadHalfWidth) * 3), event.getX() + ((mPadHalfWidth) * 3), 12.0f);
                                    mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                                } else {
                                    //移動動作開始は触った時の位置でパッドの場所を決める
                                    mPad.setLeftRight(event.getX() - mPadHalfWidth, event.getX() + mPadHalfWidth, 4.0f);
                                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                }
                                // A first touch outside both buttons moves the pad and stops any
                                // vertical move.
                                mPadY_Location = 0;
                            }
                            break;
                        //2本目移行は押下が遅れるのでMoveUp、MoveDownとの整合を取るためにACTION_DOWNと統一
                        case MotionEvent.ACTION_MOVE:
                        case MotionEvent.ACTION_POINTER_DOWN:
                            // Each tracked pointer either presses a button, saving its id, or
                            // steers the pad; a later pointer wins if both do the same thing.
                            for (int ii = 0; ii < pointerCount; ii++) {
                                if (event.getX(ii) >= mMoveUpButton.getLeft() &&
                                        event.getX(ii) <= mMoveUpButton.getRight() &&
                                        event.getY(ii) >= mMoveUpButton.getTop() &&
                                        event.getY(ii) <= mMoveUpButton.getBottom()) {
                                    mPadY_Location = 1;
                                    mPointerId = event.getPointerId(ii);

                                } else if (event.getX(ii) >= mMoveDownButton.getLeft() &&
                                        event.getX(ii) <= mMoveDownButton.getRight() &&
                                        event.getY(ii) >= mMoveDownButton.getTop() &&
                                        event.getY(ii) <= mMoveDownButton.getBottom()) {
                                    mPadY_Location = 2;
                                    mPointerId = event.getPointerId(ii);
                                } else {
                                    if (mItemState.getItemState_LengthUp()) {
                                        mPad.setLeftRight(event.getX(ii) - ((mPadHalfWidth) * 3), event.getX(ii) + ((mPadHalfWidth) * 3), 12.0f);
                                        mPad.setTopBottom(event.getY(ii) - mPadHalfHeight, event.getY(ii) + mPadHalfHeight);
                                    } else {
                                        //移動動作開始は触った時の位置でパッドの場所を決める
                                        mPad.setLeftRight(event.getX(ii) - mPadHalfWidth, event.getX(ii) + mPadHalfWidth, 4.0f);
                                        mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                    }

                                    // 上下ボタンのマルチタッチ動作を無理やり実行させるためにこの記述は必要！
                                    //これが無いと1本の指なのに押下が切れて正常動作しない
                                    if (pointerCount == 1) {
                                        // With a single finger off the buttons, the vertical move
                                        // stops; with two fingers, one may still hold a button.
                                        mPadY_Location = 0;
                                    }
                                }
                            }
                            break;

                        case MotionEvent.ACTION_UP:
                            // The last finger lifting stops any vertical move.
                            mPadY_Location = 0;
                            break;
                        case MotionEvent.ACTION_POINTER_UP:

                            // The index of the pointer going up is packed into the action's upper
                            // bits.
                            int ii = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;

                            // Only the finger that pressed a button stops the vertical move:
                            // steering with finger A while finger B (id 1) holds up, lifting A
                            // keeps the pad rising.
                            if (mPointerId == event.getPointerId(ii)) {
                                mPadY_Location = 0;
                            }
                            break;
                    }
                }
            }
            // Returning true for every event keeps the move and up events coming after the first
            // touch.
            return true;
        }

        @Override
        public void surfaceCreated(SurfaceHolder surfaceHolder) {

            //初回起動時のみ行う(surfaceViewが生成されるタイミングのメソッドからチェックする)
            //SurfaceViewが生成された時点でどんな端末サイズにも対応した処理が行える
            if (mFirstRunSwitch) {
                // Objects are built once from the saved screen size, on the first surface creation
                // only, so a recreated surface keeps the current stage state.
                readyObject(mScreenWidth, mScreenHeight);
                mFirstRunSwitch = false;
            }
        }

        public void surfaceChanged(SurfaceHolder holder,
                                   int format, int width, int height) {
        }

        public void surfaceDestroyed(SurfaceHolder holder) {
        }
    }

}
