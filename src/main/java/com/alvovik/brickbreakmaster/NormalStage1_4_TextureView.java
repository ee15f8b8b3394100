/*
 * Runs one brick-breaker stage: a TextureView subclass draws a 10 by 20 grid of thorn blocks, the
 * pad, ball, particles, items, arrows and skill objects from a loop thread that aims for one frame
 * every 16 ms. Three java.util.Timer tasks tick item timers and MP each second, rebuild the sound
 * pool every 10 s and fire arrows. onCreate reads progress and settings from the "Data"
 * preferences, wires the skill, clear-screen and ad callbacks, then shows the GameView with the
 * inflated controls laid over it. Frames, surface callbacks and sound swaps share the activity
 * monitor. Flags such as mIsRunnable, mHomeSwitch, mDialogState and mDeathOrGameOverSwitch decide
 * when pausing, dialogs, death and revival may restart the loop.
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
import android.os.Process;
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

public class NormalStage1_4_TextureView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    /**
     * Settings and progress store named "Data"; coins are written back to it on stop, on clear and
     * when the activity ends.
     */
    private SharedPreferences mSP;
    private SharedPreferences.Editor mEditor;
    private Context mContext;
    private Sound mSound;
    private MediaPlayer mStartBGM;
    private MediaPlayer mBGM;
    private Canvas mCanvas;
    private GameView mGameView;
    /**
     * Read once in onCreate; when true the second layout with up and down buttons is used, the pad
     * can move vertically and the MP bar is laid out horizontally.
     */
    private boolean mNormalBoss2_ClearSwitch;
    private boolean mMusic;
    private boolean mSoundEffect;
    private int mCoin;
    private int mLife;
    private int mHP;
    private int mMP;
    private int mMP_Plus;
    /**
     * Target frame period in milliseconds; the loop sleeps whatever part of it the frame did not
     * use.
     */
    private int mSleepTime = 16;
    /**
     * True while the stage-name intro is animating; stageNumberShow clears it after its last step.
     */
    private boolean mStageNumberShowSwitch = true;
    /**
     * Step counter for the intro, 0 to 17, advanced once per intro frame.
     */
    private int mStageNumberShowCount;
    private RelativeLayout mScreen;
    /**
     * Written on the UI thread and by timers or the loop thread, read by the loop every frame,
     * hence volatile; false makes the loop return at its next frame.
     */
    private volatile boolean mIsRunnable;
    /**
     * The newest loop thread; any older loop thread that reaches its next frame and finds it is no
     * longer this one returns.
     */
    private volatile Thread mGameThread;
    /**
     * Set by gameStop and cleared by gameStart; onResume combines it with the death flag to tell a
     * stopped game from the one-second death pause.
     */
    private boolean mGameStopSwitch;
    /**
     * Set in onPause; the next loop frame either clears it (a newer gameStart already ran) or
     * returns because the game is not running.
     */
    private boolean mHomeSwitch;
    private Paint mPaint;
    private Ball mBall;
    private float mBallRadius;
    private float mBallLeft;
    private float mBallTop;
    private float mBallRight;
    private float mBallBottom;
    private Pad mPad;
    private float mPadHalfWidth;
    private float mPadHalfHeight;
    private float mPadBasicTop;
    private float mPadBasicBottom;
    private float mPadBasicTopBackup;
    private float mPadBasicBottomBackup;
    private float mPadBasicTopLimit;
    private float mPadBasicBottomLimit;
    private float mPadLeft;
    private float mPadTop;
    private float mPadRight;
    private float mPadBottom;
    private int mScreenWidth;
    private int mScreenHeight;
    private ArrayList<DrawObject> mObjectList;
    private ArrayList<ThornBlock> mBlockList;
    private float mBlockWidth;
    private float mBlockHeight;
    /**
     * Ten columns by twenty rows; also the count the lay-in animation must reach before the ball
     * may hit blocks, MP may grow and the looping music may start.
     */
    private static final int BLOCK_COUNT = 200;
    /**
     * How many blocks the lay-in animation has shown so far, rising by 4 per frame from 0 to
     * BLOCK_COUNT.
     */
    private int mBlockCount;
    /**
     * Fixed particle pools that are reused by their collision flag rather than reallocated;
     * objects are created in readyObject.
     */
    private Boom1[] mBoom1 = new Boom1[150];
    private Boom2[] mBoom2 = new Boom2[50];
    private Boom2[] mBoom3 = new Boom2[10];
    private Boom1[] mBoom4 = new Boom1[100];
    /**
     * Pool of falling item sprites; a drop is lost when all 50 are in use.
     */
    private ItemDraw[] mItemDraw = new ItemDraw[50];
    /**
     * Exclusive upper bound of the drop roll in setItemPercent; raised to 300 while the meteor
     * item is active and restored from preferences afterwards.
     */
    private int mItemPercent;
    private ItemState mItemState = new ItemState();
    /**
     * Item timers count seconds left; the one-second timer task decrements each one that is not
     * zero, and each pickup adds 10.
     */
    private int mItemTimer_Meteor;
    private int mItemTimer_SizeUp;
    private int mItemTimer_Magnet;
    private int mItemTimer_LengthUp;
    private int mItemTimer_ArrowFire;
    /**
     * Period of the arrow-fire timer in milliseconds, default 1500.
     */
    private int mArrowFireSpeed;
    private TextView mItemImage_Meteor;
    private TextView mItemImage_SizeUp;
    private TextView mItemImage_Magnet;
    private TextView mItemImage_LengthUp;
    private TextView mItemImage_ArrowFire;
    private TextView mItemText_Meteor;
    private TextView mItemText_SizeUp;
    private TextView mItemText_Magnet;
    private TextView mItemText_LengthUp;
    private TextView mItemText_ArrowFire;
    private ImageView mLifeImage;
    private TextView mLifeShowText;
    /**
     * Pool of arrows; the arrow task launches the first idle one per tick.
     */
    private Arrow[] mArrow = new Arrow[15];
    private boolean mSkill1_Equip;
    private boolean mSkill2_Equip;
    private boolean mSkill3_Equip;
    /**
     * True when any of the three skills is equipped; gates the MP bar, MP growth and skillRunner.
     */
    private boolean mSkillState;
    private ProgressBar mHP_Bar;
    private ProgressBar mMP_Bar;
    /**
     * Set while the ball is being reset after a fall or the game-over dialog is up, so onResume
     * and dialog callbacks do not start a second loop.
     */
    private boolean mDeathOrGameOverSwitch;
    /**
     * Per-frame upward step of the pad during skill 2; it grows by one each frame, so the pad
     * accelerates.
     */
    private int mSkill2_Speed;
    /**
     * True from skill2_Start until the skill-2 explosion has finished; while set, ball, item and
     * thorn collisions are skipped and touches are ignored.
     */
    private boolean mSkill2_Switch;
    /**
     * True while skill 3 runs; the one-second task drains MP by 3 and ends the skill at 0.
     */
    private boolean mSkill3_Switch;
    private Random mRan = new Random();
    /**
     * Set at the end of readyObject; the loop builds the objects itself if it is still false.
     */
    private boolean mReadyObjectCheck = false;
    /**
     * Full-screen parameters used to lay the inflated controls over the GameView.
     */
    private RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
    private Button mSkillUse;
    private AlertDialog.Builder mAlertDialogBuilder;
    private AlertDialog mAlertDialog;
    /**
     * Set when the pause dialog opens; it lets the dialog resume the game even while the death
     * flag is set.
     */
    private boolean mBackPressed;
    /**
     * True while the pause or game-over dialog is open, which keeps onResume and a finished death
     * pause from restarting the loop.
     */
    private boolean mDialogState;
    private Timer mTimer;
    private TimerTask mTask;
    private InterstitialAd mInterstitialAd;
    private RewardedVideoAd mRewardedVideoAd;
    /**
     * Free revives left in this run; 2 when the free revive option is owned, otherwise 0.
     */
    private int mFreeRevivalCount;
    private Timer mSoundResetTimer;
    private TimerTask mSoundResetTask;
    private Timer mArrowFireTimer;
    private TimerTask mArrowFireTask;
    private ImageView mMoveUpButton;
    private ImageView mMoveDownButton;
    /**
     * Vertical pad command from the up and down buttons: 0 none, 1 up, 2 down.
     */
    private int mPadY_Location;
    /**
     * Id of the pointer that last pressed an up or down button, so lifting another finger does not
     * stop vertical movement.
     */
    private int mPointerId;
    private boolean mFreeRevivalSwitch;
    private Button mPreviousStageButton;
    private Button mHomeButton;
    private Button mNextStageButton;
    /**
     * Opacity of the clear-screen buttons, raised by 0.01 per frame after the stage is cleared.
     */
    private float mButtonAlphaSet;
    private Skill1[] mSkill1 = new Skill1[15];
    private Skill3[] mSkill3 = new Skill3[4];
    /**
     * Coins spent for one revive from the game-over dialog.
     */
    private final int mCoinRevivalPrice = 250;
    /**
     * Lets the clear screen try an interstitial at most once.
     */
    private boolean mInterstitialAdSwitch = true;

    /**
     * Chooses the layout from the boss progress flag, loads settings, binds views and ad objects,
     * then replaces the content with the GameView and overlays the inflated screen on top of it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSP = getSharedPreferences("Data", MODE_PRIVATE);
        mEditor = mSP.edit();
        mNormalBoss2_ClearSwitch = mSP.getBoolean("Normal Boss 2 Clear", false);
        // The second layout holds the up and down buttons used by onTouch; both layouts provide
        // the other views bound below.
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
        // Defaults used when nothing is saved: 1 life, 3 HP and a drop roll bound of 70; revives
        // restore life and HP from these same keys.
        mLife = mSP.getInt("Life", 1);
        mHP = mSP.getInt("HP", 3);
        mItemPercent = mSP.getInt("Item Percent", 70);
        mArrowFireSpeed = mSP.getInt("Arrow Fire Speed", 1500);

        // With the double-MP option the one-second task adds 2 MP instead of 1, halving the time
        // to fill the bar.
        boolean is2xMP = mSP.getBoolean("double_mp", false);
        if (is2xMP) mMP_Plus = 2;
        else mMP_Plus = 1;

        // The free revive option grants two free revives for this run, offered first in the
        // game-over dialog.
        boolean isFreeRevive = mSP.getBoolean("free_revive", false);
        if (isFreeRevive) {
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

        if (!mSkill1_Equip && !mSkill2_Equip && !mSkill3_Equip) {
            mSkillState = false;
        } else {
            mSkillState = true;
        }

        mMP_Bar = findViewById(R.id.padMP_Basic);
        mSkillUse = findViewById(R.id.bossFromSkillUse);
        // The click listener is attached before the branch below may detach and null mSkillUse,
        // and only when a skill is equipped, so it is never set on a null button.
        if (mSkillState) skillUse();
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

        // These buttons are looked up only for the second layout; onTouch reads them only when the
        // same flag is set.
        if (mNormalBoss2_ClearSwitch) {
            mMoveUpButton = findViewById(R.id.padMoveUpButton_Basic);
            mMoveDownButton = findViewById(R.id.padMoveDownButton_Basic);
        }

        setClearAfterButton();

        boolean purchaseCheck = mSP.getBoolean("remove_ad", false);

        // Without the ad-removal purchase an interstitial is loaded now and reloaded each time one
        // is closed, so a fresh ad can be ready for the next clear screen.
        if (!purchaseCheck) {
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
            mInterstitialAd.loadAd(new AdRequest.Builder().build());

            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                }
            });
        }

        // The rewarded ad is loaded regardless of purchases because it drives the ad revive
        // option; this activity receives its callbacks.
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();

        // The GameView constructor creates the sound pool and both music players, so everything
        // that uses mSound or mBGM depends on this running first.
        mGameView = new GameView(this);
        setContentView(mGameView);
        // Adding the inflated screen after the GameView puts the buttons, bars and counters above
        // the game surface.
        addContentView(mScreen, mParams);

        // The loop thread sleeps a second before its first frame; the surface callbacks normally
        // build the objects before then.
        mGameView.gameStart();
    }

    /**
     * Fires a skill only when MP has reached the bar maximum and skill 3 is not already running.
     * Skills 1 and 2 spend all MP at once, while skill 3 keeps it so the one-second task can drain
     * it and end the skill at zero. The button is dimmed to half opacity; the timer task restores
     * full opacity when MP is full again.
     */
    public void skillUse() {
        mSkillUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mMP >= mMP_Bar.getMax() && !mSkill3_Switch) {
                    if (!mSkill3_Equip) mMP = 0;
                    mSkillUse.setAlpha(0.5f);
                    if (mSkill1_Equip) {
                        if (mSound != null) mSound.alphaSound(mSoundEffect);
                        // Skill 1 launches all 15 Skill1 objects at once;
                        // checkBlockCollision_Skill1 turns each off at its first block hit.
                        for (Skill1 skill1 : mSkill1) skill1.setSwitch(true);
                    } else if (mSkill2_Equip) {
                        if (mSound != null) mSound.skill2_SoundEffect(mSoundEffect);
                        skill2_Start();
                    } else if (mSkill3_Equip) {
                        if (mSound != null) mSound.alphaSound(mSoundEffect);
                        // Each of the four Skill3 objects is repositioned by its index before the
                        // skill starts.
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
     * Binds the three buttons shown after a clear. Each plays a click, blocks the UI thread for
     * 300 ms so the click can sound before the sound pool and players are released, starts the
     * target activity without animation and ends this one through activityEnd.
     */
    public void setClearAfterButton() {
        mPreviousStageButton = findViewById(R.id.previousStageButton);
        mPreviousStageButton.setOnClickListener(new View.OnClickListener() {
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

                Intent intent = new Intent(NormalStage1_4_TextureView.this, NormalStage1_3_TextureView.class);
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

                Intent intent = new Intent(NormalStage1_4_TextureView.this, MainActivity.class);
                intent.putExtra("Intro", false);
                // Clearing the task leaves the main screen as the only activity, so back does not
                // return to this stage.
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

                Intent intent = new Intent(NormalStage1_4_TextureView.this, NormalStage1_5_TextureView.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                activityEnd();
            }
        });
    }

    /**
     * Freezes the ball and all item sprites by saving their speeds into backups and zeroing them,
     * and saves the pad's current top and bottom. Setting mSkill2_Switch makes the loop skip ball,
     * item and thorn collisions and makes skillRunner start raising the pad.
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
     * Restores the ball's saved speeds; item sprites are not restored from their backups but set
     * to fall straight down at a third of a ball radius per frame, the same speed used when the
     * magnet ends. skillRunner clears mSkill2_Switch and restores the pad before calling this.
     */
    public void skill2_End() {
        mBall.setSpeedX(mBall.getSpeedX_Backup());
        mBall.setSpeedY(mBall.getSpeedY_Backup());
        for (ItemDraw itemDraw : mItemDraw) itemDraw.setSpeedXY(0, mBallRadius / 3);
        mPad.setSkill2_Switch(false);
    }

    /**
     * Commits coins synchronously first because the process is killed at the end of this method,
     * leaving no later chance to write them.
     */
    public void activityEnd() {
        mEditor.putInt("Coin", mCoin).commit();
        System.gc();
        System.runFinalization();
        finish();
        System.exit(0);
        finishAffinity();
        ActivityCompat.finishAffinity(this);
        Process.killProcess(Process.myPid());
    }

    /**
     * Restarts the loop only when it is not running, no dialog is open and the game is not in the
     * one-second death pause. That pause is recognised by the death flag being set while gameStop
     * has not run; the old loop thread is still alive then and resumes itself. On the first resume
     * after onCreate, mIsRunnable is already true, so no second loop starts.
     */
    @Override
    protected void onResume() {
        mRewardedVideoAd.resume(this);
        super.onResume();
        if (mGameView != null && !mIsRunnable && !(mDeathOrGameOverSwitch && !mGameStopSwitch) && !mDialogState) mGameView.gameStart();
        musicStart();
    }

    /**
     * gameStop makes the loop return at its next frame; mHomeSwitch also keeps a death pause that
     * is in progress from setting mIsRunnable back to true.
     */
    @Override
    protected void onPause() {
        mRewardedVideoAd.pause(this);
        super.onPause();
        mHomeSwitch = true;
        if (mGameView != null) mGameView.gameStop();
        musicPause();
    }

    @Override
    public void onDestroy() {
        mRewardedVideoAd.destroy(this);
        super.onDestroy();
    }

    /**
     * Stops the loop and timers and shows a pause dialog built in code with music and sound
     * toggles and a choice to resume, restart or return to the main screen. mDialogState keeps
     * onResume from restarting the game behind the dialog.
     */
    @Override
    public void onBackPressed() {
        mDialogState = true;
        mBackPressed = true;
        if (mGameView != null) mGameView.gameStop();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final RadioButton rb1, rb2, rb3;
                final RadioGroup group;

                LinearLayout layout = new LinearLayout(mContext);
                layout.setOrientation(LinearLayout.VERTICAL);
                layout.setGravity(Gravity.CENTER);

                LinearLayout layout1 = new LinearLayout(mContext);
                layout1.setOrientation(LinearLayout.HORIZONTAL);
                layout1.setGravity(Gravity.CENTER);

                CheckBox musicCheck = new CheckBox(mContext);
                musicCheck.setChecked(mMusic);
                musicCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // The music choice applies immediately and is persisted; musicStart still
                        // plays only once all blocks are laid out.
                        mMusic = isChecked;
                        if (isChecked) musicStart();
                        else musicPause();
                        mEditor.putBoolean("Music", isChecked).commit();
                    }
                });
                musicCheck.setText(getString(R.string.Music));
                musicCheck.setTextSize(20);
                musicCheck.setGravity(Gravity.CENTER);

                CheckBox soundEffectCheck = new CheckBox(mContext);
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

                layout1.addView(musicCheck);
                layout1.addView(soundEffectCheck);

                // The three choices are resume, restart and main screen; resume is preselected so
                // a plain OK continues the game.
                group = new RadioGroup(mContext);
                rb1 = new RadioButton(mContext);
                rb2 = new RadioButton(mContext);
                rb3 = new RadioButton(mContext);
                group.addView(rb1);
                group.addView(rb2);
                group.addView(rb3);
                group.setGravity(Gravity.CENTER);
                rb1.setChecked(true);
                rb1.setText(getString(R.string.GameResume));
                rb1.setTextSize(20);
                rb2.setText(getString(R.string.Restart));
                rb2.setTextSize(20);
                rb3.setText(getString(R.string.GoToMain));
                rb3.setTextSize(20);

                layout.addView(layout1);
                layout.addView(group);

                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setView(layout);
                builder.setTitle(getString(R.string.GamePauseTitle));
                builder.setMessage(getString(R.string.GamePauseMessage));
                builder.setCancelable(true).setPositiveButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        if (rb1.isChecked()) {
                            mDialogState = false;
                            // mBackPressed is still set from onBackPressed here, so a death flag
                            // does not block resuming; it is cleared once the loop restarts.
                            if (mGameView != null && !mIsRunnable && !(mDeathOrGameOverSwitch && !mBackPressed)) {
                                mBackPressed = false;
                                mGameView.gameStart();
                            }
                        } else if (rb2.isChecked()) {
                            soundRelease();
                            musicStop();
                            // Restart launches a fresh instance of this same stage and ends the
                            // current process.
                            Intent intent = new Intent(NormalStage1_4_TextureView.this, NormalStage1_4_TextureView.class);
                            startActivity(intent);
                            overridePendingTransition(0, 0);
                            activityEnd();
                        } else if (rb3.isChecked()) {
                            soundRelease();
                            musicStop();
                            Intent intent = new Intent(NormalStage1_4_TextureView.this, MainActivity.class);
                            intent.putExtra("Intro", false);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            overridePendingTransition(0, 0);
                            activityEnd();
                        }
                    }
                });
                // Back on the dialog cancels it and resumes just like choosing resume; outside
                // touches are disabled below so only these two paths close it.
                builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        mDialogState = false;
                        if (mGameView != null && !mIsRunnable && !(mDeathOrGameOverSwitch && !mBackPressed)) {
                            mBackPressed = false;
                            mGameView.gameStart();
                        }
                    }
                });

                AlertDialog dialog = builder.create();
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            }
        });
    }

    /**
     * Plays the looping music only after the lay-in animation has shown all blocks and music is
     * enabled; before that the intro music from stageNumberShow is the one playing.
     */
    public void musicStart() {
        if (mBGM != null && mBlockCount == BLOCK_COUNT && mMusic) {
            if (!mBGM.isPlaying()) mBGM.start();
        }
    }

    public void musicPause() {
        if (mBGM != null) {
            if (mBGM.isPlaying()) mBGM.pause();
        }
    }

    /**
     * Stops and releases both players and drops the references; every caller leaves the activity
     * right after.
     */
    public void musicStop() {
        mStartBGM.stop();
        mStartBGM.release();
        mStartBGM = null;
        mBGM.stop();
        mBGM.release();
        mBGM = null;
    }

    public void soundRelease() {
        mSound.release();
        mSound = null;
    }

    public void soundReset() {
        // The swap runs under the game loop's lock, and the old pool is released only after
        // mSound points at the new one.
        synchronized (this) {
            Sound oldSound = mSound;
            mSound = new Sound(this);
            oldSound.release();
        }
    }

    /**
     * Requests a new rewarded ad; called at start, after each ad closes and when the player asks
     * for an ad that is not ready yet.
     */
    public void loadRewardedVideoAd() {
        mRewardedVideoAd.loadAd("YOUR_REWARDED_AD_UNIT_ID", new AdRequest.Builder().build());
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
        loadRewardedVideoAd();
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        mAlertDialog.cancel();
        adReviveDialog();
    }

    /**
     * Revives after a rewarded ad: clears the dialog and death flags, turns the ball upward if it
     * was falling (positive Y speed points down the screen), restores life and HP from their saved
     * values and restarts the loop if it is stopped. It cannot be cancelled, so OK is the only way
     * out.
     */
    public void adReviveDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.AdReviveMessage);
        builder.setCancelable(false).setNegativeButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                mDialogState = false;
                mDeathOrGameOverSwitch = false;
                if (mBall.getSpeedY() > 0) mBall.setSpeedY(-mBall.getSpeedY());
                mLife = mSP.getInt("Life", 1);
                mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                mHP = mSP.getInt("HP", 3);
                if (!mIsRunnable) mGameView.gameStart();
                dialog.cancel();
            }
        });

        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    public void onRewardedVideoCompleted() {
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {
    }

    /**
     * Game surface and loop owner: it listens to its own surface texture and touches, and its
     * methods run mostly on the loop thread inside the per-frame lock.
     */
    class GameView extends TextureView implements TextureView.SurfaceTextureListener, View.OnTouchListener, methodZip {

        public GameView(Context context) {
            super(context);
            setSurfaceTextureListener(this);
            setOnTouchListener(this);

            // Created here rather than in onCreate's body, so sound and music exist only once the
            // view is constructed; only the main music loops.
            mSound = new Sound(getContext());
            mStartBGM = MediaPlayer.create(getContext(), R.raw.normal_start_bgm);
            mBGM = MediaPlayer.create(getContext(), R.raw.normal_bgm);
            mBGM.setLooping(true);
        }

        /**
         * Each call starts a new loop thread and new timers after a one-second delay. Callers
         * check !mIsRunnable first, and a loop replaced by a newer call ends at its next frame.
         */
        public void gameStart() {
            mGameStopSwitch = false;

            Thread thread = new Thread(new Runnable() {
                public void run() {
                    try {
                        // One-second delay before the first frame, applied on every start,
                        // including after revives and resumes.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    // Local to each loop thread, so the one-time clear actions run once per
                    // thread.
                    boolean stageClearSwitch = true;
                    long gameLoopTime;
                    long waitTime;

                    while (true) {
                        gameLoopTime = System.currentTimeMillis();

                        // Each frame holds the activity monitor; the surface callbacks and
                        // soundReset take the same lock, so objects are never rebuilt and the
                        // sound pool is never swapped in the middle of a frame.
                        synchronized (NormalStage1_4_TextureView.this) {
                            if (Thread.currentThread() != mGameThread) return;
                            // After onPause and onResume: gameStop cleared mIsRunnable and onPause
                            // set mHomeSwitch, so the old thread returns here; the new gameStart
                            // set mIsRunnable again, so the new thread clears mHomeSwitch and
                            // continues. Any thread that finds the game not running returns.
                            if (mIsRunnable && mHomeSwitch) {
                                mHomeSwitch = false;
                            } else if (!mIsRunnable && mHomeSwitch || !mIsRunnable && !mHomeSwitch) {
                                return;
                            }
                            // Builds the objects from the current surface size if no surface
                            // callback has done it yet.
                            if (!mReadyObjectCheck) readyObject(mScreenWidth, mScreenHeight);
                            mCanvas = lockCanvas();

                            // Without a surface there is nothing to draw; continue skips both the
                            // post and the frame sleep and tries again at once.
                            if (mCanvas == null) continue;

                            mCanvas.drawColor(Color.BLACK);

                            // During the intro stageNumberShow draws and posts its own canvas, so
                            // the rest of the frame, including unlockCanvasAndPost, is skipped.
                            if (mStageNumberShowSwitch) stageNumberShow();
                            if (mStageNumberShowSwitch) continue;

                            // Blocks appear four at a time until all of them are laid out
                            if (mBlockCount != BLOCK_COUNT && mIsRunnable) {
                                // mBlockCount runs 0, 4, 8 and so on, so the lay sound plays at 0,
                                // 12, 24 and so on, every third frame; reaching 200 takes 50
                                // frames, about 0.8 s at 16 ms per frame.
                                if (mBlockCount % 12 == 0) {
                                    if (mSound != null) mSound.layA_BlockOrBossHP_Sound(mSoundEffect);
                                }
                                mBlockCount += 4;
                                // Blocks are the first 200 entries of mObjectList, so drawing the
                                // first mBlockCount entries shows only blocks while the normal
                                // draw below is still held back.
                                for (int index = 0; index < mBlockCount; index++) mObjectList.get(index).draw(mCanvas, mPaint);
                            }

                            // Edges are cached once per frame so every collision check below works
                            // from the same ball and pad positions.
                            setBallLTRB();
                            setPadLTRB();

                            // Skill 2 freezes ball and item motion, so wall, pad, block, item and
                            // thorn checks pause until it ends; arrows keep hitting blocks.
                            if (!mSkill2_Switch) {
                                checkWallCollision();
                                checkPadCollision();

                                // The ball cannot break blocks until the lay-in animation has
                                // finished.
                                if (mBlockCount == BLOCK_COUNT) {
                                    checkBlockCollision_Ball();
                                }

                                checkItemCollision();
                                checkThornCollision();
                            }

                            checkBlockCollision_Arrow();

                            if (mSkillState) skillRunner();

                            itemState_ShowAndApply();

                            mHP_Bar.setProgress(mHP);
                            if (mSkillState) mMP_Bar.setProgress(mMP);

                            // Every object is drawn only after lay-in; list order sets the
                            // layering, so later entries such as particles and items appear on top
                            // of blocks.
                            if (mBlockCount == BLOCK_COUNT) for (DrawObject drawObject : mObjectList) drawObject.draw(mCanvas, mPaint);

                            // Clear is decided by counting existing blocks each frame. The first
                            // clear frame saves the clear flag and coins, raises life and HP so
                            // the game-over check below does not fire on the clear screen, removes
                            // the ball, arrows and skill objects from the draw list and shows the
                            // navigation buttons.
                            if (getBlockCount() <= 0) {
                                if (stageClearSwitch) {
                                    mEditor.putBoolean("Normal Stage 1-4 Clear", true).commit();
                                    mEditor.putInt("Coin", mCoin).commit();

                                    mLife = 10;
                                    mHP = 300;
                                    mObjectList.remove(mBall);
                                    for (Arrow arrow : mArrow) mObjectList.remove(arrow);
                                    for (Skill1 skill1 : mSkill1) mObjectList.remove(skill1);
                                    for (Skill3 skill3 : mSkill3) mObjectList.remove(skill3);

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

                                // The clear text is drawn on every frame after the clear, since
                                // each frame starts from a black canvas.
                                mPaint.setColor(Color.YELLOW);
                                mPaint.setTextSize(mBallRadius * 6);
                                mCanvas.drawText("C L E A R", mScreenWidth / 2, mScreenHeight * 0.2f, mPaint);

                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mPreviousStageButton.setAlpha(mButtonAlphaSet);
                                        mHomeButton.setAlpha(mButtonAlphaSet);
                                        mNextStageButton.setAlpha(mButtonAlphaSet);

                                        // The check runs once the fade passes half opacity; it
                                        // then shows an interstitial with a one-in-three chance
                                        // (nextInt(3) is 0) when ads are not removed and one is
                                        // loaded.
                                        if (mButtonAlphaSet >= 0.5 && mInterstitialAdSwitch) {
                                            mInterstitialAdSwitch = false;
                                            if ((mRan.nextInt(3) == 0) && (!mSP.getBoolean("remove_ad", false))) {
                                                if (mInterstitialAd.isLoaded()) mInterstitialAd.show();
                                            }
                                        }
                                    }
                                });

                                // At 0.01 per frame the buttons reach 0.5 after about 50 frames
                                // and full opacity after about 100, roughly 1.6 s at 16 ms per
                                // frame.
                                if (mButtonAlphaSet < 1) mButtonAlphaSet += 0.01;

                                stageClearSwitch = false;

                                // Zeroing the item timers on every clear frame ends all item
                                // effects through itemState_ShowAndApply and keeps the counters at
                                // 0.
                                mItemTimer_Meteor = 0;
                                mItemTimer_SizeUp = 0;
                                mItemTimer_Magnet = 0;
                                mItemTimer_LengthUp = 0;
                                mItemTimer_ArrowFire = 0;
                            }

                            // gameOverDialog stops the game and waits a second on this thread; the
                            // frame is still posted, and the next frame returns because the game
                            // is no longer running.
                            if (mLife <= 0 || mHP <= 0) gameOverDialog();

                            unlockCanvasAndPost(mCanvas);
                        }

                        // Sleeps only the unused part of the 16 ms budget: a 5 ms frame sleeps 11
                        // ms, a frame of 16 ms or more does not sleep at all.
                        waitTime = mSleepTime - System.currentTimeMillis() + gameLoopTime;
                        if (waitTime > 0) {
                            try {
                                Thread.sleep(waitTime);
                            } catch (InterruptedException ignored) { }
                        }
                    }
                }
            });

            // The thread is published as current and the game marked running before it starts, so
            // its first check at the top of a frame finds itself current.
            mGameThread = thread;
            mIsRunnable = true;
            thread.start();

            // Runs once per second on the timer thread: ends skill 3 when its MP is gone, drains
            // or fills MP, refreshes the item counters on the UI thread and counts item timers
            // down.
            mTask = new TimerTask() {
                @Override
                public void run() {
                    // Skill 3 ends once MP reaches zero; its objects are switched off and moved
                    // back to their start places, and the button stays dimmed until MP is full
                    // again.
                    if (mSkill3_Switch && mMP <= 0) {
                        ViewAlpha.setOnUiThread(NormalStage1_4_TextureView.this, 0.5f, mSkillUse);
                        mSkill3_Switch = false;
                        for (int index = 0; index < mSkill3.length; index++) {
                            mSkill3[index].setSwitch(false);
                            mSkill3[index].setXY(index);
                        }
                    }

                    // Skill 3 costs 3 MP per second, so a full bar of 60 lasts 20 seconds.
                    if (mSkill3_Switch) mMP = mMP - 3;

                    // MP grows only after lay-in and below the maximum, by 1 or 2 per second; with
                    // skill 1's maximum of 30, the button lights again after 30 s, or 15 s with
                    // double MP.
                    if (mSkillState && mMP < mMP_Bar.getMax() && mBlockCount == BLOCK_COUNT) {
                        if (!mSkill3_Switch) mMP = mMP + mMP_Plus;
                        if (mMP >= mMP_Bar.getMax() && !mSkill3_Switch) ViewAlpha.setOnUiThread(NormalStage1_4_TextureView.this, 1f, mSkillUse);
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

                    // Item timers stop counting while skill 2 freezes the game and never go below
                    // zero.
                    if (!mSkill2_Switch) {
                        if (mItemTimer_Meteor != 0) mItemTimer_Meteor--;
                        if (mItemTimer_SizeUp != 0) mItemTimer_SizeUp--;
                        if (mItemTimer_Magnet != 0) mItemTimer_Magnet--;
                        if (mItemTimer_LengthUp != 0) mItemTimer_LengthUp--;
                        if (mItemTimer_ArrowFire != 0) mItemTimer_ArrowFire--;
                    }
                }
            };

            // A new Timer is made on every start because gameStop cancels the old one, and a
            // cancelled java.util.Timer rejects further scheduling; the first tick comes after one
            // second.
            mTimer = new Timer();
            mTimer.schedule(mTask, 1000, 1000);

            // mSound is rebuilt every 10 s. soundRelease leaves it null, which is why every
            // caller checks it for null.
            mSoundResetTask = new TimerTask() {
                @Override
                public void run() {
                    soundReset();
                }
            };

            mSoundResetTimer = new Timer();
            mSoundResetTimer.schedule(mSoundResetTask, 10000, 10000);

            // While arrow fire is active, each tick launches the first idle arrow from the pad's
            // horizontal centre, three ball radii above its top edge; when all 15 arrows are in
            // flight the tick does nothing.
            mArrowFireTask = new TimerTask() {
                @Override
                public void run() {
                    if (mItemState.getItemState_ArrowFire()) {
                        for (Arrow arrow : mArrow) {
                            if (!arrow.getItemState_ArrowFire()) {
                                arrow.setItemState_ArrowFire(true);
                                arrow.setXY((mPadRight - mPadLeft) / 2 + mPadLeft, mPadTop - mBallRadius * 3);
                                if (mSound != null) mSound.arrowFireSound(mSoundEffect);
                                break;
                            }
                        }
                    }
                }
            };

            mArrowFireTimer = new Timer();
            // The first arrow can launch one second after start, then once per saved period.
            mArrowFireTimer.schedule(mArrowFireTask, 1000, mArrowFireSpeed);
        }

        /**
         * Saves coins, marks the game as not running so the loop returns at its next frame, and
         * cancels all three tasks and timers. It expects gameStart to have run, since it uses the
         * tasks and timers that gameStart creates.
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
         * Draws one step of the intro per call and posts the canvas itself. Steps 0 to 8 reveal
         * "NORMAL" and "STAGE 1-4" one letter at a time and steps 9 to 16 take them away again.
         * Each step sleeps 100 ms, the full title holds 1200 ms more and the end adds another 1200
         * ms, about 4.2 s in all, with the whole lock held throughout.
         */
        public void stageNumberShow() {
            // The intro music starts on the first step only, and only when music is enabled.
            if (mStageNumberShowCount == 0 && mMusic) mStartBGM.start();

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
                        mCanvas.drawText("STAGE 1", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 7:
                        mCanvas.drawText("NORMAL", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 1-", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 8:
                        mCanvas.drawText("NORMAL", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 1-4", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 9:
                        mCanvas.drawText("NORMAL", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 1-", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 10:
                        mCanvas.drawText("NORMAL", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 1", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 11:
                        mCanvas.drawText("NORMAL", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE ", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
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
                        mCanvas.drawText("", mScreenWidth / 2, mScreenHeight / 2, mPaint);
                        break;
                }
                unlockCanvasAndPost(mCanvas);

                // After drawing the full title at step 8 the step pauses for 1200 ms before the
                // count advances.
                if (mStageNumberShowCount == 8) Thread.sleep(1200);
                mStageNumberShowCount++;
                // After the last step the paint is reset to the white, smaller text used
                // elsewhere, the looping music starts and normal frames follow.
                if (mStageNumberShowCount >= 18) {
                    Thread.sleep(1200);
                    mStageNumberShowSwitch = false;
                    mPaint.setColor(Color.WHITE);
                    mPaint.setTextSize(mBallRadius * 2);
                    if (mMusic) mBGM.start();
                    lockCanvas();
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        /**
         * Called from the loop thread when life or HP reaches zero. It marks a dialog and a death,
         * stops the loop and timers, waits one second, then builds the game-over dialog on the UI
         * thread. With free revives left it offers free revive, restart and main screen; otherwise
         * ad revive, coin revive, restart and main screen.
         */
        public void gameOverDialog() {
            mDialogState = true;
            mDeathOrGameOverSwitch = true;
            gameStop();

            try {
                Thread.sleep(1000);
            } catch (InterruptedException ignored) {
            }

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    final RadioButton rb1, rb2, rb3, rb4;
                    final RadioGroup group;

                    LinearLayout layout = new LinearLayout(getContext());
                    layout.setOrientation(LinearLayout.VERTICAL);
                    layout.setGravity(Gravity.CENTER);

                    group = new RadioGroup(getContext());
                    rb1 = new RadioButton(getContext());
                    rb2 = new RadioButton(getContext());
                    rb3 = new RadioButton(getContext());
                    rb4 = new RadioButton(getContext());

                    // Free revives take precedence: while any remain, the ad and coin options are
                    // not offered.
                    if (!(mFreeRevivalSwitch && mFreeRevivalCount > 0)) {
                        group.addView(rb1);
                        group.addView(rb2);
                        group.addView(rb3);
                        group.addView(rb4);
                        group.setGravity(Gravity.CENTER);
                        rb1.setChecked(true);
                        rb1.setText(getString(R.string.AdRevive));
                        rb1.setGravity(Gravity.CENTER);
                        rb1.setTextSize(20);
                        rb2.setText(getString(R.string.CoinRevive, mCoinRevivalPrice, mCoin));
                        rb2.setGravity(Gravity.CENTER);
                        rb2.setTextSize(20);
                        rb3.setText(getString(R.string.Restart));
                        rb3.setTextSize(20);
                        rb4.setText(getString(R.string.GoToMain));
                        rb4.setTextSize(20);
                        layout.addView(group);
                    } else {
                        group.addView(rb1);
                        group.addView(rb2);
                        group.addView(rb3);
                        group.setGravity(Gravity.CENTER);
                        rb1.setChecked(true);
                        rb1.setText(getString(R.string.FreeRevive, mFreeRevivalCount));
                        rb1.setTextSize(20);
                        rb2.setText(getString(R.string.Restart));
                        rb2.setTextSize(20);
                        rb3.setText(getString(R.string.GoToMain));
                        rb3.setTextSize(20);
                        layout.addView(group);
                    }

                    mAlertDialogBuilder = new AlertDialog.Builder(getContext());
                    mAlertDialogBuilder.setView(layout);
                    mAlertDialogBuilder.setTitle(getString(R.string.GameOverTitle));
                    mAlertDialogBuilder.setMessage(getString(R.string.GameOverMessage));
                    // The positive button is given a null listener here and its real handler is
                    // attached after show(), because a listener passed to setPositiveButton would
                    // close the dialog on every click, including failed ad or coin revives.
                    mAlertDialogBuilder.setCancelable(false).setPositiveButton(getString(R.string.OK), null);
                    mAlertDialog = mAlertDialogBuilder.create();
                    mAlertDialog.setCanceledOnTouchOutside(false);
                    mAlertDialog.show();

                    Button positiveButton = (mAlertDialog).getButton(DialogInterface.BUTTON_POSITIVE);
                    positiveButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The same flag test as when the dialog was built picks how rb1 to rb4
                            // are read, so the options line up with what the dialog shows.
                            if (mFreeRevivalSwitch && mFreeRevivalCount > 0) {
                                if (rb1.isChecked()) {
                                    // Spends one free revive; with two granted, the third game
                                    // over shows the paid options.
                                    mFreeRevivalCount--;
                                    mDialogState = false;
                                    mDeathOrGameOverSwitch = false;
                                    // A falling ball (positive Y speed) is turned upward so the
                                    // revived game does not lose a life immediately.
                                    if (mBall.getSpeedY() > 0) mBall.setSpeedY(-mBall.getSpeedY());
                                    mLife = mSP.getInt("Life", 1);
                                    mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                                    mHP = mSP.getInt("HP", 3);
                                    if (!mIsRunnable) gameStart();
                                    mAlertDialog.cancel();
                                } else if (rb2.isChecked()) {
                                    soundRelease();
                                    musicStop();
                                    mAlertDialog.cancel();
                                    Intent intent = new Intent(NormalStage1_4_TextureView.this, NormalStage1_4_TextureView.class);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                } else if (rb3.isChecked()) {
                                    soundRelease();
                                    musicStop();
                                    mAlertDialog.cancel();
                                    Intent intent = new Intent(NormalStage1_4_TextureView.this, MainActivity.class);
                                    intent.putExtra("Intro", false);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                }
                            } else {
                                if (rb1.isChecked()) {
                                    // The reward callback performs the revive; if no ad is ready,
                                    // the option's text changes and a new load starts while the
                                    // dialog stays open.
                                    if (mRewardedVideoAd.isLoaded()) {
                                        mRewardedVideoAd.show();
                                    } else {
                                        rb1.setText(getString(R.string.AdReviveFailMessage));
                                        loadRewardedVideoAd();
                                    }
                                } else if (rb2.isChecked()) {
                                    // With 250 or more coins the price is deducted, so 300 becomes
                                    // 50, and the game revives; otherwise the option's text
                                    // changes and the dialog stays open.
                                    if (mCoin >= mCoinRevivalPrice) {
                                        mCoin = mCoin - mCoinRevivalPrice;
                                        mDialogState = false;
                                        mDeathOrGameOverSwitch = false;
                                        if (mBall.getSpeedY() > 0) mBall.setSpeedY(-mBall.getSpeedY());
                                        mLife = mSP.getInt("Life", 1);
                                        mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                                        mHP = mSP.getInt("HP", 3);
                                        if (!mIsRunnable) gameStart();
                                        mAlertDialog.cancel();
                                    } else {
                                        rb2.setText(getString(R.string.CoinReviveFail));
                                    }
                                } else if (rb3.isChecked()) {
                                    soundRelease();
                                    musicStop();
                                    mAlertDialog.cancel();
                                    Intent intent = new Intent(NormalStage1_4_TextureView.this, NormalStage1_4_TextureView.class);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                } else if (rb4.isChecked()) {
                                    soundRelease();
                                    musicStop();
                                    mAlertDialog.cancel();
                                    Intent intent = new Intent(NormalStage1_4_TextureView.this, MainActivity.class);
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
         * Caches the ball's edges for this frame's checks.
         */
        public void setBallLTRB() {
            mBallLeft = mBall.getLeft();
            mBallTop = mBall.getTop();
            mBallRight = mBall.getRight();
            mBallBottom = mBall.getBottom();
        }

        /**
         * Caches the pad's edges, then, in the boss-2 layout without length-up, moves the pad's
         * resting band by a third of a ball radius per frame while up or down is held. Movement is
         * limited to six ball radii above the starting height and the screen bottom, tested
         * against the edges cached before the step.
         */
        public void setPadLTRB() {
            mPadLeft = mPad.getLeft();
            mPadTop = mPad.getTop();
            mPadRight = mPad.getRight();
            mPadBottom = mPad.getBottom();

            if (mNormalBoss2_ClearSwitch && !mItemState.getItemState_LengthUp()) {
                if (mPadY_Location == 1 && mPadTop > mPadBasicTopLimit) {
                    mPadBasicTop = mPadBasicTop - (mBallRadius / 3);
                    mPadBasicBottom = mPadBasicBottom - (mBallRadius / 3);
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                } else if (mPadY_Location == 2 && mPadBottom < mPadBasicBottomLimit) {
                    mPadBasicTop = mPadBasicTop + (mBallRadius / 3);
                    mPadBasicBottom = mPadBasicBottom + (mBallRadius / 3);
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                }
            }
        }

        /**
         * Side and top bounces reverse speed only while the ball is still moving toward that wall,
         * so a ball that stays overlapping it for another frame is not turned back into it. The
         * numbers passed to boom1 select the particle direction for left, right and top walls.
         */
        public void checkWallCollision() {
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

            // A fall counts only once the ball's top is 100 pixels below the screen. The loop
            // thread then sleeps a second with the game marked not running, resumes only if no
            // dialog or onPause intervened, and puts the ball back at its start position with both
            // speeds reversed, so a falling ball restarts moving upward.
            if (mBallTop >= mScreenHeight + 100) {
                mLife--;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                    }
                });
                mIsRunnable = false;
                mDeathOrGameOverSwitch = true;
                if (mSound != null) mSound.ballDeathSound(mSoundEffect);
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException ignored) {
                }
                if (!(mDialogState || mHomeSwitch)) mIsRunnable = true;
                mDeathOrGameOverSwitch = false;
                mBall.setX(mScreenWidth / 2);
                mBall.setY(mScreenHeight / 1.5f);
                mBall.setSpeedX(-mBall.getSpeedX());
                mBall.setSpeedY(-mBall.getSpeedY());
            }
        }

        /**
         * The hit test is swept: the ball's bottom must be at or below the pad's top now and was
         * above it one step earlier. The step is stretched tenfold with the long pad and threefold
         * while the pad moves vertically, since the pad itself may move into the ball.
         */
        public void checkPadCollision() {
            int durationTime_LowSpeed;
            if (mItemState.getItemState_LengthUp()) durationTime_LowSpeed = 10;
            else if (mPadY_Location != 0) durationTime_LowSpeed = 3;
            else durationTime_LowSpeed = 1;

            // Example with speedY 5: at factor 1 the bottom must lie within 5 pixels below the pad
            // top; at factor 10 within 50.
            if ((mBallBottom >= mPadTop) && ((mBallBottom - mBall.getSpeedY() * durationTime_LowSpeed) <= mPadTop) && (mPadLeft <= mBallRight) && (mPadRight >= mBallLeft)) {
                boom1(mBall.getX(), mBallBottom, 5, false);
                if (mSound != null) mSound.padOrWallCollisionSound(mSoundEffect);
                mBall.setSpeedY(-mBall.getSpeedY());

                // Each bounce makes the upward speed faster by (r - r/3) / 10 until it reaches one
                // radius; with r = 27 that step is 1.8, so -9 becomes -10.8, capped at -27.
                if (mBall.getSpeedY() > -mBallRadius) mBall.setSpeedY((mBall.getSpeedY() - (float) (mBallRadius - mBallRadius / 3) / 10));
                else if (mBall.getSpeedY() < -mBallRadius) mBall.setSpeedY(-mBallRadius);

                // Hitting the pad's left section pushes the ball left by a third of a radius, the
                // right section pushes it right, each limited to 1.5 radii; with r = 27 that is
                // steps of 9 up to 40.5.
                if (mPadLeft <= mBallRight && mPad.getLeftSpeedSet() >= mBall.getX()) {
                    if (mBall.getSpeedX() > -mBallRadius * 1.5f) mBall.setSpeedX(mBall.getSpeedX() - (mBallRadius / 3));
                    else if (mBall.getSpeedX() < -mBallRadius * 1.5f) mBall.setSpeedX(-mBallRadius * 1.5f);
                }

                if (mPadRight >= mBallLeft && mPad.getRightSpeedSet() <= mBall.getX()) {
                    if (mBall.getSpeedX() < mBallRadius * 1.5f) mBall.setSpeedX(mBall.getSpeedX() + (mBallRadius / 3));
                    else if (mBall.getSpeedX() > mBallRadius * 1.5f) mBall.setSpeedX(mBallRadius * 1.5f);
                }
            }
        }

        /**
         * Probes four points, the ball's left and right edges at centre height and its top and
         * bottom at centre width. Each probe that lands on a hard block reverses the matching
         * speed axis and calls the block's collision handler. With the meteor item the ball keeps
         * its speed and a meteor blast replaces the normal particles.
         */
        public void checkBlockCollision_Ball() {
            ThornBlock b_Left = getBlock(mBallLeft, mBall.getY());
            ThornBlock b_Top = getBlock(mBall.getX(), mBallTop);
            ThornBlock b_Right = getBlock(mBallRight, mBall.getY());
            ThornBlock b_Bottom = getBlock(mBall.getX(), mBallBottom);

            if (b_Left != null) {
                if (b_Left.getHard() > 0) {
                    if (!mItemState.getItemState_Meteor()) mBall.setSpeedX(-mBall.getSpeedX());
                    b_Left.setCollision();
                    if (!mItemState.getItemState_Meteor()) boom1(mBallLeft, mBall.getY(), 5, true);
                    else boom2_1(mBallLeft, mBall.getY());
                }
            }

            if (b_Top != null) {
                if (b_Top.getHard() > 0) {
                    if (!mItemState.getItemState_Meteor()) mBall.setSpeedY(-mBall.getSpeedY());
                    b_Top.setCollision();
                    if (!mItemState.getItemState_Meteor()) boom1(mBall.getX(), mBallTop, 5, true);
                    else boom2_1(mBall.getX(), mBallTop);
                }
            }

            if (b_Right != null) {
                if (b_Right.getHard() > 0) {
                    if (!mItemState.getItemState_Meteor()) mBall.setSpeedX(-mBall.getSpeedX());
                    b_Right.setCollision();
                    if (!mItemState.getItemState_Meteor()) boom1(mBallRight, mBall.getY(), 5, true);
                    else boom2_1(mBallRight, mBall.getY());
                }
            }

            if (b_Bottom != null) {
                if (b_Bottom.getHard() > 0) {
                    if (!mItemState.getItemState_Meteor()) mBall.setSpeedY(-mBall.getSpeedY());
                    b_Bottom.setCollision();
                    if (!mItemState.getItemState_Meteor()) boom1(mBall.getX(), mBallBottom, 5, true);
                    else boom2_1(mBall.getX(), mBallBottom);
                }
            }
        }

        /**
         * Arrows use the same four probes as the ball; an arrow is switched off on its first hit,
         * but every probe in that frame that lands on a hard block still damages it.
         */
        public void checkBlockCollision_Arrow() {
            for (Arrow arrow : mArrow) {
                if (arrow.getItemState_ArrowFire()) {
                    ThornBlock b_Left = getBlock(arrow.getLeft(), arrow.getY());
                    ThornBlock b_Top = getBlock(arrow.getX(), arrow.getTop());
                    ThornBlock b_Right = getBlock(arrow.getRight(), arrow.getY());
                    ThornBlock b_Bottom = getBlock(arrow.getX(), arrow.getBottom());

                    if (b_Left != null) {
                        if (b_Left.getHard() > 0) {
                            arrow.setItemState_ArrowFire(false);
                            b_Left.setCollision();
                            boom1(arrow.getLeft(), arrow.getY(), 5, true);
                        }
                    }

                    if (b_Top != null) {
                        if (b_Top.getHard() > 0) {
                            arrow.setItemState_ArrowFire(false);
                            b_Top.setCollision();
                            boom1(arrow.getX(), arrow.getTop(), 5, true);
                        }
                    }

                    if (b_Right != null) {
                        if (b_Right.getHard() > 0) {
                            arrow.setItemState_ArrowFire(false);
                            b_Right.setCollision();
                            boom1(arrow.getRight(), arrow.getY(), 5, true);
                        }
                    }

                    if (b_Bottom != null) {
                        if (b_Bottom.getHard() > 0) {
                            arrow.setItemState_ArrowFire(false);
                            b_Bottom.setCollision();
                            boom1(arrow.getX(), arrow.getBottom(), 5, true);
                        }
                    }
                }
            }
        }

        /**
         * Skill 1 objects use the same probes, but each hit block also gets an extra minusHard
         * call on top of the collision handler, and the object is switched off.
         */
        public void checkBlockCollision_Skill1() {
            for (Skill1 skill : mSkill1) {
                if (skill.getSwitch()) {
                    ThornBlock b_Left = getBlock(skill.getLeft(), skill.getY());
                    ThornBlock b_Top = getBlock(skill.getX(), skill.getTop());
                    ThornBlock b_Right = getBlock(skill.getRight(), skill.getY());
                    ThornBlock b_Bottom = getBlock(skill.getX(), skill.getBottom());

                    if (b_Left != null) {
                        if (b_Left.getHard() > 0) {
                            skill.setSwitch(false);
                            b_Left.setCollision();
                            b_Left.minusHard();
                            boom1(skill.getLeft(), skill.getY(), 5, true);
                        }
                    }

                    if (b_Top != null) {
                        if (b_Top.getHard() > 0) {
                            skill.setSwitch(false);
                            b_Top.setCollision();
                            b_Top.minusHard();
                            boom1(skill.getX(), skill.getTop(), 5, true);
                        }
                    }

                    if (b_Right != null) {
                        if (b_Right.getHard() > 0) {
                            skill.setSwitch(false);
                            b_Right.setCollision();
                            b_Right.minusHard();
                            boom1(skill.getRight(), skill.getY(), 5, true);
                        }
                    }

                    if (b_Bottom != null) {
                        if (b_Bottom.getHard() > 0) {
                            skill.setSwitch(false);
                            b_Bottom.setCollision();
                            b_Bottom.minusHard();
                            boom1(skill.getX(), skill.getBottom(), 5, true);
                        }
                    }
                }
            }
        }

        /**
         * While the pad rises in skill 2, every existing block that overlaps the pad's rectangle
         * gets its collision handler called, on every frame of the rise.
         */
        public void checkBlockCollision_Skill2() {
            for (ThornBlock block : mBlockList) {
                if (block.getIsExist()) {
                    if (block.getBottom() >= mPadTop && block.getRight() >= mPadLeft && block.getLeft() <= mPadRight && block.getTop() <= mPadBottom) {
                        block.setCollision();
                    }
                }
            }
        }

        // Blocks sit in a 10-column grid, so the index follows from the cell under (x, y)
        private ThornBlock getBlock(float x, float y) {
            // With a 1080 by 1920 surface, cells are 108 by 96; the point (250, 300) lies in
            // column 2 and row 3, giving index 32.
            int index = (int) (x / mBlockWidth) + (int) (y / mBlockHeight) * 10;

            // Points at or beyond the left and right screen edges are rejected, because their
            // column would wrap into a neighbouring row; indexes from row 20 down are rejected by
            // the bound, and the cast holds because the first 200 list entries are blocks.
            if (!(x >= mScreenWidth || x <= 0) && (index >= 0 && BLOCK_COUNT > index && mObjectList.size() > index && mObjectList.get(index) != null)) {
                ThornBlock block = (ThornBlock) mObjectList.get(index);
                if (block.getIsExist()) return block;
            }

            return null;
        }

        /**
         * Counts blocks that still exist; the loop checks this count every frame to detect the
         * clear.
         */
        public int getBlockCount() {
            int j = 0;
            for (ThornBlock block : mBlockList) if (block.getIsExist()) j++;
            return j;
        }

        /**
         * Activates up to 15 idle particles at the point with the given direction, fewer if the
         * pool runs short. When the hit is on a block, it also plays one of three hit sounds and
         * rolls for an item drop there.
         */
        public void boom1(float x, float y, int direction, boolean blockOrItemCheck) {
            if (blockOrItemCheck) {
                if (mSound != null) mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                setItemPercent(x, y);
            }
            int collisionCheckCount = 0;
            for (Boom1 boom : mBoom1) {
                if (!boom.getCollisionCheck()) {
                    boom.setLocationAndSpeedXY(x, y);
                    boom.setDirection(direction);
                    boom.setCollisionCheck(true);
                    collisionCheckCount++;
                }
                if (collisionCheckCount >= 15) break;
            }
        }

        /**
         * Meteor hit: one random meteor sound, a drop roll and one blast from the 50-entry pool,
         * or no blast when all are busy.
         */
        public void boom2_1(float x, float y) {
            if (mSound != null) mSound.meteorHitSound(mRan.nextInt(2), mSoundEffect);
            setItemPercent(x, y);
            for (Boom2 boom : mBoom2) {
                if (!boom.getCollisionCheck()) {
                    boom.setXY(x, y);
                    boom.setCollisionCheck(true);
                    break;
                }
            }
        }

        /**
         * Thorn hit on the pad: a sound and one blast from the 10-entry pool.
         */
        public void boom2_2(float x, float y) {
            if (mSound != null) mSound.padHitSound(mSoundEffect);
            for (Boom2 boom : mBoom3) {
                if (!boom.getCollisionCheck()) {
                    boom.setXY(x, y);
                    boom.setCollisionCheck(true);
                    break;
                }
            }
        }

        /**
         * Starts every idle particle of the 100-entry pool at once, each with a random direction
         * from 1 to 5; skillRunner waits for all of them to finish.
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
         * Rolls 0 to mItemPercent - 1: exactly 5, 10, 15, 20 or 25 drops power items 4 to 8. Other
         * rolls below 100 reroll 0 to 29, where 0 drops item 3 worth 10 coins, 1 to 3 drop item 1
         * worth 1 coin and 4 to 9 drop item 2 worth 5 coins. At the default bound of 70 each power
         * item has a chance of 1 in 70; at 300, rolls of 100 and above drop nothing. The bound
         * must be positive, because Random.nextInt rejects zero and negative bounds.
         */
        public void setItemPercent(float x, float y) {
            int itemNumber = mRan.nextInt(mItemPercent);

            switch (itemNumber) {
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
                    if (itemNumber >= 100) break;
                    itemNumber = mRan.nextInt(30);
                    if (itemNumber == 0) itemLocationSet(x, y, 3);
                    else if (itemNumber >= 1 && itemNumber <= 3) itemLocationSet(x, y, 1);
                    else if (itemNumber >= 4 && itemNumber <= 9) itemLocationSet(x, y, 2);
                    break;
            }
        }

        /**
         * Places the item in the first idle sprite slot.
         */
        public void itemLocationSet(float x, float y, int itemNumber) {
            for (ItemDraw item : mItemDraw) {
                if (!item.getDrawCheck()) {
                    item.setItemNumber(itemNumber);
                    item.setXY(x, y);
                    item.setDrawCheck(true);
                    break;
                }
            }
        }

        /**
         * Without the magnet an item is collected by the same swept test as the ball on the pad;
         * with the magnet, by coming within three ball radii of the pad's centre on both axes.
         * Coins add 1, 5 or 10, and each power item adds 10 seconds to its timer, so repeated
         * pickups stack.
         */
        public void checkItemCollision() {
            int durationTime_LowSpeed = 1;
            if (mItemState.getItemState_LengthUp()) durationTime_LowSpeed = 10;
            else if (mPadY_Location != 0) durationTime_LowSpeed = 3;

            for (ItemDraw draw : mItemDraw) {
                if (!mItemState.getItemState_Magnet()) {
                    if (draw.getDrawCheck()) {
                        if (draw.getBottom() >= mPadTop && (draw.getBottom() - (draw.getSpeedY() * durationTime_LowSpeed)) <= mPadTop && draw.getRight() >= mPadLeft && draw.getLeft() <= mPadRight) {
                            switch (draw.getItemNumber()) {
                                case 1:
                                    mCoin++;
                                    break;
                                case 2:
                                    mCoin = mCoin + 5;
                                    break;
                                case 3:
                                    mCoin = mCoin + 10;
                                    break;
                                case 4:
                                    mItemTimer_Meteor = mItemTimer_Meteor + 10;
                                    break;
                                case 5:
                                    mItemTimer_SizeUp = mItemTimer_SizeUp + 10;
                                    // The ball is lifted three radii at pickup, as the size-up
                                    // effect will triple its radius on the next
                                    // itemState_ShowAndApply.
                                    mBall.setY(mBall.getY() - mBallRadius * 3);
                                    break;
                                case 6:
                                    mItemTimer_Magnet = mItemTimer_Magnet + 10;
                                    break;
                                case 7:
                                    mItemTimer_LengthUp = mItemTimer_LengthUp + 10;
                                    break;
                                case 8:
                                    mItemTimer_ArrowFire = mItemTimer_ArrowFire + 10;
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
                                // Coin items play one pickup sound and power items another.
                                if (draw.getItemNumber() <= 3) mSound.itemEatSound(1, mSoundEffect);
                                else mSound.itemEatSound(0, mSoundEffect);
                            }
                        }
                    }
                } else {
                    if (draw.getDrawCheck()) {
                        if (mPad.getX() <= draw.getX() + mBallRadius * 3 && mPad.getX() >= draw.getX() - mBallRadius * 3 && mPad.getY() <= draw.getY() + mBallRadius * 3 && mPad.getY() >= draw.getY() - mBallRadius * 3) {
                            switch (draw.getItemNumber()) {
                                case 1:
                                    mCoin++;
                                    break;
                                case 2:
                                    mCoin = mCoin + 5;
                                    break;
                                case 3:
                                    mCoin = mCoin + 10;
                                    break;
                                case 4:
                                    mItemTimer_Meteor = mItemTimer_Meteor + 10;
                                    break;
                                case 5:
                                    mItemTimer_SizeUp = mItemTimer_SizeUp + 10;
                                    mBall.setY(mBall.getY() - mBallRadius * 3);
                                    break;
                                case 6:
                                    mItemTimer_Magnet = mItemTimer_Magnet + 10;
                                    break;
                                case 7:
                                    mItemTimer_LengthUp = mItemTimer_LengthUp + 10;
                                    break;
                                case 8:
                                    mItemTimer_ArrowFire = mItemTimer_ArrowFire + 10;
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
         * Only blocks whose hardness is zero or less but which still exist are tested, by their
         * thorn's bottom edge against the pad's hit points, with a threefold step while the pad is
         * long. A hit costs 3 HP, so at the default of 3 HP a single hit ends the game, and the
         * block is removed.
         */
        public void checkThornCollision() {
            int durationTime_LowSpeed = 1;
            if (mItemState.getItemState_LengthUp()) durationTime_LowSpeed = 3;

            for (ThornBlock block : mBlockList) {
                if (block.getHard() <= 0) {
                    if (block.getIsExist()) {
                        if (block.getThornBottom() >= mPadTop && block.getThornBottom() - (block.getSpeedY() * durationTime_LowSpeed) <= mPadTop && block.getRight() >= mPad.getLeftHitPoint() && block.getLeft() <= mPad.getRightHitPoint()) {
                            mHP = mHP - 3;
                            mPad.setAlphaSwitch(true);
                            mPad.setAlphaIndex123(0);
                            boom2_2(mPad.getX(), mPad.getY());
                            block.setIsExist(false);
                        }
                    }
                }
            }
        }

        /**
         * Applies item effects only on a change: a timer above zero with its flag off switches the
         * effect on once, and a timer at zero with its flag on switches it off once. Icons and
         * counters fade in and out on the UI thread at those moments.
         */
        public void itemState_ShowAndApply() {
            if (mItemTimer_Meteor >= 1) {
                if (!mItemState.getItemState_Meteor()) {
                    ViewAlpha.setOnUiThread(NormalStage1_4_TextureView.this, 1f, mItemImage_Meteor, mItemText_Meteor);
                    // The meteor widens the drop roll to 300 so that fewer blasts produce items;
                    // the saved bound is read back when it ends.
                    mItemPercent = 300;
                    mBall.setItemState_Meteor(true);
                    mItemState.setItemState_Meteor(true);
                }
            } else {
                if (mItemState.getItemState_Meteor()) {
                    ViewAlpha.setOnUiThread(NormalStage1_4_TextureView.this, 0f, mItemImage_Meteor, mItemText_Meteor);
                    mItemPercent = mSP.getInt("Item Percent", 70);
                    mBall.setItemState_Meteor(false);
                    mItemState.setItemState_Meteor(false);
                }
            }

            if (mItemTimer_SizeUp >= 1) {
                if (!mItemState.getItemState_SizeUp()) {
                    ViewAlpha.setOnUiThread(NormalStage1_4_TextureView.this, 1f, mItemImage_SizeUp, mItemText_SizeUp);
                    mBall.setRadius(mBallRadius * 3);
                    mBall.setItemState_SizeUp(true);
                    mItemState.setItemState_SizeUp(true);
                }
            } else {
                if (mItemState.getItemState_SizeUp()) {
                    ViewAlpha.setOnUiThread(NormalStage1_4_TextureView.this, 0f, mItemImage_SizeUp, mItemText_SizeUp);
                    mBall.setRadius(mBallRadius);
                    mBall.setItemState_SizeUp(false);
                    mItemState.setItemState_SizeUp(false);
                }
            }

            if (mItemTimer_Magnet >= 1) {
                if (!mItemState.getItemState_Magnet()) {
                    // While the magnet lasts, every visible item is steered toward the pad's
                    // centre at one ball radius per frame on each axis and snapped to it once
                    // within three radii.
                    for (ItemDraw draw : mItemDraw) draw.setSpeedXY(mBallRadius, mBallRadius);
                    ViewAlpha.setOnUiThread(NormalStage1_4_TextureView.this, 1f, mItemImage_Magnet, mItemText_Magnet);
                    mItemState.setItemState_Magnet(true);
                }

                for (ItemDraw draw : mItemDraw) {
                    if (draw.getDrawCheck()) {
                        if (mPad.getX() > draw.getX()) {
                            draw.setSpeedX(mBallRadius);
                        } else if (mPad.getX() < draw.getX()){
                            draw.setSpeedX(0 - mBallRadius);
                        }

                        if (mPad.getX() <= draw.getX() + mBallRadius * 3 && mPad.getX() >= draw.getX() - mBallRadius * 3) {
                            draw.setX(mPad.getX());
                        }

                        if (mPad.getY() > draw.getY()) {
                            draw.setSpeedY(mBallRadius);
                        } else if (mPad.getY() < draw.getY()) {
                            draw.setSpeedY(0 - mBallRadius);
                        }

                        if (mPad.getY() <= draw.getY() + mBallRadius * 3 && mPad.getY() >= draw.getY() - mBallRadius * 3) {
                            draw.setY(mPad.getY());
                        }
                    }
                }
            } else {
                if (mItemState.getItemState_Magnet()) {
                    for (ItemDraw draw : mItemDraw) draw.setSpeedXY(0, mBallRadius / 3);
                    ViewAlpha.setOnUiThread(NormalStage1_4_TextureView.this, 0f, mItemImage_Magnet, mItemText_Magnet);
                    mItemState.setItemState_Magnet(false);
                }
            }

            if (mItemTimer_LengthUp >= 1) {
                if (!mItemState.getItemState_LengthUp()) {
                    // Length-up triples the pad's half-width around its current centre and puts it
                    // back on its resting band.
                    mPad.setLeftRight(mPad.getX() - mPadHalfWidth * 3, mPad.getX() + mPadHalfWidth * 3, 12);
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                    ViewAlpha.setOnUiThread(NormalStage1_4_TextureView.this, 1f, mItemImage_LengthUp, mItemText_LengthUp);
                    mItemState.setItemState_LengthUp(true);
                }
            } else {
                if (mItemState.getItemState_LengthUp()) {
                    mPad.setLeftRight(mPad.getX() - mPadHalfWidth, mPad.getX() + mPadHalfWidth, 4);
                    // Ending length-up restores the resting band from the backups made in
                    // readyObject, discarding any vertical movement from the up and down buttons.
                    mPadBasicTop = mPadBasicTopBackup;
                    mPadBasicBottom = mPadBasicBottomBackup;
                    ViewAlpha.setOnUiThread(NormalStage1_4_TextureView.this, 0f, mItemImage_LengthUp, mItemText_LengthUp);
                    mItemState.setItemState_LengthUp(false);
                }
            }

            if (mItemTimer_ArrowFire >= 1) {
                if (!mItemState.getItemState_ArrowFire()) {
                    ViewAlpha.setOnUiThread(NormalStage1_4_TextureView.this, 1f, mItemImage_ArrowFire, mItemText_ArrowFire);
                    mItemState.setItemState_ArrowFire(true);
                }
            } else {
                if (mItemState.getItemState_ArrowFire()) {
                    ViewAlpha.setOnUiThread(NormalStage1_4_TextureView.this, 0f, mItemImage_ArrowFire, mItemText_ArrowFire);
                    mItemState.setItemState_ArrowFire(false);
                }
            }
        }

        /**
         * Runs the equipped skill each frame. Skill 1 only needs its block checks, skill 3 bounces
         * its four objects off walls, pad and blocks, and skill 2 raises the pad to the top and
         * holds it there until its explosion has finished.
         */
        public void skillRunner() {
            if (mSkill1_Equip) {
                checkBlockCollision_Skill1();
            } else if (mSkill2_Equip && mSkill2_Switch) {
                // The pad rises until it hits the top edge, then waits for the explosion to finish
                if (mPadTop > -1 && mPadTop != 0) {
                    mPad.setTopBottom(mPadTop - mSkill2_Speed, mPadBottom - mSkill2_Speed);
                    checkBlockCollision_Skill2();
                    mSkill2_Speed++;
                } else {
                    // Overshooting above the top triggers the skill-2 sound and explosion once;
                    // resetting the speed and clamping the pad to the top keeps this branch from
                    // firing again.
                    if (mPadTop < -1 && mPadTop != 0) {
                        if (mSound != null) mSound.skill2_CollisionSound(mSoundEffect);
                        boom3(mPad.getX(), 0);
                        mSkill2_Speed = 0;
                        mPad.setTop(0);
                        mPad.setBottom(0 + mPadHalfHeight * 2);
                    }

                    mPad.setTop(0);
                    mPad.setBottom(0 + mPadHalfHeight * 2);

                    // The pad stays at the top until no particle of the explosion pool is active;
                    // then mSkill2_Switch is cleared, the saved pad position is restored and the
                    // ball and items move again.
                    int boom4_count = 0;
                    for (Boom1 boom4 : mBoom4) if (boom4.getCollisionCheck()) boom4_count++;

                    if (boom4_count == 0) {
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

        /**
         * Unlike the ball, skill 3 objects bounce off the bottom edge as well, and each bounce
         * reverses speed only while the object moves toward that wall.
         */
        public void checkWallCollision_Skill3() {
            for (Skill3 skill : mSkill3) {
                if ((skill.getLeft() <= 0 && skill.getSpeedX() <= 0) || (skill.getRight() >= mScreenWidth && skill.getSpeedX() >= 0)) skill.setSpeedX(-skill.getSpeedX());
                if ((skill.getTop() <= 0 && skill.getSpeedY() < 0) || (skill.getBottom() >= mScreenHeight && skill.getSpeedY() > 0)) skill.setSpeedY(-skill.getSpeedY());
            }
        }

        /**
         * Same swept pad test and sideways nudges as the ball, but without the extra vertical
         * speed-up.
         */
        public void checkPadCollision_Skill3() {
            for (Skill3 skill : mSkill3) {
                int durationTime_LowSpeed;
                if (mItemState.getItemState_LengthUp()) durationTime_LowSpeed = 10;
                else if (mPadY_Location != 0) durationTime_LowSpeed = 3;
                else durationTime_LowSpeed = 1;

                if ((skill.getBottom() >= mPadTop) && ((skill.getBottom() - skill.getSpeedY() * durationTime_LowSpeed) <= mPadTop) && (mPadLeft <= skill.getRight()) && (mPadRight >= skill.getLeft())) {
                    skill.setSpeedY(-skill.getSpeedY());

                    if (mPadLeft <= skill.getRight() && mPad.getLeftSpeedSet() >= skill.getX()) {
                        if (skill.getSpeedX() > -mBallRadius * 1.5f) skill.setSpeedX(skill.getSpeedX() - (mBallRadius / 3));
                        else if (skill.getSpeedX() < -mBallRadius * 1.5f) skill.setSpeedX(-mBallRadius * 1.5f);
                    }

                    if (mPadRight >= skill.getLeft() && mPad.getRightSpeedSet() <= skill.getX()) {
                        if (skill.getSpeedX() < mBallRadius * 1.5f) skill.setSpeedX(skill.getSpeedX() + (mBallRadius / 3));
                        else if (skill.getSpeedX() > mBallRadius * 1.5f) skill.setSpeedX(mBallRadius * 1.5f);
                    }
                }
            }
        }

        /**
         * Skill 3 objects bounce off hard blocks and call their collision handlers, but stay
         * active after a hit.
         */
        public void checkBlockCollision_Skill3() {
            for (Skill3 skill : mSkill3) {
                ThornBlock b_Left = getBlock(skill.getLeft(), skill.getY());
                ThornBlock b_Top = getBlock(skill.getX(), skill.getTop());
                ThornBlock b_Right = getBlock(skill.getRight(), skill.getY());
                ThornBlock b_Bottom = getBlock(skill.getX(), skill.getBottom());

                if (b_Left != null) {
                    if (b_Left.getHard() > 0) {
                        skill.setSpeedX(-skill.getSpeedX());
                        b_Left.setCollision();
                    }
                }

                if (b_Top != null) {
                    if (b_Top.getHard() > 0) {
                        skill.setSpeedY(-skill.getSpeedY());
                        b_Top.setCollision();
                    }
                }

                if (b_Right != null) {
                    if (b_Right.getHard() > 0) {
                        skill.setSpeedX(-skill.getSpeedX());
                        b_Right.setCollision();
                    }
                }

                if (b_Bottom != null) {
                    if (b_Bottom.getHard() > 0) {
                        skill.setSpeedY(-skill.getSpeedY());
                        b_Bottom.setCollision();
                    }
                }
            }
        }

        /**
         * Builds all game objects for the given surface size, in an order that other methods rely
         * on: 200 blocks first so that getBlock's index maps straight into mObjectList, then pad,
         * ball, particle pools, items, arrows and skill objects, drawn in that order. It also
         * sizes the HP and MP bars and places the item icons, and sets mReadyObjectCheck last.
         */
        public void readyObject(int screenWidth, int screenHeight) {
            mObjectList = new ArrayList<>();
            mBlockList = new ArrayList<>();

            // The radius is a fortieth of the shorter side, using integer division; for 1080 by
            // 1920 it is 27, and most other sizes and speeds are multiples of it.
            mBallRadius = screenWidth < screenHeight ? screenWidth / 40 : screenHeight / 40;
            ImageSetting imageSetting = new ImageSetting(getResources(), mBallRadius, 100, 100, 100, 100, "");

            mPaint = new Paint();
            mPaint.setAntiAlias(true);
            mPaint.setColor(Color.WHITE);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setTextSize(mBallRadius * 2);
            mPaint.setTextAlign(Paint.Align.CENTER);

            mBall = new Ball(imageSetting, mBallRadius, mSP.getInt("Ball Color", Color.WHITE), screenWidth / 2, screenHeight / 1.5f);

            // For a 1080-pixel width the pad's half-width is 216 pixels; its half-height is 1.5
            // percent of the height, 28.8 for 1920.
            mPadHalfWidth = screenWidth / 5;
            mPadHalfHeight = screenHeight * 0.015f;
            // The pad rests six radii above the top of the life text, so that view's position must
            // already be laid out; its upward limit is six more radii up and its downward limit is
            // the screen bottom.
            mPadBasicTop = mLifeShowText.getTop() - mBallRadius * 6 - mPadHalfHeight;
            mPadBasicBottom = mLifeShowText.getTop() - mBallRadius * 6 + mPadHalfHeight;
            mPadBasicTopBackup = mPadBasicTop;
            mPadBasicBottomBackup = mPadBasicBottom;
            mPadBasicTopLimit = mPadBasicTop - mBallRadius * 6;
            mPadBasicBottomLimit = screenHeight;
            mPad = new Pad(imageSetting, screenWidth / 2 - mPadHalfWidth, mPadBasicTop, screenWidth / 2 + mPadHalfWidth, mPadBasicBottom, mBallRadius, mSP.getInt("Pad Color", Color.WHITE), mSP.getInt("Pad Hit Point Color", Color.BLUE), mSP.getInt("Pad Side Color", Color.RED));

            mBlockWidth = screenWidth / 10;
            mBlockHeight = screenHeight / 20;
            // Twenty rows of height / 20 span the whole height; with 1080 by 1920, block 37 has
            // left 756 and top 288.
            for (int index = 0; index < BLOCK_COUNT; index++) {
                float left = mBlockWidth * (index % 10);
                float top = mBlockHeight * (index / 10);
                float right = left + mBlockWidth;
                float bottom = top + mBlockHeight;

                ThornBlock block = new ThornBlock(left, top, right, bottom, 1, mBallRadius, screenWidth, screenHeight, imageSetting.getThorn3_Image(), 3, 2);
                mBlockList.add(block);
            }
            mObjectList.addAll(mBlockList);
            mObjectList.add(mPad);
            mObjectList.add(mBall);

            for (int count = 0; count < mBoom1.length; count++) {
                mBoom1[count] = new Boom1(mBallRadius, mSP.getInt("Ball Color", Color.WHITE));
                mObjectList.add(mBoom1[count]);
            }

            for (int count = 0; count < mBoom2.length; count++) {
                mBoom2[count] = new Boom2(mBallRadius, Color.RED, Color.YELLOW);
                mObjectList.add(mBoom2[count]);
            }

            for (int count = 0; count < mBoom3.length; count++) {
                mBoom3[count] = new Boom2(mBallRadius, Color.BLACK, Color.WHITE);
                mObjectList.add(mBoom3[count]);
            }

            for (int count = 0; count < mBoom4.length; count++) {
                // The explosion pool is split into thirds of white, grey and black, indexes 0 to
                // 32, 33 to 66 and 67 to 99, and each particle's speed loss is halved.
                if (count <= 32) mBoom4[count] = new Boom1(mBallRadius * 2, Color.WHITE);
                else if (count >= 33 && count <= 66) mBoom4[count] = new Boom1(mBallRadius * 2, Color.GRAY);
                else if (count >= 67 && count <= 99) mBoom4[count] = new Boom1(mBallRadius * 2, Color.BLACK);

                mBoom4[count].setSpeedMinus(mBoom4[count].getSpeedMinus() / 2);
                mObjectList.add(mBoom4[count]);
            }

            for (int count = 0; count < mItemDraw.length; count++) {
                mItemDraw[count] = new ItemDraw(imageSetting, mBallRadius, screenHeight);
                mObjectList.add(mItemDraw[count]);
            }

            for (int count = 0; count < mArrow.length; count++) {
                mArrow[count] = new Arrow(imageSetting, mBallRadius);
                mObjectList.add(mArrow[count]);
            }

            if (mSkillState) {
                if (mSkill1_Equip) {
                    // Object 0 sits at the centre and the others step outward alternately, even
                    // indexes to the right and odd to the left, by a fifteenth of the width; with
                    // 1080 the gap is 72, giving 540, 468, 612, 396 and so on out to 36 and 1044.
                    float itemDrawGap = screenWidth / 15;
                    float x1 = screenWidth / 2;
                    float x2 = x1;
                    for (int index = 0; index < mSkill1.length; index++) {
                        if (index == 0) {
                            mSkill1[index] = new Skill1(imageSetting.getSkill1_Image(), screenWidth / 2, screenHeight, mBallRadius);
                            mObjectList.add(mSkill1[index]);
                        } else {
                            if (index % 2 == 0) {
                                x1 = x1 + itemDrawGap;
                                mSkill1[index] = new Skill1(imageSetting.getSkill1_Image(), x1, screenHeight, mBallRadius);
                            } else {
                                x2 = x2 - itemDrawGap;
                                mSkill1[index] = new Skill1(imageSetting.getSkill1_Image(), x2, screenHeight, mBallRadius);
                            }
                            mObjectList.add(mSkill1[index]);
                        }
                    }
                } else if (mSkill3_Equip) {
                    // The four objects start three radii diagonally around the ball's start point,
                    // each with its own index.
                    mSkill3[0] = new Skill3(imageSetting.getSkill3_Image(), screenWidth / 2 - mBallRadius * 3, screenHeight / 1.5f - mBallRadius * 3, mBallRadius, 1);
                    mSkill3[1] = new Skill3(imageSetting.getSkill3_Image(), screenWidth / 2 - mBallRadius * 3, screenHeight / 1.5f + mBallRadius * 3, mBallRadius, 2);
                    mSkill3[2] = new Skill3(imageSetting.getSkill3_Image(), screenWidth / 2 + mBallRadius * 3, screenHeight / 1.5f - mBallRadius * 3, mBallRadius, 3);
                    mSkill3[3] = new Skill3(imageSetting.getSkill3_Image(), screenWidth / 2 + mBallRadius * 3, screenHeight / 1.5f + mBallRadius * 3, mBallRadius, 4);
                    for (int index = 0; index < mSkill3.length; index++) mObjectList.add(mSkill3[index]);
                }
            }

            mHP_Bar.setAlpha(1f);
            // The HP bar's maximum is the HP at build time, so a rebuild after damage shortens the
            // scale.
            mHP_Bar.setMax(mHP);
            mHP_Bar.setProgress(mHP);
            mHP_Bar.getLayoutParams().width = (int) (mBallRadius * 15);
            mHP_Bar.getLayoutParams().height = (int) (mBallRadius * 2);
            mHP_Bar.requestLayout();

            if (mSkillState) {
                mMP_Bar.setAlpha(1f);
                mMP_Bar.setProgress(mMP);
                // The MP bar is vertical in the first layout and horizontal in the second layout
                // with up and down buttons.
                if (!mNormalBoss2_ClearSwitch) {
                    mMP_Bar.getLayoutParams().width = (int) (mBallRadius * 2);
                    mMP_Bar.getLayoutParams().height = (int) (mBallRadius * 15);
                } else {
                    mMP_Bar.getLayoutParams().width = (int) (mBallRadius * 15);
                    mMP_Bar.getLayoutParams().height = (int) (mBallRadius * 2);
                }
                mMP_Bar.requestLayout();
                // MP needed: skill 1 needs 30, or 20 upgraded; skill 2 needs 50, or 40 upgraded;
                // skill 3 needs 60.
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

            // Item icons are stacked down the middle at 50 to 70 percent of the height, 5 percent
            // apart, with each counter placed six radii to the right of its icon.
            mItemImage_Meteor.setY(screenHeight * 0.5f);
            mItemImage_Meteor.setX(screenWidth / 2 - mBallRadius * 3);
            mItemImage_SizeUp.setY(screenHeight * 0.55f);
            mItemImage_SizeUp.setX(screenWidth / 2 - mBallRadius * 3);
            mItemImage_Magnet.setY(screenHeight * 0.6f);
            mItemImage_Magnet.setX(screenWidth / 2 - mBallRadius * 3);
            mItemImage_LengthUp.setY(screenHeight * 0.65f);
            mItemImage_LengthUp.setX(screenWidth / 2 - mBallRadius * 3);
            mItemImage_ArrowFire.setY(screenHeight * 0.7f);
            mItemImage_ArrowFire.setX(screenWidth / 2 - mBallRadius * 3);
            mItemText_Meteor.setY(screenHeight * 0.5f);
            mItemText_Meteor.setX(screenWidth / 2 + mBallRadius * 3);
            mItemText_SizeUp.setY(screenHeight * 0.55f);
            mItemText_SizeUp.setX(screenWidth / 2 + mBallRadius * 3);
            mItemText_Magnet.setY(screenHeight * 0.6f);
            mItemText_Magnet.setX(screenWidth / 2 + mBallRadius * 3);
            mItemText_LengthUp.setY(screenHeight * 0.65f);
            mItemText_LengthUp.setX(screenWidth / 2 + mBallRadius * 3);
            mItemText_ArrowFire.setY(screenHeight * 0.7f);
            mItemText_ArrowFire.setX(screenWidth / 2 + mBallRadius * 3);

            mReadyObjectCheck = true;
        }

        /**
         * Touches are ignored during skill 2. With length-up the long pad follows the finger on
         * both axes. Otherwise, in the first layout the pad follows the finger's X on its resting
         * band. In the boss-2 layout, presses on the up and down buttons, hit-tested against their
         * layout bounds, set the vertical command instead of moving the pad.
         */
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (mSkill2_Switch) return true;
            if (mItemState.getItemState_LengthUp()) {
                mPad.setLeftRight(event.getX() - mPadHalfWidth * 3, event.getX() + mPadHalfWidth * 3, 12);
                mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                return true;
            }

            if (!mNormalBoss2_ClearSwitch) {
                if (mItemState.getItemState_LengthUp()) {
                    mPad.setLeftRight(event.getX() - mPadHalfWidth * 3, event.getX() + mPadHalfWidth * 3, 12);
                    mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                } else {
                    mPad.setLeftRight(event.getX() - mPadHalfWidth, event.getX() + mPadHalfWidth, 4);
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                }
            } else {
                int pointerCount = event.getPointerCount();
                // At most two pointers are examined, enough for one finger on a button and one
                // steering.
                if (pointerCount > 2) pointerCount = 2;

                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        if (event.getX() >= mMoveUpButton.getLeft() && event.getX() <= mMoveUpButton.getRight() && event.getY() >= mMoveUpButton.getTop() && event.getY() <= mMoveUpButton.getBottom()) {
                            mPadY_Location = 1;
                        } else if (event.getX() >= mMoveDownButton.getLeft() && event.getX() <= mMoveDownButton.getRight() && event.getY() >= mMoveDownButton.getTop() && event.getY() <= mMoveDownButton.getBottom()) {
                            mPadY_Location = 2;
                        } else {
                            if (mItemState.getItemState_LengthUp()) {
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
                        // A pointer on a button sets the direction and remembers its id; any other
                        // pointer drags the pad, and a lone pointer off the buttons cancels
                        // vertical movement.
                        for (int index = 0; index < pointerCount; index++) {
                            if (event.getX(index) >= mMoveUpButton.getLeft() && event.getX(index) <= mMoveUpButton.getRight() && event.getY(index) >= mMoveUpButton.getTop() && event.getY(index) <= mMoveUpButton.getBottom()) {
                                mPadY_Location = 1;
                                mPointerId = event.getPointerId(index);
                            } else if (event.getX(index) >= mMoveDownButton.getLeft() && event.getX(index) <= mMoveDownButton.getRight() && event.getY(index) >= mMoveDownButton.getTop() && event.getY(index) <= mMoveDownButton.getBottom()) {
                                mPadY_Location = 2;
                                mPointerId = event.getPointerId(index);
                            } else {
                                if (mItemState.getItemState_LengthUp()) {
                                    mPad.setLeftRight(event.getX(index) - mPadHalfWidth * 3, event.getX(index) + mPadHalfWidth * 3, 12);
                                    mPad.setTopBottom(event.getY(index) - mPadHalfHeight, event.getY(index) + mPadHalfHeight);
                                } else {
                                    mPad.setLeftRight(event.getX(index) - mPadHalfWidth, event.getX(index) + mPadHalfWidth, 4);
                                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                }
                                if (pointerCount == 1) mPadY_Location = 0;
                            }
                        }
                        break;

                    case MotionEvent.ACTION_POINTER_UP:
                        // The lifted pointer's index comes from the action's index bits; vertical
                        // movement stops only if that pointer was the one holding a button.
                        int pointerIndex = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                        if (mPointerId == event.getPointerId(pointerIndex)) mPadY_Location = 0;
                        break;

                    case MotionEvent.ACTION_UP:
                        mPadY_Location = 0;
                        break;
                }
            }

            return true;
        }

        /**
         * Records the size and builds the objects on first use or when the size differs from the
         * last one seen; holding the lock keeps a loop frame from running on half-built objects.
         */
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            boolean sizeChanged = width != mScreenWidth || height != mScreenHeight;
            mScreenWidth = width;
            mScreenHeight = height;
            if (!mReadyObjectCheck || sizeChanged) {
                synchronized (NormalStage1_4_TextureView.this) {
                    readyObject(width, height);
                }
            }
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            mScreenWidth = width;
            mScreenHeight = height;
            synchronized (NormalStage1_4_TextureView.this) {
                readyObject(width, height);
            }
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            synchronized (NormalStage1_4_TextureView.this) {
                return true;
            }
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {

        }
    }
}
