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
 * Boss stage 3 screen. The GameView surface draws the game, and the boss_activity2 overlay (HP,
 * MP, items, skill and stage buttons) sits on top of it. The activity also listens for rewarded
 * video ad events.
 */
public class NormalBossStage3_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    private Context mContext;

    private Timer mTimer;
    private TimerTask mTask;
    private Timer mSoundResetTimer;
    private TimerTask mSoundResetTask;
    private Timer mBossAttackTimer;
    private TimerTask mBossAttackTask;
    private Timer mArrowFireTimer;
    private TimerTask mArrowFireTask;

    private SharedPreferences mSP;
    private SharedPreferences.Editor mEditor;

    private NormalBoss3 mBoss; // Boss 객체 선언
    private float mBossHeadLeft;
    private float mBossHeadRight;
    private float mBossHeadTop;
    private float mBossHeadBottom;
    private float mBossBodyLeft;
    private float mBossBodyRight;
    private float mBossBodyTop;
    private float mBossBodyBottom;

    private GameView mGameView;
    private volatile boolean mIsRunnable;
    private SurfaceHolder mSurfaceHolder;
    private Canvas mCanvas;
    private boolean mFirstRunSwitch = true;
    private boolean mReadyObjectCheck = false;
    private RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(-1, -1);
    private float mSetScreenAlpha = 1.0f;
    private Random mRan = new Random();

    private boolean mMusic; // 배경음악을 실행할 것인지 아닌지 설정한다.
    private MediaPlayer mBGM; // Background Music Type
    private boolean mSoundEffect; // 소리 효과를 실행할 것인지 아닌지 설정한다.
    private Sound mSound; // Sound Effect Type

    private int mScreenWidth; // 화면의 가로(width) 크기

    private int mScreenHeight; // 화면의 세로(height) 크기
    private float mScreenHeight2;
    private float mScreenHeight3;

    private Bitmap mBackground; // 배경 화면 편집용
    private int mBackgroundHeight; // 배경 화면 전체 세로 크기
    // mBackgroundScroll1과 mBackgroundScroll2는 화면을 번갈아가며 움직이는 역할을 한다.
    private float mBackgroundScroll1;
    private float mBackgroundScroll2;

    private int mSleepTime = 16;

    private int mLife; // 생명 개수
    private int mCoin; // 코인 개수
    private int mHP; // 체력
    private ProgressBar mHP_Bar; // 체력 바

    private ImageView mLifeImage; // 생명 보여주는 이미지
    private TextView mLifeShowText; // 생명 개수 보여주는 텍스트

    private RelativeLayout mBossScreen;
    private ProgressBar mBossHP_Bar; // Boss 체력 바
    private int mBossHP_Num; // Boss 체력

    private boolean mFreeRevivalSwitch;
    private int mFreeRevivalCount;

    private int mItemPercent; // 아이템 등장 확률
    private int mMeteorDamage; // Meteor 데미지
    private int mSizeUpDamage; // Size Up 데미지
    private int mArrowDamage; // Arrow 데미지
    private int mArrowFireSpeed; // Arrow 쏘는 간격
    private int mBallDamage; // 볼 데미지

    private int mPadY_Location; // 패드의 y좌표 위치

    private ImageView mMoveUpButton;
    private ImageView mMoveDownButton;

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
    private int mItemTimer_Meteor;
    private int mItemTimer_SizeUp;
    private int mItemTimer_Magnet;
    private int mItemTimer_LengthUp;
    private int mItemTimer_ArrowFire;

    private Pad mPad; // Pad 객체 선언
    private float mPadLeft; // 패드의 왼쪽 부분
    private float mPadRight; // 패드의 오른쪽 부분
    private float mPadTop; // 패드의 위쪽 부분
    private float mPadBottom; // 패드의 아래쪽 부분
    private float mPadHalfHeight; // 패드 절반의 높이
    private float mPadHalfWidth; // 패드 절반의 너비
    private float mPadBasicTop;
    private float mPadBasicTopBackup;
    private float mPadBasicTopLimit;
    private float mPadBasicBottom;
    private float mPadBasicBottomBackup;
    private float mPadBasicBottomLimit;

    private Ball mBall; // Ball 객체 선언
    private float mBallLeft; // 볼의 왼쪽 부분
    private float mBallRight; // 볼의 오른쪽 부분
    private float mBallTop; // 볼의 위쪽 부분
    private float mBallBottom; // 볼의 아래쪽 부분
    private float mBallRadius; // 볼의 반지름의 길이

    private int mMeteorBoomCount;

    private NormalBoss3_Attack1[] mBossAttack1 = new NormalBoss3_Attack1[30];
    private NormalBoss3_Attack2[] mBossAttack2 = new NormalBoss3_Attack2[20];
    private NormalBoss3_Attack3_1[] mBossAttack3_1 = new NormalBoss3_Attack3_1[120];
    private NormalBoss3_Attack3_2[] mBossAttack3_2 = new NormalBoss3_Attack3_2[15];
    private int mBossAttackDelay = 3000;
    private int mBossAttackCount1; // 현재 mBossAttack의 진행 횟수(배열 첨자)를 뜻한다.
    private int mBossAttackCount2; // 현재 mBossAttack의 진행 횟수(배열 첨자)를 뜻한다.

    private Boom1[] mBoom1 = new Boom1[150];
    private Boom2[] mBoom2 = new Boom2[50];
    private Boom2[] mBoom3 = new Boom2[20];
    private Boom1[] mBoom4_Boss = new Boom1[150];
    private Boom1[] mBoom4_Pad = new Boom1[100];
    private ItemDraw[] mItemDraw = new ItemDraw[50]; // Item Setting
    private ItemState mItemState = new ItemState();

    private Arrow[] mArrow = new Arrow[15]; // Arrow 객체 수
    private ArrayList<DrawObject> mObjectList; // ArrayList 이용

    private boolean mSkillState; // 스킬 보유 시
    private Button mSkillUse; // 스킬 버튼
    private float mButtonAlphaSet;
    private int mMP; // 마나 포인트
    private ProgressBar mMP_Bar; // 마나 포인트 게이지 바
    private int mMP_Plus;
    private boolean mSkill1_Equip; // 스킬 1
    private int mSkill1_Damage;
    private boolean mSkill2_Equip; // 스킬 2
    private boolean mSkill2_Switch;
    private boolean mSkill2_BossCollisionSwitch;
    private int mSkill2_Damage;
    private int mSkill2_Speed;
    private boolean mSkill3_Equip; // 스킬 3
    private boolean mSkill3_Switch;
    private int mSkill3_Damage;

    private boolean mDeathOrGameOverSwitch;
    private boolean mGameStopSwitch;

    private AlertDialog.Builder mAlertDialogBuilder;
    private AlertDialog mAlertDialog;
    private boolean mDialogState; // 다이얼로그 상태를 파악

    private Paint mPaint;

    private int mPointerId;

    private boolean mBackPressed; // 게임 중 뒤로가기 버튼 클릭된 경우
    private boolean mHomeSwitch; // 게임 중 안드로이드 홈버튼 클릭된 경우

    private RewardedVideoAd mRewardedVideoAd;

    private final int mCoinRevivalPrice = 350;

    private Button mPreviousStageButton; // 처음 스테이지
    private Button mHomeButton; // 홈 버튼
    private Button mNextStageButton; // 다음 스테이지

    private Skill1[] mSkill1 = new Skill1[15];
    private Skill3[] mSkill3 = new Skill3[4];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.boss_activity2);

        mContext = this;
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        mSP = getSharedPreferences("Data", MODE_PRIVATE);
        mEditor = mSP.edit();

        // The screen size comes from values stored earlier in "Data". If they were never stored,
        // both are 0.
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
        // If no Size Up damage is stored, it falls back to the stored ball damage, then to 10.
        mSizeUpDamage = mSP.getInt("Size Up Damage",
                mSP.getInt("Ball Damage", 10)) ;
        mArrowDamage = mSP.getInt("Arrow Damage", 50);
        mArrowFireSpeed = mSP.getInt("Arrow Fire Speed", 1500);

        // MP gained per increment is 2 with double_mp and 1 otherwise.
        if(mSP.getBoolean("double_mp", false)) {
            mMP_Plus = 2;
        } else {
            mMP_Plus = 1;
        }

        // Free revive grants exactly two revivals. Without it, both the switch and the count stay
        // off.
        if(mSP.getBoolean("free_revive", false)) {
            mFreeRevivalSwitch = true;
            mFreeRevivalCount = 2;
        } else {
            mFreeRevivalSwitch = false;
            mFreeRevivalCount = 0;
        }

        // Boss HP handling starts from the ball damage value, so the default is 10.
        mBossHP_Num = mBallDamage; // Boss의 체력 처리를 위한 작업

        mLifeImage = (ImageView)findViewById(R.id.lifeImageView_Boss);
        mLifeShowText = (TextView)findViewById(R.id.lifeShowTextView_Boss);
        mLifeShowText.setText(getString(R.string.LifeShow, mLife));

        mHP_Bar = (ProgressBar)findViewById(R.id.padHP_Boss);

        mBossScreen = (RelativeLayout)findViewById(R.id.bossStageScreen);
        mBossHP_Bar = (ProgressBar)findViewById(R.id.bossHP);

        mItemImage_Meteor = (TextView)findViewById(R.id.itemMeteorImage_Boss);
        mItemImage_SizeUp = (TextView)findViewById(R.id.itemSizeUpImage_Boss);
        mItemImage_Magnet = (TextView)findViewById(R.id.itemMagnetImage_Boss);
        mItemImage_LengthUp = (TextView)findViewById(R.id.itemLengthUpImage_Boss);
        mItemImage_ArrowFire = (TextView)findViewById(R.id.itemArrowFireImage_Boss);
        mItemText_Meteor = (TextView)findViewById(R.id.itemMeteorText_Boss);
        mItemText_SizeUp = (TextView)findViewById(R.id.itemSizeUpText_Boss);
        mItemText_Magnet = (TextView)findViewById(R.id.itemMagnetText_Boss);
        mItemText_LengthUp = (TextView)findViewById(R.id.itemLengthUpText_Boss);
        mItemText_ArrowFire = (TextView)findViewById(R.id.itemArrowFireText_Boss);

        mSkill1_Equip = mSP.getBoolean("Skill 1 Equip", false);
        mSkill2_Equip = mSP.getBoolean("Skill 2 Equip", false);
        mSkill3_Equip = mSP.getBoolean("Skill 3 Equip", false);

        // Skills are usable if at least one of the three is equipped.
        if(!mSkill1_Equip && !mSkill2_Equip && !mSkill3_Equip) { // 스킬이 옵션 창에서 전부 미사용한 경우
            mSkillState = false;
        } else {
            mSkillState = true;
        }

        mMP_Bar = (ProgressBar)findViewById(R.id.padMP_Boss);
        mSkillUse = (Button)findViewById(R.id.bossFromSkillUse_Boss);

        // The click listener is only attached when a skill is equipped. Otherwise the button is
        // removed and set to null below, so later code must null-check mSkillUse.
        if(mSkillState) { // 스킬 장착 시
            skillUse();
        }

        mMoveUpButton = (ImageView)findViewById(R.id.padMoveUpButton_Boss);
        mMoveDownButton = (ImageView)findViewById(R.id.padMoveDownButton_Boss);

        setClearAfterButton();

        /*
        Comment: AdMob
         */
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();

        // When several skills are equipped, skill 1 wins over 2, and 2 over 3. onClick uses the
        // same order, so the icon always matches the skill that fires.
        if(mSkill1_Equip) {
            mSkillUse.setBackgroundResource(R.drawable.easy_boss1);
        } else if(mSkill2_Equip) {
            mSkillUse.setBackgroundResource(R.drawable.easy_boss2);
        } else if(mSkill3_Equip) {
            mSkillUse.setBackgroundResource(R.drawable.easy_boss3);
        } else { // 해당 스킬이 없을 경우(옵션에서 해제한 경우 등)
            mMP_Bar.setVisibility(View.GONE);

            mBossScreen.removeView(mSkillUse);
            mSkillUse = null;
        }

        // These views were found in boss_activity2 before this point. setContentView(mGameView)
        // replaces that layout, so mBossScreen has to be added back as a full-screen overlay.
        mGameView = new GameView(this);

        setContentView(mGameView);
        addContentView(mBossScreen, mParams);

        // This starts the loop now. onResume only restarts it when mIsRunnable is false.
        mGameView.gameStart();
    }

    public void skillUse() {
        mSkillUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A skill fires only with a full MP bar, and never while skill 3 is still active.
                // Skill 3 leaves MP untouched here.
                if(mMP >= mMP_Bar.getMax() && !mSkill3_Switch) {
                    if(!mSkill3_Equip) {
                        mMP = 0; // 마나 포인트 초기화
                    }

                    // Half alpha marks the skill as spent until the button is restored.
                    mSkillUse.setAlpha(0.5f);

                    if(mSkill1_Equip) {
                        if(mSound != null) {
                            mSound.alphaSound(mSoundEffect);
                        }

                        // mSkill1 배열 1차원을 모두 스킬 실행 상태 처리
                        for(Skill1 skill1 : mSkill1) {
                            // Every one of the 15 slots must be created before this runs. The loop
                            // calls each one without a null check.
                            skill1.setSwitch(true);
                        }
                    } else if (mSkill2_Equip) {
                        if(mSound != null) {
                            mSound.skill2_SoundEffect(mSoundEffect);
                        }

                        skill2_Start();
                    } else if (mSkill3_Equip) {
                        if(mSound != null) {
                            mSound.alphaSound(mSoundEffect);
                        }

                        for (int i = 0; i < mSkill3.length; i++) {
                            // Each of the 4 instances gets its own index, so setXY can place them
                            // apart.
                            mSkill3[i].setSwitch(true);
                            mSkill3[i].setXY(i);
                        }

                        mSkill3_Switch = true; // mSkill3_Switch의 값이 true 일 경우 스킬 사용 중 판별 역할
                    }
                }
            }
        });
    }

    public void setClearAfterButton() {
        mPreviousStageButton = (Button)findViewById(R.id.previousStageButton);
        mPreviousStageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mSound != null) {
                    // The sound-effect setting is read fresh from preferences, not from
                    // mSoundEffect.
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
                }

                // Button's Text Change
                mPreviousStageButton.setText(getString(R.string.NoPreviousStage));
            }
        });

        mHomeButton = (Button)findViewById(R.id.homeButton);
        mHomeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mSound != null) {
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
                }

                // This pause lets the click sound play before the effects are released below. It
                // blocks the UI thread for 300 ms.
                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                soundRelease(); // 효과음 해제
                musicStop(); // 음악 중지

                Intent mIDomeButton = new Intent(NormalBossStage3_SurfaceView.this, MainActivity.class);
                mIDomeButton.putExtra("Intro", false);
                // The task is cleared, so MainActivity becomes the only activity. Passing
                // Intro=false is meant to keep the intro from showing again.
                mIDomeButton.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(mIDomeButton);
                overridePendingTransition(0, 0);
                // activityEnd terminates the process, so everything needed (sound release,
                // startActivity) must happen before it.
                activityEnd(); // 현재 액티비티 종료
            }
        });

        mNextStageButton = (Button)findViewById(R.id.nextStageButton);
        mNextStageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mSound != null) {
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
                }

                // Same 300 ms UI-thread pause as the home button, so the click sound plays before
                // release.
                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                soundRelease(); // 효과음 해제
                musicStop(); // 음악 중지

                Intent mINextStageButton = new Intent(NormalBossStage3_SurfaceView.this, HardStage1_1_SurfaceView.class);
                startActivity(mINextStageButton);
                overridePendingTransition(0, 0);
                // The process is terminated here. The next stage's startActivity is issued first.
                activityEnd(); // 현재 액티비티 종료
            }
        });
    }

    /**
     * Freezes the ball and all 50 items, saving their speeds first, and records the pad's current
     * top and bottom. It must be paired with skill2_End. A second call before skill2_End would
     * save the already zeroed speeds.
     */
    public void skill2_Start() { // Ball, Item, Pad 움직임 조절
        mBall.setSpeedX_Backup(mBall.getSpeedX());
        mBall.setSpeedY_Backup(mBall.getSpeedY());

        mBall.setSpeedX(0);
        mBall.setSpeedY(0);

        // All item slots must exist. No null check is done.
        for(ItemDraw item : mItemDraw) {
            item.setSpeedX_Backup(item.getSpeedX());
            item.setSpeedY_Backup(item.getSpeedY());

            item.setSpeedX(0);
            item.setSpeedY(0);
        }

        mPad.setTopBackup(mPadTop);
        mPad.setBottomBackup(mPadBottom);

        mSkill2_Switch = true;
        mPad.setSkill2_Switch(true);
    }

    public void skill2_End() { // Ball, Item, Pad 움직임 조절
        // The ball resumes from the speeds saved in skill2_Start.
        mBall.setSpeedX(mBall.getSpeedX_Backup());
        mBall.setSpeedY(mBall.getSpeedY_Backup());

        for(ItemDraw item : mItemDraw) {
            // Items restart moving straight down at a third of the ball radius per step. For
            // example, a radius of 30 gives a Y speed of 10.
            item.setSpeedXY(0, mBallRadius / 3);
        }

        mPad.setSkill2_Switch(false);
    }

    /**
     * Ends the screen by killing the whole process. The call never returns, so callers must finish
     * all work beforehand.
     */
    public void activityEnd() {
        System.gc();
        System.runFinalization();
        System.runFinalizersOnExit(true);

        finish();
        System.exit(0);
        finishAffinity();
        ActivityCompat.finishAffinity(this);

        // 프로세스 강제 종료
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    protected void onResume() {
        // The rewarded ad follows the activity lifecycle: it resumes here, pauses in onPause and
        // is destroyed in onDestroy.
        mRewardedVideoAd.resume(this);

        super.onResume();

        // The loop is restarted only if it isn't running. It is also skipped after death or game
        // over unless the stop flag is set, and while a dialog is showing.
        if(mGameView != null && !mIsRunnable) {
            if(!mDeathOrGameOverSwitch || mGameStopSwitch) {
                if(!mDialogState) {
                    mGameView.gameStart();
                }
            }
        }

        // Music restarts on every resume, to pair with musicPause in onPause.
        musicStart();
    }

    @Override
    protected void onPause() {
        mRewardedVideoAd.pause(this);

        super.onPause();
        // This flag is set on every pause, whatever caused it, not only the home button.
        mHomeSwitch = true;

        if(mGameView != null) {
            // Stopping the loop here keeps the surface from being drawn while the activity is
            // hidden.
            mGameView.gameStop();
        }

        musicPause();
    }

    @Override
    public void onDestroy() {
        mRewardedVideoAd.destroy(this);
        super.onDestroy();
    }
}
