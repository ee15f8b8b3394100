/*
 * Runs a boss fight screen for a paddle-and-ball game. onCreate reads saved settings from the
 * "Data" preferences and looks up the HUD views. It then makes the inner GameView the content and
 * lays the HUD back over it. GameView.gameStart starts a frame thread: about every 16 ms it locks
 * the canvas, scrolls the background, runs the collision checks and item effects, advances the
 * boss's numbered state sequence in eventAnime, and draws every object in mObjectList. Four Timers
 * run beside it for MP and item countdowns, sound resets, arrow shots and boss attack waves, all
 * sharing the outer activity's fields. Game over, pause, tutorial and ad-revive dialogs set
 * mDialogState and stop or restart that loop.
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
import android.view.SurfaceHolder;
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
import android.view.SurfaceView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.reward.RewardItem;
import java.util.Iterator;
import android.graphics.Color;
import android.view.MotionEvent;

/**
 * Second easy boss stage. It owns the music, sound, pause, tutorial and rewarded-ad revive
 * dialogs. mDialogState is true while any of these dialogs is open.
 * Boss stage screen. Item pickups here adjust coins, effect timers, the ball and the pad.
 * Hosts boss stage 2: the fields hold the game state that the inner GameView builds and uses, and
 * the class is also the rewarded video ad listener.
 */
public class EasyBossStage2_SurfaceView extends AppCompatActivity implements methodZip,  RewardedVideoAdListener {
    /**
     * Created at the end of onCreate; onResume, onPause and the pause dialog check it for null
     * because lifecycle callbacks can reach them before or without it.
     */
    private GameView mGameView = null;
    private Context mContext;

    private SurfaceHolder mSurfaceHolder;
        private Paint mPaint;
    private Canvas mCanvas;
    /**
     * private Objects
     */
    // 플레이어 무기
        private Pad mPad;
        private Ball mBall;
        private EasyBoss2 mBoss;
        /**
         * Pool of 30 falling boss shots, reused by switching each one on and off. The boss attack
         * timer uses only the first 20 while the boss HP is above 10000 and all 30 below that.
         */
        private EasyBoss2_Attack[] mBossAttack = new EasyBoss2_Attack[30];
        private Bitmap mBackground;
    // 폭발 효과
        private Boom1[] mBoom1 = new Boom1[150];
        /**
         * Shared by meteor hits (boom2_1) and the boss death blasts (boom2_3); each call takes
         * only the first free slot, and when all 50 are busy the blast is not shown.
         */
        private Boom2[] mBoom2 = new Boom2[50];
        /**
         * Pool for the pad-hit blast in boom2_2, drawn red/yellow in mBoom2 but black/white here.
         */
        private Boom2[] mBoom3 = new Boom2[10];
        /**
         * Large debris for the boss dash impact; boom3_Boss switches on every free slot at once,
         * so one impact can launch all 100 pieces.
         */
        private Boom1[] mBoom4_Boss = new Boom1[100];
        /**
         * Debris for the pad breaking during skill 2; skillRunner waits until none of these 100
         * slots is active before it ends the skill.
         */
        private Boom1[] mBoom4_Pad = new Boom1[100];
    // 아이템 떨어뜨리기
    /**
     * This array has a fixed 50 slots, and every loop touches all of them. Each slot must hold an
     * ItemDraw before these methods run.
     */
    //보호막 파괴시 나오는 파편 이미지 클래스들 소환(패드,보스 모두 소환)
    //아이템 드로우 관련 생성
        private ItemDraw[] mItemDraw = new ItemDraw[50];
    /**
     * Holds which item effect is active right now; itemState_ShowAndApply compares it with the
     * countdown timers to detect the frame an effect starts or ends.
     */
    private ItemState mItemState = new ItemState();
    //화살
        private Arrow[] mArrow = new Arrow[15];
    // 여러가지 variable
    private Random mRan = new Random();
        /**
         * Built in readyObject1 with only the boss, and filled with the rest in readyObject2.
         * Objects are drawn in insertion order, so later entries appear on top.
         */
        private ArrayList<DrawObject> mObjectList;
    /**
     * Thread
     */
    /**
     * volatile because the running flag is read and written from both the game thread and the UI
     * thread.
     */
    // variables for animation
    private volatile boolean mIsRunnable = false;
    /**
     * The frame loop exits as soon as it finds it is no longer the thread stored here, so a new
     * gameStart quietly retires any older loop.
     */
    private volatile Thread mGameThread;

        /**
         * Set at the end of readyObject1; the frame loop calls readyObject1 itself if the surface
         * callback has not prepared the objects yet.
         */
        private boolean mReadyObjectCheck = false;
    /**
     * Guards surfaceCreated so the objects are built once; a surface recreated after returning to
     * the app keeps the current fight state.
     */
    private boolean mFirstRunSwitch = true;
    /**
     * Set by onPause. A running loop clears it and carries on, while a stopped loop exits when it
     * sees it; checkWallCollision also reads it to avoid restarting after a lost ball.
     */
    private boolean mHomeSwitch;
    /**
     * Frame budget in milliseconds. A frame that took 10 ms sleeps the remaining 6 ms; a frame
     * over 16 ms does not sleep at all.
     */
    private int mSleepTime = 16;
    /**
     * ScreenSize 기기 화면 사이즈
     */
        private int mScreenWidth;
        private int mScreenHeight;

    /**
     * 캐릭터 정보
     */
    private int mBallDamage;
        /**
         * Pad health. A boss shot takes 1 and a dash hit takes 3; the frame loop opens the
         * game-over dialog once it reaches 0.
         */
        private int mHP;
    private int mCoin;
    /**
     * Decremented in checkWallCollision each time the ball falls out the bottom; 0 ends the game
     * just as mHP does.
     */
    private int mLife; // 생명 (My Life)

        /**
         * Base unit for nearly every size and speed in the fight: the smaller screen side divided
         * by 40 in integer math, so 1080x1920 gives 27.
         */
        private float mBallRadius;
    /**
     * Copied from the ball once per frame by setBallLTRB, so all checks in one frame use the same
     * box.
     */
    private float mBallLeft, mBallTop, mBallRight, mBallBottom;

    /**
     * mPadHalfWidth and mPadHalfHeight are fixed at setup; the edge values are refreshed each
     * frame by setPadLTRB.
     */
    private float mPadHalfWidth, mPadTop, mPadBottom, mPadRight, mPadLeft, mPadHalfHeight;
    /**
     * Basic top/bottom is the pad's resting band, and the up/down buttons shift it. The backups
     * restore the starting band when LengthUp ends, and the limits stop the button moves.
     */
    private float mPadBasicTop, mPadBasicBottom, mPadBasicTopLimit, mPadBasicBottomLimit, mPadBasicTopBackup, mPadBasicBottomBackup;
    private float mBossLeft, mBossRight, mBossTop, mBossBottom;
    private float mButtonAlphaSet;
    /**
     * Boss HP as a plain number. It starts at 0, the intro fills it to 30000, each damage source
     * subtracts from it, and each frame copies it to the boss and its bar.
     */
    private int mBossHP_Num;
    /**
     * Pointer id of the finger last seen on the up or down button; lifting that finger stops the
     * vertical move.
     */
    private int mPointerId;
    /**
     * Upper bound of the random roll in setItemPercent. It is 70 by default and 300 during meteor,
     * so a larger value means rarer drops.
     */
    private int mItemPercent;
    /**
     * 0 means no vertical move, 1 moves the pad up and 2 moves it down; set by the touch handler
     * and applied each frame in setPadLTRB.
     */
    private int mPadY_Location;
    //배경 스크롤 변수
    private float mBackgroundScroll1;
    private float mBackgroundScroll2;
    /**
     * True while the tutorial, game-over or pause dialog is open; onResume and the lost-ball path
     * then keep the game stopped.
     */
    private boolean mDialogState;
    private AlertDialog mAlertDialog;
    private AlertDialog.Builder mAlertDialogBuilder;

    /**
     * 아이템 타이머 변수
     */
    private int mItemTimer_Meteor, mItemTimer_SizeUp, mItemTimer_Magnet, mItemTimer_LengthUp, mItemTimer_ArrowFire;

    /**
     * Layout 선언
     */
    private RelativeLayout mScreen;
    private RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        private TextView mLifeShowText;
    private ImageView mLifeImage;
        private ProgressBar mHP_Bar;
        private ProgressBar mBossHP_Bar;
    /**
     * Effect icons and their countdown labels, faded in and out by itemState_ShowAndApply and
     * placed in a column by readyObject1.
     */
    private TextView mItemImage_Meteor, mItemImage_SizeUp, mItemImage_Magnet, mItemImage_LengthUp, mItemImage_ArrowFire;
    private TextView mItemText_Meteor, mItemText_SizeUp, mItemText_Magnet, mItemText_LengthUp, mItemText_ArrowFire;
    // Clear After Button
    private Button mPreviousStageButton;
    private Button mHomeButton;
    private Button mNextStageButton;
    //
    private float mSetScreenAlpha = 1.0f;
    /**
     * Set when the pause dialog opens so its resume path can restart the loop even if the death
     * flag is set.
     */
    private boolean mBackPressed;
    // Sound
    private boolean mMusic;
    private boolean mSoundEffect;
    private Sound mSound;
    // Timer
    private Timer mTimer;
    private TimerTask mTask;
    private Timer mArrowFireTimer;
    private TimerTask mArrowFireTask;
    /**
     * Period in milliseconds between arrow shots while ArrowFire is active; read from preferences
     * with a default of 1500.
     */
    private int mArrowFireSpeed;
    // Boss Attack Timer;
    private Timer mBossAttackTimer;
    private TimerTask mBossAttackTask;
    /**
     * Counts boss attack timer ticks between waves; reset to 0 after each wave.
     */
    private int mBossAttackCount;
    private Timer mSoundResetTimer;
    private TimerTask mSoundResetTask;
    // Skill
    // main object declare
    private Button mSkillUseButton;
        private boolean mSkillState;
        private ProgressBar mMP_Bar;
    // Skill - 1
        private boolean mSkill1_Equip;
    private final int mCoinRevivalPrice = 150;
    // Skill1
    private Skill1[] mSkill1 = new Skill1[15];
        private int mSkill1_Damage;
    //Skill - 2
        private boolean mSkill2_Equip;
        private int mSkill2_Damage;
    /**
     * True while the skill 2 dash runs. The frame loop then skips the normal collision checks,
     * item timers stop counting down and touches do not move the pad.
     */
    private boolean mSkill2_Switch;
    // Skill - 3
        private boolean mSkill3_Equip;
    private Skill3[] mSkill3 = new Skill3[4];
    /**
     * True while the skill 3 balls are out; MP drains instead of filling while it is set.
     */
    private boolean mSkill3_Switch;
        private int mSkill3_Damage;
    // MP
        private int mMP;
    /**
     * MP gained per second: 1 normally, 2 with the double-MP item.
     */
    private int mMP_Plus;
    // Skill2
    private boolean mSkill2_BossCollisionSwitch;
    /**
     * Upward step of the dashing pad, raised by 1 each frame. After n frames the pad has moved
     * n(n-1)/2 pixels, so 50 frames cover 1225.
     */
    private int mSkill2_Speed;
    // SP
        private SharedPreferences mSP;

    // other variables
    private SharedPreferences.Editor mEditor;
    // AD
    private RewardedVideoAd mRewardedVideoAd;
    // FreeRebirth
    private boolean mFreeRevivalSwitch;
    /**
     * Free revives left; the game-over dialog offers the free option while this is above 0 and the
     * item was bought.
     */
    private int mFreeRevivalCount;
    /**
     * Set when the ball is lost or the game is over; onResume and the pause dialog check it before
     * restarting.
     */
    private boolean mDeathOrGameOverSwitch;
    /**
     * Set by gameStop and cleared by gameStart; lets onResume restart a loop that a pause stopped
     * even when the death flag is set.
     */
    private boolean mGameStopSwitch;
    /**
     * mMeteorBoomCount cycles 0 to 9 so only one meteor hit in ten plays a sound; the damage
     * fields are read from preferences.
     */
    private int mMeteorBoomCount, mMeteorDamage, mSizeUpDamage, mArrowDamage;
    private ImageView mMoveUpButton, mMoveDownButton;
    private MediaPlayer mBGM, mBossAppearSound1, mBossAppearSound2;
        /**
         * Whether the normal-difficulty version of this boss was beaten. It chooses the layout,
         * turns on the up/down pad buttons and changes the MP bar's shape.
         */
        private boolean mNormalBoss2_ClearSwitch;
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // Every setting, upgrade and saved coin count in this screen comes from this one private
        // preferences file.
        mSP = getSharedPreferences("Data", MODE_PRIVATE);
        mEditor = mSP.edit();
        /**
         * 보스 잡은 후
         */
        mNormalBoss2_ClearSwitch  = mSP.getBoolean("Normal Boss 2 Clear", false);
        // The clear flag chooses between two layouts. The move buttons are looked up only under
        // the same flag, and onTouch reads them only under that flag.
        if (mSP.getBoolean("Normal Boss 2 Clear", false)){
            setContentView(R.layout.boss_activity2);
        } else {
            setContentView(R.layout.boss_activity1);
        }
        /**
         * Context
         */
        mContext = this;
        /**
         * Sound Set
         */
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        /**
         * ScreenSize Set
         */
        mScreenWidth = mSP.getInt("Screen Width Size", 0);
        // A default of 0 means these must have been saved before this screen opens, because all
        // sizes and random ranges come from them.
        mScreenHeight = mSP.getInt("Screen Height Size", 0);

        // Sound Load
        mMusic = mSP.getBoolean("Music", true);
        mSoundEffect = mSP.getBoolean("Sound Effect", true);

        // Get Shared
        mCoin = mSP.getInt("Coin", 0);
        mLife = mSP.getInt("Life", 1);
        mHP = mSP.getInt("HP",3);
        mBallDamage = mSP.getInt("Ball Damage", 10);
        mItemPercent = mSP.getInt("Item Percent", 70);
        mMeteorDamage = mSP.getInt("Meteor Damage", 5);
        // If no separate size-up damage was saved, the enlarged ball does the same damage as the
        // normal ball.
        mSizeUpDamage = mSP.getInt("Size Up Damage", mSP.getInt("Ball Damage", 10));
        mArrowDamage = mSP.getInt("Arrow Damage", 50);
        mArrowFireSpeed = mSP.getInt("Arrow Fire Speed", 1500);
        /**
         * Item
         */
        // DoubleMP Item
        if (mSP.getBoolean("double_mp", false)) { // MP 증가량 2배
            // Doubles the MP added on each one-second tick of the main timer.
            mMP_Plus = 2;
        } else {
            mMP_Plus = 1;
        }
        //Free Revival Item
        if (mSP.getBoolean("free_revive", false)) {
            // The free revive item grants two revives in this fight.
            mFreeRevivalSwitch = true;
            mFreeRevivalCount = 2;
        } else {
            mFreeRevivalSwitch = false;
            mFreeRevivalCount = 0;
        }
        /**
         * Layout Set
         */
        mLifeImage = (ImageView) findViewById(R.id.lifeImageView_Boss);
        mLifeShowText = (TextView) findViewById(R.id.lifeShowTextView_Boss);
        // The life label is filled from a format string with the current life count;
        // checkWallCollision and the revive paths refresh it the same way.
        mLifeShowText.setText(getString(R.string.LifeShow,mLife));

        mHP_Bar = (ProgressBar)findViewById(R.id.padHP_Boss);
        mScreen = (RelativeLayout)findViewById(R.id.bossStageScreen);
        mBossHP_Bar = (ProgressBar) findViewById(R.id.bossHP);

