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
import android.os.Process;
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
 * Hard stage 1-3. A GameView fills the window, and the layout's controls are overlaid on top. The
 * clear buttons lead to stage 1-2, the main screen, or stage 1-4.
 */
public class HardStage1_3_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener
{
    // 스테이지 넘버 보여주는 스위치
    private boolean mStageNumberShowSwitch = true;

    // 업데이트 속도
    private int mSleepTime = 16;

    // 업데이트 오브젝트 타이머
    private Timer mTimer;
    private TimerTask mTask;
    /**
     * Volatile because the update loop runs on a timer thread while onResume reads this flag on
     * the UI thread.
     */
    private volatile boolean mIsRunnable;

    private static final int BLOCK_COUNT = 100;

    // 광선 발사 타이머
    private TimerTask mArrowFireTask;
    private Timer mArrowFireTimer;

    // 오브젝트 배열
    private UFO[] mUFO = new UFO[5];
    private UFO_Attack[] mUFO_Attack = new UFO_Attack[10];
    // 블록 폭파
    private Boom1[] mBoom1 = new Boom1[150];
    private Boom2[] mBoom2 = new Boom2[50];
    /**
     * mBoom3 holds Boom2 objects, like mBoom2.
     */
    private Boom2[] mBoom3 = new Boom2[10];
    private Boom1[] mBoom4_Pad = new Boom1[100];
    private Boom1[] mBoom4_UFO = new Boom1[100];
    private ItemDraw[] mItemDraw = new ItemDraw[50];
    private ItemState mItemState = new ItemState();
    private Arrow[] mArrow = new Arrow[15];
    private int mArrowFireSpeed;

    // 전체 오브젝트 저장하는 배열 리스트
    private ArrayList<DrawObject> mObjectList;
    // 블록 저장하는 배열 리스트
    private ArrayList<ThornBlock> mBlockList;
    // 해당 배열들 갱신을 알려주는 스위치
    private boolean mReadyObjectCheck = false;

    // 배경음
    private MediaPlayer mBGM;
    // 스테이지 시작 효과음
    private MediaPlayer mStartBGM;

    // 사운드 객체
    private Sound mSound;

    // 발사되기 전까지의 공 Y축 이동은 패드의 Y축 이동과 다르지 않도록 하기 위한 변수들
    private int mPadY_Location;        // 왼쪽 상단으로부터 세로 길이
    private float mPadBasicTop;        // 패드 기본 크기 상단
    private float mPadBasicBottom;        // 패드 기본 크기 하단
    private float mPadBasicTopLimit;    // 패드 기본 크기 상단 제한
    private float mPadBasicBottomLimit;    // 패드 기본 크기 하단 제한
    private float mPadBasicTopBackup;
    private float mPadBasicBottomBackup;

    // 랜덤 클래스
    private Random mRan = new Random();

    // 코인
    private int mCoin;
    // 스테이지 넘버 보여주는 횟수
    private int mStageNumberShowCount;

    // 라이프
    private ImageView mLifeImage;
    private TextView mLifeShowText;    // 라이프 표시 텍스트
    private int mLife;
    // HP 바
    private ProgressBar mHP_Bar;
    // HP
    private int mHP;
    // 마나바
    private ProgressBar mMP_Bar;
    private int mMP;
    private int mMP_Plus;        // 적립되는 마나

    // 스킬 사용 버튼
    private Button mSkillUse;
    private boolean mBackPressed;

    // 스킬 종류
    private boolean mSkillState;
    private boolean mSkill1_Equip, mSkill2_Equip, mSkill3_Equip;    // 스킬 장착 여부
    private boolean mSkill3_Switch;    // 스킬 발동 여부
    private boolean mSkill2_Switch, mSkill2_UFO_CollisionSwitch;
    private int mSkill2_Speed;

    private Skill1[] mSkill1 = new Skill1[15];
    private Skill3[] mSkill3 = new Skill3[4];

    // 터치 ID (멀티 터치용)
    private int mPointerId;

    /**
     * Coins charged for a paid revival.
     */
    private final int mCoinRevivalPrice = 400;    // 부활 가격
    private int mFreeRevivalCount;
    private boolean mFreeRevivalSwitch;
    private boolean mInterstitialAdSwitch = true;

