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
 * Screen for hard stage 2-5. The game loop runs in GameView, and the inflated layout overlays it
 * with the buttons, bars and clear-stage controls.
 */
public class HardStage2_5_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    private SharedPreferences mSP;
    private SharedPreferences.Editor mEditor;
    private boolean mMusic;
    private boolean mSoundEffect;
    private Sound mSound;
    private MediaPlayer mBGM;
    private MediaPlayer mStartBGM;
    private TimerTask mSoundResetTask;
    private Timer mSoundResetTimer;

    // 코인 및 생명수
    private int mCoin;
    private int mLife;

    private RelativeLayout mScreen;
    private ImageView mMoveUpButton;
    private ImageView mMoveDownButton;
    private float mButtonAlphaSet;
    private int mPointerId;
    private float mPadBasicTopLimit;
    private float mPadBasicBottomLimit;
    /**
     * Both -1 values are MATCH_PARENT, so the overlay layout fills the whole window.
     */
    private RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(-1, -1);
    private Context mContext;
    private int mScreenWidth;
    private int mScreenHeight;
    // 패드 이동
    private float mPadLeft;
    private float mPadTop;
    private float mPadRight;
    private float mPadBottom;
    private float mPadHalfWidth;
    private float mPadHalfHeight;
    private int mPadY_Location;

    private boolean mHomeSwitch;
    private boolean mBackPressed;

    // 기본 생명력
    private int mHP;
    private ProgressBar mHP_Bar;

    // 몹 블록
    private static final int BLOCK_COUNT = 20;
    private int mBlockCount;

    private GameView mGameView;
    private SurfaceHolder mSurfaceHolder;
    /**
     * Volatile because the UI thread writes this loop flag on pause and resume while the loop
     * thread reads it.
     */
    private volatile boolean mIsRunnable;

    private Canvas mCanvas;

    private Pad mPad;
    private float mPadBasicTop;
    private float mPadBasicBottom;
    private float mPadBasicTopBackup;
    private float mPadBasicBottomBackup;
    private Ball mBall;
    private float mBallLeft;
    private float mBallTop;
    private float mBallRight;
    private float mBallBottom;
    private float mBallRadius;
    // 긴급 복구 모드
    private int mFreeRevivalCount;
    private boolean mFreeRevivalSwitch;
    private TimerTask mCheckCollisionTask;
    private Timer mCheckCollisionTimer;
    private TimerTask mTask;
    private Timer mTimer;

    private Paint mPaint;

    private InterstitialAd mInterstitialAd;
    private RewardedVideoAd mRewardedVideoAd;

    private AlertDialog mAlertDialog;
    private AlertDialog.Builder mAlertDialogBuilder;
    private boolean mDialogState;

    private Button mPreviousStageButton;
    private Button mHomeButton;
    private Button mNextStageButton;

    // 첫 로딩을 알리는 스위치
    private boolean mFirstRunSwitch = true;
    private boolean mInterstitialAdSwitch;
    private boolean mDeathOrGameOverSwitch;
    private boolean mGameStopSwitch;
    // 루프 주기 (ms)
    private int mSleepTime = 16;
    // 악당 블록
    private ThornMovingBlock3[] mBlocks = new ThornMovingBlock3[20];
    private Boom1[] mBoom1 = new Boom1[150];
    private Boom2[] mBoom2 = new Boom2[50];
    private Boom2[] mBoom3 = new Boom2[10];
    private Boom1[] mBoom4 = new Boom1[100];
    private int mMeteorBoomCount;
    private ArrayList<DrawObject> mObjectList;
    private boolean mReadyObjectCheck = false;
    private Random mRan = new Random();
    // 스킬 장착 여부
    private boolean mSkillState;
    private ImageView mLifeImage;
    private TextView mLifeShowText;
    private final int mCoinRevivalPrice;
    private TextView mItemImage_Meteor;
    private TextView mItemImage_SizeUp;
    private TextView mItemImage_Magnet;
    private TextView mItemImage_LengthUp;
    private TextView mItemImage_ArrowFire;
    private TextView mItemText_Meteor;
    private TextView mItemText_SizeUp;
    private TextView mItemText_Magnet;
    private TextView mItemText_LengthUp;
    private TextView mItemText_ArrowFire;
    private ItemDraw[] mItemDraw = new ItemDraw[50];
    // 아이템 확률
    private int mItemPercent;
    private ItemState mItemState = new ItemState();
    private boolean mStageNumberShowSwitch = true;
    private int mStageNumberShowCount;
    private int mItemTimer_Meteor;
    private int mItemTimer_SizeUp;
    private int mItemTimer_Magnet;
    private int mItemTimer_LengthUp = 999;
    // 화살 내쏘는 타이머
    private int mItemTimer_ArrowFire;
    private TimerTask mArrowFireTask;
    private Timer mArrowFireTimer;
    private Arrow[] mArrow = new Arrow[15];
    private int mCount;
    // 스킬에 대한 것
    private boolean mSkill1_Equip;
    private boolean mSkill2_Equip;
    private boolean mSkill3_Equip;
    private ProgressBar mMP_Bar;
    private int mMP;
    private int mMP_Plus;
    private Button mSkillUse;
    // 화살 내쏘는 속도
    private int mArrowFireSpeed;
    private Skill1[] mSkill1;
    private boolean mSkill2_Switch;
    private int mSkill2_Speed;
    private Skill3[] mSkill3;
    private boolean mSkill3_Switch;

    public HardStage2_5_SurfaceView() {
        // Coin price of one revival, fixed for the life of this instance.
        mCoinRevivalPrice = 450;
        // Slot counts for the skill objects. Skill 3 places each of its 4 slots by index through
        // setXY.
        mSkill1 = new Skill1[15];
        mSkill3 = new Skill3[4];
        mInterstitialAdSwitch = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // SharedPreferences 선언
        mSP = getSharedPreferences("Data", MODE_PRIVATE);
        mEditor = mSP.edit();

        // 레이아웃 연결
        setContentView(R.layout.basic_activity2);
        mContext = this;
        // 이 엑티비티의 사운드 볼륨 컨트롤을 미디어로 지정
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // 스크린 크기 받아오기
        mScreenWidth = mSP.getInt("Screen Width Size", 0);
        // Both sizes fall back to 0 when no earlier screen stored them.
        mScreenHeight = mSP.getInt("Screen Height Size", 0);
        // Sound Setting
        mMusic = mSP.getBoolean("Music", true);
        mSoundEffect = mSP.getBoolean("Sound Effect", true);
        // Load Data
        mCoin = mSP.getInt("Coin", 0);
        mLife = mSP.getInt("Life", 1);
        mHP = mSP.getInt("HP", 3);
        mItemPercent = mSP.getInt("Item Percent", 70);
        mArrowFireSpeed = mSP.getInt("Arrow Fire Speed", 1500);
        // The double MP purchase doubles the MP gained per step, 2 instead of 1.
        boolean doubleMP = mSP.getBoolean("double_mp", false);
        if (doubleMP) {
            mMP_Plus = 2;
        } else {
            mMP_Plus = 1;
        }
        // The free revival purchase grants two revivals for this stage run.
        boolean freeRevive = mSP.getBoolean("free_revive", false);
        if (freeRevive) {
            mFreeRevivalSwitch = true;
            mFreeRevivalCount = 2;
        } else {
            mFreeRevivalSwitch = false;
            mFreeRevivalCount = 0;
        }

        mScreen = findViewById(R.id.basicStageScreen);

        // HP(생명력) Bar 선언
        mHP_Bar = findViewById(R.id.padHP_Basic);

        // 초반 라이프 이미지 출력
        mLifeImage = findViewById(R.id.lifeImageView);
        // 초반 라이프 텍스트 출력
        mLifeShowText = findViewById(R.id.lifeShowTextView);
        mLifeShowText.setText(getString(R.string.LifeShow, mLife));

        // 아이템 이미지 뷰
        mItemImage_Meteor = findViewById(R.id.itemMeteorImage);
        mItemImage_SizeUp = findViewById(R.id.itemSizeUpImage);
        mItemImage_Magnet = findViewById(R.id.itemMagnetImage);
        mItemImage_LengthUp = findViewById(R.id.itemLengthUpImage);
        mItemImage_ArrowFire = findViewById(R.id.itemArrowFireImage);
        // 아이템 텍스트 뷰
        mItemText_Meteor = findViewById(R.id.itemMeteorText);
        mItemText_SizeUp = findViewById(R.id.itemSizeUpText);
        mItemText_Magnet = findViewById(R.id.itemMagnetText);
        mItemText_LengthUp = findViewById(R.id.itemLengthUpText);
        mItemText_ArrowFire = findViewById(R.id.itemArrowFireText);

        // 스킬 장착 여부 받아오기
        mSkill1_Equip = mSP.getBoolean("Skill 1 Equip", false);
        mSkill2_Equip = mSP.getBoolean("Skill 2 Equip", false);
        mSkill3_Equip = mSP.getBoolean("Skill 3 Equip", false);
        // 스킬이 하나라도 있을 시
        if (mSkill1_Equip || mSkill2_Equip || mSkill3_Equip) {
            mSkillState = true;
        } else  mSkillState = false;
        // Skill Use Button 선언
        mMP_Bar = findViewById(R.id.padMP_Basic);
        mSkillUse = findViewById(R.id.bossFromSkillUse);
        // The listener is attached only when a skill is equipped. Otherwise mSkillUse becomes null
        // below, so it must not be dereferenced without this flag.
        if (mSkillState) {
            skillUse();
        }
        // 장착한 스킬에 따라 버튼에 setGraphics
        if (mSkill1_Equip) {
            // Skill priority is 1, then 2, then 3. The click handler uses the same order.
            mSkillUse.setBackgroundResource(R.drawable.easy_boss1);
        } else {
            if (mSkill2_Equip) {
                mSkillUse.setBackgroundResource(R.drawable.easy_boss2);
            } else {
                if (mSkill3_Equip) {
                    mSkillUse.setBackgroundResource(R.drawable.easy_boss3);
                } else {
                    // With no skill equipped, the MP bar is hidden and the button is removed from
                    // the overlay and dropped.
                    mMP_Bar.setVisibility(View.GONE);
                    mScreen.removeView(mSkillUse);
                    mSkillUse=null;
                }
            }
        }

        // 버튼 선언
        mMoveUpButton = findViewById(R.id.padMoveUpButton_Basic);
        mMoveDownButton = findViewById(R.id.padMoveDownButton_Basic);

        // 위에서 생성한 버튼을 통해 각 버튼의 값을 지정하기 위한 메소드
        setClearAfterButton();

        // 기본 광고 설치
        boolean removeAd = mSP.getBoolean("remove_ad", false);
        if (!removeAd) {
            // 전면 광고
            mInterstitialAd = new InterstitialAd(this);
            // Created only when ads are not removed, so mInterstitialAd stays null in that case.
            mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
            mInterstitialAd.setAdListener(new AdListener(){
                @Override
                public void onAdClosed() {
                    // 광고 종료후 다시 새로운 광고를 불러온다.
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                }
            });
        }

        // 전면광고 설정 끝

        // 동영상 광고 설정
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        // This activity is the rewarded video listener. Loading starts right away so a video can
        // be ready before it is needed.
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();
        // 동영상 광고 설정 끝

        // 뷰를 만들고 호출
        mGameView = new GameView(this);
        // The layout must be inflated first so the findViewById calls above work. The game view
        // then becomes the content, and mScreen is laid over it.
        setContentView(mGameView);
        // 위에서 선언한 구조에 스크린(RelativeLayout)을 추가
        addContentView(mScreen, mParams);
        // Starts the loop. onResume checks mIsRunnable, so it will not start a second loop.
        mGameView.gameStart();
    }

    public void skillUse() {
        mSkillUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A press needs full MP and no skill 3 run in progress. Skill 3 keeps its MP, and
                // mSkill3_Switch blocks further presses while it runs.
                if (mMP >= mMP_Bar.getMax() && !mSkill3_Switch) {
                    if (!mSkill3_Equip) {
                        mMP = 0;
                    }
                    // Half alpha marks the button as used.
                    mSkillUse.setAlpha(0.5f);
                    if (mSkill1_Equip) {
                        if (mSound != null) mSound.alphaSound(mSoundEffect);
                        for (Skill1 skill1 : mSkill1) {
                            skill1.setSwitch(true);
                        }
                    } else {
                        if (mSkill2_Equip) {
                            if (mSound != null) mSound.skill2_SoundEffect(mSoundEffect);
                            skill2_Start();
                        }else {
                            if (mSkill3_Equip) {
                                if (mSound != null) mSound.alphaSound(mSoundEffect);
                                // Each skill 3 slot gets its own position from its index, 0 to 3.
                                for (int i = 0; i < mSkill3.length; i++) {
                                    mSkill3[i].setSwitch(true);
                                    mSkill3[i].setXY(i);
                                }
                                mSkill3_Switch = true;
                            }
                        }
                    }
                }
            }
        });
    }

    // 스테이지 클리어 후 버튼
    public void setClearAfterButton() {
        mPreviousStageButton = findViewById(R.id.previousStageButton);
        mPreviousStageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The effect setting is read from preferences here rather than from mSoundEffect.
                if (mSound != null) mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
                try {
                    // Blocks the UI thread for 300 ms so the push sound can play before
                    // soundRelease frees the sounds.
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                soundRelease();
                musicStop();
                Intent intent = new Intent(HardStage2_5_SurfaceView.this, HardStage2_4_TextureView.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                activityEnd();
            }
        });
        mHomeButton = findViewById(R.id.homeButton);
        mHomeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSound != null) mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                soundRelease();
                musicStop();
                Intent intent = new Intent(HardStage2_5_SurfaceView.this, MainActivity.class);
                intent.putExtra("Intro", false);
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
                if (mSound != null) mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                soundRelease();
                musicStop();
                Intent intent = new Intent(HardStage2_5_SurfaceView.this, HardBossStage2_SurfaceView.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                activityEnd();
            }
        });
    }

    /**
     * Freezes the ball and the falling items. Speeds are copied to the backup fields before being
     * zeroed, and the pad's current top and bottom are saved. Every slot of mItemDraw must hold an
     * object, or this loop throws.
     */
    public void skill2_Start() {
        mBall.setSpeedX_Backup(mBall.getSpeedX());
        mBall.setSpeedY_Backup(mBall.getSpeedY());
        mBall.setSpeedX(0.0f);
        mBall.setSpeedY(0.0f);
        for (ItemDraw item : mItemDraw) {
            item.setSpeedX_Backup(item.getSpeedX());
            item.setSpeedY_Backup(item.getSpeedY());
            item.setSpeedX(0.0f);
            item.setSpeedY(0.0f);
        }
        mPad.setTopBackup(mPadTop);
        mPad.setBottomBackup(mPadBottom);

        mSkill2_Switch = true;
        mPad.setSkill2_Switch(true);
    }

    /**
     * The ball gets its saved speed back, but the items do not. Each item falls straight down at a
     * third of the ball radius, for example radius 30 gives speed 10.
     */
    public void skill2_End() {
        mBall.setSpeedX(mBall.getSpeedX_Backup());
        mBall.setSpeedY(mBall.getSpeedY_Backup());
        for (ItemDraw item : mItemDraw) {
            item.setSpeedXY(0.0f, mBallRadius / 3.0f);
        }
        mPad.setSkill2_Switch(false);
    }

    /**
     * Ends the activity and the whole process. Callers release sounds and music before calling
     * this.
     */
    public void activityEnd() {
        System.gc();
        System.runFinalization();
        System.runFinalizersOnExit(true);
        finish();
        System.exit(0);
        finishAffinity();
        ActivityCompat.finishAffinity(this);
        android.os.Process.killProcess(android.os.Process.myPid());
    }
    // 뷰를 재가동 함으로써 액티비티가 재가동된 효과를 일으킨다. (루프 재가동)
    @Override
    protected void onResume() {
        // The rewarded video is resumed and paused in step with the activity.
        mRewardedVideoAd.resume(this);
        super.onResume();
        // Restarts the loop only when it is not running and no dialog is open. While in a death or
        // game-over state, it restarts only if the game was stopped.
        if (mGameView != null) {
            // 루프가 멈춰 있고 대화상자가 없을 때만 재시작
            if (!mIsRunnable && (!mDeathOrGameOverSwitch || mGameStopSwitch) && !mDialogState) mGameView.gameStart();
        }
        musicStart();
    }

    // 뷰를 정지 시킨다는 것은 액티비티 일시정지로 이해하면 된다.
    @Override
    protected void onPause() {
        mRewardedVideoAd.pause(this);
        super.onPause();
        // Records that the activity has gone to the background.
        mHomeSwitch = true;
        if (mGameView != null) mGameView.gameStop();
        musicPause();
    }

    @Override
    public void onDestroy() {
        // Releases the rewarded video instance bound to this activity.
        mRewardedVideoAd.destroy(this);
        super.onDestroy();
    }
}
