/*
 * Runs one brick-breaker stage as an Activity. A SurfaceView owns a background drawing loop that
 * aims for a 16 ms frame: it moves the ball and pad, resolves collisions against four full-width
 * block rows, meteors, falling items and the equipped skill, then draws every object in list
 * order. Three java.util.Timers share the same fields: a 1 s tick for item countdowns, MP and
 * meteor launches, a 10 s tick that rebuilds the sound pool, and a stored-interval tick that fires
 * arrows. gameStart and gameStop pair up across onCreate, onResume, onPause, the pause dialog and
 * the revive paths, and readyObject must build the objects before the first real frame. Clearing
 * every block saves progress and fades in navigation buttons, while life or HP reaching zero opens
 * a revive dialog paid by coins, a free-revive count or a rewarded ad.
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
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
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
 * Also acts as the listener for rewarded-ad callbacks, so a reward earned from the game-over
 * dialog comes back through onRewarded on this instance.
 */
public class HardStage3_4_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    /**
     * Number of block rows. It is also the end value of the intro reveal counter mBlockCount.
     * musicStart compares mBlockCount with the literal 4, so the two must agree.
     */
    private static final int BLOCK_COUNT = 4;
    private GameView mGameView;
    private SharedPreferences mSP;
    private SharedPreferences.Editor mEditor;
    private Sound mSound;
    private InterstitialAd mInterstitialAd;
    private RewardedVideoAd mRewardedVideoAd;
    private Context mContext;
    private SurfaceHolder mSurfaceHolder;
    private Canvas mCanvas;
    private Ball mBall;
    private Pad mPad;
    /**
     * Every drawable in draw order. The blocks are added first, at indices 0 to BLOCK_COUNT - 1,
     * and getBlock indexes this list directly. Later entries are drawn over earlier ones.
     */
    private ArrayList<DrawObject> mObjectList;
    /**
     * Holds the same Block instances as the head of mObjectList. It is used only to count
     * surviving blocks and to test pad overlap during skill 2.
     */
    private ArrayList<Block> mBlockList;
    /**
     * Set by readyObject. The width is the whole screen width and the height is one eighth of the
     * screen height, so the four rows cover the top half.
     */
    private float mBlockWidth, mBlockHeight;
    private MediaPlayer mStartBGM, mBGM;
    /**
     * All three Timers are created anew by each gameStart and cancelled by gameStop, because a
     * cancelled java.util.Timer cannot take new tasks.
     */
    private TimerTask mTask, mSoundResetTask, mArrowFireTask;
    private Timer mTimer, mSoundResetTimer, mArrowFireTimer;
    private Paint mPaint;
    /**
     * Ball and pad edges are copied here once per frame by setBallLTRB and setPadLTRB, so every
     * collision check in a frame sees the same snapshot. The "Basic" values are the pad's resting
     * vertical band, the limits bound the up and down buttons, and the backups restore the band
     * when length-up ends.
     */
    private float mBallRadius, mBallLeft, mBallTop, mBallRight, mBallBottom, mPadHalfWidth, mPadHalfHeight,
            mPadLeft, mPadTop, mPadRight, mPadBottom, mPadBasicTop, mPadBasicBottom, mPadBasicTopLimit, mPadBasicBottomLimit,
            mPadBasicTopBackup, mPadBasicBottomBackup;
    /**
     * mPadY_Location is 0 with no move button held, 1 for the up button and 2 for the down button.
     * The item timers count whole seconds. mBlockCount runs from 0 to BLOCK_COUNT during the intro
     * reveal. mSleepTime is the frame budget in milliseconds.
     */
    private int mScreenWidth, mScreenHeight, mPadY_Location,
            mCoin, mLife, mItemPercent, mMeteorBoomCount, mItemTimer_Meteor, mItemTimer_SizeUp, mItemTimer_Magnet,
            mItemTimer_LengthUp, mItemTimer_ArrowFire, mStageNumberShowCount,
            mSkill2_Speed, mMP_Plus, mPointerId, mSleepTime = 16, mHP, mMP, mFreeRevivalCount, mBlockCount, mArrowFireSpeed;
    /**
     * The loop keeps running only while this is true. gameStop clears it, and so does a ball death
     * for its one-second pause.
     */
    private volatile boolean mIsRunnable;
    /**
     * The drawing thread started by the latest gameStart; any other loop thread exits.
     */
    private volatile Thread mLoopThread;
    /**
     * mDeathOrGameOverSwitch covers the death pause and an open game-over dialog. mDialogState is
     * true while any blocking dialog is up. mHomeSwitch is set by onPause and cleared by the first
     * frame of the next loop. mGameStopSwitch marks a stop done through gameStop.
     */
    private boolean mMusic, mSoundEffect, mSkill1_Equip, mSkill2_Equip, mSkill3_Equip, mDeathOrGameOverSwitch,
            mFirstRunSwitch = true, mStageNumberShowSwitch = true, mSkillState, mGameStopSwitch, mSkill2_Switch,
            mSkill3_Switch, mFreeRevivalSwitch, mHomeSwitch, mDialogState, mBackPressed;
    /**
     * The pools below are fixed-size and filled once by readyObject. Entries are never removed
     * during play; each is reused by toggling its own active flag, and a request finds nothing to
     * do when every entry is busy.
     */
    private HardStageMeteor mMeteorWidth[] = new HardStageMeteor[10], mMeteorHeight[] = new HardStageMeteor[10];
    /**
     * Wall and block hit sparks. boom1 takes up to 15 per call, so 150 allow ten full bursts at
     * once.
     */
    private Boom1 mBoom1[] = new Boom1[150];
    private Boom2 mBoom2[] = new Boom2[50], mBoom3[] = new Boom2[10];
    private Boom1 mBoom4[] = new Boom1[100];
    private ItemDraw mItemDraw[] = new ItemDraw[50];
    private ItemState mItemState = new ItemState();
    private Arrow mArrow[] = new Arrow[15];
    private Random mRan = new Random();
    /**
     * Becomes true when readyObject has run. The loop calls readyObject itself if the surface
     * callback has not built the objects yet.
     */
    private boolean mReadyObjectCheck = false;
    private Button mSkillUse, mPreviousStageButton, mHomeButton, mNextStageButton;
    /**
     * Opacity of the three navigation buttons after a clear. It rises by 0.01 per frame up to 1.
     */
    private float mButtonAlphaSet;
    private AlertDialog.Builder mAlertDialogBuilder;
    private AlertDialog mAlertDialog;
    private TextView mItemText_Meteor, mItemText_SizeUp, mItemText_Magnet, mItemText_LengthUp, mItemText_ArrowFire,
            mItemImage_Meteor, mItemImage_SizeUp, mItemImage_Magnet, mItemImage_LengthUp, mItemImage_ArrowFire, mLifeShowText;
    private ProgressBar mHP_Bar, mMP_Bar;
    /**
     * The move buttons are only hit areas. onTouch compares touch coordinates with their layout
     * bounds, and the views themselves get no listeners.
     */
    private ImageView mMoveUpButton, mMoveDownButton, mLifeImage;
    private RelativeLayout mScreen;
    private RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
    /**
     * Coins spent per coin revive. The game-over dialog shows it next to the current balance.
     */
    final private int mCoinRevivalPrice = 500;

    private Skill1 mSkill1[] = new Skill1[15];

    private Skill3 mSkill3[] = new Skill3[4];

    /**
     * Lets the interstitial be tried at most once per activity instance, at the moment the clear
     * buttons reach half opacity.
     */
    private boolean mInterstitialAdSwitch = true;

    /**
     * Reads saved settings and upgrades, wires the overlay views and the ads, and then starts the
     * game view. Shared preferences hold both settings and progress; the same editor is reused for
     * every commit.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mSP = getSharedPreferences("Data", MODE_PRIVATE);
        mEditor = mSP.edit();

        // The XML layout is set first so that findViewById can resolve the overlay views before
        // the game view replaces the content.
        setContentView(R.layout.basic_activity2);
        mContext = this;

        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // The screen size comes from preferences, not from this view's measurements. Every object
        // size in readyObject is derived from these two values.
        mScreenWidth = mSP.getInt("Screen Width Size", 0);
        mScreenHeight = mSP.getInt("Screen Height Size", 0);
        mMusic = mSP.getBoolean("Music", true);
        mSoundEffect = mSP.getBoolean("Sound Effect", true);
        mCoin = mSP.getInt("Coin", 0);
        // Life and HP are also the values that every revive path restores, and HP becomes the
        // maximum of the HP bar in readyObject.
        mLife = mSP.getInt("Life", 1);
        mHP = mSP.getInt("HP", 3);
        // Upper bound for the item roll in setItemPercent. With 70 the roll is 0 to 69, so each of
        // the five power-up values has a 1 in 70 chance.
        mItemPercent = mSP.getInt("Item Percent", 70);
        // Period in milliseconds of the arrow timer, for example 1500 means one arrow every 1.5 s
        // while the arrow item is active.
        mArrowFireSpeed = mSP.getInt("Arrow Fire Speed", 1500);

        // MP gained per timer tick. The double-MP upgrade halves the wait for a full bar.
        if(mSP.getBoolean("double_mp", false)) mMP_Plus = 2;
        else mMP_Plus = 1;

        // Each activity instance grants two revives without ads when the upgrade is owned.
        // Restarting the stage creates a new instance, so the count is 2 again.
        if(mSP.getBoolean("free_revive", false)) {
            mFreeRevivalSwitch = true;
            mFreeRevivalCount = 2;
        }
        else {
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
        // At most one skill is used. Every if-chain here and in skillUse and readyObject tests
        // skill 1 before 2 before 3.
        if(mSkill1_Equip || mSkill2_Equip || mSkill3_Equip) mSkillState = true;
        else mSkillState = false;

        mMP_Bar = (ProgressBar) findViewById(R.id.padMP_Basic);
        mSkillUse = (Button) findViewById(R.id.bossFromSkillUse);

        // The click listener is attached before the no-skill branch below can remove and null the
        // button. Later uses of mSkillUse are reached only when mSkillState is true.
        if(mSkillState) skillUse();
        if(mSkill1_Equip) mSkillUse.setBackgroundResource(R.drawable.easy_boss1);
        else if(mSkill2_Equip) mSkillUse.setBackgroundResource(R.drawable.easy_boss2);
        else if(mSkill3_Equip) mSkillUse.setBackgroundResource(R.drawable.easy_boss3);
        else {
            mMP_Bar.setVisibility(View.GONE);
            mScreen.removeView(mSkillUse);
            mSkillUse = null;
        }

        mMoveUpButton = (ImageView) findViewById(R.id.padMoveUpButton_Basic);
        mMoveDownButton = (ImageView) findViewById(R.id.padMoveDownButton_Basic);

        setClearAfterButton();

        // The interstitial is loaded ahead of time and reloaded after each close, so a later clear
        // can show it at once.
        if(!mSP.getBoolean("remove_ad", false)) {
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

        // The rewarded ad is requested now so it is likely loaded by the time a game over offers
        // it.
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();

        // setContentView with the game view takes the inflated layout out of the window, and
        // addContentView puts its root back on top. The bars, labels and buttons therefore overlay
        // the surface.
        mGameView = new GameView(this);
        setContentView(mGameView);
        addContentView(mScreen, mParams);
        // gameStart leaves mIsRunnable true, so the onResume that follows creation does not start
        // a second loop.
        mGameView.gameStart();
    }

    /**
     * Spends a full MP bar on the equipped skill. Skill 1 launches every projectile, skill 2
     * freezes play while the pad rises, and skill 3 releases four orbs. Skill 3 keeps its MP; the
     * one-second timer then drains it until the orbs are recalled.
     */
    public void skillUse() {
        mSkillUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Usable only with a full bar and while skill 3 is not already active. For
                // example, skill 1 without the upgrade has a maximum of 30, so at 1 MP per second
                // the button is ready 30 s after the intro ends.
                if(mMP >= mMP_Bar.getMax() && !mSkill3_Switch) {
                    if(!mSkill3_Equip) mMP = 0;
                    // Dimming marks the bar as spent. The one-second timer sets the opacity back
                    // to 1 once MP is full again.
                    mSkillUse.setAlpha(0.5f);
                    if(mSkill1_Equip) {
                        if(mSound != null) mSound.alphaSound(mSoundEffect);
                        for(Skill1 tempSkill1 : mSkill1) tempSkill1.setSwitch(true);
                    }
                    else if(mSkill2_Equip) {
                        if(mSound != null) mSound.skill2_SoundEffect(mSoundEffect);
                        skill2_Start();
                    }
                    else if(mSkill3_Equip) {
                        if(mSound != null) mSound.alphaSound(mSoundEffect);
                        // setXY receives the orb's own index, so each of the four orbs starts from
                        // its own slot.
                        for(int a = 0; a < mSkill3.length; a++) {
                            mSkill3[a].setSwitch(true);
                            mSkill3[a].setXY(a);
                        }
                        mSkill3_Switch = true;
                    }
                }
            }
        });
    }

    /**
     * Wires the three buttons shown after a clear. Each one plays a click, blocks the UI thread
     * for 300 ms, releases the sound pool and both music players, opens the previous stage, the
     * main screen or the next stage, and ends this activity. The buttons become visible and
     * enabled only when the loop detects the clear.
     */
    public void setClearAfterButton() {
        mPreviousStageButton = (Button) findViewById(R.id.previousStageButton);
        mPreviousStageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mSound != null) mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
                // The 300 ms pause comes before soundRelease, so the click sound has time to play
                // before the pool is released.
                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Both calls null their fields. Each navigation path therefore calls them exactly
                // once, right before ending the activity.
                soundRelease();
                musicStop();
                Intent intent = new Intent(HardStage3_4_SurfaceView.this, HardStage3_3_SurfaceView.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                activityEnd();
            }
        });

        mHomeButton = (Button) findViewById(R.id.homeButton);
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
                Intent intent = new Intent(HardStage3_4_SurfaceView.this, MainActivity.class);
                // The extra tells the main screen not to play its intro. The clear-task flags make
                // it the only activity left in the task.
                intent.putExtra("Intro", false);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                overridePendingTransition(0, 0);
                activityEnd();
            }
        });

        mNextStageButton = (Button) findViewById(R.id.nextStageButton);
        mNextStageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mSound != null) mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                soundRelease();
                musicStop();
                Intent intent = new Intent(HardStage3_4_SurfaceView.this, HardStage3_5_SurfaceView.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                activityEnd();
            }
        });
    }

    /**
     * Saves the ball and item velocities, stops them, and records the pad's current top and
     * bottom. While mSkill2_Switch is set, the loop skips ball, pad, meteor and item collisions,
     * the item countdown pauses, and skillRunner drives the pad upward.
     */
    public void skill2_Start() {
        mBall.setSpeedX_Backup(mBall.getSpeedX());
        mBall.setSpeedY_Backup(mBall.getSpeedY());
        mBall.setSpeedX(0);
        mBall.setSpeedY(0);
        for(ItemDraw tempItemDraw : mItemDraw) {
            tempItemDraw.setSpeedX_Backup(tempItemDraw.getSpeedX());
            tempItemDraw.setSpeedY_Backup(tempItemDraw.getSpeedY());
            tempItemDraw.setSpeedX(0);
            tempItemDraw.setSpeedY(0);
        }
        mPad.setTopBackup(mPadTop);
        mPad.setBottomBackup(mPadBottom);
        mSkill2_Switch = true;
        mPad.setSkill2_Switch(true);
    }

    /**
     * Restores the ball's saved velocity. Falling items get the plain downward speed of a third of
     * the ball radius rather than their saved speeds. skillRunner has already put the pad back to
     * its saved band before calling this.
     */
    public void skill2_End() {
        mBall.setSpeedX(mBall.getSpeedX_Backup());
        mBall.setSpeedY(mBall.getSpeedY_Backup());
        for(ItemDraw tempItemDraw : mItemDraw) tempItemDraw.setSpeedXY(0, mBallRadius / 3);
        mPad.setSkill2_Switch(false);
    }

    /**
     * Saves the coin balance before anything else, then finishes the activity and ends the whole
     * process. The calls after System.exit therefore normally do not run.
     */
    public void activityEnd() {
        mEditor.putInt("Coin", mCoin).commit();
        System.gc();
        System.runFinalization();
        this.finish();
        System.exit(0);
        this.finishAffinity();
        ActivityCompat.finishAffinity(this);
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * After a pause, mIsRunnable is false and mGameStopSwitch is true, so the loop restarts unless
     * a dialog is open. An active death or game-over state blocks the restart only when no
     * gameStop was done. musicStart resumes the looping music only after the intro has finished.
     */
    @Override
    protected void onResume() {
        mRewardedVideoAd.resume(this);
        super.onResume();
        if(mGameView != null && !mIsRunnable) {
            if((!mDeathOrGameOverSwitch || mGameStopSwitch)&& !mDialogState) mGameView.gameStart();
        }
        musicStart();
    }

    /**
     * mHomeSwitch stays true until a new loop's first frame. Because of it, a death pause that is
     * still sleeping will not set mIsRunnable back to true while the activity is paused.
     */
    @Override
    protected void onPause() {
        mRewardedVideoAd.pause(this);
        super.onPause();
        mHomeSwitch = true;
        if(mGameView != null) mGameView.gameStop();
        musicPause();
    }

    @Override
    public void onDestroy() {
        mRewardedVideoAd.destroy(this);
        super.onDestroy();
    }

    /**
     * Pauses the game and shows a dialog with music and sound toggles plus resume, restart and
     * main-menu choices. mBackPressed lets the resume paths restart the loop even when
     * mDeathOrGameOverSwitch is set at that moment.
     */
    @Override
    public void onBackPressed() {
        mDialogState = true;
        mBackPressed = true;
        if(mGameView != null) mGameView.gameStop();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LinearLayout mainLinear = new LinearLayout(mContext);
                mainLinear.setOrientation(LinearLayout.VERTICAL);
                mainLinear.setGravity(Gravity.CENTER);
                LinearLayout subLinear1 = new LinearLayout(mContext);
                subLinear1.setOrientation(LinearLayout.HORIZONTAL);
                subLinear1.setGravity(Gravity.CENTER);
                CheckBox music = new CheckBox(mContext);
                // The music box shows the in-memory flag, while the sound box reads the stored
                // preference. Each toggle takes effect at once and is committed right away.
                music.setChecked(mMusic);
                music.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        mMusic = isChecked;
                        if(mMusic) musicStart();
                        else musicPause();
                        mEditor.putBoolean("Music", isChecked).commit();
                    }
                });
                music.setText(getString(R.string.Music));
                music.setTextSize(20);
                music.setGravity(Gravity.CENTER);
                CheckBox soundEffect = new CheckBox(mContext);
                soundEffect.setChecked(mSP.getBoolean("Sound Effect", true));
                soundEffect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        mSoundEffect = isChecked;
                        mEditor.putBoolean("Sound Effect", isChecked).commit();
                    }
                });
                soundEffect.setText(getString(R.string.SoundEffect));
                soundEffect.setTextSize(20);
                soundEffect.setGravity(Gravity.CENTER);
                subLinear1.addView(music);
                subLinear1.addView(soundEffect);
                RadioGroup radioGroup = new RadioGroup(mContext);
                RadioButton gameStart = new RadioButton(mContext);
                RadioButton restart = new RadioButton(mContext);
                RadioButton goToMain = new RadioButton(mContext);
                radioGroup.addView(gameStart);
                radioGroup.addView(restart);
                radioGroup.addView(goToMain);
                radioGroup.setGravity(Gravity.CENTER);
                gameStart.setChecked(true);
                gameStart.setText(getString(R.string.GameResume));
                gameStart.setTextSize(20);
                restart.setText(getString(R.string.Restart));
                restart.setTextSize(20);
                goToMain.setText(getString(R.string.GoToMain));
                goToMain.setTextSize(20);
                mainLinear.addView(subLinear1);
                mainLinear.addView(radioGroup);
                AlertDialog.Builder gameStop_Alert = new AlertDialog.Builder(mContext);
                gameStop_Alert.setView(mainLinear);
                gameStop_Alert.setTitle(getString(R.string.GamePauseTitle));
                gameStop_Alert.setMessage(getString(R.string.GamePauseMessage));
                gameStop_Alert.setCancelable(true).setPositiveButton(getString(R.string.OK),
                    new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Resume starts a loop only when none is running, because gameStart always
                        // launches a new thread and new timers.
                        if(gameStart.isChecked()) {
                            mDialogState = false;
                            if(mGameView != null && !mIsRunnable) {
                                if(!mDeathOrGameOverSwitch || mBackPressed) {
                                    mBackPressed = false;
                                    mGameView.gameStart();
                                }
                            }
                        }
                        else if(restart.isChecked()) {
                            soundRelease();
                            musicStop();
                            // Restart opens a fresh instance of this same stage, which rereads
                            // every preference, then ends the current one.
                            Intent intent = new Intent(HardStage3_4_SurfaceView.this, HardStage3_4_SurfaceView.class);
                            startActivity(intent);
                            overridePendingTransition(0, 0);
                            activityEnd();
                        }
                        else if(goToMain.isChecked()) {
                            soundRelease();
                            musicStop();
                            Intent intent = new Intent(HardStage3_4_SurfaceView.this, MainActivity.class);
                            intent.putExtra("Intro", false);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            overridePendingTransition(0, 0);
                            activityEnd();
                        }
                    }
                });
                // Cancelling with the back key behaves exactly like choosing resume.
                gameStop_Alert.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        mDialogState = false;
                        if(mGameView != null && !mIsRunnable) {
                            if(!mDeathOrGameOverSwitch || mBackPressed) {
                                mBackPressed = false;
                                mGameView.gameStart();
                            }
                        }
                    }
                });
                AlertDialog gameStop = gameStop_Alert.create();
                // With touches outside ignored, the dialog closes only through OK or the back key.
                gameStop.setCanceledOnTouchOutside(false);
                gameStop.show();
            }
        });
    }

    /**
     * The drawing surface and game logic. The constructor registers this view for surface
     * callbacks and touches, and creates the sound pool, the one-shot start jingle and the looping
     * stage music. All game state lives in the enclosing activity's fields.
     */
    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {
        public GameView(Context context) {
            super(context);

            getHolder().addCallback(this);
            mSurfaceHolder = getHolder();
            setOnTouchListener(this);

            mSound = new Sound(getContext());

            mStartBGM = MediaPlayer.create(getContext(), R.raw.hard_start_bgm);
            mBGM = MediaPlayer.create(getContext(), R.raw.hard_bgm);
            mBGM.setLooping(true);
        }

        /**
         * Starts a new loop thread and the three timers. The thread waits 1 s, then each iteration
         * runs under the activity's monitor: exit if stale or stopped, build objects if needed,
         * lock the canvas, play the intro text, then step, collide, draw and post a frame. It then
         * sleeps for whatever is left of the 16 ms budget.
         */
        public void gameStart() {
            mGameStopSwitch = false;
            Thread thread = new Thread(new Runnable() {
                private int mStartGameDelay = 1000;
                private long mStartTime;

                @Override
                public void run() {
                    try {
                        Thread.sleep(mStartGameDelay);
                    } catch(InterruptedException e) {
                        e.printStackTrace();
                    }

                    // Keeps the clear side effects to a single run. The CLEAR text, button fade
                    // and timer reset still repeat every frame after that.
                    boolean clearCheck = true;

                    while(true) {
                        mStartTime = System.currentTimeMillis();

                        synchronized(HardStage3_4_SurfaceView.this) {
                            // gameStart sets mLoopThread before starting the thread, so an older
                            // loop that is still in its 1 s start delay exits here instead of
                            // drawing alongside the new one.
                            if(mLoopThread != Thread.currentThread()) break;
                            // A running loop clears any leftover pause flag on its first frame.
                            // Any state with mIsRunnable false ends the loop, whatever mHomeSwitch
                            // holds.
                            if(mIsRunnable && mHomeSwitch) mHomeSwitch = false;
                            else if((!mIsRunnable && mHomeSwitch) || (!mIsRunnable && !mHomeSwitch)) break;

                            // Normally surfaceCreated has already built the objects. This covers a
                            // loop that reaches its first frame before that callback.
                            if(!mReadyObjectCheck) readyObject(mScreenWidth, mScreenHeight);
                            mCanvas = mSurfaceHolder.lockCanvas();

                            // A null canvas means the surface is not ready. continue retries at
                            // once, skipping the frame sleep at the end of the loop.
                            if(mCanvas == null) continue;
                            mCanvas.drawColor(Color.BLACK);

                            // While the intro runs, stageNumberShow posts the canvas itself, so
                            // the block below is skipped for that iteration.
                            if(mStageNumberShowSwitch) stageNumberShow();

                            // The null test covers the canvas that stageNumberShow locks again at
                            // the end of the intro.
                            if(!mStageNumberShowSwitch && mCanvas != null) {
                                // Intro reveal, one block row per frame. Only the first
                                // mBlockCount entries, which are the blocks, are drawn. The reveal
                                // sound plays when the count is 0 or 3 before its increment, so it
                                // sounds on the first and fourth frames. Collision checks below
                                // still run during these frames.
                                if(mBlockCount != BLOCK_COUNT) {
                                    if(mIsRunnable) {
                                        if(mBlockCount % 3 == 0) {
                                            if(mSound != null) mSound.layA_BlockOrBossHP_Sound(mSoundEffect);
                                        }
                                        mBlockCount++;
                                        for(int a = 0; a < mBlockCount; a++)
                                            mObjectList.get(a).draw(mCanvas, mPaint);
                                    }
                                }

                                // The edge snapshots must be refreshed before any check, since all
                                // the checks read the cached fields and not the objects.
                                setBallLTRB();
                                setPadLTRB();

                                // Skill 2 freezes the ball and items, so their collisions are
                                // skipped. Arrows still hit blocks.
                                if(!mSkill2_Switch) {
                                    checkWallCollision();
                                    checkPadCollision();
                                    checkBlockCollision_Ball();
                                    checkMeteorCollision();
                                    checkItemCollision();
                                }
                                checkBlockCollision_Arrow();

                                if(mSkillState) skillRunner();

                                // Applies or removes item effects from the timers and keeps the
                                // item icons in step with them.
                                itemState_ShowAndApply();
                                mHP_Bar.setProgress(mHP);
                                if(mSkillState) mMP_Bar.setProgress(mMP);

                                // Full draw once the reveal is done. Order follows mObjectList:
                                // blocks, meteors, pad, ball, spark and explosion pools, items,
                                // arrows, then skill objects.
                                if(mBlockCount == BLOCK_COUNT) {
                                    for(DrawObject tempObject : mObjectList)
                                        tempObject.draw(mCanvas, mPaint);
                                }

                                // Stage clear. On the first frame it records the clear flag and
                                // coins, sets life and HP to 10 and 300 so the game-over check
                                // below stays false, and removes the ball, arrows, skills and
                                // meteors from the draw list. It then reveals the navigation
                                // buttons on the UI thread.
                                if(getBlockCount() <= 0) {
                                    if(clearCheck) {
                                        mEditor.putBoolean("Hard Stage 3-4 Clear", true).commit();
                                        mEditor.putInt("Coin", mCoin).commit();
                                        mLife = 10;
                                        mHP = 300;
                                        mObjectList.remove(mBall);
                                        for(Arrow tempArrow : mArrow) mObjectList.remove(tempArrow);
                                        for(Skill1 tempSkill1 : mSkill1) mObjectList.remove(tempSkill1);
                                        for(Skill3 tempSkill3 : mSkill3) mObjectList.remove(tempSkill3);
                                        for(HardStageMeteor tempMeteor : mMeteorWidth) mObjectList.remove(tempMeteor);
                                        for(HardStageMeteor tempMeteor : mMeteorHeight) mObjectList.remove(tempMeteor);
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
                                    clearCheck = false;
                                    // Drawn every frame after the clear, at 20% of the screen
                                    // height in text six ball radii tall.
                                    mPaint.setColor(Color.MAGENTA);
                                    mPaint.setTextSize(mBallRadius * 6);
                                    mCanvas.drawText("C L E A R", mScreenWidth / 2,
                                            mScreenHeight * 0.2f, mPaint);
                                    // The buttons fade in at 0.01 per frame and reach 0.5 after
                                    // about 50 frames. At that point, once, a one-in-three roll
                                    // shows the interstitial if it is loaded and ads are not
                                    // removed.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            mPreviousStageButton.setAlpha(mButtonAlphaSet);
                                            mHomeButton.setAlpha(mButtonAlphaSet);
                                            mNextStageButton.setAlpha(mButtonAlphaSet);
                                            if(mButtonAlphaSet >= 0.5 && mInterstitialAdSwitch) {
                                                mInterstitialAdSwitch = false;
                                                if(mRan.nextInt(3) == 0 && !mSP.getBoolean("remove_ad", false)) {
                                                    if(mInterstitialAd.isLoaded()) mInterstitialAd.show();
                                                }
                                            }
                                        }
                                    });
                                    if(mButtonAlphaSet < 1.0f) mButtonAlphaSet += 0.01;
                                    // Zeroing every item timer each frame lets
                                    // itemState_ShowAndApply switch all effects off on the next
                                    // frame.
                                    mItemTimer_Meteor = mItemTimer_SizeUp = mItemTimer_Magnet = mItemTimer_LengthUp
                                                          = mItemTimer_ArrowFire = 0;
                                }

                                // gameOverDialog runs on this loop thread while it holds the
                                // monitor. It stops the game and sleeps 1 s, and the next
                                // iteration then exits because mIsRunnable is false.
                                if(mLife <= 0 || mHP <= 0) gameOverDialog();

                                mSurfaceHolder.unlockCanvasAndPost(mCanvas);
                            }
                        }

                        // Time left in the frame budget. For example, a frame that took 5 ms
                        // sleeps 11 ms, and a frame that took 20 ms does not sleep at all.
                        long diffTime = mSleepTime - System.currentTimeMillis() + mStartTime;
                        if(diffTime > 0) {
                            try {
                                Thread.sleep(diffTime);
                            } catch (InterruptedException e) { }
                        }
                    }
                }
            });

            // Both fields are set before start, so the new thread passes its first checks and any
            // older thread sees it is no longer current.
            mIsRunnable = true;
            mLoopThread = thread;
            thread.start();

            // Runs every second from 1 s after start. It drains MP while skill 3 is active,
            // regains MP otherwise, updates the item counters, counts item timers down, and
            // launches at most one idle meteor of each kind.
            mTask = new TimerTask() {
                private final int skill3MP_Use = 3;

                @Override
                public void run() {
                    // Once skill 3 has drained MP to zero, the orbs are switched off and returned
                    // to their starting slots, and the button stays dimmed.
                    if(mSkill3_Switch) {
                        if(mMP <= 0) {
                            ViewAlpha.setOnUiThread(HardStage3_4_SurfaceView.this, 0.5f, mSkillUse);
                            mSkill3_Switch = false;
                            for(int a = 0; a < mSkill3.length; a++) {
                                mSkill3[a].setSwitch(false);
                                mSkill3[a].setXY(a);
                            }
                        }
                    }

                    // Skill 3 costs 3 MP per second. From a full bar of 60 it lasts 20 ticks, and
                    // the 21st tick recalls the orbs.
                    if(mSkill3_Switch) mMP -= skill3MP_Use;

                    // MP grows only after the intro and while skill 3 is inactive, and only while
                    // below the maximum. The button is brightened on the tick that fills the bar.
                    if(mSkillState) {
                        if(mMP < mMP_Bar.getMax()) {
                            if(mBlockCount == BLOCK_COUNT) {
                                if(!mSkill3_Switch) mMP += mMP_Plus;
                                if(mMP >= mMP_Bar.getMax() && !mSkill3_Switch) ViewAlpha.setOnUiThread(HardStage3_4_SurfaceView.this, 1.0f, mSkillUse);
                            }
                        }
                    }

                    // The labels show each timer before this tick's decrement, so a pickup of 10
                    // appears as 10 and the next tick shows 9.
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
                    // Item effects do not run down while skill 2 has frozen play.
                    if(!mSkill2_Switch) {
                        if(mItemTimer_Meteor != 0) --mItemTimer_Meteor;
                        if(mItemTimer_SizeUp != 0) --mItemTimer_SizeUp;
                        if(mItemTimer_Magnet != 0) --mItemTimer_Magnet;
                        if(mItemTimer_LengthUp != 0) --mItemTimer_LengthUp;
                        if(mItemTimer_ArrowFire != 0) --mItemTimer_ArrowFire;
                    }

                    // Only the first idle meteor in each array is launched, so at most one
                    // horizontal and one vertical meteor start per second.
                    for(HardStageMeteor tempMeteor : mMeteorWidth) {
                        if(!tempMeteor.getSwitch()) {
                            tempMeteor.setXY();
                            break;
                        }
                    }

                    for(HardStageMeteor tempMeteor : mMeteorHeight) {
                        if(!tempMeteor.getSwitch()) {
                            tempMeteor.setXY();
                            break;
                        }
                    }
                }
            };
            mTimer = new Timer();
            mTimer.schedule(mTask, 1000, 1000);

            // Every 10 s the sound pool is rebuilt. soundReset synchronizes on the activity, the
            // same monitor as the loop, so the pool is never swapped in the middle of a frame.
            mSoundResetTask = new TimerTask() {
                @Override
                public void run() {
                    soundReset();
                }
            };
            mSoundResetTimer = new Timer();
            mSoundResetTimer.schedule(mSoundResetTask, 10000, 10000);

            // Does nothing unless the arrow item is active. Otherwise it fires the first idle
            // arrow from the pad's horizontal centre, three ball radii above its top. For example,
            // a pad spanning 300 to 700 with top 1500 and radius 27 fires from (500, 1419).
            mArrowFireTask = new TimerTask() {
                @Override
                public void run() {
                    if(!mItemState.getItemState_ArrowFire()) return;
                    for(Arrow tempArrow : mArrow) {
                        if(!tempArrow.getItemState_ArrowFire()) {
                            tempArrow.setItemState_ArrowFire(true);
                            tempArrow.setXY(mPadLeft + ((mPadRight - mPadLeft) / 2),
                                    mPadTop - (mBallRadius * 3));
                            if(mSound != null) mSound.arrowFireSound(mSoundEffect);
                            break;
                        }
                    }
                }
            };
            mArrowFireTimer = new Timer();
            mArrowFireTimer.schedule(mArrowFireTask, 1000, mArrowFireSpeed);
        }

        /**
         * Saves coins, marks the game stopped and cancels all three timers. The loop thread is not
         * joined; it exits at its next flag check.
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
         * Draws one step of an 18-step animation that types and then erases two lines of text,
         * posts the canvas and sleeps 100 ms. It holds the full text for 1.2 s after step 8. After
         * the last step it waits another 1.2 s, restores the gameplay paint, starts the stage
         * music and locks a fresh canvas for the rest of the loop iteration. The whole intro takes
         * about 4.2 s.
         */
        public void stageNumberShow() {
            // The one-shot jingle starts only on the first step, and only when music is enabled.
            if(mStageNumberShowCount == 0) {
                if(mMusic) mStartBGM.start();
            }
            mPaint.setColor(Color.MAGENTA);
            mPaint.setTextSize(mBallRadius * 6);
            try {
                Thread.sleep(100);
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
                        mCanvas.drawText("STAGE 3-4", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);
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
                        // Step 17 draws empty text, so the frame posted is plain black.
                        mCanvas.drawText("", mScreenWidth / 2, (mScreenHeight / 2), mPaint);
                        break;
                    default:
                        break;
                }
                // The intro posts here; the loop does not post for this iteration while the intro
                // switch is still true.
                mSurfaceHolder.unlockCanvasAndPost(mCanvas);
                if(mStageNumberShowCount == 8) Thread.sleep(1200);
                ++mStageNumberShowCount;
                if(mStageNumberShowCount >= 18) {
                    Thread.sleep(1200);
                    mStageNumberShowSwitch = false;
                    mPaint.setColor(Color.WHITE);
                    mPaint.setTextSize(mBallRadius * 2);
                    if(mMusic) mBGM.start();
                    // The loop goes straight on to draw and post a gameplay frame on mCanvas in
                    // this same iteration, so a locked canvas is needed here.
                    mCanvas = mSurfaceHolder.lockCanvas();
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        /**
         * Marks the game over, stops the game and waits 1 s on the loop thread, then builds the
         * dialog on the UI thread. With free revives left, the first choice is a free revive and
         * there is no coin option. Otherwise the choices are ad revive, coin revive, restart and
         * main menu.
         */
        public void gameOverDialog() {
            mDialogState = true;
            mDeathOrGameOverSwitch = true;
            gameStop();
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) { }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LinearLayout mainLinear = new LinearLayout(getContext());
                    mainLinear.setOrientation(LinearLayout.VERTICAL);
                    mainLinear.setGravity(Gravity.CENTER);
                    RadioGroup radioGroup = new RadioGroup(getContext());
                    RadioButton adRevive = new RadioButton(getContext());
                    RadioButton coinRevive = new RadioButton(getContext());
                    RadioButton restart = new RadioButton(getContext());
                    RadioButton goToMain = new RadioButton(getContext());

                    if(mFreeRevivalSwitch && mFreeRevivalCount > 0) {
                        radioGroup.addView(adRevive);
                        radioGroup.addView(restart);
                        radioGroup.addView(goToMain);
                        radioGroup.setGravity(Gravity.CENTER);
                        adRevive.setChecked(true);
                        adRevive.setText(getString(R.string.FreeRevive, mFreeRevivalCount));
                        adRevive.setTextSize(20);
                        restart.setText(getString(R.string.Restart));
                        restart.setTextSize(20);
                        goToMain.setText(getString(R.string.GoToMain));
                        goToMain.setTextSize(20);
                        mainLinear.addView(radioGroup);
                    }
                    else {
                        radioGroup.addView(adRevive);
                        radioGroup.addView(coinRevive);
                        radioGroup.addView(restart);
                        radioGroup.addView(goToMain);
                        radioGroup.setGravity(Gravity.CENTER);
                        adRevive.setChecked(true);
                        adRevive.setText(getString(R.string.AdRevive));
                        adRevive.setGravity(Gravity.CENTER);
                        adRevive.setTextSize(20);
                        coinRevive.setText(getString(R.string.CoinRevive, mCoinRevivalPrice, mCoin));
                        coinRevive.setGravity(Gravity.CENTER);
                        coinRevive.setTextSize(20);
                        restart.setText(getString(R.string.Restart));
                        restart.setTextSize(20);
                        goToMain.setText(getString(R.string.GoToMain));
                        goToMain.setTextSize(20);
                        mainLinear.addView(radioGroup);
                    }

                    mAlertDialogBuilder = new AlertDialog.Builder(getContext());
                    mAlertDialogBuilder.setView(mainLinear);
                    mAlertDialogBuilder.setTitle(getString(R.string.GameOverTitle));
                    mAlertDialogBuilder.setMessage(getString(R.string.GameOverMessage));
                    // The OK button is created with no listener and wired after show(). A click
                    // then leaves the dialog open unless the handler cancels it, so a failed ad or
                    // coin revive keeps the choices on screen.
                    mAlertDialogBuilder.setCancelable(false).setPositiveButton(getString(R.string.OK), null);

                    mAlertDialog = mAlertDialogBuilder.create();
                    mAlertDialog.setCanceledOnTouchOutside(false);
                    mAlertDialog.show();
                    mAlertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A free revive costs one use, restores life and HP from preferences
                            // and restarts the loop. mDialogState is cleared first so the loop is
                            // not blocked by the dialog state.
                            if(mFreeRevivalSwitch && mFreeRevivalCount > 0) {
                                if(adRevive.isChecked()) {
                                    --mFreeRevivalCount;
                                    mDialogState = false;
                                    mDeathOrGameOverSwitch = false;
                                    // A positive vertical speed means the ball is moving down, so
                                    // flipping it sends the revived ball upward.
                                    if(mBall.getSpeedY() > 0) mBall.setSpeedY(-mBall.getSpeedY());
                                    mLife = mSP.getInt("Life", 1);
                                    mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                                    mHP = mSP.getInt("HP", 3);
                                    if (!mIsRunnable) mGameView.gameStart();
                                    mAlertDialog.cancel();
                                }
                                else if(restart.isChecked()) {
                                    soundRelease();
                                    musicStop();
                                    mAlertDialog.cancel();
                                    Intent intent = new Intent(HardStage3_4_SurfaceView.this, HardStage3_4_SurfaceView.class);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                }
                                else if(goToMain.isChecked()) {
                                    soundRelease();
                                    musicStop();
                                    mAlertDialog.cancel();
                                    Intent intent = new Intent(HardStage3_4_SurfaceView.this, MainActivity.class);
                                    intent.putExtra("Intro", false);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                }
                            }
                            else {
                                if(adRevive.isChecked()) {
                                    // Shows the rewarded video when it is loaded. The actual
                                    // revive happens later in onRewarded. When no ad is ready, the
                                    // label changes to the failure text and a new ad is requested.
                                    if(mRewardedVideoAd.isLoaded()) mRewardedVideoAd.show();
                                    else {
                                        adRevive.setText(getString(R.string.AdReviveFailMessage));
                                        loadRewardedVideoAd();
                                    }
                                }
                                else if(coinRevive.isChecked()) {
                                    // A coin revive needs at least the price, for example 730
                                    // coins leaves 230. The new balance is stored at the next
                                    // gameStop or activityEnd.
                                    if(mCoin >= mCoinRevivalPrice) {
                                        mCoin -= mCoinRevivalPrice;
                                        mDialogState = false;
                                        mDeathOrGameOverSwitch = false;
                                        if(mBall.getSpeedY() > 0) mBall.setSpeedY(-mBall.getSpeedY());
                                        mLife = mSP.getInt("Life", 1);
                                        mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                                        mHP = mSP.getInt("HP", 3);
                                        if (!mIsRunnable) mGameView.gameStart();
                                        mAlertDialog.cancel();
                                    }
                                    else coinRevive.setText(getString(R.string.CoinReviveFail));
                                }
                                else if(restart.isChecked()) {
                                    soundRelease();
                                    musicStop();
                                    mAlertDialog.cancel();
                                    Intent intent = new Intent(HardStage3_4_SurfaceView.this, HardStage3_4_SurfaceView.class);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                }
                                else if(goToMain.isChecked()) {
                                    soundRelease();
                                    musicStop();
                                    mAlertDialog.cancel();
                                    Intent intent = new Intent(HardStage3_4_SurfaceView.this, MainActivity.class);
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
         * Copies the pad edges and, while a move button is held, shifts the resting band by a
         * third of the ball radius per frame between its limits. For example, with radius 27 it
         * moves 9 px per frame, and the limit six radii above the start takes 18 frames to reach.
         * This is skipped during length-up, when the pad follows the finger vertically.
         */
        public void setPadLTRB() {
            mPadLeft = mPad.getLeft();
            mPadTop = mPad.getTop();
            mPadRight = mPad.getRight();
            mPadBottom = mPad.getBottom();

            if(!mItemState.getItemState_LengthUp()) {
                if (mPadY_Location == 1 && mPadTop > mPadBasicTopLimit) {
                    mPadBasicTop -= mBallRadius / 3;
                    mPadBasicBottom -= mBallRadius / 3;
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                }
                else if (mPadY_Location == 2 && mPadBottom < mPadBasicBottomLimit) {
                    mPadBasicTop += mBallRadius / 3;
                    mPadBasicBottom += mBallRadius / 3;
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                }
            }
        }

        /**
         * Bounces the ball off the sides and the top only when it is moving toward that wall, so
         * an overlap lasting several frames cannot flip it back and forth. Falling 100 px below
         * the screen costs a life, pauses the loop thread for 1 s, and puts the ball back at the
         * centre at two thirds of the screen height.
         */
        public void checkWallCollision() {
            if((mBallLeft <= 0 && mBall.getSpeedX() <= 0) || (mBallRight >= mScreenWidth && mBall.getSpeedX() >= 0)) {
                if (mBallLeft <= 0 && mBall.getSpeedX() <= 0)
                    boom1(mBallLeft, mBall.getY(), 1, false);
                else if (mBallRight >= mScreenWidth && mBall.getSpeedX() >= 0)
                    boom1(mBallRight, mBall.getY(), 2, false);
                if(mSound != null) mSound.padOrWallCollisionSound(mSoundEffect);
                mBall.setSpeedX(-mBall.getSpeedX());
            }
            if(mBallTop <= 0 && mBall.getSpeedY() < 0) {
                boom1(mBall.getX(), mBallTop, 3, false);
                if(mSound != null) mSound.padOrWallCollisionSound(mSoundEffect);
                mBall.setSpeedY(-mBall.getSpeedY());
            }
            // A ball death can take the last life. The game-over check later in the same frame
            // then opens the revive dialog.
            if (mBallTop >= mScreenHeight + 100) {
                --mLife;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                    }
                });
                mIsRunnable = false;
                mDeathOrGameOverSwitch = true;
                if(mSound != null) mSound.ballDeathSound(mSoundEffect);
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) { }
                // Running resumes only if no dialog opened and the activity was not paused during
                // the sleep.
                if(!mDialogState && !mHomeSwitch) mIsRunnable = true;
                mDeathOrGameOverSwitch = false;
                mBall.setX(mScreenWidth / 2);
                mBall.setY(mScreenHeight / 1.5f);
                // Both speed components are negated, so a ball that fell off the bottom comes back
                // moving upward.
                mBall.setSpeedX(-mBall.getSpeedX());
                mBall.setSpeedY(-mBall.getSpeedY());
            }
        }

        /**
         * Detects the ball crossing the pad top during this frame. Its bottom is now at or below
         * the top and was at or above it one step back, where one step is the vertical speed times
         * a factor. The factor is 1 normally, 3 while a move button is held and 10 during
         * length-up, which widens the window when the pad itself moves vertically.
         */
        public void checkPadCollision() {
            int speed = 0;
            if (mItemState.getItemState_LengthUp()) speed = 10;
            else speed = mPadY_Location == 0 ? 1 : 3;

            // For example, vertical speed 8, ball bottom 1505 and pad top 1500 give 1505 - 8 =
            // 1497, which is at or above the top, so it counts as a hit.
            if (mBallBottom >= mPadTop && (mBallBottom - mBall.getSpeedY() * speed) <= mPadTop) {
                if (mPadLeft <= mBallRight && mPadRight >= mBallLeft) {
                    boom1(mBall.getX(), mBallBottom, 5, false);
                    if (mSound != null) mSound.padOrWallCollisionSound(mSoundEffect);
                    mBall.setSpeedY(-mBall.getSpeedY());
                    // After the bounce the upward speed grows by (r - r/3) / 10 per hit, capped at
                    // -r. With r = 27 that is 1.8, so -8 becomes -9.8, and the speed never goes
                    // past -27.
                    if (mBall.getSpeedY() > -mBallRadius) {
                        mBall.setSpeedY(mBall.getSpeedY() - (mBallRadius - mBallRadius / 3) / 10);
                    } else if (mBall.getSpeedY() < -mBallRadius) {
                        mBall.setSpeedY(-mBallRadius);
                    }
                    // Hitting at or left of the pad's left speed point pushes the ball left by
                    // r/3, and the right point pushes it right by the same amount, with the bound
                    // at 1.5 r (40.5 for r = 27). One hit can overshoot the bound by up to r/3,
                    // and the following hit clamps it.
                    if (mPadLeft <= mBallRight && mPad.getLeftSpeedSet() >= mBall.getX()) {
                        if (mBall.getSpeedX() > -mBallRadius * 1.5f) {
                            mBall.setSpeedX(mBall.getSpeedX() - mBallRadius / 3);
                        }
                        else if (mBall.getSpeedX() < -mBallRadius * 1.5f) {
                            mBall.setSpeedX(-mBallRadius * 1.5f);
                        }
                    }
                    if (mPadRight >= mBallLeft && mPad.getRightSpeedSet() <= mBall.getX()) {
                        if (mBall.getSpeedX() < mBallRadius * 1.5f) {
                            mBall.setSpeedX(mBall.getSpeedX() + mBallRadius / 3);
                        }
                        else if (mBall.getSpeedX() > mBallRadius * 1.5f) {
                            mBall.setSpeedX(mBallRadius * 1.5f);
                        }
                    }
                }
            }
        }

        /**
         * Probes the midpoints of the ball's four edges. Since every row spans the full width, the
         * left and right probes both land in the row of the ball's centre, so they match together
         * and their two X flips cancel. Each matching probe damages its block and throws sparks,
         * and those spark calls also roll for items.
         */
        public void checkBlockCollision_Ball() {
            Block tempBlock_Left = getBlock(mBallLeft, mBall.getY());
            Block tempBlock_Top = getBlock(mBall.getX(), mBallTop);
            Block tempBlock_Right = getBlock(mBallRight, mBall.getY());
            Block tempBlock_Bottom =getBlock(mBall.getX(), mBallBottom);

            if(!mItemState.getItemState_Meteor()) {
                if (tempBlock_Left != null) {
                    mBall.setSpeedX(-mBall.getSpeedX());
                    tempBlock_Left.setCollision();
                    boom1(mBallLeft, mBall.getY(), 5, true);
                }
                if (tempBlock_Top != null) {
                    mBall.setSpeedY(-mBall.getSpeedY());
                    tempBlock_Top.setCollision();
                    boom1(mBall.getX(), mBallTop, 5, true);
                }
                if (tempBlock_Right != null) {
                    mBall.setSpeedX(-mBall.getSpeedX());
                    tempBlock_Right.setCollision();
                    boom1(mBallRight, mBall.getY(), 5, true);
                }
                if (tempBlock_Bottom != null) {
                    mBall.setSpeedY(-mBall.getSpeedY());
                    tempBlock_Bottom.setCollision();
                    boom1(mBall.getX(), mBallBottom, 5, true);
                }
            }
            else {
                // With the meteor item, the ball does not bounce. Only the first matching probe
                // damages a block, and it triggers one meteor explosion at the ball's centre.
                if(tempBlock_Left != null) {
                    tempBlock_Left.setCollision();
                    boom2_1(mBall.getX(), mBall.getY());
                }
                else if(tempBlock_Top != null) {
                    tempBlock_Top.setCollision();
                    boom2_1(mBall.getX(), mBall.getY());
                }
                else if(tempBlock_Right != null) {
                    tempBlock_Right.setCollision();
                    boom2_1(mBall.getX(), mBall.getY());
                }
                else if(tempBlock_Bottom != null) {
                    tempBlock_Bottom.setCollision();
                    boom2_1(mBall.getX(), mBall.getY());
                }
            }
        }

        /**
         * Each active arrow probes its four edge midpoints. Any hit deactivates the arrow and
         * damages the block, and every matching probe in this frame applies.
         */
        public void checkBlockCollision_Arrow() {
            for(Arrow tempArrow : mArrow) {
                if(tempArrow.getItemState_ArrowFire()) {
                    Block tempBlock_Left = getBlock(tempArrow.getLeft(), tempArrow.getY());
                    Block tempBlock_Top = getBlock(tempArrow.getX(), tempArrow.getTop());
                    Block tempBlock_Right = getBlock(tempArrow.getRight(), tempArrow.getY());
                    Block tempBlock_Bottom = getBlock(tempArrow.getX(), tempArrow.getBottom());

                    if (tempBlock_Left != null) {
                        tempArrow.setItemState_ArrowFire(false);
                        tempBlock_Left.setCollision();
                        boom1(tempArrow.getLeft(), tempArrow.getY(), 5, true);
                    }
                    if (tempBlock_Top != null) {
                        tempArrow.setItemState_ArrowFire(false);
                        tempBlock_Top.setCollision();
                        boom1(tempArrow.getX(), tempArrow.getTop(), 5, true);
                    }
                    if (tempBlock_Right != null) {
                        tempArrow.setItemState_ArrowFire(false);
                        tempBlock_Right.setCollision();
                        boom1(tempArrow.getRight(), tempArrow.getY(), 5, true);
                    }
                    if (tempBlock_Bottom != null) {
                        tempArrow.setItemState_ArrowFire(false);
                        tempBlock_Bottom.setCollision();
                        boom1(tempArrow.getX(), tempArrow.getBottom(), 5, true);
                    }
                }
            }
        }

        /**
         * Works like the arrow check, and also calls minusHard on each block a projectile touches.
         */
        public void checkBlockCollision_Skill1() {
            for(Skill1 tempSkill1 : mSkill1) {
                if(tempSkill1.getSwitch()) {
                    Block tempBlock_Left = getBlock(tempSkill1.getLeft(), tempSkill1.getY());
                    Block tempBlock_Top = getBlock(tempSkill1.getX(), tempSkill1.getTop());
                    Block tempBlock_Right = getBlock(tempSkill1.getRight(), tempSkill1.getY());
                    Block tempBlock_Bottom = getBlock(tempSkill1.getX(), tempSkill1.getBottom());

                    if (tempBlock_Left != null) {
                        tempSkill1.setSwitch(false);
                        tempBlock_Left.setCollision();
                        tempBlock_Left.minusHard();
                        boom1(tempSkill1.getLeft(), tempSkill1.getY(), 5, true);
                    }
                    if (tempBlock_Top != null) {
                        tempSkill1.setSwitch(false);
                        tempBlock_Top.setCollision();
                        tempBlock_Top.minusHard();
                        boom1(tempSkill1.getX(), tempSkill1.getTop(), 5, true);
                    }
                    if (tempBlock_Right != null) {
                        tempSkill1.setSwitch(false);
                        tempBlock_Right.setCollision();
                        tempBlock_Right.minusHard();
                        boom1(tempSkill1.getRight(), tempSkill1.getY(), 5, true);
                    }
                    if (tempBlock_Bottom != null) {
                        tempSkill1.setSwitch(false);
                        tempBlock_Bottom.setCollision();
                        tempBlock_Bottom.minusHard();
                        boom1(tempSkill1.getX(), tempSkill1.getBottom(), 5, true);
                    }
                }
            }
        }

        /**
         * Damages every surviving block that overlaps the pad's rectangle, each frame, while skill
         * 2 drives the pad upward.
         */
        public void checkBlockCollision_Skill2() {
            for(Block tempBlock : mBlockList) {
                if(tempBlock.getIsExist() && tempBlock.getBottom() >= mPadTop
                        && tempBlock.getRight() >= mPadLeft
                        && tempBlock.getLeft() <= mPadRight
                        && tempBlock.getTop() <= mPadBottom)
                    tempBlock.setCollision();
            }
        }

        /**
         * Maps a point to a block index by row. Blocks span the full width, so x / mBlockWidth is
         * 0 for any x on screen (x >= width lands past the last block), and y / mBlockHeight
         * gives the row. Example: height 1920 gives rows of 240, so y = 500 is row 2. The index is
         * used directly on mObjectList, which works only while the blocks are its first entries.
         * Returns null outside the rows or for a destroyed block.
         */
        private Block getBlock(float x, float y) {
            int value = (int) (x / mBlockWidth) * BLOCK_COUNT + (int) (y / mBlockHeight);
            if(0 <= value && BLOCK_COUNT > value) {
                if(mObjectList.size() > value)
                    if(mObjectList.get(value) != null) {
                        Block tempBlock = (Block) mObjectList.get(value);
                        if(tempBlock.getIsExist()) return tempBlock;
                    }
            }
            return null;
        }

        /**
         * A result of zero is the clear condition the loop checks each frame.
         */
        public int getBlockCount() {
            int count = 0;
            for(Block tempBlock : mBlockList) {
                if(tempBlock.getIsExist()) ++count;
            }
            return count;
        }

        /**
         * A meteor hits when the distance between the pad's centre and its own is under three ball
         * radii (81 px for r = 27). Each hit costs 3 HP, flashes the pad and removes the meteor.
         * With the default HP of 3, one hit ends the game that frame.
         */
        public void checkMeteorCollision() {
            float a, b, c;

            for(HardStageMeteor tempMeteor : mMeteorWidth) {
                if (tempMeteor.getSwitch()) {
                    a = mPad.getX() - tempMeteor.getX();
                    b = mPad.getY() - tempMeteor.getY();
                    c = (float) Math.sqrt(a * a + b * b);

                    if (mBallRadius * 3 > c) {
                        mHP -= 3;
                        mPad.setAlphaSwitch(true);
                        mPad.setAlphaIndex123(0);
                        boom2_2(mPad.getX(), mPad.getY());
                        tempMeteor.setSwitch(false);
                    }
                }
            }

            for(HardStageMeteor tempMeteor : mMeteorHeight) {
                if(tempMeteor.getSwitch()) {
                    a = mPad.getX() - tempMeteor.getX();
                    b = mPad.getY() - tempMeteor.getY();
                    c = (float) Math.sqrt(a * a + b * b);

                    if (mBallRadius * 3 > c) {
                        mHP -= 3;
                        mPad.setAlphaSwitch(true);
                        mPad.setAlphaIndex123(0);
                        boom2_2(mPad.getX(), mPad.getY());
                        tempMeteor.setSwitch(false);
                    }
                }
            }
        }

        /**
         * When sound is true, the call plays one of three hit sounds and rolls for an item drop.
         * It then starts up to 15 idle sparks at (x, y) in the given direction, stopping early
         * when the pool runs out.
         */
        public void boom1(float x, float y, int number, boolean sound) {
            if(sound) {
                if (mSound != null) mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                setItemPercent(x, y);
            }
            int position = 0;
            for(Boom1 tempBoom1 : mBoom1) {
                if(!tempBoom1.getCollisionCheck()) {
                    tempBoom1.setLocationAndSpeedXY(x, y);
                    tempBoom1.setDirection(number);
                    tempBoom1.setCollisionCheck(true);
                    ++position;
                }
                // position counts only sparks that were started, so busy entries are skipped
                // without using up the 15.
                if(position >= 15) break;
            }
        }

        /**
         * The meteor hit sound plays only when the counter is 0, which is one call in ten. Every
         * call rolls for an item and starts at most one explosion.
         */
        public void boom2_1(float x, float y) {
            if(mMeteorBoomCount == 0) if(mSound != null) mSound.meteorHitSound(mRan.nextInt(2), mSoundEffect);
            setItemPercent(x, y);
            for(Boom2 tempBoom2 : mBoom2) {
                if(!tempBoom2.getCollisionCheck()) {
                    tempBoom2.setXY(x, y);
                    tempBoom2.setCollisionCheck(true);
                    break;
                }
            }
            ++mMeteorBoomCount;
            if(mMeteorBoomCount >= 10) mMeteorBoomCount = 0;
        }

        /**
         * Pad damage effect: the pad-hit sound plus one of the ten black-and-white explosions.
         */
        public void boom2_2(float x, float y) {
            if(mSound != null) mSound.padHitSound(mSoundEffect);
            for(Boom2 tempBoom3 : mBoom3) {
                if(!tempBoom3.getCollisionCheck()) {
                    tempBoom3.setXY(x, y);
                    tempBoom3.setCollisionCheck(true);
                    break;
                }
            }
        }

        /**
         * Starts every idle particle in the skill 2 pool, each with a random direction from 1 to
         * 5. skillRunner waits until all of them have finished.
         */
        public void boom3(float x, float y) {
            for(Boom1 tempBoom4 : mBoom4) {
                if(!tempBoom4.getCollisionCheck()) {
                    tempBoom4.setLocationAndSpeedXY(x, y);
                    tempBoom4.setDirection(mRan.nextInt(5) + 1);
                    tempBoom4.setCollisionCheck(true);
                }
            }
        }

        /**
         * Rolls 0 to mItemPercent - 1. The values 5, 10, 15, 20 and 25 drop items 4 to 8, and any
         * other value below 100 rolls 0 to 29 for a coin item: 0 gives item 3, 1 to 3 give item 1,
         * and 4 to 9 give item 2. With 70, each power-up is 1 in 70. With the meteor setting of
         * 300, rolls of 100 or more drop nothing, which makes drops rarer.
         */
        public void setItemPercent(float x, float y) {
            int itemNumber = -1;
            int randomValue = mRan.nextInt(mItemPercent);
            switch(randomValue) {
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
                    if(randomValue >= 100)
                        return;
                    itemNumber = mRan.nextInt(30);
                    if(itemNumber == 0) itemLocationSet(x, y, 3);
                    else if(itemNumber >= 1 && itemNumber <= 3) itemLocationSet(x, y, 1);
                    else if(itemNumber >= 4 && itemNumber <= 9) itemLocationSet(x, y, 2);
                    break;
            }
        }

        /**
         * The item is placed in the first idle slot. When all 50 slots are busy, the drop is lost.
         */
        public void itemLocationSet(float x, float y, int number) {
            for(ItemDraw tempItemDraw : mItemDraw) {
                if (!tempItemDraw.getDrawCheck()) {
                    tempItemDraw.setItemNumber(number);
                    tempItemDraw.setXY(x, y);
                    tempItemDraw.setDrawCheck(true);
                    break;
                }
            }
        }

        /**
         * Collects falling items with the same crossing test as the ball on the pad. Coin items
         * add 1, 5 or 10 coins, and power-ups add 10 s to their timer. Under the magnet,
         * collection instead needs the pad's centre within three radii of the item on both axes.
         * Items numbered 10 are never collected: crossing the pad between its hit points costs 4
         * HP.
         */
        public void checkItemCollision() {
            int speed = 0;
            if (mItemState.getItemState_LengthUp()) speed = 10;
            else speed = mPadY_Location == 0 ? 1 : 3;
            for(ItemDraw tempItemDraw : mItemDraw) {
                if (tempItemDraw.getItemNumber() == 10) {
                    speed = 1;
                    if (tempItemDraw.getDrawCheck() && tempItemDraw.getBottom() >= mPadTop && (tempItemDraw.getBottom() - tempItemDraw.getSpeedY() * speed) <= mPadTop) {
                        if (tempItemDraw.getRight() >= mPad.getLeftHitPoint()
                                && tempItemDraw.getLeft() <= mPad.getRightHitPoint()) {
                            mHP -= 4;
                            boom2_2(mPad.getX(), mPad.getY());
                            mPad.setAlphaSwitch(true);
                            mPad.setAlphaIndex123(0);
                            tempItemDraw.setDrawCheck(false);
                        }
                    }
                } else if (!mItemState.getItemState_Magnet()) {
                    if (tempItemDraw.getDrawCheck() && tempItemDraw.getBottom() >= mPadTop && (tempItemDraw.getBottom() - tempItemDraw.getSpeedY() * speed) <= mPadTop) {
                        if (tempItemDraw.getRight() >= mPadLeft && tempItemDraw.getLeft() <= mPadRight) {
                            switch (tempItemDraw.getItemNumber()) {
                                case 1:
                                    ++mCoin;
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
                                    // Lifts the ball by three radii as the size-up begins, before
                                    // the radius triples on the next effect update.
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
                            // The counters are updated on the UI thread, because TextViews must
                            // not be touched from the loop thread.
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
                            tempItemDraw.setDrawCheck(false);
                            if (mSound != null) {
                                if (tempItemDraw.getItemNumber() <= 3) mSound.itemEatSound(1, mSoundEffect);
                                else mSound.itemEatSound(0, mSoundEffect);
                            }
                        }
                    }
                } else {
                    if (tempItemDraw.getDrawCheck()) {
                        if ((mPad.getX() <= (tempItemDraw.getX() + (mBallRadius * 3)) && (mPad.getX() >= (tempItemDraw.getX() - (mBallRadius * 3))))
                                && (mPad.getY() <= (tempItemDraw.getY() + (mBallRadius * 3)) && (mPad.getY() >= (tempItemDraw.getY() - (mBallRadius * 3))))) {
                            switch (tempItemDraw.getItemNumber()) {
                                case 1:
                                    ++mCoin;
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
                            tempItemDraw.setDrawCheck(false);
                            if (mSound != null) {
                                if (tempItemDraw.getItemNumber() <= 3) mSound.itemEatSound(1, mSoundEffect);
                                else mSound.itemEatSound(0, mSoundEffect);
                            }
                        }
                    }
                }
            }
        }

        /**
         * Each effect switches only on a change. It turns on when its timer is at least 1 and the
         * mirrored state in mItemState is off, and it turns off when the timer reaches 0 and the
         * state is on. On/off work such as resizing the ball or pad therefore happens once per
         * change and not every frame.
         */
        public void itemState_ShowAndApply() {
            if(mItemTimer_Meteor >= 1) {
                if(!mItemState.getItemState_Meteor()) {
                    ViewAlpha.setOnUiThread(HardStage3_4_SurfaceView.this, 1.0f, mItemImage_Meteor, mItemText_Meteor);
                    // The meteor effect raises the roll bound to 300, which makes drops rarer, and
                    // ending it reloads the stored bound.
                    mItemPercent = 300;
                    mBall.setItemState_Meteor(true);
                    mItemState.setItemState_Meteor(true);
                }
            }
            else {
                if(mItemState.getItemState_Meteor()) {
                    ViewAlpha.setOnUiThread(HardStage3_4_SurfaceView.this, 0.0f, mItemImage_Meteor, mItemText_Meteor);
                    mItemPercent = mSP.getInt("Item Percent", 70);
                    mBall.setItemState_Meteor(false);
                    mItemState.setItemState_Meteor(false);
                }
            }

            if(mItemTimer_SizeUp >= 1) {
                if(!mItemState.getItemState_SizeUp()) {
                    ViewAlpha.setOnUiThread(HardStage3_4_SurfaceView.this, 1.0f, mItemImage_SizeUp, mItemText_SizeUp);
                    mBall.setRadius(mBallRadius * 3);
                    mBall.setItemState_SizeUp(true);
                    mItemState.setItemState_SizeUp(true);
                }
            }
            else {
                if(mItemState.getItemState_SizeUp()) {
                    ViewAlpha.setOnUiThread(HardStage3_4_SurfaceView.this, 0.0f, mItemImage_SizeUp, mItemText_SizeUp);
                    mBall.setRadius(mBallRadius);
                    mBall.setItemState_SizeUp(false);
                    mItemState.setItemState_SizeUp(false);
                }
            }

            if(mItemTimer_Magnet >= 1) {
                if(!mItemState.getItemState_Magnet()) {
                    // While the magnet is active, every item except number 10 moves toward the pad
                    // at one ball radius per axis. It snaps to the pad's coordinate once within
                    // three radii. For example, with the pad at x 540 and an item at x 300, the
                    // item gets speedX +27.
                    for(ItemDraw tempItemDraw : mItemDraw) tempItemDraw.setSpeedXY(mBallRadius, mBallRadius);
                    ViewAlpha.setOnUiThread(HardStage3_4_SurfaceView.this, 1.0f, mItemImage_Magnet, mItemText_Magnet);
                    mItemState.setItemState_Magnet(true);
                }

                for(ItemDraw tempItemDraw : mItemDraw) {
                    if(tempItemDraw.getDrawCheck()) {
                        if (tempItemDraw.getItemNumber() == 10)
                            tempItemDraw.setSpeedXY(0, mBallRadius / 3);
                        else {
                            if (mPad.getX() > tempItemDraw.getX()) tempItemDraw.setSpeedX(mBallRadius);
                            else if (mPad.getX() < tempItemDraw.getX())
                                tempItemDraw.setSpeedX(0 - mBallRadius);

                            if ((mPad.getX() <= (tempItemDraw.getX() + (mBallRadius * 3)) && (mPad.getX() >= (tempItemDraw.getX() - (mBallRadius * 3)))))
                                tempItemDraw.setX(mPad.getX());

                            if (mPad.getY() > tempItemDraw.getY()) tempItemDraw.setSpeedY(mBallRadius);
                            else if (mPad.getY() < tempItemDraw.getY())
                                tempItemDraw.setSpeedY(0 - mBallRadius);

                            if ((mPad.getY() <= (tempItemDraw.getY() + (mBallRadius * 3)) && (mPad.getY() >= (tempItemDraw.getY() - (mBallRadius * 3)))))
                                tempItemDraw.setY(mPad.getY());
                        }
                    }
                }
            }
            else {
                if(mItemState.getItemState_Magnet()) {
                    for(ItemDraw tempItemDraw : mItemDraw) tempItemDraw.setSpeedXY(0, mBallRadius / 3);
                    ViewAlpha.setOnUiThread(HardStage3_4_SurfaceView.this, 0.0f, mItemImage_Magnet, mItemText_Magnet);
                    mItemState.setItemState_Magnet(false);
                }
            }

            if(mItemTimer_LengthUp >= 1) {
                if(!mItemState.getItemState_LengthUp()) {
                    // Length-up triples the pad's half width around its current centre. Ending it
                    // returns the pad to the normal width and restores the resting band from the
                    // backups, since the finger may have moved the pad vertically.
                    mPad.setLeftRight(mPad.getX() - (mPadHalfWidth * 3), mPad.getX() + (mPadHalfWidth * 3), 12);
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                    ViewAlpha.setOnUiThread(HardStage3_4_SurfaceView.this, 1.0f, mItemImage_LengthUp, mItemText_LengthUp);
                    mItemState.setItemState_LengthUp(true);
                }
            }
            else {
                if(mItemState.getItemState_LengthUp()) {
                    mPad.setLeftRight(mPad.getX() - mPadHalfWidth, mPad.getX() + mPadHalfWidth, 4);
                    mPadBasicTop = mPadBasicTopBackup;
                    mPadBasicBottom = mPadBasicBottomBackup;
                    ViewAlpha.setOnUiThread(HardStage3_4_SurfaceView.this, 0.0f, mItemImage_LengthUp, mItemText_LengthUp);
                    mItemState.setItemState_LengthUp(false);
                }
            }

            if(mItemTimer_ArrowFire >= 1) {
                if(!mItemState.getItemState_ArrowFire()) {
                    ViewAlpha.setOnUiThread(HardStage3_4_SurfaceView.this, 1.0f, mItemImage_ArrowFire, mItemText_ArrowFire);
                    mItemState.setItemState_ArrowFire(true);
                }
            }
            else {
                if(mItemState.getItemState_ArrowFire()) {
                    ViewAlpha.setOnUiThread(HardStage3_4_SurfaceView.this, 0.0f, mItemImage_ArrowFire, mItemText_ArrowFire);
                    mItemState.setItemState_ArrowFire(false);
                }
            }
        }

        /**
         * Runs the equipped skill each frame. Skill 1 checks projectile hits. Skill 2 raises the
         * pad and smashes blocks, then waits for the debris and ends. Skill 3 moves the four orbs
         * through wall, pad and block bounces.
         */
        public void skillRunner() {
            if(mSkill1_Equip) {
                checkBlockCollision_Skill1();
            }
            else if(mSkill2_Equip && mSkill2_Switch) {
                // The pad climbs with a speed that grows by 1 px each frame, starting at 0, so
                // after k frames it has risen k(k-1)/2 px. From a top of 1500 it passes -1 after
                // 56 frames, which is under a second.
                if (mPadTop > -1 && mPadTop != 0) {
                    mPad.setTopBottom(mPadTop - mSkill2_Speed, mPadBottom - mSkill2_Speed);
                    checkBlockCollision_Skill2();
                    ++mSkill2_Speed;
                }
                else {
                    // Overshooting the top edge plays the crash sound and throws debris along it.
                    // A top landing exactly on 0 skips the crash and goes straight to waiting.
                    if (mPadTop < -1 && mPadTop != 0) {
                        if (mSound != null) mSound.skill2_CollisionSound(mSoundEffect);
                        boom3(mPad.getX(), 0);
                        mSkill2_Speed = 0;
                        mPad.setTop(0);
                        mPad.setBottom(0 + (mPadHalfHeight * 2));
                    }
                    mPad.setTop(0);
                    mPad.setBottom(0 + (mPadHalfHeight * 2));

                    int moveCheck = 0;
                    for (Boom1 tempBoom4 : mBoom4) {
                        if (tempBoom4.getCollisionCheck()) ++moveCheck;
                    }
                    // Skill 2 ends only when no debris particle is still active. The pad then goes
                    // back to its saved band and skill2_End restores the ball.
                    if (moveCheck == 0) {
                        mSkill2_Switch = false;
                        mPad.setTopBottom(mPad.getTopBackup(), mPad.getBottomBackup());
                        skill2_End();
                    }
                }
            }
            else if(mSkill3_Equip && mSkill3_Switch) {
                checkWallCollision_Skill3();
                checkPadCollision_Skill3();
                checkBlockCollision_Skill3();
            }
        }

        /**
         * Unlike the ball, the orbs also bounce off the bottom edge, so they cannot be lost.
         */
        public void checkWallCollision_Skill3() {
            for(Skill3 tempSkill3 : mSkill3) {
                if ((tempSkill3.getLeft() <= 0 && tempSkill3.getSpeedX() <= 0) ||
                (tempSkill3.getRight() >= mScreenWidth && tempSkill3.getSpeedX() >= 0))
                    tempSkill3.setSpeedX(-tempSkill3.getSpeedX());

                if ((tempSkill3.getTop() <= 0 && tempSkill3.getSpeedY() < 0) ||
                (tempSkill3.getBottom() >= mScreenHeight && tempSkill3.getSpeedY() > 0))
                    tempSkill3.setSpeedY(-tempSkill3.getSpeedY());
            }
        }

        /**
         * Uses the same crossing test and side pushes as the ball on the pad, without the upward
         * speed-up.
         */
        public void checkPadCollision_Skill3() {
            int speed = 0;
            for(Skill3 tempSkill3 : mSkill3) {
                if (mItemState.getItemState_LengthUp()) speed = 10;
                else speed = mPadY_Location == 0 ? 1 : 3;
                if (tempSkill3.getBottom() >= mPadTop && (tempSkill3.getBottom() - tempSkill3.getSpeedY() * speed) <= mPadTop) {
                    if (mPadLeft <= tempSkill3.getRight() && mPadRight >= tempSkill3.getLeft()) {
                        tempSkill3.setSpeedY(-tempSkill3.getSpeedY());
                        if (mPadLeft <= tempSkill3.getRight() && mPad.getLeftSpeedSet() >= tempSkill3.getX()) {
                            if (tempSkill3.getSpeedX() > -mBallRadius * 1.5f) {
                                tempSkill3.setSpeedX(tempSkill3.getSpeedX() - mBallRadius / 3);
                            } else if (tempSkill3.getSpeedX() < -mBallRadius * 1.5f) {
                                tempSkill3.setSpeedX(-mBallRadius * 1.5f);
                            }
                        }
                        if (mPadRight >= tempSkill3.getLeft() && mPad.getRightSpeedSet() <= tempSkill3.getX()) {
                            if (tempSkill3.getSpeedX() < mBallRadius * 1.5f) {
                                tempSkill3.setSpeedX(tempSkill3.getSpeedX() + mBallRadius / 3);
                            } else if (tempSkill3.getSpeedX() > mBallRadius * 1.5f) {
                                tempSkill3.setSpeedX(mBallRadius * 1.5f);
                            }
                        }
                    }
                }
            }
        }

        /**
         * Orbs bounce off the blocks they hit and stay active, so one orb can keep damaging blocks
         * for as long as skill 3 lasts.
         */
        public void checkBlockCollision_Skill3() {
            for(Skill3 tempSkill3 : mSkill3) {
                Block tempBlock_Left = getBlock(tempSkill3.getLeft(), tempSkill3.getY());
                Block tempBlock_Top = getBlock(tempSkill3.getX(), tempSkill3.getTop());
                Block tempBlock_Right = getBlock(tempSkill3.getRight(), tempSkill3.getY());
                Block tempBlock_Bottom = getBlock(tempSkill3.getX(), tempSkill3.getBottom());

                if (tempBlock_Left != null) {
                    tempSkill3.setSpeedX(-tempSkill3.getSpeedX());
                    tempBlock_Left.setCollision();
                }
                if (tempBlock_Top != null) {
                    tempSkill3.setSpeedY(-tempSkill3.getSpeedY());
                    tempBlock_Top.setCollision();
                }
                if (tempBlock_Right != null) {
                    tempSkill3.setSpeedX(-tempSkill3.getSpeedX());
                    tempBlock_Right.setCollision();
                }
                if (tempBlock_Bottom != null) {
                    tempSkill3.setSpeedY(-tempSkill3.getSpeedY());
                    tempBlock_Bottom.setCollision();
                }
            }
        }

        /**
         * Builds every object from the screen size. Sizes derive from a ball radius of one
         * fortieth of the shorter side. Objects are added to mObjectList in draw order with the
         * blocks first, as getBlock needs. The method also sizes the bars and places the item
         * indicators.
         */
        public void readyObject(int width, int height) {
            mObjectList = new ArrayList<>();
            mBlockList = new ArrayList<>();

            // width and height are ints, so the division truncates, for example 1080 gives 27 and
            // 1000 gives 25.
            mBallRadius = width < height ? width / 40 : height / 40;

            ImageSetting tempImageSetting = new ImageSetting(getResources(), mBallRadius,
                            100, 100, width, height, "Hard Stage Meteor");

            mPaint = new Paint();
            mPaint.setAntiAlias(true);
            mPaint.setColor(Color.WHITE);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setTextSize(mBallRadius * 2);
            mPaint.setTextAlign(Paint.Align.CENTER);

            // Starting position of the ball, also the anchor for the pad, skills and item indicators
            float centerX = width / 2;
            float ballY = height / 1.5f;
            mBall = new Ball(tempImageSetting, mBallRadius, mSP.getInt("Ball Color", Color.WHITE),
                            centerX, ballY);

            // The pad is two fifths of the screen wide and 3% of its height tall. For example,
            // 1080 x 1920 gives a half width of 216 and a half height of 28.8.
            mPadHalfWidth = width / 5;
            mPadHalfHeight = height * 0.015f;
            // The resting band is centred six radii above the top of the life label. With the
            // label at 1800 and r = 27, the band runs from 1609.2 to 1666.8, and the up limit is
            // another six radii higher at 1447.2.
            mPadBasicTop = (mLifeShowText.getTop() - mBallRadius * 6) - mPadHalfHeight;
            mPadBasicBottom = (mLifeShowText.getTop() - mBallRadius * 6) + mPadHalfHeight;
            mPadBasicTopBackup = mPadBasicTop;
            mPadBasicBottomBackup = mPadBasicBottom;
            mPadBasicTopLimit = mPadBasicTop - mBallRadius * 6;
            mPadBasicBottomLimit = height;
            mPad = new Pad(tempImageSetting,
                    centerX - mPadHalfWidth, mPadBasicTop, centerX + mPadHalfWidth, mPadBasicBottom,
                            mBallRadius, mSP.getInt("Pad Color", Color.WHITE),
                            mSP.getInt("Pad Hit Point Color", Color.BLUE),
                            mSP.getInt("Pad Side Color", Color.RED));

            // Each row is the full screen width and one eighth of the height, for example 240 px
            // on a 1920 px screen, so the four rows end at 960.
            mBlockWidth = width;
            mBlockHeight = height / 8;
            for(int a = 0; a < BLOCK_COUNT; a++) {
                float left = mBlockWidth * 0;
                float top = mBlockHeight * a;
                float right = left + mBlockWidth;
                float bottom = top + mBlockHeight;
                mBlockList.add(new Block(left, top, right, bottom, 1000, mBallRadius * 3));
            }
            mObjectList.addAll(mBlockList);
            for(int a = 0; a < mMeteorWidth.length; a++) {
                mMeteorWidth[a] = new HardStageMeteor(tempImageSetting,
                        mBallRadius, width, height, true);
                mObjectList.add(mMeteorWidth[a]);
            }
            for(int a = 0; a < mMeteorHeight.length; a++) {
                mMeteorHeight[a] = new HardStageMeteor(tempImageSetting,
                        mBallRadius, width, height, false);
                mObjectList.add(mMeteorHeight[a]);
            }
            mObjectList.add(mPad);
            mObjectList.add(mBall);
            for(int a = 0; a < mBoom1.length; a++) {
                mBoom1[a] = new Boom1(mBallRadius, mSP.getInt("Ball Color", Color.WHITE));
                mObjectList.add(mBoom1[a]);
            }
            for(int a = 0; a < mBoom2.length; a++) {
                mBoom2[a] = new Boom2(mBallRadius, Color.RED, Color.YELLOW);
                mObjectList.add(mBoom2[a]);
            }
            for(int a = 0; a < mBoom3.length; a++) {
                mBoom3[a] = new Boom2(mBallRadius, Color.BLACK, Color.WHITE);
                mObjectList.add(mBoom3[a]);
            }
            // Skill 2 debris is split into thirds by index: 0 to 32 white, 33 to 66 grey and 67 to
            // 99 black, each at twice the ball radius.
            for(int a = 0; a < mBoom4.length; a++) {
                if(a <= 32) mBoom4[a] = new Boom1(mBallRadius * 2, Color.WHITE);
                else if(a >= 33 && a <= 66) mBoom4[a] = new Boom1(mBallRadius * 2, Color.GRAY);
                else if(a >= 67 && a <= 99) mBoom4[a] = new Boom1(mBallRadius * 2, Color.BLACK);
                mBoom4[a].setSpeedMinus(mBoom4[a].getSpeedMinus() / 2);
                mObjectList.add(mBoom4[a]);
            }
            for(int a = 0; a < mItemDraw.length; a++) {
                mItemDraw[a] = new ItemDraw(tempImageSetting, mBallRadius, height);
                mObjectList.add(mItemDraw[a]);
            }
            for(int a = 0; a < mArrow.length; a++) {
                mArrow[a] = new Arrow(tempImageSetting, mBallRadius);
                mObjectList.add(mArrow[a]);
            }

            if(mSkillState) {
                if(mSkill1_Equip) {
                    // The 15 projectiles fan out from the bottom edge. Index 0 is at the centre,
                    // and odd and even indices step outward on alternate sides by one fifteenth of
                    // the width. For example, 1080 gives a 72 px gap and positions from 36 to
                    // 1044.
                    float gap = width / 15;
                    float tempX_P = centerX;
                    float tempX_M = tempX_P;
                    for(int a = 0; a < mSkill1.length; a++) {
                        if(a == 0) {
                            mSkill1[a] = new Skill1(tempImageSetting.getSkill1_Image(),
                                    centerX, height, mBallRadius);
                            mObjectList.add(mSkill1[a]);
                        }
                        else {
                            if(a % 2 == 0) {
                                tempX_P += gap;
                                mSkill1[a] = new Skill1(tempImageSetting.getSkill1_Image(),
                                        tempX_P, height, mBallRadius);
                            }
                            else {
                                tempX_M -= gap;
                                mSkill1[a] = new Skill1(tempImageSetting.getSkill1_Image(),
                                        tempX_M, height, mBallRadius);
                            }
                            mObjectList.add(mSkill1[a]);
                        }
                    }
                }
                else if(mSkill3_Equip) {
                    // The four orbs start at the corners of a square three radii from the ball's
                    // start. The last argument numbers them 1 to 4.
                    mSkill3[0] = new Skill3(tempImageSetting.getSkill3_Image(),
                            centerX - (mBallRadius * 3), ballY - (mBallRadius * 3), mBallRadius, 1);
                    mSkill3[1] = new Skill3(tempImageSetting.getSkill3_Image(),
                            centerX - (mBallRadius * 3), ballY + (mBallRadius * 3), mBallRadius, 2);
                    mSkill3[2] = new Skill3(tempImageSetting.getSkill3_Image(),
                            centerX + (mBallRadius * 3), ballY - (mBallRadius * 3), mBallRadius, 3);
                    mSkill3[3] = new Skill3(tempImageSetting.getSkill3_Image(),
                            centerX + (mBallRadius * 3), ballY + (mBallRadius * 3), mBallRadius, 4);
                    for(int a = 0; a < mSkill3.length; a++) mObjectList.add(mSkill3[a]);
                }
            }

            // The bar maximum is the starting HP, so a revive that restores the stored HP refills
            // it. Both bars measure 15 by 2 radii, 405 x 54 px for r = 27.
            mHP_Bar.setAlpha(1.0f);
            mHP_Bar.setMax(mHP);
            mHP_Bar.setProgress(mHP);
            mHP_Bar.getLayoutParams().width = (int) (mBallRadius * 15);
            mHP_Bar.getLayoutParams().height = (int) (mBallRadius * 2);
            mHP_Bar.requestLayout();
            if(mSkillState) {
                mMP_Bar.setAlpha(1.0f);
                mMP_Bar.setProgress(mMP);
                mMP_Bar.getLayoutParams().width = (int) (mBallRadius * 15);
                mMP_Bar.getLayoutParams().height = (int) (mBallRadius * 2);
                mMP_Bar.requestLayout();
                // The bar maximum sets the MP needed for the skill: 30, or 20 upgraded, for skill
                // 1; 50, or 40 upgraded, for skill 2; and 60 for skill 3.
                if(mSkill1_Equip) {
                    if (mSP.getBoolean("Skill 1 Upgrade", false)) mMP_Bar.setMax(20);
                    else mMP_Bar.setMax(30);
                }
                else if(mSkill2_Equip) {
                    if (mSP.getBoolean("Skill 2 Upgrade", false)) mMP_Bar.setMax(40);
                    else mMP_Bar.setMax(50);
                }
                else if(mSkill3_Equip) {
                    mMP_Bar.setMax(60);
                }
            }

            // The item indicators are stacked from 50% to 70% of the height in 5% steps, with the
            // icons three radii left of centre and the counts three radii right of it.
            mItemImage_Meteor.setY(height * 0.5f);
            mItemImage_Meteor.setX(centerX - (mBallRadius * 3));

            mItemImage_Magnet.setY(height * 0.55f);
            mItemImage_Magnet.setX(centerX - (mBallRadius * 3));

            mItemImage_SizeUp.setY(height * 0.6f);
            mItemImage_SizeUp.setX(centerX - (mBallRadius * 3));

            mItemImage_LengthUp.setY(height * 0.65f);
            mItemImage_LengthUp.setX(centerX - (mBallRadius * 3));

            mItemImage_ArrowFire.setY(height * 0.7f);
            mItemImage_ArrowFire.setX(centerX - (mBallRadius * 3));

            mItemText_Meteor.setY(height * 0.5f);
            mItemText_Meteor.setX(centerX + (mBallRadius * 3));

            mItemText_Magnet.setY(height * 0.55f);
            mItemText_Magnet.setX(centerX + (mBallRadius * 3));

            mItemText_SizeUp.setY(height * 0.6f);
            mItemText_SizeUp.setX(centerX + (mBallRadius * 3));

            mItemText_LengthUp.setY(height * 0.65f);
            mItemText_LengthUp.setX(centerX + (mBallRadius * 3));

            mItemText_ArrowFire.setY(height * 0.7f);
            mItemText_ArrowFire.setX(centerX + (mBallRadius * 3));

            mReadyObjectCheck = true;
        }

        /**
         * Ignored while skill 2 drives the pad. During length-up the pad centres on the finger on
         * both axes. Otherwise a finger on a move button sets mPadY_Location, which setPadLTRB
         * acts on each frame, and a finger anywhere else moves the pad sideways within its resting
         * band. Always returns true so the view keeps getting the whole gesture.
         */
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            if(!mSkill2_Switch) {
                if (mItemState.getItemState_LengthUp()) {
                    mPad.setLeftRight(event.getX() - (mPadHalfWidth * 3), event.getX() + (mPadHalfWidth * 3), 12);
                    mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                }
                else {
                    int pointerCount = event.getPointerCount();
                    // At most the first two pointers are examined, so a third finger has no
                    // effect.
                    if (pointerCount >= 3) pointerCount = 2;
                    int id = 0, location = 0;

                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_DOWN:
                            if (event.getX() >= mMoveUpButton.getLeft() && event.getX() <= mMoveUpButton.getRight() && event.getY() >= mMoveUpButton.getTop() && event.getY() <= mMoveUpButton.getBottom())
                                mPadY_Location = 1;
                            else if (event.getX() >= mMoveDownButton.getLeft() && event.getX() <= mMoveDownButton.getRight() && event.getY() >= mMoveDownButton.getTop() && event.getY() <= mMoveDownButton.getBottom())
                                mPadY_Location = 2;
                            else {
                                if (mItemState.getItemState_LengthUp()) {
                                    mPad.setLeftRight(event.getX() - (mPadHalfWidth * 3), event.getX() + (mPadHalfWidth * 3), 12);
                                    mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                                } else {
                                    mPad.setLeftRight(event.getX() - mPadHalfWidth, event.getX() + mPadHalfWidth, 4);
                                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                }
                                mPadY_Location = 0;
                            }
                            break;
                        case MotionEvent.ACTION_POINTER_DOWN:
                            for (int a = 0; a < pointerCount; a++) {
                                if (event.getX(a) >= mMoveUpButton.getLeft() && event.getX(a) <= mMoveUpButton.getRight() && event.getY(a) >= mMoveUpButton.getTop() && event.getY(a) <= mMoveUpButton.getBottom()) {
                                    mPadY_Location = 1;
                                    // The pointer holding a move button is remembered so that
                                    // lifting that pointer alone stops vertical movement.
                                    mPointerId = event.getPointerId(a);
                                } else if (event.getX(a) >= mMoveDownButton.getLeft() && event.getX(a) <= mMoveDownButton.getRight() && event.getY(a) >= mMoveDownButton.getTop() && event.getY(a) <= mMoveDownButton.getBottom()) {
                                    mPadY_Location = 2;
                                    mPointerId = event.getPointerId(a);
                                } else {
                                    if (mItemState.getItemState_LengthUp()) {
                                        mPad.setLeftRight(event.getX(a) - (mPadHalfWidth * 3), event.getX(a) + (mPadHalfWidth * 3), 12);
                                        mPad.setTopBottom(event.getY(a) - mPadHalfHeight, event.getY(a) + mPadHalfHeight);
                                    } else {
                                        mPad.setLeftRight(event.getX(a) - mPadHalfWidth, event.getX(a) + mPadHalfWidth, 4);
                                        mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                    }
                                    // With two fingers down, the finger away from the buttons
                                    // moves the pad without cancelling the other finger's button
                                    // hold.
                                    if (pointerCount == 1) mPadY_Location = 0;
                                }
                            }
                            break;
                        case MotionEvent.ACTION_POINTER_UP:
                            // Extracts the index of the pointer going up from the action bits. Its
                            // id is compared with the one that pressed a move button.
                            location = (event.getAction() & MotionEvent.ACTION_POINTER_ID_MASK) >> MotionEvent.ACTION_POINTER_ID_SHIFT;
                            id = event.getPointerId(location);
                            if (mPointerId == id) mPadY_Location = 0;
                            break;
                        case MotionEvent.ACTION_MOVE:
                            for (int a = 0; a < pointerCount; a++) {
                                if (event.getX(a) >= mMoveUpButton.getLeft() && event.getX(a) <= mMoveUpButton.getRight() && event.getY(a) >= mMoveUpButton.getTop() && event.getY(a) <= mMoveUpButton.getBottom()) {
                                    mPadY_Location = 1;
                                    mPointerId = event.getPointerId(a);
                                } else if (event.getX(a) >= mMoveDownButton.getLeft() && event.getX(a) <= mMoveDownButton.getRight() && event.getY(a) >= mMoveDownButton.getTop() && event.getY(a) <= mMoveDownButton.getBottom()) {
                                    mPadY_Location = 2;
                                    mPointerId = event.getPointerId(a);
                                } else {
                                    if (mItemState.getItemState_LengthUp()) {
                                        mPad.setLeftRight(event.getX(a) - (mPadHalfWidth * 3), event.getX(a) + (mPadHalfWidth * 3), 12);
                                        mPad.setTopBottom(event.getY(a) - mPadHalfHeight, event.getY(a) + mPadHalfHeight);
                                    } else {
                                        mPad.setLeftRight(event.getX(a) - mPadHalfWidth, event.getX(a) + mPadHalfWidth, 4);
                                        mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                    }
                                    if (pointerCount == 1) mPadY_Location = 0;
                                }
                            }
                            break;
                        case MotionEvent.ACTION_UP:
                            // The last finger leaving the screen always stops vertical movement.
                            mPadY_Location = 0;
                            break;
                    }
                }
            }
            return true;
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            // Objects are built only for the first surface. A surface recreated after the app
            // returns to the front keeps the existing state.
            if(mFirstRunSwitch) {
                readyObject(mScreenWidth, mScreenHeight);
                mFirstRunSwitch = false;
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) { }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) { }
    }

    /**
     * The looping music starts only after the intro has revealed all four rows, so a resume during
     * the intro does not start it early.
     */
    public void musicStart() {
        if(mBGM != null && mBlockCount == 4 && mMusic && !mBGM.isPlaying()) mBGM.start();
    }

    public void musicPause() {
        if(mBGM != null) if(mBGM.isPlaying()) mBGM.pause();
    }

    /**
     * Releases both players and nulls them. After this, musicStart and musicPause do nothing
     * because of their mBGM null checks.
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
     * With mSound null, every guarded effect call in the game loop and timers is skipped.
     */
    public void soundRelease() {
        mSound.release();
        mSound = null;
    }

    /**
     * Synchronized on the activity, the same monitor as each loop frame, so the loop never sees
     * the pool between its release and its replacement.
     */
    public synchronized void soundReset() {
        mSound.release();
        mSound = null;
        mSound = new Sound(this);
    }

    /**
     * Called at creation, after each ad closes, and after a revive attempt finds no ad ready.
     */
    public void loadRewardedVideoAd() {
        mRewardedVideoAd.loadAd("ca-app-pub-0000000000000000/1111111111", new AdRequest.Builder().build());
    }

    @Override
    public void onRewardedVideoAdLoaded() { }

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
     * A completed reward closes the game-over dialog and opens a confirmation. The revive itself
     * happens when the player presses its OK button.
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
     * Non-cancelable confirmation after a rewarded ad. Its OK clears the game-over state, sends
     * the ball upward, restores life and HP from preferences and restarts the loop when none is
     * running.
     */
    public void adReviveDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle(R.string.AdReviveMessage);
        alertDialogBuilder.setCancelable(false).setNegativeButton(getString(R.string.OK),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mDialogState = false;
                        mDeathOrGameOverSwitch = false;
                        if(mBall.getSpeedY() > 0) mBall.setSpeedY(-mBall.getSpeedY());
                        mLife = mSP.getInt("Life", 1);
                        mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                        mHP = mSP.getInt("HP", 3);
                        if(!mIsRunnable) mGameView.gameStart();
                        dialog.cancel();
                    }
                });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }
}
