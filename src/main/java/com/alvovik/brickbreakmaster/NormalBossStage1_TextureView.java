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
import android.os.Process;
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
 * Boss stage screen: a GameView drawn behind the layout from boss_activity1 or boss_activity2,
 * with rewarded-ad callbacks.
 */
public class NormalBossStage1_TextureView
        extends AppCompatActivity
        implements methodZip,
        RewardedVideoAdListener {

    /**
     * Fixed at 250 coins by the constructor and never changed.
     */
    private final int mCoinRevivalPrice;
    private int mSleepTime = 16;

    private Bitmap mBackground;
    private float mBackgroundScroll1;
    private float mBackgroundScroll2;
    private Canvas mCanvas;
    private Context mContext;
    private GameView mGameView;
    private MediaPlayer mBGM;
    private Paint mPaint;
    private Random mRan = new Random();
    private RewardedVideoAd mRewardedVideoAd;
    private RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
    private Sound mSound;
    private SharedPreferences mSP;
    private SharedPreferences.Editor mEditor;
    private Timer mTimer;
    private TimerTask mTask;
    private Timer mArrowFireTimer;
    private TimerTask mArrowFireTask;
    private Timer mBossAttackTimer;
    private TimerTask mBossAttackTask;
    private Timer mSoundResetTimer;
    private TimerTask mSoundResetTask;

    private AlertDialog.Builder mAlertDialogBuilder;
    private AlertDialog mAlertDialog;

    // 게임 화면
    private RelativeLayout mBossScreen;
    private TextView mLifeShowText;
    private ImageView mLifeImage;
    private Button mNextStageButton;
    private Button mPreviousStageButton;
    private Button mHomeButton;
    private Button mSkillUse;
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
    private float mButtonAlphaSet;
    private float mSetScreenAlpha = 1.0F;

    // 게임 오브젝트
    private ArrayList<DrawObject> mObjectList;
    private Ball mBall;
    private Pad mPad;
    private NormalBoss1 mBoss;
    /**
     * Fixed-size pools; the counts set how many of each object can exist at once.
     */
    private NormalBoss1_Attack[] mBossAttack = new NormalBoss1_Attack[10];
    private Boom1[] mBoom1 = new Boom1[150];
    private Boom2[] mBoom2 = new Boom2[50];
    private Boom2[] mBoom3 = new Boom2[10];
    private Boom2[] mBoom4_Boss = new Boom2[10];
    private Boom1[] mBoom4_Pad = new Boom1[100];
    private ItemDraw[] mItemDraw = new ItemDraw[50];
    private ItemState mItemState = new ItemState();
    private Arrow[] mArrow = new Arrow[15];
    private Skill1[] mSkill1;
    private Skill3[] mSkill3;

    // 게임 매니저
    private ProgressBar mHP_Bar;
    private ProgressBar mBossHP_Bar;
    private ProgressBar mMP_Bar;
    private ImageView mMoveUpButton;
    private ImageView mMoveDownButton;
    private int mBallDamage;
    private int mSizeUpDamage;
    private int mItemPercent;
    private int mMeteorDamage;
    private int mMeteorBoomCount;
    private int mArrowDamage;
    private int mArrowFireSpeed;
    private int mBossAttackDelayCount1 = 10;
    private int mBossAttackDelayCount2;
    private int mBossCount;
    private int mBossHP_Num;
    private int mBossMoveDelay;
    private int mHP;
    private int mMP;
    private int mMP_Plus;
    private int mSkill1_Damage;
    private int mSkill2_Damage;
    private int mSkill2_Speed;
    private int mSkill3_Damage;
    private int mItemTimer_Meteor;
    private int mItemTimer_SizeUp;
    private int mItemTimer_Magnet;
    private int mItemTimer_LengthUp;
    private int mItemTimer_ArrowFire;
    private int mPointerId;

    // 게임 상태 업데이트
    private boolean mMusic;
    private boolean mSoundEffect;
    private boolean mSkillState;
    private boolean mReadyObjectCheck = false;
    private boolean mGameStopSwitch;
    private boolean mBackPressed;
    private boolean mHomeSwitch;
    private boolean mDeathOrGameOverSwitch;
    private boolean mDialogState;
    private boolean mSkill1_Equip;
    private boolean mSkill2_Equip;
    private boolean mSkill3_Equip;
    private boolean mSkill2_BossCollisionSwitch;
    private boolean mSkill2_Switch;
    private boolean mSkill3_Switch;
    /**
     * Volatile so a change made on one thread is seen by another without locking.
     */
    private volatile boolean mIsRunnable;
    private int mCoin;
    private int mLife;
    private int mFreeRevivalCount;
    private boolean mFreeRevivalSwitch;
    private boolean mNormalBoss2_ClearSwitch;

    // 해상도에 따른 변수
    private int mScreenWidth;
    private int mScreenHeight;

    // 패드, 볼, 보스의 위치 변수
    private float mPadLeft;
    private float mPadRight;
    private float mPadTop;
    private float mPadBottom;
    private float mPadHalfWidth;
    private float mPadHalfHeight;
    private float mPadBasicTop;
    private float mPadBasicBottom;
    private float mPadBasicTopBackup;
    private float mPadBasicBottomBackup;
    private float mPadBasicTopLimit;
    private float mPadBasicBottomLimit;
    private int mPadY_Location;
    private float mBallLeft;
    private float mBallRight;
    private float mBallTop;
    private float mBallBottom;
    private float mBallRadius;
    private float mBossLeft;
    private float mBossRight;
    private float mBossTop;
    private float mBossBottom;

    /**
     * The skill arrays are created here with null slots; they must be filled before skillUse() or
     * skill2_Start() loops over them.
     */
    public NormalBossStage1_TextureView() {
        mCoinRevivalPrice = 250;
        mSkill1 = new Skill1[15];
        mSkill3 = new Skill3[4];
    }

    // 관련 기본 함수
    public void skillUse() {
        mSkillUse.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMP >= mMP_Bar.getMax() && !mSkill3_Switch) {
                    // Skill 3 keeps its MP when it starts; the other skills spend all of it here.
                    if (!mSkill3_Equip) {
                        mMP = 0;
                    }

                    mSkillUse.setAlpha(0.5f);

                    // Only the first equipped skill runs, in the same order that picks the button
                    // image in onCreate().
                    if (mSkill1_Equip) {
                        if (mSound !=null) {
                            mSound.alphaSound(mSoundEffect);
                        }

                        for (Skill1 skill : mSkill1) {
                            skill.setSwitch(true);
                        }

                    } else if (mSkill2_Equip) {
                        if (mSound!=null) {
                            mSound.skill2_SoundEffect(mSoundEffect);
                        }

                        skill2_Start();

                    } else if (mSkill3_Equip) {
                        if (mSound !=null) {
                            mSound.alphaSound(mSoundEffect);
                        }

                        // Each skill 3 object is placed by its index, from 0 to 3.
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
        mPreviousStageButton = (Button)findViewById(R.id.previousStageButton);
        mPreviousStageButton.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSound != null) {
                    mSound.pushSound(0,
                            mSP.getBoolean("Sound Effect", true));
                }

                // This button only changes its own label and never navigates.
                mPreviousStageButton.setText(getString(R.string.NoPreviousStage));
            }
        });

        mHomeButton = (Button)findViewById(R.id.homeButton);
        mHomeButton.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSound != null) {
                    mSound.pushSound(0,
                            mSP.getBoolean("Sound Effect", true));
                }

                try {
                    // Blocks the UI thread for 300 ms so the click sound can play before
                    // soundRelease().
                    Thread.sleep(300L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                soundRelease();
                musicStop();

                Intent homeIntent = new Intent(NormalBossStage1_TextureView.this, MainActivity.class);
                homeIntent.putExtra("Intro", false);
                // Clears the task, so Back from the home screen cannot return to this stage.
                homeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(homeIntent);
                overridePendingTransition(0, 0);

                // Must come after startActivity(), because activityEnd() ends the whole process.
                activityEnd();
            }
        });

        mNextStageButton = (Button)findViewById(R.id.nextStageButton);
        mNextStageButton.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSound != null) {
                    mSound.pushSound(0,
                            mSP.getBoolean("Sound Effect", true));
                }

                try {
                    Thread.sleep(300L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                soundRelease();
                musicStop();

                Intent nextStageIntent = new Intent(NormalBossStage1_TextureView.this, NormalStage2_1_SurfaceView.class);
                startActivity(nextStageIntent);
                overridePendingTransition(0, 0);
                activityEnd();
            }
        });
    }

    /**
     * Freezes the ball and every falling item. Their speeds are saved first so they can be
     * restored later.
     */
    public void skill2_Start() {
        mBall.setSpeedX_Backup(mBall.getSpeedX());
        mBall.setSpeedY_Backup(mBall.getSpeedY());
        mBall.setSpeedX(0);
        mBall.setSpeedY(0);

        // Every slot in mItemDraw must be non-null, or this loop throws.
        for (ItemDraw itemDraw : mItemDraw) {
            itemDraw.setSpeedX_Backup(itemDraw.getSpeedX());
            itemDraw.setSpeedY_Backup(itemDraw.getSpeedY());
            itemDraw.setSpeedX(0);
            itemDraw.setSpeedY(0);
        }

        // Keeps the pad's current top and bottom for the pad to use while skill 2 is active.
        mPad.setTopBackup(mPadTop);
        mPad.setBottomBackup(mPadBottom);

        mSkill2_Switch = true;
        mPad.setSkill2_Switch(true);
    }

    /**
     * The ball gets its saved speed back, but items restart straight down at a third of the ball
     * radius. For example, radius 30 gives 10 per step, not their saved speed.
     */
    public void skill2_End() {
        mBall.setSpeedX(mBall.getSpeedX_Backup());
        mBall.setSpeedY(mBall.getSpeedY_Backup());

        for (ItemDraw itemDraw : mItemDraw) {
            itemDraw.setSpeedXY(0, mBallRadius / 3);
        }

        // mSkill2_Switch is not cleared here.
        mPad.setSkill2_Switch(false);
    }

    // 기기의 메모리 해제 후 앱 종료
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

    // 액티비티 라이프 사이클
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mSP = getSharedPreferences("Data", Context.MODE_PRIVATE);
        mEditor = mSP.edit();

        // This flag picks the layout. It also decides whether the pad move buttons exist.
        mNormalBoss2_ClearSwitch = mSP.getBoolean("Normal Boss 2 Clear", false);

        if (!mNormalBoss2_ClearSwitch) {
            setContentView(R.layout.boss_activity1);
        } else {
            setContentView(R.layout.boss_activity2);
        }

        mContext = this;

        // Volume keys control the music stream while this screen is shown.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // 세이브 파일에 의한 변수 변경 (사운드, 데미지 또는 기본 정보)
        mMusic = mSP.getBoolean("Music", true);
        mSoundEffect = mSP.getBoolean("Sound Effect", true);

        mCoin = mSP.getInt("Coin", 0);
        mLife = mSP.getInt("Life", 1);
        mHP = mSP.getInt("HP", 3);

        mBallDamage = mSP.getInt("Ball Damage", 10);
        mItemPercent = mSP.getInt("Item Percent", 70);

        mMeteorDamage = mSP.getInt("Meteor Damage", 5);
        // Size-up damage defaults to the saved ball damage, and to 10 if that is missing too.
        mSizeUpDamage = mSP.getInt("Size Up Damage", mSP.getInt("Ball Damage", 10));
        mArrowDamage = mSP.getInt("Arrow Damage", 50);
        mArrowFireSpeed = mSP.getInt("Arrow Fire Speed", 1500);

        // Double MP makes each MP gain 2 instead of 1.
        if (mSP.getBoolean("double_mp", false)) {
            mMP_Plus = 2;
        } else {
            mMP_Plus = 1;
        }

        // The free-revive purchase grants 2 free revivals. Without it there are none.
        if (mSP.getBoolean("free_revive", false)) {
            mFreeRevivalSwitch = true;
            mFreeRevivalCount = 2;
        } else {
            mFreeRevivalSwitch = false;
            mFreeRevivalCount = 0;
        }

        // 게임 화면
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

        // 장착한 스킬
        mSkill1_Equip = mSP.getBoolean("Skill 1 Equip", false);
        mSkill2_Equip = mSP.getBoolean("Skill 2 Equip", false);
        mSkill3_Equip = mSP.getBoolean("Skill 3 Equip", false);

        // mSkillState is true when at least one skill is equipped.
        if (!mSkill1_Equip && !mSkill2_Equip && !mSkill3_Equip) {
            mSkillState = false;
        } else {
            mSkillState = true;
        }

        mMP_Bar = (ProgressBar)findViewById(R.id.padMP_Boss);
        mSkillUse = (Button)findViewById(R.id.bossFromSkillUse_Boss);

        if (mSkillState) {
            skillUse();
        }

        if (mSkill1_Equip) {
            mSkillUse.setBackgroundResource(R.drawable.easy_boss1);
        } else if (mSkill2_Equip) {
            mSkillUse.setBackgroundResource(R.drawable.easy_boss2);
        } else if (mSkill3_Equip) {
            mSkillUse.setBackgroundResource(R.drawable.easy_boss3);
        } else {
            // With no skill equipped, the MP bar is hidden and the skill button is removed and set
            // to null. Code that touches mSkillUse must check for null.
            mMP_Bar.setVisibility(View.GONE);
            mBossScreen.removeView(mSkillUse);
            mSkillUse = null;
        }

        // These buttons are looked up only for boss_activity2. Otherwise they stay null.
        if (mNormalBoss2_ClearSwitch) {
            mMoveUpButton = (ImageView)findViewById(R.id.padMoveUpButton_Boss);
            mMoveDownButton = (ImageView)findViewById(R.id.padMoveDownButton_Boss);
        }

        // 클리어 후 생성되는 버튼들
        setClearAfterButton();

        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();

        // 게임 뷰 위에 기존 화면 레이아웃을 겹쳐 올림
        mGameView = new GameView(this);
        setContentView(mGameView);
        addContentView(mBossScreen, mParams);

        mGameView.gameStart();
    }

    @Override
    protected void onResume() {
        // The ad is resumed before super.onResume() and paused before super.onPause().
        mRewardedVideoAd.resume(this);
        super.onResume();

        if (mGameView != null) {
            // Restarts the loop only if it is stopped, no dialog is open, and the player is not
            // dead or game over unless the game was stopped. After death, the game stays stopped.
            if (!mIsRunnable && (!mDeathOrGameOverSwitch || mGameStopSwitch) && !mDialogState) {
                // 일시중지 후 복귀했을 때 게임이 멈춰 있고 대화상자가 없으면 게임을 다시 시작
                mGameView.gameStart();
            }
        }

        musicStart();
    }

    @Override
    protected void onPause() {
        mRewardedVideoAd.pause(this);
        super.onPause();
        // Marks that the activity left the foreground. The game loop is stopped until onResume()
        // decides whether to restart it.
        mHomeSwitch = true;

        if (mGameView != null) {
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
