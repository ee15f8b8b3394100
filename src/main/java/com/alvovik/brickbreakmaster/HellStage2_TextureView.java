/*
 * Runs one boss stage of a brick-breaker game as an Android activity. onCreate reads settings,
 * stats and the equipped skill from the "Data" preferences, wires the overlay buttons and bars,
 * and places a TextureView game surface beneath that overlay. The surface's render thread holds
 * the activity's monitor for each frame of roughly 16 ms: it snapshots the ball, pad and boss
 * bounds, runs collisions, skills, item effects and the boss state machine in event, then draws
 * every object in mObjectList. Four Timers started alongside it tick MP and item countdowns, spawn
 * boss attacks, fire arrows and recreate the sound player, all through shared activity fields;
 * gameStart and gameStop create and end thread and timers as a pair, and readyObject must have
 * built the objects before a frame is drawn. When lives or HP run out, the loop stops and a dialog
 * offers a free, ad or coin revival, a restart or the main menu.
 */
package com.alvovik.brickbreakmaster;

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

/**
 * Activity for this hell stage. The GameView below runs a render thread plus four Timers that
 * share this activity's fields.
 * Hell stage 2 activity: it runs the game loop and the boss, and offers revival through a free
 * count, a rewarded ad or coins.
 */
public class HellStage2_TextureView extends AppCompatActivity implements methodZip,
                                                                         RewardedVideoAdListener {
    /**
     * Same object as this activity, kept so the dialog code inside anonymous listeners can build
     * views and builders without a qualified this.
     */
    private Context mContext;

    /**
     * Opened under the name "Data" in onCreate; screen size, settings, stats, coins, skill choices
     * and the stage-clear flag are all read from or written to this store.
     */
    private SharedPreferences mSP; // 단일 데이터를 저장 변수
    /**
     * Every write in this file ends with commit(), which writes synchronously, so the value is
     * stored before the code goes on to leave the activity or end the process.
     */
    private SharedPreferences.Editor mEditor; // 단일 데이터를 APP내부 영역에 저장하는 변수

    // 뷰 크기 및 위치
    private int mScreenWidth, mScreenHeight;
    /**
     * mMusic is changed from the pause dialog and consulted by musicStart and stageNumberShow;
     * mSoundEffect is passed as the on/off argument of each Sound call.
     */
    private boolean mMusic, mSoundEffect; // 음악 및 사운드 효과 On/Off 변수

    // user
    private int mCoin;
    // mHP, mLife: HP = Heart Point, Life = 목숨
    private int mLife, mHP, mMP;
    /**
     * Added to mMP on each one-second timer tick: 2 when "double_mp" is saved as true, otherwise
     * 1. With a skill 1 bar of 30 that means 15 seconds instead of 30 to fill.
     */
    private int mMP_Plus;

    /**
     * Its maximum is set in readyObject to the HP at that moment, and the render thread sets its
     * progress from mHP on every frame.
     */
    private ProgressBar mHP_Bar;
    private ImageView mLifeImage;
    //AD
    private TextView mLifeShowText;

    /**
     * Power-up icons that itemState_ShowAndApply fades in when the matching timer starts and fades
     * out when it reaches zero; readyObject stacks them in one column left of the screen centre.
     */
    private TextView mItemImage_Meteor, mItemImage_SizeUp, mItemImage_Magnet, mItemImage_LengthUp, mItemImage_ArrowFire;
    /**
     * Show the remaining seconds of each power-up; refreshed on the UI thread by the one-second
     * timer and again whenever an item is picked up.
     */
    private TextView mItemText_Meteor, mItemText_SizeUp, mItemText_Magnet, mItemText_LengthUp, mItemText_ArrowFire;

    /**
     * Its maximum depends on the equipped skill and is set in readyObject (20 or 30, 40 or 50, or
     * 60); the render thread updates its progress from mMP.
     */
    private ProgressBar mMP_Bar;
    /**
     * Set to null in onCreate when no skill is equipped, after the view has been taken out of the
     * overlay.
     */
    private Button mSkillUse;
    /**
     * Checked in the order 1, 2, 3 in onCreate, skillUse, readyObject and skillRunner, so if
     * several were saved as true only the first one acts.
     */
    private boolean mSkill1_Equip, mSkill2_Equip, mSkill3_Equip;
    /**
     * True when any of the three skills is equipped; gates MP regeneration, the MP bar update and
     * the per-frame call to skillRunner.
     */
    private boolean mSkillState;


    /**
     * Overlay layout from basic_activity2; onCreate looks up its children while it is the content
     * view and later lays it back over the game surface.
     */
    private RelativeLayout mScreen;
    /**
     * Full-screen size used when the overlay is added back above the game surface.
     */
    private RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT);

    /**
     * Rewarded video used for the ad revival; this activity is its listener, and onResume, onPause
     * and onDestroy pass the lifecycle on to it.
     */
    private RewardedVideoAd mRewardedVideoAd;


    /**
     * Game surface created in onCreate; the lifecycle methods and dialogs use it to start and stop
     * the loop.
     */
    private GameView mGameView;

    /**
     * Everything drawn each frame, in insertion order, so objects added later in readyObject are
     * drawn over earlier ones. readyObject replaces the whole list, and the clear state removes
     * the ball and projectiles from it.
     */
    private ArrayList<DrawObject> mObjectList;

    /**
     * Volatile because the UI thread and the dialogs write it through gameStop and revival while
     * the render thread reads it and leaves its loop once it sees false. checkWallCollision also
     * clears it for the pause after a lost ball.
     */
    private volatile boolean mIsRunnable; // 게임에 관한 모든 기능의 메소드 논리값을 조절하는 변수(메소드 멈춤,시작의 변수)
    // mDialogState: 다이얼로그의 상태
    // mDeathOrGameOverSwitch: 게임 종료 상태
    private boolean mGameStopSwitch, mSkill2_BossCollisionSwitch, mDeathOrGameOverSwitch, mDialogState;
    /**
     * Set true by onPause; the render loop clears it once it finds the game running again, and
     * checkWallCollision does not re-enable the loop while it is set.
     */
    private boolean mHomeSwitch;

    // 패드Y 이동용
    private ImageView mMoveUpButton, mMoveDownButton;

    /**
     * Hidden until the clear state: event case 13 makes them visible and enabled and fades them in
     * through mButtonAlphaSet.
     */
    private Button mPreviousStageButton, mHomeButton, mNextStageButton;

    /**
     * Lets the pause dialog resume the loop even when mDeathOrGameOverSwitch is still set; cleared
     * again once the loop has been restarted.
     */
    private boolean mBackPressed; // 백버튼으로 일시정지했는지 구분하는 변수

    /**
     * Alpha of the three clear buttons; starts at 0 and grows by 0.01 per frame in event case 13,
     * so a full fade takes about 100 frames, roughly 1.6 seconds at 16 ms each.
     */
    private float mButtonAlphaSet;

    /**
     * Counts seconds of the boss-attack timer after the stage title ends; in boss states 1 and 5 a
     * wave is launched when it is a multiple of 3, so every third second.
     */
    private int mCount;

    /**
     * Copied from the boss once per frame by setBossLTRB, so all collision checks of that frame
     * see the same rectangle.
     */
    private float mBossLeft, mBossRight, mBossTop, mBossBottom;
    /**
     * Created in readyObject; its state number, read into mStateNumber each frame, drives event,
     * the attack timer, the hit sounds and the attack damage rules.
     */
    private HellStageEasyBoss mEasyBoss123;
    /**
     * Once-per-second timer that spawns boss attacks; created in gameStart and cancelled in
     * gameStop.
     */
    private Timer mEasyBoss123_Timer;
    private TimerTask mEasyBoss123_Task;
    /**
     * Fixed pool of 30 attacks; a slot is in play while its switch is true, and the spawn timer
     * reuses slots whose switch is false.
     */
    private HellStageEasyBossAttack[] mEasyBossAttack123 = new HellStageEasyBossAttack[30];
    /**
     * Period in milliseconds of the arrow timer, read from "Arrow Fire Speed" with 1500 as
     * default; it takes effect when gameStart schedules the timer.
     */
    private int mArrowFireSpeed;

    /**
     * Replaced every 10 seconds by soundReset and set to null by soundRelease before leaving,
     * which is why most callers check it for null first.
     */
    private Sound mSound; // 사운드 효과 변수
    // 음악을 재생하는 변수
    private MediaPlayer mBGM;
    /**
     * Stage intro music, started by stageNumberShow when the title begins; unlike mBGM it is not
     * set to loop.
     */
    private MediaPlayer mStartBGM;
    /**
     * While true, the render loop also skips all game logic and the attack timer spawns nothing;
     * stageNumberShow clears it after its fourteenth step.
     */
    private boolean mStageNumberShowSwitch = true; // 스테이지 보여주는 스위치 (켜져 있을 때는 배경음악을 재생하지 않음)

    /**
     * Shared paint; stageNumberShow and the clear states switch it to red text six radii tall, and
     * stageNumberShow sets it back to white at two radii.
     */
    private Paint mPaint;
    /**
     * Canvas locked for the current frame; event and stageNumberShow draw on it, and
     * stageNumberShow posts and relocks it itself.
     */
    private Canvas mCanvas;

    // 패드
    private Pad mPad;
    /**
     * Pad edges copied once per frame by setPadLTRB for the collision checks and the arrow spawn
     * position.
     */
    private float mPadLeft, mPadRight, mPadTop, mPadBottom;

    // 패드용
    // 패드용 변수
    // mPadHalfHeight: 패드 높이의 절반
    private float mPadHalfWidth, mPadHalfHeight;
    /**
     * 0 means no vertical move, 1 up and 2 down; set by onTouch from the two move buttons and
     * applied by setPadLTRB on each frame.
     */
    private int mPadY_Location;
    // mPadBasicTop: 패드 위치의 y좌표 최상
    // mPadBasicBottom: 패드 위치의 y좌표 최하
    private float mPadBasicTop, mPadBasicBottom;

    /**
     * Copies of the pad's resting top and bottom taken in readyObject; restored when LengthUp
     * ends, which also undoes any vertical moves made with the up and down buttons before it.
     */
    private float mPadBasicTopBackup, mPadBasicBottomBackup;
    /**
     * Vertical range of the pad: its top may rise at most six ball radii above the resting top,
     * and its bottom may go down to the screen height.
     */
    private float mPadBasicTopLimit, mPadBasicBottomLimit;

    /**
     * Created in readyObject at the horizontal centre and two thirds of the screen height, the
     * same spot it respawns at after a lost life.
     */
    private Ball mBall;
    /**
     * Ball edges copied once per frame by setBallLTRB, so a speed change made by one check does
     * not move the snapshot used by the next check in the same frame.
     */
    private float mBallLeft, mBallRight, mBallTop, mBallBottom;
    /**
     * Unit for most sizes and speeds: readyObject sets it to the smaller screen side divided by 40
     * with integer division, e.g. 1080 by 1920 gives 27.
     */
    private float mBallRadius;

    private Bitmap mBackground;
    private int mBackgroundHeight;//한장 배경 세로길이
    /**
     * Vertical offsets of two copies of the background; each frame the second is set one bitmap
     * height above the first, so the pair scrolls down 3 pixels a frame without a gap.
     */
    private float mBackgroundScroll1, mBackgroundScroll2;

    /**
     * Particle pools with fixed sizes; each boom method scans its pool for entries whose collision
     * flag is false and reuses them, so when all are busy no new effect appears.
     */
    private Boom1[] mBoom1 = new Boom1[150];
    private Boom2[] mBoom2 = new Boom2[50];
    private Boom2[] mBoom3 = new Boom2[10];
    private Boom1[] mBoom4 = new Boom1[100];
    /**
     * Pool of 50 falling items; an entry is on screen while its draw check is true.
     */
    private ItemDraw[] mItemDraw = new ItemDraw[50];
    /**
     * Which power-ups are currently applied; itemState_ShowAndApply sets it from the timers, and
     * the collision, touch and arrow code read it.
     */
    private ItemState mItemState = new ItemState();
    /**
     * Upper bound of the random draw in setItemPercent: "Item Percent" (default 70) normally and
     * 300 while the meteor item is active, which makes drops rarer.
     */
    private int mItemPercent;
    /**
     * Boss state copied from the boss at each frame; event, the attack timer and the damage rules
     * switch on it.
     */
    private int mStateNumber;

    /**
     * Target frame length in ms; the loop sleeps only the part of it the frame did not use.
     */
    private int mSleepTime = 16;

    /**
     * Raised by each gameStart; a loop whose own id no longer matches leaves, so after a second
     * gameStart only the newest loop keeps running.
     */
    private volatile int mGameLoopId;




    /**
     * Once-per-second timer for MP, the skill 3 drain and the item countdowns.
     */
    private TimerTask mTask;
    private Timer mTimer;

    /**
     * Pool of 15 arrows launched by the arrow timer while the arrow item is active.
     */
    private Arrow[] mArrow = new Arrow[15];
    /**
     * Seconds left for arrow fire; like the other item timers it grows by 10 per pickup and drops
     * by 1 per second.
     */
    private int mItemTimer_ArrowFire;

    // 멀티터치
    private int mPointerId;


    /**
     * Timer that calls soundReset every 10 seconds while the game runs.
     */
    private TimerTask mSoundResetTask;
    private Timer mSoundResetTimer;

    /**
     * Launches one arrow per period while the arrow item is active.
     */
    private Timer mArrowFireTimer;
    private TimerTask mArrowFireTask;
    /**
     * Counts meteor hits from 0 to 9 so only one in ten plays the meteor sound.
     */
    private int mMeteorBoomCount;
    /**
     * Seconds left for each power-up; a pickup adds 10, the one-second timer subtracts 1 down to 0
     * except while skill 2 runs, and the clear states set them to 0.
     */
    private int mItemTimer_Meteor;
    private int mItemTimer_SizeUp;
    private int mItemTimer_Magnet;
    private int mItemTimer_LengthUp;

    /**
     * Shared by the render thread and the timers for spawn positions, sound variants and item
     * drops.
     */
    private Random mRan = new Random(); // 효과음, 아이템 확률용

    /**
     * Set at the end of readyObject; until then the render loop builds the objects itself.
     */
    private boolean mReadyObjectCheck = false;

    /**
     * Step of the stage title animation, from 0 to 14; the title ends when it reaches 14.
     */
    private int mStageNumberShowCount;

    /**
     * When "free_revive" is saved as true, the game-over dialog offers up to two free revivals,
     * counted down in mFreeRevivalCount, before the ad and coin options appear.
     */
    private boolean mFreeRevivalSwitch;
    private int mFreeRevivalCount;
    private final int mCoinRevivalPrice = 500;

    /**
     * The game-over dialog is kept in a field so onRewarded can close it after the ad has paid
     * out.
     */
    private AlertDialog.Builder mAlertDialogBuilder;
    private AlertDialog mAlertDialog;

    /**
     * 15 skill 1 objects, all switched on together by the skill button and switched off one by one
     * as they hit the boss.
     */
    private Skill1[] mSkill1 = new Skill1[15];
    private int mSkill1_Damage;

    /**
     * Four skill 3 objects that bounce around while mSkill3_Switch is true and MP lasts.
     */
    private Skill3[] mSkill3 = new Skill3[4];
    private boolean mSkill3_Switch;
    private int mSkill3_Damage;

    /**
     * True while skill 2 runs: ball and items are frozen, the normal collision checks and item
     * countdowns stop, and touch no longer moves the pad.
     */
    private boolean mSkill2_Switch;
    /**
     * Upward pad speed in pixels per frame during skill 2; grows by 1 each frame until the pad
     * meets the boss or the top edge, where it goes back to 0.
     */
    private int mSkill2_Speed;
    private int mSkill2_Damage;


    /**
     * Loads the saved screen size, settings, lives, HP, item and arrow rates and revival option,
     * looks up the overlay views, prepares the skill button and the ad, then swaps in the game
     * surface. Objects are not built here; readyObject runs once the surface is available or the
     * loop starts.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Mode 0 is Context.MODE_PRIVATE.
        mSP = getSharedPreferences( "Data", 0 );
        mEditor = mSP.edit();

        setContentView(R.layout.basic_activity2);
        mContext = this;

        // Makes the hardware volume keys change the music stream while this activity is in front.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // Sizes saved elsewhere, defaulting to 0; onSurfaceTextureAvailable replaces them with the
        // surface's real size.
        mScreenWidth = mSP.getInt( "Screen Width Size", 0 );
        mScreenHeight = mSP.getInt( "Screen Height Size", 0 );

        mMusic = mSP.getBoolean( "Music", true );
        mSoundEffect = mSP.getBoolean( "Sound Effect", true );
        mCoin = mSP.getInt("Coin", 0);
        // These saved values are also what every revival path restores, so a revive refills to the
        // stage's starting life and HP.
        mLife = mSP.getInt("Life", 1);
        mHP = mSP.getInt("HP", 3);
        mItemPercent = mSP.getInt("Item Percent", 70);
        mArrowFireSpeed = mSP.getInt("Arrow Fire Speed", 1500);


        // Doubles MP regeneration per second when "double_mp" is saved.
        if(mSP.getBoolean("double_mp", false)) mMP_Plus = 2;
        else mMP_Plus = 1;

        // Two free revivals per stage when the option is owned; the game-over dialog decrements
        // the count.
        if(mSP.getBoolean("free_revive", false)) {
            mFreeRevivalSwitch = true;
            mFreeRevivalCount = 2; // 2의 의미는 2회 부활 가능하다는 의미이다.
        } else {
            mFreeRevivalSwitch = false;
            mFreeRevivalCount = 0;
        }

        mScreen = findViewById(R.id.basicStageScreen);

        mHP_Bar = findViewById(R.id.padHP_Basic);

        mLifeImage = findViewById(R.id.lifeImageView);
        mLifeShowText = findViewById(R.id.lifeShowTextView);
        // LifeShow is formatted with the current lives; it is refreshed again on each lost life
        // and revival.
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

        if(mSkill1_Equip || mSkill2_Equip || mSkill3_Equip) mSkillState = true;
        else mSkillState = false;


        mMP_Bar = findViewById(R.id.padMP_Basic);
        mSkillUse = findViewById(R.id.bossFromSkillUse);

        // skillUse runs only when a skill is equipped, and the button is set to null below only
        // when none is, so the listener is never set on a null button.
        if(mSkillState) {
            skillUse();
        }

        // Button picture follows the first equipped skill; with none, the MP bar is hidden and the
        // skill button is removed from the overlay and dropped.
        if(mSkill1_Equip) mSkillUse.setBackgroundResource(R.drawable.easy_boss1);
        else if(mSkill2_Equip) mSkillUse.setBackgroundResource(R.drawable.easy_boss2);
        else if(mSkill3_Equip) mSkillUse.setBackgroundResource(R.drawable.easy_boss3);
        else {
            mMP_Bar.setVisibility(View.GONE);
            mScreen.removeView(mSkillUse);
            mSkillUse = null;
        }


        mMoveUpButton = findViewById(R.id.padMoveUpButton_Basic);
        mMoveDownButton = findViewById(R.id.padMoveDownButton_Basic);


        // Listeners for the three clear buttons are set now, while the views can be found; the
        // buttons stay hidden until the clear state shows them.
        setClearAfterButton();

        // Sets up the rewarded ad and starts loading one, so an ad may be ready by the time a
        // game-over dialog offers it.
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);

        loadRewardedVideoAd();



        // Creating the surface also creates mSound and both music players, so code before this
        // point sees mSound as null. setContentView replaces the layout, and addContentView puts
        // the same overlay back above the surface, keeping the views found above attached.
        mGameView = new GameView(this);
        setContentView(mGameView);

        addContentView(mScreen, mParams);

    }



    /**
     * Sets the skill button's click action. A press works only with a full MP bar and skill 3 not
     * already running: skill 1 launches all 15 objects, skill 2 calls skill2_Start, and skill 3
     * starts the four bouncers. Must be called only when a skill is equipped, since the button is
     * null otherwise.
     */
    public void skillUse() {

        mSkillUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(mMP >= mMP_Bar.getMax() && !mSkill3_Switch) {


                    // Skills 1 and 2 spend the whole bar at once; skill 3 keeps it and the
                    // one-second timer drains 3 per second instead, so a bar of 60 lasts 20
                    // seconds.
                    if(!mSkill3_Equip) {
                        mMP = 0;
                    }

                    // Dims the button to show it is not ready; the one-second timer sets it back
                    // to full alpha once MP is full again.
                    mSkillUse.setAlpha(0.5f);

                    if(mSkill1_Equip) {

                        if (mSound != null) {
                            mSound.alphaSound(mSoundEffect);
                        }

                        for(Skill1 skill1_1 : mSkill1) {
                            skill1_1.setSwitch(true);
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

                        for(int i=0; i<mSkill3.length; i++) {
                            mSkill3[i].setSwitch(true);
                            mSkill3[i].setXY(i);


                        }

                        // All four start together; mSkill3_Switch blocks further presses until the
                        // one-second timer switches them off when MP runs out.
                        mSkill3_Switch = true;
                    }
                }


            }
        });

    }




    /**
     * Wires the previous stage, home and next stage buttons shown after the clear. Each plays the
     * press sound, waits 300 ms on the UI thread before the player is released, releases sound and
     * music, starts the target activity with no transition animation and ends this one through
     * activityEnd.
     */
    public void setClearAfterButton() {


        mPreviousStageButton = findViewById(R.id.previousStageButton);
        mPreviousStageButton.setOnClickListener(new View.OnClickListener() {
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

                Intent intent = new Intent(HellStage2_TextureView.this, HellStage1_TextureView.class);
                startActivity(intent);
                overridePendingTransition(0, 0);

                activityEnd();
            }
        });

        mHomeButton = findViewById(R.id.homeButton);
        mHomeButton.setOnClickListener(new View.OnClickListener() {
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


                Intent intent = new Intent(HellStage2_TextureView.this, MainActivity.class);
                intent.putExtra("Intro", false);
                // NEW_TASK together with CLEAR_TASK removes every activity of the task, so the
                // main screen starts as the only one.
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

                Intent intent = new Intent(HellStage2_TextureView.this, HellStage3_SurfaceView.class);
                startActivity(intent);
                overridePendingTransition(0, 0);

                activityEnd();

            }
        });
    }



    /**
     * Click handling for the up and down buttons: each click moves the pad by one ball diameter,
     * clamped to the limits, e.g. radius 27 moves it 54 px. onTouch handles presses on these
     * buttons itself through mPadY_Location.
     */
    public void setMoveButton() {

        mMoveUpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Skipped with LengthUp, when the pad follows the finger in both directions
                // instead.
                if(!mItemState.getItemState_LengthUp()) {
                    mPadBasicTop -= mBallRadius * 2;
                    mPadBasicBottom -= mBallRadius * 2;

                    // When the step passes the top limit, the pad is put at the limit with its
                    // normal height, screen height × 0.03, which equals twice mPadHalfHeight.
                    if (mPadBasicTop < mPadBasicTopLimit) {
                        mPadBasicTop = mPadBasicTopLimit;
                        mPadBasicBottom = mPadBasicTop + (mScreenHeight * 0.015f * 2);
                    }

                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                }







            }
        });

        mMoveDownButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if(!mItemState.getItemState_LengthUp()) {
                    mPadBasicTop += mBallRadius * 2;
                    mPadBasicBottom += mBallRadius * 2;

                    // The same clamp at the bottom limit, which is the screen height.
                    if (mPadBasicBottom > mPadBasicBottomLimit) {
                        mPadBasicBottom = mPadBasicBottomLimit;
                        mPadBasicTop = mPadBasicBottom - (mScreenHeight * 0.015f * 2);
                    }

                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                }

            }
        });

    }

    /**
     * Freezes play for skill 2: ball and item speeds are backed up and set to 0, the pad's
     * position is saved for restoring, and mSkill2_Switch makes skillRunner drive the pad upward.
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
     * Ends skill 2: the ball gets its saved speed back, but items are not restored from their
     * backups; they are all set to fall straight down at a third of a radius per frame, e.g. 9 px
     * with radius 27.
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
     * Saves the coin count with commit before the activity finishes and the process is killed, so
     * coins earned on this stage are kept; callers start their next activity before calling this.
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
     * Resumes the ad and restarts the loop only if it is not running, no dialog is open, and the
     * player is alive or gameStop was what stopped it; then resumes music, which musicStart holds
     * back during the title.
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
     * Pauses the ad, marks the app as left through mHomeSwitch, stops the loop and timers (which
     * also saves coins) and pauses the music.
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
     * Pause dialog. mDialogState is set before gameStop so onResume will not restart the loop
     * while the dialog is open. The dialog holds music and sound check boxes that save at once,
     * plus resume, restart and main-menu choices.
     */
    @Override
    public void onBackPressed() { // 백버튼을 눌러서 일시정지 다이얼로그 설정
        mDialogState = true;
        mBackPressed = true;
        if (mGameView != null)
            mGameView.gameStop();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LinearLayout linearLayout = new LinearLayout(mContext);
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                linearLayout.setGravity(Gravity.CENTER);

                // 수평 방향 레이아웃
                LinearLayout linearLayout01 = new LinearLayout(mContext);
                linearLayout01.setOrientation(LinearLayout.HORIZONTAL);
                linearLayout01.setGravity(Gravity.CENTER);

                // CheckBox 선언
                CheckBox checkBox01 = new CheckBox(mContext);
                // The check box starts from the current setting; changing it starts or pauses the
                // music at once and saves "Music".
                if (mMusic)
                    checkBox01.setChecked(true);
                else
                    checkBox01.setChecked(false);
                checkBox01.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        mMusic = isChecked;
                        if (mMusic)
                            musicStart();
                        else
                            musicPause();
                        mEditor.putBoolean("Music", mMusic).commit();
                    }
                });
                checkBox01.setText(getString(R.string.Music));
                checkBox01.setTextSize(20);
                checkBox01.setGravity(Gravity.CENTER);

                // CheckBox 선언
                CheckBox checkBox02 = new CheckBox(mContext);
                // true = Sound 초기값 true,
                checkBox02.setChecked(mSP.getBoolean("Sound Effect", true));
                // Writes both the field the game passes to Sound and the stored value the clear
                // buttons read.
                checkBox02.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        mSoundEffect = isChecked;
                        mEditor.putBoolean("Sound Effect", mSoundEffect).commit();
                    }
                });
                checkBox02.setText(getString(R.string.SoundEffect));
                checkBox02.setTextSize(20);
                checkBox02.setGravity(Gravity.CENTER);

                linearLayout01.addView(checkBox01);
                linearLayout01.addView(checkBox02);

                // RadioButton 선언
                final RadioGroup radioGroup = new RadioGroup(mContext);
                final RadioButton radioButton01 = new RadioButton(mContext);
                final RadioButton radioButton02 = new RadioButton(mContext);
                final RadioButton radioButton03 = new RadioButton(mContext);
                // The order added decides the choices: resume (checked by default), restart, main
                // menu.
                radioGroup.addView(radioButton01); // 게임 재개
                radioGroup.addView(radioButton02); // 게임 재시작
                radioGroup.addView(radioButton03); // 시작 화면으로 돌아가기
                radioGroup.setGravity(Gravity.CENTER);
                radioButton01.setChecked(true);
                radioButton01.setText(getString(R.string.GameResume));
                radioButton01.setTextSize(20);
                radioButton02.setText(getString(R.string.Restart));
                radioButton02.setTextSize(20);
                radioButton03.setText(getString(R.string.GoToMain));
                radioButton03.setTextSize(20);

                linearLayout.addView(linearLayout01);
                linearLayout.addView(radioGroup);

                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setView(linearLayout);
                builder.setTitle(getString(R.string.GamePauseTitle));
                builder.setMessage(getString(R.string.GamePauseMessage));
                builder.setCancelable(true).setPositiveButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Resume restarts the loop only when it is stopped, and only if the player
                        // is alive or the dialog was opened with the back button.
                        if (radioButton01.isChecked()) { // 게임 재개
                            mDialogState = false;
                            if (mGameView != null)
                                if (!mIsRunnable)
                                    if (!mDeathOrGameOverSwitch || mBackPressed) { // 사망 또는 게임오버 상태이면 백버튼으로 연 경우에만 재개
                                        mBackPressed = false;
                                        mGameView.gameStart();
                                    }
                        } else if (radioButton02.isChecked()) { // 재시작
                            soundRelease();
                            musicStop();
                            Intent restartIntent = new Intent(HellStage2_TextureView.this, HellStage2_TextureView.class);
                            startActivity(restartIntent);
                            overridePendingTransition(0, 0); // 전환 애니메이션 없이 이동 후 액티비티 종료
                            activityEnd();
                        } else if (radioButton03.isChecked()) { // 시작 화면
                            soundRelease();// 각종 미디어 플레이 종료
                            musicStop();
                            Intent mainMenuIntent = new Intent(HellStage2_TextureView.this, MainActivity.class);
                            mainMenuIntent.putExtra("Intro", false);
                            // FLAG_ACTIVITY_NEW_TASK, FLAG_ACTIVITY_CLEAR_TASK
                            mainMenuIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(mainMenuIntent);
                            overridePendingTransition(0, 0); // 전환 애니메이션 없이 이동 후 액티비티 종료
                            activityEnd();
                        }
                    }
                });
                // Cancelling with the back key behaves like choosing resume; touches outside do
                // not cancel, as set below.
                builder.setOnCancelListener(new DialogInterface.OnCancelListener() { // 다이얼로그가 취소되면 게임 재개
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        mDialogState = false;
                        if (mGameView != null)
                            if (!mIsRunnable)
                                if (!mDeathOrGameOverSwitch || mBackPressed) {
                                    mBackPressed = false;
                                    mGameView.gameStart();
                                }
                    }
                });
                AlertDialog alertDialog01 = builder.create();
                alertDialog01.setCanceledOnTouchOutside(false);
                alertDialog01.show();
            }
        });
    }

    /**
     * Starts the looping music only after the title, when music is on and it is not already
     * playing; after musicStop the null check makes it do nothing.
     */
    public void musicStart() {
        if (mBGM != null)
            if (!mStageNumberShowSwitch && mMusic && !mBGM.isPlaying())
                mBGM.start();
    }

    /**
     * The null check covers the player having been released by musicStop.
     */
    public void musicPause() {
        if (mBGM != null)
            if (mBGM.isPlaying())
                mBGM.pause();
    }

    /**
     * Stops and releases both players and drops them; called just before leaving the activity,
     * after which the other music methods find null.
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
     * Releases the sound player and sets the field to null, so later sound calls guarded by a null
     * check are skipped.
     */
    public void soundRelease() {
        mSound.release();
        mSound = null;
    }

    /**
     * Synchronized on the activity, the same monitor the render loop and the arrow timer's sound
     * call hold, so the player is not swapped while they use it. The new player is assigned before
     * the old one is released.
     */
    public synchronized void soundReset() {
        Sound oldSound = mSound;
        mSound = new Sound(this);
        oldSound.release();
    }

    /**
     * Game surface. gameStart launches the frame loop and the timers, and gameStop ends both.
     * Game surface that draws its frames onto the TextureView canvas and handles touch.
     */
    class GameView extends TextureView implements TextureView.SurfaceTextureListener, View.OnTouchListener, methodZip {

        /**
         * Registers itself for surface and touch events and creates the sound player and both
         * music players; only the stage music is set to loop.
         */
        public GameView(Context context) {
            super(context);
            setSurfaceTextureListener(this);
            setOnTouchListener(this);
            mSound = new Sound(getContext());
            mStartBGM = MediaPlayer.create(getContext(), R.raw.hell_start_bgm1);
            mBGM = MediaPlayer.create(getContext(), R.raw.hell_bgm1);
            mBGM.setLooping(true);
        }


        /**
         * Starts one render thread and four timers. The thread waits a second, then on each pass
         * takes the activity's monitor, checks it should still run, builds objects if needed,
         * draws the scrolling background, then either a title step or a full game frame, and
         * sleeps what is left of 16 ms. gameStop ends both by clearing mIsRunnable and cancelling
         * the timers.
         */
        public void gameStart() {
            mGameStopSwitch = false;
            // The loop keeps its own id; a later gameStart raises mGameLoopId, so this older loop
            // leaves on its next check.
            final int loopId = ++mGameLoopId;
            Thread gameThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // One-second delay before the first frame, matching the first delay of the
                        // timers.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    while (true) {
                        long time = System.currentTimeMillis();
                        // The whole frame runs under the activity's monitor, which the surface
                        // callbacks, soundReset and the arrow sound also take, so objects are not
                        // rebuilt or the sound swapped mid-frame.
                        synchronized (HellStage2_TextureView.this) {
                            // A running loop clears the flag onPause set, so checkWallCollision
                            // may again resume play after a lost ball.
                            if (mIsRunnable && mHomeSwitch) {
                                mHomeSwitch = false;
                            }
                            // The loop ends once gameStop clears the flag, whatever mHomeSwitch
                            // holds, or once a newer gameStart has replaced this loop.
                            if (mIsRunnable == false && mHomeSwitch || mIsRunnable == false && mHomeSwitch == false || loopId != mGameLoopId) {
                                break;
                            }
                            // Objects may not exist yet if the loop starts before the surface
                            // callback; they are then built from the saved screen size.
                            if (!mReadyObjectCheck) {
                                readyObject(mScreenWidth, mScreenHeight);
                            }

                            // lockCanvas returns null when the surface cannot be drawn on; the
                            // pass then goes straight back to the top of the loop without
                            // sleeping.
                            mCanvas = lockCanvas();
                            if (null == mCanvas) {
                                continue;
                            }

                            // Background scroll: the first copy moves 3 px a frame and wraps to 0
                            // once it passes the screen bottom; the second follows one bitmap
                            // height above it. E.g. height 1920 and offset 600 draw copies at 600
                            // and -1320.
                            if (mBackgroundScroll1 <= mScreenHeight)
                                mCanvas.drawBitmap(mBackground, 0, mBackgroundScroll1, null);//배경
                            else
                                mBackgroundScroll1 = 0;
                            if (mBackgroundScroll2 <= mScreenHeight)
                                mCanvas.drawBitmap(mBackground, 0, mBackgroundScroll2, null);//배경

                            mBackgroundScroll1 += 3;
                            mBackgroundScroll2 = mBackgroundScroll1 - mBackgroundHeight;

                            // During the title, stageNumberShow draws one step, posts the canvas
                            // and sleeps itself; the mCanvas null test after it covers the relock
                            // at the title's end returning null.
                            if (mStageNumberShowSwitch) {
                                stageNumberShow();
                            }
                            // While the stage number is shown, the rest of the frame is skipped
                            if (mStageNumberShowSwitch || mCanvas == null) {
                                continue;
                            }
                            // Snapshots are taken before any check so all checks of a frame see
                            // the same positions.
                            setBallLTRB();
                            setPadLTRB();
                            setBossLTRB();

                            mStateNumber = mEasyBoss123.getStateNumber();


                            // During skill 2 the ball, items and attacks are frozen, so their
                            // collision checks are skipped; arrows still hit the boss.
                            if (!mSkill2_Switch) {
                                checkWallCollision();
                                checkPadCollision();
                                checkBossCollision_Ball();
                                checkBossAttack_Collision();
                                checkItemCollision();
                            }

                            checkBossCollision_Arrow();

                            // skillRunner moves the active skill's objects and checks their hits.
                            if (mSkillState) {
                                skillRunner();//스킬러너
                            }

                            // Applies or removes power-ups from their timers before drawing.
                            itemState_ShowAndApply();

                            mHP_Bar.setProgress(mHP);
                            if (mSkillState) {
                                mMP_Bar.setProgress(mMP);
                            }


                            // Boss state machine; it may change states, spawn effects and draw the
                            // clear text on this frame's canvas.
                            event();

                            for (DrawObject drawObj : mObjectList) {
                                drawObj.draw(mCanvas, mPaint);
                            }

                            // Checked after drawing but before posting; gameOverDialog stops the
                            // loop and the timers and opens the revival dialog.
                            if (mLife <= 0 || mHP <= 0) {
                                gameOverDialog();
                            }
                            unlockCanvasAndPost(mCanvas);
                        }
                        // Sleeps only what remains of mSleepTime, e.g. a frame that took 5 ms
                        // sleeps 11 ms, and a frame over 16 ms does not sleep at all.
                        long sleep = mSleepTime - (System.currentTimeMillis() - time);
                        if (sleep > 0) {
                            try {
                                Thread.sleep(sleep);
                            } catch (InterruptedException e) {
                            }
                        }
                    }
                }
            });
            // Set before the thread starts so its first check finds the game running.
            mIsRunnable = true;
            gameThread.start();
            // One-second tick: ends skill 3 when MP is used up, drains or regenerates MP, shows
            // the item seconds and counts the item timers down.
            mTask = new TimerTask() {
                @Override
                public void run() {
                    // Skill 3 ends when MP reaches 0: the button is dimmed, and each object is
                    // switched off and given its index again.
                    if (mSkill3_Switch == true) {
                        if (mMP <= 0) {
                            ViewAlpha.setOnUiThread(HellStage2_TextureView.this, 0.5f, mSkillUse);
                            mSkill3_Switch = false;
                            for (int i = 0; i < mSkill3.length; i++) {
                                mSkill3[i].setSwitch(mSkill3_Switch);
                                mSkill3[i].setXY(i);
                            }
                        }
                    }

                    // Skill 3 costs 3 MP per second; regeneration below is held back while it
                    // runs.
                    if (mSkill3_Switch)
                        mMP -= 3;

                    // MP grows only while below the maximum, so it can pass it by one when
                    // mMP_Plus is 2, e.g. 29 + 2 = 31 with a max of 30. The button is brightened
                    // once MP reaches the maximum.
                    if (mSkillState && mMP < mMP_Bar.getMax()) {
                        if (!mSkill3_Switch) {
                            mMP += mMP_Plus;
                        }
                        if (mMP >= mMP_Bar.getMax() && mSkill3_Switch == false)
                            ViewAlpha.setOnUiThread(HellStage2_TextureView.this, 1f, mSkillUse);
                    }

                    // The timer runs off the UI thread, so the labels are set through
                    // runOnUiThread.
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

                    // Item countdowns stop while skill 2 freezes play and do not go below 0.
                    if (mSkill2_Switch == false) {
                        if (mItemTimer_Meteor != 0)
                            mItemTimer_Meteor--;
                        if (mItemTimer_SizeUp != 0)
                            mItemTimer_SizeUp--;
                        if (mItemTimer_Magnet != 0)
                            mItemTimer_Magnet--;
                        if (mItemTimer_LengthUp != 0)
                            mItemTimer_LengthUp--;
                        if (mItemTimer_ArrowFire != 0)
                            mItemTimer_ArrowFire--;
                    }
                }
            };
            mTimer = new Timer();
            // First run after 1 s, then every 1000 ms.
            mTimer.schedule(mTask, 1000, 1000);

            mSoundResetTask = new TimerTask() {
                @Override
                public void run() {
                    soundReset();
                }
            };
            mSoundResetTimer = new Timer();
            // soundReset every 10 s, the first after 10 s.
            mSoundResetTimer.schedule(mSoundResetTask, 10000, 10000);

            mArrowFireTask = new TimerTask() {
                @Override
                public void run() {
                    // Launches at most one arrow per tick: the first free arrow in the pool is
                    // placed at the pad's horizontal centre, three radii above its top. With the
                    // default 1500 ms that is one arrow every 1.5 s.
                    if (mItemState.getItemState_ArrowFire()) {
                        for (Arrow arrow : mArrow) {
                            if (!arrow.getItemState_ArrowFire()) {
                                arrow.setItemState_ArrowFire(true);
                                arrow.setXY((mPadRight - mPadLeft) / 2 + mPadLeft, mPadTop - mBallRadius * 3);
                                // Same monitor as soundReset, so mSound is not replaced during the
                                // call.
                                synchronized (HellStage2_TextureView.this) {
                                    if (mSound != null)
                                        mSound.arrowFireSound(mSoundEffect);//음원재생
                                }
                                break;
                            }
                        }
                    }
                    return;
                }
            };
            mArrowFireTimer = new Timer();
            mArrowFireTimer.schedule(mArrowFireTask, 1000, mArrowFireSpeed);


            mEasyBoss123_Task = new TimerTask() {
                @Override
                public void run() {
                    // Attacks spawn only after the title. States 1 and 5: every third second, up
                    // to 10 free attacks are placed at a random x and a random height above the
                    // screen. State 9: every second, up to 4, spread higher.
                    if (!mStageNumberShowSwitch) {
                        if (mStateNumber == 1 || mStateNumber == 5) {
                            if (mCount % 3 == 0) {//카운터 3초일때
                                int counterAttack = 0;
                                for (HellStageEasyBossAttack easyBossAttack : mEasyBossAttack123) {//보스공격 오브젝트 배열만큼 반복
                                    if (easyBossAttack.getSwitch() == false) { //배열의 인덱스 중 스위치가 false 일때
                                        if (mStateNumber == 1) {
                                            // y is -(0 to 10 radii) - 5 radii, e.g. radius 27
                                            // gives -135 down to about -404 px; state 5 spreads
                                            // them over 20 radii and state 9 over 30.
                                            easyBossAttack.setXY(mRan.nextInt(mScreenWidth), -mRan.nextInt((int) (mBallRadius * 10)) - mBallRadius * 5);
                                        } else if (mStateNumber == 5) {
                                            easyBossAttack.setXY(mRan.nextInt(mScreenWidth), -mRan.nextInt((int) (mBallRadius * 20)) - mBallRadius * 5);
                                        }

                                        easyBossAttack.setSwitch(true);
                                        counterAttack++;
                                    }
                                    // The count is checked after each slot, so the scan ends as
                                    // soon as 10 attacks have been placed or the pool ends.
                                    if (counterAttack >= 10) {
                                        break;
                                    }
                                }
                            }
                        } else if (mStateNumber == 9) {
                            int counterAttack = 0;
                            for (HellStageEasyBossAttack easyBossAttack : mEasyBossAttack123) {
                                if (easyBossAttack.getSwitch() == false) {
                                    easyBossAttack.setXY(mRan.nextInt(mScreenWidth), -mRan.nextInt((int) (mBallRadius * 30)) - mBallRadius * 5);
                                    easyBossAttack.setSwitch(true);
                                    counterAttack++;
                                }
                                if (counterAttack >= 4) {
                                    break;
                                }
                            }
                        }
                        // Advanced only while the title is not showing.
                        mCount++;
                    }
                }
            };

            mEasyBoss123_Timer = new Timer();
            mEasyBoss123_Timer.schedule(mEasyBoss123_Task, 1000, 1000);
        }
        /**
         * Saves coins, clears mIsRunnable so the render loop leaves on its next pass, and cancels
         * the four tasks and timers. Expects gameStart to have created them first; a cancelled
         * java.util.Timer cannot schedule again, which is why gameStart makes new ones.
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
            mEasyBoss123_Task.cancel();
            mEasyBoss123_Timer.cancel();
        }


        /**
         * Draws one step of the "HELL STAGE 2" title per frame on the canvas the loop locked,
         * posts it and sleeps 150 ms. Letters appear one at a time up to step 6, which holds 1.7
         * s, then disappear again. At step 14 it waits 1.7 s more, ends the title, starts the
         * stage music and locks a new canvas for the loop. Total about 14 × 150 + 1700 + 1700 =
         * 5500 ms.
         */
        public void stageNumberShow() {
            // play the stage intro music once, before the stage title is shown.
            if (mStageNumberShowCount == 0) {
                // Intro music plays only at step 0, and only when music is on.
                if (mMusic) {
                    mStartBGM.start(); // play Hell Stage Music.
                }
            }
            // Title text is red and six radii tall.
            mPaint.setColor(Color.RED);
            mPaint.setTextSize(mBallRadius * 6);

            try {
                Thread.sleep(150);
                // draw "HELL STAGE 2"
                switch (mStageNumberShowCount) {
                    case 0:
                        mCanvas.drawText("H", mScreenWidth / 2, mScreenHeight / 2 - 3.5f * mBallRadius, mPaint);
                        mCanvas.drawText("S", mScreenWidth / 2, mScreenHeight / 2 + 3.5f * mBallRadius, mPaint);
                        break;
                    case 1:
                        mCanvas.drawText("HE", mScreenWidth / 2, mScreenHeight / 2 - 3.5f * mBallRadius, mPaint);
                        mCanvas.drawText("ST", mScreenWidth / 2, mScreenHeight / 2 + 3.5f * mBallRadius, mPaint);
                        break;
                    case 2:
                        mCanvas.drawText("HEL", mScreenWidth / 2, mScreenHeight / 2 - 3.5f * mBallRadius, mPaint);
                        mCanvas.drawText("STA", mScreenWidth / 2, mScreenHeight / 2 + 3.5f * mBallRadius, mPaint);
                        break;
                    case 3:
                        mCanvas.drawText("HELL", mScreenWidth / 2, mScreenHeight / 2 - 3.5f * mBallRadius, mPaint);
                        mCanvas.drawText("STAG", mScreenWidth / 2, mScreenHeight / 2 + 3.5f * mBallRadius, mPaint);
                        break;
                    case 4:
                        mCanvas.drawText("HELL", mScreenWidth / 2, mScreenHeight / 2 - 3.5f * mBallRadius, mPaint);
                        mCanvas.drawText("STAGE", mScreenWidth / 2, mScreenHeight / 2 + 3.5f * mBallRadius, mPaint);
                        break;
                    case 5:
                        mCanvas.drawText("HELL", mScreenWidth / 2, mScreenHeight / 2 - 3.5f * mBallRadius, mPaint);
                        mCanvas.drawText("STAGE ", mScreenWidth / 2, mScreenHeight / 2 + 3.5f * mBallRadius, mPaint);
                        break;
                    case 6:
                        mCanvas.drawText("HELL", mScreenWidth / 2, mScreenHeight / 2 - 3.5f * mBallRadius, mPaint);
                        mCanvas.drawText("STAGE 2", mScreenWidth / 2, mScreenHeight / 2 + 3.5f * mBallRadius, mPaint);
                        break;
                    case 7:
                        mCanvas.drawText("HELL", mScreenWidth / 2, mScreenHeight / 2 - 3.5f * mBallRadius, mPaint);
                        mCanvas.drawText("STAGE ", mScreenWidth / 2, mScreenHeight / 2 + 3.5f * mBallRadius, mPaint);
                        break;
                    case 8:
                        mCanvas.drawText("HELL", mScreenWidth / 2, mScreenHeight / 2 - 3.5f * mBallRadius, mPaint);
                        mCanvas.drawText("STAGE", mScreenWidth / 2, mScreenHeight / 2 + 3.5f * mBallRadius, mPaint);
                        break;
                    case 9:
                        mCanvas.drawText("HELL", mScreenWidth / 2, mScreenHeight / 2 - 3.5f * mBallRadius, mPaint);
                        mCanvas.drawText("STAG", mScreenWidth / 2, mScreenHeight / 2 + 3.5f * mBallRadius, mPaint);
                        break;
                    case 10:
                        mCanvas.drawText("HEL", mScreenWidth / 2, mScreenHeight / 2 - 3.5f * mBallRadius, mPaint);
                        mCanvas.drawText("STA", mScreenWidth / 2, mScreenHeight / 2 + 3.5f * mBallRadius, mPaint);
                        break;
                    case 11:
                        mCanvas.drawText("HE", mScreenWidth / 2, mScreenHeight / 2 - 3.5f * mBallRadius, mPaint);
                        mCanvas.drawText("ST", mScreenWidth / 2, mScreenHeight / 2 + 3.5f * mBallRadius, mPaint);
                        break;
                    case 12:
                        mCanvas.drawText("H", mScreenWidth / 2, mScreenHeight / 2 - 3.5f * mBallRadius, mPaint);
                        mCanvas.drawText("S", mScreenWidth / 2, mScreenHeight / 2 + 3.5f * mBallRadius, mPaint);
                        break;
                    case 13:
                        mCanvas.drawText("", mScreenWidth / 2, mScreenHeight / 2, mPaint);
                        break;
                }
                // Posting here hands the canvas back; while the switch stays on, the loop skips
                // the rest of the frame and does not touch the posted canvas.
                unlockCanvasAndPost(mCanvas);

                // Holds the complete title for 1.7 s.
                if (mStageNumberShowCount == 6) {
                    Thread.sleep(1700);
                }

                mStageNumberShowCount++;
                // The title ends at 14: paint goes back to white at two radii, and the freshly
                // locked canvas lets the loop draw the first game frame on this same pass.
                if (mStageNumberShowCount == 14) {
                    Thread.sleep(1700); // wait for show animation is done.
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
         * Reacts to the boss state each frame. States 0, 2, 6 and 10 act once and move the boss to
         * the next state; 3, 7 and 11 repeat bursts and sounds around the boss; 13 and 14 show the
         * clear screen. Other states do nothing here.
         */
        public void event() {
            switch (mStateNumber) {
                // State 0 starts the first phase.
                case 0:
                    mEasyBoss123.setStateNumber(1);
                    break;
                // Between phases every attack is reset to the next type, moved to y 0 and switched
                // off, so the new phase starts with an empty pool.
                case 2:
                    for(HellStageEasyBossAttack easyBossAttack : mEasyBossAttack123){
                        easyBossAttack.setStateNumber(1);
                        easyBossAttack.setXY(mRan.nextInt(mScreenWidth), 0f);
                        easyBossAttack.setSwitch(false);
                    }
                    mEasyBoss123.setStateNumber(3);
                    break;

                case 3:
                    // About one frame in three adds a burst at a random point inside the boss,
                    // which may also drop an item; one frame in ten plays a random death sound
                    // variant.
                    if (mRan.nextInt(3) == 1) {
                        boom2_3(mRan.nextInt((int) (mBossRight - mBossLeft)) + mBossLeft,
                                mRan.nextInt((int) (mBossBottom - mBossTop)) + mBossTop);
                    }
                    if(mRan.nextInt(10) == 5){
                        if(mSound != null) {
                            mSound.bossDeathSound(mRan.nextInt(3), mSoundEffect);
                        }
                    }
                    break;
                // Second reset, switching attacks to type 2.
                case 6:
                    for(HellStageEasyBossAttack easyBossAttack : mEasyBossAttack123){
                        easyBossAttack.setStateNumber(2);
                        easyBossAttack.setXY(mRan.nextInt(mScreenWidth), 0f);
                        easyBossAttack.setSwitch(false);
                    }
                    mEasyBoss123.setStateNumber(7);
                    break;
                case 7:
                    if (mRan.nextInt(3) == 1) {
                        boom2_3(mRan.nextInt((int) (mBossRight - mBossLeft)) + mBossLeft,
                                mRan.nextInt((int) (mBossBottom - mBossTop)) + mBossTop);
                    }
                    if(mRan.nextInt(10) == 5){
                        if(mSound != null) {
                            mSound.bossDeathSound(mRan.nextInt(3), mSoundEffect);
                        }
                    }
                    break;
                // Boss defeated: attacks off, the clear flag and coins committed at once.
                case 10:
                    for(HellStageEasyBossAttack easyBossAttack : mEasyBossAttack123){
                        easyBossAttack.setSwitch(false);
                    }
                    // save Hell Stage 2 Clear = true
                    mEditor.putBoolean("Hell Stage 2 Clear", true).commit();
                    mEditor.putInt("Coin", mCoin).commit();

                    // High values keep the end-of-frame life and HP check from opening the
                    // game-over dialog during the clear screen.
                    mLife = 10;
                    mHP = 300;

                    // The ball, arrows, skill objects and attacks are no longer drawn; the pad,
                    // boss, particles and items stay.
                    mObjectList.remove(mBall);
                    for(Arrow arrow : mArrow){
                        mObjectList.remove(arrow);
                    }
                    for(Skill1 skill : mSkill1){
                        mObjectList.remove(skill);
                    }
                    for(Skill3 skill : mSkill3){
                        mObjectList.remove(skill);
                    }
                    for(HellStageEasyBossAttack easyBossAttack : mEasyBossAttack123){
                        mObjectList.remove(easyBossAttack);
                    }

                    // Timers are zeroed so itemState_ShowAndApply removes any active power-up.
                    mItemTimer_Meteor = 0;
                    mItemTimer_SizeUp = 0;
                    mItemTimer_Magnet = 0;
                    mItemTimer_LengthUp = 0;
                    mItemTimer_ArrowFire = 0;

                    mEasyBoss123.setStateNumber(11);
                    break;
                case 11:
                    if (mRan.nextInt(3) == 1) {
                        boom2_3(mRan.nextInt((int) (mBossRight - mBossLeft)) + mBossLeft,
                                mRan.nextInt((int) (mBossBottom - mBossTop)) + mBossTop);
                    }
                    if(mRan.nextInt(10) == 5){
                        if(mSound != null) {
                            mSound.bossDeathSound(mRan.nextInt(3), mSoundEffect);
                        }
                    }

                    mItemTimer_Meteor = 0;
                    mItemTimer_SizeUp = 0;
                    mItemTimer_Magnet = 0;
                    mItemTimer_LengthUp = 0;
                    mItemTimer_ArrowFire = 0;
                    break;
                // Runs each frame: shows and enables the buttons, draws "C L E A R" at 20% of the
                // height and raises their alpha.
                case 13:
                    // make the 3 buttons visible and enabled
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
                    mPaint.setColor(Color.RED);
                    mPaint.setTextSize(mBallRadius * 6);
                    mCanvas.drawText("C L E A R", mScreenWidth / 2, mScreenHeight * 0.2f, mPaint);
                    // fade in the buttons
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mPreviousStageButton.setAlpha(mButtonAlphaSet);
                            mHomeButton.setAlpha(mButtonAlphaSet);
                            mNextStageButton.setAlpha(mButtonAlphaSet);
                        }
                    });
                    // Alpha grows by 0.01 a frame until it reaches 1.
                    if (mButtonAlphaSet < 1) {
                        mButtonAlphaSet += 0.01;
                    } else {
                        mStateNumber = 14;
                    }

                    mItemTimer_Meteor = 0;
                    mItemTimer_SizeUp = 0;
                    mItemTimer_Magnet = 0;
                    mItemTimer_LengthUp = 0;
                    mItemTimer_ArrowFire = 0;
                    break;
                // Only draws the clear text.
                case 14:
                    mPaint.setColor(Color.RED);
                    mPaint.setTextSize(mBallRadius * 6);
                    mCanvas.drawText("C L E A R", mScreenWidth / 2, mScreenHeight * 0.2f, mPaint);
                    break;
            }
        }


        /**
         * Called from the render thread when lives or HP are gone, while that thread holds the
         * activity's monitor. It flags dialog and death, stops the loop and timers, waits a
         * second, then builds the revival dialog on the UI thread. With free revivals left it
         * offers free revive, restart and main menu; otherwise ad revive, coin revive for 500,
         * restart and main menu.
         */
        public void gameOverDialog() {
            /*先停止遊戲*/

            mDialogState = true;
            // mDeathOrGameOverSwitch keeps onResume from restarting the loop while the dialog is
            // up.
            mDeathOrGameOverSwitch = true;

            gameStop();
            // Sleeps on the render thread, still holding the monitor, before the dialog is posted.
            try{ Thread.sleep(1000);}catch (InterruptedException e){}

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LinearLayout ll = new LinearLayout(getContext());
                    ll.setOrientation(LinearLayout.VERTICAL);
                    ll.setGravity(Gravity.CENTER);
                    RadioGroup rg = new RadioGroup(getContext());
                    final RadioButton rb1 = new RadioButton(getContext());
                    final RadioButton rb2 = new RadioButton(getContext());
                    final RadioButton rb3 = new RadioButton(getContext());
                    final RadioButton rb4 = new RadioButton(getContext());

                    // The same four buttons are created in both cases; with free revivals only the
                    // first three are added and labelled differently, so each choice maps to
                    // different buttons in the click handler.
                    if(mFreeRevivalSwitch && mFreeRevivalCount > 0) {
                        rg.addView(rb1);
                        rg.addView(rb2);
                        rg.addView(rb3);
                        rg.setGravity(Gravity.CENTER);
                        rb1.setChecked(true);
                        rb1.setText(getString(R.string.FreeRevive,mFreeRevivalCount));
                        rb1.setTextSize(20F);
                        rb2.setText(getString(R.string.Restart));
                        rb2.setTextSize(20F);
                        rb3.setText(getString(R.string.GoToMain));
                        rb3.setTextSize(20F);
                        ll.addView(rg);
                    }else {
                        rg.addView(rb1);
                        rg.addView(rb2);
                        rg.addView(rb3);
                        rg.addView(rb4);
                        rg.setGravity(Gravity.CENTER);
                        rb1.setChecked(true);
                        rb1.setText(getString(R.string.AdRevive));
                        rb1.setGravity(Gravity.CENTER);
                        rb1.setTextSize(20F);
                        // Shows the 500-coin price and the coins currently held.
                        rb2.setText(getString(R.string.CoinRevive, 500, mCoin));
                        rb2.setGravity(Gravity.CENTER);
                        rb2.setTextSize(20F);
                        rb3.setText(getString(R.string.Restart));
                        rb3.setTextSize(20F);
                        rb4.setText(getString(R.string.GoToMain));
                        rb4.setTextSize(20F);
                        ll.addView(rg);
                    }
                    mAlertDialogBuilder = new AlertDialog.Builder(getContext());
                    mAlertDialogBuilder.setView(ll);
                    mAlertDialogBuilder.setTitle(getString(R.string.GameOverTitle));
                    mAlertDialogBuilder.setMessage(getString(R.string.GameOverMessage));
                    // The real listener is attached to the button after show() below; a listener
                    // set that way replaces the default dismissal, so the dialog stays open when a
                    // revival fails and its label changes.
                    mAlertDialogBuilder.setCancelable(false).setPositiveButton(getString(R.string.OK), null);
                    mAlertDialog = mAlertDialogBuilder.create();
                    mAlertDialog.setCanceledOnTouchOutside(false);
                    mAlertDialog.show();

                    Button btn = mAlertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                    btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Free path: spends one revival, clears the flags, turns a falling
                            // ball upward, restores the saved life and HP and restarts the loop if
                            // it is stopped.
                            if(mFreeRevivalSwitch && mFreeRevivalCount > 0) { //若角色有免費復活權利并且次數還沒用完
                                if(rb1.isChecked()) { // 選擇1)免費復活 (Free)
                                    /*扣除次數、回到等待區、判斷球速、設定生命值、設定剩余血量、判斷有沒有上次Runnable、消失Dialog*/
                                    mFreeRevivalCount -= 1;
                                    mDialogState = false;
                                    mDeathOrGameOverSwitch = false;
                                    // A ball moving down gets its vertical speed flipped, so after
                                    // revival it heads away from the bottom.
                                    if(mBall.getSpeedY() > 0) { //如果球往下飛状態，則設為往上飛的状态
                                        mBall.setSpeedY(-mBall.getSpeedY());
                                    }
                                    mLife = mSP.getInt("Life",1);//拿到初始生命值
                                    mLifeShowText.setText(getString(R.string.LifeShow,mLife));//設定生命值
                                    mHP = mSP.getInt("HP",3);//拿到初始血量
                                    // Starts the loop only when it is stopped, keeping to one
                                    // render loop.
                                    if(!mIsRunnable) {//如果主線Runnable不在執行狀態再重新開始 gameStart()
                                        gameStart();
                                    }
                                    mAlertDialog.cancel();//消失Dialog
                                }else if(rb2.isChecked()) { // 選擇2)再次挑戰 (Restart)

                                    // Sound and music are released before the new activity starts
                                    // and this one ends.
                                    HellStage2_TextureView.this.soundRelease();
                                    HellStage2_TextureView.this.musicStop();
                                    mAlertDialog.cancel();//消失Dialog
                                    Intent intent = new Intent(HellStage2_TextureView.this,HellStage2_TextureView.class);
                                    startActivity(intent);
                                    overridePendingTransition(0,0);
                                    HellStage2_TextureView.this.activityEnd();
                                }else if(rb3.isChecked()) { // 選擇3)回到主畫面 (Main)

                                    HellStage2_TextureView.this.soundRelease();
                                    HellStage2_TextureView.this.musicStop();
                                    mAlertDialog.cancel();//消失Dialog
                                    Intent intent = new Intent(HellStage2_TextureView.this, MainActivity.class);
                                    intent.putExtra("Intro",false);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    overridePendingTransition(0,0);
                                    HellStage2_TextureView.this.activityEnd();
                                }
                            }else {
                                /*看影片廣告*/
                                if (rb1.isChecked()) { //如果選擇看廣告復活則播放廣告
                                    // With an ad loaded it is shown; the revival itself happens in
                                    // onRewarded, which closes this dialog and opens
                                    // adReviveDialog. Without one, the label turns into a failure
                                    // message, a new load starts, and the dialog stays open.
                                    if (mRewardedVideoAd.isLoaded()) {//廣告讀取好了
                                        mRewardedVideoAd.show();//播放
                                    } else { //廣告還沒讀取好
                                        /*重設定失敗文字、重讀廣告(補救)*/
                                        rb1.setText(getString(R.string.AdReviveFailMessage));//重設定失敗文字
                                        HellStage2_TextureView.this.loadRewardedVideoAd(); //再讀取一次廣告
                                    }
                                /*使用金幣*/
                                }else if (rb2.isChecked()) { //如果選擇使用金幣復活
                                    // Coin path: 500 coins are deducted only when enough are held,
                                    // e.g. 730 leaves 230; the revival then matches the free path.
                                    // The new balance is stored later by gameStop or activityEnd.
                                    if (mCoin >= 500) {//如果現有的金幣大於等於500則可以復活
                                        /*設定現有金幣扣掉500枚、回到等待區、判斷球速、設定生命值、設定剩余血量、判斷有沒有上次Runnable、消失Dialog*/
                                        mCoin -= 500;
                                        mDialogState = false;
                                        mDeathOrGameOverSwitch = false;
                                        if(mBall.getSpeedY() > 0) { //如果球往下飛状態，則設為往上飛的状态
                                            mBall.setSpeedY(-mBall.getSpeedY());
                                        }
                                        mLife = mSP.getInt("Life",1);//拿到初始生命值
                                        mLifeShowText.setText(getString(R.string.LifeShow,mLife));//設定生命值
                                        mHP = mSP.getInt("HP",3);//拿到初始血量
                                        if(!mIsRunnable) {//如果主線Runnable不在執行狀態再重新開始 gameStart()
                                            gameStart();
                                        }
                                        mAlertDialog.cancel();//消失Dialog
                                    } else {//金幣不足
                                        // Not enough coins: the label changes and the dialog stays
                                        // open.
                                        rb2.setText(getString(R.string.CoinReviveFail));//設定失敗文字
                                    }

                                /*再次挑戰*/
                                }else if (rb3.isChecked()) { // 選擇3)再次挑戰 (Restart)

                                    HellStage2_TextureView.this.soundRelease();
                                    HellStage2_TextureView.this.musicStop();
                                    mAlertDialog.cancel();//消失Dialog
                                    Intent intent = new Intent(HellStage2_TextureView.this, HellStage2_TextureView.class);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    HellStage2_TextureView.this.activityEnd();
                                }else if (rb4.isChecked()) { // 選擇4)回到主畫面 (Main)

                                    HellStage2_TextureView.this.soundRelease();
                                    HellStage2_TextureView.this.musicStop();
                                    mAlertDialog.cancel();//消失Dialog
                                    Intent intent = new Intent(HellStage2_TextureView.this, MainActivity.class);
                                    intent.putExtra("Intro",false);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    HellStage2_TextureView.this.activityEnd();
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
         * Also applies vertical movement from the move buttons: while one is held, the pad rises
         * or sinks by a third of a radius each frame, e.g. 9 px with radius 27. The limit is
         * checked before the step, so the pad can pass it by less than one step. Skipped with
         * LengthUp.
         */
        public void setPadLTRB() {
            mPadLeft = mPad.getLeft();
            mPadTop = mPad.getTop();
            mPadRight = mPad.getRight();
            mPadBottom = mPad.getBottom();

            if (!mItemState.getItemState_LengthUp()) {

                // 1: pad moving up, 2: pad moving down
                if (mPadY_Location == 1 && mPadTop > mPadBasicTopLimit) {
                    mPadBasicTop -= mBallRadius / 3f;
                    mPadBasicBottom -= mBallRadius / 3f;
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                } else if (mPadY_Location == 2 && mPadBottom < mPadBasicBottomLimit) {
                    mPadBasicTop += mBallRadius / 3f;
                    mPadBasicBottom += mBallRadius / 3f;
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                }
            }
        }

        public void setBossLTRB() {
            mBossLeft = mEasyBoss123.getLeft();
            mBossTop = mEasyBoss123.getTop();
            mBossRight = mEasyBoss123.getRight();
            mBossBottom = mEasyBoss123.getBottom();
        }

        /**
         * Reflects the ball off the side walls and the top, and handles the ball falling out
         * through the bottom.
         */
        public void checkWallCollision() {

            // Speed is reversed only while the ball is still moving outward, so a ball already
            // heading back is not flipped again while it overlaps the wall.
            if ((mBallLeft <= 0 && mBall.getSpeedX() <= 0) || (mBallRight >= mScreenWidth && mBall.getSpeedX() >= 0)) { //左右牆壁反彈
                mBall.setSpeedX(-mBall.getSpeedX());
            }
            if (mBallTop <= 0 && mBall.getSpeedY() < 0) { //天花板反彈
                mBall.setSpeedY(-mBall.getSpeedY());
            }
            // Ball lost 100 px below the screen: one life is taken, play pauses for a second on
            // the render thread, then the ball restarts from the centre at two thirds of the
            // height with both speeds reversed, e.g. falling down-right becomes rising up-left.
            if (mBallTop >= mScreenHeight + 100) { //掉到地板重新再來
                mLife -= 1;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mLifeShowText.setText(getString(R.string.LifeShow,mLife));
                    }
                });
                // Cleared for the pause; restored at the end only if no dialog opened and onPause
                // did not run meanwhile, otherwise the loop's next check ends it.
                mIsRunnable = false;
                mDeathOrGameOverSwitch = true;
                if(mSound != null) {
                    mSound.ballDeathSound(mSoundEffect);
                }
                try{ Thread.sleep(1000);}catch (InterruptedException e){}

                if(!mDialogState && !mHomeSwitch) { //遊戲正常結束才再次執行，否則為遊戲結束時Dialog跳出狀態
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
         * Bounces the ball off the pad top and steers it by where it hit.
         */
        public void checkPadCollision() {
            // widen the hit window when the pad is long or moving vertically
            int step = 1;
            // The look-back is multiplied when the pad moves fast (LengthUp: 10 frames, vertical
            // move: 3), so a ball the moving pad jumped past still counts.
            if (mItemState.getItemState_LengthUp()) {
                step = 10;
            } else if (mPadY_Location != 0) {
                step = 3;
            }
            // A hit means the ball bottom is at or below the pad top now but was above it within
            // step frames at its current speed, and the ball overlaps the pad horizontally. E.g.
            // speed 10 and step 3: a bottom up to 30 px past the top still counts.
            if (mBallBottom >= mPadTop && mBallBottom - mBall.getSpeedY() * step <= mPadTop && mPadLeft <= mBallRight && mPadRight >= mBallLeft) {

                boom1(mBall.getX(),mBallBottom,5,false);

                if(mSound != null) {
                    mSound.padOrWallCollisionSound(mSoundEffect);
                }

                /*球的Y方向碰撞反彈*/
                mBall.setSpeedY(-mBall.getSpeedY());
                // After the flip the speed points up. If weaker than one radius, it gains (radius
                // - radius/3)/10 per hit, e.g. 1.8 with radius 27; if stronger, it is capped at
                // -radius.
                if (mBall.getSpeedY() > -mBallRadius) {//球的Y方向反彈速度基本需求
                    mBall.setSpeedY(mBall.getSpeedY() - (mBallRadius - mBallRadius / 3) / 10f);
                } else if (mBall.getSpeedY() < -mBallRadius) {//如果反彈速度超過基本值則修正到基本值
                    mBall.setSpeedY(-mBallRadius);
                }

                /*球的X方向碰撞反彈*/
                if(mPadLeft <= mBallRight) {
                    // A hit on the pad's left zone (ball centre left of getLeftSpeedSet) pushes
                    // the ball left by a third of a radius, capped at 1.5 radii, e.g. -40.5 with
                    // radius 27; the right zone below mirrors this.
                    if (mPad.getLeftSpeedSet() >= mBall.getX()) {
                        if (mBall.getSpeedX() > -mBallRadius * 1.5f) {
                            mBall.setSpeedX(mBall.getSpeedX() - mBallRadius / 3);
                        } else if (mBall.getSpeedX() < -mBallRadius * 1.5f) {
                            mBall.setSpeedX(-mBallRadius * 1.5f);
                        }
                    }
                }
                if(mPadRight >= mBallLeft) {
                    if (mPad.getRightSpeedSet() <= mBall.getX()) {
                        if (mBall.getSpeedX() < mBallRadius * 1.5f) {
                            mBall.setSpeedX(mBall.getSpeedX() + mBallRadius / 3);
                        } else if (mBall.getSpeedX() > mBallRadius * 1.5f) {
                            mBall.setSpeedX(mBallRadius * 1.5f);
                        }
                    }
                }


            }
        }

            /**
             * Ball against boss. Without meteor, the ball bounces off whichever edge it crossed
             * this frame and boom1 damages the boss. With meteor it passes through, taking 1 HP
             * and spawning a meteor burst on every frame it overlaps.
             */
            public void checkBossCollision_Ball() {
                // The bottom-edge test: the ball top was below the boss bottom one step ago, now
                // it is above it while the ball straddles that edge and overlaps horizontally.
                if (mItemState.getItemState_Meteor() == false) {
                    // 공이 왼쪽, 오른쪽, 위쪽, 아래쪽에서 각각 상대편에 닿았을경우 튕겨 나감
                    if (mBallTop - mBall.getSpeedY() > mBossBottom && mBallRight > mBossLeft && mBallLeft < mBossRight && mBallTop < mBossBottom && mBallBottom > mBossBottom) {
                        ////////// 위쪽 공을 방금 까지 +였다면 -로 바꾼다
                        mBall.setSpeedY(-mBall.getSpeedY());
                        if (mItemState.getItemState_SizeUp() == false) {
                            boom1(mBall.getX(), mBallTop, 5, true);
                        } else {
                            boom1(mBall.getX(), mBallTop, 5, true);
                        }
                    }
                    // Top edge: the ball bottom was above the boss top one step ago and now
                    // straddles it.
                    if (mBallBottom - mBall.getSpeedY() < mBossTop && mBallRight > mBossLeft && mBallLeft < mBossRight && mBallTop < mBossTop && mBallBottom > mBossTop) {
                        ////////// 아래쪽 공을 방금 까지 -였다면 +로 바꾼다
                        mBall.setSpeedY(-mBall.getSpeedY());
                        if (mItemState.getItemState_SizeUp() == false) {
                            boom1(mBall.getX(), mBallBottom, 5, true);
                        } else {
                            boom1(mBall.getX(), mBallBottom, 5, true);
                        }
                    }
                    // Left edge, judged by the horizontal speed.
                    if (mBallRight - mBall.getSpeedX() < mBossLeft && mBallRight > mBossLeft && mBallLeft < mBossLeft && mBallTop < mBossBottom && mBallBottom > mBossTop) {
                        ////////// 오른쪽 공을 방금 까지 ->였다면 <-로 바꾼다
                        mBall.setSpeedX(-mBall.getSpeedX());
                        if (mItemState.getItemState_SizeUp() == false) {
                            boom1(mBallRight, mBall.getY(), 5, true);
                        } else {
                            boom1(mBallRight, mBall.getY(), 5, true);
                        }
                    }
                    // Right edge, judged the same way.
                    if (mBallLeft - mBall.getSpeedX() > mBossRight && mBallRight > mBossRight && mBallLeft < mBossRight && mBallTop < mBossBottom && mBallBottom > mBossTop) {
                        ////////// 왼쪽 공을 방금 까지 <-였다면 ->로 바꾼다
                        mBall.setSpeedX(-mBall.getSpeedX());
                        if (mItemState.getItemState_SizeUp() == false) {
                            boom1(mBallLeft, mBall.getY(), 5, true);
                        } else {
                            boom1(mBallLeft, mBall.getY(), 5, true);
                        }
                    }
                } else { // 메테오 아이템 상태일 경우 튕기지 않고 통과하며 데미지
                    // Overlap test: the ball centre inside the boss, or the ball straddling any of
                    // the four edges.
                    if (mBall.getX() > mBossLeft && mBall.getX() < mBossRight && mBall.getY() > mBossTop && mBall.getY() < mBossBottom ||
                            (mBallRight > mBossLeft && mBallLeft < mBossRight && mBallTop < mBossBottom && mBallBottom > mBossBottom) ||
                            (mBallRight > mBossLeft && mBallLeft < mBossRight && mBallTop < mBossTop && mBallBottom > mBossTop) ||
                            (mBallRight > mBossLeft && mBallLeft < mBossLeft && mBallTop < mBossBottom && mBallBottom > mBossTop) ||
                            (mBallRight > mBossRight && mBallLeft < mBossRight && mBallTop < mBossBottom && mBallBottom > mBossTop)) {
                        mEasyBoss123.minusHP();
                        boom2_1(mBall.getX(), mBall.getY());
                    }
                }
            }

            /**
             * An active arrow touching any boss edge triggers boom1, which damages the boss, and
             * is switched off.
             */
            public void checkBossCollision_Arrow(){
                for(Arrow go:mArrow){
                    if(go.getItemState_ArrowFire()){
                        if(go.getRight() > mBossLeft && go.getLeft() < mBossRight && go.getTop() < mBossBottom && go.getBottom() > mBossBottom){
                            boom1(go.getX(), go.getTop(),5,true);
                            go.setItemState_ArrowFire(false);
                        }
                        if(go.getRight() > mBossLeft && go.getLeft() < mBossRight && go.getTop() < mBossTop && go.getBottom() > mBossTop) {
                            boom1(go.getX(), go.getBottom(),5,true);
                            go.setItemState_ArrowFire(false);
                        }
                        if(go.getRight() > mBossLeft && go.getLeft() < mBossLeft && go.getTop() < mBossBottom && go.getBottom() > mBossTop){
                            boom1(go.getRight(), go.getY(),5,true);
                            go.setItemState_ArrowFire(false);
                        }
                        if(go.getRight() > mBossRight && go.getLeft() < mBossRight && go.getTop() < mBossBottom && go.getBottom() > mBossTop){
                            boom1(go.getLeft(), go.getY(),5,true);
                            go.setItemState_ArrowFire(false);
                        }
                    }
                }
            }

            /**
             * Same tests as for arrows, for skill 1 objects; called from skillRunner.
             */
            public void checkBossCollision_Skill1(){
                for(Skill1 go:mSkill1){
                    if(go.getSwitch()){
                        if(go.getRight() > mBossLeft && go.getLeft() < mBossRight && go.getTop() < mBossBottom && go.getBottom() > mBossBottom){
                            boom1(go.getX(), go.getTop(),5,true);
                            go.setSwitch(false);
                        }
                        if(go.getRight() > mBossLeft && go.getLeft() < mBossRight && go.getTop() < mBossTop && go.getBottom() > mBossTop) {
                            boom1(go.getX(), go.getBottom(),5,true);
                            go.setSwitch(false);
                        }
                        if(go.getRight() > mBossLeft && go.getLeft() < mBossLeft && go.getTop() < mBossBottom && go.getBottom() > mBossTop){
                            boom1(go.getRight(), go.getY(),5,true);
                            go.setSwitch(false);
                        }
                        if(go.getRight() > mBossRight && go.getLeft() < mBossRight && go.getTop() < mBossBottom && go.getBottom() > mBossTop){
                            boom1(go.getLeft(), go.getY(),5,true);
                            go.setSwitch(false);
                        }
                    }
                }
            }

            /**
             * Skill 2 pad against boss. On first contact: collision sound, a full mBoom4 burst at
             * the pad top, speed reset, 50 damage, and the flag set so this happens once. The
             * skill ends only when every mBoom4 particle has finished: the pad goes back to its
             * saved position and skill2_End restores the ball.
             */
            public void checkBossCollision_Skill2(){
                if(
                        (mPadRight > mBossLeft && mPadLeft < mBossRight && mPadTop < mBossBottom && mPadBottom > mBossBottom) ||
                                (mPadRight > mBossLeft && mPadLeft < mBossRight && mPadTop < mBossTop && mPadBottom > mBossTop) ||
                                (mPadRight > mBossLeft && mPadLeft < mBossLeft && mPadTop < mBossBottom && mPadBottom > mBossTop) ||
                                (mPadRight > mBossRight && mPadLeft < mBossRight && mPadTop < mBossBottom && mPadBottom > mBossTop) ||
                                (mPad.getX() > mBossLeft && mPad.getX() < mBossRight && mPad.getY() > mBossTop && mPad.getY() < mBossBottom)){

                    if(mSkill2_BossCollisionSwitch == false){
                        if(mSound != null)
                            mSound.skill2_CollisionSound(mSoundEffect);

                        boom3(mPad.getX(), mPadTop);
                        mSkill2_Speed = 0; // 패드와 보스가 충돌했기 때문에 움직임을 정지한다
                        mEasyBoss123.minusHP_50(); // 데미지 50 차감
                        mSkill2_BossCollisionSwitch = true;
                    }

                    int collisionCheck = 0;

                    for(Boom1 go:mBoom4){
                        if(go.getCollisionCheck()) {
                            collisionCheck++; // 아직 진행 중인 폭발 수
                        }
                    } // 폭발이 끝난뒤 다시 사용 가능하게 만들어줌
                    if(collisionCheck == 0){
                        mSkill2_BossCollisionSwitch = false;
                        mSkill2_Switch = false;
                        mPad.setTopBottom(mPad.getTopBackup(), mPad.getBottomBackup());
                        HellStage2_TextureView.this.skill2_End();
                    }
                }
            }

            /**
             * Damage from boss attacks reaching the pad, with the same look-back window as the
             * ball: 3 frames with LengthUp, otherwise 1.
             */
            public void checkBossAttack_Collision(){ // 보스에서 날아오는 공격을 감지하기위한 함수
                int speed; // LengthUp 아이템 상태에 따른 속도 배율

                if(mItemState.getItemState_LengthUp()){
                    speed = 3;
                }else{
                    speed = 1;
                }

                // States 1 and 9: an attack crossing the pad top between the pad's hit points
                // costs 3 HP, flashes the pad, shows the hit burst and frees the attack.
                if(mStateNumber == 1 || mStateNumber == 9) { // stateNumber 1,9 = 데미지 3
                    for (HellStageEasyBossAttack go : mEasyBossAttack123) {
                        if (go.getSwitch() && go.getBottom() >= mPadTop && go.getBottom() - (go.getSpeedY() * speed) <= mPadTop &&
                                go.getRight() >= mPad.getLeftHitPoint() && go.getLeft() <= mPad.getRightHitPoint()) {
                            mHP = mHP - 3;

                            mPad.setAlphaSwitch(true);
                            mPad.setAlphaIndex123(0);
                            boom2_2(mPad.getX(), mPad.getY());
                            go.setSwitch(false);
                        }
                    }
                }else if(mStateNumber == 5){ // stateNumber 5 = 거리로 판정 / 데미지 1
                    // State 5: an attack counts only within 6.5 radii of the pad centre, e.g.
                    // 175.5 px with radius 27, and only when it crosses the pad top; it costs 1
                    // HP.
                    for (HellStageEasyBossAttack go : mEasyBossAttack123) {
                        // 두 좌표값의 거리를 구하기 위해 좌표값을 비교한다
                        float minusX = mPad.getX() - go.getX();
                        float minusY = mPad.getY() - go.getY();
                        float distance = (float)Math.sqrt((minusX * minusX) + (minusY * minusY)); // 두 좌표값의 거리
                        if(go.getSwitch() && mBallRadius * 6.5f > distance){
                            if (go.getBottom() >= mPadTop && go.getBottom() - (go.getSpeedY() * speed) <= mPadTop) {
                                mHP--;
                                mPad.setAlphaSwitch(true);
                                mPad.setAlphaIndex123(0);
                                boom2_2(mPad.getX(), mPad.getY());
                                go.setSwitch(false); // true값이 한번 사용되었기에 false로 바꿔줌
                            }
                        }
                    }
                }
            }

            /**
             * Spawns a burst of up to 15 free Boom1 particles at (x, y). With collision true it
             * also takes 1 boss HP, plays the hit sound of the current boss state and may drop an
             * item. With 150 particles, up to 10 full bursts can be on screen at once.
             */
            public void boom1(float x, float y, int direction, boolean collision){ // 폭발 사용 함수
                if(collision){
                    mEasyBoss123.minusHP(); // 데미지 1 차감
                    if(mSound != null)
                        if(mStateNumber == 1){
                            mSound.easyBoss1_HitSound(mRan.nextInt(3), mSoundEffect);
                        }else if (mStateNumber == 5){
                            mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                        }else if(mStateNumber == 9){
                            mSound.easyBoss3_HitSound(mRan.nextInt(3), mSoundEffect);
                        }
                    setItemPercent(x, y);
                }
                int giveEffect = 0;
                for(Boom1 go:mBoom1){
                    if(go.getCollisionCheck()==false){
                        go.setLocationAndSpeedXY(x, y);
                        go.setDirection(direction);
                        go.setCollisionCheck(true);
                        giveEffect++;
                    }if(giveEffect >= 15){ break; } // 최대 15개 방출
                }
            }
            /**
             * Meteor hit effect: plays a sound on the first of every ten calls, may drop an item
             * and starts one free Boom2.
             */
            public void boom2_1(float x, float y){ // 메테오
                if(mMeteorBoomCount == 0){ // 10번에 한번만 효과음이 나오게 함
                    if(mSound != null)
                        mSound.meteorHitSound(mRan.nextInt(2), mSoundEffect);
                }setItemPercent(x, y);
                for(Boom2 go:mBoom2){
                    if(go.getCollisionCheck()==false){
                        go.setXY(x, y);
                        go.setCollisionCheck(true);
                        break;
                    }
                }
                mMeteorBoomCount++;
                if(mMeteorBoomCount >= 10){ mMeteorBoomCount = 0;}
            }
            /**
             * Pad hit: sound plus one effect from the 10-slot pool.
             */
            public void boom2_2(float x, float y){ // 패드 피격 모션
                if(mSound != null)
                    mSound.padHitSound(mSoundEffect);
                for(Boom2 go:mBoom3){
                    if(go.getCollisionCheck()==false){
                        go.setXY(x, y);
                        go.setCollisionCheck(true);
                        break;
                    }
                }
            }

            /**
             * Burst around the defeated boss: 0-9 drops item 3, 10-39 item 1, 40-69 item 2, 70-99
             * nothing, so 10%, 30%, 30% and 30%; then one Boom2 starts.
             */
            public void boom2_3(float x, float y){ // 확률에 따라 아이템 출현
                int percent = mRan.nextInt(100);

                if(percent <= 9){ // 10% 확률로 아이템 3
                    itemLocationSet(x,y,3);
                }else if(percent >= 10 && percent <= 39) { // 30% 확률로 아이템 1
                    itemLocationSet(x,y,1);
                }else if(percent >= 40 && percent <= 69){ // 30% 확률로 아이템 2
                    itemLocationSet(x,y,2);
                }

                for(Boom2 go:mBoom2){
                    if(go.getCollisionCheck()==false){
                        go.setXY(x, y);
                        go.setCollisionCheck(true);
                        break;
                    }
                }
            }


        /**
         * Launches every free particle in mBoom4, up to 100, each with a random direction from 1
         * to 5; skill 2 waits until all of them are done.
         */
        public void boom3(float x, float y) {
            for (Boom1 aMBoom : mBoom4) {
                if (!aMBoom.getCollisionCheck()) {
                    aMBoom.setLocationAndSpeedXY(x, y);
                    aMBoom.setDirection(mRan.nextInt(5) + 1);
                    aMBoom.setCollisionCheck(true);
                }
            }
        }

        /**
         * Item drop on a boss hit. A draw from 0 to mItemPercent - 1 that lands exactly on 25, 20,
         * 15, 10 or 5 drops power-up 8, 7, 6, 5 or 4. Any other value below 100 gets a second draw
         * in 30: 0 gives item 3, 1-3 item 1, 4-9 item 2. With the default 70, each power-up is 1
         * in 70 and a coin about 31%; with meteor's 300, values 100-299 drop nothing.
         */
        public void setItemPercent(float x, float y) {
            int miRan = mRan.nextInt(mItemPercent);

            switch (miRan) {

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
                    if (miRan < 100) {
                        miRan = mRan.nextInt(30);
                        if (miRan == 0) {
                            itemLocationSet(x, y, 3);
                        } else if (miRan >= 1 && miRan <= 3) {
                            itemLocationSet(x, y, 1);
                        } else if (miRan >= 4 && miRan <= 9) {
                            itemLocationSet(x, y, 2);
                        }
                    }
            }
        }

        /**
         * Puts item i in the first free slot; when all 50 are in use the drop is lost.
         */
        public void itemLocationSet(float x, float y, int i) {
            for (ItemDraw aMBoom : mItemDraw) {
                if (!aMBoom.getDrawCheck()) {
                    aMBoom.setItemNumber(i);
                    aMBoom.setXY(x, y);
                    aMBoom.setDrawCheck(true);
                    break;
                }
            }
        }

        /**
         * Item pickup, normally by the item crossing the pad top, or with the magnet by the pad
         * centre being within 3 radii of the item on both axes. Coins add 1, 5 or 10; power-ups
         * add 10 seconds to their timer. The slot is then freed and a sound plays, one kind for
         * coins and another for power-ups.
         */
        public void checkItemCollision() {
            int frames = 1;

            if (mItemState.getItemState_LengthUp()) {
                frames = 10;
            } else if (mPadY_Location != 0) {
                frames = 3;
            }

            for (ItemDraw aMBoom : mItemDraw) {

                if (!mItemState.getItemState_Magnet()) {
                    if (aMBoom.getDrawCheck() &&
                            aMBoom.getBottom() >= mPadTop && aMBoom.getBottom() - aMBoom.getSpeedY() * frames <= mPadTop &&
                            aMBoom.getRight() >= mPadLeft && aMBoom.getLeft() <= mPadRight) {
                        switch (aMBoom.getItemNumber()) {
                            // 1-3: coins, 4: meteor, 5: size up, 6: magnet, 7: length up, 8: arrow fire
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
                                // The ball is lifted by three radii before itemState_ShowAndApply
                                // triples its radius.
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

                            default:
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
                        aMBoom.setDrawCheck(false);
                        if (mSound != null) {
                            if (aMBoom.getItemNumber() <= 3) {
                                mSound.itemEatSound(1, mSoundEffect);

                            } else {
                                mSound.itemEatSound(0, mSoundEffect);
                            }
                        }
                    }

                } else {
                    if (aMBoom.getDrawCheck() && mPad.getX() <= aMBoom.getX() + (mBallRadius * 3) &&
                            mPad.getX() >= aMBoom.getX() - (mBallRadius * 3) &&
                            mPad.getY() <= aMBoom.getY() + (mBallRadius * 3) &&
                            mPad.getY() >= aMBoom.getY() - (mBallRadius * 3)) {

                        switch (aMBoom.getItemNumber()) {
                            // 1-3: coins, 4: meteor, 5: size up, 6: magnet, 7: length up, 8: arrow fire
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

                            default:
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
                        aMBoom.setDrawCheck(false);
                        if (mSound != null) {
                            if (aMBoom.getItemNumber() <= 3) {
                                mSound.itemEatSound(1, mSoundEffect);

                            } else {
                                mSound.itemEatSound(0, mSoundEffect);
                            }
                        }
                    }
                }
            }
        }

        /**
         * Applies each power-up once when its timer becomes positive and undoes it once when the
         * timer hits 0, using mItemState to remember what is applied. Meteor sets the drop bound
         * to 300, SizeUp triples the ball radius, Magnet steers items to the pad, LengthUp triples
         * the pad width, and ArrowFire lets the arrow timer fire.
         */
        public void itemState_ShowAndApply() {
/* Meteor Item */
            if (mItemTimer_Meteor >= 1) {
                if (!mItemState.getItemState_Meteor()) {
                    ViewAlpha.setOnUiThread(HellStage2_TextureView.this, 1, mItemImage_Meteor, mItemText_Meteor);
                    mItemPercent = 300;
                    mBall.setItemState_Meteor(true);
                    mItemState.setItemState_Meteor(true);
                }
            } else {
                if (mItemState.getItemState_Meteor()) {
                    ViewAlpha.setOnUiThread(HellStage2_TextureView.this, 0, mItemImage_Meteor, mItemText_Meteor);
                    mItemPercent = mSP.getInt("Item Percent", 70);
                    mBall.setItemState_Meteor(false);
                    mItemState.setItemState_Meteor(false);
                }
            }
/* SizeUp Item */
            if (mItemTimer_SizeUp >= 1) {
                if (!mItemState.getItemState_SizeUp()) {
                    ViewAlpha.setOnUiThread(HellStage2_TextureView.this, 1, mItemImage_SizeUp, mItemText_SizeUp);
                    mBall.setRadius(mBallRadius * 3);
                    mBall.setItemState_SizeUp(true);
                    mItemState.setItemState_SizeUp(true);
                }
            } else {
                if (mItemState.getItemState_SizeUp()) {
                    ViewAlpha.setOnUiThread(HellStage2_TextureView.this, 0, mItemImage_SizeUp, mItemText_SizeUp);
                    mBall.setRadius(mBallRadius);
                    mBall.setItemState_SizeUp(false);
                    mItemState.setItemState_SizeUp(false);
                }
            }
/* Magnet Item */
            if (mItemTimer_Magnet >= 1) {
                if (!mItemState.getItemState_Magnet()) {
                    for (ItemDraw ID : mItemDraw)
                        ID.setSpeedXY(mBallRadius, mBallRadius);
                    ViewAlpha.setOnUiThread(HellStage2_TextureView.this, 1, mItemImage_Magnet, mItemText_Magnet);
                    mItemState.setItemState_Magnet(true);
                }

                // Pull every visible item towards the pad
                for (ItemDraw ID : mItemDraw) {
                    // Each visible item moves one radius per frame toward the pad on each axis and
                    // snaps to the pad's coordinate once within 3 radii.
                    if (ID.getDrawCheck()) {
                        if (mPad.getX() > ID.getX())
                            ID.setSpeedX(+mBallRadius);
                        else if (mPad.getX() < ID.getX())
                            ID.setSpeedX(-mBallRadius);

                        if (mPad.getX() <= ID.getX() + (mBallRadius * 3) && mPad.getX() >= ID.getX() - (mBallRadius * 3))
                            ID.setX(mPad.getX());

                        if (mPad.getY() > ID.getY())
                            ID.setSpeedY(+mBallRadius);
                        else if (mPad.getY() < ID.getY())
                            ID.setSpeedY(-mBallRadius);

                        if (mPad.getY() <= ID.getY() + (mBallRadius * 3) && mPad.getY() >= ID.getY() - (mBallRadius * 3))
                            ID.setY(mPad.getY());
                    }
                }
            } else {
                // When the magnet ends, all items fall straight down at a third of a radius per
                // frame.
                if (mItemState.getItemState_Magnet()) {
                    for (ItemDraw ID : mItemDraw) {
                        ID.setSpeedXY(0, mBallRadius / 3);
                    }
                    ViewAlpha.setOnUiThread(HellStage2_TextureView.this, 0, mItemImage_Magnet, mItemText_Magnet);
                    mItemState.setItemState_Magnet(false);
                }
            }
/* LengthUp Item */
            if (mItemTimer_LengthUp >= 1) {
                // The pad width goes from 2 to 6 half-widths around its centre, and the pad
                // returns to its resting height.
                if (!mItemState.getItemState_LengthUp()) {
                    mPad.setLeftRight(mPad.getX() - (mPadHalfWidth * 3), mPad.getX() + (mPadHalfWidth * 3), 12);
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                    ViewAlpha.setOnUiThread(HellStage2_TextureView.this, 1, mItemImage_LengthUp, mItemText_LengthUp);
                    mItemState.setItemState_LengthUp(true);
                }
            } else {
                if (mItemState.getItemState_LengthUp()) {
                    // On end: normal width, and the resting height comes back from the backups.
                    mPad.setLeftRight(mPad.getX() - mPadHalfWidth, mPad.getX() + mPadHalfWidth, 4);
                    mPadBasicTop = mPadBasicTopBackup;
                    mPadBasicBottom = mPadBasicBottomBackup;
                    ViewAlpha.setOnUiThread(HellStage2_TextureView.this, 0, mItemImage_LengthUp, mItemText_LengthUp);
                    mItemState.setItemState_LengthUp(false);
                }
            }
/* Arrow Fire Item*/
            if (mItemTimer_ArrowFire >= 1) {
                if (!mItemState.getItemState_ArrowFire()) {
                    ViewAlpha.setOnUiThread(HellStage2_TextureView.this, 1, mItemImage_ArrowFire, mItemText_ArrowFire);
                    mItemState.setItemState_ArrowFire(true);
                }
            } else {
                if (mItemState.getItemState_ArrowFire()) {
                    ViewAlpha.setOnUiThread(HellStage2_TextureView.this, 0, mItemImage_ArrowFire, mItemText_ArrowFire);
                    mItemState.setItemState_ArrowFire(false);
                }
            }
        }


		/**
		 * Per-frame logic for the equipped skill: skill 1 checks hits, skill 2 drives the pad
		 * upward, skill 3 bounces its four objects.
		 */
		public void skillRunner() {
			// 스킬 사용 로직
			if (mSkill1_Equip == true) {
				checkBossCollision_Skill1();
			} else if (mSkill2_Equip == true && mSkill2_Switch == true) {
				// While the pad is below the top edge it rises by mSkill2_Speed, which grows by 1
				// each frame until the boss is hit, so after n frames it has risen 0+1+…+(n-1),
				// e.g. 45 px after 10 frames.
				if (mPadTop > -1 && mPadTop != 0) {
					mPad.setTopBottom( mPadTop - mSkill2_Speed, mPadBottom - mSkill2_Speed); // 패드가 올라가는 로직
					checkBossCollision_Skill2();
					// Same wait as in checkBossCollision_Skill2: the skill ends once every mBoom4
					// particle is done.
					if (mSkill2_BossCollisionSwitch == true) { // 보스와 충돌했다.
						int temp = 0;
						for (Boom1 boom : mBoom4) {
							if (boom.getCollisionCheck())
								temp++;
						}
						if (temp == 0) { // ALL 튜브들이 퍼지고 사라졌다
							mSkill2_BossCollisionSwitch = false;
							mSkill2_Switch = false;
							mPad.setTopBottom( mPad.getTopBackup(), mPad.getBottomBackup()); // 패드 위치 변경
							HellStage2_TextureView.this.skill2_End();
						}
					}
					if (mSkill2_BossCollisionSwitch == false) { // 보스와 충돌 스위치 ON이면 속도 유지
						mSkill2_Speed += 1; // 점차 빨라지게
					}
				} else if(mSkill2_BossCollisionSwitch == false){
					// The pad went past the top without meeting the boss: burst at the top edge,
					// sound and speed reset, then the pad is held at the top with its normal
					// height until all particles end.
					if (mPadTop < -1 && mPadTop != 0) { // 벽과 충돌했다.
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
						int temp = 0;
						for (Boom1 boom : mBoom4) {
							if (boom.getCollisionCheck())
								temp++;
						}
						if (temp == 0) { // ALL 튜브들이 퍼지고 사라졌다
							mSkill2_Switch = false;
						mPad.setTopBottom( mPad.getTopBackup(), mPad.getBottomBackup()); // 패드 위치 변경
							HellStage2_TextureView.this.skill2_End();
						}
					}
			} else if (mSkill3_Equip && mSkill3_Switch) {
			    checkWallCollision_Skill3();
			    checkPadCollision_Skill3();
			    checkBossCollision_Skill3();
            }
		}

		/**
		 * Skill 3 objects bounce off all four screen edges, including the bottom, flipping only
		 * while moving toward the edge.
		 */
		public void checkWallCollision_Skill3() {
			for(Skill3 skill : mSkill3) {
                // 좌우 벽체크
                if (skill.getLeft() <= 0 && skill.getSpeedX() <= 0 ||
                        skill.getRight() >= mScreenWidth && skill.getSpeedX() >= 0)
                    skill.setSpeedX(-skill.getSpeedX());

                // 상하 벽체크
                if (skill.getTop() <= 0 && skill.getSpeedY() < 0 ||
                        skill.getBottom() >= mScreenHeight && skill.getSpeedY() > 0) {
                    skill.setSpeedY(-skill.getSpeedY());
                }
            }
        }

		/**
		 * Same pad bounce and steering as for the ball, including the look-back window, but the
		 * vertical speed is only reversed, not adjusted.
		 */
		public void checkPadCollision_Skill3() {

            for(Skill3 skill : mSkill3) {
                int padBottom = 1;
                if (mItemState.getItemState_LengthUp() == true){
                    padBottom = 10;
                } else{
                    if (mPadY_Location != 0)
                        padBottom = 3;
                }

                if (skill.getBottom() >= mPadTop && skill.getBottom() - skill.getSpeedY()*padBottom <= mPadTop
                        && mPadLeft <= skill.getRight() && mPadRight >= skill.getLeft() )
                    {
                        skill.setSpeedY(-skill.getSpeedY());
                        // x상대속도 값을 다루는 부분
                        if (mPadLeft <= skill.getRight() && mPad.getLeftSpeedSet() >= skill.getX()) { //왼쪽부분과 Ball이 부딛치면 상대속도만큼 x가 감소
                            if (skill.getSpeedX() > -mBallRadius*1.5f)
                                skill.setSpeedX(skill.getSpeedX() - (mBallRadius / 3));
                            else if(skill.getSpeedX() < -mBallRadius*1.5f)
                                skill.setSpeedX(-mBallRadius*1.5f);
                        }
                        if (mPadRight >= skill.getLeft() && mPad.getRightSpeedSet() <= skill.getX()) { //오른쪽부분과 Ball이 부딛치면 상대속도만큼 x가 증가
                            if (skill.getSpeedX() < mBallRadius*1.5f)
                                skill.setSpeedX(skill.getSpeedX() + (mBallRadius / 3));
                            else if(skill.getSpeedX() > mBallRadius*1.5f)
                                skill.setSpeedX(mBallRadius*1.5f);
                        }
                    }
                }
		}

		/**
		 * Skill 3 objects bounce off each boss edge with the same crossing tests as the ball, play
		 * the state's hit sound and take 1 HP per hit.
		 */
		public void checkBossCollision_Skill3() {
            for(Skill3 skill : mSkill3) {
                // Top -1 Bottom +1
                if (skill.getTop() - skill.getSpeedY() > mBossBottom && skill.getRight() > mBossLeft && skill.getLeft() < mBossRight) {
                    if (skill.getTop() < mBossBottom && skill.getBottom() > mBossBottom) {

                        skill.setSpeedY(-skill.getSpeedY());

                        if (mSound != null) {
                            if (mStateNumber == 1)
                                mSound.easyBoss1_HitSound(mRan.nextInt(3), mSoundEffect);
                            else if (mStateNumber == 5)
                                mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                            else if (mStateNumber == 9)
                                mSound.easyBoss3_HitSound(mRan.nextInt(3), mSoundEffect);
                        }
                        mEasyBoss123.minusHP();
                    }
                }
                if (skill.getBottom() - skill.getSpeedY() < mBossTop && skill.getRight() > mBossLeft && skill.getLeft() < mBossRight) {
                    if (skill.getTop() < mBossTop && skill.getBottom() > mBossTop) {
                        skill.setSpeedY(-skill.getSpeedY());

                        if (mSound != null) {
                            if (mStateNumber == 1)
                                mSound.easyBoss1_HitSound(mRan.nextInt(3), mSoundEffect);
                            else if (mStateNumber == 5)
                                mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                            else if (mStateNumber == 9)
                                mSound.easyBoss3_HitSound(mRan.nextInt(3), mSoundEffect);
                        }

                        mEasyBoss123.minusHP();
                    }
                }

                // Right -1 Left +1
                if (skill.getRight() - skill.getSpeedX() < mBossLeft && skill.getRight() > mBossLeft && skill.getLeft() < mBossLeft) {
                    if (skill.getTop() < mBossBottom && skill.getBottom() > mBossTop) {

                        skill.setSpeedX(-skill.getSpeedX());
                        if (mSound != null) {
                            if (mStateNumber == 1)
                                mSound.easyBoss1_HitSound(mRan.nextInt(3), mSoundEffect);
                            else if (mStateNumber == 5)
                                mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                            else if (mStateNumber == 9)
                                mSound.easyBoss3_HitSound(mRan.nextInt(3), mSoundEffect);
                        }
                        mEasyBoss123.minusHP();
                    }
                }
                if (skill.getLeft() - skill.getSpeedX() > mBossRight && skill.getRight() > mBossRight && skill.getLeft() < mBossRight) {
                    if (skill.getTop() < mBossBottom && skill.getBottom() > mBossTop) {

                        skill.setSpeedX(-skill.getSpeedX());

                        if (mSound != null) {
                            if (mStateNumber == 1)
                                mSound.easyBoss1_HitSound(mRan.nextInt(3), mSoundEffect);
                            else if (mStateNumber == 5)
                                mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                            else if (mStateNumber == 9)
                                mSound.easyBoss3_HitSound(mRan.nextInt(3), mSoundEffect);
                        }

                        mEasyBoss123.minusHP();
                    }
                }
            }
		}

                    /**
                     * Builds all drawable objects and sizes from the surface size, replacing
                     * mObjectList. Called from the render loop when nothing is built yet, and from
                     * the surface callbacks under the activity's monitor. Each call makes new
                     * objects, so positions and pools start fresh, and it sets the HP bar's
                     * maximum to the current mHP.
                     */
                    public void readyObject(int circleRegionWidth, int circleRegionHeight)
                    {
                        mObjectList = new ArrayList<DrawObject>();

                        // The radius is the smaller side divided by 40 with integer division, e.g.
                        // 1080 by 1920 gives 27.
                        if(circleRegionWidth < circleRegionHeight)
                            mBallRadius = circleRegionWidth / 40;
                        else
                            mBallRadius = circleRegionHeight / 40;

                        // The boss is five units of the larger side divided by 20, e.g. 1920 gives
                        // 96, so 480 by 480 px.
                        int sizeUnit = circleRegionWidth > circleRegionHeight ?
                                circleRegionWidth / 20 : circleRegionHeight / 20;
                        int MyWidth = sizeUnit * 5;
                        int MyHeight = sizeUnit * 5;

                        ImageSetting set = new ImageSetting(
                                getResources(), mBallRadius, MyHeight, MyWidth,
                                circleRegionWidth, circleRegionHeight, "Hell 2");

                        mEasyBoss123 = new HellStageEasyBoss(
                                set, mBallRadius, mScreenWidth / 2, mScreenHeight / 4,
                                (float) MyHeight, (float) MyWidth);
                        mObjectList.add(mEasyBoss123);
                        for (int i = 0; i < mEasyBossAttack123.length; i++)
                        {
                            mEasyBossAttack123[i] = new HellStageEasyBossAttack(
                                    set, mBallRadius, circleRegionWidth, circleRegionHeight);
                            mObjectList.add(mEasyBossAttack123[i]);
                        }

                        mBackground = set.getHellScreen_Image();
                        mBackgroundHeight = mBackground.getHeight();

                        mPaint = new Paint();
                        mPaint.setAntiAlias(true);
                        mPaint.setColor(Color.WHITE);
                        mPaint.setStyle(Paint.Style.FILL);
                        mPaint.setTextSize(mBallRadius * 2);
                        mPaint.setTextAlign(Paint.Align.CENTER);

                        mBall = new Ball(set, mBallRadius,
                                mSP.getInt("Ball Color", Color.WHITE),
                                (float) (circleRegionWidth / 2),
                                circleRegionHeight / 1.5f);

                        // The pad spans 2/5 of the width (half-width is width / 5, e.g. 216 of
                        // 1080), and its height is 3% of the screen height.
                        mPadHalfWidth = circleRegionWidth / 5;

                        mPadHalfHeight = (float) circleRegionHeight * 0.015f;

                        // The resting pad sits six radii above the top of the lives label; this
                        // needs the overlay to be laid out, since getTop returns 0 before layout.
                        mPadBasicTop =
                                (float) mLifeShowText.getTop() -
                                        mBallRadius * 6 - mPadHalfHeight;
                        mPadBasicBottom =
                                (float) mLifeShowText.getTop() -
                                        mBallRadius * 6 + mPadHalfHeight;

                        mPadBasicTopBackup = mPadBasicTop;
                        mPadBasicBottomBackup = mPadBasicBottom;

                        mPadBasicTopLimit = mPadBasicTop - mBallRadius * 6;
                        mPadBasicBottomLimit = circleRegionHeight;

                        mPad = new Pad(set,
                                (circleRegionWidth / 2) - mPadHalfWidth,
                                mPadBasicTop,
                                (circleRegionWidth / 2) + mPadHalfWidth,
                                mPadBasicBottom,
                                mBallRadius,
                                mSP.getInt("Pad Color", Color.WHITE),
                                mSP.getInt("Pad Hit Point Color", Color.BLUE),
                                mSP.getInt("Pad Side Color", Color.RED));



                        mObjectList.add(mPad);
                        mObjectList.add(mBall);

                        for (int i = 0; i < mBoom1.length; i++)
                        {
                            mBoom1[i] = new Boom1(mBallRadius,
                                    mSP.getInt("Ball Color", Color.WHITE));
                            mObjectList.add(mBoom1[i]);
                        }

                        for (int i = 0; i < mBoom2.length; i++)
                        {
                            mBoom2[i] = new Boom2(mBallRadius,
                                    Color.RED, Color.YELLOW);
                            mObjectList.add(mBoom2[i]);
                        }

                        for (int i = 0; i < mBoom3.length; i++)
                        {
                            mBoom3[i] = new Boom2(mBallRadius,
                                    Color.BLACK, Color.WHITE);
                            mObjectList.add(mBoom3[i]);
                        }

                        // The mBoom4 pool is split in thirds by colour: 0-32 white, 33-66 gray,
                        // 67-99 black; each particle has its speed reduction halved.
                        for (int i = 0; i < mBoom4.length; i++)
                        {
                            if (i <= 32)
                            {
                                mBoom4[i] = new Boom1((mBallRadius * 2),
                                        Color.WHITE);
                            }
                            else if (i >= 33 && i <= 66)
                            {
                                mBoom4[i] = new Boom1((mBallRadius * 2),
                                        Color.GRAY);
                            }
                            else if (i >= 67 && i <= 99)
                            {
                                mBoom4[i] = new Boom1((mBallRadius * 2),
                                        Color.BLACK);
                            }

                            mBoom4[i].setSpeedMinus(mBoom4[i].getSpeedMinus() / 2);

                            mObjectList.add(mBoom4[i]);
                        }

                        for (int i = 0; i < mItemDraw.length; i++)
                        {
                            mItemDraw[i] = new ItemDraw(set,
                                    mBallRadius, circleRegionHeight);

                            mObjectList.add(mItemDraw[i]);
                        }

                        for (int i = 0; i < mArrow.length; i++)
                        {
                            mArrow[i] = new Arrow(set, mBallRadius);
                            mObjectList.add(mArrow[i]);
                        }

                        if (mSkillState == true)
                        {
                            if (mSkill1_Equip == true)
                            {
                                // Skill 1 objects spread out from the centre, alternating right and left
                                float Gap = circleRegionWidth / 15;
                                // Skill 1 objects start on the bottom edge: index 0 at the centre,
                                // then even indexes step right and odd ones left by width / 15.
                                // E.g. width 1080: 540, then 468, 612, 396, 684.
                                float firstGap = circleRegionWidth / 2;
                                float secondGap = circleRegionWidth / 2;

                                for (int i = 0; i < mSkill1.length; i++)
                                {
                                    if (i == 0)
                                    {
                                        mSkill1[i] = new Skill1(set.getSkill1_Image(),
                                                (float) (circleRegionWidth / 2),
                                                (float) circleRegionHeight,
                                                mBallRadius);
                                        mObjectList.add(mSkill1[i]);
                                    }
                                    else
                                    {
                                        if (i % 2 == 0)
                                        {
                                            firstGap = firstGap + Gap;

                                            mSkill1[i] = new Skill1(set.getSkill1_Image(),
                                                    firstGap,
                                                    (float) circleRegionHeight,
                                                    mBallRadius);
                                        }
                                        else
                                        {
                                            secondGap = secondGap - Gap;

                                            mSkill1[i] = new Skill1(set.getSkill1_Image(),
                                                    secondGap,
                                                    (float) circleRegionHeight,
                                                    mBallRadius);
                                        }

                                        mObjectList.add(mSkill1[i]);
                                    }
                                }
                            }
                            else if (mSkill3_Equip == true)
                            {
                                // Skill 3 objects form a square three radii from the ball's start
                                // point, numbered 1 to 4.
                                mSkill3[0] = new Skill3(set.getSkill3_Image(),
                                        (circleRegionWidth / 2) - mBallRadius * 3,
                                        (circleRegionHeight / 1.5f) - mBallRadius * 3,
                                        mBallRadius, 1);

                                mSkill3[1] = new Skill3(set.getSkill3_Image(),
                                        (circleRegionWidth / 2) - mBallRadius * 3,
                                        (circleRegionHeight / 1.5f) + mBallRadius * 3,
                                        mBallRadius, 2);

                                mSkill3[2] = new Skill3(set.getSkill3_Image(),
                                        (circleRegionWidth / 2) + mBallRadius * 3,
                                        (circleRegionHeight / 1.5f) - mBallRadius * 3,
                                        mBallRadius, 3);

                                mSkill3[3] = new Skill3(set.getSkill3_Image(),
                                        (circleRegionWidth / 2) + mBallRadius * 3,
                                        (circleRegionHeight / 1.5f) + mBallRadius * 3,
                                        mBallRadius, 4);

                                for (int i = 0; i < mSkill3.length; i++)
                                {
                                    mObjectList.add(mSkill3[i]);
                                }
                            }
                        }

                        mHP_Bar.setAlpha(1.0f);
                        // The HP bar's maximum is the HP held when the objects are built.
                        mHP_Bar.setMax(mHP);
                        mHP_Bar.setProgress(mHP);
                        mHP_Bar.getLayoutParams().width = (int) (mBallRadius * 15);
                        mHP_Bar.getLayoutParams().height = (int) (mBallRadius * 2);
                        mHP_Bar.requestLayout();

                        if (mSkillState == true)
                        {
                            mMP_Bar.setAlpha(1.0f);
                            mMP_Bar.setProgress(mMP);
                            mMP_Bar.getLayoutParams().width = (int) (mBallRadius * 15);
                            mMP_Bar.getLayoutParams().height = (int) (mBallRadius * 2);
                            mMP_Bar.requestLayout();

                            if (mSkill1_Equip == true)
                            {
                                if (mSP.getBoolean("Skill 1 Upgrade", false) ==
                                        true)
                                {
                                    // Upgrades shorten the bar: skill 1 from 30 to 20, skill 2
                                    // from 50 to 40; skill 3 stays at 60.
                                    mMP_Bar.setMax(20);
                                }
                                else
                                {
                                    mMP_Bar.setMax(30);
                                }

                                mSkill1_Damage = mSP.getInt("Skill 1 Damage", 200);
                            }
                            else if (mSkill2_Equip == true)
                            {
                                if (mSP.getBoolean("Skill 2 Upgrade", false) ==
                                        true)
                                {
                                    mMP_Bar.setMax(40);
                                }
                                else
                                {
                                    mMP_Bar.setMax(50);
                                }

                                mSkill2_Damage = mSP.getInt("Skill 2 Damage", 3000);
                            }
                            else if (mSkill3_Equip == true)
                            {
                                mMP_Bar.setMax(60);

                                mSkill3_Damage = mSP.getInt("Skill 3 Upgrade Damage", 100);
                            }
                        }

                        // Item icons and their counters form a column from 50% to 70% of the
                        // height in 5% steps, icons three radii left of the centre and counters
                        // three radii right of it.
                        mItemImage_Meteor.setY(circleRegionHeight * 0.5f);
                        mItemImage_Meteor.setX((circleRegionWidth / 2) - mBallRadius * 3);

                        mItemImage_Magnet.setY(circleRegionHeight * 0.55f);
                        mItemImage_Magnet.setX((circleRegionWidth / 2) - mBallRadius * 3);

                        mItemImage_SizeUp.setY(circleRegionHeight * 0.6f);
                        mItemImage_SizeUp.setX((circleRegionWidth / 2) - mBallRadius * 3);

                        mItemImage_LengthUp.setY(circleRegionHeight * 0.65f);
                        mItemImage_LengthUp.setX((circleRegionWidth / 2) - mBallRadius * 3);

                        mItemImage_ArrowFire.setY(circleRegionHeight * 0.7f);
                        mItemImage_ArrowFire.setX((circleRegionWidth / 2) - mBallRadius * 3);

                        mItemText_Meteor.setY(circleRegionHeight * 0.5f);
                        mItemText_Meteor.setX((mBallRadius * 3) + (circleRegionWidth / 2));

                        mItemText_Magnet.setY(circleRegionHeight * 0.55f);
                        mItemText_Magnet.setX((mBallRadius * 3) + (circleRegionWidth / 2));

                        mItemText_SizeUp.setY(circleRegionHeight * 0.6f);
                        mItemText_SizeUp.setX((mBallRadius * 3) + (circleRegionWidth / 2));

                        mItemText_LengthUp.setY(circleRegionHeight * 0.65f);
                        mItemText_LengthUp.setX((mBallRadius * 3) + (circleRegionWidth / 2));

                        mItemText_ArrowFire.setY(circleRegionHeight * 0.7f);
                        mItemText_ArrowFire.setX((mBallRadius * 3) + (circleRegionWidth / 2));

                        mReadyObjectCheck = true;
                    }



        /**
         * Touch control, ignored during skill 2. With LengthUp the pad follows the finger on both
         * axes. Otherwise a finger on the up or down button sets mPadY_Location, and any other
         * finger moves the pad horizontally at its resting height. Returning true keeps the rest
         * of the gesture coming to this listener.
         */
        @Override
        public boolean onTouch(View v, MotionEvent event) {

            if (!mSkill2_Switch) {
                if (mItemState.getItemState_LengthUp()) {
                    mPad.setLeftRight(event.getX()
                            - (mPadHalfWidth * 3), event.getX() + (mPadHalfWidth * 3),12);
                    mPad.setTopBottom(event.getY()
                            - mPadHalfHeight, event.getY() + mPadHalfHeight);
                } else {

                    // At most two pointers are examined.
                    final int POINT_COUNT = event.getPointerCount() > 2 ? 2 : event
                            .getPointerCount();
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_DOWN:

                            if (event.getX() >= mMoveUpButton.getLeft()
                                    && event.getX() <= mMoveUpButton.getRight()
                                    && event.getY() >= mMoveUpButton.getTop()
                                    && event.getY() <= mMoveUpButton.getBottom()) {

                                mPadY_Location = 1;

                            } else if (event.getX() >= mMoveDownButton
                                    .getLeft()
                                    && event.getX() <= mMoveDownButton
                                    .getRight()
                                    && event.getY() >= mMoveDownButton.getTop()
                                    && event.getY() <= mMoveDownButton
                                    .getBottom()) {

                                mPadY_Location = 2;

                            } else {

                                if (mItemState.getItemState_LengthUp()) {
                                    mPad.setLeftRight(event.getX()
                                            - (mPadHalfWidth * 3), event.getX() + (mPadHalfWidth * 3),12);
                                    mPad.setTopBottom(event.getY()
                                            - mPadHalfHeight, event.getY() + mPadHalfHeight);
                                } else {
                                    mPad.setLeftRight(event.getX()
                                            - mPadHalfWidth, event.getX() + mPadHalfWidth,4);
                                    mPad.setTopBottom(mPadBasicTop,
                                            mPadBasicBottom);

                                }
                                mPadY_Location = 0;

                            }

                            break;

                        // Lifting the last finger stops vertical movement.
                        case MotionEvent.ACTION_UP:
                            mPadY_Location = 0;
                            break;

                        case MotionEvent.ACTION_POINTER_UP:
                            // 포인터가 떨어진 경우
                            final int POINT_INDEX = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK)
                                    >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                            // Another finger lifted: vertical movement stops only if it was the
                            // finger recorded on a move button.
                            final int POINT_ID = event.getPointerId(POINT_INDEX);

                            if (mPointerId == POINT_ID) {
                                mPadY_Location = 0;
                            }
                            break;

                        // On moves and new fingers, each of the first two pointers either holds a
                        // move button, recording its id, or drags the pad. With a single finger
                        // off the buttons, vertical movement stops.
                        case MotionEvent.ACTION_MOVE:
                        case MotionEvent.ACTION_POINTER_DOWN:
                            for (int i = 0; i < POINT_COUNT; i++) {
                                if (event.getX(i) >= mMoveUpButton.getLeft()
                                        && event.getX(i) <= mMoveUpButton.getRight()
                                        && event.getY(i) >= mMoveUpButton.getTop()
                                        && event.getY(i) <= mMoveUpButton.getBottom()) {
                                    mPadY_Location = 1;
                                    mPointerId = event.getPointerId(i);
                                } else if (event.getX(i) >= mMoveDownButton

                                        .getLeft()
                                        && event.getX(i) <= mMoveDownButton
                                        .getRight()
                                        && event.getY(i) >= mMoveDownButton.getTop()
                                        && event.getY(i) <= mMoveDownButton
                                        .getBottom()) {
                                    mPadY_Location = 2;
                                    mPointerId = event.getPointerId(i);
                                } else {

                                    if (mItemState.getItemState_LengthUp()) {
                                        mPad.setLeftRight(event.getX(i)
                                                - (mPadHalfWidth * 3), event.getX(i)
                                                + (mPadHalfWidth * 3),12);
                                        mPad.setTopBottom(event.getY(i)
                                                - mPadHalfHeight, event.getY(i) + mPadHalfHeight);
                                    } else {
                                        mPad.setLeftRight(event.getX(i)
                                                - mPadHalfWidth, event.getX(i) + mPadHalfWidth,4);
                                        mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);

                                    }
                                    if (POINT_COUNT == 1) {
                                        mPadY_Location = 0;
                                    }
                                }
                            }
                            break;
                    }
                }
            }

            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {

        }

        // SurfaceTextureListener
        // - 텍스쳐가 사용 가능해졌을 때 호출
        @Override
        public void onSurfaceTextureAvailable(final SurfaceTexture surface,
                                              int width, int height) {
            // Takes the real surface size; objects are rebuilt under the monitor when none are
            // built yet or when the size differs from the saved one.
            boolean sizeChanged = width != mScreenWidth || height != mScreenHeight;
            // 뷰 가로
            mScreenWidth = width;
            // 뷰 세로
            mScreenHeight = height;

            if (!mReadyObjectCheck || sizeChanged) {
                synchronized (HellStage2_TextureView.this) {
                    readyObject(width, height);
                }
            }

        } // onSurfaceTextureAvailable()

        // onSurfaceTextureSizeChanged
        // - 텍스쳐 사이즈가 변경 되었을때 호출
        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface,
                                                int width, int height) {
            // Rebuilds every object for the new size, under the monitor so no frame runs during
            // it.
            mScreenWidth = width;
            mScreenHeight = height;
            synchronized (HellStage2_TextureView.this) {
                readyObject(width ,height);
            }

        } // onSurfaceTextureSizeChanged()

        // onSurfaceTextureDestroyed
        // - 텍스쳐가 파괴될 때 호출
        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {

                synchronized (HellStage2_TextureView.this) {

                    // Returning true lets TextureView release the SurfaceTexture. The lock first
                    // waits for a frame in progress, which holds the activity's monitor.
                    return true;

                } // synchronized

        } // onSurfaceTextureDestroyed()
    }

    /**
     * Requests a new rewarded ad with a fresh AdRequest; it is called again when an ad closes and
     * when the dialog finds none loaded, so one can be ready for a later revival.
     */
    public void loadRewardedVideoAd() { // 동영상 광고 로드
        mRewardedVideoAd.loadAd("ca-app-pub-0000000000000000/0000000000", new AdRequest.Builder().build());
    }

    @Override
    public void onRewardedVideoAdClosed() {
        loadRewardedVideoAd();// 동영상 광고 종료 콜백함수
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int error) {
    }

    @Override
    public void onRewardedVideoAdLoaded() {
    }

    @Override
    public void onRewardedVideoAdOpened() {
    }

    /**
     * The reward closes the game-over dialog kept in mAlertDialog and shows the revival
     * confirmation.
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

    public void adReviveDialog() { // 플레이어가 광고를 시청하면 목숨과 HP를 다시 채우고 게임 재개
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.AdReviveMessage);
        builder.setCancelable(false).setNegativeButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The revival matches the free and coin paths: flags cleared, a falling ball
                // turned upward, life and HP reset from saved values, and the loop started only if
                // it is stopped.
                mDialogState = false;
                mDeathOrGameOverSwitch = false;
                if (mBall.getSpeedY() > 0.0f) // 공이 아래로 움직이고 있으면 속도값을 음수로 변환하여 이동방향 위쪽
                    mBall.setSpeedY(-mBall.getSpeedY());
                mLife = mSP.getInt("Life", 1);
                mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                mHP = mSP.getInt("HP", 3);
                if (!mIsRunnable)
                    mGameView.gameStart();
                dialog.cancel();
            }
        });
        AlertDialog alertDialog01 = builder.create();
        alertDialog01.setCanceledOnTouchOutside(false);
        alertDialog01.show();
    }



}
