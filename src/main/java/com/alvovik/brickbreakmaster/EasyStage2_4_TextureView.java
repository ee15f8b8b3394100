/*
 * Runs one brick-breaker stage as an Android activity: a TextureView subclass draws frames on its
 * own loop thread, while the activity handles lifecycle, dialogs, sound, ads and progress saved in
 * the "Data" preferences. onCreate reads settings and equipped skills, wires the overlay controls
 * and calls gameStart, which starts the loop thread and three java.util.Timer tasks; gameStop
 * cancels the timers and clears mIsRunnable so the loop exits. The loop, the touch handler, the
 * timers and the dialogs all share the activity's fields, and the frame body, readyObject and
 * soundReset run under the activity's monitor. After the intro text, each frame reveals blocks,
 * checks collisions, runs skills and power-ups, draws mObjectList, then tests for a clear or a
 * game over. Leaving the stage saves the coin count and ends the process through activityEnd.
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
 * Implements RewardedVideoAdListener so a watched rewarded ad can revive the player through
 * onRewarded; the other listener callbacks are empty apart from reloading the ad when it closes.
 */
public class EasyStage2_4_TextureView extends
        AppCompatActivity implements methodZip,
        RewardedVideoAdListener
{

    private Context mContext;

    /**
     * Each TimerTask is paired with the Timer in the same position on the next line. gameStop
     * cancels both, and a cancelled java.util.Timer cannot schedule again, so gameStart builds
     * fresh ones on every start.
     */
    private TimerTask mTask, mSoundResetTask, mArrowFireTask;
    private Timer mTimer, mSoundResetTimer, mArrowFireTimer;
    /**
     * mGameStopSwitch is set by gameStop and cleared by gameStart; mDialogState is true while the
     * pause or game-over dialog is up and blocks the restart in onResume; mDeathOrGameOverSwitch
     * marks a lost ball or a game over; mHomeSwitch is set in onPause and read by the loop and the
     * lost-ball pause; mNormalBoss2_ClearSwitch picks the layout with move buttons and enables
     * vertical pad movement.
     */
    private boolean mGameStopSwitch, mBackPressed, mNormalBoss2_ClearSwitch, mMusic, mSoundEffect, mHomeSwitch,
            mDialogState, mFreeRevivalSwitch, mDeathOrGameOverSwitch;

    /**
     * Replaced every ten seconds by soundReset and nulled by soundRelease, which is why sound
     * calls are guarded by null checks.
     */
    private Sound mSound;

    /**
     * mStartBGM is started on the first intro step; mBGM is set to loop and is started when the
     * intro ends or through musicStart.
     */
    private MediaPlayer mStartBGM, mBGM;

    /**
     * The block grid is 10 columns by 20 rows, so a block's index is column + row * 10.
     * mBlockCount climbs to this value during the reveal, and several checks read mBlockCount ==
     * BLOCK_COUNT as the point where play has begun.
     */
    private static final int BLOCK_COUNT = 200;
    /**
     * Coins paid for a revival in the game-over dialog: a player holding 200 coins is left with
     * 50, one holding 100 is refused.
     */
    private final int mCoinRevivalPrice = 150;
    /**
     * Target frame length in milliseconds, roughly 60 frames a second; the loop sleeps only for
     * the part of it a frame did not use.
     */
    private int mSleepTime = 16;
    /**
     * mPadY_Location is 0 at rest, 1 while the up button is held and 2 while the down button is
     * held. The mItemTimer_ fields are seconds left on each power-up, counted down by mTask.
     * mStageNumberShowCount steps the intro from 0 to 18, and mMP is skill charge compared with
     * mMP_Bar's max.
     */
    private int mScreenWidth, mScreenHeight, mPadY_Location, mBlockCount, mLife, mHP, mArrowFireSpeed, mPointerId,
            mItemPercent, mCoin, mItemTimer_Meteor, mItemTimer_SizeUp, mItemTimer_Magnet, mItemTimer_LengthUp,
            mItemTimer_ArrowFire, mSkill2_Speed, mStageNumberShowCount, mMP, mFreeRevivalCount, mMP_Plus;

    /**
     * Sizes come from the surface in readyObject; the ball and pad bounds are copied here at the
     * start of each frame by setBallLTRB and setPadLTRB, so every check in one frame reads the
     * same values.
     */
    private float mBallRadius, mBlockWidth, mBlockHeight, mPadHalfWidth, mPadHalfHeight, mPadBasicTop, mPadBasicBottom,
            mBallLeft, mBallTop, mBallRight, mBallBottom,
            mPadLeft, mPadTop, mPadRight, mPadBottom;

    /**
     * Written from the UI thread, the timers and the loop thread; volatile so the loop sees a
     * change on its next pass and stops when it reads false.
     */
    private volatile boolean mIsRunnable;

    /**
     * This is the loop thread started last. Any other loop thread ends on its next pass.
     */
    private volatile Thread mLoopThread;

    /**
     * mStageNumberShowSwitch starts true so the intro runs before play. mSkill2_Switch and
     * mSkill3_Switch are true while those skills are active. mSkillState is true when any skill is
     * equipped and gates skill code, MP bar updates and MP regeneration.
     */
    private boolean mStageNumberShowSwitch = true, mSkill2_Switch, mSkill3_Switch, mSkillState,
            mSkill1_Equip, mSkill2_Equip, mSkill3_Equip;

    /**
     * Allows a single interstitial roll per stage clear.
     */
    private boolean mInterstitialAdSwitch = true;

    /**
     * mButtonAlphaSet fades the clear buttons in; the Backup pair keeps the pad's first resting
     * line so the end of LengthUp can undo button moves, and the Limit pair bounds those moves.
     */
    private float mButtonAlphaSet, mPadBasicTopBackup, mPadBasicBottomBackup, mPadBasicTopLimit, mPadBasicBottomLimit;

    private SharedPreferences mSP;
    private SharedPreferences.Editor mEditor;

    private Canvas mCanvas;
    private Paint mPaint;
    private Ball mBall;
    private Pad mPad;
    private Block mBlock;
    /**
     * Effect pools built once in readyObject and reused; an entry counts as free while its
     * collision check flag is false. mBoom1 serves boom1, mBoom2 serves boom2_1, mBoom3 serves
     * boom2_2 and mBoom4 serves boom3.
     */
    private Boom1[] mBoom1 = new Boom1[150], mBoom4 = new Boom1[100];
    private Boom2[] mBoom2 = new Boom2[50], mBoom3 = new Boom2[10];
    /**
     * At most 50 falling items at once; itemLocationSet drops a new item when all slots are taken.
     */
    private ItemDraw[] mItemDraw = new ItemDraw[50];
    private ItemState mItemState = new ItemState();
    /**
     * Pool of 15 arrows; mArrowFireTask activates at most one per tick.
     */
    private Arrow[] mArrow = new Arrow[15];


    /**
     * Draw list for all objects. readyObject adds the 200 blocks first, so getBlock reads a block
     * straight from index column + row * 10; objects added after them are drawn over the blocks.
     */
    private ArrayList<DrawObject> mObjectList;
    private ArrayList<Block> mBlockList;


    private Random mRan = new Random();
    /**
     * False until readyObject has built the objects; the loop builds them itself if no surface
     * callback has done so.
     */
    private boolean mReadyObjectCheck = false;
    /**
     * Full-size layout params used to lay the inflated control screen over the game view.
     */
    private RelativeLayout.LayoutParams para = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    private GameView mGameView;

    private ProgressBar mHP_Bar, mMP_Bar;
    private RelativeLayout mScreen;
    private ImageView mMoveUpButton, mMoveDownButton, mLifeImage;
    private TextView mLifeShowText, mItemImage_Meteor, mItemImage_SizeUp, mItemImage_Magnet, mItemImage_LengthUp,
            mItemImage_ArrowFire,
            mItemText_Meteor, mItemText_SizeUp, mItemText_Magnet, mItemText_LengthUp, mItemText_ArrowFire;

    private Button mSkillUse, mPreviousStageButton, mHomeButton, mNextStageButton;

    /**
     * Skill objects are created in readyObject only for the equipped skill, so the arrays of
     * unequipped skills keep null entries.
     */
    private Skill1[] mSkill1 = new Skill1[15];
    private Skill3[] mSkill3 = new Skill3[4];

    private RewardedVideoAd mRewardedVideoAd;

    private InterstitialAd mInterstitialAd;

    /**
     * The game-over dialog is kept in a field so onRewarded can cancel it before showing the
     * revival notice.
     */
    private AlertDialog mAlertDialog;
    private AlertDialog.Builder mAlertDialogBuilder;

    /**
     * Reads saved settings and equipment, chooses the layout, wires the skill and clear buttons,
     * requests ads, then swaps in the game view with the layout laid back on top and starts the
     * loop.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mSP = getSharedPreferences("Data", Activity.MODE_PRIVATE);
        mEditor = mSP.edit();

        mNormalBoss2_ClearSwitch = mSP.getBoolean("Normal Boss 2 Clear", false);

        // The layout with pad move buttons is used only after Normal Boss 2 is cleared; setPadLTRB
        // and onTouch branch on the same flag.
        if(!mNormalBoss2_ClearSwitch) {

            setContentView(R.layout.basic_activity1);
        }
        else {

            setContentView(R.layout.basic_activity2);
        }

        mContext = this;

        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        mMusic = mSP.getBoolean("Music", true);
        mSoundEffect = mSP.getBoolean("Sound Effect", true);
        mCoin = mSP.getInt("Coin", 0);
        // Life and HP read here are the stage's starting values; every revival reads them again
        // from the preferences rather than keeping what was left.
        mLife = mSP.getInt("Life", 1);
        mHP = mSP.getInt("HP", 3);
        // Item Percent is the bound of the first drop roll in setItemPercent, 70 by default;
        // Meteor replaces it with 300 while active. Arrow Fire Speed is the arrow timer's period
        // in milliseconds.
        mItemPercent = mSP.getInt("Item Percent", 70);
        mArrowFireSpeed = mSP.getInt("Arrow Fire Speed", 1500);

        // double_mp doubles the MP gained each second in mTask: a Skill 1 bar of 30 fills in 15
        // seconds instead of 30.
        if(mSP.getBoolean("double_mp", false)) {

            mMP_Plus = 2;
        }
        else {

            mMP_Plus = 1;
        }

        // free_revive grants two free revivals per stage, offered in gameOverDialog in place of
        // the ad and coin options.
        if(mSP.getBoolean("free_revive", false)) {

            mFreeRevivalSwitch = true;
            mFreeRevivalCount = 2;
        }
        else {

            mFreeRevivalSwitch = false;
            mFreeRevivalCount = 0;
        }

        mScreen = (RelativeLayout)findViewById(R.id.basicStageScreen);
        mHP_Bar = (ProgressBar)findViewById(R.id.padHP_Basic);
        mLifeImage = (ImageView)findViewById(R.id.lifeImageView);
        mLifeShowText = (TextView)findViewById(R.id.lifeShowTextView);
        mLifeShowText.setText(getString(R.string.LifeShow, mLife));

        mItemImage_Meteor = (TextView)findViewById(R.id.itemMeteorImage);
        mItemImage_SizeUp = (TextView)findViewById(R.id.itemSizeUpImage);
        mItemImage_Magnet = (TextView)findViewById(R.id.itemMagnetImage);
        mItemImage_LengthUp = (TextView)findViewById(R.id.itemLengthUpImage);
        mItemImage_ArrowFire = (TextView)findViewById(R.id.itemArrowFireImage);

        mItemText_Meteor = (TextView)findViewById(R.id.itemMeteorText);
        mItemText_SizeUp = (TextView)findViewById(R.id.itemSizeUpText);
        mItemText_Magnet = (TextView)findViewById(R.id.itemMagnetText);
        mItemText_LengthUp = (TextView)findViewById(R.id.itemLengthUpText);
        mItemText_ArrowFire = (TextView)findViewById(R.id.itemArrowFireText);

        mSkill1_Equip = mSP.getBoolean("Skill 1 Equip", false);
        mSkill2_Equip = mSP.getBoolean("Skill 2 Equip", false);
        mSkill3_Equip = mSP.getBoolean("Skill 3 Equip", false);

        // mSkillState is true if any of the three skills is equipped; with none, the button and MP
        // bar are removed below.
        if(mSkill1_Equip || mSkill2_Equip || mSkill3_Equip) {

            mSkillState = true;
        }
        else{

            mSkillState = false;
        }

        mMP_Bar = (ProgressBar)findViewById(R.id.padMP_Basic);
        mSkillUse = (Button)findViewById(R.id.bossFromSkillUse);

        if(mSkillState) {

            skillUse();
        }

        // When several skills are flagged, the first in the order 1, 2, 3 decides the button
        // image, and the click handler in skillUse checks them in the same order.
        if(mSkill1_Equip) {

            mSkillUse.setBackgroundResource(R.drawable.easy_boss1);
        }
        else if(mSkill2_Equip) {

            mSkillUse.setBackgroundResource(R.drawable.easy_boss2);
        }
        else if(mSkill3_Equip) {

            mSkillUse.setBackgroundResource(R.drawable.easy_boss3);
        }
        else {

            // With no skill equipped the MP bar is hidden and the button is removed and nulled;
            // the code that touches mSkillUse afterwards runs only when a skill is equipped.
            mMP_Bar.setVisibility(View.GONE);
            mScreen.removeView(mSkillUse);
            mSkillUse = null;
        }

        if(mNormalBoss2_ClearSwitch) {

            // The move buttons exist only in the second layout; onTouch reads their bounds only
            // when this flag is true.
            mMoveUpButton = (ImageView)findViewById(R.id.padMoveUpButton_Basic);
            mMoveDownButton = (ImageView)findViewById(R.id.padMoveDownButton_Basic);
        }

        setClearAfterButton();

        // After the remove_ad purchase no interstitial is created; otherwise a new one is
        // requested each time one closes, so one may be ready at the next clear.
        if(!mSP.getBoolean("remove_ad", false)) {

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

        // The rewarded ad is requested up front so the ad revival in the game-over dialog can show
        // it at once.
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);

        loadRewardedVideoAd();

        mGameView = new GameView(this);

        // setContentView swaps the game view in; addContentView then lays the inflated screen,
        // with the views already found above, over it at full size, so bars, labels and buttons
        // draw above the TextureView.
        setContentView(mGameView);
        addContentView(mScreen, para);

        // The loop thread waits one second before its first frame; readyObject also runs from the
        // surface callbacks under the same monitor.
        mGameView.gameStart();
    }

    /**
     * Sets the skill button's handler: it acts only when MP has reached the bar's max and Skill 3
     * is not already running, dims the button to half alpha, and starts the first equipped skill.
     */
    public void skillUse() {

        mSkillUse.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if(mMP >= mMP_Bar.getMax() && !mSkill3_Switch) {

                    // Skills 1 and 2 spend the whole bar at once. Skill 3 keeps its MP, which
                    // mTask drains by 3 a second until it reaches zero, so a full bar of 60 lasts
                    // about 20 seconds.
                    if(!mSkill3_Equip) {

                        mMP = 0;
                    }

                    mSkillUse.setAlpha(0.5f);

                    if(mSkill1_Equip) {

                        if (mSound != null) {

                            mSound.alphaSound(mSoundEffect);
                        }

                        // All 15 Skill1 objects are switched on together;
                        // checkBlockCollision_Skill1 switches each off when it hits a block.
                        for(Skill1 skill1 : mSkill1) {

                            skill1.setSwitch(true);
                        }
                    }
                    else if(mSkill2_Equip) {

                        if(mSound != null) {

                            mSound.skill2_SoundEffect(mSoundEffect);
                        }

                        skill2_Start();
                    }
                    else if(mSkill3_Equip) {

                        if(mSound != null) {

                            mSound.alphaSound(mSoundEffect);
                        }

                        // Each Skill3 object gets its own index through setXY; mTask calls setXY
                        // with the same index when the skill ends.
                        for(int i = 0; i < mSkill3.length; i++) {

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
     * Wires the three buttons shown after a clear: previous stage, main menu and next stage. Each
     * plays the press sound, waits 300 ms on the UI thread before soundRelease frees the sound
     * player, stops both music players, opens the target activity without a transition and ends
     * this one.
     */
    public void setClearAfterButton() {

        mPreviousStageButton = (Button)findViewById(R.id.previousStageButton);
        mPreviousStageButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v)
            {
                if(mSound != null)
                {
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
                }

                try
                {
                    Thread.sleep(300);
                }
                catch (InterruptedException e)
                {
                    e.printStackTrace();
                }

                soundRelease();
                musicStop();

                Intent intent = new Intent(EasyStage2_4_TextureView.this, EasyStage2_3_TextureView.class);
                startActivity(intent);

                overridePendingTransition(0, 0);

                activityEnd();
            }
        });

        mHomeButton = (Button)findViewById(R.id.homeButton);
        mHomeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v)
            {
                if(mSound != null)
                {
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
                }

                try
                {
                    Thread.sleep(300);
                }
                catch (InterruptedException e)
                {
                    e.printStackTrace();
                }

                soundRelease();
                musicStop();

                Intent intent = new Intent(EasyStage2_4_TextureView.this, MainActivity.class);
                intent.putExtra("Intro", false);
                // The main menu opens as a new task with the old task cleared, so the Back key
                // cannot return to this stage.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);

                overridePendingTransition(0, 0);

                activityEnd();
            }
        });

        mNextStageButton = (Button)findViewById(R.id.nextStageButton);
        mNextStageButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v)
            {
                if(mSound != null)
                {
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
                }

                try
                {
                    Thread.sleep(300);
                }
                catch (InterruptedException e)
                {
                    e.printStackTrace();
                }

                soundRelease();
                musicStop();

                Intent intent = new Intent(EasyStage2_4_TextureView.this, EasyStage2_5_TextureView.class);
                startActivity(intent);

                overridePendingTransition(0, 0);

                activityEnd();
            }
        });
    }

    /**
     * Zeroes the speeds of the ball and every item after copying them to backup fields, and
     * records the pad's top and bottom so skillRunner can put the pad back after its flight. It
     * needs readyObject to have run, since it uses mBall, mPad and the filled mItemDraw pool.
     */
    public void skill2_Start() {

        mBall.setSpeedX_Backup(mBall.getSpeedX());
        mBall.setSpeedY_Backup(mBall.getSpeedY());
        mBall.setSpeedX(0);
        mBall.setSpeedY(0);

        for(ItemDraw itemDraw : mItemDraw) {

            itemDraw.setSpeedX_Backup(itemDraw.getSpeedX());
            itemDraw.setSpeedY_Backup(itemDraw.getSpeedY());
            itemDraw.setSpeedX(0);
            itemDraw.setSpeedY(0);
        }

        mPad.setTopBackup(mPadTop);
        mPad.setBottomBackup(mPadBottom);

        mSkill2_Switch = true;
        mPad.setSkill2_Switch(mSkill2_Switch);
    }

    /**
     * The ball gets its saved speed back, but items are not read from their backups: every item
     * gets speed (0, r/3), the same value set when Magnet ends.
     */
    public void skill2_End() {

        mBall.setSpeedX(mBall.getSpeedX_Backup());
        mBall.setSpeedY(mBall.getSpeedY_Backup());

        for(ItemDraw itemDraw : mItemDraw) {

            itemDraw.setSpeedXY(0, mBallRadius / 3);
        }

        mPad.setSkill2_Switch(false);
    }

    /**
     * Commits the coin balance before anything else, because the calls after it finish the
     * activity and end the process; every caller starts its next activity before calling this.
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
     * Restarts the loop only when it is not running, no dialog is open, and the stage was stopped
     * through gameStop or is not in a lost-ball or game-over state. Music goes through musicStart,
     * which waits for the block reveal.
     */
    @Override
    protected void onResume() {

        mRewardedVideoAd.resume(this);

        super.onResume();

        if(mGameView != null && !mIsRunnable && (!mDeathOrGameOverSwitch || mGameStopSwitch) && !mDialogState) {

            mGameView.gameStart();
        }

        musicStart();
    }

    /**
     * Marks mHomeSwitch so a lost-ball pause in progress does not resume play, saves coins and
     * stops the loop and timers through gameStop, then pauses the BGM.
     */
    @Override
    protected void onPause() {

        mRewardedVideoAd.pause(this);

        super.onPause();

        mHomeSwitch = true;

        if(mGameView != null) {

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
     * Stops the game and opens a pause dialog built in code: music and sound-effect check boxes
     * that save their choice at once, and radio buttons to resume, restart or go to the main menu.
     * Cancelling the dialog also resumes.
     */
    @Override
    public void onBackPressed() {

        mDialogState = true;
        mBackPressed = true;

        if(mGameView != null) {

            mGameView.gameStop();
        }

        runOnUiThread(new Runnable() {

            @Override
            public void run() {

                LinearLayout gameOptionLL = new LinearLayout(mContext);
                gameOptionLL.setOrientation(LinearLayout.VERTICAL);
                gameOptionLL.setGravity(Gravity.CENTER);

                LinearLayout checkBoxesLL = new LinearLayout(mContext);
                checkBoxesLL.setOrientation(LinearLayout.HORIZONTAL);
                checkBoxesLL.setGravity(Gravity.CENTER);

                final CheckBox musicCheckBox = new CheckBox(mContext);
                musicCheckBox.setChecked(mMusic);
                musicCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                        // The music box starts or pauses the BGM immediately, but musicStart still
                        // holds it back until every block has been revealed.
                        mMusic = isChecked;

                        if(isChecked) {

                            musicStart();
                        }
                        else {

                            musicPause();
                        }

                        mEditor.putBoolean("Music", isChecked).commit();
                    }
                });
                musicCheckBox.setText(getString(R.string.Music));
                musicCheckBox.setTextSize(20);
                musicCheckBox.setGravity(Gravity.CENTER);

                final CheckBox effectCheckBox = new CheckBox(mContext);
                effectCheckBox.setChecked(mSP.getBoolean("Sound Effect", true));
                effectCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                        mSoundEffect = isChecked;

                        mEditor.putBoolean("Sound Effect", mSoundEffect).commit();
                    }
                });
                effectCheckBox.setText(getString(R.string.SoundEffect));
                effectCheckBox.setTextSize(20);
                effectCheckBox.setGravity(Gravity.CENTER);

                checkBoxesLL.addView(musicCheckBox);
                checkBoxesLL.addView(effectCheckBox);

                RadioGroup radioGroup = new RadioGroup(mContext);
                final RadioButton resumeRadio = new RadioButton(mContext);
                final RadioButton restartRadio = new RadioButton(mContext);
                final RadioButton goToMainRadio = new RadioButton(mContext);

                radioGroup.addView(resumeRadio);
                radioGroup.addView(restartRadio);
                radioGroup.addView(goToMainRadio);
                radioGroup.setGravity(Gravity.CENTER);

                resumeRadio.setChecked(true);

                resumeRadio.setText(getString(R.string.GameResume));
                resumeRadio.setTextSize(20);

                restartRadio.setText(getString(R.string.Restart));
                restartRadio.setTextSize(20);

                goToMainRadio.setText(getString(R.string.GoToMain));
                goToMainRadio.setTextSize(20);

                gameOptionLL.addView(checkBoxesLL);
                gameOptionLL.addView(radioGroup);

                AlertDialog.Builder gameOptionDiaglog = new AlertDialog.Builder(mContext);
                gameOptionDiaglog.setView(gameOptionLL);
                gameOptionDiaglog.setTitle(getString(R.string.GamePauseTitle));
                gameOptionDiaglog.setMessage(getString(R.string.GamePauseMessage));
                gameOptionDiaglog.setCancelable(true)
                        .setPositiveButton(getString(R.string.OK), new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                if(resumeRadio.isChecked()) {

                                    mDialogState = false;

                                    // mBackPressed was set when the dialog opened, so resuming
                                    // here does not depend on the death flag; it is cleared once
                                    // used.
                                    if(mGameView != null && !mIsRunnable && (!mDeathOrGameOverSwitch || mBackPressed)) {

                                        mBackPressed = false;

                                        mGameView.gameStart();
                                    }
                                }
                                else if(restartRadio.isChecked()) {

                                    soundRelease();
                                    musicStop();

                                    // Restart opens a new instance of this same stage and ends the
                                    // current one.
                                    Intent intent = new Intent(EasyStage2_4_TextureView.this, EasyStage2_4_TextureView.class);
                                    startActivity(intent);

                                    overridePendingTransition(0, 0);

                                    activityEnd();
                                }
                                else if(goToMainRadio.isChecked()) {

                                    soundRelease();
                                    musicStop();

                                    Intent intent = new Intent(EasyStage2_4_TextureView.this, MainActivity.class);
                                    intent.putExtra("Intro", false);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);

                                    overridePendingTransition(0, 0);

                                    activityEnd();
                                }
                            }
                        });
                gameOptionDiaglog.setOnCancelListener(new DialogInterface.OnCancelListener() {

                    @Override
                    public void onCancel(DialogInterface dialog) {

                        mDialogState = false;

                        if(mGameView != null && !mIsRunnable && (!mDeathOrGameOverSwitch || mBackPressed)) {

                            mBackPressed = false;

                            mGameView.gameStart();
                        }
                    }
                });

                AlertDialog gameOptionAlertDialog = gameOptionDiaglog.create();
                // Touches outside do not close the dialog, but the Back key still cancels it
                // because it is cancelable, which runs the cancel listener and resumes play.
                gameOptionAlertDialog.setCanceledOnTouchOutside(false);
                gameOptionAlertDialog.show();
            }
        });
    }

    /**
     * Starts the looping BGM only when music is on, it is not already playing and all blocks have
     * been revealed; until then stageNumberShow starts the music.
     */
    public void musicStart() {

        if(mBGM != null && mBlockCount == BLOCK_COUNT && mMusic && !mBGM.isPlaying()) {

            mBGM.start();
        }
    }

    public void musicPause() {

        if(mBGM != null && mBGM.isPlaying()) {

            mBGM.pause();
        }
    }

    /**
     * Frees both players and nulls them, so nothing may use them afterwards; each caller leaves
     * the activity right after.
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
     * Frees the sound player and nulls it; each caller leaves the activity right after.
     */
    public void soundRelease() {

        mSound.release();
        mSound = null;
    }

    /**
     * Replaces the sound player with a new one; mSoundResetTask calls this every 10 seconds. It is
     * synchronized on the activity, the monitor the frame body holds, so the swap never happens in
     * the middle of a frame.
     */
    public synchronized void soundReset() {

        mSound.release();
        mSound = null;

        mSound = new Sound(EasyStage2_4_TextureView.this);
    }

    /**
     * Requests the next rewarded ad: at start, after each close, and when the game-over dialog
     * finds none loaded.
     */
    public void loadRewardedVideoAd() {

        mRewardedVideoAd.loadAd("YOUR_REWARDED_AD_UNIT_ID", new AdRequest.Builder().build());
    }

    @Override
    public void onRewardedVideoStarted() {

    }

    @Override
    public void onRewardedVideoAdClosed() {

        loadRewardedVideoAd();
    }

    /**
     * Runs when the player earns the reward: the game-over dialog is closed and a notice appears
     * whose OK button performs the revival.
     */
    @Override
    public void onRewarded(RewardItem rewardItem) {

        mAlertDialog.cancel();

        adReviveDialog();
    }

    /**
     * Revives the same way the free and coin options do: clears the dialog and death flags, sends
     * the ball upward, restores life and HP from the saved values and restarts the loop if it has
     * stopped. The notice can only be closed with OK.
     */
    public void adReviveDialog() {

        AlertDialog.Builder adReviveDialog = new AlertDialog.Builder(this);
        adReviveDialog.setTitle(R.string.AdReviveMessage);
        adReviveDialog.setCancelable(false)
                .setNegativeButton(getString(R.string.OK), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        mDialogState = false;
                        mDeathOrGameOverSwitch = false;

                        // Only a downward speed is flipped, so play resumes with the ball heading
                        // up whichever way it was moving.
                        if(mBall.getSpeedY() > 0) {

                            mBall.setSpeedY(-mBall.getSpeedY());
                        }

                        // Life and HP return to the saved starting values, 1 life and 3 HP with
                        // the defaults.
                        mLife = mSP.getInt("Life", 1);
                        mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                        mHP = mSP.getInt("HP", 3);

                        if(!mIsRunnable) {

                            mGameView.gameStart();
                        }

                        dialog.cancel();
                    }
                });

        AlertDialog reviveAlertDialog = adReviveDialog.create();
        reviveAlertDialog.setCanceledOnTouchOutside(false);
        reviveAlertDialog.show();
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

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

    @Override
    public void onRewardedVideoCompleted() {

    }

    /**
     * The drawing surface and owner of the frame loop, the timers, every collision check and touch
     * input; it registers itself as its own surface and touch listener.
     */
    class GameView extends TextureView implements
            TextureView.SurfaceTextureListener,
            View.OnTouchListener, methodZip
    {

        /**
         * Creates the sound player and both music players when the view is built; only mBGM is set
         * to loop.
         */
        public GameView(Context context) {
            super(context);

            this.setSurfaceTextureListener(this);
            this.setOnTouchListener(this);

            mSound = new Sound(getContext());

            mStartBGM = MediaPlayer.create(getContext(), R.raw.easy_start_bgm);
            mBGM = MediaPlayer.create(getContext(), R.raw.easy_bgm);
            mBGM.setLooping(true);
        }

        /**
         * Starts a new loop thread and the three timers. mIsRunnable is set and the thread stored
         * in mLoopThread before it starts, so it sees the game as running, while any older loop
         * still alive finds it is no longer current and exits on its next pass.
         */
        public void gameStart() {

            mGameStopSwitch = false;

            Thread thread = new Thread(new Runnable() {

                @Override
                public void run() {

                    try {
                        // Each start, including after a pause or a revival, waits one second
                        // before the first frame.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    boolean gameClearSwitch = true;

                    while(true) {

                        long mStartTime = System.currentTimeMillis();

                        // The whole frame runs under the activity's monitor, which readyObject
                        // from the surface callbacks and soundReset also take, so objects are
                        // never rebuilt and the sound never replaced mid-frame.
                        synchronized(EasyStage2_4_TextureView.this) {

                            if(Thread.currentThread() != mLoopThread) {

                                break;
                            }

                            // A resumed game clears the pause marker on its first pass; whenever
                            // mIsRunnable is false the loop ends, whatever mHomeSwitch holds.
                            if(mIsRunnable && mHomeSwitch) {

                                mHomeSwitch = false;
                            }
                            else if((!mIsRunnable && mHomeSwitch) || (!mIsRunnable && !mHomeSwitch)) {

                                break;
                            }

                            // Builds the objects from the current surface size if no surface
                            // callback has done so yet.
                            if(!mReadyObjectCheck) {

                                readyObject(mScreenWidth, mScreenHeight);
                            }

                            mCanvas = lockCanvas();

                            // lockCanvas returns null while no surface is available; the frame is
                            // dropped and the loop tries again at once, without the frame sleep.
                            if(mCanvas == null) {

                                continue;
                            }

                            mCanvas.drawColor(Color.BLACK);

                            if(mStageNumberShowSwitch) {

                                stageNumberShow();
                            }

                            // stageNumberShow posts the canvas itself, so the rest of the frame is
                            // skipped while the intro is running.
                            if(mStageNumberShowSwitch) {

                                continue;
                            }

                            // Reveal the blocks ten at a time before play starts
                            if(mBlockCount != BLOCK_COUNT && mIsRunnable) {

                                // A sound plays when the count is a multiple of 30 before adding:
                                // at 0, 30, 60, 90, 120, 150 and 180, seven times across the 20
                                // frames the reveal takes. Only the blocks revealed so far are
                                // drawn; the full object list waits for the end of the reveal.
                                if(mBlockCount % 30 == 0) {

                                    if(mSound != null) {

                                        mSound.layA_BlockOrBossHP_Sound(mSoundEffect);
                                    }
                                }

                                mBlockCount += 10;

                                for(int i = 0; i < mBlockCount; i++) {

                                    mBlockList.get(i).draw(mCanvas, mPaint);
                                }
                            }

                            // Bounds are cached before any check reads them; setPadLTRB may also
                            // move the pad up or down.
                            setBallLTRB();
                            setPadLTRB();

                            // While Skill 2 runs the ball and items have zero speed, so wall, pad,
                            // ball-block and item checks are skipped; arrows still hit blocks.
                            if(!mSkill2_Switch) {

                                checkWallCollision();
                                checkPadCollision();

                                // The ball can break blocks only once every block has been
                                // revealed.
                                if(mBlockCount == BLOCK_COUNT) {

                                    checkBlockCollision_Ball();
                                }

                                checkItemCollision();
                            }

                            checkBlockCollision_Arrow();

                            if(mSkillState) {

                                skillRunner();
                            }

                            itemState_ShowAndApply();

                            mHP_Bar.setProgress(mHP);

                            if(mSkillState) {

                                mMP_Bar.setProgress(mMP);
                            }

                            // Drawing follows list order: blocks, then pad, ball, effects, items,
                            // arrows and skill objects on top.
                            if(mBlockCount == BLOCK_COUNT) {

                                for(DrawObject object : mObjectList) {

                                    object.draw(mCanvas, mPaint);
                                }
                            }

                            // The stage is cleared when no block exists; the first pass saves
                            // progress and switches to the clear screen, and every pass draws the
                            // CLEAR text and fades the buttons in.
                            if(getBlockCount() <= 0) {

                                // gameClearSwitch is local to this loop thread, so the one-time
                                // steps run once per loop thread.
                                if(gameClearSwitch) {

                                    mEditor.putBoolean("Easy Stage 2-4 Clear", true).commit();
                                    mEditor.putInt("Coin", mCoin).commit();

                                    // Setting life to 10 and HP to 300 keeps the game-over check
                                    // below from firing while the clear screen is shown.
                                    mLife = 10;
                                    mHP = 300;

                                    // Removing the ball, arrows and skill objects from the draw
                                    // list hides them; the arrays still hold them.
                                    mObjectList.remove(mBall);

                                    for (Arrow arrow : mArrow) {

                                        mObjectList.remove(arrow);
                                    }

                                    for(Skill1 skill : mSkill1) {

                                        mObjectList.remove(skill);
                                    }

                                    for(Skill3 skill : mSkill3) {

                                        mObjectList.remove(skill);
                                    }

                                    runOnUiThread(new Runnable() {

                                        @Override
                                        public void run() {

                                            mPreviousStageButton.setVisibility(Button.VISIBLE);
                                            mHomeButton.setVisibility(Button.VISIBLE);
                                            mNextStageButton.setVisibility(Button.VISIBLE);

                                            mPreviousStageButton.setEnabled(true);
                                            mHomeButton.setEnabled(true);
                                            mNextStageButton.setEnabled(true);
                                        }
                                    });

                                    gameClearSwitch = false;
                                }

                                mPaint.setColor(Color.GREEN);
                                mPaint.setTextSize(mBallRadius * 6);
                                mCanvas.drawText("C L E A R", mScreenWidth / 2,
                                        mScreenHeight * 0.2f, mPaint);

                                // Posted every clear frame so the buttons' alpha follows
                                // mButtonAlphaSet on the UI thread.
                                runOnUiThread(new Runnable() {

                                    @Override
                                    public void run() {

                                        mPreviousStageButton.setAlpha(mButtonAlphaSet);
                                        mHomeButton.setAlpha(mButtonAlphaSet);
                                        mNextStageButton.setAlpha(mButtonAlphaSet);

                                        // Once the fade reaches half alpha, after about 50 frames,
                                        // one roll in three shows the interstitial if it has
                                        // loaded and ads are not removed; mInterstitialAdSwitch
                                        // allows only that one roll.
                                        if(mButtonAlphaSet >= 0.5 && mInterstitialAdSwitch) {

                                            mInterstitialAdSwitch = false;

                                            if (mRan.nextInt(3) == 0) {

                                                if(!mSP.getBoolean("remove_ad", false)) {

                                                    if (mInterstitialAd.isLoaded()) {

                                                        mInterstitialAd.show();
                                                    }
                                                }
                                            }
                                        }
                                    }
                                });

                                // Alpha rises by 0.01 per frame from 0 to 1, about 100 frames or
                                // 1.6 seconds at 16 ms a frame.
                                if(mButtonAlphaSet < 1) {

                                    mButtonAlphaSet += 0.01;
                                }

                                // Zeroing every item timer on each clear frame lets
                                // itemState_ShowAndApply switch the active power-ups off.
                                mItemTimer_Meteor = 0;
                                mItemTimer_SizeUp = 0;
                                mItemTimer_Magnet = 0;
                                mItemTimer_LengthUp = 0;
                                mItemTimer_ArrowFire = 0;
                            }

                            // Checked every frame; gameOverDialog stops the game, and this loop
                            // exits on its next pass because mIsRunnable is then false.
                            if(mLife <= 0 || mHP <= 0) {

                                gameOverDialog();
                            }

                            unlockCanvasAndPost(mCanvas);
                        }

                        // Sleep for whatever is left of the frame time
                        long mEndTime = System.currentTimeMillis();
                        // A frame that took 5 ms sleeps 11 ms; one that took 16 ms or more goes
                        // straight to the next.
                        long sleepTime = mSleepTime - (mEndTime - mStartTime);
                        if(sleepTime > 0) {

                            try {

                                Thread.sleep(sleepTime);

                            } catch (InterruptedException e) {}
                        }
                    }
                }
            });

            mIsRunnable = true;

            mLoopThread = thread;

            thread.start();

            // Runs once a second from one second after start: drains Skill 3 MP, regenerates MP,
            // refreshes the item timer labels on the UI thread and counts the item timers down.
            mTask = new TimerTask() {

                @Override
                public void run() {

                    // Skill 3 ends when its MP runs out: the button dims, the switch clears and
                    // each object is switched off and passed its index through setXY again.
                    if(mSkill3_Switch && mMP <= 0) {

                        ViewAlpha.setOnUiThread(EasyStage2_4_TextureView.this, 0.5f, mSkillUse);
                        mSkill3_Switch = false;

                        for(int i = 0; i < mSkill3.length; i++) {

                            mSkill3[i].setSwitch(false);
                            mSkill3[i].setXY(i);
                        }
                    }

                    if(mSkill3_Switch) {

                        mMP -= 3;
                    }

                    // MP grows by mMP_Plus a second only with a skill equipped, the bar below its
                    // max, the reveal done and Skill 3 not draining; the button turns fully opaque
                    // when the bar fills.
                    if(mSkillState && mMP < mMP_Bar.getMax() && mBlockCount == BLOCK_COUNT) {

                        if(!mSkill3_Switch){

                            mMP += mMP_Plus;
                        }

                        if(mMP >= mMP_Bar.getMax() && !mSkill3_Switch) {

                            ViewAlpha.setOnUiThread(EasyStage2_4_TextureView.this, 1, mSkillUse);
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

                    // The item timers do not count down while Skill 2 runs, so power-ups keep
                    // their time through it.
                    if(mSkill2_Switch) {

                        return;
                    }

                    // Each timer stops at 0 instead of going negative; itemState_ShowAndApply ends
                    // the effect when it reads 0.
                    if(mItemTimer_Meteor != 0) {

                        mItemTimer_Meteor -= 1;
                    }

                    if(mItemTimer_SizeUp != 0) {

                        mItemTimer_SizeUp -= 1;
                    }

                    if(mItemTimer_Magnet != 0) {

                        mItemTimer_Magnet -= 1;
                    }

                    if(mItemTimer_LengthUp != 0) {

                        mItemTimer_LengthUp -= 1;
                    }

                    if(mItemTimer_ArrowFire != 0) {

                        mItemTimer_ArrowFire -= 1;
                    }
                }
            };
            mTimer = new Timer();
            // First run after 1000 ms, then every 1000 ms.
            mTimer.schedule(mTask, 1000, 1000);

            // Rebuilds the sound player through soundReset every 10 seconds, starting 10 seconds
            // in.
            mSoundResetTask = new TimerTask() {

                @Override
                public void run() {

                    soundReset();
                }
            };
            mSoundResetTimer = new Timer();
            mSoundResetTimer.schedule(mSoundResetTask, 10000, 10000);

            // While ArrowFire is on, each tick launches the first idle arrow from the pad's
            // horizontal centre, three ball radii above its top; at the default period of 1500 ms
            // a 10-second ArrowFire fires about six or seven arrows.
            mArrowFireTask = new TimerTask() {

                @Override
                public void run() {

                    if(mItemState.getItemState_ArrowFire()) {

                        for(Arrow arrow : mArrow) {

                            if(!arrow.getItemState_ArrowFire()) {

                                arrow.setItemState_ArrowFire(true);
                                arrow.setXY(((mPadRight - mPadLeft) / 2) + mPadLeft, mPadTop - (mBallRadius * 3));

                                if(mSound != null) {

                                    mSound.arrowFireSound(mSoundEffect);
                                }

                                // The break allows one arrow per tick; with all 15 in flight none
                                // is added.
                                break;
                            }
                        }
                    }
                }
            };
            mArrowFireTimer = new Timer();
            // The period is the saved Arrow Fire Speed, read once in onCreate.
            mArrowFireTimer.schedule(mArrowFireTask, 1000, mArrowFireSpeed);
        }

        /**
         * Saves coins, clears mIsRunnable so the loop ends on its next pass and cancels all three
         * timers; only gameStart runs the stage again, since it builds new timers.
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
         * Draws one intro step per call: two centred lines, one above and one below mid-screen,
         * that grow letter by letter to EASY and STAGE 2-4 and then shrink away, pausing 100 ms
         * per step.
         */
        public void stageNumberShow() {

            // The intro music starts on the first step only, and only with music on.
            if(mStageNumberShowCount == 0 && mMusic) {

                mStartBGM.start();
            }

            mPaint.setColor(Color.GREEN);
            mPaint.setTextSize(mBallRadius * 6);

            try {

                Thread.sleep(100);

                // Steps 0 to 8 build the text, step 8 shows it whole, steps 9 to 16 take letters
                // away from the second line and then the first, and step 17 leaves the black frame
                // blank.
                switch(mStageNumberShowCount) {

                    case 0:

                        mCanvas.drawText("E", mScreenWidth / 2,
                                (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint);

                        mCanvas.drawText("S", mScreenWidth / 2,
                                (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);

                        break;

                    case 1:

                        mCanvas.drawText("EA", mScreenWidth / 2,
                                (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint);

                        mCanvas.drawText("ST", mScreenWidth / 2,
                                (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);

                        break;

                    case 2:

                        mCanvas.drawText("EAS", mScreenWidth / 2,
                                (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint);

                        mCanvas.drawText("STA", mScreenWidth / 2,
                                (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);

                        break;

                    case 3:

                        mCanvas.drawText("EASY", mScreenWidth / 2,
                                (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint);

                        mCanvas.drawText("STAG", mScreenWidth / 2,
                                (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);

                        break;

                    case 4:

                        mCanvas.drawText("EASY", mScreenWidth / 2,
                                (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint);

                        mCanvas.drawText("STAGE", mScreenWidth / 2,
                                (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);

                        break;

                    case 5:

                        mCanvas.drawText("EASY", mScreenWidth / 2,
                                (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint);

                        mCanvas.drawText("STAGE ", mScreenWidth / 2,
                                (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);

                        break;

                    case 6:

                        mCanvas.drawText("EASY", mScreenWidth / 2,
                                (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint);

                        mCanvas.drawText("STAGE 2", mScreenWidth / 2,
                                (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);

                        break;

                    case 7:

                        mCanvas.drawText("EASY", mScreenWidth / 2,
                                (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint);

                        mCanvas.drawText("STAGE 2-", mScreenWidth / 2,
                                (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);

                        break;

                    case 8:

                        mCanvas.drawText("EASY", mScreenWidth / 2,
                                (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint);

                        mCanvas.drawText("STAGE 2-4", mScreenWidth / 2,
                                (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);

                        break;

                    case 9:

                        mCanvas.drawText("EASY", mScreenWidth / 2,
                                (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint);

                        mCanvas.drawText("STAGE 2-", mScreenWidth / 2,
                                (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);

                        break;

                    case 10:

                        mCanvas.drawText("EASY", mScreenWidth / 2,
                                (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint);

                        mCanvas.drawText("STAGE 2", mScreenWidth / 2,
                                (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);

                        break;

                    case 11:

                        mCanvas.drawText("EASY", mScreenWidth / 2,
                                (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint);

                        mCanvas.drawText("STAGE ", mScreenWidth / 2,
                                (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);

                        break;

                    case 12:

                        mCanvas.drawText("EASY", mScreenWidth / 2,
                                (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint);

                        mCanvas.drawText("STAGE", mScreenWidth / 2,
                                (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);

                        break;

                    case 13:

                        mCanvas.drawText("EASY", mScreenWidth / 2,
                                (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint);

                        mCanvas.drawText("STAG", mScreenWidth / 2,
                                (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);

                        break;

                    case 14:

                        mCanvas.drawText("EAS", mScreenWidth / 2,
                                (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint);

                        mCanvas.drawText("STA", mScreenWidth / 2,
                                (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);

                        break;

                    case 15:

                        mCanvas.drawText("EA", mScreenWidth / 2,
                                (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint);

                        mCanvas.drawText("ST", mScreenWidth / 2,
                                (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);

                        break;

                    case 16:

                        mCanvas.drawText("E", mScreenWidth / 2,
                                (mScreenHeight / 2) - (mBallRadius * 3.5f), mPaint);

                        mCanvas.drawText("S", mScreenWidth / 2,
                                (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);

                        break;

                    case 17:

                        mCanvas.drawText("", mScreenWidth / 2,
                                mScreenHeight / 2, mPaint);

                        break;
                }

                // The canvas is posted here, inside the intro, which is why the loop skips the
                // rest of the frame while the intro is on.
                unlockCanvasAndPost(mCanvas);

                // The complete text at step 8 stays up an extra 1.2 seconds.
                if(mStageNumberShowCount == 8) {

                    Thread.sleep(1200);
                }

                mStageNumberShowCount++;

                // After step 17 the intro ends with another 1.2-second hold, then the paint goes
                // back to white at two radii for in-game text and the main BGM starts. In all the
                // intro takes about 18 × 100 ms + 2 × 1200 ms = 4.2 seconds.
                if(mStageNumberShowCount >= 18) {

                    Thread.sleep(1200);

                    mStageNumberShowSwitch = false;

                    mPaint.setColor(Color.WHITE);
                    mPaint.setTextSize(mBallRadius * 2);

                    if(mMusic) {

                        mBGM.start();
                    }

                    lockCanvas();
                }
            } catch (InterruptedException e) {

                e.printStackTrace();
            }
        }

        /**
         * Called from the loop thread when life or HP reaches zero: marks the dialog and game-over
         * state, stops the game, waits a second, then builds the dialog on the UI thread. With
         * free revivals left it offers free revive, restart and main menu; otherwise ad revive,
         * coin revive, restart and main menu.
         */
        public void gameOverDialog() {

            mDialogState = true;
            mDeathOrGameOverSwitch = true;

            gameStop();

            try {
                // This sleep runs on the loop thread while it still holds the activity's monitor,
                // so the loop posts its frame only after the second has passed.
                Thread.sleep(1000);
            } catch (InterruptedException e) { }

            runOnUiThread(new Runnable() {

                @Override
                public void run() {

                    LinearLayout gameOverLL = new LinearLayout(getContext());
                    gameOverLL.setOrientation(LinearLayout.VERTICAL);
                    gameOverLL.setGravity(Gravity.CENTER);

                    RadioGroup radioGroup = new RadioGroup(getContext());
                    final RadioButton option1_Radio = new RadioButton(getContext());
                    final RadioButton option2_Radio = new RadioButton(getContext());
                    final RadioButton option3_Radio = new RadioButton(getContext());
                    final RadioButton option4_Radio = new RadioButton(getContext());

                    if(mFreeRevivalSwitch && mFreeRevivalCount > 0) {

                        radioGroup.addView(option1_Radio);
                        radioGroup.addView(option2_Radio);
                        radioGroup.addView(option3_Radio);
                        radioGroup.setGravity(Gravity.CENTER);

                        option1_Radio.setChecked(true);

                        option1_Radio.setText(getString(R.string.FreeRevive, mFreeRevivalCount));
                        option1_Radio.setTextSize(20);

                        option2_Radio.setText(getString(R.string.Restart));
                        option2_Radio.setTextSize(20);

                        option3_Radio.setText(getString(R.string.GoToMain));
                        option3_Radio.setTextSize(20);

                        gameOverLL.addView(radioGroup);
                    }
                    else {

                        radioGroup.addView(option1_Radio);
                        radioGroup.addView(option2_Radio);
                        radioGroup.addView(option3_Radio);
                        radioGroup.addView(option4_Radio);
                        radioGroup.setGravity(Gravity.CENTER);

                        option1_Radio.setChecked(true);

                        option1_Radio.setText(getString(R.string.AdRevive));
                        option1_Radio.setGravity(Gravity.CENTER);
                        option1_Radio.setTextSize(20);

                        option2_Radio.setText(getString(R.string.CoinRevive, mCoinRevivalPrice, mCoin));
                        option2_Radio.setGravity(Gravity.CENTER);
                        option2_Radio.setTextSize(20);

                        option3_Radio.setText(getString(R.string.Restart));
                        option3_Radio.setTextSize(20);

                        option4_Radio.setText(getString(R.string.GoToMain));
                        option4_Radio.setTextSize(20);

                        gameOverLL.addView(radioGroup);
                    }

                    mAlertDialogBuilder = new AlertDialog.Builder(getContext());
                    mAlertDialogBuilder.setView(gameOverLL);
                    mAlertDialogBuilder.setTitle(getString(R.string.GameOverTitle));
                    mAlertDialogBuilder.setMessage(getString(R.string.GameOverMessage));
                    // A null listener is given here and the real handler is attached to the button
                    // after show, so a click does not close the dialog by itself: a missing ad or
                    // too few coins can change the option text while the dialog stays open.
                    mAlertDialogBuilder.setCancelable(false)
                            .setPositiveButton(getString(R.string.OK), null);

                    mAlertDialog = mAlertDialogBuilder.create();
                    mAlertDialog.setCanceledOnTouchOutside(false);
                    mAlertDialog.show();

                    // getButton returns the button only once the dialog is shown, which is why the
                    // handler is attached here.
                    mAlertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            if(mFreeRevivalSwitch && mFreeRevivalCount > 0) {

                                if(option1_Radio.isChecked()) {

                                    // Each free revival uses one of the two granted in onCreate;
                                    // at zero the next game over offers the paid options.
                                    mFreeRevivalCount--;

                                    mDialogState = false;
                                    mDeathOrGameOverSwitch = false;

                                    if(mBall.getSpeedY() > 0) {

                                        mBall.setSpeedY(-mBall.getSpeedY());
                                    }

                                    mLife = mSP.getInt("Life", 1);
                                    mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                                    mHP = mSP.getInt("HP", 3);

                                    if(!mIsRunnable) {

                                        gameStart();
                                    }

                                    mAlertDialog.cancel();
                                }
                                else if(option2_Radio.isChecked()) {

                                    soundRelease();
                                    musicStop();

                                    mAlertDialog.cancel();

                                    Intent intent = new Intent(EasyStage2_4_TextureView.this, EasyStage2_4_TextureView.class);
                                    startActivity(intent);

                                    overridePendingTransition(0, 0);

                                    activityEnd();
                                }
                                else if(option3_Radio.isChecked()) {

                                    soundRelease();
                                    musicStop();

                                    mAlertDialog.cancel();

                                    Intent intent = new Intent(EasyStage2_4_TextureView.this, MainActivity.class);
                                    intent.putExtra("Intro", false);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);

                                    overridePendingTransition(0, 0);

                                    activityEnd();
                                }
                            }
                            else {

                                if(option1_Radio.isChecked()) {

                                    // With no rewarded ad loaded, the option text shows the
                                    // failure message and a new load starts; pressing OK again
                                    // later can show it.
                                    if(mRewardedVideoAd.isLoaded()) {

                                        mRewardedVideoAd.show();
                                    }
                                    else {

                                        option1_Radio.setText(getString(R.string.AdReviveFailMessage));
                                        loadRewardedVideoAd();
                                    }
                                }
                                else if(option2_Radio.isChecked()) {

                                    // Coins are taken only when the balance covers the 150 price;
                                    // the new balance is saved later by gameStop or activityEnd.
                                    if(mCoin >= mCoinRevivalPrice) {

                                        mCoin -= mCoinRevivalPrice;

                                        mDialogState = false;
                                        mDeathOrGameOverSwitch = false;

                                        if(mBall.getSpeedY() > 0) {

                                            mBall.setSpeedY(-mBall.getSpeedY());
                                        }

                                        mLife = mSP.getInt("Life", 1);
                                        mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                                        mHP = mSP.getInt("HP", 3);

                                        if(!mIsRunnable) {

                                            gameStart();
                                        }

                                        mAlertDialog.cancel();
                                    }
                                    else {

                                        option2_Radio.setText(getString(R.string.CoinReviveFail));
                                    }
                                }
                                else if(option3_Radio.isChecked()) {

                                    soundRelease();
                                    musicStop();

                                    mAlertDialog.cancel();

                                    Intent intent = new Intent(EasyStage2_4_TextureView.this, EasyStage2_4_TextureView.class);
                                    startActivity(intent);

                                    overridePendingTransition(0, 0);

                                    activityEnd();
                                }
                                else if(option4_Radio.isChecked()) {

                                    soundRelease();
                                    musicStop();

                                    mAlertDialog.cancel();

                                    Intent intent = new Intent(EasyStage2_4_TextureView.this, MainActivity.class);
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
         * Copies the ball's bounds into fields once per frame.
         */
        public void setBallLTRB() {

            mBallLeft = mBall.getLeft();
            mBallTop = mBall.getTop();
            mBallRight = mBall.getRight();
            mBallBottom = mBall.getBottom();
        }

        /**
         * Copies the pad's bounds; then, after Normal Boss 2 is cleared and while LengthUp is off,
         * moves the pad's resting line up or down by a third of a ball radius per frame while a
         * move button is held.
         */
        public void setPadLTRB() {

            mPadLeft = mPad.getLeft();
            mPadTop = mPad.getTop();
            mPadRight = mPad.getRight();
            mPadBottom = mPad.getBottom();

            if(!mNormalBoss2_ClearSwitch || mItemState.getItemState_LengthUp()) {

                return;
            }

            // Upward moves stop once the pad top reaches mPadBasicTopLimit, six radii above the
            // first resting line, and downward moves at the screen bottom. With a radius of 27 a
            // step is 9 px, so the 162 px of upward room takes about 18 frames.
            if(mPadY_Location == 1 && mPadTop > mPadBasicTopLimit) {

                mPadBasicTop -= (mBallRadius / 3);
                mPadBasicBottom -= (mBallRadius / 3);

                mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
            }
            else if(mPadY_Location == 2 && mPadBottom < mPadBasicBottomLimit) {

                mPadBasicTop += (mBallRadius / 3);
                mPadBasicBottom += (mBallRadius / 3);

                mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
            }
        }

        /**
         * Bounces the ball off the left, right and top edges and handles a ball lost below the
         * screen.
         */
        public void checkWallCollision() {

            // A side bounce needs the ball still moving outward, so a ball that stays past the
            // edge for several frames is not flipped back and forth.
            if(mBallLeft <= 0 && mBall.getSpeedX() <= 0 || mBallRight >= mScreenWidth && mBall.getSpeedX() >= 0) {

                if(mBallLeft <= 0 && mBall.getSpeedX() <= 0) {

                    // The direction codes given to boom1 are 1 for the left wall, 2 for the right
                    // wall, 3 for the top and 5 for pad and block hits.
                    boom1(mBallLeft, mBall.getY(), 1, false);
                }
                else if(mBallRight >= mScreenWidth && mBall.getSpeedX() >= 0) {

                    boom1(mBallRight, mBall.getY(), 2, false);
                }

                if(mSound != null) {

                    mSound.padOrWallCollisionSound(mSoundEffect);
                }

                mBall.setSpeedX(-mBall.getSpeedX());
            }

            if (mBallTop <= 0 && mBall.getSpeedY() < 0) {

                boom1(mBall.getX(), mBallTop, 3, false);

                if(mSound != null) {

                    mSound.padOrWallCollisionSound(mSoundEffect);
                }

                mBall.setSpeedY(-mBall.getSpeedY());
            }

            // The ball counts as lost only once its top is 100 px below the screen bottom.
            if (mBallTop >= mScreenHeight + 100) {

                mLife--;

                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {

                        mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                    }
                });

                // Play halts for one second on the loop thread; afterwards it resumes only if no
                // dialog opened and the app was not paused meanwhile.
                mIsRunnable = false;
                mDeathOrGameOverSwitch = true;

                if(mSound != null) {

                    mSound.ballDeathSound(mSoundEffect);
                }

                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {}

                if (!mDialogState && !mHomeSwitch) {

                    mIsRunnable = true;
                }

                mDeathOrGameOverSwitch = false;

                // The ball restarts at the horizontal centre, two-thirds of the way down, with
                // both speeds reversed; if that was the last life, the game-over check at the end
                // of this frame fires.
                mBall.setX(mScreenWidth / 2);
                mBall.setY(mScreenHeight / 1.5f);
                mBall.setSpeedX(-mBall.getSpeedX());
                mBall.setSpeedY(-mBall.getSpeedY());
            }
        }

        /**
         * Detects the ball landing on the pad: its bottom is at or below the pad top now, was at
         * or above it one speed step earlier with the step scaled by padSpeedY, and ball and pad
         * overlap horizontally.
         */
        public void checkPadCollision(){

            // padSpeedY widens the landing window for a moving pad: 10 with LengthUp, when the pad
            // follows the finger vertically, 3 while a move button is held, otherwise 1. With
            // speed 9 and the ball bottom 20 px below the pad top, 20 − 9 × 3 = −7 counts as a
            // hit, but 20 − 9 × 1 = 11 does not.
            int padSpeedY = 1;

            if(mItemState.getItemState_LengthUp()) {

                padSpeedY = 10;
            }
            else if(mPadY_Location != 0){

                padSpeedY = 3;
            }

            if (mBallBottom >= mPadTop && mBallBottom - (mBall.getSpeedY() * padSpeedY) <= mPadTop && mPadLeft <= mBallRight && mPadRight >= mBallLeft) {

                boom1(mBall.getX(), mBallBottom, 5, false);

                if(mSound != null) {

                    mSound.padOrWallCollisionSound(mSoundEffect);
                }

                mBall.setSpeedY(-mBall.getSpeedY());

                // After the bounce the upward speed grows by (r − r/3) / 10 = r/15 per pad hit and
                // is capped at r: with r = 27 a speed of −9 becomes −10.8, and anything past −27
                // is set to −27.
                if(mBall.getSpeedY() > -mBallRadius) {

                    mBall.setSpeedY(mBall.getSpeedY() - ((mBallRadius - (mBallRadius / 3)) / 10));
                }
                else if(mBall.getSpeedY() < -mBallRadius) {

                    mBall.setSpeedY(-mBallRadius);
                }

                // A ball centre at or left of the pad's getLeftSpeedSet point is pushed left by
                // r/3, and one at or right of getRightSpeedSet is pushed right. The cap is 1.5 r,
                // 40.5 at r = 27; a push can pass it by up to one step, and a later hit clamps it
                // back.
                if(mPadLeft <= mBallRight && mPad.getLeftSpeedSet() >= mBall.getX()) {

                    if(mBall.getSpeedX() > -(mBallRadius * 1.5f)) {

                        mBall.setSpeedX(mBall.getSpeedX() - (mBallRadius / 3));
                    }
                    else if(mBall.getSpeedX() < -(mBallRadius * 1.5f)) {

                        mBall.setSpeedX(-(mBallRadius * 1.5f));
                    }
                }

                if(mPadRight >= mBallLeft && mPad.getRightSpeedSet() <= mBall.getX()) {

                    if(mBall.getSpeedX() < mBallRadius * 1.5f) {

                        mBall.setSpeedX(mBall.getSpeedX() + (mBallRadius / 3));
                    }
                    else if(mBall.getSpeedX() > mBallRadius * 1.5f) {

                        mBall.setSpeedX((mBallRadius * 1.5f));
                    }
                }
            }
        }

        /**
         * Probes four points on the ball: left and right edges at its centre height, top and
         * bottom edges at its centre x. Each block found gets setCollision; without Meteor the
         * matching speed component reverses and boom1 effects play, while with Meteor the ball
         * keeps its course and boom2_1 plays.
         */
        public void checkBlockCollision_Ball() {

            Block mBlockLeft = getBlock(mBallLeft, mBall.getY());
            Block mBlockTop = getBlock(mBall.getX(), mBallTop);
            Block mBlockRight = getBlock(mBallRight, mBall.getY());
            Block mBlockBottom = getBlock(mBall.getX(), mBallBottom);

            // Each probe acts on its own, so one frame can hit up to four blocks; when both the
            // left and right probes hit, the two reversals cancel out.
            if(mBlockLeft != null) {

                if(!mItemState.getItemState_Meteor()) {

                    mBall.setSpeedX(-mBall.getSpeedX());
                }

                mBlockLeft.setCollision();

                if(!mItemState.getItemState_Meteor()) {

                    boom1(mBallLeft, mBall.getY(), 5, true);
                }
                else {

                    boom2_1(mBallLeft, mBall.getY());
                }
            }

            if(mBlockTop != null) {

                if(!mItemState.getItemState_Meteor()) {

                    mBall.setSpeedY(-mBall.getSpeedY());
                }

                mBlockTop.setCollision();

                if(!mItemState.getItemState_Meteor()) {

                    boom1(mBall.getX(), mBallTop, 5, true);
                }
                else {

                    boom2_1(mBall.getX(), mBallTop);
                }
            }

            if(mBlockRight != null) {

                if(!mItemState.getItemState_Meteor()) {

                    mBall.setSpeedX(-mBall.getSpeedX());
                }

                mBlockRight.setCollision();

                if(!mItemState.getItemState_Meteor()) {

                    boom1(mBallRight, mBall.getY(), 5, true);
                }
                else {

                    boom2_1(mBallRight, mBall.getY());
                }
            }

            if(mBlockBottom != null) {

                if(!mItemState.getItemState_Meteor()) {

                    mBall.setSpeedY(-mBall.getSpeedY());
                }

                mBlockBottom.setCollision();

                if(!mItemState.getItemState_Meteor()) {

                    boom1(mBall.getX(), mBallBottom, 5, true);
                }
                else {

                    boom2_1(mBall.getX(), mBallBottom);
                }
            }
        }

        /**
         * Applies the same four-point probe to each flying arrow: every block found gets
         * setCollision and effects, and any hit ends the arrow's flight, though the remaining
         * probes are still checked that frame.
         */
        public void checkBlockCollision_Arrow() {

            for(Arrow arrow : mArrow) {

                if(arrow.getItemState_ArrowFire()) {

                    Block mBlockLeft = getBlock(arrow.getLeft(), arrow.getY());
                    Block mBlockTop = getBlock(arrow.getX(), arrow.getTop());
                    Block mBlockRight = getBlock(arrow.getRight(), arrow.getY());
                    Block mBlockBottom = getBlock(arrow.getX(), arrow.getBottom());

                    if(mBlockLeft != null) {

                        arrow.setItemState_ArrowFire(false);

                        mBlockLeft.setCollision();
                        boom1(arrow.getLeft(), arrow.getY(), 5, true);
                    }

                    if(mBlockTop != null) {

                        arrow.setItemState_ArrowFire(false);

                        mBlockTop.setCollision();
                        boom1(arrow.getX(), arrow.getTop(), 5, true);
                    }

                    if(mBlockRight != null) {

                        arrow.setItemState_ArrowFire(false);

                        mBlockRight.setCollision();
                        boom1(arrow.getRight(), arrow.getY(), 5, true);
                    }

                    if(mBlockBottom != null) {

                        arrow.setItemState_ArrowFire(false);

                        mBlockBottom.setCollision();
                        boom1(arrow.getX(), arrow.getBottom(), 5, true);
                    }
                }
            }
        }

        /**
         * Same as the arrow check, for Skill 1 objects that are switched on.
         */
        public void checkBlockCollision_Skill1() {

            for(Skill1 skill : mSkill1) {

                if(skill.getSwitch()) {

                    Block mBlockLeft = getBlock(skill.getLeft(), skill.getY());
                    Block mBlockTop = getBlock(skill.getX(), skill.getTop());
                    Block mBlockRight = getBlock(skill.getRight(), skill.getY());
                    Block mBlockBottom = getBlock(skill.getX(), skill.getBottom());

                    if(mBlockLeft != null) {

                        skill.setSwitch(false);

                        mBlockLeft.setCollision();
                        boom1(skill.getLeft(), skill.getY(), 5, true);
                    }

                    if(mBlockTop != null) {

                        skill.setSwitch(false);

                        mBlockTop.setCollision();
                        boom1(skill.getX(), skill.getTop(), 5, true);
                    }

                    if(mBlockRight != null) {

                        skill.setSwitch(false);

                        mBlockRight.setCollision();
                        boom1(skill.getRight(), skill.getY(), 5, true);
                    }

                    if(mBlockBottom != null) {

                        skill.setSwitch(false);

                        mBlockBottom.setCollision();
                        boom1(skill.getX(), skill.getBottom(), 5, true);
                    }
                }
            }
        }

        /**
         * While the Skill 2 pad rises, every existing block whose rectangle overlaps the pad's
         * cached bounds gets setCollision.
         */
        public void checkBlockCollision_Skill2() {

            for(Block block : mBlockList) {

                if(block.getIsExist() && block.getBottom() >= mPadTop && block.getRight() >= mPadLeft &&
                        block.getLeft() <= mPadRight && block.getTop() <= mPadBottom) {

                    block.setCollision();
                }
            }
        }

        /**
         * Maps a point to the block at index column + row × 10, with the block size from
         * readyObject, and returns it only if it still exists. With 108 × 96 px blocks, the point
         * (250, 300) gives column 2, row 3 and index 32.
         */
        private Block getBlock(float x, float y) {

            int blockNumber = (int) (x / mBlockWidth) + (int) (y / mBlockHeight) * 10;

            // Points on or past either side edge return null. Vertically only the index range
            // guards: below row 19 the index is 200 or more and returns null, a y just above the
            // screen truncates toward zero into row 0, and one a full block higher gives a
            // negative index and null.
            if(x >= mScreenWidth || x <= 0) {

                return null;
            }
            else if(0 <= blockNumber && blockNumber < BLOCK_COUNT &&
                    mObjectList.size() > blockNumber && mObjectList.get(blockNumber) != null) {

                // The cast relies on readyObject adding the 200 blocks first, so every index below
                // BLOCK_COUNT holds a block.
                Block getBlock = (Block) mObjectList.get(blockNumber);

                if (getBlock.getIsExist()) {

                    return getBlock;
                }
            }

            return null;
        }

        /**
         * Counts blocks that still exist by scanning all 200; the loop calls it every frame for
         * the clear check.
         */
        public int getBlockCount() {

            int blockCount = 0;

            for(Block block : mBlockList) {

                if(block.getIsExist()) {

                    blockCount++;
                }
            }

            return blockCount;
        }

        /**
         * With soundSwitch set, as block hits do, plays one of three hit sounds and rolls for an
         * item drop at the hit point; wall and pad bounces pass false. It then starts up to 15
         * idle Boom1 effects at the point with the given direction, fewer or none when the
         * 150-entry pool is busy.
         */
        public void boom1(float x, float y, int direction, boolean soundSwitch) {

            if(soundSwitch) {

                if(mSound != null) {

                    mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                }

                setItemPercent(x, y);
            }

            int i = 0;

            for (Boom1 boom1 : mBoom1) {

                if (!boom1.getCollisionCheck()) {

                    boom1.setLocationAndSpeedXY(x, y);
                    boom1.setDirection(direction);
                    boom1.setCollisionCheck(true);
                    i++;
                }

                if (i >= 15) {

                    return;
                }
            }
        }

        /**
         * Meteor hit: one of two meteor sounds, an item roll, and the first idle effect of the 50
         * in mBoom2; none is shown if every one is busy.
         */
        public void boom2_1(float x, float y) {

            if(mSound != null) {

                mSound.meteorHitSound(mRan.nextInt(2), mSoundEffect);
            }

            setItemPercent(x, y);

            for(Boom2 boom2 : mBoom2) {

                if(!boom2.getCollisionCheck()) {

                    boom2.setXY(x, y);
                    boom2.setCollisionCheck(true);

                    return;
                }
            }
        }

        /**
         * A harmful item reaching the pad: plays the pad hit sound and starts the first idle
         * effect of the 10 in mBoom3.
         */
        public void boom2_2(float x, float y) {

            if(mSound != null) {

                mSound.padHitSound(mSoundEffect);
            }

            for(Boom2 boom3 : mBoom3) {

                if(!boom3.getCollisionCheck()) {

                    boom3.setXY(x, y);
                    boom3.setCollisionCheck(true);

                    return;
                }
            }
        }

        /**
         * Starts every idle mBoom4 effect, up to all 100, at the point with a random direction
         * each.
         */
        public void boom3(float x, float y) {

            for (Boom1 boom4 : mBoom4) {

                if (!boom4.getCollisionCheck()) {

                    boom4.setLocationAndSpeedXY(x, y);

                    // nextInt(5) + 1 gives 1 to 5, and the branches below pass that same value to
                    // setDirection.
                    int mSkill2_DefaultBlockDraw = mRan.nextInt(5) + 1;

                    if (mSkill2_DefaultBlockDraw == 1) {

                        boom4.setDirection(1);
                    } else if (mSkill2_DefaultBlockDraw == 2) {

                        boom4.setDirection(2);
                    } else if (mSkill2_DefaultBlockDraw == 3) {

                        boom4.setDirection(3);
                    } else if (mSkill2_DefaultBlockDraw == 4) {

                        boom4.setDirection(4);
                    } else if (mSkill2_DefaultBlockDraw == 5) {

                        boom4.setDirection(5);
                    }

                    boom4.setCollisionCheck(true);
                }
            }
        }

        /**
         * Rolls for a drop at (x, y). The first roll is 0 to mItemPercent − 1: 4, 14 and 24 drop
         * item 9, which costs HP when caught; 5 drops item 4 (Meteor), 10 item 5 (SizeUp), 15 item
         * 6 (Magnet), 20 item 7 (LengthUp), 25 item 8 (ArrowFire). Any other value below 100 rolls
         * again from 0 to 29: 4, 14, 24 give item 9, 0 a 10-coin item, 1–3 a 1-coin item, 5–10 a
         * 5-coin item, the rest nothing.
         */
        public void setItemPercent(float x, float y) {

            // With the default 70 each power-up has a 1 in 70 chance per hit and item 9 a 3 in 70
            // chance, and the other 61 values reach the second roll. Under Meteor the bound is
            // 300, so 200 of the 300 values drop nothing. Random.nextInt needs a positive bound,
            // so mItemPercent must be at least 1.
            int itemValue = mRan.nextInt(mItemPercent);

            if(itemValue == 4 || itemValue == 14 || itemValue == 24) {

                itemLocationSet(x, y, 9);
            }
            else if(itemValue == 5) {

                itemLocationSet(x, y, 4);
            }
            else if(itemValue == 10) {

                itemLocationSet(x, y, 5);
            }
            else if(itemValue == 20) {

                itemLocationSet(x, y, 7);
            }
            else if(itemValue == 15) {

                itemLocationSet(x, y, 6);
            }
            else if(itemValue == 25) {

                itemLocationSet(x, y, 8);
            }
            else if(itemValue < 100) {

                itemValue = mRan.nextInt(30);

                if(itemValue == 4 || itemValue == 14 || itemValue == 24) {

                    itemLocationSet(x, y, 9);
                }
                else if(itemValue == 0) {

                    itemLocationSet(x, y, 3);
                }
                else if(1 <= itemValue && itemValue <= 3) {

                    itemLocationSet(x, y, 1);
                }
                else if(5 <= itemValue && itemValue <= 10) {

                    itemLocationSet(x, y, 2);
                }
            }
        }

        /**
         * Places the item in the first free slot of the 50; when all are in use the drop is lost.
         */
        public void itemLocationSet(float x, float y, int item) {

            for(ItemDraw itemDraw : mItemDraw) {

                if(!itemDraw.getDrawCheck()) {

                    itemDraw.setItemNumber(item);
                    itemDraw.setXY(x, y);
                    itemDraw.setDrawCheck(true);

                    break;
                }
            }
        }

        /**
         * Checks every falling item against the pad. Item 9 uses the plain one-step landing test
         * and costs one HP, switches on the pad's alpha effect and starts a boom2_2 effect. Other
         * items are caught by the widened landing test, or under Magnet when the pad's centre lies
         * within three ball radii of the item's centre on both axes.
         */
        public void checkItemCollision() {

            int padSpeedY = 1;

            if(mItemState.getItemState_LengthUp()) {

                padSpeedY = 10;
            }
            else if(mPadY_Location != 0){

                padSpeedY = 3;
            }

            for(ItemDraw itemDraw : mItemDraw) {

                if(itemDraw.getItemNumber() == 9) {

                    if(itemDraw.getDrawCheck() && itemDraw.getBottom() >= mPadTop &&
                            itemDraw.getBottom() - (itemDraw.getSpeedY() * 1) <= mPadTop &&
                            itemDraw.getRight() >= mPadLeft && itemDraw.getLeft() <= mPadRight) {

                        // Each harmful item costs exactly one HP, so with the default 3 HP the
                        // third one caught ends the game.
                        mHP--;

                        boom2_2(itemDraw.getX(), itemDraw.getBottom());

                        mPad.setAlphaSwitch(true);
                        mPad.setAlphaIndex123(0);

                        itemDraw.setDrawCheck(false);
                    }

                    // Items checked after a harmful one use the plain pad speed
                    padSpeedY = 1;
                }
                else if(!mItemState.getItemState_Magnet()) {

                    if(itemDraw.getDrawCheck() && itemDraw.getBottom() >= mPadTop &&
                            itemDraw.getBottom() - (itemDraw.getSpeedY() * padSpeedY) <= mPadTop &&
                            itemDraw.getRight() >= mPadLeft && itemDraw.getLeft() <= mPadRight) {

                        // Item 1 adds 1 coin, item 2 adds 5 and item 3 adds 10; items 4 to 8 each
                        // add 10 seconds to one power-up timer, so catching two Meteors gives 20
                        // seconds.
                        if(itemDraw.getItemNumber() == 1) {

                            mCoin += 1;
                        }
                        else if(itemDraw.getItemNumber() == 2) {

                            mCoin += 5;
                        }
                        else if(itemDraw.getItemNumber() == 3) {

                            mCoin += 10;
                        }
                        else if(itemDraw.getItemNumber() == 4) {

                            mItemTimer_Meteor += 10;
                        }
                        else if(itemDraw.getItemNumber() == 5) {

                            mItemTimer_SizeUp += 10;

                            // SizeUp also lifts the ball by three radii at the moment of the
                            // catch.
                            mBall.setY(mBall.getY() - (mBallRadius * 3));
                        }
                        else if(itemDraw.getItemNumber() == 6) {

                            mItemTimer_Magnet += 10;
                        }
                        else if(itemDraw.getItemNumber() == 7) {

                            mItemTimer_LengthUp += 10;
                        }
                        else if(itemDraw.getItemNumber() == 8) {

                            mItemTimer_ArrowFire += 10;
                        }

                        // The labels are refreshed on the UI thread at once instead of waiting for
                        // the next timer tick.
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

                            // Coin items, numbers 1 to 3, use one eat sound and power-ups the
                            // other.
                            if(itemDraw.getItemNumber() <= 3) {

                                mSound.itemEatSound(1, mSoundEffect);
                            }
                            else {

                                mSound.itemEatSound(0, mSoundEffect);
                            }
                        }
                    }
                }
                else {

                    // Under Magnet the catch area is a square of half-width 3 r around the item:
                    // at r = 27 the pad centre must be within 81 px on both axes.
                    if(itemDraw.getDrawCheck() &&
                            mPad.getX() <= itemDraw.getX() + (mBallRadius * 3) && mPad.getX() >= itemDraw.getX() - (mBallRadius * 3) &&
                            mPad.getY() <= itemDraw.getY() + (mBallRadius * 3) && mPad.getY() >= itemDraw.getY() - (mBallRadius * 3)) {

                        if(itemDraw.getItemNumber() == 1) {

                            mCoin += 1;
                        }
                        else if(itemDraw.getItemNumber() == 2) {

                            mCoin += 5;
                        }
                        else if(itemDraw.getItemNumber() == 3) {

                            mCoin += 10;
                        }
                        else if(itemDraw.getItemNumber() == 4) {

                            mItemTimer_Meteor += 10;
                        }
                        else if(itemDraw.getItemNumber() == 5) {

                            mItemTimer_SizeUp += 10;

                            mBall.setY(mBall.getY() - (mBallRadius * 3));
                        }
                        else if(itemDraw.getItemNumber() == 6) {

                            mItemTimer_Magnet += 10;
                        }
                        else if(itemDraw.getItemNumber() == 7) {

                            mItemTimer_LengthUp += 10;
                        }
                        else if(itemDraw.getItemNumber() == 8) {

                            mItemTimer_ArrowFire += 10;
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

                            if(itemDraw.getItemNumber() <= 3) {

                                mSound.itemEatSound(1, mSoundEffect);
                            }
                            else {

                                mSound.itemEatSound(0, mSoundEffect);
                            }
                        }
                    }
                }
            }
        }

        /**
         * Switches each power-up when its timer crosses zero: a timer of 1 or more with the state
         * off turns it on and shows its icon and label, and a timer of 0 with the state on turns
         * it off and hides them. Magnet also steers items on every frame while on.
         */
        public void itemState_ShowAndApply() {

            if(mItemTimer_Meteor >= 1) {

                if(!mItemState.getItemState_Meteor()) {

                    ViewAlpha.setOnUiThread(EasyStage2_4_TextureView.this, 1, mItemImage_Meteor, mItemText_Meteor);

                    // Meteor widens the first drop roll to 300, so fewer hits drop items; the
                    // saved rate is read back when it ends.
                    mItemPercent = 300;

                    mBall.setItemState_Meteor(true);

                    mItemState.setItemState_Meteor(true);
                }
            }
            else {

                if(mItemState.getItemState_Meteor()) {

                    ViewAlpha.setOnUiThread(EasyStage2_4_TextureView.this, 0, mItemImage_Meteor, mItemText_Meteor);

                    mItemPercent = mSP.getInt("Item Percent", 70);

                    mBall.setItemState_Meteor(false);

                    mItemState.setItemState_Meteor(false);
                }
            }

            if(mItemTimer_SizeUp >= 1) {

                if(!mItemState.getItemState_SizeUp()) {

                    ViewAlpha.setOnUiThread(EasyStage2_4_TextureView.this, 1, mItemImage_SizeUp, mItemText_SizeUp);

                    // SizeUp sets the ball radius to three times the base radius; ending it sets
                    // the base radius back.
                    mBall.setRadius(mBallRadius * 3);

                    mBall.setItemState_SizeUp(true);

                    mItemState.setItemState_SizeUp(true);
                }
            }
            else {

                if(mItemState.getItemState_SizeUp()) {

                    ViewAlpha.setOnUiThread(EasyStage2_4_TextureView.this, 0, mItemImage_SizeUp, mItemText_SizeUp);

                    mBall.setRadius(mBallRadius);

                    mBall.setItemState_SizeUp(false);

                    mItemState.setItemState_SizeUp(false);
                }
            }

            if(mItemTimer_Magnet >= 1) {

                if(!mItemState.getItemState_Magnet()) {

                    // When Magnet switches on every item gets speed (r, r); the per-frame steering
                    // below then sets each axis toward the pad.
                    for(ItemDraw itemDraw : mItemDraw) {

                        itemDraw.setSpeedXY(mBallRadius, mBallRadius);
                    }

                    ViewAlpha.setOnUiThread(EasyStage2_4_TextureView.this, 1, mItemImage_Magnet, mItemText_Magnet);

                    mItemState.setItemState_Magnet(true);
                }

                for(ItemDraw itemDraw : mItemDraw) {

                    if(itemDraw.getDrawCheck()) {

                        // Item 9 is never pulled and keeps speed (0, r/3).
                        if(itemDraw.getItemNumber() == 9) {

                            itemDraw.setSpeedXY(0, mBallRadius / 3);
                        }
                        else{

                            // Each axis gets speed r toward the pad centre, and the item snaps to
                            // the pad's coordinate once within 3 r, so it settles there instead of
                            // stepping past it.
                            if(mPad.getX() > itemDraw.getX()) {

                                itemDraw.setSpeedX(mBallRadius);
                            }
                            else if(mPad.getX() < itemDraw.getX()) {

                                itemDraw.setSpeedX(0 - mBallRadius);
                            }

                            if(mPad.getX() <= itemDraw.getX() + (mBallRadius * 3) &&
                                    mPad.getX() >= itemDraw.getX() - (mBallRadius * 3)) {

                                itemDraw.setX(mPad.getX());
                            }

                            if(mPad.getY() > itemDraw.getY()) {

                                itemDraw.setSpeedY(mBallRadius);
                            }
                            else if(mPad.getY() < itemDraw.getY()) {

                                itemDraw.setSpeedY(0 - mBallRadius);
                            }

                            if(mPad.getY() <= itemDraw.getY() + (mBallRadius * 3) &&
                                    mPad.getY() >= itemDraw.getY() - (mBallRadius * 3)) {

                                itemDraw.setY(mPad.getY());
                            }
                        }
                    }
                }
            }
            else {

                if(mItemState.getItemState_Magnet()) {

                    for(ItemDraw itemDraw : mItemDraw) {

                        // When Magnet ends every item gets speed (0, r/3) again.
                        itemDraw.setSpeedXY(0, mBallRadius / 3);
                    }

                    ViewAlpha.setOnUiThread(EasyStage2_4_TextureView.this, 0, mItemImage_Magnet, mItemText_Magnet);

                    mItemState.setItemState_Magnet(false);
                }
            }

            if(mItemTimer_LengthUp >= 1) {

                if(!mItemState.getItemState_LengthUp()) {

                    // LengthUp makes the pad three half-widths wide on each side of its current
                    // centre and puts it on the resting line; onTouch then lets it follow the
                    // finger vertically as well.
                    mPad.setLeftRight(mPad.getX() - (mPadHalfWidth * 3), mPad.getX() + (mPadHalfWidth * 3), 12);
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);

                    ViewAlpha.setOnUiThread(EasyStage2_4_TextureView.this, 1, mItemImage_LengthUp, mItemText_LengthUp);

                    mItemState.setItemState_LengthUp(true);
                }
            }
            else {

                if(mItemState.getItemState_LengthUp()) {

                    // Ending LengthUp restores the normal width and the first resting line,
                    // undoing any moves made with the up and down buttons.
                    mPad.setLeftRight(mPad.getX() - mPadHalfWidth, mPad.getX() + mPadHalfWidth, 4);

                    mPadBasicTop = mPadBasicTopBackup;
                    mPadBasicBottom = mPadBasicBottomBackup;

                    ViewAlpha.setOnUiThread(EasyStage2_4_TextureView.this, 0, mItemImage_LengthUp, mItemText_LengthUp);

                    mItemState.setItemState_LengthUp(false);
                }
            }

            if(mItemTimer_ArrowFire >= 1) {

                if(!mItemState.getItemState_ArrowFire()) {

                    ViewAlpha.setOnUiThread(EasyStage2_4_TextureView.this, 1, mItemImage_ArrowFire, mItemText_ArrowFire);

                    mItemState.setItemState_ArrowFire(true);
                }
            }
            else {

                if(mItemState.getItemState_ArrowFire()) {

                    ViewAlpha.setOnUiThread(EasyStage2_4_TextureView.this, 0, mItemImage_ArrowFire, mItemText_ArrowFire);

                    mItemState.setItemState_ArrowFire(false);
                }
            }
        }

        /**
         * Runs the equipped skill for one frame: Skill 1 block hits, the Skill 2 flight and
         * landing, or the Skill 3 bounces.
         */
        public void skillRunner() {

            if(mSkill1_Equip) {

                checkBlockCollision_Skill1();
            }
            else if(mSkill2_Equip && mSkill2_Switch) {

                // Skill 2 flight: the pad moves up by mSkill2_Speed, which grows by 1 each frame,
                // so after n frames it has risen n(n − 1)/2 px; from a pad top of 1500 px it
                // passes the top edge after about 56 frames, near 0.9 s. Blocks overlapping the
                // pad are hit along the way.
                if(mPadTop > -1 && mPadTop != 0) {

                    mPad.setTopBottom(mPadTop - mSkill2_Speed, mPadBottom - mSkill2_Speed);

                    checkBlockCollision_Skill2();

                    mSkill2_Speed += 1;
                }
                else {

                    // The burst fires only once the pad top is below −1; after the pad is pinned
                    // at 0, later frames fail both tests and go straight to the wait below, so the
                    // burst does not repeat.
                    if(mPadTop < -1 && mPadTop != 0) {

                        if(mSound != null) {

                            mSound.skill2_CollisionSound(mSoundEffect);
                        }

                        boom3(mPad.getX(), 0);

                        mSkill2_Speed = 0;

                        // The pad is placed flush against the top edge, two half-heights tall.
                        mPad.setTop(0);
                        mPad.setBottom(mPadHalfHeight * 2);
                    }

                    mPad.setTop(0);
                    mPad.setBottom(mPadHalfHeight * 2);

                    // Skill 2 ends once no mBoom4 effect is still active: the pad returns to the
                    // top and bottom saved by skill2_Start, and skill2_End restores the ball and
                    // items.
                    int emptyCheck = 0;

                    for(Boom1 boom1 : mBoom4) {

                        if(boom1.getCollisionCheck()) {

                            emptyCheck++;
                        }
                    }

                    if(emptyCheck == 0) {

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
         * Skill 3 objects bounce off all four screen edges, reversing a speed component only while
         * it still points outward.
         */
        public void checkWallCollision_Skill3() {

            for(Skill3 skill : mSkill3) {

                if (skill.getLeft() <= 0 && skill.getSpeedX() <= 0 || skill.getRight() >= mScreenWidth && skill.getSpeedX() >= 0) {

                    skill.setSpeedX(-skill.getSpeedX());
                }

                if (skill.getTop() <= 0 && skill.getSpeedY() < 0 || skill.getBottom() >= mScreenHeight && skill.getSpeedY() > 0) {

                    skill.setSpeedY(-skill.getSpeedY());
                }
            }
        }

        /**
         * Uses the same landing test and sideways pushes as checkPadCollision, without the
         * vertical speed-up or its cap.
         */
        public void checkPadCollision_Skill3(){

            for(Skill3 skill : mSkill3) {

                int padSpeedY = 1;

                if(mItemState.getItemState_LengthUp()) {

                    padSpeedY = 10;
                }
                else if(mPadY_Location != 0){

                    padSpeedY = 3;
                }

                if (skill.getBottom() >= mPadTop && skill.getBottom() - (skill.getSpeedY() * padSpeedY) <= mPadTop && mPadLeft <= skill.getRight() && mPadRight >= skill.getLeft()) {

                    skill.setSpeedY(-skill.getSpeedY());

                    if(mPadLeft <= skill.getRight() && mPad.getLeftSpeedSet() >= skill.getX()) {

                        if(skill.getSpeedX() > -(mBallRadius * 1.5f)) {

                            skill.setSpeedX(skill.getSpeedX() - (mBallRadius / 3));
                        }
                        else if(skill.getSpeedX() < -(mBallRadius * 1.5f)) {

                            skill.setSpeedX(-(mBallRadius * 1.5f));
                        }
                    }

                    if(mPadRight >= skill.getLeft() && mPad.getRightSpeedSet() <= skill.getX()) {

                        if(skill.getSpeedX() < mBallRadius * 1.5f) {

                            skill.setSpeedX(skill.getSpeedX() + (mBallRadius / 3));
                        }
                        else if(skill.getSpeedX() > mBallRadius * 1.5f) {

                            skill.setSpeedX((mBallRadius * 1.5f));
                        }
                    }
                }
            }
        }

        /**
         * Skill 3 objects bounce off blocks with the same four-point probe and call setCollision,
         * without sounds, effects or item rolls.
         */
        public void checkBlockCollision_Skill3() {

            for(Skill3 skill : mSkill3) {

                Block mBlockLeft = getBlock(skill.getLeft(), skill.getY());
                Block mBlockTop = getBlock(skill.getX(), skill.getTop());
                Block mBlockRight = getBlock(skill.getRight(), skill.getY());
                Block mBlockBottom = getBlock(skill.getX(), skill.getBottom());

                if(mBlockLeft != null) {

                    skill.setSpeedX(-skill.getSpeedX());

                    mBlockLeft.setCollision();
                }

                if(mBlockTop != null) {

                    skill.setSpeedY(-skill.getSpeedY());

                    mBlockTop.setCollision();
                }

                if(mBlockRight != null) {

                    skill.setSpeedX(-skill.getSpeedX());

                    mBlockRight.setCollision();
                }

                if(mBlockBottom != null) {

                    skill.setSpeedY(-skill.getSpeedY());

                    mBlockBottom.setCollision();
                }
            }
        }

        /**
         * Builds every game object from the surface size and sizes the overlay bars and item
         * labels. Each call starts from new lists and new blocks, so a size change mid-stage
         * restores the whole board; callers hold the activity's monitor so a frame never sees
         * half-built lists.
         */
        public void readyObject(int width, int height) {

            mObjectList = new ArrayList<>();
            mBlockList = new ArrayList<>();

            ImageSetting mImage = null;

            // The ball radius is a fortieth of the shorter side, in integer division: a 1080 ×
            // 1920 surface gives 27 px, and many sizes below scale from it.
            mBallRadius = width < height ? width / 40 : height / 40;

            mImage = new ImageSetting(getResources(), mBallRadius,
                    100, 100, 100, 100, "");

            mPaint = new Paint();
            mPaint.setAntiAlias(true);
            mPaint.setColor(Color.WHITE);
            mPaint.setStyle(Paint.Style.FILL);

            mPaint.setTextSize(mBallRadius * 2);
            mPaint.setTextAlign(Paint.Align.CENTER);

            mBall = new Ball(mImage, mBallRadius, mSP.getInt("Ball Color", Color.WHITE),
                    width / 2, height / 1.5f);

            // At 1080 × 1920 the pad is 432 px wide, two half-widths of width / 5, and 57.6 px
            // tall.
            mPadHalfWidth = width / 5;
            mPadHalfHeight = height * 0.015f;

            // The pad rests six ball radii above the laid-out top of the life label.
            mPadBasicTop = mLifeShowText.getTop() - (mBallRadius * 6) - mPadHalfHeight;
            mPadBasicBottom = mLifeShowText.getTop() - (mBallRadius * 6) + mPadHalfHeight;

            mPadBasicTopBackup = mPadBasicTop;
            mPadBasicBottomBackup = mPadBasicBottom;

            // The up button can lift the resting line six radii higher; downward moves are bounded
            // by the screen bottom.
            mPadBasicTopLimit = mPadBasicTop - (mBallRadius * 6);
            mPadBasicBottomLimit = height;

            mPad = new Pad(mImage, width / 2 - mPadHalfWidth, mPadBasicTop, width / 2
                    + mPadHalfWidth, mPadBasicBottom, mBallRadius,
                    mSP.getInt("Pad Color", Color.WHITE),
                    mSP.getInt("Pad Hit Point Color", Color.BLUE),
                    mSP.getInt("Pad Side Color", Color.RED));

            // A 10 × 20 grid: at 1080 × 1920 each block is 108 × 96 px, the same sizes getBlock
            // divides by.
            mBlockWidth = width / 10;
            mBlockHeight = height / 20;

            float mBlock_L, mBlock_T, mBlock_R, mBlock_B;

            for (int i = 0; i < BLOCK_COUNT; i++) {

                mBlock_L = mBlockWidth * (i % 10);
                mBlock_T = mBlockHeight * (i / 10);
                mBlock_R = mBlock_L + mBlockWidth;
                mBlock_B = mBlock_T + mBlockHeight;
                mBlock = new Block(mBlock_L, mBlock_T, mBlock_R,
                        mBlock_B, 1, mBallRadius);

                mBlockList.add(mBlock);
            }

            // Every block starts as not existing; the loops below switch on this stage's shape:
            // the full top row, the left and right columns, the bottom row between them, and
            // columns 2, 3, 6 and 7 from row 2 to row 17, 120 blocks in all.
            for(int i = 0; i < BLOCK_COUNT; i++) {

                mBlockList.get(i).setIsExist(false);
            }

            for(int i = 0; i <= 9; i++) {

                mBlockList.get(i).setIsExist(true);
            }

            for(int i = 10; i <= 190; i += 10) {

                mBlockList.get(i).setIsExist(true);
            }

            for(int i = 19; i <= 199; i += 10) {

                mBlockList.get(i).setIsExist(true);
            }

            for(int i = 191; i <= 198; i++) {

                mBlockList.get(i).setIsExist(true);
            }

            for(int i = 22; i <= 172; i += 10) {

                mBlockList.get(i).setIsExist(true);
            }

            for(int i = 23; i <= 173; i += 10) {

                mBlockList.get(i).setIsExist(true);
            }

            for(int i = 26; i <= 176; i += 10) {

                mBlockList.get(i).setIsExist(true);
            }

            for(int i = 27; i <= 177; i += 10) {

                mBlockList.get(i).setIsExist(true);
            }

            // Blocks go in first so list index equals block index for getBlock; everything added
            // after them draws over them.
            mObjectList.addAll(mBlockList);
            mObjectList.add(mPad);
            mObjectList.add(mBall);

            for(int i = 0; i < mBoom1.length; i++) {

                mBoom1[i] = new Boom1(mBallRadius, mSP.getInt("Ball Color", Color.WHITE));
                mObjectList.add(mBoom1[i]);
            }

            for(int i = 0; i < mBoom2.length; i++) {

                mBoom2[i] = new Boom2(mBallRadius, Color.RED, Color.YELLOW);
                mObjectList.add(mBoom2[i]);
            }

            for(int i = 0; i < mBoom3.length; i++) {

                mBoom3[i] = new Boom2(mBallRadius, Color.BLACK, Color.WHITE);
                mObjectList.add(mBoom3[i]);
            }

            for(int i = 0; i < mBoom4.length; i++) {

                // The 100 Skill 2 burst effects are split into thirds, indexes 0–32 white, 33–66
                // gray and 67–99 black, each twice the ball radius and with its getSpeedMinus
                // value halved.
                if(i <= 32) {

                    mBoom4[i] = new Boom1(mBallRadius * 2, Color.WHITE);
                }
                else if(i >= 33 && i <= 66) {

                    mBoom4[i] = new Boom1(mBallRadius * 2, Color.GRAY);
                }
                else if(i >= 67 && i <= 99){

                    mBoom4[i] = new Boom1(mBallRadius * 2, Color.BLACK);
                }

                mBoom4[i].setSpeedMinus(mBoom4[i].getSpeedMinus() / 2);

                mObjectList.add(mBoom4[i]);
            }

            for(int i = 0; i < mItemDraw.length; i++) {

                mItemDraw[i] = new ItemDraw(mImage, mBallRadius, height);
                mObjectList.add(mItemDraw[i]);
            }

            for(int i = 0; i < mArrow.length; i++) {

                mArrow[i] = new Arrow(mImage, mBallRadius);
                mObjectList.add(mArrow[i]);
            }

            if(mSkillState) {

                if(mSkill1_Equip) {

                    // Skill 1 objects start in a row at the bottom edge: index 0 at the centre,
                    // odd indexes stepping left and even ones right by width / 15. At width 1080
                    // the step is 72 px and the row spans 540 ± 504 px.
                    float width_div_15 = width / 15;
                    float mSkill1_X_Plus = width / 2;
                    float mSkill1_X_Minus = mSkill1_X_Plus;

                    for(int i = 0; i < mSkill1.length; i++) {

                        if(i == 0) {

                            mSkill1[i] = new Skill1(mImage.getSkill1_Image(), width / 2, height, mBallRadius);
                            mObjectList.add(mSkill1[i]);
                        }
                        else {

                            if(i % 2 == 0) {

                                mSkill1_X_Plus += width_div_15;
                                mSkill1[i] = new Skill1(mImage.getSkill1_Image(), mSkill1_X_Plus, height, mBallRadius);
                                mObjectList.add(mSkill1[i]);
                            }
                            else {

                                mSkill1_X_Minus -= width_div_15;
                                mSkill1[i] = new Skill1(mImage.getSkill1_Image(), mSkill1_X_Minus, height, mBallRadius);
                                mObjectList.add(mSkill1[i]);
                            }
                        }
                    }
                }
                else if (mSkill3_Equip) {

                    // Skill 3 objects start on the four corners of a square reaching 3 r from the
                    // ball's start point, numbered 1 to 4.
                    mSkill3[0] = new Skill3(mImage.getSkill3_Image(), (width / 2) - (mBallRadius * 3), (height / 1.5f) - (mBallRadius * 3), mBallRadius, 1);
                    mSkill3[1] = new Skill3(mImage.getSkill3_Image(), (width / 2) - (mBallRadius * 3), (height / 1.5f) + (mBallRadius * 3), mBallRadius, 2);
                    mSkill3[2] = new Skill3(mImage.getSkill3_Image(), (width / 2) + (mBallRadius * 3), (height / 1.5f) - (mBallRadius * 3), mBallRadius, 3);
                    mSkill3[3] = new Skill3(mImage.getSkill3_Image(), (width / 2) + (mBallRadius * 3), (height / 1.5f) + (mBallRadius * 3), mBallRadius, 4);

                    for(int i = 0; i < mSkill3.length; i++) {

                        mObjectList.add(mSkill3[i]);
                    }
                }
            }

            mHP_Bar.setAlpha(1);
            // The HP bar's max is the HP at build time, 3 by default, and the bar is 15 r long and
            // 2 r thick.
            mHP_Bar.setMax(mHP);
            mHP_Bar.setProgress(mHP);
            mHP_Bar.getLayoutParams().width = (int)(mBallRadius * 15);
            mHP_Bar.getLayoutParams().height = (int)(mBallRadius * 2);
            mHP_Bar.requestLayout();

            if (mSkillState) {

                mMP_Bar.setAlpha(1);
                mMP_Bar.setProgress(mMP);

                // The MP bar stands upright in the first layout and lies flat in the second.
                if(!mNormalBoss2_ClearSwitch) {

                    mMP_Bar.getLayoutParams().width = (int)(mBallRadius * 2);
                    mMP_Bar.getLayoutParams().height = (int)(mBallRadius * 15);
                }
                else {

                    mMP_Bar.getLayoutParams().width = (int)(mBallRadius * 15);
                    mMP_Bar.getLayoutParams().height = (int)(mBallRadius * 2);
                }

                mMP_Bar.requestLayout();

                // Charge needed per skill: Skill 1 needs 30 MP, or 20 after its upgrade; Skill 2
                // needs 50, or 40; Skill 3 needs 60.
                if(mSkill1_Equip) {

                    if(mSP.getBoolean("Skill 1 Upgrade", false)) {

                        mMP_Bar.setMax(20);
                    }
                    else {

                        mMP_Bar.setMax(30);
                    }
                }
                else if(mSkill2_Equip) {

                    if(mSP.getBoolean("Skill 2 Upgrade", false)) {

                        mMP_Bar.setMax(40);
                    }
                    else {

                        mMP_Bar.setMax(50);
                    }
                }
                else if(mSkill3_Equip) {

                    mMP_Bar.setMax(60);
                }
            }

            // Power-up icons sit in a column left of centre and their timer labels right of
            // centre, from half the height downward in 5% steps: Meteor, Magnet, SizeUp, LengthUp,
            // ArrowFire.
            mItemImage_Meteor.setX((width / 2) - (mBallRadius * 3));
            mItemImage_Meteor.setY(height * 0.5f);

            mItemImage_Magnet.setX((width / 2) - (mBallRadius * 3));
            mItemImage_Magnet.setY(height * 0.55f);

            mItemImage_SizeUp.setX((width / 2) - (mBallRadius * 3));
            mItemImage_SizeUp.setY(height * 0.6f);

            mItemImage_LengthUp.setX((width / 2) - (mBallRadius * 3));
            mItemImage_LengthUp.setY(height * 0.65f);

            mItemImage_ArrowFire.setX((width / 2) - (mBallRadius * 3));
            mItemImage_ArrowFire.setY(height * 0.7f);

            mItemText_Meteor.setX((width / 2) + (mBallRadius * 3));
            mItemText_Meteor.setY(height * 0.5f);

            mItemText_Magnet.setX((width / 2) + (mBallRadius * 3));
            mItemText_Magnet.setY(height * 0.55f);

            mItemText_SizeUp.setX((width / 2) + (mBallRadius * 3));
            mItemText_SizeUp.setY(height * 0.6f);

            mItemText_LengthUp.setX((width / 2) + (mBallRadius * 3));
            mItemText_LengthUp.setY(height * 0.65f);

            mItemText_ArrowFire.setX((width / 2) + (mBallRadius * 3));
            mItemText_ArrowFire.setY(height * 0.7f);

            mReadyObjectCheck = true;
        }

        /**
         * Moves the pad by touch unless Skill 2 is active. Under LengthUp the pad follows the
         * finger on both axes; before Normal Boss 2 is cleared it follows only sideways on the
         * resting line; after that, up to two pointers are read and touches on the move buttons
         * set mPadY_Location instead of moving the pad.
         */
        @Override
        public boolean onTouch(View v, MotionEvent event) {

            if(!mSkill2_Switch) {

                if(mItemState.getItemState_LengthUp()) {

                    mPad.setLeftRight(event.getX() - (mPadHalfWidth * 3), event.getX() + (mPadHalfWidth * 3), 12);
                    mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                }
                else if(!mNormalBoss2_ClearSwitch) {

                    if(mItemState.getItemState_LengthUp()) {

                        mPad.setLeftRight(event.getX() - (mPadHalfWidth * 3), event.getX() + (mPadHalfWidth * 3), 12);
                        mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                    }
                    else{

                        mPad.setLeftRight(event.getX() - mPadHalfWidth, event.getX() + mPadHalfWidth, 4);
                        mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                    }
                }
                else {

                    int mPointerCount;

                    // Only the first two pointers are examined.
                    if(event.getPointerCount() > 2) {

                        mPointerCount = 2;
                    }
                    else {

                        mPointerCount = event.getPointerCount();
                    }

                    switch (event.getAction() & MotionEvent.ACTION_MASK) {

                        // On the first touch, the up button sets 1, the down button 2, and
                        // anywhere else moves the pad and clears vertical movement.
                        case MotionEvent.ACTION_DOWN:

                            if (event.getX() >= mMoveUpButton.getLeft() && event.getX() <= mMoveUpButton.getRight() &&
                                    event.getY() >= mMoveUpButton.getTop() && event.getY() <= mMoveUpButton.getBottom()) {

                                mPadY_Location = 1;
                            } else if (event.getX() >= mMoveDownButton.getLeft() && event.getX() <= mMoveDownButton.getRight() &&
                                    event.getY() >= mMoveDownButton.getTop() && event.getY() <= mMoveDownButton.getBottom()) {

                                mPadY_Location = 2;
                            } else {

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

                            // Each pointer is checked in turn; the one on a button is stored in
                            // mPointerId so lifting it stops the vertical movement. With one
                            // finger on a button and another elsewhere, the pad slides sideways
                            // while it moves up or down.
                            for (int i = 0; i < mPointerCount; i++) {

                                if (event.getX(i) >= mMoveUpButton.getLeft() && event.getX(i) <= mMoveUpButton.getRight() &&
                                        event.getY(i) >= mMoveUpButton.getTop() && event.getY(i) <= mMoveUpButton.getBottom()) {

                                    mPadY_Location = 1;
                                    mPointerId = event.getPointerId(i);
                                } else if (event.getX(i) >= mMoveDownButton.getLeft() && event.getX(i) <= mMoveDownButton.getRight() &&
                                        event.getY(i) >= mMoveDownButton.getTop() && event.getY(i) <= mMoveDownButton.getBottom()) {

                                    mPadY_Location = 2;
                                    mPointerId = event.getPointerId(i);
                                } else {

                                    if (mItemState.getItemState_LengthUp()) {

                                        mPad.setLeftRight(event.getX(i) - (mPadHalfWidth * 3), event.getX(i) + (mPadHalfWidth * 3), 12);
                                        mPad.setTopBottom(event.getY(i) - mPadHalfHeight, event.getY(i) + mPadHalfHeight);
                                    } else {

                                        mPad.setLeftRight(event.getX(i) - mPadHalfWidth, event.getX(i) + mPadHalfWidth, 4);
                                        mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                    }

                                    // A lone pointer off the buttons clears vertical movement;
                                    // with two pointers it is kept for the one on the button.
                                    if (mPointerCount == 1) {

                                        mPadY_Location = 0;
                                    }
                                }
                            }

                            break;

                        case MotionEvent.ACTION_MOVE:

                            for (int i = 0; i < mPointerCount; i++) {

                                if (event.getX(i) >= mMoveUpButton.getLeft() && event.getX(i) <= mMoveUpButton.getRight() &&
                                        event.getY(i) >= mMoveUpButton.getTop() && event.getY(i) <= mMoveUpButton.getBottom()) {

                                    mPadY_Location = 1;
                                    mPointerId = event.getPointerId(i);
                                } else if (event.getX(i) >= mMoveDownButton.getLeft() && event.getX(i) <= mMoveDownButton.getRight() &&
                                        event.getY(i) >= mMoveDownButton.getTop() && event.getY(i) <= mMoveDownButton.getBottom()) {

                                    mPadY_Location = 2;
                                    mPointerId = event.getPointerId(i);
                                } else {

                                    if (mItemState.getItemState_LengthUp()) {

                                        mPad.setLeftRight(event.getX(i) - (mPadHalfWidth * 3), event.getX(i) + (mPadHalfWidth * 3), 12);
                                        mPad.setTopBottom(event.getY(i) - mPadHalfHeight, event.getY(i) + mPadHalfHeight);
                                    } else {

                                        mPad.setLeftRight(event.getX(i) - mPadHalfWidth, event.getX(i) + mPadHalfWidth, 4);
                                        mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                    }

                                    if (mPointerCount == 1) {

                                        mPadY_Location = 0;
                                    }
                                }
                            }

                            break;

                        case MotionEvent.ACTION_POINTER_UP:

                            // Decodes the index of the lifted pointer from the action bits; only
                            // lifting the pointer that held a button stops vertical movement.
                            int pointerIndex = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;

                            if (mPointerId == event.getPointerId(pointerIndex)) {

                                mPadY_Location = 0;
                            }

                            break;

                        case MotionEvent.ACTION_UP:

                            mPadY_Location = 0;
                    }
                }
            }

            // Returning true consumes the event so the view keeps receiving the rest of the
            // gesture.
            return true;
        }

        /**
         * Every size change rebuilds all objects at the new size under the activity's monitor.
         */
        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

            mScreenWidth = width;
            mScreenHeight = height;

            synchronized (EasyStage2_4_TextureView.this) {

                readyObject(width, height);
            }
        }

        /**
         * On a new surface the objects are rebuilt only if they were never built or the size
         * differs, so returning from the background at the same size keeps the board as it was.
         */
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {

            boolean sizeChanged = width != mScreenWidth || height != mScreenHeight;
            mScreenWidth = width;
            mScreenHeight = height;

            if(!mReadyObjectCheck || sizeChanged) {

                synchronized (EasyStage2_4_TextureView.this) {

                    readyObject(width, height);
                }
            }
        }

        /**
         * Taking and releasing the activity's monitor makes this wait until any frame in progress
         * finishes; returning true lets the TextureView release the SurfaceTexture.
         */
        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {

            synchronized (EasyStage2_4_TextureView.this) {

            }

            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {

        }
    }
}
