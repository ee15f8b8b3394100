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

public class NormalStage2_4_TextureView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    private SharedPreferences mSP;
    private SharedPreferences.Editor mEditor;
    private GameView mGameView;
    private MediaPlayer mBGM;
    private Sound mSound;//효과음
    private MediaPlayer mStartBGM;
    private Context mContext;
    private Timer mTimer;
    private TimerTask mTask;
    private Timer mArrowFireTimer;
    private TimerTask mArrowFireTask;
    private Timer mSoundResetTimer;
    private TimerTask mSoundResetTask;
    private RewardedVideoAd mRewardedVideoAd;//보상형 광고

    private AlertDialog mAlertDialog;
    private AlertDialog.Builder mAlertDialogBuilder;

    private InterstitialAd mInterstitialAd;//admob 전면광고

    /**
     * Volatile so a change made on one thread is seen by the game loop on another.
     */
    private volatile boolean mIsRunnable;
    private Paint mPaint;
    private Canvas mCanvas;
    private boolean mMusic, mSoundEffect;//음악, 효과설정
    private boolean mNormalBoss2_ClearSwitch;//보스 2 클리어 확인

    /**
     * Integer division gives 16 ms, not 16.67, so frames run at about 62.5 per second.
     */
    private int mSleepTime = 1000 / 60;//매 프레임간에 쉬는 시간
    private int mScreenWidth;//화면 너비
    private int mScreenHeight;//화면 높이
    private int mLife;//생명 개수 관련 변수
    private int mMP;//스킬 사용게이지
    private int mMP_Plus;//스킬 사용게이지 증가 변수
    private int mCoin;
    private int mArrowFireSpeed;//화살 발사속도 변수

    private float mBallLeft;//공 현재 왼쪽좌표
    private float mBallTop;//공 현재 위쪽 좌표
    private float mBallRight;//공 현재 오른쪽 좌표
    private float mBallBottom;//공 현재 아래쪽 좌표
    private float mBallRadius;//공 반지름

    private float mPadLeft, mPadTop, mPadRight, mPadBottom, mPadHalfWidth, mPadHalfHeight;//판자 사각형 실제 렌더링 위치
    private float mPadBasicTop;//판자 사각형 초기 위쪽 좌표
    private float mPadBasicBottom;//판자 사각형 초기 아래쪽 좌표
    private float mPadBasicTopBackup;//판자 사각형 초기 위쪽 좌표 백업
    private float mPadBasicBottomBackup;//판자 사각형 초기 아래쪽 좌표 백업
    private float mPadBasicTopLimit;//판자 사각형 초기 위쪽 좌표 한계치
    private float mPadBasicBottomLimit;//판자 사각형 초기 아래쪽 좌표 한계치

    private float mButtonAlphaSet;//버튼 투명도 값

    private boolean mReadyObjectCheck = false;//레디 오브젝트 확인 변수(준비->시작)

    private boolean mBackPressed;

    /**
     * Tells a lost life apart from game over, which decides whether onResume restarts the game.
     */
    private boolean mDeathOrGameOverSwitch;//죽음과 게임오버 구분하는 변수
    private boolean mDialogState;    //다이얼로그가 켜졌는지 확인하는 변수

    private boolean mGameStopSwitch;    //게임을 멈출 때 재시작 할 때
    private boolean mHomeSwitch;    //홈 버튼이 눌렸는지 확인하는 변수

    /**
     * Coins spent to revive when no free revival is left.
     */
    private final int mCoinRevivalPrice = 300;//부활 비용
    private boolean mFreeRevivalSwitch;//무료부활 상태확인
    private int mFreeRevivalCount;//무료부활 횟수

    private int mBlockCount;//총 블럭 개수 저장하는 변수
    private int mStageNumberShowCount;//스테이지 숫자 보여줄 횟수
    private boolean mStageNumberShowSwitch = true;//스테이지 숫자 표시 관련 변수

    private int mItemPercent;//아이템 등장 확률
    private int mItemTimer_Meteor, mItemTimer_SizeUp, mItemTimer_LengthUp,
            mItemTimer_Magnet,
            mItemTimer_ArrowFire;//아이템 지속시간
    private TextView mItemText_Meteor, mItemText_SizeUp, mItemText_LengthUp,
            mItemText_Magnet,
            mItemText_ArrowFire;//아이템 지속시간 텍스트로 보여주는 변수
    private TextView mItemImage_Meteor, mItemImage_SizeUp, mItemImage_LengthUp,
            mItemImage_Magnet,
            mItemImage_ArrowFire;//아이템 이미지 변수

    private int mMeteorBoomCount;//메테오 스킬시 터지는 횟수

    private Button mNextStageButton;
    private Button mPreviousStageButton;
    private Button mHomeButton;
    private boolean mSkill1_Equip;//스킬 1 장착 확인 변수
    private boolean mSkill2_Equip;//스킬 2 장착 확인 변수
    private boolean mSkill3_Equip;//스킬 3 장착 확인 변수
    private int mSkill2_Speed;
    private boolean mSkill2_Switch;//스킬2 발동스위치 변수
    private boolean mSkill3_Switch;//스킬3 발동스위치 변수

    private boolean mSkillState;//스킬 사용 여부 확인 변수
    private Button mSkillUse;//스킬 사용 버튼

    private RelativeLayout mScreen;//게임뷰 위에 올릴 레이아웃
    private RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
    private Random mRan = new Random();

    private Ball mBall;//공 관련 객체
    private Pad mPad;//판자 관련 객체
    /**
     * Fixed pool sizes cap how many arrows, blocks, explosions, items and skill objects can exist
     * at once.
     */
    private Arrow[] mArrow = new Arrow[15];//화살 객체 담는 배열
    private static final int BLOCK_COUNT = 20;
    private MovingBlock1[] mBlocks = new MovingBlock1[BLOCK_COUNT];//블록 객체 담는 배열
    private Boom1[] mBoom1 = new Boom1[150];
    private Boom2[] mBoom2 = new Boom2[50];
    private Boom2[] mBoom3 = new Boom2[10];
    private Boom1[] mBoom4 = new Boom1[100];
    private ItemDraw[] mItemDraw = new ItemDraw[50];//아이템 객체 담는 배열
    private ItemState mItemState = new ItemState();
    private Skill1[] mSkill1 = new Skill1[15];//스킬 1 객체 담는 배열
    private Skill3[] mSkill3 = new Skill3[4];//스킬 3 객체 담는 배열

    private ArrayList<DrawObject> mObjectList;

    private ImageView mMoveUpButton;//판자이동 버튼
    private ImageView mMoveDownButton;//판자이동 버튼
    private int mPointerId;//판자이동 버튼 아이디값
    private ProgressBar mHP_Bar, mMP_Bar;//판자 HP와 MP
    private int mHP;//판자 HP

    private ImageView mLifeImage;//생명 일러스트
    private TextView mLifeShowText;//생명 개수 보여주는 텍스트

    private int mPadY_Location;//판자 y축 현재 위치를 보고 y축 상하 속도를 구하기 위해 만든 변수

	private boolean mInterstitialAdSwitch = true;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mSP = getSharedPreferences("Data", MODE_PRIVATE);
        mEditor = mSP.edit();

        mNormalBoss2_ClearSwitch = mSP.getBoolean("Normal Boss 2 Clear", false);
        // Only the layout for a cleared boss 2 is used with the pad move buttons, which are looked
        // up further down. Otherwise mMoveUpButton and mMoveDownButton stay null.
        if (!mNormalBoss2_ClearSwitch)
        {
            setContentView(R.layout.basic_activity1);
        }
        else
        {
            setContentView(R.layout.basic_activity2);
        }

        mContext = this;

        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        mMusic = mSP.getBoolean("Music", true);
        mSoundEffect = mSP.getBoolean("Sound Effect", true);
        mCoin = mSP.getInt("Coin", 0);
        mLife = mSP.getInt("Life", 1);
        mHP = mSP.getInt("HP", 3);

        mItemPercent = mSP.getInt("Item Percent", 70);
        mArrowFireSpeed = mSP.getInt("Arrow Fire Speed", 1500);

        // The double MP purchase doubles the gain added to the skill gauge.
        if (mSP.getBoolean("double_mp", false))
        {
            mMP_Plus = 2;
        }
        else
        {
            mMP_Plus = 1;
        }

        // The free revive purchase grants two free revivals for this stage.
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
        if (!mSkill1_Equip && !mSkill2_Equip && !mSkill3_Equip)
        {
            mSkillState = false;
        }
        else
        {
            mSkillState = true;
        }
        mMP_Bar = findViewById(R.id.padMP_Basic);
        mSkillUse = findViewById(R.id.bossFromSkillUse);

        // skillUse must run before the branch below, which drops mSkillUse to null when no skill
        // is equipped. It is only called when at least one skill is equipped.
        if (mSkillState)
        {
            skillUse();/*스킬사용*/
        }
        if (mSkill1_Equip)
        {
            mSkillUse.setBackgroundResource(R.drawable.easy_boss1);
        }
        else if (mSkill2_Equip)
        {
            mSkillUse.setBackgroundResource(R.drawable.easy_boss2);
        }
        else if (mSkill3_Equip)
        {
            mSkillUse.setBackgroundResource(R.drawable.easy_boss3);
        }
        else
        {
            mMP_Bar.setVisibility(View.GONE);
            mScreen.removeView(mSkillUse);
            mSkillUse = null;
        }
        if (mNormalBoss2_ClearSwitch)
        {
            mMoveUpButton = findViewById(R.id.padMoveUpButton_Basic);
            mMoveDownButton = findViewById(R.id.padMoveDownButton_Basic);
        }
        setClearAfterButton();

        // With "remove_ad" set, mInterstitialAd stays null. The rewarded video ad is set up either
        // way.
        if (!mSP.getBoolean("remove_ad", false))
        {
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
            AdRequest AdRequest = new AdRequest.Builder().build();
            mInterstitialAd.loadAd(AdRequest);

            // Loads a fresh interstitial each time one closes, so the next show has an ad ready.
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed()
                {
                    AdRequest AdRequest = new AdRequest.Builder().build();
                    mInterstitialAd.loadAd(AdRequest);
                }
            });
        }
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();

        // All views are looked up above, before the game view replaces the inflated layout.
        // mScreen is then laid back over it, filling the parent.
        mGameView = new GameView(this);
        setContentView(mGameView);

        addContentView(mScreen, mParams);
        mGameView.gameStart();
    }

    public void skillUse()
    {
        mSkillUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                // A skill fires only with a full MP bar and while skill 3 is not already active.
                // Skill 3 leaves MP untouched here, while skills 1 and 2 reset it to zero.
                if (mMP >= mMP_Bar.getMax() && !mSkill3_Switch)
                {
                    if (!mSkill3_Equip)
                    {
                        mMP = 0;
                    }

                    mSkillUse.setAlpha(0.5f);
                    if (mSkill1_Equip)
                    {
                        if (mSound != null)
                        {
                            mSound.alphaSound(mSoundEffect);
                        }
                        // Every element of mSkill1 must already exist when the button is pressed,
                        // or this loop fails on null.
                        for (Skill1 skill1 : mSkill1)
                        {
                            skill1.setSwitch(true);
                        }
                    }
                    else if (mSkill2_Equip)
                    {
                        if (mSound != null)
                        {
                            mSound.skill2_SoundEffect(mSoundEffect);
                        }
                        skill2_Start();
                    }
                    else if (mSkill3_Equip)
                    {
                        if (mSound != null)
                        {
                            mSound.alphaSound(mSoundEffect);
                        }
                        // Each of the four skill 3 objects is placed by its index, 0 to 3, so the
                        // array length sets how many are positioned.
                        for (int i = 0; i < mSkill3.length; i++)
                        {
                            mSkill3[i].setSwitch(true);
                            mSkill3[i].setXY(i);
                        }
                        mSkill3_Switch = true;
                    }
                }
            }
        });
    }

    public void setClearAfterButton()
    {
        mPreviousStageButton = findViewById(R.id.previousStageButton);
        mPreviousStageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                if (mSound != null)
                {
                    // Reads the sound setting fresh from preferences rather than using
                    // mSoundEffect.
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
                }
                // The 300 ms pause comes before soundRelease, giving the click sound time to play.
                // It blocks the UI thread meanwhile.
                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                soundRelease();
                musicStop();

                Intent intent = new Intent(NormalStage2_4_TextureView.this, NormalStage2_3_TextureView.class);
                startActivity(intent);
                overridePendingTransition(0, 0);//액티비티 이동 화면전환 없애기

                activityEnd();
            }
        });

        mHomeButton = findViewById(R.id.homeButton);
        mHomeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                if (mSound != null)
                {
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
                }
                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                soundRelease();
                musicStop();

                Intent intent = new Intent(NormalStage2_4_TextureView.this, MainActivity.class);
                // The Intro extra set to false is passed to MainActivity on the way back home.
                intent.putExtra("Intro", false);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);//새 태스크로 시작하고 기존 태스크는 비움
                startActivity(intent);
                overridePendingTransition(0, 0);//액티비티 이동 화면전환 없애기

                activityEnd();
            }
        });

        mNextStageButton = findViewById(R.id.nextStageButton);
        mNextStageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                if (mSound != null)
                {
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
                }
                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                soundRelease();
                musicStop();

                Intent intent = new Intent(NormalStage2_4_TextureView.this, NormalStage2_5_TextureView.class);
                startActivity(intent);
                overridePendingTransition(0, 0);//액티비티 이동 화면전환 없애기

                activityEnd();
            }
        });
    }

    /**
     * Freezes play for skill 2: the ball's and every item's speeds are saved to their backups,
     * then set to zero, and the pad's current top and bottom are saved before the pad enters skill
     * 2 mode.
     */
    public void skill2_Start()
    {
        //공 객체 백업 및 이동스피드 0로 만들기
        mBall.setSpeedX_Backup(mBall.getSpeedX());
        mBall.setSpeedY_Backup(mBall.getSpeedY());

        mBall.setSpeedX(0);
        mBall.setSpeedY(0);
        //아이템 객체 백업 및 이동스피드 0로 만들기
        for (ItemDraw item : mItemDraw)
        {
            item.setSpeedX_Backup(item.getSpeedX());
            item.setSpeedY_Backup(item.getSpeedY());
            item.setSpeedX(0);
            item.setSpeedY(0);
        }
        //판자 객체 백업
        mPad.setTopBackup(mPadTop);
        mPad.setBottomBackup(mPadBottom);

        mSkill2_Switch = true;//스킬2 발동스위치 변수 true
        mPad.setSkill2_Switch(true);//판자 객체 스킬2 발동스위치 변수 true
    }

    /**
     * Only the ball gets its saved speed back. Items ignore their backups and fall straight down
     * at a third of the ball radius; with a radius of 30 that is a speed of 10.
     */
    public void skill2_End()
    {
        mBall.setSpeedX(mBall.getSpeedX_Backup());
        mBall.setSpeedY(mBall.getSpeedY_Backup());
        //아이템이 다시 아래로 떨어지도록 이동스피드 설정
        for (ItemDraw item : mItemDraw)
        {
            item.setSpeedXY(0, mBallRadius / 3.0f);
        }
        mPad.setSkill2_Switch(false);
    }

    /**
     * Ends the whole process with System.exit, so callers release sound and stop music first; no
     * later lifecycle cleanup runs.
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
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    protected void onResume()
    {
        mRewardedVideoAd.resume(this);

        super.onResume();

        // Restarts only when stopped, and only if the player neither died nor hit game over, or
        // the game was explicitly stopped, and no dialog is showing.
        if (mGameView != null && !mIsRunnable)//실행 중이 아니고 다이얼로그가 꺼져 있으면 게임 재시작
        {
            if ((!mDeathOrGameOverSwitch || mGameStopSwitch) && !mDialogState)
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
        // Set on every pause, not just the home button, since any pause passes through here.
        mHomeSwitch = true;
        if (mGameView != null)
        {
            mGameView.gameStop();
        }

        musicPause();
    }

    @Override
    public void onDestroy()
    {
        mRewardedVideoAd.destroy(this);
        super.onDestroy();
    }
}
