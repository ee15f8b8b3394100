/*
 * Runs one brick-breaker stage. onCreate reads the player's settings and upgrades from the "Data"
 * preferences, inflates a layout of HUD widgets, then swaps in the TextureView-based GameView and
 * lays the HUD back over it. GameView.gameStart launches a frame thread that works under a lock on
 * the activity. It builds all objects lazily with readyObject, plays a letter-by-letter intro and
 * reveals the ten blocks one per frame. After that, each frame runs collisions, skills and item
 * effects, draws every object and checks for a clear or a game over. Three timers started with the
 * thread handle MP and item countdowns every second, recreate the sound pool every ten seconds and
 * fire arrows, while lifecycle callbacks and dialogs stop and restart the loop through shared
 * flags such as mIsRunnable, mDialogState, mDeathOrGameOverSwitch and mHomeSwitch.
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
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Activity hosting the stage. The nested GameView owns drawing, physics and touch, and the
 * activity owns lifecycle, dialogs, ads, music and persistence. Both read and write the fields
 * below directly, and the game thread and the UI thread touch many of them. Blocks that must not
 * interleave with a frame, such as readyObject, sound release and surface teardown, synchronize on
 * this activity instance.
 */
public class EasyStage3_2_TextureView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    private Context mContext;
    private RelativeLayout mScreen;
    private Button mSkillUse, mPreviousStageButton, mHomeButton, mNextStageButton;
    private ImageView mMoveUpButton, mMoveDownButton;
    private TextView mLifeShowText;
    private TextView mItemImage_Meteor, mItemImage_SizeUp, mItemImage_Magnet, mItemImage_LengthUp, mItemImage_ArrowFire;
    private TextView mItemText_Meteor, mItemText_SizeUp, mItemText_Magnet, mItemText_LengthUp, mItemText_ArrowFire;
    private ImageView mLifeImage;

    private GameView mGameView;

    private SharedPreferences mSP;
    private SharedPreferences.Editor mEditor;

    /**
     * Target frame length in milliseconds. The loop sleeps only for what is left of it, so a frame
     * that took 5 ms of work sleeps 11 ms, and a frame that took 20 ms does not sleep at all.
     */
    private int mSleepTime = 16;
    /**
     * Filled in from the TextureView surface callbacks. It is used for wall bounces, block lookup
     * bounds and text placement, so it must be set before readyObject runs.
     */
    private int mScreenWidth, mScreenHeight;
    /**
     * Written from the UI thread (gameStop, lifecycle) and from the game thread (ball loss). The
     * loop exits on its next iteration once this is false, so it is volatile to make that write
     * visible across threads.
     */
    private volatile boolean mIsRunnable;
    /**
     * The game thread that currently owns the loop. An older loop that finds it replaced exits.
     */
    private volatile Thread mGameThread;

    /**
     * Everything drawn each frame, in draw order. readyObject adds the ten blocks first, so
     * indices 0 to 9 are always blocks. getBlock casts list entries by index on that basis, so
     * anything inserted ahead of the blocks would break block lookup.
     */
    private ArrayList<DrawObject> mObjectList;
    private Paint mPaint;
    private Canvas mCanvas;

    /**
     * Pad bounds are copied into the four fields below once per frame by setPadLTRB, and collision
     * code reads those copies rather than the Pad itself.
     */
    private Pad mPad;
    private float mPadLeft, mPadTop, mPadRight, mPadBottom;
    /**
     * Half of the pad's normal size: width / 5 horizontally and 1.5% of the height vertically.
     * LengthUp triples the horizontal half.
     */
    private float mPadHalfWidth, mPadHalfHeight;
    /**
     * mPadY_Location is 0 when the pad holds its height, 1 while an up button is held and 2 while
     * a down button is held. mPointerId remembers which touch pointer pressed the button so that
     * lifting only that finger stops the vertical motion.
     */
    private int mPadY_Location, mPointerId;
    /**
     * The current resting top and bottom of the pad. These shift when the vertical move buttons
     * are used, and the backups restore them when LengthUp ends.
     */
    private float mPadBasicTop, mPadBasicBottom;
    private float mPadBasicTopBackup, mPadBasicBottomBackup;
    /**
     * How far the pad may move up when the vertical buttons are used: six ball radii above its
     * starting top.
     */
    private float mPadBasicTopLimit;
    /**
     * Lowest allowed pad bottom, which is the screen height.
     */
    private float mPadBasicBottomLimit;

    private Ball mBall;
    /**
     * Base radius, min(width, height) / 40 with integer division, so a 1080 by 1920 surface gives
     * 27. Most sizes, speeds and offsets in the file scale from it.
     */
    private float mBallRadius;
    private float mBallLeft, mBallTop, mBallRight, mBallBottom;

    /**
     * The same block objects as the first ten entries of mObjectList, kept separately for counting
     * remaining blocks and for area checks.
     */
    private ArrayList<Block> mBlockList;
    /**
     * Each block is half the width and a twelfth of the height, so the ten blocks form two columns
     * by five rows covering the top 5/12 of the screen.
     */
    private float mBlockWidth, mBlockHeight;
    /**
     * Intro reveal counter. It rises by one per frame until it equals BLOCK_COUNT. The main music
     * and MP regeneration wait for that equality, and until then the frame draws only the first
     * mBlockCount objects.
     */
    private int mBlockCount;
    private static final int BLOCK_COUNT = 10;

    /**
     * Step of the letter-by-letter intro (0 to 17). Reaching 18 ends the intro.
     */
    private int mStageNumberShowCount;
    private boolean mStageNumberShowSwitch = true;

    /**
     * Fixed particle pools that are reused instead of reallocated: 150 sparks for hits and
     * bounces, 50 meteor blasts, 10 pad-hit blasts and 100 larger sparks for the second skill's
     * impact. A particle is free when its collision check flag is false.
     */
    private Boom1[] mBoom1 = new Boom1[15 * 10];
    private Boom2[] mBoom2 = new Boom2[5 * 10];
    private Boom2[] mBoom3 = new Boom2[10];
    private Boom1[] mBoom4 = new Boom1[100];
    /**
     * Cycles 0 to 9 across meteor hits, so the meteor hit sound plays only on every tenth blast.
     */
    private int mMeteorBoomCount;

    /**
     * Pool of falling items. When all 50 are in use, new drops are silently skipped by
     * itemLocationSet.
     */
    private ItemDraw[] mItemDraw = new ItemDraw[50];
    /**
     * mItemPercent is the exclusive bound of the drop roll in setItemPercent. It must stay above
     * zero because Random.nextInt rejects zero. mMP_Plus is the MP gained per second, 2 with the
     * double_mp purchase and 1 otherwise.
     */
    private int mItemPercent, mMP_Plus;
    /**
     * Tracks which item effects are currently applied, so itemState_ShowAndApply acts only on the
     * frame an effect starts or ends.
     */
    private ItemState mItemState = new ItemState();
    /**
     * Remaining seconds of each item effect. Each pickup adds 10, the one-second timer subtracts 1
     * unless the second skill is active, and a clear sets them all to 0.
     */
    private int mItemTimer_Meteor, mItemTimer_SizeUp, mItemTimer_Magnet, mItemTimer_LengthUp, mItemTimer_ArrowFire;

    /**
     * At most 15 arrows can be in flight, and the arrow timer fires the first idle one.
     */
    private Arrow[] mArrow = new Arrow[15];
    private int mArrowFireSpeed;

    /**
     * Projectile pools for the first and third skills. Only the pool for the equipped skill is
     * filled by readyObject, so the other stays full of nulls.
     */
    private Skill1[] mSkill1 = new Skill1[15];
    private Skill3[] mSkill3 = new Skill3[4];
    /**
     * Per-frame upward step of the pad during the second skill. It grows by one each frame, so the
     * pad accelerates.
     */
    private int mSkill2_Speed;

    /**
     * Alpha of the post-clear buttons. It starts at 0 and rises by 0.01 per frame during the clear
     * screen, so it reaches 1 after about 100 frames, roughly 1.6 s at the 16 ms frame target.
     */
    private float mButtonAlphaSet;
    /**
     * The Equip flags mirror preferences. mSkill2_Switch and mSkill3_Switch are true while that
     * skill is running, and mSkillState is true when any skill is equipped.
     */
    private boolean mSkill1_Equip, mSkill2_Equip, mSkill2_Switch, mSkill3_Equip, mSkill3_Switch, mSkillState;
    /**
     * Set by gameStop. onResume uses it to allow a restart even when mDeathOrGameOverSwitch is
     * set.
     */
    private boolean mGameStopSwitch;
    private boolean mMusic, mSoundEffect;
    /**
     * mMP starts at 0 on every launch. mLife and mHP are reloaded from preferences on each revive.
     */
    private int mCoin, mLife, mHP, mMP;
    /**
     * With the free_revive purchase the game-over dialog offers two free revives before falling
     * back to the ad and coin options.
     */
    private int mFreeRevivalCount;
    private final int mCoinRevivalPrice = 200;
    private boolean mFreeRevivalSwitch;
    /**
     * Pause/resume bookkeeping. mDialogState blocks restarts while a dialog is open. mBackPressed
     * lets the pause dialog resume even during a ball loss. mHomeSwitch is raised by onPause and
     * consumed by the loop. mDeathOrGameOverSwitch marks a ball loss in progress or a game over.
     */
    private boolean mDialogState, mBackPressed, mHomeSwitch, mDeathOrGameOverSwitch;
    private ProgressBar mHP_Bar, mMP_Bar;
    private Random mRan = new Random();
    private Sound mSound;
    private MediaPlayer mStartBGM, mBGM;
    /**
     * mNormalBoss2_ClearSwitch selects the layout with vertical move buttons and enables vertical
     * pad motion. mInterstitialAdSwitch makes the clear screen try an interstitial at most once.
     */
    private boolean mNormalBoss2_ClearSwitch, mInterstitialAdSwitch = true;
    /**
     * Becomes true at the end of readyObject. The loop and the surface callbacks check it so the
     * objects are built before the first frame uses them.
     */
    private boolean mReadyObjectCheck = false;

    private RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    private Timer mTimer, mSoundResetTimer, mArrowFireTimer;
    private TimerTask mTask, mSoundResetTask, mArrowFireTask;
    private AlertDialog.Builder mAlertDialogBuilder;
    private AlertDialog mAlertDialog;

    private InterstitialAd mInterstitialAd;
    private RewardedVideoAd mRewardedVideoAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mSP = getSharedPreferences("Data", MODE_PRIVATE);
        mEditor = mSP.edit();
        // The stored clear flag picks between two layouts. Only the second one is later searched
        // for the up and down move buttons.
        mNormalBoss2_ClearSwitch = mSP.getBoolean("Normal Boss 2 Clear", false);
        if (!mNormalBoss2_ClearSwitch) {
            setContentView(R.layout.basic_activity1);
        } else {
            setContentView(R.layout.basic_activity2);
        }
        mContext = this;

        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        mMusic = mSP.getBoolean("Music", true);
        mSoundEffect = mSP.getBoolean("Sound Effect", true);
        mCoin = mSP.getInt("Coin", 0);
        mLife = mSP.getInt("Life", 1);
        mHP = mSP.getInt("HP", 3);
        mItemPercent = mSP.getInt("Item Percent", 70);
        mArrowFireSpeed = mSP.getInt("Arrow Fire Speed", 1500);
        // double_mp doubles the per-second MP gain, which halves the time to fill the skill bar.
        if (mSP.getBoolean("double_mp", false)) {
            mMP_Plus = 2;
        } else {
            mMP_Plus = 1;
        }
        // A purchase flag grants two free revives per launch of this activity. The count is kept
        // in memory only.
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
        // mSkillState is true when at least one skill is equipped. It gates MP regeneration, the
        // skill runner and the MP bar.
        if (!mSkill1_Equip && !mSkill2_Equip && !mSkill3_Equip) {
            mSkillState = false;
        } else {
            mSkillState = true;
        }

        mMP_Bar = findViewById(R.id.padMP_Basic);
        mSkillUse = findViewById(R.id.bossFromSkillUse);
        // Attaches the click handler only when a skill exists. Otherwise the button is removed and
        // nulled just below, and attaching a handler to it would not be possible.
        if (mSkillState) {
            skillUse();
        }
        // The first equipped skill in order 1, 2, 3 sets the button image, matching the same
        // priority used in skillUse and readyObject.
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

        // These views exist only in the second layout. onTouch reads their bounds only when the
        // same flag is set.
        if (mNormalBoss2_ClearSwitch) {
            mMoveUpButton = findViewById(R.id.padMoveUpButton_Basic);
            mMoveDownButton = findViewById(R.id.padMoveDownButton_Basic);
        }
        // The previous/home/next buttons are wired now. They are shown and enabled only by the
        // clear branch of the game loop.
        setClearAfterButton();

        if (!mSP.getBoolean("remove_ad", false)) {
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
            // Loads the next interstitial as soon as one is closed, so a later clear can show one
            // without waiting.
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                }
            });
        }

        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();

        // Order matters. mScreen was found in the inflated layout before setContentView(mGameView)
        // replaced it, and addContentView puts that same HUD back on top of the game surface.
        mGameView = new GameView(this);
        setContentView(mGameView);
        addContentView(mScreen, mParams);
        // The thread may start before the surface exists. It waits 1 s, builds the objects itself
        // if the surface callback has not, and retries while lockCanvas returns null.
        mGameView.gameStart();
    }

    /**
     * Installs the skill button handler. A press works only when MP has reached the bar's maximum
     * and the third skill is not already running.
     */
    public void skillUse() {
        mSkillUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMP >= mMP_Bar.getMax() && !mSkill3_Switch) {
                    // The first two skills spend all MP at once. The third keeps its MP, and the
                    // one-second timer drains it by 3 until it hits 0. With the 60 maximum that
                    // gives about 20 s of the skill.
                    if (!mSkill3_Equip) {
                        mMP = 0;
                    }
                    // The button is dimmed while MP refills. The one-second timer restores full
                    // alpha once MP reaches the maximum again.
                    mSkillUse.setAlpha(0.5f);
                    if (mSkill1_Equip) {
                        if (mSound != null) {
                            mSound.alphaSound(mSoundEffect);
                        }
                        // Arms every projectile of the first skill at once. Their block hits are
                        // checked each frame in checkBlockCollision_Skill1.
                        for (Skill1 skill : mSkill1) {
                            skill.setSwitch(true);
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
                        // Places each of the four bouncing projectiles by its index before the
                        // switch-on takes effect in the frame loop.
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
     * Wires the three buttons shown after a clear. Each plays a press sound, blocks the UI thread
     * 300 ms so the sound can be heard, releases the sound pool and both music players, opens the
     * next screen and ends this process through activityEnd.
     */
    public void setClearAfterButton() {
        mPreviousStageButton = findViewById(R.id.previousStageButton);
        mPreviousStageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSound != null) {
                    // Reads the sound setting from preferences rather than the field, so it
                    // reflects the latest checkbox value saved by the pause dialog.
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
                }
                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                soundRelease();
                musicStop();
                Intent i = new Intent(EasyStage3_2_TextureView.this, EasyStage3_1_TextureView.class);
                startActivity(i);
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
                Intent intent = new Intent(EasyStage3_2_TextureView.this, MainActivity.class);
                intent.putExtra("Intro", false);
                // These flags start MainActivity in a fresh task with earlier activities cleared,
                // so back from the main screen does not return here.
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
                Intent i = new Intent(EasyStage3_2_TextureView.this, EasyStage3_3_SurfaceView.class);
                startActivity(i);
                overridePendingTransition(0, 0);
                activityEnd();
            }
        });
    }

    /**
     * Freezes the ball and all items by moving their speeds into backup slots, and records the
     * pad's current top and bottom. The pad then climbs each frame in skillRunner, and skill2_End
     * undoes this.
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
        // mPadTop and mPadBottom are the per-frame snapshot from setPadLTRB, so this records where
        // the pad was on the last frame before the skill.
        mPad.setTopBackup(mPadTop);
        mPad.setBottomBackup(mPadBottom);
        mSkill2_Switch = true;
        mPad.setSkill2_Switch(mSkill2_Switch);
    }

    /**
     * Restores the ball's saved speed. Items are not given back their saved speeds. Every item
     * gets a straight fall of a third of the radius per frame, so a 27 px radius gives 9 px per
     * frame.
     */
    public void skill2_End() {
        mBall.setSpeedX(mBall.getSpeedX_Backup());
        mBall.setSpeedY(mBall.getSpeedY_Backup());
        for (ItemDraw itemDraw : mItemDraw) {
            itemDraw.setSpeedXY(0, mBallRadius / 3);
        }
        mPad.setSkill2_Switch(false);
    }

    /**
     * Persists coins with a blocking commit before anything else, because the process is then
     * terminated and any value not yet written would be lost.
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

    @Override
    protected void onResume() {
        // The rewarded ad object follows the activity lifecycle through resume, pause and destroy.
        mRewardedVideoAd.resume(this);
        super.onResume();
        // Restarts the loop only when it is not already running, no dialog is open, and either no
        // ball loss or game over is in progress or the loop was stopped by gameStop.
        if (mGameView != null && !mIsRunnable && (!mDeathOrGameOverSwitch || mGameStopSwitch) && !mDialogState) {
            mGameView.gameStart();
        }
        musicStart();
    }

    @Override
    protected void onPause() {
        mRewardedVideoAd.pause(this);
        super.onPause();
        // Tells the loop that the app went to the background. If the loop is still running when it
        // sees this flag it clears it and continues, otherwise it exits.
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

    /**
     * Stops the loop and shows a pause dialog with music and sound toggles plus resume, restart
     * and main-menu choices.
     */
    @Override
    public void onBackPressed() {
        // mDialogState keeps onResume from restarting the loop behind the dialog. mBackPressed
        // lets the resume choice restart the loop even if the pause began during a ball loss.
        mDialogState = true;
        mBackPressed = true;
        if (mGameView != null) {
            mGameView.gameStop();
        }

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LinearLayout linear_1 = new LinearLayout(mContext);
                linear_1.setOrientation(LinearLayout.VERTICAL);
                linear_1.setGravity(Gravity.CENTER);

                LinearLayout linear_2 = new LinearLayout(mContext);
                linear_2.setOrientation(LinearLayout.HORIZONTAL);
                linear_2.setGravity(Gravity.CENTER);

                CheckBox checkBoxMusic = new CheckBox(mContext);
                checkBoxMusic.setChecked(mMusic);
                checkBoxMusic.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // The music choice takes effect at once and is saved with a blocking
                        // commit, so the setting survives process termination in activityEnd.
                        mMusic = isChecked;
                        if (isChecked) {
                            musicStart();
                        } else {
                            musicPause();
                        }
                        mEditor.putBoolean("Music", isChecked).commit();
                    }
                });
                checkBoxMusic.setText(getString(R.string.Music));
                checkBoxMusic.setTextSize(20f);
                checkBoxMusic.setGravity(Gravity.CENTER);

                CheckBox checkBoxSound = new CheckBox(mContext);
                // Starts from the stored preference rather than the field. The change handler
                // keeps both the field and the preference in step.
                checkBoxSound.setChecked(mSP.getBoolean("Sound Effect", true));
                checkBoxSound.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        mSoundEffect = isChecked;
                        mEditor.putBoolean("Sound Effect", isChecked).commit();
                    }
                });
                checkBoxSound.setText(getString(R.string.SoundEffect));
                checkBoxSound.setTextSize(20f);
                checkBoxSound.setGravity(Gravity.CENTER);

                linear_2.addView(checkBoxMusic);
                linear_2.addView(checkBoxSound);

                RadioGroup radioGroup = new RadioGroup(mContext);
                final RadioButton rb1 = new RadioButton(mContext);
                final RadioButton rb2 = new RadioButton(mContext);
                final RadioButton rb3 = new RadioButton(mContext);
                radioGroup.addView(rb1);
                radioGroup.addView(rb2);
                radioGroup.addView(rb3);
                radioGroup.setGravity(Gravity.CENTER);
                // Resume is preselected, so pressing OK without touching the choices continues the
                // game.
                rb1.setChecked(true);
                rb1.setText(getString(R.string.GameResume));
                rb1.setTextSize(20f);
                rb2.setText(getString(R.string.Restart));
                rb2.setTextSize(20f);
                rb3.setText(getString(R.string.GoToMain));
                rb3.setTextSize(20f);

                linear_1.addView(linear_2);
                linear_1.addView(radioGroup);

                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);
                alertDialogBuilder.setView(linear_1);
                alertDialogBuilder.setTitle(getString(R.string.GamePauseTitle));
                alertDialogBuilder.setMessage(getString(R.string.GamePauseMessage));

                alertDialogBuilder.setCancelable(true)
                        .setPositiveButton(getString(R.string.OK),
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        if (rb1.isChecked()) {
                                            mDialogState = false;
                                            // The same restart guard as onResume, except that a
                                            // back-pressed pause may resume even while
                                            // mDeathOrGameOverSwitch is set. mBackPressed is
                                            // cleared so the exception applies once.
                                            if (mGameView != null && !mIsRunnable && (!mDeathOrGameOverSwitch || mBackPressed)) {
                                                mBackPressed = false;
                                                mGameView.gameStart();
                                            }
                                        } else if (rb2.isChecked()) {
                                            soundRelease();
                                            musicStop();
                                            // Restart launches a new copy of this same activity
                                            // and then terminates the current process.
                                            Intent i = new Intent(EasyStage3_2_TextureView.this, EasyStage3_2_TextureView.class);
                                            startActivity(i);
                                            overridePendingTransition(0, 0);
                                            activityEnd();
                                        } else if (rb3.isChecked()) {
                                            soundRelease();
                                            musicStop();
                                            Intent intent = new Intent(EasyStage3_2_TextureView.this, MainActivity.class);
                                            intent.putExtra("Intro", false);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            startActivity(intent);
                                            overridePendingTransition(0, 0);
                                            activityEnd();
                                        }
                                    }
                                });

                // Cancelling the dialog with back behaves like the resume choice.
                alertDialogBuilder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        mDialogState = false;
                        if (mGameView != null && !mIsRunnable && (!mDeathOrGameOverSwitch || mBackPressed)) {
                            mBackPressed = false;
                            mGameView.gameStart();
                        }
                    }
                });

                AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.show();
            }
        });
    }

    public void musicStart() {
        // Plays the main track only after the intro block reveal has finished, so resuming during
        // the intro does not start it early. stageNumberShow starts it the first time.
        if (mBGM != null && mBlockCount == BLOCK_COUNT && mMusic && !mBGM.isPlaying()) {
            mBGM.start();
        }
    }

    public void musicPause() {
        if (mBGM != null && mBGM.isPlaying()) {
            mBGM.pause();
        }
    }

    /**
     * Stops and releases both players and drops the references. After this the music helpers must
     * not be used, so it is called only just before leaving the activity.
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
     * Takes the activity lock used by the frame loop, so the pool is never released in the middle
     * of a frame. Frame code checks mSound for null before each use.
     */
    public void soundRelease() {
        synchronized (this) {
            mSound.release();
            mSound = null;
        }
    }

    /**
     * Swaps in a fresh Sound under the same lock. The ten-second timer calls this repeatedly while
     * the game runs.
     */
    public void soundReset() {
        synchronized (this) {
            mSound.release();
            mSound = null;
            mSound = new Sound(this);
        }
    }

    public void loadRewardedVideoAd() {
        mRewardedVideoAd.loadAd("YOUR_REWARDED_AD_UNIT_ID", new AdRequest.Builder().build());
    }

    @Override
    public void onRewardedVideoAdClosed() {
        loadRewardedVideoAd();
    }

    /**
     * Called after the user earns the reward. It closes the game-over dialog built in
     * gameOverDialog, which must therefore exist, and asks for revive confirmation.
     */
    @Override
    public void onRewarded(RewardItem rewardItem) {
        mAlertDialog.cancel();
        adReviveDialog();
    }

    @Override
    public void onRewardedVideoStarted() {
    }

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

    /**
     * Confirmation dialog after a rewarded video. OK revives exactly like a coin or free revive:
     * it clears the game-over flags, turns a falling ball upward, reloads life and HP from
     * preferences and restarts the loop.
     */
    public void adReviveDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(EasyStage3_2_TextureView.this);
        alertDialogBuilder.setTitle(R.string.AdReviveMessage);

        alertDialogBuilder.setCancelable(false).setNegativeButton(getString(R.string.OK),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        mDialogState = false;
                        mDeathOrGameOverSwitch = false;
                        // A ball lost at the bottom is moving down. Flipping only a positive Y
                        // speed makes sure it heads up after the revive without reversing a ball
                        // already rising.
                        if (mBall.getSpeedY() > 0) {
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

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    /**
     * The game surface. It owns the frame thread, the three timers, collision and item logic, and
     * object setup. It shares all state with the enclosing activity and locks on the activity
     * instance around each frame.
     */
    class GameView extends TextureView implements TextureView.SurfaceTextureListener, View.OnTouchListener, methodZip {
        public GameView(Context context) {
            super(context);
            setSurfaceTextureListener(this);
            setOnTouchListener(this);
            // Sound and both music players are created with the view. musicStop and soundRelease
            // later release them and set them to null.
            mSound = new Sound(getContext());
            mStartBGM = MediaPlayer.create(getContext(), R.raw.easy_start_bgm);
            mBGM = MediaPlayer.create(getContext(), R.raw.easy_bgm);
            mBGM.setLooping(true);
        }

        /**
         * Starts one frame thread and three timers. The thread runs until mIsRunnable turns false
         * or a newer call replaces it in mGameThread. gameStop cancels the timers, and every call
         * here creates new ones.
         */
        public void gameStart() {
            mGameStopSwitch = false;

            Thread gameTread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Delays the first frame by one second, which also spaces a restart after
                        // a revive or pause.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    // Local to this thread, so each started loop performs the clear bookkeeping
                    // (save, removals, button setup) once even though the clear branch runs every
                    // frame afterwards.
                    boolean clearFirstCheck = true;
                    long start;

                    while (true) {
                        start = System.currentTimeMillis();
                        synchronized (EasyStage3_2_TextureView.this) {
                            // A newer gameStart has taken over, so this loop ends instead of
                            // drawing alongside it.
                            if (mGameThread != Thread.currentThread()) {
                                break;
                            }
                            // Consumes the background flag when the loop is still meant to run.
                            // Whenever mIsRunnable is false the loop exits, whatever the flag
                            // says.
                            if (mIsRunnable && mHomeSwitch) {
                                mHomeSwitch = false;
                            } else if (!mIsRunnable && mHomeSwitch) {
                                break;
                            } else if (!mIsRunnable && !mHomeSwitch) {
                                break;
                            }

                            // Covers the case where the surface callback has not built the objects
                            // yet. It uses whatever size has been recorded so far.
                            if (!mReadyObjectCheck)
                                readyObject(mScreenWidth, mScreenHeight);

                            mCanvas = lockCanvas();
                            // The surface may not exist yet or any more. The loop tries again at
                            // the top and skips the frame-rate sleep.
                            if (mCanvas == null) continue;

                            mCanvas.drawColor(Color.BLACK);
                            if (mStageNumberShowSwitch) {
                                stageNumberShow();
                            }

                            // while the intro runs, stageNumberShow() posts the canvas itself
                            if (mStageNumberShowSwitch) continue;

                            // Block reveal. Each frame adds one block and draws the first
                            // mBlockCount list entries, which are the blocks. A sound plays when
                            // the count before the increment is 0, 3, 6 or 9, so four times over
                            // the ten frames.
                            if (mBlockCount != BLOCK_COUNT && mIsRunnable) {
                                if (mBlockCount % 3 == 0 && mSound != null) {
                                    mSound.layA_BlockOrBossHP_Sound(mSoundEffect);
                                }
                                mBlockCount++;
                                for (int j = 0; j < mBlockCount; j++) {
                                    mObjectList.get(j).draw(mCanvas, mPaint);
                                }
                            }

                            // Bounds are snapshotted before any collision check, so all checks in
                            // this frame compare against the same positions.
                            setBallLTRB();
                            setPadLTRB();
                            // The second skill freezes the ball and items, so their collisions are
                            // skipped. Arrows still hit blocks.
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

                            // All objects, pad and ball included, are drawn only after the reveal
                            // finishes.
                            if (mBlockCount == BLOCK_COUNT) {
                                for (DrawObject d : mObjectList) {
                                    d.draw(mCanvas, mPaint);
                                }
                            }

                            for (Block block : mBlockList) {
                                // A block flagged as a trap releases three items of type 10 when
                                // destroyed: one under its center and one five radii to each side.
                                // The flag is cleared so this happens once. checkItemCollision
                                // treats type 10 as harmful to the pad.
                                if (block.getHard() <= 0 && block.getTrapSwitch()) {
                                    itemLocationSet(block.getCenterX(), block.getBottom(), 10);
                                    itemLocationSet(block.getCenterX() + mBallRadius * 5, block.getBottom(), 10);
                                    itemLocationSet(block.getCenterX() - mBallRadius * 5, block.getBottom(), 10);
                                    block.setTrapSwitch(false);
                                }
                            }

                            // Clear branch. The first pass records the clear and the coins, raises
                            // life and HP so the game-over check below cannot fire, and removes
                            // the ball, arrows and skill projectiles from drawing. Later passes
                            // only animate the clear text and buttons.
                            if (getBlockCount() <= 0) {
                                if (clearFirstCheck) {
                                    mEditor.putBoolean("Easy Stage 3-2 Clear", true).commit();
                                    mEditor.putInt("Coin", mCoin).commit();
                                    clearFirstCheck = false;
                                    mLife = 10;
                                    mHP = 300;

                                    // Removing entries from the end of the list keeps the blocks
                                    // at indices 0 to 9, so getBlock still works.
                                    mObjectList.remove(mBall);
                                    for (Arrow arrow : mArrow) {
                                        mObjectList.remove(arrow);
                                    }
                                    for (Skill1 skill : mSkill1) {
                                        mObjectList.remove(skill);
                                    }
                                    for (Skill3 skill : mSkill3) {
                                        mObjectList.remove(skill);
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

                                        // The interstitial is tried once, when the buttons reach
                                        // half opacity, and only with a one in three chance when
                                        // ads are not removed and one is loaded.
                                        if (mButtonAlphaSet >= 0.5 && mInterstitialAdSwitch) {
                                            mInterstitialAdSwitch = false;
                                            if (mRan.nextInt(3) == 0 && !mSP.getBoolean("remove_ad", false)) {
                                                if (mInterstitialAd.isLoaded()) {
                                                    mInterstitialAd.show();
                                                }
                                            }
                                        }
                                    }
                                });

                                if (mButtonAlphaSet < 1) {
                                    mButtonAlphaSet += 0.01;
                                }

                                // Zeroing the timers makes itemState_ShowAndApply revert any
                                // active item effects on the clear screen.
                                mItemTimer_Meteor = 0;
                                mItemTimer_SizeUp = 0;
                                mItemTimer_Magnet = 0;
                                mItemTimer_LengthUp = 0;
                                mItemTimer_ArrowFire = 0;
                            }

                            // Runs on the game thread while it holds the lock. gameOverDialog
                            // calls gameStop, so mIsRunnable is false and this loop exits on its
                            // next iteration.
                            if (mLife <= 0 || mHP <= 0) {
                                gameOverDialog();
                            }

                            unlockCanvasAndPost(mCanvas);
                        }

                        // Frame pacing. The sleep happens outside the lock, so UI-thread callbacks
                        // waiting on the lock can run between frames.
                        long sleep = mSleepTime - (System.currentTimeMillis() - start);
                        if (sleep > 0) {
                            try {
                                Thread.sleep(sleep);
                            } catch (InterruptedException e) {
                            }
                        }
                    }
                }
            });

            // Both fields are set before the thread starts, so the new thread passes its ownership
            // check on its first frame and any older loop fails it.
            mIsRunnable = true;
            mGameThread = gameTread;
            gameTread.start();

            // Runs once per second. It ends the third skill when its MP is gone, drains 3 MP per
            // second while that skill runs, regenerates MP otherwise and counts item timers down.
            mTask = new TimerTask() {
                @Override
                public void run() {
                    // Ending the third skill dims the button, clears the switch and returns each
                    // projectile to its starting spot by index.
                    if (mSkill3_Switch && mMP <= 0) {
                        ViewAlpha.setOnUiThread(EasyStage3_2_TextureView.this, 0.5f, mSkillUse);
                        mSkill3_Switch = false;
                        for (int i = 0; i < mSkill3.length; i++) {
                            mSkill3[i].setSwitch(false);
                            mSkill3[i].setXY(i);
                        }
                    }

                    if (mSkill3_Switch) {
                        mMP -= 3;
                    }

                    // Regeneration waits for the block reveal to finish and stops at the bar
                    // maximum. For example the first skill without its upgrade needs 30 MP, which
                    // takes 30 s at mMP_Plus 1 and 15 s at 2.
                    if (mSkillState && mMP < mMP_Bar.getMax() && mBlockCount == BLOCK_COUNT) {
                        if (!mSkill3_Switch) {
                            mMP += mMP_Plus;
                        }
                        // The button is brought back to full opacity on the tick that fills the
                        // bar.
                        if (mMP >= mMP_Bar.getMax() && !mSkill3_Switch) {
                            ViewAlpha.setOnUiThread(EasyStage3_2_TextureView.this, 1f, mSkillUse);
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

                    // Item effects do not run down while the second skill has frozen play.
                    if (!mSkill2_Switch) {
                        if (mItemTimer_Meteor != 0) {
                            --mItemTimer_Meteor;
                        }
                        if (mItemTimer_SizeUp != 0) {
                            --mItemTimer_SizeUp;
                        }
                        if (mItemTimer_Magnet != 0) {
                            --mItemTimer_Magnet;
                        }
                        if (mItemTimer_LengthUp != 0) {
                            --mItemTimer_LengthUp;
                        }
                        if (mItemTimer_ArrowFire != 0) {
                            --mItemTimer_ArrowFire;
                        }
                    }
                }
            };

            mTimer = new Timer();
            // A cancelled java.util.Timer cannot schedule again, so a new one is built on each
            // start. The first tick comes one second after the start.
            mTimer.schedule(mTask, 1000, 1000);

            mSoundResetTask = new TimerTask() {
                @Override
                public void run() {
                    soundReset();
                }
            };

            mSoundResetTimer = new Timer();
            // The sound pool is recreated every ten seconds of play, starting ten seconds after
            // the start, through soundReset under the activity lock.
            mSoundResetTimer.schedule(mSoundResetTask, 10000, 10000);

            mArrowFireTask = new TimerTask() {
                @Override
                public void run() {
                    // While the arrow item is active, each tick launches the first idle arrow from
                    // the pad's horizontal center three radii above its top. At most one arrow is
                    // launched per tick, and none when all 15 are in flight.
                    if (mItemState.getItemState_ArrowFire()) {
                        for (Arrow arrow : mArrow) {
                            if (!arrow.getItemState_ArrowFire()) {
                                arrow.setItemState_ArrowFire(true);
                                arrow.setXY((mPadRight - mPadLeft) / 2 + mPadLeft, mPadTop - mBallRadius * 3);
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
            // The firing period comes from the Arrow Fire Speed preference (1500 ms by default)
            // and is read once in onCreate.
            mArrowFireTimer.schedule(mArrowFireTask, 1000, mArrowFireSpeed);
        }

        /**
         * Saves coins, tells the frame thread to exit and cancels all three timers. mTask and the
         * other timer fields are created only by gameStart, so this must follow at least one
         * gameStart, as onCreate makes sure.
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
         * Draws one step of the intro, posts the canvas itself and sleeps 100 ms. The upper word
         * grows to "EASY", the lower grows to "STAGE 3-2", holds for 1.2 s at step 8, then shrinks
         * away. After step 17 it holds another 1.2 s, resets the paint for play text and starts
         * the main music, for about 4.2 s in total.
         */
        public void stageNumberShow() {
            // The intro track starts on the first step only. The main track starts at the end of
            // the intro.
            if (mStageNumberShowCount == 0 && mMusic) {
                mStartBGM.start();
            }
            mPaint.setColor(Color.GREEN);
            mPaint.setTextSize(mBallRadius * 6);

            // All of these sleeps run on the game thread while it holds the activity lock, so
            // lock-taking UI callbacks wait until the intro step ends.
            try {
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
                        mCanvas.drawText("STAGE 3", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 7:
                        mCanvas.drawText("EASY", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 3-", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 8:
                        mCanvas.drawText("EASY", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 3-2", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 9:
                        mCanvas.drawText("EASY", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 3-", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 10:
                        mCanvas.drawText("EASY", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 3", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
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
                // Posts here because the loop skips its own post while the intro is running.
                unlockCanvasAndPost(mCanvas);

                if (mStageNumberShowCount == 8) {
                    Thread.sleep(1200);
                }

                mStageNumberShowCount++;
                // After step 17 (counter 18) the switch turns off, so the next loop iteration
                // starts block reveal and normal play.
                if (mStageNumberShowCount >= 18) {
                    Thread.sleep(1200);
                    mStageNumberShowSwitch = false;
                    mPaint.setColor(Color.WHITE);
                    // Play text uses twice the radius, while the intro and clear text use six
                    // times it.
                    mPaint.setTextSize(mBallRadius * 2f);
                    if (mMusic) {
                        mBGM.start();
                    }
                    lockCanvas();
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        /**
         * Runs on the game thread. It marks a dialog and a game over, stops the loop and timers,
         * waits one second, then builds the game-over dialog on the UI thread.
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
                    LinearLayout linear = new LinearLayout(getContext());
                    linear.setOrientation(LinearLayout.VERTICAL);
                    linear.setGravity(Gravity.CENTER);

                    RadioGroup radioGroup = new RadioGroup(getContext());
                    final RadioButton rb1 = new RadioButton(getContext());
                    final RadioButton rb2 = new RadioButton(getContext());
                    final RadioButton rb3 = new RadioButton(getContext());
                    final RadioButton rb4 = new RadioButton(getContext());

                    // Without free revives the choices are ad revive, coin revive, restart and
                    // main menu. With free revives left there are only three, and the first is the
                    // free revive. The click handler below branches on the same test, so the radio
                    // buttons mean different things in each case.
                    if (!mFreeRevivalSwitch || mFreeRevivalCount <= 0) {
                        radioGroup.addView(rb1);
                        radioGroup.addView(rb2);
                        radioGroup.addView(rb3);
                        radioGroup.addView(rb4);
                        radioGroup.setGravity(Gravity.CENTER);
                        rb1.setChecked(true);
                        rb1.setText(getString(R.string.AdRevive));
                        rb1.setGravity(Gravity.CENTER);
                        rb1.setTextSize(20f);
                        rb2.setText(getString(R.string.CoinRevive, mCoinRevivalPrice, mCoin));
                        rb2.setGravity(Gravity.CENTER);
                        rb2.setTextSize(20f);
                        rb3.setText(getString(R.string.Restart));
                        rb3.setTextSize(20f);
                        rb4.setText(getString(R.string.GoToMain));
                        rb4.setTextSize(20f);

                        linear.addView(radioGroup);
                    } else { // Free Revive
                        radioGroup.addView(rb1);
                        radioGroup.addView(rb2);
                        radioGroup.addView(rb3);
                        radioGroup.setGravity(Gravity.CENTER);
                        rb1.setChecked(true);
                        rb1.setText(getString(R.string.FreeRevive, mFreeRevivalCount));
                        rb1.setTextSize(20f);
                        rb2.setText(getString(R.string.Restart));
                        rb2.setTextSize(20f);
                        rb3.setText(getString(R.string.GoToMain));
                        rb3.setTextSize(20f);

                        linear.addView(radioGroup);
                    }

                    mAlertDialogBuilder = new AlertDialog.Builder(getContext());
                    mAlertDialogBuilder.setView(linear);
                    mAlertDialogBuilder.setTitle(getString(R.string.GameOverTitle));
                    mAlertDialogBuilder.setMessage(getString(R.string.GameOverMessage));
                    // No listener is given here. The positive button's listener is replaced after
                    // show(), which stops the dialog from closing on OK, so failed revive attempts
                    // can update their text and leave the dialog open.
                    mAlertDialogBuilder.setCancelable(false).setPositiveButton(getString(R.string.OK), null);

                    mAlertDialog = mAlertDialogBuilder.create();
                    mAlertDialog.setCanceledOnTouchOutside(false);
                    mAlertDialog.show();

                    mAlertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!mFreeRevivalSwitch || mFreeRevivalCount <= 0) {
                                if (rb1.isChecked()) {
                                    // If an ad is ready it plays, and reviving continues in
                                    // onRewarded and adReviveDialog. Otherwise the label reports
                                    // the failure and a new load is requested.
                                    if (mRewardedVideoAd.isLoaded()) {
                                        mRewardedVideoAd.show();
                                    } else {
                                        rb1.setText(getString(R.string.AdReviveFailMessage));
                                        loadRewardedVideoAd();
                                    }
                                } else if (rb2.isChecked()) {
                                    // A coin revive costs 200. With 250 coins the player keeps 50.
                                    // The deduction is written to preferences on the next gameStop
                                    // or activityEnd.
                                    if (mCoin >= mCoinRevivalPrice) {
                                        mCoin -= mCoinRevivalPrice;
                                        mDialogState = false;
                                        mDeathOrGameOverSwitch = false;
                                        // Same revive steps as adReviveDialog: the ball is turned
                                        // upward if falling, life and HP come back from
                                        // preferences, and the loop restarts if it is stopped.
                                        if (mBall.getSpeedY() > 0) {
                                            mBall.setSpeedY(-mBall.getSpeedY());
                                        }
                                        mLife = mSP.getInt("Life", 1);
                                        mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                                        mHP = mSP.getInt("HP", 3);
                                        if (!mIsRunnable) {
                                            mGameView.gameStart();
                                        }
                                        mAlertDialog.cancel();
                                    } else {
                                        rb2.setText(getString(R.string.CoinReviveFail));
                                    }
                                } else if (rb3.isChecked()) {
                                    soundRelease();
                                    musicStop();
                                    mAlertDialog.cancel();
                                    Intent i = new Intent(EasyStage3_2_TextureView.this, EasyStage3_2_TextureView.class);
                                    startActivity(i);
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                } else if (rb4.isChecked()) {
                                    soundRelease();
                                    musicStop();
                                    mAlertDialog.cancel();
                                    Intent intent = new Intent(EasyStage3_2_TextureView.this, MainActivity.class);
                                    intent.putExtra("Intro", false);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                }
                            } else { // Free Revive
                                if (rb1.isChecked()) {
                                    // Each free revive uses one of the two granted in onCreate. At
                                    // 0 the next game-over shows the ad and coin options.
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
                                        mGameView.gameStart();
                                    }
                                    mAlertDialog.cancel();
                                } else if (rb2.isChecked()) {
                                    soundRelease();
                                    musicStop();
                                    mAlertDialog.cancel();
                                    Intent i = new Intent(EasyStage3_2_TextureView.this, EasyStage3_2_TextureView.class);
                                    startActivity(i);
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                } else if (rb3.isChecked()) {
                                    soundRelease();
                                    musicStop();
                                    mAlertDialog.cancel();
                                    Intent intent = new Intent(EasyStage3_2_TextureView.this, MainActivity.class);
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
         * Copies the ball bounds into fields once per frame, so all collision checks in that frame
         * use the same values.
         */
        public void setBallLTRB() {
            mBallLeft = mBall.getLeft();
            mBallTop = mBall.getTop();
            mBallRight = mBall.getRight();
            mBallBottom = mBall.getBottom();
        }

        /**
         * Copies the pad bounds, then, in the button layout and without LengthUp, moves the
         * resting height by a third of the radius per frame while a move button is held. With a 27
         * px radius that is 9 px per frame.
         */
        public void setPadLTRB() {
            mPadLeft = mPad.getLeft();
            mPadTop = mPad.getTop();
            mPadRight = mPad.getRight();
            mPadBottom = mPad.getBottom();

            if (mNormalBoss2_ClearSwitch && !mItemState.getItemState_LengthUp()) {
                // Moving up stops once the top passes six radii above the start. Moving down stops
                // once the bottom reaches the screen height.
                if (mPadY_Location == 1 && mPadTop > mPadBasicTopLimit) {
                    mPadBasicTop -= mBallRadius / 3;
                    mPadBasicBottom -= mBallRadius / 3;
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                } else if (mPadY_Location == 2 && mPadBottom < mPadBasicBottomLimit) {
                    mPadBasicTop += mBallRadius / 3;
                    mPadBasicBottom += mBallRadius / 3;
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                }
            }
        }

        public void checkWallCollision() {
            // Bounces only when the ball is at or past a side wall and still moving toward it, so
            // a ball overlapping the wall for several frames is not flipped back and forth.
            if ((mBallLeft <= 0 && mBall.getSpeedX() <= 0) || (mBallRight >= mScreenWidth && mBall.getSpeedX() >= 0)) {
                //이 두 가지 상황이 발생하면 공의 가로방향(X좌표) 속도 반대로 설정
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
                //이 상황이 발생하면 공의 세로방향(Y좌표) 속도 반대로 설정
                boom1(mBall.getX(), mBallTop, 3, false);
                if (mSound != null) {
                    mSound.padOrWallCollisionSound(mSoundEffect);
                }
                mBall.setSpeedY(-mBall.getSpeedY());
            }

            // The ball counts as lost once its top is 100 px below the screen, which gives a short
            // moment of it leaving view before the loss.
            if (mBallTop >= mScreenHeight + 100) {
                //이 상황이 발생하면 두가지 메소드 실행(목숨 설정, 그리고 처리 시간동안 잠시 쉬기)
                mLife--;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                    }
                });

                // Pausing the frame here holds the game thread, and the lock, for one second.
                // mIsRunnable is false and the death flag is set during that time so resume paths
                // do not start a second loop.
                mIsRunnable = false;
                mDeathOrGameOverSwitch = true;

                if (mSound != null) {
                    mSound.ballDeathSound(mSoundEffect);
                }

                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                }

                // If a dialog opened or the app went to the background during the wait,
                // mIsRunnable stays false and the loop exits on its next iteration.
                if (!mDialogState && !mHomeSwitch) {
                    mIsRunnable = true;
                }
                mDeathOrGameOverSwitch = false;

                // The ball restarts at the horizontal center and two thirds down the screen. Both
                // speeds are reversed, so the downward velocity at the loss becomes upward.
                mBall.setX(mScreenWidth / 2);
                mBall.setY(mScreenHeight / 1.5f);
                mBall.setSpeedX(-mBall.getSpeedX());
                mBall.setSpeedY(-mBall.getSpeedY());
            }
        }

        /**
         * Detects the ball crossing the pad's top edge and bounces it, speeding it up and steering
         * it by where it landed on the pad.
         */
        public void checkPadCollision() {
            // The crossing window is the ball's Y speed times this factor, so a pad that can also
            // move vertically cannot skip past the ball. It is 10 with LengthUp and 3 when a
            // vertical move button is held. With speed 10 and factor 3, a ball bottom up to 30 px
            // below the pad top still counts.
            int control = 1;
            if (mItemState.getItemState_LengthUp()) {
                control = 10;
            } else if (mPadY_Location != 0) {
                control = 3;
            }

            if (mBallBottom >= mPadTop && mBallBottom - mBall.getSpeedY() * control <= mPadTop && mPadLeft <= mBallRight && mPadRight >= mBallLeft) {
                boom1(mBall.getX(), mBallBottom, 5, false);
                if (mSound != null) {
                    mSound.padOrWallCollisionSound(mSoundEffect);
                }
                mBall.setSpeedY(-mBall.getSpeedY());

                // After the bounce the speed is negative. Each pad hit adds (2r/3)/10 to its
                // upward size until it reaches r. With r = 30 that is 2 px per hit, and the speed
                // is capped at -30.
                if (mBall.getSpeedY() > -mBallRadius) {
                    mBall.setSpeedY(mBall.getSpeedY() - ((mBallRadius - mBallRadius / 3) / 10));
                } else if (mBall.getSpeedY() < -mBallRadius) {
                    mBall.setSpeedY(-mBallRadius);
                }

                if (mPadLeft <= mBallRight) { //닿았을 때와 안 닿았을 때만 체크하면 됨
                    // getLeftSpeedSet and getRightSpeedSet supply the pad's steering thresholds. A
                    // ball centered at or beyond one of them gains a third of the radius of
                    // sideways speed in that direction, capped at 1.5 radii.
                    if (mPad.getLeftSpeedSet() >= mBall.getX()) { //공이 해당 방향에 놓였을 경우에만
                        if (mBall.getSpeedX() > -mBallRadius * 1.5f) {
                            mBall.setSpeedX(mBall.getSpeedX() - (mBallRadius / 3));
                        } else if (mBall.getSpeedX() < -mBallRadius * 1.5f) {
                            mBall.setSpeedX(-mBallRadius * 1.5f);
                        }
                    }
                }

                if (mPadRight >= mBallLeft) { //닿았을 때와 안 닿았을 때만 체크하면 됨
                    if (mPad.getRightSpeedSet() <= mBall.getX()) { //공이 해당 방향에 놓였을 경우에만
                        if (mBall.getSpeedX() < mBallRadius * 1.5f) {
                            mBall.setSpeedX(mBall.getSpeedX() + (mBallRadius / 3));
                        } else if (mBall.getSpeedX() > mBallRadius * 1.5f) {
                            mBall.setSpeedX(mBallRadius * 1.5f);
                        }
                    }
                }
            }
        }

        /**
         * Probes four points, at the middles of the ball's left, top, right and bottom edges, for
         * a live block.
         */
        public void checkBlockCollision_Ball() {
            Block blockLeft = getBlock(mBallLeft, mBall.getY());
            Block blockTop = getBlock(mBall.getX(), mBallTop);
            Block blockRight = getBlock(mBallRight, mBall.getY());
            Block blockBottom = getBlock(mBall.getX(), mBallBottom);

            // Normally each touching side reverses the matching speed, hits the block, sprays
            // sparks and may drop an item. With the meteor item the ball passes through without
            // bouncing, and only the first probe that finds a block is hit in that frame.
            if (!mItemState.getItemState_Meteor()) { // 메테오 상태가 아닐경우
                if (blockLeft != null) {
                    mBall.setSpeedX(-mBall.getSpeedX());
                    blockLeft.setCollision();
                    boom1(mBallLeft, mBall.getY(), 5, true);
                }

                if (blockTop != null) {
                    mBall.setSpeedY(-mBall.getSpeedY());
                    blockTop.setCollision();
                    boom1(mBall.getX(), mBallTop, 5, true);
                }

                if (blockRight != null) {
                    mBall.setSpeedX(-mBall.getSpeedX());
                    blockRight.setCollision();
                    boom1(mBallRight, mBall.getY(), 5, true);
                }

                if (blockBottom != null) {
                    mBall.setSpeedY(-mBall.getSpeedY());
                    blockBottom.setCollision();
                    boom1(mBall.getX(), mBallBottom, 5, true);
                }
            } else if (blockLeft != null) {
                blockLeft.setCollision();
                boom2_1(mBall.getX(), mBall.getY());
            } else if (blockTop != null) {
                blockTop.setCollision();
                boom2_1(mBall.getX(), mBall.getY());
            } else if (blockRight != null) {
                blockRight.setCollision();
                boom2_1(mBall.getX(), mBall.getY());
            } else if (blockBottom != null) {
                blockBottom.setCollision();
                boom2_1(mBall.getX(), mBall.getY());
            }
        }

        /**
         * Uses the same four-probe test for each flying arrow. A hit retires the arrow, though
         * more than one probe can hit in the same frame.
         */
        public void checkBlockCollision_Arrow() { //화살 벽돌 없어지는 이펙트
            for (Arrow arrow : mArrow) {
                if (arrow.getItemState_ArrowFire()) {
                    Block blockLeft = getBlock(arrow.getLeft(), arrow.getY());
                    Block blockTop = getBlock(arrow.getX(), arrow.getTop());
                    Block blockRight = getBlock(arrow.getRight(), arrow.getY());
                    Block blockBottom = getBlock(arrow.getX(), arrow.getBottom());

                    if (blockLeft != null) {
                        arrow.setItemState_ArrowFire(false);
                        blockLeft.setCollision();
                        boom1(arrow.getLeft(), arrow.getY(), 5, true);
                    }

                    if (blockTop != null) {
                        arrow.setItemState_ArrowFire(false);
                        blockTop.setCollision();
                        boom1(arrow.getX(), arrow.getTop(), 5, true);
                    }

                    if (blockRight != null) {
                        arrow.setItemState_ArrowFire(false);
                        blockRight.setCollision();
                        boom1(arrow.getRight(), arrow.getY(), 5, true);
                    }

                    if (blockBottom != null) {
                        arrow.setItemState_ArrowFire(false);
                        blockBottom.setCollision();
                        boom1(arrow.getX(), arrow.getBottom(), 5, true);
                    }
                }
            }
        }

        /**
         * First-skill projectiles use the same probes. On a hit the projectile retires and the
         * block gets minusHard on top of setCollision.
         */
        public void checkBlockCollision_Skill1() {
            for (Skill1 skill : mSkill1) {
                if (skill.getSwitch()) {
                    Block blockLeft = getBlock(skill.getLeft(), skill.getY());
                    Block blockTop = getBlock(skill.getX(), skill.getTop());
                    Block blockRight = getBlock(skill.getRight(), skill.getY());
                    Block blockBottom = getBlock(skill.getX(), skill.getBottom());

                    if (blockLeft != null) {
                        skill.setSwitch(false);
                        blockLeft.setCollision();
                        blockLeft.minusHard();
                        boom1(skill.getLeft(), skill.getY(), 5, true);
                    }

                    if (blockTop != null) {
                        skill.setSwitch(false);
                        blockTop.setCollision();
                        blockTop.minusHard();
                        boom1(skill.getX(), skill.getTop(), 5, true);
                    }

                    if (blockRight != null) {
                        skill.setSwitch(false);
                        blockRight.setCollision();
                        blockRight.minusHard();
                        boom1(skill.getRight(), skill.getY(), 5, true);
                    }

                    if (blockBottom != null) {
                        skill.setSwitch(false);
                        blockBottom.setCollision();
                        blockBottom.minusHard();
                        boom1(skill.getX(), skill.getBottom(), 5, true);
                    }
                }
            }
        }

        /**
         * While the pad climbs during the second skill, every live block whose rectangle overlaps
         * the pad's is hit, and this repeats every frame it overlaps.
         */
        public void checkBlockCollision_Skill2() {
            for (Block block : mBlockList) {
                if (block.getIsExist()) {
                    if (block.getBottom() >= mPadTop &&
                            block.getRight() >= mPadLeft &&
                            block.getLeft() <= mPadRight &&
                            block.getTop() <= mPadBottom) {
                        block.setCollision();
                    }
                }
            }
        }

        /**
         * Maps a point to the block grid cell as column + row * 2. Example: 1080 by 1920 gives 540
         * by 160 cells, and the point (600, 350) is column 1, row 2, index 5. Points outside the
         * screen width or below the fifth row give null, as do destroyed blocks.
         */
        private Block getBlock(float x, float y) {
            int index = ((int) (x / mBlockWidth)) + ((int) (y / mBlockHeight)) * 2;
            // Points at x = 0 or x = width are rejected, since a point at the right edge would
            // compute column 2 and spill into the next row's index.
            if (x >= mScreenWidth || x <= 0) {
                return null;
            }
            if (index < 0 || index >= BLOCK_COUNT) {
                return null;
            }
            // The lookup reads mObjectList by position, which works only while the ten blocks are
            // the first ten entries.
            if ((mObjectList.size() <= index) || (mObjectList.get(index) == null)) {
                return null;
            }

            Block block = (Block) mObjectList.get(index);
            if (!block.getIsExist()) {
                return null;
            }
            return block;
        }

        /**
         * Counts blocks still present. Zero triggers the clear branch in the loop.
         */
        public int getBlockCount() {
            int count = 0;
            for (Block b : mBlockList) {
                if (b.getIsExist()) {
                    count++;
                }
            }
            return count;
        }

        /**
         * Starts up to 15 idle sparks at the point, moving in the pattern chosen by boomNumber.
         * When blockCheck is true it is a block hit, so it also plays a random hit sound and rolls
         * for an item drop.
         */
        public void boom1(float x, float y, int boomNumber, boolean blockCheck) {
            if (blockCheck) {
                if (mSound != null) {
                    mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                }
                setItemPercent(x, y);
            }

            int i = 0;
            for (Boom1 boom1 : mBoom1) {
                if (!boom1.getCollisionCheck()) {
                    boom1.setLocationAndSpeedXY(x, y);
                    boom1.setDirection(boomNumber);
                    boom1.setCollisionCheck(true);
                    i++;
                }
                // Stops after 15 activations. If fewer than 15 are idle, only those start.
                if (i >= 15) {
                    break;
                }
            }
        }

        /**
         * Meteor hit. It rolls for an item and starts a single blast particle. The hit sound plays
         * on every tenth call.
         */
        public void boom2_1(float x, float y) {
            if (mMeteorBoomCount == 0 && mSound != null) {
                mSound.meteorHitSound(mRan.nextInt(2), mSoundEffect);
            }

            setItemPercent(x, y);
            for (Boom2 boom2 : mBoom2) {
                if (!boom2.getCollisionCheck()) {
                    boom2.setXY(x, y);
                    boom2.setCollisionCheck(true);
                    break;
                }
            }
            mMeteorBoomCount++;
            if (mMeteorBoomCount >= 10) {
                mMeteorBoomCount = 0;
            }
        }

        /**
         * Pad hit by a trap item. It plays the pad-hit sound and starts one black and white blast,
         * if a free one exists.
         */
        public void boom2_2(float x, float y) {
            if (mSound != null) {
                mSound.padHitSound(mSoundEffect);
            }

            for (Boom2 boom2 : mBoom3) {
                if (!boom2.getCollisionCheck()) {
                    boom2.setXY(x, y);
                    boom2.setCollisionCheck(true);
                    break;
                }
            }
        }

        /**
         * Starts every idle large spark at the point, each with a random pattern from 1 to 5.
         * skillRunner waits for all of them to finish before ending the second skill.
         */
        public void boom3(float x, float y) {
            for (Boom1 boom : mBoom4) {
                if (!boom.getCollisionCheck()) {
                    boom.setLocationAndSpeedXY(x, y);
                    boom.setDirection(mRan.nextInt(5) + 1);
                    boom.setCollisionCheck(true);
                }
            }
        }

        /**
         * Rolls r in [0, mItemPercent). r equal to 5, 10, 15, 20 or 25 drops power-ups 4 to 8. Any
         * other r below 100 rolls j in [0, 30): j = 0 gives item 3, j 1 to 3 item 1, j 4 to 9 item
         * 2, otherwise nothing. At the default 70 each power-up has a 1/70 chance. During meteor
         * the bound becomes 300, so two thirds of rolls drop nothing.
         */
        public void setItemPercent(float x, float y) {
            int i = mRan.nextInt(mItemPercent);

            switch (i) {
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
                    if (i >= 100) return;

                    int j = mRan.nextInt(30);
                    if (j == 0) {
                        itemLocationSet(x, y, 3);
                    } else if (j >= 1 && j <= 3) {
                        itemLocationSet(x, y, 1);
                    } else if (j >= 4 && j <= 9) {
                        itemLocationSet(x, y, 2);
                    }
                    break;
            }
        }

        /**
         * Gives the first idle item slot the type and position. If all 50 are active the drop is
         * lost.
         */
        public void itemLocationSet(float x, float y, int itemNumber) {
            for (ItemDraw ie : mItemDraw) {
                if (!ie.getDrawCheck()) {
                    ie.setItemNumber(itemNumber);
                    ie.setXY(x, y);
                    ie.setDrawCheck(true);
                    break;
                }
            }
        }

        /**
         * Collects falling items. Normally an item must cross the pad's top edge, using the same
         * speed-window factor as checkPadCollision. With the magnet it only needs to be within
         * three radii of the pad center on both axes. Type 10 is a trap that costs HP.
         */
        public void checkItemCollision() {
            int i = 1;
            if (mItemState.getItemState_LengthUp()) {
                i = 10;
            } else if (mPadY_Location != 0) {
                i = 3;
            }

            for (ItemDraw item : mItemDraw) {
                if (item.getItemNumber() != 10) {
                    if (!mItemState.getItemState_Magnet()) {

                        if (item.getDrawCheck() && item.getBottom() >= mPadTop && item.getBottom() - item.getSpeedY() * i <= mPadTop &&
                                item.getRight() >= mPadLeft && item.getLeft() <= mPadRight) {

                            // Types 1 to 3 add 1, 5 or 10 coins. Types 4 to 8 add ten seconds to
                            // the meteor, size-up, magnet, length-up or arrow timer. Size-up also
                            // lifts the ball three radii.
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

                            if (mSound != null) {
                                // Coin items (types 1 to 3) play one pickup sound and power-ups
                                // play the other.
                                if (item.getItemNumber() <= 3) {
                                    mSound.itemEatSound(1, mSoundEffect);
                                } else {
                                    mSound.itemEatSound(0, mSoundEffect);
                                }
                            }
                        }
                    } else {
                        if (item.getDrawCheck()
                                && (mPad.getX() <= item.getX() + (mBallRadius * 3))
                                && (mPad.getX() >= item.getX() - (mBallRadius * 3))
                                && (mPad.getY() <= item.getY() + (mBallRadius * 3))
                                && (mPad.getY() >= item.getY() - (mBallRadius * 3))
                                ) {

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

                            if (mSound != null) {
                                if (item.getItemNumber() <= 3) {
                                    mSound.itemEatSound(1, mSoundEffect);
                                } else {
                                    mSound.itemEatSound(0, mSoundEffect);
                                }
                            }
                        }
                    }
                } else { //디버프된 패드에서 추락한 아이템이면
                    // A trap is caught only between the pad's hit points, using a crossing window
                    // of one frame. It costs 4 HP, starts a pad-hit blast and starts the pad's
                    // alpha flashing.
                    if (item.getDrawCheck() && item.getBottom() >= mPadTop &&
                            item.getBottom() - item.getSpeedY() * 1 <= mPadTop &&
                            item.getRight() >= mPad.getLeftHitPoint() &&
                            item.getLeft() <= mPad.getRightHitPoint()) {

                        mHP -= 4;
                        boom2_2(mPad.getX(), mPad.getY());

                        mPad.setAlphaSwitch(true);
                        mPad.setAlphaIndex123(0);

                        item.setDrawCheck(false);
                    }
                    i = 1;
                }
            }
        }

        /**
         * Applies or reverts each item effect only on the frame its timer becomes positive or
         * reaches zero, using mItemState so it runs once per edge. Each change also fades the HUD
         * icon and its number in or out.
         */
        public void itemState_ShowAndApply() {
            if (mItemTimer_Meteor >= 1) {
                if (!mItemState.getItemState_Meteor()) {
                    ViewAlpha.setOnUiThread(EasyStage3_2_TextureView.this, 1f, mItemImage_Meteor, mItemText_Meteor);
                    // The meteor raises the drop-roll bound to 300. Ending it reads the preference
                    // again rather than a saved copy.
                    mItemPercent = 300;
                    mBall.setItemState_Meteor(true);
                    mItemState.setItemState_Meteor(true);
                }
            } else {
                if (mItemState.getItemState_Meteor()) {
                    ViewAlpha.setOnUiThread(EasyStage3_2_TextureView.this, 0f, mItemImage_Meteor, mItemText_Meteor);
                    mItemPercent = mSP.getInt("Item Percent", 70);
                    mBall.setItemState_Meteor(false);
                    mItemState.setItemState_Meteor(false);
                }
            }

            if (mItemTimer_SizeUp >= 1) {
                if (!mItemState.getItemState_SizeUp()) {
                    ViewAlpha.setOnUiThread(EasyStage3_2_TextureView.this, 1f, mItemImage_SizeUp, mItemText_SizeUp);
                    // Size-up triples the ball radius, and ending it restores the base radius.
                    mBall.setRadius(mBallRadius * 3);
                    mBall.setItemState_SizeUp(true);
                    mItemState.setItemState_SizeUp(true);
                }
            } else {
                if (mItemState.getItemState_SizeUp()) {
                    ViewAlpha.setOnUiThread(EasyStage3_2_TextureView.this, 0f, mItemImage_SizeUp, mItemText_SizeUp);
                    mBall.setRadius(mBallRadius);
                    mBall.setItemState_SizeUp(false);
                    mItemState.setItemState_SizeUp(false);
                }
            }

            if (mItemTimer_Magnet >= 1) {
                if (!mItemState.getItemState_Magnet()) {
                    // The magnet makes items home in on the pad at one radius per frame on each
                    // axis. An item within three radii on an axis snaps to the pad's coordinate on
                    // that axis. Traps are excluded and keep falling straight.
                    for (ItemDraw itemDraw : mItemDraw) {
                        itemDraw.setSpeedXY(mBallRadius, mBallRadius);
                    }
                    ViewAlpha.setOnUiThread(EasyStage3_2_TextureView.this, 1f, mItemImage_Magnet, mItemText_Magnet);
                    mItemState.setItemState_Magnet(true);
                }

                for (ItemDraw item : mItemDraw) {
                    if (item.getDrawCheck()) {
                        if (item.getItemNumber() == 10) { //아이템이 함정이면
                            item.setSpeedXY(0, mBallRadius / 3);
                            continue;
                        }

                        if (mPad.getX() > item.getX()) {
                            item.setSpeedX(mBallRadius);
                        } else if (mPad.getX() < item.getX()) {
                            item.setSpeedX(0 - mBallRadius);
                        }

                        if (mPad.getX() <= item.getX() + (mBallRadius * 3) &&
                                mPad.getX() >= item.getX() - (mBallRadius * 3)) {
                            item.setX(mPad.getX());
                        }

                        if (mPad.getY() > item.getY()) {
                            item.setSpeedY(mBallRadius);
                        } else if (mPad.getY() < item.getY()) {
                            item.setSpeedY(0 - mBallRadius);
                        }

                        if (mPad.getY() <= item.getY() + (mBallRadius * 3) &&
                                mPad.getY() >= item.getY() - (mBallRadius * 3)) {
                            item.setY(mPad.getY());
                        }
                    }
                }
            } else {
                if (mItemState.getItemState_Magnet()) {
                    // When the magnet ends, every item returns to a straight fall of a third of
                    // the radius per frame.
                    for (ItemDraw itemDraw : mItemDraw) {
                        itemDraw.setSpeedXY(0, mBallRadius / 3);
                    }
                    ViewAlpha.setOnUiThread(EasyStage3_2_TextureView.this, 0f, mItemImage_Magnet, mItemText_Magnet);
                    mItemState.setItemState_Magnet(false);
                }
            }

            if (mItemTimer_LengthUp >= 1) {
                if (!mItemState.getItemState_LengthUp()) {
                    // Length-up triples the pad width around its center. It is set back to normal
                    // width, and the saved resting height is restored, when the timer runs out.
                    mPad.setLeftRight(mPad.getX() - (mPadHalfWidth * 3), mPad.getX() + (mPadHalfWidth * 3), 12);
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                    ViewAlpha.setOnUiThread(EasyStage3_2_TextureView.this, 1f, mItemImage_LengthUp, mItemText_LengthUp);
                    mItemState.setItemState_LengthUp(true);
                }
            } else {
                if (mItemState.getItemState_LengthUp()) {
                    mPad.setLeftRight(mPad.getX() - mPadHalfWidth, mPad.getX() + mPadHalfWidth, 4);
                    mPadBasicTop = mPadBasicTopBackup;
                    mPadBasicBottom = mPadBasicBottomBackup;
                    ViewAlpha.setOnUiThread(EasyStage3_2_TextureView.this, 0f, mItemImage_LengthUp, mItemText_LengthUp);
                    mItemState.setItemState_LengthUp(false);
                }
            }

            if (mItemTimer_ArrowFire >= 1) {
                if (!mItemState.getItemState_ArrowFire()) {
                    ViewAlpha.setOnUiThread(EasyStage3_2_TextureView.this, 1f, mItemImage_ArrowFire, mItemText_ArrowFire);
                    mItemState.setItemState_ArrowFire(true);
                }
            } else {
                if (mItemState.getItemState_ArrowFire()) {
                    ViewAlpha.setOnUiThread(EasyStage3_2_TextureView.this, 0f, mItemImage_ArrowFire, mItemText_ArrowFire);
                    mItemState.setItemState_ArrowFire(false);
                }
            }
        }

        /**
         * Per-frame work of the equipped skill. The first skill's projectiles hit blocks, the
         * second launches the pad upward until it hits the top edge, and the third runs four
         * bouncing balls.
         */
        public void skillRunner() {
            if (mSkill1_Equip) {
                checkBlockCollision_Skill1();
            } else if (mSkill2_Equip && mSkill2_Switch) {
                // The pad has reached the top once its top is 0 or at most -1. When it went past
                // -1 the frame plays the impact sound, bursts the large sparks, resets the climb
                // speed and pins the pad at the top edge.
                if (mPadTop <= -1 || mPadTop == 0) {
                    if (mPadTop < -1 && mPadTop != 0) {
                        if (mSound != null) {
                            mSound.skill2_CollisionSound(mSoundEffect);
                        }
                        boom3(mPad.getX(), 0);
                        mSkill2_Speed = 0;
                        mPad.setTop(0);
                        mPad.setBottom(mPadHalfHeight * 2 + 0);
                    }
                    mPad.setTop(0);
                    mPad.setBottom(mPadHalfHeight * 2 + 0);
                    int i = 0;
                    for (Boom1 boom1 : mBoom4) {
                        if (boom1.getCollisionCheck()) {
                            ++i;
                        }
                    }
                    // Play resumes only after every large spark has finished: the pad returns to
                    // its recorded position and skill2_End restores the ball and items.
                    if (i == 0) {
                        mSkill2_Switch = false;
                        mPad.setTopBottom(mPad.getTopBackup(), mPad.getBottomBackup());
                        skill2_End();
                    }
                } else {
                    // The climb step grows by one each frame (0, 1, 2, …), so after n frames the
                    // pad has risen n(n-1)/2 px. From a top of 1500 it reaches the edge in about
                    // 56 frames.
                    mPad.setTopBottom(mPadTop - mSkill2_Speed, mPadBottom - mSkill2_Speed);
                    checkBlockCollision_Skill2();
                    ++mSkill2_Speed;
                }
            } else if (mSkill3_Equip && mSkill3_Switch) {
                checkWallCollision_Skill3();
                checkPadCollision_Skill3();
                checkBlockCollision_Skill3();
            }
        }

        /**
         * Third-skill balls bounce off all four screen edges, including the bottom, so unlike the
         * main ball they are never lost. Each flip happens only while moving toward the edge.
         */
        public void checkWallCollision_Skill3() {
            for (Skill3 skill : mSkill3) {
                if ((skill.getLeft() <= 0 && skill.getSpeedX() <= 0) || (skill.getRight() >= mScreenWidth && skill.getSpeedX() >= 0)) {
                    skill.setSpeedX(-skill.getSpeedX());
                }

                if ((skill.getTop() <= 0 && skill.getSpeedY() < 0) || (skill.getBottom() >= mScreenHeight && skill.getSpeedY() > 0)) {
                    skill.setSpeedY(-skill.getSpeedY());
                }
            }
        }

        /**
         * The same crossing test and sideways steering as checkPadCollision, without the upward
         * speed-up.
         */
        public void checkPadCollision_Skill3() {
            for (Skill3 skill : mSkill3) {
                int control = 1;
                if (mItemState.getItemState_LengthUp()) {
                    control = 10;
                } else if (mPadY_Location != 0) {
                    control = 3;
                }

                if (skill.getBottom() >= mPadTop && skill.getBottom() - skill.getSpeedY() * control <= mPadTop && mPadLeft <= skill.getRight() && mPadRight >= skill.getLeft()) {
                    skill.setSpeedY(-skill.getSpeedY());

                    if (mPadLeft <= skill.getRight()) { //닿았을 때와 안 닿았을 때만 체크하면 됨
                        if (mPad.getLeftSpeedSet() >= skill.getX()) { //공이 해당 방향에 놓였을 경우에만
                            if (skill.getSpeedX() > -mBallRadius * 1.5f) {
                                skill.setSpeedX(skill.getSpeedX() - (mBallRadius / 3));
                            } else if (skill.getSpeedX() < -mBallRadius * 1.5f) {
                                skill.setSpeedX(-mBallRadius * 1.5f);
                            }
                        }
                    }

                    if (mPadRight >= skill.getLeft()) { //닿았을 때와 안 닿았을 때만 체크하면 됨
                        if (mPad.getRightSpeedSet() <= skill.getX()) { //공이 해당 방향에 놓였을 경우에만
                            if (skill.getSpeedX() < mBallRadius * 1.5f) {
                                skill.setSpeedX(skill.getSpeedX() + (mBallRadius / 3));
                            } else if (skill.getSpeedX() > mBallRadius * 1.5f) {
                                skill.setSpeedX(mBallRadius * 1.5f);
                            }
                        }
                    }
                }
            }
        }

        /**
         * Third-skill balls bounce off and hit blocks through the four-probe test, with no sparks,
         * sounds or item rolls.
         */
        public void checkBlockCollision_Skill3() {
            for (Skill3 skill : mSkill3) {
                Block blockLeft = getBlock(skill.getLeft(), skill.getY());
                Block blockTop = getBlock(skill.getX(), skill.getTop());
                Block blockRight = getBlock(skill.getRight(), skill.getY());
                Block blockBottom = getBlock(skill.getX(), skill.getBottom());

                if (blockLeft != null) {
                    skill.setSpeedX(-skill.getSpeedX());
                    blockLeft.setCollision();
                }

                if (blockTop != null) {
                    skill.setSpeedY(-skill.getSpeedY());
                    blockTop.setCollision();
                }

                if (blockRight != null) {
                    skill.setSpeedX(-skill.getSpeedX());
                    blockRight.setCollision();
                }

                if (blockBottom != null) {
                    skill.setSpeedY(-skill.getSpeedY());
                    blockBottom.setCollision();
                }
            }
        }

        /**
         * Rebuilds every game object for the given surface size and fills mObjectList in draw
         * order: the ten blocks first, as getBlock needs, then pad, ball, the four spark pools,
         * items, arrows and any skill projectiles. It also sizes the HUD bars and places the item
         * icons. Running it again discards all game progress on screen.
         */
        public void readyObject(int width, int height) {
            mObjectList = new ArrayList<>();
            mBlockList = new ArrayList<>();

            // Integer division makes the radius a whole number. For example 1080 by 1920 gives 27.
            mBallRadius = width < height ? width / 40 : height / 40;
            ImageSetting imageSetting = new ImageSetting(getResources(), mBallRadius, 100, 100, 100, 100, "");
            mPaint = new Paint();
            mPaint.setAntiAlias(true);
            mPaint.setColor(Color.WHITE);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setTextSize(mBallRadius * 2);
            mPaint.setTextAlign(Paint.Align.CENTER);

            mBall = new Ball(imageSetting, mBallRadius, mSP.getInt("Ball Color", Color.WHITE), width / 2, height / 1.5f);

            mPadHalfWidth = width / 5;
            mPadHalfHeight = height * 0.015f;
            // The pad rests six radii above the top of the life text, so that view must already be
            // laid out for the position to be right.
            mPadBasicTop = mLifeShowText.getTop() - (mBallRadius * 6f) - mPadHalfHeight;
            mPadBasicBottom = mLifeShowText.getTop() - (mBallRadius * 6f) + mPadHalfHeight;
            mPadBasicTopBackup = mPadBasicTop;
            mPadBasicBottomBackup = mPadBasicBottom;
            mPadBasicTopLimit = mPadBasicTop - (mBallRadius * 6f);
            mPadBasicBottomLimit = height;
            mPad = new Pad(imageSetting, width / 2 - mPadHalfWidth, mPadBasicTop, width / 2 + mPadHalfWidth, mPadBasicBottom, mBallRadius,
                    mSP.getInt("Pad Color", Color.WHITE), mSP.getInt("Pad Hit Point Color", Color.BLUE), mSP.getInt("Pad Side Color", Color.RED));

            mBlockWidth = width / 2;
            mBlockHeight = height / 12;

            // Lays blocks out left then right on each row: block i sits in column i % 2 and row i
            // / 2, which is the same mapping getBlock inverts.
            for (int i = 0; i < BLOCK_COUNT; i++) {
                float l = (i % 2) * mBlockWidth;
                float t = (i / 2) * mBlockHeight;
                float r = l + mBlockWidth;
                float b = t + mBlockHeight;
                mBlockList.add(new Block(l, t, r, b, 40, mBallRadius * 3));
            }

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
            // The 100 large sparks come in thirds of white, gray and black, and each has its speed
            // decrease halved.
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

            for (int i = 0; i < mItemDraw.length; i++) {
                mItemDraw[i] = new ItemDraw(imageSetting, mBallRadius, height);
                mObjectList.add(mItemDraw[i]);
            }

            for (int i = 0; i < mArrow.length; i++) {
                mArrow[i] = new Arrow(imageSetting, mBallRadius);
                mObjectList.add(mArrow[i]);
            }

            if (mSkillState) {
                if (mSkill1_Equip) {
                    // Fans the 15 first-skill projectiles out from the bottom center in steps of
                    // width / 15. Odd indices go left and even indices go right, so 1080 px gives
                    // 72 px steps reaching 504 px either side.
                    float d = width / 15;
                    float counter1 = width / 2, counter2 = width / 2;
                    for (int i = 0; i < mSkill1.length; i++) {
                        if (i == 0) {
                            mSkill1[i] = new Skill1(imageSetting.getSkill1_Image(), width / 2, height, mBallRadius);
                            mObjectList.add(mSkill1[i]);
                        } else {
                            if (i % 2 == 0) {
                                counter2 += d;
                                mSkill1[i] = new Skill1(imageSetting.getSkill1_Image(), counter2, height, mBallRadius);
                            } else {
                                counter1 -= d;
                                mSkill1[i] = new Skill1(imageSetting.getSkill1_Image(), counter1, height, mBallRadius);
                            }
                            mObjectList.add(mSkill1[i]);
                        }
                    }
                } else if (mSkill3_Equip) {
                    // Places the four third-skill balls in a square three radii around the ball's
                    // start point. The last argument numbers them 1 to 4.
                    mSkill3[0] = new Skill3(imageSetting.getSkill3_Image(), width / 2 - mBallRadius * 3, height / 1.5f - mBallRadius * 3, mBallRadius, 1);
                    mSkill3[1] = new Skill3(imageSetting.getSkill3_Image(), width / 2 - mBallRadius * 3, height / 1.5f + mBallRadius * 3, mBallRadius, 2);
                    mSkill3[2] = new Skill3(imageSetting.getSkill3_Image(), width / 2 + mBallRadius * 3, height / 1.5f - mBallRadius * 3, mBallRadius, 3);
                    mSkill3[3] = new Skill3(imageSetting.getSkill3_Image(), width / 2 + mBallRadius * 3, height / 1.5f + mBallRadius * 3, mBallRadius, 4);
                    for (int i = 0; i < mSkill3.length; i++) {
                        mObjectList.add(mSkill3[i]);
                    }
                }
            }

            mHP_Bar.setAlpha(1f);
            // The HP bar's maximum is the HP at setup, so later progress shows the share of that
            // starting HP.
            mHP_Bar.setMax(mHP);
            mHP_Bar.setProgress(mHP);
            mHP_Bar.getLayoutParams().width = (int) (mBallRadius * 15);
            mHP_Bar.getLayoutParams().height = (int) (mBallRadius * 2);
            mHP_Bar.requestLayout();

            if (mSkillState) {
                mMP_Bar.setAlpha(1f);
                mMP_Bar.setProgress(mMP);
                // The MP bar is vertical in the first layout and horizontal in the move-button
                // layout.
                if (!mNormalBoss2_ClearSwitch) {
                    mMP_Bar.getLayoutParams().width = (int) (mBallRadius * 2);
                    mMP_Bar.getLayoutParams().height = (int) (mBallRadius * 15);
                } else {
                    mMP_Bar.getLayoutParams().width = (int) (mBallRadius * 15);
                    mMP_Bar.getLayoutParams().height = (int) (mBallRadius * 2);
                }
                mMP_Bar.requestLayout();
                // Full-bar MP cost per skill: 30 for the first (20 upgraded), 50 for the second
                // (40 upgraded) and 60 for the third.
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

            // Item icons are stacked from 50% to 70% of the height, just left of center, with
            // their countdown numbers at the same heights just right of center.
            mItemImage_Meteor.setY(height * 0.5f);
            mItemImage_Meteor.setX(width / 2 - (mBallRadius * 3));
            mItemImage_Magnet.setY(height * 0.55f);
            mItemImage_Magnet.setX(width / 2 - (mBallRadius * 3));
            mItemImage_SizeUp.setY(height * 0.6f);
            mItemImage_SizeUp.setX(width / 2 - (mBallRadius * 3));
            mItemImage_LengthUp.setY(height * 0.65f);
            mItemImage_LengthUp.setX(width / 2 - (mBallRadius * 3));
            mItemImage_ArrowFire.setY(height * 0.7f);
            mItemImage_ArrowFire.setX(width / 2 - (mBallRadius * 3));

            mItemText_Meteor.setY(height * 0.5f);
            mItemText_Meteor.setX(width / 2 + (mBallRadius * 3));
            mItemText_Magnet.setY(height * 0.55f);
            mItemText_Magnet.setX(width / 2 + (mBallRadius * 3));
            mItemText_SizeUp.setY(height * 0.6f);
            mItemText_SizeUp.setX(width / 2 + (mBallRadius * 3));
            mItemText_LengthUp.setY(height * 0.65f);
            mItemText_LengthUp.setX(width / 2 + (mBallRadius * 3));
            mItemText_ArrowFire.setY(height * 0.7f);
            mItemText_ArrowFire.setX(width / 2 + (mBallRadius * 3));

            // Set last, so a partly built state is never marked ready.
            mReadyObjectCheck = true;
        }

        /**
         * Moves the pad from touch events. Touches are ignored during the second skill. With
         * length-up the wide pad follows the finger on both axes. Without move buttons the pad
         * follows only horizontally at its resting height. With move buttons, touches on them set
         * the vertical direction and other touches move the pad.
         */
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (!mSkill2_Switch) {
                if (mItemState.getItemState_LengthUp()) {
                    mPad.setLeftRight(event.getX() - (mPadHalfWidth * 3), event.getX() + (mPadHalfWidth * 3), 12);
                    mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                    return true;
                }

                if (!mNormalBoss2_ClearSwitch) {
                    if (!mItemState.getItemState_LengthUp()) {
                        mPad.setLeftRight(event.getX() - mPadHalfWidth, event.getX() + mPadHalfWidth, 4);
                        mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                    } else {
                        mPad.setLeftRight(event.getX() - (mPadHalfWidth * 3), event.getX() + (mPadHalfWidth * 3), 12);
                        mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                    }
                } else {
                    // Only the first two pointers are examined, one for moving the pad and one for
                    // a move button.
                    int countPointer = event.getPointerCount();
                    if (countPointer > 2) {
                        countPointer = 2;
                    }

                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_DOWN:
                            if (event.getX() >= mMoveUpButton.getLeft() && event.getX() <= mMoveUpButton.getRight()
                                    && event.getY() >= mMoveUpButton.getTop() && event.getY() <= mMoveUpButton.getBottom()) {
                                mPadY_Location = 1;
                            } else if (event.getX() >= mMoveDownButton.getLeft() && event.getX() <= mMoveDownButton.getRight()
                                    && event.getY() >= mMoveDownButton.getTop() && event.getY() <= mMoveDownButton.getBottom()) {
                                mPadY_Location = 2;
                            } else {
                                if (!mItemState.getItemState_LengthUp()) {
                                    mPad.setLeftRight(event.getX() - mPadHalfWidth, event.getX() + mPadHalfWidth, 4);
                                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                } else {
                                    mPad.setLeftRight(event.getX() - (mPadHalfWidth * 3), event.getX() + (mPadHalfWidth * 3), 12);
                                    mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                                }
                                mPadY_Location = 0;
                            }
                            break;
                        case MotionEvent.ACTION_MOVE:
                        case MotionEvent.ACTION_POINTER_DOWN:
                            for (int i = 0; i < countPointer; i++) {
                                if (event.getX(i) >= mMoveUpButton.getLeft() && event.getX(i) <= mMoveUpButton.getRight()
                                        && event.getY(i) >= mMoveUpButton.getTop() && event.getY(i) <= mMoveUpButton.getBottom()) {
                                    mPadY_Location = 1;
                                    // Remembers which pointer holds the button, so a later
                                    // ACTION_POINTER_UP can tell whether it was this finger that
                                    // lifted.
                                    mPointerId = event.getPointerId(i);
                                } else if (event.getX(i) >= mMoveDownButton.getLeft() && event.getX(i) <= mMoveDownButton.getRight()
                                        && event.getY(i) >= mMoveDownButton.getTop() && event.getY(i) <= mMoveDownButton.getBottom()) {
                                    mPadY_Location = 2;
                                    mPointerId = event.getPointerId(i);
                                } else {
                                    if (!mItemState.getItemState_LengthUp()) {
                                        mPad.setLeftRight(event.getX(i) - mPadHalfWidth, event.getX(i) + mPadHalfWidth, 4);
                                        mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                    } else {
                                        mPad.setLeftRight(event.getX(i) - (mPadHalfWidth * 3), event.getX(i) + (mPadHalfWidth * 3), 12);
                                        mPad.setTopBottom(event.getY(i) - mPadHalfHeight, event.getY(i) + mPadHalfHeight);
                                    }
                                    // With a single finger off the buttons, vertical motion stops.
                                    // With two fingers, the other one may still be holding a
                                    // button.
                                    if (countPointer == 1) {
                                        mPadY_Location = 0;
                                    }
                                }
                            }
                            break;
                        case MotionEvent.ACTION_POINTER_UP:
                            // Extracts the index of the pointer that went up from the action bits,
                            // then compares its id with the one holding a move button.
                            int index = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                            if (mPointerId == event.getPointerId(index)) {
                                mPadY_Location = 0;
                            }
                            break;
                        case MotionEvent.ACTION_UP:
                            mPadY_Location = 0;
                            break;
                    }
                }
            }
            return true;
        }

        /**
         * Records the size and rebuilds objects only when none exist or the size changed, so
         * getting a surface back at the same size keeps the game state. The lock keeps a frame
         * from running during the rebuild.
         */
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            boolean sizeChanged = width != mScreenWidth || height != mScreenHeight;
            mScreenWidth = width;
            mScreenHeight = height;
            synchronized (EasyStage3_2_TextureView.this) {
                if (!mReadyObjectCheck || sizeChanged)
                    readyObject(width, height);
            }
        }

        /**
         * Any size change rebuilds all objects under the lock, which resets the blocks, ball and
         * pad.
         */
        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            mScreenWidth = width;
            mScreenHeight = height;
            synchronized (EasyStage3_2_TextureView.this) {
                readyObject(width, height);
            }
        }

        /**
         * Taking the lock makes this wait for a frame in progress to finish before the surface
         * goes away. Returning true lets the TextureView release the SurfaceTexture itself.
         */
        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            synchronized (EasyStage3_2_TextureView.this) {
                return true;
            }
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        }
    }
}
