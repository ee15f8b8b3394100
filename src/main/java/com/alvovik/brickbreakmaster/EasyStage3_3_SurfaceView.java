package com.alvovik.brickbreakmaster;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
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

public class EasyStage3_3_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    private static final int BLOCK_COUNT = 25;            /* 현재 스테이지의 총 블록갯수 */
    private SurfaceHolder mSurfaceHolder = null;
    private GameView mGameView;
    private Timer mTimer;
    private TimerTask mTask;
    private Canvas mCanvas;
    private Paint mPaint;
    /**
     * A 16 ms step gives about 62 updates per second (1000 / 16 = 62.5).
     */
    private int mSleepTime = 16;
    private volatile boolean mIsRunnable;
    private int mPointerId;
    private int mBlockCount;

    private Context mContext;
    private SharedPreferences mSP;
    private SharedPreferences.Editor mEditor;
    private Sound mSound;
    private MediaPlayer mBGM;
    private MediaPlayer mStartBGM;
    private boolean mMusic, mSoundEffect;
    private AlertDialog mAlertDialog;
    private AlertDialog.Builder mAlertDialogBuilder;
    private boolean mDialogState;
    private boolean mBackPressed;
    private int mScreenWidth, mScreenHeight;
    private RelativeLayout mScreen;
    /**
     * Both -1 values are MATCH_PARENT, sizing the overlay to the whole screen.
     */
    private RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(-1, -1);
    private Random mRan = new Random();
    private boolean mReadyObjectCheck = false;
    private ArrayList<DrawObject> mObjectList;
    private TimerTask mSoundResetTask;
    private Timer mSoundResetTimer;

    private int mLife, mHP, mCoin;
    private final int mCoinRevivalPrice;     /* 동전 부활에 필요한 금액 설정 */
    private boolean mDeathOrGameOverSwitch;  /* 죽음 or 게임오버 확인용 스위치 */
    private boolean mGameStopSwitch;         /* 게임스탑 확인용 스위치 */
    private boolean mHomeSwitch;             /* 홈버튼을 눌렀을때 확인용 스위치 */
    private boolean mFreeRevivalSwitch;
    private int mFreeRevivalCount;

    private boolean mFirstRunSwitch = true;

    /* 전면 광고 관련 선언 부분 */
    private InterstitialAd mInterstitialAd;
    private boolean mInterstitialAdSwitch;
    private RewardedVideoAd mRewardedVideoAd;

    /* 클리어 후 버튼 */
    private Button mPreviousStageButton;
    private Button mHomeButton;
    private Button mNextStageButton;

    private Ball mBall;
    private float mBallLeft, mBallTop, mBallRight, mBallBottom, mBallRadius;
    private Pad mPad;
    private float mPadLeft, mPadTop, mPadRight, mPadBottom;
    private float mPadHalfWidth, mPadHalfHeight;
    private float mPadBasicTop, mPadBasicBottom;
    private float mPadBasicTopBackup, mPadBasicBottomBackup;
    private float mPadBasicTopLimit, mPadBasicBottomLimit;
    private int mPadY_Location;
    private ImageView mMoveUpButton, mMoveDownButton;
    private float mButtonAlphaSet;
    private ProgressBar mHP_Bar;
    private boolean mNormalBoss2_ClearSwitch;         /* 패드움직이는 일반보스2의 클리어 유무 */
    private ImageView mLifeImage;
    private TextView mLifeShowText;

    private int mStageNumberShowCount;
    private boolean mStageNumberShowSwitch = true;

    /* 블록 관련 변수 */
    private float mBlockWidth, mBlockHeight;
    private ArrayList<Block> mBlockList;

    /* 폭발 효과 */
    private Boom1[] mBoom1 = new Boom1[150];
    private Boom2[] mBoom2 = new Boom2[50];
    private Boom2[] mBoom3 = new Boom2[10];
    private Boom1[] mBoom4 = new Boom1[100];
    private int mMeteorBoomCount;

    /* 아이템 관련 변수 */
    private ItemDraw[] mItemDraw = new ItemDraw[50];
    private ItemState mItemState = new ItemState();
    private Arrow[] mArrow = new Arrow[15];
    private int mItemPercent;
    private int mArrowFireSpeed;
    private Timer mArrowFireTimer;
    private TimerTask mArrowFireTask;
    private TextView mItemImage_Meteor, mItemImage_SizeUp, mItemImage_Magnet, mItemImage_LengthUp, mItemImage_ArrowFire;
    private TextView mItemText_Meteor, mItemText_SizeUp, mItemText_Magnet, mItemText_LengthUp, mItemText_ArrowFire;
    private int mItemTimer_Meteor, mItemTimer_SizeUp, mItemTimer_Magnet, mItemTimer_LengthUp, mItemTimer_ArrowFire;

    /* 스킬 관련 변수 */
    private boolean mSkill1_Equip, mSkill2_Equip, mSkill3_Equip;
    private boolean mSkillState, mSkill2_Switch, mSkill3_Switch;
    private int mSkill2_Speed;
    private ProgressBar mMP_Bar;
    private int mMP;
    private Button mSkillUse;
    private int mMP_Plus; // 더블mp 획득 체크용

    /* 마법사 스킬 관련 변수 */
    private Skill1[] mSkill1;
    private Skill3[] mSkill3;

    /**
     * The revival price is final and fixed at 200 coins; the skill arrays are allocated here but
     * their elements are left null.
     */
    public EasyStage3_3_SurfaceView() {
        mCoinRevivalPrice = 200;
        mSkill1 = new Skill1[15];
        mSkill3 = new Skill3[4];
        mInterstitialAdSwitch = true;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Mode 0 is MODE_PRIVATE.
        mSP = getSharedPreferences("Data", 0);
        mEditor = mSP.edit();
        mNormalBoss2_ClearSwitch = mSP.getBoolean("Normal Boss 2 Clear", false);
        if (!mNormalBoss2_ClearSwitch) {
            // Only when normal boss 2 has been cleared does the second layout load, and only then
            // are the pad move buttons looked up below; otherwise mMoveUpButton and
            // mMoveDownButton stay null.
            setContentView(R.layout.basic_activity1);
        } else {
            setContentView(R.layout.basic_activity2);
        }
        mContext = this;
        // Stream 3 is STREAM_MUSIC, so the volume keys adjust game audio.
        setVolumeControlStream(3);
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
        // Double MP doubles each MP gain; without it the multiplier is 1.
        if (mSP.getBoolean("double_mp", false)) {
            mMP_Plus = 2;
        } else {
            mMP_Plus = 1;
        }
        // The free revival purchase grants 2 revivals per stage run.
        if (mSP.getBoolean("free_revive", false)) {
            mFreeRevivalSwitch = true;
            mFreeRevivalCount = 2;
        } else {
            mFreeRevivalSwitch = false;
            mFreeRevivalCount = 0;
        }
        mScreen = (RelativeLayout) findViewById(R.id.basicStageScreen);
        mHP_Bar = (ProgressBar) findViewById(R.id.padHP_Basic);
        mLifeImage = (ImageView) findViewById(R.id.lifeImageView);
        mLifeShowText = (TextView) findViewById(R.id.lifeShowTextView);
        mLifeShowText.setText(getString(R.string.LifeShow, Integer.valueOf(mLife)));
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
        if (!mSkill1_Equip && !mSkill2_Equip && !mSkill3_Equip) {
            mSkillState = false;
        } else {
            mSkillState = true;
        }
        mMP_Bar = (ProgressBar) findViewById(R.id.padMP_Basic);
        mSkillUse = (Button) findViewById(R.id.bossFromSkillUse);
        // skillUse runs before the branch below can null mSkillUse, and only when some skill is
        // equipped, so the listener is always attached to a live button.
        if (mSkillState) {
            skillUse();
        }
        // If several equip flags are set, skill 1 wins over 2 and 2 over 3, matching the order
        // used in the click handler.
        if (mSkill1_Equip) {
            mSkillUse.setBackgroundResource(R.drawable.easy_boss1);
        } else if (mSkill2_Equip) {
            mSkillUse.setBackgroundResource(R.drawable.easy_boss2);
        } else if (mSkill3_Equip) {
            mSkillUse.setBackgroundResource(R.drawable.easy_boss3);
        } else {
            /* 장착한 스킬이 없으면 MP바와 스킬 버튼을 숨긴다. */
            mMP_Bar.setVisibility(8);
            mScreen.removeView(mSkillUse);
            mSkillUse = null;
        }
        if (mNormalBoss2_ClearSwitch) {
            mMoveUpButton = (ImageView) findViewById(R.id.padMoveUpButton_Basic);
            mMoveDownButton = (ImageView) findViewById(R.id.padMoveDownButton_Basic);
        }
        setClearAfterButton();
        // With "remove_ad" set, mInterstitialAd stays null and any use of it must check for that.
        if (!mSP.getBoolean("remove_ad", false)) {
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    // A new ad is requested as soon as one closes, so the next show has one ready.
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                }
            });
        }
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();
        mGameView = new GameView(this);
        // Replacing the content with the game view detaches the inflated layout, so every
        // findViewById lookup above must happen before this line.
        setContentView(mGameView);
        // The layout's root is put back on top of the game view as a full-screen overlay, so its
        // buttons and bars draw over the game.
        addContentView(mScreen, mParams);
        mGameView.gameStart();
    }

    public void skillUse() {
        mSkillUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The skill fires only with a full MP bar, and never while skill 3 is still
                // active, so it cannot be retriggered mid-effect.
                if (mMP >= mMP_Bar.getMax() && !mSkill3_Switch) {
                    /* 스킬3은 MP를 바로 소모하지 않는다. */
                    if (!mSkill3_Equip) {
                        mMP = 0;
                    }
                    // Half alpha marks the skill as spent until MP refills.
                    mSkillUse.setAlpha(0.5F);
                    if (mSkill1_Equip) {
                        if (mSound != null) {
                            mSound.alphaSound(mSoundEffect);
                        }
                        // Every element of mSkill1 and mSkill3 must be non-null by the time the
                        // button is pressed; the constructor only allocates the arrays.
                        for (Skill1 skill : mSkill1) {
                            skill.setSwitch(true);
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
                        for (int index = 0; index < mSkill3.length; index++) {
                            mSkill3[index].setSwitch(true);
                            // Each skill 3 object gets its slot index, 0 to 3, for its position.
                            mSkill3[index].setXY(index);
                        }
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
            public void onClick(View view) {
                if (mSound != null) {
                    // The setting is read fresh from preferences rather than from mSoundEffect.
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
                }
                try {
                    // The pause gives the click sound time to play before soundRelease frees the
                    // sound.
                    Thread.sleep(300L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                soundRelease();
                musicStop();
                Intent intent = new Intent(EasyStage3_3_SurfaceView.this, EasyStage3_2_TextureView.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                activityEnd();
            }
        });
        mHomeButton = (Button) findViewById(R.id.homeButton);
        mHomeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mSound != null) {
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
                }
                try {
                    Thread.sleep(300L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                soundRelease();
                musicStop();
                Intent intent = new Intent(EasyStage3_3_SurfaceView.this, MainActivity.class);
                intent.putExtra("Intro", false);
                intent.addFlags(268468224); /* NEW_TASK | CLEAR_TASK */
                startActivity(intent);
                overridePendingTransition(0, 0);
                activityEnd();
            }
        });
        mNextStageButton = (Button) findViewById(R.id.nextStageButton);
        mNextStageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mSound != null) {
                    mSound.pushSound(0, mSP.getBoolean("Sound Effect", true));
                }
                try {
                    Thread.sleep(300L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                soundRelease();
                musicStop();
                Intent intent = new Intent(EasyStage3_3_SurfaceView.this, EasyStage3_4_SurfaceView.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                activityEnd();
            }
        });
    }

    /* 스킬2 시작 - 볼과 아이템을 멈추고 속도를 백업한다. */
    public void skill2_Start() {
        // Speeds are backed up before being zeroed; reversing these steps would back up zero and
        // leave the ball frozen after the skill ends.
        mBall.setSpeedX_Backup(mBall.getSpeedX());
        mBall.setSpeedY_Backup(mBall.getSpeedY());
        mBall.setSpeedX(0.0F);
        mBall.setSpeedY(0.0F);
        // All 50 item slots are touched, so each must be non-null, and mBall and mPad must exist
        // before the skill is used.
        for (ItemDraw draw : mItemDraw) {
            draw.setSpeedX_Backup(draw.getSpeedX());
            draw.setSpeedY_Backup(draw.getSpeedY());
            draw.setSpeedX(0.0F);
            draw.setSpeedY(0.0F);
        }
        mPad.setTopBackup(mPadTop);
        mPad.setBottomBackup(mPadBottom);
        mSkill2_Switch = true;
        mPad.setSkill2_Switch(true);
    }

    /* 스킬2 종료 - 볼 속도를 복구하고 아이템을 다시 떨어뜨린다. */
    public void skill2_End() {
        mBall.setSpeedX(mBall.getSpeedX_Backup());
        mBall.setSpeedY(mBall.getSpeedY_Backup());
        for (ItemDraw draw : mItemDraw) {
            // Items do not get their backed-up speed; they restart falling straight down at a
            // third of the ball radius, e.g. radius 30 gives a speed of 10 per update.
            draw.setSpeedXY(0.0F, mBallRadius / 3.0F);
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
        // The rewarded ad is created whatever "remove_ad" holds, so these calls never hit a null
        // reference.
        mRewardedVideoAd.resume(this);
        super.onResume();
        // Restart only if not already running, no dialog is open, and the game is either still
        // alive or was halted by the game stop switch.
        if (mGameView != null && !mIsRunnable && (!mDeathOrGameOverSwitch || mGameStopSwitch) && !mDialogState) {
            mGameView.gameStart();
        }
        musicStart();
    }

    @Override
    protected void onPause() {
        mRewardedVideoAd.pause(this);
        super.onPause();
        // Every pause, including one caused by leaving for another screen, sets the home flag.
        mHomeSwitch = true;
        if (mGameView != null) {
            mGameView.gameStop();
        }
        musicPause();
    }
}
