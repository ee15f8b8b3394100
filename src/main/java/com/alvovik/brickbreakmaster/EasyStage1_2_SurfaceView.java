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
import android.view.SurfaceHolder;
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

/**
 * Activity for Easy stage 1-2. It runs the GameView with the inflated layout on top as an overlay,
 * and handles skills, item timers, ads, sound and the previous/home/next stage buttons.
 */
public class EasyStage1_2_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener { // 앱의 플레이어 부분

    // Ad
    private RewardedVideoAd mRewardedVideoAd;
    /**
     * Coin cost of one paid revival.
     */
    private final int mCoinRevivalPrice = 100;
    private boolean mInterstitialAdSwitch = true;
    private InterstitialAd mInterstitialAd;

    // 시스템
    private Context mContext;
    private Canvas mCanvas;
    private Paint mPaint;
    private int mScreenWidth;
    private int mScreenHeight;
    private GameView mGameView;
    private boolean mFirstRunSwitch = true;
    private SurfaceHolder mSurfaceHolder;
    /**
     * volatile so a change made on one thread is seen by the game loop running on another.
     */
    private volatile boolean mIsRunnable;
    private Timer mTimer;
    private TimerTask mTask;
    /**
     * The loop sleeps 16 ms per frame, about 62 frames per second (1000 / 16 = 62.5).
     */
    private int mSleepTime = 16;
    private boolean mStageNumberShowSwitch = true;
    private int mPointerId;
    private int mStageNumberShowCount;
    private int mMP_Plus;
    private boolean mFreeRevivalSwitch;
    private int mFreeRevivalCount;

