/*
 * Runs one brick-breaking stage on a TextureView. onCreate reads progress and settings from the
 * "Data" preferences, prepares the overlay layout and the ads, then puts GameView underneath the
 * overlay and starts it. gameStart launches a background loop and three Timers; while holding the
 * activity's lock, the loop builds the objects through readyObject, plays the typed stage intro,
 * reveals the block rows and then runs collisions, item effects and drawing about every 16 ms. The
 * Timers tick MP and item countdowns, replace the Sound object and launch arrows. gameStop cancels
 * the Timers and clears mIsRunnable so the loop exits, and the pause, game-over and revive dialogs
 * use mDialogState, mDeathOrGameOverSwitch and mHomeSwitch to decide when gameStart may run again.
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
import android.view.View;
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
import android.view.TextureView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import com.google.android.gms.ads.reward.RewardItem;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.view.MotionEvent;

// Activity holding the game state. Its inner view class handles collisions between the ball, arrows,
// skills and blocks, spawns booms and items, and applies item effects when the pad catches them.

/**
 * Owns the whole stage: the game surface, the overlay controls, the ads and the persisted progress
 * read from the "Data" preferences.
 * Activity for the Easy stage 2-1 screen; the intro state, sound and drawing fields below are
 * shared with the inner GameView.
 */