        mItemImage_Meteor = (TextView)findViewById(R.id.itemMeteorImage_Boss);
        mItemImage_SizeUp = (TextView)findViewById(R.id.itemSizeUpImage_Boss);
        mItemImage_Magnet = (TextView)findViewById(R.id.itemMagnetImage_Boss);
        mItemImage_LengthUp = (TextView)findViewById(R.id.itemLengthUpImage_Boss);
        mItemImage_ArrowFire = (TextView)findViewById(R.id.itemArrowFireImage_Boss);

        mItemText_Meteor = (TextView)findViewById(R.id.itemMeteorText_Boss);
        mItemText_SizeUp = (TextView)findViewById(R.id.itemSizeUpText_Boss);
        mItemText_Magnet = (TextView)findViewById(R.id.itemMagnetText_Boss);
        mItemText_LengthUp = (TextView)findViewById(R.id.itemLengthUpText_Boss);
        mItemText_ArrowFire = (TextView)findViewById(R.id.itemArrowFireText_Boss);
        /**
         * Skill Set
         */
        // Equip
        mSkill1_Equip = mSP.getBoolean("Skill 1 Equip", false);
        mSkill2_Equip = mSP.getBoolean("Skill 2 Equip", false);
        mSkill3_Equip = mSP.getBoolean("Skill 3 Equip", false);
        // Set
        if(!mSkill1_Equip && !mSkill2_Equip && !mSkill3_Equip) mSkillState = false;
        else mSkillState = true;
        /*
         * MP Bar frame
         */
        mMP_Bar = (ProgressBar) findViewById(R.id.padMP_Boss);
        // 객체 생성
        mSkillUseButton = (Button) findViewById(R.id.bossFromSkillUse_Boss);
        // SkillUse Button
        if(mSkillState) skillUse();
        //  Skill Set
        if(mSkill1_Equip) mSkillUseButton.setBackgroundResource(R.drawable.easy_boss1);
        else if(mSkill2_Equip) mSkillUseButton.setBackgroundResource(R.drawable.easy_boss2);
        else if(mSkill3_Equip) mSkillUseButton.setBackgroundResource(R.drawable.easy_boss3);
        else {
            // MP Bar Gone
            mMP_Bar.setVisibility(View.GONE);
            // Skill Use Button Remove
            mScreen.removeView(mSkillUseButton);
            // With no skill equipped the button is removed and the reference cleared. Every later
            // use of it sits behind mSkillState or a skill switch, and those stay false here.
            mSkillUseButton = null;
        }
        // The up/down buttons exist only in the cleared layout, so the references stay null
        // otherwise and onTouch uses them only when the flag is set.
        if(mNormalBoss2_ClearSwitch){
            mMoveUpButton = findViewById(R.id.padMoveUpButton_Boss);
            mMoveDownButton = findViewById(R.id.padMoveDownButton_Boss);
        }
        // Called while the XML layout is still the content view, because the clear-stage buttons
        // are found by id here.
        setClearAfterButton();
        /**
         * RewardedVideo AD
         */
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        // The activity is its own ad listener, so a completed reward reaches onRewarded below and
        // opens the revive dialog.
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();
        /**
         * Game View
         * */
        mGameView = new GameView(this);
        // The surface view replaces the XML layout as content, and the HUD layout found above is
        // added back over it full screen, so HUD views draw over the game.
        setContentView(mGameView);
        addContentView(mScreen, mParams);
        // Starts the loop before the surface exists; the loop waits one second first and builds
        // the objects itself if surfaceCreated has not.
        mGameView.gameStart();
    }
    /**
     * Needs a skill button, so onCreate calls it only when a skill is equipped. The click fires
     * only when MP has reached the bar's max and skill 3 is not already running.
     */
    public void skillUse(){
        mSkillUseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMP >= mMP_Bar.getMax() && !mSkill3_Switch) {
                    // Skills 1 and 2 spend the full bar at once. Skill 3 keeps its MP, and the
                    // main timer drains it by 3 per second while the balls are out.
                    if(!mSkill3_Equip) mMP = 0;
                    // The button is dimmed until MP is full again; the main timer brings it back
                    // to full opacity.
                    mSkillUseButton.setAlpha(0.5f);
                    int i = 0;
                    if (mSkill1_Equip) {
                        if (mSound != null) mSound.alphaSound(mSoundEffect);
                        for (Skill1 skill : mSkill1) {
                            // Sends out all 15 skill-1 shots in one click;
                            // checkBossCollision_Skill1 switches each off when it hits the boss.
                            skill.setSwitch(true);
                        }
                    } else if (mSkill2_Equip) {
                        if (mSound != null) mSound.skill2_SoundEffect(mSoundEffect);
                        skill2_Start();
                    } else if (mSkill3_Equip) {
                        if (mSound != null) mSound.alphaSound(mSoundEffect);
                        for (i = 0; i < mSkill3.length; i++) {
                            // Each skill-3 ball is placed by its index, so the four start from set
                            // positions every time the skill is used.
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
     * Wires the three buttons shown after the boss is cleared; eventAnime makes them visible in
     * state 9.
     */
    public void setClearAfterButton(){
        mPreviousStageButton = findViewById(R.id.previousStageButton);
        mPreviousStageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 소리 재생
                if (mSound != null) mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
                // There is no earlier stage to return to from here, so this button only changes
                // its label.
                mPreviousStageButton.setText(getString(R.string.NoPreviousStage));
            }
        });

        mHomeButton = findViewById(R.id.homeButton);
        mHomeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 소리 재생
                if (mSound != null) mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
                try {
                    // Sleeps 300 ms on the UI thread after the click sound starts, before the
                    // sound pool and music are released.
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Coins picked up in the fight are saved only on these exits, in gameStop and
                // nowhere else in this class.
                mEditor.putInt("Coin", mCoin).commit();
                soundRelease();
                // 음악 정지
                musicStop();
                // 화면 전환
                Intent intent = new Intent(EasyBossStage2_SurfaceView.this, MainActivity.class);
                intent.putExtra("Intro", false);
                // Clears the task so the main screen becomes the only activity left.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                overridePendingTransition(0, 0);
                activityEnd();
            }
        });

        mNextStageButton = findViewById(R.id.nextStageButton);
        mNextStageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 소리 재생
                if (mSound != null) mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                mEditor.putInt("Coin", mCoin).commit();
                soundRelease();
                // 음악 정지
                musicStop();
                // 화면 전환
                Intent stage3 = new Intent(EasyBossStage2_SurfaceView.this,EasyStage3_1_SurfaceView.class);
                startActivity(stage3);
                overridePendingTransition(0, 0);
                activityEnd();
            }
        });

    }
    /**
     * Freezes play for the skill 2 dash: the ball and every item keep their speeds in backups and
     * stop. The pad's current top and bottom are saved so skillRunner can put it back.
     */
    public void skill2_Start(){
        // Ball
        mBall.setSpeedX_Backup(mBall.getSpeedX());
        mBall.setSpeedY_Backup(mBall.getSpeedY());
        mBall.setSpeedX(0);
        mBall.setSpeedY(0);
        // ItemDraw
        for(ItemDraw item : mItemDraw){
            item.setSpeedX_Backup(item.getSpeedX());
            item.setSpeedY_Backup(item.getSpeedY());
            item.setSpeedX(0);
            item.setSpeedY(0);
        }
        // Pad
        mPad.setTopBackup(mPadTop);
        mPad.setBottomBackup(mPadBottom);
        mSkill2_Switch = true;
        mPad.setSkill2_Switch(mSkill2_Switch);
    }
    /**
     * The ball gets its saved speed back. Items are set to the plain falling speed of radius/3 (9
     * per frame at radius 27) rather than their saved speeds, so items pulled by the magnet also
     * fall straight again.
     */
    public void skill2_End(){
        // Ball
        mBall.setSpeedX(mBall.getSpeedX_Backup());
        mBall.setSpeedY(mBall.getSpeedY_Backup());
        for(ItemDraw item : mItemDraw){
            item.setSpeedXY(0, mBallRadius/3);
        }
        mPad.setSkill2_Switch(false);
    }
    /*
     * activityDestroy
     */
    public void activityEnd(){
        // 메모리 해제
        System.gc();
        System.runFinalization();
        //
        finish();
        System.exit(0);

        finishAffinity();
        ActivityCompat.finishAffinity(this);
        android.os.Process.killProcess(android.os.Process.myPid());
    }
    /*
     * Override Method
     */
    @Override
    protected void onResume() {
        // The ad object must be told about resume and pause along with the activity.
        mRewardedVideoAd.resume(this);
        super.onResume();
        // Restarts only a loop that is not already running and only when no dialog is open. Since
        // onPause always calls gameStop, mGameStopSwitch is true after any pause, so the death
        // flag alone does not keep the game stopped.
        if (mGameView != null && !mIsRunnable) {
            if ((!mDeathOrGameOverSwitch || mGameStopSwitch) && !mDialogState) {
                mGameView.gameStart();
            }
        }
        // musicStart plays the music only once boss HP is at least 1, so resuming before the intro
        // has filled the bar stays silent.
        musicStart();
    }

    @Override
    protected void onPause() {
        mRewardedVideoAd.pause(this);
        super.onPause();
        // Tells a still-running frame loop that the app went to the background; the loop exits
        // once gameStop clears mIsRunnable.
        mHomeSwitch = true;
        // gameStop saves coins and cancels all four timers; onResume builds new ones through
        // gameStart.
        if(mGameView != null) mGameView.gameStop();
        musicPause();

    }

    @Override
    public void onDestroy(){
        // Releases the ad object when the activity is destroyed.
        mRewardedVideoAd.destroy(this);
        super.onDestroy();
    }



    //SurfaceView
    //게임화면 처리

    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {

        /**
         * Registers itself for surface and touch callbacks and keeps the holder in the outer field
         * the frame loop locks. It creates the sound effect player and three music players; the
         * background track loops until paused or stopped.
         */
        public GameView(Context context) {
            super(context);
            getHolder().addCallback(this);
            mSurfaceHolder = getHolder();
            setOnTouchListener(this);
            mSound = new Sound(getContext());

            mBGM = MediaPlayer.create(getContext(), R.raw.easy_boss_bgm);
            mBossAppearSound1 = MediaPlayer.create(getContext(), R.raw.easy_boss2_appear_sound1);
            mBossAppearSound2 = MediaPlayer.create(getContext(), R.raw.easy_boss2_appear_sound2);
            mBGM.setLooping(true);
        }

        /**
         * Shows the tutorial picture on the UI thread. Play does not move on meanwhile: eventAnime
         * fills the boss HP only after the first-run preference is false, which happens when OK is
         * pressed.
         */
        public void firstRun() {

            mDialogState = true;

            runOnUiThread(new Runnable() {
                @Override
                public void run() {

            RelativeLayout relativeLayout = new RelativeLayout(mContext);
            relativeLayout.setGravity(Gravity.CENTER);

            ImageView tutorialIMG = new ImageView(mContext);
            tutorialIMG.setImageResource(R.drawable.tutorial_easy_boss2);
            relativeLayout.addView(tutorialIMG);

            // The picture is two thirds of the screen width, and its height follows a fixed ratio.
            // A 1080-wide screen gives 720 wide and 754 tall.
            tutorialIMG.getLayoutParams().width = (int) (mScreenWidth / 1.5f);
            tutorialIMG.getLayoutParams().height = (int) (mScreenWidth / 1.5f / 0.954F);

            AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());
            dialog.setView(relativeLayout);
            dialog.setTitle(R.string.EasyBoss2_FirstRunTitle);
            dialog.setMessage(R.string.EasyBoss2_FirstRunMessage);

            dialog.setCancelable(false)
                    .setNegativeButton(getString(R.string.OK),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    // Saving false both stops the tutorial appearing again and
                                    // lets the intro in eventAnime go on to fill the boss HP.
                                    mEditor.putBoolean("Easy Boss 2 First Run", false).commit();

                                    mDialogState = false;
                                    // The loop is normally still running here, because firstRun is
                                    // called from inside a frame, so gameStart runs only if
                                    // something stopped the loop meanwhile.
                                    if (!mIsRunnable)
                                        gameStart();
                                    dialog.cancel();
                                }
                            });


            AlertDialog alertDialog = dialog.create();
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.show();
                }
            });
        }


        /**
         * Starts one frame thread and four timers. gameStop must cancel the timers before this
         * runs again, because a cancelled java.util.Timer cannot take new tasks, so each start
         * builds fresh ones.
         */
        public void gameStart() {
            // Cleared on every start so onResume can tell a later stop from the current run.
            mGameStopSwitch = false;

            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // A one-second pause before the first frame gives onCreate and the surface
                        // callback time to finish.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    long startTime;
                    long sleepTime;

                    while(true) {
                        startTime = System.currentTimeMillis();

                        // Locks on the activity, the same monitor as soundReset, so a sound reset
                        // never runs in the middle of a frame.
                        synchronized (EasyBossStage2_SurfaceView.this) {
                            // A newer gameStart has replaced this thread, so this one stops.
                            if (Thread.currentThread() != mGameThread) break;

                            // Coming back from home: clear the flag and keep drawing
                            if(mIsRunnable && mHomeSwitch) {
                                mHomeSwitch = false;
                            } else if (!mIsRunnable && mHomeSwitch) {
                                break;
                            } else if (!mIsRunnable && !mHomeSwitch) {
                                break;
                            }

                            // Fallback setup in case the surface callback has not built the
                            // objects yet.
                            if(!mReadyObjectCheck) {
                                readyObject1(mScreenWidth, mScreenHeight);
                            }

                            mCanvas = mSurfaceHolder.lockCanvas();

                            // The surface is not ready; the loop tries again at once, skipping
                            // both the frame and the frame sleep.
                            if (mCanvas == null) {
                                continue;
                            }

                            // Draw background
                            if(mBackground.getHeight() + mBackgroundScroll1 > 0) {
                                mCanvas.drawBitmap(mBackground, 0, mBackgroundScroll1, null);
                            }
                            if(mBackground.getHeight() + mBackgroundScroll1 <= mCanvas.getHeight()) {
                                mCanvas.drawBitmap(mBackground, 0, mBackgroundScroll2, null);
                            }

                            mBackgroundScroll1 -= 3f;
                            mBackgroundScroll2 = mBackgroundScroll1 + mBackground.getHeight();

                            if(mBackground.getHeight() + mBackgroundScroll2 <= mCanvas.getHeight()) {
                                float temp = mBackgroundScroll1;
                                mBackgroundScroll1 = mBackgroundScroll2;
                                mBackgroundScroll2 = temp + mBackground.getHeight();
                            }

                            // Object edges are read once before the checks so every test in this
                            // frame sees the same positions.
                            setBallLTRB();
                            setPadLTRB();
                            setBossLTRB();

                            // During the skill 2 dash the ball and items are frozen, so their
                            // collisions are skipped; arrows, skills and the boss dash are still
                            // checked.
                            if(!mSkill2_Switch) {
                                checkWallCollision();
                                checkPadCollision();
                                checkBossCollision_Ball();
                                checkBossAttackCollision();
                                checkItemCollision();
                            }

                            checkBossCollision_Arrow();

                            if(mSkillState) {
                                skillRunner();
                            }

                            checkBossDashCollision();

                            itemState_ShowAndApply();

                            // Pushes the HP changed by this frame's hits to the boss and its bar.
                            mBoss.setHP(mBossHP_Num);
                            mBossHP_Bar.setProgress(mBossHP_Num);

                            // At or below 10000 HP the boss switches to its second phase. The boss
                            // flag limits the angry sound to one play, and the attack timer fires
                            // waves more often below this line.
                            if(mBossHP_Num <= 10000) {
                                if(mBoss.getBossAngrySoundSwitch()) {
                                    if(mSound != null) {
                                        mSound.easyBossAngrySoundEffect(mSoundEffect);
                                    }
                                    mBoss.setBossAngrySoundSwitch(false);
                                }
                            }

                            mHP_Bar.setProgress(mHP);
                            if(mSkillState) {
                                mMP_Bar.setProgress(mMP);
                            }

                            // Runs before the objects are drawn, so the "C L E A R" text in state
                            // 12 is drawn underneath them.
                            eventAnime();

                            Iterator<DrawObject> iter1 = mObjectList.iterator();
                            DrawObject temp;
                            while(iter1.hasNext()) {
                                temp = iter1.next();
                                temp.draw(mCanvas, mPaint);
                            }

                            // gameOverDialog calls gameStop, so on the next pass this loop finds
                            // mIsRunnable false and exits.
                            if(mLife <= 0 || mHP <= 0) {
                                gameOverDialog();
                            }

                            mSurfaceHolder.unlockCanvasAndPost(mCanvas);
                        }

                        // Subtracts this frame's work time from the budget so frames start about
                        // 16 ms apart.
                        sleepTime = mSleepTime - (System.currentTimeMillis() - startTime);
                        if(sleepTime > 0) {
                            try {
                                Thread.sleep(sleepTime);
                            }catch(InterruptedException e) {}
                        }
                    }
                }
            });

            // Stored before start so the new thread passes its own check and any older loop fails
            // it.
            mGameThread = thread;
            mIsRunnable = true;
            thread.start();

            // Main Timer
            mTask = new TimerTask() {
                // Ticks once a second: it drains or refills MP, shows the item counters and counts
                // the item timers down.
                @Override
                public void run() {

                    // Stop skill 3 when mp runs out
                    if (mSkill3_Switch) {
                        // Skill 3 ends once MP is used up: the balls are switched off and put back
                        // in place, and the button stays dimmed until MP refills.
                        if (mMP <= 0) {
                            ViewAlpha.setOnUiThread(EasyBossStage2_SurfaceView.this, 0.5f, mSkillUseButton);
                            mSkill3_Switch = false;
                            for(int i = 0; i < mSkill3.length; i++) {
                                mSkill3[i].setSwitch(false);
                                mSkill3[i].setXY(i);
                            }
                        }
                    }

                    // Decrease mp to use skill 3
                    if(mSkill3_Switch) {
                        // Skill 3 costs 3 MP per second, so a full bar of 60 keeps the balls out
                        // for about 20 seconds.
                        mMP = mMP - 3;
                    }

                    // Increase mp
                    if (mSkillState && mMP < mMP_Bar.getMax()) {
                        if(!mSkill3_Switch) {
                            mMP = mMP + mMP_Plus;
                        }
                        if(mMP >= mMP_Bar.getMax()) {
                            if(!mSkill3_Switch) {
                                ViewAlpha.setOnUiThread(EasyBossStage2_SurfaceView.this, 1.0f, mSkillUseButton);
                            }
                        }
                    }

                    // The counters are views, so they are updated on the UI thread.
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

                    // Item effects do not count down while skill 2 is running.
                    if(!mSkill2_Switch) {
                        if(mItemTimer_Meteor != 0) {
                            mItemTimer_Meteor--;
                        }
                        if(mItemTimer_SizeUp != 0) {
                            mItemTimer_SizeUp--;
                        }
                        if(mItemTimer_Magnet != 0) {
                            mItemTimer_Magnet--;
                        }
                        if(mItemTimer_LengthUp != 0) {
                            mItemTimer_LengthUp--;
                        }
                        if(mItemTimer_ArrowFire != 0) {
                            mItemTimer_ArrowFire--;
                        }
                    }
                }
            };
            mTimer = new Timer();
            // First tick one second after start, then every second.
            mTimer.schedule(mTask, 1000, 1000);

            // For reset sound that invalid play sound
            mSoundResetTask = new TimerTask() {
                // Every 10 seconds the sound effect player is released and rebuilt through
                // soundReset.
                @Override
                public void run() {
                    EasyBossStage2_SurfaceView.this.soundReset();
                }
            };
            mSoundResetTimer = new Timer();
            mSoundResetTimer.schedule(mSoundResetTask, 10000, 10000);

            // to shoot arrow when arrow-fire item state is true
            mArrowFireTask = new TimerTask() {
                // While ArrowFire is active, each period launches one arrow from the first free of
                // the 15. It starts at the pad's horizontal middle, three radii above the pad top.
                @Override
                public void run() {
                    if(mItemState.getItemState_ArrowFire()) {
                        for(Arrow arrow : mArrow) {
                            if(!arrow.getItemState_ArrowFire()) {
                                arrow.setItemState_ArrowFire(true);
                                arrow.setXY(((mPadRight - mPadLeft)/2f) + mPadLeft,
                                        mPadTop - (mBallRadius * 3f));
                                if(mSound != null) {
                                    mSound.arrowFireSound(mSoundEffect);
                                }
                                break;
                            }
                        }
                    }
                }
            };
            mArrowFireTimer = new Timer();
            // The first shot comes after one second, then one per mArrowFireSpeed milliseconds.
            mArrowFireTimer.schedule(mArrowFireTask, 1000, mArrowFireSpeed);

            // to shoot boss attack
            mBossAttackTask = new TimerTask() {
                // Runs every second but does nothing until the boss reaches state 5. A wave comes
                // every 5 ticks while HP is above 10000 and every 2 ticks below.
                @Override
                public void run() {
                    if(mBoss.getStateNumber() >= 5) {
                        if(mBossHP_Num > 10000) {
                            // mBossAttackCount is 1 after each wave, because the wave resets it
                            // and the line at the end adds 1; so the first wave comes on the sixth
                            // tick and later ones every fifth.
                            if(mBossAttackCount >= 5) {
                                for(int i = 0; i < mBossAttack.length; i++) {
                                    if(i >= 20) {
                                        break;
                                    }
                                    // Shots are launched only while the boss attack timer is below
                                    // 3, so each run of waves has three waves. At exactly 3 the
                                    // boss appearance sound plays.
                                    if(mBoss.getAttackTimer() < 3) {
                                        if (!mBossAttack[i].getSwitch()) {
                                            // Launched from a random x across the screen, ten
                                            // radii above the top edge, so each shot falls into
                                            // view.
                                            mBossAttack[i].setXY(mRan.nextInt(mScreenWidth), -(mBallRadius * 10f));
                                            mBossAttack[i].setSwitch(true);
                                        }
                                    }
                                }
                                if(mBoss.getAttackTimer() == 3) {
                                    EasyBossStage2_SurfaceView.this.bossAppearSoundPlay();
                                }
                                // The boss attack timer counts waves only while the boss is in
                                // state 5.
                                if(mBoss.getStateNumber() == 5) {
                                    mBoss.addAttackTimer(1);
                                }
                                mBossAttackCount = 0;
                            }
                        }else {
                            if(mBossAttackCount >= 2) {
                                for (EasyBoss2_Attack easyBossAttack : mBossAttack) {
                                    if (mBoss.getAttackTimer() < 3) {
                                        if (!easyBossAttack.getSwitch()) {
                                            easyBossAttack.setXY(mRan.nextInt(mScreenWidth), -(mBallRadius * 10f));
                                            easyBossAttack.setSwitch(true);
                                        }
                                    }
                                }
                                if(mBoss.getAttackTimer() == 3) {
                                    EasyBossStage2_SurfaceView.this.bossAppearSoundPlay();
                                }
                                if(mBoss.getStateNumber() == 5) {
                                    mBoss.addAttackTimer(1);
                                }
                                mBossAttackCount = 0;
                            }
                        }
                        mBossAttackCount++;
                    }
                }
            };
            mBossAttackTimer = new Timer();
            mBossAttackTimer.schedule(mBossAttackTask, 1000, 1000);
        }

        /**
         * Saves coins, marks the loop to stop and cancels all four timers along with their tasks.
         * The frame thread itself ends on its next pass when it sees mIsRunnable false.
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


        // Runs one frame of the boss intro, clear and death sequences depending on the boss state
        public void eventAnime() {
            // States 3, 5 and 11 have no case here, so nothing happens for them in this method;
            // the other numbers run the intro, music start, clear and death steps.
            switch (mBoss.getStateNumber()) {
                case 1:
                    // The fade takes about 100 frames, and only the first frame, at exactly 1.0,
                    // opens the tutorial and plays the start sound.
                    if (mSetScreenAlpha >= 0) {
                        if (mSetScreenAlpha == 1.0f && mSP.getBoolean("Easy Boss 2 First Run", true)) {
                            firstRun();
                        }

                        if (mSetScreenAlpha == 1.0f && mSound != null) {
                            mSound.bossStageStartSound(mSoundEffect);
                        }

                        mScreen.setAlpha(mSetScreenAlpha);
                        mSetScreenAlpha -= 0.01;
                    } else {
                        // The boss HP fills only once the tutorial is done. It rises 300 per
                        // frame, so 0 to 30000 takes 100 frames, with a tick sound at every
                        // multiple of 1500, 20 in all.
                        if (!mSP.getBoolean("Easy Boss 2 First Run", true)) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mScreen.setBackgroundColor(Color.TRANSPARENT);
                                }
                            });
                            mScreen.setAlpha(1.0f);
                            mBossHP_Bar.setAlpha(1.0f);
                            mHP_Bar.setAlpha(1.0f);

                            if (mBossHP_Num < 30000) {
                                if (mBossHP_Num % 1500 == 0 && mSound != null) {
                                    mSound.layA_BlockOrBossHP_Sound(mSoundEffect);
                                }

                                mBossHP_Num += 300;
                            } else {
                                if (mBossHP_Num >= 30000) {
                                    mBoss.setStateNumber(2);
                                }
                            }
                        }
                    }
                    break;
                case 2:
                    bossAppearSoundPlay();
                    mBoss.setStateNumber(3);
                    break;
                // State 4 starts the music and adds the pad, ball and pools to the draw list; the
                // fight proper begins in state 5.
                case 4:
                    if (mMusic) {
                        mBGM.start();
                    }
                    readyObject2();
                    mBoss.setStateNumber(5);
                    break;
                // Saves the clear flags. Life and HP are set high so the game-over check cannot
                // fire during the ending. Ball, arrows, skills and boss shots are removed from
                // drawing, and the shots are switched off as well.
                case 6:
                    mEditor.putBoolean("Boss Clear", true).commit();
                    mEditor.putBoolean("Easy Boss 2 Clear", true).commit();
                    mLife = 10;
                    mHP = 300;
                    mObjectList.remove(mBall);
                    for (Arrow arrow : mArrow) {
                        mObjectList.remove(arrow);
                    }
                    for (Skill1 skill : mSkill1) {
                        mObjectList.remove(skill);
                    }
                    for (Skill3 skill : mSkill3) {
                        mObjectList.remove(skill);
                    }
                    for (EasyBoss2_Attack attack : mBossAttack) {
                        attack.setSwitch(false);
                        mObjectList.remove(attack);
                    }
                    mBoss.setStateNumber(7);
                    break;
                // Death animation: about one frame in three sets off a blast at a random point
                // inside the boss. In state 8 the blast may also drop coins, and one frame in ten
                // plays a death sound.
                case 7:
                case 8:
                    if (mRan.nextInt(3) == 1) {
                        if (mBoss.getStateNumber() == 7) {
                            boom2_3(mRan.nextInt((int) (mBossRight - mBossLeft)) + mBossLeft,
                                    mRan.nextInt((int) (mBossBottom - mBossTop)) + mBossTop, false);
                        } else {
                            boom2_3(mRan.nextInt((int) (mBossRight - mBossLeft)) + mBossLeft,
                                    mRan.nextInt((int) (mBossBottom - mBossTop)) + mBossTop, true);
                        }
                    }

                    if (mRan.nextInt(10) == 5 && mSound != null) {
                        mSound.bossDeathSound(mRan.nextInt(3), mSoundEffect);
                    }

                    // Clearing the timers each frame lets itemState_ShowAndApply end every active
                    // effect.
                    mItemTimer_Meteor = 0;
                    mItemTimer_SizeUp = 0;
                    mItemTimer_Magnet = 0;
                    mItemTimer_LengthUp = 0;
                    mItemTimer_ArrowFire = 0;
                    break;
                // Removes the boss and enables the after-clear buttons, then moves on to the final
                // state.
                case 9:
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
                    mBoss.setStateNumber(12);
                    break;
                // The boss dash hit the bottom: sound and large debris at the boss's bottom edge.
                case 10:
                    if (mSound != null) {
                        mSound.bossDashCollisionBottom(mSoundEffect);
                    }
                    boom3_Boss(mBoss.getX(), mBossBottom);
                    mBoss.setStateNumber(11);
                    break;
                case 12:
                    mPaint.setColor(Color.GREEN);
                    mPaint.setTextSize(mBallRadius * 6);
                    // Draws directly on the canvas locked for this frame, which works only because
                    // eventAnime runs between lockCanvas and unlockCanvasAndPost.
                    mCanvas.drawText("C L E A R", mScreenWidth / 2, mScreenHeight * 0.2f, mPaint);

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mPreviousStageButton.setAlpha(mButtonAlphaSet);
                            mHomeButton.setAlpha(mButtonAlphaSet);
                            mNextStageButton.setAlpha(mButtonAlphaSet);
                        }
                    });

                    // The buttons fade in by 0.01 per frame, about 100 frames to full opacity.
                    if (mButtonAlphaSet < 1.0f) {
                        mButtonAlphaSet += 0.01;
                    }
                    break;
            }
        }

        /**
         * Runs on the frame thread. It stops play, waits one second, then builds the game-over
         * dialog on the UI thread. With free revives left it offers free revive, restart and main
         * menu; otherwise it offers ad revive, coin revive, restart and main menu.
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
                    LinearLayout llmain = new LinearLayout(GameView.this.getContext());
                    llmain.setOrientation(LinearLayout.VERTICAL);
                    llmain.setGravity(Gravity.CENTER);
                    final RadioGroup rg = new RadioGroup(GameView.this.getContext());
                    final RadioButton rb1 = new RadioButton(GameView.this.getContext());
                    final RadioButton rb2 = new RadioButton(GameView.this.getContext());
                    final RadioButton rb3 = new RadioButton(GameView.this.getContext());
                    final RadioButton rb4 = new RadioButton(GameView.this.getContext());

                    if (mFreeRevivalSwitch && mFreeRevivalCount > 0) {
                        rg.addView(rb1);
                        rg.addView(rb2);
                        rg.addView(rb3);
                        rg.setGravity(Gravity.CENTER);

                        rb1.setChecked(true);
                        rb1.setText(getString(R.string.FreeRevive, mFreeRevivalCount));
                        rb1.setTextSize(20);
                        rb2.setText(getString(R.string.Restart));
                        rb2.setTextSize(20);
                        rb3.setText(getString(R.string.GoToMain));
                        rb3.setTextSize(20);

                        llmain.addView(rg);
                    } else {
                        rg.addView(rb1);
                        rg.addView(rb2);
                        rg.addView(rb3);
                        rg.addView(rb4);
                        rg.setGravity(Gravity.CENTER);

                        rb1.setChecked(true);
                        rb1.setText(getString(R.string.AdRevive));
                        rb1.setGravity(Gravity.CENTER);
                        rb1.setTextSize(20);
                        // The coin option shows the 150-coin price next to the player's current
                        // coins.
                        rb2.setText(getString(R.string.CoinRevive, 150, mCoin));
                        rb2.setGravity(Gravity.CENTER);
                        rb2.setTextSize(20);
                        rb3.setText(getString(R.string.Restart));
                        rb3.setTextSize(20);
                        rb4.setText(getString(R.string.GoToMain));
                        rb4.setTextSize(20);

                        llmain.addView(rg);
                    }

                    mAlertDialogBuilder = new AlertDialog.Builder(GameView.this.getContext());

                    mAlertDialogBuilder.setView(llmain);
                    mAlertDialogBuilder.setTitle(getString(R.string.GameOverTitle))
                            .setMessage(getString(R.string.GameOverMessage))
                            .setCancelable(false)
                            .setPositiveButton(getString(R.string.OK), null);

                    mAlertDialog = mAlertDialogBuilder.create();
                    mAlertDialog.setCanceledOnTouchOutside(false);
                    mAlertDialog.show();

                    // The OK handler is replaced after show(), which skips the dialog's automatic
                    // dismiss. A failed ad or coin revive can then change its label and leave the
                    // dialog open; every other path closes it itself.
                    mAlertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mFreeRevivalSwitch && mFreeRevivalCount > 0) {
                                if (rb1.isChecked()) {
                                    mFreeRevivalCount -= 1;
                                    mDialogState = false;
                                    mDeathOrGameOverSwitch = false;

                                    // The revived ball always heads upward, away from the bottom
                                    // edge.
                                    if (mBall.getSpeedY() > 0) {
                                        mBall.setSpeedY(-mBall.getSpeedY());
                                    }

                                    // Revives restore life and HP to their saved starting values,
                                    // not to what was left.
                                    mLife = mSP.getInt("Life", 1);
                                    mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                                    mHP = mSP.getInt("HP", 3);

                                    // gameStop cleared mIsRunnable, so this normally restarts the
                                    // loop and the timers.
                                    if (!mIsRunnable) {
                                        gameStart();
                                    }

                                    mAlertDialog.cancel();
                                } else if (rb2.isChecked()) {
                                    soundRelease();
                                    musicStop();
                                    mAlertDialog.cancel();
                                    final Intent intent = new Intent(EasyBossStage2_SurfaceView.this, EasyBossStage2_SurfaceView.class);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                } else if (rb3.isChecked()) {
                                    soundRelease();
                                    musicStop();
                                    mAlertDialog.cancel();
                                    final Intent intent = new Intent(EasyBossStage2_SurfaceView.this, MainActivity.class);
                                    intent.putExtra("Intro", false);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                }
                            } else {
                                if (rb1.isChecked()) {
                                    // A loaded ad is shown and the revive happens in onRewarded.
                                    // If no ad is ready, the option says so and a new load is
                                    // requested.
                                    if (mRewardedVideoAd.isLoaded()) {
                                        mRewardedVideoAd.show();
                                    } else {
                                        rb1.setText(getString(R.string.AdReviveFailMessage));
                                        loadRewardedVideoAd();
                                    }
                                } else if (rb2.isChecked()) {
                                    // Coin revive costs 150: with 170 coins it leaves 20, and with
                                    // fewer than 150 only the label changes.
                                    if (mCoin >= 150) {
                                        mCoin = mCoin - 150;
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
                                    final Intent intent = new Intent(EasyBossStage2_SurfaceView.this, EasyBossStage2_SurfaceView.class);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                } else if (rb4.isChecked()) {
                                    soundRelease();
                                    musicStop();
                                    mAlertDialog.cancel();
                                    final Intent intent = new Intent(EasyBossStage2_SurfaceView.this, MainActivity.class);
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

        //ball위치 가져오는 메소드
        public void setBallLTRB() {
            // Caches the ball's box for this frame's checks.
            mBallLeft = mBall.getLeft();
            mBallTop = mBall.getTop();
            mBallRight = mBall.getRight();
            mBallBottom = mBall.getBottom();
        }
        //pad위치 가져오는 메소드
        public void setPadLTRB() {
            // Copies the pad edges, then applies a held up/down button. The band moves radius/3
            // per frame, 9 px at radius 27, until the top passes the upper limit or the bottom
            // reaches the screen height. LengthUp turns this off because the pad then follows the
            // finger.
            mPadLeft = mPad.getLeft();
            mPadTop = mPad.getTop();
            mPadRight= mPad.getRight();
            mPadBottom = mPad.getBottom();
            //클리어 후 pad를 한계 위치까지 위/아래로 이동
            if(mNormalBoss2_ClearSwitch && !mItemState.getItemState_LengthUp()){
                if(mPadY_Location == 1&&mPadTop > mPadBasicTopLimit) {
                    mPadBasicTop = mPadBasicTop - (mBallRadius / 3);
                    mPadBasicBottom = mPadBasicBottom - (mBallRadius / 3);
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                }else if(mPadY_Location == 2&&mPadBottom< mPadBasicBottomLimit){
                    mPadBasicTop = mPadBasicTop + (mBallRadius / 3);
                    mPadBasicBottom = mPadBasicBottom + (mBallRadius / 3);
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                }
            }
        }
        //boss위치 가져오는 메소드
        public void setBossLTRB(){
            mBossLeft = mBoss.getLeft();
            mBossTop = mBoss.getTop();
            mBossRight = mBoss.getRight();
            mBossBottom = mBoss.getBottom();
        }
        //-------------------------------------벽충돌------------------------------------------//
        //ball과 벽충돌을 해결해주기위한 메소드
        public void checkWallCollision(){
            // The speed sign checks make a wall flip the ball only when it is moving into that
            // wall, so a ball still overlapping the wall next frame does not flip back.
            if ((mBallLeft <= 0 &&
                    mBall.getSpeedX() <= 0) ||
                    (mBallRight >= mScreenWidth &&
                            mBall.getSpeedX() >= 0)){
                mBall.setSpeedX(-mBall.getSpeedX());
            }
            if(mBallTop <= 0&&mBall.getSpeedY() < 0){
                mBall.setSpeedY(-mBall.getSpeedY());
            }
            // The ball is lost once its top is 100 px below the screen.
            if(mBallTop >= mScreenHeight + 100){
                mLife--;
                //UI 라이프 다운
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mLifeShowText.setText(getString(R.string.LifeShow,mLife));
                    }
                });
                // Play stops for one second while the frame thread sleeps. The loop is marked
                // running again afterwards unless a dialog opened or the app went to the
                // background.
                mIsRunnable = false;
                mDeathOrGameOverSwitch = true;
                if(mSound != null){
                    mSound.ballDeathSound(mSoundEffect);
                }
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                }
                if(mDialogState || mHomeSwitch){
                }else {
                    mIsRunnable = true;
                }
                mDeathOrGameOverSwitch = false;
                // The ball comes back at mid-width, two thirds down the screen, and both speeds
                // are reversed so it starts moving up.
                mBall.setX(mScreenWidth/2);
                mBall.setY(mScreenHeight/1.5f);
                mBall.setSpeedX(-mBall.getSpeedX());
                mBall.setSpeedY(-mBall.getSpeedY());
            }
        }
        //ball과 pad와 충돌을 처리해주기위한 메소드
        public void checkPadCollision(){
            // The pad hit is a swept test: the ball's bottom must have crossed the pad top within
            // one frame's fall. The window is stretched 3 times when the pad can move vertically
            // and 10 times with LengthUp.
            int padCollisionDetectArea =0;
            //pad 상태에 따라 충돌 감지 범위 배수를 정함
            if(mItemState.getItemState_LengthUp()){
                padCollisionDetectArea = 10;
            }else{
                if(mPadY_Location != 0){
                    padCollisionDetectArea = 3;
                }else{
                    padCollisionDetectArea = 1;
                }
            }
            // With a fall speed of 12 and factor 1, a hit needs the ball bottom between the pad
            // top and 12 px below it, with the ball overlapping the pad sideways.
            if(mBallBottom>= mPadTop && mBallBottom-mBall.getSpeedY()*padCollisionDetectArea <=mPadTop && mPadLeft <= mBallRight&& mPadRight >= mBallLeft){
                boom1(mBall.getX(),mBallBottom,5,0,false);
                if(mSound != null){
                    mSound.padOrWallCollisionSound(mSoundEffect);
                }
                mBall.setSpeedY(-mBall.getSpeedY());
                // Each pad bounce speeds the ball up by 2/30 of a radius, up to one radius per
                // frame. At radius 27, -12 becomes -13.8 and the cap is -27.
                if(mBall.getSpeedY() > -mBallRadius){
                    mBall.setSpeedY(mBall.getSpeedY()-(mBallRadius-mBallRadius/3)/10);
                }else if(mBall.getSpeedY() < -mBallRadius){
                    mBall.setSpeedY(-mBallRadius);
                }
                // Hitting the pad left of its left speed point pushes the ball left by radius/3,
                // up to 1.5 radii; the right side does the same to the right. A centred hit keeps
                // the sideways speed.
                if(mPadLeft <= mBallRight&& mPad.getLeftSpeedSet() >= mBall.getX()){
                    if(mBall.getSpeedX() > -mBallRadius*1.5f){
                        mBall.setSpeedX(mBall.getSpeedX()-(mBallRadius/3));
                    }else if(mBall.getSpeedX() < -mBallRadius*1.5f){
                        mBall.setSpeedX(-mBallRadius*1.5f);
                    }
                }
                if(mPadRight >= mBallLeft && mPad.getRightSpeedSet() <= mBall.getX()){
                    if(mBall.getSpeedX() < mBallRadius*1.5f){
                        mBall.setSpeedX(mBall.getSpeedX()+(mBallRadius/3));
                    }else if(mBall.getSpeedX() > mBallRadius*1.5f){
                        mBall.setSpeedX(mBallRadius*1.5f);
                    }
                }
            }

        }


        //보스와 ball과 충돌을 해결해주기위한 메소드
        public void checkBossCollision_Ball(){
            // Without meteor the ball bounces off the side of the boss it crossed this frame. Each
            // test needs the previous position outside that edge and the current box across it,
            // and each hit deals damage through boom1. With meteor the ball passes through and
            // deals meteor damage on every frame it overlaps.
            if(!mItemState.getItemState_Meteor()){
                //아래 충
                if (mBallTop - mBall.getSpeedY() > mBossBottom && mBallRight > mBossLeft && mBallLeft < mBossRight && mBallTop < mBossBottom && mBallBottom > mBossBottom) {
                    mBall.setSpeedY(-mBall.getSpeedY());
                    if (!mItemState.getItemState_SizeUp()) {
                        boom1(mBall.getX(), mBallTop, 5, mBallDamage, true);
                    } else {
                        boom1(mBall.getX(), mBallTop, 5, mSizeUpDamage, true);
                    }
                }
                //위 충
                if (mBallBottom - mBall.getSpeedY() < mBossTop && mBallRight > mBossLeft && mBallLeft < mBossRight && mBallTop < mBossTop && mBallBottom > mBossTop) {
                    mBall.setSpeedY(-mBall.getSpeedY());
                    if (!mItemState.getItemState_SizeUp()) {
                        boom1(mBall.getX(), mBallBottom, 5, mBallDamage, true);
                    } else {
                        boom1(mBall.getX(), mBallBottom, 5, mSizeUpDamage, true);
                    }
                }
                //왼쪽충
                if (mBallRight - mBall.getSpeedX() < mBossLeft && mBallRight > mBossLeft && mBallLeft < mBossLeft && mBallTop < mBossBottom && mBallBottom > mBossTop) {
                    mBall.setSpeedX(-mBall.getSpeedX());
                    if (!mItemState.getItemState_SizeUp()) {
                        boom1(mBallRight, mBall.getY(), 5, mBallDamage, true);
                    } else {
                        boom1(mBallRight, mBall.getY(), 5, mSizeUpDamage, true);
                    }
                }
                //오른충
                if (mBallLeft - mBall.getSpeedX() > mBossRight && mBallRight > mBossRight && mBallLeft < mBossRight && mBallTop < mBossBottom && mBallBottom > mBossTop) {
                    mBall.setSpeedX(-mBall.getSpeedX());
                    if (!mItemState.getItemState_SizeUp()) {
                        boom1(mBallLeft, mBall.getY(), 5, mBallDamage, true);
                    } else {
                        boom1(mBallLeft, mBall.getY(), 5, mSizeUpDamage, true);
                    }
                }
            }else{
                //유성 상태에서는 튕기지 않고 겹치기만 하면 충돌 처리
                if((mBall.getX() > mBossLeft  && mBall.getX() < mBossRight && mBall.getY() > mBossTop&& mBall.getY() < mBossBottom)||
                        // 아래 충
                        (mBallRight > mBossLeft&& mBallLeft < mBossRight && mBallTop < mBossBottom && mBallBottom > mBossBottom )||
                        // 위 충
                        (mBallRight >mBossLeft&&mBallLeft < mBossRight &&mBallTop < mBossTop && mBallBottom > mBossTop )||
                        //왼쪽충
                        (mBallRight > mBossLeft && mBallLeft < mBossLeft && mBallTop < mBossBottom && mBallBottom > mBossTop) ||
                        //오른충
                        (mBallRight > mBossRight && mBallLeft < mBossRight && mBallTop < mBossBottom && mBallBottom > mBossTop)){
                    boom2_1(mBall.getX(),mBall.getY());
                }
            }

        }



        // 보스와 화살의 충돌
        public void checkBossCollision_Arrow() {

            // Arrows only need to straddle a boss edge. Each match deals arrow damage through
            // boom1 and switches the arrow off.
            for (Arrow arrow : mArrow) {

                if (arrow.getItemState_ArrowFire()) {

                    // 아래
                    if (arrow.getRight() > mBossLeft && arrow.getLeft() < mBossRight &&
                            arrow.getTop() < mBossBottom && arrow.getBottom() > mBossBottom) {

                        boom1(arrow.getX(), arrow.getTop(), 5, mArrowDamage, true);
                        arrow.setItemState_ArrowFire(false);
                    }

                    // 위
                    if (arrow.getRight() > mBossLeft && arrow.getLeft() < mBossRight &&
                            arrow.getTop() < mBossTop && arrow.getBottom() > mBossTop) {

                        boom1(arrow.getX(), arrow.getBottom(), 5, mArrowDamage, true);
                        arrow.setItemState_ArrowFire(false);
                    }

                    // 왼쪽
                    if (arrow.getRight() > mBossLeft && arrow.getLeft() < mBossLeft &&
                            arrow.getTop() < mBossBottom && arrow.getBottom() > mBossTop) {

                        boom1(arrow.getRight(), arrow.getY(), 5, mArrowDamage, true);
                        arrow.setItemState_ArrowFire(false);
                    }

                    // 오른쪽
                    if (arrow.getRight() > mBossRight && arrow.getLeft() < mBossRight &&
                            arrow.getTop() < mBossBottom && arrow.getBottom() > mBossTop) {

                        boom1(arrow.getLeft(), arrow.getY(), 5, mArrowDamage, true);
                        arrow.setItemState_ArrowFire(false);
                    }
                }
            }
        }




        // 보스와 스킬1의 충돌
        public void checkBossCollision_Skill1() {

            // Same straddle tests as the arrows, with the skill-1 damage; a shot that hits is
            // switched off.
            for (Skill1 skill : mSkill1) {
                if (skill.getSwitch()) {

                    // 아래
                    if (skill.getRight() > mBossLeft && skill.getLeft() < mBossRight &&
                            skill.getTop() < mBossBottom && skill.getBottom() > mBossBottom) {

                        boom1(skill.getX(), skill.getTop(), 5, mSkill1_Damage, true);
                        skill.setSwitch(false);
                    }

                    // 위
                    if (skill.getRight() > mBossLeft && skill.getLeft() < mBossRight &&
                            skill.getTop() < mBossTop && skill.getBottom() > mBossTop) {

                        boom1(skill.getX(), skill.getBottom(), 5, mSkill1_Damage, true);
                        skill.setSwitch(false);
                    }

                    // 왼쪽

                    if (skill.getRight() > mBossLeft && skill.getLeft() < mBossLeft &&
                            skill.getTop() < mBossBottom && skill.getBottom() > mBossTop) {

                        boom1(skill.getRight(), skill.getY(), 5, mSkill1_Damage, true);
                        skill.setSwitch(false);
                    }


                    // 오른쪽
                    if (skill.getRight() > mBossRight && skill.getLeft() < mBossRight &&
                            skill.getTop() < mBossBottom && skill.getBottom() > mBossTop) {

                        boom1(skill.getLeft(), skill.getY(), 5, mSkill1_Damage, true);
                        skill.setSwitch(false);
                    }
                }

            }

        }



        // 보스와 스킬2의 충돌
        public void checkBossCollision_Skill2() {

            // Matches any overlap of pad and boss, including the pad centre inside the boss box.
            if ((mPadRight > mBossLeft && mPadLeft < mBossRight &&
                    mPadTop < mBossBottom && mPadBottom > mBossBottom) ||

                    (mPadRight > mBossLeft && mPadLeft < mBossRight &&
                            mPadTop < mBossTop && mPadBottom > mBossTop) ||

                    (mPadRight > mBossLeft && mPadLeft < mBossLeft &&
                            mPadTop < mBossBottom && mPadBottom > mBossTop) ||

                    (mPadRight > mBossRight && mPadLeft < mBossRight &&
                            mPadTop < mBossBottom && mPadBottom > mBossTop) ||


                    (mPad.getX() > mBossLeft && mPad.getX() < mBossRight &&
                            mPad.getY() > mBossTop && mPad.getY() < mBossBottom)) {


                // The first contact deals the skill damage and stops the pad's climb by zeroing
                // its speed; the flag blocks more damage until skillRunner ends the skill.
                if (!mSkill2_BossCollisionSwitch) {

                    if (mSound != null)
                        mSound.skill2_CollisionSound(mSoundEffect);

                    boom3_Pad(mPad.getX(), mPadTop);
                    mSkill2_Speed = 0;
                    mBossHP_Num -= mSkill2_Damage;
                    mSkill2_BossCollisionSwitch = true;
                }
            }
        }




        // 보스의 일반 공격과 플레이어의 충돌
        public void checkBossAttackCollision() {

            // Boss shots are checked with the same swept test as the ball, stretched 3 times
            // during LengthUp. A shot must fall through the pad top between the pad's hit points.
            int lengthUp;

            if (mItemState.getItemState_LengthUp())
                lengthUp = 3;
            else
                lengthUp = 1;

            for (EasyBoss2_Attack tempAttack : mBossAttack) {

                if (tempAttack.getSwitch()) {

                    if (tempAttack.getBottom() >= mPadTop &&
                            ((tempAttack.getBottom() - tempAttack.getSpeedY() * lengthUp <= mPadTop))) {

                        if (tempAttack.getRight() >= mPad.getLeftHitPoint() && tempAttack.getLeft() <= mPad.getRightHitPoint()) {

                            // Each shot that lands takes 1 HP, starts the pad's blink and is
                            // switched off, so it cannot hit twice.
                            mHP--;

                            mPad.setAlphaSwitch(true);
                            mPad.setAlphaIndex123(0);

                            boom2_2(mPad.getX(), mPad.getY());
                            tempAttack.setSwitch(false);
                        }
                    }
                }
            }
        }



        // 보스의 돌진 공격과 플레이어의 충돌
        public void checkBossDashCollision() {

            // Dash damage counts only while the boss attack timer is above 203 and below 403, and
            // only when the boss bottom is within one radius below the pad top.
            if (mBoss.getAttackTimer() > 200 + 3 &&
                    mBoss.getAttackTimer() < 200 * 2 + 3 &&

                    mBossBottom >= mPadTop &&
                    (mBossBottom - mBallRadius <= mPadTop)) {


                if (mBossRight >= mPad.getLeftHitPoint() &&
                        mBossLeft <= mPad.getRightHitPoint()) {

                    if (mSound != null)
                        mSound.bossDashCollisionPad(mSoundEffect);

                    mPad.setAlphaSwitch(true);
                    mPad.setAlphaIndex123(0);

                    // Pushing the timer 200 further takes it out of the window: 250 becomes 450,
                    // which is past 402, so one dash hits only once.
                    mBoss.addAttackTimer(200);

                    mHP -= 3;
                }
            }

        }





        // 기본 폭발 효과
        public void boom1(float x, float y, int mode, int damage, boolean hit) {

            // A hit lowers boss HP, plays a random hit sound and rolls for an item drop at the hit
            // point. Sparks are shown whether or not it was a hit.
            if (hit) {

                mBossHP_Num = mBossHP_Num - damage;

                if (mSound != null)
                    mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);

                setItemPercent(x, y);
            }

            // Counts only the sparks actually switched on, so the loop stops after 15 or when the
            // pool runs out.
            int count = 0;

            for (Boom1 tempBoom : mBoom1) {

                if (!tempBoom.getCollisionCheck()) {

                    tempBoom.setLocationAndSpeedXY(x, y);
                    tempBoom.setDirection(mode);
                    tempBoom.setCollisionCheck(true);
                    count++;
                }

                if(count >= 15)
                    break;
            }
        }




        // 폭발 효과
        public void boom2_1(float x, float y) {

            // Called every frame the meteor ball overlaps the boss, so the damage builds up over
            // time; each call also rolls for a drop.
            mBossHP_Num -= mMeteorDamage;

            // 폭발 10번에 한 번만 소리 재생
            if (mMeteorBoomCount == 0) {

                if (mSound != null)
                    mSound.meteorHitSound(mRan.nextInt(2), mSoundEffect);
            }

            setItemPercent(x, y);

            for (Boom2 tempBoom : mBoom2) {
                if (!tempBoom.getCollisionCheck()) {
                    tempBoom.setXY(x, y);
                    tempBoom.setCollisionCheck(true);
                    break;
                }
            }

            mMeteorBoomCount++;

            if (mMeteorBoomCount >= 10){
                mMeteorBoomCount = 0;
            }
        }

        /**
         * Pad-hit sound and one blast at the pad centre from the small black/white pool.
         */
        public void boom2_2(float x, float y) {

            if (mSound != null)
                mSound.padHitSound(mSoundEffect);

            for (Boom2 tempBoom : mBoom3) {
                if (!tempBoom.getCollisionCheck()) {
                    tempBoom.setXY(x, y);
                    tempBoom.setCollisionCheck(true);
                    break;
                }
            }
        }

        public void boom2_3(float x, float y, boolean item) {

            // Death blasts in state 8 roll for a coin: 0-1 gives coin 3 (2%), 2-36 coin 1 (35%),
            // 37-59 coin 2 (23%), and 60-99 gives nothing.
            if (item) {

                int ran = mRan.nextInt(100);

                if (ran <= 1)
                    itemLocationSet(x, y, 3);
                else if (ran >= 2 && ran <= 36)
                    itemLocationSet(x, y, 1);
                else if (ran >= 37 && ran <= 59)
                    itemLocationSet(x, y, 2);
            }

            for (Boom2 tempBoom : mBoom2) {
                if (!tempBoom.getCollisionCheck()) {
                    tempBoom.setXY(x, y);
                    tempBoom.setCollisionCheck(true);
                    break;
                }
            }
        }

        public void boom3_Boss(float x, float y) {

            // Switches on every free debris piece at the same point, each with a random direction
            // from 1 to 5.
            for (Boom1 tempBoom : mBoom4_Boss) {

                if (!tempBoom.getCollisionCheck()) {

                    tempBoom.setLocationAndSpeedXY(x, y);
                    tempBoom.setDirection(mRan.nextInt(5) + 1);
                    tempBoom.setCollisionCheck(true);
                }
            }
        }

        public void boom3_Pad(float x, float y) {

            // Same burst from the pad pool, used when skill 2 hits the boss or the top of the
            // screen.
            for (Boom1 tempBoom : mBoom4_Pad) {

                if (!tempBoom.getCollisionCheck()) {

                    tempBoom.setLocationAndSpeedXY(x, y);
                    tempBoom.setDirection(mRan.nextInt(5) + 1);
                    tempBoom.setCollisionCheck(true);
                }
            }
        }


        // 아이템이 드롭되는 확률
        public void setItemPercent(float x, float y) {

            // Rolls 0 to mItemPercent-1. With 70, each of the rolls 5, 10, 15, 20 and 25 gives one
            // of the five power-ups (1 in 70 each). Every other roll is below 100 and goes on to a
            // coin roll: 2% coin 3, 40% coin 1, 8% coin 2.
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
                    // With meteor's 300 the rolls from 100 up give nothing. Power-ups drop at 1 in
                    // 300 each and coin rolls happen on 95 of the 300 values.
                    if (percent < 100) {

                        int ran = mRan.nextInt(100);

                        if (ran <= 1)
                            itemLocationSet(x, y, 3);
                        else if (ran >= 2 && ran <= 41)
                            itemLocationSet(x, y, 1);
                        else if (ran >= 42 && ran <= 49)
                            itemLocationSet(x, y, 2);
                    }
                    break;
            }
        }


        // 선택 (아이템)
        public void itemLocationSet(float x, float y, int num) {

            // Takes the first idle item slot; if none is idle the drop is lost.
            for (ItemDraw tempItem : mItemDraw) {

                if (!tempItem.getDrawCheck()) {

                    tempItem.setItemNumber(num);
                    tempItem.setXY(x, y);
                    tempItem.setDrawCheck(true);
                    break;
                }
            }
        }


        //ItemManager
        //탁판과 아이템의 충돌여부 판단 및 아이템 획득 처리
        //아이템의 상태가 살아있는 경우에만(getDrawCheck() = true) 충돌여부 판단
        public void checkItemCollision() {

            //아이템 속도에 곱해질 충돌 판정 범위 배수
            int moveRange;
            // Same stretch factors as the ball's pad check, applied to the item's fall speed.
            if (mItemState.getItemState_LengthUp()) {
                moveRange = 10;
            } else {
                if (mPadY_Location != 0)
                    moveRange = 3;
                else
                    moveRange = 1;
            }

            //아이템 비트맵 각각에 적용
            for (ItemDraw item : mItemDraw) {

                //자석 아이템이 작동 중이면 탁판 주변의 아이템을 획득
                if (mItemState.getItemState_Magnet()) {
                    //아이템이 그려질 상태라면
                    if (item.getDrawCheck()) {
                        // With the magnet, an item is collected once the pad centre is within
                        // three radii of the item centre both ways, without a swept test.
                        if (mPad.getX() <= item.getX() + mBallRadius * 3.0F && mPad.getX() >= item.getX() - mBallRadius * 3.0F &&
                                mPad.getY() <= item.getY() + mBallRadius * 3.0F && mPad.getY() >= item.getY() - mBallRadius * 3.0F) {
                            // Numbers 1-3 are coins worth 1, 5 and 10. Numbers 4-8 add 10 seconds
                            // to meteor, size-up, magnet, length-up and arrow-fire; size-up also
                            // lifts the ball by three radii.
                            switch (item.getItemNumber()) {

                                //아이템이 코인인 경우
                                case 1:
                                    mCoin += 1;
                                    break;
                                //아이템이 코인인 경우
                                case 2:
                                    mCoin += 5;
                                    break;
                                //아이템이 코인인 경우
                                case 3:
                                    mCoin += 10;
                                    break;
                                //아이템이 메테오인 경우 타이머 기록
                                case 4:
                                    mItemTimer_Meteor += 10;
                                    break;
                                //아이템이 크기증가인 경우 타이머 기록
                                case 5:
                                    mItemTimer_SizeUp += 10;
                                    mBall.setY(mBall.getY() - 3 * mBallRadius);
                                    break;
                                //아이템이 Magnet인 경우 타이머 기록
                                case 6:
                                    mItemTimer_Magnet += 10;
                                    break;
                                //아이템이 LengthUp인 경우 타이머 기록
                                case 7:
                                    mItemTimer_LengthUp += 10;
                                    break;
                                //아이템이 ArrowFire인 경우 타이머 기록
                                case 8:
                                    mItemTimer_ArrowFire += 10;
                                    break;
                            }
                            //아이템 획득시 아이템의 챠밋의 시간을 표시
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    mItemText_Meteor.setText(String.valueOf(mItemTimer_Meteor));
                                    mItemText_SizeUp.setText(String.valueOf(mItemTimer_SizeUp));
                                    mItemText_Magnet.setText(String.valueOf(mItemTimer_Magnet));
                                    mItemText_LengthUp.setText(String.valueOf(mItemTimer_LengthUp));
                                    mItemText_ArrowFire.setText(String.valueOf(mItemTimer_ArrowFire));
                                }
                            });
                            //획득한 아이템은 그려지지 않음
                            item.setDrawCheck(false);

                            //아이템 획득시 효과음
                            if (mSound != null) {
                                // Coins and effect items have different pickup sounds; the number
                                // is still readable after the item is switched off.
                                if (item.getItemNumber() <= 3)
                                    mSound.itemEatSound(1, mSoundEffect);
                                else
                                    mSound.itemEatSound(0, mSoundEffect);
                            }
                        }
                    }
                }
                //아이템이 그려질 상태라면
                else if (item.getDrawCheck()) {
                    //아이템 바닥과 탁판의 위치가 일치한다면
                    if (mPadTop <= item.getBottom() &&
                            mPadTop >= item.getBottom() - item.getSpeedY() * moveRange &&
                            mPadLeft <= item.getRight() &&
                            mPadRight >= item.getLeft()) {
                        // Same rewards as the magnet branch, for an item whose bottom crossed the
                        // pad top within the stretched fall window.
                        switch (item.getItemNumber()) {

                            //아이템이 코인인 경우
                            case 1:
                                mCoin += 1;
                                break;
                            //아이템이 코인인 경우
                            case 2:
                                mCoin += 5;
                                break;
                            //아이템이 코인인 경우
                            case 3:
                                mCoin += 10;
                                break;
                            //아이템이 메테오인 경우 타이머 기록
                            case 4:
                                mItemTimer_Meteor += 10;
                                break;
                            //아이템이 크기증가인 경우 타이머 기록
                            case 5:
                                mItemTimer_SizeUp += 10;
                                mBall.setY(mBall.getY() - 3 * mBallRadius);
                                break;
                            //아이템이 Magnet인 경우 타이머 기록
                            case 6:
                                mItemTimer_Magnet += 10;
                                break;
                            //아이템이 LengthUp인 경우 타이머 기록
                            case 7:
                                mItemTimer_LengthUp += 10;
                                break;
                            //아이템이 ArrowFire인 경우 타이머 기록
                            case 8:
                                mItemTimer_ArrowFire += 10;
                                break;
                        }
                        //아이템 획득시 아이템의 챠밋의 시간을 표시
                        runOnUiThread(new Runnable() {
                            public void run() {
                                mItemText_Meteor.setText(String.valueOf(mItemTimer_Meteor));
                                mItemText_SizeUp.setText(String.valueOf(mItemTimer_SizeUp));
                                mItemText_Magnet.setText(String.valueOf(mItemTimer_Magnet));
                                mItemText_LengthUp.setText(String.valueOf(mItemTimer_LengthUp));
                                mItemText_ArrowFire.setText(String.valueOf(mItemTimer_ArrowFire));
                            }
                        });
                        //획득한 아이템은 그려지지 않음
                        item.setDrawCheck(false);

                        //아이템 획득시 효과음
                        if (mSound != null) {
                            if (item.getItemNumber() <= 3)
                                mSound.itemEatSound(1, mSoundEffect);
                            else
                                mSound.itemEatSound(0, mSoundEffect);
                        }
                    }
                }
            }
        }

        //아이템상태 결정 및 적용
        public void itemState_ShowAndApply() {
            //각 아이템의 시간이 채워졌다면 해당 아이템의 효과 적용

            //아이템이 메테오인 경우
            if (mItemTimer_Meteor >= 1) {
                //해당 아이템의 지속시간이 시작하지 않았다면
                if (!mItemState.getItemState_Meteor()) {
                    //화면에 해당 아이템 챠밋 등록과 아이템 이름 등록
                    ViewAlpha.setOnUiThread(EasyBossStage2_SurfaceView.this, 1.0f, mItemImage_Meteor, mItemText_Meteor);
                    //해당 아이템의 특징과 적용 사전 처리
                    mItemPercent = 300;
                    // Meteor makes drops rarer by raising the roll bound to 300; the ball is told
                    // so it can change how it looks or behaves.
                    mBall.setItemState_Meteor(true);
                    //해당 아이템의 작동 개시
                    mItemState.setItemState_Meteor(true);
                }
            }
            //아이템의 시간이 0이되면
            else {
                //아이템의 지속시간이 개시된 상태였다면
                if (mItemState.getItemState_Meteor()) {
                    //아이템 챠밋과 아이템의 이름의 화면등록 해제
                    ViewAlpha.setOnUiThread(EasyBossStage2_SurfaceView.this, 0.0f, mItemImage_Meteor, mItemText_Meteor);
                    //해당 아이템의 효과 해제
                    mItemPercent = mSP.getInt("Item Percent", 70);
                    // The drop bound goes back to the saved setting, not to a value stored at
                    // start.
                    mBall.setItemState_Meteor(false);
                    //해당 아이템의 작동 종료
                    mItemState.setItemState_Meteor(false);
                }
            }

            //아이템이 크기증가인 경우
            if (mItemTimer_SizeUp >= 1) {
                //해당 아이템의 지속시간이 시작하지 않았다면
                if (!mItemState.getItemState_SizeUp()) {
                    //화면에 해당 아이템 챠밋 등록과 아이템 이름 등록
                    ViewAlpha.setOnUiThread(EasyBossStage2_SurfaceView.this, 1.0f, mItemImage_SizeUp, mItemText_SizeUp);
                    // The radius is always set from the unchanged base mBallRadius. This lets the
                    // end branch restore it exactly, and starting twice never compounds the size.
                    //해당 아이템의 특징과 적용 사전처리
                    mBall.setRadius(3 * mBallRadius);
                    // The ball and the item state are both flagged, so the ball and
                    // checkBossCollision_Ball agree on the enlarged state.
                    mBall.setItemState_SizeUp(true);
                    //해당 아이템의 작동 개시
                    mItemState.setItemState_SizeUp(true);
                }
            }
            //아이템의 시간이 0이되면
            else {
                //아이템의 지속시간이 개시된 상태였다면
                if (mItemState.getItemState_SizeUp()) {
                    //아이템 챠밋과 아이템의 이름의 화면등록 해제
                    ViewAlpha.setOnUiThread(EasyBossStage2_SurfaceView.this, 0.0f, mItemImage_SizeUp, mItemText_SizeUp);
                    //해당 아이템의 효과 해제
                    mBall.setRadius(mBallRadius);
                    mBall.setItemState_SizeUp(false);
                    //해당 아이템의 작동 종료
                    mItemState.setItemState_SizeUp(false);
                }
            }

            //아이템이 Magnet인 경우
            if (mItemTimer_Magnet >= 1) {
                //해당 아이템의 지속시간이 시작하지 않았다면
                if (!mItemState.getItemState_Magnet()) {
                    //아이템 이동 속도 변경
                    for (ItemDraw item : mItemDraw) {
                        // Sets every item, drawn or not, to move one radius per frame both ways
                        // for the pull below.
                        item.setSpeedXY(mBallRadius, mBallRadius);
                    }
                    //화면에 해당 아이템 챠밋 등록과 아이템 이름 등록
                    ViewAlpha.setOnUiThread(EasyBossStage2_SurfaceView.this, 1.0f, mItemImage_Magnet, mItemText_Magnet);
                    //해당 아이템의 작동 개시
                    mItemState.setItemState_Magnet(true);
                }
                //아이템을 탁판위치에 일직선으로 빨아들임.
                for (ItemDraw item : mItemDraw) {
                    //아이템이 그려진다면
                    if (item.getDrawCheck()) {
                        //탁판의 위치에 따라 아이템의 X이동방향 결정
                        if (mPad.getX() > item.getX())
                            item.setSpeedX(mBallRadius);
                        else if (mPad.getX() < item.getX())
                            item.setSpeedX(0 - mBallRadius);
                        //아이템이 움직이다가 탁판의 위치 +- 3 * Radius 라면
                        if (mPad.getX() <= item.getX() + mBallRadius * 3.0F && mPad.getX() >= item.getX() - mBallRadius * 3.0F) {
                            //아이템의 위치 변경을 멈추기 위해 아이템의 X값을 탁판의 값과 동일하게 대입
                            item.setX(mPad.getX());
                        }
                        //탁판의 위치에 따라 아이템의 Y이동방향 결정
                        if (mPad.getY() > item.getY())
                            item.setSpeedY(mBallRadius);
                        else if (mPad.getY() < item.getY())
                            item.setSpeedY(0 - mBallRadius);
                        //아이템이 움직이다가 탁판의 위치 +- 3 * Radius 라면
                        if (mPad.getY() <= item.getY() + mBallRadius * 3.0F && mPad.getY() >= item.getY() - mBallRadius * 3.0F) {
                            //아이템의 위치 변경을 멈추기 위해 아이템의 Y값을 탁판의 값과 동일하게 대입
                            item.setY(mPad.getY());
                        }
                    }
                }
            }
            //아이템의 시간이 0이되면
            else {
                //아이템의 지속시간이 개시된 상태였다면
                if (mItemState.getItemState_Magnet()) {
                    //아이템 이동 속도를 원래대로 되돌림
                    for (ItemDraw item : mItemDraw) {
                        // Items fall straight down again at radius/3 per frame.
                        item.setSpeedXY(0, mBallRadius / 3);
                    }
                    //아이템 챠밋과 아이템의 이름의 화면등록 해제
                    ViewAlpha.setOnUiThread(EasyBossStage2_SurfaceView.this, 0.0f, mItemImage_Magnet, mItemText_Magnet);
                    //해당 아이템의 작동 종료
                    mItemState.setItemState_Magnet(false);
                }
            }

            //아이템이 LengthUp 경우
            if (mItemTimer_LengthUp >= 1) {
                //해당 아이템의 지속시간이 시작하지 않았다면
                if (!mItemState.getItemState_LengthUp()) {
                    // LengthUp makes the pad three times as wide around its centre, 1296 px at sw
                    // 1080. The pad goes back to its resting band, and from then on it follows the
                    // finger vertically as well.
                    mPad.setLeftRight(mPad.getX() - mPadHalfWidth * 3, mPad.getX() + mPadHalfWidth * 3, 12);
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                    //화면에 해당 아이템 챠밋 등록과 아이템 이름 등록
                    ViewAlpha.setOnUiThread(EasyBossStage2_SurfaceView.this, 1.0f, mItemImage_LengthUp, mItemText_LengthUp);
                    //해당 아이템의 작동 개시
                    mItemState.setItemState_LengthUp(true);
                }
            }
            //아이템의 시간이 0이되면
            else {
                //아이템의 지속시간이 개시된 상태였다면
                if (mItemState.getItemState_LengthUp()) {
                    // The normal width comes back around the current centre, and the resting band
                    // returns to its starting height. The pad's top and bottom are set from it on
                    // the next touch or button move.
                    mPad.setLeftRight(mPad.getX() - mPadHalfWidth, mPad.getX() + mPadHalfWidth, 4);
                    mPadBasicTop = mPadBasicTopBackup;
                    mPadBasicBottom = mPadBasicBottomBackup;
                    //아이템 챠밋과 아이템의 이름의 화면등록 해제
                    ViewAlpha.setOnUiThread(EasyBossStage2_SurfaceView.this, 0.0f, mItemImage_LengthUp, mItemText_LengthUp);
                    //해당 아이템의 작동 종료
                    mItemState.setItemState_LengthUp(false);
                }
            }

            //아이템이 ArrowFire인 경우
            if (mItemTimer_ArrowFire >= 1) {
                //해당 아이템의 지속시간이 시작하지 않았다면
                if (!mItemState.getItemState_ArrowFire()) {
                    //화면에 해당 아이템 챠밋 등록과 아이템 이름 등록
                    ViewAlpha.setOnUiThread(EasyBossStage2_SurfaceView.this, 1.0f, mItemImage_ArrowFire, mItemText_ArrowFire);
                    //해당 아이템의 작동 개시
                    mItemState.setItemState_ArrowFire(true);
                }
            }
            //아이템의 시간이 0이되면
            else {
                //아이템의 지속시간이 개시된 상태였다면
                if (mItemState.getItemState_ArrowFire()) {
                    //아이템 챠밋과 아이템의 이름의 화면등록 해제
                    ViewAlpha.setOnUiThread(EasyBossStage2_SurfaceView.this, 0.0f, mItemImage_ArrowFire, mItemText_ArrowFire);
                    //해당 아이템의 작동 종료
                    mItemState.setItemState_ArrowFire(false);
                }
            }
        }

        /**
         * Runs each frame only when a skill is equipped. Skill 1 needs only its hit check here.
         * Skill 2 moves the pad up, faster each frame, until it hits the boss or the top, waits
         * for its debris to finish, then puts the pad back. Skill 3 runs bounce and hit checks for
         * its balls.
         */
        public void skillRunner() {
            if(mSkill1_Equip) {
                checkBossCollision_Skill1();
            }
            else if (mSkill2_Equip == true && mSkill2_Switch == true) {
                // The pad is treated as still climbing while its top is above -1 and not exactly
                // 0.
                if (mPadTop > -1 && mPadTop != 0) // 스킬 2번인 패드가 화면 위쪽으로 가던중이면..
                {
                    mPad.setTopBottom(mPadTop - mSkill2_Speed, mPadBottom - mSkill2_Speed); // 스킬한창 사용중에 mSkill2_Speed값 추가한다.
                    checkBossCollision_Skill2();
                    // After the boss hit, the skill ends only when every pad debris piece is done,
                    // which can take many frames.
                    if(mSkill2_BossCollisionSwitch) {
                        int remainBoom = 0;
                        for (Boom1 findRemainBoom : mBoom4_Pad) {
                            if (findRemainBoom.getCollisionCheck()) {
                                remainBoom++;
                            }
                        }
                        if (remainBoom == 0) {
                            mSkill2_BossCollisionSwitch = false;
                            mSkill2_Switch = false;
                            // Puts the pad back where skill2_Start saved it, then skill2_End gives
                            // the ball its speed back and sets the items falling again.
                            mPad.setTopBottom(mPad.getTopBackup(), mPad.getBottomBackup());
                            skill2_End();
                        }
                    }
                    if(!mSkill2_BossCollisionSwitch) {
                        mSkill2_Speed++;
                    }
                } else { // 스킬2번으로 패드가 화면 위에 도착상태이면
                    if(!mSkill2_BossCollisionSwitch) {
                        // Only a pad that went above -1 sets off the debris burst at the top edge;
                        // both paths then pin the pad to the top with its normal height.
                        if (mPadTop < -1 && mPadTop != 0) {
                            if (mSound != null) {
                                mSound.skill2_CollisionSound(mSoundEffect);
                            }
                            boom3_Pad(mPad.getX(), 0); // 패드가 부서지는 폭발을 화면 위쪽에 생성한다.
                            mSkill2_Speed = 0;
                            mPad.setTop(0);
                            mPad.setBottom(mPadHalfHeight * 2 + 0);
                        }
                        mPad.setTop(0);
                        mPad.setBottom(mPadHalfHeight * 2 + 0);
                        int remainBoom = 0;
                        for (Boom1 findRemainBoom : mBoom4_Pad) {
                            if (findRemainBoom.getCollisionCheck()) {
                                remainBoom++;
                            }
                        }
                        if (remainBoom == 0) {
                            mSkill2_Switch = false;
                            mPad.setTopBottom(mPad.getTopBackup(), mPad.getBottomBackup());
                            skill2_End();
                        }
                    }
                }
            } else if (mSkill3_Equip == true && mSkill3_Switch == true) {
                checkWallCollision_Skill3();
                checkPadCollision_Skill3();
                checkBossCollision_Skill3();
            }
        }
        public void checkWallCollision_Skill3() {
            // Unlike the main ball, skill-3 balls bounce off the bottom edge as well, so they stay
            // on screen until the skill ends.
            for (Skill3 skill3Reverse : mSkill3) {
                // 멀티 볼 벽 반사구현 -------------------------------------------------------------------------------------------------
                boolean leftReverse = skill3Reverse.getLeft() <= 0 && skill3Reverse.getSpeedX() <= 0; // 왼쪽반사
                boolean rightReverse = skill3Reverse.getRight() >= mScreenWidth && skill3Reverse.getSpeedX() >= 0; // 오른쪽반사
                if (leftReverse || rightReverse) {
                    skill3Reverse.setSpeedX(-skill3Reverse.getSpeedX());
                }
                boolean topReverse = skill3Reverse.getTop() <= 0 && skill3Reverse.getSpeedY() < 0; // 윗쪽반사
                boolean bottomReverse = skill3Reverse.getBottom() >= mScreenHeight && skill3Reverse.getSpeedY() > 0; // 아래쪽반사
                if (topReverse || bottomReverse) {
                    skill3Reverse.setSpeedY(-skill3Reverse.getSpeedY());
                }
            }
        }
        public void checkPadCollision_Skill3() {
            for (Skill3 skill3Reverse : mSkill3) {
                // Same swept pad test and sideways push as the main ball, but without the vertical
                // speed-up.
                int lengthUp = 1;
                if (mItemState.getItemState_LengthUp()) {
                    lengthUp = 10;
                } else if (mPadY_Location != 0) {
                    lengthUp = 3;
                }
                if (skill3Reverse.getBottom() >= mPadTop && skill3Reverse.getBottom() - skill3Reverse.getSpeedY() * lengthUp <= mPadTop) { // 위쪽 반사
                    if (mPadLeft <= skill3Reverse.getRight() && mPadRight >= skill3Reverse.getLeft()) { // 좌우에 공도 포함되어 있다면..
                        skill3Reverse.setSpeedY(-skill3Reverse.getSpeedY());
                        if (mPadLeft <= skill3Reverse.getRight() && mPad.getLeftSpeedSet() >= skill3Reverse.getX()) {
                            if (skill3Reverse.getSpeedX() > -mBallRadius * 1.5f) {
                                skill3Reverse.setSpeedX(skill3Reverse.getSpeedX() - mBallRadius / 3);
                            } else if (skill3Reverse.getSpeedX() < -mBallRadius * 1.5f) {
                                skill3Reverse.setSpeedX(-mBallRadius * 1.5f);
                            }
                        }
                        if (mPadRight >= skill3Reverse.getLeft() && mPad.getRightSpeedSet() <= skill3Reverse.getX()) {
                            if (skill3Reverse.getSpeedX() < mBallRadius * 1.5f) {
                                skill3Reverse.setSpeedX(skill3Reverse.getSpeedX() + mBallRadius / 3);
                            } else if (skill3Reverse.getSpeedX() > mBallRadius * 1.5f) {
                                skill3Reverse.setSpeedX(mBallRadius * 1.5f);
                            }
                        }
                    }
                }
            }
        }
        public void checkBossCollision_Skill3() {
            // Same edge-crossing tests as the main ball. Damage is taken from boss HP directly
            // instead of through boom1, so these hits show no sparks and roll no drops.
            for (Skill3 skill3Reverse : mSkill3)
            {
                if(skill3Reverse.getTop() - skill3Reverse.getSpeedY() > mBossBottom && skill3Reverse.getRight() > mBossLeft && skill3Reverse.getLeft() < mBossRight && skill3Reverse.getTop() < mBossBottom && skill3Reverse.getBottom() > mBossBottom ) // 스킬3번 볼이 보스 존에서 아래쪽에 있고 위쪽으로 왔다면..
                {
                    skill3Reverse.setSpeedY(-skill3Reverse.getSpeedY());
                    // 사운드
                    if(mSound != null) {
                        mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                    }
                    mBossHP_Num -= mSkill3_Damage;
                }
                if(skill3Reverse.getBottom() - skill3Reverse.getSpeedY() < mBossTop && skill3Reverse.getRight() > mBossLeft && skill3Reverse.getLeft() < mBossRight && skill3Reverse.getTop() < mBossTop && skill3Reverse.getBottom() > mBossTop ) // 스킬3번 볼이 보스 존에서 위쪽에 있고 아래쪽으로 왔다면..
                {
                    skill3Reverse.setSpeedY(-skill3Reverse.getSpeedY());
                    // 사운드
                    if(mSound != null) {
                        mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                    }
                    mBossHP_Num -= mSkill3_Damage;
                }
                if(skill3Reverse.getRight() - skill3Reverse.getSpeedX() < mBossLeft && skill3Reverse.getRight() > mBossLeft && skill3Reverse.getLeft() < mBossLeft && skill3Reverse.getTop() < mBossBottom && skill3Reverse.getBottom() > mBossTop ) // 스킬3번 볼이 보스 존에서 왼쪽에 있고 오른쪽으로 왔다면..
                {
                    skill3Reverse.setSpeedX(-skill3Reverse.getSpeedX());

                    // 사운드
                    if(mSound != null) {
                        mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                    }
                    mBossHP_Num -= mSkill3_Damage;
                }
                if(skill3Reverse.getLeft() - skill3Reverse.getSpeedX() > mBossRight && skill3Reverse.getRight() > mBossRight && skill3Reverse.getLeft() < mBossRight && skill3Reverse.getTop() < mBossBottom && skill3Reverse.getBottom() > mBossTop ) // 스킬3번 볼이 보스 존에서 오른쪽에 있고 왼쪽으로 왔다면..
                {
                    skill3Reverse.setSpeedX(-skill3Reverse.getSpeedX());
                    // 사운드
                    if(mSound != null) {
                        mSound.defaultHitSound(mRan.nextInt(3), mSoundEffect);
                    }
                    mBossHP_Num -= mSkill3_Damage;
                }
            }
        }

                /**
                 * Builds every object from the screen size. At 1080x1920 the radius is 27, the
                 * boss is 1920/20*5 = 480 px square, and the pad is 432 px wide. The pad band is
                 * six radii above the life label's top, so the label must already have its
                 * position.
                 */
                public void readyObject1(int sw, int sh){
                        // 총 오브젝트를 담을 리스트를 초기화해서 리스트의 데이터타입에 맞게 배열을 생성받는다.
                        mObjectList = new ArrayList<DrawObject>();
                        // 공의 반지름은 가로 , 세로 중 작은 값의 1/40 로 한다.
                        mBallRadius = sw < sh? sw / 40 : sh / 40;

                        // 보스의 크기를 결정하기 위하여 가로, 세로 중 큰 값을 20으로 나눈다.
                        int temp = sw > sh? sw / 20 : sh / 20;

                        // 보스의 크기는 위에서 나눈 크기의 5배를 x,y축 크기로 지정한다.
                        temp *= 5;

                        // 이미지 설정 객체를 생성한다.
                        ImageSetting setting
                                = new ImageSetting(getResources(), mBallRadius, temp, temp,
                                mScreenWidth, mScreenHeight, "Easy Boss 2");

                        // 보스를 생성한다.
                        mBoss = new EasyBoss2(setting, mBallRadius,
                                sw, sh, mScreenWidth / 2, mScreenHeight / 4, temp, temp);

                        // 화면 배경 이미지를 가져온다.
                        mBackground = setting.getEasyBoss2_ScreenImage();
                        // 오브젝트 리스트에 보스를 추가한다.
                        mObjectList.add(mBoss);

                        // 그림을 그리기 위한 객체를 생성한다.
                        mPaint = new Paint();
                        // 곡선을 부드럽게 연결하기 위하여 앤티 앨리어싱을 적용해준다.
                        mPaint.setAntiAlias(true);
                        // 기본 색지정은 흰색으로 한다.
                        mPaint.setColor(Color.WHITE);
                        // 채우기 스타일로 지정한다.
                        mPaint.setStyle(Paint.Style.FILL);
                        // 표시할 텍스트의 크기를 지정한다.
                        mPaint.setTextSize(mBallRadius * 2);
                        // 텍스트의 정렬을 가운데로 맞춘다.
                        mPaint.setTextAlign(Paint.Align.CENTER);

                        // 공 객체를 생성한다.
                        mBall = new Ball(setting, mBallRadius,
                                mSP.getInt("Ball Color", Color.WHITE),
                                sw/2, sh/1.5f);

                        // 패드의 기준 점을 결정한다.
                        // 패드의 x 축 크기의 기준은 가로 길이의 20%로 한다.
                        mPadHalfWidth = sw/5;
                        // 패드의 y 축 크기의 기준은 높이의 1.5%로 한다.
                        mPadHalfHeight = sh * 0.015f;
                        // 패드의 y축 기준은 남은 목숨을 보여주는 텍스트뷰의 위에서 반지름의 6배를
                        // 추가로 뺀 위치에서 기준 길이의 절반을 뺀 값으로 한다.
                        mPadBasicTop = mLifeShowText.getTop() - mBallRadius * 6 - mPadHalfHeight;
                        // 패드의 y축 기준은 남은 목숨을 보여주는 텍스트뷰의 위에서 반지름의 6배를
                        // 추가로 뺀 위치에서 기준 길이의 절반을 더한 값으로 한다.
                        mPadBasicBottom = mLifeShowText.getTop() - mBallRadius * 6 + mPadHalfHeight;

                        // 패드의 y 축 기준 값을 백업해둔다.
                        mPadBasicTopBackup = mPadBasicTop;
                        // LengthUp's end restores the band from these copies, which also undoes
                        // any up/down moves.
                        mPadBasicBottomBackup = mPadBasicBottom;

                        // The pad can rise six radii above its resting band, 162 px at radius 27,
                        // and can go down until its bottom reaches the screen height.
                        mPadBasicTopLimit = mPadBasicTop - mBallRadius * 6;
                        mPadBasicBottomLimit = sh;

                        // 패드의 객체를 생성한다.
                        mPad = new Pad(setting, sw/2 - mPadHalfWidth,
                                mPadBasicTop, sw/2 + mPadHalfWidth, mPadBasicBottom,
                                mBallRadius,
                                mSP.getInt("Pad Color", Color.WHITE),
                                mSP.getInt("Pad Hit Point Color", Color.BLUE),
                                mSP.getInt("Pad Side Color", Color.RED));

                        // 다수의 보스 공격 객체를 생성한다.
                        for(int i = 0 ; i < mBossAttack.length; i++){
                                // All 30 shots are created now and only switched on later by the
                                // boss attack timer.
                                mBossAttack[i] = new EasyBoss2_Attack(setting, mBallRadius, mScreenWidth, mScreenHeight);
                        }
                        // 다수의 폭발 1 객체를 생성한다.
                        for(int i = 0; i < mBoom1.length; i++){
                                mBoom1[i] = new Boom1(mBallRadius, mSP.getInt("Ball Color", Color.WHITE));
                        }
                        // 다수의 폭발 2 객체를 생성한다.
                        for(int i = 0; i < mBoom2.length; i++){
                                mBoom2[i] = new Boom2(mBallRadius, Color.RED, Color.YELLOW);
                        }
                        // 다수의 폭발 3 객체를 생성한다.
                        for(int i = 0; i < mBoom3.length; i++){
                                mBoom3[i] = new Boom2(mBallRadius, Color.BLACK, Color.WHITE);
                        }
                        // 다수의 보스 피격시 발생하는 폭발 객체를 생성한다.
                        for(int i = 0; i < mBoom4_Boss.length; i++){
                                // Debris colours go by index: 0-32 white, 33-66 gray, 67-99 black,
                                // so each burst mixes the three.
                                if(i <= 32){
                                        mBoom4_Boss[i] = new Boom1(mBallRadius * 4, Color.WHITE);
                                }else if(i >= 33 && i <= 66){
                                        mBoom4_Boss[i] = new Boom1(mBallRadius * 4, Color.GRAY);
                                }else if(i >= 67 && i <= 99){
                                        mBoom4_Boss[i] = new Boom1(mBallRadius * 4, Color.BLACK);
                                }
                                // 보스가 터져야하는 폭발 객체들의 움직임 속도를 낮춰준다.
                                mBoom4_Boss[i].setSpeedMinus(mBoom4_Boss[i].getSpeedMinus() / 3.0f);

                        }
                        // 다수의 패드 피격시 발생하는 폭발 객체를 생성한다.
                        for(int i = 0; i < mBoom4_Pad.length; i++){
                                if(i <= 32){
                                        mBoom4_Pad[i] = new Boom1(mBallRadius * 2, Color.WHITE);
                                }else if(i >= 33 && i <= 66){
                                        mBoom4_Pad[i] = new Boom1(mBallRadius * 2, Color.GRAY);
                                }else if(i >= 67 && i <= 99){
                                        mBoom4_Pad[i] = new Boom1(mBallRadius * 2, Color.BLACK);
                                }
                                // 패드가 터져야하는 폭발 객체들의 움직임 속도를 낮춰준다.
                                mBoom4_Pad[i].setSpeedMinus(mBoom4_Pad[i].getSpeedMinus() / 2.0f);

                        }
                        // 다수의 아이템 객체를 생성한다.
                        for(int i = 0; i < mItemDraw.length; i++){
                                mItemDraw[i] = new ItemDraw(setting, mBallRadius, mScreenHeight);
                        }
                        for(int i = 0; i < mArrow.length; i++){
                                mArrow[i] = new Arrow(setting, mBallRadius);
                        }

                        // 스킬 장비 유무에 따라 스킬 객체 배열을 초기화해준다.
                        if(mSkillState){
                                if(mSkill1_Equip){
                                        // 스킬 1 장비 착용인 경우, 첫 객체는 화면 가운데 아래에 두고
                                        // 나머지는 짝수는 오른쪽, 홀수는 왼쪽으로 일정 간격씩 벌려 생성한다.
                                        float oddBasicX = sw/2;
                                        // Skill-1 shots start on the bottom edge and spread out
                                        // from the centre. With sw 1080 the spacing is 72, so 0
                                        // sits at 540, 1 at 468, 2 at 612, and 13 and 14 end at 36
                                        // and 1044.
                                        float evenBasicX = oddBasicX;
                                        float interval = sw/15;

                                        float downPos = sh;
                                        for(int i = 0; i < mSkill1.length; i++){
                                                if(i == 0){
                                                        mSkill1[i] = new Skill1(setting.getSkill1_Image(),
                                                                sw/2, downPos, mBallRadius);
                                                }else{
                                                        if(i % 2 == 0){
                                                                evenBasicX += interval;
                                                                mSkill1[i] = new Skill1(setting.getSkill1_Image(),
                                                                        evenBasicX, downPos, mBallRadius);
                                                        }else{
                                                                oddBasicX -= interval;
                                                                mSkill1[i] = new Skill1(setting.getSkill1_Image(),
                                                                        oddBasicX, downPos, mBallRadius);
                                                        }
                                                }
                                        }
                                }else if(mSkill3_Equip){
                                        // The four skill-3 balls start three radii diagonally off
                                        // the ball's start point, each with its own number from 1
                                        // to 4.
                                        mSkill3[0] = new Skill3(setting.getSkill3_Image(),
                                                sw/2 - mBallRadius * 3, sh/1.5f - mBallRadius * 3,
                                                mBallRadius, 1);
                                        mSkill3[1] = new Skill3(setting.getSkill3_Image(),
                                                sw/2 - mBallRadius * 3, sh/1.5f + mBallRadius * 3,
                                                mBallRadius, 2);
                                        mSkill3[2] = new Skill3(setting.getSkill3_Image(),
                                                sw/2 + mBallRadius * 3, sh/1.5f - mBallRadius * 3,
                                                mBallRadius, 3);
                                        mSkill3[3] = new Skill3(setting.getSkill3_Image(),
                                                sw/2 + mBallRadius * 3, sh/1.5f + mBallRadius * 3,
                                                mBallRadius, 4);
                                }
                        }

                        // 보스 바의 최대 값을 지정한다.
                        mBossHP_Bar.setMax(30000);

                        // The bar starts empty and the intro in eventAnime fills it to the 30000
                        // maximum.
                        mBossHP_Bar.setProgress(0);
                        // 보스의 HP 바의 가로와 세로 크기를 조정한다.
                        mBossHP_Bar.getLayoutParams().width = (int)(mBoss.getRight() - mBoss.getLeft() + mBallRadius * 6);
                        mBossHP_Bar.getLayoutParams().height = (int)(mBallRadius * 2);
                        mBossHP_Bar.requestLayout();

                        // 생명력 바의 최대 값을 지정한다.
                        mHP_Bar.setMax(mHP);
                        // The HP bar's maximum is the starting HP, so every lost point shows;
                        // revives restore the same value.
                        mHP_Bar.setProgress(mHP);
                        // 생명력 바의 가로와 세로 크기를 조정한다.
                        mHP_Bar.getLayoutParams().width = (int)(mBallRadius * 15);
                        mHP_Bar.getLayoutParams().height = (int)(mBallRadius * 2);
                        mHP_Bar.requestLayout();

                        // 스킬 MP 바의 스킬 사용 유무에 따른 조건 설정을 해준다.
                        if(mSkillState){
                                // 스킬 MP 바를 보이게 해준다.
                                mMP_Bar.setAlpha(1f);

                                mMP_Bar.setProgress(mMP);
                                // The MP bar is vertical in the normal layout and horizontal in
                                // the cleared layout, 2 by 15 radii either way.
                                if(!mNormalBoss2_ClearSwitch){
                                        // 일반 보스 스테이지 미클리어 상태인 경우 MP 바는 세로 바로 한다.
                                        mMP_Bar.getLayoutParams().width = (int)(mBallRadius * 2);
                                        mMP_Bar.getLayoutParams().height = (int)(mBallRadius * 15);
                                        mMP_Bar.requestLayout();
                                }else{
                                        // 일반 보스 스테이지를 클리어한 상태인 경우 MP 바는 가로 바로 한다.
                                        mMP_Bar.getLayoutParams().width = (int)(mBallRadius * 15);
                                        mMP_Bar.getLayoutParams().height = (int)(mBallRadius * 2);
                                        mMP_Bar.requestLayout();
                                }

                                if(mSkill1_Equip){

                                        if(mSP.getBoolean("Skill 1 Upgrade", false)){
                                                // Bar sizes set how long each skill takes to charge:
                                                // skill 1 needs 30 MP, or 20 upgraded; skill 2 needs
                                                // 50, or 40 upgraded; skill 3 needs 60.
                                                mMP_Bar.setMax(20);
                                        }else{
                                                mMP_Bar.setMax(30);
                                        }
                                        mSkill1_Damage = mSP.getInt("Skill 1 Damage", 200);
                                }else if(mSkill2_Equip){

                                        if(mSP.getBoolean("Skill 2 Upgrade", false)){
                                                mMP_Bar.setMax(40);
                                        }else{
                                                mMP_Bar.setMax(50);
                                        }
                                        mSkill2_Damage = mSP.getInt("Skill 2 Damage", 3000);
                                }else if(mSkill3_Equip){
                                        // 스킬 MP 바의 최대 값을 지정한다.
                                        mMP_Bar.setMax(60);
                                        mSkill3_Damage = mSP.getInt("Skill 3 Upgrade Damage", 100);
                                }
                        }

                        // 아이템 이미지를 화면 가운데에서 반지름의 3배만큼 왼쪽에 두고 y축은 화면 높이의 50%~70%로 한다.
                        mItemImage_Meteor.setY(sh * 0.5f);
                        // Effect icons form a column three radii left of centre, from half to 70%
                        // of the height: 960, 1056, 1152, 1248 and 1344 at sh 1920. The order is
                        // meteor, magnet, size-up, length-up, arrow-fire.
                        mItemImage_Meteor.setX(sw/2 - mBallRadius * 3);
                        mItemImage_Magnet.setY(sh * 0.55f);
                        mItemImage_Magnet.setX(sw/2 - mBallRadius * 3);
                        mItemImage_SizeUp.setY(sh * 0.6f);
                        mItemImage_SizeUp.setX(sw/2 - mBallRadius * 3);
                        mItemImage_LengthUp.setY(sh * 0.65f);
                        mItemImage_LengthUp.setX(sw/2 - mBallRadius * 3);
                        mItemImage_ArrowFire.setY(sh * 0.7f);
                        mItemImage_ArrowFire.setX(sw/2 - mBallRadius * 3);

                        // 아이템 텍스트를 화면 가운데에서 반지름의 3배만큼 오른쪽에 두고 y축은 이미지와 같게 한다.
                        mItemText_Meteor.setY(sh * 0.5f);
                        mItemText_Meteor.setX(sw/2 + mBallRadius * 3);
                        mItemText_Magnet.setY(sh * 0.55f);
                        mItemText_Magnet.setX(sw/2 + mBallRadius * 3);
                        mItemText_SizeUp.setY(sh * 0.6f);
                        mItemText_SizeUp.setX(sw/2 + mBallRadius * 3);
                        mItemText_LengthUp.setY(sh * 0.65f);
                        mItemText_LengthUp.setX(sw/2 + mBallRadius * 3);
                        mItemText_ArrowFire.setY(sh * 0.7f);
                        mItemText_ArrowFire.setX(sw/2 + mBallRadius * 3);
                        // Marks setup done so the frame loop does not run it again.
                        mReadyObjectCheck = true;

                }


        /**
         * Called once when the boss reaches state 4. Pad and ball are added first, then the pools,
         * and the skill objects go last so they are drawn on top; the boss, added earlier, is
         * drawn under everything.
         */
        public void readyObject2(){
            //기본 오브젝트들 먼저 준비
            mObjectList.add(mPad);
            mObjectList.add(mBall);

            for(int i = 0; i < mBossAttack.length; i++) {
                mObjectList.add(mBossAttack[i]);
            }

            for(int i = 0; i < mBoom1.length; i++) {
                mObjectList.add(mBoom1[i]);
            }
            for(int i = 0; i < mBoom2.length; i++) {
                mObjectList.add(mBoom2[i]);
            }
            for(int i = 0; i < mBoom3.length; i++) {
                mObjectList.add(mBoom3[i]);
            }
            for(int i = 0; i < mBoom4_Pad.length; i++) {
                mObjectList.add(mBoom4_Pad[i]);
            }
            for(int i = 0; i < mBoom4_Boss.length; i++) {
                mObjectList.add(mBoom4_Boss[i]);
            }
            for(int i = 0; i < mItemDraw.length; i++) {
                mObjectList.add(mItemDraw[i]);
            }
            for(int i = 0; i < mArrow.length; i++) {
                mObjectList.add(mArrow[i]);
            }
            if(mSkillState){
                if(mSkill1_Equip){
                    for (int i = 0; i < mSkill1.length; i++) {
                        mObjectList.add(mSkill1[i]);
                    }
                } else if(mSkill3_Equip){
                    for (int i = 0; i < mSkill3.length; i++) {
                        mObjectList.add(mSkill3[i]);
                    }
                }
            }
            //스킬 이미지는 마지막에
        }

        /**
         * Moves the pad from touches, but not during the skill 2 dash. In the normal layout the
         * finger sets only the pad's x. In the cleared layout up to two fingers are tracked: one
         * may hold the up/down button while another steers.
         */
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            //스레드에서 쓰이는 boolean 넣어서 아닐때만
            if(!mSkill2_Switch) {
                // During LengthUp the pad follows the finger on both axes in either layout; the
                // early return skips the button handling.
                if(mItemState.getItemState_LengthUp()){
                    mPad.setLeftRight(event.getX() - mPadHalfWidth*3.f,
                            event.getX() + mPadHalfWidth*3.f, 12.f);
                    mPad.setTopBottom(event.getY() - mPadHalfHeight,
                            event.getY() + mPadHalfHeight);
                    return true;
                }
                if(!mNormalBoss2_ClearSwitch){
                    if(mItemState.getItemState_LengthUp()){
                        mPad.setLeftRight(event.getX() - mPadHalfWidth*3.f,
                                event.getX() + mPadHalfWidth*3.f, 12.f);
                        mPad.setTopBottom(event.getY() - mPadHalfHeight,
                                event.getY() + mPadHalfHeight);
                    } else {
                        mPad.setLeftRight(event.getX() - mPadHalfWidth,
                                event.getX() + mPadHalfWidth, 4.f);
                        mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                    }
                } else {
                    // At most two pointers are checked, so a third finger is ignored.
                    int pointerCount = event.getPointerCount();

                    if(pointerCount > 2) pointerCount = 2;

                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_DOWN:
                            // A first touch on a button starts a vertical move; a touch anywhere
                            // else moves the pad there and stops any vertical move.
                            if (
                                    event.getX() >= mMoveUpButton.getLeft() &&
                                            event.getX() <= mMoveUpButton.getRight() &&
                                            event.getY() >= mMoveUpButton.getTop() &&
                                            event.getY() <= mMoveUpButton.getBottom()

                            ) {
                                mPadY_Location = 1;
                            } else if (
                                    event.getX() >= mMoveDownButton.getLeft() &&
                                            event.getX() <= mMoveDownButton.getRight() &&
                                            event.getY() >= mMoveDownButton.getTop() &&
                                            event.getY() <= mMoveDownButton.getBottom()

                            ) {
                                mPadY_Location = 2;
                            } else {
                                if(mItemState.getItemState_LengthUp()){
                                    mPad.setLeftRight(event.getX() - mPadHalfWidth*3.f,
                                            event.getX() + mPadHalfWidth*3.f, 12.f);
                                    mPad.setTopBottom(event.getY() - mPadHalfHeight,
                                            event.getY() + mPadHalfHeight);
                                } else {
                                    mPad.setLeftRight(event.getX() - mPadHalfWidth,
                                            event.getX() + mPadHalfWidth, 4.f);
                                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                }
                                mPadY_Location = 0;
                            }
                            break;
                        case MotionEvent.ACTION_POINTER_DOWN://멀터 터치 시작
                        case MotionEvent.ACTION_MOVE://멀티
                        {
                            // Each pointer on a button sets the move direction and remembers its
                            // id; other pointers steer the pad sideways.
                            for (int i = 0; i < pointerCount; i++) {
                                if(
                                        event.getX(i) >= mMoveUpButton.getLeft() &&
                                                event.getX(i) <= mMoveUpButton.getRight() &&
                                                event.getY(i) >= mMoveUpButton.getTop() &&
                                                event.getY(i) <= mMoveUpButton.getBottom()

                                ){
                                    mPadY_Location = 1;
                                    mPointerId = event.getPointerId(i);
                                    continue;
                                }
                                if(
                                        event.getX(i) >= mMoveDownButton.getLeft() &&
                                                event.getX(i) <= mMoveDownButton.getRight() &&
                                                event.getY(i) >= mMoveDownButton.getTop() &&
                                                event.getY(i) <= mMoveDownButton.getBottom()

                                ){
                                    mPadY_Location = 2;
                                    mPointerId = event.getPointerId(i);
                                    continue;
                                }
                                if(mItemState.getItemState_LengthUp()){
                                    mPad.setLeftRight(event.getX(i) - mPadHalfWidth*3.f,
                                            event.getX(i) + mPadHalfWidth*3.f, 12.f);
                                    mPad.setTopBottom(event.getY(i) - mPadHalfHeight,
                                            event.getY(i) + mPadHalfHeight);
                                } else {
                                    mPad.setLeftRight(event.getX(i) - mPadHalfWidth,
                                            event.getX(i) + mPadHalfWidth, 4.f);
                                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);
                                }
                                // With a single finger moving outside both buttons, any vertical
                                // move stops.
                                if(pointerCount == 1) mPadY_Location = 0;
                            }
                            break;
                        }
                        case MotionEvent.ACTION_POINTER_UP://멀터용
                            // Takes the index of the lifted finger from the action value; the move
                            // stops only if that finger was the one on a button.
                            int pointerIndex = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                            if(mPointerId == event.getPointerId(pointerIndex)) mPadY_Location = 0;
                            break;
                        case MotionEvent.ACTION_UP:
                            // The last finger left the screen, so the vertical move ends.
                            mPadY_Location = 0;
                            break;
                    }
                }
            }
            return true;
        }

        /**
         * Builds the objects the first time the surface appears; later surfaces reuse them so the
         * fight state survives a trip to the background.
         */
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            //객체 준비
            if(mFirstRunSwitch) {
                readyObject1(mScreenWidth, mScreenHeight);
                mFirstRunSwitch = false;
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
        }
    }


    /**
     * Stops play and opens the pause dialog with music and sound toggles and resume, restart or
     * main menu choices. Both toggles save their setting at once.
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

                LinearLayout linearLayout = new LinearLayout(mContext);
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                linearLayout.setGravity(Gravity.CENTER);


                LinearLayout musicSoundEffectLayout = new LinearLayout(mContext);
                musicSoundEffectLayout.setOrientation(LinearLayout.HORIZONTAL);
                musicSoundEffectLayout.setGravity(Gravity.CENTER);

                CheckBox music = new CheckBox(mContext);
                music.setChecked(mMusic);
                music.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                        // Turning music on resumes it under musicStart's rules: the track exists,
                        // boss HP is above 0, and it is not already playing.
                        mMusic = isChecked;

                        if (isChecked) {
                            musicStart();
                        } else {
                            musicPause();
                        }

                        mEditor.putBoolean("Music", isChecked).commit();
                    }
                });
                music.setText(getString(R.string.Music));
                music.setTextSize(20F);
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
                soundEffect.setTextSize(20F);
                soundEffect.setGravity(Gravity.CENTER);


                musicSoundEffectLayout.addView(music);
                musicSoundEffectLayout.addView(soundEffect);

                RadioGroup radioGroup = new RadioGroup(mContext);
                final RadioButton rb1 = new RadioButton(mContext);
                final RadioButton rb2 = new RadioButton(mContext);
                final RadioButton rb3 = new RadioButton(mContext);
                radioGroup.addView(rb1);
                radioGroup.addView(rb2);
                radioGroup.addView(rb3);
                radioGroup.setGravity(Gravity.CENTER);

                rb1.setChecked(true);
                rb1.setText(getString(R.string.GameResume));
                rb1.setTextSize(20F);
                rb2.setText(getString(R.string.Restart));
                rb2.setTextSize(20F);
                rb3.setText(getString(R.string.GoToMain));
                rb3.setTextSize(20F);

                linearLayout.addView(musicSoundEffectLayout);
                linearLayout.addView(radioGroup);

                AlertDialog.Builder dialog = new AlertDialog.Builder(mContext);
                dialog.setView(linearLayout);

                dialog.setTitle(getString(R.string.GamePauseTitle));
                dialog.setMessage(getString(R.string.GamePauseMessage));

                // The dialog can be cancelled with the back key, and cancelling resumes play like
                // the resume choice; touches outside it do nothing.
                dialog.setCancelable(true)
                        .setPositiveButton(getString(R.string.OK),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                        if (rb1.isChecked()) {
                                            mDialogState = false;
                                            // mBackPressed lets the resume run even if a lost ball
                                            // left the death flag set, and it is cleared so it
                                            // counts once.
                                            if (mGameView != null && !mIsRunnable && (!mDeathOrGameOverSwitch || mBackPressed)) {
                                                mBackPressed = false;
                                                mGameView.gameStart();
                                            }
                                        } else if (rb2.isChecked()) {
                                            soundRelease();
                                            musicStop();

                                            Intent intent = new Intent(EasyBossStage2_SurfaceView.this, EasyBossStage2_SurfaceView.class);
                                            startActivity(intent);
                                            overridePendingTransition(0, 0);
                                            activityEnd();
                                        } else if (rb3.isChecked()) {
                                            soundRelease();
                                            musicStop();

                                            Intent intent = new Intent(EasyBossStage2_SurfaceView.this, MainActivity.class);
                                            intent.putExtra("Intro", false);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                                            startActivity(intent);
                                            overridePendingTransition(0, 0);
                                            activityEnd();
                                        }
                                    }
                                });
                dialog.setOnCancelListener(
                        new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                mDialogState = false;
                                if (mGameView != null && !mIsRunnable && (!mDeathOrGameOverSwitch || mBackPressed)) {
                                    mBackPressed = false;
                                    mGameView.gameStart();
                                }
                            }
                        });
                AlertDialog alertDialog = dialog.create();
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.show();
            }
        });
    }

    /**
     * Plays both appearance clips together; called from both the frame thread and the boss attack
     * timer.
     */
    public void bossAppearSoundPlay() {

        if (mSoundEffect) {
            mBossAppearSound1.start();
            mBossAppearSound2.start();
        }
    }

    public void musicStart() {
        // Needs boss HP of at least 1, so music stays silent until the intro starts filling the
        // bar; state 4 starts the track directly.
        if (mBGM != null && (mBossHP_Num >= 1 && mMusic) && !mBGM.isPlaying()) {
            mBGM.start();
        }
    }

    public void musicPause() {
        if (mBGM != null && mBGM.isPlaying()) {
            mBGM.pause();
        }
    }

    /**
     * After stop and release the player is unusable, so the field is cleared and musicStart and
     * musicPause skip it.
     */
    public void musicStop() {
        if (mBGM != null) {
            mBGM.stop();
            mBGM.release();
        }

        mBGM = null;
    }

    /**
     * Clearing the field makes every sound call in this class skip, since each checks for null
     * first.
     */
    public void soundRelease() {
        mSound.release();
        mSound = null;
    }

    /**
     * Locks the same monitor as the frame block, so the frame thread never sees the player swapped
     * mid-frame.
     */
    public synchronized void soundReset() {
        mSound.release();
        mSound = null;
        mSound = new Sound(this);
    }

    public void loadRewardedVideoAd() {
        // Loads the next rewarded ad; called at start, after an ad closes and when the revive
        // option finds none ready.
        mRewardedVideoAd.loadAd("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
                new AdRequest.Builder().build());
    }

    @Override
    public void onRewardedVideoStarted() {

    }

    @Override
    public void onRewardedVideoAdClosed() {
        // Preloads another ad so a later game over can offer one again.
        loadRewardedVideoAd();
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {

        // The reward closes the game-over dialog and opens a short dialog that revives on OK.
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

    @Override
    public void onRewardedVideoAdLoaded() {

    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    public void adReviveDialog() {

        // The game resumes only after OK is pressed
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);

        dialog.setTitle(R.string.AdReviveMessage);

        dialog.setCancelable(false)
                .setNegativeButton(getString(R.string.OK),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                // Revives exactly like the free and coin paths: the ball turns
                                // upward, life and HP go back to their saved values, and the loop
                                // restarts if stopped.
                                mDialogState = false;
                                mDeathOrGameOverSwitch = false;

                                if (mBall.getSpeedY() > 0) {
                                    mBall.setSpeedY(-mBall.getSpeedY());
                                }

                                mLife = mSP.getInt("Life", 1);
                                mLifeShowText.setText(getString(R.string.LifeShow, mLife));

                                mHP = mSP.getInt("HP", 3);

                                if(!mIsRunnable){

                                    mGameView.gameStart();
                                }

                                dialog.cancel();

                            }
                        });


        AlertDialog alertDialog = dialog.create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

}
