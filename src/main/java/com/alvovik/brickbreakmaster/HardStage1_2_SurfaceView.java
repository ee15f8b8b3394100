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
 * Hard stage 1-2 screen: it holds the game state loaded from "Data" preferences, runs a GameView,
 * and shows the UI layout on top of it.
 */
public class HardStage1_2_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    //변수 선언부--------------------------------------------------------------------------------------------------------------------

    //Context 변수
    private Context mContext;

    private static final int BLOCK_COUNT = 100; //블록 갯수
    private int mBlockCount; //블록카운트

    private boolean mReadyObjectCheck = false; //출력오브젝트들이 초기화 되었는지 아닌지를 판별하는 부분

    private Boom1[] mBoom1 = new Boom1[150]; //사각데미지이펙트 변수
    private Boom2[] mBoom2 = new Boom2[50]; //사각데미지이펙트 변수
    private Boom2[] mBoom3 = new Boom2[10]; //사각데미지이펙트 변수

    private Boom1[] mBoom4_Pad = new Boom1[100]; //패드 데미지 이펙트 변수
    private Boom1[] mBoom4_UFO = new Boom1[60]; //UFO 데미지 이펙트 변수

    private ItemDraw[] mItemDraw = new ItemDraw[50]; //아이템 생성 클래스의 변수

    private ItemState mItemState = new ItemState(); //아이템 상태 클래스의 참조 변수

    private Arrow[] mArrow = new Arrow[15]; //화살 변수

    private ArrayList<DrawObject> mObjectList; //출력할 이차원 객체목록
    private ArrayList<ThornBlock> mBlockList; //블록 객체 목록

    private UFO[] mUFO = new UFO[3]; //UFO 오브젝트 참조변수

    private UFO_Attack[] mUFO_Attack = new UFO_Attack[6];

    private Random mRan = new Random(); //랜덤 변수

    private Ball mBall; //볼을 조절할 참조변수
    private Pad mPad; //패드를 조절할 참조변수

    private TimerTask mTask; //타이머의 기능을 수행하기 위한 변수
    private Timer mTimer; //타이머 설정

    private boolean mFirstRunSwitch = true; //처음 실행 여부 스위치

    private SurfaceHolder mSurfaceHolder; //서피스 홀더 변수

    private SharedPreferences mSP;
    private SharedPreferences.Editor mEditor;

    private int mScreenWidth;  //스크린 너비
    private int mScreenHeight;  //스크린 높이

    private float mBlockWidth; //블록 너비 사이즈
    private float mBlockHeight; //블록 높이 사이즈

    private int mPointerId; //멀티터치 id 저장변수

    private float mBallLeft; //공의 왼쪽 부분
    private float mBallRight; //공의 오른쪽 부분
    private float mBallTop; //공의 위 부분
    private float mBallBottom; //공의 아래쪽 부분


    private int mPadY_Location; //패드의 y축 위치를 담기위한 변수
    private int mMeteorBoomCount; //메테오가 얼마만큼 반복할것인가
    private int mStageNumberShowCount; //스테이지의 숫자가 나오는 시간을 셀 변수

    private float mPadLeft; //패드의 왼쪽 부분
    private float mPadRight; //패드의 오른쪽 부분
    private float mPadTop; //패드의 위 부분
    private float mPadBottom; //패드의 아래쪽 부분

    private float mPadHalfHeight;
    private float mPadHalfWidth;

    private float mBallRadius; //볼의 반지름


    private Paint mPaint; //페인트
    private Canvas mCanvas; //캔버스

    private int mSleepTime = 16;
    private Sound mSound; //소리를 위한 변수
    private TimerTask mSoundResetTask; //사운드 리셋용 TimerTask
    private Timer mSoundResetTimer; //사운드 리셋용 Timer
    private MediaPlayer mBGM; //배경음 변수
    private MediaPlayer mStartBGM; //스타트 전 나오는 브금변수
    private TimerTask mArrowFireTask; //화살 발사에 사용할 TimerTask
    private Timer mArrowFireTimer; //화살 발사에 사용할 Timer

    private int mArrowFireSpeed; //화살발사 속도

    private boolean mStageNumberShowSwitch = true;
    private boolean mBackPressed; //뒤로가기 버튼이 눌렸는지 안눌렸는지

    private boolean mMusic; //배경음 변수
    private boolean mSoundEffect; //사운드 이펙트 변수

    private TextView mItemImage_Meteor; //아이템 메테오 이미지 변수
    private TextView mItemImage_SizeUp; //아이템 패드 크기업 변수
    private TextView mItemImage_Magnet; //아이템 자석 변수
    private TextView mItemImage_LengthUp; //아이템 길이업 변수
    private TextView mItemImage_ArrowFire; //아이템 화살 변수
    private TextView mItemText_Meteor; //아이템 설명 변수
    private TextView mItemText_SizeUp; //아이템 설명 변수
    private TextView mItemText_Magnet; //아이템 설명 변수
    private TextView mItemText_LengthUp; //아이템 설명 변수
    private TextView mItemText_ArrowFire; //아이템 설명 변수

    private int mItemPercent; //아이템의 기본 확률

    private int mCoin; //코인 변수
    private int mLife; //생명 변수
    private int mHP; //패드 HP 변수

    private ProgressBar mHP_Bar; //HP 바 변수
    private ImageView mLifeImage; //생명 이미지 변수
    private TextView mLifeShowText; //생명 표시 텍스트 변수

    private boolean mHomeSwitch; //홈으로 버튼을 눌렀는지 확인

    private float mPadBasicTop; //패드를 초기화 시킬때 쓸 탑
    private float mPadBasicBottom; //패드를 초기화 시킬때 쓸 바텀

    private float mPadBasicTopBackup; //패드를 초기화 시킬때 쓸 탑 백업
    private float mPadBasicBottomBackup; //패드를 초기화 시킬때 쓸 바텀 백업
    private float mPadBasicBottomLimit; //아래쪽 한계선
    private float mPadBasicTopLimit; //위쪽 한계선

    private boolean mDialogState; //다이얼로그가 켜졌을때 켜지는 스위치(다이얼로그가 켜진상태에서 또다시 다이얼로그가 안켜지게 하기위해)
    private boolean mGameStopSwitch; //게임이 멈추는것 체크하는 스위치

    private int mItemTimer_Meteor; //메테오 아이템 타이머
    private int mItemTimer_SizeUp; //아이템 패드 크기 업 시간
    private int mItemTimer_Magnet; //자석
    private int mItemTimer_LengthUp; //길이업
    private int mItemTimer_ArrowFire; //화살

    private int mMP; //스킬 MP 변수
    private int mMP_Plus; //MP가 플러스되는 배율
    private ProgressBar mMP_Bar; //MP 바 변수

    private ImageView mMoveUpButton; //패드를 위로 올리기 위한 변수
    private ImageView mMoveDownButton; //패드를 아래로 내리기 위한 변수

    /**
     * Written from the UI thread and read by the game thread, so it is volatile to keep both
     * threads seeing the current value.
     */
    private volatile boolean mIsRunnable; //스레드 끄는부분에 쓰는 변수
    private boolean mSkillState; //스킬이 장착 되었는지 확인하는 변수
    private boolean mSkill1_Equip; //스킬1( 세라핌 소드 ) 장착되었는지 확인하는 변수
    private boolean mSkill2_Equip; //스킬2( UFO ) 장착되었는지 확인하는 변수
    private boolean mSkill3_Equip; //스킬3( 공 두배 ) 장착되었는지 확인하는 변수

    private Skill1[] mSkill1 = new Skill1[15]; //세라핌 소드 클래스
    private boolean mSkill2_UFO_CollisionSwitch; //공이 UFO가 맞았을때를 체크하기위한 스위치
    private int mSkill2_Speed; //스킬2 속도 변수
    private boolean mSkill2_Switch; //스킬2 스위치
    private Skill3[] mSkill3 = new Skill3[4]; //공 두배 클래스
    private boolean mSkill3_Switch; //스킬3 스위치

    private int mFreeRevivalCount; //광고를 보고 부활할 수 있는 횟수
    private boolean mFreeRevivalSwitch; //무료부활효과가 있는지 없는지 판별하는 스위치
    private final int mCoinRevivalPrice = 400; //코인으로 부활할때 가격

    private RelativeLayout mScreen; //게임 화면 변수

    private Button mSkillUse; //스킬 사용 버튼변수

    private Button mHomeButton; //홈 버튼 변수
    private Button mPreviousStageButton; //이전 스테이지로 돌아가는 변수
    private Button mNextStageButton; //다음 스테이지로 넘어가는 변수

    private float mButtonAlphaSet; //스킬 버튼 눌렀을때 알파값 변경을 해주기 위해

    private AlertDialog.Builder mAlertDialogBuilder; //제작할 다이얼로그 설정변수
    private AlertDialog mAlertDialog; //제작할 다이얼로그의 참조변수

    private GameView mGameView;
    private InterstitialAd mInterstitialAd;

    private boolean mDeathOrGameOverSwitch; //죽거나 게임오버가 되었을때 끄는 부분
    private boolean mInterstitialAdSwitch = true; //게임오버가 되고 광고가 한번만 보이게 하기 위한 변수
    private RewardedVideoAd mRewardedVideoAd; //보상형 광고 변수

    /**
     * MATCH_PARENT in both directions makes the UI layer cover the whole game view instead of
     * shrinking to its own content.
     */
    private RelativeLayout.LayoutParams mParams //메인 레이아웃과 게임뷰 레이아웃과의 겹치는 문제를 해결하는 부분
            = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.basic_activity2);

        mContext = this;

        //스트림 볼륨 조절
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        mSP = getSharedPreferences("Data", MODE_PRIVATE);
        mEditor = mSP.edit();

        //스크린사이즈 가져오기
        mScreenWidth = mSP.getInt("Screen Width Size", 0);
        mScreenHeight = mSP.getInt("Screen Height Size", 0);

        mMusic = mSP.getBoolean("Music", true);
        mSoundEffect = mSP.getBoolean("Sound Effect", true);

        mCoin = mSP.getInt("Coin", 0);

        mLife = mSP.getInt("Life", 1); //유닛 마스터 라이프

        mHP = mSP.getInt("HP", 3); //유닛 마스터 HP

        mItemPercent = mSP.getInt("Item Percent", 70);

        mArrowFireSpeed = mSP.getInt("Arrow Fire Speed", 1500);

        // The purchased double MP option doubles how fast MP fills; without it the rate is 1.
        if (mSP.getBoolean("double_mp", false)) mMP_Plus = 2;
        else mMP_Plus = 1;

        // The free revival option gives two ad revivals per play of this stage; without it there
        // are none.
        if (mSP.getBoolean("free_revive", false)) {
            mFreeRevivalSwitch = true;
            mFreeRevivalCount = 2;
        } else {
            mFreeRevivalSwitch = false;
            mFreeRevivalCount = 0;
        }

        //액티비티의 최상위 변수
        mScreen = (RelativeLayout) findViewById(R.id.basicStageScreen);

        mHP_Bar = (ProgressBar) findViewById(R.id.padHP_Basic);

        mLifeImage = (ImageView) findViewById(R.id.lifeImageView);
        mLifeShowText = (TextView) findViewById(R.id.lifeShowTextView);
        mLifeShowText.setText(getString(R.string.LifeShow, mLife));

        //아이템 관련 이미지와 텍스트 변수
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

        //장착했는지 여부 체크 변수
        mSkill1_Equip = mSP.getBoolean("Skill 1 Equip", false);
        mSkill2_Equip = mSP.getBoolean("Skill 2 Equip", false);
        mSkill3_Equip = mSP.getBoolean("Skill 3 Equip", false);

        // Skill features are on as soon as any one of the three skills is equipped.
        if (mSkill1_Equip || mSkill2_Equip || mSkill3_Equip) mSkillState = true;
        else mSkillState = false;

        mMP_Bar = (ProgressBar) findViewById(R.id.padMP_Basic);

        mSkillUse = (Button) findViewById(R.id.bossFromSkillUse);

        //스킬 버튼 설정
        if (mSkillState) {
            // The click listener is only attached when some skill is equipped; otherwise the
            // button is about to be removed below.
            skillUse();
        }

        //버튼의 이미지 설정
        if (mSkill1_Equip)
            mSkillUse.setBackgroundResource(R.drawable.easy_boss1);
        else if (mSkill2_Equip)
            mSkillUse.setBackgroundResource(R.drawable.easy_boss2);
        else if (mSkill3_Equip)
            mSkillUse.setBackgroundResource(R.drawable.easy_boss3);

        else //스킬이 없으면 버튼 삭제
        {
            mMP_Bar.setVisibility(View.GONE);
            // With no skill equipped the button is removed and the field is nulled, so any later
            // use of mSkillUse has to check for null first.
            mScreen.removeView(mSkillUse);
            mSkillUse = null;
        }

        mMoveUpButton = (ImageView) findViewById(R.id.padMoveUpButton_Basic);
        mMoveDownButton = (ImageView) findViewById(R.id.padMoveDownButton_Basic);

        setClearAfterButton(); //클리어후 나오는 버튼들 설정

        // With ad removal bought, the interstitial is never created and mInterstitialAd stays
        // null.
        if (!mSP.getBoolean("remove_ad", false)) // 광고 제거를 구매하지 않았으면 광고가 나온다,
        {
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000"); //광고 유닛 아이디
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    // A new ad is requested as soon as one closes, so the next one is ready when
                    // needed.
                    mInterstitialAd.loadAd(new AdRequest.Builder().build()); //광고가 닫히면 다음 광고를 다시 로드한다
                }
            });
        }

        //mRewardedVideoAd 초기화
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();

        mGameView = new GameView(this);
        // The first setContentView inflated the layout so the findViewById lookups above could
        // succeed; the game view now replaces it as content, and the UI layout is added back on
        // top of it.
        setContentView(mGameView); //게임 뷰를 화면으로 설정
        this.addContentView(mScreen, mParams); //게임 뷰 위에 UI 레이아웃을 덧붙임

        mGameView.gameStart();
    }

    public void skillUse() {
        mSkillUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The skill fires only when MP has reached the bar's maximum, and a press is
                // ignored while skill 3 is still active.
                if (mMP >= mMP_Bar.getMax() && !mSkill3_Switch) //MP가 충분하고 3번스킬이 진행되고 있지 않을경우에만
                {
                    // With skill 3 the MP stays full after use; skills 1 and 2 start charging
                    // again from 0.
                    if (!mSkill3_Equip) //스킬3을 장착 안했을때만 MP 0으로 초기화
                        mMP = 0;

                    mSkillUse.setAlpha(0.5f);

                    //세라핌 소드 공격( 스킬 1 )
                    if (mSkill1_Equip) {
                        if (mSound != null)
                            mSound.alphaSound(mSoundEffect); //알파 사운드
                        for (Skill1 skill1 : mSkill1)
                            skill1.setSwitch(true);
                    }

                    //UFO 공격( 스킬 2 )
                    else if (mSkill2_Equip) {
                        if (mSound != null)
                            mSound.skill2_SoundEffect(mSoundEffect); //스킬2 사운드
                        skill2_Start();
                    }

                    //공 두배 사용( 스킬 3 )
                    else if (mSkill3_Equip) {
                        if (mSound != null)
                            mSound.alphaSound(mSoundEffect); //알파 사운드

                        // setXY receives the index 0 to 3, so each of the four balls gets its own
                        // position from that index.
                        for (int i = 0; i < mSkill3.length; i++) //공 4개를 각자의 위치에 배치
                        {
                            mSkill3[i].setSwitch(true);
                            mSkill3[i].setXY(i);
                        }

                        // While this switch is on, further presses are rejected by the MP check
                        // above.
                        mSkill3_Switch = true;
                    }
                }
            }
        });
    }

    public void setClearAfterButton() {
        mPreviousStageButton = (Button) findViewById(R.id.previousStageButton);
        mPreviousStageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { //이전 스테이지로 돌아가기

                if (mSound != null)
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));

                // The 300 ms pause on the UI thread lets the click sound play before the sounds
                // are released below.
                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                // Sounds and music are stopped here because activityEnd ends the process right
                // after the next stage is started.
                soundRelease();
                musicStop();

                // Goes back to hard stage 1-1; the next stage button goes to hard stage 1-3.
                Intent intent = new Intent(HardStage1_2_SurfaceView.this, HardStage1_1_SurfaceView.class);
                startActivity(intent);
                // Turns off the screen change animation so the stage swap looks immediate.
                overridePendingTransition(0, 0);

                activityEnd();
            }
        });

        mHomeButton = (Button) findViewById(R.id.homeButton);
        mHomeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { //홈으로 돌아가기

                if (mSound != null)
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));

                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                soundRelease();
                musicStop();

                Intent intent = new Intent(HardStage1_2_SurfaceView.this, MainActivity.class);
                intent.putExtra("Intro", false); //인트로를 보이지 않게 한다

                //새 태스크로 시작하면서 기존 태스크의 액티비티들을 비운다
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                startActivity(intent);
                overridePendingTransition(0, 0);

                activityEnd();
            }
        });

        mNextStageButton = (Button) findViewById(R.id.nextStageButton);
        mNextStageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSound != null)
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));

                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                soundRelease();
                musicStop();

                Intent intent = new Intent(HardStage1_2_SurfaceView.this, HardStage1_3_SurfaceView.class);
                startActivity(intent);
                overridePendingTransition(0, 0);

                activityEnd();
            }
        });
    }

    //UFO 스킬 설정하기
    public void skill2_Start() {
        mBall.setSpeedX_Backup(mBall.getSpeedX()); //x축 백업
        mBall.setSpeedY_Backup(mBall.getSpeedY()); //y축 백업
        mBall.setSpeedX(0); //x축 0 (멈추라는 소리)
        mBall.setSpeedY(0); //y축 0 (멈추라는 소리)

        // Every one of the 50 item slots must hold an object before skill 2 can start, since each
        // slot is read without a null check.
        for (ItemDraw iD : mItemDraw)
        {
            iD.setSpeedX_Backup( iD.getSpeedX() );
            iD.setSpeedY_Backup( iD.getSpeedY() );
            iD.setSpeedX( 0 );
            iD.setSpeedY( 0 );
        }

        // The pad position is saved so it can be put back after skill 2 has moved the pad.
        mPad.setTopBackup(mPadTop); //패드 top 백업
        mPad.setBottomBackup(mPadBottom); //패드 bottom 백업

        mSkill2_Switch = true; //스킬2 스위치 온
        mPad.setSkill2_Switch(true); //Pad에서 스킬2 기능이 작동해야된다고 알려줌
    }

    //UFO 스킬 벗어나기
    public void skill2_End() {
        mBall.setSpeedX(mBall.getSpeedX_Backup());
        mBall.setSpeedY(mBall.getSpeedY_Backup());

        // Items do not get their backed-up speeds back; they restart falling straight down at a
        // third of the ball radius per frame (radius 30 gives a speed of 10).
        for (ItemDraw iD : mItemDraw)
            iD.setSpeedXY(0, mBallRadius / 3);

        mPad.setSkill2_Switch(false); //Pad에서 스킬2기능 끄는것
    }

    //액티비티와 앱 프로세스를 종료한다
    public void activityEnd() {
        System.gc(); //쓰레기 컬렉션
        System.runFinalization(); //액티비티 파이널 라이징
        System.runFinalizersOnExit(true); //이 액티비티에 등록된 finalizer들이 실행되도록 설정 인자 true면 실행됨
        finish(); //현재액티비티 끝낸다
        System.exit(0); //이 액티비티가 속해있는 앱의 프로세스를 종료한다
        finishAffinity(); //같은 태스크의 액티비티들을 종료
        ActivityCompat.finishAffinity(this); //같은 태스크의 액티비티들을 종료
        android.os.Process.killProcess(android.os.Process.myPid()); //프로세스를 kill한다.
    }

    //다시 돌아왔을 때 게임과 배경음악을 재개한다
    @Override
    protected void onResume() {
        // The rewarded ad follows this activity's resume, pause and destroy events so it stops and
        // releases together with the activity.
        mRewardedVideoAd.resume(this);
        super.onResume();
        // The game restarts only when its thread is not running, when it is not in a death or game
        // over state (unless it was stopped on purpose), and when no dialog is open; an open
        // dialog resumes the game itself.
        if (mGameView != null)
            if (!mIsRunnable && (!mDeathOrGameOverSwitch || mGameStopSwitch))
                if (!mDialogState)
                    mGameView.gameStart();

        musicStart(); //뮤직 스타트 메서드 만든거 가져옴
    }

    //핸드폰에서 홈으로 돌리거나 게임을 껐을때 바로 멈추게 하기위해서 (배경음악도 같이 멈춰야되구)
    @Override
    protected void onPause() {
        mRewardedVideoAd.pause(this);
        super.onPause();
        // Marks that the pause came from leaving the screen, so the game thread can tell this
        // apart from an in-game stop.
        mHomeSwitch = true; //--> 스레드 상태 확인
        if (mGameView != null)
            mGameView.gameStop();

        musicPause(); //뮤직 스톱 메서드 만든거 가져옴
    }

    //보상형 광고 해제
    @Override
    public void onDestroy() {
        mRewardedVideoAd.destroy(this);
        super.onDestroy();
    }
}
