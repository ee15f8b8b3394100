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
 * Suppresses warnings for the deprecated rewarded video ad API and System.runFinalizersOnExit used
 * below.
 */
@SuppressWarnings("deprecation")
public class EasyBossStage2_TextureView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    private GameView mGameView; //게임

    //스레드
    private boolean mGameStopSwitch;
    private boolean mHomeSwitch;
    private Timer mSoundResetTimer;
    private TimerTask mSoundResetTask;
    private Timer mTimer;
    private TimerTask mTask;
    private ArrayList<DrawObject> mObjectList; //그림
    /**
     * Volatile because the game thread and the UI thread both read and write this stop flag.
     */
    private volatile boolean mIsRunnable; //스레드 종료용

    //화면 정보
    private int mScreenWidth;
    private int mScreenHeight;

    //패드 정보
    private float mPadTop;
    private float mPadBottom;
    private float mPadLeft;
    private float mPadRight;
    private float mPadHalfWidth;
    private float mPadHalfHeight;
    private Pad mPad;
    private Bitmap mBackground; //배경
    private float mBackgroundScroll1; //배경 스크롤1
    private float mBackgroundScroll2; //배경 스크롤2
    private MediaPlayer mBGM; //배경 음악
    private MediaPlayer mBossAppearSound1; //보스 등장음1
    private MediaPlayer mBossAppearSound2; //보스 등장음2
    private float mPadBasicTopLimit; //패드 기본 위 리미트
    private float mPadBasicBottomLimit; //패드 기본 아래 리미트
    private float mPadBasicTop; //패드 기본 위
    private float mPadBasicBottom; //패드 기본 아래
    private float mPadBasicTopBackup;
    private float mPadBasicBottomBackup;
    private int mPadY_Location;
    private int mBallDamage; //공 데미지
    private int mArrowDamage; //화살 데미지
    private int mArrowFireSpeed; //화살 발사 속도
    private TextView mItemImage_Meteor; //메테오 이미지 변경용
    private TextView mItemImage_SizeUp; //사이즈업 이미지 변경용
    private TextView mItemImage_Magnet; //마그넷 이미지 변경용
    private TextView mItemImage_LengthUp; //길이업 이미지 변경용
    private TextView mItemImage_ArrowFire; //화살 발사 이미지 변경용
    private int mMeteorDamage; //메테오 데미지
    private int mSizeUpDamage; //사이즈업 데미지
    private TextView mItemText_Meteor; //메테오 텍스트 변경용
    private TextView mItemText_SizeUp; //사이즈업 텍스트 변경용
    private TextView mItemText_Magnet; //마그넷 텍스트 변경용
    private TextView mItemText_LengthUp; //길이업 텍스트 변경용
    private TextView mItemText_ArrowFire; //화살 발사 텍스트 변경용

    //공 정보
    private float mBallRadius;
    private float mBallLeft;
    private float mBallRight;
    private float mBallTop;
    private float mBallBottom;
    private int mPointerId; //포인터 아이디
    private Ball mBall;

    //보스 정보
    private boolean mNormalBoss2_ClearSwitch;
    /**
     * Frame delay in milliseconds; 1000 / 16 gives about 62 frames per second.
     */
    private int mSleepTime = 16;
    private float mBossTop;
    private float mBossBottom;
    private float mBossLeft;
    private float mBossRight;
    private EasyBoss2 mBoss;
    private int mBossHP_Num; //보스 체력
    private int mMeteorBoomCount;
    private int mBossAttackCount;
    private EasyBoss2_Attack mBossAttack[] = new EasyBoss2_Attack[30];
    private Timer mArrowFireTimer;
    private TimerTask mArrowFireTask;
    private Timer mBossAttackTimer;
    private TimerTask mBossAttackTask;

    private Boom1 mBoom1[] = new Boom1[150];
    private Boom2 mBoom2[] = new Boom2[50];
    private Boom2 mBoom3[] = new Boom2[10];
    private Boom1 mBoom4_Boss[] = new Boom1[100];
    private Boom1 mBoom4_Pad[] = new Boom1[100];
    private ItemDraw[] mItemDraw = new ItemDraw[50];
    private ItemState mItemState = new ItemState();

    private Arrow[] mArrow = new Arrow[15];

    private boolean mBackPressed;
    private Random mRan = new Random();
    private boolean mReadyObjectCheck = false;
    private RelativeLayout mScreen;
    private RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    private Paint mPaint;
    private Canvas mCanvas;

    private SharedPreferences.Editor mEditor;
    private SharedPreferences mSP;
    private boolean mMusic;
    private boolean mSoundEffect;

    //비디오 광고
    private RewardedVideoAd mRewardedVideoAd;
    private boolean mDeathOrGameOverSwitch;

    private TextView mLifeShowText;
    private ImageView mLifeImage;

    private int mMP_Plus;

    private boolean mDialogState;

    private boolean mFreeRevivalSwitch;
    private int mFreeRevivalCount;

    private boolean mSkill1_Equip;
    private boolean mSkill2_Equip; //스킬 2 장착 여부
    private boolean mSkill3_Equip;

    private int mItemTimer_Meteor;
    private int mItemTimer_SizeUp;
    private int mItemTimer_Magnet;
    private int mItemTimer_LengthUp;
    private int mItemTimer_ArrowFire;
    private int mItemPercent; //아이템 확률

    private Skill1 mSkill1[] = new Skill1[15];
    private int mSkill1_Damage; //스킬 1 데미지
    private boolean mSkill2_Switch; //스킬 2 발동 스위치
    private boolean mSkill2_BossCollisionSwitch; //스킬 2 보스 충돌 스위치
    private int mSkill2_Speed; //스킬 2 속도
    private int mSkill2_Damage; //스킬 2 데미지
    private Skill3 mSkill3[] = new Skill3[4];
    private boolean mSkill3_Switch;
    private int mSkill3_Damage;

    private boolean mSkillState;
    private Button mSkillUseButton;

    private float mSetScreenAlpha = 1.0f; //화면 투명도
    private int mMP;
    private ProgressBar mMP_Bar; //MP 바
    private ProgressBar mHP_Bar; //HP 바

    private int mLife;
    private int mHP;
    private ProgressBar mBossHP_Bar;

    private int mCoin;

    //안드로이드 인게임 버튼들
    private ImageView mMoveUpButton;
    private ImageView mMoveDownButton;

    /**
     * Coins needed to revive with coins instead of a free revival or a video ad.
     */
    private final int mCoinRevivalPrice = 150;
    private float mButtonAlphaSet;

    private AlertDialog.Builder mAlertDialogBuilder;
    private AlertDialog mAlertDialog;
    private Context mContext;

    private Button mPreviousStageButton;
    private Button mHomeButton;
    private Button mNextStageButton;

    private Sound mSound;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mSP = getSharedPreferences("Data", Context.MODE_PRIVATE);
        mEditor = mSP.edit();

        // Which layout is inflated depends on whether Normal Boss 2 was cleared; only
        // boss_activity2 is assumed to hold the move buttons.
        mNormalBoss2_ClearSwitch = mSP.getBoolean("Normal Boss 2 Clear", false);
        if (!mNormalBoss2_ClearSwitch) {
            setContentView(R.layout.boss_activity1);
        } else {
            setContentView(R.layout.boss_activity2);
        }
        mContext = this;

        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        mMusic = mSP.getBoolean("Music", true);
        mSoundEffect = mSP.getBoolean("Sound Effect", true);
        mCoin = mSP.getInt("Coin", 0);
        mLife = mSP.getInt("Life", 1);
        mHP = mSP.getInt("HP", 3);
        mBallDamage = mSP.getInt("Ball Damage", 10);
        mItemPercent = mSP.getInt("Item Percent", 70);
        mMeteorDamage = mSP.getInt("Meteor Damage", 5);
        // Falls back to the stored ball damage, and to 10 when that is also unset.
        mSizeUpDamage = mSP.getInt("Size Up Damage", mSP.getInt("Ball Damage", 10));
        mArrowDamage = mSP.getInt("Arrow Damage", 50);
        mArrowFireSpeed = mSP.getInt("Arrow Fire Speed", 1500);

        // MP gain per step; the "double_mp" flag doubles it from 1 to 2.
        if (mSP.getBoolean("double_mp", false)) {
            mMP_Plus = 2;
        } else {
            mMP_Plus = 1;
        }

        // The "free_revive" flag grants two free revivals for this stage.
        if (mSP.getBoolean("free_revive", false)) {
            mFreeRevivalSwitch = true;
            mFreeRevivalCount = 2;
        } else {
            mFreeRevivalSwitch = false;
            mFreeRevivalCount = 0;
        }

        mLifeImage = findViewById(R.id.lifeImageView_Boss);
        mLifeShowText = findViewById(R.id.lifeShowTextView_Boss);
        mLifeShowText.setText(getString(R.string.LifeShow, mLife));

        mHP_Bar = findViewById(R.id.padHP_Boss);

        mScreen = findViewById(R.id.bossStageScreen);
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

        mSkillUseButton = findViewById(R.id.bossFromSkillUse_Boss);

        // The listener is attached only when some skill is equipped; otherwise the button is
        // removed and nulled just below, so later code must null-check mSkillUseButton.
        if (mSkillState) {
            skillUse();
        }

        // If more than one skill is equipped, skill 1 wins over 2, and 2 over 3, both for the icon
        // and in skillUse().
        if (mSkill1_Equip) {
            mSkillUseButton.setBackgroundResource(R.drawable.easy_boss1);
        } else if (mSkill2_Equip) {
            mSkillUseButton.setBackgroundResource(R.drawable.easy_boss2);
        } else if (mSkill3_Equip) {
            mSkillUseButton.setBackgroundResource(R.drawable.easy_boss3);
        } else {
            mMP_Bar.setVisibility(View.GONE);
            mScreen.removeView(mSkillUseButton);
            mSkillUseButton = null;
        }

        if (mNormalBoss2_ClearSwitch) {
            //안드로이드 인게임 버튼들
            mMoveUpButton = findViewById(R.id.padMoveUpButton_Boss);
            mMoveDownButton = findViewById(R.id.padMoveDownButton_Boss);
        }

        //클리어 후 버튼 설정
        setClearAfterButton();

        //비디오 광고 설정
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);

        loadRewardedVideoAd();

        // All views must be looked up before this, because setContentView(mGameView) replaces the
        // inflated layout; the controls in mScreen are then laid over the game view.
        mGameView = new GameView(this);

        setContentView(mGameView);
        addContentView(mScreen, mParams);

        mGameView.gameStart();
    }

    public void skillUse() {
        mSkillUseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Fires only with a full MP bar and while skill 3 is not already active.
                if (mMP >= mMP_Bar.getMax() && !mSkill3_Switch) {
                    // Skill 3 keeps its MP here; skills 1 and 2 spend the whole bar at once.
                    if (!mSkill3_Equip) {
                        mMP = 0;
                    }
                    // Half alpha shows the skill as used until MP fills again.
                    mSkillUseButton.setAlpha(0.5f);
                    if (mSkill1_Equip) {
                        if (mSound != null) {
                            mSound.alphaSound(mSoundEffect);
                        }
                        for (Skill1 skill1 : mSkill1) {
                            skill1.setSwitch(true);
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
                            // Each skill 3 object is placed by its index, 0 to 3.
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
            @Override
            public void onClick(View arg0) {
                if (mSound != null) {
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
                }
                mPreviousStageButton.setText(getString(R.string.NoPreviousStage));
            }
        });
        mHomeButton = findViewById(R.id.homeButton);
        mHomeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (mSound != null) {
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
                }
                try {
                    // Blocks the UI thread for 300 ms so the push sound can play before
                    // soundRelease() frees the sounds.
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                soundRelease();
                musicStop();

                Intent intent = new Intent(EasyBossStage2_TextureView.this, MainActivity.class);
                intent.putExtra("Intro", false);
                // Clears the task so the main screen starts fresh, and the "Intro" extra set to
                // false skips the intro.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // Ends the whole process, not only this activity.
                activityEnd();
            }
        });
        mNextStageButton = findViewById(R.id.nextStageButton);
        mNextStageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (mSound != null) {
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
                }
                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                soundRelease();
                musicStop();

                Intent intent = new Intent(EasyBossStage2_TextureView.this, EasyStage3_1_TextureView.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                activityEnd();
            }
        });
    }

    /**
     * Saves the ball and item speeds before zeroing them, so skill2_End() can restore the ball;
     * this must run before the speeds are set to 0.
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

        // Stores the pad's current vertical bounds so the pad can return to them after skill 2.
        mPad.setTopBackup(mPadTop);
        mPad.setBottomBackup(mPadBottom);

        mSkill2_Switch = true;
        mPad.setSkill2_Switch(true);
    }

    /**
     * The ball gets its saved speed back, but items do not use their backup: they restart straight
     * down at a third of the ball radius, e.g. a radius of 30 gives a fall speed of 10.
     */
    public void skill2_End() {
        mBall.setSpeedX(mBall.getSpeedX_Backup());
        mBall.setSpeedY(mBall.getSpeedY_Backup());

        for (ItemDraw i : mItemDraw) {
            i.setSpeedXY(0, mBallRadius / 3);
        }

        mPad.setSkill2_Switch(false);
    }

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
        // The ad is resumed before super.onResume(); the game restarts only when its thread is not
        // running, no dialog is open, and the player is alive or the game was merely stopped.
        mRewardedVideoAd.resume(this);
        super.onResume();
        if (mGameView != null && !mIsRunnable) {
            if ((!mDeathOrGameOverSwitch || mGameStopSwitch) && !mDialogState) {
                mGameView.gameStart();
            }
        }
        musicStart();
    }

    @Override
    protected void onPause() {
        mRewardedVideoAd.pause(this);
        super.onPause();
        // Marks that the activity was sent to the background; the game loop stops and the music
        // pauses until onResume().
        mHomeSwitch = true;
        if (mGameView != null) {
            mGameView.gameStop();
        }
        musicPause();
    }

    @Override
    public void onDestroy() {
        // Releases the rewarded ad before the activity is destroyed.
        mRewardedVideoAd.destroy(this);
        super.onDestroy();
    }
}
