/*
 * Runs one brick-breaker stage. onCreate reads settings, progress and coins from the "Data"
 * preferences, wires the overlay controls and ads, then creates a GameView and starts it.
 * gameStart launches a drawing thread that, about every 16 ms, copies the ball and pad edges into
 * fields, runs the collision checks, applies item effects, draws mObjectList and handles stage
 * clear and game over. Four Timers run beside it: per-second MP and item countdown, sound reset,
 * arrow launch and thorn contact. gameStop cancels those timers, so each gameStart must be
 * followed by a gameStop before the next gameStart. Lifecycle callbacks and dialogs restart play
 * through gameStart only after checking mIsRunnable, mDialogState and mDeathOrGameOverSwitch.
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
import android.view.ViewGroup;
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
import android.view.MotionEvent;

/**
 * Activity for normal stage 3-1: a GameView draws the play field and the basic_activity2 controls
 * sit on top of it. Needs Screen Width/Height in "Data" preferences; both default to 0 if unset.
 *
 * Activity for this stage; the game view and its dialogs share the fields below, so changes from
 * the dialog callbacks reach the running game directly.
 *
 * Stage activity holding five ThornMovingBlock1 slots and fifteen Arrow slots; the collision loops
 * dereference every slot, so all of them must be filled before the game thread runs.
 *
 * Stage activity. Its game view checks collisions between the skills, moving blocks, falling
 * items and thorns, and it spawns the explosion and item effects that follow from those
 * collisions.
 *
 * Normal stage 3-1 activity. It keeps the ball, pad, blocks, booms, items and skills,
 * and its surface view lays all of them out once the screen size is known.
 */
