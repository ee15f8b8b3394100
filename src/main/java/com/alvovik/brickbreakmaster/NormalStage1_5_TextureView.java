/*
 * Runs one brick-breaker stage as an Android activity. A TextureView subclass owns a background
 * game thread that, once per frame and under the activity's monitor, builds the scene lazily,
 * plays a title animation, reveals thirty stacked blocks one per frame, then moves the pad, ball,
 * items, arrows and skills, checks their collisions and draws everything. Three java.util.Timer
 * tasks run next to that loop: one per second for MP and item countdowns, one every ten seconds to
 * rebuild the sound object, and one that fires arrows. Lifecycle callbacks, the back key, the
 * game-over dialog and rewarded ads stop and restart that loop through gameStart and gameStop,
 * sharing state through activity fields and SharedPreferences.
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
 * Activity for the stage; it also receives rewarded-video callbacks, because onRewarded is how an
 * ad revive reaches the game-over flow.
 */
public class NormalStage1_5_TextureView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    /**
     * The TextureView that holds the game loop; it is created in onCreate and is the base content
     * view, with mScreen laid over it.
     */
    private GameView mGameView;
    private Context mContext;
    /**
     * Root of the inflated HUD layout; onCreate looks it up before replacing the content view and
     * then adds it back on top of the game view.
     */
    private RelativeLayout mScreen;
    /**
     * Full-screen layout parameters used when mScreen is laid over the game view.
     */
    private RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
    private AlertDialog.Builder mAlertDialogBuilder;
    /**
     * Game-over dialog; onRewarded cancels it when an ad reward arrives.
     */
    private AlertDialog mAlertDialog;
    private Button mPreviousStageButton, mHomeButton, mNextStageButton;
    private InterstitialAd mInterstitialAd;
    private RewardedVideoAd mRewardedVideoAd;
    /**
     * Shared "Data" preferences, the source of settings, upgrades, colours and coins, and the
     * store that coins and stage clears are written back to.
     */
    private SharedPreferences mSP;
    private SharedPreferences.Editor mEditor;
    /**
     * mNormalBoss2_ClearSwitch chooses both the layout and the touch scheme: when it is true the
     * pad can also move vertically with two on-screen buttons.
     */
    private boolean mNormalBoss2_ClearSwitch, mMusic, mSoundEffect;
    /**
     * mMP_Plus is the MP gained per one-second tick (1, or 2 with double_mp); mFreeRevivalCount
     * holds how many free revives remain (2 when free_revive is owned); mSkill2_Speed is the
     * pixels per frame the pad climbs during skill 2 and grows by 1 each frame.
     */
    private int mCoin, mLife, mHP, mMP, mItemPercent, mArrowFireSpeed, mMP_Plus, mFreeRevivalCount, mSkill2_Speed;
    private ProgressBar mHP_Bar, mMP_Bar;
    private ImageView mMoveUpButton, mMoveDownButton;
    private Button mSkillUse;
    private TextView mLifeShowText, mItemImage_Meteor, mItemImage_SizeUp, mItemImage_Magnet, mItemImage_LengthUp, mItemImage_ArrowFire;
    private TextView mItemText_Meteor, mItemText_SizeUp, mItemText_Magnet, mItemText_LengthUp, mItemText_ArrowFire;
    private ImageView mLifeImage;
    /**
     * Each Timer is created fresh in gameStart and cancelled in gameStop, so these fields always
     * refer to the latest run.
     */
    private Timer mTimer, mSoundResetTimer, mArrowFireTimer;
    private TimerTask mTask, mSoundResetTask, mArrowFireTask;
    /**
     * mSleepTime is the target frame length in ms (16, about 60 frames per second); mBlockCount
     * counts blocks revealed so far, up to BLOCK_COUNT; the mItemTimer fields hold seconds of
     * effect left; mItemTimer_LengthUp starts at 100, so the long pad is active for the first 100
     * seconds of play.
     */
    private int mScreenWidth, mScreenHeight, mSleepTime = 16, mBlockCount, mStageNumberShowCount, mItemTimer_Meteor, mItemTimer_SizeUp, mItemTimer_Magnet, mItemTimer_LengthUp = 100, mItemTimer_ArrowFire;
    /**
     * The number of blocks in the stage; it is also the row count that getBlock uses to turn a
     * position into a list index.
     */
    private static final int BLOCK_COUNT = 30;
    private float mBlockHeight, mBlockWidth, mBallLeft, mBallTop, mBallRight, mBallBottom, mPadLeft, mPadTop, mPadRight, mPadBottom;
    /**
     * mIsRunnable says whether the game loop and timers should run; mReadyObjectCheck says the
     * scene has been built; mDeathOrGameOverSwitch is set during the death pause and the game-over
     * dialog; mSkillState is true when any of the three skills is equipped.
     */
    private boolean mStageNumberShowSwitch = true, mIsRunnable, mReadyObjectCheck, mGameStopSwitch, mDeathOrGameOverSwitch, mFreeRevivalSwitch, mSkill1_Equip, mSkill2_Equip, mSkill3_Equip, mSkillState, mSkill3_Switch, mSkill2_Switch;
    /**
     * Identity of the one game thread allowed to keep looping; a thread that finds itself replaced
     * here exits on its next iteration.
     */
    private volatile Thread mGameThread;
    /**
     * mHomeSwitch is raised by onPause; mBackPressed lets the pause dialog restart the loop even
     * when mDeathOrGameOverSwitch is set; mDialogState stops onResume and the death handler from
     * restarting play while a dialog is open.
     */
    private boolean mHomeSwitch, mBackPressed, mDialogState;
    private Canvas mCanvas;
    /**
     * Draw list: the thirty blocks come first, at indexes 0 to 29, then the pad, the ball, the
     * particle pools, items, arrows and skill objects. getBlock and the block reveal depend on
     * that order.
     */
    private ArrayList<DrawObject> mObjectList;
    private ArrayList<ThornBlock> mBlockList;
    /**
     * Coins taken for one coin revive; for example 300 coins become 50.
     */
    private final int mCoinRevivalPrice = 250;
    /**
     * Particle pools. A slot is free while its collision check is false; boom1 takes up to 15
     * slots from mBoom1, boom2_1 and boom2_2 take one slot from mBoom2 or mBoom3, and boom3 fills
     * every free slot of mBoom4.
     */
    private Boom1[] mBoom1 = new Boom1[150];
    private Boom2[] mBoom2 = new Boom2[50], mBoom3 = new Boom2[10];
    private Boom1[] mBoom4 = new Boom1[100];
    /**
     * Pool of 50 item drops; a slot is in use while its draw check is true.
     */
    private ItemDraw[] mItemDraw = new ItemDraw[50];
    /**
     * Holds which item effects are currently applied, so each effect is switched on or off only
     * once when its timer crosses zero.
     */
    private ItemState mItemState = new ItemState();
    /**
     * mPadY_Location is 0 when the pad is not moving vertically, 1 while the up button is held and
     * 2 while the down button is held; mPointerId is the touch pointer that pressed one of those
     * buttons.
     */
    private int mPointerId, mPadY_Location;
    /**
     * Pool of 15 arrows; the arrow timer launches one free arrow per tick while the arrow-fire
     * item is active.
     */
    private Arrow[] mArrow = new Arrow[15];
    private Ball mBall;
    private Pad mPad;
    private Random mRan = new Random();
    private Paint mPaint;
    private MediaPlayer mStartBGM, mBGM;
    private Sound mSound;
    private Skill1[] mSkill1 = new Skill1[15];
    private Skill3[] mSkill3 = new Skill3[4];
    /**
     * Sizes and limits taken from the screen in readyObject; the Backup fields keep the pad's
     * basic row so it can go back there after the length-up item ends.
     */
    private float mBallRadius, mPadHalfWidth, mPadHalfHeight, mPadBasicTop, mPadBasicTopBackup, mPadBasicBottom, mPadBasicBottomBackup, mPadBasicTopLimit, mPadBasicBottomLimit, mButtonAlphaSet;
    /**
     * Lets the stage-clear screen try an interstitial ad at most once.
     */
    private boolean mInterstitialAdSwitch = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Settings and coins are read first, and the layout is chosen from the boss-2 flag,
        // because the later findViewById calls run against that inflated layout.
        super.onCreate(savedInstanceState);

        mSP = getSharedPreferences("Data", MODE_PRIVATE);
        mEditor = mSP.edit();

        mNormalBoss2_ClearSwitch = mSP.getBoolean("Normal Boss 2 Clear", false);
        if (!mNormalBoss2_ClearSwitch) {
            // Only basic_activity2 is searched for the vertical move buttons further down.
            setContentView(R.layout.basic_activity1);
        } else {
            setContentView(R.layout.basic_activity2);
        }

        mContext = this;

        // Hardware volume keys adjust the music stream while this activity is in front.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        mMusic = mSP.getBoolean("Music", true);
        mSoundEffect = mSP.getBoolean("Sound Effect", true);
        mCoin = mSP.getInt("Coin", 0);
        // Life and HP defaults of 1 and 3 are also what every revive restores, since the revive
        // handlers read the same keys again.
        mLife = mSP.getInt("Life", 1);
        mHP = mSP.getInt("HP", 3);
        mItemPercent = mSP.getInt("Item Percent", 70);
        mArrowFireSpeed = mSP.getInt("Arrow Fire Speed", 1500);
        // The double_mp purchase doubles MP gain per tick; for example a 30-point MP bar fills in
        // 15 seconds instead of 30.
        if (mSP.getBoolean("double_mp", false)) {
            mMP_Plus = 2;
        } else {
            mMP_Plus = 1;
        }
        // free_revive gives two free revives for this play; the game-over dialog offers them
        // before any ad or coin revive.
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
        // mSkillState gates all skill code: skill drawing setup, the MP bar, MP gain and
        // skillRunner.
        if (mSkill1_Equip || mSkill2_Equip || mSkill3_Equip) {
            mSkillState = true;
        } else {
            mSkillState = false;
        }

        mMP_Bar = findViewById(R.id.padMP_Basic);
        mSkillUse = findViewById(R.id.bossFromSkillUse);
        if (mSkillState) {
            skillUse();
        }
        // If more than one skill flag is set, the first in the order 1, 2, 3 picks the button
        // image; skillUse, skillRunner and readyObject test the flags in the same order.
        if (mSkill1_Equip) {
            mSkillUse.setBackgroundResource(R.drawable.easy_boss1);
        } else if (mSkill2_Equip) {
            mSkillUse.setBackgroundResource(R.drawable.easy_boss2);
        } else if (mSkill3_Equip) {
            mSkillUse.setBackgroundResource(R.drawable.easy_boss3);
        } else {
            // With no skill equipped the MP bar is hidden and the skill button is taken out of the
            // layout and dropped, which is safe only because every use of mSkillUse sits behind
            // mSkillState.
            mMP_Bar.setVisibility(View.GONE);
            mScreen.removeView(mSkillUse);
            mSkillUse = null;
        }

        if (mNormalBoss2_ClearSwitch) {
            mMoveUpButton = findViewById(R.id.padMoveUpButton_Basic);
            mMoveDownButton = findViewById(R.id.padMoveDownButton_Basic);
        }

        // The previous, home and next buttons are wired now; they are only made visible and
        // enabled when the stage is cleared.
        setClearAfterButton();

        // Interstitial ads are set up only when remove_ad was not bought; onAdClosed loads the
        // next one so a later clear can show it at once.
        if (!mSP.getBoolean("remove_ad", false)) {
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId("INTERSTITIAL_AD_UNIT_ID");
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                }
            });
        }

        // The rewarded-video ad is always prepared, because the ad revive option can appear in the
        // game-over dialog.
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();
        mGameView = new GameView(this);
        // Replacing the content with the game view detaches the inflated layout; addContentView
        // then lays mScreen over the game view so the HUD draws above the game.
        setContentView(mGameView);
        addContentView(mScreen, mParams);

        // Starts the loop and timers; mIsRunnable is then true, so the onResume that follows
        // onCreate does not start a second loop.
        mGameView.gameStart();
    }

    /**
     * Wires the skill button. A press needs a full MP bar and no skill 3 already running. Skills 1
     * and 2 spend all MP at once, while skill 3 keeps MP and lets the one-second timer drain it.
     * The button dims to half alpha until the timer finds MP full again.
     */
    public void skillUse() {
        mSkillUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mMP >= mMP_Bar.getMax() && !mSkill3_Switch) {
                    if (!mSkill3_Equip) {
                        // Skill 3 keeps its MP because the timer drains it by 3 per tick and ends
                        // the skill at zero.
                        mMP = 0;
                    }
                    mSkillUse.setAlpha(0.5f);

                    if (mSkill1_Equip) {
                        if (mSound != null) {
                            mSound.alphaSound(mSoundEffect);
                        }

                        // Every skill 1 object is switched on at once; checkBlockCollision_Skill1
                        // switches each one off when it hits a block.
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

                        // setXY(i) puts each skill 3 object back at its slot position before it
                        // starts moving.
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
     * Wires the three buttons shown after a clear. Each one plays the push sound, waits 300 ms on
     * the UI thread so that sound can play, releases the sound and music players, starts the
     * target activity with no transition and calls activityEnd.
     */
    public void setClearAfterButton() {
        mPreviousStageButton = findViewById(R.id.previousStageButton);
        mPreviousStageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mSound can already be null here if another release ran first; the sound-effect
                // setting is read again from preferences.
                if (mSound != null) {
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
                }

                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                // Players are released before the next activity starts, because activityEnd then
                // ends this process.
                soundRelease();
                musicStop();

                Intent intent = new Intent(NormalStage1_5_TextureView.this, NormalStage1_4_TextureView.class);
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

                Intent intent = new Intent(NormalStage1_5_TextureView.this, MainActivity.class);
                intent.putExtra("Intro", false);
                // NEW_TASK with CLEAR_TASK makes the main screen the only activity in a new task.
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

                Intent intent = new Intent(NormalStage1_5_TextureView.this, NormalBossStage1_TextureView.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                activityEnd();
            }
        });
    }

    /**
     * Starts skill 2: the current speeds of the ball and of every item are saved and set to zero,
     * the pad's current top and bottom are saved, and the switches are raised. skillRunner then
     * moves the pad up, and the game loop skips ball, pad, item and thorn collisions while
     * mSkill2_Switch is set.
     */
    public void skill2_Start() {
        mBall.setSpeedX_Backup(mBall.getSpeedX());
        mBall.setSpeedY_Backup(mBall.getSpeedY());
        mBall.setSpeedX(0);
        mBall.setSpeedY(0);
        for (ItemDraw i : mItemDraw) {
            i.setSpeedX_Backup(i.getSpeedX());
            i.setSpeedY_Backup(i.getSpeedY());
            i.setSpeedX(0);
            i.setSpeedY(0);
        }
        mPad.setTopBackup(mPadTop);
        mPad.setBottomBackup(mPadBottom);
        mSkill2_Switch = true;
        mPad.setSkill2_Switch(true);
    }

    /**
     * Ends skill 2: the ball gets its saved speed back, but items are not given their saved speed;
     * all of them are set to fall straight down at a third of the ball radius per step.
     * skillRunner clears mSkill2_Switch and restores the pad row before calling this.
     */
    public void skill2_End() {
        mBall.setSpeedX(mBall.getSpeedX_Backup());
        mBall.setSpeedY(mBall.getSpeedY_Backup());
        for (ItemDraw i : mItemDraw) {
            i.setSpeedXY(0, mBallRadius / 3);
        }
        mPad.setSkill2_Switch(false);
    }

    /**
     * Saves coins synchronously with commit, then finishes the activity and ends the process.
     * Every caller starts its next activity first and releases sound and music beforehand.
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
        // Restarts the loop only when it is stopped, no dialog is open, and either no death or
        // game over is in progress or gameStop was the last thing that stopped it.
        mRewardedVideoAd.resume(this);
        super.onResume();
        if (mGameView != null && !mIsRunnable && (!mDeathOrGameOverSwitch || mGameStopSwitch) && !mDialogState) {
            mGameView.gameStart();
        }
        // musicStart only plays the stage music once all blocks have been revealed, so the title
        // screen stays silent after a resume.
        musicStart();
    }

    @Override
    protected void onPause() {
        mRewardedVideoAd.pause(this);
        super.onPause();
        // mHomeSwitch tells the game loop that it was stopped by leaving the screen; gameStop then
        // clears mIsRunnable so the loop exits on its next check.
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
     * Game surface. A background thread draws frames with lockCanvas and unlockCanvasAndPost, the
     * touch listener moves the pad, and the surface callbacks build or rebuild the scene for the
     * current size.
     */
    class GameView extends TextureView implements TextureView.SurfaceTextureListener, View.OnTouchListener, methodZip {

        public GameView(Context context) {
            super(context);
            setSurfaceTextureListener(this);
            setOnTouchListener(this);
            // The sound and both music players are made here, once per activity; the title music
            // plays once and the stage music loops.
            mSound = new Sound(getContext());

            mStartBGM = MediaPlayer.create(getContext(), R.raw.normal_start_bgm);
            mBGM = MediaPlayer.create(getContext(), R.raw.normal_bgm);
            mBGM.setLooping(true);
        }

        /**
         * Starts one game thread and the three timers. Any thread started before exits because
         * mGameThread now points at the new one. gameStop must pair with each call, since it
         * cancels only the timers stored in the fields.
         */
        public void gameStart() {
            mGameStopSwitch = false;
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    long processTime;
                    // Lets the clear step run only once; later frames only redraw the clear text
                    // and fade in the buttons.
                    boolean clearCheck = true;

                    try {
                        // One second of blank time before the first frame.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    while (true) {
                        // Start time of this frame, used afterwards to sleep for the rest of
                        // mSleepTime.
                        processTime = System.currentTimeMillis();
                        // Each frame runs under the activity monitor, so the surface callbacks and
                        // soundReset cannot rebuild the scene or swap mSound in the middle of a
                        // frame.
                        synchronized (NormalStage1_5_TextureView.this) {
                            if (Thread.currentThread() != mGameThread) {
                                break;
                            }
                            // While running, a leftover home flag is just cleared. Once
                            // mIsRunnable is false the thread exits whether or not the flag is
                            // set; the two exit branches differ only in whether the flag stays
                            // raised.
                            if ((mIsRunnable && mHomeSwitch)) {
                                mHomeSwitch = false;
                            } else if (!mIsRunnable && mHomeSwitch) {
                                break;
                            } else if (!mIsRunnable && !mHomeSwitch) {
                                break;
                            }
                            // Builds the scene here if no surface callback has done so yet; it
                            // uses the last known screen size.
                            if(!mReadyObjectCheck){
                                readyObject(mScreenWidth, mScreenHeight);
                            }

                            mCanvas = lockCanvas();
                            // Without a canvas the frame is retried at once, without the frame
                            // delay.
                            if (mCanvas == null) {
                                continue;
                            }

                            mCanvas.drawColor(Color.BLACK);

                            // stageNumberShow posts its own canvas and sleeps; the else branch
                            // below skips this frame's post and delay.
                            if (mStageNumberShowSwitch) {
                                stageNumberShow();
                            }

                            if (!mStageNumberShowSwitch) {
                                // Reveal: each frame adds one block and draws only the first
                                // mBlockCount objects, which are all blocks because readyObject
                                // adds blocks first. With 30 blocks, the sound plays at counts 0,
                                // 3, up to 27, ten times in all.
                                if (NormalStage1_5_TextureView.this.mBlockCount != BLOCK_COUNT && mIsRunnable) {
                                    if (NormalStage1_5_TextureView.this.mBlockCount % 3 == 0 && mSound != null) {
                                        mSound.layA_BlockOrBossHP_Sound(mSoundEffect);
                                    }

                                    NormalStage1_5_TextureView.this.mBlockCount++;

                                    for (int i = 0; i < NormalStage1_5_TextureView.this.mBlockCount; i++) {
                                        NormalStage1_5_TextureView.this.mObjectList.get(i).draw(mCanvas, mPaint);
                                    }
                                }

                                // Positions are cached into fields once per frame, so every check
                                // below, and the arrow timer, see the same pad and ball edges.
                                setBallLTRB();
                                setPadLTRB();
                                // During skill 2 the ball and items are frozen and the pad is
                                // flying, so ball, pad, item and thorn checks are skipped; arrows
                                // still hit blocks.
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

                                // HP and MP bars are views updated from the game thread;
                                // ProgressBar.setProgress is one of the few view calls that allow
                                // this.
                                mHP_Bar.setProgress(mHP);
                                if(mSkillState) {
                                    mMP_Bar.setProgress(mMP);
                                }

                                // The full draw list is drawn only after the reveal, so the pad,
                                // ball and particles show up only when all thirty blocks are out.
                                if (NormalStage1_5_TextureView.this.mBlockCount == BLOCK_COUNT) {
                                    for (DrawObject object : NormalStage1_5_TextureView.this.mObjectList) {
                                        object.draw(mCanvas, mPaint);
                                    }
                                }

                                // Clear is decided by counting blocks that still exist; a block
                                // whose hardness is gone but still exists keeps the stage from
                                // clearing.
                                if (getBlockCount() <= 0) {
                                    if (clearCheck) {
                                        // Saves the clear and the coins at once, so a crash after
                                        // this point does not lose them.
                                        mEditor.putBoolean("Normal Stage 1-5 Clear", true).commit();
                                        mEditor.putInt("Coin", mCoin).commit();
                                        // Life 10 and HP 300 keep the game-over check below from
                                        // firing on the clear screen.
                                        mLife = 10;
                                        mHP = 300;
                                        // The ball, arrows and skill objects leave the draw list,
                                        // so they stop showing; the pad and particles stay.
                                        NormalStage1_5_TextureView.this.mObjectList.remove(mBall);
                                        for (Arrow arrow : NormalStage1_5_TextureView.this.mArrow) {
                                            NormalStage1_5_TextureView.this.mObjectList.remove(arrow);
                                        }
                                        for (Skill1 s : NormalStage1_5_TextureView.this.mSkill1) {
                                            NormalStage1_5_TextureView.this.mObjectList.remove(s);
                                        }
                                        for (Skill3 s : NormalStage1_5_TextureView.this.mSkill3) {
                                            NormalStage1_5_TextureView.this.mObjectList.remove(s);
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

                                    // Redrawn every frame after the clear, a fifth of the way down
                                    // the screen.
                                    mPaint.setColor(Color.YELLOW);
                                    mPaint.setTextSize(mBallRadius * 6);
                                    mCanvas.drawText("C L E A R", mScreenWidth / 2, mScreenHeight * 0.2f, mPaint);
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            mPreviousStageButton.setAlpha(mButtonAlphaSet);
                                            mHomeButton.setAlpha(mButtonAlphaSet);
                                            mNextStageButton.setAlpha(mButtonAlphaSet);

                                            // The first frame whose alpha reaches 0.5 rolls once
                                            // for an interstitial, with a one in three chance,
                                            // shown only if one is loaded and ads were not
                                            // removed.
                                            if(mButtonAlphaSet >= 0.5 && mInterstitialAdSwitch){
                                                mInterstitialAdSwitch = false;
                                                if(mRan.nextInt(3) == 0 && !mSP.getBoolean("remove_ad", false)){
                                                    if (mInterstitialAd.isLoaded()) {
                                                        mInterstitialAd.show();
                                                    }
                                                }
                                            }
                                        }
                                    });
                                    // Buttons fade in by 0.01 per frame, so they reach full
                                    // opacity after about 100 frames, close to 1.6 seconds at 16
                                    // ms per frame.
                                    if(mButtonAlphaSet < 1f){
                                        mButtonAlphaSet += 0.01;
                                    }
                                    // Zeroing the item timers makes itemState_ShowAndApply switch
                                    // every active effect off on the next frames.
                                    mItemTimer_Meteor = 0;
                                    mItemTimer_SizeUp = 0;
                                    mItemTimer_Magnet = 0;
                                    mItemTimer_LengthUp = 0;
                                    mItemTimer_ArrowFire = 0;
                                    clearCheck = false;
                                }

                                // gameOverDialog stops the timers and clears mIsRunnable, so the
                                // loop exits on its next check.
                                if (mLife <= 0 || mHP <= 0) {
                                    gameOverDialog();
                                }

                                unlockCanvasAndPost(mCanvas);
                            } else {
                                // The stage title animation paces itself, so skip the frame delay
                                continue;
                            }
                        }

                        // Sleeps for what is left of the 16 ms frame; for example a 5 ms frame
                        // sleeps 11 ms, and a frame of 16 ms or more does not sleep.
                        processTime = NormalStage1_5_TextureView.this.mSleepTime - System.currentTimeMillis() + processTime;
                        if (processTime > 0) {
                            try {
                                Thread.sleep(processTime);
                            } catch (InterruptedException e) {

                            }
                        }
                    }
                }
            });

            // Set before mIsRunnable and start, so the new thread passes its identity check on its
            // first frame.
            mGameThread = thread;
            NormalStage1_5_TextureView.this.mIsRunnable = true;
            thread.start();
            // Per-second task. It ends skill 3 when MP runs out, drains skill 3 by 3 MP per
            // second, adds mMP_Plus MP per second otherwise, refreshes the item counters on the UI
            // thread, and counts item timers down unless skill 2 is running.
            NormalStage1_5_TextureView.this.mTask = new TimerTask() {
                @Override
                public void run() {
                    if (mSkill3_Switch) {
                        // When skill 3's MP reaches zero, the objects return to their slots and
                        // the button stays dim until MP refills.
                        if (mMP <= 0) {
                            ViewAlpha.setOnUiThread(NormalStage1_5_TextureView.this, 0.5f, mSkillUse);
                            mSkill3_Switch = false;
                            for (int i = 0; i < mSkill3.length; i++) {
                                mSkill3[i].setSwitch(false);
                                mSkill3[i].setXY(i);
                            }
                        }
                    }

                    if (mSkill3_Switch) {
                        // A full 60-point bar gives skill 3 about 20 seconds of life at 3 MP per
                        // tick.
                        mMP = mMP - 3;
                    }
                    if (mSkillState) {
                        if (mMP < mMP_Bar.getMax()) {
                            // MP builds up only after the block reveal is done, so the title and
                            // reveal time gives none.
                            if (mBlockCount == BLOCK_COUNT) {
                                if (!mSkill3_Switch) {
                                    mMP = mMP + mMP_Plus;
                                }
                                // Full opacity tells the player the skill can be used again, the
                                // same test skillUse makes.
                                if (mMP >= mMP_Bar.getMax() && !mSkill3_Switch) {
                                    ViewAlpha.setOnUiThread(NormalStage1_5_TextureView.this, 1f, mSkillUse);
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

                    // Item timers stay frozen while skill 2 is running, so the frozen time is not
                    // counted against active effects.
                    if (!mSkill2_Switch) {
                        // Timers stop at zero and never go negative; itemState_ShowAndApply reads
                        // zero as the effect being off.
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
                        if (mItemTimer_ArrowFire != 0) mItemTimer_ArrowFire--;
                    }
                }
            };
            // The first tick comes one second after the start, then one per second.
            NormalStage1_5_TextureView.this.mTimer = new Timer();
            NormalStage1_5_TextureView.this.mTimer.schedule(mTask, 1000, 1000);

            // Every 10 seconds the sound object is rebuilt; soundReset does this under the same
            // monitor as the game frame.
            mSoundResetTask = new TimerTask() {
                @Override
                public void run() {
                    soundReset();
                }
            };

            mSoundResetTimer = new Timer();
            mSoundResetTimer.schedule(mSoundResetTask, 10000, 10000);

            // Each tick, while the arrow-fire item is active, launches the first free arrow from
            // the pad's centre, three ball radii above the pad's top, and plays the fire sound. If
            // all 15 arrows are in flight the tick does nothing.
            mArrowFireTask = new TimerTask() {
                @Override
                public void run() {
                    if (mItemState.getItemState_ArrowFire()) {
                        for (Arrow i : mArrow) {
                            if (!i.getItemState_ArrowFire()) {
                                i.setItemState_ArrowFire(true);
                                i.setXY(mPadLeft + (mPadRight - mPadLeft) / 2, mPadTop - (mBallRadius * 3));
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
            // The gap between arrows is the stored Arrow Fire Speed in ms, 1500 by default.
            mArrowFireTimer.schedule(mArrowFireTask, 1000, mArrowFireSpeed);
        }

        /**
         * Saves coins and stops play: clearing mIsRunnable ends the game thread on its next check,
         * and every task and timer is cancelled. gameStart builds new ones, so a stop must follow
         * a start.
         */
        public void gameStop() {
            mEditor.putInt("Coin", mCoin).commit();
            NormalStage1_5_TextureView.this.mIsRunnable = false;
            mGameStopSwitch = true;
            mTask.cancel();
            mTimer.cancel();
            mSoundResetTask.cancel();
            mSoundResetTimer.cancel();
            mArrowFireTask.cancel();
            mArrowFireTimer.cancel();
        }

        /**
         * Draws one frame of the stage title. Each call sleeps 100 ms, draws the frame numbered
         * mStageNumberShowCount, posts the canvas itself and moves the count on. Frame 8 holds for
         * another 1200 ms, and after frame 17 a final 1200 ms pause ends the title; the total is
         * about 4.2 seconds.
         */
        public void stageNumberShow() {
            // The title music starts only on the first frame, if music is on.
            if (mStageNumberShowCount == 0) {
                if (mMusic) {
                    mStartBGM.start();
                }
            }

            mPaint.setColor(Color.YELLOW);
            mPaint.setTextSize(mBallRadius * 6);
            try {
                Thread.sleep(100);
                switch (mStageNumberShowCount) {
                    case 0:
                        // Two lines of text, 3.5 ball radii above and below the screen centre,
                        // growing by one letter per frame up to frame 8 and shrinking again after
                        // it.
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
                        mCanvas.drawText("STAGE 1-5", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);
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
                        // The last frame draws an empty string, which leaves a blank screen.
                        mCanvas.drawText("", mScreenWidth / 2, (mScreenHeight / 2), mPaint);
                        break;
                }
                // Posted here, not in the game loop, which skips its own post while the title is
                // showing.
                unlockCanvasAndPost(mCanvas);
                if (mStageNumberShowCount == 8) {
                    Thread.sleep(1200);
                }
                mStageNumberShowCount++;
                // After the last frame the title switch goes off, the paint returns to the white
                // HUD text size and the stage music starts; the next loop frame begins the block
                // reveal.
                if (mStageNumberShowCount >= 18) {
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
         * Game over. Called on the game thread while it holds the activity monitor: it raises the
         * dialog and death flags, stops play, waits one second, then builds the dialog on the UI
         * thread. The loop exits on its next check because mIsRunnable is now false.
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
                    // The dialog body is a radio group. With free revives left it offers free
                    // revive, restart and main menu; without them it offers ad revive, coin
                    // revive, restart and main menu.
                    LinearLayout linearLayout = new LinearLayout(getContext());
                    linearLayout.setOrientation(LinearLayout.VERTICAL);
                    linearLayout.setGravity(Gravity.CENTER);
                    RadioGroup radioGroup = new RadioGroup(getContext());
                    final RadioButton rb1 = new RadioButton(getContext());
                    final RadioButton rb2 = new RadioButton(getContext());
                    final RadioButton rb3 = new RadioButton(getContext());
                    final RadioButton rb4 = new RadioButton(getContext());

                    if (mFreeRevivalSwitch && mFreeRevivalCount > 0) {
                        radioGroup.addView(rb1);
                        radioGroup.addView(rb2);
                        radioGroup.addView(rb3);
                        radioGroup.setGravity(Gravity.CENTER);
                        rb1.setChecked(true);
                        rb1.setText(getString(R.string.FreeRevive, mFreeRevivalCount));
                        rb1.setTextSize(20);
                        rb2.setText(getString(R.string.Restart));
                        rb2.setTextSize(20);
                        rb3.setText(getString(R.string.GoToMain));
                        rb3.setTextSize(20);
                        linearLayout.addView(radioGroup);
                    } else {
                        radioGroup.addView(rb1);
                        radioGroup.addView(rb2);
                        radioGroup.addView(rb3);
                        radioGroup.addView(rb4);
                        radioGroup.setGravity(Gravity.CENTER);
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
                        linearLayout.addView(radioGroup);
                    }

                    mAlertDialogBuilder = new AlertDialog.Builder(getContext());
                    mAlertDialogBuilder.setView(linearLayout);
                    mAlertDialogBuilder.setTitle(getString(R.string.GameOverTitle));
                    mAlertDialogBuilder.setMessage(getString(R.string.GameOverMessage));
                    // The dialog cannot be dismissed by back or outside touch, so the player must
                    // choose an option.
                    mAlertDialogBuilder.setCancelable(false)
                            .setPositiveButton(getString(R.string.OK), null);
                    mAlertDialog = mAlertDialogBuilder.create();
                    mAlertDialog.setCanceledOnTouchOutside(false);
                    mAlertDialog.show();

                    // The positive button gets its own listener after show, so a press does not
                    // close the dialog by itself; a failed ad or coin revive can leave the dialog
                    // open with an updated label.
                    Button button = mAlertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mFreeRevivalSwitch && mFreeRevivalCount > 0) {
                                if (rb1.isChecked()) {
                                    // A free revive uses one charge, clears the flags, turns a
                                    // falling ball upward, restores life and HP from preferences
                                    // and restarts the loop if it is stopped.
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
                                } else if (rb2.isChecked()) {
                                    // Restart starts this same activity again, after releasing
                                    // sound and music.
                                    soundRelease();
                                    musicStop();
                                    mAlertDialog.cancel();
                                    Intent intent = new Intent(NormalStage1_5_TextureView.this, NormalStage1_5_TextureView.class);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                } else if (rb3.isChecked()) {
                                    soundRelease();
                                    musicStop();
                                    mAlertDialog.cancel();
                                    Intent intent = new Intent(NormalStage1_5_TextureView.this, MainActivity.class);
                                    intent.putExtra("Intro", false);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                }

                            } else {
                                if (rb1.isChecked()) {
                                    // If no rewarded video is loaded, the label says so and
                                    // another load starts; the player can press OK again later. A
                                    // shown ad revives through onRewarded.
                                    if (mRewardedVideoAd.isLoaded()) {
                                        mRewardedVideoAd.show();
                                    } else {
                                        rb1.setText(getString(R.string.AdReviveFailMessage));
                                        loadRewardedVideoAd();
                                    }
                                } else if (rb2.isChecked()) {
                                    // The coin revive needs at least mCoinRevivalPrice coins; with
                                    // fewer, only the label changes.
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
                                        rb2.setText(getString(R.string.CoinReviveFail));
                                    }
                                } else if (rb3.isChecked()) {
                                    soundRelease();
                                    musicStop();
                                    mAlertDialog.cancel();
                                    Intent intent = new Intent(NormalStage1_5_TextureView.this, NormalStage1_5_TextureView.class);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                } else if (rb4.isChecked()) {
                                    soundRelease();
                                    musicStop();
                                    mAlertDialog.cancel();
                                    Intent intent = new Intent(NormalStage1_5_TextureView.this, MainActivity.class);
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
         * Copies the ball's edges into fields that the collision checks of this frame read.
         */
        public void setBallLTRB() {
            mBallLeft = mBall.getLeft();
            mBallTop = mBall.getTop();
            mBallRight = mBall.getRight();
            mBallBottom = mBall.getBottom();
        }

        /**
         * Copies the pad's edges, then, in the layout with vertical control and without length-up,
         * moves the basic pad row a third of a ball radius per frame while a move button is held.
         * With a radius of 27 that is 9 px per frame. Up stops once the top reaches
         * mPadBasicTopLimit, and down stops once the bottom reaches the screen height.
         */
        public void setPadLTRB() {
            mPadLeft = mPad.getLeft();
            mPadTop = mPad.getTop();
            mPadRight = mPad.getRight();
            mPadBottom = mPad.getBottom();

            if(mNormalBoss2_ClearSwitch){
                if(!mItemState.getItemState_LengthUp()){
                    if (mPadY_Location == 1) {
                        if (mPadTop > mPadBasicTopLimit) {
                            mPadBasicTop = mPadBasicTop - mBallRadius / 3;
                            mPadBasicBottom = mPadBasicBottom - mBallRadius / 3;
                            mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                        }
                    } else if (mPadY_Location == 2) {
                        if (mPadBottom < mPadBasicBottomLimit) {
                            mPadBasicTop = mPadBasicTop + mBallRadius / 3;
                            mPadBasicBottom = mPadBasicBottom + mBallRadius / 3;
                            mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                        }
                    }
                }
            }
        }

        /**
         * Bounces the ball off the side and top edges, only when it is moving toward that edge, so
         * a ball still overlapping the edge after a bounce does not flip back. A ball that falls
         * 100 px below the bottom edge costs a life.
         */
        public void checkWallCollision() {
            if ((mBallLeft <= 0 && mBall.getSpeedX() <= 0) ||
                    (mBallRight >= mScreenWidth && mBall.getSpeedX() >= 0)) {
                if (mBallLeft <= 0 && mBall.getSpeedX() <= 0) {
                    // The direction arguments 1, 2 and 3 tell the particle burst which edge it
                    // came from; hitX false means no hit sound and no item roll.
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

            // Death: the whole ball is at least 100 px below the screen.
            if (mBallTop >= mScreenHeight + 100) {
                mLife--;

                // The life label is a TextView, so it is updated on the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                    }
                });

                // Play stops for the one-second death pause; this sleep runs on the game thread
                // inside the frame's lock.
                NormalStage1_5_TextureView.this.mIsRunnable = false;
                mDeathOrGameOverSwitch = true;
                if(mSound != null) {
                    mSound.ballDeathSound(mSoundEffect);
                }

                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {

                }

                // Play resumes after the pause only if no dialog was opened and the app was not
                // left during it; otherwise the dialog or onResume restarts it.
                if(!mDialogState && !mHomeSwitch){
                    mIsRunnable = true;
                }
                mDeathOrGameOverSwitch = false;
                // The ball restarts at the screen centre, two thirds of the way down.
                mBall.setX(mScreenWidth / 2);
                mBall.setY(mScreenHeight / 1.5f);
                mBall.setSpeedX(-mBall.getSpeedX()); //옆으로 고개 내젓게 한번 해줌
                mBall.setSpeedY(-mBall.getSpeedY());
            }
        }

        /**
         * Bounces the ball off the pad's top. The hit counts when the ball's bottom is at or below
         * the pad's top now and was within one step, times speedPlus, above it. speedPlus widens
         * that window to 3 while the pad moves vertically and to 10 with length-up, where the pad
         * follows the finger on both axes.
         */
        public void checkPadCollision() {
            int speedPlus = 1;
            if (mItemState.getItemState_LengthUp()) {
                speedPlus = 10;
            } else {
                if (mPadY_Location != 0) {
                    speedPlus = 3;
                }
            }

            // Example: speedY 8, pad top 1000 and ball bottom 1005 give 1005 - 8 = 997, which is
            // at or above 1000, so it hits; a ball bottom of 1010 gives 1002 and is not a hit
            // without a wider window.
            if (mBallBottom >= mPadTop && mBallBottom - (mBall.getSpeedY() * speedPlus) <= mPadTop &&
                    mPadLeft <= mBallRight && mPadRight >= mBallLeft) {
                boom1(mBall.getX(), mBallBottom, 5, false);
                if (mSound != null) {
                    mSound.padOrWallCollisionSound(mSoundEffect);
                }
                mBall.setSpeedY(-mBall.getSpeedY());

                // Each pad hit makes the upward speed bigger by (r - r/3) / 10, a fifteenth of the
                // radius, until it passes -r; a later hit then clamps it to exactly -r. With r =
                // 27 a speed of -9 becomes -10.8.
                if (mBall.getSpeedY() > -mBallRadius) {
                    mBall.setSpeedY(mBall.getSpeedY() - (mBallRadius - mBallRadius / 3) / 10);
                } else {
                    if (mBall.getSpeedY() < -mBallRadius) {
                        mBall.setSpeedY(-mBallRadius);
                    }
                }

                // A hit on the pad's left zone, left of the point getLeftSpeedSet gives, pushes
                // the ball left by r/3 per hit, capped at 1.5 r; the right zone does the same to
                // the right.
                if ((mPadLeft <= mBallRight && mPad.getLeftSpeedSet() >= mBall.getX())) {
                    if (mBall.getSpeedX() > -mBallRadius * 1.5f) {
                        mBall.setSpeedX(mBall.getSpeedX() - (mBallRadius / 3));
                    } else if (mBall.getSpeedX() < -mBallRadius * 1.5f) {
                        mBall.setSpeedX(-mBallRadius * 1.5f);
                    }
                }

                if ((mPadRight >= mBallLeft && mPad.getRightSpeedSet() <= mBall.getX())) {
                    if (mBall.getSpeedX() < mBallRadius * 1.5f) {
                        mBall.setSpeedX(mBall.getSpeedX() + (mBallRadius / 3));
                    } else if (mBall.getSpeedX() > mBallRadius * 1.5f) {
                        mBall.setSpeedX(mBallRadius * 1.5f);
                    }
                }
            }
        }

        /**
         * Tests four points of the ball against blocks: the left and right middles and the top and
         * bottom centres. A hit reverses the matching axis unless the meteor item is active, in
         * which case the ball keeps going through. Each hit block gets setCollision and a particle
         * burst with a hit sound and an item roll.
         */
        public void checkBlockCollision_Ball() {
            ThornBlock b1 = getBlock(mBallLeft, mBall.getY());
            ThornBlock b2 = getBlock(mBall.getX(), mBallTop);
            ThornBlock b3 = getBlock(mBallRight, mBall.getY());
            ThornBlock b4 = getBlock(mBall.getX(), mBallBottom);

            if (b1 != null && b1.getHard() > 0) {
                if (!mItemState.getItemState_Meteor()) {
                    mBall.setSpeedX(-mBall.getSpeedX());
                }
                b1.setCollision();
                if (!mItemState.getItemState_Meteor()) {
                    boom1(mBallLeft, mBall.getY(), 5, true);
                } else {
                    // In meteor mode a single burst from mBoom2 replaces the 15 small particles,
                    // and it uses the meteor hit sound.
                    boom2_1(mBallLeft, mBall.getY());
                }
            }
            if (b2 != null && b2.getHard() > 0) {
                if (!mItemState.getItemState_Meteor()) {
                    mBall.setSpeedY(-mBall.getSpeedY());
                }
                b2.setCollision();
                if (!mItemState.getItemState_Meteor()) {
                    boom1(mBall.getX(), mBallTop, 5, true);
                } else {
                    boom2_1(mBall.getX(), mBallTop);
                }
            }
            if (b3 != null && b3.getHard() > 0) {
                if (!mItemState.getItemState_Meteor()) {
                    mBall.setSpeedX(-mBall.getSpeedX());
                }
                b3.setCollision();
                if (!mItemState.getItemState_Meteor()) {
                    boom1(mBallRight, mBall.getY(), 5, true);
                } else {
                    boom2_1(mBallRight, mBall.getY());
                }
            }
            if (b4 != null && b4.getHard() > 0) {
                if (!mItemState.getItemState_Meteor()) {
                    mBall.setSpeedY(-mBall.getSpeedY());
                }
                b4.setCollision();
                if (!mItemState.getItemState_Meteor()) {
                    boom1(mBall.getX(), mBallBottom, 5, true);
                } else {
                    boom2_1(mBall.getX(), mBallBottom);
                }
            }
        }

        /**
         * Each flying arrow is tested at the same four points as the ball; the first block it hits
         * takes setCollision and the arrow is switched off, so it returns to the pool.
         */
        public void checkBlockCollision_Arrow() {
            for (Arrow i : mArrow) {
                if (i.getItemState_ArrowFire()) {
                    ThornBlock b1 = getBlock(i.getLeft(), i.getY());
                    ThornBlock b2 = getBlock(i.getX(), i.getTop());
                    ThornBlock b3 = getBlock(i.getRight(), i.getY());
                    ThornBlock b4 = getBlock(i.getX(), i.getBottom());

                    if (b1 != null && b1.getHard() > 0) {
                        i.setItemState_ArrowFire(false);
                        b1.setCollision();
                        boom1(i.getLeft(), i.getY(), 5, true);
                    }

                    if (b2 != null && b2.getHard() > 0) {
                        i.setItemState_ArrowFire(false);
                        b2.setCollision();
                        boom1(i.getX(), i.getTop(), 5, true);
                    }

                    if (b3 != null && b3.getHard() > 0) {
                        i.setItemState_ArrowFire(false);
                        b3.setCollision();
                        boom1(i.getRight(), i.getY(), 5, true);
                    }

                    if (b4 != null && b4.getHard() > 0) {
                        i.setItemState_ArrowFire(false);
                        b4.setCollision();
                        boom1(i.getX(), i.getBottom(), 5, true);
                    }
                }
            }
        }

        /**
         * Each active skill 1 object is tested at four points; a hit calls setCollision and also
         * minusHard on the block, switches the object off and makes a burst with the hit sound and
         * item roll.
         */
        public void checkBlockCollision_Skill1() {
            for (Skill1 skill : mSkill1) {
                if (skill.getSwitch()) {
                    ThornBlock b1 = getBlock(skill.getLeft(), skill.getY());
                    ThornBlock b2 = getBlock(skill.getX(), skill.getTop());
                    ThornBlock b3 = getBlock(skill.getRight(), skill.getY());
                    ThornBlock b4 = getBlock(skill.getX(), skill.getBottom());

                    if (b1 != null && b1.getHard() > 0) {
                        skill.setSwitch(false);
                        b1.setCollision();
                        b1.minusHard();
                        boom1(skill.getLeft(), skill.getY(), 5, true);
                    }

                    if (b2 != null && b2.getHard() > 0) {
                        skill.setSwitch(false);
                        b2.setCollision();
                        b2.minusHard();
                        boom1(skill.getX(), skill.getTop(), 5, true);
                    }

                    if (b3 != null && b3.getHard() > 0) {
                        skill.setSwitch(false);
                        b3.setCollision();
                        b3.minusHard();
                        boom1(skill.getRight(), skill.getY(), 5, true);
                    }

                    if (b4 != null && b4.getHard() > 0) {
                        skill.setSwitch(false);
                        b4.setCollision();
                        b4.minusHard();
                        boom1(skill.getX(), skill.getBottom(), 5, true);
                    }
                }
            }
        }

        /**
         * During skill 2, every existing block whose rectangle overlaps the rising pad gets
         * setCollision.
         */
        public void checkBlockCollision_Skill2() {
            for (ThornBlock block : NormalStage1_5_TextureView.this.mBlockList) {
                if (block.getIsExist()) {
                    if (block.getBottom() >= mPadTop) {
                        if (block.getRight() >= mPadLeft &&
                                block.getLeft() <= mPadRight &&
                                block.getTop() <= mPadBottom) {
                            block.setCollision();
                        }
                    }
                }
            }
        }

        /**
         * Maps a point to the block under it. With mBlockWidth equal to the screen width, x from 0
         * up to just under the width gives column 0, and the index is the row y / mBlockHeight.
         * Example: height 1920 gives 32 px rows, so y = 150 is row 4. Points with x at or past the
         * width, or negative, or below the thirty rows, give null, as do removed blocks.
         */
        private ThornBlock getBlock(float x, float y) {
            int index = (int) (x / mBlockWidth) * BLOCK_COUNT + (int) (y / mBlockHeight);
            if (index >= 0 && BLOCK_COUNT > index) {
                // The size check also covers a list that does not reach this index, although
                // readyObject always adds the blocks first.
                if (NormalStage1_5_TextureView.this.mObjectList.size() > index) {
                    if (NormalStage1_5_TextureView.this.mObjectList.get(index) != null) {
                        ThornBlock block = (ThornBlock) NormalStage1_5_TextureView.this.mObjectList.get(index);
                        if (block.getIsExist()) {
                            return block;
                        }
                    }
                }
            }
            return null;
        }

        /**
         * Counts blocks still marked as existing; the stage is cleared when this reaches zero.
         */
        public int getBlockCount() {
            int i = 0;

            for (ThornBlock b : NormalStage1_5_TextureView.this.mBlockList) {
                if (b.getIsExist()) {
                    i++;
                }
            }

            return i;
        }

        /**
         * Starts a burst of up to 15 free particles from mBoom1 at (x, y), heading by direction.
         * When hitX is true it is a block hit, which also plays one of three hit sounds and rolls
         * for an item drop. With 150 particles, ten full bursts can be alive at once; if fewer are
         * free, fewer start.
         */
        public void boom1(float x, float y, int direction, boolean hitX) {
            if (hitX) {
                if (mSound != null) {
                    mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                }

                setItemPercent(x, y);
            }

            int i = 0;
            for (Boom1 boom : mBoom1) {
                if (!boom.getCollisionCheck()) {
                    boom.setLocationAndSpeedXY(x, y);
                    boom.setDirection(direction);
                    boom.setCollisionCheck(true);
                    i++;
                }
                // Checked after each slot, so at most 15 are taken even when more are free.
                if (i >= 15) {
                    break;
                }
            }
        }

        /**
         * Meteor hit: plays one of two meteor sounds, rolls for an item and starts one free
         * explosion from mBoom2, or none if all 50 are busy.
         */
        public void boom2_1(float x, float y) {
            if (mSound != null) {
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
        }

        /**
         * Pad hit by a thorn: plays the pad-hit sound and starts one free explosion from the
         * 10-slot mBoom3 pool.
         */
        public void boom2_2(float x, float y) {
            if (mSound != null) {
                mSound.padHitSound(mSoundEffect);
            }

            for (Boom2 boom : mBoom3) {
                if (!boom.getCollisionCheck()) {
                    boom.setXY(x, y);
                    boom.setCollisionCheck(true);
                    break;
                }
            }
        }

        /**
         * Skill 2 impact: every free particle in mBoom4 starts at (x, y) with a random direction
         * from 1 to 5; skillRunner waits until all of them are done.
         */
        public void boom3(float x, float y) {
            for (Boom1 b : mBoom4) {
                if (!b.getCollisionCheck()) {
                    b.setLocationAndSpeedXY(x, y);
                    b.setDirection(mRan.nextInt(5) + 1);
                    b.setCollisionCheck(true);
                }
            }
        }

        /**
         * Rolls an item drop for a broken block. A roll in [0, mItemPercent) of 5, 10, 15, 20 or
         * 25 drops power item 4 to 8. Any other roll under 100 gets a second roll out of 30: 0
         * drops kind 3, 1 to 3 drop kind 1, 4 to 9 drop kind 2, and 10 to 29 drop nothing. With
         * the default 70, each power item has a 1 in 70 chance and a coin drop about 31 percent
         * (65/70 times 10/30).
         */
        public void setItemPercent(float breakBlockX, float breakBlockY) {
            int percent = mRan.nextInt(mItemPercent);
            switch (percent) {
                case 5:
                    itemLocationSet(breakBlockX, breakBlockY, 4);
                    break;

                case 10:
                    itemLocationSet(breakBlockX, breakBlockY, 5);
                    break;

                case 15:
                    itemLocationSet(breakBlockX, breakBlockY, 6);
                    break;

                case 20:
                    itemLocationSet(breakBlockX, breakBlockY, 7);
                    break;

                case 25:
                    itemLocationSet(breakBlockX, breakBlockY, 8);
                    break;

                default:
                    // With the meteor item, mItemPercent is 300, so rolls from 100 to 299 drop
                    // nothing; coin drops fall to about 10.6 percent (95/300 times 10/30) and each
                    // power item to 1 in 300.
                    if (percent >= 100) {
                        break;
                    }

                    switch (mRan.nextInt(30)) {
                        case 0:
                            itemLocationSet(breakBlockX, breakBlockY, 3);
                            break;

                        case 1:
                        case 2:
                        case 3:
                            itemLocationSet(breakBlockX, breakBlockY, 1);
                            break;

                        case 4:
                        case 5:
                        case 6:
                        case 7:
                        case 8:
                        case 9:
                            itemLocationSet(breakBlockX, breakBlockY, 2);
                            break;
                    }
            }
        }

        /**
         * Puts an item of the given kind at the broken block, in the first free slot of the pool;
         * if all 50 are in use the drop is lost.
         */
        public void itemLocationSet(float breakBlockX, float breakBlockY, int kinds) {
            for (ItemDraw i : NormalStage1_5_TextureView.this.mItemDraw) {
                if (!i.getDrawCheck()) {
                    i.setItemNumber(kinds);
                    i.setXY(breakBlockX, breakBlockY);
                    i.setDrawCheck(true);
                    break;
                }
            }
        }

        /**
         * Collects items. Normally an item is caught with the same crossing test as the ball on
         * the pad, using the item's own speed and speedPlus; with the magnet active it is caught
         * once the pad's centre is within three ball radii of the item's centre on both axes.
         * Kinds 1 to 3 add 1, 5 or 10 coins, and kinds 4 to 8 add 10 seconds to the meteor,
         * size-up, magnet, length-up or arrow-fire timer.
         */
        public void checkItemCollision() {
            int speedPlus = 1;
            if (mItemState.getItemState_LengthUp()) {
                speedPlus = 10;
            } else {
                if (mPadY_Location != 0) {
                    speedPlus = 3;
                }
            }

            for (ItemDraw i : NormalStage1_5_TextureView.this.mItemDraw) {
                if (!mItemState.getItemState_Magnet()) {
                    if (i.getDrawCheck() && i.getBottom() >= mPadTop &&
                            i.getBottom() - (i.getSpeedY() * speedPlus) <= mPadTop &&
                            i.getRight() >= mPadLeft && i.getLeft() <= mPadRight) {
                        switch (i.getItemNumber()) {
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
                                // Size-up also lifts the ball three radii, which gives the tripled
                                // radius room above the pad.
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

                        // The counters are TextViews, so they are refreshed on the UI thread.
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
                        // Freed before the sound call; the item keeps its kind, so the sound still
                        // picks coin or power-up from it.
                        i.setDrawCheck(false);

                        if (mSound != null) {
                            // Kinds 1 to 3 are coins and play sound 1; power items play sound 0.
                            if (i.getItemNumber() <= 3) {
                                mSound.itemEatSound(1, mSoundEffect);
                            } else {
                                mSound.itemEatSound(0, mSoundEffect);
                            }
                        }
                    }
                } else {
                    if (i.getDrawCheck()) {
                        if (mPad.getX() <= (i.getX() + (mBallRadius * 3)) && mPad.getX() >= (i.getX() - (mBallRadius * 3))) {
                            if (mPad.getY() <= (i.getY() + (mBallRadius * 3)) && mPad.getY() >= (i.getY() - (mBallRadius * 3))) {
                                switch (i.getItemNumber()) {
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
                                i.setDrawCheck(false);

                                if (mSound != null) {
                                    if (i.getItemNumber() <= 3) {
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
        }

        /**
         * Blocks with hardness at or below zero that still exist are tested against the pad's hit
         * points with the same crossing test, using the block's own vertical speed. A hit costs 3
         * HP, which is all of the default 3, starts the pad's alpha effect and a pad explosion,
         * and removes the block.
         */
        public void checkThornCollision() {
            int speedPlus = 1;
            if (mItemState.getItemState_LengthUp()) {
                speedPlus = 3;
            }
            for (ThornBlock thornBlock : mBlockList) {
                if (thornBlock.getHard() <= 0 && thornBlock.getIsExist()) {
                    if (thornBlock.getThornBottom() >= mPadTop &&
                            thornBlock.getThornBottom() - (thornBlock.getSpeedY() * speedPlus) <= mPadTop &&
                            thornBlock.getRight() >= mPad.getLeftHitPoint() &&
                            thornBlock.getLeft() <= mPad.getRightHitPoint()) {
                        mHP = mHP - 3;
                        mPad.setAlphaSwitch(true);
                        mPad.setAlphaIndex123(0);
                        boom2_2(mPad.getX(), mPad.getY());
                        thornBlock.setIsExist(false);
                    }
                }
            }
        }

        /**
         * Turns each item effect on when its timer is positive and off at zero. The item state
         * flags make each switch happen once, on the first frame after the timer crosses, while
         * the magnet also steers items every frame it is on.
         */
        public void itemState_ShowAndApply() {
            if (mItemTimer_Meteor >= 1) {
                if (!mItemState.getItemState_Meteor()) {
                    ViewAlpha.setOnUiThread(NormalStage1_5_TextureView.this, 1.0f, mItemImage_Meteor, mItemText_Meteor);
                    // Meteor mode raises the item roll range to 300, and switching it off restores
                    // the stored Item Percent.
                    mItemPercent = 300;
                    mBall.setItemState_Meteor(true);
                    mItemState.setItemState_Meteor(true);
                }
            } else {
                if (mItemState.getItemState_Meteor()) {
                    ViewAlpha.setOnUiThread(NormalStage1_5_TextureView.this, 0.0f, mItemImage_Meteor, mItemText_Meteor);
                    mItemPercent = mSP.getInt("Item Percent", 70);
                    mBall.setItemState_Meteor(false);
                    mItemState.setItemState_Meteor(false);
                }
            }

            if (mItemTimer_SizeUp >= 1) {
                if (!mItemState.getItemState_SizeUp()) {
                    ViewAlpha.setOnUiThread(NormalStage1_5_TextureView.this, 1.0f, mItemImage_SizeUp, mItemText_SizeUp);
                    // The ball's radius triples while size-up lasts; the mBallRadius field stays
                    // the base value for all other sizes.
                    mBall.setRadius(mBallRadius * 3);
                    mBall.setItemState_SizeUp(true);
                    mItemState.setItemState_SizeUp(true);
                }
            } else {
                if (mItemState.getItemState_SizeUp()) {
                    ViewAlpha.setOnUiThread(NormalStage1_5_TextureView.this, 0.0f, mItemImage_SizeUp, mItemText_SizeUp);
                    mBall.setRadius(mBallRadius);
                    mBall.setItemState_SizeUp(false);
                    mItemState.setItemState_SizeUp(false);
                }
            }

            if (mItemTimer_Magnet >= 1) {
                if (!mItemState.getItemState_Magnet()) { //한번만 실행
                    for (ItemDraw i : NormalStage1_5_TextureView.this.mItemDraw) {
                        // On the first magnet frame every item gets a speed of one radius per step
                        // on both axes.
                        i.setSpeedXY(mBallRadius, mBallRadius);
                    }
                    ViewAlpha.setOnUiThread(NormalStage1_5_TextureView.this, 1.0f, mItemImage_Magnet, mItemText_Magnet);
                    mItemState.setItemState_Magnet(true);
                }

                // Each frame every live item is aimed at the pad's centre at one radius per step
                // per axis, and snapped to the pad's x or y once it is within three radii on that
                // axis.
                for (ItemDraw i : NormalStage1_5_TextureView.this.mItemDraw) {
                    if (i.getDrawCheck()) {
                        if (mPad.getX() > i.getX()) { //아이템의 X가 쟤보다 작으니까 Speed Plus
                            i.setSpeedX(mBallRadius);
                        } else if (mPad.getX() < i.getX()) {
                            i.setSpeedX(0 - mBallRadius);
                        }

                        if (mPad.getX() <= (i.getX() + (mBallRadius * 3)) && mPad.getX() >= (i.getX() - (mBallRadius * 3))) {
                            i.setX((mPad.getX()));
                        }

                        if (mPad.getY() > i.getY()) {
                            i.setSpeedY(mBallRadius); //아래로
                        } else if (mPad.getY() < i.getY()) {
                            i.setSpeedY(0 - mBallRadius); //위로
                        }

                        if (mPad.getY() <= (i.getY() + (mBallRadius * 3)) && mPad.getY() >= (i.getY() - (mBallRadius * 3))) {
                            i.setY((mPad.getY()));
                        }
                    }
                }
            } else {
                if (mItemState.getItemState_Magnet()) {
                    for (ItemDraw i : NormalStage1_5_TextureView.this.mItemDraw) {
                        // When the magnet ends, items fall straight down again at a third of a
                        // radius per step.
                        i.setSpeedXY(0, mBallRadius / 3);
                    }

                    ViewAlpha.setOnUiThread(NormalStage1_5_TextureView.this, 0.0f, mItemImage_Magnet, mItemText_Magnet);
                    mItemState.setItemState_Magnet(false);
                }
            }

            if (mItemTimer_LengthUp >= 1) {
                if (!mItemState.getItemState_LengthUp()) {
                    // Length-up makes the pad three times as wide around its centre and sets it
                    // back on the basic row; the last argument to setLeftRight is 12 here and 4
                    // for the normal pad.
                    mPad.setLeftRight((mPad.getX() - (mPadHalfWidth * 3)), (mPad.getX() + (mPadHalfWidth * 3)), 12);
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                    ViewAlpha.setOnUiThread(NormalStage1_5_TextureView.this, 1.0f, mItemImage_LengthUp, mItemText_LengthUp);
                    mItemState.setItemState_LengthUp(true);
                }
            } else {
                if (mItemState.getItemState_LengthUp()) {
                    // Back to normal width, and the basic row goes back to the saved position,
                    // undoing any vertical button moves made without length-up.
                    mPad.setLeftRight((mPad.getX() - mPadHalfWidth), (mPad.getX() + mPadHalfWidth), 4);
                    mPadBasicTop = mPadBasicTopBackup;
                    mPadBasicBottom = mPadBasicBottomBackup;
                    ViewAlpha.setOnUiThread(NormalStage1_5_TextureView.this, 0.0f, mItemImage_LengthUp, mItemText_LengthUp);
                    mItemState.setItemState_LengthUp(false);
                }
            }

            // Only the flag is switched here; the arrow timer reads it to decide whether to fire.
            if (mItemTimer_ArrowFire >= 1) {
                if (!mItemState.getItemState_ArrowFire()) {
                    ViewAlpha.setOnUiThread(NormalStage1_5_TextureView.this, 1.0f, mItemImage_ArrowFire, mItemText_ArrowFire);
                    mItemState.setItemState_ArrowFire(true);
                }
            } else {
                if (mItemState.getItemState_ArrowFire()) {
                    ViewAlpha.setOnUiThread(NormalStage1_5_TextureView.this, 0.0f, mItemImage_ArrowFire, mItemText_ArrowFire);
                    mItemState.setItemState_ArrowFire(false);
                }
            }
        }

        /**
         * Runs the equipped skill each frame. Skill 1 only needs its block check. Skill 2 flies
         * the pad up with a speed that grows by 1 px every frame, then pins it at the top until
         * the impact particles finish. Skill 3 bounces its four objects off walls, pad and blocks
         * while its switch is on.
         */
        public void skillRunner() {
            if (mSkill1_Equip) {
                checkBlockCollision_Skill1();
            } else if (mSkill2_Equip && mSkill2_Switch) {
                // The pad climbs while its top is above -1 and not exactly 0. Moves of 0, 1, 2 px
                // and so on add up to n(n-1)/2 px after n frames, so 45 frames climb 990 px.
                if (mPadTop > -1 && mPadTop != 0) {
                    mPad.setTopBottom(mPadTop - mSkill2_Speed, mPadBottom - mSkill2_Speed);
                    // Blocks are hit after each step, so every block the pad passes through is
                    // hit.
                    checkBlockCollision_Skill2();
                    mSkill2_Speed++;
                } else {
                    // Only the frame where the pad overshoots past -1 plays the impact sound,
                    // starts the burst at the top edge and resets the climb speed. After the pad
                    // snaps to 0, later frames fail the test above because the top equals 0 and
                    // come straight to the wait below.
                    if (mPadTop < -1 && mPadTop != 0) { //여기서만 소리가 나야 함.
                        if (mSound != null) {
                            mSound.skill2_CollisionSound(mSoundEffect);
                        }

                        boom3(mPad.getX(), 0);

                        mSkill2_Speed = 0;
                        mPad.setTop(0); //끝까지 갔을때 위치 조절
                        mPad.setBottom(0 + (mPadHalfHeight * 2));
                    }

                    // The pad stays pinned at the top, with its normal height, while the particles
                    // play.
                    mPad.setTop(0);
                    mPad.setBottom(0 + (mPadHalfHeight * 2));
                    int i = 0;
                    for (Boom1 boom : mBoom4) {
                        if (boom.getCollisionCheck()) {
                            i++;
                        }
                    }

                    // When no mBoom4 particle is active, the pad returns to the row saved in
                    // skill2_Start and the ball and items move again.
                    if (i == 0) {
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
         * Skill 3 objects bounce off all four screen edges, unlike the ball, which dies at the
         * bottom. Each bounce happens only while moving toward that edge.
         */
        public void checkWallCollision_Skill3() {
            for (Skill3 skill : mSkill3) {
                if ((skill.getLeft() <= 0 && skill.getSpeedX() <= 0) ||
                        (skill.getRight() >= mScreenWidth && skill.getSpeedX() >= 0)) {
                    skill.setSpeedX(-skill.getSpeedX());
                }
                if ((skill.getTop() <= 0 && skill.getSpeedY() < 0) ||
                        (skill.getBottom() >= mScreenHeight && skill.getSpeedY() > 0)) {
                    skill.setSpeedY(-skill.getSpeedY());
                }
            }
        }

        /**
         * Same pad bounce as the ball, with the same speedPlus window and left or right steering,
         * but without the speed-up, sound or particles.
         */
        public void checkPadCollision_Skill3() {
            for (Skill3 skill : mSkill3) {
                int speedPlus = 1;
                if (mItemState.getItemState_LengthUp()) {
                    speedPlus = 10;
                } else {
                    if (mPadY_Location != 0) {
                        speedPlus = 3;
                    }
                }

                if (skill.getBottom() >= mPadTop && skill.getBottom() - (skill.getSpeedY() * speedPlus) <= mPadTop &&
                        mPadLeft <= skill.getRight() && mPadRight >= skill.getLeft()) {
                    skill.setSpeedY(-skill.getSpeedY());

                    if ((mPadLeft <= skill.getRight() && mPad.getLeftSpeedSet() >= skill.getX())) {
                        if (skill.getSpeedX() > -mBallRadius * 1.5f) {
                            skill.setSpeedX(skill.getSpeedX() - (mBallRadius / 3));
                        } else if (skill.getSpeedX() < -mBallRadius * 1.5f) {
                            skill.setSpeedX(-mBallRadius * 1.5f);
                        }
                    }

                    if ((mPadRight >= skill.getLeft() && mPad.getRightSpeedSet() <= skill.getX())) {
                        if (skill.getSpeedX() < mBallRadius * 1.5f) {
                            skill.setSpeedX(skill.getSpeedX() + (mBallRadius / 3));
                        } else if (skill.getSpeedX() > mBallRadius * 1.5f) {
                            skill.setSpeedX(mBallRadius * 1.5f);
                        }
                    }
                }
            }
        }

        /**
         * Skill 3 objects bounce off blocks on the axis of the probe point that hit, and the block
         * gets setCollision; there is no hardness change, burst or item roll.
         */
        public void checkBlockCollision_Skill3() {
            for (Skill3 skill : mSkill3) {
                ThornBlock b1 = getBlock(skill.getLeft(), skill.getY());
                ThornBlock b2 = getBlock(skill.getX(), skill.getTop());
                ThornBlock b3 = getBlock(skill.getRight(), skill.getY());
                ThornBlock b4 = getBlock(skill.getX(), skill.getBottom());

                if (b1 != null && b1.getHard() > 0) {
                    skill.setSpeedX(-skill.getSpeedX());
                    b1.setCollision();
                }
                if (b2 != null && b2.getHard() > 0) {
                    skill.setSpeedY(-skill.getSpeedY());
                    b2.setCollision();
                }
                if (b3 != null && b3.getHard() > 0) {
                    skill.setSpeedX(-skill.getSpeedX());
                    b3.setCollision();
                }
                if (b4 != null && b4.getHard() > 0) {
                    skill.setSpeedY(-skill.getSpeedY());
                    b4.setCollision();
                }
            }
        }

        /**
         * Builds the whole scene for a surface of width by height: new draw and block lists,
         * paint, ball, pad, thirty blocks, particle pools, items, arrows, the equipped skill's
         * objects, and HUD sizes and positions. Callers hold the activity monitor, and calling it
         * again replaces every game object and list.
         */
        public void readyObject(int width, int height){
            mObjectList = new ArrayList<DrawObject>();
            mBlockList = new ArrayList<ThornBlock>();
            ThornBlock thornBlock;

            // The ball radius is the shorter side divided by 40 in integer arithmetic; for example
            // 1070 gives 26, not 26.75. Most other sizes and speeds are multiples of it.
            mBallRadius = (width < height) ? width / 40 : height / 40 ;
            ImageSetting imageSetting = new ImageSetting(getResources(), mBallRadius, 100, 100, 100, 100, "");

            mPaint = new Paint();
            mPaint.setAntiAlias(true);
            mPaint.setColor(Color.WHITE);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setTextSize(mBallRadius * 2);
            mPaint.setTextAlign(Paint.Align.CENTER);

            mBall = new Ball(imageSetting, mBallRadius, mSP.getInt("Ball Color", Color.WHITE), width / 2, height / 1.5f);

            // Integer division again: a width of 1080 gives a half width of 216, so the pad is 432
            // px wide, two fifths of the screen. The half height is 1.5 percent of the height,
            // 28.8 px on a 1920 px screen.
            mPadHalfWidth = (width / 5);
            mPadHalfHeight = height * 0.015f;
            // The pad's basic row sits six ball radii above the life text's top, so the HUD layout
            // must be done before this runs.
            mPadBasicTop = mLifeShowText.getTop() - (mBallRadius * 6) - (mPadHalfHeight);
            mPadBasicBottom = mLifeShowText.getTop() - (mBallRadius * 6) + (mPadHalfHeight);
            mPadBasicTopBackup = mPadBasicTop; //기본 패드 위치 고정을 위한 것
            mPadBasicBottomBackup = mPadBasicBottom;
            // The up button can raise the pad six radii above its basic row; the down button can
            // lower it until its bottom reaches the screen height.
            mPadBasicTopLimit = mPadBasicTop - (mBallRadius * 6);
            mPadBasicBottomLimit = height;

            mPad = new Pad(imageSetting, (width / 2) - mPadHalfWidth, mPadBasicTop, (width / 2) + mPadHalfWidth, mPadBasicBottom,
                    mBallRadius, mSP.getInt("Pad Color", Color.WHITE), mSP.getInt("Pad Hit Point Color", Color.BLUE),
                    mSP.getInt("Pad Side Color", Color.RED));

            // Each block spans the full width, and rows are height / 60 px; thirty rows cover the
            // top half of the screen, 960 px on a 1920 px screen.
            mBlockWidth = width;
            mBlockHeight = height / 60;

            for (int i = 0; i < BLOCK_COUNT; i++) {
                float left = mBlockWidth * 0, top = mBlockHeight * i;
                float right = left + mBlockWidth, bottom = top + mBlockHeight;
                thornBlock = new ThornBlock(left, top, right, bottom,
                        1, mBallRadius, width, height, imageSetting.getThorn20_Image(), 20, 1);

                mBlockList.add(thornBlock);
            }

            // Blocks go into the draw list first, so their index there equals their row, which
            // getBlock and the reveal rely on.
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

            // The 100 skill 2 particles are white at 0 to 32, gray at 33 to 66 and black at 67 to
            // 99; they are twice the ball radius and have their speed-minus value halved.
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
                    // Skill 1 object 0 starts at the centre; even indexes then step right and odd
                    // ones left by a fifteenth of the width. On a 1080 px screen the step is 72
                    // px, so objects 1, 2 and 3 sit at 468, 612 and 396, and the 15 objects span
                    // the centre plus or minus 504 px.
                    float x = width / 15;
                    float left = width / 2, right = left;
                    for (int i = 0; i < mSkill1.length; i++) {
                        if (i == 0) {
                            mSkill1[i] = new Skill1(imageSetting.getSkill1_Image(), width / 2, height, mBallRadius);
                            mObjectList.add(mSkill1[i]);
                        } else {
                            if (i % 2 == 0) {
                                right = (right + x);
                                mSkill1[i] = new Skill1(imageSetting.getSkill1_Image(), right, height, mBallRadius);
                            } else {
                                left = (left - x);
                                mSkill1[i] = new Skill1(imageSetting.getSkill1_Image(), left, height, mBallRadius);
                            }
                            mObjectList.add(mSkill1[i]);
                        }
                    }
                } else if (mSkill3_Equip) {
                    // The four skill 3 objects start at the corners of a square six radii wide,
                    // centred where the ball starts; the last argument runs from 1 to 4.
                    mSkill3[0] = new Skill3(imageSetting.getSkill3_Image(), (width / 2) - (mBallRadius * 3), (height / 1.5f) - (mBallRadius * 3), mBallRadius, 1);
                    mSkill3[1] = new Skill3(imageSetting.getSkill3_Image(), (width / 2) - (mBallRadius * 3), (height / 1.5f) + (mBallRadius * 3), mBallRadius, 2);
                    mSkill3[2] = new Skill3(imageSetting.getSkill3_Image(), (width / 2) + (mBallRadius * 3), (height / 1.5f) - (mBallRadius * 3), mBallRadius, 3);
                    mSkill3[3] = new Skill3(imageSetting.getSkill3_Image(), (width / 2) + (mBallRadius * 3), (height / 1.5f) + (mBallRadius * 3), mBallRadius, 4);
                    for (int i = 0; i < mSkill3.length; i++) {
                        mObjectList.add(mSkill3[i]);
                    }
                }
            }

            mHP_Bar.setAlpha(1.0f);
            // The HP bar's maximum is the HP at build time, so the bar starts full.
            mHP_Bar.setMax(mHP);
            mHP_Bar.setProgress(mHP);
            mHP_Bar.getLayoutParams().width = (int) (mBallRadius * 15);
            mHP_Bar.getLayoutParams().height = (int) (mBallRadius * 2);
            mHP_Bar.requestLayout();

            if (mSkillState) {
                mMP_Bar.setAlpha(1.0f);
                mMP_Bar.setProgress(mMP);

                // In the layout without vertical buttons the MP bar is tall and narrow; in the
                // other layout it is wide like the HP bar.
                if (!mNormalBoss2_ClearSwitch) {
                    mMP_Bar.getLayoutParams().width = (int) (mBallRadius * 2);
                    mMP_Bar.getLayoutParams().height = (int) (mBallRadius * 15);
                } else {
                    mMP_Bar.getLayoutParams().width = (int) (mBallRadius * 15);
                    mMP_Bar.getLayoutParams().height = (int) (mBallRadius * 2);
                }

                mMP_Bar.requestLayout();
                // MP cost per skill: skill 1 needs 30, or 20 upgraded; skill 2 needs 50, or 40
                // upgraded; skill 3 needs 60.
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

            // Item icons are stacked from 50 to 70 percent of the height, left of centre, and
            // their counters sit three radii right of centre on the same rows.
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

            // Set last, so the game loop only skips its own build once every object and view
            // setting above is in place.
            mReadyObjectCheck = true;
        }

        /**
         * Moves the pad from touch. Nothing moves during skill 2. With length-up the long pad
         * follows the finger on both axes. Without the vertical controls the normal pad follows
         * only x on its basic row. With them, up to two pointers are read: a finger on a move
         * button sets mPadY_Location and remembers its pointer id, and any other finger places the
         * pad.
         */
        @Override
        public boolean onTouch(View v, MotionEvent e) {
            if (!mSkill2_Switch) {
                if (mItemState.getItemState_LengthUp()) {
                    mPad.setLeftRight(e.getX() - (mPadHalfWidth * 3), e.getX() + (mPadHalfWidth * 3), 12);
                    mPad.setTopBottom(e.getY() - mPadHalfHeight, e.getY() + mPadHalfHeight);
                } else {
                    if (!mNormalBoss2_ClearSwitch) {
                        if (mItemState.getItemState_LengthUp()) {
                            mPad.setLeftRight(e.getX() - (mPadHalfWidth * 3), e.getX() + (mPadHalfWidth * 3), 12);
                            mPad.setTopBottom(e.getY() - mPadHalfHeight, e.getY() + mPadHalfHeight);
                        } else {
                            mPad.setLeftRight(e.getX() - mPadHalfWidth, e.getX() + mPadHalfWidth, 4);
                            mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                        }
                    } else {
                        // Only the first two pointers are read.
                        int pointerCount = e.getPointerCount();
                        if (pointerCount > 2) {
                            pointerCount = 2;
                        }

                        int motionEvent = (e.getAction() & MotionEvent.ACTION_MASK);
                        switch (motionEvent) {
                            case MotionEvent.ACTION_DOWN:
                                // A press on the up or down button only chooses the direction;
                                // setPadLTRB does the move, one step per frame while the button is
                                // held.
                                if (e.getX() >= mMoveUpButton.getLeft() && e.getX() <= mMoveUpButton.getRight() && e.getY() >= mMoveUpButton.getTop() && e.getY() <= mMoveUpButton.getBottom()) {
                                    mPadY_Location = 1;
                                } else if (e.getX() >= mMoveDownButton.getLeft() && e.getX() <= mMoveDownButton.getRight() && e.getY() >= mMoveDownButton.getTop() && e.getY() <= mMoveDownButton.getBottom()) {
                                    mPadY_Location = 2;
                                } else { //안 건드릴때
                                    if (mItemState.getItemState_LengthUp()) {
                                        mPad.setLeftRight(e.getX() - (mPadHalfWidth * 3), e.getX() + (mPadHalfWidth * 3), 12);
                                        mPad.setTopBottom(e.getY() - mPadHalfHeight, e.getY() + mPadHalfHeight);
                                    } else {
                                        mPad.setLeftRight(e.getX() - mPadHalfWidth, e.getX() + mPadHalfWidth, 4);
                                        mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                    }
                                    mPadY_Location = 0;
                                }
                                break;

                            case MotionEvent.ACTION_POINTER_DOWN:
                            case MotionEvent.ACTION_MOVE:
                                for(int i = 0; i < pointerCount; i++) {
                                    if (e.getX(i) >= mMoveUpButton.getLeft() && e.getX(i) <= mMoveUpButton.getRight() && e.getY(i) >= mMoveUpButton.getTop() && e.getY(i) <= mMoveUpButton.getBottom()) {
                                        mPadY_Location = 1;
                                        mPointerId = e.getPointerId(i);
                                    } else if (e.getX(i) >= mMoveDownButton.getLeft() && e.getX(i) <= mMoveDownButton.getRight() && e.getY(i) >= mMoveDownButton.getTop() && e.getY(i) <= mMoveDownButton.getBottom()) {
                                        mPadY_Location = 2;
                                        mPointerId = e.getPointerId(i);
                                    } else {
                                        if (mItemState.getItemState_LengthUp()) {
                                            mPad.setLeftRight(e.getX(i) - (mPadHalfWidth * 3), e.getX(i) + (mPadHalfWidth * 3), 12);
                                            mPad.setTopBottom(e.getY(i) - mPadHalfHeight, e.getY(i) + mPadHalfHeight);
                                        } else {
                                            mPad.setLeftRight(e.getX(i) - mPadHalfWidth, e.getX(i) + mPadHalfWidth, 4);
                                            mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                        }

                                        // A lone finger off the buttons cancels vertical movement;
                                        // with two fingers, a finger holding a button keeps it
                                        // going.
                                        if (pointerCount == 1) {
                                            mPadY_Location = 0;
                                        }
                                    }
                                }
                                break;

                            // Lifting the last finger stops vertical movement.
                            case MotionEvent.ACTION_UP:
                                mPadY_Location = 0;
                                break;

                            case MotionEvent.ACTION_POINTER_UP:
                                // Finds which pointer went up; vertical movement stops only if it
                                // is the finger that pressed a move button.
                                int pointerIndex = (e.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                                if (mPointerId == e.getPointerId(pointerIndex)) {
                                    mPadY_Location = 0;
                                }
                                break;
                        }
                    }
                }
            }

            // Always consumes the event, so every MOVE and UP of the gesture arrives here.
            return true;
        }

        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            // Builds the scene when none exists yet or when the new surface has a different size,
            // under the monitor so no frame is in progress.
            boolean sizeChanged = width != mScreenWidth || height != mScreenHeight;
            mScreenWidth = width;
            mScreenHeight = height;
            if (!mReadyObjectCheck || sizeChanged) {
                synchronized (NormalStage1_5_TextureView.this) {
                    readyObject(mScreenWidth, mScreenHeight);
                }
            }
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            mScreenWidth = width;
            mScreenHeight = height;
            synchronized (NormalStage1_5_TextureView.this) {
                readyObject(mScreenWidth, mScreenHeight);
            }
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            // Taking the monitor waits for any frame in progress to finish before the surface goes
            // away; returning true lets the TextureView release the SurfaceTexture.
            synchronized (NormalStage1_5_TextureView.this) {
            }
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {

        }
    }

    /**
     * Plays the looping stage music only after the block reveal and only if music is on; the null
     * check covers players already released by musicStop.
     */
    public void musicStart() {
        if (mBGM != null) {
            if (mBlockCount == BLOCK_COUNT && mMusic && !mBGM.isPlaying()) {
                mBGM.start();
            }
        }
    }

    public void musicPause(){
        if (mBGM != null) {
            if (mBGM.isPlaying()) {
                mBGM.pause();
            }
        }
    }

    /**
     * Stops and releases both players and clears the fields, so musicStart and musicPause do
     * nothing afterwards; it expects both players to be present.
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
     * Releases the sound object and clears the field; every sound call in the game checks for null
     * first.
     */
    public void soundRelease() {
        mSound.release();
        mSound = null;
    }

    /**
     * Builds the new sound object before releasing the old one, under the monitor that the game
     * frame holds, so a frame never sees a released or missing object.
     */
    public void soundReset() {
        synchronized (this) {
            Sound oldSound = mSound;
            mSound = new Sound(this);
            oldSound.release();
        }
    }

    public void loadRewardedVideoAd() {
        // Loads the rewarded video; the dialogs and onRewardedVideoAdClosed call it again so an ad
        // is ready for the next revive.
        mRewardedVideoAd.loadAd("REWARDED_AD_UNIT_ID", new AdRequest.Builder().build());
    }

    @Override
    public void onRewardedVideoAdClosed() {
        loadRewardedVideoAd();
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

    @Override
    public void onRewarded(RewardItem rewardItem) { //리워드 광고
        // A reward closes the game-over dialog and opens a confirmation, whose OK button does the
        // revive.
        mAlertDialog.cancel();
        adReviveDialog();
    }

    @Override
    public void onRewardedVideoStarted() { //광고 시작

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) { //광고 불러오기 실패시

    }

    /**
     * Back key: stops play and opens a pause dialog with music and sound switches plus resume,
     * restart and main menu options. mBackPressed lets resume restart the loop even if back was
     * pressed during the death pause, when mDeathOrGameOverSwitch is still set.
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
                LinearLayout linearLayout = new LinearLayout(mContext);
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                linearLayout.setGravity(Gravity.CENTER);
                LinearLayout linearLayout_sub = new LinearLayout(mContext);
                linearLayout_sub.setOrientation(LinearLayout.HORIZONTAL);
                linearLayout_sub.setGravity(Gravity.CENTER);
                CheckBox music = new CheckBox(mContext);
                music.setChecked(mMusic);
                // The music switch takes effect at once, through musicStart or musicPause, and is
                // saved to preferences.
                music.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        mMusic = isChecked;

                        if (isChecked) {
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
                CheckBox sound = new CheckBox(mContext);
                sound.setChecked(mSP.getBoolean("Sound Effect", true));
                sound.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Sound effects read this field on each play, so the change applies to the
                        // next sound.
                        mSoundEffect = isChecked;
                        mEditor.putBoolean("Sound Effect", isChecked).commit();
                    }
                });
                sound.setText(getString(R.string.SoundEffect));
                sound.setTextSize(20);
                sound.setGravity(Gravity.CENTER);
                linearLayout_sub.addView(music);
                linearLayout_sub.addView(sound);
                RadioGroup radioGroup = new RadioGroup(mContext);
                final RadioButton rb1 = new RadioButton(mContext);
                final RadioButton rb2 = new RadioButton(mContext);
                final RadioButton rb3 = new RadioButton(mContext);
                radioGroup.addView(rb1);
                radioGroup.addView(rb2);
                radioGroup.addView(rb3);
                radioGroup.setGravity(Gravity.CENTER);
                rb1.setChecked(true);
                rb1.setText(getString(R.string.GameResume));
                rb1.setTextSize(20);
                rb2.setText(getString(R.string.Restart));
                rb2.setTextSize(20);
                rb3.setText(getString(R.string.GoToMain));
                rb3.setTextSize(20);
                linearLayout.addView(linearLayout_sub);
                linearLayout.addView(radioGroup);
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);
                alertDialogBuilder.setView(linearLayout);
                alertDialogBuilder.setTitle(getString(R.string.GamePauseTitle));
                alertDialogBuilder.setMessage(getString(R.string.GamePauseMessage));
                alertDialogBuilder.setCancelable(true)
                        .setPositiveButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Resume clears the dialog state and restarts the loop only if it
                                // is stopped and no game over is in progress, or if back stopped
                                // it.
                                if (rb1.isChecked()) {
                                    mDialogState = false;
                                    if (mGameView != null && !mIsRunnable && (!mDeathOrGameOverSwitch || mBackPressed)) {
                                        mBackPressed = false;
                                        mGameView.gameStart();
                                    }
                                } else if (rb2.isChecked()) {
                                    soundRelease();
                                    musicStop(); //게임 다시 시작
                                    Intent intent = new Intent(NormalStage1_5_TextureView.this, NormalStage1_5_TextureView.class);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                } else if (rb3.isChecked()) {
                                    soundRelease();
                                    musicStop();
                                    Intent intent = new Intent(NormalStage1_5_TextureView.this, MainActivity.class);
                                    intent.putExtra("Intro", false);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                }
                            }
                        });

                // Closing the dialog with back resumes the same way as choosing resume and
                // pressing OK.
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
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.show();
            }
        });
    }

    /**
     * Confirmation after a rewarded ad: OK clears the dialog and death flags, turns a falling ball
     * upward, restores life and HP from preferences and restarts the loop if it is stopped.
     */
    public void adReviveDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(NormalStage1_5_TextureView.this);
        builder.setTitle(R.string.AdReviveMessage);
        builder.setCancelable(false)
                .setNegativeButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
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
                        dialog.cancel();
                    }
                });
        AlertDialog alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }
}
