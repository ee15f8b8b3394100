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

public class NormalStage3_3_SurfaceView extends AppCompatActivity implements methodZip,
        RewardedVideoAdListener{ // 보상형 광고 사용을 위한 인터페이스

    private Context mContext; // 컨텍스트

    private RelativeLayout mScreen; // 보여줄 화면 설정

    // 생명 체력 바
    private ProgressBar mHP_Bar; // 생명바
    private ProgressBar mMP_Bar; // 스킬 게이지 바
    private ImageView mLifeImage; // 생명 이미지
    private TextView mLifeShowText; // 생명 숫자 보여주는 텍스트

    // 아이템
    private TextView mItemImage_Meteor, mItemImage_SizeUp, mItemImage_Magnet, mItemImage_LengthUp, mItemImage_ArrowFire; // 아이템 그림
    private TextView mItemText_Meteor, mItemText_SizeUp, mItemText_Magnet, mItemText_LengthUp, mItemText_ArrowFire; // 아이템 텍스트

    // 보상형 광고 사용
    private final int mCoinRevivalPrice = 350; // 코인 부활 비용

    // 보상형 광고 사용을 위한 광고변수
    private RewardedVideoAd mRewardedVideoAd; // 보상형 광고 변수

    // 전면 광고 사용
    private InterstitialAd mInterstitialAd; // 전면 광고 변수
    private boolean mInterstitialAdSwitch = true; // 전면광고 사용 스위치

    // 팝업
    private AlertDialog mAlertDialog;
    private AlertDialog.Builder mAlertDialogBuilder;

    // 화면 구성
    private GameView mGameView; // 게임 화면
    /**
     * Volatile because it is written on the UI thread and read by the loop and timer threads.
     */
    private volatile boolean mIsRunnable; // 러너블 상태 저장 스위치
    private Canvas mCanvas; // 캔버스
    private SurfaceHolder mSurfaceHolder; // 서페이스홀더 참조 변수
    private Sound mSound; // 사운드 풀 객체 참조 변수

    // 게임 화면 배치 관련 변수
    private int mStageNumberShowCount = 0; // 스테이지 번호 보여주기 카운트

    // 패드 관련 변수
    private float mPadHalfWidth, mPadHalfHeight;
    private int mPadY_Location; // 패드의 상태 참조 변수
    private float mPadLeft, mPadTop, mPadRight, mPadBottom; // 패드의 left, top, right, bottom 좌표
    private float mPadBasicTopLimit; // 패드 기본 상단 한계선
    private float mPadBasicBottomLimit; // 패드 기본 하단 한계선
    private Pad mPad; // 패드 객체 참조 변수

    // 공 관련 변수
    private float mBallLeft, mBallTop, mBallRight, mBallBottom;
    private float mBallRadius;
    private Ball mBall;

    // 블럭 관련 변수
    private float mBlockWidth, mBlockHeight;
    private ArrayList<Block> mBlockList;

    // 기타
    private Paint mPaint;
    private boolean mBackPressed, mGameStopSwitch, mMusic, mSoundEffect;
    private boolean mDialogState; // Dialog 상태 판단 스위치
    /**
     * 16 ms per step gives about 62 steps per second (1000 / 16).
     */
    private int mSleepTime = 16, mFreeRevivalCount;
    private float mSpeedX;
    private ArrayList<DrawObject> mObjectList; // 그리기 객체 리스트
    private boolean mReadyObjectCheck = false; // 객체를 다 생성했는지 확인 스위치 (초기값 false)

    // 배경음
    private MediaPlayer mBGM; // 배경음 넣기
    private MediaPlayer mStartBGM; // 게임 시작 전 배경음 넣기

    // 쓰레드
    private Timer mTimer;
    private TimerTask mTask;

    // 충돌체크 쓰레드
    private Timer mCheckCollisionTimer;
    private TimerTask mCheckCollisionTask;

    // 사운드 (효과음) 리셋(초기화)
    private Timer mSoundResetTimer;
    private TimerTask mSoundResetTask;

    private boolean mFirstRunSwitch = true; // Surface view 첫 로드 판단 스위치

    // 게임 내 코인, 생명, 체력, 아이템 확률 변수
    private int mCoin;
    private boolean mHomeSwitch;
    private int mLife, mMP, mMP_Plus;

    private float mPadBasicTop, mPadBasicBottom; // 패드의 정상적인 위치 초기화
    private float mPadBasicTopBackup, mPadBasicBottomBackup; // 패드의 정상적인 위치 처리 변수

    // Shared Preferences 설정
    private SharedPreferences mSP;
    private SharedPreferences.Editor mEditor;

    private int mScreenWidth, mScreenHeight; // 스크린 가로, 세로 길이

    private int mItemPercent; // 아이템 확률
    private Button mNextStageButton, mPreviousStageButton; // 클리어 버튼들
    private Button mHomeButton;
    private int mHP;
    private int mArrowFireSpeed;
    private RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT); // 화면 적용 설정
    private boolean mDeathOrGameOverSwitch;

    // 블럭 개수 설정
    private static final int BLOCK_COUNT = 25;
    private int mBlockCount;
    private int mPointerId;

    // 스킬 1 관련
    private boolean mSkill1_Equip, mSkill2_Equip, mSkill3_Equip;
    private Skill1[] mSkill1 = new Skill1[15];

    // 스킬 3 관련
    private Skill3[] mSkill3 = new Skill3[4]; // 스킬 3 객체
    private Button mSkillUse;
    private boolean mSkillState, mSkill3_Switch; // 스킬 사용 구분(true = 켜짐 / false = 꺼짐)

    private boolean mSkill2_Switch; // 스킬 2 사용 스위치
    private int mSkill2_Speed; // 스킬 2 시 공 스피드용 변수

    private ImageView mMoveUpButton, mMoveDownButton;

    // 보스 패턴 화살 발사시 필요 변수
    private Arrow[] mArrow = new Arrow[15];
    private int mMeteorBoomCount;
    private Timer mArrowFireTimer;
    private TimerTask mArrowFireTask;
    private int mItemTimer_Meteor, mItemTimer_SizeUp, mItemTimer_Magnet, mItemTimer_LengthUp; // 아이템 별 타이머
    private int mItemTimer_ArrowFire;

    private Random mRan = new Random();
    private ItemDraw[] mItemDraw = new ItemDraw[50];
    private ItemState mItemState = new ItemState();

    private float mButtonAlphaSet;

    private Boom2[] mBoom3 = new Boom2[10];
    private Boom1[] mBoom4 = new Boom1[100];

    private ThornMovingBlock2[] mThornMovingBlocks = new ThornMovingBlock2[2];

    private Boom1[] mBoom1 = new Boom1[150];
    private Boom2[] mBoom2 = new Boom2[50];

    private boolean mStageNumberShowSwitch = true;

    private boolean mFreeRevivalSwitch; // 무료 부활 사용 스위치

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.basic_activity2);
        mContext = this; // 컨텍스트 설정
        // Routes the hardware volume keys to the music stream, so they change game sound rather
        // than the ringer.
        setVolumeControlStream(AudioManager.STREAM_MUSIC); // 장치 음량 조절 버튼으로만 음량 조절 가능

        // 저장된 설정 불러오기
        mSP = getSharedPreferences("Data", MODE_PRIVATE);
        mEditor = mSP.edit();
        // Both sizes read as 0 if they were never stored.
        mScreenWidth = mSP.getInt("Screen Width Size", 0);
        mScreenHeight = mSP.getInt("Screen Height Size", 0);
        mMusic = mSP.getBoolean("Music", true);
        mSoundEffect = mSP.getBoolean("Sound Effect", true);
        mCoin = mSP.getInt("Coin", 0);
        mLife = mSP.getInt("Life", 1);
        mHP = mSP.getInt("HP", 3);
        mItemPercent = mSP.getInt("Item Percent", 70);
        mArrowFireSpeed = mSP.getInt("Arrow Fire Speed", 1500);

        // A stored "double_mp" purchase doubles the gauge gain per step, from 1 to 2.
        if (mSP.getBoolean("double_mp", false)) {
            mMP_Plus = 2;
        } else {
            mMP_Plus = 1;
        }

        // The free revival option grants 2 revivals per stage. Without it the count is 0.
        if (mSP.getBoolean("free_revive", false)) {
            mFreeRevivalSwitch = true;
            mFreeRevivalCount = 2;
        } else {
            mFreeRevivalSwitch = false;
            mFreeRevivalCount = 0;
        }

        mScreen = findViewById(R.id.basicStageScreen);
        mHP_Bar = findViewById(R.id.padHP_Basic);
        mLifeImage = findViewById(R.id.lifeImageView);
        mLifeShowText = findViewById(R.id.lifeShowTextView);
        mLifeShowText.setText(getString(R.string.LifeShow, mLife));

        // 아이템 설정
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

        // 스킬 설정
        mSkill1_Equip = mSP.getBoolean("Skill 1 Equip", false);
        mSkill2_Equip = mSP.getBoolean("Skill 2 Equip", false);
        mSkill3_Equip = mSP.getBoolean("Skill 3 Equip", false);

        // Skill UI is active if any one of the three skills is equipped.
        if (!mSkill1_Equip && !mSkill2_Equip && !mSkill3_Equip) {
            mSkillState = false;
        } else {
            mSkillState = true;
        }

        mMP_Bar = findViewById(R.id.padMP_Basic);
        mSkillUse = findViewById(R.id.bossFromSkillUse);

        if (mSkillState) {
            skillUse();
        }

        // If several skills are flagged as equipped, skill 1 wins, then 2, then 3. The click
        // handler in skillUse() checks them in the same order.
        if (mSkill1_Equip) {
            mSkillUse.setBackgroundResource(R.drawable.easy_boss1);
        } else if (mSkill2_Equip) {
            mSkillUse.setBackgroundResource(R.drawable.easy_boss2);
        } else if (mSkill3_Equip) {
            mSkillUse.setBackgroundResource(R.drawable.easy_boss3);
        } else { // 장착한 스킬이 없으면 스킬 버튼과 게이지 제거
            mMP_Bar.setVisibility(View.GONE);
            // With no skill equipped, the button is detached and nulled. skillUse() is only called
            // when some skill is equipped, so the listener never sees this null.
            mScreen.removeView(mSkillUse);
            mSkillUse = null;
        }

        mMoveUpButton = findViewById(R.id.padMoveUpButton_Basic);
        mMoveDownButton = findViewById(R.id.padMoveDownButton_Basic);

        setClearAfterButton();

        // 전면 광고 설정
        if (!mSP.getBoolean("remove_ad", false)) {
            mInterstitialAd = new InterstitialAd(this);

            mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

            mInterstitialAd.loadAd(new AdRequest.Builder().build());
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    // Loads a new interstitial as soon as one is closed, so the next show has an
                    // ad ready.
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                }
            });
        }

        // 보상형 광고 설정
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);

        loadRewardedVideoAd();

        mGameView = new GameView(this);

        // Replaces the inflated layout with the game surface. Every findViewById lookup above must
        // run before this line, while the layout is still attached.
        setContentView(mGameView);

        // Re-adds the stage layout over the surface so bars, item labels and buttons draw on top
        // of the game. Removing this leaves only the bare surface.
        addContentView(mScreen, mParams);

        mGameView.gameStart();
    }

    public void skillUse() {
        mSkillUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Fires only when the gauge is full and skill 3 is not already active. A tap below
                // the bar's maximum does nothing.
                if (mMP >= mMP_Bar.getMax() && !mSkill3_Switch) {

                    // The gauge is emptied for skills 1 and 2 only. With skill 3 equipped, mMP is
                    // left as it is here.
                    if (!mSkill3_Equip) {
                        mMP = 0;
                    }

                    mSkillUse.setAlpha(0.5f);

                    if (mSkill1_Equip) {

                        if (mSound != null) {
                            mSound.alphaSound(mSoundEffect);
                        }

                        // Every slot of the 15-element array must hold an object before the button
                        // is usable, or this loop throws.
                        for (Skill1 s1 : mSkill1) {
                            s1.setSwitch(true);
                        }

                    } else if (mSkill2_Equip) {

                        if (mSound != null) {
                            mSound.skill2_SoundEffect(mSoundEffect);
                        }

                        skill2_Start();
                    } else if (mSkill3_Equip) {

                        if (mSound != null) {
                            mSound.alphaSound(mSoundEffect);
                        }

                        // Each of the 4 skill 3 objects gets its own slot index (0 to 3) as its
                        // position argument.
                        for (int I = 0; I < mSkill3.length; I++) {
                            mSkill3[I].setSwitch(true);
                            mSkill3[I].setXY(I);
                        }

                        mSkill3_Switch = true;
                    }
                }
            }
        });
    }

    public void setClearAfterButton() {
        mPreviousStageButton = findViewById(R.id.previousStageButton);
        mPreviousStageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 클릭 사운드 설정
                if (mSound != null) {
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
                }
                // Holds the UI thread 300 ms so the click sound can play before sounds are
                // released and the process is ended.
                try {
                    Thread.sleep(300); // 타이머 사용
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                soundRelease();
                musicStop();

                Intent intent = new Intent(NormalStage3_3_SurfaceView.this, NormalStage3_2_SurfaceView.class);
                startActivity(intent);

                overridePendingTransition(0, 0); // 화면효과 제거
                activityEnd();
            }
        });

        mHomeButton = findViewById(R.id.homeButton);
        mHomeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 클릭 사운드 설정
                if (mSound != null) {
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
                }
                try {
                    Thread.sleep(300); // 타이머 사용
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                soundRelease();
                musicStop();

                Intent intent = new Intent(NormalStage3_3_SurfaceView.this, MainActivity.class);
                intent.putExtra("Intro", false);
                // Clears the existing task so the main screen becomes the only activity. "Intro"
                // false is passed to the main screen.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);

                overridePendingTransition(0, 0); // 화면효과 제거
                activityEnd();
            }
        });

        mNextStageButton = findViewById(R.id.nextStageButton);
        mNextStageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 클릭 사운드 설정
                if (mSound != null) {
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
                }
                try {
                    Thread.sleep(300); // 타이머 사용
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                soundRelease();
                musicStop();

                Intent intent = new Intent(NormalStage3_3_SurfaceView.this, NormalStage3_4_SurfaceView.class);
                startActivity(intent);

                overridePendingTransition(0, 0); // 화면효과 제거
                activityEnd();
            }
        });
    }

    /**
     * Freezes the ball and every falling item. The current speeds are saved first so skill2_End()
     * can restore the ball. All 50 item slots must be filled.
     */
    public void skill2_Start() {

        mBall.setSpeedX_Backup(mBall.getSpeedX());
        mBall.setSpeedY_Backup(mBall.getSpeedY());

        mBall.setSpeedX(0);
        mBall.setSpeedY(0);

        for (ItemDraw i : mItemDraw) {
            i.setSpeedX_Backup(i.getSpeedX());
            i.setSpeedY_Backup(i.getSpeedY());

            i.setSpeedX(0);
            i.setSpeedY(0);
        }

        // Stores the pad's current top and bottom so the pad keeps a reference position while
        // skill 2 runs.
        mPad.setTopBackup(mPadTop);
        mPad.setBottomBackup(mPadBottom);

        mSkill2_Switch = true;

        mPad.setSkill2_Switch(mSkill2_Switch);
    }

    /**
     * The ball gets its saved speed back. Items do not: each restarts falling straight down at a
     * third of the ball radius, e.g. radius 30 gives a speed of (0, 10).
     */
    public void skill2_End() {
        mBall.setSpeedX(mBall.getSpeedX_Backup());
        mBall.setSpeedY(mBall.getSpeedY_Backup());

        for (ItemDraw i : mItemDraw) {
            i.setSpeedXY(0, mBallRadius / 3.0f);
        }

        mPad.setSkill2_Switch(false);
    }

    /**
     * Ends the whole process, not just this screen. Callers start the next activity and release
     * sound and music before calling it.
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

    @Override
    protected void onResume() {
        // The rewarded video ad has to follow the activity's resume and pause so it does not play
        // while the screen is hidden.
        mRewardedVideoAd.resume(this);
        super.onResume();

        // Restarts the loop only when it is not already running and no dialog is showing. It also
        // requires either that the player is not dead or in game over, or that the game was
        // stopped.
        if (mGameView != null && (!mIsRunnable && (!mDeathOrGameOverSwitch || mGameStopSwitch) && !mDialogState)) {
            mGameView.gameStart();
        }

        // 제거한 배경음을 다시 재생
        musicStart();
    }

    @Override
    protected void onPause() { // 액티비티가 더 이상 상태유지를 못해서 수행되는 이벤트 (다른 어플리케이션이 시작되는 경우)
        mRewardedVideoAd.pause(this);
        super.onPause();
        // Marks that the screen left the foreground. The game loop is stopped below and restarted
        // from onResume.
        mHomeSwitch = true;

        if (mGameView != null) {
            mGameView.gameStop();
        }

        musicPause();
    }
}
