package com.alvovik.brickbreakmaster;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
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
 * Boss stage activity. The game is drawn by GameView, and the boss-stage layout is laid over it
 * for the HUD, the skill button and the clear buttons.
 */
public class HellStage3_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    private RewardedVideoAd mRewardedVideoAd;
    private SharedPreferences mSP;
    private SharedPreferences.Editor mEditor;
    private Context mContext;
    private Sound mSound;
    private Canvas mCanvas;
    private SurfaceHolder mSurfaceHolder;
    private Timer mTimer;
    private TimerTask mTask;
    private volatile boolean mIsRunnable;
    private boolean mFirstRunSwitch = true;

    private Paint mPaint;
    private ArrayList<DrawObject> mObjectList;
    private int mItemPercent;

    private boolean mGameStopSwitch;// 실시간 종료 여부
    private boolean mMusic;// 음악 설정
    private boolean mSoundEffect;// 음향 설정
    private int mScreenWidth;// 스크린 너비 사이즈
    private int mScreenHeight;// 스크린 길이 사이즈
    private int mPadY_Location;
    private boolean mHomeSwitch;// 홈키를 터치했는지 확인하는 스위치
    private boolean mBackPressed;// 뒤로가기 버튼 사용 여부

    private boolean mDeathOrGameOverSwitch;// 라이프에 관한 스위치
    private boolean mDialogState;// 다이얼로그 상태에 따른 조작법 변화
    private int mDialogCount;// 다이얼로그 잦은 사용으로 필요
    private Button mPreviousStageButton, mHomeButton, mNextStageButton;// 게임 클리어 후 나오는 버튼
    private int mLife, mHP, mCoin;// 라이프, HP바, 코인(재화)
    private int mFreeRevivalCount;// 무료 부활 사용 횟수에 필요
    private boolean mFreeRevivalSwitch;// 무료 부활 사용 여부
    private final int mCoinRevivalPrice = 500;
    private int mBallDamage, mMeteorDamage, mSizeUpDamage, mArrowDamage;// 각 아이템의 데미지
    private ProgressBar mHP_Bar;// 패드의 HP도를 보여주는 바
    private int mArrowFireSpeed;// 화살 발사 속도
    private Timer mArrowFireTimer;// 아이템 화살 발사에 필요
    private TimerTask mArrowFireTask;// 아이템 화살 발사에 필요
    private Timer mSoundResetTimer;
    private TimerTask mSoundResetTask;
    private int mPointerId;// 두개 이상의 터치를 받아주는(멀티터치)에 필요
    private Button mSkillUse;// 스킬사용 스킬
    private ImageView mLifeImage, mMoveUpButton, mMoveDownButton;// 라이프 이미지, 패드 이동 버튼
    private TextView mLifeShowText;// 라이프의 횟수 보여주기
    private ProgressBar mMP_Bar, mBossHP_Bar;// 마나 포인트, 보스 HP
    private TextView mItemImage_Meteor, mItemImage_SizeUp, mItemImage_Magnet, mItemImage_LengthUp, mItemImage_ArrowFire;
    private TextView mItemText_Meteor, mItemText_SizeUp, mItemText_Magnet, mItemText_LengthUp, mItemText_ArrowFire;
    private boolean mSkill1_Equip, mSkill2_Equip, mSkill3_Equip;// 스킬착용 스위치
    private int mSkill1_Damage, mSkill2_Damage, mSkill2_Speed, mSkill3_Damage;// 스킬의 데미지
    private boolean mSkillState;// 스킬 사용 여부
    private int mMP_Plus;// MP 증가량
    private RelativeLayout mBossScreen;// 보스스테이지 레이아웃
    private boolean mSkill2_Switch;// 스킬2 스위치
    private boolean mSkill2_BossCollisionSwitch;
    private boolean mSkill3_Switch;// 스킬3 스위치
    private Skill1[] mSkill1 = new Skill1[15];
    private Skill3[] mSkill3 = new Skill3[4];
    private float mBackgroundScroll1 = 0, mBackgroundScroll2 = 0;// 2개 이상의 배경
    private int mBackgroundHeight;// 배경의 높이
    private Bitmap mBackground;// 배경
    private float mPadRight, mPadLeft, mPadTop, mPadBottom, mPadHalfWidth, mPadHalfHeight;// 패드의 좌우 상하 위치
    private float mPadBasicTop, mPadBasicBottom;
    private float mPadBasicTopBackup, mPadBasicBottomBackup;
    private float mPadBasicTopLimit, mPadBasicBottomLimit;
    private float mBallLeft, mBallTop, mBallRight, mBallBottom, mBallRadius;
    private HellBossAttack1[] mBossAttack1 = new HellBossAttack1[30];
    private HellBossAttack2[] mBossAttack2 = new HellBossAttack2[60];
    private HellBossAttack3[] mBossAttack3 = new HellBossAttack3[10];
    private HellBossAttack4[] mBossAttack4 = new HellBossAttack4[17];
    private HellBossAttack5[] mBossAttack5 = new HellBossAttack5[40];
    private HellBossAttack6 mBossAttack6;
    private int mMeteorBoomCount;// 메테오 아이템이 폭발 개수
    private Boom1[] mBoom1 = new Boom1[150];// 각 아이템의 폭발 개수들
    private Boom2[] mBoom2 = new Boom2[50];
    private Boom2[] mBoom3 = new Boom2[10];
    private Boom1[] mBoom4_Pad = new Boom1[100];
    private ItemDraw[] mItemDraw = new ItemDraw[50];// 아이템 중 아이템 튀어나오는 중에 필요
    private ItemState mItemState = new ItemState();// 아이템 작용에 대해
    private int mItemTimer_Meteor, mItemTimer_SizeUp, mItemTimer_Magnet, mItemTimer_LengthUp, mItemTimer_ArrowFire;// 아이템 작용의 시간
    private int mMP;
    private Ball mBall;// 공 1개 생산
    private Pad mPad;// 판 1개 생산
    private int mSleepTime = 16;

    private Arrow[] mArrow = new Arrow[15];
    private Random mRan = new Random();// 랜덤값
    private boolean mReadyObjectCheck = false;// 아이템, 폭발을 확인 게임 시 필요
    private RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    private float mSetScreenAlpha = 1.0f;

    private AlertDialog mAlertDialog1;
    private AlertDialog mAlertDialog2;
    private AlertDialog.Builder mAlertDialogBuilder1, mAlertDialogBuilder2;
    private MediaPlayer mBGM;
    private int mBossAttackCount, mBossAttack2_Count, mBossAttack3_Count;
    private HellBoss mBoss;
    private int mBossHP_Num;
    private Timer mBossAttackTimer;
    private TimerTask mBossAttackTask;
    private float mButtonAlphaSet;
    private float mBossLeft, mBossTop, mBossRight, mBossBottom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mSP = getSharedPreferences("Data", MODE_PRIVATE);
        mEditor = mSP.edit();

        setContentView(R.layout.boss_activity2);

        // 해당 클래스에서의 context 지정
        this.mContext = this;

        // 소리 제어 메소드
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // Screen size is read from preferences and falls back to 0 when nothing was stored, so
        // anything scaled by it collapses until it is saved.
        mScreenWidth = mSP.getInt("Screen Width Size", 0);
        mScreenHeight = mSP.getInt("Screen Height Size", 0);
        mMusic = mSP.getBoolean("Music", true);
        mSoundEffect = mSP.getBoolean("Sound Effect", true);
        mCoin = mSP.getInt("Coin", 0);
        mLife = mSP.getInt("Life", 1);
        mHP = mSP.getInt("HP", 3);// 기본 3개 지급
        mBallDamage = mSP.getInt("Ball Damage", 10);
        mItemPercent = mSP.getInt("Item Percent", 70);// 아이템 나올 퍼센트를 설정
        mMeteorDamage = mSP.getInt("Meteor Damage", 5);
        // Size-up damage defaults to the stored ball damage, and to 10 when neither key exists.
        mSizeUpDamage = mSP.getInt("Size Up Damage", mSP.getInt("Ball Damage", 10));
        mArrowDamage = mSP.getInt("Arrow Damage", 50);
        mArrowFireSpeed = mSP.getInt("Arrow Fire Speed", 1500);
        // MP gained per step doubles with the double_mp flag, so a 100-point bar fills in 50 steps
        // instead of 100.
        if (mSP.getBoolean("double_mp", false)) {
            mMP_Plus = 2;
        } else {
            mMP_Plus = 1;
        }
        // The free revive flag grants two free revivals per stage. Without it the count stays 0.
        if (mSP.getBoolean("free_revive", false)) {
            mFreeRevivalSwitch = true;
            mFreeRevivalCount = 2;// 무료 부활 2번 기본
        } else {
            mFreeRevivalSwitch = false;
            mFreeRevivalCount = 0;
        }

        mLifeImage = findViewById(R.id.lifeImageView_Boss);
        mLifeShowText = findViewById(R.id.lifeShowTextView_Boss);
        mLifeShowText.setText(getString(R.string.LifeShow, mLife));// getString(R.string.LifeShow, mLife)안에 값을 담아
        // 값에 따라 값이 달라지는 기능 구현(여기서는 라이프에 따라)
        mHP_Bar = findViewById(R.id.padHP_Boss);

        mBossScreen = findViewById(R.id.bossStageScreen);
        mBossHP_Bar = findViewById(R.id.bossHP);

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

        mMP_Bar = findViewById(R.id.padMP_Boss);
        mSkillUse = findViewById(R.id.bossFromSkillUse_Boss);

        // skillUse must run before the branch below, because the last branch removes the button
        // and nulls mSkillUse. That branch is reached only when no skill is equipped, so skillUse
        // never sees null.
        if (mSkillState) {
            skillUse();
        }
        // When several skills are equipped, skill 1 wins over skill 2 and skill 2 over skill 3.
        // The click handler checks in the same order, so the icon always matches the skill that
        // fires.
        if (mSkill1_Equip) {
            mSkillUse.setBackgroundResource(R.drawable.easy_boss1);
        } else if (mSkill2_Equip) {
            mSkillUse.setBackgroundResource(R.drawable.easy_boss2);
        } else if (mSkill3_Equip) {
            mSkillUse.setBackgroundResource(R.drawable.easy_boss3);
        } else {
            mMP_Bar.setVisibility(View.GONE);// 스킬 바 사라지게
            mBossScreen.removeView(mSkillUse);
            mSkillUse = null;
        }

        mMoveUpButton = findViewById(R.id.padMoveUpButton_Boss);
        mMoveDownButton = findViewById(R.id.padMoveDownButton_Boss);

        // 게임 클리어 후 나오는 버튼 메소드
        setClearAfterButton();

        // The listener is set before the load so the load callbacks reach this activity.
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();

        // 게임 시작(gameStart 전에 그리기 시작하는 뷰 mGameView를 넣어야함)
        mGameView = new GameView(this);
        setContentView(mGameView);

        addContentView(mBossScreen, mParams);

        // The loop starts here, so the mIsRunnable check in onResume keeps it from starting twice.
        mGameView.gameStart();
    }

    // 스킬 사용 버튼 설정
    public void skillUse() {
        mSkillUse.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The skill fires only with a full MP bar and while skill 3 is not active. Skill 3
                // leaves MP at full, and its switch blocks another use until it ends.
                if (mMP >= mMP_Bar.getMax() && mSkill3_Switch == false) {
                    if (!mSkill3_Equip) {
                        mMP = 0;
                    }
                    // The button is dimmed to half alpha once the skill is spent.
                    mSkillUse.setAlpha(0.5f);
                    if (mSkill1_Equip) {
                        if (mSound != null) {
                            mSound.alphaSound(mSoundEffect);
                        }
                        // Every slot of mSkill1, and of mSkill3 below, must be constructed before
                        // the button can fire, since each entry is dereferenced.
                        for (Skill1 mSkill1 : mSkill1) {
                            mSkill1.setSwitch(true);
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
                        for (int i = 0; i < mSkill3.length; i++) {
                            mSkill3[i].setSwitch(true);
                            // Each skill 3 object gets its slot index, 0 to 3, to place itself.
                            mSkill3[i].setXY(i);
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
            public void onClick(View v) {
                if (mSound != null) {
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
                }

                try {
                    // This blocks the UI thread for 300 ms, which gives the push sound time to
                    // play before all sounds are released.
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                soundRelease();// 소리 이펙트 및 배경음악 등 소리 관련 메소드 해제
                musicStop();// 음악 멈추기

                Intent intent = new Intent(HellStage3_SurfaceView.this, HellStage2_SurfaceView.class);// 이전 스테이지로
                // 가는 인탠트
                startActivity(intent);// 인탠트 시작
                overridePendingTransition(0, 0);// 인탠트 넘어가는 시 생기는 Override를 0으로 지우기
                activityEnd();
            }
        });

        mHomeButton = findViewById(R.id.homeButton);
        mHomeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (mSound != null) {
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
                }

                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                soundRelease();// 소리 이펙트 및 배경음악 등 소리 관련 메소드 해제
                musicStop();// 음악 멈추기

                Intent intent = new Intent(HellStage3_SurfaceView.this, MainActivity.class);
                intent.putExtra("Intro", false);// 인트로를 지우기 위해
                // These flags clear the task, so MainActivity becomes the only activity and the
                // intro is skipped.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                overridePendingTransition(0, 0);// 인탠트 넘어가는 시 생기는 Override를 0으로 지우기
                activityEnd();// 클래스 중단
            }
        });

        mNextStageButton = findViewById(R.id.nextStageButton);
        mNextStageButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (mSound != null) {
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
                }
                // The next stage button opens only an information dialog and never changes stage.
                nextStageButtonDialog();
            }
        });
    }

    // 다음 스테이지 버튼 안내 다이얼로그
    public void nextStageButtonDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.HellStage3_NextStageButtonDialogTitle);
        builder.setMessage(R.string.HellStage3_NextStageButtonDialogMessage);
        builder.setCancelable(false).setNegativeButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // OK only closes the dialog. It is not cancelable any other way.
                dialogInterface.cancel();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Freezes play for skill 2. Ball and item speeds go to their backups and are then zeroed. The
     * pad's current top and bottom are saved. All 50 item slots must be non-null.
     */
    public void skill2_Start() {
        mBall.setSpeedX_Backup(mBall.getSpeedX());// 임시 백업을 이용해 Ball의 Speed X,Y를 0에 고착
        mBall.setSpeedY_Backup(mBall.getSpeedY());
        mBall.setSpeedX(0);
        mBall.setSpeedY(0);

        for (ItemDraw mItemDraw : mItemDraw) {
            mItemDraw.setSpeedX_Backup(mItemDraw.getSpeedX());
            mItemDraw.setSpeedY_Backup(mItemDraw.getSpeedY());
            mItemDraw.setSpeedX(0);
            mItemDraw.setSpeedY(0);
        }
        mPad.setTopBackup(mPadTop);
        mPad.setBottomBackup(mPadBottom);
        mSkill2_Switch = true;
        mPad.setSkill2_Switch(true);
    }

    /**
     * The ball speed is restored from its backup, but the items are not. Each item is set to fall
     * straight down at a third of the ball radius per step, so a radius of 30 gives 10.
     * mSkill2_Switch is not cleared here.
     */
    public void skill2_End() {
        mBall.setSpeedX(mBall.getSpeedX_Backup());
        mBall.setSpeedY(mBall.getSpeedY_Backup());

        for (ItemDraw mItemDraw : mItemDraw) {
            mItemDraw.setSpeedXY(0, mBallRadius / 3);
        }
        mPad.setSkill2_Switch(false);
    }

    /**
     * Ends the whole process rather than only this screen, so any state not written to preferences
     * beforehand is lost.
     */
    public void activityEnd() {
        System.gc();
        System.runFinalization();
        System.runFinalizersOnExit(true);
        finish();// 액티비티 끝내기
        System.exit(0);// 액티비티 중단 종료
        finishAffinity();// 모든 액티비티 중단 종료
        ActivityCompat.finishAffinity(this);
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    protected void onResume() {
        mRewardedVideoAd.resume(this);// 광고 업데이트 되는 상황을 알려준다

        super.onResume();
        // The loop restarts only if it is stopped, no dialog is open, and the player is either
        // alive or was stopped in real time. A death or game over waiting on a dialog stays
        // paused.
        if (mGameView != null && (!mIsRunnable && (!mDeathOrGameOverSwitch || mGameStopSwitch)) && !mDialogState) {
            // !mIsRunnable (스레드 활성 및 비활성 여부에 따른 실행)
            // && (!mDeathOrGameOverSwitch(게임오버 여부에 따라 활성)
            // || mGameStopSwitch(실시간 게임 중지 여부에 따른 실행)) && !mDialogState(다이얼로그 존재 여부에 따라 활성)
            mGameView.gameStart();
        }
        musicStart();
    }

    @Override
    protected void onPause() {
        mRewardedVideoAd.pause(this);// 광고 일시정지되는 상황을 알려준다

        super.onPause();
        // Marks that the activity left the foreground, so a later resume can be told apart from
        // the first start.
        mHomeSwitch = true;// 홈 버튼을 누르고 다시 돌아 오는 경우
        if (mGameView != null) {
            mGameView.gameStop();
        }
        musicPause();
    }

    @Override
    public void onDestroy() {
        mRewardedVideoAd.destroy(this);// 광고 정지되는 상황을 알려준다

        super.onDestroy();
    }

    private GameView mGameView;
}
