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
 * Activity for hard stage 1-5. The game is drawn on a GameView surface with the XML controls laid
 * over it, and this class also receives the rewarded-video ad callbacks. Its clear buttons lead to
 * stage 1-4, home, or the hard boss stage.
 */
public class HardStage1_5_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    private Button mPreviousStageButton, mHomeButton, mNextStageButton;   // 클리어 후 나오는 버튼 표시

    private Context mContext;

    private final static int BLOCK_COUNT = 100;
    private float mBlockWidth, mBlockHeight;                      // 블록의 가로, 세로 길이
    private ArrayList<ThornBlock> mBlockList;
    private int mBlockCount;                                      // 블록 카운트 저장

    private GameView mGameView;
    private RelativeLayout mScreen;         // XML로 그린 화면을 가져오기 위한 변수!
    /**
     * -1 is MATCH_PARENT, so the overlay covers the whole game view.
     */
    private RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(-1, -1);
    private SurfaceHolder mSurfaceHolder;
    private Canvas mCanvas;

    // 화면의 가로 세로 길이를 SharedPreferences에서 받아오기
    private int mScreenWidth, mScreenHeight;
    private SharedPreferences mSP;
    private SharedPreferences.Editor mEditor;

    private ArrayList<DrawObject> mObjectList;

    private Paint mPaint;
    private Ball mBall;
    private Pad mPad;                         // 내가 조종하는 패드

    private float mPadHalfWidth, mPadHalfHeight;// 패드의 절반 크기
    private float mPadTop, mPadBottom;  // 패드의 상하 위치
    private float mPadLeft, mPadRight;  // 패드의 좌우 위치

    private float mBallRadius;          // 볼의 반지름
    private float mBallBottom, mBallTop; // 볼의 상하 값 체크
    private float mBallRight, mBallLeft; // 볼의 좌우 값 체크
    private int mLife;                  // 남은 생명수
    private int mHP;                    // 게임 안에서의 HP값
    private boolean mDeathOrGameOverSwitch;  // ReadyStage or GameOver 판단
    private boolean mReadyObjectCheck = false;
    private boolean mFirstRunSwitch = true;

    /**
     * This flag is written and read from both the UI thread and the game thread, so it is
     * volatile.
     */
    private volatile boolean mIsRunnable;        // 현재 스레드가 실행중이라면 True / 아니면 False

    private int mStageNumberShowCount;  // 스테이지 타이틀 보여줄 횟수 카운트
    private boolean mStageNumberShowSwitch = true;  // 현재 스테이지 타이틀 보여줄 것인지 판단 Switch

    private boolean mInterstitialAdSwitch = true;
    private InterstitialAd mInterstitialAd;     // 광고 삽입

    private AlertDialog.Builder mAlertDialogBuilder;    // 다이얼로그 생성
    private AlertDialog mAlertDialog;   // 다이얼로그 생성
    private RewardedVideoAd mRewardedVideoAd;   // 보상형 광고

    private boolean mGameStopSwitch;    // 게임이 멈췄는지 판단하는 변수
    private boolean mDialogState;       // 다이얼로그가 떠있는지 판단하는 변수
    private int mFreeRevivalCount;      // 무료 부활권 사용 가능 횟수(2)
    private final int mCoinRevivalPrice = 400;       // 코인으로 부활 시 필요한 비용

    private int mCoin;                  // 코인 사용할 수량 받아오기
    private ImageView mLifeImage;       // 생명(목숨) 이미지
    private TextView mLifeShowText;                       // 생명(목숨) 남은 횟수
    private int mPadY_Location;         // 패드의 Y좌표
    private boolean mFreeRevivalSwitch; // 무료 부활권 상태 스위치

    private int mSleepTime = 16;
    private TimerTask mTask;
    private Timer mTimer;
    private int mMP_Plus;
    private int mArrowFireSpeed;
    private TimerTask mArrowFireTask;
    private Timer mArrowFireTimer;

    private ProgressBar mHP_Bar;
    private TextView mItemImage_Meteor, mItemImage_Magnet, mItemImage_SizeUp, mItemImage_LengthUp, mItemImage_ArrowFire;
    private TextView mItemText_Meteor, mItemText_Magnet, mItemText_SizeUp, mItemText_LengthUp, mItemText_ArrowFire;
    private int mItemTimer_Meteor, mItemTimer_Magnet, mItemTimer_SizeUp, mItemTimer_LengthUp, mItemTimer_ArrowFire;
    private int mItemPercent;           // 아이템 나올 확률(%)
    private int mMeteorBoomCount;

    private ItemDraw[] mItemDraw = new ItemDraw[50];
    private ItemState mItemState = new ItemState();
    private Random mRan = new Random();

    private UFO[] mUFO = new UFO[10];

    private UFO_Attack[] mUFO_Attack = new UFO_Attack[20];

    private Boom1[] mBoom1 = new Boom1[150];
    private Boom2[] mBoom2 = new Boom2[50];     // 공격아이템 터지는 모습
    private Boom2[] mBoom3 = new Boom2[10];     // 2번 스킬 아이템들 터지는 모습
    private Boom1[] mBoom4_Pad = new Boom1[100], mBoom4_UFO = new Boom1[200];     // mBoom4_Pad : 패드가 터지는 모습, mBoom4_UFO : UFO 터지는 모습

    private Arrow[] mArrow = new Arrow[15];

    private Skill1[] mSkill1 = new Skill1[15];           // 스킬1 격추
    private Skill3[] mSkill3 = new Skill3[4];           // 스킬3 폭탄
    private Button mSkillUse;   // 스킬 발동하는 버튼
    private boolean mSkillState;        // 스킬장착 여부 판단하는 boolean 객체
    private boolean mSkill1_Equip;      // 스킬(격추창) 장착 여부 판단 / 아래 2줄은 스킬 2,3도 마찬가지
    private boolean mSkill2_Equip;
    private boolean mSkill3_Equip;

    private ProgressBar mMP_Bar;
    private int mMP;

    private Sound mSound;
    private MediaPlayer mBGM, mStartBGM;          // MediaPlayer 객체 선언 / 배경음악(음악 파일이 2개로 나뉨)
    private boolean mMusic, mSoundEffect;
    private TimerTask mSoundResetTask;
    private Timer mSoundResetTimer;
    private int mPointerId;             // 멀티 터치 포인터 ID
    private float mButtonAlphaSet;
    private ImageView mMoveUpButton, mMoveDownButton;
    private float mPadBasicTop, mPadBasicBottom;
    private float mPadBasicTopBackup, mPadBasicBottomBackup;
    private float mPadBasicTopLimit, mPadBasicBottomLimit;
    private boolean mBackPressed;

    private boolean mSkill2_Switch, mSkill2_UFO_CollisionSwitch;   // 얼음화 상태 스위치
    private int mSkill2_Speed;          // 아이템 속도 감소

    private boolean mSkill3_Switch;

    private boolean mHomeSwitch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.basic_activity2);

        mContext = this;
        setVolumeControlStream(AudioManager.STREAM_MUSIC);  // 기기의 볼륨 버튼 누를시 미디어음량 조절

        mSP = getSharedPreferences("Data", Context.MODE_PRIVATE);
        mEditor = mSP.edit();

        // If the screen size was never stored, both values are 0.
        mScreenWidth = mSP.getInt("Screen Width Size", 0);
        mScreenHeight = mSP.getInt("Screen Height Size", 0);

        mMusic = mSP.getBoolean("Music", true);              // 배경음악
        mSoundEffect = mSP.getBoolean("Sound Effect",true);  // 효과음

        mCoin = mSP.getInt("Coin", 0);
        mLife = mSP.getInt("Life", 1);
        mHP = mSP.getInt("HP", 3);
        mItemPercent = mSP.getInt("Item Percent", 70);      // 아이템 먹을 기본 %수치
        mArrowFireSpeed = mSP.getInt("Arrow Fire Speed",1500);

        // With double MP owned, mMP_Plus is 2 instead of 1.
        if(mSP.getBoolean("double_mp",false)) mMP_Plus = 2;
        else mMP_Plus = 1;

        // The free-revive purchase grants 2 free revivals; without it the count is 0.
        if(mSP.getBoolean("free_revive",false))
        {
            mFreeRevivalSwitch = true;
            mFreeRevivalCount = 2;
        }
        else
        {
            mFreeRevivalSwitch = false;
            mFreeRevivalCount = 0;
        }

        mScreen = (RelativeLayout) findViewById(R.id.basicStageScreen);

        mHP_Bar = (ProgressBar) findViewById(R.id.padHP_Basic);

        mLifeImage = (ImageView) findViewById(R.id.lifeImageView);            // 생명수(목숨) 이미지
        mLifeShowText = (TextView) findViewById(R.id.lifeShowTextView);
        mLifeShowText.setText(getString(R.string.LifeShow, mLife));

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

        mSkill1_Equip = mSP.getBoolean("Skill 1 Equip", false);
        mSkill2_Equip = mSP.getBoolean("Skill 2 Equip", false);
        mSkill3_Equip = mSP.getBoolean("Skill 3 Equip", false);

        // 스킬장착 여부 boolean 객체값 넣어주기
        if (!mSkill1_Equip && !mSkill2_Equip && !mSkill3_Equip) mSkillState = false;
        else mSkillState = true;

        mMP_Bar = (ProgressBar) findViewById(R.id.padMP_Basic);
        mSkillUse = (Button) findViewById(R.id.bossFromSkillUse);

        if (mSkillState) skillUse();     // skillUse() : 스킬사용 실행(밑에 메소드 생성하였음)

        // 장착한 스킬에 따라 스킬버튼 이미지 변경
        if (mSkill1_Equip) mSkillUse.setBackgroundResource(R.drawable.easy_boss1);   // 격추창 스킬
        else if (mSkill2_Equip) mSkillUse.setBackgroundResource(R.drawable.easy_boss2);    // 얼음화 스킬
        else if (mSkill3_Equip) mSkillUse.setBackgroundResource(R.drawable.easy_boss3);    // 폭탄 스킬
        else     // 스킬을 장착하지 못한 경우 MP_Bar랑 스킬버튼은 없애주기
        {
            mMP_Bar.setVisibility(View.GONE);
            // With no skill equipped the button is removed and the field is nulled. skillUse()
            // runs only when a skill is equipped, so the listener never sees a null button, but
            // any other use of mSkillUse must check for null.
            mScreen.removeView(mSkillUse);
            mSkillUse = null;
        }

        mMoveUpButton = (ImageView) findViewById(R.id.padMoveUpButton_Basic);
        mMoveDownButton = (ImageView) findViewById(R.id.padMoveDownButton_Basic);

        setClearAfterButton();      // 이전 스테이지, 홈, 다음 스테이지 버튼 이벤트처리

        // When ads are removed, mInterstitialAd stays null, so any use of it must check for null
        // first.
        if(!mSP.getBoolean("remove_ad",false)) {
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    // A new ad is requested after each close, so the next show has one loaded.
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                }
            });
        }

        // 보상형(리워드) 광고
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        // The listener is set before the first load so the load callbacks reach this activity.
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();

        mGameView = new GameView(this);
        // The game view replaces the XML layout first and mScreen is then added back on top, so
        // the HUD and buttons draw over the surface and receive touches first. The views found
        // above stay valid because they belong to mScreen.
        setContentView(mGameView);
        addContentView(mScreen, mParams);

        mGameView.gameStart();
    }

    // 스킬1,2,3 버튼 이벤트처리(OnClickListener)
    public void skillUse()
    {
        mSkillUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /* MP가 가득 찼을 때만 스킬 발동
                   !mSkill3_Switch : 폭탄 스킬이 진행 중일 때는 작동하지 않도록! */
                if(mMP >= mMP_Bar.getMax() && !mSkill3_Switch)
                {
                    // The bomb skill leaves mMP untouched here, while the other two skills empty
                    // it at once.
                    if(!mSkill3_Equip) mMP = 0;
                    mSkillUse.setAlpha(0.5f);     // 스킬버튼 상태변화(이미지 투명화)
                    if (mSkill1_Equip) {
                        if (mSound != null) mSound.alphaSound(mSoundEffect);    // 스킬격추창

                        for(Skill1 skill : mSkill1)
                            skill.setSwitch(true);
                    }
                    else if(mSkill2_Equip)
                    {
                        if(mSound != null) mSound.skill2_SoundEffect(mSoundEffect);     // 얼음화

                        skill2_Start();     // 얼음화 관련 메소드(밑에 생성)
                    }
                    else if(mSkill3_Equip)
                    {
                        if (mSound != null) mSound.alphaSound(mSoundEffect);    // 폭탄

                        for(int i = 0; i < mSkill3.length; i++)
                        {
                            Skill3 skill = mSkill3[i];
                            skill.setSwitch(true);
                            // Each of the 4 bombs gets its own index (0 to 3) so it can take its
                            // own start position.
                            skill.setXY(i);
                        }
                        mSkill3_Switch = true;      // 폭탄 스킬 진행 중
                    }
                }
            }
        });
    }

    // 게임 클리어 후 나오는 이전 스테이지, 홈, 다음 스테이지 버튼(OnClickListener)
    public void setClearAfterButton()
    {
        mPreviousStageButton = (Button) findViewById(R.id.previousStageButton);
        mPreviousStageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mSound != null) mSound.pushSound(0, mSP.getBoolean("Sound Effect",true));

                // This gives the push sound 300 ms to play before soundRelease() frees it. It
                // blocks the UI thread for that time.
                try {
                    Thread.sleep(300);
                }catch (InterruptedException e)
                {
                    e.printStackTrace();
                }
                soundRelease();
                musicStop();
                Intent intent = new Intent(HardStage1_5_SurfaceView.this, HardStage1_4_SurfaceView.class);
                startActivity(intent);
                // 액티비티 전환 애니메이션 효과 지우기!(overridePendingTransition() : 액티비티 전환 애니메이션 설정)
                overridePendingTransition(0,0);
                activityEnd();      // finish() + System.exit(0)! 액티비티 종료 및 자원 해제하는 메소드!
            }
        });

        mHomeButton = (Button) findViewById(R.id.homeButton);
        mHomeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mSound != null) mSound.pushSound(0, mSP.getBoolean("Sound Effect",true));

                try {
                    Thread.sleep(300);
                }catch (InterruptedException e)
                {
                    e.printStackTrace();
                }
                soundRelease();
                musicStop();
                Intent intent1 = new Intent(HardStage1_5_SurfaceView.this, MainActivity.class);
                intent1.putExtra("Intro", false);
                // Clearing the task leaves MainActivity as the only activity, so Back cannot
                // return to this stage. "Intro" false is passed to MainActivity.
                intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent1);
                // 액티비티 전환 애니메이션 효과 지우기!(overridePendingTransition() : 액티비티 전환 애니메이션 설정)
                overridePendingTransition(0,0);
                activityEnd();      // finish() + System.exit(0)! 액티비티 종료 및 자원 해제하는 메소드!
            }
        });

        mNextStageButton = (Button) findViewById(R.id.nextStageButton);
        mNextStageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mSound != null) mSound.pushSound(0, mSP.getBoolean("Sound Effect",true));

                try {
                    Thread.sleep(300);
                }catch (InterruptedException e)
                {
                    e.printStackTrace();
                }
                soundRelease();
                musicStop();
                Intent intent2 = new Intent(HardStage1_5_SurfaceView.this, HardBossStage1_SurfaceView.class);
                startActivity(intent2);
                // 액티비티 전환 애니메이션 효과 지우기!(overridePendingTransition() : 액티비티 전환 애니메이션 설정)
                overridePendingTransition(0,0);
                activityEnd();      // finish() + System.exit(0)! 액티비티 종료 및 자원 해제하는 메소드!
            }
        });
    }

    // 2번 스킬(얼음화) 시작 : 볼과 아이템을 멈추고 속도를 백업
    public void skill2_Start() {
        // The current speed must be backed up before it is zeroed, or the backup would hold 0 and
        // the ball would stay frozen after skill2_End().
        mBall.setSpeedX_Backup(mBall.getSpeedX());
        mBall.setSpeedY_Backup(mBall.getSpeedY());
        mBall.setSpeedX(0);
        mBall.setSpeedY(0);

        // Every slot of mItemDraw must already hold an object, or this loop throws.
        for(ItemDraw itemDraw : mItemDraw)
        {
            itemDraw.setSpeedX_Backup(itemDraw.getSpeedX());
            itemDraw.setSpeedY_Backup(itemDraw.getSpeedY());
            itemDraw.setSpeedX(0);
            itemDraw.setSpeedY(0);
        }

        // 2번 스킬 후 세로 패드의 변화를 위해 만듦!
        mPad.setTopBackup(mPadTop);
        mPad.setBottomBackup(mPadBottom);

        mSkill2_Switch = true;
        mPad.setSkill2_Switch(true);
    }

    // 다시 2번 스킬 복귀(스킬 애니메이션 끝난후 실행)
    public void skill2_End()
    {
        mBall.setSpeedX(mBall.getSpeedX_Backup());
        mBall.setSpeedY(mBall.getSpeedY_Backup());

        // Items are not given back their old speeds. They restart straight down at a third of the
        // ball radius, e.g. radius 30 gives 10 per step.
        for(ItemDraw itemDraw : mItemDraw)
            itemDraw.setSpeedXY(0, mBallRadius / 3);

        mPad.setSkill2_Switch(false);
    }

    /**
     * The activity is finished and the process ends at System.exit(0). Callers start the next
     * activity before calling this.
     */
    public void activityEnd() {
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
    protected void onResume() {
        // The rewarded ad must follow the activity lifecycle through resume, pause and destroy.
        mRewardedVideoAd.resume(this);
        super.onResume();

        // The game restarts only when its thread is not already running. It also stays stopped
        // while dead or game over (unless the game was stopped) and while a dialog is showing,
        // e.g. after returning from an ad while still dead.
        if(mGameView != null && !mIsRunnable)
        {
            // 게임 중단된 상태(ex:광고 보러갔다 왔는데 아직 죽어있는 경우 등등)에서는 실행 X
            if((!mDeathOrGameOverSwitch || mGameStopSwitch) && !mDialogState) {
                mGameView.gameStart();
            }
        }

        musicStart();
    }

    @Override
    protected void onPause() {
        mRewardedVideoAd.pause(this);
        super.onPause();

        // This marks that the activity left the foreground. The game thread is then stopped and
        // the music paused.
        mHomeSwitch = true;
        if(mGameView != null) mGameView.gameStop();

        musicPause();
    }

    @Override
    public void onDestroy() {
        mRewardedVideoAd.destroy(this);
        super.onDestroy();
    }

}
