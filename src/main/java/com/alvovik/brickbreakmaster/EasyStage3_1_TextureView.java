/*
 * Runs one brick-breaker stage as an activity: a TextureView subclass draws every frame on its own
 * thread, while timers, touch input and dialogs change the same activity fields. onCreate reads
 * saved settings and progress from shared preferences, lays the HUD layout over the GameView and
 * calls gameStart. gameStart starts the render thread plus three timers: a one-second tick for MP
 * and item countdowns, a sound rebuild every ten seconds, and the arrow launcher. Each frame,
 * holding the activity's monitor, the thread builds the objects if needed, checks the ball, pad,
 * items, arrows and skills against three full-width block rows, draws everything, then checks for
 * clear or game over. gameStop cancels the timers and clears mIsRunnable, which makes the render
 * thread return; lifecycle callbacks and the pause, game-over and revive dialogs decide when
 * gameStart runs again.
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
 * Acts both as the stage screen and as the rewarded-video listener; onRewarded is what turns a
 * watched ad into a revive.
 */
public class EasyStage3_1_TextureView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    /**
     * Number of block rows; getBlock relies on the first BLOCK_COUNT entries of mObjectList being
     * those blocks, in row order from the top.
     */
    private static final int BLOCK_COUNT = 3;
    private GameView mGameView;
    private Ball mBall;
    private Pad mPad;
    private ArrayList<Block> mBlockList;
    private ArrayList<DrawObject> mObjectList;
    /**
     * setBallLTRB and setPadLTRB copy the ball and pad edges from the objects once per frame, so
     * every collision check in a frame sees the same positions.
     */
    private float mBallLeft, mBallRadius, mBallTop, mBallRight, mBallBottom;
    private float mPadLeft, mPadTop, mPadRight, mPadBottom;
    private float mPadHalfWidth, mPadHalfHeight;
    /**
     * Resting top and bottom of the pad, moved by the up/down buttons in setPadLTRB; the limits
     * bound that movement (six ball radii above the start, the screen height below), and the
     * backups restore it when length-up ends.
     */
    private float mPadBasicTop, mPadBasicBottom, mPadBasicTopLimit, mPadBasicBottomLimit;
    private float mPadBasicTopBackup, mPadBasicBottomBackup;
    private int mScreenWidth, mScreenHeight;
    private float mBlockWidth, mBlockHeight;
    /**
     * Counts the blocks revealed at stage start, from 0 to 3; the render loop reveals one per
     * frame, and music and MP gain both wait for it to reach 3.
     */
    private int mBlockCount;
    private Canvas mCanvas;
    private Paint mPaint;
    /**
     * mSleepTime is the target frame period in ms. mPadY_Location is 0 when the pad is not moving
     * vertically, 1 while an up button press is held and 2 for down. mFreeRevivalCount is how many
     * free revives remain.
     */
    private int mCoin, mLife, mHP, mSleepTime = 16, mPadY_Location, mFreeRevivalCount;
    /**
     * mStageNumberShowCount steps the intro text animation; mMeteorBoomCount cycles 0 to 9 so the
     * meteor hit sound plays on one hit in ten.
     */
    private int mStageNumberShowCount, mMeteorBoomCount;
    private boolean mStageNumberShowSwitch = true;
    /**
     * mIsRunnable is the flag the render loop polls, and clearing it makes the thread return.
     * mDeathOrGameOverSwitch is set during the death pause and while the game-over dialog is up,
     * and keeps onResume from restarting the loop.
     */
    private boolean mMusic, mSoundEffect, mIsRunnable, mDeathOrGameOverSwitch = false, mNormalBoss2_ClearSwitch, mFreeRevivalSwitch;
    /**
     * Fixed object pools built in readyObject and reused: an entry is taken when its collision or
     * draw check is false. mBoom1 holds wall, pad and block hit sparks, mBoom2 meteor hits, mBoom3
     * trap hits on the pad, mBoom4 the skill 2 impact.
     */
    private Boom1[] mBoom1 = new Boom1[150];
    private Boom2[] mBoom2 = new Boom2[50];
    private Boom2[] mBoom3 = new Boom2[10];
    private Boom1[] mBoom4 = new Boom1[100];
    /**
     * Up to 50 falling items at once; itemLocationSet drops a new item without a trace when every
     * slot is in use.
     */
    private ItemDraw[] mItemDraw = new ItemDraw[50];
    private ItemState mItemState = new ItemState();
    /**
     * mItemPercent is the range of the drop roll in setItemPercent. Each timer holds the remaining
     * seconds of an item effect: a pickup adds 10 and the one-second timer task subtracts 1.
     */
    private int mItemPercent, mItemTimer_Meteor, mItemTimer_SizeUp, mItemTimer_Magnet, mItemTimer_LengthUp, mItemTimer_ArrowFire;
    private TextView mLifeShowText, mItemImage_Meteor, mItemImage_SizeUp, mItemImage_Magnet, mItemImage_LengthUp, mItemImage_ArrowFire;
    private TextView mItemText_Meteor, mItemText_SizeUp, mItemText_Magnet, mItemText_LengthUp, mItemText_ArrowFire;
    private ImageView mLifeImage, mMoveUpButton, mMoveDownButton;
    /**
     * Pool of 15 arrows; the arrow timer launches at most one per tick, so no more than 15 are
     * ever in flight.
     */
    private Arrow[] mArrow = new Arrow[15];
    private TimerTask mArrowFireTask;
    private Timer mArrowFireTimer;
    /**
     * Period of the arrow timer in milliseconds, read from preferences with a default of 1500.
     */
    private int mArrowFireSpeed;
    private ProgressBar mHP_Bar, mMP_Bar;
    private MediaPlayer mStartBGM, mBGM;
    private Context mContext;
    private Button mSkillUse;
    /**
     * mMP grows by mMP_Plus each second (1, or 2 with the double MP flag) up to the MP bar's max,
     * which readyObject sets per skill.
     */
    private int mMP, mMP_Plus;
    /**
     * mDialogState is true while a pause, first-run or game-over dialog owns the game and keeps
     * onResume from restarting it. mBackPressed lets the pause dialog restart the loop.
     * mSkill2_Switch and mSkill3_Switch are true while those skills run.
     */
    private boolean mSkillState, mSkill1_Equip, mSkill2_Equip, mSkill3_Equip, mBackPressed, mSkill2_Switch, mDialogState, mSkill3_Switch;
    private Button mPreviousStageButton, mHomeButton, mNextStageButton;
    /**
     * Alpha of the stage-clear buttons, raised by 0.01 per frame after the clear, starting from 0.
     */
    private float mButtonAlphaSet;
    private SharedPreferences mSP;
    private SharedPreferences.Editor mEditor;
    private AlertDialog.Builder mAlertDialogBuilder;
    private AlertDialog mAlertDialog;
    private Random mRan = new Random();
    /**
     * False until readyObject has built the objects for the current surface size.
     */
    private boolean mReadyObjectCheck = false;
    /**
     * Set by gameStop and cleared by gameStart, so onResume can restart the loop even while
     * mDeathOrGameOverSwitch is still set.
     */
    private boolean mGameStopSwitch;
    /**
     * Set in onPause and cleared by the render loop's first running pass; while it is set, the
     * death sequence in checkWallCollision leaves mIsRunnable false.
     */
    private boolean mHomeSwitch;
    /**
     * Identity of the current render thread; each gameStart replaces it, and an older thread that
     * finds itself replaced breaks out of its loop.
     */
    private volatile Thread mGameThread;
    /**
     * Full-screen params used to lay the HUD layout over the GameView.
     */
    private RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    private RelativeLayout mScreen;
    /**
     * Coins taken by a coin revive.
     */
    private final int mCoinRevivalPrice = 200;
    /**
     * mPointerId remembers which pointer holds an up/down button, so only that pointer's lift
     * stops vertical movement. mSkill2_Speed is how far the pad rises on the next skill 2 frame;
     * it grows by one each frame.
     */
    private int mPointerId, mSkill2_Speed;
    private Sound mSound;
    private TimerTask mTask, mSoundResetTask;
    private Timer mTimer, mSoundResetTimer;
    private Skill1[] mSkill1 = new Skill1[15];
    private Skill3[] mSkill3 = new Skill3[4];
    private RewardedVideoAd mRewardedVideoAd;
    private InterstitialAd mInterstitialAd;
    /**
     * Lets the stage-clear fade try an interstitial only once.
     */
    private boolean mInterstitialAdSwitch = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        // All progress and settings come from this one private preferences file; mEditor writes
        // coins and flags back to it.
        mSP = getSharedPreferences("Data", MODE_PRIVATE);
        mEditor = mSP.edit();

        // Clearing the second normal boss unlocks vertical pad movement, which needs the layout
        // that carries the up and down buttons.
        mNormalBoss2_ClearSwitch = mSP.getBoolean("Normal Boss 2 Clear", false);

        if (!mNormalBoss2_ClearSwitch) {
            setContentView(R.layout.basic_activity1);
        } else {
            setContentView(R.layout.basic_activity2);
        }

        mContext = this;

        // Volume keys then adjust the music stream that the background players use.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        mMusic = mSP.getBoolean("Music", true);
        mSoundEffect = mSP.getBoolean("Sound Effect", true);

        mCoin = mSP.getInt("Coin", 0);
        // Life and HP read here are also what every revive restores, since each revive reads these
        // keys again.
        mLife = mSP.getInt("Life", 1);
        mHP = mSP.getInt("HP", 3);
        mHP_Bar = (ProgressBar) findViewById(R.id.padHP_Basic);

        mScreen = (RelativeLayout) findViewById(R.id.basicStageScreen);

        mLifeImage = (ImageView) findViewById(R.id.lifeImageView);
        mLifeShowText = (TextView) findViewById(R.id.lifeShowTextView);
        mLifeShowText.setText(getString(R.string.LifeShow, mLife));

        // Default 70; setItemPercent rolls nextInt of this value, and the meteor item raises it to
        // 300 for as long as it lasts.
        mItemPercent = mSP.getInt("Item Percent", 70);

        mItemImage_Meteor = (TextView) findViewById(R.id.itemMeteorImage);
        mItemImage_SizeUp = (TextView) findViewById(R.id.itemSizeUpImage);
        mItemImage_Magnet = (TextView) findViewById(R.id.itemMagnetImage);
        mItemImage_LengthUp = (TextView) findViewById(R.id.itemLengthUpImage);
        mItemImage_ArrowFire = (TextView) findViewById(R.id.itemArrowFireImage);

        mItemText_Meteor = (TextView) findViewById(R.id.itemMeteorText);
        mItemText_SizeUp = (TextView) findViewById(R.id.itemSizeUpText);
        mItemText_Magnet = (TextView) findViewById(R.id.itemMagnetText);
        mItemText_LengthUp = (TextView) findViewById(R.id.itemLengthUpText);
        mItemText_ArrowFire = (TextView) findViewById(R.id.itemArrowFireText);

        mArrowFireSpeed = mSP.getInt("Arrow Fire Speed", 1500);

        // Purchased perks: double MP doubles the per-second MP gain, and free revive allows two
        // revives from the game-over dialog without an ad or coins.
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

        // If more than one skill flag is set, the first of skill 1, 2 and 3 wins everywhere the
        // code branches on them; mSkillState only says whether any is equipped.
        mSkill1_Equip = mSP.getBoolean("Skill 1 Equip", false);
        mSkill2_Equip = mSP.getBoolean("Skill 2 Equip", false);
        mSkill3_Equip = mSP.getBoolean("Skill 3 Equip", false);

        if (!mSkill1_Equip && !mSkill2_Equip && !mSkill3_Equip) {
            mSkillState = false;
        } else {
            mSkillState = true;
        }

        mMP_Bar = (ProgressBar) findViewById(R.id.padMP_Basic);

        // With no skill equipped, the button is removed from the layout and nulled; the timer
        // task's uses of it are guarded by mSkillState or mSkill3_Switch.
        mSkillUse = findViewById(R.id.bossFromSkillUse);
        if (mSkillState) {
            skillUse();
        }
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

        // The up and down buttons exist only in the second layout; onTouch hit-tests touches
        // against their bounds.
        if (mNormalBoss2_ClearSwitch) {
            mMoveUpButton = findViewById(R.id.padMoveUpButton_Basic);
            mMoveDownButton = findViewById(R.id.padMoveDownButton_Basic);
        }

        // Wires the previous, home and next buttons, which the render loop makes visible and
        // enabled after the clear.
        setClearAfterButton();

        // Without the remove_ad purchase, an interstitial is loaded now and reloaded after each
        // close, so one can be ready for the stage-clear screen.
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

        // The rewarded video is loaded whatever remove_ad holds; the game-over dialog shows it for
        // an ad revive, and onRewardedVideoAdClosed loads the next one.
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();

        // setContentView with the GameView takes the inflated layout out of the window, and
        // addContentView puts its root back on top at full size, so the views found above stay
        // valid and form a HUD over the game.
        mGameView = new GameView(EasyStage3_1_TextureView.this);
        setContentView(mGameView);
        addContentView(mScreen, mParams);

        // Starts at once; onResume, which follows, sees mIsRunnable set and does not start a
        // second loop.
        mGameView.gameStart();

    }

    /**
     * Installs the skill button's click handler. A click does nothing until MP reaches the bar's
     * max, and nothing while skill 3 is active. Skills 1 and 2 spend all MP at once; skill 3 keeps
     * its MP, and the one-second timer drains 3 per second while it runs, so with a max of 60 it
     * lasts about 20 seconds. The button stays at half alpha until the timer finds MP full again.
     */
    public void skillUse() {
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
                        // Launches all 15 projectiles; checkBlockCollision_Skill1 turns each one
                        // off when it hits a block.
                        for (Skill1 temp : mSkill1) {
                            temp.setSwitch(true);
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

                        // setXY(i) re-places each orb by its index before it starts moving; the
                        // timer task does the same when the skill ends.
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

    public void setClearAfterButton() {
        mPreviousStageButton = findViewById(R.id.previousStageButton);
        mPreviousStageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mSound != null) {
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
                }

                // This stage has no previous stage to go to, so the button only changes its label.
                mPreviousStageButton.setText(getString(R.string.NoPreviousStage));
            }
        });
        mHomeButton = findViewById(R.id.homeButton);
        mHomeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mSound != null) {
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
                }
                // The pause runs on the UI thread before soundRelease, so the click sound started
                // just before has a moment to play before the Sound object is released.
                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                soundRelease();
                musicStop();

                Intent intent = new Intent(EasyStage3_1_TextureView.this, MainActivity.class);
                intent.putExtra("Intro", false);

                // NEW_TASK together with CLEAR_TASK starts the main screen as the only activity in
                // a fresh task.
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

                // Goes on to the second part of the same stage; activityEnd then ends this
                // activity and its process.
                Intent intent = new Intent(EasyStage3_1_TextureView.this, EasyStage3_2_TextureView.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                activityEnd();
            }
        });
    }

    /**
     * Freezes the ball and every item by saving their speeds in the objects' backup fields and
     * zeroing them, records the pad's current top and bottom, then sets mSkill2_Switch. While it
     * is set, the render loop skips the ball, pad, block and item checks, the timer stops counting
     * item seconds, onTouch ignores input, and skillRunner drives the pad upward.
     */
    public void skill2_Start() {

        mBall.setSpeedX_Backup(mBall.getSpeedX());
        mBall.setSpeedY_Backup(mBall.getSpeedY());
        mBall.setSpeedX(0);
        mBall.setSpeedY(0);

        for (ItemDraw temp : mItemDraw) {
            temp.setSpeedX_Backup(temp.getSpeedX());
            temp.setSpeedY_Backup(temp.getSpeedY());
            temp.setSpeedX(0);
            temp.setSpeedY(0);
        }

        mPad.setTopBackup(mPadTop);
        mPad.setBottomBackup(mPadBottom);

        mSkill2_Switch = true;
        mPad.setSkill2_Switch(mSkill2_Switch);

    }

    /**
     * Called by skillRunner once the impact sparks are gone, after it has already cleared
     * mSkill2_Switch. The ball gets its saved speed back, while the items are not given their
     * saved speeds but are all set to fall straight down at a third of a radius per frame.
     */
    public void skill2_End() {

        mBall.setSpeedX(mBall.getSpeedX_Backup());
        mBall.setSpeedY(mBall.getSpeedY_Backup());

        for (ItemDraw temp : mItemDraw) {
            temp.setSpeedXY(0, mBallRadius / 3f);
        }

        mPad.setSkill2_Switch(false);
    }

    /**
     * Commits the coin count first, because the calls after it finish the activity and end the
     * process.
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
     * Restarts the loop only when it is not running, no dialog is open, and the game is neither in
     * a death pause nor over, unless gameStop has run since then. Music resumes through
     * musicStart, which waits for the block reveal.
     */
    @Override
    protected void onResume() {
        mRewardedVideoAd.resume(this);
        super.onResume();
        if (mGameView != null) {
            if (!mIsRunnable && (!mDeathOrGameOverSwitch || mGameStopSwitch) && !mDialogState) {
                mGameView.gameStart();
            }
        }

        musicStart();
    }

    /**
     * Saves coins and stops the loop and timers through gameStop; mHomeSwitch tells a death
     * sequence already in its one-second pause not to set mIsRunnable back.
     */
    @Override
    protected void onPause() {
        mRewardedVideoAd.pause(this);
        super.onPause();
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
     * Stops the game and builds a pause dialog in code: music and sound checkboxes that write to
     * preferences at once, and a radio group to resume, restart the stage or go to the main
     * screen. mDialogState keeps onResume from restarting the game behind the dialog.
     */
    @Override
    public void onBackPressed() {

        mDialogState = true;
        mBackPressed = true;

        if (mGameView != null)
            mGameView.gameStop();

        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                LinearLayout settingLinear = new LinearLayout(mContext);
                settingLinear.setOrientation(LinearLayout.VERTICAL);
                settingLinear.setGravity(Gravity.CENTER);

                LinearLayout checkLinear = new LinearLayout(mContext);
                checkLinear.setOrientation(LinearLayout.HORIZONTAL);
                checkLinear.setGravity(Gravity.CENTER);

                CheckBox music = new CheckBox(mContext);
                music.setChecked(mMusic);
                music.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        mMusic = b;
                        if (b) {
                            musicStart();
                        } else {
                            musicPause();
                        }
                        mEditor.putBoolean("Music", b).commit();
                    }
                });
                music.setText(getString(R.string.Music));
                music.setTextSize(20);
                music.setGravity(Gravity.CENTER);

                CheckBox soundEffect = new CheckBox(mContext);
                soundEffect.setChecked(mSP.getBoolean("Sound Effect", true));
                soundEffect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        mSoundEffect = b;
                        mEditor.putBoolean("Sound Effect", b).commit();
                    }
                });
                soundEffect.setText(getString(R.string.SoundEffect));
                soundEffect.setTextSize(20);
                soundEffect.setGravity(Gravity.CENTER);

                checkLinear.addView(music);
                checkLinear.addView(soundEffect);

                RadioGroup radioGroup = new RadioGroup(mContext);
                final RadioButton isResume = new RadioButton(mContext);
                RadioButton isRestart = new RadioButton(mContext);
                RadioButton isGoToStart = new RadioButton(mContext);

                radioGroup.addView(isResume);
                radioGroup.addView(isRestart);
                radioGroup.addView(isGoToStart);

                radioGroup.setGravity(Gravity.CENTER);

                isResume.setChecked(true);
                isResume.setText(getString(R.string.GameResume));
                isResume.setTextSize(20);

                isRestart.setText(getString(R.string.Restart));
                isRestart.setTextSize(20);

                isGoToStart.setText(getString(R.string.GoToMain));
                isGoToStart.setTextSize(20);

                settingLinear.addView(checkLinear);
                settingLinear.addView(radioGroup);

                AlertDialog.Builder pause = new AlertDialog.Builder(mContext);
                pause.setView(settingLinear);
                pause.setTitle(getString(R.string.GamePauseTitle));
                pause.setMessage(getString(R.string.GamePauseMessage));

                // OK acts on the checked option. Resume restarts the loop if it is not running and
                // the game is not in a death pause or over, or when this back press paused it.
                // Restart and main both release the sounds and music before leaving.
                pause.setCancelable(true).setPositiveButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                        if (isResume.isChecked()) {
                            mDialogState = false;
                            if (mGameView != null) {
                                if (!mIsRunnable && (!mDeathOrGameOverSwitch || mBackPressed)) {
                                    mBackPressed = false;
                                    mGameView.gameStart();
                                }
                            }
                        } else if (isRestart.isChecked()) {
                            soundRelease();
                            musicStop();
                            Intent intent = new Intent(EasyStage3_1_TextureView.this, EasyStage3_1_TextureView.class);
                            startActivity(intent);
                            overridePendingTransition(0, 0);
                            activityEnd();
                        } else if (isGoToStart.isChecked()) {
                            soundRelease();
                            musicStop();
                            Intent intent = new Intent(EasyStage3_1_TextureView.this, MainActivity.class);
                            intent.putExtra("Intro", false);

                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            overridePendingTransition(0, 0);
                            activityEnd();
                        }
                    }
                });

                // Cancelling with the back key resumes in the same way as choosing resume;
                // touching outside does nothing, because setCanceledOnTouchOutside is false.
                pause.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        mDialogState = false;
                        if (mGameView != null) {
                            if (!mIsRunnable && (!mDeathOrGameOverSwitch || mBackPressed)) {
                                mBackPressed = false;
                                mGameView.gameStart();
                            }
                        }
                    }
                });

                AlertDialog dialog = pause.create();
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();

            }
        });
    }

    /**
     * Starts the looping background music only after the blocks are revealed (mBlockCount is 3),
     * so during the intro only the start jingle plays; mBGM is null after musicStop.
     */
    public void musicStart() {
        if (mBGM != null) {
            if (mBlockCount == 3) {
                if (mMusic && !mBGM.isPlaying()) {
                    mBGM.start();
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
     * Releases both players and nulls them. Every call in this class comes right before leaving
     * the activity, and musicStart and musicPause check mBGM for null afterwards.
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
     * Releases the Sound object and nulls it; each play call elsewhere checks mSound for null
     * first.
     */
    public void soundRelease() {
        mSound.release();
        mSound = null;
    }

    /**
     * mSound is null between the release and the new instance. Other threads check for null before
     * each use, and the swap holds the activity lock that the render loop and arrow timer hold.
     */
    public void soundReset() {
        synchronized (this) {
            mSound.release();
            mSound = null;
            mSound = new Sound(EasyStage3_1_TextureView.this);
        }
    }

    /**
     * Requests the next rewarded video; called on create, after each close, and when the game-over
     * dialog finds none loaded.
     */
    public void loadRewardedVideoAd() {
        mRewardedVideoAd.loadAd("YOUR_REWARDED_AD_UNIT_ID",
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

    @Override
    public void onRewardedVideoAdClosed() {
        loadRewardedVideoAd();
    }

    /**
     * The reward closes the game-over dialog and shows a confirmation whose OK performs the
     * revive.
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
     * Revives in the same way as the free and coin revives: the ball is turned upward if it was
     * falling, life and HP are reset from preferences, and the loop restarts if it is not running.
     */
    public void adReviveDialog() {
        AlertDialog.Builder success = new AlertDialog.Builder(EasyStage3_1_TextureView.this);
        success.setTitle(R.string.AdReviveMessage);

        success.setCancelable(false).setNegativeButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

                mDialogState = false;
                mDeathOrGameOverSwitch = false;

                if (mBall.getSpeedY() > 0) {
                    mBall.setSpeedY(-mBall.getSpeedY());
                }

                mLife = mSP.getInt("Life", 1);
                mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                mHP = mSP.getInt("HP", 3);

                if (!mIsRunnable)
                    mGameView.gameStart();

                dialogInterface.cancel();

            }
        });

        AlertDialog dialog = success.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * The drawing surface, touch handler and all per-frame game logic. Its methods run on the
     * render thread, the timer threads or the UI thread and share the outer activity's fields; the
     * outer activity's monitor guards each frame and each object rebuild.
     */
    class GameView extends TextureView implements TextureView.SurfaceTextureListener, View.OnTouchListener, methodZip {

        /**
         * Creates the sound effects and both music players. The render loop starts only when
         * gameStart is called, and the objects wait for the surface size.
         */
        public GameView(Context context) {
            super(context);

            setSurfaceTextureListener(this);
            setOnTouchListener(this);

            mSound = new Sound(getContext());
            mStartBGM = MediaPlayer.create(getContext(), R.raw.easy_start_bgm);
            mBGM = MediaPlayer.create(getContext(), R.raw.easy_bgm);
            mBGM.setLooping(true);
        }

        /**
         * Shows this stage's first-run tutorial. stageNumberShow calls it after stopping the game;
         * OK records the flag so later runs skip it, starts the music and restarts the loop.
         */
        public void firstRun() {

            mDialogState = true;

            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    RelativeLayout mRelativeLayout = new RelativeLayout(mContext);
                    mRelativeLayout.setGravity(Gravity.CENTER);

                    ImageView mImage = new ImageView(mContext);
                    mImage.setImageResource(R.drawable.tutorial_easy_stage3_1);

                    mRelativeLayout.addView(mImage);
                    // The image is two thirds of the screen width, and its height divides that by
                    // 1.007; width 1080 gives 720 by 715.
                    mImage.getLayoutParams().width = (int) (mScreenWidth / 1.5f);
                    mImage.getLayoutParams().height = (int) ((mScreenWidth / 1.5f) / 1.007f);

                    AlertDialog.Builder ad = new AlertDialog.Builder(getContext());
                    ad.setView(mRelativeLayout);
                    ad.setTitle(R.string.EasyStage3_1_FirstRunTitle);
                    ad.setMessage(R.string.EasyStage3_1_FirstRunMessage);

                    ad.setCancelable(false).setNegativeButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            mEditor.putBoolean("Easy Stage 3-1 First Run", false).commit();
                            if (mMusic) {
                                mBGM.start();
                            }

                            mDialogState = false;
                            gameStart();

                            dialogInterface.cancel();
                        }
                    });

                    AlertDialog dialog = ad.create();
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                }
            });
        }

        /**
         * Starts a new render thread and the three timers. The new thread is stored in mGameThread
         * before it starts, so any older thread still alive breaks out on its next pass. Each call
         * replaces the timer fields with new timers, so gameStop cancels only the latest ones.
         */
        public void gameStart() {

            mGameStopSwitch = false;

            Thread mThread = new Thread(new Runnable() {
                @Override
                public void run() {

                    // The one-second wait before the first frame happens outside the lock.
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    boolean mReset = true;

                    // One frame per pass. Everything up to posting the canvas runs while holding
                    // the activity's monitor, which the surface callbacks and soundReset also
                    // take.
                    while (true) {

                        long mStartTime = System.currentTimeMillis();

                        synchronized (EasyStage3_1_TextureView.this) {

                            if (Thread.currentThread() != mGameThread) {
                                break;
                            }

                            // The else branch reduces to !mIsRunnable: whenever the game is not
                            // running the thread returns, whatever mHomeSwitch holds. A running
                            // pass clears the mHomeSwitch left by onPause.
                            if (mIsRunnable && mHomeSwitch) {
                                mHomeSwitch = false;
                            } else if (!mIsRunnable && mHomeSwitch || !mIsRunnable && !mHomeSwitch) {
                                return;
                            }

                            // Builds the objects here if the surface callback has not done it yet.
                            if (!mReadyObjectCheck)
                                readyObject(mScreenWidth, mScreenHeight); // 기기 폭에 맞게 객체 유동적 설정

                            mCanvas = lockCanvas();

                            // lockCanvas gives null until the surface can be drawn; the pass then
                            // retries at once, without the frame delay.
                            if (mCanvas == null) { // 그래픽 허용 대기
                                continue;
                            }

                            mCanvas.drawColor(Color.BLACK);

                            if (mStageNumberShowSwitch) {
                                stageNumberShow();
                            }

                            // stageNumberShow posts the canvas itself, so while the intro runs,
                            // the rest of the frame, including the final unlockCanvasAndPost and
                            // the frame delay, is skipped.
                            if (mStageNumberShowSwitch) {
                                continue;
                            }

                            // Reveals the blocks one per frame after the intro: mBlockCount goes
                            // from 0 to 1, 2 and 3, and each frame draws the first mBlockCount
                            // entries of mObjectList, which are the blocks. The sound plays only
                            // at the first step (count 0). From the frame where the count reaches
                            // 3, the full draw below takes over.
                            if (mBlockCount != 3 && mIsRunnable) {
                                if (mBlockCount % 3 == 0) {
                                    if (mSound != null) {
                                        mSound.layA_BlockOrBossHP_Sound(mSoundEffect);
                                    }
                                }
                                ++mBlockCount;
                                for (int i = 0; i < mBlockCount; ++i) {
                                    mObjectList.get(i).draw(mCanvas, mPaint); // (2) 블록 그리기
                                }
                            }

                            // Positions are cached before any check so all checks this frame use
                            // the same edges; setPadLTRB also applies the up/down button movement.
                            setBallLTRB();
                            setPadLTRB();

                            // During skill 2 the ball and items are frozen, so their checks are
                            // skipped; arrows already in flight still hit blocks.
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

                            // Item effects start or end here, on the render thread, from the
                            // timers that the one-second task counts down.
                            itemState_ShowAndApply();

                            // The bars are refreshed every frame from mHP and mMP, which
                            // collisions and the timer task change.
                            mHP_Bar.setProgress(mHP);
                            if (mSkillState)
                                mMP_Bar.setProgress(mMP);

                            // Draw order is the order of mObjectList: blocks, pad, ball, sparks,
                            // items, arrows, then skill objects, so later entries paint over
                            // earlier ones.
                            if (mBlockCount == 3) {
                                for (DrawObject temp : mObjectList) {
                                    temp.draw(mCanvas, mPaint); // (1) 전체 객체 그리기
                                }
                            }

                            // A destroyed trap block drops seven damaging items (number 10) in a
                            // V: one at its bottom centre, and pairs 5, 10 and 15 ball radii to
                            // each side and the same distance higher. Clearing the trap switch
                            // makes this happen once per block. With radius 27, centre 540 and
                            // bottom 1002, the points run (540, 1002), (405, 867), (675, 867) and
                            // out to (135, 597) and (945, 597).
                            for (Block temp : mBlockList) {
                                if (temp.getHard() <= 0 && temp.getTrapSwitch()) {
                                    itemLocationSet(temp.getCenterX(), temp.getBottom(), 10);
                                    itemLocationSet(temp.getCenterX() + (mBallRadius * 5), temp.getBottom() - (mBallRadius * 5), 10);
                                    itemLocationSet(temp.getCenterX() - (mBallRadius * 5), temp.getBottom() - (mBallRadius * 5), 10);
                                    itemLocationSet(temp.getCenterX() + (mBallRadius * 10), temp.getBottom() - (mBallRadius * 10), 10);
                                    itemLocationSet(temp.getCenterX() - (mBallRadius * 10), temp.getBottom() - (mBallRadius * 10), 10);
                                    itemLocationSet(temp.getCenterX() + (mBallRadius * 15), temp.getBottom() - (mBallRadius * 15), 10);
                                    itemLocationSet(temp.getCenterX() - (mBallRadius * 15), temp.getBottom() - (mBallRadius * 15), 10);
                                    temp.setTrapSwitch(false);
                                }
                            }

                            // Stage clear. The mReset part runs on the first clear frame only: the
                            // clear flag and coins are saved, life and HP are set to 10 and 300,
                            // far above the game-over threshold, the ball, arrows and skill
                            // objects leave the draw list, and the clear buttons are shown. Later
                            // frames keep drawing the CLEAR text and fading the buttons in.
                            if (getBlockCount() <= 0) {
                                if (mReset) {
                                    mEditor.putBoolean("Easy Stage 3-1 Clear", true).commit();
                                    mEditor.putInt("Coin", mCoin).commit();
                                    mLife = 10;
                                    mHP = 300;
                                    // Removing these from mObjectList leaves the blocks at its
                                    // front, so getBlock's indexing still holds.
                                    mObjectList.remove(mBall);
                                    for (Arrow temp : mArrow) {
                                        mObjectList.remove(temp);
                                    }
                                    for (Skill1 temp : mSkill1) {
                                        mObjectList.remove(temp);
                                    }
                                    for (Skill3 temp : mSkill3) {
                                        mObjectList.remove(temp);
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

                                // Each frame pushes the current alpha to the buttons on the UI
                                // thread. The first time it reaches 0.5, and only then, an
                                // interstitial is shown with one chance in three, if ads are on
                                // and one is loaded.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mPreviousStageButton.setAlpha(mButtonAlphaSet);
                                        mHomeButton.setAlpha(mButtonAlphaSet);
                                        mNextStageButton.setAlpha(mButtonAlphaSet);
                                        if (mButtonAlphaSet >= 0.5 && mInterstitialAdSwitch) {

                                            mInterstitialAdSwitch = false;

                                            if (mRan.nextInt(3) == 0 && !mSP.getBoolean("remove_ad", false) && mInterstitialAd.isLoaded()) {
                                                mInterstitialAd.show();
                                            }
                                        }
                                    }
                                });

                                // At 0.01 per frame, the buttons go from 0 to full alpha in about
                                // 100 frames, roughly 1.6 s at 16 ms per frame.
                                if (mButtonAlphaSet < 1) {
                                    try {
                                        mButtonAlphaSet += 0.01;
                                    } catch (Throwable throwable) {
                                        throw new IllegalMonitorStateException();
                                    }
                                }
                                // Zeroing the item timers on every clear frame lets
                                // itemState_ShowAndApply switch every effect off on the next
                                // frame.
                                mItemTimer_Meteor = 0;
                                mItemTimer_SizeUp = 0;
                                mItemTimer_Magnet = 0;
                                mItemTimer_LengthUp = 0;
                                mItemTimer_ArrowFire = 0;
                                mReset = false;
                            }

                            // gameOverDialog runs here on the render thread and stops the game, so
                            // the next pass of this loop returns.
                            if (mLife <= 0 || mHP <= 0) {
                                gameOverDialog();
                            }

                            unlockCanvasAndPost(mCanvas);
                        }

                        // Sleeps whatever is left of mSleepTime: a 5 ms frame sleeps 11 ms, and a
                        // frame of 16 ms or more does not sleep.
                        long mDelay = mSleepTime - System.currentTimeMillis() + mStartTime;

                        if (mDelay > 0) {
                            try {
                                Thread.sleep(mDelay);
                            } catch (InterruptedException ignore) {
                            }
                        }
                    }
                }
            });

            // mIsRunnable is set before the thread's first pass checks it, which happens after its
            // one-second sleep.
            mIsRunnable = true;

            mGameThread = mThread;
            mThread.start();

            // Once per second: drains or fills MP, copies the item timers to their labels on the
            // UI thread and, except during skill 2, counts each nonzero item timer down by one.
            mTask = new TimerTask() {
                @Override
                public void run() {

                    // Skill 3 ends when MP runs out: the button dims and the orbs are switched off
                    // and put back by index.
                    if (mSkill3_Switch && mMP <= 0) {

                        ViewAlpha.setOnUiThread(EasyStage3_1_TextureView.this, 0.5f, mSkillUse);
                        mSkill3_Switch = false;

                        for (int i = 0; i < mSkill3.length; i++) {
                            mSkill3[i].setSwitch(false);
                            mSkill3[i].setXY(i);
                        }
                    }
                    if (mSkill3_Switch) {
                        mMP = mMP - 3;
                    }
                    // MP fills only while it is below max, after the blocks are revealed, and not
                    // during skill 3. Skill 2 without upgrade has a max of 50, so with the default
                    // gain of 1 per second it is ready after 50 seconds, or 25 with double MP.
                    if (mSkillState && mMP < mMP_Bar.getMax() && mBlockCount == 3) {
                        if (!mSkill3_Switch)
                            mMP = mMP + mMP_Plus;

                        if (mMP >= mMP_Bar.getMax() && !mSkill3_Switch) {
                            ViewAlpha.setOnUiThread(EasyStage3_1_TextureView.this, 1f, mSkillUse);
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
            // First tick after one second, then every second.
            mTimer = new Timer();
            mTimer.schedule(mTask, 1000, 1000);

            mSoundResetTask = new TimerTask() {
                @Override
                public void run() {
                    soundReset();
                }
            };
            // Rebuilds the Sound object every 10 seconds, starting 10 seconds after gameStart.
            mSoundResetTimer = new Timer();
            mSoundResetTimer.schedule(mSoundResetTask, 10000, 10000);

            // On each tick while arrow fire is active, launches the first idle arrow from the
            // pad's horizontal centre, three radii above its top. The return limits this to one
            // arrow per tick, and nothing is launched while all 15 are in flight.
            mArrowFireTask = new TimerTask() {
                @Override
                public void run() {

                    if (!mItemState.getItemState_ArrowFire()) {
                        return;
                    }

                    for (Arrow temp : mArrow) {
                        if (!temp.getItemState_ArrowFire()) {
                            temp.setItemState_ArrowFire(true);
                            temp.setXY((mPadRight - mPadLeft) / 2 + mPadLeft, mPadTop - (mBallRadius * 3));

                            synchronized (EasyStage3_1_TextureView.this) {
                                if (mSound != null) {
                                    mSound.arrowFireSound(mSoundEffect);
                                }
                            }

                            return;
                        }
                    }
                }
            };
            mArrowFireTimer = new Timer();
            // The period is read once here, so a changed preference applies from the next
            // gameStart.
            mArrowFireTimer.schedule(mArrowFireTask, 1000, mArrowFireSpeed);
        }

        /**
         * Saves coins, clears mIsRunnable so the render thread returns on its next pass, and
         * cancels the three timers. A cancelled java.util.Timer cannot schedule again, which is
         * why gameStart creates new ones.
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
         * Draws one step of the intro per call, sleeping 100 ms first, and posts the canvas
         * itself. Steps 0 to 8 type EASY over STAGE 3-1 letter by letter, step 8 holds for an
         * extra 1.2 s, steps 9 to 16 erase the text, and step 17 draws nothing. The intro takes
         * about 18 × 100 ms plus two 1.2 s holds and frame time, around 4.2 s, all while holding
         * the activity monitor.
         */
        public void stageNumberShow() {

            // The start jingle starts on the first step only.
            if (mStageNumberShowCount == 0 && mMusic) {
                mStartBGM.start();
            }

            mPaint.setColor(Color.GREEN);
            mPaint.setTextSize(mBallRadius * 6);

            try {
                Thread.sleep(100);
                switch (mStageNumberShowCount) {

                    case 0:
                        mCanvas.drawText("E", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("S", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);
                        break;

                    case 1:
                        mCanvas.drawText("EA", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("ST", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);
                        break;

                    case 2:
                        mCanvas.drawText("EAS", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STA", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);
                        break;

                    case 3:
                        mCanvas.drawText("EASY", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STAG", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);
                        break;

                    case 4:
                        mCanvas.drawText("EASY", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STAGE", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);
                        break;

                    case 5:
                        mCanvas.drawText("EASY", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STAGE ", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);
                        break;

                    case 6:
                        mCanvas.drawText("EASY", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STAGE 3", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);
                        break;

                    case 7:
                        mCanvas.drawText("EASY", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STAGE 3-", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);
                        break;

                    case 8:
                        mCanvas.drawText("EASY", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STAGE 3-1", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);
                        break;

                    case 9:
                        mCanvas.drawText("EASY", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STAGE 3-", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);
                        break;

                    case 10:
                        mCanvas.drawText("EASY", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STAGE 3", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);
                        break;

                    case 11:
                        mCanvas.drawText("EASY", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STAGE ", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);
                        break;

                    case 12:
                        mCanvas.drawText("EASY", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STAGE", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);
                        break;

                    case 13:
                        mCanvas.drawText("EASY", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STAG", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);
                        break;

                    case 14:
                        mCanvas.drawText("EAS", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STA", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);
                        break;

                    case 15:
                        mCanvas.drawText("EA", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("ST", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);
                        break;

                    case 16:
                        mCanvas.drawText("E", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("S", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);
                        break;

                    case 17:
                        mCanvas.drawText("", mScreenWidth / 2, (mScreenHeight / 2), mPaint);
                        break;
                }

                unlockCanvasAndPost(mCanvas);

                if (mStageNumberShowCount == 8) {
                    Thread.sleep(1200);
                }

                ++mStageNumberShowCount;

                // After step 17 the counter is pushed to 19, so this block cannot run again. It
                // ends the intro, restores the paint used for normal text, and either starts the
                // music or, on the first run, stops the game and opens the tutorial, whose OK
                // restarts the loop.
                if (mStageNumberShowCount == 18) {
                    ++mStageNumberShowCount;

                    Thread.sleep(1200);

                    mStageNumberShowSwitch = false;
                    mPaint.setColor(Color.WHITE);
                    mPaint.setTextSize(mBallRadius * 2);

                    if (mMusic) {
                        if (!mSP.getBoolean("Easy Stage 3-1 First Run", true)) {
                            mBGM.start();
                        }
                    }

                    lockCanvas();

                    if (mSP.getBoolean("Easy Stage 3-1 First Run", true)) {
                        gameStop();
                        if (mSound != null) {
                            mSound.firstRunSound(mSoundEffect);
                        }
                        firstRun();
                    }
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        /**
         * Runs on the render thread when life or HP reach zero. It marks the game as over, stops
         * the loop and timers, waits one second while still holding the activity monitor, then
         * builds the dialog on the UI thread. With free revives left, the options are a free
         * revive, restart and main; otherwise they are an ad revive, a coin revive costing
         * mCoinRevivalPrice, restart and main.
         */
        public void gameOverDialog() {

            mDialogState = true;
            mDeathOrGameOverSwitch = true;

            gameStop();

            try {
                Thread.sleep(1000);
            } catch (InterruptedException ignore) {
            }

            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    LinearLayout over = new LinearLayout(getContext());
                    over.setOrientation(LinearLayout.VERTICAL);
                    over.setGravity(Gravity.CENTER);

                    RadioGroup radioGroup = new RadioGroup(getContext());
                    final RadioButton isRevive = new RadioButton(getContext());
                    RadioButton isCoinRevive = new RadioButton(getContext());
                    RadioButton isRestart = new RadioButton(getContext());
                    RadioButton isGoToMain = new RadioButton(getContext());

                    // In this variant the second button carries the restart label and restarts the
                    // stage, and the third carries the main label and goes to the main screen.
                    if (mFreeRevivalSwitch && mFreeRevivalCount > 0) {
                        radioGroup.addView(isRevive);
                        radioGroup.addView(isCoinRevive);
                        radioGroup.addView(isRestart);
                        radioGroup.setGravity(Gravity.CENTER);
                        isRevive.setChecked(true);
                        isRevive.setText(getString(R.string.FreeRevive, mFreeRevivalCount));
                        isRevive.setTextSize(20);
                        isCoinRevive.setText(getString(R.string.Restart));
                        isCoinRevive.setTextSize(20);
                        isRestart.setText(getString(R.string.GoToMain));
                        isRestart.setTextSize(20);
                        over.addView(radioGroup);
                    } else {
                        radioGroup.addView(isRevive);
                        radioGroup.addView(isCoinRevive);
                        radioGroup.addView(isRestart);
                        radioGroup.addView(isGoToMain);
                        radioGroup.setGravity(Gravity.CENTER);
                        isRevive.setChecked(true);
                        isRevive.setText(getString(R.string.AdRevive));
                        isRevive.setGravity(Gravity.CENTER);
                        isRevive.setTextSize(20);
                        isCoinRevive.setText(getString(R.string.CoinRevive, mCoinRevivalPrice, mCoin));
                        isCoinRevive.setGravity(Gravity.CENTER);
                        isCoinRevive.setTextSize(20);
                        isRestart.setText(getString(R.string.Restart));
                        isRestart.setTextSize(20);
                        isGoToMain.setText(getString(R.string.GoToMain));
                        isGoToMain.setTextSize(20);
                        over.addView(radioGroup);
                    }

                    mAlertDialogBuilder = new AlertDialog.Builder(getContext());
                    mAlertDialogBuilder.setView(over);
                    mAlertDialogBuilder.setTitle(getString(R.string.GameOverTitle));
                    mAlertDialogBuilder.setMessage(getString(R.string.GameOverMessage));

                    // OK gets no listener here. The real one is attached to the button after
                    // show(), which keeps the dialog open when an option fails, so the label can
                    // report it and the player can choose again.
                    mAlertDialogBuilder.setCancelable(false).setPositiveButton(getString(R.string.OK), null);

                    mAlertDialog = mAlertDialogBuilder.create();
                    mAlertDialog.setCanceledOnTouchOutside(false);
                    mAlertDialog.show();

                    Button mPositiveButton = (mAlertDialog).getButton(DialogInterface.BUTTON_POSITIVE);
                    mPositiveButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            if (mFreeRevivalSwitch && mFreeRevivalCount > 0) {
                                if (isRevive.isChecked()) {

                                    // A free revive spends one use; the ball is turned upward if
                                    // it was falling, life and HP come back from preferences, and
                                    // the loop restarts if it has stopped.
                                    --mFreeRevivalCount;
                                    mDialogState = false;
                                    mDeathOrGameOverSwitch = false;

                                    if (mBall.getSpeedY() > 0) {
                                        mBall.setSpeedY(-mBall.getSpeedY());
                                    }

                                    mLife = mSP.getInt("Life", 1);
                                    mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                                    mHP = mSP.getInt("HP", 3);

                                    if (!mIsRunnable)
                                        gameStart();

                                    mAlertDialog.cancel();

                                } else if (isCoinRevive.isChecked()) {
                                    soundRelease();
                                    musicStop();

                                    mAlertDialog.cancel();

                                    Intent intent = new Intent(EasyStage3_1_TextureView.this, EasyStage3_1_TextureView.class);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                } else if (isRestart.isChecked()) {
                                    soundRelease();
                                    musicStop();

                                    mAlertDialog.cancel();

                                    Intent intent = new Intent(EasyStage3_1_TextureView.this, MainActivity.class);
                                    intent.putExtra("Intro", false);

                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                }
                            } else {
                                if (isRevive.isChecked()) {

                                    // If no ad is loaded, the option's label reports it and a new
                                    // load starts; onRewarded performs the revive once an ad is
                                    // watched.
                                    if (mRewardedVideoAd.isLoaded()) {
                                        mRewardedVideoAd.show();
                                    } else {
                                        isRevive.setText(getString(R.string.AdReviveFailMessage));
                                        loadRewardedVideoAd();
                                    }

                                } else if (isCoinRevive.isChecked()) {

                                    // With 250 coins the 200-coin revive leaves 50; with 150, only
                                    // the label changes and the dialog stays open. The lowered
                                    // count is saved by the next gameStop or activityEnd.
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

                                        if (!mIsRunnable)
                                            gameStart();

                                        mAlertDialog.cancel();

                                    } else {
                                        isCoinRevive.setText(getString(R.string.CoinReviveFail));
                                    }

                                } else if (isRestart.isChecked()) {
                                    soundRelease();
                                    musicStop();

                                    mAlertDialog.cancel();

                                    Intent intent = new Intent(EasyStage3_1_TextureView.this, EasyStage3_1_TextureView.class);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                } else if (isGoToMain.isChecked()) {
                                    soundRelease();
                                    musicStop();

                                    mAlertDialog.cancel();

                                    Intent intent = new Intent(EasyStage3_1_TextureView.this, MainActivity.class);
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
         * Moves the pad under the finger, and during skill 2 ignores touches. With length-up the
         * pad is three times as wide and follows the finger on both axes. Without the boss clear
         * it follows only on X and stays at its resting height. With the boss clear, touches
         * inside the up or down button set mPadY_Location for setPadLTRB, and other touches move
         * the pad on X. Returning true keeps the view receiving the rest of the gesture.
         */
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {

            if (!mSkill2_Switch) {
                if (mItemState.getItemState_LengthUp()) {
                    mPad.setLeftRight(motionEvent.getX() - (mPadHalfWidth * 3), motionEvent.getX() + (mPadHalfWidth * 3), 12f);
                    mPad.setTopBottom(motionEvent.getY() - mPadHalfHeight, motionEvent.getY() + mPadHalfHeight);
                } else {
                    if (!mNormalBoss2_ClearSwitch) {
                        if (mItemState.getItemState_LengthUp()) {
                            mPad.setLeftRight(motionEvent.getX() - (mPadHalfWidth * 3), motionEvent.getX() + (mPadHalfWidth * 3), 12f);
                            mPad.setTopBottom(motionEvent.getY() - mPadHalfHeight, motionEvent.getY() + mPadHalfHeight);
                        } else {
                            mPad.setLeftRight(motionEvent.getX() - mPadHalfWidth, motionEvent.getX() + mPadHalfWidth, 4f);
                            mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                        }
                    } else {

                        int mPointerCount = motionEvent.getPointerCount();

                        // Only the first two pointers are examined.
                        if (mPointerCount > 2) {
                            mPointerCount = 2;
                        }

                        int mAction = motionEvent.getAction();
                        switch (mAction & MotionEvent.ACTION_MASK) {
                            case MotionEvent.ACTION_DOWN:
                                if (motionEvent.getX() >= mMoveUpButton.getLeft() && motionEvent.getX() <= mMoveUpButton.getRight() && motionEvent.getY() >= mMoveUpButton.getTop() && motionEvent.getY() <= mMoveUpButton.getBottom()) {
                                    mPadY_Location = 1;
                                } else if (motionEvent.getX() >= mMoveDownButton.getLeft() && motionEvent.getX() <= mMoveDownButton.getRight() && motionEvent.getY() >= mMoveDownButton.getTop() && motionEvent.getY() <= mMoveDownButton.getBottom()) {
                                    mPadY_Location = 2;
                                } else {
                                    if (mItemState.getItemState_LengthUp()) {
                                        mPad.setLeftRight(motionEvent.getX() - (mPadHalfWidth * 3), motionEvent.getX() + (mPadHalfWidth * 3), 12f);
                                        mPad.setTopBottom(motionEvent.getY() - mPadHalfHeight, motionEvent.getY() + mPadHalfHeight);
                                    } else {
                                        mPad.setLeftRight(motionEvent.getX() - mPadHalfWidth, motionEvent.getX() + mPadHalfWidth, 4f);
                                        mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                    }
                                    mPadY_Location = 0;
                                }
                                break;

                            // Each of up to two pointers is tested: one on a button sets the
                            // direction and records its pointer id, and one elsewhere moves the
                            // pad. With a single pointer off the buttons, vertical movement stops.
                            case MotionEvent.ACTION_MOVE:
                            case MotionEvent.ACTION_POINTER_DOWN:
                                for (int i = 0; i < mPointerCount; ++i) {
                                    if (motionEvent.getX(i) >= mMoveUpButton.getLeft() && motionEvent.getX(i) <= mMoveUpButton.getRight() && motionEvent.getY(i) >= mMoveUpButton.getTop() && motionEvent.getY(i) <= mMoveUpButton.getBottom()) {
                                        mPadY_Location = 1;
                                        mPointerId = motionEvent.getPointerId(i);
                                    } else if (motionEvent.getX(i) >= mMoveDownButton.getLeft() && motionEvent.getX(i) <= mMoveDownButton.getRight() && motionEvent.getY(i) >= mMoveDownButton.getTop() && motionEvent.getY(i) <= mMoveDownButton.getBottom()) {
                                        mPadY_Location = 2;
                                        mPointerId = motionEvent.getPointerId(i);
                                    } else {
                                        if (mItemState.getItemState_LengthUp()) {
                                            mPad.setLeftRight(motionEvent.getX(i) - (mPadHalfWidth * 3), motionEvent.getX(i) + (mPadHalfWidth * 3), 12f);
                                            mPad.setTopBottom(motionEvent.getY(i) - mPadHalfHeight, motionEvent.getY(i) + mPadHalfHeight);
                                        } else {
                                            mPad.setLeftRight(motionEvent.getX(i) - mPadHalfWidth, motionEvent.getX(i) + mPadHalfWidth, 4f);
                                            mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                        }
                                        if (mPointerCount == 1) {
                                            mPadY_Location = 0;
                                        }
                                    }
                                }
                                break;

                            // ACTION_UP is the last finger leaving, so all vertical movement
                            // stops.
                            case MotionEvent.ACTION_UP:
                                mPadY_Location = 0;
                                break;

                            // Lifting the pointer that pressed a button stops vertical movement,
                            // while lifting the other finger leaves it running; the pointer index
                            // comes from the action bits shifted down.
                            case MotionEvent.ACTION_POINTER_UP:
                                int mPointerIndex_Up = (motionEvent.getAction() & MotionEvent.ACTION_POINTER_ID_MASK) >> MotionEvent.ACTION_POINTER_ID_SHIFT;
                                if (mPointerId == motionEvent.getPointerId(mPointerIndex_Up)) {
                                    mPadY_Location = 0;
                                }
                                break;
                        }
                    }
                }
            }

            return true;
        }

        /**
         * Records the surface size and builds the objects if none exist yet or the size differs
         * from the one they were built for; sizeChanged is computed before the fields are
         * overwritten. Holding the monitor keeps the rebuild from running in the middle of a
         * frame.
         */
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int i, int i1) {
            boolean sizeChanged = i != mScreenWidth || i1 != mScreenHeight;
            mScreenWidth = i;
            mScreenHeight = i1;
            synchronized (EasyStage3_1_TextureView.this) {
                if (!mReadyObjectCheck || sizeChanged)
                    readyObject(mScreenWidth, mScreenHeight);
            }
        }

        /**
         * Any size change rebuilds every object, so the ball, pad, blocks and pools start over.
         */
        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int i, int i1) {
            mScreenWidth = i;
            mScreenHeight = i1;
            synchronized (EasyStage3_1_TextureView.this) {
                readyObject(mScreenWidth, mScreenHeight);
            }
        }

        /**
         * Returning true lets the TextureView release the SurfaceTexture; taking the monitor first
         * waits for a frame in progress to finish.
         */
        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
            synchronized (EasyStage3_1_TextureView.this) {
                return true;
            }
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

        }

        public void setBallLTRB() {
            mBallLeft = mBall.getLeft();
            mBallTop = mBall.getTop();
            mBallRight = mBall.getRight();
            mBallBottom = mBall.getBottom();
        }

        /**
         * With the up/down buttons available and no length-up, moves the pad's resting height by a
         * third of a radius per frame in the held direction. Moving up stops once the top passes
         * mPadBasicTopLimit, six radii above the start, and moving down once the bottom reaches
         * the screen height. At radius 27 the pad moves 9 px per frame, so the full 162 px rise
         * takes 18 frames.
         */
        public void setPadLTRB() {
            mPadLeft = mPad.getLeft();
            mPadTop = mPad.getTop();
            mPadRight = mPad.getRight();
            mPadBottom = mPad.getBottom();

            if (mNormalBoss2_ClearSwitch) {
                if (!mItemState.getItemState_LengthUp()) {
                    if (mPadY_Location == 1) {
                        if (mPadTop > mPadBasicTopLimit) {
                            mPadBasicTop -= mBallRadius / 3f;
                            mPadBasicBottom -= mBallRadius / 3f;

                            mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                        }
                    } else if (mPadY_Location == 2) {
                        if (mPadBottom < mPadBasicBottomLimit) {
                            mPadBasicTop += mBallRadius / 3f;
                            mPadBasicBottom += mBallRadius / 3f;

                            mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                        }
                    }
                }
            }
        }

        /**
         * Bounces the ball off the left, right and top edges and handles its loss at the bottom.
         * Each bounce needs the speed to point into the wall, so a ball still overlapping the edge
         * after a flip is not flipped back. Sparks get a code for the wall: 1 for left, 2 for
         * right, 3 for top.
         */
        public void checkWallCollision() {

            if ((mBallLeft <= 0 && mBall.getSpeedX() <= 0) || (mBallRight >= mScreenWidth && mBall.getSpeedX() >= 0)) {

                if (mBallLeft <= 0 && mBall.getSpeedX() <= 0) { // 스피드를 0으로 한 것은 볼이 벽에 있는 상태로 속도가 남아있다고 인식하는 것을 막아줌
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

            //mBallTop에 하단 충돌을 검사하는 구문이 있다.

            if (mBallTop >= mScreenHeight + 100) { // 볼이 하단에 닿으면?
                // The ball counts as lost once its top is 100 px below the screen bottom. One life
                // is taken, the render thread sleeps a second while holding the monitor, and then
                // the ball restarts at the centre, two thirds down, with both speed components
                // reversed so it moves up. If no life is left, the game-over check at the end of
                // the frame fires.
                --mLife;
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
                } catch (InterruptedException ignore) {
                }
                // mIsRunnable is set back only if no dialog or pause arrived during that second;
                // otherwise the loop returns on its next pass.
                if (!mDialogState && !mHomeSwitch)
                    mIsRunnable = true;
                mDeathOrGameOverSwitch = false;
                mBall.setX(mScreenWidth / 2);
                mBall.setY(mScreenHeight / 1.5f);
                mBall.setSpeedX(-mBall.getSpeedX());
                mBall.setSpeedY(-mBall.getSpeedY());
            }
        }

        /**
         * Catches the ball when its bottom crossed the pad's top since the last frame: it is now
         * at or below the top, and one speed step back, times the multiplier, it was at or above
         * it. The multiplier widens that window when the pad itself can move vertically: 10 with
         * length-up, 3 while an up/down button is held. A speedY of 12 with multiplier 3 catches a
         * ball whose bottom is up to 36 px below the pad top.
         */
        public void checkPadCollision() {
            int mBallSpeedMultiple = 1;
            if (mItemState.getItemState_LengthUp()) {
                mBallSpeedMultiple = 10;
            } else {
                if (mPadY_Location != 0) {
                    mBallSpeedMultiple = 3;
                } else {
                    mBallSpeedMultiple = 1;
                }
            }

            if (mBallBottom >= mPadTop && mBallBottom - (mBall.getSpeedY() * mBallSpeedMultiple) <= mPadTop && mPadLeft <= mBallRight && mPadRight >= mBallLeft) {
                // 공이 패드에 부딪혔다면
                boom1(mBall.getX(), mBallBottom, 5, false);
                if (mSound != null) {
                    mSound.padOrWallCollisionSound(mSoundEffect);
                }
                // After reversing, an upward speed slower than one radius gains a tenth of two
                // thirds of a radius, and a faster one is capped at one radius. At radius 27, a
                // speedY that becomes -10 goes to -11.8, and one that becomes -30 is set to -27.
                mBall.setSpeedY(-mBall.getSpeedY());

                if (mBall.getSpeedY() > -mBallRadius) {
                    mBall.setSpeedY(mBall.getSpeedY() - ((mBallRadius - (mBallRadius / 3f)) / 10));
                } else if (mBall.getSpeedY() < -mBallRadius) {
                    mBall.setSpeedY(-mBallRadius);
                }

                // 공이 움직이는 방향 설정 관련 기본적 설정
                if (mPadLeft <= mBallRight && mPad.getLeftSpeedSet() >= mBall.getX()) { // mLeftSpeedSet>=getX() 패드 중심점을 기준으로 왼쪽지점에서만 부딪혔다면
                    if (mBall.getSpeedX() > -mBallRadius * 1.5f) {
                        mBall.setSpeedX(mBall.getSpeedX() - (mBallRadius / 3f));
                    } else if (mBall.getSpeedX() < -mBallRadius * 1.5f) {
                        mBall.setSpeedX(-mBallRadius * 1.5f);
                    }
                }
                if (mPadRight >= mBallLeft && mPad.getRightSpeedSet() <= mBall.getX()) { // 오른쪽
                    if (mBall.getSpeedX() < mBallRadius * 1.5f) {
                        mBall.setSpeedX(mBall.getSpeedX() + (mBallRadius / 3f));
                    } else if (mBall.getSpeedX() > mBallRadius * 1.5f) {
                        mBall.setSpeedX(mBallRadius * 1.5f);
                    }
                }
            }
        }

        /**
         * Probes four points, the middle of each side of the ball's box. Normally each probe that
         * finds a block flips the matching speed component and calls setCollision on that block;
         * since every block spans the full width, the left and right probes usually see the same
         * block and their two X flips cancel. With meteor active the ball does not bounce: only
         * the first probe that hits, in left, top, right, bottom order, calls setCollision and
         * fires a meteor explosion at the ball's centre.
         */
        public void checkBlockCollision_Ball() {

            Block mLeft = getBlock(mBallLeft, mBall.getY());
            Block mTop = getBlock(mBall.getX(), mBallTop);
            Block mRight = getBlock(mBallRight, mBall.getY());
            Block mBottom = getBlock(mBall.getX(), mBallBottom);

            if (!mItemState.getItemState_Meteor()) {
                if (mLeft != null) {
                    mBall.setSpeedX(-mBall.getSpeedX());
                    mLeft.setCollision();
                    boom1(mBallLeft, mBall.getY(), 5, true);
                }
                if (mTop != null) {
                    mBall.setSpeedY(-mBall.getSpeedY());
                    mTop.setCollision();
                    boom1(mBall.getX(), mBallTop, 5, true);
                }
                if (mRight != null) {
                    mBall.setSpeedX(-mBall.getSpeedX());
                    mRight.setCollision();
                    boom1(mBallRight, mBall.getY(), 5, true);
                }
                if (mBottom != null) {
                    mBall.setSpeedY(-mBall.getSpeedY());
                    mBottom.setCollision();
                    boom1(mBall.getX(), mBallBottom, 5, true);
                }
            } else {

                if (mLeft != null) {
                    mLeft.setCollision();
                    boom2_1(mBall.getX(), mBall.getY());
                } else if (mTop != null) {
                    mTop.setCollision();
                    boom2_1(mBall.getX(), mBall.getY());
                } else if (mRight != null) {
                    mRight.setCollision();
                    boom2_1(mBall.getX(), mBall.getY());
                } else if (mBottom != null) {
                    mBottom.setCollision();
                    boom2_1(mBall.getX(), mBall.getY());
                }

            }
        }

        /**
         * Each active arrow probes its four side midpoints; any hit retires the arrow and calls
         * setCollision on the block, with sparks and an item roll through boom1. One arrow can hit
         * with several probes in the same frame.
         */
        public void checkBlockCollision_Arrow() {

            for (Arrow temp : mArrow) {
                if (temp.getItemState_ArrowFire()) {

                    Block mLeft = getBlock(temp.getLeft(), temp.getY());
                    Block mTop = getBlock(temp.getX(), temp.getTop());
                    Block mRight = getBlock(temp.getRight(), temp.getY());
                    Block mBottom = getBlock(temp.getX(), temp.getBottom());

                    if (mLeft != null) {
                        temp.setItemState_ArrowFire(false);
                        mLeft.setCollision();
                        boom1(temp.getLeft(), temp.getY(), 5, true);
                    }
                    if (mTop != null) {
                        temp.setItemState_ArrowFire(false);
                        mTop.setCollision();
                        boom1(temp.getX(), temp.getTop(), 5, true);
                    }
                    if (mRight != null) {
                        temp.setItemState_ArrowFire(false);
                        mRight.setCollision();
                        boom1(temp.getRight(), temp.getY(), 5, true);
                    }
                    if (mBottom != null) {
                        temp.setItemState_ArrowFire(false);
                        mBottom.setCollision();
                        boom1(temp.getX(), temp.getBottom(), 5, true);
                    }
                }
            }
        }

        /**
         * Works like the arrow check, but each hit also calls minusHard on the block.
         */
        public void checkBlockCollision_Skill1() {

            for (Skill1 temp : mSkill1) {

                if (temp.getSwitch()) {
                    Block mLeft = getBlock(temp.getLeft(), temp.getY());
                    Block mTop = getBlock(temp.getX(), temp.getTop());
                    Block mRight = getBlock(temp.getRight(), temp.getY());
                    Block mBottom = getBlock(temp.getX(), temp.getBottom());

                    if (mLeft != null) {
                        temp.setSwitch(false);
                        mLeft.setCollision();
                        mLeft.minusHard();
                        boom1(temp.getLeft(), temp.getY(), 5, true);
                    }
                    if (mTop != null) {
                        temp.setSwitch(false);
                        mTop.setCollision();
                        mTop.minusHard();
                        boom1(temp.getX(), temp.getTop(), 5, true);
                    }
                    if (mRight != null) {
                        temp.setSwitch(false);
                        mRight.setCollision();
                        mRight.minusHard();
                        boom1(temp.getRight(), temp.getY(), 5, true);
                    }
                    if (mBottom != null) {
                        temp.setSwitch(false);
                        mBottom.setCollision();
                        mBottom.minusHard();
                        boom1(temp.getX(), temp.getBottom(), 5, true);
                    }
                }
            }
        }

        /**
         * While the pad rises, every existing block whose box overlaps the pad's box gets
         * setCollision, once per frame for as long as they overlap.
         */
        public void checkBlockCollision_Skill2() {

            for (Block temp : mBlockList) {

                if (temp.getIsExist()) {

                    if (temp.getBottom() >= mPadTop && temp.getRight() >= mPadLeft && temp.getLeft() <= mPadRight && temp.getTop() <= mPadBottom) {
                        temp.setCollision();
                    }
                }
            }
        }

        private Block getBlock(float x, float y) { // 좌표에 있는 블록 가져오기

            // Blocks span the full width and are stacked in rows, so the x term is 0 for any x
            // inside the screen and the y term picks the row. The int casts truncate toward zero,
            // so a point up to one block height above the screen still lands in row 0. Example:
            // height 2340 gives mBlockHeight 334, so y = 700 maps to row 2, and y = 1100 maps to
            // 3, which the bound below rejects. The x term is scaled by BLOCK_COUNT, so x >= width
            // lands past the last block and is refused too.
            int mBlockIndex = (int) (x / mBlockWidth) * BLOCK_COUNT + (int) (y / mBlockHeight);

            // readyObject adds the blocks to mObjectList first, so indices 0 to BLOCK_COUNT-1 are
            // the blocks; a destroyed block fails getIsExist and the method returns null.
            if (mBlockIndex >= 0 && BLOCK_COUNT > mBlockIndex && mObjectList.size() > mBlockIndex && mObjectList.get(mBlockIndex) != null) { // 인덱스의 범위 지정, 인덱스의 범위를 리스트사이즈와 배열 수를 초과해서 지정하면 에러 발생
                Block mBlock = (Block) mObjectList.get(mBlockIndex);

                if (mBlock.getIsExist()) {
                    return mBlock;
                }
            }
            return null;
        }

        /**
         * Counts the blocks that still exist; the render loop treats zero as stage clear.
         */
        public int getBlockCount() { // 잔여 블록 수

            int mBlockCount = 0;

            for (Block temp : mBlockList) {

                if (temp.getIsExist()) {
                    ++mBlockCount;
                }
            }
            return mBlockCount;
        }

        /**
         * Fires sparks from the 150-entry pool: up to 15 idle entries are placed at the point with
         * the given direction code, and if fewer are idle only those fire. When the sparks come
         * from a block hit, one of three hit sounds is picked at random and the item drop is
         * rolled.
         */
        public void boom1(float x, float y, int num, boolean blockCollision) {

            if (blockCollision) {
                if (mSound != null) {
                    mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                }
                setItemPercent(x, y);// 블록과 충돌했을때 아이템 경우의 수 생성
            }
            int mCount = 0;
            for (Boom1 tempBoom1 : mBoom1) {

                if (!tempBoom1.getCollisionCheck()) {
                    tempBoom1.setLocationAndSpeedXY(x, y);
                    tempBoom1.setDirection(num);
                    tempBoom1.setCollisionCheck(true);
                    ++mCount;
                }
                if (mCount >= 15) {
                    break;
                }
            }
        }

        /**
         * On a meteor hit the sound plays on the first of every ten calls, since the counter wraps
         * from 10 back to 0. Each call still rolls an item drop and takes one idle explosion from
         * the 50-entry pool, or none if all are busy.
         */
        public void boom2_1(float x, float y) {

            if (mMeteorBoomCount == 0) {
                if (mSound != null) {
                    mSound.meteorHitSound(mRan.nextInt(2), mSoundEffect);
                }
            }
            setItemPercent(x, y);
            for (Boom2 tempBoom : mBoom2) {
                if (!tempBoom.getCollisionCheck()) {
                    tempBoom.setXY(x, y);
                    tempBoom.setCollisionCheck(true);
                    break;
                }
            }

            ++mMeteorBoomCount;
            if (mMeteorBoomCount >= 10) {
                mMeteorBoomCount = 0;
            }
        }

        /**
         * A trap item hitting the pad plays the pad hit sound and takes one idle explosion from
         * the 10-entry pool.
         */
        public void boom2_2(float x, float y) {

            if (mSound != null) {
                mSound.padHitSound(mSoundEffect);
            }
            for (Boom2 tempBoom : mBoom3) {
                if (!tempBoom.getCollisionCheck()) {
                    tempBoom.setXY(x, y);
                    tempBoom.setCollisionCheck(true);
                    break;
                }
            }
        }

        /**
         * At the skill 2 impact, every idle entry of the 100 in mBoom4 fires at once with a random
         * direction code from 1 to 5; skillRunner waits until none are active before ending the
         * skill.
         */
        public void boom3(float x, float y) {

            for (Boom1 temp : mBoom4) {
                if (!temp.getCollisionCheck()) {
                    temp.setLocationAndSpeedXY(x, y);
                    temp.setDirection(mRan.nextInt(5) + 1);
                    temp.setCollisionCheck(true);
                }
            }
        }

        /**
         * Rolls nextInt(mItemPercent), which needs a positive value. Values 5, 10, 15, 20 and 25
         * drop the meteor, size-up, magnet, length-up and arrow-fire items (numbers 4 to 8). Any
         * other value under 100 rolls nextInt(30): 0 drops item 3, 1 to 3 item 1, 4 to 9 item 2,
         * and 10 to 29 nothing. With the default 70, each power item is 1 in 70 and a coin about
         * 65/70 × 10/30, near 31%; under meteor (300), each power item is 1 in 300 and only 95 of
         * the 300 values reach the coin roll.
         */
        public void setItemPercent(float x, float y) { // 아이템 등장 경우의 수 관련

            int mItemNumber = mRan.nextInt(mItemPercent);

            switch (mItemNumber) {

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
                    if (mItemNumber < 100) { // 100 이상이면 아이템 없음
                        switch (mRan.nextInt(30)) { // 동전이 나올확률(10코인:1번, 1코인:3번, 5코인:6번)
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
                    break;
            }
        }

        /**
         * Takes the first idle item slot; when all 50 are in use the drop is lost.
         */
        public void itemLocationSet(float x, float y, int number) { // 아이템 좌표 설정

            for (ItemDraw temp : mItemDraw) {
                if (!temp.getDrawCheck()) {
                    temp.setItemNumber(number);
                    temp.setXY(x, y);
                    temp.setDrawCheck(true);
                    break;
                }
            }
        }

        /**
         * Handles items reaching the pad. Trap items (number 10) use the crossing test with
         * multiplier 1 against the pad's narrower hit points, cost 4 HP and start the pad's
         * flashing. Other items are caught by the ball's crossing test against the full pad width
         * or, with magnet active, when the pad centre is within three radii of the item on both
         * axes. A pickup adds coins (1, 5 or 10) or 10 seconds to an effect timer, refreshes the
         * labels on the UI thread and plays one of two sounds.
         */
        public void checkItemCollision() { // 아이템과 패들 충돌 검사

            int mItemSpeedMultiple = 1;

            if (mItemState.getItemState_LengthUp()) {
                mItemSpeedMultiple = 10;
            } else {
                if (mPadY_Location != 0) {
                    mItemSpeedMultiple = 3;
                } else {
                    mItemSpeedMultiple = 1;
                }
            }

            for (ItemDraw temp : mItemDraw) {

                if (temp.getItemNumber() == 10) {
                    mItemSpeedMultiple = 1;
                    if (temp.getDrawCheck() && temp.getBottom() >= mPadTop && temp.getBottom() - (temp.getSpeedY() * mItemSpeedMultiple) <= mPadTop && temp.getRight() >= mPad.getLeftHitPoint() && temp.getLeft() <= mPad.getRightHitPoint()) {

                        // With the default 3 HP, a single trap item ends the game.
                        mHP = mHP - 4;
                        boom2_2(mPad.getX(), mPad.getY());
                        mPad.setAlphaSwitch(true);
                        mPad.setAlphaIndex123(0);
                        temp.setDrawCheck(false);
                    }
                } else if (!mItemState.getItemState_Magnet()) {
                    if (temp.getDrawCheck() && temp.getBottom() >= mPadTop && temp.getBottom() - (temp.getSpeedY() * mItemSpeedMultiple) <= mPadTop && temp.getRight() >= mPadLeft && temp.getLeft() <= mPadRight) {

                        switch (temp.getItemNumber()) {

                            case 1:
                                ++mCoin;
                                break;

                            case 2:
                                mCoin = mCoin + 5;
                                break;

                            case 3:
                                mCoin = mCoin + 10;
                                break;

                            case 4:
                                // Picking up an effect that is already running extends it by
                                // another 10 seconds.
                                mItemTimer_Meteor = mItemTimer_Meteor + 10;
                                break;

                            case 5:
                                mItemTimer_SizeUp = mItemTimer_SizeUp + 10;
                                mBall.setY(mBall.getY() - (mBallRadius * 3));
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
                        temp.setDrawCheck(false);
                        if (mSound != null) {
                            if (temp.getItemNumber() <= 3) {
                                mSound.itemEatSound(1, mSoundEffect);
                            } else {
                                mSound.itemEatSound(0, mSoundEffect);
                            }
                        }
                    }
                } else {
                    if (temp.getDrawCheck() && mPad.getX() <= temp.getX() + (mBallRadius * 3) && mPad.getX() >= temp.getX() - (mBallRadius * 3) && mPad.getY() <= temp.getY() + (mBallRadius * 3) && mPad.getY() >= temp.getY() - (mBallRadius * 3)) {

                        switch (temp.getItemNumber()) {

                            case 1:
                                mCoin = mCoin + 1;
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
                                mBall.setY(mBall.getY() - (mBallRadius * 3));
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

                        temp.setDrawCheck(false);
                        if (mSound != null) {
                            if (temp.getItemNumber() <= 3) {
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
         * Switches each effect on or off when its timer crosses zero, using mItemState so that it
         * acts only on the change: the icon and label fade in or out and the effect is applied or
         * undone. Magnet is the one effect that also works on every frame while it lasts.
         */
        public void itemState_ShowAndApply() {

            if (mItemTimer_Meteor >= 1) {
                if (!mItemState.getItemState_Meteor()) {
                    ViewAlpha.setOnUiThread(EasyStage3_1_TextureView.this, 1f, mItemImage_Meteor, mItemText_Meteor);
                    // Meteor widens the drop roll to 300, making power items rarer while it lasts;
                    // the preference value comes back afterwards.
                    mItemPercent = 300;
                    mBall.setItemState_Meteor(true);
                    mItemState.setItemState_Meteor(true);
                }
            } else {
                if (mItemState.getItemState_Meteor()) {
                    ViewAlpha.setOnUiThread(EasyStage3_1_TextureView.this, 0f, mItemImage_Meteor, mItemText_Meteor);
                    mItemPercent = mSP.getInt("Item Percent", 70);
                    mBall.setItemState_Meteor(false);
                    mItemState.setItemState_Meteor(false);
                }
            }
            if (mItemTimer_SizeUp >= 1) {
                if (!mItemState.getItemState_SizeUp()) {
                    ViewAlpha.setOnUiThread(EasyStage3_1_TextureView.this, 1f, mItemImage_SizeUp, mItemText_SizeUp);
                    // The ball grows to three base radii and shrinks back to the base radius set
                    // in readyObject.
                    mBall.setRadius(mBallRadius * 3);
                    mBall.setItemState_SizeUp(true);
                    mItemState.setItemState_SizeUp(true);
                }
            } else {
                if (mItemState.getItemState_SizeUp()) {
                    ViewAlpha.setOnUiThread(EasyStage3_1_TextureView.this, 0f, mItemImage_SizeUp, mItemText_SizeUp);
                    mBall.setRadius(mBallRadius);
                    mBall.setItemState_SizeUp(false);
                    mItemState.setItemState_SizeUp(false);
                }
            }
            if (mItemTimer_Magnet >= 1) {
                if (!mItemState.getItemState_Magnet()) {
                    // Magnet steers every non-trap item toward the pad centre at one radius per
                    // frame on each axis and snaps an axis to the pad's once the item is within
                    // three radii, while trap items keep falling at a third of a radius. When it
                    // ends, every item goes back to falling straight down.
                    for (ItemDraw temp : mItemDraw) {
                        temp.setSpeedXY(mBallRadius, mBallRadius);
                    }
                    ViewAlpha.setOnUiThread(EasyStage3_1_TextureView.this, 1f, mItemImage_Magnet, mItemText_Magnet);
                    mItemState.setItemState_Magnet(true);
                }
                for (ItemDraw temp : mItemDraw) {
                    if (temp.getDrawCheck()) { // pad.getX()<=temp.getX()+=ball.getRadius()*3 등은 패들 위치에서 아이템 드로우가 일정 범위안에 들어왓을때 가만히 위치하기
                        if (temp.getItemNumber() == 10) {
                            temp.setSpeedXY(0, mBallRadius / 3f);
                        } else {
                            if (mPad.getX() > temp.getX()) {
                                temp.setSpeedX(mBallRadius);
                            } else if (mPad.getX() < temp.getX()) {
                                temp.setSpeedX(0 - mBallRadius);
                            }
                            if (mPad.getX() <= temp.getX() + (mBallRadius * 3) && mPad.getX() >= temp.getX() - (mBallRadius * 3)) {
                                temp.setX(mPad.getX());
                            }
                            if (mPad.getY() > temp.getY()) {
                                temp.setSpeedY(mBallRadius);
                            } else if (mPad.getY() < temp.getY()) {
                                temp.setSpeedY(0 - mBallRadius);
                            }
                            if (mPad.getY() <= temp.getY() + (mBallRadius * 3) && mPad.getY() >= temp.getY() - (mBallRadius * 3)) {
                                temp.setY(mPad.getY());
                            }
                        }
                    }
                }
            } else {
                if (mItemState.getItemState_Magnet()) {
                    for (ItemDraw temp : mItemDraw) {
                        temp.setSpeedXY(0, mBallRadius / 3f);
                    }
                    ViewAlpha.setOnUiThread(EasyStage3_1_TextureView.this, 0f, mItemImage_Magnet, mItemText_Magnet);
                    mItemState.setItemState_Magnet(false);
                }
            }
            if (mItemTimer_LengthUp >= 1) {
                if (!mItemState.getItemState_LengthUp()) {

                    // Length-up triples the pad's width around its centre and puts it at its
                    // resting height. When it ends, the width goes back and the resting height
                    // fields are restored from their backups.
                    mPad.setLeftRight(mPad.getX() - (mPadHalfWidth * 3), mPad.getX() + (mPadHalfWidth * 3), 12f);

                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);

                    ViewAlpha.setOnUiThread(EasyStage3_1_TextureView.this, 1f, mItemImage_LengthUp, mItemText_LengthUp);
                    mItemState.setItemState_LengthUp(true);
                }
            } else {
                if (mItemState.getItemState_LengthUp()) {

                    mPad.setLeftRight(mPad.getX() - mPadHalfWidth, mPad.getX() + mPadHalfWidth, 4f);

                    mPadBasicTop = mPadBasicTopBackup;
                    mPadBasicBottom = mPadBasicBottomBackup;

                    ViewAlpha.setOnUiThread(EasyStage3_1_TextureView.this, 0f, mItemImage_LengthUp, mItemText_LengthUp);
                    mItemState.setItemState_LengthUp(false);
                }
            }
            // Arrow fire only sets the flag; the arrow timer task reads it on each tick.
            if (mItemTimer_ArrowFire >= 1) {
                if (!mItemState.getItemState_ArrowFire()) {
                    ViewAlpha.setOnUiThread(EasyStage3_1_TextureView.this, 1f, mItemImage_ArrowFire, mItemText_ArrowFire);
                    mItemState.setItemState_ArrowFire(true);
                }
            } else {
                if (mItemState.getItemState_ArrowFire()) {
                    ViewAlpha.setOnUiThread(EasyStage3_1_TextureView.this, 0f, mItemImage_ArrowFire, mItemText_ArrowFire);
                    mItemState.setItemState_ArrowFire(false);
                }
            }
        }

        /**
         * Runs the per-frame work of the equipped skill: skill 1 projectiles hit blocks whenever
         * any are active, skill 2 drives the rising pad, and skill 3 runs only while its orbs are
         * on.
         */
        public void skillRunner() {

            if (mSkill1_Equip) {
                checkBlockCollision_Skill1();
            } else if (mSkill2_Equip && mSkill2_Switch) {

                // While the pad top is above -1 and not 0, the pad rises by mSkill2_Speed, which
                // grows by one per frame, so after n frames it has risen n(n-1)/2 px. A top at
                // 1800 passes the screen top after 61 frames (60 × 61 / 2 = 1830).
                if (mPadTop > -1 && mPadTop != 0) {

                    mPad.setTopBottom(mPadTop - mSkill2_Speed, mPadBottom - mSkill2_Speed);
                    checkBlockCollision_Skill2();

                    ++mSkill2_Speed;
                } else {
                    // Going past the top fires the impact once: sound, the mBoom4 burst and a
                    // speed reset. A top of exactly 0 or -1 pins the pad without the impact.
                    if (mPadTop < -1 && mPadTop != 0) {

                        if (mSound != null) {
                            mSound.skill2_CollisionSound(mSoundEffect);
                        }
                        boom3(mPad.getX(), 0);
                        mSkill2_Speed = 0;
                        mPad.setTop(0);
                        mPad.setBottom(0 + (mPadHalfHeight * 2));
                    }
                    // The pad is then held at the screen top each frame until every impact spark
                    // has finished; after that it returns to its saved position and skill2_End
                    // restores the ball and items.
                    mPad.setTop(0);
                    mPad.setBottom(0 + (mPadHalfHeight * 2));
                    int count = 0;
                    for (Boom1 temp : mBoom4) {
                        if (temp.getCollisionCheck()) {
                            ++count;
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
         * Orbs bounce off all four edges, the bottom included, so unlike the ball they are never
         * lost.
         */
        public void checkWallCollision_Skill3() {

            for (Skill3 temp : mSkill3) {

                if ((temp.getLeft() <= 0 && temp.getSpeedX() <= 0) || (temp.getRight() >= mScreenWidth && temp.getSpeedX() >= 0)) {
                    temp.setSpeedX(-temp.getSpeedX());
                }

                if ((temp.getTop() <= 0 && temp.getSpeedY() < 0) || (temp.getBottom() >= mScreenHeight && temp.getSpeedY() > 0)) {
                    temp.setSpeedY(-temp.getSpeedY());
                }
            }
        }

        /**
         * Uses the same crossing test and sideways steering as the ball's pad check, without the
         * vertical speed-up, sparks or sound.
         */
        public void checkPadCollision_Skill3() {

            for (Skill3 temp : mSkill3) {
                int mBallSpeedMultiple = 1;
                if (mItemState.getItemState_LengthUp()) {
                    mBallSpeedMultiple = 10;
                } else {
                    if (mPadY_Location != 0) {
                        mBallSpeedMultiple = 3;
                    } else {
                        mBallSpeedMultiple = 1;
                    }
                }

                if (temp.getBottom() >= mPadTop && temp.getBottom() - (temp.getSpeedY() * mBallSpeedMultiple) <= mPadTop && mPadLeft <= temp.getRight() && mPadRight >= temp.getLeft()) {
                    // 공이 패드에 부딪혔다면
                    temp.setSpeedY(-temp.getSpeedY());

                    if (mPadLeft <= temp.getRight() && mPad.getLeftSpeedSet() >= temp.getX()) { // mLeftSpeedSet>=getX() 패드 중심점을 기준으로 왼쪽지점에서만 부딪혔다면
                        if (temp.getSpeedX() > -mBallRadius * 1.5f) {
                            temp.setSpeedX(temp.getSpeedX() - (mBallRadius / 3f));
                        } else if (temp.getSpeedX() < -mBallRadius * 1.5f) {
                            temp.setSpeedX(-mBallRadius * 1.5f);
                        }
                    }
                    if (mPadRight >= temp.getLeft() && mPad.getRightSpeedSet() <= temp.getX()) { // 오른쪽
                        if (temp.getSpeedX() < mBallRadius * 1.5f) {
                            temp.setSpeedX(temp.getSpeedX() + (mBallRadius / 3f));
                        } else if (temp.getSpeedX() > mBallRadius * 1.5f) {
                            temp.setSpeedX(mBallRadius * 1.5f);
                        }
                    }
                }
            }
        }

        /**
         * Orbs bounce off blocks like the ball and call setCollision, but they fire no sparks and
         * roll no items.
         */
        public void checkBlockCollision_Skill3() {

            for (Skill3 temp : mSkill3) {

                Block mLeft = getBlock(temp.getLeft(), temp.getY());
                Block mTop = getBlock(temp.getX(), temp.getTop());
                Block mRight = getBlock(temp.getRight(), temp.getY());
                Block mBottom = getBlock(temp.getX(), temp.getBottom());

                if (mLeft != null) {
                    temp.setSpeedX(-temp.getSpeedX());
                    mLeft.setCollision();
                }
                if (mTop != null) {
                    temp.setSpeedY(-temp.getSpeedY());
                    mTop.setCollision();
                }
                if (mRight != null) {
                    temp.setSpeedX(-temp.getSpeedX());
                    mRight.setCollision();
                }
                if (mBottom != null) {
                    temp.setSpeedY(-temp.getSpeedY());
                    mBottom.setCollision();
                }
            }
        }

        /**
         * Builds every game object for the given surface size and resizes the HUD. It replaces
         * both lists and refills all pools, so the ball, pad, blocks and pools start over; callers
         * hold the activity monitor, so the render loop never sees half-built lists. The order in
         * which objects are added to mObjectList is both the draw order and what getBlock indexes.
         */
        public void readyObject(int width, int height) {

            mObjectList = new ArrayList<>();
            mBlockList = new ArrayList<>();

            // The radius is a fortieth of the shorter side, in integer division; 1080 × 2340 gives
            // 27.
            mBallRadius = ((width < height) ? width / 40 : height / 40);
            ImageSetting mImageSetting = new ImageSetting(getResources(), mBallRadius, 100, 100, 100, 100, "");

            mPaint = new Paint();
            mPaint.setAntiAlias(true);
            mPaint.setColor(Color.WHITE);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setTextSize(mBallRadius * 2);
            mPaint.setTextAlign(Paint.Align.CENTER);

            mBall = new Ball(mImageSetting, mBallRadius, mSP.getInt("Ball Color", Color.WHITE), width / 2, height / 1.5f);

            // The pad half-width is a fifth of the width in integer division, so the pad spans two
            // fifths of the screen, and the half-height is 1.5% of the height; 1080 × 2340 gives
            // 216 and 35.1. The resting height sits six radii above the top of the laid-out life
            // label.
            mPadHalfWidth = width / 5;
            mPadHalfHeight = height * 0.015f;
            mPadBasicTop = mLifeShowText.getTop() - mBallRadius * 6 - mPadHalfHeight;
            mPadBasicBottom = mLifeShowText.getTop() - mBallRadius * 6 + mPadHalfHeight;
            mPadBasicTopBackup = mPadBasicTop;
            mPadBasicBottomBackup = mPadBasicBottom;
            mPadBasicTopLimit = mPadBasicTop - mBallRadius * 6;
            mPadBasicBottomLimit = height;

            mPad = new Pad(mImageSetting, (width / 2) - mPadHalfWidth, mPadBasicTop, (width / 2) + mPadHalfWidth, mPadBasicBottom, mBallRadius, mSP.getInt("Pad Color", Color.WHITE), mSP.getInt("Pad Hit Point Color", Color.BLUE), mSP.getInt("Pad Side Color", Color.RED));

            // Each block is full width and a seventh of the height tall, stacked from the top;
            // height 2340 gives rows at 0, 334 and 668, covering the top three sevenths.
            mBlockWidth = width;
            mBlockHeight = height / 7;

            for (int i = 0; i < BLOCK_COUNT; ++i) {

                float left = ((float) mBlockWidth * 0);
                float top = ((float) i * mBlockHeight);

                float right = left + mBlockWidth;
                float bottom = top + mBlockHeight;

                mBlockList.add(new Block(left, top, right, bottom, 100, mBallRadius * 3));
            }

            mObjectList.addAll(mBlockList);
            mObjectList.add(mPad);
            mObjectList.add(mBall);

            for (int i = 0; i < mBoom1.length; ++i) {
                mBoom1[i] = new Boom1(mBallRadius, mSP.getInt("Ball Color", Color.WHITE));
                mObjectList.add(mBoom1[i]);
            }
            for (int i = 0; i < mBoom2.length; ++i) {
                mBoom2[i] = new Boom2(mBallRadius, Color.RED, Color.YELLOW);
                mObjectList.add(mBoom2[i]);
            }
            for (int i = 0; i < mBoom3.length; ++i) {
                mBoom3[i] = new Boom2(mBallRadius, Color.BLACK, Color.WHITE);
                mObjectList.add(mBoom3[i]);
            }
            for (int i = 0; i < mBoom4.length; ++i) {
                // The 100 impact sparks come in three colour bands, 33 white, 34 gray and 33
                // black, each with half the default speedMinus value.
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

            for (int i = 0; i < mItemDraw.length; ++i) {
                mItemDraw[i] = new ItemDraw(mImageSetting, mBallRadius, height);
                mObjectList.add(mItemDraw[i]);
            }

            for (int i = 0; i < mArrow.length; ++i) {
                mArrow[i] = new Arrow(mImageSetting, mBallRadius);
                mObjectList.add(mArrow[i]);
            }

            if (mSkillState) {

                // Skill 1 projectiles start at the bottom edge and spread out from the centre in
                // steps of a fifteenth of the width, going left for odd indices and right for even
                // ones. Width 1080 gives x = 540, then 468 and 612, then 396 and 684, out to 36
                // and 1044.
                if (mSkill1_Equip) {
                    float mLeft = width / 2;
                    float mRight = mLeft;
                    float mGap = width / 15;
                    for (int i = 0; i < mSkill1.length; i++) {
                        if (i == 0) {
                            mSkill1[i] = new Skill1(mImageSetting.getSkill1_Image(), width / 2, height, mBallRadius);
                            mObjectList.add(mSkill1[i]);
                        } else {
                            if (i % 2 == 0) {
                                mRight = mRight + mGap;
                                mSkill1[i] = new Skill1(mImageSetting.getSkill1_Image(), mRight, height, mBallRadius);
                            } else {
                                mLeft = mLeft - mGap;
                                mSkill1[i] = new Skill1(mImageSetting.getSkill1_Image(), mLeft, height, mBallRadius);
                            }
                            mObjectList.add(mSkill1[i]);
                        }
                    }
                } else if (mSkill3_Equip) {
                    // The four orbs sit at the corners of a square six radii wide around the
                    // ball's start point, and each gets its index from 1 to 4.
                    mSkill3[0] = new Skill3(mImageSetting.getSkill3_Image(), width / 2 - (mBallRadius * 3), height / 1.5f - (mBallRadius * 3), mBallRadius, 1);
                    mSkill3[1] = new Skill3(mImageSetting.getSkill3_Image(), width / 2 - (mBallRadius * 3), height / 1.5f + (mBallRadius * 3), mBallRadius, 2);
                    mSkill3[2] = new Skill3(mImageSetting.getSkill3_Image(), width / 2 + (mBallRadius * 3), height / 1.5f - (mBallRadius * 3), mBallRadius, 3);
                    mSkill3[3] = new Skill3(mImageSetting.getSkill3_Image(), width / 2 + (mBallRadius * 3), height / 1.5f + (mBallRadius * 3), mBallRadius, 4);

                    for (int i = 0; i < mSkill3.length; i++) {
                        mObjectList.add(mSkill3[i]);
                    }
                }
            }

            // The HP bar's max is the starting HP, so it starts full; both bars are sized in ball
            // radii.
            mHP_Bar.setAlpha(1f);
            mHP_Bar.setMax(mHP);
            mHP_Bar.setProgress(mHP);
            mHP_Bar.getLayoutParams().width = (int) (mBallRadius * 15);
            mHP_Bar.getLayoutParams().height = (int) (mBallRadius * 2);
            mHP_Bar.requestLayout();

            if (mSkillState) {
                mMP_Bar.setAlpha(1f);
                mMP_Bar.setProgress(mMP);

                // The first layout shows the MP bar vertically, the second horizontally.
                if (!mNormalBoss2_ClearSwitch) {
                    mMP_Bar.getLayoutParams().width = (int) (mBallRadius * 2);
                    mMP_Bar.getLayoutParams().height = (int) (mBallRadius * 15);
                } else {
                    mMP_Bar.getLayoutParams().width = (int) (mBallRadius * 15);
                    mMP_Bar.getLayoutParams().height = (int) (mBallRadius * 2);
                }
                mMP_Bar.requestLayout();
                // MP needed per skill: 30 for skill 1 (20 upgraded), 50 for skill 2 (40 upgraded),
                // and 60 for skill 3.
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

            // Effect icons stack in a column left of centre and their seconds labels right of
            // centre, from 50% to 70% of the height in 5% steps.
            mItemImage_Meteor.setY(height * 0.5f);
            mItemImage_Meteor.setX((width / 2) - (mBallRadius * 3));
            mItemImage_Magnet.setY(height * 0.55f);
            mItemImage_Magnet.setX((width / 2) - (mBallRadius * 3));
            mItemImage_SizeUp.setY(height * 0.6f);
            mItemImage_SizeUp.setX((width / 2) - (mBallRadius * 3));
            mItemImage_LengthUp.setY(height * 0.65f);
            mItemImage_LengthUp.setX((width / 2) - (mBallRadius * 3));
            mItemImage_ArrowFire.setY(height * 0.7f);
            mItemImage_ArrowFire.setX((width / 2) - (mBallRadius * 3));

            mItemText_Meteor.setY(height * 0.5f);
            mItemText_Meteor.setX((width / 2) + (mBallRadius * 3));
            mItemText_Magnet.setY(height * 0.55f);
            mItemText_Magnet.setX((width / 2) + (mBallRadius * 3));
            mItemText_SizeUp.setY(height * 0.6f);
            mItemText_SizeUp.setX((width / 2) + (mBallRadius * 3));
            mItemText_LengthUp.setY(height * 0.65f);
            mItemText_LengthUp.setX((width / 2) + (mBallRadius * 3));
            mItemText_ArrowFire.setY(height * 0.7f);
            mItemText_ArrowFire.setX((width / 2) + (mBallRadius * 3));

            mReadyObjectCheck = true;
        }
    }
}
