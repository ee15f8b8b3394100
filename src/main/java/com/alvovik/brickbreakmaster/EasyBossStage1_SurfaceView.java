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
import android.view.ViewGroup;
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

/**
 * Boss stage activity: a GameView draws the play field and the inflated layout (mScreen) is laid
 * over it as a full-screen overlay. The layout, and whether the pad up/down buttons exist, depend
 * on the stored "Normal Boss 2 Clear" flag.
 */
public class EasyBossStage1_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    private RewardedVideoAd mRewardedVideoAd;
    private Context mContext;
    private boolean mFirstRunSwitch = true;
    private boolean mHomeSwitch;
    private boolean mDeathOrGameOverSwitch;
    private boolean mGameStopSwitch;
    private boolean mBackPressed;
    private boolean mDialogState;
    private RelativeLayout mScreen;
    private float mSetScreenAlpha = 1f;
    private float mButtonAlphaSet;
    private Button mNextStageButton;
    private Button mPreviousStageButton;
    private Button mHomeButton;
    /**
     * Match-parent params so the overlay covers the whole game view.
     */
    private RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    private AlertDialog.Builder mAlertDialogBuilder;
    private AlertDialog mAlertDialog;
    private int mCoin;        // 코인 개수
    private int mLife;
    private int mHP;
    private int mItemPercent;
    private int mMeteorDamage;
    private int mSizeUpDamage;
    private boolean mMusic;
    private boolean mSoundEffect;
    private Paint mPaint;

    private boolean mReadyObjectCheck = false;        // ball이랑 pad 생성할 때 기능 스위치
    private GameView mGameView;
    private ArrayList<DrawObject> mObjectList;
    private Bitmap mBackground;
    private float mBackgroundScroll1, mBackgroundScroll2;
    private int mScreenWidth, mScreenHeight;     // 화면 크기
    private int mPadY_Location;        // 발판의 y축 위치

    private Pad mPad;
    private float mPadLeft, mPadTop, mPadRight, mPadBottom;
    private float mPadHalfWidth, mPadHalfHeight;

    private Ball mBall;
    private float mBallLeft, mBallTop, mBallRight, mBallBottom;
    private float mBallRadius;
    private int mBallDamage;

    private EasyBoss1 mBoss;
    private float mBossLeft, mBossTop, mBossRight, mBossBottom;

    private boolean mSkillState;
    private int mPointerId;
    private boolean mSkill1_Equip;
    private boolean mSkill2_Equip;
    private boolean mSkill3_Equip;
    private int mMP;
    private int mMP_Plus;
    private int mFreeRevivalCount;
    private boolean mFreeRevivalSwitch;

    private int mMeteorBoomCount;
    private int mBossAngryAttackCount;

    private boolean mSkill2_Switch;
    private boolean mSkill3_Switch;
    private int mSkill1_Damage;
    private int mSkill2_Damage;
    private int mSkill2_Speed;
    private int mSkill3_Damage;
    private boolean mSkill2_BossCollisionSwitch;

    private ImageView mMoveUpButton;
    private ImageView mMoveDownButton;
    private float mPadBasicTop;
    private float mPadBasicBottom;
    private float mPadBasicTopBackup;
    private float mPadBasicBottomBackup;
    private float mPadBasicTopLimit;
    private float mPadBasicBottomLimit;

    private Button mSkillUseButton;
    private ProgressBar mMP_Bar;

    private Canvas mCanvas;    // 활성화시켜서 보여줌 canvas
    private SurfaceHolder mSurfaceHolder;

    private ImageView mLifeImage;        // 목숨 보여주는 이미지
    private TextView mLifeShowText;
    private ProgressBar mHP_Bar;

    private ProgressBar mBossHP_Bar;
    private int mBossHP_Num;

    /**
     * Fixed-capacity object pools; their sizes are never changed, so the number of live objects of
     * each kind is capped by the array length.
     */
    private EasyBoss1_Attack mBossAttack[] = new EasyBoss1_Attack[15];
    private EasyBoss1_AngryAttack mBossAngryAttack[] = new EasyBoss1_AngryAttack[10];
    private Boom1 mBoom1[] = new Boom1[150];
    private Boom2 mBoom2[] = new Boom2[50];
    private Boom2 mBoom3[] = new Boom2[10];
    private Boom1 mBoom4[] = new Boom1[100];

    // 아이템
    private ItemDraw mItemDraw[] = new ItemDraw[50];
    private ItemState mItemState = new ItemState();
    private TextView mItemImage_Meteor;
    private TextView mItemText_Meteor;
    private TextView mItemImage_SizeUp;
    private TextView mItemText_SizeUp;
    private TextView mItemImage_Magnet;
    private TextView mItemText_Magnet;
    private TextView mItemImage_LengthUp;
    private TextView mItemText_LengthUp;
    private TextView mItemImage_ArrowFire;
    private TextView mItemText_ArrowFire;
    private int mItemTimer_Meteor;
    private int mItemTimer_SizeUp;
    private int mItemTimer_Magnet;
    private int mItemTimer_LengthUp;
    private int mItemTimer_ArrowFire;

    private Arrow mArrow[] = new Arrow[15];
    private int mArrowFireSpeed;
    private int mArrowDamage;
    private Timer mArrowFireTimer;
    private TimerTask mArrowFireTask;

    private Skill1 mSkill1[] = new Skill1[15];
    private Skill3 mSkill3[] = new Skill3[4];

    /**
     * Coins charged for one revival.
     */
    private final int mCoinRevivalPrice = 100;

    // 사운드 클래스 선언
    private Sound mSound;
    private SharedPreferences mSP;
    private SharedPreferences.Editor mEditor;

    private Timer mTimer;
    private Timer mBossAttackTimer;
    private TimerTask mBossAttackTask;
    private TimerTask mTask;
    private MediaPlayer mBGM;

    private Timer mSoundResetTimer;
    private TimerTask mSoundResetTask;

    private Random mRan = new Random();        // 랜덤변수
    /**
     * Volatile because the UI thread (onResume) reads it while the game thread runs.
     */
    private volatile boolean mIsRunnable;    // 스레드 구동 시키기 위해 쓰는 것

    /**
     * Game loop pause in milliseconds; 16 ms gives about 1000 / 16 = 62.5 iterations per second.
     */
    private int mSleepTime = 16; // 스레드 대기 시간(밀리초)

    private boolean mNormalBoss2_ClearSwitch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 데이터 보관함 오픈
        mSP = getSharedPreferences("Data", MODE_PRIVATE);

        mEditor = mSP.edit();

        // normal_boss2만 클리어 했는지 여부 판단
        mNormalBoss2_ClearSwitch = mSP.getBoolean("Normal Boss 2 Clear", false);

        // Only boss_activity2 is expected to contain the pad up/down buttons, which are looked up
        // below under the same flag.
        if (!mNormalBoss2_ClearSwitch) {
            setContentView(R.layout.boss_activity1);
        } else {
            setContentView(R.layout.boss_activity2);
        }

        mContext = this;

        setVolumeControlStream(AudioManager.STREAM_MUSIC);        // 볼륨버튼 눌렀을 때 음악 볼륨 조절로 설정해주는 것

        // 데이터 보관함에서 데이터 받아오기
        mScreenWidth = mSP.getInt("Screen Width Size", 0);
        mScreenHeight = mSP.getInt("Screen Height Size", 0);

        mMusic = mSP.getBoolean("Music", true);
        mSoundEffect = mSP.getBoolean("Sound Effect", true);

        mCoin = mSP.getInt("Coin", 0);
        mLife = mSP.getInt("Life", 1);
        mHP = mSP.getInt("HP", 3);
        mBallDamage = mSP.getInt("Ball Damage", 10);
        mItemPercent = mSP.getInt("Item Percent", 70);
        mMeteorDamage = mSP.getInt("Meteor Damage", 5);
        // With no stored size-up damage, the stored ball damage is used, then 10.
        mSizeUpDamage = mSP.getInt("Size Up Damage", mSP.getInt("Ball Damage", 10));
        mArrowDamage = mSP.getInt("Arrow Damage", 50);
        mArrowFireSpeed = mSP.getInt("Arrow Fire Speed", 1500);

        // MP gain per step: 2 with double MP, otherwise 1.
        if (mSP.getBoolean("double_mp", false))
            mMP_Plus = 2;
        else
            mMP_Plus = 1;

        if (mSP.getBoolean("free_revive", false)) {
            mFreeRevivalSwitch = true;
            // Two free revivals when the free revive option is owned; otherwise none.
            mFreeRevivalCount = 2;
        } else {
            mFreeRevivalSwitch = false;
            mFreeRevivalCount = 0;
        }

        mLifeImage = (ImageView) findViewById(R.id.lifeImageView_Boss);
        mLifeShowText = (TextView) findViewById(R.id.lifeShowTextView_Boss);
        mLifeShowText.setText(getString(R.string.LifeShow, mLife)); /* 목숨 보여주기 */

        mHP_Bar = (ProgressBar) findViewById(R.id.padHP_Boss);

        mScreen = (RelativeLayout) findViewById(R.id.bossStageScreen);

        mBossHP_Bar = (ProgressBar) findViewById(R.id.bossHP);

        mItemImage_Meteor = findViewById(R.id.itemMeteorImage_Boss);
        mItemImage_SizeUp = findViewById(R.id.itemSizeUpImage_Boss);
        mItemImage_Magnet = findViewById(R.id.itemMagnetImage_Boss);
        mItemImage_LengthUp = findViewById(R.id.itemLengthUpImage_Boss);
        mItemImage_ArrowFire = findViewById(R.id.itemArrowFireImage_Boss);

        mItemText_Meteor = findViewById(R.id.itemMeteorText_Boss);
        mItemText_SizeUp = findViewById(R.id.itemSizeUpText_Boss);
        mItemText_Magnet = findViewById(R.id.itemMagnetText_Boss);
        mItemText_LengthUp = findViewById(R.id.itemLengthUpText_Boss);
        mItemText_ArrowFire = findViewById(R.id.itemArrowFireText_Boss);

        mSkill1_Equip = mSP.getBoolean("Skill 1 Equip", false);
        mSkill2_Equip = mSP.getBoolean("Skill 2 Equip", false);
        mSkill3_Equip = mSP.getBoolean("Skill 3 Equip", false);

        if (mSkill1_Equip || mSkill2_Equip || mSkill3_Equip) {
            mSkillState = true;
        } else {
            mSkillState = false;
        }

        mMP_Bar = (ProgressBar) findViewById(R.id.padMP_Boss);
        mSkillUseButton = (Button) findViewById(R.id.bossFromSkillUse_Boss);

        // The click listener is only attached when some skill is equipped. Otherwise the branch
        // below removes the button and sets it to null, so later code must null-check
        // mSkillUseButton.
        if (mSkillState) {
            skillUse();
        }

        // 장착한 스킬에 맞게 스킬 버튼 이미지 설정, 스킬이 없으면 버튼 제거
        if (mSkill1_Equip)
            mSkillUseButton.setBackgroundResource(R.drawable.easy_boss1);
        else if (mSkill2_Equip)
            mSkillUseButton.setBackgroundResource(R.drawable.easy_boss2);
        else if (mSkill3_Equip)
            mSkillUseButton.setBackgroundResource(R.drawable.easy_boss3);
        else {
            mMP_Bar.setVisibility(View.GONE);
            mScreen.removeView(mSkillUseButton);
            mSkillUseButton = null;
        }

        if (mNormalBoss2_ClearSwitch) {
            // These stay null unless Normal Boss 2 was cleared.
            mMoveUpButton = (ImageView) findViewById(R.id.padMoveUpButton_Boss);
            mMoveDownButton = (ImageView) findViewById(R.id.padMoveDownButton_Boss);
        }

        // 스테이지 클리어 했을 때 나올 버튼 셋팅
        setClearAfterButton();

        // 리워드 광고 인스턴스 생성
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);

        // 리워드 광고 리스너 설정
        mRewardedVideoAd.setRewardedVideoAdListener(this);

        // 리워드 광고 불러오기
        loadRewardedVideoAd();

        // 게임 화면 생성
        mGameView = new GameView(this);
        setContentView(mGameView);
        addContentView(mScreen, mParams);

        mGameView.gameStart();
    }

    public void skillUse() {
        mSkillUseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fires only with a full MP bar and while skill 3 is not already active.
                if (mMP >= mMP_Bar.getMax() && !mSkill3_Switch) {
                    // Skill 3 keeps the full MP value; repeat use is blocked by mSkill3_Switch
                    // instead.
                    if (!mSkill3_Equip)
                        mMP = 0;

                    mSkillUseButton.setAlpha(0.5f);

                    if (mSkill1_Equip) {
                        // mSound may not exist yet, so every sound call is null-checked.
                        if (mSound != null)
                            mSound.alphaSound(mSoundEffect);

                        for (Skill1 s : mSkill1)
                            s.setSwitch(true);
                    } else if (mSkill2_Equip) {
                        if (mSound != null)
                            mSound.skill2_SoundEffect(mSoundEffect);

                        skill2_Start();
                    } else if (mSkill3_Equip) {
                        if (mSound != null)
                            mSound.alphaSound(mSoundEffect);

                        // Each of the four skill 3 objects is placed by its index.
                        for (int i = 0; i < mSkill3.length; i++) {
                            mSkill3[i].setSwitch(true);
                            mSkill3[i].setXY(i);
                        }
                        mSkill3_Switch = true;
                    }
                }
            }
        });
    }

    public void setClearAfterButton() {
        // 스테이지 클리어 시 나올 이전, 다음, 홈 버튼에 기능 추가
        mPreviousStageButton = (Button) findViewById(R.id.previousStageButton);
        mPreviousStageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSound != null)
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));

                // 이전 스테이지가 없다는 문구 표시
                mPreviousStageButton.setText(getString(R.string.NoPreviousStage));
            }
        });

        mHomeButton = (Button) findViewById(R.id.homeButton);
        mHomeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSound != null)
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));

                try {
                    // The 300 ms wait lets the click sound play before sounds are released.
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                soundRelease();
                musicStop();

                // 메인 액티비티로 넘어갈 때 인트로를 건너뛰도록 boolean 값을 넣어줌
                Intent intent = new Intent(EasyBossStage1_SurfaceView.this, MainActivity.class);
                intent.putExtra("Intro", false);
                // Clears the back stack so MainActivity starts as the only activity; "Intro" false
                // skips its intro.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // Called only after the next activity has been started.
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

                // 다음 스테이지로 이동
                soundRelease();
                musicStop();

                Intent intent = new Intent(EasyBossStage1_SurfaceView.this, EasyStage2_1_SurfaceView.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                activityEnd();
            }
        });
    }

    /**
     * Freezes the ball and all falling items, keeping their speeds in backups, and records the
     * pad's vertical position. Every element of mItemDraw and both mBall and mPad must be non-null
     * here.
     */
    public void skill2_Start() {
        mBall.setSpeedX_Backup(mBall.getSpeedX());
        mBall.setSpeedY_Backup(mBall.getSpeedY());

        mBall.setSpeedX(0f);
        mBall.setSpeedY(0f);

        for (ItemDraw i : mItemDraw) {
            i.setSpeedX_Backup(i.getSpeedX());
            i.setSpeedY_Backup(i.getSpeedY());

            i.setSpeedX(0f);
            i.setSpeedY(0f);
        }

        mPad.setTopBackup(mPadTop);
        mPad.setBottomBackup(mPadBottom);

        mSkill2_Switch = true;
        mPad.setSkill2_Switch(true);
    }

    /**
     * Only the ball gets its backed-up speed back. Every item instead falls straight down at a
     * third of the ball radius; for example, radius 30 gives speed (0, 10).
     */
    public void skill2_End() {
        mBall.setSpeedX(mBall.getSpeedX_Backup());
        mBall.setSpeedY(mBall.getSpeedY_Backup());

        for (ItemDraw i : mItemDraw) {
            i.setSpeedXY(0, mBallRadius / 3);
        }

        mPad.setSkill2_Switch(false);
    }

    public void activityEnd() {   /* 응용프로그램을 완전히 종료한다. */
        //시스템 가비지 수집
        System.gc();
        System.runFinalization();
        System.runFinalizersOnExit(true);

        //가장 최근의 액티비티 종료
        finish();

        //응용 프로그램 종료
        System.exit(0);

        //응용 프로그램이 갖고있는 액티비티 일괄 종료
        finishAffinity();
        ActivityCompat.finishAffinity(this);

        //프로세스 완전 종료
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    protected void onResume() {
        // 리워드 광고 재개
        mRewardedVideoAd.resume(this);

        super.onResume();
        // Restart the loop only when it is not already running, the player is not dead or
        // game-over unless the game was explicitly stopped, and no dialog is showing.
        if (mGameView != null && !mIsRunnable && (!mDeathOrGameOverSwitch || mGameStopSwitch) && !mDialogState) {
            mGameView.gameStart();
        }
        musicStart();
    }

    @Override
    protected void onPause() {
        // 리워드 광고 중단
        mRewardedVideoAd.pause(this);

        super.onPause();
        // Marks that the activity left the foreground; the game loop and music are halted until
        // onResume.
        mHomeSwitch = true;
        if (mGameView != null) {
            mGameView.gameStop();
        }
        musicPause();
    }

    @Override
    public void onDestroy() {
        // 리워드 광고 파괴
        mRewardedVideoAd.destroy(this);

        super.onDestroy();
    }
}
