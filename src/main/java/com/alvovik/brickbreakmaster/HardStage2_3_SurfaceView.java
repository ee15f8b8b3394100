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
import android.view.ViewGroup;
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
 * This is a stage screen. It draws the game on a GameView with the button layout laid over it, and
 * handles skills, ads and moves to the neighbouring stages and home.
 */
public class HardStage2_3_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener
{
    // ----- 기본 객체 -----
    private Context mContext;
    private SharedPreferences mSP;
    private SharedPreferences.Editor mEditor;
    private MediaPlayer mBGM, mStartBGM;
    private Sound mSound;

    private AlertDialog mAlertDialog;
    private AlertDialog.Builder mAlertDialogBuilder;

    // ----- SharedPreferences에서 읽은 값 -----
    private int mScreenWidth, mScreenHeight, mCoin, mLife, mHP;

    private boolean mMusic, mSoundEffect;

    // ----- 프로그레스 바 -----
    private ProgressBar mHP_Bar;
    private ProgressBar mMP_Bar;

    // ----- SurfaceView -----
    private SurfaceHolder mSurfaceHolder; // 게임 관리
    private GameView mGameView; // 게임 관리
    private Canvas mCanvas; // 그리기

    // ----- OnCreate에서 초기화 -----
    private RelativeLayout mScreen;
    private Button mSkillUse;
    private Button mHomeButton, mNextStageButton, mPreviousStageButton;

    // ----- 목숨 표시 -----
    private ImageView mLifeImage;
    private TextView mLifeShowText;

    // ----- Block 개수 -----
    private int mBlockCount;

    // ----- 버튼 이동 -----
    private ImageView mMoveUpButton, mMoveDownButton;
    private float mPadLeft, mPadRight;
    private float mPadTop, mPadBottom;
    private float mPadBasicTopBackup, mPadBasicTop;
    private float mPadBasicBottomBackup, mPadBasicBottom;
    private float mPadBasicTopLimit, mPadBasicBottomLimit;

    // ----- Stage 변수 -----
    private float mPadHalfWidth, mPadHalfHeight;
    private float mBallRadius, mButtonAlphaSet;
    private int mPadY_Location;

    // ----- 아이템 생성 퍼센트 -----
    private int mItemPercent;

    // ----- 스톱워치 -----
    private Timer mTimer,           // 게임 돌릴 때
            mArrowFireTimer,            // 화살 발사 돌릴 때
            mSoundResetTimer,           // 특정 사운드 리셋 할 때
            mCheckCollisionTimer;       // ball과 block 충돌값 검사할 때

    private TimerTask mTask,            // 게임 돌릴 때
            mArrowFireTask,             // 화살 발사 돌릴 때
            mSoundResetTask,            // 특정 사운드 리셋 할 때
            mCheckCollisionTask;        // ball과 block 충돌값 검사할 때


    // ----- 그래픽 변수 -----
    private Paint mPaint;

    // ----- 게임 루프 상태 -----
    private boolean mFirstRunSwitch = true;

    /**
     * This is read and written from more than one thread, so it is volatile for the game loop to
     * see changes.
     */
    private volatile boolean mIsRunnable;

    // ----- Backup Key -----
    private boolean mBackPressed; // 백키 2번 누르면 종료
    private boolean mDialogState; // AlertDialog를 두 번 뜨지 않게 하기 위해서
    private boolean mHomeSwitch; // Dialog를 Home 관련해서 2번 뜨지 않게 할려고

    // ----- 게임 종료 -----
    private boolean mDeathOrGameOverSwitch, mGameStopSwitch;

    // 게임 루프 대기 시간
    private int mSleepTime = 16;

    // 스테이지 번호 표시
    private boolean mStageNumberShowSwitch = true;
    private int mStageNumberShowCount, mCount;

    //**********************************************************************************************

    // ----- Pad -----
    private Pad mPad;

    // ----- Ball -----
    private Ball mBall;

