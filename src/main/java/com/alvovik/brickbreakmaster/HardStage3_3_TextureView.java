/*
 * Runs one brick-breaking stage on a TextureView under a HUD layout. After onCreate reads saved
 * settings and upgrades, GameView.gameStart launches a render thread and three timers: a
 * one-second tick for the skill gauge, item timers and meteor spawns, a ten-second Sound rebuild,
 * and an arrow launcher. Each frame the render thread holds the activity's monitor while it
 * snapshots ball and pad bounds, runs collision and item logic on shared fields, draws mObjectList
 * and posts the canvas. readyObject must first build mObjectList, whose first three entries are
 * the blocks getBlock indexes. Game over, pause and clear lead to dialogs or buttons that revive,
 * resume or open another stage.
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

public class HardStage3_3_TextureView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    /**
     * Number of full-width block rows built by readyObject; getBlock refuses any index at or above
     * it. The render loop and musicStart compare mBlockCount with the literal 3, which matches
     * this value.
     */
    private static final int BLOCK_COUNT = 3;
    private TimerTask mTask;
    private Timer mTimer;
    /**
     * Target frame period in milliseconds. The loop sleeps only what is left after the frame's
     * work: a frame that took 5 ms sleeps 11 ms, and one that took 20 ms does not sleep at all.
     */
    private int mSleepTime = 16;
    private Context mContext;
    private Canvas mCanvas;
    private Ball mBall;
    /**
     * Ball bounds copied once per frame by setBallLTRB, so every collision check in that frame
     * reads the same snapshot, even after an earlier check has changed the ball's speed.
     */
    private float mBallLeft;
    private float mBallTop;
    private float mBallRight;
    private float mBallBottom;
    /**
     * Base size unit for the whole stage: min(width, height) / 40 with integer division, so 27 at
     * 1080x1920. Ball size, pad steps, item speeds, text sizes and hit distances are all multiples
     * of it.
     */
    private float mBallRadius;
    private Pad mPad;
    /**
     * Pad bounds copied per frame by setPadLTRB; arrows launch from the centre of
     * mPadLeft..mPadRight.
     */
    private float mPadLeft;
    private float mPadTop;
    private float mPadRight;
    private float mPadBottom;
    /**
     * Half the pad width (width / 5, so 216 at 1080 wide) and half its height; LengthUp triples
     * the half width.
     */
    private float mPadHalfWidth;
    private float mPadHalfHeight;
    /**
     * Current resting band of the pad. The up and down buttons shift it by mBallRadius / 3 per
     * frame, up to mPadBasicTopLimit (six radii above the start) and down to mPadBasicBottomLimit
     * (the screen height). The Backup pair keeps the starting band, which the end of LengthUp
     * restores.
     */
    private float mPadBasicTop;
    private float mPadBasicBottom;
    private float mPadBasicTopBackup;
    private float mPadBasicBottomBackup;
    private float mPadBasicTopLimit;
    private float mPadBasicBottomLimit;
    /**
     * Written from the UI thread (gameStop, dialogs) and from the render thread (ball loss), and
     * read by the loop each frame; false ends the running loop.
     */
    private volatile boolean mIsRunnable;
    private Paint mPaint;
    private int mScreenWidth;
    private int mScreenHeight;
    private float mBlockWidth;
    private float mBlockHeight;
    /**
     * Reveal counter: the loop raises it by one per frame from 0 to 3, drawing one more block each
     * time. Skill charging and musicStart wait until it equals 3.
     */
    private int mBlockCount;
    /**
     * All drawable objects in draw order, rebuilt by readyObject. Blocks fill the first
     * BLOCK_COUNT indices, which getBlock relies on; later entries draw on top of earlier ones.
     */
    private ArrayList<DrawObject> mObjectList;
    /**
     * The same blocks that head mObjectList, used where every block must be scanned: the clear
     * check and skill 2.
     */
    private ArrayList<Block> mBlockList;
    private MediaPlayer mBGM;
    private MediaPlayer mStartBGM;
    private boolean mMusic;
    private boolean mSoundEffect;
    private Sound mSound;
    /**
     * Step of the title animation, from 0 to 18; stageNumberShow advances it once per call.
     */
    private int mStageNumberShowCount;
    private SharedPreferences mSP;
    private SharedPreferences.Editor mEditor;
    private int mLife;
    private int mHP;
    /**
     * Counts meteor-mode block hits from 0 to 9, so the meteor hit sound plays on one hit in ten.
     */
    private int mMeteorBoomCount;
    private TextView mItemText_Meteor;
    private TextView mItemText_SizeUp;
    private TextView mItemText_Magnet;
    private TextView mItemText_LengthUp;
    private TextView mItemText_ArrowFire;
    private TextView mItemImage_Meteor;
    private TextView mItemImage_SizeUp;
    private TextView mItemImage_Magnet;
    private TextView mItemImage_LengthUp;
    private TextView mItemImage_ArrowFire;
    /**
     * Seconds left for each item effect. A pickup adds 10, mTask subtracts 1 per second down to 0,
     * and itemState_ShowAndApply treats 1 or more as active.
     */
    private int mItemTimer_Meteor;
    private int mItemTimer_SizeUp;
    private int mItemTimer_Magnet;
    private int mItemTimer_LengthUp;
    private int mItemTimer_ArrowFire;
    private int mCoin;
    /**
     * Fixed pools of skill projectiles: 15 for skill 1 and 4 for skill 3. readyObject fills only
     * the pool of the equipped skill.
     */
    private Skill1[] mSkill1 = new Skill1[15];
    private Skill3[] mSkill3 = new Skill3[4];
    /**
     * Upward step of the pad in pixels per frame during skill 2. It grows by 1 each frame, so the
     * pad accelerates.
     */
    private int mSkill2_Speed;
    private TextView mLifeShowText;
    private ImageView mLifeImage;
    private Button mSkillUse;
    private ProgressBar mHP_Bar;
    private ProgressBar mMP_Bar;
    private ImageView mMoveUpButton;
    private ImageView mMoveDownButton;
    private TimerTask soundResetTask;
    private Timer soundResetTimer;
    /**
     * Id of the pointer last seen on a move button, so that lifting this finger stops the pad's
     * vertical move and lifting any other finger does not.
     */
    private int mPointerId;
    /**
     * Fixed object pools. A slot is free while its own switch or check flag is false. A request
     * that finds no free slot is dropped, so nothing is allocated during play.
     */
    private HardStageMeteor[] mMeteorWidth = new HardStageMeteor[10];
    private HardStageMeteor[] mMeteorHeight = new HardStageMeteor[10];
    private Boom1[] mBoom1 = new Boom1[150]; //알갱이
    private Boom2[] mBoom2 = new Boom2[50]; //블록 박살
    private Boom2[] mBoom3 = new Boom2[10]; //블록 압축
    private Boom1[] mBoom4 = new Boom1[100]; //위에서 아래로
    private ItemDraw[] mItemDraw = new ItemDraw[50];
    private ItemState mItemState = new ItemState();
    private RewardedVideoAd mRewardedVideoAd;
    private InterstitialAd mInterstitialAd;
    private boolean mInterstitialAdSwitch = true;
    private TimerTask arrowFireTask;
    private Timer arrowFireTimer;
    private int mArrowFireSpeed;
    private Arrow[] mArrow = new Arrow[15];
    private Random mRan = new Random();
    private Button mPreviousStageButton;
    private Button mHomeButton;
    private Button mNextStageButton;
    /**
     * Alpha of the stage-clear buttons, raised by 0.01 per frame from 0. About 50 frames reach
     * 0.5, where the interstitial check runs, and about 100 reach 1.
     */
    private float mButtonAlphaSet;
    private boolean mHomeSwitch;
    private boolean mDeathOrGameOverSwitch;
    /**
     * Exclusive bound of the item roll in setItemPercent; a larger value means fewer power-ups per
     * hit. The saved default is 70 and the value is 300 while Meteor is active. It must stay
     * positive for Random.nextInt.
     */
    private int mItemPercent;
    private boolean mStageNumberShowSwitch = true;
    private boolean mBackPressed;
    /**
     * Free revivals left. onCreate gives 2 when the free_revive purchase flag is set, and while
     * any remain the game-over dialog offers them instead of ad or coin revival.
     */
    private int mFreeRevivalCount;
    private boolean mFreeRevivalSwitch;
    /**
     * Coin cost of one revival from the game-over dialog.
     */
    private final int mCoinRevivalPrice = 500;
    private AlertDialog mAlertDialog;
    private AlertDialog.Builder mAlertDialogBuilder;
    private RelativeLayout mScreen;
    private RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
    /**
     * Vertical pad control: 0 for none, 1 while the up button is held, 2 while the down button is
     * held. It also picks the landing-window factor used in the pad collision checks.
     */
    private int mPadY_Location;
    /**
     * True while a pause or game-over dialog is open. It keeps onResume and the ball-loss pause
     * from restarting the loop.
     */
    private boolean mDialogState;
    /**
     * Set by gameStop and cleared by gameStart. It lets onResume restart after a stop even while
     * mDeathOrGameOverSwitch is still set.
     */
    private boolean mGameStopSwitch;
    /**
     * Becomes true once readyObject has built the stage, so the loop builds the stage itself only
     * if no surface callback did.
     */
    private boolean mReadyObjectCheck = false;
    /**
     * Skill gauge. mTask charges it by mMP_Plus per second, and an active skill 3 drains it by 3
     * per second.
     */
    private int mMP;
    private boolean mSkillState;
    private boolean mSkill1_Equip;
    private boolean mSkill2_Equip;
    private boolean mSkill2_Switch;
    private boolean mSkill3_Equip;
    private boolean mSkill3_Switch;
    /**
     * MP gained per second: 2 with the double_mp purchase flag, 1 otherwise.
     */
    private int mMP_Plus;
    private GameView mGameView;
    /**
     * Incremented by every gameStart. Each render thread keeps its own copy and returns at its
     * next check once a newer loop exists, so only the newest loop keeps drawing.
     */
    private volatile int mLoopGeneration;

    /**
     * Reads the stored screen size, sound switches, coins, life, HP, item odds and upgrade flags,
     * binds the HUD views and sets up ads. It then swaps the content to a GameView with the HUD on
     * top and starts the game. The HUD views are looked up from the inflated layout before
     * setContentView replaces it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSP = getSharedPreferences("Data", MODE_PRIVATE);
        mEditor = mSP.edit();

        setContentView(R.layout.basic_activity2);

        mContext = this;
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // Stored size, used until the surface reports its real one; 0 when nothing was saved.
        mScreenWidth = mSP.getInt("Screen Width Size", 0);
        mScreenHeight = mSP.getInt("Screen Height Size", 0);

        mMusic = mSP.getBoolean("Music", true);
        mSoundEffect = mSP.getBoolean("Sound Effect", true);

        mCoin = mSP.getInt("Coin", 0);

        // Every revival reads life and HP back from these same keys, so they are the stage's
        // starting values; HP defaults to 3.
        mLife = mSP.getInt("Life", 1);
        mHP = mSP.getInt("HP", 3);

        mItemPercent = mSP.getInt("Item Percent", 70);
        mArrowFireSpeed = mSP.getInt("Arrow Fire Speed", 1500);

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

        // mSkillState means at least one of the three skills is equipped. It gates skill setup, MP
        // bar updates and skillRunner.
        if (!mSkill1_Equip && !mSkill2_Equip && !mSkill3_Equip) {
            mSkillState = false;
        } else {
            mSkillState = true;
        }

        mMP_Bar = findViewById(R.id.padMP_Basic);
        mSkillUse = findViewById(R.id.bossFromSkillUse);

        // The click handler is attached only when a skill exists, because without one the button
        // is removed and set to null below.
        if (mSkillState) {
            skillUse();
        }

        // Only the first equipped skill in the order 1, 2, 3 is used, here and in skillUse,
        // skillRunner and readyObject.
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

        // The interstitial is built only without the remove_ad purchase. After each close another
        // ad is requested, so one can be ready for the next clear.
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

        // The rewarded video backs the ad revival in the game-over dialog, and this activity
        // receives its callbacks.
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();

        // The GameView replaces the inflated layout as content, and mScreen is added over it so
        // the HUD and buttons sit above the drawing.
        mGameView = new GameView(this);
        setContentView(mGameView);

        addContentView(mScreen, mParams);

        // Starts the loop and the timers. It sets mIsRunnable, which keeps the following onResume
        // from starting a second loop.
        mGameView.gameStart();
    }

    /**
     * Fires the equipped skill when the gauge is full and skill 3 is not already running. Skills 1
     * and 2 empty the gauge at once. Skill 3 keeps its MP and mTask drains 3 per second until it
     * reaches 0, so a full gauge of 60 lasts about 20 seconds. The button stays dimmed at 0.5
     * until mTask sees a full gauge again.
     */
    public void skillUse() {
        mSkillUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMP >= mMP_Bar.getMax() && !mSkill3_Switch) {
                    if (!mSkill3_Equip) {
                        mMP = 0;
                    }

                    mSkillUse.setAlpha(0.5f);

                    if (mSkill1_Equip) {
                        if (mSound != null) {
                            mSound.alphaSound(mSoundEffect);
                        }
                        // All 15 skill 1 projectiles start together; checkBlockCollision_Skill1
                        // switches each one off at its first block hit.
                        for (Skill1 skill1 : mSkill1) {
                            skill1.setSwitch(true);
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
                        // setXY(i) puts each of the four skill 3 balls at its own start slot;
                        // mTask resets them the same way when the gauge runs out.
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
     * A TextureView that acts as its own surface listener and touch listener. It owns the render
     * loop, all collision and item logic and the skill effects, and works on the activity's
     * fields.
     */
    class GameView extends TextureView implements TextureView.SurfaceTextureListener, View.OnTouchListener, methodZip {

        /**
         * Creates the Sound and the two music players once per view. The stage music loops, and
         * stageNumberShow plays the intro music once.
         */
        public GameView(Context context) {
            super(context);
            setSurfaceTextureListener(this);

            setOnTouchListener(this);

            mSound = new Sound(getContext());
            mStartBGM = MediaPlayer.create(getContext(), R.raw.hard_start_bgm);
            mBGM = MediaPlayer.create(getContext(), R.raw.hard_bgm);

            mBGM.setLooping(true);
        }

        /**
         * Starts a new render thread and three new timers. Timers cancelled by gameStop cannot be
         * reused, so each call builds fresh ones, and the generation number retires any older
         * loop.
         */
        public void gameStart() {
            mGameStopSwitch = false;
            final int loopGeneration = ++mLoopGeneration;
            Thread mThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Every new loop waits one second before its first frame, including one
                        // started by a revival or a resume.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // Stays 1 until the clear bookkeeping has run once, then becomes 0. Saving and
                    // object removal therefore happen one time, while the clear text keeps drawing
                    // every frame.
                    int clearSwitch = 1;
                    while (true) {
                        long start = System.currentTimeMillis();
                        // The activity's monitor is shared with readyObject in the surface
                        // callbacks and with soundReset, so the stage is never rebuilt, nor the
                        // Sound swapped, in the middle of a frame.
                        synchronized (HardStage3_3_TextureView.this) {
                            // A loop started by an earlier gameStart ends once a newer one exists.
                            if (loopGeneration != mLoopGeneration) {
                                return;
                            }
                            // onPause sets mHomeSwitch. If the loop is runnable again after a
                            // resume, the flag is cleared and play goes on. Whenever mIsRunnable
                            // is false the loop ends, so gameStart must be called to continue.
                            if (mIsRunnable && mHomeSwitch) {
                                mHomeSwitch = false;
                            } else if (!mIsRunnable && mHomeSwitch) {
                                return;
                            } else if (!mIsRunnable && !mHomeSwitch) {
                                return;
                            }

                            // Builds the stage here if no surface callback has done so yet.
                            if (!mReadyObjectCheck) {
                                readyObject(mScreenWidth, mScreenHeight);
                            }

                            // lockCanvas returns null while the surface is not ready; continue
                            // skips the frame, including its sleep, and tries again at once.
                            mCanvas = lockCanvas();

                            if (mCanvas == null) {
                                continue;
                            }

                            mCanvas.drawColor(Color.BLACK);

                            // While the title shows, stageNumberShow posts the canvas itself and
                            // the rest of the frame is skipped. On its last step it clears the
                            // flag and locks a fresh canvas, so that same frame goes on with play.
                            if (mStageNumberShowSwitch) {
                                stageNumberShow();
                            }

                            if (mStageNumberShowSwitch || mCanvas == null) {
                                continue;
                            }

                            // Block reveal: one more object is drawn each frame, so 1, 2 and then
                            // 3 blocks appear over three frames. mBlockCount % 3 is 0 only while
                            // the count is 0, so the sound plays once, on the first step.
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

                            // Snapshots come first, then the checks. While skill 2 runs, the ball,
                            // items and meteors are frozen and their checks are skipped, but
                            // arrows are still checked.
                            setBallLTRB();
                            setPadLTRB();
                            if (!mSkill2_Switch) {
                                checkWallCollision();
                                checkPadCollision();
                                checkBlockCollision_Ball();
                                checkMeteorCollision();
                                checkItemCollision();
                            }
                            checkBlockCollision_Arrow();
                            if (mSkillState) {
                                skillRunner();
                            }
                            // Switches item effects on or off when their timers cross zero.
                            itemState_ShowAndApply();

                            mHP_Bar.setProgress(mHP);
                            if (mSkillState) {
                                mMP_Bar.setProgress(mMP);
                            }

                            // Once all three blocks are revealed, every object draws, in list
                            // order.
                            if (mBlockCount == 3) {
                                for (DrawObject o : mObjectList) {
                                    o.draw(mCanvas, mPaint);
                                }
                            }

                            // Clear means no block is left. The clear flag and the coins are
                            // saved. Life and HP are raised so the game-over test below cannot
                            // fire during the clear screen. The ball, arrows, skill objects and
                            // meteors leave the draw list.
                            if (getBlockCount() <= 0) {
                                if (clearSwitch != 0) {
                                    mEditor.putBoolean("Hard Stage 3-3 Clear", true).commit();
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

                                    for (HardStageMeteor aMeteorWidth : mMeteorWidth) {
                                        mObjectList.remove(aMeteorWidth);
                                    }

                                    for (HardStageMeteor aMeteorHeight : mMeteorHeight) {
                                        mObjectList.remove(aMeteorHeight);
                                    }

                                    // View changes go through the UI thread because this frame
                                    // runs on the render thread.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            mPreviousStageButton.setVisibility(VISIBLE);
                                            mHomeButton.setVisibility(VISIBLE);
                                            mNextStageButton.setVisibility(VISIBLE);
                                            mPreviousStageButton.setEnabled(true);
                                            mHomeButton.setEnabled(true);
                                            mNextStageButton.setEnabled(true);
                                        }
                                    });
                                }


                                mPaint.setColor(Color.MAGENTA);
                                mPaint.setTextSize(mBallRadius * 6);
                                mCanvas.drawText("C L E A R", mScreenWidth / 2,
                                        mScreenHeight * 0.2f, mPaint);

                                // The interstitial is considered once, on the first frame where
                                // alpha reaches 0.5. It is shown with chance 1 in 3, only if it is
                                // loaded and ads are not removed.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mPreviousStageButton.setAlpha(mButtonAlphaSet);
                                        mHomeButton.setAlpha(mButtonAlphaSet);
                                        mNextStageButton.setAlpha(mButtonAlphaSet);

                                        if (mButtonAlphaSet >= 0.5 && mInterstitialAdSwitch) {
                                            mInterstitialAdSwitch = false;
                                            int rand = mRan.nextInt(3);
                                            if (rand == 0) {
                                                if (!mSP.getBoolean("remove_ad", false)) {
                                                    if (mInterstitialAd.isLoaded()) {
                                                        mInterstitialAd.show();
                                                    }
                                                }
                                            }
                                        }
                                    }
                                });

                                if (mButtonAlphaSet < 1) {
                                    mButtonAlphaSet += 0.01;
                                }

                                // Zeroed every frame after the clear, so item effects wind down
                                // and no timer keeps running on the clear screen.
                                mItemTimer_Meteor = 0;
                                mItemTimer_SizeUp = 0;
                                mItemTimer_Magnet = 0;
                                mItemTimer_LengthUp = 0;
                                mItemTimer_ArrowFire = 0;

                                clearSwitch = 0;
                            }


                            // Life or HP at or below 0 ends the game. gameOverDialog stops
                            // everything and sleeps one second on this thread while the lock is
                            // held. The canvas is still posted below, and the loop ends at its
                            // next check because mIsRunnable is then false.
                            if (mLife <= 0 || mHP <= 0) {
                                gameOverDialog();
                            }

                            unlockCanvasAndPost(mCanvas);
                        }
                        // What remains of the frame budget: start plus mSleepTime minus the
                        // current time.
                        long sleepTime = mSleepTime - System.currentTimeMillis() + start;
                        if (sleepTime > 0) {
                            try {
                                Thread.sleep(sleepTime);
                            } catch (InterruptedException e) {
                            }
                        }
                    }
                }
            });
            //mThread 의 내용을 동작시킬 준비
            mIsRunnable = true;
            // mIsRunnable was set just before start, so the new loop passes its first run check.
            mThread.start();

            //mTimerTask 에서 동작할 내용임
            mTask = new TimerTask() {
                @Override
                public void run() {
                    // Runs once per second on the timer thread. When skill 3's gauge is spent, its
                    // balls are switched off and returned to their start slots, and the button is
                    // dimmed.
                    if (mSkill3_Switch && mMP <= 0) {
                        ViewAlpha.setOnUiThread(HardStage3_3_TextureView.this, 0.5f, mSkillUse);
                        mSkill3_Switch = false;
                        for (int i = 0; i < mSkill3.length; i++) {
                            mSkill3[i].setSwitch(false);
                            mSkill3[i].setXY(i);
                        }
                    }

                    if (mSkill3_Switch) {
                        // An active skill 3 costs 3 MP per second.
                        mMP -= 3;
                    }

                    //블록 3판 다 깨지기 전이라도 게이지 참
                    if (mSkillState && mMP < mMP_Bar.getMax() && mBlockCount == 3) {
                        //스킬3 사용중이 아닐때만 충전
                        if (!mSkill3_Switch) {
                            // The gauge charges only after the block reveal and never while skill
                            // 3 runs. Example: with double_mp and skill 1's gauge of 30, the gauge
                            // fills in 15 seconds.
                            mMP += mMP_Plus;
                        }
                        // The button returns to full alpha once the gauge is full.
                        if (mMP >= mMP_Bar.getMax() && !mSkill3_Switch) {
                            ViewAlpha.setOnUiThread(HardStage3_3_TextureView.this, 1, mSkillUse);
                        }
                    }
                    // The texts show each value before this tick's decrement, so a fresh pickup
                    // reads 10.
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
                    // Item timers pause while skill 2 runs.
                    if (!mSkill2_Switch) {
                        if (mItemTimer_Meteor != 0) mItemTimer_Meteor--;
                        if (mItemTimer_SizeUp != 0) mItemTimer_SizeUp--;
                        if (mItemTimer_Magnet != 0) mItemTimer_Magnet--;
                        if (mItemTimer_LengthUp != 0) mItemTimer_LengthUp--;
                        if (mItemTimer_ArrowFire != 0) mItemTimer_ArrowFire--;
                    }
                    // At most one horizontal and one vertical meteor per tick: the first meteor
                    // whose switch is off gets setXY, and the scan stops there. With all ten busy,
                    // none is added.
                    for (HardStageMeteor aMeteorWidth : mMeteorWidth) {
                        if (!aMeteorWidth.getSwitch()) {
                            aMeteorWidth.setXY();
                            break;
                        }
                    }
                    for (HardStageMeteor aMeteorHeight : mMeteorHeight) {
                        if (!aMeteorHeight.getSwitch()) {
                            aMeteorHeight.setXY();
                            break;
                        }
                    }
                }
            };

            //mTimer 에 mTimerTask의 내용을 설정된 시간마다 실행
            mTimer = new Timer();
            // First tick after one second, then one every second.
            mTimer.schedule(mTask, 1000, 1000);

            soundResetTask = new TimerTask() {
                @Override
                public void run() {
                    soundReset();
                }
            };
            soundResetTimer = new Timer();
            // The Sound object is released and rebuilt every 10 s. Every use of mSound goes
            // through a null test, because mSound is null after soundRelease.
            soundResetTimer.schedule(soundResetTask, 10000, 10000);

            arrowFireTask = new TimerTask() {
                @Override
                public void run() {
                    // Fires only while ArrowFire is active. The period comes from the Arrow Fire
                    // Speed setting (1500 ms by default) and is fixed when gameStart schedules the
                    // timer.
                    if (!mItemState.getItemState_ArrowFire()) {
                        return;
                    }

                    // Launches the first idle arrow from the pad's centre, three radii above its
                    // top, then returns, so at most one arrow leaves per tick. With all 15 in
                    // flight the tick does nothing.
                    for (Arrow arrow : mArrow) {
                        if (!arrow.getItemState_ArrowFire()) {
                            arrow.setItemState_ArrowFire(true);
                            arrow.setXY(mPadLeft + ((mPadRight - mPadLeft) / 2),
                                    mPadTop - (mBallRadius * 3));
                            if (mSound != null) {
                                mSound.arrowFireSound(mSoundEffect);
                            }
                            return;
                        }
                    }
                }
            };
            arrowFireTimer = new Timer();
            arrowFireTimer.schedule(arrowFireTask, 1000, mArrowFireSpeed);
        }

        /**
         * Saves the coins, marks the loop to end at its next check, and cancels every timer and
         * task. It pairs with gameStart, which builds the timers again.
         */
        public void gameStop() {
            mEditor.putInt("Coin", mCoin).commit();
            mIsRunnable = false;
            mGameStopSwitch = true;

            mTask.cancel();
            mTimer.cancel();
            soundResetTask.cancel();
            soundResetTimer.cancel();
            arrowFireTask.cancel();
            arrowFireTimer.cancel();
        }

        /**
         * Draws one step of the title per call. It sleeps 100 ms, draws two lines that type in
         * letter by letter and then back out, posts the canvas and advances mStageNumberShowCount.
         * Step 0 starts the intro music and step 8 holds the full text for 1.2 s. After step 17 a
         * final 1.2 s pause ends the title. The whole title takes about 18 × 100 ms + 2.4 s ≈ 4.2
         * s, all while the loop holds the lock.
         */
        public void stageNumberShow() {
            if (mStageNumberShowCount == 0 && mMusic) {
                mStartBGM.start();
            }

            mPaint.setColor(Color.MAGENTA);
            mPaint.setTextSize(mBallRadius * 6);

            try {
                Thread.sleep(100);

                // Cases 0 to 8 add a letter, cases 9 to 16 take letters away, and case 17 draws an
                // empty string, leaving a blank frame.
                switch (mStageNumberShowCount) {
                    case 0:
                        mCanvas.drawText("H", mScreenWidth / 2,
                                mScreenHeight / 2 - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("S", mScreenWidth / 2,
                                mScreenHeight / 2 + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 1:
                        mCanvas.drawText("HA", mScreenWidth / 2,
                                mScreenHeight / 2 - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("ST", mScreenWidth / 2,
                                mScreenHeight / 2 + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 2:
                        mCanvas.drawText("HAR", mScreenWidth / 2,
                                mScreenHeight / 2 - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STA", mScreenWidth / 2,
                                mScreenHeight / 2 + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 3:
                        mCanvas.drawText("HARD", mScreenWidth / 2,
                                mScreenHeight / 2 - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STAG", mScreenWidth / 2,
                                mScreenHeight / 2 + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 4:
                        mCanvas.drawText("HARD", mScreenWidth / 2,
                                mScreenHeight / 2 - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STAGE", mScreenWidth / 2,
                                mScreenHeight / 2 + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 5:
                        mCanvas.drawText("HARD", mScreenWidth / 2,
                                mScreenHeight / 2 - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STAGE ", mScreenWidth / 2,
                                mScreenHeight / 2 + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 6:
                        mCanvas.drawText("HARD", mScreenWidth / 2,
                                mScreenHeight / 2 - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STAGE 3", mScreenWidth / 2,
                                mScreenHeight / 2 + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 7:
                        mCanvas.drawText("HARD", mScreenWidth / 2,
                                mScreenHeight / 2 - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STAGE 3-", mScreenWidth / 2,
                                mScreenHeight / 2 + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 8:
                        mCanvas.drawText("HARD", mScreenWidth / 2,
                                mScreenHeight / 2 - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STAGE 3-3", mScreenWidth / 2,
                                mScreenHeight / 2 + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 9:
                        mCanvas.drawText("HARD", mScreenWidth / 2,
                                mScreenHeight / 2 - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STAGE 3-", mScreenWidth / 2,
                                mScreenHeight / 2 + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 10:
                        mCanvas.drawText("HARD", mScreenWidth / 2,
                                mScreenHeight / 2 - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STAGE 3", mScreenWidth / 2,
                                mScreenHeight / 2 + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 11:
                        mCanvas.drawText("HARD", mScreenWidth / 2,
                                mScreenHeight / 2 - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STAGE ", mScreenWidth / 2,
                                mScreenHeight / 2 + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 12:
                        mCanvas.drawText("HARD", mScreenWidth / 2,
                                mScreenHeight / 2 - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STAGE", mScreenWidth / 2,
                                mScreenHeight / 2 + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 13:
                        mCanvas.drawText("HARD", mScreenWidth / 2,
                                mScreenHeight / 2 - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STAG", mScreenWidth / 2,
                                mScreenHeight / 2 + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 14:
                        mCanvas.drawText("HAR", mScreenWidth / 2,
                                mScreenHeight / 2 - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STA", mScreenWidth / 2,
                                mScreenHeight / 2 + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 15:
                        mCanvas.drawText("HA", mScreenWidth / 2,
                                mScreenHeight / 2 - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("ST", mScreenWidth / 2,
                                mScreenHeight / 2 + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 16:
                        mCanvas.drawText("H", mScreenWidth / 2,
                                mScreenHeight / 2 - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("S", mScreenWidth / 2,
                                mScreenHeight / 2 + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 17:
                        mCanvas.drawText("", mScreenWidth / 2, mScreenHeight / 2, mPaint);
                        break;
                }
                unlockCanvasAndPost(mCanvas);

                if (mStageNumberShowCount == 8) {
                    Thread.sleep(1200);
                }

                // After the last step the paint goes back to small white text for play, the stage
                // music starts, and a new canvas is locked so the loop can finish this frame on
                // it.
                if (++mStageNumberShowCount >= 18) {
                    Thread.sleep(1200);
                    mStageNumberShowSwitch = false;

                    mPaint.setColor(Color.WHITE);
                    mPaint.setTextSize(mBallRadius * 2);
                    if (mMusic) {
                        mBGM.start();
                    }
                    mCanvas = lockCanvas();
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        /**
         * Called from the render thread with the lock held. It sets the dialog and death flags so
         * nothing restarts the loop, stops the game and waits one second, then builds the dialog
         * on the UI thread.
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
                    LinearLayout linearLayout = new LinearLayout(getContext());
                    linearLayout.setOrientation(LinearLayout.VERTICAL);
                    linearLayout.setGravity(Gravity.CENTER);

                    RadioGroup rg = new RadioGroup(getContext());
                    final RadioButton rb1 = new RadioButton(getContext());
                    final RadioButton rb2 = new RadioButton(getContext());
                    final RadioButton rb3 = new RadioButton(getContext());
                    final RadioButton rb4 = new RadioButton(getContext());

                    // With free revivals left, the dialog offers free revive, restart and main
                    // menu. Otherwise it offers ad revive, coin revive, restart and main menu. rb2
                    // and rb3 therefore mean different choices in the two layouts, and the click
                    // handler branches on the same test.
                    if (mFreeRevivalSwitch && mFreeRevivalCount > 0) {
                        rg.addView(rb1);
                        rg.addView(rb2);
                        rg.addView(rb3);
                        rg.setGravity(Gravity.CENTER);
                        rb1.setChecked(true);

                        rb1.setText(getString(R.string.FreeRevive, mFreeRevivalCount));
                        rb1.setTextSize(20);
                        rb2.setText(getString(R.string.Restart));
                        rb2.setTextSize(20);
                        rb3.setText(getString(R.string.GoToMain));
                        rb3.setTextSize(20);

                        linearLayout.addView(rg);
                    } else {
                        rg.addView(rb1);
                        rg.addView(rb2);
                        rg.addView(rb3);
                        rg.addView(rb4);
                        rg.setGravity(Gravity.CENTER);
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

                        linearLayout.addView(rg);
                    }

                    mAlertDialogBuilder = new AlertDialog.Builder(getContext());
                    mAlertDialogBuilder.setView(linearLayout);
                    mAlertDialogBuilder.setTitle(getString(R.string.GameOverTitle));
                    mAlertDialogBuilder.setMessage(getString(R.string.GameOverMessage));
                    // The positive button gets a null listener here and its real listener after
                    // show, through getButton, so a click does not dismiss the dialog. A failed ad
                    // or coin revival can then change its option text while the dialog stays open.
                    mAlertDialogBuilder.setCancelable(false)
                            .setPositiveButton(getString(R.string.OK), null);

                    mAlertDialog = mAlertDialogBuilder.create();
                    mAlertDialog.setCanceledOnTouchOutside(false);
                    mAlertDialog.show();
                    mAlertDialog.getButton(AlertDialog.BUTTON_POSITIVE).
                            setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Free revive spends one charge and clears the flags. A
                                    // falling ball is turned upward, life and HP go back to their
                                    // stored starting values, and the loop restarts after its
                                    // one-second wait.
                                    if (mFreeRevivalSwitch && mFreeRevivalCount > 0) {
                                        if (rb1.isChecked()) {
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
                                            soundRelease();

                                            musicStop();

                                            mAlertDialog.cancel();
                                            Intent intent = new Intent(HardStage3_3_TextureView.this,
                                                    HardStage3_3_TextureView.class);
                                            startActivity(intent);
                                            overridePendingTransition(0, 0);
                                            activityEnd();
                                        } else if (rb3.isChecked()) {
                                            soundRelease();

                                            musicStop();

                                            mAlertDialog.cancel();
                                            Intent intent = new Intent(HardStage3_3_TextureView.this,
                                                    MainActivity.class);
                                            intent.putExtra("Intro", false);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            startActivity(intent);
                                            overridePendingTransition(0, 0);
                                            activityEnd();
                                        }
                                    } else {
                                        if (rb1.isChecked()) {
                                            // Ad revive shows the video if it is loaded, and the
                                            // revival continues in onRewarded. Otherwise the
                                            // option text changes and a new load is requested,
                                            // leaving the dialog open.
                                            if (mRewardedVideoAd.isLoaded()) {
                                                mRewardedVideoAd.show();
                                            } else {
                                                rb1.setText(getString(R.string.AdReviveFailMessage));
                                                loadRewardedVideoAd();
                                            }
                                        } else if (rb2.isChecked()) {
                                            // Coin revive costs mCoinRevivalPrice. With 730 coins
                                            // the player keeps 230 and revives as with a free
                                            // revival; with fewer than 500 coins only the text
                                            // changes.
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
                                                rb2.setText(getString(R.string.CoinReviveFail));
                                            }
                                        } else if (rb3.isChecked()) {
                                            soundRelease();

                                            musicStop();

                                            mAlertDialog.cancel();
                                            Intent intent = new Intent(HardStage3_3_TextureView.this,
                                                    HardStage3_3_TextureView.class);
                                            startActivity(intent);
                                            overridePendingTransition(0, 0);
                                            activityEnd();
                                        } else if (rb4.isChecked()) {
                                            soundRelease();

                                            musicStop();

                                            mAlertDialog.cancel();
                                            Intent intent = new Intent(HardStage3_3_TextureView.this,
                                                    MainActivity.class);
                                            intent.putExtra("Intro", false);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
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
         * Copies the ball bounds for this frame's checks.
         */
        public void setBallLTRB() {
            mBallLeft = mBall.getLeft();
            mBallTop = mBall.getTop();
            mBallRight = mBall.getRight();
            mBallBottom = mBall.getBottom();
        }

        /**
         * Copies the pad bounds. When a move button is held and LengthUp is off, it also shifts
         * the resting band by mBallRadius / 3 per frame (9 px at radius 27). The shift goes
         * through setTopBottom and shows in the next frame's snapshot.
         */
        public void setPadLTRB() {
            mPadLeft = mPad.getLeft();
            mPadTop = mPad.getTop();
            mPadRight = mPad.getRight();
            mPadBottom = mPad.getBottom();

            if (!mItemState.getItemState_LengthUp()) {
                // Moving up stops once the top is at or above mPadBasicTopLimit; moving down stops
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

        /**
         * A side bounce happens only while the ball moves toward that wall, so a ball already past
         * the edge is not flipped back and forth every frame. The top bounces the same way, and
         * there is no bottom wall.
         */
        public void checkWallCollision() {
            if ((mBallLeft <= 0 && mBall.getSpeedX() <= 0) || (mBallRight >= mScreenWidth && mBall.getSpeedX() >= 0)) {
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
            // Once the ball's top is 100 px past the bottom edge, a life is lost. The loop stops
            // here for one second while it holds the lock. Play then resumes only if no dialog is
            // open and the activity was not paused in the meantime.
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
                // The ball restarts at the centre, two thirds of the way down the screen. It was
                // falling, so negating its speeds sends it back up; its X direction turns as well.
                mBall.setX(mScreenWidth / 2);
                mBall.setY(mScreenHeight / 1.5f);
                mBall.setSpeedX(-mBall.getSpeedX());
                mBall.setSpeedY(-mBall.getSpeedY());
            }
        }

        /**
         * Pad bounce. The ball counts as landing when its bottom crossed the pad top during the
         * last step: bottom >= top and bottom - speedY × temp <= top. temp widens that window when
         * the pad itself moves vertically: 3 with a move button and 10 with LengthUp, where the
         * pad follows the finger. Example: with speedY 12 and temp 1, a bottom up to 12 px below
         * the pad top is accepted; with temp 3, up to 36 px.
         */
        public void checkPadCollision() {
            int temp;
            if (mItemState.getItemState_LengthUp()) {
                temp = 10;
            } else {
                if (mPadY_Location != 0) {
                    temp = 3;
                } else {
                    temp = 1;
                }
            }

            if (mBallBottom >= mPadTop &&
                    mBallBottom - (mBall.getSpeedY() * temp) <= mPadTop &&
                    mPadLeft <= mBallRight && mPadRight >= mBallLeft) {
                boom1(mBall.getX(), mBallBottom, 5, false);
                if (mSound != null) {
                    mSound.padOrWallCollisionSound(mSoundEffect);
                }

                // After the flip speedY is negative. Each hit adds (2/3 radius) / 10 of upward
                // speed, 1.8 at radius 27, so -10 becomes -11.8. The speed is clamped at -radius.
                mBall.setSpeedY(-mBall.getSpeedY());

                if (mBall.getSpeedY() > -mBallRadius) {
                    mBall.setSpeedY(mBall.getSpeedY() - ((mBallRadius - (mBallRadius / 3)) / 10));
                } else if (mBall.getSpeedY() < -mBallRadius) {
                    mBall.setSpeedY(-mBallRadius);
                }

                // When the ball's centre is at or left of the pad's getLeftSpeedSet point, the
                // ball is pushed left by radius / 3 per hit, down to -1.5 radius (-40.5 at radius
                // 27). The right side mirrors this. Between the two points speedX is unchanged.
                if (mPadLeft <= mBallRight && mPad.getLeftSpeedSet() >= mBall.getX()) {
                    if (mBall.getSpeedX() > -mBallRadius * 1.5f) {
                        mBall.setSpeedX(mBall.getSpeedX() - (mBallRadius / 3));
                    } else if (mBall.getSpeedX() < -mBallRadius * 1.5f) {
                        mBall.setSpeedX(-mBallRadius * 1.5f);
                    }
                }

                if (mPadRight >= mBallLeft && mPad.getRightSpeedSet() <= mBall.getX()) {
                    if (mBall.getSpeedX() < mBallRadius * 1.5f) {
                        mBall.setSpeedX(mBall.getSpeedX() + (mBallRadius / 3));
                    } else if (mBall.getSpeedX() > mBallRadius * 1.5f) {
                        mBall.setSpeedX(mBallRadius * 1.5f);
                    }
                }
            }
        }

        /**
         * Probes the midpoints of the ball's four sides. Normally each probe that finds a block
         * flips the matching axis, damages the block and spawns sparks. Blocks span the whole
         * width, so the left and right probes usually find the same block: speedX flips twice,
         * ending unchanged, and that block takes two hits. With Meteor the ball does not bounce;
         * it hits only the first block found and makes a meteor burst at its centre.
         */
        public void checkBlockCollision_Ball() {
            Block blockL = getBlock(mBallLeft, mBall.getY());
            Block blockT = getBlock(mBall.getX(), mBallTop);
            Block blockR = getBlock(mBallRight, mBall.getY());
            Block blockB = getBlock(mBall.getX(), mBallBottom);

            if (!mItemState.getItemState_Meteor()) {
                if (blockL != null) {
                    mBall.setSpeedX(-mBall.getSpeedX());
                    blockL.setCollision();
                    boom1(mBallLeft, mBall.getY(), 5, true);
                }
                if (blockT != null) {
                    mBall.setSpeedY(-mBall.getSpeedY());
                    blockT.setCollision();
                    boom1(mBall.getX(), mBallTop, 5, true);
                }
                if (blockR != null) {
                    mBall.setSpeedX(-mBall.getSpeedX());
                    blockR.setCollision();
                    boom1(mBallRight, mBall.getY(), 5, true);
                }
                if (blockB != null) {
                    mBall.setSpeedY(-mBall.getSpeedY());
                    blockB.setCollision();
                    boom1(mBall.getX(), mBallBottom, 5, true);
                }
            } else {
                if (blockL != null) {
                    blockL.setCollision();
                    boom2_1(mBall.getX(), mBall.getY());
                } else if (blockT != null) {
                    blockT.setCollision();
                    boom2_1(mBall.getX(), mBall.getY());
                } else if (blockR != null) {
                    blockR.setCollision();
                    boom2_1(mBall.getX(), mBall.getY());
                } else if (blockB != null) {
                    blockB.setCollision();
                    boom2_1(mBall.getX(), mBall.getY());
                }
            }
        }

        /**
         * Arrows use the same four probes, and arrows already idle are skipped. Every probe that
         * finds a block damages it, so an arrow can hit up to four times in the frame that stops
         * it.
         */
        public void checkBlockCollision_Arrow() {
            for (Arrow arrow : mArrow) {
                if (!arrow.getItemState_ArrowFire()) {
                    continue;
                }

                Block blockL = getBlock(arrow.getLeft(), arrow.getY());
                Block blockT = getBlock(arrow.getX(), arrow.getTop());
                Block blockR = getBlock(arrow.getRight(), arrow.getY());
                Block blockB = getBlock(arrow.getX(), arrow.getBottom());

                if (blockL != null) {
                    arrow.setItemState_ArrowFire(false);
                    blockL.setCollision();
                    boom1(arrow.getLeft(), arrow.getY(), 5, true);
                }
                if (blockT != null) {
                    arrow.setItemState_ArrowFire(false);
                    blockT.setCollision();
                    boom1(arrow.getX(), arrow.getTop(), 5, true);
                }
                if (blockR != null) {
                    arrow.setItemState_ArrowFire(false);
                    blockR.setCollision();
                    boom1(arrow.getRight(), arrow.getY(), 5, true);
                }
                if (blockB != null) {
                    arrow.setItemState_ArrowFire(false);
                    blockB.setCollision();
                    boom1(arrow.getX(), arrow.getBottom(), 5, true);
                }
            }
        }

        /**
         * Skill 1 projectiles hit like arrows and also call minusHard on each block they strike.
         */
        public void checkBlockCollision_Skill1() {
            for (Skill1 skill1 : mSkill1) {
                if (!skill1.getSwitch()) {
                    continue;
                }

                Block blockL = getBlock(skill1.getLeft(), skill1.getY());
                Block blockT = getBlock(skill1.getX(), skill1.getTop());
                Block blockR = getBlock(skill1.getRight(), skill1.getY());
                Block blockB = getBlock(skill1.getX(), skill1.getBottom());

                if (blockL != null) {
                    skill1.setSwitch(false);
                    blockL.setCollision();
                    blockL.minusHard();
                    boom1(skill1.getLeft(), skill1.getY(), 5, true);
                }
                if (blockT != null) {
                    skill1.setSwitch(false);
                    blockT.setCollision();
                    blockT.minusHard();
                    boom1(skill1.getX(), skill1.getTop(), 5, true);
                }
                if (blockR != null) {
                    skill1.setSwitch(false);
                    blockR.setCollision();
                    blockR.minusHard();
                    boom1(skill1.getRight(), skill1.getY(), 5, true);
                }
                if (blockB != null) {
                    skill1.setSwitch(false);
                    blockB.setCollision();
                    blockB.minusHard();
                    boom1(skill1.getX(), skill1.getBottom(), 5, true);
                }
            }
        }

        /**
         * Skill 2 damages every existing block that overlaps the pad rectangle, once per frame for
         * as long as the overlap lasts.
         */
        public void checkBlockCollision_Skill2() {
            for (Block aBlockList : mBlockList) {
                if (aBlockList.getIsExist()) {
                    if (aBlockList.getBottom() >= mPadTop &&
                            aBlockList.getRight() >= mPadLeft &&
                            aBlockList.getLeft() <= mPadRight &&
                            aBlockList.getTop() <= mPadBottom) {
                        aBlockList.setCollision();
                    }
                }
            }
        }

        // Blocks come first in mObjectList; the column times BLOCK_COUNT plus the row of the point is their index
        private Block getBlock(float targetX, float targetY) {
            // Blocks are full screen width, so for an on-screen point this column term is 0 and
            // the index is simply the row; x >= width lands past the last block and is refused.
            // Example at 1080x1920: block height is 320, so a point at (500, 700) gives 0 + 2 =
            // index 2, the third block. A point at y = 1000 gives row 3, which fails the
            // BLOCK_COUNT test and returns null. Casting truncates toward zero, so y from -319 up
            // to 0 also lands in row 0.
            int vertical = (int) (targetX / mBlockWidth);
            int horizontal = (int) (targetY / mBlockHeight);

            int index = vertical * BLOCK_COUNT + horizontal;
            // The size test covers a list that is still being built. The indices below BLOCK_COUNT
            // hold the blocks readyObject added first, so the cast holds.
            if (index >= 0 && BLOCK_COUNT > index && mObjectList.size() > index) {
                if (mObjectList.get(index) != null) {
                    Block block = (Block) mObjectList.get(index);
                    if (block.getIsExist()) {
                        return block;
                    }
                }
            }
            return null;
        }

        /**
         * Counts the blocks that still exist; 0 triggers the clear.
         */
        public int getBlockCount() {
            int count = 0;
            for (Block aBlockList : mBlockList) {
                if (aBlockList.getIsExist()) {
                    count++;
                }
            }
            return count;
        }

        /**
         * A meteor hits when its centre comes within three radii of the pad centre (81 px at
         * radius 27). Each hit costs 3 HP, so with the default HP of 3 one hit ends the game in
         * that same frame. The pad flashes, and the meteor is switched off so it cannot hit again.
         */
        public void checkMeteorCollision() {
            for (HardStageMeteor aMeteorWidth : mMeteorWidth) {
                if (aMeteorWidth.getSwitch()) {
                    float x = mPad.getX() - aMeteorWidth.getX();
                    float y = mPad.getY() - aMeteorWidth.getY();
                    float length = (float) Math.sqrt((x * x) + (y * y));
                    if (mBallRadius * 3 > length) {
                        mHP -= 3;
                        mPad.setAlphaSwitch(true);
                        mPad.setAlphaIndex123(0);
                        boom2_2(mPad.getX(), mPad.getY());
                        aMeteorWidth.setSwitch(false);
                    }
                }
            }
            for (HardStageMeteor aMeteorHeight : mMeteorHeight) {
                if (aMeteorHeight.getSwitch()) {
                    float x = mPad.getX() - aMeteorHeight.getX();
                    float y = mPad.getY() - aMeteorHeight.getY();
                    float length = (float) Math.sqrt((x * x) + (y * y));
                    if (mBallRadius * 3 > length) {
                        mHP -= 3;
                        mPad.setAlphaSwitch(true);
                        mPad.setAlphaIndex123(0);
                        boom2_2(mPad.getX(), mPad.getY());
                        aMeteorHeight.setSwitch(false);
                    }
                }
            }
        }

        /**
         * Spark burst. For block hits it also plays one of three hit sounds and rolls for an item.
         * It launches up to 15 idle particles from mBoom1; if fewer are idle, fewer launch. Each
         * particle gets direction as given: 1 for the left wall, 2 for the right wall, 3 for the
         * top, and 5 for the pad or a block.
         */
        public void boom1(float x, float y, int direction, boolean isBlock) {
            if (isBlock) {
                if (mSound != null) {
                    mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                }
                setItemPercent(x, y);
            }
            int i = 0;
            for (Boom1 aBoom1 : mBoom1) {
                if (!aBoom1.getCollisionCheck()) {
                    aBoom1.setLocationAndSpeedXY(x, y);
                    aBoom1.setDirection(direction);
                    aBoom1.setCollisionCheck(true);
                    i++;
                }
                if (i >= 15) {
                    break;
                }
            }
        }

        /**
         * Meteor-mode block hit. The sound plays when the counter is 0, so on hits 1, 11, 21 and
         * so on. It also rolls for an item and uses one idle mBoom2 burst.
         */
        public void boom2_1(float x, float y) {
            if (mMeteorBoomCount == 0 && mSound != null) {
                mSound.meteorHitSound(mRan.nextInt(2), mSoundEffect);
            }
            setItemPercent(x, y);
            for (Boom2 aBoom2 : mBoom2) {
                if (!aBoom2.getCollisionCheck()) {
                    aBoom2.setXY(x, y);
                    aBoom2.setCollisionCheck(true);
                    break;
                }
            }
            mMeteorBoomCount++;
            if (mMeteorBoomCount >= 10) {
                mMeteorBoomCount = 0;
            }
        }

        /**
         * Pad damage burst from mBoom3, with its own sound; meteor hits and harmful-item hits both
         * use it.
         */
        public void boom2_2(float x, float y) {
            if (mSound != null) {
                mSound.padHitSound(mSoundEffect);
            }
            for (Boom2 aBoom3 : mBoom3) {
                if (!aBoom3.getCollisionCheck()) {
                    aBoom3.setXY(x, y);
                    aBoom3.setCollisionCheck(true);
                    break;
                }
            }
        }

        /**
         * Launches every idle mBoom4 particle, up to 100, from one point, each with a random
         * direction from 1 to 5. Skill 2 waits until all of them have finished.
         */
        public void boom3(float x, float y) {
            for (Boom1 aBoom4 : mBoom4) {
                if (!aBoom4.getCollisionCheck()) {
                    aBoom4.setLocationAndSpeedXY(x, y);
                    aBoom4.setDirection(mRan.nextInt(5) + 1);
                    aBoom4.setCollisionCheck(true);
                }
            }
        }


        /**
         * Rolls rand in [0, mItemPercent). The values 5, 10, 15, 20 and 25 give power-ups 4 to 8,
         * each with chance 1/mItemPercent. Any other roll below 100 goes on to a coin roll: 1 in
         * 30 for 10 coins, 3 in 30 for 1 coin, 6 in 30 for 5 coins, otherwise nothing. Example at
         * 70: each power-up 1/70, coin roll 65/70. At 300 (Meteor): each power-up 1/300, coin roll
         * 95/300.
         */
        public void setItemPercent(float x, float y) {
            int rand = mRan.nextInt(mItemPercent);
            switch (rand) {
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
                    if (rand < 100) {
                        int extraRand = mRan.nextInt(30);
                        if (extraRand == 0) {
                            itemLocationSet(x, y, 3); //코인+10 1/30~3.3%
                        } else if (extraRand >= 1 && extraRand <= 3) {
                            itemLocationSet(x, y, 1); //코인+1 3/30~10%
                        } else if (extraRand >= 4 && extraRand <= 9) {
                            itemLocationSet(x, y, 2); //코인+5 6/30=20%
                        }
                    }
                    break;
            }
        }

        /**
         * Places the item in the first idle ItemDraw; with all 50 in use, the item is lost.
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
         * Picks up items. temp is the same landing-window factor as in checkPadCollision. Item
         * number 10 is harmful: it costs 4 HP, is tested against the pad's hit points with a
         * factor of 1, and makes the pad flash. Once a number-10 slot is met, temp is set to 1 for
         * every later item in this pass.
         */
        public void checkItemCollision() {
            int temp;
            if (mItemState.getItemState_LengthUp()) {
                temp = 10;
            } else {
                if (mPadY_Location != 0) {
                    temp = 3;
                } else {
                    temp = 1;
                }
            }

            for (ItemDraw itemDraw : mItemDraw) {
                if (itemDraw.getItemNumber() == 10) {
                    if (itemDraw.getDrawCheck()) {
                        if (itemDraw.getBottom() >= mPadTop &&
                                itemDraw.getBottom() - (itemDraw.getSpeedY() * 1) <= mPadTop &&
                                itemDraw.getRight() >= mPad.getLeftHitPoint() &&
                                itemDraw.getLeft() <= mPad.getRightHitPoint()) {
                            mHP -= 4;
                            boom2_2(mPad.getX(), mPad.getY());
                            mPad.setAlphaSwitch(true);
                            mPad.setAlphaIndex123(0);
                            itemDraw.setDrawCheck(false);
                        }
                    }
                    temp = 1;
                } else {
                    // Without Magnet, an item is caught when it lands on the pad top. With Magnet,
                    // it is caught anywhere inside a square of three radii around the pad centre.
                    if (!mItemState.getItemState_Magnet()) {
                        if (itemDraw.getDrawCheck()) {
                            if (itemDraw.getBottom() >= mPadTop &&
                                    itemDraw.getBottom() - (itemDraw.getSpeedY() * temp) <= mPadTop &&
                                    itemDraw.getRight() >= mPadLeft &&
                                    itemDraw.getLeft() <= mPadRight) {
                                // Coin items add 1, 5 or 10 coins. Power-ups add 10 seconds to
                                // their timer, so repeated pickups stack. SizeUp also lifts the
                                // ball by three radii as it grows.
                                switch (itemDraw.getItemNumber()) {
                                    case 1:
                                        mCoin++;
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
                                        mBall.setY(mBall.getY() - (mBallRadius * 3));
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
                                itemDraw.setDrawCheck(false);
                                if (mSound != null) {
                                    // Coin items (numbers 1 to 3) and power-ups use different
                                    // pickup sounds.
                                    if (itemDraw.getItemNumber() <= 3) {
                                        mSound.itemEatSound(1, mSoundEffect);
                                    } else {
                                        mSound.itemEatSound(0, mSoundEffect);
                                    }
                                }
                            }
                        }
                    } else {
                        if (itemDraw.getDrawCheck()) {
                            if (mPad.getX() <= itemDraw.getX() + (mBallRadius * 3) &&
                                    mPad.getX() >= itemDraw.getX() - (mBallRadius * 3) &&
                                    mPad.getY() <= itemDraw.getY() + (mBallRadius * 3) &&
                                    mPad.getY() >= itemDraw.getY() - (mBallRadius * 3)) {
                                switch (itemDraw.getItemNumber()) {
                                    case 1:
                                        mCoin++;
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
                                        mBall.setY(mBall.getY() - (mBallRadius * 3));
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
            }
        }

        /**
         * Edge-triggered: each effect is applied once when its timer becomes 1 or more, and undone
         * once when the timer returns to 0. The item state remembers which side the effect is on.
         */
        public void itemState_ShowAndApply() {
            if (mItemTimer_Meteor >= 1) {
                if (!mItemState.getItemState_Meteor()) {
                    ViewAlpha.setOnUiThread(HardStage3_3_TextureView.this, 1, mItemImage_Meteor, mItemText_Meteor);
                    // Meteor raises the roll bound to 300, so power-ups drop far less often while
                    // blocks shatter; the stored value comes back when Meteor ends.
                    mItemPercent = 300;
                    mBall.setItemState_Meteor(true);
                    mItemState.setItemState_Meteor(true);
                }
            } else {
                if (mItemState.getItemState_Meteor()) {
                    ViewAlpha.setOnUiThread(HardStage3_3_TextureView.this, 0, mItemImage_Meteor, mItemText_Meteor);
                    mItemPercent = mSP.getInt("Item Percent", 70);
                    mBall.setItemState_Meteor(false);
                    mItemState.setItemState_Meteor(false);
                }
            }
            if (mItemTimer_SizeUp >= 1) {
                if (!mItemState.getItemState_SizeUp()) {
                    ViewAlpha.setOnUiThread(HardStage3_3_TextureView.this, 1, mItemImage_SizeUp, mItemText_SizeUp);
                    // SizeUp triples the ball radius; mBallRadius keeps the base value to restore
                    // later.
                    mBall.setRadius(mBallRadius * 3);
                    mBall.setItemState_SizeUp(true);
                    mItemState.setItemState_SizeUp(true);
                }
            } else {
                if (mItemState.getItemState_SizeUp()) {
                    ViewAlpha.setOnUiThread(HardStage3_3_TextureView.this, 0, mItemImage_SizeUp, mItemText_SizeUp);
                    mBall.setRadius(mBallRadius);
                    mBall.setItemState_SizeUp(false);
                    mItemState.setItemState_SizeUp(false);
                }
            }
            if (mItemTimer_Magnet >= 1) {
                if (!mItemState.getItemState_Magnet()) {
                    // Magnet sets each non-harmful item's speed on both axes to one radius toward
                    // the pad, and snaps an axis to the pad once the item is within three radii.
                    // Harmful items keep falling straight at radius / 3.
                    for (ItemDraw itemDraw : mItemDraw) {
                        itemDraw.setSpeedXY(mBallRadius, mBallRadius);
                    }
                    ViewAlpha.setOnUiThread(HardStage3_3_TextureView.this, 1, mItemImage_Magnet, mItemText_Magnet);
                    mItemState.setItemState_Magnet(true);
                }
                for (ItemDraw itemDraw : mItemDraw) {
                    if (itemDraw.getDrawCheck()) {
                        if (itemDraw.getItemNumber() == 10) {
                            itemDraw.setSpeedXY(0, mBallRadius / 3);
                        } else {
                            if (mPad.getX() > itemDraw.getX()) {
                                itemDraw.setSpeedX(mBallRadius);
                            } else if (mPad.getX() < itemDraw.getX()) {
                                itemDraw.setSpeedX(0 - mBallRadius);
                            }
                            if (mPad.getX() <= itemDraw.getX() + (mBallRadius * 3) &&
                                    mPad.getX() >= itemDraw.getX() - (mBallRadius * 3)) {
                                itemDraw.setX(mPad.getX());
                            }
                            if (mPad.getY() > itemDraw.getY()) {
                                itemDraw.setSpeedY(mBallRadius);
                            } else if (mPad.getY() < itemDraw.getY()) {
                                itemDraw.setSpeedY(0 - mBallRadius);
                            }
                            if (mPad.getY() <= itemDraw.getY() + (mBallRadius * 3) &&
                                    mPad.getY() >= itemDraw.getY() - (mBallRadius * 3)) {
                                itemDraw.setY(mPad.getY());
                            }
                        }
                    }
                }
            } else {
                if (mItemState.getItemState_Magnet()) {
                    // When Magnet ends, every item falls straight again at radius / 3.
                    for (ItemDraw itemDraw : mItemDraw) {
                        itemDraw.setSpeedXY(0, mBallRadius / 3);
                    }
                    ViewAlpha.setOnUiThread(HardStage3_3_TextureView.this, 0, mItemImage_Magnet, mItemText_Magnet);
                    mItemState.setItemState_Magnet(false);
                }
            }
            if (mItemTimer_LengthUp >= 1) {
                if (!mItemState.getItemState_LengthUp()) {
                    // LengthUp triples the pad width around its centre and places it on the
                    // resting band.
                    mPad.setLeftRight(mPad.getX() - (mPadHalfWidth * 3), mPad.getX() + (mPadHalfWidth * 3), 12);
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                    ViewAlpha.setOnUiThread(HardStage3_3_TextureView.this, 1, mItemImage_LengthUp, mItemText_LengthUp);
                    mItemState.setItemState_LengthUp(true);
                }
            } else {
                if (mItemState.getItemState_LengthUp()) {
                    // Ending LengthUp restores the normal width and the starting band, undoing any
                    // button moves made before.
                    mPad.setLeftRight(mPad.getX() - (mPadHalfWidth), mPad.getX() + (mPadHalfWidth), 4);
                    mPadBasicTop = mPadBasicTopBackup;
                    mPadBasicBottom = mPadBasicBottomBackup;
                    ViewAlpha.setOnUiThread(HardStage3_3_TextureView.this, 0, mItemImage_LengthUp, mItemText_LengthUp);
                    mItemState.setItemState_LengthUp(false);
                }
            }
            if (mItemTimer_ArrowFire >= 1) {
                if (!mItemState.getItemState_ArrowFire()) {
                    ViewAlpha.setOnUiThread(HardStage3_3_TextureView.this, 1, mItemImage_ArrowFire, mItemText_ArrowFire);
                    mItemState.setItemState_ArrowFire(true);
                }
            } else {
                if (mItemState.getItemState_ArrowFire()) {
                    ViewAlpha.setOnUiThread(HardStage3_3_TextureView.this, 0, mItemImage_ArrowFire, mItemText_ArrowFire);
                    mItemState.setItemState_ArrowFire(false);
                }
            }
        }

        /**
         * Runs the equipped skill's per-frame logic.
         */
        public void skillRunner() {
            if (mSkill1_Equip) {
                checkBlockCollision_Skill1();
            } else if (mSkill2_Equip && mSkill2_Switch) {
                // Skill 2: the pad rises mSkill2_Speed px per frame and the speed grows by 1 each
                // frame, so after n frames it has risen n(n-1)/2 px. A pad top at 1500 reaches the
                // top in about 56 frames, about 0.9 s at 16 ms. On overshooting, the skill plays a
                // sound, bursts mBoom4 at the top and holds the pad at y 0. Once every burst
                // particle is gone, the pad returns to its saved position and skill2_End restores
                // the ball and items.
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

                    int checkCount = 0;
                    for (Boom1 aBoom4 : mBoom4) {
                        if (aBoom4.getCollisionCheck()) {
                            checkCount++;
                        }
                    }

                    if (checkCount == 0) {
                        // The switch is cleared before the pad is restored, so the checks skipped
                        // during the skill run again from the next frame.
                        mSkill2_Switch = false;
                        mPad.setTopBottom(mPad.getTopBackup(), mPad.getBottomBackup());
                        skill2_End();
                    }
                } else {
                    mPad.setTopBottom(mPadTop - mSkill2_Speed, mPadBottom - mSkill2_Speed);
                    checkBlockCollision_Skill2();
                    mSkill2_Speed++;
                }
            } else if (mSkill3_Equip && mSkill3_Switch) {
                // Skill 3: four extra balls bounce off every wall, the pad and the blocks until
                // the gauge runs out.
                checkWallCollision_Skill3();
                checkPadCollision_Skill3();
                checkBlockCollision_Skill3();
            }
        }

        /**
         * Unlike the main ball, skill 3 balls also bounce off the bottom, so they never leave the
         * screen.
         */
        public void checkWallCollision_Skill3() {
            for (Skill3 skill3 : mSkill3) {
                if ((skill3.getLeft() <= 0 && skill3.getSpeedX() <= 0) ||
                        (skill3.getRight() >= mScreenWidth && skill3.getSpeedX() >= 0)) {
                    skill3.setSpeedX(-skill3.getSpeedX());
                }

                if ((skill3.getTop() <= 0 && skill3.getSpeedY() < 0) ||
                        (skill3.getBottom() >= mScreenHeight && skill3.getSpeedY() > 0)) {
                    skill3.setSpeedY(-skill3.getSpeedY());
                }
            }
        }

        /**
         * Uses the same landing test and sideways push as checkPadCollision, without the vertical
         * speed-up.
         */
        public void checkPadCollision_Skill3() {
            for (Skill3 skill3 : mSkill3) {
                int temp;
                if (mItemState.getItemState_LengthUp()) {
                    temp = 10;
                } else {
                    if (mPadY_Location != 0) {
                        temp = 3;
                    } else {
                        temp = 1;
                    }
                }

                if (skill3.getBottom() >= mPadTop && skill3.getBottom() - (skill3.getSpeedY() * temp)
                        <= mPadTop && mPadLeft <= skill3.getRight() && mPadRight >= skill3.getLeft()) {
                    skill3.setSpeedY(-skill3.getSpeedY());

                    if (mPadLeft <= skill3.getRight() && mPad.getLeftSpeedSet() >= skill3.getX()) {
                        if (skill3.getSpeedX() > -mBallRadius * 1.5f) {
                            skill3.setSpeedX(skill3.getSpeedX() - (mBallRadius / 3));
                        } else if (skill3.getSpeedX() < -mBallRadius * 1.5f) {
                            skill3.setSpeedX(-mBallRadius * 1.5f);
                        }
                    }

                    if (mPadRight >= skill3.getLeft() && mPad.getRightSpeedSet() <= skill3.getX()) {
                        if (skill3.getSpeedX() < mBallRadius * 1.5f) {
                            skill3.setSpeedX(skill3.getSpeedX() + (mBallRadius / 3));
                        } else if (skill3.getSpeedX() > mBallRadius * 1.5f) {
                            skill3.setSpeedX(mBallRadius * 1.5f);
                        }
                    }
                }
            }
        }

        /**
         * Skill 3 balls flip their speed and damage blocks, but spawn no sparks and roll no items,
         * since boom1 is not called.
         */
        public void checkBlockCollision_Skill3() {
            for (Skill3 skill3 : mSkill3) {
                Block blockL = getBlock(skill3.getLeft(), skill3.getY());
                Block blockT = getBlock(skill3.getX(), skill3.getTop());
                Block blockR = getBlock(skill3.getRight(), skill3.getY());
                Block blockB = getBlock(skill3.getX(), skill3.getBottom());

                if (blockL != null) {
                    skill3.setSpeedX(-skill3.getSpeedX());
                    blockL.setCollision();
                }
                if (blockT != null) {
                    skill3.setSpeedY(-skill3.getSpeedY());
                    blockT.setCollision();
                }
                if (blockR != null) {
                    skill3.setSpeedX(-skill3.getSpeedX());
                    blockR.setCollision();
                }
                if (blockB != null) {
                    skill3.setSpeedY(-skill3.getSpeedY());
                    blockB.setCollision();
                }
            }
        }

        /**
         * Builds the whole stage for a surface size and replaces every list and object, so a
         * rebuild starts the stage objects over. Sizes scale with mBallRadius: at 1080x1920 the
         * radius is 27, the pad half width 216, the pad half height 28.8 and the block height 320.
         * The add order is the draw order, and it puts the blocks first for getBlock.
         */
        public void readyObject(int width, int height) {
            mObjectList = new ArrayList<>();
            mBlockList = new ArrayList<>();
            mBallRadius = (width < height) ? (width / 40) : (height / 40);

            ImageSetting imageSetting = new ImageSetting(getResources(), mBallRadius,
                    100, 100, width, height, "Hard Stage Meteor");

            mPaint = new Paint();
            mPaint.setAntiAlias(true);
            mPaint.setColor(Color.WHITE);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setTextSize(mBallRadius * 2);
            mPaint.setTextAlign(Paint.Align.CENTER);

            mBall = new Ball(imageSetting, mBallRadius, mSP.getInt("Ball Color", Color.WHITE),
                    width / 2, height / 1.5f);

            mPadHalfWidth = width / 5;
            mPadHalfHeight = (float) height * 0.015f;
            // The pad rests six radii plus its half height above the top edge of the life text.
            mPadBasicTop = mLifeShowText.getTop() - mBallRadius * 6 - mPadHalfHeight;
            mPadBasicBottom = mLifeShowText.getTop() - mBallRadius * 6 + mPadHalfHeight;
            mPadBasicTopBackup = mPadBasicTop;
            mPadBasicBottomBackup = mPadBasicBottom;
            mPadBasicTopLimit = mPadBasicTop - mBallRadius * 6;
            mPadBasicBottomLimit = height;
            mPad = new Pad(imageSetting, width / 2 - mPadHalfWidth, mPadBasicTop,
                    width / 2 + mPadHalfWidth, mPadBasicBottom, mBallRadius,
                    mSP.getInt("Pad Color", Color.WHITE),
                    mSP.getInt("Pad Hit Point Color", Color.BLUE),
                    mSP.getInt("Pad Side Color", Color.RED));

            mBlockWidth = width;
            // Integer height / 6. The three rows fill the top half of the screen: at 1920 high
            // they span 0 to 320, 320 to 640 and 640 to 960.
            mBlockHeight = height / 6;

            float startX;
            float startY;
            float endX;
            float endY;

            for (int i = 0; i < BLOCK_COUNT; i++) {
                startX = 0 * mBlockWidth;
                startY = (0 + i) * mBlockHeight;
                endX = (0 + 1) * mBlockWidth;
                endY = (0 + i + 1) * mBlockHeight;

                // Each block spans the full width, from x 0 to width, and one row in y.
                mBlockList.add(new Block(startX, startY, endX, endY, 1000, (mBallRadius * 3)));
            }
            mObjectList.addAll(mBlockList);

            for (int i = 0; i < mMeteorWidth.length; i++) {
                mMeteorWidth[i] = new HardStageMeteor(imageSetting, mBallRadius, width, height, true);
                mObjectList.add(mMeteorWidth[i]);
            }
            for (int i = 0; i < mMeteorHeight.length; i++) {
                mMeteorHeight[i] = new HardStageMeteor(imageSetting, mBallRadius, width, height, false);
                mObjectList.add(mMeteorHeight[i]);
            }

            // The pad and ball are added after the meteors, so they draw over them and under the
            // particles, items, arrows and skills.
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
            // mBoom4 is split into white (0 to 32), gray (33 to 66) and black (67 to 99) particles
            // of double size, each with its speedMinus halved.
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
                float x;
                float xLeft;
                float xRight;
                if (mSkill1_Equip) {
                    x = width / 15;
                    xLeft = width / 2;
                    xRight = width / 2;
                    // Skill 1 projectiles start at the bottom edge, centre first, then alternating
                    // left and right in steps of width / 15. At 1080 wide the step is 72, giving
                    // 540, 468, 612, 396, 684 and so on, seven per side, out to 36 and 1044.
                    for (int i = 0; i < mSkill1.length; i++) {
                        if (i == 0) {
                            mSkill1[i] = new Skill1(imageSetting.getSkill1_Image(), width / 2, height, mBallRadius);
                            mObjectList.add(mSkill1[i]);
                        } else {
                            if (i % 2 == 0) {
                                xRight += x;
                                mSkill1[i] = new Skill1(imageSetting.getSkill1_Image(), xRight, height, mBallRadius);
                            } else {
                                xLeft -= x;
                                mSkill1[i] = new Skill1(imageSetting.getSkill1_Image(), xLeft, height, mBallRadius);
                            }
                            mObjectList.add(mSkill1[i]);
                        }
                    }
                } else if (mSkill3_Equip) {
                    // Skill 3 balls start at the four diagonal corners, three radii from the
                    // ball's start point; the last argument numbers them 1 to 4.
                    mSkill3[0] = new Skill3(imageSetting.getSkill3_Image(),
                            (width / 2) - (mBallRadius * 3), height / 1.5f
                            - (mBallRadius * 3), mBallRadius, 1);
                    mSkill3[1] = new Skill3(imageSetting.getSkill3_Image(),
                            (width / 2) - (mBallRadius * 3), height / 1.5f
                            + (mBallRadius * 3), mBallRadius, 2);
                    mSkill3[2] = new Skill3(imageSetting.getSkill3_Image(),
                            (width / 2) + (mBallRadius * 3), height / 1.5f
                            - (mBallRadius * 3), mBallRadius, 3);
                    mSkill3[3] = new Skill3(imageSetting.getSkill3_Image(),
                            (width / 2) + (mBallRadius * 3), height / 1.5f
                            + (mBallRadius * 3), mBallRadius, 4);

                    for (int i = 0; i < mSkill3.length; i++) {
                        mObjectList.add(mSkill3[i]);
                    }
                }
            }

            mHP_Bar.setAlpha(1);
            // The HP bar's maximum is the HP at build time, so a full bar means the stage's
            // starting HP.
            mHP_Bar.setMax(mHP);
            mHP_Bar.setProgress(mHP);
            mHP_Bar.getLayoutParams().width = (int) (mBallRadius * 15);
            mHP_Bar.getLayoutParams().height = (int) (mBallRadius * 2);
            mHP_Bar.requestLayout();

            if (mSkillState) {
                mMP_Bar.setAlpha(1);
                mMP_Bar.setProgress(mMP);
                mMP_Bar.getLayoutParams().width = (int) (mBallRadius * 15);
                mMP_Bar.getLayoutParams().height = (int) (mBallRadius * 2);
                mMP_Bar.requestLayout();
                // Gauge size: 30 for skill 1 (20 upgraded), 50 for skill 2 (40 upgraded), 60 for
                // skill 3.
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

            // Item icons and their countdown texts sit in rows from 50% to 70% of the height, each
            // icon left of centre and each text right of it.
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

        /**
         * Touch control; touches are ignored while skill 2 runs. With LengthUp the pad follows the
         * finger on both axes. Otherwise a touch on the up or down button sets mPadY_Location, and
         * any other touch moves the pad's centre to the finger's x on its resting band. Returning
         * true keeps the view receiving the rest of each gesture.
         */
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (!mSkill2_Switch) {
                if (mItemState.getItemState_LengthUp()) {
                    mPad.setLeftRight(event.getX() - (mPadHalfWidth * 3),
                            event.getX() + (mPadHalfWidth * 3), 12);
                    mPad.setTopBottom(event.getY() - mPadHalfHeight,
                            event.getY() + mPadHalfHeight);
                    return true;
                }

                int pointerCount = event.getPointerCount();

                // Only the first two pointers are read.
                if (pointerCount > 2) {
                    pointerCount = 2;
                }
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN: {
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
                                mPad.setLeftRight(event.getX() - (mPadHalfWidth * 3),
                                        event.getX() + (mPadHalfWidth * 3), 12);
                                mPad.setTopBottom(event.getY() - mPadHalfHeight,
                                        event.getY() + mPadHalfHeight);
                            } else {
                                mPad.setLeftRight(event.getX() - mPadHalfWidth,
                                        event.getX() + mPadHalfWidth, 4);
                                mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                            }
                            mPadY_Location = 0;
                        }
                    }
                    break;
                    case MotionEvent.ACTION_MOVE:
                    case MotionEvent.ACTION_POINTER_DOWN: {
                        // Each pointer is tested in order, so the last one decides. A button
                        // pointer's id is remembered. Vertical movement stops here only when a
                        // single pointer touches away from the buttons.
                        for (int index = 0; index < pointerCount; ++index) {
                            if (event.getX(index) >= mMoveUpButton.getLeft() &&
                                    event.getX(index) <= mMoveUpButton.getRight() &&
                                    event.getY(index) >= mMoveUpButton.getTop() &&
                                    event.getY(index) <= mMoveUpButton.getBottom()) {
                                mPadY_Location = 1;
                                mPointerId = event.getPointerId(index);
                            } else if (event.getX(index) >= mMoveDownButton.getLeft() &&
                                    event.getX(index) <= mMoveDownButton.getRight() &&
                                    event.getY(index) >= mMoveDownButton.getTop() &&
                                    event.getY(index) <= mMoveDownButton.getBottom()) {
                                mPadY_Location = 2;
                                mPointerId = event.getPointerId(index);
                            } else {
                                if (mItemState.getItemState_LengthUp()) {
                                    mPad.setLeftRight(event.getX(index) - (mPadHalfWidth * 3),
                                            event.getX(index) + (mPadHalfWidth * 3), 12);
                                    mPad.setTopBottom(event.getY(index) - mPadHalfHeight,
                                            event.getY(index) + mPadHalfHeight);
                                } else {
                                    mPad.setLeftRight(event.getX(index) - mPadHalfWidth,
                                            event.getX(index) + mPadHalfWidth, 4);
                                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                }
                                if (pointerCount == 1) {
                                    mPadY_Location = 0;
                                }
                            }
                        }
                    }
                    break;
                    // The last finger has lifted, so vertical movement stops.
                    case MotionEvent.ACTION_UP: {
                        mPadY_Location = 0;
                    }
                    break;
                    case MotionEvent.ACTION_POINTER_UP: {
                        // The masked and shifted action gives the index of the pointer going up.
                        // Its id is compared with the button pointer's id, so lifting the other
                        // finger keeps the pad moving.
                        int leavePointerId = (event.getAction() & MotionEvent.ACTION_POINTER_ID_MASK)
                                >> MotionEvent.ACTION_POINTER_ID_SHIFT;
                        if (mPointerId == event.getPointerId(leavePointerId)) {
                            mPadY_Location = 0;
                        }
                    }
                    break;
                }
            }

            return true;
        }

        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            // The real size replaces the stored one. Everything is built on the first
            // availability and rebuilt only when the size differs.
            boolean sizeChanged = width != mScreenWidth || height != mScreenHeight;
            mScreenWidth = width;
            mScreenHeight = height;
            if (!mReadyObjectCheck || sizeChanged) {
                synchronized (HardStage3_3_TextureView.this) {
                    readyObject(width, height);
                }
            }
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            // A size change always rebuilds the stage, under the loop's lock.
            mScreenWidth = width;
            mScreenHeight = height;
            synchronized (HardStage3_3_TextureView.this) {
                readyObject(width, height);
            }
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            // Taking the lock waits for a frame in progress to finish before the surface goes
            // away; returning true lets the view release the SurfaceTexture.
            synchronized (HardStage3_3_TextureView.this) {
            }
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {

        }
    }

    /**
     * Freezes the ball and every item after saving their speeds, saves the pad's top and bottom,
     * and turns skill 2 on; skillRunner then flies the pad upward.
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
     * Gives the ball back its saved speeds. Items are not restored from their backups; all of them
     * fall straight at radius / 3. The caller clears mSkill2_Switch first.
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
     * Wires the three stage-clear buttons. Each plays the press sound and waits 300 ms on the UI
     * thread before the Sound is released. It then releases sound and music, opens the previous
     * stage, the main menu or the next stage, and ends this process.
     */
    public void setClearAfterButton() {
        mPreviousStageButton = findViewById(R.id.previousStageButton);
        mPreviousStageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSound != null) {
                    // Reads the stored sound setting rather than mSoundEffect; the pause menu
                    // keeps the two equal.
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
                }

                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                soundRelease();

                musicStop();

                Intent intent = new Intent(HardStage3_3_TextureView.this,
                        HardStage3_2_TextureView.class);
                startActivity(intent);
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

                Intent intent = new Intent(HardStage3_3_TextureView.this,
                        MainActivity.class);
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

                Intent intent = new Intent(HardStage3_3_TextureView.this,
                        HardStage3_4_TextureView.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                activityEnd();
            }
        });
    }

    /**
     * commit writes the coin count synchronously, so it is stored before the process is killed.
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
     * Restarts the loop after a pause when the view exists and no loop runs. It does not restart
     * while the ball-loss pause or game over holds mDeathOrGameOverSwitch, unless gameStop ran,
     * and never while a dialog is open. After onCreate mIsRunnable is already true, so no second
     * loop starts.
     */
    @Override
    protected void onResume() {
        mRewardedVideoAd.resume(this);
        super.onResume();

        if (mGameView != null && !mIsRunnable) {
            if (!mDeathOrGameOverSwitch || mGameStopSwitch) {
                if (!mDialogState) {
                    mGameView.gameStart();
                }
            }
        }

        musicStart();
    }

    /**
     * mHomeSwitch tells the loop and the ball-loss pause that the activity paused, so neither
     * resumes play on its own.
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

    /**
     * Starts the stage music only after the block reveal and only when music is on; before the
     * reveal, stageNumberShow starts it.
     */
    public void musicStart() {
        if (mBGM != null && mBlockCount == 3) {
            if (mMusic) {
                if (!mBGM.isPlaying()) {
                    mBGM.start();
                }
            }
        }
    }

    public void musicPause() {
        if (mBGM != null && mBGM.isPlaying()) {
            mBGM.pause();
        }
    }

    /**
     * Stops and frees both players for good; after this, the null checks in musicStart and
     * musicPause skip them.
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
     * After this mSound is null, and every user of it tests for that.
     */
    public void soundRelease() {
        mSound.release();
        mSound = null;
    }

    @Override
    public void onDestroy() {
        mRewardedVideoAd.destroy(this);
        super.onDestroy();
    }

    /**
     * Pause menu. It stops the game and shows the music and sound switches, which are saved at
     * once, plus resume, restart and main menu. Resuming, by OK or by cancelling, restarts the
     * loop. mBackPressed allows that even when back was pressed during a ball-loss pause, while
     * mDeathOrGameOverSwitch is still true.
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

                //horizontal
                LinearLayout linearLayout1 = new LinearLayout(mContext);
                linearLayout1.setOrientation(LinearLayout.HORIZONTAL);
                linearLayout1.setGravity(Gravity.CENTER);

                CheckBox checkBox_music = new CheckBox(mContext);
                checkBox_music.setChecked(mMusic);
                checkBox_music.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Toggling music starts or pauses the stage music at once, though
                        // musicStart still waits for the block reveal.
                        mMusic = isChecked;

                        if (isChecked) {
                            musicStart();
                        } else {
                            musicPause();
                        }

                        mEditor.putBoolean("Music", isChecked).commit();
                    }
                });
                checkBox_music.setText(getString(R.string.Music));
                checkBox_music.setTextSize(20);
                checkBox_music.setGravity(Gravity.CENTER);

                CheckBox checkBox_soundEffect = new CheckBox(mContext);
                checkBox_soundEffect.setChecked(mSP.getBoolean("Sound Effect", true));
                checkBox_soundEffect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Every sound call passes mSoundEffect, so the switch applies from the
                        // next sound on.
                        mSoundEffect = isChecked;
                        mEditor.putBoolean("Sound Effect", isChecked).commit();
                    }
                });
                checkBox_soundEffect.setText(getString(R.string.SoundEffect));
                checkBox_soundEffect.setTextSize(20);
                checkBox_soundEffect.setGravity(Gravity.CENTER);

                linearLayout1.addView(checkBox_music);
                linearLayout1.addView(checkBox_soundEffect);

                RadioGroup rg = new RadioGroup(mContext);
                final RadioButton rb1 = new RadioButton(mContext);
                final RadioButton rb2 = new RadioButton(mContext);
                final RadioButton rb3 = new RadioButton(mContext);

                rg.addView(rb1);
                rg.addView(rb2);
                rg.addView(rb3);
                rg.setGravity(Gravity.CENTER);
                rb1.setChecked(true);

                rb1.setText(getString(R.string.GameResume));
                rb1.setTextSize(20);
                rb2.setText(getString(R.string.Restart));
                rb2.setTextSize(20);
                rb3.setText(getString(R.string.GoToMain));
                rb3.setTextSize(20);

                linearLayout.addView(linearLayout1);
                linearLayout.addView(rg);

                AlertDialog.Builder b = new AlertDialog.Builder(mContext);
                b.setView(linearLayout);
                b.setTitle(getString(R.string.GamePauseTitle));
                b.setMessage(getString(R.string.GamePauseMessage));
                b.setCancelable(true).setPositiveButton(getString(R.string.OK),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (rb1.isChecked()) {
                                    mDialogState = false;
                                    if (mGameView != null && !mIsRunnable) {
                                        if (!mDeathOrGameOverSwitch || mBackPressed) {
                                            mBackPressed = false;
                                            mGameView.gameStart();
                                        }
                                    }
                                } else if (rb2.isChecked()) {
                                    soundRelease();

                                    musicStop();

                                    Intent intent = new Intent(HardStage3_3_TextureView.this,
                                            HardStage3_3_TextureView.class);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                } else if (rb3.isChecked()) {
                                    soundRelease();

                                    musicStop();

                                    Intent intent = new Intent(HardStage3_3_TextureView.this,
                                            MainActivity.class);
                                    intent.putExtra("Intro", false);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                }
                            }
                        });
                b.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        mDialogState = false;
                        if (mGameView != null && !mIsRunnable) {
                            if (!mDeathOrGameOverSwitch || mBackPressed) {
                                mBackPressed = false;
                                mGameView.gameStart();
                            }
                        }
                    }
                });
                final AlertDialog dialog = b.create();
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            }
        });
    }

    /**
     * Called by soundResetTimer every 10 seconds.
     */
    public void soundReset() {
        // The swap happens under the render loop's lock, and mSound is never null during it.
        synchronized (this) {
            Sound oldSound = mSound;
            mSound = new Sound(this);
            oldSound.release();
        }
    }

    public void loadRewardedVideoAd() {
        mRewardedVideoAd.loadAd("YOUR_REWARDED_AD_UNIT_ID",
                new AdRequest.Builder().build());
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    /**
     * A new video is requested after each close, so a later revival can use it.
     */
    @Override
    public void onRewardedVideoAdClosed() {
        loadRewardedVideoAd();
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {

    }

    @Override
    public void onRewardedVideoAdLoaded() {

    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    /**
     * The reward closes the game-over dialog and shows the confirmation that performs the revival.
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
    public void onRewardedVideoCompleted() {

    }

    /**
     * Confirmation shown after a watched video. Its only button revives like the free and coin
     * options: flags cleared, ball sent up, life and HP reset, loop restarted. The dialog cannot
     * be cancelled, so revival happens only through the button.
     */
    public void adReviveDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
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
