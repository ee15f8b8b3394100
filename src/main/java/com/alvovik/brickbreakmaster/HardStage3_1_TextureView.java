/*
 * Runs one brick-breaker stage. An Android activity hosts a TextureView whose background thread
 * aims for a 16 ms frame and holds the activity's monitor while it works. Each frame it moves and
 * draws the ball, the pad, one large block, falling meteors, item drops, arrows, skill objects and
 * particle pools, and checks their collisions. Three java.util.Timer tasks run beside it: a
 * one-second tick for MP, item countdowns and meteor launches, a ten-second sound-pool swap, and
 * an arrow launcher. Touches on the UI thread move the pad, and widgets are only changed through
 * runOnUiThread. Clearing the block saves progress and coins and shows navigation buttons; losing
 * all life or HP opens a revive dialog offering a free, ad or coin revive.
 */
package com.alvovik.brickbreakmaster;

import android.app.Activity;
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
 * Besides the activity lifecycle, the class receives rewarded-video callbacks, and onRewarded is
 * what turns a watched ad into the revive confirmation. Most game state lives in fields of this
 * outer class, so GameView, the timer tasks and the UI listeners all read and write the same
 * values.
 */
public class HardStage3_1_TextureView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    private Context mContext;
    private RelativeLayout.LayoutParams mParams;
    private RelativeLayout mScreen;
    private GameView mGameView;
    private Canvas mCanvas;
    private Paint mPaint;

    /**
     * Read by the frame thread, the timers and the UI thread. The loop exits once this is false,
     * and gameStop, a lost ball and the pause paths all clear it.
     */
    private volatile boolean mIsRunnable;
    /**
     * Incremented by every gameStart. Each frame thread captures its own id and exits when a newer
     * one exists, so after a restart only the newest loop keeps drawing.
     */
    private volatile int mLoopId;
    /**
     * Frame budget in milliseconds. The loop sleeps whatever is left after a frame, so a 5 ms
     * frame is followed by an 11 ms sleep.
     */
    private int mSleepTime = 16;
    private Random mRan = new Random();
    private int mScreenWidth, mScreenHeight;

    private InterstitialAd mInterstitialAd;
    private RewardedVideoAd mRewardedVideoAd;
    private AlertDialog.Builder mAlertDialogBuilder;
    private AlertDialog mAlertDialog;

    private float mBallRadius;
    private ProgressBar mHP_Bar, mMP_Bar;
    private ImageView mMoveUpButton, mMoveDownButton;
    /**
     * 0 means no vertical movement, 1 moves the pad up and 2 moves it down each frame. Set by
     * touches on the two arrow buttons and read by setPadLTRB and the collision look-back windows.
     */
    private int mPadY_Location;

    private Ball mBall;
    /**
     * Per-frame snapshots of the ball and pad edges, taken by setBallLTRB and setPadLTRB before
     * the collision checks, so every check in one frame uses the same positions.
     */
    private float mBallLeft, mBallTop, mBallRight, mBallBottom;
    private Pad mPad;
    private float mPadLeft, mPadTop, mPadRight, mPadBottom;
    private float mPadHalfWidth, mPadHalfHeight;

    /**
     * The pad's resting vertical band. Touch handlers put the pad back onto this band, the up/down
     * buttons shift it, and the backups restore it when the length-up effect ends. The two limits
     * bound the up/down travel.
     */
    private float mPadBasicTop, mPadBasicBottom, mPadBasicTopBackup, mPadBasicBottomBackup;
    private float mPadBasicTopLimit, mPadBasicBottomLimit;

    /**
     * Pointer id that last touched an up/down button; only lifting that pointer stops the vertical
     * movement.
     */
    private int mPointerId;

    /**
     * Number of blocks built by readyObject. getBlock also rejects any index at or beyond it.
     */
    private static final int BLOCK_COUNT = 1;
    /**
     * Reveal counter. It starts at 0 and is raised once by the first running frame; from then on
     * the value 1 marks that the stage has started, and MP gain and musicStart wait for it.
     */
    private int mBlockCount;
    private float mBlockWidth, mBlockHeight;
    private boolean mReadyObjectCheck = false;

    /**
     * True while the intro text animation runs; mStageNumberShowCount steps from 0 to 18 during
     * it.
     */
    private boolean mStageNumberShowSwitch = true;
    private int mStageNumberShowCount;

    /**
     * mObjectList holds every drawable object in draw order, and its first entries double as the
     * block lookup table for getBlock; mBlockList holds only the blocks, for counting and the
     * skill 2 overlap test.
     */
    private ArrayList<DrawObject> mObjectList;
    private ArrayList<Block> mBlockList;
    /**
     * Fixed object pools. Entries are created once in readyObject, and each effect reuses an idle
     * entry instead of allocating, so when a pool is fully busy a new effect is simply skipped.
     */
    private HardStageMeteor[] mMeteorWidth = new HardStageMeteor[10];
    private HardStageMeteor[] mMeteorHeight = new HardStageMeteor[10];
    private Boom1[] mBoom1 = new Boom1[150];
    private Boom2[] mBoom2 = new Boom2[50];
    private Boom2[] mBoom3 = new Boom2[10];
    private Boom1[] mBoom4 = new Boom1[100];
    private ItemDraw[] mItemDraw = new ItemDraw[50];
    /**
     * Records which item effects are currently applied; itemState_ShowAndApply compares it with
     * the timers to switch effects on or off exactly once.
     */
    private ItemState mItemState = new ItemState();
    private Arrow[] mArrow = new Arrow[15];
    /**
     * Counts red meteor-mode explosions from 0 to 9, so boom2_1 plays its sound only on every
     * tenth call.
     */
    private int mMeteorBoomCount;

    private boolean mSkill1_Equip, mSkill2_Equip, mSkill3_Equip;
    private Skill1[] mSkill1 = new Skill1[15];
    private Skill3[] mSkill3 = new Skill3[4];
    /**
     * Per-frame upward step of the pad during skill 2. It grows by one each frame and is reset
     * when the pad reaches the top.
     */
    private int mSkill2_Speed;

    /**
     * Free revives left for this run (2 when the free_revive flag is stored, otherwise 0), and the
     * coin balance that is written back to preferences on stop, clear and exit.
     */
    private int mFreeRevivalCount, mCoin;
    private final int COIN_REVIVAL_PRICE = 500;

    private TimerTask mTask, mArrowFireTask, mSoundResetTask;
    private Timer mTimer, mArrowFireTimer, mSoundResetTimer;

    private SharedPreferences mSP;
    private SharedPreferences.Editor mEditor;

    private TextView mItemImage_Meteor, mItemImage_SizeUp, mItemImage_Magnet,
            mItemImage_LengthUp, mItemImage_ArrowFire,
            mItemText_Meteor, mItemText_SizeUp, mItemText_Magnet,
            mItemText_LengthUp, mItemText_ArrowFire;
    /**
     * Seconds left for each item effect. A pickup adds 10, the one-second timer subtracts 1 down
     * to 0, and itemState_ShowAndApply turns the effects on and off from these values.
     */
    private int mItemTimer_Meteor, mItemTimer_SizeUp, mItemTimer_Magnet,
            mItemTimer_LengthUp, mItemTimer_ArrowFire;

    private ImageView mLifeImage;
    private TextView mLifeShowText;
    /**
     * Life and HP start from preferences. mMP fills toward the MP bar maximum by mMP_Plus per
     * second, which is 2 with double_mp and 1 otherwise.
     */
    private int mLife, mHP, mItemPercent, mArrowFireSpeed, mMP, mMP_Plus;
    private Button mSkillUse, mPreviousStageButton, mHomeButton, mNextStageButton;
    /**
     * Flags shared by the frame thread, the timers and the UI. mDialogState blocks automatic
     * resume while a dialog is open. mDeathOrGameOverSwitch marks a death or game over in
     * progress. mGameStopSwitch records that gameStop ran. mHomeSwitch is raised by onPause.
     */
    private boolean mSkillState, mDialogState, mHomeSwitch,
            mSkill2_Switch, mSkill3_Switch, mDeathOrGameOverSwitch, mGameStopSwitch,
            mBackPressed, mFreeRevivalSwitch;
    /**
     * Alpha of the clear-screen buttons. After a clear the frame loop raises it by 0.01 per frame,
     * from 0 toward 1.
     */
    private float mButtonAlphaSet;

    private Sound mSound;
    private MediaPlayer mStartBGM, mBGM;
    private boolean mMusic, mSoundEffect;

    public HardStage3_1_TextureView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Preferences are loaded first because almost every setting below comes from them,
        // including screen size, coins and equipped skills.
        mSP = getSharedPreferences("Data", Activity.MODE_PRIVATE);
        mEditor = mSP.edit();

        setContentView(R.layout.basic_activity2);

        mContext = this;
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // -1 is MATCH_PARENT for both dimensions; these params are used when the overlay layout is
        // laid over the game view.
        mParams = new RelativeLayout.LayoutParams(-1, -1);
        // The stored screen size is only a starting value. onSurfaceTextureAvailable replaces it
        // with the real surface size and rebuilds the objects if the two differ.
        mScreenWidth = mSP.getInt("Screen Width Size", 0);
        mScreenHeight = mSP.getInt("Screen Height Size", 0);
        mMusic = mSP.getBoolean("Music", true);
        mSoundEffect = mSP.getBoolean("Sound Effect", true);
        mCoin = mSP.getInt("Coin", 0);

        // These defaults apply when nothing was saved: one life, 3 HP, an item roll range of 70
        // and an arrow every 1500 ms.
        mLife = mSP.getInt("Life", 1);
        mHP = mSP.getInt("HP", 3);
        mItemPercent = mSP.getInt("Item Percent", 70);
        mArrowFireSpeed = mSP.getInt("Arrow Fire Speed", 1500);

        if (mSP.getBoolean("double_mp", false)) mMP_Plus = 2;
        else mMP_Plus = 1;

        // With free_revive, the game-over dialog offers two free revives before it switches to the
        // ad and coin options.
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
        // mSkillState is true when at least one skill is equipped. It gates MP gain, the MP bar
        // and skillRunner.
        if ((mSkill1_Equip == false) && (mSkill2_Equip == false) && (mSkill3_Equip == false)) {
            mSkillState = false;
        } else {
            mSkillState = true;
        }

        mMP_Bar = findViewById(R.id.padMP_Basic);
        mSkillUse = findViewById(R.id.bossFromSkillUse);
        // skillUse is called only when a skill is equipped, because the else branch below removes
        // and nulls the button when none is.
        if (mSkillState) skillUse();

        // If several flags are set, the first equipped skill in the order 1, 2, 3 decides the
        // button image, matching the order used by skillUse and skillRunner.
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

        // The clear buttons are bound here but start hidden; the frame loop shows them and fades
        // them in after the clear.
        setClearAfterButton();

        // The interstitial is created only when remove_ad is not stored, and the clear code checks
        // the same flag before touching it. After each close a new ad is requested, so one is
        // ready for the next clear.
        if (!mSP.getBoolean("remove_ad", false)) {
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/1111111111");
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                }
            });
        }

        // The rewarded video backs the ad-revive option. It is loaded now and loaded again after
        // it closes or when it was not ready to show.
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();

        // The first setContentView inflated the layout so its views could be found. Now the game
        // view becomes the content and the layout's screen view is laid on top of it, so the HUD
        // widgets draw over the game.
        mGameView = new GameView(this);
        setContentView(mGameView);
        addContentView(mScreen, mParams);

        // Starts the frame thread and the timers right away. The thread waits one second first,
        // and it builds the objects itself if the surface callback has not done so yet.
        mGameView.gameStart();
    }//onCreate

    /**
     * A TextureView that owns the frame loop, the collision logic and the touch handling. It
     * renders from a background thread through lockCanvas and unlockCanvasAndPost rather than
     * through onDraw.
     */
    class GameView extends TextureView implements
            TextureView.SurfaceTextureListener, View.OnTouchListener, methodZip {
        public GameView(Context context) {
            super(context);
            // Registering as its own listener lets the surface callbacks build or rebuild the game
            // objects at the real surface size.
            this.setSurfaceTextureListener(this);
            setOnTouchListener(this);

            // The sound pool and both music players are created with the view; musicStop and
            // soundRelease release them and set the fields to null before the screen is left.
            mSound = new Sound(getContext());
            mStartBGM = MediaPlayer.create(getContext(), R.raw.hard_start_bgm);
            mBGM = MediaPlayer.create(getContext(), R.raw.hard_bgm);
            mBGM.setLooping(true);
        }

        /**
         * Starts a new frame thread and three new timers. When restarting, gameStop must run first
         * so the old timers are cancelled; the new loop id makes any older thread exit on its own.
         */
        public void gameStart() {
            mGameStopSwitch = false;
            final int loopId = ++mLoopId;
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    long startTime;
                    boolean clearSwitch = true;

                    while (true) {
                        startTime = System.currentTimeMillis();
                        // Each frame runs under the activity's monitor. readyObject from the
                        // surface callbacks and soundReset use the same lock, so objects are never
                        // rebuilt and the sound pool is never swapped in the middle of a frame.
                        synchronized (HardStage3_1_TextureView.this) {
                            if (loopId != mLoopId) break;
                            // If mHomeSwitch is set while the game is running, the game was
                            // resumed after onPause, so the flag is cleared. Whenever mIsRunnable
                            // is false the loop ends, whatever mHomeSwitch holds.
                            if ((mIsRunnable == true) && (mHomeSwitch == true)) {
                                mHomeSwitch = false;
                            } else if (((mIsRunnable == false) && (mHomeSwitch == true)) ||
                                    ((mIsRunnable == false) && (mHomeSwitch == false))) {
                                break;
                            }

                            // Fallback for when the surface callback has not built the objects
                            // yet; it uses the stored screen size.
                            if (mReadyObjectCheck == false) {
                                readyObject(mScreenWidth, mScreenHeight);
                            }

                            // lockCanvas returns null when the surface is not ready. The frame is
                            // then skipped and retried right away, without the frame sleep.
                            mCanvas = GameView.this.lockCanvas();
                            if (mCanvas == null) {
                                continue;
                            }
                            mCanvas.drawColor(Color.BLACK);

                            // The intro draws and posts the canvas itself, so the rest of the
                            // frame is skipped while it runs. On its last step it locks a fresh
                            // canvas and clears the switch, so that same frame goes on to draw the
                            // game.
                            if (mStageNumberShowSwitch == true) {
                                stageNumberShow();
                            }
                            if ((mStageNumberShowSwitch == true) || (mCanvas == null)) continue;

                            // Reveal step. On the first running frame mBlockCount is 0, so 0 % 3
                            // == 0 plays the block sound, the count becomes 1 and only the first
                            // object in the list, the block, is drawn. From then on the count
                            // stays 1 and the full list is drawn further down instead.
                            if ((mBlockCount == 1) || (mIsRunnable == false)) {
                            } else {
                                if (mBlockCount % 3 == 0) {
                                    if (mSound != null) mSound.layA_BlockOrBossHP_Sound(mSoundEffect);
                                }
                                mBlockCount++;
                                for (int i = 0; i < mBlockCount; i++) {
                                    mObjectList.get(i).draw(mCanvas, mPaint);
                                }
                            }

                            // Edges are snapshotted before any collision check. setPadLTRB also
                            // applies this frame's up/down movement.
                            setBallLTRB();
                            setPadLTRB();

                            // While skill 2 runs, the ball and items are frozen and the wall, pad,
                            // block, meteor and item checks are skipped; arrows and skills still
                            // work.
                            if (mSkill2_Switch == true) {
                            } else {
                                checkWallCollision();
                                checkPadCollision();
                                checkBlockCollision_Ball();
                                checkMeteorCollision();
                                checkItemCollision();
                            }

                            checkBlockCollision_Arrow();
                            if (mSkillState == true) skillRunner();
                            // Item effects are applied after the collision checks, so a pickup
                            // made in this frame takes effect in the same frame.
                            itemState_ShowAndApply();//아이템 증가, 변화 상태를 보여주고 아이템 지속중 이펙트 처리

                            mHP_Bar.setProgress(mHP);
                            if (mSkillState == true)
                                mMP_Bar.setProgress(mMP);//게이지 증가를 보여줌

                            // Objects are drawn in list order, so everything added later in
                            // readyObject (effects, items, arrows, skills) appears on top of the
                            // block, meteors, pad and ball.
                            if (mBlockCount == 1) {
                                for (DrawObject i : mObjectList) {
                                    i.draw(mCanvas, mPaint);
                                }
                            }

                            // The stage is cleared when no block exists. clearSwitch makes the
                            // saving and cleanup below run once, while the clear text and the
                            // button fade repeat every frame.
                            if (getBlockCount() <= 0) {
                                if (clearSwitch) {
                                    // Progress and coins are saved with commit at the moment of
                                    // the clear. Setting life to 10 and HP to 300 keeps the
                                    // game-over check below from firing while the clear screen
                                    // shows.
                                    mEditor.putBoolean("Hard Stage 3-1 Clear", true).commit();
                                    mEditor.putInt("Coin", mCoin).commit();
                                    mLife = 10;
                                    mHP = 300;

                                    // Removing these from the draw list stops the ball, arrows,
                                    // skill objects and meteors from being drawn; the block, pad,
                                    // items and effects still draw.
                                    mObjectList.remove(mBall);
                                    for (Arrow i : mArrow) {
                                        mObjectList.remove(i);
                                    }
                                    for (Skill1 i : mSkill1) {
                                        mObjectList.remove(i);
                                    }
                                    for (Skill3 i : mSkill3) {
                                        mObjectList.remove(i);
                                    }
                                    for (HardStageMeteor i : mMeteorWidth) {
                                        mObjectList.remove(i);
                                    }
                                    for (HardStageMeteor i : mMeteorHeight) {
                                        mObjectList.remove(i);
                                    }

                                    // View changes must run on the UI thread, so the buttons are
                                    // shown and enabled through runOnUiThread.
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
                                    clearSwitch = false;
                                }
                                mPaint.setColor(Color.MAGENTA);
                                mPaint.setTextSize(mBallRadius * 6);
                                mCanvas.drawText("C L E A R", mScreenWidth / 2, mScreenHeight * 0.2f, mPaint);

                                // Each frame posts the current alpha to the buttons. Once the
                                // alpha reaches 0.5, about 50 frames after the clear, a single
                                // interstitial attempt is made. It succeeds with a one-in-three
                                // chance, and only when ads are not removed and one is loaded.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mPreviousStageButton.setAlpha(mButtonAlphaSet);
                                        mHomeButton.setAlpha(mButtonAlphaSet);
                                        mNextStageButton.setAlpha(mButtonAlphaSet);

                                        if ((mButtonAlphaSet >= 0.5) && (mInterstitialAdSwitch == true)) {
                                            mInterstitialAdSwitch = false;
                                            if ((mRan.nextInt(3) == 0) && (mSP.getBoolean("remove_ad", false) == false)) {
                                                if (mInterstitialAd.isLoaded()) {
                                                    mInterstitialAd.show();
                                                }
                                            }
                                        }
                                    }
                                });

                                // The alpha climbs 0.01 per frame, so it reaches 1 after about 100
                                // frames, roughly 1.6 seconds at 16 ms per frame.
                                if (mButtonAlphaSet < 1.f) {
                                    mButtonAlphaSet += 0.01;
                                }

                                // The timers are zeroed on every clear frame, so all item effects
                                // switch off on the next itemState_ShowAndApply.
                                mItemTimer_Meteor = 0;
                                mItemTimer_SizeUp = 0;
                                mItemTimer_Magnet = 0;
                                mItemTimer_LengthUp = 0;
                                mItemTimer_ArrowFire = 0;
                            }

                            // Runs on the frame thread. gameOverDialog stops the game, so the loop
                            // ends at its next check of mIsRunnable.
                            if ((mLife <= 0) || (mHP <= 0)) {
                                gameOverDialog();
                            }
                            unlockCanvasAndPost(mCanvas);
                        }//synchronized

                        // Sleeps for the rest of the 16 ms budget; a frame that took longer than
                        // the budget starts the next one immediately.
                        long sleepTime = mSleepTime - System.currentTimeMillis() + startTime;
                        if (sleepTime > 0) {
                            try {
                                Thread.sleep(sleepTime);
                            } catch (InterruptedException e) {
                            }
                        }
                    }//while
                }
            });//new Runnable
            // Set before the thread starts, so the new thread does not see false and exit on its
            // first check.
            mIsRunnable = true;
            thread.start();

            // One-second tick: drains MP while skill 3 runs, refills MP, refreshes the item
            // counters, counts the item timers down and launches meteors.
            mTask = new TimerTask() {
                @Override
                public void run() {
                    // Skill 3 costs 3 MP per second while active. When MP runs out, the four orbs
                    // are switched off and reset to their start positions, and the button dims.
                    // With a 60 MP bar the skill lasts 20 seconds.
                    if (mSkill3_Switch == true) {
                        if (mMP <= 0) {
                            ViewAlpha.setOnUiThread(HardStage3_1_TextureView.this, 0.5f, mSkillUse);
                            mSkill3_Switch = false;

                            for (int i = 0; i < mSkill3.length; i++) {
                                mSkill3[i].setSwitch(false);
                                mSkill3[i].setXY(i);
                            }
                        }
                    }

                    if (mSkill3_Switch == true) mMP -= 3;

                    // MP grows only after the stage has started (mBlockCount == 1) and not while
                    // skill 3 drains it; the button becomes fully opaque once MP reaches the bar
                    // maximum. Example: skill 1 with a maximum of 30 and mMP_Plus 1 fills in 30
                    // seconds, or 15 with double_mp.
                    if ((mSkillState == true) && (mMP < mMP_Bar.getMax())) {
                        if (mBlockCount != 1) {
                        } else {
                            if (mSkill3_Switch == false) mMP += mMP_Plus;
                            if ((mMP >= mMP_Bar.getMax()) && (mSkill3_Switch == false))
                                ViewAlpha.setOnUiThread(HardStage3_1_TextureView.this, 1.f, mSkillUse);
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

                    // The item timers pause while skill 2 runs, so the effects are not used up
                    // during the skill.
                    if (mSkill2_Switch == true) {
                    } else {
                        if (mItemTimer_Meteor != 0) mItemTimer_Meteor--;
                        if (mItemTimer_SizeUp != 0) mItemTimer_SizeUp--;
                        if (mItemTimer_Magnet != 0) mItemTimer_Magnet--;
                        if (mItemTimer_LengthUp != 0) mItemTimer_LengthUp--;
                        if (mItemTimer_ArrowFire != 0) mItemTimer_ArrowFire--;
                    }

                    // At most one idle meteor from each array is launched per tick, so up to two
                    // meteors start every second.
                    for (HardStageMeteor i : mMeteorWidth) {
                        if (i.getSwitch() == false) {
                            i.setXY();

                            break;
                        }
                    }
                    for (HardStageMeteor i : mMeteorHeight) {
                        if (i.getSwitch() == false) {
                            i.setXY();

                            break;
                        }
                    }
                }
            };
            // First tick after one second, then one every second.
            mTimer = new Timer();
            mTimer.schedule(mTask, 1000, 1000);
            // soundReset replaces mSound on this timer thread. mSound is null after
            // soundRelease, which is why every caller tests mSound != null.
            mSoundResetTask = new TimerTask() {
                @Override
                public void run() {
                    soundReset();
                }
            };
            mSoundResetTimer = new Timer();
            mSoundResetTimer.schedule(mSoundResetTask, 10000, 10000);//10초마다 초기화

            // While the arrow item is active, each tick fires the first idle arrow from the pad's
            // centre, three radii above its top. With 15 arrows in the pool, further shots are
            // skipped until one becomes idle again.
            mArrowFireTask = new TimerTask() {
                @Override
                public void run() {
                    if (mItemState.getItemState_ArrowFire() == true) {
                        for (Arrow i : mArrow) {
                            if (i.getItemState_ArrowFire() == false) {
                                i.setItemState_ArrowFire(true);
                                i.setXY(((mPadRight - mPadLeft) / 2) + mPadLeft, mPadTop - (mBallRadius * 3));
                                if (mSound != null) mSound.arrowFireSound(mSoundEffect);
                                break;
                            }
                        }
                    }
                }
            };
            mArrowFireTimer = new Timer();
            // The period comes from the Arrow Fire Speed preference, 1500 ms by default.
            mArrowFireTimer.schedule(mArrowFireTask, 1000, mArrowFireSpeed);
        }//gameStart

        /**
         * Saves the coins, marks the game as stopped so the frame thread exits at its next
         * iteration, and cancels all three timers. A cancelled Timer cannot be scheduled again,
         * which is why gameStart builds new ones.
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
         * Each call draws one step of a text animation that types HARD and STAGE 3-1 letter by
         * letter and then erases them, sleeping 100 ms per step on the frame thread. That thread
         * holds the activity lock meanwhile, so surface callbacks wait for the step to finish.
         */
        public void stageNumberShow() {
            // The start jingle is started only on the first step.
            if (mStageNumberShowCount == 0) {
                if (mMusic == true) mStartBGM.start();
            }

            mPaint.setColor(Color.MAGENTA);
            mPaint.setTextSize(mBallRadius * 6);
            try {
                Thread.sleep(100);
                // Steps 0 to 8 grow the two lines, steps 9 to 16 shrink the lower line and then
                // the upper one, and step 17 draws nothing, which gives a blank frame before play.
                switch (mStageNumberShowCount) {
                    case 0:
                        mCanvas.drawText("H", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("S", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 1:
                        mCanvas.drawText("HA", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("ST", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 2:
                        mCanvas.drawText("HAR", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STA", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 3:
                        mCanvas.drawText("HARD", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STAG", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 4:
                        mCanvas.drawText("HARD", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STAGE", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 5:
                        mCanvas.drawText("HARD", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STAGE ", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 6:
                        mCanvas.drawText("HARD", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STAGE 3", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 7:
                        mCanvas.drawText("HARD", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STAGE 3-", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 8:
                        mCanvas.drawText("HARD", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STAGE 3-1", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 9:
                        mCanvas.drawText("HARD", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STAGE 3-", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 10:
                        mCanvas.drawText("HARD", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STAGE 3", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 11:
                        mCanvas.drawText("HARD", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STAGE ", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 12:
                        mCanvas.drawText("HARD", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STAGE", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 13:
                        mCanvas.drawText("HARD", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STAG", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 14:
                        mCanvas.drawText("HAR", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STA", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 15:
                        mCanvas.drawText("HA", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("ST", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 16:
                        mCanvas.drawText("H", mScreenWidth / 2, (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("S", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 17:
                        mCanvas.drawText("", mScreenWidth / 2, mScreenHeight / 2, mPaint);
                        break;
                }

                unlockCanvasAndPost(mCanvas);

                // Step 8, which shows the full STAGE 3-1 text, is held an extra 1.2 seconds. The
                // whole intro takes at least 18 × 100 ms plus two 1.2 s pauses, about 4.2 seconds.
                if (mStageNumberShowCount == 8) {
                    Thread.sleep(1200);
                }
                mStageNumberShowCount++;
                // After the last step the intro ends: the paint goes back to white text two radii
                // high, the looping music starts, and a new canvas is locked. A new canvas is
                // needed because the previous one was already posted and the loop goes on to draw
                // with mCanvas in this frame.
                if (mStageNumberShowCount >= 18) {
                    Thread.sleep(1200);
                    mStageNumberShowSwitch = false;

                    mPaint.setColor(Color.WHITE);
                    mPaint.setTextSize(mBallRadius * 2);
                    if (mMusic == true) mBGM.start();
                    mCanvas = lockCanvas();
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        /**
         * Called from the frame thread when life or HP reaches 0. It stops the game, waits a
         * second, then builds the revive dialog on the UI thread.
         */
        public void gameOverDialog() {
            mDialogState = true;
            mDeathOrGameOverSwitch = true;
            this.gameStop();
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

                    RadioGroup radioGroup = new RadioGroup(getContext());
                    RadioButton rb1 = new RadioButton(getContext());
                    RadioButton rb2 = new RadioButton(getContext());
                    RadioButton rb3 = new RadioButton(getContext());
                    RadioButton rb4 = new RadioButton(getContext());

                    // With free revives left, the dialog offers free revive, restart and main
                    // menu. Otherwise it offers ad revive, coin revive (500 coins, with the
                    // current balance shown), restart and main menu.
                    if ((mFreeRevivalSwitch == true) && (mFreeRevivalCount > 0)) {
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
                        rb2.setText(getString(R.string.CoinRevive, COIN_REVIVAL_PRICE, mCoin));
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
                    mAlertDialogBuilder
                            .setCancelable(false)
                            .setPositiveButton(getString(R.string.OK), null);

                    mAlertDialog = mAlertDialogBuilder.create();
                    mAlertDialog.setCanceledOnTouchOutside(false);
                    mAlertDialog.show();
                    // Setting the positive button's listener after show replaces AlertDialog's
                    // default handling. The dialog therefore stays open when an option fails (ad
                    // not loaded, not enough coins) and closes only through the explicit cancel
                    // calls.
                    mAlertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if ((mFreeRevivalSwitch == true) && (mFreeRevivalCount > 0)) {
                                // A revive turns a falling ball upward, restores life and HP to
                                // their stored starting values, refreshes the life text and
                                // restarts the loop if it is stopped.
                                if (rb1.isChecked() == true) {
                                    mFreeRevivalCount--;
                                    mDialogState = false;
                                    mDeathOrGameOverSwitch = false;

                                    if (mBall.getSpeedY() > 0) {
                                        mBall.setSpeedY(-mBall.getSpeedY());
                                    }
                                    mLife = mSP.getInt("Life", 1);
                                    mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                                    mHP = mSP.getInt("HP", 3);
                                    if (mIsRunnable == false) gameStart();
                                    mAlertDialog.cancel();

                                } else if (rb2.isChecked() == true) {
                                    soundRelease();
                                    musicStop();
                                    mAlertDialog.cancel();
                                    // Restart releases the sounds and music, launches a new
                                    // instance of this activity, and then ends the current process
                                    // through activityEnd.
                                    Intent intent = new Intent(HardStage3_1_TextureView.this, HardStage3_1_TextureView.class);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    activityEnd();

                                } else if (rb3.isChecked() == true) {
                                    soundRelease();
                                    musicStop();
                                    mAlertDialog.cancel();

                                    // Going to the main screen clears the task and passes Intro as
                                    // false to the main activity.
                                    Intent intent = new Intent(HardStage3_1_TextureView.this, MainActivity.class);
                                    intent.putExtra("Intro", false);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                }
                            } else {
                                if (rb1.isChecked() == true) {
                                    // If no rewarded ad is ready, the option's text changes to a
                                    // failure message, a new load is requested and the dialog
                                    // stays open. A shown ad revives through onRewarded.
                                    if (mRewardedVideoAd.isLoaded()) {
                                        mRewardedVideoAd.show();
                                    } else {
                                        rb1.setText(getString(R.string.AdReviveFailMessage));
                                        loadRewardedVideoAd();
                                    }
                                } else if (rb2.isChecked() == true) {
                                    // Example: with 650 coins a coin revive leaves 150; with 400
                                    // coins the option only shows a failure message.
                                    if (mCoin >= COIN_REVIVAL_PRICE) {
                                        mCoin -= COIN_REVIVAL_PRICE;
                                        mDialogState = false;
                                        mDeathOrGameOverSwitch = false;

                                        if (mBall.getSpeedY() > 0) {
                                            mBall.setSpeedY(-mBall.getSpeedY());
                                        }
                                        mLife = mSP.getInt("Life", 1);
                                        mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                                        mHP = mSP.getInt("HP", 3);
                                        if (mIsRunnable == false) gameStart();
                                        mAlertDialog.cancel();
                                    } else {
                                        rb2.setText(getString(R.string.CoinReviveFail));
                                    }
                                } else if (rb3.isChecked() == true) {
                                    soundRelease();
                                    musicStop();
                                    mAlertDialog.cancel();
                                    Intent intent = new Intent(HardStage3_1_TextureView.this, HardStage3_1_TextureView.class);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    activityEnd();

                                } else if (rb4.isChecked() == true) {
                                    soundRelease();
                                    musicStop();
                                    mAlertDialog.cancel();

                                    Intent intent = new Intent(HardStage3_1_TextureView.this, MainActivity.class);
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
        }//gameOverDialog

        public void setBallLTRB() {
            mBallLeft = mBall.getLeft();
            mBallTop = mBall.getTop();
            mBallRight = mBall.getRight();
            mBallBottom = mBall.getBottom();
        }

        /**
         * Caches the pad edges. While an up/down button is held and length-up is off, it shifts
         * the pad's resting band by a third of the ball radius per frame. Example: radius 27 gives
         * 9 px per frame, up to six radii (162 px) above the starting height or down to the bottom
         * of the surface.
         */
        public void setPadLTRB() {
            mPadLeft = mPad.getLeft();
            mPadTop = mPad.getTop();
            mPadRight = mPad.getRight();
            mPadBottom = mPad.getBottom();

            if (mItemState.getItemState_LengthUp() == false) {
                // The limits are checked against the edges read before the move, so the pad can
                // pass a limit by at most one step.
                if ((mPadY_Location == 1) && (mPadTop > mPadBasicTopLimit)) {
                    mPadBasicTop -= (float) ((double) mBallRadius / 3);
                    mPadBasicBottom -= (float) ((double) mBallRadius / 3);
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                } else if ((mPadY_Location == 2) && (mPadBottom < mPadBasicBottomLimit)) {
                    mPadBasicTop += (float) ((double) mBallRadius / 3);
                    mPadBasicBottom += (float) ((double) mBallRadius / 3);
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                }
            }
        }

        /**
         * Bounces only when the ball is moving toward the wall it touches, so a ball still
         * overlapping a wall after a bounce is not flipped back. boom1 receives direction codes 1,
         * 2 and 3 for the left, right and top walls.
         */
        public void checkWallCollision() {
            if (((mBallLeft <= 0) && (mBall.getSpeedX() <= 0)) || ((mBallRight >= mScreenWidth) && (mBall.getSpeedX() >= 0))) {
                if ((mBallLeft <= 0) && (mBall.getSpeedX() <= 0)) {
                    boom1(mBallLeft, mBall.getY(), 1, false);
                } else if ((mBallRight >= mScreenWidth) && (mBall.getSpeedX() >= 0)) {
                    boom1(mBallRight, mBall.getY(), 2, false);
                }
                if (mSound != null) mSound.padOrWallCollisionSound(mSoundEffect);
                mBall.setSpeedX(-mBall.getSpeedX());
            }

            if ((mBallTop <= 0) && (mBall.getSpeedY() < 0)) {
                boom1(mBall.getX(), mBallTop, 3, false);
                if (mSound != null) mSound.padOrWallCollisionSound(mSoundEffect);
                mBall.setSpeedY(-mBall.getSpeedY());
            }

            // There is no bottom wall: once the ball's top is 100 px below the surface, a life is
            // lost. The thread pauses a second with the game marked as stopped, then resumes
            // unless a dialog or onPause intervened. The ball restarts at the horizontal middle,
            // two thirds down, with both speed components reversed.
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
                } catch (InterruptedException e) {
                }

                if ((mDialogState == false) && (mHomeSwitch == false)) mIsRunnable = true;
                mDeathOrGameOverSwitch = false;

                mBall.setX(mScreenWidth / 2);
                mBall.setY(mScreenHeight / 1.5f);
                mBall.setSpeedX(-mBall.getSpeedX());
                mBall.setSpeedY(-mBall.getSpeedY());
            }
        }

        /**
         * checkNumber widens the hit test. The ball hits when its bottom is now at or below the
         * pad top and was above it up to checkNumber steps of vertical speed ago. A still pad
         * needs one step, a pad moving vertically uses 3, and the finger-dragged length-up pad
         * uses 10. Example: speedY 9, pad top 1000, ball bottom 1005: 1005 − 9 = 996 ≤ 1000, so it
         * bounces.
         */
        public void checkPadCollision() {
            int checkNumber;

            if (mItemState.getItemState_LengthUp() == true) {
                checkNumber = 10;
            } else {
                if (mPadY_Location == 0) {
                    checkNumber = 1;
                } else {
                    checkNumber = 3;
                }
            }

            if ((mBallBottom >= mPadTop) && ((mBallBottom - mBall.getSpeedY() * checkNumber) <= mPadTop) && (mPadLeft <= mBallRight) && (mPadRight >= mBallLeft)) {
                boom1(mBall.getX(), mBallBottom, 5, false);
                if (mSound != null) mSound.padOrWallCollisionSound(mSoundEffect);
                mBall.setSpeedY(-mBall.getSpeedY());

                // After the flip, each pad hit speeds the ball upward by (r − r/3)/10 until the
                // speed passes −r, where it is clamped. Example with r = 27: −9 becomes −10.8, and
                // later hits clamp it at −27.
                if (mBall.getSpeedY() > -mBallRadius) {
                    mBall.setSpeedY(mBall.getSpeedY() - (mBallRadius - mBallRadius / 3.0f) / 10.0f);
                } else if (mBall.getSpeedY() < -mBallRadius) {
                    mBall.setSpeedY(-mBallRadius);
                }

                // A hit beyond the pad's left or right speed-set point pushes the ball sideways by
                // r/3 per hit, capped at 1.5r in that direction.
                if ((mPadLeft <= mBallRight) && (mPad.getLeftSpeedSet() >= mBall.getX())) {
                    if (mBall.getSpeedX() > -(mBallRadius * 1.5f)) {
                        mBall.setSpeedX(mBall.getSpeedX() - (float) ((double) mBallRadius / 3));
                    } else if (mBall.getSpeedX() < -(mBallRadius * 1.5f)) {
                        mBall.setSpeedX(-(mBallRadius * 1.5f));
                    }
                }
                if ((mPadRight >= mBallLeft) && (mPad.getRightSpeedSet() <= mBall.getX())) {
                    if (mBall.getSpeedX() < (mBallRadius * 1.5f)) {
                        mBall.setSpeedX(mBall.getSpeedX() + (float) ((double) mBallRadius / 3));
                    } else if (mBall.getSpeedX() > (mBallRadius * 1.5f)) {
                        mBall.setSpeedX(mBallRadius * 1.5f);
                    }
                }
            }
        }//checkPadCollision

        /**
         * Probes the midpoints of the ball's four edges. Without the meteor item, each edge that
         * hits flips the matching speed component, damages the block and spawns sparks plus a
         * possible item drop. With the meteor item the ball passes through: there is no bounce,
         * only the first edge found counts, and a red explosion appears at the ball's centre.
         */
        public void checkBlockCollision_Ball() {
            Block leftBlock = getBlock(mBallLeft, mBall.getY());
            Block topBlock = getBlock(mBall.getX(), mBallTop);
            Block rightBlock = getBlock(mBallRight, mBall.getY());
            Block bottomBlock = getBlock(mBall.getX(), mBallBottom);

            if (mItemState.getItemState_Meteor() == false) {
                if (leftBlock != null) {
                    mBall.setSpeedX(-mBall.getSpeedX());
                    leftBlock.setCollision();
                    boom1(mBallLeft, mBall.getY(), 5, true);
                }
                if (topBlock != null) {
                    mBall.setSpeedY(-mBall.getSpeedY());
                    topBlock.setCollision();
                    boom1(mBall.getX(), mBallTop, 5, true);
                }

                if (rightBlock != null) {
                    mBall.setSpeedX(-mBall.getSpeedX());
                    rightBlock.setCollision();
                    boom1(mBallRight, mBall.getY(), 5, true);
                }
                if (bottomBlock != null) {
                    mBall.setSpeedY(-mBall.getSpeedY());
                    bottomBlock.setCollision();
                    boom1(mBall.getX(), mBallBottom, 5, true);
                }
            } else {
                if (leftBlock != null) {
                    leftBlock.setCollision();
                    boom2_1(mBall.getX(), mBall.getY());
                } else if (topBlock != null) {
                    topBlock.setCollision();
                    boom2_1(mBall.getX(), mBall.getY());
                } else if (rightBlock != null) {
                    rightBlock.setCollision();
                    boom2_1(mBall.getX(), mBall.getY());
                } else if (bottomBlock != null) {
                    bottomBlock.setCollision();
                    boom2_1(mBall.getX(), mBall.getY());
                }
            }
        }

        /**
         * Arrows probe the same four points. Every edge that hits counts: it deactivates the arrow
         * and damages the block.
         */
        public void checkBlockCollision_Arrow() {
            for (Arrow i : mArrow) {
                if (i.getItemState_ArrowFire() == true) {
                    Block leftBlock = getBlock(i.getLeft(), i.getY());
                    Block topBlock = getBlock(i.getX(), i.getTop());
                    Block rightBlock = getBlock(i.getRight(), i.getY());
                    Block bottomBlock = getBlock(i.getX(), i.getBottom());
                    if (leftBlock != null) {
                        i.setItemState_ArrowFire(false);
                        leftBlock.setCollision();
                        boom1(i.getLeft(), i.getY(), 5, true);
                    }
                    if (topBlock != null) {
                        i.setItemState_ArrowFire(false);
                        topBlock.setCollision();
                        boom1(i.getX(), i.getTop(), 5, true);
                    }

                    if (rightBlock != null) {
                        i.setItemState_ArrowFire(false);
                        rightBlock.setCollision();
                        boom1(i.getRight(), i.getY(), 5, true);
                    }
                    if (bottomBlock != null) {
                        i.setItemState_ArrowFire(false);
                        bottomBlock.setCollision();
                        boom1(i.getX(), i.getBottom(), 5, true);
                    }
                }
            }
        }

        /**
         * The same check as for arrows, applied to active skill 1 projectiles, with an extra
         * minusHard call on the block for every edge that hits.
         */
        public void checkBlockCollision_Skill1() {
            for (Skill1 i : mSkill1) {
                if (i.getSwitch() == false) {
                } else {
                    Block leftBlock = getBlock(i.getLeft(), i.getY());
                    Block topBlock = getBlock(i.getX(), i.getTop());
                    Block rightBlock = getBlock(i.getRight(), i.getY());
                    Block bottomBlock = getBlock(i.getX(), i.getBottom());
                    if (leftBlock != null) {
                        i.setSwitch(false);
                        leftBlock.setCollision();
                        leftBlock.minusHard();
                        boom1(i.getLeft(), i.getY(), 5, true);
                    }
                    if (topBlock != null) {
                        i.setSwitch(false);
                        topBlock.setCollision();
                        topBlock.minusHard();
                        boom1(i.getX(), i.getTop(), 5, true);
                    }
                    if (rightBlock != null) {
                        i.setSwitch(false);
                        rightBlock.setCollision();
                        rightBlock.minusHard();
                        boom1(i.getRight(), i.getY(), 5, true);
                    }
                    if (bottomBlock != null) {
                        i.setSwitch(false);
                        bottomBlock.setCollision();
                        bottomBlock.minusHard();
                        boom1(i.getX(), i.getBottom(), 5, true);
                    }
                }
            }
        }

        /**
         * Skill 2 damages every existing block whose rectangle overlaps the pad's rectangle as the
         * pad flies upward.
         */
        public void checkBlockCollision_Skill2() {
            for (Block i : mBlockList) {
                if ((i.getIsExist()) && (i.getBottom() >= mPadTop) && (i.getRight() >= mPadLeft)
                        && (i.getLeft() <= mPadRight) && (i.getTop() <= mPadBottom)) {
                    i.setCollision();
                }
            }
        }

        /**
         * Maps a point to a block index by adding its column, x / block width, to its row, y /
         * block height. With one block as wide as the surface and half its height, only top-half
         * points give index 0. Example on 1080×2160: (500, 800) gives 0 + 0 = 0; (500, 1200) gives
         * 1, so null. The cast relies on blocks being the first list entries.
         */
        private Block getBlock(float x, float y) {
            // The float-to-int cast truncates toward zero, so a point less than one block width
            // left of the surface still maps to column 0.
            int i = (int) (x / mBlockWidth);
            i += (int) (y / mBlockHeight);

            if ((i >= 0) && (BLOCK_COUNT > i)) {
                if (mObjectList.size() > i) {
                    if (mObjectList.get(i) != null) {
                        Block block = (Block) mObjectList.get(i);
                        if (block.getIsExist() == true) {
                            return block;
                        }
                    }
                }
            }
            return null;
        }

        /**
         * Counts the blocks that still exist; the frame loop treats 0 as a clear.
         */
        public int getBlockCount() {
            int blockCount = 0;

            for (Block i : mBlockList) {
                if (i.getIsExist() == true) {
                    blockCount++;
                }
            }
            return blockCount;
        }

        /**
         * A meteor hits when the distance between its centre and the pad's centre is under three
         * ball radii, 81 px for r = 27. A hit costs 3 HP, flashes the pad, spawns a pad explosion
         * and deactivates the meteor. Both arrays are handled the same way.
         */
        public void checkMeteorCollision() {
            for (HardStageMeteor i : mMeteorWidth) {
                if (i.getSwitch() == true) {
                    float distanceX = mPad.getX() - i.getX();
                    float distanceY = mPad.getY() - i.getY();
                    float distance = (float) Math.sqrt(distanceX * distanceX + distanceY * distanceY);
                    if (mBallRadius * 3.0f > distance) {
                        mHP -= 3;

                        mPad.setAlphaSwitch(true);
                        mPad.setAlphaIndex123(0);
                        boom2_2(mPad.getX(), mPad.getY());
                        i.setSwitch(false);
                    }
                }
            }
            for (HardStageMeteor i : mMeteorHeight) {
                if (i.getSwitch() == true) {
                    float distanceX = mPad.getX() - i.getX();
                    float distanceY = mPad.getY() - i.getY();
                    float distance = (float) Math.sqrt(distanceX * distanceX + distanceY * distanceY);
                    if (mBallRadius * 3.0f > distance) {
                        mHP -= 3;

                        mPad.setAlphaSwitch(true);
                        mPad.setAlphaIndex123(0);
                        boom2_2(mPad.getX(), mPad.getY());
                        i.setSwitch(false);
                    }
                }
            }
        }

        /**
         * Block hits (boomBlock true) also play one of three hit sounds at random and roll for an
         * item drop at the hit point. Then up to 15 idle sparks from the 150-entry pool start at
         * (x, y) with the given direction code; fewer start when the pool is busy.
         */
        public void boom1(float x, float y, int dir, boolean boomBlock) {
            if (boomBlock == true) {
                if (mSound != null) mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                setItemPercent(x, y);
            }
            int i = 0;
            for (Boom1 key : mBoom1) {
                if (key.getCollisionCheck() == false) {
                    key.setLocationAndSpeedXY(x, y);
                    key.setDirection(dir);
                    key.setCollisionCheck(true);
                    i++;
                }
                if (i >= 15) break;
            }
        }

        /**
         * Plays the meteor hit sound only when the counter is 0, which happens on the 1st, 11th,
         * 21st call and so on. It rolls for an item and starts one idle red explosion on every
         * call.
         */
        public void boom2_1(float x, float y) {//red
            if (mMeteorBoomCount == 0) {
                if (mSound != null) mSound.meteorHitSound(mRan.nextInt(2), mSoundEffect);
            }
            setItemPercent(x, y);

            for (Boom2 i : mBoom2) {
                if (i.getCollisionCheck() == false) {
                    i.setXY(x, y);
                    i.setCollisionCheck(true);
                    break;
                }
            }

            mMeteorBoomCount++;
            if (mMeteorBoomCount >= 10) mMeteorBoomCount = 0;
        }

        /**
         * Starts one idle explosion from the 10-entry black-and-white pool, which is used for pad
         * damage.
         */
        public void boom2_2(float x, float y) {//pad and hard stage meteor hit effect
            if (mSound != null) mSound.padHitSound(mSoundEffect);
            for (Boom2 i : mBoom3) {
                if (i.getCollisionCheck() == false) {
                    i.setXY(x, y);
                    i.setCollisionCheck(true);
                    break;
                }
            }
        }

        /**
         * Fires every idle particle of the 100-entry pool at once, each with a random direction
         * code from 1 to 5, for skill 2's impact at the top of the surface.
         */
        public void boom3(float x, float y) {//skill 2 effect
            for (Boom1 i : mBoom4) {
                if (i.getCollisionCheck() == false) {
                    i.setLocationAndSpeedXY(x, y);
                    i.setDirection((mRan.nextInt(5)) + 1);
                    i.setCollisionCheck(true);
                }
            }
        }

        /**
         * Draws a in [0, mItemPercent), which must be positive because Random.nextInt throws
         * otherwise. The values 5, 10, 15, 20 and 25 drop power-ups 4 to 8. Any other value below
         * 100 rolls 0..29: 0 gives item 3, 1–3 item 1, 4–9 item 2, and the rest nothing. With the
         * default 70, each power-up has a 1/70 chance and coins drop about 65/70 × 10/30 ≈ 31% of
         * the time. With 300, the rates are 1/300 and about 11%.
         */
        public void setItemPercent(float x, float y) {
            int a = mRan.nextInt(mItemPercent);
            switch (a) {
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
                    if (a < 100) {
                        int rand = mRan.nextInt(30);
                        if (rand == 0) {
                            itemLocationSet(x, y, 3);
                        } else if ((rand >= 1) && (rand <= 3)) {
                            itemLocationSet(x, y, 1);
                        } else if ((rand >= 4) && (rand <= 9)) {
                            itemLocationSet(x, y, 2);
                        }
                    }
                    break;
            }
        }

        /**
         * Places the item in the first idle slot of the 50-entry pool; when every slot is in use,
         * the drop is lost.
         */
        public void itemLocationSet(float x, float y, int itemNumber) {
            for (ItemDraw i : mItemDraw) {
                if (i.getDrawCheck() == false) {
                    i.setItemNumber(itemNumber);
                    i.setXY(x, y);
                    i.setDrawCheck(true);
                    break;
                }
            }
        }

        /**
         * Uses the same look-back window as the pad check. Item 10 is never collected: crossing
         * the pad top between the pad's hit points costs 4 HP and removes it. Other items are
         * collected when they cross the pad top within the pad's width, or, with the magnet
         * effect, when the pad's centre is within three radii of the item's centre on both axes.
         */
        public void checkItemCollision() {
            int checkNumber;

            if (mItemState.getItemState_LengthUp() == true) {
                checkNumber = 10;
            } else {
                if (mPadY_Location == 0) {
                    checkNumber = 1;
                } else {
                    checkNumber = 3;
                }
            }

            for (ItemDraw i : mItemDraw) {
                if (i.getItemNumber() == 10) {
                    if ((i.getDrawCheck() == true) && (i.getBottom() >= mPadTop) && ((i.getBottom() - i.getSpeedY() * 1) <= mPadTop) && (i.getRight() >= mPad.getLeftHitPoint()) && (i.getLeft() <= mPad.getRightHitPoint())) {
                        mHP -= 4;
                        boom2_2(mPad.getX(), mPad.getY());
                        mPad.setAlphaSwitch(true);
                        mPad.setAlphaIndex123(0);

                        i.setDrawCheck(false);
                    }

                    checkNumber = 1;
                } else {
                    if (mItemState.getItemState_Magnet() == false) {
                        if ((i.getDrawCheck() == true) && (i.getBottom() >= mPadTop) && ((i.getBottom() - i.getSpeedY() * checkNumber) <= mPadTop) && (i.getRight() >= mPadLeft) && (i.getLeft() <= mPadRight)) {
                            // Items 1 to 3 add 1, 5 or 10 coins. Items 4 to 8 add 10 seconds to
                            // the meteor, size-up, magnet, length-up and arrow timers. Picking up
                            // size-up also lifts the ball by three radii.
                            switch (i.getItemNumber()) {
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
                                    mBall.setY(mBall.getY() - (mBallRadius * 3.f));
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
                            i.setDrawCheck(false);

                            // Coin items play sound index 1; power-ups play index 0.
                            if (mSound != null) {
                                if (i.getItemNumber() <= 3) {
                                    mSound.itemEatSound(1, mSoundEffect);
                                } else {
                                    mSound.itemEatSound(0, mSoundEffect);
                                }
                            }
                        }
                    } else {
                        if ((i.getDrawCheck() == true) && (mPad.getX() <= (i.getX() + mBallRadius * 3.f)) && (mPad.getX() >= (i.getX() - mBallRadius * 3.f)) && (mPad.getY() <= (i.getY() + mBallRadius * 3.f)) && (mPad.getY() >= (i.getY() - mBallRadius * 3.f))) {
                            switch (i.getItemNumber()) {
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
                                    mBall.setY(mBall.getY() - (mBallRadius * 3.f));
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
        }//checkItemCollision

        /**
         * Each effect is switched by comparing its timer with the matching ItemState flag. The
         * effect is applied once when the timer becomes positive and undone once when it returns
         * to 0, and the HUD icon and counter fade in or out with it.
         */
        public void itemState_ShowAndApply() {
            if (mItemTimer_Meteor >= 1) {
                if (mItemState.getItemState_Meteor() == false) {
                    ViewAlpha.setOnUiThread(HardStage3_1_TextureView.this, 1.f, mItemImage_Meteor, mItemText_Meteor);
                    // The meteor item raises the roll range to 300, which lowers the drop chances
                    // (see setItemPercent); the stored value is restored when the effect ends.
                    mItemPercent = 300;
                    mBall.setItemState_Meteor(true);
                    mItemState.setItemState_Meteor(true);
                }
            } else {
                if (mItemState.getItemState_Meteor() == true) {
                    ViewAlpha.setOnUiThread(HardStage3_1_TextureView.this, 0.f, mItemImage_Meteor, mItemText_Meteor);

                    mItemPercent = mSP.getInt("Item Percent", 70);//복구
                    mBall.setItemState_Meteor(false);
                    mItemState.setItemState_Meteor(false);
                }
            }

            if (mItemTimer_SizeUp >= 1) {
                if (mItemState.getItemState_SizeUp() == false) {
                    ViewAlpha.setOnUiThread(HardStage3_1_TextureView.this, 1.0f, mItemImage_SizeUp, mItemText_SizeUp);

                    // Size-up triples the ball radius; the stored radius is restored when the
                    // effect ends.
                    mBall.setRadius(mBallRadius * 3.f);
                    mBall.setItemState_SizeUp(true);
                    mItemState.setItemState_SizeUp(true);
                }
            } else {
                if (mItemState.getItemState_SizeUp() == true) {
                    ViewAlpha.setOnUiThread(HardStage3_1_TextureView.this, 0.f, mItemImage_SizeUp, mItemText_SizeUp);

                    mBall.setRadius(mBallRadius);
                    mBall.setItemState_SizeUp(false);
                    mItemState.setItemState_SizeUp(false);
                }
            }

            // When the magnet starts, every item gets speed r on both axes. Each frame, active
            // items are steered toward the pad at speed r per axis and snapped to the pad's x or y
            // when within three radii, while item 10 keeps falling straight at r/3. When the
            // magnet ends, all items go back to falling at r/3.
            if (mItemTimer_Magnet >= 1) {
                if (mItemState.getItemState_Magnet() == false) {
                    for (ItemDraw i : mItemDraw) {
                        i.setSpeedXY(mBallRadius, mBallRadius);
                    }
                    ViewAlpha.setOnUiThread(HardStage3_1_TextureView.this, 1.0f, mItemImage_Magnet, mItemText_Magnet);
                    mItemState.setItemState_Magnet(true);
                }
                for (ItemDraw i : mItemDraw) {
                    if (i.getDrawCheck() == false) {
                        continue;
                    }

                    if (i.getItemNumber() == 10) {
                        i.setSpeedXY(0.f, mBallRadius / 3);
                    } else {
                        //magnet
                        if (mPad.getX() > i.getX()) {
                            i.setSpeedX(mBallRadius);
                        } else if (mPad.getX() < i.getX()) {
                            i.setSpeedX(0.f - mBallRadius);
                        }
                        if ((mPad.getX() <= (i.getX() + mBallRadius * 3.f)) && (mPad.getX() >= (i.getX() - mBallRadius * 3.f))) {
                            i.setX(mPad.getX());
                        }
                        if (mPad.getY() > i.getY()) {
                            i.setSpeedY(mBallRadius);
                        } else if (mPad.getY() < i.getY()) {
                            i.setSpeedY(0.f - mBallRadius);
                        }
                        if ((mPad.getY() <= (i.getY() + mBallRadius * 3.f)) && (mPad.getY() >= (i.getY() - mBallRadius * 3.f))) {
                            i.setY(mPad.getY());
                        }
                    }
                }
            } else {
                if (mItemState.getItemState_Magnet() == true) {
                    for (ItemDraw i : mItemDraw) {
                        i.setSpeedXY(0.f, mBallRadius / 3);
                    }
                    ViewAlpha.setOnUiThread(HardStage3_1_TextureView.this, 0.0f, mItemImage_Magnet, mItemText_Magnet);
                    mItemState.setItemState_Magnet(false);
                }
            }

            if (mItemTimer_LengthUp >= 1) {
                if (mItemState.getItemState_LengthUp() == false) {
                    // Length-up makes the pad three times as wide around its centre and puts it
                    // back on the resting band; while the effect is active the pad follows the
                    // finger on both axes. When it ends, the width returns to normal and the band
                    // is reset from the backups, which undoes any up/down shift.
                    mPad.setLeftRight(mPad.getX() - (mPadHalfWidth * 3.f), mPad.getX() + (mPadHalfWidth * 3.f), 12.0f);
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                    ViewAlpha.setOnUiThread(HardStage3_1_TextureView.this, 1.0f, mItemImage_LengthUp, mItemText_LengthUp);
                    mItemState.setItemState_LengthUp(true);
                }
            } else {
                if (mItemState.getItemState_LengthUp() == true) {
                    mPad.setLeftRight(mPad.getX() - mPadHalfWidth, mPad.getX() + mPadHalfWidth, 4.0f);
                    mPadBasicTop = mPadBasicTopBackup;
                    mPadBasicBottom = mPadBasicBottomBackup;

                    ViewAlpha.setOnUiThread(HardStage3_1_TextureView.this, 0.0f, mItemImage_LengthUp, mItemText_LengthUp);
                    mItemState.setItemState_LengthUp(false);
                }
            }

            // For arrow fire only the flag is set here; the arrow timer task reads it.
            if (mItemTimer_ArrowFire >= 1) {
                if (mItemState.getItemState_ArrowFire() == false) {
                    ViewAlpha.setOnUiThread(HardStage3_1_TextureView.this, 1.0f, mItemImage_ArrowFire, mItemText_ArrowFire);
                    mItemState.setItemState_ArrowFire(true);
                }
            } else {
                if (mItemState.getItemState_ArrowFire() == true) {
                    ViewAlpha.setOnUiThread(HardStage3_1_TextureView.this, 0.0f, mItemImage_ArrowFire, mItemText_ArrowFire);
                    mItemState.setItemState_ArrowFire(false);
                }
            }
        }//itemState_ShowAndApply

        /**
         * Only the first equipped skill in the order 1, 2, 3 is run. Skill 1 projectiles are
         * checked every frame once skillUse has switched them on.
         */
        public void skillRunner() {
            if (mSkill1_Equip == true) {
                checkBlockCollision_Skill1();
            } else if ((mSkill2_Equip == true) && (mSkill2_Switch == true)) {
                if ((mPadTop > -1) && (mPadTop != 0)) {
                    mPad.setTopBottom(mPadTop - mSkill2_Speed, mPadBottom - mSkill2_Speed);
                    checkBlockCollision_Skill2();
                    mSkill2_Speed++;
                } else {
                    // Once the top has passed above the surface edge, the impact sound and the
                    // particle burst play once, the step resets and the pad is pinned at y 0.
                    // Later frames only keep it pinned.
                    if ((mPadTop < -1) && (mPadTop != 0)) {
                        if (mSound != null) mSound.skill2_CollisionSound(mSoundEffect);
                        boom3(mPad.getX(), 0);
                        mSkill2_Speed = 0;
                        mPad.setTop(0);
                        mPad.setBottom(mPadHalfHeight * 2 + 0);
                    }
                    mPad.setTop(0);
                    mPad.setBottom(mPadHalfHeight * 2 + 0);

                    // skill 2 ends once every boom4 effect has finished
                    int i = 0;
                    for (Boom1 key : mBoom4) {
                        if (key.getCollisionCheck() == true) {
                            i++;
                        }
                    }

                    // Once the burst has died out, the pad returns to its saved position and ball
                    // and item movement resume.
                    if (i == 0) {
                        mSkill2_Switch = false;
                        mPad.setTopBottom(mPad.getTopBackup(), mPad.getBottomBackup());
                        skill2_End();
                    }
                }
            } else if ((mSkill3_Equip == true) && (mSkill3_Switch == true)) {
                // Skill 3 orbs bounce off the walls, the pad and blocks for as long as the timer
                // keeps MP above 0.
                checkWallCollision_Skill3();
                checkPadCollision_Skill3();
                checkBlockCollision_Skill3();
            }
        }

        /**
         * Unlike the ball, the orbs also bounce off the bottom edge, so they are never lost. Like
         * the ball, they flip only when moving toward the edge they touch.
         */
        public void checkWallCollision_Skill3() {
            for (Skill3 i : mSkill3) {
                if (((i.getLeft() <= 0) && (i.getSpeedX() <= 0)) || ((i.getRight() >= mScreenWidth) && (i.getSpeedX() >= 0))) {
                    i.setSpeedX(-i.getSpeedX());
                }

                if (((i.getTop() <= 0) && (i.getSpeedY() < 0)) || ((i.getBottom() >= mScreenHeight) && (i.getSpeedY() > 0))) {
                    i.setSpeedY(-i.getSpeedY());
                }
            }
        }

        /**
         * The same pad bounce as the ball, including the look-back window and the sideways push,
         * but without the upward speed-up.
         */
        public void checkPadCollision_Skill3() {
            for (Skill3 i : mSkill3) {
                int checkNumber;

                if (mItemState.getItemState_LengthUp() == true) {
                    checkNumber = 10;
                } else {
                    if (mPadY_Location == 0) {
                        checkNumber = 1;
                    } else {
                        checkNumber = 3;
                    }
                }

                if ((i.getBottom() >= mPadTop) && ((i.getBottom() - i.getSpeedY() * checkNumber) <= mPadTop) && (mPadLeft <= i.getRight()) && (mPadRight >= i.getLeft())) {
                    i.setSpeedY(-i.getSpeedY());

                    if ((mPadLeft <= i.getRight()) && (mPad.getLeftSpeedSet() >= i.getX())) {
                        if (i.getSpeedX() > -(mBallRadius * 1.5f)) {
                            i.setSpeedX(i.getSpeedX() - (float) ((double) mBallRadius / 3));
                        } else if (i.getSpeedX() < -(mBallRadius * 1.5f)) {
                            i.setSpeedX(-(mBallRadius * 1.5f));
                        }
                    }
                    if ((mPadRight >= i.getLeft()) && (mPad.getRightSpeedSet() <= i.getX())) {
                        if (i.getSpeedX() < (mBallRadius * 1.5f)) {
                            i.setSpeedX(i.getSpeedX() + (float) ((double) mBallRadius / 3));
                        } else if (i.getSpeedX() > (mBallRadius * 1.5f)) {
                            i.setSpeedX(mBallRadius * 1.5f);
                        }
                    }
                }
            }
        }

        /**
         * Orbs bounce off blocks like the normal ball, and they damage the block on every edge
         * that touches it each frame.
         */
        public void checkBlockCollision_Skill3() {
            for (Skill3 i : mSkill3) {
                Block leftBlock = getBlock(i.getLeft(), i.getY());
                Block topBlock = getBlock(i.getX(), i.getTop());
                Block rightBlock = getBlock(i.getRight(), i.getY());
                Block bottomBlock = getBlock(i.getX(), i.getBottom());

                if (leftBlock != null) {
                    i.setSpeedX(-i.getSpeedX());
                    leftBlock.setCollision();
                }
                if (topBlock != null) {
                    i.setSpeedY(-i.getSpeedY());
                    topBlock.setCollision();
                }

                if (rightBlock != null) {
                    i.setSpeedX(-i.getSpeedX());
                    rightBlock.setCollision();
                }
                if (bottomBlock != null) {
                    i.setSpeedY(-i.getSpeedY());
                    bottomBlock.setCollision();
                }
            }
        }

        /**
         * Builds every game object for the given surface size and fills mObjectList, whose order
         * is the draw order and whose first BLOCK_COUNT entries serve getBlock. It runs under the
         * activity lock, from the surface callbacks or as a fallback from the frame loop. A
         * rebuild discards all previous objects and their state.
         */
        public void readyObject(int width, int height) {
            mObjectList = new ArrayList<DrawObject>();
            mBlockList = new ArrayList<Block>();

            // Everything is sized from the ball radius, computed with integer division: a
            // 1080×2160 surface gives 1080 / 40 = 27.
            mBallRadius = width < height ? width / 40 : height / 40;
            ImageSetting imageSetting = new ImageSetting(getResources(), mBallRadius, 100, 100, width, height, "Hard Stage Meteor");
            mPaint = new Paint();
            mPaint.setAntiAlias(true);
            mPaint.setColor(Color.WHITE);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setTextSize(mBallRadius * 2f);
            mPaint.setTextAlign(Paint.Align.CENTER);

            mBall = new Ball(imageSetting, mBallRadius, mSP.getInt("Ball Color", Color.WHITE), width / 2, height / 1.5f);

            // Example for 1080×2160 with r = 27: the pad is 2 × 216 = 432 px wide and 2 × 32.4 px
            // tall, centred six radii (162 px) above the top of the life text. Its upper travel
            // limit is six radii higher still; its lower limit is the bottom of the surface.
            mPadHalfWidth = width / 5;
            mPadHalfHeight = height * 0.015f;
            mPadBasicTop = mLifeShowText.getTop() - mBallRadius * 6 - mPadHalfHeight;
            mPadBasicBottom = mLifeShowText.getTop() - mBallRadius * 6 + mPadHalfHeight;
            mPadBasicTopBackup = mPadBasicTop;
            mPadBasicBottomBackup = mPadBasicBottom;
            mPadBasicTopLimit = mPadBasicTop - mBallRadius * 6;
            mPadBasicBottomLimit = height;

            mPad = new Pad(imageSetting, (width / 2) - mPadHalfWidth, mPadBasicTop, (width / 2) + mPadHalfWidth, mPadBasicBottom, mBallRadius, mSP.getInt("Pad Color", Color.WHITE), mSP.getInt("Pad Hit Point Color", Color.BLUE), mSP.getInt("Pad Side Color", Color.RED));

            // The single block spans the full width and the top half of the surface.
            mBlockWidth = width;
            mBlockHeight = height / 2;
            for (int i = 0; i < BLOCK_COUNT; i++) {
                float left = mBlockWidth * 0;
                float top = mBlockHeight * i;
                float right = left + mBlockWidth;
                float bottom = top + mBlockHeight;
                mBlockList.add(new Block(left, top, right, bottom, 1000, mBallRadius * 3));
            }
            // Blocks must be the first entries in mObjectList, because getBlock indexes the list
            // directly.
            mObjectList.addAll(mBlockList);

            for (int i = 0; i < mMeteorWidth.length; i++) {
                mMeteorWidth[i] = new HardStageMeteor(imageSetting, mBallRadius, width, height, true);
                mObjectList.add(mMeteorWidth[i]);
            }
            for (int i = 0; i < mMeteorHeight.length; i++) {
                mMeteorHeight[i] = new HardStageMeteor(imageSetting, mBallRadius, width, height, false);
                mObjectList.add(mMeteorHeight[i]);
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
            // The 100 skill 2 particles are split into white (0–32), grey (33–66) and black
            // (67–99). They are twice the ball radius, and their speed reduction is halved.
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

            if (mSkillState == true) {
                if (mSkill1_Equip == true) {
                    // Skill 1 projectiles are created at y equal to the surface height, fanned out
                    // from the centre alternately left and right in steps of width / 15. Example
                    // with w = 1080: the step is 72, so index 0 sits at 540, 1 at 468 and 2 at
                    // 612, and 13 and 14 end at 36 and 1044.
                    float skill1_PlusX = width / 15;
                    float leftLocation = width / 2;
                    float rightLocation = width / 2;

                    for (int i = 0; i < mSkill1.length; i++) {
                        if (i == 0) {
                            mSkill1[i] = new Skill1(imageSetting.getSkill1_Image(), width / 2, height, mBallRadius);
                            mObjectList.add(mSkill1[i]);
                            continue;
                        }
                        if (i % 2 == 0) {
                            rightLocation += skill1_PlusX;
                            mSkill1[i] = new Skill1(imageSetting.getSkill1_Image(), rightLocation, height, mBallRadius);
                        } else {
                            leftLocation -= skill1_PlusX;
                            mSkill1[i] = new Skill1(imageSetting.getSkill1_Image(), leftLocation, height, mBallRadius);
                        }
                        mObjectList.add(mSkill1[i]);
                    }
                } else if (mSkill3_Equip == true) {
                    // The four skill 3 orbs form a square three radii around the ball's start
                    // point, each created with its own index.
                    mSkill3[0] = new Skill3(imageSetting.getSkill3_Image(), width / 2 - mBallRadius * 3.f, height / 1.5f - mBallRadius * 3.f, mBallRadius, 1);
                    mSkill3[1] = new Skill3(imageSetting.getSkill3_Image(), width / 2 - mBallRadius * 3.f, height / 1.5f + mBallRadius * 3.f, mBallRadius, 2);
                    mSkill3[2] = new Skill3(imageSetting.getSkill3_Image(), width / 2 + mBallRadius * 3.f, height / 1.5f - mBallRadius * 3.f, mBallRadius, 3);
                    mSkill3[3] = new Skill3(imageSetting.getSkill3_Image(), width / 2 + mBallRadius * 3.f, height / 1.5f + mBallRadius * 3.f, mBallRadius, 4);
                    for (int i = 0; i < mSkill3.length; i++) {
                        mObjectList.add(mSkill3[i]);
                    }
                }
            }

            // The HP bar's maximum is the starting HP, so the bar shows the fraction left. Both
            // bars are sized 15 by 2 radii.
            mHP_Bar.setAlpha(1.f);
            mHP_Bar.setMax(mHP);
            mHP_Bar.setProgress(mHP);
            mHP_Bar.getLayoutParams().width = (int) (mBallRadius * 15);
            mHP_Bar.getLayoutParams().height = (int) (mBallRadius * 2);
            mHP_Bar.requestLayout();

            if (mSkillState == true) {
                mMP_Bar.setAlpha(1.f);
                mMP_Bar.setProgress(mMP);
                mMP_Bar.getLayoutParams().width = (int) (mBallRadius * 15);
                mMP_Bar.getLayoutParams().height = (int) (mBallRadius * 2);
                mMP_Bar.requestLayout();

                // MP needed per skill: 30 for skill 1 (20 when upgraded), 50 for skill 2 (40 when
                // upgraded) and 60 for skill 3.
                if (mSkill1_Equip == true) {
                    if (mSP.getBoolean("Skill 1 Upgrade", false))
                        mMP_Bar.setMax(20);
                    else mMP_Bar.setMax(30);
                } else if (mSkill2_Equip == true) {
                    if (mSP.getBoolean("Skill 2 Upgrade", false))
                        mMP_Bar.setMax(40);
                    else mMP_Bar.setMax(50);
                } else if (mSkill3_Equip == true) {
                    mMP_Bar.setMax(60);
                }
            }

            // The HUD item icons and counters form five rows from 50% to 70% of the height, with
            // the icons three radii left of centre and the counters three radii right.
            mItemImage_Meteor.setY(height * 0.5f);
            mItemImage_Meteor.setX(width / 2 - mBallRadius * 3);
            mItemImage_Magnet.setY(height * 0.55f);
            mItemImage_Magnet.setX(width / 2 - mBallRadius * 3);
            mItemImage_SizeUp.setY(height * 0.6f);
            mItemImage_SizeUp.setX(width / 2 - mBallRadius * 3);
            mItemImage_LengthUp.setY(height * 0.65f);
            mItemImage_LengthUp.setX(width / 2 - mBallRadius * 3);
            mItemImage_ArrowFire.setY(height * 0.7f);
            mItemImage_ArrowFire.setX(width / 2 - mBallRadius * 3);

            mItemText_Meteor.setY(height * 0.5f);
            mItemText_Meteor.setX(width / 2 + mBallRadius * 3);
            mItemText_Magnet.setY(height * 0.55f);
            mItemText_Magnet.setX(width / 2 + mBallRadius * 3);
            mItemText_SizeUp.setY(height * 0.6f);
            mItemText_SizeUp.setX(width / 2 + mBallRadius * 3);
            mItemText_LengthUp.setY(height * 0.65f);
            mItemText_LengthUp.setX(width / 2 + mBallRadius * 3);
            mItemText_ArrowFire.setY(height * 0.7f);
            mItemText_ArrowFire.setX(width / 2 + mBallRadius * 3);

            // Once this is set, the frame loop stops calling readyObject; after that only the
            // surface callbacks rebuild.
            mReadyObjectCheck = true;
        }

        /**
         * Runs on the UI thread and moves the pad directly; touches are ignored during skill 2.
         * With length-up, the pad follows the finger on both axes and the rest of the handling is
         * skipped.
         */
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            if (mSkill2_Switch == true) {
            } else {
                if (mItemState.getItemState_LengthUp() == true) {
                    mPad.setLeftRight(event.getX() - (mPadHalfWidth * 3.f), event.getX() + (mPadHalfWidth * 3.f), 12.0f);
                    mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);

                    return true;
                }
                // Only the first two pointers are examined.
                int pointerCount = event.getPointerCount();
                if (pointerCount >= 3) {
                    pointerCount = 2;
                }

                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    // A first touch on an arrow button starts vertical movement. A first touch
                    // anywhere else centres the pad horizontally on the finger at the resting band
                    // and stops vertical movement.
                    case MotionEvent.ACTION_DOWN:
                        if ((event.getX() >= mMoveUpButton.getLeft()) && (event.getX() <= mMoveUpButton.getRight()) && (event.getY() >= mMoveUpButton.getTop()) && (event.getY() <= mMoveUpButton.getBottom())) {
                            mPadY_Location = 1;

                        } else if ((event.getX() >= mMoveDownButton.getLeft()) && (event.getX() <= mMoveDownButton.getRight()) && (event.getY() >= mMoveDownButton.getTop()) && (event.getY() <= mMoveDownButton.getBottom())) {
                            mPadY_Location = 2;
                        } else {
                            if (mItemState.getItemState_LengthUp() == true) {
                                mPad.setLeftRight(event.getX() - (mPadHalfWidth * 3.f), event.getX() + (mPadHalfWidth * 3.f), 12.0f);
                                mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);

                            } else {
                                mPad.setLeftRight(event.getX() - mPadHalfWidth, event.getX() + mPadHalfWidth, 4.0f);
                                mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                            }

                            mPadY_Location = 0;
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        mPadY_Location = 0;
                        break;
                    case MotionEvent.ACTION_POINTER_DOWN:
                    // Each examined pointer is handled in turn. A pointer on an arrow button sets
                    // the direction and its id is remembered; a pointer elsewhere moves the pad.
                    // With two fingers, one can steer the pad while the other holds an arrow
                    // button; a single finger off the buttons stops vertical movement.
                    case MotionEvent.ACTION_MOVE:
                        for (int i = 0; i < pointerCount; i++) {
                            if ((event.getX(i) >= mMoveUpButton.getLeft()) && (event.getX(i) <= mMoveUpButton.getRight()) && (event.getY(i) >= mMoveUpButton.getTop()) && (event.getY(i) <= mMoveUpButton.getBottom())) {
                                mPadY_Location = 1;
                                mPointerId = event.getPointerId(i);

                            } else if ((event.getX(i) >= mMoveDownButton.getLeft()) && (event.getX(i) <= mMoveDownButton.getRight()) && (event.getY(i) >= mMoveDownButton.getTop()) && (event.getY(i) <= mMoveDownButton.getBottom())) {
                                mPadY_Location = 2;
                                mPointerId = event.getPointerId(i);
                            } else {
                                if (mItemState.getItemState_LengthUp() == true) {
                                    mPad.setLeftRight(event.getX(i) - (mPadHalfWidth * 3.f), event.getX(i) + (mPadHalfWidth * 3.f), 12.0f);
                                    mPad.setTopBottom(event.getY(i) - mPadHalfHeight, event.getY(i) + mPadHalfHeight);

                                } else {
                                    mPad.setLeftRight(event.getX(i) - mPadHalfWidth, event.getX(i) + mPadHalfWidth, 4.0f);
                                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                }

                                if (pointerCount == 1) mPadY_Location = 0;
                            }
                        }
                        break;
                    case MotionEvent.ACTION_POINTER_UP:
                        // Lifting a second finger stops vertical movement only if that finger was
                        // the one that last pressed an arrow button.
                        if (mPointerId == event.getPointerId((event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT)) {
                            mPadY_Location = 0;
                        }
                        break;
                }
            }
            return true;
        }

        /**
         * Replaces the stored screen size with the actual surface size. It builds the objects if
         * none exist yet or if the stored size differed; the lock keeps this from running in the
         * middle of a frame.
         */
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            boolean sizeChanged = width != mScreenWidth || height != mScreenHeight;
            mScreenWidth = width;
            mScreenHeight = height;
            if (!mReadyObjectCheck || sizeChanged) {
                synchronized (HardStage3_1_TextureView.this) {
                    readyObject(width, height);
                }
            }
        }

        /**
         * Any size change rebuilds every object at the new size, so positions, item drops and
         * block state start over.
         */
        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            mScreenWidth = width;
            mScreenHeight = height;
            synchronized (HardStage3_1_TextureView.this) {
                readyObject(width, height);
            }
        }

        /**
         * Returning true lets the TextureView release the SurfaceTexture. Taking the lock first
         * makes this wait until any frame in progress has finished.
         */
        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            synchronized (HardStage3_1_TextureView.this) {
                return true;
            }
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {

        }
    }//GameView

    /**
     * Installs the skill button handler. A skill fires only when MP has reached the bar maximum
     * and skill 3 is not already running. Skills 1 and 2 spend all their MP at once; skill 3 keeps
     * its MP, which the timer then drains at 3 per second.
     */
    public void skillUse() {
        mSkillUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ((mMP >= mMP_Bar.getMax()) && (mSkill3_Switch == false)) {
                    if (mSkill3_Equip == false) {
                        mMP = 0;
                    }
                    mSkillUse.setAlpha(0.5f);

                    if (mSkill1_Equip == true) {//skill 1
                        if (mSound != null) mSound.alphaSound(mSoundEffect);
                        for (Skill1 i : mSkill1) {
                            i.setSwitch(true);
                        }
                    } else if (mSkill2_Equip == true) {//skill 2
                        if (mSound != null) mSound.skill2_SoundEffect(mSoundEffect);
                        skill2_Start();
                    } else if (mSkill3_Equip == true) {//skill 3
                        if (mSound != null) mSound.alphaSound(mSoundEffect);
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
     * Binds the three buttons shown after a clear. The previous-stage button only plays a sound
     * and shows a message. Home and next-stage wait 300 ms so the click sound can play, release
     * the sounds and music, start the target activity and end this process.
     */
    public void setClearAfterButton() {
        mPreviousStageButton = findViewById(R.id.previousStageButton);
        mPreviousStageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mSound != null)
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));

                mPreviousStageButton.setText(getString(R.string.NoPreviousStage));
            }
        });
        mHomeButton = findViewById(R.id.homeButton);
        mHomeButton.setOnClickListener(new View.OnClickListener() {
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

                Intent intent = new Intent(HardStage3_1_TextureView.this, MainActivity.class);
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

                Intent intent = new Intent(HardStage3_1_TextureView.this, HardStage3_2_TextureView.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                activityEnd();
            }
        });
    }

    /**
     * Saves and zeroes the speeds of the ball and every item, and saves the pad's vertical
     * position, so skillRunner can fly the pad up and then put everything back.
     */
    public void skill2_Start() {
        mBall.setSpeedX_Backup(mBall.getSpeedX());
        mBall.setSpeedY_Backup(mBall.getSpeedY());
        mBall.setSpeedX(0.f);
        mBall.setSpeedY(0.f);

        for (ItemDraw i : mItemDraw) {
            i.setSpeedX_Backup(i.getSpeedX());
            i.setSpeedY_Backup(i.getSpeedY());
            i.setSpeedX(0.f);
            i.setSpeedY(0.f);
        }

        mPad.setTopBackup(mPadTop);
        mPad.setBottomBackup(mPadBottom);
        mSkill2_Switch = true;
        mPad.setSkill2_Switch(true);
    }

    /**
     * The ball gets its saved speed back, but the items are not restored from their saved speeds:
     * every item is set to fall straight at r/3. skillRunner restores the pad's position before
     * calling this.
     */
    public void skill2_End() {
        mBall.setSpeedX(mBall.getSpeedX_Backup());
        mBall.setSpeedY(mBall.getSpeedY_Backup());

        for (ItemDraw i : mItemDraw) {
            i.setSpeedXY(0, (float) ((double) mBallRadius / 3));
        }

        mPad.setSkill2_Switch(false);
    }

    /**
     * Saves the coin balance with commit, which writes synchronously, then finishes the activity
     * and ends the process. Callers start the next activity before calling it.
     */
    public void activityEnd() {
        mEditor.putInt("Coin", mCoin).commit();
        System.gc();
        System.runFinalization();
        this.finish();
        System.exit(0);
        finishAffinity();
        ActivityCompat.finishAffinity(this);
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * Restarts the loop only when it is stopped and no dialog is open. If a death or game over was
     * in progress, it restarts only after gameStop had run. Music resumes in every case, subject
     * to musicStart's checks.
     */
    @Override
    protected void onResume() {
        mRewardedVideoAd.resume(this);
        super.onResume();
        if ((mGameView != null) && (mIsRunnable == false) && (mDialogState == false)) {
            if (mDeathOrGameOverSwitch == true) {
                if (mGameStopSwitch == true) {
                    mGameView.gameStart();
                }
            } else {
                mGameView.gameStart();
            }
        }
        musicStart();
    }

    /**
     * mHomeSwitch tells the frame loop that a pause happened; gameStop ends the loop and the
     * timers.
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
     * Stops the game and opens a pause dialog. Its music and sound toggles take effect at once and
     * are saved. It also offers resume, restart and main menu; cancelling the dialog resumes the
     * same way as choosing resume.
     */
    @Override
    public void onBackPressed() {
        mDialogState = true;
        mBackPressed = true;
        if (mGameView != null) mGameView.gameStop();

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LinearLayout linearLayout = new LinearLayout(mContext);
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                linearLayout.setGravity(Gravity.CENTER);

                LinearLayout linearLayout2 = new LinearLayout(mContext);
                linearLayout2.setOrientation(LinearLayout.HORIZONTAL);
                linearLayout2.setGravity(Gravity.CENTER);
                CheckBox checkBox1 = new CheckBox(mContext);
                checkBox1.setChecked(mMusic);
                checkBox1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        mMusic = isChecked;
                        if (isChecked == true) {
                            musicStart();
                        } else {
                            musicPause();
                        }
                        mEditor.putBoolean("Music", isChecked).commit();
                    }
                });
                checkBox1.setText(getString(R.string.Music));
                checkBox1.setTextSize(20);
                checkBox1.setGravity(Gravity.CENTER);
                CheckBox checkBox2 = new CheckBox(mContext);
                checkBox2.setChecked(mSP.getBoolean("Sound Effect", true));
                checkBox2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        mSoundEffect = isChecked;
                        mEditor.putBoolean("Sound Effect", isChecked).commit();
                    }
                });
                checkBox2.setText(getString(R.string.SoundEffect));
                checkBox2.setTextSize(20);
                checkBox2.setGravity(Gravity.CENTER);
                linearLayout2.addView(checkBox1);
                linearLayout2.addView(checkBox2);
                linearLayout.addView(linearLayout2);

                RadioGroup radioGroup = new RadioGroup(mContext);
                RadioButton rb1 = new RadioButton(mContext);
                RadioButton rb2 = new RadioButton(mContext);
                RadioButton rb3 = new RadioButton(mContext);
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
                linearLayout.addView(radioGroup);

                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setView(linearLayout);
                builder.setTitle(getString(R.string.GamePauseTitle));
                builder.setMessage(getString(R.string.GamePauseMessage));
                builder
                        .setCancelable(true)
                        .setPositiveButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (rb1.isChecked() == true) {
                                    mDialogState = false;

                                    // Resume follows the same rules as onResume, with mBackPressed
                                    // in the role that mGameStopSwitch plays there.
                                    if ((mGameView != null) && (mIsRunnable == false)) {
                                        if (mDeathOrGameOverSwitch == true) {
                                            if (mBackPressed == true) {
                                                mBackPressed = false;
                                                mGameView.gameStart();
                                            }
                                        } else {
                                            mBackPressed = false;
                                            mGameView.gameStart();
                                        }
                                    }
                                } else if (rb2.isChecked() == true) {
                                    soundRelease();
                                    musicStop();

                                    Intent intent = new Intent(HardStage3_1_TextureView.this, HardStage3_1_TextureView.class);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                } else if (rb3.isChecked() == true) {
                                    soundRelease();
                                    musicStop();

                                    Intent intent = new Intent(HardStage3_1_TextureView.this, MainActivity.class);
                                    intent.putExtra("Intro", false);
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

                        if ((mGameView != null) && (mIsRunnable == false)) {
                            if (mDeathOrGameOverSwitch == true) {
                                if (mBackPressed == true) {
                                    mBackPressed = false;
                                    mGameView.gameStart();
                                }
                            } else {
                                mBackPressed = false;
                                mGameView.gameStart();
                            }
                        }
                    }
                });
                AlertDialog alertDialog = builder.create();
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.show();
            }
        });
    }

    /**
     * Starts the looping track only after the stage has begun (mBlockCount == 1), with music
     * enabled and the player still present.
     */
    public void musicStart() {
        if ((mBGM != null) && (mBlockCount == 1)) {
            if (mMusic == true) {
                if (mBGM.isPlaying() == false) {
                    mBGM.start();
                }
            }
        }
    }

    public void musicPause() {
        if ((mBGM != null) && (mBGM.isPlaying() == true)) {
            mBGM.pause();
        }
    }

    /**
     * Releases both players and nulls the fields; musicStart and musicPause check for null
     * afterwards. Call it only while both players still exist, since it uses them without a null
     * check.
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
     * Releases the sound pool and clears the field; later sound calls are skipped by their null
     * checks.
     */
    public void soundRelease() {
        mSound.release();
        mSound = null;
    }

    /**
     * Synchronized on the activity, the same monitor the frame loop holds, so the swap happens
     * between frames. The new pool is assigned before the old one is released.
     */
    public synchronized void soundReset() {
        Sound oldSound = mSound;
        mSound = new Sound(this);
        oldSound.release();
    }


    /**
     * Allows one interstitial attempt per clear; the clear code resets it on its first attempt.
     */
    private boolean mInterstitialAdSwitch = true;

    /**
     * Loads the rewarded video used by the ad-revive option.
     */
    public void loadRewardedVideoAd() {
        mRewardedVideoAd.loadAd("ca-app-pub-0000000000000000/2222222222", new AdRequest.Builder().build());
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

    /**
     * A new ad is requested after each viewing, so another ad revive can be offered.
     */
    @Override
    public void onRewardedVideoAdClosed() {
        loadRewardedVideoAd();
    }

    /**
     * The reward closes the game-over dialog and opens a confirmation whose OK button performs the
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
     * The confirmation cannot be cancelled. Its OK button revives just like the free and coin
     * options: it flips a falling ball upward, restores life and HP from preferences and restarts
     * the loop if it is stopped.
     */
    public void adReviveDialog() {
        AlertDialog.Builder dlg = new AlertDialog.Builder(this);
        dlg.setTitle(R.string.AdReviveMessage);
        dlg.setCancelable(false).setNegativeButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                mDialogState = false;
                mDeathOrGameOverSwitch = false;

                if (mBall.getSpeedY() > 0) {
                    mBall.setSpeedY(-mBall.getSpeedY());
                }
                mLife = mSP.getInt("Life", 1);
                mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                mHP = mSP.getInt("HP", 3);
                if (mIsRunnable == false) mGameView.gameStart();

                dialog.cancel();
            }
        });
        AlertDialog alertDialog = dlg.create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }//adReviveDialog
}
