/*
 * Runs one brick-breaking stage as an activity: it reads saved settings from SharedPreferences,
 * draws the game on a TextureView and lays the XML control layout (HP/MP bars, item icons, skill
 * and stage buttons) over it. gameStart starts a background loop that locks the texture canvas
 * about every 16 ms. The loop plays a letter-by-letter stage intro, reveals the 35 blocks one per
 * frame, and then on each frame resolves wall, pad, block, item, arrow and skill collisions and
 * draws every object. Three java.util.Timers run beside the loop: one ticks item countdowns and MP
 * once a second, one rebuilds the Sound object every 10 s, and one launches arrows. Lifecycle
 * callbacks, the pause and game-over dialogs and the rewarded-ad callback all go through gameStop
 * and gameStart, which flip mIsRunnable and cancel or recreate the timers. The frame loop,
 * soundReset and the surface callbacks all synchronize on the activity instance.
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

public class EasyStage3_4_TextureView extends AppCompatActivity
        implements methodZip, RewardedVideoAdListener {
    /**
     * Size of the 7-column grid (35 / 7 = 5 rows). It is also the final value of the reveal
     * counter mBlockCount, and getBlock rejects indices at or above it, so only the first 35
     * entries of mObjectList are ever cast to Block.
     */
    private static final int BLOCK_COUNT = 35;

    private SharedPreferences mSP;
    private SharedPreferences.Editor mEditor;

    private Context mContext;
    /**
     * Only mStageNumberShowSwitch starts true, so the intro plays on the first frames; every other
     * flag starts false. onPause sets mHomeSwitch and the first running frame clears it.
     * checkWallCollision reads it to decide whether to re-arm the loop after losing a ball.
     */
    private boolean mMusic, mSoundEffect, mBackPressed, mHomeSwitch, mSkill1_Equip,
            mSkill2_Equip, mSkill3_Equip, mSkillState, mSkill2_Switch,
            mSkill3_Switch, mDialogState, mDeathOrGameOverSwitch, mFreeRevivalSwitch,
            mGameStopSwitch, mNormalBoss2_ClearSwitch, mStageNumberShowSwitch = true;
    /**
     * mBlockCount runs from 0 to BLOCK_COUNT during the reveal, and MP regeneration and musicStart
     * both wait for it to reach 35. mPadY_Location is 0 when no move button is held, 1 for up and
     * 2 for down. mMP rises by mMP_Plus per timer tick up to the MP bar's max.
     */
    private int mCoin, mArrowFireSpeed, mLife,
            mFreeRevivalCount, mPointerId, mMP, mSkill2_Speed, mPadY_Location,
            mStageNumberShowCount, mScreenWidth, mScreenHeight, mMP_Plus, mItemPercent,
            mBlockCount, mMeteorBoomCount, mItemTimer_Meteor, mItemTimer_SizeUp,
            mItemTimer_Magnet, mItemTimer_LengthUp, mItemTimer_ArrowFire, mHP;
    /**
     * Every geometry value here is derived from mBallRadius and the screen size in readyObject, or
     * snapshotted once per frame by setBallLTRB and setPadLTRB. All collision checks in one frame
     * therefore see the same bounds.
     */
    private float mBlockWidth, mBlockHeight, mBallRadius, mBallLeft, mBallTop, mBallRight,
            mBallBottom, mPadHalfWidth, mPadHalfHeight, mPadLeft, mPadTop,
            mPadRight, mPadBottom, mPadBasicTop, mPadBasicBottom, mPadBasicTopBackup,
            mPadBasicBottomBackup, mPadBasicTopLimit, mPadBasicBottomLimit,
            mButtonAlphaSet;
    /**
     * Coin cost of the coin revive in the game-over dialog. The dialog shows it next to the
     * current balance.
     */
    private final int mCoinRevivalPrice = 200;
    /**
     * Fixed pools of particle effects. Each hit claims idle entries and never allocates. boom1
     * takes up to 15 of the 150 per hit, and boom3 claims every idle entry of the 100.
     */
    private Boom1[] mBoom1 = new Boom1[150], mBoom4 = new Boom1[100];
    /**
     * mBoom2 holds one explosion per meteor hit (50 slots) and mBoom3 one per trap hit on the pad
     * (10 slots). A hit that finds no idle slot shows no explosion.
     */
    private Boom2[] mBoom2 = new Boom2[50], mBoom3 = new Boom2[10];
    /**
     * Pool of falling items. itemLocationSet takes the first slot whose draw check is off, and a
     * drop is silently lost when all 50 are in use.
     */
    private ItemDraw[] mItemDraw = new ItemDraw[50];
    /**
     * At most 15 arrows can be in flight at once. The arrow timer launches one idle arrow per
     * tick.
     */
    private Arrow[] mArrow = new Arrow[15];
    /**
     * All 15 projectiles are switched on together when skill 1 fires, and each is switched off by
     * its first block hit.
     */
    private Skill1[] mSkill1 = new Skill1[15];
    /**
     * The four skill-3 balls, positioned by index in setXY and driven every frame by skillRunner
     * while mSkill3_Switch is on.
     */
    private Skill3[] mSkill3 = new Skill3[4];
    private Ball mBall;
    private Pad mPad;
    private Paint mPaint;
    private Canvas mCanvas;
    private ImageView mMoveUpButton, mMoveDownButton, mLifeImage;
    private Sound mSound;
    private MediaPlayer mStartBGM, mBGM;
    private GameView mGameView;
    private RelativeLayout mScreen;
    /**
     * readyObject fills this list in a fixed order: the 35 blocks first (so a block's index is its
     * grid cell for getBlock), then pad, ball, the four particle pools, items, arrows and skill
     * objects. Drawing goes in list order, so later entries are painted on top.
     */
    private ArrayList<DrawObject> mObjectList;
    private ArrayList<Block> mBlockList;
    private RelativeLayout.LayoutParams mParams =
            new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
    private TextView mLifeShowText, mItemImage_Meteor, mItemImage_SizeUp, mItemImage_Magnet,
            mItemImage_LengthUp, mItemImage_ArrowFire, mItemText_Meteor,
            mItemText_SizeUp, mItemText_Magnet, mItemText_LengthUp, mItemText_ArrowFire;
    /**
     * A cancelled Timer cannot be scheduled again, so gameStop cancels all three and every
     * gameStart creates new ones.
     */
    private Timer mTimer, mSoundResetTimer, mArrowFireTimer;
    private TimerTask mTask, mSoundResetTask, mArrowFireTask;
    private AlertDialog.Builder mAlertDialogBuilder;
    private Random mRan = new Random();
    /**
     * Written by the UI thread (gameStop, gameStart) and by the loop thread (death handling), and
     * read by the loop on every frame, hence volatile.
     */
    private volatile boolean mIsRunnable;
    /**
     * Identifies the only loop thread allowed to keep running. A thread from an earlier gameStart
     * sees it no longer matches and returns.
     */
    private volatile Thread mGameThread;
    /**
     * Set at the end of readyObject. The loop builds the objects itself when no surface callback
     * has done so yet.
     */
    private boolean mReadyObjectCheck = false;
    /**
     * Frame budget in milliseconds, about 60 frames per second. The loop sleeps only for whatever
     * is left of it after a frame.
     */
    private int mSleepTime = 16;
    private Button mSkillUse, mPreviousStageButton, mHomeButton, mNextStageButton;
    private ProgressBar mHP_Bar, mMP_Bar;

    /**
     * Records which item effects are currently applied, so itemState_ShowAndApply switches each
     * effect on or off only when its timer crosses between zero and non-zero.
     */
    private ItemState mItemState = new ItemState();

    /**
     * Kept so that onRewarded and the dialog's own button handler can close the game-over dialog.
     */
    private AlertDialog mAlertDialog;
    private RewardedVideoAd mRewardedVideoAd;
    private InterstitialAd mInterstitialAd;
    /**
     * Lets a stage clear try to show an interstitial at most once. The clear loop turns it off the
     * first time button alpha reaches 0.5.
     */
    private boolean mInterstitialAdSwitch = true;

    /**
     * Loads the saved settings, chooses the layout, wires the skill and clear buttons and the ads,
     * then swaps the content to the GameView with the layout root overlaid, and starts the loop.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mSP = getSharedPreferences("Data", MODE_PRIVATE);
        mEditor = mSP.edit();
        mNormalBoss2_ClearSwitch = mSP.getBoolean("Normal Boss 2 Clear",
                false);

        // The "Normal Boss 2 Clear" flag selects between the two layouts. Only the second is
        // searched for the pad move-up and move-down buttons, and onTouch and setPadLTRB use them
        // only when this flag is true.
        if (!mNormalBoss2_ClearSwitch) {
            setContentView(R.layout.basic_activity1);
        } else {
            setContentView(R.layout.basic_activity2);
        }

        mContext = this;

        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        mMusic = mSP.getBoolean("Music", true);
        mSoundEffect = mSP.getBoolean("Sound Effect", true);
        mCoin = mSP.getInt("Coin", 0);
        mLife = mSP.getInt("Life", 1);
        mHP = mSP.getInt("HP",3);
        mItemPercent = mSP.getInt("Item Percent", 70);
        mArrowFireSpeed = mSP.getInt("Arrow Fire Speed", 1500);

        // MP gained per one-second tick. For example, skill 1 without its upgrade has a max of 30,
        // so it fills in 30 s normally or 15 s with double_mp.
        if (mSP.getBoolean("double_mp", false)) {
            mMP_Plus = 2;
        } else {
            mMP_Plus = 1;
        }

        // Grants two free revivals for this run. The game-over dialog offers them before the ad
        // and coin options and decrements the count on each use.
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

        // mSkillState gates the skill button listener, MP regeneration, skillRunner and the MP
        // bar. It is true when any of the three equip flags is set.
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

        // If several equip flags are set, skill 1 wins over 2 and 2 over 3, the same precedence
        // skillUse and readyObject use. With no skill, the button is removed and nulled; every
        // later use of it sits behind mSkillState.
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

        // Re-reads the same flag as mNormalBoss2_ClearSwitch. In the other layout the move buttons
        // stay null, and onTouch reaches them only when that switch is true.
        if (mSP.getBoolean("Normal Boss 2 Clear", false)) {
            mMoveUpButton = findViewById(R.id.padMoveUpButton_Basic);
            mMoveDownButton = findViewById(R.id.padMoveDownButton_Basic);
        }

        setClearAfterButton();

        // The interstitial exists only when remove_ad is off. It is reloaded in onAdClosed so a
        // loaded ad is ready for the next clear. The clear code checks remove_ad again before
        // touching it.
        if (!(mSP.getBoolean("remove_ad", false))) {
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
            mInterstitialAd.loadAd(new AdRequest.Builder().build());

            mInterstitialAd.setAdListener(new AdListener() {
                public void onAdClosed() {
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                }
            });
        }

        // The rewarded video object is always created because onResume, onPause and onDestroy call
        // it without a null check. Results arrive through this activity's RewardedVideoAdListener
        // methods.
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();

        // Creating the GameView also creates the Sound object and both MediaPlayers, which
        // musicStart, stageNumberShow and the effect calls depend on.
        mGameView = new GameView(this);

        // The GameView replaces the inflated layout as content. mScreen, found in that layout, is
        // then added back on top with MATCH_PARENT params, so all the HUD views found above stay
        // over the drawn game.
        setContentView(mGameView);
        addContentView(mScreen, mParams);

        // Starts the loop right away. mIsRunnable is then true when onResume runs, so onResume
        // does not start a second loop.
        mGameView.gameStart();
    }

    /**
     * Installs the skill button handler. Skill 3 keeps its MP because the one-second timer drains
     * it while the skill runs; the other skills spend the full bar at once.
     */
    public void skillUse() {
        mSkillUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fires only with a full MP bar and only while skill 3 is not already running. The
                // button is dimmed to 0.5 until the timer turns it opaque again at full MP.
                if (mMP >= mMP_Bar.getMax() && !mSkill3_Switch) {
                    if (!mSkill3_Equip) {
                        mMP = 0;
                    }
                    mSkillUse.setAlpha(0.5f);

                    if (mSkill1_Equip) {
                        if (mSound != null) {
                            mSound.alphaSound(mSoundEffect);
                        }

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

                        // Switches on and repositions all four skill-3 balls by index.
                        // mSkill3_Switch then makes the timer drain 3 MP per second; from a max of
                        // 60 that lasts 20 seconds.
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
     * Wires the previous-stage, home and next-stage buttons that the clear screen reveals. Each
     * one plays the press sound, waits, releases sound and music, starts its target activity
     * without a transition and ends this one through activityEnd.
     */
    public void setClearAfterButton() {
        mPreviousStageButton = findViewById(R.id.previousStageButton);
        mPreviousStageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSound != null) {
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
                }

                // Blocks for 300 ms before soundRelease so the press sound has time to play before
                // the Sound object is released.
                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                soundRelease();
                musicStop();

                Intent intent = new Intent(EasyStage3_4_TextureView.this,
                        EasyStage3_3_SurfaceView.class);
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

                Intent intent = new Intent(EasyStage3_4_TextureView.this,
                        MainActivity.class);
                intent.putExtra("Intro", false);
                // NEW_TASK with CLEAR_TASK starts the main screen as the root of a fresh task with
                // the old back stack dropped. The "Intro" extra is passed as false.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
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

                Intent intent = new Intent(EasyStage3_4_TextureView.this,
                        EasyStage3_5_SurfaceView.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                activityEnd();
            }
        });
    }

    /**
     * Freezes play for skill 2. The ball and item velocities are saved to their backups and
     * zeroed, and the pad's current top and bottom are recorded. mSkill2_Switch then stops ball
     * and item collisions and item countdowns while skillRunner drives the pad upward.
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

        // skillRunner puts the pad back at these backed-up bounds once the skill's explosion
        // particles have all finished.
        mPad.setTopBackup(mPadTop);
        mPad.setBottomBackup(mPadBottom);

        mSkill2_Switch = true;
        mPad.setSkill2_Switch(true);
    }

    /**
     * skillRunner calls this after clearing mSkill2_Switch and restoring the pad. Only the ball
     * gets its saved velocity back.
     */
    public void skill2_End() {
        mBall.setSpeedX(mBall.getSpeedX_Backup());
        mBall.setSpeedY(mBall.getSpeedY_Backup());

        // Items do not regain their saved velocities. Each one resumes falling straight down at a
        // third of the ball radius per frame, the same speed the end of the magnet effect uses.
        for (ItemDraw itemDraw : mItemDraw) {
            itemDraw.setSpeedXY(0, mBallRadius / 3);
        }

        mPad.setSkill2_Switch(false);
    }

    /**
     * Writes the coin total with commit before the activity and process are ended, so coins
     * collected in this run are kept.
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
     * Resumes the loop only when it is not already running, no dialog is open, and either no death
     * or game over is pending or gameStop was the last stop. That last case covers a pause during
     * the one-second death wait.
     */
    @Override
    protected void onResume() {
        mRewardedVideoAd.resume(this);

        super.onResume();

        if (mGameView != null) {
            //만약 게임이 실행 상태가 아니고...
            //패배 상태나 게임오버 상태가 아니면 or 게임오버 상태지만 실행 중지스위치가 true면...
            //다이어로그 상태가 false면 게임을 실행시킨다.
            if (!mIsRunnable) {
                // mGameStopSwitch is true after any gameStop, including the one made by onPause,
                // so a pause during the death delay still resumes here.
                if (!mDeathOrGameOverSwitch || mGameStopSwitch) {
                    if (!mDialogState) {
                        mGameView.gameStart();
                    }
                }
            }
        }

        // musicStart plays the looping track only after all blocks are revealed. Earlier, the
        // intro in stageNumberShow starts the music itself.
        musicStart();
    }

    /**
     * Flags the home/background state, stops the loop and all timers, and pauses music. onResume
     * restarts them.
     */
    @Override
    protected void onPause() {
        mRewardedVideoAd.pause(this);

        super.onPause();

        // While this is set, a ball loss in progress does not re-arm mIsRunnable. The first frame
        // after a resume clears it again.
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
     * Stops the game and shows a pause dialog with music and sound-effect checkboxes and resume,
     * restart or main-screen choices. mBackPressed lets resume go ahead even when a death is
     * pending.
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
                final LinearLayout layout = new LinearLayout(mContext);
                layout.setOrientation(LinearLayout.VERTICAL);
                layout.setGravity(Gravity.CENTER);

                LinearLayout checkBoxLayout = new LinearLayout(mContext);
                checkBoxLayout.setOrientation(LinearLayout.HORIZONTAL);
                checkBoxLayout.setGravity(Gravity.CENTER);

                // Each checkbox applies its change at once and commits it to preferences, so the
                // setting holds even if the dialog is left by restarting.
                CheckBox checkBox_Music = new CheckBox(mContext);
                checkBox_Music.setChecked(mMusic);
                checkBox_Music.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        mMusic = isChecked;

                        if (mMusic) {
                            musicStart();
                        } else {
                            musicPause();
                        }

                        mEditor.putBoolean("Music", isChecked).commit();
                    }
                });
                checkBox_Music.setText(getString(R.string.Music));
                checkBox_Music.setTextSize(20);
                checkBox_Music.setGravity(Gravity.CENTER);

                CheckBox checkBox_SoundEffect = new CheckBox(mContext);
                checkBox_SoundEffect.setChecked(mSP.getBoolean("Sound Effect", true));
                checkBox_SoundEffect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        mSoundEffect = isChecked;

                        mEditor.putBoolean("Sound Effect", isChecked).commit();
                    }
                });
                checkBox_SoundEffect.setText(getString(R.string.SoundEffect));
                checkBox_SoundEffect.setTextSize(20);
                checkBox_SoundEffect.setGravity(Gravity.CENTER);

                checkBoxLayout.addView(checkBox_Music);
                checkBoxLayout.addView(checkBox_SoundEffect);

                // Resume is preselected, so pressing OK without a choice resumes.
                final RadioGroup radioGroup = new RadioGroup(mContext);
                final RadioButton defaultChecked_Resume = new RadioButton(mContext);

                final RadioButton rb_Restart = new RadioButton(mContext);

                final RadioButton rb_GoToMain = new RadioButton(mContext);

                radioGroup.addView(defaultChecked_Resume);
                radioGroup.addView(rb_Restart);
                radioGroup.addView(rb_GoToMain);
                radioGroup.setGravity(Gravity.CENTER);

                defaultChecked_Resume.setChecked(true);
                defaultChecked_Resume.setText(getString(R.string.GameResume));
                defaultChecked_Resume.setTextSize(20);

                rb_Restart.setText(getString(R.string.Restart));
                rb_Restart.setTextSize(20);

                rb_GoToMain.setText(getString(R.string.GoToMain));
                rb_GoToMain.setTextSize(20);

                layout.addView(checkBoxLayout);
                layout.addView(radioGroup);

                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setView(layout);
                builder.setTitle(getString(R.string.GamePauseTitle));
                builder.setMessage(getString(R.string.GamePauseMessage));
                // OK acts on the checked radio button. Resume restarts the loop only if it is not
                // already running.
                builder.setCancelable(true)
                        .setPositiveButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (defaultChecked_Resume.isChecked()) {
                                    mDialogState = false;

                                    if (mGameView != null) {
                                        //만약 게임이 실행 상태가 아니고...
                                        //패배 상태나 게임오버 상태가 아니면 or 게임오버 상태지만 뒤로가기 상태가 트루면...
                                        if (!mIsRunnable) {
                                            // mBackPressed was set when the dialog opened, so this
                                            // passes whenever the loop is stopped. Clearing it
                                            // here keeps a later game-over state from being
                                            // bypassed by a stale flag.
                                            if (!mDeathOrGameOverSwitch || mBackPressed) {
                                                mBackPressed = false;
                                                mGameView.gameStart();
                                            }
                                        }
                                    }
                                } else if (rb_Restart.isChecked()) {
                                    soundRelease();
                                    musicStop();

                                    // Restart launches a fresh instance of this same activity,
                                    // then ends this one through activityEnd.
                                    Intent intent = new Intent(EasyStage3_4_TextureView.this,
                                            EasyStage3_4_TextureView.class);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);

                                    activityEnd();
                                } else if (rb_GoToMain.isChecked()) {
                                    soundRelease();
                                    musicStop();

                                    final Intent intent = new Intent(EasyStage3_4_TextureView.this,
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
                // Cancelling with the back key behaves like choosing resume.
                builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        mDialogState = false;

                        if (mGameView != null) {
                            //만약 게임이 실행 상태가 아니고...
                            //패배 상태나 게임오버 상태가 아니면 or 게임오버 상태지만 뒤로가기 상태가 트루면...
                            if (!mIsRunnable) {
                                if (!mDeathOrGameOverSwitch || mBackPressed) {
                                    mBackPressed = false;
                                    mGameView.gameStart();
                                }
                            }
                        }
                    }
                });

                AlertDialog dialog = builder.create();
                // Touches outside do not dismiss the dialog; only OK or the back key do.
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            }
        });
    }

    /**
     * Starts the looping track only after all 35 blocks are revealed and only when music is
     * enabled and it is not already playing. This keeps it silent during the intro and the reveal.
     */
    public void musicStart() {
        if (mBGM != null && mBlockCount == BLOCK_COUNT) {
            if (mMusic && !mBGM.isPlaying()) {
                mBGM.start();
            }
        }
    }

    /**
     * Safe to call before the players exist or after musicStop, because it checks for null first.
     */
    public void musicPause() {
        if (mBGM != null && mBGM.isPlaying()) {
            mBGM.pause();
        }
    }

    /**
     * Releases and nulls both players. Every caller in this class calls it right before
     * activityEnd, once the activity is being left.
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
     * After this, mSound is null and every effect call site, all of which check for null, plays
     * nothing.
     */
    public void soundRelease() {
        mSound.release();
        mSound = null;
    }

    /**
     * Runs every 10 s from mSoundResetTimer and replaces the Sound object with a new one. Holding
     * the activity lock means no game-loop frame, which runs under the same lock, sees the swap
     * halfway through.
     */
    public void soundReset() {
        synchronized (this) {
            mSound.release();
            mSound = null;
            mSound = new Sound(this);
        }
    }

    /**
     * Requests the next rewarded video. It is called at creation, after an ad is closed, and when
     * the player picks the ad revive while no ad is loaded.
     */
    public void loadRewardedVideoAd() {
        mRewardedVideoAd.loadAd("YOUR_REWARDED_AD_UNIT_ID",
                new AdRequest.Builder().build());
    }

    /**
     * Reloads at once so another ad revive can be offered in a later game over.
     */
    public void onRewardedVideoAdClosed() {
        loadRewardedVideoAd();
    }

    /**
     * The reward does not revive directly: it closes the game-over dialog and shows a
     * confirmation, and the revive happens on that dialog's OK.
     */
    public void onRewarded(RewardItem reward) {
        mAlertDialog.cancel();
        adReviveDialog();
    }

    /**
     * Revives after a watched ad. The death and dialog flags are cleared, the ball is turned
     * upward if it was falling, lives and HP are reset from saved preferences, and the loop
     * restarts if it is stopped.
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

                        // A ball falling at speedY 6 becomes -6, so it heads up again instead of
                        // straight back toward the floor.
                        if (mBall.getSpeedY() > 0) {
                            mBall.setSpeedY(-mBall.getSpeedY());
                        }

                        // Lives and HP go back to the saved starting values (defaults 1 and 3),
                        // not to what they were before death.
                        mLife = mSP.getInt("Life", 1);
                        mLifeShowText.setText(getString(R.string.LifeShow, mLife));

                        mHP = mSP.getInt("HP", 3);

                        if (!mIsRunnable) {
                            // 게임 재시작
                            mGameView.gameStart();
                        }

                        dialog.cancel();
                    }
                });

        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * This and the callbacks below are required by RewardedVideoAdListener and do nothing here. A
     * failed load shows up only when the game-over dialog finds no loaded ad.
     */
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
    }

    public void onRewardedVideoAdLeftApplication() {
    }

    public void onRewardedVideoAdLoaded() {
    }

    public void onRewardedVideoAdOpened() {
    }

    public void onRewardedVideoCompleted() {
    }

    public void onRewardedVideoStarted() {
    }

    /**
     * Game surface: it draws through lockCanvas and unlockCanvasAndPost from the loop thread,
     * rebuilds objects from the surface callbacks and moves the pad from touch events.
     */
    class GameView extends TextureView implements TextureView.SurfaceTextureListener,
            View.OnTouchListener, methodZip {

        /**
         * Creates the Sound object and both MediaPlayers. The intro track plays once from
         * stageNumberShow, and the main track loops.
         */
        public GameView(Context context) {
            super(context);

            setSurfaceTextureListener(this);
            setOnTouchListener(this);

            mSound = new Sound(getContext());
            mStartBGM = MediaPlayer.create(this.getContext(), R.raw.easy_start_bgm);
            mBGM = MediaPlayer.create(this.getContext(), R.raw.easy_bgm);
            mBGM.setLooping(true);
        }

        /**
         * Starts a new loop thread and the three timers. It is safe to call only after gameStop or
         * at first start, since each call creates fresh timers.
         */
        public void gameStart() {
            mGameStopSwitch = false;

            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    // Local to this thread, so the clear-time save, object removal and button
                    // setup happen once per loop thread.
                    boolean becomeAClearCheck = true;

                    try {
                        // Each new loop waits 1 s before its first frame, which gives a short
                        // pause after resume or revive.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    while (true) {
                        long lastTime = System.currentTimeMillis();

                        synchronized (EasyStage3_4_TextureView.this) {
                            // A thread from an earlier gameStart exits here once a newer thread
                            // has replaced it in mGameThread.
                            if (Thread.currentThread() != mGameThread) {
                                return;
                            }
                            // A running loop clears mHomeSwitch on its first frame after onPause.
                            // With mIsRunnable false the thread returns whatever mHomeSwitch is,
                            // ending the loop until the next gameStart.
                            if (mIsRunnable && mHomeSwitch) {
                                mHomeSwitch = false;
                            } else if ((!mIsRunnable && mHomeSwitch)
                                    || (!mIsRunnable && !mHomeSwitch)) {
                                return;
                            }

                            // Covers the case where the loop runs before any surface callback has
                            // built the objects. It uses the last size stored by those callbacks.
                            if (!mReadyObjectCheck) {
                                readyObject(mScreenWidth, mScreenHeight);
                            }

                            mCanvas = lockCanvas();

                            // lockCanvas gives null while the surface is not available. The
                            // iteration is then skipped and the loop tries again.
                            if (mCanvas == null) {
                                continue;
                            }

                            mCanvas.drawColor(Color.BLACK);

                            // During the intro, each frame draws one step of the title, posts the
                            // canvas itself and sleeps 100 ms. The 18 steps, plus a 1.2 s hold at
                            // the full title and 1.2 s at the end, take about 4.2 s.
                            if (mStageNumberShowSwitch) {
                                stageNumberShow();
                            }

                            // stageNumberShow() posts the canvas itself while the intro is running
                            if (mStageNumberShowSwitch) {
                                continue;
                            }

                            // The reveal adds one block per frame and draws only the first
                            // mBlockCount entries, which are all blocks, so the grid takes 35
                            // frames (about 0.56 s). The sound plays when the count before
                            // incrementing is 0, 3, ..., 33: 12 times.
                            if (mBlockCount != BLOCK_COUNT && mIsRunnable) {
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

                            // Bounds are snapshotted before any collision test so every check in
                            // this frame uses the same ball and pad positions. setPadLTRB also
                            // applies the held move buttons.
                            setBallLTRB();
                            setPadLTRB();

                            // Skill 2 freezes the ball and items, so their collisions are skipped
                            // while it runs. Arrows are still checked below.
                            if (!mSkill2_Switch) {
                                checkWallCollision();
                                checkPadCollision();
                                checkBlockCollision_Ball();
                                checkItemCollision();
                            }

                            // Arrows are checked even during skill 2. The arrow timer only
                            // launches them while the arrow-fire state is on.
                            checkBlockCollision_Arrow();

                            if (mSkillState) {
                                skillRunner();
                            }

                            // Applies or removes item effects whose timers crossed zero, runs
                            // magnet homing, then copies HP and MP into the bars.
                            itemState_ShowAndApply();
                            mHP_Bar.setProgress(mHP);

                            if (mSkillState) {
                                mMP_Bar.setProgress(mMP);
                            }

                            // After the reveal, every object is drawn in list order, so pad, ball,
                            // particles, items, arrows and skills are painted over the blocks.
                            if (mBlockCount == BLOCK_COUNT) {
                                for (DrawObject object : mObjectList) {
                                    object.draw(mCanvas, mPaint);
                                }
                            }

                            // A trap block whose hardness has reached zero drops item 10 once from
                            // its bottom centre. Turning the trap switch off prevents a drop on
                            // every later frame.
                            for (Block block : mBlockList) {
                                if (block.getHard() <= 0 && block.getTrapSwitch()) {
                                    itemLocationSet(block.getCenterX(), block.getBottom(), 10);
                                    block.setTrapSwitch(false);
                                }
                            }

                            //블럭이 하나도 없을 경우 클리어
                            if (getBlockCount() <= 0) {
                                //클리어 한 번만 호출할 용도
                                if (becomeAClearCheck) {
                                    // Saves the clear flag and the coins as soon as the last block
                                    // goes, before the buttons are shown.
                                    mEditor.putBoolean("Easy Stage 3-4 Clear", true).commit();
                                    mEditor.putInt("Coin", mCoin).commit();

                                    // Lives and HP are raised far above zero so the game-over
                                    // check below does not fire while the clear screen stays up.
                                    mLife = 10;
                                    mHP = 300;

                                    // The ball, arrows and skill objects are removed so they are
                                    // no longer drawn. The blocks keep indices 0 to 34, which
                                    // getBlock relies on.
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

                                    // Button visibility must change on the UI thread. The buttons
                                    // start at alpha 0 and fade in below.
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

                                    becomeAClearCheck = false;
                                }

                                // Drawn every frame after clearing, centred by the CENTER text
                                // alignment set in readyObject, at 20% of screen height.
                                mPaint.setColor(Color.GREEN);
                                mPaint.setTextSize(mBallRadius * 6);
                                mCanvas.drawText("C L E A R", mScreenWidth / 2, mScreenHeight * 0.2f, mPaint);

                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mPreviousStageButton.setAlpha(mButtonAlphaSet);
                                        mHomeButton.setAlpha(mButtonAlphaSet);
                                        mNextStageButton.setAlpha(mButtonAlphaSet);

                                        // Runs once, when alpha first reaches 0.5, after about 50
                                        // frames (0.8 s). nextInt(3) == 0 gives a one-in-three
                                        // chance to show the interstitial, and only if it is
                                        // loaded and ads are not removed.
                                        if (mButtonAlphaSet >= 0.5 && mInterstitialAdSwitch) {
                                            mInterstitialAdSwitch = false;

                                            if (mRan.nextInt(3) == 0 && !mSP.getBoolean("remove_ad", false)) {
                                                if (mInterstitialAd.isLoaded()) {
                                                    mInterstitialAd.show();
                                                }
                                            }
                                        }
                                    }
                                });

                                // Alpha grows 0.01 per frame from 0, so the buttons are fully
                                // opaque after about 100 frames, roughly 1.6 s.
                                if (mButtonAlphaSet < 1) {
                                    mButtonAlphaSet += 0.01;
                                }

                                // Zeroing the item timers makes itemState_ShowAndApply turn off
                                // every active effect on the next frames.
                                mItemTimer_Meteor = 0;
                                mItemTimer_SizeUp = 0;
                                mItemTimer_Magnet = 0;
                                mItemTimer_LengthUp = 0;
                                mItemTimer_ArrowFire = 0;
                            }

                            // gameOverDialog runs on this thread. It calls gameStop, so the loop
                            // returns at its next check after this frame is posted.
                            if (mLife <= 0 || mHP <= 0) {
                                gameOverDialog();
                            }

                            unlockCanvasAndPost(mCanvas);
                        }

                        // Sleeps only for the rest of the 16 ms budget. A frame that took 5 ms
                        // sleeps 11 ms, and one that took 20 ms gives a negative value and no
                        // sleep.
                        long sleepTime = mSleepTime - System.currentTimeMillis() + lastTime;

                        if (sleepTime > 0) {
                            try {
                                Thread.sleep(sleepTime);
                            } catch (InterruptedException e) {
                            }
                        }
                    }
                }
            });
            // The running flag and the thread identity are set before start() so the new thread's
            // first check finds itself current and runnable.
            mIsRunnable = true;
            mGameThread = thread;
            thread.start();

            // Runs once a second after a 1 s delay. It handles skill-3 drain and end, MP
            // regeneration, item label updates and item countdowns.
            mTask = new TimerTask() {
                @Override
                public void run() {
                    // The end check comes before the drain. From 60 MP, twenty ticks bring it to 0
                    // and the 21st tick ends skill 3, dims the button and parks the four balls.
                    if (mSkill3_Switch) {
                        if (mMP <= 0) {
                            ViewAlpha.setOnUiThread(EasyStage3_4_TextureView.this, 0.5f, mSkillUse);
                            mSkill3_Switch = false;

                            for (int i = 0; i < mSkill3.length; i++) {
                                mSkill3[i].setSwitch(false);
                                mSkill3[i].setXY(i);
                            }
                        }
                    }

                    // Skill 3 costs 3 MP per second while it runs. No regeneration happens during
                    // that time, because of the !mSkill3_Switch guard below.
                    if (mSkill3_Switch) {
                        mMP = mMP - 3;
                    }

                    // MP regenerates only after the reveal and below the bar's max. When it
                    // reaches max, the button becomes fully opaque to show the skill is ready.
                    if (mSkillState) {
                        if (mMP < mMP_Bar.getMax() && mBlockCount == BLOCK_COUNT) {
                            if (!mSkill3_Switch) {
                                mMP = mMP + mMP_Plus;
                            }

                            if (mMP >= mMP_Bar.getMax() && !mSkill3_Switch) {
                                ViewAlpha.setOnUiThread(EasyStage3_4_TextureView.this, 1, mSkillUse);
                            }
                        }
                    }

                    // The labels show each timer before this tick's decrement. They are set on the
                    // UI thread because TextView must be touched there.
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

                    // Each active item timer loses one per second, so one pickup adds 10 seconds
                    // of effect. The countdown pauses while skill 2 runs.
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
            // First tick after 1 s, then every 1000 ms until gameStop cancels it.
            mTimer.schedule(mTask, 1000, 1000);

            // Rebuilds the Sound object every 10 s, with the first rebuild 10 s after start.
            mSoundResetTask = new TimerTask() {
                @Override
                public void run() {
                    soundReset();
                }
            };
            mSoundResetTimer = new Timer();
            mSoundResetTimer.schedule(mSoundResetTask, 10000, 10000);

            // While arrow fire is active, each tick launches the first idle arrow from the pad's
            // horizontal centre, three radii above its top, then returns. At most one arrow leaves
            // per tick, and none when all 15 are in flight.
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

                                return;
                            }
                        }
                    }
                }
            };
            mArrowFireTimer = new Timer();
            // The period comes from the saved "Arrow Fire Speed" value (default 1500 ms). The
            // first launch attempt comes after 1 s.
            mArrowFireTimer.schedule(mArrowFireTask, 1000, mArrowFireSpeed);
        }

        /**
         * Saves coins, clears mIsRunnable so the loop returns at its next check, marks
         * mGameStopSwitch for onResume and cancels all three timers. gameStart in onCreate always
         * runs first, so the timer fields are set by then.
         */
        public void gameStop() {
            mEditor.putInt("Coin", mCoin).commit();

            mIsRunnable = false;

            mGameStopSwitch = true;
            // Both each TimerTask and its Timer are cancelled. The Timer's thread ends, so
            // gameStart must create new ones.
            mTask.cancel();
            mTimer.cancel();
            mSoundResetTask.cancel();
            mSoundResetTimer.cancel();
            mArrowFireTask.cancel();
            mArrowFireTimer.cancel();
        }

        /**
         * Draws one intro frame. "EASY" and "STAGE 3-4" grow a letter per step (steps 0 to 8) and
         * hold, then "STAGE 3-4" shrinks and both words shrink back to nothing (steps 9 to 17).
         * The two lines sit 3.5 radii above and below the screen centre.
         */
        public void stageNumberShow() {
            // The one-shot intro track starts on the first step if music is enabled.
            if (mStageNumberShowCount == 0) {
                if (mMusic) {
                    mStartBGM.start();
                }
            }

            mPaint.setColor(Color.GREEN);
            mPaint.setTextSize(mBallRadius * 6);

            // Each step sleeps 100 ms while holding the canvas and the activity lock, which sets
            // the pace of the animation.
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
                        mCanvas.drawText("STAGE 3-4", mScreenWidth / 2, (mScreenHeight / 2) + (mBallRadius * 3.5f), mPaint);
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

                // The intro posts its own canvas, which is why the loop skips the rest of the
                // frame while the intro is on.
                unlockCanvasAndPost(mCanvas);

                // Holds the full "EASY / STAGE 3-4" title for an extra 1.2 s.
                if (mStageNumberShowCount == 8) {
                    Thread.sleep(1200);
                }

                mStageNumberShowCount++;

                // After the 18th step (count 17) it waits 1.2 s, ends the intro, restores white
                // text at two radii for later drawing and starts the looping track.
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
         * Runs on the loop thread. It marks the dialog and death state, stops the game, waits 1 s,
         * then builds the game-over dialog on the UI thread.
         */
        public void gameOverDialog() {
            mDialogState = true;

            mDeathOrGameOverSwitch = true;
            // gameStop clears mIsRunnable, so the loop exits once this frame is posted. The timers
            // stop, so MP and item timers freeze while the dialog is up.
            gameStop();
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
            }

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LinearLayout layout = new LinearLayout(getContext());
                    layout.setOrientation(LinearLayout.VERTICAL);
                    layout.setGravity(Gravity.CENTER);

                    final RadioGroup radioGroup = new RadioGroup(getContext());
                    final RadioButton defaultChecked_Ad = new RadioButton(getContext());

                    final RadioButton rb_Coin = new RadioButton(getContext());

                    final RadioButton rb_Restart = new RadioButton(getContext());

                    final RadioButton rb_GoToMain = new RadioButton(getContext());

                    //무료 부활이 조건이 맞을 때만...
                    if (mFreeRevivalSwitch && mFreeRevivalCount > 0) {
                        // While free revivals remain, only three entries are shown. In this branch
                        // rb_Coin carries the Restart label and rb_Restart the GoToMain label, and
                        // the click handler treats them the same way.
                        radioGroup.addView(defaultChecked_Ad);
                        radioGroup.addView(rb_Coin);
                        radioGroup.addView(rb_Restart);
                        radioGroup.setGravity(Gravity.CENTER);

                        defaultChecked_Ad.setChecked(true);
                        defaultChecked_Ad.setText(getString(R.string.FreeRevive, mFreeRevivalCount));
                        defaultChecked_Ad.setTextSize(20);

                        rb_Coin.setText(getString(R.string.Restart));
                        rb_Coin.setTextSize(20);

                        rb_Restart.setText(getString(R.string.GoToMain));
                        rb_Restart.setTextSize(20);

                        layout.addView(radioGroup);
                    } else {
                        // Without free revivals, the four entries are ad revive, coin revive
                        // (showing the price and current balance), restart and main screen.
                        radioGroup.addView(defaultChecked_Ad);
                        radioGroup.addView(rb_Coin);
                        radioGroup.addView(rb_Restart);
                        radioGroup.addView(rb_GoToMain);
                        radioGroup.setGravity(Gravity.CENTER);

                        defaultChecked_Ad.setChecked(true);
                        defaultChecked_Ad.setText(getString(R.string.AdRevive));
                        defaultChecked_Ad.setGravity(Gravity.CENTER);
                        defaultChecked_Ad.setTextSize(20);

                        rb_Coin.setText(getString(R.string.CoinRevive, mCoinRevivalPrice, mCoin));
                        rb_Coin.setGravity(Gravity.CENTER);
                        rb_Coin.setTextSize(20);

                        rb_Restart.setText(getString(R.string.Restart));
                        rb_Restart.setTextSize(20);

                        rb_GoToMain.setText(getString(R.string.GoToMain));
                        rb_GoToMain.setTextSize(20);

                        layout.addView(radioGroup);
                    }

                    mAlertDialogBuilder = new AlertDialog.Builder(getContext());
                    mAlertDialogBuilder.setView(layout);
                    mAlertDialogBuilder.setTitle(getString(R.string.GameOverTitle));
                    mAlertDialogBuilder.setMessage(getString(R.string.GameOverMessage));
                    // The positive button gets a null listener here, and its real handler is
                    // attached after show(). This way a failed choice (not enough coins, no ad
                    // loaded) leaves the dialog open, and it closes only through
                    // mAlertDialog.cancel().
                    mAlertDialogBuilder.setCancelable(false)
                            .setPositiveButton(getString(R.string.OK), null);

                    // Stored in a field so onRewarded can close it when the ad's reward arrives.
                    mAlertDialog = mAlertDialogBuilder.create();
                    mAlertDialog.setCanceledOnTouchOutside(false);
                    mAlertDialog.show();

                    // getButton returns the button only after show() has created the dialog, which
                    // is why the listener is attached after show().
                    Button button = mAlertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Picks the same branch the dialog was built with, so the radio
                            // buttons map to the entries actually shown.
                            if (mFreeRevivalSwitch && mFreeRevivalCount > 0) {
                                if (defaultChecked_Ad.isChecked()) {
                                    // Using a free revival lowers the count shown next time.
                                    // Starting from 2, the third game over offers only the paid
                                    // options.
                                    mFreeRevivalCount--;

                                    mDialogState = false;
                                    mDeathOrGameOverSwitch = false;

                                    // A falling ball is turned upward so the revived ball does not
                                    // drop straight back past the pad.
                                    if (mBall.getSpeedY() > 0) {
                                        mBall.setSpeedY(-mBall.getSpeedY());
                                    }

                                    mLife = mSP.getInt("Life", 1);
                                    mLifeShowText.setText(getString(R.string.LifeShow, mLife));

                                    mHP = mSP.getInt("HP", 3);

                                    // The loop is stopped at this point because gameOverDialog
                                    // called gameStop, so this starts a new loop with new timers.
                                    if (!mIsRunnable) {
                                        // 게임 재시작
                                        gameStart();
                                    }

                                    mAlertDialog.cancel();
                                } else if (rb_Coin.isChecked()) {
                                    // In the free-revival branch rb_Coin is the Restart entry: it
                                    // relaunches this activity.
                                    soundRelease();
                                    musicStop();

                                    mAlertDialog.cancel();
                                    Intent intent = new Intent(EasyStage3_4_TextureView.this, EasyStage3_4_TextureView.class);
                                    startActivity(intent);
                                    //화면전환 애니메이션 없애주는 기능
                                    overridePendingTransition(0, 0);

                                    activityEnd();
                                } else if (rb_Restart.isChecked()) {
                                    // In the free-revival branch rb_Restart is the main-screen
                                    // entry.
                                    soundRelease();
                                    musicStop();

                                    mAlertDialog.cancel();
                                    final Intent intent = new Intent(EasyStage3_4_TextureView.this,
                                            MainActivity.class);
                                    intent.putExtra("Intro", false);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);

                                    activityEnd();
                                }
                            } else {
                                // A loaded ad is shown and the revive then comes through
                                // onRewarded. Otherwise the label switches to a failure message
                                // and a new load is requested, with the dialog left open.
                                if (defaultChecked_Ad.isChecked()) {
                                    if (mRewardedVideoAd.isLoaded()) {
                                        mRewardedVideoAd.show();
                                    } else {
                                        defaultChecked_Ad.setText(getString(R.string.AdReviveFailMessage));
                                        loadRewardedVideoAd();
                                    }
                                } else if (rb_Coin.isChecked()) {
                                    // The coin revive needs the full price. With 350 coins the
                                    // revive leaves 150, and with 150 the label turns into a
                                    // failure message and nothing else changes.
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
                                            // 게임 재시작
                                            gameStart();
                                        }

                                        mAlertDialog.cancel();
                                    } else {
                                        // The dialog stays open, so the player can pick another
                                        // option.
                                        rb_Coin.setText(getString(R.string.CoinReviveFail));
                                    }
                                } else if (rb_Restart.isChecked()) {
                                    soundRelease();
                                    musicStop();

                                    mAlertDialog.cancel();
                                    Intent intent = new Intent(EasyStage3_4_TextureView.this, EasyStage3_4_TextureView.class);
                                    startActivity(intent);
                                    //화면전환 애니메이션 없애주는 기능
                                    overridePendingTransition(0, 0);

                                    activityEnd();
                                } else if (rb_GoToMain.isChecked()) {
                                    soundRelease();
                                    musicStop();

                                    mAlertDialog.cancel();
                                    final Intent intent = new Intent(EasyStage3_4_TextureView.this,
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
         * Copies the ball's bounds into fields once per frame so the wall, pad and block checks
         * all test the same position.
         */
        public void setBallLTRB() {
            mBallLeft = mBall.getLeft();
            mBallTop = mBall.getTop();
            mBallRight = mBall.getRight();
            mBallBottom = mBall.getBottom();
        }

        /**
         * Copies the pad's bounds, then, in the layout with move buttons and without length-up,
         * moves the pad's base line while a move button is held.
         */
        public void setPadLTRB() {
            mPadLeft = mPad.getLeft();
            mPadTop = mPad.getTop();
            mPadRight = mPad.getRight();
            mPadBottom = mPad.getBottom();

            // Each frame with a button held shifts the base line by a third of the radius (9 px
            // for a radius of 27). Upward movement stops past mPadBasicTopLimit, six radii above
            // the start, and downward movement at the screen bottom. Touch handling keeps using
            // the moved base line.
            if (mNormalBoss2_ClearSwitch && !(mItemState.getItemState_LengthUp())) {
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

        /**
         * Bounces the ball off the side walls and the ceiling, and handles a ball lost below the
         * floor. Each bounce requires the speed to point toward the wall, so a ball still outside
         * the edge after flipping is not flipped back.
         */
        public void checkWallCollision() {
            //좌측 벽 충돌 및 우측 벽 충돌 공 튕겨내기
            if ((mBallLeft <= 0 && mBall.getSpeedX() <= 0) || (mBallRight >= mScreenWidth && mBall.getSpeedX() >= 0)) {
                if (mBallLeft <= 0 && mBall.getSpeedX() <= 0) {
                    boom1(mBallLeft, mBall.getY(), 1, false);
                } else if (mBallRight >= mScreenWidth && mBall.getSpeedX() >= 0) {
                    boom1(mBallRight, mBall.getY(), 2, false);
                }

                if (mSound != null) {
                    mSound.padOrWallCollisionSound(mSoundEffect);
                }

                // A single flip handles either side wall. The particle direction codes 1 and 2
                // only choose which way the effect sprays.
                mBall.setSpeedX(-mBall.getSpeedX());
            }

            //천장 충돌 공 튕겨내기
            if (mBallTop <= 0 && mBall.getSpeedY() < 0) {
                boom1(mBall.getX(), mBallTop, 3, false);

                if (mSound != null) {
                    mSound.padOrWallCollisionSound(mSoundEffect);
                }

                mBall.setSpeedY(-mBall.getSpeedY());
            }

            //바닦과 충돌 공 살리기
            if (mBallTop >= mScreenHeight + 100) {
                // A ball counts as lost once its top is 100 px below the screen. One life is
                // removed and the label is updated on the UI thread.
                mLife--;

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                    }
                });

                // The loop is disarmed during the death pause. onResume uses this state together
                // with mDeathOrGameOverSwitch to decide whether to restart.
                mIsRunnable = false;

                mDeathOrGameOverSwitch = true;

                if (mSound != null) {
                    mSound.ballDeathSound(mSoundEffect);
                }

                // This 1 s pause runs on the loop thread inside the frame lock, so nothing is
                // drawn or updated meanwhile.
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                }

                // The loop is re-armed only if no dialog opened and the app was not backgrounded
                // during the pause. Otherwise the loop returns and onResume or the dialog restarts
                // it.
                if (!mDialogState && !mHomeSwitch) {
                    mIsRunnable = true;
                }

                mDeathOrGameOverSwitch = false;

                // The ball restarts at the horizontal centre and two-thirds down the screen with
                // both speed components reversed, so it heads upward again.
                mBall.setX(mScreenWidth / 2);
                mBall.setY(mScreenHeight / 1.5f);

                mBall.setSpeedX(-mBall.getSpeedX());
                mBall.setSpeedY(-mBall.getSpeedY());
            }
        }

        /**
         * Bounces the ball off the pad top and steers it. Hits near the pad ends push the X speed
         * outward, and the upward speed is nudged toward a cap of one radius per frame.
         */
        public void checkPadCollision() {
            int multiple;

            // multiple widens the test window when the pad itself can jump: 10 frames of ball
            // travel with length-up, 3 while a move button is held, otherwise 1.
            if (mItemState.getItemState_LengthUp()) {
                multiple = 10;
            } else {
                if (mPadY_Location != 0) {
                    multiple = 3;
                } else {
                    multiple = 1;
                }
            }

            // A hit needs the ball bottom at or below the pad top now, and at or above it
            // `multiple` frames of travel ago. With speedY 9, pad top 1500 and bottom 1520: one
            // frame back is 1511 (miss), three frames back is 1493 (hit).
            if (mBallBottom >= mPadTop && mBallBottom - (mBall.getSpeedY() * multiple) <= mPadTop && mPadLeft <= mBallRight && mPadRight >= mBallLeft) {
                boom1(mBall.getX(), mBallBottom, 5, false);

                if (mSound != null) {
                    mSound.padOrWallCollisionSound(mSoundEffect);
                }

                // After the flip the speed is upward (negative). The steps below tune how fast it
                // leaves.
                mBall.setSpeedY(-mBall.getSpeedY());

                //Y값 최저속도 설정
                if (mBall.getSpeedY() > -mBallRadius) {
                    // If the upward speed is slower than one radius, it gains (radius -
                    // radius/3)/10 per hit: 1.8 px for a radius of 27, so -10 becomes -11.8. A
                    // speed already beyond -27 is clamped to -27.
                    mBall.setSpeedY(mBall.getSpeedY() - ((mBallRadius - mBallRadius / 3) / 10));
                } else if (mBall.getSpeedY() < -mBallRadius) {
                    mBall.setSpeedY(-mBallRadius);
                }

                // A hit with the ball centre at or left of the pad's left speed zone pushes X
                // speed left by radius/3 per hit, clamped at -1.5 radii (-40.5 for a radius of
                // 27).
                if (mPadLeft <= mBallRight && mPad.getLeftSpeedSet() >= mBall.getX()) {
                    //왼쪽 테두리 안에 들어오면 X 속도 감소
                    if (mBall.getSpeedX() > -mBallRadius * 1.5f) {
                        mBall.setSpeedX(mBall.getSpeedX() - mBallRadius / 3);
                    } else if (mBall.getSpeedX() < -mBallRadius * 1.5f) {
                        mBall.setSpeedX(-mBallRadius * 1.5f);
                    }
                }

                // Mirror of the left zone: a hit at or right of the right speed zone pushes X
                // speed right by radius/3, clamped at +1.5 radii.
                if (mPadRight >= mBallLeft && mPad.getRightSpeedSet() <= mBall.getX()) {
                    //오른쪽 테두리 안에 들어오면 X 속도 증가
                    if (mBall.getSpeedX() < mBallRadius * 1.5f) {
                        mBall.setSpeedX(mBall.getSpeedX() + mBallRadius / 3);
                    } else if (mBall.getSpeedX() > mBallRadius * 1.5f) {
                        mBall.setSpeedX(mBallRadius * 1.5f);
                    }
                }
            }
        }

        /**
         * Probes the midpoints of the ball's four edges against the grid. Without meteor the ball
         * bounces off each touched side; with meteor it passes through and damages one block.
         */
        public void checkBlockCollision_Ball() {
            Block leftBlock = getBlock(mBallLeft, mBall.getY());
            Block topBlock = getBlock(mBall.getX(), mBallTop);
            Block rightBlock = getBlock(mBallRight, mBall.getY());
            Block bottomBlock = getBlock(mBall.getX(), mBallBottom);

            // Each hit side flips its own axis and damages its block. If both the left and right
            // probes hit in one frame, X is flipped twice and ends unchanged; top and bottom
            // behave the same way.
            if (!mItemState.getItemState_Meteor()) {
                if (leftBlock != null) {
                    //왼쪽 충돌
                    mBall.setSpeedX(-mBall.getSpeedX());
                    leftBlock.setCollision();
                    boom1(mBallLeft, mBall.getY(), 5, true);
                }

                if (topBlock != null) {
                    //위쪽 충돌
                    mBall.setSpeedY(-mBall.getSpeedY());
                    topBlock.setCollision();
                    boom1(mBall.getX(), mBallTop, 5, true);
                }

                if (rightBlock != null) {
                    //오른쪽 충돌
                    mBall.setSpeedX(-mBall.getSpeedX());
                    rightBlock.setCollision();
                    boom1(mBallRight, mBall.getY(), 5, true);
                }

                if (bottomBlock != null) {
                    //아래쪽 충돌
                    mBall.setSpeedY(-mBall.getSpeedY());
                    bottomBlock.setCollision();
                    boom1(mBall.getX(), mBallBottom, 5, true);
                }
            } else {
                // With meteor, only the first probe found, in left, top, right, bottom order,
                // damages its block. No speed changes, and a meteor explosion replaces the
                // particle burst.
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
         * Each arrow in flight probes its four edge midpoints. Any hit stops the arrow and damages
         * that block, so one arrow can damage up to four blocks in the frame it lands.
         */
        public void checkBlockCollision_Arrow() {
            for (Arrow arrow : mArrow) {
                if (arrow.getItemState_ArrowFire()) {
                    Block leftBlock = getBlock(arrow.getLeft(), arrow.getY());
                    Block topBlock = getBlock(arrow.getX(), arrow.getTop());
                    Block rightBlock = getBlock(arrow.getRight(), arrow.getY());
                    Block bottomBlock = getBlock(arrow.getX(), arrow.getBottom());

                    if (leftBlock != null) {
                        //왼쪽 충돌
                        arrow.setItemState_ArrowFire(false);
                        leftBlock.setCollision();
                        boom1(arrow.getLeft(), arrow.getY(), 5, true);
                    }

                    if (topBlock != null) {
                        //위쪽 충돌
                        arrow.setItemState_ArrowFire(false);
                        topBlock.setCollision();
                        boom1(arrow.getX(), arrow.getTop(), 5, true);
                    }

                    if (rightBlock != null) {
                        //오른쪽 충돌
                        arrow.setItemState_ArrowFire(false);
                        rightBlock.setCollision();
                        boom1(arrow.getRight(), arrow.getY(), 5, true);
                    }

                    if (bottomBlock != null) {
                        //아래쪽 충돌
                        arrow.setItemState_ArrowFire(false);
                        bottomBlock.setCollision();
                        boom1(arrow.getX(), arrow.getBottom(), 5, true);
                    }
                }
            }
        }

        /**
         * Each active skill-1 projectile switches off on a hit. Every touched block gets
         * setCollision plus an extra minusHard, so it takes more damage than a ball hit.
         */
        public void checkBlockCollision_Skill1() {
            for (Skill1 skill : mSkill1) {
                if (skill.getSwitch()) {
                    Block leftBlock = getBlock(skill.getLeft(), skill.getY());
                    Block topBlock = getBlock(skill.getX(), skill.getTop());
                    Block rightBlock = getBlock(skill.getRight(), skill.getY());
                    Block bottomBlock = getBlock(skill.getX(), skill.getBottom());

                    if (leftBlock != null) {
                        //왼쪽 충돌
                        skill.setSwitch(false);
                        leftBlock.setCollision();
                        leftBlock.minusHard();
                        boom1(skill.getLeft(), skill.getY(), 5, true);
                    }

                    if (topBlock != null) {
                        //위쪽 충돌
                        skill.setSwitch(false);
                        topBlock.setCollision();
                        topBlock.minusHard();
                        boom1(skill.getX(), skill.getTop(), 5, true);
                    }

                    if (rightBlock != null) {
                        //오른쪽 충돌
                        skill.setSwitch(false);
                        rightBlock.setCollision();
                        rightBlock.minusHard();
                        boom1(skill.getRight(), skill.getY(), 5, true);
                    }

                    if (bottomBlock != null) {
                        //아래쪽 충돌
                        skill.setSwitch(false);
                        bottomBlock.setCollision();
                        bottomBlock.minusHard();
                        boom1(skill.getX(), skill.getBottom(), 5, true);
                    }
                }
            }
        }

        /**
         * While skill 2 lifts the pad, every existing block whose rectangle overlaps the pad's
         * takes a hit, on every frame the overlap lasts.
         */
        public void checkBlockCollision_Skill2() {
            for (Block block : mBlockList) {
                if (block.getIsExist()) {
                    if (block.getBottom() >= mPadTop && block.getRight() >= mPadLeft &&
                            block.getLeft() <= mPadRight && block.getTop() <= mPadBottom) {
                        //패드와 겹친 블럭 충돌
                        block.setCollision();
                    }
                }
            }
        }

        /**
         * Maps a point to its grid cell: column x / mBlockWidth, row y / mBlockHeight, index =
         * column + row * 7. On a 1080x2160 screen (blocks 154 x 216), the point (400, 500) gives
         * column 2, row 2, index 16. Rows from 5 on give an index of 35 or more and return null.
         */
        private Block getBlock(float x, float y) {
            int h = (int) (y / mBlockHeight);
            int w = (int) (x / mBlockWidth);
            int index = w + h * 7;

            // Points on or past the left and right screen edges are rejected. The int cast
            // truncates toward zero, so a y slightly above the top still maps to row 0.
            if (!(x >= mScreenWidth) && !(x <= 0)) {
                if (index >= 0 && BLOCK_COUNT > index) {
                    if (mObjectList.size() > index) {
                        if (mObjectList.get(index) != null) {
                            // The cast holds because indices 0 to 34 of mObjectList are always the
                            // blocks added first in readyObject. Destroyed blocks still occupy
                            // their slot but are filtered out below.
                            Block block = (Block) mObjectList.get(index);

                            if (block.getIsExist()) {
                                return block;
                            }
                        }
                    }
                }
            }

            return null;
        }

        /**
         * Counts blocks still present. The loop treats zero as the stage clear.
         */
        public int getBlockCount() {
            int count = 0;

            for (Block block : mBlockList) {
                if (block.getIsExist()) {
                    count++;
                }
            }

            return count;
        }

        /**
         * Spawns a burst of particles and, for block hits, plays one of three random hit sounds
         * and rolls for an item drop.
         */
        public void boom1(float x, float y, int direction, boolean hitBlock) {
            if (hitBlock) {
                if (mSound != null) {
                    mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                }

                //블럭 충돌 시에만 아이템 드롭 판정
                setItemPercent(x, y);
            }

            // Claims up to 15 idle particles from the pool of 150. With fewer idle ones the burst
            // is smaller, and when all are busy there is no burst.
            int boom_Count = 0;
            for (Boom1 boom : mBoom1) {
                //체크하는 기능
                if (!boom.getCollisionCheck()) {
                    boom.setLocationAndSpeedXY(x, y);
                    boom.setDirection(direction);
                    boom.setCollisionCheck(true);
                    boom_Count++;
                }

                if (boom_Count >= 15) {
                    break;
                }
            }
        }

        //운석 충돌 폭발용
        public void boom2_1(float x, float y) {
            // mMeteorBoomCount cycles 0 to 9, so the meteor hit sound plays on every tenth meteor
            // hit.
            if (mMeteorBoomCount == 0) {
                if (mSound != null) {
                    mSound.meteorHitSound(mRan.nextInt(2), mSoundEffect);
                }
            }

            // Every meteor hit rolls for a drop. Meteor also raises the roll range to 300, which
            // lowers the odds per hit.
            setItemPercent(x, y);

            for (Boom2 boom2 : mBoom2) {
                if (!boom2.getCollisionCheck()) {
                    boom2.setXY(x, y);
                    boom2.setCollisionCheck(true);
                    break;
                }
            }

            mMeteorBoomCount++;
            if (mMeteorBoomCount >= 10) {
                mMeteorBoomCount = 0;
            }
        }

        //페드 히트포인트 충돌 폭발용
        public void boom2_2(float x, float y) {
            // A trap item hitting the pad plays the pad-hit sound and takes the first idle slot of
            // the 10.
            if (mSound != null) {
                mSound.padHitSound(mSoundEffect);
            }

            for (Boom2 boom3 : mBoom3) {
                if (!boom3.getCollisionCheck()) {
                    boom3.setXY(x, y);
                    boom3.setCollisionCheck(true);
                    break;
                }
            }
        }

        //스킬 폭발용
        public void boom3(float x, float y) {
            // Claims every idle particle of the 100, each with a random direction 1 to 5.
            // skillRunner waits until none is active before ending skill 2.
            for (Boom1 boom4 : mBoom4) {
                if (!boom4.getCollisionCheck()) {
                    boom4.setLocationAndSpeedXY(x, y);
                    boom4.setDirection(mRan.nextInt(5) + 1);
                    boom4.setCollisionCheck(true);
                }
            }
        }

        /**
         * Rolls nextInt(mItemPercent). The exact values 25, 20, 15, 10 and 5 drop items 8 to 4,
         * the power-ups. Other values below 100 roll again for coins. With the default 70, each
         * power-up has a 1/70 chance and some coin drop has 65/70 × 10/30 ≈ 31%.
         */
        public void setItemPercent(float x, float y) {
            int itemPercent = mRan.nextInt(mItemPercent);

            switch (itemPercent) {
                case 25:
                    itemLocationSet(x, y, 8);
                    break;
                case 20:
                    itemLocationSet(x, y, 7);
                    break;
                case 15:
                    itemLocationSet(x, y, 6);
                    break;
                case 10:
                    itemLocationSet(x, y, 5);
                    break;
                case 5:
                    itemLocationSet(x, y, 4);
                    break;
                default:
                    // 100 이상이면 아이템 없음, 그 외에는 코인 드롭 판정
                    if (itemPercent >= 100) {
                        return;
                    }

                    // Second roll out of 30: 0 drops item 3 (10 coins), 1 to 3 item 1 (1 coin), 4
                    // to 9 item 2 (5 coins), and 10 to 29 nothing. During meteor the first roll
                    // covers 0 to 299, so the coin chance falls to 95/300 × 1/3 ≈ 10.6%.
                    int typeSpawnInt = mRan.nextInt(30);

                    if (typeSpawnInt == 0) {
                        itemLocationSet(x, y, 3);
                    } else if (typeSpawnInt >= 1 && typeSpawnInt <= 3) {
                        itemLocationSet(x, y, 1);
                    } else if (typeSpawnInt >= 4 && typeSpawnInt <= 9) {
                        itemLocationSet(x, y, 2);
                    }
                    break;
            }
        }

        /**
         * Puts the item in the first idle slot. If all 50 are falling, the drop is dropped.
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

        //함정 아이템 패드 충돌 및 패드 접촉 아이템 획득 기능.
        public void checkItemCollision() {
            // Collects falling items with the pad. Trap items (10) hurt the pad instead, and with
            // magnet active any item within three radii of the pad centre is collected.
            int multiple;

            if (mItemState.getItemState_LengthUp()) {
                multiple = 10;
            } else {
                if (mPadY_Location != 0) {
                    multiple = 3;
                } else {
                    multiple = 1;
                }
            }

            for (ItemDraw itemDraw : mItemDraw) {
                //함정 아이템의 패드 히트포인트 충돌을 위한 별도 구역
                if (itemDraw.getItemNumber() == 10) {
                    // A trap item counts only within the pad's hit-point span, not its full width,
                    // and uses a one-frame crossing window.
                    if (itemDraw.getDrawCheck()) {
                        if (itemDraw.getBottom() >= mPadTop && itemDraw.getBottom() - (itemDraw.getSpeedY() * 1) <= mPadTop &&
                                itemDraw.getRight() >= mPad.getLeftHitPoint() && itemDraw.getLeft() <= mPad.getRightHitPoint()) {

                            // A trap hit costs 4 HP. With the default starting HP of 3 that leaves
                            // -1, so the next game-over check ends the run.
                            mHP = mHP - 4;
                            boom2_2(mPad.getX(), mPad.getY());

                            // Starts the pad's blink from its first alpha step.
                            mPad.setAlphaSwitch(true);
                            mPad.setAlphaIndex123(0);

                            itemDraw.setDrawCheck(false);
                        }
                    }

                    // After a trap item, multiple stays 1 for every remaining item in this pass,
                    // so those items are tested with the narrow window.
                    multiple = 1;

                    //자석 아이템을 사용했을 때 (모든 아이템 호밍 가능한 상태일 시)
                } else if (mItemState.getItemState_Magnet()) {
                    if (itemDraw.getDrawCheck()) {
                        // With magnet, pickup only needs the pad centre within three radii of the
                        // item centre on both axes (81 px for a radius of 27). No crossing test is
                        // made.
                        if (mPad.getX() <= itemDraw.getX() + mBallRadius * 3 &&
                                mPad.getX() >= itemDraw.getX() - mBallRadius * 3 &&
                                mPad.getY() <= itemDraw.getY() + mBallRadius * 3 &&
                                mPad.getY() >= itemDraw.getY() - mBallRadius * 3) {
                            // Items 1 to 3 add 1, 5 or 10 coins. Items 4 to 8 add 10 seconds to
                            // their timer, which itemState_ShowAndApply turns into an active
                            // effect on the next frame.
                            switch (itemDraw.getItemNumber()) {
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
                                    // Size-up also lifts the ball by three radii, since its radius
                                    // is about to triple.
                                    mBall.setY(mBall.getY() - mBallRadius * 3);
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

                            // Pushes the new timer values to the labels at once instead of waiting
                            // for the next one-second tick.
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

                            // Freeing the slot makes it available to itemLocationSet again.
                            itemDraw.setDrawCheck(false);

                            if (mSound != null) {
                                // Coin items (1 to 3) and power-ups play different pickup sounds.
                                if (itemDraw.getItemNumber() <= 3) {
                                    mSound.itemEatSound(1, mSoundEffect);
                                } else {
                                    mSound.itemEatSound(0, mSoundEffect);
                                }
                            }
                        }
                    }
                } else {
                    //위에서 내려오는 아이템을 패드로 획득하기 위함
                    if (itemDraw.getDrawCheck()) {
                        // Without magnet, an item is caught when its bottom crosses the pad top
                        // within `multiple` frames of its fall and it overlaps the pad
                        // horizontally, the same test the ball uses.
                        if (itemDraw.getBottom() >= mPadTop &&
                                itemDraw.getBottom() - (itemDraw.getSpeedY() * multiple) <= mPadTop &&
                                itemDraw.getRight() >= mPadLeft && itemDraw.getLeft() <= mPadRight) {
                            switch (itemDraw.getItemNumber()) {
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
                                    mBall.setY(mBall.getY() - mBallRadius * 3);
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
         * Runs every frame. For each item effect, a timer at 1 or more with the effect off applies
         * it and shows its icon; a timer at 0 with the effect on removes it and hides the icon.
         * mItemState keeps the apply and remove steps to one per crossing.
         */
        public void itemState_ShowAndApply() {
            if (mItemTimer_Meteor >= 1) {
                //아이템 발동 확인하는 기능
                if (!mItemState.getItemState_Meteor()) {
                    ViewAlpha.setOnUiThread(EasyStage3_4_TextureView.this, 1f, mItemImage_Meteor, mItemText_Meteor);

                    // Meteor raises the drop roll range to 300, which makes every drop rarer.
                    // Ending it restores the saved percentage (default 70).
                    mItemPercent = 300;

                    mBall.setItemState_Meteor(true);
                    mItemState.setItemState_Meteor(true);
                }
            } else {
                if (mItemState.getItemState_Meteor()) {
                    ViewAlpha.setOnUiThread(EasyStage3_4_TextureView.this, 0f, mItemImage_Meteor, mItemText_Meteor);

                    mItemPercent = mSP.getInt("Item Percent", 70);

                    mBall.setItemState_Meteor(false);
                    mItemState.setItemState_Meteor(false);
                }
            }

            if (mItemTimer_SizeUp >= 1) {
                //아이템 발동 확인하는 기능
                if (!mItemState.getItemState_SizeUp()) {
                    ViewAlpha.setOnUiThread(EasyStage3_4_TextureView.this, 1f, mItemImage_SizeUp, mItemText_SizeUp);

                    // Size-up triples the drawn radius. mBallRadius itself never changes, so
                    // collision thresholds elsewhere keep the base size.
                    mBall.setRadius(mBallRadius * 3);

                    mBall.setItemState_SizeUp(true);
                    mItemState.setItemState_SizeUp(true);
                }
            } else {
                if (mItemState.getItemState_SizeUp()) {
                    ViewAlpha.setOnUiThread(EasyStage3_4_TextureView.this, 0f, mItemImage_SizeUp, mItemText_SizeUp);

                    mBall.setRadius(mBallRadius);

                    mBall.setItemState_SizeUp(false);
                    mItemState.setItemState_SizeUp(false);
                }
            }

            if (mItemTimer_Magnet >= 1) {
                //아이템 발동 확인하는 기능
                if (!mItemState.getItemState_Magnet()) {
                    // On first activation every item gets the same X and Y speed of one radius, so
                    // homing starts from equal components.
                    for (ItemDraw itemDraw : mItemDraw) {
                        //처음 자석이 적용되어 아이템 드로우들에게 스피드가 설정될 때 같은 숫자로 X, Y의 속도를 설정해주기 위함.
                        itemDraw.setSpeedXY(mBallRadius, mBallRadius);
                    }

                    ViewAlpha.setOnUiThread(EasyStage3_4_TextureView.this, 1f, mItemImage_Magnet, mItemText_Magnet);

                    mItemState.setItemState_Magnet(true);
                }

                // 아이템 호밍
                for (ItemDraw itemDraw : mItemDraw) {
                    // Each frame, items move one radius per frame toward the pad on each axis.
                    // Trap items keep falling straight at a third of a radius.
                    if (itemDraw.getDrawCheck()) {
                        if (itemDraw.getItemNumber() == 10) {
                            itemDraw.setSpeedXY(0, mBallRadius / 3);
                        } else {
                            //아이템 X 호밍
                            if (mPad.getX() > itemDraw.getX()) {
                                itemDraw.setSpeedX(mBallRadius);
                            } else if (mPad.getX() < itemDraw.getX()) {
                                itemDraw.setSpeedX(0 - mBallRadius);
                            }

                            // Within three radii on an axis the item snaps to the pad's
                            // coordinate, so it settles on the pad instead of oscillating around
                            // it.
                            if (mPad.getX() <= itemDraw.getX() + mBallRadius * 3 &&
                                    mPad.getX() >= itemDraw.getX() - mBallRadius * 3) {
                                //아이템 X, Y 수치 간소화
                                itemDraw.setX(mPad.getX());
                            }

                            //아이템 Y 호밍
                            if (mPad.getY() > itemDraw.getY()) {
                                itemDraw.setSpeedY(mBallRadius);
                            } else if (mPad.getY() < itemDraw.getY()) {
                                itemDraw.setSpeedY(0 - mBallRadius);
                            }

                            if (mPad.getY() <= itemDraw.getY() + mBallRadius * 3 &&
                                    mPad.getY() >= itemDraw.getY() - mBallRadius * 3) {
                                //아이템 X, Y 수치 간소화
                                itemDraw.setY(mPad.getY());
                            }
                        }
                    }
                }
            } else {
                //아이템 발동 확인하는 기능
                if (mItemState.getItemState_Magnet()) {
                    // When magnet ends, every item goes back to falling straight down at a third
                    // of a radius per frame.
                    for (ItemDraw itemDraw : mItemDraw) {
                        itemDraw.setSpeedXY(0, mBallRadius / 3);
                    }

                    ViewAlpha.setOnUiThread(EasyStage3_4_TextureView.this, 0f, mItemImage_Magnet, mItemText_Magnet);

                    mItemState.setItemState_Magnet(false);
                }
            }

            if (mItemTimer_LengthUp >= 1) {
                //아이템 발동 확인하는 기능
                if (!mItemState.getItemState_LengthUp()) {
                    // Length-up triples the pad's half width (a 432 px pad becomes 1296 px on a
                    // 1080 px screen) and returns it to the base line. The last argument is 12.0f
                    // here and 4.0f at normal length.
                    mPad.setLeftRight(mPad.getX() - (mPadHalfWidth * 3),
                            mPad.getX() + (mPadHalfWidth * 3), 12.0f);
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);

                    ViewAlpha.setOnUiThread(EasyStage3_4_TextureView.this, 1f, mItemImage_LengthUp, mItemText_LengthUp);

                    mItemState.setItemState_LengthUp(true);
                }
            } else {
                if (mItemState.getItemState_LengthUp()) {
                    // Ending length-up restores the normal width and resets the base line from its
                    // backups, which undoes any up/down movement made before the effect.
                    mPad.setLeftRight(mPad.getX() - mPadHalfWidth,
                            mPad.getX() + mPadHalfWidth, 4.0f);
                    mPadBasicTop = mPadBasicTopBackup;
                    mPadBasicBottom = mPadBasicBottomBackup;

                    ViewAlpha.setOnUiThread(EasyStage3_4_TextureView.this, 0f, mItemImage_LengthUp, mItemText_LengthUp);

                    mItemState.setItemState_LengthUp(false);
                }
            }

            // The arrow timer reads this state flag to decide whether to launch arrows.
            if (mItemTimer_ArrowFire >= 1) {
                //아이템 발동 확인하는 기능
                if (!mItemState.getItemState_ArrowFire()) {
                    ViewAlpha.setOnUiThread(EasyStage3_4_TextureView.this, 1f, mItemImage_ArrowFire, mItemText_ArrowFire);

                    mItemState.setItemState_ArrowFire(true);
                }
            } else {
                if (mItemState.getItemState_ArrowFire()) {
                    ViewAlpha.setOnUiThread(EasyStage3_4_TextureView.this, 0f, mItemImage_ArrowFire, mItemText_ArrowFire);

                    mItemState.setItemState_ArrowFire(false);
                }
            }
        }

        /**
         * Advances the equipped skill each frame. Skill 1 only needs collision checks. Skill 2
         * lifts the pad to the ceiling and then waits for its explosion. Skill 3 moves four
         * bouncing balls.
         */
        public void skillRunner() {
            if (mSkill1_Equip) {
                checkBlockCollision_Skill1();
            } else if (mSkill2_Equip && mSkill2_Switch) {
                // The pad rises by mSkill2_Speed, which then grows by one, so the steps go 0, 1,
                // 2, ... and n frames cover n(n-1)/2 px. From a top of 1700 that is about 59
                // frames, roughly one second.
                if (mPadTop > -1 && mPadTop != 0) {
                    mPad.setTopBottom(mPadTop - mSkill2_Speed, mPadBottom - mSkill2_Speed);
                    checkBlockCollision_Skill2();

                    mSkill2_Speed++;
                } else {
                    // On passing above -1, the impact plays its sound, bursts the whole
                    // 100-particle pool at the ceiling, resets the climb speed and pins the pad at
                    // the top.
                    if (mPadTop < -1 && mPadTop != 0) {
                        if (mSound != null) {
                            mSound.skill2_CollisionSound(mSoundEffect);
                        }
                        boom3(mPad.getX(), 0);
                        mSkill2_Speed = 0;
                        mPad.setTop(0);
                        mPad.setBottom(0 + (mPadHalfHeight * 2));
                    }

                    // The pad is pinned at the ceiling on every frame until the burst has fully
                    // faded.
                    mPad.setTop(0);
                    mPad.setBottom(0 + (mPadHalfHeight * 2));

                    int boom4_End = 0;
                    for (Boom1 boom4 : mBoom4) {
                        if (boom4.getCollisionCheck()) {
                            boom4_End++;
                        }
                    }

                    // Once no particle from the pool is active, the pad returns to its saved
                    // bounds and skill2_End restores the ball.
                    if (boom4_End == 0) {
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
         * Skill-3 balls bounce off all four walls, including the floor, so they are never lost.
         */
        public void checkWallCollision_Skill3() {
            for (Skill3 skill : mSkill3) {
                //좌측 벽 충돌 및 우측 벽 충돌 공 튕겨내기
                if ((skill.getLeft() <= 0 && skill.getSpeedX() <= 0) || (skill.getRight() >= mScreenWidth && skill.getSpeedX() >= 0)) {
                    skill.setSpeedX(-skill.getSpeedX());
                }

                //천장 및 바닥 충돌 공 튕겨내기
                if (skill.getTop() <= 0 && skill.getSpeedY() < 0 || skill.getBottom() >= mScreenHeight && skill.getSpeedY() > 0) {
                    // The floor bounce requires downward motion, matching the direction checks on
                    // the other walls.
                    skill.setSpeedY(-skill.getSpeedY());
                }
            }
        }

        /**
         * The same pad bounce and end-zone steering as the ball, without the particles, sound or
         * Y-speed cap.
         */
        public void checkPadCollision_Skill3() {
            for (Skill3 skill : mSkill3) {
                int multiple;
                if (mItemState.getItemState_LengthUp()) {
                    multiple = 10;
                } else {
                    if (mPadY_Location != 0) {
                        multiple = 3;
                    } else {
                        multiple = 1;
                    }
                }

                // Uses the same crossing window as the ball: `multiple` frames of the skill ball's
                // Y travel.
                if (skill.getBottom() >= mPadTop && skill.getBottom() - (skill.getSpeedY() * multiple) <= mPadTop && mPadLeft <= skill.getRight() && mPadRight >= skill.getLeft()) {
                    skill.setSpeedY(-skill.getSpeedY());

                    if (mPadLeft <= skill.getRight() && mPad.getLeftSpeedSet() >= skill.getX()) {
                        //왼쪽 테두리 안에 들어오면 X 속도 감소
                        if (skill.getSpeedX() > -mBallRadius * 1.5f) {
                            skill.setSpeedX(skill.getSpeedX() - mBallRadius / 3);
                        } else if (skill.getSpeedX() < -mBallRadius * 1.5f) {
                            skill.setSpeedX(-mBallRadius * 1.5f);
                        }
                    }

                    if (mPadRight >= skill.getLeft() && mPad.getRightSpeedSet() <= skill.getX()) {
                        //오른쪽 테두리 안에 들어오면 X 속도 증가
                        if (skill.getSpeedX() < mBallRadius * 1.5f) {
                            skill.setSpeedX(skill.getSpeedX() + mBallRadius / 3);
                        } else if (skill.getSpeedX() > mBallRadius * 1.5f) {
                            skill.setSpeedX(mBallRadius * 1.5f);
                        }
                    }
                }
            }
        }

        /**
         * Skill-3 balls bounce off and damage blocks like the ball without meteor, but roll no
         * item drops and spawn no particles.
         */
        public void checkBlockCollision_Skill3() {
            for (Skill3 skill : mSkill3) {
                Block leftBlock = getBlock(skill.getLeft(), skill.getY());
                Block topBlock = getBlock(skill.getX(), skill.getTop());
                Block rightBlock = getBlock(skill.getRight(), skill.getY());
                Block bottomBlock = getBlock(skill.getX(), skill.getBottom());

                if (leftBlock != null) {
                    //왼쪽 충돌
                    skill.setSpeedX(-skill.getSpeedX());

                    leftBlock.setCollision();
                }
                if (topBlock != null) {
                    //위쪽 충돌
                    skill.setSpeedY(-skill.getSpeedY());

                    topBlock.setCollision();
                }

                if (rightBlock != null) {
                    //오른쪽 충돌
                    skill.setSpeedX(-skill.getSpeedX());

                    rightBlock.setCollision();
                }

                if (bottomBlock != null) {
                    //아래쪽 충돌
                    skill.setSpeedY(-skill.getSpeedY());

                    bottomBlock.setCollision();
                }
            }
        }

        /**
         * Rebuilds every object for the given size. Callers hold the activity lock. A rebuild
         * restores all 35 blocks and recentres the ball and pad.
         */
        public void readyObject(int screenWidth, int screenHeight) {
            mObjectList = new ArrayList<DrawObject>();
            mBlockList = new ArrayList<Block>();

            // The radius is a fortieth of the shorter side, computed in integer division before
            // the float assignment: 1080 x 2160 gives 27. Nearly every size and speed in the game
            // scales from it.
            mBallRadius = screenWidth < screenHeight ? screenWidth / 40 : screenHeight / 40;

            ImageSetting imageSetting = new ImageSetting(getResources(), mBallRadius,
                    100, 100, 100, 100, "");

            mPaint = new Paint();
            mPaint.setAntiAlias(true);
            mPaint.setColor(Color.WHITE);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setTextSize(mBallRadius * 2);
            mPaint.setTextAlign(Paint.Align.CENTER);

            mBall = new Ball(imageSetting, mBallRadius,
                    mSP.getInt("Ball Color", Color.WHITE),
                    screenWidth / 2, screenHeight / 1.5f);

            // The pad is 2/5 of the screen wide and 3% of the screen high: 432 x 64.8 px on 1080 x
            // 2160.
            mPadHalfWidth = screenWidth / 5;
            mPadHalfHeight = screenHeight * 0.015f;
            // The pad's base line sits six radii above the top of the lives label. The backups let
            // the end of length-up undo movement made with the move buttons.
            mPadBasicTop = mLifeShowText.getTop() - (mBallRadius * 6) - mPadHalfHeight;
            mPadBasicBottom = mLifeShowText.getTop() - (mBallRadius * 6) + mPadHalfHeight;
            mPadBasicTopBackup = mPadBasicTop;
            mPadBasicBottomBackup = mPadBasicBottom;
            // The move buttons can raise the pad at most six radii above its start and lower it to
            // the screen bottom.
            mPadBasicTopLimit = mPadBasicTop - (mBallRadius * 6);
            mPadBasicBottomLimit = screenHeight;

            mPad = new Pad(imageSetting, (screenWidth / 2) - mPadHalfWidth, mPadBasicTop,
                    (screenWidth / 2) + mPadHalfWidth, mPadBasicBottom, mBallRadius,
                    mSP.getInt("Pad Color", Color.WHITE),
                    mSP.getInt("Pad Hit Point Color", Color.BLUE),
                    mSP.getInt("Pad Side Color", Color.RED));

            // Seven columns of width/7 and five rows of height/10 fill the top half of the screen.
            // getBlock uses the same division.
            mBlockWidth = screenWidth / 7;
            mBlockHeight = screenHeight / 10;

            for (int i = 0; i < BLOCK_COUNT; i++) {
                float blockLeft = (i % 7) * mBlockWidth;
                float blockTop = (i / 7) * mBlockHeight;
                float blockRight = blockLeft + mBlockWidth;
                float blockBottom = blockTop + mBlockHeight;

                mBlockList.add(new Block(blockLeft, blockTop, blockRight, blockBottom, 20,
                        mBallRadius * 2));
            }

            // The blocks go in first so their list index equals their grid cell. Everything added
            // later lies at index 35 or above.
            mObjectList.addAll(mBlockList);

            mObjectList.add(mPad);

            mObjectList.add(mBall);

            // The particle bursts use the saved ball colour.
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

            // The skill-2 burst pool is split into 33 white, 34 grey and 33 black particles, twice
            // the normal size.
            for (int i = 0; i < mBoom4.length; i++) {
                if (i <= 32) {
                    mBoom4[i] = new Boom1(mBallRadius * 2, Color.WHITE);
                } else if (i >= 33 && i <= 66) {
                    mBoom4[i] = new Boom1(mBallRadius * 2, Color.GRAY);
                } else if (i >= 67 && i <= 99) {
                    mBoom4[i] = new Boom1(mBallRadius * 2, Color.BLACK);
                }

                // Each particle's speed-minus value is halved.
                mBoom4[i].setSpeedMinus(mBoom4[i].getSpeedMinus() / 2);

                mObjectList.add(mBoom4[i]);
            }

            // The screen height is handed to each item.
            for (int i = 0; i < mItemDraw.length; i++) {
                mItemDraw[i] = new ItemDraw(imageSetting, mBallRadius, screenHeight);

                mObjectList.add(mItemDraw[i]);
            }

            for (int i = 0; i < mArrow.length; i++) {
                mArrow[i] = new Arrow(imageSetting, mBallRadius);

                mObjectList.add(mArrow[i]);
            }

            // Only the equipped skill's objects are built and listed. Skill 2 moves the pad and
            // needs none.
            if (mSkillState) {
                float skillGap = screenWidth / 15;
                float left = screenWidth / 2;
                float right = left;

                if (mSkill1_Equip) {
                    for (int i = 0; i < mSkill1.length; i++) {
                        if (i == 0) {
                            mSkill1[i] = new Skill1(imageSetting.getSkill1_Image(),
                                    screenWidth / 2, screenHeight, mBallRadius);

                            mObjectList.add(mSkill1[i]);
                        } else {
                            // Projectile 0 starts at the centre, and odd and even indices step
                            // left and right by width/15. On 1080 px (gap 72) the x values go 540,
                            // 468, 612, 396, 684 and so on, out to 36 and 1044.
                            if (i % 2 == 0) {
                                right = right + skillGap;
                                mSkill1[i] = new Skill1(imageSetting.getSkill1_Image(),
                                        right, screenHeight, mBallRadius);
                            } else {
                                left = left - skillGap;
                                mSkill1[i] = new Skill1(imageSetting.getSkill1_Image(),
                                        left, screenHeight, mBallRadius);
                            }

                            mObjectList.add(mSkill1[i]);
                        }
                    }
                } else if (mSkill3_Equip) {
                    // The four skill-3 balls start at the corners of a square six radii wide
                    // around the ball's starting point, and get the ids 1 to 4.
                    mSkill3[0] = new Skill3(imageSetting.getSkill3_Image(),
                            (screenWidth / 2) - (mBallRadius * 3),
                            (screenHeight / 1.5f) - (mBallRadius * 3),
                            mBallRadius, 1);
                    mSkill3[1] = new Skill3(imageSetting.getSkill3_Image(),
                            (screenWidth / 2) - (mBallRadius * 3),
                            (screenHeight / 1.5f) + (mBallRadius * 3),
                            mBallRadius, 2);
                    mSkill3[2] = new Skill3(imageSetting.getSkill3_Image(),
                            (screenWidth / 2) + (mBallRadius * 3),
                            (screenHeight / 1.5f) - (mBallRadius * 3),
                            mBallRadius, 3);
                    mSkill3[3] = new Skill3(imageSetting.getSkill3_Image(),
                            (screenWidth / 2) + (mBallRadius * 3),
                            (screenHeight / 1.5f) + (mBallRadius * 3),
                            mBallRadius, 4);

                    for (int i = 0; i < mSkill3.length; i++) {
                        mObjectList.add(mSkill3[i]);
                    }
                }
            }

            mHP_Bar.setAlpha(1);
            // The HP bar's max is the HP at build time, so the bar shows the fraction of HP left
            // since the last rebuild.
            mHP_Bar.setMax(mHP);
            mHP_Bar.setProgress(mHP);
            mHP_Bar.getLayoutParams().width = (int) (mBallRadius * 15);
            mHP_Bar.getLayoutParams().height = (int) (mBallRadius * 2);
            mHP_Bar.requestLayout();

            if (mSkillState) {
                mMP_Bar.setAlpha(1);
                mMP_Bar.setProgress(mMP);

                // The MP bar is vertical in the layout without move buttons and horizontal in the
                // one with them.
                if (!mNormalBoss2_ClearSwitch) {
                    mMP_Bar.getLayoutParams().width = (int) (mBallRadius * 2);
                    mMP_Bar.getLayoutParams().height = (int) (mBallRadius * 15);
                } else {
                    mMP_Bar.getLayoutParams().width = (int) (mBallRadius * 15);
                    mMP_Bar.getLayoutParams().height = (int) (mBallRadius * 2);
                }
                mMP_Bar.requestLayout();

                // MP needed per skill: 30 for skill 1 (20 upgraded), 50 for skill 2 (40 upgraded)
                // and 60 for skill 3. These values are what skillUse and the timer compare mMP
                // against.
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

            // The item icons and countdown labels form a column from 50% to 70% of the screen
            // height, with icons three radii left of centre and labels three radii right.
            mItemImage_Meteor.setY(screenHeight * 0.5f);
            mItemImage_Meteor.setX(screenWidth / 2 - (mBallRadius * 3));
            mItemImage_Magnet.setY(screenHeight * 0.55f);
            mItemImage_Magnet.setX(screenWidth / 2 - (mBallRadius * 3));
            mItemImage_SizeUp.setY(screenHeight * 0.6f);
            mItemImage_SizeUp.setX(screenWidth / 2 - (mBallRadius * 3));
            mItemImage_LengthUp.setY(screenHeight * 0.65f);
            mItemImage_LengthUp.setX(screenWidth / 2 - (mBallRadius * 3));
            mItemImage_ArrowFire.setY(screenHeight * 0.7f);
            mItemImage_ArrowFire.setX(screenWidth / 2 - (mBallRadius * 3));

            mItemText_Meteor.setY(screenHeight * 0.5f);
            mItemText_Meteor.setX(screenWidth / 2 + (mBallRadius * 3));
            mItemText_Magnet.setY(screenHeight * 0.55f);
            mItemText_Magnet.setX(screenWidth / 2 + (mBallRadius * 3));
            mItemText_SizeUp.setY(screenHeight * 0.6f);
            mItemText_SizeUp.setX(screenWidth / 2 + (mBallRadius * 3));
            mItemText_LengthUp.setY(screenHeight * 0.65f);
            mItemText_LengthUp.setX(screenWidth / 2 + (mBallRadius * 3));
            mItemText_ArrowFire.setY(screenHeight * 0.7f);
            mItemText_ArrowFire.setX(screenWidth / 2 + (mBallRadius * 3));

            // Marks the objects as built so the loop and onSurfaceTextureAvailable skip a rebuild
            // unless the size changed.
            mReadyObjectCheck = true;
        }

        /**
         * Moves the pad from touch. The pad centres on the finger's x, and its y either follows
         * the finger, stays on the base line, or is driven by the move buttons.
         */
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Touches are ignored while skill 2 controls the pad.
            if (!mSkill2_Switch) {
                // With length-up, the pad follows the finger on both axes at triple width.
                if (mItemState.getItemState_LengthUp()) {
                    mPad.setLeftRight(event.getX() - (mPadHalfWidth * 3),
                            event.getX() + (mPadHalfWidth * 3), 12.0f);
                    mPad.setTopBottom(event.getY() - mPadHalfHeight,
                            event.getY() + mPadHalfHeight);
                } else {
                    // Layout without move buttons: the pad's x follows the finger and its y stays
                    // on the base line.
                    if (!mNormalBoss2_ClearSwitch) {
                        if (mItemState.getItemState_LengthUp()) {
                            mPad.setLeftRight(event.getX() - (mPadHalfWidth * 3),
                                    event.getX() + (mPadHalfWidth * 3), 12.0f);
                            mPad.setTopBottom(event.getY() - mPadHalfHeight,
                                    event.getY() + mPadHalfHeight);
                        } else {
                            mPad.setLeftRight(event.getX() - mPadHalfWidth,
                                    event.getX() + mPadHalfWidth, 4.0f);
                            mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                        }
                    } else {
                        // The layout with move buttons handles up to two pointers, so one finger
                        // can hold a move button while another steers the pad.
                        int pointerCount = event.getPointerCount();

                        if (pointerCount > 2) {
                            pointerCount = 2;
                        }

                        // Masking strips the pointer index from the action so secondary-finger
                        // events match the plain action constants.
                        int action = event.getAction() & MotionEvent.ACTION_MASK;
                        switch (action) {
                            // The first finger either presses a move button or moves the pad there
                            // and clears any vertical movement.
                            case MotionEvent.ACTION_DOWN:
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
                                                event.getX() + (mPadHalfWidth * 3), 12.0f);
                                        mPad.setTopBottom(event.getY() - mPadHalfHeight,
                                                event.getY() + mPadHalfHeight);
                                    } else {
                                        mPad.setLeftRight(event.getX() - mPadHalfWidth,
                                                event.getX() + mPadHalfWidth, 4.0f);
                                        mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                    }

                                    mPadY_Location = 0;
                                }

                                break;
                            // Lifting the last finger stops vertical movement.
                            case MotionEvent.ACTION_UP:
                                mPadY_Location = 0;

                                break;
                            // Every pointer is checked. A pointer on a move button sets the
                            // direction and records its id, and other pointers move the pad's x.
                            case MotionEvent.ACTION_POINTER_DOWN:
                            case MotionEvent.ACTION_MOVE:
                                for (int i = 0; i < pointerCount; i++) {
                                    if (event.getX(i) >= mMoveUpButton.getLeft() &&
                                            event.getX(i) <= mMoveUpButton.getRight() &&
                                            event.getY(i) >= mMoveUpButton.getTop() &&
                                            event.getY(i) <= mMoveUpButton.getBottom()) {
                                        mPadY_Location = 1;
                                        mPointerId = event.getPointerId(i);
                                    } else if (event.getX(i) >= mMoveDownButton.getLeft() && event.getX(i) <= mMoveDownButton.getRight() &&
                                            event.getY(i) >= mMoveDownButton.getTop() && event.getY(i) <= mMoveDownButton.getBottom()) {
                                        mPadY_Location = 2;
                                        mPointerId = event.getPointerId(i);
                                    } else {
                                        if (mItemState.getItemState_LengthUp()) {
                                            mPad.setLeftRight(event.getX(i) - (mPadHalfWidth * 3),
                                                    event.getX(i) + (mPadHalfWidth * 3), 12.0f);
                                            mPad.setTopBottom(event.getY(i) - mPadHalfHeight,
                                                    event.getY(i) + mPadHalfHeight);
                                        } else {
                                            mPad.setLeftRight(event.getX(i) - mPadHalfWidth,
                                                    event.getX(i) + mPadHalfWidth, 4.0f);
                                            mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                        }

                                        // With a single finger off the buttons, vertical movement
                                        // stops. With two fingers the button finger keeps it
                                        // going.
                                        if (pointerCount == 1) {
                                            mPadY_Location = 0;
                                        }
                                    }
                                }
                                break;
                            // The pointer index is taken from the action bits. Movement stops only
                            // if the finger lifted is the one last recorded on a move button.
                            case MotionEvent.ACTION_POINTER_UP:
                                int pout = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK)
                                        >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;

                                if (mPointerId == event.getPointerId(pout)) {
                                    mPadY_Location = 0;
                                }
                                break;
                        }
                    }
                }
            }
            // Consuming every event keeps the following moves and ups coming to this listener.
            return true;
        }

        /**
         * Stores the new size and builds the objects unless they already exist at that size. The
         * activity lock keeps this from overlapping a frame or the loop's own readyObject.
         */
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            boolean sizeChanged = width != mScreenWidth || height != mScreenHeight;
            mScreenWidth = width;
            mScreenHeight = height;

            synchronized (EasyStage3_4_TextureView.this) {
                if (!mReadyObjectCheck || sizeChanged) {
                    readyObject(width, height);
                }
            }
        }

        /**
         * Any size change rebuilds all objects, resetting blocks, ball and pad.
         */
        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            mScreenWidth = width;
            mScreenHeight = height;

            synchronized (EasyStage3_4_TextureView.this) {
                readyObject(width, height);
            }
        }

        /**
         * Taking the activity lock waits for any frame in progress to finish. Returning true then
         * lets the view release the SurfaceTexture.
         */
        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            synchronized (EasyStage3_4_TextureView.this) {
            }

            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        }
    }
}
