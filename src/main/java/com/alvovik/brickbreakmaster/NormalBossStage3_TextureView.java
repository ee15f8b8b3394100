/*
 * Runs one boss fight of a brick-breaker game. The activity loads saved settings, builds a HUD
 * overlay and hands play to an inner TextureView whose thread draws a frame about every 16 ms
 * under the activity's monitor. Each frame copies ball, pad and boss bounds, advances staged boss
 * attacks, runs collision checks that lower boss and pad hit points, applies items and skills, and
 * draws one object list. Four timers handle MP and item countdowns, sound rebuilds, arrows and
 * boss attack states; gameStop cancels them, so every resume goes through gameStart, which builds
 * new ones.
 */
package com.alvovik.brickbreakmaster;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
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
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.reward.RewardItem;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.view.MotionEvent;

/*
 * Boss stage screen. The game view handles the game-over dialog (revive,
 * restart and return-to-menu choices), records the ball, pad and boss bounds,
 * and handles wall and floor collisions of the ball.
 */
/*
 * Ball, pad and boss collision checks of the boss stage view, which bounce the
 * ball off the pad and the boss body and head and trigger the matching effects.
 */
/*
 * Handles collisions between the skill 3 projectiles and the boss's head and body:
 * each hit reverses the skill's direction, plays a hit sound and reduces the boss's hit points.
 */
/**
 * Activity for normal boss stage 3. It hosts the game on a TextureView, shows a pause dialog on
 * the back key, and offers a revive through a rewarded video ad.
 *
 * Activity for normal boss stage 3. It runs the game loop on a TextureView and drives boss phases,
 * skills, items and arrows from timers.
 *
 * Boss stage 3 activity.
 *
 * Stage activity. Each object kind lives in a fixed-size array, so the array length caps how many
 * can exist at once.
 */
