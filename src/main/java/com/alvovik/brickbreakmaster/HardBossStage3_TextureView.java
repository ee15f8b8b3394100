/*
 * Runs one boss stage of a ball-and-pad game. onCreate reads stats and settings from the "Data"
 * preferences, wires the HUD overlay and the rewarded-ad callbacks, then shows a TextureView whose
 * game thread draws each frame under the activity lock. Each frame snapshots ball, pad and boss
 * bounds, runs collisions and skill logic, applies item timers, and lets the boss's state number
 * script the stage from intro fade to clear screen. Four timers run beside the thread; gameStart
 * and gameStop create and cancel thread and timers together, and the pause, game-over and revive
 * dialogs resume play through gameStart.
 */
package com.alvovik.brickbreakmaster;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Process;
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

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.util.ArrayList;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The rewarded-video listener methods near the end of the class are how an ad revive reaches the
 * player: onRewarded replaces the game-over dialog with a confirmation that restores life and HP.
 */
public class HardBossStage3_TextureView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    // android system things
    private SharedPreferences mSP;
    /**
     * Shared editor used with commit() for the coin total, sound and music toggles and the clear
     * flags, so those values are on disk before the activity or process ends.
     */
    private SharedPreferences.Editor mEditor;
    private Context mContext;
    private GameView mGameView;
    private Sound mSound;
    /**
     * Timers and tasks are built fresh on every gameStart and cancelled in gameStop; a cancelled
     * java.util.Timer or TimerTask cannot be scheduled again, so a resume has to create new ones.
     */
    private TimerTask mTask, mSoundResetTask, mArrowFireTask, mBossAttackTask;
    private Timer mTimer, mSoundResetTimer, mArrowFireTimer, mBossAttackTimer;
    private AlertDialog.Builder mAlertDialogBuilder;
    private AlertDialog mAlertDialog;

    // Item Draw & itemState
    private TextView mItemImage_Meteor, mItemImage_SizeUp, mItemImage_Magnet, mItemImage_LengthUp, mItemImage_ArrowFire,
            mItemText_Meteor, mItemText_SizeUp, mItemText_Magnet, mItemText_LengthUp, mItemText_ArrowFire;
    /**
     * Pool of falling item drops; a slot is free while its draw check is false, itemLocationSet
     * takes the first free slot, and a drop requested while all 50 are in use is discarded.
     */
    private ItemDraw[] mItemDraw = new ItemDraw[50];
    private ItemState mItemState = new ItemState();
    /**
     * Arrow pool for the arrow-fire item; one free arrow is launched per arrow timer tick, so at
     * most 15 can be in flight.
     */
    private Arrow[] mArrow = new Arrow[15];
    private int mArrowDamage, mArrowFireSpeed;

    // skill num
    private boolean mSkill1_Equip, mSkill2_Equip, mSkill3_Equip, mSkill2_Switch, mSkill2_BossCollisionSwitch;
    /**
     * Skill 1 projectiles, created in readyObject1 as a row across the bottom of the screen when
     * skill 1 is equipped.
     */
    private Skill1[] mSkill1 = new Skill1[15];
    /**
     * Skill 3 orbs; each bounces off walls, pad and boss while the skill is active and MP drains.
     */
    private Skill3[] mSkill3 = new Skill3[4];
    private int mSkill1_Damage, mSkill2_Damage, mSkill2_Speed, mSkill3_Damage;

    // sound
    private MediaPlayer mBGM;
    /**
     * mHomeSwitch is raised in onPause and consumed by the game loop; mDeathOrGameOverSwitch marks
     * a ball loss or game over; mGameStopSwitch records that gameStop ran; mDialogState blocks
     * onResume from restarting play under an open dialog; mBackPressed lets the pause dialog
     * resume regardless of the death flag.
     */
    private boolean mMusic, mSoundEffect, mHomeSwitch, mDeathOrGameOverSwitch, mGameStopSwitch, mBackPressed, mDialogState;

    // boom boom with explode
    private Boom1[] mBoom1 = new Boom1[150], mBoom4_Pad = new Boom1[100];
    /**
     * mBoom2 serves meteor hits and the death explosions, mBoom3 the pad-hit flashes from boss
     * attacks; each call claims one free entry.
     */
    private Boom2[] mBoom2 = new Boom2[50], mBoom3 = new Boom2[10];
    /**
     * Counts meteor hits from 0 to 9 and wraps, so the meteor sound plays only on every tenth hit
     * rather than every frame of contact.
     */
    private int mMeteorBoomCount;

    // Pad
    private Pad mPad;
    /**
     * mPadY_Location is 0 with no button held, 1 while the up button is pressed and 2 while the
     * down button is pressed; mPointerId is the pointer that pressed it, so lifting another finger
     * does not stop the movement.
     */
    private int mPadY_Location, mPointerId;
    private float mPadBasicTop, mPadBasicBottom;
    /**
     * The basic top and bottom are the pad's current resting row; the backups keep the row
     * computed in readyObject1, and the limits bound how far the up and down buttons can move it.
     */
    private float mPadBasicTopBackup, mPadBasicBottomBackup, mPadBasicTopLimit, mPadBasicBottomLimit;

    // boss things
    private ProgressBar mBossHP_Bar;
    private HardBoss3 mBoss;
    private RelativeLayout mBossScreen;
    /**
     * Boss HP as the game tracks it: it rises from 0 to 100000 during the intro, damage subtracts
     * from it, and it is pushed to the boss and the HP bar every frame.
     */
    private int mBossHP_Num;

    // boss skill
    private HardBoss3_Attack[] mBossAttack = new HardBoss3_Attack[30];

    // ad reward
    private RewardedVideoAd mRewardedVideoAd;
    /**
     * Coins taken by the coin revive option; the dialog shows it together with the current coin
     * total.
     */
    private final int mCoinRevivalPrice = 500;
    private boolean mFreeRevivalSwitch;
    /**
     * With the free-revive purchase the game-over dialog offers two free revives, replacing the ad
     * and coin options until they are used up.
     */
    private int mFreeRevivalCount;

    // buttons
    private ImageView mMoveUpButton, mMoveDownButton;
    private Button mSkillUse, mPreviousStageButton, mHomeButton, mNextStageButton;
    /**
     * Alpha of the three clear-screen buttons; it starts at 0 and state 8 raises it by 0.01 per
     * frame up to 1.
     */
    private float mButtonAlphaSet;

    // background
    private Bitmap mBackground;
    /**
     * Offsets of two stacked copies of the background bitmap, scrolled downward every frame by the
     * game loop.
     */
    private float mBackgroundScroll1, mBackgroundScroll2;

    // positions & sizes
    private Ball mBall;
    private float mBallLeft, mBallTop, mBallRight, mBallBottom;
    private float mPadLeft, mPadTop, mPadRight, mPadBottom, mPadHalfWidth, mPadHalfHeight;
    private float mBossLeft, mBossTop, mBossRight, mBossBottom;
    /**
     * Alpha of the overlay during the intro; state 1 lowers it from 1.0 by 0.01 per frame.
     */
    private float mBallRadius, mSetScreenAlpha = 1.0f;
    /**
     * mSleepTime is the frame budget in milliseconds, so the loop aims at about 60 frames per
     * second; mItemPercent is the upper bound of the item roll in setItemPercent.
     */
    private int mScreenWidth, mScreenHeight, mSleepTime = 16, mBackgroundHeight, mItemPercent;
    private int mBallDamage, mSizeUpDamage, mLife, mHP, mMeteorDamage, mCoin;

    // check & switch & number
    private volatile boolean mIsRunnable;
    /**
     * mSkillState is true when any skill is equipped; mSkill3_Switch is true while the skill 3
     * orbs are active.
     */
    private boolean mSkillState, mSkill3_Switch;

    // item timer
    private int mItemTimer_Meteor, mItemTimer_SizeUp, mItemTimer_Magnet, mItemTimer_LengthUp, mItemTimer_ArrowFire;

    // setting with size
    private RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(-1, -1);
    private ImageView mLifeImage;
    private TextView mLifeShowText;
    private ProgressBar mHP_Bar, mMP_Bar;

    // etc important things
    private Random mRan = new Random();
    private ArrayList<DrawObject> mObjectList;
    private Canvas mCanvas;
    private Paint mPaint;
    /**
     * False until readyObject1 has built the sizes, bitmaps and pools; the loop and the surface
     * callback both check it before building.
     */
    private boolean mReadyObjectCheck = false;
    /**
     * mMP_Plus is added to MP each second: 2 with the double-MP purchase, otherwise 1.
     */
    private int mMP, mMP_Plus;
    /**
     * Each gameStart replaces this reference, and a loop whose thread is no longer the current one
     * returns, so only one game thread keeps drawing.
     */
    private volatile Thread mGameThread;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All player progress and settings live in the private "Data" preferences file.
        mSP = getSharedPreferences("Data", MODE_PRIVATE);
        mEditor = mSP.edit();
        // The layout is inflated only so its views can be looked up; setContentView(mGameView)
        // below replaces it, and mBossScreen is then added over the game view.
        setContentView(R.layout.boss_activity2);
        mContext = this;
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // Sizes saved elsewhere in the preferences; they default to 0 and are replaced by the real
        // surface size in onSurfaceTextureAvailable.
        mScreenWidth = mSP.getInt("Screen Width Size", 0);
        mScreenHeight = mSP.getInt("Screen Height Size", 0);

        mMusic = mSP.getBoolean("Music", true);
        mSoundEffect = mSP.getBoolean("Sound Effect", true);

        mCoin = mSP.getInt("Coin", 0);
        mLife = mSP.getInt("Life", 1);
        mHP = mSP.getInt("HP", 3);
        mBallDamage = mSP.getInt("Ball Damage", 10);
        mItemPercent = mSP.getInt("Item Percent", 70);
        mMeteorDamage = mSP.getInt("Meteor Damage", 5);
        // Without a stored size-up damage, the enlarged ball deals the normal ball damage.
        mSizeUpDamage = mSP.getInt("Size Up Damage", mSP.getInt("Ball Damage", 10));
        mArrowDamage = mSP.getInt("Arrow Damage", 50);
        mArrowFireSpeed = mSP.getInt("Arrow Fire Speed", 1500);

        // Doubles the per-second MP gain when the double-MP option is owned.
        if (mSP.getBoolean("double_mp", false)) {
            mMP_Plus = 2;
        } else {
            mMP_Plus = 1;
        }

        // Two free revives per stage with the free-revive option; without it the count stays 0 and
        // the dialog offers ad and coin revives.
        if (mSP.getBoolean("free_revive", false)) {
            mFreeRevivalSwitch = true;
            mFreeRevivalCount = 2;
        } else {
            mFreeRevivalSwitch = false;
            mFreeRevivalCount = 0;
        }

        mLifeImage = (ImageView) findViewById(R.id.lifeImageView_Boss);
        mLifeShowText = (TextView) findViewById(R.id.lifeShowTextView_Boss);
        mLifeShowText.setText(getString(R.string.LifeShow, mLife));

        mHP_Bar = (ProgressBar) findViewById(R.id.padHP_Boss);

        mBossScreen = (RelativeLayout) findViewById(R.id.bossStageScreen);
        mBossHP_Bar = (ProgressBar) findViewById(R.id.bossHP);

        mItemImage_Meteor = (TextView) findViewById(R.id.itemMeteorImage_Boss);
        mItemImage_SizeUp = (TextView) findViewById(R.id.itemSizeUpImage_Boss);
        mItemImage_Magnet = (TextView) findViewById(R.id.itemMagnetImage_Boss);
        mItemImage_LengthUp = (TextView) findViewById(R.id.itemLengthUpImage_Boss);
        mItemImage_ArrowFire = (TextView) findViewById(R.id.itemArrowFireImage_Boss);
        mItemText_Meteor = (TextView) findViewById(R.id.itemMeteorText_Boss);
        mItemText_SizeUp = (TextView) findViewById(R.id.itemSizeUpText_Boss);
        mItemText_Magnet = (TextView) findViewById(R.id.itemMagnetText_Boss);
        mItemText_LengthUp = (TextView) findViewById(R.id.itemLengthUpText_Boss);
        mItemText_ArrowFire = (TextView) findViewById(R.id.itemArrowFireText_Boss);

        mSkill1_Equip = mSP.getBoolean("Skill 1 Equip", false);
        mSkill2_Equip = mSP.getBoolean("Skill 2 Equip", false);
        mSkill3_Equip = mSP.getBoolean("Skill 3 Equip", false);

        // mSkillState gates the skill button, the MP bar, the MP timer logic and skillRunner for
        // the whole stage.
        if (mSkill1_Equip || mSkill2_Equip || mSkill3_Equip) {
            mSkillState = true;
        } else {
            mSkillState = false;
        }

        mMP_Bar = (ProgressBar) findViewById(R.id.padMP_Boss);
        mSkillUse = (Button) findViewById(R.id.bossFromSkillUse_Boss);

        // The click listener is attached only when a skill is equipped; otherwise the button is
        // removed below and mSkillUse becomes null.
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
            mBossScreen.removeView(mSkillUse);
            mSkillUse = null;
        }

        mMoveUpButton = (ImageView) findViewById(R.id.padMoveUpButton_Boss);
        mMoveDownButton = (ImageView) findViewById(R.id.padMoveDownButton_Boss);

        // Attaches listeners to the three clear-screen buttons; they are shown and enabled only by
        // state 7 in eventAnime.
        setClearAfterButton();

        // Loads the first rewarded ad early so the ad revive option has one ready at game over.
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();

        // The GameView constructor creates mSound and mBGM, so sound calls before this point find
        // mSound null and are skipped.
        mGameView = new GameView(this);
        setContentView(mGameView);
        addContentView(mBossScreen, mParams);

        // Starts the thread and timers right away; onResume later sees mIsRunnable true and does
        // not start a second loop.
        mGameView.gameStart();
    }

    /**
     * Activates the equipped skill when MP has reached the bar's maximum and skill 3 is not
     * already running. Skills 1 and 2 spend all MP at once; skill 3 keeps its MP, which the
     * one-second timer drains by 3 per tick, so a 60-point bar lasts about 20 seconds.
     */
    public void skillUse() {
        mSkillUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mMP >= mMP_Bar.getMax() && !mSkill3_Switch) {
                    if (!mSkill3_Equip) {
                        mMP = 0;
                    }

                    // Half alpha marks the button as spent; the one-second timer sets it back to
                    // 1.0 once MP is full again.
                    mSkillUse.setAlpha(0.5f);

                    if (mSkill1_Equip) {
                        if (mSound != null) {
                            mSound.alphaSound(mSoundEffect);
                        }

                        for (Skill1 s : mSkill1) {
                            s.setSwitch(true);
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

                        // Each orb is switched on and placed by its index through setXY(i).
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
     * Wires the three buttons shown after the clear. Previous only changes its label; Home and
     * Next release sound and music, start the target activity without animation and end this
     * process through activityEnd.
     */
    public void setClearAfterButton() {
        mPreviousStageButton = (Button) findViewById(R.id.previousStageButton);
        mPreviousStageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mSound != null) {
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
                }

                mPreviousStageButton.setText(getString(R.string.NoPreviousStage));
            }
        });

        mHomeButton = (Button) findViewById(R.id.homeButton);
        mHomeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mSound != null) {
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
                }

                try {
                    // Blocks the UI thread for 300 ms so the click sound can play before
                    // soundRelease frees the sound player.
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                soundRelease();
                musicStop();

                Intent i = new Intent(HardBossStage3_TextureView.this, MainActivity.class);
                i.putExtra("Intro", false);
                // NEW_TASK with CLEAR_TASK makes the main screen the only activity in the new
                // task.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
                overridePendingTransition(0, 0);
                activityEnd();
            }
        });

        mNextStageButton = (Button) findViewById(R.id.nextStageButton);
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

                Intent i = new Intent(HardBossStage3_TextureView.this, HellStage1_TextureView.class);
                startActivity(i);
                overridePendingTransition(0, 0);
                activityEnd();
            }
        });
    }

    /**
     * Freezes the ball and every item, saving their speeds, and saves the pad's row so it can
     * return there once the charge ends. While mSkill2_Switch is set the game loop skips ball,
     * wall and item collisions, and skillRunner drives the pad upward.
     */
    public void skill2_Start() {
        mBall.setSpeedX_Backup(mBall.getSpeedX());
        mBall.setSpeedY_Backup(mBall.getSpeedY());

        mBall.setSpeedX(0);
        mBall.setSpeedY(0);

        for (ItemDraw id : mItemDraw) {
            id.setSpeedX_Backup(id.getSpeedX());
            id.setSpeedY_Backup(id.getSpeedY());

            id.setSpeedX(0);
            id.setSpeedY(0);
        }

        mPad.setTopBackup(mPadTop);
        mPad.setBottomBackup(mPadBottom);

        mSkill2_Switch = true;
        mPad.setSkill2_Switch(true);
    }

    /**
     * Restores the ball's saved speed but not the items' saved speeds: every item gets the plain
     * fall speed of a third of the ball radius. Callers clear mSkill2_Switch and restore the pad's
     * row themselves before calling this.
     */
    public void skill2_End() {
        mBall.setSpeedX(mBall.getSpeedX_Backup());
        mBall.setSpeedY(mBall.getSpeedY_Backup());

        for (ItemDraw id : mItemDraw) {
            id.setSpeedXY(0, mBallRadius / 3);
        }

        mPad.setSkill2_Switch(false);
    }

    /**
     * Commits the coin total first, then finishes the activity and ends the whole process, which
     * also stops the game thread and every timer.
     */
    public void activityEnd() {
        mEditor.putInt("Coin", mCoin).commit();
        System.gc();
        System.runFinalization();
        finish();
        System.exit(0);
        finishAffinity();
        ActivityCompat.finishAffinity(this);
        Process.killProcess(Process.myPid());
    }

    @Override
    protected void onResume() {
        // The ad SDK's resume and pause are forwarded with the activity lifecycle.
        mRewardedVideoAd.resume(this);
        super.onResume();

        // Restarts play after a pause only if no loop is running, no dialog is open, and the stop
        // was not a ball loss or game over unless gameStop ran; gameOverDialog also sets
        // mDialogState, so it stays paused until the dialog chooses.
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
        // The loop sees mIsRunnable false with this flag set and returns; after a restart the
        // first frame clears the flag.
        mHomeSwitch = true;

        if (mGameView != null) {
            mGameView.gameStop();
        }

        // The music is paused here, not stopped, so musicStart in onResume can continue it.
        musicPause();
    }

    /**
     * The TextureView the game is drawn on; it also owns the game loop, timers, collisions, the
     * stage script and the touch handling, all sharing the activity's fields.
     */
    class GameView extends TextureView implements TextureView.SurfaceTextureListener, View.OnTouchListener, methodZip {

        public GameView(Context context) {
            super(context);
            setSurfaceTextureListener(this);
            setOnTouchListener(this);
            setOnTouchListener(this);

            mSound = new Sound(getContext());
            // The boss music loops for the whole fight; state 2 of the stage script starts it.
            mBGM = MediaPlayer.create(getContext(), R.raw.hard_boss_bgm);
            mBGM.setLooping(true);
        }

        /**
         * Starts one game thread and four timers that share the activity's fields. gameStop
         * cancels the timers and clears mIsRunnable, which makes the thread return on its next
         * frame.
         */
        public void gameStart() {
            mGameStopSwitch = false;

            mGameThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The first frame is drawn a second after each start or resume.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    while (true) {
                        long startTime = System.currentTimeMillis();

                        // Every per-frame read and write happens under the activity lock.
                        synchronized (HardBossStage3_TextureView.this) {
                            // A thread replaced by a newer gameStart exits here, so two loops
                            // never draw at once.
                            if (Thread.currentThread() != mGameThread) {
                                return;
                            }
                            // Only a running game continues; a pending home flag is cleared so the
                            // next pause is detected afresh.
                            if (mIsRunnable && mHomeSwitch) {
                                mHomeSwitch = false;
                            } else if (!mIsRunnable && mHomeSwitch || !mIsRunnable && !mHomeSwitch) {
                                return;
                            }

                            // If the surface callback has not built the objects yet, they are
                            // built here using the screen sizes from preferences.
                            // onSurfaceTextureAvailable rebuilds them with the real surface size
                            // when that differs.
                            if (!mReadyObjectCheck) {
                                readyObject1(mScreenWidth, mScreenHeight);
                            }

                            // lockCanvas can return null, for example before the surface is ready;
                            // the frame is then retried at once, without the frame sleep.
                            mCanvas = lockCanvas();
                            if (mCanvas == null) continue;

                            // The first copy scrolls down 3 px per frame and returns to 0 after it
                            // has moved past twice the screen height; the second copy sits one
                            // bitmap height above it so the picture has no gap. With a 1920 px
                            // screen the first copy restarts after it passes 3840.
                            if (mBackgroundScroll1 <= (mScreenHeight * 2)) {
                                mCanvas.drawBitmap(mBackground, 0, mBackgroundScroll1, null);
                            } else {
                                mBackgroundScroll1 = 0;
                            }

                            if (mBackgroundScroll2 <= (mScreenHeight * 2)) {
                                mCanvas.drawBitmap(mBackground, 0, mBackgroundScroll2, null);
                            }

                            mBackgroundScroll1 = mBackgroundScroll1 + 3.0f;
                            mBackgroundScroll2 = mBackgroundScroll1 - mBackgroundHeight;

                            // Bounds are cached once per frame so every collision check in the
                            // frame reads the same snapshot.
                            setBallLTRB();
                            setPadLTRB();
                            setBossLTRB();

                            // During the skill 2 charge the ball and items are frozen, so these
                            // checks are skipped; arrows still hit the boss.
                            if (!mSkill2_Switch) {
                                checkWallCollision();
                                checkPadCollision();
                                checkBossCollision_Ball();
                                checkItemCollision();
                            }

                            checkBossCollision_Arrow();

                            if (mSkillState) {
                                skillRunner();
                            }

                            itemState_ShowAndApply();

                            // The boss and both bars are updated after all damage of this frame
                            // has been applied.
                            mBoss.setHP(mBossHP_Num);
                            mBossHP_Bar.setProgress(mBossHP_Num);
                            mHP_Bar.setProgress(mHP);

                            if (mSkillState) {
                                mMP_Bar.setProgress(mMP);
                            }

                            // The stage script runs before drawing so objects it adds or removes
                            // this frame are already reflected in the list; list order decides
                            // what is drawn on top.
                            eventAnime();

                            for (DrawObject d : mObjectList) {
                                d.draw(mCanvas, mPaint);
                            }

                            // gameOverDialog stops the game and sleeps a second before posting the
                            // dialog; the canvas is still posted below, and the next frame returns
                            // because mIsRunnable is now false.
                            if (mLife <= 0 || mHP <= 0) {
                                gameOverDialog();
                            }

                            unlockCanvasAndPost(mCanvas);
                        }

                        // Sleeps whatever is left of the 16 ms budget: a frame that took 5 ms
                        // sleeps 11 ms, one that took 20 ms does not sleep.
                        long sleepTime = mSleepTime - System.currentTimeMillis() + startTime;

                        if (sleepTime > 0) {
                            try {
                                Thread.sleep(sleepTime);
                            } catch (InterruptedException ignored) {

                            }
                        }
                    }
                }
            });

            // thread start
            mIsRunnable = true;
            mGameThread.start();

            // One-second tick for MP and item timers. While skill 3 runs it drains 3 MP per tick
            // and switches the orbs off once MP is 0 or below; otherwise MP grows by mMP_Plus
            // until the bar's maximum, re-enabling the button when it is full. It then refreshes
            // the item countdown texts and counts each timer down by one, except during the skill
            // 2 charge.
            mTask = new TimerTask() {
                @Override
                public void run() {
                    // Ending skill 3 switches the orbs off and puts them back in their start
                    // positions by index.
                    if (mSkill3_Switch && mMP <= 0) {
                        ViewAlpha.setOnUiThread(HardBossStage3_TextureView.this, 0.5f, mSkillUse);
                        mSkill3_Switch = false;

                        for (int i = 0; i < mSkill3.length; i++) {
                            mSkill3[i].setSwitch(false);
                            mSkill3[i].setXY(i);
                        }
                    }

                    if (mSkill3_Switch) {
                        mMP = mMP - 3;
                    }

                    if (mSkillState) {
                        if (mMP < mMP_Bar.getMax()) {
                            if (!mSkill3_Switch) {
                                mMP += mMP_Plus;
                            }

                            // Checked after the increment, so the button brightens on the same
                            // tick MP reaches the maximum.
                            if (mMP >= mMP_Bar.getMax() && !mSkill3_Switch) {
                                ViewAlpha.setOnUiThread(HardBossStage3_TextureView.this, 1.0f, mSkillUse);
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

                    // Item effects do not run out while the skill 2 charge freezes the field.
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
            mTimer.schedule(mTask, 1000, 1000);

            // Every 10 seconds the sound player is released and rebuilt under the activity lock,
            // so a frame never runs between the release and the rebuild.
            mSoundResetTask = new TimerTask() {
                @Override
                public void run() {
                    soundReset();
                }
            };

            mSoundResetTimer = new Timer();
            mSoundResetTimer.schedule(mSoundResetTask, 10000, 10000);

            // While the arrow-fire item is active each tick launches the first idle arrow from the
            // centre of the pad, three ball radii above its top; if all 15 are in flight the tick
            // does nothing.
            mArrowFireTask = new TimerTask() {
                @Override
                public void run() {
                    if (mItemState.getItemState_ArrowFire()) {
                        for (Arrow a : mArrow) {
                            if (!a.getItemState_ArrowFire()) {
                                a.setItemState_ArrowFire(true);
                                a.setXY(((mPadRight - mPadLeft) / 2) + mPadLeft, mPadTop - (mBallRadius * 3));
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
            // The period is the "Arrow Fire Speed" preference, 1500 ms by default, read once in
            // onCreate.
            mArrowFireTimer.schedule(mArrowFireTask, 1000, mArrowFireSpeed);

            // Every 75 ms during the fight (state 3) the boss fires one projectile from its centre
            // x and top and the pad is tested against all projectiles. When the boss has moved
            // past the bottom of the screen a sound plays and mBoss.setXY() is called. All of this
            // pauses during the skill 2 charge.
            mBossAttackTask = new TimerTask() {
                @Override
                public void run() {
                    if (!mSkill2_Switch) {
                        if (mBoss.getStateNumber() == 3) {
                            bossAttack(mBoss.getX(), mBoss.getTop());
                            checkBossAttackCollision();
                        }

                        if (mBossTop >= mScreenHeight) {
                            if (mSound != null) {
                                mSound.hardBoss3_AttackSound(mSoundEffect);
                            }

                            mBoss.setXY();
                        }
                    }
                }
            };

            mBossAttackTimer = new Timer();
            mBossAttackTimer.schedule(mBossAttackTask, 1000, 75);
        }

        /**
         * Saves coins and stops everything gameStart started; the thread ends on its next frame
         * when it reads mIsRunnable false.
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
            mBossAttackTask.cancel();
            mBossAttackTimer.cancel();
        }

        /**
         * Runs the stage script from the boss's state number: 1 intro fade and HP fill, 2 music
         * and play objects, 4 clear bookkeeping, 5 and 6 death explosions, 7 clear buttons, 8 the
         * CLEAR text. State 3 is the fight and has no case here.
         */
        public void eventAnime() {
            switch (mBoss.getStateNumber()) {
                case 1:
                    // The overlay fades by 0.01 per frame, about 100 frames; the start sound plays
                    // only on the first frame, while alpha still equals exactly 1.0.
                    if (mSetScreenAlpha >= 0) {
                        if (mSetScreenAlpha == 1.0f) {
                            if (mSound != null) {
                                mSound.bossStageStartSound(mSoundEffect);
                            }
                        }
                        mBossScreen.setAlpha(mSetScreenAlpha);
                        mSetScreenAlpha = (float) (mSetScreenAlpha - 0.01);
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mBossScreen.setBackgroundColor(Color.TRANSPARENT);
                            }
                        });

                        mBossScreen.setAlpha(1.0f);
                        mBossHP_Bar.setAlpha(1.0f);
                        mHP_Bar.setAlpha(1.0f);

                        // HP fills by 1000 per frame, so 0 to 100000 takes 100 frames; the sound
                        // plays when HP is a multiple of 5000 before the add, which is every fifth
                        // frame, 20 times in all.
                        if (mBossHP_Num < 100000) {
                            if (mBossHP_Num % 5000 == 0) {
                                if (mSound != null) {
                                    mSound.layA_BlockOrBossHP_Sound(mSoundEffect);
                                }
                            }
                            mBossHP_Num += 1000;
                        } else if (mBossHP_Num >= 100000) {
                            mBoss.setStateNumber(2);
                        }
                    }
                    break;
                case 2:
                    if (mMusic) {
                        mBGM.start();
                    }

                    // Pad, ball and the remaining pools join the draw list only now, after the
                    // boss, so they are drawn over it.
                    readyObject2();

                    mBoss.setStateNumber(3);
                    break;
                case 4:
                    // Both clear flags are committed before any cleanup.
                    mEditor.putBoolean("Boss Clear", true).commit();
                    mEditor.putBoolean("Hard Boss 3 Clear", true).commit();
                    // Large life and HP values keep the game-over check in the loop from firing
                    // while the clear animation runs.
                    mLife = 10;
                    mHP = 300;
                    mObjectList.remove(mBall);

                    for (Arrow a : mArrow) {
                        mObjectList.remove(a);
                    }

                    for (Skill1 s : mSkill1) {
                        mObjectList.remove(s);
                    }

                    for (Skill3 s : mSkill3) {
                        mObjectList.remove(s);
                    }

                    // Boss projectiles are switched off as well as removed so the attack collision
                    // check no longer counts them.
                    for (HardBoss3_Attack b : mBossAttack) {
                        b.setSwitch(false);
                        mObjectList.remove(b);
                    }

                    mBoss.setStateNumber(5);
                    break;
                case 5:
                case 6:
                    // About one frame in three spawns an explosion at a random point inside the
                    // boss, which can also drop coins through boom2_3; about one frame in ten
                    // plays one of three death sounds.
                    if (mRan.nextInt(3) == 1) {
                        boom2_3(mRan.nextInt((int) (mBossRight - mBossLeft)) + mBossLeft, mRan.nextInt((int) (mBossBottom - mBossTop)) + mBossTop);
                    }

                    if (mRan.nextInt(10) == 5) {
                        if (mSound != null) {
                            mSound.bossDeathSound(mRan.nextInt(3), mSoundEffect);
                        }
                    }

                    // Zeroing the timers lets itemState_ShowAndApply switch every active item
                    // effect off on this frame.
                    mItemTimer_Meteor = 0;
                    mItemTimer_SizeUp = 0;
                    mItemTimer_Magnet = 0;
                    mItemTimer_LengthUp = 0;
                    mItemTimer_ArrowFire = 0;
                    break;
                case 7:
                    mObjectList.remove(mBoss);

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

                    mBoss.setStateNumber(8);
                    break;
                case 8:
                    mPaint.setColor(Color.MAGENTA);
                    mPaint.setTextSize(mBallRadius * 6);
                    // Drawn every frame straight onto this frame's canvas, after the stage
                    // background and objects.
                    mCanvas.drawText("C L E A R", mScreenWidth / 2, mScreenHeight * 0.2f, mPaint);

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mPreviousStageButton.setAlpha(mButtonAlphaSet);
                            mHomeButton.setAlpha(mButtonAlphaSet);
                            mNextStageButton.setAlpha(mButtonAlphaSet);
                        }
                    });

                    // Buttons fade in by 0.01 per frame, reaching full opacity in about 100
                    // frames.
                    if (mButtonAlphaSet < 1.0f) {
                        mButtonAlphaSet = (float) (mButtonAlphaSet + 0.01);
                    }
                    break;
            }
        }

        /**
         * Stops play and shows the game-over dialog. It runs on the game thread inside the frame
         * lock, sleeps a second, then builds the dialog on the UI thread. The options depend on
         * whether free revives remain; the chosen option is applied only when OK is pressed.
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
                    LinearLayout alertView = new LinearLayout(getContext());
                    alertView.setOrientation(LinearLayout.VERTICAL);
                    alertView.setGravity(Gravity.CENTER);

                    RadioGroup r = new RadioGroup(getContext());
                    final RadioButton rb1 = new RadioButton(getContext());
                    final RadioButton rb2 = new RadioButton(getContext());
                    final RadioButton rb3 = new RadioButton(getContext());
                    final RadioButton rb4 = new RadioButton(getContext());

                    // With free revives left: free revive, restart, main menu. Otherwise: ad
                    // revive, coin revive, restart, main menu, so rb3 and rb4 mean different
                    // things in the two layouts.
                    if (mFreeRevivalSwitch && mFreeRevivalCount > 0) {
                        r.addView(rb1);
                        r.addView(rb2);
                        r.addView(rb3);
                        r.setGravity(Gravity.CENTER);

                        rb1.setChecked(true);
                        rb1.setText(getString(R.string.FreeRevive, mFreeRevivalCount));
                        rb1.setTextSize(20);

                        rb2.setText(getString(R.string.Restart));
                        rb2.setTextSize(20);

                        rb3.setText(getString(R.string.GoToMain));
                        rb3.setTextSize(20);

                        alertView.addView(r);
                    } else {
                        r.addView(rb1);
                        r.addView(rb2);
                        r.addView(rb3);
                        r.addView(rb4);
                        r.setGravity(Gravity.CENTER);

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

                        alertView.addView(r);
                    }

                    mAlertDialogBuilder = new AlertDialog.Builder(getContext());
                    mAlertDialogBuilder.setView(alertView);
                    mAlertDialogBuilder.setTitle(getString(R.string.GameOverTitle));
                    mAlertDialogBuilder.setMessage(getString(R.string.GameOverMessage));
                    // The OK button is created with a null listener; its real listener is set
                    // after show() so the dialog stays open when an ad or coin revive cannot be
                    // completed.
                    mAlertDialogBuilder.setCancelable(false).setPositiveButton(getString(R.string.OK), null);
                    mAlertDialog = mAlertDialogBuilder.create();
                    mAlertDialog.setCanceledOnTouchOutside(false);
                    mAlertDialog.show();

                    mAlertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The layout is chosen again from the same condition, so it matches
                            // the buttons shown as long as the free count did not change while the
                            // dialog was open.
                            if (mFreeRevivalSwitch && mFreeRevivalCount > 0) {
                                if (rb1.isChecked()) {
                                    --mFreeRevivalCount;
                                    mDialogState = false;
                                    mDeathOrGameOverSwitch = false;

                                    // A revived ball that was falling is turned upward so it does
                                    // not drop out again at once.
                                    if (mBall.getSpeedY() > 0) {
                                        mBall.setSpeedY(-mBall.getSpeedY());
                                    }

                                    // A revive restores life and HP to the stored starting values,
                                    // not to what was left before death.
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

                                    Intent i = new Intent(HardBossStage3_TextureView.this, HardBossStage3_TextureView.class);
                                    startActivity(i);
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                } else if (rb3.isChecked()) {
                                    soundRelease();
                                    musicStop();

                                    mAlertDialog.cancel();

                                    Intent i = new Intent(HardBossStage3_TextureView.this, MainActivity.class);
                                    i.putExtra("Intro", false);
                                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(i);
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                }
                            } else {
                                if (rb1.isChecked()) {
                                    // If no ad is loaded the option's text changes to a failure
                                    // message and a new load starts; the dialog stays open so the
                                    // player can retry or pick another option.
                                    if (mRewardedVideoAd.isLoaded()) {
                                        mRewardedVideoAd.show();
                                    } else {
                                        rb1.setText(getString(R.string.AdReviveFailMessage));
                                        loadRewardedVideoAd();
                                    }
                                } else if (rb2.isChecked()) {
                                    // Example: with 700 coins a revive leaves 200; with 400 coins
                                    // the option's text changes to the failure message and nothing
                                    // else happens.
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

                                    Intent i = new Intent(HardBossStage3_TextureView.this, HardBossStage3_TextureView.class);
                                    startActivity(i);
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                } else if (rb4.isChecked()) {
                                    soundRelease();
                                    musicStop();

                                    mAlertDialog.cancel();

                                    Intent i = new Intent(HardBossStage3_TextureView.this, MainActivity.class);
                                    i.putExtra("Intro", false);
                                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(i);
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
         * Copies the ball's bounds into fields for this frame's collision checks.
         */
        public void setBallLTRB() {
            mBallLeft = mBall.getLeft();
            mBallTop = mBall.getTop();
            mBallRight = mBall.getRight();
            mBallBottom = mBall.getBottom();
        }

        /**
         * Copies the pad's bounds and, outside length-up mode, moves its row by a third of the
         * ball radius per frame while a move button is held. Example: radius 27 moves 9 px per
         * frame; up stops once the top is no longer below the top limit, down once the bottom
         * reaches the screen height.
         */
        public void setPadLTRB() {
            mPadLeft = mPad.getLeft();
            mPadTop = mPad.getTop();
            mPadRight = mPad.getRight();
            mPadBottom = mPad.getBottom();

            if (!mItemState.getItemState_LengthUp()) {
                if (mPadY_Location == 1 && mPadTop > mPadBasicTopLimit) {
                    mPadBasicTop = mPadBasicTop - (mBallRadius / 3);
                    mPadBasicBottom = mPadBasicBottom - (mBallRadius / 3);
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                } else if (mPadY_Location == 2 && mPadBottom < mPadBasicBottomLimit) {
                    mPadBasicTop = mPadBasicTop + (mBallRadius / 3);
                    mPadBasicBottom = mPadBasicBottom + (mBallRadius / 3);
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                }
            }
        }

        /**
         * Copies the boss's bounds for this frame's ball, arrow, skill and explosion logic.
         */
        public void setBossLTRB() {
            mBossLeft = mBoss.getLeft();
            mBossTop = mBoss.getTop();
            mBossRight = mBoss.getRight();
            mBossBottom = mBoss.getBottom();
        }

        /**
         * Side and top bounces happen only while the ball moves toward that wall, so a ball
         * already moving away is not flipped back and stuck. The bottom is open: once the top
         * passes 100 px below the screen a life is lost.
         */
        public void checkWallCollision() {
            if ((mBallLeft <= 0 && mBall.getSpeedX() <= 0) || (mBallRight >= mScreenWidth && mBall.getSpeedX() >= 0)) {
                mBall.setSpeedX(-mBall.getSpeedX());
            }

            if (mBallTop <= 0 && mBall.getSpeedY() < 0) {
                mBall.setSpeedY(-mBall.getSpeedY());
            }

            if (mBallTop >= mScreenHeight + 100) {
                mLife--;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                    }
                });

                // A lost ball holds play for a second on the game thread; it resumes only if no
                // dialog or home pause arrived meanwhile. The ball then restarts at the centre,
                // two thirds down, with both speed components reversed.
                mIsRunnable = false;
                mDeathOrGameOverSwitch = true;

                if (mSound != null) {
                    mSound.ballDeathSound(mSoundEffect);
                }

                try {
                    Thread.sleep(1000);
                } catch (InterruptedException ignored) {

                }

                if (!mDialogState && !mHomeSwitch) {
                    mIsRunnable = true;
                }

                mDeathOrGameOverSwitch = false;

                mBall.setX(mScreenWidth / 2);
                mBall.setY(mScreenHeight / 1.5f);
                mBall.setSpeedX(-mBall.getSpeedX());
                mBall.setSpeedY(-mBall.getSpeedY());
            }
        }

        /**
         * Catches the ball on the pad's top edge. The ball's bottom must have crossed the top
         * within its last vertical step times padAttackSpeed: with speed 12 the window is 12 px
         * for a still pad, 36 px while it moves vertically and 120 px in length-up mode, since a
         * moving pad can overtake the ball.
         */
        public void checkPadCollision() {
            int padAttackSpeed;

            if (mItemState.getItemState_LengthUp()) {
                padAttackSpeed = 10;
            } else {
                if (mPadY_Location != 0) {
                    padAttackSpeed = 3;
                } else {
                    padAttackSpeed = 1;
                }
            }

            if (mBallBottom >= mPadTop && mBallBottom - (mBall.getSpeedY() * padAttackSpeed) <= mPadTop &&
                    mPadLeft <= mBallRight && mPadRight >= mBallLeft) {
                boom1(mBall.getX(), mBallBottom, 5, 0, false);

                if (mSound != null) {
                    mSound.padOrWallCollisionSound(mSoundEffect);
                }

                mBall.setSpeedY(-mBall.getSpeedY());

                // Each bounce speeds the ball's upward motion by (r - r/3)/10 until it reaches one
                // radius per frame: with r = 27, -12 becomes -13.8, and anything past -27 is
                // clamped to -27.
                if (mBall.getSpeedY() > -mBallRadius) {
                    mBall.setSpeedY(mBall.getSpeedY() - ((mBallRadius - (mBallRadius / 3)) / 10));
                } else if (mBall.getSpeedY() < -mBallRadius) {
                    mBall.setSpeedY(-mBallRadius);
                }

                // Hitting the pad's left part pushes horizontal speed left by r/3, capped at 1.5
                // r; the right part pushes right the same way. With r = 27 each hit adds 9 px and
                // the cap is 40.5.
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
         * Ball against boss, one test per side. A side counts when the ball straddles that edge
         * and, stepped back three frames along its speed, was still outside it; the ball bounces
         * and boom1 applies ball or size-up damage. With the meteor item there is no bounce: any
         * overlap deals meteor damage through boom2_1 on every frame the ball stays inside.
         */
        public void checkBossCollision_Ball() {
            if (!mItemState.getItemState_Meteor()) {
                if ((mBallTop - (mBall.getSpeedY() * 3) > mBossBottom) && mBallRight > mBossLeft && mBallLeft < mBossRight
                        && mBallTop < mBossBottom && mBallBottom > mBossBottom) {
                    mBall.setSpeedY(-mBall.getSpeedY());

                    if (!mItemState.getItemState_SizeUp()) {
                        boom1(mBall.getX(), mBallTop, 5, mBallDamage, true);
                    } else {
                        boom1(mBall.getX(), mBallTop, 5, mSizeUpDamage, true);
                    }
                }

                if ((mBallBottom - (mBall.getSpeedY() * 3) < mBossTop) && mBallRight > mBossLeft && mBallLeft < mBossRight
                        && mBallTop < mBossTop && mBallBottom > mBossTop) {
                    mBall.setSpeedY(-mBall.getSpeedY());

                    if (!mItemState.getItemState_SizeUp()) {
                        boom1(mBall.getX(), mBallBottom, 5, mBallDamage, true);
                    } else {
                        boom1(mBall.getX(), mBallBottom, 5, mSizeUpDamage, true);
                    }
                }

                if ((mBallRight - (mBall.getSpeedX() * 3) < mBossLeft) && mBallRight > mBossLeft && mBallLeft < mBossLeft
                        && mBallTop < mBossBottom && mBallBottom > mBossTop) {
                    mBall.setSpeedX(-mBall.getSpeedX());

                    if (!mItemState.getItemState_SizeUp()) {
                        boom1(mBallRight, mBall.getY(), 5, mBallDamage, true);
                    } else {
                        boom1(mBallRight, mBall.getY(), 5, mSizeUpDamage, true);
                    }
                }

                if ((mBallLeft - (mBall.getSpeedX() * 3) > mBossRight) && mBallRight > mBossRight && mBallLeft < mBossRight
                        && mBallTop < mBossBottom && mBallBottom > mBossTop) {
                    mBall.setSpeedX(-mBall.getSpeedX());

                    if (!mItemState.getItemState_SizeUp()) {
                        boom1(mBallLeft, mBall.getY(), 5, mBallDamage, true);
                    } else {
                        boom1(mBallLeft, mBall.getY(), 5, mSizeUpDamage, true);
                    }
                }
            } else {
                if ((mBall.getX() > mBossLeft && mBall.getX() < mBossRight && mBall.getY() > mBossTop && mBall.getY() < mBossBottom)
                        || (mBallRight > mBossLeft && mBallLeft < mBossRight && mBallTop < mBossBottom && mBallBottom > mBossBottom)
                        || (mBallRight > mBossLeft && mBallLeft < mBossRight && mBallTop < mBossTop && mBallBottom > mBossTop)
                        || (mBallRight > mBossLeft && mBallLeft < mBossLeft && mBallTop < mBossBottom && mBallBottom > mBossTop)
                        || (mBallRight > mBossRight && mBallLeft < mBossRight && mBallTop < mBossBottom && mBallBottom > mBossTop)) {
                    boom2_1(mBall.getX(), mBall.getY());
                }
            }
        }

        /**
         * Each active arrow that straddles a boss edge deals arrow damage through boom1 and is
         * switched off; arrows do not bounce.
         */
        public void checkBossCollision_Arrow() {
            for (Arrow a : mArrow) {
                if (a.getItemState_ArrowFire()) {
                    if (a.getRight() > mBossLeft && a.getLeft() < mBossRight && a.getTop() < mBossBottom && a.getBottom() > mBossBottom) {
                        boom1(a.getX(), a.getTop(), 5, mArrowDamage, true);
                        a.setItemState_ArrowFire(false);
                    }

                    if (a.getRight() > mBossLeft && a.getLeft() < mBossRight && a.getTop() < mBossTop && a.getBottom() > mBossTop) {
                        boom1(a.getX(), a.getBottom(), 5, mArrowDamage, true);
                        a.setItemState_ArrowFire(false);
                    }

                    if (a.getRight() > mBossLeft && a.getLeft() < mBossLeft && a.getTop() < mBossBottom && a.getBottom() > mBossTop) {
                        boom1(a.getRight(), a.getY(), 5, mArrowDamage, true);
                        a.setItemState_ArrowFire(false);
                    }

                    if (a.getRight() > mBossRight && a.getLeft() < mBossRight && a.getTop() < mBossBottom && a.getBottom() > mBossTop) {
                        boom1(a.getLeft(), a.getY(), 5, mArrowDamage, true);
                        a.setItemState_ArrowFire(false);
                    }
                }
            }
        }

        /**
         * Skill 1 projectiles hit the boss like arrows: skill 1 damage through boom1, then the
         * projectile is switched off.
         */
        public void checkBossCollision_Skill1() {
            for (Skill1 s : mSkill1) {
                if (s.getSwitch()) {
                    if (s.getRight() > mBossLeft && s.getLeft() < mBossRight && s.getTop() < mBossBottom && s.getBottom() > mBossBottom) {
                        boom1(s.getX(), s.getTop(), 5, mSkill1_Damage, true);
                        s.setSwitch(false);
                    }

                    if (s.getRight() > mBossLeft && s.getLeft() < mBossRight && s.getTop() < mBossTop && s.getBottom() > mBossTop) {
                        boom1(s.getX(), s.getBottom(), 5, mSkill1_Damage, true);
                        s.setSwitch(false);
                    }

                    if (s.getRight() > mBossLeft && s.getLeft() < mBossLeft && s.getTop() < mBossBottom && s.getBottom() > mBossTop) {
                        boom1(s.getRight(), s.getY(), 5, mSkill1_Damage, true);
                        s.setSwitch(false);
                    }

                    if (s.getRight() > mBossRight && s.getLeft() < mBossRight && s.getTop() < mBossBottom && s.getBottom() > mBossTop) {
                        boom1(s.getLeft(), s.getY(), 5, mSkill1_Damage, true);
                        s.setSwitch(false);
                    }
                }
            }
        }

        /**
         * While the charging pad overlaps the boss the first contact plays the impact sound,
         * bursts pad debris, stops the climb and subtracts skill 2 damage once, latched by
         * mSkill2_BossCollisionSwitch. The charge ends only after every debris particle has
         * finished: the pad returns to its saved row and skill2_End resumes ball and items.
         */
        public void checkBossCollision_Skill2() {
            int numCheck = 0;

            if ((mPadRight > mBossLeft && mPadLeft < mBossRight && mPadTop < mBossBottom && (mPadBottom > mBossBottom)) ||
                    (mPadRight > mBossLeft && mPadLeft < mBossRight && mPadTop < mBossTop && (mPadBottom > mBossTop)) ||
                    (mPadRight > mBossLeft && mPadLeft < mBossLeft && mPadTop < mBossBottom && (mPadBottom > mBossTop)) ||
                    (mPadRight > mBossRight && mPadLeft < mBossRight && mPadTop < mBossBottom && (mPadBottom > mBossTop)) ||
                    (mPad.getX() > mBossLeft && mPad.getX() < mBossRight && mPad.getY() > mBossTop && mPad.getY() < mBossBottom)) {

                if (!mSkill2_BossCollisionSwitch) {
                    if (mSound != null) {
                        mSound.skill2_CollisionSound(mSoundEffect);
                    }

                    boom3_Pad(mPad.getX(), mPadTop);

                    mSkill2_Speed = 0;

                    mBossHP_Num = mBossHP_Num - mSkill2_Damage;

                    mSkill2_BossCollisionSwitch = true;
                }

                for (Boom1 b1 : mBoom4_Pad) {
                    if (b1.getCollisionCheck()) {
                        numCheck++;
                    }
                }

                if (numCheck == 0) {
                    mSkill2_BossCollisionSwitch = false;
                    mSkill2_Switch = false;
                    mPad.setTopBottom(mPad.getTopBackup(), mPad.getBottomBackup());
                    skill2_End();
                }
            }
        }

        /**
         * Runs from the 75 ms attack timer. A projectile hits when the distance between its centre
         * and the pad centre is below its radius plus the ball radius: radius 96, ball radius 27,
         * hits under 123 px. Each overlapping projectile costs 1 HP per tick until it moves away.
         */
        public void checkBossAttackCollision() {
            float xG, yG, distance;

            for (HardBoss3_Attack b : mBossAttack) {
                xG = mPad.getX() - b.getX();
                yG = mPad.getY() - b.getY();
                distance = (float) Math.sqrt(xG * xG + yG * yG);

                if (b.getSwitch() && (b.getRadius() + mBallRadius) > distance) {
                    mHP--;
                    boom2_2(mPad.getX(), mPad.getY());
                }
            }
        }

        /**
         * Hit burst. With bossCheck set it subtracts the damage, plays one of three hit sounds and
         * rolls an item drop at the hit point; then it starts up to 15 idle particles there. Pad
         * bounces pass damage 0 with bossCheck false, so they only spark.
         */
        public void boom1(float x, float y, int direction, int damage, boolean bossCheck) {
            if (bossCheck) {
                mBossHP_Num = mBossHP_Num - damage;

                if (mSound != null) {
                    mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                }

                setItemPercent(x, y);
            }

            int count = 0;

            for (Boom1 b : mBoom1) {
                if (!b.getCollisionCheck()) {
                    b.setLocationAndSpeedXY(x, y);
                    b.setDirection(direction);
                    b.setCollisionCheck(true);

                    if (++count >= 15) {
                        break;
                    }
                }
            }
        }

        /**
         * Meteor contact: subtracts meteor damage and rolls a drop on every call, then starts one
         * explosion; the sound plays only when the counter is at 0, once per ten hits.
         */
        public void boom2_1(float x, float y) {
            mBossHP_Num = mBossHP_Num - mMeteorDamage;

            if (mMeteorBoomCount == 0) {
                if (mSound != null) {
                    mSound.meteorHitSound(mRan.nextInt(2), mSoundEffect);
                }
            }

            setItemPercent(x, y);

            for (Boom2 b : mBoom2) {
                if (!b.getCollisionCheck()) {
                    b.setXY(x, y);
                    b.setCollisionCheck(true);
                    break;
                }
            }

            mMeteorBoomCount++;

            if (mMeteorBoomCount >= 10) {
                mMeteorBoomCount = 0;
            }
        }

        /**
         * Flash and sound at the pad when a boss projectile hits it; if all ten flashes are busy
         * the sound still plays.
         */
        public void boom2_2(float x, float y) {
            if (mSound != null) {
                mSound.padHitSound(mSoundEffect);
            }

            for (Boom2 b : mBoom3) {
                if (!b.getCollisionCheck()) {
                    b.setXY(x, y);
                    b.setCollisionCheck(true);
                    break;
                }
            }
        }

        /**
         * Death-explosion drop table on a 0-99 roll: 0-8 drops item 3 (10 coins), 9-38 item 1 (1
         * coin), 39-69 item 2 (5 coins), 70-99 nothing, about 9, 30, 31 and 30 percent.
         */
        public void boom2_3(float x, float y) {
            int percent = mRan.nextInt(100);

            if (percent <= 8) {
                itemLocationSet(x, y, 3);
            } else if (percent >= 9 && percent <= 38) {
                itemLocationSet(x, y, 1);
            } else if (percent >= 39 && percent <= 69) {
                itemLocationSet(x, y, 2);
            }

            for (Boom2 b : mBoom2) {
                if (!b.getCollisionCheck()) {
                    b.setXY(x, y);
                    b.setCollisionCheck(true);
                    break;
                }
            }
        }

        /**
         * Starts the first idle boss projectile at the given point; if all 30 are active the shot
         * is skipped.
         */
        public void bossAttack(float x, float y) {
            for (HardBoss3_Attack b : mBossAttack) {
                if (!b.getSwitch()) {
                    b.setXY(x, y);
                    b.setSwitch(true);
                    break;
                }
            }
        }

        /**
         * Starts every idle pad-debris particle at once, each with a random direction from 1 to 5.
         */
        public void boom3_Pad(float x, float y) {
            for (Boom1 b : mBoom4_Pad) {
                if (!b.getCollisionCheck()) {
                    b.setLocationAndSpeedXY(x, y);
                    b.setDirection(mRan.nextInt(5) + 1);
                    b.setCollisionCheck(true);
                }
            }
        }

        /**
         * Rolls 0 to mItemPercent - 1. Exactly 5, 10, 15, 20 and 25 drop items 4 to 8 (meteor,
         * size-up, magnet, length-up, arrow fire); any other roll under 100 goes through the same
         * coin table as boom2_3. Default range 70: each power-up is 1 in 70. With the meteor range
         * of 300, each power-up is 1 in 300 and rolls from 100 to 299 drop nothing.
         */
        public void setItemPercent(float x, float y) {
            int percent = mRan.nextInt(mItemPercent);

            switch (percent) {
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
                    // rolls of 100 or more (possible while the meteor item raises the range) drop nothing
                    if (percent >= 100) {
                        return;
                    }

                    int coinChoose = mRan.nextInt(100);

                    if (coinChoose <= 8) {
                        itemLocationSet(x, y, 3);
                    } else if (coinChoose >= 9 && coinChoose <= 38) {
                        itemLocationSet(x, y, 1);
                    } else if (coinChoose >= 39 && coinChoose <= 69) {
                        itemLocationSet(x, y, 2);
                    }
                    break;
            }
        }

        /**
         * Places an item in the first free slot; with all 50 in use the drop is lost.
         */
        public void itemLocationSet(float x, float y, int itemNumber) {
            for (ItemDraw id : mItemDraw) {
                if (!id.getDrawCheck()) {
                    id.setItemNumber(itemNumber);
                    id.setXY(x, y);
                    id.setDrawCheck(true);
                    break;
                }
            }
        }

        /**
         * Collects items with the pad. Normally an item is caught with the same crossing window as
         * the ball in checkPadCollision; with the magnet it is caught when the pad centre is
         * within three ball radii of it on both axes. Coins add 1, 5 or 10; each power-up adds 10
         * seconds to its timer, so repeated pickups stack.
         */
        public void checkItemCollision() {
            int padAttackSpeed;

            if (mItemState.getItemState_LengthUp()) {
                padAttackSpeed = 10;
            } else {
                if (mPadY_Location != 0) {
                    padAttackSpeed = 3;
                } else {
                    padAttackSpeed = 1;
                }
            }

            for (ItemDraw id : mItemDraw) {
                if (!mItemState.getItemState_Magnet()) {
                    if (id.getDrawCheck() && id.getBottom() >= mPadTop && id.getBottom() - (id.getSpeedY() * padAttackSpeed) <= mPadTop && id.getRight() >= mPadLeft && id.getLeft() <= mPadRight) {
                        switch (id.getItemNumber()) {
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
                                // Collecting size-up lifts the ball three radii, ahead of its
                                // radius tripling on the next itemState_ShowAndApply.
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

                        id.setDrawCheck(false);

                        if (mSound != null) {
                            // Items 1 to 3 are coins and use the coin pickup sound; power-ups use
                            // the other one.
                            if (id.getItemNumber() <= 3) {
                                mSound.itemEatSound(1, mSoundEffect);
                            } else {
                                mSound.itemEatSound(0, mSoundEffect);
                            }
                        }
                    }
                } else {
                    if (id.getDrawCheck()) {
                        if ((mPad.getX() <= id.getX() + (mBallRadius * 3) && mPad.getX() >= id.getX() - (mBallRadius * 3))
                                && (mPad.getY() <= id.getY() + (mBallRadius * 3) && mPad.getY() >= id.getY() - (mBallRadius * 3))) {
                            switch (id.getItemNumber()) {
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

                            id.setDrawCheck(false);

                            if (mSound != null) {
                                if (id.getItemNumber() <= 3) {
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
         * Turns each item effect on when its timer becomes positive and off when it reaches 0,
         * comparing the timer with the stored state so each change is applied once. Meteor widens
         * the drop roll to 300, size-up triples the ball radius, magnet steers items toward the
         * pad, length-up triples the pad width, and arrow fire enables the arrow timer.
         */
        public void itemState_ShowAndApply() {
            if (mItemTimer_Meteor >= 1) {
                if (!mItemState.getItemState_Meteor()) {
                    ViewAlpha.setOnUiThread(HardBossStage3_TextureView.this, 1.0f, mItemImage_Meteor, mItemText_Meteor);

                    mItemPercent = 300;

                    mBall.setItemState_Meteor(true);
                    mItemState.setItemState_Meteor(true);
                }
            } else {
                if (mItemState.getItemState_Meteor()) {
                    ViewAlpha.setOnUiThread(HardBossStage3_TextureView.this, 0.0f, mItemImage_Meteor, mItemText_Meteor);

                    mItemPercent = mSP.getInt("Item Percent", 70);

                    mBall.setItemState_Meteor(false);
                    mItemState.setItemState_Meteor(false);
                }
            }

            if (mItemTimer_SizeUp >= 1) {
                if (!mItemState.getItemState_SizeUp()) {
                    ViewAlpha.setOnUiThread(HardBossStage3_TextureView.this, 1.0f, mItemImage_SizeUp, mItemText_SizeUp);

                    mBall.setRadius(mBallRadius * 3);

                    mBall.setItemState_SizeUp(true);
                    mItemState.setItemState_SizeUp(true);
                }
            } else {
                if (mItemState.getItemState_SizeUp()) {
                    ViewAlpha.setOnUiThread(HardBossStage3_TextureView.this, 0.0f, mItemImage_SizeUp, mItemText_SizeUp);

                    mBall.setRadius(mBallRadius);

                    mBall.setItemState_SizeUp(false);
                    mItemState.setItemState_SizeUp(false);
                }
            }

            // While the magnet lasts every visible item gets a speed of one ball radius toward the
            // pad on each axis and snaps to the pad's x or y when within three radii on that axis.
            // Afterwards items fall straight at a third of the radius.
            if (mItemTimer_Magnet >= 1) {
                if (!mItemState.getItemState_Magnet()) {
                    for (ItemDraw id : mItemDraw) {
                        id.setSpeedXY(mBallRadius, mBallRadius);
                    }

                    ViewAlpha.setOnUiThread(HardBossStage3_TextureView.this, 1.0f, mItemImage_Magnet, mItemText_Magnet);

                    mItemState.setItemState_Magnet(true);
                }

                for (ItemDraw id : mItemDraw) {
                    if (id.getDrawCheck()) {
                        if (mPad.getX() > id.getX()) {
                            id.setSpeedX(mBallRadius);
                        } else if (mPad.getX() < id.getX()) {
                            id.setSpeedX(0 - mBallRadius);
                        }

                        if ((mPad.getX() <= id.getX() + (mBallRadius * 3) && mPad.getX() >= id.getX() - (mBallRadius * 3))) {
                            id.setX(mPad.getX());
                        }

                        if (mPad.getY() > id.getY()) {
                            id.setSpeedY(mBallRadius);
                        } else if (mPad.getY() < id.getY()) {
                            id.setSpeedY(0 - mBallRadius);
                        }

                        if ((mPad.getY() <= id.getY() + (mBallRadius * 3) && mPad.getY() >= id.getY() - (mBallRadius * 3))) {
                            id.setY(mPad.getY());
                        }
                    }
                }
            } else {
                if (mItemState.getItemState_Magnet()) {
                    for (ItemDraw id : mItemDraw) {
                        id.setSpeedXY(0, mBallRadius / 3);
                    }

                    ViewAlpha.setOnUiThread(HardBossStage3_TextureView.this, 0.0f, mItemImage_Magnet, mItemText_Magnet);

                    mItemState.setItemState_Magnet(false);
                }
            }

            if (mItemTimer_LengthUp >= 1) {
                if (!mItemState.getItemState_LengthUp()) {

                    // Length-up centres a pad three times the normal half width on the current pad
                    // centre; onTouch then lets the finger move it on both axes.
                    mPad.setLeftRight(mPad.getX() - mPadHalfWidth * 3, mPad.getX() + mPadHalfWidth * 3, 12);
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);

                    ViewAlpha.setOnUiThread(HardBossStage3_TextureView.this, 1.0f, mItemImage_LengthUp, mItemText_LengthUp);

                    mItemState.setItemState_LengthUp(true);
                }
            } else {
                if (mItemState.getItemState_LengthUp()) {
                    mPad.setLeftRight(mPad.getX() - mPadHalfWidth, mPad.getX() + mPadHalfWidth, 4);

                    // Ending length-up returns the resting row to the one from readyObject1,
                    // dropping any movement made with the up and down buttons.
                    mPadBasicTop = mPadBasicTopBackup;
                    mPadBasicBottom = mPadBasicBottomBackup;

                    ViewAlpha.setOnUiThread(HardBossStage3_TextureView.this, 0.0f, mItemImage_LengthUp, mItemText_LengthUp);

                    mItemState.setItemState_LengthUp(false);
                }
            }

            if (mItemTimer_ArrowFire >= 1) {
                if (!mItemState.getItemState_ArrowFire()) {
                    ViewAlpha.setOnUiThread(HardBossStage3_TextureView.this, 1.0f, mItemImage_ArrowFire, mItemText_ArrowFire);

                    mItemState.setItemState_ArrowFire(true);
                }
            } else {
                if (mItemState.getItemState_ArrowFire()) {
                    ViewAlpha.setOnUiThread(HardBossStage3_TextureView.this, 0.0f, mItemImage_ArrowFire, mItemText_ArrowFire);

                    mItemState.setItemState_ArrowFire(false);
                }
            }
        }

        /**
         * Runs once per frame for the equipped skill. Skill 2 climbs with a speed that grows by 1
         * per frame until it hits the boss or the top of the screen: after n frames it has risen
         * n(n-1)/2 px, so 45 px after 10 frames.
         */
        public void skillRunner() {
            if (mSkill1_Equip) {
                checkBossCollision_Skill1();
            } else if (mSkill2_Equip && mSkill2_Switch) {
                // While the pad is still below the top edge it keeps climbing, and both the boss
                // check and the debris count below can end the charge.
                if (mPadTop > -1 && mPadTop != 0) {
                    mPad.setTopBottom(mPadTop - mSkill2_Speed, mPadBottom - mSkill2_Speed);
                    checkBossCollision_Skill2();

                    if (mSkill2_BossCollisionSwitch) {
                        int numCheck = 0;

                        for (Boom1 b1 : mBoom4_Pad) {
                            if (b1.getCollisionCheck()) {
                                numCheck++;
                            }
                        }

                        if (numCheck == 0) {
                            mSkill2_BossCollisionSwitch = false;
                            mSkill2_Switch = false;
                            mPad.setTopBottom(mPad.getTopBackup(), mPad.getBottomBackup());
                            skill2_End();
                        }
                    }

                    if (!mSkill2_BossCollisionSwitch) {
                        mSkill2_Speed++;
                    }
                } else {
                    // At or past the top edge without a boss hit, the pad is pinned at y 0 and, if
                    // it overshot, bursts debris there once; the charge ends when no debris
                    // particle is active.
                    if (!mSkill2_BossCollisionSwitch) {
                        if (mPadTop < -1 && mPadTop != 0) {
                            if (mSound != null) {
                                mSound.skill2_CollisionSound(mSoundEffect);
                            }

                            boom3_Pad(mPad.getX(), 0.0f);

                            mSkill2_Speed = 0;
                            mPad.setTop(0.0f);
                            mPad.setBottom(0.0f + (mPadHalfHeight * 2));
                        }

                        mPad.setTop(0.0f);
                        mPad.setBottom(0.0f + (mPadHalfHeight * 2));

                        int numCheck = 0;

                        for (Boom1 b1 : mBoom4_Pad) {
                            if (b1.getCollisionCheck()) {
                                numCheck++;
                            }
                        }

                        if (numCheck == 0) {
                            mSkill2_Switch = false;
                            mPad.setTopBottom(mPad.getTopBackup(), mPad.getBottomBackup());
                            skill2_End();
                        }
                    }
                }
            } else if (mSkill3_Equip && mSkill3_Switch) {
                checkWallCollision_Skill3();
                checkPadCollision_Skill3();
                checkBossCollision_Skill3();
            }
        }

        /**
         * The orbs bounce off all four screen edges, the bottom included, so unlike the ball they
         * cannot be lost.
         */
        public void checkWallCollision_Skill3() {
            for (Skill3 s : mSkill3) {
                if ((s.getLeft() <= 0 && s.getSpeedX() <= 0) || (s.getRight() >= mScreenWidth && s.getSpeedX() >= 0)) {
                    s.setSpeedX(-s.getSpeedX());
                }

                if ((s.getTop() <= 0 && s.getSpeedY() < 0) || (s.getBottom() >= mScreenHeight && s.getSpeedY() > 0)) {
                    s.setSpeedY(-s.getSpeedY());
                }
            }
        }

        /**
         * Same catch window and horizontal push as the ball in checkPadCollision, without the
         * upward speed-up.
         */
        public void checkPadCollision_Skill3() {
            for (Skill3 s : mSkill3) {
                int padAttackSpeed;

                if (mItemState.getItemState_LengthUp()) {
                    padAttackSpeed = 10;
                } else {
                    if (mPadY_Location != 0) {
                        padAttackSpeed = 3;
                    } else {
                        padAttackSpeed = 1;
                    }
                }

                if (s.getBottom() >= mPadTop && s.getBottom() - (s.getSpeedY() * padAttackSpeed) <= mPadTop &&
                        mPadLeft <= s.getRight() && mPadRight >= s.getLeft()) {
                    s.setSpeedY(-s.getSpeedY());

                    if (mPadLeft <= s.getRight() && mPad.getLeftSpeedSet() >= s.getX()) {
                        if (s.getSpeedX() > -mBallRadius * 1.5f) {
                            s.setSpeedX(s.getSpeedX() - (mBallRadius / 3));
                        } else if (s.getSpeedX() < -mBallRadius * 1.5f) {
                            s.setSpeedX(-mBallRadius * 1.5f);
                        }
                    }

                    if (mPadRight >= s.getLeft() && mPad.getRightSpeedSet() <= s.getX()) {
                        if (s.getSpeedX() < mBallRadius * 1.5f) {
                            s.setSpeedX(s.getSpeedX() + (mBallRadius / 3));
                        } else if (s.getSpeedX() > mBallRadius * 1.5f) {
                            s.setSpeedX(mBallRadius * 1.5f);
                        }
                    }
                }
            }
        }

        /**
         * Same side tests as the ball; each hit reverses the orb, plays a hit sound and subtracts
         * skill 3 damage directly, with no particles and no drop roll.
         */
        public void checkBossCollision_Skill3() {
            for (Skill3 s : mSkill3) {
                if ((s.getTop() - (s.getSpeedY() * 3) > mBossBottom) && s.getRight() > mBossLeft && s.getLeft() < mBossRight
                        && s.getTop() < mBossBottom && s.getBottom() > mBossBottom) {
                    s.setSpeedY(-s.getSpeedY());

                    if (mSound != null) {
                        mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                    }

                    mBossHP_Num = mBossHP_Num - mSkill3_Damage;
                }

                if ((s.getBottom() - (s.getSpeedY() * 3) < mBossTop) && s.getRight() > mBossLeft && s.getLeft() < mBossRight
                        && s.getTop() < mBossTop && s.getBottom() > mBossTop) {
                    s.setSpeedY(-s.getSpeedY());

                    if (mSound != null) {
                        mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                    }

                    mBossHP_Num = mBossHP_Num - mSkill3_Damage;
                }

                if ((s.getRight() - (s.getSpeedX() * 3) < mBossLeft) && s.getRight() > mBossLeft && s.getLeft() < mBossLeft
                        && s.getTop() < mBossBottom && s.getBottom() > mBossTop) {
                    s.setSpeedX(-s.getSpeedX());

                    if (mSound != null) {
                        mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                    }

                    mBossHP_Num = mBossHP_Num - mSkill3_Damage;
                }

                if ((s.getLeft() - (s.getSpeedX() * 3) > mBossRight) && s.getRight() > mBossRight && s.getLeft() < mBossRight
                        && s.getTop() < mBossBottom && s.getBottom() > mBossTop) {
                    s.setSpeedX(-s.getSpeedX());

                    if (mSound != null) {
                        mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                    }

                    mBossHP_Num = mBossHP_Num - mSkill3_Damage;
                }
            }
        }

        /**
         * Builds every size-dependent object for a w by h surface. Example 1080 by 1920: ball
         * radius 1080/40 = 27, boss size 1920/20*5 = 480, pad half width 216 and half height 28.8.
         * The list is rebuilt here with only the boss projectiles and then the boss, so they are
         * drawn first; readyObject2 adds the rest in state 2.
         */
        public void readyObject1(int w, int h) {
            mObjectList = new ArrayList<>();

            mBallRadius = (w < h) ? w / 40 : h / 40;

            int bossSize = (w > h) ? w / 20 : h / 20;

            bossSize = bossSize * 5;

            ImageSetting imageSetting = new ImageSetting(getResources(), mBallRadius, bossSize, bossSize, mScreenWidth, mScreenHeight, "Hard Boss 3");

            // The boss starts centred horizontally with its top one boss size above the screen.
            mBoss = new HardBoss3(imageSetting, mBallRadius, mScreenWidth, mScreenHeight, mScreenWidth / 2, 0 - bossSize, bossSize, bossSize);

            mBackground = imageSetting.getHardBoss_ScreenImage();
            mBackgroundHeight = mBackground.getHeight();

            mPaint = new Paint();
            mPaint.setAntiAlias(true);
            mPaint.setColor(Color.WHITE);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setTextSize(mBallRadius * 2);
            mPaint.setTextAlign(Paint.Align.CENTER);

            mBall = new Ball(imageSetting, mBallRadius, mSP.getInt("Ball Color", -1), w / 2, h / 1.5f);

            mPadHalfWidth = w / 5;
            mPadHalfHeight = h * 0.015f;

            // The pad's resting row sits six ball radii above the life text, and the up button can
            // raise it six more radii.
            mPadBasicTop = mLifeShowText.getTop() - (mBallRadius * 6) - mPadHalfHeight;
            mPadBasicBottom = mLifeShowText.getTop() - (mBallRadius * 6) + mPadHalfHeight;

            mPadBasicTopBackup = mPadBasicTop;
            mPadBasicBottomBackup = mPadBasicBottom;

            mPadBasicTopLimit = mPadBasicTop - (mBallRadius * 6);
            mPadBasicBottomLimit = h;

            mPad = new Pad(imageSetting,
                    w / 2 - mPadHalfWidth,
                    mPadBasicTop,
                    w / 2 + mPadHalfWidth,
                    mPadBasicBottom,
                    mBallRadius,
                    mSP.getInt("Pad Color", -1),
                    mSP.getInt("Pad Hit Point Color", Color.BLUE),
                    mSP.getInt("Pad Side Color", Color.RED));

            for (int i = 0; i < mBoom1.length; i++) {
                mBoom1[i] = new Boom1(mBallRadius, mSP.getInt("Ball Color", -1));
            }

            for (int i = 0; i < mBoom2.length; i++) {
                mBoom2[i] = new Boom2(mBallRadius, Color.RED, Color.YELLOW);
            }

            for (int i = 0; i < mBoom3.length; i++) {
                mBoom3[i] = new Boom2(mBallRadius, Color.BLACK, Color.WHITE);
            }

            for (int i = 0; i < mBossAttack.length; i++) {
                // Projectile radius is a quarter of 80 percent of the boss size: 480 gives (480 -
                // 96) / 2 / 2 = 96.
                mBossAttack[i] = new HardBoss3_Attack(((bossSize - (bossSize / 5)) / 2) / 2, mBallRadius);
            }

            for (int i = 0; i < mBossAttack.length; i++) {
                mObjectList.add(mBossAttack[i]);
            }

            mObjectList.add(mBoss);

            // Pad debris is split into thirds of white, gray and black particles, twice the ball
            // radius, with their slow-down value halved.
            for (int i = 0; i < mBoom4_Pad.length; i++) {
                if (i <= 32) {
                    mBoom4_Pad[i] = new Boom1(mBallRadius * 2, Color.WHITE);
                } else if (i >= 33 && i <= 66) {
                    mBoom4_Pad[i] = new Boom1(mBallRadius * 2, Color.GRAY);
                } else if (i >= 67 && i <= 99) {
                    mBoom4_Pad[i] = new Boom1(mBallRadius * 2, Color.BLACK);
                }

                mBoom4_Pad[i].setSpeedMinus(mBoom4_Pad[i].getSpeedMinus() / 2);
            }

            for (int i = 0; i < mItemDraw.length; i++) {
                mItemDraw[i] = new ItemDraw(imageSetting, mBallRadius, mScreenHeight);
            }

            for (int i = 0; i < mArrow.length; i++) {
                mArrow[i] = new Arrow(imageSetting, mBallRadius);
            }

            if (mSkillState) {
                if (mSkill1_Equip) {
                    int skill1_LocR, skill1_LocL;
                    skill1_LocR = w / 15;
                    skill1_LocL = w / 15;

                    // Fans the 15 projectiles along the bottom edge in w/15 steps: index 0 at the
                    // centre, even indices to the right, odd ones to the left. With w = 1080,
                    // index 2 is at 612 and index 1 at 468.
                    for (int s = 0; s < mSkill1.length; s++) {
                        if (s == 0) {
                            mSkill1[s] = new Skill1(imageSetting.getSkill1_Image(), w / 2, h, mBallRadius);
                        } else if (s % 2 == 0) {
                            mSkill1[s] = new Skill1(imageSetting.getSkill1_Image(), w / 2 + (skill1_LocR), h, mBallRadius);
                            skill1_LocR = skill1_LocR + (w / 15);
                        } else {
                            mSkill1[s] = new Skill1(imageSetting.getSkill1_Image(), w / 2 - (skill1_LocL), h, mBallRadius);
                            skill1_LocL = skill1_LocL + (w / 15);
                        }
                    }
                } else if (mSkill3_Equip) {
                    // The four orbs start on the corners of a square six radii wide around the
                    // ball's start point, numbered 1 to 4.
                    mSkill3[0] = new Skill3(imageSetting.getSkill3_Image(), w / 2 - (mBallRadius * 3), h / 1.5f - (mBallRadius * 3), mBallRadius, 1);
                    mSkill3[1] = new Skill3(imageSetting.getSkill3_Image(), w / 2 - (mBallRadius * 3), h / 1.5f + (mBallRadius * 3), mBallRadius, 2);
                    mSkill3[2] = new Skill3(imageSetting.getSkill3_Image(), w / 2 + (mBallRadius * 3), h / 1.5f - (mBallRadius * 3), mBallRadius, 3);
                    mSkill3[3] = new Skill3(imageSetting.getSkill3_Image(), w / 2 + (mBallRadius * 3), h / 1.5f + (mBallRadius * 3), mBallRadius, 4);
                }
            }

            mBossHP_Bar.setMax(100000);
            mBossHP_Bar.setProgress(0);
            mBossHP_Bar.getLayoutParams().width = (int) ((mBoss.getRight() - mBoss.getLeft()) + (mBallRadius * 6));
            mBossHP_Bar.getLayoutParams().height = (int) (mBallRadius * 2);
            mBossHP_Bar.requestLayout();

            // The HP bar's maximum is the HP at build time, the stored starting HP on a fresh
            // stage.
            mHP_Bar.setMax(mHP);
            mHP_Bar.setProgress(mHP);
            mHP_Bar.getLayoutParams().width = (int) (mBallRadius * 15);
            mHP_Bar.getLayoutParams().height = (int) (mBallRadius * 2);
            mHP_Bar.requestLayout();

            if (mSkillState) {
                mMP_Bar.setAlpha(1.0f);
                mMP_Bar.setProgress(mMP);
                mMP_Bar.getLayoutParams().width = (int) (mBallRadius * 15);
                mMP_Bar.getLayoutParams().height = (int) (mBallRadius * 2);
                mMP_Bar.requestLayout();

                // MP needed to fire: skill 1 30, or 20 upgraded; skill 2 50, or 40 upgraded; skill
                // 3 60. Damage values come from preferences with the defaults shown.
                if (mSkill1_Equip) {
                    if (mSP.getBoolean("Skill 1 Upgrade", false)) {
                        mMP_Bar.setMax(20);
                    } else {
                        mMP_Bar.setMax(30);
                    }

                    mSkill1_Damage = mSP.getInt("Skill 1 Damage", 200);
                } else if (mSkill2_Equip) {
                    if (mSP.getBoolean("Skill 2 Upgrade", false)) {
                        mMP_Bar.setMax(40);
                    } else {
                        mMP_Bar.setMax(50);
                    }

                    mSkill2_Damage = mSP.getInt("Skill 2 Damage", 3000);
                } else if (mSkill3_Equip) {
                    mMP_Bar.setMax(60);
                    mSkill3_Damage = mSP.getInt("Skill 3 Upgrade Damage", 100);
                }
            }

            // Item icons stack from 50 to 70 percent of the height left of centre, with their
            // countdown texts at the same heights right of centre.
            mItemImage_Meteor.setY(h * 0.5f);
            mItemImage_Meteor.setX(w / 2 - (mBallRadius * 3));

            mItemImage_Magnet.setY(h * 0.55f);
            mItemImage_Magnet.setX(w / 2 - (mBallRadius * 3));

            mItemImage_SizeUp.setY(h * 0.6f);
            mItemImage_SizeUp.setX(w / 2 - (mBallRadius * 3));

            mItemImage_LengthUp.setY(h * 0.65f);
            mItemImage_LengthUp.setX(w / 2 - (mBallRadius * 3));

            mItemImage_ArrowFire.setY(h * 0.7f);
            mItemImage_ArrowFire.setX(w / 2 - (mBallRadius * 3));

            mItemText_Meteor.setY(h * 0.5f);
            mItemText_Meteor.setX(w / 2 + (mBallRadius * 3));

            mItemText_Magnet.setY(h * 0.55f);
            mItemText_Magnet.setX(w / 2 + (mBallRadius * 3));

            mItemText_SizeUp.setY(h * 0.6f);
            mItemText_SizeUp.setX(w / 2 + (mBallRadius * 3));

            mItemText_LengthUp.setY(h * 0.65f);
            mItemText_LengthUp.setX(w / 2 + (mBallRadius * 3));

            mItemText_ArrowFire.setY(h * 0.7f);
            mItemText_ArrowFire.setX(w / 2 + (mBallRadius * 3));

            mReadyObjectCheck = true;
        }

        /**
         * Adds pad, ball, particle pools, items, arrows and the equipped skill's objects to the
         * draw list; state 2 calls it once when the fight begins.
         */
        public void readyObject2() {
            mObjectList.add(mPad);
            mObjectList.add(mBall);

            for (int i = 0; i < mBoom1.length; i++) {
                mObjectList.add(mBoom1[i]);
            }

            for (int i = 0; i < mBoom2.length; i++) {
                mObjectList.add(mBoom2[i]);
            }

            for (int i = 0; i < mBoom3.length; i++) {
                mObjectList.add(mBoom3[i]);
            }

            for (int i = 0; i < mBoom4_Pad.length; i++) {
                mObjectList.add(mBoom4_Pad[i]);
            }

            for (int i = 0; i < mItemDraw.length; i++) {
                mObjectList.add(mItemDraw[i]);
            }

            for (int i = 0; i < mArrow.length; i++) {
                mObjectList.add(mArrow[i]);
            }

            if (mSkillState) {
                if (mSkill1_Equip) {
                    for (int s = 0; s < mSkill1.length; s++) {
                        mObjectList.add(mSkill1[s]);
                    }
                } else if (mSkill3_Equip) {
                    for (int s = 0; s < mSkill3.length; s++) {
                        mObjectList.add(mSkill3[s]);
                    }
                }
            }
        }

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            // Touch is ignored during the skill 2 charge so the player cannot steer the flying
            // pad.
            if (!mSkill2_Switch) {
                int touchSize = motionEvent.getPointerCount();

                // In length-up mode the wide pad follows the first pointer on both axes and the
                // move buttons are not checked.
                if (mItemState.getItemState_LengthUp()) {
                    mPad.setLeftRight(motionEvent.getX() - mPadHalfWidth * 3, motionEvent.getX() + mPadHalfWidth * 3, 12);
                    mPad.setTopBottom(motionEvent.getY() - mPadHalfHeight, motionEvent.getY() + mPadHalfHeight);
                } else {
                    if (touchSize > 2) {
                        touchSize = 2;
                    }

                    // Without length-up a touch on a move button sets vertical movement; anywhere
                    // else the pad centres on the finger horizontally at its resting row.
                    switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_DOWN:
                            if ((motionEvent.getX() >= mMoveUpButton.getLeft() && motionEvent.getX() <= mMoveUpButton.getRight() && motionEvent.getY() >= mMoveUpButton.getTop() &&
                                    motionEvent.getY() <= mMoveUpButton.getBottom())) {
                                mPadY_Location = 1;
                            } else if ((motionEvent.getX() >= mMoveDownButton.getLeft() && motionEvent.getX() <= mMoveDownButton.getRight() && motionEvent.getY() >= mMoveDownButton.getTop() &&
                                    motionEvent.getY() <= mMoveDownButton.getBottom())) {
                                mPadY_Location = 2;
                            } else {
                                if (mItemState.getItemState_LengthUp()) {
                                    mPad.setLeftRight(motionEvent.getX() - mPadHalfWidth * 3, motionEvent.getX() + mPadHalfWidth * 3, 12);
                                    mPad.setTopBottom(motionEvent.getY() - mPadHalfHeight, motionEvent.getY() + mPadHalfHeight);
                                } else {
                                    mPad.setLeftRight(motionEvent.getX() - mPadHalfWidth, motionEvent.getX() + mPadHalfWidth, 4);
                                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                }

                                mPadY_Location = 0;
                            }
                            break;
                        case MotionEvent.ACTION_MOVE:
                        case MotionEvent.ACTION_POINTER_DOWN:
                            // Only the first two pointers are read, so one finger can hold a move
                            // button while another steers. Vertical movement is cleared only with
                            // a single pointer off the buttons.
                            for (int z = 0; z < touchSize; z++) {
                                if ((motionEvent.getX(z) >= mMoveUpButton.getLeft() && motionEvent.getX(z) <= mMoveUpButton.getRight() && motionEvent.getY(z) >= mMoveUpButton.getTop() &&
                                        motionEvent.getY(z) <= mMoveUpButton.getBottom())) {
                                    mPadY_Location = 1;
                                    mPointerId = motionEvent.getPointerId(z);
                                } else if ((motionEvent.getX(z) >= mMoveDownButton.getLeft() && motionEvent.getX(z) <= mMoveDownButton.getRight() && motionEvent.getY(z) >= mMoveDownButton.getTop() &&
                                        motionEvent.getY(z) <= mMoveDownButton.getBottom())) {
                                    mPadY_Location = 2;
                                    mPointerId = motionEvent.getPointerId(z);
                                } else {
                                    if (mItemState.getItemState_LengthUp()) {
                                        mPad.setLeftRight(motionEvent.getX(z) - mPadHalfWidth * 3, motionEvent.getX(z) + mPadHalfWidth * 3, 12);
                                        mPad.setTopBottom(motionEvent.getY(z) - mPadHalfHeight, motionEvent.getY(z) + mPadHalfHeight);
                                    } else {
                                        mPad.setLeftRight(motionEvent.getX(z) - mPadHalfWidth, motionEvent.getX(z) + mPadHalfWidth, 4);
                                        mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                    }

                                    if (touchSize == 1) {
                                        mPadY_Location = 0;
                                    }
                                }
                            }
                            break;
                        case MotionEvent.ACTION_UP:
                            mPadY_Location = 0;
                            break;
                        case MotionEvent.ACTION_POINTER_UP:
                            // The index of the lifted pointer is packed into the action's upper
                            // bits; movement stops only if that pointer is the one that pressed
                            // the button.
                            int ptrIndex = (motionEvent.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;

                            if (mPointerId == motionEvent.getPointerId(ptrIndex)) {
                                mPadY_Location = 0;
                            }
                            break;
                    }
                }
            }

            // Returning true claims the whole gesture, so later MOVE and UP events are delivered.
            return true;
        }

        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int w, int h) {
            boolean sizeChanged = w != mScreenWidth || h != mScreenHeight;
            mScreenWidth = w;
            mScreenHeight = h;

            synchronized (HardBossStage3_TextureView.this) {
                if (!mReadyObjectCheck || sizeChanged) {
                    readyObject1(w, h);
                }
            }
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int w, int h) {
            // Only the stored size changes here; objects keep the dimensions they were built with.
            mScreenWidth = w;
            mScreenHeight = h;
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
            // The empty synchronized block waits for a frame in progress to release the lock
            // before the surface goes away; returning true lets the TextureView release the
            // SurfaceTexture.
            synchronized (HardBossStage3_TextureView.this) {
            }
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

        }
    }

    /**
     * Pauses and shows a dialog with music and sound toggles saved at once, plus resume, restart
     * and main menu. Resume, or cancelling with back, restarts play if no loop is running;
     * mBackPressed lets that restart happen even after a ball loss.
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
                LinearLayout alertView = new LinearLayout(mContext);
                alertView.setOrientation(LinearLayout.VERTICAL);
                alertView.setGravity(Gravity.CENTER);

                LinearLayout l = new LinearLayout(mContext);
                l.setOrientation(LinearLayout.HORIZONTAL);
                l.setGravity(Gravity.CENTER);

                CheckBox soundCheck_Music = new CheckBox(mContext);
                soundCheck_Music.setChecked(mMusic);
                soundCheck_Music.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                        // Toggling music starts or pauses the track at once and stores the choice.
                        mMusic = isChecked;

                        if (isChecked) {
                            musicStart();
                        } else {
                            musicPause();
                        }

                        mEditor.putBoolean("Music", isChecked).commit();
                    }
                });

                soundCheck_Music.setText(getString(R.string.Music));
                soundCheck_Music.setTextSize(20);
                soundCheck_Music.setGravity(Gravity.CENTER);

                CheckBox soundCheck_SoundEffect = new CheckBox(mContext);
                soundCheck_SoundEffect.setChecked(mSP.getBoolean("Sound Effect", true));
                soundCheck_SoundEffect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                        // Sound effect calls read mSoundEffect, so the change applies from the
                        // next sound.
                        mSoundEffect = isChecked;
                        mEditor.putBoolean("Sound Effect", isChecked).commit();
                    }
                });

                soundCheck_SoundEffect.setText(getString(R.string.SoundEffect));
                soundCheck_SoundEffect.setTextSize(20);
                soundCheck_SoundEffect.setGravity(Gravity.CENTER);

                l.addView(soundCheck_Music);
                l.addView(soundCheck_SoundEffect);

                RadioGroup r = new RadioGroup(mContext);
                final RadioButton rb1 = new RadioButton(mContext);
                final RadioButton rb2 = new RadioButton(mContext);
                final RadioButton rb3 = new RadioButton(mContext);

                r.addView(rb1);
                r.addView(rb2);
                r.addView(rb3);
                r.setGravity(Gravity.CENTER);

                rb1.setChecked(true);
                rb1.setText(getString(R.string.GameResume));
                rb1.setTextSize(20);

                rb2.setText(getString(R.string.Restart));
                rb2.setTextSize(20);

                rb3.setText(getString(R.string.GoToMain));
                rb3.setTextSize(20);

                alertView.addView(l);
                alertView.addView(r);

                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setView(alertView);
                builder.setTitle(getString(R.string.GamePauseTitle));
                builder.setMessage(getString(R.string.GamePauseMessage));
                builder.setCancelable(true).setPositiveButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        if (rb1.isChecked()) {
                            mDialogState = false;

                            if (mGameView != null) {
                                if (!mIsRunnable) {
                                    if (!mDeathOrGameOverSwitch || mBackPressed) {
                                        mBackPressed = false;
                                        mGameView.gameStart();
                                    }
                                }
                            }
                        } else if (rb2.isChecked()) {
                            soundRelease();
                            musicStop();

                            // Restarting launches a new instance of this activity, then ends the
                            // current process through activityEnd.
                            Intent intent = new Intent(HardBossStage3_TextureView.this, HardBossStage3_TextureView.class);
                            startActivity(intent);
                            overridePendingTransition(0, 0);
                            activityEnd();
                        } else if (rb3.isChecked()) {
                            soundRelease();
                            musicStop();

                            Intent intent = new Intent(HardBossStage3_TextureView.this, MainActivity.class);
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
                    public void onCancel(DialogInterface dialogInterface) {
                        mDialogState = false;

                        if (mGameView != null) {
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
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            }
        });
    }

    /**
     * Resumes the track only when it exists, music is enabled and boss HP is at least 1, so it
     * stays silent before the intro fills HP and after HP has run out.
     */
    public void musicStart() {
        if (mBGM != null && mMusic && mBossHP_Num >= 1) {
            if (!mBGM.isPlaying()) {
                mBGM.start();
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
     * Stopped players are released and the field cleared, so later music calls do nothing.
     */
    public void musicStop() {
        if (mBGM != null) {
            mBGM.stop();
            mBGM.release();
        }

        mBGM = null;
    }

    /**
     * Clearing the field makes every guarded sound call skip until soundReset builds a new player.
     */
    public void soundRelease() {
        mSound.release();
        mSound = null;
    }

    /**
     * Runs on the ten-second timer; holding the activity lock keeps a frame from playing sounds
     * through a player that is being released.
     */
    public void soundReset() {
        synchronized (HardBossStage3_TextureView.this) {
            mSound.release();
            mSound = null;
            mSound = new Sound(HardBossStage3_TextureView.this);
        }
    }

    @Override
    public void onDestroy() {
        mRewardedVideoAd.destroy(this);
        super.onDestroy();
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
     * Preloads the next ad as soon as one closes, so a later game over can offer it.
     */
    @Override
    public void onRewardedVideoAdClosed() {
        loadRewardedVideoAd();
    }

    /**
     * The reward closes the game-over dialog and shows the revive confirmation; play resumes only
     * when that is confirmed.
     */
    @Override
    public void onRewarded(RewardItem rewardItem) {
        mAlertDialog.cancel();
        adReviveDialog();
    }

    /**
     * The confirmation's button applies the same revive as the other options: the ball is turned
     * upward, life and HP are restored from the stored starting values, and the game restarts if
     * it is not running.
     */
    public void adReviveDialog() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle(R.string.AdReviveMessage);
        alert.setCancelable(false).setNegativeButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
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

                if (!mIsRunnable) {
                    mGameView.gameStart();
                }
                dialogInterface.cancel();
            }
        });

        AlertDialog dialog = alert.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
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
     * Requests a new rewarded ad; it is called from onCreate, after each ad closes, and when an ad
     * revive is tried before one has loaded.
     */
    public void loadRewardedVideoAd() {
        mRewardedVideoAd.loadAd("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", new AdRequest.Builder().build());
    }
}