public class NormalStage3_1_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    private static final int BLOCK_COUNT = 5;
    /**
     * Stays null until the end of onCreate. onResume, onPause and onBackPressed test it for null
     * before they call gameStart or gameStop.
     */
    private GameView mGameView;

    private Context mContext;
    /**
     * Source of all saved settings, progress, coins, revive flags and skill flags for this stage.
     * Every write below goes through mEditor with commit, which writes synchronously before it
     * returns.
     */
    private SharedPreferences mSP;
    private SharedPreferences.Editor mEditor; //コインを保存するためのEditor(SharedPreferenceクラスの一部)
    /**
     * Replaced every ten seconds by soundReset and set to null by soundRelease. For that reason
     * most effect calls, and every call made from a click listener, check it for null first.
     */
    private Sound mSound;
    //mStartBGM: ステージ開始時のBGM
    private MediaPlayer mBGM, mStartBGM;
    /**
     * Rewarded video behind the ad-revive choice of the game-over dialog. This activity is its
     * listener, so onRewarded carries on the revive. onResume, onPause and onDestroy forward to
     * its resume, pause and destroy.
     */
    private RewardedVideoAd mRewardedVideoAd;
    /**
     * Lets the clear screen roll for an interstitial just once. It is cleared the first time the
     * button fade reaches half opacity, whether or not an ad is then shown.
     */
    private boolean mInterstitialAdSwitch = true;

    /**
     * Runs from 0 to 18. Reaching 18 ends the stage title sequence.
     */
    //mStageNumberShowCount: ステージ数を表示するときの処理回数を格納
    //mScreenWidth, mScreenHeight: スマートフォン画面のwidth,Height
    private int mScreenWidth , mScreenHeight, mStageNumberShowCount;
    /**
     * Volatile because the UI thread reads it in onResume while the drawing loop may change it
     * from another thread.
     *
     * Volatile, so a write on one thread is seen by reads on another, such as the dialog callbacks
     * on the UI thread.
     *
     * volatile so a change made on one thread is seen by the thread doing the drawing.
     *
     * Volatile because the game thread and the UI-thread dialog callbacks both read it to decide
     * whether gameStart() is needed.
     */
    private volatile boolean mIsRunnable; //スクリーン描写の処理をいったんストップする変数
    // The game loop thread started last; any older loop thread ends on its next frame.
    private volatile Thread mGameThread;

    //mStageNumberShowSwitch: ステージ表示をするかの判断スイッチ
    //mMusic: 音を出すかの判断
    //mGameStopSwitch: ゲームを停止するかの判断スイッチ
    private boolean mFirstRunSwitch = true, mStageNumberShowSwitch = true, mMusic, mSoundEffect,
            mReadyObjectCheck = false, mGameStopSwitch, mDeathOrGameOverSwitch,
            mDialogState, mBackPressed, mFreeRevivalSwitch, mSkillState, mHomeSwitch,
            mSkill1_Equip, mSkill2_Equip, mSkill2_Switch, mSkill3_Equip, mSkill3_Switch;

    //mCoin: 最終的なコイン枚数の格納
    //mPadY_Location: Pad가 위아래로도 움직일 수 있도록 하는 변수. 정지 0, 위로 1, 아래로 2
    //mPointerId: 멀티터치 시 오른쪽 혹은 왼쪽의 PointerIndex는 변경될 수 있기 때문에 해당 값을 변수로 받아놔야 한다.
    private int mPointerId, mSleepTime = 16, mItemTimer_SizeUp, mItemTimer_Magnet, mItemTimer_LengthUp,
            mItemTimer_ArrowFire, mArrowFireSpeed, mLife, mHP, mMP_Plus, mMP,
            mItemTimer_Meteor, mMeteorBoomCount, mItemPercent, mBlockCount,
            mFreeRevivalCount, mPadY_Location, mCoin, mSkill2_Speed;

    //mBallRadius: Ballの大きさ
    private float mPadTop, mPadBottom, mPadLeft, mPadRight, mPadHalfHeight, mPadHalfWidth, mBallLeft, mBallRight, mBallTop, mBallBottom,
            mBallRadius;

    /**
     * All five blocks start at the same rectangle, built in readyObject. getBlockCount counts the
     * ones still existing, and the stage is cleared when that count reaches zero.
     */
    private ThornMovingBlock1[] mBlocks = new ThornMovingBlock1[5];
    /**
     * Pool of 150 small particles in the ball colour. boom1 takes up to 15 idle ones per hit, so
     * about ten bursts at once fill the pool, and later bursts get fewer or none until particles
     * go idle.
     */
    private Boom1[] mBoom1 = new Boom1[150];
    /**
     * Fifty red and yellow bursts for meteor hits. boom2_1 takes one idle entry per call and takes
     * nothing when all are busy.
     */
    private Boom2[] mBoom2 = new Boom2[50];
    /**
     * Ten black and white bursts shown where the pad takes damage, one per boom2_2 call.
     */
    private Boom2[] mBoom3 = new Boom2[10];
    /**
     * A hundred larger particles for the skill 2 landing. skillRunner keeps the skill running
     * until none of them is active, so this pool also times the end of that skill.
     */
    private Boom1[] mBoom4 = new Boom1[100];
    /**
     * Fifty falling-item slots. A slot is in use while its draw check is true, and it is freed
     * again when the pad picks it up.
     */
    private ItemDraw[] mItemDraw = new ItemDraw[50];
    /**
     * Records which timed effects are switched on. itemState_ShowAndApply compares these flags
     * with the second counters, so each effect's setup and teardown runs once, on the frame its
     * state changes.
     */
    private ItemState mItemState = new ItemState();

    /**
     * Draw list, filled by readyObject in this order: blocks, pad, ball, the four burst pools,
     * items, arrows and skill objects. Objects later in the list are drawn over earlier ones. At
     * clear the ball, arrows and skills are removed so they stop being drawn.
     */
    private ArrayList<DrawObject> mObjectList;
    /**
     * Shared random source for hit sounds, item drops, the clear-screen ad roll and skill 2
     * particle directions. It is called from the game thread, the timer threads and the UI thread.
     */
    private Random mRan = new Random();
    //mTimer: mTaskのタイマー
    //mArrowFireTimer: mArrowFireTaskのタイマー
    //mSoundResetTimer: mSoundResetTaskのタイマー
    //mCheckCollisionTimer: mCheckCollisionTaskのタイマー
    private Timer mTimer, mSoundResetTimer, mArrowFireTimer, mCheckCollisionTimer;
    //mTask: スクリーンの描写用
    //mArrowFireTask: 矢発射用
    //mSoundResetTask: 壁衝突音セット用
    //mCheckCollisionTask: 衝突判定用
    private TimerTask mTask, mSoundResetTask, mArrowFireTask, mCheckCollisionTask;
    /**
     * Taken from the GameView in its constructor. lockCanvas and unlockCanvasAndPost on it bracket
     * every frame, including each step of stageNumberShow.
     */
    private SurfaceHolder mSurfaceHolder; //SurfaceHolderを生成
    /**
     * Shared text paint: white at twice the ball radius during play, yellow at six radii for the
     * stage title and the CLEAR text. stageNumberShow sets it back to white at 2R when the title
     * ends.
     */
    private Paint mPaint; //Canvasのdrawメソッドの呼び出しに必要
    /**
     * Canvas locked for the current frame. stageNumberShow posts it and, on its last step, locks a
     * new one, so the loop reads this field again after calling it instead of keeping a local
     * copy.
     */
    private Canvas mCanvas; //Canvasを生成
    /**
     * The pad's edges are copied into mPadLeft to mPadBottom by setPadLTRB each frame. The touch
     * handler moves it from the UI thread between frames.
     */
    private Pad mPad;
    /**
     * Ball object. Its edges are read into mBallLeft to mBallBottom once per frame, and the checks
     * in that frame use those copies.
     */
    private Ball mBall;
    /**
     * Fifteen arrow slots. The arrow timer launches the first idle one, and
     * checkBlockCollision_Arrow turns an arrow off when it hits a block.
     */
    private Arrow[] mArrow = new Arrow[15];
    /**
     * Overlay layout from basic_activity2. After onCreate it sits over the GameView through
     * addContentView. The skill button is taken out of it when no skill is equipped.
     */
    private RelativeLayout mScreen;
    /**
     * The HP bar's maximum is the starting HP set in readyObject. The MP bar's maximum depends on
     * the equipped skill and its upgrade: 20 or 30, 40 or 50, or 60.
     */
    private ProgressBar mHP_Bar, mMP_Bar;
    private RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    /**
     * The touch handler hit-tests raw touch coordinates against these two views' bounds. It does
     * not use click listeners, so a finger held on a button keeps steering while another finger
     * moves the pad.
     */
    private ImageView mLifeImage, mMoveUpButton, mMoveDownButton;
    /**
     * Show the seconds left on each timed item. They are refreshed by the per-second task and
     * again on each pickup.
     */
    private TextView mLifeShowText, mItemText_Meteor, mItemText_SizeUp, mItemText_Magnet, mItemText_LengthUp, mItemText_ArrowFire;
    /**
     * Faded in to full opacity while their effect is on and out to zero when it ends, through
     * ViewAlpha on the UI thread.
     */
    private TextView mItemImage_Meteor, mItemImage_SizeUp, mItemImage_Magnet, mItemImage_LengthUp, mItemImage_ArrowFire;
    /**
     * mSkillUse is removed and set to null when no skill is equipped, so code reaches it only
     * under mSkillState or a skill switch. The three stage buttons are revealed by the loop on
     * clear.
     */
    private Button mSkillUse, mPreviousStageButton, mNextStageButton, mHomeButton;
    /**
     * Game-over dialog, kept in fields so its own OK listener and onRewarded can both cancel it.
     */
    private AlertDialog.Builder mAlertDialogBuilder;
    private AlertDialog mAlertDialog;
    private final int mCoinRevivalPrice = 350;
    /**
     * Fifteen skill 1 projectiles. They are created only when skill 1 is equipped, and skillUse
     * switches all of them on at once.
     */
    private Skill1[] mSkill1 = new Skill1[15];
    /**
     * Four skill 3 objects. They are created only when skill 3 is equipped and are placed by index
     * through setXY.
     */
    private Skill3[] mSkill3 = new Skill3[4];
    /**
     * Stays null when remove_ad is set. Every use re-checks that preference before touching it.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * mPadBasicTop and mPadBasicBottom hold the pad's resting line, moved by the up and down
     * buttons between the two limits. The backups restore the starting line after LengthUp.
     * mButtonAlphaSet is the clear-screen fade, going from 0 to 1.
     */
    private float mPadBasicTop, mPadBasicBottom, mPadBasicBottomLimit, mPadBasicTopLimit,
            mPadBasicTopBackup, mPadBasicBottomBackup, mButtonAlphaSet;

    /**
     * Builds the stage in a fixed order: preferences, then view lookups and skill button setup,
     * which need the inflated layout, then ads, and last the GameView, which has to exist before
     * gameStart. gameStart sets mIsRunnable to true here, so the onResume that follows onCreate
     * finds the game running and does not start a second loop.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated first so the findViewById calls below reach the overlay controls.
        // setContentView(mGameView) later swaps the content view, and the overlay is added back on
        // top.
        setContentView(R.layout.basic_activity2);
        mContext = this;
        // Makes the hardware volume keys change media volume while this screen is shown.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        mSP = mContext.getSharedPreferences("Data", Context.MODE_PRIVATE);
        mEditor = mSP.edit();
        // readyObject sizes every object from these two saved values, not from the view's measured
        // size, so they must be stored before this stage opens.
        mScreenWidth = mSP.getInt("Screen Width Size", 0);
        mScreenHeight = mSP.getInt("Screen Height Size", 0);
        mMusic = mSP.getBoolean("Music", true);
        mSoundEffect = mSP.getBoolean("Sound Effect", true);
        mCoin = mSP.getInt("Coin", 0);
        // The same Life and HP keys are read again on every revive, so a revive restores the saved
        // starting values, for example 1 life and 3 HP with the defaults.
        mLife = mSP.getInt("Life", 1);
        mHP = mSP.getInt("HP", 3);
        // Upper bound of the drop roll in setItemPercent. The Meteor effect raises it to 300 and
        // restores it from this key when Meteor ends.
        mItemPercent = mSP.getInt("Item Percent", 70);
        // Period in milliseconds of the arrow launch timer. It is read only here, so it stays
        // fixed for the life of this activity.
        mArrowFireSpeed = mSP.getInt("Arrow Fire Speed", 1500);

        // MP gained per second. With max 30 the bar fills in 30 seconds at 1 per second, or 15
        // seconds with double_mp.
        if (mSP.getBoolean("double_mp", false)) {
            mMP_Plus = 2;
        } else {
            mMP_Plus = 1;
        }

        // Grants two free revives. gameOverDialog offers the free choice while the count is above
        // zero and then falls back to the ad and coin choices.
        if (mSP.getBoolean("free_revive", false)) {
            mFreeRevivalSwitch = true;
            mFreeRevivalCount = 2;
        } else {
            mFreeRevivalSwitch = false;
            mFreeRevivalCount = 0;
        }

        mScreen = (RelativeLayout) findViewById(R.id.basicStageScreen);
        mHP_Bar = (ProgressBar) findViewById(R.id.padHP_Basic);
        mLifeImage = (ImageView) findViewById(R.id.lifeImageView);
        mLifeShowText = (TextView) findViewById(R.id.lifeShowTextView);
        mLifeShowText.setText(getString(R.string.LifeShow, mLife));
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

        mSkill1_Equip = mSP.getBoolean("Skill 1 Equip", false);
        mSkill2_Equip = mSP.getBoolean("Skill 2 Equip", false);
        mSkill3_Equip = mSP.getBoolean("Skill 3 Equip", false);

        // True when any skill is equipped. It gates MP gain, the MP bar, the skill button and
        // skillRunner.
        if (mSkill1_Equip || mSkill2_Equip || mSkill3_Equip) {
            mSkillState = true;
        } else {
            mSkillState = false;
        }

        mMP_Bar = (ProgressBar) findViewById(R.id.padMP_Basic);
        mSkillUse = (Button) findViewById(R.id.bossFromSkillUse);

        // The listener is attached only when a skill is equipped, because in the no-skill branch
        // below the button is removed and its field nulled.
        if (mSkillState) {
            skillUse();
        }

        // Only the first equipped skill in the order 1, 2, 3 decides the button art. readyObject
        // uses the same order to pick the MP maximum.
        if (mSkill1_Equip) {
            mSkillUse.setBackgroundResource(R.drawable.easy_boss1);
        } else if (mSkill2_Equip) {
            mSkillUse.setBackgroundResource(R.drawable.easy_boss2);
        } else if (mSkill3_Equip) {
            mSkillUse.setBackgroundResource(R.drawable.easy_boss3);
        } else {
            mMP_Bar.setVisibility(View.GONE);

            // Removes the button from the overlay so it takes no touches and is not shown. The MP
            // bar is hidden as well.
            mScreen.removeView(mSkillUse);
            mSkillUse = null;
        }

        mMoveUpButton = (ImageView) findViewById(R.id.padMoveUpButton_Basic);
        mMoveDownButton = (ImageView) findViewById(R.id.padMoveDownButton_Basic);

        // Wires the three clear-screen buttons now. The game loop makes them visible and enabled
        // only once every block is gone.
        setClearAfterButton();
        if (!mSP.getBoolean("remove_ad", false)) {
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
            // Loads the next interstitial as soon as one is closed, so another is ready for the
            // next clear roll.
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                }
            });
        }
        // This activity receives the rewarded video callbacks. The first load starts now so a
        // video can be ready by the time the player reaches game over.
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);

        loadRewardedVideoAd();

        // The GameView constructor creates the Sound object and both music players, so they exist
        // before gameStart and stageNumberShow use them.
        mGameView = new GameView(this);
        setContentView(mGameView);
        // The overlay fills the screen on top of the game surface, so its controls receive touches
        // first where they sit.
        addContentView(mScreen, mParams);

        // First start. The loop thread waits one second before its first frame, which normally
        // gives surfaceCreated time to run readyObject.
        mGameView.gameStart();
    }

    /**
     * Installs the skill button listener. A tap does something only when MP is full and skill 3 is
     * not already running. Skills 1 and 2 spend all MP at once. Skill 3 keeps its MP and the
     * per-second task drains it, so with max 60 it lasts 20 seconds. The button drops to half
     * opacity until MP is full again.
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
                        // All fifteen projectiles are switched on in the same tap.
                        // checkBlockCollision_Skill1 switches each one off when it hits.
                        for (Skill1 skill1 : mSkill1) {
                            skill1.setSwitch(true);
                        }
                    } else if (mSkill2_Equip) {
                        if (mSound != null) {
                            mSound.skill2_SoundEffect(mSoundEffect);
                        }
                        // Freezes the ball and items. skillRunner then flies the pad upward frame
                        // by frame.
                        skill2_Start();
                    } else if (mSkill3_Equip) {
                        if (mSound != null) {
                            mSound.alphaSound(mSoundEffect);
                        }
                        // setXY(i) places each object by its index. The per-second task calls the
                        // same setXY(i) when skill 3 runs out, so each object goes back to the
                        // same spot.
                        for (int i = 0; i < mSkill3.length; i++) {
                            mSkill3[i].setSwitch(true);
                            mSkill3[i].setXY(i);
                        }
                        // This flag makes the per-second task drain MP instead of adding to it,
                        // and it blocks further taps until the skill ends.
                        mSkill3_Switch = true;
                    }
                }
            }
        });
    }

    /**
     * 클리어 후 나타나는 버튼에 대한 메소드.
     */
    public void setClearAfterButton() {
        // There is no earlier stage. Pressing this button only plays a click and changes its
        // label.
        mPreviousStageButton = (Button) findViewById(R.id.previousStageButton); //이전 스테이지 없음

        mPreviousStageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSound != null) {
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
                }
                mPreviousStageButton.setText(getString(R.string.NoPreviousStage));
            }
        });

        mHomeButton = (Button) findViewById(R.id.homeButton); //홈 화면으로 이동

        // Plays a click, sleeps 300 ms on the UI thread so the click has time to play before
        // soundRelease frees the player, then releases both music players.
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
                Intent intent = new Intent(NormalStage3_1_SurfaceView.this, MainActivity.class);
                intent.putExtra("Intro", false);
                // NEW_TASK together with CLEAR_TASK empties the back stack, so the main screen
                // opens as the only activity of a fresh task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // activityEnd saves the coin count and calls System.exit, so nothing in this
                // listener runs after it.
                activityEnd();
            }
        });

        mNextStageButton = (Button) findViewById(R.id.nextStageButton);//다음 스테이지로 이동

        // Same steps as the home button, but it opens the next stage without clearing the back
        // stack.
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
                Intent intent = new Intent(NormalStage3_1_SurfaceView.this, NormalStage3_2_SurfaceView.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                activityEnd();
            }
        });
    }

    /**
     * Copies the ball and item speeds into their backups and zeroes them, records the pad's top
     * and bottom, then sets the switch. While mSkill2_Switch is true the frame skips the ball,
     * pad, item and thorn checks, the thorn timer and item countdown pause, and touches are
     * ignored.
     */
    public void skill2_Start() {
        mBall.setSpeedX_Backup(mBall.getSpeedX());
        mBall.setSpeedY_Backup(mBall.getSpeedY());
        mBall.setSpeedX(0);
        mBall.setSpeedY(0);

        // Goes over all fifty slots, idle or not, so a slot that gets an item during the skill
        // also starts frozen.
        for (ItemDraw itemDraw : mItemDraw) {
            itemDraw.setSpeedX_Backup(itemDraw.getSpeedX());
            itemDraw.setSpeedY_Backup(itemDraw.getSpeedY());
            itemDraw.setSpeedX(0);
            itemDraw.setSpeedY(0);
        }

        // skillRunner reads this backup to put the pad back where it was once the skill ends.
        mPad.setTopBackup(mPadTop);
        mPad.setBottomBackup(mPadBottom);
        mSkill2_Switch = true;
        mPad.setSkill2_Switch(true);
    }

    /**
     * Restores only the ball's speed from its backup. Items are set falling at a third of the ball
     * radius per step, as when Magnet ends, not at their backed-up speeds. skillRunner clears
     * mSkill2_Switch before calling this.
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
     * commit writes the coin count synchronously, which matters because System.exit then ends the
     * process straight away.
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
     * Restarts play only when the loop is not running, when there is either no pending ball loss
     * or game over or the game was stopped through gameStop, and when no dialog is open. For
     * example, after the pause dialog opens, mDialogState keeps the game paused until the player
     * chooses. musicStart is called every time but plays nothing before the title sequence ends.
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

    @Override
    protected void onPause() {
        mRewardedVideoAd.pause(this);
        super.onPause();
        // Tells the ball-loss wait in checkWallCollision not to set mIsRunnable back to true, so a
        // pause during that second keeps the loop stopped.
        mHomeSwitch = true;
        if(mGameView != null) {
            // Saves coins, cancels the four timers and sets mIsRunnable to false, so the loop
            // thread returns at its next frame.
            mGameView.gameStop();
        }
        musicPause();
    }

    @Override
    public void onDestroy() {
        mRewardedVideoAd.destroy(this);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // mDialogState blocks onResume from restarting behind the dialog. mBackPressed lets Resume
        // restart even when mDeathOrGameOverSwitch is set, for example after back is pressed
        // during the one-second wait after losing a ball.
        mDialogState = true;
        mBackPressed = true;
        if(mGameView != null) mGameView.gameStop();

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final LinearLayout linearLayout = new LinearLayout(mContext);
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                linearLayout.setGravity(Gravity.CENTER);

                final LinearLayout linearLayout1 = new LinearLayout(mContext);
                linearLayout1.setOrientation(LinearLayout.HORIZONTAL);
                linearLayout1.setGravity(Gravity.CENTER);

                final CheckBox checkBox = new CheckBox(mContext);
                checkBox.setChecked(mMusic);
                // Starts or pauses the music at once and stores the choice, so the next stage also
                // starts with it.
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        mMusic = isChecked;
                        if (isChecked) musicStart();
                        else musicPause();

                        mEditor.putBoolean("Music", isChecked).commit();
                    }
                });
                checkBox.setText(getString(R.string.Music));
                checkBox.setTextSize(20);
                checkBox.setGravity(Gravity.CENTER);

                final CheckBox checkBox1 = new CheckBox(mContext);
                checkBox1.setChecked(mSP.getBoolean("Sound Effect",true));
                // Only updates the flag passed to every Sound call and stores it. Effects already
                // playing are not stopped.
                checkBox1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        mSoundEffect = isChecked;
                        mEditor.putBoolean("Sound Effect", isChecked).commit();
                    }
                });
                checkBox1.setText(getString(R.string.SoundEffect));
                checkBox1.setTextSize(20);
                checkBox1.setGravity(Gravity.CENTER);

                linearLayout1.addView(checkBox);
                linearLayout1.addView(checkBox1);

                final RadioGroup radioGroup = new RadioGroup(mContext);
                final RadioButton radioButton = new RadioButton(mContext);
                final RadioButton radioButton1 = new RadioButton(mContext);
                final RadioButton radioButton2 = new RadioButton(mContext);

                radioGroup.addView(radioButton);
                radioGroup.addView(radioButton1);
                radioGroup.addView(radioButton2);
                radioGroup.setGravity(Gravity.CENTER);

                // Resume is preselected, so a plain OK continues the game.
                radioButton.setChecked(true);
                radioButton.setText(getString(R.string.GameResume));
                radioButton.setTextSize(20);

                radioButton1.setText(getString(R.string.Restart));
                radioButton1.setTextSize(20);

                radioButton2.setText(getString(R.string.GoToMain));
                radioButton2.setTextSize(20);

                linearLayout.addView(linearLayout1);
                linearLayout.addView(radioGroup);

                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);

                builder.setView(linearLayout);

                builder.setTitle(getString(R.string.GamePauseTitle));

                builder.setMessage(getString(R.string.GamePauseMessage));

                builder.setCancelable(true).setPositiveButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // Uses the same guard as the cancel listener below, so OK with Resume and
                        // the back key behave alike.
                        if(radioButton.isChecked()) {
                            mDialogState = false;
                            if(mGameView != null && !mIsRunnable && (!mDeathOrGameOverSwitch || mBackPressed)) {
                                mBackPressed = false;
                                mGameView.gameStart();
                            }
                        } else if(radioButton1.isChecked()) {
                            // Releases audio and launches a fresh instance of this same stage,
                            // then ends this one through activityEnd.
                            soundRelease();
                            musicStop();
                            Intent intent = new Intent(NormalStage3_1_SurfaceView.this, NormalStage3_1_SurfaceView.class);
                            startActivity(intent);
                            overridePendingTransition(0, 0);
                            activityEnd();
                        } else if(radioButton2.isChecked()) {
                            soundRelease();
                            musicStop();
                            Intent intent = new Intent(NormalStage3_1_SurfaceView.this, MainActivity.class);
                            intent.putExtra("Intro", false);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            overridePendingTransition(0, 0);
                            activityEnd();
                        }
                    }
                });

                // Dismissing with the back key counts as Resume. Because the dialog is cancelable
                // this path exists besides OK.
                builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        mDialogState = false;
                        if(mGameView != null && !mIsRunnable && (!mDeathOrGameOverSwitch || mBackPressed)) {
                            mBackPressed = false;
                            mGameView.gameStart();
                        }
                    }
                });

                AlertDialog alertDialog = builder.create();
                // A touch outside the dialog does not close it. Only OK or the back key closes it.
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.show();
            }
        });
    }

    /**
     * mBlockCount becomes 5 on the first playable frame after the title. Before that the title
     * sequence starts the music itself, so returning from the background during the title does not
     * start it early.
     */
    public void musicStart() {
        if(mBGM != null && mBlockCount == 5) {
            if(mMusic) {
                if(!mBGM.isPlaying()) mBGM.start();
            }
        }
    }

    public void musicPause() {
        if(mBGM != null) if(mBGM.isPlaying()) mBGM.pause();
    }

    /**
     * Releases both players without null checks, so callers call it once, right before leaving the
     * stage. Afterward musicStart and musicPause do nothing because they check mBGM for null.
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
     * After this, the effect calls guarded by a null check stay silent until soundReset makes a
     * new Sound.
     */
    public void soundRelease() {
        mSound.release();
        mSound = null;
    }

    /**
     * Synchronized on the activity, which is the same lock the game loop holds for each frame, so
     * the Sound object is never swapped in the middle of a frame. The sound-reset timer calls it
     * every ten seconds.
     */
    public synchronized void soundReset() {
        mSound.release();
        mSound = null;
        mSound = new Sound(this);
    }

    /* ==================================================== [ GAME VIEW CLASS ] ==================================================== */
    /**
     * Drawing surface for the stage. It also receives the touches.
     *
     * Game surface whose check methods read the ball and pad edge fields, so those fields must be
     * refreshed before each check in a frame.
     */
    class GameView extends SurfaceView implements SurfaceHolder.Callback /* SurfaceViewを継承 */, View.OnTouchListener /* タッチを有効にする */, methodZip {
        /**
         * Registers itself as the surface callback and as its own touch listener, keeps the holder
         * in mSurfaceHolder and creates the audio. Only the stage music loops. The start jingle
         * plays once per title sequence.
         */
        public GameView(Context context) {
            super(context);
            getHolder().addCallback(this);
            mSurfaceHolder = getHolder();
            setOnTouchListener(this);

            mSound = new Sound(getContext());
            mStartBGM = MediaPlayer.create(getContext(), R.raw.normal_start_bgm);
            mBGM = MediaPlayer.create(getContext(), R.raw.normal_bgm);
            mBGM.setLooping(true);

        }


        /**
         * Starts a new loop thread, then creates and schedules four new Timers. A cancelled Timer
         * cannot be scheduled again, so every call builds fresh ones, and gameStop cancels only
         * those referenced by the fields. Callers therefore start only when mIsRunnable is false.
         */
        public void gameStart() {

            mGameStopSwitch = false;

            //----------------------------------- 그림을 그려줄 캔버스 역할을 할 스레드를 시작합니다. -----------------------------------//
            Thread gameThread = new Thread(new Runnable() {
                @Override
                public void run() {

                    // 최초 시작시 1초 지연시킵니다.
                    try {Thread.sleep(1000);}catch (InterruptedException e){e.printStackTrace();}

                    // Local to this thread, so the one-time clear work runs once per loop thread.
                    boolean GameClear = true;

                    while (true) {
                        // Start time of the frame, used by the pacing sleep at the bottom of the
                        // loop.
                        long startTime = System.currentTimeMillis();

                        // The whole frame runs holding the activity's monitor. soundReset shares
                        // it, and the one-second sleeps inside gameOverDialog and
                        // checkWallCollision hold it too.
                        synchronized (NormalStage3_1_SurfaceView.this) {

                            // A loop thread that is no longer the current game thread ends here.
                            if (mGameThread != Thread.currentThread()) {
                                return;
                            }

                            // The loop also ends when mIsRunnable is false; mHomeSwitch is just
                            // cleared while the game is running.
                            if (mIsRunnable && mHomeSwitch) {
                                mHomeSwitch = false;
                            } else if (!mIsRunnable && mHomeSwitch || !mIsRunnable && !mHomeSwitch) {
                                return;
                            }

                            // 오브젝트가 아직 준비되지 않았으면 초기 설정을 한다.
                            if (!mReadyObjectCheck) {
                                // surfaceCreated normally builds the objects during the loop's
                                // first-second delay. This covers the loop arriving here before
                                // that has happened.
                                readyObject(mScreenWidth, mScreenHeight);
                            }

                            mCanvas = mSurfaceHolder.lockCanvas();

                            // 캔버스를 얻지 못하면 다음 반복에서 다시 시도한다.
                            if (mCanvas == null) {
                                // continue skips the pacing sleep, so retries come one after
                                // another until the surface can be locked.
                                continue;
                            }

                            // [NOTE] 캔버스 "색"은 배경색 이다
                            mCanvas.drawColor(Color.BLACK);

                            // 스테이지 시작 문구
                            if (mStageNumberShowSwitch) {
                                // Draws one step of the title and posts the canvas itself. Until
                                // the count reaches 18 the else branch below then skips the rest
                                // of the frame.
                                stageNumberShow();
                            }

                            // After the last title step stageNumberShow locks a fresh canvas. If
                            // that lock returned null this test skips the frame instead of drawing
                            // on it.
                            if (!mStageNumberShowSwitch && mCanvas != null) {

                                // 블록 수가 5가 아니면 효과음을 내고 블록 수를 5로 맞춘 뒤 블록을 그린다.
                                if (mBlockCount != 5 && mIsRunnable) {
                                    // mBlockCount starts at 0, so this runs on the first playable
                                    // frame only. It plays the block sound and sets the value that
                                    // musicStart and MP gain wait for.
                                    mSound.layA_BlockOrBossHP_Sound(mSoundEffect);
                                    mBlockCount = 5;
                                    for (int i = 0; i < mBlockCount; i++) {
                                        mObjectList.get(i).draw(mCanvas,mPaint);
                                    }
                                }

                                // 공과 패드의 좌표를 갱신하고 충돌을 검사한다.
                                setBallLTRB();
                                // Both edge copies are refreshed before any check, because every
                                // check in this frame reads these fields, not the objects.
                                setPadLTRB();

                                // Skill 2 suspends the ball, pad, item and thorn checks. Arrows
                                // can still hit blocks while the pad flies.
                                if (!mSkill2_Switch) {
                                    checkWallCollision();
                                    checkPadCollision();
                                    checkBlockCollision_Ball();
                                    checkItemCollision();
                                    checkThornCollision();
                                }
                                checkBlockCollision_Arrow();
                                if (mSkillState) {
                                    // Runs the equipped skill's movement and collisions after the
                                    // normal checks of this frame.
                                    skillRunner();
                                }
                                // Runs after the collisions, so an item picked up this frame turns
                                // its effect on in the same frame.
                                itemState_ShowAndApply();

                                mHP_Bar.setProgress(mHP);

                                if (mSkillState) {
                                    mMP_Bar.setProgress(mMP);
                                }

                                // Draws everything in list order after all updates, so each frame
                                // shows the positions just computed.
                                if (mBlockCount == 5) {
                                    for (DrawObject o : mObjectList) {
                                        o.draw(mCanvas, mPaint);
                                    }

                                }

                                // Clear happens when no block exists, however it was removed: by
                                // hits, or by a caught thorn.
                                if (getBlockCount() <= 0) {

                                    // 단 1회만 실행하기 위한 조건.
                                    if (GameClear) {

                                        // [Normal Stage 3-1 클리어 스위치를 true 로]
                                        mEditor.putBoolean("Normal Stage 3-1 Clear", true).commit();
                                        // Coins are saved together with the clear flag, so leaving
                                        // from the clear screen keeps them.
                                        mEditor.putInt("Coin", mCoin).commit();

                                        // Raising life and HP keeps the game-over check at the end
                                        // of this frame false while the clear screen shows.
                                        mLife = 10;
                                        mHP = 300;

                                        // 공
                                        mObjectList.remove(mBall);

                                        // 화살
                                        for (Arrow ar : mArrow) {
                                            mObjectList.remove(ar);
                                        }

                                        // 스킬 1
                                        for (Skill1 s : mSkill1) {
                                            mObjectList.remove(s);
                                        }

                                        // 스킬 3
                                        for (Skill3 s : mSkill3) {
                                            mObjectList.remove(s);
                                        }

                                        // 이전/ 홈/ 다음 스테이지 버튼 가시화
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

                                        // Cleared so the save, removals and button reveal above do
                                        // not run again on later frames.
                                        GameClear = false;
                                    }

                                    // 게임 클리어 문구
                                    mPaint.setColor(Color.YELLOW);
                                    mPaint.setTextSize(mBallRadius * 6);
                                    // The paint is centre-aligned, so the text is centred on the
                                    // screen's horizontal middle, one fifth of the way down.
                                    mCanvas.drawText("C L E A R",
                                            (mScreenWidth / 2), (mScreenHeight * 0.2f), mPaint);

                                    // Posted every frame so the buttons follow the fade value as
                                    // it grows.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {

                                            mPreviousStageButton.setAlpha(mButtonAlphaSet);
                                            mHomeButton.setAlpha(mButtonAlphaSet);
                                            mNextStageButton.setAlpha(mButtonAlphaSet);

                                            // Once the fade reaches 0.5, about 50 frames after the
                                            // clear, the one-time ad roll runs. The remove_ad
                                            // re-check also keeps it away from the null
                                            // interstitial.
                                            if (mButtonAlphaSet >= 0.5 && mInterstitialAdSwitch) {
                                                mInterstitialAdSwitch = false;
                                                // 3분의 1의 확률로 광고 출력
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

                                    // Grows by 0.01 per frame, so the buttons reach full opacity
                                    // after about 100 frames, about 1.6 seconds at 16 ms per
                                    // frame.
                                    if (mButtonAlphaSet < 1) {
                                        mButtonAlphaSet += 0.01;
                                    }

                                    // 아이템 관련 텍스트뷰 타이머 초기화
                                    mItemTimer_Meteor = 0;
                                    mItemTimer_SizeUp = 0;
                                    mItemTimer_Magnet = 0;
                                    mItemTimer_LengthUp = 0;
                                    mItemTimer_ArrowFire = 0;

                                }

                                if (mLife <= 0 || mHP <= 0) {
                                    // gameOverDialog calls gameStop, which sets mIsRunnable to
                                    // false, so this loop returns at its next iteration.
                                    gameOverDialog();
                                }

                                mSurfaceHolder.unlockCanvasAndPost(mCanvas);
                            } else {
                                // Reached during the title steps, after stageNumberShow has
                                // already posted the canvas, and when the relock at the end of the
                                // title failed.
                                continue;
                            }
                        }
                        long endTime = System.currentTimeMillis();
                        long diffTime = (endTime - startTime);
                        // Sleeps for what is left of the 16 ms budget. A 5 ms frame sleeps 11 ms,
                        // and a frame longer than 16 ms does not sleep at all.
                        diffTime = mSleepTime - diffTime;
                        if (diffTime > 0) {
                            try {Thread.sleep(diffTime);} catch (InterruptedException e) {}
                        }
                    }
                }
            });
            // Both are set before start, so the new thread passes its first checks. Any older loop
            // thread sees it is no longer mGameThread and returns.
            mIsRunnable = true;
            mGameThread = gameThread;
            gameThread.start();


            //----------------------------------- 아이템 관련 텍스트뷰 타이머 기능 -----------------------------------//

            mTask = new TimerTask() {
                // Runs once a second on its own timer thread. It ends skill 3 when MP runs out,
                // drains or refills MP, refreshes the item labels and counts each item timer down
                // by one.
                @Override
                public void run() {

                    // 스킬3에서 백그라운드에서 MP가 음수값이 될때의 예외처리 코드
                    if (mSkill3_Switch) {
                        // Ends skill 3 before draining again, so MP stays at the last value
                        // reached, zero or just below it.
                        if (mMP <= 0) {
                            ViewAlpha.setOnUiThread(NormalStage3_1_SurfaceView.this, 0.5f, mSkillUse);
                            mSkill3_Switch = false;

                            for (int i = 0; i < mSkill3.length; i++) {
                                mSkill3[i].setSwitch(false);
                                mSkill3[i].setXY(i);
                            }
                        }
                    }

                    if (mSkill3_Switch) {
                        // Three MP per second. From a full bar of 60 that gives 20 seconds of
                        // skill 3.
                        mMP = mMP - 3;
                    }

                    // MP grows only while below the maximum and after the title. The button
                    // returns to full opacity on the tick where MP reaches the maximum, for
                    // example after 15 ticks with max 30 and 2 per second.
                    if (mSkillState) {
                        if (mMP < mMP_Bar.getMax()) {
                            if (mBlockCount == 5) {

                                if (!mSkill3_Switch) {
                                    mMP = mMP + mMP_Plus;
                                }

                                if (mMP >= mMP_Bar.getMax()) {
                                    if (!mSkill3_Switch) {
                                        ViewAlpha.setOnUiThread(NormalStage3_1_SurfaceView.this, 1.0f, mSkillUse);
                                    }
                                }

                            }
                        }
                    }

                    // UpdateUI
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // 아이템 텍스트뷰 업로드
                            mItemText_Meteor.setText(String.valueOf(mItemTimer_Meteor));
                            mItemText_SizeUp.setText(String.valueOf(mItemTimer_SizeUp));
                            mItemText_Magnet.setText(String.valueOf(mItemTimer_Magnet));
                            mItemText_LengthUp.setText(String.valueOf(mItemTimer_LengthUp));
                            mItemText_ArrowFire.setText(String.valueOf(mItemTimer_ArrowFire));

                        }
                    });

                    // 아이템 발동 ( 초 ) 카운트다운
                    if (!mSkill2_Switch) {
                        if (mItemTimer_Meteor != 0) {
                            mItemTimer_Meteor --;
                        }
                        if (mItemTimer_SizeUp != 0) {
                            mItemTimer_SizeUp --;
                        }
                        if (mItemTimer_Magnet != 0) {
                            mItemTimer_Magnet --;
                        }

                        if (mItemTimer_LengthUp != 0) {
                            mItemTimer_LengthUp --;
                        }
                        if (mItemTimer_ArrowFire != 0) {
                            mItemTimer_ArrowFire --;
                        }
                    }
                }
            };
            // First run after one second, then once every second.
            mTimer = new Timer();

            // ( 마지막 숫자는 반복 주기를 결정함 )
            mTimer.schedule(mTask, 1000, 1000);

            //----------------------------------- 사운드 초기화 기능 -----------------------------------//

            mSoundResetTask = new TimerTask() {
                @Override
                public void run() {
                    NormalStage3_1_SurfaceView.this.soundReset();
                }
            };
            // Rebuilds the Sound object every ten seconds, starting ten seconds after gameStart.
            mSoundResetTimer = new Timer();
            // ( 마지막 숫자는 반복 주기를 결정함 )
            mSoundResetTimer.schedule(mSoundResetTask, 10000, 10000);

            //----------------------------------- 아이템 발동에 따른 미사일 발사 기능 -----------------------------------//
            mArrowFireTask = new TimerTask() {
                // Each tick launches at most one arrow, into the first idle slot, and none when
                // all fifteen are in flight. Launches happen only while the ArrowFire effect is
                // on.
                @Override
                public void run() {
                    if (mItemState.getItemState_ArrowFire()) {
                        for (Arrow item: mArrow) {
                            if (!item.getItemState_ArrowFire()) {

                                item.setItemState_ArrowFire(true);
                                // The arrow starts at the pad's horizontal centre, three ball
                                // radii above its top edge.
                                item.setXY((((mPadRight - mPadLeft) / 2) + mPadLeft), mPadTop - (mBallRadius * 3));
                                if (mSound != null) {
                                    mSound.arrowFireSound(mSoundEffect);
                                }
                                break;
                            }
                        }
                    } else {
                        return;
                    }
                }
            };
            mArrowFireTimer = new Timer();
            // First launch after one second, then one per mArrowFireSpeed milliseconds, 1500 by
            // default.
            mArrowFireTimer.schedule(mArrowFireTask, 1000, mArrowFireSpeed);

            //----------------------------------- 가시 블럭 충돌 체킹 기능 -----------------------------------//
            mCheckCollisionTask = new TimerTask() {
                // Every 100 ms, each existing block whose hard value is at least 1 has its thorn
                // tested against the pad. Each tick in contact costs 1 HP, so constant contact
                // drains 10 HP a second and the default 3 HP lasts about 0.3 seconds.
                @Override
                public void run() {

                    // 2번 스킬 발동 시, 아무 충돌 없음.
                    if (!mSkill2_Switch) {
                        for (ThornMovingBlock1 item: mBlocks) {
                            if (item.getIsExist() && item.getHard() >= 1) {
                                // Five ways to touch: the pad centre inside the thorn, the pad
                                // straddling the thorn's bottom or top edge while the pad's hit
                                // span overlaps it horizontally, or the hit span straddling the
                                // thorn's left or right edge while the pad overlaps it vertically.
                                if (mPad.getX() > item.getThornLeft() && mPad.getX() < item.getThornRight() && mPad.getY() > item.getThornTop() && mPad.getY() < item.getThornBottom() ||
                                        mPad.getRightHitPoint() > item.getThornLeft() && mPad.getLeftHitPoint() < item.getThornRight() && mPadTop < item.getThornBottom() && mPadBottom > item.getThornBottom() ||
                                        mPad.getRightHitPoint() > item.getThornLeft() && mPad.getLeftHitPoint() < item.getThornRight() && mPadTop < item.getThornTop() && mPadBottom > item.getThornTop() ||
                                        mPad.getRightHitPoint() > item.getThornLeft() && mPad.getLeftHitPoint() < item.getThornLeft() && mPadTop < item.getThornBottom() && mPadBottom > item.getThornTop() ||
                                        mPad.getRightHitPoint() > item.getThornRight() && mPad.getLeftHitPoint() < item.getThornRight() && mPadTop < item.getThornBottom() && mPadBottom > item.getThornTop())
                                {
                                    mHP--;
                                    mPad.setAlphaSwitch(true);
                                    mPad.setAlphaIndex123(0);
                                    boom2_2(mPad.getX(), mPad.getY());
                                }
                            }
                        }
                    }
                }
            };
            mCheckCollisionTimer = new Timer();
            // Runs every 100 ms, independent of the frame rate.
            mCheckCollisionTimer.schedule(mCheckCollisionTask, 1000, 100);
        }


        /**
         * Needs a prior gameStart, because it cancels the tasks and timers that gameStart created.
         * It does not wait for the loop thread. Clearing mIsRunnable makes that thread return at
         * its next frame.
         */
        public void gameStop() {
            mEditor.putInt("Coin", mCoin).commit(); //コインの保存
            mIsRunnable = false; //描写処理をいったんストップ
            mGameStopSwitch = true; //すべての処理を止めるようになる
            mTask.cancel(); //スクリーンの描写用
            mTimer.cancel();
            mSoundResetTask.cancel(); //壁衝突音セット用
            mSoundResetTimer.cancel();
            mArrowFireTask.cancel(); //矢発射用
            mArrowFireTimer.cancel();
            mCheckCollisionTask.cancel(); //衝突判定用
            mCheckCollisionTimer.cancel();
        }

        /**
         * Draws one title step per call. The start jingle plays at step 0 if music is on, and each
         * step sleeps 100 ms. It holds 1.2 seconds at step 8 and again after the last step, so the
         * whole title takes about 18 times 100 ms plus 2.4 seconds, about 4.2 seconds, not
         * counting frame time.
         */
        public void stageNumberShow() {
            //サウンド再生
            if (mStageNumberShowCount == 0 && mMusic) {
                mStartBGM.start(); //スタートBGMの曲を流す
            }

            //ステージ数を表示(ステージ数をDraw)
            mPaint.setColor(Color.YELLOW);
            mPaint.setTextSize(mBallRadius * 6);
            try {
                Thread.sleep(100);
                // Steps 0 to 8 reveal the two lines a letter at a time, and steps 9 to 16 remove
                // them again. The lines sit 3.5 ball radii above and below the screen centre.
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
                // Posted here, so for these steps the loop must not post the same canvas again.
                mSurfaceHolder.unlockCanvasAndPost(mCanvas);
                if (mStageNumberShowCount == 8) {
                    Thread.sleep(1200);
                }
                mStageNumberShowCount++;
                // After step 17 the title ends: it holds, switches off the title, restores the
                // text paint, starts the stage music and locks a new canvas. The caller then draws
                // and posts that canvas in the same iteration.
                if (mStageNumberShowCount == 18) {
                    Thread.sleep(1200);
                    mStageNumberShowSwitch = false;
                    mPaint.setColor(Color.WHITE);
                    mPaint.setTextSize(mBallRadius * 2);
                    if(mMusic) {
                        mBGM.start(); //ノーマルステージのBGMを流す
                    }
                    mCanvas = mSurfaceHolder.lockCanvas();
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }


        //***게임 오버시 보여주는 다이얼로그 관련***//

        public void gameOverDialog(){
            // The flags are set first, so onResume and the pause dialog will not restart the loop
            // behind this dialog. The one-second sleep runs on the game thread while it holds the
            // activity's monitor and delays the dialog by that second.
            mDialogState=true;
            mDeathOrGameOverSwitch = true;
            gameStop();
            try{
                Thread.sleep(1000);
            }catch(InterruptedException e){
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LinearLayout layout = new LinearLayout(getContext());
                    layout.setOrientation(LinearLayout.VERTICAL);
                    layout.setGravity(Gravity.CENTER);
                    final RadioGroup group = new RadioGroup(getContext());
                    final RadioButton rb1 = new RadioButton(getContext());
                    final RadioButton rb2 = new RadioButton(getContext());
                    final RadioButton rb3 = new RadioButton(getContext());
                    final RadioButton rb4 = new RadioButton(getContext());

                    // With free revives left the list is free revive, restart and main menu.
                    // Otherwise it is ad revive, coin revive, restart and main menu, so rb3 and
                    // rb4 mean different things in the two layouts.
                    if(mFreeRevivalSwitch && mFreeRevivalCount>0) {
                        group.addView(rb1);
                        group.addView(rb2);
                        group.addView(rb3);
                        group.setGravity(Gravity.CENTER);
                        rb1.setChecked(true);
                        rb1.setText(getString(R.string.FreeRevive,mFreeRevivalCount));
                        rb1.setTextSize(20);
                        rb2.setText(getString(R.string.Restart));
                        rb2.setTextSize(20);
                        rb3.setText(getString(R.string.GoToMain));
                        rb3.setTextSize(20);
                        layout.addView(group);
                    }else{
                        group.addView(rb1);
                        group.addView(rb2);
                        group.addView(rb3);
                        group.addView(rb4);
                        group.setGravity(Gravity.CENTER);
                        rb1.setChecked(true);
                        rb1.setText(getString(R.string.AdRevive));
                        rb1.setGravity(Gravity.CENTER);
                        rb1.setTextSize(20);
                        // Fills in the fixed price of 350 and the player's current coin count.
                        rb2.setText(getString(R.string.CoinRevive,350,mCoin));
                        rb2.setGravity(Gravity.CENTER);
                        rb2.setTextSize(20);
                        rb3.setText(getString(R.string.Restart));
                        rb3.setTextSize(20);
                        rb4.setText(getString(R.string.GoToMain));
                        rb4.setTextSize(20);
                        layout.addView(group);
                    }

                    mAlertDialogBuilder = new AlertDialog.Builder(getContext());
                    mAlertDialogBuilder.setView(layout);
                    mAlertDialogBuilder.setTitle(getString(R.string.GameOverTitle));
                    mAlertDialogBuilder.setMessage(getString(R.string.GameOverMessage));
                    // The null listener here and the one set on the button after show() replace
                    // the dialog's own click handling, so OK does not close it by itself. A failed
                    // coin or ad revive can then show its message while the dialog stays open.
                    mAlertDialogBuilder.setCancelable(false).setPositiveButton(getString(R.string.OK), null);
                    mAlertDialog = mAlertDialogBuilder.create();
                    mAlertDialog.setCanceledOnTouchOutside(false);
                    mAlertDialog.show();

                    Button okButton = mAlertDialog.getButton(DialogInterface.BUTTON_POSITIVE);

                    okButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The same free-revive condition is tested again at click time, so it
                            // matches the layout built above.
                            if(mFreeRevivalSwitch && mFreeRevivalCount>0) {
                                if (rb1.isChecked()) {
                                    // Revive: uses one free revive, clears the flags, turns a
                                    // falling ball upward (a vertical speed of 8 becomes −8),
                                    // restores life and HP from the saved starting values and
                                    // restarts the loop if it is stopped.
                                    mFreeRevivalCount -= 1;
                                    mDialogState=false;
                                    mDeathOrGameOverSwitch = false;
                                    if(mBall.getSpeedY()>0){
                                        mBall.setSpeedY(-mBall.getSpeedY());
                                    }
                                    mLife = mSP.getInt("Life",1);
                                    mLifeShowText.setText(getString(R.string.LifeShow,mLife));
                                    mHP = mSP.getInt("HP",3);
                                    if(!mIsRunnable){
                                        gameStart();
                                    }
                                    mAlertDialog.cancel();
                                } else if (rb2.isChecked()) {
                                    // Restart: releases audio, closes the dialog and opens a fresh
                                    // instance of this stage before ending this one.
                                    NormalStage3_1_SurfaceView.this.soundRelease();
                                    NormalStage3_1_SurfaceView.this.musicStop();
                                    mAlertDialog.cancel();
                                    Intent storyIntent = new Intent(NormalStage3_1_SurfaceView.this, NormalStage3_1_SurfaceView.class);
                                    startActivity(storyIntent);
                                    overridePendingTransition(0, 0);
                                    NormalStage3_1_SurfaceView.this.activityEnd();
                                } else if (rb3.isChecked()) {
                                    NormalStage3_1_SurfaceView.this.soundRelease();
                                    NormalStage3_1_SurfaceView.this.musicStop();
                                    mAlertDialog.cancel();
                                    Intent introIntent = new Intent(NormalStage3_1_SurfaceView.this, MainActivity.class);
                                    introIntent.putExtra("Intro", false);
                                    introIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(introIntent);
                                    overridePendingTransition(0, 0);
                                    NormalStage3_1_SurfaceView.this.activityEnd();
                                }
                            }else {
                                if (rb1.isChecked()) {
                                    // If a video is loaded it is shown, and the revive arrives
                                    // through onRewarded. Otherwise the label changes and another
                                    // load is requested, so a later tap may succeed.
                                    if (mRewardedVideoAd.isLoaded()) {
                                        mRewardedVideoAd.show();
                                    } else {
                                        rb1.setText(getString(R.string.AdReviveFailMessage));
                                        NormalStage3_1_SurfaceView.this.loadRewardedVideoAd();
                                    }
                                } else if (rb2.isChecked()) {
                                    // Costs 350 coins. With 500 coins the revive leaves 150. With
                                    // 300 coins the label changes and the dialog stays open for
                                    // another choice.
                                    if (mCoin >= 350) {
                                        mCoin = mCoin - 350;
                                        mDialogState=false;
                                        mDeathOrGameOverSwitch = false;
                                        if(mBall.getSpeedY()>0){
                                            mBall.setSpeedY(-mBall.getSpeedY());
                                        }
                                        mLife = mSP.getInt("Life",1);
                                        mLifeShowText.setText(getString(R.string.LifeShow,mLife));
                                        mHP = mSP.getInt("HP",3);
                                        if(!mIsRunnable){
                                            gameStart();
                                        }
                                        mAlertDialog.cancel();
                                    } else {
                                        rb2.setText(getString(R.string.CoinReviveFail));
                                    }
                                } else if (rb3.isChecked()) {
                                    NormalStage3_1_SurfaceView.this.soundRelease();
                                    NormalStage3_1_SurfaceView.this.musicStop();
                                    mAlertDialog.cancel();
                                    Intent storyIntent = new Intent(NormalStage3_1_SurfaceView.this, NormalStage3_1_SurfaceView.class);
                                    startActivity(storyIntent);
                                    overridePendingTransition(0, 0);
                                    NormalStage3_1_SurfaceView.this.activityEnd();
                                } else if (rb4.isChecked()) {
                                    NormalStage3_1_SurfaceView.this.soundRelease();
                                    NormalStage3_1_SurfaceView.this.musicStop();
                                    mAlertDialog.cancel();
                                    Intent introIntent = new Intent(NormalStage3_1_SurfaceView.this, MainActivity.class);
                                    introIntent.putExtra("Intro", false);
                                    introIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(introIntent);
                                    overridePendingTransition(0, 0);
                                    NormalStage3_1_SurfaceView.this.activityEnd();
                                }
                            }
                        }
                    });
                }

            });
        }

        /**
         * Copies the ball edges once per frame, so every check in the same frame sees one
         * consistent position.
         */
        public void setBallLTRB(){
            mBallLeft = mBall.getLeft();
            mBallTop = mBall.getTop();
            mBallRight = mBall.getRight();
            mBallBottom = mBall.getBottom();
        }

        /**
         * The edge fields keep the pad's position from before any up or down step made below, so
         * the checks in this frame use where the pad was. A step is a third of the ball radius: 9
         * px with R = 27, so the 6R = 162 px rise takes 18 frames.
         */
        public void setPadLTRB(){
            mPadLeft=mPad.getLeft();
            mPadTop=mPad.getTop();
            mPadRight=mPad.getRight();
            mPadBottom=mPad.getBottom();

            // Move the pad up or down by a third of the ball radius while it stays inside its limits
            if(!mItemState.getItemState_LengthUp()){
                // Button movement only works without LengthUp, because with LengthUp the pad
                // follows the finger on both axes instead.
                if(mPadY_Location==1 && mPadTop>mPadBasicTopLimit){
                    mPadBasicTop=mPadBasicTop-(mBallRadius/3);
                    mPadBasicBottom=mPadBasicBottom-(mBallRadius/3);
                    mPad.setTopBottom(mPadBasicTop,mPadBasicBottom);
                }else if(mPadY_Location==2 && mPadBottom<mPadBasicBottomLimit){
                    mPadBasicTop=mPadBasicTop+(mBallRadius/3);
                    mPadBasicBottom=mPadBasicBottom+(mBallRadius/3);
                    mPad.setTopBottom(mPadBasicTop,mPadBasicBottom);
                }
            }
        }


        public void checkWallCollision() {
            //왼쪽과 오른쪽 벽에 부딪쳤을 때 소리
            if (((mBallLeft <= 0 && mBall.getSpeedX() <= 0) || (mBallRight >= mScreenWidth && mBall.getSpeedX() >= 0))) {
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

            //위쪽 벽에 부딪쳤을 때 소리
            if (mBallTop <= 0 && mBall.getSpeedY() < 0) {
                boom1(mBall.getX(), mBallTop, 3, false);
                if (mSound != null) {
                    mSound.padOrWallCollisionSound(mSoundEffect);
                }
                mBall.setSpeedY(-mBall.getSpeedY());
            }

            // The loss counts only once the ball's top is 100 px below the screen, so a ball just
            // under the edge does not trigger it.
            if (mBallTop >= mScreenHeight+100) {//공이 화면 아래로 내려갔을 때 생명 잃음
                mLife--;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                    }
                });
                mIsRunnable = false; // 공 내려갈때 기다릴때 고려
                mDeathOrGameOverSwitch = true;
                if (mSound != null) {
                    mSound.ballDeathSound(mSoundEffect);
                }
                try {
                    // The loop thread sleeps here holding the monitor, so the screen stays still
                    // for one second after the ball is lost.
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                }
                // If a dialog opened or the activity paused during the wait, mIsRunnable stays
                // false and the loop returns at its next check.
                if(mDialogState == false && mHomeSwitch == false) {
                    mIsRunnable = true;//공손실 이후
                }
                mDeathOrGameOverSwitch = false;
                // The ball goes back to the start point used by readyObject. Both speed components
                // are negated, so a ball falling at (3, 8) relaunches at (−3, −8), moving up.
                mBall.setX(mScreenWidth / 2);
                mBall.setY(mScreenHeight / 1.5f);
                mBall.setSpeedX(-mBall.getSpeedX());
                mBall.setSpeedY(-mBall.getSpeedY());
            }
        }//checkWallCollision()

        //바와 볼이 충돌체크
        public void checkPadCollision() {
            // Sets how far past the pad top the ball's bottom may be and still count as a hit: up
            // to speedY times this value. At speed 8 that is 8 px for a still pad, 24 px while the
            // up or down button is held and 80 px with LengthUp. A ball moving up has negative
            // speedY and can never pass this test.
            int padCollisionValue;
            if (mItemState.getItemState_LengthUp()) {
                padCollisionValue = 10;
            } else {
                if (mPadY_Location != 0) {
                    padCollisionValue = 3;
                } else {
                    padCollisionValue = 1;
                }
            }
            //이전 프레임의 공 아래쪽이 패드 위에 있었고 지금 패드 높이에 닿았으며
            // 공이 패드의 left,right 범위 안에 있을 때 충돌로 처리
            if (mBallBottom >= mPadTop && mBallBottom - mBall.getSpeedY() * padCollisionValue <= mPadTop &&
                    mPadLeft <= mBallRight && mPadRight >= mBallLeft) {
                boom1(mBall.getX(), mBallBottom, 5, false);
                if (mSound != null) {
                    mSound.padOrWallCollisionSound(mSoundEffect);
                }
                // After the bounce the vertical speed grows by R/15 per hit, 1.8 with R = 27,
                // while it is slower than R. A hit that pushes it past −R is clamped back to −R on
                // the next pad hit.
                mBall.setSpeedY(-mBall.getSpeedY());
                if (mBall.getSpeedY() > -mBallRadius) {
                    mBall.setSpeedY(mBall.getSpeedY() - (mBallRadius - mBallRadius / 3) / 10);
                    //공과 패드가 닿을 때마다 y축 속도를 -mBallRadius까지 조금씩 빨라지게 함
                } else if (mBall.getSpeedY() < -mBallRadius) {
                    mBall.setSpeedY(-mBallRadius);
                }
                // A hit left of the pad's left speed mark pushes the ball left by R/3, limited to
                // 1.5R: steps of 9 up to 40.5 with R = 27. The right side mirrors this below.
                if (mPadLeft <= mBallRight && mPad.getLeftSpeedSet() >= mBall.getX()) {//패드 왼쪽 부분에 맞으면 x축 속도 감소
                    if (mBall.getSpeedX() > -mBallRadius*1.5f) {
                        mBall.setSpeedX(mBall.getSpeedX() - mBallRadius / 3);
                    }else if(mBall.getSpeedX() < -mBallRadius*1.5f) {
                        mBall.setSpeedX(-mBallRadius*1.5f);
                    }
                }
                if (mPadRight >= mBallLeft && mPad.getRightSpeedSet() <= mBall.getX()) {//패드 오른쪽 부분에 맞으면 x축 속도 증가
                    if (mBall.getSpeedX() < mBallRadius*1.5f) {
                        mBall.setSpeedX(mBall.getSpeedX() + mBallRadius / 3);
                    }else if(mBall.getSpeedX() > mBallRadius*1.5f) {
                        mBall.setSpeedX(mBallRadius*1.5f);
                    }
                }
            }
        }//checkPadCollision()

        //블럭과 공충돌체크
        public void checkBlockCollision_Ball() {

            // Only existing blocks with a hard value of at least 1 bounce the ball. Blocks at zero
            // or below are handled by checkThornCollision. The four side tests are separate ifs,
            // so a corner hit can flip both axes and call setCollision twice in one frame.
            for (ThornMovingBlock1 mBlock : mBlocks) {
                if (mBlock.getHard() >= 1 && mBlock.getIsExist()) {

                    //공이 블럭의 아래에서 위로 올라오며 충돌할 때
                    if (!mItemState.getItemState_Meteor()) {
                        // Hit from below: the top edge moved back by three steps of vertical speed
                        // lies under the block's bottom while the ball now straddles that edge.
                        // Moving up at −8, top + 24 must be below the block's bottom. The block's
                        // own vertical speed flips too, so it moves away.
                        if (mBallTop - mBall.getSpeedY() * 3 > mBlock.getBottom() && mBallRight > mBlock.getLeft() &&
                                mBallLeft < mBlock.getRight() && mBallTop < mBlock.getBottom() &&
                                mBallBottom > mBlock.getBottom()) {
                            mBall.setSpeedY(-mBall.getSpeedY());
                            mBlock.setSpeedY(-mBlock.getSpeedY());
                            boom1(mBall.getX(), mBallTop, 5, true);
                            mBlock.setCollision();
                        }//공이 블럭의 위에서 아래로 움직이며 충돌할 때
                        if (mBallBottom - mBall.getSpeedY() * 3 < mBlock.getTop() && mBallRight > mBlock.getLeft() &&
                                mBallLeft < mBlock.getRight() && mBallTop < mBlock.getTop() &&
                                mBallBottom > mBlock.getTop()) {
                            mBall.setSpeedY(-mBall.getSpeedY());
                            mBlock.setSpeedY(-mBlock.getSpeedY());
                            boom1(mBall.getX(), mBallBottom, 5, true);
                            mBlock.setCollision();
                        }
                        //공이 블럭의 왼쪽에서 오른쪽으로 이동하며 충돌할 때
                        if (mBallRight - mBall.getSpeedX() * 3 < mBlock.getLeft() && mBallRight > mBlock.getLeft() &&
                                mBallLeft < mBlock.getLeft() && mBallTop < mBlock.getBottom() &&
                                mBallBottom > mBlock.getTop()) {
                            mBall.setSpeedX(-mBall.getSpeedX());
                            mBlock.setSpeedX(-mBlock.getSpeedX());
                            boom1(mBallRight, mBall.getY(), 5, true);
                            mBlock.setCollision();
                        }//공 오른쪽에서 왼쪽하고 충돌할 때
                        if (mBallLeft - mBall.getSpeedX() * 3 > mBlock.getRight() && mBallRight > mBlock.getRight() &&
                                mBallLeft < mBlock.getRight() && mBallTop < mBlock.getBottom() &&
                                mBallBottom > mBlock.getTop()) {
                            mBall.setSpeedX(-mBall.getSpeedX());
                            mBlock.setSpeedX(-mBlock.getSpeedX());
                            boom1(mBallLeft, mBall.getY(), 5, true);
                            mBlock.setCollision();
                        }
                        //메테오 아이템 상태일 때는 튕기지 않고 통과하며 충돌
                    } else if (mBall.getX() > mBlock.getLeft() && mBall.getX() < mBlock.getRight()
                            && mBall.getY() > mBlock.getTop() && mBall.getY() < mBlock.getBottom()) {
                        boom2_1(mBall.getX(), mBall.getY());
                        mBlock.setCollision();
                    } else if (mBallRight > mBlock.getLeft() && mBallLeft < mBlock.getRight() && mBallTop < mBlock.getBottom()
                            && mBallBottom > mBlock.getBottom()) {
                        boom2_1(mBall.getX(), mBall.getY());
                        mBlock.setCollision();
                    } else if (mBallRight > mBlock.getLeft() && mBallLeft < mBlock.getRight() && mBallTop < mBlock.getTop()
                            && mBallBottom > mBlock.getTop()) {
                        boom2_1(mBall.getX(), mBall.getY());
                        mBlock.setCollision();
                    } else if (mBallRight > mBlock.getLeft() && mBallLeft < mBlock.getLeft() && mBallTop < mBlock.getBottom()
                            && mBallBottom > mBlock.getTop()) {
                        boom2_1(mBall.getX(), mBall.getY());
                        mBlock.setCollision();
                    } else if (mBallRight > mBlock.getRight() && mBallLeft < mBlock.getRight() && mBallTop < mBlock.getBottom()
                            && mBallBottom > mBlock.getTop()) {
                        boom2_1(mBall.getX(), mBall.getY());
                        mBlock.setCollision();
                    }
                }
            }

        }//checkBlockCollision_Ball()

        public void checkBlockCollision_Arrow() {
            // Arrows hit any existing block, whatever its hard value. The inner loop does not stop
            // after a hit, so an arrow overlapping two blocks in the same frame damages both.
            for (Arrow arrow : mArrow) {
                if (arrow.getItemState_ArrowFire()) {
                    for(int i = 0; i < mBlocks.length; ++i) {
                        if (mBlocks[i].getIsExist()) {
                            //화살이 블럭의 아래쪽과 충돌할 때
                            if (arrow.getRight() > mBlocks[i].getLeft() && arrow.getLeft() < mBlocks[i].getRight()
                                    && arrow.getTop() < mBlocks[i].getBottom() && arrow.getBottom() > mBlocks[i].getBottom()) {
                                boom1(arrow.getX(), arrow.getTop(), 5, true);
                                mBlocks[i].setCollision();
                                arrow.setItemState_ArrowFire(false);
                            } else if (arrow.getRight() > mBlocks[i].getLeft() && arrow.getLeft() < mBlocks[i].getRight()
                                    && arrow.getTop() < mBlocks[i].getTop() && arrow.getBottom() > mBlocks[i].getTop()) {
                                boom1(arrow.getX(), arrow.getBottom(), 5, true);
                                mBlocks[i].setCollision();
                                arrow.setItemState_ArrowFire(false);
                            } else if (arrow.getRight() > mBlocks[i].getLeft() && arrow.getLeft() < mBlocks[i].getLeft()
                                    && arrow.getTop() < mBlocks[i].getBottom() && arrow.getBottom() > mBlocks[i].getTop()) {
                                boom1(arrow.getRight(), arrow.getY(), 5, true);
                                mBlocks[i].setCollision();
                                arrow.setItemState_ArrowFire(false);
                            } else if (arrow.getRight() > mBlocks[i].getRight() && arrow.getLeft() < mBlocks[i].getRight()
                                    && arrow.getTop() < mBlocks[i].getBottom() && arrow.getBottom() > mBlocks[i].getTop()) {
                                boom1(arrow.getLeft(), arrow.getY(), 5, true);
                                mBlocks[i].setCollision();
                                arrow.setItemState_ArrowFire(false);
                            }
                        }
                    }//mBlocks.length for
                }//if(arrow.getItemState_ArrowFire()) end
            }
        }//checkBlockCollision_Arrow()

        //<editor-fold desc="블록과 스킬 충돌체크 메소드">
        public void checkBlockCollision_Skill1() {
            // Same four overlap tests and the same no-break inner loop as the arrow check. A
            // projectile is switched off by its first hit.
            for (Skill1 skill1 : mSkill1) {
                if (skill1.getSwitch()) {
                    for (ThornMovingBlock1 block : mBlocks) {
                        if (block.getIsExist()) {
                            if ((skill1.getRight() > block.getLeft()) && (skill1.getLeft()
                                    < block.getRight()) && (skill1.getTop() < block.getBottom())
                                    && (skill1.getBottom() > block.getBottom())) {
                                boom1(skill1.getX(), skill1.getTop(), 5, true);
                                block.setCollision();
                                skill1.setSwitch(false);
                            } else if ((skill1.getRight() > block.getLeft()) && (skill1.getLeft()
                                    < block.getRight()) && (skill1.getTop() < block.getTop())
                                    && (skill1.getBottom() > block.getTop())) {
                                boom1(skill1.getX(), skill1.getBottom(), 5, true);
                                block.setCollision();
                                skill1.setSwitch(false);
                            } else if ((skill1.getRight() > block.getLeft()) && (skill1.getLeft()
                                    < block.getLeft()) && (skill1.getTop() < block.getBottom())
                                    && (skill1.getBottom() > block.getTop())) {
                                boom1(skill1.getRight(), skill1.getY(), 5, true);
                                block.setCollision();
                                skill1.setSwitch(false);
                            } else if ((skill1.getRight() > block.getRight()) && (skill1.getLeft()
                                    < block.getRight()) && (skill1.getTop() < block.getBottom())
                                    && (skill1.getBottom() > block.getTop())) {
                                boom1(skill1.getLeft(), skill1.getY(), 5, true);
                                block.setCollision();
                                skill1.setSwitch(false);
                            }
                        }
                    }
                }
            }
        }

        public void checkBlockCollision_Skill2() {
            // Every existing block overlapping the flying pad's rectangle takes a hit on every
            // frame of overlap.
            for (ThornMovingBlock1 block : mBlocks) {
                if (block.getIsExist()) {
                    if ((block.getBottom() >= mPadTop) && (block.getRight() >= mPadLeft) && (
                            block.getLeft() <= mPadRight) && (block.getTop() <= mPadBottom)) {
                        block.setCollision();
                    }
                }
            }
        }
        //</editor-fold>

        public int getBlockCount() {
            // Counts only blocks whose exist flag is set. The loop treats zero as stage clear.
            int count = 0;
            for (ThornMovingBlock1 block : mBlocks) {
                if (block.getIsExist()) {
                    count++;
                }
            }
            return count;
        }

        //<editor-fold desc="폭발 날리는 메소드">
        public void boom1(float x, float y, int direction, boolean firstBoom) {
            // Block hits pass true, so they get a random hit sound and a drop roll. Wall and pad
            // bounces pass false and only spawn particles.
            if (firstBoom) {
                //타격사운드 출력
                if (mSound != null) {
                    mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                }
                setItemPercent(x, y);
            }
            // Claims up to 15 idle particles. When fewer are idle the burst is simply smaller.
            int count = 0;
            for (Boom1 boom1 : mBoom1) {
                if (!boom1.getCollisionCheck()) {
                    boom1.setLocationAndSpeedXY(x, y);
                    boom1.setDirection(direction);
                    boom1.setCollisionCheck(true);
                    count++;
                }
                if (count >= 15)
                    break;
            }
        }

        public void boom2_1(float x, float y) {
            // The meteor sound plays only while the counter is 0. The counter wraps from 10 back
            // to 0, so the sound plays on one hit in ten.
            if (mMeteorBoomCount == 0) {
                //타격사운드 출력
                if (mSound != null) {
                    mSound.meteorHitSound(mRan.nextInt(2), mSoundEffect);
                }
            }
            // Every meteor hit rolls for a drop, unlike boom1, which rolls only for block hits.
            setItemPercent(x, y);
            for (Boom2 boom2 : mBoom2) {
                if (!boom2.getCollisionCheck()) {
                    boom2.setXY(x, y);
                    boom2.setCollisionCheck(true);
                    break;
                }
            }
            if (++mMeteorBoomCount >= 10) {
                mMeteorBoomCount = 0;
            }
        }

        public void boom2_2(float x, float y) {
            // Plays the pad-damage sound and shows one black and white burst if one of the ten is
            // idle.
            if (mSound != null)
                mSound.padHitSound(mSoundEffect);
            for (Boom2 boom3 : mBoom3) {
                if (!boom3.getCollisionCheck()) {
                    boom3.setXY(x, y);
                    boom3.setCollisionCheck(true);
                    break;
                }
            }
        }

        public void boom3(float x, float y) {
            // Sets off every idle particle of the 100 at once, each with a random direction from 1
            // to 5. The skill 2 landing is one large burst.
            for (Boom1 boom4 : mBoom4) {
                if (!boom4.getCollisionCheck()) {
                    boom4.setLocationAndSpeedXY(x, y);
                    boom4.setDirection(mRan.nextInt(5) + 1);
                    boom4.setCollisionCheck(true);
                }
            }
        }
        //</editor-fold>

        public void setItemPercent(float x, float y) {
            // A roll of exactly 5, 10, 15, 20 or 25 drops power-up 4 to 8. Otherwise, below 100, a
            // second roll in 30 gives the 10-coin item on 0, the 1-coin item on 1 to 3 and the
            // 5-coin item on 4 to 9. With the default 70 each power-up has a 1 in 70 chance.
            int result = mRan.nextInt(mItemPercent);
            switch (result) {
                case 5:
                    itemLocationSet(x, y, 4); return;
                case 10:
                    itemLocationSet(x, y, 5); return;
                case 15:
                    itemLocationSet(x, y, 6); return;
                case 20:
                    itemLocationSet(x, y, 7); return;
                case 25:
                    itemLocationSet(x, y, 8); return;
            }
            // Reached only when the bound is above 100, as under Meteor's 300. Then 200 of the 300
            // results drop nothing.
            if (result >= 100)
                return;

            int resultCoin = mRan.nextInt(30);
            if (resultCoin == 0) {
                itemLocationSet(x, y, 3);
            } else if (resultCoin >= 1 && resultCoin <= 3) {
                itemLocationSet(x, y, 1);
            } else if (resultCoin >= 4 && resultCoin <= 9) {
                itemLocationSet(x, y, 2);
            }
        }

        public void itemLocationSet(float x, float y, int itemNumber) {
            // Uses the first free slot of the fifty. When all are in use the drop is lost.
            for (ItemDraw itemDraw : mItemDraw) {
                if (!itemDraw.getDrawCheck()) {
                    itemDraw.setItemNumber(itemNumber);
                    itemDraw.setXY(x, y);
                    itemDraw.setDrawCheck(true);
                    break;
                }
            }
        }

        //<editor-fold desc="아이템 충돌체크 메소드">
        public void checkItemCollision() {
            // Same hit window as the pad check: the item's bottom may be up to speedY times this
            // value past the pad top. That is wider while the pad moves vertically or is
            // lengthened.
            int jumpCheck;
            if (mItemState.getItemState_LengthUp()) {
                jumpCheck = 10;
            } else {
                jumpCheck = (mPadY_Location != 0) ? 3 : 1;
            }
            for (ItemDraw itemDraw : mItemDraw) {
                // Normally an item is caught by falling onto the pad. With Magnet it is caught
                // once it lies within three ball radii of the pad centre on both axes.
                if (!mItemState.getItemState_Magnet()) {
                    if ((itemDraw.getDrawCheck()) && (itemDraw.getBottom() >= mPadTop)
                            && (itemDraw.getBottom() - (itemDraw.getSpeedY() * jumpCheck)
                            <= mPadTop) && (itemDraw.getRight() >= mPadLeft) && (itemDraw.getLeft()
                            <= mPadRight)) {
                        // Items 1 to 3 add 1, 5 or 10 coins. Items 4 to 8 add ten seconds to
                        // Meteor, SizeUp, Magnet, LengthUp or ArrowFire.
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
                                // SizeUp also lifts the ball by three radii at pickup.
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
                        // The slot is freed before the sound, but its item number is still read
                        // afterwards to pick the coin or power-up sound.
                        itemDraw.setDrawCheck(false);
                        //아이템 획득 사운드 출력
                        if (mSound != null) {
                            if (itemDraw.getItemNumber() <= 3) {
                                mSound.itemEatSound(1, mSoundEffect);
                            } else {
                                mSound.itemEatSound(0, mSoundEffect);
                            }
                        }
                    }
                } else if((itemDraw.getDrawCheck()) && (mPad.getX() <= (itemDraw.getX() +
                        (mBallRadius * 3))) && (mPad.getX() >= (itemDraw.getX() - (mBallRadius * 3)
                )) && (mPad.getY() <= (itemDraw.getY() + (mBallRadius * 3))) && (mPad.getY() >=
                        (itemDraw.getY() - (mBallRadius * 3)))) {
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
                    //아이템 획득 사운드 출력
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
        //</editor-fold>

        //<editor-fold desc="가시충돌 체크 메소드">
        public void checkThornCollision() {
            // The thorn window is three steps of falling speed with LengthUp and one otherwise.
            // Unlike the pad check it does not widen for up or down movement.
            int jumpCheck = (mItemState.getItemState_LengthUp()) ? 3 : 1;
            for (ThornMovingBlock1 block : mBlocks) {
                // Only blocks with a hard value at or below zero, which the ball no longer bounces
                // off, are tested here.
                if ((block.getHard() <= 0) && (block.getIsExist())) {
                    if ((block.getThornBottom() >= mPadTop) && (block.getThornBottom()
                            - (block.getFallingSpeed() * jumpCheck) <= mPadTop) && (block.getRight()
                            >= mPad.getLeftHitPoint()) && (block.getLeft() <= mPad.getRightHitPoint()
                    )) {
                        // A caught thorn costs 3 HP, which with the default 3 HP triggers game
                        // over in this same frame. It also removes the block, which then counts
                        // toward the clear.
                        mHP -= 3;
                        mPad.setAlphaSwitch(true);
                        mPad.setAlphaIndex123(0);
                        boom2_2(mPad.getX(), mPadTop);
                        block.setIsExist(false);
                    }
                }
            }
        }

        /**
         * Each effect is edge-triggered against mItemState. The setup runs once when its counter
         * becomes positive and the teardown once when it reaches zero, while Magnet also steers
         * items on every frame it is on.
         */
        public void itemState_ShowAndApply() {
            if (mItemTimer_Meteor >= 1) {
                if (!mItemState.getItemState_Meteor()) {
                    ViewAlpha.setOnUiThread(NormalStage3_1_SurfaceView.this, 1f, mItemImage_Meteor, mItemText_Meteor);
                    // A bound of 300 makes each power-up a 1 in 300 roll, and two thirds of hits
                    // drop nothing.
                    mItemPercent = 300;
                    mBall.setItemState_Meteor(true);
                    mItemState.setItemState_Meteor(true);
                }
            } else {
                if (mItemState.getItemState_Meteor()) {
                    ViewAlpha.setOnUiThread(NormalStage3_1_SurfaceView.this, 0f, mItemImage_Meteor, mItemText_Meteor);
                    mItemPercent = mSP.getInt("Item Percent", 70);
                    mBall.setItemState_Meteor(false);
                    mItemState.setItemState_Meteor(false);
                }
            }
            if (mItemTimer_SizeUp >= 1) {
                if (!mItemState.getItemState_SizeUp()) {
                    ViewAlpha.setOnUiThread(NormalStage3_1_SurfaceView.this, 1f, mItemImage_SizeUp, mItemText_SizeUp);
                    // Triples the drawn and hit radius: 27 becomes 81.
                    mBall.setRadius(mBallRadius * 3);
                    mBall.setItemState_SizeUp(true);
                    mItemState.setItemState_SizeUp(true);
                }
            } else {
                if (mItemState.getItemState_SizeUp()) {
                    ViewAlpha.setOnUiThread(NormalStage3_1_SurfaceView.this, 0f, mItemImage_SizeUp, mItemText_SizeUp);
                    mBall.setRadius(mBallRadius);
                    mBall.setItemState_SizeUp(false);
                    mItemState.setItemState_SizeUp(false);
                }
            }
            if (mItemTimer_Magnet >= 1) {
                if (!mItemState.getItemState_Magnet()) {
                    for (ItemDraw itemDraw : mItemDraw) {
                        // Gives every item a speed of one ball radius on both axes. The loop below
                        // then picks the direction toward the pad each frame.
                        itemDraw.setSpeedXY(mBallRadius, mBallRadius);
                    }
                    ViewAlpha.setOnUiThread(NormalStage3_1_SurfaceView.this, 1f, mItemImage_Magnet, mItemText_Magnet);
                    mItemState.setItemState_Magnet(true);
                }
                // Pull every visible item toward the pad, snapping it once it is close enough
                for (ItemDraw itemDraw : mItemDraw) {
                    if (itemDraw.getDrawCheck()) {
                        // Each axis moves toward the pad by one radius per step and snaps onto the
                        // pad once within three radii, so items do not overshoot back and forth.
                        if (mPad.getX() > itemDraw.getX()) itemDraw.setSpeedX(mBallRadius);
                        else if (mPad.getX() < itemDraw.getX()) itemDraw.setSpeedX(-mBallRadius);
                        if (mPad.getX() <= itemDraw.getX() + mBallRadius * 3
                                && mPad.getX() >= itemDraw.getX() - mBallRadius * 3) {
                            itemDraw.setX(mPad.getX());
                        }
                        if (mPad.getY() > itemDraw.getY()) itemDraw.setSpeedY(mBallRadius);
                        else if (mPad.getY() < itemDraw.getY()) itemDraw.setSpeedY(-mBallRadius);
                        if (mPad.getY() <= itemDraw.getY() + mBallRadius * 3
                                && mPad.getY() >= itemDraw.getY() - mBallRadius * 3) {
                            itemDraw.setY(mPad.getY());
                        }
                    }
                }
            } else {
                if (mItemState.getItemState_Magnet()) {
                    for (ItemDraw itemDraw : mItemDraw)
                        itemDraw.setSpeedXY(0, mBallRadius / 3);
                    ViewAlpha.setOnUiThread(NormalStage3_1_SurfaceView.this, 0f, mItemImage_Magnet, mItemText_Magnet);
                    mItemState.setItemState_Magnet(false);
                }
            }
            if (mItemTimer_LengthUp >= 1) {
                if (!mItemState.getItemState_LengthUp()) {
                    // Widens the pad to three times its half-width on each side. On a 1080 px
                    // screen the pad goes from 432 px to 1296 px, wider than the screen.
                    mPad.setLeftRight(mPad.getX() - mPadHalfWidth * 3, mPad.getX() + mPadHalfWidth * 3, 12);
                    // Puts the pad back on the resting line when LengthUp starts. While it lasts,
                    // touches move the pad on both axes.
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                    ViewAlpha.setOnUiThread(NormalStage3_1_SurfaceView.this, 1f, mItemImage_LengthUp, mItemText_LengthUp);
                    mItemState.setItemState_LengthUp(true);
                }
            } else {
                if (mItemState.getItemState_LengthUp()) {
                    // Restores the normal width and resets the resting line from the backups,
                    // which undoes any offset made with the up and down buttons.
                    mPad.setLeftRight(mPad.getX() - mPadHalfWidth, mPad.getX() + mPadHalfWidth, 4);
                    mPadBasicTop = mPadBasicTopBackup;
                    mPadBasicBottom = mPadBasicBottomBackup;
                    ViewAlpha.setOnUiThread(NormalStage3_1_SurfaceView.this, 0f, mItemImage_LengthUp, mItemText_LengthUp);
                    mItemState.setItemState_LengthUp(false);
                }
            }
            if (mItemTimer_ArrowFire >= 1) {
                if (!mItemState.getItemState_ArrowFire()) {
                    ViewAlpha.setOnUiThread(NormalStage3_1_SurfaceView.this, 1f, mItemImage_ArrowFire, mItemText_ArrowFire);
                    // Only sets the flag. The arrow timer reads it to decide whether to launch.
                    mItemState.setItemState_ArrowFire(true);
                }
            } else {
                if (mItemState.getItemState_ArrowFire()) {
                    ViewAlpha.setOnUiThread(NormalStage3_1_SurfaceView.this, 0f, mItemImage_ArrowFire, mItemText_ArrowFire);
                    mItemState.setItemState_ArrowFire(false);
                }
            }
        }

        public void skillRunner() {
            // Skill 1 only needs its collision check here. Skill 2 runs only while its switch is
            // on, and skill 3 only while its own switch is on.
            if (mSkill1_Equip) {
                checkBlockCollision_Skill1();
            } else if (mSkill2_Equip && mSkill2_Switch) {
                // The pad flies upward, accelerating, until it passes the top of the screen
                if (mPadTop > -1 && mPadTop != 0) {
                    // mSkill2_Speed starts at 0 and grows by one per frame, so after n frames the
                    // pad has risen n(n−1)/2 px. From a top at 1500 px that is about 55 frames,
                    // roughly 0.9 seconds.
                    mPad.setTopBottom(mPadTop - mSkill2_Speed, mPadBottom - mSkill2_Speed);
                    checkBlockCollision_Skill2();
                    mSkill2_Speed++;
                } else {
                    // When the pad passes the top, the landing plays its sound once, starts the
                    // big burst at the top, resets the speed and pins the pad at the top edge.
                    if (mPadTop < -1 && mPadTop != 0) {
                        if (mSound != null) mSound.skill2_CollisionSound(mSoundEffect);
                        boom3(mPad.getX(), 0);
                        mSkill2_Speed = 0;
                        mPad.setTop(0);
                        mPad.setBottom(mPadHalfHeight * 2 + 0);
                    }
                    // Repeated on every waiting frame, so the pad stays pinned at the top edge
                    // while the burst runs.
                    mPad.setTop(0);
                    mPad.setBottom(mPadHalfHeight * 2 + 0);
                    // The skill ends once no explosion is still running
                    int i = 0;
                    for (Boom1 boom1 : mBoom4) if (boom1.getCollisionCheck()) i++;
                    if (i == 0) {
                        mSkill2_Switch = false;
                        // Restores the pad from the position recorded by skill2_Start, then
                        // restores the ball and items.
                        mPad.setTopBottom(mPad.getTopBackup(), mPad.getBottomBackup());
                        skill2_End();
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

        public void checkWallCollision_Skill3() {
            for (Skill3 skill3 : mSkill3) {
                // Skill 3 objects reflect off all four screen edges, including the bottom, and
                // only while moving toward the edge they touch.
                if (skill3.getLeft() <= 0 && skill3.getSpeedX() <= 0
                        || skill3.getRight() >= mScreenWidth && skill3.getSpeedX() >= 0)
                    skill3.setSpeedX(-skill3.getSpeedX());
                if (skill3.getTop() <= 0 && skill3.getSpeedY() < 0
                        || skill3.getBottom() >= mScreenHeight && skill3.getSpeedY() > 0)
                    skill3.setSpeedY(-skill3.getSpeedY());
            }
        }

        public void checkPadCollision_Skill3() {
            for (Skill3 skill3 : mSkill3) {
                // Widen the hit window for a lengthened or raised pad
                int magnificationPad = 1;
                if (mItemState.getItemState_LengthUp()) magnificationPad = 10;
                else if (mPadY_Location != 0) magnificationPad = 3;
                // Same hit window as the ball: speedY times 1, 3 or 10 past the pad top. Unlike
                // the ball, the vertical speed is only flipped, never increased.
                if (skill3.getBottom() >= mPadTop && skill3.getBottom() - skill3.getSpeedY() * magnificationPad <= mPadTop
                        && mPadLeft <= skill3.getRight() && mPadRight >= skill3.getLeft()) {
                    skill3.setSpeedY(-skill3.getSpeedY());
                    // Same sideways nudge as the ball: R/3 per hit toward the side struck, limited
                    // to 1.5R.
                    if (mPadLeft <= skill3.getRight()) {
                        if (mPad.getLeftSpeedSet() >= skill3.getX()) {
                            if (skill3.getSpeedX() > -mBallRadius * 3 / 2)
                                skill3.setSpeedX(skill3.getSpeedX() - mBallRadius / 3);
                            else if (skill3.getSpeedX() < -mBallRadius * 3 / 2)
                                skill3.setSpeedX(-mBallRadius * 3 / 2);
                        }
                    }
                    if (mPadRight >= skill3.getLeft()) {
                        if (mPad.getRightSpeedSet() <= skill3.getX()) {
                            if (skill3.getSpeedX() < mBallRadius * 3 / 2)
                                skill3.setSpeedX(skill3.getSpeedX() + mBallRadius / 3);
                            else if (skill3.getSpeedX() > mBallRadius * 3 / 2)
                                skill3.setSpeedX(mBallRadius * 3 / 2);
                        }
                    }
                }
            }
        }

        public void checkBlockCollision_Skill3() {
            for (Skill3 skill3 : mSkill3) {
                // Only switched-on objects that are not in their alpha state hit blocks. The four
                // separate tests mirror the ball's, and they hit blocks whatever their hard value.
                if (skill3.getSwitch()) {
                    if (!skill3.getAlpha()) {
                        for (ThornMovingBlock1 block : mBlocks) {
                            if (block.getIsExist()) {
                                if (skill3.getTop() - skill3.getSpeedY() * 3 > block.getBottom()) {
                                    if (skill3.getRight() > block.getLeft() && skill3.getLeft() < block.getRight()) {
                                        if (skill3.getTop() < block.getBottom() && skill3.getBottom() > block.getBottom()) {
                                            skill3.setSpeedY(-skill3.getSpeedY());
                                            block.setSpeedY(-block.getSpeedY());
                                            block.setCollision();
                                        }
                                    }
                                }
                                if (skill3.getBottom() - skill3.getSpeedY() * 3 < block.getTop()) {
                                    if (skill3.getRight() > block.getLeft() && skill3.getLeft() < block.getRight()) {
                                        if (skill3.getTop() < block.getTop() && skill3.getBottom() > block.getTop()) {
                                            skill3.setSpeedY(-skill3.getSpeedY());
                                            block.setSpeedY(-block.getSpeedY());
                                            block.setCollision();
                                        }
                                    }
                                }
                                if (skill3.getRight() - skill3.getSpeedX() * 3 < block.getLeft()) {
                                    if (skill3.getRight() > block.getLeft() && skill3.getLeft() < block.getLeft()) {
                                        if (skill3.getTop() < block.getBottom() && skill3.getBottom() > block.getTop()) {
                                            skill3.setSpeedX(-skill3.getSpeedX());
                                            block.setSpeedX(-block.getSpeedX());
                                            block.setCollision();
                                        }
                                    }
                                }
                                if (skill3.getLeft() - skill3.getSpeedX() * 3 > block.getRight()) {
                                    if (skill3.getRight() > block.getRight() && skill3.getLeft() < block.getRight()) {
                                        if (skill3.getTop() < block.getBottom() && skill3.getBottom() > block.getTop()) {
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
            }
        }


        public void readyObject(int width, int height) {

            mObjectList = new ArrayList<>();

            // The sides are divided as ints before the result is stored as a float: 1080 px gives
            // 27, 1000 px gives 25.
            mBallRadius = (width < height) ? (width / 40) : (height / 40); // 공의 반지름

            ImageSetting imageSetting = new ImageSetting(getResources(), mBallRadius, 100, 100, 100, 100,"");// 이미지 설정

            /* 텍스트 그려질 페인트 세팅 */
            mPaint = new Paint();
            mPaint.setAntiAlias(true); //화면 확대 축소 시 글자가 깨지지 않게
            mPaint.setColor(Color.WHITE); // 글자 색
            mPaint.setStyle(Paint.Style.FILL);//채우기
            mPaint.setTextSize(mBallRadius*2); // 글자 크기
            mPaint.setTextAlign(Paint.Align.CENTER);//글자 정렬

            /* 게임시작 후 최초 업데이트를 위한 Object 생성 */

            mBall = new Ball(imageSetting, mBallRadius, mSP.getInt("Ball Color", Color.WHITE),
                    width/2, height/1.5f); // 공

            /* 패드 설정 */
            mPadHalfWidth = width / 5; // 가로길이의 절반
            mPadHalfHeight = (height * 0.015f); // 세로길이의 절반

            mPadBasicTop = mLifeShowText.getTop() - (mBallRadius * 6) - mPadHalfHeight; // 패드의 상단 위치는 라이프 텍스트의 상단 위치를 기준으로 알고 그 위에 나오도록 조정
            mPadBasicBottom = mLifeShowText.getTop() - (mBallRadius * 6) + mPadHalfHeight; // 패드의 하단 위치는 라이프 텍스트의 상단 위치를 기준으로 알고 그 위에 나오도록 조정

            mPadBasicTopBackup = mPadBasicTop; // 패드의 기본 위치의 백업 변수
            mPadBasicBottomBackup = mPadBasicBottom; // 패드의 기본 위치의 백업 변수

            mPadBasicTopLimit = mPadBasicTop - (mBallRadius * 6); // 패드의 아이템 장착시 위치의 최대 값을 알아야 됨으로 높이설정를 가지고 변수를 가진다.
            mPadBasicBottomLimit = height; // 패드의 아이템 장착시 위치의 최대 값을 알아야 됨으로 높이설정를 가지고 변수를 가진다.

            // Centred horizontally, with half-width width/5 (216 px on a 1080 px screen) and
            // half-height 1.5 % of the height (32.4 px on a 2160 px screen).
            mPad = new Pad(imageSetting, width / 2 - mPadHalfWidth, mPadBasicTop, width / 2 + mPadHalfWidth, mPadBasicBottom,
                    mBallRadius, mSP.getInt("Pad Color", Color.WHITE), mSP.getInt("Pad Hit Point Color", Color.BLUE), mSP.getInt("Pad Side Color", Color.RED));// 패드

            /* Thorn Moving Block1 설정 */
            for (int i = 0; i< mBlocks.length; i++) {
                // All five blocks start on the same square centred at half width and a quarter of
                // the height, each side width/15 from the centre: 72 px, a 144 px square, on a
                // 1080 px screen.
                mBlocks[i] = new ThornMovingBlock1(imageSetting, width / 2 - (width / 15), (height / 4) - (width / 15), width / 2 + (width / 15), (height / 4) + (width / 15), 60, mBallRadius, width, height);
                mObjectList.add(mBlocks[i]);
            }

            /* ObjectList에 객체들 추가 */
            mObjectList.add(mPad); // 패드 추가
            mObjectList.add(mBall); // 공 추가

            /* 폭발 객체들 생성 */
            //Boom1
            for(int i=0; i<150; i++) {
                mBoom1[i] = new Boom1(mBallRadius, mSP.getInt("Ball Color", Color.WHITE)); // Boom1 생성
                mObjectList.add(mBoom1[i]);
            }
            //Boom2 - 1
            for(int i=0; i<50; i++) {
                mBoom2[i] = new Boom2(mBallRadius, Color.RED, Color.YELLOW); // Boom2 생성
                mObjectList.add(mBoom2[i]);
            }
            //Boom2 - 2
            for(int i=0; i<10; i++) {
                mBoom3[i] = new Boom2(mBallRadius, Color.BLACK, Color.WHITE); // Boom2 생성
                mObjectList.add(mBoom3[i]);
            }
            //Boom1 - 2
            for(int i=0; i<100; i++) {
                // Splits the hundred landing particles into thirds: 33 white, 34 grey and 33
                // black, each twice the ball radius in size.
                if(i <= 32) {
                    mBoom4[i] = new Boom1(mBallRadius*2, Color.WHITE);
                }
                else if(i >= 33 && i<=66) {
                    mBoom4[i] = new Boom1(mBallRadius*2, Color.GRAY);
                }
                else if(i >= 67 && i<=99) {
                    mBoom4[i] = new Boom1(mBallRadius*2, Color.BLACK);
                }
                // Halves each landing particle's speed loss, so these particles slow down more
                // gently than the small bursts.
                mBoom4[i].setSpeedMinus(mBoom4[i].getSpeedMinus() / 2);
                mObjectList.add(mBoom4[i]);
            }

            /* 아이템 객체들 생성 */
            for(int i=0; i<mItemDraw.length; i++) { // ItemDraw 생성
                mItemDraw[i] = new ItemDraw(imageSetting, mBallRadius, height);
                mObjectList.add(mItemDraw[i]);
            }

            /* 화살 생성 */
            for(int i = 0; i< mArrow.length; i++) {
                mArrow[i] = new Arrow(imageSetting, mBallRadius);
                mObjectList.add(mArrow[i]);
            }

            /* 스킬 설정 */
            if(mSkillState) {
                if(mSkill1_Equip) {
                    // Projectile 0 sits at the centre. Even indices step right and odd indices
                    // step left by width/15, so on a 1080 px screen the fifteen sit 72 px apart
                    // from 36 px to 1044 px, starting at the screen's bottom edge.
                    float temp1 = width / 2;
                    float temp2 = temp1;
                    for(int i = 0; i< mSkill1.length; i++) {
                        if(i == 0) {
                            mSkill1[i] = new Skill1(imageSetting.getSkill1_Image(), width / 2, height, mBallRadius);
                            mObjectList.add(mSkill1[i]);
                        }
                        else {
                            if(i % 2 == 0) {
                                temp1 += (width/15);
                                mSkill1[i] = new Skill1(imageSetting.getSkill1_Image(), temp1, height, mBallRadius);
                            }
                            else {
                                temp2 -= (width/15);
                                mSkill1[i] = new Skill1(imageSetting.getSkill1_Image(), temp2, height, mBallRadius);
                            }
                            mObjectList.add(mSkill1[i]);
                        }
                    }
                }
                else if(mSkill3_Equip) {
                    // Places the four objects at the corners of a square six radii wide, centred
                    // on the ball's start point. The last argument numbers them 1 to 4.
                    mSkill3[0] = new Skill3(imageSetting.getSkill3_Image(), (width / 2) - (mBallRadius * 3),
                            (height / 1.5f) - (mBallRadius*3), mBallRadius, 1);
                    mSkill3[1] = new Skill3(imageSetting.getSkill3_Image(), (width / 2) - (mBallRadius * 3),
                            (height / 1.5f) + (mBallRadius*3), mBallRadius, 2);
                    mSkill3[2] = new Skill3(imageSetting.getSkill3_Image(), (width / 2) + (mBallRadius * 3),
                            (height / 1.5f) - (mBallRadius*3), mBallRadius, 3);
                    mSkill3[3] = new Skill3(imageSetting.getSkill3_Image(), (width / 2) + (mBallRadius * 3),
                            (height / 1.5f) + (mBallRadius*3), mBallRadius, 4);

                    for(int i = 0; i< mSkill3.length; i++) {
                        mObjectList.add(mSkill3[i]);
                    }
                }
            }

            /* ProgressBar */
            mHP_Bar.setAlpha(1);
            // The bar's maximum is the starting HP, so it starts full and each point of damage
            // moves it one step. Both bars are sized at 15 by 2 ball radii.
            mHP_Bar.setMax(mHP);
            mHP_Bar.setProgress(mHP);
            mHP_Bar.getLayoutParams().width = (int)(mBallRadius*15);
            mHP_Bar.getLayoutParams().height = (int)(mBallRadius*2);
            mHP_Bar.requestLayout();

            if(mSkillState) {
                mMP_Bar.setAlpha(1);
                mMP_Bar.setProgress(mMP);
                mMP_Bar.getLayoutParams().width = (int)(mBallRadius*15);
                mMP_Bar.getLayoutParams().height = (int)(mBallRadius*2);
                mMP_Bar.requestLayout();
                // Skill 1 needs 30 MP, or 20 upgraded. Skill 2 needs 50, or 40 upgraded. Skill 3
                // needs 60.
                if(mSkill1_Equip) {
                    if (mSP.getBoolean("Skill 1 Upgrade", false)) {
                        mMP_Bar.setMax(20);
                    } else {
                        mMP_Bar.setMax(30);
                    }
                } else if(mSkill2_Equip) {
                    if (mSP.getBoolean("Skill 2 Upgrade", false)) {
                        mMP_Bar.setMax(40);
                    } else {
                        mMP_Bar.setMax(50);
                    }
                } else if(mSkill3_Equip) {
                    mMP_Bar.setMax(60);
                }
            }

            /* Item Image 위치변경 */
            mItemImage_Meteor.setY(height * 0.5f);
            mItemImage_Meteor.setX((width/2) - (mBallRadius*3));
            mItemImage_SizeUp.setY(height * 0.55f);
            mItemImage_SizeUp.setX((width/2) - (mBallRadius*3));
            mItemImage_Magnet.setY(height * 0.6f);
            mItemImage_Magnet.setX((width/2) - (mBallRadius*3));
            mItemImage_LengthUp.setY(height * 0.65f);
            mItemImage_LengthUp.setX((width/2) - (mBallRadius*3));
            mItemImage_ArrowFire.setY(height * 0.7f);
            mItemImage_ArrowFire.setX((width/2) - (mBallRadius*3));

            /* Item Text 위치변경 */
            mItemText_Meteor.setY(height * 0.5f);
            mItemText_Meteor.setX((width/2) + (mBallRadius*3));
            mItemText_SizeUp.setY(height * 0.55f);
            mItemText_SizeUp.setX((width/2) + (mBallRadius*3));
            mItemText_Magnet.setY(height * 0.6f);
            mItemText_Magnet.setX((width/2) + (mBallRadius*3));
            mItemText_LengthUp.setY(height * 0.65f);
            mItemText_LengthUp.setX((width/2) + (mBallRadius*3));
            mItemText_ArrowFire.setY(height * 0.7f);
            mItemText_ArrowFire.setX((width/2) + (mBallRadius*3));

            mReadyObjectCheck = true; // Object들이 모두 준비되었다.
        }



        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            // Objects are built on the first surfaceCreated only. A surface recreated after
            // returning from the background keeps the current game state.
            if (mFirstRunSwitch) {
                readyObject(mScreenWidth, mScreenHeight);
                mFirstRunSwitch = false;
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {

            // Touches are ignored while skill 2 flies the pad.
            if (!mSkill2_Switch) {
                // With LengthUp the pad is centred on the touch on both axes, for every action,
                // and the button logic is skipped.
                if (mItemState.getItemState_LengthUp()) {
                    mPad.setLeftRight(event.getX() - mPadHalfWidth * 3, event.getX() + mPadHalfWidth * 3, 12);
                    mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                } else {
                    boolean lookUpOrDownButton = false;
                    int pointerCount = event.getPointerCount();
                    // Only the first two pointers are looked at, so a third finger has no effect.
                    if (pointerCount > 2) {
                        pointerCount = 2;
                    }
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_DOWN:
                            // A first touch on the up or down button only sets the vertical
                            // direction. A touch anywhere else moves the pad horizontally, keeps
                            // it on the resting line and stops vertical movement.
                            if (event.getX() >= mMoveUpButton.getLeft() && event.getX() <= mMoveUpButton.getRight() && event.getY() >= mMoveUpButton.getTop() && event.getY() <= mMoveUpButton.getBottom()) {
                                lookUpOrDownButton = true;
                                mPadY_Location = 1;
                            } else if (event.getX() >= mMoveDownButton.getLeft() && event.getX() <= mMoveDownButton.getRight() && event.getY() >= mMoveDownButton.getTop() && event.getY() <= mMoveDownButton.getBottom()) {
                                lookUpOrDownButton = true;
                                mPadY_Location = 2;
                            }
                            if (!lookUpOrDownButton) {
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

                        case MotionEvent.ACTION_UP:
                            // Lifting the last finger always stops vertical movement.
                            mPadY_Location = 0;
                            break;
                        case MotionEvent.ACTION_POINTER_DOWN:
                        case MotionEvent.ACTION_MOVE:
                            // A pointer on a button sets the direction and records its id, so
                            // lifting that finger later stops the movement. Any other pointer
                            // moves the pad horizontally.
                            for (int i = 0; i < pointerCount; i++) {
                                if (event.getX(i) >= mMoveUpButton.getLeft() && event.getX(i) <= mMoveUpButton.getRight() && event.getY(i) >= mMoveUpButton.getTop() && event.getY(i) <= mMoveUpButton.getBottom()) {
                                    mPadY_Location = 1;
                                    mPointerId = event.getPointerId(i);
                                } else if (event.getX(i) >= mMoveDownButton.getLeft() && event.getX(i) <= mMoveDownButton.getRight() && event.getY(i) >= mMoveDownButton.getTop() && event.getY(i) <= mMoveDownButton.getBottom()) {
                                    mPadY_Location = 2;
                                    mPointerId = event.getPointerId(i);
                                } else {
                                    if (mItemState.getItemState_LengthUp()) {
                                        mPad.setLeftRight(event.getX(i) - mPadHalfWidth * 3, event.getX(i) + mPadHalfWidth * 3, 12);
                                        mPad.setTopBottom(event.getY(i) - mPadHalfHeight, event.getY(i) + mPadHalfHeight);
                                    } else {
                                        mPad.setLeftRight(event.getX(i) - mPadHalfWidth, event.getX(i) + mPadHalfWidth, 4);
                                        mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                    }
                                    // With one finger off the buttons, vertical movement stops.
                                    // With two, the other finger may still be holding a button.
                                    if (pointerCount == 1) {
                                        mPadY_Location = 0;
                                    }
                                }
                            }
                            break;

                        case MotionEvent.ACTION_POINTER_UP:
                            // Decodes which pointer went up. Movement stops only when it is the
                            // finger recorded on a button.
                            int pointerIndex_curntUp = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                            if (mPointerId == event.getPointerId(pointerIndex_curntUp)) {
                                mPadY_Location = 0;
                            }
                            break;
                    }
                }
            }
            // Returning true keeps the whole gesture coming to this listener, including move and
            // pointer events.
            return true;
        }
    }//GameView

    /**
     * Requests the next rewarded video. It is called at start, after every close and when the
     * player asks for a video that has not loaded.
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
        // Loads the next video straight away, so a later game over can offer one again.
        loadRewardedVideoAd();
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        // Reached only when a reward is earned. A video closed without a reward leaves the
        // game-over dialog open for another choice.
        mAlertDialog.cancel();

        //광고 부활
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
     * Confirms the ad revive. The dialog cannot be cancelled, so its button is the only way on,
     * and it applies the same revive steps as the coin and free choices, at no cost.
     */
    public void adReviveDialog() {
        AlertDialog.Builder builder
                = new AlertDialog.Builder(this);

        builder.setTitle(R.string.AdReviveMessage);

        builder.setCancelable(false).setNegativeButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mDialogState = false;
                mDeathOrGameOverSwitch = false;

                //공이 내려가고 있는 중이었을 경우
                if (mBall.getSpeedY() > 0)
                    mBall.setSpeedY(-mBall.getSpeedY());

                mLife = mSP.getInt("Life", 1);
                mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                mHP = mSP.getInt("HP", 3);

                // Restarts only when the loop has stopped. gameOverDialog called gameStop, so
                // normally it has.
                if(!mIsRunnable) mGameView.gameStart();

                dialog.cancel();
            }
        });

        AlertDialog alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }
}
