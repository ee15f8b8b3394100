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

public class EasyBossStage2_SurfaceView extends AppCompatActivity implements methodZip,  RewardedVideoAdListener {
    private GameView mGameView = null;
    private Context mContext;

    private SurfaceHolder mSurfaceHolder;
    private Paint mPaint;
    private Canvas mCanvas;
    /**
     * private Objects
     */
    private Pad mPad;
    private Ball mBall;
    private EasyBoss2 mBoss;
    private EasyBoss2_Attack[] mBossAttack = new EasyBoss2_Attack[30];
    private Bitmap mBackground;
    private Boom1[] mBoom1 = new Boom1[150];
    private Boom2[] mBoom2 = new Boom2[50];
    private Boom2[] mBoom3 = new Boom2[10];
    private Boom1[] mBoom4_Boss = new Boom1[100];
    private Boom1[] mBoom4_Pad = new Boom1[100];
    private ItemDraw[] mItemDraw = new ItemDraw[50];
    private ItemState mItemState = new ItemState();
    private Arrow[] mArrow = new Arrow[15];
    private Random mRan = new Random();
    private ArrayList<DrawObject> mObjectList;
    /**
     * Thread
     */
    private volatile boolean mIsRunnable = false;
    private boolean mReadyObjectCheck = false;
    private boolean mFirstRunSwitch = true;
    private boolean mHomeSwitch;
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
    private int mHP;
    private int mCoin;
    private int mLife; // 생명 (My Life)
    private float mBallRadius;
    private float mBallLeft, mBallTop, mBallRight, mBallBottom;
    private float mPadHalfWidth, mPadTop, mPadBottom, mPadRight, mPadLeft, mPadHalfHeight;
    private float mPadBasicTop, mPadBasicBottom, mPadBasicTopLimit, mPadBasicBottomLimit, mPadBasicTopBackup, mPadBasicBottomBackup;
    private float mBossLeft, mBossRight, mBossTop, mBossBottom;
    private float mButtonAlphaSet;
    private int mBossHP_Num;
    private int mPointerId;
    private int mItemPercent;
    private int mPadY_Location;
    //배경 스크롤 변수
    private float mBackgroundScroll1;
    private float mBackgroundScroll2;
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
    private TextView mItemImage_Meteor, mItemImage_SizeUp, mItemImage_Magnet, mItemImage_LengthUp, mItemImage_ArrowFire;
    private TextView mItemText_Meteor, mItemText_SizeUp, mItemText_Magnet, mItemText_LengthUp, mItemText_ArrowFire;
    // Clear After Button
    private Button mPreviousStageButton;
    private Button mHomeButton;
    private Button mNextStageButton;
    //
    private float mSetScreenAlpha = 1.0f;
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
    private int mArrowFireSpeed;
    // Boss Attack Timer;
    private Timer mBossAttackTimer;
    private TimerTask mBossAttackTask;
    private int mBossAttackCount;
    private Timer mSoundResetTimer;
    private TimerTask mSoundResetTask;
    // Skill
    private Button mSkillUseButton;
    private boolean mSkillState;
    private ProgressBar mMP_Bar;
    // Skill - 1
    private boolean mSkill1_Equip;
    private final int mCoinRevivalPrice = 150;
    private Skill1[] mSkill1 = new Skill1[15];
    private int mSkill1_Damage;
    //Skill - 2
    private boolean mSkill2_Equip;
    private int mSkill2_Damage;
    private boolean mSkill2_Switch;
    // Skill - 3
    private boolean mSkill3_Equip;
    private Skill3[] mSkill3 = new Skill3[4];
    private boolean mSkill3_Switch;
    private int mSkill3_Damage;
    // MP
    private int mMP;
    private int mMP_Plus;
    private boolean mSkill2_BossCollisionSwitch;
    private int mSkill2_Speed;
    // SP
    private SharedPreferences mSP;
    private SharedPreferences.Editor mEditor;
    // AD
    private RewardedVideoAd mRewardedVideoAd;
    // FreeRebirth
    private boolean mFreeRevivalSwitch;
    private int mFreeRevivalCount;
    private boolean mDeathOrGameOverSwitch;
    private boolean mGameStopSwitch;
    private int mMeteorBoomCount, mMeteorDamage, mSizeUpDamage, mArrowDamage;
    private ImageView mMoveUpButton, mMoveDownButton;
    private MediaPlayer mBGM, mBossAppearSound1, mBossAppearSound2;
    private boolean mNormalBoss2_ClearSwitch;
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        mSP = getSharedPreferences("Data", MODE_PRIVATE);
        mEditor = mSP.edit();
        /**
         * 보스 잡은 후
         */
        mNormalBoss2_ClearSwitch  = mSP.getBoolean("Normal Boss 2 Clear", false);
        // Same preference as mNormalBoss2_ClearSwitch. After this boss has been cleared, the
        // second layout is used, which carries the pad move buttons.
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
        // Size-up damage falls back to the stored ball damage, and that falls back to 10.
        mSizeUpDamage = mSP.getInt("Size Up Damage", mSP.getInt("Ball Damage", 10));
        mArrowDamage = mSP.getInt("Arrow Damage", 50);
        mArrowFireSpeed = mSP.getInt("Arrow Fire Speed", 1500);
        /**
         * Item
         */
        // DoubleMP Item
        if (mSP.getBoolean("double_mp", false)) { // MP 증가량 2배
            // MP grows by 2 per increment instead of 1.
            mMP_Plus = 2;
        } else {
            mMP_Plus = 1;
        }
        //Free Revival Item
        if (mSP.getBoolean("free_revive", false)) {
            mFreeRevivalSwitch = true;
            // The free revival item grants two revivals in this stage.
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
            // With no skill equipped the button is gone, so any later use of mSkillUseButton must
            // check for null.
            mSkillUseButton = null;
        }
        if(mNormalBoss2_ClearSwitch){
            // These buttons are only looked up for the cleared layout. In the other layout both
            // fields stay null.
            mMoveUpButton = findViewById(R.id.padMoveUpButton_Boss);
            mMoveDownButton = findViewById(R.id.padMoveDownButton_Boss);
        }
        setClearAfterButton();
        /**
         * RewardedVideo AD
         */
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();
        /**
         * Game View
         * */
        mGameView = new GameView(this);
        // The views were looked up while the XML layout was the content view. Here the game view
        // becomes the base layer, and the layout's root is added back on top of it as an overlay,
        // so buttons and bars draw above the game.
        setContentView(mGameView);
        addContentView(mScreen, mParams);
        mGameView.gameStart();
    }
    public void skillUse(){
        mSkillUseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A skill fires only on a full MP bar, and never while skill 3 is still active.
                if (mMP >= mMP_Bar.getMax() && !mSkill3_Switch) {
                    // Skill 3 leaves MP untouched here. The mSkill3_Switch check above is what
                    // stops it from being triggered again.
                    if(!mSkill3_Equip) mMP = 0;
                    mSkillUseButton.setAlpha(0.5f);
                    int i = 0;
                    if (mSkill1_Equip) {
                        // mSound may still be null when the button is tapped, so every sound call
                        // is guarded.
                        if (mSound != null) mSound.alphaSound(mSoundEffect);
                        for (Skill1 skill : mSkill1) {
                            skill.setSwitch(true);
                        }
                    } else if (mSkill2_Equip) {
                        if (mSound != null) mSound.skill2_SoundEffect(mSoundEffect);
                        skill2_Start();
                    } else if (mSkill3_Equip) {
                        if (mSound != null) mSound.alphaSound(mSoundEffect);
                        for (i = 0; i < mSkill3.length; i++) {
                            mSkill3[i].setSwitch(true);
                            // Each of the four skill 3 objects gets its own index, so each can
                            // take a position based on it.
                            mSkill3[i].setXY(i);
                        }
                        mSkill3_Switch = true;
                    }
                }
            }
        });
    }
    public void setClearAfterButton(){
        mPreviousStageButton = findViewById(R.id.previousStageButton);
        mPreviousStageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 소리 재생
                if (mSound != null) mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
                // There is no earlier stage to go to, so this button only shows a message.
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
                    // This blocks the UI thread for 300 ms so the push sound can play before
                    // sounds are released.
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                soundRelease();
                // 음악 정지
                musicStop();
                // 화면 전환
                Intent intent = new Intent(EasyBossStage2_SurfaceView.this, MainActivity.class);
                // Tells the main screen not to replay its intro.
                intent.putExtra("Intro", false);
                // Clears the task so the back button cannot return to this stage from the main
                // screen.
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
    public void skill2_End(){
        // Ball
        mBall.setSpeedX(mBall.getSpeedX_Backup());
        mBall.setSpeedY(mBall.getSpeedY_Backup());
        for(ItemDraw item : mItemDraw){
            // Items are not restored from their backups. They restart moving straight down at a
            // third of the ball radius, e.g. radius 30 gives speed 10.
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
        System.runFinalizersOnExit(true);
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
        // The ad is resumed before the super call, and paused or destroyed in the matching order
        // in onPause and onDestroy.
        mRewardedVideoAd.resume(this);
        super.onResume();
        // The loop restarts only if it is not already running. It also needs the player to be
        // neither dead nor game over, unless the game was merely stopped. It must not restart
        // while a dialog is open.
        if (mGameView != null && !mIsRunnable) {
            if ((!mDeathOrGameOverSwitch || mGameStopSwitch) && !mDialogState) {
                mGameView.gameStart();
            }
        }
        musicStart();
    }

    @Override
    protected void onPause() {
        mRewardedVideoAd.pause(this);
        super.onPause();
        // Records that the activity left the foreground before the game loop is stopped.
        mHomeSwitch = true;
        if(mGameView != null) mGameView.gameStop();
        musicPause();

    }

    @Override
    public void onDestroy(){
        mRewardedVideoAd.destroy(this);
        super.onDestroy();
    }

}