public class EasyStage2_1_TextureView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    /**
     * The surface that becomes the content view; it is created in onCreate, and the lifecycle and
     * dialog code checks it for null before calling gameStart or gameStop.
     */
    private EasyStage2_1_TextureView.GameView mGameView;

    /**
     * 화면의 너비와 높이
     */
    private int mScreenWidth, mScreenHeight;
    /**
     * Created in readyObject and shared by every draw call in the loop; the intro and the clear
     * text change its colour and size, and the end of the intro sets it back to white at two
     * radii.
     */
    private Paint mPaint;

    
    // Flow Control
    private volatile boolean mIsRunnable;
    /**
     * Each gameStart stores its new loop thread here before starting it, and a loop whose own
     * thread no longer matches returns at its next frame, so only the newest loop draws.
     */
    private volatile Thread mGameThread;
    /**
     * Canvas locked for the current frame; stageNumberShow posts it itself, while the game branch
     * posts it at the end of the frame.
     */
    private Canvas mCanvas;
    private Context mContext;

    /**
     * Target frame period in milliseconds; the loop sleeps only the remainder, so a frame that
     * took 10 ms sleeps 6 ms and a frame that took 20 ms does not sleep.
     */
    private int mSleepTime = 16;

    //패드를 그리기위한 개체
    private Pad mPad;
    /**
     * mPadHalfWidth is width / 5, so the normal pad spans two fifths of the screen; LengthUp
     * places the edges three half widths from the centre instead, e.g. 216 * 6 = 1296 px on a 1080
     * px screen.
     */
    private float mPadHalfWidth, mPadHalfHeight;
    /**
     * Pad edges copied once per frame by setPadLTRB, so every collision check in that frame
     * compares against the same pad position.
     */
    private float mPadLeft, mPadTop, mPadRight, mPadBottom;
    /**
     * Resting top edge that touch uses when the pad is placed normally; the up and down buttons
     * shift it, and the backup restores the starting value when LengthUp ends.
     */
    private float mPadBasicTop, mPadBasicTopBackup;
    /**
     * Highest point the pad top may be raised to with the up button, six radii above the starting
     * top.
     */
    private float mPadBasicTopLimit;

    /**
     * class Pad
     * 터치에 따라 패드의 위치와 크기를 정하기 위한 좌표
     */
    private float mPadBasicBottom, mPadBasicBottomBackup;
    /**
     * Lowest point the pad bottom may be lowered to with the down button; readyObject sets it to
     * the surface height.
     */
    private float mPadBasicBottomLimit;

    /**
     * These are looked up only when the Normal Boss 2 clear flag is set, and onTouch reads them
     * only in that same case.
     */
    private ImageView mMoveUpButton;
    private ImageView mMoveDownButton;

    /**
     * The ball radius is the base unit for almost every size and speed here; readyObject sets it
     * to min(width, height) / 40 with integer division, e.g. 27 on a 1080 x 1920 surface.
     */
    private Ball mBall;
    private float mBallRadius;
    /**
     * Ball edges copied once per frame by setBallLTRB for the wall, pad and block checks.
     */
    private float mBallLeft, mBallRight, mBallTop, mBallBottom;

    /**
     * Set by gameStop and cleared by gameStart; onResume restarts a stopped loop through it even
     * when mDeathOrGameOverSwitch is set.
     */
    private boolean mGameStopSwitch;

    /**
     * Size of the 9 x 12 block grid; the code itself writes the literal 108 wherever it needs this
     * count.
     */
    private static final int BLOCK_COUNT = 108;
    /**
     * mBlockList holds the 108 blocks in grid order. mObjectList starts with those same blocks at
     * indices 0 to 107, so getBlock can index it directly, followed by the pad, the ball, the
     * sparks, items, arrows and skills in drawing order.
     */
    private ArrayList<Block> mBlockList;
    private ArrayList<DrawObject> mObjectList;
    /**
     * Blocks are square; readyObject sets the side to width / 9 so nine columns fill the width.
     */
    private float mBlockWidth;

    /**
     * The game-over dialog; onRewarded cancels it before showing the ad revive confirmation.
     */
    private AlertDialog mAlertDialog;
    private AlertDialog.Builder mAlertDialogBuilder;

    /**
     * True during the one-second pause after the ball is lost and while the game-over dialog is
     * open; the resume paths check it so the loop is not restarted under those conditions.
     */
    private boolean mDeathOrGameOverSwitch;

    /**
     * While true, the loop only draws the intro text and skips the game.
     */
    private boolean mStageNumberShowSwitch = true;
    /**
     * True while the skill 2 pad flies up and until its explosion ends; it stops ball and item
     * collision checks, touch handling and the item countdowns.
     */
    private boolean mSkill2_Switch;
    /**
     * True while the skill 3 orbs are active; it blocks a second skill use and makes mTask drain
     * MP by 3 per second.
     */
    private boolean mSkill3_Switch;
    /**
     * Set by onPause. A running loop clears it at its next frame, and a stopped loop returns; the
     * ball-loss handler also refuses to set mIsRunnable back while it is set.
     */
    private boolean mHomeSwitch;
    /**
     * Chosen by the "free_revive" preference, together with mFreeRevivalCount = 2; while both
     * allow it, the game-over dialog offers free revivals instead of the ad and coin options.
     */
    private boolean mFreeRevivalSwitch;
    private boolean mMusic;
    private boolean mSoundEffect;
    /**
     * Read from "Normal Boss 2 Clear"; it picks the layout, enables the up and down buttons with
     * vertical pad movement, and turns the MP bar horizontal.
     */
    private boolean mNormalBoss2_ClearSwitch;

    /**
     * Intro step index: 0 to 8 type "STAGE 2-1" in, 9 to 16 erase it, and when it reaches 18 it is
     * pushed to 19 so no step repeats.
     */
    private int mStageNumberShowCount;
    /**
     * Number of blocks drawn during the reveal, grown by 9 per running frame from 0 to 108. The
     * value 108 also enables ball and block collisions, object drawing, MP gain and the looping
     * music.
     */
    private int mBlockCount;
    /**
     * Coins; they are committed to preferences by gameStop, by the first clear frame and by
     * activityEnd.
     */
    private int mCoin;
    /**
     * Pad hit points, loaded from "HP" (default 3) and also used as the HP bar maximum; each
     * hazard item caught costs 1, and reaching 0 opens the game-over dialog.
     */
    private int mHP;
    private int mFreeRevivalCount;
    /**
     * Skill energy; mTask adds mMP_Plus per second once the reveal is done, and a skill can be
     * used only when MP reaches the bar maximum.
     */
    private int mMP;
    /**
     * MP gained per second: 2 when "double_mp" is set, otherwise 1.
     */
    private int mMP_Plus;

    // Game
    private int mLife;
    /**
     * Upper bound of the item roll in setItemPercent; it comes from "Item Percent" (default 70)
     * and is raised to 300 while Meteor is active.
     */
    private int mItemPercent;
    /**
     * Period in milliseconds between arrow launches while ArrowFire is active (default 1500).
     */
    private int mArrowFireSpeed;
    /**
     * How far the skill 2 pad moves up on the current frame; it grows by 1 each frame, so after
     * ten frames the pad has risen 0 + 1 + ... + 9 = 45 px.
     */
    private int mSkill2_Speed;
    private final int mCoinRevivalPrice = 150;
    
    // Dialog
    private boolean mDialogState;
    /**
     * Lets the pause dialog resume the loop even if the ball-loss pause set mDeathOrGameOverSwitch
     * in the meantime.
     */
    private boolean mBackPressed;
    /**
     * Fixed pools of effects that readyObject fills; an effect is free when its
     * getCollisionCheck() is false, and a request is skipped when the pool has no free entry.
     */
    private Boom1[] mBoom1 = new Boom1[150];
    private Boom2[] mBoom2 = new Boom2[50];
    private Boom2[] mBoom3 = new Boom2[10];
    private Boom1[] mBoom4 = new Boom1[100];
    /**
     * Pool of falling items; itemLocationSet takes the first free slot, and a drop is lost when
     * all 50 are in use.
     */
    private ItemDraw[] mItemDraw = new ItemDraw[50];

    //아이템을 먹었는지 안 먹었는지 그 여부를 알아내는 변수들이 들어있는 개체
    private ItemState mItemState = new ItemState();
    /**
     * Shows mHP; readyObject sets its maximum to the HP value at that moment.
     */
    private ProgressBar mHP_Bar;

    /**
     * Icons for the five item effects; itemState_ShowAndApply shows them at alpha 1 while an
     * effect is active and hides them at alpha 0.
     */
    private TextView mItemImage_Meteor;
    private TextView mItemImage_SizeUp;
    private TextView mItemImage_Magnet;
    private TextView mItemImage_LengthUp;
    private TextView mItemImage_ArrowFire;
    /**
     * Labels showing the seconds left on each item timer; mTask and each pickup refresh them on
     * the UI thread.
     */
    private TextView mItemText_Meteor;
    private TextView mItemText_SizeUp;
    private TextView mItemText_Magnet;
    private TextView mItemText_LengthUp;
    private TextView mItemText_ArrowFire;

    // Layout
    private TextView mLifeShowText;
    private ImageView mLifeImage;

    private ProgressBar mMP_Bar;
    /**
     * Pool of 15 arrows; an arrow is in flight while getItemState_ArrowFire() is true.
     */
    private Arrow[] mArrow = new Arrow[15];
    /**
     * Seconds left for each item effect; each pickup adds 10, and mTask subtracts 1 per second
     * except during skill 2, never going below 0.
     */
    private int mItemTimer_Meteor;
    private int mItemTimer_SizeUp;
    private int mItemTimer_Magnet;
    private int mItemTimer_LengthUp;
    private int mItemTimer_ArrowFire;

    private Random mRan = new Random();

    /**
     * Skill choice from preferences; every branch tests skills 1, 2 and 3 in that order, so only
     * the first equipped one is used.
     */
    private boolean mSkill1_Equip, mSkill2_Equip, mSkill3_Equip;

    /**
     * Skill 1 launches 15 projectiles from the bottom edge, and skill 3 uses 4 bouncing orbs.
     */
    private Skill1[] mSkill1 = new Skill1[15];
    private Skill3[] mSkill3 = new Skill3[4];

    /**
     * Full-screen parameters used to lay the overlay layout over GameView.
     */
    private RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);


    /**
     * 멀티터치로 패드를 위아래로 움직이기 위한 버튼과 상태
     */

    private int mPadY_Location;

    /**
     * Stays null when "remove_ad" is set; the clear screen checks that preference before using it.
     */
    private InterstitialAd mInterstitialAd;
    
    // Preferences
    private SharedPreferences mSP;
    /**
     * Shared editor; every write here is committed right away with commit().
     */
    private SharedPreferences.Editor mEditor;
    
    // AdMob
    private RewardedVideoAd mRewardedVideoAd;
    /**
     * Pointer id that last pressed the up or down button; when that pointer lifts, vertical
     * movement stops.
     */
    private int mPointerId;

    /**
     * Set at the end of readyObject; until then the loop builds the objects itself before drawing.
     */
    private boolean mReadyObjectCheck = false;

    /**
     * Becomes null after soundRelease, which is why the game code checks it before each sound
     * call.
     */
    private Sound mSound;
    /**
     * Root of the inflated overlay; onCreate adds it back over the game surface.
     */
    private RelativeLayout mScreen;

    /**
     * Looping stage music; musicStart plays it only after the block reveal has finished.
     */
    private MediaPlayer mBGM;
    
    // Sound
    private MediaPlayer mStartBGM;
    /**
     * All three Timers and their tasks are recreated by each gameStart and cancelled by gameStop,
     * because a cancelled java.util.Timer cannot take new tasks.
     */
    private Timer mTimer;
    private TimerTask mTask;
    private Timer mArrowFireTimer;
    private TimerTask mArrowFireTask;
    private Timer mSoundResetTimer;
    private TimerTask mSoundResetTask;

    /**
     * True when any skill is equipped; it enables the skill button, the MP bar and the per-frame
     * skillRunner.
     */
    private boolean mSkillState;
    private Button mSkillUse;
    /**
     * Alpha of the clear-screen buttons, raised by 0.01 per cleared frame up to 1; at 0.5, about
     * 50 frames in, the interstitial gets its single chance.
     */
    private float mButtonAlphaSet;

    /**
     * Ensures the clear screen tries the interstitial at most once.
     */
    private boolean mInterstitialAdSwitch = true;
    private Button mPreviousStageButton;
    private Button mNextStageButton;
    private Button mHomeButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Everything below runs once per launch; the restart options start a new instance of this
        // activity and end the process, so no state carries over between runs.
        super.onCreate(savedInstanceState);

        mSP = getSharedPreferences("Data", MODE_PRIVATE);
        mEditor = mSP.edit();

        // The boss clear flag picks between two layouts that share the ids looked up below; the
        // second one also has the pad up and down buttons.
        mNormalBoss2_ClearSwitch = mSP.getBoolean("Normal Boss 2 Clear", false);
        if (!mNormalBoss2_ClearSwitch) {
            setContentView(R.layout.basic_activity1);
        } else {
            setContentView(R.layout.basic_activity2);
        }

        mContext = this;

        // Volume keys control the music stream while this screen is open.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        mMusic = mSP.getBoolean("Music", true);
        mSoundEffect = mSP.getBoolean("Sound Effect", true);

        mCoin = mSP.getInt("Coin", 0);
        // Defaults when nothing is saved yet: 1 life, 3 HP, item bound 70, and arrows every 1500
        // ms.
        mLife = mSP.getInt("Life", 1);
        mHP = mSP.getInt("HP", 3);
        mItemPercent = mSP.getInt("Item Percent", 70);
        mArrowFireSpeed = mSP.getInt("Arrow Fire Speed", 1500);

        boolean double_mp = mSP.getBoolean("double_mp", false);
        if (double_mp) {
            mMP_Plus = 2;
        } else {
            mMP_Plus = 1;
        }

        // A purchased free revive gives two free revivals per run, counted down in the game-over
        // dialog.
        boolean free_revive = mSP.getBoolean("free_revive", false);
        if (free_revive) {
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
        // The life label is filled now; checkWallCollision and the revive paths update it later.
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

        // mSkillState gates the skill button, the MP bar, MP gain and the skillRunner call in the
        // loop.
        if (mSkill1_Equip || mSkill2_Equip || mSkill3_Equip) {
            mSkillState = true;
        } else {
            mSkillState = false;
        }

        mMP_Bar = (ProgressBar) findViewById(R.id.padMP_Basic);
        mSkillUse = (Button) findViewById(R.id.bossFromSkillUse);

        // The listener is attached only when a skill is equipped, because the branch below removes
        // the button and nulls mSkillUse otherwise.
        if (mSkillState)
            skillUse();

        // The button image follows the same skill order as the rest of the code, so only the first
        // equipped skill is shown.
        if (mSkill1_Equip) {
            mSkillUse.setBackgroundResource(R.drawable.easy_boss1);
        } else if (mSkill2_Equip) {
            mSkillUse.setBackgroundResource(R.drawable.easy_boss2);
        } else if (mSkill3_Equip) {
            mSkillUse.setBackgroundResource(R.drawable.easy_boss3);
        } else {
            // With no skill, the MP bar is hidden and the button is taken out of the layout, so
            // later code must not touch mSkillUse unless mSkillState is true.
            mMP_Bar.setVisibility(View.GONE);
            mScreen.removeView(mSkillUse);
            mSkillUse = null;
        }

        // Only the second layout is used with vertical pad movement, so the buttons are looked up
        // only in that case.
        if (mNormalBoss2_ClearSwitch) {
            mMoveUpButton = (ImageView) findViewById(R.id.padMoveUpButton_Basic);
            mMoveDownButton = (ImageView) findViewById(R.id.padMoveDownButton_Basic);
        }

        setClearAfterButton();

        // The interstitial is loaded now and reloaded after each close, so one can be ready when
        // the stage is cleared.
        boolean remove_ad = mSP.getBoolean("remove_ad", false);
        if (!remove_ad) {
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            AdRequest adRequest = new AdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest);
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    AdRequest adRequest1 = new AdRequest.Builder().build();
                    mInterstitialAd.loadAd(adRequest1);
                }
            });
        }

        // The rewarded ad backs the ad revive; this activity is its listener, and onRewarded
        // continues the revival.
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();

        // Creating GameView also creates the Sound object and both MediaPlayers. setContentView
        // swaps the inflated layout for the surface, and addContentView lays mScreen over it
        // full-screen so the views found above stay on top.
        mGameView = new EasyStage2_1_TextureView.GameView(this);
        setContentView(mGameView);
        addContentView(mScreen, mParams);
        // The surface may not exist yet. The loop first sleeps one second and, if lockCanvas
        // returns null, tries again without drawing.
        mGameView.gameStart();
    }

    /**
     * Attaches the skill button listener. A press works only with full MP and no skill 3 active.
     * Skills 1 and 2 spend all MP at once, while skill 3 keeps it so mTask can drain it 3 per
     * second; the button is dimmed to 0.5 until mTask sees a full bar again.
     */
    public void skillUse() {
        mSkillUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMP >= mMP_Bar.getMax() && !mSkill3_Switch) {
                    if (!mSkill3_Equip) {
                        // Skill 3 keeps its MP here because mTask uses the remaining MP as its
                        // running time, e.g. 60 MP lasts 20 seconds.
                        mMP = 0;
                    }
                    mSkillUse.setAlpha(0.5f);

                    if (mSkill1_Equip) {
                        if(mSound != null) {
                            mSound.alphaSound(mSoundEffect);
                        }
                        // Skill 1 switches on all 15 projectiles at once;
                        // checkBlockCollision_Skill1 switches each one off at its first block hit.
                        for (Skill1 skill1 : mSkill1) {
                            skill1.setSwitch(true);
                        }
                    } else if (mSkill2_Equip) {
                        if(mSound != null) {
                            mSound.skill2_SoundEffect(mSoundEffect);
                        }
                        skill2_Start();
                    } else if (mSkill3_Equip) {
                        if(mSound != null) {
                            mSound.alphaSound(mSoundEffect);
                        }
                        // Each orb is switched on and reset by its index, and the switch below
                        // makes skillRunner run the skill 3 checks.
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
     * Wires the three buttons that the cleared stage fades in; the game loop makes them visible
     * and enabled only after the last block is gone.
     */
    public void setClearAfterButton() {
        mPreviousStageButton = (Button) findViewById(R.id.previousStageButton);
        mPreviousStageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSound != null) {
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
                }
                // There is no earlier stage here, so the previous-stage button only changes its
                // own label after the click sound.
                mPreviousStageButton.setText(getString(R.string.NoPreviousStage));
            }
        });

        mHomeButton = (Button) findViewById(R.id.homeButton);
        mHomeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mSound != null) {
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
                }
                // The 300 ms sleep on the UI thread gives the click sound time to play before
                // soundRelease frees the Sound object.
                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Sound and both music players are released before the next activity starts,
                // because activityEnd ends the process right afterwards.
                soundRelease();
                musicStop();

                Intent intent = new Intent(EasyStage2_1_TextureView.this, MainActivity.class);
                intent.putExtra("Intro", false);
                // NEW_TASK with CLEAR_TASK makes the main screen the only activity in the new
                // task, and the "Intro" extra set to false is passed along.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                overridePendingTransition(0, 0);
                activityEnd();
            }
        });

        mNextStageButton = (Button) findViewById(R.id.nextStageButton);
        mNextStageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mSound != null) {
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
                }
                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                soundRelease();
                musicStop();

                // Moves on to stage 2-2 the same way, releasing the sound and the music first and
                // ending this process.
                Intent intent = new Intent(EasyStage2_1_TextureView.this, EasyStage2_2_TextureView.class);
                startActivity(intent);
                overridePendingTransition(0, 0);

                activityEnd();
            }
        });
    }

    /**
     * Begins skill 2: the ball and every item are frozen with their speeds saved, and the pad's
     * current top and bottom are stored for the return. After that, skillRunner lifts the pad a
     * little more each frame while the ball, item and touch handling pause.
     */
    public void skill2_Start() {

        mBall.setSpeedX_Backup(mBall.getSpeedX());
        mBall.setSpeedY_Backup(mBall.getSpeedY());
        // Zeroing both speeds keeps the ball still while mSkill2_Switch skips its collision
        // checks.
        mBall.setSpeedX(0);
        mBall.setSpeedY(0);

        for (ItemDraw temp : mItemDraw) {
            temp.setSpeedX_Backup(temp.getSpeedX());
            temp.setSpeedY_Backup(temp.getSpeedY());
            temp.setSpeedX(0);
            temp.setSpeedY(0);
        }

        // skillRunner moves the pad back to these values once the explosion at the top has
        // finished.
        mPad.setTopBackup(mPadTop);
        mPad.setBottomBackup(mPadBottom);
        mSkill2_Switch = true;
        mPad.setSkill2_Switch(true);
    }

    /**
     * Ends skill 2 from skillRunner: the ball gets its saved speeds back and the pad leaves its
     * skill 2 mode. The pad position itself was already restored by the caller.
     */
    public void skill2_End() {
        mBall.setSpeedX(mBall.getSpeedX_Backup());
        mBall.setSpeedY(mBall.getSpeedY_Backup());

        for (ItemDraw temp : mItemDraw) {
            // Items get a straight fall at a third of a radius per step rather than their saved
            // speeds, e.g. 9 px with a radius of 27.
            temp.setSpeedXY(0, mBallRadius / 3);
        }
        mPad.setSkill2_Switch(false);
    }

    /**
     * Commits the coins synchronously first, because System.exit(0) right after finish() ends the
     * whole process.
     */
    public void activityEnd() {
        mEditor.putInt("Coin", mCoin).commit();
        System.gc();
        System.runFinalization();
        finish();
        System.exit(0);
        finishAffinity();
        ActivityCompat.finishAffinity(EasyStage2_1_TextureView.this);
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    protected void onResume() {
        // Forwarding resume and pause to the rewarded ad follows the lifecycle calls this ad API
        // expects.
        mRewardedVideoAd.resume(this);

        super.onResume();
        if (mGameView != null) {
            // The loop is restarted only if it is not running, no dialog is open, and either the
            // ball is alive or gameStop stopped it; an open game-over dialog keeps mDialogState
            // true and blocks this.
            if (!mIsRunnable && (!mDeathOrGameOverSwitch || mGameStopSwitch) && !mDialogState) {
                mGameView.gameStart();
            }
        }
        // musicStart still checks for the finished reveal, so music does not begin during the
        // intro.
        musicStart();
    }

    @Override
    protected void onPause() {
        mRewardedVideoAd.pause(this);

        super.onPause();
        // mHomeSwitch makes a stopped loop return and keeps the ball-loss handler from setting
        // mIsRunnable back while the screen is paused.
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

    @Override
    public void onBackPressed() {
        // mDialogState keeps onResume from restarting the loop under this dialog, and mBackPressed
        // lets the dialog resume it afterwards.
        mDialogState = true;
        mBackPressed = true;
        if (mGameView != null)
            mGameView.gameStop();

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LinearLayout controlButtonsHorizontalLinearLayout = new LinearLayout(mContext);
                controlButtonsHorizontalLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
                controlButtonsHorizontalLinearLayout.setGravity(Gravity.CENTER);

                // Music changes take effect at once and are saved, so later screens read the new
                // setting.
                CheckBox music = new CheckBox(mContext);
                music.setChecked(mMusic);
                music.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        mMusic = isChecked;
                        if (isChecked)  musicStart();
                        else            musicPause();
                        mEditor.putBoolean("Music", isChecked).commit();
                    }
                });
                music.setText(getString(R.string.Music));
                music.setTextSize(20f);
                music.setGravity(Gravity.CENTER);
                CheckBox soundEffect = new CheckBox(mContext);
                soundEffect.setChecked(mSP.getBoolean("Sound Effect", true));
                // The sound effect flag is read at each sound call, so the change takes effect
                // right away.
                soundEffect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        mSoundEffect = isChecked;
                        mEditor.putBoolean("Sound Effect", isChecked).commit();
                    }
                });
                soundEffect.setText(getString(R.string.SoundEffect));
                soundEffect.setTextSize(20f);
                soundEffect.setGravity(Gravity.CENTER);
                controlButtonsHorizontalLinearLayout.addView(music);
                controlButtonsHorizontalLinearLayout.addView(soundEffect);

                RadioGroup controlGroup = new RadioGroup(mContext);
                final RadioButton resume = new RadioButton(mContext);
                final RadioButton restart = new RadioButton(mContext);
                final RadioButton goToMain = new RadioButton(mContext);
                controlGroup.addView(resume);
                controlGroup.addView(restart);
                controlGroup.addView(goToMain);
                controlGroup.setGravity(Gravity.CENTER);
                // Resume is preselected, so pressing OK without a choice continues the game.
                resume.setChecked(true);
                resume.setText(getString(R.string.GameResume));
                resume.setTextSize(20f);
                restart.setText(getString(R.string.Restart));
                restart.setTextSize(20f);
                goToMain.setText(getString(R.string.GoToMain));
                goToMain.setTextSize(20f);

                LinearLayout dialogLayout = new LinearLayout(mContext);
                dialogLayout.setOrientation(LinearLayout.VERTICAL);
                dialogLayout.setGravity(Gravity.CENTER);
                dialogLayout.addView(controlButtonsHorizontalLinearLayout);
                dialogLayout.addView(controlGroup);

                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(mContext);
                dialogBuilder.setView(dialogLayout);
                dialogBuilder.setTitle(getString(R.string.GamePauseTitle));
                dialogBuilder.setMessage(getString(R.string.GamePauseMessage));
                dialogBuilder.setCancelable(true).setPositiveButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        if (resume.isChecked()) {
                            mDialogState = false;
                            // Same restart rule as onResume, except that mBackPressed allows
                            // resuming after a ball-loss pause; the flag is cleared once it has
                            // been used.
                            if (mGameView != null && !mIsRunnable && (!mDeathOrGameOverSwitch || mBackPressed)) {
                                mBackPressed = false;
                                mGameView.gameStart();
                            }
                        }
                        else if (restart.isChecked()) {
                            // Restart launches a new instance of this same activity and then ends
                            // this process through activityEnd.
                            soundRelease();
                            musicStop();

                            Intent intent = new Intent(EasyStage2_1_TextureView.this, EasyStage2_1_TextureView.class);
                            startActivity(intent);
                            overridePendingTransition(0, 0);
                            activityEnd();
                        }
                        else if (goToMain.isChecked()) {
                            soundRelease();
                            musicStop();

                            Intent intent = new Intent(EasyStage2_1_TextureView.this, MainActivity.class);
                            intent.putExtra("Intro", false);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            overridePendingTransition(0, 0);
                            activityEnd();
                        }
                    }
                });
                // Dismissing the dialog with the back key resumes the game like choosing Resume.
                dialogBuilder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        mDialogState = false;
                        if (mGameView != null && !mIsRunnable && (!mDeathOrGameOverSwitch || mBackPressed)) {
                            mBackPressed = false;
                            mGameView.gameStart();
                        }
                    }
                });
                final AlertDialog dialog = dialogBuilder.create();
                // Touching outside does not close the dialog, so the game stays paused until a
                // choice is made.
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            }
        });
    }

    /**
     * Plays the looping music only when the player exists, the block reveal has finished, music is
     * on, and it is not already playing.
     */
    public void musicStart() {
        if (mBGM != null && mBlockCount == 108 && mMusic && !mBGM.isPlaying())
            mBGM.start();
    }

    public void musicPause() {
        if (mBGM != null && mBGM.isPlaying())
            mBGM.pause();
    }

    /**
     * Frees both players for good; it is called only just before leaving the activity.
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
     * After this mSound is null, so any sound call still made must be null-checked.
     */
    public void soundRelease() {
        mSound.release();
        mSound = null;
    }

    /**
     * Replaces the Sound object every ten seconds through mSoundResetTask. It holds the same lock
     * as the game loop, so the swap never happens in the middle of a frame.
     */
    public void soundReset() {
        synchronized (this) {
            mSound.release();
            mSound = null;
            mSound = new Sound(this);
        }
    }

    public void loadRewardedVideoAd() {
        // Loads the ad behind the ad revive; it is reloaded after each close and after a failed
        // attempt in the game-over dialog.
        mRewardedVideoAd.loadAd("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", new AdRequest.Builder().build());
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {}

    @Override
    public void onRewardedVideoAdClosed() {
        // Reloading after each close keeps an ad ready for the next game over.
        loadRewardedVideoAd();
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {}

    @Override
    public void onRewarded(RewardItem rewardItem) {
        // The reward replaces the game-over dialog with a confirmation that revives on OK.
        mAlertDialog.cancel();
        adReviveDialog();
    }

    @Override
    public void onRewardedVideoStarted() {}

    @Override
    public void onRewardedVideoAdLoaded() {}

    @Override
    public void onRewardedVideoAdOpened() {}

    @Override
    public void onRewardedVideoCompleted() {}
    
    /**
     * Confirms an ad revive. OK restores lives and HP from preferences, points a falling ball
     * upward, clears the death and dialog flags and restarts the loop if it is stopped.
     */
    public void adReviveDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setTitle(R.string.AdReviveMessage);
        dialogBuilder.setCancelable(false).setNegativeButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                mDialogState = false;
                mDeathOrGameOverSwitch = false;
                // A ball still falling is sent upward so it does not fall out again right after
                // the revive.
                if (mBall.getSpeedY() > 0) mBall.setSpeedY(-mBall.getSpeedY());
                
                mLife = mSP.getInt("Life", 1);
                mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                mHP = mSP.getInt("HP", 3);

                if (!mIsRunnable) mGameView.gameStart();
                dialogInterface.cancel();
            }
        });
        AlertDialog dialog = dialogBuilder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * The game surface: it reports its own size changes and touches, and its methods run the
     * per-frame logic on the loop thread while holding the activity's lock.
     */
    class GameView extends TextureView implements TextureView.SurfaceTextureListener, View.OnTouchListener, methodZip {

        public GameView(Context context) {
            super(context);
            // Registering itself means surface availability and size changes reach readyObject,
            // and touches reach onTouch.
            setSurfaceTextureListener(this);
            setOnTouchListener(this);

            mSound = new Sound(getContext());

            mStartBGM = MediaPlayer.create(getContext(), R.raw.easy_start_bgm);
            mBGM = MediaPlayer.create(getContext(), R.raw.easy_bgm);
            // Only the stage music loops; the intro music plays once.
            mBGM.setLooping(true);
        }

        /**
         * First tutorial dialog, shown when the intro ends on a first run. mDialogState keeps
         * onResume from restarting the stopped loop, and OK starts the music and the loop.
         */
        public void firstRun1() {
            mDialogState = true;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    RelativeLayout view = new RelativeLayout(mContext);
                    view.setGravity(Gravity.CENTER);

                    ImageView firstRunView = new ImageView(mContext);
                    firstRunView.setImageResource(R.drawable.tutorial_easy_stage2_1_1);
                    view.addView(firstRunView);
                    // The image is two thirds of the screen width and divided by 1.007 for its
                    // height, e.g. 1080 gives 720 x 714.
                    firstRunView.getLayoutParams().width = (int) (mScreenWidth / 1.5f);
                    firstRunView.getLayoutParams().height = (int) (mScreenWidth / 1.5f / 1.007f);

                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getContext());
                    dialogBuilder.setView(view);
                    dialogBuilder.setTitle(R.string.EasyStage2_1_FirstRunTitle1);
                    dialogBuilder.setMessage(R.string.EasyStage2_1_FirstRunMessage1);
                    dialogBuilder.setCancelable(false).setNegativeButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            if (mMusic) mBGM.start();
                            mDialogState = false;
                            gameStart();
                            dialogInterface.cancel();
                        }
                    });
                    AlertDialog dialog = dialogBuilder.create();
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                }
            });
        }

        /**
         * Second tutorial dialog, shown once all blocks are revealed on a first run. OK saves
         * "Easy Stage 2-1 First Run" as false, so neither tutorial appears again, and restarts the
         * loop.
         */
        public void firstRun2() {
            mDialogState = true;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    RelativeLayout view = new RelativeLayout(mContext);
                    view.setGravity(Gravity.CENTER);

                    ImageView firstRunView = new ImageView(mContext);
                    firstRunView.setImageResource(R.drawable.tutorial_easy_stage2_1_2);
                    view.addView(firstRunView);
                    firstRunView.getLayoutParams().width = (int) (mScreenWidth / 1.5f);
                    // Same width rule with a height divided by 1.33, e.g. 1080 gives 720 x 541.
                    firstRunView.getLayoutParams().height = (int) (mScreenWidth / 1.5f / 1.33f);

                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getContext());
                    dialogBuilder.setView(view);
                    dialogBuilder.setTitle(R.string.EasyStage2_1_FirstRunTitle2);
                    dialogBuilder.setMessage(R.string.EasyStage2_1_FirstRunMessage2);
                    dialogBuilder.setCancelable(false).setNegativeButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            mEditor.putBoolean("Easy Stage 2-1 First Run", false).commit();
                            mDialogState = false;
                            gameStart();
                            dialogInterface.cancel();
                        }
                    });
                    AlertDialog dialog = dialogBuilder.create();
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                }
            });
        }


        /**
         * Starts a new game loop thread and the three Timers. The thread is stored in mGameThread
         * and mIsRunnable is set before it starts, so any older loop returns at its next frame,
         * and the new loop waits one second before its first frame.
         */
        public void gameStart() {
            mGameStopSwitch = false;
            Thread gamerunner = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    // Local to this loop; it limits saving, hiding objects and showing the buttons
                    // to the first cleared frame, while later frames only redraw the text and fade
                    // the buttons in.
                    boolean gameClear = true;
                    while (true) {
                        long startTime = System.currentTimeMillis();

                        // The activity's lock is shared with readyObject in the surface callbacks
                        // and with soundReset, so objects are neither rebuilt nor replaced during
                        // a frame.
                        synchronized (EasyStage2_1_TextureView.this) {

                            // A loop replaced by a later gameStart ends here.
                            if (Thread.currentThread() != mGameThread) {
                                return;
                            }

                            // A loop that is still running after a pause clears the home flag and
                            // goes on, while a stopped loop returns in either case.
                            if (mIsRunnable && mHomeSwitch) {
                                mHomeSwitch = false;
                            } else if (!mIsRunnable && mHomeSwitch) {
                                return;
                            } else if (!mIsRunnable && !mHomeSwitch) {
                                return;
                            }

                            // The first frame builds the objects if no surface callback has done
                            // it yet.
                            if (!mReadyObjectCheck) {
                                readyObject(mScreenWidth, mScreenHeight);
                            }

                            // lockCanvas gives null when the surface is not ready; continue then
                            // retries at once, skipping the frame delay and dropping the lock
                            // between attempts.
                            mCanvas = lockCanvas();
                            if (mCanvas == null) {
                                continue;
                            }

                            mCanvas.drawColor(Color.BLACK);

                            if (mStageNumberShowSwitch) {
                                stageNumberShow();
                            }

                            if (!mStageNumberShowSwitch) {
                                // Reveal: each running frame adds one row of 9, so all 12 rows
                                // appear after 12 frames, and only blocks are drawn meanwhile. The
                                // sound plays at counts 0, 27, 54 and 81, which is four times.
                                if (mBlockCount != 108 && mIsRunnable) {
                                    if (mBlockCount % 27 == 0 && mSound != null) {
                                        mSound.layA_BlockOrBossHP_Sound(mSoundEffect);
                                    }
                                    mBlockCount = mBlockCount + 9;

                                    for (int i = 0; i < mBlockCount; i++) {
                                        mBlockList.get(i).draw(mCanvas, mPaint);
                                    }
                                }

                                // On a first run the loop stops when the reveal completes and
                                // shows the second tutorial; the rest of this frame still draws
                                // before the loop returns.
                                if (mBlockCount == 108 &&
                                        mSP.getBoolean("Easy Stage 2-1 First Run", true)) {
                                    gameStop();
                                    if (mSound != null) {
                                        mSound.firstRunSound(mSoundEffect);
                                    }
                                    firstRun2();
                                }

                                // Edges are taken once per frame, before any check moves the ball
                                // or pad.
                                setBallLTRB();
                                setPadLTRB();

                                // During skill 2 the ball and items are frozen, so their wall,
                                // pad, block and item checks are skipped.
                                if (!mSkill2_Switch) {
                                    checkWallCollision();
                                    checkPadCollision();
                                    // The ball can hit blocks only after all 12 rows are revealed.
                                    if (mBlockCount == 108) {
                                        checkBlockCollision_Ball();
                                    }
                                    checkItemCollision();
                                }

                                // Arrows keep hitting blocks even during skill 2.
                                checkBlockCollision_Arrow();

                                if (mSkillState) {
                                    skillRunner();
                                }

                                itemState_ShowAndApply();

                                mHP_Bar.setProgress(mHP);
                                if (mSkillState) {
                                    mMP_Bar.setProgress(mMP);
                                }

                                // Pad, ball, sparks, items, arrows and skills are drawn only after
                                // the reveal, so the reveal frames show blocks alone.
                                if (mBlockCount == 108) {
                                    for (DrawObject drawObject : mObjectList) {
                                        drawObject.draw(mCanvas, mPaint);
                                    }
                                }

                                // Existing blocks are counted every frame; the stage counts as
                                // cleared when none are left.
                                if (getBlockCount() <= 0) {

                                    if (gameClear) {
                                        // The clear flag and coins are committed once, on the
                                        // first cleared frame.
                                        mEditor.putBoolean("Easy Stage 2-1 Clear", true).commit();
                                        mEditor.putInt("Coin", mCoin).commit();
                                        // The large values keep the game-over check below from
                                        // firing on the clear screen, where the ball and items are
                                        // still updated.
                                        mLife = 10;
                                        mHP = 300;

                                        // The ball, arrows and skill objects leave the draw list
                                        // only; the frame's checks still run on them.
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
                                                mPreviousStageButton.setVisibility(Button.VISIBLE);
                                                mHomeButton.setVisibility(Button.VISIBLE);
                                                mNextStageButton.setVisibility(Button.VISIBLE);

                                                mPreviousStageButton.setEnabled(true);
                                                mHomeButton.setEnabled(true);
                                                mNextStageButton.setEnabled(true);
                                            }
                                        });
                                    }

                                    // The text is centred horizontally because the paint uses
                                    // centre alignment.
                                    mPaint.setColor(Color.GREEN);
                                    mPaint.setTextSize(mBallRadius * 6);
                                    mCanvas.drawText("C L E A R", mScreenWidth / 2, mScreenHeight * 0.2f, mPaint);

                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            mPreviousStageButton.setAlpha(mButtonAlphaSet);
                                            mHomeButton.setAlpha(mButtonAlphaSet);
                                            mNextStageButton.setAlpha(mButtonAlphaSet);

                                            // When the fade reaches half, a single one-in-three
                                            // roll shows the interstitial if ads are not removed
                                            // and one is loaded.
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

                                    // Zeroing the timers ends every item effect on the next
                                    // itemState_ShowAndApply call.
                                    mItemTimer_Meteor = 0;
                                    mItemTimer_SizeUp = 0;
                                    mItemTimer_Magnet = 0;
                                    mItemTimer_LengthUp = 0;
                                    mItemTimer_ArrowFire = 0;

                                    gameClear = false;
                                }

                                // gameOverDialog stops the Timers and sleeps one second here on
                                // the loop thread, while still holding the lock.
                                if (mLife <= 0 || mHP <= 0) {
                                    gameOverDialog();
                                }

                                unlockCanvasAndPost(mCanvas);
                            } else {
                                // While the stage number is shown, loop again without the frame delay.
                                continue;
                            }
                        }
                        long endTime = System.currentTimeMillis();
                        // Frame pacing: for example, a 4 ms frame sleeps 12 ms, while a 16 ms or
                        // longer frame goes straight to the next one.
                        long diffTime = mSleepTime - (endTime - startTime);
                        if (diffTime > 0) {
                            try {
                                Thread.sleep(diffTime);
                            } catch (InterruptedException e) {
                            }
                        }
                    }
                }
            });

            // mIsRunnable and mGameThread are set before start(), so the new thread passes its
            // first checks and older loops see that they have been replaced.
            mIsRunnable = true;
            mGameThread = gamerunner;
            gamerunner.start();

            // Runs once per second. It ends skill 3 when MP runs out, drains or grows MP,
            // refreshes the timer labels, and counts the item timers down unless skill 2 is
            // active.
            mTask = new TimerTask() {
                @Override
                public void run() {
                    // Skill 3 ends when its drain takes MP to 0 or below: the button is dimmed and
                    // every orb is switched off and reset by its index.
                    if (mSkill3_Switch && mMP <= 0) {
                        ViewAlpha.setOnUiThread(EasyStage2_1_TextureView.this, 0.5f, mSkillUse);
                        mSkill3_Switch = false;
                        for (int i = 0; i < mSkill3.length; i++) {
                            mSkill3[i].setSwitch(false);
                            mSkill3[i].setXY(i);
                        }
                    }

                    if (mSkill3_Switch) {
                        mMP = mMP - 3;
                    }

                    // MP grows only after the reveal and while below the bar maximum; when it
                    // reaches the maximum the button returns to full alpha. For example, a 30 MP
                    // bar with +1 per second fills in 30 seconds.
                    if (mSkillState && mMP < mMP_Bar.getMax() && mBlockCount == 108) {
                        if (!mSkill3_Switch) {
                            mMP = mMP + mMP_Plus;
                        }
                        if (mMP >= mMP_Bar.getMax() && !mSkill3_Switch) {
                            ViewAlpha.setOnUiThread(EasyStage2_1_TextureView.this, 1, mSkillUse);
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

                    // Item timers stop during skill 2, so the effects last until the flight ends.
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
            // The first tick comes one second after gameStart, then one per second.
            mTimer.schedule(mTask, 1000, 1000);

            mSoundResetTask = new TimerTask() {
                @Override
                public void run() {
                    EasyStage2_1_TextureView.this.soundReset();
                }
            };
            mSoundResetTimer = new Timer();
            // Replaces the Sound object every ten seconds, with the first replacement ten seconds
            // after gameStart.
            mSoundResetTimer.schedule(mSoundResetTask, 10000, 10000);

            // While ArrowFire is active, each tick launches the first idle arrow from the pad
            // centre, three radii above the pad top. At most one arrow leaves per tick, and none
            // leaves while all 15 are in flight.
            mArrowFireTask = new TimerTask() {
                @Override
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
            // The first arrow comes one second in, then one every mArrowFireSpeed milliseconds.
            mArrowFireTimer.schedule(mArrowFireTask, 1000, mArrowFireSpeed);

        }

        /**
         * Commits the coins and stops play: clearing mIsRunnable makes the loop return at its next
         * frame, and all three Timers are cancelled. It expects a gameStart before it, since the
         * Timers are created there, and it is called from both the loop thread and the UI thread.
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


        // Draws one frame of the "EASY / STAGE 2-1" intro, typing the text in and then out again.
        public void stageNumberShow() {

            // The intro music starts on the first step only.
            if (mStageNumberShowCount == 0) {
                if (mMusic) {
                    mStartBGM.start();
                }
            }

            mPaint.setColor(Color.GREEN);
            mPaint.setTextSize(mBallRadius * 6);
            // Each step holds for 100 ms on the loop thread before its frame is posted.
            try {
                Thread.sleep(100);

                // Steps 0 to 8 type "EASY" and "STAGE 2-1" in one letter at a time, and steps 9 to
                // 16 erase the second line again.
                switch (mStageNumberShowCount) {

                    case 0:
                        mCanvas.drawText("E", mScreenWidth / 2, mScreenHeight / 2 - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("S", mScreenWidth / 2, mScreenHeight / 2 + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 1:
                        mCanvas.drawText("EA", mScreenWidth / 2, mScreenHeight / 2 - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("ST", mScreenWidth / 2, mScreenHeight / 2 + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 2:
                        mCanvas.drawText("EAS", mScreenWidth / 2, mScreenHeight / 2 - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STA", mScreenWidth / 2, mScreenHeight / 2 + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 3:
                        mCanvas.drawText("EASY", mScreenWidth / 2, mScreenHeight / 2 - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STAG", mScreenWidth / 2, mScreenHeight / 2 + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 4:
                        mCanvas.drawText("EASY", mScreenWidth / 2, mScreenHeight / 2 - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STAGE", mScreenWidth / 2, mScreenHeight / 2 + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 5:
                        mCanvas.drawText("EASY", mScreenWidth / 2, mScreenHeight / 2 - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STAGE ", mScreenWidth / 2, mScreenHeight / 2 + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 6:
                        mCanvas.drawText("EASY", mScreenWidth / 2, mScreenHeight / 2 - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STAGE 2", mScreenWidth / 2, mScreenHeight / 2 + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 7:
                        mCanvas.drawText("EASY", mScreenWidth / 2, mScreenHeight / 2 - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STAGE 2-", mScreenWidth / 2, mScreenHeight / 2 + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 8:
                        mCanvas.drawText("EASY", mScreenWidth / 2, mScreenHeight / 2 - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STAGE 2-1", mScreenWidth / 2, mScreenHeight / 2 + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 9:
                        mCanvas.drawText("EASY", mScreenWidth / 2, mScreenHeight / 2 - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STAGE 2-", mScreenWidth / 2, mScreenHeight / 2 + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 10:
                        mCanvas.drawText("EASY", mScreenWidth / 2, mScreenHeight / 2 - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STAGE 2", mScreenWidth / 2, mScreenHeight / 2 + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 11:
                        mCanvas.drawText("EASY", mScreenWidth / 2, mScreenHeight / 2 - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STAGE ", mScreenWidth / 2, mScreenHeight / 2 + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 12:
                        mCanvas.drawText("EASY", mScreenWidth / 2, mScreenHeight / 2 - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STAGE", mScreenWidth / 2, mScreenHeight / 2 + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 13:
                        mCanvas.drawText("EASY", mScreenWidth / 2, mScreenHeight / 2 - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STAG", mScreenWidth / 2, mScreenHeight / 2 + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 14:
                        mCanvas.drawText("EAS", mScreenWidth / 2, mScreenHeight / 2 - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("STA", mScreenWidth / 2, mScreenHeight / 2 + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 15:
                        mCanvas.drawText("EA", mScreenWidth / 2, mScreenHeight / 2 - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("ST", mScreenWidth / 2, mScreenHeight / 2 + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 16:
                        mCanvas.drawText("E", mScreenWidth / 2, mScreenHeight / 2 - (mBallRadius * 3.5f), mPaint);
                        mCanvas.drawText("S", mScreenWidth / 2, mScreenHeight / 2 + (mBallRadius * 3.5f), mPaint);
                        break;
                    case 17:
                        mCanvas.drawText("", mScreenWidth / 2, mScreenHeight / 2, mPaint);
                        break;
                }

                // The intro posts its own frame; the loop's else branch then skips the normal
                // delay.
                unlockCanvasAndPost(mCanvas);

                // The full text stays on screen for another 1.2 seconds at step 8.
                if (mStageNumberShowCount == 8) {
                    Thread.sleep(1200);
                }

                mStageNumberShowCount++;

                // After the last step the count is pushed to 19, the screen holds for 1.2 seconds,
                // and the game branch takes over from this frame on, in about 4.2 seconds in
                // total.
                if (mStageNumberShowCount == 18) {
                    mStageNumberShowCount++;
                    Thread.sleep(1200);

                    mStageNumberShowSwitch = false;
                    mPaint.setColor(Color.WHITE);
                    mPaint.setTextSize(mBallRadius * 2);

                    // On a first run the music waits for the tutorial, whose OK button starts it.
                    if (mMusic) {
                        if (!mSP.getBoolean("Easy Stage 2-1 First Run", true)) {
                            mBGM.start();
                        }
                    }
                    lockCanvas();
                    // On a first run the loop stops here and the first tutorial opens; its OK
                    // calls gameStart again.
                    if (mSP.getBoolean("Easy Stage 2-1 First Run", true)) {
                        gameStop();
                        if (mSound != null) {
                            mSound.firstRunSound(mSoundEffect);
                        }
                        firstRun1();
                    }
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }


		/**
		 * Opens the game-over choices. It is called on the loop thread and sets the flags, stops
		 * the Timers and waits one second there. The dialog then offers free revival, restart or
		 * main menu while free revivals remain, and ad revival, coin revival, restart or main menu
		 * otherwise.
		 */
		@SuppressWarnings("deprecation")
		public void gameOverDialog(){
			mDialogState = true;
			mDeathOrGameOverSwitch = true;
			gameStop();
			try{
				Thread.sleep(1000);
			}catch(InterruptedException e){
			}
			runOnUiThread(new Runnable(){
				@Override
				public void run(){
					LinearLayout ll = new LinearLayout(getContext());
					ll.setOrientation(LinearLayout.VERTICAL);
					ll.setGravity(Gravity.CENTER);
					final RadioGroup rg = new RadioGroup(getContext());
					//gameOver 할 때 보여줄 선택 창 나오는 부분
					final RadioButton rb = new RadioButton(getContext());
					final RadioButton rb2 = new RadioButton(getContext());
					final RadioButton rb3 = new RadioButton(getContext());
					final RadioButton rb4 = new RadioButton(getContext());
					// Free revivals replace the paid options only while the purchased switch is on
					// and the count is above 0.
					if(mFreeRevivalSwitch && mFreeRevivalCount>0){
						rg.addView(rb);
						rg.addView(rb2);
						rg.addView(rb3);
						rg.setGravity(Gravity.CENTER);
						rb.setChecked(true);
						rb.setText(getString(R.string.FreeRevive,mFreeRevivalCount));
						rb.setTextSize(20);
						rb2.setText(getString(R.string.Restart));
						rb2.setTextSize(20);
						rb3.setText(getString(R.string.GoToMain));
						rb3.setTextSize(20);
						ll.addView(rg);
					}else{
						rg.addView(rb);
						rg.addView(rb2);
						rg.addView(rb3);
						rg.addView(rb4);
						rg.setGravity(Gravity.CENTER);
						rb.setChecked(true);
						rb.setText(getString(R.string.AdRevive));
						rb.setGravity(Gravity.CENTER);
						rb.setTextSize(20);
						// The label shows the price of 150 coins together with the coins the
						// player holds.
						rb2.setText(getString(R.string.CoinRevive,150,mCoin));
						rb2.setGravity(Gravity.CENTER);
						rb2.setTextSize(20);
						rb3.setText(getString(R.string.Restart));
						rb3.setTextSize(20);
						rb4.setText(getString(R.string.GoToMain));
						rb4.setTextSize(20);
						ll.addView(rg);
					}
					//게임오버시 광고 보고 부활 or 게임 처음부터 or 게임끝 선택부분
					mAlertDialogBuilder = new AlertDialog.Builder(getContext());
					mAlertDialogBuilder.setView(ll);
					mAlertDialogBuilder.setTitle(getString(R.string.GameOverTitle));
					mAlertDialogBuilder.setMessage(getString(R.string.GameOverMessage));
					mAlertDialogBuilder.setCancelable(false)
							.setPositiveButton(getString(R.string.OK),null);
					mAlertDialog = mAlertDialogBuilder.create();
					mAlertDialog.setCanceledOnTouchOutside(false);
					mAlertDialog.show();
					// The listener is set on the button after show(), so the dialog does not close
					// by itself and stays open when an ad or coin revive fails.
					mAlertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							if(mFreeRevivalSwitch && mFreeRevivalCount>0){
								if(rb.isChecked()){
									// A free revive uses up one of the two, restores lives and HP
									// from preferences, points a falling ball upward and restarts
									// the loop if it is stopped.
									mFreeRevivalCount--;
									mDialogState = false;
									mDeathOrGameOverSwitch = false;
									if(mBall.getSpeedY()>0){
										mBall.setSpeedY(-mBall.getSpeedY());
									}
									mLife = mSP.getInt("Life",1);
									mLifeShowText.setText(getString(R.string.LifeShow,mLife));
									mHP = mSP.getInt("HP",3);
									if(!mIsRunnable){
										GameView.this.gameStart();
									}
									mAlertDialog.cancel();
								}else if(rb2.isChecked()){
									//게임 처음부터 하기
									EasyStage2_1_TextureView.this.soundRelease();
									EasyStage2_1_TextureView.this.musicStop();
									mAlertDialog.cancel();
									Intent intent = new Intent(EasyStage2_1_TextureView.this,EasyStage2_1_TextureView.class);
									startActivity(intent);
									overridePendingTransition(0,0);
									EasyStage2_1_TextureView.this.activityEnd();
								}else if(rb3.isChecked()){
									EasyStage2_1_TextureView.this.soundRelease();
									EasyStage2_1_TextureView.this.musicStop();
									mAlertDialog.cancel();
									Intent intent = new Intent(EasyStage2_1_TextureView.this,MainActivity.class);
									intent.putExtra("Intro",false);
									intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
									startActivity(intent);
									overridePendingTransition(0,0);
									EasyStage2_1_TextureView.this.activityEnd();
								}
							}else{
								if(rb.isChecked()){
									// When the ad is loaded, the revival continues in onRewarded;
									// otherwise the option's label changes to a failure message
									// and a new ad is requested while the dialog stays open.
									if(mRewardedVideoAd.isLoaded()){
										mRewardedVideoAd.show();
									}else{
										rb.setText(getString(R.string.AdReviveFailMessage));
										EasyStage2_1_TextureView.this.loadRewardedVideoAd();
									}
								}else if(rb2.isChecked()){
									// The coin revive costs 150 coins and revives like the free
									// one; with fewer coins only the label changes.
									if(mCoin >= 150){
										mCoin = mCoin - 150;
										mDialogState = false;
										mDeathOrGameOverSwitch = false;
										if(mBall.getSpeedY()>0){
											mBall.setSpeedY(-mBall.getSpeedY());
										}
										mLife = mSP.getInt("Life",1);
										mLifeShowText.setText(getString(R.string.LifeShow,mLife));
										mHP = mSP.getInt("HP",3);
										if(!mIsRunnable){
											GameView.this.gameStart();
										}
										mAlertDialog.cancel();
									}else{
										rb2.setText(getString(R.string.CoinReviveFail));
									}
								}else if(rb3.isChecked()){
									//게임 처음부터 하기
									EasyStage2_1_TextureView.this.soundRelease();
									EasyStage2_1_TextureView.this.musicStop();
									mAlertDialog.cancel();
									Intent intent = new Intent(EasyStage2_1_TextureView.this,EasyStage2_1_TextureView.class);
									startActivity(intent);
									overridePendingTransition(0,0);
									EasyStage2_1_TextureView.this.activityEnd();
								}else if(rb4.isChecked()){
									EasyStage2_1_TextureView.this.soundRelease();
									EasyStage2_1_TextureView.this.musicStop();
									mAlertDialog.cancel();
									Intent intent = new Intent(EasyStage2_1_TextureView.this,MainActivity.class);
									intent.putExtra("Intro",false);
									intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
									startActivity(intent);
									overridePendingTransition(0,0);
									EasyStage2_1_TextureView.this.activityEnd();
								}
							}
						}
					});
				}
			});
		}



		/**
		 * Copies the ball edges for this frame's checks.
		 */
		public void setBallLTRB(){
			mBallLeft = mBall.getLeft();
			mBallTop = mBall.getTop();
			mBallRight = mBall.getRight();
			mBallBottom = mBall.getBottom();
		}
		/**
		 * Copies the pad edges, then moves the pad vertically while a button is held. This happens
		 * only after the Normal Boss 2 clear and without LengthUp. Each frame moves it a third of
		 * a radius, e.g. 9 px with a radius of 27, so going from the start to the upper limit of
		 * six radii takes 18 frames.
		 */
		public void setPadLTRB(){
			mPadLeft = mPad.getLeft();
			mPadTop = mPad.getTop();
			mPadRight = mPad.getRight();
			mPadBottom = mPad.getBottom();

			if(mNormalBoss2_ClearSwitch && !mItemState.getItemState_LengthUp()){//normal2 보스 클리어하고 패들 길이 변화 아이템 안먹은 상태
				// The limit is compared with the edge copied above, so the pad may pass it by at
				// most one step.
				if(mPadY_Location == 1 && mPadTop > mPadBasicTopLimit){
					mPadBasicTop = mPadBasicTop - mBallRadius/3;
					mPadBasicBottom = mPadBasicBottom - mBallRadius/3;
					mPad.setTopBottom(mPadBasicTop,mPadBasicBottom);
				}else if(mPadY_Location == 2 && mPadBottom < mPadBasicBottomLimit){
					mPadBasicTop = mPadBasicTop + mBallRadius/3;
					mPadBasicBottom = mPadBasicBottom + mBallRadius/3;
					mPad.setTopBottom(mPadBasicTop,mPadBasicBottom);
				}
			}
		}
		/**
		 * Reverses the ball at the side walls and the ceiling only when it moves toward them, so a
		 * ball still overlapping a wall on the next frame is not turned back inward. Sparks get
		 * direction 1 for the left wall, 2 for the right and 3 for the ceiling.
		 */
		public void checkWallCollision(){
			if(mBallLeft<=0&&(mBall.getSpeedX()<=0)||mBallRight>=mScreenWidth&&(mBall.getSpeedX()>=0)){
				if(mBallLeft<=0&&(mBall.getSpeedX()<=0)){
					boom1(mBallLeft,mBall.getY(),1,false);
				}else if(mBallRight>=mScreenWidth&&(mBall.getSpeedX()>=0)){
					boom1(mBallRight,mBall.getY(),2,false);
				}
				if(mSound!=null){
					mSound.padOrWallCollisionSound(mSoundEffect);
				}
				mBall.setSpeedX(-mBall.getSpeedX());
			}
			if(mBallTop<=0 && (mBall.getSpeedY()<0)){
				boom1(mBall.getX(),mBallTop,3,false);
				if(mSound!=null){
					mSound.padOrWallCollisionSound(mSoundEffect);
				}
				mBall.setSpeedY(-mBall.getSpeedY());
			}
			// The ball counts as lost only 100 px below the bottom edge, so it has fully left the
			// screen.
			if(mBallTop>=mScreenHeight+100){
				// Losing the ball costs one life, pauses the loop thread for a second with
				// mIsRunnable cleared, then puts the ball back at (width / 2, height / 1.5) with
				// both speeds reversed, so the falling ball starts upward.
				mLife -= 1;
				runOnUiThread(new Runnable(){
					@Override
					public void run(){
						mLifeShowText.setText(getString(R.string.LifeShow,mLife));
					}
				});
				mIsRunnable = false;
				mDeathOrGameOverSwitch = true;
				if(mSound!=null){
				mSound.ballDeathSound(mSoundEffect);
				}
				try{
					Thread.sleep(1000);
				}catch(InterruptedException e){
				}
				// Play resumes after the pause only if no dialog opened and the screen was not
				// paused meanwhile; otherwise the loop returns at its next frame check.
				if(!mDialogState && !mHomeSwitch){
					mIsRunnable = true;
				}
				mDeathOrGameOverSwitch = false;
				mBall.setX(mScreenWidth/2);
				mBall.setY(mScreenHeight/1.5f);
				mBall.setSpeedX(-mBall.getSpeedX());
				mBall.setSpeedY(-mBall.getSpeedY());
			}
		}
		/**
		 * Bounces the ball off the top edge of the pad. A hit needs the ball bottom to be at or
		 * below the pad top now and above it one step earlier, scaled by the factor below. An
		 * upward ball fails this test because subtracting a negative speed moves the earlier
		 * bottom further down.
		 */
		public void checkPadCollision(){
			// Multiplier on the ball's vertical speed used to detect the ball crossing the paddle top
			int collisionCheckSpeed;
			// The factor widens the crossing window when the pad can move vertically: by 10 when
			// the pad follows the finger with LengthUp, by 3 while the buttons are available.
			if(mItemState.getItemState_LengthUp()){
				collisionCheckSpeed = 10;
			}else if(mPadY_Location != 0){
				collisionCheckSpeed = 3;
			}else{
				collisionCheckSpeed = 1;
			}

			if(mBallBottom >= mPadTop && mBallBottom-(mBall.getSpeedY()*collisionCheckSpeed)<=mPadTop){
				if(mPadLeft<=mBallRight&&(mPadRight>=mBallLeft)){
					boom1(mBall.getX(),mBallBottom,5,false);
					if(mSound!=null){
						mSound.padOrWallCollisionSound(mSoundEffect);
					}
					// After bouncing, the upward speed grows by (radius - radius / 3) / 10 per hit
					// and is capped at one radius, e.g. 1.8 per hit up to 27 px per frame with a
					// radius of 27.
					mBall.setSpeedY(-mBall.getSpeedY());
					if(mBall.getSpeedY() > -mBallRadius){
						mBall.setSpeedY(mBall.getSpeedY()-((mBallRadius-(mBallRadius/3))/10));
					}else if(mBall.getSpeedY() < -mBallRadius){
						mBall.setSpeedY(-mBallRadius);
					}
					// A hit on the left part of the pad, up to getLeftSpeedSet(), pushes the ball
					// left by a third of a radius, down to -1.5 radii; the right part mirrors
					// this.
					if(mPadLeft<=mBallRight&&(mPad.getLeftSpeedSet()>=mBall.getX())){
						if(mBall.getSpeedX()>-mBallRadius*1.5f){
							mBall.setSpeedX(mBall.getSpeedX()-(mBallRadius/3));
						}else if(mBall.getSpeedX()<-mBallRadius*1.5f){
							mBall.setSpeedX(-mBallRadius*1.5f);
						}
					}
					if(mPadRight>=mBallLeft&&(mPad.getRightSpeedSet()<=mBall.getX())){
						if(mBall.getSpeedX()<mBallRadius*1.5f){
							mBall.setSpeedX(mBall.getSpeedX()+(mBallRadius/3));
						}else if(mBall.getSpeedX()>mBallRadius*1.5f){
							mBall.setSpeedX(mBallRadius*1.5f);
						}
					}
				}
			}
		}


        /**
         * Tests the four midpoints of the ball's edges against the grid; each block found is hit
         * and sparks or a meteor blast is spawned with its item roll. A normal ball reverses along
         * the axis of that probe, while a Meteor ball keeps its speed and passes through.
         */
        public void checkBlockCollision_Ball() {

            Block block1 = getBlock(mBallLeft, mBall.getY());
            Block block2 = getBlock(mBall.getX(), mBallTop);
            Block block3 = getBlock(mBallRight, mBall.getY());
            Block block4 = getBlock(mBall.getX(), mBallBottom);

            if (block1 != null) {
                if (!mItemState.getItemState_Meteor())
                    mBall.setSpeedX(-mBall.getSpeedX());
                block1.setCollision();
                if (!mItemState.getItemState_Meteor())
                    boom1(mBallLeft, mBall.getY(), 5, true);
                else boom2_1(mBallLeft, mBall.getY());
            }
            if (block2 != null) {
                if (!mItemState.getItemState_Meteor())
                    mBall.setSpeedY(-mBall.getSpeedY());
                block2.setCollision();
                if (!mItemState.getItemState_Meteor())
                    boom1(mBall.getX(), mBallTop, 5, true);
                else boom2_1(mBall.getX(), mBallTop);
            }
            if (block3 != null) {
                if (!mItemState.getItemState_Meteor())
                    mBall.setSpeedX(-mBall.getSpeedX());
                block3.setCollision();
                if (!mItemState.getItemState_Meteor())
                    boom1(mBallRight, mBall.getY(), 5, true);
                else boom2_1(mBallRight, mBall.getY());
            }
            if (block4 != null) {
                if (!mItemState.getItemState_Meteor())
                    mBall.setSpeedY(-mBall.getSpeedY());
                block4.setCollision();
                if (!mItemState.getItemState_Meteor())
                    boom1(mBall.getX(), mBallBottom, 5, true);
                else boom2_1(mBall.getX(), mBallBottom);
            }
        }

        /**
         * Each flying arrow tests its four edge midpoints. A hit ends its flight, damages the
         * block and spawns sparks with an item roll; all four probes are tested in the same pass.
         */
        public void checkBlockCollision_Arrow() {
            for (Arrow arrow : mArrow) {
                if (arrow.getItemState_ArrowFire()) {

                    Block block1 = getBlock(arrow.getLeft(), arrow.getY());
                    Block block2 = getBlock(arrow.getX(), arrow.getTop());
                    Block block3 = getBlock(arrow.getRight(), arrow.getY());
                    Block block4 = getBlock(arrow.getX(), arrow.getBottom());

                    if (block1 != null) {
                        arrow.setItemState_ArrowFire(false);
                        block1.setCollision();
                        boom1(arrow.getLeft(), arrow.getY(), 5, true);
                    }
                    if (block2 != null) {
                        arrow.setItemState_ArrowFire(false);
                        block2.setCollision();
                        boom1(arrow.getX(), arrow.getTop(), 5, true);
                    }
                    if (block3 != null) {
                        arrow.setItemState_ArrowFire(false);
                        block3.setCollision();
                        boom1(arrow.getRight(), arrow.getY(), 5, true);
                    }
                    if (block4 != null) {
                        arrow.setItemState_ArrowFire(false);
                        block4.setCollision();
                        boom1(arrow.getX(), arrow.getBottom(), 5, true);
                    }
                }
            }
        }

        /**
         * Same four-probe test for the skill 1 projectiles; a hit switches the projectile off,
         * damages the block and spawns sparks with an item roll.
         */
        public void checkBlockCollision_Skill1() {
            for (Skill1 Skill1 : mSkill1) {
                if (Skill1.getSwitch()) {

                    Block block1 = getBlock(Skill1.getLeft(), Skill1.getY());
                    Block block2 = getBlock(Skill1.getX(), Skill1.getTop());
                    Block block3 = getBlock(Skill1.getRight(), Skill1.getY());
                    Block block4 = getBlock(Skill1.getX(), Skill1.getBottom());

                    if (block1 != null) {
                        Skill1.setSwitch(false);
                        block1.setCollision();
                        boom1(Skill1.getLeft(), Skill1.getY(), 5, true);
                    }
                    if (block2 != null) {
                        Skill1.setSwitch(false);
                        block2.setCollision();
                        boom1(Skill1.getX(), Skill1.getTop(), 5, true);
                    }
                    if (block3 != null) {
                        Skill1.setSwitch(false);
                        block3.setCollision();
                        boom1(Skill1.getRight(), Skill1.getY(), 5, true);
                    }
                    if (block4 != null) {
                        Skill1.setSwitch(false);
                        block4.setCollision();
                        boom1(Skill1.getX(), Skill1.getBottom(), 5, true);
                    }
                }
            }
        }

        /**
         * Used every frame of the skill 2 flight: every existing block overlapping the pad
         * rectangle is hit, with no sparks or item roll.
         */
        public void checkBlockCollision_Skill2() {
            for (Block block : mBlockList) {
                if (block.getIsExist()) {
                    if (block.getBottom() >= mPadTop && block.getRight() >= mPadLeft && block.getLeft() <= mPadRight && block.getTop() <= mPadBottom)
                        block.setCollision();
                }
            }
        }

        // Blocks sit in a grid of 9 columns and 12 rows, each cell mBlockWidth wide and high
        private Block getBlock(float x, float y) {
            // Column plus row times 9, e.g. x = 250 and y = 130 with 120 px blocks gives 2 + 1 * 9
            // = 11. Points left of 0 or right of the width give null, as do rows beyond 12 and
            // empty cells. Because casting truncates toward zero, y between -blockWidth and 0
            // still maps to row 0.
            int index = (int) (x / mBlockWidth) + (int) (y / mBlockWidth) * 9;

            if (!(x >= mScreenWidth) && !(x <= 0) && index >= 0 && index < 108 && mObjectList.size() > index && mObjectList.get(index) != null) {
                // The cast works because readyObject puts the 108 blocks first in mObjectList, in
                // grid order.
                Block block = (Block) mObjectList.get(index);
                if (block.getIsExist()) {
                    return block;
                }
            }
            return null;
        }

        /**
         * Counts the blocks that still exist, each frame; the loop treats 0 as the stage clear.
         */
        public int getBlockCount() {
            int i = 0;
            for (Block block : mBlockList) {
                if (block.getIsExist()) {
                    i++;
                }
            }

            return i;
        }

        /**
         * Starts up to 15 free sparks at the point with the given direction. A true sound flag
         * marks a block hit: it plays one of three hit sounds and rolls for an item drop. When
         * fewer than 15 sparks are free, only those start.
         */
        public void boom1(float x, float y, int direction, boolean sound) {
            if (sound) {
                if (mSound != null)
                    mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                setItemPercent(x, y);
            }

            int count = 0;

            for (Boom1 boom : mBoom1) {
                if (!boom.getCollisionCheck()) {
                    boom.setLocationAndSpeedXY(x, y);
                    boom.setDirection(direction);
                    boom.setCollisionCheck(true);
                    count++;
                }
                if (count >= 15) {
                    break;
                }
            }
        }

        /**
         * The Meteor block hit: a random meteor sound, an item roll and a single blast from the
         * 50-entry pool.
         */
        public void boom2_1(float x, float y) {
            if (mSound != null)
                mSound.meteorHitSound(mRan.nextInt(2), mSoundEffect);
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
         * Blast at the pad when a hazard item is caught, taken from the 10-entry pool, with no
         * item roll.
         */
        public void boom2_2(float x, float y) {
            if (mSound != null)
                mSound.padHitSound(mSoundEffect);
            for (Boom2 boom : mBoom3) {
                if (!boom.getCollisionCheck()) {
                    boom.setXY(x, y);
                    boom.setCollisionCheck(true);
                    break;
                }
            }
        }

        /**
         * Starts every free spark of the 100-entry pool at the point, each with a random direction
         * from 1 to 5; skill 2 uses it when the pad reaches the ceiling.
         */
        public void boom3(float x, float y) {

            for (Boom1 boom : mBoom4) {
                if (!boom.getCollisionCheck()) {
                    boom.setLocationAndSpeedXY(x, y);
                    boom.setDirection(mRan.nextInt(5) + 1);
                    boom.setCollisionCheck(true);
                }
            }
        }

        /**
         * Rolls 0 to mItemPercent - 1. Rolls 4, 14 and 24 drop a hazard, and 5, 10, 15, 20 and 25
         * drop one power-up each. Other rolls below 100 roll 0 to 29: 0 gives a 10-coin item, 1 to
         * 3 one coin, 5 to 10 five coins, and 4, 14 and 24 a hazard. With the default 70, each
         * power-up is 1 in 70; under Meteor, at 300, two thirds of rolls drop nothing.
         */
        public void setItemPercent(float x, float y) {
            int roll = mRan.nextInt(mItemPercent);

            switch (roll) {
                case 4:
                case 14:
                case 24:
                    itemLocationSet(x, y, 9);//hurts the player
                    break;

                case 5:
                    itemLocationSet(x, y, 4);//mItemState_Meteor
                    break;

                case 10:
                    itemLocationSet(x, y, 5);//mItemState_SizeUp
                    break;

                case 15:
                    itemLocationSet(x, y, 6);//mItemState_Magnet
                    break;

                case 20:
                    itemLocationSet(x, y, 7);//mItemState_LengthUp
                    break;

                case 25:
                    itemLocationSet(x, y, 8);//mItemState_ArrowFire
                    break;

                default:
                    if (roll >= 100) {
                        break;
                    }
                    switch (mRan.nextInt(30)) {
                        case 0:
                            itemLocationSet(x, y, 3);//coin2
                            break;

                        case 1:
                        case 2:
                        case 3:
                            itemLocationSet(x, y, 1);//coin0
                            break;

                        case 5:
                        case 6:
                        case 7:
                        case 8:
                        case 9:
                        case 10:
                            itemLocationSet(x, y, 2);//coin1
                            break;

                        case 4:
                        case 14:
                        case 24:
                            itemLocationSet(x, y, 9);//hurts the player
                            break;
                    }
                    break;
            }
        }

        /**
         * Puts the drop in the first idle item slot; the drop is lost when all 50 slots are busy.
         */
        public void itemLocationSet(float x, float y, int itemnumber) {

            for (ItemDraw itemDraw : mItemDraw) {
                if (!itemDraw.getDrawCheck()) {
                    itemDraw.setItemNumber(itemnumber);
                    itemDraw.setXY(x, y);
                    itemDraw.setDrawCheck(true);
                    break;
                }
            }

        }

        /**
         * Catches falling items. Hazards always use the crossing test with factor 1 and cost one
         * HP, with a blast and a pad flash. Other items use the same crossing test as the ball
         * unless Magnet is active, in which case the pad centre only has to be within three radii
         * of the item centre on both axes.
         */
        public void checkItemCollision() {
            int speedFactor;
            if (mItemState.getItemState_LengthUp()) {
                speedFactor = 10;
            } else {
                if (mPadY_Location != 0) {
                    speedFactor = 3;
                } else {
                    speedFactor = 1;
                }
            }
            for (ItemDraw itemDraw : mItemDraw) {
                if (itemDraw.getItemNumber() == 9) {
                    speedFactor = 1;
                    if (itemDraw.getDrawCheck()) {
                        if (itemDraw.getBottom() >= mPadTop && itemDraw.getBottom() - (itemDraw.getSpeedY() * speedFactor) <= mPadTop && itemDraw.getRight() >= mPadLeft && itemDraw.getLeft() <= mPadRight) {
                            mHP--;
                            boom2_2(itemDraw.getX(), itemDraw.getBottom());
                            mPad.setAlphaSwitch(true);
                            mPad.setAlphaIndex123(0);
                            itemDraw.setDrawCheck(false);
                        }
                    }
                } else if (!mItemState.getItemState_Magnet()) {
                    if (itemDraw.getDrawCheck()) {
                        if (itemDraw.getBottom() >= mPadTop && itemDraw.getBottom() - (itemDraw.getSpeedY() * speedFactor) <= mPadTop && itemDraw.getRight() >= mPadLeft && itemDraw.getLeft() <= mPadRight) {
                            // Items 1, 2 and 3 add 1, 5 and 10 coins; items 4 to 8 add ten seconds
                            // to the Meteor, SizeUp, Magnet, LengthUp and ArrowFire timers.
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
                                    // SizeUp also lifts the ball by three radii, the size of the
                                    // radius it gets in itemState_ShowAndApply.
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
                                // Coin items, numbers 3 and below, play eat sound 1; power-ups
                                // play sound 0.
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
                        if (mPad.getX() <= itemDraw.getX() + (mBallRadius * 3) && mPad.getX() >= itemDraw.getX() - (mBallRadius * 3) && mPad.getY() <= itemDraw.getY() + (mBallRadius * 3) && mPad.getY() >= itemDraw.getY() - (mBallRadius * 3)) {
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



        /**
         * Turns each item effect on when its timer first reaches 1 or more and off when it returns
         * to 0. The state flags make each change happen once rather than on every frame, and the
         * icon and count are faded in or out on the UI thread.
         */
        public void itemState_ShowAndApply(){

            if(mItemTimer_Meteor >=1){
                if(mItemState.getItemState_Meteor() == false){
                    ViewAlpha.setOnUiThread(EasyStage2_1_TextureView.this, 1.0f, mItemImage_Meteor, mItemText_Meteor);
                    // Meteor raises the roll bound to 300, thinning drops, and the ball switches
                    // to its meteor mode; turning it off restores the bound from preferences.
                    mItemPercent  = 300;
                    mBall.setItemState_Meteor(true);
                    mItemState.setItemState_Meteor(true);
                }
            }else{
                if(mItemState.getItemState_Meteor() == true){
                    ViewAlpha.setOnUiThread(EasyStage2_1_TextureView.this, 0.0f, mItemImage_Meteor, mItemText_Meteor);
                    mItemPercent  = mSP.getInt("Item Percent",70);
                    mBall.setItemState_Meteor(false);
                    mItemState.setItemState_Meteor(false);
                }
            }

            if(mItemTimer_SizeUp>=1){
                if(mItemState.getItemState_SizeUp() == false){
                    ViewAlpha.setOnUiThread(EasyStage2_1_TextureView.this, 1.0f, mItemImage_SizeUp, mItemText_SizeUp);
                    // SizeUp triples the ball radius and sets it back to the base radius when the
                    // timer ends.
                    mBall.setRadius(mBallRadius*3.0f);
                    mBall.setItemState_SizeUp(true);
                    mItemState.setItemState_SizeUp(true);
                }
            }else{
                if(mItemState.getItemState_SizeUp() == true) {
                    ViewAlpha.setOnUiThread(EasyStage2_1_TextureView.this, 0.0f, mItemImage_SizeUp, mItemText_SizeUp);
                    mBall.setRadius(mBallRadius);
                    mBall.setItemState_SizeUp(false);
                    mItemState.setItemState_SizeUp(false);
                }
            }

            // When Magnet starts, every item gets a speed of one radius; after that each frame
            // steers them toward the pad and snaps an axis onto the pad when within three radii.
            if(mItemTimer_Magnet>=1){
                if(!mItemState.getItemState_Magnet()) {
                    for (ItemDraw iten : mItemDraw)
                        iten.setSpeedXY(mBallRadius, mBallRadius);
                    ViewAlpha.setOnUiThread(EasyStage2_1_TextureView.this, 1.0f, mItemImage_Magnet, mItemText_Magnet);
                    mItemState.setItemState_Magnet(true);
                }

                // Pull every falling item towards the pad, except item 9
                for (ItemDraw item : mItemDraw) {
                    if (item.getDrawCheck())
                        if(item.getItemNumber() == 9){
                            // Hazards are never pulled; they keep falling straight at a third of a
                            // radius.
                            item.setSpeedXY(0,mBallRadius/3.0f);
                        }else {
                            if (mPad.getX() > item.getX())
                                item.setSpeedX(mBallRadius);
                            else if (mPad.getX() < item.getX())
                                item.setSpeedX(0-mBallRadius);
                            if (mPad.getX() <= item.getX() + (mBallRadius * 3.0f) && mPad.getX() >= item.getX() - (mBallRadius * 3.0f)) {
                                item.setX(mPad.getX());
                            }
                            if (mPad.getY() > item.getY())
                                item.setSpeedY(mBallRadius);
                            else if (mPad.getY() < item.getY())
                                item.setSpeedY(0-mBallRadius);
                            if (mPad.getY() <= item.getY() + (mBallRadius * 3.0f) && mPad.getY() >= item.getY() - (mBallRadius * 3.0f)) {
                                item.setY(mPad.getY());
                            }
                        }
                }
            }else{
                if(mItemState.getItemState_Magnet()) {
                    // When Magnet ends, all items return to a straight fall at a third of a radius
                    // per step.
                    for (ItemDraw iten : mItemDraw)
                        iten.setSpeedXY(0, mBallRadius / 3.0f);
                    ViewAlpha.setOnUiThread(EasyStage2_1_TextureView.this, 0.0f, mItemImage_Magnet, mItemText_Magnet);
                    mItemState.setItemState_Magnet(false);
                }
            }

            if(mItemTimer_LengthUp>=1){
                if(mItemState.getItemState_LengthUp() == false){
                    // LengthUp sets the pad to six half widths at the current resting height; from
                    // then on onTouch moves it on both axes with the finger.
                    mPad.setLeftRight(mPad.getX()-(mPadHalfWidth*3.0f),mPad.getX()+(mPadHalfWidth*3.0f),12.0f);
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                    ViewAlpha.setOnUiThread(EasyStage2_1_TextureView.this, 1.0f, mItemImage_LengthUp, mItemText_LengthUp);
                    mItemState.setItemState_LengthUp(true);
                }
            }else{
                if(mItemState.getItemState_LengthUp() == true){
                    // When LengthUp ends, the width returns to two half widths and the resting top
                    // and bottom go back to their starting values, undoing any vertical button
                    // movement.
                    mPad.setLeftRight(mPad.getX()-mPadHalfWidth,mPad.getX()+mPadHalfWidth,4.0f);
                    mPadBasicTop = mPadBasicTopBackup;
                    mPadBasicBottom = mPadBasicBottomBackup;
                    ViewAlpha.setOnUiThread(EasyStage2_1_TextureView.this, 0.0f, mItemImage_LengthUp, mItemText_LengthUp);
                    mItemState.setItemState_LengthUp(false);
                }
            }

            // ArrowFire only sets the flag; mArrowFireTask reads it on each tick to launch arrows.
            if(mItemTimer_ArrowFire>=1){
                if(mItemState.getItemState_ArrowFire() == false){
                    ViewAlpha.setOnUiThread(EasyStage2_1_TextureView.this, 1.0f, mItemImage_ArrowFire, mItemText_ArrowFire);
                    mItemState.setItemState_ArrowFire(true);
                }
            }else{
                if(mItemState.getItemState_ArrowFire() == true){
                    ViewAlpha.setOnUiThread(EasyStage2_1_TextureView.this, 0.0f, mItemImage_ArrowFire, mItemText_ArrowFire);
                    mItemState.setItemState_ArrowFire(false);
                }
            }

        }
        /**
         * Runs the equipped skill's per-frame work. Skill 1 checks projectile hits. Skill 2 lifts
         * the pad by a growing step and hits the blocks it covers, then explodes at the ceiling
         * and restores everything once the sparks are gone. Skill 3 bounces its orbs off the
         * walls, the pad and the blocks.
         */
        public void skillRunner(){
            if(mSkill1_Equip == true){
                checkBlockCollision_Skill1();
            }else if(mSkill2_Equip == true && mSkill2_Switch == true){
                // While the pad top is above -1 and not exactly 0, the pad is still flying, e.g.
                // 0, 1 and 2 px over the first three frames.
                if(mPadTop > -1.0f && mPadTop != 0.0f) {


                    mPad.setTopBottom(mPadTop - mSkill2_Speed, mPadBottom - mSkill2_Speed);
                    checkBlockCollision_Skill2();
                    mSkill2_Speed++;


                }else{
                    // Only the frame that carries the pad past -1 plays the crash and the
                    // explosion; later frames find the top parked at exactly 0 and just wait.
                    if(mPadTop < -1.0f && mPadTop != 0.0f){
                        if(mSound != null){
                            mSound.skill2_CollisionSound(mSoundEffect);
                        }

                        boom3(mPad.getX(),0.0f);
                        mSkill2_Speed = 0;
                        mPad.setTop(0.0f);
                        mPad.setBottom( (mPadHalfHeight*2)+0.0f);
                    }
                    // The pad stays pinned to the ceiling each frame while the explosion runs.
                    mPad.setTop(0.0f);
                    mPad.setBottom( (mPadHalfHeight*2)+0.0f);
                    // Skill 2 ends once no explosion is still running
                    int skill2Check=0;
                    for(Boom1 b: mBoom4){
                        if(b.getCollisionCheck())
                            skill2Check++;
                    }
                    // With no spark left active, the pad returns to its stored position and
                    // skill2_End restores the ball and items.
                    if(skill2Check == 0){
                        mSkill2_Switch = false;
                        mPad.setTopBottom(mPad.getTopBackup(),mPad.getBottomBackup());
                        EasyStage2_1_TextureView.this.skill2_End();
                    }
                }
            }else if(mSkill3_Equip == true && mSkill3_Switch == true){
                checkWallCollision_Skill3();
                checkPadCollision_Skill3();
                checkBlockCollision_Skill3();
            }
        }
        /**
         * Orbs bounce off all four screen edges, the bottom included, and reverse only when moving
         * toward the edge, so they never leave the screen.
         */
        public void checkWallCollision_Skill3(){
            for(Skill3 skill: mSkill3){
                if( (skill.getLeft()<=0 && skill.getSpeedX()<= 0) || (skill.getRight()>= mScreenWidth && skill.getSpeedX()>= 0))
                    skill.setSpeedX(-skill.getSpeedX());
                if( (skill.getTop()<= 0 && skill.getSpeedY()< 0) || (skill.getBottom()>= mScreenHeight && skill.getSpeedY()> 0))
                    skill.setSpeedY(-skill.getSpeedY());
            }
        }
        /**
         * Same pad bounce as checkPadCollision, with the same sideways push from the pad zones,
         * but without the vertical speed-up.
         */
        public void checkPadCollision_Skill3(){
            for(Skill3 skill : mSkill3){
                // Widens the window in which crossing the pad top counts as a hit
                int speedNumber;
                if(mItemState.getItemState_LengthUp())
                    speedNumber = 10;
                else
                    speedNumber = mPadY_Location != 0 ? 3 : 1;
                if( (skill.getBottom() >= mPadTop && (skill.getBottom() - (skill.getSpeedY()*speedNumber)) <= mPadTop) && mPadLeft <= skill.getRight() && mPadRight >= skill.getLeft()){
                    skill.setSpeedY(-skill.getSpeedY());
                    if(mPadLeft <= skill.getRight() && mPad.getLeftSpeedSet() >= skill.getX()){
                        if(skill.getSpeedX() > -(mBallRadius*1.5f))
                            skill.setSpeedX(skill.getSpeedX()-(mBallRadius/3.0f));
                        else if(skill.getSpeedX() < -(mBallRadius*1.5f))
                            skill.setSpeedX(-(mBallRadius*1.5f));
                    }
                    if(mPadRight >= skill.getLeft() && mPad.getRightSpeedSet() <= skill.getX()){
                        if(skill.getSpeedX() < (mBallRadius*1.5f))
                            skill.setSpeedX(skill.getSpeedX()+(mBallRadius/3.0f));
                        else if(skill.getSpeedX() > (mBallRadius*1.5f))
                            skill.setSpeedX((mBallRadius*1.5f));
                    }
                }
            }
        }
        /**
         * Each orb probe that finds a block damages it and reverses the orb on that axis, with no
         * sparks or item roll.
         */
        public void checkBlockCollision_Skill3(){
            for(Skill3 skill : mSkill3){
                Block blockLeft = getBlock(skill.getLeft(),skill.getY());
                Block blockTop = getBlock(skill.getX(),skill.getTop());
                Block blockRight = getBlock(skill.getRight(),skill.getY());
                Block blockBottom = getBlock(skill.getX(),skill.getBottom());
                if(blockLeft != null){
                    skill.setSpeedX(-skill.getSpeedX());
                    blockLeft.setCollision();
                }
                if(blockTop != null){
                    skill.setSpeedY(-skill.getSpeedY());
                    blockTop.setCollision();
                }
                if(blockRight != null){
                    skill.setSpeedX(-skill.getSpeedX());
                    blockRight.setCollision();
                }
                if(blockBottom != null){
                    skill.setSpeedY(-skill.getSpeedY());
                    blockBottom.setCollision();
                }
            }
        }


        /**
         * Builds every game object from the surface size and places the HP, MP and item
         * indicators. The loop calls it when nothing is built yet, and the surface callbacks call
         * it under the lock, so a size change rebuilds the whole stage. On a 1080 x 1920 surface
         * the radius is 27, the pad is 432 x 57.6 px and each block is 120 px.
         */
        public void readyObject(int width, int height) {
            mObjectList = new ArrayList<>();
            mBlockList = new ArrayList<>();

            // Integer division, so the radius is whole pixels, e.g. 1080 / 40 = 27.
            mBallRadius = (width < height) ? width / 40 : height / 40;
            ImageSetting imageSetting = new ImageSetting(getResources(), mBallRadius,100,100,100,100,"");
            mPaint = new android.graphics.Paint();
            mPaint.setAntiAlias(true);
            mPaint.setColor(android.graphics.Color.WHITE);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setTextSize(2 * mBallRadius);
            mPaint.setTextAlign(Paint.Align.CENTER);

            mBall = new Ball(imageSetting, mBallRadius, mSP.getInt("Ball Color", android.graphics.Color.WHITE), width / 2, height / 1.5f);
            mPadHalfWidth = width / 5;
            mPadHalfHeight = height * 0.015f;
            // The pad is centred six radii above the life label's top; this relies on the overlay
            // already being laid out so getTop() has a real value.
            mPadBasicTop = mLifeShowText.getTop() - mBallRadius * 6 - mPadHalfHeight;
            mPadBasicBottom = mLifeShowText.getTop() - mBallRadius * 6 + mPadHalfHeight;
            mPadBasicTopBackup = mPadBasicTop;
            mPadBasicBottomBackup = mPadBasicBottom;
            // The upper limit for the up button is six radii above the starting top, and the lower
            // limit is the surface height.
            mPadBasicTopLimit = mPadBasicTop - mBallRadius * 6;
            mPadBasicBottomLimit = height;
            mPad = new Pad(imageSetting, (width / 2) - mPadHalfWidth, mPadBasicTop, (width / 2) + mPadHalfWidth, mPadBasicBottom, mBallRadius, mSP.getInt("Pad Color", android.graphics.Color.WHITE), mSP.getInt("Pad Hit Point Color", android.graphics.Color.BLUE), mSP.getInt("Pad Side Color", android.graphics.Color.RED));
            // Integer division, so nine columns may leave a few pixels at the right edge.
            mBlockWidth = width / 9;

            // 9개씩 블록 생성, 총 12줄.
            for (int i = 0; i < 108; i++) {
                // Index i is column i % 9 and row i / 9, the same mapping getBlock inverts.
                float left = (i % 9) * mBlockWidth;
                float top = (i / 9) * mBlockWidth;
                float right = left + mBlockWidth;
                float bottom = top + mBlockWidth;
                mBlockList.add(new Block(left, top, right, bottom, 1, mBallRadius));
            }

            for (int i = 0; i < 108; i++) {        // 블럭 전체 지우기
                mBlockList.get(i).setIsExist(false);
            }

            // The layout is 24 blocks: columns 1, 3, 5 and 7 of rows 1, 3, 5, 7, 9 and 11.
            mBlockList.get(10).setIsExist(true);
            mBlockList.get(12).setIsExist(true);
            mBlockList.get(14).setIsExist(true);
            mBlockList.get(16).setIsExist(true);
            mBlockList.get(28).setIsExist(true);
            mBlockList.get(30).setIsExist(true);
            mBlockList.get(32).setIsExist(true);
            mBlockList.get(34).setIsExist(true);
            mBlockList.get(46).setIsExist(true);
            mBlockList.get(48).setIsExist(true);
            mBlockList.get(50).setIsExist(true);
            mBlockList.get(52).setIsExist(true);
            mBlockList.get(64).setIsExist(true);
            mBlockList.get(66).setIsExist(true);
            mBlockList.get(68).setIsExist(true);
            mBlockList.get(70).setIsExist(true);
            mBlockList.get(82).setIsExist(true);
            mBlockList.get(84).setIsExist(true);
            mBlockList.get(86).setIsExist(true);
            mBlockList.get(88).setIsExist(true);
            mBlockList.get(100).setIsExist(true);
            mBlockList.get(102).setIsExist(true);
            mBlockList.get(104).setIsExist(true);
            mBlockList.get(106).setIsExist(true);

            // Blocks must come first so that getBlock can index mObjectList directly.
            mObjectList.addAll(mBlockList);
            mObjectList.add(mPad);
            mObjectList.add(mBall);

            for (int i = 0; i < mBoom1.length; i++) {      // 이펙트 생성, 총 150개 이펙트.
                // Spark colour follows the saved ball colour.
                mBoom1[i] = new Boom1(mBallRadius,mSP.getInt("Ball Color", android.graphics.Color.WHITE));
                mObjectList.add(mBoom1[i]);
            }

            for (int i = 0; i < mBoom2.length; i++) {      // 이펙트 생성, 총 50개 이펙트.
                mBoom2[i] = new Boom2(mBallRadius,android.graphics.Color.RED,android.graphics.Color.YELLOW);
                mObjectList.add(mBoom2[i]);
            }

            for (int i = 0; i < mBoom3.length; i++) {      // 이펙트 생성, 총 10개 이펙트.
                mBoom3[i] = new Boom2(mBallRadius,android.graphics.Color.BLACK,android.graphics.Color.WHITE);
                mObjectList.add(mBoom3[i]);
            }

            // The skill 2 explosion pool is split into thirds of white, gray and black sparks at
            // double size, and each has its getSpeedMinus value halved.
            for (int i = 0; i < mBoom4.length; i++) {      // 흰색, 회색, 검은색 순으로 이펙트 생성
                if (i <= 32) {
                    mBoom4[i] = new Boom1(mBallRadius * 2,android.graphics.Color.WHITE);
                } else if (i >= 33 && i <= 66) {
                    mBoom4[i] = new Boom1(mBallRadius * 2,android.graphics.Color.GRAY);
                } else if (i >= 67 && i <= 99) {
                    mBoom4[i] = new Boom1(mBallRadius * 2,android.graphics.Color.BLACK);
                }
                mBoom4[i].setSpeedMinus(mBoom4[i].getSpeedMinus() / 2);
                mObjectList.add(mBoom4[i]);
            }

            for (int i = 0; i < mItemDraw.length; i++) {      // 아이템 생성, 총 50개 아이템
                // Items receive the surface height from their constructor.
                mItemDraw[i] = new ItemDraw(imageSetting,mBallRadius,height);
                mObjectList.add(mItemDraw[i]);
            }

            for (int i = 0; i < mArrow.length; i++) {      // 화살 생성, 총 15개
                mArrow[i] = new Arrow(imageSetting,mBallRadius);
                mObjectList.add(mArrow[i]);
            }

            if (mSkillState) {
                if (mSkill1_Equip) {
                    // Skill 1 projectiles start at the bottom edge, fanning out from the centre in
                    // steps of width / 15: odd indices go left and even ones right. With a width
                    // of 1080 the first x values are 540, 468, 612 and 396.
                    float w = (int) (width / 15);
                    float left = width / 2;
                    float right = left;

                    for (int i = 0; i < mSkill1.length; i++) {      // 스킬1 객체 생성, 중심에서 좌우로 번갈아 배치.
                        if (i == 0) {
                            mSkill1[i] = new Skill1(imageSetting.getSkill1_Image(), (width / 2), height, mBallRadius);
                            mObjectList.add(mSkill1[i]);
                        } else {
                            if (i % 2 == 0) {      // RIGHT
                                right = right + w;
                                mSkill1[i] = new Skill1(imageSetting.getSkill1_Image(), right, height, mBallRadius);
                            } else {          // LEFT
                                left = left - w;
                                mSkill1[i] = new Skill1(imageSetting.getSkill1_Image(), left, height, mBallRadius);
                            }
                            mObjectList.add(mSkill1[i]);
                        }
                    }
                } else if (mSkill3_Equip) {
                    // The four orbs start at the corners of a square six radii wide around the
                    // ball's starting point, with indices 1 to 4.
                    mSkill3[0] = new Skill3(imageSetting.getSkill3_Image(), (width / 2) - (mBallRadius * 3), (height / 1.5f) - (mBallRadius * 3), mBallRadius, 1);
                    mSkill3[1] = new Skill3(imageSetting.getSkill3_Image(), (width / 2) - (mBallRadius * 3), (height / 1.5f) + (mBallRadius * 3), mBallRadius, 2);
                    mSkill3[2] = new Skill3(imageSetting.getSkill3_Image(), (width / 2) + (mBallRadius * 3), (height / 1.5f) - (mBallRadius * 3), mBallRadius, 3);
                    mSkill3[3] = new Skill3(imageSetting.getSkill3_Image(), (width / 2) + (mBallRadius * 3), (height / 1.5f) + (mBallRadius * 3), mBallRadius, 4);
                    for (int i = 0; i < mSkill3.length; i++) {      // 스킬3 객체 생성
                        mObjectList.add(mSkill3[i]);
                    }
                }
            }

            mHP_Bar.setAlpha(1);
            // The HP bar maximum is the HP at build time, and the bar is 15 radii long and 2 high.
            mHP_Bar.setMax(mHP);
            mHP_Bar.setProgress(mHP);
            mHP_Bar.getLayoutParams().width = (int) (15 * mBallRadius);
            mHP_Bar.getLayoutParams().height = (int) (2 * mBallRadius);
            mHP_Bar.requestLayout();

            if (mSkillState) {
                mMP_Bar.setAlpha(1);
                mMP_Bar.setProgress(mMP);

                // The MP bar stands upright in the first layout and lies flat, like the HP bar, in
                // the second.
                if (!mNormalBoss2_ClearSwitch) {
                    mMP_Bar.getLayoutParams().width = (int) (2 * mBallRadius);
                    mMP_Bar.getLayoutParams().height = (int) (15 * mBallRadius);
                } else {
                    mMP_Bar.getLayoutParams().width = (int) (15 * mBallRadius);
                    mMP_Bar.getLayoutParams().height = (int) (2 * mBallRadius);
                }
                mMP_Bar.requestLayout();

                // Full MP needed per skill: skill 1 needs 30, or 20 upgraded; skill 2 needs 50, or
                // 40 upgraded; skill 3 needs 60.
                if (mSkill1_Equip) {
                    if (mSP.getBoolean("Skill 1 Upgrade", false)) {        // 업글시 필요MP 감소.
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

            // 아이템 표시 위치
            mItemImage_Meteor.setY(height * 0.5f);
            // Indicators form a column at the centre, icons three radii left and counts three
            // radii right, in rows from half to 70 percent of the height.
            mItemImage_Meteor.setX(((int) (width / 2)) - (3 * mBallRadius));
            mItemImage_Magnet.setY(height * 0.55f);
            mItemImage_Magnet.setX(((int) (width / 2)) - (3 * mBallRadius));
            mItemImage_SizeUp.setY(height * 0.6f);
            mItemImage_SizeUp.setX(((int) (width / 2)) - (3 * mBallRadius));
            mItemImage_LengthUp.setY(height * 0.65f);
            mItemImage_LengthUp.setX(((int) (width / 2)) - (3 * mBallRadius));
            mItemImage_ArrowFire.setY(height * 0.7f);
            mItemImage_ArrowFire.setX(((int) (width / 2)) - (3 * mBallRadius));
            mItemText_Meteor.setY(height * 0.5f);
            mItemText_Meteor.setX(((int) (width / 2)) + (3 * mBallRadius));
            mItemText_Magnet.setY(height * 0.55f);
            mItemText_Magnet.setX(((int) (width / 2)) + (3 * mBallRadius));
            mItemText_SizeUp.setY(height * 0.6f);
            mItemText_SizeUp.setX(((int) (width / 2)) + (3 * mBallRadius));
            mItemText_LengthUp.setY(height * 0.65f);
            mItemText_LengthUp.setX(((int) (width / 2)) + (3 * mBallRadius));
            mItemText_ArrowFire.setY(height * 0.7f);
            mItemText_ArrowFire.setX(((int) (width / 2)) + (3 * mBallRadius));


            // Set last, so the loop rebuilds only if this method has not finished.
            mReadyObjectCheck = true;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {


            // Touch is ignored while the skill 2 pad flies.
            if (!mSkill2_Switch) {
                //아이템을 획득하여 길이가 길어졌을 경우
                if (mItemState.getItemState_LengthUp()) {
                    mPad.setLeftRight(event.getX() - mPadHalfWidth * 3, event.getX() + mPadHalfWidth * 3, 12.0F);
                    mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                    return true;
                }
                //mNormalBoss2_ClearSwitch가 켜져 있으면 위/아래 버튼과 함께 멀티터치로 처리
                if (mNormalBoss2_ClearSwitch) {
                    //멀티터치
                    final int pointerCount = Math.min(2, event.getPointerCount());
                    // Only the first two pointers are considered.
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_DOWN:

                            // A first touch on a move button sets the vertical direction; a touch
                            // anywhere else places the pad and clears the direction.
                            if (event.getX() >= mMoveUpButton.getLeft()
                                    && event.getX() <= mMoveUpButton.getRight()
                                    && event.getY() >= mMoveUpButton.getTop()
                                    && event.getY() <= mMoveUpButton.getBottom()) {
                                mPadY_Location = 1;

                            } else if (event.getX() >= mMoveDownButton.getLeft()
                                    && event.getX() <= mMoveDownButton.getRight()
                                    && event.getY() >= mMoveDownButton.getTop()
                                    && event.getY() <= mMoveDownButton.getBottom()) {
                                mPadY_Location = 2;

                            } else {
                                if (mItemState.getItemState_LengthUp()) {
                                    mPad.setLeftRight(event.getX() - mPadHalfWidth * 3, event.getX() + (mPadHalfWidth * 3), 12.0F);
                                    mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                                } else {
                                    mPad.setLeftRight(event.getX() - mPadHalfWidth, event.getX() + mPadHalfWidth, 4.0F);
                                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);

                                }
                                mPadY_Location = 0;
                            }
                            break;

                        // Vertical movement stops only when the pointer that pressed a button
                        // lifts.
                        case MotionEvent.ACTION_POINTER_UP:
                            final int pointer_up_Index =
                                    (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK)
                                            >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                            if (mPointerId == event.getPointerId(pointer_up_Index)) {
                                mPadY_Location = 0;
                            }
                            break;

                        case MotionEvent.ACTION_POINTER_DOWN:
                        case MotionEvent.ACTION_MOVE:

                            // Each pointer either holds a button or drags the pad, so one thumb on
                            // the up button and another finger dragging lifts the pad while it
                            // follows the finger; with a single pointer off the buttons, the
                            // direction clears.
                            for (int i = 0; i < pointerCount; ++i) {

                                if (event.getX(i) >= mMoveUpButton.getLeft()
                                        && event.getX(i) <= mMoveUpButton.getRight()
                                        && event.getY(i) >= mMoveUpButton.getTop()
                                        && event.getY(i) <= mMoveUpButton.getBottom()) {
                                    mPadY_Location = 1;
                                    mPointerId = event.getPointerId(i);

                                } else if (event.getX(i) >= mMoveDownButton.getLeft()
                                        && event.getX(i) <= mMoveDownButton.getRight()
                                        && event.getY(i) >= mMoveDownButton.getTop()
                                        && event.getY(i) <= mMoveDownButton.getBottom()) {
                                    mPadY_Location = 2;
                                    mPointerId = event.getPointerId(i);

                                } else {
                                    if (mItemState.getItemState_LengthUp()) {
                                        mPad.setLeftRight(event.getX(i) - mPadHalfWidth * 3, event.getX(i) + (mPadHalfWidth * 3), 12.0F);
                                        mPad.setTopBottom(event.getY(i) - mPadHalfHeight, event.getY(i) + mPadHalfHeight);
                                    } else {
                                        mPad.setLeftRight(event.getX(i) - mPadHalfWidth, event.getX(i) + mPadHalfWidth, 4.0F);
                                        mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                    }
                                    if (pointerCount == 1) {
                                        mPadY_Location = 0;
                                    }
                                }
                            }
                            break;
                        case MotionEvent.ACTION_UP:
                            // Lifting the last finger always stops vertical movement.
                            mPadY_Location = 0;
                            break;
                    }

                } else {
                    // Without the boss clear, the pad only slides sideways at its resting height.
                    if (mItemState.getItemState_LengthUp()) {
                        mPad.setLeftRight(event.getX() - mPadHalfWidth * 3, event.getX() + mPadHalfWidth * 3, 12.0F);
                        mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                    } else {
                        mPad.setLeftRight(event.getX() - mPadHalfWidth, event.getX() + mPadHalfWidth, 4.0F);
                        mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                    }
                }
            }

            // Returning true keeps this view receiving the rest of each gesture.
            return true;
        }


        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            // The objects are rebuilt when the surface first appears without them or comes back at
            // a new size; an unchanged size keeps the current stage.
            boolean sizeChanged = width != mScreenWidth || height != mScreenHeight;
            mScreenWidth = width;
            mScreenHeight = height;
            if (!mReadyObjectCheck || sizeChanged) {
                synchronized (EasyStage2_1_TextureView.this) {
                    readyObject(width, height);
                }
            }
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

            // Any size change rebuilds the whole stage, restoring the starting block layout.
            mScreenWidth = width;
            mScreenHeight = height;
            synchronized (EasyStage2_1_TextureView.this) {
                readyObject(width, height);
            }
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            // The empty synchronized block waits for the frame in progress to finish; returning
            // true then lets the TextureView release the SurfaceTexture.
            synchronized (EasyStage2_1_TextureView.this) {

            }

            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {

        }
    }
}