    // 객체배열
    private ArrayList<DrawObject> mObjectList;
    private Boom1[] mBoom1 = new Boom1[150];
    private Boom2[] mBoom2 = new Boom2[50];
    private Boom1[] mBoom3 = new Boom1[100];
    private ItemDraw[] mItemDraw = new ItemDraw[50];
    private ItemState mItemState = new ItemState();
    private Skill1[] mSkill1 = new Skill1[15];
    private Skill3[] mSkill3 = new Skill3[4];
    private Arrow[] mArrow = new Arrow[15];
    private Random mRan = new Random();
    private boolean mReadyObjectCheck = false;
    private RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT);

    private ArrayList<Block> mBlockList;

    // 패드
    private Pad mPad;
    private int mPadY_Location;
    private float mPadTop;
    private float mPadBottom;
    private float mPadHalfWidth;
    private float mPadHalfHeight;
    private float mPadLeft;
    private float mPadRight;

    private float mPadBasicTop;
    private float mPadBasicTopLimit;
    private float mPadBasicBottom;
    private float mPadBasicBottomLimit;
    private float mPadBasicTopBackup;
    private float mPadBasicBottomBackup;

    // 공
    private Ball mBall;
    private float mBallRadius;
    private float mBallTop;
    private float mBallBottom;
    private float mBallLeft;
    private float mBallRight;

    // 블록
    private float mBlockHeight;
    private float mBlockWidth;

    // 아이템
    private int mItemPercent;
    private int mItemTimer_Meteor;
    private int mItemTimer_LengthUp;

    private int mItemTimer_SizeUp;
    private int mItemTimer_Magnet;
    private int mItemTimer_ArrowFire;

    private int mArrowFireSpeed;

    private TextView mItemImage_Meteor;
    private TextView mItemText_Meteor;
    private TextView mItemImage_LengthUp;
    private TextView mItemText_LengthUp;

    private TextView mItemImage_SizeUp;
    private TextView mItemText_SizeUp;
    private TextView mItemImage_Magnet;
    private TextView mItemText_Magnet;
    private TextView mItemImage_ArrowFire;
    private TextView mItemText_ArrowFire;

    private TimerTask mArrowFireTask;
    private Timer mArrowFireTimer;

    // HP
    private ImageView mLifeImage;
    private TextView mLifeShowText;
    private ProgressBar mHP_Bar;
    private int mHP;

    // MP
    private ProgressBar mMP_Bar;
    private int mMP;

    private AlertDialog mAlertDialog;
    private AlertDialog.Builder mAlertDialogBuilder;
    private boolean mDialogState;

    private boolean mSkillState;
    private boolean mSkill1_Equip;
    private boolean mSkill2_Equip;
    private boolean mSkill3_Equip;
    private boolean mSkill3_Switch;
    private Button mSkillUseButton;
    private int mSkill2_Speed;
    private boolean mSkill2_Switch;
    private boolean mBossClearState;

    private boolean mNormalBoss2_ClearSwitch;

    // Button
    private ImageView mMoveUpButton;
    private ImageView mMoveDownButton;
    private Button mPreviousStageButton;
    private Button mHomeButton;
    private Button mNextStageButton;
    private float mButtonAlphaSet;
    private boolean mHomeSwitch;

    private RelativeLayout mScreen;

    // Sound
    private MediaPlayer mStartBGM;
    private MediaPlayer mBGM;

    private boolean mMusic;
    private boolean mSoundEffect;

    private Sound mSound;
    private Timer mSoundResetTimer;
    private TimerTask mSoundResetTask;

    // SharedPreferences
    private SharedPreferences mSP;
    private SharedPreferences.Editor mEditor;

    // 갯수 변수
    private static final int BLOCK_COUNT = 30;

    // 점수 변수
    private int mCoin;
    private int mLife;

    private boolean mBackPressed;
    private boolean mDeathOrGameOverSwitch;
    private boolean mGameStopSwitch;

    @Override
    protected void onCreate(Bundle savedInstanceState) { // Activity 생성
        super.onCreate(savedInstanceState);
        mSP = getSharedPreferences("Data", MODE_PRIVATE);
        mEditor = mSP.edit();

        mNormalBoss2_ClearSwitch = mSP.getBoolean("Normal Boss 2 Clear", false);

        // The layout depends on the "Normal Boss 2 Clear" flag. Only that layout's up/down buttons
        // are looked up further down.
        if(mNormalBoss2_ClearSwitch) { // 보스 클리어 시
            setContentView(R.layout.basic_activity2); // xml Resource Load
        } else { // 보스 클리어 전
            setContentView(R.layout.basic_activity1); // xml Resource Load
        }


        // 시스템
        mContext = this;

        setVolumeControlStream(AudioManager.STREAM_MUSIC); // STREAM_MUSIC 배경음 볼륨

        // Screen size comes from preferences and is 0 if it was never stored.
        mScreenWidth = mSP.getInt("Screen Width Size", 0); // 가로길이
        mScreenHeight = mSP.getInt("Screen Height Size", 0); // 세로길이

        mMusic = mSP.getBoolean("Music", true); // Music On/Off
        mSoundEffect = mSP.getBoolean("Sound Effect", true); // Sound Effect On/Off

        // 점수 변수 불러오기
        mCoin = mSP.getInt("Coin", 0);
        mLife = mSP.getInt("Life", 1);

        mHP = mSP.getInt("HP", 3);

        mItemPercent = mSP.getInt("Item Percent", 70);

        mArrowFireSpeed = mSP.getInt("Arrow Fire Speed", 1500);

        // With "double_mp" set, each MP gain step is 2 instead of 1.
        if(mSP.getBoolean("double_mp", false)) // MP Bar Increase
            mMP_Plus = 2;
        else
            mMP_Plus = 1;

        // With "free_revive" set, the player gets 2 free revivals on this stage.
        if(mSP.getBoolean("free_revive", false)) { // Free Revival Chance
            mFreeRevivalSwitch = true;
            mFreeRevivalCount = 2;
        }
        else
        {
            mFreeRevivalSwitch = false;
            mFreeRevivalCount = 0;
        }

        mScreen = (RelativeLayout) findViewById(R.id.basicStageScreen); // 최상위 Layout

        mHP_Bar = (ProgressBar) findViewById(R.id.padHP_Basic); // HP Bar

        mBossClearState = mSP.getBoolean("Easy Boss 1 Clear", false);

        // Once the HP bar is removed, mHP_Bar stays null for this whole screen, so any later use
        // of it needs a null check.
        if(!mBossClearState) { // 보스를 클리어하지 못한 경우(HP Bar 보이지 않음)
            mScreen.removeView(mHP_Bar);
            mHP_Bar = null;
        }

        mLifeImage = (ImageView) findViewById(R.id.lifeImageView); // Life Image
        mLifeShowText = (TextView) findViewById(R.id.lifeShowTextView); // Life Text
        mLifeShowText.setText(getString(R.string.LifeShow, mLife)); // Life 글씨를 보여준다.

        // Item Image, Text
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

        // Skill Image, Text
        mSkill1_Equip = mSP.getBoolean("Skill 1 Equip", false);
        mSkill2_Equip = mSP.getBoolean("Skill 2 Equip", false);
        mSkill3_Equip = mSP.getBoolean("Skill 3 Equip", false);

        // mSkillState is true when any of the three skills is equipped; it decides whether the
        // skill button gets its click handler.
        if(mSkill1_Equip || mSkill2_Equip || mSkill3_Equip) {
            mSkillState = true;
        }
        else {
            mSkillState = false;
        }

        mMP_Bar = (ProgressBar) findViewById(R.id.padMP_Basic);
        mSkillUseButton = (Button) findViewById(R.id.bossFromSkillUse);

        if(mSkillState) {
            skillUse(); // 스킬 사용
        }

        if(mSkill1_Equip) {
            mSkillUseButton.setBackgroundResource(R.drawable.easy_boss1);
        }
        else if(mSkill2_Equip) {
            mSkillUseButton.setBackgroundResource(R.drawable.easy_boss2);
        }
        else if(mSkill3_Equip) {
            mSkillUseButton.setBackgroundResource(R.drawable.easy_boss3);
        }
        else { // 스킬을 장착하지 않은 경우(MP Bar, MP button 안보임)
            mMP_Bar.setVisibility(View.GONE);
            mScreen.removeView(mSkillUseButton);
            mSkillUseButton = null;
        }

        if(mNormalBoss2_ClearSwitch) { // 보스를 클리어할 경우
            mMoveUpButton = (ImageView) findViewById(R.id.padMoveUpButton_Basic);
            mMoveDownButton = (ImageView) findViewById(R.id.padMoveDownButton_Basic);
        }

        setClearAfterButton(); // 이전 스테이지, 다음 스테이지, 홈으로 돌아가기 버튼

        // Interstitial ads are created only when "remove_ad" is not set, so mInterstitialAd stays
        // null otherwise.
        if(!mSP.getBoolean("remove_ad", false)) {
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
            mInterstitialAd.loadAd(new AdRequest.Builder().build());

            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() { // Ad 광고가 닫힐 때
                    // A new interstitial is requested each time one closes, so the next one can be
                    // shown without waiting.
                    mInterstitialAd.loadAd(new AdRequest.Builder().build()); // 광고 로드
                }
            });
        }

        // Use an activity context to get the rewarded video instance.
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();

        mGameView = new GameView(this); // 게임 뷰(플레이 화면)
        setContentView(mGameView); // 게임 뷰 설정

        // setContentView(mGameView) detached the inflated layout, so mScreen has no parent here
        // and can be laid over the game view. All findViewById lookups must happen before the
        // content is replaced.
        addContentView(mScreen, mParams); // 최상위 Layout
    }

    public void skillUse() {
        mSkillUseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A skill fires only when MP is full and no Skill 3 run is active. If several
                // skills are equipped, Skill 1 wins, then Skill 2.
                if(mMP >= mMP_Bar.getMax() && !mSkill3_Switch) {
                    // Skill 3 keeps its MP here, and mSkill3_Switch blocks re-use until it is
                    // cleared.
                    if(!mSkill3_Equip) {
                        mMP = 0;
                    }
                    mSkillUseButton.setAlpha(0.5f);
                    if(mSkill1_Equip) {
                        if(mSound != null) {
                            mSound.alphaSound(mSoundEffect);
                        }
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
                        // setXY(i) gives each of the 4 Skill3 objects a position from its own
                        // index.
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

    public void setClearAfterButton() { // 이전 스테이지, 다음 스테이지, 홈으로 버튼 설정
        mPreviousStageButton = (Button) findViewById(R.id.previousStageButton);
        mPreviousStageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mSound != null) {
                    mSound.pushSound(0,
                            mSP.getBoolean("Sound Effect", true));
                }
                // Blocks the UI thread for 300 ms so the push sound can play before soundRelease()
                // and the screen ends.
                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                soundRelease();
                musicStop();
                Intent intent = new Intent(EasyStage1_2_SurfaceView.this, EasyStage1_1_SurfaceView.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                activityEnd();
            }
        });

        mHomeButton = (Button) findViewById(R.id.homeButton);
        mHomeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mSound != null) {
                    mSound.pushSound(0,
                            mSP.getBoolean("Sound Effect", true));
                }
                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                soundRelease();
                musicStop();
                Intent intent = new Intent(EasyStage1_2_SurfaceView.this, MainActivity.class);
                intent.putExtra("Intro", false);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK); // 새 태스크로 시작하고 기존 Activity 정리
                startActivity(intent);
                overridePendingTransition(0, 0);
                activityEnd();
            }
        });

        mNextStageButton = (Button) findViewById(R.id.nextStageButton);
        mNextStageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mSound != null) {
                    mSound.pushSound(0,
                            mSP.getBoolean("Sound Effect", true));
                }
                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                soundRelease();
                musicStop();
                Intent intent = new Intent(EasyStage1_2_SurfaceView.this, EasyStage1_3_SurfaceView.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                activityEnd();
            }
        });
    }

    /**
     * Freezes the ball and every falling item, keeping their speeds in backups. It needs mBall,
     * mPad and every mItemDraw slot to exist, or it throws NullPointerException.
     */
    public void skill2_Start() {
        mBall.setSpeedX_Backup(mBall.getSpeedX());
        mBall.setSpeedY_Backup(mBall.getSpeedY());
        mBall.setSpeedX(0);
        mBall.setSpeedY(0);

        for(ItemDraw i : mItemDraw) { // ItemDraw pause
            i.setSpeedX_Backup(i.getSpeedX());
            i.setSpeedY_Backup(i.getSpeedY());
            i.setSpeedX(0);
            i.setSpeedY(0);
        }

        // The pad's current top and bottom are stored so its position during the skill can be
        // measured against them.
        mPad.setTopBackup(mPadTop);
        mPad.setBottomBackup(mPadBottom);

        mSkill2_Switch = true;
        mPad.setSkill2_Switch(true);
    }

    /**
     * The ball gets its saved speed back, but items are not restored from their backups. Every
     * item restarts at (0, mBallRadius / 3), for example speed 10 when mBallRadius is 30.
     */
    public void skill2_End() {
        mBall.setSpeedX(mBall.getSpeedX_Backup());
        mBall.setSpeedY(mBall.getSpeedY_Backup());

        for(ItemDraw i : mItemDraw) { // ItemDraw re
            i.setSpeedXY(0, mBallRadius / 3);
        }

        mPad.setSkill2_Switch(false);
    }

    /**
     * Called right after startActivity in each stage button handler, so the next screen is
     * requested before this one goes away.
     */
    public void activityEnd() {
        System.gc(); // Run the GC
        System.runFinalization(); // Perform pending finalization
        System.runFinalizersOnExit(true);

        finish();

        System.exit(0); // 프로그램 자체를 강제 종료시킴

        finishAffinity(); // 해당 Activity 종료 및 모든 종류의 Activity 종료

        ActivityCompat.finishAffinity(this); // 초기 MainActivity 종료 및 모든 종류의 Activity 종료

        android.os.Process.killProcess(android.os.Process.myPid()); // 종료 및 모든 Thread 종료
    }

    @Override
    protected void onResume() { // 액티비티 다시 시작
        mRewardedVideoAd.resume(this);
        super.onResume();

        if(mGameView != null && !mIsRunnable) {
            // The game loop restarts only when it is not already running, no dialog is open, and
            // either the player is not dead or game over, or the game-stop flag is set.
            if((!mDeathOrGameOverSwitch || mGameStopSwitch) && !mDialogState) { // Resume Game
                mGameView.gameStart();
            }
        }

        musicStart();
    }

    @Override
    protected void onPause() { // 액티비티 일시정지
        mRewardedVideoAd.pause(this);
        super.onPause();
        // Records that the activity left the foreground; the loop is stopped below.
        mHomeSwitch = true;

        if(mGameView != null) {
            mGameView.gameStop(); // Pause Game
        }

        musicPause();
    }

    @Override
    public void onDestroy() { // 액티비티 파괴
        mRewardedVideoAd.destroy(this);
        super.onDestroy();
    }
}