    private float mBallLeft, mBallRight;
    private float mBallTop, mBallBottom;

    // ----- ItemDraw -----
    private ItemDraw[] mItemDraw = new ItemDraw[50];

    // ----- Block -----
    private ArrayList<DrawObject> mObjectList;
    // 블럭들 갯수
    private static final int BLOCK_COUNT = 10;
    /**
     * The array length is tied to BLOCK_COUNT, so changing the constant resizes the block set.
     */
    private ThornMovingBlock3[] mBlocks = new ThornMovingBlock3[BLOCK_COUNT];

    // ----- Item -----
    private ItemState mItemState = new ItemState();

    // ----- Boom Animation -----
    private Boom1[] mBoom1 = new Boom1[150];
    private Boom1[] mBoom4 = new Boom1[100];
    private Boom2[] mBoom2 = new Boom2[50];
    private Boom2[] mBoom3 = new Boom2[10];

    // ----- Adver -----
    private InterstitialAd mInterstitialAd;
    private RewardedVideoAd mRewardedVideoAd;
    private boolean mInterstitialAdSwitch = true;

    // ----- 스킬
    private int mSkill2_Speed;
    private boolean mSkill1_Equip, mSkill2_Equip, mSkill3_Equip, mSkillState;
    private Skill1[] mSkill1 = new Skill1[15];
    private Skill3[] mSkill3 = new Skill3[4];

    // ----- MP
    private int mMP_Plus, mMP;

    // ----- 아이템 -----
    private TextView mItemImage_Meteor, mItemImage_SizeUp, mItemImage_Magnet, mItemImage_LengthUp, mItemImage_ArrowFire;
    private TextView mItemText_Meteor, mItemText_SizeUp, mItemText_Magnet, mItemText_LengthUp, mItemText_ArrowFire;
    private int mItemTimer_Meteor, mItemTimer_SizeUp, mItemTimer_Magnet, mItemTimer_LengthUp, mItemTimer_ArrowFire;

    // ----- Arrow Fire -----
    private Arrow[] mArrow = new Arrow[15];
    private boolean mReadyObjectCheck = false;
    private int mArrowFireSpeed;

    // ----- free 부활 ----
    private boolean mFreeRevivalSwitch;
    private int mFreeRevivalCount;

    // ----- Random -----
    private Random mRan = new Random();

    //**********************************************************************************************

    private RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    // ----- 운석 -----
    private int mMeteorBoomCount;

    // ----- Skill2 -----
    private boolean mSkill2_Switch;

    // ----- Skill3 -----
    private boolean mSkill3_Switch;

    // ----- pointID -----
    private int mPointerId;

    // ----- 죽었을 때 부활 가격 -----
    private final int mCoinRevivalPrice = 450;


    // ----- 시작 로직 -----
    //**********************************************************************************************


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // ----- 초기화 -----
        mSP = getSharedPreferences("Data", MODE_PRIVATE);
        mEditor = mSP.edit();

        // This must come before every findViewById call below, because they search this layout.
        setContentView(R.layout.basic_activity2);

        // 현재 클래스 대체 이름
        mContext = this;

        // 음량 조절 버튼
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // ----- 초기화 [시작] -----
        mScreenWidth = mSP.getInt("Screen Width Size", 0);
        mScreenHeight = mSP.getInt("Screen Height Size", 0);

        mMusic = mSP.getBoolean("Music", true);
        mSoundEffect = mSP.getBoolean("Sound Effect", true);

        mCoin = mSP.getInt("Coin", 0);

        // These are the defaults when nothing is stored: 1 life and 3 HP.
        mLife = mSP.getInt("Life", 1);
        mHP = mSP.getInt("HP", 3);

        mItemPercent = mSP.getInt("Item Percent", 70);
        mArrowFireSpeed = mSP.getInt("Arrow Fire Speed", 1500);

        // MP gain per step is 2 with double MP, else 1.
        if(mSP.getBoolean("double_mp", false))
            mMP_Plus = 2;
        else
            mMP_Plus = 1;

