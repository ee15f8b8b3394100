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

public class NormalStage1_1_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    private RelativeLayout mScreen; // 화면 전체 뷰
    private Button mHomeButton, mPreviousStageButton, mNextStageButton; // 홈버튼, 이전스테이지버튼, 다음스테이지버튼
    private ProgressBar mHP_Bar; // HP바
    private TextView mLifeShowText; // 생명 보여주는 텍스트 뷰
    /**
     * -1 is MATCH_PARENT, so the overlay layout covers the whole game view.
     */
    private RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(-1, -1); // 화면 전체 크기 레이아웃 파라미터
    private int mLife, mHP, mCoin, mMP_Plus; // 생명 ( mHP: 패드 HP)

    private float mPadLeft, mPadRight, mPadBottom, mPadTop, mPadHalfWidth, mPadHalfHeight; // 패드 좌우상하, 패드 반절 넓이 높이
    private float mPadBasicBottom, mPadBasicTop, mPadBasicTopLimit, mPadBasicBottomLimit; // 패드 바닥값, 패드 윗부분 값, 패드 제한 값들

    private float mBallLeft, mBallRight, mBallTop, mBallBottom, mBallRadius; // 공의 좌, 우, 위, 아래 값과 공의 반지름
    private Context mContext; // Context
    private Paint mPaint; // Paint 클래스
    private Ball mBall; // 공
    private Pad mPad; // 패드
    private ArrayList<ThornBlock> mBlockList; // 가시 블록 리스트
    private float mBlockWidth, mBlockHeight; // 블록 넓이, 블록 높이
    private int mPointerId; // 멀티터치를 위한 아이디
    private GameView mGameView; // 게임 스레드를 위한 GameView 클래스
    private InterstitialAd mInterstitialAd; // 전면 광고
    private RewardedVideoAd mRewardedVideoAd; // RewardedVideoAd-리워드 영상 광고
    /**
     * Number of thorn blocks in this stage.
     */
    private static final int BLOCK_COUNT = 20;

    /**
     * volatile because the game thread reads it while the UI thread changes it in onResume and
     * onPause.
     */
    private volatile boolean mIsRunnable; // 화면이 넘어가고 다시 들어왔을때 화면이 멈추지 않기위한 volatile boolean 변수
    private boolean mBackPressed; // 넘어갈때 1번만 두번 그려지지 않게 하기위해 만든 변수
    private boolean mMusic, mSoundEffect; // 음악, 효과음
    private SharedPreferences mSP; // SharedPreferences 변수
    private SharedPreferences.Editor mEditor; // SharedPreferences 편집기 변수

    private Sound mSound; // 효과음 재생을 위한 Sound 클래스
    private ImageView mLifeImage; // 생명 이미지
    private boolean mFreeRevivalSwitch; // 무료부활 스위치
    private int mFreeRevivalCount; // 무료부활 2번만하게 하려는 카운트
    private AlertDialog mAlertDialog; // 다이얼로그
    private AlertDialog.Builder mAlertDialogBuilder; // 다이얼로그에 추가할 빌더
    private boolean mDialogState; // 다이럴로그가 열려있는 상태인지 저장하기 위한 변수
    private boolean mStageNumberShowSwitch = true; // 스테이지 넘버 보여주는 변수

    private int mScreenWidth, mScreenHeight; // 화면 넓이와 높이
    private boolean mFirstRunSwitch = true; // 첫 실행 여부
    private boolean mGameStopSwitch, mHomeSwitch;

    private Boom1[] mBoom1 = new Boom1[150]; // 첫번째 폭발 객체
    private Boom2[] mBoom2 = new Boom2[50]; // 두번째 폭발 객체

    private Boom2[] mBoom3 = new Boom2[10]; // 두번째 폭발 객체
    private Boom1[] mBoom4 = new Boom1[100]; // 첫번째 폭발 객체

    private ImageView mMoveUpButton, mMoveDownButton;
    private int mPadY_Location; // 패드 y 위치

    private int mStageNumberShowCount; // 스테이지 보여주는 타이머
    private int mSleepTime = 16; // 스레드 슬립 타임
    private MediaPlayer mBGM, mStartBGM; // 배경음악
    private Timer mTimer; // 타이머
    private TimerTask mTask; // 타이머 태스크
    private int mBlockCount; // 가시 블록 개수

    private boolean mDeathOrGameOverSwitch; // 죽거나 끝났을 때 스위치

    /**
     * Coins needed for one revival.
     */
    private final int mCoinRevivalPrice = 250; // 코인 부활 가격
    private Skill1[] mSkill1 = new Skill1[15]; // 스킬1
    private Skill3[] mSkill3 = new Skill3[4]; // 스킬3
    private boolean mInterstitialAdSwitch = true; // 전면 광고 스위치
    private boolean mSkillState, mSkill1_Equip, mSkill2_Equip, mSkill3_Equip, mSkill2_Switch, mSkill3_Switch;
    // 스킬 상태, 스킬1 장착, 스킬2 장착, 스킬3 장착, 스킬2 스위치, 스킬3 스위치
    private int mSkill2_Speed; // 스킬2 속도
    private Button mSkillUse; // 스킬 사용 버튼
    private float mButtonAlphaSet; // 버튼 알파값 저장용

    private Canvas mCanvas; // 캔버스

    private ProgressBar mMP_Bar; // MP바
    private int mMP; // 스킬을 사용하기 위한 수치

    private SurfaceHolder mSurfaceHolder; // SurfaceHolder
    private Timer mArrowFireTimer; // 화살발사 타이머
    private TimerTask mArrowFireTask; // 화살발사 타이머 태스크
    private int mArrowFireSpeed; // 화살발사 속도
    private Arrow[] mArrow = new Arrow[15]; // 화살 배열

    private TextView mItemImage_Meteor, mItemImage_SizeUp, mItemImage_Magnet, mItemImage_LengthUp, mItemImage_ArrowFire;
    // 5가지 아이템 이미지
    private TextView mItemText_Meteor, mItemText_SizeUp, mItemText_Magnet, mItemText_LengthUp, mItemText_ArrowFire;
    // 5가지 보여줄 아이템 이름들
    private int mItemTimer_Meteor, mItemTimer_SizeUp, mItemTimer_Magnet, mItemTimer_LengthUp, mItemTimer_ArrowFire;
    // 5가지 아이템 시간들
    private int mItemPercent; // 아이템 드랍 확률

    private boolean mNormalBoss2_ClearSwitch; // 보스2단계 클리어시
    private float mPadBasicTopBackup, mPadBasicBottomBackup;

    private ArrayList<DrawObject> mObjectList; // 다이내믹 리스트
    private Random mRan = new Random();
    private boolean mReadyObjectCheck = false;
    private ItemDraw[] mItemDraw = new ItemDraw[50]; // 아이템 그리는 객체
    private ItemState mItemState = new ItemState(); // 아이템 상태

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mSP = getSharedPreferences("Data", 0); // SharedPreferences 선언
        mEditor = mSP.edit(); // SharedPreferences 편집기 선언

        mNormalBoss2_ClearSwitch = mSP.getBoolean("Normal Boss 2 Clear", false);
        // SharedPreferences에서 보스2 클리어 여부를 받아옴. 기본값은 false

        if (!mNormalBoss2_ClearSwitch){ // 1단계 화면이면
            // The XML layout is set first only so findViewById can bind the widgets below; the
            // game view replaces it at the end of onCreate.
            setContentView(R.layout.basic_activity1); // 화면세팅 XML 덮어씌우기
        }else{ // 2단계 화면이면
            setContentView(R.layout.basic_activity2); // 화면세팅 XML 덮어씌우기
        }
        mContext = this; // Context
        setVolumeControlStream(AudioManager.STREAM_MUSIC); // 음악 설정

        // Both are 0 if the size was never stored, so anything scaled from them collapses to zero.
        mScreenWidth = mSP.getInt("Screen Width Size", 0); // 화면 넓이
        mScreenHeight = mSP.getInt("Screen Height Size", 0); // 화면 높이

        mMusic = mSP.getBoolean("Music", true); // 음악 설정 값 지정
        mSoundEffect = mSP.getBoolean("Sound Effect", true); // 효과음 설정 값 지정

        mCoin = mSP.getInt("Coin", 0); // SharedPreferences에서 코인 값 받아옴
        mLife = mSP.getInt("Life", 1); // SharedPreferences에서 생명 수치 값 받아옴
        mHP = mSP.getInt("HP", 3); // SharedPreferences에서 HP 수치 값 받아옴
        // Defaults to 70 when nothing is stored.
        mItemPercent = mSP.getInt("Item Percent", 70); // 70을 기본값으로 아이템 드랍 확률을 가져옴
        mArrowFireSpeed = mSP.getInt("Arrow Fire Speed", 1500); // 기본값 1500으로 화살 속도를 가져옴

        // MP gains are multiplied by 1 normally and by 2 with double_mp.
        if (mSP.getBoolean("double_mp", false)){ // 2배 MP회복이면
            mMP_Plus = 2; // 2배로 채우게 수치 지정
        }else{
            mMP_Plus = 1; // 기본값
        }

        // A free revival allows two uses; without it the count is 0 and the switch is off.
        if (mSP.getBoolean("free_revive", false)){ // 무료부활 구매 했으면
            mFreeRevivalSwitch = true; // 무료 부활 스위치를 true로
            mFreeRevivalCount = 2; // 무료 부활 가능 횟수 설정
        }else{
            mFreeRevivalSwitch = false; // 무료부활 구매 안한거면 false
            mFreeRevivalCount = 0; // 카운트는 0개
        }

        mScreen = (RelativeLayout)findViewById(R.id.basicStageScreen); // xml Layout의 아이디
        mHP_Bar = (ProgressBar)findViewById(R.id.padHP_Basic); // xml ProgressBar(HP바)의 아이디
        mLifeImage = (ImageView)findViewById(R.id.lifeImageView); // xml ImageView(생명 이미지)의 아이디
        mLifeShowText = (TextView)findViewById(R.id.lifeShowTextView); // xml TextView(생명 보여주는 텍스트뷰)의 아이디
        mLifeShowText.setText(getString(R.string.LifeShow, mLife)); // 생명 수치를 보여주게 세팅

        mItemImage_Meteor = (TextView)findViewById(R.id.itemMeteorImage); // 5가지 아이템 이미지의 아이디 설정
        mItemImage_SizeUp = (TextView)findViewById(R.id.itemSizeUpImage);
        mItemImage_Magnet = (TextView)findViewById(R.id.itemMagnetImage);
        mItemImage_LengthUp = (TextView)findViewById(R.id.itemLengthUpImage);
        mItemImage_ArrowFire = (TextView)findViewById(R.id.itemArrowFireImage);

        mItemText_Meteor = (TextView)findViewById(R.id.itemMeteorText); // 5가지 아이템 이름들의 아이디 설정
        mItemText_SizeUp = (TextView)findViewById(R.id.itemSizeUpText);
        mItemText_Magnet = (TextView)findViewById(R.id.itemMagnetText);
        mItemText_LengthUp = (TextView)findViewById(R.id.itemLengthUpText);
        mItemText_ArrowFire = (TextView)findViewById(R.id.itemArrowFireText);

        mSkill1_Equip = mSP.getBoolean("Skill 1 Equip", false); // 스킬1, 스킬2, 스킬3 장착 여부
        mSkill2_Equip = mSP.getBoolean("Skill 2 Equip", false);
        mSkill3_Equip = mSP.getBoolean("Skill 3 Equip", false);

        if (!mSkill1_Equip && !mSkill2_Equip && !mSkill3_Equip){ // 스킬 착용한게 없으면
            mSkillState = false; // 스킬 상태 false
        }else{ // 스킬 착용한게 하나라도 있으면
            mSkillState = true; // 스킬 상태 true
        }

        mMP_Bar = (ProgressBar)findViewById(R.id.padMP_Basic); // xml ProgressBar(MP바)의 아이디
        mSkillUse = (Button)findViewById(R.id.bossFromSkillUse); // xml Button( 스킬 사용 버튼 )의 아이디

        // skillUse dereferences mSkillUse. mSkillState is true only when some skill is equipped,
        // and then a branch below keeps the button, so the branch that nulls it never runs after
        // skillUse.
        if (mSkillState){ // 스킬을 하나 이상 사용중이면
            skillUse(); // 스킬 사용하게 하는 함수
        }

        // If several skills are equipped, Skill1 wins over Skill2 and Skill2 over Skill3. The
        // click handler in skillUse checks them in the same order, so the button image matches the
        // skill fired.
        if (mSkill1_Equip){ // 스킬이 스킬1이면
            mSkillUse.setBackgroundResource(R.drawable.easy_boss1);
            // 버튼의 백그라운드를 스킬이그려진 이미지를 넣어줌
        }else if (mSkill2_Equip){ // 스킬이 스킬2이면
            mSkillUse.setBackgroundResource(R.drawable.easy_boss2);
            // 버튼의 백그라운드를 스킬이그려진 이미지를 넣어줌
        }else if (mSkill3_Equip){ // 스킬이 스킬3이면
            mSkillUse.setBackgroundResource(R.drawable.easy_boss3);
            // 버튼의 백그라운드를 스킬이그려진 이미지를 넣어줌
        }else{
            mMP_Bar.setVisibility(View.GONE); // 보이지 않게 함
            mScreen.removeView(mSkillUse); // Layout에서 제거
            mSkillUse = null; // Skill 버튼을 null로
        }

        if (mNormalBoss2_ClearSwitch){
            mMoveUpButton = (ImageView)findViewById(R.id.padMoveUpButton_Basic);
            mMoveDownButton = (ImageView)findViewById(R.id.padMoveDownButton_Basic);
        }

        setClearAfterButton(); // 클리어 후 나오는 버튼들을 설정

        // mInterstitialAd stays null when remove_ad is bought, so every later use has to check for
        // null.
        if (!mSP.getBoolean("remove_ad", false)){ // 광고제거 구매 안한사람만

            mInterstitialAd = new InterstitialAd(this); // 광고선언
            mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000"); // 광고 아이디
            mInterstitialAd.loadAd(new AdRequest.Builder().build()); // 광고 빌더

            mInterstitialAd.setAdListener(new AdListener() { // 리스너 설정
                @Override
                public void onAdClosed() {
                    // Reloads as soon as an ad is closed, so the next show has one ready.
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                    // 광고를 닫았을 때 광고를 다시 불러옴
                }
            });
        }

        // Use an activity context to get the rewarded video instance.
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this); // 리워드 동영상 광고용 액티비티 선언
        mRewardedVideoAd.setRewardedVideoAdListener(this); // 리워드 광고 리스너 설정
        loadRewardedVideoAd(); // 동영상 광고 로드

        mGameView = new GameView(this); // 게임 스레드
        // setContentView replaces the XML layout with the game view and detaches mScreen from the
        // content frame; only then can addContentView put mScreen back on top. Adding mScreen
        // while it still had a parent would throw.
        setContentView(mGameView); // 게임스레드와 덮어씌워지게 함
        addContentView(mScreen, mParams); // layout을 그리기 위한 addContentView 함수 사용
        mGameView.gameStart(); // 게임 시작
    }

    // 스킬 사용 함수
    public void skillUse(){
        mSkillUse.setOnClickListener(new View.OnClickListener() { // 스킬 사용 버튼에 리스너 지정
            @Override
            public void onClick(View v) { // 클릭하면
                // Skill3 keeps its MP rather than zeroing it, so the mSkill3_Switch check stops a
                // second press from restarting it while it is still running.
                if (mMP >= mMP_Bar.getMax() && !mSkill3_Switch){ // 스킬 사용 바가 다 모였는데 스킬3가 사용중이 아니면
                    if (!mSkill3_Equip){ // 스킬3가 아니면
                        mMP = 0; // MP 0을 넣음
                    } // 스킬3면 계속해서 MP를 사용해야 함

                    mSkillUse.setAlpha(0.5f); // 버튼흐릿하게
                    if (mSkill1_Equip){ // 스킬1이면
                        if (mSound != null){
                            mSound.alphaSound(mSoundEffect);
                        }
                        // Every slot in mSkill1 must be filled before the button can be pressed;
                        // an empty slot throws NullPointerException here.
                        for (Skill1 skill : mSkill1) { // 스킬 발동 상태로 바꿔줌
                            skill.setSwitch(true);
                        }
                    }else if (mSkill2_Equip){ // 스킬2면
                        if (mSound != null){
                            mSound.skill2_SoundEffect(mSoundEffect);
                        }
                        skill2_Start(); // 상태 전환시켜줌
                    }else if (mSkill3_Equip){ // 스킬3면
                        if (mSound != null){
                            mSound.alphaSound(mSoundEffect);
                        }
                        // Each of the four Skill3 objects gets its own index, so each starts its
                        // explosion from its own position.
                        for (int i=0; i<mSkill3.length; i++){
                            mSkill3[i].setSwitch(true); // 스킬3의 발동 상태로 바꿔줌
                            mSkill3[i].setXY(i); // 폭발이 시작될 곳
                        }
                        mSkill3_Switch = true;
                    }
                }
            }
        });
    }

    // 클리어 후 나오는 버튼들을 설정해주는 함수
    public void setClearAfterButton(){
        mPreviousStageButton = (Button)findViewById(R.id.previousStageButton); // 이전 스테이지 버튼 선언
        mPreviousStageButton.setOnClickListener(new View.OnClickListener() { // 클릭 리스너 설정
            @Override
            public void onClick(View v) { // 클릭하면
                if (mSound != null){ // 사운드가 있으면
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true)); // 버튼 소리 재생
                }
                // This is the first stage, so the button only changes its text and does not
                // navigate.
                mPreviousStageButton.setText(getString(R.string.NoPreviousStage)); // 이전 스테이지가 없음을 표시
            }
        });

        mHomeButton = (Button)findViewById(R.id.homeButton); // 홈버튼 선언
        mHomeButton.setOnClickListener(new View.OnClickListener() { // 홈 버튼에 리스너 지정
            @Override
            public void onClick(View v) { // 클릭하면
                if (mSound != null){ // 사운드가 있으면
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true)); // 버튼 소리 재생
                }

                // The pause lets the button sound start before soundRelease clears the objects
                // that play it.
                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                soundRelease(); // 소리 재생하는 객체들 clear하는 함수
                musicStop(); // 음악 멈출려고하는 함수

                Intent intent = new Intent(NormalStage1_1_SurfaceView.this, MainActivity.class);
                intent.putExtra("Intro", false); // 인트로 스킵
                // Clearing the task leaves MainActivity as the only activity. The extra makes it
                // skip its intro.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                // 기존 스택을 지우고 새로 만듬
                startActivity(intent); // 해당 위치로 이동
                overridePendingTransition(0, 0); // 화면 전환 애니메이션 없애기
                activityEnd(); // 이 위에 스택 전부 지우고 액티비티 종료
            }
        });

        mNextStageButton = (Button)findViewById(R.id.nextStageButton); // 다음 스테이지 버튼 선언
        mNextStageButton.setOnClickListener(new View.OnClickListener() { // 클릭 리스너 설정
            @Override
            public void onClick(View v) { // 클릭하면
                if (mSound != null){ // 사운드가 있으면
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true)); // 버튼 소리 재생
                }

                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                soundRelease(); // 소리 재생하는 객체들 clear하는 함수
                musicStop(); // 음악 멈출려고하는 함수

                Intent intent = new Intent(NormalStage1_1_SurfaceView.this, NormalStage1_2_TextureView.class);
                startActivity(intent); // 해당 위치로 이동
                overridePendingTransition(0, 0); // 화면 전환 애니메이션 없애기
                activityEnd(); // 이 위에 스택 전부 지우고 액티비티 종료
            }
        });
    }

    /**
     * Freezes play for Skill2. Speeds must be backed up before being zeroed, or skill2_End would
     * restore zero and the ball would stay still.
     */
    public void skill2_Start(){
        mBall.setSpeedX_Backup(mBall.getSpeedX()); // 백업하고
        mBall.setSpeedY_Backup(mBall.getSpeedY()); // 백업하고

        mBall.setSpeedX(0); // x스피드 0
        mBall.setSpeedY(0); // y 스피드 0

        // Every mItemDraw slot must be filled, because the loop runs over all 50 entries.
        for (ItemDraw draw : mItemDraw) { // 아이템들도 꺼두기
            draw.setSpeedX_Backup(draw.getSpeedX());
            draw.setSpeedY_Backup(draw.getSpeedY());
            draw.setSpeedX(0); // x스피드 0
            draw.setSpeedY(0); // y 스피드 0
        }

        mPad.setTopBackup(mPadTop); // 현재 top값을 백업해두고
        mPad.setBottomBackup(mPadBottom); // 현재 bottom값을 백업해두고
        mSkill2_Switch = true;
        mPad.setSkill2_Switch(true); // 패드도 정지시켜버림
    }

    /**
     * The ball gets its backed-up speed back, but items restart at a fixed fall speed instead. For
     * example, a ball radius of 30 gives items 0 across and 10 down.
     */
    public void skill2_End(){
        mBall.setSpeedX(mBall.getSpeedX_Backup()); // x스피드 다시 백업 값 대입
        mBall.setSpeedY(mBall.getSpeedY_Backup()); // y 스피드 다시 백업 값 대입

        for (ItemDraw draw : mItemDraw) { // 아이템들 다시 떨어지게 속도 설정
            draw.setSpeedXY(0, mBallRadius / 3.0f);
        }

        mPad.setSkill2_Switch(false); // 패드의 정지 풀어버리기
    }

    /**
     * Ends the whole process, not just this screen, so anything not already written to
     * SharedPreferences is lost.
     */
    public void activityEnd(){
        System.gc(); // 가비지 컬렉션 수거
        System.runFinalization(); // 종료 되지 않은 객체 종료
        System.runFinalizersOnExit(true); // 실행이 종료된 객체 종료
        finish(); // 자기자신 액티비티 종료
        System.exit(0); // 프로세스 종료
        this.finishAffinity(); // 액티비티 관련된 스택의 액티비티 전부 종료
        ActivityCompat.finishAffinity(this); // 상동
        android.os.Process.killProcess(android.os.Process.myPid()); // 현재 프로세스의 pid를 찾아 제거
    }

    @Override
    protected void onResume() { // 스택에서 현재 진행중인 액티비티가 최상단(foreground)
        mRewardedVideoAd.resume(this); // 리워드 동영상 광고 다시 보여주는 기능
        super.onResume(); // 부모 클래스의 onResume() 호출, 액티비티에 대한 작업 처리 가능
        // Restarts the game thread only if it is not already running, no dialog is open, and the
        // player is neither dead nor at game over, unless mGameStopSwitch is set.
        if (mGameView != null && !mIsRunnable && (!mDeathOrGameOverSwitch || mGameStopSwitch) && !mDialogState){
            mGameView.gameStart();
        }
        musicStart(); // 음악 틀기
    }

    @Override
    protected void onPause() {
        mRewardedVideoAd.pause(this); // 리워드 동영상 광고 일시정지
        super.onPause(); // 부모 클래스의 onPause() 호출
        // Records that the screen was left, so other code can tell a return from a first run.
        mHomeSwitch = true; // 화면을 벗어날 때 스위치 올려주기
        if (mGameView != null) {
            mGameView.gameStop();
        }
        musicPause(); // 음악 멈추기
    }

    @Override
    public void onDestroy() { // 파괴될 때
        mRewardedVideoAd.destroy(this); // 리워드 동영상 광고 파괴
        super.onDestroy(); // 부모 클래스의 onDestroy함수 호출
    }
}