public class NormalBossStage3_TextureView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    /**
     * Read from dialog callbacks on the UI thread; volatile makes writes from other threads
     * visible there.
     *
     * Written by the game loop and read from the UI thread's dialog handler, so it is volatile.
     */
    private volatile boolean mIsRunnable;
    /**
     * The loop thread compares itself with this field at the start of every frame and returns when
     * they differ. Each gameStart therefore retires any loop left from an earlier start. Volatile
     * lets that check see the newest thread.
     */
    private volatile Thread mGameThread;
    private RelativeLayout mBossScreen;
    /**
     * Both dimensions match the parent, so the HUD overlay that onCreate adds back with
     * addContentView covers the whole TextureView.
     */
    private RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    private Canvas mCanvas;
    /**
     * Taken from the image settings in readyObject1. The loop draws it twice per frame, the second
     * copy stacked one bitmap height above the first, so the scroll leaves no gap.
     */
    private Bitmap mBackground;
    private int mBackgroundHeight;
    /**
     * mBackgroundScroll1 rises by 30 pixels a frame and wraps to 0 once it passes the screen
     * height. mBackgroundScroll2 is always mBackgroundScroll1 minus the bitmap height, so the
     * second copy fills the band above the first.
     */
    private float mBackgroundScroll1, mBackgroundScroll2;
    private Pad mPad;
    private float mPadTop, mPadBottom, mPadLeft, mPadRight;
    /**
     * mPadBasicTop and mPadBasicBottom are the pad's current resting line. setPadLTRB moves them
     * with the up and down buttons, between mPadBasicTopLimit and mPadBasicBottomLimit. The Backup
     * pair keeps the starting line, so the end of Length Up can put the pad back.
     */
    private float mPadBasicTop, mPadBasicBottom, mPadBasicTopLimit, mPadBasicBottomLimit, mPadBasicTopBackup, mPadBasicBottomBackup;
    /**
     * Half extents of the normal pad, set once in readyObject1. Length Up triples the half width.
     * Skill 2 uses twice the half height as the pad's full height when it pins the pad at the top
     * edge.
     */
    private float mPadHalfWidth, mPadHalfHeight;

    // variable
    private int mPadY_Location;
    /**
     * Copied from the boss by setBossLTRB at the start of each frame, so every collision check in
     * that frame tests against the same boxes.
     */
    private float mBossBodyLeft, mBossBodyTop, mBossBodyRight, mBossBodyBottom;
    private float mBossHeadLeft, mBossHeadTop, mBossHeadRight, mBossHeadBottom;
    /**
     * Every object drawn each frame, in list order, so later entries paint over earlier ones.
     * readyObject1 puts only the boss in it; readyObject2 adds the rest once the HP fill ends.
     */
    private ArrayList<DrawObject> mObjectList;

    //Class
    // object
    private Ball mBall;
    /**
     * Edge copies taken by setBallLTRB each frame. mBallRadius is the base length unit for nearly
     * every size, speed and distance on this screen.
     */
    private float mBallLeft, mBallTop, mBallRight, mBallBottom, mBallRadius;

    //게임관련 필드값
    private int mScreenHeight, mScreenWidth;

    //Context
    private Context mContext;
    /**
     * Created in readyObject1 with centred text alignment, which eventAnime relies on to centre
     * the clear text.
     */
    private Paint mPaint;
    private ProgressBar mHP_Bar, mMP_Bar, mBossHP_Bar;
    /**
     * A cancelled Timer cannot schedule again. That is why gameStop cancels these and gameStart
     * builds new Timer and TimerTask objects every time.
     */
    private Timer mTimer, mSoundResetTimer;
    private TimerTask mTask, mSoundResetTask;
    /**
     * mReadyObjectCheck turns true only at the end of readyObject1; until then the loop builds the
     * objects itself before its first draw. mBackPressed lets the pause dialog resume play even
     * while the death flag is set.
     */
    private boolean mBackPressed, mReadyObjectCheck;
    /**
     * mBossHP_Num is the boss's live hit points. It starts at the ball damage value, the intro
     * fills it to 200000, and every damage source subtracts from it. Each frame pushes it into the
     * boss and its bar.
     */
    private int mHP, mMP, mFreeRevivalCount, mMP_Plus, mBallDamage, mBossHP_Num, mMeteorBoomCount, mMeteorDamage, mSizeUpDamage, mArrowDamage;

    //Game event control switch
    private boolean mMusic, mSoundEffect, mHomeSwitch, mDialogState, mSkillState, mDeathOrGameOverSwitch, mFreeRevivalSwitch;
    /**
     * Alpha of the HUD overlay during the intro. eventAnime lowers it by 0.01 per frame from 1, so
     * the fade lasts about 100 frames, near 1.6 seconds at 16 ms per frame.
     */
    private float mSetScreenAlpha = 1.0f;
    /**
     * onTouch compares touch coordinates with the bounds of these two images to decide whether the
     * pad should move up or down.
     */
    private ImageView mMoveUpButton, mMoveDownButton;

    //Data storage
    private SharedPreferences mSP;
    /**
     * Every write in this class goes through commit, which saves before returning, so values
     * survive the process being ended right after.
     */
    private SharedPreferences.Editor mEditor;
    private TextView mItemImage_Meteor, mItemImage_SizeUp, mItemImage_Magnet, mItemImage_LengthUp, mItemImage_ArrowFire;
    private TextView mItemText_Meteor, mItemText_SizeUp, mItemText_Magnet, mItemText_LengthUp, mItemText_ArrowFire;

    //Game and Widget
    // widget
    private TextView mLifeShowText;
    /**
     * Set by gameStop and cleared by gameStart. onResume reads it together with the death flag to
     * tell a stopped game from one that is only in the one-second miss pause.
     */
    private boolean mGameStopSwitch;

    //Ad
    // ad
    private RewardedVideoAd mRewardedVideoAd;
    /**
     * Coin balance. Pickups add to it, the coin revive takes 350, and gameStop and activityEnd
     * write it to preferences.
     */
    private int mCoin;
    private final int mCoinRevivalPrice = 350;
    /**
     * The boss attack task ticks every 100 ms and drives the boss's numbered attack states. The
     * arrow task fires one arrow per tick while the Arrow Fire item is active.
     */
    private TimerTask mBossAttackTask, mArrowFireTask;
    private Timer mBossAttackTimer, mArrowFireTimer;

    //Game parameters
    //mBossAttackDelay: 1초 = 1000
    private int mSleep = 2000, mSleepTime = 16, mBossAttackDelay = 3000, mLife;
    private ImageView mLifeImage;
    /**
     * mBossAttackCount1 counts boss attack ticks, and its range picks the gun, missile or
     * third-attack phase. mBossAttackCount2 counts frames in the gun states, so bullets launch on
     * every fourth frame.
     */
    private int mBossAttackCount1, mBossAttackCount2, mArrowFireSpeed;
    private Button mSkillUse, mPreviousStageButton, mNextStageButton, mHomeButton;
    private AlertDialog.Builder mAlertDialogBuilder;

    //Dialog
    // dialog
    private AlertDialog mAlertDialog;
    private GameView mGameView;
    //class arrays
    private Skill1[] mSkill1 = new Skill1[15];

    // field -------------------------------------//
    private Skill3[] mSkill3 = new Skill3[4];
    /**
     * Fixed pools of boss projectiles. A slot is live while its switch is on, and the launch
     * methods reuse the first idle slots. When every slot is live, a launch finds none and does
     * nothing.
     */
    private NormalBoss3_Attack1[] mBossAttack1 = new NormalBoss3_Attack1[30];
    private NormalBoss3_Attack2[] mBossAttack2 = new NormalBoss3_Attack2[20];
    /**
     * 120 slots equal twelve volleys of ten, which is how many times bossAttack3_1 is called while
     * the boss is in state 12.
     */
    private NormalBoss3_Attack3_1[] mBossAttack3_1 = new NormalBoss3_Attack3_1[120];
    private NormalBoss3_Attack3_2[] mBossAttack3_2 = new NormalBoss3_Attack3_2[15];
    private NormalBoss3 mBoss;
    /**
     * Dropped items, also reused by first idle slot. If all 50 are on screen, itemLocationSet
     * discards a new drop.
     */
    private ItemDraw[] mItemDraw = new ItemDraw[50];
    private ItemState mItemState = new ItemState();
    private Arrow[] mArrow = new Arrow[15];
    /**
     * Particle pools. mBoom1 serves ball, arrow and skill hits, at up to 15 particles per burst.
     * mBoom4_Boss serves bomb blasts, at 10 per blast. mBoom4_Pad serves skill 2 impacts, which
     * take every idle slot.
     */
    private Boom1[] mBoom1 = new Boom1[150], mBoom4_Boss = new Boom1[150], mBoom4_Pad = new Boom1[100];
    /**
     * mBoom2 serves meteor hits and death-animation blasts. mBoom3 is kept for pad hits, so those
     * never compete with the others for slots.
     */
    private Boom2[] mBoom2 = new Boom2[50], mBoom3 = new Boom2[20];
    private Random mRan = new Random();

    //Sound and Music
    private Sound mSound;
    /**
     * Seconds left on each item effect. Pickups add 10, and the one-second task subtracts 1 unless
     * skill 2 is in flight. itemState_ShowAndApply turns each effect on at 1 or more and off at 0.
     * mItemPercent is the bound of the drop roll in setItemPercent.
     */
    private int mItemTimer_Meteor, mItemTimer_Magnet, mItemTimer_LengthUp, mItemTimer_SizeUp, mItemTimer_ArrowFire, mItemPercent;
    /**
     * Id of the pointer last seen on the up or down button. Lifting that finger, and not another
     * one, stops vertical pad motion.
     */
    private int mPointerId;
    /**
     * Baselines captured in boss state 2: the missile Y and the body top at the start of the
     * fight. States 12 and 15 measure against them how far the boss has moved before each next
     * volley.
     */
    private float mScreenHeight2, mScreenHeight3;
    /**
     * Alpha of the buttons shown after the clear, raised by 0.01 per frame in state 21 until it
     * reaches 1.
     */
    private float mButtonAlphaSet;
    /**
     * The Equip flags come from saved data, and the code acts on the first true one in the order
     * 1, 2, 3. The Switch flags are true while that skill runs. mSkill2_BossCollisionSwitch stops
     * skill 2 from hitting more than once per flight.
     */
    private boolean mSkill1_Equip, mSkill2_Switch, mSkill2_Equip, mSkill2_BossCollisionSwitch, mSkill3_Equip, mSkill3_Switch;
    private MediaPlayer mBGM;

    // field -------------------------------------//

    private int mSkill1_Damage, mSkill2_Damage, mSkill2_Speed, mSkill3_Damage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated first only so findViewById can reach the HUD views; the game view
        // replaces it later in this method.
        setContentView(R.layout.boss_activity2);

        mContext = this;
        // Hardware volume keys adjust the music stream, which the background music player uses.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // Settings, coins, life, HP and upgrades all come from the private "Data" preferences.
        // Defaults apply when a key was never saved.
        mSP = getSharedPreferences("Data", Activity.MODE_PRIVATE);
        mEditor = mSP.edit();

        mMusic = mSP.getBoolean("Music", true);
        mSoundEffect = mSP.getBoolean("Sound Effect", true);
        mCoin = mSP.getInt("Coin", 0);
        mLife = mSP.getInt("Life", 1);
        // Saved HP also becomes the HP bar's maximum in readyObject1. Every revive restores HP to
        // this saved value, not to the value left at death.
        mHP = mSP.getInt("HP", 3);
        mBallDamage = mSP.getInt("Ball Damage", 10);
        mItemPercent = mSP.getInt("Item Percent", 70);
        mMeteorDamage = mSP.getInt("Meteor Damage", 5);
        // Size Up damage falls back to the saved ball damage, and that to 10. Without the upgrade,
        // an enlarged ball hits as hard as a normal one.
        mSizeUpDamage = mSP.getInt("Size Up Damage", mSP.getInt("Ball Damage", 10));
        mArrowDamage = mSP.getInt("Arrow Damage", 50);
        // Arrow period in milliseconds, used as the arrow timer's rate. The default 1500 fires at
        // most one arrow every 1.5 seconds.
        mArrowFireSpeed = mSP.getInt("Arrow Fire Speed", 1500);

        // mMP_Plus is the MP gained per second by the one-second task, doubled by the double_mp
        // purchase.
        if (mSP.getBoolean("double_mp", false)) {
            mMP_Plus = 2;
        } else mMP_Plus = 1;

        // Free revive gives two uses per run of this stage. They are counted down in the game-over
        // dialog and reset whenever this activity starts again.
        if (mSP.getBoolean("free_revive", false)) {
            mFreeRevivalSwitch = true;
            mFreeRevivalCount = 2;
        } else {
            mFreeRevivalSwitch = false;
            mFreeRevivalCount = 0;
        }

        // The boss's hit points start equal to the ball damage. musicStart treats that exact value
        // as "the intro has not filled the bar yet" and keeps the music off.
        mBossHP_Num = mBallDamage;

        mLifeImage = findViewById(R.id.lifeImageView_Boss);
        mLifeShowText = findViewById(R.id.lifeShowTextView_Boss);
        mLifeShowText.setText(getString(R.string.LifeShow, mLife));

        mHP_Bar = findViewById(R.id.padHP_Boss);
        mBossScreen = findViewById(R.id.bossStageScreen);
        mBossHP_Bar = findViewById(R.id.bossHP);

        mItemImage_Meteor = findViewById(R.id.itemMeteorImage_Boss);
        mItemImage_SizeUp = findViewById(R.id.itemSizeUpImage_Boss);
        mItemImage_Magnet = findViewById(R.id.itemMagnetImage_Boss);
        mItemImage_LengthUp = findViewById(R.id.itemLengthUpImage_Boss);
        mItemImage_ArrowFire = findViewById(R.id.itemArrowFireImage_Boss);

        mItemText_Meteor = findViewById(R.id.itemMeteorText_Boss);
        mItemText_SizeUp = findViewById(R.id.itemSizeUpText_Boss);
        mItemText_Magnet = findViewById(R.id.itemMagnetText_Boss);
        mItemText_LengthUp = findViewById(R.id.itemLengthUpText_Boss);
        mItemText_ArrowFire = findViewById(R.id.itemArrowFireText_Boss);

        mSkill1_Equip = mSP.getBoolean("Skill 1 Equip", false);
        mSkill2_Equip = mSP.getBoolean("Skill 2 Equip", false);
        mSkill3_Equip = mSP.getBoolean("Skill 3 Equip", false);

        // mSkillState is true when any skill is equipped. It gates the MP bar, the skill button
        // and skillRunner.
        if (mSkill1_Equip || mSkill2_Equip || mSkill3_Equip) mSkillState = true;
        else mSkillState = false;

        mMP_Bar = findViewById(R.id.padMP_Boss);
        mSkillUse = findViewById(R.id.bossFromSkillUse_Boss);
        // The click handler is wired only when some skill is equipped; otherwise the button is
        // removed further down.
        if (mSkillState) skillUse();

        mMoveUpButton = findViewById(R.id.padMoveUpButton_Boss);
        mMoveDownButton = findViewById(R.id.padMoveDownButton_Boss);

        // The buttons for after the clear stay hidden until the boss dies; only their handlers are
        // set here.
        setClearAfterButton();
        // The rewarded ad used by the game-over dialog. Loading starts now, so an ad may be ready
        // when the player loses.
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();

        // The button art follows the first equipped skill in the order 1, 2, 3. With none
        // equipped, the MP bar is hidden and the button leaves the overlay, and mSkillUse stays
        // null from then on.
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

        // Building the view also creates the sound effects and the looping music player, in the
        // GameView constructor.
        mGameView = new GameView(this);
        // The game view becomes the content and the HUD overlay is added back above it, so the
        // TextureView draws beneath the bars, labels and buttons.
        setContentView(mGameView);

        addContentView(mBossScreen, mParams);
        // Starts the loop thread and the timers. On this first start the thread waits 2000 ms
        // before its first frame. It builds the objects itself if the surface callback has not
        // done so yet.
        mGameView.gameStart();
    }

    /**
     * Sets the skill button's click handler, which acts only when MP has reached the bar's maximum
     * and skill 3 is not already running. Skills 1 and 2 spend all MP at once. Skill 3 keeps its
     * MP, and the one-second task drains it by 3 per second until it runs out.
     */
    public void skillUse() {
        mSkillUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMP >= mMP_Bar.getMax() && !mSkill3_Switch) {
                    if (!mSkill3_Equip) mMP = 0;
                    // Half alpha marks the button as unusable; the one-second task sets it back to
                    // 1 when MP refills.
                    mSkillUse.setAlpha(0.5f);

                    if (mSkill1_Equip) {
                        if (mSound != null) mSound.alphaSound(mSoundEffect);
                        // Every skill 1 projectile starts at once; checkBossCollision_Skill1
                        // switches each one off as it hits.
                        for (Skill1 s : mSkill1) s.setSwitch(true);
                    } else if (mSkill2_Equip) {
                        if (mSound != null) mSound.skill2_SoundEffect(mSoundEffect);
                        skill2_Start();
                    } else if (mSkill3_Equip) {
                        //skill 3 soundEffect use
                        if (mSound != null) {
                            mSound.alphaSound(mSoundEffect);
                        }
                        // Each of the four projectiles is placed by its index before it is
                        // switched on. The same setXY call puts them back when the one-second task
                        // ends the skill.
                        for (int i = 0; i < mSkill3.length; i++) {
                            mSkill3[i].setSwitch(true);
                            mSkill3[i].setXY(i);
                        }
                        // Blocks a second press until MP is drained, and selects the skill 3
                        // branch of skillRunner.
                        mSkill3_Switch = true;
                    }
                }
            }
        });
    }

    /**
     * Wires the three buttons shown after the boss is cleared. The previous-stage button only
     * changes its label. The home and next buttons play the click sound, wait 300 ms on the UI
     * thread, release audio, start the target activity and then call activityEnd.
     */
    public void setClearAfterButton() {
        mPreviousStageButton = findViewById(R.id.previousStageButton);
        mPreviousStageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the sound setting from preferences rather than mSoundEffect. Both hold the
                // same value, because the pause dialog updates the field and the saved key
                // together.
                if (mSound != null) mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
                mPreviousStageButton.setText(getString(R.string.NoPreviousStage));
            }
        });

        mHomeButton = findViewById(R.id.homeButton);
        mHomeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mSound != null) mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Audio is released before leaving. mSound is null afterwards, and the null checks
                // elsewhere skip sounds.
                soundRelease();
                musicStop();

                Intent intent = new Intent(NormalBossStage3_TextureView.this, MainActivity.class);
                intent.putExtra("Intro", false);
                // NEW_TASK together with CLEAR_TASK starts the main screen in a fresh task, so
                // Back from it does not return here. The Intro extra is passed as false.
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
                if (mSound != null) mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                soundRelease();
                musicStop();

				//next stage intent
                Intent intent = new Intent(NormalBossStage3_TextureView.this, HardStage1_1_SurfaceView.class);
                // Goes on to the first hard stage without extra flags. activityEnd runs right
                // after the start request.
                startActivity(intent);
				overridePendingTransition(0, 0);
                activityEnd();
            }
        });
    }

    /**
     * Starts skill 2. The ball and every item slot store their speed in backup fields and stop
     * moving. The pad's line is saved, so skillRunner can launch the pad upward and put it back
     * afterwards. While mSkill2_Switch is true, the loop skips ball, attack and item collisions
     * and onTouch ignores input.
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
     * Called from skillRunner once the pad's impact particles are gone. The ball gets its saved
     * speed back. Every item slot is instead set to fall straight down at a third of the ball
     * radius per frame, 9 pixels with a radius of 27.
     */
    public void skill2_End() {
        mBall.setSpeedX(mBall.getSpeedX_Backup());
        mBall.setSpeedY(mBall.getSpeedY_Backup());
        for (ItemDraw i : mItemDraw) i.setSpeedXY(0, mBallRadius / 3);

        mPad.setSkill2_Switch(false);
    }

    /**
     * Ends the screen. Coins are written first with commit, which saves before returning, so the
     * balance is stored before the activity finishes and the process ends. Every restart, home and
     * next path calls this after its startActivity.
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
        // The ad object is resumed with the activity, as its lifecycle calls require.
        mRewardedVideoAd.resume(this);
        super.onResume();
        // Restarts the loop only if no loop is running, no dialog is open, and the game is not in
        // a death pause that gameStop has not ended. A game stopped by onPause has mGameStopSwitch
        // set, so it does restart here.
        if (mGameView != null && !mIsRunnable && !(mDeathOrGameOverSwitch && !mGameStopSwitch) && !mDialogState) mGameView.gameStart();
        // musicStart itself checks the music setting, the boss HP and whether the player is
        // already playing.
        musicStart();
    }

    @Override
    protected void onPause() {
        mRewardedVideoAd.pause(this);
        super.onPause();
        // Read by the loop's first frame and by the miss pause in checkWallCollision. That pause
        // then does not turn the loop back on by itself.
        mHomeSwitch = true;
        // Saves coins, stops the loop and cancels every timer; onResume later starts fresh ones.
        if (mGameView != null) mGameView.gameStop();
        musicPause();
    }

    @Override
    public void onDestroy() {
        // Releases the rewarded ad object before the activity is torn down.
        mRewardedVideoAd.destroy(this);
        super.onDestroy();
    }

    /**
     * Replaces the default back action with a pause dialog and never calls the superclass, so Back
     * never leaves the screen directly. The game stops first. The dialog's Music and Sound Effect
     * boxes save at once, and OK resumes, restarts this stage or goes to the main screen.
     */
    @Override
    public void onBackPressed() {

        //Game is pause
        mDialogState = true;
        // Lets a resume from this dialog start the loop even while the death flag is set, for a
        // back press that arrives during the one-second miss pause.
        mBackPressed = true;
        if (mGameView != null) {
            mGameView.gameStop();
        }

        //Setting Window
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                //Layout
                LinearLayout mScreenFrame = new LinearLayout(mContext);
                mScreenFrame.setOrientation(LinearLayout.VERTICAL);
                mScreenFrame.setGravity(Gravity.CENTER);

                //Setting
                LinearLayout mSettingFrame = new LinearLayout(mContext);
                mSettingFrame.setOrientation(LinearLayout.HORIZONTAL);
                mSettingFrame.setGravity(Gravity.CENTER);

                //Music CheckBox
                final CheckBox mMusicCheckBox = new CheckBox(mContext);
                // The music box updates the field, the player and the saved value as soon as it is
                // toggled, whichever radio button is chosen later.
                mMusicCheckBox.setChecked(mMusic);
                mMusicCheckBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        mMusic = b;
                        if (b) {
                            musicStart();
                        } else {
                            musicPause();
                        }
                        // commit writes synchronously, so the choice is saved even if the player
                        // then restarts and the process ends.
                        mEditor.putBoolean("Music",b).commit();
                    }
                });
                mMusicCheckBox.setText(getString(R.string.Music));
                mMusicCheckBox.setTextSize(20f);
                mMusicCheckBox.setGravity(Gravity.CENTER);

                //Sound Effect CheckBox
                final CheckBox mSoundCheckBox = new CheckBox(mContext);
                // The initial state comes from preferences; the listener keeps mSoundEffect and
                // the saved value in step.
                mSoundCheckBox.setChecked(mSP.getBoolean("Sound Effect", true));
                mSoundCheckBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        mSoundEffect = b;
                        mEditor.putBoolean("Sound Effect",b).commit();
                    }
                });
                mSoundCheckBox.setText(getString(R.string.SoundEffect));
                mSoundCheckBox.setTextSize(20f);
                mSoundCheckBox.setGravity(Gravity.CENTER);

                //Setting
                mSettingFrame.addView(mMusicCheckBox);
                mSettingFrame.addView(mSoundCheckBox);

                //Radio Group
                RadioGroup mRadioGroup = new RadioGroup(mContext);

                //Radio button
                final RadioButton mResume = new RadioButton(mContext);
                final RadioButton mRestart = new RadioButton(mContext);
                final RadioButton mExit = new RadioButton(mContext);

                //View
                mRadioGroup.addView(mResume);
                mRadioGroup.addView(mRestart);
                mRadioGroup.addView(mExit);
                mRadioGroup.setGravity(Gravity.CENTER);

                //RadioButton
                mResume.setChecked(true);
                mResume.setText(getString(R.string.GameResume));
                mResume.setTextSize(20f);
                mRestart.setText(getString(R.string.Restart));
                mRestart.setTextSize(20f);
                mExit.setText(getString(R.string.GoToMain));
                mExit.setTextSize(20f);

                //Screen View
                mScreenFrame.addView(mSettingFrame);
                mScreenFrame.addView(mRadioGroup);

                //Game Pause
                AlertDialog.Builder mBuilder = new AlertDialog.Builder(mContext);
                mBuilder.setView(mScreenFrame);
                mBuilder.setTitle(getString(R.string.GamePauseTitle));
                mBuilder.setMessage(getString(R.string.GamePauseMessage));

                //Setting dialog
                mBuilder.setCancelable(true)
                        .setPositiveButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // The resume branch restarts the loop only when no loop is
                                // running. It does not restart while a death state is active
                                // unless this back press set mBackPressed.
                                if (mResume.isChecked()) {
                                    mDialogState = false;
                                    if (mGameView != null) {
                                        if (!mIsRunnable && (!mDeathOrGameOverSwitch || mBackPressed)) {
                                            mBackPressed = false;
                                            mGameView.gameStart();
                                        }
                                    }
                                } else if (mRestart.isChecked()) {
                                    // This instance's audio is released before the restart so its
                                    // players stop; the new instance builds its own.
                                    soundRelease();
                                    musicStop();
                                    //Restart activity
                                    Intent first = new Intent(NormalBossStage3_TextureView.this, NormalBossStage3_TextureView.class);
                                    // Restarting opens a new instance of this same activity, and
                                    // activityEnd then ends the current one.
                                    NormalBossStage3_TextureView.this.startActivity(first);
                                    overridePendingTransition(0, 0);
                                    //Kill current activity
                                    activityEnd();
                                } else if (mExit.isChecked()) {
                                    soundRelease();
                                    musicStop();
                                    //Go back to main activity without intro
                                    Intent second = new Intent(NormalBossStage3_TextureView.this, MainActivity.class);
                                    second.putExtra("Intro", false);
                                    second.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    //Start main activity
                                    startActivity(second);
                                    overridePendingTransition(0, 0);
                                    //Kill current activity
                                    activityEnd();
                                }
                            }
                        });

                //If user not select button
                mBuilder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    // Cancel can only come from the Back key, since outside touches are turned off
                    // below. It behaves exactly like OK with Resume selected.
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        mDialogState = false;
                        if (mGameView != null) {
                            if (!mIsRunnable && (!mDeathOrGameOverSwitch || mBackPressed)) {
                                mBackPressed = false;
                                mGameView.gameStart();
                            }
                        }
                    }
                });
                //Create game pause
                AlertDialog mPauseDialog = mBuilder.create();
                //Touching outside does not close the dialog
                mPauseDialog.setCanceledOnTouchOutside(false);
                mPauseDialog.show();
            }
        });
    }

    //Create GameView
    // gameView
    class GameView extends TextureView implements TextureView.SurfaceTextureListener, View.OnTouchListener, methodZip {

        /**
         * Registers the view for its own surface and touch callbacks, and creates the sound
         * effects and the looping boss music. The music only starts in boss state 2 or through
         * musicStart.
         */
        public GameView(Context context) {
            super(context);
            setSurfaceTextureListener(this);
            setOnTouchListener(this);

            //Sound(Effect)
            mSound = new Sound(getContext());
            // MediaPlayer.create returns a prepared player, so the later start calls need no
            // prepare step.
            mBGM = MediaPlayer.create(getContext(), R.raw.normal_boss_bgm);
            mBGM.setLooping(true);
        }


        /**
         * Starts one run of play: a new loop thread and four new timers. The thread becomes
         * mGameThread, so any older loop returns at its next frame. mIsRunnable is set before the
         * thread starts, so its first frame is not refused.
         */
        public void gameStart() {

            // Cleared so that onResume's death-state test sees a running game.
            mGameStopSwitch = false;

            final Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {

                    try {
                        // The first start waits 2000 ms before drawing, and every later start
                        // waits 1000 ms, so play resumes one second after a revive or resume.
                        Thread.sleep(mSleep);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    mSleep = 1000;

                    while (true) {

                        long startTime = System.currentTimeMillis();

                        // Each frame runs under the activity's monitor, which soundReset and the
                        // surface callbacks also take. Objects and the sound pool are therefore
                        // not replaced in the middle of a frame.
                        synchronized (NormalBossStage3_TextureView.this) {

                            // A newer gameStart has replaced this thread, so this one quits
                            // without drawing.
                            if (Thread.currentThread() != mGameThread) return;
                            // The first running frame clears the home flag set by onPause. A
                            // stopped game ends the thread, whatever the home flag says.
                            if (mIsRunnable && mHomeSwitch) {
                                mHomeSwitch = false;
                            }else if ((!mIsRunnable && mHomeSwitch) || (!mIsRunnable && !mHomeSwitch)) {
                                return;
                            }

                            // Builds the objects here if the surface callback has not done so yet.
                            if (!mReadyObjectCheck) {
                                readyObject1(mScreenWidth, mScreenHeight);
                            }

                            // lockCanvas returns null while the surface is not ready. The continue
                            // leaves the monitor and skips the frame-time sleep, so the thread
                            // retries at once.
                            mCanvas = lockCanvas();

                            if (mCanvas == null) {
                                continue;
                            }

                            //배경스크롤
                            if (mBackgroundScroll1 <= mScreenHeight) {
                                // Copy one is drawn while its top is still on screen. Once it
                                // passes the bottom edge it wraps to 0 and skips one draw.
                                mCanvas.drawBitmap(mBackground, 0, mBackgroundScroll1, null);
                            } else {
                                mBackgroundScroll1 = 0;
                            }

                            if (mBackgroundScroll2 <= mScreenHeight) {
                                mCanvas.drawBitmap(mBackground, 0, mBackgroundScroll2, null);
                            }

                            // Example with a 2400 px bitmap: after one frame copy one sits at 30
                            // and copy two at 30 - 2400 = -2370. Copy two covers the band above
                            // copy one.
                            mBackgroundScroll1 += 30;
                            mBackgroundScroll2 = mBackgroundScroll1 - mBackgroundHeight;

                            //객체 위치이동
                            setBallLTRB();
                            // setPadLTRB copies the bounds before applying the button motion, so
                            // this frame's checks use the pad's position from before that step.
                            setPadLTRB();
                            setBossLTRB();

                            //물리상태, 충돌처리

                            if (mBoss.getStateNumber() == 5 || mBoss.getStateNumber() == 6) {
                                // In the gun states a pair of bullets leaves every fourth frame,
                                // about every 64 ms at the 16 ms frame target.
                                if (mBossAttackCount2 % 4 == 0) {
                                    bossAttack1();
                                }
                                mBossAttackCount2++;
                            } else if (mBoss.getStateNumber() == 10 || mBoss.getStateNumber() == 11) {
                                // Loops over the missile slots only for sound. A missile whose
                                // fire count is exactly 300 plays the launch sound, and only slots
                                // 0, 3, 6 up to 18 do. At most 7 of the 20 slots can play it.
                                for (int i = 0; i < mBossAttack2.length; i++) {
                                    if (mBossAttack2[i].getFireCount() == 300) {
                                        if (mSound != null) {
                                            if (i % 3 == 0) {
                                                mSound.normalBoss3_MissileFireSound(mSoundEffect);
                                            }
                                        }
                                    }
                                }
                            } else if (mBoss.getStateNumber() == 12) {
                                // State 12 releases twelve volleys as the boss's missile point
                                // moves down from mScreenHeight2, one each time it has travelled
                                // another 6 ball radii. With a radius of 27, the volleys fire at
                                // offsets 0, 162, 324 and so on up to 1782 px. The boss's location
                                // control counts which volley is next.
                                if (mBoss.getMissileY() <= mScreenHeight) {

                                    if ((mBoss.getLocationControl() == 0) && (mBoss.getMissileY() == mScreenHeight2)) {
                                        mBoss.setLocationControl(1);
                                        bossAttack3_1();
                                    } else if ((mBoss.getLocationControl() == 1) && (mBoss.getMissileY() >= mScreenHeight2 + mBallRadius * 6)) {
                                        mBoss.setLocationControl(2);
                                        bossAttack3_1();
                                    } else if ((mBoss.getLocationControl() == 2) && (mBoss.getMissileY() >= mScreenHeight2 + mBallRadius * 12)) {
                                        mBoss.setLocationControl(3);
                                        bossAttack3_1();
                                    } else if ((mBoss.getLocationControl() == 3) && (mBoss.getMissileY() >= mScreenHeight2 + mBallRadius * 18)) {
                                        mBoss.setLocationControl(4);
                                        bossAttack3_1();
                                    } else if ((mBoss.getLocationControl() == 4) && (mBoss.getMissileY() >= mScreenHeight2 + mBallRadius * 24)) {
                                        mBoss.setLocationControl(5);
                                        bossAttack3_1();
                                    } else if ((mBoss.getLocationControl() == 5) && (mBoss.getMissileY() >= mScreenHeight2 + mBallRadius * 30)) {
                                        mBoss.setLocationControl(6);
                                        bossAttack3_1();
                                    } else if ((mBoss.getLocationControl() == 6) && (mBoss.getMissileY() >= mScreenHeight2 + mBallRadius * 36)) {
                                        mBoss.setLocationControl(7);
                                        bossAttack3_1();
                                    } else if ((mBoss.getLocationControl() == 7) && (mBoss.getMissileY() >= mScreenHeight2 + mBallRadius * 42)) {
                                        mBoss.setLocationControl(8);
                                        bossAttack3_1();
                                    } else if ((mBoss.getLocationControl() == 8) && (mBoss.getMissileY() >= mScreenHeight2 + mBallRadius * 48)) {
                                        mBoss.setLocationControl(9);
                                        bossAttack3_1();
                                    } else if ((mBoss.getLocationControl() == 9) && (mBoss.getMissileY() >= mScreenHeight2 + mBallRadius * 54)) {
                                        mBoss.setLocationControl(10);
                                        bossAttack3_1();
                                    } else if ((mBoss.getLocationControl() == 10) && (mBoss.getMissileY() >= mScreenHeight2 + mBallRadius * 60)) {
                                        mBoss.setLocationControl(11);
                                        bossAttack3_1();
                                    } else if ((mBoss.getLocationControl() == 11) && (mBoss.getMissileY() >= mScreenHeight2 + mBallRadius * 66)) {
                                        mBoss.setLocationControl(12);
                                        bossAttack3_1();
                                    }
                                }
                            } else if (mBoss.getStateNumber() == 15) {
                                // State 15 works the same way on the body top, measured from
                                // mScreenHeight3 in steps of 4 radii. It launches sixteen bombs,
                                // at offsets 0, 108, 216 and so on up to 1620 px with a radius of
                                // 27.
                                if (mBossBodyTop <= mScreenHeight) {

                                    if ((mBoss.getLocationControl() == 0) && (mBossBodyTop == mScreenHeight3)) {
                                        mBoss.setLocationControl(1);
                                        bossAttack3_2();
                                    } else if ((mBoss.getLocationControl() == 1) && (mBossBodyTop >= mScreenHeight3 + mBallRadius * 4)) {
                                        mBoss.setLocationControl(2);
                                        bossAttack3_2();
                                    } else if ((mBoss.getLocationControl() == 2) && (mBossBodyTop >= mScreenHeight3 + mBallRadius * 8)) {
                                        mBoss.setLocationControl(3);
                                        bossAttack3_2();
                                    } else if ((mBoss.getLocationControl() == 3) && (mBossBodyTop >= mScreenHeight3 + mBallRadius * 12)) {
                                        mBoss.setLocationControl(4);
                                        bossAttack3_2();
                                    } else if ((mBoss.getLocationControl() == 4) && (mBossBodyTop >= mScreenHeight3 + mBallRadius * 16)) {
                                        mBoss.setLocationControl(5);
                                        bossAttack3_2();
                                    } else if ((mBoss.getLocationControl() == 5) && (mBossBodyTop >= mScreenHeight3 + mBallRadius * 20)) {
                                        mBoss.setLocationControl(6);
                                        bossAttack3_2();
                                    } else if ((mBoss.getLocationControl() == 6) && (mBossBodyTop >= mScreenHeight3 + mBallRadius * 24)) {
                                        mBoss.setLocationControl(7);
                                        bossAttack3_2();
                                    } else if ((mBoss.getLocationControl() == 7) && (mBossBodyTop >= mScreenHeight3 + mBallRadius * 28)) {
                                        mBoss.setLocationControl(8);
                                        bossAttack3_2();
                                    } else if ((mBoss.getLocationControl() == 8) && (mBossBodyTop >= mScreenHeight3 + mBallRadius * 32)) {
                                        mBoss.setLocationControl(9);
                                        bossAttack3_2();
                                    } else if ((mBoss.getLocationControl() == 9) && (mBossBodyTop >= mScreenHeight3 + mBallRadius * 36)) {
                                        mBoss.setLocationControl(10);
                                        bossAttack3_2();
                                    } else if ((mBoss.getLocationControl() == 10) && (mBossBodyTop >= mScreenHeight3 + mBallRadius * 40)) {
                                        mBoss.setLocationControl(11);
                                        bossAttack3_2();
                                    } else if ((mBoss.getLocationControl() == 11) && (mBossBodyTop >= mScreenHeight3 + mBallRadius * 44)) {
                                        mBoss.setLocationControl(12);
                                        bossAttack3_2();
                                    } else if ((mBoss.getLocationControl() == 12) && (mBossBodyTop >= mScreenHeight3 + mBallRadius * 48)) {
                                        mBoss.setLocationControl(13);
                                        bossAttack3_2();
                                    } else if ((mBoss.getLocationControl() == 13) && (mBossBodyTop >= mScreenHeight3 + mBallRadius * 52)) {
                                        mBoss.setLocationControl(14);
                                        bossAttack3_2();
                                    } else if ((mBoss.getLocationControl() == 14) && (mBossBodyTop >= mScreenHeight3 + mBallRadius * 56)) {
                                        mBoss.setLocationControl(15);
                                        bossAttack3_2();
                                    } else if ((mBoss.getLocationControl() == 15) && (mBossBodyTop >= mScreenHeight3 + mBallRadius * 60)) {
                                        mBoss.setLocationControl(16);
                                        bossAttack3_2();
                                    }
                                }
                            }

                            // While skill 2 is in flight the ball and items are frozen, so no
                            // ball, attack or item collision is checked. Arrows still hit the boss
                            // below.
                            if (!mSkill2_Switch) {

                                // Walls come first, then the pad, then the boss, all tested
                                // against the bounds copied at the top of the frame.
                                checkWallCollision();

                                checkPadCollision();

                                checkBossCollision_Ball();

                                checkBossAttack1_Collision();

                                // Missiles can hurt the pad only in the missile states 10 and 11.
                                if (mBoss.getStateNumber() == 10 || mBoss.getStateNumber() == 11) {
                                    checkBossAttack2_Collision();
                                }

                                checkBossAttack3_1_Collision();

                                // A bomb goes off on the frame its count equals 200. The blast
                                // effect appears, then an area test runs against the pad.
                                for (NormalBoss3_Attack3_2 normalBoss3_attack3_2 : mBossAttack3_2) {
                                    if (normalBoss3_attack3_2.getSwitch() && normalBoss3_attack3_2.getCount() == 200) {
                                        if (mSound != null) {
                                            mSound.normalBoss3_BoomSound(mSoundEffect);
                                        }
                                        boom3_Boss(normalBoss3_attack3_2.getX(), normalBoss3_attack3_2.getY());
                                        checkBossAttack3_2_Collision(normalBoss3_attack3_2.getX(), normalBoss3_attack3_2.getY());
                                    }
                                }

                                checkItemCollision();
                            }

                            // Arrows are checked even while skill 2 is in flight.
                            checkBossCollision_Arrow();

                            //아이템,스킬 상태,기능적용
                            if (mSkillState) {
                                // Runs the equipped skill's per-frame logic: skill 1 hits, the
                                // skill 2 flight, or skill 3 bounces.
                                skillRunner();
                            }

                            // Turns item effects on or off from their timers, every frame.
                            itemState_ShowAndApply();

                            // The boss and both bars are refreshed from the fields each frame.
                            // Damage applied anywhere in this frame shows when the frame is
                            // posted.
                            mBoss.setHP(mBossHP_Num);
                            mBossHP_Bar.setProgress(mBossHP_Num);
                            mHP_Bar.setProgress(mHP);

                            if (mSkillState) {
                                mMP_Bar.setProgress(mMP);
                            }

                            // The intro, HP fill, clear and death animations run from the boss's
                            // state number. The clear text of state 21 is drawn here, before the
                            // objects, so they paint over it.
                            eventAnime();

                            for (DrawObject drawObject : mObjectList) {
                                drawObject.draw(mCanvas, mPaint);
                            }

                            // Life and HP are checked after drawing but before the frame is
                            // posted. gameOverDialog stops the timers and sleeps one second on
                            // this thread while it still holds the monitor. It returns with
                            // mIsRunnable false, so the next frame ends the loop.
                            if (mLife <= 0 || mHP <= 0) {
                                gameOverDialog();
                            }

                            unlockCanvasAndPost(mCanvas);
                        }

                        // Targets mSleepTime of 16 ms per frame. A frame that took 5 ms sleeps 11
                        // ms; one that took 20 ms does not sleep.
                        long sleepTime = mSleepTime - System.currentTimeMillis() + startTime;

                        if (sleepTime > 0) {
                            try {
                                Thread.sleep(sleepTime);
                            } catch (InterruptedException e) {
                            }
                        }
                    }
                }
            });

            // Set before start so the new thread's first check passes. mGameThread names the only
            // loop allowed to keep drawing.
            mIsRunnable = true;
            mGameThread = thread;
            thread.start();

            // The one-second task ends skill 3 when MP is spent and drains 3 MP per second while
            // it runs. Otherwise it refills MP by mMP_Plus. It also refreshes the item labels and
            // counts the item timers down. With skill 3's maximum of 60, a full bar lasts 20
            // seconds of skill 3 and takes 60 seconds to refill, or 30 with double MP.
            mTask = new TimerTask() {
                @Override
                public void run() {

                    // Checked before the drain, so once MP has reached 0 the skill stops on the
                    // next tick instead of draining again.
                    if (mSkill3_Switch && mMP <= 0) {
                        ViewAlpha.setOnUiThread(NormalBossStage3_TextureView.this, 0.5f, mSkillUse);
                        mSkill3_Switch = false;
                        for (int i = 0; i < mSkill3.length; i++) {
                            mSkill3[i].setSwitch(false);
                            mSkill3[i].setXY(i);
                        }
                    }

                    if (mSkill3_Switch) {
                        mMP = mMP - 3;
                    }

                    // Regeneration stops once MP reaches the bar's maximum. The button is
                    // brightened on the tick it gets there, unless skill 3 is running.
                    if (mSkillState && mMP < mMP_Bar.getMax()) {

                        if (!mSkill3_Switch) {
                            mMP = mMP + mMP_Plus;
                        }

                        if (mMP >= mMP_Bar.getMax()) {
                            if (!mSkill3_Switch) {
                                // The alpha change goes through ViewAlpha.setOnUiThread because
                                // this task runs on the timer's own thread.
                                ViewAlpha.setOnUiThread(NormalBossStage3_TextureView.this, 1f, mSkillUse);
                            }
                        }
                    }

                    // The labels are views, so their text is set on the UI thread. The values
                    // shown are the ones before this tick's countdown below.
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

                    // Item countdowns pause while skill 2 is in flight, like the frozen ball and
                    // items.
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
            // First tick after one second, then one tick every second.
            mTimer.schedule(mTask, 1000, 1000);

            mSoundResetTask = new TimerTask() {
                @Override
                public void run() {
                    NormalBossStage3_TextureView.this.soundReset();
                }
            };

            mSoundResetTimer = new Timer();
            // Every ten seconds the sound effects are released and rebuilt under the activity's
            // monitor, in soundReset.
            mSoundResetTimer.schedule(mSoundResetTask, 10000, 10000);

            // Launches at most one arrow per tick. The first idle arrow is placed at the pad's
            // horizontal centre, 3 ball radii above its top, and the task returns. With no idle
            // arrow, or with the item off, the tick does nothing.
            mArrowFireTask = new TimerTask() {
                @Override
                public void run() {

                    if (mItemState.getItemState_ArrowFire()) {
                        for (Arrow arrow : mArrow) {
                            if (!arrow.getItemState_ArrowFire()) {
                                arrow.setItemState_ArrowFire(true);
                                arrow.setXY(((mPadRight - mPadLeft) / 2) + mPadLeft, mPadTop - (mBallRadius * 3));
                                if (mSound != null) {
                                    mSound.arrowFireSound(mSoundEffect);
                                }
                                return;
                            }
                        }
                    } else {
                        return;
                    }
                }
            };

            mArrowFireTimer = new Timer();
            // The period is the saved Arrow Fire Speed in milliseconds, read once in onCreate.
            mArrowFireTimer.schedule(mArrowFireTask, 1000, mArrowFireSpeed);

            // The boss attack driver ticks every 100 ms once the boss has reached state 3. The
            // range of mBossAttackCount1 picks the phase: 30 to 199 is the gun, 230 to 399 the
            // missiles, 420 and up the third attack. Each phase ends by moving the count past its
            // range. The gaps between ranges are pauses of 3 and 2 seconds.
            mBossAttackTask = new TimerTask() {
                @Override
                public void run() {

                    if (mBoss.getStateNumber() >= 3) {

                        // Gun phase. At 30, a boss idle in state 3 gets ready (state 4). In states
                        // 5 and 6, each tick plays the shot sound, whose kind changes once HP
                        // drops to 66666, a third of the 200000 maximum. State 7 gets ready again
                        // into state 8. State 8 with direction 0 returns to 3 and jumps the count
                        // to 200.
                        if (mBossAttackCount1 >= 30 && mBossAttackCount1 < 200) {

                            if (mBossAttackCount1 >= 30 && mBoss.getStateNumber() == 3) {
                                if (mSound != null) {
                                    mSound.normalBoss3_GunReadySound(mSoundEffect);
                                }
                                mBoss.setStateNumber(4); //총 발사준비
                            }
                            if (mBoss.getStateNumber() == 5 || mBoss.getStateNumber() == 6) {

                                if (mSound != null) {
                                    if (mBossHP_Num > 66666) {
                                        mSound.normalBoss3_FireSound(mSoundEffect);
                                    } else {
                                        mSound.normalBoss3_LaserSound(mSoundEffect);
                                    }
                                }

                                if (mBossAttackCount1 >= 45 && mBoss.getDirection() == 0 && mBoss.getStateNumber() == 5) {
                                    // From tick 45, a boss in state 5 with direction 0 gets a
                                    // random direction from 1 to 6, since nextInt(6) gives 0 to 5.
                                    mBoss.setDirection(mRan.nextInt(6) + 1);
                                }
                            }

                            if (mBoss.getStateNumber() == 7) {
                                if (mSound != null) {
                                    mSound.normalBoss3_GunReadySound(mSoundEffect);
                                }
                                mBoss.setStateNumber(8);
                            }

                            if (mBoss.getStateNumber() == 8 && mBoss.getDirection() == 0) {
                                mBoss.setStateNumber(3);
                                mBossAttackCount1 = 200;
                            }

                        } else if (mBossAttackCount1 >= 230 && mBossAttackCount1 < 400) {

                            // Missile phase. State 3 gets the missiles ready (state 9). In state
                            // 10, each tick launches a pair, and once no slot is idle (after 10
                            // ticks for 20 slots) the boss moves to 11. In 11 it waits for every
                            // missile to be spent, then jumps the count to 400.
                            if (mBossAttackCount1 >= 230 && mBoss.getStateNumber() == 3) {

                                if (mSound != null) {
                                    mSound.normalBoss3_MissileReadySound(mSoundEffect);
                                }

                                mBoss.setStateNumber(9); //미사일 발사준비
                            }

                            if (mBoss.getStateNumber() == 10) {
                                bossAttack2();

                                int count = 0;

                                for (NormalBoss3_Attack2 normalBoss3_attack2 : mBossAttack2) {
                                    if (!normalBoss3_attack2.getSwitch()) {
                                        count++;
                                    }
                                }

                                if (count == 0) {
                                    mBoss.setStateNumber(11);
                                }
                            } else if (mBoss.getStateNumber() == 11) {

                                int count = 0;
                                for (NormalBoss3_Attack2 normalBoss3_attack2 : mBossAttack2) {
                                    if (normalBoss3_attack2.getSwitch()) {
                                        count++;
                                    }
                                }

                                if (count == 0) {
                                    mBossAttackCount1 = 400; //미사일 발사종료
                                }
                            }
                        } else if (mBossAttackCount1 >= 420) {

                            // Third phase. At exactly 420 the appear sound plays if the attack
                            // switch is set. From 430, a boss back in state 11 alternates between
                            // state 12 and state 14, using the attack switch as the toggle, so
                            // consecutive cycles use different attacks.
                            if (mSound != null) {
                                if (mBossAttackCount1 == 420 && mBoss.getAttackSwitch()) {
                                    mSound.normalBoss3_AppearSound(mSoundEffect);
                                }
                            }

                            if (mBossAttackCount1 >= 430 && mBoss.getStateNumber() == 11) {

                                if (mBoss.getAttackSwitch()) {
                                    mBoss.setAttackSwitch(false);
                                    mBoss.setStateNumber(12);
                                } else {
                                    if (mSound != null) {
                                        mSound.normalBoss3_MissileReadySound(mSoundEffect);
                                    }
                                    mBoss.setAttackSwitch(true);
                                    mBoss.setStateNumber(14);
                                }
                            } else if (mBoss.getStateNumber() == 12) {

                                // State 12 ends, moving to 13, once none of the 120 volley bullets
                                // is live.
                                int count = 0;

                                for (NormalBoss3_Attack3_1 normalBoss3_attack3_1 : mBossAttack3_1) {
                                    if (normalBoss3_attack3_1.getSwitch()) {
                                        count++;
                                    }
                                }

                                if (count == 0) {
                                    mBoss.setStateNumber(13);
                                }

                            } else if (mBoss.getStateNumber() == 15) {

                                // State 15 ends, moving to 16, only after all sixteen launch steps
                                // have run and no bomb is live.
                                if (mBoss.getLocationControl() == 16) {

                                    int count = 0;

                                    for (NormalBoss3_Attack3_2 normalBoss3_attack3_2 : mBossAttack3_2) {
                                        if (normalBoss3_attack3_2.getSwitch()) {
                                            count++;
                                        }
                                    }

                                    if (count == 0) {
                                        mBoss.setStateNumber(16);
                                    }
                                }
                            } else if (mBoss.getStateNumber() == 3) {
                                // A boss back in state 3 restarts the whole cycle from tick 0, so
                                // the next gun phase begins three seconds later.
                                mBossAttackCount1 = 0;
                            }
                        }
                        mBossAttackCount1++;
                    }
                }
            };

            mBossAttackTimer = new Timer();
            // Starts after mBossAttackDelay, 3000 ms on the first start. Boss state 2 lowers it to
            // 1000 ms for every later start after a pause or revive.
            mBossAttackTimer.schedule(mBossAttackTask, mBossAttackDelay, 100);
        }


        /**
         * Runs the parts of the fight that depend on the boss's state number rather than on
         * collisions. These are the opening fade (-2), the HP fill (1), the start of play (2) and
         * the clear (17 to 21). Called once per frame from the loop while the canvas is locked.
         */
        public void eventAnime() {
            switch ((mBoss.getStateNumber())) {//애니메이션 변경 입니다.
                case -2://씬 출력합니다. 스테이지 입장했습니다
                    // The overlay alpha falls by 0.01 per frame. The start sound plays only on the
                    // first frame, while alpha is still exactly 1.
                    if (mSetScreenAlpha >= 0) {
                        if (mSetScreenAlpha == 1 && mSound != null) {
                            mSound.bossStageStartSound(mSoundEffect);
                        }
                        mBossScreen.setAlpha(mSetScreenAlpha);
                        mSetScreenAlpha -= 0.01;
                    } else {
                        //씬이 모두 출력된 직후입니다.
                        if (mSound != null) {
                            mSound.normalBoss3_AppearSound(mSoundEffect);
                        }
                        // No case here handles -1, so this method does nothing until the boss
                        // reports another state.
                        mBoss.setStateNumber(-1);
                    }
                    break;
                case 1:
                    // The overlay's background is cleared on the UI thread; the alpha changes
                    // below are made from the loop thread.
                    runOnUiThread(new Runnable() {
                        public void run() {
                            mBossScreen.setBackgroundColor(Color.TRANSPARENT);
                        }
                    });//씬 반투명하게 & 옆에 체력바 출력
                    mBossScreen.setAlpha(1f);
                    mBossHP_Bar.setAlpha(1f);
                    mHP_Bar.setAlpha(1f);
                    // Fills the boss HP by 2000 per frame until it reaches 200000. From a starting
                    // value of 10 this takes 100 frames and ends at 200010, after which state 2
                    // begins. The tick sound plays only on frames where the value is a multiple of
                    // 10000.
                    if (mBossHP_Num < 200000) {
                        if (mBossHP_Num % 10000 == 0 && mSound != null) {
                            mSound.layA_BlockOrBossHP_Sound(mSoundEffect);
                        }
                        mBossHP_Num += 2000;
                    } else if (mBossHP_Num >= 200000) {
                        mBoss.setStateNumber(2);
                    }
                    break;
                case 2:
                    // Affects only later starts, since this run's boss attack timer is already
                    // scheduled.
                    mBossAttackDelay = 1000;
                    if (mMusic) {
                        mBGM.start();
                    }
                    // Only now are the pad, ball and all pools added to the draw list, so they
                    // appear once the fill ends.
                    readyObject2();
                    // Baselines for the staged volleys of states 12 and 15.
                    mScreenHeight2 = mBoss.getMissileY();
                    mScreenHeight3 = mBoss.getBodyTop();
                    mBoss.setStateNumber(3);
                    break;
                case 17: //보스 처치 - 클리어 저장 후 남은 객체를 정리합니다.
                    // The clear flags are saved first. Life and HP are raised to 10 and 300, so
                    // the loop's game-over check cannot fire during the death animation. The ball,
                    // arrows, skills and all boss attacks then leave the draw list, and the
                    // attacks are also switched off.
                    mEditor.putBoolean("Boss Clear", true).commit();
                    mEditor.putBoolean("Normal Boss 3 Clear", true).commit();
                    mLife = 10;
                    mHP = 300;
                    mObjectList.remove(mBall);
                    for (int i = 0; i < mArrow.length; i++) {
                        mObjectList.remove(mArrow[i]);
                    }
                    for (int i = 0; i < mSkill1.length; i++) {
                        mObjectList.remove(mSkill1[i]);
                    }
                    for (int i = 0; i < mSkill3.length; i++) {
                        mObjectList.remove(mSkill3[i]);
                    }
                    for (int i = 0; i < mBossAttack1.length; i++) {
                        mBossAttack1[i].setSwitch(false);
                        mObjectList.remove(mBossAttack1[i]);
                    }
                    for (int i = 0; i < mBossAttack2.length; i++) {
                        mBossAttack2[i].setSwitch(false);
                        mObjectList.remove(mBossAttack2[i]);
                    }
                    for (int i = 0; i < mBossAttack3_1.length; i++) {
                        mBossAttack3_1[i].setSwitch(false);
                        mObjectList.remove(mBossAttack3_1[i]);
                    }
                    for (int i = 0; i < mBossAttack3_2.length; i++) {
                        mBossAttack3_2[i].setSwitch(false);
                        mObjectList.remove(mBossAttack3_2[i]);
                    }
                    mBoss.setStateNumber(18);
                    break;
                case 18:
                case 19: //보스 몸통 위 임의 위치에 폭발을 그립니다.
                    // About one frame in three adds a blast at a random point within the body's
                    // width, between the body top and the head bottom, with a chance of a coin
                    // (see boom2_3). nextInt needs both spans to be positive.
                    if (mRan.nextInt(3) == 1) {
                        boom2_3(mRan.nextInt((int) (mBossBodyRight - mBossBodyLeft)) + mBossBodyLeft,
                                mRan.nextInt((int) (mBossHeadBottom - mBossBodyTop)) + mBossBodyTop);
                    }
                    // A death sound plays in about one frame in ten.
                    if (mRan.nextInt(10) == 5 && mSound != null) {
                        mSound.bossDeathSound(mRan.nextInt(3), mSoundEffect);
                    }
                    // The item timers are held at 0, so every item effect switches off.
                    mItemTimer_Meteor = 0;
                    mItemTimer_SizeUp = 0;
                    mItemTimer_Magnet = 0;
                    mItemTimer_LengthUp = 0;
                    mItemTimer_ArrowFire = 0;
                    break;
                case 20:
                    // The boss leaves the draw list, and the three buttons are shown and enabled
                    // on the UI thread. State 21 then fades them in.
                    mObjectList.remove(mBoss);
                    runOnUiThread(new Runnable() {
                        public void run() {
                            mPreviousStageButton.setVisibility(View.VISIBLE);
                            mHomeButton.setVisibility(View.VISIBLE);
                            mNextStageButton.setVisibility(View.VISIBLE);
                            mPreviousStageButton.setEnabled(true);
                            mHomeButton.setEnabled(true);
                            mNextStageButton.setEnabled(true);
                        }
                    });
                    mBoss.setStateNumber(21);
                    break;
                case 21: //클리어 문구 출력 & 버튼 서서히 표시
                    mPaint.setColor(Color.YELLOW);
                    mPaint.setTextSize(mBallRadius * 6f);
                    // Drawn on this frame's canvas at the screen's centre, a fifth of the way
                    // down.
                    mCanvas.drawText("C L E A R", mScreenWidth / 2, mScreenHeight * 0.2f, mPaint);
                    runOnUiThread(new Runnable() {
                        public void run() {
                            mPreviousStageButton.setAlpha(mButtonAlphaSet);
                            mHomeButton.setAlpha(mButtonAlphaSet);
                            mNextStageButton.setAlpha(mButtonAlphaSet);
                        }
                    });
                    // Rises by 0.01 per frame and reaches 1 after about 100 frames.
                    if (mButtonAlphaSet < 1) {
                        mButtonAlphaSet += 0.01;
                    }
                    break;
                default:
                    break;
            }
        }



        /**
         * Saves coins, marks the game stopped so the loop thread returns at its next frame, and
         * cancels all four timers. It does not wait for the thread, so a frame already under way
         * finishes first.
         */
        public void gameStop() {
            mEditor.putInt("Coin", mCoin).commit();
            mIsRunnable = false;
            mGameStopSwitch = true;
            // Every task and timer is cancelled here, and gameStart creates new ones, since a
            // cancelled Timer cannot schedule again.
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
         * Called on the loop thread when life or HP is gone. It stops the game, waits one second,
         * then builds a dialog on the UI thread. With free revives left it offers a revive, a
         * restart and the main menu. Otherwise it offers an ad revive, a 350-coin revive, a
         * restart and the main menu.
         */
        public void gameOverDialog() {
            // true = dialog on, stop game start only dialog
            mDialogState = true;
            mDeathOrGameOverSwitch = true;
            // Stops the timers and clears mIsRunnable, so the loop returns right after this frame
            // is posted.
            gameStop();
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                // ignored
            }
            //dialog
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LinearLayout v = new LinearLayout(getContext());
                    v.setOrientation(LinearLayout.VERTICAL);
                    v.setGravity(Gravity.CENTER);
                    final RadioGroup group = new RadioGroup(getContext());
                    final RadioButton rb1 = new RadioButton(getContext());
                    final RadioButton rb2 = new RadioButton(getContext());
                    final RadioButton rb3 = new RadioButton(getContext());
                    final RadioButton rb4 = new RadioButton(getContext());

                    // The option set depends on free revives left: three options while one
                    // remains, four otherwise. The same test in the OK handler decides what each
                    // radio button means.
                    if (mFreeRevivalSwitch && mFreeRevivalCount > 0) {
                        //revival counter
                        //option number 3
                        group.addView(rb1);
                        group.addView(rb2);
                        group.addView(rb3);
                        group.setGravity(Gravity.CENTER);

                        rb1.setChecked(true);
                        rb1.setText(getString(R.string.FreeRevive, mFreeRevivalCount));
                        rb1.setTextSize(20f);

                        rb2.setText(getString(R.string.Restart));
                        rb2.setTextSize(20f);

                        rb3.setText(getString(R.string.GoToMain));
                        rb3.setTextSize(20f);

                        v.addView(group);
                    } else {
                        //option number 4
                        group.addView(rb1);
                        group.addView(rb2);
                        group.addView(rb3);
                        group.addView(rb4);
                        group.setGravity(Gravity.CENTER);

                        rb1.setChecked(true);
                        rb1.setText(getString(R.string.AdRevive));
                        rb1.setGravity(Gravity.CENTER);
                        rb1.setTextSize(20f);

                        rb2.setText(getString(R.string.CoinRevive, 350, mCoin));
                        rb2.setGravity(Gravity.CENTER);
                        rb2.setTextSize(20f);

                        rb3.setText(getString(R.string.Restart));
                        rb3.setTextSize(20f);

                        rb4.setText(getString(R.string.GoToMain));
                        rb4.setTextSize(20f);

                        v.addView(group);
                    }

                    mAlertDialogBuilder = new AlertDialog.Builder(getContext());

                    mAlertDialogBuilder.setView(v);
                    // Title, message in dialog
                    mAlertDialogBuilder.setTitle(getString(R.string.GameOverTitle));
                    mAlertDialogBuilder.setMessage(getString(R.string.GameOverMessage));

                    // The OK listener is null here and is set on the button after show. A failed
                    // ad or coin revive therefore leaves the dialog open instead of closing it on
                    // every press.
                    mAlertDialogBuilder.setCancelable(false).setPositiveButton(getString(R.string.OK), null);

                    //create dialog
                    mAlertDialog = mAlertDialogBuilder.create();
                    mAlertDialog.setCanceledOnTouchOutside(false);// dialog out click return

                    //show dialog
                    mAlertDialog.show();

                    //check radioButton and input value
                    final Button positiveBtn =  mAlertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                    positiveBtn.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (mFreeRevivalSwitch && mFreeRevivalCount > 0) {
                                if (rb1.isChecked()) {
                                    // A revive spends one free revive and clears both dialog
                                    // flags. It then turns a falling ball upward, restores life
                                    // and HP from the saved values, and starts a new loop.
                                    mFreeRevivalCount--;

                                    mDialogState = false;
                                    mDeathOrGameOverSwitch = false;

                                    // Only a downward speed is negated, so the ball always leaves
                                    // the revive moving up.
                                    if (mBall.getSpeedY() > 0) {
                                        mBall.setSpeedY(-mBall.getSpeedY());
                                    }

                                    mLife = mSP.getInt("Life", 1);
                                    mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                                    mHP = mSP.getInt("HP", 3);

                                    if (!mIsRunnable) gameStart();
                                    mAlertDialog.cancel();

                                } else if (rb2.isChecked()) {
                                    soundRelease();
                                    musicStop();

                                    mAlertDialog.cancel();

                                    Intent intent = new Intent(NormalBossStage3_TextureView.this, NormalBossStage3_TextureView.class);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                } else if (rb3.isChecked()) {
                                    soundRelease();
                                    musicStop();

                                    mAlertDialog.cancel();

                                    Intent intent = new Intent(NormalBossStage3_TextureView.this, MainActivity.class);
                                    intent.putExtra("Intro", false);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                }
                            } else {
                                if (rb1.isChecked()) {
                                    // The ad reward path continues in onRewarded. Without a loaded
                                    // ad, the label asks the player to retry and a new load
                                    // starts.
                                    if (mRewardedVideoAd.isLoaded()) {
                                        mRewardedVideoAd.show();
                                    } else {
                                        rb1.setText(getString(R.string.AdReviveFailMessage));
                                        loadRewardedVideoAd();
                                    }
                                } else if (rb2.isChecked()) {
                                    // Costs 350 coins. The balance is saved by the next gameStop
                                    // or activityEnd, not here.
                                    if (mCoin >= 350) {
                                        mCoin -= 350;

                                        mDialogState = false;
                                        mDeathOrGameOverSwitch = false;

                                        if (mBall.getSpeedY() > 0) {
                                            mBall.setSpeedY(-mBall.getSpeedY());
                                        }

                                        mLife = mSP.getInt("Life", 1);
                                        mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                                        mHP = mSP.getInt("HP", 3);

                                        if (!mIsRunnable) gameStart();
                                        mAlertDialog.cancel();
                                    } else {
                                        // With too few coins only the label changes, and the
                                        // dialog stays open.
                                        rb2.setText(getString(R.string.CoinReviveFail));
                                    }
                                } else if (rb3.isChecked()) {
                                    soundRelease();
                                    musicStop();

                                    mAlertDialog.cancel();

                                    Intent intent = new Intent(NormalBossStage3_TextureView.this, NormalBossStage3_TextureView.class);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                } else if (rb4.isChecked()) {
                                    soundRelease();
                                    musicStop();

                                    mAlertDialog.cancel();

                                    Intent intent = new Intent(NormalBossStage3_TextureView.this, MainActivity.class);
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

        // set ball edge
        public void setBallLTRB() {
            // Copies the ball's edges so the frame's checks all use one snapshot.
            mBallLeft = mBall.getLeft();
            mBallTop = mBall.getTop();
            mBallRight = mBall.getRight();
            mBallBottom = mBall.getBottom();
        }

        //set pad edge and pad move area
        public void setPadLTRB() {
            // Copies the pad bounds, then moves the resting line while the up or down button is
            // held. mPadY_Location is 1 for up, 2 for down and 0 for none. Each frame moves a
            // third of a ball radius, 9 px with a radius of 27.
            mPadLeft = mPad.getLeft();
            mPadTop = mPad.getTop();
            mPadRight = mPad.getRight();
            mPadBottom = mPad.getBottom();

            //pad's y location restriction and move
            if (!(mItemState.getItemState_LengthUp())) {
                // up move
                if (mPadY_Location == 1 && mPadTop > mPadBasicTopLimit) {
                    // Upward motion stops once the top passes mPadBasicTopLimit, six radii above
                    // the starting line; downward motion stops at the screen height. With Length
                    // Up active the buttons do nothing, since the pad follows the finger instead.
                    mPadBasicTop -= mBallRadius / 3;
                    mPadBasicBottom -= mBallRadius / 3;

                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                } else if (mPadY_Location == 2 && mPadBottom < mPadBasicBottomLimit) {
                    // down move
                    mPadBasicTop += mBallRadius / 3;
                    mPadBasicBottom += mBallRadius / 3;

                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                }
            }
        }

        // set boss edge
        public void setBossLTRB() {
            mBossHeadLeft = mBoss.getHeadLeft();
            mBossHeadTop = mBoss.getHeadTop();
            mBossHeadRight = mBoss.getHeadRight();
            mBossHeadBottom = mBoss.getHeadBottom();

            mBossBodyLeft = mBoss.getBodyLeft();
            mBossBodyTop = mBoss.getBodyTop();
            mBossBodyRight = mBoss.getBodyRight();
            mBossBodyBottom = mBoss.getBodyBottom();
        }

        //check ball collision wall
        public void checkWallCollision() {
            // sides wall collision
            // if the left or right of the canvas
            if ((mBallLeft <= 0 && mBall.getSpeedX() <= 0) ||
                    (mBallRight >= mScreenWidth && mBall.getSpeedX() >= 0)) {
                // Reflects only when the ball moves toward the wall, so a ball still overlapping
                // the edge on the next frame is not flipped back into it.
                mBall.setSpeedX(-mBall.getSpeedX());
            }

            // up wall collision
            // if the top of the canvas
            if (mBallTop <= 0 && mBall.getSpeedY() < 0) {
                // There is no bottom bounce; the bottom edge is a miss.
                mBall.setSpeedY(-mBall.getSpeedY());
            }

            // miss and minus life
            // if the bottom of the canvas
            if (mBallTop >= mScreenHeight + 100) {
                // A miss counts once the ball's top is 100 px below the screen.
                mLife--;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                    }
                });

                // Clears the running flag while the loop thread sleeps one second here, still
                // holding the monitor. The flag is set again only if no dialog opened and onPause
                // did not run during that second. Otherwise the loop returns on its next frame.
                mIsRunnable = false; //thread do not work

                mDeathOrGameOverSwitch = true;

                if (mSound != null) mSound.ballDeathSound(mSoundEffect);

                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    // ignored
                }

                //if dialog didn't turn on then game started
                if (!mDialogState && !mHomeSwitch) mIsRunnable = true;

                mDeathOrGameOverSwitch = false;

                // The ball restarts at the horizontal centre, two thirds of the way down, with
                // both speed components negated, so a ball lost while falling now moves up.
                mBall.setX(mScreenWidth / 2);
                mBall.setY((float) mScreenHeight / 1.5f);

                mBall.setSpeedX(-mBall.getSpeedX());
                mBall.setSpeedY(-mBall.getSpeedY());
            }
        }


        /**
         * Pad bounce. The ball hits when its bottom is at or below the pad top, was above it
         * within speedY times a multiplier, and overlaps the pad horizontally. The multiplier is
         * 10 with Length Up, 3 while a button moves the pad, and 1 otherwise. Example with speed 9
         * and top 1500: a bottom at 1505 hits (1505 - 9 = 1496). A bottom at 1520 hits only with a
         * multiplier of 3 or more (1520 - 27 = 1493).
         */
        public void checkPadCollision() {
            int velocity;
            if (NormalBossStage3_TextureView.this.mItemState.getItemState_LengthUp()) {
                velocity = 10;
            } else if (NormalBossStage3_TextureView.this.mPadY_Location != 0) {
                velocity = 3;
            } else {
                velocity = 1;
            }
            if (NormalBossStage3_TextureView.this.mBallBottom >= NormalBossStage3_TextureView.this.mPadTop && NormalBossStage3_TextureView.this.mBallBottom - NormalBossStage3_TextureView.this.mBall.getSpeedY() * velocity <= NormalBossStage3_TextureView.this.mPadTop && NormalBossStage3_TextureView.this.mPadLeft <= NormalBossStage3_TextureView.this.mBallRight && NormalBossStage3_TextureView.this.mPadRight >= NormalBossStage3_TextureView.this.mBallLeft) {
                boom1(NormalBossStage3_TextureView.this.mBall.getX(), NormalBossStage3_TextureView.this.mBallBottom, 5, 0, false);
                if (NormalBossStage3_TextureView.this.mSound != null) {
                    NormalBossStage3_TextureView.this.mSound.padOrWallCollisionSound(NormalBossStage3_TextureView.this.mSoundEffect);
                }
                // After the flip, an upward speed slower than one radius gains (r - r/3)/10 more,
                // 1.8 px per frame with r of 27, so it grows on each pad hit. A speed already
                // faster than one radius is set to exactly -r.
                NormalBossStage3_TextureView.this.mBall.setSpeedY(-NormalBossStage3_TextureView.this.mBall.getSpeedY());
                if (NormalBossStage3_TextureView.this.mBall.getSpeedY() > (-NormalBossStage3_TextureView.this.mBallRadius)) {
                    NormalBossStage3_TextureView.this.mBall.setSpeedY(NormalBossStage3_TextureView.this.mBall.getSpeedY() - ((NormalBossStage3_TextureView.this.mBallRadius - (NormalBossStage3_TextureView.this.mBallRadius / 3.0f)) / 10.0f));
                } else if (NormalBossStage3_TextureView.this.mBall.getSpeedY() < (-NormalBossStage3_TextureView.this.mBallRadius)) {
                    NormalBossStage3_TextureView.this.mBall.setSpeedY(-NormalBossStage3_TextureView.this.mBallRadius);
                }
                // A hit left of the pad's left speed point pushes the ball left by r/3, and one
                // right of the right speed point pushes it right. The cap of 1.5 radii (40.5 px
                // with r of 27) is applied on a later hit, once the speed is already past it.
                if (NormalBossStage3_TextureView.this.mPadLeft <= NormalBossStage3_TextureView.this.mBallRight && NormalBossStage3_TextureView.this.mPad.getLeftSpeedSet() >= NormalBossStage3_TextureView.this.mBall.getX()) {
                    if (NormalBossStage3_TextureView.this.mBall.getSpeedX() > (-NormalBossStage3_TextureView.this.mBallRadius) * 1.5f) {
                        NormalBossStage3_TextureView.this.mBall.setSpeedX(NormalBossStage3_TextureView.this.mBall.getSpeedX() - (NormalBossStage3_TextureView.this.mBallRadius / 3.0f));
                    } else if (NormalBossStage3_TextureView.this.mBall.getSpeedX() < (-NormalBossStage3_TextureView.this.mBallRadius) * 1.5f) {
                        NormalBossStage3_TextureView.this.mBall.setSpeedX((-NormalBossStage3_TextureView.this.mBallRadius) * 1.5f);
                    }
                }
                if (NormalBossStage3_TextureView.this.mPadRight >= NormalBossStage3_TextureView.this.mBallLeft && NormalBossStage3_TextureView.this.mPad.getRightSpeedSet() <= NormalBossStage3_TextureView.this.mBall.getX()) {
                    if (NormalBossStage3_TextureView.this.mBall.getSpeedX() < NormalBossStage3_TextureView.this.mBallRadius * 1.5f) {
                        NormalBossStage3_TextureView.this.mBall.setSpeedX(NormalBossStage3_TextureView.this.mBall.getSpeedX() + (NormalBossStage3_TextureView.this.mBallRadius / 3.0f));
                    } else if (NormalBossStage3_TextureView.this.mBall.getSpeedX() > NormalBossStage3_TextureView.this.mBallRadius * 1.5f) {
                        NormalBossStage3_TextureView.this.mBall.setSpeedX(NormalBossStage3_TextureView.this.mBallRadius * 1.5f);
                    }
                }
            }
        }

        /**
         * Ball against the boss body, then the head. With Meteor on, the ball does not bounce:
         * every frame it overlaps a box, boom2_1 deals meteor damage there. Otherwise each face is
         * tested with the ball's previous position (its bounds minus its speed), so the ball only
         * bounces off the face it came through. Each bounce deals ball or Size Up damage through
         * boom1.
         */
        public void checkBossCollision_Ball() {
            if (NormalBossStage3_TextureView.this.mItemState.getItemState_Meteor()) {
                if ((NormalBossStage3_TextureView.this.mBall.getX() > NormalBossStage3_TextureView.this.mBossBodyLeft && NormalBossStage3_TextureView.this.mBall.getX() < NormalBossStage3_TextureView.this.mBossBodyRight && NormalBossStage3_TextureView.this.mBall.getY() > NormalBossStage3_TextureView.this.mBossBodyTop && NormalBossStage3_TextureView.this.mBall.getY() < NormalBossStage3_TextureView.this.mBossBodyBottom) || ((NormalBossStage3_TextureView.this.mBallRight > NormalBossStage3_TextureView.this.mBossBodyLeft && NormalBossStage3_TextureView.this.mBallLeft < NormalBossStage3_TextureView.this.mBossBodyRight && NormalBossStage3_TextureView.this.mBallTop < NormalBossStage3_TextureView.this.mBossBodyBottom && NormalBossStage3_TextureView.this.mBallBottom > NormalBossStage3_TextureView.this.mBossBodyBottom) || ((NormalBossStage3_TextureView.this.mBallRight > NormalBossStage3_TextureView.this.mBossBodyLeft && NormalBossStage3_TextureView.this.mBallLeft < NormalBossStage3_TextureView.this.mBossBodyRight && NormalBossStage3_TextureView.this.mBallTop < NormalBossStage3_TextureView.this.mBossBodyTop && NormalBossStage3_TextureView.this.mBallBottom > NormalBossStage3_TextureView.this.mBossBodyTop) || ((NormalBossStage3_TextureView.this.mBallRight > NormalBossStage3_TextureView.this.mBossBodyLeft && NormalBossStage3_TextureView.this.mBallLeft < NormalBossStage3_TextureView.this.mBossBodyLeft && NormalBossStage3_TextureView.this.mBallTop < NormalBossStage3_TextureView.this.mBossBodyBottom && NormalBossStage3_TextureView.this.mBallBottom > NormalBossStage3_TextureView.this.mBossBodyTop) || (NormalBossStage3_TextureView.this.mBallRight > NormalBossStage3_TextureView.this.mBossBodyRight && NormalBossStage3_TextureView.this.mBallLeft < NormalBossStage3_TextureView.this.mBossBodyRight && NormalBossStage3_TextureView.this.mBallTop < NormalBossStage3_TextureView.this.mBossBodyBottom && NormalBossStage3_TextureView.this.mBallBottom > NormalBossStage3_TextureView.this.mBossBodyTop))))) {
                    boom2_1(NormalBossStage3_TextureView.this.mBall.getX(), NormalBossStage3_TextureView.this.mBall.getY());
                }
            } else {
                // Bottom face: the previous top (top minus speedY) was below the body's bottom,
                // and the ball now straddles that edge, so it came from below.
                if (NormalBossStage3_TextureView.this.mBallTop - NormalBossStage3_TextureView.this.mBall.getSpeedY() > NormalBossStage3_TextureView.this.mBossBodyBottom && NormalBossStage3_TextureView.this.mBallRight > NormalBossStage3_TextureView.this.mBossBodyLeft && NormalBossStage3_TextureView.this.mBallLeft < NormalBossStage3_TextureView.this.mBossBodyRight && NormalBossStage3_TextureView.this.mBallTop < NormalBossStage3_TextureView.this.mBossBodyBottom && NormalBossStage3_TextureView.this.mBallBottom > NormalBossStage3_TextureView.this.mBossBodyBottom) {
                    NormalBossStage3_TextureView.this.mBall.setSpeedY(-NormalBossStage3_TextureView.this.mBall.getSpeedY());
                    if (!NormalBossStage3_TextureView.this.mItemState.getItemState_SizeUp()) {
                        boom1(NormalBossStage3_TextureView.this.mBall.getX(), NormalBossStage3_TextureView.this.mBallTop, 5, NormalBossStage3_TextureView.this.mBallDamage, true);
                    } else {
                        boom1(NormalBossStage3_TextureView.this.mBall.getX(), NormalBossStage3_TextureView.this.mBallTop, 5, NormalBossStage3_TextureView.this.mSizeUpDamage, true);
                    }
                }
                // Top face, mirrored: the previous bottom was above the body's top.
                if (NormalBossStage3_TextureView.this.mBallBottom - NormalBossStage3_TextureView.this.mBall.getSpeedY() < NormalBossStage3_TextureView.this.mBossBodyTop && NormalBossStage3_TextureView.this.mBallRight > NormalBossStage3_TextureView.this.mBossBodyLeft && NormalBossStage3_TextureView.this.mBallLeft < NormalBossStage3_TextureView.this.mBossBodyRight && NormalBossStage3_TextureView.this.mBallTop < NormalBossStage3_TextureView.this.mBossBodyTop && NormalBossStage3_TextureView.this.mBallBottom > NormalBossStage3_TextureView.this.mBossBodyTop) {
                    NormalBossStage3_TextureView.this.mBall.setSpeedY(-NormalBossStage3_TextureView.this.mBall.getSpeedY());
                    if (!NormalBossStage3_TextureView.this.mItemState.getItemState_SizeUp()) {
                        boom1(NormalBossStage3_TextureView.this.mBall.getX(), NormalBossStage3_TextureView.this.mBallBottom, 5, NormalBossStage3_TextureView.this.mBallDamage, true);
                    } else {
                        boom1(NormalBossStage3_TextureView.this.mBall.getX(), NormalBossStage3_TextureView.this.mBallBottom, 5, NormalBossStage3_TextureView.this.mSizeUpDamage, true);
                    }
                }
                // Left face: the previous right edge was left of the body's left side, and the
                // ball straddles that side.
                if (NormalBossStage3_TextureView.this.mBallRight - NormalBossStage3_TextureView.this.mBall.getSpeedX() < NormalBossStage3_TextureView.this.mBossBodyLeft && NormalBossStage3_TextureView.this.mBallRight > NormalBossStage3_TextureView.this.mBossBodyLeft && NormalBossStage3_TextureView.this.mBallLeft < NormalBossStage3_TextureView.this.mBossBodyLeft && NormalBossStage3_TextureView.this.mBallTop < NormalBossStage3_TextureView.this.mBossBodyBottom && NormalBossStage3_TextureView.this.mBallBottom > NormalBossStage3_TextureView.this.mBossBodyTop) {
                    NormalBossStage3_TextureView.this.mBall.setSpeedX(-NormalBossStage3_TextureView.this.mBall.getSpeedX());
                    if (!NormalBossStage3_TextureView.this.mItemState.getItemState_SizeUp()) {
                        boom1(NormalBossStage3_TextureView.this.mBallRight, NormalBossStage3_TextureView.this.mBall.getY(), 5, NormalBossStage3_TextureView.this.mBallDamage, true);
                    } else {
                        boom1(NormalBossStage3_TextureView.this.mBallRight, NormalBossStage3_TextureView.this.mBall.getY(), 5, NormalBossStage3_TextureView.this.mSizeUpDamage, true);
                    }
                }
                // Right face: the previous left edge was right of the body's right side.
                if (NormalBossStage3_TextureView.this.mBallLeft - NormalBossStage3_TextureView.this.mBall.getSpeedX() > NormalBossStage3_TextureView.this.mBossBodyRight && NormalBossStage3_TextureView.this.mBallRight > NormalBossStage3_TextureView.this.mBossBodyRight && NormalBossStage3_TextureView.this.mBallLeft < NormalBossStage3_TextureView.this.mBossBodyRight && NormalBossStage3_TextureView.this.mBallTop < NormalBossStage3_TextureView.this.mBossBodyBottom && NormalBossStage3_TextureView.this.mBallBottom > NormalBossStage3_TextureView.this.mBossBodyTop) {
                    NormalBossStage3_TextureView.this.mBall.setSpeedX(-NormalBossStage3_TextureView.this.mBall.getSpeedX());
                    if (!NormalBossStage3_TextureView.this.mItemState.getItemState_SizeUp()) {
                        boom1(NormalBossStage3_TextureView.this.mBallLeft, NormalBossStage3_TextureView.this.mBall.getY(), 5, NormalBossStage3_TextureView.this.mBallDamage, true);
                    } else {
                        boom1(NormalBossStage3_TextureView.this.mBallLeft, NormalBossStage3_TextureView.this.mBall.getY(), 5, NormalBossStage3_TextureView.this.mSizeUpDamage, true);
                    }
                }
            }
            // The head is tested the same way, after the body and independently of it.
            if (NormalBossStage3_TextureView.this.mItemState.getItemState_Meteor()) {
                if ((NormalBossStage3_TextureView.this.mBall.getX() > NormalBossStage3_TextureView.this.mBossHeadLeft && NormalBossStage3_TextureView.this.mBall.getX() < NormalBossStage3_TextureView.this.mBossHeadRight && NormalBossStage3_TextureView.this.mBall.getY() > NormalBossStage3_TextureView.this.mBossHeadTop && NormalBossStage3_TextureView.this.mBall.getY() < NormalBossStage3_TextureView.this.mBossHeadBottom) || ((NormalBossStage3_TextureView.this.mBallRight > NormalBossStage3_TextureView.this.mBossHeadLeft && NormalBossStage3_TextureView.this.mBallLeft < NormalBossStage3_TextureView.this.mBossHeadRight && NormalBossStage3_TextureView.this.mBallTop < NormalBossStage3_TextureView.this.mBossHeadBottom && NormalBossStage3_TextureView.this.mBallBottom > NormalBossStage3_TextureView.this.mBossHeadBottom) || ((NormalBossStage3_TextureView.this.mBallRight > NormalBossStage3_TextureView.this.mBossHeadLeft && NormalBossStage3_TextureView.this.mBallLeft < NormalBossStage3_TextureView.this.mBossHeadRight && NormalBossStage3_TextureView.this.mBallTop < NormalBossStage3_TextureView.this.mBossHeadTop && NormalBossStage3_TextureView.this.mBallBottom > NormalBossStage3_TextureView.this.mBossHeadTop) || ((NormalBossStage3_TextureView.this.mBallRight > NormalBossStage3_TextureView.this.mBossHeadLeft && NormalBossStage3_TextureView.this.mBallLeft < NormalBossStage3_TextureView.this.mBossHeadLeft && NormalBossStage3_TextureView.this.mBallTop < NormalBossStage3_TextureView.this.mBossHeadBottom && NormalBossStage3_TextureView.this.mBallBottom > NormalBossStage3_TextureView.this.mBossHeadTop) || (NormalBossStage3_TextureView.this.mBallRight > NormalBossStage3_TextureView.this.mBossHeadRight && NormalBossStage3_TextureView.this.mBallLeft < NormalBossStage3_TextureView.this.mBossHeadRight && NormalBossStage3_TextureView.this.mBallTop < NormalBossStage3_TextureView.this.mBossHeadBottom && NormalBossStage3_TextureView.this.mBallBottom > NormalBossStage3_TextureView.this.mBossHeadTop))))) {
                    boom2_1(NormalBossStage3_TextureView.this.mBall.getX(), NormalBossStage3_TextureView.this.mBall.getY());
                }
            } else {
                if (NormalBossStage3_TextureView.this.mBallTop - NormalBossStage3_TextureView.this.mBall.getSpeedY() > NormalBossStage3_TextureView.this.mBossHeadBottom && NormalBossStage3_TextureView.this.mBallRight > NormalBossStage3_TextureView.this.mBossHeadLeft && NormalBossStage3_TextureView.this.mBallLeft < NormalBossStage3_TextureView.this.mBossHeadRight && NormalBossStage3_TextureView.this.mBallTop < NormalBossStage3_TextureView.this.mBossHeadBottom && NormalBossStage3_TextureView.this.mBallBottom > NormalBossStage3_TextureView.this.mBossHeadBottom) {
                    NormalBossStage3_TextureView.this.mBall.setSpeedY(-NormalBossStage3_TextureView.this.mBall.getSpeedY());
                    if (!NormalBossStage3_TextureView.this.mItemState.getItemState_SizeUp()) {
                        boom1(NormalBossStage3_TextureView.this.mBall.getX(), NormalBossStage3_TextureView.this.mBallTop, 5, NormalBossStage3_TextureView.this.mBallDamage, true);
                    } else {
                        boom1(NormalBossStage3_TextureView.this.mBall.getX(), NormalBossStage3_TextureView.this.mBallTop, 5, NormalBossStage3_TextureView.this.mSizeUpDamage, true);
                    }
                }
                if (NormalBossStage3_TextureView.this.mBallBottom - NormalBossStage3_TextureView.this.mBall.getSpeedY() < NormalBossStage3_TextureView.this.mBossHeadTop && NormalBossStage3_TextureView.this.mBallRight > NormalBossStage3_TextureView.this.mBossHeadLeft && NormalBossStage3_TextureView.this.mBallLeft < NormalBossStage3_TextureView.this.mBossHeadRight && NormalBossStage3_TextureView.this.mBallTop < NormalBossStage3_TextureView.this.mBossHeadTop && NormalBossStage3_TextureView.this.mBallBottom > NormalBossStage3_TextureView.this.mBossHeadTop) {
                    NormalBossStage3_TextureView.this.mBall.setSpeedY(-NormalBossStage3_TextureView.this.mBall.getSpeedY());
                    if (!NormalBossStage3_TextureView.this.mItemState.getItemState_SizeUp()) {
                        boom1(NormalBossStage3_TextureView.this.mBall.getX(), NormalBossStage3_TextureView.this.mBallBottom, 5, NormalBossStage3_TextureView.this.mBallDamage, true);
                    } else {
                        boom1(NormalBossStage3_TextureView.this.mBall.getX(), NormalBossStage3_TextureView.this.mBallBottom, 5, NormalBossStage3_TextureView.this.mSizeUpDamage, true);
                    }
                }
                if (NormalBossStage3_TextureView.this.mBallRight - NormalBossStage3_TextureView.this.mBall.getSpeedX() < NormalBossStage3_TextureView.this.mBossHeadLeft && NormalBossStage3_TextureView.this.mBallRight > NormalBossStage3_TextureView.this.mBossHeadLeft && NormalBossStage3_TextureView.this.mBallLeft < NormalBossStage3_TextureView.this.mBossHeadLeft && NormalBossStage3_TextureView.this.mBallTop < NormalBossStage3_TextureView.this.mBossHeadBottom && NormalBossStage3_TextureView.this.mBallBottom > NormalBossStage3_TextureView.this.mBossHeadTop) {
                    NormalBossStage3_TextureView.this.mBall.setSpeedX(-NormalBossStage3_TextureView.this.mBall.getSpeedX());
                    if (!NormalBossStage3_TextureView.this.mItemState.getItemState_SizeUp()) {
                        boom1(NormalBossStage3_TextureView.this.mBallRight, NormalBossStage3_TextureView.this.mBall.getY(), 5, NormalBossStage3_TextureView.this.mBallDamage, true);
                    } else {
                        boom1(NormalBossStage3_TextureView.this.mBallRight, NormalBossStage3_TextureView.this.mBall.getY(), 5, NormalBossStage3_TextureView.this.mSizeUpDamage, true);
                    }
                }
                if (NormalBossStage3_TextureView.this.mBallLeft - NormalBossStage3_TextureView.this.mBall.getSpeedX() > NormalBossStage3_TextureView.this.mBossHeadRight && NormalBossStage3_TextureView.this.mBallRight > NormalBossStage3_TextureView.this.mBossHeadRight && NormalBossStage3_TextureView.this.mBallLeft < NormalBossStage3_TextureView.this.mBossHeadRight && NormalBossStage3_TextureView.this.mBallTop < NormalBossStage3_TextureView.this.mBossHeadBottom && NormalBossStage3_TextureView.this.mBallBottom > NormalBossStage3_TextureView.this.mBossHeadTop) {
                    NormalBossStage3_TextureView.this.mBall.setSpeedX(-NormalBossStage3_TextureView.this.mBall.getSpeedX());
                    if (!NormalBossStage3_TextureView.this.mItemState.getItemState_SizeUp()) {
                        boom1(NormalBossStage3_TextureView.this.mBallLeft, NormalBossStage3_TextureView.this.mBall.getY(), 5, NormalBossStage3_TextureView.this.mBallDamage, true);
                    } else {
                        boom1(NormalBossStage3_TextureView.this.mBallLeft, NormalBossStage3_TextureView.this.mBall.getY(), 5, NormalBossStage3_TextureView.this.mSizeUpDamage, true);
                    }
                }
            }
        }



        /**
         * Arrows against four edges of the head and four of the body. Any overlap deals
         * mArrowDamage through boom1 and switches the arrow off, returning its slot to the pool.
         * The tests are separate ifs with no previous-position check. An arrow overlapping a
         * corner matches two of them in the same frame, and each match deals damage.
         */
        public void checkBossCollision_Arrow() {//////////////////////////////////////////////////////////보스 Arrow 충돌
            for (Arrow arrow : mArrow) {//////////////////////보스-arrow 멀티 충돌1

                if (arrow.getItemState_ArrowFire()) {////////////////arrow 등장시

                    if (arrow.getRight() > mBossHeadLeft && arrow.getLeft() < mBossHeadRight && arrow.getTop() < mBossHeadBottom && arrow.getBottom() > mBossHeadBottom) {
                        boom1(arrow.getX(), arrow.getTop(), 5, mArrowDamage, true);
                        arrow.setItemState_ArrowFire(false);
                    }//보스 머리 하단
                    if (arrow.getRight() > mBossHeadLeft && arrow.getLeft() < mBossHeadRight && arrow.getTop() < mBossHeadTop && arrow.getBottom() > mBossHeadTop) {
                        boom1(arrow.getX(), arrow.getBottom(), 5, mArrowDamage, true);
                        arrow.setItemState_ArrowFire(false);
                    }//보스 머리 상단
                    if (arrow.getRight() > mBossHeadLeft && arrow.getLeft() < mBossHeadLeft && arrow.getTop() < mBossHeadBottom && arrow.getBottom() > mBossHeadTop) {
                        boom1(arrow.getRight(), arrow.getY(), 5, mArrowDamage, true);
                        arrow.setItemState_ArrowFire(false);
                    }//보스 왼쪽
                    if (arrow.getRight() > mBossHeadRight && arrow.getLeft() < mBossHeadRight && arrow.getTop() < mBossHeadBottom && arrow.getBottom() > mBossHeadTop) {
                        boom1(arrow.getLeft(), arrow.getY(), 5, mArrowDamage, true);
                        arrow.setItemState_ArrowFire(false);
                    }//보스 오른쪽
                    if (arrow.getRight() > mBossBodyLeft && arrow.getLeft() < mBossBodyRight && arrow.getTop() < mBossBodyBottom && arrow.getBottom() > mBossBodyBottom) {
                        boom1(arrow.getX(), arrow.getTop(), 5, mArrowDamage, true);
                        arrow.setItemState_ArrowFire(false);
                    }//보스 몸체 하단
                    if (arrow.getRight() > mBossBodyLeft && arrow.getLeft() < mBossBodyRight && arrow.getTop() < mBossBodyTop && arrow.getBottom() > mBossBodyTop) {
                        boom1(arrow.getX(), arrow.getBottom(), 5, mArrowDamage, true);
                        arrow.setItemState_ArrowFire(false);
                    }//보스 몸체 상단
                    if (arrow.getRight() > mBossBodyLeft && arrow.getLeft() < mBossBodyLeft && arrow.getTop() < mBossBodyBottom && arrow.getBottom() > mBossBodyTop) {
                        boom1(arrow.getRight(), arrow.getY(), 5, mArrowDamage, true);
                        arrow.setItemState_ArrowFire(false);
                    }//보스 왼쪽
                    if (arrow.getRight() > mBossBodyRight && arrow.getLeft() < mBossBodyRight && arrow.getTop() < mBossBodyBottom && arrow.getBottom() > mBossBodyTop) {
                        boom1(arrow.getLeft(), arrow.getY(), 5, mArrowDamage, true);
                        arrow.setItemState_ArrowFire(false);
                    }//보스 오른쪽
                }
            }
        }//arrow 충돌

        /**
         * The same eight tests as for arrows, applied to skill 1 projectiles with mSkill1_Damage,
         * loaded in readyObject1 with a default of 200. A projectile switched off by a hit stays
         * off until the next skill use.
         */
        public void checkBossCollision_Skill1() {//////////////////////////////////////////////////////////보스 Skill1 충돌
            for (Skill1 skill : mSkill1) {//////////////////////보스-skill 멀티 충돌1
                if (skill.getSwitch()) {////////////////skill 등장시
                    if (skill.getRight() > mBossHeadLeft && skill.getLeft() < mBossHeadRight && skill.getTop() < mBossHeadBottom && skill.getBottom() > mBossHeadBottom) {
                        boom1(skill.getX(), skill.getTop(), 5, mSkill1_Damage, true);
                        skill.setSwitch(false);

                    }//보스 머리 하단
                    if (skill.getRight() > mBossHeadLeft && skill.getLeft() < mBossHeadRight && skill.getTop() < mBossHeadTop && skill.getBottom() > mBossHeadTop) {
                        boom1(skill.getX(), skill.getBottom(), 5, mSkill1_Damage, true);
                        skill.setSwitch(false);

                    }//보스 머리 상단
                    if (skill.getRight() > mBossHeadLeft && skill.getLeft() < mBossHeadLeft && skill.getTop() < mBossHeadBottom && skill.getBottom() > mBossHeadTop) {
                        boom1(skill.getRight(), skill.getY(), 5, mSkill1_Damage, true);
                        skill.setSwitch(false);

                    }//보스 왼쪽
                    if (skill.getRight() > mBossHeadRight && skill.getLeft() < mBossHeadRight && skill.getTop() < mBossHeadBottom && skill.getBottom() > mBossHeadTop) {
                        boom1(skill.getLeft(), skill.getY(), 5, mSkill1_Damage, true);
                        skill.setSwitch(false);

                    }//보스 오른쪽
                    if (skill.getRight() > mBossBodyLeft && skill.getLeft() < mBossBodyRight && skill.getTop() < mBossBodyBottom && skill.getBottom() > mBossBodyBottom) {
                        boom1(skill.getX(), skill.getTop(), 5, mSkill1_Damage, true);
                        skill.setSwitch(false);

                    }//보스 몸체 하단
                    if (skill.getRight() > mBossBodyLeft && skill.getLeft() < mBossBodyRight && skill.getTop() < mBossBodyTop && skill.getBottom() > mBossBodyTop) {
                        boom1(skill.getX(), skill.getBottom(), 5, mSkill1_Damage, true);
                        skill.setSwitch(false);

                    }//보스 몸체 상단
                    if (skill.getRight() > mBossBodyLeft && skill.getLeft() < mBossBodyLeft && skill.getTop() < mBossBodyBottom && skill.getBottom() > mBossBodyTop) {
                        boom1(skill.getRight(), skill.getY(), 5, mSkill1_Damage, true);
                        skill.setSwitch(false);

                    }//보스 왼쪽
                    if (skill.getRight() > mBossBodyRight && skill.getLeft() < mBossBodyRight && skill.getTop() < mBossBodyBottom && skill.getBottom() > mBossBodyTop) {
                        boom1(skill.getLeft(), skill.getY(), 5, mSkill1_Damage, true);
                        skill.setSwitch(false);

                    }//보스 오른쪽

                }
            }
        }//skill 충돌

        /**
         * Pad against the head, then the body, by edge overlap or by the pad's centre lying
         * inside. The first contact of a flight plays the sound, bursts pad particles, stops the
         * climb by zeroing mSkill2_Speed and deals mSkill2_Damage (3000 by default). The collision
         * flag blocks further damage until skillRunner ends the flight.
         */
        public void checkBossCollision_Skill2() {
            if (((mPadRight > mBossHeadLeft && mPadLeft < mBossHeadRight && mPadTop < mBossHeadBottom && mPadBottom > mBossHeadBottom)
                    || (mPadRight > mBossHeadLeft && mPadLeft < mBossHeadRight && mPadTop < mBossHeadTop && mPadBottom > mBossHeadTop)
                    || (mPadRight > mBossHeadLeft && mPadLeft < mBossHeadLeft && mPadTop < mBossHeadBottom && mPadBottom > mBossHeadTop)
                    || (mPadRight > mBossHeadRight && mPadLeft < mBossHeadRight && mPadTop < mBossHeadBottom && mPadBottom > mBossHeadTop)
                    || mPad.getX() > mBossHeadLeft && mPad.getX() < mBossHeadRight && mPad.getY() > mBossHeadTop && mPad.getY() < mBossHeadBottom)) {

                if (!mSkill2_BossCollisionSwitch) {
                    if (mSound != null) {
                        mSound.skill2_CollisionSound(mSoundEffect);
                    }
                    boom3_Pad(mPad.getX(), mPadTop);
                    mSkill2_Speed = 0;
                    mBossHP_Num = mBossHP_Num - mSkill2_Damage;
                    mSkill2_BossCollisionSwitch = true;
                }
            } else if ((mPadRight > mBossBodyLeft && mPadLeft < mBossBodyRight && mPadTop < mBossBodyBottom && mPadBottom > mBossBodyBottom)
                    || (mPadRight > mBossBodyLeft && mPadLeft < mBossBodyRight && mPadTop < mBossBodyTop && mPadBottom > mBossBodyTop)
                    || (mPadRight > mBossBodyLeft && mPadLeft < mBossBodyLeft && mPadTop < mBossBodyBottom && mPadBottom > mBossBodyTop)
                    || (mPadRight > mBossBodyRight && mPadLeft < mBossBodyRight && mPadTop < mBossBodyBottom && mPadBottom > mBossBodyTop)
                    || mPad.getX() > mBossBodyLeft && mPad.getX() < mBossBodyRight && mPad.getY() > mBossBodyTop && mPad.getY() < mBossBodyBottom) {

                if (!mSkill2_BossCollisionSwitch) {
                    if (mSound != null) {
                        mSound.skill2_CollisionSound(mSoundEffect);
                    }
                    boom3_Pad(mPad.getX(), mPadTop);
                    mSkill2_Speed = 0;
                    mBossHP_Num = mBossHP_Num - mSkill2_Damage;
                    mSkill2_BossCollisionSwitch = true;
                }
            }
        }//skill2 충돌

        /**
         * Launches two bullets from the first idle slots, one at the left gun and one at the
         * right, both at the head's top. With fewer than two idle slots it launches what it finds.
         * Once the boss is at 66666 HP or less, every slot the loop passes turns angry and
         * magenta, which doubles its damage in checkBossAttack1_Collision.
         */
        public void bossAttack1() {/////////////////////////////////////////////////////보스 공격1
            int _count = 0;
            for (NormalBoss3_Attack1 a : mBossAttack1) {////////////////////////////여러개 생성
                if (mBossHP_Num <= 66666 && !a.getAngrySwitch()) {////////////////angry 모드 총알 전환
                    a.setAngrySwitch(true);
                    a.setColor(Color.MAGENTA);
                }
                if (!a.getSwitch()) {
                    if (_count == 0) {
                        a.setXY(mBoss.getGunLeft(), mBossHeadTop);
                        a.setSwitch(true);
                        _count++;
                    } else if (_count == 1) {
                        a.setXY(mBoss.getGunRight(), mBossHeadTop);
                        a.setSwitch(true);
                        break;
                    }
                }
            }
        }

        /**
         * Bullet against pad uses the same crossing test as the ball, with a multiplier of 3 under
         * Length Up. It checks horizontally against the pad's getLeftHitPoint and getRightHitPoint
         * rather than its full width. A hit costs 2 HP (4 when angry), starts the pad flashing and
         * frees the slot.
         */
        public void checkBossAttack1_Collision() {////////////////////////보스 공격1 충돌
            int what_ItemState_LengthUp = 1;
            if (mItemState.getItemState_LengthUp()) {
                what_ItemState_LengthUp = 3;
            }
            for (NormalBoss3_Attack1 a : mBossAttack1) {
                if (a.getSwitch()) {////////////////////////////////총알이 활성화 된 상태에서
                    if (a.getBottom() >= mPadTop////////보스 총알 y값이 패드 상단 위치보다 아래일때
                            && a.getBottom() - a.getSpeedY() * what_ItemState_LengthUp <= mPadTop///보스 총알 다음 움직임에서 패드 상단 위치보다 위가 될때
                            && a.getRight() >= mPad.getLeftHitPoint()///////////////그러면서  보스총알의 X값이 패드의 X값 위치에 닿고 있으면
                            && a.getLeft() <= mPad.getRightHitPoint()) {
                        if (!a.getAngrySwitch()) {
                            mHP = mHP - 2;///////////////////////////////////////////////////////////패드 HP 감소
                        } else {
                            mHP = mHP - 4;
                        }
                        mPad.setAlphaSwitch(true);
                        mPad.setAlphaIndex123(0);

                        boom2_2(mPad.getX(), mPad.getY());
                        a.setSwitch(false);
                    }
                }
            }

        }//패드 HP 감소


        /**
         * Fills idle slots in pairs. _count starts at 1, so the first idle slot gets the left
         * launcher and the second gets the right, then the loop stops. Called once per 100 ms tick
         * in state 10, it fills all 20 slots in 10 ticks.
         */
        public void bossAttack2() {//////////////보스 공격2
            int _count = 1;
            for (NormalBoss3_Attack2 a : mBossAttack2) {////////////////////////////여러개 생성
                if (!a.getSwitch()) {
                    if (_count == 0) {
                        a.setXY(mBoss.getMissileRight(), mBoss.getMissileY());
                        a.setSwitch(true);
                        _count++;
                        break;
                    } else if (_count == 1) {
                        a.setXY(mBoss.getMissileLeft(), mBoss.getMissileY());
                        a.setSwitch(true);
                        _count--;
                    }
                }
            }
        }

        /**
         * Missiles hurt the pad only once their fire count reaches 300. The crossing test matches
         * checkBossAttack1_Collision, and each hit costs 4 HP.
         */
        public void checkBossAttack2_Collision() {////////////////////////보스 공격2 충돌
            int what_ItemState_LengthUp = 1;
            if (mItemState.getItemState_LengthUp()) {
                what_ItemState_LengthUp = 3;
            }
            for (NormalBoss3_Attack2 a : mBossAttack2) {

                if (a.getFireCount() >= 300 && a.getSwitch()) {////////////////////////////////총알이 활성화 된 상태에서
                    if (a.getBottom() >= mPadTop////////보스 총알 y값이 패드 상단 위치보다 아래일때
                            && a.getBottom() - a.getSpeedY() * what_ItemState_LengthUp <= mPadTop///보스 총알 다음 움직임에서 패드 상단 위치보다 위가 될때
                            && a.getRight() >= mPad.getLeftHitPoint()///////////////그러면서  보스총알의 X값이 패드의 X값 위치에 닿고 있으면
                            && a.getLeft() <= mPad.getRightHitPoint()) {
                        mHP = mHP - 4;///////////////////////////////////////////////////////////패드 HP 감소
                        mPad.setAlphaSwitch(true);
                        mPad.setAlphaIndex123(0);

                        boom2_2(mPad.getX(), mPad.getY());
                        a.setSwitch(false);
                    }
                }
            }
        }//패드 HP 감소


        /**
         * One volley fills the first ten idle slots, five from the left launcher and five from the
         * right. Their horizontal speeds are 1, 1.5, 2, 2.5 and 3 times r/10, which is 2.7 to 8.1
         * px per frame with r of 27. The loop stops at the eleventh idle slot. The angry switch at
         * 66666 HP works as in bossAttack1.
         */
        public void bossAttack3_1() {
            int count = 0;
            for (NormalBoss3_Attack3_1 temp : mBossAttack3_1) {
                if (mBossHP_Num <= 66666 && !temp.getAngrySwitch()) {   //분노공격 조건발동
                    temp.setAngrySwitch(true);
                    temp.setColor(Color.MAGENTA);   //분노공격이면 색상 변경
                }

                if (!temp.getSwitch()) {    //Attack3_1 temp 배열에서 스위치가 OFF인걸 찾았으면
                    //count로 발동할 탄환(왼쪽 5개, 오른쪽 5개)을 지정
                    if (count >= 0 && count <= 4) {
                        temp.setXY(mBoss.getMissileLeft(), mBoss.getMissileY(), true);
                        temp.setSwitch(true);
                    } else if (count >= 5 && count <= 9) {
                        temp.setXY(mBoss.getMissileRight(), mBoss.getMissileY(), false);    //이렇게 왼쪽/오른쪽으로 발사
                        temp.setSwitch(true);
                    } else {
                        break;  //10개 다 발동했으면 boss공격 메소드 끝
                    }

                    switch (count) {
                        case 0:
                        case 5:
                            temp.setSpeedX((mBallRadius / 10.0f));
                            break;
                        case 1:
                        case 6:
                            temp.setSpeedX((mBallRadius / 10.0f) * 1.5f);
                            break;
                        case 2:
                        case 7:
                            temp.setSpeedX((mBallRadius / 10.0f) * 2.0f);
                            break;
                        case 3:
                        case 8:
                            temp.setSpeedX((mBallRadius / 10.0f) * 2.5f);
                            break;
                        case 4:
                        case 9:
                            temp.setSpeedX((mBallRadius / 10.0f) * 3.0f);
                            break;
                    }

                    count++;
                }
            }
        }

        /**
         * Round test: a live bullet whose centre is within two radii of the pad's centre (54 px
         * with r of 27) costs 3 HP, or 6 when angry, and is switched off.
         */
        public void checkBossAttack3_1_Collision() {
            for (NormalBoss3_Attack3_1 temp : mBossAttack3_1) {
                //스위치가 ON인 탄환만 패드와 충돌 계산
                float distX = mPad.getX() - temp.getX();
                float distY = mPad.getY() - temp.getY();
                float dist = (float) Math.sqrt(distX * distX + distY * distY);
                if (temp.getSwitch() && mBallRadius * 2 > dist) {
                    if (!temp.getAngrySwitch()) {
                        mHP -= 3;
                    }else{
                        mHP -= 6;   //분노패턴.
                    }
                    mPad.setAlphaSwitch(true);
                    mPad.setAlphaIndex123(0);   //패드 명멸시작
                    boom2_2(mPad.getX(), mPad.getY());  //폭발이펙트 생성
                    temp.setSwitch(false);    //충돌한 탄환도 다시 스위치 OFF 해줘야됨. 그래야 사이클 계속 돌수있으니깐.
                }
            }
        }

        /**
         * Launches one bomb from the first idle slot of the 15, at the body's centre and top. With
         * no idle slot the call does nothing.
         */
        public void bossAttack3_2() {  //Attack3_2 발사
            for (NormalBoss3_Attack3_2 temp : mBossAttack3_2) {
                if (!temp.getSwitch()) {
                    temp.setXY(mBoss.getBodyX(), mBossBodyTop); //보스 몸체 위치에서 발사
                    temp.setSwitch(true);
                    break;  //한장하고 나가야됨.
                }
            }
        }

        /**
         * Runs once for each bomb on the frame its count reaches 200. A pad centre within 6 radii
         * of the blast (162 px with r of 27) loses 5 HP and flashes.
         */
        public void checkBossAttack3_2_Collision(float X, float Y) {
            float distX = mPad.getX() - X;
            float distY = mPad.getY() - Y;
            float dist = (float) Math.sqrt(distX * distX + distY * distY);
            if (mBallRadius * 6.0f >= dist) {     //폭발 범위 안에 패드가 있으면 데미지
                mHP -= 5;
                if (mSound != null)
                    mSound.padHitSound(mSoundEffect);
                mPad.setAlphaSwitch(true);
                mPad.setAlphaIndex123(0);   //패드 명멸시작
            }
        }

        /**
         * Shared hit effect. With collision true it subtracts the damage from the boss, plays one
         * of three hit sounds at random and rolls an item drop at the point. It then starts up to
         * 15 idle particles there in the given direction. With 150 slots, ten full bursts can run
         * at once; later bursts get fewer particles.
         */
        public void boom1(float X, float Y, int direction, int damage, boolean collision) {
            if (collision) {    //충돌했을때 보스HP데미지 줌.
                mBossHP_Num -= damage;
                if (mSound != null)
                    mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                setItemPercent(X, Y);
            }

            int count = 0;
            for (Boom1 temp : mBoom1) { //사용하지 않는 폭발이펙트 최대 15개 발동
                if (!temp.getCollisionCheck()) {   //사용하고있지 않은 녀석.
                    temp.setLocationAndSpeedXY(X, Y);
                    temp.setDirection(direction);
                    temp.setCollisionCheck(true);
                    count++;
                }
                if (count >= 15) break;
            }
        }

        /**
         * Meteor hit, called every frame the ball overlaps the boss. It deals mMeteorDamage, rolls
         * a drop and starts one blast. mMeteorBoomCount lets the sound play on the first of every
         * ten calls.
         */
        public void boom2_1(float X, float Y) {
            mBossHP_Num -= mMeteorDamage;
            if (mMeteorBoomCount == 0) {
                if (mSound != null)
                    mSound.meteorHitSound(mRan.nextInt(2), mSoundEffect);
            }
            setItemPercent(X, Y);
            for (Boom2 temp : mBoom2) {
                if (!temp.getCollisionCheck()) {
                    temp.setXY(X, Y);
                    temp.setCollisionCheck(true);
                    break;
                }
            }
            mMeteorBoomCount++;
            if (mMeteorBoomCount >= 10) mMeteorBoomCount = 0;   //10발마다 사운드 1번 발동식으로 운영.
        }

        /**
         * Pad hit effect: a sound and one blast from the mBoom3 pool.
         */
        public void boom2_2(float X, float Y) {
            if (mSound != null)
                mSound.padHitSound(mSoundEffect);

            for (Boom2 temp : mBoom3) { //패드 피격 폭발은 mBoom3 배열 사용.
                if (!temp.getCollisionCheck()) {
                    temp.setXY(X, Y);
                    temp.setCollisionCheck(true);
                    break;
                }
            }
        }

        /**
         * Death-animation blast with a coin drop. nextInt(100) gives 0 to 99: 0 to 5 (6%) drops
         * kind 3, 6 to 35 (30%) kind 1, 36 to 69 (34%) kind 2, and 70 to 99 (30%) nothing.
         */
        public void boom2_3(float X, float Y) {    //폭발과 코인 아이템 드랍.
            //아이템 로직부분
            int itemPer = mRan.nextInt(100);
            if (itemPer <= 5) {
                itemLocationSet(X, Y, 3);
            } else if (itemPer >= 6 && itemPer <= 35) {
                itemLocationSet(X, Y, 1);
            } else if (itemPer >= 36 && itemPer <= 69) {
                itemLocationSet(X, Y, 2);
            }

            for (Boom2 temp : mBoom2) {
                if (!temp.getCollisionCheck()) {
                    temp.setXY(X, Y);
                    temp.setCollisionCheck(true);
                    break;
                }
            }
        }

        /**
         * Takes ten idle particles from the bomb blast pool, all in direction 5.
         */
        public void boom3_Boss(float X,float Y) {//보스 폭발 이펙트 생성
            int count = 0;
            for (Boom1 temp : mBoom4_Boss) {
                if (!temp.getCollisionCheck()) {
                    temp.setLocationAndSpeedXY(X, Y);
                    temp.setDirection(5);

                    temp.setCollisionCheck(true);
                    count++;
                }
                if (count >= 10) break;//이펙트 10개만 발동.
            }
        }

        /**
         * Takes every idle slot, up to 100 particles, each with a random direction from 1 to 5.
         * skillRunner ends skill 2 only once all of them are finished.
         */
        public void boom3_Pad(float X,float Y) {   //패드 폭발 이펙트 생성
            for (Boom1 temp : mBoom4_Pad) {
                if (!temp.getCollisionCheck()) {
                    temp.setLocationAndSpeedXY(X, Y);
                    temp.setDirection(mRan.nextInt(5) + 1);

                    temp.setCollisionCheck(true);
                }
            }
        }

        /**
         * Drop roll for a hit; ran is 0 to mItemPercent - 1. The values 5, 10, 15, 20 and 25 give
         * power items 4 to 8. Any other value under 100 rolls again for a coin, as in boom2_3 but
         * with 36 to 59 as the kind 2 range. At the default 70, each power item has a 1 in 70
         * chance. Under Meteor's 300 the chance is 1 in 300, and the coin roll runs on only 95 of
         * the 300 values. mItemPercent must be positive for nextInt.
         */
        public void setItemPercent(float X,float Y) {
            int ran = mRan.nextInt(mItemPercent);
            switch (ran) {
                case 5:
                    itemLocationSet(X, Y, 4);
                    break;
                case 10:
                    itemLocationSet(X, Y, 5);
                    break;
                case 15:
                    itemLocationSet(X, Y, 6);
                    break;
                case 20:
                    itemLocationSet(X, Y, 7);
                    break;
                case 25:
                    itemLocationSet(X, Y, 8);
                    break;
                default:
                    if (ran >= 100) break;
                    int ran2 = mRan.nextInt(100);
                    if (ran2 <= 5) {
                        itemLocationSet(X, Y, 3);
                    } else if (ran2 >= 6 && ran2 <= 35) {
                        itemLocationSet(X, Y, 1);
                    } else if (ran2 >= 36 && ran2 <= 59) {
                        itemLocationSet(X, Y, 2);
                    }
                    break;
            }
        }

        /**
         * Places the drop in the first idle slot of the 50. With all slots in use the drop is
         * lost.
         */
        public void itemLocationSet(float X, float Y, int kindNumber) {
            for (ItemDraw temp : mItemDraw) {
                if (!temp.getDrawCheck()) {
                    temp.setItemNumber(kindNumber);
                    temp.setXY(X, Y);
                    temp.setDrawCheck(true);
                    break;
                }
            }
        }

        /**
         * Item pickup. Without Magnet, an item is caught by the same crossing test the ball uses
         * on the pad top. With Magnet, any item whose centre is within 3 radii of the pad's centre
         * on both axes is caught. Kinds 1 to 3 add 1, 5 or 10 coins. Kinds 4 to 8 add 10 seconds
         * to Meteor, Size Up, Magnet, Length Up or Arrow Fire.
         */
        public void checkItemCollision() {
            int angle;  //아이템 낙하속도에 곱해 패드 윗면 통과 판정 범위를 정함
            if (mItemState.getItemState_LengthUp()) {
                angle = 10;
            } else {
                if (mPadY_Location != 0) {
                    angle = 3;
                } else {
                    angle = 1;
                }
            }

            for (ItemDraw temp : mItemDraw) {
                if (!mItemState.getItemState_Magnet()) {    //자석상태가 아닐때
                    if (temp.getDrawCheck()) {
                        if (temp.getBottom() >= mPadTop && temp.getBottom() - (temp.getSpeedY() * angle) <= mPadTop &&
                                temp.getRight() >= mPadLeft && temp.getLeft() <= mPadRight) {

                            switch (temp.getItemNumber()) {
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
                                    // Size Up also lifts the ball by three radii, once per pickup.
                                    mBall.setY(mBall.getY() - (mBallRadius * 3.0f));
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

                            // The labels refresh on the UI thread right away instead of waiting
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

                            temp.setDrawCheck(false);
                            if (mSound != null) {
                                // Coins use sound 1 and power items use sound 0.
                                if (temp.getItemNumber() <= 3) {
                                    mSound.itemEatSound(1, mSoundEffect);
                                } else {
                                    mSound.itemEatSound(0, mSoundEffect);
                                }
                            }
                        }
                    }
                } else {    //자석상태일때는 패드가 아이템 주변 범위 안에 들어오면 획득.
                    if (temp.getDrawCheck()) {
                        if (mPad.getX() <= temp.getX() + mBallRadius * 3.0f && mPad.getX() >= temp.getX() - mBallRadius * 3.0f) {
                            if (mPad.getY() <= temp.getY() + mBallRadius * 3.0f && mPad.getY() >= temp.getY() - mBallRadius * 3.0f) {
                                switch (temp.getItemNumber()) {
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
                                        mBall.setY(mBall.getY() - (mBallRadius * 3.0f));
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

                                temp.setDrawCheck(false);
                                if (mSound != null) {
                                    if (temp.getItemNumber() <= 3) {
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
         * Turns each item effect on in the frame its timer becomes positive, and off in the frame
         * it reaches 0. The mItemState flags make each switch happen only once. Meteor sets the
         * drop bound to 300, so drops are rarer while it lasts, and the saved bound comes back
         * afterwards. Size Up triples the ball radius.
         */
        public void itemState_ShowAndApply() {
            if (mItemTimer_Meteor >= 1) {
                if (!mItemState.getItemState_Meteor()) {
                    ViewAlpha.setOnUiThread(NormalBossStage3_TextureView.this, 1.0f, mItemImage_Meteor, mItemText_Meteor);
                    mItemPercent = 300;
                    mBall.setItemState_Meteor(true);

                    mItemState.setItemState_Meteor(true);
                }
            } else {
                if (mItemState.getItemState_Meteor()) {
                    ViewAlpha.setOnUiThread(NormalBossStage3_TextureView.this, 0.0f, mItemImage_Meteor, mItemText_Meteor);
                    mItemPercent = mSP.getInt("Item Percent", 70);
                    mBall.setItemState_Meteor(false);

                    mItemState.setItemState_Meteor(false);
                }
            }

            if (mItemTimer_SizeUp >= 1) {
                if (!mItemState.getItemState_SizeUp()) {
                    ViewAlpha.setOnUiThread(NormalBossStage3_TextureView.this, 1.0f, mItemImage_SizeUp, mItemText_SizeUp);
                    mBall.setRadius(mBallRadius * 3);
                    mBall.setItemState_SizeUp(true);

                    mItemState.setItemState_SizeUp(true);
                }
            } else {
                if (mItemState.getItemState_SizeUp()) {
                    ViewAlpha.setOnUiThread(NormalBossStage3_TextureView.this, 0.0f, mItemImage_SizeUp, mItemText_SizeUp);
                    mBall.setRadius(mBallRadius);
                    mBall.setItemState_SizeUp(false);

                    mItemState.setItemState_SizeUp(false);
                }
            }

            // Magnet: when it switches on, every slot starts moving one radius per frame on both
            // axes. Each frame after that, every live item is pointed toward the pad on each axis
            // and snaps to the pad's coordinate once within 3 radii.
            if (mItemTimer_Magnet >= 1) {
                if (!mItemState.getItemState_Magnet()) {

                    for(ItemDraw item : mItemDraw)
                        item.setSpeedXY(mBallRadius, mBallRadius);

                    ViewAlpha.setOnUiThread(NormalBossStage3_TextureView.this, 1.0f, mItemImage_Magnet, mItemText_Magnet);
                    mItemState.setItemState_Magnet(true);

                }

                for(ItemDraw item : mItemDraw) {
                    if(item.getDrawCheck()) {
                        //padX > item X
                        if (mPad.getX() > item.getX())
                            item.setSpeedX(mBallRadius);
                        else if (mPad.getX() < item.getX())
                            item.setSpeedX(-mBallRadius);

                        if (mPad.getX() <= item.getX() + mBallRadius * 3 && mPad.getX() >= item.getX() - mBallRadius * 3)
                            item.setX(mPad.getX());

                        if (mPad.getY() > item.getY())
                            item.setSpeedY(mBallRadius);
                        else if (mPad.getY() < item.getY())
                            item.setSpeedY(-mBallRadius);

                        if (mPad.getY() <= item.getY() + mBallRadius * 3 && mPad.getY() >= item.getY() - mBallRadius * 3)
                            item.setY(mPad.getY());
                    }
                }

            } else {
                if (mItemState.getItemState_Magnet()) {

                    // When Magnet switches off, all item slots fall straight down at r/3 per
                    // frame.
                    for(ItemDraw item : mItemDraw) item.setSpeedXY(0, mBallRadius / 3);
                    ViewAlpha.setOnUiThread(NormalBossStage3_TextureView.this, 0.0f, mItemImage_Magnet, mItemText_Magnet);
                    mItemState.setItemState_Magnet(false);
                }
            }

            if (mItemTimer_LengthUp >= 1) {
                if (!mItemState.getItemState_LengthUp()) {

                    // Length Up triples the pad's half width, so the pad spans six half widths.
                    // The last argument to setLeftRight is 12 here and 4 for the normal pad.
                    mPad.setLeftRight(mPad.getX() - mPadHalfWidth * 3, mPad.getX() + mPadHalfWidth * 3, 12);
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);

                    ViewAlpha.setOnUiThread(NormalBossStage3_TextureView.this, 1.0f, mItemImage_LengthUp, mItemText_LengthUp);

                    mItemState.setItemState_LengthUp(true);
                }
            } else {
                if (mItemState.getItemState_LengthUp()) {

                    mPad.setLeftRight(mPad.getX() - mPadHalfWidth, mPad.getX() + mPadHalfWidth, 4);
                    // When Length Up switches off, the resting line returns to where readyObject1
                    // put it, discarding any motion from the up and down buttons.
                    mPadBasicTop = mPadBasicTopBackup;
                    mPadBasicBottom = mPadBasicBottomBackup;

                    ViewAlpha.setOnUiThread(NormalBossStage3_TextureView.this, 0.0f, mItemImage_LengthUp, mItemText_LengthUp);

                    mItemState.setItemState_LengthUp(false);
                }
            }

            // Arrow Fire only sets the state flag; the arrow timer reads it and launches the
            // arrows.
            if (mItemTimer_ArrowFire >= 1) {
                if (!mItemState.getItemState_ArrowFire()) {
                    ViewAlpha.setOnUiThread(NormalBossStage3_TextureView.this, 1.0f, mItemImage_ArrowFire, mItemText_ArrowFire);
                    mItemState.setItemState_ArrowFire(true);
                }
            } else {
                if (mItemState.getItemState_ArrowFire()) {
                    ViewAlpha.setOnUiThread(NormalBossStage3_TextureView.this, 0.0f, mItemImage_ArrowFire, mItemText_ArrowFire);
                    mItemState.setItemState_ArrowFire(false);
                }
            }
        }



        /**
         * Per-frame logic of the equipped skill, called only when a skill is equipped.
         */
        public void skillRunner() {
            if (mSkill1_Equip) {
                checkBossCollision_Skill1();
            } else if (mSkill2_Equip && mSkill2_Switch) {
                // Skill 2 flight. While the pad's top is on screen (above -1 and not 0), the pad
                // climbs by mSkill2_Speed. That speed starts at 0 and grows by 1 each frame until
                // a boss hit, so after n frames the pad has climbed n(n-1)/2 px.
                if (mPadTop > -1 && mPadTop != 0) {
                    mPad.setTopBottom(mPadTop - mSkill2_Speed,
                            mPadBottom - mSkill2_Speed);

                    checkBossCollision_Skill2();

                    // After a hit, the pad stays where it stopped until every pad particle from
                    // the impact is gone. Then its saved line is restored and skill2_End gives the
                    // ball its speed back.
                    if (mSkill2_BossCollisionSwitch) {
                        int collisionCheckN = 0;
                        for (Boom1 boom : mBoom4_Pad) if (boom.getCollisionCheck()) collisionCheckN++;
                        if (collisionCheckN == 0) {
                            mSkill2_BossCollisionSwitch = false;
                            mSkill2_Switch = false;

                            mPad.setTopBottom(mPad.getTopBackup(), mPad.getBottomBackup());
                            NormalBossStage3_TextureView.this.skill2_End();
                        }
                    }

                    if (!mSkill2_BossCollisionSwitch)
                        mSkill2_Speed++;

                } else if (!mSkill2_BossCollisionSwitch) {
                    // The pad left the top without hitting the boss. It bursts at the edge, stays
                    // pinned to the top row while the particles last, and is restored the same way
                    // once they end.
                    if (mPadTop < -1 && mPadTop != 0) {
                        if (mSound != null) mSound.skill2_CollisionSound(mSoundEffect);
                        boom3_Pad(mPad.getX(), 0);
                        mSkill2_Speed = 0;
                        mPad.setTop(0);
                        mPad.setBottom(mPadHalfHeight * 2 + 0);
                    }

                    mPad.setTop(0);
                    mPad.setBottom(mPadHalfHeight * 2 + 0);

                    int collisionCheckN = 0;
                    for (Boom1 boom : mBoom4_Pad) if (boom.getCollisionCheck()) collisionCheckN++;
                    if (collisionCheckN == 0) {
                        mSkill2_Switch = false;
                        mPad.setTopBottom(mPad.getTopBackup(), mPad.getBottomBackup());
                        NormalBossStage3_TextureView.this.skill2_End();
                    }
                }

            } else if (mSkill3_Equip && mSkill3_Switch) {
                // Skill 3: every frame, the four bouncing projectiles are tested against the
                // walls, the pad and the boss.
                checkWallCollision_Skill3();
                checkPadCollision_Skill3();
                checkBossCollision_Skill3();
            }
        }


        /**
         * Unlike the ball, skill 3 projectiles bounce off all four edges, including the bottom, so
         * they are never lost. Each flip requires motion toward the edge.
         */
        public void checkWallCollision_Skill3() {
            for (Skill3 skill3 : mSkill3) {
                //x충돌 판정
                if (skill3.getLeft() <= 0 && skill3.getSpeedX() <= 0
                        || skill3.getRight() >= mScreenWidth && skill3.getSpeedX() >= 0)
                    skill3.setSpeedX(-skill3.getSpeedX());

                //y 충돌 판정
                if (skill3.getTop() <= 0 && skill3.getSpeedY() < 0
                        || skill3.getBottom() >= mScreenHeight && skill3.getSpeedY() > 0)
                    skill3.setSpeedY(-skill3.getSpeedY());
            }
        }

        /**
         * The same crossing test and horizontal steering as the ball's pad bounce, without the
         * change to vertical speed.
         */
        public void checkPadCollision_Skill3() {
            for (Skill3 skill3 : mSkill3) {
                int speedYMuliple = 1;
                if (mItemState.getItemState_LengthUp()) speedYMuliple = 10;
                else if (mPadY_Location != 0) speedYMuliple = 3;

                if (skill3.getBottom() >= mPadTop
                        && skill3.getBottom() - skill3.getSpeedY() * speedYMuliple <= mPadTop
                        && mPadLeft <= skill3.getRight() && mPadRight >= skill3.getLeft()) {
                    skill3.setSpeedY(-skill3.getSpeedY());
                    if (mPadLeft <= skill3.getRight() && mPad.getLeftSpeedSet() >= skill3.getX()) {
                        if (skill3.getSpeedX() > -mBallRadius * 1.5f)
                            skill3.setSpeedX(skill3.getSpeedX() - (mBallRadius / 3));
                        else if (skill3.getSpeedX() < -mBallRadius * 1.5f)
                            skill3.setSpeedX(-mBallRadius * 1.5f);
                    }
                    if (mPadRight >= skill3.getLeft() && mPad.getRightSpeedSet() <= skill3.getX()) {
                        if (skill3.getSpeedX() < mBallRadius * 1.5f)
                            skill3.setSpeedX(skill3.getSpeedX() + (mBallRadius / 3));
                        else if (skill3.getSpeedX() > mBallRadius * 1.5f)
                            skill3.setSpeedX(mBallRadius * 1.5f);
                    }
                }
            }
        }


        /**
         * Tests eight faces of the head and body, each with the previous position as in
         * checkBossCollision_Ball. Every bounce deals mSkill3_Damage (100 by default), so a
         * projectile keeps dealing damage for as long as skill 3 runs.
         */
        public void checkBossCollision_Skill3() {
            for (Skill3 skill3 : mSkill3) {
                if (skill3.getTop() - skill3.getSpeedY() > mBossHeadBottom) {
                    if (skill3.getRight() > mBossHeadLeft
                            && skill3.getLeft() < mBossHeadRight
                            && skill3.getTop() < mBossHeadBottom
                            && skill3.getBottom() > mBossHeadBottom) {
                        skill3.setSpeedY(-skill3.getSpeedY());
                        if (mSound != null) mSound.defaultHitSound(mRan.nextInt(3),mSoundEffect);
                        mBossHP_Num -= mSkill3_Damage;
                    }
                }

                if (skill3.getBottom() - skill3.getSpeedY() < mBossHeadTop) {
                    if (skill3.getRight() > mBossHeadLeft
                            && skill3.getLeft() < mBossHeadRight
                            && skill3.getTop() < mBossHeadTop
                            && skill3.getBottom() > mBossHeadTop) {
                        skill3.setSpeedY(-skill3.getSpeedY());
                        if (mSound != null) mSound.defaultHitSound(mRan.nextInt(3),mSoundEffect);
                        mBossHP_Num -= mSkill3_Damage;
                    }
                }

                if (skill3.getRight() - skill3.getSpeedX() < mBossHeadLeft) {
                    if (skill3.getRight() > mBossHeadLeft
                            && skill3.getLeft() < mBossHeadLeft
                            && skill3.getTop() < mBossHeadBottom
                            && skill3.getBottom() > mBossHeadTop) {
                        skill3.setSpeedX(-skill3.getSpeedX());
                        if (mSound != null) mSound.defaultHitSound(mRan.nextInt(3),mSoundEffect);
                        mBossHP_Num -= mSkill3_Damage;
                    }
                }

                if (skill3.getLeft() - skill3.getSpeedX() > mBossHeadRight) {
                    if (skill3.getRight() > mBossHeadRight
                            && skill3.getLeft() < mBossHeadRight
                            && skill3.getTop() < mBossHeadBottom
                            && skill3.getBottom() > mBossHeadTop) {
                        skill3.setSpeedX(-skill3.getSpeedX());
                        if (mSound != null) mSound.defaultHitSound(mRan.nextInt(3),mSoundEffect);
                        mBossHP_Num -= mSkill3_Damage;
                    }
                }

                if (skill3.getTop() - skill3.getSpeedY() > mBossBodyBottom) {
                    if (skill3.getRight() > mBossBodyLeft
                            && skill3.getLeft() < mBossBodyRight
                            && skill3.getTop() < mBossBodyBottom
                            && skill3.getBottom() > mBossBodyBottom) {
                        skill3.setSpeedY(-skill3.getSpeedY());
                        if (mSound != null) mSound.defaultHitSound(mRan.nextInt(3),mSoundEffect);
                        mBossHP_Num -= mSkill3_Damage;
                    }
                }

                if (skill3.getBottom() - skill3.getSpeedY() < mBossBodyTop) {
                    if (skill3.getRight() > mBossBodyLeft
                            && skill3.getLeft() < mBossBodyRight
                            && skill3.getTop() < mBossBodyTop
                            && skill3.getBottom() > mBossBodyTop) {
                        skill3.setSpeedY(-skill3.getSpeedY());
                        if (mSound != null) mSound.defaultHitSound(mRan.nextInt(3),mSoundEffect);
                        mBossHP_Num -= mSkill3_Damage;
                    }
                }

                if (skill3.getRight() - skill3.getSpeedX() < mBossBodyLeft) {
                    if (skill3.getRight() > mBossBodyLeft
                            && skill3.getLeft() < mBossBodyLeft
                            && skill3.getTop() < mBossBodyBottom
                            && skill3.getBottom() > mBossBodyTop) {
                        skill3.setSpeedX(-skill3.getSpeedX());
                        if (mSound != null) mSound.defaultHitSound(mRan.nextInt(3),mSoundEffect);
                        mBossHP_Num -= mSkill3_Damage;
                    }
                }

                if (skill3.getLeft() - skill3.getSpeedX() > mBossBodyRight) {
                    if (skill3.getRight() > mBossBodyRight
                            && skill3.getLeft() < mBossBodyRight
                            && skill3.getTop() < mBossBodyBottom
                            && skill3.getBottom() > mBossBodyTop) {
                        skill3.setSpeedX(-skill3.getSpeedX());
                        if (mSound != null) mSound.defaultHitSound(mRan.nextInt(3),mSoundEffect);
                        mBossHP_Num -= mSkill3_Damage;
                    }
                }
            }
        }

        /**
         * Builds every object from the surface size and saved settings. Sizes derive from r =
         * min(width, height) / 40 in integer division. For 1080 by 2160 this gives r of 27, a boss
         * box of (2160 / 20) * 5 = 540 scaled by 1.5 to 810, and a pad 2 * (1080 / 5) = 432 wide.
         * Runs under the activity's monitor, from the surface callback or from the loop, and sets
         * mReadyObjectCheck last.
         */
        public void readyObject1(int width, int height) {
            // A fresh list holding only the boss; readyObject2 adds everything else in boss state
            // 2.
            mObjectList = new ArrayList<>();
            mBallRadius = (width < height) ? (width / 40) : (height / 40);
            int bossWidth = ((width > height) ? (width / 20) : (height / 20)) * 5;
            float bossSize = bossWidth * 1.5f;
            int bossHeight = (int) bossSize;
            ImageSetting imageSetting = new ImageSetting(getResources(), mBallRadius, bossHeight, bossHeight, mScreenWidth, mScreenHeight, "Normal Boss 3");
            mBoss = new NormalBoss3(imageSetting, mBallRadius, width, height, mScreenWidth / 2, height, bossSize, bossSize);
            mBackground = imageSetting.getNormalBoss3_ScreenImage();
            mBackgroundHeight = mBackground.getHeight();
            mObjectList.add(mBoss);

            mPaint = new Paint();
            mPaint.setAntiAlias(true);
            mPaint.setColor(Color.WHITE);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setTextSize(mBallRadius * 2);
            mPaint.setTextAlign(Paint.Align.CENTER);
            // Starting centre of the ball
            float ballX = width / 2;
            float ballY = height / 1.5f;
            mBall = new Ball(imageSetting, mBallRadius, mSP.getInt("Ball Color", Color.WHITE), ballX, ballY);

            mPadHalfWidth = (width / 5);
            mPadHalfHeight = height * 0.015f;
            // The pad rests six radii plus half its height above the top of the life label, so its
            // position depends on where that label was laid out.
            mPadBasicTop = mLifeShowText.getTop() - mBallRadius * 6 - mPadHalfHeight;
            mPadBasicBottom = mLifeShowText.getTop() - mBallRadius * 6 + mPadHalfHeight;
            mPadBasicTopBackup = mPadBasicTop;
            mPadBasicBottomBackup = mPadBasicBottom;
            // Upward button travel is limited to six radii above the resting line; downward travel
            // is limited to the screen height.
            mPadBasicTopLimit = mPadBasicTop - mBallRadius * 6;
            mPadBasicBottomLimit = height;

            mPad = new Pad(imageSetting, ballX - mPadHalfWidth, mPadBasicTop, ballX + mPadHalfWidth, mPadBasicBottom, mBallRadius,
                    mSP.getInt("Pad Color", Color.WHITE),
                    mSP.getInt("Pad Hit Point Color", Color.BLUE),
                    mSP.getInt("Pad Side Color", Color.RED));

            for(int i = 0; i < mBossAttack1.length; i++){
                mBossAttack1[i] = new NormalBoss3_Attack1(mBallRadius, mScreenHeight);
            }
            for(int i = 0; i < mBossAttack2.length; i++){
                mBossAttack2[i] = new NormalBoss3_Attack2(imageSetting, mBallRadius, width, height);
            }
            for(int i =0; i < mBossAttack3_1.length; i++){
                mBossAttack3_1[i] = new NormalBoss3_Attack3_1(mBallRadius, width, height);
            }
            for(int i = 0; i < mBossAttack3_2.length; i++){
                mBossAttack3_2[i] = new NormalBoss3_Attack3_2(mBallRadius, width, height);
            }

            for(int i =0; i< mBoom1.length; i++){//공 폭파
                mBoom1[i] = new Boom1(mBallRadius, mSP.getInt("Ball Color", Color.WHITE));
            }
            for(int i =0; i< mBoom2.length; i++){
                mBoom2[i] = new Boom2(mBallRadius, Color.RED, Color.YELLOW);
            }
            for(int i =0; i < mBoom3.length; i++){
                mBoom3[i] = new Boom2(mBallRadius, Color.BLACK, Color.WHITE);
            }
            for(int i = 0; i < mBoom4_Boss.length; i++){
                // Bomb particles are three radii wide, cycle through white, gray and black, and
                // slow down half as fast as the default.
                mBoom4_Boss[i] = new Boom1(mBallRadius * 3, 0);
                mBoom4_Boss[i].setColor(Color.WHITE, Color.GRAY, Color.BLACK);
                mBoom4_Boss[i].setColorIndex(3);
                mBoom4_Boss[i].setSpeedMinus(mBoom4_Boss[i].getSpeedMinus() / 2);
            }
            for(int i =0; i < mBoom4_Pad.length; i++){
                // Three colour bands of 33, 34 and 33 particles.
                if(i <= 32){
                    mBoom4_Pad[i] = new Boom1(mBallRadius * 2, Color.WHITE);
                }
                else if(i >= 33 && i <= 66){
                    mBoom4_Pad[i] = new Boom1(mBallRadius * 2, Color.GRAY);
                }
                else if(i >= 67 && i <= 99){
                    mBoom4_Pad[i] = new Boom1(mBallRadius * 2, Color.BLACK);
                }
                mBoom4_Pad[i].setSpeedMinus(mBoom4_Pad[i].getSpeedMinus() / 2);
            }
            for(int i = 0; i < mItemDraw.length; i++){
                mItemDraw[i] = new ItemDraw(imageSetting, mBallRadius, mScreenHeight);
            }


            for(int i = 0 ; i < mArrow.length; i++){
                mArrow[i] = new Arrow(imageSetting, mBallRadius);
            }

            if(mSkillState){
                if(mSkill1_Equip) {
                    // Skill 1 projectiles spread out from the centre. Slot 0 sits at the ball's x;
                    // odd slots step left and even slots step right by width / 15 each (72 px at
                    // width 1080). The 15 slots give 7 on each side.
                    float plusX = width / 15;
                    float blusX = ballX;
                    float plusBlus = ballX;
                    for (int i = 0; i < mSkill1.length; i++) {
                        if (i == 0) {
                            mSkill1[i] = new Skill1(imageSetting.getSkill1_Image(), ballX, height, mBallRadius);
                        } else if (i % 2 == 0) {
                            plusBlus += plusX;
                            mSkill1[i] = new Skill1(imageSetting.getSkill1_Image(), plusBlus, height, mBallRadius);
                        } else {
                            blusX -= plusX;
                            mSkill1[i] = new Skill1(imageSetting.getSkill1_Image(), blusX, height, mBallRadius);
                        }
                    }
                }
                else if(mSkill3_Equip){
                    // The four skill 3 projectiles start at the four diagonal offsets of 3 radii
                    // around the ball's starting point, numbered 1 to 4.
                    mSkill3[0] = new Skill3(imageSetting.getSkill3_Image(), ballX - mBallRadius * 3, ballY - mBallRadius * 3, mBallRadius, 1);
                    mSkill3[1] = new Skill3(imageSetting.getSkill3_Image(), ballX - mBallRadius * 3, ballY + mBallRadius * 3, mBallRadius, 2);
                    mSkill3[2] = new Skill3(imageSetting.getSkill3_Image(), ballX + mBallRadius * 3, ballY - mBallRadius * 3, mBallRadius, 3);
                    mSkill3[3] = new Skill3(imageSetting.getSkill3_Image(), ballX + mBallRadius * 3, ballY + mBallRadius * 3, mBallRadius, 4);
                }
            }

            // The boss bar's maximum matches the 200000 fill target in eventAnime, and the bar
            // starts empty.
            mBossHP_Bar.setMax(200000);
            mBossHP_Bar.setProgress(0);
            mBossHP_Bar.getLayoutParams().width = bossWidth + (int) mBallRadius * 6;
            mBossHP_Bar.getLayoutParams().height = (int)(mBallRadius * 2);
            mBossHP_Bar.requestLayout();

            // The HP bar's maximum is set from mHP at build time, which is the saved HP on a fresh
            // stage.
            mHP_Bar.setMax(mHP);
            mHP_Bar.setProgress(mHP);
            mHP_Bar.getLayoutParams().width = (int)(mBallRadius * 15);
            mHP_Bar.getLayoutParams().height = (int)(mBallRadius * 2);
            mHP_Bar.requestLayout();

            if(mSkillState){
                mMP_Bar.setAlpha(1.0f);
                mMP_Bar.setProgress(mMP);
                mMP_Bar.getLayoutParams().width = (int)(mBallRadius * 15);
                mMP_Bar.getLayoutParams().height = (int)(mBallRadius * 2);
                mMP_Bar.requestLayout();

                // MP needed per skill: 30 for skill 1 (20 upgraded), 50 for skill 2 (40 upgraded),
                // and 60 for skill 3. Damages come from saved data, with defaults of 200, 3000 and
                // 100.
                if(mSkill1_Equip) {
                    if (mSP.getBoolean("Skill 1 Upgrade", false))
                        mMP_Bar.setMax(20);
                    else
                        mMP_Bar.setMax(30);
                    mSkill1_Damage = mSP.getInt("Skill 1 Damage", 200);
                }
                else if(mSkill2_Equip) {
                    if(mSP.getBoolean("Skill 2 Upgrade", false))
                        mMP_Bar.setMax(40);
                    else
                        mMP_Bar.setMax(50);
                    mSkill2_Damage = mSP.getInt("Skill 2 Damage", 3000);
                }
                else if(mSkill3_Equip){
                    mMP_Bar.setMax(60);
                    mSkill3_Damage = mSP.getInt("Skill 3 Upgrade Damage", 100);
                }
            }

            // The item icons and their timer labels form a column from half to 0.7 of the height,
            // icons 3 radii left of centre and labels 3 radii right.
            mItemImage_Meteor.setY(height * 0.5f);
            mItemImage_Meteor.setX(ballX - mBallRadius * 3);
            mItemImage_Magnet.setY(height * 0.55f);
            mItemImage_Magnet.setX(ballX - mBallRadius * 3);
            mItemImage_SizeUp.setY(height * 0.6f);
            mItemImage_SizeUp.setX(ballX - mBallRadius * 3);
            mItemImage_LengthUp.setY(height * 0.65f);
            mItemImage_LengthUp.setX(ballX - mBallRadius * 3);
            mItemImage_ArrowFire.setY(height * 0.7f);
            mItemImage_ArrowFire.setX(ballX - mBallRadius * 3);

            mItemText_Meteor.setY(height * 0.5f);
            mItemText_Meteor.setX(ballX + mBallRadius * 3);
            mItemText_Magnet.setY(height * 0.55f);
            mItemText_Magnet.setX(ballX + mBallRadius * 3);
            mItemText_SizeUp.setY(height * 0.6f);
            mItemText_SizeUp.setX(ballX + mBallRadius * 3);
            mItemText_LengthUp.setY(height * 0.65f);
            mItemText_LengthUp.setX(ballX + mBallRadius * 3);
            mItemText_ArrowFire.setY(height * 0.7f);
            mItemText_ArrowFire.setX(ballX + mBallRadius * 3);

            mReadyObjectCheck = true;
        }


        /**
         * Pad control, ignored during the skill 2 flight. With Length Up, the pad centres on the
         * touch in both axes. Otherwise a touch on the up or down button sets mPadY_Location, and
         * a touch elsewhere centres the pad horizontally on the finger at its resting line.
         * Returns true so the view keeps receiving the gesture's later events.
         */
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (mSkill2_Switch == false) {
                if (mItemState.getItemState_LengthUp() == true) {
                    mPad.setLeftRight(event.getX() - (mPadHalfWidth * 3), event.getX() + (mPadHalfWidth * 3),
                            12);
                    mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                } else {
                    // Only the first two pointers are examined.
                    int tCount = event.getPointerCount();
                    if (tCount > 2) {
                        tCount = 2;
                    }
                    int tAct = event.getAction() & MotionEvent.ACTION_MASK;
                    switch (tAct) {
                        case MotionEvent.ACTION_DOWN: {
                            if (event.getX() >= mMoveUpButton.getLeft() && event.getX() <= mMoveUpButton.getRight() &&
                                    event.getY() >= mMoveUpButton.getTop() && event.getY() <= mMoveUpButton.getBottom()) {
                                mPadY_Location = 1;
                            } else if (event.getX() >= mMoveDownButton.getLeft() && event.getX() <= mMoveDownButton.getRight() &&
                                    event.getY() >= mMoveDownButton.getTop() && event.getY() <= mMoveDownButton.getBottom()) {
                                mPadY_Location = 2;
                            } else {
                                if (mItemState.getItemState_LengthUp() == true) {
                                    mPad.setLeftRight(event.getX() - (mPadHalfWidth * 3), event.getX() + (mPadHalfWidth * 3),
                                            12);
                                    mPad.setTopBottom(event.getY() - mPadHalfHeight, event.getY() + mPadHalfHeight);
                                } else {
                                    mPad.setLeftRight(event.getX() - mPadHalfWidth, event.getX() + mPadHalfWidth,
                                            4);
                                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                }
                                mPadY_Location = 0;
                            }
                        }
                        break;

                        case MotionEvent.ACTION_POINTER_DOWN:
                        case MotionEvent.ACTION_MOVE: {
                            for (int i = 0; i < tCount; i++) {
                                if (event.getX(i) >= mMoveUpButton.getLeft() && event.getX(i) <= mMoveUpButton.getRight() &&
                                        event.getY(i) >= mMoveUpButton.getTop() && event.getY(i) <= mMoveUpButton.getBottom()) {
                                    mPadY_Location = 1;
                                    mPointerId = event.getPointerId(i);
                                } else if (event.getX(i) >= mMoveDownButton.getLeft() && event.getX(i) <= mMoveDownButton.getRight() &&
                                        event.getY(i) >= mMoveDownButton.getTop() && event.getY(i) <= mMoveDownButton.getBottom()) {
                                    mPadY_Location = 2;
                                    mPointerId = event.getPointerId(i);
                                } else {
                                    if (mItemState.getItemState_LengthUp() == true) {
                                        mPad.setLeftRight(event.getX(i) - (mPadHalfWidth * 3), event.getX(i) + (mPadHalfWidth * 3),
                                                12);
                                        mPad.setTopBottom(event.getY(i) - mPadHalfHeight, event.getY(i) + mPadHalfHeight);
                                    } else {
                                        mPad.setLeftRight(event.getX(i) - mPadHalfWidth, event.getX(i) + mPadHalfWidth,
                                                4);
                                        mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                    }

                                    // With two fingers down, one steering and one on a button, the
                                    // button direction is kept; with a single finger it is
                                    // cleared.
                                    if (tCount == 1) {
                                        mPadY_Location = 0;
                                    }
                                }
                            }
                        }
                        break;

                        case MotionEvent.ACTION_POINTER_UP: {
                            // Extracts the index of the lifted pointer from the action bits. Only
                            // lifting the finger that pressed a button stops vertical motion.
                            int tIdIndex = (event.getAction() & MotionEvent.ACTION_POINTER_ID_MASK)
                                    >> MotionEvent.ACTION_POINTER_ID_SHIFT;
                            if (mPointerId == event.getPointerId(tIdIndex)) {
                                mPadY_Location = 0;
                            }
                        }
                        break;

                        case MotionEvent.ACTION_UP: {
                            mPadY_Location = 0;
                        }
                        break;
                    }
                }
            }
            return true;
        }

        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            // Objects are built once, or rebuilt when the surface size differs from the last one.
            // The build runs under the frame loop's monitor, so no frame sees them half made.
            boolean sizeChanged = width != mScreenWidth || height != mScreenHeight;
            mScreenWidth = width;
            mScreenHeight = height;
            if (!mReadyObjectCheck || sizeChanged) {
                synchronized (NormalBossStage3_TextureView.this) {
                    readyObject1(width, height);
                }
            }
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            // Only records the new size; the objects keep the dimensions they were built with.
            mScreenWidth = width;
            mScreenHeight = height;
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            // The empty block waits until no frame in progress holds the activity's monitor before
            // the texture goes away.
            synchronized (NormalBossStage3_TextureView.this) {
            }
            // Returning true lets the TextureView release the SurfaceTexture itself.
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {

        }

        /**
         * Adds everything except the boss to the draw list, in painting order: pad and ball, boss
         * attacks, effects, items, arrows, then the equipped skill's projectiles, which end up on
         * top.
         */
        public void readyObject2() {
            mObjectList.add(mPad);
            mObjectList.add(mBall);
            for (int i = 0; i < mBossAttack1.length; i++) {
                mObjectList.add(mBossAttack1[i]);
            }
            for (int i = 0; i < mBossAttack2.length; i++) {
                mObjectList.add(mBossAttack2[i]);
            }
            for (int i = 0; i < mBossAttack3_1.length; i++) {
                mObjectList.add(mBossAttack3_1[i]);
            }
            for (int i = 0; i < mBossAttack3_2.length; i++) {
                mObjectList.add(mBossAttack3_2[i]);
            }
            for (int i = 0; i < mBoom1.length; i++) {
                mObjectList.add(mBoom1[i]);
            }
            for (int i = 0; i < mBoom2.length; i++) {
                mObjectList.add(mBoom2[i]);
            }
            for (int i = 0; i < mBoom3.length; i++) {
                mObjectList.add(mBoom3[i]);
            }
            for (int i = 0; i < mBoom4_Boss.length; i++) {
                mObjectList.add(mBoom4_Boss[i]);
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
            if (mSkillState == true) {
                if (mSkill1_Equip == true) {
                    for (int i = 0; i < mSkill1.length; i++) {
                        mObjectList.add(mSkill1[i]);
                    }
                } else if (mSkill3_Equip == true) {
                    for (int i = 0; i < mSkill3.length; i++) {
                        mObjectList.add(mSkill3[i]);
                    }
                }
            }
        }

    }

    /**
     * Starts the music only if all of these hold: the player exists, the boss has hit points, its
     * HP no longer equals the ball damage it started from, music is on, and the player is not
     * already playing. Resuming during the opening therefore stays silent until the fill begins.
     */
    public void musicStart() {
        if (mBGM != null)
            if (mBossHP_Num >= 1 && mBossHP_Num != mBallDamage)
                if (mMusic)
                    if (!mBGM.isPlaying())
                        mBGM.start();
    }

    public void musicPause() {
        if (mBGM != null)
            if (mBGM.isPlaying())
                mBGM.pause();
    }

    /**
     * Stops and releases the player and drops the reference; the null checks in musicStart and
     * musicPause then skip it.
     */
    public void musicStop() {
        mBGM.stop();
        mBGM.release();
        mBGM = null;
    }

    /**
     * Releases the sound effects; the null checks before each sound call then skip them.
     */
    public  void  soundRelease() {
        mSound.release();
        mSound = null;
    }

    public void soundReset() {
        // Holds the same lock as the render loop's frame, so a frame never sees a released sound.
        synchronized (this) {
            mSound.release();
            mSound = null;
            // A new instance replaces the released one before the monitor is let go.
            mSound = new Sound(this);
        }
    }

    /**
     * Requests a new rewarded ad. It is called at start, after a failed show attempt in the
     * game-over dialog, and after each ad closes.
     */
    public void loadRewardedVideoAd() { // Load video advertising
        mRewardedVideoAd.loadAd("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
                new AdRequest.Builder().build());
    }

    @Override
    public void onRewardedVideoAdLoaded() { }

    @Override
    public void onRewardedVideoAdOpened() { }

    @Override
    public void onRewardedVideoStarted() { }

    @Override
    public void onRewardedVideoAdClosed() {

        //Load ad again
        loadRewardedVideoAd();
    }

    /**
     * Called when the player earns the reward. It closes the game-over dialog held in the
     * mAlertDialog field and offers the revive.
     */
    @Override
    public void onRewarded(RewardItem rewardItem) {

        //Close previous Dialog
        mAlertDialog.cancel();

        //Revive dialog
        adReviveDialog();
    }

    @Override
    public void onRewardedVideoAdLeftApplication() { }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) { }

    @Override
    public void onRewardedVideoCompleted() { }

    /**
     * Revive confirmation after an ad reward. OK does the same reset as the free and coin revives,
     * and starts a new loop if none is running. The local mAlertDialog below shadows the field, so
     * the field keeps the game-over dialog.
     */
    public void adReviveDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.AdReviveMessage);
        builder.setCancelable(false)
                .setNegativeButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        //Game will be goes on
                        mDialogState = false;
                        mDeathOrGameOverSwitch = false;

                        //Setting ball direction to go up
                        if (mBall.getSpeedY() > 0)
                            mBall.setSpeedY(-mBall.getSpeedY());

                        //Restore life from saved data
                        mLife = mSP.getInt("Life", 1);
                        mLifeShowText.setText(getString(R.string.LifeShow, mLife));

                        //HP
                        mHP = mSP.getInt("HP", 3);

                        //Game is start
                        if (!mIsRunnable)
                            mGameView.gameStart();

                        dialog.cancel();
                    }
                });
        AlertDialog mAlertDialog = builder.create();
        //Touching outside does not close the dialog
        mAlertDialog.setCanceledOnTouchOutside(false);
        mAlertDialog.show();
    }

}