        // ----- 무료 부활 -----
        if(mSP.getBoolean("free_revive", false))
        {
            mFreeRevivalSwitch = true;
            mFreeRevivalCount = 2;
        }
        else
        {
            mFreeRevivalSwitch = false;
            mFreeRevivalCount = 0;
        }


        // 스테이지 변수
        mScreen = (RelativeLayout) findViewById(R.id.basicStageScreen);
        mHP_Bar = (ProgressBar) findViewById(R.id.padHP_Basic);

        // 목숨 표시
        mLifeImage = (ImageView) findViewById(R.id.lifeImageView);
        mLifeShowText = (TextView) findViewById(R.id.lifeShowTextView);
        mLifeShowText.setText(getString(R.string.LifeShow, mLife));

        // ----- 아이템 -----
        // Image
        mItemImage_Meteor = (TextView) findViewById(R.id.itemMeteorImage);
        mItemImage_SizeUp = (TextView) findViewById(R.id.itemSizeUpImage);
        mItemImage_Magnet = (TextView) findViewById(R.id.itemMagnetImage);
        mItemImage_LengthUp = (TextView) findViewById(R.id.itemLengthUpImage);
        mItemImage_ArrowFire = (TextView) findViewById(R.id.itemArrowFireImage);
        // Text
        mItemText_Meteor = (TextView) findViewById(R.id.itemMeteorText);
        mItemText_SizeUp = (TextView) findViewById(R.id.itemSizeUpText);
        mItemText_Magnet = (TextView) findViewById(R.id.itemMagnetText);
        mItemText_LengthUp = (TextView) findViewById(R.id.itemLengthUpText);
        mItemText_ArrowFire = (TextView) findViewById(R.id.itemArrowFireText);

        mSkill1_Equip = mSP.getBoolean("Skill 1 Equip", false);
        mSkill2_Equip = mSP.getBoolean("Skill 2 Equip", false);
        mSkill3_Equip = mSP.getBoolean("Skill 3 Equip", false);

        // The skill button and MP bar are used only when at least one skill is equipped.
        if(mSkill1_Equip || mSkill2_Equip || mSkill3_Equip) mSkillState = true;
        else mSkillState = false;

        mMP_Bar = (ProgressBar) findViewById(R.id.padMP_Basic);
        mSkillUse = (Button) findViewById(R.id.bossFromSkillUse);

        if(mSkillState) skillUse();

        // If more than one skill is equipped, the first in order 1, 2, 3 sets the button image,
        // and the same order decides which skill runs in skillUse.
        if(mSkill1_Equip) mSkillUse.setBackgroundResource(R.drawable.easy_boss1);
        else if(mSkill2_Equip) mSkillUse.setBackgroundResource(R.drawable.easy_boss2);
        else if(mSkill3_Equip)mSkillUse.setBackgroundResource(R.drawable.easy_boss3);

        // 장착한 스킬이 없으면 없앰
        else
        {
            mMP_Bar.setVisibility(View.GONE);
            // With no skill equipped, the button is taken off the screen and the field is null.
            // Any later use of mSkillUse must check for null; skillUse is only called when a skill
            // is equipped.
            mScreen.removeView(mSkillUse);
            mSkillUse = null;
        }

        // ----- 버튼 이동 -----
        mMoveUpButton = (ImageView) findViewById(R.id.padMoveUpButton_Basic);
        mMoveDownButton = (ImageView) findViewById(R.id.padMoveDownButton_Basic);

        // ----- 스테이지 클리어 버튼군들 설정(스테이지 클리어 나와야 함) -----
        setClearAfterButton();

        // ----- Advertise -----
        if(!mSP.getBoolean("remove_ad", false))
        {
            // ----- Inter AD[시작] -----
            mInterstitialAd = new InterstitialAd(this);

            mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            mInterstitialAd.loadAd(new AdRequest.Builder().build());

            mInterstitialAd.setAdListener(new AdListener()
            {
                @Override
                public void onAdClosed()
                {
                    // A new ad is loaded as soon as one is closed, so the next show has one ready.
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                }
            });
            // ----- Inter AD[종결] -----
        }

