/*
 * Runs one brick-breaker stage as an activity: onCreate reads settings and progress from the
 * private "Data" preferences, wires the overlay buttons and ads, then makes a GameView (a
 * TextureView) the content, lays the XML layout over it and starts play. GameView.gameStart
 * launches a loop thread that works under a lock on the activity. On each frame it builds the
 * objects through readyObject when they are not ready, draws, runs the wall, pad, block, item and
 * thorn checks, and handles stage clear and game over. Three Timers run beside it: a once-a-second
 * MP and item countdown, a 10-second Sound rebuild and arrow firing. gameStop clears mIsRunnable
 * so the loop exits and cancels the timers; onPause, the back-button pause dialog and the
 * game-over dialog all go through it before resuming, restarting or returning to MainActivity, and
 * the loop, timers, touch handler and UI-thread callbacks share the same activity fields.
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
 * The activity is its own rewarded-ad listener, so onRewarded and the other ad callbacks near the
 * end are delivered here once loadRewardedVideoAd has been called in onCreate.
 */
public class NormalStage1_1_TextureView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    /**
     * Number of thorn blocks, laid out by readyObject as two columns of ten rows; it also bounds
     * the grid offsets getBlock accepts and is the target mBlockCount counts up to while the
     * blocks are revealed one per frame.
     */
    private final static int BLOCK_COUNT = 20;

    /**
     * mStartBGM plays during the stage title and mBGM loops for the rest of play; both are created
     * in the GameView constructor and released only by musicStop.
     */
    private MediaPlayer mStartBGM, mBGM;
    private Sound mSound;
    /**
     * Preference-backed switches that are passed into every Sound call or checked before starting
     * music; the pause dialog changes them and commits them back.
     */
    private boolean mSoundEffect, mMusic;
    private Canvas mCanvas;
    private Paint mPaint;
    private Ball mBall;
    private Pad mPad;
    /**
     * Looked up only when Normal Boss 2 is cleared, and onTouch reads them only in that same
     * branch, so they stay null otherwise.
     */
    private ImageView mMoveUpButton, mMoveDownButton;
    private TextView mLifeShowText;
    /**
     * Chooses the second layout and turns on vertical pad movement through the up/down buttons and
     * two-finger touch handling.
     */
    private boolean mNormalBoss2_ClearSwitch;
    private Button mHomeButton, mNextStageButton, mSkillUse, mPreviousStageButton;
    /**
     * Size of one grid cell, used by getBlock to turn a coordinate into a block index.
     */
    private float mBlockWidth, mBlockHeight;
    /**
     * mBallRadius is the base unit for almost every size, speed and offset in the stage; the pad
     * half sizes are derived from the screen in readyObject.
     */
    private float mBallRadius, mPadHalfWidth, mPadHalfHeight;
    /**
     * Resting top of the pad; setPadLTRB shifts it while a move button is held and the LengthUp
     * ending restores it from the backup below.
     */
    private float mPadBasicTop;
    private float mPadBasicBottom;
    private float mPadBasicTopBackup;
    private float mPadBasicBottomBackup;
    /**
     * Vertical movement range: the top may rise to six ball radii above its rest position and the
     * bottom may reach the screen height.
     */
    private float mPadBasicTopLimit;
    private float mPadBasicBottomLimit;
    /**
     * 0 means no vertical movement, 1 up and 2 down; onTouch sets it and setPadLTRB and the
     * collision gap calculations read it.
     */
    private int mPadY_Location;
    /**
     * Pointer id of the finger holding a move button, so ACTION_POINTER_UP stops movement only
     * when that finger lifts.
     */
    private int mPointerId;
    /**
     * Every drawable in draw order; the first BLOCK_COUNT entries are the blocks, which getBlock
     * relies on when it casts an entry by index.
     */
    private ArrayList<DrawObject> mObjectList;
    private ArrayList<ThornBlock> mBlockList;

    /**
     * mStageNumberShowCount steps the title animation, mBlockCount counts revealed blocks, and
     * mItemPercent is the bound of the random roll that decides item drops.
     */
    private int mStageNumberShowCount, mScreenWidth, mScreenHeight, mCoin, mLife, mHP, mMP, mMP_Plus, mItemPercent, mBlockCount;
    private ProgressBar mMP_Bar, mHP_Bar;
    private ImageView mLifeImage;
    private SharedPreferences mSP;
    private SharedPreferences.Editor mEditor;

    /**
     * Fixed effect pools: a slot is reused whenever its getCollisionCheck is false, and an effect
     * is simply skipped when every slot is busy.
     */
    private Boom1[] mBoom1 = new Boom1[150];
    private Boom2[] mBoom2 = new Boom2[50];
    private Boom2[] mBoom3 = new Boom2[10];
    private Boom1[] mBoom4 = new Boom1[100];

    /**
     * Pool of 50 falling item pictures, reused through getDrawCheck; mItemState holds which of the
     * five timed items is currently applied.
     */
    private ItemDraw[] mItemDraw = new ItemDraw[50];
    private ItemState mItemState = new ItemState();
    private Arrow[] mArrow = new Arrow[15];
    private TextView mItemImage_Meteor, mItemImage_SizeUp, mItemImage_Magnet, mItemImage_LengthUp, mItemImage_ArrowFire;
    private TextView mItemText_Meteor, mItemText_SizeUp, mItemText_Magnet, mItemText_LengthUp, mItemText_ArrowFire;
    /**
     * Seconds left for each timed item: each pickup adds 10, the one-second timer takes 1 away
     * unless skill 2 is running, and itemState_ShowAndApply applies the item while the value is 1
     * or more.
     */
    private int mItemTimer_Meteor, mItemTimer_SizeUp, mItemTimer_Magnet, mItemTimer_LengthUp, mItemTimer_ArrowFire;

    private Random mRan = new Random();
    /**
     * The loop thread checks each frame that it is still mLoopThread, so starting a new loop makes
     * any older one exit at its next check.
     */
    private volatile boolean mIsRunnable;
    private volatile Thread mLoopThread;
    /**
     * mDialogState is true while the pause or game-over dialog is up, mGameStopSwitch is set by
     * gameStop and cleared by gameStart, and mStageNumberShowSwitch stays true until the title
     * animation ends.
     */
    private boolean mDialogState, mBackPressed, mSkillState, mGameStopSwitch, mDeathOrGameOverSwitch, mStageNumberShowSwitch = true;
    /**
     * Free revival gives two extra lives per stage when the "free_revive" preference is set.
     */
    private boolean mFreeRevivalSwitch, mSkill1_Equip, mSkill2_Equip, mSkill3_Equip;
    private int mFreeRevivalCount, mSkill2_Speed;
    /**
     * mHomeSwitch is set by onPause; the loop exits when it sees it with mIsRunnable false and
     * clears it when the game is already running again.
     */
    private boolean mHomeSwitch, mReadyObjectCheck = false;
    /**
     * The XML layout's root, added back over the TextureView at full size so the HUD, bars and
     * buttons draw above the game.
     */
    private RelativeLayout mScreen;
    private RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT);
    /**
     * Skill projectiles; the arrays stay null-filled unless the matching skill is equipped, since
     * readyObject fills only that one.
     */
    private Skill1[] mSkill1 = new Skill1[15];
    private Skill3[] mSkill3 = new Skill3[4];
    /**
     * mSkill2_Switch pauses the ball, item and thorn checks and the item countdown while the pad
     * rises; mSkill3_Switch is on while the four skill 3 orbs are active.
     */
    private boolean mSkill2_Switch, mSkill3_Switch;
    /**
     * Arrow firing period in milliseconds, 1500 unless the preference holds another value.
     */
    private int mArrowFireSpeed;
    private InterstitialAd mInterstitialAd;
    /**
     * Lets the clear screen attempt an interstitial at most once.
     */
    private boolean mInterstitialAdSwitch = true;
    /**
     * Pad and ball edges cached at the start of each frame by setPadLTRB and setBallLTRB, so every
     * check in that frame sees the same positions.
     */
    private float mPadTop, mPadBottom, mPadLeft, mPadRight;
    private float mBallTop, mBallBottom, mBallLeft, mBallRight;
    private GameView mGameView;
    /**
     * Alpha of the clear-screen buttons, raised by 0.01 per frame; at 16 ms frames it takes about
     * 100 frames, near 1.6 seconds, to reach full.
     */
    private float mButtonAlphaSet;
    private Context mContext;
    private AlertDialog mAlertDialog;
    private AlertDialog.Builder mAlertDialogBuilder;
    /**
     * Recreated in every gameStart and cancelled in gameStop, since a cancelled Timer cannot
     * schedule again.
     */
    private TimerTask mTask, mSoundResetTask, mArrowFireTask;
    private Timer mTimer, mSoundResetTimer, mArrowFireTimer;
    /**
     * Frame budget in milliseconds, about 60 frames per second; the loop sleeps only the part of
     * it a frame leaves unused.
     */
    private int mSleepTime = 16;
    private RewardedVideoAd mRewardedVideoAd;
    /**
     * Coins taken by the coin revival in gameOverDialog and shown in that option's label beside
     * the current total.
     */
    private final int mCoinRevivalPrice = 250; //부활재화 가격

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // All saved progress and settings live in this private preference file; mEditor writes
        // coins, clear flags and sound settings back with commit.
        mSP = getSharedPreferences("Data", MODE_PRIVATE);
        mEditor = mSP.edit();
        mNormalBoss2_ClearSwitch = mSP.getBoolean("Normal Boss 2 Clear", false);

        // The second layout is used once Normal Boss 2 is cleared, which adds the pad move buttons
        // that onTouch checks.
        if (!mNormalBoss2_ClearSwitch) {
            setContentView(R.layout.basic_activity1);
        } else {
            setContentView(R.layout.basic_activity2);
        }

        mContext = NormalStage1_1_TextureView.this;

        // Hardware volume keys control the music stream while this activity is in front.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        mMusic = mSP.getBoolean("Music", true);
        mSoundEffect = mSP.getBoolean("Sound Effect", true);

        // Defaults when nothing is saved: no coins, 1 life, 3 HP and an item roll bound of 70.
        mCoin = mSP.getInt("Coin", 0);
        mLife = mSP.getInt("Life", 1);
        mHP = mSP.getInt("HP", 3);
        mItemPercent = mSP.getInt("Item Percent", 70);
        mArrowFireSpeed = mSP.getInt("Arrow Fire Speed", 1500);

        // The MP gain per timer tick is doubled by the "double_mp" purchase.
        if (mSP.getBoolean("double_mp", false)) {
            mMP_Plus = 2;
        } else {
            mMP_Plus = 1;
        }

        if (mSP.getBoolean("free_revive", false)) {
            mFreeRevivalSwitch = true;
            mFreeRevivalCount = 2;
        } else {
            mFreeRevivalSwitch = false;
            mFreeRevivalCount = 0;
        }

        // mScreen is taken from the XML layout now, before setContentView(mGameView) below
        // detaches it, so it can be re-added as the overlay.
        mScreen = findViewById(R.id.basicStageScreen);

        mHP_Bar = findViewById(R.id.padHP_Basic);
        mLifeImage = findViewById(R.id.lifeImageView);
        mLifeShowText = findViewById(R.id.lifeShowTextView);
        // Life text is set from the saved life count; checkWallCollision and the revive paths
        // update it later.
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

        // mSkillState gates every skill-related step in the loop, the timer and readyObject.
        if (!mSkill1_Equip && !mSkill2_Equip && !mSkill3_Equip) {
            mSkillState = false;
        } else {
            mSkillState = true;
        }

        mMP_Bar = findViewById(R.id.padMP_Basic);
        mSkillUse = findViewById(R.id.bossFromSkillUse);

        // The click handler is only registered when a skill is equipped, because with no skill the
        // button is removed and nulled just below.
        if (mSkillState) {
            skillUse();
        }

        // Only one skill is used even if several flags are set: skill 1 wins over 2, and 2 over 3,
        // in this chain and in skillUse and skillRunner.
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

        if (mNormalBoss2_ClearSwitch) {
            mMoveUpButton = findViewById(R.id.padMoveUpButton_Basic);
            mMoveDownButton = findViewById(R.id.padMoveDownButton_Basic);
        }

        setClearAfterButton();

        // The interstitial is built only when ads are not removed, and reloaded after each close
        // so a later clear has one ready.
        if (!mSP.getBoolean("remove_ad", false)) {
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

        // The rewarded ad is always loaded because the game-over dialog offers an ad revival.
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();

        // The TextureView replaces the XML content and mScreen is added back over it at full size,
        // so the HUD draws above the game surface.
        mGameView = new GameView(this); //TextureView Add
        setContentView(mGameView);
        addContentView(mScreen, mParams);
        // onResume runs right after onCreate and finds mIsRunnable already true, so it does not
        // start a second loop.
        mGameView.gameStart();
    }

    /**
     * Registers the skill button handler; a press works only when MP has reached the bar's maximum
     * and skill 3 is not already running.
     */
    public void skillUse() {
        mSkillUse.setOnClickListener(new Button.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (mMP >= mMP_Bar.getMax() && !mSkill3_Switch) {

                    // Skill 3 keeps its MP, which the one-second timer then drains by 3 a tick
                    // until it reaches 0; with a max of 60 the orbs last 20 seconds.
                    if (!mSkill3_Equip) {
                        mMP = 0;
                    }

                    // Half alpha marks the skill as spent; the timer sets it back to full once MP
                    // refills.
                    mSkillUse.setAlpha(0.5f);

                    if (mSkill1_Equip) {
                        if (mSound != null) {
                            mSound.alphaSound(mSoundEffect);
                        }
                        // All 15 skill 1 projectiles are switched on at once.
                        for (Skill1 skill1 : mSkill1) {
                            skill1.setSwitch(true);
                        }
                    } else if (mSkill2_Equip) {
                        if (mSound != null) {
                            mSound.skill2_SoundEffect(mSoundEffect);
                        }
                        // Skill 2 freezes the ball and items and hands the pad to skillRunner,
                        // which lifts it up the screen.
                        skill2_Start();
                    } else if (mSkill3_Equip) {
                        if (mSound != null) {
                            mSound.alphaSound(mSoundEffect);
                        }
                        // Each of the four orbs is switched on and placed by its index, and the
                        // switch makes the timer start draining MP.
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
     * Wires the three buttons that the loop shows and fades in after a clear.
     */
    public void setClearAfterButton() {
        mPreviousStageButton = findViewById(R.id.previousStageButton);
        mPreviousStageButton.setOnClickListener(new Button.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mSound != null) {
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
                }
                // There is no earlier stage, so this button only changes its own label.
                mPreviousStageButton.setText(getString(R.string.NoPreviousStage));
            }
        });

        mHomeButton = findViewById(R.id.homeButton);
        mHomeButton.setOnClickListener(new Button.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mSound != null) {
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
                }
                // Gives the click sound 300 ms to play before soundRelease frees the player; the
                // wait blocks the UI thread.
                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                soundRelease();
                musicStop();
                Intent i = new Intent(NormalStage1_1_TextureView.this, MainActivity.class);
                i.putExtra("Intro", false);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
                overridePendingTransition(0, 0);
                // activityEnd saves coins and ends the process right after the next activity is
                // started.
                activityEnd();
            }
        });

        mNextStageButton = findViewById(R.id.nextStageButton);
        mNextStageButton.setOnClickListener(new Button.OnClickListener() {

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
                Intent i = new Intent(NormalStage1_1_TextureView.this, NormalStage1_2_TextureView.class);
                startActivity(i);
                overridePendingTransition(0, 0);
                activityEnd();
            }
        });
    }

    public void skill2_Start() {
        // Ball and item speeds are saved and zeroed so nothing moves while the pad rises, and the
        // pad's current top and bottom are saved so skillRunner can put it back.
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
        // With this set, the loop skips the ball, item and thorn checks and the timer stops
        // counting item time down.
        mSkill2_Switch = true;

        mPad.setSkill2_Switch(true);
    }

    public void skill2_End() {
        // The ball gets its saved speed back, but items get a plain fall speed of mBallRadius/3
        // instead of their saved speed; the caller has already cleared mSkill2_Switch and restored
        // the pad.
        mBall.setSpeedX(mBall.getSpeedX_Backup());
        mBall.setSpeedY(mBall.getSpeedY_Backup());

        for (ItemDraw itemDraw : mItemDraw) {
            itemDraw.setSpeedXY(0, mBallRadius / 3);
        }

        mPad.setSkill2_Switch(false);
    }

    /**
     * Commits the coin total first, because the calls after it end the activity and then the whole
     * process.
     */
    public void activityEnd() {
        mEditor.putInt("Coin", mCoin).commit();
        System.gc();
        System.runFinalization();
        finish();
        System.exit(0);
        finishAffinity();
        ActivityCompat.finishAffinity(NormalStage1_1_TextureView.this);
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * Restarts the loop unless one is running, a ball death is mid-pause without a stop, or a
     * dialog is open; an open dialog restarts play from its own buttons.
     */
    @Override
    protected void onResume() {
        mRewardedVideoAd.resume(this);
        super.onResume();
        if (mGameView != null &&
                !mIsRunnable &&
                !(mDeathOrGameOverSwitch && !mGameStopSwitch) &&
                !mDialogState) {
            mGameView.gameStart();
        }
        // musicStart plays only once all blocks are revealed, so resuming during the title does
        // not start the loop music early.
        musicStart();
    }

    @Override
    protected void onPause() {
        mRewardedVideoAd.pause(this);
        super.onPause();
        // Set so the loop thread exits at its next check, since gameStop below clears mIsRunnable.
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
     * Stops play and shows a pause dialog with music and sound toggles plus resume, restart and
     * back-to-main choices.
     */
    @Override
    public void onBackPressed() {
        mDialogState = true;
        mBackPressed = true;
        if (mGameView != null) {
            mGameView.gameStop();
        }

        runOnUiThread(new Runnable() {

            public void run() {
                //다이얼로그 전체 레이아웃
                LinearLayout layout_whole = new LinearLayout(mContext);
                layout_whole.setOrientation(LinearLayout.VERTICAL);
                layout_whole.setGravity(Gravity.CENTER);

                //choice0 배경음악, 효과음 체크박스 레이아웃
                LinearLayout layout_more_choice0 = new LinearLayout(mContext);
                layout_more_choice0.setOrientation(LinearLayout.HORIZONTAL);
                layout_more_choice0.setGravity(Gravity.CENTER);

                //choice0 배경음악, 효과음 체크박스
                CheckBox music = new CheckBox(mContext);
                music.setChecked(mMusic);
                music.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                        // Music starts or pauses as soon as the box changes, and the choice is
                        // committed so later stages read it.
                        mMusic = isChecked;

                        if (mMusic) {
                            musicStart();
                        } else {
                            musicPause();
                        }
                        mEditor.putBoolean("Music", isChecked).commit();
                    }
                });
                music.setText(getString(R.string.Music));
                music.setTextSize(20);
                music.setGravity(Gravity.CENTER);

                CheckBox soundEffect = new CheckBox(mContext);
                soundEffect.setChecked(mSP.getBoolean("Sound Effect", true));
                soundEffect.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                        mSoundEffect = isChecked;
                        mEditor.putBoolean("Sound Effect", isChecked).commit();
                    }
                });
                soundEffect.setText(getString(R.string.SoundEffect));
                soundEffect.setTextSize(20);
                soundEffect.setGravity(Gravity.CENTER);

                layout_more_choice0.addView(music);
                layout_more_choice0.addView(soundEffect);

                final RadioGroup radio_group = new RadioGroup(mContext);
                RadioButton one = new RadioButton(mContext),
                        two = new RadioButton(mContext),
                        three = new RadioButton(mContext);
                radio_group.addView(one);
                radio_group.addView(two);
                radio_group.addView(three);
                radio_group.setGravity(Gravity.CENTER);
                // Resume is preselected, so pressing OK without a choice continues the game.
                one.setChecked(true);
                one.setText(getString(R.string.GameResume));
                one.setTextSize(20);
                two.setText(getString(R.string.Restart));
                two.setTextSize(20);
                three.setText(getString(R.string.GoToMain));
                three.setTextSize(20);

                layout_whole.addView(layout_more_choice0);
                layout_whole.addView(radio_group);

                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);

                builder.setView(layout_whole);
                builder.setTitle(getString(R.string.GamePauseTitle));
                builder.setMessage(getString(R.string.GamePauseMessage));
                builder
                        .setCancelable(true)
                        .setPositiveButton(getString(R.string.OK), new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog, int id) {

                                if (one.isChecked()) {
                                    mDialogState = false;

                                    // A loop is started only if none is running; mBackPressed is
                                    // reset here so a later check sees the pause as over.
                                    if (mGameView != null && !mIsRunnable && !(mDeathOrGameOverSwitch && !mBackPressed)) {
                                        mBackPressed = false;
                                        mGameView.gameStart();
                                    }
                                } else if (two.isChecked()) {
                                    soundRelease();
                                    musicStop();
                                    // Restart launches this same activity class fresh and then
                                    // ends the current process.
                                    Intent i = new Intent(NormalStage1_1_TextureView.this, NormalStage1_1_TextureView.class);
                                    startActivity(i);
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                } else if (three.isChecked()) {
                                    soundRelease();
                                    musicStop();
                                    Intent i = new Intent(NormalStage1_1_TextureView.this, MainActivity.class);
                                    i.putExtra("Intro", false);
                                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(i);
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                }
                            }
                        });
                // Cancelling with the back key acts like choosing resume.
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

                AlertDialog alertDialog = builder.create();

                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.show();
            }
        });
    }

    public void musicStart() {
        // Needs the player to exist, the block reveal to be finished, music to be on, and the
        // player not already playing.
        if (mBGM != null && mBlockCount == BLOCK_COUNT && mMusic && !mBGM.isPlaying()) {
            mBGM.start();
        }
    }

    public void musicPause() {
        if (mBGM != null && mBGM.isPlaying()) {
            mBGM.pause();
        }
    }

    public void musicStop() {
        // Both players are unusable after this; it is called only right before leaving the
        // activity.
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

    /**
     * Synchronized on the activity, the same lock the frame loop holds, so the swap never happens
     * mid-frame; the new player is made before the old one is released, so mSound is never null
     * during the swap.
     */
    public synchronized void soundReset() {
        Sound oldSound = mSound;
        mSound = new Sound(this);
        oldSound.release();
    }

    /**
     * The game surface: its TextureView callbacks size and build the objects, onTouch moves the
     * pad, and gameStart and gameStop run and halt the frame loop and timers.
     */
    class GameView extends TextureView implements TextureView.SurfaceTextureListener, View.OnTouchListener, methodZip {

        public GameView(Context context) {
            super(context);
            setSurfaceTextureListener(this);
            setOnTouchListener(this);
            // The sound player and both music players are created with the view, before any frame
            // runs; only mBGM loops.
            mSound = new Sound(getContext());
            mStartBGM = MediaPlayer.create(getContext(), R.raw.normal_start_bgm);
            mBGM = MediaPlayer.create(getContext(), R.raw.normal_bgm);
            mBGM.setLooping(true);
        }

        public void gameStart() {
            // Cleared here and set in gameStop, so onResume can tell a stopped game from a ball
            // death mid-pause.
            mGameStopSwitch = false;

            Thread mBlockBreakGameThread = new Thread(new Runnable() {

                @Override
                public void run() {

                    try {
                        // The new loop waits a second before its first frame.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    // Local to this loop, so the one-time clear work runs once per loop thread.
                    boolean stageClear = true;
                    long startTime;

                    while (true) {
                        startTime = System.currentTimeMillis();

                        // The whole frame runs under the activity lock, which soundReset and the
                        // surface callbacks also take, so objects are never rebuilt or the sound
                        // swapped in the middle of drawing.
                        synchronized (NormalStage1_1_TextureView.this) {

                            // Exits when a newer loop has replaced this thread or gameStop has
                            // cleared mIsRunnable; a home switch left by onPause is cleared when
                            // the game is already running again.
                            if (mLoopThread != Thread.currentThread()) {
                                break;
                            } else if (mIsRunnable && mHomeSwitch) {
                                mHomeSwitch = false;
                            } else if (!mIsRunnable && mHomeSwitch) {
                                break;
                            } else if (!mIsRunnable && !mHomeSwitch) {
                                break;
                            }

                            if (!mReadyObjectCheck) {
                                readyObject(mScreenWidth, mScreenHeight);
                            }

                            // lockCanvas returns null while the surface is not ready; continue
                            // then retries at once, skipping the frame sleep.
                            mCanvas = lockCanvas();

                            if (mCanvas == null) {
                                continue;
                            }

                            mCanvas.drawColor(Color.BLACK);

                            // stageNumberShow posts its own canvas, so while the title is still
                            // showing the frame stops here and never reaches the post at the end.
                            if (mStageNumberShowSwitch) {
                                stageNumberShow();
                            }

                            // When the title has just ended, stageNumberShow has locked a fresh
                            // canvas that may be null, which is why mCanvas is checked again.
                            if (mStageNumberShowSwitch || mCanvas == null) {
                                continue;
                            }

                            // One more block is revealed per frame and a sound plays when the
                            // count before the increment is a multiple of 3; counts 0, 3, ..., 18
                            // give seven sounds over the 20 frames.
                            if (mBlockCount != BLOCK_COUNT && mIsRunnable) {
                                if (mBlockCount % 3 == 0) {
                                    if (mSound != null) {
                                        mSound.layA_BlockOrBossHP_Sound(mSoundEffect);
                                    }
                                }
                                mBlockCount++;

                                // Only the first mBlockCount entries are drawn, which are blocks,
                                // since readyObject adds the blocks first.
                                for (int i = 0; i < mBlockCount; i++) {
                                    mObjectList.get(i).draw(mCanvas, mPaint);
                                }
                            }

                            setBallLTRB();
                            setPadLTRB();

                            // During skill 2 the ball and items are frozen, so their checks are
                            // skipped; arrows keep flying and are still checked.
                            if (!mSkill2_Switch) {
                                checkWallCollision();
                                checkPadCollision();
                                checkBlockCollision_Ball();
                                checkItemCollision();
                                checkThornCollision();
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

                            // After the reveal everything is drawn in list order: blocks, pad,
                            // ball, effects, items, arrows and then skill objects.
                            if (mBlockCount == BLOCK_COUNT) {
                                for (DrawObject mDrawObject : mObjectList) {
                                    mDrawObject.draw(mCanvas, mPaint);
                                }
                            }

                            // getBlockCount counts blocks that still exist; the block below saves
                            // the clear flag and coins once and sets life to 10 and HP to 300,
                            // which keeps the game-over check below from firing while the clear
                            // screen shows.
                            if (getBlockCount() <= 0) {
                                if (stageClear) {
                                    mEditor.putBoolean("Normal Stage 1-1 Clear", true).commit();
                                    mEditor.putInt("Coin", mCoin).commit();

                                    mLife = 10;
                                    mHP = 300;
                                    // The ball, arrows and skill objects are taken out of the draw
                                    // list so only the remaining objects show behind the clear
                                    // text.
                                    mObjectList.remove(mBall);

                                    for (Arrow arrow : mArrow) {
                                        mObjectList.remove(arrow);
                                    }

                                    for (Skill1 sk1 : mSkill1) {
                                        mObjectList.remove(sk1);
                                    }

                                    for (Skill3 sk3 : mSkill3) {
                                        mObjectList.remove(sk3);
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
                                    stageClear = false;
                                }

                                // The clear text is drawn on every frame after the clear, not only
                                // the first.
                                mPaint.setColor(Color.YELLOW);
                                mPaint.setTextSize(mBallRadius * 6);
                                mCanvas.drawText("C L E A R", mScreenWidth / 2, mScreenHeight * 0.2f, mPaint);

                                runOnUiThread(new Runnable() {

                                    @Override
                                    public void run() {
                                        mPreviousStageButton.setAlpha(mButtonAlphaSet);
                                        mHomeButton.setAlpha(mButtonAlphaSet);
                                        mNextStageButton.setAlpha(mButtonAlphaSet);

                                        // Once the buttons are half visible, one interstitial
                                        // attempt is made with a one-in-three chance; the
                                        // "remove_ad" check comes before isLoaded, so a null ad
                                        // object is never touched.
                                        if (mButtonAlphaSet >= 0.5 && mInterstitialAdSwitch) {
                                            mInterstitialAdSwitch = false;
                                            if (mRan.nextInt(3) == 0 &&
                                                    !mSP.getBoolean("remove_ad", false) &&
                                                    mInterstitialAd.isLoaded()) {
                                                mInterstitialAd.show();
                                            }
                                        }
                                    }
                                });

                                if (mButtonAlphaSet < 1) {
                                    mButtonAlphaSet = (float) (mButtonAlphaSet + 0.01);
                                }

                                // Item timers are zeroed on every clear frame, so
                                // itemState_ShowAndApply switches any running item off.
                                mItemTimer_Meteor = 0;
                                mItemTimer_SizeUp = 0;
                                mItemTimer_Magnet = 0;
                                mItemTimer_LengthUp = 0;
                                mItemTimer_ArrowFire = 0;
                            }

                            // gameOverDialog runs here on the loop thread and calls gameStop, so
                            // this loop exits at its next check.
                            if (mLife <= 0 || mHP <= 0) {
                                gameOverDialog();
                            }

                            unlockCanvasAndPost(mCanvas);
                        }

                        // Sleeps whatever is left of the 16 ms budget: a 5 ms frame sleeps 11 ms,
                        // and a frame over 16 ms does not sleep at all.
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

            // mLoopThread is set before start so the new thread passes its own check on the first
            // frame.
            mLoopThread = mBlockBreakGameThread;
            mIsRunnable = true;
            mBlockBreakGameThread.start();

            // Runs once a second on a timer thread, outside the activity lock, and handles skill
            // 3's end and drain, MP gain, and the item countdown.
            mTask = new TimerTask() {

                @Override
                public void run() {

                    // Skill 3 ends when its MP is drained: the orbs switch off, go back to their
                    // start places and the button dims.
                    if (mSkill3_Switch && mMP <= 0) {
                        ViewAlpha.setOnUiThread(NormalStage1_1_TextureView.this, 0.5f, mSkillUse);
                        mSkill3_Switch = false;

                        for (int i = 0; i < mSkill3.length; i++) {
                            mSkill3[i].setSwitch(false);
                            mSkill3[i].setXY(i);
                        }
                    }

                    if (mSkill3_Switch) {
                        mMP -= 3;
                    }

                    // MP grows only after the reveal and while below the bar's max; with a max of
                    // 30 and one point a tick it refills in 30 seconds, or 15 with double MP.
                    if (mSkillState && !(mMP >= mMP_Bar.getMax()) && mBlockCount == BLOCK_COUNT) {
                        if (!mSkill3_Switch) {
                            mMP += mMP_Plus;
                        }
                        // Full alpha marks the skill as ready to use again.
                        if (mMP >= mMP_Bar.getMax() && !mSkill3_Switch) {
                            ViewAlpha.setOnUiThread(NormalStage1_1_TextureView.this, 1f, mSkillUse);
                        }
                    }

                    // The item time labels are views, so they are updated on the UI thread.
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

                    // Item time is frozen while skill 2 is running and stops at 0 instead of going
                    // negative.
                    if (!mSkill2_Switch) {
                        if (mItemTimer_Meteor != 0)
                            mItemTimer_Meteor--;

                        if (mItemTimer_SizeUp != 0)
                            mItemTimer_SizeUp--;

                        if (mItemTimer_Magnet != 0)
                            mItemTimer_Magnet--;

                        if (mItemTimer_LengthUp != 0)
                            mItemTimer_LengthUp--;

                        if (mItemTimer_ArrowFire != 0)
                            mItemTimer_ArrowFire--;
                    }
                }
            };
            mTimer = new Timer();
            mTimer.schedule(mTask, 1000, 1000);

            mSoundResetTask = new TimerTask() {
                @Override
                public void run() {
                    soundReset();
                }
            };
            // The Sound object is rebuilt every 10 s from a timer thread. Every use of mSound
            // checks for null because soundRelease clears it.
            mSoundResetTimer = new Timer();
            mSoundResetTimer.schedule(mSoundResetTask, 10000, 10000);

            // While ArrowFire is active, each tick fires one arrow from the first free slot of the
            // 15, centred on the pad and three ball radii above its top; when all are in flight
            // nothing fires.
            mArrowFireTask = new TimerTask() {
                @Override
                public void run() {

                    if (!mItemState.getItemState_ArrowFire()) {
                        return;
                    }

                    for (Arrow arrow : mArrow) {
                        if (!arrow.getItemState_ArrowFire()) {
                            arrow.setItemState_ArrowFire(true);
                            arrow.setXY((mPadRight - mPadLeft) / 2 + mPadLeft, mPadTop - (mBallRadius * 3));
                            if (mSound != null) {
                                mSound.arrowFireSound(mSoundEffect);
                            }
                            break;
                        }
                    }
                }
            };
            mArrowFireTimer = new Timer();
            // The first arrow fires one second after start, then one every mArrowFireSpeed
            // milliseconds.
            mArrowFireTimer.schedule(mArrowFireTask, 1000, mArrowFireSpeed);
        }

        /**
         * Needs gameStart to have run, since it cancels the tasks and timers made there; coins are
         * saved on every stop so progress survives leaving the game.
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
         * Draws one step of a two-line title per call: steps 0 to 8 type "NORMAL" and "STAGE 1-1"
         * in letter by letter, 9 to 16 erase them, and 17 shows a blank frame.
         */
        public void stageNumberShow() {
            // The title music starts only on the first step.
            if (mStageNumberShowCount == 0) {
                if (mMusic) {
                    mStartBGM.start();
                }
            }
            mPaint.setColor(Color.YELLOW);
            mPaint.setTextSize(mBallRadius * 6);

            // Each step takes 100 ms, step 8 holds 1.2 s more and the end holds another 1.2 s, so
            // the title lasts about 4.2 seconds; the loop thread holds the lock all along.
            try {
                Thread.sleep(100);
                switch (mStageNumberShowCount) {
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
                        mCanvas.drawText("STAGE 1", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 7:
                        mCanvas.drawText("NORMAL", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STAGE 1-", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 8:
                        mCanvas.drawText("NORMAL", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STAGE 1-1", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 9:
                        mCanvas.drawText("NORMAL", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STAGE 1-", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 10:
                        mCanvas.drawText("NORMAL", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STAGE 1", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);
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
                        mCanvas.drawText("", mScreenWidth / 2, mScreenHeight / 2, mPaint);
                        break;
                }
                // Posts this step's frame itself, which is why the loop skips its own post while
                // the title shows.
                unlockCanvasAndPost(mCanvas);
                if (mStageNumberShowCount == 8) {
                    Thread.sleep(1200);
                }
                mStageNumberShowCount++;
                if (mStageNumberShowCount == 18) {
                    Thread.sleep(1200);
                    mStageNumberShowSwitch = false;
                    // The paint goes back to the white, two-radius text that readyObject set up,
                    // and the loop music starts.
                    mPaint.setColor(Color.WHITE);
                    mPaint.setTextSize(mBallRadius * 2);
                    if (mMusic) {
                        mBGM.start();
                    }
                    // The old canvas has been posted, so a new one is locked for the rest of this
                    // frame.
                    mCanvas = lockCanvas();
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        /**
         * Runs on the loop thread: it marks a dialog and a game over, stops the game, waits a
         * second, then builds the dialog on the UI thread.
         */
        public void gameOverDialog() {
            mDialogState = true;
            mDeathOrGameOverSwitch = true;
            gameStop();

            try { Thread.sleep(1000); } catch (InterruptedException ignored){}
            runOnUiThread(new Runnable() {

                public void run() {
                    //다이얼로그 전체 레이아웃
                    LinearLayout layout_whole = new LinearLayout(getContext());
                    layout_whole.setOrientation(LinearLayout.VERTICAL);
                    layout_whole.setGravity(Gravity.CENTER);

                    final RadioGroup radio_group = new RadioGroup(getContext());
                    RadioButton one = new RadioButton(getContext()),
                            two = new RadioButton(getContext()),
                            three = new RadioButton(getContext()),
                            four = new RadioButton(getContext());

                    //무료부활 스위치가 켜져있고 무료부활 횟수가 남아있을 경우 실행
                    if (mFreeRevivalSwitch && mFreeRevivalCount > 0) {
                        radio_group.addView(one);
                        radio_group.addView(two);
                        radio_group.addView(three);
                        radio_group.setGravity(Gravity.CENTER);
                        one.setChecked(true);
                        one.setText(getString(R.string.FreeRevive, mFreeRevivalCount));
                        one.setTextSize(20);
                        two.setText(getString(R.string.Restart));
                        two.setTextSize(20);
                        three.setText(getString(R.string.GoToMain));
                        three.setTextSize(20);

                        layout_whole.addView(radio_group);
                    } else {
                        // Without free revivals left, the choices are ad revival, coin revival,
                        // restart and back to main.
                        radio_group.addView(one);
                        radio_group.addView(two);
                        radio_group.addView(three);
                        radio_group.addView(four);
                        radio_group.setGravity(Gravity.CENTER);
                        one.setChecked(true);
                        one.setText(getString(R.string.AdRevive));
                        one.setGravity(Gravity.CENTER);
                        one.setTextSize(20);
                        two.setText(getString(R.string.CoinRevive, mCoinRevivalPrice, mCoin));
                        two.setGravity(Gravity.CENTER);
                        two.setTextSize(20);
                        three.setText(getString(R.string.Restart));
                        three.setTextSize(20);
                        four.setText(getString(R.string.GoToMain));
                        four.setTextSize(20);

                        layout_whole.addView(radio_group);
                    }

                    mAlertDialogBuilder = new AlertDialog.Builder(getContext());

                    mAlertDialogBuilder.setView(layout_whole);
                    mAlertDialogBuilder.setTitle(getString(R.string.GameOverTitle));
                    mAlertDialogBuilder.setMessage(getString(R.string.GameOverMessage));
                    // The dialog cannot be cancelled, and OK gets its handler after show through
                    // getButton so a failed choice can leave the dialog open, since a listener
                    // passed to setPositiveButton would close it.
                    mAlertDialogBuilder
                            .setCancelable(false)
                            .setPositiveButton(getString(R.string.OK), null);

                    mAlertDialog = mAlertDialogBuilder.create();

                    mAlertDialog.setCanceledOnTouchOutside(false);
                    mAlertDialog.show();

                    Button positiveButton = mAlertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                    positiveButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mFreeRevivalSwitch && mFreeRevivalCount > 0) {
                                if (one.isChecked()) {
                                    // A free revival uses one of the two, turns a falling ball
                                    // upward, restores life and HP from the saved values, and
                                    // starts a loop if none is running.
                                    mFreeRevivalCount--;
                                    mDialogState = false;
                                    mDeathOrGameOverSwitch = false;
                                    //공이 아래로 움직이고 있으면 위로 향하게 바꿈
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
                                } else if (two.isChecked()) {
                                    soundRelease();
                                    musicStop();
                                    mAlertDialog.cancel();
                                    Intent i = new Intent(NormalStage1_1_TextureView.this, NormalStage1_1_TextureView.class);
                                    startActivity(i);
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                } else if (three.isChecked()) {
                                    soundRelease();
                                    musicStop();
                                    mAlertDialog.cancel();
                                    Intent i = new Intent(NormalStage1_1_TextureView.this, MainActivity.class);
                                    i.putExtra("Intro", false);
                                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(i);
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                }
                            } else {
                                if (one.isChecked()) {//광고부활
                                    // The reward callback onRewarded closes this dialog and opens
                                    // adReviveDialog; if no ad is loaded the label changes, a
                                    // reload is asked for and the dialog stays open.
                                    if (mRewardedVideoAd.isLoaded()) {
                                        mRewardedVideoAd.show();
                                    } else {
                                        one.setText(getString(R.string.AdReviveFailMessage));
                                        loadRewardedVideoAd();
                                    }
                                } else if (two.isChecked()) {//재화부활
                                    // With 300 coins a revival leaves 50; with 200 the label
                                    // changes and the dialog stays open.
                                    if (mCoin >= mCoinRevivalPrice) {
                                        mCoin = mCoin - mCoinRevivalPrice;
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
                                        two.setText(getString(R.string.CoinReviveFail));
                                    }
                                } else if (three.isChecked()) {//재시작
                                    soundRelease();
                                    musicStop();
                                    mAlertDialog.cancel();
                                    Intent i = new Intent(NormalStage1_1_TextureView.this, NormalStage1_1_TextureView.class);
                                    startActivity(i);
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                } else if (four.isChecked()) {//메인으로
                                    soundRelease();
                                    musicStop();
                                    mAlertDialog.cancel();
                                    Intent i = new Intent(NormalStage1_1_TextureView.this, MainActivity.class);
                                    i.putExtra("Intro", false);
                                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(i);
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                }
                            }
                        }
                    });
                }
            });
        }

        //공 좌표를 충돌체크에 쓰기 위해 저장
        public void setBallLTRB() {
            mBallLeft = mBall.getLeft();
            mBallTop = mBall.getTop();
            mBallRight = mBall.getRight();
            mBallBottom = mBall.getBottom();
        }

        /**
         * Edges are read before any move, so a step taken below shows up in next frame's cached
         * values.
         */
        public void setPadLTRB() {
            mPadLeft = mPad.getLeft();
            mPadTop = mPad.getTop();
            mPadRight = mPad.getRight();
            mPadBottom = mPad.getBottom();

            //상하 이동 버튼이 눌려있으면 제한 범위 안에서 패드를 위아래로 이동
            if (mNormalBoss2_ClearSwitch && !mItemState.getItemState_LengthUp()) {
                // Each frame the pad moves mBallRadius/3 while a button is held; with a radius of
                // 27 that is 9 px. The limit check uses the edges from before the step, and
                // LengthUp skips this because the pad then follows the touch.
                if (mPadY_Location == 1 && mPadTop > mPadBasicTopLimit) {
                    mPadBasicTop = mPadBasicTop - mBallRadius / 3;
                    mPadBasicBottom = mPadBasicBottom - mBallRadius / 3;
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                } else if (mPadY_Location == 2 && mPadBottom < mPadBasicBottomLimit) {
                    mPadBasicTop = mPadBasicTop + mBallRadius / 3;
                    mPadBasicBottom = mPadBasicBottom + mBallRadius / 3;
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                }
            }
        }

        //벽충돌체크
        public void checkWallCollision() {

            //공이 좌우 벽에 부딪히면 속도 반전
            if (mBallLeft <= 0 && mBall.getSpeedX() <= 0 || mBallRight >= mScreenWidth && mBall.getSpeedX() >= 0) {

                //부딪힌 벽 방향으로 이펙트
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

            //공이 위쪽 벽에 부딪히면 속도 반전
            if (mBallTop <= 0 && mBall.getSpeedY() < 0) {
                boom1(mBall.getX(), mBallTop, 3, false);
                if (mSound != null) {
                    mSound.padOrWallCollisionSound(mSoundEffect);
                }
                mBall.setSpeedY(-mBall.getSpeedY());
            }

            //공이 화면 아래로 떨어지면 목숨 감소
            if (mBallTop >= mScreenHeight + 100) {
                mLife--;

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                    }
                });

                // The loop thread pauses a second mid-frame, holding the lock; if the pause dialog
                // or onPause stopped the game meanwhile, mIsRunnable stays false and the loop
                // exits at its next check.
                mIsRunnable = false;
                mDeathOrGameOverSwitch = true;
                if (mSound != null) {
                    mSound.ballDeathSound(mSoundEffect);
                }

                try { Thread.sleep(1000); } catch (InterruptedException ignored) {}

                //정지 다이얼로그가 떠있거나 홈버튼으로 멈춘 상태가 아니면 계속 진행
                if (!(mDialogState || mHomeSwitch)) {
                    mIsRunnable = true;
                }

                mDeathOrGameOverSwitch = false;

                // The ball restarts at the centre two thirds down, with both speeds negated, so a
                // falling ball now rises.
                mBall.setX(mScreenWidth / 2);
                mBall.setY(mScreenHeight / 1.5f);
                mBall.setSpeedX(-mBall.getSpeedX());
                mBall.setSpeedY(-mBall.getSpeedY());
            }
        }

        //패드충돌체크(!모서리충돌!)
        public void checkPadCollision() {
            // gap widens how far past the pad top the ball may be and still count as a hit: with a
            // speed of 9 and gap 1 the bottom must lie within 9 px below the top, with gap 10
            // within 90 px. The wider gaps apply when the pad moves vertically.
            int gap = 1;
            if (mItemState.getItemState_LengthUp()) {
                gap = 10;
            } else if (mPadY_Location != 0) {
                gap = 3;
            }

            //공이 패드상단에 부딪히면 속도 반전
            if (mBallBottom >= mPadTop && mBallBottom - mBall.getSpeedY() * gap <= mPadTop &&
                    mPadLeft <= mBallRight && mPadRight >= mBallLeft) { //<- 좌우상태도 체크

                boom1(mBall.getX(), mBallBottom, 5, false);
                if (mSound != null) {
                    mSound.padOrWallCollisionSound(mSoundEffect);
                }

                // After the flip the upward speed grows by (2/3 radius)/10 per hit until it
                // reaches one radius: with radius 30, -20 becomes -22, and anything past -30 is
                // set to -30.
                mBall.setSpeedY(-mBall.getSpeedY());

                if (mBall.getSpeedY() > -mBallRadius) {//y축 속도가 음수일때 더욱 음수방향으로 감소
                    mBall.setSpeedY(mBall.getSpeedY() - (mBallRadius - mBallRadius / 3) / 10);
                } else if (mBall.getSpeedY() < -mBallRadius) {//y축 속도가 -y축 기본속도 보다 낮아지면 -y축 기본속도 고정
                    mBall.setSpeedY(-mBallRadius);
                }

                //패드의 왼쪽이나 오른쪽 부분에 부딪힐 경우
                if (mPadLeft <= mBallRight && mPad.getLeftSpeedSet() >= mBall.getX()) {//패드 왼쪽 부분에 부딪히면
                    if (mBall.getSpeedX() > -(mBallRadius * 1.5f)) {
                        mBall.setSpeedX(mBall.getSpeedX() - mBallRadius / 3);//x축 속도를 음수로 감소
                    } else if (mBall.getSpeedX() < -(mBallRadius * 1.5f)) {
                        mBall.setSpeedX(-(mBallRadius * 1.5f));//최대 속도 제한
                    }
                }
                if (mPadRight >= mBallLeft && mPad.getRightSpeedSet() <= mBall.getX()) {//패드 오른쪽 부분에 부딪히면
                    if (mBall.getSpeedX() < mBallRadius * 1.5f) {
                        mBall.setSpeedX(mBall.getSpeedX() + mBallRadius / 3);
                    } else if (mBall.getSpeedX() > mBallRadius * 1.5f) {
                        mBall.setSpeedX(mBallRadius * 1.5f);
                    }
                }
            }
        }

        //공과 블럭 충돌
        public void checkBlockCollision_Ball() {

            //격자 인덱스로 공의 네 방향에 있는 블럭을 찾음
            ThornBlock left = getBlock(mBallLeft, mBall.getY()),
                    top = getBlock(mBall.getX(), mBallTop),
                    right = getBlock(mBallRight, mBall.getY()),
                    bottom = getBlock(mBall.getX(), mBallBottom);

            // Each side is handled alone, so a corner touching two blocks flips both axes; with
            // Meteor active the ball is not turned back and plows on, and either effect path plays
            // a hit sound and rolls for an item.
            if (left != null && left.getHard() > 0) {
                if (!mItemState.getItemState_Meteor()) {
                    mBall.setSpeedX(-mBall.getSpeedX());
                }
                left.setCollision();

                if (!mItemState.getItemState_Meteor()) {
                    boom1(mBallLeft, mBall.getY(), 5, true);
                } else {
                    boom2_1(mBallLeft, mBall.getY());
                }
            }
            if (top != null && top.getHard() > 0) {
                if (!mItemState.getItemState_Meteor()) {
                    mBall.setSpeedY(-mBall.getSpeedY());
                }
                top.setCollision();

                if (!mItemState.getItemState_Meteor()) {
                    boom1(mBall.getX(), mBallTop, 5, true);
                } else {
                    boom2_1(mBall.getX(), mBallTop);
                }
            }
            if (right != null && right.getHard() > 0) {
                if (!mItemState.getItemState_Meteor()) {
                    mBall.setSpeedX(-mBall.getSpeedX());
                }
                right.setCollision();

                if (!mItemState.getItemState_Meteor()) {
                    boom1(mBallRight, mBall.getY(), 5, true);
                } else {
                    boom2_1(mBallRight, mBall.getY());
                }
            }
            if (bottom != null && bottom.getHard() > 0) {
                if (!mItemState.getItemState_Meteor()) {
                    mBall.setSpeedY(-mBall.getSpeedY());
                }
                bottom.setCollision();

                if (!mItemState.getItemState_Meteor()) {
                    boom1(mBall.getX(), mBallBottom, 5, true);
                } else {
                    boom2_1(mBall.getX(), mBallBottom);
                }
            }
        }

        /**
         * Each active arrow is turned off by the block it hits; the four sides are still all
         * checked, so one frame can hit more than one block.
         */
        public void checkBlockCollision_Arrow() {

            for (Arrow arrow : mArrow) {
                if (!arrow.getItemState_ArrowFire()) {
                    continue;
                }

                ThornBlock left = getBlock(arrow.getLeft(), arrow.getY()),
                        top = getBlock(arrow.getX(), arrow.getTop()),
                        right = getBlock(arrow.getRight(), arrow.getY()),
                        bottom = getBlock(arrow.getX(), arrow.getBottom());

                if (left != null && left.getHard() > 0) {
                    arrow.setItemState_ArrowFire(false);
                    left.setCollision();
                    boom1(arrow.getLeft(), arrow.getY(), 5, true);
                }
                if (top != null && top.getHard() > 0) {
                    arrow.setItemState_ArrowFire(false);
                    top.setCollision();
                    boom1(arrow.getX(), arrow.getTop(), 5, true);
                }
                if (right != null && right.getHard() > 0) {
                    arrow.setItemState_ArrowFire(false);
                    right.setCollision();
                    boom1(arrow.getRight(), arrow.getY(), 5, true);
                }
                if (bottom != null && bottom.getHard() > 0) {
                    arrow.setItemState_ArrowFire(false);
                    bottom.setCollision();
                    boom1(arrow.getX(), arrow.getBottom(), 5, true);
                }
            }
        }

        /**
         * Like the arrow check, but each hit also calls minusHard on the block.
         */
        public void checkBlockCollision_Skill1() {

            for (Skill1 sk1 : mSkill1) {
                if (!sk1.getSwitch())
                    continue;

                ThornBlock left = getBlock(sk1.getLeft(), sk1.getY()),
                        top = getBlock(sk1.getX(), sk1.getTop()),
                        right = getBlock(sk1.getRight(), sk1.getY()),
                        bottom = getBlock(sk1.getX(), sk1.getBottom());

                if (left != null && left.getHard() > 0) {
                    sk1.setSwitch(false);
                    left.setCollision();
                    left.minusHard();
                    boom1(sk1.getLeft(), sk1.getY(), 5, true);
                }
                if (top != null && top.getHard() > 0) {
                    sk1.setSwitch(false);
                    top.setCollision();
                    top.minusHard();
                    boom1(sk1.getX(), sk1.getTop(), 5, true);
                }
                if (right != null && right.getHard() > 0) {
                    sk1.setSwitch(false);
                    right.setCollision();
                    right.minusHard();
                    boom1(sk1.getRight(), sk1.getY(), 5, true);
                }
                if (bottom != null && bottom.getHard() > 0) {
                    sk1.setSwitch(false);
                    bottom.setCollision();
                    bottom.minusHard();
                    boom1(sk1.getX(), sk1.getBottom(), 5, true);
                }
            }
        }

        /**
         * Every existing block overlapping the pad's rectangle is hit while the pad rises during
         * skill 2.
         */
        public void checkBlockCollision_Skill2() {
            for (ThornBlock block : mBlockList) {
                if (block.getIsExist() && block.getBottom() >= mPadTop &&
                        block.getRight() >= mPadLeft && block.getLeft() <= mPadRight && block.getTop() <= mPadBottom) {
                    block.setCollision();
                }
            }
        }

        //좌표에 있는 살아있는 블럭을 반환
        private ThornBlock getBlock(float x, float y) {
            // The offset is column plus row times 2: with 1080×1920, cells are 540×96, so the
            // point (700, 300) is column 1, row 3, offset 7. Points on or past the side edges give
            // null, and so does any offset of 20 or more, below the tenth row.
            int offset = (int) (x / mBlockWidth) + (int) (y / mBlockHeight) * 2;
            if (x >= mScreenWidth || x <= 0 || offset < 0 || BLOCK_COUNT <= offset)
                return null;
            if (mObjectList.size() <= offset || mObjectList.get(offset) == null)
                return null;
            // The cast relies on the first BLOCK_COUNT entries of mObjectList being blocks; y
            // values just above 0 truncate to row 0.
            ThornBlock block = (ThornBlock) mObjectList.get(offset);
            return block.getIsExist() ? block : null;
        }

        //남아있는 블럭 수
        public int getBlockCount() {
            int count = 0;
            for (ThornBlock mBlock : mBlockList) {
                if (mBlock.getIsExist()) {
                    count += 1;
                }
            }
            return count;
        }

        //기본 충돌 이펙트, 한번에 최대 15개
        public void boom1(float x, float y, int direction, boolean isBoom2) {
            if (isBoom2) {
                if (mSound != null) {
                    mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                }
                setItemPercent(x, y);
            }

            int count = 0;
            for (Boom1 boom1 : mBoom1) {
                if (!boom1.getCollisionCheck()) {
                    boom1.setLocationAndSpeedXY(x, y);
                    boom1.setDirection(direction);
                    boom1.setCollisionCheck(true);
                    count++;
                }
                if (count >= 15) break;
            }
        }

        //메테오 충돌 이펙트
        public void boom2_1(float x, float y) {
            // Uses one meteor effect from the pool of 50, plays a random meteor hit sound and
            // rolls for an item.
            if (mSound != null) {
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
        }

        //패드 피격 이펙트
        public void boom2_2(float x, float y) {
            if (mSound != null) {
                mSound.padHitSound(mSoundEffect);
            }

            // Uses one pad-hit effect from the pool of 10.
            for (Boom2 boom3 : mBoom3) {
                if (!boom3.getCollisionCheck()) {
                    boom3.setXY(x, y);
                    boom3.setCollisionCheck(true);
                    break;
                }
            }
        }

        //스킬2 폭발 이펙트
        public void boom3(float x, float y) {

            // Starts every idle particle of the 100 at once, each in a random direction from 1 to
            // 5.
            for (Boom1 boom1 : mBoom4) {
                if (!boom1.getCollisionCheck()) {
                    boom1.setLocationAndSpeedXY(x, y);
                    boom1.setDirection(mRan.nextInt(5) + 1);
                    boom1.setCollisionCheck(true);
                }
            }
        }

        //아이템 스폰 정함
        public void setItemPercent(float x, float y) {
            // The roll is uniform over 0 up to mItemPercent minus 1. Rolls of 5, 10, 15, 20 and 25
            // spawn timed items 4 to 8, so each has a one-in-70 chance by default.
            int roll = mRan.nextInt(mItemPercent);
            switch (roll) {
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
                    // Rolls of 100 or more drop nothing, which only happens while Meteor raises
                    // the bound to 300.
                    if (roll >= 100) {
                        break;
                    }
                    // Any other roll below 100 rolls again out of 30: 1 in 30 gives the 10-coin
                    // item, 3 in 30 the 1-coin item, 6 in 30 the 5-coin item. With the default 70
                    // a coin drops about 31% of the time, and under Meteor about 11%.
                    switch (mRan.nextInt(30)) {
                        case 0:
                            itemLocationSet(x, y, 3);
                            break;
                        case 1:
                        case 2:
                        case 3:
                            itemLocationSet(x, y, 1);
                            break;
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                        case 8:
                        case 9:
                            itemLocationSet(x, y, 2);
                            break;
                    }
            }
        }

        //아이템 스폰 구현
        public void itemLocationSet(float x, float y, int state) {

            // Uses the first free slot of the 50; when all are falling the item is dropped without
            // a trace.
            for (ItemDraw itemDraw : mItemDraw) {
                if (!itemDraw.getDrawCheck()) {
                    itemDraw.setItemNumber(state);
                    itemDraw.setXY(x, y);
                    itemDraw.setDrawCheck(true);
                    break;
                }
            }
        }

        //아이템그림 충돌체크(!모서리충돌!)
        public void checkItemCollision() {
            // Without Magnet an item is caught like the ball, crossing the pad top within its fall
            // speed times gap; with Magnet it is caught when the pad centre is within three ball
            // radii of the item centre on both axes.
            int gap = 1;
            if (mItemState.getItemState_LengthUp()) {
                gap = 10;
            } else if (mPadY_Location != 0) {
                gap = 3;
            }

            for (ItemDraw itemDraw : mItemDraw) {
                if (!mItemState.getItemState_Magnet()) { //자석 아이템이 꺼져있을 때
                    if (itemDraw.getDrawCheck() && itemDraw.getBottom() >= mPadTop && itemDraw.getBottom() - itemDraw.getSpeedY() * gap <= mPadTop &&
                            itemDraw.getRight() >= mPadLeft && itemDraw.getLeft() <= mPadRight) {//아이템을 패드로 먹었을 때

                        // Coin items add at once; timed items add 10 seconds, so a second pickup
                        // before the first runs out gives 20; SizeUp also lifts the ball three
                        // radii.
                        switch (itemDraw.getItemNumber()) {
                            case 1: mCoin+=1; break;
                            case 2: mCoin+=5; break;
                            case 3: mCoin+=10; break;
                            case 4: mItemTimer_Meteor+=10; break;
                            case 5: mItemTimer_SizeUp+=10; mBall.setY(mBall.getY() - mBallRadius * 3); break;
                            case 6: mItemTimer_Magnet+=10; break;
                            case 7: mItemTimer_LengthUp+=10; break;
                            case 8: mItemTimer_ArrowFire+=10; break;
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
                        itemDraw.setDrawCheck(false);
                        if (mSound != null) {
                            // Coin pickups play sound 1 and timed items sound 0.
                            if (itemDraw.getItemNumber() <= 3) {
                                mSound.itemEatSound(1, mSoundEffect);
                            } else {
                                mSound.itemEatSound(0, mSoundEffect);
                            }
                        }
                    }
                } else {
                    if (itemDraw.getDrawCheck() && mPad.getX() <= itemDraw.getX() + mBallRadius * 3 && mPad.getX() >= itemDraw.getX() -  mBallRadius * 3 &&
                            mPad.getY() <= itemDraw.getY() + mBallRadius * 3 && mPad.getY() >= itemDraw.getY() -  mBallRadius * 3) {//아이템을 패드로 먹었을 때

                        switch (itemDraw.getItemNumber()) {
                            case 1: mCoin+=1; break;
                            case 2: mCoin+=5; break;
                            case 3: mCoin+=10; break;
                            case 4: mItemTimer_Meteor+=10; break;
                            case 5: mItemTimer_SizeUp+=10; mBall.setY(mBall.getY() - mBallRadius * 3); break;
                            case 6: mItemTimer_Magnet+=10; break;
                            case 7: mItemTimer_LengthUp+=10; break;
                            case 8: mItemTimer_ArrowFire+=10; break;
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
                        itemDraw.setDrawCheck(false);
                        if (mSound != null) {
                            if (itemDraw.getItemNumber() <= 3) {
                                mSound.itemEatSound(1, mSoundEffect);
                            } else {
                                mSound.itemEatSound(0, mSoundEffect);
                            }
                        }
                    }
                }
            }
        }

        //가시 충돌체크(!모서리충돌!)
        public void checkThornCollision() {
            // A block that still exists but has no hardness left is tested by its thorn bottom
            // against the pad's hit points.
            int gap = 1;
            if (mItemState.getItemState_LengthUp()) {
                gap = 3;
            }

            for (ThornBlock mThornBlock : mBlockList) {
                if (mThornBlock.getHard() <= 0 && mThornBlock.getIsExist() && mThornBlock.getThornBottom() >= mPadTop && mThornBlock.getThornBottom() - mThornBlock.getSpeedY() * gap <= mPadTop &&
                        mThornBlock.getRight() >= mPad.getLeftHitPoint() && mThornBlock.getLeft() <= mPad.getRightHitPoint()) {

                    // Each thorn hit costs 3 HP, so with the default HP of 3 one hit ends the
                    // game; the thorn is then removed so it hits only once.
                    mHP -= 3;
                    mPad.setAlphaSwitch(true);
                    mPad.setAlphaIndex123(0);
                    boom2_2(mPad.getX(), mPad.getY());
                    mThornBlock.setIsExist(false);
                }
            }
        }

        //아이템이 갖고있는 타이머가 1초이상 남아있을시 해당 아이템이 그전에 사용중이였는지 체크
        //1초이거나 이하일때는 해당아이템이 그전에 사용중이였는지 체크하고 끄는 작업실행
        public void itemState_ShowAndApply() {
            // Each item is switched on or off only when its state changes, so the effects apply
            // once and not every frame.
            if (mItemTimer_Meteor >= 1) {
                if (!mItemState.getItemState_Meteor()) {
                    ViewAlpha.setOnUiThread(NormalStage1_1_TextureView.this, 1f, mItemImage_Meteor, mItemText_Meteor);
                    // Meteor raises the roll bound to 300, which lowers coin chances, and restores
                    // the saved bound when it ends.
                    mItemPercent = 300;
                    mBall.setItemState_Meteor(true);
                    mItemState.setItemState_Meteor(true);
                }
            } else {
                if (mItemState.getItemState_Meteor()) {
                    ViewAlpha.setOnUiThread(NormalStage1_1_TextureView.this, 0f, mItemImage_Meteor, mItemText_Meteor);
                    mItemPercent = mSP.getInt("Item Percent", 70);
                    mBall.setItemState_Meteor(false);
                    mItemState.setItemState_Meteor(false);
                }
            }
            if (mItemTimer_SizeUp >= 1) {
                if (!mItemState.getItemState_SizeUp()) {
                    ViewAlpha.setOnUiThread(NormalStage1_1_TextureView.this, 1f, mItemImage_SizeUp, mItemText_SizeUp);
                    // SizeUp triples the ball radius and sets it back to the base radius when the
                    // item ends.
                    mBall.setRadius(mBallRadius * 3);
                    mBall.setItemState_SizeUp(true);
                    mItemState.setItemState_SizeUp(true);
                }
            } else {
                if (mItemState.getItemState_SizeUp()) {
                    ViewAlpha.setOnUiThread(NormalStage1_1_TextureView.this, 0f, mItemImage_SizeUp, mItemText_SizeUp);
                    mBall.setRadius(mBallRadius);
                    mBall.setItemState_SizeUp(false);
                    mItemState.setItemState_SizeUp(false);
                }
            }

            //자석 아이템
            if (mItemTimer_Magnet >= 1) {
                if (!mItemState.getItemState_Magnet()) {
                    //드로우아이템 스피드 다 증가
                    for (ItemDraw itemDraw : mItemDraw) {
                        // Magnet speeds all items to one radius per frame on both axes, then
                        // steers each falling item toward the pad every frame and snaps it onto
                        // the pad's axis once within three radii.
                        itemDraw.setSpeedXY(mBallRadius, mBallRadius);
                    }
                    ViewAlpha.setOnUiThread(NormalStage1_1_TextureView.this, 1f, mItemImage_Magnet, mItemText_Magnet);
                    mItemState.setItemState_Magnet(true);
                }

                //드로우아이템이 패드를 따라오게
                for (ItemDraw itemDraw : mItemDraw) {
                    if (itemDraw.getDrawCheck()) {
                        if (mPad.getX() > itemDraw.getX()) {
                            itemDraw.setSpeedX(mBallRadius);
                        } else if (mPad.getX() < itemDraw.getX()) {
                            itemDraw.setSpeedX(0 - mBallRadius);
                        }

                        if (mPad.getX() <= itemDraw.getX() + mBallRadius * 3 && mPad.getX() >= itemDraw.getX() -  mBallRadius * 3) {
                            itemDraw.setX(mPad.getX());
                        }

                        if (mPad.getY() > itemDraw.getY()) {
                            itemDraw.setSpeedY(mBallRadius);
                        } else if (mPad.getY() < itemDraw.getY()) {
                            itemDraw.setSpeedY(0 - mBallRadius);
                        }

                        if (mPad.getY() <= itemDraw.getY() + mBallRadius * 3 && mPad.getY() >= itemDraw.getY() -  mBallRadius * 3) {
                            itemDraw.setY(mPad.getY());
                        }
                    }
                }
            } else {
                if (mItemState.getItemState_Magnet()) {
                    for (ItemDraw itemDraw : mItemDraw) {
                        // When Magnet ends, items fall straight down at a third of a radius per
                        // frame.
                        itemDraw.setSpeedXY(0, mBallRadius / 3);
                    }
                    ViewAlpha.setOnUiThread(NormalStage1_1_TextureView.this, 0f, mItemImage_Magnet, mItemText_Magnet);
                    mItemState.setItemState_Magnet(false);
                }
            }

            //길이 증가 아이템
            if (mItemTimer_LengthUp >= 1) {
                if (!mItemState.getItemState_LengthUp()) {
                    // LengthUp makes the pad three times as wide and puts it back at its resting
                    // height, from where onTouch lets it follow the finger in both directions.
                    mPad.setLeftRight((mPad.getX() - (mPadHalfWidth * 3)), (mPad.getX() + (mPadHalfWidth * 3)), 12f);

                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);

                    ViewAlpha.setOnUiThread(NormalStage1_1_TextureView.this, 1f, mItemImage_LengthUp, mItemText_LengthUp);
                    mItemState.setItemState_LengthUp(true);
                }
            } else {
                if (mItemState.getItemState_LengthUp()) {
                    // On ending, the pad width goes back to normal and the resting height returns
                    // to the backup, undoing any button movement.
                    mPad.setLeftRight((mPad.getX() - mPadHalfWidth), (mPad.getX() + mPadHalfWidth), 4f);

                    //패드 기본 높이 복원
                    mPadBasicTop = mPadBasicTopBackup;
                    mPadBasicBottom = mPadBasicBottomBackup;

                    ViewAlpha.setOnUiThread(NormalStage1_1_TextureView.this, 0f, mItemImage_LengthUp, mItemText_LengthUp);
                    mItemState.setItemState_LengthUp(false);
                }
            }

            // Only the flag is set here; the arrow timer task reads it to decide whether to fire.
            if (mItemTimer_ArrowFire >= 1) {
                if (!mItemState.getItemState_ArrowFire()) {
                    ViewAlpha.setOnUiThread(NormalStage1_1_TextureView.this, 1f, mItemImage_ArrowFire, mItemText_ArrowFire);
                    mItemState.setItemState_ArrowFire(true);
                }
            } else {
                if (mItemState.getItemState_ArrowFire()) {
                    ViewAlpha.setOnUiThread(NormalStage1_1_TextureView.this, 0f, mItemImage_ArrowFire, mItemText_ArrowFire);
                    mItemState.setItemState_ArrowFire(false);
                }
            }
        }

        //장착한 스킬 실행
        public void skillRunner() {
            if (mSkill1_Equip) {
                checkBlockCollision_Skill1();
            } else if (mSkill2_Equip && mSkill2_Switch) {
                // The pad rises by a step that grows one pixel each frame, so after n frames it
                // has climbed n(n-1)/2 px; from a top of 1500 px that takes about 55 frames.
                if (mPadTop > -1 && mPadTop != 0) {

                    //패드가 점점 빨라지며 위로 올라감
                    mPad.setTopBottom(mPadTop - mSkill2_Speed, mPadBottom - mSkill2_Speed);

                    checkBlockCollision_Skill2();
                    mSkill2_Speed++;
                } else {
                    // Once the top has gone above the screen edge, the explosion fires, the step
                    // resets and the pad is pinned at the top.
                    if (mPadTop < -1 && mPadTop != 0) {
                        if (mSound != null) {
                            mSound.skill2_CollisionSound(mSoundEffect);
                        }
                        boom3(mPad.getX(), 0);
                        mSkill2_Speed = 0;

                        mPad.setTop(0);
                        mPad.setBottom(mPadHalfHeight * 2);
                    }
                    mPad.setTop(0);
                    mPad.setBottom(mPadHalfHeight * 2);
                    // The skill ends only when every skill 2 particle has gone idle; then the pad
                    // goes back to its saved place and skill2_End restores the ball and items.
                    int count = 0;
                    for (Boom1 boom1 : mBoom4) {
                        if (boom1.getCollisionCheck()) {
                            count++;
                        }
                    }
                    if (count == 0) {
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
         * Skill 3 orbs bounce off all four edges, including the bottom where the ball would be
         * lost.
         */
        public void checkWallCollision_Skill3() {
            for (Skill3 sk3 : mSkill3) {
                if (sk3.getLeft() <= 0 && sk3.getSpeedX() <= 0 || sk3.getRight() >= mScreenWidth && sk3.getSpeedX() >= 0) {
                    sk3.setSpeedX(-sk3.getSpeedX());
                }
                if (sk3.getTop() <= 0 && sk3.getSpeedY() < 0 || sk3.getBottom() >= mScreenHeight && sk3.getSpeedY() > 0) {
                    sk3.setSpeedY(-sk3.getSpeedY());
                }
            }
        }

        /**
         * Uses the same pad test and sideways push as the ball, without the upward speed-up.
         */
        public void checkPadCollision_Skill3() {
            for (Skill3 sk3 : mSkill3) {
                int gap = 1;
                if (mItemState.getItemState_LengthUp()) {
                    gap = 10;
                } else if (mPadY_Location != 0) {
                    gap = 3;
                }

                //스킬이 패드상단에 부딪히면 속도 반전
                if (sk3.getBottom() >= mPadTop &&
                        sk3.getBottom() - sk3.getSpeedY() * gap <= mPadTop &&
                        mPadLeft <= sk3.getRight() && mPadRight >= sk3.getLeft()) {//<- 좌우상태도 체크

                    sk3.setSpeedY(-sk3.getSpeedY());

                    //패드의 왼쪽이나 오른쪽 부분에 부딪힐 경우
                    if (mPadLeft <= sk3.getRight() && mPad.getLeftSpeedSet() >= sk3.getX()) {//패드 왼쪽 부분에 부딪히면
                        if (sk3.getSpeedX() > -(mBallRadius * 1.5f)) {
                            sk3.setSpeedX(sk3.getSpeedX() - mBallRadius / 3);//x축 속도를 음수로 감소
                        } else if (sk3.getSpeedX() < -(mBallRadius * 1.5f)) {
                            sk3.setSpeedX(-(mBallRadius * 1.5f));//최대 속도 제한
                        }
                    }
                    if (mPadRight >= sk3.getLeft() && mPad.getRightSpeedSet() <= sk3.getX()) {//패드 오른쪽 부분에 부딪히면
                        if (sk3.getSpeedX() < mBallRadius * 1.5f) {
                            sk3.setSpeedX(sk3.getSpeedX() + mBallRadius / 3);
                        } else if (sk3.getSpeedX() > mBallRadius * 1.5f) {
                            sk3.setSpeedX(mBallRadius * 1.5f);
                        }
                    }
                }
            }
        }

        /**
         * Orbs bounce off and hit blocks on any side, with no effects, sound or item roll.
         */
        public void checkBlockCollision_Skill3() {
            for (Skill3 sk3 : mSkill3) {

                //격자 인덱스로 네 방향의 블럭을 찾음
                ThornBlock left = getBlock(sk3.getLeft(), sk3.getY()),
                        top = getBlock(sk3.getX(), sk3.getTop()),
                        right = getBlock(sk3.getRight(), sk3.getY()),
                        bottom = getBlock(sk3.getX(), sk3.getBottom());

                if (left != null && left.getHard() > 0) {
                    sk3.setSpeedX(-sk3.getSpeedX());
                    left.setCollision();
                }
                if (top != null && top.getHard() > 0) {
                    sk3.setSpeedY(-sk3.getSpeedY());
                    top.setCollision();
                }
                if (right != null && right.getHard() > 0) {
                    sk3.setSpeedX(-sk3.getSpeedX());
                    right.setCollision();
                }
                if (bottom != null && bottom.getHard() > 0) {
                    sk3.setSpeedY(-sk3.getSpeedY());
                    bottom.setCollision();
                }
            }
        }

        //objectlist 준비
        public void readyObject(int width, int height) {

            // Rebuilds everything from scratch and is always called under the activity lock, from
            // the loop or the surface callbacks, so a frame never sees a half-built list.
            mObjectList = new ArrayList<>();
            mBlockList = new ArrayList<>();

            // Integer division: a short side of 1080 gives a radius of 27, while 1079 gives 26.
            mBallRadius = width < height ? width / 40 : height / 40;

            ImageSetting imageSetting = new ImageSetting(getResources(), mBallRadius, 100, 100, 100, 100, "");

            mPaint = new Paint();
            mPaint.setAntiAlias(true);
            mPaint.setColor(Color.WHITE);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setTextSize(mBallRadius * 2);
            mPaint.setTextAlign(Paint.Align.CENTER);
            mBall = new Ball(imageSetting, mBallRadius, mSP.getInt("Ball Color", Color.WHITE), width / 2, height / 1.5f);
            // Pad width is two fifths of the screen and its height 3% of the screen height.
            mPadHalfWidth = width / 5;
            mPadHalfHeight = height * 0.015f;
            // The pad rests six ball radii above the top of the life text.
            mPadBasicTop = mLifeShowText.getTop() - mBallRadius * 6 - mPadHalfHeight;
            mPadBasicBottom = mLifeShowText.getTop() - mBallRadius * 6 + mPadHalfHeight;
            mPadBasicTopBackup = mPadBasicTop;
            mPadBasicBottomBackup = mPadBasicBottom;
            mPadBasicTopLimit = mPadBasicTop - mBallRadius * 6;
            mPadBasicBottomLimit = height;

            mPad = new Pad(imageSetting, (width / 2) - mPadHalfWidth, mPadBasicTop, (width / 2) + mPadHalfWidth, mPadBasicBottom,
                    mBallRadius, mSP.getInt("Pad Color", Color.WHITE),
                    mSP.getInt("Pad Hit Point Color", Color.BLUE),
                    mSP.getInt("Pad Side Color", Color.RED));

            //2열로 블럭 배치
            mBlockWidth = width / 2;
            // Integer division again; blocks fill ten rows of height/20 each, the top half of the
            // screen, and block i sits in column i%2 and row i/2, so block 5 is column 1, row 2.
            mBlockHeight = height / BLOCK_COUNT;

            for (int i = 0; i < BLOCK_COUNT; i++) {
                mBlockList.add(new ThornBlock(
                        (mBlockWidth * (i % 2)),//왼쪽
                        (mBlockHeight * (i / 2)),//위쪽
                        (mBlockWidth * (i % 2)) + mBlockWidth,//오른쪽
                        (mBlockHeight * (i / 2)) + mBlockHeight,//밑쪽
                        1, mBallRadius, width, height,
                        imageSetting.getThorn10_Image(), 10, 1));
            }

            // Order matters: blocks at 0 to 19 for getBlock and the reveal drawing, then the pad,
            // the ball, effects, items, arrows and skill objects.
            mObjectList.addAll(mBlockList);
            mObjectList.add(mPad);
            mObjectList.add(mBall);

            //기본 히트 이펙트
            for (int i = 0; i < mBoom1.length; i++) {
                mBoom1[i] = new Boom1(mBallRadius, mSP.getInt("Ball Color", Color.WHITE));
                mObjectList.add(mBoom1[i]);
            }

            //메테오 히트 이펙트
            for (int i = 0; i < mBoom2.length; i++) {
                mBoom2[i] = new Boom2(mBallRadius, Color.RED, Color.YELLOW);
                mObjectList.add(mBoom2[i]);
            }

            //데미지 입을때의 폭발효과
            for (int i = 0; i < mBoom3.length; i++) {
                mBoom3[i] = new Boom2(mBallRadius, Color.BLACK, Color.WHITE);
                mObjectList.add(mBoom3[i]);
            }

            //스킬2 폭발효과
            for (int i = 0; i < mBoom4.length; i++) {
                // Skill 2 particles come in three shades: 33 white, 34 gray and 33 black, each at
                // twice the ball radius.
                if (i <= 32) {
                    mBoom4[i] = new Boom1((mBallRadius * 2), Color.WHITE);
                } else if (i >= 33 && i <= 66) {
                    mBoom4[i] = new Boom1((mBallRadius * 2), Color.GRAY);
                } else if (i >= 67 && i <= 99) {
                    mBoom4[i] = new Boom1((mBallRadius * 2), Color.BLACK);
                }

                mBoom4[i].setSpeedMinus(mBoom4[i].getSpeedMinus() / 2);
                mObjectList.add(mBoom4[i]);
            }

            //아이템 그림
            for (int i = 0; i < mItemDraw.length; i++) {
                mItemDraw[i] = new ItemDraw(imageSetting, mBallRadius, height);
                mObjectList.add(mItemDraw[i]);
            }

            //화살
            for (int i = 0; i < mArrow.length; i++) {
                mArrow[i] = new Arrow(imageSetting, mBallRadius);
                mObjectList.add(mArrow[i]);
            }

            if (mSkillState) {
                if (mSkill1_Equip) {
                    // The first skill 1 projectile sits at the centre, then odd indices step left
                    // and even ones right by width/15: with a width of 1080 the step is 72, so
                    // they reach 36 and 1044.
                    float pointerX = width / 15, cx = width / 2, dx = width / 2;

                    for (int i = 0; i < mSkill1.length; i++) {
                        if (i == 0) {
                            mSkill1[i] = new Skill1(imageSetting.getSkill1_Image(), cx, height, mBallRadius);
                            mObjectList.add(mSkill1[i]);
                        } else {
                            if (i % 2 == 0) {
                                dx += pointerX;
                                mSkill1[i] = new Skill1(imageSetting.getSkill1_Image(), dx, height, mBallRadius);
                            } else {
                                cx -= pointerX;
                                mSkill1[i] = new Skill1(imageSetting.getSkill1_Image(), cx, height, mBallRadius);
                            }
                            mObjectList.add(mSkill1[i]);
                        }
                    }
                } else if (mSkill3_Equip) {
                    // The four skill 3 orbs sit in a square three radii from the ball's start
                    // point, each given its index 1 to 4.
                    mSkill3[0] = new Skill3(imageSetting.getSkill3_Image(),
                            (width / 2) - (mBallRadius * 3), (height / 1.5f) - (mBallRadius * 3), mBallRadius, 1);
                    mSkill3[1] = new Skill3(imageSetting.getSkill3_Image(),
                            (width / 2) - (mBallRadius * 3), (height / 1.5f) + (mBallRadius * 3), mBallRadius, 2);
                    mSkill3[2] = new Skill3(imageSetting.getSkill3_Image(),
                            (width / 2) + (mBallRadius * 3), (height / 1.5f) - (mBallRadius * 3), mBallRadius, 3);
                    mSkill3[3] = new Skill3(imageSetting.getSkill3_Image(),
                            (width / 2) + (mBallRadius * 3), (height / 1.5f) + (mBallRadius * 3), mBallRadius, 4);

                    for (int i = 0; i < mSkill3.length; i++) {
                        mObjectList.add(mSkill3[i]);
                    }
                }
            }

            //체력바 설정
            mHP_Bar.setAlpha(1f);
            // The HP bar's max is the HP at build time, so the bar starts full.
            mHP_Bar.setMax(mHP);
            mHP_Bar.setProgress(mHP);
            mHP_Bar.getLayoutParams().width = (int) (mBallRadius * 15);
            mHP_Bar.getLayoutParams().height = (int) (mBallRadius * 2);
            mHP_Bar.requestLayout();

            if (mSkillState) {
                mMP_Bar.setAlpha(1f);
                mMP_Bar.setProgress(mMP);

                // The MP bar is vertical in the first layout and horizontal in the second.
                if (!mNormalBoss2_ClearSwitch) {
                    mMP_Bar.getLayoutParams().width = (int) (mBallRadius * 2);
                    mMP_Bar.getLayoutParams().height = (int) (mBallRadius * 15);
                } else {
                    mMP_Bar.getLayoutParams().width = (int) (mBallRadius * 15);
                    mMP_Bar.getLayoutParams().height = (int) (mBallRadius * 2);
                }
                mMP_Bar.requestLayout();

                //스킬별 MP 최대치 지정
                if (mSkill1_Equip) {
                    // MP needed: 30 for skill 1 (20 upgraded), 50 for skill 2 (40 upgraded) and 60
                    // for skill 3.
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

            //아이템 설정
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

            //여기까지 만들었으면 체크하고 다음 반복에는 실행되지 않게
            mReadyObjectCheck = true;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Touch is ignored while skill 2 lifts the pad; under LengthUp the pad centres on the
            // finger in both directions.
            if (!mSkill2_Switch) {
                if (mItemState.getItemState_LengthUp()) {
                    mPad.setLeftRight((event.getX() - (mPadHalfWidth * 3)), (event.getX() + (mPadHalfWidth * 3)), 12f);
                    mPad.setTopBottom(event.getY() - (mPadHalfHeight), event.getY() + mPadHalfHeight);
                } else {
                    // Without the move buttons a single finger steers the pad sideways and its
                    // height stays at the resting position.
                    if (!mNormalBoss2_ClearSwitch) {//잠금상태(하나의 포인터로 터치제어)
                        if (mItemState.getItemState_LengthUp()) {
                            mPad.setLeftRight((event.getX() - (mPadHalfWidth * 3)), (event.getX() + (mPadHalfWidth * 3)), 12f);
                            mPad.setTopBottom(event.getY() - (mPadHalfHeight), event.getY() + mPadHalfHeight);
                        } else {
                            mPad.setLeftRight((event.getX() - mPadHalfWidth), (event.getX() + mPadHalfWidth), 4f);
                            mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                        }
                    } else {
                        // At most two fingers are handled: one can hold a move button while the
                        // other steers.
                        int pointerCount = event.getPointerCount();//포인터카운트(터치한 손가락 개수 체크)
                        if (pointerCount > 2) pointerCount = 2;//얻어오는 포인터카운트를 3이상으로 처리하지 않는다
                        switch (event.getAction() & MotionEvent.ACTION_MASK) {
                            // The first finger either starts vertical movement on a button or
                            // moves the pad and stops vertical movement.
                            case MotionEvent.ACTION_DOWN://첫 손가락이 눌렸을때
                                if (event.getX() >= mMoveUpButton.getLeft() && event.getX() <= mMoveUpButton.getRight() &&
                                        event.getY() >= mMoveUpButton.getTop() && event.getY() <= mMoveUpButton.getBottom()) {
                                    mPadY_Location = 1;//<-위로 이동했으므로 1로 지정한다
                                } else if (event.getX() >= mMoveDownButton.getLeft() && event.getX() <= mMoveDownButton.getRight() &&
                                        event.getY() >= mMoveDownButton.getTop() && event.getY() <= mMoveDownButton.getBottom()) {
                                    mPadY_Location = 2;//<-아래로 이동했으므로 2로 지정한다
                                } else {
                                    if (mItemState.getItemState_LengthUp()) {
                                        mPad.setLeftRight((event.getX() - (mPadHalfWidth * 3)), (event.getX() + (mPadHalfWidth * 3)), 12f);
                                        mPad.setTopBottom(event.getY() - (mPadHalfHeight), event.getY() + mPadHalfHeight);
                                    } else {
                                        mPad.setLeftRight((event.getX() - mPadHalfWidth), (event.getX() + mPadHalfWidth), 4f);
                                        mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                    }
                                    mPadY_Location = 0;
                                }
                                break;
                            case MotionEvent.ACTION_POINTER_DOWN://손가락이 두번째 눌렸을때(첫번째 손가락 안댐)
                                // Each finger on a button sets the direction and records its id; a
                                // finger elsewhere steers, and with one finger down that also
                                // stops vertical movement.
                                for (int x = 0; x < pointerCount; x++) {
                                    if (event.getX(x) >= mMoveUpButton.getLeft() && event.getX(x) <= mMoveUpButton.getRight() &&
                                            event.getY(x) >= mMoveUpButton.getTop() && event.getY(x) <= mMoveUpButton.getBottom()) {
                                        mPadY_Location = 1;//<-위로 이동했으므로 1로 지정한다
                                        mPointerId = event.getPointerId(x);
                                    } else if (event.getX(x) >= mMoveDownButton.getLeft() && event.getX(x) <= mMoveDownButton.getRight() &&
                                            event.getY(x) >= mMoveDownButton.getTop() && event.getY(x) <= mMoveDownButton.getBottom()) {
                                        mPadY_Location = 2;//<-아래로 이동했으므로 2로 지정한다
                                        mPointerId = event.getPointerId(x);
                                    } else {
                                        if (mItemState.getItemState_LengthUp()) {
                                            mPad.setLeftRight((event.getX(x) - (mPadHalfWidth * 3)), (event.getX(x) + (mPadHalfWidth * 3)), 12f);
                                            mPad.setTopBottom(event.getY(x) - (mPadHalfHeight), event.getY(x) + mPadHalfHeight);
                                        } else {
                                            mPad.setLeftRight((event.getX(x) - mPadHalfWidth), (event.getX(x) + mPadHalfWidth), 4f);
                                            mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                        }
                                        if (pointerCount == 1) {//한개의 포인터만 눌렸을 때 위,아래 이동상태를 거짓으로 한다
                                            mPadY_Location = 0;
                                        }
                                    }
                                }
                                break;
                            case MotionEvent.ACTION_MOVE:// 누른 상태에서 이동
                                for (int x = 0; x < pointerCount; x++) {
                                    if (event.getX(x) >= mMoveUpButton.getLeft() && event.getX(x) <= mMoveUpButton.getRight() &&
                                            event.getY(x) >= mMoveUpButton.getTop() && event.getY(x) <= mMoveUpButton.getBottom()) {
                                        mPadY_Location = 1;//<-위로 이동했으므로 1로 지정한다
                                        mPointerId = event.getPointerId(x);
                                    } else if (event.getX(x) >= mMoveDownButton.getLeft() && event.getX(x) <= mMoveDownButton.getRight() &&
                                            event.getY(x) >= mMoveDownButton.getTop() && event.getY(x) <= mMoveDownButton.getBottom()) {
                                        mPadY_Location = 2;//<-아래로 이동했으므로 2로 지정한다
                                        mPointerId = event.getPointerId(x);
                                    } else {
                                        if (mItemState.getItemState_LengthUp()) {
                                            mPad.setLeftRight((event.getX(x) - (mPadHalfWidth * 3)), (event.getX(x) + (mPadHalfWidth * 3)), 12f);
                                            mPad.setTopBottom(event.getY(x) - (mPadHalfHeight), event.getY(x) + mPadHalfHeight);
                                        } else {
                                            mPad.setLeftRight((event.getX(x) - mPadHalfWidth), (event.getX(x) + mPadHalfWidth), 4f);
                                            mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                        }
                                        if (pointerCount == 1) {//한개의 포인터만 눌렸을 때 위,아래 이동상태를 거짓으로 한다
                                            mPadY_Location = 0;
                                        }
                                    }
                                }
                                break;
                            case MotionEvent.ACTION_POINTER_UP://손가락이 두번째 땜
                                // The action's pointer index gives the lifted finger; movement
                                // stops only if it is the one holding a button.
                                if (mPointerId == event.getPointerId((event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT)) {
                                    mPadY_Location = 0;
                                }
                                break;
                            case MotionEvent.ACTION_UP: //마지막 손가락을 뗐을때
                                mPadY_Location = 0;
                                break;
                        }
                    }
                }
            }
            // Returning true keeps receiving the rest of each gesture.
            return true;
        }

        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            // Objects are rebuilt when none exist yet or the size differs from the one they were
            // built for.
            boolean sizeChanged = width != mScreenWidth || height != mScreenHeight;
            mScreenWidth = width;
            mScreenHeight = height;
            if (!mReadyObjectCheck || sizeChanged) {
                synchronized (NormalStage1_1_TextureView.this) {
                    readyObject(width, height);
                }
            }
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            // A size change always rebuilds the objects, which also resets positions and refills
            // the pools.
            mScreenWidth = width;
            mScreenHeight = height;
            synchronized (NormalStage1_1_TextureView.this) {
                readyObject(width, height);
            }
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            // Taking the lock waits for any frame in progress; returning true lets the TextureView
            // release the SurfaceTexture itself.
            synchronized (NormalStage1_1_TextureView.this) {
                return true;
            }
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {}
    }

    @Override
    public void onRewardedVideoAdClosed() {
        // A new rewarded ad is requested after each one closes, so another revival can use it.
        loadRewardedVideoAd();
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        // Closes the game-over dialog that gameOverDialog stored and shows the revive
        // confirmation.
        mAlertDialog.cancel();
        adReviveDialog();
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {}

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {}

    @Override
    public void onRewardedVideoAdLoaded() {}

    @Override
    public void onRewardedVideoAdOpened() {}

    @Override
    public void onRewardedVideoStarted() {}

    @Override
    public void onRewardedVideoCompleted() {}

    public void loadRewardedVideoAd() {
        mRewardedVideoAd.loadAd("YOUR_REWARDED_AD_UNIT_ID", new AdRequest.Builder().build());
    }

    public void adReviveDialog() {

        // The confirmation cannot be cancelled; its button does the same revival as the free and
        // coin options: the ball is turned upward if falling, life and HP are restored from the
        // saved values, and a loop starts if none is running.
        AlertDialog.Builder adReviveMessage = new AlertDialog.Builder(this);
        adReviveMessage.setTitle(R.string.AdReviveMessage);

        adReviveMessage.setCancelable(false).setNegativeButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                mDialogState = false;
                mDeathOrGameOverSwitch = false;
                //공이 아래로 움직이고 있으면 위로 향하게 바꿈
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
            }});

        AlertDialog alertDialog = adReviveMessage.create();

        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }
}
