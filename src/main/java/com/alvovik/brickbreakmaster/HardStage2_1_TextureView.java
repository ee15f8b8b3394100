/*
 * Runs one brick-breaker stage: a render thread in the inner TextureView snapshots ball and pad
 * bounds about every 16 ms, resolves wall, pad, block, arrow, item and skill collisions, applies
 * item effects and redraws mObjectList. Four timers share the same fields, ticking MP and item
 * countdowns, rebuilding sounds, launching arrows and applying thorn damage. The frame loop,
 * soundReset and the surface callbacks lock on the activity instance. gameStart and gameStop are
 * paired through the lifecycle, the pause menu and game over; clearing all four blocks saves the
 * clear and reveals navigation buttons, while losing all life or HP opens a revive dialog.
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
 * Activity for this stage that also receives rewarded-video callbacks, so a finished video can
 * close the game-over dialog and grant a revive.
 */
public class HardStage2_1_TextureView extends AppCompatActivity implements methodZip, RewardedVideoAdListener
{
    private Context mContext;
    private SharedPreferences mSP;
    private SharedPreferences.Editor mEditor;
    private GameView mGameView;
    private Random mRan;
    private Sound mSound;
    private RelativeLayout mScreen;
    /**
     * Screen size starts from stored preferences and is replaced by the surface size once the
     * TextureView reports it. mSleepTime is the target frame length in milliseconds: 16 ms gives
     * roughly 62 frames per second (1000 / 16).
     */
    private int mScreenWidth, mScreenHeight, mSleepTime = 16;
    private Ball mBall;
    private Pad mPad;
    /**
     * mStageNumberShowCount steps the intro animation from 0 to 18. mPadY_Location is 0 when the
     * pad rests, 1 while the up button is held and 2 while the down button is held.
     * mMeteorBoomCount wraps from 0 to 9 so the meteor hit sound plays on one hit in ten.
     */
    private int mStageNumberShowCount, mLife, mHP, mPadY_Location, mMeteorBoomCount;
    private RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);

    /**
     * gameStart creates all four timers and tasks anew and gameStop cancels them; a cancelled
     * Timer cannot schedule again, so each restart needs fresh instances.
     */
    private Timer mTimer, mSoundResetTimer, mArrowFireTimer, mCheckCollisionTimer;
    private TimerTask mTask, mSoundResetTask, mArrowFireTask, mCheckCollisionTask;

    private ProgressBar mHP_Bar, mMP_Bar;
    private TextView mLifeShowText, mItemImage_ArrowFire, mItemImage_LengthUp, mItemImage_Magnet, mItemImage_SizeUp, mItemImage_Meteor;
    private TextView mItemText_LengthUp, mItemText_Magnet, mItemText_SizeUp, mItemText_Meteor, mItemText_ArrowFire;
    private Paint mPaint;

    private ImageView mLifeImage, mMoveUpButton, mMoveDownButton;
    /**
     * Written on the UI thread and read by the render thread and the timers, hence volatile.
     * mGameThread names the one loop allowed to run; any older loop sees that it no longer matches
     * and exits.
     */
    private volatile boolean mIsRunnable;
    private volatile Thread mGameThread;
    /**
     * mStageNumberShowSwitch stays true until the intro finishes; mDeathOrGameOverSwitch marks a
     * lost ball or game over; mReadyObjectCheck says readyObject has built the scene;
     * mSkill3_Switch and mSkill2_Switch mark those skills as active.
     */
    private boolean mMusic, mSoundEffect, mStageNumberShowSwitch = true, mDeathOrGameOverSwitch, mReadyObjectCheck, mSkill3_Switch, mSkill2_Switch;
    /**
     * mGameStopSwitch is set by gameStop and cleared by gameStart; mSkillState is true when any
     * skill is equipped; mDialogState holds while the pause or game-over dialog is open and keeps
     * onResume from restarting; mBackPressed lets the pause dialog resume even when
     * mDeathOrGameOverSwitch is set.
     */
    private boolean mGameStopSwitch, mSkillState, mSkill1_Equip, mSkill2_Equip, mSkill3_Equip, mFreeRevivalSwitch, mBackPressed, mDialogState;
    private MediaPlayer mStartBGM, mBGM;

    /**
     * The four moving thorn blocks; the stage is cleared when none of them reports getIsExist.
     */
    private ThornMovingBlock3[] mBlocks = new ThornMovingBlock3[4];
    /**
     * Everything drawn each frame, in the insertion order from readyObject: blocks, pad, ball,
     * effect pools, items, arrows, then skill objects, so later entries paint over earlier ones.
     */
    private ArrayList<DrawObject> mObjectList;
    private Canvas mCanvas;
    /**
     * mBlockCount is 0 until the first frame after the intro sets it to 4; music start and MP gain
     * wait for that value. mFreeRevivalCount counts the free revives left in this run.
     */
    private int mBlockCount, mCoin, mFreeRevivalCount;
    private final int mCoinRevivalPrice = 450; // 코인 부활 가격

    /**
     * Fixed pools of reusable effects, items, arrows and skill objects, filled by readyObject. A
     * slot is free while its collision or draw flag is false; when every slot in a pool is busy,
     * the new effect or item is simply not shown.
     */
    private Boom1[] mBoom1 = new Boom1[150];
    private Boom2[] mBoom2 = new Boom2[50];
    private Boom2[] mBoom3 = new Boom2[10];
    private Boom1[] mBoom4 = new Boom1[100];
    private ItemDraw[] mItemDraw = new ItemDraw[50];
    private ItemState mItemState = new ItemState();
    private Arrow[] mArrow = new Arrow[15];
    private Skill1[] mSkill1 = new Skill1[15];
    private Skill3[] mSkill3 = new Skill3[4];

    /**
     * Pad bounds copied from mPad by setPadLTRB each frame. mPadBasicTop and mPadBasicBottom are
     * the row the pad rests on, shifted by the up and down buttons; the backups restore that row
     * after the length-up item ends, and the limits bound the shift.
     */
    private float mPadLeft, mPadTop, mPadRight, mPadBottom, mPadHalfWidth, mPadHalfHeight, mPadBasicTop, mPadBasicBottom;
    private float mPadBasicTopBackup, mPadBasicBottomBackup, mPadBasicTopLimit, mPadBasicBottomLimit;
    /**
     * Ball bounds copied by setBallLTRB each frame; mBallRadius is the unit that most sizes and
     * speeds in the stage are scaled by.
     */
    private float mBallLeft, mBallTop, mBallBottom, mBallRight, mBallRadius;
    /**
     * mPointerId is the finger that pressed a move button, so only its release stops vertical
     * movement. mSkill2_Speed grows by one per frame during the skill 2 dash. The item timers
     * count whole seconds left for each effect.
     */
    private int mPointerId, mSkill2_Speed, mItemTimer_Meteor, mItemTimer_SizeUp, mItemTimer_Magnet, mItemTimer_LengthUp, mItemTimer_ArrowFire;
    private Button mSkillUse, mPreviousStageButton, mHomeButton, mNextStageButton;
    /**
     * mItemPercent is the exclusive upper bound of the item drop roll; mArrowFireSpeed is the
     * arrow launch period in milliseconds; mMP_Plus is the MP gained per second.
     */
    private int mItemPercent, mArrowFireSpeed, mMP, mMP_Plus;
    private AlertDialog mAlertDialog;
    private AlertDialog.Builder mAlertDialogBuilder;
    private RewardedVideoAd mRewardedVideoAd;
    /**
     * Alpha of the post-clear buttons, raised by 0.01 per frame so they fade in over about 100
     * frames.
     */
    private float mButtonAlphaSet;
    /**
     * mInterstitialAdSwitch lets the interstitial be considered only once per clear. mHomeSwitch
     * is set by onPause and consumed by the render loop.
     */
    private boolean mInterstitialAdSwitch = true, mHomeSwitch;
    private InterstitialAd mInterstitialAd;

    /**
     * Reads settings and progress, binds the HUD views and ads, then makes the TextureView the
     * content with the inflated HUD layered on top, and starts the game loop.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // All stage settings, upgrades and progress come from the private "Data" preferences; the
        // same editor is reused for every write in this class.
        mSP = getSharedPreferences("Data", MODE_PRIVATE);
        mEditor = mSP.edit();
        // The layout is inflated first so findViewById can resolve the HUD views; setContentView
        // further down replaces it with the game view.
        setContentView(R.layout.basic_activity2);

        mContext = this;
        // Hardware volume keys adjust the music stream while this activity is in front.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        mRan = new Random();
        mScreenWidth = mSP.getInt("Screen Width Size",0);
        mScreenHeight = mSP.getInt("Screen Height Size",0);
        mMusic = mSP.getBoolean("Music",true);
        mSoundEffect = mSP.getBoolean("Sound Effect",true);

        mCoin = mSP.getInt("Coin",0);
        // Life and HP are stored upgrade values, defaulting to 1 and 3. Every revive path reads
        // the same keys again to refill them.
        mLife = mSP.getInt("Life",1);
        mHP = mSP.getInt("HP",3);
        mItemPercent = mSP.getInt("Item Percent",70);
        // The arrow period defaults to 1500 ms, so with the arrow item active one arrow leaves the
        // pad every 1.5 seconds.
        mArrowFireSpeed = mSP.getInt("Arrow Fire Speed",1500);

        //MP증가 아이템
        if(mSP.getBoolean("double_mp",false)) {mMP_Plus = 2;}
        else {mMP_Plus = 1;}

        //무료부활 횟수
        if(mSP.getBoolean("free_revive",false)) {mFreeRevivalSwitch = true; mFreeRevivalCount = 2;}
        else {mFreeRevivalSwitch = false; mFreeRevivalCount = 0;}

        /////////////////////////////////////////////////////////////////////////////////////////////////////
        mScreen = (RelativeLayout)findViewById(R.id.basicStageScreen);

        // HP bar; readyObject later sets its maximum to the starting HP so it begins full.
        mHP_Bar = (ProgressBar)findViewById(R.id.padHP_Basic);
        mLifeImage = (ImageView)findViewById(R.id.lifeImageView);
        mLifeShowText = (TextView)findViewById(R.id.lifeShowTextView);
        // LifeShow is a format string filled with the life count; each later change to mLife is
        // followed by the same call.
        mLifeShowText.setText(getString(R.string.LifeShow,mLife));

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

        // 스킬 장착 여부에 따른 버튼 초기화
        mSkill1_Equip = mSP.getBoolean("Skill 1 Equip",false);
        mSkill2_Equip = mSP.getBoolean("Skill 2 Equip",false);
        mSkill3_Equip = mSP.getBoolean("Skill 3 Equip",false);
        // mSkillState gates the MP bar, the skill click handler, skillRunner in the frame and MP
        // gain in the one-second task.
        if(mSkill1_Equip || mSkill2_Equip || mSkill3_Equip) {mSkillState = true;}
        else {mSkillState = false;}

        mMP_Bar = (ProgressBar) findViewById(R.id.padMP_Basic);
        // The skill button has to be bound before the branch below, which may remove it.
        mSkillUse = (Button)findViewById(R.id.bossFromSkillUse); // 버튼 초기화
        // Only builds with a skill get a listener; with nothing equipped mSkillUse ends up null,
        // and the other code touching it runs only under mSkillState or while skill 3 is active.
        if(mSkillState) {skillUse();}
        // If several equip flags are stored, skill 1 wins over skill 2 and skill 2 over skill 3;
        // the click handler, readyObject and skillRunner test the flags in that same order.
        if(mSkill1_Equip) {mSkillUse.setBackgroundResource(R.drawable.easy_boss1);}
        else if(mSkill2_Equip) {mSkillUse.setBackgroundResource(R.drawable.easy_boss2);}
        else if(mSkill3_Equip) {mSkillUse.setBackgroundResource(R.drawable.easy_boss3);}
        else {mMP_Bar.setVisibility(View.GONE); mScreen.removeView(mSkillUse); mSkillUse = null;}

        ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

        mMoveUpButton = (ImageView)findViewById(R.id.padMoveUpButton_Basic);
        mMoveDownButton = (ImageView)findViewById(R.id.padMoveDownButton_Basic);

        // Binds the previous, home and next buttons now; the render loop makes them visible and
        // enabled only after the clear.
        setClearAfterButton();

        // The remove_ad purchase skips the interstitial entirely, leaving mInterstitialAd null;
        // the clear path checks the same preference before touching it.
        if(!mSP.getBoolean("remove_ad",false))
        {
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
            mInterstitialAd.loadAd(new AdRequest.Builder().build());

            mInterstitialAd.setAdListener(new AdListener()
            {
                @Override
                public void onAdClosed()
                {
                    // A fresh ad is requested after each close so one is ready for the next clear.
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                }
            });
        }

        // The rewarded video is loaded whether or not ads were removed, because watching it is one
        // of the revive options on game over.
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();

        ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
        mGameView = new GameView(this);
        // Replaces the inflated layout with the game view, then re-adds mScreen, which still holds
        // the HUD views, full-size on top of it so buttons and bars draw over the canvas.
        setContentView(mGameView);
        addContentView(mScreen,mParams);
        // The loop may start before the surface exists; it waits a second, then retries lockCanvas
        // until a canvas is available.
        mGameView.gameStart();
    }

    /**
     * Attaches the skill button handler. A skill fires only with MP at the bar's maximum and skill
     * 3 not already running. Skills 1 and 2 spend all MP at once; skill 3 keeps its MP and the
     * one-second task drains it by 3 until it reaches 0, then switches the skill off.
     */
    public void skillUse()
    {
        mSkillUse.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if(mMP >= mMP_Bar.getMax() && !mSkill3_Switch)
                {
                    if(!mSkill3_Equip) {mMP = 0;}
                    // Half alpha marks the skill as spent; the one-second task restores full alpha
                    // once MP is full again.
                    mSkillUse.setAlpha(0.5f);

                    if(mSkill1_Equip)
                    {
                        if(mSound != null) {mSound.alphaSound(mSoundEffect);}
                        // readyObject only fills mSkill1 when skill 1 is equipped, and only then
                        // does this branch run; switching on every projectile lets
                        // checkBlockCollision_Skill1 test them.
                        for(Skill1 s : mSkill1)
                        {
                            s.setSwitch(true);
                        }
                    }
                    else if(mSkill2_Equip)
                    {
                        if(mSound != null) {mSound.skill2_SoundEffect(mSoundEffect);}

                        // Freezes the ball and falling items and starts the pad's upward dash,
                        // which skillRunner carries out frame by frame.
                        skill2_Start();
                    }
                    else if(mSkill3_Equip)
                    {
                        if(mSound != null) {mSound.alphaSound(mSoundEffect);}
                        // setXY(i) moves each of the four skill 3 objects to the start position
                        // for its slot as it is switched on.
                        for(int i = 0; i < mSkill3.length; i++)
                        {
                            mSkill3[i].setSwitch(true);
                            mSkill3[i].setXY(i);
                        }
                        // While this flag is set, MP stops regenerating and drains instead, and
                        // further clicks are refused.
                        mSkill3_Switch = true;
                    }
                }
            }
        });
    }

    /**
     * Wires the three buttons shown after a clear. Home and next play the click sound, wait 300 ms
     * on the UI thread so it is heard, free the sound and music, then launch the target activity
     * and end this one.
     */
    public void setClearAfterButton()
    {
        mPreviousStageButton = (Button)findViewById(R.id.previousStageButton);
        mPreviousStageButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if(mSound != null) {mSound.pushSound(0,mSP.getBoolean("Sound Effect",true));}
                // This button does not navigate; it plays the click and replaces its own label
                // with the NoPreviousStage text.
                mPreviousStageButton.setText(getString(R.string.NoPreviousStage));
            }
        });

        mHomeButton = (Button)findViewById(R.id.homeButton);
        mHomeButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if(mSound != null) {mSound.pushSound(0,mSP.getBoolean("Sound Effect",true));}

                try
                {
                    // The pause lets the click sound play before soundRelease frees the sound
                    // object.
                    Thread.sleep(300);
                } catch (InterruptedException e)
                {
                    e.printStackTrace();
                }
                soundRelease();
                musicStop();

                Intent intent = new Intent(HardStage2_1_TextureView.this,MainActivity.class);
                intent.putExtra("Intro",false);
                // NEW_TASK with CLEAR_TASK removes the existing back stack, so the main screen
                // becomes the only activity; the Intro extra is false for this return.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                overridePendingTransition(0,0);
                activityEnd();
            }
        });

        mNextStageButton = (Button)findViewById(R.id.nextStageButton);
        mNextStageButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if(mSound != null) {mSound.pushSound(0,mSP.getBoolean("Sound Effect",true));}
                try
                {
                    Thread.sleep(300);
                } catch (InterruptedException e)
                {
                    e.printStackTrace();
                }
                soundRelease();
                musicStop();

                // Opens the next hard stage; no flags are added here.
                Intent intent = new Intent(HardStage2_1_TextureView.this,HardStage2_2_TextureView.class);
                startActivity(intent);
                overridePendingTransition(0,0);
                activityEnd();
            }
        });
    }

    /**
     * Freezes play for the skill 2 dash. Current ball and item speeds are saved to their backups
     * and zeroed, and the pad's rows are saved so skillRunner can put the pad back afterwards.
     * With mSkill2_Switch set, the frame skips ball, pad and item collisions.
     */
    public void skill2_Start()
    {
        mBall.setSpeedX_Backup(mBall.getSpeedX());
        mBall.setSpeedY_Backup(mBall.getSpeedY());
        mBall.setSpeedX(0);
        mBall.setSpeedY(0);

        for(ItemDraw id : mItemDraw)
        {
            id.setSpeedX_Backup(id.getSpeedX());
            id.setSpeedY_Backup(id.getSpeedY());
            id.setSpeedX(0);
            id.setSpeedY(0);
        }

        // mPadTop and mPadBottom hold the values from the last setPadLTRB, so this backs up the
        // row the pad was on when the button was pressed.
        mPad.setTopBackup(mPadTop);
        mPad.setBottomBackup(mPadBottom);
        mSkill2_Switch = true;
        mPad.setSkill2_Switch(true);
    }

    /**
     * Undoes skill2_Start once the dash is over: the ball gets its saved speed back, while every
     * item, moving or not, is set to fall straight down at a third of the ball radius instead of
     * resuming its saved speed. skillRunner clears mSkill2_Switch and restores the pad row before
     * calling this.
     */
    public void skill2_End()
    {
        mBall.setSpeedX(mBall.getSpeedX_Backup());
        mBall.setSpeedY(mBall.getSpeedY_Backup());

        for(ItemDraw id : mItemDraw) {id.setSpeedXY(0,mBallRadius/3);}
        mPad.setSkill2_Switch(false);
    }

    /**
     * Every exit from the stage goes through here; coins are committed first so any gathered since
     * the last save are kept, then the activity and its process are ended.
     */
    public void activityEnd()
    {
        // commit writes before returning, so the coin total is stored before the process goes
        // away.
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
     * The loop is restarted only when none is running, no dialog is open, and either the player is
     * alive or the last stop came from gameStop. Example: after a game over mDialogState is true,
     * so coming back from the home screen leaves the game paused behind the dialog.
     */
    @Override
    protected void onResume()
    {
        mRewardedVideoAd.resume(this);
        super.onResume();
        if(mGameView != null && !mIsRunnable &&((!mDeathOrGameOverSwitch || mGameStopSwitch) && !mDialogState)) {mGameView.gameStart();}
        // musicStart itself refuses during the intro and when music is off.
        musicStart();
    }

    @Override
    protected void onPause()
    {
        mRewardedVideoAd.pause(this);
        super.onPause();
        // mHomeSwitch tells the render loop this stop came from leaving the screen; gameStop
        // clears mIsRunnable so the loop exits at its next check.
        mHomeSwitch = true;
        if(mGameView != null) {mGameView.gameStop();}
        musicPause();
    }

    @Override
    public void onDestroy()
    {
        // Releases the rewarded-video instance together with the activity.
        mRewardedVideoAd.destroy(this);
        super.onDestroy();
    }

    /**
     * Pauses the game and shows a menu with music and sound toggles and resume, restart and
     * main-menu choices. mDialogState keeps onResume from restarting behind the dialog;
     * mBackPressed lets resume work even when mDeathOrGameOverSwitch was set.
     */
    @Override
    public void onBackPressed()
    {
        mDialogState = true;
        mBackPressed = true;
        if(mGameView != null) {mGameView.gameStop();}

        // The menu is built and shown on the UI thread.
        runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                LinearLayout linearLayout = new LinearLayout(mContext);
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                linearLayout.setGravity(Gravity.CENTER);

                LinearLayout linearLayout1 = new LinearLayout(mContext);
                linearLayout1.setOrientation(LinearLayout.HORIZONTAL);
                linearLayout1.setGravity(Gravity.CENTER);

                final CheckBox checkBox1 = new CheckBox(mContext);
                checkBox1.setChecked(mMusic);
                // Toggling music saves at once and starts or pauses the looping track immediately,
                // so the choice holds even if the dialog is then cancelled.
                checkBox1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
                {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked)
                    {
                        mMusic = isChecked;
                        if(isChecked) {musicStart();}
                        else {musicPause();}
                        mEditor.putBoolean("Music",isChecked).commit();
                    }
                });
                checkBox1.setText(getString(R.string.Music));
                checkBox1.setTextSize(20);
                checkBox1.setGravity(Gravity.CENTER);

                final CheckBox checkBox2 = new CheckBox(mContext);
                // The box shows the stored preference, which the listener below keeps equal to
                // mSoundEffect.
                checkBox2.setChecked(mSP.getBoolean("Sound Effect",true));
                checkBox2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
                {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked)
                    {
                        mSoundEffect = isChecked;
                        mEditor.putBoolean("Sound Effect",isChecked).commit();
                    }
                });
                checkBox2.setText(getString(R.string.SoundEffect));
                checkBox2.setTextSize(20);
                checkBox2.setGravity(Gravity.CENTER);

                linearLayout1.addView(checkBox1);
                linearLayout1.addView(checkBox2);

                final RadioGroup radioGroup_Main = new RadioGroup(mContext);
                final RadioButton radioButton1 = new RadioButton(mContext);
                final RadioButton radioButton2 = new RadioButton(mContext);
                final RadioButton radioButton3 = new RadioButton(mContext);
                radioGroup_Main.addView(radioButton1);
                radioGroup_Main.addView(radioButton2);
                radioGroup_Main.addView(radioButton3);
                radioGroup_Main.setGravity(Gravity.CENTER);

                radioButton1.setChecked(true);
                radioButton1.setText(getString(R.string.GameResume));
                radioButton1.setTextSize(20);

                radioButton2.setText(getString(R.string.Restart));
                radioButton2.setTextSize(20);

                radioButton3.setText(getString(R.string.GoToMain));
                radioButton3.setTextSize(20);

                linearLayout.addView(linearLayout1);
                linearLayout.addView(radioGroup_Main);

                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setView(linearLayout);
                builder.setTitle(getString(R.string.GamePauseTitle));
                builder.setMessage(getString(R.string.GamePauseMessage));

                // Cancelable so the Back key dismisses the dialog through the cancel listener,
                // which resumes like the first option; outside taps are turned off further down.
                builder.setCancelable(true).setPositiveButton(getString(R.string.OK), new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which)
                    {
                        if(radioButton1.isChecked()) //게임 재개 확인
                        {
                            mDialogState = false;
                            // Resumes only if no loop is running, and either the player is alive
                            // or the pause came from Back; mBackPressed is cleared so it applies
                            // once.
                            if(mGameView != null && !mIsRunnable &&(!mDeathOrGameOverSwitch || mBackPressed)) {mBackPressed = false; mGameView.gameStart();}
                        }
                        else if(radioButton2.isChecked()) //다시 시작
                        {
                            soundRelease();
                            musicStop();

                            // Restart relaunches this same activity, then ends the current one and
                            // its process through activityEnd.
                            Intent intent = new Intent(HardStage2_1_TextureView.this,HardStage2_1_TextureView.class);
                            startActivity(intent);
                            overridePendingTransition(0,0);
                            activityEnd();
                        }
                        else if(radioButton3.isChecked()) //메인 화면으로
                        {
                            soundRelease();
                            musicStop();

                            Intent intent = new Intent(HardStage2_1_TextureView.this,MainActivity.class);
                            intent.putExtra("Intro",false);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);

                            overridePendingTransition(0,0);
                            activityEnd();
                        }
                    }
                });
                builder.setOnCancelListener(new DialogInterface.OnCancelListener()
                {
                    @Override
                    public void onCancel(DialogInterface dialogInterface)
                    {
                        mDialogState = false;
                        // Same resume rule as the OK button, so dismissing with Back equals
                        // choosing resume.
                        if(mGameView != null && !mIsRunnable &&(!mDeathOrGameOverSwitch || mBackPressed)) {mBackPressed = false; mGameView.gameStart();}
                    }
                });
                AlertDialog dialog = builder.create();
                // Taps outside the dialog do not close it; Back still does, through the cancel
                // listener.
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            }
        });
    }

    /**
     * Starts the looping track only when it exists, the intro is over (mBlockCount is 4), music is
     * enabled and it is not already playing, so neither onResume nor the music checkbox can start
     * it during the intro.
     */
    public void musicStart()
    {
        if(mBGM != null && mBlockCount == 4 && mMusic && !mBGM.isPlaying()) {mBGM.start();}
    }

    public void musicPause()
    {
        if(mBGM != null && mBGM.isPlaying()) {mBGM.pause();}
    }

    /**
     * Stops and releases both players and drops them; it is called only right before leaving the
     * stage, since the players are not recreated here.
     */
    public void musicStop()
    {
        mStartBGM.stop();
        mStartBGM.release();
        mStartBGM = null;
        mBGM.stop();
        mBGM.release();
        mBGM = null;
    }

    /**
     * Frees the sound object for good; callers leave the stage right after, and the in-game calls
     * all check mSound for null.
     */
    public void soundRelease()
    {
        mSound.release();
        mSound = null;
    }

    /**
     * Runs every ten seconds from its timer. It holds the activity lock that each frame takes, so
     * no frame runs between the release and the new Sound and frames never meet it half-swapped.
     */
    public synchronized void soundReset()
    {
        mSound.release();
        mSound = null;
        mSound = new Sound(HardStage2_1_TextureView.this);
    }

    /**
     * The game surface. It listens to its own SurfaceTexture to learn the real size and to its own
     * touches to move the pad, and owns the render thread and timers that gameStart creates and
     * gameStop cancels.
     */
    class GameView extends TextureView implements TextureView.SurfaceTextureListener, View.OnTouchListener, methodZip
    {
        public GameView(Context context)
        {
            super(context);
            setSurfaceTextureListener(this);
            setOnTouchListener(this);

            // The sound object and both music players are created once per view; the start track
            // plays once during the intro and the main track loops afterwards.
            mSound = new Sound(getContext());
            mStartBGM = MediaPlayer.create(getContext(), R.raw.hard_start_bgm);
            mBGM = MediaPlayer.create(getContext(), R.raw.hard_bgm);
            mBGM.setLooping(true);
        }

        /**
         * Starts a new render thread and the four timers. mIsRunnable and mGameThread are set
         * before the thread starts so its first checks pass; any older loop exits on its next
         * iteration because mGameThread no longer names it.
         */
        public void gameStart()
        {
            mGameStopSwitch = false;

            Thread thread = new Thread(new Runnable()
            {
                // flag drops from 1 to 0 on the first cleared frame, so saving, object removal and
                // the button reveal run once while the clear text keeps redrawing.
                int flag = 1;
                long startTime;
                @Override
                public void run()
                {
                    try
                    {
                        // A one-second delay before the first frame.
                        Thread.sleep(1000);
                    } catch (InterruptedException e)
                    {
                        e.printStackTrace();
                    }

                    while(true)
                    {
                        // Each frame's work runs under the activity lock, shared with the surface
                        // callbacks and soundReset, so the scene is never rebuilt or the sound
                        // swapped partway through a frame.
                        startTime = System.currentTimeMillis(); synchronized (HardStage2_1_TextureView.this)
                        {
                            // Leaves when gameStart has since created a newer thread, so two loops
                            // never draw at once.
                            if (Thread.currentThread() != mGameThread) {break;}
                            // A stop from onPause sets mHomeSwitch; if the game is running again
                            // the flag is cleared and play goes on, while any state with
                            // mIsRunnable false ends the loop whatever mHomeSwitch is.
                            if((mIsRunnable && mHomeSwitch)) {mHomeSwitch = false;}
                            else if((!mIsRunnable && mHomeSwitch) || (!mIsRunnable && !mHomeSwitch)) {break;}
                            // Builds the scene from the stored screen size if the surface callback
                            // has not done so yet; onSurfaceTextureAvailable rebuilds it if the
                            // real size differs.
                            if(!mReadyObjectCheck) {readyObject(mScreenWidth,mScreenHeight);}

                            mCanvas = lockCanvas();
                            // lockCanvas returns null until the surface exists; continue retries
                            // at once and skips the frame sleep.
                            if (mCanvas == null) {continue;}
                            mCanvas.drawColor(Color.BLACK);
                            // Each intro step draws and posts its own canvas and sleeps, so the
                            // next line skips the rest of the frame until the intro ends; on its
                            // last step stageNumberShow clears the flag and locks a fresh canvas
                            // that this frame then uses.
                            if(mStageNumberShowSwitch) {stageNumberShow();}

                            if(mStageNumberShowSwitch || mCanvas == null) {continue;}
                            // The first frame after the intro plays the block sound and sets
                            // mBlockCount to 4, which lets the music, MP gain and full-list
                            // drawing begin.
                            if(mBlockCount != 4 && mIsRunnable)
                            {
                                if(mSound != null) {mSound.layA_BlockOrBossHP_Sound(mSoundEffect);}
                                mBlockCount = 4;
                                for(int i = 0; i < mBlockCount; i++) {mObjectList.get(i).draw(mCanvas,mPaint);}
                            }

                            // Bounds are cached once so every check in this frame works on the
                            // same positions.
                            setBallLTRB();
                            setPadLTRB();
                            // During the skill 2 dash the ball and items are frozen, so only
                            // arrows, skills and item effects are processed.
                            if(!mSkill2_Switch)
                            {
                                checkWallCollision();//벽과 충돌여부
                                checkPadCollision();//패드와 충돌 여부
                                checkBlockCollision_Ball(); //블럭과 충돌
                                checkItemCollision();//아이템 아이콘과 패드 사이 충돌
                            }
                            checkBlockCollision_Arrow(); //화살과 블럭 충돌 확인
                            if(mSkillState) {skillRunner();} // 스킬 구동
                            itemState_ShowAndApply();//아이템과 공 사이의 효과 적용.

                            // The bars show the HP and MP values that collisions and timers
                            // changed since the last frame.
                            mHP_Bar.setProgress(mHP);
                            if(mSkillState) {mMP_Bar.setProgress(mMP);}

                            if(mBlockCount == 4) {for(DrawObject object : mObjectList) {object.draw(mCanvas,mPaint);}}
                            // Stage cleared. The first pass stores the clear flag and coins,
                            // removes ball, arrows and skill objects from the draw list and shows
                            // the three buttons; later passes only redraw the text and fade the
                            // buttons in.
                            if(getBlockCount() <= 0)
                            {
                                if(flag != 0)
                                {
                                    mEditor.putBoolean("Hard Stage 2-1 Clear",true).commit();
                                    mEditor.putInt("Coin",mCoin).commit();

                                    // Setting life and HP to 10 and 300 keeps the game-over check
                                    // below far from firing while the clear screen stays up.
                                    mLife = 10;
                                    mHP = 300;
                                    mObjectList.remove(mBall);
                                    for(Arrow a : mArrow) {mObjectList.remove(a);}
                                    for(Skill1 s : mSkill1) {mObjectList.remove(s);}
                                    for(Skill3 s : mSkill3) {mObjectList.remove(s);}

                                    runOnUiThread(new Runnable()
                                    {
                                        @Override
                                        public void run()
                                        {
                                            mPreviousStageButton.setVisibility(View.VISIBLE);
                                            mHomeButton.setVisibility(View.VISIBLE);
                                            mNextStageButton.setVisibility(View.VISIBLE);

                                            mPreviousStageButton.setEnabled(true);
                                            mHomeButton.setEnabled(true);
                                            mNextStageButton.setEnabled(true);
                                        }
                                    });
                                }
                                flag = 0;

                                mPaint.setColor(Color.MAGENTA);
                                mPaint.setTextSize(mBallRadius*6);
                                // The paint is centre-aligned, so the text is centred horizontally
                                // at 20% of the screen height.
                                mCanvas.drawText("C L E A R",mScreenWidth/2,mScreenHeight*0.2f,mPaint);

                                runOnUiThread(new Runnable()
                                {
                                    @Override
                                    public void run()
                                    {
                                        mPreviousStageButton.setAlpha(mButtonAlphaSet);
                                        mHomeButton.setAlpha(mButtonAlphaSet);
                                        mNextStageButton.setAlpha(mButtonAlphaSet);

                                        // The interstitial is considered once, when the fade
                                        // passes 0.5 after about 50 frames, and shown with a
                                        // one-in-three chance from nextInt(3) when ads are not
                                        // removed and one is loaded. The remove_ad test comes
                                        // before mInterstitialAd is used, since it is null when
                                        // ads are removed.
                                        if(mButtonAlphaSet >= 0.5)
                                        {
                                            if(mInterstitialAdSwitch)
                                            {
                                                mInterstitialAdSwitch = false;
                                                if(mRan.nextInt(3) == 0 && !mSP.getBoolean("remove_ad",false) && mInterstitialAd.isLoaded()) {mInterstitialAd.show();}
                                            }
                                        }
                                    }
                                });
                                // Adding 0.01 per frame takes the alpha from 0 to 1 in about 100
                                // frames, roughly 1.6 seconds at 16 ms.
                                if(mButtonAlphaSet < 1) {mButtonAlphaSet += 0.01;}
                                // Zeroing every item timer lets itemState_ShowAndApply switch all
                                // effects off on the following frames.
                                mItemTimer_Meteor = 0; mItemTimer_SizeUp = 0; mItemTimer_Magnet = 0; mItemTimer_LengthUp = 0; mItemTimer_ArrowFire = 0;
                            }

                            // gameOverDialog runs here on the render thread: it stops the timers,
                            // clears mIsRunnable so this loop exits on its next check, and sleeps
                            // a second before posting the dialog.
                            if(mLife <= 0 || mHP <= 0){gameOverDialog();}
                            unlockCanvasAndPost(mCanvas);
                        }
                        // Pads each frame to mSleepTime. Example: a frame that took 5 ms sleeps 11
                        // ms; one that took 20 ms gives a negative value and does not sleep.
                        long sleepTime = mSleepTime-System.currentTimeMillis()+startTime; if(sleepTime > 0) {try{Thread.sleep(sleepTime);}catch(InterruptedException e){}}
                    }
                }
            });
            mIsRunnable = true; mGameThread = thread; thread.start();

            // One-second tick. It ends skill 3 once its MP is spent, drains 3 MP per tick while
            // skill 3 runs, otherwise adds mMP_Plus up to the bar maximum, refreshes the item
            // timer texts and counts each item timer down. Example: skill 3 with a maximum of 60
            // runs 20 ticks before MP reaches 0.
            mTask = new TimerTask()
            {
                @Override
                public void run()
                {
                    // Ending skill 3 dims the button, clears the switch and returns each object to
                    // its start slot; this test comes before the drain, so the stop happens on the
                    // tick after MP reaches 0.
                    if(mSkill3_Switch && mMP <= 0)
                    {
                        ViewAlpha.setOnUiThread(HardStage2_1_TextureView.this, 0.5f, mSkillUse);
                        mSkill3_Switch = false;
                        for(int i = 0; i < mSkill3.length; i++)
                        {
                            mSkill3[i].setSwitch(false);
                            mSkill3[i].setXY(i);
                        }
                    }

                    if(mSkill3_Switch) {mMP = mMP-3;}
                    // MP regenerates only with a skill equipped, after the intro and while skill 3
                    // is off; reaching the maximum brightens the button. Example: skill 1 with a
                    // maximum of 30 refills in 30 seconds, or in 15 with double MP.
                    if(mSkillState && mMP < mMP_Bar.getMax() && mBlockCount == 4) {if(!mSkill3_Switch) {mMP = mMP+mMP_Plus;} if(mMP >= mMP_Bar.getMax() && !mSkill3_Switch) {ViewAlpha.setOnUiThread(HardStage2_1_TextureView.this, 1.0f, mSkillUse);}}

                    runOnUiThread(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            mItemText_Meteor.setText(String.valueOf(mItemTimer_Meteor));
                            mItemText_SizeUp.setText(String.valueOf(mItemTimer_SizeUp));
                            mItemText_Magnet.setText(String.valueOf(mItemTimer_Magnet));
                            mItemText_LengthUp.setText(String.valueOf(mItemTimer_LengthUp));
                            mItemText_ArrowFire.setText(String.valueOf(mItemTimer_ArrowFire));
                        }
                    });

                    // Item countdowns pause during the skill 2 dash, so the freeze does not use up
                    // effect time.
                    if(!mSkill2_Switch)
                    {
                        if(mItemTimer_Meteor != 0) {mItemTimer_Meteor--;}
                        if(mItemTimer_SizeUp != 0) {mItemTimer_SizeUp--;}
                        if(mItemTimer_Magnet != 0) {mItemTimer_Magnet--;}
                        if(mItemTimer_LengthUp != 0) {mItemTimer_LengthUp--;}
                        if(mItemTimer_ArrowFire != 0) {mItemTimer_ArrowFire--;}
                    }
                }
            };
            mTimer = new Timer();
            // First tick after one second, then every second.
            mTimer.schedule(mTask,1000,1000);

            mSoundResetTask = new TimerTask() {@Override public void run() {soundReset();}};
            mSoundResetTimer = new Timer();
            // The sound object is rebuilt every ten seconds, starting ten seconds after gameStart.
            mSoundResetTimer.schedule(mSoundResetTask,10000,10000);

            // While the arrow item is active, each run launches at most one arrow: the first idle
            // slot is placed at the pad's horizontal centre, three ball radii above its top. With
            // all 15 arrows in flight nothing is launched.
            mArrowFireTask = new TimerTask()
            {
                @Override
                public void run()
                {
                    if(mItemState.getItemState_ArrowFire())
                    {
                        for(Arrow a : mArrow)
                        {
                            if(!a.getItemState_ArrowFire())
                            {
                                a.setItemState_ArrowFire(true);
                                a.setXY(((mPadRight-mPadLeft)/2)+mPadLeft,mPadTop-(mBallRadius*3));
                                if(mSound != null) {mSound.arrowFireSound(mSoundEffect);}
                                break;
                            }
                        }
                    }
                }
            };
            mArrowFireTimer = new Timer();
            // First launch check after one second, then one every mArrowFireSpeed milliseconds.
            mArrowFireTimer.schedule(mArrowFireTask,1000,mArrowFireSpeed);

            // Thorn contact check every 100 ms, outside the frame loop, skipped during the dash. A
            // block with hardness of at least 1 hurts the pad when the pad centre lies inside it,
            // or the pad's hit-point span straddles its bottom, top, left or right edge while
            // overlapping; each && group is one case since && binds tighter than ||. Each hurting
            // block costs 2 HP per check, so one second of contact costs 20 HP.
            mCheckCollisionTask = new TimerTask()
            {
                @Override
                public void run()
                {
                    if(!mSkill2_Switch)
                    {
                        for(ThornMovingBlock3 block : mBlocks)
                        {
                            if(block.getHard() >= 1)
                            {
                                if(mPad.getX() > block.getLeft() && mPad.getX() < block.getRight() && mPad.getY() > block.getTop() && mPad.getY() < block.getBottom() ||
                                        mPad.getRightHitPoint() > block.getLeft() && mPad.getLeftHitPoint() < block.getRight() && mPadTop < block.getBottom() &&mPadBottom > block.getBottom() ||
                                        mPad.getRightHitPoint() > block.getLeft() && mPad.getLeftHitPoint() < block.getRight() && mPadTop < block.getTop() &&mPadBottom > block.getTop() ||
                                        mPad.getRightHitPoint() > block.getLeft() && mPad.getLeftHitPoint() < block.getLeft() && mPadTop < block.getBottom() &&mPadBottom > block.getTop() ||
                                        mPad.getRightHitPoint() > block.getRight() && mPad.getLeftHitPoint() < block.getRight() && mPadTop < block.getBottom() &&mPadBottom > block.getTop())
                                {
                                    mHP = mHP-2;
                                    // The alpha switch and index 0 start the pad's flash, and
                                    // boom2_2 plays the hit sound and effect at the pad centre.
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
            // First check after one second, then every 100 ms.
            mCheckCollisionTimer.schedule(mCheckCollisionTask,1000,100);
        }

        /**
         * Stops play: commits coins, clears mIsRunnable so the render loop leaves at its next
         * check, and cancels every task and timer. It needs a prior gameStart, which creates the
         * objects it cancels.
         */
        public void gameStop()
        {
            mEditor.putInt("Coin",mCoin).commit();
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
         * Draws one step of the 18-step intro per call: the top and bottom lines build up letter
         * by letter, hold, then shrink. Each step sleeps 100 ms; step 8 holds 1.2 seconds more,
         * and after step 17 another 1.2 seconds pass before play starts, about 4.2 seconds in all.
         * The sleeps run on the render thread while it holds the activity lock.
         */
        public void stageNumberShow()
        {
            // The start track begins on the first step only.
            if(mStageNumberShowCount == 0 && mMusic) {mStartBGM.start();}
            mPaint.setColor(Color.MAGENTA);
            mPaint.setTextSize(mBallRadius*6);

            try
            {
                Thread.sleep(100);
                switch (mStageNumberShowCount)
                {
                    case 0:
                        // The two lines sit 3.5 radii above and below the screen centre.
                        mCanvas.drawText("H", mScreenWidth / 2, (mScreenHeight / 2) - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("S", mScreenWidth / 2, (mScreenHeight / 2) + mBallRadius * 3.5f, mPaint);
                        break;
                    case 1:
                        mCanvas.drawText("HA", mScreenWidth / 2, (mScreenHeight / 2) - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("ST", mScreenWidth / 2, (mScreenHeight / 2) + mBallRadius * 3.5f, mPaint);
                        break;
                    case 2:
                        mCanvas.drawText("HAR", mScreenWidth / 2, (mScreenHeight / 2) - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STA", mScreenWidth / 2, (mScreenHeight / 2) + mBallRadius * 3.5f, mPaint);
                        break;
                    case 3:
                        mCanvas.drawText("HARD", mScreenWidth / 2, (mScreenHeight / 2) - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAG", mScreenWidth / 2, (mScreenHeight / 2) + mBallRadius * 3.5f, mPaint);
                        break;
                    case 4:
                        mCanvas.drawText("HARD", mScreenWidth / 2, (mScreenHeight / 2) - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE", mScreenWidth / 2, (mScreenHeight / 2) + mBallRadius * 3.5f, mPaint);
                        break;
                    case 5:
                        mCanvas.drawText("HARD", mScreenWidth / 2, (mScreenHeight / 2) - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE ", mScreenWidth / 2, (mScreenHeight / 2) + mBallRadius * 3.5f, mPaint);
                        break;
                    case 6:
                        mCanvas.drawText("HARD", mScreenWidth / 2, (mScreenHeight / 2) - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 2", mScreenWidth / 2, (mScreenHeight / 2) + mBallRadius * 3.5f, mPaint);
                        break;
                    case 7:
                        mCanvas.drawText("HARD", mScreenWidth / 2, (mScreenHeight / 2) - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 2-", mScreenWidth / 2, (mScreenHeight / 2) + mBallRadius * 3.5f, mPaint);
                        break;
                    case 8:
                        mCanvas.drawText("HARD", mScreenWidth / 2, (mScreenHeight / 2) - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 2-1", mScreenWidth / 2, (mScreenHeight / 2) + mBallRadius * 3.5f, mPaint);
                        break;
                    case 9:
                        mCanvas.drawText("HARD", mScreenWidth / 2, (mScreenHeight / 2) - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 2-", mScreenWidth / 2, (mScreenHeight / 2) + mBallRadius * 3.5f, mPaint);
                        break;
                    case 10:
                        mCanvas.drawText("HARD", mScreenWidth / 2, (mScreenHeight / 2) - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE 2", mScreenWidth / 2, (mScreenHeight / 2) + mBallRadius * 3.5f, mPaint);
                        break;
                    case 11:
                        mCanvas.drawText("HARD", mScreenWidth / 2, (mScreenHeight / 2) - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE ", mScreenWidth / 2, (mScreenHeight / 2) + mBallRadius * 3.5f, mPaint);
                        break;
                    case 12:
                        mCanvas.drawText("HARD", mScreenWidth / 2, (mScreenHeight / 2) - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAGE", mScreenWidth / 2, (mScreenHeight / 2) + mBallRadius * 3.5f, mPaint);
                        break;
                    case 13:
                        mCanvas.drawText("HARD", mScreenWidth / 2, (mScreenHeight / 2) - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STAG", mScreenWidth / 2, (mScreenHeight / 2) + mBallRadius * 3.5f, mPaint);
                        break;
                    case 14:
                        mCanvas.drawText("HAR", mScreenWidth / 2, (mScreenHeight / 2) - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("STA", mScreenWidth / 2, (mScreenHeight / 2) + mBallRadius * 3.5f, mPaint);
                        break;
                    case 15:
                        mCanvas.drawText("HA", mScreenWidth / 2, (mScreenHeight / 2) - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("ST", mScreenWidth / 2, (mScreenHeight / 2) + mBallRadius * 3.5f, mPaint);
                        break;
                    case 16:
                        mCanvas.drawText("H", mScreenWidth / 2, (mScreenHeight / 2) - mBallRadius * 3.5f, mPaint);
                        mCanvas.drawText("S", mScreenWidth / 2, (mScreenHeight / 2) + mBallRadius * 3.5f, mPaint);
                        break;
                    case 17:
                        mCanvas.drawText("", mScreenWidth / 2, (mScreenHeight / 2), mPaint);
                        break;
                }
                // Posts the step itself, which is why the caller skips the rest of the frame while
                // the intro runs.
                unlockCanvasAndPost(mCanvas);
                if(mStageNumberShowCount == 8) {Thread.sleep(1200);}
                mStageNumberShowCount++;
                // After the last step the intro ends: the paint returns to the in-game colour and
                // size, the looping track starts, and a new canvas is locked because the calling
                // frame continues straight into play and posts it.
                if(mStageNumberShowCount == 18)
                {
                    Thread.sleep(1200);
                    mStageNumberShowSwitch = false;
                    mPaint.setColor(Color.WHITE); mPaint.setTextSize(mBallRadius*2);
                    if(mMusic) {mBGM.start();}
                    mCanvas = lockCanvas();
                }
            } catch (InterruptedException e){e.printStackTrace();}
        }

        /**
         * Called from the render thread when life or HP reaches 0. It marks the dialog and death
         * state, stops the game and waits a second, then builds the revive dialog on the UI
         * thread. With free revives left the choices are free revive, restart and main menu;
         * otherwise ad revive, coin revive, restart and main menu, so the same radio buttons mean
         * different things in each layout.
         */
        public void gameOverDialog()
        {
            mDialogState = true;
            mDeathOrGameOverSwitch = true;
            gameStop();

            try
            {
                Thread.sleep(1000);
            } catch (InterruptedException e) {}

            runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    LinearLayout linearLayout = new LinearLayout(getContext());
                    linearLayout.setOrientation(LinearLayout.VERTICAL);
                    linearLayout.setGravity(Gravity.CENTER);

                    final RadioGroup radioGroup_Main = new RadioGroup(getContext());
                    final RadioButton radioButton1 = new RadioButton(getContext());
                    final RadioButton radioButton2 = new RadioButton(getContext());
                    final RadioButton radioButton3 = new RadioButton(getContext());
                    final RadioButton radioButton4 = new RadioButton(getContext());

                    // Free revives are offered ahead of the paid options while any remain.
                    if(mFreeRevivalSwitch && mFreeRevivalCount > 0)
                    {
                        radioGroup_Main.addView(radioButton1);
                        radioGroup_Main.addView(radioButton2);
                        radioGroup_Main.addView(radioButton3);
                        radioGroup_Main.setGravity(Gravity.CENTER);

                        radioButton1.setChecked(true);
                        radioButton1.setText(getString(R.string.FreeRevive,mFreeRevivalCount));
                        radioButton1.setTextSize(20);

                        radioButton2.setText(getString(R.string.Restart));
                        radioButton2.setTextSize(20);

                        radioButton3.setText(getString(R.string.GoToMain));
                        radioButton3.setTextSize(20);

                        linearLayout.addView(radioGroup_Main);
                    }
                    else
                    {
                        radioGroup_Main.addView(radioButton1);
                        radioGroup_Main.addView(radioButton2);
                        radioGroup_Main.addView(radioButton3);
                        radioGroup_Main.addView(radioButton4);
                        radioGroup_Main.setGravity(Gravity.CENTER);

                        radioButton1.setChecked(true);
                        radioButton1.setText(getString(R.string.AdRevive));
                        radioButton1.setGravity(Gravity.CENTER);
                        radioButton1.setTextSize(20);

                        radioButton2.setText(getString(R.string.CoinRevive,mCoinRevivalPrice,mCoin));
                        radioButton2.setGravity(Gravity.CENTER);
                        radioButton2.setTextSize(20);

                        radioButton3.setText(getString(R.string.Restart));
                        radioButton3.setTextSize(20);

                        radioButton4.setText(getString(R.string.GoToMain));
                        radioButton4.setTextSize(20);

                        linearLayout.addView(radioGroup_Main);
                    }

                    mAlertDialogBuilder = new AlertDialog.Builder(getContext());
                    mAlertDialogBuilder.setView(linearLayout);
                    mAlertDialogBuilder.setTitle(getString(R.string.GameOverTitle));
                    mAlertDialogBuilder.setMessage(getString(R.string.GameOverMessage));

                    // The OK button gets no dialog listener and its click handler is set after
                    // show, once getButton can return it; a handler set this way does not close
                    // the dialog, so a failed coin or ad revive leaves it open with an updated
                    // label.
                    mAlertDialogBuilder.setCancelable(false).setPositiveButton(getString(R.string.OK), null);
                    mAlertDialog = mAlertDialogBuilder.create();
                    mAlertDialog.setCanceledOnTouchOutside(false);

                    mAlertDialog.show();
                    mAlertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View view)
                        {
                            if(mFreeRevivalSwitch && mFreeRevivalCount > 0)
                            {
                                if(radioButton1.isChecked()) //무료부활
                                {
                                    // Each free revive uses one of the two granted by the
                                    // free_revive upgrade.
                                    mFreeRevivalCount--;
                                    mDialogState = false;
                                    mDeathOrGameOverSwitch = false;
                                    // A falling ball is turned upward so the revived player does
                                    // not lose it at once; life and HP then return to their stored
                                    // upgrade values and the loop restarts if stopped.
                                    if(mBall.getSpeedY() > 0) {mBall.setSpeedY(-mBall.getSpeedY());}
                                    mLife = mSP.getInt("Life",1);
                                    mLifeShowText.setText(getString(R.string.LifeShow,mLife));
                                    mHP = mSP.getInt("HP",3);
                                    if(!mIsRunnable) {gameStart();}
                                    mAlertDialog.cancel();
                                }
                                else if(radioButton2.isChecked()) // 다시 시작
                                {
                                    soundRelease();
                                    musicStop();
                                    mAlertDialog.cancel();

                                    Intent intent = new Intent(HardStage2_1_TextureView.this, HardStage2_1_TextureView.class);
                                    startActivity(intent);
                                    overridePendingTransition(0,0);
                                    activityEnd();
                                }
                                else if(radioButton3.isChecked()) // 메인 화면으로
                                {
                                    soundRelease();
                                    musicStop();
                                    mAlertDialog.cancel();

                                    Intent intent = new Intent(HardStage2_1_TextureView.this, MainActivity.class);
                                    intent.putExtra("Intro",false);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    overridePendingTransition(0,0);
                                    activityEnd();
                                }
                            }
                            else
                            {
                                if(radioButton1.isChecked()) // 광고 부활
                                {
                                    // The reward arrives through onRewarded, which closes this
                                    // dialog and shows the revive confirmation; if no video is
                                    // loaded the label says so and a new load begins.
                                    if(mRewardedVideoAd.isLoaded()) {mRewardedVideoAd.show();}
                                    else {radioButton1.setText(getString(R.string.AdReviveFailMessage)); loadRewardedVideoAd();}
                                }
                                else if(radioButton2.isChecked()) //코인 부활
                                {
                                    // Example: with 500 coins a revive leaves 50; with 400 the
                                    // label changes and the dialog stays open. The reduced total
                                    // is written when gameStop or activityEnd commits coins.
                                    if(mCoin >= mCoinRevivalPrice)
                                    {
                                        mCoin -= mCoinRevivalPrice;
                                        mDialogState = false;
                                        mDeathOrGameOverSwitch = false;
                                        if(mBall.getSpeedY() > 0) {mBall.setSpeedY(-mBall.getSpeedY());}

                                        mLife = mSP.getInt("Life",1);
                                        mLifeShowText.setText(getString(R.string.LifeShow,mLife));
                                        mHP = mSP.getInt("HP",3);
                                        if(!mIsRunnable) {gameStart();}
                                        mAlertDialog.cancel();
                                    }
                                    else {radioButton2.setText(getString(R.string.CoinReviveFail));}
                                }
                                else if(radioButton3.isChecked()) // 다시 시작
                                {
                                    soundRelease();
                                    musicStop();
                                    mAlertDialog.cancel();

                                    Intent intent = new Intent(HardStage2_1_TextureView.this,HardStage2_1_TextureView.class);
                                    startActivity(intent);
                                    overridePendingTransition(0,0);
                                    activityEnd();
                                }
                                else if(radioButton4.isChecked()) // 메인 화면으로
                                {
                                    soundRelease();
                                    musicStop();
                                    mAlertDialog.cancel();

                                    Intent intent = new Intent(HardStage2_1_TextureView.this,MainActivity.class);
                                    intent.putExtra("Intro",false);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    overridePendingTransition(0,0);
                                    activityEnd();
                                }
                            }
                        }
                    });
                }
            });
        }

        /**
         * Copies the ball edges into fields once per frame so the collision checks share one
         * snapshot.
         */
        public void setBallLTRB()
        {
            mBallLeft = mBall.getLeft();
            mBallTop = mBall.getTop();
            mBallRight = mBall.getRight();
            mBallBottom = mBall.getBottom();
        }

        /**
         * Copies the pad edges, then moves the resting row while a move button is held: up by a
         * third of the ball radius per frame until its top passes mPadBasicTopLimit, down until
         * its bottom reaches the screen height. Example: radius 27 moves it 9 px a frame. The row
         * is not shifted while length-up lets the pad follow the finger.
         */
        public void setPadLTRB()
        {
            mPadLeft = mPad.getLeft();
            mPadTop = mPad.getTop();
            mPadRight = mPad.getRight();
            mPadBottom = mPad.getBottom();

            if(!mItemState.getItemState_LengthUp())
            {
                if(mPadY_Location == 1 && mPadTop > mPadBasicTopLimit) {mPadBasicTop -= mBallRadius/3; mPadBasicBottom -= mBallRadius/3; mPad.setTopBottom(mPadBasicTop,mPadBasicBottom);}
                else if(mPadY_Location == 2 && mPadBottom < mPadBasicBottomLimit) {mPadBasicTop += mBallRadius/3; mPadBasicBottom += mBallRadius/3; mPad.setTopBottom(mPadBasicTop,mPadBasicBottom);}
            }
        }

        /**
         * Bounces the ball off the left, right and top edges and handles a lost ball. Each bounce
         * also needs the ball to be moving toward that edge, so a ball still overlapping the edge
         * after flipping is not flipped back.
         */
        public void checkWallCollision()
        {
            if(mBallLeft <= 0 && mBall.getSpeedX() <= 0 || mBallRight >= mScreenWidth && mBall.getSpeedX() >= 0)
            {
                if(mBallLeft <= 0 && mBall.getSpeedX() <= 0) {boom1(mBallLeft,mBall.getY(),1,false);}
                else if(mBallRight >= mScreenWidth && mBall.getSpeedX() >= 0) {boom1(mBallRight,mBall.getY(),2,false);}
                if(mSound != null) {mSound.padOrWallCollisionSound(mSoundEffect);}
                mBall.setSpeedX(-mBall.getSpeedX());
            }

            if(mBallTop <= 0 && mBall.getSpeedY() < 0)
            {
                boom1(mBall.getX(),mBallTop,3,false);
                if(mSound != null) {mSound.padOrWallCollisionSound(mSoundEffect);}
                mBall.setSpeedY(-mBall.getSpeedY());
            }

            // The ball counts as lost once its top is 100 px below the screen. One life is taken,
            // play halts a second on the render thread, and the ball restarts at the horizontal
            // centre two thirds down the screen with both speed components reversed, so a ball
            // that was falling now rises.
            if(mBallTop >= mScreenHeight+100)
            {
                mLife--;
                runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                    }
                });
                mIsRunnable = false;
                mDeathOrGameOverSwitch = true;
                if(mSound != null) {mSound.ballDeathSound(mSoundEffect);}
                try
                {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {}

                // Play resumes only if no dialog opened and no pause happened during the wait; the
                // end-of-frame check catches a life count that has reached 0.
                if(!mDialogState && !mHomeSwitch) {mIsRunnable = true;}
                mDeathOrGameOverSwitch = false;

                mBall.setX(mScreenWidth/2);
                mBall.setY(mScreenHeight/1.5f);
                mBall.setSpeedX(-mBall.getSpeedX());
                mBall.setSpeedY(-mBall.getSpeedY());
            }
        }

        /**
         * Bounces the ball off the pad top. A hit needs the ball's bottom at or below the pad top
         * now and above it index frames of travel ago; index widens that window to 3 while the pad
         * moves vertically and to 10 under length-up. Example: bottom 505 and speedY 9 give 505 -
         * 9 = 496, which is at most a pad top of 500, so the ball hits.
         */
        public void checkPadCollision()
        {
            int index;

            if(mItemState.getItemState_LengthUp()) {index = 10;}
            else if(mPadY_Location == 0) {index = 1;}
            else {index = 3;}

            if(mBallBottom >= mPadTop && mBallBottom-mBall.getSpeedY()*index <= mPadTop && mPadLeft <= mBallRight && mPadRight >= mBallLeft)
            {
                boom1(mBall.getX(),mBallBottom,5,false);
                if(mSound != null) {mSound.padOrWallCollisionSound(mSoundEffect);}
                mBall.setSpeedY(-mBall.getSpeedY());
                // Each pad bounce adds (r - r/3) / 10 to the upward speed until it reaches r.
                // Example: r = 27 adds 1.8 per hit, so -9 becomes -10.8; a value that passes -27
                // is clamped back to -27 on a later bounce.
                if(mBall.getSpeedY() > -mBallRadius) {mBall.setSpeedY(mBall.getSpeedY()-(mBallRadius-mBallRadius/3)/10);}
                else if(mBall.getSpeedY() < -mBallRadius) {mBall.setSpeedY(-mBallRadius);}
                // Landing left of the pad's left speed mark pushes the ball leftward by r/3,
                // capped at 1.5r; the right mark does the same rightward. Hits between the marks
                // keep the horizontal speed.
                if(mPadLeft <= mBallRight && mPad.getLeftSpeedSet() >= mBall.getX())
                {
                    if(mBall.getSpeedX() > -mBallRadius*1.5f) {mBall.setSpeedX(mBall.getSpeedX()-mBallRadius/3);}
                    else if(mBall.getSpeedX() < -mBallRadius*1.5f) {mBall.setSpeedX(-mBallRadius*1.5f);}
                }
                if(mPadRight >= mBallLeft && mPad.getRightSpeedSet() <= mBall.getX())
                {
                    if(mBall.getSpeedX() < mBallRadius*1.5f) {mBall.setSpeedX(mBall.getSpeedX()+mBallRadius/3);}
                    else if(mBall.getSpeedX() > mBallRadius*1.5f) {mBall.setSpeedX(mBallRadius*1.5f);}
                }
            }
        }

        /**
         * Handles ball and block contact. Normally each edge test needs the ball to straddle that
         * edge now and to have been outside it three frames of travel ago, flips the matching
         * speed component and spawns a burst that also rolls for an item; the tests are separate
         * ifs, so a corner can flip both. Under the meteor item the ball does not bounce: an
         * overlap triggers a meteor burst and the block hit, and the ball keeps going.
         */
        public void checkBlockCollision_Ball()
        {
            for(ThornMovingBlock3 block : mBlocks)
            {
                if(block.getIsExist())
                {
                    if(!mItemState.getItemState_Meteor())
                    {
                        //공과 블럭의 면적끼리 충돌하는 조건문
                        if(mBallTop-mBall.getSpeedY()*3 > block.getBottom() && mBallRight > block.getLeft() && mBallLeft < block.getRight() && mBallTop < block.getBottom() && mBallBottom > block.getBottom())
                        {
                            mBall.setSpeedY(-mBall.getSpeedY());
                            boom1(mBall.getX(),mBallTop,5,true);
                            block.setCollision();
                        }
                        if(mBallBottom-mBall.getSpeedY()*3 < block.getTop() && mBallRight > block.getLeft() && mBallLeft < block.getRight() && mBallTop < block.getTop() && mBallBottom > block.getTop())
                        {
                            mBall.setSpeedY(-mBall.getSpeedY());
                            boom1(mBall.getX(),mBallBottom,5,true);
                            block.setCollision();
                        }
                        if(mBallRight-mBall.getSpeedX()*3 < block.getLeft() && mBallRight > block.getLeft() && mBallLeft < block.getLeft() && mBallTop < block.getBottom() && mBallBottom > block.getTop())
                        {
                            mBall.setSpeedX(-mBall.getSpeedX());
                            boom1(mBallRight,mBall.getY(),5,true);
                            block.setCollision();
                        }
                        if(mBallLeft-mBall.getSpeedX()*3 > block.getRight() && mBallRight > block.getRight() && mBallLeft < block.getRight() && mBallTop < block.getBottom() && mBallBottom > block.getTop())
                        {
                            mBall.setSpeedX(-mBall.getSpeedX());
                            boom1(mBallLeft,mBall.getY(),5,true);
                            block.setCollision();
                        }
                    }
                    else //운석 아이템 사용시
                    {
                        // The meteor cases form an else-if chain, so each block gets at most one
                        // burst and hit per frame.
                        if(mBall.getX() > block.getLeft() && mBall.getX() < block.getRight() && mBall.getY() > block.getTop() && mBall.getY() < block.getBottom())
                        {
                            boom2_1(mBall.getX(),mBall.getY());
                            block.setCollision();
                        }
                        else if(mBallRight > block.getLeft() && mBallLeft < block.getRight() && mBallTop < block.getBottom() && mBallBottom > block.getBottom())
                        {
                            boom2_1(mBall.getX(),mBall.getY());
                            block.setCollision();
                        }
                        else if(mBallRight > block.getLeft() && mBallLeft < block.getRight() && mBallTop < block.getTop() && mBallBottom > block.getTop())
                        {
                            boom2_1(mBall.getX(),mBall.getY());
                            block.setCollision();
                        }
                        else if(mBallRight > block.getLeft() && mBallLeft < block.getLeft() && mBallTop < block.getBottom() && mBallBottom > block.getTop())
                        {
                            boom2_1(mBall.getX(),mBall.getY());
                            block.setCollision();
                        }
                        else if(mBallRight > block.getRight() && mBallLeft < block.getRight() && mBallTop < block.getBottom() && mBallBottom > block.getTop())
                        {
                            boom2_1(mBall.getX(),mBall.getY());
                            block.setCollision();
                        }
                    }
                }
            }
        }

        /**
         * Each active arrow that overlaps a block edge hits that block and is switched off. The
         * flag is not checked again inside the block loop, so an arrow overlapping two blocks in
         * one frame hits both.
         */
        public void checkBlockCollision_Arrow()
        {
            for(Arrow a : mArrow)
            {
                if(a.getItemState_ArrowFire())
                {
                    for(ThornMovingBlock3 block : mBlocks)
                    {
                        if(block.getIsExist())
                        {
                            if(a.getRight() > block.getLeft() && a.getLeft() < block.getRight() && a.getTop() < block.getBottom() && a.getBottom() > block.getBottom())
                            {
                                boom1(a.getX(),a.getTop(),5,true);
                                block.setCollision(); a.setItemState_ArrowFire(false);
                            }
                            else if(a.getRight() > block.getLeft() && a.getLeft() < block.getRight() && a.getTop() < block.getTop() && a.getBottom() > block.getTop())
                            {
                                boom1(a.getX(),a.getBottom(),5,true);
                                block.setCollision(); a.setItemState_ArrowFire(false);
                            }
                            else if(a.getRight() > block.getLeft() && a.getLeft() < block.getLeft() && a.getTop() < block.getBottom() && a.getBottom() > block.getTop())
                            {
                                boom1(a.getRight(),a.getY(),5,true);
                                block.setCollision(); a.setItemState_ArrowFire(false);
                            }
                            else if(a.getRight() > block.getRight() && a.getLeft() < block.getRight() && a.getTop() < block.getBottom() && a.getBottom() > block.getTop())
                            {
                                boom1(a.getLeft(),a.getY(),5,true);
                                block.setCollision(); a.setItemState_ArrowFire(false);
                            }
                        }
                    }
                }
            }
        }

        /**
         * Same overlap tests as the arrows, for skill 1 projectiles, but each hit also lowers the
         * block's hardness through minusHard.
         */
        public void checkBlockCollision_Skill1()
        {
            for(Skill1 s : mSkill1)
            {
                if(s.getSwitch())
                {
                    for(ThornMovingBlock3 block : mBlocks)
                    {
                        if(block.getIsExist())
                        {
                            if(s.getRight() > block.getLeft() && s.getLeft() < block.getRight() && s.getTop() < block.getBottom() && s.getBottom() > block.getBottom())
                            {
                                boom1(s.getX(),s.getTop(),5,true);
                                block.setCollision(); block.minusHard(); s.setSwitch(false);
                            }
                            else if(s.getRight() > block.getLeft() && s.getLeft() < block.getRight() && s.getTop() < block.getTop() && s.getBottom() > block.getTop())
                            {
                                boom1(s.getX(),s.getBottom(),5,true);
                                block.setCollision(); block.minusHard(); s.setSwitch(false);
                            }
                            else if(s.getRight() > block.getLeft() && s.getLeft() < block.getLeft() && s.getTop() < block.getBottom() && s.getBottom() > block.getTop())
                            {
                                boom1(s.getRight(),s.getY(),5,true);
                                block.setCollision(); block.minusHard(); s.setSwitch(false);
                            }
                            else if(s.getRight() > block.getRight() && s.getLeft() < block.getRight() && s.getTop() < block.getBottom() && s.getBottom() > block.getTop())
                            {
                                boom1(s.getLeft(),s.getY(),5,true);
                                block.setCollision(); block.minusHard(); s.setSwitch(false);
                            }
                        }
                    }
                }
            }
        }

        public void checkBlockCollision_Skill2()//2번스킬 사용시 블럭과 패드사이 충돌 여부 체크
        {
            // A plain rectangle overlap with no crossing test; a block the pad touches at any step
            // of the climb is hit.
            for(ThornMovingBlock3 block : mBlocks)
            {
                if(block.getIsExist() && block.getBottom() >= mPadTop && block.getRight() >= mPadLeft && block.getLeft() <= mPadRight && block.getTop() <= mPadBottom){block.setCollision();}
            }
        }

        /**
         * Counts blocks still present; 0 means the stage is cleared.
         */
        public int getBlockCount()
        {
            int count = 0; for(ThornMovingBlock3 block :mBlocks) {if(block.getIsExist()) {count++;}} return count;
        }

        /**
         * Spawns a particle burst at a point. With blockOrCoin true it also plays one of three hit
         * sounds and rolls for an item there. It activates up to 15 free particles from the
         * 150-slot pool, fewer when the pool runs short, so at most ten full bursts are alive at
         * once; direction is passed to each particle.
         */
        public void boom1(float x, float y, int direction, boolean blockOrCoin)
        {
            if(blockOrCoin) //블럭 부셨을때
            {
                if(mSound != null) {mSound.defaultHitSound(mRan.nextInt(3),mSoundEffect);}
                setItemPercent(x,y);
            }

            int index = 0;
            for(Boom1 b : mBoom1)
            {
                if(!b.getCollisionCheck())
                {
                    b.setLocationAndSpeedXY(x,y); b.setDirection(direction); b.setCollisionCheck(true);
                    index++;
                }
                if(index >= 15) {break;}
            }
        }

        /**
         * Meteor hit: plays the meteor sound only when the counter is 0, so one hit in ten is
         * heard, rolls for an item and starts one free effect from the 50-slot pool.
         */
        public void boom2_1(float x,float y) //운석 아이템 사용시
        {
            if(mMeteorBoomCount == 0 && mSound != null) {mSound.meteorHitSound(mRan.nextInt(2),mSoundEffect);}
            setItemPercent(x,y);

            for(Boom2 b : mBoom2)
            {
                if(!b.getCollisionCheck()) {b.setXY(x,y); b.setCollisionCheck(true);break;}
            }
            mMeteorBoomCount++;
            if(mMeteorBoomCount >= 10) {mMeteorBoomCount = 0;}
        }

        /**
         * Pad damage effect from the 10-slot pool, with the pad hit sound; none is shown if all
         * ten are busy.
         */
        public void boom2_2(float x, float y) //패드와 장애물 블럭 충돌시 주변에 이펙트 발생
        {
            if(mSound != null) {mSound.padHitSound(mSoundEffect);}

            for(Boom2 b : mBoom3)
            {
                if(!b.getCollisionCheck())
                {
                    b.setXY(x,y); b.setCollisionCheck(true);
                    break;
                }
            }
        }

        /**
         * Activates every free particle in the 100-slot pool with a random direction from 1 to 5;
         * skillRunner waits for all of them to finish before ending the dash.
         */
        public void boom3(float x, float y) //패드 2번 스킬 발동 시
        {
            for(Boom1 b : mBoom4)
            {
                if(!b.getCollisionCheck())
                {
                    b.setLocationAndSpeedXY(x,y); b.setDirection(mRan.nextInt(5)+1); b.setCollisionCheck(true);
                }
            }
        }

        /**
         * Rolls an item drop from 0 to mItemPercent - 1, which must be positive for
         * Random.nextInt. Values 5, 10, 15, 20 and 25 drop power-ups 4 to 8; other values below
         * 100 roll again from 0 to 29: 0 drops item 3, 1 to 3 item 1, 4 to 9 item 2, the rest
         * nothing. Example: at the default 70 each power-up has a 1 in 70 chance; under meteor the
         * bound is 300, so 200 values drop nothing.
         */
        public void setItemPercent(float x, float y)
        {
            int index = mRan.nextInt(mItemPercent);
            switch (index)
            {
                case 5: itemLocationSet(x,y,4); break;
                case 10: itemLocationSet(x,y,5); break;
                case 15: itemLocationSet(x,y,6); break;
                case 20: itemLocationSet(x,y,7); break;
                case 25: itemLocationSet(x,y,8); break;
                default:
                    // Reached only when mItemPercent is above 100, as under the meteor item.
                    if(index >= 100) {break;}
                    index = mRan.nextInt(30);
                    if(index == 0) {itemLocationSet(x,y,3);}
                    else if(index >= 1 && index <= 3) {itemLocationSet(x,y,1);}
                    else if(index >= 4 && index <= 9) {itemLocationSet(x,y,2);}
            }
        }

        /**
         * Places an item of the given number in the first free slot of the 50-slot pool; when all
         * are busy the drop is lost.
         */
        public void itemLocationSet(float x, float y,int num)
        {
            for(ItemDraw id : mItemDraw)
            {
                if(!id.getDrawCheck())
                {
                    id.setItemNumber(num); id.setXY(x,y); id.setDrawCheck(true);
                    break;
                }
            }
        }

        /**
         * Resolves items reaching the pad. Items 9 and 10 are hazards: 9 hits anywhere across the
         * pad for 2 HP, 10 only within the pad's hit points for 4 HP. Other items are caught by
         * the same crossing test as the ball or, under the magnet, when the pad centre is within
         * three radii of the item centre on both axes. A catch adds coins (1, 5 or 10 for items 1
         * to 3) or 10 seconds to one effect timer.
         */
        public void checkItemCollision()
        {
            int index;

            if(mItemState.getItemState_LengthUp()) {index = 10;}
            else if(mPadY_Location == 0) {index = 1;}
            else {index = 3;}

            for(ItemDraw id : mItemDraw)
            {
                if(id.getItemNumber() == 9)
                {
                    // Hazard items use a one-frame crossing window whatever the pad is doing.
                    if(id.getDrawCheck() && id.getBottom() >= mPadTop && id.getBottom()-id.getSpeedY()*1 <= mPadTop && id.getRight() >= mPadLeft && id.getLeft() <= mPadRight)
                    {
                        mHP = mHP-2;
                        boom2_2(id.getX(),id.getBottom());
                        mPad.setAlphaSwitch(true);
                        mPad.setAlphaIndex123(0);
                        id.setDrawCheck(false);
                    }
                }
                else if(id.getItemNumber() == 10)
                {
                    if(id.getDrawCheck() && id.getBottom() >= mPadTop && id.getBottom()-id.getSpeedY()*1 <= mPadTop && id.getRight() >= mPad.getLeftHitPoint() && id.getLeft() <= mPad.getRightHitPoint())
                    {
                        mHP = mHP-4;
                        boom2_2(mPad.getX(),mPad.getY());
                        mPad.setAlphaSwitch(true);
                        mPad.setAlphaIndex123(0);
                        id.setDrawCheck(false);
                    }
                }
                else
                {
                    if(!mItemState.getItemState_Magnet())
                    {
                        if(id.getDrawCheck() && id.getBottom() >= mPadTop && id.getBottom()-id.getSpeedY()*index <= mPadTop && id.getRight() >= mPadLeft && id.getLeft() <= mPadRight)
                        {
                            // Each pickup adds 10 seconds, so catching the same power-up twice
                            // before it runs out gives 20.
                            switch (id.getItemNumber())
                            {
                                case 1: mCoin += 1; break;
                                case 2: mCoin += 5; break;
                                case 3: mCoin += 10; break;
                                case 4: mItemTimer_Meteor += 10; break;
                                case 5: {mItemTimer_SizeUp += 10;mBall.setY(mBall.getY()-mBallRadius*3);} break;
                                case 6: mItemTimer_Magnet += 10; break;
                                case 7: mItemTimer_LengthUp += 10; break;
                                case 8: mItemTimer_ArrowFire += 10; break;
                            }

                            runOnUiThread(new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    mItemText_Meteor.setText(String.valueOf(mItemTimer_Meteor));
                                    mItemText_SizeUp.setText(String.valueOf(mItemTimer_SizeUp));
                                    mItemText_Magnet.setText(String.valueOf(mItemTimer_Magnet));
                                    mItemText_LengthUp.setText(String.valueOf(mItemTimer_LengthUp));
                                    mItemText_ArrowFire.setText(String.valueOf(mItemTimer_ArrowFire));
                                }
                            });
                            id.setDrawCheck(false);
                            // Coins (items 1 to 3) use one pickup sound and power-ups the other.
                            if(mSound != null)
                            {
                                if (id.getItemNumber() <= 3) {mSound.itemEatSound(1,mSoundEffect);}
                                else {mSound.itemEatSound(0,mSoundEffect);}
                            }
                        }
                    }
                    else
                    {
                        if(id.getDrawCheck() && mPad.getX() <= id.getX()+mBallRadius*3 && mPad.getX() >= id.getX()-mBallRadius*3 && mPad.getY() <= id.getY()+mBallRadius*3 && mPad.getY() >= id.getY()-mBallRadius*3)
                        {
                            switch (id.getItemNumber())
                            {
                                case 1: mCoin += 1; break;
                                case 2: mCoin += 5; break;
                                case 3: mCoin += 10; break;
                                case 4: mItemTimer_Meteor += 10; break;
                                case 5: {mItemTimer_SizeUp += 10;mBall.setY(mBall.getY()-mBallRadius*3);} break;
                                case 6: mItemTimer_Magnet += 10; break;
                                case 7: mItemTimer_LengthUp += 10; break;
                                case 8: mItemTimer_ArrowFire += 10; break;
                            }

                            runOnUiThread(new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    mItemText_Meteor.setText(String.valueOf(mItemTimer_Meteor));
                                    mItemText_SizeUp.setText(String.valueOf(mItemTimer_SizeUp));
                                    mItemText_Magnet.setText(String.valueOf(mItemTimer_Magnet));
                                    mItemText_LengthUp.setText(String.valueOf(mItemTimer_LengthUp));
                                    mItemText_ArrowFire.setText(String.valueOf(mItemTimer_ArrowFire));
                                }
                            });
                            id.setDrawCheck(false);
                            if(mSound != null)
                            {
                                if (id.getItemNumber() <= 3) {mSound.itemEatSound(1,mSoundEffect);}
                                else {mSound.itemEatSound(0,mSoundEffect);}
                            }
                        }
                    }
                }
                // After a hazard item, index is 1 for the rest of this pass, so later items use
                // the narrowest crossing window.
                if(id.getItemNumber() == 9 || id.getItemNumber() == 10) {index = 1;}
            }
        }

        /**
         * Switches each item effect on or off once, when its timer becomes non-zero or reaches 0,
         * with mItemState recording which effects are on so the work is not repeated each frame.
         * The magnet is the exception: while active it steers items toward the pad on every frame.
         */
        public void itemState_ShowAndApply()//아이템과 패드, 볼 사이의 효과 적용
        {
            if(mItemTimer_Meteor >= 1)
            {
                if(!mItemState.getItemState_Meteor())
                {
                    ViewAlpha.setOnUiThread(HardStage2_1_TextureView.this, 1, mItemImage_Meteor, mItemText_Meteor);
                    // Under meteor the drop bound becomes 300, so power-ups are rarer, but the
                    // ball passes through blocks and rolls on every frame of overlap.
                    mItemPercent = 300;
                    mBall.setItemState_Meteor(true);
                    mItemState.setItemState_Meteor(true);
                }
            }
            else if(mItemState.getItemState_Meteor())
            {
                ViewAlpha.setOnUiThread(HardStage2_1_TextureView.this, 0, mItemImage_Meteor, mItemText_Meteor);
                mItemPercent = mSP.getInt("Item Percent",70);
                mBall.setItemState_Meteor(false);
                mItemState.setItemState_Meteor(false);
            }

            if(mItemTimer_SizeUp >= 1)
            {
                if(!mItemState.getItemState_SizeUp())
                {
                    ViewAlpha.setOnUiThread(HardStage2_1_TextureView.this, 1, mItemImage_SizeUp, mItemText_SizeUp);
                    // Triples the ball radius; the end branch sets it back to mBallRadius.
                    mBall.setRadius(mBallRadius*3);
                    mBall.setItemState_SizeUp(true);
                    mItemState.setItemState_SizeUp(true);
                }
            }
            else if(mItemState.getItemState_SizeUp())
            {
                ViewAlpha.setOnUiThread(HardStage2_1_TextureView.this, 0, mItemImage_SizeUp, mItemText_SizeUp);
                mBall.setRadius(mBallRadius);
                mBall.setItemState_SizeUp(false);
                mItemState.setItemState_SizeUp(false);
            }

            if(mItemTimer_Magnet >= 1)
            {
                if(!mItemState.getItemState_Magnet())
                {
                    // On first activation every item gets speed r on both axes; the loop below
                    // sets the sign toward the pad each frame.
                    for(ItemDraw id : mItemDraw) {id.setSpeedXY(mBallRadius,mBallRadius);}
                    ViewAlpha.setOnUiThread(HardStage2_1_TextureView.this, 1, mItemImage_Magnet, mItemText_Magnet);
                    mItemState.setItemState_Magnet(true);
                }
                for(ItemDraw id : mItemDraw)
                {
                    if(id.getDrawCheck())
                    {
                        // Hazards are never pulled; they fall straight at a third of the radius.
                        if(id.getItemNumber() == 9 || id.getItemNumber() == 10) {id.setSpeedXY(0,mBallRadius/3);}
                        else
                        {
                            if(mPad.getX() > id.getX()) { id.setSpeedX(mBallRadius); }
                            else if (mPad.getX() < id.getX()) { id.setSpeedX(0 - mBallRadius); }
                            // Within three radii the item snaps onto the pad centre on that axis,
                            // which meets the magnet catch test in checkItemCollision.
                            if (mPad.getX() <= id.getX() + mBallRadius * 3 && mPad.getX() >= id.getX() - mBallRadius * 3) { id.setX(mPad.getX()); }

                            if (mPad.getY() > id.getY()) { id.setSpeedY(mBallRadius); }
                            else if (mPad.getY() < id.getY()) { id.setSpeedY(0 - mBallRadius); }
                            if (mPad.getY() <= id.getY() + mBallRadius * 3 && mPad.getY() >= id.getY() - mBallRadius * 3) { id.setY(mPad.getY()); }
                        }
                    }
                }
            }
            else if(mItemState.getItemState_Magnet())
            {
                // Items fall straight down again when the magnet ends.
                for(ItemDraw id : mItemDraw) {id.setSpeedXY(0,mBallRadius/3);}
                ViewAlpha.setOnUiThread(HardStage2_1_TextureView.this, 0, mItemImage_Magnet, mItemText_Magnet);
                mItemState.setItemState_Magnet(false);
            }

            if(mItemTimer_LengthUp >= 1)
            {
                if(!mItemState.getItemState_LengthUp())
                {
                    // The pad becomes three times as wide around its centre and returns to its
                    // resting row.
                    mPad.setLeftRight(mPad.getX()-mPadHalfWidth*3,mPad.getX()+mPadHalfWidth*3,12);
                    mPad.setTopBottom(mPadBasicTop,mPadBasicBottom);
                    ViewAlpha.setOnUiThread(HardStage2_1_TextureView.this, 1, mItemImage_LengthUp, mItemText_LengthUp);
                    mItemState.setItemState_LengthUp(true);
                }
            }
            else if(mItemState.getItemState_LengthUp())
            {
                // Back to normal width; mPadBasicTop and mPadBasicBottom return to the backup row
                // from readyObject, dropping any shift made with the move buttons.
                mPad.setLeftRight(mPad.getX()-mPadHalfWidth,mPad.getX()+mPadHalfWidth,4);
                mPadBasicTop = mPadBasicTopBackup; mPadBasicBottom = mPadBasicBottomBackup;
                ViewAlpha.setOnUiThread(HardStage2_1_TextureView.this, 0, mItemImage_LengthUp, mItemText_LengthUp);
                mItemState.setItemState_LengthUp(false);
            }

            if(mItemTimer_ArrowFire >= 1)
            {
                if(!mItemState.getItemState_ArrowFire())
                {
                    ViewAlpha.setOnUiThread(HardStage2_1_TextureView.this, 1, mItemImage_ArrowFire, mItemText_ArrowFire);
                    // The arrow timer checks this flag before launching.
                    mItemState.setItemState_ArrowFire(true);
                }
            }
            else if(mItemState.getItemState_ArrowFire())
            {
                ViewAlpha.setOnUiThread(HardStage2_1_TextureView.this, 0, mItemImage_ArrowFire, mItemText_ArrowFire);
                mItemState.setItemState_ArrowFire(false);
            }
        }

        /**
         * Runs the equipped skill each frame. Skill 1 checks its projectiles; skill 3, while
         * active, bounces its four objects off walls, pad and blocks. Skill 2's dash moves the pad
         * up by mSkill2_Speed, which grows by one per frame, testing blocks each step; after n
         * frames it has climbed n(n-1)/2 px, so a pad top at 1500 passes the screen top in about
         * 56 frames.
         */
        public void skillRunner()
        {
            if(mSkill1_Equip) {checkBlockCollision_Skill1();} //1번스킬보유시
            else if(mSkill2_Equip && mSkill2_Switch) //2번스킬 보유 시 및 발동시
            {
                // The != 0 test sends a pad already pinned at the top to the else branch, where it
                // waits for the burst to finish.
                if(mPadTop > -1 && mPadTop != 0)
                {
                    mPad.setTopBottom(mPadTop-mSkill2_Speed,mPadBottom-mSkill2_Speed);
                    checkBlockCollision_Skill2();
                    mSkill2_Speed++;
                }
                else
                {
                    // Only the frame that carries the pad past the top plays the sound and starts
                    // the burst; after that the pad sits on the top row.
                    if(mPadTop < -1 && mPadTop != 0)
                    {
                        if(mSound != null) {mSound.skill2_CollisionSound(mSoundEffect);}
                        boom3(mPad.getX(),0);
                        mSkill2_Speed = 0;
                        mPad.setTop(0);
                        mPad.setBottom(0+mPadHalfHeight*2);
                    }
                    mPad.setTop(0);
                    mPad.setBottom(0+mPadHalfHeight*2);

                    // The dash ends once no particle of the burst is still active: the pad goes
                    // back to the row saved in skill2_Start and skill2_End resumes the ball.
                    int count = 0;
                    for(Boom1 b : mBoom4) {if(b.getCollisionCheck()) {count++;}}
                    if(count == 0) {mSkill2_Switch = false; mPad.setTopBottom(mPad.getTopBackup(),mPad.getBottomBackup()); skill2_End();}
                }
            }
            else if(mSkill3_Equip && mSkill3_Switch) {checkWallCollision_Skill3(); checkPadCollision_Skill3(); checkBlockCollision_Skill3();} //3번스킬 보유 및 발동시
        }

        /**
         * Skill 3 objects bounce off all four screen edges, the bottom included, so they are never
         * lost.
         */
        public void checkWallCollision_Skill3()
        {
            for(Skill3 s : mSkill3)
            {
                if(s.getLeft() <= 0 && s.getSpeedX() <= 0 || s.getRight() >= mScreenWidth && s.getSpeedX() >= 0) {s.setSpeedX(-s.getSpeedX());}
                if(s.getTop() <= 0 && s.getSpeedY() < 0 || s.getBottom() >= mScreenHeight && s.getSpeedY() > 0) {s.setSpeedY(-s.getSpeedY());}
            }
        }

        /**
         * Same pad bounce and side push as the ball, but the vertical speed is only reversed, not
         * increased.
         */
        public void checkPadCollision_Skill3()
        {
            for(Skill3 s : mSkill3)
            {
                int index;

                if(mItemState.getItemState_LengthUp()) {index = 10;}
                else if(mPadY_Location == 0) {index = 1;}
                else {index = 3;}

                if(s.getBottom() >= mPadTop && s.getBottom()-s.getSpeedY()*index <= mPadTop && mPadLeft <= s.getRight() && mPadRight >= s.getLeft())
                {
                    s.setSpeedY(-s.getSpeedY());
                    if(mPadLeft <= s.getRight() && mPad.getLeftSpeedSet() >= s.getX())
                    {
                        if(s.getSpeedX() > -mBallRadius*1.5f) {s.setSpeedX(s.getSpeedX()-mBallRadius/3);}
                        else if(s.getSpeedX() < -mBallRadius*1.5f) {s.setSpeedX(-mBallRadius*1.5f);}
                    }
                    if(mPadRight >= s.getLeft() && mPad.getRightSpeedSet() <= s.getX())
                    {
                        if(s.getSpeedX() < mBallRadius*1.5f) {s.setSpeedX(s.getSpeedX()+mBallRadius/3);}
                        else if(s.getSpeedX() > mBallRadius*1.5f) {s.setSpeedX(mBallRadius*1.5f);}
                    }
                }
            }
        }

        /**
         * Same four edge tests as the ball in normal mode, limited to objects that are switched on
         * and not in their alpha state, with no effects or item rolls.
         */
        public void checkBlockCollision_Skill3()
        {
            for(Skill3 s : mSkill3)
            {
                if(s.getSwitch() && !s.getAlpha())
                {
                    for(ThornMovingBlock3 block : mBlocks)
                    {
                        if(block.getIsExist())
                        {
                            if(s.getTop()-s.getSpeedY()*3 > block.getBottom() && s.getRight() > block.getLeft() && s.getLeft() < block.getRight() && s.getTop() < block.getBottom() && s.getBottom() > block.getBottom())
                            {
                                s.setSpeedY(-s.getSpeedY());
                                block.setCollision();
                            }
                            if(s.getBottom()-s.getSpeedY()*3 < block.getTop() && s.getRight() > block.getLeft() && s.getLeft() < block.getRight() && s.getTop() < block.getTop() && s.getBottom() > block.getTop())
                            {
                                s.setSpeedY(-s.getSpeedY());
                                block.setCollision();
                            }
                            if(s.getRight()-s.getSpeedX()*3 < block.getLeft() && s.getRight() > block.getLeft() && s.getLeft() < block.getLeft() && s.getTop() < block.getBottom() && s.getBottom() > block.getTop())
                            {
                                s.setSpeedX(-s.getSpeedX());
                                block.setCollision();
                            }
                            if(s.getLeft()-s.getSpeedX()*3 > block.getRight() && s.getRight() > block.getRight() && s.getLeft() < block.getRight() && s.getTop() < block.getBottom() && s.getBottom() > block.getTop())
                            {
                                s.setSpeedX(-s.getSpeedX());
                                block.setCollision();
                            }
                        }
                    }
                }
            }
        }

        /**
         * Builds the whole scene for the given size, replacing every object and pool. mBallRadius
         * is the smaller side divided by 40 in integer arithmetic; example: 1080 x 2280 gives 27.
         * Since everything is recreated, a call after play began puts all four blocks back and
         * resets ball and pad.
         */
        public void readyObject(int width,int height)
        {
            mObjectList = new ArrayList<DrawObject>();

            if(width < height) {mBallRadius = width/40;}
            else {mBallRadius = height/40;}
            ImageSetting imageSetting = new ImageSetting(getResources(),mBallRadius,100,100,100, 100, "");

            mPaint = new Paint(); mPaint.setAntiAlias(true); mPaint.setColor(Color.WHITE); mPaint.setStyle(Paint.Style.FILL); mPaint.setTextSize(mBallRadius*2); mPaint.setTextAlign(Paint.Align.CENTER);
            // The ball starts at the horizontal centre two thirds down the screen, in the stored
            // ball colour.
            mBall = new Ball(imageSetting,mBallRadius,mSP.getInt("Ball Color", Color.WHITE),width/2, height/1.5f);
            // A half width of a fifth of the screen makes the pad 40% of the width (432 px at
            // 1080); the half height is 1.5% of the height.
            mPadHalfWidth = width/5; mPadHalfHeight = height*0.015f;
            // The resting row sits six radii above the top of the life text; the upward limit is
            // six radii above that row and the downward limit is the screen bottom.
            mPadBasicTop = (mLifeShowText.getTop()-mBallRadius*6)-mPadHalfHeight; mPadBasicBottom = (mLifeShowText.getTop()-mBallRadius*6)+mPadHalfHeight;
            mPadBasicTopBackup = mPadBasicTop; mPadBasicBottomBackup = mPadBasicBottom;
            mPadBasicTopLimit = mPadBasicTop-mBallRadius*6; mPadBasicBottomLimit = height;
            mPad = new Pad(imageSetting,(width/2)-mPadHalfWidth, mPadBasicTop,(width/2)+mPadHalfWidth, mPadBasicBottom,mBallRadius,mSP.getInt("Pad Color", Color.WHITE),mSP.getInt("Pad Hit Point Color", Color.BLUE),mSP.getInt("Pad Side Color", Color.RED));

            // Four blocks ten radii from the centre on each diagonal, each (width / 10) * 2 wide
            // (216 at 1080). Blocks 0 and 3 move horizontally in opposite directions, 1 and 2
            // vertically in opposite directions, all at half a radius.
            int blockSize = (width/10)*2;
            mBlocks[0] = new ThornMovingBlock3(imageSetting,(width/2)-(mBallRadius*10),(height/2)-(mBallRadius*10),blockSize,125,mBallRadius,width,height);
            mBlocks[0].setSpeedX(mBallRadius/2); mBlocks[0].setDirectionX(true);
            mBlocks[1] = new ThornMovingBlock3(imageSetting,(width/2)+(mBallRadius*10),(height/2)-(mBallRadius*10),blockSize,125,mBallRadius,width,height);
            mBlocks[1].setSpeedY(mBallRadius/2); mBlocks[1].setDirectionY(true);
            mBlocks[2] = new ThornMovingBlock3(imageSetting,(width/2)-(mBallRadius*10),(height/2)+(mBallRadius*10),blockSize,125,mBallRadius,width,height);
            mBlocks[2].setSpeedY(mBallRadius/2); mBlocks[2].setDirectionY(false);
            mBlocks[3] = new ThornMovingBlock3(imageSetting,(width/2)+(mBallRadius*10),(height/2)+(mBallRadius*10),blockSize,125,mBallRadius,width,height);
            mBlocks[3].setSpeedX(mBallRadius/2); mBlocks[3].setDirectionX(false);
            // Blocks are added first so they draw beneath everything else.
            for(int i = 0; i < 4; i++) {mObjectList.add(mBlocks[i]);}

            mObjectList.add(mPad); mObjectList.add(mBall);
            // Ordinary burst particles share the ball colour.
            for(int i = 0; i < mBoom1.length; i++) {mBoom1[i] = new Boom1(mBallRadius,mSP.getInt("Ball Color", Color.WHITE)); mObjectList.add(mBoom1[i]);}
            for(int i = 0; i < mBoom2.length; i++) {mBoom2[i] = new Boom2(mBallRadius,Color.RED,Color.YELLOW); mObjectList.add(mBoom2[i]);}
            for(int i = 0; i < mBoom3.length; i++) {mBoom3[i] = new Boom2(mBallRadius,Color.BLACK,Color.WHITE); mObjectList.add(mBoom3[i]);}
            // The 100 dash particles are twice the radius, split into white, grey and black
            // thirds, with their speed decrease halved.
            for(int i = 0; i < mBoom4.length; i++)
            {
                if(i <= 32) {mBoom4[i] = new Boom1(mBallRadius*2,Color.WHITE);}
                else if(i >= 33 && i <= 66) {mBoom4[i] = new Boom1(mBallRadius*2,Color.GRAY);}
                else if(i >= 67 && i <= 99) {mBoom4[i] = new Boom1(mBallRadius*2,Color.BLACK);}
                mBoom4[i].setSpeedMinus(mBoom4[i].getSpeedMinus()/2);
                mObjectList.add(mBoom4[i]);
            }
            for(int i = 0; i < mItemDraw.length; i++) {mItemDraw[i] = new ItemDraw(imageSetting,mBallRadius,height); mObjectList.add(mItemDraw[i]);}
            for(int i = 0; i < mArrow.length; i++) {mArrow[i] = new Arrow(imageSetting,mBallRadius); mObjectList.add(mArrow[i]);}

            if(mSkillState)
            {
                if(mSkill1_Equip)
                {
                    // Fifteen skill 1 projectiles start at the bottom edge: slot 0 at the centre,
                    // odd slots stepping left and even slots right by width / 15. Example: at 1080
                    // the step is 72, so slots 1 and 2 sit at 468 and 612.
                    float left = width/2, right = width/2;
                    int padding = width/15;

                    for(int i = 0; i < mSkill1.length; i++)
                    {
                        if(i == 0) {mSkill1[i] = new Skill1(imageSetting.getSkill1_Image(),width/2, height,mBallRadius); mObjectList.add(mSkill1[i]);}
                        else
                        {
                            if(i%2 == 0) {right += padding; mSkill1[i] = new Skill1(imageSetting.getSkill1_Image(),right, height, mBallRadius);}
                            else {left -= padding; mSkill1[i] = new Skill1(imageSetting.getSkill1_Image(),left, height, mBallRadius);}
                            mObjectList.add(mSkill1[i]);
                        }
                    }
                }
                else if(mSkill3_Equip)
                {
                    // The four skill 3 objects start three radii around the ball's start point,
                    // each given its id from 1 to 4.
                    mSkill3[0] = new Skill3(imageSetting.getSkill3_Image(),(width/2)-(mBallRadius*3),(height/1.5f)-(mBallRadius*3),mBallRadius,1);
                    mSkill3[1] = new Skill3(imageSetting.getSkill3_Image(),(width/2)-(mBallRadius*3),(height/1.5f)+(mBallRadius*3),mBallRadius,2);
                    mSkill3[2] = new Skill3(imageSetting.getSkill3_Image(),(width/2)+(mBallRadius*3),(height/1.5f)-(mBallRadius*3),mBallRadius,3);
                    mSkill3[3] = new Skill3(imageSetting.getSkill3_Image(),(width/2)+(mBallRadius*3),(height/1.5f)+(mBallRadius*3),mBallRadius,4);
                    for(int i = 0; i < mSkill3.length; i++) {mObjectList.add(mSkill3[i]);}
                }
            }

            // The HP bar maximum is set to the current HP, so the bar is full at the start of the
            // stage.
            mHP_Bar.setAlpha(1); mHP_Bar.setMax(mHP); mHP_Bar.setProgress(mHP);
            mHP_Bar.getLayoutParams().width = (int)(mBallRadius*15); mHP_Bar.getLayoutParams().height = (int)(mBallRadius*2); mHP_Bar.requestLayout();
            if(mSkillState) //스킬 장전 여부에 따른 mp 제한
            {
                mMP_Bar.setAlpha(1); mMP_Bar.setProgress(mMP);
                mMP_Bar.getLayoutParams().width = (int)(mBallRadius*15); mMP_Bar.getLayoutParams().height = (int)(mBallRadius*2); mMP_Bar.requestLayout();
                // MP needed per skill: skill 1 needs 30, or 20 upgraded; skill 2 needs 50, or 40
                // upgraded; skill 3 needs 60.
                if(mSkill1_Equip){if(mSP.getBoolean("Skill 1 Upgrade",false)) {mMP_Bar.setMax(20);} else{mMP_Bar.setMax(30);}}
                else if(mSkill2_Equip){if(mSP.getBoolean("Skill 2 Upgrade",false)) {mMP_Bar.setMax(40);} else{mMP_Bar.setMax(50);}}
                else if(mSkill3_Equip){mMP_Bar.setMax(60);}
            }

            // Item indicators stack from 50% to 70% of the height in 5% steps, icons left of
            // centre and countdowns right of it.
            mItemImage_Meteor.setY(height*0.5f); mItemImage_Meteor.setX((width/2)-mBallRadius*3);
            mItemImage_SizeUp.setY(height*0.55f); mItemImage_SizeUp.setX((width/2)-mBallRadius*3);
            mItemImage_Magnet.setY(height*0.6f); mItemImage_Magnet.setX((width/2)-mBallRadius*3);
            mItemImage_LengthUp.setY(height*0.65f); mItemImage_LengthUp.setX((width/2)-mBallRadius*3);
            mItemImage_ArrowFire.setY(height*0.7f); mItemImage_ArrowFire.setX((width/2)-mBallRadius*3);

            mItemText_Meteor.setY(height*0.5f); mItemText_Meteor.setX((width/2)+mBallRadius*3);
            mItemText_SizeUp.setY(height*0.55f); mItemText_SizeUp.setX((width/2)+mBallRadius*3);
            mItemText_Magnet.setY(height*0.6f); mItemText_Magnet.setX((width/2)+mBallRadius*3);
            mItemText_LengthUp.setY(height*0.65f); mItemText_LengthUp.setX((width/2)+mBallRadius*3);
            mItemText_ArrowFire.setY(height*0.7f); mItemText_ArrowFire.setX((width/2)+mBallRadius*3);

            // Set last so the render loop does not call readyObject again.
            mReadyObjectCheck = true;
        }

        /**
         * Moves the pad from touches, ignored during the skill 2 dash. Under length-up the pad
         * centres on the first finger in both axes and nothing else is handled. Otherwise a finger
         * on the up or down button sets the vertical direction, and a finger elsewhere centres the
         * pad horizontally on itself at the resting row. At most two pointers are examined.
         */
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent)
        {
            if(!mSkill2_Switch)
            {
                if (mItemState.getItemState_LengthUp()){mPad.setLeftRight(motionEvent.getX()-mPadHalfWidth*3,motionEvent.getX()+mPadHalfWidth*3,12);mPad.setTopBottom(motionEvent.getY()-mPadHalfHeight,motionEvent.getY()+mPadHalfHeight);return true;}
                int actionPointer = motionEvent.getPointerCount();
                if(actionPointer > 2) {actionPointer = 2;}

                switch (motionEvent.getAction() & MotionEvent.ACTION_MASK)
                {
                    case MotionEvent.ACTION_DOWN:
                        if (motionEvent.getX() >= mMoveUpButton.getLeft() && motionEvent.getX() <= mMoveUpButton.getRight() && motionEvent.getY() >= mMoveUpButton.getTop() && motionEvent.getY() <= mMoveUpButton.getBottom())
                        {
                            mPadY_Location = 1;
                        }
                        else if (motionEvent.getX() >= mMoveDownButton.getLeft() && motionEvent.getX() <= mMoveDownButton.getRight() && motionEvent.getY() >= mMoveDownButton.getTop() && motionEvent.getY() <= mMoveDownButton.getBottom())
                        {
                            mPadY_Location = 2;
                        }
                        else
                        {
                            if (mItemState.getItemState_LengthUp()){mPad.setLeftRight(motionEvent.getX()-mPadHalfWidth*3,motionEvent.getX()+mPadHalfWidth*3,12);mPad.setTopBottom(motionEvent.getY()-mPadHalfHeight,motionEvent.getY()+mPadHalfHeight);}
                            else {mPad.setLeftRight(motionEvent.getX()-mPadHalfWidth,motionEvent.getX()+mPadHalfWidth,4);mPad.setTopBottom(mPadBasicTop,mPadBasicBottom);}
                            mPadY_Location = 0;
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                    case MotionEvent.ACTION_POINTER_DOWN:
                        for(int i = 0; i < actionPointer; i++)
                        {
                            if (motionEvent.getX(i) >= mMoveUpButton.getLeft() && motionEvent.getX(i) <= mMoveUpButton.getRight() && motionEvent.getY(i) >= mMoveUpButton.getTop() && motionEvent.getY(i) <= mMoveUpButton.getBottom())
                            {
                                mPadY_Location = 1;
                                mPointerId = motionEvent.getPointerId(i);
                            }
                            else if (motionEvent.getX(i) >= mMoveDownButton.getLeft() && motionEvent.getX(i) <= mMoveDownButton.getRight() && motionEvent.getY(i) >= mMoveDownButton.getTop() && motionEvent.getY(i) <= mMoveDownButton.getBottom())
                            {
                                mPadY_Location = 2;
                                mPointerId = motionEvent.getPointerId(i);
                            }
                            else
                            {
                                if (mItemState.getItemState_LengthUp()){mPad.setLeftRight(motionEvent.getX(i)-mPadHalfWidth*3,motionEvent.getX(i)+mPadHalfWidth*3,12);mPad.setTopBottom(motionEvent.getY(i)-mPadHalfHeight,motionEvent.getY(i)+mPadHalfHeight);}
                                else {mPad.setLeftRight(motionEvent.getX(i)-mPadHalfWidth,motionEvent.getX(i)+mPadHalfWidth,4);mPad.setTopBottom(mPadBasicTop,mPadBasicBottom);}
                                // With one finger off the buttons the vertical movement stops;
                                // with two, the other finger may still be holding a button.
                                if(actionPointer == 1) {mPadY_Location = 0;}
                            }
                        }
                        break;
                    // The last finger up stops vertical movement.
                    case MotionEvent.ACTION_UP: mPadY_Location = 0; break;
                    case MotionEvent.ACTION_POINTER_UP:
                        // Index of the finger that left, taken from the action bits; only the
                        // finger that pressed a button stops vertical movement on release.
                        int index = (motionEvent.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                        if(mPointerId == motionEvent.getPointerId(index)) {mPadY_Location = 0;}
                        break;
                }
            }
            return true;
        }

        /**
         * Records the real surface size and builds the scene under the activity lock if none was
         * built or the size in use was different, so a running frame never sees a half-built
         * scene.
         */
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height)
        {
            // Compared with the size in use before the update, which is the stored preference size
            // if the loop built the scene first.
            boolean sizeChanged = width != mScreenWidth || height != mScreenHeight;
            mScreenWidth = width;
            mScreenHeight = height;
            synchronized (HardStage2_1_TextureView.this) {if(!mReadyObjectCheck || sizeChanged) {readyObject(width,height);}}
        }

        /**
         * Any resize rebuilds the scene under the lock.
         */
        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height)
        {
            mScreenWidth = width;
            mScreenHeight = height;
            synchronized (HardStage2_1_TextureView.this) {readyObject(width,height);}
        }

        /**
         * Taking the lock waits for any frame in progress to finish; returning true lets the
         * TextureView release its SurfaceTexture.
         */
        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture)
        {
            synchronized (HardStage2_1_TextureView.this) {return true;}
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {}
    }

    /**
     * Requests a rewarded video; called at start, after each close and when an ad revive finds
     * none loaded.
     */
    public void loadRewardedVideoAd() {mRewardedVideoAd.loadAd("YOUR_REWARDED_AD_UNIT_ID",new AdRequest.Builder().build());}

    @Override
    public void onRewardedVideoAdLoaded() {}
    @Override
    public void onRewardedVideoAdOpened() {}
    @Override
    public void onRewardedVideoStarted() {}
    /**
     * A fresh video is loaded after each one closes, so another revive can be offered.
     */
    @Override
    public void onRewardedVideoAdClosed() {loadRewardedVideoAd();}
    /**
     * The reward closes the game-over dialog and opens the revive confirmation.
     */
    @Override
    public void onRewarded(RewardItem rewardItem) {mAlertDialog.cancel(); adReviveDialog();}
    @Override
    public void onRewardedVideoAdLeftApplication() {}
    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {}
    @Override
    public void onRewardedVideoCompleted() {}

    /**
     * Confirms the ad revive. OK turns a falling ball upward, refills life and HP from their
     * stored values and restarts the loop if stopped, the same steps as the free and coin revives.
     */
    public void adReviveDialog()
    {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(HardStage2_1_TextureView.this);
        alertDialog.setTitle(R.string.AdReviveMessage);
        alertDialog.setCancelable(false).setNegativeButton(getString(R.string.OK), new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialogInterface, int which)
            {
                mDialogState = false;
                mDeathOrGameOverSwitch = false;
                if(mBall.getSpeedY() > 0) {mBall.setSpeedY(-mBall.getSpeedY());}
                mLife = mSP.getInt("Life",1);
                mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                mHP = mSP.getInt("HP",3);
                if(!mIsRunnable) {mGameView.gameStart();}
                dialogInterface.cancel();
            }
        });

        AlertDialog dialog = alertDialog.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
}