        // ----- REWARD AD[시작] -----
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);

        loadRewardedVideoAd();
        // ----- REWARD AD[종결] -----

        // ----- SurfaceView [시작] -----
        mGameView = new GameView(this);
        // The game view replaces the inflated layout as the content, and mScreen, found in that
        // layout, is then laid over it. All findViewById lookups above must therefore run before
        // this line.
        setContentView(mGameView);
        addContentView(mScreen, mParams);

        // 게임 시작
        mGameView.gameStart();
        // ----- SurfaceView [종료] -----
    }


    //**********************************************************************************************
    // ----- 끝 로직 -----


    // ----- 스킬 -----
    public void skillUse()
    {
        mSkillUse.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // MP를 full로 채웠을 경우
                if(mMP >= mMP_Bar.getMax() && !mSkill3_Switch)
                {
                    // Skill 3 keeps its MP on use; skills 1 and 2 spend it all.
                    if(!mSkill3_Equip) mMP = 0;

                    mSkillUse.setAlpha(0.5f);

                    if(mSkill1_Equip)
                    {
                        if(mSound != null)
                            mSound.alphaSound(mSoundEffect);

                        // Every Skill1 slot is dereferenced here, so the array must be filled
                        // before the button can be pressed.
                        for(Skill1 skill : mSkill1)
                            skill.setSwitch(true);
                    }
                    else if(mSkill2_Equip)
                    {
                        if(mSound != null)
                            mSound.skill2_SoundEffect(mSoundEffect);

                        // 스킬 시작
                        skill2_Start();
                    }
                    else if(mSkill3_Equip)
                    {
                        if(mSound != null)
                            mSound.alphaSound(mSoundEffect);

                        for(int i = 0 ; i < mSkill3.length ; ++i)
                        {
                            mSkill3[i].setSwitch(true);

                            // 좌표 새로고침
                            mSkill3[i].setXY(i);
                        }

                        // This blocks a second activation until the flag is cleared again.
                        mSkill3_Switch = true; // 두번 들어오는 거 방지
                    }
                }
            }
        });
    }

    // ----- 클리어 관련 버튼 모음집 -----
    public void setClearAfterButton()
    {
        // ----- 이전 스테이지 버튼 -----
        mPreviousStageButton = (Button) findViewById(R.id.previousStageButton);
        mPreviousStageButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // ----- 버튼 사운드 재생 -----
                if(mSound != null)
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));

                // 버튼 0.3초 딜레이
                try
                {
                    // The sleep runs on the main thread, so input and drawing stall for 300 ms
                    // while the push sound plays before sounds are released.
                    Thread.sleep( 300 );
                }
                catch (InterruptedException e)
                {
                    e.printStackTrace();
                }

                // 사운드 해제
                soundRelease();

                // 배경음 종료
                musicStop();

                // The previous stage of this one.
                Intent intent = new Intent(HardStage2_3_SurfaceView.this, HardStage2_2_TextureView.class);
                startActivity(intent);
                overridePendingTransition(0, 0);

                // 액티비티 종료
                activityEnd();
            }
        });

        // ----- 홈 버튼 -----
        mHomeButton = (Button) findViewById(R.id.homeButton);
        mHomeButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // ----- 버튼 사운드 재생 -----
                if(mSound != null)
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));

                // 버튼 0.3초 딜레이
                try
                {
                    Thread.sleep( 300 );
                }
                catch (InterruptedException e)
                {
                    e.printStackTrace();
                }

                // 사운드 해제
                soundRelease();

                // 배경음 종료
                musicStop();

                // 인트로 다시 안뜨게
                Intent intent = new Intent(HardStage2_3_SurfaceView.this, MainActivity.class);
                intent.putExtra("Intro", false);
                // The old task is cleared, so the stage screens are not left in the back stack
                // under the main screen.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK); // 기존 태스크 정리 후 새로 시작
                startActivity(intent);
                overridePendingTransition(0, 0);

                // 액티비티 종료
                activityEnd();
            }
        });

        // ----- 다음 스테이지 버튼 -----
        mNextStageButton = (Button) findViewById(R.id.nextStageButton);
        mNextStageButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // ----- 버튼 사운드 재생 -----
                if(mSound != null)
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));

                // 버튼 0.3초 딜레이
                try
                {
                    Thread.sleep( 300 );
                }
                catch (InterruptedException e)
                {
                    e.printStackTrace();
                }

                // 사운드 해제
                soundRelease();

                // 배경음 종료
                musicStop();

                // The next stage after this one.
                Intent intent = new Intent(HardStage2_3_SurfaceView.this, HardStage2_4_TextureView.class);
                startActivity(intent);
                overridePendingTransition(0, 0);

                // 액티비티 종료
                activityEnd();
            }
        });
    }

    // ----- 스킬2 시작 -----
    public void skill2_Start()
    {
        /*
         * 스킬2를 사용하면 속도를 0,0으로 만들기 때문에 스킬2 해제할 때
         * 다시 속도를 맞춰주기 위해 backup 처리
         */

        // 속도 저장 후, 멈추기
        mBall.setSpeedX_Backup(mBall.getSpeedX());
        mBall.setSpeedY_Backup(mBall.getSpeedY());
        mBall.setSpeedX(0);
        mBall.setSpeedY(0);

        // 아이템들 속도 저장 후, 멈추기
        for(ItemDraw item : mItemDraw)
        {
            // Every one of the 50 slots is dereferenced, so mItemDraw must be fully filled before
            // skill 2 can start.
            item.setSpeedX_Backup(item.getSpeedX());
            item.setSpeedY_Backup(item.getSpeedY());
            item.setSpeedX(0);
            item.setSpeedY(0);
        }

        // 패드 좌표 저장
        mPad.setTopBackup(mPadTop);
        mPad.setBottomBackup(mPadBottom);

        mSkill2_Switch = true; // 스킬2 시작
        mPad.setSkill2_Switch(true);
    }

    // ----- 스킬2 종료 -----
    public void skill2_End()
    {
        // 속도 복구
        mBall.setSpeedX(mBall.getSpeedX_Backup());
        mBall.setSpeedY(mBall.getSpeedY_Backup());

        // 아이템들은 아래 방향으로 반지름 / 3 속도로 재설정
        for(ItemDraw item : mItemDraw)
        {
            item.setSpeedXY(0, (float) mBallRadius / 3);
        }
        mPad.setSkill2_Switch(false);
    }

    // ----- 액티비티 종료 -----
    public void activityEnd()
    {
        // 엑티비티 완전 종료 [시작]
        System.gc();
        System.runFinalization();
        System.runFinalizersOnExit(true);

        finish();
        System.exit(0);
        finishAffinity();
        ActivityCompat.finishAffinity(this);

        android.os.Process.killProcess(android.os.Process.myPid());
        // 엑티비티 완전 종료 [종결]
    }

    //**********************************************************************************************
    // ----- life Cycle -----

    @Override
    protected void onResume()
    {
        // The rewarded ad is resumed, paused and destroyed along with the activity lifecycle.
        mRewardedVideoAd.resume(this);
        super.onResume();

        // 멈춘 게임 다시 시작
        if(mGameView != null && !mIsRunnable && (!mDeathOrGameOverSwitch || mGameStopSwitch) && !mDialogState)
            mGameView.gameStart();

        musicStart();
    }

    @Override
    protected void onPause()
    {
        mRewardedVideoAd.pause(this);
        super.onPause();

        // Each pause marks that the app went to the background, so a home-related dialog is not
        // shown twice.
        mHomeSwitch = true;

        if(mGameView != null)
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