    private float mButtonAlphaSet;

    // 기타 설정
    private Context mContext;
    private Button mPreviousStageButton;
    private Button mHomeButton;
    private Button mNextStageButton;
    private boolean mMusic;
    private boolean mSoundEffect;

    private SurfaceHolder mSurfaceHolder;
    private Canvas mCanvas;    // 그래픽 처리를 하기 위한 Canvas 선언
    private GameView mGameView;
    private Paint mPaint;    // 붓 역할을 할 Paint 선언

    private SharedPreferences mSP;
    private SharedPreferences.Editor mEditor;

    private InterstitialAd mInterstitialAd;
    private RewardedVideoAd mRewardedVideoAd;

    private boolean mHomeSwitch;
    private boolean mGameStopSwitch;

    private int mScreenWidth, mScreenHeight;

    // 사망 또는 게임 오버 여부
    private boolean mDeathOrGameOverSwitch;

    private RelativeLayout mScreen;
    private RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
    // 첫 실행 여부
    private boolean mFirstRunSwitch = true;

    private Pad mPad;
    private Ball mBall;
    private float mPadHalfWidth;
    private float mPadHalfHeight;
    private float mBallRadius;
    private float mBlockWidth;
    private float mBlockHeight;
    private boolean mDialogState = false;
    private AlertDialog mAlertDialog;
    private AlertDialog.Builder mAlertDialogBuilder;
    private int mItemPercent;
    private ImageView mMoveUpButton;
    private ImageView mMoveDownButton;
    private float mBallLeft, mBallRight, mBallTop, mBallBottom, mPadLeft, mPadRight, mPadTop, mPadBottom;
    private int mBlockCount;
    private int mMeteorBoomCount;
    private TextView mItemImage_Meteor;
    private TextView mItemImage_SizeUp;
    private TextView mItemImage_LengthUp;
    private TextView mItemImage_Magnet;
    private TextView mItemImage_ArrowFire;
    private TextView mItemText_Meteor;
    private TextView mItemText_SizeUp;
    private TextView mItemText_LengthUp;
    private TextView mItemText_Magnet;
    private TextView mItemText_ArrowFire;
    private int mItemTimer_Meteor;
    private int mItemTimer_SizeUp;
    private int mItemTimer_LengthUp;
    private int mItemTimer_Magnet;
    private int mItemTimer_ArrowFire;
    private TimerTask mSoundResetTask;
    private Timer mSoundResetTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.basic_activity2);
        mContext = this;

        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        mSP = getSharedPreferences("Data", MODE_PRIVATE);
        mEditor = mSP.edit();
        // Screen size comes from preferences and is 0 if it was never stored.
        mScreenWidth = mSP.getInt("Screen Width Size", 0);
        mScreenHeight = mSP.getInt("Screen Height Size", 0);

        mMusic = mSP.getBoolean("Music", true);
        mSoundEffect = mSP.getBoolean("Sound Effect", true);
        mCoin = mSP.getInt("Coin", 0);
        // Defaults when nothing is stored: 1 life, 3 HP, 70 item percent, and 1500 arrow fire
        // speed.
        mLife = mSP.getInt("Life", 1);
        mHP = mSP.getInt("HP", 3);
        mItemPercent = mSP.getInt("Item Percent", 70);
        mArrowFireSpeed = mSP.getInt("Arrow Fire Speed", 1500);

        // The double_mp option doubles the MP gained each time MP accrues.
        if (mSP.getBoolean("double_mp", false))
            mMP_Plus = 2;
        else
            mMP_Plus = 1;

        // The free_revive option grants two revivals that cost no coins.
        if (mSP.getBoolean("free_revive", false))
        {
            mFreeRevivalSwitch = true;
            mFreeRevivalCount = 2;
        }
        else
        {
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

        // The skill button is wired only when at least one skill is equipped.
        if (mSkill1_Equip == false && mSkill2_Equip == false && mSkill3_Equip == false)
            mSkillState = false;
        else
            mSkillState = true;

        mMP_Bar = findViewById(R.id.padMP_Basic);
        mSkillUse = findViewById(R.id.bossFromSkillUse);

        // Must run before the else branch below, which can set mSkillUse to null. This branch is
        // reached only when a skill is equipped, so that never happens here.
        if (mSkillState)
            skillUse();

        // Only the first equipped skill, in the order 1, 2, 3, sets the button image. With no
        // skill equipped, the MP bar is hidden and mSkillUse becomes null, so later uses of it
        // must check for null.
        if (mSkill1_Equip)
            mSkillUse.setBackgroundResource(R.drawable.easy_boss1);
        else if (mSkill2_Equip)
            mSkillUse.setBackgroundResource(R.drawable.easy_boss2);
        else if (mSkill3_Equip)
            mSkillUse.setBackgroundResource(R.drawable.easy_boss3);
        else
        {
            mMP_Bar.setVisibility(View.GONE);
            mScreen.removeView(mSkillUse);
            mSkillUse = null;
        }

        mMoveUpButton = findViewById(R.id.padMoveUpButton_Basic);
        mMoveDownButton = findViewById(R.id.padMoveDownButton_Basic);

        // All findViewById calls come before setContentView(mGameView), so they resolve against
        // basic_activity2.
        setClearAfterButton();

        // The interstitial is created only without the remove_ad purchase, so mInterstitialAd
        // stays null otherwise.
        if (mSP.getBoolean("remove_ad", false) == false)
        {
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            mInterstitialAd.loadAd(new AdRequest.Builder().build());

            mInterstitialAd.setAdListener(new AdListener()
            {
                @Override
                public void onAdClosed() // 광고 끄면
                {
                    // Reloads right after closing so the next show has an ad ready.
                    mInterstitialAd.loadAd(new AdRequest.Builder().build()); // 광고 다시 불러오기
                }
            });
        }

        // The rewarded video ad is set up whether or not ads were removed.
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this); // 동영상 광고 객체 생성
        mRewardedVideoAd.setRewardedVideoAdListener(this); // 리스너 객체 생성
        loadRewardedVideoAd(); // 동영상 광고 로딩

        // The game view becomes the content. The inflated screen is added over it at full size so
        // bars and buttons draw above the surface.
        mGameView = new GameView(this);
        setContentView(mGameView);

        addContentView(mScreen, mParams);
        mGameView.gameStart();
    }

    public void skillUse()
    {
        mSkillUse.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // A skill fires only with a full MP bar. While skill 3 is active, further presses
                // do nothing.
                if (mMP >= mMP_Bar.getMax())
                {
                    if (mSkill3_Switch == false)
                    {
                        // 스킬 3번은 사용해도 스킬 게이지가 초기화되지 않음
                        if (mSkill3_Equip == false)
                            mMP = 0;

                        // Half transparency marks the button as used until MP refills.
                        mSkillUse.setAlpha(0.5f);

                        if (mSkill1_Equip)
                        {
                            if (mSound != null)
                                mSound.alphaSound(mSoundEffect);

                            for (Skill1 s : mSkill1)
                                s.setSwitch(true);
                        }
                        else if (mSkill2_Equip)
                        {
                            if (mSound != null)
                                mSound.skill2_SoundEffect(mSoundEffect);

                            skill2_Start();
                        }
                        else if (mSkill3_Equip)
                        {
                            if (mSound != null)
                                mSound.alphaSound(mSoundEffect);

                            // Each Skill3 receives its own index (0 to 3) to place it.
                            for (int i = 0; i < mSkill3.length; i++)
                            {
                                mSkill3[i].setSwitch(true);
                                mSkill3[i].setXY(i);
                            }

                            mSkill3_Switch = true;
                        }
                    }
                }
            }
        });
    }

    public void setClearAfterButton()
    {
        mPreviousStageButton = findViewById(R.id.previousStageButton);

        mPreviousStageButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (mSound != null)
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));

                // Blocks the UI thread for 300 ms so the click sound can play before soundRelease.
                try
                {
                    Thread.sleep(300);
                }
                catch (InterruptedException e)
                {
                    e.printStackTrace();
                }

                soundRelease();
                musicStop();

                Intent basicStage = new Intent(HardStage1_3_SurfaceView.this, HardStage1_2_SurfaceView.class);
                startActivity(basicStage);
                // Zero animations switch stages without a visible transition.
                overridePendingTransition(0, 0);
                activityEnd();
            }
        });

        mHomeButton = findViewById(R.id.homeButton);

        mHomeButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (mSound != null)
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));

                try
                {
                    Thread.sleep(300);
                }
                catch (InterruptedException e)
                {
                    e.printStackTrace();
                }

                soundRelease();
                musicStop();

                Intent mainActivity = new Intent(HardStage1_3_SurfaceView.this, MainActivity.class);
                mainActivity.putExtra("Intro", false);
                // The main screen starts in a fresh task with nothing behind it. "Intro" false is
                // passed to it.
                mainActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(mainActivity);
                overridePendingTransition(0, 0);
                activityEnd();
            }
        });

        mNextStageButton = findViewById(R.id.nextStageButton);

        mNextStageButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (mSound != null)
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));

                try
                {
                    Thread.sleep(300);
                }
                catch (InterruptedException e)
                {
                    e.printStackTrace();
                }

                soundRelease();
                musicStop();

                Intent basicStage = new Intent(HardStage1_3_SurfaceView.this, HardStage1_4_SurfaceView.class);
                startActivity(basicStage);
                overridePendingTransition(0, 0);
                activityEnd();
            }
        });
    }

    public void skill2_Start()
    {
        // The current ball speed is saved before it is zeroed, and skill2_End restores it. A
        // second call before skill2_End would save the zero speed.
        mBall.setSpeedX_Backup(mBall.getSpeedX());
        mBall.setSpeedY_Backup(mBall.getSpeedY());

        mBall.setSpeedX(0);
        mBall.setSpeedY(0);

        for (ItemDraw d : mItemDraw)
        {
            d.setSpeedX_Backup(d.getSpeedX());
            d.setSpeedY_Backup(d.getSpeedY());

            d.setSpeedX(0);
            d.setSpeedY(0);
        }

        // The pad's edges at activation are stored on the pad before its skill 2 mode is switched
        // on.
        mPad.setTopBackup(mPadTop);
        mPad.setBottomBackup(mPadBottom);

        mSkill2_Switch = true;
        mPad.setSkill2_Switch(true);
    }
    public void skill2_End()
    {
        mBall.setSpeedX(mBall.getSpeedX_Backup());
        mBall.setSpeedY(mBall.getSpeedY_Backup());

        // Items do not get their saved speeds back. They all restart at (0, mBallRadius / 3); for
        // example, a radius of 30 gives a vertical speed of 10.
        for (ItemDraw d : mItemDraw)
            d.setSpeedXY(0, mBallRadius / 3);

        mPad.setSkill2_Switch(false);
    }

    /**
     * Ends this activity and the whole process, so callers start the next activity before calling
     * this.
     */
    public void activityEnd()
    {
        System.gc();
        System.runFinalization();
        System.runFinalizersOnExit(true);

        finish();
        System.exit(0);
        finishAffinity();
        ActivityCompat.finishAffinity(this);

        Process.killProcess(Process.myPid());
    }

    @Override
    protected void onResume()
    {
        mRewardedVideoAd.resume(this);

        super.onResume();
        if (mGameView != null)
        {
            // The loop restarts only if it is not already running and no dialog is open. It must
            // also be before any death or game over, unless the game was explicitly stopped.
            if (mIsRunnable == false && ((mDeathOrGameOverSwitch == false) || mGameStopSwitch)
                    && mDialogState == false)    // 루프 중지 확인 차 처리
            {
                mGameView.gameStart();
            }
        }

        musicStart();
    }

    @Override
    protected void onPause()
    {
        mRewardedVideoAd.pause(this);

        super.onPause();
        // Records that the activity was paused.
        mHomeSwitch = true;
        if (mGameView != null)
            mGameView.gameStop();

        musicPause();
    }

    @Override
    public void onDestroy()
    {
        mRewardedVideoAd.destroy(this);

        super.onDestroy();
    }
}
