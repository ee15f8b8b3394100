/*
 * Runs one brick-breaking stage with five moving blocks, drawn by a background loop onto a
 * TextureView while an overlay of Android views shows bars, buttons and item counters. onCreate
 * reads settings from the Data preferences, wires the overlay and ads, then creates GameView and
 * calls gameStart, which starts the loop thread and four Timers. Each frame holds the activity's
 * lock: after a one-time readyObject and the title intro, it caches ball and pad edges, runs the
 * collision, skill and item logic, draws every object in mObjectList and tests for a clear or a
 * game over. The Timers run on their own threads for MP and item countdowns, sound rebuilding,
 * arrow firing and thorn damage, sharing fields with the loop and the UI thread. gameStop clears
 * mIsRunnable and cancels the Timers; onResume, the pause dialog and every revive call gameStart
 * again, and every exit from the stage ends with activityEnd.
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

/**
 * The activity is its own listener for rewarded-video callbacks; onRewarded is the one that acts
 * on the game, turning a watched ad into a revive, and onRewardedVideoAdClosed queues the next ad.
 */
public class NormalStage3_1_TextureView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    /**
     * Overlay layout holding the bars, buttons and item indicators; onCreate first shows it as the
     * content view, then adds it back on top of the GameView so these widgets draw over the game
     * surface.
     */
    private RelativeLayout mScreen;
    /**
     * Item indicators: each image and text pair is faded in or out by itemState_ShowAndApply when
     * the matching effect starts or ends, and each text shows that effect's remaining seconds,
     * refreshed by the one-second timer and on every pickup. mLifeShowText also fixes the pad's
     * resting height, since readyObject places the pad six ball radii above its top.
     */
    private TextView mItemImage_Meteor, mItemImage_SizeUp, mItemImage_Magnet, mItemImage_LengthUp, mItemImage_ArrowFire, mItemText_Meteor, mItemText_SizeUp, mItemText_Magnet, mItemText_LengthUp, mItemText_ArrowFire, mLifeShowText;
    private Button mSkillUse;
    /**
     * The two move buttons get no click listeners; onTouch compares touch coordinates with their
     * bounds to set mPadY_Location.
     */
    private ImageView mMoveUpButton, mMoveDownButton, mLifeImage;

    private GameView mGameView;
    /**
     * Run flag of the game loop: gameStart sets it, gameStop clears it, and checkWallCollision
     * clears it for the one-second pause after the ball is lost. Volatile because the UI thread,
     * the Timer threads and the game thread all read and write it.
     */
    private volatile boolean mIsRunnable;
    /**
     * Thread that currently owns the game loop. Each gameStart makes a new thread and stores it
     * here, and each loop iteration breaks when it is not the stored thread, so a thread left over
     * from an earlier start exits on its next frame instead of drawing alongside the new one.
     */
    private volatile Thread mGameThread;
    /**
     * Flags shared across threads: mGameStopSwitch is set by gameStop and cleared by gameStart;
     * mDeathOrGameOverSwitch is set during the ball-loss pause and while the game-over dialog is
     * up; mHomeSwitch is set by onPause and cleared by a running loop; mSkill2_Switch and
     * mSkill3_Switch are set while those skills play. The equip flags are always tested in the
     * order skill 1, 2, 3.
     */
    private boolean mGameStopSwitch, mDeathOrGameOverSwitch, mHomeSwitch, mSoundEffect, mMusic, mSkillState, mSkill2_Switch, mSkill1_Equip, mSkill2_Equip, mFreeRevivalSwitch, mSkill3_Equip, mSkill3_Switch;

    /**
     * Recreated by each gameStart and all cancelled by gameStop: mTask ticks once a second for MP
     * and item countdowns, mSoundResetTask rebuilds Sound every ten seconds, mArrowFireTask
     * launches arrows, and mCheckCollisionTask tests pad-against-block contact ten times a second.
     */
    private TimerTask mTask, mSoundResetTask, mArrowFireTask, mCheckCollisionTask;
    private Timer mTimer, mSoundResetTimer, mArrowFireTimer, mCheckCollisionTimer;

    /**
     * Canvas locked by the game loop for the current frame; stageNumberShow draws on and posts
     * this same canvas during the intro.
     */
    private Canvas mCanvas;
    /**
     * Number of blocks in this stage. mBlockCount stays 0 through the title intro and becomes
     * BLOCK_COUNT on the first play frame, so comparing the two tells musicStart, the MP refill
     * and the draw step whether play has begun.
     */
    private static final int BLOCK_COUNT = 5;
    /**
     * mSleepTime is the frame budget in milliseconds, about 60 frames a second. mPadY_Location is
     * 0 with no move button held, 1 for up and 2 for down. mStageNumberShowCount steps 0 to 18
     * through the intro. mItemTimer_* hold the seconds left for each effect. mItemPercent is the
     * exclusive bound of the drop roll and must stay above zero for nextInt. mMeteorBoomCount
     * cycles 0 to 9 to space out meteor hit sounds.
     */
    private int mSleepTime = 16, mScreenWidth, mScreenHeight, mBlockCount, mPadY_Location, mPointerId, mStageNumberShowCount, mItemTimer_Meteor, mItemTimer_SizeUp, mItemTimer_Magnet, mCoin, mItemTimer_LengthUp, mMeteorBoomCount, mItemTimer_ArrowFire, mArrowFireSpeed, mItemPercent, mLife, mHP, mFreeRevivalCount, mSkill2_Speed, mMP_Plus, mMP;
    /**
     * Coins taken for a revive from the game-over dialog: a player with 400 coins is left with 50,
     * while one with 300 sees the failure text instead.
     */
    private final int mCoinRevivalPrice = 350;
    /**
     * mBallRadius is the base unit: pad size, speeds, speed caps, text and bar sizes are multiples
     * of it. mPadBasicTop and mPadBasicBottom are the pad's resting height and move with the up
     * and down buttons; the Backup pair keeps the first values so the end of Length Up can restore
     * them, and the Limit pair bounds button travel. mButtonAlphaSet fades the post-clear buttons
     * in from 0 to 1.
     */
    private float mBallRadius, mPadHalfWidth, mPadHalfHeight, mPadBasicTop, mPadBasicBottom, mPadBasicTopBackup, mPadBasicBottomBackup, mPadBasicTopLimit, mPadBasicBottomLimit, mBallLeft, mBallTop, mBallRight, mBallBottom, mPadLeft, mPadTop, mPadRight, mPadBottom, mButtonAlphaSet;
    /**
     * mStageNumberShowSwitch is true while the title intro plays; mReadyObjectCheck records that
     * readyObject has built the scene; mBackPressed lets the pause dialog restart the loop even
     * when mDeathOrGameOverSwitch is set; mDialogState keeps onResume from restarting under an
     * open dialog; mInterstitialAdSwitch limits the post-clear ad roll to one try.
     */
    private boolean mStageNumberShowSwitch = true, mReadyObjectCheck = false, mBackPressed, mDialogState, mInterstitialAdSwitch = true;
    private ProgressBar mHP_Bar, mMP_Bar;

    /**
     * Everything drawn each frame, in the order readyObject adds it: blocks, pad, ball, the
     * particle pools, items, arrows and skill objects, so later entries paint over earlier ones.
     * The first BLOCK_COUNT entries must stay the blocks, as the first play frame draws exactly
     * those.
     */
    private ArrayList<DrawObject> mObjectList;
    private ThornMovingBlock1[] mBlocks = new ThornMovingBlock1[BLOCK_COUNT];
    /**
     * Fixed particle pools reused instead of allocated; an entry is free while getCollisionCheck
     * is false. mBoom1 gives up to fifteen sparks per ball, arrow or skill hit, mBoom4 holds the
     * skill 2 ceiling burst, and mBoom2 and mBoom3 hold meteor and pad-damage bursts at one entry
     * per event. When a pool is full the effect is simply not shown.
     */
    private Boom1[] mBoom1 = new Boom1[150], mBoom4 = new Boom1[100];
    private Boom2[] mBoom2 = new Boom2[50], mBoom3 = new Boom2[10];
    /**
     * Pool of falling pickups; a slot is free while getDrawCheck is false, and a drop is lost when
     * all fifty are in use.
     */
    private ItemDraw[] mItemDraw = new ItemDraw[50];
    /**
     * Which item effects are currently applied. itemState_ShowAndApply compares it with the timers
     * so each effect's start and end steps run once, and the collision code reads it for Meteor,
     * Magnet and Length Up behaviour.
     */
    private ItemState mItemState = new ItemState();
    /**
     * Skill objects are created only for the equipped skill, so the other array keeps null
     * entries; methods on mSkill1 or mSkill3 entries are called only behind the matching equip or
     * skill flag.
     */
    private Skill1[] mSkill1 = new Skill1[15];
    private Skill3[] mSkill3 = new Skill3[4];
    /**
     * Arrow pool for Arrow Fire; an arrow is in flight while getItemState_ArrowFire is true.
     */
    private Arrow[] mArrow = new Arrow[15];
    /**
     * One random source for drop rolls, hit sounds, the post-clear ad roll and burst directions.
     */
    private Random mRan = new Random();
    /**
     * Fills the window so the overlay layout added back over the GameView covers it completely.
     */
    private RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
    private Context mContext;
    private Sound mSound;
    private AlertDialog mAlertDialog;
    private AlertDialog.Builder mAlertDialogBuilder;
    private Button mPreviousStageButton, mHomeButton, mNextStageButton;
    private Paint mPaint;
    private Ball mBall;
    private Pad mPad;
    private MediaPlayer mStartBGM, mBGM;
    private RewardedVideoAd mRewardedVideoAd;
    /**
     * Every write through mEditor uses commit, which saves synchronously on the calling thread,
     * whether that is the UI thread, the game thread or a dialog handler.
     */
    private SharedPreferences mSP;
    private SharedPreferences.Editor mEditor;
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set first only so findViewById can reach its views; the GameView replaces
        // it as the content view at the end of onCreate and the layout root is added back on top.
        setContentView(R.layout.basic_activity2);

        mContext = this;
        // Volume keys then adjust the music stream while this activity is in front.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // All settings come from the private preferences file named Data; defaults apply to keys
        // never written, such as one life, 3 HP, a drop bound of 70 and an arrow period of 1500
        // ms.
        mSP = getSharedPreferences("Data", 0);
        mEditor = mSP.edit();
        mMusic = mSP.getBoolean("Music", true);
        mSoundEffect = mSP.getBoolean("Sound Effect", true);
        mCoin = mSP.getInt("Coin", 0);
        mLife = mSP.getInt("Life", 1);
        mHP = mSP.getInt("HP", 3);
        mItemPercent = mSP.getInt("Item Percent", 70);
        mArrowFireSpeed = mSP.getInt("Arrow Fire Speed", 1500);

        // The double MP purchase raises the MP gained per one-second tick from 1 to 2: a bar of 30
        // fills in 15 ticks instead of 30.
        if (mSP.getBoolean("double_mp", false)) {
            mMP_Plus = 2;
        } else {
            mMP_Plus = 1;
        }

        // Free revive grants two revives per stage start; the counter lives only in this activity,
        // so a restart or the next stage starts again from two.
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

        // Several flags could be set, but every check tests skill 1 first, then 2, then 3, so only
        // the first equipped one takes effect.
        mSkill1_Equip = mSP.getBoolean("Skill 1 Equip", false);
        mSkill2_Equip = mSP.getBoolean("Skill 2 Equip", false);
        mSkill3_Equip = mSP.getBoolean("Skill 3 Equip", false);

        if (mSkill1_Equip || mSkill2_Equip || mSkill3_Equip) {
            mSkillState = true;
        } else {
            mSkillState = false;
        }

        mMP_Bar = findViewById(R.id.padMP_Basic);
        mSkillUse = findViewById(R.id.bossFromSkillUse);

        // The click listener is attached only when a skill is equipped; otherwise the branch below
        // removes the button from the layout and sets mSkillUse to null.
        if (mSkillState) {
            skillUse();
        }

        // The button face shows the equipped skill. With none equipped the MP bar is hidden and
        // the button removed; the timer's button-alpha calls run only under mSkill3_Switch or
        // mSkillState, both false then, so the null button is not touched.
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

        mMoveUpButton = findViewById(R.id.padMoveUpButton_Basic);
        mMoveDownButton = findViewById(R.id.padMoveDownButton_Basic);

        setClearAfterButton();

        // The interstitial is set up only for players without the remove_ad purchase;
        // mInterstitialAd stays null otherwise, and the show path after a clear tests the same
        // preference first. Closing an ad requests the next one so a later clear has one ready.
        if (!mSP.getBoolean("remove_ad", false)) {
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

        // The rewarded ad backs the ad revive in the game-over dialog; loading starts now so one
        // can be ready when the dialog offers it.
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();

        // The GameView constructor creates the Sound object and both music players. gameStart sets
        // mIsRunnable before its thread runs, so the onResume that follows onCreate sees the game
        // running and does not start a second loop.
        mGameView = new GameView(this);
        setContentView(mGameView);
        addContentView(mScreen, mParams);
        mGameView.gameStart();
    }

    /**
     * Sets the skill button's listener. A press works only with a full MP bar and while skill 3 is
     * not running. Skills 1 and 2 spend the whole bar at once; skill 3 keeps its MP and the
     * one-second timer drains it by 3 a tick, so a bar of 60 lasts 20 ticks and the skill ends on
     * the 21st. The button stays at half alpha until the timer sees MP full again.
     */
    public void skillUse() {
        mSkillUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (mMP >= mMP_Bar.getMax() && !mSkill3_Switch) {
                    if (!mSkill3_Equip) {
                        mMP = 0;
                    }

                    mSkillUse.setAlpha(0.5f);

                    if (mSkill1_Equip) {
                        if (mSound != null) {
                            mSound.alphaSound(mSoundEffect);
                        }

                        // Skill 1 fires all fifteen projectiles at once;
                        // checkBlockCollision_Skill1 switches each off when it hits a block.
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

                        // setXY(i) puts each orb at the start spot for its index, the same call
                        // the timer makes when skill 3 ends.
                        for (int i=0; i<mSkill3.length; i++) {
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
     * Wires the three buttons revealed once the stage is cleared; the game loop makes them visible
     * and fades them in. There is no earlier stage to go back to, so the previous button only
     * swaps its label.
     */
    public void setClearAfterButton() {
        mPreviousStageButton = findViewById(R.id.previousStageButton);
        mPreviousStageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (mSound != null) {
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
                }
                mPreviousStageButton.setText(getString(R.string.NoPreviousStage));
            }
        });

        mHomeButton = findViewById(R.id.homeButton);
        mHomeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (mSound != null) {
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
                }

                // Blocks the UI thread for 300 ms, giving the click sound time to play before
                // soundRelease frees the Sound object.
                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                // musicStop leaves both players null and dereferences them without checks, so it
                // must run once; activityEnd right after ends the process, so nothing later
                // touches them.
                soundRelease();
                musicStop();

                Intent intent = new Intent(NormalStage3_1_TextureView.this, MainActivity.class);
                intent.putExtra("Intro", false);
                // NEW_TASK with CLEAR_TASK starts MainActivity in a fresh task, removing this
                // stage from the back stack.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                overridePendingTransition(0, 0);
                activityEnd();
            }
        });

        mNextStageButton = findViewById(R.id.nextStageButton);
        mNextStageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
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

                // The next stage is started before activityEnd ends this one and its process.
                Intent intent = new Intent(NormalStage3_1_TextureView.this, NormalStage3_2_TextureView.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                activityEnd();
            }
        });
    }

    /**
     * Freezes the ball and every pickup by saving their speeds and zeroing them, records the pad's
     * vertical position, and sets the flags that make the frame loop skip collision checks,
     * onTouch ignore input, the timers hold item countdowns and thorn damage, and skillRunner
     * launch the pad upward. skillRunner and skill2_End undo this once the ceiling burst has
     * faded.
     */
    public void skill2_Start() {
        mBall.setSpeedX_Backup(mBall.getSpeedX());
        mBall.setSpeedY_Backup(mBall.getSpeedY());

        mBall.setSpeedX(0);
        mBall.setSpeedY(0);

        for (ItemDraw item : mItemDraw) {
            item.setSpeedX_Backup(item.getSpeedX());
            item.setSpeedY_Backup(item.getSpeedY());

            item.setSpeedX(0);
            item.setSpeedY(0);
        }

        // mPadTop and mPadBottom are the values cached by setPadLTRB on the last frame;
        // skillRunner puts the pad back there when the skill ends.
        mPad.setTopBackup(mPadTop);
        mPad.setBottomBackup(mPadBottom);

        mSkill2_Switch = true;
        mPad.setSkill2_Switch(true);
    }

    /**
     * The ball gets its saved speed back. Items do not: each resumes falling straight down at a
     * third of a ball radius per frame, the same speed used when Magnet ends. skillRunner clears
     * mSkill2_Switch before calling this.
     */
    public void skill2_End() {
        mBall.setSpeedX(mBall.getSpeedX_Backup());
        mBall.setSpeedY(mBall.getSpeedY_Backup());

        for (ItemDraw item : mItemDraw) {
            item.setSpeedXY(0, mBallRadius / 3);
        }

        mPad.setSkill2_Switch(false);
    }

    /**
     * Coins are committed synchronously first, because the calls that follow finish the activity
     * and end the whole process, so any later save would not happen. Every navigation out of the
     * stage starts its next activity before calling this.
     */
    public void activityEnd() {
        mEditor.putInt("Coin", mCoin).commit();
        System.gc();
        System.runFinalization();
        finish();
        System.exit(0);
        finishAffinity();
        ActivityCompat.finishAffinity(NormalStage3_1_TextureView.this);
        Process.killProcess(Process.myPid());
    }

    /**
     * Restarts the loop after a pause only when no loop is running and no dialog is open, and
     * either no death or game over is in progress or gameStop has run, since gameStop in onPause
     * sets mGameStopSwitch. Music resumes only if the intro has ended.
     */
    @Override
    protected void onResume() {
        mRewardedVideoAd.resume(this);
        super.onResume();

        if (mGameView != null) {
            if (!mIsRunnable) {
                if (!mDeathOrGameOverSwitch || mGameStopSwitch) {
                    if (!mDialogState) {
                        mGameView.gameStart();
                    }
                }
            }
        }

        musicStart();
    }

    @Override
    protected void onPause() {
        mRewardedVideoAd.pause(this);
        super.onPause();
        // Tells the loop the app went to the background: a loop that then finds mIsRunnable false
        // exits, and the ball-loss pause in checkWallCollision does not set mIsRunnable back to
        // true.
        mHomeSwitch = true;

        if (mGameView != null) {
            // gameStop also commits coins and cancels every Timer, so nothing ticks in the
            // background.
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
     * Pauses the game and shows the pause menu: two checkboxes that save the music and sound
     * settings at once, and a choice of resume, restart or main menu confirmed with OK.
     * mDialogState keeps onResume from restarting the loop behind the dialog.
     */
    @Override
    public void onBackPressed() {
        mDialogState = true;
        mBackPressed = true;

        if (mGameView != null) {
            mGameView.gameStop();
        }

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LinearLayout linearLayout1 = new LinearLayout(mContext);
                linearLayout1.setOrientation(LinearLayout.VERTICAL);
                linearLayout1.setGravity(Gravity.CENTER);

                LinearLayout linearLayout2 = new LinearLayout(mContext);
                linearLayout2.setOrientation(LinearLayout.HORIZONTAL);
                linearLayout2.setGravity(Gravity.CENTER);

                CheckBox musicCheckBox = new CheckBox(mContext);
                musicCheckBox.setChecked(mMusic);
                musicCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Turning music on goes through musicStart, which still waits for the
                        // intro to end; the choice is committed at once so it holds in later
                        // stages.
                        mMusic = isChecked;

                        if (isChecked) {
                            musicStart();
                        } else {
                            musicPause();
                        }

                        mEditor.putBoolean("Music", isChecked).commit();
                    }
                });
                musicCheckBox.setText(getString(R.string.Music));
                musicCheckBox.setTextSize(20);
                musicCheckBox.setGravity(Gravity.CENTER);

                CheckBox soundCheckBox = new CheckBox(mContext);
                // Shows the saved value; the listener below updates both it and mSoundEffect
                // together.
                soundCheckBox.setChecked(mSP.getBoolean("Sound Effect", true));
                soundCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        mSoundEffect = isChecked;

                        mEditor.putBoolean("Sound Effect", isChecked).commit();
                    }
                });
                soundCheckBox.setText(getString(R.string.SoundEffect));
                soundCheckBox.setTextSize(20);
                soundCheckBox.setGravity(Gravity.CENTER);

                linearLayout2.addView(musicCheckBox);
                linearLayout2.addView(soundCheckBox);

                final RadioGroup radioGroup = new RadioGroup(mContext);
                final RadioButton continueButton = new RadioButton(mContext);
                final RadioButton stageResetButton = new RadioButton(mContext);
                final RadioButton homeButton = new RadioButton(mContext);

                radioGroup.addView(continueButton);
                radioGroup.addView(stageResetButton);
                radioGroup.addView(homeButton);
                radioGroup.setGravity(Gravity.CENTER);

                continueButton.setChecked(true);
                continueButton.setText(getString(R.string.GameResume));
                continueButton.setTextSize(20);

                stageResetButton.setText(getString(R.string.Restart));
                stageResetButton.setTextSize(20);

                homeButton.setText(getString(R.string.GoToMain));
                homeButton.setTextSize(20);

                linearLayout1.addView(linearLayout2);
                linearLayout1.addView(radioGroup);

                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setView(linearLayout1);
                builder.setTitle(getString(R.string.GamePauseTitle));
                builder.setMessage(getString(R.string.GamePauseMessage));
                builder.setCancelable(true).setPositiveButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Resume restarts the loop if none is running and no game over is in
                        // progress; mBackPressed lets the restart proceed even while
                        // mDeathOrGameOverSwitch is set, and is cleared so that happens only once
                        // per back press.
                        if (continueButton.isChecked()) {
                            mDialogState = false;

                            if (mGameView != null) {
                                if (!mIsRunnable) {
                                    if (!mDeathOrGameOverSwitch || mBackPressed) {
                                        mBackPressed = false;
                                        mGameView.gameStart();
                                    }
                                }
                            }
                        } else if (stageResetButton.isChecked()) {
                            // Restart relaunches this same stage class as a new activity;
                            // activityEnd ends the current one, so the new stage starts again from
                            // the preferences.
                            soundRelease();
                            musicStop();

                            Intent intent = new Intent(NormalStage3_1_TextureView.this, NormalStage3_1_TextureView.class);
                            startActivity(intent);
                            overridePendingTransition(0, 0);
                            activityEnd();
                        } else if (homeButton.isChecked()) {
                            soundRelease();
                            musicStop();

                            Intent intent = new Intent(NormalStage3_1_TextureView.this, MainActivity.class);
                            intent.putExtra("Intro", false);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            overridePendingTransition(0, 0);
                            activityEnd();
                        }
                    }
                });
                // Cancelling the dialog with back acts like choosing resume.
                builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface arg0) {
                        mDialogState = false;

                        if (mGameView != null) {
                            if (!mIsRunnable) {
                                if (!mDeathOrGameOverSwitch || mBackPressed) {
                                    mBackPressed = false;
                                    mGameView.gameStart();
                                }
                            }
                        }
                    }
                });

                AlertDialog gamePauseDialog = builder.create();
                // A touch outside the dialog does not dismiss it, so only OK or back closes it.
                gamePauseDialog.setCanceledOnTouchOutside(false);
                gamePauseDialog.show();
            }
        });
    }

    /**
     * Starts the looping stage music only after the intro has finished, with music enabled and the
     * player not already playing; at the end of the intro stageNumberShow starts it itself. Does
     * nothing once musicStop has set mBGM to null.
     */
    public void musicStart() {
        if (mBGM != null) {
            if (mBlockCount == BLOCK_COUNT) {
                if (mMusic) {
                    if (!mBGM.isPlaying()) {
                        mBGM.start();
                    }
                }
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
     * Stops and frees both players and drops the references. Both are dereferenced without checks,
     * so this may run only once per activity; every caller follows it with activityEnd.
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
     * Frees the sound effects and nulls mSound; effect calls guarded by a null check then do
     * nothing.
     */
    public void soundRelease() {
        mSound.release();
        mSound = null;
    }

    public synchronized void soundReset() {
        mSound.release();
        mSound = null;

        mSound = new Sound(NormalStage3_1_TextureView.this);
    }

    /**
     * Requests a rewarded ad; called at startup, after each ad closes, and when the player picks
     * the ad revive before one has loaded.
     */
    public void loadRewardedVideoAd() {
        mRewardedVideoAd.loadAd("ca-app-pub-0000000000000000/1111111111", new AdRequest.Builder().build());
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
        // Queues the next ad whether or not a reward was earned, so a later game over can offer it
        // again.
        loadRewardedVideoAd();
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        // Reached only after the game-over dialog showed the ad, so mAlertDialog is that dialog;
        // it is closed and replaced by a confirmation whose OK performs the revive.
        mAlertDialog.cancel();
        adReviveDialog();
    }

    public void adReviveDialog() {
        // Confirmation shown after a watched ad; it cannot be cancelled, so the revive happens
        // only through OK.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.AdReviveMessage);
        builder.setCancelable(false).setNegativeButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                mDialogState = false;
                mDeathOrGameOverSwitch = false;

                // A ball heading down is turned upward, so it does not fall straight out again;
                // its position is left as it was.
                if (mBall.getSpeedY() > 0) {
                    mBall.setSpeedY(-mBall.getSpeedY());
                }

                // Life and HP go back to the stage's starting values from preferences, not to any
                // earlier in-game values.
                mLife = mSP.getInt("Life", 1);
                mLifeShowText.setText(getString(R.string.LifeShow, mLife));

                mHP = mSP.getInt("HP", 3);

                // gameOverDialog already ran gameStop, so this normally starts a fresh loop and
                // new Timers.
                if (!mIsRunnable) {
                    mGameView.gameStart();
                }

                dialog.cancel();
            }
        });

        AlertDialog adReviveDialog = builder.create();
        adReviveDialog.setCanceledOnTouchOutside(false);
        adReviveDialog.show();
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
     * TextureView that is its own surface and touch listener. It has no fields: everything it
     * reads belongs to the activity, and the frame loop and surface callbacks synchronize on the
     * activity object.
     */
    class GameView extends TextureView implements TextureView.SurfaceTextureListener, View.OnTouchListener, methodZip {

        public GameView(Context context) {
            super(context);
            setSurfaceTextureListener(this);
            setOnTouchListener(this);

            // Sound and both players are created once per activity; soundReset later swaps the
            // Sound object, and only the stage music loops, while the start jingle plays once at
            // the start of the intro.
            mSound = new Sound(getContext());
            mStartBGM = MediaPlayer.create(getContext(), R.raw.normal_start_bgm);
            mBGM = MediaPlayer.create(getContext(), R.raw.normal_bgm);
            mBGM.setLooping(true);
        }

        /**
         * Starts one game loop thread and the four Timers. The thread waits one second, then runs
         * frames until it is no longer mGameThread or mIsRunnable is false. Each frame holds the
         * activity lock from the run checks to posting the canvas, so readyObject in the surface
         * callbacks and soundReset never run in the middle of a frame.
         */
        public void gameStart() {
            mGameStopSwitch = false;

            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e1) {
                        e1.printStackTrace();
                    }

                    // Local to this thread, so the one-time clear steps run once per loop thread.
                    boolean checkState = true;

                    while (true) {
                        long sTime = System.currentTimeMillis();

                        synchronized (NormalStage3_1_TextureView.this) {
                            if (Thread.currentThread() != mGameThread) break;
                            // The loop exits whenever mIsRunnable is false; while running it
                            // clears the mHomeSwitch left by onPause, so a later ball loss can set
                            // mIsRunnable back to true.
                            if (mIsRunnable && mHomeSwitch) {
                                mHomeSwitch = false;
                            } else if (!mIsRunnable && mHomeSwitch) {
                                break;
                            } else if (!mIsRunnable && !mHomeSwitch) {
                                break;
                            }

                            // Builds the scene if the surface callbacks have not done so yet.
                            if (!mReadyObjectCheck) {
                                readyObject(mScreenWidth, mScreenHeight);
                            }

                            // lockCanvas returns null while the surface cannot be drawn; the frame
                            // is then skipped but still paced below.
                            mCanvas = lockCanvas();

                            if (mCanvas != null) {
                                mCanvas.drawColor(Color.BLACK);

                                // While the intro plays, stageNumberShow draws and posts the
                                // canvas itself, and the play branch below is skipped as long as
                                // mStageNumberShowSwitch stays true.
                                if (mStageNumberShowSwitch) {
                                    stageNumberShow();
                                }

                                if (!mStageNumberShowSwitch) {
                                    // First play frame: plays the start sound, marks play as begun
                                    // by setting mBlockCount, and draws the blocks, which are the
                                    // first BLOCK_COUNT entries of mObjectList.
                                    if (mBlockCount != BLOCK_COUNT) {
                                        if (mIsRunnable) {
                                            mSound.layA_BlockOrBossHP_Sound(mSoundEffect);
                                            mBlockCount = BLOCK_COUNT;

                                            for (int i = 0; i < mBlockCount; i++) {
                                                mObjectList.get(i).draw(mCanvas, mPaint);
                                            }
                                        }
                                    }

                                    // Ball and pad edges are cached into fields once per frame;
                                    // the collision checks and the Timer tasks read these
                                    // snapshots.
                                    setBallLTRB();
                                    setPadLTRB();

                                    // Skipped while skill 2 runs, when the ball and items are
                                    // frozen and the pad flies upward, so nothing bounces, no item
                                    // is caught and no thorn damage is taken.
                                    if (!mSkill2_Switch) {
                                        checkWallCollision();
                                        checkPadCollision();
                                        checkBlockCollision_Ball();
                                        checkItemCollision();
                                        checkThornCollision();
                                    }

                                    // Arrows keep hitting blocks even during skill 2.
                                    checkBlockCollision_Arrow();

                                    if (mSkillState) {
                                        skillRunner();
                                    }

                                    // Runs after the collision checks, so an item caught this
                                    // frame takes effect in the same frame.
                                    itemState_ShowAndApply();

                                    mHP_Bar.setProgress(mHP);

                                    if (mSkillState) {
                                        mMP_Bar.setProgress(mMP);
                                    }

                                    // Drawn only once play has begun; during the intro
                                    // stageNumberShow owns the canvas.
                                    if (mBlockCount == BLOCK_COUNT) {
                                        for (DrawObject object : mObjectList) {
                                            object.draw(mCanvas, mPaint);
                                        }
                                    }

                                    // The stage is cleared when no block reports getIsExist. The
                                    // guarded part runs once: it saves the clear flag and coins,
                                    // raises life and HP to 10 and 300, well above the game-over
                                    // test below, removes the ball, arrows and skill objects from
                                    // the draw list, and shows and enables the three buttons on
                                    // the UI thread.
                                    if (getBlockCount() <= 0) {
                                        if (checkState) {
                                            mEditor.putBoolean("Normal Stage 3-1 Clear", true).commit();
                                            mEditor.putInt("Coin", mCoin).commit();

                                            mLife = 10;
                                            mHP = 300;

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

                                            checkState = false;
                                        }

                                        // Runs on every frame after the clear: draws the CLEAR
                                        // text and raises the button alpha by 0.01 a frame, so the
                                        // buttons reach 0.5 after about 50 frames and full opacity
                                        // after about 100, roughly 0.8 and 1.6 seconds at 16 ms
                                        // frames.
                                        mPaint.setColor(Color.YELLOW);
                                        mPaint.setTextSize(mBallRadius * 6);
                                        mCanvas.drawText("C L E A R", mScreenWidth / 2, mScreenHeight * 0.2f, mPaint);

                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                mPreviousStageButton.setAlpha(mButtonAlphaSet);
                                                mHomeButton.setAlpha(mButtonAlphaSet);
                                                mNextStageButton.setAlpha(mButtonAlphaSet);

                                                // Once the buttons are half visible the interstitial
                                                // gets a single roll: a one-in-three chance, no
                                                // remove_ad purchase and an ad already loaded.
                                                if (mButtonAlphaSet >= 0.50f) {
                                                    if (mInterstitialAdSwitch) {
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
                                            }
                                        });

                                        if (mButtonAlphaSet < 1.0f) {
                                            mButtonAlphaSet += 0.01;
                                        }

                                        // Zeroing the timers on every frame ends any running
                                        // effect through itemState_ShowAndApply.
                                        mItemTimer_Meteor = 0;
                                        mItemTimer_SizeUp = 0;
                                        mItemTimer_Magnet = 0;
                                        mItemTimer_LengthUp = 0;
                                        mItemTimer_ArrowFire = 0;
                                    }

                                    // Game over when either life or HP is used up; gameOverDialog
                                    // stops the loop, so this fires once per loop thread.
                                    if (mLife <= 0 || mHP <= 0) {
                                        gameOverDialog();
                                    }

                                    unlockCanvasAndPost(mCanvas);
                                }
                            }
                        }

                        // Sleeps for whatever is left of the frame budget outside the lock: a 5 ms
                        // frame sleeps 11 ms, a 20 ms frame gets a negative value and does not
                        // sleep at all.
                        sTime = mSleepTime - System.currentTimeMillis() + sTime;

                        if (sTime > 0) {
                            try {
                                Thread.sleep(sTime);
                            } catch (InterruptedException e) {
                            }
                        }
                    }
                }
            });

            // Set before start so the new thread passes its first checks; any older loop thread
            // sees a different mGameThread and exits.
            mIsRunnable = true;
            mGameThread = thread;
            thread.start();

            // One-second tick on a Timer thread. It ends skill 3 once MP is spent, drains MP by 3
            // while skill 3 runs, refills MP by mMP_Plus while the bar is below its maximum and
            // play has begun, lights the skill button when MP becomes full, refreshes the
            // countdown texts on the UI thread and counts each item timer down to zero.
            mTask = new TimerTask() {
                public void run() {
                    // Skill 3 ends on the tick after MP reaches zero: the button is dimmed and the
                    // orbs go back to their start spots, which setXY(i) chooses by index.
                    if (mSkill3_Switch) {
                        if (mMP <= 0) {
                            ViewAlpha.setOnUiThread(NormalStage3_1_TextureView.this, 0.5f, mSkillUse);

                            mSkill3_Switch = false;

                            for (int i=0; i<mSkill3.length; i++) {
                                mSkill3[i].setSwitch(false);
                                mSkill3[i].setXY(i);
                            }
                        }
                    }

                    if (mSkill3_Switch) {
                        mMP -= 3;
                    }

                    // Refill stops at the bar maximum: with mMP_Plus of 1 a skill 2 bar of 50
                    // takes 50 ticks, while with the upgrade (40) and double MP it takes 20.
                    if (mSkillState) {
                        if (mMP < mMP_Bar.getMax()) {
                            if (mBlockCount == BLOCK_COUNT) {
                                if (!mSkill3_Switch) {
                                    mMP += mMP_Plus;
                                }

                                if (mMP >= mMP_Bar.getMax()) {
                                    if (!mSkill3_Switch) {
                                        ViewAlpha.setOnUiThread(NormalStage3_1_TextureView.this, 1.0f, mSkillUse);
                                    }
                                }
                            }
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

                    // Item countdowns stand still while skill 2 runs, matching the frozen ball and
                    // items.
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
            // First tick after one second, then every second; this period is the unit of the item
            // timers, so each pickup adds 10 seconds.
            mTimer.schedule(mTask, 1000, 1000);

            // Every 10 s the Sound object is released and built anew, under the activity's lock,
            // so a frame never sees it between those two steps.
            mSoundResetTask = new TimerTask() {
                public void run() {
                    soundReset();
                }
            };

            mSoundResetTimer = new Timer();
            mSoundResetTimer.schedule(mSoundResetTask, 10000, 10000);

            // While Arrow Fire is active, each run launches the first idle arrow from the pad's
            // horizontal centre, three ball radii above its top; one arrow per run, so they leave
            // every mArrowFireSpeed milliseconds, 1500 by default.
            mArrowFireTask = new TimerTask() {
                public void run() {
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
            mArrowFireTimer.schedule(mArrowFireTask, 1000, mArrowFireSpeed);

            // Contact damage from blocks, separate from the frame loop: ten times a second each
            // existing block with getHard of at least 1 is tested against the pad. It passes if
            // the pad centre lies inside the block's thorn box, or the pad's hit-point span
            // overlaps the box horizontally while the pad straddles its top or bottom edge, or
            // straddles its left or right edge while overlapping vertically. Each pass costs 1 HP,
            // so steady contact drains up to 10 HP a second.
            mCheckCollisionTask = new TimerTask() {
                public void run() {
                    if (!mSkill2_Switch) {
                        for (ThornMovingBlock1 block : mBlocks) {
                            if (block.getIsExist()) {
                                if (block.getHard() >= 1) {
                                    if ((mPad.getX() > block.getThornLeft() && mPad.getX() < block.getThornRight() && mPad.getY() > block.getThornTop() && mPad.getY() < block.getThornBottom())
                                            || (mPad.getRightHitPoint() > block.getThornLeft() && mPad.getLeftHitPoint() < block.getThornRight() && mPadTop < block.getThornBottom() && mPadBottom > block.getThornBottom())
                                            || (mPad.getRightHitPoint() > block.getThornLeft() && mPad.getLeftHitPoint() < block.getThornRight() && mPadTop < block.getThornTop() && mPadBottom > block.getThornTop())
                                            || (mPad.getRightHitPoint() > block.getThornLeft() && mPad.getLeftHitPoint() < block.getThornLeft() && mPadTop < block.getThornBottom() && mPadBottom > block.getThornTop())
                                            || (mPad.getRightHitPoint() > block.getThornRight() && mPad.getLeftHitPoint() < block.getThornRight() && mPadTop < block.getThornBottom() && mPadBottom > block.getThornTop())) {

                                        mHP--;

                                        mPad.setAlphaSwitch(true);
                                        mPad.setAlphaIndex123(0);

                                        boom2_2(mPad.getX(), mPad.getY());
                                    }
                                }
                            }
                        }
                    }
                }
            };

            mCheckCollisionTimer = new Timer();
            // Starts after one second and runs every 100 ms, independent of the frame rate.
            mCheckCollisionTimer.schedule(mCheckCollisionTask, 1000, 100);
        }

        /**
         * Commits coins, clears mIsRunnable so the loop exits at its next check, and cancels every
         * task and Timer; gameStart must have run first, as it creates them. A cancelled Timer
         * cannot schedule again, which is why gameStart builds new ones each time.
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
            mCheckCollisionTask.cancel();
            mCheckCollisionTimer.cancel();
        }

        /**
         * One intro step per call from the game loop, on the canvas the loop locked: each call
         * sleeps 100 ms, draws NORMAL over STAGE 3-1 growing a letter per step, holds the full
         * title 1.2 s longer at step 8, shrinks it back, shows the cleared black screen at step
         * 17, and posts the canvas itself. After the last step it waits another 1.2 s, ends the
         * intro, resets the paint and starts the stage music. In total about 18 × 0.1 + 2.4 = 4.2
         * s, all with the activity lock held.
         */
        public void stageNumberShow() {
            // The start jingle begins with the first step, if music is on.
            if (mStageNumberShowCount == 0) {
                if (mMusic) {
                    mStartBGM.start();
                }
            }

            mPaint.setColor(Color.YELLOW);
            // Title text is six ball radii tall and centred on x because readyObject set the
            // paint's alignment to centre; the paint goes back to two radii when the intro ends.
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
                        mCanvas.drawText("STAGE 3", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 7:
                        mCanvas.drawText("NORMAL", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 3-", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 8:
                        mCanvas.drawText("NORMAL", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 3-1", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 9:
                        mCanvas.drawText("NORMAL", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 3-", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
                        break;
                    case 10:
                        mCanvas.drawText("NORMAL", mScreenWidth / 2, mScreenHeight / 2 - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 3", mScreenWidth / 2, mScreenHeight / 2 + mBallRadius * 3.5f, mPaint);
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

                // Step 8 is the full title, the one held longer.
                if (mStageNumberShowCount == 8) {
                    Thread.sleep(1200);
                }

                mStageNumberShowCount++;

                if (mStageNumberShowCount == 18) {
                    Thread.sleep(1200);

                    mStageNumberShowSwitch = false;

                    mPaint.setColor(Color.WHITE);
                    mPaint.setTextSize(mBallRadius * 2);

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
         * Stops the game and waits one second before building the game-over dialog on the UI
         * thread. With free revives left it offers a free revive, restart and main menu; otherwise
         * ad revive, coin revive, restart and main menu. The radio buttons are reused in both
         * layouts, so in the free layout coinRevive carries the Restart label and restart the
         * GoToMain label, and the click handler maps them the same way.
         */
        public void gameOverDialog() {
            mDialogState = true;
            mDeathOrGameOverSwitch = true;
            gameStop();

            try {
                // This sleep runs on the game thread while it still holds the activity lock, so
                // the surface callbacks and soundReset wait as well.
                Thread.sleep(1000);
            } catch (InterruptedException e1) {
            }

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LinearLayout linearLayout = new LinearLayout(getContext());
                    linearLayout.setOrientation(LinearLayout.VERTICAL);
                    linearLayout.setGravity(Gravity.CENTER);

                    final RadioGroup radioGroup = new RadioGroup(getContext());
                    final RadioButton adRevive = new RadioButton(getContext());
                    final RadioButton coinRevive = new RadioButton(getContext());
                    final RadioButton restart = new RadioButton(getContext());
                    final RadioButton goToMain = new RadioButton(getContext());

                    // Free layout; the first label shows how many free revives remain.
                    if (mFreeRevivalSwitch && mFreeRevivalCount > 0) {
                        radioGroup.addView(adRevive);
                        radioGroup.addView(coinRevive);
                        radioGroup.addView(restart);

                        radioGroup.setGravity(Gravity.CENTER);

                        adRevive.setChecked(true);
                        adRevive.setText(getString(R.string.FreeRevive, mFreeRevivalCount));
                        adRevive.setTextSize(20);

                        coinRevive.setText(getString(R.string.Restart));
                        coinRevive.setTextSize(20);

                        restart.setText(getString(R.string.GoToMain));
                        restart.setTextSize(20);

                        linearLayout.addView(radioGroup);
                    } else {
                        radioGroup.addView(adRevive);
                        radioGroup.addView(coinRevive);
                        radioGroup.addView(restart);
                        radioGroup.addView(goToMain);

                        radioGroup.setGravity(Gravity.CENTER);

                        adRevive.setChecked(true);
                        adRevive.setText(getString(R.string.AdRevive));
                        adRevive.setGravity(Gravity.CENTER);
                        adRevive.setTextSize(20);

                        // Shows the price together with the current coin balance.
                        coinRevive.setText(getString(R.string.CoinRevive, mCoinRevivalPrice, mCoin));
                        coinRevive.setGravity(Gravity.CENTER);
                        coinRevive.setTextSize(20);

                        restart.setText(getString(R.string.Restart));
                        restart.setTextSize(20);

                        goToMain.setText(getString(R.string.GoToMain));
                        goToMain.setTextSize(20);

                        linearLayout.addView(radioGroup);
                    }

                    mAlertDialogBuilder = new AlertDialog.Builder(getContext());
                    mAlertDialogBuilder.setView(linearLayout);
                    mAlertDialogBuilder.setTitle(getString(R.string.GameOverTitle));
                    mAlertDialogBuilder.setMessage(getString(R.string.GameOverMessage));
                    // OK gets a null listener here and a real one after show, below.
                    mAlertDialogBuilder.setCancelable(false).setPositiveButton(getString(R.string.OK), null);

                    mAlertDialog = mAlertDialogBuilder.create();
                    mAlertDialog.setCanceledOnTouchOutside(false);
                    mAlertDialog.show();

                    // Setting a listener on the shown dialog's button replaces the default
                    // handler, so OK no longer closes the dialog by itself: a failed ad or coin
                    // revive leaves it open with an updated label, and each successful choice
                    // calls cancel itself.
                    mAlertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Re-tests the condition used to build the dialog, so the branches
                            // line up with the layout shown.
                            if (mFreeRevivalSwitch && mFreeRevivalCount > 0) {
                                if (adRevive.isChecked()) {
                                    // Uses one free revive: flips the ball upward if it was
                                    // falling, restores life and HP from preferences and restarts
                                    // the loop.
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
                                        gameStart();
                                    }

                                    mAlertDialog.cancel();
                                } else if (coinRevive.isChecked()) {
                                    soundRelease();
                                    musicStop();
                                    mAlertDialog.cancel();

                                    Intent intent = new Intent(NormalStage3_1_TextureView.this, NormalStage3_1_TextureView.class);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                } else if (restart.isChecked()) {
                                    soundRelease();
                                    musicStop();
                                    mAlertDialog.cancel();

                                    Intent intent = new Intent(NormalStage3_1_TextureView.this, MainActivity.class);
                                    intent.putExtra("Intro", false);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                }
                            } else {
                                if (adRevive.isChecked()) {
                                    // Shows the rewarded ad if it has loaded; the reward callback
                                    // then closes this dialog and confirms the revive. Otherwise
                                    // the label reports failure, a new load starts, and the dialog
                                    // stays open for another try.
                                    if (mRewardedVideoAd.isLoaded()) {
                                        mRewardedVideoAd.show();
                                    } else {
                                        adRevive.setText(getString(R.string.AdReviveFailMessage));
                                        loadRewardedVideoAd();
                                    }
                                } else if (coinRevive.isChecked()) {
                                    // The price is deducted in memory only; gameStop or
                                    // activityEnd commits the new total later.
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
                                        // Not enough coins: the label changes and the dialog stays
                                        // open.
                                        coinRevive.setText(getString(R.string.CoinReviveFail));
                                    }
                                } else if (restart.isChecked()) {
                                    soundRelease();
                                    musicStop();
                                    mAlertDialog.cancel();

                                    Intent intent = new Intent(NormalStage3_1_TextureView.this, NormalStage3_1_TextureView.class);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                } else if (goToMain.isChecked()) {
                                    soundRelease();
                                    musicStop();
                                    mAlertDialog.cancel();

                                    Intent intent = new Intent(NormalStage3_1_TextureView.this, MainActivity.class);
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

        public void setBallLTRB() {
            mBallLeft = mBall.getLeft();
            mBallTop = mBall.getTop();
            mBallRight = mBall.getRight();
            mBallBottom = mBall.getBottom();
        }

        /**
         * Caches the pad edges, then moves the resting height while a move button is held: a third
         * of a ball radius per frame, up until the top passes mPadBasicTopLimit or down until the
         * bottom reaches the screen height. With radius 27 that is 9 px a frame, so the six-radius
         * climb takes 18 frames. The limit is tested before the step, so the pad can end up to one
         * step past it. Skipped during Length Up, when the pad follows the finger vertically.
         */
        public void setPadLTRB() {
            mPadLeft = mPad.getLeft();
            mPadTop = mPad.getTop();
            mPadRight = mPad.getRight();
            mPadBottom = mPad.getBottom();

            if (!mItemState.getItemState_LengthUp()) {
                if (mPadY_Location == 1 && mPadTop > mPadBasicTopLimit) {
                    mPadBasicTop -= (mBallRadius / 3);
                    mPadBasicBottom -= (mBallRadius / 3);

                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                } else if (mPadY_Location == 2 && mPadBottom < mPadBasicBottomLimit) {
                    mPadBasicTop += (mBallRadius / 3);
                    mPadBasicBottom += (mBallRadius / 3);

                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                }
            }
        }

        /**
         * Bounces the ball off the left, right and top edges and handles the ball falling out.
         * Each bounce also needs the ball to be moving toward that edge, so a ball still
         * overlapping the wall after reversing is not reversed back. The int passed to boom1 picks
         * the spark direction: 1 left wall, 2 right wall, 3 ceiling.
         */
        public void checkWallCollision() {
            if (mBallLeft <= 0 && mBall.getSpeedX() <= 0 || mBallRight >= mScreenWidth && mBall.getSpeedX() >= 0) {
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
                boom1(mBall.getX(), mBallTop, 3, false);

                if (mSound != null) {
                    mSound.padOrWallCollisionSound(mSoundEffect);
                }

                mBall.setSpeedY(-mBall.getSpeedY());
            }

            // The ball is lost once its top is 100 px below the screen. A life is taken and the
            // loop is held for one second with mIsRunnable false and mDeathOrGameOverSwitch true,
            // so onResume does not start a second loop during the pause. Afterwards mIsRunnable
            // comes back only if no dialog opened and the app was not paused; otherwise the loop
            // exits on its next check.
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

                if (mSound != null) {
                    mSound.ballDeathSound(mSoundEffect);
                }

                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                }

                if (!mDialogState && !mHomeSwitch) {
                    mIsRunnable = true;
                }

                mDeathOrGameOverSwitch = false;

                // The ball respawns at the horizontal centre, two thirds down, with both speeds
                // reversed, so a ball that fell downward now moves up. A life count of zero is
                // caught by the game-over test later in the same frame.
                mBall.setX(mScreenWidth / 2);
                mBall.setY(mScreenHeight / 1.5f);

                mBall.setSpeedX(-mBall.getSpeedX());
                mBall.setSpeedY(-mBall.getSpeedY());
            }
        }

        /**
         * Ball against pad top. It counts when the ball bottom is at or below the pad top now and
         * was at or above it frameCount frames ago at the current vertical speed, while the two
         * overlap horizontally. frameCount widens the look-back when the pad itself moves fast: 3
         * while a move button is held and 10 during Length Up, when the pad jumps to the finger.
         */
        public void checkPadCollision() {
            int frameCount = 1;

            if (mItemState.getItemState_LengthUp()) {
                frameCount = 10;
            } else {
                if (mPadY_Location != 0) {
                    frameCount = 3;
                }
            }

            if (mBallBottom >= mPadTop && mBallBottom-mBall.getSpeedY()*frameCount <= mPadTop && mPadLeft <= mBallRight && mPadRight >= mBallLeft) {
                boom1(mBall.getX(), mBallBottom, 5, false);

                if (mSound != null) {
                    mSound.padOrWallCollisionSound(mSoundEffect);
                }

                // After reversing, each pad hit adds (radius - radius/3)/10, a fifteenth of the
                // radius, to the upward speed until it reaches one radius per frame: with radius
                // 27 that is 1.8 px per hit up to 27. The cap is applied on the hit after it is
                // passed, so the speed can exceed it by up to one step for a single bounce.
                mBall.setSpeedY(-mBall.getSpeedY());

                if (mBall.getSpeedY() > -mBallRadius) {
                    mBall.setSpeedY(mBall.getSpeedY() - (mBallRadius - mBallRadius / 3) / 10);
                } else if (mBall.getSpeedY() < -mBallRadius) {
                    mBall.setSpeedY(-mBallRadius);
                }

                // Hitting the pad left of getLeftSpeedSet pushes the ball a third of a radius
                // further left, and right of getRightSpeedSet pushes it right, toward 1.5 radii
                // per frame. With radius 27 a ball with no sideways speed gets -9, then -18 and so
                // on toward -40.5, with the same one-step overshoot as the vertical cap.
                if (mPadLeft <= mBallRight && mPad.getLeftSpeedSet() >= mBall.getX()) {
                    if (mBall.getSpeedX() > -mBallRadius * 1.5f) {
                        mBall.setSpeedX(mBall.getSpeedX() - mBallRadius / 3);
                    } else if (mBall.getSpeedX() < -mBallRadius * 1.5f) {
                        mBall.setSpeedX(-mBallRadius * 1.5f);
                    }
                }

                if (mPadRight >= mBallLeft && mPad.getRightSpeedSet() <= mBall.getX()) {
                    if (mBall.getSpeedX() < mBallRadius * 1.5f) {
                        mBall.setSpeedX(mBall.getSpeedX() + mBallRadius / 3);
                    } else if (mBall.getSpeedX() > mBallRadius * 1.5f) {
                        mBall.setSpeedX(mBallRadius * 1.5f);
                    }
                }
            }
        }

        /**
         * Ball against each existing block with getHard of at least 1. Normally each face is
         * tested on its own: the ball straddles that edge now and, going back three frames at its
         * current speed, was fully outside it. A hit reverses the matching axis of both ball and
         * block, so the block bounces off the ball too, sparks fly and the block takes a hit. The
         * tests are separate ifs, so a corner can trigger two in one frame.
         */
        public void checkBlockCollision_Ball() {
            for (ThornMovingBlock1 block : mBlocks) {
                if (block.getHard() >= 1) { // Normal Block
                    if (block.getIsExist()) {
                        if (!mItemState.getItemState_Meteor()) {
                            if (((mBallTop - mBall.getSpeedY() * 3) > block.getBottom()) && mBallRight > block.getLeft() && mBallLeft < block.getRight() && mBallTop < block.getBottom() && mBallBottom > block.getBottom()) {
                                mBall.setSpeedY(-mBall.getSpeedY());
                                block.setSpeedY(-block.getSpeedY());

                                boom1(mBall.getX(), mBallTop, 5, true);

                                block.setCollision();
                            }

                            if (((mBallBottom - mBall.getSpeedY() * 3) < block.getTop()) && mBallRight > block.getLeft() && mBallLeft < block.getRight() && mBallTop < block.getTop() && mBallBottom > block.getTop()) {
                                mBall.setSpeedY(-mBall.getSpeedY());
                                block.setSpeedY(-block.getSpeedY());

                                boom1(mBall.getX(), mBallBottom, 5, true);

                                block.setCollision();
                            }

                            if (((mBallRight - mBall.getSpeedX() * 3) < block.getLeft()) && mBallRight > block.getLeft() && mBallLeft < block.getLeft() && mBallTop < block.getBottom() && mBallBottom > block.getTop()) {
                                mBall.setSpeedX(-mBall.getSpeedX());
                                block.setSpeedX(-block.getSpeedX());

                                boom1(mBallRight, mBall.getY(), 5, true);

                                block.setCollision();
                            }

                            if (((mBallLeft - mBall.getSpeedX() * 3) > block.getRight()) && mBallRight > block.getRight() && mBallLeft < block.getRight() && mBallTop < block.getBottom() && mBallBottom > block.getTop()) {
                                mBall.setSpeedX(-mBall.getSpeedX());
                                block.setSpeedX(-block.getSpeedX());

                                boom1(mBallLeft, mBall.getY(), 5, true);

                                block.setCollision();
                            }
                        } else {
                            // With Meteor the ball does not bounce: any overlap gives a meteor
                            // burst and a hit, repeated on every frame the ball stays inside the
                            // block.
                            if (mBall.getX() > block.getLeft() && mBall.getX() < block.getRight() && mBall.getY() > block.getTop() && mBall.getY() < block.getBottom()) {
                                boom2_1(mBall.getX(), mBall.getY());
                                block.setCollision();
                            } else if (mBallRight > block.getLeft() && mBallLeft < block.getRight() && mBallTop < block.getBottom() && mBallBottom > block.getBottom()) {
                                boom2_1(mBall.getX(), mBall.getY());
                                block.setCollision();
                            } else if (mBallRight > block.getLeft() && mBallLeft < block.getRight() && mBallTop < block.getTop() && mBallBottom > block.getTop()) {
                                boom2_1(mBall.getX(), mBall.getY());
                                block.setCollision();
                            } else if (mBallRight > block.getLeft() && mBallLeft < block.getLeft() && mBallTop < block.getBottom() && mBallBottom > block.getTop()) {
                                boom2_1(mBall.getX(), mBall.getY());
                                block.setCollision();
                            } else if (mBallRight > block.getRight() && mBallLeft < block.getRight() && mBallTop < block.getBottom() && mBallBottom > block.getTop()) {
                                boom2_1(mBall.getX(), mBall.getY());
                                block.setCollision();
                            }
                        }
                    }
                }
            }
        }

        /**
         * Each flying arrow against each existing block, whatever its getHard value. The first
         * matching edge case sends sparks from the arrow's contact point, hits the block and
         * returns the arrow to the pool. There is no look-back as in the ball test; only the
         * current overlap counts.
         */
        public void checkBlockCollision_Arrow() {
            for (Arrow arrow : mArrow) {
                if (arrow.getItemState_ArrowFire()) {
                    for (ThornMovingBlock1 block : mBlocks) {
                        if (block.getIsExist()) {
                            if (arrow.getRight() > block.getLeft() && arrow.getLeft() < block.getRight() && arrow.getTop() < block.getBottom() && arrow.getBottom() > block.getBottom()) {
                                boom1(arrow.getX(), arrow.getTop(), 5, true);

                                block.setCollision();
                                arrow.setItemState_ArrowFire(false);
                            } else if (arrow.getRight() > block.getLeft() && arrow.getLeft() < block.getRight() && arrow.getTop() < block.getTop() && arrow.getBottom() > block.getTop()) {
                                boom1(arrow.getX(), arrow.getBottom(), 5, true);

                                block.setCollision();
                                arrow.setItemState_ArrowFire(false);
                            } else if (arrow.getRight() > block.getLeft() && arrow.getLeft() < block.getLeft() && arrow.getTop() < block.getBottom() && arrow.getBottom() > block.getTop()) {
                                boom1(arrow.getRight(), arrow.getY(), 5, true);

                                block.setCollision();
                                arrow.setItemState_ArrowFire(false);
                            } else if (arrow.getRight() > block.getRight() && arrow.getLeft() < block.getRight() && arrow.getTop() < block.getBottom() && arrow.getBottom() > block.getTop()) {
                                boom1(arrow.getLeft(), arrow.getY(), 5, true);

                                block.setCollision();
                                arrow.setItemState_ArrowFire(false);
                            }
                        }
                    }
                }
            }
        }

        /**
         * Same edge tests as the arrows, for skill 1 projectiles; a projectile that hits is
         * switched off until the skill fires again.
         */
        public void checkBlockCollision_Skill1() {
            for (Skill1 skill1 : mSkill1) {
                if (skill1.getSwitch()) {
                    for (ThornMovingBlock1 block : mBlocks) {
                        if (block.getIsExist()) {
                            if (skill1.getRight() > block.getLeft() && skill1.getLeft() < block.getRight() && skill1.getTop() < block.getBottom() && skill1.getBottom() > block.getBottom()) {
                                boom1(skill1.getX(), skill1.getTop(), 5, true);

                                block.setCollision();
                                skill1.setSwitch(false);
                            } else if (skill1.getRight() > block.getLeft() && skill1.getLeft() < block.getRight() && skill1.getTop() < block.getTop() && skill1.getBottom() > block.getTop()) {
                                boom1(skill1.getX(), skill1.getBottom(), 5, true);

                                block.setCollision();
                                skill1.setSwitch(false);
                            } else if (skill1.getRight() > block.getLeft() && skill1.getLeft() < block.getLeft() && skill1.getTop() < block.getBottom() && skill1.getBottom() > block.getTop()) {
                                boom1(skill1.getRight(), skill1.getY(), 5, true);

                                block.setCollision();
                                skill1.setSwitch(false);
                            } else if (skill1.getRight() > block.getRight() && skill1.getLeft() < block.getRight() && skill1.getTop() < block.getBottom() && skill1.getBottom() > block.getTop()) {
                                boom1(skill1.getLeft(), skill1.getY(), 5, true);

                                block.setCollision();
                                skill1.setSwitch(false);
                            }
                        }
                    }
                }
            }
        }

        /**
         * While the pad flies up in skill 2, every existing block whose rectangle touches the
         * pad's cached rectangle takes a hit, on every frame of contact.
         */
        public void checkBlockCollision_Skill2() {
            for (ThornMovingBlock1 block : mBlocks) {
                if (block.getIsExist()) {
                    if (block.getBottom() >= mPadTop && block.getRight() >= mPadLeft && block.getLeft() <= mPadRight && block.getTop() <= mPadBottom) {
                        block.setCollision();
                    }
                }
            }
        }

        /**
         * Counts blocks still reporting getIsExist, whatever their getHard value; zero means the
         * stage is cleared.
         */
        public int getBlockCount() {
            int blockCount = 0;

            for (ThornMovingBlock1 block : mBlocks) {
                if (block.getIsExist()) {
                    blockCount++;
                }
            }

            return blockCount;
        }

        /**
         * Spark burst for ball, arrow and skill contact. For block hits it also plays one of three
         * hit sounds at random and rolls for a drop at the hit point. It then activates up to
         * fifteen idle sparks from the 150-entry pool at (x, y) with the given direction; if fewer
         * are idle, only those show.
         */
        public void boom1(float x, float y, int state, boolean isBlock) {
            if (isBlock) {
                if (mSound != null) {
                    mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                }

                setItemPercent(x, y);
            }

            int count = 0;

            for (Boom1 boom : mBoom1) {
                if (!boom.getCollisionCheck()) {
                    boom.setLocationAndSpeedXY(x, y);
                    boom.setDirection(state);
                    boom.setCollisionCheck(true);

                    count++;
                }

                if (count >= 15) {
                    break;
                }
            }
        }

        /**
         * Meteor hit: always rolls for a drop, but plays a sound only when mMeteorBoomCount is 0,
         * that is on the 1st, 11th, 21st call and so on, since the counter wraps after 10. Uses
         * the first idle entry of the 50 meteor bursts, or none if all are busy.
         */
        public void boom2_1(float x, float y) {
            if (mMeteorBoomCount == 0) {
                if (mSound != null) {
                    mSound.meteorHitSound(mRan.nextInt(2), mSoundEffect);
                }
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
         * Pad damage effect: a sound and one burst from the ten-entry pool, none if all are busy.
         */
        public void boom2_2(float x, float y) {
            if (mSound != null) {
                mSound.padHitSound(mSoundEffect);
            }

            for (Boom2 boom3 : mBoom3) {
                if (!boom3.getCollisionCheck()) {
                    boom3.setXY(x, y);
                    boom3.setCollisionCheck(true);

                    break;
                }
            }
        }

        /**
         * Skill 2 ceiling burst: activates every idle entry of the 100-entry pool at once, each
         * with a random direction from 1 to 5. skillRunner waits until all of them are idle again
         * before ending the skill.
         */
        public void boom3(float x, float y) {
            for (Boom1 boom4 : mBoom4) {
                if (!boom4.getCollisionCheck()) {
                    boom4.setLocationAndSpeedXY(x, y);
                    boom4.setDirection(mRan.nextInt(5) + 1);
                    boom4.setCollisionCheck(true);
                }
            }
        }

        /**
         * Drop roll for a block hit, uniform in [0, mItemPercent). The values 5, 10, 15, 20 and 25
         * drop items 4 to 8, which checkItemCollision applies as Meteor, Size Up, Magnet, Length
         * Up and Arrow Fire. Any other value below 100 rolls again from 0 to 29: 0 drops the
         * 10-coin item 3, 1 to 3 the 1-coin item 1, 4 to 9 the 5-coin item 2, and 10 to 29
         * nothing. With the default bound of 70 each power-up has a 1 in 70 chance per hit.
         */
        public void setItemPercent(float x, float y) {
            int itemPercent = mRan.nextInt(mItemPercent);

            switch (itemPercent) {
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
                    if (itemPercent < 100) {
                        int coinNumber = mRan.nextInt(30);

                        if (coinNumber == 0) {
                            itemLocationSet(x, y, 3);
                        } else if (coinNumber >= 1 && coinNumber <= 3) {
                            itemLocationSet(x, y, 1);
                        } else if (coinNumber >= 4 && coinNumber <= 9) {
                            itemLocationSet(x, y, 2);
                        }
                    }
            }
        }

        /**
         * Places the item in the first free slot at the hit point; nothing drops if all fifty
         * slots are busy.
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

        /**
         * Catches falling items. Without Magnet an item counts when its bottom crossed the pad top
         * within the last frameCount frames and it overlaps the pad horizontally, with the same
         * look-back widths as the ball test. With Magnet it counts when the pad centre is within
         * three ball radii of the item centre on both axes. Coins add to mCoin, and each power-up
         * adds 10 seconds to its timer, so repeated catches stack.
         */
        public void checkItemCollision() {
            int frameCount = 1;

            if (mItemState.getItemState_LengthUp()) {
                frameCount = 10;
            } else {
                if (mPadY_Location != 0) {
                    frameCount = 3;
                }
            }

            for (ItemDraw item : mItemDraw) {
                if (!mItemState.getItemState_Magnet()) {
                    if (item.getDrawCheck()) {
                        if (item.getBottom() >= mPadTop && (item.getBottom()-item.getSpeedY()*frameCount) <= mPadTop && item.getRight() >= mPadLeft && item.getLeft() <= mPadRight) {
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

                                    // The ball is lifted three radii here; if Size Up was not
                                    // already active, itemState_ShowAndApply triples its radius
                                    // later in the same frame.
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

                            // Texts are refreshed at once instead of waiting for the next
                            // one-second tick.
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
                                // Items 1 to 3 are the coins and get one sound; the power-ups
                                // share the other.
                                if (item.getItemNumber() <= 3) {
                                    mSound.itemEatSound(1, mSoundEffect);
                                } else {
                                    mSound.itemEatSound(0, mSoundEffect);
                                }
                            }
                        }
                    }
                } else {
                    if (item.getDrawCheck()) {
                        // Magnet catch test: the pad centre inside a box of three radii on each
                        // side of the item centre.
                        if (mPad.getX() <= (item.getX() + mBallRadius * 3) && mPad.getX() >= (item.getX() - mBallRadius * 3) && mPad.getY() <= (item.getY() + mBallRadius * 3) && mPad.getY() >= (item.getY() - mBallRadius * 3)) {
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
                }
            }
        }

        /**
         * A block with getHard of 0 or less is a falling thorn: when its thorn bottom crossed the
         * pad top within the last frameCount frames at its falling speed and it overlaps the pad's
         * hit-point span, it costs 3 HP, flashes the pad, shows a burst at the pad top and is
         * removed. The look-back is 3 frames during Length Up and 1 otherwise.
         */
        public void checkThornCollision () {
            int frameCount = 1;

            if (mItemState.getItemState_LengthUp()) {
                frameCount = 3;
            }

            for (ThornMovingBlock1 block : mBlocks) {
                if (block.getHard() <= 0) { // Moving Thorn Block : 0
                    if (block.getIsExist()) {
                        if (block.getThornBottom() >= (mPadTop) && (block.getThornBottom()-block.getFallingSpeed()*frameCount) <= mPadTop && block.getRight() >= mPad.getLeftHitPoint() && block.getLeft() <= mPad.getRightHitPoint()) {
                            mHP -= 3;

                            mPad.setAlphaSwitch(true);
                            mPad.setAlphaIndex123(0);

                            boom2_2(mPad.getX(), mPadTop);

                            block.setIsExist(false);
                        }
                    }
                }
            }
        }

        /**
         * Turns each effect on when its timer is at least 1 and off when it reaches 0. mItemState
         * records what is applied, so the on and off steps, including the ViewAlpha calls on the
         * indicators, run once per change rather than every frame.
         */
        public void itemState_ShowAndApply() {
            if (mItemTimer_Meteor >= 1) {
                if (!mItemState.getItemState_Meteor()) {
                    ViewAlpha.setOnUiThread(NormalStage3_1_TextureView.this, 1.0f, mItemImage_Meteor, mItemText_Meteor);

                    // Meteor widens the drop roll to 300, so each power-up drops with a 1 in 300
                    // chance and rolls from 100 up drop nothing; the saved bound returns when it
                    // ends.
                    mItemPercent = 300;

                    mBall.setItemState_Meteor(true);
                    mItemState.setItemState_Meteor(true);
                }
            } else {
                if (mItemState.getItemState_Meteor()) {
                    ViewAlpha.setOnUiThread(NormalStage3_1_TextureView.this, 0.0f, mItemImage_Meteor, mItemText_Meteor);

                    mItemPercent = mSP.getInt("Item Percent", 70);

                    mBall.setItemState_Meteor(false);
                    mItemState.setItemState_Meteor(false);
                }
            }

            if (mItemTimer_SizeUp >= 1) {
                if (!mItemState.getItemState_SizeUp()) {
                    ViewAlpha.setOnUiThread(NormalStage3_1_TextureView.this, 1.0f, mItemImage_SizeUp, mItemText_SizeUp);

                    // Size Up triples the drawn radius; mBallRadius itself is unchanged, so speeds
                    // and caps stay the same.
                    mBall.setRadius(mBallRadius * 3);

                    mBall.setItemState_SizeUp(true);
                    mItemState.setItemState_SizeUp(true);
                }
            } else {
                if (mItemState.getItemState_SizeUp()) {
                    ViewAlpha.setOnUiThread(NormalStage3_1_TextureView.this, 0.0f, mItemImage_SizeUp, mItemText_SizeUp);

                    mBall.setRadius(mBallRadius);

                    mBall.setItemState_SizeUp(false);
                    mItemState.setItemState_SizeUp(false);
                }
            }

            // Magnet steers every visible item toward the pad by one radius per frame on each
            // axis, every frame, and snaps an item to the pad's coordinate once it is within three
            // radii on that axis. When Magnet ends, items fall straight down again at a third of a
            // radius per frame.
            if (mItemTimer_Magnet >= 1) {
                if (!mItemState.getItemState_Magnet()) {
                    for (ItemDraw item : mItemDraw) {
                        item.setSpeedXY(mBallRadius, mBallRadius);
                    }

                    ViewAlpha.setOnUiThread(NormalStage3_1_TextureView.this, 1.0f, mItemImage_Magnet, mItemText_Magnet);

                    mItemState.setItemState_Magnet(true);
                }

                for (ItemDraw item : mItemDraw) {
                    if (item.getDrawCheck()) {
                        if (mPad.getX() > item.getX()) {
                            item.setSpeedX(mBallRadius);
                        } else if (mPad.getX() < item.getX()) {
                            item.setSpeedX(0 - mBallRadius);
                        }

                        if (mPad.getX() <= (item.getX() + mBallRadius * 3) && mPad.getX() >= (item.getX() - mBallRadius * 3)) {
                            item.setX(mPad.getX());
                        }

                        if (mPad.getY() > item.getY()) {
                            item.setSpeedY(mBallRadius);
                        } else if (mPad.getY() < item.getY()) {
                            item.setSpeedY(0 - mBallRadius);
                        }

                        if (mPad.getY() <= (item.getY() + mBallRadius * 3) && mPad.getY() >= (item.getY() - mBallRadius * 3)) {
                            item.setY(mPad.getY());
                        }
                    }
                }
            } else {
                if (mItemState.getItemState_Magnet()) {
                    for (ItemDraw item : mItemDraw) {
                        item.setSpeedXY(0, mBallRadius / 3);
                    }

                    ViewAlpha.setOnUiThread(NormalStage3_1_TextureView.this, 0.0f, mItemImage_Magnet, mItemText_Magnet);

                    mItemState.setItemState_Magnet(false);
                }
            }

            // Length Up widens the pad to three half widths on each side and puts it at the
            // resting height; while it lasts, onTouch moves the pad with the finger on both axes.
            // At the end the normal width returns and the resting height goes back to the value
            // saved in readyObject, dropping any shift made with the move buttons.
            if (mItemTimer_LengthUp >= 1) {
                if (!mItemState.getItemState_LengthUp()) {
                    mPad.setLeftRight(mPad.getX() - mPadHalfWidth * 3, mPad.getX() + mPadHalfWidth * 3, 12.0f);
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);

                    ViewAlpha.setOnUiThread(NormalStage3_1_TextureView.this, 1.0f, mItemImage_LengthUp, mItemText_LengthUp);

                    mItemState.setItemState_LengthUp(true);
                }
            } else {
                if (mItemState.getItemState_LengthUp()) {
                    mPad.setLeftRight(mPad.getX() - mPadHalfWidth, mPad.getX() + mPadHalfWidth, 4.0f);
                    mPadBasicTop = mPadBasicTopBackup;
                    mPadBasicBottom = mPadBasicBottomBackup;

                    ViewAlpha.setOnUiThread(NormalStage3_1_TextureView.this, 0.0f, mItemImage_LengthUp, mItemText_LengthUp);

                    mItemState.setItemState_LengthUp(false);
                }
            }

            // Arrow Fire only raises the flag here; mArrowFireTask does the firing.
            if (mItemTimer_ArrowFire >= 1) {
                if (!mItemState.getItemState_ArrowFire()) {
                    ViewAlpha.setOnUiThread(NormalStage3_1_TextureView.this, 1.0f, mItemImage_ArrowFire, mItemText_ArrowFire);

                    mItemState.setItemState_ArrowFire(true);
                }
            } else {
                if (mItemState.getItemState_ArrowFire()) {
                    ViewAlpha.setOnUiThread(NormalStage3_1_TextureView.this, 0.0f, mItemImage_ArrowFire, mItemText_ArrowFire);

                    mItemState.setItemState_ArrowFire(false);
                }
            }
        }

        /**
         * Per-frame work for the one equipped skill. Skill 1 only needs its projectile hits
         * tested. Skill 2 flies the pad up with a speed growing by 1 px each frame: from 0 it has
         * risen n(n-1)/2 px after n frames, so a 1500 px climb takes about 56 frames. Once the top
         * passes above -1 it bursts at the ceiling and the pad stays pinned at the top until the
         * burst fades; then it returns to its saved place and skill2_End restores motion. Skill 3
         * runs its orb collisions while active.
         */
        public void skillRunner() {
            if (mSkill1_Equip) {
                checkBlockCollision_Skill1();
            } else if (mSkill2_Equip) {
                if (mSkill2_Switch) {
                    // mPadTop is the value cached at the start of the frame. A top of exactly 0
                    // goes to the else branch, which pins the pad and, with no burst running, ends
                    // the skill on that frame.
                    if (mPadTop > -1 && mPadTop != 0) {
                        mPad.setTopBottom(mPadTop - mSkill2_Speed, mPadBottom - mSkill2_Speed);

                        checkBlockCollision_Skill2();

                        mSkill2_Speed++;
                    } else {
                        if (mPadTop < -1 && mPadTop != 0) {
                            if (mSound != null) {
                                mSound.skill2_CollisionSound(mSoundEffect);
                            }

                            boom3(mPad.getX(), 0);
                            mSkill2_Speed = 0;

                            mPad.setTop(0);
                            mPad.setBottom(0+mPadHalfHeight*2);
                        }

                        mPad.setTop(0);
                        mPad.setBottom(0+mPadHalfHeight*2);

                        int boomCount = 0;

                        for (Boom1 boom4 : mBoom4) {
                            if (boom4.getCollisionCheck()) {
                                boomCount++;
                            }
                        }

                        // The skill ends only when every ceiling-burst particle is idle again.
                        if (boomCount == 0) {
                            mSkill2_Switch = false;

                            // The pad returns to where skill2_Start recorded it.
                            mPad.setTopBottom(mPad.getTopBackup(), mPad.getBottomBackup());

                            skill2_End();
                        }
                    }
                }
            } else if (mSkill3_Equip) {
                if (mSkill3_Switch) {
                    checkWallCollision_Skill3();
                    checkPadCollision_Skill3();
                    checkBlockCollision_Skill3();
                }
            }
        }

        /**
         * Skill 3 orbs bounce off all four edges, the bottom included, each only when moving
         * toward that edge.
         */
        public void checkWallCollision_Skill3() {
            for (Skill3 skill3 : mSkill3) {
                if ((skill3.getLeft() <= 0 && skill3.getSpeedX() <= 0) || skill3.getRight() >= mScreenWidth && skill3.getSpeedX() >= 0) {
                    skill3.setSpeedX(-skill3.getSpeedX());
                }

                if ((skill3.getTop() <= 0 && skill3.getSpeedY() < 0) || skill3.getBottom() >= mScreenHeight && skill3.getSpeedY() > 0) {
                    skill3.setSpeedY(-skill3.getSpeedY());
                }
            }
        }

        /**
         * Same pad test and sideways steering as the ball in checkPadCollision, without the
         * vertical speed-up.
         */
        public void checkPadCollision_Skill3() {
            for (Skill3 skill3 : mSkill3) {
                int frameCount = 1;

                if (mItemState.getItemState_LengthUp()) {
                    frameCount = 10;
                } else {
                    if (mPadY_Location != 0) {
                        frameCount = 3;
                    }
                }

                if (skill3.getBottom() >= mPadTop && (skill3.getBottom()-skill3.getSpeedY()*frameCount) <= mPadTop && mPadLeft <= skill3.getRight() && mPadRight >= skill3.getLeft()) {
                    skill3.setSpeedY(-skill3.getSpeedY());

                    if(mPadLeft <= skill3.getRight() && mPad.getLeftSpeedSet() >= skill3.getX()) {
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

        /**
         * Same three-frame face tests as the ball, for orbs that are switched on and not in their
         * getAlpha state; hits reverse orb and block like the ball does, but give no sparks, sound
         * or drop roll.
         */
        public void checkBlockCollision_Skill3() {
            for (Skill3 skill3 : mSkill3) {
                if (skill3.getSwitch()) {
                    if (!skill3.getAlpha()) {
                        for (ThornMovingBlock1 block : mBlocks) {
                            if (block.getIsExist()) {
                                if (((skill3.getTop() - skill3.getSpeedY() * 3) > block.getBottom()) && skill3.getRight() > block.getLeft() && skill3.getLeft() < block.getRight() && skill3.getTop() < block.getBottom() && skill3.getBottom() > block.getBottom()) {
                                    skill3.setSpeedY(-skill3.getSpeedY());
                                    block.setSpeedY(-block.getSpeedY());

                                    block.setCollision();
                                }

                                if (((skill3.getBottom() - skill3.getSpeedY() * 3) < block.getTop()) && skill3.getRight() > block.getLeft() && skill3.getLeft() < block.getRight() && skill3.getTop() < block.getTop() && skill3.getBottom() > block.getTop()) {
                                    skill3.setSpeedY(-skill3.getSpeedY());
                                    block.setSpeedY(-block.getSpeedY());

                                    block.setCollision();
                                }

                                if (((skill3.getRight() - skill3.getSpeedX() * 3) < block.getLeft()) && skill3.getRight() > block.getLeft() && skill3.getLeft() < block.getLeft() && skill3.getTop() < block.getBottom() && skill3.getBottom() > block.getTop()) {
                                    skill3.setSpeedX(-skill3.getSpeedX());
                                    block.setSpeedX(-block.getSpeedX());

                                    block.setCollision();
                                }

                                if (((skill3.getLeft() - skill3.getSpeedX() * 3) > block.getRight()) && skill3.getRight() > block.getRight() && skill3.getLeft() < block.getRight() && skill3.getTop() < block.getBottom() && skill3.getBottom() > block.getTop()) {
                                    skill3.setSpeedX(-skill3.getSpeedX());
                                    block.setSpeedX(-block.getSpeedX());

                                    block.setCollision();
                                }
                            }
                        }
                    }
                }
            }
        }

        /**
         * Builds the whole scene for a width × height surface and fills mObjectList in draw order.
         * Called from the surface callbacks and from the loop if still needed; each call rebuilds
         * every object, so ball, pad and blocks return to their starting places.
         */
        public void readyObject(int width, int height) {
            mObjectList = new ArrayList<>();

            // The base unit is the shorter side divided by 40 in integer arithmetic: a 1080 × 2160
            // surface gives 27.
            mBallRadius = width < height ? width / 40 : height / 40;

            ImageSetting imageSetting = new ImageSetting(getResources(), mBallRadius, 100, 100, 100, 100, "");

            mPaint = new Paint();
            mPaint.setAntiAlias(true);
            mPaint.setColor(Color.WHITE);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setTextSize(mBallRadius * 2);
            mPaint.setTextAlign(Paint.Align.CENTER);

            mBall = new Ball(imageSetting, mBallRadius, mSP.getInt("Ball Color", Color.WHITE), width / 2, height / 1.5f);

            // The pad is 2 × width/5 wide and 3 % of the height tall: 432 × 64.8 on a 1080 × 2160
            // surface.
            mPadHalfWidth = width / 5;
            mPadHalfHeight = height * 0.015f;

            // The resting height sits six radii above the life text; getTop is a layout value, so
            // layout must have run before the surface is ready.
            mPadBasicTop = mLifeShowText.getTop() - mBallRadius * 6 - mPadHalfHeight;
            mPadBasicBottom = mLifeShowText.getTop() - mBallRadius * 6 + mPadHalfHeight;

            mPadBasicTopBackup = mPadBasicTop;
            mPadBasicBottomBackup = mPadBasicBottom;

            // Up-button travel allows six more radii; down travel is bounded by the surface
            // bottom.
            mPadBasicTopLimit = mPadBasicTop - mBallRadius * 6;
            mPadBasicBottomLimit = height;

            mPad = new Pad(imageSetting, width / 2 - mPadHalfWidth, mPadBasicTop, width / 2 + mPadHalfWidth, mPadBasicBottom, mBallRadius, mSP.getInt("Pad Color", Color.WHITE), mSP.getInt("Pad Hit Point Color", Color.BLUE), mSP.getInt("Pad Side Color", Color.RED));

            // All five blocks start on the same square, centred at (width/2, height/4) with a half
            // side of width/15: 72 on a 1080-wide surface, so 144 across. How they move from there
            // is up to ThornMovingBlock1.
            float left = (width / 2) - (width / 15);
            float top = (height / 4) - (width / 15);
            float right = (width / 2) + (width / 15);
            float bottom = (height / 4) + (width / 15);

            for (int i = 0; i < BLOCK_COUNT; i++) {
                mBlocks[i] = new ThornMovingBlock1(imageSetting, left, top, right, bottom, 60, mBallRadius, width, height);

                mObjectList.add(mBlocks[i]);
            }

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

            for (int i=0; i<mBoom4.length; i++) {
                // The 100 ceiling particles are split by index into 33 white, 34 grey and 33
                // black, each with its speed decrement halved.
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

            for (int i=0; i<mArrow.length; i++) {
                mArrow[i] = new Arrow(imageSetting, mBallRadius);
                mObjectList.add(mArrow[i]);
            }

            if (mSkillState) {
                if (mSkill1_Equip) {
                    // Skill 1 projectiles start at the bottom edge in a fan around the centre:
                    // index 0 at width/2, odd indexes stepping left and even ones right by
                    // width/15. On a 1080-wide surface that gives 540, 468, 612, 396, 684 and so
                    // on, out to 36 and 1044.
                    float leftStart = width / 2, rightStart = width / 2;

                    for (int i = 0; i < mSkill1.length; i++) {
                        if (i == 0) {
                            mSkill1[i] = new Skill1(imageSetting.getSkill1_Image(), width / 2, height, mBallRadius);
                            mObjectList.add(mSkill1[i]);
                        } else {
                            if (i % 2 == 0) {
                                rightStart += width / 15;

                                mSkill1[i] = new Skill1(imageSetting.getSkill1_Image(), rightStart, height, mBallRadius);
                            } else {
                                leftStart -= width / 15;

                                mSkill1[i] = new Skill1(imageSetting.getSkill1_Image(), leftStart, height, mBallRadius);
                            }

                            mObjectList.add(mSkill1[i]);
                        }
                    }
                } else if (mSkill3_Equip) {
                    // Four orbs sit three radii diagonally from the ball's start point, each given
                    // its own index 1 to 4.
                    mSkill3[0] = new Skill3(imageSetting.getSkill3_Image(), width/2-mBallRadius*3, height/1.5f-mBallRadius*3, mBallRadius, 1);
                    mSkill3[1] = new Skill3(imageSetting.getSkill3_Image(), width/2-mBallRadius*3, height/1.5f+mBallRadius*3, mBallRadius, 2);
                    mSkill3[2] = new Skill3(imageSetting.getSkill3_Image(), width/2+mBallRadius*3, height/1.5f-mBallRadius*3, mBallRadius, 3);
                    mSkill3[3] = new Skill3(imageSetting.getSkill3_Image(), width/2+mBallRadius*3, height/1.5f+mBallRadius*3, mBallRadius, 4);

                    for (int i=0; i<mSkill3.length; i++) {
                        mObjectList.add(mSkill3[i]);
                    }
                }
            }

            mHP_Bar.setAlpha(1.0f);
            // The HP bar's maximum is the starting HP, so it starts full, and revives restore the
            // same value.
            mHP_Bar.setMax(mHP);
            mHP_Bar.setProgress(mHP);
            mHP_Bar.getLayoutParams().width = (int) (mBallRadius * 15);
            mHP_Bar.getLayoutParams().height = (int) (mBallRadius * 2);
            mHP_Bar.requestLayout();

            if (mSkillState) {
                mMP_Bar.setAlpha(1.0f);
                mMP_Bar.setProgress(mMP);
                mMP_Bar.getLayoutParams().width = (int) (mBallRadius * 15);
                mMP_Bar.getLayoutParams().height = (int) (mBallRadius * 2);
                mMP_Bar.requestLayout();

                // MP bar maximum per skill: skill 1 needs 30 points, or 20 upgraded; skill 2 needs
                // 50, or 40 upgraded; skill 3 needs 60.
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

            // The item indicators form a column at the centre: icons three radii left of centre,
            // counters three radii right, rows at 50 % to 70 % of the height in 5 % steps.
            mItemImage_Meteor.setY(height * 0.5f);
            mItemImage_Meteor.setX(width / 2 - mBallRadius * 3);

            mItemImage_SizeUp.setY(height * 0.55f);
            mItemImage_SizeUp.setX(width / 2 - mBallRadius * 3);

            mItemImage_Magnet.setY(height * 0.6f);
            mItemImage_Magnet.setX(width / 2 - mBallRadius * 3);

            mItemImage_LengthUp.setY(height * 0.65f);
            mItemImage_LengthUp.setX(width / 2 - mBallRadius * 3);

            mItemImage_ArrowFire.setY(height * 0.7f);
            mItemImage_ArrowFire.setX(width / 2 - mBallRadius * 3);

            mItemText_Meteor.setY(height * 0.5f);
            mItemText_Meteor.setX(width / 2 + mBallRadius * 3);

            mItemText_SizeUp.setY(height * 0.55f);
            mItemText_SizeUp.setX(width / 2 + mBallRadius * 3);

            mItemText_Magnet.setY(height * 0.6f);
            mItemText_Magnet.setX(width / 2 + mBallRadius * 3);

            mItemText_LengthUp.setY(height * 0.65f);
            mItemText_LengthUp.setX(width / 2 + mBallRadius * 3);

            mItemText_ArrowFire.setY(height * 0.7f);
            mItemText_ArrowFire.setX(width / 2 + mBallRadius * 3);

            // Set last, once every object exists.
            mReadyObjectCheck = true;
        }

        /**
         * Moves the pad from touches on the game surface; ignored while skill 2 flies the pad.
         * During Length Up the pad follows the first pointer on both axes. Otherwise a touch
         * inside a move button's bounds sets mPadY_Location, and any other touch centres the pad
         * on its x at the resting height.
         */
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (!mSkill2_Switch) {
                if (mItemState.getItemState_LengthUp()) {
                    mPad.setLeftRight(event.getX() - mPadHalfWidth * 3, event.getX() + mPadHalfWidth * 3, 12.0f);
                    mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                } else {
                    // Only the first two pointers are examined.
                    int pointerCount = event.getPointerCount();

                    if (pointerCount > 2) {
                        pointerCount = 2;
                    }

                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_DOWN:
                            if (event.getX() >= mMoveUpButton.getLeft() && event.getX() <= mMoveUpButton.getRight() && event.getY() >= mMoveUpButton.getTop() && event.getY() <= mMoveUpButton.getBottom()) {
                                mPadY_Location = 1;
                            } else if (event.getX() >= mMoveDownButton.getLeft() && event.getX() <= mMoveDownButton.getRight() && event.getY() >= mMoveDownButton.getTop() && event.getY() <= mMoveDownButton.getBottom()) {
                                mPadY_Location = 2;
                            } else {
                                if (mItemState.getItemState_LengthUp()) {
                                    mPad.setLeftRight(event.getX() - mPadHalfWidth * 3, event.getX() + mPadHalfWidth * 3, 12.0f);
                                    mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                                } else {
                                    // Outside Length Up the pad keeps its resting height; only x
                                    // follows the finger.
                                    mPad.setLeftRight(event.getX() - mPadHalfWidth, event.getX() + mPadHalfWidth, 4.0f);
                                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                }

                                mPadY_Location = 0;
                            }
                            break;

                        case MotionEvent.ACTION_POINTER_DOWN:
                        case MotionEvent.ACTION_MOVE:
                            // A pointer on a button sets the direction and remembers its id, so
                            // lifting that pointer stops the movement. A pointer elsewhere moves
                            // the pad and clears the direction only when it is the sole pointer,
                            // so one finger can hold a button while another steers.
                            for (int i = 0; i < pointerCount; i++) {
                                if (event.getX(i) >= mMoveUpButton.getLeft() && event.getX(i) <= mMoveUpButton.getRight() && event.getY(i) >= mMoveUpButton.getTop() && event.getY(i) <= mMoveUpButton.getBottom()) {
                                    mPadY_Location = 1;

                                    mPointerId = event.getPointerId(i);
                                } else if (event.getX(i) >= mMoveDownButton.getLeft() && event.getX(i) <= mMoveDownButton.getRight() && event.getY(i) >= mMoveDownButton.getTop() && event.getY(i) <= mMoveDownButton.getBottom()) {
                                    mPadY_Location = 2;

                                    mPointerId = event.getPointerId(i);
                                } else {
                                    if (mItemState.getItemState_LengthUp()) {
                                        mPad.setLeftRight(event.getX(i) - mPadHalfWidth * 3, event.getX(i) + mPadHalfWidth * 3, 12.0f);
                                        mPad.setTopBottom(event.getY(i) - mPadHalfHeight, event.getY(i) + mPadHalfHeight);
                                    } else {
                                        mPad.setLeftRight(event.getX(i) - mPadHalfWidth, event.getX(i) + mPadHalfWidth, 4.0f);
                                        mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                    }

                                    if (pointerCount == 1) {
                                        mPadY_Location = 0;
                                    }
                                }
                            }
                            break;

                        case MotionEvent.ACTION_POINTER_UP:
                            // Index of the lifted pointer taken from the action bits: an action
                            // value of 0x0106, pointer up with index 1, gives 1.
                            int pointIndex = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;

                            if (mPointerId == event.getPointerId(pointIndex)) {
                                mPadY_Location = 0;
                            }
                            break;

                        case MotionEvent.ACTION_UP:
                            mPadY_Location = 0;
                            break;
                    }
                }
            }

            // Returning true consumes every event, so the view keeps receiving the whole gesture.
            return true;
        }

        /**
         * Records the surface size and builds the scene under the activity lock if it was never
         * built or the size changed, so a frame never runs against a half-built scene.
         */
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            boolean sizeChanged = width != mScreenWidth || height != mScreenHeight;
            mScreenWidth = width;
            mScreenHeight = height;

            if (!mReadyObjectCheck || sizeChanged) {
                synchronized (NormalStage3_1_TextureView.this) {
                    readyObject(mScreenWidth, mScreenHeight);
                }
            }
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            mScreenWidth = width;
            mScreenHeight = height;

            synchronized (NormalStage3_1_TextureView.this) {
                readyObject(mScreenWidth, mScreenHeight);
            }
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            // Taking the lock waits for a frame in progress to finish; returning true lets the
            // TextureView release the surface texture.
            synchronized (NormalStage3_1_TextureView.this) {
                return true;
            }
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        }
    }
}
